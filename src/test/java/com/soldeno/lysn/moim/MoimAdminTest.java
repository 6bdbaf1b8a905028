/*
 * Drives a moim's management screens end to end under Robolectric: each test signs a user in,
 * reaches a moim through the community tab or one set up on the backend, opens its settings and
 * checks what the screens show after taps. Activities that a tap starts are not launched for the
 * test, so each is rebuilt from the intent the helpers wait for and set up before use, and the
 * member picker's result is handed back to its host by hand. Most checks poll for up to ten
 * seconds and lay views out on each try, since the screens fill in from the server.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimBanWordsManageActivity;
import com.soldeno.lysn.moim.activity.MoimMemberListActivity;
import com.soldeno.lysn.moim.activity.MoimMemberSelectActivity;
import com.soldeno.lysn.moim.activity.MoimMenuActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The manager opens the moim's settings from its tab bar: the members (and join requests), ban words, leaving; and puts a member out. */
@RunWith(RobolectricTestRunner.class)
public class MoimAdminTest {

    /**
     * Every test signs in; logging out afterwards keeps the next test from starting as this test's
     * user.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theManagerReachesTheMembersFromTheSettings() throws Exception {
        signIn("admin@example.test", "Admin");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Chess club"));
        View members = settings.findViewById(R.id.ll_moim_setting_show_member_btn);
        // The members row is polled rather than checked once, because it can turn visible after
        // the settings screen has started.
        assertTrue(TestMyApplication.await(10_000, () -> members.getVisibility() == View.VISIBLE));
        tap(members);
        // Robolectric records a started activity without creating it, so the list is built from
        // the started intent and taken through create, start and resume.
        MoimMemberListActivity list = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        View root = list.getWindow().getDecorView();
        // The members (the manager's own row), and the manager's way to the join requests.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Reader") != null; }));
        // The join-requests entry opens a second member list, told apart from the first only by
        // its title bar text.
        tap(find(root, str(R.string.wibeetalk_moim_member_join_requested_user)));
        MoimMemberListActivity requests = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        TextView title = requests.findViewById(R.id.tv_dontalk_title_bar_text);
        // contentEquals compares the resource string with whatever CharSequence getText answers,
        // so a styled title still matches.
        assertTrue(TestMyApplication.await(10_000, () -> str(R.string.wibeetalk_moim_member_join_requested_user).contentEquals(title.getText())));
    }

    @Test
    public void theManagerPutsAMemberOutFromTheMembers() throws Exception {
        signIn("keeper@example.test", "Keeper");
        // The club is made by the keeper and joined by a second user, so the keeper has a member
        // to put out.
        newMoimFromCommunityTab("Garden club");
        UserRepository.Companion.getInstance().logout(null);
        signIn("weed@example.test", "Weed");
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Garden club");
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = moim.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        // Waiting for a click listener as well as visibility makes sure the tap reaches a handler
        // instead of a bare view.
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class, awaitStarted(MoimProfileSetActivity.class)).setup().get();
        // Pending main-looper work runs before the name is typed, so the profile screen has
        // settled first.
        idle();
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Weed W");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        // The join counts as done once the profile screen is finishing after its confirm.
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
        UserRepository.Companion.getInstance().logout(null);

        signIn("keeper@example.test", "Keeper");
        MoimActivity kept = openFromList(communityTab(), "Garden club");
        // The member count on the moim's tab bar is the keeper's way into the member list here.
        tap(kept.findViewById(R.id.tv_moim_main_tab_bar_view_layout_moim_member_count));
        MoimMemberListActivity members = Robolectric.buildActivity(MoimMemberListActivity.class,
                awaitStarted(MoimMemberListActivity.class)).setup().get();
        View root = members.getWindow().getDecorView();
        // The list is laid out on each try so rows that arrive from the server exist as views for
        // find.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Weed W") != null; }));
        // The member's More, then the dialog's Remove member: the member is out (the list comes again from the server).
        tap(find(find(root, "Weed W"), str(R.string.moim_more)));
        idle();
        // The outing dialog is a fragment, found by its tag once the idle has let it attach.
        View dialog = members.getSupportFragmentManager().findFragmentByTag("MoimMemberOutingDialogFragment").getView();
        tap(dialog.findViewById(R.id.tv_moim_member_outing_dialog_ok));
        // Requiring the other row to stay keeps an empty or not yet reloaded list from passing as
        // a removal.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Weed W") == null && find(root, "Reader") != null; }));
    }

    @Test
    public void banWordsAddedAreListedAndDeletedOnesGo() throws Exception {
        signIn("words@example.test", "Words");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Poets"));
        tap(settings.findViewById(R.id.ll_moim_setting_manage_ban_words));
        MoimBanWordsManageActivity words = Robolectric.buildActivity(MoimBanWordsManageActivity.class,
                awaitStarted(MoimBanWordsManageActivity.class)).setup().get();
        View list = words.findViewById(R.id.rv_ban_words_recycler_view);
        // The list's first answer (its spinner goes) clears the field, so a word is typed after it.
        View loading = words.findViewById(R.id.custom_progressbar);
        // Typing before the spinner goes would lose the word when the first answer clears the
        // field.
        assertTrue(TestMyApplication.await(10_000, () -> loading.getVisibility() != View.VISIBLE));
        // Each word must appear in the list before the next is typed, so the second add never
        // overlaps the first.
        for (String word : new String[]{"spam", "scam"}) {
            ((EditText) words.findViewById(R.id.et_ban_word_input)).setText(word);
            tap(words.findViewById(R.id.tv_ban_word_add_btn));
            assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, word) != null; }));
        }
        // "spam" again is refused in the app's words, and listed once.
        ((EditText) words.findViewById(R.id.et_ban_word_input)).setText("spam");
        tap(words.findViewById(R.id.tv_ban_word_add_btn));
        // The duplicate alert has to be closed with its OK before the list is read again.
        tap(find(awaitDialog(str(R.string.alert_forbidden_words_registration_duplicate)).getWindow().getDecorView(), str(R.string.ok)));
        layout(list);
        int spams = 0;
        // Only the child rows laid out are counted; with two words every row fits, so 1 means
        // "spam" is listed once.
        for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) if (find(((ViewGroup) list).getChildAt(i), "spam") != null) spams++;
        assertEquals(1, spams);
        // Each row shows the day its word was added.
        assertTrue(((TextView) ((View) find(list, "spam").getParent()).findViewById(R.id.tv_ban_word_item_date)).length() > 0);
        // Checked and deleted, "spam" goes and "scam" stays.
        tap(((View) find(list, "spam").getParent()).findViewById(R.id.v_ban_word_item_checkbox));
        tap(words.findViewById(R.id.tv_ban_words_delete_btn));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, "spam") == null; }));
        assertTrue(find(list, "scam") != null);
        // With a ban word the moim stays among the user's moims, and its menus show.
        settings = settingsOf(openFromList(communityTab(), "Poets"));
        tap(settings.findViewById(R.id.ll_moim_setting_manage_menu_btn));
        MoimMenuActivity menus = Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup().get();
        View menuRoot = menus.getWindow().getDecorView();
        boolean shown = TestMyApplication.await(10_000, () -> { layout(menuRoot); return find(menuRoot, "Board") != null; });
        assertTrue(shown);
    }

    @Test
    public void aMoimMadePrivateStaysPrivate() throws Exception {
        signIn("private@example.test", "Private");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Secret club"));
        View publicSet = settings.findViewById(R.id.ll_moim_setting_public_set_btn);
        assertTrue(TestMyApplication.await(10_000, () -> publicSet.getVisibility() == View.VISIBLE));
        tap(publicSet);
        idle();
        View mode = settings.getSupportFragmentManager().findFragmentByTag("MoimSettingPublicSetFragment").getView();
        // Choosing private and then the title bar's right-hand button applies the choice; the
        // settings screen's status line should then read private.
        tap(mode.findViewById(R.id.ll_moim_create_setting_view_layout_private_moim_button));
        tap(mode.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        TextView status = settings.findViewById(R.id.tv_moim_setting_view_layout_moim_public_set_status);
        boolean changed = TestMyApplication.await(10_000, () -> str(R.string.wibeetalk_moim_private).contentEquals(status.getText()));
        assertTrue(changed);
        // Opened again, the moim's settings (from the server) still say so.
        MoimSettingActivity again = settingsOf(openFromList(communityTab(), "Secret club"));
        TextView kept = again.findViewById(R.id.tv_moim_setting_view_layout_moim_public_set_status);
        assertTrue(TestMyApplication.await(10_000, () -> str(R.string.wibeetalk_moim_private).contentEquals(kept.getText())));
    }

    @Test
    public void aPickedMemberBecomesSubManager() throws Exception {
        String me = AccountScreens.signIn("boss@example.test", "Boss");
        // The second account and a fan club holding both users are made on the backend, so the
        // picker has a member to offer.
        String deputy = TestMyApplication.backend.addAccount("deputy@example.test", "pass1234", "Deputy", 1);
        TestMyApplication.backend.addFanClub("Crew club", me, deputy);
        MoimSettingActivity settings = settingsOf(openFromList(communityTab(), "Crew club"));
        View subManagers = settings.findViewById(R.id.ll_moim_setting_submanager_set_btn);
        assertTrue(TestMyApplication.await(10_000, () -> subManagers.getVisibility() == View.VISIBLE));
        tap(subManagers);
        idle();
        // The sub-manager list is a fragment in the settings screen; its title bar's add button
        // starts the member picker.
        View list = settings.getSupportFragmentManager().findFragmentByTag("MoimUsersListFragment").getView();
        tap(list.findViewById(R.id.view_dontalk_title_bar_add_btn));
        pickMember(settings, "Deputy");
        boolean listed = TestMyApplication.await(10_000, () -> { layout(list); return find(list, "Deputy") != null; });
        assertTrue(listed);
    }

    @Test
    public void theManagerHandsTheMoimToAPickedMember() throws Exception {
        String me = AccountScreens.signIn("founder@example.test", "Founder");
        String heir = TestMyApplication.backend.addAccount("heir@example.test", "pass1234", "Heir", 1);
        TestMyApplication.backend.addFanClub("Heirs club", me, heir);
        MoimSettingActivity settings = settingsOf(openFromList(communityTab(), "Heirs club"));
        View change = settings.findViewById(R.id.ll_moim_setting_manager_change_btn);
        assertTrue(TestMyApplication.await(10_000, () -> change.getVisibility() == View.VISIBLE));
        tap(change);
        // The picker's result comes back into the settings screen, where the handover takes place.
        pickMember(settings, "Heir");
        // No longer the manager: the manager's rows go.
        assertTrue(TestMyApplication.await(10_000, () -> change.getVisibility() != View.VISIBLE));
    }

    @Test
    public void theLastMembersLeaveDeletesTheMoim() throws Exception {
        signIn("last@example.test", "Last");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Quiet club"));
        // The creator is the only member, so leaving here means the last member leaves.
        tap(settings.findViewById(R.id.ll_moim_setting_dropout_btn));
        Dialog leave = awaitDialog(str(R.string.wibeetalk_moim_setting_leave_check_alert));
        tap(find(leave.getWindow().getDecorView(), str(R.string.ok)));
        // Back on the main screen (no error shown), the moim is gone from the user's moims.
        awaitStarted(MainMenuActivity.class);
        View list = communityTab().findViewById(R.id.rv_moim_list);
        // The moim list is laid out on each poll until the club's row is gone.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(list); return find(list, "Quiet club") == null; }));
    }

    @Test
    public void aMenusAuthorityChangeIsKept() throws Exception {
        signIn("menus@example.test", "Menus");
        MoimSettingActivity settings = settingsOf(newMoimFromCommunityTab("Readers club"));
        tap(settings.findViewById(R.id.ll_moim_setting_manage_menu_btn));
        MoimMenuActivity menus = Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup().get();
        View root = menus.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Board") != null; }));
        tap(find(root, "Board"));
        tap(find(root, "Authority"));
        // Read by sub-managers and up: the bar's thumb put onto "Sub-manager", then Confirm, OK and Done.
        slideTo(root, "Sub-manager");
        tap(find(root, "Confirm"));
        tap(find(awaitDialog(str(R.string.moim_menu_auth_confirm_dlg_message)).getWindow().getDecorView(), str(R.string.ok)));
        // Back on the menu's form, its Authority row reads the authority set.
        View authorityRow = menus.findViewById(R.id.ll_moim_menu_auth_container);
        // The authority row reads the formatted read text, so the choice has reached the menu's
        // form before Done is tapped.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(authorityRow, menus.getString(R.string.moim_menu_auth_read, "Sub-manager")) != null; }));
        tap(find(root, str(R.string.complete)));
        // The modify-menu text going away shows the form has closed and the change was sent.
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(root, str(R.string.modify_menu)) == null));
        // The menus opened again from the settings: the board's authority is kept.
        menus.finish();
        tap(settings.findViewById(R.id.ll_moim_setting_manage_menu_btn));
        MoimMenuActivity again = Robolectric.buildActivity(MoimMenuActivity.class, awaitStarted(MoimMenuActivity.class)).setup().get();
        View againRoot = again.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(againRoot); return find(againRoot, "Board") != null; }));
        tap(find(againRoot, "Board"));
        tap(find(againRoot, "Authority"));
        assertTrue(AccountScreens.findText(againRoot, again.getString(R.string.moim_menu_auth_read, "Sub-manager")) != null);
    }

    /** In the member picker that the host started: the member of that name checked, then OK, handed back to the host. */
    static void pickMember(Activity host, String name) throws Exception {
        // The started intent is kept, as the result is later delivered against that same request.
        Intent selectIntent = awaitStarted(MoimMemberSelectActivity.class);
        MoimMemberSelectActivity select = Robolectric.buildActivity(MoimMemberSelectActivity.class, selectIntent).setup().get();
        View root = select.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return AccountScreens.findText(root, name) != null; }));
        View row = AccountScreens.findText(root, name);
        AccountScreens.assertTappable(row);
        ((AdapterView<?>) row.getParent()).performItemClick(row, ((AdapterView<?>) row.getParent()).getPositionForView(row), 0);
        tap(find(root, select.getString(android.R.string.ok)));
        // Robolectric routes no result between activities it did not launch, so the picker's
        // result code and intent are handed to the host's request directly.
        shadowOf(host).receiveResult(selectIntent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Touches the first shown seek bar under the label with that text, as a finger put down and lifted there. */
    static void slideTo(View root, String label) {
        View text = AccountScreens.findText(root, label);
        // The bar is searched in the label's grandparent, the block that holds both the label and
        // its bar.
        SeekBar bar = AccountScreens.find((View) text.getParent().getParent(), SeekBar.class);
        AccountScreens.assertTappable(bar);
        int[] at = new int[2], barAt = new int[2];
        text.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        // The touch lands under the label's centre on the bar's middle line: a label at x 300 and
        // 100 wide with a bar at y 800 and 40 high gives (350, 820).
        float x = at[0] + text.getWidth() / 2f, y = barAt[1] + bar.getHeight() / 2f;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Window coordinates are sent to the decor view, whose origin is the window's, so a
            // down and an up at the same point make a plain tap on the bar.
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        // Work the touch posted runs before the caller reads the screen.
        idle();
    }

    /** The moim's settings, opened from its tab bar. */
    static MoimSettingActivity settingsOf(MoimActivity moim) throws Exception {
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        // The settings tab is awaited because the moim screen may show it only after it has
        // loaded.
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        return Robolectric.buildActivity(MoimSettingActivity.class, awaitStarted(MoimSettingActivity.class)).setup().get();
    }
}
