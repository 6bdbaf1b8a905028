/*
 * Receives Firebase data messages, turns their string payload into a flat key/value map, shows the
 * matching notification, hands the same map to a per-room background job, and keeps the server's
 * copy of the device token current. A message flows onMessageReceived → handleMessage →
 * buildPushDataMap → dispatchPush, then scheduleWork. dispatchPush tries the moim, common,
 * calendar, admin and lobby payloads in that order and falls through to chat handling only when
 * none is present. Chat handling compares the pushed talk index with the newest stored talk to
 * decide whether to notify.
 */
package com.soldeno.lysn.fcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.LiveInfo;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.RoomLookup;
import com.soldeno.lysn.calendar.domains.CalendarPushMessage;
import com.soldeno.lysn.calendar.domains.CalendarPushMessageInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutDeviceToken;
import com.soldeno.lysn.data.model.api.ResponsePutDeviceToken;
import com.soldeno.lysn.domains.AdminPushMessage;
import com.soldeno.lysn.domains.CombinationInfo;
import com.soldeno.lysn.domains.CommonPushMessage;
import com.soldeno.lysn.domains.LobbyPush;
import com.soldeno.lysn.moim.domain.MoimPushMessage;
import com.soldeno.lysn.moim.domain.PushMessageInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.PushUtilsKt;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * Firebase 가 푸시를 수신했을 때 실행되는 클래스.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
	/**
	 * Shared parser for the loc list and for the common, admin and lobby payloads; moim and
	 * calendar payloads use ChatRoomManager2's parser instead.
	 */
	static Gson gson = new Gson();
	/**
	 * Gson target type for the loc field, a JSON array of strings.
	 */
	static Type listStringType = new TypeToken<List<String>>() {}.getType();


	/**
	 * Reads the intent extras into a map of strings under fixed key names; extras not listed below
	 * are dropped. The Context is needed only for the room lookup near the end. Returns an empty
	 * map when the intent or its extras are null.
	 */
	public static HashMap<String, String> buildPushDataMap(Context context, Intent intent) {
		HashMap<String, String> mapMessage = new HashMap<String, String>();
		if (intent != null && intent.getExtras() != null) {
			Bundle bundle = intent.getExtras();
			if (bundle == null) {
				return mapMessage;
			}
			if (bundle.get("message") != null) {
				String message = bundle.get("message").toString();
				if (message.length() != 0) {
					// first character for GCM is "["
					if (message.charAt(0) == '[') {
						// A bracketed message marks alarm type 1 and carries the sender name in
						// front of the text; any other non-empty message gets alarm type 0 and its
						// text is not copied into the map.
						mapMessage.put("alarmType", "1");
						String sendername = bundle.getString("sendername");
						// When the bundle names the sender, the text is cut right after "[name]":
						// for "[Alice]hi" with sendername "Alice" the message becomes "hi", taken
						// from index 5 + 2 = 7.
						if (sendername != null && message.substring(1).startsWith(sendername)) {
							mapMessage.put("sender", sendername);
							mapMessage.put("message", message.substring(sendername.length() + 2));
						} else {
							// Otherwise the sender is whatever lies between the leading "[" and
							// the first "]": for "[Bob]hey" endIndex is 4, sender "Bob", message
							// "hey". With no "]" endIndex stays 0 and neither sender nor message
							// is stored.
							int endIndex = 0;
							for (int i = 1; i < message.length(); i++) {
								if (message.charAt(i) == ']') {
									endIndex = i;
									break;
								}
							}
							if (endIndex > 0) {
								String sender = message.substring(1, endIndex);
								String msg = message.substring(endIndex + 1);
								Logger.logInfo("MyFirebaseMsgService", "gcmPushMessageParser(), message is " + message);
								Logger.logInfo("MyFirebaseMsgService", "gcmPushMessageParser(), sender is " + sender);
								mapMessage.put("message", msg);
								mapMessage.put("sender", sender);
							}
						}
					} else {
						mapMessage.put("alarmType", "0");
					}
				}
			}

			if (bundle.get("sound") != null) {
				String sound = bundle.get("sound").toString();
				mapMessage.put("sound", sound);
			}

			// A pushed sound is kept only when it is "mute"; otherwise, including when no sound
			// was pushed, the user's saved sound file replaces it if one is set.
			if(!"mute".equals(mapMessage.get("sound"))) {
				String mysound = AppPreferences.getInstance().getSoundFile();
				if (mysound != null && mysound.length() > 0) {
					mapMessage.put("sound", mysound);
				}
			}

			if (bundle.get("del") != null) {
				String del = bundle.get("del").toString();
				mapMessage.put("del", del);
			} else {
				// del defaults to "0", so later checks for "1" always see a non-null value.
				mapMessage.put("del", "0");
			}

			if (bundle.get("sticon") != null && bundle.get("sticon").toString().length() > 0) {
				String sticon = bundle.get("sticon").toString();
				mapMessage.put("sticon", sticon);
			}

			if (bundle.get("anicon") != null && bundle.get("anicon").toString().length() > 0) {
				String anicon = bundle.get("anicon").toString();
				mapMessage.put("anicon", anicon);
			}

			if (bundle.get("emoticonId") != null && bundle.get("emoticonId").toString().length() > 0) {
				String emoticonId = bundle.get("emoticonId").toString();
				mapMessage.put("emoticonId", emoticonId);
			}

			if (bundle.get("contractIconUrl") != null && bundle.get("contractIconUrl").toString().length() > 0) {
				String contractIconUrl = bundle.get("contractIconUrl").toString();
				mapMessage.put("contractIconUrl", contractIconUrl);
			}

			if (bundle.get("timeCapsule") != null && bundle.get("timeCapsule").toString().length() > 0) {
				String timeCapsule = bundle.get("timeCapsule").toString();
				mapMessage.put("timeCapsule", timeCapsule);
			}

			// loc is a JSON array in which position 0 is skipped, 1 is the room index, 2 the talk
			// index and 3 the sender index; further entries are ignored. For ["a","12","345","67"]
			// roomidx is "12", talkIdx "345" and senderIdx "67".
			if (bundle.get("loc") != null) {
				String loc = bundle.get("loc").toString();
				if (loc.length() > 0) {
					List<String> list = gson.fromJson(loc, listStringType);
					if (list == null) {
						// When Gson yields no list, the map is returned as built so far, so none
						// of the keys read below are copied.
						return mapMessage;
					}

					for (int idx = 0; idx < list.size(); idx++) {
						switch (idx) {
							case 1: {
								mapMessage.put("roomidx", list.get(idx));
								break;
							}
							case 2: {
								mapMessage.put("talkIdx", list.get(idx));
								break;
							}
							case 3: {
								mapMessage.put("senderIdx", list.get(idx));
								break;
							}
							default: {
								break;
							}
						}
					}
				}
			}

			if (bundle.get("noti") != null && bundle.get("noti").toString().length() > 0) {
				String noti = bundle.get("noti").toString();
				mapMessage.put("noti", noti);
			}
			if (bundle.get("type") != null && bundle.get("type").toString().length() > 0) {
				String type = bundle.get("type").toString();
				mapMessage.put("type", type);
			}
			if (bundle.get("delidx") != null && bundle.get("delidx").toString().length() > 0) {
				String delidx = bundle.get("delidx").toString();
				mapMessage.put("delidx", delidx);
			}
			if (bundle.get("pung") != null && bundle.get("pung").toString().length() > 0) {
				String pung = bundle.get("pung").toString();
				mapMessage.put("pung", pung);
			}

			if (bundle.get("contractText") != null && bundle.get("contractText").toString().length() > 0) {
				String contractText = bundle.get("contractText").toString();
				mapMessage.put("contractText", contractText);
			}

			if (bundle.get("senderText") != null && bundle.get("senderText").toString().length() > 0) {
				String senderText = bundle.get("senderText").toString();
				mapMessage.put("senderText", senderText);
			}

			if (bundle.get("listener") != null && bundle.get("listener").toString().length() > 0) {
				String listener = bundle.get("listener").toString();
				mapMessage.put("listener", listener);
			}

			if (bundle.get("users") != null && bundle.get("users").toString().length() > 0) {
				String users = bundle.get("users").toString();
				mapMessage.put("users", users);
			}

			// 모임
			if (bundle.get("moim") != null) {
				// The moim, common, calendar, admin and lobby payloads are copied as raw JSON
				// strings and parsed in dispatchPush.
				String moim = bundle.get("moim").toString();
				mapMessage.put("moim", moim);
			}

			// 공통
			if (bundle.get("common") != null) {
				String common = bundle.get("common").toString();
				mapMessage.put("common", common);
			}

			// 일정
			if (bundle.get("calendar") != null) {
				String calendar = bundle.get("calendar").toString();
				mapMessage.put("calendar", calendar);
			}

			// 관리자
			if (bundle.get("admin") != null) {
				String admin = bundle.get("admin").toString();
				mapMessage.put("admin", admin);
			}

			// 로비
			if (bundle.get("lobby") != null){
				String lobby = bundle.get("lobby").toString();
				mapMessage.put("lobby",lobby);
			}

			// roomIdx 가 없으면 상대방 idx 와 roomType 으로 방을 찾는다
			if ((mapMessage.get("roomidx") == null || mapMessage.get("roomidx").isEmpty()) && bundle.get("roomType") != null && mapMessage.get("senderIdx") != null) {
				// senderIdx is filled only from loc, so this lookup needs a loc of at least four
				// entries whose room entry is empty or null.
				int roomType = AppUtils.toInt(bundle.get("roomType").toString());
				String otherIdx = mapMessage.get("senderIdx");
				String roomIdx = ChatRepository.Companion.getInstance().findRoomIdx(otherIdx, roomType);
				// The RoomLookup fallback is tried only when the repository finds nothing and
				// ChatRoomManager2 has not finished loading; if both miss, roomidx stays unset.
				if (roomIdx == null && !ChatRoomManager2.getInstance().isLoaded()) {
					roomIdx = RoomLookup.findRoomIdx(context, roomType, otherIdx);
				}
				if (roomIdx != null) {
					mapMessage.put("roomidx", roomIdx);
				}
			}

			if (bundle.get("messageCount") != null) {
				mapMessage.put("messageCount", bundle.get("messageCount").toString());
			}

			// liveID is kept only for liveStart pushes; toChatMessage reads it under the same
			// condition.
			if ("liveStart".equals(mapMessage.get("type")) && bundle.get("liveID") != null) {
				mapMessage.put("liveID", bundle.get("liveID").toString());
			}
		}

		return mapMessage;
	}


	/**
	 * Shows at most one kind of notification per map. Each of the five special payloads returns
	 * after its branch even when its JSON parses to null, so a map carrying several of them is
	 * handled only by the first in the order below.
	 */
	private void dispatchPush(final HashMap<String, String> mapMessage) {
		if (mapMessage == null) {
			return;
		}

		// 모임
		if (mapMessage.containsKey("moim") && mapMessage.get("moim") != null) {
			Type type = new TypeToken<MoimPushMessage>() {}.getType();
			MoimPushMessage moimPushMessage = ChatRoomManager2.getGson().fromJson(mapMessage.get("moim"), type);
			String sound = mapMessage.get("sound");
			// noti defaults to true when the push carries no noti value.
			boolean noti = true;
			if (mapMessage.get("noti") != null) {
				noti = AppUtils.toBoolean(mapMessage.get("noti"));
			}
			if (moimPushMessage != null) {
				PushMessageInfo pushMessageInfo = new PushMessageInfo();
				pushMessageInfo.setMoim(moimPushMessage);
				pushMessageInfo.setSound(sound);
				pushMessageInfo.setNoti(noti);
				NotificationHelper.showMoimPushNotification(this, pushMessageInfo);
			}
			return;
		}

		// 공통
		if (mapMessage.containsKey("common") && mapMessage.get("common") != null) {
			Type type = new TypeToken<CommonPushMessage>() {}.getType();
			CommonPushMessage commonPushMessage = gson.fromJson(mapMessage.get("common"), type);
			String sound = mapMessage.get("sound");
			if (commonPushMessage != null) {
				PushMessageInfo pushMessageInfo = new PushMessageInfo();
				pushMessageInfo.setCommon(commonPushMessage);
				pushMessageInfo.setSound(sound);
				NotificationHelper.showCommonPushNotification(this, pushMessageInfo);
			}
			return;
		}

		// 일정
		if (mapMessage.containsKey("calendar") && mapMessage.get("calendar") != null) {
			Type type = new TypeToken<CalendarPushMessage>() {}.getType();
			CalendarPushMessage calendarPushMessage = ChatRoomManager2.getGson().fromJson(mapMessage.get("calendar"), type);
			String sound = mapMessage.get("sound");
			boolean noti = true;
			if (mapMessage.get("noti") != null) {
				noti = AppUtils.toBoolean(mapMessage.get("noti"));
			}
			if (calendarPushMessage != null) {
				CalendarPushMessageInfo pushMessageInfo = new CalendarPushMessageInfo();
				pushMessageInfo.setCalendar(calendarPushMessage);
				pushMessageInfo.setSound(sound);
				pushMessageInfo.setNoti(noti);
				NotificationHelper.showCalendarPushNotification(this, pushMessageInfo);
			}
			return;
		}

		// 관리자
		if (mapMessage.containsKey("admin") && mapMessage.get("admin") != null) {
			Type type = new TypeToken<AdminPushMessage>() {}.getType();
			AdminPushMessage adminPushMessage = gson.fromJson(mapMessage.get("admin"), type);
			String sound = mapMessage.get("sound");
			if (adminPushMessage != null) {
				PushMessageInfo pushMessageInfo = new PushMessageInfo();
				pushMessageInfo.setAdmin(adminPushMessage);
				pushMessageInfo.setSound(sound);
				NotificationHelper.showAdminPushNotification(this, pushMessageInfo);
			}
			return;
		}

		// Unlike the branches above, this one is entered whenever the key exists, even with a null
		// value.
		if (mapMessage.containsKey("lobby")) {
			Type type = new TypeToken<LobbyPush>() {}.getType();
			LobbyPush lobbyPush = gson.fromJson(mapMessage.get("lobby"), type);
			if (lobbyPush != null) {
				NotificationHelper.showLobbyPushNotification(this, lobbyPush, mapMessage.get("sound"));
			}
			return;
		}

		// Chat path: a room index of "0" stops here, while a missing one still continues.
		String roomIdx = mapMessage.get("roomidx");
		if ("0".equals(roomIdx)) return;

		String talkIdx = mapMessage.get("talkIdx");
		String sender = mapMessage.get("sender");
		String senderIdx = mapMessage.get("senderIdx");
		String del = mapMessage.get("del");

		int alarmType = 0;
		if (mapMessage.get("alarmType") != null) {
			// alarmType is "0" or "1" as set by buildPushDataMap; when absent, 0 is used.
			alarmType = Integer.valueOf(mapMessage.get("alarmType"));
		}

		// When notifications are off for this room and alarm type, the message goes to
		// handleRoomMessage with the talk index as a long, and nothing is shown.
		boolean isAvailableNotification = NotificationHelper.isAvailableNotification2(this, roomIdx, alarmType);

		if (!isAvailableNotification) {
			PushUtilsKt.handleRoomMessage(this, roomIdx, senderIdx, AppUtils.toLong(talkIdx));
			return;
		}

		// 저장된 마지막 메시지보다 새 메시지이거나 삭제 메시지이면 노티를 보낸다.
		ChatMessage chatMessage = ChatRoomManager2.getOrCreate(this).getLatestTalk(this, roomIdx);

		boolean noti = true;
		boolean sendNoti = false;
		if (mapMessage.get("noti") != null) {
			noti = AppUtils.toBoolean(mapMessage.get("noti"));
		}

		// Example: with a stored latest talk of idx 100, a push with talkIdx 101 notifies, and one
		// with talkIdx 100 notifies only if del is "1".
		if (chatMessage == null || chatMessage.getIdx() < AppUtils.toLong(talkIdx) || (del != null && del.equals("1"))) {
			sendNoti = true;
		}

		int count = 1;
		if (mapMessage.get("messageCount") != null) {
			count = AppUtils.toInt(mapMessage.get("messageCount"));
		}
		// A missing, zero or negative messageCount counts as one message.
		count = count > 0 ? count : 1;
		if (sendNoti) {
			final HashMap<String, String> map2 = mapMessage;
			final MyFirebaseMessagingService service = this;
			final int count2 = count;
			// Built from the map before the room load starts; the callback uses only these
			// captured values.
			final ChatMessage chatMessage2 = toChatMessage(map2);
			ChatRoomManager2.getOrCreate(this).loadRoomInfoById(this, roomIdx, new ChatRoomManager2.RoomInfoCallback() {
				@Override
				public void onRoomInfoLoaded(RoomInfo roomInfo, boolean shouldSort, int lastRequestIdx) {
					// The chat notification is requested only when the room load reports
					// shouldSort and a non-null room; otherwise this push shows no chat
					// notification.
					if (shouldSort && roomInfo != null) {
						NotificationHelper.requestChatNotification(service, roomInfo, chatMessage2, sender, false, count2);
					}
				}
			});
		}

		// 노티 없는 roomInfo 푸시면 안 읽은 메시지 수를 초기화한다
		if (!noti) {
			boolean doProcess;
			boolean b_sync = chatMessage != null ? true : false;
			// Runs only for a roomInfo push with a non-empty talkIdx while a latest talk is
			// stored. Example: with stored idx 100, talkIdx 100 or higher resets the unread count,
			// and talkIdx 99 leaves it.
			if (b_sync && (mapMessage != null) && (mapMessage.get("type") != null) && (mapMessage.get("type").toString().length() > 0) && "roomInfo".equals(mapMessage.get("type").toString()) && (mapMessage.get("talkIdx") != null) && (mapMessage.get("talkIdx").toString().length() > 0)) {
				doProcess = chatMessage.getIdx() <= AppUtils.toLong(mapMessage.get("talkIdx").toString()) ? true : false;
				if (doProcess) {
					RoomInfo roomInfo = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);

					if (roomInfo != null) {
						if (roomInfo.getUnReadCount() > 0) {
							// The badge refresh and room broadcast happen only when the count
							// drops from a positive value.
							ChatRoomManager2.getOrCreate(this).setUnReadCount(this, roomInfo, 0);
							ChatRoomManager2.getOrCreate(this).refreshBadgeCount(this);
							PushUtilsKt.sendRoomBroadcast(this, roomIdx, 0L);
						}
					}
				}
			}
		}
	}

	/**
	 * Copies chat fields from a map built by buildPushDataMap into a new ChatMessage. Missing or
	 * empty values leave the message's defaults, and a null map yields a bare ChatMessage.
	 */
	public static ChatMessage toChatMessage(final HashMap<String, String> mapMessage) {
		ChatMessage chatMessage = new ChatMessage();

		if (mapMessage == null) {
			return chatMessage;
		}

		if (mapMessage.get("message") != null && mapMessage.get("message").toString().length() > 0) {
			chatMessage.setMessage(mapMessage.get("message").toString());
		}

		if (mapMessage.get("roomidx") != null && mapMessage.get("roomidx").toString().length() > 0) {
			chatMessage.setRoomIdx(mapMessage.get("roomidx").toString());
		}

		if (mapMessage.get("talkIdx") != null && mapMessage.get("talkIdx").toString().length() > 0) {
			chatMessage.setIdx(AppUtils.toLong(mapMessage.get("talkIdx").toString()));
			// A delete push reuses its own talk index as the deleted index.
			if ((mapMessage.get("del") != null) && (mapMessage.get("del").equals("1"))) {
				chatMessage.setDelIdx(AppUtils.toLong(mapMessage.get("talkIdx").toString()));
			}
		}

		if (mapMessage.get("senderIdx") != null && mapMessage.get("senderIdx").toString().length() > 0) {
			// The sender is set from senderIdx, not from the parsed sender name.
			chatMessage.setSender(mapMessage.get("senderIdx").toString());
		}

		if (mapMessage.get("sticon") != null && mapMessage.get("sticon").toString().length() > 0) {
			chatMessage.setSticon(mapMessage.get("sticon").toString());
		}

		if (mapMessage.get("anicon") != null && mapMessage.get("anicon").toString().length() > 0) {
			chatMessage.setAnicon(mapMessage.get("anicon").toString());
		}

		if (mapMessage.get("emoticonId") != null && mapMessage.get("emoticonId").toString().length() > 0) {
			chatMessage.setEmoticonId(mapMessage.get("emoticonId").toString());
		}

		if (mapMessage.get("contractIconUrl") != null && mapMessage.get("contractIconUrl").toString().length() > 0) {
			// contractIconUrl, contractText and senderText share one CombinationInfo, created by
			// whichever of them comes first.
			if (chatMessage.getCombinationInfo() == null) {
				chatMessage.setCombinationInfo(new CombinationInfo());
			}
			chatMessage.getCombinationInfo().setContractIconUrl(mapMessage.get("contractIconUrl").toString());
		}

		if (mapMessage.get("timeCapsule") != null && mapMessage.get("timeCapsule").toString().length() > 0) {
			chatMessage.setTimeCapsule(mapMessage.get("timeCapsule").toString(), false);
		}

		if (mapMessage.get("type") != null && mapMessage.get("type").toString().length() > 0) {
			chatMessage.setType(mapMessage.get("type").toString());
		}

		if (mapMessage.get("delidx") != null && mapMessage.get("delidx").toString().length() > 0) {
			chatMessage.setDIdx(AppUtils.toLong(mapMessage.get("delidx").toString()));
		}

		if (mapMessage.get("pung") != null && mapMessage.get("pung").toString().length() > 0) {
			chatMessage.setPung(AppUtils.toInt(mapMessage.get("pung").toString()));
		}

		if (mapMessage.get("contractText") != null && mapMessage.get("contractText").toString().length() > 0) {
			if (chatMessage.getCombinationInfo() == null) {
				chatMessage.setCombinationInfo(new CombinationInfo());
			}
			chatMessage.getCombinationInfo().setContractText(mapMessage.get("contractText").toString());
		}

		if (mapMessage.get("senderText") != null && mapMessage.get("senderText").toString().length() > 0) {
			if (chatMessage.getCombinationInfo() == null) {
				chatMessage.setCombinationInfo(new CombinationInfo());
			}
			chatMessage.getCombinationInfo().setSenderText(mapMessage.get("senderText").toString());
		}

		if (mapMessage.get("listener") != null && mapMessage.get("listener").toString().length() > 0) {
			chatMessage.setListener(mapMessage.get("listener").toString());
		}

		if (mapMessage.get("users") != null && mapMessage.get("users").toString().length() > 0) {
			chatMessage.setUsers(mapMessage.get("users").toString());
		}

		if ("liveStart".equals(mapMessage.get("type")) && mapMessage.get("liveID") != null) {
			Map<String, Object> liveInfoMap = new HashMap<>();
			liveInfoMap.put("liveID", mapMessage.get("liveID"));
			chatMessage.setLiveInfo(new LiveInfo(liveInfoMap));
		}
		return chatMessage;
	}

	/**
	 * Needs a non-null intent; an intent without extras is ignored. The same map goes to
	 * dispatchPush first and then to scheduleWork.
	 */
	void handleMessage(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			Logger.logInfo("MyFirebaseMsgService", "onmessage(), " + bundle);
			HashMap<String, String> mapMessage = buildPushDataMap(context, intent);
			dispatchPush(mapMessage);
			scheduleWork(mapMessage);
		}
	}

	// data payload 를 Intent extras 로 옮겨 처리한다
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {
		Logger.logVerbose("MyFirebaseMsgService", "=========== onMessageReceived!");
		Logger.logInfo("enhance_bubble", "MyFirebaseMessagingService onMessageReceived");

		// Only the data part of the message is read, and each value is stored as a String extra,
		// so every extra that buildPushDataMap reads is a String.
		Map<String, String> data = remoteMessage.getData();
		if (data != null) {
			Intent intent = new Intent();
			for(String key : data.keySet()) {
				intent.putExtra(key, data.get(key));
			}
			handleMessage(this, intent);
		}
	}

	@Override
	public void onNewToken(String token) {
		super.onNewToken(token);
		// The token is kept in AppUtils.deviceToken before registration, whether or not the server
		// call later succeeds; this path does not check for a logged-in user, unlike
		// fetchFcmToken.
		AppUtils.deviceToken = token;
		registerNewToken(token);
	}

	/**
	 * Asks Firebase for the current token. A failed task is ignored, and the token is sent to the
	 * server only when a user is logged in. Exceptions thrown while requesting the token are
	 * caught and dropped.
	 */
	static public void fetchFcmToken(final Context context) {
		try {
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
				@Override
				public void onComplete(@NonNull Task<String> task) {
					if (!task.isSuccessful()) {
						return;
					}

					// get new token
					AppUtils.deviceToken = task.getResult();
					if (UserRepository.Companion.getInstance().isLoggedIn()) {
						registerDeviceToken(context, AppUtils.deviceToken);
					}
				}
			});
		} catch (Exception e) {
		}
	}

	// 방마다 하나의 작업만 남도록 REPLACE 로 등록한다
	private void scheduleWork(HashMap<String, String> mapMessage) {
		// Every map entry becomes a string input value for the worker.
		Data.Builder dataBuilder = new Data.Builder();
		for (Map.Entry<String, String> entry : mapMessage.entrySet()) {
			dataBuilder.putString(entry.getKey(), entry.getValue());
		}

		Data data = dataBuilder.build();

		String roomIdx = mapMessage.get("roomidx");
		// Pushes without a usable room index enqueue no work.
		if ("0".equals(roomIdx) || roomIdx == null) {
			return;
		}

		OneTimeWorkRequest envSyncWork = new OneTimeWorkRequest.Builder(MyFirebaseWorker.class).setInputData(data).build();
		// The unique name is per room, e.g. "FCM_WORK12" for roomidx "12"; REPLACE cancels pending
		// work of that name and enqueues this request instead.
		WorkManager.getInstance(this).enqueueUniqueWork("FCM_WORK" + roomIdx, ExistingWorkPolicy.REPLACE, envSyncWork);
	}

	/**
	 * Sends the token to the server unless the context is null, the network is down, the token is
	 * null, or it equals the locally saved token. The token is saved only in the success callback,
	 * so after a failure the next call with the same token tries again.
	 */
	public static void registerDeviceToken(Context context, String token) {
		if (context == null) {
			return;
		}

		if (!AppUtils.isNetworkAvailable(context)) {
			return;
		}

		if (token == null) {
			return;
		}

		String savedToken = AppPreferences.getInstance().getFirebaseToken(context);
		if (savedToken != null && savedToken.equals(token)) {
			return;
		}

		Logger.logVerbose("MyFirebaseMsgService", "================= Registering token: " + token);
		final RequestPutDeviceToken requestPutDeviceToken = new RequestPutDeviceToken(token);
		final Context ctx = context;
		final String tk = token;

		UserRepository.Companion.getInstance().updateDeviceToken(requestPutDeviceToken, new IOnRequestListener<ResponsePutDeviceToken>() {
			@Override
			public void onResult(boolean ok, ResponsePutDeviceToken data) {
				if (ok) {
					Logger.logVerbose("MyFirebaseMsgService", "================= Registering Complete token: " + tk);
					AppPreferences.getInstance().setFirebaseToken(ctx, tk);
				} else {
					Logger.logVerbose("MyFirebaseMsgService", "================= Registering Fail token: " + tk);
				}
			}
		});
	}

	/**
	 * Registers with the service itself as the Context.
	 */
	private void registerNewToken(String token) {
		registerDeviceToken(this, token);
	}
}
