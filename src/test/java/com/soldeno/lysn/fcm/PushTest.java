/*
 * Drives a MyFirebaseMessagingService built by Robolectric with new tokens and data-only FCM
 * messages. It then checks the shadow NotificationManager and the intents a tapped notification
 * would start. Accounts, rooms and lobby status live in TestMyApplication.backend, a fake server
 * that takes the app's requests and lets tests seed data. Each data key (admin, lobby, message,
 * calendar, moim) selects a different notification path. A tap is replayed by building
 * MainActivity from the notification's saved intent and then following the activity it starts.
 */
package com.soldeno.lysn.fcm;

import static com.soldeno.lysn.AccountScreens.signInToMain;
import static com.soldeno.lysn.AccountScreens.findText;
import static com.soldeno.lysn.AccountScreens.tap;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** FCM hands the service a new token (registered at the server) and a message (shown). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Logs out after each test so the next signInToMain starts from a signed-out app.
     */
    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theTokenReachesTheServerAndAnAdminPushIsShown() throws Exception {
        signInToMain("push@example.test");
        String me = UserInfoManager.inst().getMyUserIdx();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        // The token reaches the fake server asynchronously, so the next check polls for up to five
        // seconds.
        service.onNewToken("fcm-token-1");
        assertTrue(TestMyApplication.await(5000, () -> "fcm-token-1".equals(TestMyApplication.backend.accountEndpoints.deviceTokenOf(me))));

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test")
                .addData("admin", "{\"title\":\"Maintenance tonight\",\"content\":\"From 2 to 3 am\"}").build());
        // A poll that never succeeds serves as a plain half-second pause that gives the admin
        // notification time to be posted; its result is ignored.
        TestMyApplication.await(500, () -> false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            // The admin title may sit in either the text extra or the title extra. String.valueOf
            // turns a missing extra into "null" rather than throwing.
            shown |= "Maintenance tonight".contentEquals(String.valueOf(text)) || "Maintenance tonight".contentEquals(String.valueOf(title));
        }
        assertTrue(shown);
    }

    /**
     * A device waiting in the sign-up lobby is told by a lobby push that it may sign up; the
     * tapped push opens the sign-up.
     */
    @Test
    public void aLobbyPushTappedOnceTheLobbyOpensLeadsToTheSignUp() throws Exception {
        // The fake server reports signup as open, and the finally block puts it back to READY so a
        // failed assertion cannot leave later tests with the wrong status.
        TestMyApplication.backend.accountEndpoints.setSignupStatus("OK");
        try {
            MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
            service.onNewToken("lobby-token");
            android.content.Context app = RuntimeEnvironment.getApplication();
            // Starts from the launcher intent as the home screen would, lands on the sign-in
            // screen, and taps its OAuth button by the formatted label.
            com.soldeno.lysn.authentication.UnsignedActivity first = unsigned(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
            tap(findText(first.getWindow().getDecorView(), first.getString(R.string.oauth_btn_text, first.getString(R.string.oauth_btn_bold_text))));

            // Not in the lobby yet: the waiting registration, confirmed.
            com.soldeno.lysn.databinding.RegistWaitingPopupBinding[] popup = new com.soldeno.lysn.databinding.RegistWaitingPopupBinding[1];
            // The one-element array lets the lambda pass the found binding out, because locals
            // captured by a lambda must be effectively final.
            assertTrue(TestMyApplication.await(5000, () -> (popup[0] = registPopup(first)) != null));
            tap(popup[0].confirmButton);
            assertTrue(TestMyApplication.await(5000, () -> registPopup(first) == null));

            TestMyApplication.backend.accountEndpoints.openLobby();
            service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test").addData("lobby", "{\"lobbyType\":\"0\"}").build());
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification lobby = null;
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // The lobby notification is told apart from the others by a content intent that
                // carries a data URI; if several match, the last one listed is kept.
                if (notification.contentIntent != null && shadowOf(notification.contentIntent).getSavedIntent().getData() != null) lobby = notification;
            }
            assertNotNull(lobby);
            // Replays the tapped notification's intent through MainActivity, so the deep link
            // takes the same path as a launcher start.
            com.soldeno.lysn.authentication.UnsignedActivity tapped = unsigned(shadowOf(lobby.contentIntent).getSavedIntent());
            // peekNextStartedActivity leaves the intent queued, so each poll sees what the sign-in
            // screen has started so far.
            assertTrue(TestMyApplication.await(5000, () -> {
                Intent next = shadowOf(tapped).peekNextStartedActivity();
                return next != null && next.getComponent() != null
                        && next.getComponent().getClassName().endsWith("SignUpWithOAuthActivity");
            }));
        } finally {
            TestMyApplication.backend.accountEndpoints.setSignupStatus("READY");
        }
    }

    /** The launcher started with that intent, and the sign-in screen it hands on to. */
    private static com.soldeno.lysn.authentication.UnsignedActivity unsigned(Intent intent) {
        // Robolectric does not start the next activity by itself, so the intent MainActivity
        // started is read from its shadow and built by hand as UnsignedActivity.
        android.app.Activity launcher = Robolectric.buildActivity(com.soldeno.lysn.MainActivity.class, intent).setup().get();
        return Robolectric.buildActivity(com.soldeno.lysn.authentication.UnsignedActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
    }

    /**
     * Searches the child fragments of the activity's first fragment for an attached waiting popup
     * with a view and returns its data binding, or null. Callers poll it both for the popup to
     * appear and for it to go away. The activity must already host a fragment, because get(0) is
     * called without a check.
     */
    private static com.soldeno.lysn.databinding.RegistWaitingPopupBinding registPopup(android.app.Activity first) {
        androidx.fragment.app.Fragment host = ((androidx.fragment.app.FragmentActivity) first).getSupportFragmentManager().getFragments().get(0);
        for (androidx.fragment.app.Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof com.soldeno.lysn.authentication.signup.waiting.SignUpRegistWaitingPopup && f.getView() != null && f.isAdded()) {
                return androidx.databinding.DataBindingUtil.getBinding(f.getView());
            }
        }
        return null;
    }

    /** A chat push for a room the server has, from its other member, is shown with the talk's text. */
    @Test
    public void aChatPushIsShownUnderTheRoomWithTheTalk() throws Exception {
        signInToMain("chatpush@example.test");
        String me = UserInfoManager.inst().getMyUserIdx();
        // A second account and a room shared with it are seeded so that the push names a room the
        // server has and a member of it.
        String friend = TestMyApplication.backend.addAccount("talker@example.test", "pass1234", "Talker", 1);
        String roomIdx = TestMyApplication.backend.chatRoomEndpoints.makeRoom(me, friend);
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // In order, the loc array gives the screen name, the room index, a third field of 3 and
        // the sender's index. The message keeps its [Talker] prefix.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test")
                .addData("message", "[Talker]See you at eight").addData("sendername", "Talker").addData("type", "text")
                .addData("loc", "[\"chat\",\"" + roomIdx + "\",\"3\",\"" + friend + "\"]").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(TestMyApplication.await(5000, () -> {
            for (Notification notification : shadowOf(manager).getAllNotifications()) {
                // The whole extras bundle is matched as a string, so the talk text counts in
                // whichever extra the notification stores it.
                if (String.valueOf(notification.extras).contains("See you at eight")) return true;
            }
            return false;
        }));
    }

    /** Calendar pushes of two events are shown; the first one's tap opens its own event. */
    @Test
    public void eachCalendarPushOpensItsOwnEvent() throws Exception {
        signInToMain("calendarpush@example.test");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // Each push uses its event number as both commonIdx and objectIdx, so a notification's tap
        // intent can be matched back to its event.
        for (long event : new long[] {801, 802}) {
            service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test").addData("calendar", "{\"commonIdx\":" + event
                    + ",\"pushType\":\"1\",\"objectIdx\":" + event + ",\"messageCode\":\"5011\",\"etc\":[\"Event " + event + "\",\"Host\"]}").build());
        }
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification first = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            // Group summaries are skipped so that only a per-event notification is checked.
            if ((notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && String.valueOf(notification.extras).contains("Event 801")) first = notification;
        }
        assertNotNull(first);
        // For event 801 the saved intent must carry objectIdx 801; the default 0 would show if the
        // extra were missing.
        org.junit.Assert.assertEquals(801L, shadowOf(first.contentIntent).getSavedIntent().getLongExtra("objectIdx", 0));
    }

    /** A moim push of the moim's news is shown, and its tap opens that moim. */
    @Test
    public void aMoimPushTappedOpensTheMoim() throws Exception {
        signInToMain("moimpush@example.test");
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // moimIdx 5 sits in the nested etc object, and the notification is found below by that
        // value in its tap intent, not by its text.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test").addData("moim",
                "{\"alarmIdx\":41,\"alarmType\":12,\"message\":\"Welcome to the fan club\","
                        + "\"etc\":{\"moimIdx\":5,\"objectIdx\":0,\"etc\":[\"Fan club\",\"Fan\"]}}").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification moim = null;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            Intent tap = notification.contentIntent == null ? null : shadowOf(notification.contentIntent).getSavedIntent();
            if (tap != null && tap.getLongExtra(com.soldeno.lysn.MainActivity.EXTRA_MOIM_IDX, 0) == 5) moim = notification;
        }
        assertNotNull(moim);
        android.app.Activity launcher = Robolectric.buildActivity(com.soldeno.lysn.MainActivity.class,
                shadowOf(moim.contentIntent).getSavedIntent()).setup().get();
        android.app.Activity main = Robolectric.buildActivity(com.soldeno.lysn.MainMenuActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        Intent opened = null;
        // getNextStartedActivity removes each intent as it reads it, so the loop drains them all
        // and keeps the last one whose class ends in .MoimActivity.
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".MoimActivity")) opened = next;
        }
        assertNotNull(opened);
        // The moim index must survive both hops, from the notification through the main menu to
        // MoimActivity.
        org.junit.Assert.assertEquals(5L, opened.getLongExtra(com.soldeno.lysn.MainActivity.EXTRA_MOIM_IDX, 0));
    }
}
