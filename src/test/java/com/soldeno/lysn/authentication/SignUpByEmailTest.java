/*
 * Signs up through SignUpByEmailActivity: an address is typed and sent, the mailed code is read
 * from the test backend and entered, and the profile fragment, found by its tag, makes the
 * account. One button, button_layout, first sends the address and then the code. The first test
 * checks the error lines for a malformed address and a wrong code before the right code leads to a
 * signed-in account with the typed name. The second goes through the consent dialogs of the
 * profile step's optional part to pick a region and a gender, then checks that the backend kept
 * both along with their agreed policies.
 */
package com.soldeno.lysn.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.signup.email.SignUpByEmailActivity;
import com.soldeno.lysn.databinding.SignUpFragmentBinding;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Signing up by e-mail: the code mailed to the address confirms it, then the profile step makes the account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpByEmailTest {

    /** A click lock that an earlier test took outlives it: Robolectric drops its looper's pending release. */
    @Before
    public void releaseClickLock() {
        AppUtils.busyFlag = false;
    }

    @After
    public void signOut() {
        // Runs after each test, failed or not, so that the next one starts with no signed-in user.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void onlyTheMailedCodeLeadsToANewSignedInAccount() throws Exception {
        String email = "new@example.test";
        SignUpByEmailActivity activity = Robolectric.buildActivity(SignUpByEmailActivity.class).setup().get();
        // A malformed address gets no code: the form tells why under the field, as it does for a wrong code.
        ((EditText) activity.findViewById(R.id.et_email)).setText("not-an-email");
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        // Checked right after the tap with no wait, so the address is refused before anything
        // reaches the backend.
        assertTrue(AccountScreens.findText(activity.findViewById(R.id.email_error), activity.getString(R.string.talkafe_email_invalid)).isShown());
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        assertTrue(TestMyApplication.await(10_000, () -> activity.findViewById(R.id.confirm_email_code_frame).getVisibility() == View.VISIBLE));
        // Once a valid address has been sent, its error line is empty.
        assertEquals("", ((android.widget.TextView) activity.findViewById(R.id.email_error)).getText().toString());
        String code = TestMyApplication.backend.accountEndpoints.lastCodeFor(email);

        EditText codeInput = activity.findViewById(R.id.et_auth_code);
        // A wrong code that always differs from the real one: "111111" when the real code is
        // "000000", else "000000".
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        // await answers false when its condition stays false until the time runs out, so this
        // waits the full 1.5 s and expects the profile step never to appear.
        assertFalse(TestMyApplication.await(1500, () -> profileStep(activity) != null));
        // The refusal appears under the code field, just as the address error does.
        assertTrue(AccountScreens.findText(activity.findViewById(R.id.code_error), activity.getString(R.string.sign_up_auth_code_not_vaild)).isShown());

        codeInput.setText(code);
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        // The fragment and its view are both required, since the view is read through data binding
        // just below.
        assertTrue(TestMyApplication.await(10_000, () -> profileStep(activity) != null && profileStep(activity).getView() != null));

        SignUpFragmentBinding profile = DataBindingUtil.getBinding(profileStep(activity).requireView());
        assertNotNull(profile);
        profile.inputEdit.setText("Newbie");
        // title2 is the profile step's control that makes the account in this flow.
        AccountScreens.tap(profile.title2);

        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        UserRepository users = UserRepository.Companion.getInstance();
        assertTrue(users.isLoggedIn());
        // The session's own user is the new address, and the backend kept the typed name.
        assertEquals(email, users.getMyUserInfo().getValue().getUserAccount());
        assertEquals("Newbie", TestMyApplication.backend.accountEndpoints.userFor(email).get("username").getAsString());
    }

    /** The region and gender chosen, with consent, on the sign-up profile step are kept with the new account. */
    @Test
    public void theOptionalRegionAndGenderChosenAtSignUpAreKept() throws Exception {
        String email = "optional@example.test";
        SignUpByEmailActivity activity = Robolectric.buildActivity(SignUpByEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        assertTrue(TestMyApplication.await(10_000, () -> activity.findViewById(R.id.confirm_email_code_frame).getVisibility() == View.VISIBLE));
        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(TestMyApplication.backend.accountEndpoints.lastCodeFor(email));
        AccountScreens.tap(activity.findViewById(R.id.button_layout));
        assertTrue(TestMyApplication.await(10_000, () -> profileStep(activity) != null && profileStep(activity).getView() != null));
        View step = profileStep(activity).requireView();
        SignUpFragmentBinding profile = DataBindingUtil.getBinding(step);
        profile.inputEdit.setText("Optional");
        // The optional part is a child fragment of the profile step, so it is looked up in that
        // fragment's child fragment manager, not the activity's.
        com.soldeno.lysn.databinding.SignupEmailBinding optional = DataBindingUtil.getBinding(
                profileStep(activity).getChildFragmentManager().findFragmentById(R.id.signUpNotRequiredInfoFragment).requireView());

        // Region: its consent policy, agreed, then the country list.
        AccountScreens.tap(optional.helpText);
        tapInLatestDialog(activity.getString(R.string.dontalk_location_terms_agree));
        assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog().findViewById(R.id.contry_selector_list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.contry_selector_list)).getCount() > 0));
        ListView countries = ShadowDialog.getLatestDialog().findViewById(R.id.contry_selector_list);
        AccountScreens.assertTappable(countries.getChildAt(0));
        // The first country is clicked through the list, and its name is read from the adapter at
        // position 0 so it can be compared with the label.
        countries.performItemClick(countries.getChildAt(0), 0, 0);
        String region = ((com.soldeno.lysn.domains.CountryData) countries.getAdapter().getItem(0)).getCountryName();
        assertTrue(TestMyApplication.await(2000, () -> region.contentEquals(optional.helpText.getText())));

        // Gender: consent, the "can be changed" note, then male is selected.
        AccountScreens.tap(optional.submitButton);
        tapInLatestDialog(activity.getString(R.string.dontalk_location_terms_agree));
        // A second call waits again, this time for the newest dialog to show its OK.
        tapInLatestDialog(activity.getString(R.string.ok));
        assertTrue(optional.submitButton.isSelected());

        AccountScreens.tap(profile.title2);
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        // The backend's user record gives the new account's useridx, which keys both its kept
        // profile and its agreed policies.
        String useridx = TestMyApplication.backend.accountEndpoints.userFor(email).get("useridx").getAsString();
        java.util.Map<String, String> kept = TestMyApplication.backend.accountEndpoints.profileOf(useridx);
        assertEquals("1", kept.get("gender"));
        // The region only has to be present; its value is not compared.
        assertNotNull(kept.get("region"));
        assertTrue(TestMyApplication.backend.accountEndpoints.agreedPolicies(useridx).containsAll(java.util.Set.of("region_info", "gender_info")));
    }

    /**
     * Waits up to 5 s for the latest dialog to be showing and to hold a view with the word, then
     * taps that view; a dialog without the word fails the assert.
     */
    private static void tapInLatestDialog(String word) throws Exception {
        assertTrue(TestMyApplication.await(5000, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && AccountScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AccountScreens.tap(AccountScreens.findText(dialog.getWindow().getDecorView(), word));
    }

    /**
     * The profile step, by its tag; null until it has been added.
     */
    private static Fragment profileStep(SignUpByEmailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("SignUpEmailProfileFragment");
    }
}
