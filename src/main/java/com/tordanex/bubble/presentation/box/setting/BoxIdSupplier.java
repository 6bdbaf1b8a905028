/*
 * A no-argument Kotlin function that reads the "boxIdx" entry of a SavedStateHandle each time it
 * is invoked, and returns it as a String typed as Object.
 */
package com.tordanex.bubble.presentation.box.setting;

import androidx.lifecycle.SavedStateHandle;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BoxIdSupplier extends Lambda implements Function0 {
    private SavedStateHandle savedStateHandle;

    @Override
    public final Object invoke() {
        // A missing boxIdx entry becomes "", never null.
        String str = this.savedStateHandle.get("boxIdx");
        return str != null ? str : "";
    }

    BoxIdSupplier(SavedStateHandle savedStateHandle) {
        // super(0) gives the lambda an arity of zero, matching Function0.
        super(0);
        this.savedStateHandle = savedStateHandle;
    }
}
