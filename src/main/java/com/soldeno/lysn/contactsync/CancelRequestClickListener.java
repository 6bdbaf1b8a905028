/*
 * Acts as the button listener for the cancel-request dialog built by
 * FriendAddManageFragment.confirmCancelRequest. It closes the dialog, shows the fragment's
 * progress bar and sends the cancel for one user idx. It passes itself to CancelRequestCallback,
 * so the reply reaches the same fragment and idx.
 */
package com.soldeno.lysn.contactsync;

import android.view.View;

import com.soldeno.lysn.data.model.api.RequestPostCancelFriendRequest;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.DialogClickListener;

class CancelRequestClickListener implements DialogClickListener {
    final FriendAddManageFragment fragment;
    final CustomAlertDialog dialog;
    final String userIdx;

    CancelRequestClickListener(final FriendAddManageFragment f, final CustomAlertDialog d, final String u) {
        fragment = f;
        dialog = d;
        userIdx = u;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        fragment.progressBar.setVisibility(View.VISIBLE);
        RequestPostCancelFriendRequest cancelRequest = new RequestPostCancelFriendRequest(userIdx);
        UserRepository.Companion.getInstance().cancelFriendRequest(cancelRequest, new CancelRequestCallback(this));
    }
}
