package com.soldeno.lysn.live.player;

import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import org.robolectric.shadows.ShadowDialog;
import android.view.View;

import com.tordanex.bubble.playm.R;

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.contactsync.FriendsJobsTest;
import com.soldeno.lysn.live.player.receive.PlayReceiveActivity;
import com.soldeno.lysn.store.WebStoreTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Watching an artist's live: joining, chat and likes reach the live. */
@RunWith(RobolectricTestRunner.class)
public class WatchLiveTest {

    @After
    public void signOut() {
        com.soldeno.lysn.AccountScreens.signOut();
        // AppState is static: with the address kept, the next test's tab polls the lives before its subscriptions are stored.
        com.soldeno.lysn.repository.AppState.Companion.getInstance().getBubbleLiveListHashUrl().setValue("");
    }

    @Test
    public void aViewersChatAndLikesReachTheLive() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.artist@example.test", "pass1234", "Artist", 2);
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        String me = WebStoreTest.signIn("live.fan@example.test", "Fan");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("liveID", liveID).putExtra("starUserIdx", artist).putExtra("isManager", false);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        PlayActivity play = controller.get();
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.viewersOf(liveID) == 1));
        // The player holds portrait, as the artist's stream is: turning the phone leaves its chat and sheets as they are.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getPackageManager().getActivityInfo(play.getComponentName(), 0).screenOrientation);

        // Two taps on the heart, through the window at its middle (its word) as a finger taps: the likes reach the live.
        View heart = play.findViewById(R.id.player_like);
        View screen = play.getWindow().getDecorView();
        int[] at = new int[2];
        for (int i = 0; i < 2; i++) {
            com.soldeno.lysn.AccountScreens.assertTappable(heart);
            heart.getLocationInWindow(at);
            float x = at[0] + heart.getWidth() / 2f, y = at[1] + heart.getHeight() / 2f;
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
            WebStoreTest.letTapLockRunOut();
        }
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.freeLikesOf(liveID) == 2));
        // A press the system takes back (ACTION_CANCEL) ends there: no like goes out, not at once nor as a held press.
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + heart.getWidth() / 2f, at[1] + heart.getHeight() / 2f, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_CANCEL, at[0] + heart.getWidth() / 2f, at[1] + heart.getHeight() / 2f, 0));
        assertTrue(!TestMyApplication.await(6000, () -> TestMyApplication.backend.liveEndpoints.freeLikesOf(liveID) > 2));

        // A viewer's chat bar starts folded; the chat's bottom strip unfolds it: the chat box, Items and Menu.
        assertTrue(TestMyApplication.await(5000, () -> !play.findViewById(R.id.player_message).isShown()));
        tap(play.findViewById(R.id.bottom_dim));
        assertTrue(play.findViewById(R.id.player_message).isShown());
        assertTrue(play.findViewById(R.id.player_item_button).isShown());
        assertTrue(play.findViewById(R.id.player_menu).isShown());
        // Another viewer comes in: the count of viewers, shown on the unfolded screen, follows the live's.
        TestMyApplication.backend.liveEndpoints.enter(liveID, TestMyApplication.backend.addAccount("live.row3@example.test", "pass1234", "Row three", 1));
        TextView viewers = (TextView) ((ViewGroup) play.findViewById(R.id.player_status_row)).getChildAt(1);
        assertTrue(TestMyApplication.await(10_000, () -> viewers.isShown() && "2".equals(viewers.getText().toString())));
        ((EditText) play.findViewById(R.id.player_message)).setText("Hello from the front row");
        tap(play.findViewById(R.id.player_send));
        assertTrue(TestMyApplication.await(10_000,
                () -> TestMyApplication.backend.liveEndpoints.chatOf(liveID).contains("Hello from the front row")));

        // Night mode rebuilds the player: the live plays on one surface.
        // The old player gives back the sound it took.
        org.robolectric.shadows.ShadowAudioManager sound = shadowOf(play.getSystemService(android.media.AudioManager.class));
        android.media.AudioFocusRequest taken = sound.getLastAudioFocusRequest().audioFocusRequest;
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.soldeno.lysn.live.player.surface.PlaySurfaceFragment).count());
        assertEquals(taken, sound.getLastAbandonedAudioFocusRequest());
    }

    @Test
    public void aLiveStartPushRingsAndOpensTheArtistsRoom() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.idol@example.test", "pass1234", "Idol", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Idol's bubble");
        String me = WebStoreTest.signIn("live.follower@example.test", "Follower");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, me);
        android.content.Context app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        assertTrue(TestMyApplication.await(10_000, () -> com.soldeno.lysn.chatmanage.ChatRoomManager2.getInstance().getRoomInfo(roomIdx) != null));
        // The host's part: the system names the main screen as the task's top activity.
        android.app.ActivityManager.RunningTaskInfo top = new android.app.ActivityManager.RunningTaskInfo();
        top.topActivity = new android.content.ComponentName(app, com.soldeno.lysn.MainMenuActivity.class);
        shadowOf(app.getSystemService(android.app.ActivityManager.class)).setTasks(java.util.List.of(top));

        // The artist goes on air: the server's liveStart talk reaches the fan over MQTT and rings.
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        Intent[] call = new Intent[1];
        assertTrue(TestMyApplication.await(10_000, () -> (call[0] = TestMyApplication.startedActivity(PlayReceiveActivity.class)) != null));
        assertEquals(liveID, call[0].getStringExtra("liveID"));
        PlayReceiveActivity ringing = Robolectric.buildActivity(PlayReceiveActivity.class, call[0]).setup().get();
        WebStoreTest.letTapLockRunOut();
        tap(ringing.findViewById(R.id.play_receive_decline));
        assertTrue(TestMyApplication.await(5000, ringing::isFinishing));

        PlayReceiveActivity again = Robolectric.buildActivity(PlayReceiveActivity.class, call[0]).setup().get();
        WebStoreTest.letTapLockRunOut();
        tap(again.findViewById(R.id.play_receive_accept));
        assertTrue(TestMyApplication.await(5000, again::isFinishing));
        Intent room = TestMyApplication.startedActivity(com.soldeno.lysn.chatmanage.ChatRoomActivity.class);
        assertEquals(roomIdx, room.getStringExtra("roomidx"));
        assertEquals(liveID, room.getStringExtra("liveID"));

        // The artist's room opens on the live: its checks pass and the player joins it.
        com.soldeno.lysn.chatmanage.ChatRoomActivity chat = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.ChatRoomActivity.class, room).setup().get();
        String agree = chat.getString(R.string.dontalk_location_terms_agree);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), agree)));
        com.soldeno.lysn.AccountScreens.tap(com.soldeno.lysn.AccountScreens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree));
        PlayActivity play = WebStoreTest.opened(PlayActivity.class);
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.viewersOf(liveID) == 1));

        // Another viewer's chat reaches this one, as the stream's timed metadata.
        String other = TestMyApplication.backend.addAccount("live.row2@example.test", "pass1234", "Row two", 1);
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, other, "Row two", "en", "Hi from row two"));
        View screen = play.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> {
            com.soldeno.lysn.AccountScreens.layout(screen);
            return WebStoreTest.shows(screen, "Row two  Hi from row two");
        }));

        // The artist ends his live: the fan is told so on the live's common topic, and OK closes the player.
        TestMyApplication.backend.liveEndpoints.endLive(liveID);
        String ended = play.getString(R.string.play_popup_a);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), ended)));
        WebStoreTest.letTapLockRunOut();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), play.getString(R.string.ok));
        assertTrue(TestMyApplication.await(5000, play::isFinishing));
    }

    @Test
    public void aManagerSwitchesTheLikeEffectAndEndsTheLive() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.boss@example.test", "pass1234", "Boss", 5);
        String room = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Boss's bubble", 13);
        String me = WebStoreTest.signIn("live.manager@example.test", "Manager");
        TestMyApplication.backend.bubbleEndpoints.subscribe(room, me);
        android.content.Context app = RuntimeEnvironment.getApplication();
        View main = Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get().getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> com.soldeno.lysn.chatmanage.ChatRoomManager2.getInstance().getRoomInfo(room) != null && FriendsJobsTest.find(main, "Boss") != null));
        // The artist goes live with this fan as a manager of it; the fan opens it from the live strip.
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        TestMyApplication.backend.liveEndpoints.addManager(liveID, me);
        View[] star = new View[1];
        assertTrue(TestMyApplication.await(20_000, () -> FriendsJobsTest.liveStrip(main) != null && (star[0] = FriendsJobsTest.find(FriendsJobsTest.liveStrip(main), "Boss")) != null));
        FriendsJobsTest.tapRow(star[0]);
        com.soldeno.lysn.chatmanage.ChatRoomActivity chat = WebStoreTest.opened(com.soldeno.lysn.chatmanage.ChatRoomActivity.class);
        String agree = chat.getString(R.string.dontalk_location_terms_agree);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), agree)));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree);
        PlayActivity play = WebStoreTest.opened(PlayActivity.class);

        // The manager's Menu opens his own sheet: the like effect, On, switched Off.
        assertTrue(TestMyApplication.await(10_000, () -> play.findViewById(R.id.player_menu).isShown()));
        tap(play.findViewById(R.id.player_menu));
        tap(sheet(play), play.getString(R.string.dontalk_settings_lock_turn_on));
        assertTrue(TestMyApplication.await(5000, () -> play.getSupportFragmentManager().findFragmentByTag("PlayOptionFragment") == null));
        tap(play.findViewById(R.id.player_menu));
        View sheet = sheet(play);
        assertTrue(WebStoreTest.shows(sheet, play.getString(R.string.dontalk_settings_lock_turn_off)));
        // He ends the live: the stand-in takes it, and the player closes.
        tap((View) com.soldeno.lysn.AccountScreens.findText(sheet, "End the live").getParent());
        String sure = play.getString(R.string.broadcast_force_terminate);
        assertTrue(TestMyApplication.await(5000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), sure)));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), play.getString(R.string.ok));
        assertTrue(TestMyApplication.await(10_000, () -> "END".equals(TestMyApplication.backend.liveEndpoints.statusOf(liveID)) && play.isFinishing()));
    }

    /** A viewer's nickname box, opened from the Menu sheet, stays one box when night mode rebuilds the player. */
    @Test
    public void theNicknameBoxOpensOnceWhenThePlayerIsRebuilt() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.singer@example.test", "pass1234", "Singer", 5);
        String room = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Singer's bubble", 13);
        TestMyApplication.backend.bubbleEndpoints.subscribe(room, WebStoreTest.signIn("live.viewer@example.test", "Viewer"));
        android.content.Context app = RuntimeEnvironment.getApplication();
        View main = Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get().getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> com.soldeno.lysn.chatmanage.ChatRoomManager2.getInstance().getRoomInfo(room) != null && FriendsJobsTest.find(main, "Singer") != null));
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        View[] star = new View[1];
        assertTrue(TestMyApplication.await(20_000, () -> FriendsJobsTest.liveStrip(main) != null && (star[0] = FriendsJobsTest.find(FriendsJobsTest.liveStrip(main), "Singer")) != null));
        FriendsJobsTest.tapRow(star[0]);
        com.soldeno.lysn.chatmanage.ChatRoomActivity chat = WebStoreTest.opened(com.soldeno.lysn.chatmanage.ChatRoomActivity.class);
        String agree = chat.getString(R.string.dontalk_location_terms_agree);
        assertTrue(TestMyApplication.await(10_000, () -> WebStoreTest.shows(ShadowDialog.getLatestDialog(), agree)));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), agree);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, com.soldeno.lysn.AccountScreens.awaitStarted(PlayActivity.class)).setup();
        PlayActivity play = controller.get();

        // The viewer unfolds the chat bar, opens Menu and taps Nickname: the nickname box opens.
        assertTrue(TestMyApplication.await(10_000, () -> play.findViewById(R.id.bottom_dim).isShown()));
        tap(play.findViewById(R.id.bottom_dim));
        tap(play.findViewById(R.id.player_menu));
        WebStoreTest.letTapLockRunOut();
        tap((View) com.soldeno.lysn.AccountScreens.findText(sheet(play), "Nickname").getParent());
        assertTrue(TestMyApplication.await(5000, () -> play.getSupportFragmentManager().findFragmentByTag("NicknameDecideFragment") != null));
        // Night mode rebuilds the player with its sheet and box: still one nickname box.
        RuntimeEnvironment.setQualifiers("+night");
        controller.configurationChange();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.soldeno.lysn.live.player.option.nickname.NicknameDecideFragment).count());
        // The viewer leaves and the artist ends his live, so that the next case starts with none on air.
        controller.pause().stop().destroy();
        TestMyApplication.backend.liveEndpoints.endLive(liveID);
    }

    /** The player's Menu sheet, once shown. */
    private static View sheet(PlayActivity play) throws Exception {
        androidx.fragment.app.Fragment[] menu = new androidx.fragment.app.Fragment[1];
        assertTrue(TestMyApplication.await(10_000, () -> (menu[0] = play.getSupportFragmentManager().findFragmentByTag("PlayOptionFragment")) != null && menu[0].getView() != null));
        return menu[0].requireView();
    }
}
