package com.soldeno.lysn.live.broadcaster.surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BroadcastSurfaceViewModelKey implements Factory<String> {

    // Class name of the view model, checked for null.
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(BroadcastSurfaceViewModelClassName.getViewModelClassName());
    }

    /**
     * Instance form of getKey(); both routes yield the identical class name.
     */
    @Override
    public String get() {
        return getKey();
    }
}
