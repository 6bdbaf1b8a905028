package com.soldeno.lysn.authentication;

import d.b.b_2;
import d.b.d_2;

public final class ProtectorVerifyViewModelKey implements b_2<String> {
    /**
     * Built from ProtectorVerifyViewModelName, so it changes whenever that string changes.
     */
    public static String getViewModelKey() {
        return d_2.d(ProtectorVerifyViewModelName.getClassName());
    }
}
