/*
 * Builds, shows and cancels the app's status-bar notifications for chat messages, calendar change
 * pushes and local event alarms, moim pushes, admin, lobby and friend-request pushes, and
 * saved-audio notices, and manages the five notification channels. The show* entry points filter a
 * push as each needs (login state, a stored duplicate flag, user settings, the mute window). They
 * then fill a PushNotificationOptions with channel id, ids, texts, sound and PendingIntent, and
 * pass it to showNotification on Android N and later or to showNotificationLegacy below N. On N
 * and later notifications are posted under the tag "notification_group" with a group summary at id
 * 0, and the cancel helpers use isGroupNotificationOnly to drop that summary when nothing else in
 * the group remains. Channel ids are a base name plus a version counter kept in shared
 * preferences; recreateNotificationChannels bumps it and rebuilds every channel, because a
 * channel's sound cannot be changed once it exists.
 */
package com.soldeno.lysn.fcm;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.calendar.CalendarEventAlarmManager;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;
import com.soldeno.lysn.calendar.domains.CalendarPushMessage;
import com.soldeno.lysn.calendar.domains.CalendarPushMessageInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.domains.EventSystemAlarmInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.domains.AdminPushMessage;
import com.soldeno.lysn.domains.CommonPushMessage;
import com.soldeno.lysn.domains.LobbyPush;
import com.soldeno.lysn.moim.domain.MoimPushEtcMessage;
import com.soldeno.lysn.moim.domain.MoimPushMessage;
import com.soldeno.lysn.moim.domain.PushMessageInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.PushUtilsKt;
import com.soldeno.lysn.service.RingtoneRepository;
import com.soldeno.lysn.settings.AlarmSoundSelectActivity;
import com.soldeno.lysn.userobject.UserInfoManager;

import me.leolin.shortcutbadger.ShortcutBadger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * 알림 노티피케이션 관련 기능들로 구성된 클래스입니다.
 */
public class NotificationHelper {
    public static final String TAG = "com.soldeno.lysn.fcm.i";

    /**
     * Maps a stored sound name to a playable Uri. A name without the "default_alarm_" prefix is
     * looked up in AlarmSoundSelectActivity.ringtoneFileNames and resolves to the raw resource id
     * at the same position. A prefixed name loses the prefix and is looked up in
     * RingtoneRepository's Uri map. A name found in neither place resets the user's choice through
     * applyDefaultSound, but this call still returns the bundled synth2 resource. A null name
     * skips both lookups and also yields synth2.
     */
    public static Uri toAlarmSoundUri(String sound) {
        Uri soundUri = null;
        int resId = 0;
        boolean a_sound_exist = false;
        if (sound != null) {
            if (!sound.startsWith("default_alarm_")) {// 확장알림음 하위호환 시작
                for (int i = 0; i < AlarmSoundSelectActivity.ringtoneFileNames.length; i++) {
                    if (sound.equals(AlarmSoundSelectActivity.ringtoneFileNames[i])) {
                        a_sound_exist = true;
                        resId = AlarmSoundSelectActivity.ringtoneResIds[i];
                        break;
                    }
                }
                // Side effect only: the stored sound choice is reset, while resId stays 0, so the
                // fallback below picks synth2 for this call.
                if (!a_sound_exist) {
                    AlarmSoundSelectActivity.applyDefaultSound(MyApplication.getAppContext());
                }
            } else {// 새 확장알림음 시작
                boolean ringtoneUrisContains = false;
                // substring(14) removes exactly the 14 characters of "default_alarm_", so
                // "default_alarm_rain" is looked up as "rain".
                String soundUrl = sound.substring(14);
                HashMap<String, Uri> ringtoneUris = RingtoneRepository.Companion.getRingtoneUris();
                // A null map counts as not found, which takes the applyDefaultSound path below.
                if (ringtoneUris != null) {
                    for (String key : ringtoneUris.keySet()) {
                        if (soundUrl != null && soundUrl.equals(key)) {
                            ringtoneUrisContains = true;
                            soundUri = ringtoneUris.get(key);
                            break;
                        }
                    }
                }
                if (!ringtoneUrisContains) {
                    AlarmSoundSelectActivity.applyDefaultSound(MyApplication.getAppContext());
                }
            }
        }
        // No Uri came from the repository map. A legacy name that matched builds an
        // android.resource Uri from its resource id under the package; otherwise the synth2
        // resource is used. A null value stored in the map for a matching key also ends up here.
        if (soundUri == null) {
            if (resId == 0) {
                soundUri = Uri.parse("android.resource://com.tordanex.bubble.playm/" + R.raw.synth2);
            } else {
                soundUri = Uri.parse("android.resource://com.tordanex.bubble.playm/" + resId);
            }
        }
        return soundUri;
    }

    /**
     * Channel ids carry the version suffix added by buildChannelId, so they change after
     * recreateNotificationChannels. Callers should fetch them again instead of keeping an old
     * copy.
     */
    public static String getDefaultChannelId(Context context) {
        return buildChannelId(context, "default_channel");
    }

    public static String getCalendarChannelId(Context context) {
        return buildChannelId(context, "calendar_channel");
    }

    public static String getScheduleChannelId(Context context) {
        return buildChannelId(context, "schedule_channel");
    }

    public static String getMoimChannelId(Context context) {
        return buildChannelId(context, "moim_channel");
    }

    public static String getAdminChannelId(Context context) {
        return buildChannelId(context, "admin_channel");
    }

    /**
     * Decides whether a chat notification may be shown for roomIdx. It returns false when the user
     * is logged out, or when the chat screen held by ChatRoomManager2 shows this same room, is not
     * paused, and the screen is on. Every other path returns true, including a showing keyguard,
     * the app not running, alarmType other than 1, and the final fall-through. With alarmType 1,
     * only those two false cases can suppress a notification.
     */
    public static boolean isAvailableNotification2(Context context, String roomIdx, int alarmType) {
        Logger.logInfo(TAG, "isAvailableNotification()");
        boolean isKeyguardShowing = false;
        boolean firstActivity = true;
        boolean available = true;

        if (!UserRepository.Companion.getInstance().isLoggedIn()) {
            return false;
        }

        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(context);
        Logger.logInfo(TAG, "isAvailableNotification(), current chat room is " + ChatRoomManager2.getOrCreate(context).chatActivity);
        // A null chat screen or a null room index skips the same-room check entirely.
        if (manager.chatActivity != null && manager.chatActivity.getRoomIdx() != null) {
            boolean eqlRoomIdx = manager.chatActivity.getRoomIdx().equals(roomIdx);
            Logger.logInfo(TAG, "isAvailableNotification(), current chat room pause status is " + manager.chatActivity.isPaused());
            // The screen must also be on, so a message for the open room still notifies while the
            // display is off.
            if (powerManager != null && eqlRoomIdx && !manager.chatActivity.isPaused() && powerManager.isScreenOn()) {
                available = false;
                return available;
            }
        }

        KeyguardManager km = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        if (km != null) {
            isKeyguardShowing = km.inKeyguardRestrictedInputMode();
        }
        if (isKeyguardShowing) {
            available = true;
            Logger.logInfo(TAG, "isAvailableNotification(), isKeyguardShowing is true");
            return available;
        }

        // isAppRunning comes from com.soldeno.lysn.tools.AppUtils, not from the imported
        // com.soldeno.lysn.AppUtils.
        firstActivity = com.soldeno.lysn.tools.AppUtils.isAppRunning(context);
        if (firstActivity == false) {
            available = true;
            Logger.logInfo(TAG, "isAvailableNotification(), firstActivity is false");
            return available;
        }

        if (alarmType != 1) {
            available = true;
            Logger.logInfo(TAG, "isAvailableNotification(), alarmType is " + alarmType);
            return available;
        }

        Logger.logInfo(TAG, "isAvailableNotification(), available is " + available);

        return available;
    }

    /**
     * Below Android O there are no channels, so the answer is enabled. A channel missing under the
     * current versioned id also counts as enabled. Only a channel the user set to IMPORTANCE_NONE
     * returns false.
     */
    public static boolean isCalendarChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(getCalendarChannelId(context));
        }
        if(channel == null) return true;
        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as isCalendarChannelEnabled, applied to the schedule channel id.
     */
    public static boolean isScheduleChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(getScheduleChannelId(context));
        }
        if(channel == null) return true;
        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as isCalendarChannelEnabled, applied to the default channel id.
     */
    public static boolean isDefaultChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(getDefaultChannelId(context));
        }
        if(channel == null) return true;
        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Same rule as isCalendarChannelEnabled, applied to the moim channel id.
     */
    public static boolean isMoimChannelEnabled(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(getMoimChannelId(context));
        }
        if(channel == null) return true;
        if(channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gates the chat popup shown after a chat notification. The app's popup setting must be on,
     * and below O that is enough. On O and later, a missing default channel allows the popup and a
     * channel below IMPORTANCE_HIGH forbids it. Otherwise the channel's lock-screen visibility
     * must still be VISIBILITY_NO_OVERRIDE, meaning it was not changed from its initial state.
     */
    private static boolean isLockScreenNotificationAllowed(Context context) {
        if (!AppPreferences.getInstance().isPopupAlarm(context)) {
            return false;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return true;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = null;
        if (notificationManager != null) {
            channel = notificationManager.getNotificationChannel(getDefaultChannelId(context));
        }

        if(channel == null) return true;
        if(NotificationManager.IMPORTANCE_HIGH > channel.getImportance()) return false;

        return channel.getLockscreenVisibility() == NotificationManager.VISIBILITY_NO_OVERRIDE;
    }

    /**
     * Checks only the most recent task (getRunningTasks(1)), matching any top activity class name
     * that contains "BroadcastActivity". A null top activity is compared as an empty string. Any
     * exception is printed and read as not on top. Since Android L, getRunningTasks lists only the
     * caller's own tasks.
     */
    private static Boolean isBroadcastActivityOnTop() {
        try {
            ActivityManager activityManager = (ActivityManager) MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = null;
            if (activityManager != null) {
                taskInfo = activityManager.getRunningTasks(1);
                for (ActivityManager.RunningTaskInfo info : taskInfo) {
                    String topActivity = info.topActivity != null ? info.topActivity.getClassName() : "";
                    if (topActivity.contains("BroadcastActivity")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans up to ten recent tasks. It returns true when the base or the top activity class name
     * contains "SignUpWithOAuthActivity" and that component's package is this app's package. Null
     * components are skipped, and any exception gives false.
     */
    @SuppressLint("NewApi")
    public static boolean isSignUpActivityOnTop() {
        try {
            final String packageName = MyApplication.getAppContext().getPackageName();
            ActivityManager activityManager = (ActivityManager) MyApplication.getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningTaskInfo> taskInfo = null;
            if (activityManager != null) {
                taskInfo = activityManager.getRunningTasks(10);
                for (ActivityManager.RunningTaskInfo info : taskInfo) {
                    String topActivity = info.topActivity != null ? info.topActivity.getClassName() : null;
                    String baseActivity = info.baseActivity != null ? info.baseActivity.getClassName() : null;
                    if( baseActivity != null && baseActivity.contains("SignUpWithOAuthActivity")) {
                        if( info.baseActivity != null && packageName.equals(info.baseActivity.getPackageName())) {
                            return true;
                        }
                    }

                    if (topActivity != null && topActivity.contains("SignUpWithOAuthActivity")) {
                        if( info.topActivity != null && packageName.equals(info.topActivity.getPackageName())) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Appends the version stored under "pref_notification_channel_version" to the base name. A
     * count that was never bumped gives "default_channel_0"; after two calls to
     * recreateNotificationChannels it gives "default_channel_2". All five channel getters come
     * through here, so their ids move together.
     */
    private static String buildChannelId(Context context, String channelId) {
        final String PREF_NOTIFICATION_CHANNEL_NAME = "pref_notification_channel_name";
        final String PREF_NOTIFICATION_CHANNEL_VERSION = "pref_notification_channel_version";
        SharedPreferences notificationChannelPreferences = context.getSharedPreferences(PREF_NOTIFICATION_CHANNEL_NAME, 0);

        return channelId + "_" + notificationChannelPreferences.getLong(PREF_NOTIFICATION_CHANNEL_VERSION, 0);
    }

    /**
     * Fires the next due local alarm of a calendar event and re-arms the remaining ones. The alarm
     * info is taken from the cached event when it has one, else from AppPreferences. The first
     * alarm time not older than three seconds is shown on the schedule channel, its popup is
     * shown, and the loop stops. Returns false for a null context, a negative index, missing info
     * or a missing launch intent. Otherwise it returns true, including when no alarm was due.
     */
    public static boolean showEventAlarmNotification(Context context, long calendarIdx) {
        if (context == null || calendarIdx < 0) {
            return false;
        }

        EventSystemAlarmInfo eventSystemAlarmInfo = null;
        if(CalendarEventCache.getInstance().getCachedEvent(calendarIdx) != null && CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getEventSystemAlarmInfo() != null) {
            eventSystemAlarmInfo = CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getEventSystemAlarmInfo();
        } else {
            eventSystemAlarmInfo = AppPreferences.getInstance().getEventSystemAlarmInfo(context, calendarIdx);
        }

        if (eventSystemAlarmInfo == null) {
            return false;
        }

        AppPreferences appPreferences = AppPreferences.getInstance();
        String soundPath = appPreferences.getSoundFile();


        // A null or empty alarm list returns true at once, without touching the alarm manager or
        // the cache.
        if(eventSystemAlarmInfo.getAlarmMillisList() == null || eventSystemAlarmInfo.getAlarmMillisList().size() == 0) return true;

        String action = AppUtils.ACTION_CALENDAR_EVENT_DETAIL;
        int postSendIdx = -1;//몇번째 푸시까지 보내야하는지 정보 남기기
        long nowTime = System.currentTimeMillis();
        for (int i = 0; i < eventSystemAlarmInfo.getAlarmMillisList().size(); i++) {
            long sendTime = eventSystemAlarmInfo.getAlarmMillisList().get(i);
            long diff3Seconds = 3000;
            // Example: now = 100000 ms. An alarm at 98000 is kept because 97000 is not greater
            // than 98000, while one at 96000 is skipped. The three-second slack still shows an
            // alarm delivered slightly late.
            if (nowTime - diff3Seconds > sendTime) {//이미 지난 알람은 패스
                continue;
            }

            eventSystemAlarmInfo.getUniqueId();
            long startMillis = eventSystemAlarmInfo.getStartMillis();
            // Whole minutes from this alarm to the event start, truncated. An alarm at 09:50 for a
            // 10:00 start gives 10. An alarm at the start time gives 0, which getEventAlarmText
            // turns into the on-time text.
            int noticeMinute = (int) ((startMillis - sendTime) / (60 * 1000));
            String message = getEventAlarmTitle(context, eventSystemAlarmInfo, calendarIdx);
            String subText = getEventAlarmText(context, eventSystemAlarmInfo, noticeMinute);
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return false;
            }
            intent.setAction(action);
            intent.putExtra("objectIdx", eventSystemAlarmInfo.getCalendarIdx());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PushNotificationOptions options = new PushNotificationOptions();
            options.setTitle(getScheduleChannelId(context));
            // A random id from generateNotificationId(null) also serves as the PendingIntent
            // request code, so different alarms usually keep separate objectIdx extras under
            // FLAG_UPDATE_CURRENT.
            int notificationId = generateNotificationId(null);
            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            options.setBody(message);
            options.setNotificationId(notificationId);
            options.setContentIntent(contentIntent);
            options.setGroup(action);
            options.setSilent(true);
            options.setSubText(subText);
            // The sound is the user's stored sound file, not one carried by the alarm info.
            options.setSoundUri(Uri.parse(soundPath));
            options.setOnlyAlertOnce(true);
            options.setTitle(getScheduleChannelId(context));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showNotification(context, options);
            } else {
                showNotificationLegacy(context, options);
            }

            // The popup receives this alarm's scheduled sendTime, not the current time.
            PushUtilsKt.showEventAlarmPopup(context, eventSystemAlarmInfo, sendTime);
            postSendIdx = i;
            break;
        }
        // The alarms after the one just sent are kept and re-registered. When none was sent or it
        // was the last in the list, the list is emptied and nothing is re-registered.
        List<Long> newAlarmMillisList = new ArrayList<>();
        // Example: list [t0, t1, t2]. Showing t1 (postSendIdx 1) leaves [t2] to register again.
        // Showing t2, or showing nothing (postSendIdx -1), leaves an empty list.
        if(postSendIdx >= 0 && postSendIdx + 1 < eventSystemAlarmInfo.getAlarmMillisList().size()) {
            //포스트 안닷힌 푸시들은 정보 넘겨주기
            newAlarmMillisList.addAll(eventSystemAlarmInfo.getAlarmMillisList().subList(postSendIdx + 1, eventSystemAlarmInfo.getAlarmMillisList().size()));
        }
        // The shortened list is written into the same info object, so the cache update below
        // stores the remaining alarms as well.
        eventSystemAlarmInfo.setAlarmMillisList(newAlarmMillisList);
        if(newAlarmMillisList.size() > 0) {//넘어온 푸시들이 있으면 정보 저장하기
            CalendarEventAlarmManager.registerEventAlarm(context, eventSystemAlarmInfo);
        }

        // Only an event already in the cache receives the updated alarm info; a missing event is
        // not added.
        Event event = CalendarEventCache.getInstance().getCachedEvent(eventSystemAlarmInfo.getCalendarIdx());
        if(event != null) {
            event.setEventSystemAlarmInfo(eventSystemAlarmInfo);
            List<Event> recentEvents = new ArrayList<>();
            recentEvents.add(event);
            CalendarEventCache.getInstance().cacheEvents(recentEvents);
        }

        return true;
    }

    /**
     * Handles a calendar change push. Only pushType "1" supplies the object index; other types, or
     * a negative index, return false. A commonIdx equal to the stored one is dropped as a
     * duplicate. Otherwise it is stored and ACTION_CALENDAR_EVENT_NOTIFICATION is broadcast before
     * any display check. Posting also needs the push's noti flag, the event-push setting and no
     * active mute. The alarm and cache handling at the end runs whether or not a notification was
     * posted.
     */
    public static boolean showCalendarPushNotification(Context context, CalendarPushMessageInfo calendarPushMessageInfo) {
        if (context == null || calendarPushMessageInfo == null) {
            return false;
        }

        CalendarPushMessage calendarPushMessage = calendarPushMessageInfo.getCalendar();
        if (calendarPushMessage == null) {
            return false;
        }

        String soundPath = calendarPushMessageInfo.getSound();
        if (soundPath == null || soundPath.isEmpty()) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            soundPath = appPreferences.getSoundFile();
        }
        long notificationFlag = calendarPushMessage.getCommonIdx();
        long objectIdx = -1;
        String pushType = calendarPushMessage.getPushType();
        // pushType must not be null here, since equals is called on it.
        if (pushType.equals("1")) {
            objectIdx = calendarPushMessage.getObjectIdx();
        }
        if(objectIdx < 0) return false;
        // Duplicate guard: a second push with the same commonIdx (42, then 42 again) returns false
        // before anything is broadcast.
        if (AppPreferences.getInstance().getEventNewNotificationFlag(context) == notificationFlag) {
            return false;
        }
        AppPreferences.getInstance().setEventNewNotificationFlag(context, notificationFlag);

        context.sendBroadcast(new Intent(AppUtils.ACTION_CALENDAR_EVENT_NOTIFICATION));

        if (calendarPushMessageInfo.isNoti() == false) {
            return false;
        }

        if (AppPreferences.getInstance().isEventPushEnabled(context) == false) {
            return false;
        }

        if (isNotificationMuted(context)) {
            return false;
        }

        int notificationId = generateNotificationId(null);
        String action = AppUtils.ACTION_CALENDAR_EVENT_DETAIL;
        // 5008 becomes the excepted action and 5009 the deleted action; any other code keeps
        // ACTION_CALENDAR_EVENT_DETAIL.
        action = resolveEventPushType(calendarPushMessage.getMessageCode(), action);

        // Every code except 5009 calls removeDeleted for the index before the event is refreshed
        // below.
        if(!"5009".equals(calendarPushMessage.getMessageCode())) {
            CalendarEventCache.getInstance().removeDeleted(objectIdx);
        }

        String subText = getEventNotificationText(context, calendarPushMessage);
        // With preview off, an unlisted code leaves subText empty. In that case nothing is posted,
        // but the alarm and cache handling below still runs and true is returned.
        if (subText.length() > 0) {
            String appName = context.getString(R.string.app_name);
            PushNotificationOptions options = new PushNotificationOptions();
            options.setBody(appName);
            options.setNotificationId(notificationId);
            options.setGroup(action);
            options.setSilent(true);
            options.setSubText(subText);
            options.setSoundUri(Uri.parse(soundPath));
            options.setOnlyAlertOnce(true);
            options.setTitle(getCalendarChannelId(context));

            // Records notificationId for this event and returns an earlier id to cancel, or -1.
            // That id travels through setPriority, and both show paths cancel it before posting
            // the new one.
            int cancelNotificationId = getCalendarNotificationId(context, objectIdx, notificationId);
            if (cancelNotificationId != -1) {
                options.setPriority(cancelNotificationId);
            }
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return false;
            }
            intent.setAction(action);
            // The extra is put as a long, so the receiving screen has to read objectIdx as a long.
            intent.putExtra("objectIdx", objectIdx);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            options.setContentIntent(contentIntent);

            // 알림 시스템에 등록
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showNotification(context, options);
            } else {
                showNotificationLegacy(context, options);
            }

        }

        // Besides cancelling the scheduled alarm, this path drops the stored system alarm and the
        // cached event, then broadcasts ACTION_CALENDAR_EVENT_LIST_CHANGED so lists reload.
        if (action.equals(AppUtils.ACTION_CALENDAR_EVENT_EXCEPTED)||action.equals(AppUtils.ACTION_CALENDAR_EVENT_DELETED)) {//삭제된 일정, 예외처리 된 일정이면 스케쥴링 해제
            CalendarEventAlarmManager.cancelEventAlarm(context, objectIdx);
            AppPreferences.getInstance().removeEventSystemAlarm(context, objectIdx);
            List<Long> deletedLongList = new ArrayList<>();
            deletedLongList.add(objectIdx);
            CalendarEventCache.getInstance().removeEvents(deletedLongList);
            context.sendBroadcast(new Intent(AppUtils.ACTION_CALENDAR_EVENT_LIST_CHANGED));
        } else {//이외에는 일정 다시 받아오기
            CalendarEventCache.getInstance();
            CalendarEventCache.refreshCalendar(context, objectIdx);
        }


        return true;
    }

    /**
     * Applies count to the launcher icon, or 0 when the icon-badge setting is off, which clears
     * the badge. ShortcutBadger is tried first. If it throws, the generic BADGE_COUNT_UPDATE
     * broadcast is sent with the package name and launcher activity name.
     */
    public static void updateBadgeCount(int count) {
        AppPreferences appPreferences = AppPreferences.getInstance();
        if (!appPreferences.isIconBadge()) {
            count = 0;
        }

        try {
            ShortcutBadger.applyCount(MyApplication.getAppContext(), count);
        } catch (Exception ex) {
            Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
            intent.putExtra("badge_count", count);
            intent.putExtra("badge_count_package_name", MyApplication.getAppContext().getPackageName());
            intent.putExtra("badge_count_class_name", PushUtilsKt.getLauncherActivityName(MyApplication.getAppContext()));
            MyApplication.getAppContext().sendBroadcast(intent);
        }
    }

    /**
     * Cancels every active notification whose channel is channelId, using the "notification_group"
     * tag. Id 0 is skipped in the loop. Every other notification left active, whatever its tag,
     * counts in remainCount, and the summary at id 0 is cancelled only when that count is zero.
     * Does nothing below O. Example: active ids 0, 11 (channel A) and 12 (channel B). Cancelling A
     * removes 11, remainCount is 1, and the summary stays.
     */
    public static void cancelNotificationsByChannel(Context context, String channelId) {
        if (context == null || channelId == null) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null || notificationManager.getActiveNotifications() == null) {
            return;
        }

        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        // 다른 채널의 알림이 남아 있지 않으면 그룹 요약 알림도 제거
        int remainCount = 0;
        for (StatusBarNotification statusBarNotification : notifications) {
            int id = statusBarNotification.getId();
            if (id == 0) {
                continue;
            }
            if (statusBarNotification.getNotification() != null
                    && channelId.equals(statusBarNotification.getNotification().getChannelId())) {
                notificationManager.cancel("notification_group", id);
            } else {
                remainCount++;
            }
        }
        if (remainCount <= 0) {
            notificationManager.cancel("notification_group", 0);
        }
    }

    /**
     * On N and later, if isGroupNotificationOnly finds no other grouped notification, only the
     * summary at id 0 is cancelled and the method returns. Otherwise notificationId is cancelled
     * under the "notification_group" tag. Below N the calendar channel id is used as the tag,
     * matching the tag showNotificationLegacy posts calendar notifications with.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (isGroupNotificationOnly(context, notificationId)) return;
            if (notificationManager != null) {
                notificationManager.cancel("notification_group", notificationId);
            }
        } else if (notificationManager != null) {
            notificationManager.cancel(getCalendarChannelId(context), notificationId);
        }
    }

    /**
     * Rooms whose info changed on a reload lose their shown chat notifications once their alarm is
     * off.
     */
    public static void notifyRoomInfoChanged(Context context, ArrayList<RoomInfo> changedRooms) {
        if (context == null || changedRooms == null) return;
        for (RoomInfo room : changedRooms) {
            // Null entries and rooms whose alarm is still on are left alone.
            if (room != null && !room.getRoomAlarm()) {
                cancelChatNotification(context, room.getRoomIdx());
            }
        }
    }

    public static void cancelRoomNotification(Context context, String roomIdx) { cancelChatNotification(context, roomIdx); }

    /**
     * On N and later each room has its own id from generateNotificationId(roomIdx), for example
     * room "25" gives 9870025, and roomIdx must parse as an int there. Below N every room shares
     * generateNotificationId(0) = 9870000 under the default channel tag. That shared notification
     * is cancelled only when the stored "notifiedroomidx" equals this room.
     */
    public static void cancelChatNotification(Context context, String roomIdx) {
        if (context == null) {
            return;
        }
        if (roomIdx == null || roomIdx.length() == 0) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            int id = generateNotificationId(Integer.parseInt(roomIdx));
            if (isGroupNotificationOnly(context, id)) return;
            notificationManager.cancel("notification_group", id);
        } else {
            final String PREFERENCE_NAME = "bubbleplaym";
            SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, 0);

            String notifiedRoomIdx = preferences.getString("notifiedroomidx", "0");
            if (!roomIdx.equals(notifiedRoomIdx)) {
                return;
            }

            notificationManager.cancel(getDefaultChannelId(context), generateNotificationId(0));
        }
    }

    /**
     * Only runs isGroupNotificationOnly with 500, the fixed id of the lobby notification. The
     * summary at id 0 is cancelled when no grouped notification other than the summary and id 500
     * is active. Id 500 itself is not cancelled here.
     */
    public static void cancelDefaultNotification() {
        isGroupNotificationOnly(MyApplication.getAppContext(), 500);
    }

    /**
     * Uses the application context. When groupNotificationId is the only grouped notification
     * left, only the summary at id 0 is cancelled and the method returns; otherwise that id is
     * cancelled under the group tag.
     */
    public static void cancelNotificationById(int groupNotificationId) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }

        Context context = MyApplication.getAppContext();
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }
        if (isGroupNotificationOnly(context, groupNotificationId)) return;
        notificationManager.cancel("notification_group", groupNotificationId);
    }

    /**
     * Cancels the friend-request notifications whose ids showFriendRequestNotification recorded
     * with addNotificationNewFriend, then clears that list. Below N each id is cancelled under the
     * default channel tag. On N and later the loop stops once isGroupNotificationOnly reports the
     * group holds nothing else, and that call has already cancelled the summary. The list is
     * cleared in every case after the manager check.
     */
    public static void cancelSavedNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        ArrayList<Integer> notifications = AppPreferences.getInstance().getNotificationNewFriendList(context);
        if (notifications == null) {
            return;
        }

        for (Integer notificationId : notifications) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                notificationManager.cancel(getDefaultChannelId(context), notificationId);
                continue;
            }
            if (isGroupNotificationOnly(context, notificationId)) break;
            notificationManager.cancel("notification_group", notificationId);
        }

        AppPreferences.getInstance().clearNotificationNewFriendList(context);
    }

    /**
     * Removes every notification this app has posted, group summaries included.
     */
    public static void cancelAllNotifications() {
        if (MyApplication.getAppContext() == null) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }

    /**
     * With preview on, etc must hold at least two items, because get(1) is read for every code.
     * etc[0] starts the text and etc[1] fills the %s of the change and created templates; 5008 and
     * 5009 use only etc[0], and other codes show etc[0] alone. A null etc leaves the text empty.
     * With preview off only generic texts are used, and an unlisted code gives an empty string.
     */
    private static String getEventNotificationText(Context context, CalendarPushMessage calendarPushMessage) {
        String subText = "";
        if (AppPreferences.getInstance().isEventPushPreview(context)) {
            if (calendarPushMessage.getEtc() != null) {
                String etcT = calendarPushMessage.getEtc().get(0);
                String etcC = calendarPushMessage.getEtc().get(1);
                switch (calendarPushMessage.getMessageCode()) {
                    case "5001"://일정제목변경
                        subText = etcT + "\n" + String.format(context.getString(R.string.event_noti_event_title_change), etcC);
                        break;
                    case "5002"://일정날짜변경
                        subText = etcT + "\n" + String.format(context.getString(R.string.event_noti_event_date_change), etcC);
                        break;
                    case "5004"://일정제목/날짜변경
                        subText = etcT + "\n" + String.format(context.getString(R.string.event_noti_event_title_n_date_change), etcC);
                        break;
                    case "5011":// 일정 생성
                        subText = etcT + "\n" + String.format(context.getString(R.string.event_noti_event_created), etcC);
                        break;
                    case "5008":
                        subText = etcT + "\n" + context.getString(R.string.event_noti_event_excepted);
                        break;
                    case "5009":
                        subText = etcT + "\n" + context.getString(R.string.event_noti_event_deleted);
                        break;
                    default:
                        subText = etcT;
                        break;
                }
            }
        } else {
            switch (calendarPushMessage.getMessageCode()) {
                case "5001"://일정제목변경
                case "5002"://일정날짜변경
                case "5004"://일정제목/날짜변경
                    subText = context.getString(R.string.event_notification_event_changed);
                    break;
                case "5011":// 일정 생성
                    subText = context.getString(R.string.event_notification_event_created);
                    break;
                case "5008":
                    subText = context.getString(R.string.event_noti_event_excepted);
                    break;
                case "5009":
                    subText = context.getString(R.string.event_noti_event_deleted);
                    break;
            }
        }

        return subText;
    }

    /**
     * For all-day events, CalendarEventCache.getAlarmNotice is asked for the wording first. When
     * it gives null, or the event is timed, 0 minutes uses the on-time text. Any other count is
     * formatted by formatAlarmTime and placed into the at-time template.
     */
    private static String getEventAlarmText(Context context, EventSystemAlarmInfo eventSystemAlarmInfo, int noticeMinute) {
        String subText = null;
        if (eventSystemAlarmInfo.isAllDay()) {
            subText = CalendarEventCache.getInstance().getAlarmNotice(context, eventSystemAlarmInfo.getStartMillis(), noticeMinute);
        }

        if (subText == null) {
            if (noticeMinute == 0) {
                subText = context.getString(R.string.event_alarm_from_alarm_manager_on_time);
            } else {
                String noticeMinuteStr = CalendarEventCache.getInstance().formatAlarmTime(context, noticeMinute, false);
                subText = String.format(context.getString(R.string.event_alarm_from_alarm_manager_at_time), noticeMinuteStr);
            }
        }

        return subText;
    }

    /**
     * With preview off the title is the app name. With preview on it is the alarm's stored title,
     * replaced by the title from the cached event's getCalendarInfo() when that title is
     * non-empty.
     */
    private static String getEventAlarmTitle(Context context, EventSystemAlarmInfo eventSystemAlarmInfo, long calendarIdx) {
        String message = context.getString(R.string.app_name);
        if (AppPreferences.getInstance().isEventPushPreview(context) == false) {
            return message;
        }

        message = eventSystemAlarmInfo.getTitle();
        if (CalendarEventCache.getInstance().getCachedEvent(calendarIdx) != null && CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getCalendarInfo() != null && CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getCalendarInfo().getTitle() != null && CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getCalendarInfo().getTitle().length() > 0) {
            message = CalendarEventCache.getInstance().getCachedEvent(calendarIdx).getCalendarInfo().getTitle();
        }

        return message;
    }

    /**
     * default is written before the 5008 and 5009 cases, but a switch jumps by label, so those
     * codes still reach their own cases. Every other code, including 5001, 5002, 5004 and 5011,
     * returns action unchanged. messageCode must not be null, because a switch on a null String
     * throws.
     */
    private static String resolveEventPushType(String messageCode, String action) {
        switch (messageCode) {
            case "5001"://일정제목변경
            case "5002"://일정날짜변경
            case "5004"://일정제목/날짜변경
            case "5011"://일정생성
            default:
                break;
            case "5008":// 일정 예외처리
                action = AppUtils.ACTION_CALENDAR_EVENT_EXCEPTED;
                break;
            case "5009":// 일정 삭제
                action = AppUtils.ACTION_CALENDAR_EVENT_DELETED;
                break;
        }
        return action;
    }

    /**
     * Keeps a stored list of one-entry maps from event index to notification id and returns the id
     * to cancel before posting, or -1. With no stored list, or an empty one, the pair is saved and
     * -1 returned. If the event already has an entry, its stored id is returned. Below N, the id
     * to store is redrawn until it matches no stored id. For a new event with three or more
     * entries, the id in the last list entry is returned instead.
     */
    private static int getCalendarNotificationId(Context context, long objectIdx, int notificationId) {
        ArrayList<HashMap<Long, Integer>> eventNotificationIdMapList = AppPreferences.getInstance().getEventNotificationIdMapList(context);

        int cancelNotificationId = -1;

        ArrayList<Integer> notificationIdList = new ArrayList<>();
        if (eventNotificationIdMapList == null) {
            AppPreferences.getInstance().saveEventNotificationIdMap(context, objectIdx, notificationId);
            return cancelNotificationId;
        }
        if (eventNotificationIdMapList.size() == 0) {
            AppPreferences.getInstance().saveEventNotificationIdMap(context, objectIdx, notificationId);
            return cancelNotificationId;
        }
        int targetIdx = 0;
        boolean exists = false;
        for (int i = 0; i < eventNotificationIdMapList.size(); i++) {
            HashMap<Long, Integer> eventNotificationIdMap = eventNotificationIdMapList.get(i);
            Set<Long> keySet = eventNotificationIdMap.keySet();
            for (Long key : keySet) {
                Integer id = eventNotificationIdMap.get(key);
                notificationIdList.add(id);
            }

            if (eventNotificationIdMap.containsKey(objectIdx)) {
                targetIdx = i;
                exists = true;
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (notificationIdList.size() > 0) {
                while (notificationIdList.contains(notificationId)) {
                    notificationId = generateNotificationId(null);
                }
            }
        }

        if (exists) {
            HashMap<Long, Integer> integerHashMap = eventNotificationIdMapList.get(targetIdx);
            cancelNotificationId = integerHashMap.get(objectIdx);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (eventNotificationIdMapList.size() >= 3) {
                    HashMap<Long, Integer> oldestItem = eventNotificationIdMapList.get(eventNotificationIdMapList.size() - 1);
                    Set<Long> oldestItemKeySet = oldestItem.keySet();
                    for (Long key : oldestItemKeySet) {
                        // The value of the map's last iterated key is the one kept.
                        cancelNotificationId = oldestItem.get(key);
                    }
                }
            }
        }

        AppPreferences.getInstance().saveEventNotificationIdMap(context, objectIdx, notificationId);
        return cancelNotificationId;
    }

    /**
     * Same bookkeeping as getCalendarNotificationId, keyed by moim index and stored in the moim
     * map list.
     */
    private static int getMoimNotificationId(Context context, long moimIdx, int notificationId) {
        ArrayList<HashMap<Long, Integer>> moimNotificationIdMapList = AppPreferences.getInstance().getMoimNotificationIdMapList(context);

        int cancelNotificationId = -1;

        ArrayList<Integer> notificationIdList = new ArrayList<>();
        if (moimNotificationIdMapList == null) {
            AppPreferences.getInstance().saveMoimNotificationIdMap(context, moimIdx, notificationId);
            return cancelNotificationId;
        }
        if (moimNotificationIdMapList.size() == 0) {
            AppPreferences.getInstance().saveMoimNotificationIdMap(context, moimIdx, notificationId);
            return cancelNotificationId;
        }
        int targetIdx = 0;
        boolean exists = false;
        for (int i = 0; i < moimNotificationIdMapList.size(); i++) {
            HashMap<Long, Integer> moimNotificationIdMap = moimNotificationIdMapList.get(i);
            Set<Long> keySet = moimNotificationIdMap.keySet();
            for (Long key : keySet) {
                Integer id = moimNotificationIdMap.get(key);
                notificationIdList.add(id);
            }

            if (moimNotificationIdMap.containsKey(moimIdx)) {
                targetIdx = i;
                exists = true;
            }
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (notificationIdList.size() > 0) {
                while (notificationIdList.contains(notificationId)) {
                    notificationId = generateNotificationId(null);
                }
            }
        }

        if (exists) {
            HashMap<Long, Integer> integerHashMap = moimNotificationIdMapList.get(targetIdx);
            cancelNotificationId = integerHashMap.get(moimIdx);
        } else {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                if (moimNotificationIdMapList.size() >= 3) {
                    HashMap<Long, Integer> oldestItem = moimNotificationIdMapList.get(moimNotificationIdMapList.size() - 1);
                    Set<Long> oldestItemKeySet = oldestItem.keySet();
                    for (Long key : oldestItemKeySet) {
                        cancelNotificationId = oldestItem.get(key);
                    }
                }
            }
        }

        AppPreferences.getInstance().saveMoimNotificationIdMap(context, moimIdx, notificationId);
        return cancelNotificationId;
    }

    public static void showAudioSavedNotification(Context context, Uri uri, String fileName) {
        if (context == null || uri == null) {
            return;
        }

        int notificationId = Math.abs(uri.hashCode());

        AppPreferences appPreferences = AppPreferences.getInstance();
        String soundPath = appPreferences.getSoundFile();
        if (soundPath == null || soundPath.isEmpty()) {
            soundPath = appPreferences.getSoundFile();
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        String mimeType = context.getContentResolver().getType(uri);
        if (mimeType == null) {
            mimeType = "*/*";
        }
        intent.setDataAndType(uri, mimeType);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }

        PushNotificationOptions options = new PushNotificationOptions();
        options.setTitle(getAdminChannelId(context));
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String subText = context.getString(R.string.audio_message_saved);
        // The download icon resource is passed through setVisibility. showNotification uses any
        // positive value there as the small icon.
        options.setVisibility(R.drawable.ic_notifications_download);
        options.setBody(fileName);
        options.setNotificationId(notificationId);
        options.setSilent(true);
        options.setSubText(subText);
        options.setSoundUri(Uri.parse(soundPath));
        options.setContentIntent(contentIntent);
        options.setGroup(Intent.ACTION_VIEW);

        // 알림 시스템에 등록
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }
    }

    /**
     * null gives a random id between 4860000 and 4860999; ids drawn this way are not checked
     * against active notifications. A target gives target + 9870000, for example 25 gives 9870025.
     * A given room therefore keeps one stable id, and targets of 0 or more stay above the random
     * range.
     */
    public static int generateNotificationId(Integer targetId) {
        if (targetId == null) {
            return ((int) (Math.random() * 1000)) + 4860000;
        }

        return targetId + 9870000;
    }


    /**
     * Posts an admin push on the admin channel. Tapping opens MainMenuActivity, with the push's
     * scheme, if any, as EXTRA_PUSH_MESSAGE. A null content becomes an empty sub text. After
     * posting, a simple popup repeats the title and text and ACTION_NEW_FRIEND_REQUEST is
     * broadcast. Unlike the calendar and moim handlers, it applies no duplicate flag or mute
     * check.
     */
    public static boolean showAdminPushNotification(Context context, PushMessageInfo pushMessageInfo) {
        if (context == null || pushMessageInfo == null) {
            return false;
        }

        AdminPushMessage adminPush = pushMessageInfo.getAdmin();
        if (adminPush == null) {
            return false;
        }

        int notificationId = generateNotificationId(null);
        String title = adminPush.getTitle();
        String sound = pushMessageInfo.getSound();
        if (sound == null || sound.isEmpty()) {
            sound = AppPreferences.getInstance().getSoundFile();
        }

        Intent intent = new Intent(context, MainMenuActivity.class);
        String scheme = adminPush.getScheme();
        if (scheme != null) {
            intent.putExtra(MainActivity.EXTRA_PUSH_MESSAGE, scheme);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PushNotificationOptions options = new PushNotificationOptions();
        // Because this channel id equals getAdminChannelId, showNotification also marks the group
        // summary as auto-cancel.
        options.setTitle(getAdminChannelId(context));
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String subText = adminPush.getContent();
        if (subText == null) {
            subText = "";
        }

        options.setBody(title);
        options.setNotificationId(notificationId);
        options.setSilent(true);
        options.setSubText(subText);
        options.setSoundUri(Uri.parse(sound));
        options.setContentIntent(contentIntent);
        options.setGroup(Intent.ACTION_VIEW);

        // 알림 시스템에 등록
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }

        PushUtilsKt.showSimplePopupAlarm(context, title, subText);

        context.sendBroadcast(new Intent(AppUtils.ACTION_NEW_FRIEND_REQUEST));
        return true;
    }

    /**
     * Shown only to logged-out users who are not on the OAuth sign-up screen. The lobby type is
     * placed in a query-only Uri as the MainActivity.JSON_TYPE parameter and set as the launch
     * intent's data. The fixed id 500 serves as both request code and notification id, so each
     * lobby push replaces the previous one; cancelDefaultNotification checks against that same id.
     */
    public static void showLobbyPushNotification(Context context, LobbyPush lobbyPush, String soundUri) {
        if (context == null || lobbyPush == null) {
            return;
        }

        if (UserRepository.Companion.getInstance().isLoggedIn()) {
            return;
        }

        if (NotificationHelper.isSignUpActivityOnTop()) {
            return;
        }

        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (mainIntent == null) {
            return;
        }

        // Only NEW_TASK is set here, so an existing app task is not cleared when this notification
        // is tapped, unlike the other handlers that add CLEAR_TASK.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mainIntent.setAction(Intent.ACTION_VIEW);

        String url = lobbyPush.getLobbyType();
        Uri uri = new Uri.Builder()
                .appendQueryParameter(MainActivity.JSON_TYPE, url)
                .build();
        mainIntent.setData(uri);

        PendingIntent contentIntent = PendingIntent.getActivity(context, 500, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String title = lobbyPush.getTitle();
        String message = lobbyPush.getMessage();

        if (soundUri == null || soundUri.isEmpty()) {
            AppPreferences appPreferences = AppPreferences.getInstance();
            soundUri = appPreferences.getSoundFile();
        }

        String channelId = getAdminChannelId(context);
        PushNotificationOptions options = new PushNotificationOptions();
        options.setTitle(channelId);
        options.setBody(title);
        options.setNotificationId(500);
        options.setSubText(message);
        options.setSoundUri(Uri.parse(soundUri));
        options.setContentIntent(contentIntent);
        options.setGroup(Intent.ACTION_VIEW);
        options.setAutoCancel(true);

        // 알림 시스템에 등록
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }
    }

    public static boolean showCommonPushNotification(Context context, PushMessageInfo pushMessageInfo) { return showFriendRequestNotification(context, pushMessageInfo); }

    /**
     * Posts a friend-request notification on the default channel. A commonIdx equal to the stored
     * one is dropped as a duplicate; otherwise it is stored first. Each posted id is added to the
     * saved friend list so cancelSavedNotifications can remove them later. A null or empty message
     * becomes the friend-request tab description. Tapping opens MainActivity with the
     * friend_request action, and a simple popup repeats the title and message.
     */
    public static boolean showFriendRequestNotification(Context context, PushMessageInfo pushMessageInfo) {
        if (context == null || pushMessageInfo == null) {
            return false;
        }

        CommonPushMessage commonPush = pushMessageInfo.getCommon();
        if (commonPush == null) {
            return false;
        }

        long notificationFlag = commonPush.getCommonIdx();
        if (notificationFlag == AppPreferences.getInstance().getCommonNewNotificationFlag(context)) {
            return false;
        }
        AppPreferences.getInstance().setCommonNewNotificationFlag(context, notificationFlag);

        commonPush.getUseridx();
        String message = commonPush.getMessage();
        commonPush.getRequestUserName();
        commonPush.getRdateString();
        commonPush.getCommonIdx();
        commonPush.getCommonType();
        commonPush.getRequestUserIdx();
        commonPush.getRequestedUserIdx();

        int notificationId = generateNotificationId(null);
        AppPreferences.getInstance().addNotificationNewFriend(context, notificationId);
        String title = context.getResources().getString(R.string.talkafe_friend_add_request);
        String sound = pushMessageInfo.getSound();
        if (sound == null || sound.isEmpty()) {
            sound = AppPreferences.getInstance().getSoundFile();
        }

        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.tordanex.bubble.playm.service.friend_request");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (message == null) {
            message = "";
        }
        if (message.isEmpty()) {
            message = context.getResources().getString(R.string.talkafe_new_friend_request_tab_description);
        }

        PushNotificationOptions options = new PushNotificationOptions();
        options.setBody(title);
        options.setNotificationId(notificationId);
        options.setSilent(true);
        options.setSubText(message);
        options.setSoundUri(Uri.parse(sound));
        options.setContentIntent(contentIntent);
        options.setGroup("com.tordanex.bubble.playm.service.friend_request");
        options.setTitle(getDefaultChannelId(context));

        // 알림 시스템에 등록
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }

        PushUtilsKt.showSimplePopupAlarm(context, context.getResources().getString(R.string.talkafe_friend_add_request), message);
        return true;
    }

    /**
     * A stored pause value of -10 mutes with no end. A positive value is read as an end time in
     * minutes since the epoch: 28,000,000 becomes 1,680,000,000,000 ms and mutes until then. Once
     * that time has passed the value is reset to -1, so later calls skip the comparison. Zero and
     * other negative values do not mute, and a null context never mutes.
     */
    public static boolean isNotificationMuted(Context context) {
        if (context == null) return false;
        AppPreferences pref = AppPreferences.getInstance();
        long alarmPauseTime = pref.getAlarmPauseTime(context);
        if (alarmPauseTime == -10L) {
            return true;
        }

        if (alarmPauseTime > 0) {
            long getMillis = alarmPauseTime * 60 * 1000;
            long now = System.currentTimeMillis();
            if (getMillis > now) {
                return true;
            } else {
                pref.setAlarmPauseTime(context, -1L);
            }
        }

        return false;
    }

    /**
     * Returns true when no active notification tagged "notification_group" has an id other than 0
     * or availableId; in that case it also cancels the summary at id 0. It is false below N and
     * when nothing is active. Callers other than cancelDefaultNotification stop on true without
     * cancelling availableId. Example: active ids 0 and 9870025 with availableId 9870025 give
     * true. With 4860123 also active, the result is false.
     */
    public static boolean isGroupNotificationOnly(Context context, int availableId) {
        if (context == null) return false;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return false;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) return false;
        StatusBarNotification[] notifications = notificationManager.getActiveNotifications();
        if (notifications == null || notifications.length == 0) return false;

        boolean isGroupNotification = true;
        for (StatusBarNotification statusBarNotification : notifications) {
            if (statusBarNotification.getTag() != null && statusBarNotification.getTag().equals("notification_group")) {
                if (statusBarNotification.getId() != 0 && statusBarNotification.getId() != availableId) {
                    isGroupNotification = false;
                    break;
                }
            }
        }
        if (isGroupNotification) {
            notificationManager.cancel("notification_group", 0);
        }

        return isGroupNotification;
    }

    /**
     * Builds a new channel under channelId, copying name, importance, lights, light colour,
     * vibration, sound and group from the old one, so values the user adjusted carry over to the
     * new id. Description and lock-screen visibility are not copied. A null channel gives null.
     */
    static NotificationChannel copyChannelWithId(NotificationChannel channel, String channelId) {
        if (channel == null) return null;
        NotificationChannel copy = new NotificationChannel(channelId, channel.getName(), channel.getImportance());
        copy.enableLights(channel.shouldShowLights());
        copy.setLightColor(channel.getLightColor());
        copy.enableVibration(channel.shouldVibrate());
        setChannelSound(copy, channel.getSound());
        copy.setGroup(channel.getGroup());
        return copy;
    }

    /**
     * A channel sound takes AudioAttributes. Notification usage with sonification content marks it
     * as a notification sound. It only takes effect if set before the channel is created.
     */
    static void setChannelSound(NotificationChannel channel, Uri soundUri) {
        channel.setSound(soundUri, new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build());
    }

    /**
     * Posting path below Android N: a single notification without a group summary. The builder
     * uses the title option as channel id, the body as content title and the sub text as both sub
     * and content text. Silent options get a BigTextStyle with the full sub text. The title option
     * is also the tag, so this id is cancelled with that same channel id as the tag.
     */
    private static void showNotificationLegacy(Context context, PushNotificationOptions options) {
        Notification notification;

        NotificationCompat.Builder notificationBuilder =
                createNotificationBuilder(context, options.getTitle(), options.getBody(),
                        options.getSubText(),
                        options.getContentIntent());

        Integer color = options.getColor();
        if (color != null) {
            notificationBuilder.setColor(color);
        }

        if (options.isSilent()) {
            NotificationCompat.BigTextStyle bigText = new NotificationCompat.BigTextStyle(notificationBuilder);
            bigText.bigText(options.getSubText());
            notification = bigText.build();
        } else {
            notification = notificationBuilder.build();
        }

        if (!options.isOngoing()) {
            // Sound strings without a scheme parse into relative Uris whose path is the string
            // itself, so a stored "mute" arrives here as "mute".
            applySoundAndVibration(context, options.getSoundUri().getPath(), notification);
        }

        if (!options.isAutoCancel()) {
            notification.tickerText = null;
        }

        if (options.isOnlyAlertOnce()) {
            setNotificationLight(notification);
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The priority option carries an earlier id from getCalendarNotificationId or
        // getMoimNotificationId, and that id is cancelled before the new notification is posted.
        if (options.getPriority() != null && notificationManager != null) {
            notificationManager.cancel(options.getTitle(), options.getPriority());
        }

        if (notificationManager != null) {
            notificationManager.notify(options.getTitle(), options.getNotificationId(), notification);
        }
    }

    /**
     * Posting path for Android N and later. The child is posted under tag "notification_group"
     * with its own id, then a summary is posted again at id 0 under the same tag and group, so the
     * system bundles the children. The child opens options.getContentIntent(); the summary opens
     * the app's launch intent with CLEAR_TASK. A missing launch intent aborts before anything is
     * posted. On O and later both builders use options.getTitle() as the channel id.
     */
    public static void showNotification(Context context, PushNotificationOptions options) {
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        int notificationId = options.getNotificationId();

        Intent mainIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (mainIntent == null) {
            return;
        }


        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The child's id is used as request code, so summaries posted for different children get
        // separate PendingIntent records instead of overwriting one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        NotificationCompat.Builder builderSummary;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builderSummary = new NotificationCompat.Builder(context, options.getTitle());
        } else {
            builderSummary = new NotificationCompat.Builder(context);
        }

        builderSummary.setSubText(options.getSubText());
        builderSummary.setContentTitle(options.getBody()).setContentText(options.getSubText());
        // A positive visibility option is used as the drawable for the small icon
        // (showAudioSavedNotification passes the download icon); zero or less uses the bell icon.
        builderSummary.setSmallIcon(options.getVisibility() > 0 ? options.getVisibility() : R.drawable.ic_notifications);
        builderSummary.setGroupSummary(true)
                .setAutoCancel(false)
                .setOnlyAlertOnce(true)
                .setGroup("notification_group").setContentIntent(contentIntent)
                .setGroupAlertBehavior(2);

        // Admin-channel summaries are auto-cancel; all other summaries stay until cancelled.
        if (options.getTitle() != null && options.getTitle().equals(getAdminChannelId(context))) {
            builderSummary.setAutoCancel(true);
        }
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        inboxStyle.setSummaryText(context.getString(R.string.app_name));
        builderSummary.setStyle(inboxStyle);

        NotificationCompat.Builder builder;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, options.getTitle());
        } else {
            builder = new NotificationCompat.Builder(context);
        }

        builder.setSubText(options.getSubText());
        builder.setContentTitle(options.getBody()).setContentText(options.getSubText());
        builder.setSmallIcon(options.getVisibility() > 0 ? options.getVisibility() : R.drawable.ic_notifications);
        builder.setAutoCancel(true);

        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(options.getSubText());
        builder.setStyle(style);
        builder.setGroup("notification_group").setContentIntent(options.getContentIntent());

        Integer color = options.getColor();
        if (color != null) {
            builderSummary.setColor(color);
            builder.setColor(color);
        }

        if (options.isOngoing()) {
            builder.setOngoing(true);
        }

        // 푸시 보내기
        Notification notification = builder.build();
        // Sound and vibration go into the built Notification's legacy fields. On O and later the
        // channel's own sound and vibration decide what plays.
        if (!options.isOngoing()) {
            applySoundAndVibration(context, options.getSoundUri().getPath(), notification);
        }
        if (!AppPreferences.getInstance().isVibration(context)) {
            builderSummary.setVibrate(null);
            builder.setVibrate(null);
        }
        if (!options.isAutoCancel()) {
            notification.tickerText = null;
        }
        if (options.isOnlyAlertOnce()) {
            setNotificationLight(notification);
        }
        // An earlier notification for the same event or moim is removed first. The summary is
        // posted after the child so the group already contains the new entry.
        if (options.getPriority() != null) {
            notificationManager.cancel("notification_group", options.getPriority());
        }
        notificationManager.notify("notification_group", options.getNotificationId(), notification);
        notificationManager.notify("notification_group", 0, builderSummary.build());
    }

    /**
     * Base builder for the legacy path. ticker becomes the content title, contentText becomes both
     * sub and content text, auto-cancel is on and the bell is the small icon. The launcher icon is
     * scaled to a square whose side is the smaller of the platform's large-icon width and height;
     * 192 by 180 px, for example, gives 180 by 180.
     */
    private static NotificationCompat.Builder createNotificationBuilder(Context context, String channelId, String ticker, String contentText,
                                                                        PendingIntent procedureIntent) {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, channelId);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        builder.setContentTitle(ticker)
                .setContentTitle(ticker)
                .setSubText(contentText)
                .setContentText(contentText)
                .setContentIntent(procedureIntent)
                .setAutoCancel(true);

        builder.setSmallIcon(R.drawable.ic_notifications);

        Resources resources = context.getResources();
        int maxWidth = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width);
        int maxHeight = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_height);
        int iconSize = Math.min(maxWidth, maxHeight);
        Bitmap originBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_launcher);
        builder.setLargeIcon(Bitmap.createScaledBitmap(originBitmap, iconSize, iconSize, true));

        return builder;
    }

    /**
     * Filters an incoming chat message before showChatNotification. It stops when the user id is
     * unknown, the room alarm is off, or the message index is within the room's last verified
     * index (delete types excepted). It also stops for the user's own messages that are not a
     * "real" time capsule, and for the system types listed below. When alreadyCounted is true and
     * the sender's profile was never loaded, the profile is fetched first and the notification is
     * shown from the callback.
     */
    public static void requestChatNotification(Context context, RoomInfo roomInfo, ChatMessage chatMessage, String message, boolean alreadyCounted, int badgeUnreadCount) {
        Logger.logInfo(TAG, "reqNoitification(), from ChatRoomsManager");
        if (context == null || chatMessage == null || roomInfo == null) {
            return;
        }

        String myUseridx = UserInfoManager.inst().getMyUserInfo().useridx();
        if (myUseridx == null) {
            return;
        }
        if (roomInfo.getRoomAlarm() == false) {
            return;
        }
        String type = chatMessage.getType();
        // Delete types skip the read-index check; they are compared with the room's last message
        // further down instead.
        if (!("deletechat".equals(type) || "deleted".equals(type))) {
            if (roomInfo.getLastVerifyIdx(myUseridx) >= chatMessage.getIdx()) {
                return;
            }
        }

        // The user's own messages notify only when the time capsule value is "real"; null or any
        // other value returns.
        if (myUseridx.equals(chatMessage.getSender())) {
            if (chatMessage.getTimeCapsule() == null) {
                return;
            } else if (chatMessage.getTimeCapsule() != null && !"real".equals(chatMessage.getTimeCapsule())) {
                return;
            }
        }

        if ("out".equals(type)) {
            return;
        }

        if ("invite".equals(type)) {
            return;
        }

        //Screen-shot
        if ("screenshot".equals(type)) {
            return;
        }

        if ("deletechat".equals(type) || "deleted".equals(type)) {
            ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(context);
            ChatMessage chatRoomTalk = manager.getRoomTalk(roomInfo.getRoomIdx());
            if (chatRoomTalk == null) {
                return;
            }
            // Example: the room's last message has index 120. delIdx 118 returns, while 120 or 125
            // continues, so only a delete at or after the latest message goes on.
            if (chatMessage.getDelIdx() < chatRoomTalk.getIdx()) {
                return;
            }
        } else if ("announce".equals(type)) {
            return;
        } else if ("outRoom".equals(type)) {
            return;
        } else if ("openChatBanned".equals(type) || "openChatRejoin".equals(type) || "openChatDelegate".equals(type) || "openChatBannedByAdmin".equals(type) || "openChatStoppedByAdmin".equals(type)) {
            return;
        }

        // An unloaded sender means updateTime 0 and, in open chat rooms, no open-chat profile.
        // Without alreadyCounted the notification is shown at once, even for unknown senders.
        if (alreadyCounted) {
            if (roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                if (roomInfo.getOpenChatInfo().getOpenChatUserProfile(chatMessage.getSender()) == null
                        && UserInfoManager.inst().getUserInfoWithIdx(chatMessage.getSender()).getUpdateTime() == 0) {
                    ArrayList<String> requestUsers = new ArrayList<>();
                    requestUsers.add(chatMessage.getSender());
                    RequestPostUsers requestPostUsers = new RequestPostUsers(requestUsers);
                    UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                        @Override
                        public void onResult(boolean success, ResponsePostUsers data) {
                            // success is ignored, so the notification is still shown when the user
                            // request fails.
                            showChatNotification(context, roomInfo, chatMessage, message, alreadyCounted, badgeUnreadCount);
                        }
                    });
                    return;
                }
            } else if (UserInfoManager.inst().getUserInfoWithIdx(chatMessage.getSender()).getUpdateTime() == 0) {
                ArrayList<String> requestUsers = new ArrayList<>();
                requestUsers.add(chatMessage.getSender());
                RequestPostUsers requestPostUsers = new RequestPostUsers(requestUsers);
                UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                    @Override
                    public void onResult(boolean success, ResponsePostUsers data) {
                        showChatNotification(context, roomInfo, chatMessage, message, alreadyCounted, badgeUnreadCount);
                    }
                });
                return;
            }
        }

        showChatNotification(context, roomInfo, chatMessage, message, alreadyCounted, badgeUnreadCount);
    }

    /**
     * Final checks and posting for a chat message. Nothing is shown while a broadcast activity is
     * on top, for liveEnd, when isAvailableNotification2 refuses, when the message-alarm setting
     * is off, or when notifications are muted. The key "<roomIdx>_notiIdx" in the "bubbleplaym"
     * preferences holds the last notified message index per room. After posting, the popup may
     * appear and the launcher badge gets the unread total.
     */
    public static void showChatNotification(Context context, RoomInfo roomInfo, ChatMessage chatMessage, String message, boolean alreadyCounted, int badgeUnreadCount) {
        if (NotificationHelper.isBroadcastActivityOnTop()) {
            return;
        }

        if (chatMessage.getType().equals("liveEnd")) {
            return;
        }
        if (NotificationHelper.isAvailableNotification2(context, roomInfo.getRoomIdx(), 1) == false) {
            return;
        }
        AppPreferences appPreferences = AppPreferences.getInstance();
        if (!appPreferences.isAlarmMsg(context)) {
            return;
        }

        if (isNotificationMuted(context)) {
            return;
        }

        String soundPath = appPreferences.getSoundFile();

        String body = context.getString(R.string.app_name);
        PushNotificationOptions options = new PushNotificationOptions();
        options.setBody(body);
        options.setSoundUri(Uri.parse(soundPath));

        final String PREFERENCE_NAME = "bubbleplaym";
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCE_NAME, 0);
        final String PopupDisplayModeKey = "PopupMessageDisplayMode";
        int popupDisplayMode = preferences.getInt(PopupDisplayModeKey, 0);

        long lastNotiIdx = preferences.getLong(roomInfo.getRoomIdx() + "_notiIdx", 0);
        // On N and later, unless popup mode is 2, the sender name becomes the content title: the
        // message argument if given, else the display name. Below N, buildChatMessageText puts the
        // name in front of the text instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && popupDisplayMode != 2) {
            String sender = message != null ? message : ChatUtils.getDisplayName(context, chatMessage.getRoomIdx(), chatMessage.getSender());
            options.setBody(sender);
        }
        String messageBody = buildChatMessageText(context, roomInfo, chatMessage, popupDisplayMode, message);
        options.setSubText(messageBody);

        long chatIdx = chatMessage.getIdx();
        String type = chatMessage.getType();
        // Delete messages are marked ongoing. That skips the last-index check below and the sound
        // and vibration in both show paths, and on N and later it also makes the notification
        // ongoing.
        options.setOngoing(type != null && (type.equals("deletechat") || type.equals("deleted")));

        if (options.isOngoing() == false) {
            // Example: stored index 500. Messages 500 and 499 return, 501 continues.
            if (lastNotiIdx >= chatIdx) {
                return;
            }
        }

        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        if (intent == null) {
            return;
        }

        final String ACTION_OPEN_ROOM = AppUtils.ACTION_OPEN_ROOM;

        intent.setAction(ACTION_OPEN_ROOM);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (roomInfo.getRoomIdx() != null) {
            intent.putExtra("roomidx", roomInfo.getRoomIdx());
        }
        if (chatMessage.getType().equals("liveStart") && chatMessage.getLiveInfo() != null) {
            intent.putExtra("liveID", chatMessage.getLiveInfo().getLiveId());
        }

        final String prefName = roomInfo.getRoomIdx() + "_notiIdx";
        // commit writes synchronously, so the new index is stored before the notification is
        // posted.
        preferences.edit().putLong(prefName, chatIdx).commit();

        int notificationId;
        // Below N every room shares generateNotificationId(0) = 9870000, and the room is saved as
        // "notifiedroomidx" so cancelChatNotification can tell whose notification it is. On N and
        // later each room gets its own id, for example room "25" gives 9870025, and a null or
        // empty index maps to 9870000.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            if (roomInfo.getRoomIdx() != null) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString("notifiedroomidx", roomInfo.getRoomIdx());
                editor.apply();
            }
            notificationId = generateNotificationId(0);
        } else {
            String roomJustIdx = roomInfo.getRoomIdx();
            int roomJustIdxInt = Integer.parseInt(roomJustIdx == null || roomJustIdx.isEmpty() ? "0" : roomJustIdx);
            notificationId = generateNotificationId(roomJustIdxInt);
            options.setSilent(true);
        }
        options.setNotificationId(notificationId);

        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        options.setContentIntent(contentIntent);
        options.setGroup(ACTION_OPEN_ROOM);
        options.setTitle(getDefaultChannelId(context));
        // Unread total for the badge: the manager's unread count, plus badgeUnreadCount when the
        // message was not already counted and is newer than the room's stored last message.
        // Example: 7 unread, badgeUnreadCount 1 and a newer message give 8.
        int badgeSum = ChatRoomManager2.getOrCreate(context).getUnreadCount(context);
        if (!alreadyCounted) {
            ChatMessage lastChatMessage = ChatRoomManager2.getOrCreate(context).getRoomTalk(roomInfo.getRoomIdx());
            if (lastChatMessage == null || lastChatMessage.getIdx() < chatMessage.getIdx()) {
                badgeSum += badgeUnreadCount;
            }
        }
        options.setColor(badgeSum);
        boolean roomAlarm = roomInfo.getRoomAlarm();
        options.setAutoCancel(roomAlarm);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }

        // show popup
        if (roomAlarm && !"mute".equals(options.getSoundUri().getPath())) {
            if (isLockScreenNotificationAllowed(context)) {
                PushUtilsKt.showPopupAlarm(context, chatMessage, message);
            }
        }

        // updateBadgeCount writes 0 instead when icon badges are turned off.
        updateBadgeCount(badgeSum);
    }

    /**
     * For rooms where isTordaNexRoom is true, only fixed texts are shown, never the message itself.
     * For other rooms, popup modes 1 and 2 replace the text with the preview-off message.
     */
    private static String buildChatMessageText(Context context, RoomInfo roomInfo, ChatMessage chatMessage, int popupDisplayMode, String senderName) {
        String text;
        if (roomInfo != null && roomInfo.isTordaNexRoom()) {
            if (chatMessage != null && "liveStart".equals(chatMessage.getType())) {
                text = context.getString(R.string.play_push);
            } else {
                text = context.getString(R.string.bubble_message_received);
            }
        } else {
            // A null or empty display text falls back to the generic message string.
            text = ChatRoomManager2.getOrCreate(context).getChatMessageText(context, chatMessage, 0);
            if (text == null || text.isEmpty()) {
                text = context.getString(R.string.message);
            }
            String sticon = chatMessage.getSticon();
            String anicon = chatMessage.getAnicon();
            // 이모티콘 코드로 시작하는 메시지는 이모티콘 표시로 바꿈
            if (sticon != null && sticon.length() > 0) {
                // When a sticon is present, the anicon is not checked, even if the text does not
                // start with the sticon. Example: sticon ":s1:" and text ":s1: hi" become "/", the
                // emoticon label, "/ hi".
                if (text.startsWith(sticon)) {
                    text = "/" + context.getString(R.string.dontalk_emoticon) + "/" + text.substring(sticon.length());
                }
            } else if (anicon != null && anicon.length() > 0 && text.startsWith(anicon)) {
                text = "/" + context.getString(R.string.dontalk_emoticon) + "/" + text.substring(anicon.length());
            }
            if (popupDisplayMode == 1 || popupDisplayMode == 2) {
                text = context.getString(R.string.dontalk_gcm_push_preview_off_message);
            }
        }
        // Below N, unless the mode is 2, the sender is put in front, as in "[sender] hello". The
        // name comes from senderName, or from the display name when that is null.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N && popupDisplayMode != 2) {
            text = "[" + (senderName == null ? ChatUtils.getDisplayName(context, chatMessage.getRoomIdx(), chatMessage.getSender()) : senderName)
                    + "] " + text;
        }
        Logger.logInfo(TAG, "setNotification(), message" + text);
        return text;
    }

    /**
     * Sets the LED through the legacy Notification fields: colour R.color.clr_main, 300 ms on,
     * 1000 ms off. On O and later the channel's light settings decide instead.
     */
    public static void setNotificationLight(Notification notification) {
        notification.defaults |= Notification.DEFAULT_LIGHTS;
        notification.ledARGB = ContextCompat.getColor(MyApplication.getAppContext(), R.color.clr_main);
        notification.ledOnMS = 300;
        notification.ledOffMS = 1000;
        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
    }

    /**
     * soundResource is the path of the stored sound Uri, which is the stored sound name. "mute"
     * turns off both sound and vibration whatever the settings say. Otherwise the sound setting
     * sets the Uri through toAlarmSoundUri and the vibration setting adds DEFAULT_VIBRATE.
     * Priority is set to default and the light is applied, so callers that also call
     * setNotificationLight apply it twice.
     */
    public static void applySoundAndVibration(Context context, String soundResource, Notification notification) {
        Boolean isAlarmSound = AppPreferences.getInstance().isAlarmSound(context);
        Boolean isAlarmVibration = AppPreferences.getInstance().isVibration(context);
        if (isAlarmSound && !"mute".equals(soundResource)) {
            notification.sound = toAlarmSoundUri(soundResource);
        }
        if (isAlarmVibration && !"mute".equals(soundResource)) {
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        notification.priority = Notification.PRIORITY_DEFAULT;
        setNotificationLight(notification);
    }

    /**
     * Creates the channel group "notification_group", then any channel missing under its current
     * versioned id; channels that already exist are left as the user set them. Default and admin
     * channels are always created, at IMPORTANCE_HIGH. Moim (IMPORTANCE_DEFAULT) needs the moim
     * tab enabled. Calendar (DEFAULT) and schedule (HIGH) need the calendar tab enabled. Each new
     * channel gets the stored sound file Uri, reduced to its path and resolved by toAlarmSoundUri.
     */
    public static void createNotificationChannels(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannelGroup notificationGroup = new NotificationChannelGroup("notification_group",
                context.getString(R.string.notification_channel_alarm_type));

        if (notificationManager == null) {
            return;
        }
        notificationManager.createNotificationChannelGroup(notificationGroup);
        if (notificationManager.getNotificationChannel(getDefaultChannelId(context)) == null) {
            String title = context.getString(R.string.notification_channel_alarm);
            String description = context.getString(R.string.notification_channel_default_description);
            String soundResource = AppPreferences.getInstance().getSoundFileUri(context);
            Uri soundUri = Uri.parse(soundResource);
            String soundPath = soundUri.getPath();
            Uri toAlarmSoundUri = toAlarmSoundUri(soundPath);
            createNotificationChannel(context, getDefaultChannelId(context), title, description, true, toAlarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
        }
        if (notificationManager.getNotificationChannel(getMoimChannelId(context)) == null) {
            if (AppUtils.isMoimTabEnabled(context)) {
                String title = context.getString(R.string.notification_channel_moim);
                String description = context.getString(R.string.notification_channel_moim_description);
                String soundResource = AppPreferences.getInstance().getSoundFileUri(context);
                Uri soundUri = Uri.parse(soundResource);
                String soundPath = soundUri.getPath();
                Uri toAlarmSoundUri = toAlarmSoundUri(soundPath);
                createNotificationChannel(context, getMoimChannelId(context), title, description, true, toAlarmSoundUri, NotificationManager.IMPORTANCE_DEFAULT);
            }
        }
        if (notificationManager.getNotificationChannel(getCalendarChannelId(context)) == null) {
            if (AppUtils.isCalendarTabEnabled(context)) {
                String title = context.getString(R.string.notification_channel_calendar);
                String description = context.getString(R.string.notification_channel_calendar_description);
                String soundResource = AppPreferences.getInstance().getSoundFileUri(context);
                Uri soundUri = Uri.parse(soundResource);
                String soundPath = soundUri.getPath();
                Uri toAlarmSoundUri = toAlarmSoundUri(soundPath);
                createNotificationChannel(context, getCalendarChannelId(context), title, description, true, toAlarmSoundUri, NotificationManager.IMPORTANCE_DEFAULT);
            }
        }
        if (notificationManager.getNotificationChannel(getScheduleChannelId(context)) == null) {
            if (AppUtils.isCalendarTabEnabled(context)) {
                String title = context.getString(R.string.notification_channel_schedule);
                String description = context.getString(R.string.notification_channel_description);
                String soundResource = AppPreferences.getInstance().getSoundFileUri(context);
                Uri soundUri = Uri.parse(soundResource);
                String soundPath = soundUri.getPath();
                Uri toAlarmSoundUri = toAlarmSoundUri(soundPath);
                createNotificationChannel(context, getScheduleChannelId(context), title, description, true, toAlarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
            }
        }
        if (notificationManager.getNotificationChannel(getAdminChannelId(context)) == null) {
            String title = context.getString(R.string.notification_channel_admin);
            String description = context.getString(R.string.notification_channel_admin_description);
            String soundResource = AppPreferences.getInstance().getSoundFileUri(context);
            Uri soundUri = Uri.parse(soundResource);
            String soundPath = soundUri.getPath();
            Uri toAlarmSoundUri = toAlarmSoundUri(soundPath);
            createNotificationChannel(context, getAdminChannelId(context), title, description, true, toAlarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * A sound change recreates the channels, because the sound of an existing channel cannot be
     * changed.
     */
    public static void updateChannelSound(Uri alarmSoundUri) { recreateNotificationChannels(alarmSoundUri); }

    /**
     * Reads the five current channels first, because their ids depend on the version that is
     * bumped next. It then deletes every channel the app has and recreates each one under its new
     * id. A channel that existed is copied with its settings and given the new sound; a missing
     * one is created fresh with default settings. Moim is recreated only with the moim tab
     * enabled, and calendar and schedule only with the calendar tab enabled.
     */
    public static void recreateNotificationChannels(Uri alarmSoundUri) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || alarmSoundUri == null) {
            return;
        }

        Context context = MyApplication.getAppContext();
        if (context == null) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        NotificationChannel oldDefaultChannel = notificationManager.getNotificationChannel(getDefaultChannelId(context));
        NotificationChannel oldMoimChannel = notificationManager.getNotificationChannel(getMoimChannelId(context));
        NotificationChannel oldCalendarChannel = notificationManager.getNotificationChannel(getCalendarChannelId(context));
        NotificationChannel oldScheduleChannel = notificationManager.getNotificationChannel(getScheduleChannelId(context));
        NotificationChannel oldAdminChannel = notificationManager.getNotificationChannel(getAdminChannelId(context));

        final String PREF_NOTIFICATION_CHANNEL_NAME = "pref_notification_channel_name";
        final String PREF_NOTIFICATION_CHANNEL_VERSION = "pref_notification_channel_version";
        SharedPreferences notificationChannelPreferences = context.getSharedPreferences(PREF_NOTIFICATION_CHANNEL_NAME, 0);
        long channelVersion = notificationChannelPreferences.getLong(PREF_NOTIFICATION_CHANNEL_VERSION, 0) + 1;
        // apply writes to disk later, but the in-memory preferences change at once, so the channel
        // id getters below already return ids with the new version.
        notificationChannelPreferences.edit().putLong(PREF_NOTIFICATION_CHANNEL_VERSION, channelVersion).apply();


        List<NotificationChannel> channelList = notificationManager.getNotificationChannels();
        for (NotificationChannel channel : channelList) {
            try {
                // Each delete is wrapped on its own, so one failure does not stop the others.
                notificationManager.deleteNotificationChannel(channel.getId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (oldDefaultChannel != null) {
            NotificationChannel newDefaultChannel = copyChannelWithId(oldDefaultChannel, getDefaultChannelId(context));
            setChannelSound(newDefaultChannel, alarmSoundUri);
            notificationManager.createNotificationChannel(newDefaultChannel);
        } else {
            String title = context.getString(R.string.notification_channel_alarm);
            String description = context.getString(R.string.notification_channel_default_description);
            createNotificationChannel(context, getDefaultChannelId(context), title, description, true, alarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
        }

        if (AppUtils.isMoimTabEnabled(context)) {
            if (oldMoimChannel != null) {
                NotificationChannel moimChannel = copyChannelWithId(oldMoimChannel, getMoimChannelId(context));
                setChannelSound(moimChannel, alarmSoundUri);
                notificationManager.createNotificationChannel(moimChannel);
            } else {
                String title = context.getString(R.string.notification_channel_moim);
                String description = context.getString(R.string.notification_channel_moim_description);
                createNotificationChannel(context, getMoimChannelId(context), title, description, true, alarmSoundUri, NotificationManager.IMPORTANCE_DEFAULT);
            }
        }

        if (AppUtils.isCalendarTabEnabled()) {
            if (oldCalendarChannel != null) {
                NotificationChannel calendarChannel = copyChannelWithId(oldCalendarChannel, getCalendarChannelId(context));
                setChannelSound(calendarChannel, alarmSoundUri);
                notificationManager.createNotificationChannel(calendarChannel);
            } else {
                String title = context.getString(R.string.notification_channel_calendar);
                String description = context.getString(R.string.notification_channel_calendar_description);
                createNotificationChannel(context, getCalendarChannelId(context), title, description, true, alarmSoundUri, NotificationManager.IMPORTANCE_DEFAULT);
            }
            if (oldScheduleChannel != null) {
                NotificationChannel scheduleChannel = copyChannelWithId(oldScheduleChannel, getScheduleChannelId(context));
                setChannelSound(scheduleChannel, alarmSoundUri);
                notificationManager.createNotificationChannel(scheduleChannel);
            } else {
                String title = context.getString(R.string.notification_channel_schedule);
                String description = context.getString(R.string.notification_channel_description);
                createNotificationChannel(context, getScheduleChannelId(context), title, description, true, alarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
            }
        }

        if (oldAdminChannel != null) {
            NotificationChannel adminChannel = copyChannelWithId(oldAdminChannel, getAdminChannelId(context));
            setChannelSound(adminChannel, alarmSoundUri);
            notificationManager.createNotificationChannel(adminChannel);
        } else {
            String title = context.getString(R.string.notification_channel_admin);
            String description = context.getString(R.string.notification_channel_admin_description);
            createNotificationChannel(context, getAdminChannelId(context), title, description, true, alarmSoundUri, NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * Returns the current default channel's sound as a string. The result is null below O, when no
     * channel exists under the current versioned id, or when the channel has no sound.
     */
    public static String getChannelSoundUri(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return null;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel defaultChannel = null;
        if (notificationManager != null) {
            defaultChannel = notificationManager.getNotificationChannel(getDefaultChannelId(context));
        }
        if (defaultChannel == null) {
            return null;
        }
        if (defaultChannel.getSound() != null) {
            return defaultChannel.getSound().toString();
        }

        return null;
    }

    /**
     * Creates one channel in the "notification_group" group, with lights in R.color.clr_main,
     * vibration on and the given sound. Creating an id that already exists does not change its
     * importance or sound.
     */
    private static void createNotificationChannel(Context context, String channelId, String title, String description,
                                                  boolean isLightEnable, Uri soundUri, int importance) {

        NotificationChannel defaultChannel = new NotificationChannel(channelId, title, importance);
        if (description != null) {
            defaultChannel.setDescription(description);
        }
        defaultChannel.enableLights(true);
        defaultChannel.setLightColor(ContextCompat.getColor(context, R.color.clr_main));
        defaultChannel.enableVibration(true);
        setChannelSound(defaultChannel, soundUri);
        defaultChannel.setGroup("notification_group");

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(defaultChannel);
        }
    }

    /**
     * Handles a moim push. A push without a positive moim index in etc is dropped. An alarmIdx
     * equal to the stored one is a duplicate; otherwise it is stored and
     * ACTION_CHECK_NEW_NOTIFICATION is broadcast before the noti flag is checked. Sender auth 300
     * uses the per-moim artist setting. Alarm types 12, 13 and 35 pass. Other types need the
     * per-moim alarm setting and isPopupAllowed. Mute and MoimUtils.isStaffAuth are checked after
     * that.
     */
    public static boolean showMoimPushNotification(Context context, PushMessageInfo pushMessageInfo) {
        if (context == null || pushMessageInfo == null) {
            return false;
        }

        MoimPushMessage moimPush = pushMessageInfo.getMoim();
        if (moimPush == null) {
            return false;
        }

        long notificationFlag = moimPush.getAlarmIdx();
        long moimIdx = 0;
        if (moimPush.getEtc() != null) {
            moimIdx = moimPush.getEtc().getMoimIdx();
        }
        if (moimIdx <= 0) {
            return false;
        }
        // An alarmIdx of -1 skips the duplicate check and leaves the stored flag and the broadcast
        // untouched.
        if (notificationFlag != -1) {
            if (AppPreferences.getInstance().getMoimNewNotificationFlag(context) == notificationFlag) {
                return false;
            }

        }
        if (notificationFlag != -1) {
            AppPreferences.getInstance().setMoimNewNotificationFlag(context, notificationFlag);

            context.sendBroadcast(new Intent(AppUtils.ACTION_CHECK_NEW_NOTIFICATION));
        }

        if (pushMessageInfo.isNoti() == false) {
            return false;
        }

        boolean shouldPush = false;
        int alarmType = moimPush.getAlarmType();
        if (moimPush.getRequestUserAuth() == 300) {
            shouldPush = AppPreferences.getInstance().isMoimArtistAlarmEnabled(context, moimIdx);

            if (shouldPush == false) {
                return false;
            }
        } else {
            shouldPush = (alarmType == 12 || alarmType == 13 || alarmType == 35);

            if (shouldPush == false) {
                shouldPush = AppPreferences.getInstance().isMoimAlarmEnabled(context, moimIdx);
                if (shouldPush == false) {
                    return false;
                }

                // getEtc() cannot be null here, because a null etc left moimIdx at 0 and returned
                // earlier.
                if (!PushUtilsKt.isPopupAllowed(context, moimPush.getEtc().getMoimIdx(), moimPush.getAlarmType())) {
                    return false;
                }
            }
        }

        if (isNotificationMuted(context)) {
            return false;
        }

        // isStaff check
        if (!MoimUtils.isStaffAuth(alarmType)) {
            // isStaffAuth receives alarmType. A false result returns after the duplicate flag has
            // already been stored.
            return false;
        }

        int notificationId = generateNotificationId(null);
        PushNotificationOptions options = new PushNotificationOptions();
        options.setNotificationId(notificationId);
        options.setSilent(true);
        options.setTitle(getMoimChannelId(context));
        // Records notificationId for moimIdx and returns an earlier id for the same moim to
        // cancel, or -1.
        int cancelNotificationId = getMoimNotificationId(context, moimIdx, notificationId);
        if (cancelNotificationId != -1) {
            options.setPriority(cancelNotificationId);
        }

        // For these types a moim-list refresh is broadcast with history off before the subtitle
        // and launch-intent checks, so it is sent even when nothing gets posted.
        if (alarmType == 10 ||
                alarmType == 12 ||
                alarmType == 20 ||
                alarmType == 29 ||
                alarmType == 30) {
            Intent moimListIntent = new Intent();
            moimListIntent.setAction(AppUtils.ACTION_MOIM_LIST);
            moimListIntent.putExtra(MainActivity.EXTRA_MOIM_LIST_HISTORY, false);
            context.sendBroadcast(moimListIntent);
        }

        // An unmapped type gives an empty action, which is still used as the group and the intent
        // action.
        String action = NotificationHelper.getPushTypeName(alarmType);
        options.setGroup(action);

        // subtitle
        MoimPushEtcMessage etcMessage = moimPush.getEtc();
        String subtitle = MoimUtils.getPushMessage(context, alarmType, etcMessage != null ? etcMessage.getEtc() : null);
        if (subtitle == null) {
            subtitle = "";
        }
        // With preview on, the push message is added after the type text, on a new line if that
        // text is non-blank. With preview off only the type text remains. An empty result returns
        // false without posting.
        if (moimPush.getMessage() != null) {
            if (AppPreferences.getInstance().isMoimPushPreviewEnabled(context)) {
                if (subtitle.trim().length() > 0) {
                    subtitle = subtitle + "\n";
                }
                subtitle = subtitle + moimPush.getMessage();
            }
        }
        if (subtitle.isEmpty()) {
            return false;
        }
        options.setSubText(subtitle);

        // contentIntent
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent == null) {
            return false;
        }
        intent.setAction(action);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("cancelNotificationID", notificationId);
        if (etcMessage != null) {
            long objectIdx = etcMessage.getObjectIdx();
            String requestUser = etcMessage.getRequestUser();
            // objectIdx 0 is still put (only negatives are left out), while the moim index and
            // division key must be positive.
            if (objectIdx >= 0) {
                intent.putExtra("objectIdx", objectIdx);
            }
            if (moimIdx > 0) {
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            }
            long calIdx = etcMessage.getDivisionKey();
            if (calIdx > 0) {
                intent.putExtra(MainActivity.EXTRA_DIVISION_KEY, etcMessage.getDivisionKey());
            }
            if (requestUser != null && !requestUser.isEmpty()) {
                intent.putExtra("requestUser", requestUser);
            }
            if (alarmType == 28) {
                intent.putExtra("eventMode", 1);
            }
        }
        String roomIdx = moimPush.getRoomIdx();
        if (roomIdx != null && !roomIdx.isEmpty()) {
            intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        }

        // body
        String body = context.getString(R.string.app_name);
        // With preview on, the title is the first item of the nested etc list when present and
        // non-null; otherwise it stays the app name.
        if (AppPreferences.getInstance().isMoimPushPreviewEnabled(context)) {
            if (etcMessage != null && etcMessage.getEtc() != null && etcMessage.getEtc().size() > 0 && etcMessage.getEtc().get(0) != null) {
                body = etcMessage.getEtc().get(0);
            }
        }
        options.setBody(body);

        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        options.setContentIntent(contentIntent);

        // soundUri
        String sound = pushMessageInfo.getSound();
        if (sound == null || sound.isEmpty()) {// 푸시에 알림음 정보가 없을 때 개인 알림음 정보 사용
            sound = AppPreferences.getInstance().getSoundFile();
        }
        options.setSoundUri(Uri.parse(sound));

        // 푸시 보내기
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            showNotification(context, options);
        } else {
            showNotificationLegacy(context, options);
        }
        return true;
    }

    /**
     * Maps a moim alarm type to the action string used for the notification group and for the
     * launch intent. Types 1 to 8, 27 and 31 go to post detail, 28 to calendar event detail, and
     * 29 and 30 to the album. Any type not listed gives an empty string.
     */
    public static String getPushTypeName(int alarmType) {
        String action;
        switch (alarmType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 27:
            case 31:
                action = AppUtils.ACTION_MOIM_POST_DETAIL;
                break;
            case 10:
                action = AppUtils.ACTION_MOIM_INVITE_PAGE;
                break;
            case 11:
                action = AppUtils.ACTION_MOIM_JOIN_REQUEST_PAGE;
                break;
            case 12:
            case 14:
            case 20:
            case 21:
            case 22:
            case 35:
                action = AppUtils.ACTION_MOIM_TIMELINE;
                break;
            case 13:
            case 15:
                action = AppUtils.ACTION_MOIM_LIST;
                break;
            case 28:
                action = AppUtils.ACTION_CALENDAR_EVENT_DETAIL;
                break;
            case 29:
            case 30:
                action = AppUtils.ACTION_MOIM_ALBUM;
                break;
            case 32:
                action = AppUtils.ACTION_MOIM_CALENDAR_DELETE_MEMBER;
                break;
            case 33:
                action = AppUtils.ACTION_STAR_CHAT_INTRO;
                break;
            default:
                action = "";
                break;
        }
        return action;
    }

}
