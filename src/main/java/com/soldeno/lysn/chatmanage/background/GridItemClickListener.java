/*
 * Handles taps on the background grid. It records the tapped position in the activity's
 * selectedIndex and previews that item with applyItem. It then redraws the adapter so the
 * highlight moves, and enables the OK button with the activity's save handler. It writes the
 * activity's package-private fields directly, so it must stay in the same package.
 */
package com.soldeno.lysn.chatmanage.background;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ChatRoomBackgroundSelectActivity activity;
    final ChatRoomBackgroundSelectActivity.BackgroundGridAdapter adapter;

    GridItemClickListener(ChatRoomBackgroundSelectActivity activity, ChatRoomBackgroundSelectActivity.BackgroundGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on views other than ChatRoomBackgroundItemView are ignored.
        if (view != null && view instanceof ChatRoomBackgroundItemView) {
            activity.selectedIndex = position;
            activity.applyItem(activity.items.get(position));
            adapter.notifyDataSetChanged();
            TextView btnOk = (TextView) activity.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
            btnOk.setEnabled(true);
            // The listener set in onCreate is attached again along with enabling OK.
            btnOk.setOnClickListener(activity.okClickListener);
        }
    }
}
