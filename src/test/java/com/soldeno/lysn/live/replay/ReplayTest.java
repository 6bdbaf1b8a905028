package com.soldeno.lysn.live.replay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.amazonaws.ivs.player.Player;
import com.tordanex.bubble.playm.R;

import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveEndView;
import com.soldeno.lysn.chatmanage.chatroom.views.ChatLiveStartView;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.soldeno.lysn.tordanex.view.SubscriptionDateCoachMarkView;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.LiveInfo;
import com.soldeno.lysn.store.WebStoreTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Watching the replay of an ended live, from the artist's room's live-end message. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

    @After
    public void signOut() {
        com.soldeno.lysn.AccountScreens.signOut();
    }

    @Test
    public void anEndedLiveOpensItsReplayAndALiveOneIsRefused() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.singer@example.test", "pass1234", "Singer", 2);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Singer's bubble");
        String me = TestMyApplication.backend.addAccount("live.listener@example.test", "pass1234", "Listener", 1);
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, me);
        // The fan signs in once the live is on: its start is in the room's talks, which the room loads.
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        WebStoreTest.signInAs("live.listener@example.test");
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> com.soldeno.lysn.chatmanage.ChatRoomManager2.getInstance().getRoomInfo(roomIdx) != null));
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        // Still on air: no replay yet, and the user is told.
        new ReplayPrepareHelperImpl().handleAction(room, null, new LiveInfo(java.util.Map.of("liveID", (Object) liveID)), false, "Singer");
        assertTrue(TestMyApplication.await(5000, () -> "The live has not ended.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, TestMyApplication.startedActivity(ReplayActivity.class));

        // The live ends: the artist's bubble room tells its fans (the server's liveEnd talk over MQTT).
        TestMyApplication.backend.liveEndpoints.endLive(liveID);
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).size() == 2));
        // Chats tab → the artist's room → its live-end message opens the replay.
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_chats));
        assertTrue(TestMyApplication.await(15_000, () -> {
            AccountScreens.layout(main.findViewById(R.id.lvRooms));
            return AccountScreens.find(main.findViewById(R.id.lvRooms), ChattingListItemView.class) != null;
        }));
        AccountScreens.tap(((android.view.ViewGroup) AccountScreens.find(main.findViewById(R.id.lvRooms), ChattingListItemView.class)).getChildAt(0));
        org.robolectric.android.controller.ActivityController<ChatRoomActivity> roomScreen = Robolectric.buildActivity(ChatRoomActivity.class, AccountScreens.awaitStarted(ChatRoomActivity.class)).setup();
        ChatRoomActivity chat = roomScreen.get();
        assertTrue(TestMyApplication.await(10_000, () -> {
            AccountScreens.layout(chat.getWindow().getDecorView());
            return AccountScreens.find(chat.getWindow().getDecorView(), ChatLiveEndView.class) != null;
        }));
        // His first open shows the subscription coach mark over the room; he closes it and the anniversary it leads to.
        android.view.View decor = chat.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> {
            AccountScreens.layout(decor);
            return AccountScreens.find(decor, SubscriptionDateCoachMarkView.class) != null;
        }));
        AccountScreens.tap(AccountScreens.find(decor, SubscriptionDateCoachMarkView.class).findViewById(R.id.v_close_btn));
        AccountScreens.layout(decor);
        AccountScreens.tap(AccountScreens.find(decor, TordaNexAnniversaryView.class).findViewById(R.id.v_close_btn));
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.find(decor, TordaNexAnniversaryView.class) == null));
        // Its two live rows read: the start in words, the end with the live's time on air.
        assertEquals(chat.getString(R.string.play_push), ((TextView) AccountScreens.find(chat.getWindow().getDecorView(), ChatLiveStartView.class).findViewById(R.id.live_title)).getText().toString());
        assertTrue(((TextView) AccountScreens.find(chat.getWindow().getDecorView(), ChatLiveEndView.class).findViewById(R.id.live_duration)).getText().toString().matches("[0-9]{2}:[0-5][0-9]:[0-5][0-9]"));
        AccountScreens.tap(AccountScreens.find(chat.getWindow().getDecorView(), ChatLiveEndView.class));
        Intent[] started = new Intent[1];
        assertTrue(TestMyApplication.await(5000, () -> (started[0] = TestMyApplication.startedActivity(ReplayActivity.class)) != null));
        assertTrue(started[0].getStringExtra("liveUrl").endsWith("/replay/" + liveID + ".m3u8"));
        roomScreen.pause().stop();
        ReplayActivity replay = Robolectric.buildActivity(ReplayActivity.class, started[0]).setup().get();

        // The screen's surface is made (the system's part, as a device does): the player (a
        // stand-in that decodes nothing) loads the replay and plays it.
        SurfaceView surface = replay.findViewById(R.id.surface_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(surface).getFakeSurfaceHolder();
        android.view.Surface made = new android.view.Surface(new android.graphics.SurfaceTexture(0));
        SurfaceHolder withSurface = (SurfaceHolder) java.lang.reflect.Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> "getSurface".equals(method.getName())
                        ? made : method.invoke(holder, args));
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(withSurface);
        assertTrue(TestMyApplication.await(5000, () -> replay.getBinding().getViewModel().getPlayerStateLiveData().getValue() == Player.State.PLAYING));

        // Its controls show: the artist's name, Close, Quality, play and, once the replay's length
        // is read, the seek bar; a tap on the picture hides them and another shows them again.
        android.view.View screen = replay.getWindow().getDecorView();
        android.widget.SeekBar seekBar = AccountScreens.find(screen, android.widget.SeekBar.class);
        assertTrue(TestMyApplication.await(5000, () -> ((android.view.View) seekBar.getParent()).getVisibility() == android.view.View.VISIBLE));
        assertTrue(seekBar.getMax() > 0);
        AccountScreens.layout(screen);
        for (String shown : new String[]{"Singer", replay.getString(R.string.close), "Quality"}) assertNotNull(shown, AccountScreens.findText(screen, shown));
        assertEquals(android.view.View.VISIBLE, replay.findViewById(R.id.replay_play).getVisibility());
        // The quality choices show only when Quality is tapped, whole.
        assertTrue(TestMyApplication.await(5000, () -> AccountScreens.findText(screen, "Auto") != null));
        android.widget.TextView auto = AccountScreens.findText(screen, "Auto");
        int[] at = new int[2];
        auto.getLocationInWindow(at);
        assertTrue(at[1] >= screen.getHeight());
        AccountScreens.tap(replay.findViewById(R.id.quality_button));
        assertTrue(TestMyApplication.await(5000, () -> {
            AccountScreens.layout(screen);
            auto.getLocationInWindow(at);
            return at[1] >= 0 && at[1] + auto.getHeight() <= screen.getHeight();
        }));
        AccountScreens.tap(replay.findViewById(R.id.sheetBackground));
        AccountScreens.layout(screen);
        AccountScreens.tap(surface);
        assertEquals(null, AccountScreens.findText(screen, replay.getString(R.string.close)));
        AccountScreens.tap(surface);
        assertNotNull(AccountScreens.findText(screen, replay.getString(R.string.close)));

        // Pause from the play button.
        AccountScreens.tap(replay.findViewById(R.id.replay_play));
        assertTrue(TestMyApplication.await(5000, () -> replay.getBinding().getViewModel().getPlayerStateLiveData().getValue() == Player.State.IDLE));

        // Close ends it.
        AccountScreens.tap(screen, replay.getString(R.string.close));
        assertTrue(replay.isFinishing());

        // Back in the room its talks show, and the live-end row opens the replay again.
        roomScreen.restart().resume();
        AccountScreens.layout(chat.getWindow().getDecorView());
        assertTrue(chat.findViewById(R.id.room_chats_list_view).isShown());
        WebStoreTest.letTapLockRunOut();
        AccountScreens.tap(AccountScreens.find(chat.getWindow().getDecorView(), ChatLiveEndView.class));
        assertTrue(AccountScreens.awaitStarted(ReplayActivity.class).getStringExtra("liveUrl").endsWith("/replay/" + liveID + ".m3u8"));
    }
}
