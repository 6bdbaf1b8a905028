/*
 * Handles the answer to a share request. It does nothing once the activity is finishing; otherwise
 * it hides the progress view, and on failure it closes the activity. On success it builds a result
 * message from the three lists. It then either returns OK with that message at once or, when list2
 * has entries, asks for friends to be picked first.
 */
package com.soldeno.lysn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.List;

class ShareResultCallback implements MoimRepository.StringListCallback {
    final PostSendFriendSelectActivity activity;
    final Context context;
    final boolean sendAll;

    ShareResultCallback(PostSendFriendSelectActivity activity, Context context, boolean sendAll) {
        this.activity = activity;
        this.context = context;
        this.sendAll = sendAll;
    }

    @Override
    public void onResult(boolean success, List<String> list1, List<String> list2, List<String> list3, int objectCnt) {
        if (activity.isFinishing) {
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        if (success) {
            // A null list1 on success returns without finishing, leaving the activity open with
            // the progress hidden.
            if (list1 == null) {
                return;
            }
            String message = activity.buildResultMessage(list1, list2, list3);
            if (list2 == null || list2.isEmpty()) {
                Intent intent = new Intent();
                if (message != null) {
                    intent.putExtra("toast_message", message);
                }
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                return;
            }
            // The message travels with ShareToastCallback so that it can be set as the result
            // after the friend choice.
            activity.showFriendSelector(context, new ArrayList<>(list2), sendAll, new ShareToastCallback(this, message));
        } else {
            activity.finish();
        }
    }
}
