/*
 * A no-argument Kotlin function that reads the "roomIdx" entry of a SavedStateHandle on each call,
 * and hands back a String typed as Object.
 */
package com.tordanex.bubble.presentation.box.setting;

import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RoomIdSupplier extends Lambda implements Function0 {
    private SavedStateHandle savedStateHandle;

    @Override
    public final Object invoke() {
        // A missing roomIdx entry becomes "", never null.
        String str = this.savedStateHandle.get("roomIdx");
        return str != null ? str : "";
    }

    RoomIdSupplier(SavedStateHandle savedStateHandle) {
        // The arity passed to Lambda is 0 because invoke takes no arguments.
        super(0);
        this.savedStateHandle = savedStateHandle;
    }
}
