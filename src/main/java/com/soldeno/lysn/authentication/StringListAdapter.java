package com.soldeno.lysn.authentication;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.List;

/**
 * Rows are plain TextViews built in code; textViewResourceId is passed to ArrayAdapter but getView
 * never uses it.
 */
public class StringListAdapter extends ArrayAdapter<String> {
    private Context context;
    private int itemHeight;
    private int horizontalPadding;
    private int verticalPadding;

    public StringListAdapter(Context context, int textViewResourceId, List<String> listData) {
        super(context, textViewResourceId, listData);

        this.context = context;
        // Pixel sizes are computed once here, from dp values, not on every row.
        this.itemHeight = AppUtils.dpToPx(this.context, 46.f);
        this.horizontalPadding = AppUtils.dpToPx(this.context, 16.f);
        this.verticalPadding = AppUtils.dpToPx(this.context, 10.f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // Recycled rows keep their styling; only the text is reset.
        if (convertView == null) {
            TextView itemView = new TextView(this.context);
            convertView = itemView;
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this is 12sp.
            itemView.setTextSize(2, 12.f);
            // 19 = Gravity.CENTER_VERTICAL (16) | Gravity.LEFT (3).
            itemView.setGravity(19);
            itemView.setTextColor(this.context.getResources().getColor(R.color.clr_bk));
            itemView.setMinHeight(this.itemHeight);
            itemView.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
            TypedValue outValue = new TypedValue();
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            convertView.setBackgroundResource(outValue.resourceId);
            // -1 is MATCH_PARENT for both width and height.
            convertView.setLayoutParams(new AbsListView.LayoutParams(-1, -1));
        }
        ((TextView) convertView).setText(item);
        return convertView;
    }
}
