/*
 * Holds one chat message as mutable state that moves between a server-style key/value map, a
 * database row and in-app observers. putAll(Map) reads incoming maps and passes the metaData JSON
 * through setMetaData, which parses it into metaDataList, a list of maps each tagged by an "os"
 * key. chatToMap and onAddToDatabase go the other way, and they first re-serialize that list back
 * into the metaData string. The typed accessors for combination, address, media, translation,
 * file, URL, live, bubble and vCard data read or merge sub-maps of the "common" entry of that
 * list, so metaDataList and metaData are the state the rest of the class depends on. A parsed
 * vCard list is cached and dropped whenever the metadata or the vCard text is replaced.
 */
package com.soldeno.lysn;

import android.content.ContentValues;

import androidx.annotation.Nullable;

import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.domains.AddressInfo;
import com.soldeno.lysn.domains.BubbleMessageInfo;
import com.soldeno.lysn.domains.CombinationInfo;
import com.soldeno.lysn.domains.MediaInfo;
import com.soldeno.lysn.domains.TalkMetaData;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.domains.UrlInfo;
import com.soldeno.lysn.domains.VoteMessageInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.vcard.VCardContact;
import com.soldeno.lysn.vcard.VCardParser;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Overrides onAddToDatabase and notifyObservers from ItemInfo, and compares messages through the
 * overload equals(ChatMessage) by sender, ckey and roomidx.
 */
public class ChatMessage extends ItemInfo implements Serializable {
	private static final long serialVersionUID = -7482925669890494586L;

	/**
	 * These are the regex forms of the plain separators below. String.split takes a regular
	 * expression, and an unescaped "." matches every character, which leaves an empty array, so
	 * splitting must use these constants rather than the SEPARATOR_ ones.
	 */
	public static final String REGEX_SEPARATOR_RECEIVER = "\\.";
	public static final String REGEX_SEPARATOR_LISTENER = "\\,";
	public static final String SEPARATOR_RECEIVER = ".";
	public static final String SEPARATOR_LISTENER = ",";

	public static final int META_FLAG_BOTH = 0;				//Sender와 Receiver 모두 META 정보로 렌더링
	public static final int META_FLAG_SENDER_ONLY = 1;		//Sender만 META 정보로 렌더링
	public static final int META_FLAG_RECEIVER_ONLY = 2;	//Receiver만 META 정보로 렌더링

	public static final String NOTIFY_UPDATE_THUBMNAIL = "notify_update_thumbnail";
	public static final String NOTIFY_UPDATE_UPLOAD_START = "notify_update_upload_start";
	public static final String NOTIFY_UPDATE_UPLOAD_PROGRESS = "notify_update_upload_progress";
	public static final String NOTIFY_UPDATE_UPLOAD_FINISH = "notify_update_upload_finish";
	public static final String NOTIFY_UPDATE_UPLOAD_CANCEL = "notify_update_upload_cancel";
	public static final String NOTIFY_UPDATE_STORAGE_FULL = "notify_update_storage_full";
	public static final String NOTIFY_UPDATE_STORAGE_NOT_ENOUGH = "notify_update_storage_not_enough";
	public static final String NOTIFY_UPDATE_SEND_SUCCESS = "notify_update_send_success";
	public static final String NOTIFY_UPDATE_SEND_FAIL = "notify_update_send_fail";
	public static final String NOTIFY_UPDATE_ENCODE_FAIL = "notify_update_encode_fail";

	/**
	 * Defaults to 1. onAddToDatabase writes it and putAll(ChatMessage) copies it, but chatToMap
	 * does not send it and putAll(Map) does not read it.
	 */
	int container = 1;
	/**
	 * Defaults to 0. chatToMap omits idx only when it is -1, so a fresh message still sends idx 0.
	 */
	private long idx = 0;
	/**
	 * putAll(Map) reads didx, but onAddToDatabase does not write it, chatToMap does not send it
	 * and putAll(ChatMessage) does not copy it.
	 */
	private long didx = 0;
	private long delidx = 0;
	private String roomidx;
	private String ckey = null;
	private String type;
	private String text;
	/**
	 * pung, lastidx and pungclick use -1 for "not set". chatToMap skips pung and lastidx at -1 and
	 * sends pung as text.
	 */
	private int pung = -1;
	private String sticon;
	private String anicon;
	private String sender;
	private String listener;
	private long lastidx = -1;
	private String url;
	private String time;
	private String thumburl;
	private String users;
	private String roomname;
	/**
	 * Starts at 1, so chatToMap sends it unless a caller sets exactly -1, which is its skip value.
	 */
	private float imagerate = 1;
	/**
	 * Raw JSON form of metaDataList. The two forms are brought into step only in setMetaData
	 * (string to list) and in onAddToDatabase and chatToMap (list to string). Edits made through
	 * the typed setters change only the list until one of those two runs.
	 */
	private String metaData;
	private long pungclick = -1;
	/**
	 * Set from the map's "expired" entry in putAll(Map). When it is true, text, thumburl and url
	 * are cleared in the same call.
	 */
	private boolean pungExpired = false;
	private String contentPath;
	private String contentText;
	private String localPath;
	private String thumbLocalPath;
	private boolean failed = false;
	private boolean isRocketAnimationExecuted = false;
	private boolean isUploadProgressing = false;
	private int progressPercentage = 0;
	private boolean isCanceled = false;
	/**
	 * Parsed metadata: a list of maps, each tagged by an "os" value such as "common", "android",
	 * "ios", "mac" or "win". Lookups take the first map whose os matches, so a later entry for the
	 * same os is never read.
	 */
	private ArrayList<Map<String, Object>> metaDataList = null;
	private String emoticonId;
	/**
	 * -1 means unset. chatToMap omits it in that case, while onAddToDatabase stores -1 as it is.
	 */
	private int metaFlag = -1;
	private String mVer;
	private String receiver;
    private long refIdx;
	private long mediaTime = 0;
	private String c_hash = null;
    /**
     * Filled from the incoming map's "data" entry by putAll(Map), which casts it without checking
     * its type.
     */
    Map<String, Object> announceData;
	private long redbellidx;
    ChatMessage announceTalk;

	/**
	 * -1 means no reply target; chatToMap leaves reply_idx out in that case.
	 */
	private long reply_idx = -1;

	long localObjectSize = 0;
	long localThumbnailSize = 0;
	/**
	 * Only putAll(ChatMessage) copies sendTime; the database row and chatToMap do not carry it.
	 */
	private long sendTime = 0;
	/**
	 * Lazy cache of the parsed vcard text. null means either not parsed yet or no vcard at all.
	 * setVCard and setMetaData reset it so that the next getVCardList parses again.
	 */
	ArrayList<VCardContact> vCardList = null;

	/**
	 * Wraps the common entry's combination sub-map. Returns null when there is no metadata, no
	 * common entry or no combination key.
	 */
	public CombinationInfo getCombinationInfo() {
		CombinationInfo combinationInfo = null;
		Map<String, Object> commonMetaMap = getMetaDataMap("common");
		if (commonMetaMap != null && commonMetaMap.containsKey("combination")) {
			combinationInfo = new CombinationInfo((Map<String, Object>) commonMetaMap.get("combination"));
		}

		return combinationInfo;
	}

	/**
	 * Shared reader for the getters below. It returns the toString form of one key in
	 * common.combination, so a number parsed by Gson as a Double, for example 3, comes back as
	 * "3.0". It returns null at any missing level.
	 */
	private String getCombinationInfoValue(String key) {
		Map<String, Object> commonMetaMap = getMetaDataMap("common");
		if (commonMetaMap != null && commonMetaMap.containsKey("combination")) {
			Map<String, Object> combinationInfoMap = (Map<String, Object>) commonMetaMap.get("combination");
			if (combinationInfoMap == null)
				return null;
			if (combinationInfoMap.get(key) != null) {
				return combinationInfoMap.get(key).toString();
			}
		}

		return null;
	}

	public String getSenderThumbUrl() {
		return getCombinationInfoValue("senderThumbUrl");
	}

	public String getTitleText() {
		return getCombinationInfoValue("titleText");
	}

	public String getSenderTitleText() {
		return getCombinationInfoValue("senderTitleText");
	}

	public String getSenderText() {
		return getCombinationInfoValue("senderText");
	}

	public String getSettingUrl() {
		return getCombinationInfoValue("settingUrl");
	}

	public String getSettingText() {
		return getCombinationInfoValue("settingText");
	}

	public String getSenderSettingUrl() {
		return getCombinationInfoValue("senderSettingUrl");
	}

	public String getSenderSettingText() {
		return getCombinationInfoValue("senderSettingText");
	}

	public String getImageLinkUrl() {
		return getCombinationInfoValue("imageLinkUrl");
	}

	public String getSenderImageLinkUrl() {
		return getCombinationInfoValue("senderImageLinkUrl");
	}

	public String getContractIconUrl() {
		return getCombinationInfoValue("contractIconUrl");
	}

	public String getContractText() {
		return getCombinationInfoValue("contractText");
	}

	public String getUpperTitleText() {
		return getCombinationInfoValue("upperTitleText");
	}

	public String getUpperSenderTitleText() {
		return getCombinationInfoValue("upperSenderTitleText");
	}

	public String getUpperText() {
		return getCombinationInfoValue("upperText");
	}

	public String getUpperSenderText() {
		return getCombinationInfoValue("upperSenderText");
	}

	/**
	 * Returns the common entry. When it is absent, this creates both metaDataList and a map
	 * holding os "common", so the setters below can write without null checks. The new map is
	 * added to the list, so the next serialization of the list includes it.
	 */
	private Map<String, Object> getCommonMetaDataMapOrMake() {
		if (metaDataList == null)
			metaDataList = new ArrayList<>();

		Map<String, Object> osMetaDataMap;
		Iterator<Map<String, Object>> iterator = metaDataList.iterator();
		while (iterator.hasNext()) {
			osMetaDataMap = iterator.next();
			// The os value is compared through toString, so a non-string os whose text is "common"
			// still matches.
			if (osMetaDataMap.get("os") != null && "common".equals(osMetaDataMap.get("os").toString()))
				return osMetaDataMap;
		}

		osMetaDataMap = new HashMap<>();
		osMetaDataMap.put("os", "common");
		metaDataList.add(osMetaDataMap);
		return osMetaDataMap;
	}

	/**
	 * Reads hide through AppUtils.toBoolean. A missing common entry or a missing key gives false,
	 * and isReadOnly below follows the same rule for readOnly.
	 */
	public boolean isMetaDataHide() {
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("hide"))
			return AppUtils.toBoolean(osMetaDataMap.get("hide"));
		return false;
	}

	public boolean isReadOnly() {
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("readOnly"))
			return AppUtils.toBoolean(osMetaDataMap.get("readOnly"));
		return false;
	}

	/**
	 * Read-only counterpart of getCommonMetaDataMapOrMake. It returns null instead of creating
	 * anything, so getters never add entries to the metadata. A null os also yields null.
	 */
	private Map<String, Object> getMetaDataMap(String os) {
		if (metaDataList == null || os == null)
			return null;

		Map<String, Object> osMetaDataMap;
		Iterator<Map<String, Object>> iterator = metaDataList.iterator();
		while (iterator.hasNext()) {
			osMetaDataMap = iterator.next();
			if (osMetaDataMap.get("os") != null && os.equals(osMetaDataMap.get("os").toString()))
				return osMetaDataMap;
		}

		return null;
	}

	/**
	 * getAddress, getAddressLat and getAddressLng each build an AddressInfo from common.address
	 * and return null when that sub-map is absent.
	 */
	public String getAddress() {
		AddressInfo addressInfo = getAddressInfo();
		if (addressInfo != null)
			return addressInfo.getAddress();
		return null;
	}

	public AddressInfo getAddressInfo() {
		AddressInfo addressInfo = null;
		Map<String, Object> commonMetaMap = getMetaDataMap("common");
		if (commonMetaMap != null && commonMetaMap.containsKey("address")) {
			addressInfo = new AddressInfo((Map<String, Object>) commonMetaMap.get("address"));
		}

		return addressInfo;
	}

	public String getAddressLat() {
		AddressInfo addressInfo = getAddressInfo();
		if (addressInfo != null)
			return addressInfo.getAddressLat();
		return null;
	}

	public String getAddressLng() {
		AddressInfo addressInfo = getAddressInfo();
		if (addressInfo != null)
			return addressInfo.getAddressLng();
		return null;
	}

	/**
	 * Uses only the first parsed contact. After the first successful parse, the repeated
	 * getVCardList calls reuse the cached list.
	 */
	public String getContactName() {
		if (getVCardList() != null && getVCardList().size() > 0)
			return getVCardList().get(0).getNameValue();
		return null;
	}

	/**
	 * Like getContactName, this takes only the first contact and asks it for its first phone
	 * value.
	 */
	public String getContactPhone() {
		if (getVCardList() != null && getVCardList().size() > 0)
			return getVCardList().get(0).getPhoneValue(0);
		return null;
	}

	/**
	 * The list is stored under bubbleFailedIdxList as JSON text, not as a nested list. For
	 * example, "[3,7]" parses to [3, 7]. A missing entry or any parse failure yields null.
	 */
	public List<Long> getBubbleFailedIdxList() {
		List<Long> idxList = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("bubbleFailedIdxList")) {
			// The cast happens before the try, so the value must be the string that
			// setBubbleFailedIdxList wrote. A cast failure is not caught in this method.
			String list = (String) osMetaDataMap.get("bubbleFailedIdxList");
			try {
				Type typeOfHashMap = new TypeToken<List<Long>>() {
				}.getType();
				idxList = ApiClient.Companion.getGson().fromJson(list, typeOfHashMap);
			} catch (Exception ignore) {

			}
		}

		return idxList;
	}

	/**
	 * Replaces any earlier list with its JSON text, so [3, 7] is stored as "[3,7]". The common
	 * entry is created if needed.
	 */
	public void setBubbleFailedIdxList(List<Long> idxList) {
		String list = ApiClient.Companion.getGson().toJson(idxList);
		getCommonMetaDataMapOrMake().put("bubbleFailedIdxList", list);
	}

	public BubbleMessageInfo getBubbleTalk() {
		BubbleMessageInfo bubbleMessageInfo = null;
		Map<String, Object> commonMetaMap = getMetaDataMap("common");
		if (commonMetaMap != null && commonMetaMap.containsKey("bubbleTalk")) {
			bubbleMessageInfo = new BubbleMessageInfo((Map<String, Object>) commonMetaMap.get("bubbleTalk"));
		}

		return bubbleMessageInfo;
	}

	/**
	 * This is the pattern the set methods below share. Find or create the sub-map, then merge the
	 * new values into it instead of replacing it, so keys the new object lacks keep their old
	 * values.
	 */
	public void setBubbleTalk(@Nullable BubbleMessageInfo bubbleTalk) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> bubbleTalkMap;
		if (commMetaData.containsKey("bubbleTalk")) {
			bubbleTalkMap = (Map<String, Object>) commMetaData.get("bubbleTalk");
		} else {
			bubbleTalkMap = new HashMap<>();
			commMetaData.put("bubbleTalk", bubbleTalkMap);
		}

		if (bubbleTalk != null) {
			com.soldeno.lysn.tools.AppUtils.mergeMaps(bubbleTalkMap, bubbleTalk.toMap());
		} else {
			// Passing null removes the whole sub-map, including one just created above. The common
			// entry and the list still exist afterwards.
			commMetaData.remove("bubbleTalk");
		}
	}

	@Nullable
	public TranslateInfo getTranslateInfo() {
		TranslateInfo translateInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("translateInfo"))
			translateInfo = new TranslateInfo((Map<String, Object>) osMetaDataMap.get("translateInfo"));

		return translateInfo;
	}

	public void setTranslateInfo(@Nullable TranslateInfo translateInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> translateInfoMap;
		if (commMetaData.containsKey("translateInfo")) {
			translateInfoMap = (Map<String, Object>) commMetaData.get("translateInfo");
		} else {
			translateInfoMap = new HashMap<>();
			commMetaData.put("translateInfo", translateInfoMap);
		}

		if (translateInfo != null) {
			com.soldeno.lysn.tools.AppUtils.mergeMaps(translateInfoMap, translateInfo.toMap());
		} else {
			commMetaData.remove("translateInfo");
		}
	}

    /**
     * Wraps the whole android entry, including its os key, rather than a sub-map of common.
     * Returns null when no android entry exists.
     */
    @Nullable
    public TalkMetaData getAndroidMetaData() {
		Map<String, Object> osMetaDataMap = getMetaDataMap("android");
		if (osMetaDataMap != null) {
			return new TalkMetaData(osMetaDataMap);
		}
		return null;
    }

	public MediaInfo getMediaInfo() {
		MediaInfo mediaInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("media")) {
			mediaInfo = new MediaInfo((Map<String, Object>) osMetaDataMap.get("media"));
		}

		return mediaInfo;
	}

	/**
	 * Applies the same merge-or-remove rule as setBubbleTalk to the media sub-map that
	 * getMediaInfo reads.
	 */
	public void setMediaInfo(@Nullable MediaInfo mediaInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> mediaInfoMap;
		if (commMetaData.containsKey("media")) {
			mediaInfoMap = (Map<String, Object>) commMetaData.get("media");
		} else {
			mediaInfoMap = new HashMap<>();
			commMetaData.put("media", mediaInfoMap);
		}

		if (mediaInfo != null) {
			com.soldeno.lysn.tools.AppUtils.mergeMaps(mediaInfoMap, mediaInfo.toMap());
		} else {
			commMetaData.remove("media");
		}
	}

	public VoteMessageInfo getVoteInfo() {
		VoteMessageInfo voteInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("voteInfo")) {
			voteInfo = new VoteMessageInfo((Map<String, Object>) osMetaDataMap.get("voteInfo"));
		}

		return voteInfo;
	}

	/**
	 * Applies the merge-or-remove rule to the live sub-map; getLiveInfo below reads it back.
	 */
	public void setLiveInfo(@Nullable LiveInfo liveInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> liveInfoMap;
		if (commMetaData.containsKey("live")) {
			liveInfoMap = (Map<String, Object>) commMetaData.get("live");
		} else {
			liveInfoMap = new HashMap<>();
			commMetaData.put("live", liveInfoMap);
		}

		if (liveInfo != null) {
			com.soldeno.lysn.tools.AppUtils.mergeMaps(liveInfoMap, liveInfo.toMap());
		} else {
			commMetaData.remove("live");
		}
	}

	@Nullable
	public LiveInfo getLiveInfo() {
		LiveInfo liveInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("live"))
			liveInfo = new LiveInfo((Map<String, Object>) osMetaDataMap.get("live"));

		return liveInfo;
	}

	/**
	 * Stores the raw vCard text in common.vcard, or removes it when given null. It also drops the
	 * parsed cache so getVCardList parses the new text.
	 */
	public void setVCard(String vCard) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		if (vCard != null)
			commMetaData.put("vcard", vCard);
		else
			commMetaData.remove("vcard");
		vCardList = null;
	}

	public String getVCard() {
		String vCard = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("vcard")) {
			vCard = osMetaDataMap.get("vcard").toString();
		}

		return vCard;
	}

	/**
	 * Returns the cached list when there is one; otherwise it parses common.vcard and keeps the
	 * result. With no vcard it returns null and caches nothing, so every later call checks again.
	 */
	public ArrayList<VCardContact> getVCardList() {
		if (vCardList != null)
			return vCardList;

		String vCard = getVCard();
		if (vCard == null)
			return vCardList;
		vCardList = new VCardParser().parse(vCard);
		return vCardList;
	}

    public UrlInfo getUrlInfo() {
		UrlInfo urlInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("urlInfo")) {
			urlInfo = new UrlInfo((Map<String, Object>) osMetaDataMap.get("urlInfo"));
        }

		return urlInfo;
	}

	public FileInfo getFileInfo() {
		FileInfo fileInfo = null;
		Map<String, Object> osMetaDataMap = getMetaDataMap("common");
		if (osMetaDataMap != null && osMetaDataMap.containsKey("fileInfo")) {
			fileInfo = new FileInfo((Map<String, Object>) osMetaDataMap.get("fileInfo"));
		}

		return fileInfo;
	}

	/**
	 * Applies the merge-or-remove rule to the fileInfo sub-map that getFileInfo reads.
	 */
	public void setFileBoxMetaData(@Nullable FileInfo fileInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> fileMap;
		if (commMetaData.containsKey("fileInfo")) {
			fileMap = (Map<String, Object>) commMetaData.get("fileInfo");
		} else {
			fileMap = new HashMap<>();
			commMetaData.put("fileInfo", fileMap);
		}

		if (fileInfo != null)
			com.soldeno.lysn.tools.AppUtils.mergeMaps(fileMap, fileInfo.toMap());
		else
			commMetaData.remove("fileInfo");
	}

	public void setUrlInfo(@Nullable UrlInfo urlInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> urlInfoMap;
		if (commMetaData.containsKey("urlInfo")) {
			urlInfoMap = (Map<String, Object>) commMetaData.get("urlInfo");
		} else {
			urlInfoMap = new HashMap<>();
			commMetaData.put("urlInfo", urlInfoMap);
		}

		if (urlInfo != null)
			com.soldeno.lysn.tools.AppUtils.mergeMaps(urlInfoMap, urlInfo.toMap());
		else
			commMetaData.remove("urlInfo");
	}

	/**
	 * Unlike the other setters, this has no removal path. The map of a new AddressInfo is always
	 * merged into the existing address sub-map, or into a new one.
	 */
	public void setAddressInfo(String address, String lat, String lng) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> addressMap;
		if (commMetaData.containsKey("address")) {
			addressMap = (Map<String, Object>) commMetaData.get("address");
		} else {
			addressMap = new HashMap<>();
			commMetaData.put("address", addressMap);
		}

		AddressInfo addressInfo = new AddressInfo(address, lat, lng);
		com.soldeno.lysn.tools.AppUtils.mergeMaps(addressMap, addressInfo.toMap());
	}

	/**
	 * Applies the merge-or-remove rule to common.combination, the sub-map that getCombinationInfo
	 * and every combination text getter read.
	 */
	public void setCombinationInfo(@Nullable CombinationInfo combinationInfo) {
		Map<String, Object> commMetaData = getCommonMetaDataMapOrMake();
		Map<String, Object> combinationMap;
		if (commMetaData.containsKey("combination")) {
			combinationMap = (Map<String, Object>) commMetaData.get("combination");
		} else {
			combinationMap = new HashMap<>();
			commMetaData.put("combination", combinationMap);
		}

		if (combinationInfo != null)
			com.soldeno.lysn.tools.AppUtils.mergeMaps(combinationMap, combinationInfo.toMap());
		else
			commMetaData.remove("combination");
	}

	public void setReply_idx(long reply_idx) {
		this.reply_idx = reply_idx;
	}

	public long getReply_idx() {
		return reply_idx;
	}

	public String getTimeCapsule() {
		return null;
	}

	public void setTimeCapsule(String timeCapsule, boolean enabled) {

	}

    public long getDIdx() {
        return didx;
    }

    public void setDIdx(long didx) {
        this.didx = didx;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public ChatMessage() {
        anicon = null;
        type = null;
        text = null;
        sticon = null;
        sender = null;
        listener = null;
        roomidx = null;
        time = null;
        url = null;
        thumburl = null;
        users = null;
        roomname = null;
        metaData = null;
        contentPath = null;
        contentText = null;
        localPath = null;
        thumbLocalPath = null;
		emoticonId = null;
		mVer = null;
		receiver = null;
    }

    /**
     * Fills the database row. metaDataList is serialized into metaData first, so the stored text
     * includes edits made through the typed setters. When the list is null, the last raw string is
     * stored unchanged. lastidx, didx, sendTime, refIdx and redbellidx are not written.
     */
    @Override
    public void onAddToDatabase(ContentValues sqlKeyValues) {
        sqlKeyValues.put("idx", idx);
        sqlKeyValues.put("container", container);
        sqlKeyValues.put("type", type);
        sqlKeyValues.put("ckey", ckey);
        sqlKeyValues.put("roomidx", roomidx);
        sqlKeyValues.put("text", text);
        sqlKeyValues.put("delidx", delidx);
        sqlKeyValues.put("sticon", sticon);
		sqlKeyValues.put("anicon", anicon);
        sqlKeyValues.put("sender", sender);
        sqlKeyValues.put("listener", listener);
        sqlKeyValues.put("time", time);
        sqlKeyValues.put("pung", pung);
        sqlKeyValues.put("url", url);
        sqlKeyValues.put("thumburl", thumburl);
        sqlKeyValues.put("users", users);
        sqlKeyValues.put("roomname", roomname);
		sqlKeyValues.put("imagerate", imagerate);
		if (metaDataList != null) {
			try {
				// Gson serializes a new ArrayList that holds the same maps. Only the outer list is
				// copied, and a JsonParseException leaves metaData at its previous text.
				ArrayList<Map<String, Object>> metaDataListForCopy = new ArrayList<>(metaDataList);
				metaData = ApiClient.Companion.getGson().toJson(metaDataListForCopy);
			} catch (JsonParseException ignore) {

			}
		}
        sqlKeyValues.put("metaData", metaData);
		// The boolean is stored as the integer 1 or 0.
		sqlKeyValues.put("failed", failed ? 1 : 0);
		sqlKeyValues.put("pungclick", pungclick);
		sqlKeyValues.put("local_path", localPath);
		sqlKeyValues.put("t_local_path", thumbLocalPath);
		sqlKeyValues.put("emoticonId", emoticonId);
		sqlKeyValues.put("metaFlag", metaFlag);
		sqlKeyValues.put("mVer", mVer);
		sqlKeyValues.put("receiver", receiver);
		sqlKeyValues.put("mediaTime", mediaTime);
		sqlKeyValues.put("c_hash", c_hash);
        sqlKeyValues.put("reply_idx", reply_idx);
    }

	public String getCkey()
	{
		return ckey;
	}

	public void setCkey(String ckey)
	{
		this.ckey = ckey;
	}

    public int getContainer() {
        return container;
    }

    public void setContainer(int container) {
        this.container = container;
    }

	public void setIdx(long newIdx)
    {
		idx = newIdx;
    }

	public long getIdx()
    {
		return idx;
    }

	public void setLastIdx(long newLastIdx)
    {
		lastidx = newLastIdx;
    }

	public long getLastIdx()
    {
		return lastidx;
    }

	public void setDelIdx(long newDelIdx)
    {
		delidx = newDelIdx;
    }

	public long getDelIdx()
    {
		return delidx;
    }

	public void setType(String newType)
    {
		type = newType;
    }

	public String getType()
    {
		return type;
    }

	public void setSticon(String newSticon)
    {
		sticon = newSticon;
    }

	public String getSticon()
    {
		return sticon;
    }

	public void setAnicon(String newAnicon)
	{
		anicon = newAnicon;
	}

	public String getAnicon()
	{
		return anicon;
	}

	public void setSender(String newSender)
    {
		sender = newSender;
    }

	public String getSender()
    {
		return sender;
    }

	public void setListener(String newListener)
    {
		listener = newListener;
    }

	public String getListener()
    {
		return listener;
    }

	public void setRoomIdx(String newRoomIdx)
    {
		roomidx = newRoomIdx;
    }

	public String getRoomIdx()
    {
		return roomidx;
    }

	public void setRoomname(String newRoomname) { roomname = newRoomname; }

	public String getRoomname()
	{
		return roomname;
	}

	public void setTime(String newTime)
    {
		time = newTime;
    }

	public String getTime()
    {
		return time;
    }

	public void setUrl(String newUrl)
    {
		url = newUrl;
    }

	public String getUrl()
    {
		return url;
    }

	public void setThumbUrl(String newThumbUrl)
    {
		thumburl = newThumbUrl;
    }

	public String getThumbUrl()
    {
		return thumburl;
    }

	public void setMessage(String newMessage)
    {
		text = newMessage;
    }

	public String getMessage()
    {
		return text;
    }

	public void setPung(int p)
	{
		this.pung = p;
	}

	public int getPung()
	{
		return this.pung;
	}

	public void setUsers(String users)
	{
		this.users = users;
	}

	public String getUsers()
	{
		return users;
	}

	public void setImageRate(float rate)
	{
		imagerate = rate;
	}

	public float getImageRate()
	{
		return imagerate;
	}

	/**
	 * Keeps the raw text and parses it into a list of maps; Gson reads JSON numbers in those maps
	 * as Double. The vCard cache is dropped because the vcard lives inside this metadata.
	 */
	public void setMetaData(String metaData)
	{
		this.metaData = metaData;
		vCardList = null;
		// A null argument clears both the raw text and the parsed list.
		if (metaData == null) {
			metaDataList = null;
			return;
		}
		Type typeOfHashMap = new TypeToken<ArrayList<Map<String, Object>>>() {
		}.getType();
		try {
			metaDataList = ApiClient.Companion.getGson().fromJson(metaData, typeOfHashMap);
		} catch (JsonSyntaxException | JsonIOException ignored) {
			// On malformed JSON the raw text is kept but the list becomes null. Typed getters then
			// see no metadata, while onAddToDatabase and chatToMap pass the raw text through
			// unchanged.
			metaDataList = null;
		}
	}

	public String getMetaData() {
		return metaData;
	}

	/**
	 * pung click
	 */
	public void setPungclick(long pungclick)
	{
		this.pungclick = pungclick;
	}

	/**
	 * pung click
	 */
	public long getPungclick()
	{
		return this.pungclick;
	}

	public void setContentPath(String contentPath)
	{
		this.contentPath = contentPath;
	}

	public String getContentPath()
	{
		return contentPath;
	}

	public void setContentText(String contentText)
	{
		this.contentText = contentText;
	}

	public String getContentText()
	{
		return contentText;
	}

	public boolean getFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	/**
	 * Appends four per-os entries without removing older ones. Because lookups return the first
	 * match, an earlier android entry is still the one getAndroidMetaData reads.
	 */
	public void setOsMetaDataItem(String buttonText, String executeUrl, String installUrl) {
		if (metaDataList == null)
			metaDataList = new ArrayList<Map<String, Object>>();

		metaDataList.addAll(getOsMetaDataItem(buttonText, executeUrl, installUrl));
	}

	/**
	 * Builds the same button text and URLs for android, ios, mac and win. Each later map is a copy
	 * of the android map with only os replaced, so the four are separate maps with equal values.
	 */
	public static ArrayList<Map<String, Object>> getOsMetaDataItem(String buttonText, String executeUrl, String installUrl) {
		ArrayList<Map<String, Object>> list = new ArrayList<>();
		Map<String, Object> androidMap = new HashMap<>();

		androidMap.put("os", "android");
		androidMap.put("buttonText", buttonText);
		androidMap.put("executeUrl", executeUrl);
		androidMap.put("installUrl", installUrl);

		Map<String, Object> iosMap = new HashMap<>(androidMap);
		iosMap.put("os", "ios");
		Map<String, Object> macMap = new HashMap<>(androidMap);
		macMap.put("os", "mac");
		Map<String, Object> winMap = new HashMap<>(androidMap);
		winMap.put("os", "win");

		list.add(androidMap);
		list.add(iosMap);
		list.add(macMap);
		list.add(winMap);

		return list;
	}

	public boolean isCanceled() {
		return isCanceled;
	}

	public void setCanceled(boolean canceled) {
		isCanceled = canceled;
	}

	public String getLocalPath() {
		return localPath;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public String getThumbLocalPath() {
		return thumbLocalPath;
	}

	public void setThumbLocalPath(String thumbLocalPath) {
		this.thumbLocalPath = thumbLocalPath;
	}

	public boolean isRocketAnimationExecuted() {
		return isRocketAnimationExecuted;
	}

	public void setRocketAnimationExecuted(boolean rocketAnimationExecuted) {
		isRocketAnimationExecuted = rocketAnimationExecuted;
	}

	public boolean isUploadProgressing() {
		return isUploadProgressing;
	}

	public void setUploadProgressing(boolean uploadProgressing) {
		isUploadProgressing = uploadProgressing;
	}

	public int getProgressPercentage() {
		return progressPercentage;
	}

	public void setProgressPercentage(int progressPercentage) {
		this.progressPercentage = progressPercentage;
	}

	public long getLocalObjectSize() {
		return localObjectSize;
	}

	public void setLocalObjectSize(long localObjectSize) {
		this.localObjectSize = localObjectSize;
	}

	public long getLocalThumbnailSize() {
		return localThumbnailSize;
	}

	public void setLocalThumbnailSize(long localThumbnailSize) {
		this.localThumbnailSize = localThumbnailSize;
	}

	/**
	 * sender, roomidx, ckey 가 같은지 비교
	 */
	public boolean equals(ChatMessage object)
	{
		// This overloads Object.equals(Object) rather than overriding it. It is chosen only when
		// the argument's static type is ChatMessage; collections and calls through Object do not
		// use it. A null argument is never equal.
		if (object == null)
			return false;

		String objectType = object.getType();
		// For example, two chatDataExpired messages with idx 42 match even when their sender or
		// ckey differ.
		if ("chatDataExpired".equals(objectType) && "chatDataExpired".equals(type) && object.getIdx() == idx)	// 펑톡 만료의 경우는 idx를 비교
			return true;

		// Otherwise sender, ckey and roomidx must all be non-null on this object and equal to the
		// other message's. If any of the three is null here, the result is false even when the
		// argument is this same instance.
		return (sender != null && ckey != null && roomidx != null && sender.equals(object.getSender()) && ckey.equals(object.getCkey()) && roomidx.equals(object.getRoomIdx()));
	}

	/**
	 * 값만 복사해주는 함수
	 */
	public void putAll(ChatMessage obj)
	{
		// Copies field values from obj. The metaDataList reference itself is assigned, so both
		// messages share one list, and a setter called on either changes the other's metadata.
		// didx, pungclick, pungExpired, announceData, announceTalk, the upload and animation
		// state, the local sizes and vCardList are not copied.
		if (obj == null)
			return;

		this.container = obj.container;
		this.idx = obj.idx;
		this.roomidx = obj.roomidx;
		this.lastidx = obj.lastidx;
		this.delidx = obj.delidx;
		this.time = obj.time;
		this.ckey = obj.ckey;
		this.type = obj.type;
		this.text = obj.text;
		this.pung = obj.pung;
		this.sticon = obj.sticon;
		this.anicon = obj.anicon;
		this.sender = obj.sender;
		this.listener = obj.listener;
		this.url = obj.url;
		this.thumburl = obj.thumburl;
		this.users = obj.users;
		this.roomname = obj.roomname;
		this.imagerate = obj.imagerate;
		this.contentPath = obj.contentPath;
		this.contentText = obj.contentText;
		this.metaData = obj.metaData;
		this.contentPath = obj.contentPath;
		this.contentText = obj.contentText;
		this.localPath = obj.localPath;
		this.thumbLocalPath = obj.thumbLocalPath;
		this.sendTime = obj.sendTime;
		this.failed = obj.failed;
		this.emoticonId = obj.emoticonId;
		this.metaFlag = obj.metaFlag;
		this.mVer = obj.mVer;
		this.receiver = obj.receiver;
		this.refIdx = obj.refIdx;
		this.mediaTime = obj.mediaTime;
		this.c_hash = obj.c_hash;
		this.metaDataList = obj.metaDataList;
		this.redbellidx = obj.redbellidx;

		this.reply_idx = obj.reply_idx;
	}

	public String getEmoticonId() {
		return emoticonId;
	}

	public void setEmoticonId(String emoticonId) {
		this.emoticonId = emoticonId;
	}

	public ArrayList<Map<String, Object>> getMetaDataList() {
		return metaDataList;
	}

	public int getMetaFlag() {
		return metaFlag;
	}

	public void setMetaFlag(int metaFlag) {
		this.metaFlag = metaFlag;
	}

	public void setTalkVersion(String version)
	{
		mVer = version;
	}

	public String getTalkVersion()
	{
		return mVer;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

    public long getRefIdx() {
        return refIdx;
    }

    public void setRefIdx(long refIdx) {
        this.refIdx = refIdx;
    }

	public long getMediaTime() {
		return mediaTime;
	}

	public void setMediaTime(long mediaTime) {
		this.mediaTime = mediaTime;
	}

	public String getC_hash() {
		return c_hash;
	}

	public void setC_hash(String c_hash) {
		this.c_hash = c_hash;
	}

    public Map<String, Object> getAnnounceData() {
        return announceData;
    }

    public void setAnnounceData(Map<String, Object> announceData) {
        this.announceData = announceData;
    }

    public long getRedbellidx() {
        return redbellidx;
    }

    public void setRedbellidx(long redbellidx) {
        this.redbellidx = redbellidx;
    }

    public ChatMessage getAnnounceTalk() {
        return this.announceTalk;
    }

    public void setAnnounceTalk(ChatMessage talk) {
        this.announceTalk = talk;
    }

    /**
     * Builds the outgoing map and skips fields at their unset value. The skip values are -1 for
     * idx, lastidx, pung, imagerate, metaFlag and reply_idx; 0 or less for delidx; 0 for mediaTime
     * and redbellidx; and null for strings. time, didx, refIdx, container, sendTime and the local
     * paths are never included.
     */
    public Map<String, Object> chatToMap() {
        Map<String, Object> talkMap = new HashMap<>();
        if (idx != -1)
            talkMap.put("idx", idx);
        if (type != null)
            talkMap.put("type", type);
        if (ckey != null)
            talkMap.put("ckey", ckey);
        if (roomidx != null)
            talkMap.put("roomidx", roomidx);
        if (lastidx != -1)
            talkMap.put("lastidx", lastidx);
        if (text != null)
            talkMap.put("text", text);
        if (delidx > 0)
            talkMap.put("delidx", delidx);
        if (sticon != null)
            talkMap.put("sticon", sticon);
        if (anicon != null)
            talkMap.put("anicon", anicon);
        if (sender != null)
            talkMap.put("sender", sender);
        if (listener != null)
            talkMap.put("listener", listener);
        // pung is sent as text, so 10 becomes "10".
        if (pung != -1)
            talkMap.put("pung", String.valueOf(pung));
        if (url != null)
            talkMap.put("url", url);
        if (thumburl != null)
            talkMap.put("thumburl", thumburl);
        // users is kept as one comma-joined string but sent as a String array. For example,
        // "a,b,c" becomes ["a", "b", "c"].
        if (users != null)
            talkMap.put("users", users.split(","));
        if (roomname != null)
            talkMap.put("roomname", roomname);
        if (imagerate != -1)
            talkMap.put("imagerate", imagerate);
        if (emoticonId != null)
            talkMap.put("emoticonId", emoticonId);
        if (metaFlag != -1)
            talkMap.put("metaFlag", metaFlag);
        if (mVer != null)
            talkMap.put("mVer", mVer);
        if (receiver != null)
            talkMap.put("receiver", receiver);
        // As in onAddToDatabase, the list is serialized into the metaData field itself, so calling
        // this also changes what getMetaData returns.
        if (metaDataList != null) {
			try {
				ArrayList<Map<String, Object>> metaDataListForCopy = new ArrayList<>(metaDataList);
				metaData = ApiClient.Companion.getGson().toJson(metaDataListForCopy);
			} catch (JsonParseException ignore) {

			}
        }
        if (metaData != null)
            talkMap.put("metaData", metaData);
        if (mediaTime != 0)
            talkMap.put("mediaTime", mediaTime);
        if (c_hash != null)
            talkMap.put("c_hash", c_hash);
        if (redbellidx != 0)
            talkMap.put("redbellidx", redbellidx);
        if (reply_idx != -1)
            talkMap.put("reply_idx", reply_idx);
        return talkMap;
    }

    /**
     * Reads a map into this message. Only non-null entries overwrite fields, so missing keys keep
     * the current values. Numbers go through toString before AppUtils conversion, so 12 and "12"
     * are read the same. Any exception is logged through AnalyticsEvents and rethrown, and the
     * fields read before the failure stay set.
     */
    protected void putAll(Map<String, Object> chat) throws Exception {
        if (chat == null)
            return;

        try {
            if(chat.get("idx") != null)
                this.idx = AppUtils.toLong(chat.get("idx").toString());
            if(chat.get("roomidx") != null)
                this.roomidx = chat.get("roomidx").toString();
            if(chat.get("didx") != null)
                this.didx = AppUtils.toLong(chat.get("didx").toString());
            if(chat.get("delidx") != null)
                this.delidx = AppUtils.toLong(chat.get("delidx").toString());
            if(chat.get("lastidx") != null)
                this.lastidx = AppUtils.toLong(chat.get("lastidx").toString());
            if(chat.get("type") != null)
                this.type = chat.get("type").toString();
            if(chat.get("ckey") != null)
                this.ckey = chat.get("ckey").toString();
            if(chat.get("text") != null)
                this.text = chat.get("text").toString();
            if(chat.get("sticon") != null)
                this.sticon = chat.get("sticon").toString();
			if(chat.get("anicon") != null)
				this.anicon = chat.get("anicon").toString();
            if(chat.get("sender") != null)
                this.sender = chat.get("sender").toString();
            if(chat.get("listener") != null)
                this.listener = chat.get("listener").toString();
            if(chat.get("time") != null)
                this.time = chat.get("time").toString();
            if(chat.get("pung") != null)
                this.pung = AppUtils.toInt(chat.get("pung").toString());
            if(chat.get("url") != null)
                this.url = chat.get("url").toString();
            if(chat.get("thumburl") != null)
                this.thumburl = chat.get("thumburl").toString();
            // users is taken only from a List and joined with commas, so [a, b] becomes "a,b". Any
            // other type leaves users unchanged.
            if(chat.get("users") != null && chat.get("users") instanceof List)
                this.users = com.soldeno.lysn.tools.AppUtils.joinList((List) chat.get("users"), ",");
            if(chat.get("roomname") != null)
                this.roomname = chat.get("roomname").toString();
            if(chat.get("imagerate") != null)
                this.imagerate = AppUtils.toFloat(chat.get("imagerate").toString());
            // Goes through setMetaData, so the list is parsed and the vCard cache is dropped. The
            // entry is turned into text with toString first, so it is expected to hold JSON text.
            if(chat.get("metaData") != null)
                setMetaData(chat.get("metaData").toString());
            if(chat.get("local_path") != null)
                this.localPath = chat.get("local_path").toString();
            if(chat.get("t_local_path") != null)
                this.thumbLocalPath = chat.get("t_local_path").toString();
            if(chat.get("emoticonId") != null)
                this.emoticonId = chat.get("emoticonId").toString();
            if(chat.get("metaFlag") != null)
                this.metaFlag = AppUtils.toInt(chat.get("metaFlag").toString());
            if(chat.get("mVer") != null)
                this.mVer = chat.get("mVer").toString();
            if(chat.get("receiver") != null)
                this.receiver = chat.get("receiver").toString();
            if(chat.get("refIdx") != null)
                this.refIdx = AppUtils.toLong(chat.get("refIdx").toString());
			if(chat.get("mediaTime") != null)
				this.mediaTime = AppUtils.toLong(chat.get("mediaTime").toString());
			if(chat.get("c_hash") != null)
				this.c_hash = chat.get("c_hash").toString();
            // A value that is not a map causes a ClassCastException, which is logged and rethrown
            // below.
            if (chat.get("data") != null)
                this.announceData = (Map<String, Object>) chat.get("data");
            // expired is checked after text, thumburl and url have been read. A true flag
            // therefore clears them even when the same map supplied values, while a false flag
            // leaves them as read.
            if (chat.get("expired") != null) {
                pungExpired = AppUtils.toBoolean(chat.get("expired"));
                if (pungExpired) {
                    this.text = null;
                    this.thumburl = null;
                    this.url = null;
                }
            }
			if (chat.get("redbellidx") != null)
				setRedbellidx(AppUtils.toLong(chat.get("redbellidx").toString()));
			if (chat.get("reply_idx") != null)
				reply_idx = AppUtils.toLong(chat.get("reply_idx").toString());
        } catch(Exception e) {
            AnalyticsEvents.logJsonException("Talk", e.getMessage(), null, null);
            throw e;
        }
    }

    /**
     * Builds a message directly from a map. Exceptions from putAll reach the caller after they
     * have been logged.
     */
    public ChatMessage(Map<String, Object> chat) throws Exception {
        putAll(chat);
    }

	/**
	 * Copy constructor that follows the sharing rules of putAll(ChatMessage), including the shared
	 * metaDataList.
	 */
	public ChatMessage(ChatMessage obj) {
		putAll(obj);
	}

	@Override
	public void notifyObservers(Object data) {
		// Marks the object changed before delegating. In the Observable-style pattern these two
		// calls follow, notifying delivers nothing while the changed flag is clear, so every call
		// here reaches observers.
		setChanged();
		super.notifyObservers(data);
	}
}
