/*
 * Reads the room index stored under "roomIdx" in the saved-state handle when invoked, returning an
 * empty string if the key is absent. BoxSettingViewModelImpl wraps it as the source of the room
 * index it passes to its listener.
 */
package com.soldeno.lysn.our.box.presentation.setting;

import o.createFuture;
import o.getEnclosingConstructor;
import o.getFollowRedirects;
import kotlin.jvm.internal.Intrinsics;

final class RoomIdxSupplier extends getFollowRedirects implements createFuture {
    private getEnclosingConstructor savedStateHandle;

    @Override
    public final Object invoke() {
        getEnclosingConstructor savedStateHandle = this.savedStateHandle;
        Intrinsics.checkNotNullParameter((Object) "roomIdx", "");
        String str = (String) savedStateHandle.MapBackedMetadataContainer2_4.get("roomIdx");
        return str == null ? "" : str;
    }

    RoomIdxSupplier(getEnclosingConstructor savedStateHandle) {
        super(0);
        this.savedStateHandle = savedStateHandle;
    }
}
