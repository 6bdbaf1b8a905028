/*
 * Handles taps on an attached media item on the posting screen. The tap is ignored when the screen
 * is destroyed or when AppUtils.tryLockBusy() returns false. Otherwise the photo guide is hidden
 * and the item goes to editing. For type 2 items, while the "try edit GIF" preference is on, a
 * notice dialog comes first, and its GifEditDialogListener later starts the edit and can switch
 * the preference off.
 */
package com.soldeno.lysn.moim.activity;

import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.domain.PostItem;

class PostItemClickListener implements View.OnClickListener
{
    final MoimPostingActivity activity;
    final PostItem item;

    PostItemClickListener(MoimPostingActivity activity, PostItem item)
    {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        if (activity.destroyed)
        {
            return;
        }
        if (!AppUtils.tryLockBusy())
        {
            return;
        }

        // The guide is hidden before either branch, so it is gone whether or not the dialog is
        // shown.
        activity.photoGuideView.setVisibility(View.GONE);

        boolean tryEditGif = AppPreferences.getInstance()
                .isMoimPostingTryEditGif(activity);
        if (item.getItemType() == 2 && tryEditGif)
        {
            // GIF 항목을 편집하려는 경우 안내 다이얼로그를 먼저 보여준다.
            final CustomAlertDialog dialog = new CustomAlertDialog(activity);
            dialog.setInputDialogWithListener(
                    activity.getString(R.string.wibeetalk_moim_posting_edit_gif_alret),
                    null,
                    activity.getString(R.string.dontalk_capsule_keyword_tip_no_re_show),
                    activity.getString(R.string.cancel),
                    activity.getString(R.string.ok),
                    new GifEditDialogListener(this, dialog)
            );
            // The checkbox starts unchecked each time the dialog is shown.
            dialog.setCheckboxChecked(false);
            dialog.show();
        }
        else
        {
            activity.editMedia(0, item);
        }
    }

}
