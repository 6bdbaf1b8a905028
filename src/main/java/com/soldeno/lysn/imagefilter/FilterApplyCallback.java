/*
 * Shows the full-size result of a tapped filter in the fragment's main image and records that
 * filter as the one selected.
 */
package com.soldeno.lysn.imagefilter;

import android.graphics.Bitmap;
import android.view.View;

import com.tordanex.bubble.playm.R;

class FilterApplyCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap> {
    final FilterPreviewTask previewTask;

    FilterApplyCallback(FilterPreviewTask previewTask) {
        this.previewTask = previewTask;
    }

    @Override
    public void response(Bitmap result) {
        // The tag holds the item's preset index, set in FilterLoadTask.onProgressUpdate;
        // applyFilter later reads selectedIndex.
        previewTask.clickListener.loadTask.fragment.selectedIndex = (Integer) previewTask.view.getTag(R.string.image_filter_tag);
        previewTask.clickListener.loadTask.fragment.imageView.setImageBitmap(result);
        previewTask.clickListener.loadTask.fragment.progressBar.setVisibility(View.GONE);
        // Emptying pendingTasks lets FilterClickListener accept taps again.
        previewTask.clickListener.loadTask.fragment.pendingTasks.remove(0);
    }
}
