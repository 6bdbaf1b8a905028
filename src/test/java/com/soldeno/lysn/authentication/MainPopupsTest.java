package com.soldeno.lysn.authentication;

import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.idle;
import static com.soldeno.lysn.AccountScreens.opened;
import static com.soldeno.lysn.AccountScreens.signInAgainToMain;
import static com.soldeno.lysn.AccountScreens.signInToMain;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.policy.SignUpPolicyActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Set;

/** Main-screen popups, member type and policies: what the main screen asks a new user. */
@RunWith(RobolectricTestRunner.class)
public class MainPopupsTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theMainScreenAsksForTheMemberTypeAndThePoliciesAndSendsTheAnswers() throws Exception {
        MainMenuActivity main = signInToMain("popups@example.test");
        String me = UserInfoManager.inst().getMyUserIdx();

        // Member type (the server has none for this user yet): the user is an adult.
        MemberTypeActivity memberType = opened(MemberTypeActivity.class);
        tap(memberType.findViewById(R.id.tv_member_type_btn_adult));
        assertTrue(TestMyApplication.await(5000, () -> Integer.valueOf(2).equals(TestMyApplication.backend.accountEndpoints.ageStatusOf(me))));
        assertTrue(TestMyApplication.await(5000, () -> UserInfoManager.inst().getMyUserInfo().getAgeStatus() == 2));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Required policies not agreed yet: the policy screen, whose agreement reaches the server.
        // The main screen's popups come one after another, the policy one once the server has answered.
        Intent[] started = new Intent[1];
        assertTrue(TestMyApplication.await(5000, () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next; (next = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getComponent() != null && SignUpPolicyActivity.class.getName().equals(next.intent.getComponent().getClassName())) started[0] = next.intent;
            }
            return started[0] != null;
        }));
        Intent policyIntent = started[0];
        SignUpPolicyActivity policy = org.robolectric.Robolectric.buildActivity(SignUpPolicyActivity.class, policyIntent).setup().get();
        assertTrue(TestMyApplication.await(5000, () -> findText(policy.getWindow().getDecorView(), "privacy terms") != null));
        // The screen's own Agree, below the list (the title bar's "Agree" opens the stop alert).
        android.view.ViewGroup screen = (android.view.ViewGroup) policy.findViewById(R.id.policy_list_container).getParent();
        View agree = null;
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i) instanceof android.widget.TextView && "Agree".contentEquals(((android.widget.TextView) screen.getChildAt(i)).getText())) agree = screen.getChildAt(i);
        }
        assertFalse(agree.isEnabled());
        tap(findText(policy.getWindow().getDecorView(), "Agree to all"));
        tap(agree);
        assertTrue(policy.isFinishing());
        shadowOf(main).receiveResult(policyIntent, shadowOf(policy).getResultCode(), shadowOf(policy).getResultIntent());
        assertTrue(TestMyApplication.await(5000, () -> TestMyApplication.backend.accountEndpoints.agreedPolicies(me)
                .containsAll(Set.of("service", "privacy"))));
    }

    /**
     * The sign-in answer asks a minor's account that has no protector (isProtectorInfoRequired)
     * for one on the main screen: a name starting with a blank is refused on screen; the mailed code,
     * confirmed with all agreements, sends the protector with age status 1; the next sign-in asks no more.
     */
    @Test
    public void aMinorGivesTheProtectorOnceAndIsNotAskedAgain() throws Exception {
        String me = TestMyApplication.backend.addAccount("minor@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.accountEndpoints.setMinor(me);
        signInAgainToMain("minor@example.test", "pass1234");

        ProtectorVerifyActivity protector = opened(ProtectorVerifyActivity.class);
        assertEquals(protector.getString(R.string.protector_verify_title),
                ((android.widget.TextView) protector.findViewById(R.id.tv_dontalk_title_bar_text)).getText().toString());
        View next = protector.findViewById(R.id.tv_protector_verify_btn_next);
        com.soldeno.lysn.databinding.VerifyBindingBase form = androidx.databinding.DataBindingUtil.getBinding(
                protector.getSupportFragmentManager().findFragmentByTag("ProtectorVerifyEmailFragment").requireView());

        form.firstStepInput.setText(" Mom");
        idle();
        assertEquals(protector.getString(R.string.inputfiled_invaild_first_space), form.nameError.getText().toString());
        assertEquals(View.VISIBLE, form.nameError.getVisibility());
        form.firstStepInput.setText("Mom");
        form.thirdStepInput.setText("mom@example.test");
        idle();
        assertEquals("", form.nameError.getText().toString());
        assertTrue(form.sendText.isEnabled());
        tap(form.sendText);
        assertTrue(TestMyApplication.await(5000, () -> form.secondStepInput.isEnabled()));
        assertEquals(View.VISIBLE, form.confirmEmailCodeFrame.getVisibility());
        form.secondStepInput.setText(TestMyApplication.backend.accountEndpoints.lastCodeFor("mom@example.test"));
        tap(form.codeLayout);
        assertTrue(next.isEnabled());
        tap(next);

        assertTrue(TestMyApplication.await(5000, () -> java.util.List.of("Mom", "mom@example.test")
                .equals(TestMyApplication.backend.accountEndpoints.protectorOf(me))));
        assertEquals(Integer.valueOf(1), TestMyApplication.backend.accountEndpoints.ageStatusOf(me));
        assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));

        AccountScreens.signOut();
        started(protector);
        java.util.List<String> started = started(signInAgainToMain("minor@example.test", "pass1234"));
        assertFalse(started.toString(), started.contains(ProtectorVerifyActivity.class.getName()));
        assertFalse(started.contains(MemberTypeActivity.class.getName()));
    }

    /** An artist (idType 5) is asked neither the member type nor for a protector. */
    @Test
    public void anArtistIsAskedNeitherTheMemberTypeNorForAProtector() throws Exception {
        java.util.List<String> started = started(signInToMain("artist@example.test", 5));
        assertTrue(started.toString(), started.contains(android.provider.Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        // A phone takes that request only from an app that declares the permission it needs.
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        assertTrue(java.util.Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions).contains(android.Manifest.permission.REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        assertFalse(started.contains(MemberTypeActivity.class.getName()));
        assertFalse(started.contains(ProtectorVerifyActivity.class.getName()));
    }

    /**
     * While the server is under a system check, its answer is shown as the system info popup
     * (here to the event detail that a tapped reminder opens, whose call goes through RequestManager).
     */
    @Test
    public void aSystemCheckAnsweredByTheServerIsShown() throws Exception {
        MainMenuActivity main = signInToMain("check@example.test");
        TestMyApplication.backend.setSystemCheck(java.util.Map.of("en", "Maintenance"), java.util.Map.of("en", "Back soon"),
                "20261215010000", "20261215030000");
        try {
            Intent reminder = new Intent(main, MainMenuActivity.class).setAction(com.soldeno.lysn.AppUtils.ACTION_CALENDAR_EVENT_DETAIL)
                    .putExtra("objectIdx", 7L);
            org.robolectric.Robolectric.buildActivity(MainMenuActivity.class, reminder).setup();
            opened(com.soldeno.lysn.calendar.activity.EventDetailActivity.class);
            Intent[] shown = new Intent[1];
            assertTrue(TestMyApplication.await(5000, () -> {
                for (Intent next; (next = shadowOf(main.getApplication()).getNextStartedActivity()) != null; ) {
                    if (next.getComponent() != null && next.getComponent().getClassName().endsWith("SystemInfoPopupActivity")) shown[0] = next;
                }
                return shown[0] != null;
            }));
            com.soldeno.lysn.SystemInfoPopupActivity popup = org.robolectric.Robolectric
                    .buildActivity(com.soldeno.lysn.SystemInfoPopupActivity.class, shown[0]).setup().get();
            assertEquals("Maintenance", ((android.widget.TextView) popup.findViewById(R.id.tv_system_info_title)).getText().toString());
            assertEquals("Back soon", ((android.widget.TextView) popup.findViewById(R.id.tv_system_info_message)).getText().toString());
            tap(popup.findViewById(R.id.view_system_info_close));
            assertTrue(popup.isFinishing());
        } finally {
            TestMyApplication.backend.setSystemCheck(null, null, null, null);
        }
    }

    /** What the app has started since last asked: each activity's class, or the intent's action. */
    private static java.util.List<String> started(Activity activity) {
        java.util.List<String> started = new java.util.ArrayList<>();
        for (Intent next; (next = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return started;
    }
}
