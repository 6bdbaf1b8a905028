/*
 * Main-thread end of ItemLoadTask for decrypted group icons. If the view's tag still equals the
 * item id, it caches a non-null bitmap under the item file name. It then shows the bitmap through
 * showBitmap, or the placeholder when the bitmap is null, and calls onStart. Otherwise it only
 * reports onFailure2.
 */
package com.soldeno.lysn.store;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordanex.bubble.playm.R;

class ShowDecryptedIconRunnable implements Runnable {
    final Bitmap bitmap;
    final ItemLoadTask task;

    ShowDecryptedIconRunnable(ItemLoadTask task, Bitmap bitmap) {
        this.task = task;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (!task.info.getItemId().equals(task.view.getTag(R.string.sticon_drawble_tag))) {
            if (task.callback != null) {
                task.callback.onFailure2();
            }
        } else {
            if (bitmap != null) {
                task.manager.cacheBitmap(task.info.getItemFileName(), bitmap);
            }
            task.manager.showBitmap(task.context, (ImageView) task.view, bitmap, task.cornerRadius);

            if (task.callback != null) {
                task.callback.onStart();
            }
        }
    }
}
