/*
 * Holds one user's profile and account data in memory, writes it out as column values for a
 * database row, and merges another instance into itself. The raw multi-profile and background
 * strings each come with a parsed list. The setters rebuild those lists through UserRepository,
 * and updateUserInfoMemoryOnlyValues re-runs the profile parse from the stored string. Display
 * getters replace the name and message for inactive or dropped-out users. reqDefaultProfile asks
 * the repository to reload either the current user or another user by index, and passes only the
 * success flag to the callback.
 */
package com.soldeno.lysn.userobject;

import android.content.ContentValues;
import android.content.Context;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ItemInfo;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.domains.MultiProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class UserInfo extends ItemInfo {
    /**
     * Artist status codes. artistStatus is stored and copied, but isArtist decides from idType,
     * not from these values.
     */
    public static final int ARTIST_STATUS_NOT_ARTIST = -1;
    public static final int ARTIST_STATUS_NORMAL = 1;
    public static final int ARTIST_STATUS_PAUSE = 2;
    public static final int ARTIST_STATUS_POSTPONE = 3;

    /**
     * Age verification codes. The ageStatus field starts at -1, which is outside this set, until a
     * value is assigned or copied in.
     */
    public static final int AGE_STATUS_NONE_VERIFY = 0;
    public static final int AGE_STATUS_UNDER_14YEARS = 1;
    public static final int AGE_STATUS_ADULT = 2;
    public static final int AGE_STATUS_VERIFY_UNNECESSARY = 3;

    /**
     * User status codes. The status field starts at USER_STATUS_NORMAL and is copied by putAll
     * only on a full copy.
     */
    public static final int USER_STATUS_NORMAL = 0;
    public static final int USER_STATUS_DROPOUT = 1;
    public static final int USER_STATUS_DROPOUT_PROGRESS = 2;
    public static final int USER_STATUS_LOGOUT = 3;
    public static final int USER_STATUS_SUSPEND = 4;

    public static final String MAN = "1";
    public static final String WOMAN = "2";

    public static final int MAX_MULTI_PROFILE = 1;
    public static final int MAX_PUBLimg_profile = 1;
    public static final int MAX_LENGTH_CHATNAME = 20;

    /**
     * Key used for the per-moim drop check and for the profile reload request. It stays null until
     * set, and reqDefaultProfile does nothing while it is null or empty.
     */
    private String useridx = null;
    private String userId;

    private String username;
    private String editedName;
    /**
     * Defaults to 3. isArtist treats the value 5 as an artist.
     */
    private int idType = 3;
    private String profileMessage;
    private String phoneNo;
    private boolean isDropOut = false;
    private long updateTime = 0;
    private boolean isActive = true;
    private boolean friendAddable = true;
    private int idAttribute = 0;
    /**
     * -1 means no timestamp yet. putAll overwrites it only while it is zero or below, so the first
     * positive value set here is kept.
     */
    private long friendAddedTimeStamp = -1;
    private boolean isTempAccount = false;
    private int status = USER_STATUS_NORMAL;

    private int container;
    private String userToken;
    private String certi;
    private String contactSynchDate;
    private List<String> friends;
    private List<String> newFriends;
    private List<String> favoriteFriends;
    private List<String> blockFriends;
    private List<String> dispCtrl;
    private List<String> requestFriends;
    private String searchID;
    /**
     * Raw string from which multiProfileList is parsed. Assign it through setMultiProfile so the
     * list stays in step with it.
     */
    private String multiProfile;
    private String multiProfileBG;
    /**
     * Nullable. A null value is written to the row as "false", the same as Boolean.FALSE.
     */
    private Boolean autoReqFriendFlag;
    private List<MultiProfile> multiProfileList;
    private List<MultiProfile> multiProfileBGList;
    private boolean userSearchFlag;
    private boolean phoneNoSearchFlag;
    private String region;
    private String birthday;
    private String gender;
    private String inviteName;
    private String requestStatus;
    private int ageStatus = -1;
    private long moimIdx;

    private int artistStatus;

    /**
     * Kept in memory only. It is neither written by onAddToDatabase nor copied by putAll.
     */
    private String phoneBookName = null;

    /**
     * putAll copies this only on a partial copy (fullCopy false), never on a full copy.
     */
    private long updatedNotiTime = 0;

    public int getAgeStatus() {
        return ageStatus;
    }

    public void setAgeStatus(int ageStatus) {
        this.ageStatus = ageStatus;
    }

    public boolean getFriendAddable() {
        return friendAddable;
    }

    public void setFriendAddable(boolean friendAddable) {
        this.friendAddable = friendAddable;
    }


    /**
     * Returns "" instead of null, so callers can call string methods on the result without a null
     * check.
     */
    public String getPhoneNo() {
        return phoneNo == null ? "" : phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    protected void setPhoneNoWithoutMakeCompare(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public long getUpdatedNotiTime() {
        return updatedNotiTime;
    }

    public void setUpdatedNotiTime(long updatedNotiTime) {
        this.updatedNotiTime = updatedNotiTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * With a positive moimId, the user also counts as dropped out when MoimUtils reports this
     * useridx as dropped from that moim. Otherwise only the account flag decides. For example,
     * moimId 0 skips the moim lookup and returns isDropOut as it is.
     */
    public boolean isDropOut(long moimId) {
        if (moimId > 0 && MoimUtils.isDropped(moimId, useridx)) {
            return true;
        }
        return isDropOut;
    }

    public boolean isDropOut() {
        return isDropOut;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Room remains while the parsed list holds fewer than 6 entries, and a null list counts as
     * room. For example, 5 entries gives true and 6 gives false.
     */
    public boolean checkPossibleAddMultiProfile() {
        return multiProfileList == null || multiProfileList.size() < 6;
    }

    public void setIsDropOut(boolean isDropOut) {
        this.isDropOut = isDropOut;
    }

    /**
     * Column names match the field names. Every boolean is stored as the string "true" or "false",
     * and each string list is joined into one comma-separated value through AppUtils.joinList. The
     * parsed profile lists and phoneBookName are not written, so the lists exist only after
     * setMultiProfile or setMultiProfileBG runs.
     */
    @Override
    public void onAddToDatabase(ContentValues values) {
        values.put("useridx", useridx);
        values.put("container", container);
        values.put("userToken", userToken);

        values.put("userId", userId);
        values.put("username", username);
        values.put("profileMessage", profileMessage);
        values.put("phoneNo", phoneNo);
        values.put("idType", idType);

        // A null Boolean and FALSE both come out as "false".
        values.put("autoReqFriendFlag", autoReqFriendFlag != null && autoReqFriendFlag.booleanValue() ? "true" : "false");

        values.put("contactSynchDate", contactSynchDate);
        values.put("certi", certi);
        values.put("friends", AppUtils.joinList(friends, ","));
        values.put("favoriteFriends", AppUtils.joinList(favoriteFriends, ","));
        values.put("newFriends", AppUtils.joinList(newFriends, ","));
        values.put("blockFriends", AppUtils.joinList(blockFriends, ","));
        values.put("requestFriends", AppUtils.joinList(requestFriends, ","));
        values.put("searchID", searchID);
        values.put("multiProfile", multiProfile);
        values.put("multiProfileBG", multiProfileBG);
        values.put("idAttribute", idAttribute);
        values.put("friendAddedTimeStamp", friendAddedTimeStamp);
        values.put("userSearchFlag", userSearchFlag ? "true" : "false");
        values.put("region", region);
        values.put("birthday", birthday);
        values.put("gender", gender);
        values.put("editedName", editedName);
        values.put("dispCtrl", AppUtils.joinList(dispCtrl, ","));
        values.put("isDropOut", isDropOut ? "true" : "false");
        values.put("isTempAccount", isTempAccount ? "true" : "false");
        values.put("updateTime", updateTime);
        values.put("updatedNotiTime", updatedNotiTime);
        values.put("isActive", isActive ? "true" : "false");
        values.put("friendAddable", friendAddable ? "true" : "false");
        values.put("inviteName", inviteName);
        values.put("phoneNoSearchFlag", phoneNoSearchFlag ? "true" : "false");
        values.put("requestStatus", requestStatus);
        values.put("artistStatus", artistStatus);

        values.put("moimIdx", moimIdx);
        values.put("status", status);
        values.put("ageStatus", ageStatus);
    }

    /**
     * Returns at once when other is null. Identity and profile fields are always taken from other.
     * The lists are assigned by reference, so after a full copy both objects share the same friend
     * list instances.
     */
    public void putAll(UserInfo other, boolean fullCopy) {
        if (other == null) {
            return;
        }

        // Any exception, for example one thrown while parsing a profile string, is swallowed.
        // Fields assigned before the failing line keep their new values and the rest keep their
        // old ones.
        try {
            useridx = other.useridx;
            userId = other.userId;
            username = other.username;
            editedName = other.editedName;
            idType = other.idType;
            profileMessage = other.profileMessage;
            // Goes through the setters so that both parsed lists are rebuilt from the other
            // object's strings instead of keeping this object's old lists.
            setMultiProfile(other.multiProfile);
            setMultiProfileBG(other.multiProfileBG);
            setPhoneNo(other.phoneNo);
            isDropOut = other.isDropOut;
            updateTime = other.updateTime;
            isActive = other.isActive;
            friendAddable = other.friendAddable;
            idAttribute = other.idAttribute;
            // Keeps an existing positive timestamp. For example, if this holds 500 and other holds
            // 900, it stays 500. If this holds -1, it becomes 900.
            if (friendAddedTimeStamp <= 0)
                friendAddedTimeStamp = other.friendAddedTimeStamp;
            inviteName = other.inviteName;
            requestStatus = other.requestStatus;
            phoneNoSearchFlag = other.phoneNoSearchFlag;
            moimIdx = other.moimIdx;
            artistStatus = other.artistStatus;

            // A full copy also takes the token, certificate, friend lists, flags, status, age and
            // personal details. A partial copy instead takes only the notification time.
            if (fullCopy == true) {
                userToken = other.userToken;
                certi = other.certi;
                contactSynchDate = other.contactSynchDate;
                searchID = other.searchID;
                friends = other.friends;
                newFriends = other.newFriends;
                favoriteFriends = other.favoriteFriends;
                blockFriends = other.blockFriends;
                requestFriends = other.requestFriends;
                isTempAccount = other.isTempAccount;
                setDispCtrl(other.dispCtrl);
                userSearchFlag = other.userSearchFlag;
                status = other.status;
                ageStatus = other.ageStatus;
                autoReqFriendFlag = other.autoReqFriendFlag;
                region = other.region;
                birthday = other.birthday;
                gender = other.gender;
            } else {
                updatedNotiTime = other.updatedNotiTime;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Picks editedName whenever it is non-null, even if it is empty, and falls back to username
     * otherwise. Later steps overwrite earlier ones, so dropped out beats inactive. Example:
     * inactive and dropped out with a context gives the noname string. With a null context, the
     * inactive rule is skipped and a dropped-out user gives "".
     */
    public String getUserName(Context context) {
        String newUserName = (getEditedName() != null) ? getEditedName() : username;
        if (newUserName == null || newUserName.length() == 0) {
            newUserName = "";
        }
        // Applies only when a context is available to load the string resource.
        if (isActive == false && context != null) {
            newUserName = context.getString(R.string.dontalk_account_inactive);
        }
        if (isDropOut()) {
            if (context != null) {
                newUserName = context.getString(R.string.noname);
            } else {
                newUserName = "";
            }
        }
        return newUserName;
    }

    /**
     * Same overrides as getUserName, but it always starts from the account username and ignores
     * editedName.
     */
    public String getUserNameForEditHint(Context context) {
        String newUserName = username;
        if (newUserName == null || newUserName.length() == 0) {
            newUserName = "";
        }
        if (isActive == false && context != null) {
            newUserName = context.getString(R.string.dontalk_account_inactive);
        }
        if (isDropOut()) {
            if (context != null) {
                newUserName = context.getString(R.string.noname);
            } else {
                newUserName = "";
            }
        }
        return newUserName;
    }

    public String getUserAccount() {
        return userId == null ? "" : userId;
    }

    public void setUserAccount(String userId) {
        this.userId = userId;
    }

    public int getContainer() {
        return container;
    }

    public void setContainer(int container) {
        this.container = container;
    }

    /**
     * Reads the last two characters of the given string, not the birthday field. For example,
     * "19900715" or "0715" gives 15. Strings shorter than 4 characters, null, or non-numeric input
     * give 0.
     */
    public int getBirthdayDay(String birthday) {
        int day = 0;
        if (birthday == null || birthday.length() < 4)
            return day;
        try {
            day = Integer.parseInt(birthday.substring(birthday.length() - 2));
        } catch (Exception e) {
            day = 0;
        }
        return day;
    }

    /**
     * Reads the two characters before the last two. For example, "19900715" gives 7 (from "07").
     * Short, null or non-numeric input gives 0.
     */
    public int getBirthdayMonth(String birthday) {
        int month = 0;
        if (birthday == null || birthday.length() < 4)
            return month;
        try {
            month = Integer.parseInt(birthday.substring(birthday.length() - 4, birthday.length() - 2));
        } catch (Exception e) {
            month = 0;
        }
        return month;
    }

    /**
     * Returns "" for a missing certificate, while getUserCertiKey returns the raw value, which may
     * be null.
     */
    public String getCerti() {
        return certi == null ? "" : certi;
    }

    public String getUserCertiKey() {
        return certi;
    }

    public String getInviteName() {
        return inviteName;
    }

    public void setInviteName(String inviteName) {
        this.inviteName = inviteName;
    }

    public void setCerti(String certi) {
        this.certi = certi;
    }

    public String getContactSynchDate() {
        return contactSynchDate == null ? "" : contactSynchDate;
    }

    public void setContactSynchDate(String contactSynchDate) {
        this.contactSynchDate = contactSynchDate;
    }

    /**
     * A null list is replaced by a fresh empty list on each call. That list is not stored, so
     * adding to it does not change this object. The same holds for the other friend list getters.
     */
    public List<String> getFriends() {
        return friends == null ? new ArrayList<>() : friends;
    }

    public void setFriends(List<String> friends) {
        this.friends = friends;
    }

    public List<String> getNewFriends() {
        return newFriends == null ? new ArrayList<>() : newFriends;
    }

    public void setNewFriends(List<String> newFriends) {
        this.newFriends = newFriends;
    }

    public List<String> getFavoriteFriends() {
        return favoriteFriends == null ? new ArrayList<>() : favoriteFriends;
    }

    public void setFavoriteFriends(List<String> favoriteFriends) {
        this.favoriteFriends = favoriteFriends;
    }

    public List<String> getBlockFriends() {
        return blockFriends == null ? new ArrayList<>() : blockFriends;
    }

    public void setBlockFriends(List<String> blockFriends) {
        this.blockFriends = blockFriends;
    }

    public List<String> getRequestFriends() {
        return requestFriends == null ? new ArrayList<>() : requestFriends;
    }

    public void setRequestFriends(List<String> requestFriends) {
        this.requestFriends = requestFriends;
    }

    /**
     * Unlike the friend list getters, this one may return null.
     */
    public List<String> getDispCtrl() {
        return dispCtrl;
    }

    public void setDispCtrl(List<String> dispCtrl) {
        this.dispCtrl = dispCtrl;
    }

    public String getRequestStatus() {
        return requestStatus;
    }

    public void setRequestStatus(String requestStatus) {
        this.requestStatus = requestStatus;
    }

    public boolean isTempAccount() {
        return isTempAccount;
    }

    public void setIsTempAccount(boolean isTempAccount) {
        this.isTempAccount = isTempAccount;
    }

    public String getUserToken() {
        return userToken == null ? "" : userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getEditedName() {
        return editedName;
    }

    public void setEditedName(String editedName) {
        this.editedName = editedName;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUseridx() {
        return useridx;
    }

    public void setUseridx(String useridx) {
        this.useridx = useridx;
    }

    public int getIdType() {
        return idType;
    }

    public void setIdType(int idType) {
        this.idType = idType;
    }

    /**
     * Decided by idType alone, not by artistStatus.
     */
    public boolean isArtist() {
        return idType == 5;
    }

    /**
     * Same value as getUseridx.
     */
    public String useridx() {
        return useridx;
    }

    public int getIdAttribute() {
        return idAttribute;
    }

    public void setIdAttribute(int idAttribute) {
        this.idAttribute = idAttribute;
    }

    public long getFriendAddedTimeStamp() {
        return friendAddedTimeStamp;
    }

    public void setFriendAddedTimeStamp(long friendAddedTimeStamp) {
        this.friendAddedTimeStamp = friendAddedTimeStamp;
    }

    public String getMultiProfile() {
        return multiProfile;
    }

    /**
     * A non-empty string is parsed into multiProfileList by the repository. Null or "" clears the
     * list.
     */
    public void setMultiProfile(String multiProfile) {
        this.multiProfile = multiProfile;
        if (multiProfile != null && multiProfile.length() > 0) {
            multiProfileList = UserRepository.Companion.getInstance().parseMultiProfilesByKey(this.multiProfile);
        } else {
            multiProfileList = null;
        }
    }

    public List<MultiProfile> getMultiProfileList() {
        return multiProfileList;
    }

    public String getMultiProfileBG() {
        return multiProfileBG;
    }

    /**
     * Same rule as setMultiProfile, but it parses background entries into multiProfileBGList.
     */
    public void setMultiProfileBG(String multiProfileBG) {
        this.multiProfileBG = multiProfileBG;
        if (multiProfileBG != null && multiProfileBG.length() > 0) {
            multiProfileBGList = UserRepository.Companion.getInstance().parseMultiProfilesByBg(this.multiProfileBG);
        } else {
            multiProfileBGList = null;
        }
    }

    public String getSearchID() {
        return searchID;
    }

    public void setSearchID(String searchID) {
        this.searchID = searchID;
    }

    public Boolean getAutoReqFriendFlag() {
        return autoReqFriendFlag;
    }

    /**
     * Takes a primitive, so once set the flag can no longer be reset to null through this setter.
     */
    public void setAutoReqFriendFlag(boolean autoReqFriendFlag) {
        this.autoReqFriendFlag = autoReqFriendFlag;
    }

    /**
     * An inactive user always shows an empty message, whatever is stored.
     */
    public String getProfileMessage() {
        String newProfileMessage = profileMessage == null ? "" : profileMessage;
        if (getIsActive() == false) {
            newProfileMessage = "";
        }
        return newProfileMessage;
    }

    public void setProfileMessage(String profileMessage) {
        this.profileMessage = profileMessage;
    }

    public boolean getUserSearchFlag() {
        return userSearchFlag;
    }

    public boolean getPhoneNoSearchFlag() {
        return phoneNoSearchFlag;
    }

    public void setPhoneNoSearchFlag(boolean phoneNoSearchFlag) {
        this.phoneNoSearchFlag = phoneNoSearchFlag;
    }

    public void setUserSearchFlag(boolean userSearchFlag) {
        this.userSearchFlag = userSearchFlag;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    /**
     * Replaces a null list with an empty one and stores it. The first entry with a non-null
     * profile key decides the result, and the loop stops there even if the chosen value turns out
     * null. Example: if the first entry has a null key and the second has media type 1 with
     * thumbnail "t", the result is "t".
     */
    public String getDefaultPhotoKey(Context context) {
        if (multiProfileList == null) {
            multiProfileList = new ArrayList<>();
        }
        String photo = null;
        for (MultiProfile multiProfile : multiProfileList) {
            if (multiProfile.getProfileKey() == null)
                continue;
            // Media type 0 uses the profile key itself. Any other type uses the entry's thumbnail.
            if (multiProfile.getMediaType() == 0)
                photo = multiProfile.getProfileKey();
            else
                photo = multiProfile.getThumbnail();
            break;
        }
        // Null, "" and "None" all give null. Any other value, including "no_thumbnail", is
        // returned unchanged.
        if(photo != null && photo.length() > 0 && !photo.equals("None")) {
            if(!"no_thumbnail".equals(photo))
                return photo;
            else
                return "no_thumbnail";
        } else return null;
    }

    /**
     * Memory only, like phoneBookName itself.
     */
    public void setPhoenBookName(String phoneBookName) {
        this.phoneBookName = phoneBookName;
    }

    public String getPhoneBookName() {
        return phoneBookName;
    }

    /**
     * When the index is missing, the method returns without invoking the callback. The current
     * user is detected by comparing against UserInfoManager's index. Any other user is requested
     * as a one-element index list. In both branches the response object is ignored here, and the
     * callback receives only the success flag.
     */
    public void reqDefaultProfile(Context context, com.soldeno.lysn.AppUtils.ResultCallback comp) {
        if (useridx() == null || useridx().length() <= 0) {
            return;
        }
        if (!useridx().equals(UserInfoManager.inst().getMyUserIdx())) {
            ArrayList<String> userIdxs = new ArrayList<>();
            userIdxs.add(useridx());
            RequestPostUsers requestPostUsers = new RequestPostUsers(userIdxs);

            UserRepository.Companion.getInstance().requestUsers(requestPostUsers, new IOnRequestListener<ResponsePostUsers>() {
                @Override
                public void onResult(boolean isSuccess, ResponsePostUsers response) {
                    if (comp != null) {
                        comp.onResult(isSuccess);
                    }
                }
            });
        } else {
            // The own profile is reloaded through the my-user request
            UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener<ResponseGetMyUser>() {
                @Override
                public void onResult(boolean isSuccess, ResponseGetMyUser response) {
                    if (comp != null) {
                        comp.onResult(isSuccess);
                    }
                }
            });
        }
    }

    /**
     * Takes the first entry with a non-null thumbnail, whatever its media type, and then applies
     * the same null, "" and "None" filtering as getDefaultPhotoKey.
     */
    public String getDefaultThumbnailPhotoKey(Context context) {
        if (multiProfileList == null) {
            multiProfileList = new ArrayList<>();
        }
        String photo = null;
        for (MultiProfile multiProfile : multiProfileList) {
            if (multiProfile.getThumbnail() == null)
                continue;
            photo = multiProfile.getThumbnail();
            break;
        }
        if(photo != null && photo.length() > 0 && !photo.equals("None")) {
            if(!"no_thumbnail".equals(photo))
                return photo;
            else
                return "no_thumbnail";
        } else return null;
    }

    /**
     * Chooses the entry the same way as getDefaultPhotoKey, but does no filtering. It returns ""
     * when nothing is found, and may return null or "None" if the chosen entry holds those values.
     */
    public String getDefaultProfilePhotoKey() {
        if (multiProfileList == null) {
            multiProfileList = new ArrayList<>();
        }
        String photo = "";
        for (MultiProfile multiProfile : multiProfileList) {
            if (multiProfile.getProfileKey() == null)
                continue;
            if (multiProfile.getMediaType() == 0)
                photo = multiProfile.getProfileKey();
            else
                photo = multiProfile.getThumbnail();
            break;
        }
        return photo;
    }

    /**
     * Gives null when there is no background list, when the list is empty, or when the user has
     * dropped out. Otherwise it returns the first non-null background key. Unlike the photo
     * getters, it does not create an empty list.
     */
    public String getDefaultProfileBG() {
        if (multiProfileBGList == null || multiProfileBGList.isEmpty() || isDropOut()) {
            return null;
        } else {
            for (MultiProfile multiProfile : multiProfileBGList) {
                if (multiProfile.getProfileBgKey() == null)
                    continue;
                return multiProfile.getProfileBgKey();
            }
            return null;
        }
    }

    /**
     * First non-null thumbnail, or "" when none exists. There is no "None" filtering.
     */
    public String getDefaultProfileThumbnailPhotoKey() {
        if (multiProfileList == null) {
            multiProfileList = new ArrayList<>();
        }
        String photo = "";
        for (MultiProfile multiProfile : multiProfileList) {
            if (multiProfile.getThumbnail() == null)
                continue;
            photo = multiProfile.getThumbnail();
            break;
        }
        return photo;
    }

    public long getMoimIdx() {
        return moimIdx;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    public int getArtistStatus() {
        return artistStatus;
    }

    public void setArtistStatus(int artistStatus) {
        this.artistStatus = artistStatus;
    }

    /**
     * Re-runs the parse of the stored profile string to rebuild multiProfileList. When the string
     * is null, the list is left untouched, and the background list is never rebuilt here.
     */
    public void updateUserInfoMemoryOnlyValues() {
        if (multiProfile != null)
            setMultiProfile(multiProfile);
    }
}
