/*
 * Carries the payload fields for moim-related calls on top of the shared DontalkAPIResponseBase
 * type, as one flat set of public fields with no logic. Any given response is expected to fill
 * only the fields it needs, and the rest keep their Java defaults or the explicit sentinels set
 * here. Several int and long fields start at -1 so that a value never assigned can be told apart
 * from a real zero.
 */
package com.soldeno.lysn.moim.domain;

import com.soldeno.lysn.calendar.domains.CalendarInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.domains.BannerInfo;
import com.soldeno.lysn.domains.DontalkAPIResponseBase;
import com.soldeno.lysn.domains.OpenChatDefaultImageItem;
import com.soldeno.lysn.domains.PickInfo;

import java.util.List;
import java.util.Map;

public class MoimAPIResponseData extends DontalkAPIResponseBase {

    /**
     * Named values for joinResult. The field itself is a plain int, and nothing here limits it to
     * these two.
     */
    public static final int JOIN_RESULT_FAIL = 0;
    public static final int JOIN_RESULT_SUCCESS = 1;

    public boolean isPick = false;
    public List<PickInfo> pickInfoList;
    /**
     * Starts at -1 rather than the default 0, so an action type that was never assigned is not
     * mistaken for a real type 0.
     */
    public int actionType = -1;
    public String userIdx;
    public int joinResult;
    public String manager;
    public List<String> subManagers;
    public String time;
    public String attachKey;
    public Post postInfo;
    public List<Post> postInfoList;
    public String emotionIdx;
    public Emotion emotionInfo;
    public List<Emotion> emotionInfoList;
    public List<PostItem> albumItemList;
    public PostItem albumItem;
    public List<PostItem> fileItemList;
    public List<Comment> commentInfoList;
    /**
     * The id fields commentIdx, calendarIdx, moimIdx and postIdx keep the primitive default 0, so
     * for them 0 is also what "not set" looks like, unlike alarmIdx below.
     */
    public long commentIdx;
    public Comment commentInfo;
    public long calendarIdx;
    public CalendarInfo calendarInfo;
    public List<Event> calendarInfoList;
    public long moimIdx;
    public Map<String, Integer> moimUserAddFriendFlag;
    public MoimUserProfile moimUserProfileInfo;
    public List<MoimUserProfile> moimUserProfileList;
    public int count;
    public long postIdx;
    public MoimInfo moimInfo;
    public String name;
    public MoimInfo inviteMoimBaseInfo;
    public List<MoimInfo> fanclubBaseInfoList;
    public List<MoimInfo> moimBaseInfoList;
    public List<Long> inviteMoimIdxList;
    public List<Long> leaveRequestMoimIdxList;
    public List<MoimInfo> moimInfoList;
    public InviteInfo inviteInfo;
    public List<String> cantInviteList;
    public List<Long> successCalendarIdxList;
    public List<Long> failCalendarIdxList;
    public List<Long> delCalendarIdxList;
    public List<MembershipCardInfo> membershipCardList;
    public String relationStatus;
    public SettingInfo settingInfo;
    public List<String> memberList;
    public List<String> useridxList;
    public List<String> newMemberList;
    public List<String> targetUserIdxList;
    public List<String> dropUserList;
    public List<String> successUserList;
    public List<String> failUserList;
    public InviteLinkInfo inviteLinkInfo;
    public MembershipInfo membershipInfo;
    public boolean termAgreement;
    public List<Post> unNotiInfoList;
    public List<AlarmInfo> alarmInfoList;
    public Location positionInfo;
    public List<Location> positionInfoList;

    public String termContent;
    public String termIdx;
    public List<DropUserInfo> dropUserInfoList;
    public int checkStatus;
    public List<String> winnerMsg;
    public List<String> msgItems;

    /**
     * Boxed Integer, so it can stay null when no number is given, where a primitive int would read
     * as 0.
     */
    public Integer number;

    /**
     * -1 marks a total that was never filled, as distinct from a real count of zero.
     */
    public int moimJoinRequestTotalCount = -1;

    public boolean finishJoinCheck;
    public List<ApplyEvent> joinPostsList;
    public JoinCompleteViewData completeView;
    public List<ApplyEvent> completedJoinPostsList;

    public List<Long> favoriteMenuList;
    public List<BannerInfo> bannerInfoList;

    /**
     * The -1 defaults on searchIdx and myInviteTotalCount again separate "not provided" from zero.
     * The false on alarmBadgeFlag only restates the Java default.
     */
    public int searchIdx = -1;
    public int myInviteTotalCount = -1;
    public boolean alarmBadgeFlag = false;

    /**
     * Untyped values, so readers must cast each entry to the type they expect.
     */
    public Map<String, Object> options;

    public List<OpenChatDefaultImageItem> defaultImageList;

    public String postRedbellIdx;

    public List<JobInfo> jobList;
    public List<MoimMenu> menuList;

    public PageInfo pageInfo;
    /**
     * -1 sentinel for an alarm id that was never assigned.
     */
    public long alarmIdx = -1;

    /**
     * These fields share types with earlier ones (for example setting and settingInfo, or
     * alarmList and alarmInfoList), but they are separate fields, so a value stored in one is
     * never visible through the other.
     */
    public MoimInfo moimSummary;
    public List<MoimInfo> moimList;
    public List<AlarmInfo> alarmList;
    public List<BannerInfo> bannerList;
    public List<String> userList;
    public List<String> moimUserList;
    public List<String> guestUserList;
    public List<String> moimKeyList;
    public List<String> moimIdxList;
    public List<Long> pushList;
    public List<PostItem> postList;
    public List<String> requestUserIdx;
    public List<String> requestImgList;
    public List<String> requestThumbImgList;
    public String result;
    public SettingInfo setting;
}
