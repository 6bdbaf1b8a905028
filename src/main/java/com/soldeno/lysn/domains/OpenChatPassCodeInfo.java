/*
 * Read-only result of an open-chat passcode request: the entry password, an error code, a message
 * and a success flag.
 */
package com.soldeno.lysn.domains;

public class OpenChatPassCodeInfo {
    String enterPassword;
    int errorCode;
    String msg;
    boolean ret;

    public String getEnterPassword() {
        return enterPassword;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isRet() {
        return ret;
    }
}
