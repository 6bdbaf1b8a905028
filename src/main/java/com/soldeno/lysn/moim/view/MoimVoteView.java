/*
 * Shows a vote as a single title line in a vertical layout. setVoteInfo stores the vote and sets
 * the text, and setup reapplies the stored vote.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.domains.Vote;

/**
 * A vote attached to a post, shown by its title; a null vote empties it.
 */
public class MoimVoteView extends LinearLayout {
    private TextView titleText;
    private Vote vote;

    public MoimVoteView(Context context) {
        this(context, null);
    }

    public MoimVoteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void init() {
        // The guard keeps a second call from adding another title view.
        if (titleText != null) return;
        setOrientation(VERTICAL);
        titleText = new TextView(getContext());
        addView(titleText);
    }

    public void setup() {
        // Redraws from the last vote given; before any vote has been set, it clears the title.
        setVoteInfo(vote);
    }

    public void bindEvents() {
        setClickable(true);
    }

    public void setVoteInfo(Vote vote) {
        this.vote = vote;
        // A null vote sets null text, which empties the title.
        titleText.setText(vote != null ? vote.getTitle() : null);
    }
}
