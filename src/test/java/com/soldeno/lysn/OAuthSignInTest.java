/*
 * Drives OAuth sign-in and sign-up from the launcher's first screen under Robolectric, against
 * accounts seeded in TestMyApplication.backend for each test. Robolectric records the intents an
 * activity starts without creating the activities, so each test catches the intent, checks its
 * extras and builds the next activity itself. The web view runs no page here, so the tests call
 * the JS bridge object oAuthSignUpJs directly. They then hand the web activity's result back to
 * its caller with receiveResult, the way onActivityResult would get it. TestMyApplication.await
 * polls so the app's asynchronous server calls can answer before each check.
 */
package com.soldeno.lysn;

import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.soldeno.lysn.authentication.UnsignedActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.webviewExtension.OAuthSignUpJS;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signing in through the OAuth provider's page from the first screen; sign-up closed. */
@RunWith(RobolectricTestRunner.class)
public class OAuthSignInTest {

    /**
     * Logs out through the UserRepository singleton after each test, so a session made by one test
     * is not found by the next.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theProvidersPageSignsTheLinkedAccountIn() throws Exception {
        // Seeds the account first, then links provider id "provider-42" under "google" to it. The
        // bridge call below passes the same pair, so changing either side breaks the sign-in; the
        // second test passes an unlinked id to reach the cancel path.
        TestMyApplication.backend.addAccount("oauth@example.test", "secret", "OAuth Fan", 5);
        TestMyApplication.backend.accountEndpoints.linkOAuth("provider-42", "google", "oauth@example.test");
        UnsignedActivity first = firstScreen();
        tap(findText(first.getWindow().getDecorView(), "Sign in"));

        // The app opens the provider's page that the server names, in its web view (mode 22).
        Intent[] started = new Intent[1];
        // Polls for up to 5 s. Each pass drains every intent started for result since the last
        // pass and keeps the one whose dontalk_webview_mode extra is 22, so other screens started
        // on the way are skipped. Draining removes them from the queue, so no intent is seen
        // twice.
        assertTrue(TestMyApplication.await(5000, () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                 (next = shadowOf(first).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getIntExtra("dontalk_webview_mode", 0) == 22) started[0] = next.intent;
            }
            return started[0] != null;
        }));
        Intent page = started[0];
        // The page address must be the backend's base url plus /oauth/signIn, which shows the app
        // takes it from the server it talks to rather than from a fixed address.
        assertEquals(TestMyApplication.backend.url() + "/oauth/signIn", page.getStringExtra("url"));
        // Built from the caught intent, so the activity gets the same url and mode extras the app
        // passed.
        DontalkWebViewActivity web = Robolectric.buildActivity(DontalkWebViewActivity.class, page).setup().get();
        // What the page calls once the provider knows the user (the host's part: WebView runs no page here).
        web.oAuthSignUpJs.gotoMainUserAlreadySignedUp("provider-42", "google");
        // The bridge call answers through the server, so the test waits for the activity to
        // finish, which is when its result code is set.
        assertTrue(TestMyApplication.await(5000, web::isFinishing));
        assertEquals(OAuthSignUpJS.RESULT_SIGN_IN_SUCCESS, shadowOf(web).getResultCode());
        assertTrue(UserRepository.Companion.getInstance().isLoggedIn());
        assertEquals("oauth@example.test", UserRepository.Companion.getInstance().getMyUserInfo().getValue().getUserAccount());

        // Feeds the web activity's result code and data to the first screen. The check that
        // follows uses peek, which leaves the MainMenuActivity intent queued instead of consuming
        // it.
        shadowOf(first).receiveResult(page, shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());
        assertTrue(TestMyApplication.await(5000, () -> {
            Intent next = shadowOf(first).peekNextStartedActivity();
            return next != null && MainMenuActivity.class.getName().equals(next.getComponent().getClassName());
        }));
    }

    /** A provider's account that the server links to nobody: the page closes, signed in as nobody. */
    @Test
    public void aProviderAccountLinkedToNobodyClosesThePage() throws Exception {
        // Same path as the first test, but no account is seeded or linked, so the server finds
        // nobody for the provider id below.
        UnsignedActivity first = firstScreen();
        tap(findText(first.getWindow().getDecorView(), "Sign in"));
        Intent[] started = new Intent[1];
        assertTrue(TestMyApplication.await(5000, () -> {
            for (org.robolectric.shadows.ShadowActivity.IntentForResult next;
                 (next = shadowOf(first).getNextStartedActivityForResult()) != null; ) {
                if (next.intent.getIntExtra("dontalk_webview_mode", 0) == 22) started[0] = next.intent;
            }
            return started[0] != null;
        }));
        DontalkWebViewActivity web = Robolectric.buildActivity(DontalkWebViewActivity.class, started[0]).setup().get();
        web.oAuthSignUpJs.gotoMainUserAlreadySignedUp("provider-unknown", "google");
        assertTrue(TestMyApplication.await(5000, web::isFinishing));
        // An unlinked provider account must end in RESULT_CANCELED with the repository still
        // signed out.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
        assertFalse(UserRepository.Companion.getInstance().isLoggedIn());
    }

    /** An OAuth sign-up is a fan account, asked the member type, that drops out without a password. */
    @Test
    public void anOAuthSignUpIsAFanWhoDropsOutWithoutAPassword() throws Exception {
        UnsignedActivity first = firstScreen();
        // The sign-up button's text is oauth_btn_text formatted with its bold part, so the test
        // builds the same string to find the button.
        tap(findText(first.getWindow().getDecorView(), first.getString(R.string.oauth_btn_text, first.getString(R.string.oauth_btn_bold_text))));
        com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity signUp = Robolectric.buildActivity(
                com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity.class,
                AccountScreens.awaitStarted(com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity.class)).setup().get();
        Intent[] started = new Intent[1];
        // The one-element array lets the lambda keep the intent it finds; the assignment inside
        // the condition both stores the intent and ends the wait.
        assertTrue(TestMyApplication.await(5000, () -> (started[0] = shadowOf(signUp).getNextStartedActivity()) != null));
        assertEquals(TestMyApplication.backend.url() + "/oauth/signUp", started[0].getStringExtra("url"));
        DontalkWebViewActivity web = Robolectric.buildActivity(DontalkWebViewActivity.class, started[0]).setup().get();
        // Calls the bridge as the sign-up page would after the provider step, with a provider id
        // and email the backend has not seen.
        web.oAuthSignUpJs.gotoOAuthSignUpNextStep(true, "provider-7", "newfan@example.test", "New Fan", "access", "refresh");
        assertTrue(TestMyApplication.await(5000, web::isFinishing));
        shadowOf(signUp).receiveResult(started[0], shadowOf(web).getResultCode(), shadowOf(web).getResultIntent());

        // Signed up and in: the main screen asks the member type, as it asks every fan.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class, AccountScreens.awaitStarted(MainMenuActivity.class)).setup().get();
        // Waits for the main screen to open MemberTypeActivity, the member-type question it puts
        // to fans.
        AccountScreens.opened(com.soldeno.lysn.authentication.MemberTypeActivity.class);
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        // Child 1 of the More tab's list is the row that opens settings, which the next line
        // expects.
        tap(((android.widget.ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        tap(findText(AccountScreens.opened(com.soldeno.lysn.settings.SettingActivity.class), R.string.dontalk_settings_drop_out));
        com.soldeno.lysn.authentication.SignOutActivity leave = AccountScreens.opened(com.soldeno.lysn.authentication.SignOutActivity.class);
        // No password is asked of this account: agreeing is enough.
        assertFalse(leave.findViewById(R.id.ll_setting_signout_password_frame).isShown());
        // Agreement is ticked before the sign-out button is pressed, with no password entered.
        tap(leave.findViewById(R.id.ll_dontalk_sing_out_setting_agree));
        tap(leave.findViewById(R.id.button_setting_signout));
        String done = leave.getString(R.string.dontalk_settings_drop_out_success_message);
        // The success message shows in a dialog once the server answers the drop-out, so the wait
        // allows up to 10 s.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done) != null));
    }

    /** Turning the sign-up screen (the activity is made anew) does not open the provider's page a second time. */
    @Test
    public void turningTheSignUpScreenOpensTheProvidersPageOnce() throws Exception {
        UnsignedActivity first = firstScreen();
        tap(findText(first.getWindow().getDecorView(), first.getString(R.string.oauth_btn_text, first.getString(R.string.oauth_btn_bold_text))));
        // Keeps the ActivityController, since only the controller can recreate the activity.
        ActivityController<com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity> signUp = Robolectric.buildActivity(
                com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity.class,
                AccountScreens.awaitStarted(com.soldeno.lysn.authentication.signup.oauth.SignUpWithOAuthActivity.class)).setup();
        // Waiting consumes the first started intent, so the queue is empty before the screen is
        // recreated.
        assertTrue(TestMyApplication.await(5000, () -> shadowOf(signUp.get()).getNextStartedActivity() != null));
        // recreate destroys the activity and builds a new instance, as a rotation does; the new
        // instance must start nothing.
        signUp.recreate();
        AccountScreens.idle();
        assertNull(shadowOf(signUp.get()).getNextStartedActivity());
    }

    @Test
    public void signUpWhileTheServerTakesNoneShowsWhy() throws Exception {
        // With the backend's sign-up status set to EXCEED, the sign-up button must show a dialog
        // with signup_unavailable_message.
        TestMyApplication.backend.accountEndpoints.setSignupStatus("EXCEED");
        try {
            UnsignedActivity first = firstScreen();
            tap(findText(first.getWindow().getDecorView(), first.getString(R.string.oauth_btn_text, first.getString(R.string.oauth_btn_bold_text))));
            assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertNotNull(findText(dialog.getWindow().getDecorView(), first.getString(R.string.signup_unavailable_message)));
        } finally {
            // Put back to READY even when an assertion fails, so later tests can sign up.
            TestMyApplication.backend.accountEndpoints.setSignupStatus("READY");
        }
    }

    private static UnsignedActivity firstScreen() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity launcher = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        return Robolectric.buildActivity(UnsignedActivity.class, next).setup().get();
    }
}
