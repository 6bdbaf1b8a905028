package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.ItemInfo;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.CommonUtils;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.List;

public class ChatRoomActivity extends ChatRoomBaseActivity {
    /**
     * Starts at 0. setMode ignores a value equal to the current one.
     */
    int mode = 0;

    public ChatRoomRightMenuFragment chatRoomFragment;

    View loadingView;

    ChatRoomBackgroundItem background = null;
    ChatRoomBackgroundItem previewBackgroundItem = null;

    ChatRoomManager2 chatHelper = null;

    private ChatListAdapter2 chatAdapter;

    String tempMessageKey;

    private boolean announceEnabled = true;

    ArrayList<Long> messageIds = null;

    public ChatRoomViewModel viewModel;

    public ChatListAdapter2 overlayAdapter;
    /**
     * Idx of the message to scroll to; -1 means no target.
     */
    long lastRefreshTime = -1;
    ArrayList<ChatSelectionState> footerItems = new ArrayList<>();

    private int friendSelectMode = 0;
    boolean fragmentShown = false;

    void loadMessagesAroundTarget(final Context context) {
        final ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(this);
        // A separate load from around the target is needed only when a target is set (above 0) and
        // nothing loaded so far reaches it. If the first message in the repository already has an
        // idx at or below the target, the latest-chats branch is enough.
        boolean needsFallbackLoad = this.lastRefreshTime > 0;
        if (needsFallbackLoad && this.viewModel.getRepository() != null &&
                this.viewModel.getRepository().getMessages().size() > 0) {
            ChatMessage firstMessage = this.viewModel.getRepository().getMessages().get(0);
            if (firstMessage.getIdx() <= this.lastRefreshTime) {
                needsFallbackLoad = false;
            }
        }
        if (needsFallbackLoad) {
            // Loading starts ten indexes before the target so there are messages above it as well.
            // For example, a target of 500 loads from 490 onward.
            long fromIdx = this.lastRefreshTime - 10;
            if (this.roomViews.getLoadingView() != null) {
                this.roomViews.getLoadingView().setVisibility(View.VISIBLE);
            }
            chatHelper.loadChatsUntil2(context, getRoomIdx(), fromIdx,
                    new ChatRoomManager2.ChatLoadCallback() {
                        @Override
                        public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                            // The callback can arrive after the activity is gone or the repository
                            // is cleared, so nothing is touched in that case.
                            if (isDestroyed() || viewModel.getRepository() == null) {
                                return;
                            }

                            if (roomViews.getLoadingView() != null) {
                                roomViews.getLoadingView().setVisibility(View.GONE);
                            }

                            if (hasNewChats) {
                                refreshPungState();
                                updateReadHereLine(chats);
                            } else {
                                updateReadHereLine(viewModel.getRepository().getMessages());
                            }
                            ArrayList<ChatMessage> messages = viewModel.getRepository().getMessages();

                            boolean found = false;
                            int nextRefreshIdx = -1;
                            int prevRefreshIdx = -1;

                            if (messages != null) {
                                for (int i = 0; i < messages.size(); ++i) {
                                    ChatMessage msg = messages.get(i);

                                    // A message with the exact target idx counts only if it is not
                                    // deleted or redbelled. Such a message is skipped and the scan
                                    // goes on, so an exact match can still end as "not found".
                                    if (msg.getIdx() == lastRefreshTime) {
                                        if ("deletechat".equals(msg.getType()) ||
                                                "deleted".equals(msg.getType()) ||
                                                "redbellchat".equals(msg.getType()) ||
                                                "redbelled".equals(msg.getType())) {
                                            continue;
                                        }
                                        found = true;
                                        if (roomViews.getChatListView() != null) {
                                            // With transcript mode disabled, the list does not
                                            // snap back to the bottom when the data changes, which
                                            // would undo the jump to the target.
                                            roomViews.getChatListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        // Adapter rows include header rows, so the message index
                                        // is shifted by the header count. With 1 header, message 0
                                        // is row 1.
                                        final int position = i + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, false);
                                        break;
                                    } else if (msg.getIdx() > lastRefreshTime) {
                                        if (nextRefreshIdx < 0 ||
                                                messages.get(nextRefreshIdx).getIdx() > msg.getIdx()) {
                                            nextRefreshIdx = i;
                                        }
                                    } else if (msg.getIdx() < lastRefreshTime) {
                                        if (prevRefreshIdx < 0 ||
                                                messages.get(prevRefreshIdx).getIdx() < msg.getIdx()) {
                                            prevRefreshIdx = i;
                                        }
                                    }
                                }
                            }

                            if (!found) {
                                AppUtils.showToast(context, getString(R.string.dongwon_chatroom_search_cannot_find),
                                        Toast.LENGTH_SHORT);
                                // The nearest later message is preferred. The nearest earlier one
                                // is used only when nothing later was loaded. If neither exists,
                                // only the toast is shown and the target stays as it was.
                                if (nextRefreshIdx >= 0) {
                                    if (messageIds != null) {
                                        // The argument is a long, so Java boxes it and calls
                                        // remove(Object): this drops the entry equal to the old
                                        // target id, not the entry at that position. The target is
                                        // then moved to the substitute message, so later lookups
                                        // aim at the message actually shown.
                                        messageIds.remove(lastRefreshTime);
                                    }
                                    lastRefreshTime = messages.get(nextRefreshIdx).getIdx();
                                    if (roomViews.getChatListView() != null) {
                                        roomViews.getChatListView()
                                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                    }
                                    final int position = nextRefreshIdx + chatAdapter.getHeaderCount();
                                    scrollToPosition(position, false);
                                } else if (prevRefreshIdx >= 0) {
                                    if (messageIds != null) {
                                        messageIds.remove(lastRefreshTime);
                                    }
                                    lastRefreshTime = messages.get(prevRefreshIdx).getIdx();
                                    if (roomViews.getChatListView() != null) {
                                        roomViews.getChatListView()
                                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                    }
                                    final int position = prevRefreshIdx + chatAdapter.getHeaderCount();
                                    scrollToPosition(position, false);
                                }
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            if (isDestroyed()) {
                                return;
                            }

                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            int loadCount = 0;
            // Star chat rooms reload only 20. Other rooms reload everything currently shown plus
            // 20, e.g. 35 items give a count of 55, so the visible range is not cut short.
            if (!(this.viewModel.getRoomInfo() != null && this.viewModel.getRoomInfo().isStarChatRoom())) {
                loadCount = viewModel.getItemCount();
            }
            loadCount += 20;

            chatHelper.loadLatestChats(context, getRoomIdx(), (long) loadCount,
                    new ChatRoomManager2.ChatLoadCallback() {
                        @Override
                        public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                            if (isDestroyed() || viewModel.getRepository() == null) {
                                return;
                            }

                            if (hasNewChats) {
                                refreshPungState();
                                updateReadHereLine(chats);
                            } else {
                                updateReadHereLine(viewModel.getRepository().getMessages());
                            }
                            ArrayList<ChatMessage> messages = viewModel.getRepository().getMessages();
                            loadMoreStarredTalks(messages);

                            // The search runs only when a target is set. -1 means none, and unlike
                            // the branch check above, 0 passes here.
                            if (lastRefreshTime >= 0 && messages != null) {
                                boolean found = false;
                                int nextRefreshIdx = -1;
                                int prevRefreshIdx = -1;

                                for (int i = 0; i < messages.size(); ++i) {
                                    ChatMessage msg = messages.get(i);

                                    if (msg.getIdx() == lastRefreshTime) {
                                        if ("deletechat".equals(msg.getType()) ||
                                                "deleted".equals(msg.getType()) ||
                                                "redbellchat".equals(msg.getType()) ||
                                                "redbelled".equals(msg.getType())) {
                                            continue;
                                        }
                                        found = true;
                                        if (roomViews.getChatListView() != null) {
                                            roomViews.getChatListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = i + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                        break;
                                    } else if (msg.getIdx() > lastRefreshTime) {
                                        if (nextRefreshIdx < 0 ||
                                                messages.get(nextRefreshIdx).getIdx() > msg.getIdx()) {
                                            nextRefreshIdx = i;
                                        }
                                    } else if (msg.getIdx() < lastRefreshTime) {
                                        if (prevRefreshIdx < 0 ||
                                                messages.get(prevRefreshIdx).getIdx() < msg.getIdx()) {
                                            prevRefreshIdx = i;
                                        }
                                    }
                                }

                                if (!found) {
                                    AppUtils.showToast(context, getString(R.string.dongwon_chatroom_search_cannot_find),
                                            Toast.LENGTH_SHORT);
                                    if (nextRefreshIdx >= 0) {
                                        if (messageIds != null) {
                                            messageIds.remove(lastRefreshTime);
                                        }
                                        lastRefreshTime = messages.get(nextRefreshIdx).getIdx();
                                        if (roomViews.getChatListView() != null) {
                                            roomViews.getChatListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = nextRefreshIdx + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                    } else if (prevRefreshIdx >= 0) {
                                        if (messageIds != null) {
                                            messageIds.remove(lastRefreshTime);
                                        }
                                        lastRefreshTime = messages.get(prevRefreshIdx).getIdx();
                                        if (roomViews.getChatListView() != null) {
                                            roomViews.getChatListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = prevRefreshIdx + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            if (isDestroyed()) {
                                return;
                            }

                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Setting the same mode again is a no-op, which avoids redrawing both lists for nothing. Both
     * the main and the overlay adapter are refreshed so their rows follow the new mode.
     */
    void setMode(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;

        updateTitleMode();
        if (this.chatAdapter != null) {
            this.chatAdapter.notifyDataSetChanged();
        }
        if (this.overlayAdapter != null) {
            this.overlayAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected List<String> getEnabledMenus() {
        // "live" is always added once and never duplicated. With no room info or no block list,
        // the result is just ["live"].
        List<String> enabledMenus;
        if (this.viewModel.getRoomInfo() == null || this.viewModel.getRoomInfo().getBlockMenuList() == null) {
            enabledMenus = new ArrayList<>();
        } else {
            enabledMenus = this.viewModel.getRoomInfo().getBlockMenuList();
        }
        if (!enabledMenus.contains("live")) {
            enabledMenus.add("live");
        }
        return enabledMenus;
    }

    /**
     * Returns true only when the right-menu fragment was found. The menu view is hidden in either
     * case.
     */
    public boolean closeRightMenu(boolean animation) {
        if (isDestroyed()) {
            return false;
        }

        final Fragment fragment = getSupportFragmentManager().j0(ChatRoomRightMenuFragment.class.getName());
        boolean closed = fragment != null;
        setMenuViewVisible(false, closed);
        if (closed) {
            // With animation, the fragment is removed only when the slide-out ends. fragmentShown
            // stays true while it slides and becomes false at the end. Without animation, it is
            // removed at once and fragmentShown is not changed.
            if (animation) {
                Animation slide_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mainmenu_slide_out_right);
                slide_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation anim) {
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        getSupportFragmentManager().m().r(fragment).k();
                        fragmentShown = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {

                    }
                });
                if (fragment.getView() != null)
                    fragment.getView().startAnimation(slide_out);
                fragmentShown = true;
            } else {
                getSupportFragmentManager().m().r(fragment).k();
            }
            return true;
        }
        return false;
    }

    /**
     * Does nothing unless the room has open-chat info with a non-empty list of overlay target
     * users.
     */
    void loadOverlayMessages() {
        if (isDestroyed()) {
            return;
        }

        RoomInfo info = this.viewModel.getRoomInfo();
        if (info == null || info.getOpenChatInfo() == null) {
            return;
        }

        final List<String> targetUserIdxs = info.getOpenChatInfo().getOverlayTargetUserIdxList();
        if (targetUserIdxs == null || targetUserIdxs.isEmpty()) {
            return;
        }

        final ChatRoomManager2 helper = ChatRoomManager2.getOrCreate(this);
        helper.loadChatsByIdxs(this, getRoomIdx(), targetUserIdxs,
                new ChatRoomManager2.ChatLoadCallback() {
                    @Override
                    public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                        if (isDestroyed()) {
                            return;
                        }

                        if (overlayAdapter != null) {
                            OverlayChatViews views = roomViews.getOverlayViews();
                            if (views == null) {
                                return;
                            }

                            overlayAdapter.notifyDataSetChanged();
                            // Jumps to the end of the overlay list. Always-scroll mode then keeps
                            // later overlay messages in view.
                            views.getChatList().setSelection(overlayAdapter.getCount());
                            views.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (isDestroyed()) {
                            return;
                        }

                        if (overlayAdapter != null) {
                            overlayAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void clickBack(View v) {
        closeRoom(true);
    }

    /**
     * Chat state is cleared before the manager's reference to this activity is dropped.
     */
    public void closeRoom(boolean showAnimation) {
        AppUtils.clearChatState(this);
        releaseChatState();

        ChatRoomManager2 helper = ChatRoomManager2.getOrCreate(this);
        helper.chatActivity = null;

        Intent intent = getIntent();
        if (intent != null) {
            // The extra key is spelled this way and must match the key the sender uses. The chat
            // list is told to reload only when the room was created as a temporary room.
            boolean createdTempRoom = intent.getBooleanExtra("createdTempororyRoom", false);
            if (createdTempRoom) {
                AppUtils.sendBroadcastAction(this, "com.tordanex.bubble.playm.chat_list_reload");
            }
        }
        // The activity finishes only when showAnimation is true. If the main activity is not
        // running, it is started on the chats tab first so there is a screen to return to.
        if (showAnimation) {
            if (!CommonUtils.isMainActivityRunning(this))
                CommonUtils.startMainActivity(this, null, null, MainMenuActivity.chatsTabPosition);
            finish();
        }
    }

    /**
     * Loading is reset even when room info is missing. Input is disabled as soon as the request is
     * sent, before any result arrives.
     */
    public void loadLatestMessages(final Context context) {
        ChatRoomManager2.ChatRoomData repository = this.viewModel.getRepository();
        if (repository == null) {
            return;
        }
        repository.setLoading(false);

        if (this.viewModel.getRoomInfo() == null) {
            return;
        }

        final ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(this);
        chatHelper.loadLatestChats(context, getRoomIdx(), 20L,
                new ChatRoomManager2.ChatLoadCallback() {
                    @Override
                    public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                        if (CommonUtils.isActivityInvalid(ChatRoomActivity.this)) {
                            return;
                        }

                        ListView listView = roomViews.getChatListView();
                        if (listView != null) {
                            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                            Logger.logInfo("ChatRoomActivity", "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
                            chatAdapter.notifyDataSetChanged();

                            // Selects the last row so the newest message is visible. Always-scroll
                            // keeps it there as more arrive.
                            listView.setSelection(listView.getAdapter().getCount() - 1);
                        }

                        if (chats != null && !chats.isEmpty()) {
                            // Find latest chat to update
                            ChatMessage latestChat = null;
                            // The latest chat is picked by the highest idx, not by its position in
                            // the list.
                            for (ChatMessage msg : chats) {
                                if (latestChat == null || latestChat.getIdx() < msg.getIdx()) {
                                    latestChat = msg;
                                }
                            }
                            chatHelper.updateRoomLastTalk(context, latestChat);
                            loadMoreStarredTalks(chats);
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (isDestroyed()) {
                            return;
                        }

                        if (chatAdapter != null) {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                });
        repository.setInputEnabled(false);
    }

    public void updatePreviewBackground() {
        int newPreviewColor = getResources().getColor(R.color.clr_wh);
        if (roomViews.getOverlayViews() != null) {
            roomViews.getOverlayViews().getBackground().setBackgroundColor(newPreviewColor);
        }
        // The fixed preview color is applied to the overlay background. The preview item is the
        // default one when that color is dark and the alternate one otherwise.
        if (ImageUtils.isDarkColor(Color.red(newPreviewColor), Color.green(newPreviewColor), Color.blue(newPreviewColor))) {
            previewBackgroundItem = ChatRoomBackgroundCache.getDefaultItem();
        } else {
            previewBackgroundItem = ChatRoomBackgroundCache.getAltItem();
        }
    }

    @Override
    public ChatAttachmentPicker.AttachmentListener getStickerCallbacks() {
        return new ChatAttachmentPicker.AttachmentListener() {
            @Override
            public void onFilePrepared(final Uri uri, final FileInfo info) {
                if (isDestroyed()) {
                    return;
                }

                if (roomViews.getLoadingView() != null) {
                    roomViews.getLoadingView().setVisibility(View.VISIBLE);
                }
                // The uri is copied into the chat file directory off the main thread. The path is
                // null when uri is null, and sendFileTalk still runs with that null path.
                AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        String path = null;
                        if (uri != null) {
                            path = CommonUtils.copyUriToDirectory(ChatRoomActivity.this, uri,
                                    FileDownloadTask.getChatFileDir(ChatRoomActivity.this).getPath());
                        }
                        return path;
                    }

                    @Override
                    protected void onPostExecute(String path) {
                        if (roomViews.getLoadingView() != null) {
                            roomViews.getLoadingView().setVisibility(View.GONE);
                        }

                        sendFileTalk(path, info);
                    }
                };
                task.execute();
            }

            @Override
            public boolean isNeedRemoveContentsMetaData() {
                // Content metadata is stripped only for rooms the manager reports as special.
                return ChatRoomManager2.getInstance().isSpecialRoom(getRoomIdx());
            }

            @Override
            public void onImagesPrepared(ArrayList<MediaItem> mediaItems, int width) {
                if (isDestroyed()) {
                    return;
                }

                sendImageTalks(mediaItems, width);
            }

            @Override
            public void onVideoPrepared(Uri uri) {
                if (isDestroyed()) {
                    return;
                }

                sendVideoFile(ChatRoomActivity.this, uri);
            }

            @Override
            public int getImageFolderMode() {
                return 0;
            }

            @Override
            public void onAudioPrepared(String fileName, String progressFileName, long contentsSize, ArrayList<String> receiverUserIds) {
                if (isDestroyed()) {
                    return;
                }

                sendNewTalk(fileName, progressFileName, contentsSize, receiverUserIds);
            }
        };
    }

    public CustomAlertDialog showMessageMenuDialog() {
        // The flag allows only one menu dialog at a time: while one is pending, null is returned.
        // The flag is reset only by the dismiss listener below.
        if (!announceEnabled) return null;

        announceEnabled = false;
        final ChatRoomActivity activity = this;
        CustomAlertDialog alertDialog = new CustomAlertDialog(activity);

        final CustomAlertDialog finalAlertDialog = alertDialog;
        DialogItem copyDialogItem = new DialogItem(getString(R.string.resend), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed()) {
                    return;
                }

                if (finalAlertDialog != null) {
                    finalAlertDialog.dismiss();
                }

                // The dialog is dismissed before the send check, so a failed check leaves only the
                // toast.
                String sendError = getSendErrorMessage();
                if (sendError != null) {
                    AppUtils.showToast(ChatRoomActivity.this, sendError, Toast.LENGTH_SHORT);
                    return;
                }

                if (viewModel.getRepository() == null) {
                    return;
                }

                final String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                // The message is looked up by tempMessageKey as the current user's talk.
                ChatMessage info = viewModel.getRepository().findOrCreateTalk(viewModel.getRepository().getMessageList(),
                        tempMessageKey, myUserIdx, -1L);
                resendTalk(activity, info);
                refreshPungState();
            }
        });

        DialogItem deleteDialogItem = new DialogItem(getString(R.string.delete), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.getRepository() != null) {
                    final String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                    ItemInfo info = viewModel.getRepository().findOrCreateTalk(viewModel.getRepository().getMessageList(),
                            tempMessageKey, myUserIdx, -1L);
                    // The talk is deleted from storage by its id and also removed from the
                    // in-memory list, so the view updates without a reload.
                    if (info != null) {
                        TalkModel.deleteItem(activity, info.getId());
                        viewModel.getRepository().getMessageList().remove(info);
                        refreshPungState();
                    }
                }

                if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom()) {
                    updateKeyboardTools();
                }

                if (finalAlertDialog != null) {
                    finalAlertDialog.dismiss();
                }
            }
        });
        alertDialog.setButtonItems(copyDialogItem, deleteDialogItem);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                announceEnabled = true;
            }
        });
        return alertDialog;
    }
}
