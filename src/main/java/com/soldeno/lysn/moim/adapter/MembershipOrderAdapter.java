/*
 * Keeps its own list of MembershipCardInfo and builds each row in code: a name filling the width
 * and a handle at the end. Touching the handle hands the ViewHolder to the listener's onDragStart;
 * the drag helper wired through ItemMoveCallback.DragListener then calls onItemMove as rows pass
 * each other and onDragFinished at the end, which forwards to onOrderChanged. The caller reads the
 * resulting order from getItems.
 */
package com.soldeno.lysn.moim.adapter;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.tools.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Membership cards in their display order. A row shows the card name and a handle; pressing the
 * handle starts a drag, and a drag that moved rows reports the new order once it ends.
 */
public class MembershipOrderAdapter extends RecyclerView.Adapter<MembershipOrderAdapter.CardHolder>
        implements ItemMoveCallback.DragListener {
    /**
     * Set through setListener; every call site checks for null, so with no listener the rows still
     * work and only the callbacks are skipped.
     */
    public interface OrderListener {
        void onCardClick(MembershipCardInfo info);
        void onOrderChanged();
        void onDragStart(RecyclerView.ViewHolder viewHolder);
    }

    private final List<MembershipCardInfo> items = new ArrayList<>();
    private OrderListener listener;

    public void setListener(OrderListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given cards into the adapter's own list, so later changes to the passed list
     * don't show; null empties the list.
     */
    public void setItems(List<MembershipCardInfo> cards) {
        items.clear();
        if (cards != null) items.addAll(cards);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so it reflects the order after drags and any
     * change to it changes the rows.
     */
    public List<MembershipCardInfo> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CardHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout row = new LinearLayout(parent.getContext());
        // 16 dp on every side, converted to pixels for the current screen.
        int padding = AppUtils.dpToPx(parent.getContext(), 16);
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView name = new TextView(parent.getContext());
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView handle = new TextView(parent.getContext());
        handle.setText("\u2261");
        handle.setTextSize(22);
        row.addView(handle);
        return new CardHolder(row, name, handle);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull CardHolder holder, int position) {
        MembershipCardInfo info = items.get(position);
        holder.name.setText(info.getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onCardClick(info);
        });
        // Returns false so the touch is not consumed; only ACTION_DOWN starts the drag, with no
        // long press needed.
        holder.handle.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
                listener.onDragStart(holder);
            }
            return false;
        });
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Any position outside 0..size-1 returns false and leaves the list unchanged.
        if (fromPosition < 0 || toPosition < 0 || fromPosition >= items.size() || toPosition >= items.size()) {
            return false;
        }
        // Exchanges the two entries: with [A, B, C], a move from 0 to 1 gives [B, A, C]. For a
        // step to a neighbour this equals a move, and notifyItemMoved lets the RecyclerView
        // animate it without rebinding.
        Collections.swap(items, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onDragFinished() {
        if (listener != null) listener.onOrderChanged();
    }

    static class CardHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final View handle;

        CardHolder(View itemView, TextView name, View handle) {
            super(itemView);
            this.name = name;
            this.handle = handle;
        }
    }
}
