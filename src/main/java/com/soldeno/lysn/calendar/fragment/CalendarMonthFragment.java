/*
 * Builds a 42-cell month grid, six weeks of seven days, as ReminderInfo entries. The grid holds
 * the leading days of the previous month, every day of the month, then trailing days of the next
 * month, and is shown through a CalendarDayAdapter in a GridView. setMonthMillis has to be called
 * before the view is created, because onCreateView builds the grid from monthMillis. A date chosen
 * before the view exists is kept in pendingMillis and applied once the grid is built. Taps go to
 * the CalendarCallback when one is set; otherwise the adapter highlights the tapped date itself.
 */
package com.soldeno.lysn.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.calendar.adapter.CalendarDayAdapter;
import com.soldeno.lysn.calendar.listener.CalendarCallback;
import com.soldeno.lysn.calendar.reminder.ReminderInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarMonthFragment extends Fragment {
    private long monthMillis;
    private GridView gridView;
    private View rootView;
    private CalendarDayAdapter adapter;

    private long pendingMillis = 0L;
    private CalendarCallback selectionListener = null;

    /**
     * Needs rootView to be inflated first, so it runs from onCreateView. Only the displayed
     * month's own days are checked against the callback for holiday and allowed state.
     */
    protected void populateGrid(){
        gridView = rootView.findViewById(R.id.gv_calendar_month_fragment_calendar);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(monthMillis);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        List<ReminderInfo> dayList = new ArrayList<>();
        for (int i = 0; i < max; i++) {
            long millis = calendar.getTimeInMillis();

            if (i == 0) {
                //when index is 0, check if previous month needs to be added.
                int dow = calendar.get(Calendar.DAY_OF_WEEK) - 1;
                // DAY_OF_WEEK is 1 for Sunday, so dow is the count of cells before day 1 in a
                // Sunday-first row. For a month starting on Wednesday (4), three earlier days are
                // added. Each is inserted at index 0 while walking backwards, so they end up in
                // ascending order.
                for (int j = dow; j > 0; j--) {
                    calendar.add(Calendar.DAY_OF_MONTH, -1);
                    long jMillis = calendar.getTimeInMillis();

                    ReminderInfo info =
                            new ReminderInfo(
                                    jMillis,
                                    calendar.get(Calendar.DAY_OF_MONTH),
                                    calendar.get(Calendar.DAY_OF_WEEK),
                                    false,
                                    false
                            );
                    dayList.add(0, info);
                }
                // The loop above moved the calendar into the previous month, so it is reset to day
                // 1 before the month's own days are added.
                calendar.setTimeInMillis(monthMillis);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                millis = calendar.getTimeInMillis();
            }

            // days of the displayed month are flagged true.
            ReminderInfo info =
                    new ReminderInfo(
                        millis,
                        calendar.get(Calendar.DAY_OF_MONTH),
                        calendar.get(Calendar.DAY_OF_WEEK),
                        false,
                        true
                    );
            // A holiday day is marked all-day, and an allowed day is marked confirmed.
            if(selectionListener != null) {
                if (selectionListener.isHoliday(calendar)) {
                    info.setAllDay(true);
                }

                if(selectionListener.isAllowed(calendar)) {
                    info.setConfirmed(true);
                }
            }
            dayList.add(info);

            calendar.add(Calendar.DAY_OF_MONTH, 1);

            if (i == max - 1) {
                //when current index is last day, check if next month needs to be added.
                int maxDays = 6 * 7; //42, total number of days that can fit into a grid
                // Pads the list to exactly 42 cells. For example, a 28-day month starting on
                // Sunday has 0 + 28 = 28 entries, so 14 next-month days follow. A 31-day month
                // starting on Saturday has 6 + 31 = 37 entries, so 5 follow.
                int remaining = maxDays - dayList.size();

                for (int j = remaining; j > 0; j--) {
                    // The calendar was already advanced past the last day, so the first trailing
                    // cell is day 1 of the next month.
                    long lMonthMillis = calendar.getTimeInMillis();
                    dayList.add(new ReminderInfo(lMonthMillis,
                            calendar.get(Calendar.DAY_OF_MONTH),
                            calendar.get(Calendar.DAY_OF_WEEK),
                            false,
                            false
                    ));

                    calendar.add(Calendar.DAY_OF_MONTH, 1); //increment next day
                }
            }
        } // end of for loop.

        adapter = new CalendarDayAdapter(getContext(), android.R.id.content, dayList) ;
        adapter.setDisplayedMonth(monthMillis);
        gridView.setAdapter(adapter);


        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if(getActivity() == null){
                    return;
                }
                // Ignores positions outside the adapter's range before the item is read.
                if(i < 0 || i >= adapter.getCount()) {
                    return;
                }
                ReminderInfo item = adapter.getItem(i);
                if(item == null) {
                    return;
                }
                long tag = item.getCalendarIdx();

                if(selectionListener != null) {
                    // The row number is 1-based. For example, with 7 columns, position 15 gives 15
                    // / 7 + 1 = 3.
                    int rowIndex = i / gridView.getNumColumns() + 1; // row is idx + 1
                    selectionListener.onEventUpdated(tag, rowIndex, item.isNotified());

                } else {
                    adapter.setSelectedDate(tag);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void setSelectionListener(CalendarCallback listener) {
        selectionListener = listener;
    }

    /**
     * The value is always stored, so it can be reapplied after the view is created. It takes
     * effect at once only if the grid already exists.
     */
    public void selectDate(long calendarIdx) {
        pendingMillis = calendarIdx;
        if(adapter != null) {
            adapter.setSelectedDate(calendarIdx);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMonthMillis(long monthMillis) {
        this.monthMillis = monthMillis;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.calendar_month_fragment, null);

        populateGrid();

        // A value of 0 means that no date is pending.
        if(pendingMillis > 0) {
            selectDate(pendingMillis);
        }

        return rootView;
    }

}
