/*
 * Shows a menu row with a sub-title, a message and an arrow, inflated into this layout and filled
 * in through setters.
 */
package com.soldeno.lysn.chatmanage.setting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

public class ListMenuItemView extends LinearLayout {
    TextView subTitle;
    TextView message;
    View arrow;

    public ListMenuItemView(Context context) {
        super(context);
        init(context);
    }

    void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.dontalk_list_menu_item, this, true);
        subTitle = layout.findViewById(R.id.tv_dontalk_list_menu_item_sub_title);
        message = layout.findViewById(R.id.tv_dontalk_list_menu_item_message);
        arrow = layout.findViewById(R.id.view_dontalk_list_menu_item_arrow);
    }

    public void setArrowVisibility(int visibility) {
        // Takes a View visibility constant such as VISIBLE or GONE and passes it through
        // unchanged.
        arrow.setVisibility(visibility);
    }

    public void setMessage(String txt) {
        message.setText(txt);
    }

    public void setSubTitle(String txt) {
        subTitle.setText(txt);
        // Only null hides the sub-title; an empty string keeps it visible with no text.
        if (txt != null)
            subTitle.setVisibility(VISIBLE);
        else
            subTitle.setVisibility(GONE);
    }

    public ListMenuItemView(Context context, AttributeSet attrs) {
        // The attributes are not read, so every constructor builds the same default row.
        super(context, attrs);
        init(context);
    }

    public ListMenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
