/*
 * Exercises fan-club membership. Accounts, clubs, paid codes, staff rights and event posts are set
 * up directly through TestMyApplication.backend, and the step under test is then driven through
 * the screens. The backend hands back account ids as numeric strings and club and post indexes as
 * longs, which the tests use to build card numbers and expected texts. A screen that starts
 * another is followed by awaiting the started intent and building the next activity from it. Where
 * a screen waits for a result, the finished activity's code and intent are passed back with
 * receiveResult, because separately built activities are not linked. Expected messages are built
 * from the app's own string resources and formatters, so they match the shown text exactly.
 */
package com.soldeno.lysn.moim;

import static com.soldeno.lysn.moim.MoimJobsTest.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimApplyEventList;
import com.soldeno.lysn.moim.activity.MoimBarcodeScannerActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipCardActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipInfoSettingActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipDropOutActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipJoinActivity;
import com.soldeno.lysn.moim.activity.MoimProfileSetActivity;
import com.soldeno.lysn.moim.activity.MoimSettingActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A fan club: a new fan joins through its policies, a moim profile and the membership
 * info; a member registers the paid code its purchase gave
 * (the test's own call buys it) from the moim's settings, and a code the club never sold is refused;
 * a member agrees to the club's policies once;
 * a paid member extends his card with another code; the staff checks an event's applicants in by card number
 * and a manager ends the check, the reader's refusals (rights taken away, the check ended elsewhere) taking the post's
 * reader row off; a paid member who leaves (his password) sees the club as leaving, stops it and
 * is a member again.
 */
@RunWith(RobolectricTestRunner.class)
public class MoimMembershipTest {

    @After
    public void signOut() {
        // The teardown logs out through the repository, so no session carries over into the next
        // test.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aFanClubIsJoinedThroughItsPoliciesProfileAndMembershipInfo() throws Exception {
        // The joiner signs in before the club exists and is not one of its members, so the club is
        // listed as one to join.
        AccountScreens.signIn("joiner@example.test", "Joiner");
        // addAccount returns the new account's id, which is given to addFanClub as the club's
        // staff account.
        String staff = TestMyApplication.backend.addAccount("crew@example.test", "pass1234", "Crew", 1);
        TestMyApplication.backend.addFanClub("Band fans", staff);
        tapListed(communityTab().findViewById(R.id.rv_moim_list), "Band fans");
        MoimActivity club = Robolectric.buildActivity(MoimActivity.class, awaitStarted(MoimActivity.class)).setup().get();
        View join = club.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        assertTrue(TestMyApplication.await(10_000, () -> join.getVisibility() == View.VISIBLE && join.hasOnClickListeners()));
        tap(join);
        MoimProfileSetActivity profile = Robolectric.buildActivity(MoimProfileSetActivity.class,
                awaitStarted(MoimProfileSetActivity.class)).setup().get();
        // The club's policies first: agreed to all, then the agreement.
        View root = profile.getWindow().getDecorView();
        // For a fan club the profile screen opens with the club's policies. They arrive after
        // setup, so the test polls for them.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Fan club terms") != null; }));
        tap(find(root, "Agree to all"));
        tap(find(root, "Agree and continue"));
        ((EditText) profile.findViewById(R.id.et_profile_name_edit)).setText("Joiner J");
        tap(profile.findViewById(R.id.tv_confirm_profile_setting));
        // Then the membership info: names, country, birthday and gender.
        Intent infoIntent = awaitStarted(MoimMembershipInfoSettingActivity.class);
        // The activity is built from the exact intent that was awaited, so the later receiveResult
        // can match the result to that request.
        MoimMembershipInfoSettingActivity info = Robolectric.buildActivity(MoimMembershipInfoSettingActivity.class, infoIntent).setup().get();
        View form = info.getWindow().getDecorView();
        layout(form);
        // Untouched, the form cannot be sent: it waits for the names.
        assertFalse(info.findViewById(R.id.tv_moim_membership_confirm).isEnabled());
        // The values are the full name, first name, last name, country code and birthday. Today's
        // date as the birthday makes the joiner 0 years old.
        String[] fields = {"Joiner Kim", "Joiner", "Kim", "KR", new java.text.SimpleDateFormat("yyyyMMdd").format(new java.util.Date())};
        // find(form, EditText.class, i) picks the i-th EditText in the tree, so the array must
        // follow the layout's field order.
        for (int i = 0; i < fields.length; i++) ((EditText) find(form, EditText.class, i)).setText(fields[i]);
        // "M" is the gender choice, the last field the form asks for.
        tap(find(form, "M"));
        layout(form);
        // One under 14 needs a protector, verified by the code mailed to him (mode 2).
        assertFalse(info.findViewById(R.id.tv_moim_membership_confirm).isEnabled());
        tap(info.findViewById(R.id.tv_membership_protector_btn_verify));
        Intent verifyIntent = awaitStarted(com.soldeno.lysn.authentication.ProtectorVerifyActivity.class);
        com.soldeno.lysn.authentication.ProtectorVerifyActivity protector = Robolectric.buildActivity(com.soldeno.lysn.authentication.ProtectorVerifyActivity.class, verifyIntent).setup().get();
        // The email fragment is found by its tag, and its binding is fetched from its root view,
        // which gives typed access to the step inputs and buttons.
        com.soldeno.lysn.databinding.VerifyBindingBase verify = androidx.databinding.DataBindingUtil.getBinding(
                protector.getSupportFragmentManager().findFragmentByTag("ProtectorVerifyEmailFragment").requireView());
        verify.firstStepInput.setText("Mom");
        verify.thirdStepInput.setText("mom.j@example.test");
        idle();
        tap(verify.sendText);
        // The code input is enabled only once the send has gone through, so its state tells that
        // the mail went out.
        assertTrue(TestMyApplication.await(5000, () -> verify.secondStepInput.isEnabled()));
        // lastCodeFor gives the code that the backend's account endpoints last issued for that
        // address.
        verify.secondStepInput.setText(TestMyApplication.backend.accountEndpoints.lastCodeFor("mom.j@example.test"));
        tap(verify.codeLayout);
        tap(protector.findViewById(R.id.tv_protector_verify_btn_next));
        assertTrue(TestMyApplication.await(5000, protector::isFinishing));
        // Robolectric does not pass results between separately built activities, so the
        // protector's result code and intent are handed to the form under the intent that started
        // the protector.
        shadowOf(info).receiveResult(verifyIntent, shadowOf(protector).getResultCode(), shadowOf(protector).getResultIntent());
        // Laying the form out again lets it reflect the verified protector before confirm is
        // tapped.
        layout(form);
        tap(info.findViewById(R.id.tv_moim_membership_confirm));
        assertTrue(TestMyApplication.await(10_000, info::isFinishing));
        // In the same way, the info screen's result completes the profile step, which then
        // finishes.
        shadowOf(profile).receiveResult(infoIntent, shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertTrue(TestMyApplication.await(10_000, profile::isFinishing));
        MoimActivity joined = openFromList(communityTab(), "Band fans");
        // The hidden join bar on the reopened club shows that the joiner is now a member.
        assertTrue(TestMyApplication.await(10_000, () -> !joined.findViewById(R.id.ll_moim_activity_bottom_btn).isShown()));
    }

    /** A member asked for the club's policies on its screen agrees once; the next visit does not ask again. */
    @Test
    public void aMemberWhoAgreesToTheClubsPoliciesIsNotAskedAgain() throws Exception {
        String fan = AccountScreens.signIn("tide@example.test", "Tide");
        // The fan is already a member of this club, so the policies appear on the club's own
        // screen rather than in a join step.
        TestMyApplication.backend.addFanClub("Tide fans", TestMyApplication.backend.addAccount("deck@example.test", "pass1234", "Deck", 1), fan);
        MoimActivity club = openFromList(communityTab(), "Tide fans");
        View root = club.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Fan club terms") != null; }));
        tap(find(root, "Agree to all"));
        tap(find(root, "Agree and continue"));
        // Agreeing opens a dialog; the test waits until it shows before it lays the dialog out and
        // taps OK.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        View answer = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        layout(answer);
        tap(find(answer, "OK"));
        assertTrue(TestMyApplication.await(10_000, () -> { layout(root); return find(root, "Fan club terms") == null; }));
        // The first screen is finished so the club is opened afresh and loads its state again.
        club.finish();
        MoimActivity again = openFromList(communityTab(), "Tide fans");
        View next = again.getWindow().getDecorView();
        // The short wait is expected to run out: the assertion passes only if the policies stay
        // absent for the whole 3000 ms.
        assertFalse(TestMyApplication.await(3000, () -> { layout(next); return find(next, "Fan club terms") != null; }));
    }

    @Test
    public void aBoughtPaidCodeIsAcceptedAndAnUnsoldOneRefused() throws Exception {
        // The operator's fan club, of which the fan is a member; the code is what the club's shop sold.
        String fan = AccountScreens.signIn("fan@example.test", "Fan");
        String staff = TestMyApplication.backend.addAccount("staff@example.test", "pass1234", "Staff", 1);
        long club = TestMyApplication.backend.addFanClub("Star fans", staff, fan);
        // buyPaidCode returns a code sold for this club. It is registered after an unsold one has
        // been refused.
        String code = TestMyApplication.backend.buyPaidCode(club);

        MoimActivity joined = openFromList(communityTab(), "Star fans");
        // The settings tab appears only once the club has loaded, hence the wait before tapping
        // it.
        View settingsTab = joined.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View paidJoin = settings.findViewById(R.id.tv_moim_membership_join);
        assertTrue(TestMyApplication.await(10_000, () -> paidJoin.getVisibility() == View.VISIBLE));
        tap(paidJoin);
        MoimMembershipJoinActivity membership = Robolectric.buildActivity(MoimMembershipJoinActivity.class,
                awaitStarted(MoimMembershipJoinActivity.class)).setup().get();
        idle();
        // tv_register_code switches the membership screen to the code input.
        tap(membership.findViewById(R.id.tv_register_code));
        EditText codeInput = membership.findViewById(R.id.et_moim_input_auth_code);
        codeInput.setText("NOTSOLD");
        tap(membership.findViewById(R.id.tv_moim_input_auth_code_confirm));
        // The refusal text is built the way the app builds it, with the grade name from MoimUtils,
        // so showedToast can match it exactly.
        String refused = membership.getString(R.string.moim_membership_input_paid_code_failed_message,
                com.soldeno.lysn.moim.tools.MoimUtils.getGradeName(membership, club, 700));
        // showedToast looks through every toast shown so far, not only the latest one.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(refused)));

        // The same input is reused for the sold code, and its success toast confirms the
        // registration.
        codeInput.setText(code);
        tap(membership.findViewById(R.id.tv_moim_input_auth_code_confirm));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.update_to_yes24_info))));
        // The form's Job row lists the jobs the server keeps and keeps the one chosen.
        View root = membership.getWindow().getDecorView();
        layout(root);
        // The jobs come with the form's other answers; a tap before they came opens no picker, and the user taps again.
        View jobRow = membership.findViewById(R.id.ll_moim_membership_join_job);
        // The tap sits inside the polled condition, so each poll taps the row once more and then
        // checks whether the picker is showing.
        assertTrue(TestMyApplication.await(10_000, () -> { AccountScreens.tap(jobRow); return dialogShowing("Office worker") != null; }));
        android.app.Dialog jobs = dialogShowing("Office worker");
        // The picker's first ListView holds the job rows.
        android.widget.ListView list = (android.widget.ListView) find(jobs.getWindow().getDecorView(), android.widget.ListView.class, 0);
        View row = AccountScreens.findText(list, "Office worker");
        // assertTappable checks that the row can take a tap before the click is simulated.
        AccountScreens.assertTappable(row);
        // The adapter position is the first visible position plus the row's index among the list's
        // children. For example, with one row scrolled off, a child index of 2 gives position 3.
        int position = list.getFirstVisiblePosition() + list.indexOfChild(row);
        // performItemClick is given the position as the item id as well.
        list.performItemClick(row, position, position);
        layout(root);
        // After the click, the chosen job must show in the form's job row.
        assertTrue(((TextView) membership.findViewById(R.id.tv_moim_membership_join_job)).getText().toString().equals("Office worker"));
    }

    @Test
    public void aPaidMembersCardIsExtendedWithACode() throws Exception {
        // A paid member of the operator's fan club (his code join made him one) with a second bought code.
        String fan = AccountScreens.signIn("ace@example.test", "Ace");
        String staff = TestMyApplication.backend.addAccount("desk@example.test", "pass1234", "Desk", 1);
        long club = TestMyApplication.backend.addFanClub("Sky fans", staff, fan);
        // joinPaid makes the fan a paid member before any screen opens, and a second code is then
        // bought for the extension.
        TestMyApplication.backend.joinPaid(club, fan);
        String code = TestMyApplication.backend.buyPaidCode(club);

        MoimActivity joined = openFromList(communityTab(), "Sky fans");
        View settingsTab = joined.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        // The settings offer the extension, and the card's Confirm opens the extend code screen, not the purchase page.
        View extend = settings.findViewById(R.id.tv_moim_membership_join);
        assertTrue(TestMyApplication.await(10_000, () -> extend.getVisibility() == View.VISIBLE));
        // The membership card opens from the card layout in the settings.
        tap(settings.findViewById(R.id.membership_card_layout));
        MoimMembershipCardActivity card = Robolectric.buildActivity(MoimMembershipCardActivity.class,
                awaitStarted(MoimMembershipCardActivity.class)).setup().get();
        TextView number = card.findViewById(R.id.tv_membership_code);
        // The card number starts with the club index padded to six digits, so club 42 gives a
        // number starting "000042".
        assertTrue(TestMyApplication.await(10_000, () -> number.getText().toString().startsWith(String.format("%06d", club))));
        // Confirm on the card switches the card screen to the extend code input.
        tap(card.findViewById(R.id.tv_information_confirm));
        idle();
        EditText codeInput = card.findViewById(R.id.et_extend_code);
        codeInput.setText(code);
        tap(card.findViewById(R.id.tv_moim_code_confirm));
        // The code step is over once the card's information view, with its Confirm, is in the
        // hierarchy again.
        assertTrue(TestMyApplication.await(10_000, () -> card.findViewById(R.id.tv_information_confirm) != null));
        // The membership info's period now ends two years on.
        tap(settings.findViewById(R.id.ll_moim_setting_edit_user_info_btn));
        MoimMembershipInfoSettingActivity info = Robolectric.buildActivity(MoimMembershipInfoSettingActivity.class,
                awaitStarted(MoimMembershipInfoSettingActivity.class)).setup().get();
        // The expected end date is the local calendar's current time plus two years, formatted
        // through AppUtils.formatDate.
        java.util.Calendar until = java.util.Calendar.getInstance();
        until.add(java.util.Calendar.YEAR, 2);
        String end = com.soldeno.lysn.tools.AppUtils.formatDate(info, until.getTime(), 2);
        TextView period = info.findViewById(R.id.tv_moim_membership_period);
        // Only the end is compared, as the suffix after " ~ ", so the start date of the period
        // does not matter here.
        assertTrue(TestMyApplication.await(10_000, () -> period.isShown() && period.getText().toString().endsWith(" ~ " + end)));
    }

    @Test
    public void theStaffChecksApplicantsInByCardAndAManagerEndsTheCheck() throws Exception {
        // The operator's fan club and its event, two members who applied, one who did not; the user is its staff.
        String host = AccountScreens.signIn("host@example.test", "Host");
        // The host signs in once only to get an account id, then signs out so the usher is the
        // user on screen.
        AccountScreens.signOut();
        String usher = AccountScreens.signIn("usher@example.test", "Usher");
        String[] fans = new String[3];
        // The three fans' ids are numeric strings, which the card numbers below are built from.
        for (int i = 0; i < 3; i++) fans[i] = TestMyApplication.backend.addAccount("seafan" + i + "@example.test", "pass1234", "Fan" + i, 1);
        long club = TestMyApplication.backend.addFanClub("Sea fans", host, usher, fans[0], fans[1], fans[2]);
        // makeStaff gives the usher staff rights in this club, which is the role that reaches the
        // attendance reader.
        TestMyApplication.backend.makeStaff(club, usher);
        // addEventPost returns the post's index, which the applications and the ended check below
        // refer to.
        long joinIdx = TestMyApplication.backend.addEventPost(club, host, "Meet and greet", 1, 0);
        // Only fans[0] and fans[1] apply; fans[2] is a member who does not.
        TestMyApplication.backend.applyToEvent(joinIdx, fans[0]);
        TestMyApplication.backend.applyToEvent(joinIdx, fans[1]);

        // As staff, the usher reaches the event through the Check attendance row.
        MoimPostDetailActivity event = eventFromSettings("Sea fans", str(R.string.do_event_confirm_attendance), "Meet and greet");
        View reader = event.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        assertTrue(TestMyApplication.await(10_000, () -> reader.isShown()));
        // The left button, End check, belongs to managers and stays hidden for staff.
        assertFalse(event.findViewById(R.id.tv_moim_activity_bottom_btn_left).isShown());
        // Camera permission is granted beforehand so the scanner opens without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        tap(reader);
        MoimBarcodeScannerActivity scanner = Robolectric.buildActivity(MoimBarcodeScannerActivity.class,
                awaitStarted(MoimBarcodeScannerActivity.class)).setup().get();
        View root = scanner.getWindow().getDecorView();
        layout(root);
        // The scanner's first EditText takes a card number typed by hand, and its first Button
        // sends it.
        EditText cardNo = (EditText) find(root, EditText.class, 0);
        // The non-applicant goes first, then both applicants.
        for (String fan : new String[]{fans[2], fans[0], fans[1]}) {
            // A card number is the club index followed by the account id, each padded to six
            // digits: club 7 and account 15 give "000007000015".
            cardNo.setText(String.format("%06d%06d", club, Long.parseLong(fan)));
            tap(find(root, android.widget.Button.class, 0));
            // fans[2] gets the not-applied message, and each applicant gets the checked-in message
            // with his card number.
            String told = fan.equals(fans[2]) ? str(R.string.outstanding_member_msg) : scanner.getString(R.string.moim_event_checked_in, String.format("%06d%06d", club, Long.parseLong(fan)));
            assertTrue(told, TestMyApplication.await(10_000, () -> ShadowToast.showedToast(told)));
            // The scanner stays open after each answer, so the loop keeps using the same screen.
            assertFalse(scanner.isFinishing());
        }
        // A manager takes his rights away meanwhile: the reader's refusal (2070023) takes the post out of attendance mode.
        TestMyApplication.backend.dismissManager(club, host, usher);
        // After the dismissal, even a valid applicant's card is refused.
        cardNo.setText(String.format("%06d%06d", club, Long.parseLong(fans[1])));
        tap(find(root, android.widget.Button.class, 0));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.no_event_checking_rights_msg))));
        // idle() inside the poll runs the event screen's pending work, so its row hides once the
        // refusal reaches that screen.
        assertTrue(TestMyApplication.await(10_000, () -> { idle(); return !event.findViewById(R.id.ll_moim_activity_bottom_btn).isShown(); }));
        // The usher signs out so the host can sign in as the club's manager.
        AccountScreens.signOut();

        // The manager ends the check from All events: the post shows no attendance row any more.
        AccountScreens.signIn("host@example.test", "Host");
        // As manager, the host goes through the All events row.
        MoimPostDetailActivity managed = eventFromSettings("Sea fans", str(R.string.view_list_of_all_events), "Meet and greet");
        View end = managed.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        assertTrue(TestMyApplication.await(10_000, () -> end.isShown()));
        tap(end);
        // End check first asks for confirmation, and OK on that dialog sends the request.
        tap(find(awaitDialog(str(R.string.end_event_check_warning_msg)).getWindow().getDecorView(), str(R.string.ok)));
        assertTrue(TestMyApplication.await(10_000, () -> { idle(); return !managed.findViewById(R.id.ll_moim_activity_bottom_btn).isShown(); }));

        // Another event, whose check another manager's phone ends meanwhile: End check says so (2070112), the row goes.
        long other = TestMyApplication.backend.addEventPost(club, host, "Signing", 1, 0);
        MoimPostDetailActivity stale = eventFromSettings("Sea fans", str(R.string.view_list_of_all_events), "Signing");
        View staleEnd = stale.findViewById(R.id.tv_moim_activity_bottom_btn_left);
        assertTrue(TestMyApplication.await(10_000, staleEnd::isShown));
        // The check is ended on the backend after the post is open, so the screen still offers End
        // check when it is tapped.
        TestMyApplication.backend.endCheck(other, host);
        tap(staleEnd);
        tap(find(awaitDialog(str(R.string.end_event_check_warning_msg)).getWindow().getDecorView(), str(R.string.ok)));
        awaitDialog(str(R.string.someone_ended_event_msg));
        assertTrue(TestMyApplication.await(10_000, () -> { idle(); return !stale.findViewById(R.id.ll_moim_activity_bottom_btn).isShown(); }));

        // A third, whose check another manager ends while the reader is open: the reader's refusal (2070112) takes the row off.
        long encore = TestMyApplication.backend.addEventPost(club, host, "Encore", 1, 0);
        MoimPostDetailActivity read = eventFromSettings("Sea fans", str(R.string.view_list_of_all_events), "Encore");
        View readRow = read.findViewById(R.id.tv_moim_activity_bottom_btn_right);
        assertTrue(TestMyApplication.await(10_000, readRow::isShown));
        tap(readRow);
        // Only the scanner's view tree is kept. The check is ended right after the scanner opens,
        // before any card is sent.
        View late = Robolectric.buildActivity(MoimBarcodeScannerActivity.class, awaitStarted(MoimBarcodeScannerActivity.class)).setup().get().getWindow().getDecorView();
        TestMyApplication.backend.endCheck(encore, host);
        ((EditText) find(late, EditText.class, 0)).setText(String.format("%06d%06d", club, Long.parseLong(fans[0])));
        tap(find(late, android.widget.Button.class, 0));
        // The refusal shows as a toast, and then the event's row is taken off.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.someone_ended_event_msg))));
        assertTrue(TestMyApplication.await(10_000, () -> { idle(); return !read.findViewById(R.id.ll_moim_activity_bottom_btn).isShown(); }));
    }

    /** From the main screen: the club, its settings, that event row (All events or Check attendance), then the event's post. */
    private static MoimPostDetailActivity eventFromSettings(String club, String row, String title) throws Exception {
        // Opens the club from the community tab and waits for its settings tab, as the tests above
        // do.
        MoimActivity moim = openFromList(communityTab(), club);
        View settingsTab = moim.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class, awaitStarted(MoimSettingActivity.class)).setup().get();
        View events = settings.findViewById(R.id.ll_moim_setting_view_list_of_all_events_btn);
        // The events button's label depends on the user's role, so the wait also checks that it
        // shows the row asked for.
        assertTrue(TestMyApplication.await(10_000, () -> events.isShown() && find(events, row) != null));
        tap(events);
        MoimApplyEventList list = Robolectric.buildActivity(MoimApplyEventList.class, awaitStarted(MoimApplyEventList.class)).setup().get();
        android.widget.ListView rows = (android.widget.ListView) find(list.getWindow().getDecorView(), android.widget.ListView.class, 0);
        // The event list fills in after setup; layout on each poll lets the row with the awaited
        // title be found.
        assertTrue(TestMyApplication.await(10_000, () -> { layout(rows); return AccountScreens.findText(rows, title) != null; }));
        View item = AccountScreens.findText(rows, title);
        AccountScreens.assertTappable(item);
        // The child index serves as the position, which matches the adapter position while the
        // first row is on screen; the id passed is 0.
        rows.performItemClick(item, rows.indexOfChild(item), 0);
        // The tapped row starts the post's detail screen, which is built from its intent and
        // returned.
        return Robolectric.buildActivity(MoimPostDetailActivity.class, awaitStarted(MoimPostDetailActivity.class)).setup().get();
    }

    @Test
    public void aPaidMemberExtendsFromTheSettingsWithAnExtendCode() throws Exception {
        String fan = AccountScreens.signIn("renew@example.test", "Renew");
        String staff = TestMyApplication.backend.addAccount("office@example.test", "pass1234", "Office", 1);
        long club = TestMyApplication.backend.addFanClub("Lake fans", staff, fan);
        // joinPaid makes the fan a paid member, so registering a code is an extension rather than
        // a join.
        TestMyApplication.backend.joinPaid(club, fan);
        String code = TestMyApplication.backend.buyPaidCode(club);

        MoimActivity joined = openFromList(communityTab(), "Lake fans");
        View settingsTab = joined.findViewById(R.id.rl_moim_activity_btn_set);
        assertTrue(TestMyApplication.await(10_000, () -> settingsTab.getVisibility() == View.VISIBLE));
        tap(settingsTab);
        MoimSettingActivity settings = Robolectric.buildActivity(MoimSettingActivity.class,
                awaitStarted(MoimSettingActivity.class)).setup().get();
        View extend = settings.findViewById(R.id.tv_moim_membership_join);
        assertTrue(TestMyApplication.await(10_000, () -> extend.getVisibility() == View.VISIBLE));
        // For a paid member this same button opens the membership screen, where the register tap
        // leads to the extension.
        tap(extend);
        MoimMembershipJoinActivity join = Robolectric.buildActivity(MoimMembershipJoinActivity.class,
                awaitStarted(MoimMembershipJoinActivity.class)).setup().get();
        // Registering a code asks a paid member for the extend code, not the join form.
        tap(join.findViewById(R.id.tv_register_code));
        idle();
        ((EditText) join.findViewById(R.id.et_extend_code)).setText(code);
        tap(join.findViewById(R.id.tv_moim_code_confirm));
        // The completion view, with its confirm, appears only after the code is accepted.
        assertTrue(TestMyApplication.await(10_000, () -> join.findViewById(R.id.tv_moim_join_complete_confirm) != null));
        TextView done = join.findViewById(R.id.tv_membership_join_message);
        // The expected message is the extend-complete text filled in with the club's grade name,
        // formatted as the app formats it.
        assertTrue(done.getText().toString().equals(String.format(str(R.string.moim_membership_extend_complete_message),
                com.soldeno.lysn.moim.tools.MoimUtils.getGradeName(join, club, 700))));
    }

    @Test
    public void aPaidMemberWhoLeavesStopsLeavingAndIsAMemberAgain() throws Exception {
        String fan = AccountScreens.signIn("stay@example.test", "Stay");
        String staff = TestMyApplication.backend.addAccount("booth@example.test", "pass1234", "Booth", 1);
        long club = TestMyApplication.backend.addFanClub("Bay fans", staff, fan);
        // Only a paid member gets the leave form with the password check.
        TestMyApplication.backend.joinPaid(club, fan);

        MoimSettingActivity settings = MoimAdminTest.settingsOf(openFromList(communityTab(), "Bay fans"));
        // The drop-out button in the settings starts the leave form, and its intent is kept for
        // passing the result back.
        tap(settings.findViewById(R.id.ll_moim_setting_dropout_btn));
        Intent leaveIntent = awaitStarted(MoimMembershipDropOutActivity.class);
        MoimMembershipDropOutActivity leave = Robolectric.buildActivity(MoimMembershipDropOutActivity.class, leaveIntent).setup().get();
        View form = leave.getWindow().getDecorView();
        // It says what it asks: leaving the fan club, with the account password.
        layout(form);
        // The title names the club by the default fan-club alias from the resources.
        assertTrue(find(form, String.format(str(R.string.moim_membership_drop_out), str(R.string.default_alias_fan_club_moim))) != null);
        assertTrue(str(R.string.moim_membership_drop_out_password).contentEquals(((EditText) find(form, EditText.class, 0)).getHint()));
        // A wrong password is refused; his own takes him out, leaving pending.
        ((EditText) find(form, EditText.class, 0)).setText("pass9999");
        // chatting_exit_ok is the form's confirm button, found by its text.
        tap(find(form, str(R.string.chatting_exit_ok)));
        // A wrong password gets the error toast, and the form stays open.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(str(R.string.profilemakesubpopuperror3))));
        assertFalse(leave.isFinishing());
        ((EditText) find(form, EditText.class, 0)).setText("pass1234");
        tap(find(form, str(R.string.chatting_exit_ok)));
        assertTrue(TestMyApplication.await(10_000, leave::isFinishing));
        // The leave screen's result code reaches the settings with no data intent, and the
        // settings answer by starting the main menu.
        shadowOf(settings).receiveResult(leaveIntent, shadowOf(leave).getResultCode(), null);
        awaitStarted(MainMenuActivity.class);
        // His list shows the club as leaving, once its answer is in: its tap asks whether to stop leaving, and Yes keeps him.
        MainMenuActivity main = communityTab();
        // The list is tapped only once the repository's cached moim indexes include the club.
        assertTrue(TestMyApplication.await(10_000, () -> MoimRepository.Companion.getInstance().getCachedIdxList().contains(club)));
        tapListed(main.findViewById(R.id.rv_moim_list), "Bay fans");
        // Tapping a club that is being left asks whether to stop leaving.
        android.app.Dialog ask = awaitDialog(str(R.string.moim_membership_drop_out_delay_time));
        tap(find(ask.getWindow().getDecorView(), str(R.string.common_popup_yes_iphone)));
        // The toast is built with the club's alias from MoimUtils; the finished leave activity
        // still serves as the Context for it.
        String stays = String.format(str(R.string.moim_membership_drop_out_cancel), com.soldeno.lysn.moim.tools.MoimUtils.getMoimAlias2(leave, club));
        assertTrue(TestMyApplication.await(10_000, () -> ShadowToast.showedToast(stays)));
        MoimActivity again = openFromList(communityTab(), "Bay fans");
        // The hidden join bar shows that he is a member again.
        assertTrue(TestMyApplication.await(10_000, () -> !again.findViewById(R.id.ll_moim_activity_bottom_btn).isShown()));
    }
}
