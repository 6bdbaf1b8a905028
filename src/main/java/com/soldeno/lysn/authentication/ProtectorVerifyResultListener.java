/*
 * Declares one callback, onVerifyResult, that receives a ProtectorVerifyEmailFragment.
 */
package com.soldeno.lysn.authentication;

public interface ProtectorVerifyResultListener {
    void onVerifyResult(ProtectorVerifyEmailFragment fragment);
}
