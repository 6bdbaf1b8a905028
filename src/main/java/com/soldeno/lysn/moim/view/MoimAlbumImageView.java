package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.PostItem;

/**
 * A file of an album grid: its image, a lock mark for files the member may not open and, while
 * files are being picked, the number of this file in the selection.
 */
public class MoimAlbumImageView extends MoimImageView {
    private final ImageView lockView;
    private final TextView selectNoText;

    public MoimAlbumImageView(Context context) {
        this(context, null);
    }

    public MoimAlbumImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        lockView = new ImageView(context);
        lockView.setImageResource(android.R.drawable.ic_lock_lock);
        lockView.setVisibility(GONE);
        selectNoText = new TextView(context);
        selectNoText.setVisibility(GONE);
        addView(lockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        addView(selectNoText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
    }

    /**
     * A locked file shows the lock with the read authority it needs; in select mode the selection
     * number shows.
     */
    public void bind(PostItem item, boolean locked, String readAuthTag, boolean bigItem, boolean selectMode) {
        setPostItem(item, 0);
        setLock(locked);
        lockView.setContentDescription(readAuthTag);
        setVisibleSelectNo(selectMode);
    }

    public void setLock(boolean locked) {
        lockView.setVisibility(locked ? VISIBLE : GONE);
    }

    public void setSelectNo(String selectNo) {
        selectNoText.setText(selectNo);
    }

    public void setVisibleSelectNo(boolean visible) {
        selectNoText.setVisibility(visible ? VISIBLE : GONE);
    }
}
