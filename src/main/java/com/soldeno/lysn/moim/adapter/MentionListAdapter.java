/*
 * Lists user ids as rows that show each user's profile image and name, looked up through MoimUtils
 * for the group index given at construction. Rows are reused through convertView, and the image
 * and name are set again on every call, so a reused row is redrawn for its new user.
 */
package com.soldeno.lysn.moim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.tools.MoimUtils;

import java.util.List;

public class MentionListAdapter extends ArrayAdapter<String> {
    Context context;
    int count = 0;
    long moimIdx;

    public MentionListAdapter(Context context, int resource, long moimIdx, List<String> objects) {
        super(context, resource, objects);
        this.context = context;
        count = objects.size();
        this.moimIdx = moimIdx;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (null == v) {
            LayoutInflater vi = LayoutInflater.from(context);
            // The row is inflated with a null parent, so the root layout params from the row
            // layout are not applied.
            v = vi.inflate(R.layout.moim_mention_list_item_view_layout, null);
        }

        ImageView iv = v.findViewById(R.id.iv_moim_mention_list_item_view_layout_profile);
        TextView tv = v.findViewById(R.id.tv_moim_mention_list_item_view_layout_profile_name);
        String userIdx = getItem(position);
        MoimUtils.setUserImageOrDefault(context, moimIdx, userIdx, iv);
        MoimUtils.setUserNameText(context, moimIdx, userIdx, tv);

        return v;
    }

}
