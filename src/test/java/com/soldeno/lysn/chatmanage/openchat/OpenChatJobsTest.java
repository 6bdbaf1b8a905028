package com.soldeno.lysn.chatmanage.openchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.chatmanage.openchat.home.activity.OpenChattingHomeActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Open chat jobs (J26–J29) as a signed-in user runs them from the open chat home. */
@RunWith(RobolectricTestRunner.class)
public class OpenChatJobsTest {

    @After
    public void signOut() {
        settle();
        UserRepository.Companion.getInstance().logout(null);
    }

    private static void signIn(String id, String name) throws Exception {
        settle();
        TestMyApplication.backend.addAccount(id, "pass1234", name, 1);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        activity.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        settle();
    }

    /** Lets the tap lock (AppUtils.tryLockBusy, 200 ms) run out before the next tap. */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** J27 as the host runs it: open chat home, create button, name and description, next, next, confirm. */
    private static OpenChattingHomeActivity createOpenChat(String name, String description) {
        // The Chats tab's open chat strip opens the open chat home.
        OpenChattingHomeActivity home = Robolectric.buildActivity(OpenChattingHomeActivity.class).setup().get();
        home.findViewById(R.id.floating_open_chatting_main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) home.findViewById(R.id.et_chatting_name_create_open_chatting)).setText(name);
        ((EditText) home.findViewById(R.id.et_chatting_induce_create_open_chatting)).setText(description);
        home.findViewById(R.id.tv_dontalk_title_bar_right_text_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The profile and options step (searchable by default), then the cover step's confirm.
        home.getSupportFragmentManager().findFragmentByTag(OpenChatProfileSelectFragment.class.getName()).getView()
                .findViewById(R.id.tv_dontalk_title_bar_right_text_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        home.findViewById(R.id.view_title_bar_confirm).performClick();
        return home;
    }

    private static JsonObject openChatNamed(String name) {
        for (JsonObject room : TestMyApplication.backend.openChatEndpoints.rooms()) {
            if (name.equals(room.getAsJsonObject("openChat").get("name").getAsString())) return room;
        }
        return null;
    }

    @Test
    public void j27CreatedOpenChatIsStoredAndOpened() throws Exception {
        signIn("host@example.test", "Host");
        OpenChattingHomeActivity home = createOpenChat("Jazz nights", "Late sessions #jazz");

        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.startedActivity(ChatRoomActivity.class) != null));
        assertTrue(home.isFinishing());
        JsonObject room = openChatNamed("Jazz nights");
        assertEquals(UserInfoManager.inst().getMyUserIdx(), room.getAsJsonObject("openChat").get("manager").getAsString());
        assertEquals("jazz", room.getAsJsonObject("openChat").getAsJsonArray("hashTags").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void j26j28CreatedOpenChatIsFoundBySearchAndJoinedByAnotherUser() throws Exception {
        signIn("dj@example.test", "DJ");
        createOpenChat("Vinyl swap", "Trade records #vinyl");
        assertTrue(TestMyApplication.await(10_000, () -> openChatNamed("Vinyl swap") != null));
        UserRepository.Companion.getInstance().logout(null);
        signIn("guest@example.test", "Guest");
        String guest = UserInfoManager.inst().getMyUserIdx();

        // J26: search on the open chat home.
        OpenChattingHomeActivity home = Robolectric.buildActivity(OpenChattingHomeActivity.class).setup().get();
        home.findViewById(R.id.title_main_open_chatting_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EditText search = home.findViewById(R.id.et_title_search_bar_search);
        search.setText("Vinyl");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = home.findViewById(R.id.recycler_search_open_chatting);
        assertTrue(TestMyApplication.await(10_000, () -> results.getChildCount() > 0 && shows(results.getChildAt(0), "Vinyl swap")));
        settle();
        results.getChildAt(0).performClick();
        Intent profile = TestMyApplication.startedActivity(OpenChattingProfileActivity.class);
        assertNotNull(profile);

        // J28: the room's profile, join, the profile step's complete.
        OpenChattingProfileActivity join = Robolectric.buildActivity(OpenChattingProfileActivity.class, profile).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> "Vinyl swap".contentEquals(((TextView) join.findViewById(R.id.tv_title_fullscreen_profile)).getText())));
        join.findViewById(R.id.ll_btn_holder_fullscreen_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        join.findViewById(R.id.tv_dontalk_title_bar_right_text_btn).performClick();

        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.startedActivity(ChatRoomActivity.class) != null));
        assertTrue(java.util.Arrays.asList(openChatNamed("Vinyl swap").get("name").getAsString().split("\\.")).contains(guest));
    }

    /** J28's join as the given user runs it: the room's profile (as search opens it), join, complete. */
    private static void join(String roomIdx) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        OpenChattingProfileActivity join = Robolectric.buildActivity(OpenChattingProfileActivity.class, intent).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> join.findViewById(R.id.rl_open_chatting_profile_frame).getVisibility() == View.VISIBLE));
        join.findViewById(R.id.ll_btn_holder_fullscreen_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        View complete = join.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        if (complete != null) complete.performClick();
        TestMyApplication.await(3_000, () -> false);
        settle();
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void j29ABannedMemberIsKeptOut() throws Exception {
        signIn("mod@example.test", "Mod");
        createOpenChat("Chess club", "Blitz every night #chess");
        assertTrue(TestMyApplication.await(10_000, () -> openChatNamed("Chess club") != null));
        String roomIdx = openChatNamed("Chess club").get("roomidx").getAsString();
        UserRepository.Companion.getInstance().logout(null);
        signIn("troll@example.test", "Troll");
        String troll = UserInfoManager.inst().getMyUserIdx();
        join(roomIdx);
        assertTrue(openChatNamed("Chess club").get("name").getAsString().contains("." + troll));
        UserRepository.Companion.getInstance().logout(null);

        // The manager opens the member's profile in the room and bans him.
        signIn("mod@example.test", "Mod");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, troll);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.OPENCHAT);
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, intent).setup().get();
        String ban = profile.getString(R.string.open_chatting_ban);
        assertTrue(TestMyApplication.await(10_000, () -> withText(profile.getWindow().getDecorView(), ban) != null));
        ((View) withText(profile.getWindow().getDecorView(), ban).getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), profile.getString(R.string.ok)).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> openChatNamed("Chess club").getAsJsonObject("openChat").getAsJsonArray("banned").toString().contains(troll)));
        assertFalse(openChatNamed("Chess club").get("name").getAsString().contains("." + troll));
        UserRepository.Companion.getInstance().logout(null);

        // Banned, he is told so and stays out.
        signIn("troll@example.test", "Troll");
        join(roomIdx);
        String banned = RuntimeEnvironment.getApplication().getString(R.string.error_open_chatting_banned_message);
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), banned));
        assertFalse(openChatNamed("Chess club").get("name").getAsString().contains("." + troll));
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
