package com.soldeno.lysn.live.broadcaster.option;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastOptionViewModelKey implements Factory<String> {

    // Class name of the view model, checked for null.
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(BroadcastOptionViewModelClassName.getViewModelClassName());
    }

    /**
     * Instance form of getKey(); both routes yield the identical class name.
     */
    @Override
    public String get() {
        return getKey();
    }
}
