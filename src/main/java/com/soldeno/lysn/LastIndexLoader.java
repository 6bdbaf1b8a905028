/*
 * Reads and writes last-index rows through the content resolver on one background HandlerThread
 * that is shared by all instances. insert, update and delete prepare their URI and values on the
 * calling thread and post the resolver call. load posts a LoadTask that queries the rows, builds
 * models and hands the list to the callback through runOrQueue. Because every task goes through
 * the same handler, a load sees any write posted before it.
 */
package com.soldeno.lysn;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.soldeno.lysn.tools.RunnableQueue;

import java.util.ArrayList;

public class LastIndexLoader {
    /**
     * Started in the static initializer, so the handler always has a looper before any task is
     * posted.
     */
    private static final HandlerThread LOADER_THREAD = new HandlerThread("lastindex-loader");
    private static final Handler loaderHandler;

    static {
        LOADER_THREAD.start();
        loaderHandler = new Handler(LOADER_THREAD.getLooper());
    }

    /**
     * Shared by all LoadTasks of this instance and held only around thread priority changes.
     */
    Object lock = new Object();
    private RunnableQueue taskQueue = new RunnableQueue();

    public LastIndexLoader(Context context) {
    }

    /**
     * The model is written into values on the loader thread. A non-null returned URI has its id
     * parsed back into the model, for example a URI ending in /42 sets id 42. A null URI leaves
     * the id unchanged.
     */
    public static void insert(Context context, LastIndexModel model) {
        if (model == null) {
            return;
        }
        Uri targetUri = LastIndexUri.LASTINDEX_URI;
        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {

                model.onAddToDatabase(values);
                Uri newUri = resolver.insert(targetUri, values);
                if(newUri == null) {
                    return;
                }
                long newId = ContentUris.parseId(newUri);
                model.setId(newId);
            }
        });
    }

    /**
     * An id of -1 is skipped. Any other negative id, for example -2, maps through forLastIndex to
     * the collection URI, and the delete is sent with no selection.
     */
    public static void delete(Context context, long idx) {
        if (context == null) {
            return;
        }

        if(idx == -1) return;

        final Uri uri = LastIndexUri.forLastIndex(idx, true);
        final ContentResolver resolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {
            @Override
            public void run() {
                resolver.delete(uri, null, null);
            }
        });
    }

    /**
     * On the loader thread itself the task runs inline, keeping its place in the sequence; from
     * any other thread it is posted and runs after earlier posts.
     */
    protected static void runOnLoaderThread(Runnable task) {
        if (LOADER_THREAD.getThreadId() == android.os.Process.myTid()) {
            task.run();
        }
        else {
            loaderHandler.post(task);
        }
    }

    /**
     * negativeForAll is false, so even a negative id yields a per-row URI rather than the
     * collection URI.
     */
    public static void update(Context context, LastIndexModel model) {
        if (model == null) {
            return;
        }

        final Uri uri = LastIndexUri.forLastIndex(model.getId(), false);
        final ContentValues values = new ContentValues();
        final ContentResolver resolver = context.getContentResolver();

        runOnLoaderThread(new Runnable() {

            @Override
            public void run() {
                model.onAddToDatabase(values);
                resolver.update(uri, values, null, null);
            }
        });
    }

    protected void enqueue(Runnable task) {
        int taskStatus = 0;
        runOrQueue(task, taskStatus);
    }

    /**
     * On the loader thread the task is added to taskQueue, which runs it on the main thread. On
     * any other thread it runs immediately.
     */
    protected void runOrQueue(Runnable task, int taskStatus) {
        if (LOADER_THREAD.getThreadId() == android.os.Process.myTid()) {
            this.taskQueue.add(task);
        }
        else task.run();
    }

    public interface LoadCallback {
        void onLoaded(ArrayList<LastIndexModel> models);
    }

    /**
     * Posted to the same handler as the writes, so the query runs after any insert, update or
     * delete posted earlier.
     */
    public void load(Context context, String roomIdx, LoadCallback callback) {
        LoadTask task = new LoadTask(context, roomIdx, callback);
        LOADER_THREAD.setPriority(Thread.NORM_PRIORITY);
        loaderHandler.post(task);
    }

    public class LoadTask implements Runnable {
        private Context context;
        LoadCallback callback;
        String roomIdx;

        protected LoadTask(Context context, String roomIdx, LoadCallback callback) {
            this.context = context;
            this.roomIdx = roomIdx;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The thread runs at background priority for the query, and the priority is set back
            // to default on each path out: the null-cursor branch and the finally block.
            synchronized (lock) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            }

            Uri uri = LastIndexUri.LASTINDEX_URI;
            String selection= null;
            String[] selectionArgs = null;
            // With a null roomIdx the query has no selection and returns every row.
            if(roomIdx != null){
                selection = "roomidx=?";
                selectionArgs = new String[]{roomIdx};
            }else{
                selectionArgs = null;
            }
            Cursor cursor = this.context.getContentResolver().query(uri, null, selection, selectionArgs, null);

            // A null cursor still answers the callback, with an empty list.
            if (cursor == null) {
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onLoaded(new ArrayList<LastIndexModel>());
                        }
                    }
                };

                synchronized (lock) {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                }
                enqueue(task);
                return;
            }

            Logger.logDebug("LastIndexModel","The number of the loaded item is " + cursor.getCount());
            final ArrayList<LastIndexModel> models = new ArrayList<LastIndexModel>();

            try {
                // A missing column throws here; the finally block still closes the cursor, the
                // exception leaves run, and the callback is not called.
                int columnIndexId = cursor.getColumnIndexOrThrow("_id");
                int columnIndexRoomIdx = cursor.getColumnIndexOrThrow("roomidx");
                int columnIndexLastIdx = cursor.getColumnIndexOrThrow("lastidx");
                int columnIndexLastDelIdx = cursor.getColumnIndexOrThrow("lastdelidx");
                int columnIndexLastReqIdx = cursor.getColumnIndexOrThrow("lastreqidx");
                int columnIndexLastReqDelIdx = cursor.getColumnIndexOrThrow("lastreqdelidx");
                while (cursor.moveToNext()) {
                    // A row that throws while being read is left out, and the loop goes on to the
                    // next row.
                    try {
                        LastIndexModel model = new LastIndexModel();
                        model.setId(cursor.getLong(columnIndexId));
                        model.setRoomIdx(cursor.getString(columnIndexRoomIdx));
                        model.setLastIdx(cursor.getLong(columnIndexLastIdx));
                        model.setLastDelIdx(cursor.getLong(columnIndexLastDelIdx));
                        model.setLastReqIdx(cursor.getLong(columnIndexLastReqIdx));
                        model.setLastReqDelIdx(cursor.getLong(columnIndexLastReqDelIdx));
                        models.add(model);
                    } catch (Exception e) {
                    }
                }
            }
            finally {
                cursor.close();
                synchronized (lock) {
                    Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
                }
            }

            // run executes on the loader thread, so enqueue hands this task to taskQueue rather
            // than running it inline.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onLoaded(models);
                    }
                }
            };

            enqueue(task);

            synchronized (lock) {
                Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
            }
        }
    }
}
