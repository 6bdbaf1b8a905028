/*
 * Holds the blind layout and its title text for one RecyclerView row. Both are looked up once by
 * resource ID when the holder is created, so binding code reuses them without searching the view
 * tree again.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class AdultBlindViewHolder extends RecyclerView.ViewHolder {

    public View blindLayout;
    public TextView titleText;

    public AdultBlindViewHolder(View itemView) {
        super(itemView);
        blindLayout = itemView.findViewById(R.id.ll_moim_adult_type_blind_layout);
        titleText = itemView.findViewById(R.id.tv_post_blind_title);
    }

}
