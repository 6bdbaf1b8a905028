package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.text.ParseException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import o.ErrorSource;
import o.ImageHeaderParser$ImageType;
import o.hasNestedScrollingParent;

public class ManageSetting
{
	private static ManageSetting IconCompatParcelizer;
	private static String RemoteActionCompatParcelizer;
	private static long read;
	private static int setCustomTitle;
	public static final int MediaBrowserCompat$CustomActionResultReceiver;
	private static HashMap<String, HashMap<String, String>> write;
	private static int setIconAttribute;

	private String initViewTreeOwners               = "AWS_CALENDAR_BUCKET";
	private String MediaBrowserCompat$MediaItem     = "alarmMsg";
	private String RatingCompat                     = "soundFile_uri";
	private String MediaMetadataCompat              = "alarmPauseTime";
	private String MediaBrowserCompat$ItemReceiver  = "chat_export_popup";

	private HashMap<String, String> removeOnContextAvailableListener = new HashMap<String, String>();
	private HashMap<String, Object> onRetainNonConfigurationInstance = new HashMap<String, Object>();

	public final void getThemeResId(Context context)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		// Defaults to true, so the first call stores false.
		boolean value = sharedPref.getBoolean("icon_badge", true);
		value = !value;
		// The cache must follow the stored value so later cached reads match what was committed.
		onRetainNonConfigurationInstance.put("icon_badge", value);
		editor.putBoolean("icon_badge", value);
		editor.commit();

		hasNestedScrollingParent parent = hasNestedScrollingParent.read(context);
		if(context != null)
		{
			ErrorSource.IconCompatParcelizer(parent.RemoteActionCompatParcelizer(context));
		}
	}

	public final long RatingCompat(Context context)
	{
		if(context == null)
		{
			return -1L;
		}
		// Only the first call reads preferences; later calls return the cached value, so writes
		// must go through initViewTreeOwners to stay in sync.
		if(onRetainNonConfigurationInstance.get("alarmPauseTime") == null)
		{
			SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			// -1 means no pause time was ever saved.
			long value = sharedPref.getLong("alarmPauseTime", -1);
			onRetainNonConfigurationInstance.put("alarmPauseTime", value);
			return value;
		}
		return (long)onRetainNonConfigurationInstance.get("alarmPauseTime");
	}
	public final void initViewTreeOwners(Context context, long pauseTime)
	{
		if(context == null)
		{
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putLong("alarmPauseTime", pauseTime);
		editor.commit();
		onRetainNonConfigurationInstance.put("alarmPauseTime", pauseTime);
	}

	public static boolean read(){
		if(RemoteActionCompatParcelizer != null)
		{
			return true;
		}
		return false;
	}

	/**
	 * 서버에서 받은 시간 리턴
	 * 서버에서 안받았으면 현시간 리턴
	 */
	public static long write()
	{
		// Gives the server clock advanced by the monotonic time since it was received. Example:
		// received "12:00:00" when elapsedRealtime was 5000 ms, now 65000 ms, so the result is
		// 12:01:00. Changing the device clock does not shift it.
		if(RemoteActionCompatParcelizer == null)
		{
			long currentMillis = new Date().getTime();
			return currentMillis;
		}
		Date dateTimestamp = null;
		try
		{
			dateTimestamp = ImageHeaderParser$ImageType.MediaMetadataCompat().parse(RemoteActionCompatParcelizer);
		}
		catch(ParseException e)
		{
			e.printStackTrace();
		}
		long currentElapsedRealtime = SystemClock.elapsedRealtime();
		long timestampElapsedRealtime = read;
		// An unparsable timestamp, or one never stamped with an elapsed time, falls back to the
		// device clock.
		if(dateTimestamp == null || timestampElapsedRealtime == 0L)
		{
			return new Date().getTime();
		}
		return dateTimestamp.getTime() + (currentElapsedRealtime - timestampElapsedRealtime);
	}
	public static void write(String timestamp)
	{
		// The string and the elapsed-time mark are set together; write() measures drift from this
		// mark.
		RemoteActionCompatParcelizer = timestamp;
		read = SystemClock.elapsedRealtime();
	}

	public static int setNegativeButton(Context context){
		if(context == null)
		{
			return -1;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		String key = "videoProfileAutoPlay";

		// -1 marks an unset value; the first read stores the default 1 so later reads agree with
		// what was returned.
		int profileAutoPlay = sharedPref.getInt(key, -1);
		if(profileAutoPlay != -1){
			return profileAutoPlay;
		}else{
			editor.putInt(key, 1);
			editor.commit();
			return 1;
		}
	}

	public static void MediaBrowserCompat$ItemReceiver(Context context, int videoProfileAutoPlay){
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("videoProfileAutoPlay", videoProfileAutoPlay);
		editor.commit();
	}

	public static int setInverseBackgroundForced(Context context){
		if(context == null)
		{
			return -1;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		String key = "videoProfileMode";

		// Same pattern as autoplay, with a default of 0.
		int profileMode = sharedPref.getInt(key, -1);
		if(profileMode != -1){
			return profileMode;
		}else{
			editor.putInt(key, 0);
			editor.commit();
			return 0;
		}
	}

	public static void MediaBrowserCompat$MediaItem(Context context, int videoProfileMode){
		if(context == null)
		{
			return;
		}

		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("videoProfileMode", videoProfileMode);
		editor.commit();
	}

	private static boolean onSupportActionModeStarted(Context context){
		if(context == null){
			return false;
		}

		ConnectivityManager cm =
				(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

		if(cm == null){
			return false;
		}

		// Only the Wi-Fi network type is checked; mobile data counts as not connected.
		NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		boolean isWiFi = activeNetwork.isConnected();

		if(isWiFi){
			return true;
		}else{
			return false;
		}
	}

	public static boolean IconCompatParcelizer(Context context){
		RemoteActionCompatParcelizer();

		int mode = setInverseBackgroundForced(context);

		boolean isAutoPlayAllowed = true;

		// mode 1: auto play only on Wi-Fi
		if (mode == 1){
			if (onSupportActionModeStarted(context)){
				isAutoPlayAllowed = true;
			}else{
				isAutoPlayAllowed = false;
			}
		}

		return isAutoPlayAllowed;
	}

	public static boolean MediaBrowserCompat$CustomActionResultReceiver(Context context){
		RemoteActionCompatParcelizer();
		int profileAutoPlay = setNegativeButton(context);
		// Only the value 1 enables autoplay; -1 from a null context gives false.
		return profileAutoPlay == 1;
	}

	public static void RemoteActionCompatParcelizer(Context context, int mode) {
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putInt("keyboardEnterKeyMode", mode);
		editor.commit();
	}
	public static int removeOnContextAvailableListener(Context context) {
		// 1 is returned both for a null context and when nothing was stored.
		int value = 1;
		if (context != null) {
			SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			value = sharedPref.getInt("keyboardEnterKeyMode", 1);
		}
		return value;
	}

	public final void IconCompatParcelizer(Context context, long artistIdx, boolean enabled) {
		if (context == null) {
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String listJson = sharedPref.getString("moim_alarm_artist_enable_list", null);
		Gson gson = new Gson();
		Map<Long, Boolean> map = null;
		// Gson writes the map keys as JSON strings; the TypeToken turns them back into Long keys.
		if (listJson != null) {
			map = gson.fromJson(listJson, new TypeToken<HashMap<Long, Boolean>>() {}.getType());
		}
		if (map == null) {
			map = new HashMap<>();
		}
		// Read-modify-write: other entries in the stored map are kept, and this key is
		// overwritten.
		map.put(Long.valueOf(artistIdx), Boolean.valueOf(enabled));
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("moim_alarm_artist_enable_list", gson.toJson(map));
		// apply() writes asynchronously, unlike the commit() calls used for the other settings.
		editor.apply();
	}
	public final void write(Context context, List<MoimInfo> moimList) {
		if (context == null) {
			return;
		}
		// An empty or null list leaves the stored map untouched.
		if(moimList == null || moimList.isEmpty()) {
			return;
		}
		SharedPreferences sharedPref = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String listJson = sharedPref.getString("moim_alarm_artist_enable_list", null);
		Gson gson = new Gson();
		Map<Long, Boolean> map = null;
		if (listJson != null) {
			map = gson.fromJson(listJson, new TypeToken<HashMap<Long, Boolean>>() {}.getType());
		}
		if (map == null) {
			map = new HashMap<>();
		}
		for (MoimInfo moim : moimList) {
			// Entries without setting info are skipped, so their earlier stored flags remain.
			if (moim == null || moim.getSettingInfo() == null) {
			} else {
				boolean enabled = true;
				// Only flag value 1 counts as enabled; every other value disables the alarm.
				if (moim.getSettingInfo().getArtistAlarmFlag() != 1) {
					enabled = false;
				}
				map.put(Long.valueOf(moim.getMoimIdx()), Boolean.valueOf(enabled));
			}
		}
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString("moim_alarm_artist_enable_list", gson.toJson(map));
		editor.apply();
	}

}
