package com.soldeno.lysn.domains.usecase.antirepaet;

import android.content.Context;

import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.Collections;
import java.util.List;

import o.AppContextHolder;
import o.ChatKey;
import o.CollectionsKt;
import o.Intrinsics;
import o.PreferenceLocator;
import o.PreferenceStore;
import o.Property;
import o.PropertyReference0Impl;
import o.Reflection;
import o.RoomPermissions;

public final class IsWriteableAntiRepeatingCheckUseCaseLocal implements IsWriteableAntiRepeatingCheckUseCase {
    static final Property<?>[] preferenceProperties = {Reflection.property0(new PropertyReference0Impl(IsWriteableAntiRepeatingCheckUseCaseLocal.class,
            "preference", "<v#0>"))};

    @Override // com.soldeno.lysn.domains.usecase.antirepaet.IsWriteableAntiRepeatingCheckUseCase
    public final boolean invoke(long roomIdx, ChatKey threadId) {
        Intrinsics.checkNotNullParameter(threadId, "");
        Context context = AppContextHolder.getContext();
        boolean isOwner = RoomPermissions.isRoomOwner(context, roomIdx, UserInfoManager.inst().getMyUserIdx());
        boolean canWrite = true;
        // Room owners, room managers and artists are never limited; only other users have their
        // stored send times checked.
        if (!isOwner && !RoomPermissions.isRoomManager(context, roomIdx, UserInfoManager.inst().getMyUserIdx())
                && !UserInfoManager.inst().getMyUserInfo().isArtist()) {
            PreferenceStore store = PreferenceLocator.INSTANCE.getStoreProvider().getStore(roomIdx, threadId);
            List<String> timeList = CollectionsKt.toList(store.getValues(preferenceProperties[0]));
            // Stays 0 when the list is empty or an entry is not a number, so the time check
            // cannot block.
            long oldestSendTime = 0L;
            try {
                // The oldest of the stored send times is compared with the current time.
                oldestSendTime = Long.parseLong(Collections.min(timeList, (a, b) -> Long.compare(Long.parseLong(a), Long.parseLong(b))));
            } catch (Exception e) {
                // no valid send time stored yet
            }
            // block writing after three sends within the same minute
            if (timeList.size() >= 3 && Math.abs(oldestSendTime - System.currentTimeMillis()) / 60000L < 1L) {
                // Example: 30000 ms elapsed gives 30000 / 60000 = 0, so writing is blocked; 60000
                // ms gives 1 and writing is allowed.
                canWrite = false;
            }
        }
        return canWrite;
    }
}
