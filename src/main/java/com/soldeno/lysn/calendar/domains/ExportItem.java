/*
 * Pairs an account with an event id, both stored as plain strings.
 */
package com.soldeno.lysn.calendar.domains;

public class ExportItem {
    String eventId;
    String account;

    /**
     * The account comes first in the arguments, which is the reverse of the field order.
     */
    public ExportItem(String account, String eventId) {
        this.account = account;
        this.eventId = eventId;
    }

    public String getAccount() {
        return account;
    }

    public String getEventId() {
        return eventId;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }
}
