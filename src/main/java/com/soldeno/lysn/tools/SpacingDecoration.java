/*
 * Adds a right-hand gap, converted from dp to pixels, after every RecyclerView item except the
 * last, so it suits a horizontal list.
 */
package com.soldeno.lysn.tools;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AppUtils;

public class SpacingDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent==null || view== null || parent.getAdapter() == null) return;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Compares the item's adapter position with the last index, which is item count minus 1.
        if(position < parent.getAdapter().getItemCount() - 1) {
            outRect.right = AppUtils.dpToPx(parent.getContext(), spacing);
        }
    }
}
