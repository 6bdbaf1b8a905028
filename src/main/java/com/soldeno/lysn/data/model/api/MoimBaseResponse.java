package com.soldeno.lysn.data.model.api;

import java.util.List;

/**
 * Envelope of the moim API's responses: errorCode 0 means no error, detail and detailItems tell
 * what failed, data holds the payload.
 */
public class MoimBaseResponse<T> {
    private int errorCode;
    private String detail;
    private List<Object> detailItems;
    private T data;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getDetail() {
        return detail;
    }

    public List<Object> getDetailItems() {
        return detailItems;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
