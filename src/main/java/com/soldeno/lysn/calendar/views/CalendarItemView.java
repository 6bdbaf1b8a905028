/*
 * Draws one calendar day cell as the centred text of day.getType(). The paint depends on the flags
 * and data set through bind, and some states add a short underline. Every paint and the start
 * calendar come from the CalendarEventCache singleton. bind must be called before the first draw,
 * because onDraw reads the day without a null check.
 */
package com.soldeno.lysn.calendar.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.reminder.ReminderInfo;

import java.util.Calendar;

public class CalendarItemView extends View {

    private ReminderInfo day;
    /**
     * The start and end times given to bind are stored here.
     */
    private long startMillis;
    private long endMillis;
    private int itemHeight;
    int todayColor = R.color.clr_main;
    /**
     * Half the length of the underline, also used as its offset below the vertical centre.
     */
    private int underlineWidth;
    /**
     * Set from bind's isToday. It selects the bold paint and suppresses the underline.
     */
    boolean highlighted = false;
    /**
     * Set from bind's isOutOfRange. It overrides every other state with the white text paint.
     */
    boolean blank = false;

    private void init() {
        underlineWidth = getResources().getDimensionPixelSize(R.dimen.calendar_day_underline);
        itemHeight = getResources().getDimensionPixelSize(R.dimen.calendar_day_item_height);
        // 10 dp of padding on the left and right; none at the top or bottom.
        int paddingNormal = AppUtils.dpToPx(getContext(), 10.0F);
        setPadding(paddingNormal, 0, paddingNormal, 0);
    }

    public CalendarItemView(Context context) {
        super(context);
        init();
    }

    public CalendarItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void bind(ReminderInfo day, long startMillis, long endMillis, boolean isToday, boolean isOutOfRange) {
        this.day = day;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        highlighted = isToday;
        blank = isOutOfRange;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int x = canvas.getWidth() / 2;
        Paint bk24 = CalendarEventCache.getInstance().getBlackTextPaint(getContext());
        // Baseline for vertical centring. Ascent is negative, so with height 100, ascent -20 and
        // descent 5 this is 50 - (-7.5) = 57 after truncation.
        int y = (int) ((canvas.getHeight() / 2) - ((bk24.descent() + bk24.ascent()) / 2)) ;
        if (blank) {
            canvas.drawText(day.getType() + "", x, y,
                    CalendarEventCache.getInstance().getWhiteTextPaint(getContext()));
        } else if (day.isNotified()) {
            if (day.isAllDay()) {
                // All-day entries compare the start calendar's millis with getCalendarIdx. At or
                // after that point, or when highlighted, the text is drawn bold.
                if (day.getPushType() == 1 || day.isConfirmed()) {
                    Calendar startCal = CalendarEventCache.getInstance().getStartCalendar();
                    if (highlighted || startCal.getTimeInMillis() <= day.getCalendarIdx()) {
                        canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getMgtBoldTextPaint(getContext()));
                        if (!highlighted) {
                            canvas.drawLine(x - underlineWidth, getHeight() / 2 + underlineWidth, x + underlineWidth, getHeight() / 2 + underlineWidth, CalendarEventCache.getInstance().getMgtStrokePaint(getContext()));
                        }
                    } else {
                        canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getMgtTextPaint(getContext()));
                        if (!highlighted) {
                            canvas.drawLine(x - underlineWidth, getHeight() / 2 + underlineWidth, x + underlineWidth, getHeight() / 2 + underlineWidth, CalendarEventCache.getInstance().getMgtStrokePaint(getContext()));
                        }
                    }
                } else {
                    Calendar startCal = CalendarEventCache.getInstance().getStartCalendar();
                    // Same test as the Mgt branch, but with the Main paints. The non-bold case
                    // uses the black text and Bk stroke paints.
                    if (highlighted || startCal.getTimeInMillis() <= day.getCalendarIdx()) {
                        canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getMainBoldTextPaint(getContext()));
                        if (!highlighted) {
                            canvas.drawLine(x - underlineWidth, getHeight() / 2 + underlineWidth, x + underlineWidth, getHeight() / 2 + underlineWidth, CalendarEventCache.getInstance().getMainStrokePaint(getContext()));
                        }
                    } else {
                        canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getBlackTextPaint(getContext()));
                        if (!highlighted) {
                            canvas.drawLine(x - underlineWidth, getHeight() / 2 + underlineWidth, x + underlineWidth, getHeight() / 2 + underlineWidth, CalendarEventCache.getInstance().getBkStrokePaint(getContext()));
                        }
                    }
                }
            } else {
                // Entries that are not all-day get no underline and no bold text.
                if (day.getPushType() == 1 || day.isConfirmed()) {
                    canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getMgtTextPaint(getContext()));
                } else {
                    canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getBlackTextPaint(getContext()));
                }
            }
        } else {
            // Days that are not notified use the Bk10 text paint.
            canvas.drawText(day.getType() + "", x, y, CalendarEventCache.getInstance().getBk10TextPaint(getContext()));
        }

    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }
}
