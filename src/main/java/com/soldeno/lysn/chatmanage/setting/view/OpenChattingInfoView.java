/*
 * Shows a chat room summary with a thumbnail, a title, a member count and a tag, all filled in by
 * setters. A thumbnail from either a Uri or a Bitmap is loaded through Glide into the same image
 * view.
 */
package com.soldeno.lysn.chatmanage.setting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.bumptech.glide.Glide;

public class OpenChattingInfoView extends LinearLayout {

    private ImageView thumbnail;
    private TextView title;
    private TextView count;
    private TextView tag;

    public OpenChattingInfoView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.item_open_chatting_info, this, true);
        thumbnail = layout.findViewById(R.id.iv_openchat_profile_view_image);
        title = layout.findViewById(R.id.tv_openchat_profile_view_name);
        count = layout.findViewById(R.id.tv_openchat_profile_view_count);
        tag = layout.findViewById(R.id.tv_tag_open_chatting_info);
    }

    public void setCount(String countTxt) {
        // A leading space is added, so "12" displays as " 12".
        count.setText(" " + countTxt);
    }

    public void setTag(String txt) {
        tag.setText(txt);
    }

    public void setThumbnail(Uri file) {
        // Glide is bound to this view's context, so the request follows that context's lifecycle.
        Glide.with(getContext())
                .load(file)
                .into(thumbnail);
    }

    public void setTitle(String titleTxt) {
        title.setText(titleTxt);
    }

    public OpenChattingInfoView(Context context, AttributeSet attrs) {
        // attrs are passed only to the superclass; no custom attributes are read.
        super(context, attrs);
        init(context);
    }

    public void setThumbnail(Bitmap bitmap) {
        // Loads the bitmap into the same view as the Uri overload, replacing whichever image was
        // shown before.
        Glide.with(getContext()).load(bitmap).into(thumbnail);
    }

    public OpenChattingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
}
