/*
 * Reruns the room search on every edit of the search text, on the IME search action, and once
 * chatManager.loadRoomInfo2 reports that loading has finished. Each run cancels the previous task.
 * A run copies the manager's room list and drops rooms that fail the availability checks or do not
 * match the uppercased query by title, or by jamo match when enabled. It then sorts the rest, and
 * the main thread swaps in the manager's current RoomInfo objects before giving them to the
 * adapter and switching between list, empty and no-result views. The detached flag and a null
 * roomAdapter, both set in onDetach, stop late callbacks from touching the list.
 * setSelectionLimits must be called before onCreateView, because the limits are copied into a new
 * adapter there.
 */
package com.soldeno.lysn.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contactsync.FriendSelectFragment;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Searchable room picker. Rooms are filtered and sorted on a background task, shown through
 * RoomSelectAdapter, and selection counts are reported through FriendSelectFragment.SelectionListener.
 */
public class RoomSearchFragment extends Fragment {

    private ListView roomList;
    private View searchLayout;
    private View noResultView;
    private TextView noResultText;
    private RoomSelectAdapter roomAdapter;
    /**
     * Receives selection count and limit events, and supplies through getSelected() the menu names
     * that isInputAllowed checks rooms against.
     */
    private FriendSelectFragment.SelectionListener searchCallback;
    private EditText searchInput;
    private View clearButton;


    /**
     * A value of -1 works as no minimum. A count of 1 already satisfies count >= -1, so any
     * nonzero selection reports onLimitReached.
     */
    private int minSelection = -1;
    /**
     * A value of -1 (or anything not above 0) leaves only the adapter's fixed cap of 10 rooms.
     */
    private int maxSelection = -1;
    /**
     * Checked from background and main-thread callbacks so that work started before onDetach does
     * not update the list.
     */
    private boolean detached = false;

    /**
     * Returns "" when the room has no idx or no last message time. Under the descending sort this
     * places such rooms after any room with a non-empty time.
     */
    public String getLastMessageTime(RoomInfo roomInfo) {
        String result = "";
        if (roomInfo == null || roomInfo.getRoomIdx() == null) return result;
        ChatMessage roomTalk = chatManager.getRoomTalk(roomInfo.getRoomIdx());
        if (roomTalk == null || roomTalk.getTime() == null) return result;
        return roomTalk.getTime();
    }

    /**
     * Returns "" once the fragment has no activity, so a search still running after detach matches
     * no room by title.
     */
    String getRoomTitle(RoomInfo room) {
        if (getActivity() == null) return "";
        return chatManager.getRoomTitle(getActivity(), room);
    }


    /**
     * Returns the adapter's live selection list, not a copy. It is null before onCreateView and
     * after onDetach.
     */
    public ArrayList<String> getSelectedRoomIdxs() {
        if (roomAdapter == null) {
            return null;
        }
        return roomAdapter.getSelectedRoomIdxs();
    }

    /**
     * Decides by the number of rooms listed, not by the selection: onCleared when the list has
     * rows, onReset when it is empty or has no adapter.
     */
    public void updateParentState() {
        if (searchCallback != null) {
            if (roomAdapter != null && roomAdapter.getCount() > 0) {
                searchCallback.onCleared();
            } else {
                searchCallback.onReset();
            }
        }
    }


    /**
     * Switches among three states. Rows present: the no-result view is hidden and the search bar
     * shown. No rows and an empty query: the search bar is hidden and the empty-room text is shown
     * on a gray background. No rows and a non-empty query: the search bar stays and the no-result
     * text is shown. Any exception, for example from getResources once the fragment has no
     * context, ends the refresh silently.
     */
    void updateListState() {
        try {
            roomAdapter.notifyDataSetChanged();

            // The white background is set first and replaced below only in the empty-query,
            // no-room case.
            roomList.setBackgroundResource(R.drawable.white_background);
            roomList.setCacheColorHint(getResources().getColor(R.color.clr_wh));

            roomList.invalidateViews();
            int count = roomAdapter != null ? roomAdapter.getCount() : 0;

            if (count <= 0) {
                noResultView.setVisibility(View.VISIBLE);

                if (searchInput.getText().length() == 0) {
                    searchLayout.setVisibility(View.GONE);
                    noResultText.setText(R.string.dontalk_chatroom_empty);
                    roomList.setBackgroundResource(R.drawable.clr_bg_gray_f5_shape);
                    roomList.setCacheColorHint(getResources().getColor(android.R.color.transparent));
                } else {
                    searchLayout.setVisibility(View.VISIBLE);
                    noResultText.setText(R.string.no_search_result);
                }
            } else {
                noResultView.setVisibility(View.INVISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    public void clearSelection() {
        if (roomAdapter != null) {
            roomAdapter.clearSelection();
        }
    }

    public void setSearchCallback(FriendSelectFragment.SelectionListener callback) {
        searchCallback = callback;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // With a retained instance the same object can be attached again after onDetach, so the
        // flag has to be cleared here.
        detached = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this object across activity re-creation, so onAttach, onCreateView and onDetach
        // can run several times for one instance.
        setRetainInstance(true);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dontalk_select_chatroom_fragment, container, false);
        // A null listener still makes the root clickable, so taps on its blank areas stop here.
        view.setOnClickListener(null);

        // Init search
        View listSearchBar = view.findViewById(R.id.ll_dontalk_liset_search_bar);
        searchLayout = listSearchBar.findViewById(R.id.ll_dontalk_list_search);
        noResultView = view.findViewById(R.id.dontalk_friends_list_noresult);
        noResultText = noResultView.findViewById(R.id.tv_dontalk_friends_list_noresult);
        searchInput = (EditText) listSearchBar.findViewById(R.id.et_dontalk_list_search);
        searchInput.setImeActionLabel("Search", 0);
        // IME_FLAG_NO_EXTRACT_UI keeps the keyboard from opening its full-screen edit box, so the
        // list stays visible while typing.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        searchInput.setHint(R.string.dontalk_chatting_list_search_hint);
        searchInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the EditText handle the touch normally after its cursor is
                // shown.
                searchInput.setCursorVisible(true);
                return false;
            }
        });
        chatManager = ChatRoomManager2.getOrCreate(getActivity());

        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Returning true for the search action consumes it; other actions are left to the
                // default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    searchRooms();
                    AppUtils.toggleSoftKeyboard(getActivity());
                    return true;
                }
                return false;
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches rerun the search on every edit; only the clear button's visibility
                // differs.
                if (searchInput.getText().length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                    searchRooms();
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                    searchRooms();
                }

            }
        });
        // Assigned after the watcher is added, which still works because the watcher first fires
        // on a later edit.
        clearButton = listSearchBar.findViewById(R.id.v_dontalk_list_search_delete);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (searchInput != null) {
                    // Emptying the text fires the watcher, which hides this button and reruns the
                    // search with no query.
                    searchInput.setText("");
                }
            }
        });

        chatManager.loadRoomInfo2(getActivity(), new ChatRoomManager2.ChatInitListener() {
            @Override
            public void onInitFinished(boolean success) {
                // Runs the search whether loading succeeded or not, unless the fragment has
                // already lost its activity.
                if (detached || getActivity() == null) return;
                searchRooms();
            }
        });

        roomList = (ListView) view.findViewById(R.id.lvRooms);
        noResultView.setVisibility(View.INVISIBLE);
        roomAdapter = new RoomSelectAdapter();
        // The limits are copied here, so later calls to setSelectionLimits do not reach this
        // adapter.
        roomAdapter.setSelectionLimits(minSelection, maxSelection);
        roomAdapter.setSelectionListener(new RoomSelectAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged(int count) {
                if (searchCallback != null) {
                    searchCallback.onCountChanged(count);
                    // Example with minSelection 2: a count of 1 gives onBelowLimit and a count of
                    // 2 gives onLimitReached. A count of 0 always gives onBelowLimit.
                    if (count > 0 && count >= minSelection) {
                        searchCallback.onLimitReached();
                    } else {
                        searchCallback.onBelowLimit();
                    }
                }
            }

            @Override
            public void onMaxReached() {
                // Called when a click would go past the adapter's fixed cap of 10 rooms.
                AppUtils.showToast(getActivity(), getString(R.string.dontalk_chtroom_select_max_message), 0);
            }
        });
        roomList.setAdapter(roomAdapter);
        roomList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Any touch on the list toggles the soft keyboard. Returning false keeps scrolling
                // and row clicks working.
                AppUtils.toggleSoftKeyboard(getActivity());
                return false;
            }
        });
        return view;
    }

    @Override
    public void onDetach() {
        // Dropping the adapter makes a search that finishes later skip setRooms.
        roomAdapter = null;
        detached = true;
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyParentCount();
    }

    public void setSelectionLimits(int minSelection, int maxSelection) {
        this.minSelection = minSelection;
        this.maxSelection = maxSelection;
    }

    public void notifyParentCount() {
        // Reports nothing while the selection is empty. It reads roomAdapter whenever a callback
        // is set, so it belongs between onCreateView and onDetach.
        if (searchCallback != null && roomAdapter.getSelectedCount() > 0) {
            searchCallback.onCountChanged(roomAdapter.getSelectedCount());
            if (roomAdapter.getSelectedCount() > 0 && roomAdapter.getSelectedCount() >= minSelection) {
                searchCallback.onLimitReached();
            } else {
                searchCallback.onBelowLimit();
            }
        }
    }

    /**
     * Holds the latest search so the next call can cancel it.
     */
    AsyncTask<Void, Void, ArrayList<RoomInfo>> searchTask = null;

    ChatRoomManager2 chatManager = null;

    @SuppressLint("StaticFieldLeak")
    public void searchRooms() {
        if (getActivity() == null) {
            return;
        }
        getActivity();
        if (searchTask != null) {
            // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so an older, slower
            // search cannot overwrite newer results.
            searchTask.cancel(true);
            searchTask = null;
        }

        searchTask = new AsyncTask<Void, Void, ArrayList<RoomInfo>>() {
            @Override
            protected ArrayList<RoomInfo> doInBackground(Void... voids) {
                // Returning null makes onPostExecute leave the current list as it is.
                if (detached || isCancelled()) return null;

                // Works on a shallow copy, so filtering and sorting do not reorder or walk the
                // manager's own list.
                ArrayList<RoomInfo> tmpRooms = (ArrayList<RoomInfo>) chatManager.getRoomList().clone();
                if (tmpRooms == null) return null;

                ArrayList<RoomInfo> filteredList = filterRooms(tmpRooms);

                // Favorites first, then by latest message time
                Collections.sort(filteredList, new Comparator<RoomInfo>() {
                    @Override
                    public int compare(RoomInfo a, RoomInfo b) {
                        // Example: if only a is a favorite, b.getRoomFavorite() is false and -1
                        // puts a first. If both have the same flag, b's time is compared with a's,
                        // so later time strings come first. A failure while reading times treats
                        // the pair as equal.
                        if (a.getRoomFavorite() == b.getRoomFavorite()) {
                            try {
                                String bTime = getLastMessageTime(b);
                                String aTime = getLastMessageTime(a);
                                return bTime.compareTo(aTime);
                            } catch (Exception e) {
                                return 0;
                            }
                        } else {
                            if (b.getRoomFavorite()) {
                                return 1;
                            } else {
                                return -1;
                            }
                        }
                    }
                });

                return filteredList;
            }

            // A room is offered only if other users are in it, and none of its users has idType 4
            // with idAttribute 1. Rooms flagged by isStarChatRoom or isTordaNexRoom are never
            // offered. Open chat rooms also need the current user not banned or stopped, status 0,
            // and manager rights if announcement-only. isInputAllowed must pass as well.
            private boolean isRoomAvailable(RoomInfo room) {
                ArrayList<String> userIdxList = room.getChatAvailableUseridxList(getActivity());
                boolean contain = ChatRoomActivity.containsOtherUser(userIdxList);
                if (!contain) return false;

                for (String userIdx : userIdxList) {
                    UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                    if (userInfo.getIdType() == 4 &&
                            userInfo.getIdAttribute() == 1) {
                        return false;
                    }
                }

                if (!room.isStarChatRoom() && !room.isTordaNexRoom()) {
                    if (room.isOpenChatRoom()) {
                        if (isBannedOrStopped(room)) {
                            return false;
                        }
                        if (room.getOpenChatInfo().getStatus() != 0) {
                            return false;
                        }
                        if (room.getOpenChatInfo().isAnnouncementOnly()) {
                            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                            if (!room.getOpenChatInfo().isManager(myUserIdx)) {
                                return false;
                            }
                        }
                    }
                } else {
                    return false;
                }

                if (!isInputAllowed(room)) return false;

                return true;
            }

            private boolean isBannedOrStopped(RoomInfo room) {
                // Rooms without open chat info never count as banned or stopped.
                if (room == null || room.getOpenChatInfo() == null) {
                    return false;
                }
                return room.getOpenChatInfo().isBannedUser(UserInfoManager.inst().getMyUserIdx()) ||
                        isStoppedForMe(room);
            }

            private boolean isStoppedForMe(RoomInfo room) {
                if (room == null) return false;

                // Reached from isBannedOrStopped only after it has confirmed open chat info
                // exists. An account status of 4 counts as stopped in every room; otherwise the
                // room's stopped list decides.
                if (room.getOpenChatInfo() != null && !room.isOpenChatRoom())
                    return false;

                UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
                if (myUserInfo.getStatus() == 4) {
                    return true;
                }
                if (room.getOpenChatInfo().isStoppedUser(myUserInfo.getUseridx())) {
                    return true;
                }
                return false;
            }

            // A room is excluded when it blocks any of the menus the caller wants to use
            private boolean isInputAllowed(RoomInfo room) {
                // An input type of 1 excludes the room before any menu check.
                if (room.getRoomInputType() == 1) return false;
                if (room.getBlockMenuList() != null && !room.getBlockMenuList().isEmpty()) {
                    if (searchCallback != null) {
                        // Each menu name the caller reports is looked up in the room's block list,
                        // and unknown names are ignored. "pungOpen" is checked against the entry
                        // "pung". Example: selected ["image"] with blocked ["image", "vote"]
                        // excludes the room, while selected ["file"] keeps it. Without a callback
                        // only the input type counts.
                        for (String s : searchCallback.getSelected()) {
                            switch (s) {
                                case "file":
                                    if (room.getBlockMenuList().contains("file")) {
                                        return false;
                                    }
                                    break;
                                case "image":
                                    if (room.getBlockMenuList().contains("image")) {
                                        return false;
                                    }
                                    break;
                                case "video":
                                    if (room.getBlockMenuList().contains("video")) {
                                        return false;
                                    }
                                    break;
                                case "audio":
                                    if (room.getBlockMenuList().contains("audio")) {
                                        return false;
                                    }
                                    break;
                                case "place":
                                    if (room.getBlockMenuList().contains("place")) {
                                        return false;
                                    }
                                    break;
                                case "contact":
                                    if (room.getBlockMenuList().contains("contact")) {
                                        return false;
                                    }
                                    break;
                                case "vote":
                                    if (room.getBlockMenuList().contains("vote")) {
                                        return false;
                                    }
                                    break;
                                case "pungOpen":
                                    if (room.getBlockMenuList().contains("pung")) {
                                        return false;
                                    }
                                    break;
                            }
                        }
                    }
                }
                return true;
            }

            private ArrayList<RoomInfo> filterRooms(ArrayList<RoomInfo> rooms) {
                ArrayList<RoomInfo> filteredRooms = new ArrayList<>();
                // Query and titles are both uppercased, so matching ignores case. Example: "team"
                // becomes "TEAM" and matches the title "Dev Team" as "DEV TEAM". An empty query
                // keeps every available room.
                String quary = searchInput.getText().toString().toUpperCase();
                for (RoomInfo room : rooms) {
                    if (!isRoomAvailable(room)) continue;
                    String title = getRoomTitle(room);
                    if (title != null) {
                        title = title.toUpperCase();
                    }
                    if (quary != null && quary.length() != 0) {
                        if (title != null && title.contains(quary)) {
                            filteredRooms.add(room);
                        } else if (AppUtils.jamoSearchEnabled && com.soldeno.lysn.tools.AppUtils.containsJamoMatch(quary, title)) {
                            filteredRooms.add(room);
                        }
                    } else {
                        filteredRooms.add(room);
                    }
                }

                return filteredRooms;
            }

            @Override
            protected void onPostExecute(ArrayList<RoomInfo> roomInfos) {
                if (detached) return;
                if (roomInfos != null && roomAdapter != null) {
                    ArrayList<RoomInfo> roomInfoList = new ArrayList<>();
                    for (RoomInfo r : roomInfos) {
                        RoomInfo roomInfo = chatManager.getRoomInfo(r.getRoomIdx());
                        if (roomInfo != null) {
                            roomInfoList.add(roomInfo);
                        }
                    }
                    roomAdapter.setRooms(roomInfoList);
                    updateListState();
                }
            }
        };
        // The thread pool lets a new search start while a cancelled one is still inside
        // doInBackground.
        searchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
