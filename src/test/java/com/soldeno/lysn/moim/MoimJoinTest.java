/*
 * Drives the moim join flows end to end through Robolectric activities. Each test signs in as one
 * user, creates or finds a moim through the community tab, and signs out. A second user then taps
 * the moim, joins through the profile screen and, where the moim needs it, waits for the first
 * user to accept. Robolectric does not launch an activity that another one starts, so each step
 * awaits the started intent with awaitStarted and builds the next activity from it before tapping
 * on. The session lives in the UserRepository singleton, so users change only by logout followed
 * by signIn, and the teardown logs out whoever is left.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimMemberListActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Joining a moim that asks its manager to accept: another user finds it among the recommended
 * moims of the Community tab (a public moim opens at once) and asks to join with a moim profile; the manager accepts the request
 * in the member list, and the moim is then among that user's moims. A profile saved from the moim's settings shows there.
 */
@RunWith(RobolectricTestRunner.class)
public class MoimJoinTest {

    @After
    public void signOut() {
        // Logging out after every test, pass or fail, means the next test's signIn does not find
        // the previous user still signed in.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aUserWithAMoimJoinsAnotherWithTheProfileOfTheFirst() throws Exception {
        signIn("open@example.test", "Opener");
        newMoimFromCommunityTab("Open readers");
        // The creator signs out so the second user signs in with no session left over.
        UserRepository.Companion.getInstance().logout(null);

        signIn("member@example.test", "Member");
        // The second user first creates a moim of his own, which gives him the moim profile that
        // the join step offers him later.
        newMoimFromCommunityTab("Own club");
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Open readers");
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = moim.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        // The check waits for the click listener as well as visibility, so the tap is not lost on
        // a button that is drawn before it is wired.
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class,
                awaitStarted(MoimProfileSetActivity.class)).setup().get();
        // The profile step offers the profile of the user's own moim.
        View root = profile.getWindow().getDecorView();
        // layout(root) runs on every poll before the search, so rows that arrived since the last
        // poll are included. "Reader" is the same name the last test expects right after a moim is
        // created.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Reader") != null; }));
        tap(profile.findViewById(R.id.tv_moim_profile_confirm));
        // The profile activity finishing is the sign that the join went through; no other screen
        // is awaited here.
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
        MoimActivity joined = openFromList(communityTab(), "Open readers");
        // A member's moim screen hides the bottom join bar, so its absence proves the membership.
        assertTrue(TestMyApplication.await(10_000, () -> !joined.findViewById(R.id.ll_moim_activity_bottom_btn).isShown()));
    }

    @Test
    public void anAcceptedJoinRequestMakesTheUserAMember() throws Exception {
        signIn("host@example.test", "Host");
        // Unlike the first test's moim, this one is created with the extra true argument, and
        // joining it only files a request that the host must accept.
        newMoimFromCommunityTab("Hikers", true);
        UserRepository.Companion.getInstance().logout(null);

        signIn("walker@example.test", "Walker");
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Hikers");
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = moim.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        Intent profileIntent = awaitStarted(MoimProfileSetActivity.class);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class, profileIntent).setup().get();
        // idle() before typing lets the work the screen queued during setup run first.
        idle();
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Walker W");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        boolean finished = TestMyApplication.await(10_000, profile::isFinishing);
        // On a timeout the view tree and the text of the latest toast go to standard error before
        // the assertion fails, to show what the screen was saying.
        if (!finished) { dump(profile.getWindow().getDecorView(), ""); System.err.println("toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); }
        assertTrue(finished);
        UserRepository.Companion.getInstance().logout(null);

        signIn("host@example.test", "Host");
        MoimActivity hosted = openFromList(communityTab(), "Hikers");
        // The member count on the tab bar opens the member list.
        tap(hosted.findViewById(R.id.tv_moim_main_tab_bar_view_layout_moim_member_count));
        MoimMemberListActivity members = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        // The join-requested entry starts a second MoimMemberListActivity, which is built from its
        // own started intent; the first instance is left as it is.
        tap(find(members.getWindow().getDecorView(), str(R.string.wibeetalk_moim_member_join_requested_user)));
        MoimMemberListActivity requests = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        View root = requests.getWindow().getDecorView();
        boolean listed = TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Walker W") != null; });
        if (!listed) dump(root, "");
        assertTrue(listed);
        // findViewById returns the first accept button in the tree, and that is the walker's,
        // because his request is the only one.
        tap(requests.findViewById(R.id.v_moim_member_accept_btn));
        // An accepted request leaves the request list, so the name disappearing confirms the
        // accept.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Walker W") == null; }));
        UserRepository.Companion.getInstance().logout(null);

        signIn("walker@example.test", "Walker");
        MoimActivity joined = openFromList(communityTab(), "Hikers");
        // Either the right bottom button is hidden or the whole bar is; both count as a member's
        // screen.
        assertTrue(TestMyApplication.await(10_000, () -> joined.findViewById(R.id.tv_moim_activity_bottom_btn_right).getVisibility() != View.VISIBLE
                || !joined.findViewById(R.id.ll_moim_activity_bottom_btn).isShown()));
    }

    /** The device turned on the profile step: the form shown still joins. */
    @Test
    public void theProfileStepJoinsAfterTheDeviceTurns() throws Exception {
        signIn("turnhost@example.test", "Turnhost");
        newMoimFromCommunityTab("Turning readers");
        UserRepository.Companion.getInstance().logout(null);

        signIn("turner@example.test", "Turner");
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Turning readers");
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = moim.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        org.robolectric.android.controller.ActivityController<MoimProfileSetActivity> controller =
                Robolectric.buildActivity(MoimProfileSetActivity.class, awaitStarted(MoimProfileSetActivity.class)).setup();
        // idle() lets the first instance settle before the device turns.
        idle();
        // recreate() destroys the activity and builds a new instance, as a configuration change
        // would. Only the returned instance is used from here on.
        MoimProfileSetActivity profile = controller.recreate().get();
        idle();
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Turner T");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
    }

    @Test
    public void aSavedMoimProfileNameShowsInTheSettings() throws Exception {
        signIn("profile@example.test", "Profile");
        // settingsOf opens the settings of the moim just created; its creator carries the profile
        // name "Reader".
        MoimSettingActivity settings = MoimAdminTest.settingsOf(newMoimFromCommunityTab("Named club"));
        TextView name = settings.findViewById(R.id.riv_my_nick_name);
        // contentEquals compares the shown CharSequence with the string without converting it
        // first.
        assertTrue(TestMyApplication.await(10_000, () -> "Reader".contentEquals(name.getText())));
        tap(settings.findViewById(R.id.ll_btn_edit_profile));
        idle();
        // The profile editor is a fragment inside the settings activity, found by its tag rather
        // than started as a new activity.
        View editor = settings.getSupportFragmentManager().findFragmentByTag("MoimProfileSettingFragment").getView();
        ((EditText) editor.findViewById(R.id.et_profile_name_edit)).setText("Reader New");
        tap(editor.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The name TextView was taken before the edit, so this wait shows the settings screen
        // updating its own view after the save.
        boolean shown = TestMyApplication.await(10_000, () -> "Reader New".contentEquals(name.getText()));
        assertTrue(shown);
    }
}
