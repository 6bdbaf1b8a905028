/*
 * Receives the paths produced by a file pick for the posting screen and hands the first usable one
 * to the upload check. The first path must be present, non-empty and point to an existing file;
 * otherwise a "cannot load file" toast ends the flow. A valid file is passed to
 * validateFileForUpload together with a FileLoadCallback, which then adds it as an attachment.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

import java.io.File;
import java.util.ArrayList;

class PickedFileCallback implements com.soldeno.lysn.tools.AppUtils.PathsCallback
{
    final MoimPostingActivity activity;
    final Context context;

    PickedFileCallback(MoimPostingActivity activity, Context context)
    {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onPathsLoaded(ArrayList<String> paths)
    {
        if (activity.destroyed)
        {
            return;
        }
        activity.progressBar.setVisibility(View.GONE);
        // Only the first path is used. Any further paths in the list are ignored.
        String path = paths.isEmpty() ? null : paths.get(0);
        if (paths.size() == 0 || path == null || path.isEmpty())
        {
            AppUtils.showToastMessage(activity, activity.getString(R.string.cannot_load_file),
                    Toast.LENGTH_SHORT);
            return;
        }

        File file = new File(path);
        if (file.exists() == false)
        {
            AppUtils.showToastMessage(activity, activity.getString(R.string.cannot_load_file),
                    Toast.LENGTH_SHORT);
            return;
        }
        // The progress bar is shown again for the upload check, and FileLoadCallback hides it when
        // the result arrives.
        activity.progressBar.setVisibility(View.VISIBLE);

        com.soldeno.lysn.tools.AppUtils.validateFileForUpload(activity, path, new FileLoadCallback(this, file));
    }

}
