/*
 * Forwards a list of existing talks to one-to-one rooms of friends picked in a
 * FriendSelectFragment. onCreate reads the talks, sets up the title bar and the fragment, and adds
 * a hidden progress bar. The confirm button opens a dialog whose OK goes to
 * ConfirmSendClickListener. sendToFriends gets one room per friend, collects the room ids in
 * targetRoomIds, then hands a queue of SendItem to SendQueueListener. sendQueue drains
 * pendingSends, sending a fresh copy of each talk to its room, and onSent closes the screen with
 * RESULT_OK.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contactsync.FriendSelectFragment;
import com.soldeno.lysn.data.model.api.RequestPostChatRooms;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Forwards the talks given in the "talkInfo" extra (ArrayList of ChatMessage) to the one-to-one
 * rooms of the friends picked here. The talks keep their server content, so they are sent as
 * they are, one copy per room.
 */
public class PostSendFriendSelectActivity extends BaseActivity {
    /**
     * Gets the ids of the picked friends; showFriendSelector passes its sendAll flag through as
     * immediate.
     */
    interface FriendSelectListener {
        void onFriendsSelected(ArrayList<String> items, boolean immediate);
    }

    /**
     * Gets the queue that buildQueue made, holding the talks in their original order.
     */
    interface QueueReadyListener {
        void onQueueReady(Queue<SendItem> queue);
    }

    /**
     * One talk to forward.
     */
    static class SendItem {
        final ChatMessage message;

        SendItem(ChatMessage message) {
            this.message = message;
        }

        /**
         * A fresh copy for one target room.
         */
        ChatMessage toChatMessage() {
            // Each call builds a new message from the held talk, so one SendItem can feed any
            // number of rooms.
            ChatMessage chat = new ChatMessage(message);
            // The server index is reset to 0 and a new ckey is made per call, so no two rooms get
            // the same ckey, and the sender becomes the current user, whoever wrote the original.
            chat.setIdx(0);
            chat.setCkey(ChatRoomManager2.createCkey());
            chat.setSender(UserInfoManager.inst().getMyUserIdx());
            return chat;
        }
    }

    /**
     * One talk waiting to go to one room.
     */
    class PendingSend {
        final String roomId;
        final SendItem item;

        PendingSend(String roomId, SendItem item) {
            this.roomId = roomId;
            this.item = item;
        }
    }

    /**
     * A room picked before this screen opened; 0 while none is.
     */
    long presetRoomIdx;
    // The room the forwarded talks come from.
    String roomId;
    /**
     * Set in finish before the activity closes, so that room callbacks arriving later do not show
     * a failure toast.
     */
    boolean isFinishing;
    View progressView;
    /**
     * Rooms that sendToFriends reached; cleared at the start of each call and filled as the room
     * requests answer.
     */
    final ArrayList<String> targetRoomIds = new ArrayList<>();
    /**
     * Talk and room pairs that sendQueue takes out in first-in, first-out order.
     */
    final Queue<PendingSend> pendingSends = new LinkedList<>();
    private ArrayList<ChatMessage> talks;
    private FriendSelectFragment fragment;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        // A null or empty talkInfo ends the screen at once with the cannot-share toast, so later
        // code can rely on at least one talk.
        talks = (ArrayList<ChatMessage>) getIntent().getSerializableExtra("talkInfo");
        if (talks == null || talks.isEmpty()) {
            AppUtils.showToast(this, getString(R.string.cannot_share), Toast.LENGTH_SHORT);
            finish();
            return;
        }
        // The source room is taken from the first talk only.
        roomId = talks.get(0).getRoomIdx();

        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.share);
        findViewById(R.id.root_title_confirm).setOnClickListener(v -> confirmSend());

        FrameLayout body = findViewById(R.id.root_screen_body);
        // After recreation the fragment already in root_screen_body is reused, so the picks
        // survive; only a first start adds a new one.
        fragment = (FriendSelectFragment) getSupportFragmentManager().findFragmentById(R.id.root_screen_body);
        if (fragment == null) {
            fragment = new FriendSelectFragment();
            fragment.setArguments(new Bundle());
            getSupportFragmentManager().beginTransaction().add(R.id.root_screen_body, fragment).commit();
        }
        // The progress bar sits centered above the fragment in the same body and stays hidden
        // until a send starts.
        progressView = new ProgressBar(this);
        progressView.setVisibility(View.GONE);
        body.addView(progressView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void finish() {
        // The flag is set before super.finish so that it holds for anything that runs after this
        // point.
        isFinishing = true;
        super.finish();
    }

    private void confirmSend() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setVerticalButtons(new ArrayList<>(Arrays.asList(
                new DialogItem(getString(R.string.ok), null, false, new ConfirmSendClickListener(this, dialog, this, talks)),
                new DialogItem(getString(R.string.cancel), null, false, v -> dialog.dismiss()))));
        // The title counts the ids selected when the dialog opens; with 3 friends picked it is
        // formatted with 3.
        dialog.setHeaderTitle(getString(R.string.send_to_friends_confirm, fragment.getSelectedIds().size()));
        dialog.show();
    }

    /**
     * The friends picked on this screen go to the listener; list is what will be sent.
     */
    void showFriendSelector(Context context, ArrayList list, boolean sendAll, FriendSelectListener listener) {
        // context and list are not read; the listener gets a separate list of the fragment's
        // current selection.
        listener.onFriendsSelected(new ArrayList<>(fragment.getSelectedIds()), sendAll);
    }

    void sendToFriend(String friendIdx, boolean immediate) {
        // immediate is not read; the single friend goes through the same path as a group.
        sendToFriends(new ArrayList<>(Arrays.asList(friendIdx)));
    }

    /**
     * Each friend's one-to-one room is looked up on the server (made when missing), then every
     * talk goes to every room.
     */
    void sendToFriends(ArrayList<String> friends) {
        progressView.setVisibility(View.VISIBLE);
        targetRoomIds.clear();
        // The counter is a one-element array so the lambda can decrement it. With 3 friends the
        // answers bring it to 2, 1 and then 0, and only the third answer continues, whatever each
        // one returned.
        final int[] left = {friends.size()};
        for (String friend : friends) {
            // The friend and the current user are the two members of the one-to-one room.
            ArrayList<String> members = new ArrayList<>(Arrays.asList(friend, UserInfoManager.inst().getMyUserIdx()));
            ChatRepository.Companion.getInstance().createChatRoom(new RequestPostChatRooms(members),
                    (room, created, newRoom) -> {
                        // Only answers with created set and a room add a target; any other answer
                        // only counts down.
                        if (created && room != null) {
                            targetRoomIds.add(room.getRoomIdx());
                        }
                        if (--left[0] > 0) return;
                        // If no friend's room came back, the failure toast is shown; otherwise
                        // every talk is queued for the rooms gathered.
                        if (targetRoomIds.isEmpty()) {
                            handleSendFailure(this);
                        } else {
                            buildQueue(new SendQueueListener(this, this));
                        }
                    });
        }
    }

    void sendToRoom(Context context, ArrayList list, RoomInfo room, long roomIdx, boolean sendAll) {
        String target = String.valueOf(roomIdx);
        // A given room is used as it is; otherwise the index, as a string, is looked up in
        // ChatRoomManager2, and a miss ends in the failure toast.
        RoomInfo targetRoom = room != null ? room : ChatRoomManager2.getOrCreate(context).getRoomInfo(target);
        if (targetRoom == null) {
            handleSendFailure(context);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        buildQueue(new SendQueueCallback(this, context, target, targetRoom, sendAll));
    }

    private void buildQueue(QueueReadyListener listener) {
        Queue<SendItem> queue = new LinkedList<>();
        // Null talks are skipped, so a list of only nulls yields an empty queue.
        for (ChatMessage talk : talks) {
            if (talk != null) queue.offer(new SendItem(talk));
        }
        listener.onQueueReady(queue);
    }

    /**
     * The item is ready to go when it still holds its talk; its content is already on the server.
     */
    void sendItem(Context context, SendItem item, AppUtils.ResultCallback callback) {
        // Reports success only when the item and its talk are both present.
        callback.onResult(item != null && item.message != null);
    }

    void prepareQueue(Context context, AppUtils.ResultCallback callback) {
        // Always reports success.
        callback.onResult(true);
    }

    /**
     * Sends every pending talk to its room, then closes the screen.
     */
    void sendQueue(Context context) {
        ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(context);
        PendingSend pending;
        // Polling empties the queue. Each copy gets the pending room as its roomIdx before it is
        // sent to that room.
        while ((pending = pendingSends.poll()) != null) {
            ChatMessage chat = pending.item.toChatMessage();
            chat.setRoomIdx(pending.roomId);
            manager.sendPostMessage2(context, pending.roomId, chat);
        }
        // onSent runs even when the queue was empty.
        onSent(context);
    }

    void sendMessages(Context context, RoomInfo room, ArrayList<ChatMessage> chats, boolean sendAll) {
        ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(context);
        for (ChatMessage chat : chats) {
            // These talks go out as they are, to the room's own index, without the copying that
            // sendQueue does.
            manager.sendPostMessage2(context, room.getRoomIdx(), chat);
        }
        onSent(context);
    }

    private void onSent(Context context) {
        progressView.setVisibility(View.GONE);
        // RESULT_OK tells the caller that the forwarding finished.
        setResult(RESULT_OK);
        finish();
    }

    void handleSendFailure(Context context) {
        // After finish, no toast is shown and the progress bar is left as it is.
        if (isFinishing) return;
        progressView.setVisibility(View.GONE);
        AppUtils.showToast(context, getString(R.string.cannot_share), Toast.LENGTH_SHORT);
    }

    /**
     * The users the share reached, for the toast the caller shows; null when it reached none.
     */
    String buildResultMessage(List<String> sent, List<String> pending, List<String> failed) {
        // Only sent is read; ["a", "b"] gives "a, b", and an empty or null list gives null.
        if (sent == null || sent.isEmpty()) return null;
        return TextUtils.join(", ", sent);
    }
}
