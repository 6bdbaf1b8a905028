/*
 * Shows one calendar event of a moim as a row of check mark, texts and arrow above a divider.
 * setData and clearData store the CalendarInfo and redraw title and period through updateView.
 * setWriterInfo fills the writer separately and stores nothing, so clearing the event does not
 * clear the writer. The check mark, arrow and divider are public so callers can show or hide them.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;

/**
 * An event of a moim: its title and period, the writer's nickname, a check mark for selection, an
 * arrow and a divider.
 */
public class MoimEventView extends LinearLayout {
    public final ImageView checkView;
    public final ImageView arrowView;
    public final View dividerView;
    private final TextView titleText;
    private final TextView periodText;
    private final TextView writerText;
    private CalendarInfo calendarInfo;

    public MoimEventView(Context context) {
        this(context, null);
    }

    public MoimEventView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        checkView = new ImageView(context);
        // Starts hidden; initView hides it again.
        checkView.setImageResource(android.R.drawable.checkbox_off_background);
        checkView.setVisibility(GONE);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        titleText = new TextView(context);
        periodText = new TextView(context);
        writerText = new TextView(context);
        texts.addView(titleText);
        texts.addView(periodText);
        texts.addView(writerText);
        arrowView = new ImageView(context);
        row.addView(checkView);
        // Zero width with weight 1 gives the texts all the width left between the check mark and
        // the arrow.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(arrowView);
        dividerView = new View(context);
        dividerView.setBackgroundColor(0x1f000000);
        addView(row);
        addView(dividerView, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public void initView() {
        checkView.setVisibility(GONE);
    }

    public void clearData() {
        calendarInfo = null;
        updateView();
    }

    public void setData(CalendarInfo calendarInfo) {
        this.calendarInfo = calendarInfo;
        updateView();
    }

    public void setWriterInfo(CalendarInfo calendarInfo) {
        // The nickname is looked up by the event's moim and writer; a null event clears the text.
        writerText.setText(calendarInfo != null ? MoimUtils.getUserNickname(getContext(), calendarInfo.getMoimIdx(), calendarInfo.getUseridx()) : null);
    }

    public void updateView() {
        // With no event, title and period are emptied; the writer text is left as it was.
        if (calendarInfo == null) {
            titleText.setText(null);
            periodText.setText(null);
            return;
        }
        titleText.setText(calendarInfo.getTitle());
        if (calendarInfo.getStartDate() != null && calendarInfo.getEndDate() != null) {
            // An all-day flag of 1 selects the all-day format; any other value uses the timed one.
            // The period shows only when both dates exist.
            periodText.setText(CalendarEventCache.getInstance().formatPeriod(calendarInfo.getStartDate(), calendarInfo.getEndDate(), calendarInfo.getAllDayFlag() == 1, false));
        } else {
            periodText.setText(null);
        }
    }
}
