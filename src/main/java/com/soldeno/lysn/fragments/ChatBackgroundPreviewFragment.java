/*
 * Shows a full-screen preview of a candidate chat background behind a sample talk layout, with
 * confirm and close buttons reported through OnPreviewActionListener. The caller sets a bitmap,
 * drawable or color hex, plus an optional background item or text color, before the view is
 * created. If none of the three images is set, onViewCreated cancels and pops itself. Both buttons
 * notify the listener and pop the back stack. Because onDetach also calls onCancel, the listener
 * gets onCancel after onConfirm, and a second onCancel after the close button.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.tools.ChatroomBackgroundTalkLayout;

public class ChatBackgroundPreviewFragment extends Fragment {
    public interface OnPreviewActionListener {
        void onConfirm();
        void onCancel();
    }

    Bitmap bitmap;
    BitmapDrawable drawable;
    String colorHex;
    OnPreviewActionListener listener;

    ChatroomBackgroundTalkLayout talkLayout;

    private ChatRoomBackgroundItem backgroundItem;
    private String textColorHex;
    /**
     * True from onDetach until the next onAttach; button clicks are ignored while it is set.
     */
    boolean dismissing = false;

    public ChatRoomBackgroundItem getBackgroundItem() {
        return backgroundItem;
    }

    /**
     * A background item takes precedence over textColorHex; with neither, the layout keeps its own
     * colors. Does nothing before onCreateView creates talkLayout.
     */
    public void applyTextColor() {
        if (this.talkLayout == null)
            return;

        if (this.backgroundItem == null) {
            if (this.textColorHex != null) {
                this.talkLayout.setTextColor(this.textColorHex);
            }
        } else {
            this.talkLayout.setTextColor(this.backgroundItem);
        }
    }

    public void setBackgroundItem(ChatRoomBackgroundItem item) {
        this.backgroundItem = item;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * Priority is bitmap, then drawable, then color. A bitmap goes in as the image source, while
     * the drawable and color are set as the background. Color.parseColor throws on a malformed
     * string; it accepts forms like "#FF0000".
     */
    public void showBackground() {
        if (getView() == null)
            return;
        ImageView ivImage = (ImageView)getView().findViewById(R.id.iv_dontalk_chatroom_background_image);
        ivImage.setVisibility(View.VISIBLE);
        if (this.bitmap != null) {
            ivImage.setImageBitmap(this.bitmap);
        } else if (this.drawable != null) {
            ivImage.setBackground(this.drawable);
        } else if (this.colorHex != null) {
            ivImage.setBackgroundColor(Color.parseColor(this.colorHex));
        }
    }

    public void setListener(OnPreviewActionListener listener) {
        this.listener = listener;
    }

    public void setTextColorHex(String textColorHex) {
        this.textColorHex = textColorHex;
    }

    @Override
    public void onAttach(Activity activity) {
        this.dismissing = false;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dontalk_chatroom_background_image_confirm, container, false);
        TextView tvTitle = (TextView)v.findViewById(R.id.tv_dontalk_title_bar_text);
        tvTitle.setText(getString(R.string.dontalk_chatroom_background_image_preview));
        // Setting any click listener, even null, makes the root clickable, so taps on empty areas
        // are consumed here instead of reaching views behind the fragment.
        v.setOnClickListener(null);

        // The sample talk bubbles are built in code; onResume refreshes them and applyTextColor
        // recolors them.
        LinearLayout llTalkFrame = (LinearLayout)v.findViewById(R.id.ll_dontalk_chatroom_background_color_select_talk_frame);
        this.talkLayout = new ChatroomBackgroundTalkLayout(getActivity());
        llTalkFrame.addView(this.talkLayout);
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.dismissing = true;

        // Runs on every detach, including the one caused by the confirm button's pop.
        if (this.listener != null) {
            this.listener.onCancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.talkLayout != null)
            this.talkLayout.refresh();
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // With nothing to show, the preview closes at once as a cancel.
        if (this.bitmap == null && this.colorHex == null && this.drawable == null) {
            if (listener != null)
                listener.onCancel();
            if (getFragmentManager() != null)
                getFragmentManager().popBackStack();
            return;
        }

        showBackground();

        View viewReturn = v.findViewById(R.id.view_dontalk_title_bar_back);
        View viewReturnIcon = v.findViewById(R.id.view_view_dontalk_title_bar_back_icon);
        viewReturnIcon.setBackgroundResource(R.drawable.tm_ic_com_close_01_selector);
        viewReturn.setVisibility(View.VISIBLE);
        viewReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissing)
                    return;

                if (listener != null)
                    listener.onCancel();
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });

        TextView tvOK = (TextView)v.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        tvOK.setText(R.string.ok);
        tvOK.setVisibility(View.VISIBLE);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dismissing)
                    return;

                if (listener != null)
                    listener.onConfirm();
                if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });
        applyTextColor();
    }
}
