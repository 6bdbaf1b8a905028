package com.soldeno.lysn.calendar.reminder;

/**
 * Holds a reminder's title, optional message, silent flag and enabled flag. The four constructors
 * set different subsets of these fields, and none of the fields has a setter, so a value is fixed
 * once the object is built.
 */
public class ReminderMessage {

    String title;
    String message;
    /**
     * Stays false unless a constructor that takes silent is used.
     */
    boolean silent = false;
    boolean enabled;

    /**
     * message stays null with this constructor.
     */
    public ReminderMessage(boolean enabled, String title){
        this.enabled = enabled;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSilent() {
        return silent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ReminderMessage(boolean enabled, String title, String message){
        this.enabled = enabled;
        this.title = title;
        this.message = message;
    }

    public ReminderMessage(boolean enabled, String title, boolean silent){
        this.enabled = enabled;
        this.title = title;
        this.silent = silent;
    }

    public ReminderMessage(boolean enabled, String title, String message, boolean silent){
        this.enabled = enabled;
        this.title = title;
        this.message = message;
        this.silent = silent;
    }
}
