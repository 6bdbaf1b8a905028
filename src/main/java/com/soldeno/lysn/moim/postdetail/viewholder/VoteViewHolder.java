/*
 * Builds a MoimVoteView in code and appends it to the shared contents layout. bind passes only the
 * post's vote object to it.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.view.MoimVoteView;

public class VoteViewHolder extends BaseContentViewHolder {
    public MoimVoteView voteView;

    public VoteViewHolder(View itemView) {
        super(itemView);
        voteView = new MoimVoteView(context);
        voteView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        contentsLayout.addView(voteView);
    }

    /**
     * The parameter is a PostItem whose getVote() supplies the data; the other fields of the item
     * are not read here.
     */
    public void bind(PostItem voteItem) {
        voteView.setVoteInfo(voteItem.getVote());
    }
}
