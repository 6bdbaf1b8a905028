/*
 * Handles the click from the GIF edit notice dialog that PostItemClickListener shows. It closes
 * the dialog, possibly clears the stored "try edit GIF" preference, and then continues into media
 * editing for the same item.
 */
package com.soldeno.lysn.moim.activity;

import android.view.View;

import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogClickListener;

class GifEditDialogListener implements DialogClickListener
{
    final PostItemClickListener clickListener;
    final CustomAlertDialog dialog;

    GifEditDialogListener(PostItemClickListener clickListener, CustomAlertDialog dialog)
    {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        if (clickListener.activity.destroyed)
        {
            return;
        }

        if (dialog != null)
        {
            // When isAlertShowing reports true, the preference is set to false, so
            // PostItemClickListener skips this dialog on later GIF taps.
            if (dialog.isAlertShowing())
            {
                AppPreferences.getInstance().setMoimPostingTryEditGif(clickListener.activity, false);
            }
            dialog.dismiss();
        }
        // Editing starts whether or not a dialog was passed in, always with 0 and the item
        // captured by the click listener.
        clickListener.activity.editMedia(0, clickListener.item);
    }

}
