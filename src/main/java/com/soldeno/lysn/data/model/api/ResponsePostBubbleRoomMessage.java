package com.soldeno.lysn.data.model.api;

/**
 * Data of a posted bubble room message: the time the server stored it at.
 */
public class ResponsePostBubbleRoomMessage {
    private String time;

    public String getTime() {
        return time;
    }
}
