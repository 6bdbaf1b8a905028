package com.soldeno.lysn.moim.tools;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a mentioned member's name in a text. The server form of the mention is "@[userIdx]".
 */
public class MentionSpan extends ForegroundColorSpan {
    private final String userIdx;
    private final String name;

    public MentionSpan(String userIdx, String name, int color) {
        super(color);
        this.userIdx = userIdx;
        this.name = name;
    }

    public String getUserIdx() {
        return userIdx;
    }

    public String getName() {
        return name;
    }

    public String getMentionText() {
        return "@[" + userIdx + "]";
    }
}
