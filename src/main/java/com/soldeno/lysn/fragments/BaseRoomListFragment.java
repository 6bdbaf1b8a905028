/*
 * Base fragment for a list of chat rooms. It reads rooms from ChatRoomManager2, sorts favorites
 * first and then by latest message time, newest first, and shows them through a RoomListAdapter on
 * a LockableListView. reloadRooms sorts synchronously, while loadRooms sorts on a worker thread
 * and applies the result in onPostExecute. Both reset this.rooms to an empty list and pass the
 * sorted list to onRoomsChanged, which subclasses override to fill this.rooms. The static helpers
 * close any open ChatRoomActivity and start a new one, refusing when isOpenChatActive reports the
 * room.
 */
package com.soldeno.lysn.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.tools.LockableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class BaseRoomListFragment extends Fragment {
    public static String TAG = "BaseChattingFragment";

    /**
     * The list the adapter displays. The Integer tag on each row view indexes into it, which is
     * how onRoomClicked finds the room.
     */
    protected ArrayList<RoomInfo> rooms = null;

    protected ChatRoomManager2 roomManager = null;

    protected View emptyView;
    protected View emptyDivider;
    protected TextView emptyText;
    protected TextView emptyButton;
    protected LockableListView roomListView;
    protected RoomListAdapter adapter;
    protected boolean destroyed = false;

    /**
     * At most one load is in flight; loadRooms cancels the previous task before starting another.
     */
    AsyncTask<Void, Void, ArrayList<RoomInfo>> loadTask = null;

    public BaseRoomListFragment() {
        // A retained instance keeps rooms and loadTask across activity recreation, and
        // onCreate/onDestroy are not called for that recreation, only the view callbacks.
        setRetainInstance(true);
    };

    public static void closeCurrentRoom(Context context) {
        if (ChatRoomManager2.getOrCreate(context).chatActivity != null) {
            ChatRoomManager2.getOrCreate(context).chatActivity.finish();
            ChatRoomManager2.getOrCreate(context).chatActivity.setActive(false);
        }
    }

    /**
     * Returns false without starting anything when the room is an active open chat, leaving the
     * caller to react. A negative currentIdx, e.g. -1, leaves out the search_current extra.
     */
    public static boolean openRoomForSearch2(Context context, String roomidx,
                                             long currentIdx, ArrayList<Long> resultIdxs,
                                             String keyword) {
        RoomInfo item = ChatRoomManager2.getOrCreate(context).getRoomInfo(roomidx);
        if (ChatRoomManager2.isOpenChatActive(item))
            return false;

        closeCurrentRoom(context);

        Logger.logInfo(TAG, "openRoomForSearch(), start ChatRoomActivity !!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("roomidx", roomidx);
        intent.putExtra("mayLockScreen", false);
        if (currentIdx >= 0)
            intent.putExtra("search_current", currentIdx);
        if (resultIdxs != null)
            intent.putExtra("search_Result", resultIdxs);
        if (keyword != null)
            intent.putExtra("search_keyword", keyword);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * friendIdx is used directly as the room idx. liveID is passed only when non-empty, and unlike
     * the other openers no mayLockScreen extra is set.
     */
    public static boolean openRoomByIdWithLiveId(Context context, String friendIdx, String liveID) {
        if (friendIdx == null)
            return false;

        RoomInfo item = ChatRoomManager2.getOrCreate(context).getRoomInfo(friendIdx);
        boolean result = ChatRoomManager2.isOpenChatActive(item);
        if (result)
            return false;

        closeCurrentRoom(context);

        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("roomidx", friendIdx);
        if (liveID != null && !liveID.isEmpty())
            intent.putExtra("liveID", liveID);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    public static boolean openRoom(Context context, RoomInfo item, ArrayList<ChatMessage> sendingContentsInfo) {
        return openRoomWithOptions(context, item, sendingContentsInfo, false);
    }

    /**
     * item must be non-null, since getRoomIdx is called on it. The createdTempororyRoom extra is
     * added only when isTemporaryRoom is true.
     */
    public static boolean openRoomWithOptions(Context context, RoomInfo item, ArrayList<ChatMessage> sendingContentsInfo, boolean isTemporaryRoom) {
        boolean result = ChatRoomManager2.isOpenChatActive(item);
        if (result)
            return false;

        closeCurrentRoom(context);

        Logger.logInfo(TAG, "openRoomWithRoomInfo(), start ChatRoomActivity !!!!!!!!!!!!!!!!!!!!!!!!!!!!");
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("roomidx", item.getRoomIdx());
        intent.putExtra("mayLockScreen", false);
        if(sendingContentsInfo != null)
            intent.putExtra("sendingContentsInfo", sendingContentsInfo);
        if (isTemporaryRoom)
            intent.putExtra("createdTempororyRoom", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
        return true;
    }

    /**
     * Sorting compares these values as plain strings, so ordering is chronological only if the
     * time format orders lexicographically.
     */
    public String getLastMessageTime(RoomInfo roomInfo) {
        String roomIdx = roomInfo.getRoomIdx();
        ChatMessage lastMessage = roomManager.getRoomTalk(roomIdx);

        // 메시지가 없으면 빈 String 값을 리턴해서 최신 날짜 순 정렬에서 가장 뒤로 가게 함
        if(lastMessage == null || lastMessage.getTime() == null)
            return "";

        return lastMessage.getTime();
    }

    protected ArrayList<RoomInfo> sortedRooms() {
        ArrayList<RoomInfo> rooms = new ArrayList<>();
        ArrayList<RoomInfo> allRooms = (ArrayList)this.roomManager.getRoomList().clone();
        if(allRooms == null)
            return rooms;

        rooms.addAll(allRooms);
        // Rooms with different favorite flags put the favorite first. Rooms with equal flags
        // compare rhs time to lhs time, so the larger string comes first: a favorite with an old
        // message still precedes a non-favorite with the newest one. A thrown exception counts as
        // a tie, and the stable sort then keeps getRoomList order.
        Collections.sort(rooms, new Comparator<RoomInfo>() {
            @Override
            public int compare(RoomInfo lhs, RoomInfo rhs) {
                boolean lhsFavorite = lhs.getRoomFavorite();
                boolean rhsFavorite = rhs.getRoomFavorite();

                if (lhsFavorite == rhsFavorite) {
                    try {
                        return getLastMessageTime(rhs).compareTo(getLastMessageTime(lhs));
                    } catch (Exception e) {
                        return 0;
                    }
                } else if (rhsFavorite)
                    return 1;

                return -1;
            }
        });
        return rooms;
    }

    protected void setupAdapter() {
        this.adapter = new RoomListAdapter();
        this.adapter.setRoomClickListener(new RoomListAdapter.RoomClickListener() {
            @Override
            public void onRoomClick(View v, RoomInfo item) {
                if (isDetached())
                    return;

                onRoomClicked(v, item);
            }

            @Override
            public void onRoomLongClick(RoomInfo item) {
                onRoomSelected(item);
            }
        });
        this.roomListView.setAdapter(this.adapter);
    }

    protected void findRoomListView(View v) {
        this.roomListView = (LockableListView)v.findViewById(R.id.lvRooms);
        this.roomListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * Exceptions are swallowed; for example, getResources throws once the fragment is no longer
     * attached. The empty view is shown exactly when rooms is empty.
     */
    protected void refreshList() {
        try {
            this.adapter.notifyDataSetChanged();
            this.roomListView.setBackgroundResource(R.drawable.white_background);
            this.roomListView.setCacheColorHint(getResources().getColor(R.color.clr_wh));
            this.roomListView.invalidateViews();
            if(this.rooms.size() <= 0)
                showEmptyView(true);
            else
                showEmptyView(false);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Result path of loadRooms; null rooms are ignored. this.rooms is emptied before
     * onRoomsChanged, so without an override the adapter receives an empty list and the empty view
     * appears.
     */
    protected void applyRooms(ArrayList<RoomInfo> rooms) {
        if (this.destroyed)
            return;

        if (getActivity() == null || rooms == null)
            return;

        this.rooms = new ArrayList<>();

        onRoomsChanged(rooms);

        if(this.adapter != null) {
            this.adapter.setRooms(this.rooms);
            refreshList();
        }
        AppUtils.sendBroadcastAction(getActivity(), AppUtils.ACTION_MAIN_FRAGMENT_SET_CHATTING_BUTTON);
    }

    /**
     * Receives the freshly sorted rooms; overrides copy or filter them into this.rooms.
     */
    protected void onRoomsChanged(ArrayList<RoomInfo> rooms) {
    }

    protected void onRoomClicked(View v, RoomInfo item) {
        if (isDetached() || getActivity() == null)
            return;

        // Returns without opening a room when AppUtils.tryLockBusy(500) returns false.
        if (!AppUtils.tryLockBusy(500))
            return;

        // The room comes from the row's tag index, not from item. A tag of 3 with only 3 rooms is
        // out of range and returns.
        Integer idx = (Integer)v.getTag();

        if (idx == null)
            return;
        if (this.rooms.size() <= idx)
            return;

        RoomInfo roomInfo = this.rooms.get(idx);
        AppUtils.prepareForRoomOpen(getActivity());
        if (!openRoom(getActivity(), roomInfo, null))
            ChatRoomManager2.showOpenChatAlert(getContext(), roomInfo, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.destroyed = false;
        // Needed by getLastMessageTime, sortedRooms and loadRooms, so those must not run before
        // onCreate.
        this.roomManager = ChatRoomManager2.getOrCreate(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chatting_view, container, false);

        // The layout must contain these ids; the divider, text and button are only looked up here,
        // for subclasses to use.
        emptyView = view.findViewById(R.id.dontalk_friends_list_noresult);
        emptyDivider = emptyView.findViewById(R.id.noresult_divider);
        emptyText = (TextView)emptyView.findViewById(R.id.tv_dontalk_friends_list_noresult);
        emptyButton = (TextView)emptyView.findViewById(R.id.tv_dontalk_friends_list_button);
        emptyView.setVisibility(View.GONE);

        onSetupViews();
        onBindViews(view);

        // Starts the async load early; onPostExecute runs on the main thread after this method
        // returns, so the adapter below already exists when it arrives.
        this.loadRooms();

        this.findRoomListView(view);
        setupAdapter();

        // Fills the list synchronously so it is not empty while the async load runs.
        reloadRooms();
        return view;
    }

    protected void onSetupViews() {

    }

    protected void onBindViews(View v) {

    }

    @Override
    public void onDestroy() {
        // Set before anything else so that a pending onPostExecute or posted scroll sees it and
        // does nothing.
        this.destroyed = true;

        super.onDestroy();
        if (this.adapter != null)
            this.adapter.recycleViews();

        View view = this.getView();
        if (view != null)
            com.soldeno.lysn.tools.AppUtils.releaseView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        this.loadRooms();
    }

    public void scrollToUnread() {
        if (this.roomListView != null) {
            int index = findFirstUnreadIndex();
            // The index is computed now and applied later on the view's queue. The negative
            // half-dp offset scrolls the row slightly above the top edge.
            this.roomListView.post(new Runnable() {
                @Override
                public void run() {
                    if (destroyed || getActivity() == null)
                        return;

                    roomListView.smoothScrollToPositionFromTop(index, -AppUtils.dpToPx(getActivity(), 0.5f));
                }
            });
        }
    }

    /**
     * Position of the first room in display order with unread messages; e.g. unread counts [0, 0,
     * 2, 5] give 2. Returns 0 when there is none or rooms is null.
     */
    private int findFirstUnreadIndex() {
        if (this.rooms != null) {
            for (int i = 0; i < this.rooms.size(); i++) {
                RoomInfo roomInfo = this.rooms.get(i);
                if (roomInfo.getUnReadCount() > 0)
                    return i;
            }
        }
        return 0;
    }

    protected void onRoomSelected(RoomInfo item) {
        if(getActivity() == null || item == null)
            return;

        ((MainMenuActivity)getActivity()).openChatRoomInfo(item);
    }

    protected void showEmptyView(boolean showEmptyView) {
        if(showEmptyView == true) {
            emptyView.setVisibility(View.VISIBLE);
            // When the empty view is hidden the hint is not restored here; refreshList sets it
            // before calling this.
            roomListView.setCacheColorHint(getResources().getColor(android.R.color.transparent));
        }
        else
            emptyView.setVisibility(View.GONE);
    }

    public void loadRooms() {
        if(destroyed || getActivity() == null)
            return;

        // cancel(true) interrupts the old worker, and a cancelled task gets onCancelled instead of
        // onPostExecute, so stale results are not applied.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
            this.loadTask = null;
        }
        this.loadTask = new AsyncTask<Void, Void, ArrayList<RoomInfo>>() {
            @Override
            protected ArrayList<RoomInfo> doInBackground(Void... params) {
                if (destroyed || isCancelled())
                    return null;

                ArrayList<RoomInfo> list = new ArrayList<>();
                // Runs on a pool thread, so the room list and getLastMessageTime are read off the
                // main thread.
                ArrayList<RoomInfo> items = (ArrayList)roomManager.getRoomList().clone();
                if (items == null)
                    return null;

                list.addAll(items);
                Collections.sort(list, new Comparator<RoomInfo>() {
                    @Override
                    public int compare(RoomInfo lhs, RoomInfo rhs) {
                        // Same ordering as sortedRooms, except that null entries sort first.
                        if (lhs == null && rhs == null)
                            return 0;
                        if (lhs == null)
                            return -1;
                        if (rhs == null)
                            return 1;

                        boolean lhsFavorite = lhs.getRoomFavorite();
                        boolean rhsFavorite = rhs.getRoomFavorite();

                        if (lhsFavorite == rhsFavorite) {
                            try {
                                return getLastMessageTime(rhs).compareTo(getLastMessageTime(lhs));
                            } catch (Exception e) {
                                return 0;
                            }
                        } else if (rhsFavorite)
                            return 1;

                        return -1;
                    }
                });

                return list;
            }

            @Override
            protected void onPostExecute(ArrayList<RoomInfo> rooms) {
                if (destroyed || getActivity() == null)
                    return;

                applyRooms(rooms);
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
            }
        };
        this.loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Runs on the calling thread and does not cancel loadTask, so a load still running can later
     * overwrite this result.
     */
    public void reloadRooms() {
        if (getActivity() == null)
            return;
        if (this.destroyed)
            return;

        this.rooms = new ArrayList<>();

        this.onRoomsChanged(this.sortedRooms());

        if(this.adapter != null) {
            this.adapter.setRooms(this.rooms);
            refreshList();
        }
        AppUtils.sendBroadcastAction(getActivity(), AppUtils.ACTION_MAIN_FRAGMENT_SET_CHATTING_BUTTON);
        Logger.logVerbose("d", "mRooms.size() " + this.rooms.size());
    }
}
