package com.soldeno.lysn;

/**
 * Base URLs of the app's servers. Every service answers under one base (the web store under its
 * own path there), read from the system
 * property "lysn.server.url" (by default the server on this machine, http://localhost:8080).
 * Callers append paths that start with '/'.
 */
public class ServerUrls {
    public static final String SERVER_URL_PROPERTY = "lysn.server.url";

    private static String baseUrl() {
        return System.getProperty(SERVER_URL_PROPERTY, "http://localhost:8080");
    }

    public static String apiUrl() {
        return baseUrl();
    }

    public static String accountRootUrl() {
        return baseUrl();
    }

    /** The web store's pages, under their own prefix: a page under it starts billing. */
    public static String storeShopUrl() {
        return baseUrl() + "/webstore";
    }

    public static String moimUrl() {
        return baseUrl();
    }

    public static String translateUrl() {
        return baseUrl();
    }

    public static String getServerMainUrl() {
        return baseUrl();
    }

    public static String getServerAuth() {
        return baseUrl();
    }

    public static String getServerMoimApi() {
        return baseUrl();
    }

    public static String getServerStoreDomain() {
        return baseUrl();
    }

    public static String getLiveApi() {
        return baseUrl();
    }

    public static String getSignUpLobbyApi() {
        return baseUrl();
    }

    public static String getMessageApi() {
        return baseUrl();
    }
}
