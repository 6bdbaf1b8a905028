/*
 * Shows the recommended open chats as a horizontal, scrollable row through an OpenChatListAdapter
 * that this view owns. The constructor sets a horizontal, non-reversed layout and puts the adapter
 * in compact mode before attaching it. setItems hands over a new list and redraws every row.
 * setListener forwards each tap to the caller's listener.
 */
package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.chatmanage.openchat.fragment.adapter.OpenChatListAdapter;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;

import java.util.List;

/** The recommended open chats of the open chat home, as one horizontal row of compact cells. */
public class RecommendOpenChattingListView extends RecyclerView {
    public interface OnItemClickListener {
        void onItemClick(OpenChatHomeItemInfo item);
    }

    private final OpenChatListAdapter adapter = new OpenChatListAdapter();

    public RecommendOpenChattingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, HORIZONTAL, false));
        adapter.setViewType(1);
        adapter.setCompact(true);
        setAdapter(adapter);
    }

    public void setItems(List<OpenChatHomeItemInfo> items) {
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    public void setListener(OnItemClickListener listener) {
        // The method reference binds the given listener at this call, so a later setListener call
        // replaces it by installing a new one.
        adapter.setListener(listener::onItemClick);
    }
}
