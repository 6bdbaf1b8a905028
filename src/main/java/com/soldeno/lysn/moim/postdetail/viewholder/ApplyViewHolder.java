/*
 * Builds a MoimApplyView in code and appends it to the contents layout set up by
 * BaseContentViewHolder. Each call to bind then pushes a PostItem and an ApplyListener into that
 * one view.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimApplyView;

public class ApplyViewHolder extends BaseContentViewHolder {

    public MoimApplyView applyView;

    public ApplyViewHolder(View itemView) {
        super(itemView);
        // context is assigned by the superclass constructor, so it is only usable after
        // super(itemView) has run.
        applyView = new MoimApplyView(context);
        applyView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentsLayout.addView(applyView);
    }

    /**
     * The data and the listener are both replaced on every bind, so a recycled holder does not
     * keep the listener of the row it showed before.
     */
    public void bind(PostItem item, MoimApplyView.ApplyListener listener) {
        applyView.setData(item);
        applyView.setIOnMoimApplyViewListener(listener);
    }
}
