/*
 * Lists my friends with checkboxes and sends the checked ones to inviteMembers as one invitation.
 * friendIdxList holds the friend indexes in the same order as the shown names, so a checked row's
 * position maps back to its index. A successful invite closes the screen; a failed one shows the
 * error and keeps the selection.
 */
package com.soldeno.lysn.moim.activity;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Invites friends to the moim in MainActivity.EXTRA_MOIM_IDX: the checked friends are sent as
 * one invitation.
 */
public class MoimInviteActivity extends BaseActivity {
    /**
     * Filled once in onCreate and read by position in invite().
     */
    private final List<String> friendIdxList = new ArrayList<>();
    private ListView listView;
    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        listView = new ListView(this);
        // Multiple-choice mode makes the ListView track checked rows itself, and invite reads them
        // by position.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button inviteButton = new Button(this);
        inviteButton.setText(android.R.string.ok);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(inviteButton);
        setContentView(layout);

        ArrayList<String> names = new ArrayList<>();
        UserInfo me = UserInfoManager.inst().getMyUserInfo();
        // With no cached user the list stays empty, and invite then sends nothing.
        if (me != null) {
            for (String friendIdx : me.getFriends()) {
                UserInfo friend = UserInfoManager.inst().getUserInfoWithIdx(friendIdx);
                friendIdxList.add(friendIdx);
                // A friend with no cached entry or no username is shown by its index.
                names.add(friend != null && friend.getUsername() != null ? friend.getUsername() : friendIdx);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        inviteButton.setOnClickListener(v -> invite());
    }

    private void invite() {
        ArrayList<String> selected = new ArrayList<>();
        for (int i = 0; i < friendIdxList.size(); i++) {
            if (listView.isItemChecked(i)) selected.add(friendIdxList.get(i));
        }
        // With nothing checked, no request is made.
        if (selected.isEmpty()) return;
        // Only the action name "invite" and the selected indexes carry data here; the remaining
        // arguments are null or 0.
        MoimRepository.Companion.getInstance().inviteMembers(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), "invite", selected, null, null, 0, null, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo moim, int errorCode) {
                // A result that arrives after the screen has closed is dropped.
                if (isFinishing()) return;
                if (success) {
                    finish();
                } else {
                    AppUtils.showToastMessage(MoimInviteActivity.this, ErrorCode.getErrorMessage(MoimInviteActivity.this, errorCode, null), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
