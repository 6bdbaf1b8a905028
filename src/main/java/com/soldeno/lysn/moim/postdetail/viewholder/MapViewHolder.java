/*
 * Builds a MoimMapImageView in code and appends it to the shared contents layout. bind passes only
 * the post's location to it, not the whole PostItem.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimMapImageView;

public class MapViewHolder extends BaseContentViewHolder {
    public MoimMapImageView mapView;

    public MapViewHolder(View itemView) {
        super(itemView);
        mapView = new MoimMapImageView(context);
        mapView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(mapView);
    }

    public void bind(PostItem item) {
        mapView.setData(item.getLocation());
    }

}
