/*
 * Holds view state for a choice between modes: the constructor reads a RoomInfo "mode" from the
 * saved-state handle, falling back to MODE_JOIN, and picks one of two title resource ids from it.
 * Loading, result and title are exposed as LiveData. The two LimitCacheSizeGlideModule callbacks
 * each push a result into signUpResult, and only MediaBrowserCompatCustomActionResultReceiver
 * carries the stored mode.
 */
package com.soldeno.lysn.authentication.signup.membertype;

import androidx.lifecycle.LiveData;

import o.ItemInfo;
import o.LimitCacheSizeGlideModule;
import o.RoomInfo;
import o.SystemCaptureBinder;
import kotlin.jvm.internal.Intrinsics;
import o.access314;
import o.getPostCount;
import o.lambdasetInputSurface1;
import o.readSetupHeaders;

public final class SignUpMemberTypeViewModelImpl extends SystemCaptureBinder implements LimitCacheSizeGlideModule {

    /**
     * Starts as FALSE, and no method in this class changes it.
     */
    private final lambdasetInputSurface1<Boolean> loading = new lambdasetInputSurface1<>(Boolean.FALSE);
    private final getPostCount<ItemInfo> signUpResult = new getPostCount<>();
    private final lambdasetInputSurface1<Integer> titleRes;
    /**
     * Set once in the constructor and read only when building the mode-carrying result.
     */
    private RoomInfo mode;

    @readSetupHeaders
    public SignUpMemberTypeViewModelImpl(access314 savedStateHandle) {
        Intrinsics.checkNotNullParameter(savedStateHandle, "");
        Integer defaultRes = Integer.valueOf(2131756173);
        this.titleRes = new lambdasetInputSurface1<>(defaultRes);
        Intrinsics.checkNotNullParameter("mode", "");
        RoomInfo savedMode = (RoomInfo) savedStateHandle.write.get("mode");
        // A missing "mode" entry falls back to MODE_JOIN, so mode is non-null after construction.
        this.mode = savedMode != null ? savedMode : RoomInfo.MODE_JOIN;
        // Any mode other than MODE_JOIN selects the second title id. MODE_JOIN re-pushes the
        // default id that the constructor already stored.
        if (this.mode != RoomInfo.MODE_JOIN) {
            this.titleRes.RemoteActionCompatParcelizer(Integer.valueOf(2131756174));
        } else {
            this.titleRes.RemoteActionCompatParcelizer(defaultRes);
        }
    }

    @Override
    public final LiveData<Boolean> write() {
        return this.loading;
    }

    @Override
    public final LiveData<ItemInfo> IconCompatParcelizer() {
        return this.signUpResult;
    }

    @Override
    public final LiveData RemoteActionCompatParcelizer() {
        return this.titleRes;
    }

    @Override // o.LimitCacheSizeGlideModule
    public final void read() {
        getPostCount<ItemInfo> event = this.signUpResult;
        // Emits the shared IconCompatParcelizer instance, which holds no mode.
        ItemInfo.RemoteActionCompatParcelizer result = ItemInfo.RemoteActionCompatParcelizer.IconCompatParcelizer;
        event.RemoteActionCompatParcelizer(result);
    }

    @Override // o.LimitCacheSizeGlideModule
    public final void MediaBrowserCompatCustomActionResultReceiver() {
        getPostCount<ItemInfo> event = this.signUpResult;
        // A new result object wraps the mode chosen at construction, so observers of signUpResult
        // receive it.
        ItemInfo.IconCompatParcelizer result = new ItemInfo.IconCompatParcelizer(this.mode);
        event.RemoteActionCompatParcelizer(result);
    }
}
