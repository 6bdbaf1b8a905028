/*
 * Moves a vote's media attachments through three stages: preparing local copies with generated
 * names, uploading them to a storage bucket, and then registering the vote or its items either in
 * a chat room or against a post chat room id. A caller picks one of the setup methods, sets a
 * StateListener and calls start(). Each stage runs in an AsyncTask on BackgroundExecutor. When a
 * stage finishes, it stores the next UploadState in the shared state field and calls advance(),
 * which dispatches on that field. The prepare stage rewrites each VoteItem's paths and attach keys
 * in place. The upload stage reads those same objects through preparedItems, and the register
 * stage sends them to the server. Progress goes to the listener through onStateChanged, and the
 * final server outcome goes through onFinished.
 */
package com.soldeno.lysn.vote;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotes;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsVotesVoteItem;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotes;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsVotesVoteItem;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteAPIResponse;
import com.soldeno.lysn.domains.VoteItem;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.multiphoto.MultiPhotoSelectFragment;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the configuration, the current stage, the running tasks and the prepared list for one
 * upload run. Its methods are driven from the main thread by AsyncTask callbacks, so the state
 * field is read and written there.
 */
public class VoteUploader {
    /**
     * advance() has a case for every value except IDLE and UPLOADING, so calling advance() in
     * either of those states does nothing. CANCEL also has an empty case.
     */
    public enum UploadState {
        IDLE,
        PREPARE,
        PREPARE_COMPLETE,
        UPLOAD,
        UPLOADING,
        UPLOAD_COMPLETE,
        REGIST,
        COMPLETE,
        FAIL,
        CANCEL
    }
    /**
     * onStateChanged carries a percentage plus a done/total pair. onFinished reports the register
     * outcome. For several handled server error codes, success is true but vote is null.
     */
    public interface  StateListener{
        void onStateChanged(UploadState state, int progress, int completeCount, int totalCount);
        void onFinished(boolean success, Vote vote);
    }
    /**
     * Used for file directories, network checks, toasts and dialogs, so it must be a Context that
     * can show UI when the register stage runs.
     */
    Context context;
    /**
     * When both vote and voteItems are set, vote takes precedence everywhere: in start(), in
     * prepareAttachments() and in the REGIST case.
     */
    private Vote vote;
    private List<VoteItem> voteItems;

    StateListener listener;
    /**
     * Shared stage marker. Every stage writes it before calling advance(), and queued progress
     * posts read it later.
     */
    UploadState state = UploadState.IDLE;

    /**
     * At most one task of each kind is referenced at a time. Starting a new one cancels the old
     * one, and cancelTasks() clears both references.
     */
    PrepareMediaTask prepareTask;
    UploadItemsTask uploadTask;

    /**
     * A non-null value selects the chat file directory and the encrypted upload bucket. The REGIST
     * case needs a non-empty value before it uses the room endpoints, so an empty string uploads
     * like a room but registers on the post path.
     */
    String roomKey = null;
    long chatRoomId = 0;
    /**
     * Sent only by registerItemsInRoom. The other register calls do not pass it.
     */
    long threadId = -1;

    /**
     * Output of the prepare stage and input of the upload stage. Its size is also the expected
     * count when the upload result is checked, so it must be non-null whenever the upload callback
     * fires.
     */
    List<VoteItem> preparedItems = null;

    /**
     * Chooses the item list with the same precedence as start(). An empty list fails immediately,
     * and the following advance() only cancels tasks. Otherwise it runs PrepareMediaTask, whose
     * onPrepared callback arrives on the main thread through onPostExecute.
     */
    private void prepareAttachments() {
        List<VoteItem> items = null;
        if (vote != null) {
            items = vote.getVoteItemList();
        } else if (voteItems != null) {
            items = voteItems;
        }
        if (items == null || items.size() == 0) {
            state = UploadState.FAIL;
            if(listener != null){
                listener.onStateChanged(state, 0, 0, 0);
            }
            advance();
        }else{
            // 기존 작업이 있을 경우 취소 작업
            if (prepareTask != null) {
                prepareTask.cancel(true);
                prepareTask = null;
            }
            // The callback decides the next stage. A non-empty prepared list goes to
            // PREPARE_COMPLETE, which advance() turns into UPLOAD. A null or empty list skips the
            // upload and goes straight to REGIST.
            prepareTask = new PrepareMediaTask(context, new PrepareCallback() {
                @Override
                public void onPrepared(List<VoteItem> items) {
                    preparedItems = items;
                    if(preparedItems != null && preparedItems.size() > 0){
                        state = UploadState.PREPARE_COMPLETE;
                        if(listener != null){
                            // Reports one completed step against the item count. For example, 3
                            // items give (PREPARE_COMPLETE, 0, 1, 3).
                            listener.onStateChanged(state, 0, 1, preparedItems.size());
                        }
                    }else{
                        int totalCount = 0;
                        if(preparedItems != null){
                            totalCount = preparedItems.size();
                        }
                        state = UploadState.REGIST;
                        if(listener != null){
                            listener.onStateChanged(state, 0, totalCount, totalCount);
                        }
                    }
                    advance();
                }
            });
            prepareTask.executeOnExecutor(BackgroundExecutor.executor, items);
        }
    }

    /**
     * Rewrites each eligible item on a background thread and returns the same list object. Its
     * result is the input list with its VoteItem objects mutated, not a new list.
     */
    class PrepareMediaTask extends AsyncTask<List<VoteItem>, Void, List<VoteItem>>{
        Context context;
        PrepareCallback callback;
        public PrepareMediaTask(Context context, PrepareCallback callback){
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected List<VoteItem> doInBackground(List<VoteItem>... lists) {
            List<VoteItem> items = lists[0];
            if(items != null){
                for(VoteItem voteItem : items){
                    String filePath = voteItem.getLocalPath();
                    // An item is processed only when its local path names an existing file and its
                    // attach key is not an empty string. A null attach key passes this test. Items
                    // that fail the test keep their current path and keys.
                    if(filePath != null && new File(filePath).exists() && !(voteItem.getAttachKey() != null && voteItem.getAttachKey().isEmpty())){
                        // Item types 1 and 2 are routed to processImage and type 3 to
                        // processVideo. Any other type is left unchanged.
                        if(voteItem.getItemType() == 1 || voteItem.getItemType() == 2){
                            processImage(VoteUploader.this.context, voteItem);
                        }else if(voteItem.getItemType() == 3){
                            processVideo(VoteUploader.this.context, voteItem);
                        }
                    }
                }
            }
            return items;
        }

        @Override
        protected void onPostExecute(List<VoteItem> items) {
            super.onPostExecute(items);
            if(callback != null){
                callback.onPrepared(items);
            }
        }
    }

    public  interface PrepareCallback{
        void onPrepared(List<VoteItem> items);
    }

    /**
     * Uploads each item's main file, and its thumbnail when it has one, one item after another. It
     * publishes progress as a five-element array and returns the input items minus those whose
     * upload failed.
     */
    class UploadItemsTask extends AsyncTask<List<VoteItem>, Object, List<VoteItem>> {
        Context context;
        UploadCallback callback;
        /**
         * Tags the fifth element of each published progress array to mark it as a percentage
         * update or a final result code. onProgressUpdate reads the tag but forwards only the
         * first four values, so the result code reaches UploadCallback.onProgress in its progress
         * parameter.
         */
        String resultKey = "result";
        String progressKey = "progress";

        /**
         * Counts items started, not items finished. It is incremented before each upload, so
         * progress for the second of three items reports doneCount 2 and totalCount 3.
         */
        int doneCount=0;
        int totalCount=0;

        /**
         * Chosen by the caller from roomKey being non-null. It picks the bucket and whether the
         * upload is encrypted.
         */
        boolean useCloud;

        @Override
        protected ArrayList<VoteItem> doInBackground(List<VoteItem>... voidList) {
            // Missing input returns null. onUploaded then reports FAIL with a done count of 0.
            if (context == null || voidList[0] == null) {
                return null;
            }
            List<VoteItem> itemList = voidList[0];
            if (itemList == null) {
                return null;
            }
            ArrayList<VoteItem> failList = new ArrayList<>();

            totalCount = itemList.size();


            for (final VoteItem item : itemList) {
                // Checked once per item, so cancel(true) stops the loop between items. The result
                // is null, and AsyncTask then calls onCancelled instead of onPostExecute.
                if (isCancelled()) {
                    return null;
                }
                doneCount ++;

                // Items without a local path still count toward doneCount. They are neither
                // uploaded nor added to failList, so they stay in the returned list.
                if(item.getLocalPath() == null)continue;


                String bucket;
                boolean encrypt = false;
                // The room path uses the profile bucket with encryption. The other path uses the
                // post bucket unencrypted. The bucket is looked up again for every item.
                if (useCloud) {
                    bucket = AppPreferences.getInstance().getAwsProfileBucket();
                    encrypt = true;
                } else {
                    bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(context);
                }
                List<UploadTask> tasks = new ArrayList<>();

                // Task id 0 is the main file, keyed by the attach key that the prepare stage set.
                // Task id 1, added only for a non-empty thumbnail path, is keyed by the thumbnail
                // attach key.
                tasks.add(
                        new UploadTask(0, item.getAttachKey(), item.getLocalPath(), bucket, true, false));

                if (item.getThumbLocalPath() != null && !item.getThumbLocalPath().isEmpty()) {
                    tasks.add(
                            new UploadTask(1, item.getAttachKeyThumb(), item.getThumbLocalPath(), bucket, true, true));
                }

                // The returned code is treated as the final result for this item's files before
                // the loop moves on. The progress callback narrows the long percentage to int and
                // publishes it with the current counts.
                int resultCode = UploadManager.uploadFiles(context, tasks, encrypt, new com.soldeno.lysn.AppUtils.ProgressListener() {
                    @Override
                    public void onProgressPercentage(String key, long progressPercentage) {
                        int progress = (int) progressPercentage;
                        publishProgress(item, progress, doneCount, totalCount, progressKey);
                    }

                    @Override
                    public void onResult(String key, int errorCode) {
                    }
                });

                // Published with the result tag after each item, so the UI also receives one
                // update per item when the item ends.
                publishProgress(item, resultCode, doneCount, totalCount, resultKey);

                // Any code other than 10000 marks the item as failed.
                if (resultCode != 10000) {
                    failList.add(item);
                }
            }

            // Copies the input and then removes each failed item by matching its attach key. For
            // example, 3 items with the second one failing leave 2. Items whose attach key is null
            // are never matched.
            ArrayList<VoteItem> resultList = new ArrayList<>(itemList);

            if (failList.size() > 0) {
                for (VoteItem uploadItem : failList) {

                    for (int j = 0; j < resultList.size(); j++) {
                        if (resultList.get(j).getAttachKey() != null
                                && resultList.get(j).getAttachKey().equals(uploadItem.getAttachKey())) {
                            resultList.remove(j);
                        }
                    }
                }
            }
            return resultList;
        }

        public UploadItemsTask(Context context, boolean useCloud,UploadCallback callback) {
            this.context = context;
            this.useCloud = useCloud;
            this.callback = callback;
        }

        @Override
        protected void onPostExecute(List<VoteItem> result) {
            if (callback != null) {
                callback.onUploaded(result);
            }
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            VoteItem item = (VoteItem) values[0];
            Integer progress = (Integer) values[1];
            Integer doneCount = (Integer) values[2];
            Integer totalCount = (Integer) values[3];
            String key = (String) values[4];
            if(callback != null){
                callback.onProgress(item,progress,doneCount,totalCount);
            }
        }
    }
    public  interface UploadCallback{
        void onUploaded(List<VoteItem> items);
        void onProgress(VoteItem item, int progress, int doneCount, int totalCount);
    }

    /**
     * Must run only after preparedItems is set, which the PREPARE_COMPLETE path guarantees with a
     * non-empty list. Any earlier upload task is cancelled first, so only one upload can report
     * back.
     */
    private void uploadAttachments() {
        // 기존 작업이 있을 경우 취소 작업
        if (uploadTask != null) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        boolean useCloud = roomKey!=null;
        uploadTask = new UploadItemsTask(context, useCloud,new UploadCallback() {
            @Override
            public void onUploaded(List<VoteItem> items) {
                // Success requires every prepared item to come back. For example, 3 prepared and 2
                // returned reports (FAIL, 0, 2, 3), while 3 of 3 reports (UPLOAD_COMPLETE, 100, 3,
                // 3) and moves on to REGIST.
                if(items == null || items.size() != preparedItems.size()){
                    state = UploadState.FAIL;
                    if(listener != null){
                        listener.onStateChanged(state,0, items == null?0:items.size(), preparedItems.size());
                    }
                }else{
                    state = UploadState.UPLOAD_COMPLETE;
                    if(listener != null){
                        listener.onStateChanged(state,100, items.size(), items.size());
                    }
                }
                advance();
            }

            @Override
            public void onProgress(VoteItem item, int progress, int doneCount, int totalCount) {
                // onProgress is called from onProgressUpdate on the main thread, so this Handler
                // posts to the main looper. The listener runs after the current callback returns
                // and reads state at that moment, which is UPLOAD while the task is running.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null){
                            listener.onStateChanged(state, progress, doneCount, totalCount);
                        }
                    }
                });
            }
        });
        uploadTask.executeOnExecutor(BackgroundExecutor.executor, preparedItems);
    }
    /**
     * The single dispatcher for the pipeline. The two *_COMPLETE cases drop the task references,
     * set the next stage and recurse at once, so prepare-to-upload and upload-to-register happen
     * inside the finishing task's callback.
     */
    public void advance(){
        switch(state){
            case PREPARE:
                prepareAttachments();
                break;
            case UPLOAD:
                uploadAttachments();
                break;
            case REGIST:
                // A non-empty roomKey selects the chat-room endpoints. Otherwise the post
                // endpoints keyed by chatRoomId are used. If neither vote nor voteItems is set,
                // nothing is sent and onFinished is never called.
                if(roomKey != null && roomKey.length() > 0){
                    if(vote != null){
                        registerVoteInRoom();
                    }else if(voteItems != null){
                        registerItemsInRoom();
                    }
                }else{
                    if(vote != null){
                        registerVoteOnServer();
                    }else if(voteItems != null){
                        registerItemsOnServer();
                    }
                }
                break;
            case PREPARE_COMPLETE:
                cancelTasks();
                state = UploadState.UPLOAD;
                advance();
                break;
            case UPLOAD_COMPLETE:
                cancelTasks();
                state = UploadState.REGIST;
                advance();
                break;
            case CANCEL:
                break;
            // The FAIL case only cancels tasks. The listener has already been told through
            // onStateChanged, and no onFinished is sent on this path.
            case FAIL:
                cancelTasks();
                break;

            case COMPLETE:
                reset();
                break;
        }
    }
    /**
     * Clears only the run state. Context, vote, items, room key, ids and listener stay as they
     * are, so start() can run again with the same setup.
     */
    public void reset(){
        cancelTasks();
        state = UploadState.IDLE;
        preparedItems = null;
    }
    /**
     * cancel(true) may interrupt a running background thread. A cancelled task does not get
     * onPostExecute, so its callback never calls advance().
     */
    public void cancelTasks(){
        if(prepareTask != null){
            prepareTask.cancel(true);
            prepareTask = null;
        }
        if(uploadTask != null){
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    /**
     * Registers a whole vote in a chat room. It returns silently, without calling the listener,
     * when roomKey is empty or vote is null. Code 5000003 shows a message dialog and reports
     * (true, null) when the dialog's button listener fires. Code 5000005 shows a toast and reports
     * (true, null). Every other outcome shows the generic help-email toast and reports (false,
     * null).
     */
    public void registerVoteInRoom(){
        if(roomKey == null || roomKey.isEmpty() || vote == null){
            return;
        }

        RequestPostChatRoomsVotes request = new RequestPostChatRoomsVotes(vote);

        ChatRepository.Companion.getInstance().postChatRoomsVotes(roomKey, request, new IOnRequestListener<ResponsePostChatRoomsVotes>() {
            @Override
            public void onResult(boolean success, ResponsePostChatRoomsVotes response) {
                if (success && response != null && response.getVote() != null) {
                    if(listener != null){
                        listener.onFinished(true, response.getVote());
                    }
                    return;
                }
                if(response != null){
                    if (response.getErrorCode() == 5000003) {
                        CustomDialogKt.showResMessage(context, R.string.dongwon_error_5000003, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onFinished(true,null);
                                }
                            }
                        });
                        return;
                    }
                    else if (response.getErrorCode() == 5000005) {
                        com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.dongwon_error_5000005), Toast.LENGTH_LONG);
                        if(listener != null){
                            listener.onFinished(true,null);
                        }
                        return;
                    }
                }
                com.soldeno.lysn.AppUtils.showToastMessage(context, AppPreferences.getStringWithHelpEmail(context, R.string.dontalk_exception_notice),Toast.LENGTH_LONG);
                if(listener != null){
                    listener.onFinished(false,null);
                }
            }
        });
    }
    /**
     * Requires voteItems to be non-null, because the ArrayList copy would throw on null. advance()
     * only calls this method in that case. The items are wrapped in a fresh Vote and posted with
     * threadId.
     */
    private void registerItemsInRoom(){
        if(roomKey == null || roomKey.isEmpty()){
            return;
        }

        Vote newVote = new Vote();
        newVote.setVoteItemList(new ArrayList<>(voteItems));
        RequestPostChatRoomsVotesVoteItem request = new RequestPostChatRoomsVotesVoteItem(newVote);

        ChatRepository.Companion.getInstance().postChatRoomsVotesVoteItem(roomKey, threadId, request, new IOnRequestListener<ResponsePostChatRoomsVotesVoteItem>() {
            @Override
            public void onResult(boolean success, ResponsePostChatRoomsVotesVoteItem response) {
                // When the context is no longer valid, the result is dropped and the listener is
                // not called.
                if (AppUtils.isContextInvalid(context)) {
                    return;
                }
                if (success && response != null && response.getVote() != null) {
                    if(listener != null){
                        listener.onFinished(true, response.getVote());
                    }
                    return;
                }
                // Codes 5000003 and 5000004 report through a dialog, and 5000005 through a toast.
                // Any other non-empty server message is toasted. All four cases end with (true,
                // null). Only a response with none of these falls through to the generic failure
                // below.
                if(response != null){

                    if (response.getErrorCode() == 5000003) {
                        CustomDialogKt.showResMessage(context, R.string.dongwon_error_5000003, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onFinished(true,null);
                                }
                            }
                        });
                        return;
                    }
                    else if (response.getErrorCode() == 5000004) {
                        CustomDialogKt.showResMessage(context, R.string.dongwon_error_5000004, true, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(listener != null){
                                    listener.onFinished(true,null);
                                }
                            }
                        });
                        return;
                    }
                    else if (response.getErrorCode() == 5000005) {
                        com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.dongwon_error_5000005), Toast.LENGTH_LONG);
                        if(listener != null){
                            listener.onFinished(true,null);
                        }
                        return;
                    }else if(response.getMsg() != null && response.getMsg().length() > 0){
                        com.soldeno.lysn.AppUtils.showToastMessage(context, response.getMsg(),Toast.LENGTH_SHORT);
                        if(listener != null){
                            listener.onFinished(true,null);
                        }
                        return;
                    }
                }
                com.soldeno.lysn.AppUtils.showToastMessage(context, AppPreferences.getStringWithHelpEmail(context, R.string.dontalk_exception_notice),Toast.LENGTH_SHORT);
                if(listener != null){
                    listener.onFinished(false,null);
                }
            }
        });
    }
    /**
     * Registers a whole vote through the post repository. Without a network it reports (false,
     * null) through a posted Runnable, so the listener runs after this call returns instead of
     * inside advance(). A Looper must therefore exist on the calling thread.
     */
    public void registerVoteOnServer(){
        if (!com.soldeno.lysn.AppUtils.isNetworkAvailable(context)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onFinished(false, null);
                    }
                }
            });
            return;
        }
        PostRepository.Companion.getInstance().updateVote(context, chatRoomId, vote, new MoimRepository.VoteCallback() {
            @Override
            public void onResult(VoteAPIResponse response, int code) {
                if (AppUtils.isContextInvalid(context)) {
                    return;
                }
                // Code 0 counts as success only when a response object came back. A null response
                // reports (false, null).
                if (code == 0) {
                    if(response == null){
                        if(listener != null){
                            listener.onFinished(false,null);
                        }
                    }else{
                        if(listener != null){
                            listener.onFinished(true,response.getVote());
                        }
                    }
                } else if (code == 5000003) {
                    // The listener is notified only when the OK button is clicked, after the
                    // dialog is dismissed. If the dialog is closed another way, no onFinished is
                    // sent.
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.setTitleMessageButtonsWithListener(
                            context.getString(R.string.dongwon_error_5000003), null,
                            context.getString(R.string.ok), new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customAlertDialog.dismiss();
                                    if(listener != null){
                                        listener.onFinished(true,null);
                                    }
                                }
                            });
                    customAlertDialog.show();

                } else if (code == 5000004) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.setTitleMessageButtonsWithListener(
                            context.getString(R.string.dongwon_error_5000004), null,
                            context.getString(R.string.ok), new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customAlertDialog.dismiss();
                                    if(listener != null){
                                        listener.onFinished(true,null);
                                    }
                                }
                            });
                    customAlertDialog.show();

                } else if (code == 5000005) {
                    com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.dongwon_error_5000005), Toast.LENGTH_LONG);
                    if(listener != null){
                        listener.onFinished(true,null);
                    }
                } else {
                    com.soldeno.lysn.AppUtils.showToastMessage(context, AppPreferences.getStringWithHelpEmail(context, R.string.dontalk_exception_notice),
                            Toast.LENGTH_SHORT);
                    if(listener != null){
                        listener.onFinished(false,null);
                    }
                }
            }
        });
    }
    /**
     * Mirrors registerVoteOnServer but sends the bare voteItems list. threadId is not sent on this
     * path. Codes 0, 5000003, 5000004, 5000005 and everything else are handled exactly as in that
     * method.
     */
    public void registerItemsOnServer(){
        if (!com.soldeno.lysn.AppUtils.isNetworkAvailable(context)) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if(listener != null){
                        listener.onFinished(false, null);
                    }
                }
            });
            return;
        }

        PostRepository.Companion.getInstance().updateVoteItems(context, chatRoomId, voteItems, new MoimRepository.VoteCallback() {
            @Override
            public void onResult(VoteAPIResponse response, int code) {
                if (AppUtils.isContextInvalid(context)) {
                    return;
                }
                if (code == 0) {
                    if(response == null){
                        if(listener != null){
                            listener.onFinished(false,null);
                        }
                    }else{
                        if(listener != null){
                            listener.onFinished(true,response.getVote());
                        }
                    }
                } else if (code == 5000003) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.setTitleMessageButtonsWithListener(
                            context.getString(R.string.dongwon_error_5000003), null,
                            context.getString(R.string.ok), new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customAlertDialog.dismiss();
                                    if(listener != null){
                                        listener.onFinished(true,null);
                                    }
                                }
                            });
                    customAlertDialog.show();

                } else if (code == 5000004) {
                    CustomAlertDialog customAlertDialog = new CustomAlertDialog(context);
                    customAlertDialog.setTitleMessageButtonsWithListener(
                            context.getString(R.string.dongwon_error_5000004), null,
                            context.getString(R.string.ok), new DialogClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customAlertDialog.dismiss();
                                    if(listener != null){
                                        listener.onFinished(true,null);
                                    }
                                }
                            });
                    customAlertDialog.show();

                } else if (code == 5000005) {
                    com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.dongwon_error_5000005), Toast.LENGTH_LONG);
                    if(listener != null){
                        listener.onFinished(true,null);
                    }
                } else {
                    com.soldeno.lysn.AppUtils.showToastMessage(context, AppPreferences.getStringWithHelpEmail(context, R.string.dontalk_exception_notice),
                            Toast.LENGTH_SHORT);
                    if(listener != null){
                        listener.onFinished(false,null);
                    }
                }
            }
        });
    }

    /**
     * Each setup method assigns only the fields it names and leaves the others as they were. For
     * example, a roomKey from an earlier setupVoteInRoom stays set after setupVote and still
     * selects the room path.
     */
    public void setupVote(Context context, Vote vote, long chatRoomId){
        this.context = context;
        this.vote = vote;
        this.chatRoomId = chatRoomId;
    }
    /**
     * Sets the post-path item mode. vote must still be null for voteItems to be used, because vote
     * takes precedence.
     */
    public void setupItems(Context context, List<VoteItem> voteItems, long chatRoomId, long threadId){
        this.context = context;
        this.voteItems = voteItems;
        this.chatRoomId = chatRoomId;
        this.threadId = threadId;
    }

    public void setupVoteInRoom(Context context, Vote vote, String roomKey){
        this.context = context;
        this.vote = vote;
        this.roomKey = roomKey;
    }
    /**
     * Room item mode. roomKey must be non-empty for registration to use the room endpoint with
     * this threadId.
     */
    public void setupItemsInRoom(Context context, List<VoteItem> voteItems, String roomKey, long threadId){
        this.context = context;
        this.voteItems = voteItems;
        this.roomKey = roomKey;
        this.threadId = threadId;
    }

    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    /**
     * Entry point. A null item list fails at once. An empty list passes this check but fails in
     * prepareAttachments. Otherwise it cancels leftover tasks, reports (PREPARE, 0, 1, n) and
     * starts the prepare stage through advance().
     */
    public void start(){
        List<VoteItem> items = null;
        if (vote != null) {
            items = vote.getVoteItemList();
        } else if (voteItems != null) {
            items = voteItems;
        }
        if (items == null) {
            state = UploadState.FAIL;
            if(listener != null){
                listener.onStateChanged(state, 0, 0, 0);
            }
            advance();
            return;
        }

        state = UploadState.IDLE;
        cancelTasks();

        state = UploadState.PREPARE;
        if(listener != null){
            listener.onStateChanged(state, 0, 1, items.size());
        }
        advance();
    }

    /**
     * Keeps only the last path segment of the name. For example, "a/b/clip.mp4" becomes clip.mp4
     * in the chat file directory when roomKey is set, or in the posting temp directory otherwise.
     * An existing file only has its modification time refreshed and is not removed.
     */
    public File getOutputFile(Context context, String filename) {
        if (filename == null) {
            return null;
        }
        File directory;
        if (roomKey != null) {
            directory = FileDownloadTask.getChatFileDir(context);
        } else {
            directory = new File(AppUtils.getPostingTempDirectory(context));
        }
        // String.split takes a regex. With "/" as the separator this is a plain split, and a name
        // without a separator yields a single segment.
        String[] itemList = filename.split(File.separator);
        String lastName = itemList[itemList.length - 1];
        File file = new File(directory, lastName);
        if (file.exists()) {
            file.setLastModified(System.currentTimeMillis());
        }
        return file;
    }

    /**
     * Returns a file Uri. Its getPath() is later stored as the item's local path.
     */
    public Uri getOutputUri(Context context, String filename) {
        File file;
        if (roomKey != null) {
            file = FileDownloadTask.getCachedFile(context, filename);
        } else {
            String fullFileName = AppUtils.getPostingTempDirectory(context) + File.separator + filename;
            file = new File(fullFileName);
        }
        return Uri.fromFile(file);
    }


    /**
     * Writes a resized main image and a thumbnail under generated names, then points the item at
     * them. With a unique id K, a GIF becomes "vt_i_o_K.gif" with thumbnail "vt_i_t_K", and other
     * images become "vt_i_o_K" and "vt_i_t_K". The attach keys are the bare names, and the local
     * paths are the written files.
     */
    public void processImage(Context context, VoteItem item) {


        Uri insertImageData = null;
        String outputFilename = null;
        Uri insertThumbData = null;
        String outputThumbFilename = null;

        String filePath = item.getLocalPath();

        // GIFs are copied with a 320 thumbnail size instead of being decoded, and only their main
        // name gets the ".gif" extension.
        if (filePath != null && ImageUtils.isGif(context, Uri.parse(filePath))) {

            String nameKey = AppUtils.createUniqueId();

            outputFilename = "vt_i_o_" + nameKey;
            outputThumbFilename = "vt_i_t_" + nameKey;

            outputFilename += ".gif";
            insertImageData = getOutputUri(context, outputFilename);
            insertThumbData = getOutputUri(context, outputThumbFilename);

            // 썸네일 생성및 이미지 첨부 포멧 생성
            ImageUtils.makeThumbnailCopy(context, filePath, insertImageData, insertThumbData, 320);

        }
        else {

            String nameKey = AppUtils.createUniqueId();

            outputFilename = "vt_i_o_" + nameKey;
            outputThumbFilename = "vt_i_t_" + nameKey;

            insertImageData = getOutputUri(context, outputFilename);
            insertThumbData = getOutputUri(context, outputThumbFilename);

            // 사이즈를 줄인다.
            Bitmap bmp = MultiPhotoSelectFragment.decodeSampledBitmap(context, filePath, 1280);

            // If decoding fails, the method returns before the item is updated. The upload then
            // uses the original path and keys.
            if(bmp==null) return;

            int rotate =  ImageUtils.getExifRotation(filePath);
            Matrix mat = new Matrix();
            // Rotates about the centre by the EXIF angle. createBitmap sizes the result to the
            // rotated bounds, so a 1280x960 image turned 90 degrees comes out 960x1280.
            mat.setRotate(rotate, bmp.getWidth() / 2f,bmp.getHeight() / 2f);
            Bitmap rotatedImage = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), mat, true);


            // Reduces the image with 1280 bounds only when either side is still larger than 1280.
            if(rotatedImage!=null
                    && (rotatedImage.getWidth()> 1280 || rotatedImage.getHeight()> 1280  ) ){
                rotatedImage = ImageUtils.cropScaled(rotatedImage ,  1280f, 1280f , null);
            }

            // Saves the main image and a 240 by 320 thumbnail in one call, to the two Uris chosen
            // above.
            ImageUtils.saveCroppedImage(context , rotatedImage ,  insertImageData ,insertThumbData , 240f, 320f);
        }
        item.setAttachKey(outputFilename);
        item.setAttachKeyThumb(outputThumbFilename);
        item.setLocalPath(insertImageData.getPath());
        item.setThumbLocalPath( insertThumbData.getPath() );
    }

    /**
     * Copies the video byte for byte under a generated name, makes a 240 by 320 thumbnail from the
     * copy, and only then rewrites the item's paths and keys. A null thumbnail or any exception
     * leaves the item untouched.
     */
    public void processVideo(Context context, VoteItem item) {
        if (context == null || item == null) {
            return;
        }
        String filePath = item.getLocalPath();
        if (filePath == null) {
            return;
        }
        File inFile = new File(filePath);
        if (!inFile.exists()) {
            return;
        }
        FileInputStream fileInputStream = null;
        FileOutputStream out = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            String originalFileName = inFile.getName().replace(" ", "");

            String nameKey = AppUtils.createUniqueId();
            String name3gpp = "vt_v_t_" + nameKey;

            Uri insertVideoData = null;
            String outputFilename = null;
            Uri insertThumbData = null;
            String outputThumbFilename = null;

            // 3gp 파일은 3gp 이름으로, 그 외에는 mp4 이름으로 저장한다
            if (filePath.indexOf(".3gp") > 0) {
                String videoPath = "vt_v_o_" + nameKey + ".3gp";
                outputFilename = videoPath;
                outputThumbFilename = name3gpp;
                insertVideoData = Uri.fromFile(getOutputFile(context, videoPath));
                insertThumbData = Uri.fromFile(getOutputFile(context, name3gpp));
            }
            if (insertVideoData == null) {
                String videoPath = "vt_v_o_" + nameKey + ".mp4";
                outputFilename = videoPath;
                insertVideoData = Uri.fromFile(getOutputFile(context, videoPath));
            }

            // After the two branches above, the video name is always set, so this block supplies
            // the thumbnail target for the mp4 path.
            if (insertThumbData == null) {
                if (outputFilename != null) {
                    outputThumbFilename = name3gpp;
                    insertThumbData = Uri.fromFile(getOutputFile(context, name3gpp));
                } else {
                    fileInputStream.close();
                    return;
                }
            }

            // 원본 비디오 복사 (단순카피)
            out = new FileOutputStream(insertVideoData.getPath());

            String filename = insertVideoData.getPath();
            String thumbFilename = insertThumbData.getPath();

            // Copies in 8192-byte chunks and writes only the count read each time, so the last
            // short chunk is not padded.
            byte[] data = new byte[8192];
            int count;
            while ((count = fileInputStream.read(data, 0, data.length)) != -1) {
                out.write(data, 0, count);
            }
            // Forces the copied bytes to storage before ThumbnailUtils reopens the file by path to
            // extract a frame.
            out.getFD().sync();
            out.close();
            fileInputStream.close();
            Bitmap bmp;
            try {
                bmp = ThumbnailUtils.createVideoThumbnail(filename, MediaStore.Images.Thumbnails.MINI_KIND);
                if (bmp == null) {
                    return;
                }


                Bitmap cropThumb = ImageUtils
                        .cropScaled(bmp, 240f, 320f,null);
                ImageUtils.saveBitmap(cropThumb, thumbFilename, true,false);
                // Only a hint to the runtime after the large bitmaps go out of use. Nothing
                // depends on it running.
                System.gc();
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            item.setLocalPath(filename);
            item.setThumbLocalPath(thumbFilename);
            item.setAttachKey(outputFilename);
            item.setAttachKeyThumb(outputThumbFilename);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            // Closes both streams again on every exit path, including the early returns and
            // exceptions. Closing an already closed stream is allowed, and any error here is
            // ignored.
            try {
                if (fileInputStream != null) fileInputStream.close();
            } catch (Exception ignored) {
            }
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }
}
