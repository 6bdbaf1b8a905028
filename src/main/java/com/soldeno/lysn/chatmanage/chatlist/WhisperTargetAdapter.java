/*
 * Backs a list of chat room members by their index strings, drawing each row with the member's
 * profile image and display name and a rounded background that marks whether the member is
 * selected. The selection lives in the adapter's own list, filled from the constructor argument
 * and changed by toggleSelection; getView reads it for every row it draws. toggleSelection does
 * not notify the list, so a new selection shows only after the caller has the rows redrawn.
 */
package com.soldeno.lysn.chatmanage.chatlist;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

public class WhisperTargetAdapter extends BaseAdapter {
    Context context;
    String chatRoomIdx;
    ArrayList<String> userIdxs;
    ArrayList<String> selectedIdxs;

    public WhisperTargetAdapter(Context context, String chatRoomIdx, ArrayList<String> userIdxs, ArrayList<String> selectedIdxs) {
        super();

        this.context = context;
        this.chatRoomIdx = chatRoomIdx;
        this.userIdxs = userIdxs;
        // The caller's list is copied, so toggles never change it; a null argument leaves the
        // selection empty.
        this.selectedIdxs = new ArrayList<>();
        if (selectedIdxs != null) {
            this.selectedIdxs.addAll(selectedIdxs);
        }
        // With null members getCount returns 0 and no row is drawn.
        if (this.userIdxs == null) {
            this.userIdxs = new ArrayList<>();
        }
        if (this.selectedIdxs == null) {
            this.selectedIdxs = new ArrayList<>();
        }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it show up in rows drawn
     * later.
     */
    public ArrayList<String> getSelectedIdxs() {
        return selectedIdxs;
    }

    /**
     * Membership is tested with equals; if the constructor input held an index twice, one toggle
     * removes just one copy and the member stays selected.
     */
    public void toggleSelection(String idx) {
        if (selectedIdxs.contains(idx)) {
            selectedIdxs.remove(idx);
        } else {
            selectedIdxs.add(idx);
        }
    }

    @Override
    public int getCount() {
        return userIdxs.size();
    }

    @Override
    public Object getItem(int i) {
        return userIdxs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is simply the row position.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if(convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.dontalk_chatroom_title_whisper_item, null);
        }
        UserInfo user = UserInfoManager.inst().getUserInfoWithIdx(userIdxs.get(i));
        TextView tvUserName = convertView.findViewById(R.id.tv_dontalk_chatroom_title_whisper_item_text);
        // For an unknown user the image and name are cleared, so a recycled row shows nothing
        // from before.
        if(user != null) {
            ImageView ivUserImage = convertView.findViewById(R.id.iv_dontalk_chatroom_title_whisper_item_image);
            ProfileImageLoader.loadUserProfileImage(context, chatRoomIdx, userIdxs.get(i), ivUserImage);
            tvUserName.setText(ChatUtils.getDisplayName(context, chatRoomIdx, userIdxs.get(i)));
        } else {
            ImageView ivUserImage = convertView.findViewById(R.id.iv_dontalk_chatroom_title_whisper_item_image);
            ivUserImage.setImageDrawable(null);
            tvUserName.setText("");
        }
        if(selectedIdxs != null) {
            // Both branches set the background and the text color, so a recycled row never keeps
            // the look of the member it showed before.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);
            drawable.setCornerRadius(AppUtils.dpToPx(context, 12.0F));
            // For example, a selected member gets the gray_c8 fill with white text and any other
            // member the gray_ee fill with black text, both with 12dp corners.
            if (selectedIdxs.contains(userIdxs.get(i))) {
                drawable.setColor(context.getResources().getColor(R.color.clr_gray_c8));
                convertView.setBackground(drawable);
                tvUserName.setTextColor(context.getResources().getColor(R.color.clr_wh));
            }
            else {
                drawable.setColor(context.getResources().getColor(R.color.clr_gray_ee));
                convertView.setBackground(drawable);
                tvUserName.setTextColor(context.getResources().getColor(R.color.clr_bk));

            }
        }
        return convertView;
    }
}
