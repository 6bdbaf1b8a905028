package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimMemberListActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J46: the manager opens the moim's settings from its tab bar and, from there, the member (join request) list. */
@RunWith(RobolectricTestRunner.class)
public class MoimAdminTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theManagerReachesTheMembersFromTheSettings() throws Exception {
        signIn("admin@example.test", "Admin");
        MoimActivity moim = newMoimFromCommunityTab("Chess club");
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View members = settings.findViewById(R.id.ll_moim_setting_show_member_btn);
        assertTrue(TestMyApplication.await(10_000, () -> members.getVisibility() == View.VISIBLE));
        tap(members);
        MoimMemberListActivity list = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, str(R.string.wibeetalk_moim_member_join_requested_user)) != null; }));
    }
}
