/*
 * Shows a list of user ids as rows, each with a display name, a profile picture and a button that
 * reports that row's user id to the registered listener. The room id set through setRoomId goes to
 * both the name lookup and the image loader on every bind, so it should be set before rows are
 * bound.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.ArrayList;

public class BlockUserAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied. setItems does not notify the adapter, so the caller must
     * refresh the list after replacing it.
     */
    private ArrayList<String> items;
    private OnItemClickListener listener;
    private String roomId;

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list can be attached before setItems is called.
        return items == null ? 0 : items.size();
    }

    public void setItems(ArrayList<String> items) {
        this.items = items;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BlockUserViewHolder) holder).bind(items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_block_user_list, parent, false);
        return new BlockUserViewHolder(view);
    }

    public class BlockUserViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;
        TextView nameText;
        Button accessoryBtn;

        public BlockUserViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_block_user_item);
            nameText = itemView.findViewById(R.id.tv_name_block_user_item);
            accessoryBtn = itemView.findViewById(R.id.btn_accessory_block_user_item);
        }

        /**
         * Rebinding a recycled holder replaces the click listener, so the button always reports
         * the id of the row currently shown.
         */
        public void bind(String userId) {
            String viewName = ChatUtils.getDisplayName(itemView.getContext(), roomId, userId);
            nameText.setText(viewName);
            ProfileImageLoader.loadUserProfileImage(itemView.getContext(), roomId, userId, thumbnail);
            accessoryBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no listener registered, taps on the button are ignored.
                    if (listener == null) {
                        return;
                    }
                    listener.onItemClick(userId);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String userId);
    }
}
