/*
 * Turns the outcome of an upload check on a picked file into either an error toast or a new file
 * attachment on the posting screen. It reaches the posting activity and context through the
 * PickedFileCallback that created it. PickedFileCallback shows the progress bar before the check,
 * and this callback hides it again.
 */
package com.soldeno.lysn.moim.activity;

import android.view.View;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.PostItem;

import java.io.File;

class FileLoadCallback implements AppUtils.FileCheckCallback
{
    final PickedFileCallback picker;
    final File file;

    FileLoadCallback(PickedFileCallback picker, File file)
    {
        this.picker = picker;
        this.file = file;
    }

    @Override
    public void onResult(boolean ok, int error)
    {
        // The check runs asynchronously, so the screen may already be gone; returning here avoids
        // touching its views.
        if (picker.activity.destroyed)
        {
            return;
        }

        picker.activity.progressBar.setVisibility(View.GONE);

        if (!ok)
        {
            // Only error codes 2, 3 and 4 show a toast. Any other failure code falls through with
            // no message but still deletes the file below.
            if (error == 2)
            {
                // 파일 사이즈 초과
                AppUtils.showToastMessage(picker.activity, String.format(
                        picker.activity.getString(R.string.moim_max_size_toast_format),
                        200L), Toast.LENGTH_SHORT);
            }
            else if (error == 3)
            {
                // 허용되지 않는 확장자
                AppUtils.showToastMessage(picker.activity,
                        picker.activity.getString(R.string.dontalk_filebox_limited_fileext_message),
                        Toast.LENGTH_SHORT);
            }
            else if (error == 4)
            {
                // 기타 이슈
                AppUtils.showToastMessage(picker.activity,
                        picker.activity.getString(R.string.cannot_load_file),
                        Toast.LENGTH_SHORT);
            }
            // On every failed check the local file is removed if it still exists, so a rejected
            // pick leaves no file behind.
            if (file.exists())
            {
                file.delete();
            }
            return;
        }

        // Adding an attachment counts as a change only when the activity's mode is 1. In other
        // modes the modified flag is left as it is.
        if (picker.activity.mode == 1)
        {
            picker.activity.modified = true;
        }

        // Attachments built here always use item type 4 and take their path, name and byte length
        // from the checked file.
        PostItem postItem = new PostItem();
        postItem.setItemType(4);
        postItem.setLocalPath(file.getAbsolutePath());
        postItem.setFileName(file.getName());
        postItem.setFileSize(file.length());
        picker.activity.addFileItem(picker.context, postItem);
    }

}
