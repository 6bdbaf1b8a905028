/*
 * Glide listener for the thumbnail of a displayMode 1 video page, created by
 * createVideoRowWithPlayer in MultiPhotoPagerAdapter. A failed load does nothing, so that page
 * gets no thumbnail tap, auto-play or play-button listener. A successful load makes the thumbnail
 * report item clicks, posts the one-time auto-play when this page is the adapter's target, and
 * attaches the play-button handler, reading and clearing the adapter's package-visible fields
 * directly.
 */
package com.soldeno.lysn.multiphoto;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.VideoDownloader;

import java.io.File;

class ThumbnailLoadListener implements RequestListener<Drawable> {
    final ImageView thumbView;
    final View playButton;
    final int position;
    final MultiPhotoPagerAdapter adapter;

    ThumbnailLoadListener(
            MultiPhotoPagerAdapter adapter, ImageView thumbView, int position,
            View playButton) {
        this.adapter = adapter;
        this.thumbView = thumbView;
        this.position = position;
        this.playButton = playButton;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                     Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's normal failure handling in place, and no click or play
        // wiring is added.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
                     Target<Drawable> target,
                     DataSource dataSource, boolean isFirstResource) {
        if (this.thumbView != null) {
            this.thumbView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (adapter.itemClickListener != null) {
                                adapter.itemClickListener.onItemClick(position);
                            }
                        }
                    });
        }

        File cachedFile = null;
        if (adapter.autoPlayPosition != -1) {
            // The cache lookup uses this item's path. The result only decides whether the
            // play button is wired up below.
            String filePath = adapter.items.get(position).getThumbnailPath();
            cachedFile = VideoDownloader.obtain(adapter.context).getCachedFile(AppPreferences.buildProfileFilePath(adapter.context, filePath));

            if (position == adapter.autoPlayPosition) {
                // When the posted runnable runs, it reads the auto-play preference and the cache
                // again. If the file is missing, the video still plays when canPlayVideoProfile
                // allows it; otherwise only the play button is shown.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(adapter.context)) {
                            return;
                        }

                        if (AppPreferences.isVideoProfileAutoPlay(adapter.context)) {
                            File cachedFile = VideoDownloader.obtain(adapter.context).getCachedFile(AppPreferences.buildProfileFilePath(adapter.context, adapter.items.get(position).getThumbnailPath()));
                            if (cachedFile != null && cachedFile.exists()) {
                                adapter.playVideoAt(position);
                            } else {
                                if (AppPreferences.canPlayVideoProfile(adapter.context)) {
                                    adapter.playVideoAt(position);
                                } else {
                                    playButton.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                });
                // Cleared right after posting, so the auto-play fires for one page only.
                adapter.autoPlayPosition = -1;
            }
        }

        // The handler plays whichever page the pager shows at the moment of the tap.
        if (!AppPreferences.isVideoProfileAutoPlay(adapter.context)) {
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    int currentPage = adapter.viewPager.getCurrentItem();
                    adapter.playVideoAt(currentPage);
                }
            });
        } else {
            // With auto-play on, the manual listener is attached only when no cached file was
            // found and canPlayVideoProfile returns false.
            if (cachedFile == null || !cachedFile.exists()) {
                if (!AppPreferences.canPlayVideoProfile(adapter.context)) {
                    playButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            int currentPage = adapter.viewPager.getCurrentItem();
                            adapter.playVideoAt(currentPage);
                        }
                    });
                }
            }
        }

        // Returning false lets Glide put the drawable into the thumbnail as usual.
        return false;
    }
}
