/*
 * Holds one calendar event: its title, description, dates, owner, type, attendees, attachments and
 * the moim, menu and post it belongs to. putAll and the copy constructor copy another event field
 * by field but drop the translated title and description. The Parcelable methods write and read
 * every field in one fixed order: scalars first, then attendees as a typed list of AttendeeInfo,
 * then attachments as a JSON string made with the shared Gson from ChatRoomManager2. Any field
 * added to the class has to go into writeToParcel, readFromParcel and putAll at the same position,
 * or unparceling will misread everything after it.
 */
package com.soldeno.lysn.calendar.domains;

import android.os.Parcel;
import android.os.Parcelable;

import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.moim.domain.PostItem;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class CalendarInfo implements Parcelable {
    public static final String TAG = "CalendarInfo";

    /**
     * Event kinds stored in type; a new instance starts as CALENDARINFO_TYPE_INDIVIDUAL, and the
     * holiday kind uses 99 rather than the next number in sequence.
     */
    public static int CALENDARINFO_TYPE_INDIVIDUAL = 0;
    public static int CALENDARINFO_TYPE_GROUP = 1;
    public static int CALENDARINFO_TYPE_MOIM = 2;
    public static int CALENDARINFO_TYPE_MOIM_TARGET = 3;
    public static int CALENDARINFO_TYPE_MOIM_TARGET_AUTH = 4;
    public static int CALENDARINFO_TYPE_HOLIDAY = 99;

    public static int PREV_SELECT_ALL_DAY_ON_ALARM = 2;
    public static int PREV_SELECT_ALL_DAY_OFF_ALARM = 4;

    private long calendarIdx;
    private String title;
    private String description;
    private String startDate;
    private String endDate;
    private String etcMetaData;
    private String translatedTitle;
    private String translatedDescription;

    private String useridx;
    private int type = CALENDARINFO_TYPE_INDIVIDUAL;
    private int allDayFlag = 0;

    /**
     * Null until set; after unparceling it is always a non-null list, because readFromParcel
     * creates a new one.
     */
    private List<AttendeeInfo> attendeeList = null;

    /**
     * The index fields default to 0 when an event is built without them.
     */
    private long postIdx = 0;
    private long moimIdx = 0;
    private long menuIdx = 0;
    private int calendarAuth = 0;

    //첨부 파일
    private List<PostItem> attachFileInfo = null;

    public int getAllDayFlag() {
        return allDayFlag;
    }

    public List<PostItem> getAttachFileInfo() {
        return attachFileInfo;
    }

    public List<AttendeeInfo> getAttendeeList() {
        return attendeeList;
    }

    public int getCalendarAuth() {
        return calendarAuth;
    }

    public long getCalendarIdx() {
        return calendarIdx;
    }

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEtcMetaData() {
        return etcMetaData;
    }

    public long getMenuIdx() {
        return menuIdx;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public long getPostIdx() {
        return postIdx;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTitle() {
        return title;
    }

    public String getTranslatedDescription() {
        return translatedDescription;
    }

    public String getTranslatedTitle() {
        return translatedTitle;
    }

    public int getType() {
        return type;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setAllDayFlag(int allDayFlag) {
        this.allDayFlag = allDayFlag;
    }

    public void setAttachFileInfo(List<PostItem> attachFileInfo) {
        this.attachFileInfo = attachFileInfo;
    }

    public void setAttendeeList(List<AttendeeInfo> attendeeList) {
        this.attendeeList = attendeeList;
    }

    public void setCalendarAuth(int calendarAuth) {
        this.calendarAuth = calendarAuth;
    }

    public void setCalendarIdx(long calendarIdx) {
        this.calendarIdx = calendarIdx;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEtcMetaData(String etcMetaData) {
        this.etcMetaData = etcMetaData;
    }

    public void setMenuIdx(long menuIdx) {
        this.menuIdx = menuIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public void setPostIdx(long postIdx) {
        this.postIdx = postIdx;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTranslatedDescription(String translatedDescription) {
        this.translatedDescription = translatedDescription;
    }

    public void setTranslatedTitle(String translatedTitle) {
        this.translatedTitle = translatedTitle;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    public CalendarInfo () {}

    /**
     * Null input leaves this object unchanged. Lists are assigned by reference, so this copy
     * shares its attendee and attachment lists with the source. The translated title and
     * description are cleared instead of copied.
     */
    public void putAll(CalendarInfo info){
        if(info == null){
            return;
        }

        this.useridx = info.getUseridx();
        this.calendarIdx = info.getCalendarIdx();
        this.title = info.getTitle();
        this.description = info.getDescription();
        this.type = info.getType();

        this.startDate = info.getStartDate();
        this.endDate = info.getEndDate();
        this.allDayFlag = info.getAllDayFlag();

        this.attachFileInfo = info.getAttachFileInfo();
        this.attendeeList = info.getAttendeeList();
        this.etcMetaData = info.getEtcMetaData();

        this.moimIdx = info.getMoimIdx();
        this.menuIdx = info.getMenuIdx();
        this.postIdx = info.getPostIdx();
        this.calendarAuth = info.getCalendarAuth();

        this.translatedTitle = null;
        this.translatedDescription = null;
    }

    /**
     * When given null, every field keeps its default value, because putAll returns straight away.
     */
    public CalendarInfo(CalendarInfo info) {
        putAll(info);
    }

    public CalendarInfo(Parcel in){
        readFromParcel(in);
    }

    public static final Creator<CalendarInfo> CREATOR = new Creator<CalendarInfo>() {
        @Override
        public CalendarInfo createFromParcel(Parcel source) {
            return new CalendarInfo(source);
        }

        @Override
        public CalendarInfo[] newArray(int size) {
            return new CalendarInfo[size];
        }
    };

    /**
     * The order is a strict contract with writeToParcel: a long calendarIdx, then an int type,
     * then the two date strings, and so on; reading any field out of place shifts every later
     * value.
     */
    public void readFromParcel(Parcel in) {
        calendarIdx = in.readLong();
        type = in.readInt();
        startDate = in.readString();
        endDate = in.readString();
        allDayFlag = in.readInt();
        title = in.readString();
        etcMetaData = in.readString();
        useridx = in.readString();
        description = in.readString();

        postIdx = in.readLong();
        moimIdx = in.readLong();
        menuIdx = in.readLong();
        calendarAuth = in.readInt();

        // A fresh empty list is needed because readTypedList fills the list it is given.
        attendeeList = new ArrayList<>();
        in.readTypedList(attendeeList, AttendeeInfo.CREATOR);


        // Attachments arrive as one JSON string; a null list was written with Gson as "null",
        // which Gson parses back to null.
        String attendFileInfoJson = in.readString();
        // The TypeToken keeps the PostItem element type, which a plain List.class would lose to
        // erasure.
        Type attendInfoType = new TypeToken<List<PostItem>>(){}.getType();
        attachFileInfo = ChatRoomManager2.getGson().fromJson(attendFileInfoJson, attendInfoType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(calendarIdx);
        dest.writeInt(type);
        dest.writeString(startDate);
        dest.writeString(endDate);
        dest.writeInt(allDayFlag);
        dest.writeString(title);
        dest.writeString(etcMetaData);
        dest.writeString(useridx);
        dest.writeString(description);

        dest.writeLong(postIdx);
        dest.writeLong(moimIdx);
        dest.writeLong(menuIdx);
        dest.writeInt(calendarAuth);

        // Each attendee is written through AttendeeInfo.writeToParcel, matching the readTypedList
        // call in readFromParcel.
        dest.writeTypedList(attendeeList);

        // Written last, after the attendees, so its position matches the read order in
        // readFromParcel.
        String attendFileInfoJson = ChatRoomManager2.getGson().toJson(attachFileInfo);
        dest.writeString(attendFileInfoJson);
    }
}
