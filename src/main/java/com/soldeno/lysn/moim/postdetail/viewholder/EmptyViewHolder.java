/*
 * Holds the single comment TextView of an empty-state row and lets callers set its text from a
 * resource or a string and toggle its visibility.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder {

    public TextView commentText;

    public EmptyViewHolder(View itemView) {
        super(itemView);
        commentText = itemView.findViewById(R.id.tv_moim_list_empty_view_layout_comment);
    }

    public void setVisible(boolean visible) {
        // GONE removes the text from layout entirely, so the row takes no space for it when it is
        // hidden.
        commentText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setTextRes(int resId) {
        commentText.setText(resId);
    }

    public void setText(String text) {
        commentText.setText(text);
    }
}
