/*
 * Lists one day's events in a RecyclerView. All-day and timed events are fetched from an
 * EventDayListener for dayMillis, each list is sorted with EventComparator, and both go to an
 * EventListAdapter. An empty-state view is shown when neither list has entries. setProvider and
 * setDayMillis must be called before the view is created. refresh repeats the fetch, sort and bind
 * later, and does nothing until the adapter exists. Item taps and profile taps are sent back to
 * the provider.
 */
package com.soldeno.lysn.calendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.adapter.EventListAdapter;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.text.Collator;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class EventDayFragment extends Fragment {
    /**
     * The day to list, passed to the provider and to the adapter as its reference time.
     */
    private long dayMillis;
    View emptyView = null;
    RecyclerView recyclerView = null;
    EventListAdapter adapter = null;

    EventDayListener provider;

    public void setProvider(EventDayListener provider) {
        this.provider = provider;
    }

    public void setDayMillis(long dayMillis) {
        this.dayMillis = dayMillis;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    public interface EventDayListener{
        List<Event> getAllDayEvents(long dayMillis);
        List<Event> getTimedEvents(long dayMillis);
        void onEventClicked(CalendarInfo info);
        void onEventLongClicked(CalendarInfo info);
    }

    /**
     * Requires onCreateView to have run, since adapter, recyclerView and emptyView are all
     * assigned there. Collections.sort reorders the returned lists in place, so a provider that
     * returns its own lists will see them reordered.
     */
    public void refresh(){
        if (adapter != null) {
            List<Event> allDayEvents = null;
            if (provider != null) {
                allDayEvents = provider.getAllDayEvents(dayMillis);
            }
            if (allDayEvents != null) {
                Collections.sort(allDayEvents, new EventComparator(getActivity()));
            }
            List<Event> timeEvents = null;
            if (provider != null) {
                timeEvents = provider.getTimedEvents(dayMillis);
            }
            if (timeEvents != null) {
                Collections.sort(timeEvents, new EventComparator(getActivity()));
            }
            adapter.setEvents(allDayEvents, timeEvents);
            int count = 0;
            if (allDayEvents != null) {
                count += allDayEvents.size();
            }
            if (timeEvents != null) {
                count += timeEvents.size();
            }

            // The empty view is made INVISIBLE, so it keeps its layout space. The list is made
            // GONE, so it is removed from the layout.
            if (count > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                emptyView.setVisibility(View.INVISIBLE);
            } else {
                recyclerView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
            }

            adapter.notifyDataSetChanged();
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Builds the adapter from the provider's lists the same way refresh does. A null provider
        // or null lists leave the empty view showing.
        View view = inflater.inflate(R.layout.event_day_fragment, null);
        view.setOnClickListener(null);

        emptyView = view.findViewById(R.id.ll_event_day_empty);
        recyclerView = (RecyclerView) view.findViewById(R.id.lv_event_day_listview);

        // set recycle view - data/adapter
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);

        List<Event> allDayEvents = null;
        if(provider != null) {
            allDayEvents = provider.getAllDayEvents(dayMillis);
        }
        if(allDayEvents != null) {
            Collections.sort(allDayEvents, new EventComparator(getActivity()));
        }
        List<Event> timeEvents = null;
        if(provider != null) {
            timeEvents = provider.getTimedEvents(dayMillis);
        }
        if(timeEvents != null) {
            Collections.sort(timeEvents, new EventComparator(getActivity()));
        }
        adapter = new EventListAdapter(allDayEvents, timeEvents);
        // The adapter also receives the day itself as its reference time.
        adapter.setReferenceMillis(dayMillis);
        recyclerView.setAdapter(adapter);

        int count = 0;
        if(allDayEvents != null) {
            count += allDayEvents.size();
        }
        if(timeEvents != null) {
            count += timeEvents.size();
        }

        if(count > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.INVISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }

        // Every handler returns early on a negative position, a missing activity, adapter, event
        // or calendar info, so the provider only ever receives a non-null CalendarInfo.
        adapter.setOnEventClickListener( new EventListAdapter.OnEventClickListener() {
            @Override
            public void onItemClick(int pos) {
                if(pos < 0) {
                    return;
                }
                if(getActivity() == null){
                    return;
                }
                if(adapter == null) {
                    return;
                }
                Event event = adapter.getEvent(pos);
                if(event == null) {
                    return;
                }
                if(event.getCalendarInfo() == null) {
                    return;
                }

                if(provider != null) {
                    provider.onEventClicked(event.getCalendarInfo());
                }
            }

            // Profile taps are forwarded to onEventLongClicked, and only when the event's calendar
            // info has a user index.
            @Override
            public void onProfileClick(int pos) {
                if(getActivity() == null) {
                    return;
                }
                if(pos < 0) {
                    return;
                }
                if(adapter == null) {
                    return;
                }
                Event event = adapter.getEvent(pos);
                if(event == null) {
                    return;
                }
                if(event.getCalendarInfo() ==  null) {
                    return;
                }
                if(event.getCalendarInfo().getUseridx() == null) {
                    return;
                }

                if(provider != null) {
                    provider.onEventLongClicked(event.getCalendarInfo());
                }
            }
        });
        return view;
    }

    /**
     * Orders events as follows: entries with a null event or calendar info come first, then
     * all-day before timed, then earlier start, then earlier end. After that, the current user's
     * own events come first, then titles are compared with the default-locale collator, and
     * finally the lower calendarIdx wins. For example, two timed events that both start at 9:00
     * but end at 10:00 and 11:00 are sorted with the 10:00 one first.
     */
    public class EventComparator implements Comparator<Event> {
        Context context;
        Collator collator;

        public EventComparator(Context context) {
            this.context = context;
            // A Collator compares titles by the default locale's rules instead of raw character
            // codes.
            collator = Collator.getInstance(Locale.getDefault());
        }

        @Override
        public int compare(Event lEvent, Event rEvent) {
            boolean leftValid = lEvent != null && lEvent.getCalendarInfo() != null;
            boolean rightValid = rEvent != null && rEvent.getCalendarInfo() != null;
            if(!leftValid && !rightValid) {
                return 0;
            }
            // Invalid entries sort ahead of valid ones, and two invalid entries are treated as
            // equal.
            if(!leftValid) {
                    return -1;
            } else if(!rightValid) {
                return 1;
            }

            boolean leftAllDay = false;
            boolean rightAllDay = false;

            // Only an all-day flag equal to 1 counts as all-day.
            if(lEvent.getCalendarInfo().getAllDayFlag() == 1)
                leftAllDay = true;
            if(rEvent.getCalendarInfo().getAllDayFlag() == 1)
                rightAllDay = true;

            if(leftAllDay && !rightAllDay)
                return -1;
            if(!leftAllDay && rightAllDay)
                return 1;

            // Start and end dates are turned into milliseconds by AppUtils.dateToMillis before
            // being compared.
            long leftStart = AppUtils.dateToMillis(lEvent.getCalendarInfo().getStartDate());
            long rightStart = AppUtils.dateToMillis(rEvent.getCalendarInfo().getStartDate());

            if(leftStart > rightStart)
                return 1;
            if(leftStart < rightStart)
                return -1;

            long leftEnd = AppUtils.dateToMillis(lEvent.getCalendarInfo().getEndDate());
            long rightEnd = AppUtils.dateToMillis(rEvent.getCalendarInfo().getEndDate());

            if(leftEnd > rightEnd)
                return 1;
            if(leftEnd < rightEnd)
                return -1;

            boolean leftContainsMine = false;
            boolean rightContainsMine = false;
            // When the current user index is null, neither event counts as the user's own, and
            // ordering falls through to the title.
            String myIdx = UserInfoManager.inst().getMyUserIdx();


            if(myIdx != null && myIdx.equals(lEvent.getCalendarInfo().getUseridx()))
                    leftContainsMine = true;
            if(myIdx != null && myIdx.equals(rEvent.getCalendarInfo().getUseridx()))
                    rightContainsMine = true;

            if(leftContainsMine && !rightContainsMine)
                return -1;
            if(!leftContainsMine && rightContainsMine)
                return 1;

            String lTitle = lEvent.getCalendarInfo().getTitle();
            String rTitle = rEvent.getCalendarInfo().getTitle();

            int compare = collator.compare(lTitle, rTitle);

            if(compare >  0) {
                return 1;
            } else if (compare < 0) {
                return  -1;
            } else {
                // calendarIdx is the final tie-break, so distinct events with equal dates, owner
                // and title still get a fixed order.
                if(lEvent.getCalendarInfo().getCalendarIdx() > rEvent.getCalendarInfo().getCalendarIdx()) {
                    return 1;
                } else if(lEvent.getCalendarInfo().getCalendarIdx() < rEvent.getCalendarInfo().getCalendarIdx()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        }
    }
}
