/*
 * Lists open chat rooms, one row per RoomInfo. Each row shows the room name, the current user's
 * display name and photo inside that room, and a room type label. onBindViewHolder passes the room
 * at each position to RoomViewHolder.bind, which fills the row and wires a click that forwards the
 * same RoomInfo to OnRoomClickListener. setRooms and setListener only store references, so the
 * caller refreshes the list after changing rooms.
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
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class OpenChatRoomListAdapter extends RecyclerView.Adapter<OpenChatRoomListAdapter.RoomViewHolder> {


    public interface OnRoomClickListener {
        void onRoomClick(RoomInfo info);
    }

    /**
     * Held by reference; a null list yields zero rows.
     */
    private ArrayList<RoomInfo> rooms;
    private OnRoomClickListener listener;


    @Override
    public int getItemCount() {
        if(rooms == null) {
            return 0;
        }
        return rooms.size();
    }

    public void setRooms(ArrayList<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public void setListener(OnRoomClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RoomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_open_chatting_home_setting, parent, false);
        return new RoomViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RoomViewHolder holder, int position) {

        RoomInfo info = rooms.get(position);
        holder.bind(info);
    }

    public class RoomViewHolder extends RecyclerView.ViewHolder{

        TextView titleView;
        ImageView thumbnail;
        TextView nicknameView;
        TextView typeView;

        public RoomViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_chatting_name_open_chatting_setting_item);
            thumbnail = itemView.findViewById(R.id.iv_thumbnail_open_chatting_setting_item);
            nicknameView = itemView.findViewById(R.id.tv_nickname_open_chatting_setting_item);
            typeView = itemView.findViewById(R.id.tv_chatting_type_open_chatting_setting_item);
        }

        /**
         * Room types 9 and 11 share the individual label, and types 10 and 12 share the group
         * label. Any other type sets an empty label, which also clears text left by a recycled
         * row.
         */
        private void bindType(RoomInfo info) {

            int type = info.getRoomType();

            String typeString = "";
            if(type == 9) {
                typeString = itemView.getContext().getString(R.string.open_chatting_type_individual);
            }else if(type == 10) {
                typeString = itemView.getContext().getString(R.string.open_chatting_type_group);
            }else if(type == 11) {
                typeString = itemView.getContext().getString(R.string.open_chatting_type_individual);
            }else if(type == 12) {
                typeString = itemView.getContext().getString(R.string.open_chatting_type_group);
            }

            typeView.setText(typeString);
        }

        /**
         * Shows the current user's own name and profile image as set for this room, not an image
         * of the room.
         */
        private void bindMemberInfo(RoomInfo info) {
            if(info.getOpenChatInfo() == null) {
                return;
            }

            String name = ChatUtils.getDisplayName(itemView.getContext(), info.getRoomIdx(), UserInfoManager.inst().getMyUserIdx());
            nicknameView.setText(name);
            ProfileImageLoader.loadUserProfileImage(itemView.getContext(), info.getRoomIdx(), UserInfoManager.inst().getMyUserIdx(), thumbnail);

        }

        /**
         * A null room clears the row's views and click listener, then returns.
         */
        public void bind(RoomInfo info) {
            // Clearing every view and the click listener keeps a reused row from showing or
            // opening the room it held before.
            if(info == null) {
                titleView.setText("");
                nicknameView.setText("");
                typeView.setText("");
                thumbnail.setImageDrawable(null);
                itemView.setOnClickListener(null);
                return;
            }
            // A non-null room must carry OpenChatInfo here, since the room name is read without a
            // check before bindMemberInfo makes its own.
            String roomName = info.getOpenChatInfo().getRoomName();
            titleView.setText(roomName);

            bindMemberInfo(info);
            bindType(info);

            // The listener field is read when the click happens, so a listener set after binding
            // still gets clicks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(listener == null) {
                        return;
                    }
                    listener.onRoomClick(info);
                }
            });
        }
    }
}
