/*
 * A BaseAdapter that shows a list of chat rooms as ChattingListItemView rows. Rows are reused
 * through the convert view, and each bind replaces the click and long-click listeners so they
 * refer to the room at the current position before the room data is bound with the open-chat flag.
 * Each created row is tracked by a weak reference, so recycleViews can release the rows still
 * alive without keeping them from garbage collection. setRooms only stores the list reference; as
 * with any BaseAdapter, the change shows after notifyDataSetChanged.
 */
package com.soldeno.lysn.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.tools.ChattingListItemView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends BaseAdapter {

    public interface RoomClickListener {
        void onRoomClick(View view, RoomInfo ri);

        void onRoomLongClick(RoomInfo ri);
    }


    /**
     * Gets one entry for each row view created in getView; entries are not removed here.
     */
    private List<WeakReference<View>> viewRefs = new ArrayList<>();

    private ArrayList<RoomInfo> rooms;

    private RoomClickListener roomClickListener;

    private boolean moimOpenChat = false;

    /**
     * The views are released one at a time, and an exception from one is logged so the loop still
     * reaches the rest.
     */
    public void recycleViews() {
        for (WeakReference<View> ref : viewRefs) {
            try {
                com.soldeno.lysn.tools.AppUtils.releaseView(ref.get());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public void setRooms(ArrayList<RoomInfo> rooms) {
        this.rooms = rooms;
    }

    public void setRoomClickListener(RoomClickListener roomClickListener) {
        this.roomClickListener = roomClickListener;
    }

    /**
     * Same as setMoimOpenChat; it takes effect for rows bound after the call.
     */
    public void setMoimMode(boolean openChat) { setMoimOpenChat(openChat); }

    public void setMoimOpenChat(boolean openChat) {
        moimOpenChat = openChat;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows before setRooms.
        return rooms != null ? rooms.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
        	view = new ChattingListItemView(viewGroup.getContext());
            viewRefs.add(new WeakReference<View>(view));
        }

        final ChattingListItemView chattingListItemView = (ChattingListItemView) view;



        // The room is held in a final local, so the listeners made for this bind refer to this
        // position even after the row is reused.
        final RoomInfo room = rooms.get(i);

        chattingListItemView.setOnClickContentViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (roomClickListener == null) {
                    return;
                }
                roomClickListener.onRoomClick(v, room);
            }
        });

        chattingListItemView.setOnLongClickContentViewListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (roomClickListener == null) {
                    // The long click always returns true, so it is consumed even when no listener
                    // is set.
                    return true;
                }
                roomClickListener.onRoomLongClick(room);
                return true;
            }
        });

        if(rooms != null && rooms.size() > i) {
            chattingListItemView.setMoimOpenChat(moimOpenChat);
            // Binds using the whole list and the position, after applying the open-chat flag to
            // the row.
            chattingListItemView.bindRoom(rooms, i, false, null);
        }
        return view;
    }


}
