/*
 * Opens the activity's preview when notified, but only if sendingTalks is non-null and non-empty.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble;

class ItemsReadyListener implements ArtistBubbleManageActivity.SimpleCallback {
    final ArtistBubbleManageActivity activity;

    ItemsReadyListener(ArtistBubbleManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        if (activity.sendingTalks == null || activity.sendingTalks.isEmpty()) return;
        activity.openPreview();
    }

}
