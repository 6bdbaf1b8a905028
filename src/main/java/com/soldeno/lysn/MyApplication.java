/*
 * Holds the app-wide lock flags and the startup wiring. lockScreenShown records whether the app
 * counts as unlocked. LockScreenActivity sets it on a correct passcode and onAppForeground sets
 * it; the screen-off receiver, scheduleLockCheck when the app is no longer running, and
 * dismissChatLock clear it. onCreate sets up repositories and chat data and extracts ICU data.
 * Started activities are then counted through the lifecycle callbacks, so the push service runs
 * only while an activity is started and chat loading has finished.
 */
package com.soldeno.lysn;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import com.melrevik.dontalk2.icu.AlphabeticIndexManager;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.data.model.api.ResponseGetCheckForceUpdate;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.fcm.MyFirebaseMessagingService;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.AppConfig;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.MqttRepository;
import com.soldeno.lysn.ssl.SslSocketProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipInputStream;

public class MyApplication extends HiltApplicationBase implements Application.ActivityLifecycleCallbacks {

    // 현재 표시되는 잠금화면
    public static boolean lockScreenVisible;
    public static boolean passcodeRequired;

    /**
     * The current LockScreenActivity, set in its onCreate and cleared in its finish. A new one
     * finishes whatever is recorded here.
     */
    public static Activity currentActivity;
    /**
     * Set first in onCreate so that getAppContext works for code that runs later, such as
     * showForceUpdateDialog.
     */
    private static Context appContext;
    /**
     * Becomes true when ChatRoomManager2 finishes loading all chat infos, whatever the success
     * value, and never goes back to false.
     */
    private static boolean ready;
    /**
     * Number of activities between onStart and onStop, kept by the lifecycle callbacks registered
     * at the end of onCreate.
     */
    private static int startedActivityCount;

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean hasStartedActivities() {
        return startedActivityCount > 0;
    }

    public static boolean isReady() {
        return ready;
    }

    // true while the app counts as unlocked
    public static boolean lockScreenShown;

    public static void markLockScreenShown(Context context) {
        lockScreenShown = true;
    }

    /**
     * Raises the lock screen when the app is not marked unlocked or a lock screen is already
     * flagged visible, then marks the app unlocked. With no stored passcode,
     * showLockScreenIfNeeded starts nothing, and the flag still ends true.
     */
    public static void onAppForeground(Context context) {
        if (lockScreenShown == false || lockScreenVisible == true) {
            showLockScreenIfNeeded(context);
        }
        onUnlockPrepared(context);

        handleKeyguardReset(context);
        lockScreenShown = true;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called from a Looper
     * thread. The check runs 100 ms later; if com.soldeno.lysn.tools.AppUtils.isAppRunning then reports false, the next
     * foreground locks again.
     */
    public static void scheduleLockCheck(Context context) {
        // Clears date formats, then after 100 ms marks the app as locked if
        // com.soldeno.lysn.tools.AppUtils.isAppRunning reports false, so the next onAppForeground
        // raises the lock again. new Handler() binds to the calling thread's Looper, so this must
        // be called from a Looper thread.
        com.soldeno.lysn.tools.AppUtils.clearDateFormats();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(com.soldeno.lysn.tools.AppUtils.isAppRunning(context) == false) {
                    lockScreenShown = false;
                }
            }
        }, 100);
    }

    /**
     * When the stored alarm pause time is -10 and the keyguard is not restricting input, the value
     * is reset to -1 and ACTION_ALARM_RELOAD is broadcast; otherwise nothing changes.
     */
    public static void handleKeyguardState(Context context) {
        long pauseTime = AppPreferences.getInstance().getAlarmPauseTime(context);
        if (pauseTime == -10) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
            if (km != null) {
                if (!km.inKeyguardRestrictedInputMode()) {
                    AppPreferences.getInstance().setAlarmPauseTime(context, -1);
                    AppUtils.sendBroadcastAction(context, AppUtils.ACTION_ALARM_RELOAD);
                }
            }
        }
    }

    public static void checkForceUpdate() {
        UserRepository.Companion.getInstance().checkForceUpdate(new UserRepository.ForceUpdateCallback() {
            @Override
            public void onResult(boolean success, ResponseGetCheckForceUpdate responseGetCheckForceUpdate) {
                // The dialog is shown only when the response's ret is true; the success flag is
                // not consulted.
                if(responseGetCheckForceUpdate == null ||
                        responseGetCheckForceUpdate.getRet() == null ||
                        responseGetCheckForceUpdate.getRet().booleanValue() == false) return;

                showForceUpdateDialog();
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // An activity start launches the push service only once ready is true. Before that, the
        // loadAllChatInfos callback in onCreate launches it if an activity has already started.
        startedActivityCount++;
        if (ready) {
            MqttRepository.Companion.getInstance().startPushService(this);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        // The push service stops when the last started activity stops, and the next start brings
        // it back.
        if (startedActivityCount == 0) {
            MqttRepository.Companion.getInstance().stopPushService();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        Logger.logInfo("MyApplication", "onCreate()");
        Logger.logInfo("playneat", "MyApplication onCreate");

        AnalyticsEvents.initialize(this);
        AnalyticsEvents.logAppOpen();

        AppUtils.initMainHandler();
        NotificationHelper.createNotificationChannels(this);

        if (!UserRepository.Companion.getInstance().isLoggedIn()) {
            UserRepository.Companion.getInstance().refreshLoginStatus();
        }

        UserRepository.Companion.getInstance().loadUsersInfo();

        MyFirebaseMessagingService.fetchFcmToken(this);
        MqttRepository.Companion.getOrCreateInstance();
        ChatRoomManager2 chatRoomManager2 = ChatRoomManager2.getOrCreate(this);
        SslSocketProvider.getInstance(this);
        // The ICU data must be on disk before the custom tag and the locale index are set up with
        // its path. A failed extraction throws and stops startup.
        String icuDatPath = extractIcuData(this, this.getFilesDir());

        AppUtils.setCustomTag(icuDatPath);
        AlphabeticIndexManager.updateLocale(Locale.getDefault(), icuDatPath);

        chatRoomManager2.loadRoomInfo2(this, null);
        UserRepository.Companion.getInstance().loadServerTime(null);
        chatRoomManager2.reloadAllChats(this, null);
        chatRoomManager2.loadAllChatInfos(this, new ChatRoomManager2.ChatInitListener() {
            @Override
            public void onInitFinished(boolean success) {
                ready = true;
                if (startedActivityCount > 0) {
                    MqttRepository.Companion.getInstance().startPushService(getApplicationContext());
                }
            }
        });
        chatRoomManager2.loadScreenshotTalks(this);

        // Turning the screen off clears lockScreenShown, so the next onAppForeground raises the
        // lock screen again if a passcode is set.
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        this.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getAction() != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                        MyApplication.lockScreenShown = false;
                    }

                }
            }
        }, filter);
        // Manifest receivers get no CONNECTIVITY_ACTION from API 24 on: the running app takes it here.
        this.registerReceiver(new NetConnectReciever(), new IntentFilter(android.net.ConnectivityManager.CONNECTIVITY_ACTION));

        // Registered last, so activity starts are counted from here on.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onTerminate() {
        Logger.logInfo("playneat", "MyApplication onTerminate");
        MqttRepository.Companion.getInstance().stopPushService();
        super.onTerminate();
    }

    /**
     * Copies the first entry of the icudt54l.zip asset to files/icu/icudt54l.dat and returns that
     * file's absolute path. The copy happens only when the file is missing, so later launches
     * reuse it. On any error the partial file is deleted and a RuntimeException is thrown; a
     * failure while closing the streams is also rethrown.
     */
    private static String extractIcuData(Context application, File filesDir) {
        File dir = new File(filesDir, "icu");
        File datFile = new File(dir, "icudt54l.dat");
        ZipInputStream zipInputStream = null;
        FileOutputStream out = null;
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            if (!datFile.exists()) {
                zipInputStream = new ZipInputStream(application.getAssets().open("icudt54l.zip"));
                zipInputStream.getNextEntry();
                out = new FileOutputStream(datFile);
                byte[] buffer = new byte[1024];
                int read;
                // read returns -1 at the end of the entry, which ends the loop.
                while ((read = zipInputStream.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            }
        } catch (Exception ex) {
            Logger.logWarning("MyApplication", "Error copying icu dat file", ex);
            if (datFile.exists()) {
                datFile.delete();
            }
            throw new RuntimeException(ex);
        } finally {
            try {
                if (zipInputStream != null) {
                    zipInputStream.close();
                }
                if (out != null) {
                    out.flush();
                    out.close();
                }
            } catch (IOException ioex) {
                Logger.logWarning("MyApplication", "Error in closing streams IO streams after expanding ICU dat file", ioex);
                throw new RuntimeException(ioex);
            }
        }
        return datFile.getAbsolutePath();
    }

    /**
     * Marks the app as locked and, if ChatRoomManager2 holds a chat screen, finishes it and marks
     * it inactive.
     */
    public static void dismissChatLock(Context context) {
        MyApplication.lockScreenShown = false;
        // 채팅화면도 종료한다.
        if (ChatRoomManager2.getOrCreate(context).chatActivity != null) {
            ChatRoomManager2.getOrCreate(context).chatActivity.finish();
            ChatRoomManager2.getOrCreate(context).chatActivity.setActive(false);
        }
    }

    public static void showForceUpdateDialog() {
        Context applicationContext = MyApplication.getAppContext();
        Intent intent = new Intent(applicationContext, CustomConfirmActivity.class);
        intent.putExtra("title", applicationContext.getString(R.string.chatting_popup_view_alarm));
        intent.putExtra("message", applicationContext.getString(R.string.dontalk_compulsion_update));
        intent.putExtra("actionUrl", AppConfig.Companion.getInstance().getGoogleStoreUrl());
        intent.putExtra("cancelable", false);
        // NEW_TASK is required because the start comes from the application context rather than
        // from an activity. A failed start is ignored.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            applicationContext.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * A null or empty stored hash means no passcode, so nothing starts and false is returned;
     * LockScreenActivity mode 3 stores an empty string for this. lockScreenVisible is set before
     * the start, so a later onAppForeground shows the lock again until LockScreenActivity.finish
     * clears the flag.
     */
    public static Boolean showLockScreenIfNeeded(Context context) {
        String hashedPassword = AppState.Companion.getInstance().getLockScreenHashedPassword();
        if (hashedPassword != null && !hashedPassword.isEmpty()) {
            MyApplication.lockScreenVisible = true;

            Intent intent = new Intent(context, LockScreenActivity.class);
            // SINGLE_TOP reuses a lock screen already at the top instead of stacking a second one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            context.startActivity(intent);
            return true;
        }
        return false;
    }

    /**
     * Same steps as handleKeyguardState. LockScreenActivity calls this one once it is both resumed
     * and focused.
     */
    public static void handleKeyguardReset(Context context) {
        long pauseTime = AppPreferences.getInstance().getAlarmPauseTime(context);
        if (pauseTime == -10) {
            KeyguardManager km = (KeyguardManager) context.getSystemService(KEYGUARD_SERVICE);
            if (km != null) {
                if (!km.inKeyguardRestrictedInputMode()) {
                    AppPreferences.getInstance().setAlarmPauseTime(context, -1);
                    AppUtils.sendBroadcastAction(context, AppUtils.ACTION_ALARM_RELOAD);
                }
            }
        }
    }

    public static void onUnlockPrepared(Context context) {
    }
}
