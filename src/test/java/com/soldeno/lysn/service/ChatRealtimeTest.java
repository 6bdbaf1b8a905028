package com.soldeno.lysn.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.RoomUri;
import com.soldeno.lysn.ChatUris;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

/**
 * J61 realtime channel: signed in through the login screen, the app connects to the stand-in
 * broker over TLS, keeps the rooms the server sends (rooms table, every column) and receives the
 * talks of the room's other member; a talk it sends gets the room's next index from the server.
 * The chat room screen's layout is not there yet, so the send goes through ChatRoomManager2 as
 * the room screen calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRealtimeTest {
    private String me;
    private String friend;
    private String roomIdx;

    @Before
    public void signInAndConnect() throws Exception {
        long tag = System.nanoTime();
        me = TestMyApplication.backend.addAccount("talker" + tag + "@example.test", "pass1234", "Talker", 1);
        friend = TestMyApplication.backend.addAccount("friend" + tag + "@example.test", "pass1234", "Friend", 1);
        roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, me);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText("talker" + tag + "@example.test");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        activity.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The screen the app goes on to once signed in; starting it starts the push service.
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        // Connected and synced: the server's room is kept with its topics.
        assertTrue(TestMyApplication.await(15_000, () -> roomColumn("IOT_ROOM_PUB_TOPIC") != null));
    }

    @After
    public void signOut() {
        MqttRepository.Companion.getInstance().disconnectPushService();
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void aTalkOfTheOtherMemberArrivesAndIsStoredInItsRoom() throws Exception {
        assertEquals(me.compareTo(friend) < 0 ? me + "." + friend : friend + "." + me, sorted(roomColumn("name")));
        MqttClient friendsApp = new MqttClient(brokerUri(), MqttClient.generateClientId(), new MemoryPersistence());
        friendsApp.connect();
        JsonObject talk = new JsonObject();
        talk.addProperty("type", "text");
        talk.addProperty("ckey", "friend-ckey-1");
        talk.addProperty("roomidx", roomIdx);
        talk.addProperty("sender", friend);
        talk.addProperty("text", "hello from the other side");
        friendsApp.publish(roomColumn("IOT_ROOM_PUB_TOPIC"), new MqttMessage(talk.toString().getBytes(StandardCharsets.UTF_8)));
        friendsApp.disconnect();
        friendsApp.close();

        assertTrue(TestMyApplication.await(10_000, () -> talkIdx("friend-ckey-1") > 0));
        List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
        assertEquals(kept.get(kept.size() - 1).get("idx").getAsLong(), talkIdx("friend-ckey-1"));
    }

    @Test
    public void aSentTalkGetsTheRoomsNextIndexFromTheServer() throws Exception {
        ChatRoomManager2 rooms = ChatRoomManager2.getInstance();
        ChatMessage talk = rooms.createTalk(RuntimeEnvironment.getApplication(), roomIdx, "first words", "text", null);
        rooms.sendPostMessage2(RuntimeEnvironment.getApplication(), roomIdx, talk);

        assertTrue(TestMyApplication.await(10_000, () -> talkIdx(talk.getCkey()) > 0));
        List<JsonObject> kept = TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx);
        JsonObject last = kept.get(kept.size() - 1);
        assertEquals("first words", last.get("text").getAsString());
        assertEquals(me, last.get("sender").getAsString());
        assertEquals(kept.size(), last.get("idx").getAsLong());
        assertEquals(last.get("idx").getAsLong(), talkIdx(talk.getCkey()));
    }

    private static String sorted(String name) {
        String[] members = name.split("\\.");
        java.util.Arrays.sort(members);
        return String.join(".", members);
    }

    private static String brokerUri() {
        return "tcp://127.0.0.1:" + System.getProperty("lysn.test.broker").split(":")[1];
    }

    /** A column of the room's row in the app's rooms table, or null. */
    private String roomColumn(String column) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(RoomUri.ROOMS_URI, null, "roomidx=?", new String[]{roomIdx}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        }
    }

    /** The idx of the talk with that ckey in the app's chats table, or -1. */
    private static long talkIdx(String ckey) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ChatUris.CHATS_URI2, null, "ckey=?", new String[]{ckey}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow("idx")) : -1;
        }
    }
}
