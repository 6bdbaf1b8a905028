/*
 * Feeds a pager with one CalendarMonthFragment per month and tracks one selected date across all
 * months. monthStarts holds month-start times in order: initMonths seeds 2 × monthRange + 1 months
 * around a base time, and appendMonths or prependMonths extend either end. selectDate clears the
 * selection in the previously selected month's fragment and marks the new one, and each fragment's
 * own selection callback goes through selectDate before reaching the outer listener, so a tap in
 * one month clears the mark in another. getItemPosition returns -2 (POSITION_NONE), so pages are
 * rebuilt after each data change.
 */
package com.soldeno.lysn.calendar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.soldeno.lysn.calendar.fragment.CalendarMonthFragment;
import com.soldeno.lysn.calendar.listener.CalendarCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarMonthPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Long> monthStarts = new ArrayList<>();
    /**
     * Cached by position. After prependMonths the positions shift, and getItem reassigns the month
     * through setMonthMillis.
     */
    private HashMap<Integer, CalendarMonthFragment> fragments;
    /**
     * 0 means no date is selected.
     */
    private long selectedMillis = 0;
    private CalendarCallback listener = null;

    /**
     * Removes CalendarMonthFragments already held by the manager, so pages from an earlier adapter
     * do not remain.
     */
    private void removeExistingFragments(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof CalendarMonthFragment) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commit();
        }
    }

    public long getMonthMillis(int pos) {
        return monthStarts.get(pos);
    }

    public long getSelectedMillis() {
        return selectedMillis;
    }

    /**
     * Clears the list first, so it can be called again. Calendar clamps the day when months are
     * subtracted and then sets it to 1, keeping the time of day. For example, base 31 Mar with
     * monthRange 1 gives 28 or 29 Feb, then 1 Feb, and entries 1 Feb, 1 Mar, 1 Apr.
     */
    public void initMonths(int monthRange, long baseMillis) {
        monthStarts.clear();
        Calendar c = Calendar.getInstance();
        if (baseMillis > 0) {
            c.setTimeInMillis(baseMillis);
        }
        c.add(Calendar.MONTH, -monthRange);
        c.set(Calendar.DATE, 1);
        int count = monthRange * 2 + 1;
        for (int i = 0; i < count; i++) {
            monthStarts.add(c.getTimeInMillis());
            c.add(Calendar.MONTH, 1);
        }
        notifyDataSetChanged();
    }

    public void setListener(CalendarCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns true without work when the date is already selected, and false when its month is not
     * in the list.
     */
    public boolean selectDate(long timeInMillis) {
        if (selectedMillis == timeInMillis) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        // Finds the month holding the old selection and tells its fragment to clear it with 0;
        // selectedMillis is reset even when that month is no longer in the list.
        if (selectedMillis > 0) {
            c.setTimeInMillis(selectedMillis);
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            for (int i = 0; i < monthStarts.size(); i++) {
                c.setTimeInMillis(monthStarts.get(i));
                if (year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH)) {
                    // getItem creates and caches a fragment when none exists at this position.
                    Fragment fragment = getItem(i);
                    if (fragment != null && fragment instanceof CalendarMonthFragment) {
                        ((CalendarMonthFragment)fragment).selectDate(0);
                    }
                    break;
                }
            }
            selectedMillis = 0;
        }

        c.setTimeInMillis(timeInMillis);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        boolean isSearchFound = false;
        // Matches on year and month only, so any time within the target month selects that month's
        // page.
        for (int i = 0; i < monthStarts.size(); i++) {
            c.setTimeInMillis(monthStarts.get(i));
            if (year == c.get(Calendar.YEAR) && month == c.get(Calendar.MONTH)) {
                Fragment fragment = getItem(i);
                if (fragment != null && fragment instanceof CalendarMonthFragment) {
                    ((CalendarMonthFragment)fragment).selectDate(timeInMillis);
                }
                isSearchFound = true;
                break;
            }
        }

        // When the month is not found, the old selection stays cleared and nothing new is stored.
        if (isSearchFound) {
            selectedMillis = timeInMillis;
        }

        return isSearchFound;
    }

    public CalendarMonthPagerAdapter(FragmentManager fm) {
        super(fm);
        removeExistingFragments(fm);
        fragments = new HashMap<>();
    }

    // POSITION_NONE: pages are always rebuilt on data change
    @Override
    public int getItemPosition(Object object) {
        return -2;
    }

    @Override
    public int getCount() {
        return monthStarts.size();
    }

    @Override
    public Fragment getItem(int i) {
        CalendarMonthFragment fragment = null;
        if (fragments.size() > 0) {
            fragment = fragments.get(i);
        }
        if (fragment == null) {
            fragment = new CalendarMonthFragment();
            // Wraps the outer listener: isAllowed and isHoliday return false while no outer
            // listener is set.
            fragment.setSelectionListener(new CalendarCallback() {
                @Override
                public void onEventUpdated(long dayTimeInMillis, int eventCount, boolean forceUpdate) {
                    // Updates the shared selection before the outer listener sees the event.
                    selectDate(dayTimeInMillis);
                    if (listener != null) {
                        listener.onEventUpdated(dayTimeInMillis, eventCount, forceUpdate);
                    }
                }

                @Override
                public boolean isAllowed(Calendar calendar) {
                    if (listener != null) {
                        return listener.isAllowed(calendar);
                    }
                    return false;
                }

                @Override
                public boolean isHoliday(Calendar calendar) {
                    if (listener != null) {
                        return listener.isHoliday(calendar);
                    }
                    return false;
                }
            });
            fragments.put(i, fragment);
        }
        // Runs on every call so a cached fragment shows the month now at its position, which
        // changes after prependMonths.
        fragment.setMonthMillis(monthStarts.get(i));
        return fragment;
    }

    public void appendMonths(int monthRange) {
        // Needs a non-empty list; adds monthRange months after the last start, e.g. from 1 Apr
        // with range 2 it adds 1 May and 1 Jun.
        long lastMonthStart = monthStarts.get(monthStarts.size() - 1);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lastMonthStart);
        for (int i = 0; i < monthRange; i++) {
            c.add(Calendar.MONTH, 1);
            monthStarts.add(c.getTimeInMillis());
        }
        notifyDataSetChanged();
    }

    public void prependMonths(int monthRange) {
        long firstMonthStart = monthStarts.get(0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstMonthStart);
        // Forces day 1 before stepping back, and each earlier month is inserted at index 0 so the
        // list stays in date order.
        c.set(Calendar.DATE, 1);
        while (monthRange > 0) {
            c.add(Calendar.MONTH, -1);
            monthStarts.add(0, c.getTimeInMillis());
            monthRange--;
        }
        notifyDataSetChanged();
    }
}
