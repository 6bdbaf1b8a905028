/*
 * One entry in the filter row: a thumbnail, a name label and a focus view. Selection toggles the
 * focus view and switches the label between a full and a dimmed colour.
 */
package com.soldeno.lysn.imagefilter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

public class ImageFilterItemView extends LinearLayout {

    TextView nameView;
    ImageView filterImageView;
    View focusView;

    public ImageFilterItemView(Context context) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.dontalk_image_filter_item, this, true);

        nameView = (TextView) findViewById(R.id.tv_dontalk_image_filter_item_name);
        filterImageView = (ImageView) findViewById(R.id.iv_dontalk_image_filter_item_image);
        focusView = findViewById(R.id.rl_dontalk_image_filter_item_focus);

        // Starts in the dimmed, unselected look; buildFilterItems then selects the first item.
        nameView.setTextColor(getContext().getResources().getColor(R.color.clr_wh_30));
        focusView.setSelected(false);
    }

    public ImageView getFilterImageView() {
        return filterImageView;
    }

    public void setFilterName(String name) {
        nameView.setText(name);
    }

    /**
     * Only the focus view and label colour change; super.setSelected is not called, so the
     * layout's own selected state stays as it was.
     */
    @Override
    public void setSelected(boolean selected) {
        focusView.setSelected(selected);
        if (selected) {
            nameView.setTextColor(getContext().getResources().getColor(R.color.clr_wh));
        } else {
            nameView.setTextColor(getContext().getResources().getColor(R.color.clr_wh_30));
        }
    }
}
