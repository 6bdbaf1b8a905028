/*
 * Stacks two text lines, the vote's title above its total participant count, and fills them
 * through setVote.
 */
package com.soldeno.lysn.vote;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.domains.Vote;

/**
 * Head of a vote: its title and how many took part.
 */
public class VoteHeaderView extends LinearLayout {
    private final TextView titleText;
    private final TextView countText;
    private long moimIdx;
    private String roomIdx;

    public VoteHeaderView(Context context) {
        this(context, null);
    }

    public VoteHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        countText = new TextView(context);
        addView(titleText);
        addView(countText);
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    /**
     * A null vote clears both lines; the count is shown as a plain number, such as "12".
     */
    public void setVote(Vote vote) {
        titleText.setText(vote != null ? vote.getTitle() : null);
        countText.setText(vote != null ? String.valueOf(vote.getTotalParticipateNumber()) : null);
    }
}
