/*
 * Holds one post attachment or post body as a flat, Serializable bag of fields covering emoticon,
 * map position, link preview, media file, vote, calendar event and apply-style event data. Three
 * getters, getLinkInfo, getLocation and getMoimEvent, build a new domain object from a group of
 * these fields on every call, and return null when that group's key field is unset. getVote works
 * the same way but caches the Vote it builds in a field. toMapForCalendar goes the other way and
 * flattens the attachment fields into a map. A set of package-private flags tracks client-side
 * upload, download, progress and cancel state.
 */
package com.soldeno.lysn.moim.domain;

import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.domains.MediaInfo;
import com.soldeno.lysn.domains.Vote;
import com.soldeno.lysn.domains.VoteItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PostItem implements Serializable {
    /**
     * status holds one of these ints and starts at STATUS_APPLY_AVAILABLE. Nothing in this class
     * checks that a value passed to setStatus is one of them.
     */
    public static final int STATUS_APPLY_TEMP_NOT_AVAILABLE = -9999;
    public static final int STATUS_APPLY_ENDED = 0;
    public static final int STATUS_APPLY_AVAILABLE = 1;
    public static final int STATUS_WINNER_REGISTRATION = 2;

    public static final int CHECK_STATUS_NOT_APPLIED = 0;
    public static final int CHECK_STATUS_APPLIED = 1;
    public static final int CHECK_STATUS_WINNER = 2;
    public static final int CHECK_STATUS_LOSER = 3;

    /**
     * joinType starts at JOIN_TYPE_INSTANT_WIN and, like status, takes any int through its setter.
     */
    public static final int JOIN_TYPE_INSTANT_WIN = 0;
    public static final int JOIN_TYPE_APPLY = 1;

    /**
     * itemType starts at -1, the same number as TYPE_NONE. type starts at 0, the same number as
     * TYPE_EMOTICON. Neither setter restricts its value to these constants.
     */
    public static final int TYPE_NONE = -1;
    public static final int TYPE_EMOTICON = 0;
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;
    public static final int TYPE_VIDEO = 3;
    public static final int TYPE_FILE = 4;
    public static final int TYPE_VOTE = 5;
    public static final int TYPE_MAP = 6;
    public static final int TYPE_LINK = 7;
    public static final int TYPE_TEXT = 8;
    public static final int TYPE_EVENT = 9;
    public static final int TYPE_APPLY = 10;


    /**
     * A fixed UID lets previously serialized instances be read back after compatible changes to
     * the class. Changing it makes those stored objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2781215213735727996L;

    private String emoticon = null;

    /**
     * getLocation copies latitude and longitude even when they were never set. A location that has
     * a name but no coordinates therefore reports 0, 0.
     */
    private double latitude = 0;

    private double longitude = 0;

    /**
     * A non-null positionName is the only condition for getLocation to return a Location; address
     * may still be null in it.
     */
    private String positionName = null;

    private String address = null;

    /**
     * A non-null urlLink is the only condition for getLinkInfo to return a LinkInfo. The title,
     * description and icon may each be null in the result.
     */
    private String urlLink = null;

    private String urlTitle = null;

    private String urlDesc = null;

    private String urlIcon = null;

    private String localPath = null;
    private String thumbLocalPath = null;

    //파일 로컬값 업로드시 성공했으면 true로 바뀜
    boolean localValueFileUploadSuccess = false;
    private MediaInfo mediaInfo = null;
    private long sendTime = 0;


    private String description = null;

    private int type;

    /**
     * width and height are boxed and start at 0 rather than null. toMapForCalendar therefore
     * includes both unless a caller explicitly sets them to null.
     */
    private Integer width = 0;

    private Integer height = 0;

    private String attachKey = null;

    private String created;

    private String etcMetaData;

    private String useridx;

    private String title;

    private String startDate;

    private String endDate;

    private int allDayFlag;

    private long postIdx;

    private long moimIdx;

    private long attachIdx;

    private String sourceAttachKey = null;

    private String attachKeyThumb = null;

    private String attachKeySmallThumb = null;

    /**
     * Only a value above 0 is written by toMapForCalendar, so 0 and negative sizes are left out of
     * that map.
     */
    private long fileSize = 0;

    private String fileName = null;

    private long albumIdx = 0;

    private long menuIdx;

    private int responseType = 0;

    private int isAnonymity = 0;

    private int allowAddItem = 0;

    private int totalVoteNumber;

    private int isComplete = 0;

    /**
     * Starts at -1, and getVote returns null while it keeps that value.
     */
    private long voteIdx = -1;

    private long joinIdx = 0;

    /**
     * getVote takes its first element as the Vote's item and hands over this same list reference.
     */
    private ArrayList<VoteItem> voteItemList;

    private String translatedDescription;

    private int totalParticipateNumber;

    /**
     * getMoimEvent builds a CalendarInfo only when this is above 0. The default of 0 and any
     * negative value give null.
     */
    private long calendarIdx = 0;

    private int calendarAuth = 0;

    private String completeDate;

    private int status =  STATUS_APPLY_AVAILABLE;

    private int joinType = JOIN_TYPE_INSTANT_WIN;

    private List<AttendeeInfo> attendeeList;

    /**
     * Cache filled by the first getVote call that passes the voteIdx check; no setter clears it.
     * Setter calls made after that first build do not show up in the returned Vote. As a
     * non-transient field, the cached Vote is also part of this object's serialized form.
     */
    private Vote vote = null;

    private int itemType = -1;

    /**
     * Boxed so that null can mean "not set", which stays distinct from CHECK_STATUS_NOT_APPLIED
     * (0).
     */
    private Integer checkStatus = null;

    public boolean isDownloadProgressing() {
        return isDownloadProgressing;
    }

    public void setDownloadProgressing(boolean downloadProgressing) {
        isDownloadProgressing = downloadProgressing;
    }

    /**
     * The download, progress, upload and cancel fields are package-private, so same-package code
     * can also write them directly, bypassing the setters.
     */
    boolean isDownloadProgressing = false;

    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }

    /**
     * Stored as given; nothing here keeps it within 0 to 100.
     */
    int progressPercentage = 0;

    /**
     * No initializer, so it starts false like the other boolean flags.
     */
    boolean isUploadProgressing;

    boolean isCanceled = false;

    public boolean isCanceled() {
        return isCanceled;
    }

    public void setCanceled(boolean canceled) {
        isCanceled = canceled;
    }

    public boolean isUploadProgressing() {
        return isUploadProgressing;
    }

    public void setUploadProgressing(boolean uploadProgressing) {
        isUploadProgressing = uploadProgressing;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    /**
     * Starts at 1, not 0.
     */
    int currentPosition = 1;

    public boolean isLocalValueFileUploadSuccess() {
        return localValueFileUploadSuccess;
    }

    public void setLocalValueFileUploadSuccess(boolean localValueFileUploadSuccess) {
        this.localValueFileUploadSuccess = localValueFileUploadSuccess;
    }

    /**
     * Seven button maps, all null by default. Within this class they are only stored and returned,
     * never read or combined.
     */
    Map<String, String> baseBtn;

    Map<String, String> failBtn;

    Map<String, String> finishBtn;

    Map<String, String> successBtn;

    Map<String, String> loseBtn;

    Map<String, String> resultBtn;

    Map<String, String> winBtn;


    /**
     * Builds a fresh map of attachment fields. attachKey and itemType are always present, and the
     * other keys are added only when their value is usable. Example: with attachKey "k", itemType
     * 1, default width and height, and no file name, size or source key, the map holds attachKey,
     * itemType, width 0 and height 0. fileSize is left out because it is 0.
     */
    public HashMap<String, Object> toMapForCalendar() {
        HashMap<String, Object> info = new HashMap<>();

        // Added even when null; a HashMap accepts null values, so the key is present with a null
        // value.
        info.put("attachKey", getAttachKey());

        // The int is autoboxed to an Integer; the default -1 is included as well.
        info.put("itemType", getItemType());

        if (getAttachKeyThumb() != null) {
            info.put("attachKeyThumb", getAttachKeyThumb());
        }

        if(getWidth() != null) {
            info.put("width", getWidth());
        }

        if(getHeight() != null) {
            info.put("height", getHeight());
        }

        if (getFileName() != null) {
            info.put("fileName", getFileName());
        }

        // A positive check rather than a null check, because fileSize is a primitive that defaults
        // to 0.
        if (getFileSize() > 0) {
            info.put("fileSize", getFileSize());
        }

        if (getSourceAttachKey() != null) {
            info.put("sourceAttachKey", getSourceAttachKey());
        }
        return info;
    }

    public String getAddress() {
        return address;
    }

    public long getAlbumIdx() {
        return albumIdx;
    }

    public int getAllDayFlag() {
        return allDayFlag;
    }

    public int getAllowAddItem() {
        return allowAddItem;
    }

    public long getAttachIdx() {
        return attachIdx;
    }

    public String getAttachKey() {
        return attachKey;
    }

    public String getAttachKeySmallThumb() {
        return attachKeySmallThumb;
    }

    public String getAttachKeyThumb() {
        return attachKeyThumb;
    }

    public List<AttendeeInfo> getAttendeeList() {
        return attendeeList;
    }

    public Map<String, String> getBaseBtn() {
        return baseBtn;
    }

    public int getCalendarAuth() {
        return calendarAuth;
    }

    public long getCalendarIdx() {
        return calendarIdx;
    }

    public Integer getCheckStatus() {
        return checkStatus;
    }

    public String getCreated() {
        return created;
    }

    public String getDescription() {
        return description;
    }

    public String getEmoticon() {
        return emoticon;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEtcMetaData() {
        return etcMetaData;
    }

    public Map<String, String> getFailBtn() {
        return failBtn;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public Map<String, String> getFinishBtn() {
        return finishBtn;
    }

    public Integer getHeight() {
        return height;
    }

    public float getImageRate() {
        return imageRate;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public int getItemType() {
        return itemType;
    }

    public long getJoinIdx() {
        return joinIdx;
    }

    public int getJoinType() {
        return joinType;
    }

    public double getLatitude() {
        return latitude;
    }

    /**
     * Returns a new LinkInfo on every call, or null when urlLink is null. Edits to the returned
     * object do not change this item.
     */
    public LinkInfo getLinkInfo() {
        LinkInfo linkInfo = null;
        if (urlLink != null) {
            linkInfo = new LinkInfo();
            linkInfo.setTitle(urlTitle);
            linkInfo.setLink(urlLink);
            linkInfo.setImage(urlIcon);
            linkInfo.setDescription(urlDesc);
        }
        return linkInfo;
    }

    public String getLocalPath() {
        return localPath;
    }

    /**
     * Returns a new Location on every call when positionName is set, otherwise null. The latitude,
     * longitude and address fields are copied at call time.
     */
    public Location getLocation() {
        Location location = null;
        if (positionName != null) {
            location = new Location();
            location.setName(positionName);
            location.setLat(latitude);
            location.setLng(longitude);
            location.setAddress(address);
        }
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public Map<String, String> getLoseBtn() {
        return loseBtn;
    }

    public MediaInfo getMediaInfo() {
        return mediaInfo;
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    /**
     * Returns a new CalendarInfo on every call when calendarIdx is positive. description,
     * etcMetaData and type are the same fields the post itself uses, so the event's description is
     * the post description.
     */
    public CalendarInfo getMoimEvent() {
        CalendarInfo calendarInfo = null;
        if (calendarIdx > 0) {
            calendarInfo = new CalendarInfo();
            calendarInfo.setTitle(title);
            calendarInfo.setStartDate(startDate);
            calendarInfo.setEndDate(endDate);
            calendarInfo.setAllDayFlag(allDayFlag);
            calendarInfo.setDescription(description);
            calendarInfo.setEtcMetaData(etcMetaData);
            calendarInfo.setCalendarIdx(calendarIdx);
            calendarInfo.setUseridx(useridx);
            calendarInfo.setType(type);
            calendarInfo.setCalendarAuth(calendarAuth);
            calendarInfo.setAttendeeList(attendeeList);
            calendarInfo.setMoimIdx(moimIdx);
            calendarInfo.setPostIdx(postIdx);
        }
        return calendarInfo;

    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public String getPositionName() {
        return positionName;
    }

    public long getPostIdx() {
        return postIdx;
    }

    public int getResponseType() {
        return responseType;
    }

    public Map<String, String> getResultBtn() {
        return resultBtn;
    }

    public long getSendTime() {
        return sendTime;
    }

    public String getSourceAttachKey() {
        return sourceAttachKey;
    }

    public String getStartDate() {
        return startDate;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getSuccessBtn() {
        return successBtn;
    }

    public String getThumbLocalPath() {
        return thumbLocalPath;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslatedDescription() {
        return translatedDescription;
    }

    public int getType() {
        return type;
    }

    public String getUrlDesc() {
        return urlDesc;
    }

    public String getUrlIcon() {
        return urlIcon;
    }

    public String getUrlLink() {
        return urlLink;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public String getUseridx() {
        return useridx;
    }

    /**
     * Only the exact value -1 returns null. Any other index, including other negative numbers,
     * goes on to build or return a Vote.
     */
    public Vote getVote() {
        if(voteIdx == -1)
            return null;

        // built once from the post fields, then cached
        Vote vote = this.vote;

        // Example: with three vote items and isComplete 1, item becomes the first element and
        // rankFirstCnt becomes 3. With isComplete 0, rankFirstCnt is left unset. With a null or
        // empty list, neither item nor the list is set.
        if (vote == null) {
            vote = new Vote();
            vote.setVoteIdx(voteIdx);
            if (voteItemList != null && voteItemList.size() != 0) {
                vote.setItem(voteItemList.get(0));
                vote.setVoteItemList(voteItemList);
                if (isComplete == 1) {
                    vote.setRankFirstCnt(voteItemList.size());
                }
            }
            vote.setCompleteDate(completeDate);
            vote.setEndDate(endDate);
            vote.setPostIdx(postIdx);
            vote.setIsComplete(isComplete);
            vote.setAllowAddItem(allowAddItem);
            vote.setIsAnonymity(isAnonymity);
            vote.setResponseType(responseType);
            vote.setUserIdx(useridx);
            vote.setCreateDate(created);
            vote.setTitle(title);
            vote.setTotalParticipateNumber(totalParticipateNumber);
            vote.setTotalVoteNumber(totalVoteNumber);
            vote.setResponseType(responseType);
            this.vote = vote;
        }

        return vote;
    }

    public ArrayList<VoteItem> getVoteItemList() {
        return voteItemList;
    }

    public Integer getWidth() {
        return width;
    }

    public Map<String, String> getWinBtn() {
        return winBtn;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAlbumIdx(long albumIdx) {
        this.albumIdx = albumIdx;
    }

    public void setAllDayFlag(int allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public void setAllowAddItem(int allowAddItem) {
        this.allowAddItem = allowAddItem;
    }

    public void setAttachIdx(long attachIdx) {
        this.attachIdx = attachIdx;
    }

    public void setAttachKey(String attachKey) {
        this.attachKey = attachKey;
    }

    public void setAttachKeySmallThumb(String attachKeySmallThumb) {
        this.attachKeySmallThumb = attachKeySmallThumb;
    }

    public void setAttachKeyThumb(String attachKeyThumb) {
        this.attachKeyThumb = attachKeyThumb;
    }

    public void setAttendeeList(List<AttendeeInfo> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public void setBaseBtn(Map<String, String> baseBtn) {
        this.baseBtn = baseBtn;
    }

    public void setCalendarAuth(int calendarAuth) {
        this.calendarAuth = calendarAuth;
    }

    public void setCalendarIdx(long calendarIdx) {
        this.calendarIdx = calendarIdx;
    }

    public void setCheckStatus(Integer checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEmoticon(String emoticon) {
        this.emoticon = emoticon;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEtcMetaData(String etcMetaData) {
        this.etcMetaData = etcMetaData;
    }

    public void setFailBtn(Map<String, String> failBtn) {
        this.failBtn = failBtn;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setFinishBtn(Map<String, String> finishBtn) {
        this.finishBtn = finishBtn;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setImageRate(float imageRate) {
        this.imageRate = imageRate;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setJoinIdx(long joinIdx) {
        this.joinIdx = joinIdx;
    }

    public void setJoinType(int joinType) {
        this.joinType = joinType;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMediaInfo(MediaInfo mediaInfo) {
        this.mediaInfo = mediaInfo;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    /**
     * Both setPostIdx overloads write the same long field; this one widens its int argument.
     */
    public void setPostIdx(int postIdx) {
        this.postIdx = postIdx;
    }

    public void setResponseType(int responseType) {
        this.responseType = responseType;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSourceAttachKey(String sourceAttachKey) {
        this.sourceAttachKey = sourceAttachKey;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSuccessBtn(Map<String, String> successBtn) {
        this.successBtn = successBtn;
    }

    public void setThumbLocalPath(String thumbLocalPath) {
        this.thumbLocalPath = thumbLocalPath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslatedDescription(String translatedDescription) {
        this.translatedDescription = translatedDescription;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlDesc(String urlDesc) {
        this.urlDesc = urlDesc;
    }

    public void setUrlIcon(String urlIcon) {
        this.urlIcon = urlIcon;
    }

    public void setUrlLink(String urlLink) {
        this.urlLink = urlLink;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    public void setVoteItemList(ArrayList<VoteItem> voteItemList) {
        this.voteItemList = voteItemList;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public void setPostIdx(long postIdx) {
        this.postIdx = postIdx;
    }

    /**
     * Declared last but initialized along with the other field initializers when an instance is
     * created, so getImageRate returns 1.0 until set.
     */
    private float imageRate = 1.0f;
}
