/*
 * Shows a list of open chat rooms in one of three looks chosen for the whole adapter: list rows,
 * grid cells or an empty-state layout. The setters store the items, search keywords, click
 * listener and compact flag. Each bind passes the room together with the listener, keywords and
 * compact flag to the OpenChatItemView, so these values are read at bind time.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.openchat.home.view.OpenChatGridItem;
import com.soldeno.lysn.chatmanage.openchat.home.view.OpenChatItemView;
import com.soldeno.lysn.chatmanage.openchat.home.view.OpenChatListItem;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;

import java.util.List;

public class OpenChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(OpenChatHomeItemInfo openChatHomeItemInfo);
    }

    public class ListItemHolder extends RecyclerView.ViewHolder {
        public ListItemHolder(@NonNull View itemView) {
            super(itemView);
        }

        public void bind(OpenChatHomeItemInfo item) {
            // The empty-state layout is not an OpenChatItemView, so any type other than 0 or 1 has
            // to return before the cast below.
            if (getItemViewType() != 0 && getItemViewType() != 1) {
                return;
            }

            if (item == null) {
                return;
            }

            OpenChatItemView view = (OpenChatItemView) itemView;
            view.setListener(listener);
            view.bind(item, keywords, compact);
        }
    }

    /**
     * Applies to every position: 0 gives list rows, 1 grid cells, and any other value the
     * empty-state layout.
     */
    private int viewType = 0;
    private List<OpenChatHomeItemInfo> items;
    /**
     * Passed to each row's bind together with the compact flag; null until setKeywords is called.
     */
    private List<String> keywords = null;
    private OnItemClickListener listener;
    private boolean compact = false;

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }

        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type = viewType;
        if (items == null) {
        }

        return type;
    }

    /**
     * No refresh happens here; the caller must notify the adapter so rows are created again with
     * the new type.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void setItems(List<OpenChatHomeItemInfo> items) {
        this.items = items;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setCompact(boolean compact) {
        this.compact = compact;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder always returns a ListItemHolder, so the cast below holds; null or
        // empty items leave the row unbound.
        if (items == null) {
            return;
        }

        if (items.size() == 0) {
            return;
        }

        ((ListItemHolder) holder).bind(items.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;

        if (viewType == 0) {
            // List rows are built in code rather than inflated, so they need explicit params to
            // span the parent's width and wrap their content height.
            view = new OpenChatListItem(parent.getContext());
            view.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        } else if (viewType == 1) {
            view = new OpenChatGridItem(parent.getContext());
        } else {
            int emptyItemLayout = R.layout.item_open_chatting_empty;
            // Inflating with the parent but without attaching gives the empty view layout params
            // from the parent while leaving attachment to RecyclerView.
            view = LayoutInflater.from(parent.getContext()).inflate(emptyItemLayout, parent, false);
        }

        return new ListItemHolder(view);
    }
}
