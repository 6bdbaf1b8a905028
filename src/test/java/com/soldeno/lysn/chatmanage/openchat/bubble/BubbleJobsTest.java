package com.soldeno.lysn.chatmanage.openchat.bubble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubbleManageFooterView;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Artist bubble jobs (J30–J34) as a signed-in artist or fan runs them from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class BubbleJobsTest {

    @After
    public void signOut() {
        settle();
        UserRepository.Companion.getInstance().logout(null);
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static void signIn(String id) throws Exception {
        settle();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_login_id)).setText(id);
        ((EditText) activity.findViewById(R.id.et_login_pw)).setText("pass1234");
        activity.findViewById(R.id.tv_login_btn_login).performClick();
        assertTrue(TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        settle();
    }

    @Test
    public void j32TheArtistWritesAndSendsABubbleFromHisRoom() throws Exception {
        String artist = TestMyApplication.backend.addAccount("luna@example.test", "pass1234", "Luna", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Luna's bubble");
        signIn("luna@example.test");

        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_chats)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A bubble artist's chat list is headed by his own bubble row.
        find(main.getWindow().getDecorView(), ChattingListItemView.class).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> started(ArtistBubbleManageActivity.class) != null));
        assertEquals("Luna's bubble", ConfirmStarUserCache.INSTANCE.getConfirmStarUser(artist).getRoomName());
        settle();
        ArtistBubbleManageActivity manage = Robolectric.buildActivity(ArtistBubbleManageActivity.class, lastStarted).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) manage.findViewById(R.id.keyboard_tool_input_field)).setText("Good morning, fans");
        manage.findViewById(R.id.keyboard_tool_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The talk waits in the list; the footer's button sends the waiting talks.
        find(manage.getWindow().getDecorView(), ArtistBubbleManageFooterView.class).findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // The preview's send, then the confirmation's OK.
        manage.findViewById(R.id.bubble_manage_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), manage.getString(R.string.ok)).performClick();
        // Sent: the talk is the room's first, from the artist.
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).isEmpty()));
        assertEquals("Good morning, fans", TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).get(0).get("text").getAsString());
        assertEquals(artist, TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).get(0).get("sender").getAsString());
    }

    @Test
    public void j30ASubscribedFanReadsTheArtistsBubble() throws Exception {
        String artist = TestMyApplication.backend.addAccount("sol@example.test", "pass1234", "Sol", 1);
        String fan = TestMyApplication.backend.addAccount("fan1@example.test", "pass1234", "Fan", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(artist, "Sol's bubble");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, fan);
        signIn("sol@example.test");
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        withText(main.getWindow().getDecorView(), main.getString(R.string.main_tab_chats)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        find(main.getWindow().getDecorView(), ChattingListItemView.class).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> started(ArtistBubbleManageActivity.class) != null));
        settle();
        ArtistBubbleManageActivity manage = Robolectric.buildActivity(ArtistBubbleManageActivity.class, lastStarted).setup().get();
        ((EditText) manage.findViewById(R.id.keyboard_tool_input_field)).setText("See you tonight");
        manage.findViewById(R.id.keyboard_tool_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        find(manage.getWindow().getDecorView(), ArtistBubbleManageFooterView.class).findViewById(R.id.send_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        manage.findViewById(R.id.bubble_manage_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), manage.getString(R.string.ok)).performClick();
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).isEmpty()));
        settle();
        UserRepository.Companion.getInstance().logout(null);

        // J30: the fan's rooms hold the bubble room; opening it shows the artist's talk.
        signIn("fan1@example.test");
        Robolectric.buildActivity(MainMenuActivity.class).setup();
        assertTrue(TestMyApplication.await(10_000, () -> com.soldeno.lysn.chatmanage.ChatRoomManager2.getOrCreate(RuntimeEnvironment.getApplication()).getRoomInfo(roomIdx) != null));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.soldeno.lysn.chatmanage.ChatRoomActivity.class);
        open.putExtra("roomidx", roomIdx);
        com.soldeno.lysn.chatmanage.ChatRoomActivity room = Robolectric.buildActivity(com.soldeno.lysn.chatmanage.ChatRoomActivity.class, open).setup().get();
        assertTrue(TestMyApplication.await(10_000, () -> withText(room.getWindow().getDecorView(), "See you tonight") != null));

    }

    private static Intent lastStarted;

    private static Intent started(Class<?> activity) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) return lastStarted = intent;
        }
        return null;
    }

    static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ListView) {
            ListView list = (ListView) view;
            for (int i = 0; i < list.getHeaderViewsCount(); i++) {
                T found = find(list.getAdapter().getView(i, null, list), type);
                if (found != null) return found;
            }
        }
        if (!(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
