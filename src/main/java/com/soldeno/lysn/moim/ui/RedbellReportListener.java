/*
 * Takes the report text from a RedbellReportFragment and sends it for one post through
 * PostRepository.postRedbellPost, and ReportResultCallback handles the reply.
 */
package com.soldeno.lysn.moim.ui;

import android.view.View;

import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

class RedbellReportListener implements RedbellReportFragment.ReportListener {
    final MoimPostListFragment fragment;
    final RedbellReportFragment report;
    final long postIdx;
    RedbellReportListener(MoimPostListFragment fragment, RedbellReportFragment report, long postIdx) {
        this.fragment = fragment;
        this.report = report;
        this.postIdx = postIdx;
    }

    @Override
    public void onReport(String desc) {
        if (fragment.destroyed) return;
        // A null description sends nothing. The report form's progress stays visible until
        // ReportResultCallback hides it.
        if (desc != null) {
            report.setProgressVisibility(View.VISIBLE);
            ReportResultCallback reportResultCallback = new ReportResultCallback(this);
            PostRepository.Companion.getInstance().postRedbellPost(fragment.getActivity(), postIdx, UserInfoManager.inst().getMyUserIdx(), desc, reportResultCallback);
        }
    }
}
