/*
 * Exports one chat room's messages to a text file on a background thread. exportChats queries the
 * chat content provider and has writeHeader recreate the file and write a title and date. It then
 * gathers rows into a map keyed by idx and has writeBatch append them, sorted, in groups of up to
 * 500. The header, progress and finish callbacks are posted to the UI thread through
 * ExportListener. A synchronized cancel flag is checked before each row and before each written
 * line; finish reports code 1 on success, 2 on failure, or 3 with a null file name when cancelled.
 */
package com.soldeno.lysn.chatmanage;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.SystemClock;

import app.network.JsonCompressor;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatUris;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Runnable whose run() performs the whole export; start2 gives it its own thread.
 */
public class ChatExporter implements Runnable {
    private Context context;
    private String roomId;
    /**
     * Zero or less means the query is not filtered by container.
     */
    private int container = 0;
    ArrayList<Integer> userIdxs;

    /**
     * Counts every row read, including expired rows that are not written, so progress can reach
     * totalCount.
     */
    int processedCount = 0;
    int totalCount = 0;
    /**
     * A batch is flushed once the map holds this many messages.
     */
    private final int batchSize = 500;

    final JsonCompressor lock = new JsonCompressor();
    Thread thread;
    /**
     * Read and written only through the synchronized cancel2 and isCancelled2, so a cancel from
     * the UI thread is seen by the worker.
     */
    boolean cancelled = false;

    FileOutputStream outputStream;
    ObjectOutputStream objectStream;
    /**
     * Set by writeHeader; writeBatch appends to it, so the header must be written first.
     */
    File file;

    /**
     * Created on first use by formatTime and then reused.
     */
    SimpleDateFormat dateFormat = null;

    /**
     * Each callback is invoked on the UI thread; onFinish2 gets a file path with code 1 or 2, or
     * null with code 3 after a cancel.
     */
    public interface ExportListener {
        void onHeaderWritten(int totalCount);
        void onProgress(int processedCount, int totalCount);
        void onFinish2(String exportFileName, int resultCode);
    }
    private ExportListener listener;

    /**
     * userIdxs supplies the room title: the first index gives the name and the rest are only
     * counted.
     */
    ChatExporter(Context context, String roomid, int container, ArrayList<Integer> userIdxs, ExportListener listener){
        this.context = context;
        this.roomId = roomid;
        this.container = container;
        this.listener = listener;
        this.userIdxs = userIdxs;
    }

    /**
     * Runs run() on a new thread, so the query and the file writing stay off the caller's thread.
     */
    public void start2(){
        thread = new Thread(this);
        thread.start();
    }

    public synchronized void cancel2(){
        cancelled = true;
        Logger.debug("ExportTalk", "set chat export cancel() ################################");
    }
    public synchronized boolean isCancelled2(){
        Logger.debug("ExportTalk", "isCancelled(), isCancel is " + cancelled);
        return cancelled;
    }

    /**
     * Returns false only when no export path can be built; IOExceptions while creating or writing
     * the file are printed and the method still returns true. Any old file at the fixed path is
     * deleted first, so each export starts from an empty file.
     */
    boolean writeHeader(Context context, String roomId, final int totalCount){
        String exportFilePath = getExportFilePath(context, roomId);
        if(exportFilePath == null)
            return false;
        file = new File(exportFilePath);
        if(file.exists()){
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        BufferedWriter out = null;
        try{
            // Opened in append mode like writeBatch; since the file was just recreated, the header
            // lands at its start and the batches follow it.
            out = new BufferedWriter(new FileWriter(this.file, true));

            String title = getRoomTitle(context, roomId, userIdxs);
            out.append(
                    String.format(context.getString(R.string.chatting_export_content_title) + "\r\n\r\n", title));

            long timestamp = System.currentTimeMillis();
            Date date = new Date(timestamp);

            // hh is a 12-hour hour and aa the AM/PM marker, so 14:05 prints as 02:05PM.
            SimpleDateFormat bfdf = new SimpleDateFormat("yyyy-MM-dd hh:mmaa", Locale.ENGLISH);
            out.append(context.getString(R.string.chatting_export_content_date) + " : " + bfdf.format(date) + "\r\n\r\n");
            out.close();
        }catch (IOException e){
            e.printStackTrace();
        }

        // The header callback is posted, not called, because this method runs on the export
        // thread.
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onHeaderWritten(totalCount);
                }
            }
        });
        return true;
    }

    /** A talk's words as a line of the file gives them: its type's name in brackets, then its text. */
    static String getTalkText(Context context, ChatMessage message) {
        String messageType = message.getType();
        String messageText = message.getMessage();
        // type label, written as "(label) " in front of the message text
        String prefix = "";

        if(messageText == null)
            messageText = "";
        // A positive pung value replaces the text whatever the type is, so it is checked before
        // the type.
        if (message.getPung() > 0) {
            messageText = context.getString(R.string.pung_message);
        } else if ("invite".equals(messageType)) {
            messageText = ChatUtils.getInviteMessage(context, message);
        } else if ("out".equals(messageType)) {
            messageText = ChatUtils.getOutOfRoomMessage(context, message);
        } else if ("screenshot".equals(messageType)) {
            messageText = ChatUtils.getScreenshotMessage(context ,message);
        } else if ("deleted".equals(messageType)) {
            messageText = ChatUtils.getDeletedMessageText(context, message);
        } else if ("openChatBannedByAdmin".equals(messageType)) {
            messageText = ChatUtils.getAdminBanMessage(context, message);
        } else if ("openChatStoppedByAdmin".equals(messageType)) {
            messageText = ChatUtils.getOpenChatStoppedMessage(context, message);
        } else if ("redbelled".equals(messageType)) {
            messageText = context.getString(R.string.open_chat_redbelled_chat);
        } else if ("text".equals(messageType)) {
            // When both are set, the sticon code is used and the anicon code is ignored.
            if(message.getSticon() != null || message.getAnicon() != null){
                String stiocnText = null;
                if (message.getSticon() != null) {
                    stiocnText = message.getSticon();
                } else if (message.getAnicon() != null) {
                    stiocnText = message.getAnicon();
                }
                // the emoticon code leads the message text; keep only what follows it
                if(stiocnText != null){
                    // Empty text is left alone; otherwise the text must be at least as long as the
                    // code, and for code "ab1" and text "ab1hi" the result is "hi".
                    if(messageText.length() > 0)
                        messageText = messageText.subSequence(stiocnText.length(), messageText.length()).toString();
                } else {
                    messageText = messageText;
                }
                // The remaining text follows the emoticon label between slashes, as "/label/ hi".
                messageText = "/" + context.getString(R.string.dontalk_emoticon) + "/ " + messageText;
            }
        } else if ("contact".equals(messageType)) {
            // Contact messages show the contact's name and phone joined by one space.
            prefix = context.getString(R.string.chats_room_contact);
            messageText = message.getContactName() + " " + message.getContactPhone();
        } else if ("place".equals(messageType)) {
            prefix = context.getString(R.string.chats_room_place);
            messageText = message.getAddress();
        } else if ("video".equals(messageType)) {
            // Video, image and audio messages keep only their label, so the line reads "(label) "
            // with nothing after it.
            prefix = context.getString(R.string.video);
            messageText = "";
        } else if ("image".equals(messageType)) {
            prefix = context.getString(R.string.photo);
            messageText = "";
        } else if ("audio".equals(messageType)) {
            prefix = context.getString(R.string.text_audio);
            messageText = "";
        } else if ("combination".equals(messageType)
                || "expandCombination".equals(messageType)) {
            messageText = ChatUtils.getSenderDisplayText(context, message);
            prefix = context.getString(R.string.dontalk_export_text_type_link);
        } else if ("vote".equals(messageType)) {
            prefix = context.getString(R.string.dongwon_vote);
        }

        // Types that set no prefix, and those matched by no branch, return their text with no
        // brackets.
        if(prefix != null && !prefix.isEmpty()){
            prefix = "(" + prefix + ") ";
        }
        return prefix + messageText;
    }

    /**
     * Returns false on an IOException or when a cancel is seen mid-batch, and true otherwise; an
     * empty map returns true at once, which lets the last-row flush in exportChats pass with
     * nothing to write.
     */
    boolean writeBatch(Context context, HashMap<Long, ChatMessage> map, String roomId){
        long timeStart = System.currentTimeMillis();

        if (map != null && map.size() == 0)
            return true;
        Logger.debug("ExportTalk", "exportChatsToRecovery(), load data base time is " + (System.currentTimeMillis() - timeStart));

        BufferedWriter out = null;
        try{
            out = new BufferedWriter(new FileWriter(this.file, true));

            // HashMap keys come back in no set order; sorting them puts messages back in ascending
            // idx order.
            List<Long> keyList = new ArrayList<>(map.keySet());
            Collections.sort(keyList);
            for (Long key : keyList) {
                if(isCancelled2()){
                    return false;
                }

                ChatMessage message = map.get(key);

                UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(message.getSender());
                String myIdx = UserInfoManager.inst().getMyUserIdx();

                String messageType = message.getType();
                // Announcements are left out of the file entirely.
                if ("announce".equals(messageType))
                    continue;

                String userName = null, messageText = getTalkText(context, message);
                // This local string hides the listener field, so inside this loop the name means
                // the whisper marker.
                String listener = "";

                // Your own messages are named by the localized "me" string; others use the room
                // display name of the sender.
                if (myIdx != null && myIdx.equals(message.getSender())) {
                    userName = context.getString(R.string.chatting_export_content_me);
                } else {
                    userName = ChatUtils.getDisplayName(context, roomId, userInfo.getUseridx());
                }

                // A message with a non-empty listener is a whisper and gets the bracketed whisper
                // label before its text.
                if(message.getListener() != null && message.getListener().length() > 0){
                    listener = "(" + context.getString(R.string.chats_room_whisper) + ")";
                }

                String time = formatTime(message.getTime());

                // Each line reads "time, name : (whisper)text" and ends in CRLF, as the header
                // does.
                out.append(time + ", " + userName + " : " + listener + messageText + "\r\n");
            }
        }catch (IOException e){
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (out != null)
                    out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    /**
     * Closes whichever of the two streams is set; a failure closing the first one is printed and
     * the second is left as is.
     */
    void closeStreams(){
        try{
            if(outputStream != null)
                outputStream.close();
            if(objectStream != null)
                objectStream.close();
        }catch(IOException e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the header, then reads rows in idx order and flushes batches, finishing with 1 after
     * the loop or 2 when a step fails.
     */
    private void exportChats(Context context, String roomId, int container){
        final long startTime = SystemClock.uptimeMillis();

        ContentResolver contentResolver= context.getContentResolver();
        String wherecol = null;
        ArrayList<String> wherecolArray = new ArrayList<String>();
        ArrayList<String> wherevalArray = new ArrayList<String>();

        HashMap<Long, ChatMessage> map = new HashMap<>();

        if (roomId != null) {
            wherevalArray.add(roomId);
            wherecolArray.add("roomidx=?");
        }

        if (container > 0) {
            wherecolArray.add("container=?");
            wherevalArray.add(String.valueOf(container));
        }

        // The columns are joined with AND in the order they were added, which matches the value
        // list; roomId "r1" with container 3 gives "roomidx=? AND container=?" with values ["r1",
        // "3"].
        for (String whereCond : wherecolArray) {
            if (wherecol != null && wherecol.length() > 0) {
                wherecol += " AND ";
                wherecol += whereCond;
            } else {
                wherecol = whereCond;
            }
        }

        String[] whereval = null;
        // With no conditions, selection and arguments both stay null and the query returns every
        // row.
        if(wherevalArray.size() > 0) {
            whereval = wherevalArray.toArray(new String[wherevalArray.size()]);
        }

        long timeStart1 = System.currentTimeMillis();
        long timeStart2 = System.currentTimeMillis();
        Cursor cursor = contentResolver.query(ChatUris.CHAT_URI_TOTAL, null, wherecol,
                whereval, "idx ASC");

        if(cursor == null)
            return;

        Logger.debug("ExportTalk", "contentResolver query time is " + (System.currentTimeMillis() - timeStart2));
        try{
            // A missing column throws here; the finally block still closes the cursor before the
            // exception leaves run().
            int colIdx = cursor.getColumnIndexOrThrow("idx");
            int coltp = cursor.getColumnIndexOrThrow("type");
            int colrmidx = cursor.getColumnIndexOrThrow("roomidx");
            int coltxt = cursor.getColumnIndexOrThrow("text");
            int colsticon = cursor.getColumnIndexOrThrow("sticon");
            int colanicon = cursor.getColumnIndexOrThrow("anicon");
            int colsender = cursor.getColumnIndexOrThrow("sender");
            int collistener = cursor.getColumnIndexOrThrow("listener");
            int coltm = cursor.getColumnIndexOrThrow("time");
            int colpung = cursor.getColumnIndexOrThrow("pung");
            int colusers = cursor.getColumnIndexOrThrow("users");
            int colmetaData = cursor.getColumnIndexOrThrow("metaData");

            // The total includes expired rows, matching how processedCount counts them.
            totalCount = cursor.getCount();
            if(!writeHeader(context, roomId, totalCount)){
                this.finish(context, 2);
                return;
            }
            // After a cancel the loop stops and finish(1) is still called, but finish checks the
            // flag, deletes the file and reports 3.
            while(cursor.moveToNext() && !isCancelled2()){
                try {
                    String type = cursor.getString(coltp);
                    // expired items are not written but still count toward progress
                    if(!"chatDataExpired".equals(type)){
                        ChatMessage message = new ChatMessage();
                        message.setIdx(cursor.getLong(colIdx));
                        message.setType(type);
                        message.setRoomIdx(cursor.getString(colrmidx));
                        message.setMessage(cursor.getString(coltxt));
                        message.setSticon(cursor.getString(colsticon));
                        message.setAnicon(cursor.getString(colanicon));
                        message.setSender(cursor.getString(colsender));
                        message.setListener(cursor.getString(collistener));
                        message.setTime(cursor.getString(coltm));
                        message.setPung(cursor.getInt(colpung));
                        message.setUsers(cursor.getString(colusers));
                        message.setMetaData(cursor.getString(colmetaData));
                        message.setPungclick(0);

                        map.put(message.getIdx(), message);
                    }

                    ++processedCount;

                    // With 1200 rows and none expired, flushes happen at rows 500 and 1000 and at
                    // row 1200 for the last 200; expired rows do not fill the map, so a batch can
                    // span more rows.
                    if(map.size() >= batchSize || totalCount - processedCount == 0){
                        if(!writeBatch(context, map, roomId)){
                            this.finish(context, 2);
                            return;
                        }else{
                            map.clear();
                        }
                    }

                    notifyProgress(context, processedCount, totalCount);

                    // An InterruptedException from this pause is logged and the loop carries on
                    // with the next row; any other exception ends the export with result 2.
                    Thread.sleep(10);
                } catch (Exception e) {
                    Logger.error("ExportTalk", "chat items loading interrupted:", e);
                    if (!(e instanceof InterruptedException)) {
                        this.finish(context, 2);
                        return;
                    }
                }
            }
        }finally {
            cursor.close();
        }
        Logger.debug("ExportTalk", "total time is " + (System.currentTimeMillis() - timeStart1));
        this.finish(context, 1);
        Logger.debug("ExportTalk", "loaded " + roomId + " room chats in " + (SystemClock.uptimeMillis() - startTime) + "ms");
    }

    /**
     * Returns null for an empty or unparseable time. Only the part before the first dot is parsed,
     * with the app's short timestamp format, and it is printed in the same 12-hour pattern as the
     * header.
     */
    String formatTime(String messageTime){
        if(messageTime == null || messageTime.length() == 0)
            return null;
        Date nowTime;
        try {
            String[] messageArr = messageTime.split("\\.");
            nowTime = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(messageArr[0]);
        } catch (ParseException e) {
            return null;
        }

        if(dateFormat == null){
            dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mmaa", Locale.ENGLISH);
        }

        String dateString = dateFormat.format(nowTime);
        return dateString;
    }

    /**
     * Shared by all instances and created on first use by createTimestamp.
     */
    static SimpleDateFormat DATE_FORMAT;

    /**
     * Uses the server time saved in preferences, not the device clock; the 24-hour pattern writes
     * 13:05:09 as 13.05.09 after the date and an underscore.
     */
    static String createTimestamp(){
        long regdate = AppPreferences.getServerTimeMillis();
        Date date = new Date(regdate);

        if(DATE_FORMAT == null){
            DATE_FORMAT = new SimpleDateFormat("yyyyMMdd_HH.mm.ss", Locale.ENGLISH);
        }
        String time = DATE_FORMAT.format(date);
        return time;
    }

    @Override
    public void run() {
        exportChats(context, roomId, container);
    }

    /**
     * The cancel flag is read when the posted task runs on the UI thread, so a cancel that arrives
     * after finish is called still deletes the file and reports 3 in place of the given result.
     */
    void finish(Context context,int result){
        closeStreams();

        final int resultCode = result;
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    // The path is rebuilt from roomId, not taken from the file field, so it is the
                    // same fixed path that writeHeader used.
                    String absolutePath = getExportFilePath(context, roomId);

                    Logger.debug("ExportTalk", "onFinish(), cancel is " + isCancelled2());
                    if(isCancelled2()){
                        File file = new File(absolutePath);
                        if(file.exists()){
                            file.delete();
                        }
                        listener.onFinish2(null, 3);
                    } else {
                        listener.onFinish2(absolutePath, resultCode);
                    }
                }
            }
        });
    }

    /**
     * Copies the counts into final locals so the posted task sends the values from this moment,
     * not later ones.
     */
    void notifyProgress(Context context, int processedCount, int totalCount){
        final int processed = processedCount;
        final int total = totalCount;
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(listener != null){
                    listener.onProgress(processed, total);
                }
            }
        });
    }

    /**
     * An empty list gives an empty title; for four indices the title is the first user's display
     * name formatted with a count of 3.
     */
    String getRoomTitle(Context context, String roomId, ArrayList<Integer> userIdxs){
        String title = "";

        if(userIdxs.size() > 0){
            title = ChatUtils.getDisplayName(context, roomId, userIdxs.get(0).toString());
            int count = userIdxs.size() - 1;
            if(count > 0){
                title = String.format(context.getString(R.string.chats_room_multiusers), title, count);
            }
        }

        return title;
    }


    /**
     * Returns null without a context, room id or room info; otherwise the room's display name, cut
     * to its first 10 characters, plus an underscore, the createTimestamp value and ".txt".
     */
    public static String createExportFileName(Context context, String roomId){
        if(context == null || roomId == null)
            return null;
        RoomInfo roomInfo = ChatRoomManager2.getInstance(context).getRoomInfo(roomId);
        if(roomInfo == null)
            return null;
        String roomName = ChatRoomManager2.getInstance(context).getDisplayRoomName(context, roomInfo);
        if(roomName != null && roomName.length() > 10)
            roomName = roomName.substring(0, 10);
        String result = roomName + "_" + createTimestamp() + ".txt";
        return result;
    }

    /**
     * Every room maps to the same "ISTChats.txt" under the storage directory's export folder, so
     * each export replaces the last one. mkdir creates only the final folder, so the storage
     * directory must already exist.
     */
    public static String getExportFilePath(Context context, String roomId){
        if(context == null || roomId == null)
            return null;
        String exportDirPath = AppUtils.getStorageDir(context).getPath() + File.separator + "export";
        File dir = new File(exportDirPath);
        if (!dir.exists()) {
            dir.mkdir();
        }
        String absolutePath = exportDirPath + File.separator + "ISTChats.txt";
        return absolutePath;
    }
}
