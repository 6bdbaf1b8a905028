/*
 * Builds one TagNameView per tag, laid side by side, each showing "#" and the tag's name; a tap
 * hands that tag to the listener, which is read at tap time so it may be set after setItems.
 */
package com.soldeno.lysn.tools.tagview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.HashTagInfo;

import java.util.List;

/**
 * A row of hash tags; tapping one reports it to the listener.
 */
public class TagView extends LinearLayout {
    public interface OnTagClickListener {
        void onTagClick(HashTagInfo item);
    }

    private OnTagClickListener listener;

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    /**
     * Shows each tag as "#name"; null shows none.
     */
    public void setItems(List<HashTagInfo> tags) {
        // Clears earlier tags first, so each call replaces the row rather than adding to it.
        removeAllViews();
        if (tags == null) return;
        // A 6 dp gap follows each tag, converted to pixels once per call.
        int margin = AppUtils.dpToPx(getContext(), 6);
        for (HashTagInfo tag : tags) {
            TagNameView view = new TagNameView(getContext());
            view.setText("#" + tag.getName());
            view.setOnClickListener(v -> {
                // With no listener set, the tap does nothing.
                if (listener != null) listener.onTagClick(tag);
            });
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.rightMargin = margin;
            addView(view, lp);
        }
    }
}
