package com.soldeno.lysn.chatmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * The chat jobs as a user runs them: signed in through the login screen, the Chats tab
 * lists the room the server holds, titled with the friend's name; tapping it opens the room, where
 * a typed talk, a place and an emoticon are kept by the server, the menu pins and renames the room,
 * a vote is cast, translation is turned on, the album shows a photo, an open chat talk is reported,
 * and a search for a word nobody wrote says so.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    private String me;
    private String friend;
    private String sora;
    private String roomIdx;
    private long tag;
    private MainMenuActivity main;
    private org.robolectric.android.controller.ActivityController<MainMenuActivity> mainScreen;

    @Before
    public void signIn() throws Exception {
        tag = System.nanoTime();
        me = TestMyApplication.backend.addAccount("me" + tag + "@example.test", "pass1234", "Mina", 1);
        friend = TestMyApplication.backend.addAccount("fr" + tag + "@example.test", "pass1234", "Jun", 1);
        TestMyApplication.backend.friendEndpoints.befriend("me" + tag + "@example.test", "fr" + tag + "@example.test");
        sora = TestMyApplication.backend.addAccount("so" + tag + "@example.test", "pass1234", "Sora", 1);
        TestMyApplication.backend.friendEndpoints.befriend("me" + tag + "@example.test", "so" + tag + "@example.test");
        roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, me);
        signInAs("me" + tag + "@example.test");
    }

    /** Signs that user in on the login screen and opens the main screen. */
    private void signInAs(String userid) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        AccountScreens.tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        mainScreen = Robolectric.buildActivity(MainMenuActivity.class).setup();
        main = mainScreen.get();
    }

    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    /** Chats tab → the room titled with the friend's name → the room screen. */
    private ChatRoomActivity openRoomFromChatsTab() throws Exception {
        // Titled with the other member's name, not the members' indexes.
        return openRoomFromChatsTab("Jun");
    }

    private ChatRoomActivity openRoomFromChatsTab(String title) throws Exception {
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        boolean listed = TestMyApplication.await(15_000, () -> row(main.findViewById(R.id.lvRooms), title) != null);
        assertTrue(dump(main.findViewById(R.id.lvRooms)), listed);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(((ViewGroup) row(main.findViewById(R.id.lvRooms), title)).getChildAt(0));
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
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));

        assertTrue(TestMyApplication.await(10_000, () -> {
            List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
            return !kept.isEmpty() && "see you at eight".equals(kept.get(kept.size() - 1).get("text").getAsString());
        }));
        List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
        assertEquals(kept.size(), kept.get(kept.size() - 1).get("idx").getAsLong());
        assertTrue(TestMyApplication.await(5_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "see you at eight")));
        // It shows its time, as a friend's talk does ("2:38 AM").
        assertTrue(dump(room.findViewById(R.id.room_chats_list_view)), showsTime(room.findViewById(R.id.room_chats_list_view), "see you at eight"));
        // The app's talk table holds it once, with the index the server gave it.
        assertTrue(TestMyApplication.await(5_000, () -> stored(roomIdx, "see you at eight").equals(List.of(kept.size() + 0L))));
        // Jun has not read it: one unread, still one when the room is left and opened again.
        assertTrue(TestMyApplication.await(5_000, () -> AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "1 ") != null));
        room.onBackPressed();
        // Signed in again, my own talk, fetched again, is not counted unread on the room's row.
        AccountScreens.signOut();
        signInAs("me" + tag + "@example.test");
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(TestMyApplication.await(10_000, () -> !stored(roomIdx, "see you at eight").isEmpty()
                && shows(row(main.findViewById(R.id.lvRooms), "Jun"), "see you at eight")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(dump(row(main.findViewById(R.id.lvRooms), "Jun")), AccountScreens.findText(row(main.findViewById(R.id.lvRooms), "Jun"), "1"));
        ChatRoomActivity again = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(5_000, () -> shows(again.findViewById(R.id.room_chats_list_view), "see you at eight")));
        TestMyApplication.await(2_000, () -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNotNull(dump(again.findViewById(R.id.room_chats_list_view)), AccountScreens.findText(again.findViewById(R.id.room_chats_list_view), "1 "));
        // Jun answers, having read it, and I read his answer in the open room: no talk shows a figure, nor once the room is opened again.
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "eight is fine");
        assertTrue(TestMyApplication.await(5_000, () -> shows(again.findViewById(R.id.room_chats_list_view), "eight is fine")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(dump(again.findViewById(R.id.room_chats_list_view)), AccountScreens.findText(again.findViewById(R.id.room_chats_list_view), "1 "));
        again.finish();
        ChatRoomActivity third = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(5_000, () -> shows(third.findViewById(R.id.room_chats_list_view), "eight is fine")));
        TestMyApplication.await(2_000, () -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(dump(third.findViewById(R.id.room_chats_list_view)), AccountScreens.findText(third.findViewById(R.id.room_chats_list_view), "1 "));
    }

    /** The friend's talk is the last message of the room's row on the Chats tab. */
    @Test
    public void theChatsTabRowShowsTheRoomsLastTalk() throws Exception {
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "dinner at eight");
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(15_000, () -> {
            View row = row(main.findViewById(R.id.lvRooms), "Jun");
            return row != null && shows(row, "dinner at eight");
        }));
        // Its time ("now") shows whole on one line beside it.
        TextView time = AccountScreens.findText(row(main.findViewById(R.id.lvRooms), "Jun"), main.getString(R.string.date_now));
        assertNotNull(dump(row(main.findViewById(R.id.lvRooms), "Jun")), time);
        assertEquals(1, time.getLineCount());
        // One talk unread, however often the room's talks are fetched meanwhile.
        TestMyApplication.await(2_000, () -> false);
        View row = row(main.findViewById(R.id.lvRooms), "Jun");
        assertTrue(dump(row), AccountScreens.findText(row, "1") != null && AccountScreens.findText(row, "2") == null);
        // My own talk, sent from another device (its ckey not held here), arrives by MQTT and adds no figure.
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, me, "on my way");
        assertTrue(TestMyApplication.await(10_000, () -> shows(row(main.findViewById(R.id.lvRooms), "Jun"), "on my way")));
        assertFalse(dump(row(main.findViewById(R.id.lvRooms), "Jun")), TestMyApplication.await(2_000, () -> AccountScreens.findText(row(main.findViewById(R.id.lvRooms), "Jun"), "2") != null));
    }

    /**
     * A room the server holds and no push told of (Hana's group with Sora and me) is listed once the app reloads the
     * server's rooms: chattingListReload, sent here when the app has fetched Hana, who is no friend, for her talk.
     */
    @Test
    public void theChatsTabReloadsTheServersRoomsOnChattingListReload() throws Exception {
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(TestMyApplication.await(15_000, () -> row(main.findViewById(R.id.lvRooms), "Jun") != null));
        // The syncs of the rooms that the app makes as it connects are over.
        TestMyApplication.await(2_000, () -> false);
        String hana = TestMyApplication.backend.addAccount("ha" + tag + "@example.test", "pass1234", "Hana", 1);
        TestMyApplication.backend.chatRoomEndpoints.makeRoom(hana, sora, me);
        TestMyApplication.backend.chatRoomEndpoints.talk(TestMyApplication.backend.chatRoomEndpoints.makeRoom(hana, me), hana, "hello there");
        // Her room with the talk, her group (titled "Hana and 1 others") and Jun's room.
        assertTrue(TestMyApplication.await(15_000, () -> shows(main.findViewById(R.id.lvRooms), "hello there")
                && shows(main.findViewById(R.id.lvRooms), main.getString(R.string.chats_room_multiusers, "Hana", "1"))));
    }

    /** A talk the friend sent is kept once at the server; opening the room sends none of it again. */
    @Test
    public void aReceivedTalkIsKeptOnceAtTheServer() throws Exception {
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "dinner at eight");
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "dinner at eight")));
        TestMyApplication.await(2_000, () -> false);
        // His talk starts with his picture (the plain default: he set none).
        View his = AccountScreens.find(room.findViewById(R.id.room_chats_list_view), com.soldeno.lysn.chatmanage.chatroom.views.ChatContainerOtherView.class);
        assertNotNull(((android.widget.ImageView) ((ViewGroup) his).getChildAt(0)).getDrawable());
        assertEquals(1, TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).size());
        // The app's talk table holds it once too.
        assertEquals(List.of(1L), stored(roomIdx, "dinner at eight"));
    }

    /** The indexes of the rows of the app's talk table that hold this text in the room. */
    private static List<Long> stored(String room, String text) {
        List<Long> idxs = new java.util.ArrayList<>();
        try (android.database.Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .query(com.soldeno.lysn.ChatUris.CHATS_URI2, null, "roomidx=? AND text=?", new String[]{room, text}, null)) {
            while (cursor != null && cursor.moveToNext()) idxs.add(cursor.getLong(cursor.getColumnIndexOrThrow("idx")));
        }
        return idxs;
    }

    /** A talk's long press → Send → Jun and Sora picked → OK: a copy from me in each one's room. */
    @Test
    public void aTalkForwardedToTwoFriendsLandsInBothRooms() throws Exception {
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "dinner at eight");
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> textRow(room.findViewById(R.id.room_chats_list_view), "dinner at eight") != null));
        View talk = AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "dinner at eight");
        while (!talk.isLongClickable()) talk = (View) talk.getParent();
        AccountScreens.assertTappable(talk);
        talk.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.send));
        android.app.Activity picker = AccountScreens.opened(com.soldeno.lysn.PostSendFriendSelectActivity.class);
        for (String name : new String[]{"Jun", "Sora"}) {
            assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(picker.getWindow().getDecorView(), name) != null));
            com.soldeno.lysn.contactsync.FriendsJobsTest.tapRow(AccountScreens.findText(picker.getWindow().getDecorView(), name));
        }
        AccountScreens.tap(picker.findViewById(R.id.root_title_confirm));
        View asked = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(AccountScreens.findText(asked, room.getString(R.string.send_to_friends_confirm, 2)));
        AccountScreens.tap(asked, room.getString(R.string.ok));

        String soraRoom = TestMyApplication.backend.chatRoomEndpoints.makeRoom(sora, me);
        for (String target : new String[]{roomIdx, soraRoom}) {
            assertTrue(target, TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(target).stream()
                    .anyMatch(kept -> me.equals(kept.get("sender").getAsString()) && "dinner at eight".equals(kept.get("text").getAsString()))));
        }
    }

    /** A talk typed with the network down waits; the system's broadcast that it is back sends it. */
    @Test
    public void aTalkTypedOfflineIsSentWhenTheNetworkComesBack() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        android.net.NetworkInfo up = sendOffline(room, "on my way");
        networkBack(up);
        assertTrue(TestMyApplication.await(10_000, () -> {
            List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
            return kept.size() == 1 && "on my way".equals(kept.get(0).get("text").getAsString());
        }));
    }

    /** A talk still waiting when its writer signs out is neither sent nor shown for the next user of the device. */
    @Test
    public void aTalkWaitingAtSignOutIsNotSentForTheNextUser() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        android.net.NetworkInfo up = sendOffline(room, "on my way");
        room.finish();
        AccountScreens.signOut();
        try (android.database.Cursor stored = room.getContentResolver().query(com.soldeno.lysn.RoomUri.ROOMS_URI, null, null, null, null)) {
            assertEquals(0, stored.getCount());
        }
        shadowOf(connectivity()).setActiveNetworkInfo(up);
        signInAs("fr" + tag + "@example.test");
        ChatRoomActivity theirs = openRoomFromChatsTab("Mina");
        networkBack(up);
        TestMyApplication.await(3_000, () -> false);
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty());
        assertTrue(!shows(theirs.findViewById(R.id.room_chats_list_view), "on my way"));
    }

    private static android.net.ConnectivityManager connectivity() {
        return (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
    }

    /** The network goes down as the system tells it; the text sent in the room says so and waits. The network as it was. */
    private android.net.NetworkInfo sendOffline(ChatRoomActivity room, String text) throws InterruptedException {
        android.net.NetworkInfo up = connectivity().getActiveNetworkInfo();
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        room.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        ((EditText) room.findViewById(R.id.keyboard_tool_input_field)).setText(text);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));
        assertTrue(TestMyApplication.await(5_000, () -> room.getString(R.string.network_error).equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty());
        return up;
    }

    /** The network is back, with the system's broadcast. */
    private static void networkBack(android.net.NetworkInfo up) {
        shadowOf(connectivity()).setActiveNetworkInfo(up);
        org.robolectric.RuntimeEnvironment.getApplication().sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION).putExtra(android.net.ConnectivityManager.EXTRA_NETWORK_INFO, up));
    }

    /** The room menu pins and mutes the room: the app keeps both, so on the main screen built again it is listed first and stays muted. */
    @Test
    public void theRoomMenuPinsTheRoomAtTheServer() throws Exception {
        // Sora's room, with a talk, is listed above Jun's until Jun's is pinned.
        TestMyApplication.backend.chatRoomEndpoints.talk(TestMyApplication.backend.chatRoomEndpoints.makeRoom(sora, me), sora, "later then");
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(15_000, () -> shows(firstRow(), "later then")));
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting));
        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).has("roomfavorite")));
        assertTrue(TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).get("roomfavorite").getAsBoolean());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.v_dontalk_chatroom_right_menu_alarm_setting));
        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).has("roomalarm")));
        assertTrue(!TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).get("roomalarm").getAsBoolean());
        room.finish();

        mainScreen.pause().stop().destroy();
        mainScreen = Robolectric.buildActivity(MainMenuActivity.class).setup();
        main = mainScreen.get();
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(15_000, () -> shows(firstRow(), "Jun")));
        ChatRoomActivity again = openRoomFromChatsTab();
        AccountScreens.tap(again.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> again.findViewById(R.id.v_dontalk_chatroom_right_menu_alarm_setting) != null));
        assertEquals(R.drawable.ic_chat_alarm_off, shadowOf(again.findViewById(R.id.v_dontalk_chatroom_right_menu_alarm_setting).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.ic_chat_fav_on, shadowOf(again.findViewById(R.id.v_dontalk_chatroom_right_menu_favorite_setting).getBackground()).getCreatedFromResId());
        // Kept in the rooms table, which the app reads back at its next start.
        assertEquals("1", roomColumn("roomFavorite"));
        assertEquals("0", roomColumn("roomAlarm"));
    }

    /** The Chats tab's top room row, or null. */
    private View firstRow() {
        android.widget.ListView list = main.findViewById(R.id.lvRooms);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ChattingListItemView) return list.getChildAt(i);
        }
        return null;
    }

    @Test
    public void aRoomRenamedInItsSettingsKeepsTheName() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_settings) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_settings));
        Intent open = TestMyApplication.startedActivity(com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class);
        assertNotNull(open);
        android.app.Activity settings = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(settings.findViewById(R.id.ll_dontalk_chatroom_settings_roomname));
        Intent edit = TestMyApplication.startedActivity(com.soldeno.lysn.DontalkSimpleTextEditActivity.class);
        assertNotNull(edit);
        android.app.Activity editor = Robolectric.buildActivity(com.soldeno.lysn.DontalkSimpleTextEditActivity.class, edit).setup().get();
        EditText field = AccountScreens.find(editor.getWindow().getDecorView(), EditText.class);
        field.setText("Dinner plans");
        AccountScreens.tap(editor.findViewById(R.id.root_title_confirm));
        shadowOf(settings).receiveResult(edit, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());

        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).has("editedname")));
        assertEquals("Dinner plans", TestMyApplication.backend.chatRoomEndpoints.settings(roomIdx, me).get("editedname").getAsString());
        // Kept in the rooms table, which the app reads back at its next start.
        assertTrue(TestMyApplication.await(5_000, () -> "Dinner plans".equals(roomColumn("editedName"))));
    }

    /** The room menu → settings → delete the talks, confirmed: the open room lists none, nor does it opened again. */
    @Test
    public void talksDeletedFromTheRoomSettingsAreGoneFromTheRoom() throws Exception {
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "dinner at eight");
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "dinner at eight")));
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_settings) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_settings));
        android.app.Activity settings = AccountScreens.opened(com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(settings.findViewById(R.id.ll_dontalk_chatroom_settings_delete));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.menu_delete));
        assertTrue(settings.isFinishing());
        assertTrue(TestMyApplication.await(5_000, () -> !shows(room.findViewById(R.id.room_chats_list_view), "dinner at eight")));
        assertEquals(List.of(), stored(roomIdx, "dinner at eight"));
        room.finish();
        ChatRoomActivity again = openRoomFromChatsTab();
        TestMyApplication.await(2_000, () -> false);
        assertTrue(!shows(again.findViewById(R.id.room_chats_list_view), "dinner at eight"));
    }

    /** The Chats tab's long press → the room's settings → exit, confirmed: left at the server and gone from the list. */
    @Test
    public void leavingFromTheRoomSettingsLeavesTheRoom() throws Exception {
        AccountScreens.tap(main.getWindow().getDecorView(), "Chats");
        assertTrue(TestMyApplication.await(15_000, () -> row(main.findViewById(R.id.lvRooms), "Jun") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View content = ((ViewGroup) row(main.findViewById(R.id.lvRooms), "Jun")).getChildAt(0);
        AccountScreens.assertTappable(content);
        content.performLongClick();
        mainScreen.pause();
        android.app.Activity settings = AccountScreens.opened(com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity.class);
        AccountScreens.tap(settings.findViewById(R.id.btn_room_exit_chat_room_settings));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.chatting_exit_ok));

        assertTrue(TestMyApplication.await(5_000, settings::isFinishing));
        assertTrue(!TestMyApplication.backend.chatRoomEndpoints.members(roomIdx).contains(me));
        mainScreen.resume();
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(5_000, () -> row(main.findViewById(R.id.lvRooms), "Jun") == null));
    }

    /** In a group room, a word that two talks hold: the room shows the search results, from the newest hit on. */
    @Test
    public void searchingTheRoomFindsTheTalksHoldingTheWord() throws Exception {
        String group = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, sora, me);
        TestMyApplication.backend.chatRoomEndpoints.talk(group, friend, "dinner at eight");
        TestMyApplication.backend.chatRoomEndpoints.talk(group, sora, "eight is late");
        // The group row, by its last message.
        ChatRoomActivity room = openRoomFromChatsTab("eight is late");
        assertTrue(TestMyApplication.await(10_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "eight is late")));
        AccountScreens.tap(room.findViewById(R.id.room_title_search));
        EditText search = room.findViewById(R.id.et_top_search_edit);
        search.setText("eight");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(TestMyApplication.await(10_000, () -> room.findViewById(R.id.room_navigation_layout).getVisibility() == View.VISIBLE));
        assertTrue(room.findViewById(R.id.room_navigation_up).isEnabled());
        assertTrue(!room.findViewById(R.id.room_navigation_down).isEnabled());
    }

    @Test
    public void searchingTheRoomForAWordNobodyWroteSaysSo() throws Exception {
        // Search shows in group rooms (the first commit's menu condition).
        String group = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, sora, me);
        TestMyApplication.backend.chatRoomEndpoints.talk(group, friend, "dinner at eight");
        ChatRoomActivity room = openRoomFromChatsTab("dinner at eight");
        assertTrue(TestMyApplication.await(10_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "dinner at eight")));
        AccountScreens.tap(room.findViewById(R.id.room_title_search));
        EditText search = room.findViewById(R.id.et_top_search_edit);
        search.setText("zebra");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        String none = room.getString(R.string.dongwon_chatroom_search_none);
        assertTrue(TestMyApplication.await(5_000, () -> none.equals(ShadowToast.getTextOfLatestToast())));
    }

    /** The input's menu → place → coordinates and address typed → a place talk kept at the server. */
    @Test
    public void aPlaceIsSentFromTheInputMenu() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.getWindow().getDecorView(), "\uD83D\uDCCD");
        Intent pick = TestMyApplication.startedActivity(com.soldeno.lysn.chatmanage.activity.MapViewActivity.class);
        assertNotNull(pick);
        android.app.Activity map = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.activity.MapViewActivity.class, pick).setup().get();
        ViewGroup fields = (ViewGroup) ((ViewGroup) map.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) fields.getChildAt(0)).setText("37.5665");
        ((EditText) fields.getChildAt(1)).setText("126.978");
        ((EditText) fields.getChildAt(2)).setText("City Hall");
        AccountScreens.tap(fields.getChildAt(3));
        shadowOf(room).receiveResult(pick, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());

        assertTrue(TestMyApplication.await(10_000, () -> {
            List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
            return !kept.isEmpty() && "place".equals(kept.get(kept.size() - 1).get("type").getAsString());
        }));
        JsonObject place = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).get(0);
        assertEquals("City Hall", place.get("text").getAsString());
        assertTrue(place.toString(), place.toString().contains("37.5665"));
        assertShownOnce(room, "City Hall");
        // It shows its time, as a text or contact talk does.
        assertTrue(dump(room.findViewById(R.id.room_chats_list_view)), showsTime(room.findViewById(R.id.room_chats_list_view), "City Hall"));
    }

    /** The pung (self-destruct) button on, 10 seconds picked, a typed talk sent: kept at the server with its seconds. */
    @Test
    public void aPungTalkIsSentWithItsSeconds() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_pung));
        assertTrue(room.findViewById(R.id.keyboard_tool_pung).isSelected());
        AccountScreens.tap(room.getWindow().getDecorView(), "10");
        ((EditText) room.findViewById(R.id.keyboard_tool_input_field)).setText("burn after reading");
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));

        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty()));
        JsonObject kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).get(0);
        assertEquals("burn after reading", kept.get("text").getAsString());
        assertEquals(10, kept.get("pung").getAsInt());
    }

    /** The input's menu → file → from my phone → a picked file: uploaded, in the file box and sent as a file talk; the box, recreated, still picks it. */
    @Test
    public void aFileFromThePhoneIsSentAndKeptInTheFileBox() throws Exception {
        java.io.File picked = java.io.File.createTempFile("minutes", ".txt");
        java.nio.file.Files.writeString(picked.toPath(), "agenda: dinner");
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(room.getWindow().getDecorView(), "\uD83D\uDCC4");
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.dontalk_file_transfer_from_my_phone));
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The system's picker hands the file over as the app's content resolver reads it.
        android.net.Uri uri = android.net.Uri.fromFile(picked);
        shadowOf(room.getContentResolver()).registerInputStream(uri, new java.io.FileInputStream(picked));
        shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(uri));

        assertTrue(TestMyApplication.await(15_000, () -> !TestMyApplication.backend.chatRoomEndpoints.files().isEmpty()
                && !TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty()));
        JsonObject file = TestMyApplication.backend.chatRoomEndpoints.files().get(0);
        assertEquals(picked.getName(), file.get("fileName").getAsString());
        assertEquals(roomIdx, file.get("roomIdx").getAsString());
        assertEquals("file", TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).get(0).get("type").getAsString());
        assertTrue(TestMyApplication.await(5_000, () -> shows(room.findViewById(R.id.room_chats_list_view), picked.getName())));
        // The file box lists it.
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(room.getWindow().getDecorView(), "\uD83D\uDCC4");
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.dontalk_file_transfer_from_file_box));
        android.app.Activity box = AccountScreens.opened(com.soldeno.lysn.DontalkFileBoxActivity.class);
        boolean listed = TestMyApplication.await(5_000, () -> shows(box.getWindow().getDecorView(), picked.getName()));
        assertTrue(dump(box.getWindow().getDecorView()), listed);
        // Recreated from its saved state (the phone turned): the file is still picked and handed back.
        android.os.Bundle saved = new android.os.Bundle();
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(box, saved);
        android.app.Activity again = Robolectric.buildActivity(com.soldeno.lysn.DontalkFileBoxActivity.class, box.getIntent()).setup(saved).get();
        assertTrue(TestMyApplication.await(5_000, () -> shows(again.getWindow().getDecorView(), picked.getName())));
        AccountScreens.tap(((ViewGroup) again.findViewById(R.id.lv_dontalk_file_box_page_fragment_layout_list)).getChildAt(0));
        AccountScreens.tap(again.findViewById(R.id.root_title_confirm));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(again).getResultCode());
    }

    /** The input's menu → voice → record, stop, send: the recording is uploaded and a voice talk kept at the server. */
    @Test
    public void aVoiceTalkIsRecordedAndSent() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(room.getWindow().getDecorView(), "\uD83C\uDFA4");
        // The app's permission dialog asks for the microphone; Allow hands on to the system's, which grants it.
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AccountScreens.tap(dialog, room.getString(R.string.permission_popup_allow));
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(room).getLastRequestedPermission();
        assertEquals(android.Manifest.permission.RECORD_AUDIO, asked.requestedPermissions[0]);
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.RECORD_AUDIO);
        room.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // The record button shows whole in the panel.
        View record = room.findViewById(R.id.view_dontalk_voice_message_record_view_rec_btn);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(record.getGlobalVisibleRect(shown));
        assertEquals(record.getWidth() * record.getHeight(), shown.width() * shown.height());
        AccountScreens.tap(record);
        // The microphone is the device's: what it records lands in the recorder's output file.
        java.io.File recorded = new java.io.File(com.soldeno.lysn.tools.image.ProfileImageLoader.getHttpCacheDir(room), "AudioRecorder/record_temp.raw");
        java.nio.file.Files.write(recorded.toPath(), new byte[2048]);
        TestMyApplication.await(1_500, () -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        AccountScreens.tap(room.findViewById(R.id.view_dontalk_voice_message_record_view_rec_btn));
        AccountScreens.tap(room.findViewById(R.id.tv_voice_send));

        assertTrue(TestMyApplication.await(15_000, () -> !TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty()));
        JsonObject voice = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).get(0);
        assertEquals(voice.toString(), "audio", voice.get("type").getAsString());
        assertShownOnce(room, "\u25B6");
    }

    /** The input's menu → contact → a contact picked on the phone → its card → OK: a contact talk with the vCard. */
    @Test
    public void aContactCardIsSent() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("com.android.contacts", new PhoneContacts());
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(room.getWindow().getDecorView(), "\uD83D\uDC64");
        Intent pick = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The phone's contact picker answers with the picked contact.
        shadowOf(room).receiveResult(pick, android.app.Activity.RESULT_OK,
                new Intent().setData(android.net.Uri.parse("content://com.android.contacts/contacts/7")));
        Intent card = TestMyApplication.startedActivity(com.soldeno.lysn.chatmanage.activity.ContactDetailActivity.class);
        assertNotNull(card);
        android.app.Activity detail = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.activity.ContactDetailActivity.class, card).setup().get();
        assertTrue(shows(detail.getWindow().getDecorView(), "010-1234-5678"));
        AccountScreens.tap(detail.getWindow().getDecorView(), detail.getString(android.R.string.ok));
        shadowOf(room).receiveResult(card, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());

        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).isEmpty()));
        JsonObject contact = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).get(0);
        assertEquals("contact", contact.get("type").getAsString());
        assertTrue(contact.toString(), contact.toString().contains("010-1234-5678"));
        assertShownOnce(room, "010-1234-5678");
    }

    /** The phone's contacts as its provider answers: contact 7, Hana Kim, one mobile number, no email. */
    public static class PhoneContacts extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) {
            android.database.MatrixCursor rows = new android.database.MatrixCursor(columns);
            String path = uri.getPath();
            if (path.startsWith("/contacts/7")) rows.addRow(new Object[]{"7"});
            else if (path.equals("/data") && "7".equals(args[0])) rows.addRow(new Object[]{"Hana Kim", "Kim", "Hana", 1});
            else if (path.equals("/data/phones") && "7".equals(args[0])) rows.addRow(new Object[]{"010-1234-5678", "2", null});
            return rows;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The friend's file talk, tapped → Save: downloaded here; tapped again → Open: the file's viewer. */
    @Test
    public void aFileTalkTappedIsSavedThenOpened() throws Exception {
        HttpURLConnection put = (HttpURLConnection) new URL(TestMyApplication.backend.url() + "/lysn-filebox/f-" + tag).openConnection();
        put.setRequestMethod("PUT");
        put.setDoOutput(true);
        put.getOutputStream().write("agenda: dinner".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, put.getResponseCode());
        ChatRoomActivity room = openFileTalk("agenda" + tag + ".txt", "f-" + tag, null);
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.save));
        java.io.File saved = new java.io.File(room.getExternalCacheDir(), "agenda" + tag + ".txt");
        assertTrue(TestMyApplication.await(10_000, () -> saved.length() == 14));
        AccountScreens.tap(AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "agenda" + tag + ".txt"));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.dontalk_open));
        Intent view = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
    }

    /** A file talk whose file is no longer kept (expired, never saved here): its tap says so. */
    @Test
    public void aFileTalkNoLongerKeptSaysSoWhenTapped() throws Exception {
        ChatRoomActivity room = openFileTalk("old" + tag + ".txt", "gone-" + tag, "20200101000000");
        assertTrue(shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.dongwon_file_deleted_message)));
    }

    /** The friend's file talk (as the server puts a sent file in the room), its room opened and the talk tapped. */
    private ChatRoomActivity openFileTalk(String name, String key, String expireTime) throws Exception {
        JsonObject file = new JsonObject();
        file.addProperty("fileID", key);
        file.addProperty("fileName", name);
        file.addProperty("fileStorageKey", key);
        file.addProperty("fileSize", 14);
        file.addProperty("roomIdx", roomIdx);
        file.addProperty("sender", friend);
        if (expireTime != null) file.addProperty("expireTime", expireTime);
        JsonObject common = new JsonObject();
        common.addProperty("os", "common");
        common.add("fileInfo", file);
        JsonArray meta = new JsonArray();
        meta.add(common);
        JsonObject talk = new JsonObject();
        talk.addProperty("sender", friend);
        talk.addProperty("type", "file");
        talk.addProperty("text", name);
        talk.addProperty("ckey", friend + "-" + key);
        talk.addProperty("metaData", meta.toString());
        TestMyApplication.backend.chatRoomEndpoints.publish(roomIdx, talk);
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), name) != null));
        AccountScreens.tap(AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), name));
        return room;
    }

    /** The input's emoticon panel → the default package → an emoticon → Send: its code kept at the server, and the panel's Recent tab lists it. */
    @Test
    public void anEmoticonIsSentFromThePanel() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_emoticon));
        assertTrue(TestMyApplication.await(5_000, () -> tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "default") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "default"));
        androidx.recyclerview.widget.RecyclerView grid = room.findViewById(R.id.recycler);
        assertTrue(dump(grid), TestMyApplication.await(5_000, () -> grid.getChildCount() == 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(grid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));

        assertTrue(TestMyApplication.await(10_000, () -> {
            List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
            return !kept.isEmpty() && kept.get(kept.size() - 1).get("text").getAsString().contains("/smile/");
        }));
        // The room shows its code as the emoticon's picture.
        assertTrue(TestMyApplication.await(5_000, () -> shows(room.findViewById(R.id.room_chats_list_view), "/smile/")));
        TextView shown = (TextView) AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "/smile/");
        assertEquals(1, ((android.text.Spanned) shown.getText()).getSpans(0, shown.length(), android.text.style.ImageSpan.class).length);
        // The panel's Recent tab lists the emoticon just sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "emoticon_recent"));
        assertTrue(dump(grid), TestMyApplication.await(5_000, () -> grid.getChildCount() == 1));
        assertNotNull(((android.widget.ImageView) grid.getChildAt(0)).getDrawable());
        assertNull(AccountScreens.findText(room, R.string.emoticon_not_exist_recent));
    }

    /** The panel's recommended tab → a store package → its page's Download: the panel shows the package, its emoticon sent shows as its picture; deleted from the Settings tab, it stays deleted. */
    @Test
    public void aPackageRecommendedInThePanelIsDownloadedAndShown() throws Exception {
        TestMyApplication.backend.storeEndpoints.addEmoticonPackage("cats", "Cats", "purr", "hiss");
        ChatRoomActivity room = openRoomFromChatsTab();
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_emoticon));
        assertTrue(TestMyApplication.await(5_000, () -> tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "emoticon_recommended") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "emoticon_recommended"));
        View recommended = room.findViewById(R.id.ll_dontalk_chatting_room_recommend_sticon_layout);
        assertTrue(dump(recommended), TestMyApplication.await(10_000, () -> textRow(recommended, "Cats") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(textRow(recommended, "Cats"));

        // The package's store page; its Download (the page's bridge call) installs it.
        com.soldeno.lysn.DontalkWebViewActivity store = AccountScreens.opened(com.soldeno.lysn.DontalkWebViewActivity.class);
        android.webkit.WebView web = store.findViewById(R.id.wv_webview);
        ((com.soldeno.lysn.DontalkWebViewActivity.StoreJsInterface) shadowOf(web).getJavascriptInterface("dontalkStoreJS")).downloadPackage("cats");
        assertTrue(TestMyApplication.await(10_000, () -> "javascript:onDownloadComplete('cats');".equals(shadowOf(web).getLastLoadedUrl())));
        store.finish();

        assertTrue(TestMyApplication.await(10_000, () -> tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "cats") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "cats"));
        androidx.recyclerview.widget.RecyclerView grid = room.findViewById(R.id.recycler);
        assertTrue(dump(grid), TestMyApplication.await(5_000, () -> grid.getChildCount() == 2));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(grid.getChildAt(0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_send));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).stream()
                .anyMatch(kept -> kept.has("emoticonId") && "cats_purr".equals(kept.get("emoticonId").getAsString()))));
        // The room shows the emoticon's picture, not its name.
        android.widget.ListView list = room.findViewById(R.id.room_chats_list_view);
        assertTrue(dump(list), TestMyApplication.await(5_000, () -> picture(list) != null));
        assertTrue(picture(list).getGlobalVisibleRect(new android.graphics.Rect()));
        assertTrue(dump(list), !shows(list, "purr"));

        // The Settings tab → Cats → OK: deleted, and still so once the panel has refreshed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "emoticon_setting"));
        Intent settings = TestMyApplication.startedActivity(com.soldeno.lysn.chatmanage.setting.activity.EmoticonSettingActivity.class);
        android.app.Activity setting = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.setting.activity.EmoticonSettingActivity.class, settings).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        View cats = AccountScreens.findText(setting.getWindow().getDecorView(), "Cats");
        AccountScreens.assertTappable(cats);
        ((android.widget.AdapterView<?>) cats.getParent()).performItemClick(cats, 0, 0);
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), setting.getString(R.string.ok));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(!shows(setting.getWindow().getDecorView(), "Cats"));
        AccountScreens.tap(setting.findViewById(R.id.root_title_back));
        shadowOf(room).receiveResult(settings, shadowOf(setting).getResultCode(), shadowOf(setting).getResultIntent());
        assertTrue(TestMyApplication.await(5_000, () -> !TestMyApplication.backend.storeEndpoints.holdsPackage(me, "cats")));
        // The panel's refresh asks for the package's info: that holds nothing.
        TestMyApplication.await(4_000, () -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(!TestMyApplication.backend.storeEndpoints.holdsPackage(me, "cats"));
        assertNull(tab(room.findViewById(R.id.ll_dontalk_chatting_room_charactors), "cats"));
    }

    /** A shown picture among the room's rows (not a sender's profile), or null. */
    private static android.widget.ImageView picture(View view) {
        if (view instanceof com.melrevik.dontalk2.webp.WebpView && view.isShown() && ((android.widget.ImageView) view).getDrawable() != null) return (android.widget.ImageView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            android.widget.ImageView found = picture(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The emoticon panel's tab of that package (by id, or by name for the panel's own tabs), or null. */
    private static View tab(ViewGroup tabs, String packageId) {
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            Object tag = tabs.getChildAt(i).getTag();
            if (tag instanceof com.soldeno.lysn.domains.PackageInfo && (packageId.equals(((com.soldeno.lysn.domains.PackageInfo) tag).getPackageId())
                    || packageId.equals(((com.soldeno.lysn.domains.PackageInfo) tag).getPackageName()))) return tabs.getChildAt(i);
        }
        return null;
    }

    /** In an open chat, a member's talk → long press → Redbell → a reason → Redbell, confirmed: reported at the server. */
    @Test
    public void aTalkInAnOpenChatIsReported() throws Exception {
        String openChat = TestMyApplication.backend.openChatEndpoints.makeOpenChat(friend, "Book club", me);
        TestMyApplication.backend.chatRoomEndpoints.talk(openChat, friend, "cheap pills here");
        ChatRoomActivity room = openRoomFromChatsTab("Book club");
        assertTrue(TestMyApplication.await(10_000, () -> textRow(room.findViewById(R.id.room_chats_list_view), "cheap pills here") != null));
        View talk = AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "cheap pills here");
        while (!talk.isLongClickable()) talk = (View) talk.getParent();
        AccountScreens.assertTappable(talk);
        talk.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.redbell));
        Intent report = AccountScreens.awaitStarted(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class);
        android.app.Activity redbell = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class, report).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(redbell.findViewById(R.id.ll_redbell_btn_improper_promotion));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(redbell.findViewById(R.id.tv_redbell_do));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), redbell.getString(R.string.ok));

        assertTrue(TestMyApplication.await(5_000, redbell::isFinishing));
        assertTrue(TestMyApplication.backend.openChatEndpoints.reported(openChat, me));

        // Then the room menu's exit → Report and leave → a reason → Redbell, confirmed: left at the server and gone from the Chats tab.
        mainScreen.pause();
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit) != null));
        AccountScreens.tap(room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.open_chatting_room_exit_redbell));
        Intent leave = AccountScreens.awaitStarted(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class);
        android.app.Activity roomReport = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class, leave).setup().get();
        AccountScreens.tap(roomReport.findViewById(R.id.ll_redbell_btn_improper_promotion));
        AccountScreens.tap(roomReport.findViewById(R.id.tv_redbell_do));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), roomReport.getString(R.string.ok));
        assertTrue(TestMyApplication.await(5_000, roomReport::isFinishing));
        shadowOf(room).receiveResult(leave, shadowOf(roomReport).getResultCode(), shadowOf(roomReport).getResultIntent());
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.chatRoomEndpoints.members(openChat).contains(me)));
        assertTrue(TestMyApplication.await(5_000, room::isFinishing));
        mainScreen.resume();
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(5_000, () -> row(main.findViewById(R.id.lvRooms), "Book club") == null));
    }

    /** In an open chat, the room menu's exit → Report and leave → Illegal video → Redbell, confirmed: reported at the server. */
    @Test
    public void anOpenChatIsReportedForAnIllegalVideo() throws Exception {
        String openChat = TestMyApplication.backend.openChatEndpoints.makeOpenChat(friend, "Film club", me);
        TestMyApplication.backend.chatRoomEndpoints.talk(openChat, friend, "new reel here");
        ChatRoomActivity room = openRoomFromChatsTab("Film club");
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit) != null));
        AccountScreens.tap(room.findViewById(R.id.ll_dontalk_chatroom_right_menu_exit));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.open_chatting_room_exit_redbell));
        Intent leave = AccountScreens.awaitStarted(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class);
        android.app.Activity roomReport = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity.class, leave).setup().get();
        AccountScreens.tap(roomReport.findViewById(R.id.ll_redbell_btn_illegal_video));
        AccountScreens.tap(roomReport.findViewById(R.id.tv_redbell_do));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), roomReport.getString(R.string.ok));
        assertTrue(TestMyApplication.await(5_000, roomReport::isFinishing));
        assertTrue(TestMyApplication.backend.openChatEndpoints.reported(openChat, me));
    }

    /** A talk's long-press menu → translation settings → on, in English: kept for the room; a talk arriving then shows its translation. */
    @Test
    public void translationIsTurnedOnForTheRoom() throws Exception {
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "annyeong");
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> textRow(room.findViewById(R.id.room_chats_list_view), "annyeong") != null));
        View talk = AccountScreens.findText(room.findViewById(R.id.room_chats_list_view), "annyeong");
        while (!talk.isLongClickable()) talk = (View) talk.getParent();
        AccountScreens.assertTappable(talk);
        talk.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.translate_translation_setting));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.ll_translation_setting_translation) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.ll_translation_setting_translation));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.translation_language_en));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem language = room.findViewById(R.id.ll_translation_setting_translation_language);
        assertEquals(room.getString(R.string.translation_language_en), language.getSelectedText());
        java.util.HashMap<String, String> kept = com.soldeno.lysn.contacts.AppPreferences.getInstance().getRoomTranslateInfo(room, roomIdx);
        assertEquals("true", kept.get("IS_TRANSLATE_ON"));
        assertEquals("en", kept.get("SET_TRANSLATE_LANG"));

        // A talk arriving in the room now (opened again) shows its translation, by the server way that sign-in
        // chose (the translation stand-in).
        room.finish();
        TestMyApplication.backend.chatRoomEndpoints.talk(roomIdx, friend, "gamsahamnida chingu");
        ChatRoomActivity again = openRoomFromChatsTab();
        android.widget.ListView talks = again.findViewById(R.id.room_chats_list_view);
        // The newest row, as the list draws it when scrolled down.
        boolean translated = TestMyApplication.await(10_000, () -> talks.getAdapter().getCount() > 0
                && shows(talks.getAdapter().getView(talks.getAdapter().getCount() - 1, null, talks), "[stand-in ko\u2192en] thank you friend"));
        assertTrue(dump(talks.getAdapter().getView(talks.getAdapter().getCount() - 1, null, talks)), translated);
    }

    /** The friend's photo → the room menu's album: the gallery shows it. */
    @Test
    public void aPhotoInTheRoomIsInItsAlbum() throws Exception {
        JsonObject photo = new JsonObject();
        photo.addProperty("sender", friend);
        photo.addProperty("type", "image");
        photo.addProperty("url", "photo-1.jpg");
        photo.addProperty("ckey", friend + "-photo");
        TestMyApplication.backend.chatRoomEndpoints.publish(roomIdx, photo);
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).size() == 1));
        // The room's Chats tab row names it a photo.
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(5_000, () -> shows(row(main.findViewById(R.id.lvRooms), "Jun"), "(" + main.getString(R.string.photo) + ")")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album));
        Intent[] open = new Intent[1];
        assertTrue(TestMyApplication.await(10_000, () -> {
            for (Intent next; (next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && com.soldeno.lysn.GalleryActivity.class.getName().equals(next.getComponent().getClassName())) open[0] = next;
            }
            return open[0] != null;
        }));
        android.app.Activity gallery = Robolectric.buildActivity(com.soldeno.lysn.GalleryActivity.class, open[0]).setup().get();
        android.widget.GridView grid = gallery.findViewById(R.id.staggeredGridView1);
        assertTrue(dump(gallery.getWindow().getDecorView()), TestMyApplication.await(5_000, () -> grid != null && grid.findViewById(R.id.imageView1) != null));
    }

    /** A photo the friend sends while the room is open shows in the room and in the room menu's album. */
    @Test
    public void aPhotoArrivingInTheOpenRoomIsInItsAlbum() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        JsonObject photo = new JsonObject();
        photo.addProperty("sender", friend);
        photo.addProperty("type", "image");
        photo.addProperty("url", "photo-2.jpg");
        photo.addProperty("ckey", friend + "-photo2");
        TestMyApplication.backend.chatRoomEndpoints.publish(roomIdx, photo);
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.find(room.findViewById(R.id.room_chats_list_view), com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView.class) != null));
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album) != null));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album));
        android.app.Activity gallery = Robolectric.buildActivity(com.soldeno.lysn.GalleryActivity.class, AccountScreens.awaitStarted(com.soldeno.lysn.GalleryActivity.class)).setup().get();
        android.widget.GridView grid = gallery.findViewById(R.id.staggeredGridView1);
        assertTrue(dump(gallery.getWindow().getDecorView()), TestMyApplication.await(5_000, () -> grid != null && grid.findViewById(R.id.imageView1) != null));
    }

    /** The friend's photo and video in the open room, each tapped twice: each tap opens the viewer. */
    @Test
    public void aPhotoAndAVideoTappedInTheRoomOpenInTheViewer() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        for (String type : new String[] {"image", "video"}) {
            // The photo, and the video's thumbnail, as the profile bucket keeps them.
            HttpURLConnection put = (HttpURLConnection) new URL(TestMyApplication.backend.url() + "/lysn-profile/" + type + "-" + tag + ".jpg").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, put.getOutputStream());
            assertEquals(200, put.getResponseCode());
            JsonObject talk = new JsonObject();
            talk.addProperty("sender", friend);
            talk.addProperty("type", type);
            talk.addProperty("url", type + "-" + tag + ".jpg");
            talk.addProperty("thumburl", type + "-" + tag + ".jpg");
            talk.addProperty("ckey", friend + "-" + type);
            TestMyApplication.backend.chatRoomEndpoints.publish(roomIdx, talk);
        }
        View list = room.findViewById(R.id.room_chats_list_view);
        for (Class<? extends com.soldeno.lysn.chatmanage.chatroom.views.ChatExtendsView> shown : List.of(
                com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView.class, com.soldeno.lysn.chatmanage.chatroom.views.ChatVideoView.class)) {
            assertTrue(dump(list), TestMyApplication.await(10_000, () -> {
                AccountScreens.layout(room.getWindow().getDecorView());
                com.soldeno.lysn.chatmanage.chatroom.views.ChatExtendsView talk = AccountScreens.find(list, shown);
                return talk != null && talk.getContentView().getHeight() > 0;
            }));
            for (int time = 0; time < 2; time++) {
                AccountScreens.tap(AccountScreens.find(list, shown).getContentView());
                Intent open = AccountScreens.awaitStarted(com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity.class);
                // The viewer shows the room's photos and videos as pages, on the tapped one, with its 32 px picture.
                androidx.recyclerview.widget.RecyclerView pages = Robolectric.buildActivity(com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity.class, open).setup().get().findViewById(R.id.recycler);
                int tapped = shown == com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView.class ? 0 : 1;
                assertTrue(TestMyApplication.await(5_000, () -> {
                    AccountScreens.layout(pages.getRootView());
                    return pages.getChildCount() > 0 && pages.getChildAdapterPosition(pages.getChildAt(0)) == tapped
                            && AccountScreens.find(pages.getChildAt(0), com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView.class).getSWidth() == 32;
                }));
            }
        }
    }

    /** The room's album (titled Album) → Choose → two of the friend's photos → Save: both written to the phone's pictures. */
    @Test
    public void twoPhotosPickedInTheAlbumAreSaved() throws Exception {
        PhoneMedia media = new PhoneMedia();
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal("media", media);
        for (int i = 1; i <= 2; i++) {
            HttpURLConnection put = (HttpURLConnection) new URL(TestMyApplication.backend.url() + "/lysn-profile/p" + i + "-" + tag + ".jpg").openConnection();
            put.setRequestMethod("PUT");
            put.setDoOutput(true);
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(i == 1 ? 0xff3366cc : 0xffcc6633);
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, put.getOutputStream());
            assertEquals(200, put.getResponseCode());
            JsonObject photo = new JsonObject();
            photo.addProperty("sender", friend);
            photo.addProperty("type", "image");
            photo.addProperty("url", "p" + i + "-" + tag + ".jpg");
            photo.addProperty("ckey", friend + "-p" + i);
            TestMyApplication.backend.chatRoomEndpoints.publish(roomIdx, photo);
        }
        ChatRoomActivity room = openRoomFromChatsTab();
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).size() == 2));
        // The room shows the friend's photo itself (from the profile bucket's CDN), not an empty picture.
        assertTrue(TestMyApplication.await(10_000, () -> {
            AccountScreens.layout(room.getWindow().getDecorView());
            View photo = AccountScreens.find(room.findViewById(R.id.room_chats_list_view), com.soldeno.lysn.chatmanage.chatroom.views.ChatImageView.class);
            android.graphics.drawable.Drawable shown = photo == null ? null : AccountScreens.find(photo, android.widget.ImageView.class).getDrawable();
            return shown instanceof android.graphics.drawable.BitmapDrawable && photo.getHeight() > 0;
        }));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album) != null));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_album));
        android.app.Activity gallery = Robolectric.buildActivity(com.soldeno.lysn.GalleryActivity.class, AccountScreens.awaitStarted(com.soldeno.lysn.GalleryActivity.class)).setup().get();
        android.widget.GridView grid = gallery.findViewById(R.id.staggeredGridView1);
        assertTrue(TestMyApplication.await(5_000, () -> grid.getChildCount() == 2));
        // Each cell shows its photo (32 px, from the profile bucket's CDN), not the 24 px grey placeholder.
        assertTrue(TestMyApplication.await(5_000, () -> java.util.stream.IntStream.range(0, 2).allMatch(c -> {
            android.graphics.drawable.Drawable shown = ((android.widget.ImageView) grid.getChildAt(c).findViewById(R.id.imageView1)).getDrawable();
            return shown instanceof android.graphics.drawable.BitmapDrawable && ((android.graphics.drawable.BitmapDrawable) shown).getBitmap().getWidth() == 32;
        })));
        assertEquals(gallery.getString(R.string.multiphoto_album), ((TextView) gallery.findViewById(R.id.root_title_text)).getText().toString());
        AccountScreens.tap(gallery.findViewById(R.id.root_title_confirm));
        for (int i = 0; i < 2; i++) {
            java.util.ArrayList<View> cells = new java.util.ArrayList<>();
            for (int c = 0; c < grid.getChildCount(); c++) {
                if (grid.getChildAt(c).isShown() && grid.getChildAt(c).findViewById(R.id.imageView1) != null) cells.add(grid.getChildAt(c));
            }
            com.soldeno.lysn.contactsync.FriendsJobsTest.tapRow(cells.get(i));
        }
        AccountScreens.tap(gallery.findViewById(R.id.ll_dontalk_gather_view_save));
        assertTrue(TestMyApplication.await(10_000, () -> media.written.size() == 2
                && media.written.values().stream().allMatch(file -> file.length() > 0)));
        // Nothing failed, so no toast says so.
        TestMyApplication.await(3_000, () -> false);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    /** The phone's media store as its provider answers: each inserted item is a file it keeps. */
    public static class PhoneMedia extends android.content.ContentProvider {
        public final java.util.Map<String, java.io.File> written = new java.util.concurrent.ConcurrentHashMap<>();
        @Override public boolean onCreate() { return true; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            android.net.Uri item = android.net.Uri.withAppendedPath(uri, String.valueOf(written.size() + 1));
            try {
                java.io.File file = java.io.File.createTempFile("saved", values.getAsString("_display_name"));
                written.put(item.toString(), file);
                // Robolectric's resolver writes to the stream registered for the uri.
                shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(item, () -> {
                    try {
                        return new java.io.FileOutputStream(file);
                    } catch (java.io.IOException e) {
                        throw new IllegalStateException(e);
                    }
                });
            } catch (java.io.IOException e) {
                return null;
            }
            return item;
        }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String selection, String[] args, String order) { return null; }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public int delete(android.net.Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) { return 0; }
    }

    /** The room menu's votes → the friend's vote → a choice → Vote: counted at the server. */
    @Test
    public void aVoteInTheRoomIsCastFromTheRoomMenu() throws Exception {
        long voteIdx = TestMyApplication.backend.chatRoomEndpoints.addVote(roomIdx, friend, "Where to eat", "Noodles", "Rice");
        android.app.Activity votes = openVotes();
        ViewGroup vote = (ViewGroup) textRow(votes.getWindow().getDecorView(), "Noodles");
        AccountScreens.tap(vote);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(votes.findViewById(R.id.tv_do_vote));

        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, voteIdx).get("totalVoteNumber").getAsInt() == 1));
        JsonObject counted = TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, voteIdx).getAsJsonArray("voteItemList").get(0).getAsJsonObject();
        assertEquals(me, counted.getAsJsonArray("userList").get(0).getAsJsonObject().get("useridx").getAsString());
    }

    /** A vote that its maker closed while it was open here: casting says so. */
    @Test
    public void castingOnAClosedVoteSaysSo() throws Exception {
        long voteIdx = TestMyApplication.backend.chatRoomEndpoints.addVote(roomIdx, friend, "Where to eat", "Noodles", "Rice");
        android.app.Activity votes = openVotes();
        AccountScreens.tap(textRow(votes.getWindow().getDecorView(), "Rice"));
        TestMyApplication.backend.chatRoomEndpoints.closeVote(roomIdx, voteIdx);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(votes.findViewById(R.id.tv_do_vote));
        String closed = votes.getString(R.string.dongwon_error_5000004);
        assertTrue(TestMyApplication.await(5_000, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), closed)));
        assertEquals(0, TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, voteIdx).get("totalVoteNumber").getAsInt());
    }

    /** The room menu's votes → make → a title and two choices → made; cast, its result lists the voter, and its maker closes it; its row shows in both members' rooms, and Announce makes it both rooms' notice, with its choices (in the result look, with their counts, once ended). */
    @Test
    public void aVoteIsMadeCastClosedAndItsVotersShownInTheRoom() throws Exception {
        ChatRoomActivity room = openRoomFromChatsTab();
        android.app.Activity votes = openVoteList(room);
        View screen = votes.getWindow().getDecorView();
        AccountScreens.tap(screen, votes.getString(R.string.dongwon_vote_make));
        ViewGroup choices = votes.findViewById(R.id.ll_dongwon_vote_generate_item_layout);
        AccountScreens.find(choices.getChildAt(0), EditText.class).setText("Friday");
        AccountScreens.find(choices.getChildAt(1), EditText.class).setText("Saturday");
        // The title last: with it and two choices, Done can be tapped.
        ((EditText) votes.findViewById(R.id.et_dongwon_vote_generate_title)).setText("Movie night");
        View maker = ((androidx.fragment.app.FragmentActivity) votes).getSupportFragmentManager().findFragmentByTag(com.soldeno.lysn.vote.VoteMakeFragment.TAG).getView();
        AccountScreens.tap(maker.findViewById(R.id.tv_dontalk_title_bar_right_text_btn));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, 1) != null));
        assertEquals(me, TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, 1).get("useridx").getAsString());

        // The list shows it; opened, cast.
        // Open until its end date: "<date> until" (the maker's title field, which shows the title too while it closes, has none).
        assertTrue(dump(screen), TestMyApplication.await(10_000, () -> textRow(screen, "Movie night") != null
                && shows(textRow(screen, "Movie night"), " " + votes.getString(R.string.dontalk_message_popup_setting_pause_until))));
        AccountScreens.tap(textRow(screen, "Movie night"));
        assertTrue(TestMyApplication.await(5_000, () -> textRow(screen, "Saturday") != null));
        AccountScreens.tap(textRow(screen, "Saturday"));
        AccountScreens.tap(votes.findViewById(R.id.tv_do_vote));
        // The result at once, with the new count; Saturday's voters: me.
        String one = votes.getString(R.string.dongwon_vote_count_format, "1");
        assertTrue(dump(screen), TestMyApplication.await(5_000, () -> textRow(screen, "Saturday  " + one) != null));
        AccountScreens.tap(textRow(screen, "Saturday  " + one));
        assertTrue(dump(screen), TestMyApplication.await(5_000, () -> AccountScreens.findText(screen, "Mina") != null
                && screen.findViewById(R.id.tv_vote_user_list_item_name) != null));
        assertEquals("Mina", ((TextView) screen.findViewById(R.id.tv_vote_user_list_item_name)).getText().toString());
        votes.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));

        AccountScreens.tap(screen, votes.getString(R.string.vote_close));
        assertTrue(TestMyApplication.await(5_000, () -> TestMyApplication.backend.chatRoomEndpoints.vote(roomIdx, 1).get("isComplete").getAsInt() == 1));
        assertTrue(TestMyApplication.await(5_000, () -> AccountScreens.findText(screen, votes.getString(R.string.vote_close)) == null));
        // Back at the list, the ended vote shows its top choice with its count.
        votes.onBackPressed();
        assertTrue(dump(screen), TestMyApplication.await(5_000, () -> AccountScreens.findText(screen, "Saturday (" + one + ")") != null));
        assertTrue(shows(textRow(screen, "Movie night"), votes.getString(R.string.dongwon_vote_first_rank)));

        // Back in the room: the vote's row, whose long press offers Announce to its maker.
        votes.finish();
        android.widget.ListView talks = room.findViewById(R.id.room_chats_list_view);
        assertTrue(dump(talks), TestMyApplication.await(10_000, () -> textRow(talks, "Movie night") != null));
        View talk = AccountScreens.findText(talks, "Movie night");
        while (!talk.isLongClickable()) talk = (View) talk.getParent();
        AccountScreens.assertTappable(talk);
        talk.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), room.getString(R.string.announce));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).stream()
                .anyMatch(kept -> "announce".equals(kept.get("type").getAsString()))));
        // The room's notice bar reads the announced talk's words.
        assertTrue(dump(room.getWindow().getDecorView()), TestMyApplication.await(10_000, () -> AccountScreens.find(room.getWindow().getDecorView(), com.soldeno.lysn.tools.ChatroomAnnounceView.class) != null
                && shows(AccountScreens.find(room.getWindow().getDecorView(), com.soldeno.lysn.tools.ChatroomAnnounceView.class), "Movie night")));
        // Back at the Chats tab, the room's row still shows the vote, not the notice's empty talk.
        room.finish();
        mainScreen.pause().resume();
        String preview = "(" + main.getString(R.string.dongwon_vote) + ") Movie night";
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(5_000, () -> shows(row(main.findViewById(R.id.lvRooms), "Jun"), preview)));
        // Jun's room shows it too, and its notice (the room's answer names it); his row the vote.
        AccountScreens.signOut();
        signInAs("fr" + tag + "@example.test");
        ChatRoomActivity theirs = openRoomFromChatsTab("Mina");
        assertTrue(dump(main.findViewById(R.id.lvRooms)), TestMyApplication.await(10_000, () -> shows(row(main.findViewById(R.id.lvRooms), "Mina"), preview)));
        assertTrue(dump(theirs.findViewById(R.id.room_chats_list_view)), TestMyApplication.await(10_000, () -> shows(theirs.findViewById(R.id.room_chats_list_view), "Movie night")));
        assertTrue(dump(theirs.getWindow().getDecorView()), TestMyApplication.await(10_000, () -> AccountScreens.find(theirs.getWindow().getDecorView(), com.soldeno.lysn.tools.ChatroomAnnounceView.class) != null
                && shows(AccountScreens.find(theirs.getWindow().getDecorView(), com.soldeno.lysn.tools.ChatroomAnnounceView.class), "Movie night")));
        // The bar shows the vote's choices, and its toggle opens it to its whole text (▼) and back (▲).
        com.soldeno.lysn.tools.ChatroomAnnounceView bar = AccountScreens.find(theirs.getWindow().getDecorView(), com.soldeno.lysn.tools.ChatroomAnnounceView.class);
        assertTrue(dump(bar), shows(AccountScreens.find(bar, com.soldeno.lysn.tools.ChatVoteItemView.class), "Friday") && AccountScreens.findText(bar, "Saturday") != null);
        // The vote has ended: its choices in the result look, with their counts.
        assertTrue(dump(bar), AccountScreens.findText(bar, one) != null && AccountScreens.findText(bar, votes.getString(R.string.dongwon_vote_count_format, "0")) != null);
        // The vote's talk lies below the bar, not under it.
        int[] barAt = new int[2], talkAt = new int[2];
        assertTrue(dump(theirs.findViewById(R.id.room_chats_list_view)), TestMyApplication.await(10_000, () -> {
            bar.getLocationInWindow(barAt);
            AccountScreens.findText(theirs.findViewById(R.id.room_chats_list_view), "Movie night").getLocationInWindow(talkAt);
            return talkAt[1] >= barAt[1] + bar.getHeight();
        }));
        AccountScreens.tap(bar, "▼");
        assertEquals(3, bar.getAnnounceMode());
        AccountScreens.tap(bar, "▲");
        assertEquals(2, bar.getAnnounceMode());
    }

    /** The room's vote list, from the room menu. */
    private android.app.Activity openVoteList(ChatRoomActivity room) throws Exception {
        AccountScreens.tap(room.findViewById(R.id.room_title_more));
        assertTrue(TestMyApplication.await(5_000, () -> room.findViewById(R.id.iv_dontalk_chatroom_right_menu_vote) != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(room.findViewById(R.id.iv_dontalk_chatroom_right_menu_vote));
        Intent open = TestMyApplication.startedActivity(com.soldeno.lysn.vote.VoteListActivity.class);
        assertNotNull(open);
        return Robolectric.buildActivity(com.soldeno.lysn.vote.VoteListActivity.class, open).setup().get();
    }

    /** The room's vote list from the room menu, with its only vote opened. */
    private android.app.Activity openVotes() throws Exception {
        android.app.Activity votes = openVoteList(openRoomFromChatsTab());
        assertTrue(dump(votes.getWindow().getDecorView()), TestMyApplication.await(5_000, () -> textRow(votes.getWindow().getDecorView(), "Where to eat") != null));
        // Its maker is named as the room names him.
        assertTrue(shows(votes.getWindow().getDecorView(), "Jun"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AccountScreens.tap(textRow(votes.getWindow().getDecorView(), "Where to eat"));
        assertTrue(dump(votes.getWindow().getDecorView()), TestMyApplication.await(5_000, () -> textRow(votes.getWindow().getDecorView(), "Noodles") != null));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return votes;
    }

    /** The sent talk shows in the room, in one row only (a copy held as well showed twice). */
    private static void assertShownOnce(ChatRoomActivity room, String text) throws Exception {
        android.widget.ListView list = room.findViewById(R.id.room_chats_list_view);
        assertTrue(TestMyApplication.await(5_000, () -> shows(list, text)));
        TestMyApplication.await(1_500, () -> false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) if (shows(list.getChildAt(i), text)) rows++;
        assertEquals(dump(list), 1, rows);
    }

    /** Whether the list's row that shows the text also shows a time of day (as "2:38 AM"). */
    private static boolean showsTime(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text) && dump(list.getChildAt(i)).matches("(?s).*\\[\\d{1,2}:\\d\\d.*")) return true;
        }
        return false;
    }

    /** The nearest clickable view around the text, or null. */
    private static View textRow(View root, String text) {
        View found = AccountScreens.findText(root, text);
        View view = found;
        while (view != null && !view.isClickable()) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    static String dump(View view) {
        if (view instanceof TextView) return view.getClass().getSimpleName() + "[" + ((TextView) view).getText() + "," + view.getVisibility() + "," + view.getWidth() + "] ";
        if (!(view instanceof ViewGroup)) return "";
        StringBuilder b = new StringBuilder(view.getClass().getSimpleName() + "{");
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) b.append(dump(((ViewGroup) view).getChildAt(i)));
        return b.append("} ").toString();
    }

    /** A column of the room's row in the app's rooms table, or null. */
    private String roomColumn(String column) {
        try (android.database.Cursor cursor = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()
                .query(com.soldeno.lysn.RoomUri.ROOMS_URI, null, "roomidx=?", new String[]{roomIdx}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    /** The Chats tab's room row showing that title, or null. */
    static View row(android.widget.ListView list, String title) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof ChattingListItemView && shows(child, title)) return child;
        }
        return null;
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
