/*
 * Drives a two-pane calendar: a month ViewPager inside a collapsing app bar above a day-by-day
 * event ViewPager, with data and click handling left to abstract hooks a subclass implements.
 * Selecting a day in either pager moves the other one to match. pendingSelectTime carries a chosen
 * date across a programmatic month page change so the month pager does not fall back to its first
 * day. Both pagers page without end by growing their adapters whenever the user settles on the
 * first or last page, and each month block they add triggers loadEvents for those months.
 * Collapsing the app bar hands swipe control from the month pager to the event pager.
 */
package com.soldeno.lysn.calendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.adapter.CalendarDayPagerAdapter;
import com.soldeno.lysn.calendar.adapter.CalendarMonthPagerAdapter;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.fragment.EventDayFragment;
import com.soldeno.lysn.calendar.listener.CalendarCallback;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.CustomViewPager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.util.Calendar;
import java.util.List;

public abstract class CalendarEventFragmentBase extends Fragment {
    CalendarMonthPagerAdapter monthAdapter;
    CalendarDayPagerAdapter eventAdapter;
    CustomViewPager monthPager;
    CustomViewPager eventPager;
    private DateSelectedListener dateSelectedListener = null;
    View slidingHandle;
    View slidingHandleIcon;
    AppBarLayout appBarLayout;
    BroadcastReceiver myListReceiver = null;
    /**
     * Set in onDetach and cleared in onAttach; posted runnables and async callbacks check it
     * before touching views.
     */
    boolean detached = false;
    /**
     * Zero means no pending date; any positive value is consumed and reset by the month pager's
     * onPageSelected.
     */
    long pendingSelectTime = 0;
    /**
     * Read once by onViewCreated and then reset to 0, so setInitialTime only affects the next view
     * creation.
     */
    long initialTime = 0;

    public abstract List<Event> getEventsForMonth(long monthMillis);
    public abstract List<Event> getEventsForDay(long dayMillis);
    public abstract boolean canSelectDate(Calendar calendar);
    public abstract boolean isDateMarked(Calendar calendar);
    public abstract void onEventClicked(CalendarInfo event);
    public abstract void onProfileClicked(CalendarInfo event);
    public abstract void loadEvents(long monthMillis, int prevMonths, int nextMonths, boolean replaceAll);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.calendar_event_fragment, null);
        monthPager = (CustomViewPager) view.findViewById(R.id.vp_calendar_viewpager);
        eventPager = (CustomViewPager) view.findViewById(R.id.vp_event_viewpager);
        slidingHandle = view.findViewById(R.id.rl_calendar_event_sliding_handle);
        slidingHandleIcon = view.findViewById(R.id.view_calendar_event_sliding_handle_icon);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.v_appbar_layout);

        // Month 0 with three months each side and replaceAll true is the first load. What 0 stands
        // for is left to the subclass's loadEvents.
        loadEvents(0, 3, 3, true);
        // Paired with the unregister in onDestroyView, so the receiver lives as long as this view.
        registerMyListReceiver();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The app bar setup needs getView() to be non-null, which holds here because onCreateView
        // has already returned.
        setupAppBarBehavior();
        setupMonthPager(initialTime);
        setupEventPager(initialTime);

        Calendar calendar = Calendar.getInstance();
        if(initialTime > 0) {
            calendar.setTimeInMillis(initialTime);
        }
        // With no initial time, today is selected; its week of the month then sets the starting
        // parallax.
        monthAdapter.selectDate(calendar.getTimeInMillis());
        updateToolbarParallax(calendar.get(Calendar.WEEK_OF_MONTH));
        // Event swiping starts off; the app bar offset listener turns it on once the bar is fully
        // collapsed.
        eventPager.setPagingEnabled(false);
        initialTime = 0;
    }

    public void refreshAdapters() {
        if (detached) return;
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }

        if (eventAdapter != null) {
            eventAdapter.notifyDataSetChanged();
        }
    }

    private void setupMonthPager(long initialMonth) {
        monthAdapter = new CalendarMonthPagerAdapter(getFragmentManager());
        monthAdapter.setListener(new CalendarCallback() {
            @Override
            public void onEventUpdated(long dateMillis, int week, boolean monthChanged) {
                if (monthChanged) {
                    updateToolbarParallax(week);
                } else {
                    // A date in a neighbouring month was chosen, so the month pager turns one page
                    // toward it. The pending time makes onPageSelected keep this date instead of
                    // the month's own millis.
                    pendingSelectTime = dateMillis;
                    long currentMonth = monthAdapter.getMonthMillis(monthPager.getCurrentItem());
                    if (pendingSelectTime > currentMonth) {
                        monthPager.setCurrentItem(monthPager.getCurrentItem() + 1);
                    } else {
                        monthPager.setCurrentItem(monthPager.getCurrentItem() - 1);
                    }
                }
                // The event pager is rebuilt on the chosen date in both branches.
                setupEventPager(dateMillis);
            }

            @Override
            public boolean isAllowed(Calendar date) {
                return isDateMarked(date);
            }

            @Override
            public boolean isHoliday(Calendar date) {
                return canSelectDate(date);
            }
        });

        monthPager.setAdapter(monthAdapter);
        monthPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A pending date means the page change was made by code after a date was chosen.
                // Its week drives the parallax, and clearing it lets the next swipe select
                // normally.
                if (pendingSelectTime > 0) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(pendingSelectTime);
                    pendingSelectTime = 0;
                    updateToolbarParallax(c.get(Calendar.WEEK_OF_MONTH));
                } else {
                    // A plain swipe selects the page's month millis, and the parallax is set as
                    // for week 1.
                    monthAdapter.selectDate(monthAdapter.getMonthMillis(position));
                    updateToolbarParallax(1);
                }
                // The event pager rebuild is posted so it runs after the current page-change
                // dispatch. It reads the adapter's selection at that point. The detached check
                // covers the fragment leaving before the post runs.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (detached) {
                            // Fragment is not attached
                            return;
                        }
                        long selectedMonth = monthAdapter.getSelectedMillis();
                        setupEventPager(selectedMonth);
                    }
                });
                if (dateSelectedListener != null) {
                    dateSelectedListener.onDateSelected(monthAdapter.getMonthMillis(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // Example: settling on page 0 prepends six months, so the month that was at 0
                    // is now at 6. Jumping there without animation keeps the same month on screen,
                    // and the six new months are loaded.
                    if (monthPager.getCurrentItem() == 0) {
                        monthAdapter.prependMonths(6);
                        monthPager.setCurrentItem(6, false);
                        long currentMonth = monthAdapter.getMonthMillis(monthPager.getCurrentItem());
                        loadEvents(currentMonth, 6, 0, false);
                    } else if (monthPager.getCurrentItem() == monthAdapter.getCount() - 1) {
                        monthAdapter.appendMonths(6);
                        // If the count was N, the old last page N-1 equals the new count N+6 minus
                        // 7, so the visible month stays put while six months are appended after
                        // it.
                        monthPager.setCurrentItem(monthAdapter.getCount() - 7, false);
                        long currentMonth = monthAdapter.getMonthMillis(monthPager.getCurrentItem());
                        loadEvents(currentMonth, 0, 6, false);
                    }
                }
            }
        });
        // Page 3 is selected after initMonths(3, ...), the same three-month margin onCreateView
        // asked loadEvents for.
        monthAdapter.initMonths(3, initialMonth);
        monthPager.setCurrentItem(3);
    }

    private void setupAppBarBehavior() {
        if (detached) return;

        if (getView() == null) {
            // Fragment is not fully created
            return;
        }
        if (getActivity() == null) {
            // Fragment is not attached to activity yet
            return;
        }

        slidingHandle.setOnClickListener(v -> {
            // Taps are dropped while AppUtils.tryLockBusy refuses the lock.
            if (!AppUtils.tryLockBusy()) return;

            // The icon tag holds the expanded state, so a tap collapses an expanded bar and
            // expands a collapsed one.
            boolean tag = (boolean) slidingHandleIcon.getTag();
            appBarLayout.setExpanded(!tag);
        });

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean expanded = false;
                if (slidingHandleIcon.getTag() != null) {
                    expanded = (boolean) slidingHandleIcon.getTag();
                }
                // The bar is fully collapsed when the absolute offset equals the total scroll
                // range. Any other offset counts as expanded.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    // Work happens only on a change of state, tracked by the tag, so repeated
                    // offset events do not reset the icon or the paging flags. A null tag is read
                    // as collapsed.
                    if (expanded) {
                        slidingHandleIcon.setBackgroundResource(R.drawable.ic_swipe_down);
                        slidingHandleIcon.setTag(false);
                        monthPager.setPagingEnabled(false);
                        eventPager.setPagingEnabled(true);
                    }
                } else {
                    if (!expanded) {
                        slidingHandleIcon.setBackgroundResource(R.drawable.ic_swipe_up);
                        slidingHandleIcon.setTag(true);
                        monthPager.setPagingEnabled(true);
                        eventPager.setPagingEnabled(false);
                    }
                }
            }
        });

        // The collapsed header keeps two day rows plus top and bottom month padding.
        final int headerHeight = getResources().getDimensionPixelSize(R.dimen.calendar_day_item_height) * 2 + getResources().getDimensionPixelSize(R.dimen.calendar_month_vertical_padding) * 2;
        final int dividerHeight = getResources().getDimensionPixelSize(R.dimen.calendar_month_and_event_divider);
        final int handlerHeight = getResources().getDimensionPixelSize(R.dimen.calendar_handler_height);
        getView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (eventPager == null) return; // other views are not initialized yet
                if (getView() == null) return; // other views are not attached yet
                if (getActivity() == null) return; // activity is not created yet

                // Example: a view measuring 1200 px with 100 px day rows, 20 px padding, a 4 px
                // divider and a 40 px handle gives a header of 240 and an event area of 1200 - 284
                // = 916 px.
                int containerHeight = getView().getMeasuredHeight() - (headerHeight + dividerHeight + handlerHeight);
                // Layout params are replaced only when the height differs, so the layout pass this
                // triggers does not keep setting the same height.
                if (eventPager.getHeight() != containerHeight) {
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, containerHeight);
                    eventPager.setLayoutParams(layoutParams);
                }
            }
        });
    }

    private void registerMyListReceiver() {
        // Any earlier receiver is removed first so the same broadcast is not handled twice.
        if(myListReceiver != null) {
            unregisterMyListReceiver();
        }

        myListReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null) {
                    if (intent.getAction().equals("com.tordanex.bubble.playm.moim.manager.action.my.list")) {
                        refreshEventViews();
                    }
                }
            }
        };

        // Without an activity the receiver object is built but never registered.
        if (getActivity() != null) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tordanex.bubble.playm.moim.manager.action.my.list");
            intentFilter.addCategory(getActivity().getPackageName());
            getActivity().registerReceiver(myListReceiver, intentFilter);
        }
    }

    private void unregisterMyListReceiver() {
        if(myListReceiver == null)
            return;
        // With no activity the field is left set, so a later call can still try to unregister it.
        if(getActivity() == null)
            return;
        getActivity().unregisterReceiver(myListReceiver);
        myListReceiver = null;
    }

    private void updateToolbarParallax(int numWeeks) {
        // Scale the parallax multiplier by the selected week of the month
        CollapsingToolbarLayout.LayoutParams params = (CollapsingToolbarLayout.LayoutParams) monthPager.getLayoutParams();
        // Example: week 1 gives (6 - 1) / 5 = 1.0, week 3 gives 0.6 and week 6 gives 0.
        params.setParallaxMultiplier(((float)(6 - numWeeks) / 5f));
        monthPager.setLayoutParams(params);
    }

    public void refreshEventViews() {
        if (detached) return;
        if (monthAdapter != null) {
            monthAdapter.notifyDataSetChanged();
        }

        if (eventAdapter != null && eventPager != null) {
            // Only the current day page and its two neighbours are refreshed. Each one is reached
            // through the adapter and cast to EventDayFragment.
            int childCount = eventPager.getChildCount();
            if (childCount > 0) {
                int currentItem = eventPager.getCurrentItem();
                if (eventAdapter.getFragment(currentItem) != null) {
                    ((EventDayFragment) eventAdapter.getFragment(currentItem)).refresh();
                }
                if (currentItem - 1 >= 0 && eventAdapter.getFragment(currentItem - 1) != null) {
                    ((EventDayFragment) eventAdapter.getFragment(currentItem - 1)).refresh();
                }
                if (currentItem + 1 < eventAdapter.getCount() && eventAdapter.getFragment(currentItem + 1) != null) {
                    ((EventDayFragment) eventAdapter.getFragment(currentItem + 1)).refresh();
                }
            }
        }
    }

    public int monthsBetween(long time1, long time2) {
        // A zero time on either side means the month is unknown and yields 0.
        if (time1 == 0 || time2 == 0) return 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time1);
        int year1 = calendar.get(Calendar.YEAR);
        int month1 = calendar.get(Calendar.MONTH);
        calendar.setTimeInMillis(time2);
        int year2 = calendar.get(Calendar.YEAR);
        int month2 = calendar.get(Calendar.MONTH);
        // Only year and month count, not the day. A time in month 11 of one year and one in month
        // 0 of the next give 12 + 0 - 11 = 1.
        return (year2 - year1) * 12 + month2 - month1;
    }

    public long getSelectedEventTime() {
        if (eventPager != null && eventAdapter != null) {
            // Both getters return -1 until the pagers and adapters exist.
            return eventAdapter.getDayMillis(eventPager.getCurrentItem());
        }
        return -1;
    }

    public long getSelectedMonthTime(){
        if(monthPager != null && monthAdapter != null) {
            int position = monthPager.getCurrentItem();
            return monthAdapter.getMonthMillis(position);
        }
        return -1;
    }

    public void setupEventPager(long initialDate) {
        // The pager is reused on each rebuild, so old listeners are cleared before a fresh adapter
        // and listener are attached. Otherwise they would pile up.
        eventPager.clearOnPageChangeListeners();

        eventAdapter = new CalendarDayPagerAdapter(getFragmentManager());
        eventAdapter.setListener(new EventDayFragment.EventDayListener() {
            @Override
            public void onEventClicked(CalendarInfo event) {
                CalendarEventFragmentBase.this.onEventClicked(event);
            }

            @Override
            public List<Event> getTimedEvents(long dayMillis) {
                // Timed events come from getEventsForDay and all-day events from
                // getEventsForMonth, both called with the page's day millis.
                return getEventsForDay(dayMillis);
            }

            @Override
            public List<Event> getAllDayEvents(long dayMillis) {
                return getEventsForMonth(dayMillis);
            }

            @Override
            public void onEventLongClicked(CalendarInfo event) {
                onProfileClicked(event);
            }
        });
        eventPager.setAdapter(eventAdapter);
        eventPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // in case we swiped a day in another month
                long selectedDate = eventAdapter.getDayMillis(eventPager.getCurrentItem());
                long currentMonth = monthAdapter.getMonthMillis(monthPager.getCurrentItem());
                int monthDiff = monthsBetween(currentMonth, selectedDate);
                int desiredMonth = monthPager.getCurrentItem() + monthDiff;
                // The month pager follows only when the target page lies inside its loaded range.
                // Page 0 is excluded by the > 0 test. The pending time keeps the swiped day
                // selected through that page change.
                if (monthDiff != 0 && desiredMonth > 0 && desiredMonth < monthAdapter.getCount()) {
                    pendingSelectTime = selectedDate;
                    monthPager.setCurrentItem(monthPager.getCurrentItem() + monthDiff);
                }
                // The day is selected on the month adapter in every case, even when the month
                // pager stays put.
                monthAdapter.selectDate(selectedDate);

                // update toolbar parallax
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(selectedDate);
                updateToolbarParallax(calendar.get(Calendar.WEEK_OF_MONTH));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (eventPager.getCurrentItem() == 0) {
                        eventAdapter.prependDays();
                        // Jumping to 2 after a prepend, or to count - 3 after an append, keeps the
                        // same day visible only if prependDays and appendDays each add two days.
                        // This matches the two-day margin given to initDays.
                        eventPager.setCurrentItem(2, false);
                    } else if (eventPager.getCurrentItem() == eventAdapter.getCount() - 1) {
                        eventAdapter.appendDays();
                        eventPager.setCurrentItem(eventAdapter.getCount() - 3, false);
                    }
                }
            }
        });
        // The initial day sits at index 2, the margin used by the jumps above.
        eventAdapter.initDays(2, initialDate);
        eventPager.setCurrentItem(2);
    }

    public void goToToday() {
        Calendar calendar = Calendar.getInstance();
        long todayMillis = calendar.getTimeInMillis();
        selectDate(todayMillis);
    }

    public void selectDate(long dateMillis) {
        // Three paths follow: page the month pager when the target month is loaded and not at page
        // 0, rebuild in place when it is the current month, and otherwise rely on the adapter's
        // selectDate result below.
        int monthDiff = monthsBetween(monthAdapter.getMonthMillis(monthPager.getCurrentItem()), dateMillis);
        int desiredMonth = monthPager.getCurrentItem() + monthDiff;
        if (monthDiff != 0 && desiredMonth > 0 && desiredMonth < monthAdapter.getCount()) {
            pendingSelectTime = dateMillis;
            monthPager.setCurrentItem(monthPager.getCurrentItem() + monthDiff);
        } else if (monthDiff == 0) {
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMillis);
            updateToolbarParallax(calendar.get(Calendar.WEEK_OF_MONTH));
            // No month page change happens on this path, so the event pager is rebuilt here
            // instead of through onPageSelected's posted runnable.
            setupEventPager(dateMillis);
        }
        if (!monthAdapter.selectDate(dateMillis)) {
            // the date is outside the loaded months: rebuild the months around it
            monthAdapter.initMonths(3, dateMillis);
            monthPager.setCurrentItem(3);
            monthAdapter.selectDate(dateMillis);
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(dateMillis);
            updateToolbarParallax(calendar.get(Calendar.WEEK_OF_MONTH));
            setupEventPager(dateMillis);
            if (dateSelectedListener != null) {
                // The listener is given the month now at page 3, the centre of the rebuilt range,
                // and events three months either side are fetched.
                dateSelectedListener.onDateSelected(monthAdapter.getMonthMillis(3));
            }
            loadEvents(dateMillis, 3, 3, false);
        }
    }

    public void selectYearMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // The month uses Calendar's zero-based numbering. The result is local midnight on the 1st
        // of that month.
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long millis = calendar.getTimeInMillis();

        long currentSelectedMonth = monthAdapter.getMonthMillis(monthPager.getCurrentItem());
        // Nothing happens if the month pager already shows that month, so the current day
        // selection is kept.
        if (monthsBetween(currentSelectedMonth, millis) == 0) {
            return; // no changes
        }

        selectDate(millis);
    }

    public void setInitialTime(long time) {
        // Only takes effect when called before onViewCreated runs.
        initialTime = time;
    }

    public void setDateSelectedListener(DateSelectedListener listener) {
        dateSelectedListener = listener;
    }

    public interface DateSelectedListener {
        public void onDateSelected(long timestamp);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        detached = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterMyListReceiver();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Only landscape is handled: an expanded app bar is collapsed there. Other orientations
        // leave the bar as it is.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                if (slidingHandleIcon == null) {
                    return;
                }
                if (slidingHandleIcon.getTag() != null) {
                    boolean tag = (boolean) slidingHandleIcon.getTag();
                    if (tag) {
                        appBarLayout.setExpanded(!tag);
                    }
                }
                break;
        }
    }

    public void reloadData() {
        if (getActivity() != null) {
            // Needs monthAdapter and monthPager to be set up, so it is only usable after
            // onViewCreated. The stored alarm list is cleared before all events around the current
            // month are reloaded with replaceAll true.
            AppPreferences.getInstance().clearRegistrationEventAlarmCalendarList(getActivity());
        }
        loadEvents(monthAdapter.getMonthMillis(monthPager.getCurrentItem()), 3, 3, true);
    }
}
