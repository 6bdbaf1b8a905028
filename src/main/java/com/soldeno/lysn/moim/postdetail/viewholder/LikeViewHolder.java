/*
 * Caches the views of a post's like and emotion area: count texts, the like button, a nobody view,
 * a more button, and five fixed slots that each have a liker layout, a profile image and an
 * emotion icon. Lookups happen once in the constructor, and this holder itself binds nothing;
 * callers fill these public fields.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

import java.util.ArrayList;
import java.util.List;

public class LikeViewHolder extends RecyclerView.ViewHolder {

    public View emotionLayout;
    public View likeAndCommentCountLayout;
    public TextView likeCountText;
    public TextView commentCountText;
    public ImageView likeButton;
    public LinearLayout likeLayout;

    public View nobodyView;
    public View emotionListLayout;

    /**
     * Parallel lists: each is filled first to fifth in the same order, so index i in any of the
     * three refers to the same slot, and valid indices are 0 to 4.
     */
    public List<View> likeUserLayouts;
    public List<ImageView> likeUserImages;
    public List<ImageView> likeUserEmotions;

    public View moreEmotionButton;

    public LikeViewHolder(View itemView) {
        super(itemView);
        emotionLayout = itemView.findViewById(R.id.ll_moim_post_detail_emotion_layout);
        likeAndCommentCountLayout = itemView.findViewById(R.id.ll_moim_post_detail_fragment_like_and_comment_count);
        likeCountText = itemView.findViewById(R.id.tv_moim_post_detail_fragment_like_count);
        commentCountText = itemView.findViewById(R.id.tv_moim_post_detail_fragment_comment_count);
        likeButton = itemView.findViewById(R.id.iv_moim_post_detail_fragment_like_btn);
        likeLayout = itemView.findViewById(R.id.ll_moim_post_detail_like_layout);

        // These two views are searched inside likeLayout, not itemView, so they must be its
        // descendants. If emotionListLayout is not found, the slot lookups below throw
        // NullPointerException.
        nobodyView = likeLayout.findViewById(R.id.tv_moim_post_detail_fragement_emotion_nobody);
        emotionListLayout = likeLayout.findViewById(R.id.ll_moim_post_detail_frgment_emotion_list_fragment);


        likeUserLayouts = new ArrayList<>();
        likeUserLayouts.add(emotionListLayout.findViewById(R.id.rl_moim_post_detail_fragment_first_like_user));
        likeUserLayouts.add(emotionListLayout.findViewById(R.id.rl_moim_post_detail_fragment_second_like_user));
        likeUserLayouts.add(emotionListLayout.findViewById(R.id.rl_moim_post_detail_fragment_third_like_user));
        likeUserLayouts.add(emotionListLayout.findViewById(R.id.rl_moim_post_detail_fragment_fourth_like_user));
        likeUserLayouts.add(emotionListLayout.findViewById(R.id.rl_moim_post_detail_fragment_fifth_like_user));

        // Each result is cast to ImageView; an ID that points at another view type throws
        // ClassCastException when the holder is created.
        likeUserImages = new ArrayList<ImageView>();
        likeUserImages.add((ImageView) emotionListLayout.findViewById(R.id.riv_moim_post_detail_fragment_first_like_user_img));
        likeUserImages.add((ImageView) emotionListLayout.findViewById(R.id.riv_moim_post_detail_fragment_second_like_user_img));
        likeUserImages.add((ImageView) emotionListLayout.findViewById(R.id.riv_moim_post_detail_fragment_third_like_user_img));
        likeUserImages.add((ImageView) emotionListLayout.findViewById(R.id.riv_moim_post_detail_fragment_fourth_like_user_img));
        likeUserImages.add((ImageView) emotionListLayout.findViewById(R.id.riv_moim_post_detail_fragment_fifth_like_user_img));

        likeUserEmotions = new ArrayList<>();
        likeUserEmotions.add((ImageView) emotionListLayout.findViewById(R.id.iv_moim_post_detail_fragment_first_like_user_emotion));
        likeUserEmotions.add((ImageView) emotionListLayout.findViewById(R.id.iv_moim_post_detail_fragment_second_like_user_emotion));
        likeUserEmotions.add((ImageView) emotionListLayout.findViewById(R.id.iv_moim_post_detail_fragment_third_like_user_emotion));
        likeUserEmotions.add((ImageView) emotionListLayout.findViewById(R.id.iv_moim_post_detail_fragment_fourth_like_user_emotion));
        likeUserEmotions.add((ImageView) emotionListLayout.findViewById(R.id.iv_moim_post_detail_fragment_fifth_like_user_emotion));

        // Also searched under likeLayout, like the nobody view and the emotion list.
        moreEmotionButton = likeLayout.findViewById(R.id.view_moim_post_detail_fragment_btn_more_emotion);

    }
}
