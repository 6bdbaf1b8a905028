package com.soldeno.lysn.live.broadcaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldeno.lysn.AccountScreens;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.tools.ChattingListItemView;
import com.soldeno.lysn.chatmanage.openchat.bubble.ArtistBubbleManageActivity;
import com.soldeno.lysn.store.WebStoreTest;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** An artist goes on air from his bubble room, and his fans are told. */
@RunWith(RobolectricTestRunner.class)
public class BroadcastTest {

    @After
    public void signOut() {
        com.soldeno.lysn.AccountScreens.signOut();
    }

    @Test
    public void theArtistGoesOnAirAndHisFansAreTold() throws Exception {
        String fan = TestMyApplication.backend.addAccount("live.listener@example.test", "pass1234", "Listener", 1);
        String me = TestMyApplication.backend.addAccount("live.onair@example.test", "pass1234", "OnAir", 1);
        String roomIdx = TestMyApplication.backend.bubbleEndpoints.addStarRoom(me, "OnAir's bubble");
        TestMyApplication.backend.bubbleEndpoints.subscribe(roomIdx, fan);
        WebStoreTest.signInAs("live.onair@example.test");

        // Chats tab → his bubble row → the room's menu → live.
        MainMenuActivity main = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        AccountScreens.tap(AccountScreens.findText(main, R.string.main_tab_chats));
        assertTrue(TestMyApplication.await(10_000, () -> AccountScreens.find(main.getWindow().getDecorView(), ChattingListItemView.class) != null));
        AccountScreens.tap(AccountScreens.find(main.getWindow().getDecorView(), ChattingListItemView.class));
        ArtistBubbleManageActivity room = WebStoreTest.opened(ArtistBubbleManageActivity.class);
        AccountScreens.tap(room.findViewById(R.id.keyboard_tool_menus));
        AccountScreens.tap(AccountScreens.findText(room.getWindow().getDecorView(), "\u25C9"));
        org.robolectric.android.controller.ActivityController<BroadcastActivity> screen = Robolectric.buildActivity(BroadcastActivity.class, AccountScreens.awaitStarted(BroadcastActivity.class)).setup();
        BroadcastActivity broadcast = screen.get();

        // The options first, titled with the artist's name and the status in words; OK gets the live ready.
        assertTrue(TestMyApplication.await(5000, () -> "OnAir".equals(((TextView) broadcast.findViewById(R.id.broadcast_title)).getText().toString())));
        assertNotNull(AccountScreens.findText(broadcast.findViewById(R.id.broadcast_title_row), broadcast.getString(R.string.broadcast_prepare_live_title)));
        assertTitleAndCloseBelowAnyBar(broadcast);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        View options = broadcast.findViewById(R.id.init_option_frame);
        assertTrue(TestMyApplication.await(5000, () -> AccountScreens.findText(options, broadcast.getString(R.string.ok)) != null));
        AccountScreens.tap(AccountScreens.findText(options, broadcast.getString(R.string.ok)));
        assertTrue(TestMyApplication.await(5000, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null));
        // The go-live confirmation shows at a width its Cancel and OK read in (not its header image's).
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView().getWidth() > broadcast.getWindow().getDecorView().getWidth() / 2);
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertTrue(TestMyApplication.await(10_000, () -> broadcast.getSupportFragmentManager().findFragmentByTag("BroadcastSurfaceFragment") != null));

        // On air: the live is on at the server, and the artist's room tells the fans.
        View onAir = broadcast.findViewById(R.id.broadcast_on_air);
        assertTrue(TestMyApplication.await(10_000, () -> onAir.getVisibility() == View.VISIBLE));
        AccountScreens.tap(onAir);
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.liveOf(me) != null
                && "PLAY".equals(TestMyApplication.backend.liveEndpoints.statusOf(TestMyApplication.backend.liveEndpoints.liveOf(me)))));

        // Two viewers come in as soon as it plays (they stay to its end, so they average two).
        String liveID = TestMyApplication.backend.liveEndpoints.liveOf(me);
        TestMyApplication.backend.liveEndpoints.enter(liveID, fan);
        String second = TestMyApplication.backend.addAccount("live.second@example.test", "pass1234", "Second", 1);
        TestMyApplication.backend.liveEndpoints.enter(liveID, second);
        assertTrue(TestMyApplication.await(10_000, () -> !TestMyApplication.backend.bubbleEndpoints.talks(roomIdx).isEmpty()));
        List<JsonObject> talks = TestMyApplication.backend.bubbleEndpoints.talks(roomIdx);
        assertEquals("liveStart", talks.get(0).get("type").getAsString());
        View status = broadcast.findViewById(R.id.broadcast_title_row);
        // The time on air runs on the app's clock (the looper's): it passes a second at a time while the artist waits.
        assertTrue(TestMyApplication.await(10_000, () -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return status.isShown() && shownTime(status);
        }));
        assertTitleAndCloseBelowAnyBar(broadcast);

        // A fan's chat in English and the other viewer's in Korean reach the artist's chat list (his live topic).
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, fan, "Listener", "en", "Hello, OnAir"));
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hello, OnAir") != null));
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, second, "Second", "ko", "Annyeong"));
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hello, OnAir") != null && chatRow(broadcast, "Annyeong") != null));
        // The screen holds portrait, as its stream is: turning the phone leaves the chat and the Options sheet as they are.
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, broadcast.getPackageManager().getActivityInfo(broadcast.getComponentName(), 0).screenOrientation);
        // Then one in Simplified and one in Traditional Chinese and one in Spanish, each as the viewer's app names its language.
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, fan, "Listener", "zh-CN", "Ni hao"));
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, second, "Second", "zh-TW", "Nei hou"));
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, fan, "Listener", "es", "Hola"));
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Ni hao") != null && chatRow(broadcast, "Nei hou") != null && chatRow(broadcast, "Hola") != null));

        // Options → Chat language → English lists the English chat only, and the sheet reads English; All chats lists both again.
        pickLanguage(broadcast, optionSheet(broadcast), "English");
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hello, OnAir") != null && chatRow(broadcast, "Annyeong") == null));
        android.view.ViewGroup sheet = optionSheet(broadcast);
        assertNotNull(AccountScreens.findText(sheet, "English"));
        // Chinese (Traditional) lists the zh-TW chat only.
        pickLanguage(broadcast, sheet, "Chinese (Traditional)");
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Nei hou") != null && chatRow(broadcast, "Ni hao") == null && chatRow(broadcast, "Hello, OnAir") == null));
        // Spanish, the list's last row, lists the es chat only.
        pickLanguage(broadcast, optionSheet(broadcast), "Spanish");
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hola") != null && chatRow(broadcast, "Nei hou") == null));
        sheet = optionSheet(broadcast);
        pickLanguage(broadcast, sheet, "All chats");
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hello, OnAir") != null && chatRow(broadcast, "Annyeong") != null));

        // A tap on a chat reports it: it leaves the list, the other stays.
        AccountScreens.tap((View) chatRow(broadcast, "Hello, OnAir").getParent());
        AccountScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), broadcast.getString(R.string.report_chat));
        assertTrue(TestMyApplication.await(10_000, () -> TestMyApplication.backend.liveEndpoints.reportsOf(liveID).size() == 1));
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(broadcast, "Hello, OnAir") == null && chatRow(broadcast, "Annyeong") != null));

        // Chat switched off from the option sheet: the chat list goes and the live takes no chat.
        AccountScreens.tap(chatSwitch(broadcast));
        assertTrue(TestMyApplication.await(10_000, () -> broadcast.getSupportFragmentManager().findFragmentByTag("LiveChatFragment") == null));
        assertTrue(!TestMyApplication.backend.liveEndpoints.chat(liveID, fan, "Listener", "en", "Still there?"));

        // Half a minute later (the sheet's wait between two switches, on the wall clock) Options opens the sheet again, and chat goes back on.
        TestMyApplication.await(31_000, () -> false);
        TextView chatOff = chatSwitch(broadcast);
        assertEquals(broadcast.getString(R.string.dontalk_settings_lock_turn_off), chatOff.getText().toString());
        AccountScreens.tap(chatOff);
        assertTrue(TestMyApplication.await(10_000, () -> broadcast.getSupportFragmentManager().findFragmentByTag("LiveChatFragment") != null));
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, fan, "Listener", "en", "Back again"));

        // Night mode comes on at dusk and rebuilds the screen: the same live runs on, with its time, picture, chat and Options,
        // on one surface and with no dialog of an earlier tap shown again.
        RuntimeEnvironment.setQualifiers("+night");
        screen.configurationChange().visible(); // the system shows the rebuilt window; the controller leaves that to the test
        BroadcastActivity rebuilt = screen.get();
        View rebuiltStatus = rebuilt.findViewById(R.id.broadcast_title_row);
        assertTrue(TestMyApplication.await(10_000, () -> rebuiltStatus.isShown() && shownTime(rebuiltStatus)
                && AccountScreens.find(rebuilt.getWindow().getDecorView(), android.view.TextureView.class) != null
                && AccountScreens.find(rebuilt.getWindow().getDecorView(), android.view.TextureView.class).isShown()));
        assertEquals(liveID, TestMyApplication.backend.liveEndpoints.liveOf(me));
        assertEquals("PLAY", TestMyApplication.backend.liveEndpoints.statusOf(liveID));
        assertEquals(1, rebuilt.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceFragment).count());
        assertTrue(!WebStoreTest.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog(), rebuilt.getString(R.string.report_chat)));
        assertTrue(TestMyApplication.backend.liveEndpoints.chat(liveID, second, "Second", "en", "Still here"));
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(rebuilt, "Still here") != null && chatRow(rebuilt, "Annyeong") != null));
        pickLanguage(rebuilt, optionSheet(rebuilt), "English");
        assertTrue(TestMyApplication.await(10_000, () -> chatRow(rebuilt, "Still here") != null && chatRow(rebuilt, "Annyeong") == null));

        // The artist ends the live a while later: the stats show how long it was on and how many watched on average.
        TestMyApplication.await(2000, () -> false);
        AccountScreens.tap(rebuilt.getWindow().getDecorView(), "End");
        assertTrue(TestMyApplication.await(10_000, () -> "END".equals(TestMyApplication.backend.liveEndpoints.statusOf(liveID))));
        com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivity stats = WebStoreTest.opened(com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivity.class);
        View statsScreen = stats.getWindow().getDecorView();
        assertTrue(TestMyApplication.await(10_000, () -> {
            AccountScreens.layout(statsScreen);
            return AccountScreens.findText(statsScreen, "Streaming time") != null && stat(statsScreen, "Streaming time").matches("00:0[0-9]:[0-5][0-9]") && !stat(statsScreen, "Streaming time").equals("00:00:00");
        }));
        assertEquals("2", stat(statsScreen, "Average viewers"));
        assertEquals("2", stat(statsScreen, "Viewers"));
        assertTrue(stat(statsScreen, "Average watch time").matches("[0-9]:[0-5][0-9]"));
    }

    /** Taps Options and answers the option sheet. */
    private static android.view.ViewGroup optionSheet(BroadcastActivity broadcast) throws InterruptedException {
        AccountScreens.tap(broadcast.getWindow().getDecorView(), "Options");
        assertTrue(TestMyApplication.await(5000, () -> broadcast.getSupportFragmentManager().findFragmentByTag("BroadcastOptionFragment") != null));
        return (android.view.ViewGroup) ((androidx.fragment.app.DialogFragment)
                broadcast.getSupportFragmentManager().findFragmentByTag("BroadcastOptionFragment")).requireView();
    }

    /** Taps Options and answers the option sheet's Chat switch. */
    private static TextView chatSwitch(BroadcastActivity broadcast) throws InterruptedException {
        return (TextView) ((android.view.ViewGroup) AccountScreens.findText(optionSheet(broadcast), "Chat").getParent()).getChildAt(1);
    }

    /** Taps the sheet's Chat language row, then that language in the list it opens, scrolling the list inside the sheet until the row shows whole on screen. */
    private static void pickLanguage(BroadcastActivity broadcast, android.view.ViewGroup sheet, String language) throws InterruptedException {
        AccountScreens.tap((View) AccountScreens.findText(sheet, "Chat language").getParent());
        assertTrue(TestMyApplication.await(5000, () -> broadcast.getSupportFragmentManager().findFragmentByTag("BroadcastOptionSelectLanguageFragment") != null));
        View languages = ((androidx.fragment.app.DialogFragment) broadcast.getSupportFragmentManager().findFragmentByTag("BroadcastOptionSelectLanguageFragment")).requireView();
        View row = (View) AccountScreens.findText(languages, language).getParent();
        android.widget.ScrollView list = AccountScreens.find(languages, android.widget.ScrollView.class);
        android.graphics.Rect shown = new android.graphics.Rect();
        while (!(row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight()) && list.canScrollVertically(1)) list.scrollBy(0, row.getHeight());
        assertTrue(language + " is off the screen", row.getGlobalVisibleRect(shown) && shown.height() == row.getHeight());
        AccountScreens.tap(row);
    }

    /** The artist's chat row showing that text (the screen laid out), or null. */
    private static TextView chatRow(BroadcastActivity broadcast, String text) {
        AccountScreens.layout(broadcast.getWindow().getDecorView());
        return AccountScreens.findText(broadcast.findViewById(R.id.chat_frame), text);
    }

    /** Whether a shown text under the view is a running time (hh:mm:ss, past 00:00:00). */
    private static boolean shownTime(View view) {
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView) return ((TextView) view).getText().toString().matches("[0-9]{2}:[0-5][0-9]:[0-5][0-9]") && !"00:00:00".contentEquals(((TextView) view).getText());
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shownTime(((android.view.ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /** The value shown beside that label of the end-of-live stats. */
    private static String stat(View screen, String label) {
        return ((TextView) ((android.view.ViewGroup) AccountScreens.findText(screen, label).getParent()).getChildAt(1)).getText().toString();
    }

    /** The broadcast screen's title and Close lie whole below the window's action bar, when it has one. */
    private static void assertTitleAndCloseBelowAnyBar(BroadcastActivity broadcast) {
        View bar = broadcast.findViewById(androidx.appcompat.R.id.action_bar_container);
        int[] at = new int[2];
        int barBottom = 0;
        if (bar != null && bar.isShown()) {
            bar.getLocationInWindow(at);
            barBottom = at[1] + bar.getHeight();
        }
        for (int id : new int[]{R.id.broadcast_title, R.id.broadcast_close}) {
            broadcast.findViewById(id).getLocationInWindow(at);
            assertTrue("under the action bar: " + broadcast.getResources().getResourceEntryName(id), at[1] >= barBottom);
        }
    }
}
