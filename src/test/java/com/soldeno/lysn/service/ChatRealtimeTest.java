package com.soldeno.lysn.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.RoomUri;
import com.soldeno.lysn.ChatUris;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.FileDownloadTask;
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

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

/**
 * Realtime channel: signed in through the login screen, the app connects to the stand-in
 * broker over TLS, keeps the rooms the server sends (rooms table, every column) and receives the
 * talks of the room's other member (after a payload that is no JSON); a talk it sends gets the room's next index from the server.
 * Another member's moim post comes as the moim push and the app shows its notification.
 * Files: a voice talk's file goes to the stand-in's file store and downloads again.
 * The chat room screen's layout is not there yet, so the send goes through ChatRoomManager2 as
 * the room screen calls it.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRealtimeTest {
    private String me;
    private String friend;
    private String roomIdx;
    private MainMenuActivity main;

    @Before
    public void signInAndConnect() throws Exception {
        long tag = System.nanoTime();
        me = TestMyApplication.backend.addAccount("talker" + tag + "@example.test", "pass1234", "Talker", 1);
        friend = TestMyApplication.backend.addAccount("friend" + tag + "@example.test", "pass1234", "Friend", 1);
        roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(friend, me);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText("talker" + tag + "@example.test");
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        AccountScreens.tap(activity.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, activity::isFinishing));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // The screen the app goes on to once signed in; starting it starts the push service.
        main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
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
        assertEquals(friend + "." + me, roomColumn("name"));
        MqttClient friendsApp = new MqttClient(brokerUri(), MqttClient.generateClientId(), new MemoryPersistence());
        friendsApp.connect();
        // A payload that is no JSON first: the server skips it and still takes the talk after it.
        friendsApp.publish(roomColumn("IOT_ROOM_PUB_TOPIC"), new MqttMessage("{not json".getBytes(StandardCharsets.UTF_8)));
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
        // The other member is no friend (the app held no info for him): his talk still comes as its notification.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(TestMyApplication.await(10_000, () -> shadowOf(notifications).getAllNotifications().stream()
                .anyMatch(shown -> String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)).contains("hello from the other side"))));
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

    @Test
    public void aVoiceTalksFileIsUploadedAndDownloadsAgainFromTheFileStore() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        byte[] voice = "a short voice message".getBytes(StandardCharsets.UTF_8);
        File recorded = new File(app.getFilesDir(), "recorded.m4a");
        Files.write(recorded.toPath(), voice);
        ChatRoomManager2 rooms = ChatRoomManager2.getInstance();
        String key = "voice_" + System.nanoTime() + ".m4a";
        ChatMessage talk = rooms.createAudioTalkWithUrl(app, roomIdx, key, recorded.getPath(), 2, null);
        rooms.sendPostMessage2(app, roomIdx, talk);

        // Uploaded to the profile bucket, then sent: the server gives it its index.
        assertTrue(TestMyApplication.await(10_000, () -> talkIdx(talk.getCkey()) > 0));
        assertArrayEquals(voice, TestMyApplication.backend.fileEndpoints.object(AppPreferences.getInstance().getAwsProfileBucket(), key));

        assertTrue(downloads(app, key));
        assertArrayEquals(voice, Files.readAllBytes(new File(FileDownloadTask.getChatFileDir(app), key).toPath()));
    }

    @Test
    public void anEmptyVoiceFileDownloadsAsAnEmptyFile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File recorded = new File(app.getFilesDir(), "empty.m4a");
        Files.write(recorded.toPath(), new byte[0]);
        String key = "voice_" + System.nanoTime() + ".m4a";
        ChatMessage talk = ChatRoomManager2.getInstance().createAudioTalkWithUrl(app, roomIdx, key, recorded.getPath(), 0, null);
        ChatRoomManager2.getInstance().sendPostMessage2(app, roomIdx, talk);
        assertTrue(TestMyApplication.await(10_000, () -> talkIdx(talk.getCkey()) > 0));

        // The store answers a length of 0: the download finishes and keeps the empty file.
        assertTrue(downloads(app, key));
        assertEquals(0, new File(FileDownloadTask.getChatFileDir(app), key).length());
        assertTrue(new File(FileDownloadTask.getChatFileDir(app), key).exists());
    }

    /** Downloads the key as the voice player does (against the profile bucket's CDN); tells whether it finished. */
    private static boolean downloads(Context app, String key) throws Exception {
        boolean[] finished = new boolean[1];
        new FileDownloadTask(app, new FileDownloadTask.DownloadListener() {
            @Override public void onFinished(boolean success) { finished[0] = success; }
            @Override public void onError(int errorCode) { }
            @Override public void onProgress(float progress) { }
            @Override public void onCancelled2() { }
        }).executeOnExecutor(FileDownloadTask.executor, key, AppPreferences.getInstance().getAwsProfileBucket());
        return TestMyApplication.await(10_000, () -> finished[0]);
    }

    @Test
    public void aVoiceTalkWhoseRecordingIsGoneIsKeptAsFailedAndNotSent() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ChatRoomManager2 rooms = ChatRoomManager2.getInstance();
        String key = "voice_" + System.nanoTime() + ".m4a";
        ChatMessage talk = rooms.createAudioTalkWithUrl(app, roomIdx, key, new File(app.getFilesDir(), "gone.m4a").getPath(), 2, null);
        rooms.sendPostMessage2(app, roomIdx, talk);

        // Marked failed in the app's store (the room shows it with its resend choice); nothing reached the server.
        assertTrue(TestMyApplication.await(10_000, () -> talkColumn(talk.getCkey(), "failed") == 1));
        assertEquals(0, talkIdx(talk.getCkey()));
        assertEquals(null, TestMyApplication.backend.fileEndpoints.object(AppPreferences.getInstance().getAwsProfileBucket(), key));
        assertEquals(0, TestMyApplication.backend.chatRoomEndpoints.talks(roomIdx).size());
    }

    @Test
    public void aPostOfAnotherMoimMemberComesAsTheMoimsNotification() throws Exception {
        long moimIdx = TestMyApplication.backend.addFanClub("Night Owls", friend, me);
        TestMyApplication.backend.postInMoim(moimIdx, friend, "see you at ten");

        // The moim push on the user's topic: the app shows the moim's notification with the post.
        NotificationManager notifications = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertTrue(TestMyApplication.await(10_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Night Owls", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        String posted = RuntimeEnvironment.getApplication().getString(R.string.wibeetalk_moim_noti_type_post_string, "Friend");
        assertEquals(posted + "\nsee you at ten", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void aFriendRequestComesAsItsNotificationAndTheFriendsTabShowsIt() throws Exception {
        // The friend asks from his app (POST /api/v1/requestFriend/): the server sends common push 100 to this user.
        assertTrue(TestMyApplication.backend.friendEndpoints.request(friend, me, "Friend from the reading club"));

        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        assertTrue(TestMyApplication.await(10_000, () -> !shadowOf(notifications).getAllNotifications().isEmpty()));
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(app.getString(R.string.talkafe_friend_add_request), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Friend from the reading club", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The main screen's Friends tab fetched the requests again: the waiting request shows.
        View root = main.getWindow().getDecorView();
        String waiting = app.getString(R.string.talkafe_new_friend_request_tab_description);
        assertTrue(TestMyApplication.await(10_000, () -> {
            AccountScreens.layout(root);
            return AccountScreens.findText(root, waiting) != null;
        }));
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
        return talkColumn(ckey, "idx");
    }

    /** A number column of the talk with that ckey in the app's chats table, or -1. */
    private static long talkColumn(String ckey, String column) {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(ChatUris.CHATS_URI2, null, "ckey=?", new String[]{ckey}, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getLong(cursor.getColumnIndexOrThrow(column)) : -1;
        }
    }
}
