/*
 * Uploads a post's media items one after another on a background thread and reports progress, then
 * success or an error code, through UploadCallback on the main thread. Items that already have a
 * source attach key, or are already in uploadedItems, are skipped. Vote items (type 5) upload each
 * media entry and its thumbnail through UploadManager; other items go through
 * PostRepository.uploadItemSync. Each item that ends with code 10000 has its local files deleted,
 * its paths cleared and its success flag set, and is added to uploadedItems, which onSuccess
 * receives. The first failing code stops the loop and becomes the result.
 */
package com.soldeno.lysn.moim.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MediaUploadTask extends AsyncTask<ArrayList<PostItem>, Object, Integer> {
    /**
     * Passed as the fifth value of each publishProgress call; onProgressUpdate reads it, but the
     * callback never receives it.
     */
    private String progressKey = "progress";
    private String resultKey = "result";
    private String finishKey = "finish";

    public interface UploadCallback {
        void onSuccess(ArrayList<PostItem> uploadedItems);
        void onError(int errorCode);
        void onProgress(PostItem item, int progress, int done, int total);
    }

    private UploadCallback callback = null;
    private WeakReference<Context> contextRef;
    /**
     * Counted before the skip checks, so skipped items still advance it. With three items and the
     * first skipped, the second reports done 2 of 3.
     */
    private int doneCount = 0;
    private int totalCount = 0;
    private ArrayList<PostItem> items = null;
    /**
     * Items finished in this run, in upload order; also used to skip an item that appears twice in
     * the input.
     */
    private ArrayList<PostItem> uploadedItems = new ArrayList<>();

    public MediaUploadTask(Context context, UploadCallback callback) {
        contextRef = new WeakReference<>(context);
        this.callback = callback;
    }

    /**
     * Null or missing paths are ignored, and the result of the delete is not checked.
     */
    private void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        } else {
            file.delete();
        }
    }

    @Override
    protected Integer doInBackground(ArrayList<PostItem>... params) {
        items = params[0];

        // A null result makes onPostExecute call neither callback.
        if (contextRef == null || items == null) {
            return null;
        }

        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        List<PostItem> tempItems = new ArrayList<>(items);

        totalCount = tempItems.size();

        // Starts at the success code, so an empty list, or one where every item is skipped, ends
        // in onSuccess with whatever was uploaded.
        int totalResult = 10000;

        //업로드 시작
        for (PostItem item : tempItems) {
            if (isCancelled()) {
                return null;
            }
            doneCount++;

            if (item.getSourceAttachKey() != null) { //원본 미디어 pass
                continue;
            }

            if (uploadedItems.contains(item)) {
                continue;
            }
            // Vote entries that are not image or video types, or that lack a local file, are
            // passed over. Each remaining entry uploads its file, and its thumbnail if present, in
            // one UploadManager call with empty listeners, so vote items publish no percentages.
            if (item.getItemType() == 5) {
                boolean uploadSuccess = true;

                for (VoteItem vi : item.getVoteItemList()) {
                    if (vi.getItemType() != 1
                            && vi.getItemType() != 2
                            && vi.getItemType() != 3) {
                        continue;
                    }

                    if (vi.getLocalPath() == null) {
                        continue;
                    }

                    String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(context);
                    List<UploadTask> uploadTasks = new ArrayList<>();

                    uploadTasks.add(new UploadTask(0, vi.getAttachKey(), vi.getLocalPath(), bucket, true, false));

                    if (vi.getThumbLocalPath() != null && !vi.getThumbLocalPath().isEmpty()) {
                        uploadTasks.add(new UploadTask(1, vi.getAttachKeyThumb(), vi.getThumbLocalPath(), bucket, true, true));
                    }

                    int result = UploadManager.uploadFiles(context, uploadTasks, false, new AppUtils.ProgressListener() {
                        @Override
                        public void onProgressPercentage(String key, long percentage) {

                        }

                        @Override
                        public void onResult(String key, int resultCode) {

                        }
                    });

                    // A failing entry stops the remaining entries and, through uploadSuccess, the
                    // whole loop, carrying its code out as the result.
                    if (result != 10000) {
                        totalResult = result;
                        uploadSuccess = false;
                        break;
                    } else {
                        deleteFile(vi.getLocalPath());
                        vi.setLocalPath(null);
                        if (vi.getThumbLocalPath() != null) {
                            deleteFile(vi.getThumbLocalPath());
                            vi.setThumbLocalPath(null);
                        }
                        continue;
                    }
                }

                if (!uploadSuccess) {
                    break;
                }
            } else {
                // Already uploaded in an earlier pass: reports 100 percent and goes straight to
                // the success block without uploading again.
                if (item.isLocalValueFileUploadSuccess()) {
                    publishProgress(item, 100, doneCount, totalCount, progressKey);
                    totalResult = 10000;
                } else {
                    // Items without a local file are neither uploaded nor added to uploadedItems.
                    if (item.getLocalPath() == null) {
                        continue;
                    }

                    totalResult = PostRepository.Companion.getInstance().uploadItemSync(context, item, new PostRepository.ProgressListener() {
                        @Override
                        public void onProgressPercentage(String key, long percentage) {
                            publishProgress(item, (int)percentage, doneCount, totalCount, progressKey);
                        }

                        @Override
                        public boolean isCancelled() {
                            return MediaUploadTask.this.isCancelled();
                        }
                    });

                    if (totalResult != 10000) {
                        break;
                    }
                }
            }

            // The local path is cleared and the success flag set, so a later run over the same
            // item takes the already-uploaded branch above.
            if (totalResult == 10000) {
                uploadedItems.add(item);
                deleteFile(item.getLocalPath());
                if (item.getThumbLocalPath() != null) {
                    deleteFile(item.getThumbLocalPath());
                    item.setThumbLocalPath(null);
                }

                item.setLocalPath(null);

                item.setLocalValueFileUploadSuccess(true);
                // Result events put 10000 in the progress slot, not a percentage.
                publishProgress(item, totalResult, doneCount, totalCount, resultKey);
            }
        }
        return totalResult;
    }

    @Override
    protected void onPostExecute(Integer result) {
        // Also stays silent when the context was collected during the upload.
        if (result == null || contextRef == null || contextRef.get() == null) {
            return;
        }

        if (result == 10000) {
            if (callback != null) {
                callback.onSuccess(uploadedItems);
            }
        } else {
            if (callback != null) {
                callback.onError(result);
            }
        }
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Values arrive in the order given to publishProgress: item, progress, done, total, key.
        PostItem postItem = (PostItem)values[0];
        Integer progress = (Integer)values[1];
        Integer doneCount = (Integer)values[2];
        Integer totalCount = (Integer)values[3];
        String key = (String)values[4];
        if (callback != null) {
            callback.onProgress(postItem, progress, doneCount, totalCount);
        }
    }
}
