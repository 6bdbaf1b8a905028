/*
 * Drives VerifyActivity through its e-mail step and then its password step, entered from three
 * places: Settings → Account to change a password, Settings → Account to verify a temporary
 * account, and the login screen's Forgot password. A fourth test leaves the e-mail step by its
 * back arrow. Each flow taps real views under Robolectric, reads the mailed code straight from the
 * test backend's account endpoints, and polls with TestMyApplication.await for the asynchronous
 * answers. The step helper finds each step's fragment by its tag, and the shared @After signs out
 * so that no test inherits a signed-in user.
 */
package com.soldeno.lysn.authentication;

import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.opened;
import static com.soldeno.lysn.AccountScreens.signInToMain;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.databinding.AuthFormBinding;
import com.soldeno.lysn.settings.SettingActivity;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the password from Settings → Account with the code mailed to the account's address (VerifyActivity mode 2). */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

    @After
    public void signOut() {
        // JUnit runs this after every test, failed or not, so one test's session never carries
        // into the next.
        AccountScreens.signOut();
    }

    @Test
    public void theMailedCodeLetsTheNewPasswordSignIn() throws Exception {
        String email = "forgot@example.test";
        MainMenuActivity main = signInToMain(email);
        // The More tab, then the second row of its list, which opens SettingActivity.
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        tap(((ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.dontalk_myprofile_dontalk_account));
        AccountManageActivity account = opened(AccountManageActivity.class);
        tap(findText(account, R.string.title_chage_password));
        VerifyActivity activity = opened(VerifyActivity.class);
        // The e-mail step's views are read through its data binding; here labelOne acts as
        // Confirm, labelTwo as Send code, inputOne as the code field and actionOne as the message
        // line.
        AuthFormBinding verify = DataBindingUtil.getBinding(step(activity, "EmailVerifyFragment").requireView());

        // Confirm waits for a typed code; Send code mails one to the account's own address.
        assertFalse(verify.labelOne.isEnabled());
        tap(verify.labelTwo);
        // Waiting for the code field to turn enabled lets the send finish before lastCodeFor reads
        // the code from the backend.
        assertTrue(TestMyApplication.await(10_000, () -> verify.inputOne.isEnabled()));
        // A wrong code is refused in words (the server's mismatch code 30018).
        String code = TestMyApplication.backend.accountEndpoints.lastCodeFor(email);
        // A wrong code that always differs from the real one: "111111" when the real code is
        // "000000", else "000000".
        verify.inputOne.setText(code.equals("000000") ? "111111" : "000000");
        tap(verify.labelOne);
        assertTrue(TestMyApplication.await(10_000, () -> activity.getString(R.string.sign_up_auth_code_not_vaild)
                .contentEquals(verify.actionOne.getText())));
        verify.inputOne.setText(code);
        tap(verify.labelOne);
        // Both checks are needed because the fragment can be found by its tag before its view
        // exists, and the password fields are looked up in that view next.
        assertTrue(TestMyApplication.await(10_000, () -> step(activity, "PasswordRegisterFragment") != null
                && step(activity, "PasswordRegisterFragment").getView() != null));

        // Both the password and its repeat get the same text, so the two must match.
        for (int id : new int[]{R.id.et_pw_register_pw, R.id.et_pw_register_pw_check}) {
            EditText field = activity.findViewById(id);
            field.setText("newpass1234");
            // What is typed is hidden.
            assertFalse(field.getTransformationMethod().getTransformation(field.getText(), field).toString().contains("newpass"));
        }
        AccountScreens.idle();
        tap(activity.findViewById(R.id.tv_dontalk_account_register_view_join));
        // The activity finishing is the sign that the password step has ended.
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));

        // The new password signs in (to the main screen).
        AccountScreens.signOut();
        // With the session gone, signInAgainToMain must reach the main screen using the new
        // password.
        AccountScreens.signInAgainToMain(email, "newpass1234");
    }

    /** Verify e-mail: a temporary account verifies its address from Settings → Account with the mailed code (VerifyActivity mode 0). */
    @Test
    public void aTemporaryAccountVerifiesItsEmailWithTheMailedCode() throws Exception {
        String email = "temporary@example.test";
        // The account is made at the backend and marked temporary before any sign-in, so the
        // account screen finds it unverified.
        String me = TestMyApplication.backend.addAccount(email, "pass1234", "Fan", 1);
        TestMyApplication.backend.accountEndpoints.setTemporary(me);
        MainMenuActivity main = AccountScreens.signInAgainToMain(email, "pass1234");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        tap(((ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.dontalk_myprofile_dontalk_account));
        AccountManageActivity account = opened(AccountManageActivity.class);
        assertTrue(TestMyApplication.await(10_000, () -> findText(account, R.string.talkafe_acount_manage_account_verification_incomplete) != null));
        tap(account.findViewById(R.id.tv_account_manage_view_auth_email_request_btn));
        // Robolectric does not start activities from startActivityForResult, so the intent is read
        // from the shadow and VerifyActivity is built from it by hand, keeping the intent's
        // extras.
        android.content.Intent started = org.robolectric.Shadows.shadowOf(account).getNextStartedActivityForResult().intent;
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class, started).setup().get();
        AuthFormBinding verify = DataBindingUtil.getBinding(step(activity, "EmailVerifyFragment").requireView());

        // Send code mails one to the account's own address; its code verifies it at the server.
        tap(verify.labelTwo);
        assertTrue(TestMyApplication.await(10_000, () -> verify.inputOne.isEnabled()));
        verify.inputOne.setText(TestMyApplication.backend.accountEndpoints.lastCodeFor(email));
        tap(verify.labelOne);
        // The backend's own temporary flag shows that the verify reached the server, not only the
        // screen.
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.accountEndpoints.isTemporary(me)));
        assertTrue(TestMyApplication.await(10_000, () -> step(activity, "PasswordRegisterFragment") != null
                && step(activity, "PasswordRegisterFragment").getView() != null));
        // After verifying, the password step is left by its own back arrow instead of setting a
        // password.
        tap(step(activity, "PasswordRegisterFragment").requireView().findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(activity.isFinishing());

        // Back on the account screen, it says so.
        org.robolectric.Shadows.shadowOf(account).receiveResult(started, org.robolectric.Shadows.shadowOf(activity).getResultCode(), null);
        assertTrue(TestMyApplication.await(10_000, () -> findText(account, R.string.talkafe_acount_manage_account_verification_complete) != null));
        assertFalse(account.findViewById(R.id.tv_account_manage_view_auth_email_request_btn).isShown());
    }

    /** Forgot password: the login screen's "Forgot password" (VerifyActivity mode 1) mails a code to the typed address, and the new password signs in. */
    @Test
    public void forgotPasswordFromTheLoginScreen() throws Exception {
        String email = "lost@example.test";
        TestMyApplication.backend.addAccount(email, "pass1234", "Fan", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen's Forgot password link.
        tap(login.findViewById(R.id.tv_login_btn_find_pw));
        VerifyActivity activity = opened(VerifyActivity.class);
        AuthFormBinding verify = DataBindingUtil.getBinding(step(activity, "EmailVerifyFragment").requireView());
        // The address is typed; Confirm waits for the mailed code.
        AccountScreens.assertTappable(verify.inputTwo);
        assertFalse(verify.labelOne.isEnabled());
        // The typed address is where the code goes, and lastCodeFor later looks the code up by it.
        verify.inputTwo.setText(email);
        tap(verify.labelTwo);
        assertTrue(TestMyApplication.await(10_000, () -> verify.inputOne.isEnabled()));
        AccountScreens.idle();
        verify.inputOne.setText(TestMyApplication.backend.accountEndpoints.lastCodeFor(email));
        AccountScreens.idle();
        tap(verify.labelOne);
        assertTrue(TestMyApplication.await(10_000, () -> step(activity, "PasswordRegisterFragment") != null
                && step(activity, "PasswordRegisterFragment").getView() != null));
        ((EditText) activity.findViewById(R.id.et_pw_register_pw)).setText("foundagain12");
        ((EditText) activity.findViewById(R.id.et_pw_register_pw_check)).setText("foundagain12");
        AccountScreens.idle();
        tap(activity.findViewById(R.id.tv_dontalk_account_register_view_join));
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        AccountScreens.signInAgainToMain(email, "foundagain12");
    }

    /** The title bar's back arrow on the e-mail step leaves the screen; it does not skip to the password step. */
    @Test
    public void theBackArrowLeavesTheEmailStep() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login.findViewById(R.id.tv_login_btn_find_pw));
        VerifyActivity activity = opened(VerifyActivity.class);
        // The back arrow of the step's own title bar, not the system back key.
        tap(step(activity, "EmailVerifyFragment").requireView().findViewById(R.id.view_dontalk_title_bar_back));
        assertTrue(activity.isFinishing());
        // Leaving added no password step on the way out.
        assertNull(step(activity, "PasswordRegisterFragment"));
    }

    /**
     * Finds a step fragment by its tag, such as "EmailVerifyFragment" or
     * "PasswordRegisterFragment"; null while no such fragment has been added.
     */
    private static Fragment step(VerifyActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
