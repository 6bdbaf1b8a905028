/*
 * Shows one post upload as a horizontal row built in code: a status text, a percentage bar, a
 * cancel button and a retry button. The owner sets a callback, the moim index and the total count,
 * then pushes per-file progress through updateProgress and state changes through setStatus.
 * setStatus decides what is visible and whether the text shows the state name. Tapping cancel
 * moves the view to CANCEL before telling the callback; tapping retry only calls onUpload and
 * leaves the state to whoever calls setStatus next.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soldeno.lysn.moim.upload.PostUploadManager;

/**
 * Progress of a post upload: its state, the file being sent out of the total, a cancel button
 * while it runs and a retry button after a failure. Setting COMPLETE reports onComplete.
 */
public class MoimPostUploadView extends LinearLayout {
    /**
     * Only onCancel has to be implemented; onComplete and onUpload do nothing unless overridden.
     */
    public interface PostUploadCallback {
        default void onComplete() {
        }

        void onCancel();

        default void onUpload() {
        }
    }

    private final TextView statusText;
    private final ProgressBar progressBar;
    private final Button cancelButton;
    private final Button retryButton;
    private PostUploadCallback callback;
    /**
     * Starts at IDLE and is replaced by each setStatus call; getStatus reads it back.
     */
    private PostUploadManager.UploadState status = PostUploadManager.UploadState.IDLE;
    private long moimIdx;
    /**
     * Kept for reference only here; updateProgress takes its own total argument and does not read
     * this field.
     */
    private int totalCount;

    public MoimPostUploadView(Context context) {
        this(context, null);
    }

    public MoimPostUploadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The timeline holders look the frame up by this id (TimelineAdapter); a layout's own id stays.
        if (getId() == NO_ID) setId(com.tordanex.bubble.playm.R.id.ll_moim_post_upload_layout);
        setOrientation(HORIZONTAL);
        statusText = new TextView(context);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The bar takes percentages, so its range is 0 to 100.
        progressBar.setMax(100);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> {
            // The state changes before onCancel, so a callback that reads getStatus already sees
            // CANCEL; CANCEL is neither running nor failed, so the bar and both buttons hide.
            setStatus(PostUploadManager.UploadState.CANCEL);
            if (callback != null) callback.onCancel();
        });
        retryButton = new Button(context);
        retryButton.setText(android.R.string.ok);
        retryButton.setOnClickListener(v -> {
            if (callback != null) callback.onUpload();
        });
        // The text and the bar split the free width equally (width 0, weight 1 each); the buttons
        // keep their own size.
        addView(statusText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(progressBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(cancelButton);
        addView(retryButton);
        // Applies the IDLE look from the start: the bar and both buttons are hidden and the text
        // shows IDLE.
        setStatus(PostUploadManager.UploadState.IDLE);
    }

    public void setIOnMoimPostUploadViewCallback(PostUploadCallback callback) {
        this.callback = callback;
    }

    public void setData(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        statusText.setText("0/" + totalCount);
    }

    /**
     * progress is the percentage of the file at index out of total files.
     */
    public void updateProgress(int progress, int index, int total) {
        progressBar.setProgress(progress);
        // index is zero-based: index 0 of total 3 shows 1/3, and the last file, index 2, shows
        // 3/3.
        statusText.setText((index + 1) + "/" + total);
    }

    public PostUploadManager.UploadState getStatus() {
        return status;
    }

    public void setStatus(PostUploadManager.UploadState status) {
        this.status = status;
        // These four states count as running and show the bar and the cancel button; any other
        // state hides them.
        boolean running = status == PostUploadManager.UploadState.UPLOAD || status == PostUploadManager.UploadState.UPLOADING
                || status == PostUploadManager.UploadState.PREPARE || status == PostUploadManager.UploadState.REGIST;
        boolean failed = status == PostUploadManager.UploadState.FAIL || status == PostUploadManager.UploadState.ENCODE_FAIL
                || status == PostUploadManager.UploadState.UPLOAD_FAIL;
        cancelButton.setVisibility(running ? VISIBLE : GONE);
        retryButton.setVisibility(failed ? VISIBLE : GONE);
        progressBar.setVisibility(running ? VISIBLE : GONE);
        // Only outside the running states is the counter replaced by the state name, so during an
        // upload the counter from updateProgress stays; FAIL, for example, shows the text FAIL
        // with only the retry button visible.
        if (!running) statusText.setText(status.name());
        // onComplete fires on every call with COMPLETE, including a repeat of the same state.
        if (status == PostUploadManager.UploadState.COMPLETE && callback != null) callback.onComplete();
    }
}
