/*
 * Builds list rows for plain strings as TextViews made in code rather than inflated from the
 * resource ID given to the constructor. Row height and padding are converted from dp to pixels
 * once in the constructor and reused for every row.
 */
package com.soldeno.lysn.authentication;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.util.List;

public class StringListAdapter extends ArrayAdapter<String> {
    private Context context;
    private int itemHeight;
    private int horizontalPadding;
    private int verticalPadding;

    public StringListAdapter(Context context, int textViewResourceId, List<String> listData) {
        super(context, textViewResourceId, listData);

        this.context = context;
        // A minimum row height of 46dp with 16dp side and 10dp top and bottom padding, all in
        // pixels.
        this.itemHeight = AppUtils.dpToPx(this.context, 46.f);
        this.horizontalPadding = AppUtils.dpToPx(this.context, 16.f);
        this.verticalPadding = AppUtils.dpToPx(this.context, 10.f);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        String item = getItem(position);
        // A new TextView is styled only when there is nothing to recycle; recycled views keep
        // their styling and only get new text.
        if (convertView == null) {
            TextView itemView = new TextView(this.context);
            convertView = itemView;
            itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.f);
            itemView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            itemView.setTextColor(this.context.getResources().getColor(R.color.clr_bk));
            itemView.setMinHeight(this.itemHeight);
            itemView.setPadding(this.horizontalPadding, this.verticalPadding, this.horizontalPadding, this.verticalPadding);
            TypedValue outValue = new TypedValue();
            // Resolves the theme's selectable background so rows give touch feedback.
            getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            convertView.setBackgroundResource(outValue.resourceId);
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
        }
        ((TextView) convertView).setText(item);
        return convertView;
    }
}
