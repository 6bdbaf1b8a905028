/*
 * Forwards each click to a shared ViewClickCallback together with the position given at
 * construction. One callback can then handle many views and tell them apart.
 */
package com.soldeno.lysn.listeners;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {
    final ViewClickCallback callback;
    final int position;

    public ViewClickListener(ViewClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onViewClicked(position, v);
    }

    public interface ViewClickCallback {
        void onViewClicked(int position, View view);
    }
}
