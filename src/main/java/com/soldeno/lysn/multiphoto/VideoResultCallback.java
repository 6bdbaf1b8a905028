/*
 * Download callback for loadVideoThumbnail in MultiPhotoPagerAdapter. Once the file is downloaded
 * and found in the cache, it adds a looping CustomVideoView to the page's frame, but only if the
 * user is still on that page. The player is square and sized from the screen rather than from the
 * frame. On prepare, the frame and play button are disabled, and a runnable stored in the
 * adapter's shared handler fields enables them again after 600 ms.
 */
package com.soldeno.lysn.multiphoto;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.CustomVideoView;
import com.soldeno.lysn.tools.VideoDownloader;

import java.io.File;

class VideoResultCallback implements VideoDownloader.DownloadCallback {
    final RelativeLayout videoFrame;
    final int position;
    final View progressBar;
    final View playButton;
    final String fileName;
    final ImageView thumbView;
    final MultiPhotoPagerAdapter adapter;

    VideoResultCallback(MultiPhotoPagerAdapter adapter, View progressBar, String fileName,
                        int position, RelativeLayout videoFrame, View playButton, ImageView thumbView) {
        this.adapter = adapter;
        this.progressBar = progressBar;
        this.fileName = fileName;
        this.position = position;
        this.videoFrame = videoFrame;
        this.playButton = playButton;
        this.thumbView = thumbView;
    }

    @Override
    public void onResult(boolean bSuccess) {
        // The progress view is hidden before the result is checked, so it also goes away after a
        // failed download.
        progressBar.setVisibility(View.GONE);

        if (!bSuccess) return;

        File videoFile =
            VideoDownloader.obtain(adapter.context)
                .getCachedFile(AppPreferences.buildProfileFilePath(adapter.context, fileName));
        // A successful result is still checked against the cache, and the method stops if the file
        // cannot be found there.
        if (videoFile == null || !videoFile.exists()) return;

        // If the user has swiped to another page during the download, no player is created; a
        // later playVideoAt finds the cached file and plays it then.
        if (position != adapter.viewPager.getCurrentItem()) {
            return;
        }

        videoFrame.setVisibility(View.VISIBLE);
        final Uri uri = Uri.parse(videoFile.getAbsolutePath());

        final CustomVideoView video = new CustomVideoView(adapter.context);
        // The square side is the smaller screen dimension: for example, 1080×2400 gives 1080.
        float viewWidth = (float) adapter.context.getResources().getDisplayMetrics().widthPixels;
        float viewHeight = (float) adapter.context.getResources().getDisplayMetrics().heightPixels;
        int size = 0;
        if (viewWidth > viewHeight) {
            size = (int) viewHeight;
        } else {
            size = (int) viewWidth;
        }
        video.setVisibility(View.VISIBLE);
        video.setDataSource(uri);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        videoFrame.addView(video, params);

        video.setIOnVideoViewListener(
            new CustomVideoView.VideoPlayerListener() {
                @Override
                public void onStop() {}

                @Override
                public void onPrepared(final MediaPlayer mediaPlayer) {
                    mediaPlayer.setLooping(true);
                    video.start();
                    videoFrame.setVisibility(View.VISIBLE);
                    video.setVisibility(View.VISIBLE);
                    videoFrame.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (!adapter.pauseVideoAt(position, -1)) {
                                    if (adapter.itemClickListener != null) {
                                        adapter.itemClickListener.onItemClick(position);
                                    }
                                }
                            }
                        });
                    playButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                playButton.setVisibility(View.GONE);
                                adapter.playVideoAt(position);
                            }
                        });
                    // The frame and button are disabled until the delayed runnable runs, even
                    // though their tap handlers are already set.
                    videoFrame.setEnabled(false);
                    playButton.setEnabled(false);

                    // Overwrites the adapter's shared fields so stopVideoAt can cancel this reveal
                    // if playback is stopped within 600 ms.
                    adapter.handler = new Handler();
                    adapter.delayedRunnable =
                        new Runnable() {
                            @Override
                            public void run() {
                                if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(adapter.context)) {
                                    return;
                                }
                                thumbView.setVisibility(View.GONE);
                                playButton.setVisibility(View.GONE);
                                videoFrame.setEnabled(true);
                                playButton.setEnabled(true);
                            }
                        };
                    adapter.handler.postDelayed(adapter.delayedRunnable, 600);
                }

                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {}
            });
    }
}
