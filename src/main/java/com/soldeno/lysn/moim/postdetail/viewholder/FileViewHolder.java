/*
 * Builds a MoimFileView in code and appends it to the shared contents layout. bind hands the whole
 * PostItem to that view, so this holder reads none of the item's fields itself.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimFileView;

public class FileViewHolder extends BaseContentViewHolder {

    public MoimFileView fileView;


    public FileViewHolder(View itemView) {
        super(itemView);
        fileView = new MoimFileView(context);
        fileView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(fileView);
    }

    public void bind(PostItem item) {
        fileView.setPostItem(item, true);
    }
}
