/*
 * Backs the room picker list. Each row is a ChattingListItemView in item mode 1, bound to one
 * room, with a checkbox drawable showing whether that room's idx is in selectedRoomIdxs. A row
 * click toggles the idx, reports the new count through SelectionListener and redraws. Selection is
 * kept by room idx rather than position, and setRooms does not clear it, so it stays with the room
 * across new filtered or reordered lists.
 */
package com.soldeno.lysn.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.tools.ChattingListItemView;

import java.util.ArrayList;

public class RoomSelectAdapter extends BaseAdapter {

    private int minSelection = -1;
    /**
     * Values not above 0 leave only the fixed cap of 10 rooms.
     */
    private int maxSelection = -1;

    private ArrayList<RoomInfo> rooms = null;
    /**
     * Room idxs in the order they were picked. The list is created once and only cleared, never
     * replaced.
     */
    private ArrayList<String> selectedRoomIdxs = new ArrayList<>();

    boolean isSelected(String roomIdx) {
        int i = selectedRoomIdxs.indexOf(roomIdx);

        if (i >= 0 && i < selectedRoomIdxs.size()) return true;
        return false;
    }

    @Override
    public int getCount() {
        if (rooms != null) {
            return rooms.size();
        } else {
            return 0;
        }
    }

    public interface SelectionListener {
        void onSelectionChanged(int count);
        void onMaxReached();
    }
    private SelectionListener selectionListener;

    @Override
    public Object getItem(int i) {
        // Rows are not reached through getItem; the click listener reads the room by the position
        // stored in the view's tag.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Item mode is set only when the view is created; recycled views keep it.
            view = new ChattingListItemView(viewGroup.getContext());
            ((ChattingListItemView) view).setItemMode(1);
        }
        if (rooms != null && rooms.size() > i) {
            // The tag carries the row's current position so the shared listener class can find its
            // room.
            view.setOnClickListener(new RoomCheckClickListener());
            ((ChattingListItemView) view).bindRoom(rooms, i, false, null);
            view.setTag(i);

            View selectView = view.findViewById(R.id.v_dontalk_chatting_row_item_select);
            if (isSelected(rooms.get(i).getRoomIdx())) {
                selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_on);
            } else {
                selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off);
            }
        }
        return view;
    }

    public class RoomCheckClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (rooms != null && rooms.size() > 0 && view.getTag() != null && rooms.size() != 0) {
                RoomInfo roomInfo = rooms.get((Integer)view.getTag());
                if (roomInfo == null) {
                    return;
                }
                String roomIdx = roomInfo.getRoomIdx();
                if(isSelected(roomIdx)){
                    selectedRoomIdxs.remove(roomIdx);
                } else {
                    // The fixed cap of 10 is checked first and reports onMaxReached. maxSelection
                    // is checked next and refuses silently. Example: with maxSelection 3 and three
                    // rooms chosen, a fourth click does nothing. With maxSelection 20, the 11th
                    // click still hits the cap of 10.
                    if (selectedRoomIdxs.size() >= 10) {
                        if (selectionListener != null) {
                            selectionListener.onMaxReached();
                        }
                        return;
                    }
                    if (maxSelection > 0 && selectedRoomIdxs.size() >= maxSelection) return;
                    selectedRoomIdxs.add(roomIdx);
                }
                // Removals are reported as well, with the reduced count.
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectedRoomIdxs.size());
                }
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Returns the live list, so callers see later changes and any edit they make changes the
     * selection.
     */
    public ArrayList<String> getSelectedRoomIdxs() {
        return selectedRoomIdxs;
    }

    public int getSelectedCount() {
        if(selectedRoomIdxs == null) {
            return 0;
        }
        return selectedRoomIdxs.size();
    }

    public void clearSelection() {
        // An already empty selection causes no redraw and no callback.
        if(selectedRoomIdxs.size() > 0) {
            selectedRoomIdxs.clear();
            notifyDataSetChanged();
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(0);
            }
        }
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setRooms(ArrayList<RoomInfo> rooms) {
        // Does not redraw by itself; the caller must call notifyDataSetChanged, as updateListState
        // does.
        this.rooms = rooms;
    }

    public void setSelectionLimits(int minSelection, int maxSelection) {
        this.minSelection = minSelection;
        this.maxSelection = maxSelection;
    }
}
