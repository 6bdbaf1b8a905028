/*
 * Holds the app-wide state of the file box: file lists grouped by room, a cache from file id to
 * local path, running downloaders keyed by file id, and progress notifications keyed by file id
 * for downloads and by ckey for uploads. A local path is looked up in memory first and then in a
 * private SharedPreferences file, and a hit from the file is copied back into memory.
 * saveLocalPath writes to both places. startDownload registers a downloader whose own listener
 * removes it again on finish, error or cancel. Notifications are created by the get*Notification
 * methods, moved forward by update*Progress, and dropped on completion or cancel. File names are
 * sorted by extension into type codes 0–5, and the icon getters use these codes.
 */
package com.soldeno.lysn.file;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.SpannableStringBuilder;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.google.gson.Gson;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Shared through getInstance. The constructor is public, though, so an instance built with new
 * keeps its own maps and does not see the shared state.
 */
public class FileBoxManager {
    private String logTag = "FileInfoManager";

    /**
     * Initialization-on-demand holder: the JVM initializes this nested class, and so builds the
     * instance, on the first getInstance call, and that class initialization runs once.
     */
    private static class InstanceHolder {
        static final FileBoxManager instance = new FileBoxManager();
    }

    public static FileBoxManager getInstance() {
        return InstanceHolder.instance;
    }

    // My Files
    HashMap<String, String> localPaths = new HashMap<String, String>();
    /**
     * Maps a room index to its files. groupByRoom fills it, and getFilesOfRoom and getAllFiles
     * read it.
     */
    HashMap<String, ArrayList<FileInfo>> filesByRoom = new HashMap<>();
    /**
     * Held in memory. saveSetting replaces it and also persists its non-null fields. clearAll
     * swaps in a fresh object without persisting it.
     */
    FileBoxSetting fileBoxSetting = new FileBoxSetting();
    /**
     * startDownload adds an entry. The downloader's listener or cancelDownload removes it. While
     * an entry exists, a new start for that id is refused.
     */
    HashMap<String, FileBoxDownloader> downloaders = new HashMap<>();
    /**
     * Download notifiers are keyed by file id, while uploadNotifications below is keyed by ckey.
     */
    HashMap<String, FileNotifier> downloadNotifications = new HashMap<>();
    HashMap<String, FileNotifier> uploadNotifications = new HashMap<>();

    /**
     * The entries are lowercase, and getFileTypeByName lowercases the extension before it looks
     * them up. The lists are checked in the order image, video, audio, document, archive.
     */
    public static final List<String> imageExtensions = Arrays.asList("jpg", "jpeg", "gif", "png", "tif", "bmp");
    public static final List<String> videoExtensions = Arrays.asList("mp4", "m4v", "avi", "asf", "wmv", "mkv", "ts", "mpg", "mpeg", "mov", "flv", "ogv");
    public static final List<String> audioExtensions = Arrays.asList("mp3", "wav", "flac", "tta", "tak", "aac", "wma", "ogg", "m4a");
    public static final List<String> documentExtensions = Arrays.asList("doc", "docx", "hwp", "txt", "rtf", "xml", "pdf", "wks", "wps", "xps", "md", "odf", "csv", "tsv", "xls", "xlsx", "ppt", "pptx", "pages", "key", "numbers", "tga", "psd");
    public static final List<String> archiveExtensions = Arrays.asList("zip", "gz", "bz2", "rar", "7z", "lzh", "alz");

    Gson gson;

    public FileBoxManager() {
        gson = new Gson();
    }

    /**
     * lastIndexOf gives -1 when there is no dot, so the whole name comes back: "a.tar.gz" gives
     * "gz", "readme" gives "readme" and "name." gives "". Case is kept as it is.
     */
    public static String getFileExtension(String name) {
        return name.substring(name.lastIndexOf(".") + 1);
    }

    /**
     * An empty cached string is treated as a miss and falls through to the preferences file. A
     * path found there goes into the cache, so the next lookup for the same id skips the
     * preferences file. Returns null when neither place has the id.
     */
    public String getSavedPath(Context context, FileInfo fi) {
        if (fi == null) {
            return null;
        }

        String fileId = fi.getFileId();

        String path = getCachedPath(fileId);
        if (path == null || path.isEmpty()) {
            String fName = "dontalk_fileino";
            SharedPreferences pref = context.getSharedPreferences(fName, Context.MODE_PRIVATE);
            path = pref.getString(fileId, null);
            if (path != null) {
                putLocalPath(fi.getFileId(), path);
            }
        }

        return path;
    }

    /**
     * Same lookup as getSavedPath, but it takes the id directly, so callers that only hold an id
     * can use it.
     */
    public String getSavedPathById(Context context, String fileId) {
        if (fileId == null) {
            return null;
        }

        String path = getCachedPath(fileId);
        if (path == null || path.isEmpty()) {
            String fName = "dontalk_fileino";
            SharedPreferences pref = context.getSharedPreferences(fName, Context.MODE_PRIVATE);
            path = pref.getString(fileId, null);
            if (path != null) {
                putLocalPath(fileId, path);
            }
        }

        return path;
    }

    /**
     * Reads memory only. A path that exists only in the preferences file is not found here until
     * getSavedPath or getSavedPathById has loaded it.
     */
    public String getCachedPath(String fileId) {
        if (fileId == null || localPaths == null) {
            return null;
        }
        return localPaths.containsKey(fileId) ? localPaths.get(fileId) : null;
    }

    /**
     * Gives back the list stored in filesByRoom itself, so changes the caller makes to it change
     * the shared map. An unknown or null room gives a new empty list.
     */
    public ArrayList<FileInfo> getFilesOfRoom(String roomIdx) {
        ArrayList<FileInfo> lstFileInfos = new ArrayList<FileInfo>();
        if (roomIdx == null) {
            return lstFileInfos;
        }

        if (filesByRoom != null && filesByRoom.containsKey(roomIdx)) {
            lstFileInfos = filesByRoom.get(roomIdx);
        }
        return lstFileInfos;
    }

    /**
     * Returns true only when a downloader is registered for the id and reports that it is running.
     * A downloader that is registered but not yet running gives false.
     */
    public boolean isDownloading(String fileId) {
        if (null == fileId) {
            return false;
        }
        FileBoxDownloader d = getDownloader(fileId);
        if (null == d) {
            return false;
        }
        return d.isRunning();
    }

    /**
     * Clears the room lists, the path cache and the whole path preferences file. Downloaders and
     * notifications are left as they are.
     */
    public void clearAll() {
        if (filesByRoom != null) {
            filesByRoom.clear();
        }
        clearPaths();

        fileBoxSetting = new FileBoxSetting();
    }

    /**
     * Scans every file of every room for each call. removeStalePaths calls it once per cached id,
     * so the cost is ids times files.
     */
    boolean containsFileId(HashMap<String, ArrayList<FileInfo>> fileMap, String id) {
        if (fileMap == null || id == null) {
            return false;
        }

        for (ArrayList<FileInfo> fileList : fileMap.values()) {
            for (FileInfo fi : fileList) {
                if (id.equals(fi.getFileId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A null or empty expire time means the file never expires. The time is parsed with
     * parseTimestampLocal and compared to the server clock with a strict greater-than, so a file
     * whose expire time equals the current time is not yet expired.
     */
    public boolean isExpired(FileInfo info) {
        if (info == null || info.getExpireTime() == null) {
            return false;
        }

        if (info.getExpireTime().isEmpty()) {
            return false;
        }

        long nextTime = AppUtils.parseTimestampLocal(info.getExpireTime());
        if (AppPreferences.getServerTimeMillis() > nextTime) {
            return true;
        }

        return false;
    }


    /**
     * Both parts present gives "time · size", for example "<time> · 1.5 KB". If only the time is
     * present the result is "". If the time fails to parse, formatTime returns null and the
     * subtitle is the size alone.
     */
    public SpannableStringBuilder buildSubtitle(Context context, String uploadTime, long fileSize) {
        String data = FileBoxManager.getInstance().formatTime(context, uploadTime);
        String len = FileBoxManager.getInstance().formatFileSize(fileSize);
        String subTitle;
        if (data != null && len != null) {
            subTitle = String.format("%s \u00b7 %s", data, len);
        }
        else if (data != null) {
            subTitle = "";
        }
        else {
            subTitle = len;
        }
        return new SpannableStringBuilder(subTitle);
    }

    /**
     * The first path segment is the current millis mod 1000, so it is 0–999. For example
     * 1700000000437 gives "437/f_o_<uniqueId>", which spreads temp files over at most 1000
     * folders.
     */
    public String createTempFileName() {
        long selector = System.currentTimeMillis() % 1000;
        return selector + File.separator + "f_o_" + AppUtils.createUniqueId();
    }

    /**
     * Passing a null intent makes launchViewIntent build one with read and write URI grant flags.
     */
    public void openFileUri(Context context, Uri uri) {
        launchViewIntent(context, null, uri);
    }

    /**
     * fi must not be null, because getFileId is called on it before any check. A missing saved
     * path ends up as a "cannot load" toast in openLocalFile.
     */
    public void openFile(Context context, FileInfo fi) {
        String fileId = fi.getFileId();
        if (fileId == null) {
            return;
        }

        openLocalFile(context, getSavedPathById(context, fileId));
    }

    /**
     * A null path gives a toast, an existing file is opened through a content URI, and a file that
     * is gone locally gives a dialog instead of starting a download.
     */
    public void openLocalFile(Context context, String localPath) {
        if (localPath == null) {
            com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.cannot_load_file), 0);
            return;
        }
        File file = new File(localPath);

        if (file.exists()) {
            // This intent is handed to getFileUri. launchViewIntent adds grant flags only to an
            // intent it builds itself, not to this one.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = com.soldeno.lysn.AppUtils.getFileUri(context, intent, file);
            launchViewIntent(context, intent, uri);
        }
        else {
            // file is gone locally: ask the user to download it again
            CustomAlertDialog dlg = new CustomAlertDialog(context);
            dlg.setTitleMessageButtons(context.getString(R.string.dontalk_filebox_retry_download_message), null, context.getString(R.string.ok));
            dlg.show();
        }
    }

    private void launchViewIntent(Context context, Intent intent, Uri uri) {
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        if (uri == null) {
            com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.cannot_load_file), 0);
            return;
        }

        String ext;
        String mime = AppUtils.getMimeType(context, uri);
        if (mime != null) {
            ext = mime;
        } else {
            ext = "*/*";
        }

        // setData and setType each clear the other's field on an Intent, so both must be set in
        // this one call.
        intent.setDataAndType(uri, ext);
        try {
            // If no app can handle the type, startActivity throws ActivityNotFoundException. The
            // catch turns that, and any other failure, into a toast instead of a crash.
            context.startActivity(intent);
        }
        catch (Exception e) {
            com.soldeno.lysn.AppUtils.showToastMessage(context, context.getString(R.string.no_activity_found_error_msg), 0);
        }
    }

    /**
     * A null roomIdx rebuilds the whole map from the list. A non-null roomIdx replaces only that
     * room and skips files from other rooms. For example, roomIdx "7" with files in rooms 7, 7 and
     * 9 sets map["7"] to the two files and leaves "9" as it was. The clearing runs before the
     * null-list check, so a null list still wipes the room. The shared map itself is returned.
     */
    public HashMap<String, ArrayList<FileInfo>> groupByRoom(String roomIdx, List<FileInfo> lstFileInfos) {
        if (roomIdx == null) {
            filesByRoom.clear();
        } else {
            filesByRoom.remove(roomIdx);
        }

        if (lstFileInfos == null) {
            return null;
        }

        for (FileInfo fi: lstFileInfos) {
            if (roomIdx != null) {
                if (!roomIdx.equals(fi.getRoomIdx())) {
                    continue;
                }
            }
            // When roomIdx is null, a file whose room index is null is grouped under the null key,
            // which HashMap allows.
            if (!filesByRoom.containsKey(fi.getRoomIdx())) {
                filesByRoom.put(fi.getRoomIdx(), new ArrayList<>());
            }
            ArrayList<FileInfo> lst = filesByRoom.get(fi.getRoomIdx());
            if (lst != null) {
                lst.add(fi);
            }
        }

        return filesByRoom;
    }

    /**
     * Writes the in-memory cache at once and the preferences file through apply(), which saves to
     * disk in the background. A null context, file info or path does nothing.
     */
    public void saveLocalPath(Context context, FileInfo fi, String path) {
        if (context == null || fi == null || path == null) {
            return;
        }

        String fileId = fi.getFileId();

        if (localPaths == null) {
            localPaths = new HashMap<>();
        }
        localPaths.put(fileId, path);

        String fName = "dontalk_fileino";
        SharedPreferences pref = context.getSharedPreferences(fName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(fileId, path);
        editor.apply();
    }

    /**
     * Memory only: the entry is lost when the process ends unless saveLocalPath or the preferences
     * file also has it.
     */
    public void putLocalPath(String fileId, String path) {
        if (fileId == null || path == null) {
            return;
        }

        if (localPaths == null) {
            localPaths = new HashMap<>();
        }
        localPaths.put(fileId, path);
    }

    /**
     * An empty map clears every path, in memory and in preferences. Otherwise each id in the cache
     * that no room lists is removed from both places. Ids that exist only in the preferences file
     * and were never loaded into memory are not checked.
     */
    public void removeStalePaths(Context context, HashMap<String, ArrayList<FileInfo>> files) {
        if(context == null || files == null) {
            return;
        }

        if (files.size() == 0) {
            clearPaths();
            return;
        }

        Set<String> localFiles = localPaths.keySet();
        if (localFiles.size() == 0) {
            return;
        }

        // The key set is copied first because removePath removes from localPaths. Removing while
        // iterating the live key set would throw ConcurrentModificationException.
        ArrayList<String> fileIds = new ArrayList<>(localFiles);
        for (String id : fileIds) {
            if (!containsFileId(files, id)) {
                removePath(context, id);
            }
        }
    }

    /**
     * context must not be null, because it is used to open the preferences file once the id check
     * has passed.
     */
    public void removePath(Context context, String fileId) {
        if (fileId == null) {
            return;
        }

        if (localPaths != null) {
            localPaths.remove(fileId);
        }

        String filename = "dontalk_fileino";
        SharedPreferences pref = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.remove(fileId);
        editor.apply();
    }

    /**
     * startDownload does nothing if a downloader for this id already exists, so the listener then
     * attaches to the download already in progress. If a notification exists, its intent is
     * pointed at this file id.
     */
    public void bindDownloadListener(Context context, FileInfo fi, FileDownloadTask.DownloadListener listener) {
        if (null == fi) {
            return;
        }

        FileBoxManager.getInstance().startDownload(context, fi);
        FileBoxDownloader dl = FileBoxManager.getInstance().getDownloader(fi.getFileId());
        if (dl == null) {
            return;
        }

        dl.addListener(listener);
        FileNotifier notifier = FileBoxManager.getInstance().findDownloadNotification(fi);
        if (notifier != null) {
            notifier.setFileIdIntent(fi.getFileId());
        }
    }

    /**
     * One notifier per file id, created on the first call. showProgress runs on every call, not
     * only on the first.
     */
    public FileNotifier getDownloadNotification(Context context, FileInfo fi) {
        if (fi == null) {
            return null;
        }
        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<>();
        }
        String fileId = fi.getFileId();
        FileNotifier notifier = downloadNotifications.get(fileId);
        if (notifier == null) {
            notifier = new FileNotifier(context);
            downloadNotifications.put(fileId, notifier);
        }
        String title = context.getString(R.string.dontalk_file_notification_downloading);
        notifier.showProgress(
                fi.getFileName(),
                R.drawable.ic_notifications_download,
                title,
                fi.getRoomIdx(),
                FileNotifier.MODE_DOWNLOAD);

        return notifier;
    }

    /**
     * The in-memory setting is replaced even when there is no app context to write with. Only
     * non-null fields are written, so a null field leaves its earlier stored value in place.
     */
    public void saveSetting(FileBoxSetting fileBoxSetting) {
        this.fileBoxSetting = fileBoxSetting;
        if (MyApplication.getAppContext() == null) {
            return;
        }
        String fName = "bubbleplaym";
        SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(fName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        if (fileBoxSetting.getLimitedSize() != null) {
            editor.putString("file_box_limit_size", fileBoxSetting.getLimitedSize());
        }
        if (fileBoxSetting.getLimittedType() != null) {
            editor.putString("file_box_limit_type", fileBoxSetting.getLimittedType());
        }
        if (fileBoxSetting.getLimitedTime() != null) {
            editor.putString("file_box_limit_time", fileBoxSetting.getLimitedTime());
        }

        editor.apply();
    }

    /**
     * Keyed by ckey, not by file id, because uploads are tracked by that key. fi must not be null.
     */
    public FileNotifier getUploadNotification(Context context, FileInfo fi) {
        String ckey = fi.getCkey();
        if (uploadNotifications == null) {
            uploadNotifications = new HashMap<>();
        }
        FileNotifier notifier = uploadNotifications.get(ckey);
        if (notifier == null) {
            notifier = new FileNotifier(context);
            uploadNotifications.put(ckey, notifier);
        }
        String title = context.getString(R.string.dontalk_file_notification_uploading);
        notifier.showProgress(
                fi.getFileName(),
                R.drawable.ic_notifications_upload,
                title,
                fi.getRoomIdx(),
                FileNotifier.MODE_UPLOAD);
        return notifier;
    }

    /**
     * Does nothing unless getDownloadNotification has already created a notifier for this file id.
     */
    public void updateDownloadProgress(FileInfo fi, int progress) {
        if (fi == null) {
            return;
        }
        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<>();
        }
        String fileId = fi.getFileId();
        FileNotifier notifier = downloadNotifications.get(fileId);
        if (notifier == null) {
            return;
        }
        notifier.updateProgress(progress);
    }

    /**
     * The entry is removed here as well as in the listener. That way a later startDownload for the
     * same id is not blocked even if no cancel callback ever arrives.
     */
    public void cancelDownload(String fileId) {
        Logger.logInfo(logTag, "downloadCancel(), #####################################");
        if (downloaders == null) {
            return;
        }

        FileBoxDownloader dl = downloaders.get(fileId);
        if (dl == null) {
            Logger.logInfo(logTag, "downloadCancel(), can't found file box downloader");
            return;
        }

        Logger.logInfo(logTag, "downloadCancel(), called downloader.stop()");
        dl.cancel();
        downloaders.remove(fileId);
    }

    /**
     * info must not be null. Does nothing until getUploadNotification has created a notifier for
     * its ckey.
     */
    public void updateUploadProgress(FileInfo info, int progress) {
        String ckey = info.getCkey();
        if (uploadNotifications == null) {
            uploadNotifications = new HashMap<>();
        }
        FileNotifier notifier = uploadNotifications.get(ckey);
        if (notifier == null) {
            return;
        }
        notifier.updateProgress(progress);
    }

    /**
     * fi must not be null. The notifier is removed after it is cancelled, so later progress
     * updates for this id are ignored.
     */
    public void cancelDownloadNotification(FileInfo fi) {
        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<>();
        }
        String fileId = fi.getFileId();
        FileNotifier notifier = downloadNotifications.get(fileId);

        if (notifier == null) {
            return;
        }

        notifier.cancel();
        downloadNotifications.remove(fileId);
    }

    public void cancelUploadNotification(FileInfo fi) {
        if (fi == null) {
            return;
        }
        String ckey = fi.getCkey();
        if (uploadNotifications == null) {
            uploadNotifications = new HashMap<>();
        }
        FileNotifier notifier = uploadNotifications.get(ckey);
        if (notifier == null) {
            return;
        }
        notifier.cancel();
        uploadNotifications.remove(ckey);
    }

    /**
     * Same as cancelUploadNotification, but for a caller that holds only the ckey.
     */
    public void cancelUploadByKey(String key) {
        if (key == null) {
            return;
        }
        if (uploadNotifications == null) {
            uploadNotifications = new HashMap<>();
        }
        FileNotifier notifier = uploadNotifications.get(key);
        if (notifier == null) {
            return;
        }
        notifier.cancel();
        uploadNotifications.remove(key);
    }

    /**
     * A file that has not expired counts as available. An expired file counts as available only if
     * its saved local path points to a file that still exists.
     */
    public boolean isFileAvailable(Context context, FileInfo fi) {
        if(context == null || fi == null) {
            return false;
        }

        if(isExpired(fi)) {
            String path = getSavedPath(context, fi);
            if(path == null) {
                return false;
            }
            File file = new File(path);
            return file.exists();
        }
        return true;
    }

    public void clearPaths() {
        if (localPaths != null) {
            localPaths.clear();
        }
        // Runs even when localPaths is null, so the preferences file is cleared either way.
        clearPreferences();
    }

    public void clearPreferences() {
        // Without an app context the preferences file keeps its entries, and getSavedPath will
        // copy them back into memory later.
        if (MyApplication.getAppContext() == null) {
            return;
        }

        String fName = "dontalk_fileino";
        SharedPreferences pref = MyApplication.getAppContext().getSharedPreferences(fName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.clear();
        editor.apply();
    }

    /**
     * There are two guards: a running download, and a downloader that is registered but not yet
     * running. The listener captures fileId so that finishing, failing or cancelling removes the
     * entry. Progress is ignored at this level.
     */
    public void startDownload(Context context, FileInfo fi) {
        if (fi == null || isDownloading(fi.getFileId())) {
            Logger.logInfo(logTag, "fileDownLoad(), file is download processing ######################");
            return;
        }
        if (downloaders.containsKey(fi.getFileId())) {
            Logger.logInfo(logTag, "fileDownLoad(), contains key in hashmap ######################");
            return;
        }
        final String fileId = fi.getFileId();
        String bucket = AppPreferences.getInstance().getAwsFileboxBucket(context);
        FileBoxDownloader dl = new FileBoxDownloader(
                context,
                fi,
                bucket,
                new FileDownloadTask.DownloadListener() {
            @Override
            public void onProgress(float progress) {
            }
            @Override
            public void onFinished(boolean succeeded) {
                downloaders.remove(fileId);
            }

            @Override
            public void onError(int error) {
                downloaders.remove(fileId);
            }

            @Override
            public void onCancelled2() {
                downloaders.remove(fileId);
            }
        });
        // The downloader must be in the map before startDownloader runs, because startDownloader
        // looks it up by id.
        downloaders.put(fi.getFileId(), dl);
        startDownloader(fi.getFileId());
    }

    private void startDownloader(String fileId) {
        if (downloaders == null) {
            return;
        }

        FileBoxDownloader dl = downloaders.get(fileId);
        if (dl == null) {
            return;
        }
        dl.startDownload();
    }

    /**
     * Picks the map by type, then scans it for a matching notification id. Any type other than the
     * two modes gives null.
     */
    public FileNotifier findNotificationByType(String type, int notificationId) {
        if (FileNotifier.MODE_DOWNLOAD.equals(type)) {
            if (downloadNotifications == null) {
                return null;
            }

            for (String key: downloadNotifications.keySet()) {
                FileNotifier fn = downloadNotifications.get(key);
                if (fn != null && fn.getNotificationId() == notificationId) {
                    return fn;
                }
            }
        } else if (FileNotifier.MODE_UPLOAD.equals(type)) {
            if (uploadNotifications == null) {
                return null;
            }

            for (String key: uploadNotifications.keySet()) {
                FileNotifier fn = uploadNotifications.get(key);
                if (fn != null && fn.getNotificationId() == notificationId) {
                    return fn;
                }
            }
        }

        return null;
    }

    /**
     * The icon follows the file type, and the URI is built from the saved path string. The
     * notifier is removed afterwards, so later progress updates for this id are ignored.
     */
    public void notifyDownloadComplete(Context context, FileInfo fi) {
        if (fi == null) {
            return;
        }

        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<>();
        }

        String fileId = fi.getFileId();
        FileNotifier notifier = downloadNotifications.get(fileId);
        if (notifier == null) {
            return;
        }

        String completeTitle = context.getString(R.string.dontalk_file_notification_download_complete);
        String fileName = fi.getFileName();
        int iconId = FileBoxManager.getInstance().getNotificationIconResId(fileName);

        String path = FileBoxManager.getInstance().getSavedPathById(context, fileId);
        Uri uri = path != null ? Uri.parse(path) : null;
        notifier.showCompleted(iconId, completeTitle, uri);
        downloadNotifications.remove(fileId);
    }

    /**
     * The notifier is found by ckey, but the path for the completed notification is looked up by
     * file id.
     */
    public void notifyUploadComplete(Context context, FileInfo fi) {
        if (context == null || fi == null) {
            return;
        }

        String key = fi.getCkey();
        if (uploadNotifications == null) {
            uploadNotifications = new HashMap<>();
        }
        FileNotifier notifier = uploadNotifications.get(key);
        if (notifier == null) {
            return;
        }
        String title = context.getString(R.string.dontalk_file_notification_upload_complete);
        String fileName = fi.getFileName();
        int iconId = FileBoxManager.getInstance().getNotificationIconResId(fileName);
        String path = FileBoxManager.getInstance().getSavedPathById(context, fi.getFileId());
        Uri uri = path != null ? Uri.parse(path) : null;
        notifier.showCompleted(iconId, title, uri);
        uploadNotifications.remove(key);
    }

    /**
     * putExtra picks its Serializable overload because ArrayList is Serializable, so the
     * ChatMessage elements must also serialize for the activity to receive them.
     */
    public void shareFile(Context context, FileInfo fi) {
        if (fi == null) {
            return;
        }
        ChatRoomManager2 crm = ChatRoomManager2.getOrCreate(context);
        ChatMessage talk = crm.createFileTalkFromInfo(context, null, fi);
        Intent intent = new Intent(context, PostSendFriendSelectActivity.class);
        ArrayList<ChatMessage> messages = new ArrayList<>();
        messages.add(talk);
        intent.putExtra("talkInfo", messages);
        context.startActivity(intent);
    }

    /**
     * Gson writes a JSON array, for example ["a","b"]. A null list returns null instead of "null".
     */
    public String toJsonList(ArrayList<String> lst) {
        if (lst == null) {
            return null;
        }
        return gson.toJson(lst);
    }

    /**
     * Only looks the notifier up. Unlike getDownloadNotification, it neither creates one nor shows
     * progress.
     */
    public FileNotifier findDownloadNotification(FileInfo fi) {
        if (fi == null) {
            return null;
        }
        if (downloadNotifications == null) {
            downloadNotifications = new HashMap<>();
        }

        String fileId = fi.getFileId();
        return downloadNotifications.get(fileId);
    }

    public FileBoxDownloader getDownloader(String fileId) {
        if (downloaders == null) {
            return null;
        }
        return downloaders.get(fileId);
    }

    /**
     * The type codes are those of getFileTypeByName. filledIcon picks the "_d" drawable variant,
     * and code 5 or any unknown code falls to the etc icon.
     */
    public int getFileIconResId(String fileName, boolean filledIcon) {
        int resId;

        int type = getFileTypeByName(fileName);
        switch(type) {
            case 0: { // image
                resId = filledIcon ? R.drawable.ic_file_photo_d : R.drawable.ic_file_photo;
                break;
            } case 1: {// video
                resId = filledIcon ? R.drawable.ic_file_video_d : R.drawable.ic_file_video;
                break;
            } case 2: {// audio
                resId = filledIcon ? R.drawable.ic_file_voice_d : R.drawable.ic_file_voice;
                break;
            } case 3: {// doc
                resId = filledIcon ? R.drawable.ic_file_doc_d : R.drawable.ic_file_doc;
                break;
            } case 4: {// archive
                resId = filledIcon ? R.drawable.ic_file_zip_d : R.drawable.ic_file_zip;
                break;
            } default: { // etc
                resId = filledIcon ? R.drawable.ic_file_etc_d : R.drawable.ic_file_etc;
                break;
            }
        }

        return resId;
    }

    /**
     * A parse failure is swallowed and gives null. It uses format style 2, where formatTime uses
     * style 3.
     */
    public String formatDate(Context context, String dateTime) {
        String d = null;
        Date date = null;
        try {
            date = AppUtils.getTimestampFormat().parse(dateTime);
        }
        catch (ParseException e) {

        }

        if (date != null) {
            d = AppUtils.formatDate(context, date, 2);
        }

        return d;
    }

    /**
     * The list is new, but the FileInfo objects are the shared ones. Order follows HashMap
     * iteration, so it is not sorted by room.
     */
    public ArrayList<FileInfo> getAllFiles() {
        ArrayList<FileInfo> lst = new ArrayList<>();
        if (filesByRoom != null) {
            for (ArrayList<FileInfo> arr: filesByRoom.values()) {
                lst.addAll(arr);
            }
        }
        return lst;
    }

    /**
     * grey picks the "_02" drawable, otherwise "_01". Codes outside 0–4 fall to the etc icon.
     */
    public int getChatIconResId(String fileName, boolean grey) {
        int iconId;
        switch(getFileTypeByName(fileName)) {
            case 0: { // photo
                iconId = grey ? R.drawable.ic_chat_file_photo_02 : R.drawable.ic_chat_file_photo_01;
                break;
            } case 1: {// video
                iconId = grey ? R.drawable.ic_chat_file_video_02 : R.drawable.ic_chat_file_video_01;
                break;
            } case 2: { // audio
                iconId = grey ? R.drawable.ic_chat_file_voice_02 : R.drawable.ic_chat_file_voice_01;
                break;
            } case 3: { // doc
                iconId = grey ? R.drawable.ic_chat_file_doc_02 : R.drawable.ic_chat_file_doc_01;
                break;
            } case 4: { // archive
                iconId = grey ? R.drawable.ic_chat_file_zip_02 : R.drawable.ic_chat_file_zip_01;
                break;
            } default: { // etc
                iconId = grey ? R.drawable.ic_chat_file_etc_02 : R.drawable.ic_chat_file_etc_01;
            }
        }

        return iconId;
    }

    /**
     * Uses the same type codes as the other icon getters, with one notification drawable per type.
     */
    public int getNotificationIconResId(String fileName) {
        // notification type resources
        int iconId;
        switch(getFileTypeByName(fileName)) {
            case 0: { // photo
                iconId = R.drawable.ic_notifications_photo;
                break;
            } case 1: {// video
                iconId = R.drawable.ic_notifications_video;
                break;
            } case 2: {// voice
                iconId = R.drawable.ic_notifications_voice;
                break;
            } case 3: {// doc
                iconId = R.drawable.ic_notifications_doc;
                break;
            } case 4: {// archive
                iconId = R.drawable.ic_notifications_zip;
                break;
            } default: {// etc
                iconId = R.drawable.ic_notifications_etc;
            }
        }

        return iconId;
    }

    /**
     * Returns null when parsing fails, and buildSubtitle relies on that null to leave the time
     * out.
     */
    public String formatTime(Context context, String date) {
        Date d = null;
        try {
            d = AppUtils.getTimestampFormat().parse(date);
        }
        catch (ParseException e) {
            e.printStackTrace();
        }

        if (d != null) {
            return AppUtils.formatDate(context, d, 3);
        }

        return null;
    }

    public String formatFileSize(long fileSize) {
        // -1 gives "0" with no unit, while 0 gives "0 bytes" below.
        if(fileSize == -1) {
            return "0";
        }

        String size = String.valueOf(fileSize);
        String[] sizeList = {"bytes", "KB", "MB", "GB", "TB", "PB"};
        String sizeString;
        Double bytes = Double.parseDouble(size);
        if(!"0".equals(size)) {
            // n is the power of 1024 to use. For 1536 bytes, log(1536)/log(1024) ≈ 1.06, so n = 1
            // and 1536/1024 = 1.5, giving "1.5 KB". For 1023 bytes n = 0, giving "1,023 bytes".
            int n = (int) Math.floor(Math.log(bytes) / Math.log(1024));
            // The pattern groups thousands with commas and shows at most two decimals, dropping
            // trailing zeros.
            DecimalFormat df = new DecimalFormat("#,###.##");
            sizeString = df.format(bytes / Math.pow(1024, Math.floor(n))) + " " + sizeList[n];
        } else {
            sizeString = "0 " + sizeList[0];
        }

        return sizeString;
    }

    /**
     * A null FileInfo gets code 5, the same as an unknown type.
     */
    public int getFileType(FileInfo fi) {
        if (fi == null) {
            return 5;
        }

        return getFileTypeByName(fi.getFileName());
    }

    /**
     * Codes are 0 image, 1 video, 2 audio, 3 document, 4 archive and 5 other. split drops trailing
     * empty parts, so "name." gives ["name"] and code 5. ".bashrc" gives extension "bashrc", which
     * is also code 5. "PHOTO.JPG" is lowercased to "jpg" and gives 0.
     */
    public int getFileTypeByName(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            return 5;
        }

        String[] parts = fileName.split("\\.");
        if (parts.length < 2) {
            return 5;
        }

        String ext = parts[parts.length - 1];
        ext = ext.toLowerCase();
        if (imageExtensions.contains(ext)) {
            return 0;
        }
        else if (videoExtensions.contains(ext)) {
            return 1;
        }
        else if (audioExtensions.contains(ext)) {
            return 2;
        }
        else if (documentExtensions.contains(ext)) {
            return 3;
        }
        else if (archiveExtensions.contains(ext)) {
            return 4;
        }

        return 5;
    }

    /**
     * The in-memory setting wins. If it has no type, the stored preference is used, and null comes
     * back when neither has one.
     */
    public String getLimitType(Context context) {
        String ret = fileBoxSetting.getLimittedType();
        if (ret != null) {
            return ret;
        }

        String fName = "bubbleplaym";
        SharedPreferences pref = context.getSharedPreferences(fName, Context.MODE_PRIVATE);
        ret = pref.getString("file_box_limit_type", null);
        return ret;
    }

}
