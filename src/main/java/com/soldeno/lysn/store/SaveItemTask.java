/*
 * Persists the item info from a store response through the manager's saveItem, which updates the
 * in-memory item cache and writes the encrypted entry. onItemDownloaded runs it on AsyncTask's
 * serial executor, so these saves happen one at a time.
 */
package com.soldeno.lysn.store;

import android.content.Context;
import android.os.AsyncTask;

import com.soldeno.lysn.data.model.api.BaseStoreResponse;
import com.soldeno.lysn.domains.PackageItemInfo;

class SaveItemTask extends AsyncTask<Void, Void, Void> {
    final Context context;
    final BaseStoreResponse response;
    final EmoticonManager manager;

    SaveItemTask(EmoticonManager manager, Context context, BaseStoreResponse response) {
        this.manager = manager;
        this.context = context;
        this.response = response;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        manager.saveItem(context, (PackageItemInfo) response.getContents());
        return null;
    }
}
