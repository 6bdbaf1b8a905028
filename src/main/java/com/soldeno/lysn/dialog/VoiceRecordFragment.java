/*
 * Shows a panel that records up to 60 seconds of microphone audio, plays it back, and hands the
 * saved clip to a RecordCallback. A single RecordState decides what each record-button press does:
 * IDLE starts recording, RECORDING stops and saves, RECORDED plays, and PLAYING stops playback;
 * the 60-second cutoff, playback completion and onPause move the same state. While recording or
 * playing, a Timer task fires every 40 ms and posts to uiHandler, which updates the remaining-time
 * text and a progress bar out of 1000 on the UI thread. Audio is written to a fixed temp file,
 * which stopRecordAndSaveFile renames into the cache under a new voice file name. The send button
 * passes that name and its path to the callback, so setRecordCallback must be called before
 * sending.
 */
package com.soldeno.lysn.dialog;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.permission.PermissionManager;
import com.soldeno.permission.PermissionSpec.PermissionItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class VoiceRecordFragment extends Fragment {

    private enum RecordState {
        IDLE,
        RECORDING,
        RECORDED,
        PLAYING,
        COMPLETE,

    }

    /**
     * Runs on the Timer's own thread, so it only reads state and passes the work to uiHandler
     * instead of touching views.
     */
    class RecordTimerTask extends TimerTask {
        @Override
        public void run() {
            if (AppUtils.isFragmentInvalid(VoiceRecordFragment.this)) {
                return;
            }
            // obtainMessage leaves what at 0, so a tick fired in any state other than PLAYING
            // arrives as a recording tick; the handler's IDLE and RECORDED checks drop those
            // ticks.
            Message message = uiHandler.obtainMessage();
            if (state == RecordState.RECORDING) {
                message.what = 0;
            } else if (state == RecordState.PLAYING) {
                message.what = 1;
            }
            uiHandler.sendMessage(message);
        }
    }

    /**
     * Read only in onCreateView, where it decides whether tapping the outer layout closes the
     * panel.
     */
    private boolean cancelEnabled = false;
    /**
     * True from a successful recorder.start until stopRecord; send is refused while it is set.
     */
    private boolean isRecording = false;
    private ImageView cancelButton;
    private View recordButton;
    private TextView remainTimeText;
    private ProgressBar recordingProgress;
    private View sendButton;
    private ImageView recordingAnimation;
    private MediaRecorder recorder;
    /**
     * Set through setRecordCallback; it must be set before the send button is pressed.
     */
    private RecordCallback parentDialog;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Wall-clock start of the current recording, in ms from System.currentTimeMillis.
     */
    private long recordStartTime;
    private Handler uiHandler;
    /**
     * Length of the recording in ms as of the last tick under 60 s; shown again after stopping and
     * passed to the callback on send.
     */
    private long recordedMillis = 0;
    /**
     * Blocks the stop press until a tick has seen more than 1000 ms of recording; reset to true
     * after each save.
     */
    private boolean tooShort = true;
    /**
     * Name from createVoiceFileName for the last saved clip; while it is null, send does nothing.
     */
    private String audioFilePath = null;
    private MediaPlayer player = null;
    private RecordState state = RecordState.IDLE;

    View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.isFragmentInvalid(VoiceRecordFragment.this)) {
                return;
            }
            if (com.soldeno.lysn.AppUtils.tryLockBusy(500) == false) {
                return;
            }
            // Deletes the temp file first, then stops and releases the recorder and clears
            // keep-screen-on, before leaving the panel.
            cancelRecord();
            stopRecord();
            dismiss();
        }
    };

    View.OnClickListener recordClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.isFragmentInvalid(VoiceRecordFragment.this)) {
                return;
            }
            if (com.soldeno.lysn.AppUtils.tryLockBusy(500) == false) {
                return;
            }
            switch (state) {
                case IDLE:
                    recordButton.setBackgroundResource(R.drawable.btn_stop_selector);
                    state = RecordState.RECORDING;
                    startRecord();
                    break;
                case RECORDING:
                    // Example: a stop press 600 ms after starting is ignored, while one at 1,200
                    // ms saves, because the 40 ms ticks have by then seen more than 1000 ms.
                    if (tooShort) {
                        break;
                    }
                    recordButton.setBackgroundResource(R.drawable.btn_play_selector);
                    state = RecordState.RECORDED;
                    // Saves using the duration from the last tick, not the exact moment of the
                    // press.
                    stopRecordAndSaveFile(recordedMillis);
                    // Send is enabled only while a saved clip is idle; it is disabled again during
                    // playback.
                    sendButton.setEnabled(true);
                    break;
                case RECORDED:
                    recordButton.setBackgroundResource(R.drawable.btn_stop_selector);
                    state = RecordState.PLAYING;
                    sendButton.setEnabled(false);
                    startPlay();
                    break;
                case PLAYING:
                    recordButton.setBackgroundResource(R.drawable.btn_play_selector);
                    state = RecordState.RECORDED;
                    sendButton.setEnabled(true);
                    stopPlay();
                    break;
            }
        }
    };

    public interface RecordCallback {
        void onRecordingSaved(String fileName, String path, long recordedTime, ArrayList<String> whisperListeners);

        void onDismiss();
    }

    /**
     * The listener list travels in the arguments bundle and is read back in onCreateView.
     */
    public static VoiceRecordFragment newInstance(ArrayList<String> whisperListeners) {
        Bundle args = new Bundle();
        args.putStringArrayList("whisper_listener_list", whisperListeners);
        VoiceRecordFragment fragment = new VoiceRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AppUtils.isFragmentInvalid(VoiceRecordFragment.this)) {
                return;
            }
            if (com.soldeno.lysn.AppUtils.tryLockBusy() == false) {
                return;
            }
            if (audioFilePath == null) {
                return;
            }

            // Resolves the saved name to its cache file; the callback receives both the name and
            // the absolute path.
            File file = FileDownloadTask.getCachedFile(getContext(), audioFilePath);
            // Nothing is sent while recording or when the cached file is gone; the panel itself
            // stays open after sending.
            if (isRecording == false && file.exists()) {
                parentDialog.onRecordingSaved(audioFilePath, file.getAbsolutePath(), recordedMillis, whisperListeners);

            }
        }
    };

    private ArrayList<String> whisperListeners;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, with its recorder, player, timer and state, across activity
        // recreation; onCreateView then runs again on the same fields.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dontalk_voice_message_record_view, container, false);
        // setOnClickListener makes a view clickable even with a null listener, so these views take
        // taps instead of letting them reach views underneath.
        view.setOnClickListener(null);
        view.findViewById(R.id.voice_record_view).setOnClickListener(null);
        if (getArguments() != null) {
            // If the fragment was created without arguments the list stays null and is passed on
            // to the callback as null.
            whisperListeners = getArguments().getStringArrayList("whisper_listener_list");
        }
        recordButton = view.findViewById(R.id.view_dontalk_voice_message_record_view_rec_btn);
        remainTimeText = (TextView) view.findViewById(R.id.tv_dontalk_voice_message_record_view_remain_time);
        cancelButton = (ImageView) view.findViewById(R.id.iv_dontalk_voice_message_record_view_cancel_btn);
        sendButton = view.findViewById(R.id.tv_voice_send);
        recordingAnimation = view.findViewById(R.id.recording_animation);
        recordingAnimation.setVisibility(View.INVISIBLE);
        recordingProgress = view.findViewById(R.id.recording_progress);
        // Progress is counted in thousandths: of 60 s while recording, and of the clip's duration
        // while playing.
        recordingProgress.setMax(1000);

        int statusBarHeight = com.soldeno.lysn.AppUtils.getStatusBarHeight(getActivity());
        // The panel's height is the status bar height plus the chat input height dimension.
        view.findViewById(R.id.voice_record_view).getLayoutParams().height = statusBarHeight + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_chat_input_height);

        if (cancelEnabled) {
            view.findViewById(R.id.rl_dontalk_voice_message_record_view).setOnClickListener(closeClickListener);
        } else {
            view.findViewById(R.id.rl_dontalk_voice_message_record_view).setOnClickListener(null);
        }
        recordButton.setOnClickListener(recordClickListener);
        cancelButton.setOnClickListener(closeClickListener);
        sendButton.setOnClickListener(sendClickListener);

        // formatTime(60) shows 1:00, the full recording budget.
        remainTimeText.setText(formatTime(60));

        // A retained instance may still hold a recorder from an earlier view, so that recorder is
        // released before a new one is built.
        if (recorder != null) {
            recorder.release();
        }
        // These settings must stay the same as those in initRecorder: MPEG-4 with AAC at 32,000 Hz
        // and 128,000 bit/s, written to the shared temp file.
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(32000);
        recorder.setAudioEncodingBitRate(128000);
        String filePath = this.getTempFileName();
        recorder.setOutputFile(filePath);
        // Created on the UI thread, so ticks posted from the Timer thread are handled here, where
        // views may be changed.
        uiHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (AppUtils.isFragmentInvalid(VoiceRecordFragment.this)) {
                    return;
                }
                if (state == RecordState.IDLE) {
                    return;
                }
                if (msg.what == 0) {
                    if (state == RecordState.RECORDED) {
                        return;
                    }
                    long current = System.currentTimeMillis();
                    long duration = current - recordStartTime;
                    // Example: 12,345 ms elapsed gives 60 - 12 = 48 seconds remaining, shown as
                    // 0:48.
                    int remainTime = 60 - (int) (duration / 1000);
                    if (duration > 1000) {
                        tooShort = false;
                    } else {
                        tooShort = true;
                    }
                    // remainTime reaches zero when the duration reaches 60,000 ms. On that
                    // tick recordedMillis is not updated, so the saved length is the value from
                    // the last tick below that.
                    if (remainTime <= 0) {
                        recordButton.setBackgroundResource(R.drawable.btn_play_selector);
                        state = RecordState.RECORDED;
                        stopRecordAndSaveFile(recordedMillis);
                        sendButton.setEnabled(true);
                        return;
                    }

                    recordedMillis = duration;

                    if (remainTimeText != null) {
                        String remainTimeString = formatTime(remainTime);
                        // The text is only set when the formatted string changes, which is about
                        // once a second rather than on every 40 ms tick.
                        if (!remainTimeString.equals(remainTimeText.getText().toString())) {
                            remainTimeText.setText(remainTimeString);
                        }
                    }
                    // Same example: 12,345 * 1000 / 60,000 = 205 out of 1000.
                    long currentProgress = duration * 1000 / (60 * 1000);
                    recordingProgress.setProgress((int) currentProgress);
                } else if (msg.what == 1) {
                    if (player == null) {
                        return;
                    }
                    int duration = player.getDuration();
                    int position = player.getCurrentPosition();
                    // Example: a 5,400 ms clip at position 1,200 leaves 4 s, shown as 0:04, with
                    // progress 1,200 * 1000 / 5,400 = 222.
                    int remainTime = (duration - position) / 1000;
                    if (remainTimeText != null) {
                        String remainTimeString = formatTime(remainTime);
                        if (!remainTimeString.equals(remainTimeText.getText().toString())) {
                            remainTimeText.setText(remainTimeString);
                        }
                    }
                    long currentProgress = position * 1000 / duration;
                    recordingProgress.setProgress((int) currentProgress);
                }
            }
        };

        return view;
    }

    /**
     * Builds a fresh recorder, because stopRecord releases the old one and sets it to null, and
     * returns the panel to IDLE showing 1:00 with the record icon. The view must exist, since
     * recordButton is used without a check; tooShort, audioFilePath and the send button keep their
     * values.
     */
    public void initRecorder() {
        resetRecord();
        state = RecordState.IDLE;
        recordedMillis = 0;
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioSamplingRate(32000);
        recorder.setAudioEncodingBitRate(128000);
        String filePath = this.getTempFileName();
        recorder.setOutputFile(filePath);
        if (remainTimeText != null) {
            remainTimeText.setText(formatTime(60));
            remainTimeText.setTextColor(getResources().getColor(R.color.clr_bk_50));
        }
        recordButton.setBackgroundResource(R.drawable.btn_rec_selector);
    }

    public void setRecordCallback(RecordCallback callback) {
        parentDialog = callback;
    }

    public void setCallback(RecordCallback callback) { setRecordCallback(callback); }

    public void resetRecording() { resetRecord(); }

    void showRecordingAnimation() {
        // Loading only when the view is not already visible avoids restarting the Glide animation
        // on repeated calls.
        if (recordingAnimation.getVisibility() != View.VISIBLE) {
            recordingAnimation.setVisibility(View.VISIBLE);
            GlideUtils.getRequestManager(this).load(R.drawable.img_voice).into(recordingAnimation);
        }
    }

    void startPlay() {
        // Plays the clip saved under audioFilePath, not the temp file.
        File file = FileDownloadTask.getCachedFile(getContext(), audioFilePath);
        if (file != null && file.exists()) {
            showRecordingAnimation();
            recordingProgress.setVisibility(View.VISIBLE);
            recordingProgress.setProgress(0);
            try {
                if (player == null) {
                    player = new MediaPlayer();
                }
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(file.getAbsolutePath());
                // The tick timer starts from the prepared callback, and the end of playback is
                // reported through the completion callback.
                player.setOnPreparedListener(media -> startProgressTimer(media));
                player.setOnCompletionListener(media -> onPlaybackComplete(media));
                // prepare is synchronous, so start follows straight after it; any failure during
                // setup stops and releases the player.
                player.prepare();
                player.start();
            } catch (Exception e) {
                stopPlay();
            }
        }
    }

    /**
     * Expects a configured recorder that has not been started, from onCreateView or initRecorder.
     */
    void startRecord() {
        try {
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // initRecorder rebuilds the recorder and sets the state back to IDLE, undoing the
            // RECORDING state the click listener set before calling this.
            initRecorder();
            return;
        }
        isRecording = true;
        this.recordStartTime = System.currentTimeMillis();
        // One Timer thread is reused for both recording and playback ticks; only the previous task
        // is cancelled.
        if (timer == null) {
            timer = new Timer("Timer-voice");
        } else if (timerTask != null) {
            timerTask.cancel();
        }

        if (getActivity() != null) {
            // The screen stays on while recording; stopRecord clears the flag.
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        timerTask = new RecordTimerTask();
        // The first tick runs immediately, then one every 40 ms, which is 25 ticks a second.
        timer.scheduleAtFixedRate(timerTask, 0, 40);

        showRecordingAnimation();
        recordingProgress.setVisibility(View.VISIBLE);
        recordingProgress.setProgress(0);
    }

    void stopPlay() {
        // Only the task is cancelled, so the Timer thread can be reused; stopProgressTimer is what
        // ends the thread.
        if (timerTask != null)
            timerTask.cancel();

        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
        hideRecordingAnimation();
        recordingProgress.setVisibility(View.GONE);
        if (remainTimeText != null) {
            // Shows the clip's length again, for example 12,345 ms as 0:12.
            remainTimeText.setText(formatTime((int) (recordedMillis / 1000)));
        }
    }

    /**
     * Discards the temp file and releases the recorder; initRecorder must be called before
     * recording again.
     */
    public void resetRecord() {
        cancelRecord();
        stopRecord();
        state = RecordState.IDLE;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tears down in this order: temp file, recorder, player, then the Timer thread itself, and
        // finally tells the callback the panel is gone.
        cancelRecord();
        stopRecord();
        stopPlay();
        stopProgressTimer();
        if (parentDialog != null) {
            parentDialog.onDismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording in progress is discarded on pause and a new recorder is made ready; playback
        // is stopped but the saved clip is kept.
        if (state == RecordState.RECORDING) {
            resetRecord();
            initRecorder();
            hideRecordingAnimation();
            recordingProgress.setVisibility(View.GONE);
        } else if (state == RecordState.PLAYING) {
            recordButton.setBackgroundResource(R.drawable.btn_play_selector);
            state = RecordState.RECORDED;
            sendButton.setEnabled(true);
            stopPlay();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // If the microphone permission is not granted when the panel resumes, the panel
            // closes.
            ArrayList<PermissionItem> permissions = new ArrayList<>();
            permissions.add(PermissionItem.MIC);

            ArrayList<PermissionItem> disabledPermissions = PermissionManager.getInstance().getUngrantedItems(getActivity(), permissions);
            if (disabledPermissions != null && disabledPermissions.size() > 0) {
                dismiss();
            }
        }
    }

    private void startProgressTimer(MediaPlayer player) {
        // Same reuse as in startRecord: one Timer, with any earlier task cancelled before the new
        // one is scheduled.
        if (timer == null) {
            timer = new Timer("Timer-voice");
        } else if (timerTask != null) {
            timerTask.cancel();
        }
        timerTask = new RecordTimerTask();
        timer.scheduleAtFixedRate(timerTask, 0, 40);
    }

    /**
     * Runs when playback ends and does the same as a press in the PLAYING state of
     * recordClickListener.
     */
    private void onPlaybackComplete(MediaPlayer player) {
        recordButton.setBackgroundResource(R.drawable.btn_play_selector);
        state = RecordState.RECORDED;
        sendButton.setEnabled(true);
        stopPlay();
    }

    private void stopProgressTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void stopRecordAndSaveFile(final long elapsed) {
        FragmentActivity activity = this.getActivity();
        // The recorder is stopped first so the temp file is finished before it is moved.
        stopRecord();
        tooShort = true;
        // Each save gets a new name from ChatRoomManager2, and FileDownloadTask uses that name to
        // locate the clip in the cache.
        audioFilePath = ChatRoomManager2.getInstance(activity).createVoiceFileName();
        File dest = FileDownloadTask.getCachedFile(activity, audioFilePath);
        File src = new File(getTempFileName());
        if (src.exists()) {
            // Moving the temp file into the cache makes the recording available to the send and
            // play paths, which look it up by audioFilePath.
            src.renameTo(dest);
        }
        // Removes the temp file if it is still there after the move.
        cancelRecord();
        if (remainTimeText != null) {
            remainTimeText.setText(formatTime((int) (elapsed / 1000)));
        }
        hideRecordingAnimation();
        recordingProgress.setVisibility(View.GONE);
    }

    private String formatTime(float seconds) {
        // Truncates to whole seconds; for example 75 gives 1:15 and 5 gives 0:05.
        int during = (int) seconds;
        int min = during / 60;
        int sec = during % 60;
        return String.format("%d:%02d", min, sec);
    }

    /**
     * Closes by popping the back stack, so the panel is expected to have been added with a
     * back-stack entry.
     */
    public void dismiss() {
        if (AppUtils.isFragmentInvalid(this)) {
            return;
        }
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    private void cancelRecord() {
        File file = new File(getTempFileName());
        if (file.exists()) {
            file.delete();
        }
    }

    void hideRecordingAnimation() {
        if (recordingAnimation.getVisibility() != View.GONE) {
            recordingAnimation.setVisibility(View.GONE);
            // Clearing the Glide request stops the animated image as well as hiding it.
            GlideUtils.getRequestManager(this).clear(recordingAnimation);
        }
    }

    private void stopRecord() {
        // Cancels the tick task but keeps the Timer for reuse.
        if (timerTask != null) {
            timerTask.cancel();
        }
        if (recorder != null) {
            isRecording = false;
            try {
                recorder.stop();
            } catch (Exception e) {
                // the recorder may not have been started
            }
            // After release the recorder is set to null, so any further recording needs
            // initRecorder.
            recorder.release();
            recorder = null;
        }
        if (getActivity() != null) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private String getTempFileName() {
        // One fixed temp path under the HTTP cache directory is shared by every recording, so a
        // new recording overwrites the last unsaved one; the folder is created if it is missing.
        String dir = ProfileImageLoader.getHttpCacheDir(getActivity());
        File folder = new File(dir, "AudioRecorder");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath() + "/record_temp.raw";
    }
}
