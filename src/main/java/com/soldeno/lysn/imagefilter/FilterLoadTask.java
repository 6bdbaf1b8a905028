/*
 * Renders a circular preview thumbnail for each filter item in the background. doInBackground runs
 * each item's filters over the small thumbnail bitmap. Each result comes back through
 * FilterProgressCallback and postProgress, and reaches onProgressUpdate on the UI thread. There it
 * is drawn into the item's image view, which then becomes visible and clickable.
 */
package com.soldeno.lysn.imagefilter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;

import java.util.ArrayList;

class FilterLoadTask extends AsyncTask<ArrayList<ImageFilterFragment.FilterItem>, Object, Void> {
    final ImageFilterFragment fragment;
    final Bitmap bitmap;

    FilterLoadTask(ImageFilterFragment fragment, Bitmap bitmap) {
        super();
        this.fragment = fragment;
        this.bitmap = bitmap;
    }

    @Override
    protected Void doInBackground(ArrayList<ImageFilterFragment.FilterItem>... params) {
        ArrayList<ImageFilterFragment.FilterItem> items = params[0];

        for (int i = 0; i < items.size(); i++) {
            // Checked before each item, so cancelling stops further renders but not one already
            // started.
            if (this.isCancelled()) return null;

            jp.co.cyberagent.android.gpuimage.GPUImage.getBitmapForMultipleFilters(bitmap, items.get(i).filters, new FilterProgressCallback(this, items, i));
        }

        return null;
    }

    // Lets the filter callbacks publish their results through this task.
    void postProgress(Object... values) {
        publishProgress(values);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        // Progress can arrive after the fragment's view is gone; touching its views then would act
        // on detached UI.
        if (fragment.destroyed || fragment.isDetached() || this.isCancelled()) return;

        Context context = fragment.getContext();
        if (context == null) return;

        super.onProgressUpdate(values);
        // The order matches FilterProgressCallback: the bitmap is at 0 and the FilterItem is at 1.
        Bitmap resultBitmap = (Bitmap) values[0];
        ImageFilterFragment.FilterItem item = (ImageFilterFragment.FilterItem) values[1];
        GlideUtils.getRequestManager(context).load(resultBitmap).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(item.imageView);
        item.imageView.setVisibility(View.VISIBLE);
        item.imageView.setTag(R.string.image_filter_tag, Integer.valueOf(item.index));
        // The click listener is attached only once the thumbnail exists, so a filter can't be
        // tapped before its preview has rendered.
        item.imageView.setOnClickListener(new FilterClickListener(this, item));
    }
}
