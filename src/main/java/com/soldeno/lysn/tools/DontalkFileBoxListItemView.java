/*
 * Renders one file-box entry as a list row: type icon, file name with the search keyword
 * highlighted, subtitle, sender, a download progress bar and one action button picked from the
 * file's state. bindFileInfo is the entry point, and it stores the file and keyword that refresh
 * and showCompleted later reuse to redraw. A download started here, or found already running, is
 * tracked through the view tag: bindFileInfo clears the tag and sets it to the running downloader.
 * Every download callback acts only while the tag is still its downloader, so a recycled row
 * ignores stale updates. Mode 0 shows action buttons, and modes 1, 2 and 3 show the select view
 * instead.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.DontalkFileBoxActivity;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxDownloader;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public class DontalkFileBoxListItemView extends LinearLayout {
    private View imageView;
    private TextView fileNameView;
    private TextView fileInfoView;
    private TextView senderNameView;
    private TextView saveButton;
    private TextView openButton;
    private TextView deleteButton;
    private View selectView;
    private View cancelButton;
    private View progressFrame;
    private ProgressBar progressBar;
    private TextView progressPercentage;
    private FileInfo fileInfo = null;
    /**
     * Display mode: 0 shows the save/open/delete/cancel buttons, 1 and 3 show the select view with
     * radio icons, and 2 shows it with checkbox icons. Any other value leaves the buttons
     * unchanged on bind.
     */
    private int mode = 0;
    /**
     * Search text last passed to bindFileInfo; null or empty turns highlighting off.
     */
    private String keyword = null;
    ItemViewCallback callback;

    public interface ItemViewCallback {
        void onFileOpened();
    }

    public void setIOnDontalkFileBoxListItemViewCallback(ItemViewCallback callback) {
        this.callback = callback;
    }

    /**
     * Every row action goes through AppUtils.tryLockBusy and is dropped when it returns false.
     */
    View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }
            startDownload();
        }
    };
    View.OnClickListener openClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }
            openFile();
            // The callback is told after openFile has been called, whatever the outcome of
            // opening.
            if (callback != null) {
                callback.onFileOpened();
            }
        }
    };
    View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }
            showDeleteDialog();
        }
    };
    View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) {
                return;
            }
            cancelDownload();
        }
    };
    AsyncTask<Void, Integer, Integer> task = null;
    /**
     * Downloaders this row already listens to. The set is backed by a WeakHashMap, so an entry
     * does not keep its downloader alive and disappears once the downloader is otherwise
     * unreachable.
     */
    private final Set<FileBoxDownloader> listenedDownloaders = Collections.newSetFromMap(new WeakHashMap<FileBoxDownloader, Boolean>());

    Context context;

    public DontalkFileBoxListItemView(Context context) {
        super(context);
        this.context = context;

        // The layout is inflated into this view itself (attachToRoot true), which must happen
        // before initViews looks up its children.
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.dontalk_file_box_list_item, this, true);
        initViews();
    }

    /**
     * Redraws everything from the stored fileInfo and keyword. If no file has been bound yet,
     * bindFileInfo returns early and nothing changes.
     */
    private void refresh() {
        bindFileInfo(fileInfo, keyword);
        invalidate();
    }

    /**
     * Fills the bar, then rebinds, so the buttons and the progress frame follow the downloader's
     * state at that moment.
     */
    private void showCompleted() {
        progressBar.setProgress(100);
        invalidate();
        bindFileInfo(fileInfo, keyword);
    }

    /**
     * Switches the row to progress display at 0%. In mode 0 the final setButtons(3) leaves only
     * the cancel button visible; in other modes setButtons returns early and the buttons stay as
     * they were.
     */
    private void showProgressStart() {
        senderNameView.setVisibility(GONE);
        progressFrame.setVisibility(VISIBLE);
        progressBar.setProgress(0);
        progressPercentage.setText(String.format("%d%%", 0));

        if (mode == 0) {
            setButtons(getButtonState(false));
        }

        setButtons(3);
        invalidate();
    }

    /**
     * Caps values above 100, so 130 becomes 100; values below zero are passed to the bar as they
     * are.
     */
    private void updateProgress(int progress) {
        if (progress >= 100) {
            progress = 100;
        }
        progressBar.setProgress(progress);
        progressPercentage.setText(String.format("%d%%", progress));
        invalidate();
    }

    /**
     * Button states are 0 open, 1 save, 2 delete and 3 cancel, each showing exactly one button.
     * Outside mode 0 nothing changes; an unknown state in mode 0 hides the select view but leaves
     * the buttons.
     */
    private void setButtons(int buttonState) {
        if (mode != 0) {
            return;
        }

        selectView.setVisibility(GONE);
        switch (buttonState) {
            case 0:
                saveButton.setVisibility(GONE);
                openButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(GONE);
                cancelButton.setVisibility(GONE);
                break;
            case 1:
                saveButton.setVisibility(VISIBLE);
                openButton.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                cancelButton.setVisibility(GONE);
                break;
            case 2:
                saveButton.setVisibility(GONE);
                openButton.setVisibility(GONE);
                deleteButton.setVisibility(VISIBLE);
                cancelButton.setVisibility(GONE);
                break;
            case 3:
                saveButton.setVisibility(GONE);
                openButton.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                cancelButton.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    void cancelDownload() {
        if (fileInfo == null) {
            return;
        }
        // Only asks the manager to stop the download; the row itself is not changed here and is
        // redrawn later by a download listener's onCancelled2.
        FileBoxManager.getInstance().cancelDownload(fileInfo.getFileId());
    }

    public void showDeleteDialog() {
        if (fileInfo == null) {
            return;
        }
        // Asks for confirmation only. Deletion is left to whoever receives the ACTION_DELETE_FILE
        // broadcast, which carries the file id under "fileId".
        CustomAlertDialog alert = new CustomAlertDialog(context);
        alert.setDualButtonsWithListener(context.getString(R.string.dontalk_file_box_delete_caution), null, null, null, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                if (alert != null) {
                    alert.dismiss();
                }
                Intent intent = new Intent(DontalkFileBoxActivity.ACTION_DELETE_FILE);
                intent.putExtra("fileId", fileInfo.getFileId());
                context.sendBroadcast(intent);
            }
        });
        alert.show();
    }

    /**
     * Picks the button by priority: expired gives 2 (delete), then an active download gives 3
     * (cancel), then a saved copy on disk gives 0 (open), then a file not flagged deleted gives 1
     * (save). A deleted file with no saved copy falls back to 2. Needs a bound fileInfo. Example:
     * not expired, not downloading, no saved copy and isDeleted false gives 1.
     */
    public int getButtonState(boolean expired) {
        int buttonState = 2;
        if (!expired) {
            if (FileBoxManager.getInstance().isDownloading(fileInfo.getFileId())) {
                buttonState = 3;
            } else {
                if (isFileSaved()) {
                    buttonState = 0;
                } else if (!isDeleted()) {
                    buttonState = 1;
                }
            }
        }
        return buttonState;
    }

    String getSenderName(FileInfo item) {
        if (item == null) {
            return null;
        }
        String senderName = null;
        // Files from a chat room use the name shown in that room; otherwise the sender index is
        // looked up among known users.
        if (item.getRoomIdx() != null) {
            senderName = ChatUtils.getDisplayName(context, item.getRoomIdx(), item.getSender());
        } else {
            senderName = UserInfoManager.inst().getUserInfoWithIdx(item.getSender()).getUserName(context);
        }
        return senderName;
    }

    public void initViews() {
        // Called from the constructor right after inflation; each click listener is attached here
        // once and kept for the life of the row.
        imageView = findViewById(R.id.view_dontalk_file_box_list_item_image);
        fileNameView = (TextView) findViewById(R.id.tv_dontalk_file_box_list_item_file_name);
        fileInfoView = (TextView) findViewById(R.id.tv_dontalk_file_box_list_item_file_info);
        senderNameView = (TextView) findViewById(R.id.tv_dontalk_file_box_list_item_sender_name);
        saveButton = (TextView) findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_save);
        openButton = (TextView) findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_open);
        deleteButton = (TextView) findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_delete);
        selectView = findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_select);
        cancelButton = findViewById(R.id.view_dontalk_file_box_page_fragment_list_item_cancel);
        progressFrame = findViewById(R.id.ll_dontalk_file_box_list_item_progress_frame);
        progressBar = (ProgressBar) findViewById(R.id.pb_dontalk_file_box_list_item_progress_bar);
        progressPercentage = (TextView) findViewById(R.id.tv_dontalk_file_box_list_item_progress_percentage);

        saveButton.setOnClickListener(startClickListener);
        openButton.setOnClickListener(openClickListener);
        deleteButton.setOnClickListener(deleteClickListener);
        cancelButton.setOnClickListener(cancelClickListener);
    }

    public boolean isDeleted() {
        if (fileInfo == null) {
            return false;
        } else if (fileInfo.getIsDeleted() == 1) {
            return true;
        } else {
            return false;
        }
    }

    boolean isFileSaved() {
        boolean isSaved = false;
        // Saved means the manager knows a path and a file still exists there. A copy removed
        // outside the app therefore reads as not saved, and the save button comes back.
        String path = FileBoxManager.getInstance().getSavedPath(context, fileInfo);
        if (path != null) {
            isSaved = new File(path).exists();
        }
        return isSaved;
    }

    public void openFile() {
        FileBoxManager.getInstance().openFile(context, fileInfo);
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();

        // Stops any pending task when the row leaves the window and drops the reference.
        if (task != null) {
            task.cancel(true);
        }
        task = null;
    }

    public void startDownload() {
        if (fileInfo == null) {
            return;
        }
        // The progress display and cancel button appear before the download is started.
        showProgressStart();
        FileBoxManager.getInstance().startDownload(context, fileInfo);
        // The downloader for this file id is kept as the view tag, and each callback below
        // compares the tag against this captured instance.
        FileBoxDownloader downloader = FileBoxManager.getInstance().getDownloader(fileInfo.getFileId());
        setTag(downloader);
        FileBoxManager.getInstance().bindDownloadListener(getContext(), fileInfo, new FileDownloadTask.DownloadListener() {
            @Override
            public void onFinished(boolean saveTempFileUseSuccess) {
                if (getContext() == null) {
                    return;
                }
                // Skipped once the row has been rebound or another download is tagged, so a
                // recycled row is not overwritten with another file's result.
                if (downloader != getTag()) {
                    return;
                }
                showCompleted();
            }

            @Override
            public void onProgress(float progressRatio) {
                if (downloader != getTag()) {
                    return;
                }
                // The ratio is truncated to an int and treated as a percentage by updateProgress;
                // for example, 42.7 shows 42%.
                updateProgress((int) progressRatio);
            }

            @Override
            public void onCancelled2() {
                if (getContext() == null) {
                    return;
                }
                if (downloader != getTag()) {
                    return;
                }
                // refresh rebinds the stored file, which resets the progress frame and buttons
                // from the manager's current state.
                refresh();
            }

            @Override
            public void onError(int errorCode) {
                if (downloader != getTag()) {
                    return;
                }
                refresh();
            }
        });
    }

    public void bindFileInfo(FileInfo item, String keyword) {
        if (item == null) {
            return;
        }
        // A null item is ignored, leaving the previous content in place.
        this.keyword = keyword;
        fileInfo = item;
        FileBoxDownloader downloader = FileBoxManager.getInstance().getDownloader(fileInfo.getFileId());
        String fileName = fileInfo.getFileName();
        long fileSize = fileInfo.getFileSize();
        String sendDate = item.getSendTime();
        // Expiry greys out the texts and drives the button choice; the icon also switches for
        // files flagged deleted.
        boolean isExpired = FileBoxManager.getInstance().isExpired(item);
        int iconRes = FileBoxManager.getInstance().getFileIconResId(fileName, isExpired || fileInfo.getIsDeleted() == 1);
        imageView.setBackgroundResource(iconRes);
        fileNameView.setText(fileName);
        fileInfoView.setText(FileBoxManager.getInstance().buildSubtitle(this.context, sendDate, fileSize));
        String senderName = getSenderName(item);
        senderNameView.setText(senderName);

        if (isExpired) {
            fileNameView.setTextColor(getResources().getColor(R.color.clr_bk_30));
            fileInfoView.setTextColor(getResources().getColor(R.color.clr_bk_30));
            senderNameView.setTextColor(getResources().getColor(R.color.clr_bk_30));
        } else {
            fileNameView.setTextColor(getResources().getColor(R.color.clr_bk));
            fileInfoView.setTextColor(getResources().getColor(R.color.clr_bk_50));
            senderNameView.setTextColor(getResources().getColor(R.color.clr_bk_30));
        }

        if (this.keyword != null && this.keyword.length() > 0) {
            // Highlighting is case-insensitive and marks every non-overlapping match. For example,
            // "Report_report.pdf" with keyword "rep" gets spans [0,3) and [7,10). Names that don't
            // contain the keyword keep the plain text set above.
            String lowercaseFileName = fileName.toLowerCase();
            String lowercaseKeyword = this.keyword.toLowerCase();
            if (lowercaseFileName.contains(lowercaseKeyword)) {
                SpannableString span = SpannableString.valueOf(fileName);
                int fromIndex = 0, index;
                while ((index = lowercaseFileName.indexOf(lowercaseKeyword, fromIndex)) >= 0) {
                    fromIndex = index + lowercaseKeyword.length();
                    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_main)), index, fromIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                fileNameView.setText(span);
            }
        }
        // Modes 1, 2 and 3 all show the select view and hide every action button; its checked look
        // is set separately by applyCheckedIcon or applyUncheckedIcon.
        if (mode == 0) {
            setButtons(getButtonState(isExpired));
        } else if (mode == 2) {
            selectView.setVisibility(VISIBLE);
            saveButton.setVisibility(GONE);
            openButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        } else if (mode == 1) {
            selectView.setVisibility(VISIBLE);
            saveButton.setVisibility(GONE);
            openButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        } else if (mode == 3) {
            selectView.setVisibility(VISIBLE);
            saveButton.setVisibility(GONE);
            openButton.setVisibility(GONE);
            deleteButton.setVisibility(GONE);
            cancelButton.setVisibility(GONE);
        }

        // Clearing the tag first stops the listeners of any earlier download from acting on this
        // row. The tag is set again only if this file's downloader is running.
        setTag(null);
        if (downloader != null) {
            if (downloader.isRunning()) {
                senderNameView.setVisibility(GONE);
                progressFrame.setVisibility(VISIBLE);
                // Resumes the progress display for a download started earlier, with the same cap
                // of 100 as updateProgress.
                int progress = downloader.getProgress();
                if (progress >= 100) {
                    progress = 100;
                }
                progressBar.setProgress(progress);
                progressPercentage.setText(progress + "%");
                setTag(downloader);
                // Callbacks are acted on only while the tag still holds this downloader.
                // Each row adds at most one listener to a given downloader.
                if (listenedDownloaders.add(downloader)) downloader.addListener(new FileDownloadTask.DownloadListener() {
                    @Override
                    public void onFinished(boolean saveTempFileUseSuccess) {
                        if (downloader != getTag()) {
                            return;
                        }
                        showCompleted();
                    }

                    @Override
                    public void onProgress(float progressRatio) {
                        if (downloader != getTag()) {
                            return;
                        }
                        updateProgress((int) progressRatio);
                    }

                    @Override
                    public void onCancelled2() {
                        if (downloader != getTag()) {
                            return;
                        }
                        refresh();
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (downloader != getTag()) {
                            return;
                        }
                        refresh();
                    }
                });
            } else {
                // A downloader that is not running shows the sender line instead of the progress
                // frame.
                senderNameView.setVisibility(VISIBLE);
                progressFrame.setVisibility(GONE);
                progressBar.setProgress(0);
            }
        } else {
            senderNameView.setVisibility(VISIBLE);
            progressFrame.setVisibility(GONE);
            progressBar.setProgress(0);
        }
    }

    /**
     * Mode 2 uses checkbox icons and modes 1 and 3 use radio icons; in mode 0 the select view is
     * left untouched.
     */
    public void applyCheckedIcon() {
        if (mode == 2) {
            selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_on);
        } else if (mode == 1 || mode == 3) {
            selectView.setBackgroundResource(R.drawable.tm_ic_radio_on);
        }
    }

    public void setMode(int mode) {
        // Takes effect on the next bindFileInfo; nothing is redrawn here.
        this.mode = mode;
    }

    public void applyUncheckedIcon() {
        if (mode == 2) {
            selectView.setBackgroundResource(R.drawable.tm_ic_checkbox_01_off);
        } else if (mode == 1 || mode == 3) {
            selectView.setBackgroundResource(R.drawable.tm_ic_radio_off);
        }
    }
}
