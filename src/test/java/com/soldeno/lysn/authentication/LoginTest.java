package com.soldeno.lysn.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.data.local.UserDBHelper;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Signing in with ID and password on the login screen (validate, then sign in). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @After
    public void signOut() {
        // Runs after each test so the next one starts with nobody signed in.
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void signInKeepsTheSessionTheServerIssues() throws Exception {
        TestMyApplication.backend.addAccount("fan@example.test", "pass1234", "Fan", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText("fan@example.test");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        com.soldeno.lysn.AccountScreens.tap(activity.findViewById(R.id.tv_login_btn_login));

        // The login screen finishing is how a successful sign-in shows; await drives the main
        // looper until then, for up to 10 s.
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        UserRepository users = UserRepository.Companion.getInstance();
        assertTrue(users.isLoggedIn());
        UserInfo me = users.getMyUserInfo().getValue();
        assertEquals("fan@example.test", me.getUserAccount());
        // Kept for the next start, which reads the signed-in user back (refreshLoginStatus).
        assertTrue(TestMyApplication.await(10_000, () -> {
            // The stored copy may land after the screen closes, so it is polled, and it counts
            // only when its getCerti value matches the signed-in user's.
            UserInfo stored = new UserDBHelper().findUser("1", null);
            return stored != null && me.getCerti().equals(stored.getCerti());
        }));
    }

    @Test
    public void aWrongPasswordSignsNobodyIn() throws Exception {
        TestMyApplication.backend.addAccount("other@example.test", "right", "Other", 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText("other@example.test");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("wrong");
        com.soldeno.lysn.AccountScreens.tap(activity.findViewById(R.id.tv_login_btn_login));

        // A refused sign-in gives no event to wait for, so the screen must stay open for the whole
        // 1.5 s.
        assertFalse(TestMyApplication.await(1500, activity::isFinishing));
        assertFalse(UserRepository.Companion.getInstance().isLoggedIn());
    }
}
