/*
 * Builds ViewPager pages for a list of GalleryMediaData, one page per item, and picks the page
 * kind from the item's getRotation() value: 0 gives a zoomable SubsamplingScaleImageView page, 2 a
 * plain ImageView thumbnail page, and 1 a video page whose form depends on displayMode. Remote
 * paths are joined to a CDN base from AppPreferences and loaded with Glide. A load that fails with
 * a FileNotFoundException root cause can rewrite the item's path to "expired" and switch the page
 * to its expire view. Built pages are kept in itemViews by position, which is how playVideoAt,
 * pauseVideoAt and stopVideoAt find the video_frame they work on, while the helper listener
 * classes write handler and delayedRunnable back into this adapter so stopVideoAt can cancel a
 * pending UI change.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.CustomVideoView;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.VideoDownloader;
import com.soldeno.lysn.tools.cropimage.CropImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class MultiPhotoPagerAdapter extends PagerAdapter {
    /**
     * Callbacks to the hosting screen. onItemClick receives the tapped page's position; on a
     * playing video page it fires only when the tap did not pause a video. onLoadError is raised
     * only from createPhotoRow, when choosing or setting a local image source throws
     * IllegalArgumentException.
     */
    public interface ItemEventListener {
        void onItemClick(int position);

        void onLoadError();
    }

    Context context;
    private LayoutInflater inflater;
    /**
     * Only 0 and 1 are handled for video items. playVideoAt, pauseVideoAt and stopVideoAt do
     * nothing unless this is 1.
     */
    private int displayMode = 0;
    /**
     * The constructors store the caller's list as given, so the in-place "expired" rewrites done
     * by failed loads are visible to whoever else holds the list.
     */
    ArrayList<GalleryMediaData> items;
    /**
     * Package-visible so ThumbnailLoadListener, VideoPlaybackListener and VideoResultCallback can
     * report clicks through it. It may be null, and every call site checks before calling.
     */
    ItemEventListener itemClickListener;
    /**
     * Taken from the container on every instantiateItem call. The play-button handlers read
     * getCurrentItem() from it, so they depend on at least one page having been built.
     */
    MultiPhotoSelectViewPager viewPager = null;
    /**
     * Created lazily by the first instantiateItem. It holds only pages that are currently
     * attached: destroyItem removes an entry, so getItemView returns null for pages the pager has
     * dropped.
     */
    private HashMap<Integer, View> itemViews = null;
    /**
     * -1 means no auto-play target. The value is consumed once: it is reset to -1 when the target
     * turns out to be a photo, when its image loads, or when a video page posts the auto-play run.
     */
    int autoPlayPosition = -1;
    /**
     * handler and delayedRunnable are overwritten each time VideoPlaybackListener or
     * VideoResultCallback prepares a video, so they refer only to the most recent pending reveal.
     * stopVideoAt cancels that runnable and clears both fields.
     */
    Handler handler;
    Runnable delayedRunnable;
    /**
     * Bucket key passed to AppPreferences.getCdnForBucket when resolving paths. It defaults to the
     * profile bucket unless the five-argument constructor supplies one.
     */
    private String userFolder;

    /**
     * Prefers the CDN registered for userFolder and falls back to the profile CDN when none is
     * found. Example: with base "B" and path "p/1.jpg" the result is "B/p/1.jpg", since
     * File.separator is "/" on Android.
     */
    private String resolveFilePath(String filePath) {
        String cdnAddress = AppPreferences.getCdnForBucket(context, userFolder);
        if (cdnAddress == null) {
            cdnAddress = AppPreferences.getInstance().getAwsProfileCdn(context);
        }
        return cdnAddress + File.separator + filePath;
    }

    /**
     * Builds an adapter with no auto-play target.
     */
    public MultiPhotoPagerAdapter(Context context, ArrayList<GalleryMediaData> items, int displayMode) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.displayMode = displayMode;
        autoPlayPosition = -1;
        userFolder = AppPreferences.getInstance().getAwsProfileBucket();
    }

    public MultiPhotoPagerAdapter(Context context, ArrayList<GalleryMediaData> items, int displayMode, int autoPlayPosition) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.displayMode = displayMode;
        this.autoPlayPosition = autoPlayPosition;
        userFolder = AppPreferences.getInstance().getAwsProfileBucket();
    }

    /**
     * Delegates first and only then overrides userFolder. Path resolution therefore uses the given
     * bucket instead of the profile bucket chosen by the delegated constructor.
     */
    public MultiPhotoPagerAdapter(Context context, ArrayList<GalleryMediaData> items, int displayMode,
                                  int autoPlayPosition, String userFolder) {
        this(context, items, displayMode, autoPlayPosition);
        this.userFolder = userFolder;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells ViewPager that every page has changed, so notifyDataSetChanged
        // destroys and re-instantiates all attached pages. This is what lets refreshPages redraw
        // items that a failed load rewrote to "expired".
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        Logger.logVerbose("d", "destroyItem position " + position);
        // After removal, getItemView returns null for this position, and play, pause and stop
        // calls for it have no effect.
        itemViews.remove(position);
        View view = (View) object;
        // Any playing CustomVideoView is stopped and removed from the frame before the page leaves
        // the container.
        releaseVideoViews(view);
        ((ViewPager) container).removeView(view);
    }

    public void refreshPages() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int sizeUsed = 0;
        if (items != null) {
            sizeUsed = items.size();
        }
        return sizeUsed;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // The cast requires the container to be a MultiPhotoSelectViewPager and throws
        // ClassCastException for any other ViewPager.
        viewPager = ((MultiPhotoSelectViewPager) container);
        if (itemViews == null) { itemViews = new HashMap<>(); }

        int rotation = 0;

        // With a null or empty list, or a null entry, the value stays 0.
        if (items != null && !items.isEmpty() && items.get(position) != null) {
            rotation = items.get(position).getRotation();
        }

        // values of 3 and above are shown as a photo
        if (rotation >= 3) { rotation = 0; }

        // Auto-play applies only to video pages. For example, with autoPlayPosition 2 and item 2
        // holding value 0, the target is cleared here, so no video page treats it as its auto-play
        // target later.
        if (position == autoPlayPosition) {
            if (rotation == 0) {
                autoPlayPosition = -1;
            }
        }

        // Each create method adds its row to the container itself. This method only records the
        // row in itemViews, so that the play, pause and stop methods can find it.
        View view = null;
        if (rotation == 0) {
            view = createPhotoRow(container, position);
            itemViews.put(position, view);
        } else if (rotation == 1) {
            if (displayMode == 0) {
                view = createVideoRow(container, position);
                itemViews.put(position, view);
                return view;
            } else if (displayMode == 1) {
                view = createVideoRowWithPlayer(container, position);
                itemViews.put(position, view);
                return view;
            }
        } else if (rotation == 2) {
            view = createImageRow(container, position);
            itemViews.put(position, view);
        }
        return view;
    }

    /**
     * Thumbnail-only page for items with value 2. It uses the same multiphoto_viewpager_row layout
     * as photo pages but shows the plain ImageView instead of the zoomable view.
     */
    private View createImageRow(View container, final int position) {
        View view = inflater.inflate(R.layout.multiphoto_viewpager_row, null);

        final View viewExpire    = view.findViewById(R.id.ll_multiphoto_viwpager_row_expire);
        final View viewDefault   = view.findViewById(R.id.view_multiphoto_viewpager_default);
        final ImageView imageView = (ImageView) view.findViewById(R.id.iv_multiphoto_viewpager_row_thumb);
        final View progressView = view.findViewById(R.id.multiphoto_progress);
        final View stateFlag = view.findViewById(R.id.state_flag);
        imageView.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.VISIBLE);

        String playPath = items.get(position).getFilePath();

        // An item already rewritten to "expired" by an earlier failed load goes straight to the
        // expire view, and no request is made.
        if ("expired".equals(playPath)) {
            progressView.setVisibility(View.GONE);
            viewExpire.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            stateFlag.setTag(3);
        } else {
            // One listener serves both load sources chosen below. The state_flag tag ends at 3 for
            // an expired item and at 2 for any other finished load.
            com.bumptech.glide.request.RequestListener<Drawable> glideRequestListener = new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                 boolean isFirstResource) {
                    progressView.setVisibility(View.GONE);
                    int errCode = -1;
                    if (e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0
                            && e.getRootCauses().get(0) instanceof FileNotFoundException) {
                        // a missing file means the item has expired
                        errCode = -2;
                    }

                    // The item itself is rewritten here, so after a refreshPages rebuild this page
                    // takes the "expired" shortcut above without making another request.
                    if (errCode == -2) {
                        viewExpire.setVisibility(View.VISIBLE);
                        imageView.setVisibility(View.GONE);
                        stateFlag.setTag(3);
                        items.get(position).setFilePath("expired");
                        items.get(position).setMimeType("expired");
                    } else {
                        // Any other failure is treated as finished: the tag is 2, the same as on
                        // success. The default placeholder is shown and AppUtils.markImageLoaded
                        // is called.
                        stateFlag.setTag(2);
                        viewDefault.setVisibility(View.VISIBLE);
                        AppUtils.markImageLoaded(context);
                    }
                    // Returning false leaves Glide to run its normal failure handling on
                    // imageView.
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                 com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    progressView.setVisibility(View.GONE);

                    // A successful thumbnail at the auto-play position uses up the target, so it
                    // is cleared.
                    if (autoPlayPosition != -1) {
                        if (position == autoPlayPosition) {
                            autoPlayPosition = -1;
                        }
                    }

                    stateFlag.setTag(2);
                    return false;
                }
            };

            // A real file path is joined to the CDN base. A null path or "no_thumbnail" falls back
            // to the item's getThumbUri().
            if (playPath != null && !"no_thumbnail".equals(playPath)) {
                String thumbnailPath = resolveFilePath(playPath);
                GlideUtils.getRequestManager(container)
                        .load(thumbnailPath)
                        .listener(glideRequestListener)
                        .into(imageView);
            } else {
                Uri thumbUri = items.get(position).getThumbUri();
                GlideUtils.getRequestManager(container)
                        .load(thumbUri)
                        .listener(glideRequestListener)
                        .into(imageView);
            }

        }

        // Both the image and the expire view report taps with this page's position, so expired
        // items stay clickable.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        viewExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * Zoomable photo page. An expired item shows only the expire view. A contentUri starting with
     * "http" is downloaded through Glide. Anything else is either shown directly or downloaded,
     * depending on the rules traced below.
     */
    private View createPhotoRow(View container, final int position) {
        View view = inflater.inflate(R.layout.multiphoto_viewpager_row, null);
        final SubsamplingScaleImageView image = (SubsamplingScaleImageView) view.findViewById(R.id.image_view);
        image.setVisibility(View.VISIBLE);
        image.setDoubleTapZoomStyle(SubsamplingScaleImageView.ZOOM_FOCUS_CENTER_IMMEDIATE);
        image.setMaxScale(10f);
        int s = -1;
        image.setOrientation(s);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        // thumbView stays visible under the zoomable image until that image reports onReady. It
        // also serves as a fallback when the zoomable view fails to decode.
        final ImageView thumbView =
                (ImageView) view.findViewById(R.id.iv_multiphoto_viewpager_row_thumb);
        final View viewExpire = view.findViewById(R.id.ll_multiphoto_viwpager_row_expire);
        final View viewDefault = view.findViewById(R.id.view_multiphoto_viewpager_default);
        final View stateFlag = view.findViewById(R.id.state_flag);

        // Declared outside the branches so that the final choice can be captured by the image
        // event listener further down.
        Uri contentUri = null;
        if ("expired".equals(items.get(position).getFilePath())) {
            viewExpire.setVisibility(View.VISIBLE);
            viewDefault.setVisibility(View.GONE);
            image.setVisibility(View.GONE);
            thumbView.setVisibility(View.GONE);
        } else {
            if (items.get(position).getContentUri() != null
                    && items.get(position).getContentUri().toString().startsWith("http")) {
                final View progressView = view.findViewById(R.id.multiphoto_progress);
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
                String thumbId = items.get(position).getFilePath();

                contentUri = items.get(position).getContentUri();

                // Same failure rules as the image rows. The items.size() > position check skips
                // the expired rewrite when the position is no longer in the list by the time the
                // callback runs.
                com.bumptech.glide.request.RequestListener<File> fileListner = new com.bumptech.glide.request.RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<File> target,
                                     boolean isFirstResource) {

                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }

                        int errCode = -1;
                        if (e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0
                                && e.getRootCauses().get(0) instanceof FileNotFoundException) {
                            // a missing file means the item has expired
                            errCode = -2;
                        }

                        if (errCode == -2 && items.size() > position) {
                            items.get(position).setFilePath("expired");
                            viewExpire.setVisibility(View.VISIBLE);
                            viewDefault.setVisibility(View.GONE);

                            stateFlag.setTag(3);
                            items.get(position).setFilePath("expired");
                            items.get(position).setMimeType("expired");
                        } else {
                            stateFlag.setTag(2);
                            viewDefault.setVisibility(View.VISIBLE);
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target,
                                     com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                        // On success only the placeholders are hidden. The image itself is handed
                        // to the zoomable view by imageTarget.
                        viewDefault.setVisibility(View.GONE);
                        viewExpire.setVisibility(View.GONE);

                        stateFlag.setTag(2);

                        if (progressView != null) {
                            progressView.setVisibility(View.GONE);
                        }

                        return false;
                    }
                };

                // downloadOnly yields the downloaded File instead of a decoded Drawable, so
                // SubsamplingScaleImageView decodes the file itself from disk. skipMemoryCache and
                // DiskCacheStrategy.DATA keep the original bytes on disk only.
                com.bumptech.glide.request.target.SimpleTarget imageTarget =
                        new com.bumptech.glide.request.target.SimpleTarget<File>() {
                          @Override
                          public void onResourceReady(
                                  File file, Transition<? super File> transition) {
                              image.setImage(ImageSource.uri(Uri.fromFile(file)));
                          }

                          @Override
                          public void onLoadFailed(Drawable errorDrawable) {
                              super.onLoadFailed(errorDrawable);
                          }
                        };

                // A resolved file path takes priority. contentUri is downloaded only when the file
                // path is null or "no_thumbnail".
                String fullFilePath = null;
                if (thumbId != null && !"no_thumbnail".equals(thumbId)) {
                    fullFilePath = resolveFilePath(thumbId);
                }
                if (fullFilePath != null) {
                    GlideUtils.getRequestManager(container)
                            .downloadOnly()
                            .load(fullFilePath)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                            .listener(fileListner)
                            .into(imageTarget);
                } else if (contentUri != null) {
                    GlideUtils.getRequestManager(container)
                            .downloadOnly()
                            .load(contentUri)
                            .apply(new com.bumptech.glide.request.RequestOptions()
                                    .skipMemoryCache(true)
                                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                            .listener(fileListner)
                            .into(imageTarget);
                }
            } else {
                try {
                    // This branch calls setVisibility without a null check, so it relies on the
                    // layout containing multiphoto_progress.
                    final View progressView = view.findViewById(R.id.multiphoto_progress);
                    progressView.setVisibility(View.VISIBLE);

                    // true when the image is set directly instead of going through Glide
                    boolean isFileUri = false;
                    // Source selection: contentUri null with path "a.jpg" builds a profile-path
                    // URI, though the path branch below still wins; contentUri set with a null
                    // path is displayed directly (isFileUri true); contentUri and a path both set
                    // goes through Glide.
                    contentUri = items.get(position).getContentUri();
                    String thumbnailPath = items.get(position).getFilePath();
                    if (contentUri == null) {
                        isFileUri = false;
                        if (thumbnailPath != null && !"no_thumbnail".equals(thumbnailPath)) {
                            contentUri = Uri.parse(AppPreferences.buildProfileFilePath(context, thumbnailPath));
                        }
                    } else if (thumbnailPath == null) {
                        isFileUri = true;
                    } else {
                        isFileUri = false;
                    }
                    // A non-null album name is used as a local file path and overrides whatever
                    // was chosen above, always marking the source for direct display.
                    if (items.get(position).getAlbumName() != null) {
                        String albumPath = items.get(position).getAlbumName();
                        contentUri = Uri.fromFile(new File(albumPath));
                        isFileUri = true;
                    }

                    com.bumptech.glide.request.RequestListener<File> glideRequestListener = new com.bumptech.glide.request.RequestListener<File>() {
                          @Override
                          public boolean onLoadFailed(GlideException e, Object model,
                                           com.bumptech.glide.request.target.Target<File> target, boolean isFirstResource) {
                              progressView.setVisibility(View.GONE);

                              int errCode = -1;
                              if (e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0
                                      && e.getRootCauses().get(0) instanceof FileNotFoundException) {
                                  // a missing file means the item has expired
                                  errCode = -2;
                              }

                              if (errCode == -2) {
                                  items.get(position).setFilePath("expired");
                                  viewExpire.setVisibility(View.VISIBLE);

                                  stateFlag.setTag(3);
                                  items.get(position).setFilePath("expired");
                                  items.get(position).setMimeType("expired");
                              } else {
                                  stateFlag.setTag(2);
                              }
                              return false;
                          }

                          @Override
                          public boolean onResourceReady(File resource, Object model, com.bumptech.glide.request.target.Target<File> target,
                                           com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                              stateFlag.setTag(2);

                              progressView.setVisibility(View.GONE);
                              return false;
                          }
                    };

                    com.bumptech.glide.request.target.SimpleTarget imageTarget =
                            new com.bumptech.glide.request.target.SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File file, Transition<? super File> transition) {
                                    image.setImage(ImageSource.uri(Uri.fromFile(file)));
                                }

                                @Override
                                public void onLoadFailed(Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                }
                            };

                    // As in the remote branch, a usable file path is downloaded from the CDN
                    // before any contentUri is considered.
                    if (thumbnailPath != null && !"no_thumbnail".equals(thumbnailPath)) {
                        String fullPath = resolveFilePath(thumbnailPath);
                        GlideUtils.getRequestManager(container)
                                .downloadOnly()
                                .load(fullPath)
                                .apply(new com.bumptech.glide.request.RequestOptions().skipMemoryCache(true)
                                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                                .listener(glideRequestListener)
                                .into(imageTarget);
                    } else if (contentUri != null) {
                        // Direct display has no asynchronous Glide callback, so the tag is set to
                        // 2 right away and the progress view is hidden here.
                        if (isFileUri) {
                            stateFlag.setTag(2);

                            // GIFs are decoded into a single bitmap through CropImageView and
                            // shown as a bitmap source. If decoding returns null, nothing is set.
                            // Other files are handed to the view as a Uri.
                            if (ImageUtils.isGif(context, contentUri)) {
                                Bitmap gifBm = CropImageView.decodeBitmap(context, contentUri, true, 2048, false);
                                if (gifBm != null) {
                                    image.setImage(com.davemorrissey.labs.subscaleview.ImageSource.bitmap(gifBm));
                                }
                                progressView.setVisibility(View.GONE);

                            } else {
                                progressView.setVisibility(View.GONE);
                                image.setImage(com.davemorrissey.labs.subscaleview.ImageSource.uri(contentUri));
                            }

                        } else {
                            // A contentUri that is not for direct display is first downloaded into
                            // a local file through Glide.
                            GlideUtils.getRequestManager(container)
                                    .downloadOnly()
                                    .load(contentUri)
                                    .apply(new com.bumptech.glide.request.RequestOptions()
                                            .skipMemoryCache(true)
                                            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA))
                                    .listener(glideRequestListener)
                                    .into(imageTarget);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    // The catch covers every step from choosing the source to setting it. Views
                    // changed before the throw keep their state, including a visible progress
                    // view.
                    e.printStackTrace();
                    if (itemClickListener != null) {
                        itemClickListener.onLoadError();
                    }
                }
            }

            // A final copy is needed because contentUri is reassigned above and the anonymous
            // listener can capture only final or effectively final locals.
            final Uri fcontentUri = contentUri;
            image.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {
                    // Once the zoomable image can draw, the thumbnail layer beneath it is hidden.
                    thumbView.setVisibility(View.GONE);
                }

                @Override
                public void onImageLoaded() {
                }

                @Override
                public void onPreviewLoadError(Exception e) {
                }

                @Override
                public void onImageLoadError(Exception e) {
                    // If the zoomable view cannot decode the image, Glide loads the same
                    // contentUri into the plain thumbView instead. This is skipped once the
                    // context is no longer valid.
                    if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(context)) {
                        return;
                    }
                    thumbView.setVisibility(View.VISIBLE);
                    GlideUtils.getRequestManager(container)
                            .load(fcontentUri)
                            .into(thumbView);
                }

                @Override
                public void onTileLoadError(Exception e) {
                }

                @Override
                public void onPreviewReleased() {
                }
            });
        }

        viewExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * Video page for displayMode 0. It shows a thumbnail and a play icon but never builds a
     * player, so the play methods find no video_frame children here.
     */
    private View createVideoRow(View container, final int position) {
        View view = inflater.inflate(R.layout.dontalk_multiphoto_viewpager_video, null);
        final View viewExpire = view.findViewById(R.id.ll_multiphoto_viwpager_video_row_expire);
        final View viewDefault = view.findViewById(R.id.view_multiphoto_viewpager_video_default);
        final View btnPlay = view.findViewById(R.id.play);
        final View stateFlag = view.findViewById(R.id.state_flag);

        // The play button stays hidden until the thumbnail load finishes, in either outcome.
        btnPlay.setVisibility(View.GONE);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                items.get(position).getThumbnailPath();
            }
        });

        final ImageView image = (ImageView) view.findViewById(R.id.thumbnail);
        // For video rows, the thumbnail path is read from getMimeType() and joined to the CDN
        // base. getThumbUri() is the fallback, with the same "no_thumbnail" rule as the photo
        // rows.
        String thumbId = items.get(position).getMimeType();
        Uri contentUri = items.get(position).getThumbUri();

        if (thumbId != null || contentUri != null) {
            com.bumptech.glide.request.RequestListener<Drawable> requestListener = new com.bumptech.glide.request.RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                 boolean isFirstResource) {
                    int errCode = -1;
                    if (e != null && e.getRootCauses() != null && e.getRootCauses().size() > 0
                            && e.getRootCauses().get(0) instanceof FileNotFoundException) {
                        errCode = -2;
                    }

                    // Unlike the image rows, an expired video thumbnail only changes the views.
                    // The item's path and mime type are left as they are, so a rebuild makes the
                    // request again.
                    if (errCode == -2) {
                        stateFlag.setTag(3);
                        viewExpire.setVisibility(View.VISIBLE);
                        image.setVisibility(View.GONE);

                        btnPlay.setVisibility(View.GONE);
                        viewDefault.setVisibility(View.GONE);
                        return false;
                    }
                    // Any other failure still shows the play button, using the ic_video_d
                    // background.
                    stateFlag.setTag(2);

                    btnPlay.setBackgroundResource(R.drawable.ic_video_d);
                    btnPlay.setVisibility(View.VISIBLE);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target,
                                 com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                    viewDefault.setVisibility(View.GONE);
                    btnPlay.setVisibility(View.VISIBLE);
                    stateFlag.setTag(2);
                    return false;
                }
            };

            if (thumbId != null && !"no_thumbnail".equals(thumbId)) {
                String thumbname = resolveFilePath(thumbId);
                GlideUtils.getRequestManager(container)
                        .load(thumbname)
                        .listener(requestListener)
                        .into(image);
            } else if (contentUri != null) {
                GlideUtils.getRequestManager(container)
                        .load(contentUri)
                        .listener(requestListener)
                        .into(image);
            }
        } else {
            // With neither a path nor a URI, the page is finished at once and shows the play
            // button with the same background.
            stateFlag.setTag(2);
            btnPlay.setBackgroundResource(R.drawable.ic_video_d);
            btnPlay.setVisibility(View.VISIBLE);
        }

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        viewExpire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        });

        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * Video page for displayMode 1. It holds a thumbnail, a play button and a video_frame, into
     * which playVideoAt or VideoResultCallback later inserts a CustomVideoView.
     */
    private View createVideoRowWithPlayer(View container, final int position) {
        View view = inflater.inflate(R.layout.dontalk_multiphoto_viewpager_video, null);
        final View btnPlay = view.findViewById(R.id.play);

        final ImageView image = (ImageView) view.findViewById(R.id.thumbnail);

        final boolean autoPlay = AppPreferences.isVideoProfileAutoPlay(context);

        // The initial visibility of the play button uses the auto-play preference as read while
        // the page is built.
        if (!autoPlay) {
            btnPlay.setVisibility(View.VISIBLE);
        }
        String thumbId = items.get(position).getMimeType();
        Uri thumbUri = items.get(position).getThumbUri();

        File cachedFile = null;
        // When a thumbnail source exists, the thumbnail click, auto-play and play-button wiring is
        // left to ThumbnailLoadListener and happens only after a successful load. The else branch
        // does the same wiring at once.
        if (thumbId != null || thumbUri != null) {
            com.bumptech.glide.request.RequestListener<Drawable> glideRequestListener =
                    new ThumbnailLoadListener(this, image, position, btnPlay);

            if (thumbId != null && !"no_thumbnail".equals(thumbId)) {
                String thumbnailUri = resolveFilePath(thumbId);
                GlideUtils.getRequestManager(container)
                        .load(thumbnailUri)
                        .listener(glideRequestListener)
                        .into(image);

            } else if (thumbUri != null) {
                GlideUtils.getRequestManager(container)
                        .load(thumbUri)
                        .listener(glideRequestListener)
                        .into(image);
            }
        } else {
            image.setImageResource(R.drawable.profile_default_movie_icon);

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(position);
                    }
                }
            });

            if (autoPlayPosition != -1) {
                // This cache lookup uses the auto-play item's path, not this page's. Its result
                // only decides below whether the play button gets a listener.
                String filePath = items.get(autoPlayPosition).getThumbnailPath();
                cachedFile = VideoDownloader.obtain(context)
                        .getCachedFile(AppPreferences.buildProfileFilePath(context, filePath));

                if (position == autoPlayPosition) {
                    // Posted so that it runs after instantiateItem has stored this page in
                    // itemViews; playVideoAt finds the page through getItemView and does nothing
                    // without it. The preference and cache are read again when it runs.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(context)) {
                                return;
                            }

                            if (AppPreferences.isVideoProfileAutoPlay(context)) {
                                File cachedFile = VideoDownloader.obtain(context).getCachedFile(AppPreferences.buildProfileFilePath(context, items.get(position).getThumbnailPath()));
                                if (cachedFile != null && cachedFile.exists()) {
                                    playVideoAt(position);
                                } else {
                                    if (AppPreferences.canPlayVideoProfile(context)) {
                                        playVideoAt(position);
                                    } else {
                                        btnPlay.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        }
                    });
                    // Cleared right after posting, so only one page auto-plays and a rebuild of
                    // this page does not trigger it again.
                    autoPlayPosition = -1;
                }
            }
            // This handler plays whichever page viewPager shows at the moment of the tap.
            if (!AppPreferences.isVideoProfileAutoPlay(context)) {
                btnPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        int currentPage = viewPager.getCurrentItem();
                        playVideoAt(currentPage);
                    }
                });
            } else {
                // With auto-play on, a manual listener is attached only when no cached file was
                // found above (always the case without an auto-play target) and
                // canPlayVideoProfile returns false.
                if (cachedFile == null || !cachedFile.exists()) {
                    if (!AppPreferences.canPlayVideoProfile(context)) {
                        btnPlay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View arg0) {
                                int currentPage = viewPager.getCurrentItem();
                                playVideoAt(currentPage);
                            }
                        });
                    }
                }
            }
        }
        ((ViewPager) container).addView(view, 0);
        return view;
    }

    /**
     * Starts a VideoDownloader.loadVideo for the given path and shows the pb progress view until
     * VideoResultCallback hides it. A null view or path returns without doing anything.
     */
    private void loadVideoThumbnail(View view, final String thumbId, final int position) {
        if (view == null || thumbId == null) return;
        final RelativeLayout videoFrame = (RelativeLayout) view.findViewById(R.id.video_frame);
        final ImageView thumbView = (ImageView) view.findViewById(R.id.thumbnail);
        final View btnPlay = view.findViewById(R.id.play);
        final View btnLoading = view.findViewById(R.id.pb);
        btnLoading.setVisibility(View.VISIBLE);
        VideoDownloader.loadVideo(context, thumbId,
                new VideoResultCallback(this, btnLoading, thumbId, position, videoFrame, btnPlay, thumbView));
    }

    /**
     * Returns the Uri of the item at the specified index.
     *
     * @param index
     *              position of item
     * @return content Uri, or null if there is no such item
     */
    public Uri getItemUri(int index) {
        if (items == null)
            return null;

        // Index bounds check: with 3 items, index 3 gives 2 < 3 and returns null, while index 2
        // returns the last item's URI.
        if (items.size() - 1 < index)
            return null;

        return items.get(index).getContentUri();
    }

    /**
     * Returns the child view located at the specified index.
     *
     * @param index
     *              index of child view
     * @return view object
     */
    public View getItemView(int index) {
        if (itemViews != null && itemViews.containsKey(index)) {
            return itemViews.get(index);
        }
        return null;
    }

    /**
     * Returns true only if at least one child video was playing and was paused. The video-frame
     * tap handlers use false to mean the tap counts as an item click. A playbackTime of -1 skips
     * the seek.
     */
    public boolean pauseVideoAt(int position, int playbackTime) {
        boolean bHandled = false;
        if (displayMode == 1) {
            View view = getItemView(position);
            if (view != null) {
                View videoFrame = view.findViewById(R.id.video_frame);
                if (videoFrame == null || !(videoFrame instanceof RelativeLayout)) {
                    return bHandled;
                }

                View btnPlay = view.findViewById(R.id.play);

                RelativeLayout layout = (RelativeLayout) videoFrame;
                // Every child of the frame is cast to CustomVideoView, and the play button is
                // shown once for each child.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    CustomVideoView video = (CustomVideoView) layout.getChildAt(i);
                    if (video.isPlaying()) {
                        video.pause();
                        bHandled = true;
                    }
                    if (playbackTime != -1) {
                        video.seekTo(playbackTime);
                    }
                    btnPlay.setVisibility(View.VISIBLE);
                }
            }
        }
        return bHandled;
    }

    /**
     * Called from destroyItem and from stopVideoAt. Pages without a video_frame return at once.
     * Removing all children means the next playVideoAt builds a new CustomVideoView instead of
     * restarting an old one.
     */
    public void releaseVideoViews(View view) {
        View videoFrame = view.findViewById(R.id.video_frame);
        ImageView thumbView = (ImageView) view.findViewById(R.id.thumbnail);
        View btnPlay = view.findViewById(R.id.play);
        if (videoFrame == null) {
            return;
        }
        RelativeLayout layout = (RelativeLayout) videoFrame;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View childView = layout.getChildAt(i);
            if (childView instanceof CustomVideoView) {
                CustomVideoView video = (CustomVideoView) childView;
                if (video.isPlaying()) {
                    video.stopPlayback();
                }
            }
        }
        // The thumbnail comes back. The play button stays hidden when auto-play is on and is shown
        // when it is off.
        thumbView.setVisibility(View.VISIBLE);
        if (AppPreferences.isVideoProfileAutoPlay(context)) {
            btnPlay.setVisibility(View.GONE);
        } else {
            btnPlay.setVisibility(View.VISIBLE);
        }
        layout.removeAllViews();
        layout.setVisibility(View.GONE);
    }

    /**
     * Sets the listener that is told about item clicks and load errors.
     *
     * @param listener
     *              instance of ItemEventListener
     */
    public void setItemClickListener(ItemEventListener listener) {
        itemClickListener = listener;
    }

    public void setPlayButtonVisible(int position, boolean isVisible) {
        // Positions outside the list are ignored: with 2 items, position 2 returns at once.
        if (getCount() <= position)
            return;

        View view = getItemView(position);
        if (view != null) {
            View v = view.findViewById(R.id.play);
            if (v != null) {
                if (isVisible) {
                    v.setVisibility(View.VISIBLE);
                } else {
                    v.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Returns false on every path. If the frame already holds video views they are restarted,
     * which is how a paused video resumes. Otherwise a cached file is played, or a download is
     * started.
     */
    public boolean playVideoAt(int position) {
        if (displayMode == 1) {
            View view = getItemView(position);
            if (view != null) {
                RelativeLayout videoFrame = (RelativeLayout) view.findViewById(R.id.video_frame);
                ImageView thumbView = (ImageView) view.findViewById(R.id.thumbnail);
                View btnPlay = view.findViewById(R.id.play);
                if (videoFrame == null) {
                    return false;
                }
                if (videoFrame.getChildCount() > 0) {
                    for (int i = 0; i < videoFrame.getChildCount(); i++) {
                        CustomVideoView video = (CustomVideoView) videoFrame.getChildAt(i);
                        video.start();
                        videoFrame.setVisibility(View.VISIBLE);
                        thumbView.setVisibility(View.GONE);
                        btnPlay.setVisibility(View.GONE);
                    }
                } else {
                    // The frame and button ignore taps while the video loads. The delayed runnable
                    // in VideoPlaybackListener enables both again, and stopVideoAt enables the
                    // button.
                    videoFrame.setEnabled(false);
                    if (btnPlay != null) {
                        btnPlay.setEnabled(false);
                    }
                    String filePath = items.get(position).getThumbnailPath();
                    if (filePath == null) { return false; }
                    File cachedFile = VideoDownloader.obtain(context).getCachedFile(AppPreferences.buildProfileFilePath(context, filePath));
                    if (cachedFile != null && cachedFile.exists()) {
                        videoFrame.setVisibility(View.VISIBLE);
                        Uri uri = Uri.parse(cachedFile.getAbsolutePath());

                        CustomVideoView video = new CustomVideoView(context);
                        // The player is a centered square whose side is the smaller measured
                        // dimension of the frame: for example, 1080×1440 gives 1080.
                        int viewWidth = videoFrame.getMeasuredWidth();
                        int viewHeight = videoFrame.getMeasuredHeight();
                        int size = 0;
                        if (viewWidth > viewHeight) {
                            size = viewHeight;
                        } else {
                            size = viewWidth;
                        }
                        video.setVisibility(View.VISIBLE);
                        video.setDataSource(uri);

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        videoFrame.addView(video, params);
                        // Keeps the video surface square if the layout changes after the view is
                        // added.
                        setVideoLayoutListener(position, video);

                        video.setIOnVideoViewListener(
                                new VideoPlaybackListener(this, video, videoFrame, thumbView, btnPlay, position));
                    } else {
                        // The file is not cached yet, so it is downloaded. VideoResultCallback
                        // builds the player only if this page is still the current one when the
                        // download finishes.
                        loadVideoThumbnail(view, filePath, position);
                    }
                }
            }
        }
        return false;
    }

    /**
     * Puts the page back into its thumbnail state at once, then stops and releases any player in a
     * posted runnable.
     */
    public void stopVideoAt(int position) {
        if (displayMode == 1) {
            View view = getItemView(position);
            if (view != null) {
                final ImageView thumbView = (ImageView) view.findViewById(R.id.thumbnail);
                View btnPlay = view.findViewById(R.id.play);
                final View frameView = view.findViewById(R.id.video_frame);
                if (thumbView != null) {
                    thumbView.setVisibility(View.VISIBLE);
                }

                if (btnPlay != null) {
                    if (AppPreferences.isVideoProfileAutoPlay(context)) {
                        btnPlay.setVisibility(View.GONE);
                    } else {
                        btnPlay.setVisibility(View.VISIBLE);
                    }
                    btnPlay.setEnabled(true);
                }
                if (frameView != null) {
                    frameView.setVisibility(View.GONE);
                    if (frameView instanceof RelativeLayout) {
                        final RelativeLayout videoFrame = (RelativeLayout) frameView;
                        if (videoFrame.getChildCount() > 0) {
                            // Cancels a pending reveal runnable so it cannot hide the thumbnail
                            // and play button again after the stop. Both shared fields are
                            // cleared.
                            if (handler != null && delayedRunnable != null) {
                                synchronized (handler) {
                                    handler.removeCallbacks(delayedRunnable);
                                    handler = null;
                                }
                                synchronized (delayedRunnable) {
                                    delayedRunnable = null;
                                }
                            }
                            final View finalView = view;
                            // Posted to a Handler on the calling thread's looper. It skips the
                            // work if the context is no longer valid when it runs.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(context)) {
                                        return;
                                    }
                                    for (int i = 0; i < videoFrame.getChildCount(); i++) {
                                        CustomVideoView video = (CustomVideoView) videoFrame.getChildAt(i);
                                        if (video.isPlaying()) {
                                            video.stopPlayback();
                                        }
                                    }
                                    releaseVideoViews(finalView);
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    public int getDisplayMode() {
        return displayMode;
    }

    /**
     * Whenever the layout reports a change, the surface is given a fixed square size from the
     * frame: for example, 720×1280 gives 720×720, matching the layout params set in playVideoAt.
     */
    public void setVideoLayoutListener(final int position, final CustomVideoView video) {
        video.setIOnVideoViewLayoutChangedListener(new CustomVideoView.LayoutChangedListener() {
            @Override
            public void onLayoutChanged(SurfaceHolder surfaceHolder, boolean bChanged, int x, int y, int width, int height) {
                Logger.logVerbose("d", "onLayout " );
                if (bChanged) {
                    View view = getItemView(position);
                    RelativeLayout videoFrame = view.findViewById(R.id.video_frame);
                    if (videoFrame == null) {
                        Logger.logVerbose("d", "onLayout videoFrame null" );
                        return;
                    }
                    int parentWidth = videoFrame.getMeasuredWidth();
                    int parentHeight = videoFrame.getMeasuredHeight();
                    Logger.logVerbose("d", "onLayout videoFrame parentWidth " + parentWidth + " parentHeight " + parentHeight);
                    int size = 0;
                    if (parentWidth > parentHeight) {
                        size = parentHeight;
                    } else {
                        size = parentWidth;
                    }
                    Logger.logVerbose("d", "onLayout videoFrame size " + size);
                    video.getHolder().setFixedSize(size, size);
                    Logger.logVerbose("d", "onLayout video video.getWidth() " + video.getWidth() + " video.getHeight() " + video.getHeight());
                }
            }
        });
    }
}
