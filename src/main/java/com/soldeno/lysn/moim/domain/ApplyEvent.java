/*
 * Read-only holder for an event attached to a post: a check status, the post index, a title, a
 * description and button text, exposed only through getters.
 */
package com.soldeno.lysn.moim.domain;

public class ApplyEvent {
    private int checkStatus;
    private long postIdx;
    private String title;
    private String description;
    private String btn;

    public String getBtn() {
        return btn;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public String getDescription() {
        return description;
    }

    public long getPostIdx() {
        return postIdx;
    }

    public String getTitle() {
        return title;
    }
}
