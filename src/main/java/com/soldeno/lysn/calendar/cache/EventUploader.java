/*
 * Sends a calendar event to the server through a fixed sequence of states. It first picks the
 * attachments that still need a file upload, then uploads them to a storage bucket, then sends the
 * event in one of four ways chosen by uploadMode. setup stores the inputs, start enters PREPARE,
 * and advance runs the step for the shared state field. Each finished step sets the next state and
 * usually calls advance again, so the chain moves forward through task and server callbacks. Every
 * transition is reported to one UploadListener as a result code, a percent and item counts.
 */
package com.soldeno.lysn.calendar.cache;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;

import com.soldeno.lysn.calendar.domains.CalendarAPIResponse;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.upload.UploadManager;
import com.soldeno.lysn.upload.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class EventUploader {

    /**
     * States in the order advance walks them. PREPARE_COMPLETE and UPLOAD_COMPLETE are passed
     * through at once into UPLOAD and REGIST. CANCEL is never assigned in this class, and advance
     * treats it, like IDLE, as a no-op.
     */
    public enum UploadState{
        IDLE,
        PREPARE,
        PREPARE_COMPLETE,
        UPLOAD,
        UPLOADING,
        UPLOAD_COMPLETE,
        REGIST,
        COMPLETE,
        FAIL,
        CANCEL,
    }

    Context context;
    long moimId;
    /**
     * Shared by every step and callback: advance switches on it, and each listener report carries
     * its current value.
     */
    UploadState state = UploadState.IDLE;
    Event event = null;
    /**
     * Holds the event that was in flight when advance handled FAIL; setup and reset clear it.
     */
    Event lastEvent = null;
    AttachmentCollectTask collectTask;
    AttachmentUploadTask uploadTask;
    /**
     * Items the collect task chose for upload; null when the event has no attachment list. Its
     * size is the total that the upload outcome is compared against.
     */
    ArrayList<PostItem> attachments = null;
    boolean notifyFlag = false; // modifyEvent 요청에 전달된다.
    // 0: modify, 1: create, 2: moim calendar by POST /moims/{moimIdx}/calendars/ (updateMoimCalendar), 3: moim calendar by PUT /calendar/{calendarIdx}/ (registerMoimCalendar)
    int uploadMode = 0;

    public interface CollectCallback{
        void onAttachmentsCollected(ArrayList<PostItem> collected);
    }

    /**
     * Runs on BackgroundExecutor to pick, from the event's attachment list, the files that still
     * need uploading, and hands them to the callback on the main thread.
     */
    class AttachmentCollectTask extends AsyncTask<ArrayList<PostItem>, Object, ArrayList<PostItem>> {
        Context context;
        CollectCallback callback;
        public AttachmentCollectTask(Context context, CollectCallback callback){
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected ArrayList<PostItem> doInBackground(ArrayList<PostItem>... arrayLists) {
            ArrayList<PostItem> data = null;
            if(event.getCalendarInfo().getAttachFileInfo() != null){
                data = new ArrayList<>();
                for(PostItem attach : event.getCalendarInfo().getAttachFileInfo()){
                    if(attach.getItemType() == 4) {
                        if(attach.getAttachKey() == null || attach.getAttachKey().isEmpty()) {
                            attach.setAttachKey("c_f_o_" + AppUtils.createUniqueId());
                        }
                        if(attach.getSourceAttachKey() == null) {
                            String localPath = attach.getLocalPath();
                            if(localPath == null || !new File(localPath).exists()){
                                continue;
                            }
                            data.add(attach);
                        }
                    }
                    // An interrupt from cancel(true) lands here and is only printed, so the loop
                    // keeps going; AsyncTask then routes the result to onCancelled, and the
                    // callback never sees it.
                    try {
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<PostItem> postItems) {
            super.onPostExecute(postItems);

            if(callback != null){
                callback.onAttachmentsCollected(postItems);
            }
        }
    }

    /**
     * Bridge from the upload task to uploadAttachments. onUploadFinished receives what
     * doInBackground returns, which is the list of items that did not fail, whatever the parameter
     * is called.
     */
    public interface UploadTaskCallback{
        void onUploadFinished(ArrayList<PostItem> totalFailedList);
        void onItemProgress(PostItem item, int percent, int finishedItemCount, int totalItemCount);
        void onItemResult(PostItem item, int responseCode, int finishedItemCount, int totalItemCount);
    }


    /**
     * The single receiver of all reports; setListener replaces it, and while it is null every
     * report is skipped.
     */
    UploadListener listener;
    public interface UploadListener{
        void onStateChanged(UploadState uploadState, int resultCode, int percent, int finishedItemCount, int totalItemCount);
    }

    /**
     * Uploads each collected attachment on BackgroundExecutor, one item after another. It reports
     * per-item progress and results through publishProgress and returns the items that did not
     * fail.
     */
    class AttachmentUploadTask extends AsyncTask<ArrayList<PostItem>, Object, ArrayList<PostItem>> {
        /**
         * These tags travel as the fifth publishProgress value, so onProgressUpdate can tell
         * progress reports from result reports.
         */
        String progressKey = "progress";
        String resultKey = "result";
        String finishKey = "finish";

        Context context = null;
        UploadTaskCallback callback = null;
        /**
         * Counts items started, not finished: it goes up before an item's upload, so progress for
         * the second of three items reports 2 of 3.
         */
        int doneCount = 0;
        int totalCount = 0;
        public AttachmentUploadTask(Context context, UploadTaskCallback callback){
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected ArrayList<PostItem> doInBackground(ArrayList<PostItem>... arrayLists) {
            ArrayList<PostItem> items;
            // A missing context or list returns null. onPostExecute passes that on, and
            // uploadAttachments treats null as UPLOAD_COMPLETE.
            if(context == null || arrayLists[0] == null || (items = arrayLists[0]) == null){
                return null;
            }
            List<PostItem> failedList = new ArrayList<>();
            totalCount = items.size();
            for(PostItem item : items){
                // Checked once per item, so a cancel stops the task before the next item but not
                // during an upload already under way.
                if(isCancelled()){
                    return null;
                }
                doneCount++;
                // An item without a local path is skipped when it has a source attach key.
                // Otherwise it counts as failed only in modes 0 and 2. In modes 1 and 3 it is
                // neither uploaded nor failed, so it stays in the returned list.
                if(item.getLocalPath() == null){
                    if(item.getSourceAttachKey() != null && item.getSourceAttachKey().length() > 0){
                        // 원본 첨부키가 있으면 업로드하지 않는다.
                    }else if(uploadMode == 0 || uploadMode == 2){ // modify or update moim calendar
                        failedList.add(item);
                    }
                }else {
                    String bucket;
                    boolean isHttps;
                    // Modes 0 and 1 upload over HTTPS to the calendar bucket; the moim modes pass
                    // isHttps false and use the posts bucket.
                    if(uploadMode == 0 || uploadMode == 1) { // modify or create
                        bucket = AppPreferences.getInstance().getAwsCalendarBucket(EventUploader.this.context);
                        isHttps = true;
                    }else{  // moim calendar
                        bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(EventUploader.this.context);
                        isHttps = false;
                    }
                    // The file is task 0 under its attach key. When a thumbnail path is set, the
                    // thumbnail is task 1 under the thumbnail key, in the same bucket.
                    List<UploadTask> uploadTasks= new ArrayList<>();
                    uploadTasks.add(new UploadTask(0, item.getAttachKey(), item.getLocalPath(), bucket, true, false));
                    if(item.getThumbLocalPath() != null && !item.getThumbLocalPath().isEmpty()){
                        uploadTasks.add(new UploadTask(1, item.getAttachKeyThumb(), item.getThumbLocalPath(), bucket, true, true));
                    }
                    // The returned code covers the file and its thumbnail together, and only 10000
                    // counts as success.
                    int resultCode = UploadManager.uploadFiles(context, uploadTasks, isHttps, new com.soldeno.lysn.AppUtils.ProgressListener() {
                        @Override
                        public void onProgressPercentage(String s, long progress) {
                            // The long progress is cast to int and sent with the running counts.
                            // The listener's onResult is left empty because the returned code is
                            // used instead.
                            publishProgress(item, (int) progress, doneCount, totalCount, progressKey);
                        }
                        @Override
                        public void onResult(String s, int i) {
                        }
                    });
                    // A result is published for every uploaded item whatever its code, but only
                    // successes are passed on to the UploadListener.
                    publishProgress(item, resultCode, doneCount, totalCount, resultKey);
                    if(resultCode != 10000){
                        failedList.add(item);
                    }
                }
            }
            // 실패한 항목을 제외한 목록을 돌려준다.
            List<PostItem> successList = new ArrayList<>(items);
            // Matching is by attach key, so a failed entry whose key is null stays in the list.
            // Example: four items with two failures under distinct keys return two items.
            for(PostItem item : failedList){
                for(int i = 0; i < successList.size(); i++){
                    if(successList.get(i) != null && successList.get(i).getAttachKey() != null && successList.get(i).getAttachKey().equals(item.getAttachKey())){
                        successList.remove(i);
                    }
                }
            }
            return (ArrayList<PostItem>) successList;
        }

        @Override
        protected void onPostExecute(ArrayList<PostItem> failedList) {
            if(callback != null){
                callback.onUploadFinished(failedList);
            }
        }

        @Override
        protected void onProgressUpdate(Object... values) {
            PostItem item = (PostItem) values[0];
            int progress = (Integer) values[1];
            int done = (Integer) values[2];
            int total = (Integer) values[3];
            String key = (String) values[4];
            if(progressKey.equals(key)){
                if(callback != null){
                    callback.onItemProgress(item, progress, done, total);
                }
            }else if(resultKey.equals(key)){
                if(callback != null){
                    callback.onItemResult(item, progress, done, total);
                }
            }
        }
    }

    public Event getEvent() {
        return event;
    }

    /**
     * The first step after start. With no event it reports FAIL with code 10002 and advances to
     * clear the state. Otherwise it replaces any running collect task with a new one.
     */
    private void prepareAttachments(){
        if(event == null){
            state = UploadState.FAIL;
            if(listener != null){
                listener.onStateChanged(state, 10002, 0, 0, 0);
            }
            advance();
            return;
        }

        if(collectTask != null){
            collectTask.cancel(true);
            collectTask = null;
        }
        collectTask = new AttachmentCollectTask(context, new CollectCallback() {
            @Override
            public void onAttachmentsCollected(ArrayList<PostItem> collected) {
                attachments = collected;
                // A non-empty selection moves on to upload and reports 1 of n as the starting
                // count. A null or empty one skips straight to REGIST and reports the full
                // attachment list size as both counts, e.g. 2 of 2 when both items already had
                // source keys.
                if(collected != null && collected.size() > 0) {
                    state = UploadState.PREPARE_COMPLETE;
                    if (listener != null) {
                        listener.onStateChanged(state, 10000, 0, 1, attachments.size());
                    }
                }else {
                    int size = event.getCalendarInfo().getAttachFileInfo() == null ? 0 : event.getCalendarInfo().getAttachFileInfo().size();
                    state = UploadState.REGIST;
                    if (listener != null) {
                        listener.onStateChanged(state, 10000, 0, size, size);
                    }
                }
                // Runs on the main thread once collection ends, so the next step starts from this
                // callback.
                advance();
            }
        });
        collectTask.executeOnExecutor(BackgroundExecutor.executor);
    }

    /**
     * Reached only with a non-empty attachments list, since prepareAttachments goes to REGIST
     * otherwise.
     */
    private void uploadAttachments(){
        if(uploadTask != null){
            uploadTask.cancel(true);
            uploadTask = null;
        }
        uploadTask = new AttachmentUploadTask(context, new UploadTaskCallback() {
            @Override
            public void onUploadFinished(ArrayList<PostItem> totalFailedList) {
                // The list holds successes, so any size below the collected count means at least
                // one failure: 3 collected and 2 returned gives FAIL with 10005. A null list takes
                // the success branch.
                if(totalFailedList != null && totalFailedList.size() != attachments.size()){
                    state = UploadState.FAIL;
                    if(listener != null){
                        listener.onStateChanged(state, 10005, 0, 0, attachments.size());
                    }
                }else{
                    state = UploadState.UPLOAD_COMPLETE;
                    if(listener != null){
                        int size = attachments.size();
                        listener.onStateChanged(state, 10000, 100, size, size);
                    }

                }
                advance();
            }

            @Override
            public void onItemProgress(PostItem item, int percent, int finishedItemCount, int totalItemCount) {
                // new Handler() binds to the calling thread's looper. This callback is invoked
                // from onProgressUpdate on the main thread, so the report is posted there after
                // the current message.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if(listener != null){
                            listener.onStateChanged(state, 10000, percent, finishedItemCount, totalItemCount);
                        }
                    }
                });
            }

            @Override
            public void onItemResult(PostItem item, int responseCode, int finishedItemCount, int totalItemCount) {
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Failed items send nothing here and show up only in the final FAIL
                        // report.
                        if(responseCode == 10000) {
                            if (listener != null) {
                                listener.onStateChanged(state, 10000, 100, finishedItemCount, totalItemCount);
                            }
                        }
                    }
                });
            }
        });
        uploadTask.executeOnExecutor(BackgroundExecutor.executor, attachments);
    }

    /**
     * Interrupts and drops both background tasks. A cancelled task's onPostExecute does not run,
     * so its callback never advances the state.
     */
    public void cancelTasks(){
        if(collectTask != null){
            collectTask.cancel(true);
            collectTask = null;
        }
        if(uploadTask != null){
            uploadTask.cancel(true);
            uploadTask = null;
        }
    }

    /**
     * The mode 1 register step; it sends the event without notification. On success the event is
     * replaced by the server's copy, and the count is that copy's attachment list size. Neither
     * branch calls advance, so after COMPLETE getEvent still returns the event, and after FAIL it
     * is not moved to lastEvent.
     */
    public void createEvent(){
        if(event == null){
            return;
        }
        CalendarEventCache.getInstance().createEvent(context, event, false, new CalendarEventCache.ResultCallback() {
            @Override
            public void onResult(boolean success, CalendarAPIResponse response) {
                if(success && response != null){
                    state = UploadState.COMPLETE;
                    // The saved event, with its new calendarIdx, as modifyEvent takes it.
                    if(response.info != null) {
                        event = response.info;
                    }
                    if(listener != null){
                        int count = 0;
                        if(event != null && event.getCalendarInfo() != null && event.getCalendarInfo().getAttachFileInfo() != null){
                            count = event.getCalendarInfo().getAttachFileInfo().size();
                        }
                        listener.onStateChanged(state, 10000, 100, count, count);
                    }
                }else{
                    state = UploadState.FAIL;
                    if(listener != null){
                        // The failure count is the number of collected attachments, not the
                        // event's full list, and is zero when nothing was collected.
                        int count = attachments != null ? attachments.size() : 0;
                        listener.onStateChanged(state, -1, 100, count, count);
                    }
                }
            }
        });
    }

    /**
     * The mode 3 register step: sends the calendar info with putCalendar for moimId. With no event
     * or no calendar info it does nothing and reports nothing, so the state stays at REGIST.
     */
    public void registerMoimCalendar(){
        if(event != null && event.getCalendarInfo() != null) {
            MoimRepository.Companion.getInstance().putCalendar(context, moimId, event.getCalendarInfo(), new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    // Success also needs response data; the local event is left unchanged.
                    if(success && response != null && response.getData() != null){
                        state = UploadState.COMPLETE;
                        if(listener != null){
                            int count = 0;
                            if(event != null && event.getCalendarInfo() != null && event.getCalendarInfo().getAttachFileInfo() != null){
                                count = event.getCalendarInfo().getAttachFileInfo().size();
                            }
                            listener.onStateChanged(state, 10000, 100, count, count);
                        }
                    }else{
                        state = UploadState.FAIL;
                        if(listener != null){
                            int count = attachments != null ? attachments.size() : 0;
                            listener.onStateChanged(state, -1, 100, count, count);
                        }
                    }
                }
            });
        }
    }

    /**
     * The mode 0 register step. It makes the same cache call as createEvent but passes notifyFlag.
     */
    public void modifyEvent() {
        if(event == null){
            return;
        }
        CalendarEventCache.getInstance().createEvent(context, event, notifyFlag, new CalendarEventCache.ResultCallback() {
            @Override
            public void onResult(boolean success, CalendarAPIResponse response) {
                if(success && response != null){
                    state = UploadState.COMPLETE;
                    if(response.info != null) {
                        // 서버 응답에 내려온 이벤트로 교체한다.
                        event = response.info;
                    }
                    if(listener != null){
                        int count = 0;
                        if(event != null && event.getCalendarInfo() != null && event.getCalendarInfo().getAttachFileInfo() != null){
                            count = event.getCalendarInfo().getAttachFileInfo().size();
                        }
                        listener.onStateChanged(state, 10000, 100, count, count);
                    }

                }else{
                    state = UploadState.FAIL;
                    if(listener != null){
                        int count = attachments != null ? attachments.size() : 0;
                        listener.onStateChanged(state, -1, 100, count, count);
                    }
                }
            }
        });
    }

    /**
     * The mode 2 register step, through postCalendar. On success only the local event's calendar
     * info is replaced, and the Event object itself is kept.
     */
    public void updateMoimCalendar(){
        if(event != null && event.getCalendarInfo() != null) {
            MoimRepository.Companion.getInstance().postCalendar(context, moimId, event.getCalendarInfo(), new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    if(success && response != null && response.getData() != null){
                        state = UploadState.COMPLETE;
                        if(response.getData().calendarInfo != null) {
                            event.setCalendarInfo(response.getData().calendarInfo);
                        }
                        if(listener != null){
                            int count = 0;
                            if(event != null && event.getCalendarInfo() != null && event.getCalendarInfo().getAttachFileInfo() != null){
                                count = event.getCalendarInfo().getAttachFileInfo().size();
                            }
                            listener.onStateChanged(state, 10000, 100, count, count);
                        }
                    }else{
                        state = UploadState.FAIL;
                        if(listener != null){
                            int count = attachments != null ? attachments.size() : 0;
                            listener.onStateChanged(state, -1, 100, count, count);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs the step for the current state. PREPARE_COMPLETE and UPLOAD_COMPLETE change state and
     * recurse at once. PREPARE, UPLOAD and REGIST start asynchronous work, and its callbacks set
     * the next state; the first two also call advance again.
     */
    public void advance(){
        switch (state){
            case IDLE:
                // 여기서할건없을것같다.
                break;
            case PREPARE:
                // 첨부 예약된 항목을 정리한다.
                prepareAttachments();
                break;
            case PREPARE_COMPLETE:
                // The collect task has already delivered its result by now, so this only drops
                // task references before the upload task is created.
                cancelTasks();
                state = UploadState.UPLOAD;
                advance();
                break;
            case UPLOAD:
                uploadAttachments();
                break;
            case UPLOAD_COMPLETE:
                cancelTasks();
                state = UploadState.REGIST;
                advance();
                break;
            case REGIST:
                if(uploadMode == 0){
                    modifyEvent();
                }else if(uploadMode == 1){
                    createEvent();
                }else if(uploadMode == 2){
                    updateMoimCalendar();
                }else if(uploadMode == 3){
                    registerMoimCalendar();
                }
                break;
            // The REGIST callbacks set COMPLETE without calling advance, so this reset runs only
            // when a caller advances afterwards.
            case COMPLETE:
                reset();
                break;
            case FAIL:
                // Keeps the failed event in lastEvent and clears event, so a later start fails at
                // once with 10005 until setup supplies a new event.
                cancelTasks();
                if(event != null){
                    lastEvent = event;
                }
                event = null;
                break;
            case CANCEL:
                break;
        }
    }

    /**
     * Clears the run but keeps context, moimId, uploadMode, notifyFlag and the listener; a new run
     * needs setup to supply an event.
     */
    public void reset(){
        cancelTasks();
        state = UploadState.IDLE;
        event = null;
        lastEvent = null;
        attachments = null;
    }

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }

    /**
     * Call before start. It does not touch state, attachments or running tasks; start resets the
     * state and cancels the tasks.
     */
    public void setup(Context context, long moimId, Event sendCalendarEvent, int uploadMode, boolean notiFlag){
        this.context = context;
        this.event = sendCalendarEvent;
        this.uploadMode = uploadMode;
        lastEvent = null;
        this.notifyFlag = notiFlag;
        this.moimId = moimId;
    }

    /**
     * The entry point. Without an event it reports FAIL with 10005 and advances, which cancels any
     * tasks. Otherwise it cancels leftover tasks and enters PREPARE, so calling it again mid-run
     * restarts from attachment collection.
     */
    public void start(){
        if(event == null){
            state = UploadState.FAIL;
            if(listener != null){
                listener.onStateChanged(state, 10005, 0, 0, 0);
            }
            advance();
            return;
        }
        state = UploadState.IDLE;

        cancelTasks();
        state = UploadState.PREPARE;
        advance();
    }
}
