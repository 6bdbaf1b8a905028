/*
 * Shows a list of user idx strings as RecyclerView rows. Each row has a display name, a profile
 * image, an admin badge when the room's open chat info marks that user as a sub manager, and an
 * accessory view that reports the row's idx to a click listener when tapped. The owner sets the
 * idx list, the room idx and the listener. bind looks up room info for roomIdx every time, so
 * roomIdx must be set before rows are bound. The list is kept by reference and not copied, so the
 * owner's later edits appear after a notify call.
 */
package com.soldeno.lysn.chatmanage.openchat2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class SubManagerAdapter extends RecyclerView.Adapter {

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setSubManagerIds is
        // called.
        return subManagerIds == null ? 0 : subManagerIds.size();
    }

    /**
     * This is the owner's own list object, not a copy. Whoever changes it must also call a notify
     * method so the rows are redrawn.
     */
    private ArrayList<String> subManagerIds;

    public void setSubManagerIds(ArrayList<String> idList) {
        this.subManagerIds = idList;
    }

    public interface OnSubManagerClickListener {
        void onSubManagerClick(String idx);
    }

    private OnSubManagerClickListener listener;

    public void setClickListener(OnSubManagerClickListener listener) {
        this.listener = listener;
    }

    private String roomIdx;

    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SubManagerViewHolder viewHolder = (SubManagerViewHolder) holder;
        // The cast holds because onCreateViewHolder only ever creates SubManagerViewHolder.
        viewHolder.bind(subManagerIds.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches each row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_manager_list, parent, false);
        return new SubManagerViewHolder(view);
    }

    public class SubManagerViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        View adminIcon;
        TextView nameText;
        View accessoryView;

        public SubManagerViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_manager_item);
            adminIcon = itemView.findViewById(R.id.v_icon_manager_item);
            nameText = itemView.findViewById(R.id.tv_name_manager_item);
            accessoryView = itemView.findViewById(R.id.v_accessory_manager_item);
            // The accessory is shown on every row, so every row can be tapped through it.
            accessoryView.setVisibility(View.VISIBLE);
        }

        public void bind(String userIdx) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            // user info may not be loaded yet; fall back to the requested idx
            String loadName = ChatUtils.getDisplayName(
                    itemView.getContext(),
                    roomIdx,
                    userInfo != null ? userInfo.useridx() : userIdx
            );
            nameText.setText(loadName);
            ProfileImageLoader.loadProfileImage(itemView.getContext(), userIdx, thumbnail);
            // roomInfo is used without a null check, so roomIdx must name a room that
            // ChatRoomManager2 can return.
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(itemView.getContext()).getRoomInfo(roomIdx);
            OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
            // Both branches set visibility because holders are recycled. A row that showed the
            // badge for one user must hide it when it is rebound to another user.
            if (openChatInfo != null && openChatInfo.isSubManager(userIdx)) {
                adminIcon.setVisibility(View.VISIBLE);
                adminIcon.setBackgroundResource(R.drawable.ic_admin_sec);
            } else {
                adminIcon.setVisibility(View.GONE);
            }
            // A new listener is set on each bind, so it captures this row's userIdx and replaces
            // the one left by the row's earlier use.
            accessoryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are ignored until a listener is set.
                    if (listener == null) return;
                    listener.onSubManagerClick(userIdx);
                }
            });
        }
    }
}
