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
import android.widget.ListView;
import android.widget.TextView;

import com.soldeno.lysn.authentication.LoginActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.MqttRepository;
import com.tordanex.bubble.playm.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Steps the tests take as a user: sign in and out, open the main screen, tap, find words and views, wait for a started screen. */
public final class AccountScreens {
    private AccountScreens() {
    }

    /** Signs the account in on the login screen, then starts the app from its launcher: the main screen. */
    public static MainMenuActivity signInToMain(String userid) throws Exception {
        return signInToMain(userid, 1);
    }

    /** The same for an account of that idType (5: an artist). */
    public static MainMenuActivity signInToMain(String userid, int idType) throws Exception {
        TestMyApplication.backend.addAccount(userid, "pass1234", "Fan", idType);
        return signInAgainToMain(userid, "pass1234");
    }

    /** Signs an account that the backend stand-in holds in with that password, then starts the app from its launcher. */
    public static MainMenuActivity signInAgainToMain(String userid, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText(password);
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

    private static final java.util.Map<String, String> ACCOUNTS = new java.util.HashMap<>();

    /**
     * Signs that user in on the login screen (password "pass1234"), adding the account to the backend
     * stand-in the first time; waits until signed in and lets the tap lock run out. Answers the useridx.
     */
    public static String signIn(String userid, String username) throws Exception {
        // Once per backend: adding the account again would give it a new useridx.
        String key = System.identityHashCode(TestMyApplication.backend) + userid;
        if (!ACCOUNTS.containsKey(key)) ACCOUNTS.put(key, TestMyApplication.backend.addAccount(userid, "pass1234", username, 1));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_id)).setText(userid);
        ((EditText) login.findViewById(R.id.et_login_pw)).setText("pass1234");
        tap(login.findViewById(R.id.tv_login_btn_login));
        assertTrue(userid + " was not signed in", TestMyApplication.await(10_000, UserRepository.Companion.getInstance()::isLoggedIn));
        idle();
        return ACCOUNTS.get(key);
    }

    /** Signs the user out after letting the last tap's lock run out and the push service go. */
    public static void signOut() {
        idle();
        MqttRepository push = MqttRepository.Companion.getInstance();
        if (push != null) push.disconnectPushService();
        UserRepository.Companion.getInstance().logout(null);
        AppUtils.busyFlag = false;
    }

    /** Runs the main looper for 300 ms of app time: the tap lock (AppUtils.busyFlag, 200 ms) runs out. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Taps the view showing that text under the root (failing if there is none). */
    public static void tap(View root, CharSequence text) {
        TextView view = findText(root, text);
        assertNotNull("no \"" + text + "\" on screen", view);
        tap(view);
    }

    /** Waits (up to 10 s) until the app starts an activity of that class; its intent. */
    public static Intent awaitStarted(Class<? extends Activity> activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        assertTrue(activity.getSimpleName() + " was not started",
                TestMyApplication.await(10_000, () -> (started[0] = TestMyApplication.startedActivity(activity)) != null));
        return started[0];
    }

    /** The first view of that class under the root (list headers included), or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ListView) {
            ListView list = (ListView) root;
            for (int i = 0; i < list.getHeaderViewsCount(); i++) {
                T found = find(list.getAdapter().getView(i, null, list), type);
                if (found != null) return found;
            }
        }
        if (!(root instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** Lays the view out on a 1080x2200 screen, so that lists make their rows. */
    public static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2200);
    }

    /** Taps the view as a user would (see assertTappable), letting the tap lock (AppUtils.busyFlag) run out before and after. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTappable(view);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Fails unless a user could tap the view: enabled, shown (it and its parents visible, in a window) and not of zero size. */
    public static void assertTappable(View view) {
        assertTrue("a user cannot tap " + view + (view.isEnabled() ? "" : ": disabled") + (view.isShown() ? "" : ": not shown")
                + (view.getWidth() > 0 && view.getHeight() > 0 ? "" : ": zero-sized"),
                view.isEnabled() && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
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
