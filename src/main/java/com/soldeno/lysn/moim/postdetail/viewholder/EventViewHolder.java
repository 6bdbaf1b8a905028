/*
 * Builds a MoimEventView in code, initialises it and appends it to the shared contents layout;
 * bind passes the post's event object to that view.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimEventView;

public class EventViewHolder extends BaseContentViewHolder {

    public MoimEventView eventView;

    public EventViewHolder(View itemView) {
        super(itemView);
        eventView = new MoimEventView(context);
        // initView runs before the layout params are set and the view is added, so the event view
        // is set up before it is attached to contentsLayout.
        eventView.initView();
        eventView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(eventView);
    }

    public void bind(PostItem item) {
        eventView.setData(item.getMoimEvent());
    }
}
