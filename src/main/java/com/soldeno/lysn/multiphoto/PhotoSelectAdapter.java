/*
 * Feeds a grid of gallery media to a RecyclerView and keeps the user's selection as a list of item
 * positions, in the order they were chosen. Taps in a cell never change the selection:
 * onItemClicked only reports to the PhotoSelectListener. The selection changes through select(),
 * which replaces the single entry when the limit is 1 and toggles otherwise. Each bind draws the
 * thumbnail from MediaStore, a GIF flag cached on the MediaItem, the selection mark or order
 * number, and a video duration. getSelectedItems maps the stored positions back to items in
 * selection order.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.moim.view.SquareRelativeLayout;
import com.soldeno.lysn.tools.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoSelectAdapter extends RecyclerView.Adapter {
    /**
     * Positions kept in selectedPositions index into this list, so they only match while its order
     * is unchanged.
     */
    private List<MediaItem> items;
    /**
     * A limit of 1 or less shows a plain check mark, exactly 1 switches select() to single mode,
     * and values above 1 enable the limit check and order numbers.
     */
    private int selectLimit = 0;
    private PhotoSelectListener listener;
    private boolean showGifFlag = true;
    /**
     * Holds Integer objects in selection order; removals pass boxed values so remove(Object) is
     * used and they are not taken as list indexes.
     */
    private ArrayList<Integer> selectedPositions = new ArrayList<>();

    public PhotoSelectAdapter(ArrayList<MediaItem> items, PhotoSelectListener listener) {
        this.items = items;
        this.listener = listener;
        selectedPositions.clear();
    }

    private MediaItem getItem(int position) {
        if (this.items == null) {
            return null;
        }
        return this.items.get(position);
    }

    private void toggleSelection(MediaItem ms) {
        final int mediaCount = items.size();
        int i = 0;
        // Finds the first position whose item equals ms; if none matches, nothing changes.
        for (i = 0; i < mediaCount; i++) {
            if (!ms.equals(items.get(i))) continue;
            Integer toggleVal = new Integer(i);
            if (selectedPositions.contains(toggleVal)) {
                int index = selectedPositions.indexOf(toggleVal);
                // Removal is by the Integer object, not by index. Example: with [4, 9, 2] and item
                // 9, index is 1 and the list becomes [4, 2]; position 9 is redrawn unmarked, and
                // position 2 is redrawn to show 2 instead of 3.
                selectedPositions.remove(toggleVal);
                notifyItemChanged(toggleVal);
                // Later selections shift their order numbers
                int size = selectedPositions.size();
                for (int j = index; j < size; j++) {
                    notifyItemChanged(selectedPositions.get(j));
                }
            } else {
                // A new selection is appended, so its number is the previous count plus one.
                selectedPositions.add(toggleVal);
                notifyItemChanged(i);
            }
            break;
        }
    }

    private void selectSingle(MediaItem ms) {
        int selectedItemPosition = -1;
        if (selectedPositions.size() > 0) {
            // In single mode only the first entry counts as the current selection.
            selectedItemPosition = selectedPositions.get(0);
        }

        final int mediaCount = items.size();
        int selectPosition = -1;
        for (int i = 0; i < mediaCount; i++) {
            if (!ms.equals(items.get(i))) continue;
            selectPosition = i;
            break;
        }
        // Selecting the item that is already selected leaves it selected, so single mode never
        // toggles off.
        if (selectedItemPosition == selectPosition) {
            return;
        }
        selectedPositions.clear();
        Integer toggleVal = new Integer(selectPosition);
        selectedPositions.add(toggleVal);

        // Both the old and the new cell are redrawn so the check mark moves.
        if (selectedItemPosition >= 0) {
            notifyItemChanged(selectedItemPosition);
        }
        if (selectPosition >= 0) {
            notifyItemChanged(selectPosition);
        }
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only the list changes here: no cell is redrawn, and the remaining entries keep their order.
     */
    public void removeSelection(int position) {
        if(selectedPositions.contains(new Integer(position)))
            selectedPositions.remove(new Integer(position));
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        ArrayList<MediaItem> selectedItems = new ArrayList<MediaItem>();
        // Items come out in selection order, one per stored position.
        if (selectedPositions != null && selectedPositions.size() > 0) {
            for (Integer pos : selectedPositions) {
                selectedItems.add(getItem(pos));
            }
        }
        return selectedItems;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((PhotoViewHolder) holder).bind(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.multiphotoselectgallery_item, parent, false);
        return new PhotoViewHolder(itemView);
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made by the caller alter the
     * selection.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return selectedPositions;
    }

    /**
     * Milliseconds become minutes and seconds, each padded to two digits, followed by a trailing
     * space. Example: 125000 gives 125 seconds, which is 2 minutes and 5 seconds, printed as
     * "02:05 ". Minutes are not folded into hours, so 3725000 prints "62:05 ".
     */
    public String formatDuration(long duration) {
        int milliSeconds = (int) duration;
        int seconds = milliSeconds / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;
        return String.format("%1$02d:%2$02d ", minutes, seconds);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnailView;
        TextView positionText;
        TextView playTimeText;
        View gifFlagView;
        Group singleSelectGroup;
        Group playTimeGroup;
        View squareLayout;

        public PhotoViewHolder(View itemView) {
            super(itemView);
            squareLayout = itemView.findViewById(R.id.square_layout);
            ((SquareRelativeLayout) squareLayout).setIsSquare(true);
            thumbnailView = (ImageView) itemView.findViewById(R.id.imgQueue);
            gifFlagView = itemView.findViewById(R.id.image_gif_flag);
            positionText = (TextView) itemView.findViewById(R.id.tv_select_image_position);
            singleSelectGroup = itemView.findViewById(R.id.group_single_select);
            playTimeGroup = itemView.findViewById(R.id.group_play_time);
            playTimeText = itemView.findViewById(R.id.tv_video_play_time);
        }

        /**
         * Does not change the selection; it only reports to the listener. With a limit of 0 or 1
         * the limit is never reported. When the selection is full, DataSource tap on an already selected
         * item still passes.
         */
        private void onItemClicked(final int position, final MediaItem ms, View v) {
            // Example: with a limit of 3 and positions [1, 5, 8] chosen, tapping position 2
            // reports the limit, while tapping 5 is passed on to onItemSelected.
            if(getSelectLimit()>1 && selectedPositions.size() >= getSelectLimit() && !selectedPositions.contains(new Integer(position))){
                if (listener != null) {
                    listener.onSelectionLimitReached();
                }
            }
            else{
                if (listener != null) {
                    listener.onItemSelected(ms);
                }
            }
        }

        private void bindGifFlag(Context context, MediaItem mediaItem) {
            if (showGifFlag) {
                boolean isGif;
                // ImageUtils.isGifImage runs once per item; the result is stored on the MediaItem
                // and reused on later binds. With a null URI the item is still marked checked and
                // keeps its current isGif value.
                if (mediaItem.isGifChecked()) {
                    isGif = mediaItem.isGif();
                } else {
                    Uri uri = mediaItem.getUri();
                    if (uri != null) {
                        boolean result = ImageUtils.isGifImage(context, uri);
                        mediaItem.setGif(result);
                    }
                    mediaItem.setGifChecked(true);
                    isGif = mediaItem.isGif();
                }

                if (isGif) {
                    gifFlagView.setVisibility(View.VISIBLE);
                } else {
                    gifFlagView.setVisibility(View.INVISIBLE);
                }
            } else {
                gifFlagView.setVisibility(View.INVISIBLE);
            }
        }

        private void bindThumbnail(Context context, MediaItem item) {
            // An item whose earlier load failed gets a plain background, and any pending Glide
            // request is cleared so it cannot replace that background.
            if (item.isThumbnailInvalid()) {
                GlideUtils.getRequestManager(context).clear(thumbnailView);
                thumbnailView.setImageResource(R.drawable.dontalk_gray_ee_background);
            } else {
                try {
                    Uri sourceUri;
                    if (item.getMediaType() == 1) {
                        sourceUri = Uri.withAppendedPath(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                String.valueOf(item.getMediaId()));
                    } else {
                        sourceUri = Uri.withAppendedPath(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                String.valueOf(item.getMediaId()));
                    }
                    GlideUtils.getRequestManager(context).load(sourceUri)
                            .apply(new RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background)
                                    .fallback(R.drawable.dontalk_gray_ee_background).decode(Bitmap.class)
                            ).listener(new RequestListener<Drawable>() {
                                // Returning false in both callbacks lets Glide finish its usual
                                // handling of the target. The outcome is recorded on the item, so
                                // a failed thumbnail is not reloaded on the next bind.
                                @Override
                                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                    item.setThumbnailValid(false);
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                    item.setThumbnailValid(true);
                                    return false;
                                }
                            }).into(thumbnailView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        private void bindPlayTime(MediaItem item) {
            // Type 0 hides the duration and type 1 shows it; any other type leaves the visibility
            // set by the view's previous bind.
            if (item.getMediaType() == 0) {
                playTimeGroup.setVisibility(View.GONE);
            } else if (item.getMediaType() == 1) {
                playTimeGroup.setVisibility(View.VISIBLE);
                playTimeText.setText(formatDuration(item.getDuration()));
            }
        }

        private void bindSelection(int position) {
            // contains and indexOf box the int, so they compare values. Example: with [7, 3, 9]
            // selected and a limit above 1, position 3 shows 2.
            if (selectedPositions.contains(position)) {
                if (getSelectLimit() <= 1) {
                    singleSelectGroup.setVisibility(View.VISIBLE);
                    positionText.setVisibility(View.INVISIBLE);
                } else {
                    singleSelectGroup.setVisibility(View.INVISIBLE);
                    positionText.setVisibility(View.VISIBLE);
                    int pos = selectedPositions.indexOf(position);
                    positionText.setText(String.valueOf(pos + 1));
                }
            } else {
                singleSelectGroup.setVisibility(View.INVISIBLE);
                positionText.setVisibility(View.INVISIBLE);
            }
        }

        public void bind(final int position) {
            // The context is taken from the cell view and used for the thumbnail load and the GIF
            // check.
            Context context = squareLayout.getContext();
            final MediaItem item = PhotoSelectAdapter.this.getItem(position);
            if (item == null) {
                return;
            }
            // The click listener is set on every bind so it captures this bind's position and
            // item.
            squareLayout.setOnClickListener(v ->
                    onItemClicked(position, item, v));

            bindThumbnail(context, item);
            bindGifFlag(context, item);
            bindSelection(position);
            bindPlayTime(item);
        }
    }

    public void setShowGifFlag(boolean show) {
        showGifFlag = show;
    }

    public void setSelectLimit(int limit) {
        selectLimit = limit;
    }

    public void select(MediaItem item) {
        if (item == null) {
            return;
        }
        // A limit of exactly 1 replaces the selection; any other limit, including the default 0,
        // toggles the item.
        if (getSelectLimit() == 1) {
            selectSingle(item);
        } else {
            toggleSelection(item);
        }
    }

    public interface PhotoSelectListener {
        void onSelectionLimitReached();

        void onItemSelected(MediaItem item);
    }
}
