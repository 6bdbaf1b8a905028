/*
 * Response holding one protectorConfirmCode string that is set at construction and never changed;
 * null is not rejected, so the getter may return null.
 */
package com.soldeno.lysn.data.model.api;

public final class ResponsePostAuthConfirmEmailCode extends BaseResponse {
    public static final int $stable = 0;
    private final String protectorConfirmCode;

    public ResponsePostAuthConfirmEmailCode(String protectorConfirmCode) {
        this.protectorConfirmCode = protectorConfirmCode;
    }

    public final String getProtectorConfirmCode() {
        return this.protectorConfirmCode;
    }
}
