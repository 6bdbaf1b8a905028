package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.moim.domain.PostItem;

/**
 * A file attached to a post, shown by its name; a tap on it goes to the row that holds it.
 */
public class MoimFileView extends LinearLayout {
    private final TextView nameText;
    private PostItem postItem;

    public MoimFileView(Context context) {
        this(context, null);
    }

    public MoimFileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        nameText = new TextView(context);
        addView(nameText);
    }

    public void setPostItem(PostItem item, boolean clickable) {
        this.postItem = item;
        nameText.setText(item != null ? item.getFileName() : null);
    }

    public void bindFileItem(PostItem item, int position) {
        setPostItem(item, true);
    }
}
