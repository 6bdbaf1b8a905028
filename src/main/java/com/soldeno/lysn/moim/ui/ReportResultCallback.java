/*
 * Handles the reply to a post report by hiding the report form's progress and removing the post's
 * row on 2040008, or finishing the activity on 2040017.
 */
package com.soldeno.lysn.moim.ui;

import android.view.View;

import com.soldeno.lysn.moim.repository.PostRepository;

class ReportResultCallback implements PostRepository.ResultCallback {
    final RedbellReportListener listener;
    ReportResultCallback(RedbellReportListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(boolean succeess, int resultCode) {
        if (listener.fragment.destroyed)
            return;
        if (listener.fragment.getFragmentManager() == null) {
            return;
        }
        listener.report.setProgressVisibility(View.GONE);
        // A failure or result code 0 goes straight to dismissing the form. Only 2040017 leaves the
        // form open, after finishing the activity.
        if (succeess && resultCode != 0) {
            if (resultCode == 2040008) {
                listener.fragment.removePost(listener.postIdx);
            } else if (resultCode == 2040017) {
                if (listener.fragment.getActivity() != null)
                    listener.fragment.getActivity().finish();
                return;
            }
        }
        listener.report.dismissDialog();
    }
}
