/*
 * Shows the messages found in one room for a search word as a list, using the search word, room
 * and results handed to the three-argument constructor. Tapping a row opens the room at that
 * message and passes along the indices of every found message. The back button pops the fragment
 * off the back stack at most once, guarded by AppUtils.tryLockBusy and the closed flag, which
 * onDetach also sets. The title bar shows the room title from ChatRoomManager2 when a room was
 * given, and stays empty otherwise.
 */
package com.soldeno.lysn.fragments;

import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.tools.ChattingListItemView;

import java.util.ArrayList;

public class ChatSearchDetailFragment extends Fragment {
    ChatRoomManager2 chatManager = null;
    String searchWord = null;
    RoomInfo room = null;
    /**
     * Read by both the adapter and the item click handler; null is treated as an empty result set,
     * so the adapter reports 0 rows.
     */
    ArrayList<ChatMessage> results = null;

    SearchResultAdapter adapter;
    ListView listView;
    /**
     * Set once the back button has popped the fragment or the fragment is detached, so a second
     * back tap cannot pop another entry off the back stack.
     */
    boolean closed = false;

    /**
     * Leaves searchWord, room and results null, so the list has no rows and no title is set.
     */
    public ChatSearchDetailFragment() {
        ;
    }

    public class SearchResultAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (results == null) return 0;
            return results.size();
        }

        @Override
        public ChatMessage getItem(int i) {
            if (results == null) return null;
            return results.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so rows cannot be told apart by id; the click handler looks
            // rows up by position instead.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A new row view is built only when the list has none to recycle; recycled rows are
            // rebound below.
            if (view == null) {
                view = new ChattingListItemView(getActivity());
            }
            // The listener is set again on every bind, replacing the one from the row's previous
            // position.
            view.findViewById(R.id.rl_content).setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN: {
                            // On ACTION_DOWN the raw screen coordinates are tested against the
                            // content view's visible rectangle on screen. Inside it, the theme's
                            // selectable background is applied and false is returned so the list
                            // still gets the click. Outside it, the background is restored (gray
                            // if selected, none otherwise) and the touch is consumed.
                            int x = (int) motionEvent.getRawX();
                            int y = (int) motionEvent.getRawY();
                            final Rect rect = new Rect();
                            view.getGlobalVisibleRect(rect);
                            if (rect.contains(x, y)) {
                                TypedValue typedValue = new TypedValue();
                                requireContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
                                view.setBackgroundResource(typedValue.resourceId);
                                return false;
                            } else {
                                if (view.isSelected()) {
                                    view.setBackgroundColor(getResources().getColor(R.color.clr_gray_fa));
                                } else {
                                    view.setBackgroundResource(0);
                                }
                                return true;
                            }
                        }
                        // Moves, ups and every other action are left to the list's normal
                        // handling.
                        default: {
                            return false;
                        }
                    }
                }
            });
            ChatMessage item = getItem(i);
            ((ChattingListItemView) view).setMessageItem(item, searchWord, i);
            return view;
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dongwon_chatroom_search_detail, container, false);
        // Passing a null listener still makes the root view clickable, so taps on its empty areas
        // are consumed here and do not reach views beneath the fragment.
        view.setOnClickListener(null);
        View back = view.findViewById(R.id.view_dontalk_title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils.tryLockBusy returns false, the tap is ignored and the fragment
                // stays open.
                if (!AppUtils.tryLockBusy()) {
                    return;
                }
                if (closed) return;
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
                closed = true;
            }
        });
        View close = view.findViewById(R.id.view_dontalk_title_bar_close);
        // INVISIBLE rather than GONE, so the close button still takes up its space in the title
        // bar.
        close.setVisibility(View.INVISIBLE);
        chatManager = ChatRoomManager2.getOrCreate(getActivity());
        String title = null;
        // With no room the title stays null, and the title TextView then shows empty text.
        if (room != null) {
            title = chatManager.getRoomTitle(getActivity(), room);
        }

        ((TextView) view.findViewById(R.id.tv_dontalk_title_bar_text)).setText(title);

        listView = (ListView) view.findViewById(R.id.lv_dongwon_chatroom_search_detail);
        adapter = new SearchResultAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A tap arriving after detach is ignored, since opening a room needs the activity.
                if (isDetached()) return;
                ChatMessage chatMessage = adapter.getItem(i);
                // Collects the idx of every result in list order. If
                // BaseRoomListFragment.openRoomForSearch2 returns false, the open-chat alert is
                // shown for the room instead. This path needs room and results to be non-null,
                // which holds only when the three-argument constructor was used.
                ArrayList<Long> ids = new ArrayList<>();
                for (ChatMessage cm : results) {
                    ids.add(cm.getIdx());
                }
                if (!BaseRoomListFragment.openRoomForSearch2(getActivity(), room.getRoomIdx(), chatMessage.getIdx(), ids, searchWord)) {
                    ChatRoomManager2.showOpenChatAlert(getActivity(), room, null);
                }
            }
        });

        return view;
    }

    @Override
    public void onDetach() {
        // Marks the fragment closed so a back tap still queued after detach does nothing.
        closed = true;
        super.onDetach();
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it show up in the adapter.
     */
    public ChatSearchDetailFragment(String searchWord, RoomInfo room, ArrayList<ChatMessage> results) {
        this.searchWord = searchWord;
        this.room = room;
        this.results = results;
    }

}
