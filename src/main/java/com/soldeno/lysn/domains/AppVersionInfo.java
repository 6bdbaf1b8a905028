package com.soldeno.lysn.domains;

/**
 * App version info sent with sign-in: the latest Android version, its number, the number below
 * which an update is forced, and the store URL.
 */
public class AppVersionInfo {
    public String android_ver;
    public Integer android_num;
    public Integer android_fu_num;
    public String google_store_url;
}
