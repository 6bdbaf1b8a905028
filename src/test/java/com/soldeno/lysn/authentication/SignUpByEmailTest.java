package com.soldeno.lysn.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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

/** J05: signing up by e-mail: the code mailed to the address confirms it, then the profile step makes the account. */
@RunWith(RobolectricTestRunner.class)
public class SignUpByEmailTest {

    /** A click lock that an earlier test took outlives it: Robolectric drops its looper's pending release. */
    @Before
    public void releaseClickLock() {
        AppUtils.busyFlag = false;
    }

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void onlyTheMailedCodeLeadsToANewSignedInAccount() throws Exception {
        String email = "new@example.test";
        SignUpByEmailActivity activity = Robolectric.buildActivity(SignUpByEmailActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_email)).setText(email);
        activity.findViewById(R.id.button_layout).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> activity.findViewById(R.id.confirm_email_code_frame).getVisibility() == View.VISIBLE));
        String code = TestMyApplication.backend.accountEndpoints.lastCodeFor(email);

        EditText codeInput = activity.findViewById(R.id.et_auth_code);
        codeInput.setText(code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.button_layout).performClick();
        assertFalse(TestMyApplication.await(1500, () -> profileStep(activity) != null));

        codeInput.setText(code);
        activity.findViewById(R.id.button_layout).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> profileStep(activity) != null && profileStep(activity).getView() != null));

        SignUpFragmentBinding profile = DataBindingUtil.getBinding(profileStep(activity).requireView());
        assertNotNull(profile);
        profile.inputEdit.setText("Newbie");
        profile.title2.performClick();

        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        UserRepository users = UserRepository.Companion.getInstance();
        assertTrue(users.isLoggedIn());
        assertEquals(email, users.getMyUserInfo().getValue().getUserAccount());
        assertEquals("Newbie", TestMyApplication.backend.accountEndpoints.userFor(email).get("username").getAsString());
    }

    private static Fragment profileStep(SignUpByEmailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentByTag("SignUpEmailProfileFragment");
    }
}
