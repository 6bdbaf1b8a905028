package com.soldeno.lysn.data.model.api;

/**
 * Envelope of the store server's responses: code is "success" on success, message tells why not,
 * contents holds the payload.
 */
public class BaseStoreResponse<T> {
    private String code;
    private String message;
    private T contents;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getContents() {
        return contents;
    }
}
