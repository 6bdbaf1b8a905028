package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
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
    private final GradientDrawable badge = new GradientDrawable();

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
        // The number: white bold on a solid circle with a white ring, readable on any tile; an
        // unpicked file's circle is a dim one.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        badge.setShape(GradientDrawable.OVAL);
        badge.setColor(0x66000000);
        badge.setStroke(size / 12, Color.WHITE);
        selectNoText.setBackground(badge);
        selectNoText.setTextColor(Color.WHITE);
        selectNoText.setTypeface(Typeface.DEFAULT_BOLD);
        selectNoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        selectNoText.setGravity(android.view.Gravity.CENTER);
        addView(lockView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        LayoutParams badgeParams = new LayoutParams(size, size, android.view.Gravity.END | android.view.Gravity.TOP);
        badgeParams.setMargins(0, size / 4, size / 4, 0);
        addView(selectNoText, badgeParams);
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
        badge.setColor(selectNo == null || selectNo.isEmpty() ? 0x66000000 : 0xFF5B3CE6);
    }

    public void setVisibleSelectNo(boolean visible) {
        selectNoText.setVisibility(visible ? VISIBLE : GONE);
    }
}
