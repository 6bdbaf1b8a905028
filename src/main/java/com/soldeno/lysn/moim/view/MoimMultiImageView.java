/*
 * Lays out a post's images in one horizontal row and rebuilds every child on each refresh. In
 * posting mode each cell is an editable image with a remove button that reports edit and delete.
 * In timeline mode a plain image reports taps and long taps. Each cell's size follows from the
 * screen width and the number of images.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;

import java.util.ArrayList;

/**
 * The images of a post side by side. While posting each image can be edited or removed; on the
 * timeline a tap or long tap reports the image's index.
 */
public class MoimMultiImageView extends LinearLayout {
    public interface MultiImageCallback {
        default void onEdit(int position) {
        }

        default void onDelete(int position) {
        }

        default void onImageClick(int index) {
        }

        default void onImageLongClick(int index) {
        }
    }

    /**
     * Held by reference from the last setter; refresh reads the list as it is at that moment.
     */
    private ArrayList<PostItem> items = new ArrayList<>();
    private boolean posting;
    private MultiImageCallback callback;

    public MoimMultiImageView(Context context) {
        this(context, null);
    }

    public MoimMultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setIOnMoimMultiImageViewCallback(MultiImageCallback callback) {
        this.callback = callback;
    }

    public void setPostingMultiImageView(ArrayList<PostItem> items) {
        this.items = items;
        this.posting = true;
        refresh();
    }

    public void setTimeLineMultiImageView(ArrayList<PostItem> items) {
        this.items = items;
        this.posting = false;
        refresh();
    }

    public void refresh() {
        removeAllViews();
        // A null list leaves the row empty, since the old children were just removed.
        if (items == null) return;
        // Square cells are the screen width divided by the image count, capped at four. At 1080
        // px, 3 images give 360 px each, while 6 images give 270 px each and the row runs past the
        // screen. An empty list divides by 1 and adds nothing.
        int size = getResources().getDisplayMetrics().widthPixels / Math.max(1, Math.min(items.size(), 4));
        for (int i = 0; i < items.size(); i++) {
            // Indexes are fixed when the row is built. After the caller removes an item, it must
            // set the list again or call refresh so that later taps report the right index.
            final int index = i;
            MoimImageView imageView;
            if (posting) {
                MoimImageEditView editView = new MoimImageEditView(getContext());
                editView.setDeleteOnClickListener(v -> {
                    if (callback != null) callback.onDelete(index);
                });
                editView.setImageClickListener(v -> {
                    if (callback != null) callback.onEdit(index);
                });
                imageView = editView;
            } else {
                imageView = new MoimImageView(getContext());
                imageView.setImageClickListener(v -> {
                    if (callback != null) callback.onImageClick(index);
                });
                imageView.setOnLongClickListener(v -> {
                    if (callback != null) callback.onImageLongClick(index);
                    // The long tap counts as handled only when a callback exists; otherwise it
                    // passes on.
                    return callback != null;
                });
            }
            imageView.setPostItem(items.get(i), i);
            addView(imageView, new LayoutParams(size, size));
        }
    }
}
