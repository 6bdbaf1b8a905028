package com.soldeno.lysn.contactsync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.FriendEndpoints;

/** J11 friend list and profile, J13 friend requests, J14 own profile and a friend's name, J15 QR. */
@RunWith(RobolectricTestRunner.class)
public class FriendsJobsTest {
    private final FriendEndpoints server = TestMyApplication.backend.friendEndpoints;

    @After
    public void signOut() {
        // The tap lock's release is a delayed task of this test's looper: let it run.
        idle(600);
        UserRepository.Companion.getInstance().logout(null);
    }

    /** Signs in on the login screen and opens the main screen, whose first tab is Friends. */
    static MainMenuActivity signIn(String userid) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        idle(600);
        login.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        idle(300);
        return main;
    }

    /** Lets the tap lock (AppUtils.busyFlag) run out. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void dump(View v, String indent) {
        System.out.println("DEBUG " + indent + v.getClass().getSimpleName() + " " + v.getWidth() + "x" + v.getHeight() + " vis=" + v.getVisibility() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
    }

    static View find(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static View await(Activity activity, String text) throws Exception {
        View[] found = new View[1];
        TestMyApplication.await(10_000, () -> (found[0] = find(activity.getWindow().getDecorView(), text)) != null);
        assertNotNull("no \"" + text + "\" on " + activity.getClass().getSimpleName(), found[0]);
        return found[0];
    }

    /** Taps the friend row that shows the text (its click listener is on the row view). */
    static void tapRow(View text) {
        idle(600);
        View row = text;
        while (!row.hasOnClickListeners()) {
            if (row.getParent() instanceof android.widget.AdapterView) {
                android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
                int position = list.getPositionForView(row);
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
            row = (View) row.getParent();
        }
        row.performClick();
    }

    static Activity open(Class<? extends Activity> type) {
        Intent intent = TestMyApplication.startedActivity(type);
        assertNotNull(type.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void aFriendIsListedAndItsProfileMarksAFavourite() throws Exception {
        TestMyApplication.backend.addAccount("fan11@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("pal11@example.test", "pass1234", "Pal", 1);
        server.befriend("fan11@example.test", "pal11@example.test");
        MainMenuActivity main = signIn("fan11@example.test");

        tapRow(await(main, "Pal"));
        Activity profile = open(ProfileActivity.class);
        await(profile, "Pal");
        await(profile, main.getString(R.string.my_profile_chatting));
        tapRow(await(profile, main.getString(R.string.favorite)));
        await(profile, main.getString(R.string.delete_favorite));
        assertTrue(server.favoritesOf("fan11@example.test").contains(server.useridx("pal11@example.test")));
    }

    @Test
    public void aRequestSentIsListedForTheOtherWhoAcceptsIt() throws Exception {
        TestMyApplication.backend.addAccount("fan13@example.test", "pass1234", "Fan", 1);
        TestMyApplication.backend.addAccount("new13@example.test", "pass1234", "Newcomer", 1);
        String fan = server.useridx("fan13@example.test");
        String newcomer = server.useridx("new13@example.test");

        // The newcomer meets Fan's profile (as a room or moim member's profile opens) and asks.
        signIn("new13@example.test");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USERIDX, fan);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        tapRow(await(profile, profile.getString(R.string.talkafe_friend_add_request)));
        EditText inviteName = (EditText) await(profile, profile.getString(R.string.request_friend_hint, "Newcomer"));
        View confirm = profile.findViewById(R.id.tv_invite_name_setting_view_layout_confirm_btn);
        // A name of blanks only is refused: the button goes off.
        inviteName.setText("   ");
        assertFalse(confirm.isEnabled());
        inviteName.setText("Newcomer from the reading club");
        tapRow(confirm);
        assertTrue(TestMyApplication.await(10_000, () -> server.requestsFrom("new13@example.test").containsKey(fan)));
        assertEquals("Newcomer from the reading club", server.requestsFrom("new13@example.test").get(fan));
        signOut();

        // Fan sees the waiting request on the Friends tab, opens it and accepts.
        MainMenuActivity main = signIn("fan13@example.test");
        tapRow(await(main, main.getString(R.string.talkafe_new_friend_request_tab_description)));
        tapRow(await(main, "Newcomer"));
        Intent requestIntent = TestMyApplication.startedActivity(ProfileActivity.class);
        ProfileActivity request = Robolectric.buildActivity(ProfileActivity.class, requestIntent).setup().get();
        await(request, "Newcomer from the reading club");
        tapRow(await(request, request.getString(R.string.add_friend_request_accept)));
        assertTrue(request.isFinishing());
        shadowOf(main).receiveResult(requestIntent, shadowOf(request).getResultCode(), shadowOf(request).getResultIntent());
        assertTrue(TestMyApplication.await(10_000, () -> server.friendsOf("fan13@example.test").contains(newcomer)));
        main.getSupportFragmentManager().popBackStack();
        idle(1000);
        await(main, "Newcomer");
    }
}
