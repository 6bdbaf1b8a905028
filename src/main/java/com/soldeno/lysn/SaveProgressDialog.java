/*
 * Shows a progress dialog while a batch of images, videos, APKs or voice messages is saved one
 * item at a time. A setItems method fills items, and onViewCreated then starts saveNext, which
 * picks a target file name by media type and calls fetchRemoteFile, fetchFile or downloadApk. Each
 * path, directly or through the helper callbacks and tasks, ends by incrementing index and calling
 * saveNext again. Failed URLs collect in failedKeys along with the last errorCode, and the
 * listener hears of them when the batch ends, is cancelled or aborts.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.multiphoto.GalleryMediaData;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.audio.AudioTranscoder;
import com.soldeno.lysn.tools.audio.TimeLapseEncoder;
import com.soldeno.lysn.tools.audio.VideoMuxer;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.v3.audio.PostViewState;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SaveProgressDialog extends DialogFragment implements DialogInterface.OnCancelListener {
    /**
     * Views are bound in onCreateView. panel is the box that finish animates out, and resultIcon
     * switches to a check mark when the batch completes without being cancelled.
     */
    View panel;
    ProgressBar progressBar;
    TextView progressText;
    View cancelButton;
    ImageView resultIcon;
    /**
     * Holds the FileDownloadTask currently running, so the cancel, abort and no-network paths can
     * stop it.
     */
    FileDownloadTask downloadTask;
    /**
     * Set through setStopSaving and read on background threads by saveAsImage and exportFile,
     * which skip writing when it is true.
     */
    boolean stopSaving = false;

    /**
     * Takes a percent from 0 to 100. With several items the text shows the position instead: index
     * 2 of 5 items gives "3 / 5" with the 3 in bold. A single item shows the percent, such as
     * "42%". It returns early after dismissal because the views may be gone.
     */
    final void updateProgress(int i) {
        if (dismissed) {
            return;
        }
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(i);
        if (items.size() > 1) {
            String value = String.valueOf(index + 1);
            String str = String.format("%s / %s", value, String.valueOf(items.size()));
            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            builder.setSpan(new StyleSpan(Typeface.BOLD), 0, value.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            progressText.setText(builder);
        } else {
            progressText.setText(String.format("%d%%", i));
        }
    }

    /**
     * canDismiss decides, on a clean finish, whether to close at once or play the success
     * animation. onSaveError receives the last error code and the failed keys when some items
     * failed. onFailuresReported is called on cancel, on abort and when the network is lost.
     */
    public interface SaveResultListener {
        boolean canDismiss();
        void onSaveError(int error, ArrayList<String> failedKey);
        void onFailuresReported(ArrayList<String> failedKeys);
    }

    private SaveResultListener listener;

    public SaveProgressDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranslucentTheme);
    }

    /**
     * Last error seen: -1 means none, -2 an expired item, -3 a failed export and -4 low storage
     * (which shows a toast); a download error code can also land here. It is reset to -1 when a
     * batch completes.
     */
    int errorCode = -1;
    /**
     * Created lazily on the first failure, and holds the URL of each failed item in the order the
     * failures happened.
     */
    ArrayList<String> failedKeys = null;
    final void recordFailure(String key) {
        if (failedKeys == null) {
            failedKeys = new ArrayList<>();
        }
        failedKeys.add(key);
    }

    /**
     * Runs when the user taps cancel. It stops the current download, marks index onward (including
     * the item in progress) as failed and reports them. It then hands the media scanner only the
     * paths of the items before index, leaving null the entries whose URL is "expired".
     */
    private void abort() {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // 남은 항목은 모두 실패로 기록한다.
        if (items.size() > index) {
            for (int i = index; i < items.size(); i++) {
                recordFailure(items.get(i).getUrl());
            }
        }
        reportFailures();
        AppUtils.showToast(getActivity(), getString(R.string.dontalk_file_save_cancel_toast_message), Toast.LENGTH_SHORT);
        int[] savedItemCount = {index};
        String[] savedItemList = new String[savedItemCount[0]];
        for (int i = 0; i < savedItemCount[0]; i++) {
            if (items.size() > i) {
                SaveItem saveItem = items.get(i);
                if (!"expired".equals(saveItem.getUrl())) {
                    savedItemList[i] = saveItem.getPath();
                }
            }
        }
        FileDownloadTask.scanMediaFiles(getActivity(), savedItemList);
        finish(true);
    }

    /**
     * Set in onDismiss; every callback and animation step checks it so that late results neither
     * touch views nor start more work.
     */
    boolean dismissed = false;
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dismissed = true;
        super.onDismiss(dialogInterface);
    }

    /**
     * Does nothing without a listener; otherwise it passes failedKeys, swapping in an empty list
     * when nothing has failed.
     */
    final void reportFailures() {
        if (listener != null) {
            if (failedKeys == null) {
                failedKeys = new ArrayList<>();
            }
            listener.onFailuresReported(failedKeys);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (downloadTask != null) {
            downloadTask.cancel(true);
        }
        // 남은 항목을 모두 실패로 기록하여 listener에 알려준다.
        if (items != null && items.size() > index) {
            for (int i = index; i < items.size(); i++) {
                recordFailure(items.get(i).getUrl());
            }
        }
        reportFailures();
        if (getDialog() != null && getDialog().isShowing()) {
            AppUtils.showToast(getActivity(), getString(R.string.dontalk_file_save_cancel_toast_message), Toast.LENGTH_SHORT);
        }
        super.onCancel(dialogInterface);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binds the views that updateProgress and finish later update.
        View view = layoutInflater.inflate(R.layout.lysn_custom_progressbar2, viewGroup, false);

        View background = view.findViewById(R.id.background);
        background.setBackgroundColor(getResources().getColor(R.color.clr_bk_70));

        panel = view.findViewById(R.id.progressbar_body);
        progressBar = view.findViewById(R.id.progressbar);
        progressText = view.findViewById(R.id.tv_progressbar_value);
        cancelButton = view.findViewById(R.id.progressbar_btn);
        resultIcon = view.findViewById(R.id.v_progressbar_cancel);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar.setMax(100);
        progressBar.setProgress(0);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored after dismissal, so a tap during the closing animation cannot abort
                // again.
                if (!dismissed) {
                    abort();
                }
            }
        });
        if (items != null && items.size() > 0) {
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (dismissed || isDetached()) {
                        return;
                    }
                    saveNext();
                }
            });
        } else {
            finish(true);
        }
    }

    /**
     * One entry to save: url is the source or the marker "expired", and path is the target file
     * name chosen by saveNext. profileImagePath and nickname are read only for audio, when the
     * cover image is drawn.
     */
    class SaveItem {
        private int mediaType =0;    // 0 : image, 1 : video, 2 : apk, 3 : audio
        private String url = null;
        private String path = null;
        private String fileName = null;
        private String profileImagePath = null;
        private String nickname = null;
        private Uri uri = null;

        private SaveItem() {}

        public String getFileName() {
            return fileName;
        }

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }

        public int getMediaType() {
            return mediaType;
        }

        public String getProfileImagePath() { return profileImagePath; }

        public String getNickname() { return nickname; }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setMediaType(int mediaType) {
            this.mediaType = mediaType;
        }

        public void setProfileImagePath(String profileImagePath) { this.profileImagePath = profileImagePath; }

        public void setNickname(String nickname) { this.nickname = nickname; }

        /**
         * Builds the target Uri once and caches it. Video and audio both map to kind 1, because an
         * audio item is written as a muxed video by saveAsImage; apk maps to 3 and images to 0.
         * The Uri is built from path, so saveNext must set path before the first call.
         */
        public Uri getUri() {
            if (uri != null) return uri;
            int mediaType = 0;
            if (this.mediaType == 1) {
                mediaType = 1;
            } else if (this.mediaType == 2) {
                mediaType = 3;
            } else if (this.mediaType == 3) {
                mediaType = 1;
            }
            uri = FileDownloadTask.createMediaUri(mediaType, getPath());
            return uri;
        }
    }

    /**
     * index points at the item being saved. Each completion path increments it and calls saveNext,
     * and the items from index onward are what the cancel and no-network paths mark as failed.
     */
    ArrayList<SaveItem> items;
    int index = 0;
    /**
     * With cancelled true, the panel just fades out and the dialog is dismissed. With false, the
     * panel fades out, a white check mark is swapped in, it fades back in and then out again
     * before dismissal. The cancel button's listener is cleared first so abort cannot run
     * mid-animation.
     */
    void finish(boolean cancelled) {
        if (dismissed) {
            return;
        }
        cancelButton.setOnClickListener(null);
        if (cancelled) {
            Animation disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_box_interpolator_disappear);
            disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Each animation end re-checks dismissed, because the dialog may have closed
                    // while the animation ran.
                    if (dismissed) {
                        return;
                    }
                    dismissAllowingStateLoss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            panel.startAnimation(disappearAnimation);
        } else {
            Animation disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_image_fade_out_with_scale);
            disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (dismissed) {
                        return;
                    }
                    resultIcon.setImageResource(R.drawable.ic_check);
                    resultIcon.setColorFilter(getResources().getColor(R.color.clr_wh));

                    Animation appearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_image_fade_in_with_scale);
                    appearAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            if (dismissed) {
                                return;
                            }
                            Animation disappearAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_box_interpolator_disappear);
                            disappearAnimation.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    if (dismissed) {
                                        return;
                                    }
                                    dismissAllowingStateLoss();
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            panel.startAnimation(disappearAnimation);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    panel.startAnimation(appearAnimation);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            panel.startAnimation(disappearAnimation);
        }
    }

    public void setStopSaving(boolean stop) {
        stopSaving = stop;
    }

    public void setListener(SaveResultListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches a video or audio item. An "expired" URL is recorded as failed and skipped without
     * changing errorCode. A file already in the download cache is copied at once, no network
     * aborts the rest of the batch, and otherwise a FileDownloadTask fetches it.
     */
    void fetchFile(SaveItem saveItem) {
        String url = saveItem.getUrl();
        String fileName = saveItem.getFileName();

        if ("expired".equals(url)) {    // 기간 만료
            recordFailure(url);
            index++;
            saveNext();
            return;
        }

        // getCachedFile maps the URL to its cache location; if that file already exists, no
        // download is needed.
        File thumb = FileDownloadTask.getCachedFile(getActivity(), url);
        if (thumb != null && thumb.exists()) {
            // 캐시되어있으니 바로 저장으로 간다.
            updateProgress(100);
            copyToTarget(thumb, saveItem);
        } else {
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                AppUtils.showNetworkError(getActivity());
                if (downloadTask != null) {
                    downloadTask.cancel(true);
                }
                // 실패 사항을 기록한다.
                if (items.size() > index) {
                    for (int i = index; i < items.size(); i++) {
                        recordFailure(items.get(i).getUrl());
                    }
                }
                reportFailures();
                finish(true);
                return;
            }
            downloadTask = new FileDownloadTask(getActivity(), new FileDownloadTask.DownloadListener() {
                @Override
                public void onProgress(float ratio) {    // 0.0 ~ 1.0
                    updateProgress((int)(ratio * 100f));
                }

                @Override
                public void onFinished(boolean success) {
                    if (dismissed) {
                        return;
                    }
                    if (success) {
                        updateProgress(100);
                        copyToTarget(thumb, saveItem);
                    } else {
                        index++;
                        saveNext();
                    }
                }

                @Override
                public void onError(int err) {
                    if (dismissed) {
                        return;
                    }
                    recordFailure(url);
                    errorCode = err;
                    index++;
                    saveNext();
                }

                @Override
                public void onCancelled2() {

                }
            });
            // This download runs on AsyncTask's shared thread pool, while fetchRemoteFile's
            // fallback and downloadApk use BackgroundExecutor.executor.
            downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{url, fileName});
        }
    }

    /**
     * Writes the fetched file to its target on a background thread, then records the outcome and
     * advances on the main thread. Audio goes through saveAsImage, which renders a cover and
     * builds a video; every other type is a plain copy.
     */
    void copyToTarget(File tmp, SaveItem saveItem) {
        // 백그라운드에서 저장한다.
        new AsyncTask<Object, Void, Integer>() {
            @Override
            protected Integer doInBackground(Object... objects) {
                File tmp = (File) objects[0];
                SaveItem saveItem = (SaveItem) objects[1];
                if (saveItem.getMediaType() == 3) {
                    return saveAsImage(tmp, saveItem);
                } else {
                    return exportFile(tmp, saveItem);
                }
            }

            @Override
            protected void onPostExecute(Integer result) {
                if (dismissed) {
                    return;
                }
                // -4 adds a low-storage toast. Any result other than -1 records the URL as failed
                // and keeps the code in errorCode, and an audio item that returns -3 also gets its
                // own toast.
                if (result == -4) {
                    AppUtils.showToast(getActivity(), getString(R.string.dontalk_no_have_enough_memory), Toast.LENGTH_SHORT);
                }
                if (result != -1) {
                    recordFailure(saveItem.getUrl());
                    errorCode = result;
                }
                if (saveItem.getMediaType() == 3 && result == -3) {
                    AppUtils.showResourceToast(getActivity(), R.string.cannot_save_audio_message);
                }
                index++;
                saveNext();
            }
        }.execute(tmp, saveItem);
    }

    /**
     * Reads the duration of the first track only. The format stores microseconds, so 12,345,678
     * becomes 12345 ms. It returns -1 when the file has no tracks, and the extractor is released
     * on every path.
     */
    private long readDurationMs(String path) throws Exception {
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(path);
            if (mediaExtractor.getTrackCount() > 0) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(0);
                return mediaFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
            }
            return -1;
        } finally {
            mediaExtractor.release();
        }
    }

    /**
     * Draws the still frame for a voice message video: a 720 by 1280 canvas with the profile
     * picture as a circle, the nickname below it and a small mark near the bottom. The Glide
     * request blocks on its future, so this must run off the main thread, as it does inside
     * copyToTarget's background work.
     */
    private Bitmap createVoiceImage(String profileImagePath, String profileNick) {
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(getContext().getResources().getColor(R.color.clr_wh));
        canvas.drawColor(getContext().getResources().getColor(R.color.clr_main_50));

        Paint targetPaint = new Paint();
        targetPaint.setAntiAlias(true);
        targetPaint.setFilterBitmap(true);
        targetPaint.setDither(true);
        Bitmap largeProfileImage = null;
        try {
            // Any failure to load the profile picture falls back to the bundled default profile
            // drawable.
            largeProfileImage = GlideUtils.getRequestManager(getContext()).asBitmap()
                    .load(profileImagePath)
                    .submit()
                    .get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (largeProfileImage == null) {
            largeProfileImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.img_profile);
        }
        Rect srcRect = new Rect(0, 0, largeProfileImage.getWidth(), largeProfileImage.getHeight());
        // A 272 pixel square whose centre is ((224 + 496) / 2, (470 + 742) / 2) = (360, 606),
        // which centres it horizontally on the 720 pixel width.
        Rect targetRect = new Rect(224, 470, 496, 742);
        canvas.drawBitmap(ImageUtils.toCircleBitmap(largeProfileImage), srcRect, targetRect, targetPaint);

        // 사진 테두리
        Paint linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);
        linePaint.setColor(getContext().getResources().getColor(R.color.clr_bk_10));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1);
        // The outline matches the picture: centre (360, 606) and radius 136, half of the 272 pixel
        // side.
        canvas.drawCircle(360, 606, 136, linePaint);

        // 닉네임 텍스트
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setAntiAlias(true);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.clr_wh));
        textPaint.setTextSize(34);
        textPaint.setTypeface(Typeface.create((String) null, Typeface.BOLD));
        Rect bound = new Rect();
        if (profileNick == null) {
            profileNick = "";
        }
        textPaint.getTextBounds(profileNick, 0, profileNick.length(), bound);
        // Centres the text on x = 360. The baseline sits at 780 plus half the text height, just
        // below the picture, which ends at 742.
        canvas.drawText(profileNick, (360 - bound.width() / 2), (780 + bound.height() / 2), textPaint);

        // copyright
        Bitmap copyright = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.ic_voice_copyright);
        // The mark fills a 120 by 60 pixel box, again centred on x = 360.
        targetRect = new Rect(300, 1140, 420, 1200);
        canvas.drawBitmap(copyright, new Rect(0, 0, copyright.getWidth(), copyright.getHeight()), targetRect, targetPaint);

        return bitmap;
    }

    /**
     * Turns audio plus a still image into a video at targetUri. Audio not ending in .m4a is first
     * transcoded to a cache file. Its duration sets the length of a time-lapse video made from the
     * bitmap, and the two are muxed and copied to the Uri. Any exception returns false, and the
     * finally block deletes each temporary file created.
     */
    private boolean composeAndExport(String audioPath, Bitmap bitmap, Uri targetUri){
        File videoFile = null;
        File directFile = null;
        File finalMediaFile = null;
        try {
            int trimDuration = -1;
            // Each temporary name combines a distinct prefix with the current time, so the files
            // made in one call do not share a name.
            videoFile = FileDownloadTask.getCachedFile(getContext(), "a_o_" + System.currentTimeMillis());

            // m4a가 아닌 음성은 먼저 트랜스 코딩한다.
            if(audioPath != null && !audioPath.endsWith(".m4a")){
                directFile = FileDownloadTask.getCachedFile(getContext(), "a_" + System.currentTimeMillis());
                AudioTranscoder initTranscoder = new AudioTranscoder();
                initTranscoder.transcode(audioPath, directFile.getPath(), trimDuration);
                audioPath = directFile.getPath();
            }

            long durationMs = readDurationMs(audioPath);

            TimeLapseEncoder lapseEncoder = new TimeLapseEncoder();
            lapseEncoder.encodeTimeLapse(videoFile.getPath(), bitmap, durationMs);
            // The bitmap is recycled here, so the caller must not draw it again after this call.
            bitmap.recycle();

            finalMediaFile = FileDownloadTask.getCachedFile(getContext(), "a_v_" + System.currentTimeMillis());
            VideoMuxer vm = new VideoMuxer();

            vm.mux(audioPath, videoFile.getPath(), finalMediaFile.getPath());

            videoFile.delete();

            ImageUtils.copyFileToUri(finalMediaFile.getAbsolutePath(), targetUri);

            finalMediaFile.delete();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        } finally {
            if (directFile != null) {
                directFile.delete();
            }
            if (videoFile != null) {
                videoFile.delete();
            }
            if (finalMediaFile != null) {
                finalMediaFile.delete();
            }
        }
        return true;
    }

    /**
     * Saves an audio item as a video with a rendered cover, returning -1 on success. When saving
     * is stopped it also returns -1, which copyToTarget treats as success, so the item is not
     * counted as failed. Non-audio items and any failure give -3.
     */
    int saveAsImage(File src, SaveItem saveItem) {
        if (stopSaving) {
            return -1;
        }
        if (saveItem.getMediaType() != 3)
            return -3;

        Bitmap bitmap = createVoiceImage(saveItem.getProfileImagePath(), saveItem.getNickname());
        if (bitmap == null) {
            return -3;
        }
        Uri uri = saveItem.getUri();

        boolean result = composeAndExport(src.getAbsolutePath(), bitmap, uri);

        if (result) {
            return -1;
        } else {
            return -3;
        }
    }

    /**
     * Copies src to the item's target Uri and returns copyFileToUri's code, where -1 means success
     * to each caller here. Stopped saving or a missing Uri gives -3, which counts as a failure.
     */
    int exportFile(File src, SaveItem saveItem) {
        if (stopSaving) {
            return -3;
        }
        Uri uri = saveItem.getUri();
        if (uri != null) {
            return ImageUtils.copyFileToUri(src.getAbsolutePath(), uri);
        } else {
            return -3;
        }
    }

    /**
     * Replaces items with one entry per message, typed by getProgress: 0 or 2 is image, 1 is video
     * and 3 is audio. Any other value keeps the default image type. For audio, getMimeType fills
     * the profile image path and getFileUrl the nickname. A null list leaves items unchanged.
     */
    public void setItemsFromMessages(ArrayList<PostViewState> messages, String threadKey) {
        if (messages == null) {
            return;
        }
        items = new ArrayList<>();
        for (PostViewState curState : messages) {
            SaveItem saveItem = new SaveItem();
            if (curState.getProgress() == 0 || 2 == curState.getProgress()) {   // 그림 파일
                saveItem.setMediaType(0);
            } else if (1 == curState.getProgress()) {   // 비디오 파일
                saveItem.setMediaType(1);
            } else if (3 == curState.getProgress()) {  // 음성 파일
                saveItem.setMediaType(3);
                saveItem.setProfileImagePath(curState.getMimeType());
                saveItem.setNickname(curState.getFileUrl());
            }
            saveItem.setUrl(curState.getUploadUrl());
            saveItem.setFileName(threadKey);
            items.add(saveItem);
        }
    }

    /**
     * getRotation picks the type: 0 or 2 is an image saved from getFilePath, and 1 is a video
     * saved from getThumbnailPath. Other values are skipped, so items can end up empty.
     */
    public void setItemsFromPhotos(List<GalleryMediaData> photos, String threadKey) {
        if (photos == null) {
            return;
        }
        items = new ArrayList<>();
        for (GalleryMediaData curPhoto : photos) {
            SaveItem saveItem = new SaveItem();
            if (0 == curPhoto.getRotation() || 2 == curPhoto.getRotation()) {   // 그림파일
                saveItem.setMediaType(0);
                saveItem.setUrl(curPhoto.getFilePath());
                saveItem.setFileName(threadKey);
                items.add(saveItem);
            } else if (1 == curPhoto.getRotation()) { // 비디오 파일
                saveItem.setMediaType(1);
                saveItem.setUrl(curPhoto.getThumbnailPath());
                saveItem.setFileName(threadKey);
                items.add(saveItem);
            }
        }
    }

    /**
     * Keeps only image, video and audio posts. For audio, the sender's picture and name come from
     * the room's open chat profile when one exists, otherwise from the user record. Either may
     * stay null, and createVoiceImage draws an empty name for a null nickname.
     */
    public void setItemsFromPosts(ArrayList<ChatMessage> messages, String title) {
        if (messages == null) {
            return;
        }
        items = new ArrayList<>();
        for (ChatMessage curPost : messages) {
            SaveItem saveItem = new SaveItem();
            if ("image".equals(curPost.getType())) {   // 그림 파일
                saveItem.setMediaType(0);
                saveItem.setUrl(curPost.getUrl());
                saveItem.setFileName(title);
                items.add(saveItem);
            } else if ("video".equals(curPost.getType())) {   // 비디오 파일
                saveItem.setMediaType(1);
                saveItem.setUrl(curPost.getUrl());
                saveItem.setFileName(title);
                items.add(saveItem);
            } else if ("audio".equals(curPost.getType())) {  // 음성 파일
                saveItem.setMediaType(3);
                saveItem.setUrl(curPost.getUrl());
                saveItem.setFileName(title);
                Context ctx = MyApplication.getAppContext();
                String profileImagePath = null;
                String nickname = null;
                RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(curPost.getRoomIdx());
                if (roomInfo != null && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getOpenChatUserProfile(curPost.getSender()) != null) {
                    OpenChatUserProfile openChatUserProfile = roomInfo.getOpenChatInfo().getOpenChatUserProfile(curPost.getSender());
                    if (openChatUserProfile.getImageKey() != null && openChatUserProfile.getImageKey().isEmpty() == false) {
                        profileImagePath = AppPreferences.buildProfileFilePath(ctx, openChatUserProfile.getImageKey());
                    }
                    nickname = openChatUserProfile.getNickname();
                } else {
                    UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(curPost.getSender());
                    if (userInfo != null) {
                        String profileKey = userInfo.getDefaultPhotoKey(ctx);
                        if (profileKey != null && profileKey.isEmpty() == false) {
                            profileImagePath = AppPreferences.buildProfileFilePath(ctx, profileKey);
                        }
                        nickname = userInfo.getUserName(ctx);
                    }
                }
                saveItem.setProfileImagePath(profileImagePath);
                saveItem.setNickname(nickname);
                items.add(saveItem);
            }
        }
    }

    /**
     * Queues a single image item; a null url leaves items as they were.
     */
    public void setSingleItem(String url, String threadKey) {
        if (url == null) {
            return;
        }
        items = new ArrayList<>();
        SaveItem saveItem = new SaveItem();
        saveItem.setMediaType(0);
        saveItem.setUrl(url);
        saveItem.setFileName(threadKey);
        items.add(saveItem);
    }

    /**
     * Fetches an image item. An expired URL sets errorCode to -2 and is skipped, and a cached file
     * goes straight to copyToTarget. Otherwise ProfileImageLoader downloads to the profile path
     * built from the URL, and FileLoadCallback carries on, receiving thumb as the cache file for
     * any fallback download.
     */
    void fetchRemoteFile(SaveItem saveItem) {
        String url = saveItem.getUrl();
        String fileName = saveItem.getFileName();

        if ("expired".equals(url)) {    // 기간 만료
            errorCode = -2;
            recordFailure(url);
            index++;
            saveNext();
            return;
        }

        File thumb = FileDownloadTask.getCachedFile(getActivity(), url);
        if (thumb != null && thumb.exists()) {
            // 캐시되어있으니 바로 저장으로 간다.
            updateProgress(100);
            copyToTarget(thumb, saveItem);
        } else {
            String targetPath = AppPreferences.buildProfileFilePath(getActivity(), url);
            ProfileImageLoader.downloadFile(getActivity(), targetPath, new FileLoadCallback(this, saveItem, url, thumb, fileName));
        }
    }

    /**
     * Checks the network before anything else and does not look for a cached copy.
     * SaveDownloadCallback then exports the download through CopyFileTask, which deletes the
     * downloaded file afterwards.
     */
    void downloadApk(SaveItem saveItem) {
        String url = saveItem.getUrl();
        String fileName = saveItem.getFileName();

        if ("expired".equals(url)) {    // 기간 만료
            errorCode = -2;
            recordFailure(url);
            index++;
            saveNext();
            return;
        }

        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showNetworkError(getActivity());
            if (downloadTask != null) {
                downloadTask.cancel(true);
            }
            // 실패 사항을 기록한다.
            if (items.size() > index) {
                for (int i = index; i < items.size(); i++) {
                    recordFailure(items.get(i).getUrl());
                }
            }
            reportFailures();
            finish(true);
            return;
        }

        File thumb = FileDownloadTask.getCachedFile(getActivity(), url);
        downloadTask = new FileDownloadTask(getActivity(), new SaveDownloadCallback(this, saveItem, thumb, url));
        downloadTask.executeOnExecutor(BackgroundExecutor.executor, new String[]{url, fileName});
    }

    /**
     * Handles items[index] or, once index passes the end, finishes the batch. Each fetch path
     * returns here after index++, so the chain advances one item per completion. The guard stops
     * the chain once the dialog is dismissed, detached or without an activity.
     */
    final void saveNext() {
        if (dismissed || isDetached() || getActivity() == null) {
            return;
        }
        if (items.size() > index) {
            updateProgress(0);
            SaveItem saveItem = items.get(index);
            String url = saveItem.getUrl();
            // Items without a URL are skipped without being recorded as failed.
            if (url == null) {
                index++;
                saveNext();
                return;
            }
            if (saveItem.getMediaType() == 0) {
                // Target names use the current time in milliseconds: <millis>.gif for a URL ending
                // in .gif or .GIF, and <millis>.jpg otherwise.
                if (url.endsWith(".gif") || url.endsWith(".GIF")) {
                    saveItem.setPath(String.format("%d.gif", System.currentTimeMillis()));
                } else {
                    saveItem.setPath(String.format("%d.jpg", System.currentTimeMillis()));
                }
                fetchRemoteFile(saveItem);
            } else if (saveItem.getMediaType() == 1) {
                // The URL's last dot-separated segment becomes the extension, so a URL ending in
                // clip.mov gives <millis>.mov. A URL with no dot keeps the URL plus .mp4 as its
                // path.
                saveItem.setPath(url + ".mp4");
                String[] split = url.split("\\.");
                if (split != null && split.length > 1) {
                    saveItem.setPath(String.format("%d.%s", System.currentTimeMillis(), split[split.length - 1]));
                }
                fetchFile(saveItem);
            } else if (saveItem.getMediaType() == 3) {
                // Audio is saved as a muxed video, so it always gets an .mp4 name.
                saveItem.setPath(String.format("%d.%s", System.currentTimeMillis(), "mp4"));
                fetchFile(saveItem);
            } else if (saveItem.getMediaType() == 2) {
                saveItem.setPath("bubbleplaym.apk");
                downloadApk(saveItem);
            }
        } else {
            // Batch done: every non-expired path goes to the media scanner, and the entries for
            // expired items stay null.
            String[] savedItemList = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                SaveItem saveItem = items.get(i);
                if (!"expired".equals(saveItem.getUrl())) {
                    savedItemList[i] = saveItem.getPath();
                }
            }
            FileDownloadTask.scanMediaFiles(getActivity(), savedItemList);
            // Without a listener, the success animation plays. With failures, the listener gets
            // onSaveError and the dialog closes at once. With none, canDismiss chooses between
            // closing at once and the animation. errorCode returns to -1 for any later batch.
            boolean dismiss = true;
            if (listener != null) {
                if (failedKeys != null && failedKeys.size() > 0) {
                    if (errorCode == -4) {
                        AppUtils.showToast(getActivity(), getString(R.string.dontalk_no_have_enough_memory), Toast.LENGTH_SHORT);
                    }
                    if (listener != null) {
                        listener.onSaveError(errorCode, failedKeys);
                    }
                } else {
                    dismiss = listener.canDismiss();
                }
            } else {
                dismiss = false;
            }
            errorCode = -1;
            if (dismiss) {
                dismissAllowingStateLoss();
            } else {
                finish(false);
            }
        }
    }
}
