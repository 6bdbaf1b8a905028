package com.soldeno.lysn.chatmanage.whisper.model;

/**
 * Mutable holder for a value, its index and its selected flag, which starts false.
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

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
