package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.moim.domain.PostItem;

/**
 * An apply (event entry) item of a post: its title and period, an apply button and a detail
 * button. It is available while the current time lies inside the period.
 */
public class MoimApplyView extends LinearLayout {
    public interface ApplyListener {
        void onContentClick();

        void onApplyClick(PostItem item);

        void onApplyDetailClick(PostItem item);
    }

    private final TextView titleText;
    private final TextView periodText;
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
        Button applyButton = new Button(context);
        applyButton.setText(android.R.string.ok);
        Button detailButton = new Button(context);
        detailButton.setText("...");
        addView(titleText);
        addView(periodText);
        addView(applyButton);
        addView(detailButton);
        setOnClickListener(v -> {
            if (listener != null) listener.onContentClick();
        });
        applyButton.setOnClickListener(v -> {
            if (listener != null && item != null && isAvailable()) listener.onApplyClick(item);
        });
        detailButton.setOnClickListener(v -> {
            if (listener != null && item != null) listener.onApplyDetailClick(item);
        });
    }

    public void setData(PostItem item) {
        this.item = item;
        if (item == null) return;
        titleText.setText(item.getTitle());
        if (item.getStartDate() != null && item.getEndDate() != null) {
            periodText.setText(CalendarEventCache.getInstance().formatPeriod(item.getStartDate(), item.getEndDate(), false, false));
        }
    }

    public void setIOnMoimApplyViewListener(ApplyListener listener) {
        this.listener = listener;
    }

    public boolean isAvailable() {
        if (item == null || item.getStartDate() == null || item.getEndDate() == null) return false;
        long now = System.currentTimeMillis();
        CalendarEventCache cache = CalendarEventCache.getInstance();
        return cache.toMillis(item.getStartDate()) <= now && now <= cache.toMillis(item.getEndDate());
    }
}
