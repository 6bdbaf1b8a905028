/*
 * Lists room members so one can be picked, with a radio-style accessory on each row. A tap on a
 * row replaces the single selection and redraws all rows. It then calls the listener's
 * onSelectionChanged, followed by onItemClick with that user's id. The row for the current user,
 * as reported by UserInfoManager, hides and disables its accessory. The selection lives in
 * selectedIds and survives setItems, and callers read it back through getSelectedId or
 * getSelectedCount.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class ManagerListAdapter extends RecyclerView.Adapter {
    private ArrayList<String> items;
    private String roomId;

    private OnManagerActionListener listener;

    /**
     * Holds at most one id, because selectSingle clears it before adding. It starts empty and is
     * never reassigned.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();

    /**
     * notifyDataSetChanged rebinds every row, so the previously selected radio is cleared and the
     * new one is set. It returns true in every case, so the caller's onSelectionChanged always
     * fires.
     */
    private boolean selectSingle(String userId) {
        selectedIds.clear();
        selectedIds.add(userId);
        notifyDataSetChanged();

        return true;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public String getSelectedId() {
        if (selectedIds == null || selectedIds.size() == 0) {
            return null;
        }
        // Returns the only selected id, or null before any row has been tapped.
        return selectedIds.get(0);
    }

    public int getSelectedCount() {
        // This is 0 before the first tap and 1 afterwards.
        return selectedIds.size();
    }

    public void setItems(ArrayList<String> items) {
        // Stored by reference without notifying the adapter. An id already in the selection stays
        // selected even if it is not in the new list.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ManagerViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_manager_list, parent, false);
        return new ManagerViewHolder(view);
    }

    public void setListener(OnManagerActionListener listener) {
        this.listener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public class ManagerViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        View icon;
        View accessory;

        public ManagerViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_manager_item);
            nameText = itemView.findViewById(R.id.tv_name_manager_item);
            icon = itemView.findViewById(R.id.v_icon_manager_item);
            accessory = itemView.findViewById(R.id.v_accessory_manager_item);
            // bind drives this drawable through setSelected, based on selectedIds.
            accessory.setBackgroundResource(R.drawable.tm_ic_radio_selector);
            accessory.setEnabled(true);
        }

        public void bind(String userId) {
            ProfileImageLoader.loadUserProfileImage(itemView.getContext(), roomId, userId, thumbnail);
            // nameText
            String viewName = ChatUtils.getDisplayName(itemView.getContext(), roomId, userId);
            nameText.setText(viewName);
            // accessory
            if (UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(userId)) {
                accessory.setVisibility(View.GONE);
                accessory.setEnabled(false);
                accessory.setSelected(false);
            } else {
                accessory.setVisibility(View.VISIBLE);
                accessory.setEnabled(true);
                accessory.setSelected(selectedIds.contains(userId));
            }

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener == null) {
                        return;
                    }
                    if (selectSingle(userId)) {
                        listener.onSelectionChanged();
                    }

                    listener.onItemClick(userId);
                }
            });
        }
    }

    public interface OnManagerActionListener {
        void onItemClick(String userId);

        void onSelectionChanged();
    }
}
