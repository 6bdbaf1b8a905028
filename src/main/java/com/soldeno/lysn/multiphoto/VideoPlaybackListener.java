/*
 * Player callbacks for a CustomVideoView that playVideoAt builds from a cached file. On prepare,
 * playback loops and starts, and a runnable is stored in the adapter's shared handler fields so
 * stopVideoAt can cancel it. After 600 ms the runnable hides the thumbnail and play button,
 * enables the frame again, and installs the tap handlers. onStop and onCompletion are empty.
 */
package com.soldeno.lysn.multiphoto;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soldeno.lysn.tools.CustomVideoView;

class VideoPlaybackListener implements CustomVideoView.VideoPlayerListener {
    final CustomVideoView videoView;
    final RelativeLayout videoFrame;
    final ImageView thumbView;
    final View playButton;
    final int position;
    final MultiPhotoPagerAdapter adapter;

    VideoPlaybackListener(
            MultiPhotoPagerAdapter adapter, CustomVideoView videoView, RelativeLayout videoFrame,
            ImageView thumbView, View playButton, int position) {
        this.adapter = adapter;
        this.videoView = videoView;
        this.videoFrame = videoFrame;
        this.thumbView = thumbView;
        this.playButton = playButton;
        this.position = position;
    }

    @Override
    public void onStop() {}

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Looping keeps the video running until it is paused or stopped.
        mediaPlayer.setLooping(true);
        videoView.start();
        videoFrame.setVisibility(View.VISIBLE);
        videoView.setVisibility(View.VISIBLE);

        adapter.handler = new Handler();
        adapter.delayedRunnable = new Runnable() {
            @Override
            public void run() {
                if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(adapter.context)) {
                    return;
                }
                thumbView.setVisibility(View.GONE);
                if (playButton != null) {
                    playButton.setVisibility(View.GONE);
                }
                videoFrame.setEnabled(true);
                // A tap on the frame pauses a playing video. If nothing was playing, the tap is
                // reported as an item click.
                videoFrame.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!adapter.pauseVideoAt(position, -1)) {
                            if (adapter.itemClickListener != null) {
                                adapter.itemClickListener.onItemClick(position);
                            }
                        }
                    }
                });
                if (playButton != null) {
                    playButton.setEnabled(true);
                    // The play button resumes playback through playVideoAt, which restarts the
                    // existing child instead of building a new view.
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playButton.setVisibility(View.GONE);
                            adapter.playVideoAt(position);
                        }
                    });
                }
            }
        };

        adapter.handler.postDelayed(adapter.delayedRunnable, 600);
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {}
}
