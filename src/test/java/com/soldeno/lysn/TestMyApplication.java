package com.soldeno.lysn;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.WorkManagerImpl;

import backend.BackendServer;

import com.soldeno.lysn.service.MqttRepository;

import org.eclipse.paho.android.service.MqttService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Robolectric creates this in place of MyApplication (its Test* naming rule). Before the app
 * starts, it starts the backend stand-in on a free port and points the app's server URLs at it;
 * the server lives as long as the test JVM's sandbox. It starts the MQTT broker too (startBroker) and
 * tells the server where it is. Retrofit picks its Android platform (answers
 * handed to the main thread, as on a device) from java.vm.name, which on the JVM is not Dalvik:
 * that property reads Dalvik while Retrofit's platform is chosen.
 */
public class TestMyApplication extends MyApplication {
    public static BackendServer backend;
    static final String BROKER_HOST = "127.0.0.1";

    /**
     * Each test starts the app afresh, as a new process would; WorkManager keeps its instance in a
     * static field, which its initializer (InitializationProvider, run after this) refuses to set
     * twice, and the MQTT repository its connection of the last test's user: the last process's are
     * let go first. The tap lock (AppUtils.busyFlag) starts open, as in a new process.
     */
    @Override
    protected void attachBaseContext(Context base) {
        AppUtils.busyFlag = false;
        WorkManagerImpl.setDelegate(null);
        MqttRepository last = MqttRepository.Companion.getInstance();
        if (last != null) last.disconnectPushService();
        MqttRepository.Companion.reset();
        super.attachBaseContext(base);
    }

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
            try {
                int[] ports = startBroker();
                backend.useBroker(BROKER_HOST, ports[0], "tcp://" + BROKER_HOST + ":" + ports[1]);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        // Sandboxes of one JVM (other Robolectric configurations) each have their server; the app of
        // this one talks to this one's.
        System.setProperty(ServerUrls.SERVER_URL_PROPERTY, backend.url());
        // The system's part at a process start: the manifest's content providers are created before
        // the application (higher initOrder first; FirebaseInitProvider and WorkManager's
        // InitializationProvider start their libraries there). Robolectric would make them only
        // when first asked for.
        try {
            ProviderInfo[] providers = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PROVIDERS).providers;
            Arrays.sort(providers, (a, b) -> Integer.compare(b.initOrder, a.initOrder));
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // The system's part in binding a service: Paho's MqttAndroidClient binds MqttService.
        shadowOf(this).setComponentNameAndServiceForBindService(new ComponentName(this, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
        super.onCreate();
    }

    /**
     * The talk loader's thread (TalkModel's, static) outlives the test's app, as no thread of a
     * process does: the work this app queued there ends while its content providers still stand.
     */
    @Override
    public void onTerminate() {
        try {
            java.lang.reflect.Field loader = TalkModel.class.getDeclaredField("loaderHandler");
            loader.setAccessible(true);
            CountDownLatch done = new CountDownLatch(1);
            ((Handler) loader.get(null)).post(done::countDown);
            done.await(10, TimeUnit.SECONDS);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
        super.onTerminate();
    }

    /**
     * Starts the stand-in MQTT broker (Debian's mosquitto) once per JVM, on two free ports of this
     * machine: TLS with the broker's certificate (test resources mqtt/, the one the app's trust
     * store R.raw.fork holds) for the app, plain TCP for the backend stand-in; stopped at exit.
     * Returns both ports; later sandboxes of the same JVM get the running broker's.
     */
    static synchronized int[] startBroker() throws Exception {
        String running = System.getProperty("lysn.test.broker");
        if (running == null) {
            int sslPort = freePort(), plainPort = freePort();
            Path dir = Files.createTempDirectory("mosquitto");
            for (String name : new String[]{"broker.crt", "broker.key"}) {
                try (InputStream in = TestMyApplication.class.getResourceAsStream("/mqtt/" + name)) {
                    Files.copy(in, dir.resolve(name));
                }
            }
            Path config = dir.resolve("mosquitto.conf");
            Files.writeString(config, "user " + System.getProperty("user.name") + "\npersistence false\n"
                    + "allow_anonymous true\nlog_dest file " + dir.resolve("mosquitto.log") + "\n"
                    + "listener " + sslPort + " " + BROKER_HOST + "\ncertfile " + dir.resolve("broker.crt")
                    + "\nkeyfile " + dir.resolve("broker.key") + "\nlistener " + plainPort + " " + BROKER_HOST + "\n");
            String mosquitto = new File("/usr/sbin/mosquitto").exists() ? "/usr/sbin/mosquitto" : "mosquitto";
            Process broker = new ProcessBuilder(mosquitto, "-c", config.toString()).redirectErrorStream(true)
                    .redirectOutput(dir.resolve("mosquitto.out").toFile()).start();
            Runtime.getRuntime().addShutdownHook(new Thread(broker::destroy));
            for (long end = System.currentTimeMillis() + 10000; ; Thread.sleep(50)) {
                try (Socket socket = new Socket(BROKER_HOST, plainPort)) {
                    break;
                } catch (IOException e) {
                    if (!broker.isAlive() || System.currentTimeMillis() > end) {
                        throw new IllegalStateException("mosquitto did not start: " + Files.readString(dir.resolve("mosquitto.out")), e);
                    }
                }
            }
            running = sslPort + ":" + plainPort;
            System.setProperty("lysn.test.broker", running);
        }
        String[] ports = running.split(":");
        return new int[]{Integer.parseInt(ports[0]), Integer.parseInt(ports[1])};
    }

    private static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /**
     * Runs the main looper until the condition holds or the time passes; tells whether it held. The
     * app's clock moves on as real time does, so delayed tasks (also of background loopers) run.
     */
    public static boolean await(long millis, BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }

    /** The next started activity of that class (others, and implicit intents, are passed over), or null. */
    public static Intent startedActivity(Class<?> activity) {
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (intent.getComponent() != null && activity.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        return null;
    }
}
