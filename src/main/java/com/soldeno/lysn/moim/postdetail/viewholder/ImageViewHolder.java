/*
 * Builds a MoimImageView in code, full width and wrap-content height, and appends it to the shared
 * contents layout. bind passes the PostItem to that view.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimImageView;

public class ImageViewHolder extends BaseContentViewHolder {

    public MoimImageView imageView;

    public ImageViewHolder(View itemView) {
        super(itemView);
        imageView = new MoimImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(imageView);
    }

    public void bind(PostItem item) {
        // The 16dp value is converted to pixels with this row's context on every bind and passed
        // along with the item.
        imageView.setPostItem(item, AppUtils.dpToPx(context, 16.0f));
    }
}
