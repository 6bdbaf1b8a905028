/*
 * Base holder for post detail rows whose content is built in code. It keeps the item view's
 * Context and a LinearLayout found by ID, and subclasses append their own content view to it.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class BaseContentViewHolder extends RecyclerView.ViewHolder {

    public Context context;
    public LinearLayout contentsLayout;

    public BaseContentViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Subclass constructors call addView on this layout right after super(), so it must exist
        // in every layout these holders inflate.
        contentsLayout = itemView.findViewById(R.id.view_post_detail_fragment_contents_layout);
    }
}
