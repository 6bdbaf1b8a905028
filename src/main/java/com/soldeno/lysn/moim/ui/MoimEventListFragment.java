/*
 * Shows a group's calendar events as one scrolling list in which a header row opens each month.
 * Months are loaded from the repository in windows around a chosen time, and the window grows as
 * the user scrolls near either end. refresh and loadAroundTime clear the list and request eight
 * months on each side. loadEvents inserts the month headers at once, then in the repository
 * callback places each returned event through updateEvent, which keeps the list ordered by start
 * time. The items list, the two lookup maps and the range bounds are shared state that clearItems
 * resets together, and one Calendar field is reused as scratch space by the date helpers, each of
 * which overwrites it.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.adapter.MoimEventAdapter;
import com.soldeno.lysn.moim.adapter.MoimEventAdapter.EventItem;
import com.soldeno.lysn.moim.adapter.MoimEventAdapter.OnEventClickListener;
import com.soldeno.lysn.tools.AppUtils;

import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class MoimEventListFragment extends Fragment {
    /**
     * Told about every tap and about loading starting and stopping; may be null, so each call site
     * checks it first.
     */
    private EventListener listener;
    RecyclerView recyclerView;
    MoimEventAdapter adapter;
    /**
     * Set while a request is pending so the scroll listener does not start a second overlapping
     * load; cleared in the repository callback.
     */
    boolean loading = false;
    /**
     * Set once the view is gone so late repository responses and scroll events leave the adapter
     * alone; reset in onCreateView.
     */
    boolean destroyed = false;
    /**
     * Scratch calendar in the default time zone; every helper sets it before reading it, so no
     * value survives between calls.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * Flat, time-ordered rows shared with the adapter: type 1 is a month header stamped with the
     * month's first instant, type 2 is an event stamped with its start time.
     */
    List<EventItem> items = new ArrayList<>();
    /**
     * Shared with the adapter, which reads it to draw selected rows.
     */
    List<CalendarInfo> selected = new ArrayList<>();
    /**
     * Bounds of the loaded span; addMonthHeaders only ever widens them.
     */
    long rangeStart = 0, rangeEnd = 0;
    /**
     * Month header rows keyed by the year followed by the 1-based month, so each month gets at
     * most one header.
     */
    Map<String, EventItem> monthHeaders = new HashMap<>();
    /**
     * Event rows by calendar index, used to find and replace an event that arrives again.
     */
    Map<Long, EventItem> itemsByCalendarIdx = new HashMap<>();
    long moimId = 0;
    /**
     * One-shot start time for the next refresh; zero means use the server clock.
     */
    long pendingTime = 0;

    public interface EventListener {
        void onEventClick(CalendarInfo info);

        void onLoadingChanged(boolean onOff);
    }

    /**
     * In select mode a tap toggles membership in selected and redraws that row; outside it only
     * the listener is told.
     */
    OnEventClickListener selectionListener = new OnEventClickListener() {
        @Override
        public void onEventClick(int position, CalendarInfo calendarInfo) {
            if (!destroyed && calendarInfo != null) {
                if (adapter.isSelectMode()) {
                    if (selected.contains(calendarInfo)) {
                        selected.remove(calendarInfo);
                    } else {
                        selected.add(calendarInfo);
                    }
                    adapter.notifyItemChanged(position);
                }
                if (listener != null) {
                    listener.onEventClick(calendarInfo);
                }
            }
        }
    };

    /**
     * Returns the live list, so later taps keep changing what the caller holds.
     */
    public List<CalendarInfo> getSelectedEvents() {
        return selected;
    }

    public void refresh() {
        if (listener != null) {
            listener.onLoadingChanged(true);
        }
        loading = true;
        clearItems();
        // The pending time is consumed here and zeroed, so only the next refresh uses it.
        long t = (pendingTime > 0) ? pendingTime : AppPreferences.getServerTimeMillis();
        pendingTime = 0;
        // A calendar index of -1 makes the final scroll search by time rather than by event.
        loadAroundTime(t, t, -1);
    }

    /**
     * Clears everything and loads the 17 months from eight before to eight after millis. Needs
     * onCreateView to have run, as it uses the adapter and RecyclerView.
     */
    public void loadAroundTime(long millis, long scrollToTs, long scrollToIdx) {
        loading = true;
        clearItems();
        this.rangeStart = millis;
        // -1 lets addMonthHeaders replace it with any real end time.
        this.rangeEnd = -1;
        loadEvents(millis, 8, 8, true, scrollToTs, scrollToIdx);
        // addMonthHeaders has already inserted the headers synchronously, so on a cleared list
        // position 8 is the header of millis' month.
        recyclerView.scrollToPosition(8 + adapter.headerCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_moim_event_list_type, container, false);
        // Setting a click listener, even null, makes the root clickable, so touches do not fall
        // through to views beneath the fragment.
        root.setOnClickListener(null);

        destroyed = false;
        recyclerView = root.findViewById(R.id.lv_moim_recycler);
        // items and selected are handed over by reference; the fragment changes them and then
        // notifies the adapter.
        adapter = new MoimEventAdapter(items, selected);
        adapter.setOnEventClickListener(selectionListener);

        recyclerView.setBackgroundResource(R.drawable.white_background);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

        // The first load starts as soon as the view exists.
        refresh();

        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        destroyed = true;
    }

    /**
     * Loads more months when a user-driven scroll brings either end of the list into view.
     */
    RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrollState = newState;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Only scrolls the user is making count (state not idle), and only when no load is
            // already running.
            if (!destroyed && scrollState != RecyclerView.SCROLL_STATE_IDLE && !loading && recyclerView.getAdapter() != null) {
                if (recyclerView.getLayoutManager() == null) {
                    return;
                }

                // Counts rows of items alone, excluding the adapter's own header and footer rows.
                int itemCount = recyclerView.getAdapter().getItemCount() - (adapter.headerCount + adapter.footerCount);

                // Near the bottom: load the following months
                int last = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                last -= (adapter.headerCount);
                // With 40 rows, seeing row 38 or later counts as the bottom.
                if (last >= itemCount - 2) {
                    loading = true;
                    adapter.setLoadingDone(true);
                    calendar.setTimeInMillis(rangeEnd);
                    calendar.add(Calendar.MONTH, 1);

                    // From rangeEnd in month M+8, adding one month gives M+9; with 0 before and 8
                    // after, this loads M+9 through M+17, and addMonthHeaders then moves rangeEnd
                    // to the end of M+17.
                    loadEvents(calendar.getTimeInMillis(), 0, 8, false, -1, -1);
                    return;
                }

                // Near the top: load the preceding months and keep the visible position
                int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition() - adapter.headerCount;
                // The bottom check returns early, so the top is only examined when the bottom was
                // not reached.
                if (first <= 2) {
                    loading = true;
                    adapter.setLoadingDone(true);
                    calendar.setTimeInMillis(rangeStart);
                    calendar.add(Calendar.MONTH, -1);

                    // rangeStart is the first instant of month M-8; one month back is M-9, and
                    // with 8 before and 0 after this loads M-17 through M-9.
                    loadEvents(calendar.getTimeInMillis(), 8, 0, false, -1, -1);
                    // The new headers were inserted synchronously above, so items.size() minus the
                    // old itemCount is how many rows were added at the top; shifting by that keeps
                    // the same row in view.
                    MoimEventListFragment.this.recyclerView.scrollToPosition(first + adapter.headerCount + (items.size() - itemCount));
                }
            }
        }

    };

    /**
     * Works on the months from monthsBefore before startTime to monthAfter after it. If the
     * boolean scrollToIdx is set, the list jumps to the event with index scrollToIdx2, or to time
     * scrollToTs, once the response arrives.
     */
    public void loadEvents(long startTime, int monthsBefore, int monthAfter, final boolean scrollToIdx, final long scrollToTs, final long scrollToIdx2) {
        if (startTime != 0) {
            calendar.setTimeInMillis(startTime);
        }

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());

        // The server range strings are always written in GMT+0900, whatever the device's zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
        format.setTimeZone(TimeZone.getTimeZone("GMT+0900"));

        // For a start in month M with 8 before, this moves to the first instant of month M-8.
        calendar.add(Calendar.MONTH, -monthsBefore);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String startDate = format.format(calendar.getTime());

        long rangeStart = calendar.getTimeInMillis();
        // Restarts from startTime, because the lines above moved the calendar back.
        calendar.setTimeInMillis(startTime);
        calendar.add(Calendar.MONTH, monthAfter);
        // Jumps to the last millisecond of the month monthAfter months after startTime, so that
        // month is included in full.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        String endDate = format.format(calendar.getTime());

        // Headers go in before the request, so empty months still show. Both arguments are
        // evaluated before addMonthHeaders overwrites the calendar.
        addMonthHeaders(rangeStart, calendar.getTimeInMillis());

        MoimRepository.Companion.getInstance().getCalendars(getActivity(), moimId, startDate, endDate, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> result) {

                // Nothing is touched after onDestroyView, and loading is then left as it was.
                if (!destroyed) {
                    if (isSuccess && result != null && result.getData() != null && result.getData().calendarInfoList != null
                            && result.getData().calendarInfoList.size() > 0) {

                        for (Event item : result.getData().calendarInfoList) {
                            if (item.getCalendarInfo() != null) {
                                // Each event goes through updateEvent, so an event returned by two
                                // overlapping windows ends up as one row.
                                updateEvent(item.getCalendarInfo());
                            }
                        }

                        // The new-event marker is stored only when at least one event came back.
                        AppPreferences.getInstance().setMoimCalendarNewMarker(getActivity(), moimId, AppUtils.getTimestampFormat().format(new Date(AppPreferences.getServerTimeMillis())));
                    }

                    // Loading indicators are cleared on failure and on empty results alike.
                    adapter.setLoadingDone(false);
                    adapter.setLoadingMore(false);
                    if (listener != null) {
                        listener.onLoadingChanged(false);
                    }
                    // Uses findInsertIndex: the matching event, else the event nearest the time,
                    // else that month's header.
                    if (scrollToIdx && scrollToTs > 0 && recyclerView.getLayoutManager() != null) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(findInsertIndex(scrollToTs, scrollToIdx2) + adapter.headerCount, 0);
                    }
                    // Cleared last, so the scroll listener cannot start another load while this
                    // response is still being applied.
                    loading = false;
                }
            }
        });
    }

    /**
     * Adds one event row at its sorted place within its month. The adapter is notified at the
     * shifted position, because the adapter's own header rows come before items.
     */
    private void insertEvent(CalendarInfo calendarInfo, long timestamp) {
        int eventIdx = findEventInsertPosition(calendarInfo, timestamp);
        EventItem e = new EventItem(2, timestamp);
        e.calendarInfo = calendarInfo;
        itemsByCalendarIdx.put(e.calendarInfo.getCalendarIdx(), e);
        items.add(eventIdx, e);
        adapter.notifyItemInserted(eventIdx + adapter.headerCount);
    }

    private void insertMonthHeader(long startTime, int year, int month) {
        // The key joins year and month without a separator, the same form addMonthHeaders and
        // updateEvent use.
        EventItem i = monthHeaders.get(String.format("%d%d", year, month));
        if (i == null) {
            i = new EventItem(1, startTime);
            // The header's timestamp is its month start, which findMonthStartIndex compares
            // against neighbouring rows.
            int idx = findMonthStartIndex(startTime);
            items.add(idx, i);
            monthHeaders.put(String.format("%d%d", year, month), i);
            adapter.notifyItemInserted(idx + adapter.headerCount);
        }
    }

    /**
     * Clears the three structures together so the maps never point at rows that are gone; selected
     * is kept.
     */
    private void clearItems() {
        items.clear();
        monthHeaders.clear();
        itemsByCalendarIdx.clear();
        adapter.notifyDataSetChanged();
    }

    // Events of a month are ordered by start, then end time, then title, then calendar index
    private int findEventInsertPosition(CalendarInfo newEvent, long timestamp) {
        // Truncates to the month start to match that month's header timestamp.
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long monthTs = calendar.getTimeInMillis();
        int res = 0;
        int eventCount = items.size();
        if (items.size() > 0) {
            // Finds the first row stamped with the month start, normally the header; if none
            // matches, the search starts at row 0.
            for (int i = 0; i < eventCount; i++) {
                if (items.get(i).timestamp == monthTs) {
                    res = i;
                    break;
                }
            }
            if (res < eventCount - 1) {
                // Walks forward past events that start earlier, and past events with the same
                // start that sort first, stopping at the next month's header.
                for (int i = res; i < eventCount - 1; i++) {
                    EventItem nxt = items.get(i + 1);
                    if (nxt.type == 1) {
                        break;
                    }
                    if (nxt.timestamp > timestamp) {
                        break;
                    }
                    if (nxt.timestamp == timestamp) {
                        // On a tie of start times, the one ending earlier goes first; an unknown
                        // end sorts last.
                        long idx1High = getEventSortTime(newEvent);
                        long idx2High = getEventSortTime(nxt.calendarInfo);
                        if (idx2High > idx1High) {
                            break;
                        } else if (idx2High == idx1High) {
                            String title1, title2;
                            title1 = newEvent.getTitle();
                            title2 = nxt.calendarInfo.getTitle();
                            int collateResult = Collator.getInstance().compare(title1, title2);
                            // Then by locale-aware title order, and on equal titles by ascending
                            // calendar index.
                            if (collateResult < 0 || (collateResult == 0 && nxt.calendarInfo.getCalendarIdx() > newEvent.getCalendarIdx())) {
                                break;
                            }
                        }
                    }
                    res++;
                }
            }
            // Example: header at 0 and events starting 10:00 and 12:00 at rows 1 and 2. A new
            // 11:00 event passes row 1 and stops at row 2, so res is 1 and it goes in at row 2.
            return res + 1;
        } else {
            return eventCount;
        }
    }

    // Position to scroll to for a calendar index or a time; falls back to the month header
    private int findInsertIndex(long timestamp, long idx) {
        // Starts at the month's header, or row 0 if the month has none.
        int res = findMonthHeaderIndex(timestamp);
        // If the month has no events, the header is the answer.
        if (res < items.size() - 1 && items.get(res + 1).type == 2) {
            res++;
            int count = items.size() - 1;
            if (res != count) {
                // A positive calendar index wins: only this month's event rows are scanned for it,
                // otherwise the header is returned.
                if (idx > 0) {
                    for (int i = res; i <= count && items.get(i).type == 2; i++) {
                        if (items.get(i).calendarInfo.getCalendarIdx() == idx) {
                            return i;
                        }
                    }
                    res = res - 1;
                } else if (timestamp > 0) {
                    // Finds adjacent rows spanning the time. Example: events on day 3 at row 6 and
                    // day 10 at row 7, searching day 5, returns 7.
                    for (int i = res; i < count; i++) {
                        EventItem e1, e2;
                        e1 = items.get(i);
                        e2 = items.get(i + 1);
                        if (e1.timestamp <= timestamp && e2.timestamp >= timestamp) {
                            if (e2.type == 2) {
                                return i + 1;
                            } else {
                                return i;
                            }
                        }
                    }
                    res = res - 1;
                } else {
                    res = res - 1;
                }
            }
        }
        // Reached when the month's first event is also the last row, so that event is returned.
        return res;
    }

    /**
     * Returns the header's row for timestamp's month, or 0 when that month has no header.
     */
    private int findMonthHeaderIndex(long timestamp) {
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        EventItem res = monthHeaders.get(String.format("%d%d", year, month));
        return (res != null) ? items.indexOf(res) : 0;
    }

    /**
     * Returns where a header for timestamp's month belongs: 0 before a later first row, after the
     * first row whose timestamp is at or before the month start and is followed by one at or after
     * it, or at the end.
     */
    private int findMonthStartIndex(long timestamp) {
        calendar.setTimeInMillis(timestamp);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int res = 0;
        long monthTs = calendar.getTimeInMillis();
        int eventCount = items.size();
        if (items.size() > 0) {
            EventItem first = items.get(0);
            if (first.timestamp > monthTs) {
                return 0;
            }
            for (int i = 0; i < eventCount; i++) {
                if (i == eventCount - 1) {
                    // Example: [header M, event in M] with header M+1 to insert: the event starts
                    // before M+1, so the walk reaches the last row and appends at 2.
                    return eventCount;
                }
                EventItem e1, e2;
                e1 = items.get(i);
                e2 = items.get(i + 1);
                if (e1.timestamp <= monthTs && e2.timestamp >= monthTs) {
                    res = i + 1;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * The first header gets min exactly as passed, so callers pass a month start, as loadEvents
     * does.
     */
    private void addMonthHeaders(long min, long max) {
        if (min < rangeStart) {
            rangeStart = min;
        }
        if (max > rangeEnd) {
            rangeEnd = max;
        }
        calendar.setTimeInMillis(max);
        int maxYear = calendar.get(Calendar.YEAR);
        int maxMonth = calendar.get(Calendar.MONTH) + 1;
        calendar.setTimeInMillis(min);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int calYear = calendar.get(Calendar.YEAR);
        int calMonth = calendar.get(Calendar.MONTH) + 1;
        insertMonthHeader(min, calYear, calMonth);

        // Moves forward one month at a time until max's year and month, so min must not fall after
        // max's month; for 8 before and 8 after this adds 17 headers, and months already present
        // are skipped.
        while (calYear != maxYear || calMonth != maxMonth) {
            calendar.add(Calendar.MONTH, 1);
            calYear = calendar.get(Calendar.YEAR);
            calMonth = calendar.get(Calendar.MONTH) + 1;
            insertMonthHeader(calendar.getTimeInMillis(), calYear, calMonth);
        }
    }

    public void setMoimId(long moimId) {
        this.moimId = moimId;
    }

    public void setListener(EventListener listener) {
        this.listener = listener;
    }

    public void setPendingTime(long pendingTime) {
        this.pendingTime = pendingTime;
    }

    /**
     * Redraws every row, since each row's look depends on the mode.
     */
    public void setSelectionMode(boolean isSelectionMode) {
        adapter.setSelectMode(isSelectionMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sort key for events with equal starts: the end time, parsed the same way as starts in
     * updateEvent; all-day events use the cache's conversion.
     */
    private long getEventSortTime(CalendarInfo event) {
        if (event != null) {
            if (event.getAllDayFlag() == 1) {
                if (event.getEndDate() != null) {
                    return CalendarEventCache.getInstance().toMillis(event.getEndDate());
                }
            } else {
                if (event.getEndDate() != null) {
                    return AppUtils.parseTimestampKst(event.getEndDate());
                }
            }
        }
        // A null event or missing end date sorts after any known end.
        return Long.MAX_VALUE;
    }

    /**
     * Places or repositions one event, creating its month header first if needed.
     */
    private void updateEvent(CalendarInfo event) {
        // An event already shown is removed first, so a re-fetch moves it instead of duplicating
        // it; insertEvent then overwrites the map entry.
        if (itemsByCalendarIdx.get(event.getCalendarIdx()) != null) {
            int idx = items.indexOf(itemsByCalendarIdx.get(event.getCalendarIdx()));
            items.remove(idx);
            adapter.notifyItemRemoved(idx + adapter.headerCount);
        }
        // A missing start date leaves 0, which places the event in the month of the epoch in the
        // default zone.
        long timestamp = 0;
        if (event.getAllDayFlag() == 1) {
            if (event.getStartDate() != null) {
                timestamp = CalendarEventCache.getInstance().toMillis(event.getStartDate());
            }
        } else {
            if (event.getStartDate() != null) {
                timestamp = AppUtils.parseTimestampKst(event.getStartDate());
            }
        }
        calendar.setTimeInMillis(timestamp);
        int calYear = calendar.get(Calendar.YEAR);
        int calMonth = calendar.get(Calendar.MONTH) + 1;
        // Events can fall in months that have no header yet, so one is added at that month's
        // start.
        if (monthHeaders.get(String.format("%d%d", calYear, calMonth)) == null) {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            insertMonthHeader(calendar.getTimeInMillis(), calYear, calMonth);
        }
        insertEvent(event, timestamp);
        // The month header row is redrawn after each insertion.
        adapter.notifyItemChanged(findMonthHeaderIndex(timestamp) + adapter.headerCount);
    }

}
