/*
 * First step of opening a moim post from MainMenuActivity: receives the result of fetching the
 * post and reports errors. On success it shows the progress bar and asks MoimRepository for the
 * moim, handing the post to a MoimInfoCallback that reads this object's fields and does the
 * routing.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

class PostOpenCallback implements PostRepository.PostCallback {

    final MainMenuActivity activity;
    final Context context;
    final long moimIdx;
    final long boardIdx;
    final long postIdx;

    PostOpenCallback(MainMenuActivity activity, Context context, long moimIdx, long boardIdx, long postIdx) {
        this.activity = activity;
        this.context = context;
        this.moimIdx = moimIdx;
        this.boardIdx = boardIdx;
        this.postIdx = postIdx;
    }

    @Override
    public void onResult(boolean success, Post post, int errCode) {
        if(activity.destroyed) return;

        if(context == null) return;
        // Any failure shows the error toast for errCode. Code 2040017 also broadcasts
        // ACTION_MOIM_LIST with EXTRA_MOIM_LIST_REFRESH set to false.
        if(!success || errCode != 0) {
            ErrorCode.onShowErrorToast(activity, errCode, null);

            if(errCode == 2040017) {
                Intent updateIntent = new Intent();
                updateIntent.setAction(AppUtils.ACTION_MOIM_LIST);
                updateIntent.putExtra(MainActivity.EXTRA_MOIM_LIST_REFRESH, false);
                context.sendBroadcast(updateIntent);
            }
            return;
        }

        activity.progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getMoim(context, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, false, new MoimInfoCallback(this, post));
    }
}
