/*
 * Returns the fully qualified name of ProtectorVerifyViewModel as a fixed string.
 */
package com.soldeno.lysn.authentication;

public final class ProtectorVerifyViewModelName {
    public static String getClassName() {
        return "com.soldeno.lysn.authentication.ProtectorVerifyViewModel";
    }
}
