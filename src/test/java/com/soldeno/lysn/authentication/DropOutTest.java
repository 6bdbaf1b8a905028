package com.soldeno.lysn.authentication;

import static com.soldeno.lysn.AccountScreens.awaitStarted;
import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.opened;
import static com.soldeno.lysn.AccountScreens.signInToMain;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.settings.SettingActivity;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Delete account: Settings' drop-out row opens the drop-out screen (SignOutActivity). A wrong
 * password shows its alert; the right one deletes the account at the server, and the success
 * dialog's close brings the sign-in screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DropOutTest {

    @After
    public void signOut() {
        // Runs after the test, pass or fail, so no signed-in user carries into the next test.
        AccountScreens.signOut();
    }

    @Test
    public void theRightPasswordDeletesTheAccountAndShowsTheSignInScreen() throws Exception {
        MainMenuActivity main = signInToMain("leaving@example.test");
        tap(findText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_more)));
        // Row index 1 of the More list is the one that leads to Settings, as the next line
        // expects.
        tap(((ListView) main.findViewById(R.id.lv_dontalk_more_listview)).getChildAt(1));
        SettingActivity settings = opened(SettingActivity.class);
        tap(findText(settings, R.string.dontalk_settings_drop_out));
        SignOutActivity screen = opened(SignOutActivity.class);
        View dropOut = screen.findViewById(R.id.button_setting_signout);
        // The button starts disabled, so the agreement row is tapped before any password is tried.
        assertFalse(dropOut.isEnabled());
        tap(screen.findViewById(R.id.ll_dontalk_sing_out_setting_agree));
        EditText password = screen.findViewById(R.id.setting_signout_password);
        View wrong = screen.findViewById(R.id.tv_setting_sigout_password_wrong_alert);

        password.setText("not-mine");
        tap(dropOut);
        assertTrue(TestMyApplication.await(10_000, () -> wrong.getVisibility() == View.VISIBLE));

        password.setText("pass1234");
        assertEquals(View.GONE, wrong.getVisibility());
        tap(dropOut);
        String done = screen.getString(R.string.dontalk_settings_drop_out_success_message);
        // Both checks are needed: there may be no dialog yet, and an earlier dialog may still be
        // the latest one.
        assertTrue(TestMyApplication.await(10_000, () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), done) != null));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), screen.getString(R.string.ok));

        // The main screen it comes back to has nobody signed in: the launcher shows the sign-in screen.
        opened(MainMenuActivity.class);
        // The launcher screen is rebuilt from the very intent the app started, so it decides
        // afresh with nobody signed in.
        Robolectric.buildActivity(MainActivity.class, awaitStarted(MainActivity.class)).setup();
        opened(UnsignedActivity.class);

        // The account is gone at the server: it signs in no more.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("leaving@example.test");
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        tap(login.findViewById(R.id.tv_login_btn_login));
        // A refused login gives no event to wait for, so the screen must simply stay open for the
        // whole 1.5 s.
        assertFalse(TestMyApplication.await(1500, login::isFinishing));

        // Another user signs in on the same running app: his Chats tab lists his room at the server.
        String stays = TestMyApplication.backend.addAccount("staying@example.test", "pass1234", "Stay", 1);
        String pal = TestMyApplication.backend.addAccount("pal@example.test", "pass1234", "Pal", 1);
        TestMyApplication.backend.friendEndpoints.befriend("staying@example.test", "pal@example.test");
        // The strings addAccount returned name both users to makeRoom, so the room exists before
        // the sign-in below.
        TestMyApplication.backend.chatRoomEndpoints.makeRoom(pal, stays);
        ((EditText) login.findViewById(R.id.et_login_id)).setText("staying@example.test");
        tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        MainMenuActivity next = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        tap(findText(next, R.string.main_tab_chats));
        // The rooms list may not exist until the Chats tab has loaded, so its absence is checked
        // before its text.
        assertTrue(TestMyApplication.await(15_000, () -> next.findViewById(R.id.lvRooms) != null && findText(next.findViewById(R.id.lvRooms), "Pal") != null));
    }
}
