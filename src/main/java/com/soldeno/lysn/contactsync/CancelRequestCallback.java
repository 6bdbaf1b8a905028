/*
 * Handles the server's reply to a cancel-friend-request call started by
 * CancelRequestClickListener. On success it drops the cancelled user from the fragment's shown
 * list and then refreshes the empty view, adapter, count and data-changed listener. On failure it
 * shows a non-empty server message as a toast. It reaches the fragment and the user idx through
 * the click listener it holds.
 */
package com.soldeno.lysn.contactsync;

import android.view.View;
import android.widget.Toast;

import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponsePostCancelFriendRequest;
import com.soldeno.lysn.tools.AppUtils;

class CancelRequestCallback implements IOnRequestListener<ResponsePostCancelFriendRequest> {
    final CancelRequestClickListener clickListener;

    CancelRequestCallback(final CancelRequestClickListener l) {
        clickListener = l;
    }

    @Override
    public void onResult(final boolean success, final ResponsePostCancelFriendRequest response) {
        // The reply can arrive after the fragment has gone away, so the method returns before
        // touching any view when AppUtils.isFragmentInvalid reports the fragment unusable.
        if(AppUtils.isFragmentInvalid(clickListener.fragment)) {
            return;
        }
        clickListener.fragment.progressBar.setVisibility(View.GONE);
        if(success) {
            // Removing is a no-op if a reload already dropped the user. remove(Object) takes out
            // only the first matching idx.
            if(clickListener.fragment.decryptUserIdx != null && clickListener.fragment.decryptUserIdx.size() > 0 && clickListener.fragment.decryptUserIdx.contains(clickListener.userIdx)) {
                clickListener.fragment.decryptUserIdx.remove(clickListener.userIdx);
            }
            // The list is edited before these refreshes so the adapter, count and empty view all
            // read the new size.
            clickListener.fragment.updateEmptyView();
            clickListener.fragment.adapter.notifyDataSetChanged();
            clickListener.fragment.updateCount();
            if(clickListener.fragment.onDataChangedListener != null) {
                clickListener.fragment.onDataChangedListener.onDataChanged();
            }
        } else {
            if(response != null) {
                String msg = response.getMsg();
                if (msg != null && !msg.isEmpty()) {
                    com.soldeno.lysn.AppUtils.showToast(clickListener.fragment.getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
                }
            }
        }
    }
}
