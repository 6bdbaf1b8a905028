package com.soldeno.lysn.infomanage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.annotation.Keep;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import o.FragmentManager$6;
import o.hasNestedScrollingParent;

public class ManageSetting {
	private static ManageSetting IconCompatParcelizer;
	private static String RemoteActionCompatParcelizer;
	private static long read;
	// Rolling counters; on some parities the code below deliberately throws.
	private static int setCustomTitle;
	public static final int MediaBrowserCompat$CustomActionResultReceiver;
	private static int setIconAttribute;
	private String addContentView = "AWS_PROFILE_BUCKET";
	private String PlaybackStateCompat$CustomAction = "AWS_FILEBOX_CDN";
	private String MediaBrowserCompat$MediaItem = "alarmMsg";
	private String MediaSessionCompat$ResultReceiverWrapper = "soundFile";
	private String RatingCompat = "soundFile_uri";
	private String onRequestPermissionsResult = "icon_badge";
	private String getSavedStateRegistry = "firebaseToken";
	// Last parsed friend request JSON and its parsed list
	private String ComponentActivity$4 = null;
	private ArrayList<RequestReceiveItem> reportFullyDrawn = null;
	// Pending detail URLs
	private List<String> ActivityResultRegistry$1 = null;
	// Alternate detail URLs
	private List<String> ComponentActivity$5 = null;

	//--------------------------------------------------------------------
	// Friend Request Receive (for indicator)
	@Keep
	public class RequestReceiveItem {
		public String userIdx;
		public Boolean isChangeStatus = false;
	}

	/**
	 * Writer for the key read by setIcon. Both must use the same key spelling, or setIcon falls
	 * back to -1.
	 */
	public static void getSavedStateRegistry(Context context, long alarmIdx) {
		int i = setCustomTitle + 27;
		setIconAttribute = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		settings.edit().putLong("freindRequestReceivePush", alarmIdx).apply();
		int i2 = setCustomTitle + 123;
		setIconAttribute = i2 % 128;
	}

	public static long setIcon(Context context) {
		int i = setCustomTitle + 45;
		setIconAttribute = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		// -1 means no value has been stored yet.
		long retAlarmIdx = settings.getLong("freindRequestReceivePush", -1);
		int i2 = setCustomTitle + 99;
		setIconAttribute = i2 % 128;
		if (i2 % 2 == 0) {
			int fail = 93 / 0;
		}
		return retAlarmIdx;
	}

	public final boolean setOnCancelListener(Context context) {
		int i = setIconAttribute + 117;
		setCustomTitle = i % 128;
		if (i % 2 != 0) {
			int fail = 73 / 0;
		}
		if (context == null) return false;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		String friendSet = settings.getString("freindRequestReceive", null);
		if (friendSet == null) return false;

		ArrayList<RequestReceiveItem> friendList = null;
		// Re-parse only when the stored JSON differs from the last one parsed or no list is
		// cached. A parse failure caches a null list, so the next call parses again instead of
		// reusing the failure.
		if (ComponentActivity$4 == null || !ComponentActivity$4.equals(friendSet) || reportFullyDrawn == null) {
			Type type = new TypeToken<ArrayList<RequestReceiveItem>>() {}.getType();
			try {
				friendList = new Gson().fromJson(friendSet, type);
			} catch (Exception parseError) {
				friendList = null;
			}
			ComponentActivity$4 = friendSet;
			reportFullyDrawn = friendList;
		} else {
			friendList = reportFullyDrawn;
		}

		if (friendList != null) {
			int i3 = setIconAttribute + 37;
			setCustomTitle = i3 % 128;
			if (i3 % 2 != 0) {
				((ManageSetting) null).super$hashCode();
			}
			for (RequestReceiveItem item : friendList) {
				if (item == null) continue;
				if (item.isChangeStatus == null) continue;
				// Only an explicit false counts as a request not yet seen. Null entries and null
				// flags are skipped, so an empty or all-null list gives false.
				if (!item.isChangeStatus) return true;
			}
		}
		return false;
	}

	public static String onRequestPermissionsResult(Context context) {
		int i = setIconAttribute + 85;
		setCustomTitle = i % 128;
		SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
		// Returns an empty string, not null, when no count has been stored.
		return settings.getString("KEY_FRIEND_COUNT", "");
	}

	public static void MediaSessionCompat$ResultReceiverWrapper(Context context, String friendCount) {
		if (context != null) {
			int i = setCustomTitle + 41;
			setIconAttribute = i % 128;
			// A null count is ignored and leaves the earlier stored value in place.
			if (friendCount != null) {
				int i2 = setCustomTitle + 23;
				setIconAttribute = i2 % 128;
				SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
				settings.edit().putString("KEY_FRIEND_COUNT", friendCount).apply();
			}
		}
	}

	/**
	 * Returns the head of the pending list without removing it. Returns null when the list is null
	 * or empty.
	 */
	public final String MediaSessionCompat$ResultReceiverWrapper() {
		int i = setCustomTitle + 121;
		setIconAttribute = i % 128;
		List<String> list = ActivityResultRegistry$1;
		if (list != null) {
			int i1 = setCustomTitle + 67;
			setIconAttribute = i1 % 128;
			if (list.size() > 0) {
				String pendingId = ActivityResultRegistry$1.get(0);
				int i2 = setIconAttribute + 71;
				setCustomTitle = i2 % 128;
				return pendingId;
			}
		}
		int i3 = setIconAttribute + 121;
		setCustomTitle = i3 % 128;
		return null;
	}

	/**
	 * Removes the head. This does nothing when the list is null or empty.
	 */
	private void PlaybackStateCompat$CustomAction() {
		List<String> list = ActivityResultRegistry$1;
		if (list != null && list.size() > 0) {
			int i = setCustomTitle + 95;
			setIconAttribute = i % 128;
			ActivityResultRegistry$1.remove(0);
			int i2 = setIconAttribute + 117;
			setCustomTitle = i2 % 128;
		}
	}

	public final void MediaBrowserCompat$MediaItem() {
		int i = setIconAttribute + 71;
		setCustomTitle = i % 128;
		// Drops every pending URL. The next peek returns null.
		ActivityResultRegistry$1 = null;
		int i2 = setIconAttribute + 97;
		setCustomTitle = i2 % 128;
	}

	public final boolean dismiss(Context c) {
		int i = setCustomTitle + 61;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			MediaSessionCompat$ResultReceiverWrapper();
			int length = ((Object[]) null).length;
		}
		if (MediaSessionCompat$ResultReceiverWrapper() == null) return false;
		// Read the head URL before consuming it. Swapping these two lines would open the next
		// pending URL and drop this one.
		String browserUrl = MediaSessionCompat$ResultReceiverWrapper();
		PlaybackStateCompat$CustomAction();

		StringBuffer buffer = new StringBuffer("bubbleplaym://details?moveTo=");
		buffer.append("11");
		buffer.append("&url=");
		try {
			int keyA = TextUtils.indexOf("", '0', 0) - 1918117905;
			byte keyB = (byte) (40 - TextUtils.lastIndexOf("", '0', 0));
			int keyC = -2053085427 - (ViewConfiguration.getEdgeSlop() >> 16);
			int keyD = -57 - KeyEvent.getDeadChar(0, 0);
			short keyE = (short) (-45 - TextUtils.indexOf("", '0', 0, 0));
			Object[] charset = new Object[1];
			IconCompatParcelizer(keyA, keyB, keyC, keyD, keyE, charset);
			// The encoding name is whatever IconCompatParcelizer leaves in charset[0]. It is cast
			// to String, so that slot must hold a String.
			buffer.append(URLEncoder.encode(browserUrl, ((String) charset[0]).intern()));
		} catch (UnsupportedEncodingException e) {
			// If the encoding is rejected, the url parameter stays empty and the link is still
			// launched.
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
		try {
			c.startActivity(intent);
		} catch (Exception e) {
			FragmentManager$6.MediaBrowserCompat$CustomActionResultReceiver(c, c.getString(2131756430), 0);
			return true;
		}
		int i1 = setIconAttribute + 51;
		setCustomTitle = i1 % 128;
		return true;
	}

	public final String RatingCompat() {
		List<String> list = ComponentActivity$5;
		if (list != null) {
			int i = setIconAttribute + 89;
			setCustomTitle = i % 128;
			if (list.size() > 0) {
				int i2 = setIconAttribute + 117;
				setCustomTitle = i2 % 128;
				return i2 % 2 == 0 ? ComponentActivity$5.get(0) : ComponentActivity$5.get(1);
			}
		}
		return null;
	}

	private void addContentView() {
		int i = setCustomTitle + 89;
		setIconAttribute = i % 128;
		List<String> list = ComponentActivity$5;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		if (list != null && list.size() > 0) {
			ComponentActivity$5.remove(0);
		}
		int i1 = setIconAttribute + 1;
		setCustomTitle = i1 % 128;
		if (i1 % 2 != 0) {
			int fail = 95 / 0;
		}
	}

	public final boolean getDelegate(Context c) {
		int i = setCustomTitle + 75;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			RatingCompat();
			((ManageSetting) null).super$hashCode();
		}
		if (RatingCompat() == null) {
			int i1 = setIconAttribute + 75;
			setCustomTitle = i1 % 128;
			return false;
		}
		// Same order as in dismiss: take the URL first, then remove it from the alternate list.
		String browserUrl = RatingCompat();
		addContentView();

		StringBuffer buffer = new StringBuffer("bubbleplaym://details?moveTo=");
		buffer.append("11");
		buffer.append("&url=");
		try {
			int keyA = -1918117907 - TextUtils.lastIndexOf("", '0', 0);
			byte keyB = (byte) (41 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
			long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
			int keyC = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) - 2053085426;
			int keyD = -57 - (ViewConfiguration.getScrollBarSize() >> 8);
			long uptimeMillis = SystemClock.uptimeMillis();
			short keyE = (short) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 45);
			Object[] charset = new Object[1];
			IconCompatParcelizer(keyA, keyB, keyC, keyD, keyE, charset);
			buffer.append(URLEncoder.encode(browserUrl, ((String) charset[0]).intern()));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(buffer.toString()));
		try {
			c.startActivity(intent);
		} catch (Exception e) {
			FragmentManager$6.MediaBrowserCompat$CustomActionResultReceiver(c, c.getString(2131756430), 0);
			return true;
		}
		int i2 = setCustomTitle + 67;
		setIconAttribute = i2 % 128;
		return true;
	}

	/**
	 * Stores or replaces the background for one room in a JSON map keyed by room id. A null
	 * context or roomIdx writes nothing.
	 */
	public final void read(Context context, String roomIdx, ChatRoomBackgroundItem item) {
		if (context != null) {
			int i = setCustomTitle + 87;
			setIconAttribute = i % 128;
			if (i % 2 == 0) {
				((ManageSetting) null).super$hashCode();
			}
			if (roomIdx != null) {
				// One Gson instance is created on first use and kept in a shared field for later
				// calls.
				if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
					hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
				}
				Gson gson = hasNestedScrollingParent.RemoteActionCompatParcelizer;
				int i1 = setCustomTitle + 15;
				setIconAttribute = i1 % 128;

				SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
				String backgroundJson = settings.getString("chat_room_background_item", null);
				HashMap<String, ChatRoomBackgroundItem> map = null;
				if (backgroundJson != null) {
					map = gson.fromJson(backgroundJson,
							new TypeToken<HashMap<String, ChatRoomBackgroundItem>>() {}.getType());
				}
				if (map == null) {
					map = new HashMap<>();
				}
				// The whole map is read, changed and written back, so each room's entry replaces
				// only that room's previous value.
				map.put(roomIdx, item);
				settings.edit().putString("chat_room_background_item", gson.toJson(map)).apply();
			}
		}
		int i = setCustomTitle + 47;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
	}

	/**
	 * Removes one room's background from the stored map. A null context or roomIdx writes nothing.
	 */
	public final void MediaBrowserCompat$MediaItem(Context context, String roomIdx) {
		int i = setCustomTitle + 103;
		setIconAttribute = i % 128;
		if (i % 2 == 0) {
			int length = ((Object[]) null).length;
		}
		if (context == null) return;
		if (roomIdx != null) {
			int i3 = setCustomTitle + 33;
			setIconAttribute = i3 % 128;
			if (hasNestedScrollingParent.RemoteActionCompatParcelizer == null) {
				hasNestedScrollingParent.RemoteActionCompatParcelizer = new Gson();
				int i5 = setCustomTitle + 63;
				setIconAttribute = i5 % 128;
			}
			Gson gson = hasNestedScrollingParent.RemoteActionCompatParcelizer;

			SharedPreferences settings = context.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
			String backgroundJson = settings.getString("chat_room_background_item", null);
			HashMap<String, ChatRoomBackgroundItem> map = null;
			if (backgroundJson != null) {
				map = gson.fromJson(backgroundJson,
						new TypeToken<HashMap<String, ChatRoomBackgroundItem>>() {}.getType());
				int i5 = setIconAttribute + 59;
				setCustomTitle = i5 % 128;
			}
			if (map != null && map.containsKey(roomIdx)) {
				map.remove(roomIdx);
			}
			// When nothing was stored, map is null and Gson writes the text null. read() treats
			// that as an empty map, because fromJson returns null for it.
			settings.edit().putString("chat_room_background_item", gson.toJson(map)).apply();
			int i5 = setCustomTitle + 3;
			setIconAttribute = i5 % 128;
		}
	}
}
