/*
 * Lays out a vertical preview card: the remove button on top, then the image, title, description
 * and link address. setData fills the texts and loads the image with Glide. setCloseEnable shows
 * the remove button, which starts hidden. Tap handling for the button is left to the caller, which
 * can find it by its resource id.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.LinkInfo;

/**
 * Preview of a link in a post: image, title, description and address, with a remove button
 * while posting.
 */
public class MoimLinkInfoView extends LinearLayout {
    private final ImageView imageView;
    private final TextView titleText;
    private final TextView descriptionText;
    private final TextView linkText;
    private final ImageView deleteButton;

    public MoimLinkInfoView(Context context) {
        this(context, null);
    }

    public MoimLinkInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        imageView = new ImageView(context);
        titleText = new TextView(context);
        descriptionText = new TextView(context);
        linkText = new TextView(context);
        deleteButton = new ImageView(context);
        // The id lets code outside this view look up the remove button and attach its tap handler.
        deleteButton.setId(R.id.iv_url_preview_layout_del_btn);
        deleteButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        deleteButton.setVisibility(GONE);
        addView(deleteButton);
        addView(imageView);
        addView(titleText);
        addView(descriptionText);
        addView(linkText);
    }

    public void setData(LinkInfo linkInfo) {
        // A null preview leaves whatever was shown before.
        if (linkInfo == null) return;
        titleText.setText(linkInfo.getTitle());
        descriptionText.setText(linkInfo.getDescription());
        linkText.setText(linkInfo.getLink());
        if (linkInfo.getImage() != null) {
            Glide.with(imageView).load(linkInfo.getImage()).into(imageView);
        } else {
            // Clears the image so that a reused view does not keep the previous link's picture.
            imageView.setImageDrawable(null);
        }
    }

    public void setCloseEnable(boolean enable) {
        deleteButton.setVisibility(enable ? VISIBLE : GONE);
    }
}
