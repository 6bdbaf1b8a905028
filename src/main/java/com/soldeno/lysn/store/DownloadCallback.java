/*
 * Handles the end of the item-file download that onItemDownloaded queues. It logs how long the
 * download took. It hands the item back to loadItemIntoView only when the file exists with content
 * and the view's tag still names this item. Any other outcome, including a failed download,
 * reports onFailure2.
 */
package com.soldeno.lysn.store;

import android.content.Context;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.domains.PackageItemInfo;

import java.io.File;

class DownloadCallback implements EmoticonPackageDownloader.CompletionCallback {
    final Context context;
    final String itemId;
    final float cornerRadius;
    /**
     * Taken when the download was queued and used only for the elapsed-time log.
     */
    final long startTime;
    final EmoticonManager.LoadCallback callback;
    final View view;
    final EmoticonManager manager;
    final PackageItemInfo info;

    DownloadCallback(EmoticonManager manager, PackageItemInfo info, long startTime, Context context, String itemId, View view, float cornerRadius, EmoticonManager.LoadCallback callback) {
        this.manager = manager;
        this.info = info;
        this.startTime = startTime;
        this.context = context;
        this.itemId = itemId;
        this.view = view;
        this.cornerRadius = cornerRadius;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        long time = System.currentTimeMillis();
        Logger.logInfo("DontalkStoreService", "downloadPackageItem " + info.getItemId() + " time : " + (time - startTime));
        String filePath = manager.getEmoticonPath(context, info.getItemFileName());
        File file = new File(filePath);
        // A view whose tag now holds another id, or was cleared to null, gets onFailure2 instead
        // of this item's image.
        if (file.exists() && file.length() > 0 && itemId.equals(view.getTag(R.string.sticon_drawble_tag))) {
            manager.loadItemIntoView(context, view, info, false, cornerRadius, callback);
        } else if (callback != null) {
            callback.onFailure2();
        }
    }

    @Override
    public void onFailure() {
        if (callback != null) {
            callback.onFailure2();
        }
    }
}
