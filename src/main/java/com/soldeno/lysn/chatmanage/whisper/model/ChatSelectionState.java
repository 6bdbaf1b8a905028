package com.soldeno.lysn.chatmanage.whisper.model;

/**
 * Mutable holder for a value and its selected flag, which starts false. The index can be set here
 * but has no getter.
 */
public class ChatSelectionState {
    String value;
    boolean selected = false;
    int index;

    public ChatSelectionState() {
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
