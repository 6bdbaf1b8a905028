/*
 * Stores and loads chat talks through a content provider, and sends most writes and every
 * background load to one shared "talk-loader" HandlerThread, so that work runs one item at a time
 * in the order it was posted. The write helpers (insert, update, save, delete, batch) wrap their
 * provider call in runOnLoaderThread. That call runs the work inline when already on the loader
 * thread and posts it otherwise. The start* methods always post one of four Runnable task classes.
 * Each task builds a parameterized selection and queries CHATS_URI2, then turns the rows into
 * ChatMessage objects or idx lists and hands them to its listener through dispatchOnCaller.
 * readItems also deletes duplicate container-1 rows with a batch applied through the local
 * TalkProvider, while lookups such as countItems, findItem and findLatestIdx query synchronously
 * on the calling thread.
 */
package com.soldeno.lysn;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.soldeno.lysn.data.local.TalkId;
import com.soldeno.lysn.tools.RunnableQueue;

import java.util.ArrayList;
import java.util.List;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;
import static android.os.Process.THREAD_PRIORITY_DEFAULT;

/**
 * Instances own the lock and dispatcher used by the load tasks. The static write helpers need no
 * instance and share only the static loader thread.
 */
public class TalkModel {

    /**
     * Log tag passed to every Logger call in this class.
     */
    private static final java.lang.String MODULE = "TalkModel";
    /**
     * Upper bound on the delete operations readItems collects from one cursor. Duplicates past
     * this bound are still left out of the returned list, but their rows stay in the database for
     * that pass.
     */
    private static final int MAX_OPERATIONS_COUNT = 500;
    /**
     * One thread for the whole process, shared by every instance and static helper, so all work
     * posted to it runs one item at a time in posting order.
     */
    private static final HandlerThread loaderThread;
    private static final Handler loaderHandler;

    static {
        loaderThread = new HandlerThread("talk-loader");
        loaderThread.start();

        // start() has to come first: HandlerThread.getLooper returns null for a thread that is not
        // alive, and otherwise waits until the looper is prepared.
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    /**
     * Guards the Process.setThreadPriority calls in the task classes. Each instance has its own
     * lock, so tasks created by different instances do not share it.
     */
    Object lock = new Object();

    // thread 관련 변수들
    private RunnableQueue dispatcher = new RunnableQueue(); // runnable을 패킹해서 실행시킨다

    /**
     * The context argument is ignored and nothing is kept from it.
     */
    public TalkModel(Context context){
    }

    /**
     * Queues an insert of one talk. A null message is dropped at once; context is used before any
     * check, so it must be non-null.
     */
    public static void insertItem(final Context context, final ChatMessage chatMessage) {
        if(chatMessage == null)
            return;

        // The insert goes to the collection URI, and the provider's returned row URI supplies the
        // new id.
        final Uri uri = ChatUris.CHATS_URI2;

        final ContentValues cv = new ContentValues();

        final ContentResolver contentResolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {

                // The values are filled on the loader thread, just before the insert, so they
                // reflect the message as it is when the queued work runs, not when insertItem was
                // called.
                chatMessage.onAddToDatabase(cv);

                Uri newUri = contentResolver.insert(uri, cv);
                // When the provider returns no URI, the message keeps whatever id it already had,
                // and saveMessage and updateItem still treat it as unsaved if that id is -1.
                if(newUri == null)
                    return;

                // ContentUris.parseId reads the trailing path segment, so a returned URI ending in
                // /42 gives the message id 42.
                long id = ContentUris.parseId(newUri);
                chatMessage.setId(id);
            }
        });
    }

    /**
     * Same as insertItemsInBatch; messages that already have an id are updated instead of
     * inserted.
     */
    public static void insertItems(Context context, ArrayList<ChatMessage> talkItems) {

        insertItemsInBatch(context, talkItems);
    }

    /**
     * Applies the operations synchronously on the calling thread. It does nothing for a null
     * context, a null list or an empty list. The uri only selects which provider client to
     * acquire.
     */
    protected static void applyBatch2(Context context, Uri uri, ArrayList<BatchOperation> batchOperations) {

        if(context == null || batchOperations == null || batchOperations.size() == 0)
            return;

        ContentResolver resolver = context.getContentResolver();

        int itemCount = 0;
        long startTime = System.currentTimeMillis();

        // The client must be released once the batch is done, which the last line of this method
        // does.
        ContentProviderClient client = resolver.acquireContentProviderClient(uri);
        if(client == null) {
            Logger.logDebug(MODULE, "applyBatch(), " + uri + " ContentProviderClient get fail");
            return;
        }

        try {

            // getLocalContentProvider returns null when the provider lives in another process. In
            // that case nothing is applied and itemCount stays 0.
            TalkProvider localContentProvider = (TalkProvider) client.getLocalContentProvider();

            // applyBatchOperations returns the item count that is logged below; a thrown
            // OperationApplicationException is printed and the count stays 0.
            if(localContentProvider != null) {
                itemCount = localContentProvider.applyBatchOperations(batchOperations);
            }
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        // The logged time covers acquiring the client through applying the batch.
        Logger.logDebug(MODULE, "applyBatch(), running time of " + itemCount + " item's is "
                + (System.currentTimeMillis() - startTime) + " ms");

        client.release();
    }

    /**
     * Queues deletion of one row. It does nothing for a null context or for -1, the value used
     * elsewhere in this class for a talk without an id.
     */
    public static void deleteItem(final Context context, final long idx) {
        if(context == null)
            return;

        if(idx == -1)
            return;

        final ContentResolver contentResolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {
                // The row URI is built on the loader thread, just before the delete.
                Uri uri = ChatUris.chatUri(idx, true);
                contentResolver.delete(uri, null, null);
            }
        });
    }

    /**
     * Queues deletion of every row matching the optional room and container filters. When roomIdx
     * is null and container is 0 or less, the selection stays null and no filter is passed to the
     * provider.
     */
    public static void deleteItems(final Context context, final String roomIdx, final int container) {

        final ContentResolver contentResolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {

                String selection = null;
                ArrayList<String> whereClauses = new ArrayList<>();
                ArrayList<String> selectionArgs = new ArrayList<>();

                // Each clause is added together with its argument, in the same order, so the ?
                // placeholders line up with selectionArgs.
                if (roomIdx != null) {
                    selectionArgs.add(roomIdx);
                    whereClauses.add("roomidx=?");
                }

                if (container > 0) {
                    whereClauses.add("container=?");
                    selectionArgs.add(String.valueOf(container));
                }

                // Joins the clauses with AND. For roomIdx "r1" and container 1 the result is
                // "roomidx=? AND container=?" with arguments ["r1","1"].
                for (String whereClause : whereClauses) {
                    if (selection != null && selection.length() > 0)
                        selection += " AND " + whereClause;
                    else
                        selection = whereClause;
                }

                // With no filters this is an empty array, not null.
                String[] selectionArgStrings = selectionArgs.toArray(new String[selectionArgs.size()]);

                Uri uri = ChatUris.CHATS_URI2;
                contentResolver.delete(uri, selection, selectionArgStrings);
            }
        });
    }

    /**
     * Counts rows synchronously on the calling thread. Each filter applies only when set: roomIdx
     * non-null, container above 0, idx above 0 (counts rows strictly below it), testRemoveSender
     * non-null.
     */
    public static int countItems(Context context, String roomIdx, int container, long idx, String testRemoveSender) {
        String selection = null;
        ArrayList<String> whereClauses = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();

        if (roomIdx != null) {
            selectionArgs.add(roomIdx);
            whereClauses.add("roomidx=?");
        }

        if (container > 0) {

            whereClauses.add("container=?");
            selectionArgs.add(String.valueOf(container));
        }

        // For idx 50, only rows with idx 1..49 (or lower) are counted. An idx of 0 or less adds no
        // bound.
        if (idx > 0) {
            whereClauses.add("idx<?");
            selectionArgs.add(String.valueOf(String.valueOf(idx)));
        }

        // Rows whose sender is NULL are also left out, because NULL<>? is not true in SQL.
        if (testRemoveSender != null) {
            whereClauses.add("sender<>?");
            selectionArgs.add(testRemoveSender);
        }

        // For roomIdx "r1", container 2, idx 50 and no sender, the result is "roomidx=? AND
        // container=? AND idx<?" with arguments ["r1","2","50"].
        for (String whereClause : whereClauses) {
            if (selection != null && selection.length() > 0)
                selection += " AND " + whereClause;
            else
                selection = whereClause;
        }

        String[] selectionArgStrings = selectionArgs.toArray(new String[selectionArgs.size()]);

        ContentResolver contentResolver = context.getContentResolver();

        // The aggregate projection yields a single row whose first column holds the count.
        String[] countColumn = new String[] {"count(*) AS count"};
        Uri uri = ChatUris.CHATS_URI2;
        Cursor cursor = contentResolver.query(uri, countColumn, selection, selectionArgStrings, null);
        // A null cursor or one with no columns counts as 0.
        if(cursor == null || cursor.getColumnCount() == 0)
            return 0;

        try {
            // The count is read from column 0 of the one aggregate row, and the cursor is closed
            // on every path.
            cursor.moveToFirst();
            return cursor.getInt(0);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Runs the work inline when the caller is already on the loader thread. This keeps nested
     * calls (saveMessage calling insertItem) in order, instead of putting them behind later work.
     */
    protected static void runOnLoaderThread(Runnable runnable) {

        // getThreadId is the OS thread id of the loader, so it can be compared with Process.myTid.
        if (loaderThread.getThreadId() == android.os.Process.myTid()) {
            // Already in correct thread.
            runnable.run();
        } else {
            // From any other thread the work is queued and runs after everything posted before it.
            loaderHandler.post(runnable);
        }
    }

    /**
     * Turns every cursor row into a ChatMessage and closes the cursor. Returns null for a null
     * context or cursor. Duplicate container-1 rows are left out and then deleted through
     * applyBatch2 on the calling thread.
     */
    private ArrayList<ChatMessage> readItems(Context context, Cursor cursor) {
        if(context == null || cursor == null)
            return null;

        Logger.logDebug(MODULE, "The number of the loaded item is " + cursor.getCount());

        ArrayList<ChatMessage> items = new ArrayList<ChatMessage>();
        ArrayList<BatchOperation> batchOperations = new ArrayList<BatchOperation>();
        // items를 데이터베이스에서 읽어온다.
        try {

            // getColumnIndexOrThrow throws when a column is missing. This lookup is outside the
            // per-row try, so the exception leaves the method after the finally closes the cursor.
            final int idColumn = cursor.getColumnIndexOrThrow("_id");
            final int containerColumn = cursor.getColumnIndexOrThrow("container");
            final int idxColumn = cursor.getColumnIndexOrThrow("idx");
            final int typeColumn = cursor.getColumnIndexOrThrow("type");
            final int keyColumn = cursor.getColumnIndexOrThrow("ckey");
            final int roomIdxColumn = cursor.getColumnIndexOrThrow("roomidx");
            final int messageColumn = cursor.getColumnIndexOrThrow("text");
            final int delIdxColumn = cursor.getColumnIndexOrThrow("delidx");
            final int stickerColumn = cursor.getColumnIndexOrThrow("sticon");
            final int aniconColumn = cursor.getColumnIndexOrThrow("anicon");
            final int senderColumn = cursor.getColumnIndexOrThrow("sender");
            final int listenerColumn = cursor.getColumnIndexOrThrow("listener");
            final int timeColumn = cursor.getColumnIndexOrThrow("time");
            final int pungColumn = cursor.getColumnIndexOrThrow("pung");
            final int urlColumn = cursor.getColumnIndexOrThrow("url");
            final int thumbUrlColumn = cursor.getColumnIndexOrThrow("thumburl");
            final int usersColumn = cursor.getColumnIndexOrThrow("users");
            final int roomNameColumn = cursor.getColumnIndexOrThrow("roomname");
            final int priImageRateColumn = cursor.getColumnIndexOrThrow("imagerate");
            final int metaDataColumn = cursor.getColumnIndexOrThrow("metaData");
            final int failColumn = cursor.getColumnIndexOrThrow("failed");
            final int pungClickColumn = cursor.getColumnIndexOrThrow("pungclick");
            final int localFileColumn = cursor.getColumnIndexOrThrow("local_path");
            final int localThFileColumn = cursor.getColumnIndexOrThrow("t_local_path");
            final int emoticonIdColumn = cursor.getColumnIndexOrThrow("emoticonId");
            final int metaFlagColumn = cursor.getColumnIndexOrThrow("metaFlag");
            final int talkVersionColumn = cursor.getColumnIndexOrThrow("mVer");
            final int receiverColumn = cursor.getColumnIndexOrThrow("receiver");
            final int mediaTimeColumn = cursor.getColumnIndexOrThrow("mediaTime");
            final int c_hash_Column = cursor.getColumnIndexOrThrow("c_hash");
            final int reply_idx_Column = cursor.getColumnIndexOrThrow("reply_idx");

            // A row that throws is logged and skipped, and the loop goes on with the next row.
            while (cursor.moveToNext()) {
                try {
                    ChatMessage currentItem = new ChatMessage();
                    currentItem.setId(cursor.getLong(idColumn));
                    currentItem.setContainer(cursor.getInt(containerColumn));
                    currentItem.setIdx(cursor.getLong(idxColumn));
                    currentItem.setType(cursor.getString(typeColumn));
                    currentItem.setCkey(cursor.getString(keyColumn));
                    currentItem.setRoomIdx(cursor.getString(roomIdxColumn));
                    currentItem.setMessage(cursor.getString(messageColumn));
                    currentItem.setDelIdx(cursor.getLong(delIdxColumn));
                    currentItem.setSticon(cursor.getString(stickerColumn));
                    currentItem.setAnicon(cursor.getString(aniconColumn));
                    currentItem.setSender(cursor.getString(senderColumn));
                    currentItem.setListener(cursor.getString(listenerColumn));
                    currentItem.setTime(cursor.getString(timeColumn));
                    currentItem.setPung(cursor.getInt(pungColumn));
                    currentItem.setUrl(cursor.getString(urlColumn));
                    currentItem.setThumbUrl(cursor.getString(thumbUrlColumn));
                    currentItem.setUsers(cursor.getString(usersColumn));
                    currentItem.setRoomname(cursor.getString(roomNameColumn));
                    currentItem.setImageRate(cursor.getFloat(priImageRateColumn));
                    currentItem.setMetaData(cursor.getString(metaDataColumn));
                    currentItem.setMetaFlag(cursor.getInt(metaFlagColumn));
                    currentItem.setTalkVersion(cursor.getString(talkVersionColumn));
                    currentItem.setReceiver(cursor.getString(receiverColumn));
                    // For container 2 the stored failed column is ignored: every type except
                    // "screenshot" is marked failed.
                    if(currentItem.getContainer() == 2)
                        currentItem.setFailed(!("screenshot".equals(currentItem.getType())));
                    else
                        currentItem.setFailed(cursor.getInt(failColumn) != 0 ? true : false);

                    currentItem.setPungclick(cursor.getLong(pungClickColumn));
                    currentItem.setLocalPath(cursor.getString(localFileColumn));
                    currentItem.setThumbLocalPath(cursor.getString(localThFileColumn));
                    currentItem.setEmoticonId(cursor.getString(emoticonIdColumn));
                    currentItem.setMediaTime(cursor.getLong(mediaTimeColumn));
                    currentItem.setC_hash(cursor.getString(c_hash_Column));
                    currentItem.setReply_idx(cursor.getLong(reply_idx_Column));

                    BatchOperation operation = null;

                    // Only container 1 is checked for duplicates. The check compares against rows
                    // already accepted from this same cursor, so the first copy is kept and later
                    // copies are deleted.
                    if(currentItem.getContainer() == 1) {
                        // 중복된 아이템이 아닌 경우에만 추가.
                        ChatMessage chatMessage = findDuplicateItem(items, currentItem);
                        if (chatMessage != null) {
                            // db 에서 해당 아이템 삭제
                            Uri uri = ChatUris.chatUri(currentItem.getId(), false);
                            operation = BatchOperation.create(uri, currentItem, BatchOperation.TYPE_DELETE);
                        } else
                            items.add(currentItem);
                    }
                    else
                        items.add(currentItem);

                    // Operations beyond MAX_OPERATIONS_COUNT are dropped, but the duplicate has
                    // already been kept out of items.
                    if(operation != null && batchOperations.size() < MAX_OPERATIONS_COUNT) {
                        batchOperations.add(operation);
                    }
                } catch (Exception e) {
                    Logger.logException(MODULE, "chat items loading interrupted:", e);
                }
            }
        } finally {
            cursor.close();
        }

        // The deletes run only after the cursor is closed, through the local provider on the
        // current thread.
        if(batchOperations.size() > 0) {

            Uri uri = TalkProviderContract.CHATS_URI;

            applyBatch2(context, uri, batchOperations);
        }

        return items;
    }

    /**
     * Reads (_id, idx) pairs from every row and closes the cursor. Returns null for a null context
     * or cursor; rows that throw are logged and skipped.
     */
    private List<TalkId> readIdPairs(Context context, Cursor cursor) {
        if(context == null || cursor == null)
            return null;

        ArrayList<TalkId> items = new ArrayList<TalkId>();
        // items를 데이터베이스에서 읽어온다.
        try {

            final int idColumn = cursor.getColumnIndexOrThrow("_id");
            final int idxColumn = cursor.getColumnIndexOrThrow("idx");

            while (cursor.moveToNext()) {
                try {

                    items.add(new TalkId(cursor.getLong(idColumn), cursor.getLong(idxColumn)));
                } catch (Exception e) {
                    Logger.logException(MODULE, "chat items loading interrupted:", e);
                }
            }
        } finally {
            cursor.close();
        }

        return items;
    }

    /**
     * Collects idx values and closes the cursor. Returns null for a null context or cursor. The
     * list keeps cursor order and holds each idx at most once.
     */
    private ArrayList<Long> readIdxs(Context context, Cursor cursor) {
        if(context == null || cursor == null)
            return null;

        ArrayList<Long> idxs = new ArrayList<>();
        // items를 데이터베이스에서 읽어온다.
        try {

            final int idxColumn = cursor.getColumnIndexOrThrow("idx");
            final int pungColumn = cursor.getColumnIndexOrThrow("pung");

            while (cursor.moveToNext()) {
                try {
                    long idx = cursor.getLong(idxColumn);
                    // Rows with pung above 0 are skipped. A repeated idx is kept only at its first
                    // position; for idx values 9, 9, 7 with pung 0 the result is [9, 7].
                    if(cursor.getInt(pungColumn) <= 0 && !idxs.contains(idx))
                        idxs.add(idx);
                } catch (Exception e) {
                    Logger.logException(MODULE, "chat items loading interrupted:", e);
                }
            }
        } finally {
            cursor.close();
        }

        return idxs;
    }

    /** Stores the talk: a new row while it has none, else its row (decided on the loader thread, after the writes queued before). */
    public static void saveMessage(final Context context, final ChatMessage chatMessage) {
        if (chatMessage == null)
            return;
        runOnLoaderThread(() -> {
            // The loader thread runs this code, so insertItem's runOnLoaderThread runs inline and
            // sets the id before this runnable returns; a later saveMessage then takes the update
            // branch.
            if (chatMessage.getId() == -1) insertItem(context, chatMessage);
            else updateItem(context, chatMessage);
        });
    }

    /**
     * Queues an update of the message's row. A null message is dropped at once; context is used
     * before any check.
     */
    public static void updateItem(final Context context, final ChatMessage chatMessage) {
        if(chatMessage == null)
            return;


        final ContentValues cv = new ContentValues();

        final ContentResolver contentResolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {
                // Read on the loader thread, after an insert queued before it has given the talk
                // its id; a talk never stored has no row to update (saveMessage stores it).
                if (chatMessage.getId() == -1)
                    return;
                // The values are filled at run time, so changes made to the message after the call
                // and before the queued work runs are written too.
                chatMessage.onAddToDatabase(cv);

                long startTime = System.currentTimeMillis();

                final Uri uri = ChatUris.chatUri(chatMessage.getId(), false);
                // The update targets one row URI with no extra selection, and the row count it
                // returns is logged together with the elapsed time.
                int itemCount = contentResolver.update(uri, cv, null, null);

                Logger.logDebug(MODULE, "updateItemInDatabase(), running time of " + itemCount + " item's is "
                        + (System.currentTimeMillis() - startTime) + " ms");
            }
        });
    }

    /**
     * Queues one batch that inserts messages without an id and updates those with one. Nothing
     * happens for a null context, a null list or an empty list. No MAX_OPERATIONS_COUNT cap is
     * applied here.
     */
    public static void insertItemsInBatch(final Context context, final ArrayList<ChatMessage> talkItems) {
        if(context == null || talkItems == null || talkItems.size() == 0)
            return;

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {
        ArrayList<BatchOperation> batchOperations = new ArrayList<BatchOperation>();

        for(ChatMessage chatMessage : talkItems) {

            int op = BatchOperation.TYPE_INSERT;

            Uri uri = ChatUris.CHATS_URI2;

            // Any id above -1, 0 included, is treated as an existing row and updated through its
            // row URI.
            if(chatMessage.getId() > -1) {

                op = BatchOperation.TYPE_UPDATE;
                uri = ChatUris.chatUri(chatMessage.getId(), false);
            }

            batchOperations.add(BatchOperation.create(uri, chatMessage, op));
        }

                // The batch is applied on the loader thread, after writes queued before it.
                applyBatch2(context, TalkProviderContract.CHATS_URI, batchOperations);
            }
        });
    }

    // list 에서 같은 방, ckey, sender, idx 를 가진 아이템을 뒤에서부터 찾는다.
    public ChatMessage findDuplicateItem(ArrayList<ChatMessage> list, ChatMessage newMessage) {

        if(list == null || newMessage == null)
            return null;

        // The scan runs from the newest entry backward, so the most recently accepted item is
        // checked first.
        for(int i = list.size() - 1; i >= 0; i--)
        {
            ChatMessage item = list.get(i);

            // The list is in ascending idx order from the multi-row loaders, so a same-room item
            // with a smaller idx means no earlier entry can match. For a new idx 10, meeting idx 9
            // in that room ends the search.
            if(item.getRoomIdx() != null && item.getRoomIdx().equals(newMessage.getRoomIdx()) &&
                    item.getIdx() < newMessage.getIdx())
                break;

            // All four fields must match, and null room, ckey or sender on the listed item never
            // matches.
            if(item.getRoomIdx() != null && item.getRoomIdx().equals(newMessage.getRoomIdx()) &&
                    item.getCkey() != null && item.getCkey().equals(newMessage.getCkey()) &&
                    item.getSender() != null && item.getSender().equals(newMessage.getSender()) &&
                    item.getIdx() == newMessage.getIdx())
            {
                Logger.logInfo(MODULE, "findTalk(), find matching talk. idx " + newMessage.getIdx());
                return item;
            }
        }

        return null;
    }

    /**
     * The idx of the latest stored talk in the room sent by one of starUserIdxs, or -1.
     */
    public long findStarTalkIdx(Context context, String roomIdx, List<String> starUserIdxs) {
        if (roomIdx == null || starUserIdxs == null || starUserIdxs.isEmpty())
            return -1;
        StringBuilder senders = new StringBuilder();
        ArrayList<String> args = new ArrayList<>();
        args.add(roomIdx);
        for (String userIdx : starUserIdxs) {
            // Adds one placeholder per user: two users give "?,?", so the selection is "roomidx=?
            // AND sender IN (?,?)" with arguments [roomIdx, user1, user2].
            senders.append(senders.length() == 0 ? "?" : ",?");
            args.add(userIdx);
        }
        // LIMIT 1 is appended to the sort order, so only the highest idx row comes back. Only the
        // idx column is requested.
        Cursor cursor = context.getContentResolver().query(ChatUris.CHATS_URI2, new String[]{"idx"},
                "roomidx=? AND sender IN (" + senders + ")", args.toArray(new String[0]), "idx DESC LIMIT 1");
        if (cursor == null)
            return -1;
        try {
            // An empty cursor gives -1; the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Looks up one talk by room, container and idx, synchronously. Returns null when roomIdx is
     * null, when the query fails or when no row matches.
     */
    public ChatMessage findItem(Context context, String roomIdx, int container, long idx) {
        if(roomIdx == null)
            return null;

        String selection = "roomidx=? AND container=? AND idx=?";

        Uri uri = ChatUris.CHATS_URI2;

        // Sorting by idx DESC with LIMIT 1 returns at most one row, so readItems never finds a
        // duplicate and queues no deletes here.
        Cursor cursor = context.getContentResolver().query(uri, null, selection,
                new String[] { roomIdx, String.valueOf(container), String.valueOf(idx) }, "idx DESC LIMIT 1");
        if(cursor == null)
            return null;

        // readItems closes the cursor.
        ArrayList<ChatMessage> items = readItems(context, cursor);
        if(items == null || items.size() <= 0)
            return null;

        return items.get(0);
    }

    /**
     * Loads talks in the background. With idx above 0 it loads that one idx. Otherwise it loads
     * rows below startIdx (when above 0); a limit above 0 keeps only the newest limit rows, still
     * in ascending order.
     */
    public class TalkLoadTask implements Runnable {

        private Context context;

        String roomIdx;
        int container;
        long idx, startIdx, limit;
        ArrayList<String> types;
        TalkLoadListener listener;

        /**
         * Values are captured here and only read when the task runs on the loader thread.
         */
        protected TalkLoadTask(Context context, String roomIdx, int container, long idx, long startIdx, long limit, ArrayList<String> types, TalkLoadListener listener) {
            this.context = context;
            this.roomIdx = roomIdx;
            this.container = container;
            this.idx = idx;
            this.startIdx = startIdx;
            this.limit = limit;
            this.types = types;
            this.listener = listener;
        }

        @Override
        public void run() {

            // Lowers the loader thread's OS priority while querying. Each return path below sets
            // it back to default after posting its result.
            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
            }

            int totalCount = 0;
            // The count that drives the LIMIT offset uses the full selection, the type filter
            // included. It is taken only when a limit is given.

            ArrayList<String> whereClauses = new ArrayList<>();
            ArrayList<String> selectionArgs = new ArrayList<>();

            String selection = "";

            String sortOrder = null;
            if(roomIdx != null) {
                selectionArgs.add(roomIdx);
                whereClauses.add("roomidx=?");
            }

            if(container > 0) {

                whereClauses.add("container=?");
                selectionArgs.add(String.valueOf(container));
            }

            // An exact idx match overrides startIdx, and the limit is not used to build the query
            // in this branch.
            if(idx > 0) {
                whereClauses.add("idx=?");
                selectionArgs.add(String.valueOf(idx));
                sortOrder = "idx ASC";
            }
            else {

                // startIdx 0 or less adds no upper bound.
                if(startIdx > 0) {
                    whereClauses.add("idx<?");
                    selectionArgs.add(String.valueOf(startIdx));
                }

                // Without a limit the rows come back oldest first. With a limit, the sort order is
                // set below together with the LIMIT clause.
                if(limit <= 0)
                    sortOrder = "idx ASC";
            }

            for(String whereClause : whereClauses) {
                if(selection != null && selection.length() > 0)
                    selection += " AND " + whereClause;
                else
                    selection = whereClause;
            }

            // The types become one bracketed OR group, for example " ( type=? OR type=? ) ", and
            // their arguments are appended after the others to match placeholder order.
            if(types != null && types.size() > 0) {

                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += " ( ";

                for(int i = 0 ; i < types.size() ; i++) {

                    String type = types.get(i);
                    selectionArgs.add(type);

                    if(i > 0)
                        selection += " OR ";

                    selection += "type=?";
                }

                selection += " ) ";
            }

            // null is passed when there are no arguments, and selection is then "" when there are
            // no clauses either.
            String[] selectionArgStrings = selectionArgs.size() > 0 ? selectionArgs.toArray(new String[selectionArgs.size()]) : null;

            if(idx <= 0 && limit > 0) {
                Cursor countCursor = context.getContentResolver().query(ChatUris.CHATS_URI2,
                        new String[] {"count(*) AS count"}, selection, selectionArgStrings, null);
                if(countCursor != null) {
                    try {
                        if(countCursor.moveToFirst())
                            totalCount = countCursor.getInt(0);
                    } finally {
                        countCursor.close();
                    }
                }
                // The offset skips the older rows. totalCount 120 and limit 50 give "idx ASC LIMIT
                // 70,120", the 50 newest rows in ascending order. totalCount 30 gives "LIMIT
                // 0,30", and a count of 0 or a failed count query gives "LIMIT 0,0" and no rows.
                sortOrder = "idx ASC LIMIT " + (totalCount - limit < 0 ? 0 : totalCount - limit) + "," + totalCount;
                Logger.logDebug(MODULE, "startLoader(), sortOrder is " + sortOrder);
            }

            Uri uri = ChatUris.CHATS_URI2;
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgStrings, sortOrder);
            // A failed query still answers the listener, with an empty list and more set to true.
            if(cursor == null) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null)
                            listener.onItemsLoaded(new ArrayList<ChatMessage>(), true);
                    }
                };

                runOnCallerThread(run);

                synchronized(lock) {
                    android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
                }
                return;
            }

            // Computed before readItems closes the cursor. It is true only when a limit was given
            // and fewer rows came back than asked: limit 50 with 30 rows gives true, with 50 rows
            // false.
            final boolean more = limit > 0L && cursor.getCount() < limit;
            // readItems may also delete duplicate container-1 rows here, on the loader thread,
            // before the listener is called.
            final ArrayList<ChatMessage> items = readItems(context, cursor);

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    if(listener != null)
                        listener.onItemsLoaded(items, more);
                }
            };

            // Runs on the loader thread, so dispatchOnCaller puts the result on this instance's
            // dispatcher.
            runOnCallerThread(run);

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
            }
        }
    }

    /**
     * Loads every talk in a room from any of the given senders, optionally filtered by container
     * and types, oldest first and without a limit.
     */
    public class TalkSenderLoadTask implements Runnable {

        private Context context;

        String roomIdx;
        int container;
        List<String> types, senders;
        TalkLoadListener listener;

        protected TalkSenderLoadTask(Context context, String roomIdx, List<String> senders, int container, ArrayList<String> types, TalkLoadListener listener) {
            this.context = context;
            this.roomIdx = roomIdx;
            this.senders = senders;
            this.container = container;
            this.types = types;
            this.listener = listener;
        }

        @Override
        public void run() {

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
            }

            String selection = "";

            ArrayList<String> whereClauses = new ArrayList<>();
            ArrayList<String> selectionArgs = new ArrayList<>();

            if(roomIdx != null) {
                selectionArgs.add(roomIdx);
                whereClauses.add("roomidx=?");
            }

            if(container > 0) {

                whereClauses.add("container=?");
                selectionArgs.add(String.valueOf(container));
            }

            // Each clause after the first is preceded by " AND "; the result is the same as the
            // other tasks build.
            for(String whereClause : whereClauses) {
                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += whereClause;
            }

            // Senders form one bracketed OR group placed before the type group, so their arguments
            // come before the type arguments, matching placeholder order.
            if(senders != null && senders.size() > 0) {

                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += " ( ";

                for(int i = 0 ; i < senders.size() ; i++) {

                    String sender = senders.get(i);
                    selectionArgs.add(sender);

                    if(i > 0)
                        selection += " OR ";

                    selection += "sender=?";
                }

                selection += " ) ";
            }

            if(types != null && types.size() > 0) {

                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += " ( ";

                for(int i = 0 ; i < types.size() ; i++) {

                    String type = types.get(i);
                    selectionArgs.add(type);

                    if(i > 0)
                        selection += " OR ";

                    selection += "type=?";
                }

                selection += " ) ";
            }

            String[] selectionArgStrings = selectionArgs.size() > 0 ? selectionArgs.toArray(new String[selectionArgs.size()]) : null;
            // No limit applies, so every matching row is read into memory.
            String sortOrder = "idx ASC";

            Uri uri = ChatUris.CHATS_URI2;
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgStrings, sortOrder);
            if(cursor == null) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null)
                            listener.onItemsLoaded(new ArrayList<ChatMessage>(), true);
                    }
                };

                runOnCallerThread(run);

                synchronized(lock) {
                    android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
                }
                return;
            }

            // On success the listener always gets more set to true.
            final boolean more = true;
            final ArrayList<ChatMessage> items = readItems(context, cursor);

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    if(listener != null)
                        listener.onItemsLoaded(items, more);
                }
            };

            runOnCallerThread(run);

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
            }
        }
    }

    /**
     * Loads the talks whose idx lies in the half-open range from startIdx up to endIdx, oldest
     * first.
     */
    public class TalkRangeLoadTask implements Runnable {

        private Context context;

        String roomIdx;
        int container;
        long endIdx, startIdx;
        ArrayList<String> types;
        TalkLoadListener listener;

        protected TalkRangeLoadTask(Context context, String roomIdx, int container, long endIdx, long startIdx, ArrayList<String> types, TalkLoadListener listener) {
            this.context = context;
            this.roomIdx = roomIdx;
            this.container = container;
            this.endIdx = endIdx;
            this.startIdx = startIdx;
            this.types = types;
            this.listener = listener;
        }

        @Override
        public void run() {

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
            }

            String selection = null;

            String sortOrder = null;

            ArrayList<String> whereClauses = new ArrayList<>();
            ArrayList<String> selectionArgs = new ArrayList<>();

            if(roomIdx != null) {
                selectionArgs.add(roomIdx);
                whereClauses.add("roomidx=?");
            }

            if(container > 0) {

                whereClauses.add("container=?");
                selectionArgs.add(String.valueOf(container));
            }

            // endIdx 0 or less leaves the range open at the top.
            if(endIdx > 0) {
                whereClauses.add("idx<?");
                selectionArgs.add(String.valueOf(endIdx));
            }

            // Unlike the other tasks, 0 is a valid lower bound here; only a negative startIdx
            // drops it. startIdx 100 and endIdx 150 select idx 100 through 149.
            if(startIdx >= 0) {
                whereClauses.add("idx>=?");
                selectionArgs.add(String.valueOf(startIdx));
            }

            for(String whereClause : whereClauses) {
                if(selection != null && selection.length() > 0)
                    selection += " AND " + whereClause;
                else
                    selection = whereClause;
            }

            if(types != null && types.size() > 0) {

                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += " ( ";

                for(int i = 0 ; i < types.size() ; i++) {

                    String type = types.get(i);
                    selectionArgs.add(type);

                    if(i > 0)
                        selection += " OR ";

                    selection += "type=?";
                }

                selection += " ) ";
            }

            String[] selectionArgStrings = selectionArgs.size() > 0 ? selectionArgs.toArray(new String[selectionArgs.size()]) : null;
            // Ascending order is what findDuplicateItem's early stop relies on inside readItems.
            sortOrder = "idx ASC";

            Uri uri = ChatUris.CHATS_URI2;
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgStrings, sortOrder);
            if(cursor == null) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null)
                            listener.onItemsLoaded(new ArrayList<ChatMessage>(), true);
                    }
                };

                runOnCallerThread(run);

                synchronized(lock) {
                    android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
                }
                return;
            }

            final ArrayList<ChatMessage> items = readItems(context, cursor);

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // A successful range load always reports more as false.
                    if(listener != null)
                        listener.onItemsLoaded(items, false);
                }
            };

            runOnCallerThread(run);

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
            }
        }
    }

    /**
     * Finds the idx values of talks whose text contains the keyword, optionally limited by room,
     * container and types, newest first. Results go to a TalkIdListener.
     */
    public class TalkSearchTask implements Runnable {

        private Context context;

        String keyword, roomIdx;
        int container;
        ArrayList<String> types;
        TalkIdListener listener;

        protected TalkSearchTask(Context context, String keyword, String roomIdx, int container, ArrayList<String> types, TalkIdListener listener) {
            this.context = context;
            this.keyword = keyword;
            this.roomIdx = roomIdx;
            this.container = container;
            this.types = types;
            this.listener = listener;
        }

        @Override
        public void run() {

            // A null keyword is answered at once with an empty list, before the priority is
            // lowered, so no priority reset is needed on this path.
            if(keyword == null) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null)
                            listener.onIdsLoaded(new ArrayList<Long>(), true);
                    }
                };

                runOnCallerThread(run);
                return;
            }

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND);
            }

            String selection = null;

            String sortOrder = null;

            ArrayList<String> whereClauses = new ArrayList<>();
            ArrayList<String> selectionArgs = new ArrayList<>();

            // The keyword is non-null by this point, so the text condition is always the first
            // clause and its argument the first argument.
            if(keyword != null) {

                whereClauses.add("text like ? ESCAPE '@'");
                // "@" is the declared escape character. Every "@", "%" and "_" in the keyword is
                // escaped, so the whole keyword is taken literally. For example, "%ab" becomes
                // "%@%ab%" and matches a literal "%" followed by "ab".
                selectionArgs.add("%" + keyword.replace("@", "@@").replace("%", "@%").replace("_", "@_") + "%");
            }

            if(roomIdx != null) {
                selectionArgs.add(roomIdx);
                whereClauses.add("roomidx=?");
            }

            if(container > 0) {

                whereClauses.add("container=?");
                selectionArgs.add(String.valueOf(container));
            }

            for(String whereClause : whereClauses) {
                if(selection != null && selection.length() > 0)
                    selection += " AND " + whereClause;
                else
                    selection = whereClause;
            }

            if(types != null && types.size() > 0) {

                if(selection != null && selection.length() > 0)
                    selection += " AND ";

                selection += " ( ";

                for(int i = 0 ; i < types.size() ; i++) {

                    String type = types.get(i);
                    selectionArgs.add(type);

                    if(i > 0)
                        selection += " OR ";

                    selection += "type=?";
                }

                selection += " ) ";
            }

            String[] selectionArgStrings = selectionArgs.size() > 0 ? selectionArgs.toArray(new String[selectionArgs.size()]) : null;
            // Newest first, so readIdxs keeps each idx at its newest position and the listener
            // gets descending idx values.
            sortOrder = "idx DESC";

            Uri uri = ChatUris.CHATS_URI2;
            Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgStrings, sortOrder);
            if(cursor == null) {

                Runnable run = new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null)
                            listener.onIdsLoaded(new ArrayList<Long>(), true);
                    }
                };

                runOnCallerThread(run);

                synchronized(lock) {
                    android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
                }
                return;
            }

            // readIdxs leaves out rows with pung above 0.
            final ArrayList<Long> idxs = readIdxs(context, cursor);

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    // The search always reports more as true.
                    if(listener != null)
                        listener.onIdsLoaded(idxs, true);
                }
            };

            runOnCallerThread(run);

            synchronized(lock) {
                android.os.Process.setThreadPriority(THREAD_PRIORITY_DEFAULT);
            }
        }
    }

    /**
     * Returns the idx of the newest talk in the room sent by any of the senders. Returns -1 for a
     * null or empty room, a null or empty sender list, a failed query or no match. The query runs
     * synchronously and applies no container filter.
     */
    public long findLatestIdx(Context context, String roomIdx, List<String> senders) {
        if(roomIdx == null || roomIdx.isEmpty() == true ||
                senders == null || senders.isEmpty() == true) return -1;

        // sender 조건들을 괄호로 묶어 roomidx 조건이 모두에 적용되도록 한다.
        String roomIdxClause = "roomidx=? AND (";
        String senderClause =  "sender=?";
        String orClause = " OR ";

        ArrayList<String> whereClauses = new ArrayList<>();
        ArrayList<String> selectionArgs = new ArrayList<>();

        whereClauses.add(roomIdxClause);
        selectionArgs.add(roomIdx);

        // Every sender but the last is followed by " OR ", and the last closes the bracket opened
        // in roomIdxClause.
        for(int i = 0; i < senders.size(); i++) {
            if(i != senders.size() - 1)
                whereClauses.add(senderClause + orClause);
            else
                whereClauses.add(senderClause + ")");

            selectionArgs.add(senders.get(i));
        }

        String selection = "";
        // For senders [a, b] the pieces join to "roomidx=? AND (sender=? OR sender=?)" with
        // arguments [roomIdx, a, b].
        for(String whereClause : whereClauses) {
            selection += whereClause;
        }

        String[] selectionArgStrings = selectionArgs.size() > 0 ? selectionArgs.toArray(new String[selectionArgs.size()]) : null;
        Uri uri = ChatUris.CHATS_URI2;
        Cursor cursor = context.getContentResolver().query(uri, null, selection, selectionArgStrings,
                "idx DESC LIMIT 1");

        if(cursor == null)
            return -1;

        // The full row is read even though only idx is returned; a size other than 1 means no row
        // matched.
        ArrayList<ChatMessage> items = readItems(context, cursor);
        if(items == null || items.size() != 1)
            return -1;

        return items.get(0).getIdx();
    }

    /**
     * Returns, synchronously, at most one talk: the one with the highest idx strictly below idx in
     * the room and container. The list is empty when none exists, and null for a null roomIdx or a
     * failed query.
     */
    public ArrayList<ChatMessage> loadItemsBefore(Context context, String roomIdx, int container, long idx) {
        if(roomIdx == null)
            return null;

        String selection = "roomidx=? AND container=? AND idx<?";

        Uri uri = ChatUris.CHATS_URI2;

        // LIMIT 1 rides in the sort order argument, after "idx DESC".
        Cursor cursor = context.getContentResolver().query(uri, null, selection,
                new String[] { roomIdx, String.valueOf(container), String.valueOf(idx) }, "idx DESC LIMIT 1");
        if(cursor == null)
            return null;

        return readItems(context, cursor);
    }

    /**
     * Maps idx values of container-1 talks in one room to their (_id, idx) pairs, synchronously.
     * Returns null for a null roomIdx or a failed query.
     */
    public List<TalkId> loadIdPairsInRoom(Context context, String roomIdx, List<Long> idxs) {
        if(roomIdx == null)
            return null;

        Uri uri = ChatUris.CHATS_URI2;

        // The idx values are written straight into the IN list instead of being bound. For [5, 8]
        // the selection ends "idx IN (5,8)", and roomIdx is the only bound argument.
        String selection = "roomidx=? AND container=1 AND idx IN (" + TextUtils.join(",", idxs) + ")";

        Cursor cursor = context.getContentResolver().query(uri, null,
                selection, new String[] { roomIdx }, null);
        if(cursor == null)
            return null;

        return readIdPairs(context, cursor);
    }

    /**
     * Receives loaded talks; each task in this class calls it once per run with the list it built.
     */
    public interface TalkLoadListener {

        public void onItemsLoaded(ArrayList<ChatMessage> items, boolean more);
    }

    /**
     * Receives idx values found by TalkSearchTask.
     */
    public interface TalkIdListener {

        public void onIdsLoaded(ArrayList<Long> idxs, boolean more);
    }

    /**
     * Result delivery for the tasks, which run on the loader thread.
     */
    protected void runOnCallerThread(Runnable runnable) {

        dispatchOnCaller(runnable, 0);
    }

    protected void dispatchOnCaller(Runnable runnable, int flags) {

        // On the loader thread the result is handed to this instance's dispatcher instead of
        // running on the thread that queries the database.
        if (loaderThread.getThreadId() == android.os.Process.myTid()) {

            dispatcher.post(runnable);                          // 로더 쓰레드 상태이므로 디스패치 큐에 넣음
        } else {

            // On any other thread the runnable runs at once, inline.
            runnable.run();
        }
    }

    /**
     * Queues a TalkLoadTask; see that class for how idx, startIdx and limit combine. The call
     * returns at once and the listener is reached through the dispatcher.
     */
    public void startLoader2(Context context, final String roomIdx, final int container, final long idx, final long startIdx, final long limit, final ArrayList<String> types, TalkLoadListener listener) {

        Logger.logInfo(MODULE, "startLoader(), " + roomIdx + " room, container " + container + ", idx " + idx + " talk, startIdx " + startIdx + ",  limite " + limit);

        TalkLoadTask loader = new TalkLoadTask(context, roomIdx, container, idx, startIdx, limit, types, listener);

        // This is the Java priority of the shared loader thread; each task also changes the OS
        // thread priority itself while it runs.
        loaderThread.setPriority(Thread.NORM_PRIORITY);
        // Posted directly rather than through runOnLoaderThread, so even a call made on the loader
        // thread queues the task behind earlier work.
        loaderHandler.post(loader);
    }

    /**
     * Queues a TalkSearchTask behind any work already posted to the loader thread.
     */
    public void startKeywordSearch(Context context, final String keyword, final String roomIdx, final int container, final ArrayList<String> types, TalkIdListener listener) {

        TalkSearchTask loader = new TalkSearchTask(context, keyword, roomIdx, container, types, listener);

        loaderThread.setPriority(Thread.NORM_PRIORITY);
        loaderHandler.post(loader);
    }

    /**
     * Queues a TalkRangeLoadTask for the idx range from startIdx up to endIdx.
     */
    public void startIdxRangeLoader(Context context, final String roomIdx, final int container, final long endIdx, final long startIdx, final ArrayList<String> types, TalkLoadListener listener) {

        TalkRangeLoadTask loader = new TalkRangeLoadTask(context, roomIdx, container, endIdx, startIdx, types, listener);

        loaderThread.setPriority(Thread.NORM_PRIORITY);
        loaderHandler.post(loader);
    }

    /**
     * Queues a TalkSenderLoadTask that loads every talk from the given senders in the room.
     */
    public void startSenderLoader(Context context, final String roomIdx, final List<String> senders, final int container, final ArrayList<String> types, TalkLoadListener listener) {

        TalkSenderLoadTask loader = new TalkSenderLoadTask(context, roomIdx, senders, container, types, listener);

        loaderThread.setPriority(Thread.NORM_PRIORITY);
        loaderHandler.post(loader);
    }
}
