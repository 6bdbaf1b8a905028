/*
 * Main-thread end of ItemLoadTask for decrypted type "1" items. It applies the same tag check,
 * caching and onStart as ShowDecryptedIconRunnable.
 */
package com.soldeno.lysn.store;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.AppUtils;

class ShowPlainIconRunnable implements Runnable {
    final Bitmap bitmap;
    final ItemLoadTask task;

    ShowPlainIconRunnable(ItemLoadTask task, Bitmap bitmap) {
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

            // Only drawing is skipped when AppUtils reports the context invalid for Glide; the
            // bitmap is still cached and onStart is still called.
            boolean isContextInvalid = AppUtils.isGlideContextInvalid(task.context);
            if (!isContextInvalid) {
                task.manager.showBitmap(task.context, (ImageView) task.view, bitmap, task.cornerRadius);
            }
            if (task.callback != null) {
                task.callback.onStart();
            }
        }
    }
}
