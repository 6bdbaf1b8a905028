/*
 * Caches the artist pick container, its help button and the LinearLayout of artists for one
 * RecyclerView row. All three are found once by resource ID so callers can fill and toggle them on
 * bind.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class ArtistPickViewHolder extends RecyclerView.ViewHolder {

    public View artistPickLayout;
    public View helpButton;
    public LinearLayout artistsLayout;

    public ArtistPickViewHolder(View itemView) {
        super(itemView);
        artistPickLayout = itemView.findViewById(R.id.rl_moim_post_detail_artist_pick_layout);
        helpButton = itemView.findViewById(R.id.ll_artist_pick_help_btn);
        artistsLayout = itemView.findViewById(R.id.ll_artists_layout);
    }
}
