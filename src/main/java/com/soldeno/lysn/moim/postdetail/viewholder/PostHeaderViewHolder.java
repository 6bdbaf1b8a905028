/*
 * Caches every view of a post's header row: the artist pick badge, the profile image, name and
 * name tag, the posting time and menu with its dot, a more button, the notice read button with its
 * read count, the title and a translation button. Each is found once by ID so binding code can set
 * text, visibility and clicks directly.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class PostHeaderViewHolder extends RecyclerView.ViewHolder {

    public View headerView;

    public View artistPickLayout;
    public View profileLayout;
    public ImageView profileImage;
    public TextView nameText;
    public TextView nameTagText;

    public TextView postingTimeText;
    public TextView postingMenuText;
    public View postingMenuDot;

    public View moreButton;

    public View noticeReadButton;
    public TextView readCountText;
    public TextView postTitleText;
    public View translationButton;

    public PostHeaderViewHolder(View itemView) {
        super(itemView);
        // The root view is kept as well, so callers can change the whole header's visibility or
        // click handling, not just its children.
        this.headerView = itemView;
        // Each lookup searches the whole row, so these IDs must be unique within the inflated
        // header layout or the first match is used.
        artistPickLayout = itemView.findViewById(R.id.ll_artist_pick_layout);
        profileLayout = itemView.findViewById(R.id.rl_moim_post_detail_header_view_profile);
        profileImage = itemView.findViewById(R.id.ri_moim_post_detail_header_view_profile_img);
        nameText = itemView.findViewById(R.id.tv_moim_post_detail_header_view_name);
        nameTagText = itemView.findViewById(R.id.tv_moim_post_detail_header_name_tag);
        postingTimeText = itemView.findViewById(R.id.tv_moim_post_detail_header_view_posting_time);
        // postingMenuText and postingMenuDot are separate views, so callers can hide the dot apart
        // from the menu text.
        postingMenuText = itemView.findViewById(R.id.tv_moim_post_detail_header_view_posting_menu);
        postingMenuDot = itemView.findViewById(R.id.v_moim_post_detail_header_view_posting_menu_dot);
        moreButton = itemView.findViewById(R.id.v_moim_post_detail_header_view_more_btn);
        noticeReadButton = itemView.findViewById(R.id.rl_moim_post_detail_header_view_btn_notice_read_member);
        readCountText = itemView.findViewById(R.id.tv_moim_post_detail_header_view_read_count);
        postTitleText = itemView.findViewById(R.id.tv_moim_post_detail_header_post_title);
        translationButton = itemView.findViewById(R.id.v_moim_post_detail_header_view_translation_btn);

    }
}
