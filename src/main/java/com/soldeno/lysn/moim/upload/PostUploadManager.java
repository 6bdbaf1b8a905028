/*
 * Drives one post at a time through preparing its media, uploading it and registering the post, as
 * one shared state machine. prepare resets the run and stores the context, post and mode; callers
 * then add listeners and call start, which sets PREPARE and calls proceed. proceed acts on the
 * current state: PrepareTask finds the items that need upload, MediaUploadTask uploads them, and a
 * repository call registers the post. Each callback sets the next state, notifies listeners and
 * calls proceed again. A failure state keeps the post in savedPost so restore can bring it back
 * for another start, while COMPLETE resets the manager.
 */
package com.soldeno.lysn.moim.upload;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.vote.VoteUploader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PostUploadManager {
    /**
     * proceed acts on PREPARE, PREPARE_COMPLETE, UPLOAD, UPLOAD_COMPLETE, REGIST, the three
     * failure states and COMPLETE; any other state goes through its default branch and does
     * nothing.
     */
    public enum UploadState {
        IDLE,
        PREPARE,
        PREPARE_COMPLETE,
        UPLOAD,
        UPLOADING,
        UPLOAD_COMPLETE,
        ENCODE_FAIL,
        UPLOAD_FAIL,
        REGIST,
        COMPLETE,
        FAIL,
        CANCEL,
    }

    public interface StateListener {
        void onStateChanged(UploadState state, int errorCode, int progress, PostItem item, int done, int total);
    }

    public interface PrepareListener {
        void onPrepared(ArrayList<PostItem> uploadNeedItems);
    }

    /**
     * The instance is created once, when getInstance first loads this holder class.
     */
    private static class SingletonHolder {
        private static final PostUploadManager instance = new PostUploadManager();
    }

    public static PostUploadManager getInstance() {
        return SingletonHolder.instance;
    }

    Context context;
    UploadState state = UploadState.IDLE;
    /**
     * reset and each registration result clear this set, so listeners must be added after prepare
     * for every post.
     */
    Set<StateListener> listeners = new HashSet<>();
    Post post = null;
    /**
     * Post kept after a failure for restore and isSavedPostOf; restore and clearSavedPost empty
     * it.
     */
    Post savedPost = null;
    PrepareTask prepareTask;
    MediaUploadTask uploadTask = null;
    /**
     * Items PrepareTask found to need upload; onSuccess compares the uploaded count with its size.
     */
    ArrayList<PostItem> pendingItems = null;
    /**
     * 0 sends the post through createPost in modifyPost; any other value sends it through
     * updatePost in registerPost.
     */
    int mode = 0;

    /**
     * Every state change also goes to showErrorToast, which shows a message only for the failure
     * states.
     */
    private void notifyState(UploadState state, int errorCode, int progress, PostItem item, int done, int total) {
        if (listeners != null) {
            for (StateListener listener : listeners) {
                listener.onStateChanged(state, errorCode, progress, item, done, total);
            }
        }

        showErrorToast(context, state, errorCode);
    }

    /**
     * With no post the run fails with 10002, and proceed then runs the failure cleanup.
     */
    private void startPrepare() {
        if (post == null) {
            state = UploadState.FAIL;
            notifyState(state, 10002, 0, null, 0, 0);
            proceed();
            return;
        }

        // Only one PrepareTask runs at a time; cancelling the older one keeps its onPostExecute
        // from being delivered.
        if (prepareTask != null) {
            prepareTask.cancel(true);
            prepareTask = null;
        }
        
        prepareTask = new PrepareTask(context, new PrepareListener() {
            @Override
            public void onPrepared(ArrayList<PostItem> uploadNeedItems) {
                pendingItems = uploadNeedItems;
                // With nothing to upload the run jumps to REGIST and reports 100 percent, with
                // done and total both equal to the post's item count. Otherwise PREPARE_COMPLETE
                // reports the first item as 1 of n.
                if (uploadNeedItems == null || uploadNeedItems.size() <= 0) {
                    int totalCount = 0;
                    if (post.getPostItemList() != null) {
                        totalCount = post.getPostItemList().size();
                    }
                    state = UploadState.REGIST;
                    notifyState(state, 10000, 100, null, totalCount, totalCount);
                } else {
                    state = UploadState.PREPARE_COMPLETE;
                    notifyState(state, 10000, 0, uploadNeedItems.get(0), 1, uploadNeedItems.size());
                }

                proceed();
            }
        });
        prepareTask.executeOnExecutor(BackgroundExecutor.executor);
    }

    /**
     * Three error codes share the posting-permission message, and any other FAIL code gets the
     * generic error toast. ENCODE_FAIL and UPLOAD_FAIL have their own messages, and every other
     * state shows nothing.
     */
    public static void showErrorToast(Context context, UploadState state, int errorCode) {
        if (context == null) {
            return;
        }
        if (state == UploadState.FAIL) {
            if (errorCode == 2070089 ||
                    errorCode == 2070087 ||
                    errorCode == 2030087) {
                AppUtils.showToastMessage(context, context.getString(R.string.moim_menu_auth_changed_posting_error), Toast.LENGTH_SHORT);
            } else {
                ErrorCode.onShowErrorToast(context, -1, null);
            }
        } else if (state == UploadState.ENCODE_FAIL) {
            AppUtils.showToastMessage(context, context.getString(R.string.toast_crash_files_or_not_support), Toast.LENGTH_SHORT);
        } else if (state == UploadState.UPLOAD_FAIL) {
            AppUtils.showToastMessage(context, context.getString(R.string.wibeetalk_moim_post_upload_fail), Toast.LENGTH_SHORT);
        }
    }

    private void startUpload() {
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        uploadTask = new MediaUploadTask(context, new MediaUploadTask.UploadCallback() {
            @Override
            public void onProgress(PostItem item, int progress, int done, int total) {
                // Captured when the event arrives, so a state change before the posted runnable
                // runs does not alter what this event reports.
                final UploadState progressState = state;
                // onProgress is called from onProgressUpdate on the main thread, so this Handler
                // uses the main looper and defers the notification to a later message.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        notifyState(progressState, 10000, progress, item, done, total);
                    }
                });
            }

            @Override
            public void onSuccess(ArrayList<PostItem> uploadedItems) {
                // Success keys go into the post first, so a prepare after a failure skips the
                // items that did upload.
                if (uploadedItems != null) {
                    for (PostItem pi : uploadedItems) {
                        post.addUploadSuccessPostItem(pi.getAttachKey());
                    }
                }
                // Every pending item must come back. For example, 3 pending and 2 uploaded, as
                // when one had no local file, ends in UPLOAD_FAIL with 10005. When the sizes match
                // but nothing was uploaded, no progress is sent, yet proceed still advances.
                if (uploadedItems == null || uploadedItems.size() != pendingItems.size()) {
                    state = UploadState.UPLOAD_FAIL;
                    notifyState(state, 10005, 0, null, 0, 0);
                } else {
                    state = UploadState.UPLOAD_COMPLETE;
                    if (uploadedItems.size() > 0) {
                        PostItem lastItem = uploadedItems.get(uploadedItems.size() - 1);
                        notifyState(state, 10000, 100, lastItem, uploadedItems.size(), uploadedItems.size());
                    }
                }
                proceed();
            }

            @Override
            public void onError(int errorCode) {
                // 11000 is reported as an encoding failure and every other code as an upload
                // failure; both show a toast and stop in proceed.
                if (errorCode == 11000) {
                    state = UploadState.ENCODE_FAIL;
                } else {
                    state = UploadState.UPLOAD_FAIL;
                }
                notifyState(state, errorCode, 0, null, 0, 0);
                proceed();
            }
        });
        uploadTask.executeOnExecutor(BackgroundExecutor.executor, pendingItems);
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    public UploadState getState() {
        return state;
    }

    public boolean isSavedPostOf(long moimIdx) {
        if (savedPost == null) {
            return false;
        }

        return savedPost.getMoimIdx() == moimIdx;
    }

    public boolean hasPost() {
        return post != null;
    }

    public boolean isPostOfMoim(long moimIdx) {
        if (post == null) {
            return false;
        }
        // Non-positive indexes never match, even when they are equal.
        if (post.getMoimIdx() <= 0 || moimIdx <= 0) {
            return false;
        }
        return post.getMoimIdx() == moimIdx;
    }

    public void proceed() {
        // PREPARE_COMPLETE and UPLOAD_COMPLETE cancel tasks, advance and recurse at once. The
        // working states start work whose callback sets the next state and calls back in.
        switch (state) {
            case PREPARE:
                startPrepare();
                break;
            case PREPARE_COMPLETE:
                cancelTasks();
                state = UploadState.UPLOAD;
                proceed();
                break;
            case UPLOAD:
                startUpload();
                break;
            case UPLOAD_COMPLETE:
                cancelTasks();
                state = UploadState.REGIST;
                proceed();
                break;
            case REGIST:
                if (mode == 0) {
                    modifyPost();
                } else {
                    registerPost();
                }
                break;
            case FAIL:
            case ENCODE_FAIL:
            case UPLOAD_FAIL:
                // Failures drop the pending list and move the post to savedPost, leaving the state
                // as it is so restore can tell that the run failed.
                cancelTasks();
                pendingItems = null;
                if (post != null) {
                    savedPost = post;
                }
                post = null;
                break;
            case COMPLETE:
                reset();
                break;
            default:
                break;
        }
    }

    /**
     * Also drops every listener; savedPost and mode are kept.
     */
    public void reset() {
        cancelTasks();
        state = UploadState.IDLE;
        post = null;
        pendingItems = null;
        listeners.clear();
    }

    /**
     * cancel(true) interrupts a running task and keeps its onPostExecute from running.
     */
    public void cancelTasks() {
        if (prepareTask != null) {
            prepareTask.cancel(true);
            prepareTask = null;
        }
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    public void clearSavedPost() {
        savedPost = null;
    }

    public void clearListeners() {
        if (listeners != null) {
            listeners.clear();
        }
    }

    public void clearPost() {
        post = null;
    }

    /**
     * Sends the post through updatePost; success becomes COMPLETE, and failure becomes FAIL with
     * the repository's code. Listeners are cleared before proceed, so the next post starts without
     * this one's listeners.
     */
    public void registerPost() {
        PostRepository.Companion.getInstance().updatePost(context, post, new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean isSuccess, Post pi, int errorCode) {
                int totalCount = 0;
                if (pi != null && pi.getPostItemList() != null) {
                    totalCount = pi.getPostItemList().size();
                }

                if (isSuccess) {
                    state = UploadState.COMPLETE;
                    notifyState(state, 10000, 100, null, totalCount, totalCount);
                } else {
                    state = UploadState.FAIL;
                    notifyState(state, errorCode, 0, null, totalCount, totalCount);
                }
                clearListeners();
                proceed();
            }
        });
    }

    /**
     * Sends the post through createPost for its own moim; results are handled as in registerPost,
     * except that a failure reports progress 100. Without a post it returns and leaves the state
     * at REGIST.
     */
    public void modifyPost() {
        if (post == null) {
            return;
        }

        PostRepository.Companion.getInstance().createPost(context, post.getMoimIdx(), post, new PostRepository.PostCallback() {
            @Override
            public void onResult(boolean isSuccess, Post pi, int errorCode) {
                int totalCount = 0;
                if (pi != null && pi.getPostItemList() != null) {
                    totalCount = pi.getPostItemList().size();
                }

                if (isSuccess) {
                    state = UploadState.COMPLETE;
                    notifyState(state, 10000, 100, null, totalCount, totalCount);
                } else {
                    state = UploadState.FAIL;
                    notifyState(state, errorCode, 100, null, totalCount, totalCount);
                }
                clearListeners();
                proceed();
            }
        });
    }

    /**
     * Must come before start; the reset here removes the listeners of any earlier post.
     */
    public void prepare(Context context, Post post, int mode) {
        reset();
        this.context = context;
        this.mode = mode;
        this.post = post;
    }

    /**
     * Brings back the saved post only while the state is a failure. The saved copy is cleared
     * either way, so a second restore finds nothing.
     */
    public void restore(Context context) {
        this.context = context;
        if (state == UploadState.FAIL || state == UploadState.ENCODE_FAIL || state == UploadState.UPLOAD_FAIL) {
            post = savedPost;
        }
        savedPost = null;
    }

    /**
     * Cancels any earlier tasks before entering PREPARE; with no post it fails with 10005 instead.
     */
    public void start() {
        if (post == null) {
            state = UploadState.FAIL;
            notifyState(state, 10005, 0, null, 0, 0);
            proceed();
            return;
        }
        state = UploadState.IDLE;

        cancelTasks();
        state = UploadState.PREPARE;
        notifyState(state, 10000, 0, null, 0, 0);
        proceed();
    }

    /**
     * Reads, on a background thread, the post that was current when the task was made, so a reset
     * or prepare meanwhile does not reach it. It returns null when the post has no items, and
     * onPrepared treats that as nothing to upload.
     */
    class PrepareTask extends AsyncTask<Void, Object, ArrayList<PostItem>> {
        Context context;
        PrepareListener listener;
        Post post = PostUploadManager.this.post;

        public PrepareTask(Context context, PrepareListener listener) {
            this.context = context;
            this.listener = listener;
        }

        @Override
        protected ArrayList<PostItem> doInBackground(Void... params) {
            if (post.getPostItemList() == null || post.getPostItemList().size() <= 0) {
                return null;
            }
            ArrayList<PostItem> uploadNeedItems = new ArrayList<>();
            for (PostItem pi : post.getPostItemList()) {
                // item type 5 is a vote whose entries carry their own media
                if (pi.getItemType() == 5) {
                    boolean needUpload = false;
                    VoteUploader uploader = new VoteUploader();

                    if (pi.getVoteItemList() == null) {
                        continue;
                    }

                    // Entries without a local file, or already uploaded, are skipped. An entry
                    // without an attach key is processed by type, 1 and 2 as images and 3 as
                    // video; any other type hits the continue, which skips the rest of the loop
                    // step. Entries that have an attach key count as needing upload without being
                    // processed.
                    for (VoteItem vi : pi.getVoteItemList()) {
                        if (vi.getLocalPath() == null) {
                            continue;
                        }
                        if (post != null && post.isUploadSuccessPostItem(vi.getAttachKey())) {
                            continue;
                        }

                        if (vi.getAttachKey() != null && !vi.getAttachKey().isEmpty()) {
                            //DO NOTHING
                        } else {
                            switch (vi.getItemType()) {
                                case 1:
                                case 2:
                                    uploader.processImage(PostUploadManager.this.context, vi);
                                    break;
                                case 3:
                                    uploader.processVideo(context, vi);
                                    break;
                                default:
                                    continue;
                            }
                        }
                        needUpload = true;
                    }

                    if (needUpload) {
                        uploadNeedItems.add(pi);
                    }
                } else {
                    // Already uploaded items are left out. Items without an attach key are
                    // prepared by type, with 4 going through preparePostItemForUpload and any
                    // other type left unprepared.
                    if (post != null && post.isUploadSuccessPostItem(pi.getAttachKey())) {
                        continue;
                    }

                    if (pi.getAttachKey() != null && !pi.getAttachKey().isEmpty()) {
                        //DO NOTHING
                    } else {
                        switch (pi.getItemType()) {
                            case 1:
                            case 2:
                                PostRepository.Companion.getInstance().prepareImageItem(PostUploadManager.this.context, pi);
                                break;
                            case 3:
                                PostRepository.Companion.getInstance().prepareVideoItem(context, pi);
                                break;
                            case 4:
                                PostRepository.Companion.getInstance().preparePostItemForUpload(context, pi);
                                break;
                        }
                    }

                    // Only items without a source attach key and with a local file are queued for
                    // upload.
                    if (pi.getSourceAttachKey() == null) {
                        if (pi.getLocalPath() == null) {
                            continue;
                        }

                        uploadNeedItems.add(pi);
                    }
                }

                try {
                    // Pauses one millisecond between items; an interrupt from cancel(true) is
                    // caught here, and the loop goes on.
                    Thread.sleep(1);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            return uploadNeedItems;
        }

        @Override
        protected void onPostExecute(ArrayList<PostItem> postItems) {
            if (listener != null) {
                listener.onPrepared(postItems);
            }
        }
    }

    /**
     * Collects the attach keys, and thumbnail keys, of items that still hold local files and are
     * neither uploaded nor source-attached, vote entries included, and passes them to
     * UploadManager.abortFileUpload2.
     */
    public void deleteLocalFiles() {
        if (post == null) {
            return;
        }
        if (post.getPostItemList() == null) {
            return;
        }

        List<String> uploadedFileNameList = new ArrayList<>();
        for (PostItem item : post.getPostItemList()) {
            if (post.isUploadSuccessPostItem(item.getAttachKey())) {
                continue;
            }
            
            if (item.getSourceAttachKey() != null) {
                continue;
            }

            if (item.getItemType() == 5) {
                if (item.getVoteItemList() == null) {
                    continue;
                }
                for (VoteItem vi : item.getVoteItemList()) {
                    if (vi.getLocalPath() == null) {
                        continue;
                    }
                    uploadedFileNameList.add(vi.getAttachKey());
                    if (vi.getAttachKeyThumb() != null && !vi.getAttachKeyThumb().isEmpty()) {
                        uploadedFileNameList.add(vi.getAttachKeyThumb());
                    }
                }
            } else {
                if (item.getLocalPath() == null) {
                    continue;
                }

                uploadedFileNameList.add(item.getAttachKey());
                if (item.getAttachKeyThumb() != null && !item.getAttachKeyThumb().isEmpty()) {
                    uploadedFileNameList.add(item.getAttachKeyThumb());
                }
            }
        }
        UploadManager.abortFileUpload2(uploadedFileNameList);
    }
}
