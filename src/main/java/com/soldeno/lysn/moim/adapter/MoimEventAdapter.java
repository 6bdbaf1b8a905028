/*
 * Shows a month-grouped list of calendar events in a RecyclerView, with a loading row before and
 * after the items. Row 0 is a top loading row, rows 1 to items.size() take their view type from
 * EventItem.type (HEADER_ITEM for month headers, EVENT_ITEM for events), and the last row is a
 * bottom loading row, so five items give seven rows. Headers and events both format their
 * timestamp as year and month, and they highlight rows in the current month of the server time
 * from AppPreferences. Select mode hides the arrow and shows a check mark, driven by membership in
 * the events list. The setters only store flags and do not notify the adapter.
 */
package com.soldeno.lysn.moim.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.view.MoimEventView;
import com.soldeno.lysn.moim.postdetail.viewholder.FooterViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MoimEventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type constants; HEADER_ITEM and EVENT_ITEM are also the values stored in
     * EventItem.type.
     */
    public static final int TOP_LOADING_ITEM = 0;
    public static final int HEADER_ITEM = 1;
    public static final int EVENT_ITEM = 2;
    public static final int BOTTOM_LOADING_ITEM = 3;

    boolean selectMode;
    /**
     * items and events are held by reference, so changes the caller makes show once it notifies
     * the adapter.
     */
    List<EventItem> items;
    List<CalendarInfo> events;
    OnEventClickListener eventListener;
    /**
     * Year.month pattern: two timestamps in the same calendar month give equal strings, and that
     * is how rows are compared with the current month.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM");
    /**
     * Number of loading rows around items; getItemCount adds both.
     */
    public int headerCount = 1;
    public int footerCount = 1;
    private boolean loadingMore = false;
    private boolean loadingDone = false;
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public View containerView;
        public View dividerView;
        public TextView dateView;
        public View emptyView;
        public HeaderViewHolder(View itemView) {
            super(itemView);
            containerView = itemView.findViewById(R.id.ll_moim_event_item_header);
            dividerView = itemView.findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
            dateView = itemView.findViewById(R.id.tv_moim_event_header_date);
            emptyView = itemView.findViewById(R.id.tv_moim_event_empty);
        }
    }
    public static class MoimEventViewHolder extends RecyclerView.ViewHolder {
        public MoimEventView eventView;
        public MoimEventViewHolder(View itemView) {
            super(itemView);
            eventView = (MoimEventView) itemView;
        }
    }
    /**
     * One entry of items, either a month header or an event. Event rows also need calendarInfo,
     * because bindEventItem skips rows where it is null.
     */
    public static class EventItem {
        public CalendarInfo calendarInfo;
        public int type;
        public long timestamp;

        public EventItem(int type, long timestamp) {
            this.type = type;
            this.timestamp = timestamp;
        }
    }
    public MoimEventAdapter(List<EventItem> items, List<CalendarInfo> events) {
        this.items = items;
        this.events = events;
    }
    private void bindEventItem(MoimEventViewHolder holder, int position) {
        // items are offset by the leading loading row
        int adjustPos = position - headerCount;
        if (items.get(adjustPos) == null) {
            return;
        }
        CalendarInfo calendarInfo = items.get(adjustPos).calendarInfo;
        if (calendarInfo == null) {
            return;
        }
        // The listener receives the adapter position, which counts the leading loading row, not
        // the index into items. Clicks are dropped while AppUtils reports no network.
        holder.eventView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isNetworkAvailable()){
                    return;
                }
                if (eventListener != null) {
                    eventListener.onEventClick(position, calendarInfo);
                }
            }
        });
        holder.eventView.setData(calendarInfo);
        holder.eventView.setWriterInfo(calendarInfo);
        // In select mode the arrow is hidden and the check mark below is shown instead.
        holder.eventView.arrowView.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        String format = dateFormat.format(new Date(items.get(adjustPos).timestamp));
        String today = dateFormat.format(new Date(AppPreferences.getServerTimeMillis()));

        // The arrow uses the on drawable in select mode or when the event's month equals the
        // server's current month, and the off drawable otherwise.
        if( selectMode || format == null || format.equals(today)){
            holder.eventView.arrowView.setBackgroundResource(R.drawable.tm_ic_arrow_on);
        } else {
            holder.eventView.arrowView.setBackgroundResource(R.drawable.tm_ic_arrow_off);
        }
        holder.eventView.checkView.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        if (selectMode) {
            // Checked state is whether events contains this calendarInfo, decided by
            // CalendarInfo's equals.
            holder.eventView.checkView.setSelected(events.contains(calendarInfo));
        }
        // A divider is drawn only when the next item is another event, so the last event before a
        // header or before the end of the list has none.
        boolean v = adjustPos + 1 < items.size() && items.get(adjustPos + 1) != null && items.get(adjustPos + 1).type == EVENT_ITEM;
        holder.eventView.dividerView.setVisibility(v ? View.VISIBLE : View.GONE);
    }
    /**
     * The bottom loading row passes loadingDone to setProgressVisible, and the top one
     * (bindLoadingMore) passes loadingMore.
     */
    private void bindLoadingDone(FooterViewHolder holder) {
        holder.setProgressVisible(loadingDone);
    }
    private void bindLoadingMore(FooterViewHolder holder) {
        holder.setProgressVisible(loadingMore);
    }
    private void bindHeader(HeaderViewHolder holder, int position) {
        int adjustPos = position - headerCount;
        if (items.get(adjustPos) == null) {
            return;
        }
        // The first header sits at the top and needs no divider above it.
        if (adjustPos == 0) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        // Reset because holders are recycled; it is set again below only for the current month.
        holder.containerView.setSelected(false);
        String format = dateFormat.format(new Date(items.get(adjustPos).timestamp));
        String today = dateFormat.format(new Date(AppPreferences.getServerTimeMillis()));

        // A month header with no events after it shows the empty view
        boolean v = adjustPos == items.size() - 1 || (adjustPos + 1 < items.size() && items.get(adjustPos + 1) != null && items.get(adjustPos + 1).type == HEADER_ITEM);
        if (format != null) {
                holder.dateView.setText(format);
                if (format.equals(today)) {
                    holder.containerView.setSelected(true);
                }
        }
        // For example, with items [header, event, header], the first header is followed by an
        // event and hides the empty view, while the last header is at items.size() - 1 and shows
        // it.
        holder.emptyView.setVisibility(v ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return headerCount + items.size() + footerCount;
    }
    @Override
    public int getItemViewType(int position) {
        // The mapping assumes one leading row: position 0 is the top loading row, positions 1 to
        // items.size() read items.get(position - 1), and any later position is the bottom loading
        // row.
        if (position==0) {
            return TOP_LOADING_ITEM;
        } else {
            if (position <= items.size()) {
                return items.get(position - 1).type;
            } else {
                return BOTTOM_LOADING_ITEM;
            }
        }
    }
    public boolean isSelectMode() {
        return selectMode;
    }
    /**
     * The flag setters only store the value; the caller must notify the adapter before bound rows
     * change.
     */
    public void setLoadingDone(boolean loadingDone) {
        this.loadingDone = loadingDone;
    }
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }
    public void setOnEventClickListener(OnEventClickListener listener) {
        eventListener = listener;
    }
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast relies on onCreateViewHolder having built the matching holder for that view
        // type.
        if (getItemViewType(position) == HEADER_ITEM) {
            bindHeader((HeaderViewHolder) holder, position);
        } else if (getItemViewType(position) == EVENT_ITEM) {
            bindEventItem((MoimEventViewHolder) holder, position);
        } else if (getItemViewType(position) == TOP_LOADING_ITEM) {
            bindLoadingMore((FooterViewHolder) holder);
        } else if (getItemViewType(position) == BOTTOM_LOADING_ITEM) {
            bindLoadingDone((FooterViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEADER_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_moim_event_item_header_layout, parent, false);
            HeaderViewHolder viewHolder = new HeaderViewHolder(view);
            return viewHolder;
        } else if (viewType == EVENT_ITEM) {
            // Event rows are built in code rather than inflated, so the layout params are set here
            // to fill the width.
            MoimEventView eventView = new MoimEventView(parent.getContext());
            eventView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            eventView.arrowView.setVisibility(View.VISIBLE);
            return new MoimEventViewHolder(eventView);
        } else {
            // Both loading row types share this layout. The progress container is forced visible
            // here, and bind then sets progress visibility from the loading flags.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.moim_footer_progressbar_layout, parent, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
            view.findViewById(R.id.ll_moim_footer_progressbar).setVisibility(View.VISIBLE);
            return new FooterViewHolder(view);
        }
    }
    public interface OnEventClickListener {
        void onEventClick(int position, CalendarInfo calendarInfo);
    }
}
