/*
 * Posted by FilterClickListener. It reruns the tapped item's filters over the fragment's resized
 * original bitmap and passes the result to FilterApplyCallback.
 */
package com.soldeno.lysn.imagefilter;

import android.view.View;

class FilterPreviewTask implements Runnable {
    final FilterClickListener clickListener;
    final View view;

    FilterPreviewTask(FilterClickListener clickListener, View view) {
        this.clickListener = clickListener;
        this.view = view;
    }

    @Override
    public void run() {
        // Stops before rendering once the fragment's view is destroyed, since the callback writes
        // to its views.
        if (clickListener.loadTask.fragment.destroyed || clickListener.loadTask.fragment.isDetached())
            return;

        jp.co.cyberagent.android.gpuimage.GPUImage.getBitmapForMultipleFilters(
                clickListener.loadTask.fragment.originalBitmap,
                clickListener.item.filters,
                new FilterApplyCallback(this)
        );
    }
}
