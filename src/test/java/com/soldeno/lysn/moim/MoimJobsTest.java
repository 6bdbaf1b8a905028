/*
 * Robolectric tests of moims from the main screen's Community tab (creating, inviting and joining,
 * the official list, post search), plus the static helpers that the other moim tests import. Every
 * helper works the same way: a tap leads the app to call startActivity, awaitStarted drains the
 * application's started-intent queue until it finds one for the wanted class, and the test builds
 * that activity with Robolectric.buildActivity(...).setup(). find walks a window's view tree by
 * text or by class and index, and tap/idle/layout pass through to AccountScreens. openFromList
 * writes the static guideShown field, so a test must read it right after that call.
 */
package com.soldeno.lysn.moim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimCreateActivity;
import com.soldeno.lysn.moim.activity.MoimInviteActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.activity.MoimSearchActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/**
 * Browsing and creating moims as a user runs them: signed in, the Community tab of the main screen, "create a
 * moim" (name, public type, profile, "start now"), then the list shows the new moim and opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class MoimJobsTest {

    /**
     * Runs after each test, so the next test's signIn starts signed out.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aMoimCreatedFromTheCommunityTabIsListedAndOpens() throws Exception {
        signIn("moim@example.test", "Moimer");
        // A fresh main screen is built here; tapping the Community tab's label shows the moim list
        // and its "create" entry.
        ActivityController<MainMenuActivity> mainController = Robolectric.buildActivity(MainMenuActivity.class).setup();
        MainMenuActivity main = mainController.get();
        tap(find(main.getWindow().getDecorView(), str(R.string.main_tab_community)));
        tap(find(main.getWindow().getDecorView(), str(R.string.moim_list_create)));
        Intent createIntent = awaitStarted(MoimCreateActivity.class);

        // showTypeMistake true also checks that the settings step's next button is off before a
        // type is picked; askToJoin false leaves the admission button untouched.
        long moimIdx = createThroughScreens(createIntent, "Night readers", true, false);
        // Back on the Community tab the list is refreshed and shows the moim, which opens.
        shadowOf(main).receiveResult(createIntent, Activity.RESULT_OK, null);
        MoimActivity moim = openFromList(main, "Night readers");
        // The intent that opened the moim carries the index that createThroughScreens read when
        // the moim first started, so the list row leads to the moim just made.
        assertEquals(moimIdx, moim.getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0));
        // Its one-time guide came over it and went on its buttons; the next time it stays away.
        assertTrue(guideShown);
        // Its menu row names the menu it opens on.
        assertNotNull(find(moim.findViewById(R.id.ll_moim_activity_btn_menu), str(R.string.recent_post)));
        // Finishing the moim and opening it again makes openFromList set guideShown afresh, so
        // false here means the coach-mark frame was absent the second time.
        moim.finish();
        openFromList(main, "Night readers");
        assertFalse(guideShown);
    }

    /**
     * The profile name "Reader", which createThroughScreens gives the first moim, is expected on
     * the second moim's profile step.
     */
    @Test
    public void aSecondMoimIsCreatedWithTheProfileOfTheFirst() throws Exception {
        signIn("second@example.test", "Second");
        newMoimFromCommunityTab("Morning runners");
        MainMenuActivity main = communityTab();
        tap(find(main.getWindow().getDecorView(), str(R.string.moim_list_create)));
        Intent createIntent = awaitStarted(MoimCreateActivity.class);
        MoimCreateActivity create = Robolectric.buildActivity(MoimCreateActivity.class, createIntent).setup().get();
        View root = create.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, 0)).setText("Evening runners");
        tap(find(root, create.getString(android.R.string.ok)));
        // Idling runs the queued switch to the settings step before its buttons are looked up by
        // id.
        idle();
        tap(create.findViewById(R.id.ll_moim_create_setting_view_layout_public_moim_button));
        tap(create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The profile step offers the profile of the first moim.
        View profiles = create.findViewById(R.id.moim_profile_scroll_layout);
        // The profile list may fill in later, so the layout is redone on each poll before looking
        // for "Reader".
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(profiles, "Reader") != null; }));
        tap(create.findViewById(R.id.tv_moim_profile_confirm));
        Dialog started = awaitDialog(str(R.string.wibeetalk_moim_start_right_now));
        tap(find(started.getWindow().getDecorView(), str(R.string.wibeetalk_moim_start_right_now)));
        // The moim's start intent is only drained here, not built, so the queue holds no stale
        // MoimActivity intent when openFromList waits for one.
        awaitStarted(MoimActivity.class);
        shadowOf(main).receiveResult(createIntent, Activity.RESULT_OK, null);
        openFromList(main, "Evening runners");
    }

    @Test
    public void aNewMoimsInviteSendsTheCheckedFriendAnInvitation() throws Exception {
        // Each account is signed in once and signed out, so both exist before the backend makes
        // them friends; the inviter then signs in again and sees the invitee among his friends.
        signIn("invited@example.test", "Jun");
        AccountScreens.signOut();
        signIn("inviter@example.test", "Inviter");
        AccountScreens.signOut();
        TestMyApplication.backend.friendEndpoints.befriend("inviter@example.test", "invited@example.test");
        signIn("inviter@example.test", "Inviter");
        MainMenuActivity main = communityTab();
        tap(find(main.getWindow().getDecorView(), str(R.string.moim_list_create)));
        MoimCreateActivity create = Robolectric.buildActivity(MoimCreateActivity.class, awaitStarted(MoimCreateActivity.class)).setup().get();
        View root = create.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, 0)).setText("Night owls");
        tap(find(root, create.getString(android.R.string.ok)));
        idle();
        layout(root);
        tap(create.findViewById(R.id.ll_moim_create_setting_view_layout_public_moim_button));
        tap(create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        idle();
        ((EditText) create.findViewById(R.id.et_profile_name_edit)).setText("Owl");
        tap(create.findViewById(R.id.tv_confirm_profile_setting));
        // The created dialog's "invite friends" lists the friends; the checked one is invited on OK.
        Dialog created = awaitDialog(str(R.string.wibeetalk_moim_invited_alret));
        tap(find(created.getWindow().getDecorView(), str(R.string.wibeetalk_moim_alert_button_text_invite)));
        Intent inviteIntent = awaitStarted(MoimInviteActivity.class);
        // The invite screen's intent carries the new moim's index, which is used later to read the
        // invitee's relation status from the repository.
        long moimIdx = inviteIntent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        MoimInviteActivity invite = Robolectric.buildActivity(MoimInviteActivity.class, inviteIntent).setup().get();
        View friends = invite.getWindow().getDecorView();
        layout(friends);
        // The friend list is the first visible ListView, and its first row is the only friend;
        // performItemClick checks that row before OK sends the invitation.
        ListView list = (ListView) find(friends, ListView.class, 0);
        View jun = list.getChildAt(0);
        AccountScreens.assertTappable(jun);
        assertEquals("Jun", ((TextView) jun).getText().toString());
        list.performItemClick(jun, 0, 0);
        tap(find(friends, str(android.R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, invite::isFinishing));
        AccountScreens.signOut();
        // The friend's Community tab shows the invitation with its count; its tap opens the moim, where he joins.
        signIn("invited@example.test", "Jun");
        View moims = communityTab().findViewById(R.id.rv_moim_list);
        // The invitation header is absent until the list answer binds it, so it is checked for
        // being present as well as shown.
        assertTrue(TestMyApplication.await(10_000, () -> moims.findViewById(R.id.ll_invite_layout) != null && moims.findViewById(R.id.ll_invite_layout).isShown()));
        View header = moims.findViewById(R.id.ll_invite_layout);
        assertEquals("Night owls", ((TextView) header.findViewById(R.id.iv_invitation_moim_title)).getText().toString());
        // tv_total shows the number of pending invitations, which is one here.
        assertEquals("1", ((TextView) header.findViewById(R.id.tv_total)).getText().toString());
        tap(header);
        // awaitStarted throws away every intent it passes over, so the sliding screen's intent is
        // awaited before the moim screen's.
        Robolectric.buildActivity(MoimSlidingActivity.class, awaitStarted(MoimSlidingActivity.class)).setup();
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        // Before joining, the repository holds the invitee's relation to this moim as
        // STATUS_INVITE.
        assertTrue(TestMyApplication.await(10_000, () -> MoimInfo.STATUS_INVITE.equals(MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx).getRelationStatus())));
        View join = moim.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        // The join button is waited on until it has a click listener as well as being shown, since
        // tapping it before that would do nothing.
        assertTrue(TestMyApplication.await(10_000, () -> join.isShown() && join.hasOnClickListeners()));
        tap(join);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class, awaitStarted(MoimProfileSetActivity.class)).setup().get();
        idle();
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Jun J");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
        // The stand-in keeps him as a member: the moim opens from his list without the join bar.
        MoimActivity joined = openFromList(communityTab(), "Night owls");
        // A member's moim hides the bottom join bar, so that bar staying hidden shows the join
        // took effect.
        assertTrue(TestMyApplication.await(10_000, () -> !joined.findViewById(R.id.ll_moim_activity_bottom_btn).isShown()));
        // His join answered the invitation: once he leaves, his tab shows it no more.
        MoimSettingActivity settings = MoimAdminTest.settingsOf(joined);
        tap(settings.findViewById(R.id.ll_moim_setting_dropout_btn));
        Dialog leave = awaitDialog(str(R.string.wibeetalk_moim_drop_out_moim_title));
        tap(find(leave.getWindow().getDecorView(), str(R.string.wibeetalk_moim_drop_out_moim_title)));
        // The second confirmation is a view inside the settings window, not a Dialog, so it is
        // looked up by id after each layout.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(settings.getWindow().getDecorView()); return settings.findViewById(R.id.tv_moim_member_outing_dialog_ok) != null; }));
        tap(settings.findViewById(R.id.tv_moim_member_outing_dialog_ok));
        // Leaving the moim returns to the main screen; its intent is drained here so the next
        // communityTab starts from an empty queue of main-screen intents.
        awaitStarted(MainMenuActivity.class);
        View after = communityTab().findViewById(R.id.rv_moim_list);
        assertTrue(TestMyApplication.await(10_000, () -> { layout(after); return find(after, str(R.string.moim_list_empty)) != null; }));
        View invitation = after.findViewById(R.id.ll_invite_layout);
        // The invitation header may have been removed or only hidden, and either one passes.
        assertTrue(invitation == null || !invitation.isShown());
    }

    /** The recommended header's More opens the official list: the operator's fan club, not a user's public moim. */
    @Test
    public void theOfficialListListsTheOperatorsMoimsOnly() throws Exception {
        // A fan club owned by one account and a plain moim owned by another are added straight
        // into the backend before the browsing account signs in.
        TestMyApplication.backend.addFanClub("Label fans", TestMyApplication.backend.addAccount("label@example.test", "pass1234", "Label", 1));
        TestMyApplication.backend.addMoim("Chess corner", TestMyApplication.backend.addAccount("player@example.test", "pass1234", "Player", 1));
        signIn("browser@example.test", "Browser");
        // "More" sits on the recommended header row of the Community list.
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "More");
        Activity listed = Robolectric.buildActivity(com.soldeno.lysn.moim.activity.MoimListActivity.class,
                awaitStarted(com.soldeno.lysn.moim.activity.MoimListActivity.class)).setup().get();
        // The official list is the first child of the content root; its items are names, so they
        // are compared as plain objects.
        ListView official = (ListView) ((ViewGroup) listed.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(TestMyApplication.await(10_000, () -> official.getCount() > 0));
        java.util.List<Object> names = new java.util.ArrayList<>();
        for (int i = 0; i < official.getCount(); i++) names.add(official.getItemAtPosition(i));
        assertTrue(names.contains("Label fans"));
        // The collected names are the failure message, so a wrong entry shows what was listed.
        assertFalse(names.toString(), names.contains("Chess corner"));
    }

    @Test
    public void theMoimsSearchFindsAPostByAWordAndSaysWhenNoneMatches() throws Exception {
        String me = AccountScreens.signIn("finder@example.test", "Finder");
        MoimActivity moim = newMoimFromCommunityTab("Chess club");
        // The post is added directly to the backend under the moim's index taken from its intent.
        TestMyApplication.backend.postInMoim(moim.getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0), me, "Chess openings");
        tap(moim.findViewById(R.id.view_dontalk_title_bar_search));
        MoimSearchActivity search = Robolectric.buildActivity(MoimSearchActivity.class, awaitStarted(MoimSearchActivity.class)).setup().get();
        View root = search.getWindow().getDecorView();
        for (String word : new String[]{"openings", "endgames"}) {
            ((EditText) find(root, EditText.class, 0)).setText(word);
            tap(find(root, search.getString(android.R.string.search_go)));
            // "openings" must show the post's title; "endgames" must show the no-result text
            // formatted with that word.
            String shown = word.equals("openings") ? "Chess openings" : search.getString(R.string.wibeetalk_moim_search_no_result, word);
            boolean found = TestMyApplication.await(10_000, () -> { layout(root); return find(root, shown) != null; });
            assertTrue(shown, found);
        }
    }

    /** The create screens from "create a moim": name, public type, profile, then "start now"; the new moim's index. */
    static long createThroughScreens(Intent createIntent, String name, boolean showTypeMistake, boolean askToJoin) throws Exception {
        // Drives the create screens inside one activity: the name and description step, the
        // settings step (with its type and admission buttons), the profile step, then the started
        // dialog.
        MoimCreateActivity create = Robolectric.buildActivity(MoimCreateActivity.class, createIntent).setup().get();
        View root = create.getWindow().getDecorView();
        ((EditText) find(root, EditText.class, 0)).setText(name);
        ((EditText) find(root, EditText.class, 1)).setText("About " + name);
        // OK moves to the settings step; the idle and the layout make its buttons present and
        // sized before they are tapped.
        tap(find(root, create.getString(android.R.string.ok)));
        idle();
        layout(root);
        if (showTypeMistake) {
            // The settings step: with no type chosen yet its next is off.
            assertTrue(!create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn).isEnabled());
        }
        tap(create.findViewById(R.id.ll_moim_create_setting_view_layout_public_moim_button));
        // With askToJoin, the admission button is tapped after the public type, before next.
        if (askToJoin) tap(create.findViewById(R.id.ll_moim_create_setting_view_layout_admission_button));
        tap(create.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        // The profile step, once it shows.
        assertTrue(TestMyApplication.await(10_000, () -> { View field = create.findViewById(R.id.et_profile_name_edit); return field != null && field.isShown(); }));
        ((EditText) create.findViewById(R.id.et_profile_name_edit)).setText("Reader");
        tap(create.findViewById(R.id.tv_confirm_profile_setting));
        // After the profile is confirmed, a dialog offers "start now"; tapping its text starts
        // MoimActivity, whose intent carries the new index. An index of 0 means the extra was
        // missing, so a positive value is required.
        Dialog started = awaitDialog(str(R.string.wibeetalk_moim_start_right_now));
        tap(find(started.getWindow().getDecorView(), str(R.string.wibeetalk_moim_start_right_now)));
        Intent opened = awaitStarted(MoimActivity.class);
        long moimIdx = opened.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        assertTrue(moimIdx > 0);
        return moimIdx;
    }

    /** Signed in: the main screen's Community tab, "create a moim" through its screens, then the moim opened from the list. */
    static MoimActivity newMoimFromCommunityTab(String name) throws Exception {
        // Defaults askToJoin to false.
        return newMoimFromCommunityTab(name, false);
    }

    static MoimActivity newMoimFromCommunityTab(String name, boolean askToJoin) throws Exception {
        MainMenuActivity main = communityTab();
        tap(find(main.getWindow().getDecorView(), str(R.string.moim_list_create)));
        Intent createIntent = awaitStarted(MoimCreateActivity.class);
        createThroughScreens(createIntent, name, false, askToJoin);
        // RESULT_OK for the create request is delivered to the main screen before its list is
        // searched for the new name.
        shadowOf(main).receiveResult(createIntent, Activity.RESULT_OK, null);
        return openFromList(main, name);
    }

    /** Signed in: the main screen on its Community tab. */
    static MainMenuActivity communityTab() throws Exception {
        // Each call builds a new MainMenuActivity; earlier ones are never finished.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        tap(find(main.getWindow().getDecorView(), str(R.string.main_tab_community)));
        return main;
    }

    /**
     * Taps the named row, builds the MoimActivity it starts, and waits until its window shows the
     * name. If the one-time guide covers it, the guide is dismissed before the moim is returned.
     */
    static MoimActivity openFromList(MainMenuActivity main, String name) throws Exception {
        tapListed(main.findViewById(R.id.rv_moim_list), name);
        MoimActivity moim = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> find(moim.getWindow().getDecorView(), name) != null));
        // guideShown records whether the coach-mark frame was present when the moim opened;
        // passGuide does not change it.
        guideShown = moim.findViewById(R.id.rl_coach_mark_frame) != null;
        if (guideShown) passGuide(moim);
        return moim;
    }

    /** Whether the moim last opened by openFromList showed its one-time guide. */
    static boolean guideShown;

    /** The guide that covers a joined moim: its menu hint's OK, the filter hint's Start, then it is gone. */
    static void passGuide(MoimActivity moim) throws Exception {
        View root = moim.getWindow().getDecorView();
        // One OK button serves both hints; each step waits until it is enabled again and the next
        // hint's title is shown.
        View ok = moim.findViewById(R.id.tv_coach_mark_btn_ok);
        assertTrue(TestMyApplication.await(10_000, () -> ok.isEnabled() && find(root, str(R.string.moim_timeline_coach_ver2_mark1_title)) != null));
        tap(ok);
        assertTrue(TestMyApplication.await(10_000, () -> ok.isEnabled() && find(root, str(R.string.moim_timeline_coach_ver2_mark2_title)) != null));
        tap(ok);
        // The guide is done once its frame is removed from the view tree, not just hidden.
        assertTrue(TestMyApplication.await(10_000, () -> moim.findViewById(R.id.rl_coach_mark_frame) == null));
    }

    /**
     * Taps the list's row showing that name, once the list shows it in its window. The row is looked
     * up at the tap, after the last tap's lock ran out: a list answer landing meanwhile rebinds the
     * rows (the recommended header builds new ones), and a finger taps the row then on screen.
     */
    static void tapListed(View list, String name) throws Exception {
        // Idling first lets pending list binds run, so the rows looked up next are the current
        // ones.
        idle();
        assertTrue(name, TestMyApplication.await(10_000, () -> {
            View row = find(list, name);
            // If the row is missing, horizontal lists are scrolled and the await polls again.
            // performClick returns true only when a click listener handled the tap, so a row not
            // yet wired keeps the wait going.
            if (row == null) scrollAlong(list);
            return row != null && row.isEnabled() && row.isShown() && row.getWidth() > 0 && row.getHeight() > 0 && row.performClick();
        }));
        idle();
    }

    /** As a user swipes a sideways list (the Recommended row) along to a row past its edge. */
    static void scrollAlong(View view) {
        // Only a RecyclerView that can still scroll right is moved, by half its width per poll;
        // the recursion reaches lists nested anywhere below the view.
        if (view instanceof RecyclerView && view.canScrollHorizontally(1)) view.scrollBy(view.getWidth() / 2, 0);
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollAlong(((ViewGroup) view).getChildAt(i));
    }

    /**
     * Prints the visible tree with class, text and size, indenting two spaces per level; hidden
     * subtrees are skipped.
     */
    static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        System.err.println(indent + view.getClass().getSimpleName() + (view instanceof TextView ? " '" + ((TextView) view).getText() + "'" : "") + " " + view.getWidth() + "x" + view.getHeight());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ");
    }





    static void layout(View view) {
        AccountScreens.layout(view);
    }

    static void signIn(String id, String name) throws Exception {
        AccountScreens.signIn(id, name);
    }


    /**
     * Resolves the string against the application's resources, the same ones the screens render.
     */
    static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Lets the tap lock (AppUtils.tryLockBusy, 200 ms) run out, then taps. */
    static void tap(View view) throws Exception {
        // A null view fails here with a clear assertion instead of a NullPointerException inside
        // AccountScreens.tap.
        assertNotNull(view);
        AccountScreens.tap(view);
    }

    static void idle() {
        AccountScreens.idle();
    }

    static Intent awaitStarted(Class<?> activity) throws Exception {
        // Not AccountScreens.awaitStarted: the moim screens also start implicit intents (pickers), which it cannot skip.
        Intent[] found = new Intent[1];
        assertTrue(activity.getSimpleName(), TestMyApplication.await(10_000, () -> {
            // Only intents with an explicit component can match; implicit ones such as pickers,
            // and intents for other classes, are consumed and lost. The assignment inside the
            // return stores the match and always yields true.
            for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) return (found[0] = intent) != null;
            }
            return false;
        }));
        return found[0];
    }

    /**
     * Searches ShadowDialog's record of every dialog shown, skipping any since dismissed, and
     * returns the first whose window contains the text.
     */
    static Dialog dialogShowing(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && find(dialog.getWindow().getDecorView(), text) != null) return dialog;
        }
        return null;
    }

    static Dialog awaitDialog(String text) throws Exception {
        assertTrue(text, TestMyApplication.await(10_000, () -> dialogShowing(text) != null));
        // await returns only a boolean, so the dialog is looked up once more to return it.
        return dialogShowing(text);
    }

    /** The shown view whose text is that, or its nearest clickable ancestor. */
    static View find(View view, String text) {
        // Invisible and gone views, along with their whole subtrees, never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // contentEquals compares the text as a CharSequence, so styled text still matches. The
        // loop then climbs to the nearest clickable ancestor: a clickable row holding the "Night
        // owls" text returns the row, and if none is clickable the text view itself is returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.isClickable()) return v;
            }
            return view;
        }
        // The search is depth-first in child order, so the first match in layout order wins.
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The index-th shown view of that class. */
    static View find(View root, Class<?> type, int index) {
        java.util.List<View> all = new java.util.ArrayList<>();
        collect(root, type, all);
        // An index past the count gives null; asking for index 1 when only one EditText is shown
        // returns null.
        return all.size() > index ? all.get(index) : null;
    }

    private static void collect(View view, Class<?> type, java.util.List<View> into) {
        // collect visits a parent before its children, so indices follow the layout's top-down
        // order.
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, into);
        }
    }
}
