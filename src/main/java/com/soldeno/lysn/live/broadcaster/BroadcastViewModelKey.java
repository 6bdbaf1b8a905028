package com.soldeno.lysn.live.broadcaster;

import d.b.b_2;
import d.b.d_2;

public final class BroadcastViewModelKey implements b_2<String> {

    // Class name of the view model, checked for null.
    public static String getKey() {
        return d_2.d(BroadcastViewModelClassName.getViewModelClassName());
    }

    /**
     * Instance form of getKey(); both routes yield the identical class name.
     */
    @Override
    public String get() {
        return getKey();
    }
}
