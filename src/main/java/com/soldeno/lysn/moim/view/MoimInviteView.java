/*
 * Builds a row of two buttons, invite and close, inside an inner layout. Neither button does
 * anything on a tap until the caller hands over both listeners through the single setter.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;

/**
 * The invitation row of a moim's timeline: Invite friends, and Close (not shown again for the moim).
 */
public class MoimInviteView extends LinearLayout {
    /**
     * Public so the caller can reach the inner row that holds both buttons, for instance to hide
     * it.
     */
    public final LinearLayout inviteLayout;
    private final Button acceptButton;
    private final Button declineButton;

    public MoimInviteView(Context context) {
        this(context, null);
    }

    public MoimInviteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inviteLayout = new LinearLayout(context);
        acceptButton = new Button(context);
        acceptButton.setText(R.string.invite_friend);
        declineButton = new Button(context);
        declineButton.setText(R.string.close);
        inviteLayout.addView(acceptButton);
        inviteLayout.addView(declineButton);
        addView(inviteLayout);
    }

    /**
     * Either listener may be null, which leaves that button without an action.
     */
    public void setOnInviteClickListeners(OnClickListener acceptListener, OnClickListener declineListener) {
        acceptButton.setOnClickListener(acceptListener);
        declineButton.setOnClickListener(declineListener);
    }
}
