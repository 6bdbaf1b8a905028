package com.soldeno.lysn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.soldeno.lysn.authentication.LoginActivity;
import com.tordanex.bubble.playm.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Steps the account tests take as a user: sign in, open the main screen, tap, find words. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** Signs the account in on the login screen, then starts the app from its launcher: the main screen. */
    public static MainMenuActivity signInToMain(String userid) throws Exception {
        TestMyApplication.backend.addAccount(userid, "pass1234", "Fan", 1);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(TestMyApplication.await(10_000, login::isFinishing));
        android.content.Context app = RuntimeEnvironment.getApplication();
        Activity main = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertEquals(MainMenuActivity.class, main.getClass());
        return (MainMenuActivity) main;
    }

    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.isFinishing() && next != null ? start(next) : activity;
    }

    /** Taps the view, letting the tap lock (AppUtils.busyFlag) run out before and after. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Opens the activity of that class that the app started last, as the system would. */
    public static <T extends Activity> T opened(Class<T> activity) {
        Intent intent;
        do {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (intent != null && (intent.getComponent() == null || !activity.getName().equals(intent.getComponent().getClassName())));
        assertNotNull(activity.getSimpleName() + " was not started", intent);
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The visible view showing that text under the root, or null. */
    public static TextView findText(View root, CharSequence text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.toString().contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, int textRes) {
        return findText(activity.getWindow().getDecorView(), activity.getString(textRes));
    }
}
