/*
 * Uploads local files to S3 through a shared TransferUtility, reports per-file and combined
 * progress, and offers helpers to copy objects, check whether an object exists and read a remote
 * file's size over HTTP. The S3 client, its credentials and the TransferUtility are static and
 * built lazily by initS3Client. Each entry point that needs the client builds it when it is null
 * and fails if it is still null afterwards. uploadFilesAsync runs uploadFiles on a background
 * thread, and uploadFiles uploads tasks one at a time through uploadFile, stopping at the first
 * code that is not success. taskIds and abortedKeys are shared with abortFileUpload2 so that a
 * running transfer can be cancelled and reported as aborted.
 */
package com.soldeno.lysn.upload;

import android.content.Context;
import android.os.AsyncTask;

import com.amazonaws.AmazonClientException;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.ClientConfiguration;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;
import com.amazonaws.services.s3.model.CannedAccessControlList;
import com.amazonaws.services.s3.model.CopyObjectRequest;
import com.amazonaws.services.s3.model.GetObjectRequest;
import com.amazonaws.services.s3.model.S3Object;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.RequestGetFileBoxCheck;
import com.soldeno.lysn.domains.S3CopyItem;
import com.soldeno.lysn.api.FileBoxApi;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.HttpsURLConnection;

public class UploadManager {

    /**
     * Maps each object key to the TransferUtility id of its latest upload. uploadFile writes it
     * and abortFileUpload2 clears it, and uploadFile reads a missing entry after completion as an
     * abort.
     */
    private static Map<String, Integer> taskIds = Collections.synchronizedMap(new HashMap<String, Integer>());
    /**
     * Keys whose cancel is in progress. Each key is added before the background cancel runs and
     * removed after it; uploadFile also removes its key when it skips or finishes.
     */
    private static Set<String> abortedKeys = Collections.synchronizedSet(new HashSet<String>());
    private static BasicAWSCredentials credentials = null;
    private static AmazonS3Client s3Client = null;
    /**
     * Package-visible and built together with s3Client in initS3Client, so it stays null until
     * stored credentials exist.
     */
    static TransferUtility transferUtility = null;

    /**
     * Only keys that already have a recorded transfer id are acted on. A key aborted before
     * uploadFile stores its id is not cancelled. Each cancel runs on the thread pool, and the key
     * is passed as the task parameter.
     */
    public static void abortFileUpload2(List<String> keys) {
        for(String key : keys) {
            Logger.logInfo("UploadManager", "abortFileUpload(), key is " + key);
            final Integer taskId = taskIds.get(key);
            if(taskId != null) {
                abortedKeys.add(key);
                new AsyncTask<Object, Void, Void>() {
                    @Override
                    protected Void doInBackground(Object... params) {
                        String abortKey = (String)params[0];
                        try {
                            if(taskId != null && transferUtility != null) {
                                TransferObserver transferObserver = transferUtility.getTransferById(taskId);
                                // The transfer is cancelled whatever its state, and the key is
                                // dropped below.
                                if (transferObserver != null) {
                                    transferUtility.cancel(taskId);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Once the id is removed, uploadFile's result check treats the finished
                        // transfer as aborted (10007), even if its state only reported completion.
                        taskIds.remove(abortKey);
                        abortedKeys.remove(abortKey);
                        return null;
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, key);
            }
        }
    }

    /**
     * Makes the file-box API call on the calling thread. It returns true only when the response
     * and its ret flag are both non-null and ret is true; a null response or a null flag gives
     * false.
     */
    public static boolean checkFileBox(String fileKey) {
        RequestGetFileBoxCheck req = new RequestGetFileBoxCheck(fileKey);
        BaseResponse response = FileBoxApi.Companion.getInstance().getFileBoxCheck(req);
        if(response != null && response.getRet() != null && response.getRet()) {
            return true;
        }
        return false;
    }

    /**
     * Copies items in list order, one server-side copy each, and makes every copy public-read. It
     * returns false when there is no client, when the list is empty, at the first item with a null
     * field, or on any S3 error. In those cases items processed earlier stay copied.
     */
    public static boolean copyObjects(Context context, ArrayList<S3CopyItem> copyItems) {

        if(s3Client == null) {
            initS3Client(context);
        }

        if(s3Client == null) {
            return false;
        }

        if(copyItems == null || copyItems.size() == 0) {
            return false;
        }

        try {
            for(S3CopyItem item : copyItems) {
                String source = item.getSource();
                String destination = item.getDestination();
                String srouceBucket = item.getSrouceBucket();
                String destinationBucket = item.getDestinationBucket();

                if(source == null || destination == null || srouceBucket == null || destinationBucket == null) {
                    return false;
                }

                CopyObjectRequest copyObjRequest = new CopyObjectRequest(srouceBucket, source, destinationBucket, destination);
                copyObjRequest.setCannedAccessControlList(CannedAccessControlList.PublicRead);
                s3Client.copyObject(copyObjRequest);
            }

        }catch (AmazonServiceException e) {
            Logger.logInfo("UploadManager", "Error Message : " + e.getMessage());
            Logger.logVerbose("UploadManager", "AWS Error Code : " + e.getErrorCode());
            return false;
        } catch (AmazonClientException e) {
            Logger.logInfo("UploadManager", "Error Message : " + e.getMessage());
            return false;
        }
        return true;
    }

    /**
     * Does nothing once a client exists. When the stored key or secret is null or empty it returns
     * without building anything, and callers then see a null client and fail. The socket timeout
     * of 60000 ms is 60 seconds.
     */
    private static void initS3Client(Context context) {
        if(s3Client == null) {
            String key = AppPreferences.getInstance().getAwsS3AccessKeyId(context);
            String secret = AppPreferences.getInstance().getAwsS3SecretKey(context);
            if(key == null || key.length() <= 0 || secret == null || secret.length() <= 0) {
                return;
            }
            credentials = new BasicAWSCredentials(AppPreferences.getInstance().getAwsS3AccessKeyId(context), AppPreferences.getInstance().getAwsS3SecretKey(context));
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setSocketTimeout(60000);
            s3Client = new AmazonS3Client(credentials, clientConfiguration);
            s3Client.setRegion(Region.getRegion(Regions.AP_NORTHEAST_1));
            // The server's S3 address, where getFileSize also builds its path-style URLs.
            String host = AppPreferences.getInstance().getAwsProfileHost(context);
            // With a custom host, path-style access puts the bucket name in the URL path instead
            // of the hostname.
            if (host != null && host.length() > 0) {
                s3Client.setEndpoint(host);
                s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
            }
            UserInfo userInfo = UserRepository.Companion.getInstance().getUserInfoLive().getValue();
            // For artist users the client options are replaced by an object from a fresh builder
            // that only enables accelerate mode, so the path-style setting above is not part of
            // it.
            if(userInfo!=null && userInfo.isArtist()){
                s3Client.setS3ClientOptions(S3ClientOptions.builder().setAccelerateModeEnabled(true).build());
            }
            // Built last, from the configured client, so uploads use the same credentials, region
            // and endpoint.
            transferUtility = new TransferUtility(s3Client, context);
        }
    }

    /**
     * Checks existence by fetching the object. Any AmazonClientException, which includes service
     * errors such as a missing key because AmazonServiceException extends it, gives false.
     */
    public static boolean doesObjectExist(Context context, String bucket, String key) {
            if(context == null || key == null || bucket == null) {
                return false;
            }

            if(s3Client == null) {
                initS3Client(context);
            }

            if(s3Client == null) {
                return false;
            }

            boolean ret = false;
            try {
                S3Object object = s3Client.getObject(new GetObjectRequest(bucket, key));
                if(object != null) {
                    ret = true;
                    try {
                        // Closing the content stream releases the HTTP connection without reading
                        // the body.
                        object.getObjectContent().close();
                    } catch (IOException e) {
                        // ignored
                    }
                }
            } catch(AmazonClientException e) {
                // treated as a missing object
            }

            return ret;
    }

    /**
     * A null fileName or bucket reports failure at once on the calling thread. Otherwise the size
     * is fetched on the thread pool and the listener is called on the main thread.
     */
    public static void getFileInfoAsync(final Context context, final String bucket, final String fileName, final AppUtils.FileInfoListener listener) {
        if(fileName == null || bucket == null) {
            if (listener != null) {
                listener.onResult(false, null);
            }
            return;
        }

        new AsyncTask<Void, Float, Map<String, Object>>() {
            @Override
            protected Map<String, Object> doInBackground(Void... voids) {
                Map<String, Object> ret = null;
                if(context != null && fileName != null && bucket != null) {
                    long fileSize = getFileSize(context, bucket, fileName);
                    // A size of 0, which is also what a failed request returns, leaves the map
                    // null, so the listener receives (false, null).
                    if(fileSize > 0) {
                        ret = new HashMap<>();
                        ret.put("fileName", fileName);
                        ret.put("fileSize", fileSize);
                    }
                }
                return ret;
            }

            @Override
            protected void onPostExecute(Map<String, Object> map) {
                super.onPostExecute(map);
                if (listener != null) {
                    boolean ret = false;
                    if (map != null && map.containsKey("fileName") && map.containsKey("fileSize")) {
                        ret = true;
                    }
                    listener.onResult(ret, map);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Synchronous variant that does the network request on the calling thread. Unlike
     * getFileInfoAsync it returns a map even when the size is 0, so callers must check fileSize
     * themselves.
     */
    public static Map<String, Object> getFileInfo(final Context context, final String bucket, final String fileName) {
        Map<String, Object> ret = null;
        if(context != null && fileName != null && bucket != null) {
            ret = new HashMap<>();
            ret.put("fileName", fileName);
            ret.put("fileSize", getFileSize(context, bucket, fileName));
        }
        return ret;
    }
    /**
     * Returns the Content-Length of the file's public URL, or 0 if any step throws. The base is
     * the bucket's own CDN if set, then the profile CDN. Without either it falls back to
     * host/bucket/fileName, which matches the path-style layout set in initS3Client.
     */
    private static long getFileSize(Context context, String bucket, String fileName) {
        long contentLength = 0;

        try {
            String cdn = AppPreferences.getCdnForBucket(context, bucket);
            if(cdn == null) {
                cdn = AppPreferences.getInstance().getAwsProfileCdn(context);
            }
            String url = null;
            if(cdn != null) {
                url = cdn + File.separator + fileName;
            } else {
                String tmpUrl = AppPreferences.getInstance().getAwsProfileHost(context);
                url = tmpUrl + File.separator + bucket + File.separator + fileName;
            }

            // HTTPS and plain HTTP need different casts. Both connections are wrapped for Firebase
            // Performance monitoring and are always disconnected in the finally block.
            if(url.startsWith("https://")) {
                HttpsURLConnection urlConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                if(urlConnection != null) {
                    try {
                        contentLength = com.soldeno.lysn.tools.AppUtils.getContentLength(urlConnection);
                    } finally {
                        urlConnection.disconnect();
                    }
                }
            } else {
                HttpURLConnection urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
                if(urlConnection != null) {
                    try {
                        contentLength = com.soldeno.lysn.tools.AppUtils.getContentLength(urlConnection);
                    } finally {
                        urlConnection.disconnect();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return contentLength;
    }

    /**
     * Builds the client on first use and returns null when no credentials are stored.
     */
    public static AmazonS3Client getS3Client(Context context) {
        if(s3Client == null) {
            initS3Client(context);
        }
        return s3Client;
    }

    // Result codes: 10000 success, 10002 nothing to upload, 10003 file not found,
    // 10004 unknown host, 10007 aborted, 10010 failed or no S3 client.
    private static int uploadFile(Context context, UploadTask uploadTask, AppUtils.ProgressListener progressListener) {
        // A null task has nothing to upload, so it returns 10002.
        if(uploadTask == null) {
            return 10002;
        }
        final String key = uploadTask.getKey();
        // A key still marked as aborted is consumed here and skipped without starting a transfer.
        if(abortedKeys.contains(key)) {
            abortedKeys.remove(key);
            return 10007;
        }

        final String localPath = uploadTask.getLocalPath();
        // The file is not checked here. A missing file shows up as an exception whose cause is
        // FileNotFoundException, and the upload returns 10003.
        final File file = new File(localPath);
        String bucket = uploadTask.getFolder();
        final AppUtils.ProgressListener listener = progressListener;

        if(s3Client == null) {
            initS3Client(context);
        }

        if (s3Client == null) {
            return 10010;
        }

        // Filled from listener callbacks on another thread, so it is synchronized. "complete" ends
        // the wait loop, and "cancel" or "error" then choose the result code.
        final Set<String> states = Collections.synchronizedSet(new HashSet<String>());
        final TransferListener transferListener = new TransferListener() {
            long lastPercent = 0;
            @Override
            public void onStateChanged(int id, TransferState state) {
                if (state == TransferState.COMPLETED) {
                    states.add("complete");
                }
                else if (state == TransferState.CANCELED) {
                    states.add("complete");
                    states.add("cancel");
                }
                else if (state == TransferState.FAILED) {
                    states.add("complete");
                    states.add("error");
                }
            }

            @Override
            public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                if (bytesTotal > 0) {
                    // Integer percent: 512 of 2048 bytes gives 25. A value is forwarded only when
                    // it rises or equals 100, so 100 can be sent more than once.
                    long currentPercent = 100 * bytesCurrent / bytesTotal;
                    if(lastPercent < currentPercent || currentPercent == 100) {
                        lastPercent = currentPercent;
                        listener.onProgressPercentage(key, currentPercent);
                    }
                }
            }

            @Override
            public void onError(int id, Exception ex) {
                states.add("complete");
                states.add("error");
            }
        };
        // Stays 10010 when an exception's cause is neither of the two handled types.
        int ret = 10010;
        try {
            TransferObserver observer = transferUtility.upload(bucket, key, file, CannedAccessControlList.PublicRead);
            // The id is recorded before the listener is attached so that abortFileUpload2 can find
            // and cancel the transfer.
            taskIds.put(key, observer.getId());
            observer.setTransferListener(transferListener);
            // wait until the transfer listener reports completion
            while (!states.contains("complete")) {
                // Blocks the calling thread, polling every 50 ms until a final state or error
                // arrives.
                Thread.sleep(50);
            }
            if (states.contains("error")) {
                ret = 10010;
            } else if (states.contains("cancel") || taskIds.get(key) == null) {
                ret = 10007;
            } else {
                ret = 10000;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Throwable cause = e.getCause();
            if(cause instanceof FileNotFoundException) {
                ret = 10003;
            }
            else if(cause instanceof UnknownHostException) {
                ret = 10004;
            }
        }

        // Clears any abort flag set while this upload ran, so a later upload of the same key is
        // not skipped.
        abortedKeys.remove(key);

        // After a successful upload with saveToGallery set, the image is fetched from its CDN URL
        // into the local path. GIFs always use the async call with a true flag. Type 1 tasks use
        // the blocking call with the task's compress flag, and all other tasks use the async call
        // with false.
        if(ret == 10000 && uploadTask.isSaveToGallery()) {
            String cdn = AppPreferences.getCdnForBucket(context, bucket);
            if(cdn == null) {
                cdn = AppPreferences.getInstance().getAwsProfileCdn(context);
            }
            String url = cdn + File.separator + key;
            String filePath = file.getAbsolutePath();
            if(localPath.endsWith(".gif") || localPath.endsWith(".GIF")) {
                ProfileImageLoader.downloadImageAsync(context, filePath, url, true);
            } else {
                if(uploadTask.getType() == 1) {
                    ProfileImageLoader.downloadImage(context, filePath, url, uploadTask.isCompress());
                } else {
                    ProfileImageLoader.downloadImageAsync(context, filePath, url, false);
                }
            }
        }
        return ret;
    }

    /**
     * Does nothing, and calls no listener, for a null or empty list. onResult runs on the main
     * thread with the key of the first type-0 task ("" if there is none) and the code from
     * uploadFiles.
     */
    public static void uploadFilesAsync(final Context context, final List<UploadTask> tasks, final boolean allowRetry, final AppUtils.ProgressListener listener) {
        if(tasks == null || tasks.size() <= 0) {
            return;
        }

        new AsyncTask<Void, Void, Integer>() {
            String firstKey = "";
            @Override
            protected Integer doInBackground(Void... params) {
                for (UploadTask uploadTask : tasks) {
                    if(uploadTask.getType() == 0) {
                        firstKey = uploadTask.getKey();
                        break;
                    }
                }

                return uploadFiles(context, tasks, allowRetry, listener);
            }

            @Override
            protected void onPostExecute(Integer result) {
                if(listener != null) {
                    listener.onResult(firstKey, result);
                }
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Runs on the calling thread. Tasks with a null or "expired" key are left out of progress and
     * completion bookkeeping, and a file that does not exist counts as size 0. If no tracked key
     * remains, it returns 10002 without uploading.
     */
    public static int uploadFiles(Context context, List<UploadTask> tasks, boolean allowRetry, AppUtils.ProgressListener listener) {
        int result = 10000;
        final List<String> keys = new ArrayList<>();
        final Map<String, Long> fileSizes = new HashMap<>();
        final Map<String, Long> percents = new HashMap<>();
        for(UploadTask task : tasks) {
            String localPath = task.getLocalPath();
            File file = null;
            long fileSize = 0;
            if(localPath != null && (file = new File(localPath)).exists()) {
                fileSize = file.length();
            }

            final String key = task.getKey();
            if(key == null || "expired".equals(key)) {
                continue;
            }
            keys.add(key);
            fileSizes.put(key, fileSize);
            percents.put(key, 0L);
        }

        final AppUtils.ProgressListener realProgressListener = listener;
        // Wraps the caller's listener so that each per-file percent from uploadFile becomes one
        // overall percent.
        AppUtils.ProgressListener progressListener = new AppUtils.ProgressListener() {
            @Override
            public void onProgressPercentage(String key, long percent) {
                // The file's latest percent is stored before the weighted total is summed.
                percents.put(key, percent);
                if(realProgressListener != null) {
                    long totalFileSize = 0L;
                    long totalUploaded = 0L;

                    // overall progress weighted by file size
                    for(String dictKey : fileSizes.keySet()) {
                        Long fileSize = fileSizes.get(dictKey);
                        if(fileSize == null) fileSize = 0L;
                        Long filePercent = percents.get(dictKey);
                        if(filePercent == null) filePercent = 0L;
                        totalFileSize += fileSize;
                        totalUploaded += (fileSize * filePercent);
                    }

                    // Example: files of 100 and 300 bytes at 50% and 0% give 5000 uploaded and 400
                    // total, and 5000/400 is 12 after integer division.
                    long realPercent = (int)Math.floor(totalUploaded / totalFileSize);
                    realProgressListener.onProgressPercentage(key, realPercent);
                }
            }

            @Override
            public void onResult(String key, int result) {
                if(result != 10000) {
                    keys.clear();
                    if(realProgressListener != null) {
                        realProgressListener.onResult(key, result);
                    }
                    return;
                }

                if(keys.contains(key)) {
                    keys.remove(key);
                    if(keys.size() == 0) {
                        if(realProgressListener != null) {
                            realProgressListener.onResult(key, result);
                        }
                        percents.clear();
                    }
                }
            }
        };

        // Checked after the wrapper is built, so a list with only skipped keys never calls
        // uploadFile.
        if(keys.size() == 0) {
            return 10002;
        }

        // Tasks run strictly in order. The first code that is not success is returned and the
        // remaining tasks are not attempted.
        for(UploadTask task : tasks) {
            result = uploadFile(context, task, progressListener);
            if (result != 10000) {
                break;
            }
        }
        return result;
    }
}
