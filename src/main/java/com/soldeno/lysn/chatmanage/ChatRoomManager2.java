package com.soldeno.lysn.chatmanage;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.text.TextUtils;
import android.view.View;

import app.network.RequestManager;
import com.google.gson.Gson;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.LastIndexLoader;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.LastIndexModel;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.RoomUri;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BubbleTalk;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.StarChatInfo;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the chat rooms the app knows of, the talks of each room, the talks being sent and the
 * chat room screen that is open. One instance serves the whole app.
 */
public class ChatRoomManager2 {

    private static ChatRoomManager2 instance;
    private static final Gson gson = new Gson();
    private static final ArrayList<String> MEDIA_TYPES = new ArrayList<>(java.util.Arrays.asList("image", "video", "audio", "file"));

    final ArrayList<RoomInfo> roomInfoList = new ArrayList<>();
    final HashMap<String, RoomInfo> roomInfoMap = new HashMap<>();
    boolean roomsLoaded = false;
    final TalkModel talkStore;
    /** The last announcement talk cached per room index. */
    final HashMap<String, ChatMessage> publishTalks = new HashMap<>();
    private final HashMap<String, ChatRoomData> roomChats = new HashMap<>();
    /** The last talk, deletion and request indexes known per room index. */
    public final HashMap<String, LastIndexModel> mLastIndexInfos = new HashMap<>();
    private final HashMap<String, Integer> hashTagIndexes = new HashMap<>();
    private final PostMessageHandler postMessageHandler;

    /** The message this user's invitations carry, as the server last returned it. */
    private String inviteMessage;

    /** The chat room screen that is open, or null. */
    public ChatRoomActivity chatActivity;

    /** Rooms left here so far: a room list asked of the server before a leave is asked again (ChatRepository.fetchOpenChatDefaultList). */
    public volatile int leaves;

    private ChatRoomManager2(Context context) {
        talkStore = new TalkModel(context);
        postMessageHandler = new PostMessageHandler(context);
    }

    public static synchronized ChatRoomManager2 getOrCreate(Context context) {
        if (instance == null) {
            instance = new ChatRoomManager2(context.getApplicationContext());
        }
        return instance;
    }

    public static ChatRoomManager2 getInstance(Context context) {
        return getOrCreate(context);
    }

    /** Null until getOrCreate has run once. */
    public static ChatRoomManager2 getInstance() {
        return instance;
    }

    public static Gson getGson() {
        return gson;
    }

    public static String createCkey() {
        return com.soldeno.lysn.tools.AppUtils.createUniqueId();
    }

    /** A file: Uri for a local path, read back through getPath(); null when there is no path. */
    public static Uri getFileUri(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return null;
        }
        return Uri.fromFile(new File(path));
    }

    public ChatRoomActivity getChatRoomActivity() {
        return chatActivity;
    }

    public String getInviteMessage() {
        return inviteMessage;
    }

    public void setInviteInfo(String inviteMessage) {
        this.inviteMessage = inviteMessage;
    }

    public boolean isLoaded() {
        return roomsLoaded;
    }

    /**
     * Forgets the rooms of the user who signed out, with their stored talks and the talks of theirs still
     * waiting to be sent, so that the next user of the device does not load them at start.
     */
    public synchronized void clearRooms() {
        for (String roomIdx : new ArrayList<>(roomInfoMap.keySet())) deleteRoom(MyApplication.getAppContext(), roomIdx);
        roomChats.clear();
        roomInfoList.clear();
        roomInfoMap.clear();
        roomsLoaded = false;
    }

    public RoomInfo getRoomInfo(String roomIdx) {
        if (roomIdx == null) {
            return null;
        }
        return roomInfoMap.get(roomIdx);
    }

    /** The star chat room of a star user, or null when this user has none. */
    public RoomInfo findStarChatRoom(String starUserIdx) {
        for (RoomInfo roomInfo : roomInfoList) {
            if (roomInfo.isStarChatRoom() && roomInfo.isStarUser(starUserIdx)) {
                return roomInfo;
            }
        }
        return null;
    }

    /** The room's own name when one was set, otherwise the names of its members. */
    public String getDisplayRoomName(Context context, RoomInfo roomInfo) {
        String editedName = roomInfo.getEditedName();
        if (editedName != null && !editedName.isEmpty()) {
            return editedName;
        }
        return getDefaultRoomName(context, roomInfo);
    }

    /** The room titled by its members other than this user. */
    public String getDefaultRoomName(Context context, RoomInfo roomInfo) {
        return getRoomTitleFromIdxs(context, roomInfo.getRoomIdx(), roomInfo.getRoomName());
    }

    /**
     * A title from dot-joined user idxs, leaving out this user: the first member's name, with the
     * number of the others when there are more.
     */
    public String getRoomTitleFromIdxs(Context context, String roomIdx, String userIdxs) {
        ArrayList<String> others = new ArrayList<>();
        if (userIdxs != null) {
            for (String userIdx : userIdxs.split("\\.")) {
                if (!userIdx.isEmpty() && !userIdx.equals(UserInfoManager.inst().getMyUserIdx())) {
                    others.add(userIdx);
                }
            }
        }
        if (others.isEmpty()) {
            return "";
        }
        String title = ChatUtils.getDisplayName(context, roomIdx, others.get(0));
        if (others.size() > 1) {
            title = String.format(context.getString(R.string.chats_room_multiusers), title, others.size() - 1);
        }
        return title;
    }

    /** User idxs joined the way a room name holds them. */
    public String joinUserIdxs(List<String> userIdxs) {
        return userIdxs == null ? "" : TextUtils.join(".", userIdxs);
    }

    /** The index of a hashtag by its name, as last seen from the server; null when unknown. */
    public Integer getCachedValue(String hashTag) {
        return hashTagIndexes.get(hashTag);
    }

    public void putVerifyIndex(String hashTag, long idx) {
        hashTagIndexes.put(hashTag, (int) idx);
    }

    /** The newest talk held for the room that is no announce talk (the notice bar shows those), or null. */
    public ChatMessage getRoomTalk(String roomIdx) {
        ArrayList<ChatMessage> talks = getRoomChats(roomIdx).getTalks();
        for (int i = talks.size() - 1; i >= 0; i--) {
            if (!"announce".equals(talks.get(i).getType())) return talks.get(i);
        }
        return null;
    }

    public ChatMessage findTalkByIdx(String roomIdx, long idx) {
        ChatRoomData data = getRoomChats(roomIdx);
        synchronized (data) {
            for (ChatMessage talk : data.getTalks()) {
                if (talk.getIdx() == idx) {
                    return talk;
                }
            }
        }
        return null;
    }

    /**
     * Whether this user may write in the room: it is known and this user is neither banned nor
     * stopped there, and its star chat has not ended. With showAlert a refusal is shown.
     */
    public boolean canChatInRoom(Context context, RoomInfo roomInfo, boolean showAlert) {
        boolean canChat = roomInfo != null && !roomInfo.isAmIBanned() && !roomInfo.isAmIStopped() && !roomInfo.isStarChatEnd();
        if (!canChat && showAlert) {
            AppUtils.showToast(context, R.string.chat_room_cannot_send_talk);
        }
        return canChat;
    }

    /** A one-on-one room whose other member is on my block list; false without a room or my info. */
    public boolean isBlockedPair(RoomInfo roomInfo) {
        UserInfo myInfo = UserInfoManager.inst().getMyUserInfo();
        if (roomInfo == null || myInfo == null || roomInfo.getRoomType() != RoomInfo.ROOMINFO_TYPE_ONE_ON_ONE) {
            return false;
        }
        for (String userIdx : roomInfo.getUsersidxFromName()) {
            if (!userIdx.equals(myInfo.useridx()) && myInfo.getBlockFriends().contains(userIdx)) {
                return true;
            }
        }
        return false;
    }

    /** Talks whose metadata hides them are not shown in the room. */
    public boolean isVisibleTalk(ChatMessage talk) {
        return !talk.isMetaDataHide();
    }

    public boolean isPungMessage(ChatMessage talk) {
        return talk.getPung() > 0;
    }

    public ArrayList<RoomInfo> getRoomList() {
        return roomInfoList;
    }

    public TalkModel getTalkStore() {
        return talkStore;
    }

    /** The talks of one room, created empty the first time the room is asked for. */
    public synchronized ChatRoomData getRoomChats(String roomIdx) {
        ChatRoomData data = roomChats.get(roomIdx);
        if (data == null) {
            data = new ChatRoomData(roomIdx);
            roomChats.put(roomIdx, data);
        }
        return data;
    }

    public ChatRoomData getRoomData(String roomIdx) {
        return getRoomChats(roomIdx);
    }

    /** The last indexes of a room, created empty the first time the room is asked for. */
    public synchronized LastIndexModel getRoomChatInfo(String roomIdx) {
        LastIndexModel info = mLastIndexInfos.get(roomIdx);
        if (info == null) {
            info = new LastIndexModel();
            info.setRoomIdx(roomIdx);
            mLastIndexInfos.put(roomIdx, info);
        }
        return info;
    }

    /** Sets each index that is not negative and stores the room's indexes. */
    public void updateLastIndexInfo2(Context context, String roomIdx, long lastIdx, long lastDelIdx, long lastReqIdx, long lastReqDelIdx) {
        LastIndexModel info = getRoomChatInfo(roomIdx);
        // Held but not stored yet (getRoomChatInfo makes it empty) counts as new: it has no row id.
        boolean isNew = info.getId() < 0;
        if (lastIdx >= 0) info.setLastIdx(lastIdx);
        if (lastDelIdx >= 0) info.setLastDelIdx(lastDelIdx);
        if (lastReqIdx >= 0) info.setLastReqIdx(lastReqIdx);
        if (lastReqDelIdx >= 0) info.setLastReqDelIdx(lastReqDelIdx);
        if (isNew) {
            LastIndexLoader.insert(context, info);
        } else {
            LastIndexLoader.update(context, info);
        }
    }

    /** Records that a member has read the room up to idx. */
    public void updateReadIndexes(Context context, String roomIdx, String userIdx, long idx) {
        RoomInfo roomInfo = getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getLastVerifyIdx(userIdx) >= idx) {
            return;
        }
        roomInfo.setLastVerifyIdx(userIdx, idx);
        saveRoomInfo(context, roomInfo);
    }

    /** Shows the sum of the rooms' unread counts on the app icon. */
    public void refreshBadgeCount(Context context) {
        int count = 0;
        for (RoomInfo roomInfo : roomInfoList) {
            count += roomInfo.getUnReadCount();
        }
        NotificationHelper.updateBadgeCount(count);
    }

    /** Stores a received talk and adds it to its room. */
    public void saveTalk(Context context, ChatMessage talk) {
        // A talk held already (by ckey and sender) is not stored again; one still being sent takes its index and the server's time.
        ChatMessage held = findTalkByCkey(context, talk.getRoomIdx(), talk.getCkey(), talk.getSender());
        if (held != null) {
            if (held.getIdx() <= 0 && talk.getIdx() > 0) {
                held.setIdx(talk.getIdx());
                if (talk.getTime() != null) held.setTime(talk.getTime());
                publishTalk(context, held);
            }
            return;
        }
        TalkModel.insertItem(context, talk);
        getRoomChats(talk.getRoomIdx()).addTalk(talk);
    }

    /** A sent talk has its index now: it is stored as sent (a new row when it has none) and becomes the room's last talk. */
    public void publishTalk(Context context, ChatMessage talk) {
        talk.setFailed(false);
        TalkModel.saveMessage(context, talk);
        getRoomChats(talk.getRoomIdx()).addTalk(talk);
        updateRoomWithTalk(context, talk);
    }

    /** Makes the talk the last talk of its room. */
    public void updateRoomWithTalk(Context context, ChatMessage talk) {
        RoomInfo roomInfo = getRoomInfo(talk.getRoomIdx());
        if (roomInfo == null || roomInfo.getLastChatIdx() > talk.getIdx()) {
            return;
        }
        roomInfo.setLastChatIdx(talk.getIdx());
        roomInfo.setLastChatTime(talk.getTime());
        saveRoomInfo(context, roomInfo);
    }

    /** A talk of the room held in memory (sent or still being sent), by its ckey and sender; null when there is none. */
    public ChatMessage findTalkByCkey(Context context, String roomIdx, String ckey, String sender) {
        if (roomIdx == null || ckey == null) {
            return null;
        }
        ChatRoomData data = getRoomChats(roomIdx);
        synchronized (data) {
            ArrayList<ChatMessage> held = new ArrayList<>(data.getTalks());
            held.addAll(data.getPendingTalks());
            for (ChatMessage talk : held) {
                if (ckey.equals(talk.getCkey()) && (sender == null || sender.equals(talk.getSender()))) {
                    return talk;
                }
            }
        }
        return null;
    }

    /**
     * Seconds left before a pung talk disappears: its full pung time until it is first opened,
     * then counting down from the open time, never below 0.
     */
    public int getRemainingPungSeconds(ChatMessage talk) {
        if (talk.getPungclick() <= 0) {
            return talk.getPung();
        }
        long elapsed = (System.currentTimeMillis() - talk.getPungclick()) / 1000L;
        return (int) Math.max(0L, talk.getPung() - elapsed);
    }

    /** Stores when a pung talk was opened; a negative time means now. */
    public void setPungClickTime(Context context, ChatMessage talk, long time) {
        talk.setPungclick(time < 0 ? System.currentTimeMillis() : time);
        TalkModel.updateItem(context, talk);
    }

    /**
     * Loads the newest count stored talks of the room into its talks. hasNewChats tells whether
     * the load added talks that were not held yet.
     */
    public void loadLatestChats(Context context, String roomIdx, long count, final ChatLoadCallback callback) {
        final ChatRoomData data = getRoomChats(roomIdx);
        data.setLoading(true);
        talkStore.startLoader2(context, roomIdx, 0, 0L, 0L, count, null, (items, more) -> {
            boolean added = data.addTalks(items);
            data.setLoading(false);
            callback.onChatsLoaded(items, added);
            callback.onLoadFinished();
        });
    }

    /** Loads the stored talks from idx up to the oldest talk held, so that talk idx can be shown. */
    public void loadChatsUntil2(Context context, String roomIdx, long idx, final TalkLoadCallback callback) {
        final ChatRoomData data = getRoomChats(roomIdx);
        long oldestIdx = data.getTalks().isEmpty() ? 0L : data.getTalks().get(0).getIdx();
        talkStore.startIdxRangeLoader(context, roomIdx, 0, oldestIdx, idx, null, (items, more) -> {
            if (items.isEmpty()) {
                callback.onTalksLoadFailed();
                return;
            }
            data.addTalks(items);
            callback.onTalksLoaded(items, false);
        });
    }

    /** The same range load for the chat screen: the loaded chats and whether any of them was new. */
    public void loadChatsUntil2(Context context, String roomIdx, long idx, final ChatLoadCallback callback) {
        final ChatRoomData data = getRoomChats(roomIdx);
        long oldestIdx = data.getTalks().isEmpty() ? 0L : data.getTalks().get(0).getIdx();
        talkStore.startIdxRangeLoader(context, roomIdx, 0, oldestIdx, idx, null, (items, more) -> {
            callback.onChatsLoaded(items, data.addTalks(items));
            callback.onLoadFinished();
        });
    }

    /** Advances each room's last index to its newest talk in the list. */
    public void updateLastIndexFromList(Context context, List<ChatMessage> talks) {
        for (ChatMessage talk : newestTalkPerRoom(talks).values()) {
            if (getRoomChatInfo(talk.getRoomIdx()).getLastIdx() < talk.getIdx()) {
                updateLastIndexInfo2(context, talk.getRoomIdx(), talk.getIdx(), -1L, -1L, -1L);
            }
        }
    }

    /** Makes each room's newest talk in the list its last talk. */
    public void updateLastTalkFromList(Context context, List<ChatMessage> talks) {
        for (ChatMessage talk : newestTalkPerRoom(talks).values()) {
            updateRoomWithTalk(context, talk);
        }
    }

    private static HashMap<String, ChatMessage> newestTalkPerRoom(List<ChatMessage> talks) {
        HashMap<String, ChatMessage> newest = new HashMap<>();
        for (ChatMessage talk : talks) {
            ChatMessage current = newest.get(talk.getRoomIdx());
            if (current == null || current.getIdx() < talk.getIdx()) {
                newest.put(talk.getRoomIdx(), talk);
            }
        }
        return newest;
    }

    /** Talks from their JSON texts as the server sends them; texts that do not parse are left out. */
    public ArrayList<ChatMessage> parseTalksFromJson(Context context, List<String> jsonTalks) {
        ArrayList<ChatMessage> talks = new ArrayList<>();
        if (jsonTalks == null) {
            return talks;
        }
        for (String json : jsonTalks) {
            try {
                talks.add(new ChatMessage(RequestManager.parseJsonToMap(json)));
            } catch (Exception e) {
                Logger.logInfo("ChatRoomManager2", "parseTalksFromJson(), skipped " + e);
            }
        }
        return talks;
    }

    /** Keeps an announcement talk as the one to show for its room. */
    void cacheUploadTalk(Context context, ChatMessage talk) {
        if (talk == null || talk.getRoomIdx() == null || !"announce".equals(talk.getType())) {
            return;
        }
        ChatMessage old = publishTalks.get(talk.getRoomIdx());
        if (old == null || old.getIdx() < talk.getIdx()) {
            publishTalks.put(talk.getRoomIdx(), talk);
        }
    }

    ChatMessage getPublishTalk(String roomIdx) {
        return publishTalks.get(roomIdx);
    }

    /** Marks a talk as failed or not, and stores the flag with the talk. */
    public void setTalkFailed(Context context, ChatMessage talk, boolean failed) {
        if (talk == null) {
            return;
        }
        talk.setFailed(failed);
        TalkModel.updateItem(context, talk);
    }

    /** Stores the talk, adds it to its room and queues it; flushUploads sends the queue. */
    public void uploadTalk(Context context, ChatMessage talk) {
        TalkModel.insertItem(context, talk);
        getRoomChats(talk.getRoomIdx()).addTalk(talk);
        postMessageHandler.enqueueTalk(context, talk);
    }

    /** Screenshot alerts stored but not sent yet (no index) go back into the send queue at start. */
    public void loadScreenshotTalks(final Context context) {
        ArrayList<String> types = new ArrayList<>();
        types.add("screenshot");
        talkStore.startLoader2(context, null, 0, 0L, 0L, 0L, types, (items, more) -> {
            for (ChatMessage talk : items) {
                if (talk.getIdx() <= 0) postMessageHandler.enqueueTalk(context, talk);
            }
        });
    }

    /** Sends every queued talk of the rooms this manager knows. */
    public void flushUploads(Context context) {
        postMessageHandler.resendAll();
    }

    /** Sends the talks now. */
    public void sendMessagesInBackground(Context context, List<ChatMessage> talks) {
        for (ChatMessage talk : talks) {
            postMessageHandler.sendTalk(talk.getRoomIdx(), talk);
        }
    }

    /** Stores a talk written in the room, adds it to the room and sends it through the room's queue (keyed by room, as resendAll and removeRoom look it up). */
    public void sendPostMessage2(Context context, String roomIdx, ChatMessage talk) {
        if (talk.getRoomIdx() == null) {
            talk.setRoomIdx(roomIdx);
        }
        TalkModel.insertItem(context, talk);
        getRoomChats(talk.getRoomIdx()).addTalk(talk);
        postMessageHandler.sendTalk(talk.getRoomIdx(), talk);
    }

    /** Turns the talk with this index into a deleted talk. */
    public void markTalkDeleted(Context context, String roomIdx, long idx) {
        markTalk(context, roomIdx, idx, "deleted");
    }

    /** Turns the talk with this index into a red-belled (reported) talk. */
    public void markRedBelled(Context context, String roomIdx, long idx) {
        markTalk(context, roomIdx, idx, "redbelled");
    }

    private void markTalk(Context context, String roomIdx, long idx, String type) {
        ChatRoomData data = getRoomChats(roomIdx);
        synchronized (data) {
            for (ChatMessage talk : data.getTalks()) {
                if (talk.getIdx() == idx) {
                    talk.setType(type);
                    TalkModel.updateItem(context, talk);
                    return;
                }
            }
        }
    }

    /** Forgets the rooms: their info, their stored talks and their talks still waiting to be sent. */
    public void deleteRooms(Context context, List<String> roomIdxs) {
        for (String roomIdx : roomIdxs) {
            deleteRoom(context, roomIdx);
        }
    }

    public void deleteRoom(Context context, String roomIdx) {
        RoomInfo roomInfo = roomInfoMap.remove(roomIdx);
        if (roomInfo != null) {
            roomInfoList.remove(roomInfo);
        }
        synchronized (this) {
            roomChats.remove(roomIdx);
            mLastIndexInfos.remove(roomIdx);
        }
        publishTalks.remove(roomIdx);
        postMessageHandler.removeRoom(roomIdx);
        TalkModel.deleteItems(context, roomIdx, 0);
        context.getContentResolver().delete(RoomUri.ROOMS_URI, "roomidx=?", new String[]{roomIdx});
    }

    /** Removes one talk from the room's talks and, once it has an index, from the stored talks. */
    public void deleteMessage(Context context, ChatRoomData data, ChatMessage talk) {
        data.removeTalk(talk);
        if (talk.getIdx() > 0) {
            TalkModel.deleteItem(context, talk.getIdx());
        }
    }

    /** Makes the talk the room's announcement. */
    public void setAnnounce(Context context, RoomInfo roomInfo, ChatMessage talk) {
        if (roomInfo == null || talk == null || talk.getAnnounceData() == null) {
            return;
        }
        // The room keeps the announced talk that the announce talk carries under "data", as RoomInfo.setAnnounce(Map) builds it.
        ChatMessage announced;
        try {
            announced = new ChatMessage(talk.getAnnounceData());
        } catch (Exception e) {
            return;
        }
        announced.setContainer(6);
        roomInfo.setAnnounceTalk(announced);
        roomInfo.setAnnounceSender(talk.getSender());
        roomInfo.setAnnounceTime(talk.getSendTime());
        publishTalks.put(roomInfo.getRoomIdx(), announced);
        saveRoomInfo(context, roomInfo);
    }

    /** A new talk of the given type by this user, not sent yet. */
    public ChatMessage createTalk(Context context, String roomIdx, String text, String type, String listener) {
        ChatMessage talk = new ChatMessage();
        talk.setCkey(createCkey());
        talk.setRoomIdx(roomIdx);
        talk.setType(type);
        talk.setMessage(text);
        talk.setListener(listener);
        talk.setSender(UserInfoManager.inst().getMyUserIdx());
        talk.setSendTime(System.currentTimeMillis());
        // The send time, from the server timestamp rather than the device clock.
        talk.setTime(com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().format(AppPreferences.getServerTimeMillis()));
        return talk;
    }

    /** A new file talk for the file at path. */
    public ChatMessage createFileTalk(Context context, String roomIdx, String path, FileInfo fileInfo) {
        if (fileInfo == null && path != null) {
            // A new file from the device: uploaded to the file box under a key of its own, kept as the talk's url.
            File file = new File(path);
            fileInfo = new FileInfo();
            fileInfo.setFileName(file.getName());
            fileInfo.setFileSize(file.length());
            fileInfo.setFileStorageKey(createCkey() + "/" + file.getName());
            fileInfo.setSendType(FileInfo.SEND_TYPE_NEW);
        }
        ChatMessage talk = createTalk(context, roomIdx, fileInfo != null ? fileInfo.getFileName() : null, "file", null);
        if (fileInfo != null && fileInfo.getSendType() == FileInfo.SEND_TYPE_NEW) talk.setUrl(fileInfo.getFileStorageKey());
        talk.setLocalPath(path);
        talk.setFileBoxMetaData(fileInfo);
        return talk;
    }

    public void setUnReadCount(Context context, RoomInfo roomInfo, int count) {
        if (roomInfo == null) {
            return;
        }
        roomInfo.setUnReadCount(count);
        saveRoomInfo(context, roomInfo);
    }

    /** Writes the room to the rooms table: an update of its row, or an insert if it has none. */
    public void saveRoomInfo(Context context, RoomInfo roomInfo) {
        if (roomInfo == null || roomInfo.getRoomIdx() == null) {
            return;
        }
        ContentValues values = new ContentValues();
        roomInfo.onAddToDatabase(values);
        int rows = context.getContentResolver().update(RoomUri.ROOMS_URI, values, "roomidx=?", new String[]{roomInfo.getRoomIdx()});
        if (rows == 0) {
            context.getContentResolver().insert(RoomUri.ROOMS_URI, values);
        }
        RoomInfo held = roomInfoMap.get(roomInfo.getRoomIdx());
        if (held == null) {
            roomInfoList.add(roomInfo);
            roomInfoMap.put(roomInfo.getRoomIdx(), roomInfo);
        } else if (held != roomInfo) {
            // The held room takes the saved state (a join, a ban, new settings).
            held.putAll(roomInfo);
        }
    }

    public String getRoomBackgroundPath(Context context, String roomKey) {
        return new File(new File(context.getFilesDir(), "background"), roomKey + "_room_background").getPath();
    }

    public boolean hasRoomBackground(Context context, String roomKey) {
        return new File(getRoomBackgroundPath(context, roomKey)).exists();
    }

    public String getDefaultBackgroundPath(Context context) {
        return getRoomBackgroundPath(context, "def");
    }

    /** An open chat room that is closed or ended, so it cannot be entered. */
    public static boolean isOpenChatActive(RoomInfo roomInfo) {
        return roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null
                && roomInfo.getOpenChatInfo().getStatus() != OpenChatInfo.OPEN_CHAT_STATUS_NORMAL;
    }

    /** Tells that the open chat is closed (suspended) or ended; the button runs the listener. */
    public static void showOpenChatAlert(Context context, RoomInfo roomInfo, final View.OnClickListener listener) {
        if (context == null) {
            return;
        }
        if (roomInfo != null && roomInfo.getOpenChatInfo() != null
                && roomInfo.getOpenChatInfo().getStatus() == OpenChatInfo.OPEN_CHAT_STATUS_CLOSED) {
            AppUtils.showOpenChatSuspendDialog(context, view -> {
                if (listener != null) listener.onClick(view);
            });
            return;
        }
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setStyledMessageWithListener(new SpannableStringBuilder(context.getString(R.string.open_chat_ended)), null, view -> {
            dialog.dismiss();
            if (listener != null) listener.onClick(view);
        });
        dialog.show();
    }

    public static String newCkey() {
        return createCkey();
    }

    /** Saves the room and answers the one the manager holds, which took the saved state. */
    public RoomInfo updateRoomInfo2(Context context, RoomInfo roomInfo) {
        saveRoomInfo(context, roomInfo);
        return getRoomInfo(roomInfo.getRoomIdx());
    }

    public void updateRoomUnreadCount(Context context, RoomInfo roomInfo, int count) {
        setUnReadCount(context, roomInfo, count);
    }

    public void updateLastVerifyIdx(Context context, String roomIdx, String userIdx, long idx) {
        updateReadIndexes(context, roomIdx, userIdx, idx);
    }

    /** How far the member has read the room; 0 for an unknown room. */
    public long getLastVerifyIdx(String roomIdx, String userIdx) {
        RoomInfo roomInfo = getRoomInfo(roomIdx);
        return roomInfo == null ? 0L : roomInfo.getLastVerifyIdx(userIdx);
    }

    public void updateReadIndexes(Context context, String roomIdx, long delIdx, long lastReqDelIdx) {
        updateRoomLastTalk(context, roomIdx, delIdx, lastReqDelIdx);
    }

    public void updateRoomLastTalk(Context context, ChatMessage talk) {
        updateRoomWithTalk(context, talk);
    }

    /** A talk was deleted: the room's last deleted index moves up to delIdx. */
    public void updateRoomLastTalk(Context context, String roomIdx, long delIdx, long lastReqDelIdx) {
        if (getRoomChatInfo(roomIdx).getLastDelIdx() < delIdx) {
            updateLastIndexInfo2(context, roomIdx, -1L, delIdx, -1L, lastReqDelIdx);
        }
    }

    /**
     * Takes in a pushed talk. A talk of this user still held by its ckey is the sent one coming
     * back: it gets its index and the server's time, and false is returned. Any other talk is stored and true returned.
     */
    public boolean updateChatTalk(Context context, ChatMessage push) {
        ChatMessage sent = findTalkByCkey(context, push.getRoomIdx(), push.getCkey(), push.getSender());
        if (sent != null) {
            sent.setIdx(push.getIdx());
            if (push.getTime() != null) sent.setTime(push.getTime());
            publishTalk(context, sent);
            return false;
        }
        saveTalk(context, push);
        return true;
    }

    public void increaseUnread(Context context, RoomInfo roomInfo, ChatMessage push) {
        increaseUnreadCount(context, roomInfo, Collections.singletonList(push));
    }

    /** Sum of the rooms' unread counts. */
    public int getUnreadCount(Context context) {
        int count = 0;
        for (RoomInfo roomInfo : roomInfoList) {
            count += roomInfo.getUnReadCount();
        }
        return count;
    }

    /** A pung talk was opened at time (negative: now). */
    public void onPungClick(Context context, String roomIdx, String sender, long idx, long time) {
        ChatMessage talk = findTalkByIdx(roomIdx, idx);
        if (talk != null && isPungMessage(talk)) {
            setPungClickTime(context, talk, time);
        }
    }

    /** The bubble (TordaNex) rooms are the ones served by the bot. */
    public boolean hasBotUser(Context context, RoomInfo roomInfo) {
        return roomInfo != null && roomInfo.isTordaNexRoom();
    }

    public boolean isSpecialRoom(String roomIdx) {
        RoomInfo roomInfo = getRoomInfo(roomIdx);
        return roomInfo != null && (roomInfo.isTordaNexRoom() || roomInfo.isStarChatRoom());
    }

    public String getRoomTitle(Context context, RoomInfo roomInfo) {
        return getDisplayRoomName(context, roomInfo);
    }

    /** The text a talk shows in a list or a notification: a photo, video, voice, place, contact or vote named as the export names it. */
    public String getTalkPreview(Context context, ChatMessage talk, int mode) {
        if (talk == null) {
            return null;
        }
        return ChatExporter.getTalkText(context, talk);
    }

    public String getChatMessageText(Context context, ChatMessage talk, int mode) {
        return getTalkPreview(context, talk, mode);
    }

    /**
     * The text with each default emoticon key ("/smile/") shown as its image, size dp square; a
     * size below 1 takes the 25dp the input field uses.
     */
    public SpannableStringBuilder buildEmoticonText(Context context, String text, int size) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        if (text == null || !text.contains("/")) {
            return builder;
        }
        int px = AppUtils.dpToPx(context, size > 0 ? size : 25);
        for (Map.Entry<String, Integer> entry : EmoticonManager.getDefaultResourceIds(context).entrySet()) {
            if (entry.getValue() == null || entry.getValue() == 0) {
                continue;
            }
            for (int start = text.indexOf(entry.getKey()); start >= 0; start = text.indexOf(entry.getKey(), start + entry.getKey().length())) {
                Drawable emot = context.getResources().getDrawable(entry.getValue());
                emot.setBounds(0, 0, px, px);
                builder.setSpan(new ImageSpan(emot, ImageSpan.ALIGN_BOTTOM), start, start + entry.getKey().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /** The newest talk held for the room that is no announce talk, or null. */
    public ChatMessage getLatestTalk(Context context, String roomIdx) {
        return getRoomTalk(roomIdx);
    }

    /** Whether the room shows media: not in a room whose block menu lists it. */
    public boolean isMediaAllowed(String roomIdx) {
        RoomInfo roomInfo = getRoomInfo(roomIdx);
        return roomInfo == null || roomInfo.getBlockMenuList() == null || !roomInfo.getBlockMenuList().contains("media");
    }

    public boolean includesAudio(String roomIdx) {
        for (ChatMessage talk : getRoomChats(roomIdx).getTalks()) {
            if ("audio".equals(talk.getType())) {
                return true;
            }
        }
        return false;
    }

    /** Loads the stored talks of the room, newest first up to the held ones. */
    public void loadTalkById(Context context, String roomIdx, final TalkLoadCallback callback) {
        final ChatRoomData data = getRoomChats(roomIdx);
        talkStore.startLoader2(context, roomIdx, 0, 0L, 0L, 1L, null, (items, more) -> {
            data.addTalks(items);
            callback.onTalksLoaded(items, false);
        });
    }

    /** The room from memory; a room not held yet (an open chat not joined) is asked of the server; no idx finds none. */
    public void loadRoomInfoById(Context context, final String roomIdx, final RoomInfoCallback callback) {
        RoomInfo roomInfo = getRoomInfo(roomIdx);
        if (roomInfo != null || roomIdx == null) {
            callback.onRoomInfoLoaded(roomInfo, roomInfo != null, 0);
            return;
        }
        ChatRepository.Companion.getInstance().fetchOpenChatRoomInfo(roomIdx, callback::onRoomInfoLoaded);
    }

    public void loadRoomInfos(Context context, String roomIdx, ChatInitListener listener) {
        loadRoomInfo2(context, listener);
    }

    /** Reads the rooms table into the room list, then the rooms' announcement talks. */
    public void loadRoomInfo2(final Context context, final ChatInitListener listener) {
        new Thread(() -> {
            final ArrayList<RoomInfo> rooms = new ArrayList<>();
            Cursor cursor = context.getContentResolver().query(RoomUri.ROOMS_URI, null, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    rooms.add(readRoom(cursor));
                }
                cursor.close();
            }
            new Handler(Looper.getMainLooper()).post(() -> new RoomInfoLoadCallback(this, listener, context).onRoomInfosLoaded(rooms));
        }).start();
    }

    /** A room from one row of the rooms table: every column that RoomInfo.onAddToDatabase and its parts write. */
    static RoomInfo readRoom(Cursor cursor) {
        HashMap<String, String> row = new HashMap<>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            if (!cursor.isNull(i)) row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomidx", row.get("roomidx"));
        map.put("name", row.get("name"));
        HashMap<String, Double> verifies = new HashMap<>();
        for (String pair : splitColumn(row.get("roomsLastIdx"))) {
            String[] userIdx = pair.split("=");
            if (userIdx.length >= 2) verifies.put(userIdx[0], (double) AppUtils.toLong(userIdx[1]));
        }
        if (!verifies.isEmpty()) map.put("rooms.lastidx", verifies);
        map.put("lastChat.idx", row.get("lastChatIdx"));
        map.put("lastChat.time", row.get("lastChatTime"));
        map.put("lastDelChat.idx", row.get("lastDelChatIdx"));
        map.put("editedname", row.get("editedName"));
        map.put("roomType", row.get("roomType"));
        map.put("topicInfo", row);
        map.put("bgImageList", splitColumn(row.get("bgImageList")));
        map.put("blockMenuList", splitColumn(row.get("blockMenuList")));
        HashMap<String, Object> options = new HashMap<>();
        options.put("chatDeliveryFlag", row.get("roomOptionsChatDeliveryFlag"));
        options.put("roomOutFlag", row.get("roomOptionsRoomOutFlag"));
        options.put("readVerifyFlag", row.get("roomOptionsReadVerifyFlag"));
        map.put("roomOptions", options);
        map.put("roomInputType", row.get("roomInputType"));
        RoomInfo room = new RoomInfo(map);
        room.setRoomAlarm(AppUtils.toInt(row.get("roomAlarm")) == 1);
        room.setRoomFavorite(AppUtils.toInt(row.get("roomFavorite")) == 1);
        room.setAnnounceTime(AppUtils.toLong(row.get("announceTime")));
        room.setAnnounceSender(row.get("announceSender"));
        room.setUnReadCount(AppUtils.toInt(row.get("unreadCount")));
        room.setOpenPungCheckTime(AppUtils.toLong(row.get("openPungCheckTime")));

        OpenChatInfo openChat = room.getOpenChatInfo();
        openChat.setRoomName(row.get("openchat_name"));
        openChat.setDescription(row.get("description"));
        openChat.setHashTags(row.get("hashTags"));
        openChat.setOpenChatProfileImg(row.get("openChatProfileImg"));
        openChat.setOpenChatProfileThumbImg(row.get("openChatProfileThumbImg"));
        openChat.setAllowOnlyDefaultProfile(AppUtils.toInt(row.get("allowOnlyDefaultProfile")) == 1);
        openChat.setAllowSearch(AppUtils.toInt(row.get("allowSearch")) == 1);
        openChat.setAnnouncementOnly(AppUtils.toInt(row.get("isAnnouncementOnly")) == 1);
        openChat.setParticipantCount(AppUtils.toInt(row.get("participantCount")));
        openChat.setMaxParticipantCount(AppUtils.toInt(row.get("maxParticipantCount")));
        openChat.setManager(row.get("manager"));
        openChat.setSubManager(row.get("subManager"));
        openChat.setInviteLink(row.get("inviteLink"));
        openChat.setCreated(row.get("created"));
        openChat.setUpdated(row.get("updated"));
        openChat.setPasswordRequire(AppUtils.toInt(row.get("passwordRequire")) == 1);
        openChat.setActiveOpenedUser(row.get("activeOpenedUser"));
        openChat.setFriendAddableUser(row.get("friendAddableUser"));
        openChat.setOpenChatUserProfileList(row.get("openChatUserProfileList"));
        openChat.setBanned(row.get("banned"));
        openChat.setBanCanceled(row.get("banCanceled"));
        openChat.setBlocked(row.get("blocked"));
        openChat.setMoimIdx(AppUtils.toLong(row.get("moimIdx")));
        openChat.setStopped(row.get("stopped"));
        openChat.setStopCanceled(row.get("stopCanceled"));
        openChat.setStatus(AppUtils.toInt(row.get("openChatStatus")));
        openChat.setOpenChatBanWords(splitColumn(row.get("openChatBanWords")));
        openChat.setMaxInputLength(AppUtils.toInt(row.get("maxInputLength")));
        // Star chat and bubble talk write their text columns as "" at least, so a null column means there was none.
        if (row.get("waitImageKey") != null) {
            StarChatInfo starChat = new StarChatInfo();
            starChat.setStarUser(splitColumn(row.get("starUser")));
            starChat.setWaitImageKey(row.get("waitImageKey"));
            starChat.setWaitThumbImageKey(row.get("waitThumbImageKey"));
            starChat.setWaitMessage(row.get("waitMessage"));
            starChat.setStartTime(row.get("startTime"));
            openChat.setStarChatInfo(starChat);
        }
        if (row.get("subscribeDT") != null) {
            BubbleTalk bubbleTalk = new BubbleTalk();
            bubbleTalk.setSubscribeDT(row.get("subscribeDT"));
            bubbleTalk.setSubscribeFlag(AppUtils.toInt(row.get("subscribeFlag")));
            bubbleTalk.setArtistPauseMsg(row.get("artistPauseMsg"));
            bubbleTalk.setStarUser(splitColumn(row.get("starUser")));
            ArrayList<Integer> days = new ArrayList<>();
            for (String day : splitColumn(row.get("anniversaryDays"))) days.add(AppUtils.toInt(day));
            bubbleTalk.setAnniversaryDays(days);
            bubbleTalk.setMaxInputLengthMap(row.get("maxInputLengthMap"));
            bubbleTalk.setResetReplyDay(AppUtils.toInt(row.get("resetReplyDay")));
            bubbleTalk.setWebCache(row.get("webCache"));
            bubbleTalk.setStarTalkData(row.get("starTalkData"));
            bubbleTalk.setSubscribeTopic(row.get("IOT_BUBBLE_SUB_TOPIC"));
            openChat.setBubbleTalk(bubbleTalk);
        }
        return room;
    }

    /** A list column as AppUtils.joinList wrote it ("a,b"); null or "" is the empty list. */
    private static List<String> splitColumn(String joined) {
        return joined == null || joined.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(joined.split(",")));
    }

    /** Loads the last indexes of every room. */
    public void loadAllChatInfos(Context context, final ChatInitListener listener) {
        new LastIndexLoader(context).load(context, null, models -> {
            synchronized (ChatRoomManager2.this) {
                for (LastIndexModel model : models) {
                    mLastIndexInfos.put(model.getRoomIdx(), model);
                }
            }
            if (listener != null) {
                listener.onInitFinished(true);
            }
        });
    }

    /** Drops the talks held in memory; they load again from the store when asked for. */
    public synchronized void reloadAllChats(Context context, ChatInitListener listener) {
        roomChats.clear();
        if (listener != null) {
            listener.onInitFinished(true);
        }
    }

    /** Asks before leaving the room; in an open chat the other button reports the room instead. */
    public static void showExitConfirm(Context context, RoomInfo roomInfo, final RoomActionListener listener) {
        final boolean openChat = roomInfo != null && roomInfo.isOpenChatRoom();
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setDualButtons(context.getString(R.string.chatting_exit), context.getString(R.string.chatting_exit_confirm),
                context.getString(openChat ? R.string.open_chatting_room_exit_redbell : R.string.cancel),
                context.getString(R.string.chatting_exit_ok), new DialogButtonListener() {
                    @Override
                    public void onNegative() {
                        dialog.dismiss();
                        listener.onLeave();
                    }

                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                        if (openChat) listener.onRedBell();
                    }
                });
        dialog.show();
    }

    /** Leaves an open chat once confirmed: the room closes when its manager leaves, anyone else just leaves it. */
    public static void leaveOpenChatRoom(final Context context, final RoomInfo roomInfo, final RoomActionListener listener) {
        showExitConfirm(context, roomInfo, new RoomActionListener() {
            @Override
            public void onLeave() {
                leaveRoom(context, roomInfo, listener);
            }
        });
    }

    /** Leaves the room at the server, then drops it here: closed when this user manages its open chat, else left. */
    public static void leaveRoom(final Context context, final RoomInfo roomInfo, final RoomActionListener listener) {
        final boolean closes = roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().isManager(UserInfoManager.inst().getMyUserIdx());
        ChatRepository.getInstance().deleteChatRoomByRoomIdx(roomInfo.getRoomIdx(), (success, response) -> {
            if (!success) return;
            getOrCreate(context).leaves++;
            getOrCreate(context).deleteRoom(context, roomInfo.getRoomIdx());
            if (closes) listener.onClosed(); else listener.onLeft();
        });
    }

    public ChatMessage createMessage(Context context, String roomIdx, String text, String type, String listener) {
        return createTalk(context, roomIdx, text, type, listener);
    }

    /** A new audio talk: the file goes to url from localPath; words are the whisper receivers. */
    public ChatMessage createAudioTalkWithUrl(Context context, String roomIdx, String url, String localPath, long duration, List<String> words) {
        ChatMessage talk = createTalk(context, roomIdx, null, "audio", words == null ? null : joinUserIdxs(words));
        talk.setUrl(url);
        talk.setLocalPath(localPath);
        return talk;
    }

    /** A new image talk for a picked image; definition 0 sends the original. */
    public ChatMessage createImageTalkFromUri(Context context, String roomIdx, Uri uri, int definition, boolean toUpload) {
        return uri == null ? null : createImageTalkFromUri(context, roomIdx, uri.getPath(), definition, toUpload);
    }

    public ChatMessage createImageTalkFromUri(Context context, String roomIdx, String path, int definition, boolean toUpload) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        ChatMessage talk = createTalk(context, roomIdx, null, "image", null);
        talk.setLocalPath(path);
        talk.setUrl(createCkey());
        return talk;
    }

    public ChatMessage createVideoTalkFromUri(Context context, String roomIdx, Uri uri, boolean toUpload) {
        if (uri == null || uri.getPath() == null || !new File(uri.getPath()).exists()) {
            return null;
        }
        ChatMessage talk = createTalk(context, roomIdx, null, "video", null);
        talk.setLocalPath(uri.getPath());
        talk.setUrl(createCkey());
        return talk;
    }

    public ChatMessage createFileTalkFromInfo(Context context, String roomIdx, FileInfo fileInfo) {
        return createFileTalk(context, roomIdx, fileInfo.getLocalPath(), fileInfo);
    }

    /** A file name for a new voice recording. */
    public String createVoiceFileName() {
        return "voice_" + createCkey() + ".m4a";
    }

    /** Sends picked media, one talk each, as images or videos by their type. */
    public void sendMediaTalks(Context context, String roomIdx, ArrayList<MediaItem> items, int sendType) {
        for (MediaItem item : items) {
            boolean video = item.getMimeType() != null && item.getMimeType().startsWith("video");
            ChatMessage talk = video ? createVideoTalkFromUri(context, roomIdx, getFileUri(context, item.getPath()), true)
                    : createImageTalkFromUri(context, roomIdx, item.getPath(), sendType, true);
            if (talk != null) {
                uploadTalk(context, talk);
            }
        }
        flushUploads(context);
    }

    /** Whether the picked file can be sent: it must be readable. */
    public void checkUploadLimit(Context context, String type, Uri uri, AppUtils.ResultCallback callback) {
        boolean available;
        try (java.io.InputStream in = context.getContentResolver().openInputStream(uri)) {
            available = in != null;
        } catch (Exception e) {
            available = false;
        }
        callback.onResult(available);
    }

    /** Uploads the talk's file (and its thumbnail) to bucket, or without one (the artist's bubble upload) where uploadTalkAsync puts it; returns the upload code, 10000 on success. */
    public int uploadTalkContent(Context context, ChatMessage talk, String bucket, AppUtils.ProgressListener listener) {
        if (bucket == null) bucket = talkBucket(context, talk);
        ArrayList<UploadTask> tasks = new ArrayList<>();
        tasks.add(new UploadTask(0, talk.getUrl(), talk.getLocalPath(), bucket, false, false));
        if (talk.getThumbLocalPath() != null && talk.getThumbUrl() != null) {
            tasks.add(new UploadTask(1, talk.getThumbUrl(), talk.getThumbLocalPath(), bucket, false, true));
        }
        return UploadManager.uploadFiles(context, tasks, true, listener);
    }

    public void uploadTalkAsync(Context context, ChatMessage talk, AppUtils.ProgressListener listener) {
        ArrayList<UploadTask> tasks = new ArrayList<>();
        tasks.add(new UploadTask(0, talk.getUrl(), talk.getLocalPath(), talkBucket(context, talk), false, false));
        UploadManager.uploadFilesAsync(context, tasks, true, listener);
    }

    /** A file talk goes to the file box bucket (FileBoxManager fetches it there); photos, videos and voices to the profile bucket, whose CDN the viewer (TalkContentsBuilder) and the saver (SaveProgressDialog) read. */
    private static String talkBucket(Context context, ChatMessage talk) {
        return "file".equals(talk.getType()) ? AppPreferences.getInstance().getAwsFileboxBucket(context) : AppPreferences.getInstance().getAwsProfileBucket();
    }

    /** Artist bubble drafts are stored talks in container 2. */
    public void sendArtistBubbleWrite(Context context, ChatMessage talk) {
        TalkModel.insertItem(context, talk);
    }

    public void sendArtistTalks(Context context, List<? extends ChatMessage> talks) {
        for (ChatMessage talk : talks) sendArtistBubbleWrite(context, talk);
    }

    public void loadArtistBubbleWrite(Context context, TalkModel.TalkLoadListener listener) {
        talkStore.startLoader2(context, null, 2, 0L, 0L, 0L, null, listener);
    }

    public void deleteTalkById(Context context, ChatMessage talk) {
        TalkModel.deleteItem(context, talk.getIdx());
    }

    /** Every draft is sent or dropped: the drafts are removed. */
    public void markArtistBubbleRead(Context context) {
        TalkModel.deleteItems(context, null, 2);
    }

    /** Loads the room's stored media talks (image, video, audio, file). */
    public void loadMediaChats(Context context, String roomIdx, final MediaLoadListener listener) {
        final ChatRoomData data = getRoomChats(roomIdx);
        talkStore.startLoader2(context, roomIdx, 0, 0L, 0L, 0L, MEDIA_TYPES, (items, more) -> {
            data.addTalks(items);
            listener.onLoaded(true);
        });
    }

    /** The indexes of the room's talks, of every type, whose text holds the keyword; the search answers once, with true when done. */
    public void loadMediaTalks(Context context, String keyword, String roomIdx, final SearchCallback callback) {
        talkStore.startKeywordSearch(context, keyword, roomIdx, 0, null, (idxs, done) -> callback.onSearchResult(idxs, done));
    }

    /** Loads the room's stored talks sent by the given users. */
    public void loadChatsByIdxs(Context context, String roomIdx, List<String> senders, final ChatLoadCallback callback) {
        final ChatRoomData data = getRoomChats(roomIdx);
        talkStore.startSenderLoader(context, roomIdx, senders, 0, null, (items, more) -> {
            // The overlay list shows these senders' talks only.
            data.getOverlayMessageList().clear();
            data.getOverlayMessageList().addAll(items);
            callback.onChatsLoaded(items, false);
            callback.onLoadFinished();
        });
    }

    private ChatExporter exporter;

    /** Writes the room's talks to a file in the background. */
    public void startFetchTask(Context context, String roomIdx, int container, ArrayList<Integer> userIdxs, ChatExporter.ExportListener listener) {
        cancelFetch();
        exporter = new ChatExporter(context, roomIdx, container, userIdxs, listener);
        exporter.start2();
    }

    public void cancelFetch() {
        if (exporter != null) {
            exporter.cancel2();
            exporter = null;
        }
    }

    /** Before a restore the held talks of the room are dropped, so the restored ones load. */
    public synchronized void prepareRestore(String roomIdx) {
        roomChats.remove(roomIdx);
    }

    /** Removes the room's talks, held (also from the open room's view model, which holds the same data) and stored. */
    public void clearRoomChats(Context context, String roomIdx) {
        ChatRoomData data;
        synchronized (this) {
            data = roomChats.remove(roomIdx);
        }
        if (data != null) {
            synchronized (data) {
                data.getTalks().clear();
                data.getPendingTalks().clear();
            }
        }
        TalkModel.deleteItems(context, roomIdx, 0);
    }

    /** Back online: the queued talks are sent. */
    public void onNetworkChanged(Context context, Intent intent) {
        if (AppUtils.isNetworkAvailable(context)) {
            flushUploads(context);
        }
    }

    public ArrayList<RoomInfo> getRoomsInfo() {
        return roomInfoList;
    }

    public void removeRooms(Context context, List<RoomInfo> rooms) {
        for (RoomInfo roomInfo : rooms) {
            deleteRoom(context, roomInfo.getRoomIdx());
        }
    }

    /** Takes the rooms as the server sent them: a known room takes their values, a new one is added. */
    public void updateRoomInfos(Context context, List<RoomInfo> rooms) {
        for (RoomInfo room : rooms) {
            RoomInfo known = getRoomInfo(room.getRoomIdx());
            if (known != null) {
                known.putAll(room);
                room = known;
            }
            saveRoomInfo(context, room);
        }
        roomsLoaded = true;
    }

    public void insertMessages(Context context, ArrayList<ChatMessage> talks) {
        TalkModel.insertItems(context, talks);
    }

    /** The talks of the list that belong to the room, added to its talks. */
    public ArrayList<ChatMessage> getMessagesForRoom(Context context, String roomIdx, List<ChatMessage> talks) {
        ArrayList<ChatMessage> roomTalks = new ArrayList<>();
        for (ChatMessage talk : talks) {
            if (roomIdx.equals(talk.getRoomIdx())) {
                roomTalks.add(talk);
            }
        }
        getRoomChats(roomIdx).addTalks(roomTalks);
        return roomTalks;
    }

    /** The rooms' last indexes and last talks follow the talks. */
    public void updateMessages(Context context, List<ChatMessage> talks) {
        updateLastIndexFromList(context, talks);
        updateLastTalkFromList(context, talks);
    }

    /** How far each member has read the room, as the server sent it. */
    public void setRoomVerifies(Context context, String roomIdx, Map<String, Double> verifies) {
        if (verifies == null) {
            return;
        }
        for (Map.Entry<String, Double> entry : verifies.entrySet()) {
            updateReadIndexes(context, roomIdx, entry.getKey(), entry.getValue().longValue());
        }
    }

    /** Stores the fetched talks shown in the room that it does not hold yet (pushed or fetched before) and gives those back. */
    public ArrayList<ChatMessage> filterVisibleTalks(Context context, String roomIdx, List<ChatMessage> talks) {
        ArrayList<ChatMessage> visible = new ArrayList<>();
        ChatRoomData data = getRoomChats(roomIdx);
        synchronized (data) {
            for (ChatMessage talk : talks) {
                if (isVisibleTalk(talk) && !data.containsMessage(talk)
                        && findTalkByCkey(context, roomIdx, talk.getCkey(), talk.getSender()) == null) {
                    visible.add(talk);
                }
            }
            data.addTalks(visible);
        }
        TalkModel.insertItems(context, visible);
        return visible;
    }

    /** Counts the room's new talks unread, but for this user's own. */
    public void increaseUnreadCount(Context context, RoomInfo roomInfo, List<ChatMessage> talks) {
        if (roomInfo != null) {
            int count = roomInfo.getUnReadCount();
            for (ChatMessage talk : talks) {
                if (!UserInfoManager.inst().getMyUserIdx().equals(talk.getSender())) count++;
            }
            setUnReadCount(context, roomInfo, count);
        }
    }

    /** The room's last deleted index moves up to the newest delete talk. */
    public void updateLastDIdx(Context context, String roomIdx, List<ChatMessage> delTalks) {
        long lastDIdx = -1L;
        for (ChatMessage talk : delTalks) {
            lastDIdx = Math.max(lastDIdx, talk.getDIdx());
        }
        updateRoomLastTalk(context, roomIdx, lastDIdx, -1L);
    }

    /** Turns the talks that the delete talks name into deleted talks. */
    public ArrayList<ChatMessage> filterDeletedTalks(Context context, ArrayList<ChatMessage> delTalks) {
        for (ChatMessage talk : delTalks) {
            markTalkDeleted(context, talk.getRoomIdx(), talk.getDelIdx());
        }
        return delTalks;
    }

    public interface ChatInitListener {
        void onInitFinished(boolean success);
    }

    public interface ChatLoadCallback {
        void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats);

        void onLoadFinished();
    }

    public interface BubbleCallback {
        void onTalksLoaded(ArrayList<ChatMessage> talks, ArrayList<ChatMessage> deletedTalks, boolean success, long nextIdx);
    }

    public interface RoomLoadCallback {
        void onRoomLoaded(RoomInfo roomInfo, boolean success, int errorCode);
    }

    public interface TalkLoadCallback {
        void onTalksLoaded(ArrayList<ChatMessage> talks, boolean dateFilterSkipped);

        void onTalksLoadFailed();
    }

    public interface SearchCallback {
        void onSearchResult(ArrayList<Long> idxArray, boolean finished);
    }

    public interface LoadCallback {
        void onLoadStart(int count);

        void onLoadComplete(int count);
    }

    public interface RoomMessagesCallback {
        void onMessagesLoaded(ArrayList<?> approveList, ArrayList<?> readList, boolean success, long endIdx);
    }

    public interface MediaLoadListener {
        void onLoaded(boolean isSuccess);
    }

    public interface ChatRoomUpdateListener {
        void onRoomCreated(RoomInfo room, boolean bAsync, boolean bShowNotice);
    }

    public interface RoomInfoCallback {
        void onRoomInfoLoaded(RoomInfo roomInfo, boolean isSuccess, int errorCode);
    }

    public interface RoomInfoListener extends RoomInfoCallback {
        void onResult(RoomInfo roomInfo, boolean isSuccess, int errCode);

        @Override
        default void onRoomInfoLoaded(RoomInfo roomInfo, boolean isSuccess, int errorCode) {
            onResult(roomInfo, isSuccess, errorCode);
        }
    }

    /** Each caller answers only the outcomes it shows. */
    public interface RoomActionListener {
        default void onClosed() {
        }

        default void onLeft() {
        }

        default void onLeave() {
        }

        default void onRedBell() {
        }
    }

    /** The talks of one room held in memory: sent ones in order, and those still being sent. */
    public static class ChatRoomData {
        private final String roomIdx;
        private final ArrayList<ChatMessage> talks = new ArrayList<>();
        private final ArrayList<ChatMessage> pendingTalks = new ArrayList<>();
        private final ArrayList<ChatMessage> overlayMessages = new ArrayList<>();
        private boolean loading = false;
        private boolean loadingPrevious = false;

        ChatRoomData(String roomIdx) {
            this.roomIdx = roomIdx;
        }

        public String getRoomIdx() {
            return roomIdx;
        }

        public ArrayList<ChatMessage> getTalks() {
            return talks;
        }

        public ArrayList<ChatMessage> getPendingTalks() {
            return pendingTalks;
        }

        /** A talk without an index is still being sent and waits among the pending ones. */
        public synchronized void addTalk(ChatMessage talk) {
            if (containsMessage(talk)) {
                return;
            }
            if (talk.getIdx() <= 0) {
                pendingTalks.add(talk);
            } else {
                pendingTalks.remove(talk);
                talks.add(talk);
            }
        }

        /** Adds the talks not held yet and keeps the sent ones in index order; true when any was added. */
        public synchronized boolean addTalks(List<ChatMessage> newTalks) {
            boolean added = false;
            for (ChatMessage talk : newTalks) {
                if (!containsMessage(talk)) {
                    addTalk(talk);
                    added = true;
                }
            }
            Collections.sort(talks, (a, b) -> Long.compare(a.getIdx(), b.getIdx()));
            return added;
        }

        public synchronized void removeTalk(ChatMessage talk) {
            if (!talks.remove(talk)) {
                pendingTalks.remove(talk);
            }
        }

        /** A talk with an index is looked for among the sent talks; one without, among all (a copy of a sent one is held). */
        public synchronized boolean containsMessage(ChatMessage talk) {
            ArrayList<ChatMessage> held = new ArrayList<>(talks);
            if (talk.getIdx() <= 0) {
                held.addAll(pendingTalks);
            }
            for (ChatMessage t : held) {
                if (t == talk || (talk.getIdx() > 0 && t.getIdx() == talk.getIdx())
                        || (talk.getCkey() != null && talk.getCkey().equals(t.getCkey()))) {
                    return true;
                }
            }
            return false;
        }

        public boolean isLoading() {
            return loading;
        }

        /** The talk in talks with this ckey from this sender, else the one with idx (when idx > 0); null when none is held. */
        public ChatMessage findOrCreateTalk(List<ChatMessage> talks, String ckey, String sender, long idx) {
            for (ChatMessage talk : talks) {
                if ((ckey != null && ckey.equals(talk.getCkey()) && (sender == null || sender.equals(talk.getSender())))
                        || (idx > 0 && talk.getIdx() == idx)) {
                    return talk;
                }
            }
            return null;
        }

        public ArrayList<ChatMessage> getOverlayMessageList() {
            return overlayMessages;
        }

        public boolean isLoadingPrevious() {
            return loadingPrevious;
        }

        /** Loads up to 20 stored talks older than the oldest one held; the callback gets how many came. */
        public void loadPrevious(Context context, String roomIdx, final LoadCallback callback) {
            if (talks.isEmpty()) return;
            loadingPrevious = true;
            ChatRoomManager2.getOrCreate(context).getTalkStore().startLoader2(context, roomIdx, 0, 0L, talks.get(0).getIdx(), 20L, null, (items, more) -> {
                callback.onLoadStart(items.size());
                addTalks(items);
                loadingPrevious = false;
                callback.onLoadComplete(items.size());
            });
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }
    }
}
