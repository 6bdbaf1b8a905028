package com.soldeno.lysn.chatmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.MqttRepository;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * J16 chat list and J17 a room, as a user runs them: signed in through the login screen, the
 * Chats tab lists the room the server holds, titled with the friend's name; tapping it opens the
 * room, where a typed talk is kept by the server with the room's next index and shown, the menu's
 * favourite pins the room at the server, and a search for a word nobody wrote says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private String me;
    private String friend;
    private String roomIdx;
    private MainMenuActivity main;

    @Before
    public void signIn() throws Exception {
        long tag = System.nanoTime();
        me = TestMyApplication.backend.addAccount("me" + tag + "@example.test", "pass1234", "Mina", 1);
        friend = TestMyApplication.backend.addAccount("fr" + tag + "@example.test", "pass1234", "Jun", 1);
        TestMyApplication.backend.friendEndpoints.befriend("me" + tag + "@example.test", "fr" + tag + "@example.test");
        roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, me);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText("me" + tag + "@example.test");
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        login.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
    }

    @After
    public void signOut() {
        // The last tap's lock (AppUtils.busyFlag, static) runs out before the next test taps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        MqttRepository.Companion.getInstance().disconnectPushService();
        UserRepository.Companion.getInstance().logout(null);
    }

    /** Chats tab → the room titled with the friend's name → the room screen. */
    private ChatRoomActivity openRoomFromChatsTab() throws Exception {
        assertTrue(tap(main.getWindow().getDecorView(), "Chats"));
        // Titled with the other member's name, not the members' indexes.
        assertTrue(TestMyApplication.await(15_000, () -> row(main.findViewById(R.id.lvRooms), "Jun") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        ((ViewGroup) row(main.findViewById(R.id.lvRooms), "Jun")).getChildAt(0).performClick();
        Intent open = TestMyApplication.startedActivity(ChatRoomActivity.class);
        assertNotNull(open);
        ChatRoomActivity room = Robolectric.buildActivity(ChatRoomActivity.class, open).setup().get();
        assertTrue(TestMyApplication.await(5_000, () -> ((TextView) room.findViewById(R.id.room_title_name)).getText().length() > 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return room;
    }

    @Test
    public void aRoomFromTheServerIsListedOpenedAndATalkSentThere() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        EditText input = room.findViewById(R.id.keyboard_tool_input_field);
        input.setText("see you at eight");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.keyboard_tool_send).performClick();

        assertTrue(TestMyApplication.await(10_000, () -> {
            List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
            return !kept.isEmpty() && "see you at eight".equals(kept.get(kept.size() - 1).get("text").getAsString());
        }));
        List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
        assertEquals(kept.size(), kept.get(kept.size() - 1).get("idx").getAsLong());
        assertTrue(TestMyApplication.await(5_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "see you at eight")));
    }

    @Test
    public void theRoomMenuPinsTheRoomAtTheServer() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        room.findViewById(R.id.room_title_more).performClick();
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        room.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting).performClick();
        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).has("roomfavorite")));
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).get("roomfavorite").getAsBoolean());
    }

    @Test
    public void searchingTheRoomForAWordNobodyWroteSaysSo() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        room.findViewById(R.id.room_title_search).performClick();
        EditText search = room.findViewById(R.id.et_top_search_edit);
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String none = room.getString(R.string.dongwon_chatroom_search_none);
        assertTrue(TestMyApplication.await(5_000, () -> none.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The Chats tab's room row showing that title, or null. */
    static View row(android.widget.ListView list, String title) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ChattingListItemView && shows(child, title)) return child;
        }
        return null;
    }

    static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    static boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        if (!(view instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
