/*
 * Plays one voice message at a time and downloads missing voice files through FileDownloadTask. It
 * can also save a downloaded file into the public audio collection. play() stops everything first,
 * then either starts MediaPlayer on the local file or starts a download that calls play() again on
 * success. While playing, a Timer fires about every 17 ms and posts to a Handler, which reports
 * position to the listener registered for currentKey. Listeners are held weakly per message key.
 * The download task and progress maps are static, so every instance shares them.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.fcm.NotificationHelper;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class VoicePlayer {
    /**
     * Running download per message key, shared by all instances. Entries are removed by the task's
     * own callbacks or when a playback download is replaced.
     */
    private static HashMap<String, FileDownloadTask> downloadTasks = new HashMap<>();
    /**
     * LiveData of download percent, 0 to 100, or -1 on error or cancel. It exists only for save
     * downloads, not playback downloads.
     */
    private static HashMap<String, androidx.lifecycle.MutableLiveData<Integer>> downloadProgress = new HashMap<>();
    private MediaPlayer mediaPlayer = null;
    private Timer timer = null;
    private TimerTask timerTask = null;
    private Handler handler = null;
    /**
     * Key of the message being played or downloaded for playback, or null when idle.
     */
    private String currentKey = null;
    /**
     * Set with currentKey in play() and cleared in onPrepared, so it is non-null only while a play
     * request has not yet reached prepared.
     */
    private String pendingKey = null;
    /**
     * Milliseconds left in playback, updated on each progress tick. -1 after clearState.
     */
    private long remainingTime = -1;

    private FileDownloadTask downloader = null;



    public interface PlaybackListener {
        void onStart();
        void onPrepared2(int duration);
        void onProgress(int duration, int now); // 0 ~ 60fps
        void onStop();
        void onError(int errorCode);
    }

    public static String getPlayState(ChatMessage message) { return getMessageKey(message); }

    /**
     * Uses ckey when it is non-empty, and otherwise the numeric idx as text, for example idx 42
     * gives "42".
     */
    public static String getMessageKey(ChatMessage message) {
        if(message == null) return null;

        if(message.getCkey() == null || message.getCkey().isEmpty()) {
            return Long.toString(message.getIdx());
        } else {
            return message.getCkey();
        }
    }

    private void setCurrentKey(String key) {
        this.currentKey = key;
    }

    private void setPendingKey(String key) {
        this.pendingKey = key;
    }

    public void clearState() {
        setCurrentKey(null);
        setPendingKey(null);
        setRemainingTime(-1);
    }

    /**
     * Weak references, so a registered UI listener can be collected while still in the map.
     * getListener then returns null for it.
     */
    private HashMap<String, WeakReference<PlaybackListener>> listeners = new HashMap<>();

    class ProgressTimerTask extends TimerTask {

        @Override
        public void run() {
            // Runs on the Timer thread and only posts an empty message. All listener calls happen
            // in the Handler.
            if (mediaPlayer != null && currentKey != null) {
                Message msg = new Message();
                handler.sendMessage(msg);
            }
        }
    }

    public VoicePlayer() {
        // The no-argument Handler binds to the Looper of the thread that builds this player, so
        // progress callbacks run on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (msg == null) {
                    return;
                }
                try {
                    PlaybackListener listener = null;
                    // Skips the tick when the timer is gone, no live listener exists for the
                    // current key, or playback is not running.
                    if (timer == null || (listener = getListener(getCurrentKey())) == null || mediaPlayer == null || !mediaPlayer.isPlaying())
                        return;
                    // Example: duration 30000 and position 12000 leave 18000 ms remaining.
                    setRemainingTime(mediaPlayer.getDuration() - mediaPlayer.getCurrentPosition());
                    listener.onProgress(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                } catch (Exception e) {
                }
            }
        };
    }

    public void play(final Context context, String filePath, final String fileUrl, final String key, final PlaybackListener listener) {
        try {
            // stopAll notifies and drops any previous listener and state before this request's key
            // and listener are registered.
            stopAll();
            if("expired".equals(fileUrl)) {
                AppUtils.showToast(context, context.getString(R.string.dongwon_file_deleted_message), Toast.LENGTH_SHORT);
                return;
            }

            setCurrentKey(key); // play 되는 음성
            setPendingKey(key);
            addListener(key, listener);

            File f = new File(filePath);

            // A missing file starts a playback download. Its onFinished calls play() again with
            // the same arguments once the file is in place.
            if (!f.exists()) {
                downloadVoiceMessage(context, filePath, fileUrl, key, true);
            } else {
                cancelTimerTask();

                // stopAll releases and nulls the player, so a new MediaPlayer is normally created
                // here.
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(filePath);

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        setPendingKey(null); // play 예정 중인 음성이 없음
                        setCurrentKey(key); // play 되는 음성

                        if (getCurrentKey() != null && getListener(getCurrentKey()) != null && mediaPlayer != null) {
                            getListener(key).onPrepared2(mediaPlayer.getDuration());
                        }

                        if (timer == null) {
                            timer = new Timer("Timer-mediaMsg");
                        } else {
                            if (timerTask != null) {
                                timerTask.cancel();
                            }
                        }
                        timerTask = new ProgressTimerTask();
                        // A period of 17 ms gives about 59 ticks per second. The Timer thread is
                        // kept between plays, and only the previous task is cancelled.
                        timer.scheduleAtFixedRate(timerTask, 0, 17); // 60fps
                    }
                });

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        // onStop, listener removal and clearState happen only if a listener entry
                        // exists for the current key. Releasing the player and cancelling the tick
                        // task happen every time.
                        if (listeners != null && listeners.size() > 0 && listeners.containsKey(getCurrentKey())) {
                            PlaybackListener listener = listeners.get(getCurrentKey()).get();
                            if (listener != null) {
                                listener.onStop();
                            }
                            removeListener(getCurrentKey());
                            clearState();
                        }
                        stopMediaPlayer();
                        cancelTimerTask();
                    }
                });

                // Synchronous prepare on the calling thread. Errors from it or from start land in
                // the catch below.
                mediaPlayer.prepare();
                mediaPlayer.start();
            }

        } catch (IllegalArgumentException | IOException| IllegalStateException | SecurityException e) {
            // Notifies the listener before clearState clears currentKey, because afterwards the
            // lookup would find nothing.
            if (getListener(getCurrentKey()) != null) {
                getListener(getCurrentKey()).onStop();
            }
            clearState();
            cancelTimerTask();
            stopMediaPlayer();
            e.printStackTrace();
        }
    }

    /**
     * Produces "IST_<ms>.<ext>", for example "IST_1234.m4a" when the clock reads 1234 ms.
     */
    public static String createTimestampedFileName(String fileExtension) {
        return "IST" + String.format("_%d.%s", System.currentTimeMillis(), fileExtension);
    }

    public void removeListener(String key) {
        if (listeners == null) return;

        listeners.remove(key);
    }

    void onVoiceDownloaded(Context context, final String filePath, final String fileUrl) {

        Logger.logInfo("downloadprogress","saveAudioFile_Step_Downloaded key : "+ fileUrl);
        File file = new File(filePath);
        if (!file.exists()) {
            AppUtils.showToastResource(context, R.string.cannot_save_audio_message);
            return;
        }
        saveAudioFile(context, filePath, fileUrl);
    }

    /**
     * Chooses wav for URLs ending in .wav or .WAV, otherwise m4a. It creates an audio media URI
     * with a fresh timestamped name and copies the file into it. Any copy result other than -1
     * shows the failure toast.
     */
    void saveAudioFile(Context context, final String filePath, final String fileUrl) {
        Logger.logInfo("downloadprogress","saveAudioFile_Step_Save path : "+ filePath);
        String extension = fileUrl.endsWith(".wav") || fileUrl.endsWith(".WAV") ? "wav" : "m4a";
        final String fileName = VoicePlayer.createTimestampedFileName(extension);

        // Uri 생성 (Android 10+: MediaStore, Android 9-: 직접 파일)
        Uri mediaUri = FileDownloadTask.createMediaUri(2, fileName);

        // 임시 파일에서 미디어 컬렉션으로 복사
        int copeResult = ImageUtils.copyFileToUri(filePath, mediaUri);
        if (copeResult != -1) {
            AppUtils.showToastResource(context, R.string.cannot_save_audio_message);
        } else {
            NotificationHelper.showAudioSavedNotification(context, mediaUri, fileName);
        }
    }

    /**
     * Order matters: onStop is sent for currentKey before clearListeners and clearState remove
     * both the listener and the key. Cancelling the download later triggers its onCancelled2.
     */
    public void stopAll() {
        stopMediaPlayer();
        cancelTimerTask();
        cancelDownload();
        if (getListener(currentKey) != null) {
            getListener(currentKey).onStop();
        }
        clearListeners();
        clearState();
    }

    public void stopIfCurrentKey(String key) {
        if (isCurrentKey(key)) {
            stopAll();
        }
    }

    void stopMediaPlayer() {
        if (mediaPlayer != null) {
            try {
                // stop() throws IllegalStateException if the player never started. It is ignored
                // so that release() still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Cancels only the scheduled task. The Timer thread itself ends in release().
     */
    void cancelTimerTask() {
        if (timerTask != null) {
            timerTask.cancel();
        }
    }

    private void setRemainingTime(long remainingTime) {
        this.remainingTime = remainingTime;
    }

    public long getRemainingTime() {
        return remainingTime;
    }

    /**
     * play=true marks a playback download tracked in downloader, and only one exists per player.
     * play=false saves the file to the media store when done and exposes progress through
     * downloadProgress. The bucket from preferences becomes the task's base URL.
     */
    void downloadVoiceMessage(final Context context, final String filePath, final String fileUrl, final String key, final boolean play) {
        Logger.logInfo("downloadprogress","voiceMessageDownload key : "+ fileUrl);
        if (fileUrl == null) return;

        // A new playback download replaces the old one. The old one's map key is found by scanning
        // for the task, its entries are dropped, and it is cancelled.
        if (play && downloader != null) {
            String dKey = null;
            for(String k : downloadTasks.keySet()){
                if(downloadTasks.get(k).equals(downloader)){
                    dKey = k;
                    break;
                }
            }
            if(dKey != null) {
                downloadTasks.remove(dKey); // 기존의 작업은 취소 해버림
                downloadProgress.remove(dKey);
            }
            downloader.cancel(true);
            downloader = null;

        }

        String baseURL = AppPreferences.getInstance().getAwsProfileBucket();

        // One-slot holder that lets the listener refer to its own task, since the task does not
        // exist until the constructor returns.
        final FileDownloadTask[] ownTask = new FileDownloadTask[1];
        final FileDownloadTask fileDownLoader = new FileDownloadTask(context, new FileDownloadTask.DownloadListener() {
            @Override
            public void onFinished(boolean completed) {
                if (completed) {
                    // On success, playback restarts only if a listener entry is still registered
                    // for this key. Without one, the file stays downloaded but nothing plays.
                    if(play) {
                        if (listeners != null && listeners.size() > 0 && listeners.get(key) != null) {
                            // 성공 시 다시 Play
                            play(context, filePath, fileUrl, key, listeners.get(key).get());
                        }
                    } else {
                        onVoiceDownloaded(context, filePath, fileUrl);
                    }
                } else {
                    if (getListener(key) != null) {
                        getListener(key).onStop();
                    }
                    clearState();
                }

                // Only this task's own key entries are removed, and downloader is cleared only for
                // playback downloads.
                downloadTasks.remove(key);
                downloadProgress.remove(key);
                if(play) downloader = null;
            }

            @Override
            public void onError(int errorCode) {
                clearState();
                if (getListener(key) != null) {
                    getListener(key).onError(errorCode);
                }
                downloadTasks.remove(key);
                // -1 tells progress observers that the download ended without a file.
                androidx.lifecycle.MutableLiveData<Integer> progressItem = downloadProgress.remove(key);
                if(progressItem != null) {
                    progressItem.postValue(-1);
                }
                if(play) downloader = null;
            }

            @Override
            public void onProgress(float progress) {
                // Example: 0.37 becomes 37. Nothing is posted for playback downloads, which have
                // no LiveData entry.
                int value = (int)(progress*100);
                Logger.logInfo("downloadprogress","downloadtask progress value : "+value);
                androidx.lifecycle.MutableLiveData<Integer> progressItem = downloadProgress.get(key);
                if(progressItem != null) {
                    progressItem.postValue(value);
                }
            }

            @Override
            public void onCancelled2() {
                // Deletes whatever is at filePath once the task is cancelled.
                File f = new File(filePath);
                if (f.exists()) {
                    f.delete();
                }
                downloadTasks.remove(key);
                androidx.lifecycle.MutableLiveData<Integer> progressItem = downloadProgress.remove(key);
                if(progressItem != null) {
                    progressItem.postValue(-1);
                }
                downloadProgress.remove(key);
                if(play) {
                    if (listeners != null && listeners.size() > 0 && listeners.get(key) != null) {
                        // 중단되었으므로 다시 Listener 정리해주고 중단을 알린다
                        PlaybackListener cancelledListener = listeners.get(key).get();
                        if (cancelledListener != null) {
                            cancelledListener.onStop();
                        }
                    }
                    // Clears downloader only if it still points to this task, because a newer
                    // playback download may already have replaced it.
                    if (downloader == ownTask[0]) downloader = null;
                }
            }
        });

        if (getListener(key) != null) {
            getListener(key).onStart();
        }

        ownTask[0] = fileDownLoader;
        Logger.logInfo("downloadprogress","fileDownLoader.executeOnExecutor key : "+ fileUrl);
        // The task starts before the map entries are written, and its listener callbacks are what
        // remove those entries.
        fileDownLoader.executeOnExecutor(FileDownloadTask.executor, fileUrl, baseURL);
        downloadTasks.put(key, fileDownLoader);
        if(play){
            downloader = fileDownLoader;
        } else {
            downloadProgress.put(key, new androidx.lifecycle.MutableLiveData<>());
        }
    }

    // 다운로드 진행 중이라면 취소함
    private void cancelDownload() {
        // Same cancellation as in downloadVoiceMessage. The task's onCancelled2 then deletes
        // filePath and notifies any remaining listener.
        if (downloader != null) {
            String dKey = null;
            for(String k : downloadTasks.keySet()){
                if(downloadTasks.get(k).equals(downloader)){
                    dKey = k;
                    break;
                }
            }
            if(dKey != null) {
                downloadTasks.remove(dKey); // 기존의 작업은 취소 해버림
                downloadProgress.remove(dKey);
            }
            downloader.cancel(true);
            downloader = null;
        }
    }

    public boolean isCurrentKey(String key) {
        if (key == null) return false;

        return key.equals(currentKey);
    }

    /**
     * Returns null when the map is empty, the key is absent, or the referenced listener has been
     * collected.
     */
    private PlaybackListener getListener(String key) {
        if (listeners == null || listeners.size() <= 0) return null;
        WeakReference<PlaybackListener> listener = listeners.get(key);
        return listener != null ? listener.get() : null;
    }

    public String getCurrentKey() {
        return currentKey;
    }

    public String getPendingKey() {
        return pendingKey;
    }

    private void addListener(String key, PlaybackListener listener) {
        if (listener == null) return;
        // Locks the map for the replace-and-put in putListener. No other access to the map takes
        // this lock.
        synchronized (listeners) {
            putListener(key, listener);
        }
    }

    /**
     * Drops any existing entry for the key, then stores a weak reference. The map is recreated if
     * it is null.
     */
    public void putListener(String key, PlaybackListener listener) {
        if (listeners == null) {
            listeners = new HashMap<>();
        }
        listeners.remove(key);
        listeners.put(key, new WeakReference<>(listener));
    }

    public void clearListeners() {
        if (listeners != null && listeners.size() > 0) {
            listeners.clear();
        }
    }

    /**
     * Stops everything and ends the Timer thread. A later play() creates a new Timer in onPrepared
     * because timer is then null.
     */
    public void release() {
        stopAll();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
