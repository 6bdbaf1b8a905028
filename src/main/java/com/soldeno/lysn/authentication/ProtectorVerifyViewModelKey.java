/*
 * Provides the class-name string from ProtectorVerifyViewModelName as a Dagger Factory. get
 * delegates to the static method, which rejects null.
 */
package com.soldeno.lysn.authentication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProtectorVerifyViewModelKey implements Factory<String> {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(ProtectorVerifyViewModelName.getClassName());
    }

    @Override
    public String get() {
        return getViewModelKey();
    }
}
