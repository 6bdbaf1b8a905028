/*
 * Static helpers shared by the app's screens: broadcast action names and the calls that send them,
 * toasts and dialogs, network and permission checks, display measurement, value conversion,
 * relative-time formatting, file URIs and sharing, and root detection. Display sizes, density,
 * status bar height, version code and device id are cached in static fields. The getters call
 * refreshDisplayMetrics only while their cached value is still zero. Posting to the main thread
 * works only after initMainHandler has run, and the click-debounce methods all share the busyFlag
 * lock, which a delayed Handler post releases. Many public methods are one-line aliases for a
 * single implementation, and sharing a profile image hands off to ShareImageCallback and
 * ShareImageDownloadListener.
 */
package com.soldeno.lysn;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.InputFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.permission.PermissionManager;
import com.soldeno.permission.PermissionSpec;
import com.soldeno.lysn.domains.NoticeInfo;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils
{
    public static NoticeInfo noticeInfo = null;
    public static boolean globalFlag = false;
    public static String ACTION_FINISH = "com.tordanex.bubble.playm.action.finish";
    public static String ACTION_OPEN_ROOM = "com.tordanex.bubble.playm.service.open_room";
    public static String ACTION_RECEIVED_CHAT = "com.tordanex.bubble.playm.service.intent.received.chat";
    public static String ACTION_PLEASE_RELOGIN = "com.tordanex.bubble.playm.network.intent.please.relogin";
    public static String ACTION_FORCE_UPDATE = "com.tordanex.bubble.playm.network.intent.forece.update";
    public static String ACTION_SYSTEM_CHECKING = "com.tordanex.bubble.playm.network.intent.system.checking";
    public static String ACTION_UPDATE_ROOM_LIST = "com.tordanex.bubble.playm.service.intent.update.roomlist";
    public static String ACTION_MY_USER_INFO_UPDATE = "com.tordanex.bubble.playm.action.myuserinfo.udpate";
    public static String ACTION_FRIEND_DATA_CHANGED = "com.tordanex.bubble.playm.friend_notifyDataSetChanged";
    /**
     * Holds the same string as ACTION_FRIEND_DATA_CHANGED, so a receiver registered under either
     * name matches a broadcast sent under the other.
     */
    public static String ACTION_FRIEND_NOTIFY_CHANGED = ACTION_FRIEND_DATA_CHANGED;
    public static String ACTION_ALARM_RELOAD = "com.tordanex.bubble.playm.alarmReload";
    public static String ACTION_CHATTING_LIST_RELOAD = "com.tordanex.bubble.playm.chattingListReload";
    public static String ACTION_MY_USER_INFO_UPDATED = "com.tordanex.bubble.playm.myUserInfoUpdated";
    public static String ACTION_MAIN_TAB_UPDATE = "com.tordanex.bubble.playm.main.tab.update";
    public static String ACTION_BUBBLE_ARTIST_UPDATE = "com.tordanex.bubble.playm.isbubbleartist.update";
    public static String ACTION_MAIN_FRAGMENT_INIT_VIEW = "com.tordanex.bubble.playm.mainFragmentInitViewFlag";
    public static String ACTION_MAIN_FRAGMENT_SET_CHATTING_BUTTON = "com.tordanex.bubble.playm.mainFragmentSetChattingBtn";
    public static String ACTION_CHECK_NEW_NOTIFICATION = "com.tordanex.bubble.playm.check.new.notification";
    public static String ACTION_MOIM_POST_DETAIL = "com.tordanex.bubble.playm.moim.action.post.detail";
    public static String ACTION_MOIM_CALENDAR_DELETE_MEMBER = "com.tordanex.bubble.playm.moim.action.calendar_delete_member";
    public static String ACTION_MOIM_INVITE_PAGE = "com.tordanex.bubble.playm.moim.action.invite.page";
    public static String ACTION_MOIM_JOIN_REQUEST_PAGE = "com.tordanex.bubble.playm.moim.action.join.request.page";
    public static String ACTION_MOIM_TIMELINE = "com.tordanex.bubble.playm.moim.action.moim.timeline";
    public static String ACTION_MOIM_LIST = "com.tordanex.bubble.playm.moim.action.moim.list";
    public static String ACTION_MOIM_LIST_DATA_CHANGED = "com.tordanex.bubble.playm.moim.action.moim_list_notifyDataSetChanged";
    public static String ACTION_MOIM_ALBUM = "com.tordanex.bubble.playm.moim.action.moim.album";
    public static String ACTION_SETTING_VOUCHER = "com.tordanex.bubble.playm.moim.action.setting.tordanex.voucher";
    public static String ACTION_ARTIST_BUBBLE_PRIVATE_MANAGE = "com.tordanex.bubble.playm.action.chat.artist.bubble.private_manage";
    public static String ACTION_ARTIST_BUBBLE_GROUP_MANAGE = "com.tordanex.bubble.playm.action.chat.artist.bubble.group_manage";
    public static String ACTION_STAR_CHAT_INTRO = "com.tordanex.bubble.playm.star_chat_intro";
    public static String ACTION_CALENDAR_EVENT_NOTIFICATION = "com.tordanex.bubble.playm.calendar.event.notification";
    public static String ACTION_CALENDAR_EVENT_DETAIL = "com.tordanex.bubble.playm.calendar.event.detail";
    public static String ACTION_CALENDAR_EVENT_LIST_CHANGED = "com.tordanex.bubble.playm.calendar.event.list.changed";
    public static String ACTION_CALENDAR_ALARM = "com.tordanex.bubble.playm.calendar.alarm";
    public static String ACTION_CALENDAR_EVENT_EXCEPTED = "com.tordanex.bubble.playm.calendar.event.excepted";
    public static String ACTION_CALENDAR_EVENT_DELETED = "com.tordanex.bubble.playm.calendar.event.deleted";
    public static String ACTION_CALENDAR_EVENT_LIST_REFRESH = "com.tordanex.bubble.playm.calendar.event.list.refresh";
    public static String ACTION_OPEN_FILE = "com.tordanex.bubble.playm.service.open_file";
    public static String ACTION_OPEN_FILE_BOX = "com.tordanex.bubble.playm.service.open_file_box";
    public static String ACTION_MOIM_UPDATE_POST = "com.tordanex.bubble.playm.moim.action.update.post";
    public static String ACTION_RECOMMEND_FRIEND_RELOAD = "com.tordanex.bubble.playm.recommendFriendReload";
    public static String ACTION_NEW_FRIEND_REQUEST = "com.tordanex.bubble.playm.broadcast.action.new.friend_request";
    public static String ACTION_MOIM_INFO_REFRESH = "com.tordanex.bubble.playm.moim.action.moim.moim_info_refresh";
    public static String ACTION_MOIM_ACTIVITY_REFRESH = "com.tordanex.bubble.playm.moim.action.moim.activity_refresh";
    public static String ACTION_MOIM_ACTIVITY_DATA_CHANGED = "com.tordanex.bubble.playm.moim.action.moim.activity_data_set_changed";
    public static String ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED = ACTION_MOIM_ACTIVITY_DATA_CHANGED;
    public static String ACTION_MOVE_TO_MAIN_TAB = "com.tordanex.bubble.playm.action.move_to_main_tab";
    public static String ACTION_LIVECALL_ENDED = "com.tordanex.bubble.playm.action.livecall_ended";
    /**
     * These aliases copy the string of the field they name at class initialization, so both names
     * send and receive the same broadcast.
     */
    public static String ACTION_MOIM_POST_UPDATED = ACTION_MOIM_UPDATE_POST;
    public static String BROADCAST_ACTION_MOIM = ACTION_MOIM_UPDATE_POST;
    public static String actionPostUpdate = ACTION_MOIM_UPDATE_POST;
    public static String ACTION_MOIM_LIST_NOTIFY_CHANGED = ACTION_MOIM_LIST_DATA_CHANGED;
    public static String ACTION_MY_USERINFO_UPDATE = ACTION_MY_USER_INFO_UPDATE;
    /**
     * Cache for getAppVersionCode. It stays 0 until the package manager lookup succeeds, so a
     * failed lookup is retried on the next call.
     */
    public static int versionCode = 0;
    /**
     * Holds the longer display side in pixels once refreshDisplayMetrics has run, and 0 until
     * then. calculateChatRoomRatio subtracts the bars from this side.
     */
    private static int screenWidth = 0;
    /**
     * Holds the shorter display side in pixels once refreshDisplayMetrics has run, and 0 until
     * then.
     */
    private static int screenHeight = 0;
    private static int densityDpi = 0;
    /**
     * Filled only by refreshDisplayMetrics. It stays 0 if the system status bar dimension is
     * missing, which makes calculateChatRoomRatio return 0.
     */
    private static int statusBarHeight = 0;
    public static boolean sessionFlag = false;
    public static String deviceId = null;
    public static boolean enabledFlag = true;
    /**
     * These four fields copy enabledFlag's value when the class initializes. Changing enabledFlag
     * later does not change them.
     */
    public static boolean emoticonDetailEnabled = enabledFlag;
    public static boolean emoticonInfoEnabled = enabledFlag;
    public static boolean jamoSearchEnabled = enabledFlag;
    public static boolean recommendEmoticonEnabled = enabledFlag;
    /**
     * Debounce lock shared by every tryLockBusy caller. It is set when taken and cleared by a
     * Handler post after the delay, and the boxed Boolean is unboxed in each test.
     */
    public static Boolean busyFlag = false;
    public static boolean pendingFlag = false;
    public static boolean updateFlag = false;
    public static boolean refreshFlag = false;
    public static String deviceToken = "";
    /**
     * A single Calendar reused by formatTimeAgo for year, month and day extraction. Its time is
     * overwritten on each use, so it carries no state between calls.
     */
    private static Calendar dateCalendar = Calendar.getInstance();
    /**
     * The toast most recently shown by showToastMessage and its text. They let a repeated
     * identical message cancel the earlier toast instead of queuing behind it.
     */
    static Toast currentToast = null;
    static String lastToastMessage = null;
    /**
     * Null until initMainHandler runs. While it is null, postToMainHandler and
     * postDelayedToMainHandler silently drop their runnable.
     */
    private static Handler mainHandler;
    static String customTag;
    /**
     * Set while the suspend dialog is up, so further calls do nothing. Only that dialog's button
     * click clears it.
     */
    private static boolean suspendPopupShown;

    /*
     * Methods
     * */

    public static int getScreenWidth(Context context) {
        // The cached value is returned once it is positive. Otherwise a single
        // refreshDisplayMetrics call measures width, height, density and status bar together.
        if (screenWidth > 0) return screenWidth;

        refreshDisplayMetrics(context);
        return screenWidth;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight > 0) return screenHeight;

        refreshDisplayMetrics(context);
        return screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        // Asks the system framework for its status_bar_height dimension. The result is 0 for a
        // null context or when the identifier lookup returns 0.
        if (context == null) return 0;

        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String formatRelativeTime(Context context, String timestamp) {
        // A null timestamp gives null, but an unparsable one gives "", because sendDate stays null
        // and formatTimeAgo returns "" for null. Passing false selects the seconds wording, such
        // as "1" plus second_before, instead of the "now" string.
        if (timestamp == null) return null;

        Date sendDate = null;
        try {
            sendDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return formatTimeAgo(context, sendDate, false);
    }

    public static Integer getVersionCode() {
        return getAppVersionCode(MyApplication.getAppContext());
    }

    public static Integer getAppVersionCode(Context context) {
        // Returns the cached code when one has been read. The legacy versionCode field of
        // PackageInfo is read, and any exception leaves the cache at 0.
        if (versionCode > 0) return versionCode;

        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Noting to do.
        }

        return versionCode;
    }

    public static void toggleSoftKeyboard(Activity activity) {
        if (activity == null) return;

        // Does nothing without a focused view. The soft input is hidden for the focused window,
        // then showSoftInputFromInputMethod is called with that same token, and any exception is
        // ignored.
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null && activity.getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
                imm.showSoftInputFromInputMethod(activity.getCurrentFocus().getWindowToken(), 0);
            }
        } catch (Exception e) {
            // Nothing to do.
        }

    }

    public static boolean isNetworkConnected() {
        boolean returnVal = false;
        try {
            Context context = MyApplication.getAppContext();

            if (context != null) {
                // From API 23 only the active network's capabilities are checked. Below that, the
                // first network in getAllNetworks with non-null capabilities is used. A null
                // context or any exception leaves the result false.
                ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkCapabilities networkCapabilities = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    networkCapabilities = connectivityMgr.getNetworkCapabilities(connectivityMgr.getActiveNetwork());
                } else {
                    Network[] networks = connectivityMgr.getAllNetworks();
                    for (int i = 0; i < networks.length; i++) {
                        networkCapabilities = connectivityMgr.getNetworkCapabilities(networks[i]);
                        if (networkCapabilities != null) break;
                    }
                }
                // true when the network found goes over the cellular, Wi-Fi or Ethernet transport
                if (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))) {
                    returnVal = true;
                }
            }
        } catch (Exception e) {
            // Nothing to do.
        }
        return returnVal;
    }

    public static boolean isRooted(Context context) {
        // The three checks short-circuit in order: build tags, file paths, then running a command.
        // The process is started only when the first two checks find nothing.
        return (isTestBuild(context) || hasSuperUserFile(context) || hasSuCommand(context));
    }

    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
    public static boolean isDarkMode(Context context) {
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES counts as dark. NIGHT_NO
        // and NIGHT_UNDEFINED both give false.
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    public static boolean isExternalStorageRemovable() {
        return Environment.isExternalStorageRemovable();
    }

    public static boolean isNetworkAvailable() {
        return isNetworkAvailable(MyApplication.getAppContext());
    }

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) return false;

        // Unlike isNetworkConnected, this asks the active NetworkInfo whether it is connected and
        // does not look at transport types. A missing manager or no active network gives false.
        ConnectivityManager connectivityMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = null;

        if (connectivityMgr != null) {
            networkInfo = connectivityMgr.getActiveNetworkInfo();
        }

        return (networkInfo != null && networkInfo.isConnected());
    }

    public static boolean isSystemCheckingMessage(String value) {
        return (value != null && "systemCheck".equals(value));
    }

    public static boolean isBlank(String value)
    {
        // The value must not be null, because length() is called on it directly. Whitespace is
        // stripped throughout, so "  \t\n " becomes "" and is blank, while " a " is not.
        // hasContent and isValidText negate this result.
        if (value.length() == 0) return true;

        String replacedValue = value.trim().replaceAll("\\s+", "");

        return replacedValue.length() == 0;
    }

    public static boolean isStatusBarTransparent(Activity activity)
    {
        return (activity != null && activity.getWindow() != null && activity.getWindow().getStatusBarColor() == Color.TRANSPARENT);
    }

    public static File createMediaFile(Context context, String mediaType)
    {
        // Builds the names IMG_yyyyMMdd_HHmmss.jpg or VIDEO_yyyyMMdd_HHmmss.mp4 in the chat file
        // directory. Only the File object is made, and nothing is written to disk. Any other media
        // type, or null, gives null.
        SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.KOREA);
        String timestamp = sdf.format(new Date());
        File storageDir = FileDownloadTask.getChatFileDir(context);

        if (mediaType != null) {
            if (mediaType.equals("image")) {
                return new File(storageDir + File.separator + "IMG" + timestamp + ".jpg");
            } else if (mediaType.equals("video")) {
                return new File(storageDir + File.separator + "VIDEO" + timestamp + ".mp4");
            }
        }

        return null;
    }

    public static void sendBroadcastAction(Context context, String action)
    {
        // The broadcast is implicit and carries only the action, with no extras. A null context or
        // action is dropped silently.
        if (context == null) return;
        if (action == null) return;

        Intent intent = new Intent(action);
        context.sendBroadcast(intent);
    }

    public static void broadcastAction(String action)
    {
        sendBroadcastAction(MyApplication.getAppContext(), action);
    }

    public static void runOnUiThread(Runnable runnable) { postToMainHandler(runnable); }
    public static void sendEvent(String action) { broadcastAction(action); }
    public static void sendBroadcast(Context context, String action) { sendBroadcastAction(context, action); }
    public static void sendAction(Context context, String action) { sendBroadcastAction(context, action); }

    public static void postToMainHandler(Runnable runnable)
    {
        // Runs the runnable on the looper the handler was created on. Before initMainHandler has
        // run, the runnable is discarded without error.
        if (mainHandler != null) mainHandler.post(runnable);
    }

    public static void postDelayedToMainHandler(Runnable runnable, long delayed)
    {
        if (mainHandler != null) mainHandler.postDelayed(runnable, delayed);
    }

    public static void saveFileToGallery(final Activity activity, final String url, final String fileName, final ActionCallback callback)
    {
        // The gallery content URI is created on the calling thread before the background work
        // starts. The download then writes straight into that URI's output stream.
        final Uri contentUri = FileDownloadTask.createMediaUri(3, fileName);

        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Runs off the UI thread. The download counts as a success only when it
                    // reports more than 0 bytes, and any exception counts as a failure.
                    OutputStream os = activity.getContentResolver().openOutputStream(contentUri);
                    long fileSize = ProfileImageLoader.downloadToStream(activity, url, null, os, null);
                    return fileSize > 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return false;
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                super.onPostExecute(aBoolean);

                // Runs on the UI thread after the download. The media scan runs only on success,
                // and a given callback takes the place of the default toast in both outcomes.
                if (aBoolean) {
                    FileDownloadTask.scanMediaFiles(activity, fileName);
                    if (callback != null) callback.onSuccess();
                    else AppUtils.showToastMessage(activity, activity.getString(R.string.file_save_success), Toast.LENGTH_SHORT);
                } else {
                    if (callback != null) callback.onFailure();
                    else AppUtils.showToastMessage(activity, activity.getString(R.string.file_save_faill), Toast.LENGTH_SHORT);
                }
            }
        }.execute();
    }

    public static void setCustomTag(String tag) {
        customTag = tag;
    }

    public static void initMainHandler()
    {
        // The no-argument Handler binds to the calling thread's Looper. It must be created on the
        // main thread for the post methods to reach the UI thread.
        mainHandler = new Handler();
    }

    public static void refreshDisplayMetrics(Context context) {
        if (context == null) return;

        // Density is taken from the resources' DisplayMetrics. The sizes below come from the
        // display, so width and height are set only when a WindowManager and a display exist.
        if (context.getResources() != null && context.getResources().getDisplayMetrics() != null) {
            densityDpi = context.getResources().getDisplayMetrics().densityDpi;
        }

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                Point size = new Point();
                display.getRealSize(size);
                int deviceWidth = size.x;
                int deviceHeight = size.y;
                // The real size only picks the orientation. In both branches screenWidth ends up
                // as the longer side and screenHeight as the shorter one. For example, a portrait
                // 1080x2400 display gives screenWidth 2400 and screenHeight 1080 before API 30.
                if (deviceWidth > deviceHeight) {
                    // From API 30 the maximum window bounds replace the real size, and the
                    // portrait branch swaps their width and height.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = context.getSystemService(WindowManager.class).getMaximumWindowMetrics();
                        screenHeight = windowMetrics.getBounds().height();
                        screenWidth = windowMetrics.getBounds().width();
                    } else {
                        screenHeight = deviceHeight;
                        screenWidth = deviceWidth;
                    }

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        WindowMetrics windowMetrics = context.getSystemService(WindowManager.class).getMaximumWindowMetrics();
                        screenHeight = windowMetrics.getBounds().width();
                        screenWidth = windowMetrics.getBounds().height();
                    } else {
                        screenHeight = deviceWidth;
                        screenWidth = deviceHeight;
                    }
                }
            }
        }
        // Re-read on every refresh, so calculateChatRoomRatio sees a status bar height measured
        // together with the sizes.
        statusBarHeight = AppUtils.getStatusBarHeight(context);
    }

    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            // OR-ing sets the given bits and AND-ing with their complement clears them, leaving
            // every other window flag untouched. The attributes must be set back for the change to
            // take effect.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    public static boolean toBoolean(Object obj) {
        if (obj == null) return false;

        // Boolean.valueOf(String) is true only for "true" in any case. "1", "yes" and other
        // objects all give false.
        return Boolean.valueOf(obj.toString());
    }

    public static void downloadProfileImage(Context context, String filePath, final FileLoadListener listener) {
        try {
            // The target file is named here but written only later, when the callback copies the
            // image into it. Any exception while preparing the request reports error code -3 to
            // the listener.
            File tempFile = AppUtils.createMediaFile(context, "image");
            final String awsProfileBucket = AppPreferences.getInstance().getAwsProfileBucket();
            String url = AppPreferences.buildProfileFilePath(context, filePath);

            ProfileImageLoader.downloadFile(context, url, new ShareImageCallback(tempFile, listener, context, filePath, awsProfileBucket));

        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) listener.onError(-3);
        }
    }

    public static float toFloat(String value) {
        if (value == null) return 0.0f;

        try {
            // A null value gives 0, while a non-numeric string gives 1. The two results differ on
            // purpose of the code paths, so callers cannot treat 0 as the only failure value.
            return Float.parseFloat(value);
        } catch (Exception e) {
            // unparsable values fall back to 1
            return 1.0f;
        }
    }

    public static void shareImage(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // getFileUri adds the read and write grant flags to this intent before it is wrapped in
        // the chooser.
        Uri uri = getFileUri(context, intent, file);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startChooser(context, intent);
    }

    public static int toInt(Object obj) {
        int retVal = 0;
        if (obj == null) return retVal;
        try {
            // Fractions are truncated toward zero, so "3.9" gives 3 and -2.7 gives -2. Values
            // outside the int range clamp to Integer.MIN_VALUE or MAX_VALUE, and anything
            // unparsable gives 0.
            if (obj instanceof Double) {
                return (int) ((double) ((Double) obj));
            } else {
                return (int) Double.parseDouble(obj.toString());
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    public static void shareText(Context context, String body){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, body);
        startChooser(context, intent);
    }

    public static long toLong(Object obj) {
        long retVal = 0;
        if (obj == null) return retVal;

        try {
            // Long.parseLong is tried first, so large integer strings keep full precision; parsing
            // them through double would round values above 2^53. A decimal string such as "12.5"
            // fails that parse and falls back to a double, giving 12, and a string neither parser
            // accepts gives 0.
            if (obj instanceof Double) {
                return (long) ((double) ((Double) obj));
            } else {
                return Long.parseLong(obj.toString());
            }
        } catch (Exception e) {
            try {
                retVal = (long) Double.parseDouble(obj.toString());
            } catch (Exception e2) {

            }
        }

        return retVal;
    }

    public static boolean isForceUpdateMessage(String value)
    {
        return (value != null && "orderForceUpdate".equals(value));
    }

    /**
     * The first call takes the lock and returns true. Calls within the next 200 ms return false.
     * For example, taps at 0, 150 and 250 ms give true, false and true. The Handler binds to the
     * calling thread's Looper, so this must run on a looper thread.
     */
    public static Boolean tryLockBusy() {
        if (busyFlag) return false;

        busyFlag = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                busyFlag = false;
            }
        }, 200);

        return true;
    }

    /**
     * Works like the no-argument version, with a lock duration of delay milliseconds.
     */
    public static Boolean tryLockBusy(int delay) {
        if (busyFlag) return false;

        busyFlag = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                busyFlag = false;
            }
        }, delay);

        return true;
    }

    /** The click debouncers under the names their callers use: each takes the tryLockBusy lock. */
    public static boolean isClickAllowed() { return tapTakingLock || takeTapLock(); }
    public static boolean canClick() { return tapTakingLock || takeTapLock(); }
    /** True while the tap that took the lock is handled, so its own nested checks pass. */
    private static boolean tapTakingLock;
    private static boolean takeTapLock() {
        // The reset is posted at the front of the queue, so it runs right after the current
        // message finishes. Only code that runs synchronously within the same tap sees
        // tapTakingLock as true.
        if (!tryLockBusy()) return false;
        tapTakingLock = true;
        new Handler().postAtFrontOfQueue(() -> tapTakingLock = false);
        return true;
    }
    /**
     * These aliases call tryLockBusy directly. They do not honour tapTakingLock, so calling one
     * inside a tap that isClickAllowed has already approved returns false.
     */
    public static boolean isClickable() { return tryLockBusy(); }
    public static boolean isClickEnabled() { return tryLockBusy(); }
    public static boolean isClickAvailable() { return tryLockBusy(); }
    public static boolean checkClickInterval() { return tryLockBusy(); }
    public static boolean isNotDoubleClick() { return tryLockBusy(); }
    public static boolean isReady() { return tryLockBusy(); }
    public static boolean isAppReady() { return tryLockBusy(); }
    public static boolean isClickIntervalPassed(int delay) { return tryLockBusy(delay); }

    public static int parseInt(Object obj) { return toInt(obj); }
    public static int toInteger(Object obj) { return toInt(obj); }
    public static long parseLong(Object obj) { return toLong(obj); }
    /**
     * The Integer is handled as an Object, so null gives 0.
     */
    public static int toIntValue(Integer value) { return toInt(value); }
    public static long toLongValue(Object obj) { return toLong(obj); }
    public static boolean parseBoolean(Object obj) { return toBoolean(obj); }
    public static boolean isConnected() { return isNetworkConnected(); }
    public static boolean isAvailable(Context context) { return isNetworkAvailable(context); }
    public static void showUnavailableMessage(Context context) { showNetworkError(context); }
    public static boolean isStatusBarTranslucent(Activity activity) { return isStatusBarTransparent(activity); }
    public static Uri getUriForCapture(Context context, Intent intent, File file) { return getFileUri(context, intent, file); }
    public static float parseFloat(String value) { return toFloat(value); }
    public static boolean hasContent(String value) { return !isBlank(value); }
    public static boolean isValidText(String value) { return !isBlank(value); }
    public static boolean isActionAllowed() { return tryLockBusy(); }
    public static boolean canPurchase() { return tryLockBusy(); }
    public static void postDelayed(Runnable runnable, long delayed) { postDelayedToMainHandler(runnable, delayed); }
    public static void runOnMainThread(Runnable runnable) { postToMainHandler(runnable); }
    public static long dateToMillis(String timestamp) { return com.soldeno.lysn.tools.AppUtils.parseTimestamp(timestamp); }
    public static long parseTime(String timestamp) { return com.soldeno.lysn.tools.AppUtils.parseTimestamp(timestamp); }
    public static long toTimeMillis(String timestamp) { return com.soldeno.lysn.tools.AppUtils.parseTimestamp(timestamp); }
    public static long toTimestamp(String timestamp) { return com.soldeno.lysn.tools.AppUtils.parseTimestamp(timestamp); }
    public static String formatCreatedDate(Context context, String timestamp) { return formatRelativeTime(context, timestamp); }
    public static String getTimeText(Context context, String timestamp) { return formatRelativeTime(context, timestamp); }
    public static String getTimeString(Context context, String timestamp) { return formatRelativeTime(context, timestamp); }
    public static int convertDpToPixel(Context context, float dp) { return dpToPx(context, dp); }
    public static float dpToPixels(Context context, float dp) { return dpToPx(context, dp); }
    public static float getScreenRatio(Context context) { return calculateChatRoomRatio(context); }
    public static File getStorageDir(Context context) { return getExternalCacheDirectory(context); }
    public static boolean isCacheDirPreferred() { return isExternalStorageRemovable(); }
    public static String getLanguageType(Context context) { return getLanguageCode(context); }
    /**
     * Gives "0" when the version code could not be read.
     */
    public static String getAppVersion(Context context) { return String.valueOf(getAppVersionCode(context)); }
    public static Uri getFileProviderUri(Context context, Intent intent, File file) { return getFileUri(context, intent, file); }
    public static Uri getUriForFile(Context context, Intent intent, File file) { return getFileUri(context, intent, file); }
    public static boolean isMoimEnabled(Context context) { return isMoimTabEnabled(context); }
    public static boolean isMembershipEnabled(Context context) { return isMoimTabEnabled(context); }
    public static boolean isSupportCommunity(Context context) { return isMoimTabEnabled(context); }
    public static boolean isTranslucentStatusBar(Activity activity) { return isStatusBarTransparent(activity); }
    public static boolean useTranslucentStatusBar(Activity activity) { return isStatusBarTransparent(activity); }
    public static boolean hasStatusBar(Activity activity) { return isStatusBarTransparent(activity); }
    public static boolean hasStatusBarInset(Activity activity) { return isStatusBarTransparent(activity); }
    public static boolean hasNotch(Activity activity) { return isStatusBarTransparent(activity); }
    /**
     * Both methods negate isActivityInvalid, so they are true when the tools helper finds nothing
     * wrong with the activity.
     */
    public static boolean isActivityValid(Activity activity) { return !com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity); }
    public static boolean isActivityAvailable(Activity activity) { return !com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity); }
    public static InputFilter[] addInputFilter(InputFilter[] inputArray, InputFilter filterToAdd) { return com.soldeno.lysn.tools.AppUtils.appendInputFilter(inputArray, filterToAdd); }
    public static void copyText(Context context, String text) { com.soldeno.lysn.tools.AppUtils.copyToClipboard(context, text); }
    /**
     * Despite its name, this opens the intent through a chooser, and startChooser rethrows
     * ActivityNotFoundException after showing its toast.
     */
    public static void startActivitySafely(Context context, Intent intent) { startChooser(context, intent); }
    /**
     * The url argument is passed on as a profile file path, which downloadProfileImage turns into
     * the full URL.
     */
    public static void downloadFile(Context context, String url, FileLoadListener listener) { downloadProfileImage(context, url, listener); }
    public static void openImageViewer(Context context, String url, FileLoadListener listener) { downloadProfileImage(context, url, listener); }
    public static void showToastRes(Context context, int messageResId) { showToast(context, messageResId); }
    public static void showResourceToast(Context context, int messageResId) { showToast(context, messageResId); }
    public static void showToastResource(Context context, int messageResId) { showToast(context, messageResId); }
    public static void versionCode(Context context, int messageResId) { showToast(context, messageResId); }
    public static void showToastWithDuration(Context context, String message, int duration) { showToast(context, message, duration); }
    public static void showErrorToast(Context context) { showNetworkError(context); }
    public static void showNetworkErrorToast(Context context) { showNetworkError(context); }
    public static void showBannedUserAlert(Context context, DialogClickListener listener) { showOpenChatSuspendDialog(context, listener); }
    public static void showUserStatusAlert(Context context, DialogClickListener listener) { showOpenChatSuspendDialog(context, listener); }
    public static void showLeftMemberAlert(Context context, DialogClickListener listener) { showOpenChatSuspendDialog(context, listener); }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        // Needs a focused view to get the window token. Without one, the keyboard is left as it
        // is.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    public static void hideSoftInput(Activity activity) { hideKeyboard(activity); }

    public static void showNetworkError(Context context)
    {
        if (context == null) return;

        // Shows the network_error string as a short toast. A null context does nothing.
        AppUtils.showToastMessage(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT);
    }

    public static boolean checkGooglePlayServices(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // No resolution dialog is shown. Any result other than SUCCESS gives false, and only
        // errors the user cannot resolve are logged.
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (!googleApiAvailability.isUserResolvableError(resultCode)) {
                Logger.logInfo("Global", "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    public static void showOpenChatSuspendDialog(Context context, DialogClickListener listener)
    {
        if (suspendPopupShown) return;

        suspendPopupShown = true;
        String strDes = null;

        // The help-email message variant is chosen by the stored moim tab preference.
        if (AppUtils.isMoimTabEnabled()) {
            strDes = AppPreferences.getStringWithHelpEmail(context, R.string.open_chat_moim_suspend);
        } else {
            strDes = AppPreferences.getStringWithHelpEmail(context, R.string.open_chat_suspend);
        }

        SpannableStringBuilder spannableString = new SpannableStringBuilder(strDes);
        // Each email address found in the message gets its own foreground color span. The spans
        // are exclusive on both ends, so text inserted next to an address is not colored.
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        Matcher matcher = pattern.matcher(strDes);
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.clr_bk_30));

            spannableString.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setStyledMessageWithListener(spannableString, null, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is reset before the dismiss and the caller's listener, so a listener
                // that opens this dialog again is not blocked.
                suspendPopupShown = false;
                dialog.dismiss();
                if (listener != null) listener.onClick(view);
            }
        });
        dialog.show();
    }

    public static boolean hasStoragePermission(Context context)
    {
        ArrayList<PermissionSpec.PermissionItem> items = new ArrayList<>();
        items.add(PermissionSpec.PermissionItem.STORAGE);
        ArrayList<PermissionSpec.PermissionItem> ungranted = PermissionManager.getInstance().getUngrantedItems(context, items);
        // Only the STORAGE item is checked. A null or empty list of ungranted items both count as
        // granted.
        return ungranted == null || ungranted.isEmpty();
    }

    public static void requestStoragePermission(Activity activity)
    {
        // Does nothing when runtime permissions are not supported. Request code 0 is passed, and
        // the result arrives in the activity's permission callback.
        if (!PermissionManager.isRuntimePermissionSupported()) return;
        ArrayList<PermissionSpec.PermissionItem> items = new ArrayList<>();
        items.add(PermissionSpec.PermissionItem.STORAGE);
        PermissionManager.getInstance().requestPermissionsFromActivity(activity, items, 0);
    }

    /** Storage is full (error -5): the same dialog as the chat room's disk-full notice. */
    public static void showStorageError(Context context)
    {
        if (context == null) return;
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setHeaderTitle(context.getString(R.string.popup_msg_disk_full_title));
        // Null is passed as the button text, unlike showAlert, which passes the OK string.
        dialog.setTitleMessageButtons(context.getString(R.string.toast_msg_disk_full), context.getString(R.string.toast_msg_disk_full_sub), null);
        dialog.show();
    }

    public static void showInvalidFileDialog(Context context) { showStorageError(context); }

    /** A plain message with an OK button. */
    public static void showAlert(Context context, String message)
    {
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        // The message is shown in the title slot with no secondary text. The context must not be
        // null, because it is dereferenced for the OK string.
        dialog.setTitleMessageButtons(message, null, context.getString(R.string.ok));
        dialog.show();
    }

    /** A temporary error: the dialog's button dismisses it and runs the listener. */
    public static void showRetryDialog(Context context, DialogClickListener listener)
    {
        final CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.setStyledMessageWithListener(new SpannableStringBuilder(context.getString(R.string.temporary_error_plz_retry)), null, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the caller's listener runs, so a listener that
                // retries can open a new dialog.
                dialog.dismiss();
                if (listener != null) listener.onClick(view);
            }
        });
        dialog.show();
    }

    /** No contract data exists in the program, so no contract is left to fill. */
    public static List<String> getEmptyContracts() {
        return new ArrayList<>();
    }

    public interface ActionCallback
    {
        void onSuccess();
        void onFailure();
    }

    /**
     * Progress is reported per URL as a whole-number percentage, and the final result carries an
     * action id for that URL.
     */
    public interface ProgressListener
    {
        void onProgressPercentage(String url, long percents);
        void onResult(String url, int actionId);
    }

    public interface ResultListener
    {
        void onResult(boolean success);
    }

    public interface ResultCallback
    {
        void onResult(final boolean result);
    }

    public interface ResultCallback2
    {
        void onResult(final boolean result, int errorCode);
    }

    public interface FileInfoListener
    {
        void onResult(boolean success, Map<String, Object> fileInfo);
    }

    public interface FileCheckCallback
    {
        void onResult(boolean success, int errorCode);
    }

    /**
     * Error codes come from two sources: -3 when downloadProfileImage fails to set up, and the
     * codes FileDownloadTask passes to ShareImageDownloadListener.
     */
    public interface FileLoadListener
    {
        void onLoaded();
        void onError(int errorCode);
    }

    private static boolean isTestBuild(Context context) {
        // True when the build tags contain the text of the method_1 string resource.
        return (Build.TAGS != null && Build.TAGS.contains(context.getString(R.string.method_1)));
    }

    public static void showToast(Context context, int messageResId)
    {
        if (context == null) return;

        showToast(context, context.getString(messageResId));
    }

    private static boolean hasSuperUserFile(Context context) {
        // True as soon as any path in the method_2 string array exists on the device.
        String[] paths = context.getResources().getStringArray(R.array.method_2);
        for (String path : paths) {
            if (new File(path).exists()) return true;
        }
        return false;
    }

    public static void showToast(Context context, String message)
    {
        showToastMessage(context, message, Toast.LENGTH_SHORT);
    }

    private static boolean hasSuCommand(Context context) {
        Process process = null;
        try {
            // Runs the method_3 string array as a command. The check is true when the process
            // writes at least one line to standard output. readLine blocks until a line arrives or
            // the stream closes. Any Throwable gives false, and the process is always destroyed in
            // the finally block.
            process = Runtime.getRuntime().exec(context.getResources().getStringArray(R.array.method_3));
            BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
            if (in.readLine() != null) return true;
            return false;
        } catch (Throwable t) {
            return false;
        } finally {
            if (process != null) process.destroy();
        }
    }

    public static void customTag(Context context, String message, int duration)
    {
        showToastMessage(context, message, duration);
    }

    public static void showToast(Context context, String message, int duration)
    {
        showToastMessage(context, message, duration);
    }

    public static void showToastMessage(Context context, String message, int toastMessageDuration)
    {
        // The repeat check runs before the null checks. Repeating the same text replaces the
        // visible toast instead of queuing behind it, while a different text is queued after it.
        if (currentToast != null && lastToastMessage != null && lastToastMessage.equals(message)) {
            currentToast.cancel();
        }

        if (context == null) return;
        if (context.getApplicationContext() == null) return;
        if (message == null) return;
        if (message.length() <= 0) return;

        // Uses the application context so the toast can outlive the activity that asked for it.
        // When the app is not running, the current toast is cancelled and forgotten, but
        // lastToastMessage is kept.
        if (com.soldeno.lysn.tools.AppUtils.isAppRunning(context)) {
            currentToast = Toast.makeText(context.getApplicationContext(), message, toastMessageDuration);
            currentToast.show();

            lastToastMessage = message;
        } else {
            if (currentToast != null) currentToast.cancel();
            currentToast = null;
        }
    }

    public static float calculateChatRoomRatio(Context context)
    {
        // Measures again if any cached value is still 0. The checks after the resource reads give
        // 0 if the values are still missing, which avoids dividing by zero.
        if (screenWidth <= 0 || screenHeight <= 0 || statusBarHeight <= 0) {
            refreshDisplayMetrics(context);
        }

        int titleHeight = context.getResources().getDimensionPixelSize(R.dimen.chatroom_title);
        int bottomHeight = context.getResources().getDimensionPixelSize(R.dimen.chatroom_bottom);

        if (screenWidth == 0) return 0.0f;
        if (screenHeight == 0) return 0.0f;
        if (statusBarHeight == 0) return 0.0f;

        // space left for chat content after status bar, title and bottom bar, relative to the other screen side
        return (float)(screenWidth - (titleHeight + bottomHeight + statusBarHeight)) / (float)screenHeight;
    }

    /*
     * Static methods
     * */

    public static void startChooser(Context context, Intent intent) {
        // A null title is passed to the chooser. When no app can handle the intent, the toast is
        // shown and the exception is rethrown, so callers must catch it. A null context or intent
        // does nothing.
        if (context != null && intent != null) {
            try {
                context.startActivity(Intent.createChooser(intent, null));
            } catch (ActivityNotFoundException e) {
                AppUtils.showToastMessage(context, context.getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                throw e;
            }
        }
    }

    public static String formatTimestamp(Context context, String timestampString, boolean forDetail)
    {
        String checkString;
        Date date = null;
        try {
            // Everything from the first "." onward is dropped, such as fractional seconds, before
            // the rest is parsed with the short format. Any exception, including a null timestamp,
            // gives "".
            String[] splited = timestampString.split("\\.");
            checkString = splited[0];
            date = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(checkString);
        } catch (Exception e) {
        }

        if (date == null) return "";

        // The detail form is a date and a time joined by a space, using the tools formatters with
        // styles 0 and 1. Otherwise the relative wording uses "now" for recent times.
        if (forDetail) {
            return com.soldeno.lysn.tools.AppUtils.formatDate(context, date, 0) + " " + com.soldeno.lysn.tools.AppUtils.formatTime(context, date, 1);
        }

        return formatTimeAgo(context, date, true);
    }

    public static boolean isCalendarTabEnabled()
    {
        return isCalendarTabEnabled(MyApplication.getAppContext());
    }

    private static String formatTimeAgo(Context context, Date sendDate, boolean relative)
    {
        if (sendDate == null) return "";

        String timeString = null;

        // Age is measured against the stored server time, not the device clock. A send time in the
        // future gives a negative difference and falls into the under-one-second case.
        Date currentDate = new Date(AppPreferences.getServerTimeMillis());
        long diffMilliSeconds = currentDate.getTime() - sendDate.getTime();


        if (diffMilliSeconds < 1000) {
            if (relative) {
                timeString = context.getString(R.string.date_now);
            } else {
                timeString = String.format("1%s", context.getString(R.string.second_before));
            }
            return timeString;
        }


        long diffSeconds = diffMilliSeconds / 1000;

        int diffCalendarYear = 0;
        int year = 0;
        int month = 0;
        int day = 0;

        // Anything over 28 days shows a calendar date: the year is included only when the send
        // year is before the current year, otherwise only month and day.
        if (diffSeconds > 28 * 24 * 60 * 60/*2419200*/) {
            dateCalendar.setTime(currentDate);
            int currentYear = dateCalendar.get(Calendar.YEAR);
            dateCalendar.setTime(sendDate);
            year = dateCalendar.get(Calendar.YEAR);
            month = dateCalendar.get(Calendar.MONTH) + 1;
            day = dateCalendar.get(Calendar.DAY_OF_MONTH);

            diffCalendarYear = currentYear - year;
            if (diffCalendarYear > 0) {
                timeString = context.getString(R.string.date_year_month_day, year, month, day);
            } else {
                timeString = context.getString(R.string.date_month_day, month, day);
            }

            return timeString;
        }

        // Week buckets go from the largest threshold down. For example, 10 days (864000 s) is over
        // 7 days, so it shows "2" plus weekend_before, and exactly 7 days shows "1".
        if (diffSeconds > 21 * 24 * 60 * 60/*1814400*/) {
            return String.format("4%s", context.getString(R.string.weekend_before));
        }
        if (diffSeconds > 14 * 24 * 60 * 60/*1209600*/) {
            return String.format("3%s", context.getString(R.string.weekend_before));
        }
        if (diffSeconds > 7 * 24 * 60 * 60/*604800*/) {
            return String.format("2%s", context.getString(R.string.weekend_before));
        }
        if (diffSeconds > 6 * 24 * 60 * 60/*518400*/ ) {
            return String.format("1%s", context.getString(R.string.weekend_before));
        }

        // Under 6 days the largest whole unit wins. For example, 277200 s gives 3 days, and 5400 s
        // gives 0 days, then 1 hour.
        int diffDateCount = (int) (diffSeconds / (24 * 60 * 60));
        if (diffDateCount > 0) {
            return String.format("%d%s", diffDateCount, context.getString(R.string.day_before));
        }

        int diffHourCount = (int) (diffSeconds / (60 * 60));
        if (diffHourCount > 0) {
            return String.format("%d%s", diffHourCount, context.getString(R.string.hour_before));
        }

        int diffMinuteCount = (int) (diffSeconds / 60);
        if (diffMinuteCount > 0) {
            return String.format("%d%s", diffMinuteCount, context.getString(R.string.min_before));
        }

        // Under a minute, relative mode shows the "now" string, and otherwise the whole seconds,
        // such as 42 plus second_before.
        if (relative) {
            timeString = context.getString(R.string.date_now);
        } else {
            timeString = String.format("%d%s", diffSeconds, context.getString(R.string.second_before));
        }

        return timeString;
    }

    public static boolean isCalendarTabEnabled(Context context)
    {
        if (context == null) return false;

        // Reads a flag from the app's private preferences file. It is false when unset or when the
        // context is null.
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return pref.getBoolean("calendarTabFlag", false);
    }

    public static String getDeviceKey()
    {
        return getDeviceKey(MyApplication.getAppContext());
    }

    public static String getDeviceKey(Context context) {
        if (context == null) return null;

        // The ANDROID_ID is cached in the public deviceId field after the first read. A null
        // resolver returns null without caching, so a later call tries again.
        if (deviceId == null) {
            final ContentResolver resolver = context.getContentResolver();

            if (resolver == null) return null;
            deviceId = Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID);
        }

        return deviceId;
    }

    public static boolean isMoimTabEnabled()
    {
        return isMoimTabEnabled(MyApplication.getAppContext());
    }

    @TargetApi(8)
    public static File getExternalCacheDirectory(Context context) {
        // Returns null when the external storage is not mounted.
        return context.getExternalCacheDir();
    }

    public static boolean isMoimTabEnabled(Context context)
    {
        if (context == null) return false;

        // Reads the same preferences file as isCalendarTabEnabled, under its own key, and defaults
        // to false.
        SharedPreferences pref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        return pref.getBoolean("moimTabFlag", false);
    }


    public static long getFileLength(String filePath)
    {
        // Gives 0 both for a null path and for a file that does not exist, so callers cannot tell
        // an empty file from a missing one.
        if (filePath == null) return 0;

        File file = new File(filePath);

        if (!file.exists()) return 0;
        return file.length();
    }

    public static Uri getFileUri(Context context, Intent intent, File file) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (intent != null) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            uri = FileProvider.getUriForFile(context, "com.tordanex.bubble.playm.fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }

    public static String getCountry()
    {
        return getCountry(MyApplication.getAppContext());
    }

    public static void applyTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The steps run in order. The system bar style comes first on API 23 and up. The layout
        // flags then let content draw under the status bar. Clearing the translucent flag keeps
        // the system scrim from overriding the color. The transparent color set at the end is what
        // isStatusBarTransparent detects.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            com.soldeno.lysn.tools.AppUtils.applySystemBarStyle(activity);
        }
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        AppUtils.setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static String getCountry(Context context) {
        if (context == null) return "";
        String locale = "";
        try {
            // Prefers the three-letter code, such as "KOR" for Locale.KOREA, and falls back to the
            // two-letter "KR" when no ISO3 code exists.
            locale = context.getResources().getConfiguration().locale.getISO3Country();
        } catch (MissingResourceException e) {
            locale = context.getResources().getConfiguration().locale.getCountry();
        }

        return locale;
    }

    public static String getDefaultLanguage()
    {
        return getLanguageCode();
    }

    public static String getLanguage(Context context)
    {
        return getLanguageCode(context);
    }

    public static String getLanguageCode()
    {
        return getLanguageCode(MyApplication.getAppContext());
    }

    public static String getLanguageCode(Context context) {
        if (context == null) return "";
        String locale = "";
        try {
            // Prefers the three-letter language code, such as "kor", and falls back to the
            // two-letter "ko" when no ISO3 code exists.
            locale = context.getResources().getConfiguration().locale.getISO3Language();
        } catch (MissingResourceException e) {
            locale = context.getResources().getConfiguration().locale.getLanguage();
        }

        return locale;
    }

    public static String getCustomTag(Context context) {
        // The context is ignored; this returns whatever setCustomTag last stored, or null.
        return customTag;
    }

    public static int dpToPx(Context context, float dp) {
        // The result is cut to an int, so with a density of 2.75, 10 dp is 27.5 and becomes 27.
        // spToPx also applies the user's font scale.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int spToPx(Context context, float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getDensityDpi(Context context) {
        // Cached after the first positive reading, like the screen sizes.
        if (densityDpi > 0) return densityDpi;

        refreshDisplayMetrics(context);
        return densityDpi;
    }

    public static boolean isReLoginError(int errorCode) {
        // Only these four exact server error codes count as re-login errors.
        return errorCode == 10005 ||
                errorCode == 1000002 ||
                errorCode == 1000003 ||
                errorCode == 1030009;
    }


    public static boolean isSupportedDevice()
    {
        return true;
    }

    public static boolean isEnabledByDefault()
    {
        return true;
    }

    public static boolean isSupportedFeature()
    {
        return true;
    }

    public static boolean isResultSuccess(java.util.Map<?, ?> data) {
        // Only checks that the map is non-null and non-empty; the values it holds are not
        // inspected.
        return data != null && !data.isEmpty();
    }

    // Display metrics are measured before the activity lays anything out.
    public static void prepareActivity(Activity activity) {
        refreshDisplayMetrics(activity);
    }

    public static void refreshAccount(Activity activity) {
        // The activity is not used; the refresh goes through the shared user repository.
        com.soldeno.lysn.moim.repository.UserRepository.Companion.getInstance().refreshUserInfo();
    }

    // screenHeight holds the shorter display side, the height in landscape.
    public static int getLandscapeScreenHeight(Context context) {
        return getScreenHeight(context);
    }

    // Keeps the passcode screen, and the content behind it, out of screenshots and the recents list.
    public static void applyLockScreenFlags(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    // The keyboard of the list's search field is closed before a room opens over it.
    public static void prepareForRoomOpen(Activity activity) {
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    // Screen sizes are measured again for the activity coming to the front.
    public static void registerActivity(Activity activity) {
        refreshDisplayMetrics(activity);
    }

    // The empty list hides its search field, so the keyboard typing into it goes too.
    public static void onFriendListEmpty(Activity activity) {
        if (activity != null) {
            hideKeyboard(activity);
        }
    }

    // An image that failed for a reason other than expiry: without a network, the user is told so.
    public static void markImageLoaded(Context context) {
        if (context != null && !isNetworkAvailable(context)) {
            showNetworkError(context);
        }
    }

    public static String formatCount(int count) {
        return java.text.NumberFormat.getNumberInstance().format(count);
    }

    // A failed upload or request: without a network the user is told so, otherwise that it failed.
    public static void handleFailure(Context context) {
        if (context == null) return;
        if (!isNetworkAvailable(context)) {
            showNetworkError(context);
        } else {
            showToast(context, context.getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
        }
    }

    /**
     * The room's messages to the user: its controllers post string resources (network error, ban
     * word or length, room closed) on this channel.
     */
    public static void applyTextSize(Activity activity, int messageResId) {
        showToast(activity, messageResId);
    }

    public static void openProfile(Activity activity, String userIdx, int mode) {
        if (activity == null || userIdx == null) return;
        // Opens the profile screen for the given user, with the NORMAL call location. A null
        // activity or user id does nothing.
        Intent intent = new Intent(activity, com.soldeno.lysn.profile.ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
        intent.putExtra("mode", mode);
        intent.putExtra("call_location", com.soldeno.lysn.profile.ProfileBaseFragment.ProfileType.NORMAL);
        activity.startActivity(intent);
    }

    // A closing chat room takes its keyboard and its shown notifications with it.
    public static void clearChatState(Activity activity) {
        hideKeyboard(activity);
        // Only a ChatRoomActivity has a room id, so other activities only lose their keyboard.
        if (activity instanceof com.soldeno.lysn.chatmanage.ChatRoomActivity) {
            com.soldeno.lysn.fcm.NotificationHelper.cancelChatNotification(activity,
                    ((com.soldeno.lysn.chatmanage.ChatRoomActivity) activity).getRoomIdx());
        }
    }

    public static boolean isLocationPermissionOK(Activity activity) {
        // Either fine or coarse location counts as granted.
        return androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_FINE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED
                || androidx.core.content.ContextCompat.checkSelfPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION) == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    // Reloads my user from the server; the callback, when given, hears whether it worked.
    public static void refreshMyInfo(Activity activity, ResultCallback callback) {
        // Adapts the repository's two-argument result to ResultCallback and drops the response. A
        // null callback is passed on as null.
        com.soldeno.lysn.moim.repository.UserRepository.Companion.getInstance().loadMyUser(
                callback == null ? null : (ok, response) -> callback.onResult(ok));
    }

    // The picker's activity went away while a dialog was open: there is nothing left to deliver to.
    public static void handleInvalidActivity(BaseActivity activity) {
        // Only logs the activity's simple class name, or "null" when it is gone.
        Logger.logInfo("AppUtils", "activity gone: " + (activity == null ? null : activity.getClass().getSimpleName()));
    }

    // A destroyed screen lets go of its views' images and backgrounds.
    public static void onActivityDestroy(Activity activity) {
        if (activity != null && activity.getWindow() != null) {
            com.soldeno.lysn.tools.AppUtils.releaseView(activity.getWindow().getDecorView());
        }
    }

    public static void showFailToast(Context context) {
        if (context != null) {
            // Shows the same generic failure toast that handleFailure shows when a network is
            // available.
            showToast(context, context.getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
        }
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void showMessageToast(Context context, String message) {
        showToast(context, message, Toast.LENGTH_SHORT);
    }

    public static void playVideo(Activity activity, String url) {
        if (activity == null || url == null || url.isEmpty()) return;
        // Opens the URL as a video without a chooser. Unlike startChooser, the missing-handler
        // case only shows a toast and is not rethrown.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(url), "video/*");
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showToast(activity, activity.getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
        }
    }
}
