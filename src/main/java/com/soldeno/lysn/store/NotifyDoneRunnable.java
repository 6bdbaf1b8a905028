/*
 * Main-thread completion for type "2" items that need no bitmap. It calls onStart if the view's
 * tag still equals the item id and onFailure2 otherwise, and draws nothing.
 */
package com.soldeno.lysn.store;

import com.tordanex.bubble.playm.R;

class NotifyDoneRunnable implements Runnable {
    final ItemLoadTask task;

    NotifyDoneRunnable(ItemLoadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.info.getItemId().equals(task.view.getTag(R.string.sticon_drawble_tag))) {
            if (task.callback != null) {
                task.callback.onFailure2();
            }
        } else {
            if (task.callback != null) {
                task.callback.onStart();
            }
        }
    }
}
