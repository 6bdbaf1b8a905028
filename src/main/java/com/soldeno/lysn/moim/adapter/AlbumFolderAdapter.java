/*
 * Binds album folder rows from a list the caller supplies; setAlbums and setAuthLimit only store
 * values, so the caller must notify the adapter afterwards. For each row, bind works out once
 * whether the member may read the album by comparing its read auth with memberAuthLimit, and that
 * one result drives the auth label, the blurred or plain thumbnail, the text colours and the arrow
 * state. Taps go through handleClick, which checks the hidden flag and manager status first and
 * the read auth second, then reports the outcome through AlbumFolderListener.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppRequestBuilder;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.activity.MoimAlbumActivity;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.image.BlurTransformation;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.tools.image.RoundedCornersTransformation;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

/**
 * Lists album folders with thumbnail, count and lock. Albums the member cannot read are dimmed,
 * blurred and tagged with the auth they require.
 */
public class AlbumFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held by reference, so getAlbums hands back this same list and changes the caller makes to it
     * show up at the next bind.
     */
    private ArrayList<MoimAlbumInfo> albums;
    /**
     * While null, taps on rows do nothing.
     */
    private AlbumFolderListener listener;
    /**
     * An album is readable when its read auth is at least this value.
     */
    private int memberAuthLimit = 900;

    /**
     * Pixel sizes and a colour, left at 0 until the constructor loads them from resources.
     */
    int thumbRadius = 0;
    int strokeSize = 0;
    int borderColor = 0;
    /**
     * onAuthError receives 2070089 for a hidden album opened by a non-manager, and onAuthDenied
     * receives memberAuthLimit and the album's read auth.
     */
    public interface AlbumFolderListener {
        void onAlbumOpen(MoimAlbumInfo albumInfo);
        void onAuthError(int errorCode);
        void onAuthDenied(int userAuthLevel, int albumAuthLevel);
    }

    public AlbumFolderAdapter(Context context) {
        // Read once per adapter and shared by every row's thumbnail transform.
        thumbRadius = context.getResources().getDimensionPixelSize(R.dimen.image_folder_thumb_radius);
        strokeSize = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size);
        borderColor = context.getResources().getColor(R.color.clr_gray_dc);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called for it.
        return albums == null ? 0 : albums.size();
    }

    public ArrayList<MoimAlbumInfo> getAlbums() {
        return albums;
    }

    public void setListener(AlbumFolderListener listener) {
        this.listener = listener;
    }

    public void setAlbums(ArrayList<MoimAlbumInfo> albums) {
        this.albums = albums;
    }

    /**
     * Rows already on screen keep their old dimming until they are rebound, but handleClick reads
     * the new limit on the very next tap.
     */
    public void setAuthLimit(int authLimit) {
        this.memberAuthLimit = authLimit;
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates AlbumFolderViewHolder.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((AlbumFolderViewHolder)holder).bind(albums.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the root's layout params without
        // adding the view twice.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moim_album, parent, false);

        return new AlbumFolderViewHolder(v);
    }

    /**
     * Finds the child views once per holder, and bind then reuses them for each album the recycled
     * row shows.
     */
    private class AlbumFolderViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnailView;
        private ImageView lockIcon;
        private TextView nameView;
        private TextView countView;
        private View arrowView;
        private TextView authView;

        public AlbumFolderViewHolder(View itemView) {
            super(itemView);
            thumbnailView = (ImageView) itemView.findViewById(R.id.iv_moim_album_item_thumbnail);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_moim_album_lock);
            nameView = (TextView) itemView.findViewById(R.id.tv_moim_album_item_name);
            countView = (TextView) itemView.findViewById(R.id.tv_moim_album_item_count);
            arrowView = itemView.findViewById(R.id.v_item_arrow);
            // Enabled once here; bind changes only the selected state per album.
            arrowView.setEnabled(true);
            authView = (TextView) itemView.findViewById(R.id.tv_moim_album_auth);
        }

        /**
         * Sets every view state on each call, because a recycled row would otherwise keep the
         * state of the album it showed before.
         */
        public void bind(MoimAlbumInfo albumInfo) {
            nameView.setText(albumInfo.getAlbumName());
            countView.setText(String.valueOf(albumInfo.getTotalCount()));
            boolean isHidden = albumInfo.getUseFlag() == 0;
            // INVISIBLE rather than GONE keeps the row layout the same with or without the lock.
            lockIcon.setVisibility(isHidden ? View.VISIBLE : View.INVISIBLE);

            // Computed once so the label, thumbnail and colours all agree for this album.
            boolean canRead = canRead(albumInfo);
            bindAuthText(albumInfo, canRead);
            bindThumbnail(albumInfo, canRead);

            // Readable rows use full colours and a selected arrow; unreadable ones are greyed to
            // 30 percent black.
            if (canRead) {
                nameView.setTextColor(itemView.getResources().getColor(R.color.clr_bk));
                countView.setTextColor(itemView.getResources().getColor(R.color.clr_main));
                arrowView.setSelected(true);
            } else {
                nameView.setTextColor(itemView.getResources().getColor(R.color.clr_bk_30));
                countView.setTextColor(itemView.getResources().getColor(R.color.clr_bk_30));
                arrowView.setSelected(false);
            }
            // A new listener for each bind captures this album, and the click re-checks auth at
            // tap time rather than reusing canRead.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleClick(albumInfo);
                }
            });
        }

        private boolean canRead(MoimAlbumInfo albumInfo) {
            MoimMenuAuth menuAuth = albumInfo.getMenuAuth();
            // No menu auth means readable. E.g. with limit 500, read auth 800 is readable and 300
            // is not.
            return menuAuth == null || menuAuth.getReadAuth() >= memberAuthLimit;
        }

        private void handleClick(MoimAlbumInfo albumInfo) {
            if (listener == null) {
                return;
            }

            // Hidden albums open only for managers. Others get error 2070089, before any auth
            // check.
            if (albumInfo.getUseFlag() == 0) {
                String myIdx = UserInfoManager.inst().getMyUserIdx();
                if (!MoimUtils.isManagerUser(itemView.getContext(), albumInfo.getMoimIdx(), myIdx)) {
                    listener.onAuthError(2070089);
                    return;
                }
            }
            // A manager's hidden album, or any visible album, reaches this read check. For
            // example, a manager with limit 900 and read auth 500 gets onAuthDenied(900, 500).
            if (canRead(albumInfo)) {
                listener.onAlbumOpen(albumInfo);
            } else {
                // Non-null here, because canRead is true whenever menu auth is null.
                MoimMenuAuth menuAuth = albumInfo.getMenuAuth();
                listener.onAuthDenied(memberAuthLimit, menuAuth.getReadAuth());
            }
        }

        /**
         * Hides the label for readable albums and otherwise names the auth the album requires.
         */
        private void bindAuthText(MoimAlbumInfo albumInfo, boolean canRead) {
            if (canRead) {
                authView.setVisibility(View.GONE);
                return;
            }

            authView.setVisibility(View.VISIBLE);
            // Only reached when canRead is false, so menu auth is non-null.
            MoimMenuAuth menuAuth = albumInfo.getMenuAuth();
            // Read auth up to 800 shows a charge-member tag, higher values a grade name.
            if (menuAuth.getReadAuth() <= 800) {
                // For example, read auth 500 with limit 900 shows the charge-member tag for 500.
                authView.setText(MoimMenuAuth.getChargeAuthMemberTag(itemView.getContext(), albumInfo.getMoimIdx(), menuAuth.getReadAuth()));
            } else {
                authView.setText(MoimUtils.getGradeName(itemView.getContext(), albumInfo.getMoimIdx(), menuAuth.getReadAuth()));
            }
        }

        /**
         * Loads the thumbnail through Glide when a file key exists and falls back to the folder
         * placeholder when it does not.
         */
        private void bindThumbnail(MoimAlbumInfo albumInfo, boolean canRead) {
            String thumbFileKey = albumInfo.getAttachKeyThumb();
            // A null or empty key means there is no thumbnail to load.
            if (thumbFileKey != null && !thumbFileKey.isEmpty()) {
                // Turns the stored file key into the file path that Glide loads.
                String url = AppPreferences.buildMoimPostsFilePath(itemView.getContext(), albumInfo.getAttachKeyThumb());
                AppRequestBuilder<Drawable> requestBuilder = GlideUtils
                        .with(itemView.getContext())
                        .load(url);

                // The transforms run in order: blur first, then crop, then rounded corners with
                // the border, so the border is drawn sharp on top of the blur.
                if (!canRead) {
                    // Blurred thumbnail for albums the member cannot read
                    requestBuilder.apply(RequestOptions.bitmapTransform(
                            new MultiTransformation<>(
                                    new BlurTransformation(itemView.getContext(), MoimAlbumActivity.blurRadius),
                                    new CenterCrop(),
                                    new RoundedCornersTransformation(thumbRadius, RoundedCornersTransformation.CornerType.ALL,
                                            strokeSize, borderColor))));
                } else {
                    // Readable albums get the plain bordered thumbnail with the folder
                    // placeholder.
                    requestBuilder.apply(ProfileImageLoader.createBorderTransform(thumbRadius, strokeSize, borderColor, R.drawable.place_holder_image_folder_thumb_item));
                }

                // Starting a new request into the same view replaces the load the recycled row had
                // before.
                requestBuilder.into(thumbnailView);
            } else {
                // Cancels any earlier load for this recycled row so it cannot overwrite the
                // placeholder.
                GlideUtils.getRequestManager(itemView.getContext()).clear(thumbnailView);
                // Set after clear, so no pending load can replace it.
                thumbnailView.setImageResource(R.drawable.place_holder_image_folder_thumb_item);
            }
        }
    }
}
