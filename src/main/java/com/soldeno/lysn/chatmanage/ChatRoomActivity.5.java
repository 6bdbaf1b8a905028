package com.soldeno.lysn.chatmanage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.Toast;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AlertUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRoomsByRoomIdx;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    public static int ITEM_TYPE_NOTICE = 3;
    public static int ITEM_TYPE_MESSAGE = 2;

    public ChatRoomViewModel viewModel;
    public ChatListAdapter2 overlayAdapter;
    ChatRoomBackgroundItem background = null;
    TordaNexAnniversaryView anniversaryView = null;
    private ArrayList<ChatMessage> messageList = null;
    public boolean announceHidden = false;
    ChatRoomManager2 chatHelper = null;
    long lastRefreshTime = -1;
    View loadingView;
    ArrayList<ChatSelectionState> bottomItems = new ArrayList<>();
    ArrayList<ChatSelectionState> footerItems = new ArrayList<>();
    int loadCount = 0;
    Set<String> filteredWords = new HashSet<>();
    private ChatListAdapter2 chatAdapter;
    private int friendSelectMode = 0;
    CustomAlertDialog alertDialog = null;

    public void refreshRoomView() {
        if (isDestroyed()) {
            return;
        }
        if (viewModel.getRoomInfo() == null) {
            return;
        } else if (viewModel.getRoomInfo().isTordaNexRoom()) {
            showSubscriptionDate();
        } else {
            hideSubscriptionDate();
            updateAnnounce();
        }
    }

    public void setArtistBadgeSetting(boolean showArtistBadge) {
        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saved per room under the same key that initAdapters reads. apply() writes in the
        // background.
        editor.putBoolean(String.format("%s_artist_badge_setting", getRoomIdx()), showArtistBadge);
        editor.apply();
        chatAdapter.setShowArtistBadge(showArtistBadge);
        chatAdapter.notifyDataSetChanged();
    }

    public void requestUserProfiles(List<String> userIds) {
        if (userIds == null || userIds.size() == 0) {
            return;
        }
        // This works on a copy, so the caller's list is never changed. The current user is never
        // requested. remove(Object) drops only the first match.
        List<String> requestUserIdList = new ArrayList<>(userIds);
        requestUserIdList.remove(UserInfoManager.inst().getMyUserIdx());

        RoomInfo info = viewModel.getRoomInfo();

        boolean usePango = false;
        if (info != null && info.isOpenChatRoom() && info.getOpenChatInfo() != null) {
            if (info.getOpenChatInfo().getOpenChatUserProfileMap() != null && !info.getOpenChatInfo().getOpenChatUserProfileMap().isEmpty()) {
                usePango = true;
            }
        }

        for (String userIdx : userIds) {
            if (filteredWords.contains(userIdx)) {
                requestUserIdList.remove(userIdx);
                continue;
            }

            // usePango is true only when info and its profile map are non-null, so this chain of
            // calls cannot reach a null here.
            if (usePango && info.getOpenChatInfo().getOpenChatUserProfileMap().containsKey(userIdx)) {
                requestUserIdList.remove(userIdx);
                continue;
            }

            if (info != null && info.isOpenChatRoom() && !info.isTordaNexRoom()) {
                UserInfo info1 = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                // Open chat rooms other than TordaNex rooms skip users whose cached info was updated
                // within the last 24 hours (24*60*60*1000 = 86,400,000 ms). An update time of 0 or
                // less always counts as stale.
                if (info1 != null && info1.getUpdateTime() > 0L && System.currentTimeMillis() < info1.getUpdateTime() + 24 * 60 * 60 * 1000) {
                    requestUserIdList.remove(userIdx);
                    continue;
                }
            }
        }
        if (requestUserIdList.size() == 0) {
            return;
        }
        // The ids are recorded as in flight before the requests go out, so a repeat call made
        // before the responses arrive skips them. They are dropped from the set only when a
        // response lists them.
        filteredWords.addAll(requestUserIdList);
        // One listener is shared by every batch, so the whole refresh below runs once for each
        // batch response, not once per call.
        IOnRequestListener<ResponsePostUsers> listener = new IOnRequestListener<ResponsePostUsers>() {
            @Override
            public void onResult(boolean success, ResponsePostUsers response) {
                if (AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                refreshPungState();

                sortRoomUsers(viewModel.getRoomInfo());

                closeFragment();
                updateMenuUi();
                refreshRoomView();
                updateHeaderItems();

                chatAdapter.notifyDataSetChanged();
                if (overlayAdapter != null) {
                    overlayAdapter.notifyDataSetChanged();
                }

                NewMessageViews newMessageViews = roomViews.getNewMessageViews();
                if (newMessageViews != null
                        && newMessageViews.getLayout().getVisibility() == View.VISIBLE
                        && newMessageViews.getLayout().getTag() != null) {
                    ChatMessage lastMessage = (ChatMessage) newMessageViews.getLayout().getTag();
                    if (lastMessage != null) {
                        showNewMessageBanner(lastMessage);
                    }
                }

                OverlayChatViews overlayChatViews = roomViews.getOverlayChatViews();
                if (overlayChatViews != null
                        && overlayChatViews.getNewMessageLayout().getVisibility() == View.VISIBLE
                        && overlayChatViews.getNewMessageLayout().getTag() != null) {
                    ChatMessage lastMessage = (ChatMessage) overlayChatViews.getNewMessageLayout().getTag();
                    if (lastMessage != null) {
                        showOverlayMessage(lastMessage);
                    }
                }
                if (response != null) {
                    if (response.getUserIdxList() != null) {
                        filteredWords.removeAll(response.getUserIdxList());
                    }
                }
            }
        };

        // request in batches of at most 100 users
        List<ArrayList<String>> items = new ArrayList<>();
        // Splits the ids into batches of at most 100. For example, 250 ids become batches of 100,
        // 100 and 50. The tail is taken with subList, so the remaining list is a view over the
        // earlier one.
        while (requestUserIdList.size() > 0) {
            ArrayList<String> data = new ArrayList<>();
            if (requestUserIdList.size() <= 100) {
                data.addAll(requestUserIdList);
                requestUserIdList.clear();
            } else {
                data.addAll(requestUserIdList.subList(0, 100));
                requestUserIdList = requestUserIdList.subList(100, requestUserIdList.size());
            }
            items.add(data);
        }

        for (ArrayList<String> userIds2 : items) {
            RequestPostUsers requestValue = new RequestPostUsers(userIds2);
            UserRepository.Companion.getInstance().requestUsers(requestValue, listener);
        }
    }

    public void updateHeaderItems() {
        // Cleared first so repeat calls rebuild the header list instead of appending to it.
        bottomItems.clear();

        ChatSelectionState headerData = new ChatSelectionState();
        headerData.setIndex(0);
        headerData.setValue("");
        // Index 0 always comes first. Its selected state mirrors whether the announce layout is
        // visible.
        if (roomViews.getAnnounceViews() != null && roomViews.getAnnounceViews().getLayout().getVisibility() == View.VISIBLE) {
            headerData.setSelected(true);
        } else {
            headerData.setSelected(false);
        }
        bottomItems.add(headerData);

        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom()) {
            // TordaNex open chat rooms get only the index 0 header.
            if (viewModel.getRoomInfo().isTordaNexRoom()) {
                return;
            }
            ChatSelectionState item = new ChatSelectionState();
            item.setIndex(3);
            item.setSelected(false);

            String name = viewModel.getRoomInfo().getOpenChatInfo().getRoomName();
            if (name == null) {
                name = "";
            }
            String warningMessage = "";
            if (viewModel.getRoomInfo().isStarChatRoom()) {
                warningMessage = String.format(getString(R.string.starchat_header_text), name);
            } else {
                warningMessage = String.format(getString(R.string.openchat_header_message_format), name);
                warningMessage += "\n\n" + getString(R.string.openchat_illegal_video_header_message);
            }

            item.setValue(warningMessage);

            bottomItems.add(item);
        } else if (!ChatRoomManager2.getOrCreate(this).hasBotUser(this, viewModel.getRoomInfo())) {
            boolean hasNonFriend = false;
            if (viewModel.getSelectedItems() != null) {
                // The current user, friends and dropped-out users are skipped. The first other
                // selected user is enough to add the warning.
                for (String s : viewModel.getSelectedItems()) {
                    if (s != null && s.equals(UserInfoManager.inst().getMyUserIdx())) {
                        continue;
                    }
                    if (UserRepository.Companion.getInstance().getFriends2().contains(s) || UserInfoManager.inst().getUserInfoWithIdx(s).isDropOut()) {
                        continue;
                    }
                    hasNonFriend = true;
                    break;
                }
            }
            if (hasNonFriend) {
                ChatSelectionState item = new ChatSelectionState();
                item.setIndex(1);
                item.setValue(getString(R.string.chat_warning));
                item.setSelected(false);
                bottomItems.add(item);
            }
        }
    }

    public void initBackgroundDisplay() {
        ChatRoomBackgroundCache.loadItems(this, () -> refreshBackground());
    }

    @Override
    public void togglePung() {
        if (messageList != null) {
            return;
        }
        super.togglePung();
    }

    public void handleMessageClick(ChatMessage message) {
        hideKeyboard();
        if (message == null) {
            return;
        }
        if (!containsMessage(message)) {
            loadMessages(this, message);
        }
    }

    public void applyBackground(String roomIndex) {
        // Star and TordaNex rooms on the "def" background use the room's first server image. With no
        // image they fall back to the gray drawable and the default cache item.
        if (viewModel.getRoomInfo() != null && (viewModel.getRoomInfo().isStarChatRoom()
                || viewModel.getRoomInfo().isTordaNexRoom())
                && "def".equals(roomIndex)) {
            String bgImage = null;
            if (viewModel.getRoomInfo().getBgImageList() != null && viewModel.getRoomInfo().getBgImageList().size() > 0) {
                bgImage = viewModel.getRoomInfo().getBgImageList().get(0);
            }
            if (bgImage == null || bgImage.isEmpty()) {
                if (roomViews.getBackgroundView() != null) {
                    roomViews.getBackgroundView().setImageResource(R.drawable.dontalk_gray_ee_background);
                }
                background = ChatRoomBackgroundCache.getDefaultItem();
            } else {
                if (roomViews.getBackgroundView() != null) {
                    GlideUtils.with(this).load(bgImage).into(roomViews.getBackgroundView());
                }
                // A background item already set is kept. The saved one is read only when none is
                // set yet.
                if (background == null) {
                    background = AppPreferences.getInstance().getRoomBackgroundItem(this, getRoomIdx());
                }
                // Loads a 400x400 bitmap of the same image so applyBackgroundBitmap can work from
                // it. The callback is ignored once the activity is destroyed.
                GlideUtils.with(this).asBitmap().load(bgImage).k0(true).into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        if (isDestroyed()) {
                            return;
                        }
                        applyBackgroundBitmap(resource, getRoomIdx());
                    }
                });
            }
            return;
        }

        if (ChatRoomManager2.getOrCreate(this).hasRoomBackground(this, roomIndex)) {
            try {
                if (roomViews.getBackgroundView() == null) {
                    return;
                }
                String imagePath = ChatRoomManager2.getOrCreate(this).getRoomBackgroundPath(this, roomIndex);
                File file = new File(imagePath);
                // The file's last-modified time is the cache signature, so a new image saved to
                // the same path is reloaded instead of being served from cache.
                GlideUtils.with(this).load(file).signature(new MediaStoreSignature(null, file.lastModified(), 1)).into(roomViews.getBackgroundView());
                background = AppPreferences.getInstance().getRoomBackgroundItem(this, roomIndex);
                // applyBackgroundBitmap runs only when no item is saved for this room.
                if (background == null) {
                    Bitmap bitmapImage = ImageUtils.decodeBitmap(this, imagePath);
                    applyBackgroundBitmap(bitmapImage, roomIndex);
                }
            } catch (Exception e) {

            }
            return;
        }
        String key = String.format("%s_room_backgroundImage", roomIndex);
        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);

        // The saved per-room index wins. Otherwise the index of the first cached background item
        // is used. If neither exists the index stays 0.
        Integer backgroundIndex = 0;
        if (sharedPreferences.contains(key))
            backgroundIndex = sharedPreferences.getInt(key, 0);
        else {
            List<ChatRoomBackgroundItem> list = ChatRoomBackgroundCache.getItemList();
            if (list != null && list.size() > 0) {
                ChatRoomBackgroundItem item = list.get(0);
                if (item != null) {
                    backgroundIndex = item.getIndex();
                }
            }
        }
        // The previous image is cleared before the lookup. If the index is not in the map, the
        // method returns with the view cleared and background left as it was.
        if (roomViews.getBackgroundView() != null) {
            roomViews.getBackgroundView().setImageDrawable(null);
        }

        HashMap<Integer, ChatRoomBackgroundItem> itemMap = ChatRoomBackgroundCache.getItemMap();
        if (itemMap != null && itemMap.containsKey(backgroundIndex)) {
            ChatRoomBackgroundItem item = itemMap.get(backgroundIndex);
            background = item;
        } else {
            return;
        }
        if (background == null) {
            return;
        }

        if (background.getType() == 0) { // color

            if (background.getColor() == null) {
                return;
            }
            try {
                if (roomViews.getBackgroundView() != null) {
                    // parseColor throws on a malformed color string, so the catch keeps a bad
                    // stored value from crashing the screen.
                    roomViews.getBackgroundView().setBackgroundColor(Color.parseColor(background.getColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (background.getType() == 1) { // image

            if (background.getResource() == null) {
                return;
            }
            try {
                BitmapDrawable drawbale = ImageUtils.getBitmapDrawable(this, background.getResource());
                if (drawbale != null) {
                    if (roomViews.getBackgroundView() != null) {
                        roomViews.getBackgroundView().setBackground(drawbale);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void copyMessageText(ChatMessage item) {
        String msg = item.getMessage();
        if (msg == null) {
            msg = "";
        }
        // Leading sticon and anicon tokens are stripped so only the typed text is copied. A null
        // message copies as "".
        if (item.getSticon() != null) {
            String sticon = item.getSticon();
            if (msg.startsWith(sticon)) {
                msg = msg.substring(sticon.length());
            }
        }
        if (item.getAnicon() != null) {
            String anicon = item.getAnicon();
            if (msg.startsWith(anicon)) {
                msg = msg.substring(anicon.length());
            }
        }

        // Place messages copy the address instead. Contact messages copy name and phone only when
        // both are present, and otherwise keep the text.
        if ("place".equals(item.getType())) {
            msg = item.getAddress();
        } else if ("contact".equals(item.getType())) {
            if (item.getContactName() != null && item.getContactPhone() != null) {
                msg = String.format("%s\n%s", item.getContactName(), item.getContactPhone());
            }
        }
        AppUtils.copyToClipboard(getApplicationContext(), msg);
    }

    public void refreshMessageViews(ChatMessage item) {
        setOverlayMessage(VoicePlayer.getPlayState(item));

        chatHelper.deleteMessage(this, viewModel.getRepository(), item);
        ListView lv = roomViews.getChatListView();
        if (lv != null) {
            // Auto-scroll stays on only when the list is already at the bottom. It is set before
            // notifyDataSetChanged, so the removal does not jump a user who has scrolled up.
            if (isListAtBottom(lv)) {
                lv.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                lv.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            }
        }

        chatAdapter.notifyDataSetChanged();

        NewMessageViews newMessageViews = roomViews.getNewMessageViews();
        if (newMessageViews != null
                && newMessageViews.getLayout().getVisibility() == View.VISIBLE
                && newMessageViews.getLayout().getTag() != null) {
            ChatMessage lastMessage = (ChatMessage) newMessageViews.getLayout().getTag();
            // A new-message banner that points at the deleted message, matched by ckey, is hidden.
            if (lastMessage != null && lastMessage.getCkey() != null && lastMessage.getCkey().equals(item.getCkey())) {
                newMessageViews.getLayout().setVisibility(View.GONE);
            }
        }

        OverlayChatViews overlayChatViews = roomViews.getOverlayChatViews();
        if (overlayChatViews == null) {
            return;
        }
        if (isListAtBottom(overlayChatViews.getChatList())) {
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }

        if (overlayAdapter != null) {
            overlayAdapter.notifyDataSetChanged();
        }

        if (overlayChatViews.getNewMessageLayout().getVisibility() == View.VISIBLE
                && overlayChatViews.getNewMessageLayout().getTag() != null) {
            ChatMessage lastMessage = (ChatMessage) overlayChatViews.getNewMessageLayout().getTag();
            if (lastMessage != null && lastMessage.getCkey() != null && lastMessage.getCkey().equals(item.getCkey())) {
                overlayChatViews.getNewMessageLayout().setVisibility(View.GONE);
            }
        }
    }

    public void forwardMessage(ChatMessage copyItem, boolean clicked) {
        Logger.logInfo("ChatRoomActivity", "clickLongClickSend(), " + copyItem.toString());
        // This clears the content path on the passed item itself, not only on the forwarded copy.
        copyItem.setContentPath(null);
        Intent intent = new Intent(this, PostSendFriendSelectActivity.class);
        ChatMessage newMessage = new ChatMessage(copyItem);
        // Receiver and listener are dropped so the copy carries none of the original message's
        // delivery hooks.
        newMessage.setReceiver(null);
        newMessage.setListener(null);

        // Text messages are forwarded as plain text. A leading sticon or anicon token is cut from
        // the text, and the sticon, anicon and emoticon id are cleared.
        if ("text".equals(newMessage.getType())) {
            String message = newMessage.getMessage();
            if (message == null) {
                message = "";
            }
            if (newMessage.getSticon() != null) {
                String sticon = newMessage.getSticon();
                if (message.startsWith(sticon)) {
                    message = message.substring(sticon.length());
                }
                newMessage.setSticon(null);
            }
            if (newMessage.getAnicon() != null) {
                String anicon = newMessage.getAnicon();
                if (message.startsWith(anicon)) {
                    message = message.substring(anicon.length());
                }
                newMessage.setAnicon(null);
            }
            newMessage.setEmoticonId(null);
            newMessage.setMessage(message);
        } else if ("file".equals(newMessage.getType())) {
            FileInfo finfo = newMessage.getFileInfo();
            // A file that is no longer available stops forwarding with a notice. The list is
            // refreshed so the item can show its new state.
            if (!FileBoxManager.getInstance().isFileAvailable(this, finfo)) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setTitleMessageButtons(getString(R.string.dongwon_file_deleted_message), null, null);
                dialog.show();
                chatAdapter.notifyDataSetChanged();
                return;
            }
        }

        // A direct send gets the current user as sender and a fresh ckey. Otherwise a one-item
        // list is passed to the friend picker under "talkInfo".
        if (clicked) {
            newMessage.setSender(UserInfoManager.inst().getMyUserIdx());
            newMessage.setCkey(ChatRoomManager2.createCkey());
            requestChatRoomList(newMessage);
        } else {
            ArrayList<ChatMessage> postItems = new ArrayList<>();
            postItems.add(newMessage);
            intent.putExtra("talkInfo", postItems);
            startActivity(intent);
        }
    }

    public void initAdapters() {
        RoomInfo info = viewModel.getRoomInfo();

        ChatRoomManager2.ChatRoomData roomData = viewModel.getRepository();
        if (info == null || roomData == null) {
            return;
        }

        // The adapters are built only once. Later room updates reuse them and refresh the shared
        // lists.
        if (chatAdapter != null) return;

        chatAdapter = new ChatListAdapter2(this, bottomItems, roomData.getMessageList(), roomData.getPendingMessageList(), footerItems);
        chatAdapter.setListener(listItemListener);
        chatAdapter.setBackgroundProvider(() -> getBackgroundItem());
        if (info.isTordaNexRoom()) {
            SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
            // The per-room badge setting defaults to shown when nothing is saved. Star rooms
            // always show it. Other rooms keep the adapter's default.
            boolean isShowArtistBadge = sharedPreferences.getBoolean(String.format("%s_artist_badge_setting", getRoomIdx()), true);
            chatAdapter.setShowArtistBadge(isShowArtistBadge);
        } else if (info.isStarChatRoom()) {
            chatAdapter.setShowArtistBadge(true);
        }

        if (roomViews.getChatListView() != null) {
            roomViews.getChatListView().setAdapter(chatAdapter);
        }
        initChatList(this);

        OverlayChatViews overlayChatViews = roomViews.getOverlayChatViews();
        if (overlayChatViews != null) {
            overlayAdapter = new ChatListAdapter2(this, null, roomData.getOverlayMessageList(), null, null);
            overlayAdapter.setViewStyle(ChatListAdapter2.STYLE_STAR);
            overlayAdapter.setListener(listItemListener);
            overlayAdapter.setBackgroundProvider(() -> getPreviewBackgroundItem());
            overlayAdapter.setShowArtistBadge(true);

            ListView chatList = overlayChatViews.getChatList();
            chatList.setAdapter(overlayAdapter);

            initOverlayChatList();
        }
    }

    public void openRedBellActivity() {
        Intent intent = new Intent(this, OpenChatRedBellActivity.class);
        intent.putExtra("roomidx", getRoomIdx());
        startActivityForResult(intent, 12345);
    }

    public void setChatRoomInfo2(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.isTordaNexRoom()) {
            // TordaNex rooms set FLAG_SECURE, which keeps window content out of screenshots and
            // non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Logger.logInfo("ChatRoomActivity", "setChatRoomInfo() room index is " + roomInfo.getRoomIdx());
        // The room info must be stored first, because every step below reads it back through
        // viewModel.
        viewModel.setRoomInfo(roomInfo);

        initToolbar();

        initRoomOptions();
        sortRoomUsers(roomInfo);
        updateMenuUi();
        closeFragment();
        refreshEmoticonList();

        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        // Read before refreshRoomView, which calls updateAnnounce for non-TordaNex rooms. Note this
        // key uses "/" while the badge key uses "_".
        announceHidden = sharedPreferences.getBoolean(String.format("%s/hideannounce", getRoomIdx()), false);
        initBackgroundDisplay();
        // Header and footer lists are filled before initAdapters. The adapter takes these same
        // list objects, so later clear() and add() calls change what it shows.
        updateHeaderItems();
        updateFooterItems();

        initAdapters();
        refreshRoomView();
        updateMenuVisibility();
        updateInputLayout();
        showAnniversaryView();
    }

    public void leaveChatRoom() {
        if (chatHelper.chatActivity == null) {
            return;
        }
        String roomIndex = getRoomIdx();
        if (roomIndex == null || roomIndex.isEmpty()) {
            return;
        }
        setTopBarVisibility(View.VISIBLE);
        // The room is marked initialized while the delete request is in flight. Only the generic
        // failure branch resets it, so a closed room stays marked.
        viewModel.setInitialized(true);
        ChatRepository.Companion.getInstance().deleteChatRoomByRoomIdx(roomIndex, new IOnRequestListener<ResponseDeleteChatRoomsByRoomIdx>() {
            @Override
            public void onResult(boolean success, ResponseDeleteChatRoomsByRoomIdx response) {
                if (isDestroyed()) {
                    return;
                }
                setTopBarVisibility(View.GONE);

                // Any server message is shown whatever the outcome, before the result is handled.
                if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                    AlertUtils.showMessage(ChatRoomActivity.this, response.getMsg());
                }

                if (success) {
                    refreshPungState();
                    closeChatRoom();
                } else if (response != null && response.getErrorCode() == 5000011) {
                    AlertUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_error_5000011), Toast.LENGTH_SHORT);
                    updateChatInputState(false);
                    setRoomClosed(true);
                } else if (response != null && response.getErrorCode() == 5000009) {
                    AlertUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_error_5000009), Toast.LENGTH_SHORT);
                    updateChatInputState(false);
                    setRoomClosed(true);
                } else {
                    viewModel.setInitialized(false);
                    if (!AlertUtils.isNetworkAvailable(ChatRoomActivity.this)) {
                        AlertUtils.showNetworkError(ChatRoomActivity.this);
                    }
                }
            }
        });
    }

    @Override
    public void onRoomRefreshRequested() {
        if (isDestroyed()) {
            return;
        }
        closeFragment();
        updateMenuUi();
        refreshRoomView();
        refreshEmoticonList();
        updateHeaderItems();
        refreshPungState();
    }

    public void retryMessage(ChatMessage item) {
        if (item == null) return;
        // Open chat rooms other than TordaNex rooms never retry.
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom()
                && !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        setOverlayMessage(VoicePlayer.getPlayState(item));
        // The retry goes ahead only if the room still allows chatting. Otherwise the item is left
        // as it is.
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true)) {
            return;
        }
        removeMessage(item);
    }

    public void updateFooterItems() {
        // Cleared first so repeat calls do not stack duplicates. A footer is added only after a
        // star chat has ended.
        footerItems.clear();
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatEnd()) {
            ChatSelectionState item = new ChatSelectionState();
            item.setIndex(4);
            item.setValue(getString(R.string.starchat_closed_alert));
            item.setSelected(false);
            footerItems.add(item);
        }
    }
}
