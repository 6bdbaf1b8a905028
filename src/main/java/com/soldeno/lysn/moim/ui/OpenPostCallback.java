/*
 * Receives the post detail that MoimFileBoxFragment.openPost requests for an uncached post and
 * decides where to go. A visible post opens directly for members; for non-members a moim lookup
 * starts, whose result MoimInfoCallback handles; a blind post only shows a toast.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

class OpenPostCallback implements PostRepository.PostCallback {
    final MoimFileBoxFragment fragment;
    final Context context;
    final long moimIdx;
    final long postIdx;

    OpenPostCallback(MoimFileBoxFragment fragment, Context context, long moimIdx, long postIdx) {
        this.fragment = fragment;
        this.context = context;
        this.moimIdx = moimIdx;
        this.postIdx = postIdx;
    }

    @Override
    public void onResult(boolean isSuccess, Post post, int errorCode) {
        // A detached fragment or missing context ends the callback before any view is touched.
        if (fragment.detached) return;
        if (context == null) return;

        fragment.progressBar.setVisibility(View.GONE);
        if (isSuccess && (errorCode == 0)) { // 성공 화면이동.
            // A null post is treated as visible.
            if ((post == null) || !post.isBlindPost()) {
                if (MoimUtils.isJoined(moimIdx)) {
                    fragment.startPostDetail(moimIdx, postIdx, false);
                } else { // load moim info.
                    // The progress bar goes back on for the moim lookup, and MoimInfoCallback
                    // hides it again.
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    MoimRepository.Companion.getInstance().getMoim(context, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, false, new MoimInfoCallback(OpenPostCallback.this));
                }
            } else {
                AppUtils.showToastMessage(context, fragment.getString(R.string.blind_redbell_post), 0);
                return;
            }
        }

        // Reached on every outcome except the blind-post toast, success included, with the error
        // code passed on unchanged.
        ErrorCode.onShowErrorToast(fragment.getActivity(), errorCode, null);
        // This code also sends the moim-list broadcast with EXTRA_NEED_REFRESH false; since
        // success requires code 0, it fires only on failure.
        if (errorCode == 2040017) {
            Intent intent = new Intent();
            intent.setAction(AppUtils.ACTION_MOIM_LIST);
            intent.putExtra(MainActivity.EXTRA_NEED_REFRESH, false);
            context.sendBroadcast(intent);
        }
    }
}
