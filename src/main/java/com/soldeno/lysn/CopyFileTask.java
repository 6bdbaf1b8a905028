/*
 * Exports a downloaded file to its save target on a background thread and deletes the downloaded
 * copy. Then, on the main thread, it moves the progress dialog on to its next item unless the
 * dialog was dismissed.
 */
package com.soldeno.lysn;

import android.os.AsyncTask;

import java.io.File;

class CopyFileTask extends AsyncTask<File, Void, Void> {
    final SaveDownloadCallback callback;

    CopyFileTask(SaveDownloadCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(File... files) {
        File src = files[0];

        callback.dialog.exportFile(src, callback.item);
        src.delete();

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        if (callback.dialog.dismissed) {
            return;
        }
        callback.dialog.index++;
        callback.dialog.saveNext();
    }
}
