/*
 * Bridges a WebView page to the app's media pickers and uploads. The page calls selectAudio,
 * selectImages or selectVideo with a bucket, the picker hands the chosen media to the listener
 * built in the constructor, and a process method uploads it on a background executor under a
 * progress fragment. Results become MediaContent, are serialized with the chat manager's Gson,
 * URL-encoded and passed back through onResponseAudio, onResponseImages or onResponseVideo.
 * mBucket and mCanceled are shared by all uploads, and the owning activity must forward activity
 * results, back presses, pause and resume to the public methods.
 */
package com.soldeno.lysn.webviewExtension;

import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.chatmanage.ChatAttachmentPicker;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.MediaInfo;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.CustomProgressBar2;
import com.soldeno.lysn.tools.ImageUtils;

import java.net.URLEncoder;
import java.util.ArrayList;

public class LysnContentsJS {
    BaseActivity mActivity;
    WebView      mWebView;

    /**
     * Runs the photo, video and voice pickers; its listener callbacks are the only way into the
     * upload paths.
     */
    ChatAttachmentPicker mContentsHelper;
    private Handler mHandler;

    /**
     * Set by each select call and read when an upload starts, so it applies to any upload that has
     * not yet reached uploadTalkContent.
     */
    String mBucket;
    /**
     * Polled by the background tasks between steps and inside progress listeners. It is set by the
     * progress bar's cancel button, back press or setCanceled(true), and cleared by each select
     * call.
     */
    boolean mCanceled = false;

    public LysnContentsJS(BaseActivity activity, WebView webView){
        mActivity = activity;
        mWebView = webView;
        // Bound to the looper of the thread that constructs this object; JavaScript interface
        // calls are posted through it before they touch the activity or picker.
        mHandler = new Handler();

        mContentsHelper = new ChatAttachmentPicker(mActivity, new ChatAttachmentPicker.AttachmentListener() {
            @Override
            public void onImagesPrepared(ArrayList<MediaItem> mediaItems, int definition) {
                processImages(mediaItems, definition);
            }

            @Override
            public void onVideoPrepared(Uri uri) {
                processVideo(uri);
            }

            @Override
            public void onAudioPrepared(String file_name, String file_path, long playtime, ArrayList<String> talkids) {
                processAudio(file_name, file_path, playtime);
            }

            @Override
            public void onFilePrepared(Uri uri, FileInfo fileInfo) {

            }

            @Override
            public boolean isNeedRemoveContentsMetaData() {
                return true;
            }

            @Override
            public int getImageFolderMode() {
                return 10;
            }
        });
        mContentsHelper.setConfirmButtonText(mActivity.getString(R.string.ok));
    }

    /**
     * Looks the fragment up by tag instead of trusting mUploadProgressbar, so it reports whether a
     * progress bar is actually attached.
     */
    private boolean containUploadProgressBar(){
        if(mActivity == null) return false;

        boolean result = false;
        if(mActivity.getSupportFragmentManager().findFragmentByTag(UploadProgressbarFragment.TAG) != null) {
            result = true;
        }

        return result;
    }

    private UploadProgressbarFragment mUploadProgressbar;
    /**
     * Each call adds a new fragment and overwrites mUploadProgressbar. Because commit only
     * schedules the add, the fragment's view can still be null for the first progress updates,
     * which is why onProgressUpdate checks it.
     */
    private void createUploadProgressbar(){
        if(mActivity == null) return;

        mUploadProgressbar = new UploadProgressbarFragment();
        mUploadProgressbar.setCancelBtnClickListener(view -> {
            mCanceled = true;
            removeUploadProgressBar();
        });
        mActivity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, mUploadProgressbar, UploadProgressbarFragment.TAG)
                .commit();
    }

    /**
     * Uploads a recorded audio file and returns its URL and media time. A null result, from a
     * failed talk build, a failed upload or a cancel, skips the page callback, but the progress
     * bar is still removed.
     */
    private void processAudio(String file_name, String file_path, long playtime){
        AsyncTask<Void, Integer, MediaContent> task = new AsyncTask<Void, Integer, MediaContent>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                createUploadProgressbar();
            }

            @Override
            protected MediaContent doInBackground(Void... params) {
                ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(mActivity);

                ChatMessage talk = chatRoomManager.createAudioTalkWithUrl(mActivity, null, file_name, file_path, playtime, null);
                if (talk == null) return null;
                if(mCanceled) return null;

                AppUtils.ProgressListener listener = new AppUtils.ProgressListener() {
                    @Override
                    public void onProgressPercentage(String key, long percent) {
                        // Once canceled, the talk is marked canceled; progress keeps being
                        // published either way.
                        if(mCanceled)
                            talk.setCanceled(true);
                        publishProgress((int)percent);
                    }

                    @Override
                    public void onResult(String key, int ret) {

                    }

                    public void onError(int ret) {

                    }
                };

                // Shows 0% before the uploader reports any progress.
                publishProgress(0);
                int result = chatRoomManager.uploadTalkContent(mActivity, talk, mBucket, listener);
                // 10000 means the upload succeeded
                if (result != 10000)
                    return null;
                // A cancel during the upload discards even a successful result.
                if(mCanceled) return null;

                MediaContent content = new MediaContent();
                content.url = talk.getUrl();
                content.mediaTime = talk.getMediaTime();

                return content;
            }

            @Override
            protected void onPostExecute(MediaContent contents) {

                // For a finishing activity, neither the page callback nor the progress bar removal
                // runs.
                if (mActivity.isFinishing()) return;
                if (contents != null) {
                    String jsonData = ChatRoomManager2.getGson().toJson(contents);
                    callOnResponseAudio(jsonData);
                }

                removeUploadProgressBar();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if(mUploadProgressbar != null && mUploadProgressbar.view != null) {
                    int current = values[0];
                    // For example, a value of 42 shows as "42%".
                    String str = String.format("%d%%", current);
                    mUploadProgressbar.view.setProgressStringValue(str);
                    mUploadProgressbar.view.setProgress(current);
                }
            }
        };
        task.executeOnExecutor(BackgroundExecutor.executor);
    }

    /**
     * Uploads all picked images one after another in one task. Items whose talk cannot be built or
     * whose upload fails are skipped, so the result can be shorter than the input, and the page is
     * called only if at least one image succeeded.
     */
    private void processImages(ArrayList<MediaItem> mediaItems, int definition){
        AsyncTask<ArrayList<MediaItem>, Integer, ArrayList<MediaContent>> task = new AsyncTask<ArrayList<MediaItem>, Integer, ArrayList<MediaContent>>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                createUploadProgressbar();
            }

            @Override
            protected ArrayList<MediaContent> doInBackground(ArrayList<MediaItem>... params) {
                ArrayList<MediaItem> mediaItems = params[0];

                ArrayList<MediaContent> results = new ArrayList<>();
                ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(mActivity);

                for(int i = 0; i < mediaItems.size(); i++) {
                    MediaItem item = mediaItems.get(i);

                    // original items are uploaded with definition 0
                    int actual_definition = definition;
                    if(item.isOriginal())
                        actual_definition = 0;

                    ChatMessage talk = chatRoomManager.createImageTalkFromUri(mActivity, null, item.getUri(), actual_definition, true);
                    if (talk != null) {
                        // Checked after each talk is built, so a cancel stops before the next
                        // upload starts and drops images already uploaded.
                        if(mCanceled) return null;

                        final int total = mediaItems.size();
                        final int current = i;
                        AppUtils.ProgressListener listener = new AppUtils.ProgressListener() {
                            @Override
                            public void onProgressPercentage(String key, long percent) {
                                // Unlike the audio and video paths, progress stops being published
                                // once canceled.
                                if(mCanceled)
                                    talk.setCanceled(true);
                                else
                                    publishProgress((int)percent, current, total);
                            }

                            @Override
                            public void onResult(String key, int ret) {

                            }

                            public void onError(int ret) {

                            }
                        };

                        // Progress carries percent, zero-based index and total. onProgressUpdate
                        // turns index 1 of 3 into "2 / 3" with the "2" in bold.
                        publishProgress(0, current, total);
                        int result = chatRoomManager.uploadTalkContent(mActivity, talk, mBucket, listener);
                        if (result == 10000) {
                            MediaContent content = new MediaContent();
                            content.url = talk.getUrl();
                            content.thumbUrl = talk.getThumbUrl();
                            content.imagerate = talk.getImageRate();
                            results.add(content);
                        }
                    }
                }
                // A cancel that arrives after the last image still discards every result.
                if(mCanceled) return null;

                return results;
            }

            @Override
            protected void onPostExecute(ArrayList<MediaContent> contents) {
                if (mActivity.isFinishing()) return;
                if (contents != null && contents.size() > 0) {
                    String jsonData = ChatRoomManager2.getGson().toJson(contents);
                    callOnResponseImages(jsonData);
                }

                removeUploadProgressBar();
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                if(mUploadProgressbar != null && mUploadProgressbar.view != null) {
                    int current_percentage = values[0];
                    int current_index = values[1];
                    int total_count = values[2];

                    String current_str = String.valueOf(current_index + 1);
                    String total_str = String.valueOf(total_count);
                    String count_str = String.format("%s / %s", current_str, total_str);

                    SpannableStringBuilder spannable = new SpannableStringBuilder(count_str);
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, current_str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    mUploadProgressbar.view.setProgressStringValue(spannable);
                    mUploadProgressbar.view.setProgress(current_percentage);
                }
            }
        };
        task.executeOnExecutor(BackgroundExecutor.executor, mediaItems);
    }

    /**
     * Before any task starts, checks that the URI exists and shows an alert if it does not, then
     * checks the upload limit. A failed limit check ends the flow with no progress bar and no
     * reply to the page.
     */
    private void processVideo(Uri uri){
        if (!ImageUtils.uriExists(uri)) {
            CustomAlertDialog alertDialog = new CustomAlertDialog(mActivity);
            alertDialog.setTitleMessageButtons(mActivity.getString(R.string.cannot_load_file), null, null);
            alertDialog.show();

            return;
        }

        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(mActivity);
        chatRoomManager.checkUploadLimit(mActivity, "video", uri, new AppUtils.ResultCallback() {
            @Override
            public void onResult(boolean success) {
                if (!success)
                    return;

                // The task is built inside the limit callback, so the progress bar appears only
                // after the check passes.
                AsyncTask<Uri, Integer, MediaContent> task = new AsyncTask<Uri, Integer, MediaContent>() {
                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();
                        createUploadProgressbar();
                    }

                    @Override
                    protected MediaContent doInBackground(Uri... params) {
                        ChatRoomManager2 chatRoomManager = ChatRoomManager2.getOrCreate(mActivity);

                        ChatMessage talk = chatRoomManager.createVideoTalkFromUri(mActivity, null, params[0], true);
                        if (talk == null) return null;
                        if(mCanceled) return null;

                        AppUtils.ProgressListener listener = new AppUtils.ProgressListener() {
                            @Override
                            public void onProgressPercentage(String key, long percent) {
                                if(mCanceled)
                                    talk.setCanceled(true);
                                publishProgress((int)percent);
                            }

                            @Override
                            public void onResult(String key, int ret) {

                            }

                            public void onError(int ret) {

                            }
                        };

                        publishProgress(0);
                        int result = chatRoomManager.uploadTalkContent(mActivity, talk, mBucket, listener);
                        if (result != 10000)
                            return null;
                        if(mCanceled) return null;

                        MediaContent content = new MediaContent();
                        content.url = talk.getUrl();
                        content.thumbUrl = talk.getThumbUrl();
                        content.imagerate = talk.getImageRate();
                        // Besides URL, thumbnail and image rate, the video reply carries the
                        // talk's media info.
                        content.media = talk.getMediaInfo();

                        return content;
                    }

                    @Override
                    protected void onPostExecute(MediaContent contents) {
                        if (mActivity.isFinishing()) return;
                        if (contents != null) {
                            String jsonData = ChatRoomManager2.getGson().toJson(contents);
                            callOnResponseVideo(jsonData);
                        }

                        removeUploadProgressBar();
                    }

                    @Override
                    protected void onProgressUpdate(Integer... values) {
                        if(mUploadProgressbar != null && mUploadProgressbar.view != null) {
                            int current = values[0];
                            String str = String.format("%d%%", current);
                            mUploadProgressbar.view.setProgressStringValue(str);
                            mUploadProgressbar.view.setProgress(current);
                        }
                    }
                };
                task.executeOnExecutor(BackgroundExecutor.executor, uri);
            }
        });
    }

    /**
     * commitAllowingStateLoss lets the removal go through after the activity has saved its state,
     * where commit would throw. mUploadProgressbar is not cleared here, so a second call issues
     * another remove for the same fragment.
     */
    private void removeUploadProgressBar(){
        if(mActivity == null || mUploadProgressbar == null) return;

        mActivity.getSupportFragmentManager().beginTransaction().remove(mUploadProgressbar).commitAllowingStateLoss();
    }

    /**
     * The JSON is URL-encoded, so quotes cannot end the single-quoted JavaScript argument early;
     * spaces become '+' and the page must decode the string. Encoding failures are swallowed and
     * the page is not called.
     */
    public void callOnResponseAudio(String data){
        if(mWebView == null || data == null) return;

        try {
            String encode = URLEncoder.encode(data, "UTF-8");

            mWebView.loadUrl(String.format("javascript:onResponseAudio('%s');", encode));
        } catch (Exception e){

        }
    }

    /**
     * Same encoding as the audio reply; the argument is a JSON array with one MediaContent per
     * uploaded image.
     */
    public void callOnResponseImages(String data){
        if(mWebView == null || data == null) return;

        try {
            String encode = URLEncoder.encode(data, "UTF-8");

            mWebView.loadUrl(String.format("javascript:onResponseImages('%s');", encode));
        } catch (Exception e){

        }
    }

    /**
     * Same encoding; the argument is a single MediaContent object that includes media info.
     */
    public void callOnResponseVideo(String data){
        if(mWebView == null || data == null) return;

        try {
            String encode = URLEncoder.encode(data, "UTF-8");

            mWebView.loadUrl(String.format("javascript:onResponseVideo('%s');", encode));
        } catch (Exception e){

        }
    }

    /** public methods */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data){
        // Returns the picker's verdict on whether it consumed the result, so the activity can skip
        // its own handling.
        return mContentsHelper.onActivityResult(requestCode, resultCode, data);
    }

    public boolean onActivityBackPressed(){
        // While a progress bar is attached, back cancels the running upload and hides the bar,
        // returning true so the activity treats the press as handled.
        if(containUploadProgressBar()) {
            mCanceled = true;
            removeUploadProgressBar();
            return true;
        }

        return false;
    }

    public void onActivityPaused(){
        // Releases the picker on pause; onActivityResumed resets it, so the two calls must be
        // forwarded as a pair.
        if(mContentsHelper != null)
            mContentsHelper.release();
    }

    public void onActivityResumed(){
        if(mContentsHelper != null)
            mContentsHelper.reset();
    }

    /** for JavaScript Interface */
    @JavascriptInterface
    public void selectAudio(final String bucket){
        // JavaScript interface methods run off the main thread, so the work is posted to mHandler,
        // and the activity check happens when the post runs.
        mHandler.post(() -> {
            if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(mActivity)) return;

            mBucket = bucket;
            mCanceled = false;
            mContentsHelper.startVoiceRecord(null);
        });
    }

    @JavascriptInterface
    public void selectImages(final String bucket, final int selectCount){
        mHandler.post(() -> {
            if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(mActivity)) return;

            mBucket = bucket;
            mCanceled = false;
            mContentsHelper.showPhotoSourceDialog(selectCount);
        });
    }

    @JavascriptInterface
    public void selectVideo(final String bucket){
        mHandler.post(() -> {
            if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(mActivity)) return;

            mBucket = bucket;
            mCanceled = false;
            mContentsHelper.showVideoSourceDialog();
        });
    }

    /**
     * Serialized with Gson's defaults: null fields are left out, and unset numbers appear as 0, so
     * an audio reply has no thumbUrl but does have imagerate 0.0.
     */
    public class MediaContent {
        public String url;
        public String thumbUrl;
        public long mediaTime;
        public float imagerate;

        public MediaInfo media;
    }

    public static class UploadProgressbarFragment extends Fragment {
        public static final String TAG = "UploadProgressbarFragment";

        /**
         * Null until onCreateView runs, so callers check it before updating progress.
         */
        public CustomProgressBar2 view;
        private View.OnClickListener cancelBtnClickListener;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            view = new CustomProgressBar2(getContext());
            // The listener has to be set before the view is created; a later
            // setCancelBtnClickListener call does not reach a view that already exists.
            view.setCancelBtnClickListener(cancelBtnClickListener);

            return view;
        }

        public void setCancelBtnClickListener(View.OnClickListener listener) {
            cancelBtnClickListener = listener;
        }
    }

    /** 취소 */
    public void setCanceled(boolean canceled) {
        // true stops the upload tasks at their next check, and false matches what each select call
        // sets.
        this.mCanceled = canceled;
    }
}
