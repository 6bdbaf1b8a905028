package com.soldeno.lysn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.BackendServer;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Robolectric creates this in place of MyApplication (its Test* naming rule). Before the app
 * starts, it starts the backend stand-in on a free port and points the app's server URLs at it;
 * the server lives as long as the test JVM's sandbox. Retrofit picks its Android platform (answers
 * handed to the main thread, as on a device) from java.vm.name, which on the JVM is not Dalvik:
 * that property reads Dalvik while Retrofit's platform is chosen.
 */
public class TestMyApplication extends MyApplication {
    public static BackendServer backend;

    @Override
    public void onCreate() {
        if (backend == null) {
            String vm = System.getProperty("java.vm.name");
            System.setProperty("java.vm.name", "Dalvik");
            try {
                Class.forName("retrofit2.Platform");
                backend = new BackendServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            } finally {
                System.setProperty("java.vm.name", vm);
            }
            System.setProperty(ServerUrls.SERVER_URL_PROPERTY, backend.url());
        }
        super.onCreate();
    }

    /** Runs the main looper until the condition holds or the time passes; tells whether it held. */
    public static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The next started activity of that class (others started before it are passed over), or null. */
    public static Intent startedActivity(Class<?> activity) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (activity.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }
}
