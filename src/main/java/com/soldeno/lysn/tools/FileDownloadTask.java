/*
 * Downloads one remote file, on a shared thread pool, into a hidden cache folder, and reports
 * progress and a result code to a DownloadListener. doInBackground writes the bytes to a uniquely
 * suffixed temporary file, then renames it to its final name (the URL's last segment, or
 * customFileName). After a success, onPostExecute trims the cache folder by deleting the least
 * recently modified files. getCachedFile and this trimming both use a file's modified time as its
 * last-use time. The static helpers also create media-store or external-storage destinations under
 * a shared public subfolder, look files up there, and trigger media scans on older Android
 * versions.
 */
package com.soldeno.lysn.tools;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class FileDownloadTask extends AsyncTask<String, Float, Integer> {

    /**
     * Last whole percent sent through publishProgress; repeated callbacks at the same percent are
     * dropped.
     */
    private int lastProgress = 0;
    private Context context;
    private DownloadListener listener;
    private String customFileName = null; // 지정되면 기본 저장 경로 대신 사용되는 파일 경로
    /**
     * True from onPreExecute until onPostExecute or onCancelled runs.
     */
    private boolean running = false;
    /**
     * Stays -1 until a progress callback publishes a new percent; after that it holds the byte
     * count seen at that moment and is compared with the returned content length.
     */
    long downloadedBytes = -1;

    public FileDownloadTask(Context context, DownloadListener listener) {
        super();
        this.context = context;
        this.listener = listener;
    }

    //thread safe ensure
    private static final ThreadFactory threadFactory = new ThreadFactory() {
        // Atomic because the pool may create threads from whichever thread submits work; names run
        // "FileDownloader Task #1", "#2", and so on.
        private final AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "FileDownloader Task #" + counter.getAndIncrement());
        }
    };

    /**
     * Bounded to 128 waiting downloads. The pool grows past its 4 core threads only once this
     * queue is full.
     */
    private static final BlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue<>(128);
    public static final Executor executor;

    static {
        // Up to 20 threads, and extra threads end after 1 second idle. When all 20 are busy and
        // 128 tasks wait, the oldest queued task is discarded, so its doInBackground never runs
        // and its listener never hears back.
        executor = new ThreadPoolExecutor(4, 20, 1L,
                TimeUnit.SECONDS, taskQueue, threadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
    }

    /**
     * Sums the sizes of regular files directly inside the folder; subfolders are not followed.
     * Returns 0 for null, unlistable or empty folders.
     */
    public static long getDirectorySize(File directory) {
        long length = 0;
        if (directory == null || directory.listFiles() == null || directory.listFiles().length <= 0) {
            return length;
        }
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
        }
        return length;
    }

    /**
     * mediaType 0 is image, 1 video, 2 audio, and anything else goes to Downloads. Returns null
     * when no app context is available or when insertion fails.
     */
    public static Uri createMediaUri(int mediaType, String fileName) {
        Uri mediaUri = null;

        // On Android 10 and later, a media-store row is inserted under a subfolder of the matching
        // public directory. The returned URI is where the caller writes the content.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            // Android 10 (API 29) 이상: MediaStore 사용
            try {
                try {
                    switch (mediaType) {
                        case 0:
                            ContentValues imageValues = new ContentValues();
                            imageValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                            imageValues.put(MediaStore.Images.Media.RELATIVE_PATH,
                                    Environment.DIRECTORY_PICTURES + "/bubble for IST");
                            mediaUri = MyApplication.getAppContext() != null ? MyApplication.getAppContext().getContentResolver().insert(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues) : null;
                            break;

                        case 1:
                            ContentValues videoValues = new ContentValues();
                            videoValues.put(MediaStore.Video.Media.DISPLAY_NAME, fileName);
                            videoValues.put(MediaStore.Video.Media.RELATIVE_PATH,
                                    Environment.DIRECTORY_MOVIES + "/bubble for IST");
                            mediaUri = MyApplication.getAppContext() != null ? MyApplication.getAppContext().getContentResolver().insert(
                                    MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues) : null;
                            break;
                        case 2:
                            ContentValues audioValues = new ContentValues();
                            audioValues.put(MediaStore.Audio.Media.DISPLAY_NAME, fileName);
                            audioValues.put(MediaStore.Audio.Media.RELATIVE_PATH,
                                    Environment.DIRECTORY_MUSIC + "/bubble for IST");
                            mediaUri = MyApplication.getAppContext() != null ? MyApplication.getAppContext().getContentResolver().insert(
                                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioValues) : null;
                            break;
                        // Covers 3 and any other value not matched above.
                        default:
                            ContentValues fileValues = new ContentValues();
                            fileValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                            fileValues.put(MediaStore.Downloads.RELATIVE_PATH,
                                    Environment.DIRECTORY_DOWNLOADS + "/bubble for IST");
                            mediaUri = MyApplication.getAppContext() != null ? MyApplication.getAppContext().getContentResolver().insert(
                                    android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileValues) : null;
                            break;
                    }
                } catch (Exception e) {
                    // If inserting into the typed collection threw, the code retries in Downloads,
                    // except for type 3, which already targeted Downloads. The outer catch
                    // swallows a second failure and leaves the result null.
                    if(mediaType != 3) {
                        ContentValues fileValues = new ContentValues();
                        fileValues.put(MediaStore.Downloads.DISPLAY_NAME, fileName);
                        fileValues.put(MediaStore.Downloads.RELATIVE_PATH,
                                Environment.DIRECTORY_DOWNLOADS + "/bubble for IST");
                        mediaUri = MyApplication.getAppContext() != null ? MyApplication.getAppContext().getContentResolver().insert(
                                android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI, fileValues) : null;
                    }
                }
            } catch (Exception e) {
            }
        } else {
            // Android 9 (API 28) 이하: 직접 파일 생성
            File storageDir = new File( getBubbleDirPath());
            // Before Android 10, only the folder is created here, not the file. The URI for the
            // file path comes from AppUtils.getUriForFile.
            if(!storageDir.exists()) {
                storageDir.mkdirs();
            }

            File mediaFile = new File(storageDir + File.separator + fileName);
            mediaUri = AppUtils.getUriForFile(MyApplication.getAppContext(), null, mediaFile);
        }

        return mediaUri;
    }

    /**
     * Uses the external cache when media is mounted or the cache directory is not preferred, but
     * falls back to the internal cache if the external one is null. Creates the hidden ".chatFile"
     * subfolder if needed.
     */
    public static File getChatFileDir(Context context) {
        String fileSaveDirPath;
        if( Environment.MEDIA_MOUNTED.equals( Environment.getExternalStorageState() ) || !AppUtils.isCacheDirPreferred() ) {
            if(AppUtils.getExternalCacheDirectory(context) != null) {
                fileSaveDirPath = AppUtils.getExternalCacheDirectory(context).getPath();
            } else {
                fileSaveDirPath = context.getCacheDir().getPath();
            }
        } else {
            fileSaveDirPath = context.getCacheDir().getPath();
        }


        File directory = new File(fileSaveDirPath + File.separator + ".chatFile");
        if( ! directory.exists() )
            directory.mkdirs();
        return directory;
    }


    /**
     * Returns an empty string when no external storage directory is reported. Otherwise it creates
     * the folder if it is missing.
     */
    private static String getBubbleDirPath () {
        String fileSaveDirPath = "";

        File path = Environment.getExternalStorageDirectory();
        if(path != null) {
            fileSaveDirPath = path.getAbsolutePath() + File.separator + "bubble for IST";
            File directory = new File(fileSaveDirPath);
            if (!directory.exists())
                directory.mkdirs();
        }
        return fileSaveDirPath;
    }

    /**
     * Returns the absolute path only if both the public folder and the named file exist. Returns
     * null for a null or empty name.
     */
    public static String findSavedFilePath(String fileName){
        if(fileName == null || fileName.isEmpty()) {
            return null;
        }
        File dir = new File(getBubbleDirPath());

        if(!dir.exists()) {
            return null;
        } else {
            File file = new File(dir + File.separator + fileName);
            if(!file.exists()) {
                return null;
            } else {
                return file.getAbsolutePath();
            }
        }
    }

    /**
     * Maps a URL to its cache file by last path segment, for example "chat/2/voice.m4a" becomes
     * ".chatFile/voice.m4a". The File is returned even if it does not exist yet.
     */
    public static File getCachedFile(Context context, String fileUrl) {
        if(fileUrl == null) {
            return null;
        } else {
            File chatFileDir = getChatFileDir(context);
            String filePath = fileUrl.split(File.separator)[fileUrl.split(File.separator).length - 1];
            File file = new File(chatFileDir, filePath);
            if(file.exists()) {
                // Refreshing the modified time marks the file as recently used, so the
                // oldest-first cleanup in onPostExecute removes it later.
                file.setLastModified(System.currentTimeMillis());
            }
            return file;
        }
    }

    /**
     * Does nothing on Android 10 and later. Otherwise it scans only the names that
     * findSavedFilePath resolves to existing files, with no MIME types and no completion callback.
     */
    public static void scanMediaFiles(Context context, String... fileName) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) return;
        if(context == null || fileName == null || fileName.length <= 0) {
            return;
        }
        ArrayList<String> filePaths = new ArrayList<>();
        for(String oneName : fileName) {
            String path = findSavedFilePath(oneName);
            if(path != null && !path.isEmpty()) {
                filePaths.add(path);
            }
        }
        if(filePaths.isEmpty()) {
            return;
        } else {
            MediaScannerConnection.scanFile(context,
                    filePaths.toArray(new String[0]),
                    null,
                    null);
        }
    }

    /**
     * params[0] is the file URL or relative key, and params[1] is the bucket used to pick a CDN.
     * Results: -1 success, -2 expired, -3 failure or cancel, -5 no network, or a negative content
     * length passed through.
     */
    @Override
    protected Integer doInBackground(String... params) {
        if(!AppUtils.isNetworkAvailable(context)){
            return -5;
        }
        String url = params[0];
        String baseUrl = params[1];

        // The literal "expired" marks a deleted file and returns -2 before anything touches the
        // disk.
        if("expired".equals(url)) return -2;
        int end = -1;
        FileOutputStream oStream = null;

        try {
            File saveFile = getChatFileDir(context);

            String[] urlToks = url.split(File.separator);
                // Suffix is ".$$$" plus the clock in ms modulo 100000. A clock ending in 12345
                // gives "voice.m4a.$$$12345", so a concurrent download of the same name writes to
                // another temp file.
                String modifyStr = ".$$$" + (String.valueOf(System.currentTimeMillis() % 100000));
                String destinationPath = saveFile.getAbsolutePath() + File.separator + urlToks[urlToks.length - 1];
                String tempFilePath = destinationPath + modifyStr;
                File tempFile = new File(tempFilePath);
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                oStream = new FileOutputStream(tempFile.getAbsolutePath());
                String downloadUrl;
                // Relative keys are appended to the CDN mapped for the bucket, or to the default
                // file-box CDN when there is no mapping. For example, "chat/a.m4a" becomes
                // "<cdn>/chat/a.m4a".
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    String resolvedBaseUrl = AppPreferences.getCdnForBucket(context, baseUrl);
                    downloadUrl = (resolvedBaseUrl == null ? AppPreferences.getInstance().getAwsFileboxCdn(context) : resolvedBaseUrl) + File.separator + url;
                } else {
                    downloadUrl = url;
                }

                publishProgress(0.0f);
                // The returned length decides the outcome below: negative means failure, otherwise
                // it is checked against downloadedBytes.
                long contentLength = ProfileImageLoader.downloadToStream(context, downloadUrl, url, oStream, new ProfileImageLoader.ProgressListener() {
                    @Override
                    public boolean onProgress(long downloaded, long total) {
                        // Returns true when the task is cancelled, and false otherwise.
                        if(isCancelled()) {
                            return true;
                        }
                        // Example: 512 of 2048 bytes gives 0.25, so p = 25. Later calls that still
                        // give 25 return early without publishing.
                        float progress = (float) downloaded / total;
                        int p = (int)(progress * 100.0f);
                        if(lastProgress == p) return false;
                        FileDownloadTask.this.downloadedBytes = downloaded;
                        lastProgress = p;
                        publishProgress(progress);
                        return false;
                    }
                });
                publishProgress(1.0f);
                oStream.close();

                // customFileName, when set, is the full destination path that replaces the
                // cache-folder path.
                String newDestPath = destinationPath;
                if(customFileName != null) {
                    newDestPath = customFileName;
                }

                // On cancel, both the temp file and any existing destination are deleted, and -3
                // is returned.
                if(isCancelled()) {
                    new File(newDestPath).delete();
                    tempFile.delete();
                    return -3;
                }

                // Only checked if a progress callback ran. On a size mismatch it returns -3 while
                // the network is up and -5 once it is gone.
                if(downloadedBytes > -1 && downloadedBytes != contentLength) {
                    new File(newDestPath).delete();
                    tempFile.delete();
                    return AppUtils.isNetworkAvailable(context)?-3:-5;
                }

                end = -1;
                // A negative length becomes the result code, and no file is left at either path.
                if(contentLength < 0) {
                    end = (int)contentLength;
                    if(tempFile.exists()) {
                        tempFile.delete();
                    }
                    File realFile = new File(newDestPath);
                    if(realFile.exists()) {
                        realFile.delete();
                    }

                } else {
                    // Any older file at the destination is removed first so the rename can put the
                    // new download there. A failed rename returns -3.
                    File realFile = new File(newDestPath);
                    if(realFile.exists()) {
                        realFile.delete();
                    }
                    if(!tempFile.renameTo(realFile)) {
                        tempFile.delete();
                        return -3;
                    }
                    tempFile.delete();

                    // 파일 수정일자를 갱신하여, 오래 전에 받은 파일이어도 캐쉬파일 정리 시 바로 제거되지 않도록 처리
                    realFile.setLastModified(System.currentTimeMillis());
                }
        } catch (Exception e) {
            // Any exception during the transfer or file handling returns -3 after closing the
            // stream.
            if(oStream != null) {
                try {
                    oStream.close();
                } catch (Exception ignored) {
                }
            }
            end = -3;
        }
        return end;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * AsyncTask calls this instead of onPostExecute once cancel() has been called. Only
     * onCancelled2 reaches the listener in that case.
     */
    @Override
    protected void onCancelled(Integer integer) {
        super.onCancelled(integer);
        running = false;
        if(listener != null) {
            listener.onCancelled2();
        }
    }

    /**
     * Only -1 counts as success. Every other code goes to onError.
     */
    @Override
    protected void onPostExecute(Integer integer) {
        running = false;
        if(integer == -1){
            if(listener != null) {
                listener.onFinished(true);
            }
            // Downloads saved to a custom path skip cache trimming.
            if(customFileName != null) return;

            File directory = getChatFileDir(context);

            long directorySize = getDirectorySize(directory);
            // 30 * 1024 * 1024 / 10 = 3,145,728 bytes, about 3 MB.
            long maxSize = 30 * 1024 * 1024/10;
            if(directorySize > maxSize) {
                final ArrayList<File> fileList = new ArrayList<File>();
                File files[] = directory.listFiles();
                for(File file:files ){
                    if( file.isFile() )
                        fileList.add(file);
                }
                try {
                    // Sorts oldest first by modified time. If sorting throws, trimming is skipped.
                    Collections.sort(fileList, new Comparator<File>() {
                        @Override
                        public int compare(File lhs, File rhs) {
                            long left = lhs.lastModified();
                            long right = rhs.lastModified();
                            return left == right ? 0 : (left < right) ? -1 : 1;
                        }
                    });
                } catch (Exception e) {
                    return;
                }

                // Deletes the oldest files while the folder is over the limit, but always keeps at
                // least 2. Example: 3.5 MB with an oldest 1 MB file stops after that one, at 2.5
                // MB. It also stops at the first failed delete.
                while(directorySize > maxSize && fileList.size() > 2) {
                    File fileToRemove = fileList.get(0);
                    long size = fileToRemove.length();
                    if(!fileToRemove.delete()) return;
                    directorySize -= size;
                    fileList.remove(fileToRemove);
                }
            }
        } else {
            if(listener != null) {
                listener.onError(integer);
            }
        }
    }

    /**
     * AsyncTask runs this on the main thread and passes along only the first value, a fraction
     * from 0 to 1.
     */
    @Override
    protected void onProgressUpdate(Float... values) {
        if(listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPreExecute() {
        running = true;
        super.onPreExecute();
    }

    /**
     * Read in doInBackground after the transfer and again in onPostExecute, so it must be set
     * before execution.
     */
    public void setCustomFileName(String customFileName) {
        this.customFileName = customFileName;
    }

    /**
     * Per AsyncTask, these callbacks are delivered on the main thread.
     */
    public interface DownloadListener {
        void onFinished(boolean success);
        void onError(int errorCode);
        void onProgress(float progress);
        void onCancelled2();
    }
}
