/*
 * Downloads emoticon packages inside a dialog that shows progress, and separately fetches single
 * item files and default files through static methods. For a package, onViewCreated may first
 * refresh the available-package list, then downloadPackageInfo2 asks StoreRepository for the
 * package info. onPackageInfoResponse saves that info and calls startDownload, whose AsyncTask
 * streams the zip to a temp file, extracts it into the Emoticon cache directory and ends in
 * onDownloadFinished, which either starts the next queued id or shows completion. The cancelled,
 * dismissed and detached flags are shared by all these steps and stop later callbacks from
 * touching the view. Two static maps, keyed by item id and by task, let repeated item requests
 * join one running download.
 */
package com.soldeno.lysn.store;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.data.model.api.BaseStoreResponse;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.moim.repository.StoreRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class EmoticonPackageDownloader extends DialogFragment {
    /**
     * Listener for package downloads: onReady when the package is already installed, onStart
     * before the transfer task, onComplete once per package that succeeds, and onError with
     * "canceled", a server message, null or the task's error string.
     */
    public static interface DownloadListener {
        void onReady(EmoticonPackageDownloader dialog);
        void onError(String reason);
        void onStart();
        void onComplete(String packageId);
    }

    /**
     * Result of the static downloads: onSuccess when the task's result string is null, onFailure
     * when it carries an HTTP status line, an exception text or "error".
     */
    public static interface CompletionCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Set only in single-package mode; when null the dialog is in queue mode, and the code uses
     * packageId == null to tell the two modes apart.
     */
    private String packageId;
    private DownloadListener listener;

    private boolean needAvailablePackageUpdate = false;

    /**
     * Queue mode only; downloadPackageInfo2 removes ids from the front, and updateProgress
     * compares its size with totalPackageCount to build the "n / total" counter.
     */
    private ArrayList<String> pendingPackageIds;

    // 첫번째 프로그레스바에 영향을 주지 않기 위해 현재 받아오는 패키지 id갖고있는다
    private String currentPackageId;
    /**
     * Fixed at construction to the number of queued ids and never decremented.
     */
    private int totalPackageCount;
    /**
     * Task of the package currently downloading; onDownloadFinished sets it back to null after a
     * success, and cancelDownload cancels it if it is still running.
     */
    private AsyncTask<String, Integer, String> downloadTask = null;
    /**
     * Written on the background thread from the archive's content length and read by
     * updateProgress; a value of 0 or less leaves the size text unchanged.
     */
    private long totalBytes = 0;
    private boolean dismissOnComplete = false;
    /**
     * Set for artist users. No download step reads it in this version.
     */
    private boolean artistMode = false;

    /**
     * Set in onDetach and cleared in onAttach; asynchronous callbacks check it before using
     * getActivity or the views.
     */
    private boolean detached = false;

    /**
     * Receives the dismiss event forwarded by onDismiss.
     */
    DialogInterface.OnDismissListener dismissListener;

    TextView messageView;
    ProgressBar progressBar;

    /**
     * Shared by every caller: maps an item id to its running download so a second request for the
     * same item joins it instead of starting a new one.
     */
    static HashMap<String, AsyncTask<String, Integer, String>> downloadTasksById = new HashMap<>();
    /**
     * Callbacks waiting on each item task; all of them are called once from that task's
     * onPostExecute, after which the entry is removed.
     */
    static HashMap<AsyncTask<String, Integer, String>, ArrayList<CompletionCallback>> callbacksByTask = new HashMap<>();


    /**
     * Set by cancelDownload. The read loop, downloadPackageInfo2, onPackageInfoResponse,
     * onPostExecute and onDownloadFinished check it, and where they would otherwise report a
     * result they delete the package instead.
     */
    boolean cancelled = false;
    /**
     * Set in onDismiss so a package-info response that arrives after the dialog has closed is
     * dropped.
     */
    private boolean dismissed = false;

    /**
     * No-argument form that Android uses when it recreates the fragment; listener and the queue
     * stay null, and packageId is restored from saved state in onCreateView.
     */
    public EmoticonPackageDownloader() {
        super();
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
    }

    /**
     * Single-package mode: packageId is set and pendingPackageIds stays null.
     */
    public EmoticonPackageDownloader(Context context, String packageId, DownloadListener listener) {
        super();
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
        this.packageId = packageId;
        this.listener = listener;
    }

    /**
     * Queue mode: the ids are copied into pendingPackageIds and packageId stays null. With an
     * empty array the count is 0, and downloadPackageInfo2 passes a null id to the repository.
     */
    public EmoticonPackageDownloader(Context context, String[] packageIds, DownloadListener listener) {
        super();
        setStyle(STYLE_NO_TITLE, R.style.CustomDialogTheme);
        pendingPackageIds = new ArrayList<>();
        Collections.addAll(pendingPackageIds, packageIds);
        totalPackageCount = pendingPackageIds.size();
        this.listener = listener;
    }

    /**
     * Returns when there is no view; otherwise it hides the bar, shows the failure text and turns
     * the cancel button into an OK button that only dismisses.
     */
    private void showDownloadFailure() {

        if (getView() == null) {
            return;
        }

        progressBar.setVisibility(View.GONE);
        messageView.setText(getString(R.string.dontalk_emoticon_download_failure_message));

        TextView okButton = getView().findViewById(R.id.tv_dontalk_emoticon_download_button);
        okButton.setText(getString(R.string.ok));
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
            }
        });
    }

    /**
     * When true, the dialog closes on its own after the last package instead of waiting for OK.
     */
    public void setDismissOnComplete(boolean dismissOnComplete) {
        this.dismissOnComplete = dismissOnComplete;
    }

    public void setArtistMode(boolean artistMode) {
        this.artistMode = artistMode;
    }

    /*
        EmoticonManager.getInstance().fetchAvailablePackages를 호출해서 최신 available 패키지 리스트를 가져오도록 만듭니다.
        this.packageId에 해당되는 패키지가 "available" 패키지 목록에 없다면 열려있는 다이얼로그를 닫습니다
     */
    public void setNeedAvailablePackageUpdate(boolean updatePackageList) {
        needAvailablePackageUpdate = updatePackageList;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Clears detached so that callbacks arriving after a re-attach act again.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detached = false;
    }

    /**
     * Restores packageId after recreation. If that package is already installed, it returns a
     * blank View and posts onReady, so the listener runs after view creation has finished rather
     * than during it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Logger.logInfo("EmoticonPackageDownloader", "onCreateView()");

        if (savedInstanceState != null) {
            packageId = savedInstanceState.getString("packageId");
            Logger.logInfo("EmoticonPackageDownloader", "onCreateView(), saved packaged id is " + packageId);
        }

        // onViewCreated repeats this check and returns before looking up any child views. Both
        // checks must stay the same, because the blank View has none of the layout's views.
        if (packageId != null && EmoticonManager.getInstance().getInstalledPackageIds(getActivity()).contains(packageId)) {
            // noinspection Convert2Lambda,RedundantSuppression
            new Handler().post(new Runnable() {
               @Override
               public void run() {
                   if (listener != null) {
                       listener.onReady(EmoticonPackageDownloader.this);
                   }
               }
            });

            View v = new View(getActivity());
            return v;
        }

        View v = inflater.inflate(R.layout.dontalk_emoticon_download_dialog, container, false);

        Logger.logInfo("EmoticonPackageDownloader", "onCreateView(), create view is " + v);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        detached = true;
    }

    /**
     * Marks the dialog dismissed before forwarding the event, so later responses see the flag.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissed = true;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Only packageId is stored. In a recreated queue-mode dialog both packageId and
     * pendingPackageIds are therefore null.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("packageId", packageId);
    }

    /**
     * Steps in order: stop if there is no activity, skip if already installed, bind the views and
     * the cancel button, then optionally refresh the available list before fetching package info.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.logInfo("EmoticonPackageDownloader", "onViewCreated()");

        // cancelDownload here also reports "canceled" to the listener and dismisses.
        if (getActivity() == null) {
            cancelDownload();

            return;
        }

        Logger.logInfo("EmoticonPackageDownloader", "onViewCreated(), mPackageID is " + packageId);
        if (packageId != null && EmoticonManager.getInstance().getInstalledPackageIds(getActivity()).contains(packageId)) {
            return;
        }

        messageView = getView().findViewById(R.id.tv_dontalk_emoticon_download_message);
        messageView.setText(getString(R.string.dontalk_emoticon_download_ready_message));

        progressBar = getView().findViewById(R.id.dontalk_emoticon_download_progress);

        TextView cancelButton = getView().findViewById(R.id.tv_dontalk_emoticon_download_button);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDownload();
            }
        });

        Logger.logInfo("EmoticonPackageDownloader", "onViewCreated(), mNeedAvailablePackageUpdate is " + needAvailablePackageUpdate);
        if (needAvailablePackageUpdate) {
            // noinspection Convert2Lambda,RedundantSuppression
            EmoticonManager.getInstance().fetchAvailablePackages(new com.soldeno.lysn.AppUtils.ActionCallback() {
                @Override
                public void onSuccess() {
                    // The refresh may finish after the fragment is detached, when getActivity
                    // would be null.
                    if (detached) {
                        return;
                    }

                    // The package is no longer offered, so the dialog closes without calling the
                    // listener.
                    if (packageId != null && EmoticonManager.getInstance().findAvailablePackage(getActivity(), packageId) == null) {
                        dismiss();

                        return;
                    }

                    downloadPackageInfo2();
                }
                @Override
                public void onFailure() {
                    // A failed refresh closes the dialog without calling onError.
                    dismiss();
                }
            });
        } else {
            downloadPackageInfo2();
        }

        Logger.logInfo("EmoticonPackageDownloader", "onViewCreated(), end");
    }

    private void closeDialog() {
        dismiss();
    }

    /**
     * Order matters: the listener hears "canceled" first, the task is interrupted, the files of
     * both possible ids are deleted, and cancelled is set so the read loop and any later callback
     * stop and clean up instead of reporting.
     */
    private void cancelDownload() {
        Logger.logInfo("EmoticonPackageDownloader", "clickCancel()");

        if (listener != null) {
            listener.onError("canceled");
        }

        if (downloadTask != null && !downloadTask.isCancelled()) {
            downloadTask.cancel(true);
        }

        // 여기서 설치 중 또는 설치 전 패키지를 삭제해야 한다. cancel 이 콜백을 보장하지 않으므로.
        if (packageId != null) {
            EmoticonManager.getInstance().deletePackage(getActivity(), packageId, false);
        }

        if (currentPackageId != null) {
            EmoticonManager.getInstance().deletePackage(getActivity(), currentPackageId, false);
        }

        // 취소 시 현재 다운 중인 데이터가 있을 경우 삭제 처리
        cancelled = true;

        dismiss();
    }

    /**
     * Chooses the id to load: packageId in single mode, or the head of the queue in queue mode,
     * which is also kept in currentPackageId. The repository answer goes to onPackageInfoResponse.
     */
    private void downloadPackageInfo2() {
        Logger.logInfo("EmoticonPackageDownloader", "downloadPackageInfo()");

        // A refresh callback can arrive after cancelDownload, so the delete is done again here and
        // no request is made.
        if (cancelled) {
            // 여기서 삭제 처리 한번 더 해준다
            if (packageId != null) {
                EmoticonManager.getInstance().deletePackage(getActivity(), packageId, false);
            }

            if (currentPackageId != null) {
                EmoticonManager.getInstance().deletePackage(getActivity(), currentPackageId, false);
            }

            return;
        }

        String packageIdToLoad = null;

        // Reset on every call so that in single mode currentPackageId stays null and cancel
        // deletes only packageId.
        currentPackageId = null;
        if (packageId != null) {
            packageIdToLoad = packageId;
        } else if (pendingPackageIds != null && pendingPackageIds.size() > 0) {
            packageIdToLoad = pendingPackageIds.remove(0);
            currentPackageId = packageIdToLoad;
        }

        StoreRepository.Companion.getInstance().getPackageInfo(packageIdToLoad, (success, response) -> {
            onPackageInfoResponse(success, response);
        });
    }


    /**
     * Drops the response after cancel, dismiss or once the activity is gone. A failed or empty
     * response goes to onError, with the server message when there is one, and shows the failure
     * view. A good one is saved and then downloaded.
     */
    private void onPackageInfoResponse(final boolean success, final BaseStoreResponse response) {

        if (cancelled || dismissed) {
            return;
        }

        FragmentActivity activity = getActivity();

        if (AppUtils.isActivityInvalid(activity)) {
            return;
        }

        if (!success || response == null || response.getContents() == null) {
            if (listener != null) {
                if (response != null) {
                    listener.onError(response.getMessage());
                } else {
                    listener.onError(null);
                }
            }

            showDownloadFailure();

            return;

        }
        // The package record is saved before its files exist; on cancel or error, deletePackage is
        // later called with the same id.
        EmoticonManager.getInstance().savePackage(activity, (PackageInfo) response.getContents());

        startDownload((PackageInfo)response.getContents());
    }

    /**
     * Runs the transfer and extraction on the thread pool. onProgressUpdate and onPostExecute run
     * on the main thread and update the dialog.
     */
    private void startDownload(PackageInfo packageInfo) {
        if (listener != null) {
            listener.onStart();
        }

        messageView.setText(getString(R.string.dontalk_emoticon_download_progress_message));

        downloadTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected void onProgressUpdate(Integer... values) {
                // Only the first value is published, a percentage from 1 to 100.
                updateProgress(values[0]);
            }

            @Override
            protected String doInBackground(String... params) {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    // params[0] is the package's download URL passed to executeOnExecutor.
                    URL url = new URL(params[0]);
                    // Wraps the connection with Firebase Performance Monitoring's instrumentation
                    // before connecting.
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();

                    // this will be useful to display download percentage
                    long fileLength = AppUtils.getContentLength(connection);
                    // Archive size used by updateProgress for the size text; it stays at the
                    // previous value if the server gives no length.
                    totalBytes = fileLength;   // 아카이브 용량

                    // download the file
                    input = connection.getInputStream();
                    // Every package uses the same emo_temp.zip path in the Emoticon directory, and
                    // extractZip reads it back from there.
                    output = new FileOutputStream(getTempZipPath(getActivity()));

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        // asyncTask가 취소되었거나,Fragment에서 취소했거나
                        if (isCancelled() | cancelled) {
                            try {
                                output.close();
                                input.close();
                            } catch (IOException ignored) {
                            }

                            return null;
                        }

                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) { // only if total length is known
                            // The multiplication is done in long. For example, 204800 of 409600
                            // bytes gives 50. Reaching 100 makes updateProgress hide the bar
                            // before extraction starts, in single mode or for the last queued
                            // package.
                            int progress = (int) (total * 100 / fileLength);
                            if (progress != 0)
                                publishProgress(progress);
                        }
                        // Bytes are written after the progress is published, so a read that ends
                        // with cancellation leaves them unwritten.
                        output.write(data, 0, count);
                    }

                    // zip 압축 풀기
                    extractZip();

                    // The temp archive is deleted only after extraction. Extraction errors are
                    // passed on from extractZip and returned as the result.
                    deleteTempFile();

                } catch (Exception e) {
                    // Any exception, including the RuntimeException from extractZip, becomes the
                    // result text, which onDownloadFinished treats as an error.
                    return e.toString();
                } finally {
                    // The finally block also runs after the early returns, so the streams may be
                    // closed a second time; IOExceptions from closing are ignored.
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    }
                    catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();
                }
                return null;
            }

            // Deletes the same temp zip path that the download wrote to; the result of delete is
            // ignored.
            private void deleteTempFile() {
                File tempFile = new File(getTempZipPath(getActivity()));
                tempFile.delete();
            }

            // Unpacks the downloaded archive into the Emoticon directory, creating that directory
            // first if needed. It reads the archive from the fixed emo_temp.zip name, which
            // matches getTempZipPath.
            private void extractZip() {
                String sRootPath = ProfileImageLoader.getHttpCacheDir(getActivity());
                File dir_Emoticon = new File(sRootPath, "Emoticon");
                if (!dir_Emoticon.isDirectory()) {
                    dir_Emoticon.mkdirs();
                }

                // extract
                try {
                    ZipInputStream is = new ZipInputStream(new FileInputStream(dir_Emoticon.getAbsolutePath() + "/emo_temp.zip"));
                    try {
                        ZipEntry ze;

                        while ((ze = is.getNextEntry()) != null) {
                            // Entry names are appended as they are; for example, "pack/1.png"
                            // becomes ".../Emoticon/pack/1.png". The check below then rejects
                            // names such as "../x.png" that resolve outside the directory.
                            String filePath = dir_Emoticon.getPath() + "/" + ze.getName();
                            // skip entries that would land outside the emoticon directory
                            if (!new File(filePath).getCanonicalPath().startsWith(dir_Emoticon.getCanonicalPath() + File.separator)) {
                                continue;
                            }
                            if (ze.isDirectory()) {
                                File fmd = new File(filePath);
                                if (!fmd.isDirectory()) {
                                    fmd.mkdirs();
                                }
                            } else {
                                // Existing files are overwritten. No parent directory is made
                                // here, so a file entry needs an earlier directory entry or an
                                // existing directory, or this constructor throws.
                                FileOutputStream fout = new FileOutputStream(filePath, false);
                                try {
                                    byte[] buffer = new byte[1024];
                                    int len;
                                    // read stops at the end of the current entry, not the end of
                                    // the archive.
                                    while ((len = is.read(buffer)) != -1) {
                                        fout.write(buffer, 0, len);
                                    }
                                    is.closeEntry();
                                } finally {
                                    fout.close();
                                }
                            }
                        }
                    } finally {
                        is.close();
                    }
                } catch (Exception e) {
                    // The failure is wrapped so it leaves extractZip unchecked; doInBackground
                    // catches it and returns its text.
                    throw new RuntimeException(e);
                }
            }

            // The cancelled flag means the user cancelled, so the package is removed. A task
            // cancelled only through AsyncTask does nothing. Otherwise the result, null or an
            // error text, is passed on.
            @Override
            protected void onPostExecute(String result) {
                if (cancelled) {
                    EmoticonManager.getInstance().deletePackage(getActivity(), packageInfo.getPackageId(), false);

                    return;
                }

                if (isCancelled()) {
                    return;
                }

                onDownloadFinished(result, packageInfo.getPackageId());
            }
        };

        // The thread-pool executor runs this next to other AsyncTasks instead of queuing it on the
        // serial default executor.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageInfo.getDownloadUrl());
    }

    /**
     * Checks run in order: cancelled deletes the package, detached stops, an error reports, shows
     * failure, deletes and stops the queue, and a success calls onComplete. Then the bar is set to
     * 100 and the next queued id is started, or the completion view is shown. Every path that
     * reaches the end refreshes the available list without a callback.
     */
    public void onDownloadFinished(String error, String packageId) {
        if (cancelled) {
            EmoticonManager.getInstance().deletePackage(getActivity(), packageId, false);
            
            return;
        }

        if (detached) {
            return;
        }

        // After a success downloadTask is set to null, so a second call for the same task skips
        // reporting and goes straight to the progress and next-step part.
        if (downloadTask != null && !downloadTask.isCancelled()) {
            // 다운로드 실패 또는 서버로부터 에러 리스폰스 받았을 경우
            if (error != null) {
                if (listener != null) {
                    listener.onError(error);
                }
                showDownloadFailure();

                EmoticonManager.getInstance().deletePackage(getActivity(), packageId, false);

                return;
            }
            else if (listener != null) {
                listener.onComplete(packageId);
            }

            downloadTask = null;
        }

        updateProgress(100);

        // A null packageId means queue mode, where pendingPackageIds is never null. Remaining ids
        // start the next package without showing the OK button.
        if (this.packageId == null && pendingPackageIds.size() > 0) {

            downloadPackageInfo2();

        } else {
            messageView.setText(getString(R.string.dontalk_emoticon_download_complete_message));

            TextView okButton = getView().findViewById(R.id.tv_dontalk_emoticon_download_button);
            okButton.setText(getString(R.string.ok));
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeDialog();
                }
            });

            if (dismissOnComplete) {
                dismiss();
            }
        }

        // 최신 패키지 정보를 가져온다.
        EmoticonManager.getInstance().fetchAvailablePackages(null);
    }

    /**
     * Does nothing once detached. When the size is known it rewrites the message with that size,
     * and in queue mode it adds an "n / total" prefix.
     */
    private void updateProgress(int progress) {
        if (detached) {
            return;
        }

        if (totalBytes > 0) {
            if (packageId != null) {
                messageView.setText(String.format(getString(R.string.dontalk_emoticon_download_progress_message_format), AppUtils.formatFileSize(totalBytes, true)));
            } else {
                // The current id has already been removed from the queue, so with 3 total and 1
                // pending the prefix is "2 / 3 ", counting the package in progress.
                String progressPrefix = String.valueOf(totalPackageCount - pendingPackageIds.size()) + " / " + String.valueOf(totalPackageCount) + " ";
                messageView.setText(progressPrefix + String.format(getString(R.string.dontalk_emoticon_download_progress_message_multi_format), AppUtils.formatFileSize(totalBytes, true)));
            }
        }

        // 진행 상황
        if (progress < 100) {
            progressBar.setIndeterminate(false);
            progressBar.setMax(100);
            progressBar.setProgress(progress);
        } else {
            // final: 설치 중
            if (packageId != null || pendingPackageIds.size() <= 0) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }



    /**
     * Downloads one file straight to its final path under Emoticon_default, with no temp file. Any
     * result text, such as an HTTP status line or exception text, leads to onFailure, and a null
     * result leads to onSuccess.
     */
    public static void downloadDefaultFile(Context context, String itemFileName, String url, CompletionCallback completion) {
        AsyncTask<String, Integer, String> task = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                try {
                    URL url = new URL(params[0]);
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();

                    // this will be useful to display download percentage
                    long fileLength = AppUtils.getContentLength(connection);

                    // download the file
                    input = connection.getInputStream();
                    // An interrupted transfer can leave a partial file at this final path.
                    output = new FileOutputStream(getDefaultFilePath(context, itemFileName));

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            try {
                                output.close();
                                input.close();
                            }
                            catch (IOException ignored) {
                            }

                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }

                } catch (Exception e) {
                    return e.toString();
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    }
                    catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {

                // A task stopped through cancel does not call the completion callback.
                if (isCancelled()) {
                    return;
                }

                if (completion != null) {
                    if (result == null) {
                        completion.onSuccess();
                    } else {
                        completion.onFailure();
                    }
                }
            }
        };

        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    /**
     * If a task for this item id is running and has a callback list, the new callback is added and
     * runs when that task ends. An id left without a list is dropped and a fresh download starts.
     */
    public static void enqueueItemDownload(Context context, PackageItemInfo packageItemInfo, CompletionCallback callback) {
        if (downloadTasksById.containsKey(packageItemInfo.getItemId())) {
            AsyncTask<String, Integer, String> task = downloadTasksById.get(packageItemInfo.getItemId());
            if (callbacksByTask.containsKey(task)) {
                callbacksByTask.get(task).add(callback);

                return;
            } else {
                downloadTasksById.remove(packageItemInfo.getItemId());
            }
        }

        String path = getFilePath(context, packageItemInfo.getItemFileName());

        File file = new File(path);
        // A zero-length file at the target path is first moved to the same name plus ".delete".
        if (file.exists() && file.length() == 0) {
            File to = new File(file.getAbsolutePath() + ".delete");
            file.renameTo(to);
            file.delete();
        }

        AsyncTask<String, Integer, String> asyncTask = new AsyncTask<String, Integer, String>() {
            @Override
            protected String doInBackground(String... params) {
                InputStream input = null;
                OutputStream output = null;
                HttpURLConnection connection = null;
                boolean complete = false;
                try {
                    URL url = new URL(params[0]);
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                    connection.connect();

                    // expect HTTP 200 OK, so we don't mistakenly save error report instead of the file
                    if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                        return "Server returned HTTP " + connection.getResponseCode()
                                + " " + connection.getResponseMessage();

                    // this will be useful to display download percentage
                    long fileLength = AppUtils.getContentLength(connection);

                    // Any length of 0 or less, including an unknown length, returns "error" before
                    // anything is written, so the callbacks get onFailure.
                    if (fileLength <= 0) {

                        // 파일이 있지만 0 사이즈일 경우 에러 리스폰스가 내려온 것으로 판단
                        return "error";
                    }

                    // download the file
                    input = connection.getInputStream();
                    // The data goes to the item name plus ".$$$" and is moved to the real name
                    // only in the finally block below.
                    output = new FileOutputStream(getTempFilePath(context, packageItemInfo.getItemFileName()));

                    byte data[] = new byte[4096];
                    long total = 0;
                    int count;
                    while ((count = input.read(data)) != -1) {
                        if (isCancelled()) {
                            try {
                                output.close();
                                input.close();
                            }
                            catch (IOException ignored) {
                            }

                            return null;
                        }
                        total += count;
                        // publishing the progress....
                        if (fileLength > 0) // only if total length is known
                            publishProgress((int) (total * 100 / fileLength));
                        output.write(data, 0, count);
                    }
                    // Set only after the whole stream is read; the cancel return and any exception
                    // leave it false.
                    complete = true;
                } catch (Exception e) {
                    return e.toString();
                } finally {
                    try {
                        if (output != null)
                            output.close();
                        if (input != null)
                            input.close();
                    }
                    catch (IOException ignored) {
                    }

                    if (connection != null)
                        connection.disconnect();

                    // This runs on every exit from doInBackground. It moves the temp file to the
                    // final item path only after a complete read, and otherwise removes it.
                    File temp = new File(getTempFilePath(context, packageItemInfo.getItemFileName()));
                    if (temp.exists()) {
                        if (complete) {
                            // After a successful rename the temp path no longer exists and the
                            // delete does nothing. If the rename fails, or the read was
                            // incomplete, the temp file is removed.
                            temp.renameTo(new File(getFilePath(context, packageItemInfo.getItemFileName())));
                        }
                        temp.delete();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(String result) {
                // Looked up by this task object, the same key enqueueItemDownload used, including
                // callbacks added after the task started.
                ArrayList<CompletionCallback> callbacks = callbacksByTask.get(this);

                if (isCancelled() || callbacks == null) {
                    // ignore: no callback to call

                } 
                else if (result == null) {
                    for (CompletionCallback callback : callbacks) {
                        callback.onSuccess();
                    }
                }
                else {
                    for (CompletionCallback callback : callbacks) {
                        callback.onFailure();
                    }
                }

                // Both entries are removed so that isDownloading turns false and a later request
                // for the same id starts a new task.
                callbacksByTask.remove(this);

                downloadTasksById.remove(packageItemInfo.getItemId());
            }
        };

        asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, packageItemInfo.getDownloadUrl());

        // The task is registered after it starts. When enqueueItemDownload runs on the main
        // thread, these entries exist before onPostExecute can run there.
        downloadTasksById.put(packageItemInfo.getItemId(), asyncTask);

        ArrayList<CompletionCallback> list = new ArrayList<>();
        list.add(callback);
        callbacksByTask.put(asyncTask, list);
    }

    /**
     * This and the three helpers below build paths under the HTTP cache directory, creating their
     * folder on first use, and return absolute paths.
     */
    private static String getDefaultFilePath(Context context, String itemFileName) {
        String sRootPath = ProfileImageLoader.getHttpCacheDir(context);
        File dir_Emoticon_Item = new File(sRootPath, "Emoticon_default");
        if(!dir_Emoticon_Item.exists()) {
            dir_Emoticon_Item.mkdirs();
        }
        return dir_Emoticon_Item.getAbsolutePath() + "/" + itemFileName;
    }

    private static String getFilePath(Context context, String itemFileName) {
        String sRootPath = ProfileImageLoader.getHttpCacheDir(context);
        File dir_Emoticon_Item = new File(sRootPath, "Emoticon");
        if(!dir_Emoticon_Item.exists()) {
            dir_Emoticon_Item.mkdirs();
        }
        return dir_Emoticon_Item.getAbsolutePath() + "/" + itemFileName;
    }

    /**
     * Same folder as getFilePath, with ".$$$" appended, so the temp file and the final file sit
     * side by side and the rename stays within one directory.
     */
    private static String getTempFilePath(Context context, String itemFileName) {
        String sRootPath = ProfileImageLoader.getHttpCacheDir(context);
        File dir_Emoticon_Item = new File(sRootPath, "Emoticon");
        if(!dir_Emoticon_Item.exists()) {
            dir_Emoticon_Item.mkdirs();
        }
        return dir_Emoticon_Item.getAbsolutePath() + "/" + itemFileName + ".$$$";
    }

    private static String getTempZipPath(Context context) {
        String sRootPath = ProfileImageLoader.getHttpCacheDir(context);
        File dir_Emoticon = new File(sRootPath, "Emoticon");
        if(!dir_Emoticon.exists()) {
            dir_Emoticon.mkdirs();
        }
        return dir_Emoticon.getAbsolutePath() + "/emo_temp.zip";
    }

    /**
     * True from enqueueItemDownload until that item's onPostExecute removes it, including a stale
     * id that has no callback list.
     */
    public static boolean isDownloading(String packageItemId) {
        if (downloadTasksById.containsKey(packageItemId)) {
            return true;
        }

        return false;
    }
}
