/*
 * Shows two event lists in one RecyclerView, one after the other: positions below
 * firstEvents.size() come from firstEvents and the rest from secondEvents, offset by that size.
 * Rows from firstEvents are bound with bindEvent, which wires both row and profile clicks, and
 * rows from secondEvents with bindAllDayEvent, which wires only the row click. Clicks report the
 * adapter position to OnEventClickListener, and referenceMillis is passed to each row's view when
 * it is bound.
 */
package com.soldeno.lysn.calendar.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.views.EventItemView;

import java.util.List;

public class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    long referenceMillis = 0;
    List<Event> firstEvents;
    List<Event> secondEvents;
    private OnEventClickListener listener;

    public EventListAdapter(List<Event> allDayEvents, List<Event> normalDayEvents) {
        firstEvents = allDayEvents;
        secondEvents = normalDayEvents;
    }

    @Override
    public int getItemCount() {
        // Both lists must be non-null here, unlike in getEvent. With 2 and 3 events the count is
        // 5.
        return firstEvents.size() + secondEvents.size();
    }

    public Event getEvent(int position) {
        // Returns null for null lists or out-of-range positions. With sizes 2 and 3, position 3
        // gives secondEvents.get(1) and position 5 gives null because 2 + 3 - 1 = 4 is below 5.
        if (firstEvents == null || secondEvents == null || firstEvents.size() + secondEvents.size() - 1 < position) return null;

        if (position < firstEvents.size()) {
            return firstEvents.get(position);
        }
        else {
            return secondEvents.get(position - firstEvents.size());
        }
    }

    /**
     * Replaces both lists without notifying; the caller must call a notify method for rows to
     * refresh.
     */
    public void setEvents(List<Event> allDayEvents, List<Event> normalDayEvents) {
        firstEvents = allDayEvents;
        secondEvents = normalDayEvents;
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        this.listener = listener;
    }

    /**
     * Read when a row is bound, so a change applies only to rows bound afterwards.
     */
    public void setReferenceMillis(long timeInMillis) {
        referenceMillis = timeInMillis;
    }

    public final class EventViewHolder extends RecyclerView.ViewHolder {
        EventItemView eventView;
        View profileView;

        public EventViewHolder(EventItemView v) {
            super(v);
            eventView = v;
            profileView = v.findViewById(R.id.ll_event_item_profile);
        }

        /**
         * The position is captured at bind time, and clicks report that value.
         */
        public void bindEvent(Event event, final int position) {
            eventView.setEvent(event, referenceMillis);
            eventView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
            profileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onProfileClick(position);
                    }
                }
            });
        }

        public void bindAllDayEvent(Event event, final int position) {
            eventView.setAllDayEvent(event, referenceMillis);
            eventView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onItemClick(position);
                    }
                }
            });
        }
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One view type serves both lists; the difference is only in how the holder is bound.
        EventItemView v = new EventItemView(parent.getContext());
        return new EventViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < firstEvents.size()) {
            Event event = firstEvents.get(position);
            ((EventViewHolder) holder).bindEvent(event, position);
        }
        else {
            // Offsets past the first list, e.g. position 4 with 2 first events reads
            // secondEvents.get(2).
            Event event = secondEvents.get(position - firstEvents.size());
            ((EventViewHolder) holder).bindAllDayEvent(event, position);
        }
    }

    /**
     * Both callbacks receive the adapter position, which getEvent maps back to an Event.
     */
    public interface OnEventClickListener {
        void onItemClick(int position);
        void onProfileClick(int position);
    }
}
