/*
 * Handles the moim lookup that OpenPostCallback starts when the user is not a member of the post's
 * moim, reading the fragment, context and ids from that callback. It hides the fragment's progress
 * bar, then opens the post if membership now holds, or routes by moim type to a moim screen or a
 * deleted-post message.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;

class MoimInfoCallback implements MoimRepository.InviteInfoCallback {
    final OpenPostCallback parent;
    MoimInfoCallback(OpenPostCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean isSuccess, MoimInfo moimInfo, InviteInfo inviteInfo, int errorCode) {
        // After detachment nothing runs, not even hiding the progress bar.
        if (parent.fragment.detached) return;

        parent.fragment.progressBar.setVisibility(View.GONE);
        // A failure, a nonzero code, or missing info or relation status ends here with only the
        // progress bar hidden.
        if (isSuccess && (errorCode == 0) && (moimInfo != null) && (moimInfo.getRelationStatus() != null)) {
            if (MoimUtils.isJoined(parent.moimIdx)) {
                parent.fragment.startPostDetail(parent.moimIdx, parent.postIdx, false);
            } else {
                // Type 1 opens MoimActivity for this moim, type 2 opens MoimSlidingActivity with a
                // one-item moim list, and type 3 shows the deleted-post toast; other types do
                // nothing.
                if (moimInfo.getSettingInfo() == null) return;
                if (moimInfo.getSettingInfo().getMoimType() == 1) {
                    Intent intent = new Intent(parent.context, MoimActivity.class);
                    intent.putExtra(MainActivity.EXTRA_MOIM_IDX, parent.moimIdx);
                    parent.fragment.startActivity(intent);
                } else if (moimInfo.getSettingInfo().getMoimType() == 2) {
                    ArrayList<Long> moimList = new ArrayList<>();
                    moimList.add(parent.moimIdx);

                    Intent intent = new Intent(parent.context, MoimSlidingActivity.class);
                    intent.putExtra("moim_list", moimList);
                    parent.fragment.startActivity(intent);
                } else if (moimInfo.getSettingInfo().getMoimType() == 3) {
                    AppUtils.showToastMessage(parent.context, parent.fragment.getString(R.string.wibeetalk_moim_error_code_deleted_post), 0);
                }
            }
        }
    }
}
