/*
 * Signs in with a password to an account that has a phone number and checks that the login then
 * asks for a phone check instead of ending. The number is shown, ContactAuthFragment sends a code
 * to the typed number, a wrong code brings a dialog, and the right code leads to the change-device
 * dialog, whose OK finishes the login signed in. The backend's account endpoints hold the phone
 * number and the last code sent to it, and the @After logout leaves no user for the next test.
 */
package com.soldeno.lysn.authentication;

import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** An account with a phone number, signing in on a new device, confirms a number with the code sent to it. */
@RunWith(RobolectricTestRunner.class)
public class PhoneCheckTest {

    @After
    public void signOut() {
        // Runs after the test, failed or not, so that no session is left behind.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void onANewDeviceTheAccountSignsInWithThePhoneCodeOnly() throws Exception {
        TestMyApplication.backend.addAccount("phone@example.test", "pass1234", "Phone", 1);
        // The stored number is "82" followed by "1012345678", the same digits that go into the
        // country selector and phone field below, so lastCodeFor finds the code under this joined
        // string.
        TestMyApplication.backend.accountEndpoints.setPhone("phone@example.test", "821012345678");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("phone@example.test");
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        tap(login.findViewById(R.id.tv_login_btn_login));

        // The account's phone number is shown; the user verifies a number.
        View root = login.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> findText(root, "821012345678") != null));
        tap(findText(root, login.getString(R.string.dontalk_certification_phone)));
        // The check screen is a fragment of LoginActivity itself, found by its tag; null here
        // would mean the phone check never opened.
        ContactAuthFragment contactAuth = (ContactAuthFragment) login.getSupportFragmentManager().findFragmentByTag("ContactAuthFragment");
        assertNotNull(contactAuth);
        View screen = contactAuth.requireView();
        com.soldeno.lysn.tools.CountryCodeSelector number = screen.findViewById(R.id.hs_contry_selector);
        number.getTvCountryCode().setText("+82");
        number.getEtPhoneNumber().setText("1012345678");
        tap(screen.findViewById(R.id.tv_contact_auth_btn_send));
        // Waits until the backend has recorded a code for the number, which proves that the send
        // reached it.
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.accountEndpoints.lastCodeFor("821012345678") != null));
        String code = TestMyApplication.backend.accountEndpoints.lastCodeFor("821012345678");

        // A wrong code is refused on screen.
        EditText codeInput = screen.findViewById(R.id.et_contact_auth_code_input);
        // A wrong code that always differs from the real one: "111111" when the real code is
        // "000000", else "000000".
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        tap(screen.findViewById(R.id.tv_contact_auth_btn_next));
        assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "The code does not match.") != null));
        // Dismissed so that the next wait judges the dialog the right code brings, not this one.
        ShadowDialog.getLatestDialog().dismiss();

        // The right code: the number is the account's, so the device changes to this one.
        codeInput.setText(code);
        tap(screen.findViewById(R.id.tv_contact_auth_btn_next));
        // No null check here because a dialog has already been shown; isShowing rules out the
        // dismissed mismatch dialog.
        assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.change_device_message)) != null));
        tap(findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), login.getString(R.string.ok)));
        // OK finishes the login screen, and after that the repository must report a signed-in
        // user.
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        assertTrue(UserRepository.Companion.getInstance().isLoggedIn());
    }
}
