package com.soldeno.lysn.fcm;

import static com.soldeno.lysn.AccountScreens.signInToMain;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;
import com.soldeno.lysn.TestMyApplication;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J60: FCM hands the service a new token (registered at the server) and a message (shown). */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    @After
    public void signOut() {
        UserRepository.Companion.getInstance().logout(null);
    }

    @Test
    public void theTokenReachesTheServerAndAnAdminPushIsShown() throws Exception {
        signInToMain("push@example.test");
        String me = UserInfoManager.inst().getMyUserIdx();
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);

        service.onNewToken("fcm-token-1");
        assertTrue(TestMyApplication.await(5000, () -> "fcm-token-1".equals(TestMyApplication.backend.accountEndpoints.deviceTokenOf(me))));

        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.example.test")
                .addData("admin", "{\"title\":\"Maintenance tonight\",\"content\":\"From 2 to 3 am\"}").build());
        TestMyApplication.await(500, () -> false);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        boolean shown = false;
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            CharSequence text = notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            CharSequence title = notification.extras.getCharSequence(Notification.EXTRA_TITLE);
            shown |= "Maintenance tonight".contentEquals(String.valueOf(text)) || "Maintenance tonight".contentEquals(String.valueOf(title));
        }
        assertTrue(shown);
    }
}
