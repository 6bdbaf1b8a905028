/*
 * Shows a progress dialog that fetches a file by cache key and saves it either to the media store
 * (mode 0) or to the app's external Downloads folder (mode 1), reporting the outcome through
 * DownloadListener. A caller sets the target with setDownloadToMedia or setDownloadToPublic before
 * the view exists; onViewCreated then builds the progress UI and posts startDownload. A cached
 * file is copied directly. Otherwise a FileDownloadTask fetches it, and TransferCallback and the
 * two save tasks drive progress, the notification and the final copy through this class's
 * package-private fields.
 */
package com.soldeno.lysn.moim.ui;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileNotifier;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;

import java.io.File;
import java.io.IOException;

public class FileDownloadDialog extends DialogFragment {

    /**
     * A null key closes the dialog in onViewCreated, and the value "expired" fails the request in
     * startDownload.
     */
    String cacheKey;
    DownloadListener listener;
    String url;
    ProgressBar progressBar;
    TextView progressText;
    FileDownloadTask downloadTask;

    /**
     * Code handed to onFailed; it stays -1 unless TransferCallback.onError stores the download's
     * own code first.
     */
    int resultCode = -1;
    String fileName;
    /**
     * Created only when progress 0 is reported in media mode, and replaced each time that happens.
     */
    FileNotifier notification = null;
    // 0: save to the media store, 1: save to the app's downloads folder
    int mode = 0;
    /**
     * Set in onDestroyView and cleared in onCreateView; asynchronous callbacks check it so they
     * don't touch a view that is gone.
     */
    boolean viewDestroyed = false;
    /**
     * Set in onDismiss and never cleared, so a dismissed dialog ignores every later result.
     */
    boolean dismissed = false;
    /**
     * When true, success ends with the check-mark animation; when false, the dialog is dismissed
     * immediately.
     */
    public boolean closeAfterDone = false;

    public FileDownloadDialog() {
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.TranslucentTheme);
    }

    void dismissNotification() {
        if (notification != null) {
            notification.cancel();
        }
    }

    /**
     * Does nothing until updateNotification(0, ...) has created a notification, so on the
     * cached-file path it shows nothing.
     */
    final void notifyDownloadComplete(Uri uri) {
        if (notification != null) {
            final String message = getString(R.string.dontalk_file_notification_download_complete);
            final int iconResId = FileBoxManager.getInstance().getNotificationIconResId(fileName);
            notification.showCompleted(iconResId, message, uri);
        }
    }

    /**
     * Maps a percent to a notification state: 0 cancels any old notification and starts a fresh
     * one, 100 or more switches it to the completed view with uri, and anything in between moves
     * its bar. For example, the reports 0, 37, 100 give start, 37%, completed.
     */
    final void updateNotification(int progress, Uri uri) {
        if (viewDestroyed || dismissed || getActivity() == null) return;

        if (progress >= 100) {
            notifyDownloadComplete(uri);
        } else if (progress == 0) {
            dismissNotification();
            final String message = getString(R.string.dontalk_file_notification_downloading);
            notification = new FileNotifier(getActivity());
            notification.showFinished(fileName, R.drawable.ic_notifications_download, message);
        } else {
            if (notification != null) {
                notification.updateProgress(progress);
            }
        }

    }

    /**
     * Switches the bar to a fixed 0–100 scale; for example, 42 sets the bar to 42 and the label to
     * "42%".
     */
    final void showProgress(int progress) {
        if (viewDestroyed || dismissed) return;

        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
        progressBar.setProgress(progress);
        progressText.setText(String.format("%d%%", progress));
    }

    /**
     * Plays the closing sequence and dismisses when it ends. With silent true (cancel, error,
     * failure), it resets the bar to 0 and fades the body out. With silent false, it fades the
     * cancel icon out, swaps in a white check mark, fades it in, then fades the body out. It
     * returns without dismissing if the view or activity is gone or the dialog is already
     * dismissed.
     */
    void playCloseAnimation(boolean silent) {
        if (viewDestroyed) return;
        if (getActivity() == null) return;
        if (dismissed) return;
        if (getView() == null) return;

        // The cancel button is unhooked first so a tap during the animation can't cancel or report
        // a second time.
        getView().findViewById(R.id.progressbar_btn).setOnClickListener(null);
        final ImageView cancelIcon = (ImageView) getView().findViewById(R.id.v_progressbar_cancel);

        if (silent) {
            progressBar.setMax(100);
            progressBar.setProgress(0);

            final Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_box_interpolator_disappear);
            if (getView() != null) {
                final View progressBody = getView().findViewById(R.id.progressbar_body);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The view may be destroyed or the dialog dismissed while an animation
                        // runs, so each listener rechecks before acting.
                        if (!viewDestroyed && !dismissed) {
                            dismissAllowingStateLoss();
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                progressBody.startAnimation(animation);
            }
        } else {
            final Animation animation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_image_fade_out_with_scale);
            animation2.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // This stage also needs the activity, because it loads resources and the next
                    // animation.
                    if ((!viewDestroyed) && (getActivity() != null) && (!dismissed)) {
                        cancelIcon.setImageResource(R.drawable.ic_check);
                        cancelIcon.setColorFilter(getResources().getColor(R.color.clr_wh));
                        final Animation animation3 = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_image_fade_in_with_scale);
                        animation3.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                if ((!viewDestroyed) && (getActivity() != null) && !dismissed) {
                                    final Animation animation4 = AnimationUtils.loadAnimation(getActivity(), R.anim.dontalk_box_interpolator_disappear);
                                    final View progressBody = getView().findViewById(R.id.progressbar_body);
                                    animation4.setAnimationListener(new Animation.AnimationListener() {
                                        @Override
                                        public void onAnimationStart(Animation animation) {
                                        }

                                        @Override
                                        public void onAnimationEnd(Animation animation) {
                                            if (!viewDestroyed && !dismissed) {
                                                dismissAllowingStateLoss();
                                            }
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animation animation) {
                                        }
                                    });
                                    progressBody.startAnimation(animation4);
                                }
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }
                        });

                        cancelIcon.startAnimation(animation3);
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            cancelIcon.startAnimation(animation2);
        }
    }

    /**
     * Has three outcomes. "expired" reports failure at once; a cached file is copied on a
     * background AsyncTask; otherwise, if a network is available, a FileDownloadTask fetches the
     * file and TransferCallback takes over.
     */
    void startDownload() {
        if (viewDestroyed) return;
        if (getActivity() == null) return;

        if ("expired".equals(cacheKey)) {
            if (listener != null) listener.onFailed(resultCode);
            // This failure still closes with the check-mark sequence (silent false).
            playCloseAnimation(false);
            return;
        }

        File cachedFile = FileDownloadTask.getCachedFile(getActivity(), cacheKey);
        if (cachedFile.exists()) {
            // The bar is filled to 100 because nothing needs downloading.
            showProgress(100);
            if (mode == 1) {
                //Download to Public
                final File publicDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                // The folder is read on the main thread and captured, since getActivity() may
                // return null by the time the background copy runs.
                new AsyncTask<File, Void, Uri>() {
                    @Override
                    protected Uri doInBackground(File... files) {
                        File cachedFile = files[0];
                        // Null when fileName resolves outside the downloads folder or the copy
                        // fails; onPostExecute then passes a null uri to onFileReady.
                        File downloadDir = resolveDownloadFile(publicDir, fileName);
                        if (downloadDir == null) return null;
                        if (ImageUtils.copyFile(cachedFile.getPath(), downloadDir.getPath()) != -1) return null;
                        return Uri.fromFile(downloadDir);
                    }

                    @Override
                    protected void onPostExecute(Uri uri) {
                        if ((viewDestroyed) || (getActivity() == null)) return;
                        if (dismissed) return;
                        if (listener != null) {
                            listener.onFileReady(uri);
                        }
                        if (!closeAfterDone) {
                            dismissAllowingStateLoss();
                        } else {
                            playCloseAnimation(false);
                        }
                    }
                }.execute(cachedFile);
            } else if (mode == 0) {
                //Download to Media
                new AsyncTask<File, Void, Uri>() {
                    @Override
                    protected Uri doInBackground(File... files) {
                        File cachedFile = files[0];
                        // If createMediaUri returns null, copyToUri returns -3 without copying;
                        // that and a failed copy (anything but -1) give null, reported as a failure.
                        Uri mediaUri = FileDownloadTask.createMediaUri(3, fileName);
                        if (copyToUri(cachedFile, mediaUri) != -1) return null;
                        return mediaUri;
                    }

                    @Override
                    protected void onPostExecute(Uri uri) {
                        // No notification is ever started on this path, so on failure there is
                        // nothing to cancel before onFailed.
                        if ((viewDestroyed) || (getActivity() == null)) return;
                        if (dismissed) return;
                        if (uri == null) {
                            if (listener != null) listener.onFailed(resultCode);
                            playCloseAnimation(true);
                            return;
                        }
                        // Order: the completion notice (a no-op here while no notification
                        // exists), the media scan, the listener, then the close.
                        notifyDownloadComplete(uri);
                        FileDownloadTask.scanMediaFiles(getActivity(), fileName);
                        if (listener != null) {
                            listener.onFileReady(uri);
                        }

                        if (!closeAfterDone) {
                            dismissAllowingStateLoss();
                        } else {
                            playCloseAnimation(false);
                        }
                    }
                }.execute(cachedFile);
            }
        } else {
            // With no network, the request ends as a cancel rather than a failure: the error is
            // shown, any earlier task is cancelled and onCancelled is called.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                AppUtils.showNetworkError(getActivity());
                if (downloadTask != null) downloadTask.cancel(true);
                dismissNotification();
                playCloseAnimation(true);
                if (listener != null) listener.onCancelled();
                return;
            }

            // Only media mode uses a notification; mode 1 shows progress in the dialog alone.
            if (mode == 0) {
                updateNotification(0, null);
            }

            // The media Uri is created before the download in both modes, and SaveToMediaTask
            // later copies into it; a null Uri fails the request before any network work.
            final Uri uri = FileDownloadTask.createMediaUri(3, fileName);
            if (uri == null) {
                if (listener != null) listener.onFailed(resultCode);
                playCloseAnimation(false);
                return;
            }

            // THREAD_POOL_EXECUTOR lets the download run alongside other AsyncTasks instead of
            // waiting on the default serial executor; the task receives cacheKey then url.
            downloadTask = new FileDownloadTask(getActivity(), new TransferCallback(this, cachedFile, uri));
            downloadTask.executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, cacheKey, url);
        }
    }

    /**
     * Returns the named file inside the downloads folder only when its canonical path stays
     * strictly inside that folder. For example, "a/../b.pdf" resolves to the folder's b.pdf and
     * passes, while "../b.pdf", an empty name or an IOException give null.
     */
    private static File resolveDownloadFile(File downloadsDir, String name) {
        File base = new File(String.valueOf(downloadsDir));
        File target = new File(base.getPath() + File.separator + name);
        try {
            String basePath = base.getCanonicalPath();
            if (target.getCanonicalPath().startsWith(basePath + File.separator)) {
                return target;
            }
        } catch (IOException e) {
            // not resolvable
        }
        return null;
    }

    /**
     * Lets callers pass the possibly-null Uri from createMediaUri straight in; otherwise it
     * returns ImageUtils.copyFileToUri's code unchanged.
     */
    int copyToUri(File f, Uri uri) {
        if (uri != null) {
            return ImageUtils.copyFileToUri(f.getAbsolutePath(), uri);
        } else {
            return -3;
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Must be called before the view is created, since onViewCreated reads cacheKey and
     * startDownload reads the rest.
     */
    public void setDownloadToPublic(String cacheKey, String fileName, String url) {
        this.cacheKey = cacheKey;
        this.url = url;
        this.fileName = fileName;
        mode = 1;
    }

    /**
     * The media counterpart of setDownloadToPublic, with the same timing.
     */
    public void setDownloadToMedia(String cacheKey, String fileName, String url) {
        this.cacheKey = cacheKey;
        this.url = url;
        this.fileName = fileName;
        mode = 0;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lysn_custom_progressbar2, container, false);
        view.findViewById(R.id.background).setBackgroundColor(getResources().getColor(R.color.clr_bk_70));
        // Reset because the view can be created again after onDestroyView has set the flag.
        viewDestroyed = false;
        return view;
    }

    @Override
    public void onDestroyView() {
        viewDestroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = (ProgressBar) getView().findViewById(R.id.progressbar);
        progressBar.setMax(100);
        progressBar.setProgress(0);

        progressText = (TextView) getView().findViewById(R.id.tv_progressbar_value);

        // Shows "0%" until the first progress report.
        showProgress(0);

        getView().findViewById(R.id.progressbar_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The notification is cleared even when the dialog is already dismissed. Otherwise
                // the running download is interrupted, a toast is shown, the dialog closes
                // silently and onCancelled is reported.
                if (viewDestroyed) return;
                if (getActivity() == null) return;
                dismissNotification();
                if (dismissed) return;
                if (downloadTask != null) downloadTask.cancel(true);
                AppUtils.showToastMessage(getActivity(), getString(R.string.dontalk_file_save_cancel_toast_message), Toast.LENGTH_SHORT);
                playCloseAnimation(true);
                if (listener != null) listener.onCancelled();
            }
        });

        // Without a key there is nothing to fetch, so the dialog closes silently and calls no
        // listener.
        if (cacheKey == null) {
            playCloseAnimation(true);
            return;
        }

        // startDownload is deferred to a later main-thread message so onViewCreated returns first.
        // The dialog may be destroyed, dismissed or detached before it runs, hence the checks.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                if (viewDestroyed) return;
                if (dismissed) return;
                if (isDetached()) return;

                startDownload();
            }
        });
    }

    public void setCloseAfterDone(boolean closeAfterDone) {
        this.closeAfterDone = closeAfterDone;
    }

    /**
     * In mode 1, onFileReady may receive null when the export fails; onFailed receives resultCode.
     */
    public interface DownloadListener {
        public void onCancelled();

        public void onFileReady(Uri path);

        public void onFailed(int errorCode);
    }
}
