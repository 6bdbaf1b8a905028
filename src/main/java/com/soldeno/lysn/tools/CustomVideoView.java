/*
 * Wraps VideoView so that one VideoPlayerListener hears prepared, completion and stop events, and
 * a LayoutChangedListener hears every layout pass along with the surface holder. setDataSource
 * only forwards to setVideoURI. Each report goes through a listener field and is skipped while
 * that field is null.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.SurfaceHolder;
import android.widget.VideoView;

/**
 * A VideoView that reports when its video is prepared or stopped, and when its layout changes.
 */
public class CustomVideoView extends VideoView {
    public interface VideoPlayerListener {
        void onPrepared(MediaPlayer mediaPlayer);
        void onCompletion(MediaPlayer mediaPlayer);
        void onStop();
    }

    public interface LayoutChangedListener {
        void onLayoutChanged(SurfaceHolder surfaceHolder, boolean changed, int left, int top, int right, int bottom);
    }

    private VideoPlayerListener playerListener;
    private LayoutChangedListener layoutChangedListener;

    public CustomVideoView(Context context) {
        super(context);
    }

    public void setDataSource(Uri uri) {
        setVideoURI(uri);
    }

    public void setIOnVideoViewListener(VideoPlayerListener listener) {
        this.playerListener = listener;
        // Prepared and completion reports begin only once this method has run. It also replaces
        // any OnPreparedListener or OnCompletionListener set on the view earlier.
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (playerListener != null) {
                    playerListener.onPrepared(mediaPlayer);
                }
            }
        });
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (playerListener != null) {
                    playerListener.onCompletion(mediaPlayer);
                }
            }
        });
    }

    public void setIOnVideoViewLayoutChangedListener(LayoutChangedListener listener) {
        this.layoutChangedListener = listener;
    }

    @Override
    public void stopPlayback() {
        // onStop fires after the superclass has stopped playback, whether or not a video was
        // playing.
        super.stopPlayback();
        if (playerListener != null) {
            playerListener.onStop();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Fires on every layout pass, not only when changed is true. The flag is passed on so the
        // listener can check it.
        if (layoutChangedListener != null) {
            layoutChangedListener.onLayoutChanged(getHolder(), changed, left, top, right, bottom);
        }
    }
}
