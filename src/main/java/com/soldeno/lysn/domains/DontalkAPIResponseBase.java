package com.soldeno.lysn.domains;

/**
 * Common fields of the older API responses: ret tells success, errorCode and msg describe a
 * failure, cause is handed to logout and systemInfo to the system-checking notice.
 */
public class DontalkAPIResponseBase {
    public Boolean ret;
    public String msg;
    public int errorCode;
    public String cause;
    public SystemInfo systemInfo;
}
