package com.soldeno.lysn.authentication;

import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.databinding.AuthFormBinding;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J08: resetting the password with the code mailed to the account's address (VerifyActivity mode 2). */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {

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
    public void theMailedCodeLetsTheNewPasswordSignIn() throws Exception {
        String email = "forgot@example.test";
        TestMyApplication.backend.addAccount(email, "oldpass1", "Forgetful", 1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VerifyActivity.class).putExtra("mode", 2);
        VerifyActivity activity = Robolectric.buildActivity(VerifyActivity.class, intent).setup().get();
        AuthViewModel viewModel = new ViewModelProvider(activity).get(AuthViewModel.class);
        AuthFormBinding verify = DataBindingUtil.getBinding(step(activity, "EmailVerifyFragment").requireView());

        verify.inputTwo.setText(email);
        tap(verify.labelTwo);
        assertTrue(TestMyApplication.await(10_000, () -> Boolean.TRUE.equals(viewModel.getSuccessFlagLive().getValue())));
        // A wrong code is refused in words (the server's mismatch code 30018).
        String code = TestMyApplication.backend.accountEndpoints.lastCodeFor(email);
        verify.inputOne.setText(code.equals("000000") ? "111111" : "000000");
        tap(verify.labelOne);
        assertTrue(TestMyApplication.await(10_000, () -> activity.getString(R.string.sign_up_auth_code_not_vaild)
                .contentEquals(verify.actionOne.getText())));
        AppUtils.busyFlag = false;
        verify.inputOne.setText(code);
        tap(verify.labelOne);
        assertTrue(TestMyApplication.await(10_000, () -> step(activity, "PasswordRegisterFragment") != null
                && step(activity, "PasswordRegisterFragment").getView() != null));

        ((EditText) activity.findViewById(R.id.et_pw_register_pw)).setText("newpass1234");
        ((EditText) activity.findViewById(R.id.et_pw_register_pw_check)).setText("newpass1234");
        tap(activity.findViewById(R.id.tv_dontalk_account_register_view_join));
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));

        AppUtils.busyFlag = false;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(email);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("newpass1234");
        tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
    }

    private static Fragment step(VerifyActivity activity, String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
