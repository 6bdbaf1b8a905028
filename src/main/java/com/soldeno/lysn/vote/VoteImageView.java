/*
 * Loads a vote choice's picture with Glide into this center-cropped view, preferring a file on the
 * device over the path built from its attach key, and can fix the view's size first.
 */
package com.soldeno.lysn.vote;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.VoteItem;

/**
 * The image of a vote item: its local file while the vote is being made, else the uploaded
 * thumbnail.
 */
public class VoteImageView extends androidx.appcompat.widget.AppCompatImageView {
    private int imageWidth;
    private int imageHeight;

    public VoteImageView(Context context) {
        this(context, null);
    }

    public VoteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * A size of 0 or less keeps that side as the layout gives it.
     */
    public void setImageSize(int width, int height) {
        imageWidth = width;
        imageHeight = height;
        ViewGroup.LayoutParams params = getLayoutParams();
        // With no layout params yet, the sizes are only stored and the layout is left alone.
        if (params == null) return;
        if (width > 0) params.width = width;
        if (height > 0) params.height = height;
        setLayoutParams(params);
    }

    public void setVoteItem(VoteItem item, int size, boolean thumbnail) {
        // A positive size makes the view a square of that many pixels; 0 keeps its current size.
        if (size > 0) setImageSize(size, size);
        if (item == null) {
            setImageDrawable(null);
            return;
        }
        // With thumbnail true a local thumbnail is used if present, else the full local file.
        String local = thumbnail && !TextUtils.isEmpty(item.getThumbLocalPath()) ? item.getThumbLocalPath() : item.getLocalPath();
        // With no local file, the moim post file path of the thumbnail or full attach key is used
        // instead.
        String source = !TextUtils.isEmpty(local) ? local
                : AppPreferences.buildMoimPostsFilePath(getContext(), thumbnail ? item.getAttachKeyThumb() : item.getAttachKey());
        Glide.with(this).load(source).into(this);
    }
}
