/*
 * Shows three stacked texts for a membership card: the card's name, its number and the member's
 * name. Card data and member data are set separately. Card data also tints the background and all
 * three texts from colour strings. A tap anywhere on the layout goes to the most recently set
 * listener, if there is one.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.moim.domain.MembershipInfo;

/**
 * A small membership card: the card's name and number in its colours, and the member's name. A
 * tap reports onCardClick.
 */
public class MoimMembershipCardMiniLayout extends LinearLayout {
    public interface OnCardClickListener {
        void onCardClick();
    }

    private final TextView cardNameText;
    private final TextView cardNoText;
    private final TextView memberNameText;
    private OnCardClickListener listener;
    private boolean enableMoveMoim = true;
    private boolean freeFanClub;

    public MoimMembershipCardMiniLayout(Context context) {
        this(context, null);
    }

    public MoimMembershipCardMiniLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cardNameText = new TextView(context);
        cardNoText = new TextView(context);
        memberNameText = new TextView(context);
        addView(cardNameText);
        addView(cardNoText);
        addView(memberNameText);
        // The listener is read at tap time, so setListener may be called before or after this
        // point.
        setOnClickListener(v -> {
            if (listener != null) listener.onCardClick();
        });
    }

    public void setListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public void setEnableMoveMoim(boolean enableMoveMoim) {
        this.enableMoveMoim = enableMoveMoim;
    }

    /**
     * A free fan club has no card number to show.
     */
    public void setFreeFanClub(boolean freeFanClub) {
        this.freeFanClub = freeFanClub;
        cardNoText.setVisibility(freeFanClub ? GONE : VISIBLE);
    }

    public void setMembershipCardInfo(MembershipCardInfo cardInfo) {
        // A null card clears the name and number but keeps whatever colours were applied before.
        if (cardInfo == null) {
            cardNameText.setText(null);
            cardNoText.setText(null);
            return;
        }
        cardNameText.setText(cardInfo.getName());
        cardNoText.setText(cardInfo.getMemberCardNo());
        setCardColors(cardInfo.getCardBackgroundColor(), cardInfo.getCardTextColor());
    }

    public void setMembershipInfo(MembershipInfo membershipInfo) {
        memberNameText.setText(membershipInfo != null ? membershipInfo.getName() : null);
    }

    /**
     * Accepts colours with or without a leading '#': for example "FF0000" becomes "#FF0000" before
     * parsing, while "#FF0000" is used as is. A null value leaves that colour unchanged.
     */
    private void setCardColors(String background, String text) {
        try {
            // The background is set before the text colour is parsed, so a bad text colour still
            // leaves the new background in place.
            if (background != null) setBackgroundColor(Color.parseColor(background.startsWith("#") ? background : "#" + background));
            if (text != null) {
                // One text colour is applied to all three lines.
                int textColor = Color.parseColor(text.startsWith("#") ? text : "#" + text);
                cardNameText.setTextColor(textColor);
                cardNoText.setTextColor(textColor);
                memberNameText.setTextColor(textColor);
            }
        } catch (IllegalArgumentException e) {
            // A colour the server sent in another form keeps the default colours.
        }
    }
}
