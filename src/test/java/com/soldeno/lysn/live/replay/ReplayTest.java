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

import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.LiveInfo;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.store.WebStoreTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** J53: watching the replay of an ended live, from the room's live-end message. */
@RunWith(RobolectricTestRunner.class)
public class ReplayTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
        com.soldeno.lysn.AppUtils.busyFlag = false; // static: the next test's first tap is not locked out
    }

    @Test
    public void anEndedLiveOpensItsReplayAndALiveOneIsRefused() throws Exception {
        String artist = TestMyApplication.backend.addAccount("live.singer@example.test", "pass1234", "Singer", 2);
        String liveID = TestMyApplication.backend.liveEndpoints.startLive(artist);
        WebStoreTest.signIn("live.listener@example.test", "Listener");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();

        // Still on air: no replay yet, and the user is told.
        new ReplayPrepareHelperImpl().handleAction(room, null, new LiveInfo(java.util.Map.of("liveID", (Object) liveID)), false, "Singer");
        assertTrue(TestMyApplication.await(5000, () -> "The live has not ended.".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(null, TestMyApplication.startedActivity(ReplayActivity.class));

        TestMyApplication.backend.liveEndpoints.endLive(liveID);
        new ReplayPrepareHelperImpl().handleAction(room, null, new LiveInfo(java.util.Map.of("liveID", (Object) liveID)), false, "Singer");
        Intent[] started = new Intent[1];
        assertTrue(TestMyApplication.await(5000, () -> (started[0] = TestMyApplication.startedActivity(ReplayActivity.class)) != null));
        assertTrue(started[0].getStringExtra("liveUrl").endsWith("/replay/" + liveID + ".m3u8"));
        ReplayActivity replay = Robolectric.buildActivity(ReplayActivity.class, started[0]).setup().get();
        assertEquals("Singer", ((TextView) replay.findViewById(R.id.artist_name)).getText().toString());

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

        // Pause from the play button.
        WebStoreTest.letTapLockRunOut();
        replay.findViewById(R.id.replay_play).performClick();
        assertTrue(TestMyApplication.await(5000, () -> replay.getBinding().getViewModel().getPlayerStateLiveData().getValue() == Player.State.IDLE));
    }
}
