package com.soldeno.lysn.domains;

/**
 * Push sent by the administrators: the title and content shown and the scheme opened on a tap.
 */
public class AdminPushMessage {
    private String title;
    private String content;
    private String scheme;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getScheme() {
        return scheme;
    }
}
