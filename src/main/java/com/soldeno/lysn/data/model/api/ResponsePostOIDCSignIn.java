/*
 * Adds only a static constant to ResponsePostSignIn, giving the sign-in response a distinct type.
 */
package com.soldeno.lysn.data.model.api;

public final class ResponsePostOIDCSignIn extends ResponsePostSignIn {
    public static final int $stable = 0;
}
