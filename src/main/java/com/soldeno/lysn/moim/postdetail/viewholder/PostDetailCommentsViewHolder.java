/*
 * Caches the views of the comments section row in the post detail list: a frame, a top spacer, a
 * divider, buttons to get and refresh comments, a filter button and an empty-comments view. All
 * lookups happen once at construction; visibility, text and click handling are set by whoever
 * binds this holder.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class PostDetailCommentsViewHolder extends RecyclerView.ViewHolder {
    public View frameLayout;
    public View topDummyView;
    public View dividerView;
    public TextView getCommentsButton;
    public TextView refreshButton;
    public ImageView commentFilterButton;
    public View emptyCommentsView;

    /**
     * findViewById returns null for any ID missing from the inflated layout, and any field found
     * that way stays null for the holder's whole life.
     */
    public PostDetailCommentsViewHolder(View itemView) {
        super(itemView);
        frameLayout = itemView.findViewById(R.id.rl_frame);
        topDummyView = itemView.findViewById(R.id.v_top_dummy);
        dividerView = itemView.findViewById(R.id.v_divider);
        getCommentsButton = itemView.findViewById(R.id.tv_moim_btn_get_comments);
        refreshButton = itemView.findViewById(R.id.tv_moim_btn_refresh);
        commentFilterButton = itemView.findViewById(R.id.rl_moim_post_detail_btn_comment_filter);
        emptyCommentsView = itemView.findViewById(R.id.rl_moim_post_detail_comments_empty);
    }
}
