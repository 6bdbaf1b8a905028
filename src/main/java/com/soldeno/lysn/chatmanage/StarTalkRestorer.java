/*
 * Restores a chat room's message history from the server page by page and merges each page into
 * the local chat content provider. start() launches a dedicated thread and sends the first request
 * for up to 200 messages. Each response comes back to onResult, which posts its work to that
 * thread, asks for the next page at once when the response carries a positive next index, and then
 * saves the current page. saveMessagesToDb updates rows already stored for a message idx, copying
 * translation and ended-live details from their stored metadata, and bulk-inserts the rest. The
 * latest open-pung map is written after the last page, and the listener gets 1, 2 or 3 on the UI
 * thread.
 */
package com.soldeno.lysn.chatmanage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatUris;
import com.soldeno.lysn.LiveInfo;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostStarTalkRestore;
import com.soldeno.lysn.data.model.api.ResponsePostStarTalkRestore;
import com.soldeno.lysn.domains.BubbleMessageInfo;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.tools.NamedThread;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

/**
 * Acts as its own request listener, so every page response, first or follow-up, comes back to
 * onResult.
 */
public class StarTalkRestorer implements IOnRequestListener<ResponsePostStarTalkRestore> {

    /**
     * Only stores its arguments; nothing runs until start() is called.
     */
    public StarTalkRestorer(final Context context, final String roomId, final RestoreListener listener) {
        this.context = context;
        this.roomId = roomId;
        this.listener = listener;
    }

    /**
     * The last message's idx becomes the lower bound of the query and the first message's idx the
     * upper bound. Stored rows of the page are therefore found only when the list runs from
     * highest to lowest idx; a page from idx 150 down to 100 selects rows with 100 <= idx <= 150.
     */
    private void restoreMessages(ArrayList<ChatMessage> messages) {
        if (messages == null || messages.size() == 0)
            return;
        long startIdx = messages.get(0).getIdx();
        long endIdx = messages.get(messages.size() - 1).getIdx();


        saveMessagesToDb(context, messages, roomId, endIdx, startIdx);
    }

    private Context context;
    private String roomId;
    /**
     * Number of messages asked for in every request, both the first page and each follow-up.
     */
    private int pageSize = 200;
    /**
     * Read and written only through the synchronized cancel() and isCancelled(), so threads other
     * than the restore thread see the same value.
     */
    boolean cancelled = false;

    /**
     * Only stops further page requests. The flag is checked in onResult only while another page is
     * pending, so cancelling during the last page still ends with result 1.
     */
    synchronized public void cancel() {
        cancelled = true;
    }

    /**
     * metaData를 확인하여 해석이 가능하다면 메시지 객체에 번역 정보를 데이터베이스에 업데이트한다.
     **/
    public void saveMessagesToDb(Context con, ArrayList<ChatMessage> messages, String roomId, long endIdx, long startIdx) {
        ContentResolver contentResolver = con.getContentResolver();
        // Two parallel lists: each clause added to selectArgs has its bind value added to
        // datasDelete in the same step, which keeps placeholders and values in the same order.
        ArrayList<String> selectArgs = new ArrayList<>();
        ArrayList<String> datasDelete = new ArrayList<>();

        // A null roomId leaves the query without any room restriction.
        if (roomId != null) {
            datasDelete.add(roomId);
            selectArgs.add("roomidx=?");
        }

        selectArgs.add("container=?");
        datasDelete.add(String.valueOf(1));

        // A bound of zero or less is dropped, which leaves that side of the idx range open.
        if (endIdx > 0) {

            selectArgs.add("idx>=?");
            datasDelete.add(String.valueOf(endIdx));

        }
        if (startIdx > 0) {

            selectArgs.add("idx<=?");
            datasDelete.add(String.valueOf(startIdx));

        }

        // Joins the clauses with AND. For roomId "r", endIdx 100 and startIdx 150 this gives
        // "roomidx=? AND container=? AND idx>=? AND idx<=?" with the values r, 1, 100, 150.
        String strSelectArg = "";
        if (selectArgs != null) {
            for (String strArg : selectArgs)
                if (strSelectArg != null && strSelectArg.length() > 0) {
                    strSelectArg += " AND ";
                    strSelectArg += strArg;
                } else {
                    strSelectArg += strArg;
                }

        }

        String[] strArgs = null;
        if (datasDelete != null && datasDelete.size() > 0) {
            strArgs = datasDelete.toArray(new String[datasDelete.size()]);
        }
        String[] projection = null;
        // This local startTime shadows the field, so these timings don't change the total restore
        // time logged in notifyResult.
        long startTime = System.currentTimeMillis();
        Cursor cursor = contentResolver.query(ChatUris.CHATS_URI2, projection, strSelectArg, strArgs, "idx ASC");

        // With no cursor the whole page is dropped: nothing is updated or inserted.
        if (cursor == null)
            return;

        ArrayList<ChatMessage> updateMessage = new ArrayList<>();
        try {

            int idColumn = cursor.getColumnIndexOrThrow("_id");
            int idxColumn = cursor.getColumnIndexOrThrow("idx");
            int metaDataColumn = cursor.getColumnIndexOrThrow("metaData");
            String metaDataStr = null;

            // Each stored row in the range is matched to a page message with the same idx by a
            // linear scan, so a page of 200 messages can take up to 200 comparisons per row.
            while (cursor.moveToNext()) {
                try {
                    long idx = cursor.getLong(idxColumn);
                    ChatMessage dupMessage = null;
                    for (ChatMessage msg : messages) {
                        if (msg.getIdx() == idx) {
                            dupMessage = msg;
                            break;
                        }
                    }

                    if (dupMessage == null) {
                        continue;
                    }

                    // Removing the match leaves messages holding only indices not yet stored,
                    // which are the ones bulk-inserted below. This also shrinks the caller's list.
                    messages.remove(dupMessage);

                    // An expired message has already been removed, so it is neither updated nor
                    // inserted and its stored row stays as it is.
                    if ("chatDataExpired".equals(dupMessage.getType())) {
                        continue;
                    }

                    // Carries the local _id so that the update below targets this exact row.
                    dupMessage.setId(cursor.getLong(idColumn));
                    updateMessage.add(dupMessage);

                    metaDataStr = cursor.getString(metaDataColumn);

                    TranslateInfo translateInfo = null;
                    // The contains check avoids a Gson parse for most rows. The metadata is a JSON
                    // array of objects, and only the first entry whose os is "common" is used.
                    if (metaDataStr != null && !metaDataStr.isEmpty() && metaDataStr.contains("translateInfo")) {

                        Type listType = new TypeToken<ArrayList<Map<String, Object>>>() {
                        }.getType();

                        ArrayList<Map<String, Object>> metaDataMap = null;
                        try {
                            metaDataMap = ApiClient.Companion.getGson().fromJson(metaDataStr, listType);
                            if (metaDataMap != null) {
                                Map<String, Object> data = null;
                                for (Map<String, Object> d : metaDataMap) {
                                    if (d.get("os") != null && "common".equals(d.get("os").toString())) {
                                        data = d;
                                        break;
                                    }
                                }
                                if (data != null && data.containsKey("translateInfo")) {
                                    translateInfo = new TranslateInfo((Map<String, Object>) data.get("translateInfo"));
                                }
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Without parsed translation data, the message keeps whatever TranslateInfo it
                    // arrived with.
                    if (translateInfo != null) {
                        dupMessage.setTranslateInfo(translateInfo);
                    }

                    // The message is already queued for update, so the continue statements in this
                    // block skip only the live check and not the save.
                    if ("liveStart".equals(dupMessage.getType())) {
                        if (metaDataStr != null) {
                            if(metaDataStr.isEmpty()) {
                                continue;
                            }
                            if(!metaDataStr.contains("live")){
                                continue;
                            }
                            Type listType = new TypeToken<ArrayList<Map<String, Object>>>() {}.getType();

                            ArrayList<Map<String, Object>> metaDataMap = null;
                            try {
                                metaDataMap = ApiClient.Companion.getGson().fromJson(metaDataStr, listType);
                                if (metaDataMap != null) {
                                    Iterator iterator = metaDataMap.iterator();
                                    Map liveInfoData = null;

                                    while(iterator.hasNext()) {
                                        Map<String, Object> data = (Map)iterator.next();
                                        if (data.get("os") != null && "common".equals(data.get("os").toString())) {
                                            liveInfoData = data;
                                            break;
                                        }
                                    }

                                    if (liveInfoData != null && liveInfoData.containsKey("live")) {
                                        LiveInfo tempInfo = new LiveInfo((Map)liveInfoData.get("live"));
                                        LiveInfo bubbleLiveInfo = dupMessage.getLiveInfo();
                                        // Only the ended flag is copied, and only when the stored
                                        // metadata says the live ended and the message already has
                                        // LiveInfo; the rest of the incoming LiveInfo is kept.
                                        if (bubbleLiveInfo != null && tempInfo.isEnded()) {
                                            bubbleLiveInfo.setEnded(true);
                                            dupMessage.setLiveInfo(bubbleLiveInfo);
                                        }
                                    }
                                }
                            } catch (Exception ignored) {}
                        }
                    }

                } catch (Exception e) {
                    // A failure on one row is logged and the scan goes on with the next row.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }

        // Each existing row is updated on its own through its item URI, one provider call per
        // message.
        if (updateMessage.size() > 0) {
            for(ChatMessage item : updateMessage) {
                ContentValues contentValues = new ContentValues();
                item.onAddToDatabase(contentValues);
                contentResolver.update(ChatUris.chatUri(item.getId(), false), contentValues, null, null);
            }
        }

        // When every message of the page was already stored, there is nothing left to insert.
        if (messages.size() == 0) {
            return;
        }

        // The measured span covers the query, the row scan and the updates, not only the query.
        long queryTime = System.currentTimeMillis() - startTime;
        Logger.logDebug("RestoreTalk", "contentResolver query time is " + queryTime);

        startTime = System.currentTimeMillis();
        ArrayList<ContentValues> contentValuesList = new ArrayList<>();
        for (ChatMessage chatTalk : messages) {
            ContentValues values = new ContentValues();
            chatTalk.onAddToDatabase(values);
            contentValuesList.add(values);
        }

        ContentValues[] contentValues = contentValuesList.toArray(new ContentValues[contentValuesList.size()]);

        contentResolver.bulkInsert(ChatUris.CHATS_URI2, contentValues);
        long insertTime = System.currentTimeMillis() - startTime;
        Logger.logDebug("RestoreTalk", "contentResolver bulkInsert time is " + insertTime);
    }

    synchronized public boolean isCancelled() {
        return cancelled;
    }

    /**
     * start() replaces this with a newly launched thread. onResult posts to whichever instance is
     * current, so start() has to run before any response arrives.
     */
    NamedThread restoreThread = new NamedThread("restore-thread", true);

    /**
     * Holds the latest non-null open-pung map from any page; later pages overwrite earlier ones,
     * and it is applied only after the last page.
     */
    Map<String, Object> openPung;

    /**
     * Elapsed time is measured from start(). The callback is posted to the UI thread and skipped
     * when no listener was given.
     */
    void notifyResult(int result) {
        long elapsed = System.currentTimeMillis() - startTime;
        Logger.logInfo("RestoreTalk", "restore time is " + elapsed + " ms **********************************");
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (StarTalkRestorer.this.listener != null) {
                    StarTalkRestorer.this.listener.onRestoreResult(result);
                }
            }
        });
    }

    @Override
    public void onResult(boolean success, ResponsePostStarTalkRestore res) {
        // Response handling is posted to the restore thread rather than run on the thread that
        // delivered the response.
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                if (success && res != null) {
                    ChatRoomManager2 roomManager = ChatRoomManager2.getOrCreate(context);
                    final RoomInfo roomInfo = roomManager.getRoomInfo(roomId);
                    // Without room info the run ends here and the listener is not notified.
                    if (roomInfo == null) {
                        return;
                    }
                    long nextIdx = res.getNextIdx();
                    // The next page is requested before this page is saved, so its download
                    // overlaps the database work below.
                    if (nextIdx > 0) {
                        // Returning here also discards the page just received, because the return
                        // comes before that page is saved.
                        if (isCancelled()) {
                            notifyResult(3);
                            return;
                        }
                        RequestPostStarTalkRestore req;
                        req = new RequestPostStarTalkRestore(roomId, pageSize, false);
                        req.setStartidx(nextIdx);
                        ChatRepository.Companion.getInstance().restoreStarTalk(req, StarTalkRestorer.this);
                    }

                    if (res.getOpenPung() != null) {
                        openPung = res.getOpenPung();
                    }

                    ArrayList<String> jsonList = (ArrayList<String>) res.getChats();

                    if (res.getChats() != null) {
                        ArrayList<ChatMessage> chatTalkList = ChatRoomManager2.getOrCreate(context).parseTalksFromJson(context, jsonList);
                        if (roomInfo.isTordaNexRoom()) {
                            String mySenderIdx = UserInfoManager.inst().getMyUserIdx();
                            for (ChatMessage chatMessage : chatTalkList) {
                                // In TordaNex rooms, names are replaced only in messages sent by
                                // other users.
                                if (!mySenderIdx.equals(chatMessage.getSender())) {
                                    chatMessage.setMessage(BubbleMessageInfo.Companion.replaceName(chatMessage.getMessage(), chatMessage.getBubbleTalk()));
                                }
                            }
                        }

                        // Last index and last talk are taken from the full parsed page before
                        // restoreMessages, which removes already-stored messages from this list.
                        roomManager.updateLastIndexFromList(context, chatTalkList);
                        roomManager.updateLastTalkFromList(context, chatTalkList);
                        restoreMessages(chatTalkList);
                    }

                    // Completion is reported only for the page without a next index; earlier pages
                    // finish silently after saving.
                    if (!(nextIdx > 0)) {
                        applyOpenPungTimes(context, roomInfo, openPung);
                        notifyResult(1);
                    }
                } else {
                    // A failed or empty response sends no follow-up request, so the chain stops at
                    // this page.
                    notifyResult(2);
                }
            }
        };
        restoreThread.post(runnable);
    }

    /**
     * result: 1 완료, 2 실패, 3 취소
     */
    public interface RestoreListener {
        void onRestoreResult(int result);
    }

    private StarTalkRestorer.RestoreListener listener;

    long startTime = 0;

    /**
     * Resets the timer used by notifyResult and creates a new thread on each call, then posts the
     * first request, whose third argument is true, unlike every follow-up request.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        restoreThread = new NamedThread("restore-thread");
        restoreThread.launch();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                RequestPostStarTalkRestore req = new RequestPostStarTalkRestore(roomId, pageSize, true);
                ChatRepository.Companion.getInstance().restoreStarTalk(req, StarTalkRestorer.this);
            }
        };
        restoreThread.post(runnable);
    }

    /**
     * Each map key is a message idx and each value a timestamp. The value is turned into a long,
     * its decimal digits are parsed with the app's timestamp format, and the result is stored as
     * epoch milliseconds in pungclick.
     */
    public void applyOpenPungTimes(Context context, RoomInfo roomInfo, Map<String, Object> temp) {
        if (roomInfo == null) {
            return;
        }
        // A null map means no page carried open-pung data, so nothing is written.
        if(temp != null) {
            Logger.logInfo("RestoreTalk", "openPungCheckTime is " + roomInfo.getOpenPungCheckTime());
            for(String key : temp.keySet()) {
                long idx = AppUtils.toLong(key);
                long date = AppUtils.toLong(temp.get(key));
                try {
                    Date clickDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(String.valueOf(date));
                    ContentValues values = new ContentValues();
                    ContentResolver contentResolver = context.getContentResolver();
                    values.put("pungclick", clickDate.getTime());
                    // Local timer that shadows the field, used only for the per-update debug log.
                    long startTime = System.currentTimeMillis();
                    // Matches the row by idx, container 1 and the restorer's own roomId field, not
                    // by the roomInfo argument.
                    int rec = contentResolver.update(ChatUris.CHATS_URI2, values, "idx = ?" + " AND " + "container = ?" + " AND " + "roomidx = ?",
                            new String[]{Long.toString(idx), Long.toString(1L), roomId});
                    long end = System.currentTimeMillis() - startTime;
                    Logger.logDebug("RestoreTalk", "updateItemInDatabase(), running time of " + rec + " item's is " + end + " ms");
                }catch (ParseException e) {
                    // An entry that fails to parse is logged and skipped, and the remaining
                    // entries are still applied.
                    e.printStackTrace();
                }
            }
        }
    }
}
