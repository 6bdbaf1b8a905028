/*
 * Feeds a list of PostItem images into a RecyclerView in one of two modes held in the mode field.
 * With mode 1 each row is a MoimImageEditView whose image tap reports onEdit and whose delete
 * control reports onDelete. Otherwise each row is a MoimImageView that reports onImageClick and
 * can show a "+N" label on the last row. onCreateViewHolder and onBindViewHolder both branch on
 * the same mode value and bind casts the holder to the class chosen at creation, so setMode has to
 * be called before rows are created and left unchanged while they are rebound.
 */
package com.soldeno.lysn.moim.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimImageEditView;
import com.soldeno.lysn.moim.view.MoimImageView;
import com.soldeno.lysn.moim.view.MoimMultiImageView;

import java.util.ArrayList;

public class MoimImageAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference and read by position on each bind. A null list gives an item count of
     * zero.
     */
    private ArrayList<PostItem> items;
    /**
     * Number of images beyond those listed. Only a value above zero labels the last row, so the
     * default -1 and zero show no label.
     */
    private int remainingCount = -1;
    /**
     * Passed unchanged to MoimImageView.setData on every plain-image bind; the adapter gives it no
     * meaning of its own.
     */
    private int displayType = 0;
    private MoimMultiImageView.MultiImageCallback listener;
    /**
     * A value of 1 selects the edit rows; any other value, including the default 0, selects the
     * plain image rows.
     */
    private int mode;

    public MoimImageAdapter(ArrayList<PostItem> items, int remainingCount, MoimMultiImageView.MultiImageCallback listener) {
        this.items = items;
        this.remainingCount = remainingCount;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setDisplayType(int type) {
        this.displayType = type;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // set data
        if (mode == 1) {
            ((EditViewHolder)holder).bind(position);
        } else {
            ((ImageViewHolder)holder).bind(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // build view
        RecyclerView.ViewHolder holder;
        if (mode == 1) {
            MoimImageEditView view = new MoimImageEditView(parent.getContext());
            holder = new EditViewHolder(view);
        } else {
            MoimImageView view = new MoimImageView(parent.getContext());
            // Only the plain image view gets WRAP_CONTENT layout params from the adapter; the edit
            // view is added without any set here.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {

        public ImageViewHolder(@NonNull MoimImageView itemView) {
            super(itemView);
        }

        /**
         * The position passed in is captured by the click listener, so a tap reports the index the
         * row had when it was last bound.
         */
        public void bind(final int position) {
            // set data
            PostItem item = items.get(position);
            ((MoimImageView)itemView).setData(item, displayType, true);
            ((MoimImageView)itemView).setImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while AppUtils.tryLockBusy() returns false.
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onImageClick(position);
                    }
                }
            });

            // With three items and remainingCount 5, only position 2 gets "+5". Every other row
            // passes null, and setText runs on every bind, so a recycled row's label is always
            // replaced.
            String remaining = null;
            if (remainingCount > 0 && position == items.size() - 1) {
                remaining = "+" + remainingCount;
            }
            ((MoimImageView)itemView).setText(remaining);
        }
    }

    public class EditViewHolder extends RecyclerView.ViewHolder {

        public EditViewHolder(@NonNull MoimImageEditView itemView) {
            super(itemView);
        }

        /**
         * Binds the item's file info, then an image tap that reports onEdit and a delete control
         * that reports onDelete. Both report the bound position and sit behind the same
         * tryLockBusy gate as the plain rows.
         */
        public void bind(final int position) {
            // set data
            PostItem item = items.get(position);
            ((MoimImageEditView)itemView).setFileInfo(item);
            ((MoimImageEditView)itemView).setImageClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onEdit(position);
                    }
                }
            });
            ((MoimImageEditView)itemView).setDeleteOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (listener != null) {
                        listener.onDelete(position);
                    }
                }
            });
        }
    }

}
