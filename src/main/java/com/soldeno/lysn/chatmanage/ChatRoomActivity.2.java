package com.soldeno.lysn.chatmanage;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkProvider;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.chatlist.WhisperTargetAdapter;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryStore;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.tordanex.view.SubscriptionDateCoachMarkView;
import com.soldeno.lysn.tordanex.view.SubscriptionDateView;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.live.replay.ReplayPrepareHelperImpl;
import com.soldeno.lysn.tools.DateUtil;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    public ChatListAdapter2 chatListAdapter;

    public ChatRoomViewModel viewModel;

    RelativeLayout roomTopLayout;

    ChatRoomBackgroundItem background = null;
    ChatRoomBackgroundItem previewBackgroundItem = null;

    TordaNexAnniversaryView anniversaryView = null;

    View loadingView;
    LinearLayout receiverListContainer;
    private ArrayList<String> pendingUserIdxList;
    ChatRoomManager2 chatHelper = null;
    ArrayList<ChatSelectionState> bottomItems = new ArrayList<>();
    private ChatListAdapter2 chatAdapter;
    ChatUtils.ChatRoomBackgroundTask backgroundTask = null;
    ReplayActionHandler layoutHolder;


    private void observeViewModel() {
        // All four observers are bound to this activity's lifecycle and stop when it is destroyed.
        viewModel.getTalkLiveData().observe(this, this::refreshMessage);
        viewModel.getStateLiveData().observe(this, this::onMessagesLoaded);
        viewModel.getUnreadCountLiveData().observe(this, this::applyTextSize);
        viewModel.getLastIdxLiveData().observe(this, this::onLastIdxChanged);
    }

    /**
     * Shows the whisper receiver bar only when at least 3 items are selected and the list is
     * non-empty. userIdxList is the same list kept in pendingUserIdxList, so removals made here
     * change that list too.
     */
    private void updateWhisperReceivers(ArrayList<String> userIdxList) {
        WhisperReceiverViews views = roomViews.getWhisperReceiverViews();
        if (views == null) {
            return;
        }
        if (viewModel.getSelectedItems() == null || viewModel.getSelectedItems().size() < 3) {
            views.getRootLayout().setVisibility(View.GONE);
            return;
        }
        if (userIdxList == null || userIdxList.size() == 0) {
            views.getRootLayout().setVisibility(View.GONE);
            return;
        }
        views.getRootLayout().setVisibility(View.VISIBLE);

        // The receiver list layout is inflated into the root only once. Later calls reuse it
        // through views.initViews().
        if (views.getRootLayout().getChildCount() <= 0) {
            View view = getLayoutInflater().inflate(R.layout.chatting_room_whisper_receiver_list, null);
            views.getRootLayout().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.initViews();
        }

        LinearLayout beforeLayout = null;
        // Landscape uses a 40dp bar showing the landscape container. Portrait uses a 74dp bar
        // showing the portrait container.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            views.getRootLayout().getLayoutParams().height = AppUtils.dpToPx(this, 40.0f);
            if (views.getPortraitContainer() != null) {
                views.getPortraitContainer().setVisibility(View.GONE);
            }
            if (views.getLandscapeContainer() != null) {
                views.getLandscapeContainer().setVisibility(View.VISIBLE);
            }
            beforeLayout = views.getLandscapeContainer();
        } else {
            views.getRootLayout().getLayoutParams().height = AppUtils.dpToPx(this, 74.0f);
            if (views.getLandscapeContainer() != null) {
                views.getLandscapeContainer().setVisibility(View.GONE);
            }
            if (views.getPortraitContainer() != null) {
                views.getPortraitContainer().setVisibility(View.VISIBLE);
            }
            beforeLayout = views.getPortraitContainer();
        }

        // The receiver container is inflated once per activity. It is added to whichever
        // orientation container is active at that first call.
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.chatting_room_whisper_receiver_list_container_view, null);
            receiverListContainer = loadingView.findViewById(R.id.receiver_container);
            if (beforeLayout != null) {
                beforeLayout.addView(loadingView);
            }
        }
        if (views.getCountView() != null) {
            views.getCountView().setText(String.valueOf(userIdxList.size()));
        }
        if (views.getFixButton() != null) {
            // The listener is replaced on every call. A tag of null or false counts as unpinned,
            // so a click pins the bar and stores the state under "whisperFix".
            views.getFixButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDestroyed()) {
                        return;
                    }
                    boolean fix = views.getFixButton().getTag() == null || views.getFixButton().getTag().equals(false);
                    views.getFixButton().setTag(fix);
                    views.getFixButton().setSelected(fix);
                    SharedPreferences pref = getSharedPreferences("bubbleplaym", MODE_PRIVATE);
                    pref.edit().putBoolean("whisperFix", fix).apply();
                }
            });
            // The stored pin state is restored on every refresh, so it carries across rooms and
            // launches.
            boolean fix = getSharedPreferences("bubbleplaym", MODE_PRIVATE).getBoolean("whisperFix", false);
            views.getFixButton().setTag(fix);
            views.getFixButton().setSelected(fix);
        }
        // Adds or removes child views until the count matches the list. Extra views are removed
        // from the front, and new views are added at the end.
        int t = receiverListContainer.getChildCount();
        if (t > userIdxList.size()) {
            // view 삭제
            for (int i = 0; i < t - userIdxList.size(); i++) {
                receiverListContainer.removeViewAt(0);
            }
        } else if (t < userIdxList.size()) {
            // view 추가
            for (int i = 0; i < userIdxList.size() - t; i++) {
                View view = getLayoutInflater().inflate(R.layout.chatting_room_receiver, null);
                receiverListContainer.addView(view);
            }
        }
        int m = AppUtils.dpToPx(getApplicationContext(), 4.0f);
        for (int i = 0; i < userIdxList.size(); i++) {

            String receiverIdx = userIdxList.get(i);
            View receiverItem = receiverListContainer.getChildAt(i);

            // A child whose tag already equals this receiver is left alone. Only reused or new
            // views are rebound.
            if (receiverIdx.equals(receiverItem.getTag())) {
                continue;
            }
            // 이미 있는 수신자는 건너 뛰기
            receiverItem.setClickable(true);
            receiverItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String userIdx = (String) v.getTag();
                    // The click removes the receiver from the shared list and from the bar. It
                    // hides the bar when the list becomes empty.
                    userIdxList.remove(userIdx);
                    receiverListContainer.removeView(v);
                    if (userIdxList.size() == 0) {
                        views.getRootLayout().setVisibility(View.GONE);
                    } else {
                        views.getCountView().setText(String.valueOf(userIdxList.size()));
                    }
                    RoomOverlayHolder overlayHolder = roomViews.getOverlayHolder();
                    if (overlayHolder == null) {
                        return;
                    }
                    // Keeps the open whisper target picker in step by clearing this user's
                    // selection there too.
                    if (overlayHolder.getWhisperTargetLayout().getVisibility() == View.VISIBLE) {
                        ListAdapter adapter = overlayHolder.getWhisperTargetListView().getAdapter();
                        if (adapter != null && adapter instanceof WhisperTargetAdapter) {
                            WhisperTargetAdapter whisperAdapter = (WhisperTargetAdapter) adapter;
                            whisperAdapter.toggleSelection(userIdx);
                            whisperAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            receiverItem.setTag(receiverIdx);
            TextView userName = receiverItem.findViewById(R.id.user_name);
            userName.setText(ChatUtils.getDisplayName(this, getRoomIdx(), receiverIdx));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first item gets no left margin and the last no right margin, so edge gaps are 0
            // and inner gaps are 2 × 4dp.
            if (i == 0) {
                lp.leftMargin = 0;
                lp.rightMargin = m;
            } else if (i == userIdxList.size() - 1) {
                lp.leftMargin = m;
                lp.rightMargin = 0;
            } else {
                lp.leftMargin = m;
                lp.rightMargin = m;
            }
            receiverItem.setLayoutParams(lp);
        }
    }

    private void openLiveReplay(ChatMessage chatMsg) {
        if (chatMsg != null && chatMsg.getLiveInfo() != null && !chatMsg.getLiveInfo().isLive()) {
            if (!AppUtils.isNetworkConnected(this)) {
                AppUtils.showNetworkError(this);
                return;
            }
            if (layoutHolder == null) {
                layoutHolder = new ReplayPrepareHelperImpl();
            }
            String replayArtistName = "";
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().getOpenChatInfo() != null) {
                replayArtistName = ChatUtils.getDisplayName(this, chatMsg.getRoomIdx(), chatMsg.getSender());
            }
            layoutHolder.handleAction(this, roomViews.getContentLayout(), chatMsg.getLiveInfo(), false, replayArtistName);
        }
    }

    private void refreshBackground() {
        try {
            String roomIdx = getRoomIdx();
            SharedPreferences pref = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            // The background source is this room's own when a saved room background or a
            // "<roomIdx>_room_backgroundImage" preference exists. Otherwise it is "def".
            String backgroundImageKey = String.format("%s_room_backgroundImage", roomIdx);
            ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(this);
            String nextIdx = "def";
            if (manager.hasRoomBackground(this, roomIdx) || pref.contains(backgroundImageKey)) {
                nextIdx = roomIdx;
            }
            applyBackground(nextIdx);

            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }

            refreshThemeViews();
            if (chatListAdapter != null) {
                chatListAdapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
        }

    }

    private ChatRoomBackgroundItem getBackgroundItem() {
        return background;
    }

    private ChatRoomBackgroundItem getPreviewBackgroundItem() {
        return previewBackgroundItem;
    }

    private void applyBackgroundBitmap(Bitmap bitmap, String backgroundKey) {
        // A null bitmap sets the default background at once and starts no load task.
        if (bitmap == null) {
            background = ChatRoomBackgroundCache.getDefaultItem();
            return;
        }
        // Cancels any earlier load so a slower older bitmap cannot replace a newer one.
        if (backgroundTask != null) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new ChatUtils.ChatRoomBackgroundTask(new ChatUtils.OnBackgroundLoadedListener() {
            @Override
            public void onBackgroundLoaded(ChatRoomBackgroundItem item) {
                // The load completes asynchronously, so results arriving after destruction are
                // dropped before touching views or preferences.
                if (isDestroyed()) {
                    return;
                }
                background = item;
                AppPreferences.getInstance().setRoomBackgroundItem(ChatRoomActivity.this, backgroundKey, background);
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
        backgroundTask.execute(bitmap);
    }


    /**
     * The first call copies userList as it is. Later calls add only ids not already pending.
     */
    private void addWhisperReceivers(ArrayList<String> userList) {

        if (pendingUserIdxList == null) {
            pendingUserIdxList = new ArrayList<>();
            pendingUserIdxList.addAll(userList);
        } else {

            for (String userIdx : userList) {
                if (!pendingUserIdxList.contains(userIdx))
                    pendingUserIdxList.add(userIdx);
            }
        }
        updateWhisperReceivers(pendingUserIdxList);
    }

    final void hideWhisperReceiverList() {
        WhisperReceiverViews views = roomViews.getWhisperReceiverViews();
        if (views == null) {
            return;
        }
        if (views.getRootLayout().getChildCount() <= 0) return;
        // A pinned bar (fix tag true) is never hidden or cleared here.
        if ((views.getFixButton() != null && views.getFixButton().getTag() != null && views.getFixButton().getTag().equals(true))) return;

        if (pendingUserIdxList != null)
            pendingUserIdxList.clear();
        receiverListContainer.removeAllViews();
        views.getRootLayout().setVisibility(View.GONE);
    }

    private void showDiskFullDialog() {
        // The disk-full flag is cleared after the dialog, so one flag produces one dialog.
        if (TalkProvider.isDiskFull(getRoomIdx())) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setHeaderTitle(getString(R.string.popup_msg_disk_full_title));
            dialog.setTitleMessageButtons(getString(R.string.toast_msg_disk_full), getString(R.string.toast_msg_disk_full_sub), null);
            dialog.show();
            TalkProvider.clearDiskFull(getRoomIdx());
        }
    }

    private void fadeOutAnniversary(View v) {
        if (isDestroyed()) {
            return;
        }

        // Animates from 1 to 0 over 150 ms. Each frame goes to onAnniversaryFadeOutUpdate.
        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> onAnniversaryFadeOutUpdate(animation));
        animator.start();
    }

    private void updateAnniversaryAlpha(ValueAnimator animation) {
        if (isDestroyed()) return;
        if (animation != null && anniversaryView != null) {
            // The animated value is a Float, read back through its string form.
            String fraction = animation.getAnimatedValue().toString();
            float alpha = AppUtils.parseFloat(fraction);
            anniversaryView.setAlpha(alpha);
        }
    }

    private void applyTextSize(int unreadCount) {
        AppUtils.applyTextSize(this, unreadCount);
    }

    private void setAnnounceMode2(int mode) {
        RoomOverlayHolder views = roomViews.getOverlayHolder();
        if (views == null) {
            return;
        }
        // The container is made visible and the announce offset recalculated only when an announce
        // view exists.
        if (views.getAnnounceView() != null) {
            views.getAnnounceView().setAnnounceMode(mode);
            views.getContainer().setVisibility(View.VISIBLE);
            updateAnnounceOffset();
        }
    }

    private void openProfileFor(String idx, View clickedView) {
        AppUtils.openProfile(this, idx, 0);
    }

    private void refreshIfAllowed(View clickedView) {
        if (isDestroyed()) {
            return;
        }

        // Rapid repeated taps are ignored so a forced refresh runs only once.
        if (!AppUtils.isNotDoubleClick()) {
            return;
        }

        // 강제 새로 고침
        refreshChatRoom(true);
    }

    private void showCoachMark() {

        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }

        if (!AppPreferences.getInstance().isTordaNexSubscriptionDateCoachMarkVisible(this)) {
            return;
        }

        // The coach mark is added 300 ms later. The activity is checked again because it may have
        // been destroyed by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                SubscriptionDateCoachMarkView coachMarkView = new SubscriptionDateCoachMarkView(ChatRoomActivity.this);
                coachMarkView.setOnClickListener(null);
                // The preference must be hidden before showAnniversaryView runs, because that
                // method returns early while the coach mark is still marked visible.
                coachMarkView.setCloseBtnClickListener(v1 -> {
                    if (isDestroyed()) return;
                    AppPreferences.getInstance().hideTordaNexSubscriptionDateCoachMark(ChatRoomActivity.this);
                    ((FrameLayout) findViewById(android.R.id.content)).removeView(coachMarkView);
                    showAnniversaryView();
                });
                ((FrameLayout) findViewById(android.R.id.content)).addView(coachMarkView);
            }
        }, 300);
    }

    private void showAnniversaryView() {
        if (isDestroyed()) {
            return;
        }

        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if (!roomInfo.isTordaNexRoom() || openChatInfo == null) {
            return;
        }

        // A subscribe flag of 0 never shows the anniversary.
        if (openChatInfo.getSubscribeFlag() == 0) {
            return;
        }

        // Only one anniversary view is ever added per activity.
        if (anniversaryView != null) {
            return;
        }

        if (AppPreferences.getInstance().isTordaNexSubscriptionDateCoachMarkVisible(this)) {
            return;
        }

        String startDate = openChatInfo.getTordaNexBubbleSubscriptionDate();
        int days = openChatInfo.getTordaNexBubbleSubscriptionDays();
        if (!TordaNexAnniversaryStore.shouldShowAnniversary(this, getRoomIdx(), startDate, days)) {
            return;
        }

        anniversaryView = new TordaNexAnniversaryView(this, getRoomIdx(), days);
        anniversaryView.setOnClickListener(null);
        anniversaryView.setCloseBtnClickListener(v1 -> {
            fadeOutAnniversary(v1);
        });

        ((FrameLayout) findViewById(android.R.id.content)).addView(anniversaryView);

        // Fades the anniversary view in from alpha 0 to 1 over 500 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> updateAnniversaryAlpha(animation));
        animator.start();
    }

    final void applyTordaNexReplyIndex(ChatMessage chatMessage) {
        if (getRoomIdx() == null) {
            return;
        }
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }

        // In TordaNex rooms, a new message replies to the newest message from a star-list sender, if
        // there is one.
        ChatMessage sendMsg = findLastStarMessage();
        if (sendMsg == null) {
            return;
        }
        chatMessage.setReply_idx(sendMsg.getIdx());
    }

    private void showSubscriptionDate() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null) {
            return;
        }
        RoomOverlayHolder views = roomViews.getOverlayHolder();
        if (views == null) {
            return;
        }
        // An existing subscription date view is rebound with new info instead of being recreated.
        if (views.getSubscriptionDateView() != null) {
            views.getSubscriptionDateView().bindOpenChatInfo(roomInfo.getOpenChatInfo());
            return;
        }
        views.getContainer().setVisibility(View.VISIBLE);
        // The container is cleared before the date view is added, so it holds only that view.
        views.getContainer().removeAllViews();
        views.setSubscriptionDateView(new SubscriptionDateView(this, roomInfo.getOpenChatInfo()));
        views.getContainer().addView(views.getSubscriptionDateView());
    }

    private void scrollToPosition(int position, boolean smoothScroll) {
        int listHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AppUtils.getDisplayHeight(this) : AppUtils.getDisplayWidth(this);
        // The target row sits one third down the screen. For example, a 2400 px portrait height
        // gives an offset of 800 px.
        int offsetY = (listHeight / 3);
        if (smoothScroll) {
            if (roomViews.getChatListView() != null) {
                // The smooth path sets the selection on a posted runnable, so the activity state
                // is checked again when it runs.
                roomViews.getChatListView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (roomViews.getChatListView() != null) {
                            roomViews.getChatListView().setSelectionFromTop(position, offsetY);
                        }
                    }
                });
            }
        } else {
            if (roomViews.getChatListView() != null) {
                roomViews.getChatListView().setSelectionFromTop(position, offsetY);
            }
        }
    }

    private void addTopSearchView() {
        // The search bar is added only once. It goes in as the last child so it draws above the
        // other top views.
        if (roomViews.getSearchViews() != null) return;
        View v = getLayoutInflater().inflate(R.layout.activity_chat_room_top_search, null);
        roomTopLayout.addView(v, roomTopLayout.getChildCount(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height)));
        roomViews.setSearchViews(new SearchViews(roomTopLayout));
        setupToolbar();
    }

    private ChatMessage findLastStarMessage() {
        String roomIdx = getRoomIdx();
        if (roomIdx == null) {
            return null;
        }
        if (viewModel.getRoomInfo() == null || viewModel.getRoomInfo().getOpenChatInfo() == null) {
            return null;
        }
        List<String> starList = viewModel.getRoomInfo().getOpenChatInfo().getStarList();
        if (starList == null || starList.isEmpty()) {
            return null;
        }
        ChatRoomManager2.ChatRoomData roomData = chatHelper.getRoomChats(roomIdx);
        if (roomData == null || roomData.getTalks() == null || roomData.getTalks().isEmpty()) {
            return null;
        }
        // Scans from the end, so the latest matching message wins.
        for (int i = roomData.getTalks().size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = roomData.getTalks().get(i);
            if (chatMessage != null && starList.contains(chatMessage.getSender())) {
                return chatMessage;
            }
        }
        return null;
    }

    private void showReplyTermsDialog(View view) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtonsWithListener(getString(R.string.dear_u_reply_terms_title), getString(R.string.dear_u_reply_terms_msg), null, getString(R.string.dontalk_location_terms_agree), new ReplyTermsAgreeListener(this, dialog));
        dialog.show();
    }

    private void hideTopSearchPanel() {
        PungOverlayViews views = roomViews.getPungOverlayViews();
        if (views == null) {
            return;
        }
        views.getActiveLayout().setVisibility(View.GONE);
        views.getDefaultLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Returns null when a talk may be sent, otherwise the message to show. Only a visible input
     * layout gets the subscription and quota checks; any other state gets the generic cannot-send
     * text.
     */
    private String getSendBlockedReason(boolean isExpired) {
        KeyboardToolHolder tasks = roomViews.getKeyboardToolHolder();
        if (tasks != null && tasks.getInputLayout().getVisibility() == View.VISIBLE) {
            String reason = getString(R.string.dear_u_get_room_info_failed);
            String roomIdx = getRoomIdx();
            RoomInfo roomInfo = viewModel.getRoomInfo();
            if (roomIdx == null || roomInfo == null) {
                return reason;
            }
            OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
            if (openChatInfo == null) {
                return reason;
            }
            if (!openChatInfo.isTordaNexBubbleSubscription()) {
                // Without a bubble subscription, flag 2 gets its own waiting text and every other
                // flag gets the subscription alert.
                if (openChatInfo.getSubscribeFlag() == 2) {
                    return getString(R.string.please_wait_artist);
                }
                return getString(R.string.dear_u_subscription_alert);
            }
            reason = getString(R.string.dear_u_get_room_info_failed);
            List<String> starList = openChatInfo.getStarList();
            if (starList == null || starList.isEmpty()) {
                return reason;
            }

            if (chatHelper == null) {
                return reason;
            }
            reason = getString(R.string.dear_u_get_available_sent_exceeded);
            ChatRoomManager2.ChatRoomData roomData = chatHelper.getRoomChats(roomIdx);
            if (roomData == null) {
                return reason;
            }

            // Pending talks use up the allowance of 3 first. When isExpired is true, failed
            // pending talks are not counted, so they do not block a new send.
            List<ChatMessage> talkList = roomData.getPendingTalks();
            int talkSize = 0;
            if (talkList != null) {
                talkSize = talkList.size();
                if (isExpired) {
                    for (ChatMessage chatMessage : talkList) {
                        if (chatMessage.getFailed()) {
                            talkSize--;
                        }
                    }
                }
            }
            if (talkSize >= 3) {
                return reason;
            }
            if (roomData.getTalks() == null || roomData.getTalks().isEmpty()) {
                return reason;
            }
            // The remaining allowance. For example, 1 pending talk leaves 3 - 1 = 2 more messages
            // after the last artist message before sending is blocked.
            int startOffset = 3 - talkSize;
            int endIndex = roomData.getTalks().size() - 1;
            int starEnd = 0;
            long now = AppPreferences.getServerTimeMillis();
            long starTime = 0L;
            long diff = 0L;
            // Scans back from the newest talk to the latest message from a star-list sender. Its
            // time is kept in starTime, and now - starTime in diff. If the time is missing or
            // cannot be parsed, both stay 0.
            for (starEnd = endIndex; starEnd >= 0; starEnd--) {
                ChatMessage chatMessage = roomData.getTalks().get(starEnd);
                if (!starList.contains(chatMessage.getSender())) {
                    continue;
                }
                try {
                    String timeString = chatMessage.getTime();
                    if (timeString != null && !timeString.isEmpty()) {
                        Date itemDate = DateUtil.getDateFormat().parse(timeString);
                        if (itemDate != null) {
                            starTime = itemDate.getTime();
                            diff = now - starTime;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // 아티스트 메시지가 없으면 첫 메시지까지만 센다
            if (starEnd < 0) {
                starEnd = 0;
            }

            // Fewer messages exist after the artist message than the remaining allowance, so the
            // quota cannot be used up and sending is allowed.
            if (endIndex - starEnd < startOffset) return null;
            long resetPeriod = 0L;
            // The reset period applies only when server time is known. Otherwise it stays 0 and
            // the threshold below is 0.
            if (AppPreferences.hasServerTime()) {
                resetPeriod = openChatInfo.getTordaNexBubbleResetReplyDay() * 86400000L;
            }
            // Rounds diff down to a whole number of reset periods. With a 1-day period (86,400,000
            // ms) and diff of 2.5 days (216,000,000 ms), the threshold is 172,800,000, so only
            // messages sent 2 or more days after the artist message count. A zero period gives
            // threshold 0, so every message after the artist message counts.
            long threshold = resetPeriod > 0 ? diff / resetPeriod * resetPeriod : 0L;
            int count = 0;
            // Walks back from the newest talk, stopping just after the artist message. It counts
            // messages in the current period and stops at the first older one. Any message in the
            // list counts, whoever sent it.
            for (int i = endIndex; i > starEnd; i--) {
                ChatMessage chatMessage = roomData.getTalks().get(i);
                long chatTime = 0;
                try {
                    String timeString = chatMessage.getTime();
                    if (timeString != null && !timeString.isEmpty()) {
                        Date itemDate = DateUtil.getDateFormat().parse(timeString);
                        if (itemDate != null) {
                            chatTime = itemDate.getTime();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no artist time, the offset is 0 and matches a zero threshold. A message
                // whose time fails to parse keeps chatTime 0, which gives a negative offset and
                // ends the count.
                if ((starTime > 0 ? chatTime - starTime : 0) >= threshold) {
                    if (++count == startOffset) {
                        break;
                    }
                } else {
                    break;
                }
            }
            // Sending is blocked only when the current period already holds the full remaining
            // allowance.
            if (count < startOffset) return null;
            return reason;
        }
        return getString(R.string.chat_room_cannot_send_talk);
    }
}
