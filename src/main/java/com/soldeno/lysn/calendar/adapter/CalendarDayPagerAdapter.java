/*
 * Feeds a pager with one EventDayFragment per day. dayMillis holds the day times in order:
 * initDays seeds 2 × dayRange + 1 days around a base time, and appendDays or prependDays extend
 * either end by dayRange days. Fragments are cached by position and getItem gives each one its day
 * again on every call, while getItemPosition returns -2 (POSITION_NONE) so the pager rebuilds its
 * pages after each notifyDataSetChanged.
 */
package com.soldeno.lysn.calendar.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;

import com.soldeno.lysn.calendar.fragment.EventDayFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarDayPagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<Long> dayMillis = new ArrayList<>();
    /**
     * Keyed by position, not by day, so after prependDays a cached fragment can be handed a
     * different day.
     */
    private HashMap<Integer, EventDayFragment> fragments;
    /**
     * Number of days added on each side by initDays and at each end by appendDays and prependDays.
     */
    int dayRange;
    EventDayFragment.EventDayListener listener;

    /**
     * Removes EventDayFragments already held by the manager, so pages from an earlier adapter do
     * not stay alongside the new ones.
     */
    private void removeExistingFragments(FragmentManager fm) {
        List<Fragment> fragments = fm.getFragments();
        if (fragments != null) {
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            for (Fragment fragment : fragments) {
                if (fragment instanceof EventDayFragment) {
                    fragmentTransaction.remove(fragment);
                }
            }
            fragmentTransaction.commit();
        }
    }

    public Fragment getFragment(int position) {
        // Null for positions getItem has not yet created.
        return fragments.get(position);
    }

    public void setListener(EventDayFragment.EventDayListener listener) {
        this.listener = listener;
    }

    /**
     * Does not clear dayMillis, so it must run once on an empty list. Only the hour is zeroed, so
     * minutes and seconds of the base time remain. For example, base 15 Mar 14:30 with dayRange 2
     * gives five entries, 13 to 17 Mar at 00:30.
     */
    public void initDays(int dayRange, long baseMillis) {
        this.dayRange = dayRange;
        Calendar c = Calendar.getInstance();
        // A non-positive base keeps the current time.
        if (baseMillis > 0) {
            c.setTimeInMillis(baseMillis);
        }
        c.add(Calendar.DATE, -dayRange);
        c.set(Calendar.HOUR_OF_DAY, 0);
        int count = dayRange * 2 + 1;
        for (int i = 0; i < count; i++) {
            dayMillis.add(c.getTimeInMillis());
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DATE);
            c.add(Calendar.DATE, 1);
        }
        notifyDataSetChanged();
    }

    public CalendarDayPagerAdapter(FragmentManager fm) {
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
        return dayMillis.size();
    }

    @Override
    public Fragment getItem(int i) {
        EventDayFragment fragment = null;
        if (fragments.size() > 0) {
            fragment = fragments.get(i);
        }
        if (fragment == null) {
            fragment = new EventDayFragment();
            fragment.setProvider(listener);
            fragments.put(i, fragment);
        }
        // Positions past the list return null, although a fragment has already been cached for
        // them.
        if (i < dayMillis.size()) {
            fragment.setDayMillis(dayMillis.get(i));
            return fragment;
        }
        else {
            return null;
        }
    }

    public void appendDays() {
        // Needs a non-empty list: the last entry is read before adding dayRange following days.
        long lastDayStart = dayMillis.get(dayMillis.size() - 1);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(lastDayStart);
        for (int i = 0; i < dayRange; i++) {
            c.add(Calendar.DATE, 1);
            dayMillis.add(c.getTimeInMillis());
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DATE);
        }
        notifyDataSetChanged();
    }

    public void prependDays() {
        long firstDayStart = dayMillis.get(0);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(firstDayStart);
        // A local copy is counted down so the field keeps its value. Each day is inserted at index
        // 0, so the list stays in date order; with 10 Mar first and dayRange 3, the new start is
        // 7, 8, 9 Mar.
        int dayRange = this.dayRange;
        while (dayRange > 0) {
            c.add(Calendar.DATE, -1);
            dayMillis.add(0, c.getTimeInMillis());
            int month = c.get(Calendar.MONTH) + 1;
            int date = c.get(Calendar.DATE);
            dayRange--;
        }
        notifyDataSetChanged();
    }

    public long getDayMillis(int pos) {
        return dayMillis.get(pos);
    }
}
