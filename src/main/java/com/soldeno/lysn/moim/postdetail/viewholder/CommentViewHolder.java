/*
 * Wraps a row whose root view is itself a MoimCommentView. The cast throws ClassCastException if
 * the item view has any other type.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.moim.view.MoimCommentView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

    public MoimCommentView commentView;

    public CommentViewHolder(View itemView) {
        super(itemView);
        this.commentView = (MoimCommentView) itemView;
    }
}
