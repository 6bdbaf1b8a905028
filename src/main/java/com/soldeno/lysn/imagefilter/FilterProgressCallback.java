/*
 * Passes each rendered thumbnail to its FilterLoadTask, together with the filter item at the
 * stored index.
 */
package com.soldeno.lysn.imagefilter;

import android.graphics.Bitmap;

import java.util.ArrayList;

class FilterProgressCallback implements jp.co.cyberagent.android.gpuimage.GPUImage.ResponseListener<Bitmap> {
    final FilterLoadTask loadTask;
    final ArrayList items;

    final int index;

    FilterProgressCallback(FilterLoadTask loadTask, ArrayList items, int index) {
        this.loadTask = loadTask;
        this.items = items;
        this.index = index;
    }


    @Override
    public void response(Bitmap result) {
        // FilterLoadTask.onProgressUpdate expects the bitmap first and the item second.
        loadTask.postProgress(result, items.get(index));
    }
}
