/*
 * Builds a MoimLinkInfoView in code and appends it to the shared contents layout. bind passes only
 * the post's link info object to it, not the whole PostItem.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimLinkInfoView;

public class LinkInfoViewHolder extends BaseContentViewHolder {

    public MoimLinkInfoView linkInfoView;

    public LinkInfoViewHolder(View itemView) {
        super(itemView);
        linkInfoView = new MoimLinkInfoView(context);
        linkInfoView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(linkInfoView);
    }

    public void bind(PostItem item) {
        linkInfoView.setData(item.getLinkInfo());
    }
}
