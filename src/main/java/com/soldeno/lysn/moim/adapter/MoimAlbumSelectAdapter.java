/*
 * Lists albums so the user can pick one, in a RecyclerView with a single row type. An optional
 * pinned album set by setSelectedAlbum takes row 0, and the albums from setAlbums follow it, so
 * list indexes shift by one when it is present. The checked album is tracked only by its album
 * index in selectedAlbumIdx, where -1 means none. A row click toggles that value, reports the
 * album to the listener and rebinds every row so the check marks follow. Calling setAlbums clears
 * the check.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.domain.MoimAlbumInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;

import java.util.ArrayList;

public class MoimAlbumSelectAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; may be null, in which case only the pinned row, if any, is
     * counted.
     */
    private ArrayList<MoimAlbumInfo> albums;
    private OnAlbumSelectListener listener;
    /**
     * Pinned album shown in row 0; when null, row 0 is the first entry of albums.
     */
    private MoimAlbumInfo selectedAlbum;
    /**
     * Album index of the checked row, or -1 for none. Rows are compared by index, so the pinned
     * row and a list row with the same index are checked together.
     */
    private long selectedAlbumIdx = -1;
    int thumbRadius = 0;
    int strokeSize = 0;
    int placeholderColor = 0;

    /**
     * Resolves the thumbnail corner radius, stroke width and placeholder color once, so each bind
     * reuses them.
     */
    public MoimAlbumSelectAdapter(Context context) {
        thumbRadius = context.getResources().getDimensionPixelSize(R.dimen.image_folder_thumb_radius);
        strokeSize = context.getResources().getDimensionPixelSize(R.dimen.comm_stroke_size);
        placeholderColor = context.getResources().getColor(R.color.clr_gray_dc);
    }

    public long getSelectedAlbumIdx() {
        return selectedAlbumIdx;
    }
    public void setOnAlbumSelectListener(OnAlbumSelectListener listener) {
        this.listener = listener;
    }
    public void setAlbums(ArrayList<MoimAlbumInfo> albums) {
        this.albums = albums;
        // A new list drops the previous check, even if the same album is in it.
        selectedAlbumIdx = -1;
    }
    public void setSelectedAlbum(MoimAlbumInfo selectedAlbum) {
        // Does not notify the adapter; the caller must refresh for the changed row count to show.
        this.selectedAlbum = selectedAlbum;
    }
    public interface OnAlbumSelectListener {
        void onAlbumSelected(MoimAlbumInfo album);
    }
    @Override
    public int getItemCount() {
        // For example, a pinned album plus three albums gives 4 rows; a pinned album with a null
        // list gives 1.
        int count = 0;
        if (selectedAlbum != null) {
            count++;
        }
        if (albums == null) {
            return count;
        }
        return count + albums.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
        // When set, the selected album takes the first row and shifts the list by one
        if (position == 0 && selectedAlbum != null) {
            albumViewHolder.bind(selectedAlbum, position);
            return;
        }
        // Without a pinned album the position maps straight to albums; with one, position 2 reads
        // albums.get(1).
        if (selectedAlbum == null) {
            albumViewHolder.bind(albums.get(position), position);
        } else {
            albumViewHolder.bind(albums.get(position - 1), position);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // One view type only; every row uses the same layout and holder.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_moim_album_select, parent, false);
        AlbumViewHolder viewHolder = new AlbumViewHolder(view, parent);
        return viewHolder;
    }

    private class AlbumViewHolder extends RecyclerView.ViewHolder {
        private View topMarginView;
        private ImageView thumbnailView;
        private TextView titleView;
        private View videoIconView;
        private View checkIconView;

        public AlbumViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            topMarginView = itemView.findViewById(R.id.v_album_item_top_margin);
            thumbnailView = itemView.findViewById(R.id.iv_thumbnail_moim_album_move);
            titleView = itemView.findViewById(R.id.tv_item_title_moim_album_move);
            videoIconView = itemView.findViewById(R.id.v_icon_video_moim_album_move);
            checkIconView = itemView.findViewById(R.id.v_icon_check_moim_album_move);
        }
        public void bind(MoimAlbumInfo album, int position) {
            // Reset first because holders are recycled, so a row that left position 0 loses the
            // margin. A null album returns here and leaves the rest of the row as it was.
            topMarginView.setVisibility(View.GONE);
            if (album ==null) {
                return;
            }
            if (position == 0) {
                topMarginView.setVisibility(View.VISIBLE);
            }
            // A null album name shows the btn_moim_album_show_all string instead of a title.
            if (album.getAlbumName() == null){
                titleView.setText(R.string.btn_moim_album_show_all);
            } else {
                titleView.setText(album.getAlbumName());
            }
            if (selectedAlbumIdx == album.getAlbumIdx()) {
                checkIconView.setSelected(true);
            } else {
                checkIconView.setSelected(false);
            }

            String thumbImageUrl = album.getAttachKeyThumb();
            if (thumbImageUrl != null && !thumbImageUrl.isEmpty()) {
                String url = AppPreferences.buildMoimPostsFilePath(itemView.getContext(), thumbImageUrl);
                GlideUtils.getRequestManager(itemView.getContext()).load(url).apply(ProfileImageLoader.createBorderTransform(thumbRadius, strokeSize, placeholderColor, R.drawable.place_holder_image_folder_thumb_item)).into(thumbnailView);
            } else {
                // Clearing cancels any Glide load still pending for this recycled view, so it
                // cannot later replace the placeholder set below.
                GlideUtils.getRequestManager(itemView.getContext()).clear(thumbnailView);
                thumbnailView.setImageResource(R.drawable.place_holder_image_folder_thumb_item);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener the click is ignored entirely, including the check toggle.
                    if (listener == null) {
                        return;
                    }
                    // Clicking the checked album again clears the selection
                    if (selectedAlbumIdx == album.getAlbumIdx()) {
                        selectedAlbumIdx = -1;
                    } else {
                        selectedAlbumIdx = album.getAlbumIdx();
                    }
                    listener.onAlbumSelected(album);
                    // Rebinds every row, since both the previously checked row and the new one
                    // must change.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
