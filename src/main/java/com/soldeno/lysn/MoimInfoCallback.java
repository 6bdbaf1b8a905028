/*
 * Second step of opening a moim post from MainMenuActivity: after PostOpenCallback has fetched the
 * post, this receives the moim's info and decides which screen to open. It reads the activity,
 * context and ids from the PostOpenCallback it was built with and hides the progress bar that
 * callback showed. Joined users are routed to the post or the moim screen, and other users by the
 * moim type in the setting info.
 */
package com.soldeno.lysn;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;

class MoimInfoCallback implements MoimRepository.InviteInfoCallback {

    final PostOpenCallback postOpenCallback;
    final Post post;

    MoimInfoCallback(PostOpenCallback postOpenCallback, Post post) {
        this.postOpenCallback = postOpenCallback;
        this.post = post;
    }

    @Override
    public void onResult(boolean success, MoimInfo moimInfo, InviteInfo inviteInfo, int errCode) {
        // Results that arrive after the activity is destroyed are dropped without touching its
        // views.
        if(postOpenCallback.activity.destroyed) return;

        postOpenCallback.activity.progressBar.setVisibility(View.GONE);
        // A failed request ends silently once the progress bar is hidden. A nonzero errCode on a
        // successful request is reported as a deleted post.
        if(!success) return;

        if(errCode != 0) {
            AppUtils.showToast(postOpenCallback.context, postOpenCallback.activity.getString(R.string.wibeetalk_moim_error_code_deleted_post), Toast.LENGTH_SHORT);
            return;
        }

        if(moimInfo == null || moimInfo.getRelationStatus() == null) {
            return;
        }

        if (MoimUtils.isJoined(postOpenCallback.moimIdx)) {
            // Fan-club moims lead to the drop-out confirmation instead of the post.
            if (postOpenCallback.activity.isFanClubMoim(postOpenCallback.moimIdx)) {
                postOpenCallback.activity.confirmMoimDropOut(postOpenCallback.moimIdx);
            } else {
                // Blind posts are not opened; the user gets a toast and the moim's main screen
                // instead.
                if(post.isBlindPost()) {
                    AppUtils.showToast(postOpenCallback.activity, postOpenCallback.activity.getString(R.string.blind_redbell_post), Toast.LENGTH_SHORT);
                    Intent intent = new Intent(postOpenCallback.context, MoimActivity.class);
                    intent.putExtra(MainActivity.EXTRA_MOIM_IDX, postOpenCallback.moimIdx);
                    postOpenCallback.activity.startActivity(intent);
                } else {
                    postOpenCallback.activity.openMoimPostDetail(postOpenCallback.moimIdx, postOpenCallback.boardIdx, postOpenCallback.postIdx, false);
                }
            }
        } else {
            if(moimInfo.getSettingInfo() == null) return;
            // Types 1, 2 and 3 each lead somewhere different, and any other type does nothing.
            if(moimInfo.getSettingInfo().getMoimType() == 1) {
                Intent intent = new Intent(postOpenCallback.context, MoimActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, postOpenCallback.moimIdx);
                postOpenCallback.activity.startActivity(intent);
            } else if(moimInfo.getSettingInfo().getMoimType() == 2) {
                // MoimSlidingActivity takes a list of moim ids, which here holds only this one.
                ArrayList<Long> moimIdxList = new ArrayList<>();
                moimIdxList.add(postOpenCallback.moimIdx);

                Intent intent = new Intent(postOpenCallback.context, MoimSlidingActivity.class);
                intent.putExtra("moim_list", moimIdxList);
                postOpenCallback.activity.startActivity(intent);
            } else if(moimInfo.getSettingInfo().getMoimType() == 3) {
                AppUtils.showToast(postOpenCallback.context,  postOpenCallback.activity.getString(R.string.wibeetalk_moim_error_code_deleted_post), Toast.LENGTH_SHORT);
            }
        }
    }
}
