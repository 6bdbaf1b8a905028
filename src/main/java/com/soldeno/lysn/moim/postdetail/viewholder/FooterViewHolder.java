/*
 * Caches the progress view of a list footer and shows or hides it on request.
 */
package com.soldeno.lysn.moim.postdetail.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class FooterViewHolder extends RecyclerView.ViewHolder {

    private View progressBar;

    public FooterViewHolder(View itemView) {
        super(itemView);
        progressBar = itemView.findViewById(R.id.ll_moim_footer_progressbar);
    }

    public void setProgressVisible(boolean isVisible) {
        if (isVisible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a hidden progress view takes no height in the footer.
            progressBar.setVisibility(View.GONE);
        }
    }
}
