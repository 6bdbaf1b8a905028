/*
 * Handles a tap on a filter thumbnail. It marks that thumbnail as the only selected item view. For
 * the original preset it shows the unfiltered image at once. For any other preset it shows the
 * progress bar and queues a FilterPreviewTask on the main thread.
 */
package com.soldeno.lysn.imagefilter;

import android.os.Handler;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

class FilterClickListener implements View.OnClickListener {
    final FilterLoadTask loadTask;
    final ImageFilterFragment.FilterItem item;

    FilterClickListener(FilterLoadTask loadTask, ImageFilterFragment.FilterItem item) {
        this.loadTask = loadTask;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        // A preview is still rendering; FilterApplyCallback removes the entry when it finishes, so
        // at most one preview runs at a time.
        if (loadTask.fragment.pendingTasks.size() > 0) return;

        for (int i = 0; i < loadTask.fragment.itemViews.size(); i++) {
            ImageFilterItemView selectedView = loadTask.fragment.itemViews.get(i);

            if (view.equals(selectedView.filterImageView))
                selectedView.setSelected(true);
            else
                selectedView.setSelected(false);
        }

        // Tag 0 is the first preset (FILTER_ORIGINAL), so the resized original is shown without
        // running GPUImage.
        if (view.getTag(R.string.image_filter_tag).equals(0)) {
            loadTask.fragment.selectedIndex = 0;
            loadTask.fragment.imageView.setImageBitmap(loadTask.fragment.originalBitmap);
            return;
        }

        loadTask.fragment.progressBar.setVisibility(View.VISIBLE);
        // A Handler built without a looper uses the calling thread's looper, so the task runs on
        // the UI thread after this click returns.
        Handler handler = new Handler();
        FilterPreviewTask task = new FilterPreviewTask(this, view);
        loadTask.fragment.pendingTasks.add(task);
        handler.post(task);
    }
}
