/*
 * Runs in one of two shapes, chosen in onCreate. With a "mode" extra it only hosts
 * MoimMemberListFragment and finishes when that fragment is destroyed. Otherwise it draws its own
 * list layout and loads members into MoimMemberListAdapter, which calls back through
 * MemberActionListener. Staff status from MoimUtils decides whether the join-request button
 * appears and whether a member tap opens the put-out dialog. Swipe-to-refresh, a successful
 * profile save and a confirmed put-out each run loadMembers again.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.adapter.MoimMemberListAdapter;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;
import com.soldeno.lysn.moim.ui.MoimMemberOutingDialogFragment;
import com.soldeno.lysn.moim.ui.ProfileSettingFragment;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.tools.CustomSwipeRefreshLayout;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import java.util.ArrayList;

/**
 * Members of the moim in MainActivity.EXTRA_MOIM_IDX. Its callers (the member count, the settings'
 * member button) name no "mode": it lists the moim's members, a manager's tap on a member (its
 * more button) puts the member out, and the title bar's button opens the join requests. With a
 * "mode" the extras are MoimMemberListFragment's arguments (1: the join requests).
 */
public class MoimMemberListActivity extends BaseActivity implements MoimMemberListAdapter.MemberActionListener {
    private long moimIdx;
    /**
     * Used only in the list shape; in the fragment shape these stay null.
     */
    private ListView listView;
    private TextView countView;
    private CustomSwipeRefreshLayout refreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0L);
        if (getIntent().hasExtra("mode")) {
            // On restore the fragment manager brings the fragment back itself, so a second one is
            // not added.
            if (savedInstanceState != null) return;
            MoimMemberListFragment fragment = new MoimMemberListFragment();
            // All the intent's extras, including the mode and the moim index, become the
            // fragment's arguments.
            fragment.setArguments(getIntent().getExtras());
            fragment.setOnDestroyListener(new MoimMemberListFragment.OnDestroyListener() {
                @Override
                public void onDestroyed() {
                    // Closing the fragment closes the host too, since nothing else is on screen.
                    finish();
                }
            });
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
            return;
        }
        setContentView(R.layout.moim_list_view_layout);
        ((TextView) findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.moim_setting_show_member);
        countView = findViewById(R.id.tv_dontalk_title_bar_subtext);
        findViewById(R.id.view_dontalk_title_bar_back).setOnClickListener(v -> finish());
        // Only managers and sub-managers get the join-request button.
        if (isStaff()) {
            TextView joinRequestButton = findViewById(R.id.view_dontalk_title_bar_add_btn);
            joinRequestButton.setText(R.string.wibeetalk_moim_member_join_requested_user);
            joinRequestButton.setVisibility(View.VISIBLE);
            joinRequestButton.setOnClickListener(v -> {
                // When AppUtils.tryLockBusy returns false, the tap is ignored.
                if (!AppUtils.tryLockBusy()) return;
                Intent intent = new Intent(this, MoimMemberListActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                // Reopens this activity with mode 1, which takes the fragment shape.
                intent.putExtra("mode", 1);
                startActivity(intent);
            });
        }
        listView = findViewById(R.id.lv_moim_list);
        refreshLayout = findViewById(R.id.srl_moim_swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(this::loadMembers);
        loadMembers();
    }

    /**
     * Checked on each call, so the result follows the moim's current roles as MoimUtils reports
     * them.
     */
    private boolean isStaff() {
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        return MoimUtils.isManagerUser(this, moimIdx, myUserIdx) || MoimUtils.isSubManager(this, moimIdx, myUserIdx);
    }

    /** The adapter reads the cached moim (names, roles) when made, so each load makes a new one. */
    private void loadMembers() {
        // Asks for members with the fixed arguments 0, 50, 0, 3, 0. The guest and ban lists and
        // their counts are not used.
        MoimRepository.Companion.getInstance().getUsers(this, moimIdx, null, 0, 50, 0, 3, 0, (success, userList, guestUserList, page, errorCode, userCount, guestCount, banCount) -> {
            if (isFinishing()) return;
            // The refresh indicator stops on any answer, even a failed one, before the result is
            // checked.
            refreshLayout.setRefreshing(false);
            // On failure the previous list stays.
            if (!success || userList == null) return;
            MoimMemberListAdapter adapter = new MoimMemberListAdapter(this, android.R.id.text1, new ArrayList<>(userList), moimIdx);
            adapter.setListener(this);
            listView.setAdapter(adapter);
            // The count prefers the page's total and falls back to the number of loaded rows when
            // there is no page info.
            countView.setText(String.valueOf(page != null ? page.getTotalCount() : userList.size()));
        });
    }

    @Override
    public void onProfileClick(String userIdx) {
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
        startActivity(intent);
    }

    /** My own row: my profile in this moim, as the settings' profile row opens it. */
    @Override
    public void onMemberMoreClick(String userIdx) {
        // Mode 2 with the moim index opens the profile fragment for this moim.
        ProfileSettingFragment fragment = new ProfileSettingFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        arguments.putInt("mode", 2);
        fragment.setArguments(arguments);
        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onFinished(boolean success, int code) {
                // The list reloads only after a successful save.
                if (success && !isFinishing()) loadMembers();
            }

            @Override
            public void onBack() {
                getSupportFragmentManager().popBackStack();
            }
        });
        // Added over the list rather than replacing it, so back reveals the list unchanged.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment").commit();
    }

    /** Another member's row or its more button: a manager puts the member out, others see the profile. */
    @Override
    public void onMemberClick(String userIdx) {
        // Non-staff users, and anyone tapping a manager, see the profile instead, so a manager is
        // never put out from here.
        if (!isStaff() || MoimUtils.isManagerUser(this, moimIdx, userIdx)) {
            onProfileClick(userIdx);
            return;
        }
        // The list reloads when the dialog reports true.
        MoimMemberOutingDialogFragment fragment = new MoimMemberOutingDialogFragment(moimIdx, userIdx, result -> {
            if (result && !isFinishing()) loadMembers();
        });
        // Added over the list and put on the back stack, so back closes only the dialog.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "MoimMemberOutingDialogFragment")
                .addToBackStack("MoimMemberOutingDialogFragment").commit();
    }
}
