package com.soldeno.lysn.data.model.api;

import com.soldeno.lysn.domains.SystemInfo;

/**
 * Common envelope of the main API's responses. ret tells success; errorCode and msg describe a
 * failure, cause is handed to logout and systemInfo to the system-checking notice.
 */
public class BaseResponse {
    private Boolean ret;
    private int errorCode;
    private String msg;
    private String cause;
    private SystemInfo systemInfo;

    public Boolean getRet() {
        return ret;
    }

    public void setRet(Boolean ret) {
        this.ret = ret;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getCause() {
        return cause;
    }

    public SystemInfo getSystemInfo() {
        return systemInfo;
    }
}
