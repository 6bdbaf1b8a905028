/*
 * Shows one apply-type post item and routes its buttons to an ApplyListener. setData stores the
 * item and derives every shown value from it: the formatted period, a standing message chosen from
 * checkStatus, whether the apply button is enabled, and which of the result or history buttons
 * shows, picked by join type. isAvailable and standing read that stored item, so the buttons
 * reflect an item only after setData.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.moim.domain.PostItem;

/**
 * An apply (event entry) item of a post: its title and period, the member's standing (checkStatus),
 * an apply button (the row's content click), the result of an instant win and the member's
 * application. It is available while its status is STATUS_APPLY_AVAILABLE, the member has no
 * standing yet and the current time lies inside its period, if it has one.
 */
public class MoimApplyView extends LinearLayout {
    /**
     * Receives this view's clicks; the two calls that carry an item are made only once an item is
     * set.
     */
    public interface ApplyListener {
        void onContentClick();

        void onApplyClick(PostItem item);

        void onApplyDetailClick(PostItem item);
    }

    private final TextView titleText;
    private final TextView periodText;
    private final TextView standingText;
    private final Button resultButton;
    private final Button detailButton;
    private final Button applyButton;
    private ApplyListener listener;
    private PostItem item;

    public MoimApplyView(Context context) {
        this(context, null);
    }

    public MoimApplyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleText = new TextView(context);
        periodText = new TextView(context);
        standingText = new TextView(context);
        applyButton = new Button(context);
        applyButton.setText(com.tordanex.bubble.playm.R.string.moim_apply_btn);
        resultButton = new Button(context);
        resultButton.setText(com.tordanex.bubble.playm.R.string.moim_apply_result_btn);
        detailButton = new Button(context);
        detailButton.setText(com.tordanex.bubble.playm.R.string.moim_apply_history_btn);
        addView(titleText);
        addView(periodText);
        addView(standingText);
        addView(applyButton);
        addView(resultButton);
        addView(detailButton);
        // A tap on the row and a tap on the apply button both report onContentClick; the button
        // can fire only while isAvailable has left it enabled.
        setOnClickListener(v -> {
            if (listener != null) listener.onContentClick();
        });
        applyButton.setOnClickListener(v -> {
            if (listener != null) listener.onContentClick();
        });
        // The result and history buttons pass the stored item; before setData they do nothing.
        resultButton.setOnClickListener(v -> {
            if (listener != null && item != null) listener.onApplyClick(item);
        });
        detailButton.setOnClickListener(v -> {
            if (listener != null && item != null) listener.onApplyDetailClick(item);
        });
    }

    public void setData(PostItem item) {
        this.item = item;
        // A null item is stored, so isAvailable turns false, but the texts and buttons keep what
        // the previous item set.
        if (item == null) return;
        titleText.setText(item.getTitle());
        // The period shows only when both dates exist; otherwise it is emptied so a reused view
        // does not keep an older period.
        if (item.getStartDate() != null && item.getEndDate() != null) {
            periodText.setText(CalendarEventCache.getInstance().formatPeriod(item.getStartDate(), item.getEndDate(), false, false));
        } else {
            periodText.setText("");
        }
        // Winner and loser get their instant-win messages. Any other standing shows the success
        // message, and NOT_APPLIED hides the text on the next line.
        standingText.setText(standing() == PostItem.CHECK_STATUS_WINNER ? com.tordanex.bubble.playm.R.string.moim_won_the_instant_win_alert
                : standing() == PostItem.CHECK_STATUS_LOSER ? com.tordanex.bubble.playm.R.string.moim_fell_off_the_instant_win_alert
                : com.tordanex.bubble.playm.R.string.moim_apply_success_alert);
        standingText.setVisibility(standing() == PostItem.CHECK_STATUS_NOT_APPLIED ? GONE : VISIBLE);
        applyButton.setEnabled(isAvailable());
        // Exactly one of the two buttons shows for these two join types; any other join type hides
        // both.
        resultButton.setVisibility(item.getJoinType() == PostItem.JOIN_TYPE_INSTANT_WIN ? VISIBLE : GONE);
        detailButton.setVisibility(item.getJoinType() == PostItem.JOIN_TYPE_APPLY ? VISIBLE : GONE);
    }

    public void setIOnMoimApplyViewListener(ApplyListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        // Three conditions must hold: status STATUS_APPLY_AVAILABLE, no standing yet, and, when
        // both dates exist, the current time within them inclusive. Example: with the start at
        // 1000 ms and the end at 5000 ms, a time of 5000 is available and 5001 is not.
        if (item == null || item.getStatus() != PostItem.STATUS_APPLY_AVAILABLE || standing() != PostItem.CHECK_STATUS_NOT_APPLIED) return false;
        // An item missing either date has no period, so it stays available without a time check.
        if (item.getStartDate() == null || item.getEndDate() == null) return true;
        long now = System.currentTimeMillis();
        CalendarEventCache cache = CalendarEventCache.getInstance();
        return cache.toMillis(item.getStartDate()) <= now && now <= cache.toMillis(item.getEndDate());
    }

    /** The member's standing in the event (PostItem.CHECK_STATUS_*); none while the item has no checkStatus. */
    private int standing() {
        // A missing checkStatus counts as not applied. Needs a non-null item, which both callers
        // check first.
        return item.getCheckStatus() == null ? PostItem.CHECK_STATUS_NOT_APPLIED : item.getCheckStatus();
    }
}
