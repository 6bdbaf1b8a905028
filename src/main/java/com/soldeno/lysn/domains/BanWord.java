package com.soldeno.lysn.domains;

/**
 * A banned word of a moim; created is the ISO date it was added.
 */
public class BanWord {
    private String text;
    private String created;

    public String getText() {
        return text;
    }

    public String getCreated() {
        return created;
    }
}
