package com.soldeno.lysn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.network.JsonCompressor;
import com.soldeno.lysn.authentication.UnsignedActivity;
import com.soldeno.lysn.data.local.UserDBHelper;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.tordanex.bubble.playm.R;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

/**
 * The start: the Application and the launcher activity come from the manifest (launcher intent),
 * the main looper runs, and the activity the launcher hands on to is started the same way.
 * Prints the texts of the first screen's visible views and writes a PNG of it
 * (README: {@code mvn -B -q test -Dtest=LauncherTest}, then target/start-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherShowsTheFirstScreen() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = start(intent);
        // Nobody is signed in on a fresh install: the launcher hands on to the sign-in screen.
        assertEquals("com.soldeno.lysn.authentication.UnsignedActivity", screen.getClass().getName());

        View root = screen.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        System.out.println("First screen: " + screen.getClass().getName());
        for (String text : texts) System.out.println("  " + text);
        savePng(root, new File("target/start-screen.png"));
    }

    @After
    public void signOut() {
        AccountScreens.signOut();
    }

    /**
     * The same account signing in on another device replaces this device's session key; the
     * next call the user makes here (the Calendar tab's month, a RequestManager call) answers so
     * (10005), and the app starts again from its launcher at the sign-in screen, with the session gone.
     */
    @Test
    public void aSignInOnAnotherDeviceEndsTheSessionHere() throws Exception {
        MainMenuActivity main = AccountScreens.signInToMain("moved@example.test");
        TestMyApplication.await(500, () -> false); // the main screen's own answers land

        String other = call("/api/v1/signIn/", "{\"userid\":\"moved@example.test\",\"password\":\""
                + com.soldeno.lysn.tools.AppUtils.sha512Hex("pass1234") + "\",\"deviceKey\":\"other-device\"}");
        assertTrue(other, other.contains("\"certi\""));

        AccountScreens.tap(main.getWindow().getDecorView(), main.getString(R.string.main_tab_calendar));
        Intent restart = AccountScreens.awaitStarted(MainActivity.class);
        assertEquals(UnsignedActivity.class, start(restart).getClass());
        assertFalse(UserRepository.Companion.getInstance().isLoggedIn());
        // Nothing kept for the next start to restore.
        assertNull(new UserDBHelper().findUser("1", null));
    }

    /** A call to the backend stand-in in the app's wire format, as another device's app makes it; its answer. */
    private static String call(String path, String json) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(TestMyApplication.backend.url() + path).openConnection();
        call.setRequestMethod("POST");
        call.setDoOutput(true);
        call.getOutputStream().write(Base64.getEncoder().encode(new JsonCompressor().compressString(json)));
        return new JsonCompressor().decompressToString(call.getInputStream().readAllBytes());
    }

    /** Starts the activity an intent names and follows the ones it hands on to while it finishes. */
    private static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        return activity.isFinishing() && next != null ? start(next) : activity;
    }

    private static void collectTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), out);
        }
    }

    private static void savePng(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
