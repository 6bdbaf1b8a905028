/*
 * Reads the box index stored under "boxIdx" in the saved-state handle when invoked, returning an
 * empty string if the key is absent. BoxSettingViewModelImpl wraps it as the source of its box
 * index.
 */
package com.soldeno.lysn.our.box.presentation.setting;

import o.createFuture;
import o.getEnclosingConstructor;
import o.getFollowRedirects;
import kotlin.jvm.internal.Intrinsics;

final class BoxIdxSupplier extends getFollowRedirects implements createFuture {
    private getEnclosingConstructor savedStateHandle;

    @Override
    public final Object invoke() {
        getEnclosingConstructor savedStateHandle = this.savedStateHandle;
        Intrinsics.checkNotNullParameter((Object) "boxIdx", "");
        String str = (String) savedStateHandle.MapBackedMetadataContainer2_4.get("boxIdx");
        return str == null ? "" : str;
    }

    BoxIdxSupplier(getEnclosingConstructor savedStateHandle) {
        super(0);
        this.savedStateHandle = savedStateHandle;
    }
}
