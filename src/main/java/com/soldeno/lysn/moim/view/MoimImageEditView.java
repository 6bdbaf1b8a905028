/*
 * Extends the post image view with a close button laid over the image; the caller decides what a
 * tap on that button does, and the image itself is loaded through the inherited binding.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.soldeno.lysn.moim.domain.PostItem;

/**
 * An image or video picked for a post, with a button that removes it.
 */
public class MoimImageEditView extends MoimImageView {
    private final ImageView deleteButton;

    public MoimImageEditView(Context context) {
        this(context, null);
    }

    public MoimImageEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        deleteButton = new ImageView(context);
        deleteButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // These are the parent FrameLayout's params, so the END gravity places the button over the
        // image's end edge instead of beside it.
        addView(deleteButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.END));
    }

    /**
     * Binds the item at position 0 every time, so the inherited position does not reflect the
     * item's place in a list.
     */
    public void setFileInfo(PostItem item) {
        setPostItem(item, 0);
    }

    public void setDeleteOnClickListener(OnClickListener listener) {
        deleteButton.setOnClickListener(listener);
    }
}
