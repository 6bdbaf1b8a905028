/*
 * Binds the day cells of a month grid, where each ReminderInfo stands for one day, identified by
 * the millisecond value returned from getCalendarIdx. A cell's background marks the selected date
 * first and otherwise today, and the displayed month and selected date set by the caller are
 * passed on to CalendarItemView.bind. The setters do not notify the adapter, so changes show only
 * when cells are bound again.
 */
package com.soldeno.lysn.calendar.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.reminder.ReminderInfo;
import com.soldeno.lysn.calendar.views.CalendarItemView;

import java.util.Calendar;
import java.util.List;

public class CalendarDayAdapter extends ArrayAdapter<ReminderInfo> {
    private long displayedMonth;
    /**
     * 0 means no selection, since isSameDay returns false whenever either value is 0.
     */
    private long selectedDate = 0;
    /**
     * Pixel height of a row; a cell's view is also this wide, making it square.
     */
    private int itemHeight;

    public CalendarDayAdapter(Context context, int resource, List<ReminderInfo> list) {
        super(context, resource, list);
        itemHeight = context.getResources().getDimensionPixelSize(R.dimen.calendar_day_item_height);
    }

    private boolean isToday(long timeInMillis) {
        Calendar today = CalendarEventCache.getInstance().getToday();
        return isSameDay(today.getTimeInMillis(), timeInMillis);
    }

    public void setDisplayedMonth(long timeInMillis) {
        displayedMonth = timeInMillis;
    }

    /**
     * Compares calendar year, month and day by reusing the shared Calendar from
     * CalendarEventCache, whose time it overwrites. For example, 23:59 on one day and 00:01 the
     * next differ in DAY_OF_MONTH and give false.
     */
    public boolean isSameDay(long timeInMillis1, long timeInMillis2) {
        if (timeInMillis1 == 0 || timeInMillis2 == 0) return false;
        Calendar calendar = CalendarEventCache.getInstance().getCalendar();
        calendar.setTimeInMillis(timeInMillis1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        int day1 = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.setTimeInMillis(timeInMillis2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        int day2 = calendar.get(Calendar.DAY_OF_MONTH);
        return (year1 == year2 && month1 == month2 && day1 == day2);
    }

    public void setSelectedDate(long timeInMillis) {
        selectedDate = timeInMillis;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CalendarItemView itemView = null;
        // A new cell is a full-width row of itemHeight with one centred CalendarItemView; recycled
        // rows reuse that view as child 0.
        if (convertView == null) {
            LinearLayout l = new LinearLayout(getContext());
            convertView = l;
            l.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, itemHeight));
            l.setGravity(Gravity.CENTER);
            itemView = new CalendarItemView(getContext());
            itemView.setLayoutParams(new AbsListView.LayoutParams(itemHeight, itemHeight));
            l.addView(itemView);
        }
        else {
            itemView = (CalendarItemView)((LinearLayout)convertView).getChildAt(0);
        }
        ReminderInfo info = getItem(position);
        // A null item is returned without binding.
        if (info == null) {
            return convertView;
        }
        else {
            boolean isToday = isToday(info.getCalendarIdx());
            boolean isSameDay = isSameDay(selectedDate, info.getCalendarIdx());
            // Selection wins over today when both apply to the same cell.
            if (isSameDay) {
                itemView.setBackgroundResource(R.drawable.tm_ic_calendar_select);
            }
            else if (isToday) {
                itemView.setBackgroundResource(R.drawable.tm_ic_calendar_today);
            }
            else {
                itemView.setBackground(null);
            }
            itemView.bind(info, displayedMonth, selectedDate, isToday, isSameDay);
        }

        return convertView;
    }
}
