/*
 * Shows a user's profile and builds its buttons for the context chosen by profileType: ordinary
 * friend profiles, moim member profiles, or open chat room profiles, all identified through the
 * shared userIdx, roomIdx and moimIdx fields. onCreateView restores those fields and starts a
 * profile fetch suited to the type. Each fetch or button action ends in refreshProfileView, which
 * binds name, photos and badges for the type and then calls updateButtonsByType to clear and
 * rebuild the bottom buttons and menu entries. Actions go through UserRepository, ChatRepository
 * or MoimRepository, and their callbacks are ignored once the fragment is detached. The host
 * learns of changes through the optional ProfileChangeListener, and setProfileType must be called
 * before the view is created because loading switches on it.
 */
package com.soldeno.lysn.profile;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkSimpleTextEditActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.MyProfileFragmentActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.data.model.api.RequestPostCancelFriendRequest;
import com.soldeno.lysn.data.model.api.RequestPostChatRooms;
import com.soldeno.lysn.data.model.api.RequestPostFriends;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatAnonymousProfile;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatBan;
import com.soldeno.lysn.data.model.api.RequestPostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.RequestPutFriendsName;
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBan;
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatBlock;
import com.soldeno.lysn.data.model.api.ResponsePostCancelFriendRequest;
import com.soldeno.lysn.data.model.api.ResponsePostFriends;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatAnonymousProfile;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBan;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatBlock;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChatSubManager;
import com.soldeno.lysn.data.model.api.ResponsePutFriendsName;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.contactsync.InviteNameSettingFragment;
import com.soldeno.lysn.moim.activity.MoimMembershipCardActivity;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.AuthBadgeSpan;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Relies on userIdx, roomIdx, moimIdx, detached, progressBar, nameText, messageText, photoView and
 * backgroundView inherited from ProfileBaseFragment, together with helpers such as addMenu,
 * addBottomButton and popOrDefer; this class decides what to load and which buttons to show.
 */
public class ProfileFragment2 extends ProfileBaseFragment {
    /**
     * Built in a static initializer, so MyApplication.getAppContext() must already return a
     * context when this class is first loaded; the path joins the app's external pictures
     * directory with a fixed file name.
     */
    public static final String TEMP_PHOTO_PATH = MyApplication.getAppContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + ".temporary12345.jpg";

    /**
     * Callbacks for the host. onFriendAdded fires after addFriend succeeds or after the invite
     * fragment reports added friends. onProfileUpdated fires after successful favourite,
     * sub-manager, name and profile changes. onChatRoomOpened fires after a chat room is opened
     * from here.
     */
    public interface ProfileChangeListener {
        void onFriendAdded();
        void onProfileUpdated();
        void onChatRoomOpened();
    }

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; in that case
     * userIdx, roomIdx, moimIdx and profileType come back from the bundle written in
     * onSaveInstanceState.
     */
    public ProfileFragment2() {
        super();
    }

    /**
     * Used for plain profiles; roomIdx stays null, so the open chat checks that test roomIdx all
     * return false for this instance.
     */
    public ProfileFragment2(String userIdx) {
        super();
        this.userIdx = userIdx;
    }

    /**
     * Used from a chat room; roomIdx lets the open chat helpers look up the room in
     * ChatRoomManager2 for ban, block, manager and membership state.
     */
    public ProfileFragment2(String userIdx, String roomIdx) {
        super();
        this.userIdx = userIdx;
        this.roomIdx = roomIdx;

    }

    /**
     * Used from a moim; moimIdx is saved only when above zero, so a value of 0 or below reads back
     * as 0 after recreation.
     */
    public ProfileFragment2(String userIdx, long moimIdx) {
        super();
        this.userIdx = userIdx;
        this.moimIdx = moimIdx;

    }

    /**
     * Decides what onCreateView loads, what refreshProfileView binds and which branch
     * updateButtonsByType takes. It is saved under the key call_location and restored only when
     * that entry is present; otherwise the default NORMAL stays.
     */
    ProfileType profileType = ProfileType.NORMAL;
    /**
     * May be null; each notification below checks it first, and several callbacks copy it into a
     * local before the check.
     */
    ProfileChangeListener changeListener;

    /**
     * If the user is in the locally stored subscription list, adds a chat button for the matching
     * star chat room, except in DEAR_U or when no such room is found. Otherwise it adds a link
     * button to the store page, but only when a store value exists for this user.
     */
    protected void updateTordaNexButtons() {
        List<String> subscribeBubbleArtistList = AppPreferences.getInstance().getSubscribeBubbleArtistList(getActivity());
        if(subscribeBubbleArtistList != null && subscribeBubbleArtistList.contains(userIdx))
        {
            if(profileType != ProfileType.DEAR_U) {
                RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).findStarChatRoom(userIdx);
                if (roomInfo != null) {
                    addBottomButton(getString(R.string.my_profile_chatting), v -> {
                        onMyProfileChatClick(roomInfo, v);
                    });
                }
            }
        }
        else
        {
            // Leaves without buttons when the fragment has no context, before the store value is
            // read through getActivity().
            if(getContext() == null)
                return;
            String dragonflyUrl = AppPreferences.getInstance().getBubbleArtistStoreValue(getActivity(), userIdx);
            if(dragonflyUrl != null) {
                addBottomSpanButton(new SpannableStringBuilder(getString(R.string.add_bubble_artist)), v -> {
                    openBubbleArtistPage(dragonflyUrl, v);
                });
            }
        }

    }

    /**
     * Runs after every rebind from refreshProfileView and after updateDontalkFriend.
     * resetBottomButtons is called first, so each run starts from an empty button set and adds
     * only what the current state allows.
     */
    private void updateButtonsByType() {
        resetBottomButtons();

        // DEAR_U shows open chat buttons for users who are not TordaNex users. DEAR_U_BUBBLE_MANAGE
        // shows only the my-profile button on the signed-in user's own profile.
        switch (profileType) {
            case NORMAL:
                updateNormalButtons();
                break;
            case MOIM:
            case MOIM_ACTIVITY_INFO:
                updateMoimButtons();
                break;
            case OPENCHAT:
            case OPENCHAT_ACTIVITY_INFO:
                updateOpenChatButtons();
                break;
            case DEAR_U:
                // DEAR_U branches on the target's id type: type 5 uses the subscription and store
                // buttons, and any other type falls back to the open chat rules for roomIdx.
                if(isTordaNexUser())
                {
                    updateTordaNexButtons();
                }
                else
                    updateOpenChatButtons();
                break;
            case DEAR_U_BUBBLE_MANAGE:
                if (isMyProfile()) {
                    addMyProfileButton();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs an attached activity and the membership flag from AppUtils; when either is missing, no
     * card menu is added.
     */
    protected void addMembershipCardButton(){
        if(getActivity() == null)
            return;
        if(!AppUtils.isMembershipEnabled(getActivity()))
            return;

        addMenu(getString(R.string.membership_card), R.drawable.ic_profile_card, membershipCardClickListener);
    }

    /**
     * True only when roomIdx names a known star chat room whose OpenChatInfo and StarChatInfo are
     * both present and whose status equals 2; any missing piece gives false. updateOpenChatButtons
     * returns at once on true, so such a room shows no open chat buttons at all.
     */
    protected boolean isStarChatRoomActive(){
        if(roomIdx == null)
            return false;
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if (roomInfo == null)
            return false;

        if(roomInfo.isStarChatRoom()){
            if (roomInfo.getOpenChatInfo() == null)
                return false;
            if (roomInfo.getOpenChatInfo().getStarChatInfo() == null)
                return false;
            if (roomInfo.getOpenChatInfo().getStatus() == 2)
                return true;
        }
        return false;
    }

    /**
     * In a moim room with a positive moimIdx, the target's own add-friend flag decides: 1 means
     * addable, and a missing member profile means not. In other open chat rooms, the room's
     * friend-addable list must contain the user. A null list, an unknown room or a room that is
     * not open chat gives false.
     */
    private boolean isAddableFriendInOpenChat(){
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if(roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
            if(roomInfo.isMoimRoom() && moimIdx > 0){
                MoimUserProfile moimUserProfile = MoimUtils.getMemberProfile(moimIdx, userIdx);
                if(moimUserProfile == null)
                    return false;
                return moimUserProfile.getAddFriendFlag() == 1;
            }

            ArrayList<String> addableList = roomInfo.getOpenChatInfo().getFriendAddableUserList();
            if (addableList != null) {
                return addableList.contains(userIdx);
            }
        }
        return false;
    }

    /**
     * Precedence: own profile, then TordaNex user, then for users who have not dropped out: request
     * sent by me, non-friend, friend. Dropped-out users get no buttons.
     */
    private void updateNormalButtons() {
        // Own profile: the header hook, a membership card only when the signed-in user belongs to
        // at least one fan-club moim, the my-profile action hook, the QR code menu
        // (addFriendActionButtons takes its own-profile branch) and finally the my-profile menu.
        if(isMyProfile()) {
            addMyProfileHeader();
            if(hasFanClubMoim())
                addMembershipCardButton();
            addMyProfileActionButtons();
            addFriendActionButtons();
            addMyProfileButton();
        } else if(isTordaNexUser()) {
            updateTordaNexButtons();
        } else if(!isDroppedOutUser()) {
            // isFriendRequestedByMe asks UserRepository, while the non-friend branch below checks
            // my own UserInfo request list through isFriendRequestPending; both paths end in
            // updateNonFriendButtons.
            if(isFriendRequestedByMe()) {
                addFriendRequestedButtons();
            } else if(!isFriend()) {
                updateNonFriendButtons();
            } else {
                updateFriendButtons();
            }
        }

    }

    /**
     * The favourite and unfavourite menus share favoriteClickListener, which toggles; which one
     * appears comes from UserRepository's favourite list. The chat button is left out when the
     * profile was opened from a room of type 0. Special users skip addFriendActionButtons, so they
     * get no activity-info menu.
     */
    private void updateFriendButtons() {
        if (UserRepository.Companion.getInstance().getFavoriteList().contains(userIdx)) {
            addUnfavoriteButton();
        } else {
            addFavoriteButton();
        }
        if (isSpecialUser()) {
            if (!isNormalRoom()) {
                addChatButton();
            }
            addCommonActionButtons();
        } else {
            if (!isNormalRoom()) {
                addChatButton();
            }
            addFriendActionButtons();
            addCommonActionButtons();
        }
    }

    /**
     * The pending check reads my UserInfo request list. With this user in it, the bottom button
     * cancels the request; otherwise it sends one. Special users get no common action buttons
     * here.
     */
    private void updateNonFriendButtons() {
        if (isFriendRequestPending()) {
            addCancelFriendRequestButton();
        } else {
            addFriendRequestButton();
        }
        if (!isSpecialUser()) {
            addCommonActionButtons();
        }
    }

    /**
     * Uses the cached UserInfo only. An unattached fragment or an unknown user counts as no match,
     * and a match means id type 5.
     */
    private boolean isTordaNexUser(){
        if(getActivity() == null)
            return false;

        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
        if (userInfo == null)
            return false;

        return userInfo.getIdType() == 5;
    }

    /**
     * Users who dropped out of the moim, and fan-club managers or sub-managers (isFanClubMember),
     * skip the regular buttons; for them only my own profile gets the membership card menu, from
     * the second branch. Example: a non-friend member whose add-friend flag is 1 and who has no
     * pending request from me gets the friend-request button.
     */
    private void updateMoimButtons() {
        if(!MoimUtils.isDropped(moimIdx, userIdx) && !isFanClubMember(moimIdx, userIdx)){
            if(isMyProfile()){
                addMyProfileButton();
                MoimInfo fanClubMoimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                if(fanClubMoimInfo != null && fanClubMoimInfo.isFanClub()) {
                    addMenu(getString(R.string.membership_card), R.drawable.ic_profile_card, membershipCardClickListener);
                }
            } else if(isFriend()) {
                // Friends get a chat button only when their add-friend flag is on and the type is
                // MOIM, not MOIM_ACTIVITY_INFO.
                if(isMoimAddFriendFlagOn() && (profileType == ProfileType.MOIM)) {
                    addChatButton();
                }
            } else if (isMoimAddFriendFlagOn()) {
                if(isFriendRequestPending()){
                    addCancelFriendRequestButton();
                }else{
                    addFriendRequestButton();
                }
            }
        } else if(isMyProfile()) {
            MoimInfo fanClubMoimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (fanClubMoimInfo != null && fanClubMoimInfo.isFanClub()) {
                addMenu(getString(R.string.membership_card), R.drawable.ic_profile_card, membershipCardClickListener);
            }
        }
    }

    /**
     * Name, message and background are updated even for a null profile, since those helpers draw
     * the placeholder state. The badge part needs a profile, a known fan-club moim and a member
     * who has not dropped out. Levels 100 and 200 show the staff icon, 300 the artist icon and 500
     * the supporters icon; any other level goes to showGradeBadge.
     */
    protected void updateMoimProfile(MoimUserProfile moimUserProfile) {
        if(getActivity() == null)
            return;
        updateMoimNameAndMessage(moimUserProfile);
        updateProfileBackground(moimUserProfile);

        if(moimUserProfile == null)
            return;

        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        if (moimRepository.getMoimInfoById(moimIdx) == null || !moimRepository.getMoimInfoById(moimIdx).isFanClub())
            return;

        if(MoimUtils.isDropped(moimIdx, userIdx)){
            return;
        }
        // The order matters here: showGradeBadge reads the name that updateMoimNameAndMessage
        // already wrote into nameText and prepends the grade to it.
        int authLevel = MoimUtils.getUserAuthLevel(getActivity(), moimIdx, moimUserProfile.getUseridx());
        switch(authLevel) {
            case 200:
            case 100:
                showNameIcon(R.drawable.ic_staff);
                break;
            case 300:
                showNameIcon(R.drawable.ic_artist);
                break;
            case 500:
                showNameIcon(R.drawable.ic_supporters);
                break;
            default:
                showGradeBadge(authLevel);
                break;
        }
    }

    /**
     * After active star chat rooms are excluded, my own profile gets at most the my-profile menu.
     * Other users get buttons by my role in the room: a manager can toggle sub-manager, block and
     * ban; a sub-manager can block, and can ban only users who are neither manager nor
     * sub-manager; a plain member can only block. All three roles share the same friend section,
     * and special users get nothing.
     */
    private void updateOpenChatButtons() {
        if(isStarChatRoomActive())return;

        if(isMyProfile()) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if(roomInfo != null && !roomInfo.isMoimRoom() && !roomInfo.isStarChatRoom()) {
                if(!isBannedInOpenChat()) {
                    addMyProfileButton();
                }
            }
        } else {
            // TordaNex rooms and official accounts get no open chat buttons for other users.
            if(isTordaNexRoomCheck())return;

            if(!isSpecialUser()) {
                if(isMyOpenChatManager()) {
                    // isRoomMember excludes banned users, so a banned target lands in the else
                    // branch, where only a ban cancel can be offered.
                    if(isRoomMember()) {
                        if (isSubManagerUser()) {
                            addRemoveSubManagerButton();
                        } else {
                            addAddSubManagerButton();
                        }
                        if (isBlockedInOpenChat()) {
                            addUnblockButton();
                        } else {
                            addBlockButton();
                        }
                        // Managers may ban any member, including sub-managers; the role check that
                        // limits bans exists only in the sub-manager branch.
                        addOpenChatBanButton();
                        // Friend section, repeated for each role. An addable friend gets a chat
                        // button only in OPENCHAT. An addable non-friend gets a request or
                        // cancel-request button, depending on my pending list.
                        if (isAddableFriendInOpenChat()){
                            if (isFriend()) {
                                if(profileType == ProfileType.OPENCHAT)
                                    addChatButton();
                            } else {
                                if(isFriendRequestPending())
                                    addCancelFriendRequestButton();
                                else
                                    addFriendRequestButton();
                            }
                        }
                    } else {
                        // A banned non-member gets the ban-cancel menu unless the room's info
                        // already lists the user as ban-canceled.
                        if (isBannedInOpenChat()) {
                            if(!isBanCanceledInOpenChat())
                                addOpenChatBanCancelButton();
                        }
                    }
                } else if(isMyOpenChatSubManager()) {
                    if (isRoomMember()) {
                        if (isBlockedInOpenChat()) {
                            addUnblockButton();
                        } else {
                            addBlockButton();
                        }
                        // Sub-managers cannot ban the manager or another sub-manager; in star chat
                        // rooms, star users also count as sub-managers through isSubManagerUser.
                        if (!isOpenChatManagerUser() && !isSubManagerUser()) {
                            addOpenChatBanButton();
                        }
                        if (isAddableFriendInOpenChat()){
                            if (isFriend()) {
                                if(profileType == ProfileType.OPENCHAT)
                                    addChatButton();
                            } else {
                                if(isFriendRequestPending())
                                    addCancelFriendRequestButton();
                                else
                                    addFriendRequestButton();
                            }
                        }
                    } else {
                        if (isBannedInOpenChat()) {
                            if(!isBanCanceledInOpenChat())
                                addOpenChatBanCancelButton();
                        }
                    }
                } else {
                    if (isRoomMember()) {
                        if (isBlockedInOpenChat()) {
                            addUnblockButton();
                        } else {
                            addBlockButton();
                        }
                        if (isAddableFriendInOpenChat()){
                            if (isFriend()) {
                                if(profileType == ProfileType.OPENCHAT)
                                    addChatButton();
                            } else {
                                if(isFriendRequestPending())
                                    addCancelFriendRequestButton();
                                else
                                    addFriendRequestButton();
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * This check and the next ones share one pattern. They need roomIdx, a room known to
     * ChatRoomManager2, an open chat room and its OpenChatInfo, and they return false when any of
     * these is missing; the answer then comes from OpenChatInfo for the target userIdx.
     */
    private boolean isBannedInOpenChat(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                return roomInfo.getOpenChatInfo().isBannedUser(userIdx);
            }
        }
        return false;
    }

    private boolean isBlockedInOpenChat(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                return roomInfo.getOpenChatInfo().isBlocked(userIdx);
            }
        }
        return false;
    }

    private boolean isBanCanceledInOpenChat(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null) {
                return roomInfo.getOpenChatInfo().isBanCanceledUser(userIdx);
            }
        }
        return false;
    }

    /**
     * A member is someone listed by getUsersidxFromName who is not banned; an unknown room or a
     * null roomIdx gives false.
     */
    private boolean isRoomMember(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if(roomInfo == null)
                return false;
            return roomInfo.getUsersidxFromName().contains(userIdx) && !isBannedInOpenChat();
        }
        return false;
    }

    /**
     * Answers for the viewed user, not for me, and also requires that the room has a manager set.
     */
    private boolean isOpenChatManagerUser(){
        if(roomIdx != null && userIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getManager() != null) {
                return roomInfo.getOpenChatInfo().isManager(userIdx);
            }
        }
        return false;
    }

    /**
     * In star chat rooms, a star user counts as a sub-manager even when absent from the
     * sub-manager list; elsewhere the list alone decides.
     */
    private boolean isSubManagerUser(){
        if(roomIdx != null && userIdx != null){
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if(roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null){
                if(roomInfo.isStarChatRoom()) {
                    if(roomInfo.isStarUser(userIdx))
                        return true;
                }
                return roomInfo.getOpenChatInfo().isSubManager(userIdx);
            }
        }
        return false;
    }

    /**
     * Asks whether I, the signed-in user, manage the room; a missing own id gives false.
     */
    private boolean isMyOpenChatManager(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null && roomInfo.getOpenChatInfo().getManager() != null) {
                String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                if(myUserIdx == null) return false;
                return roomInfo.getOpenChatInfo().isManager(myUserIdx);
            }
        }
        return false;
    }

    private boolean isMyOpenChatSubManager(){
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        if(myUserIdx == null) return false;
        if(roomIdx != null){
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if(roomInfo != null && roomInfo.isOpenChatRoom() && roomInfo.getOpenChatInfo() != null){
                if(roomInfo.isStarChatRoom()) {
                    if(roomInfo.isStarUser(myUserIdx))
                        return true;
                }
                return roomInfo.getOpenChatInfo().isSubManager(myUserIdx);
            }
        }
        return false;
    }

    /**
     * True only for a known room whose type is 0. With no roomIdx or an unknown room it is false,
     * so the chat button is then offered.
     */
    private boolean isNormalRoom(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null) {
                return roomInfo.getRoomType() == 0;
            }
        }
        return false;
    }

    /**
     * False when roomIdx is null or the room is not known to ChatRoomManager2; otherwise the
     * room's own flag decides.
     */
    protected boolean isTordaNexRoomCheck(){
        if(roomIdx != null) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if (roomInfo != null)
                return roomInfo.isTordaNexRoom();
        }
        return false;
    }

    /**
     * Reads the cached UserInfo; an unattached fragment or an unknown user is treated as not
     * dropped out.
     */
    private boolean isDroppedOutUser() {
        if(getActivity() == null)
            return false;
        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
        if (userInfo == null)
            return false;
        return userInfo.isDropOut();
    }

    /**
     * Checks the request list in my own cached UserInfo; with no cached info for me the answer is
     * false, and the send-request button is offered.
     */
    private boolean isFriendRequestPending() {
        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        if(myUserInfo == null)
            return false;
        return myUserInfo.getRequestFriends().contains(userIdx);
    }

    /**
     * True only when the moim is a known fan club and the user is its manager or a sub-manager;
     * ordinary fan-club members and moims that are not fan clubs give false.
     */
    private boolean isFanClubMember(long moimIdx, String userIdx){
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if(moimInfo == null || !moimInfo.isFanClub())
            return false;
        return MoimUtils.isManagerUser(getActivity(), moimIdx, userIdx) || MoimUtils.isSubManager(getActivity(), moimIdx, userIdx);
    }

    /**
     * Scans every moim id held by MoimRepository, skips ids without cached info and stops at the
     * first fan club; a null or empty id list gives false.
     */
    private boolean hasFanClubMoim(){
        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        List<Long> moimIdxList = moimRepository.getMoimIdxList();
        if (moimIdxList == null || moimIdxList.size() == 0)
            return false;
        for (long idx: moimIdxList) {
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(idx);
            if(moimInfo == null)
                continue;
            if(moimInfo.isFanClub())
                return true;
        }
        return false;
    }

    /**
     * The flag counts only when it equals 1; a member without a cached profile is treated as off.
     */
    private boolean isMoimAddFriendFlagOn(){
        MoimUserProfile moimUserProfile = MoimUtils.getMemberProfile(moimIdx, userIdx);
        return moimUserProfile != null && moimUserProfile.getAddFriendFlag() == 1;
    }

    /**
     * Delegates to UserRepository rather than to the UserInfo request list that
     * isFriendRequestPending reads.
     */
    private boolean isFriendRequestedByMe(){
       return (UserRepository.Companion.getInstance()).isFriendRequested(userIdx);
    }

    // Hooks for subclasses to add their own buttons.
    /**
     * My own profile offers my QR code; a friend's profile offers the friend's activities.
     */
    protected void addFriendActionButtons() {
        if (isMyProfile()) {
            addMenu(getString(R.string.profile_qr_code), R.drawable.ic_profile_card, qrClickListener);
        } else {
            addMenu(getString(R.string.profile_activity_info), R.drawable.ic_profile_01, viewActivityInfoClickListener);
        }
    }

    /**
     * Empty hook that subclasses override to append buttons for other users; it is called only
     * from updateFriendButtons and updateNonFriendButtons.
     */
    protected void addCommonActionButtons() {

    }

    /**
     * Primary actions go into the bottom bar through addBottomButton, while toggles such as
     * favourite, block and sub-manager go into the menu with an icon through addMenu.
     */
    protected void addChatButton() {
        addBottomButton(getString(R.string.my_profile_chatting), chatClickListener);
    }

    /**
     * Both favourite entries share favoriteClickListener; updateFriendButtons picks the label and
     * icon from the current favourite list.
     */
    protected void addFavoriteButton() {
        addMenu(getString(R.string.favorite), R.drawable.ic_profile_fav_off, favoriteClickListener);
    }

    protected void addUnfavoriteButton() {
        addMenu(getString(R.string.delete_favorite), R.drawable.ic_profile_fav_on, favoriteClickListener);
    }

    /**
     * inviteClickListener runs inviteOrNameSetting, which adds special users directly and opens
     * the name-setting fragment for others.
     */
    protected void addFriendRequestButton() {
        addBottomButton(getString(R.string.talkafe_friend_add_request), inviteClickListener);
    }

    protected void addCancelFriendRequestButton() {
        addBottomButton(getString(R.string.talkafe_friend_add_request_cancel), cancelFriendRequestClickListener);
    }

    /**
     * Empty hooks for subclasses, called only from the own-profile branch of updateNormalButtons.
     */
    protected void addMyProfileActionButtons() {

    }

    protected void addMyProfileHeader() {

    }

    /**
     * A user I have sent a request to: the request can be cancelled (the non-friend buttons, whose
     * pending check gives the cancel button).
     */
    protected void addFriendRequestedButtons() {
        updateNonFriendButtons();
    }

    /**
     * Ban goes through a confirmation dialog in openChatBanClickListener, while the ban-cancel
     * entry below acts on the first tap.
     */
    protected void addOpenChatBanButton() {
        addMenu(getString(R.string.open_chatting_ban), R.drawable.ic_profile_out_off, openChatBanClickListener);
    }

    protected void addOpenChatBanCancelButton() {
        addMenu(getString(R.string.open_chatting_ban_cancel), R.drawable.ic_profile_out_on, openChatUnbanClickListener);
    }

    protected void addBlockButton() {
        addMenu(getString(R.string.block), R.drawable.ic_profile_block_off, blockClickListener);
    }

    protected void addAddSubManagerButton() {
        addMenu(getString(R.string.wibeetalk_moim_member_activity_regist_submanager), R.drawable.ic_profile_admin_off, addSubManagerClickListener);
    }

    protected void addRemoveSubManagerButton() {
        addMenu(getString(R.string.wibeetalk_moim_member_activity_unregist_submanager), R.drawable.ic_profile_admin_on, removeSubManagerClickListener);
    }

    protected void addUnblockButton() {
        addMenu(getString(R.string.open_chatting_room_setting_remove_block_user), R.drawable.ic_profile_block_on, unblockClickListener);
    }

    /**
     * Must be called before onCreateView, which reads the type to decide what to fetch; later
     * changes take effect on the next refreshProfileView.
     */
    public void setProfileType(ProfileType type) {
        profileType = type;
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setChangeListener(ProfileChangeListener listener) {
        changeListener = listener;
    }

    protected void addMyProfileButton() {
        addMenu(getString(R.string.dontalk_profile_my_profile), R.drawable.ic_profile_set, myProfileClickListener);
    }

    ////////////////////////////////////////////////////////////////////////
    // onClickListeners
    ////////////////////////////////////////////////////////////////////////

    View.OnClickListener myProfileClickListener = view -> {
        // Each click handler first calls AppUtils.tryLockBusy and does nothing when it returns
        // false. In open chat types, moim and star chat rooms edit the linked moim profile through
        // OpenChatInfo's moim id, and other rooms open the open chat profile picker. All remaining
        // types leave for the full profile editor.
        if (!AppUtils.tryLockBusy()) return;
        if(profileType == ProfileType.MOIM || profileType == ProfileType.MOIM_ACTIVITY_INFO) {
            openMoimProfileSetting(moimIdx);
        } else if(profileType == ProfileType.OPENCHAT || profileType == ProfileType.OPENCHAT_ACTIVITY_INFO) {
            RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
            if(roomInfo.isMoimRoom() || roomInfo.isStarChatRoom()){
                openMoimProfileSetting(roomInfo.getOpenChatInfo().getMoimIdx());
            }else {
                showOpenChatProfileSelect();
            }
        } else {
            openMyProfileEdit();
        }
    };

    View.OnClickListener chatClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        startChatWithUser();
    };

    View.OnClickListener updateFriendClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        updateDontalkFriend();
    };

    View.OnClickListener inviteClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        inviteOrNameSetting();
    };

    View.OnClickListener cancelFriendRequestClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        // Asks for confirmation first; the dialog listener dismisses the dialog and then calls
        // cancelFriendRequest.
        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
        dialog.setDualButtonsWithListener(getString(R.string.talkafe_friend_add_request_cancel_message), null, getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                cancelFriendRequest();
            }
        });
        dialog.show();
    };

    /**
     * Turns the favourite state over; the buttons are rebuilt from the state the server answers.
     */
    View.OnClickListener favoriteClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        // The progress bar is hidden in both outcomes. On success, refreshProfileView re-reads the
        // favourite list, so the opposite entry appears.
        progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().toggleFavoriteFriend(userIdx, new AppUtils.ActionCallback() {
            @Override
            public void onSuccess() {
                // Callbacks can arrive after the fragment is detached; the detached flag makes
                // them return before touching any view.
                if (detached) return;
                progressBar.setVisibility(View.GONE);
                refreshProfileView();
                if (changeListener != null) {
                    changeListener.onProfileUpdated();
                }
            }

            @Override
            public void onFailure() {
                if (detached) return;
                progressBar.setVisibility(View.GONE);
            }
        });
    };

    View.OnClickListener friendUpdateClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        updateDontalkFriend();
    };

    View.OnClickListener startChatClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        startChatWithUser();
    };

    /**
     * Needs an activity, roomIdx and userIdx. The ban request carries a one-element list with the
     * viewed user. The callback refreshes without looking at the result, so the buttons redraw
     * from the room state cached after the call.
     */
    View.OnClickListener openChatBanClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            if(getActivity() == null || roomIdx == null || userIdx == null)
                return;
            CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
            dialog.setDualButtonsWithListener(getString(R.string.open_chatting_ban_message), null, getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                    progressBar.setVisibility(View.VISIBLE);

                    List<String> idxList = new ArrayList<>();
                    idxList.add(userIdx);
                    RequestPostOpenChatBan request = new RequestPostOpenChatBan(idxList);
                    ChatRepository.Companion.getInstance().postOpenChatBan(roomIdx, request, new IOnRequestListener<ResponsePostOpenChatBan>() {
                        @Override
                        public void onResult(boolean result, ResponsePostOpenChatBan response) {
                            if (detached) return;
                            progressBar.setVisibility(View.GONE);

                            refreshProfileView();
                        }
                    });
                }
            });
            dialog.show();

        }
    };

    /**
     * Lifting a ban needs no confirmation; as with ban, the result is not inspected before the
     * refresh.
     */
    View.OnClickListener openChatUnbanClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;

        if(getActivity() == null || roomIdx == null || userIdx == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
        ChatRepository.Companion.getInstance().deleteOpenChatBan(roomIdx, userIdx, new IOnRequestListener<ResponseDeleteOpenChatBan>() {
            @Override
            public void onResult(boolean result, ResponseDeleteOpenChatBan response) {
                if (detached) return;

                progressBar.setVisibility(View.GONE);
                refreshProfileView();
            }
        });
    };

    /**
     * Proceeds only for a known room with OpenChatInfo. The refresh then shows unblock in place of
     * block if the cached room state has changed.
     */
    View.OnClickListener blockClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        if(getActivity() == null || roomIdx == null || userIdx == null)
            return;
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
        ChatRepository.Companion.getInstance().postOpenChatBlock(roomIdx, userIdx, new IOnRequestListener<ResponsePostOpenChatBlock>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatBlock response) {
                if (detached) return;

                progressBar.setVisibility(View.GONE);
                refreshProfileView();
            }
        });

    };

    /**
     * Mirror of blockClickListener, using deleteOpenChatBlock with the same guards and refresh.
     */
    View.OnClickListener unblockClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        if(getActivity() == null || roomIdx == null || userIdx == null)
            return;

        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
        ChatRepository.Companion.getInstance().deleteOpenChatBlock(roomIdx, userIdx, new IOnRequestListener<ResponseDeleteOpenChatBlock>() {
            @Override
            public void onResult(boolean result, ResponseDeleteOpenChatBlock response) {
                if (detached) return;

                progressBar.setVisibility(View.GONE);
                refreshProfileView();
            }
        });

    };

    /**
     * Closes this profile first, by finishing a ProfileActivity host or otherwise popping the
     * fragment back stack, and then starts ActivityInfoActivity with the viewed user under
     * targetUserIdx.
     */
    View.OnClickListener viewActivityInfoClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        if (detached) return;

        if (userIdx == null)
            return;

        if(getActivity() instanceof ProfileActivity) {
            getActivity().finish();
        } else if(getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }

        Intent intent = new Intent(getActivity(), ActivityInfoActivity.class);
        intent.putExtra("targetUserIdx", userIdx);
        startActivity(intent);
    };

    /**
     * Keeps at most 3 sub-managers. Example: a list of three ids shows the maximum-count toast and
     * sends nothing; a list of two gets the viewed user appended, and all three ids are posted; a
     * null list becomes a one-id list. The request carries the complete list, not just the new id.
     */
    View.OnClickListener addSubManagerClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        if(getActivity() == null || roomIdx == null || userIdx == null)
            return;
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null)
            return;

        ArrayList<String> subManagers = roomInfo.getOpenChatInfo().getSubManagerList();
        if (subManagers != null && subManagers.size() >= 3) {
            String maxMessage = getString(R.string.open_chatting_sub_manager_max_count_toast_message, 3);
            AppUtils.showToast(getContext(), maxMessage, Toast.LENGTH_SHORT);
            return;
        }

        if (subManagers == null) {
            subManagers = new ArrayList<>();
        }

        subManagers.add(userIdx);

        progressBar.setVisibility(View.VISIBLE);
        RequestPostOpenChatSubManager request = new RequestPostOpenChatSubManager(subManagers);
        ChatRepository.Companion.getInstance().postOpenChatSubManager(roomIdx, request, new IOnRequestListener<ResponsePostOpenChatSubManager>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatSubManager response) {
                if(detached) return;
                progressBar.setVisibility(View.GONE);

                // On failure the error code comes from the response, or is -1 when there is none.
                // Code 50005 shows the same maximum-count toast as the local check, other codes
                // show ErrorCode's message, and the view is not refreshed.
                if (!result) {
                    int errorCode = -1;
                    if(response != null) {
                        errorCode = response.getErrorCode();
                    }

                    if (errorCode == 50005) {
                        String maxMessage = getString(R.string.open_chatting_sub_manager_max_count_toast_message, 3);
                        AppUtils.showToast(getContext(), maxMessage, Toast.LENGTH_SHORT);

                    } else {
                        String message = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                        AppUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
                    }

                    return;
                }

                // Only a successful call refreshes the view, shows the registration toast and
                // notifies the host.
                refreshProfileView();
                String message = getString(R.string.open_chatting_sub_manager_resist);
                AppUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);

                // The listener is read into a local once, so the null check and the call use the
                // same reference.
                ProfileChangeListener listener = changeListener;
                if (listener != null) {
                    listener.onProfileUpdated();
                }
            }
        });
    };

    /**
     * Does nothing unless the viewed user is in the current sub-manager list; otherwise it posts
     * the list without that user. Example: [a, b] with user a posts [b]. The callback refreshes
     * and notifies the host whatever the result.
     */
    View.OnClickListener removeSubManagerClickListener = view -> {
        if (!AppUtils.tryLockBusy()) return;
        if(getActivity() == null || roomIdx == null || userIdx == null)
            return;
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null)
            return;

        ArrayList<String> subManagers = roomInfo.getOpenChatInfo().getSubManagerList();
        if (subManagers == null || !subManagers.contains(userIdx)) {
            return;
        }

        subManagers.remove(userIdx);

        progressBar.setVisibility(View.VISIBLE);
        RequestPostOpenChatSubManager request = new RequestPostOpenChatSubManager(subManagers);
        ChatRepository.Companion.getInstance().postOpenChatSubManager(roomIdx, request, new IOnRequestListener<ResponsePostOpenChatSubManager>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatSubManager response) {
                if(detached) return;
                progressBar.setVisibility(View.GONE);

                refreshProfileView();

                ProfileChangeListener listener = changeListener;
                if (listener != null) {
                    listener.onProfileUpdated();
                }
            }
        });


    };

    /**
     * Moim types open the card for moimIdx; every other type starts the card screen without a moim
     * id.
     */
    View.OnClickListener membershipCardClickListener = view->{
        if(detached)
            return;

        if(profileType == ProfileType.MOIM || profileType == ProfileType.MOIM_ACTIVITY_INFO) {
            Intent intent = new Intent(getActivity(), MoimMembershipCardActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivity(), MoimMembershipCardActivity.class);
            startActivity(intent);
        }



    };

    ////////////////////////////////////////////////////////////////////////
    // lifecycle override
    ////////////////////////////////////////////////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A retained instance keeps its fields across configuration changes, so userIdx, roomIdx,
        // moimIdx and profileType survive even without a restored bundle.
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // userIdx is saved even when null, roomIdx only when set and moimIdx only when above zero;
        // onCreateView reads them back with defaults of null and 0.
        outState.putString(MainActivity.EXTRA_USER_IDX, userIdx);
        if(profileType != null) {
            outState.putSerializable("call_location", profileType);
        }

        if(roomIdx != null)
            outState.putString(MainActivity.EXTRA_ROOM_IDX, roomIdx);

        if(moimIdx > 0)
            outState.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Values from a saved bundle overwrite whatever the constructors or setters set, before
        // any loading starts; profileType changes only when the bundle holds it.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        root.setOnClickListener(null);
        if(savedInstanceState != null) {
            userIdx = savedInstanceState.getString(MainActivity.EXTRA_USER_IDX);
            roomIdx = savedInstanceState.getString(MainActivity.EXTRA_ROOM_IDX);
            moimIdx = savedInstanceState.getLong(MainActivity.EXTRA_MOIM_IDX, 0);
            if(savedInstanceState.getSerializable("call_location") != null) {
                profileType = (ProfileType) savedInstanceState.getSerializable("call_location");
            }
        }

        // Resets the target's notification time to 0 as soon as the view is built, and again after
        // each successful profile fetch.
        clearNewFriendFlag();

        // NORMAL fetches the default profile and the moim types fetch the moim member profile. The
        // open chat and DEAR_U types fetch the default profile only when the room has no cached
        // open chat profile for the user.
        switch (profileType) {
            case NORMAL:
                requestDefaultProfile(userIdx);
                break;
            case MOIM:
            case MOIM_ACTIVITY_INFO:
                requestMoimProfileDefault();
                break;
            case OPENCHAT:
            case OPENCHAT_ACTIVITY_INFO:
            case DEAR_U:
            case DEAR_U_BUBBLE_MANAGE:
                RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
                OpenChatUserProfile openChatUserProfile = roomInfo != null && roomInfo.getOpenChatInfo() != null? roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx): null;
                if(openChatUserProfile == null) {
                    requestDefaultProfile(userIdx);
                }
                break;
            default:
                break;
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The first bind happens here, after the base class has created its views; refreshOnLayout
        // rebinds only if UserRepository is initialized.
        refreshOnLayout(getView());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // 이름 변경
        if (!detached && activity != null && resultCode == Activity.RESULT_OK && requestCode == 1721) {
            if (userIdx != null && !userIdx.isEmpty()) {
                progressBar.setVisibility(View.VISIBLE);
                String myName = data.getStringExtra("result");
                // An empty or missing result falls back to the user's edit-hint name, so clearing
                // the field sends that name instead of an empty string.
                if (myName == null || myName.isEmpty()) {
                    myName = UserInfoManager.inst().getUserInfoWithIdx(userIdx).getUserNameForEditHint(activity);
                }
                RequestPutFriendsName request = new RequestPutFriendsName(myName);
                UserRepository.Companion.getInstance().updateFriendsName(userIdx, request, new IOnRequestListener<ResponsePutFriendsName>() {
                    @Override
                    public void onResult(boolean result, ResponsePutFriendsName response) {
                        // Checks fragment validity through the tools AppUtils, a different class
                        // from the AppUtils imported at the top.
                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileFragment2.this) || activity == null)
                            return;
                        progressBar.setVisibility(View.GONE);
                        if (result) {
                            // After success, the name text is updated from UserInfoManager. A
                            // failure reports a network error only when the network is down. In
                            // both cases the view and photos are rebound if UserRepository is
                            // initialized.
                            nameText.setText(UserInfoManager.inst().getUserInfoWithIdx(userIdx).getUserName(activity));
                            if (changeListener != null) {
                                changeListener.onProfileUpdated();
                            }
                        } else {
                            if (!AppUtils.isNetworkAvailable(activity)) {
                                AppUtils.showNetworkError(activity);
                            }
                        }
                        if (UserRepository.Companion.getInstance().isInitialized()) {
                            refreshProfileView();
                            bindUserPhotos(UserInfoManager.inst().getUserInfoWithIdx(userIdx));
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        refreshOnLayout(getView());
    }

    /**
     * Passes the soft keyboard to AppUtils.toggleSoftKeyboard and rebinds only when UserRepository
     * is initialized; called from onViewCreated and onConfigurationChanged.
     */
    void refreshOnLayout(View parent) {
        AppUtils.toggleSoftKeyboard(getActivity());
        if (UserRepository.Companion.getInstance().isInitialized()) {
            refreshProfileView();
        }
    }

    /**
     * Shows progress and asks UserRepository to update the friend. On success it broadcasts
     * ACTION_FRIEND_DATA_CHANGED, rebinds and notifies the host; a failure only hides progress.
     */
    public void updateDontalkFriend() {
        progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().updateFriend(userIdx, new AppUtils.ActionCallback() {
            @Override
            public void onSuccess() {
                if (detached)
                    return;
                progressBar.setVisibility(View.GONE);
                AppUtils.sendBroadcastAction(getActivity(), AppUtils.ACTION_FRIEND_DATA_CHANGED);
                if (UserRepository.Companion.getInstance().isInitialized()) {
                    refreshProfileView();
                    updateButtonsByType();
                }
                if (changeListener != null) {
                    changeListener.onProfileUpdated();
                }
            }

            @Override
            public void onFailure() {
                if (detached)
                    return;
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Special users are added at once through addFriend. In moim types, my own member profile must
     * have a nickname first; if it does not, the profile is fetched and this method runs again on
     * success, while a failed fetch stops silently. Then an InviteNameSettingFragment is set up
     * for the type, given the target as a one-element list and added over android.R.id.content on
     * the back stack.
     */
    public void inviteOrNameSetting() {
        if (userIdx == null) return;

        if(isSpecialUser()) {
            addFriend();
            return;
        }

        if(profileType == ProfileType.MOIM || profileType == ProfileType.MOIM_ACTIVITY_INFO) {
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            // Example: the invite is opened from a moim where my profile is not cached yet.
            // postProfiles loads it, the callback calls inviteOrNameSetting again, and the second
            // pass continues once the nickname is present.
            MoimUserProfile moimUserProfile = MoimUtils.getMemberProfile(moimIdx, myUserIdx);
            if(moimUserProfile == null || moimUserProfile.getNickname() == null) {
                List<String> userIdxList = new ArrayList<>();
                userIdxList.add(myUserIdx);
                progressBar.setVisibility(View.VISIBLE);
                MoimRepository.Companion.getInstance().postProfiles(getActivity(), moimIdx, userIdxList, new MoimRepository.MoimResponseCallback() {
                    @Override
                    public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> moimBaseResponse) {
                        if (detached) return;
                        progressBar.setVisibility(View.GONE);
                        if(success)
                            inviteOrNameSetting();
                    }
                });
                return;
            }
        }

        InviteNameSettingFragment inviteNameSettingFragment;

        if(profileType == ProfileType.MOIM  || profileType == ProfileType.MOIM_ACTIVITY_INFO) {
            // In moim mode, the name offered is my moim nickname and the moim id is attached; the
            // open chat mode below uses my display name in the room.
            inviteNameSettingFragment = InviteNameSettingFragment.newInstance(4);
            MoimUserProfile moimUserProfile = MoimUtils.getMemberProfile(moimIdx, UserInfoManager.inst().getMyUserIdx());
            if (moimUserProfile != null)
                inviteNameSettingFragment.setUserName(moimUserProfile.getNickname());
            inviteNameSettingFragment.setMoimId(moimIdx);
        } else if(profileType == ProfileType.OPENCHAT || profileType == ProfileType.OPENCHAT_ACTIVITY_INFO) {
            //오픈채팅 프로필 초대하기
            inviteNameSettingFragment = InviteNameSettingFragment.newInstance(5);
            inviteNameSettingFragment.setRoomId(roomIdx);
            inviteNameSettingFragment.setUserName(ChatUtils.getDisplayName(getContext(), roomIdx, UserInfoManager.inst().getMyUserIdx()));
        } else {
            // 일반채팅 프로필 초대하기
            inviteNameSettingFragment = InviteNameSettingFragment.newInstance(3);
        }

        ArrayList<String> userIdxList = new ArrayList<>();
        userIdxList.add(userIdx);
        inviteNameSettingFragment.setUserIdxList(userIdxList);

        inviteNameSettingFragment.setCallback(new InviteNameSettingFragment.Callback() {
            @Override
            public void onFriendsAdded(List<String> userIdxList) {
                if (detached)
                    return;
                if(changeListener != null) {
                    changeListener.onFriendAdded();
                }
                // Reloads the default profile of the signed-in user, not of the viewed user, after
                // friends were added.
                requestDefaultProfile(UserInfoManager.inst().getMyUserIdx());
            }

            @Override
            public void onClose() {

            }

        });
        // Without a fragment manager, the invite screen is not shown.
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, inviteNameSettingFragment, "InviteNameSettingFragment").addToBackStack("InviteNameSettingFragment").commit();
        }
    }

    /**
     * Click listeners are cleared first, so handlers from an earlier profile do not stay attached.
     * For a member who has not dropped out, the moim photo is drawn and made tappable only when a
     * profile image exists, and the background URL is loaded through Glide with a gray placeholder
     * and a half-size thumbnail. Otherwise the default photo and the gray background are shown.
     */
    void updateProfileBackground(MoimUserProfile moimUserProfile) {
        FragmentActivity activity = getActivity();
        if(activity == null)
            return;
        photoView.setOnClickListener(null);
        backgroundView.setOnClickListener(null);
        if (moimUserProfile != null && !MoimUtils.isDropped(moimIdx, userIdx)) {
            MoimUtils.setUserImageWithBg(activity, moimIdx, userIdx, photoView, 0);
            if (moimUserProfile.getProfileImg() != null && !moimUserProfile.getProfileImg().isEmpty()) {
                photoView.setOnClickListener(moimPhotoListener);
            } else {
                photoView.setOnClickListener(null);
            }
            String profileBgImg = moimUserProfile.getProfileBgImg();
            if (profileBgImg != null && !profileBgImg.isEmpty()) {
                String profileBgUrl = AppPreferences.buildProfileFilePath(getActivity(), moimUserProfile.getProfileBgImg());
                GlideUtils.getRequestManager(getActivity()).load(profileBgUrl).apply(new RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background)).thumbnail(0.5F).into(backgroundView);
                backgroundView.setOnClickListener(moimBgListener);
            } else {
                GlideUtils.getRequestManager(this).clear(backgroundView);
                backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
            }
            return;
        }
        ProfileImageLoader.loadDefaultProfile(activity, photoView);
        GlideUtils.getRequestManager(this).clear(backgroundView);
        backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
    }

    /**
     * A null profile shows the no-name text, plus the drop-out message when the member dropped
     * out. Otherwise MoimUtils writes the name, and the message line shows the drop-out text or
     * the profile message, or is hidden when there is neither.
     */
    void updateMoimNameAndMessage(MoimUserProfile moimUserProfile) {
        FragmentActivity activity = getActivity();
        if(activity == null)
            return;
        if (moimUserProfile == null) {
            nameText.setText(getText(R.string.noname));
            if (MoimUtils.isDropped(moimIdx, userIdx)) {
                messageText.setText(getString(R.string.wibeetalk_moim_error_code_drop_out_user));
                messageText.setVisibility(View.VISIBLE);
            } else {
                messageText.setVisibility(View.GONE);
            }
            return;
        }
        MoimUtils.setUserNameText(activity, moimIdx, userIdx, nameText);
        if (MoimUtils.isDropped(moimIdx, userIdx)) {
            messageText.setText(getString(R.string.wibeetalk_moim_error_code_drop_out_user));
            messageText.setVisibility(View.VISIBLE);
        } else if (moimUserProfile.getProfileMessage() != null) {
            messageText.setText(moimUserProfile.getProfileMessage());
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Dropped-out members are not fetched at all, so their view keeps the placeholders drawn by
     * updateMoimProfile. On success the view is rebound, the host notified and the new-friend flag
     * cleared; a failure does nothing.
     */
    public void requestMoimProfileDefault() {
        FragmentActivity activity = getActivity();
        if(activity == null)
            return;

        if(MoimUtils.isDropped(moimIdx, userIdx))
            return;

        if (userIdx != null) {

            List<String> userIdxList = new ArrayList<>();
            userIdxList.add(userIdx);

            MoimRepository.Companion.getInstance().postProfiles(activity, moimIdx, userIdxList, new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> moimBaseResponse) {
                    if (detached)
                        return;

                    if (success) {
                        refreshProfileView();
                        if (changeListener != null) {
                            changeListener.onProfileUpdated();
                        }

                        clearNewFriendFlag();
                    }
                }
            });
        }
    }

    /**
     * Only users already cached in UserInfoManager can be fetched; a null id or an unknown user
     * makes this a no-op. Success rebinds the view, notifies the host and clears the new-friend
     * flag.
     */
    public void requestDefaultProfile(final String targetIdx) {
        if (getActivity() == null)
            return;

        if (targetIdx != null) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(targetIdx);
            if (userInfo != null) {
                userInfo.reqDefaultProfile(getActivity(), new AppUtils.ResultCallback() {
                    @Override
                    public void onResult(boolean result) {
                        if (detached)
                            return;

                        if (result) {
                            refreshProfileView();
                            if (changeListener != null) {
                                changeListener.onProfileUpdated();
                            }

                            clearNewFriendFlag();
                        }
                    }
                });
            }
        }
    }

    /**
     * Posts a friend request for the viewed user. On success the host hears onFriendAdded,
     * onProfileChanged rebinds the view and ACTION_FRIEND_DATA_CHANGED is broadcast; on failure
     * the server message is shown only when it is non-empty.
     */
    public void addFriend() {
        progressBar.setVisibility(View.VISIBLE);
        ArrayList<String> userIdxList = new ArrayList<>();
        userIdxList.add(userIdx);
        RequestPostFriends request = new RequestPostFriends(userIdxList);
        (UserRepository.Companion.getInstance()).requestFriends(request, new IOnRequestListener<ResponsePostFriends>() {
            @Override
            public void onResult(boolean result, ResponsePostFriends response) {
                // Uses the tools AppUtils validity check, not the detached flag, before touching
                // views.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileFragment2.this))
                    return;

                progressBar.setVisibility(View.GONE);

                if(result) {
                    if(changeListener != null) {
                        changeListener.onFriendAdded();
                    }
                    onProfileChanged();
                    AppUtils.sendBroadcastAction(getActivity(), AppUtils.ACTION_FRIEND_DATA_CHANGED);

                } else {
                    if (response != null) {
                        String message = response.getMsg();
                        if(message != null && !message.isEmpty()) {
                            AppUtils.showToast(getActivity(), response.getMsg(), Toast.LENGTH_SHORT);
                        }
                    }
                }
            }
        });
    }

    /**
     * Cancels my pending request to the viewed user; a successful result rebinds through
     * onProfileChanged, and a failure only hides progress.
     */
    public void cancelFriendRequest() {
        if (userIdx == null)
            return;

        progressBar.setVisibility(View.VISIBLE);
        RequestPostCancelFriendRequest request = new RequestPostCancelFriendRequest(userIdx);
        (UserRepository.Companion.getInstance()).cancelFriendRequest(request, new IOnRequestListener<ResponsePostCancelFriendRequest>() {
            @Override
            public void onResult(boolean result, ResponsePostCancelFriendRequest response) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileFragment2.this))
                    return;

                progressBar.setVisibility(View.GONE);

                if(result) {
                    onProfileChanged();
                }
            }
        });
    }

    /**
     * Creates or reuses a one-to-one room with the viewed user through ChatRepository; dropped-out
     * users get nothing. If the room is not created, a toast is shown. If it cannot be opened, the
     * open chat alert is shown and this fragment stays. Otherwise the host hears onChatRoomOpened.
     * Apart from the alert case, a fragment not hosted by ProfileActivity then closes itself with
     * popOrDefer, including after the toast.
     */
    public void startChatWithUser() {
        if(detached) {
            return;
        }
        final Activity activity = getActivity();
        if (activity == null)
            return;

        if (UserInfoManager.inst().getUserInfoWithIdx(userIdx).isDropOut())
            return;
        ArrayList<String> userList = new ArrayList<>();
        userList.add(userIdx);

        progressBar.setVisibility(View.VISIBLE);

        RequestPostChatRooms requestPostChatRooms = new RequestPostChatRooms(userList);

        ChatRepository.Companion.getInstance().createChatRoom(requestPostChatRooms, new ChatRoomManager2.ChatRoomUpdateListener() {
            @Override
            public void onRoomCreated(final RoomInfo roomInfo, final boolean bCreated, boolean bCreatedRoom) {
                if (detached) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (!bCreated) {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.chats_room_nocreated), Toast.LENGTH_LONG);
                } else {
                    // openRoomWithOptions receives the negated bCreatedRoom flag.
                    if (!BaseRoomListFragment.openRoomWithOptions(activity, roomInfo, null, !bCreatedRoom)) {
                        ChatRoomManager2.showOpenChatAlert(activity, roomInfo, null);
                        return;
                    }
                    if (changeListener != null) {
                        changeListener.onChatRoomOpened();
                    }
                }

                if (!(activity instanceof ProfileActivity)) {
                    popOrDefer();
                }
            }

        });
    }

    /**
     * Writes 0 as the user's notification time in UserRepository; called at view creation and
     * after each successful profile fetch.
     */
    public void clearNewFriendFlag() {
        (UserRepository.Companion.getInstance()).updateNotiTime(userIdx, 0L);
    }

    /**
     * Opens the simple text editor to rename this user. It is prefilled with the trimmed current
     * name, shows the edit-hint name as its hint, allows at most 20 characters and carries the
     * extras blank_prmit true and mode 4. The result returns to onActivityResult under request
     * code 1721.
     */
    @Override
    protected void onProfileEdit() {
        super.onProfileEdit();
        FragmentActivity activity = getActivity();
        if(activity == null)
            return;
        Intent intent = new Intent(getActivity(), DontalkSimpleTextEditActivity.class);
        intent.putExtra("title", R.string.edit_chatname_title);
        intent.putExtra("edit_data", nameText.getText().toString().trim());
        intent.putExtra("hint", UserInfoManager.inst().getUserInfoWithIdx(userIdx).getUserNameForEditHint(activity));
        intent.putExtra("max", 20);
        intent.putExtra("blank_prmit", true);
        intent.putExtra("mode", 4);
        startActivityForResult(intent, 1721);
    }

    /**
     * An open chat profile binds its own name and photos. Without one, a moim room shows the
     * no-name and drop-out placeholders and returns before any role icon, and other rooms fall
     * back to the user's regular UserInfo. The role icon then prefers star user (artist), then
     * manager (admin), then sub-manager (second admin icon).
     */
    @Override
    void onOpenChatProfileBound(OpenChatUserProfile openChatUserProfile) {
        super.onOpenChatProfileBound(openChatUserProfile);
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
        if(openChatUserProfile != null){
            bindOpenChatText(openChatUserProfile);
            bindOpenChatPhotos(openChatUserProfile);
        }
        else {
            if(roomInfo != null && roomInfo.isMoimRoom()){
                nameText.setText(R.string.noname);
                messageText.setText(R.string.wibeetalk_moim_error_code_drop_out_user);
                messageText.setVisibility(View.VISIBLE);
                loadDefaultPhoto(getActivity(), photoView);
                photoView.setOnClickListener(null);
                return;
            }

            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            bindUserText(userInfo);
            bindUserPhotos(userInfo);
        }

        if(roomInfo != null && roomInfo.getOpenChatInfo() != null ){
            if(roomInfo.isStarUser(userIdx)){
                showNameIcon(R.drawable.ic_artist);
            }else {
                OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
                if (openChatInfo.isManager(userIdx)) {
                    showNameIcon(R.drawable.ic_admin);
                } else if (openChatInfo.isSubManager(userIdx)) {
                    showNameIcon(R.drawable.ic_admin_sec);
                }
            }
        }



    }

    @Override
    void onProfileChanged() {
        // Base handling runs first, then the view and buttons are rebuilt.
        super.onProfileChanged();
        refreshProfileView();
    }

    /**
     * Central rebind. It returns early when the fragment is detached, by either the flag or the
     * framework, binds data for the type and then rebuilds the buttons. NORMAL and
     * DEAR_U_BUBBLE_MANAGE bind the cached UserInfo, the moim types the cached member profile, and
     * the open chat and DEAR_U types the room's open chat profile, which may be null.
     */
    public void refreshProfileView() {
        if(detached || isDetached())
            return;

        switch (profileType) {
            case NORMAL:
            case DEAR_U_BUBBLE_MANAGE:
                UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                bindUser(userInfo);
                break;
            case MOIM:
            case MOIM_ACTIVITY_INFO:
                MoimUserProfile profile = MoimUtils.getMemberProfile(moimIdx, userIdx);
                updateMoimProfile(profile);
                break;
            case DEAR_U:
            case OPENCHAT:
            case OPENCHAT_ACTIVITY_INFO:
                RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getActivity())).getRoomInfo(roomIdx);
                OpenChatUserProfile openChatUserProfile = roomInfo != null ?roomInfo.getOpenChatInfo()!=null?roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx): null: null;
                onOpenChatProfileBound(openChatUserProfile);
                break;
            default:
                break;
        }
        // Runs for every type, including the default case that binds nothing.
        updateButtonsByType();
    }

    /**
     * Opens the star chat room found in updateTordaNexButtons. Success notifies the host and
     * closes this fragment unless ProfileActivity hosts it; failure shows the open chat alert
     * instead.
     */
    private void onMyProfileChatClick(RoomInfo roomInfo, View v){
        if (!AppUtils.tryLockBusy()) return;

        if (getActivity() == null) {
            return;
        }

        if (BaseRoomListFragment.openRoom(getActivity(), roomInfo, null)) {
            if (changeListener != null) {
                changeListener.onChatRoomOpened();
            }

            if (!(getActivity() instanceof ProfileActivity)) {
                popOrDefer();
            }
            return;
        }
        ChatRoomManager2.showOpenChatAlert(getActivity(), roomInfo, null);
    }

    /**
     * Opens the store value as a URL in DontalkWebViewActivity, with web view mode 8.
     */
    private void openBubbleArtistPage(String dragonflyUrl, View v){
        if (!AppUtils.tryLockBusy()) return;

        Intent intent = new Intent(getActivity(), DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 8);
        intent.putExtra("url", dragonflyUrl);
        startActivity(intent);
    }

    /**
     * Adds the moim profile setting screen over android.R.id.content, with mode 3 for open chat
     * types and mode 2 otherwise. When it finishes, a change notifies the host, and this profile
     * closes by finishing a ProfileActivity host or by popOrDefer; going back only pops.
     */
    private void openMoimProfileSetting(long moimIdx){
        if(detached || getFragmentManager() == null)
            return;

        com.soldeno.lysn.moim.ui.ProfileSettingFragment profileSettingFragment = new com.soldeno.lysn.moim.ui.ProfileSettingFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);

        if(profileType == ProfileType.OPENCHAT || profileType == ProfileType.OPENCHAT_ACTIVITY_INFO) {
            arguments.putInt("mode", 3);
        } else {
            arguments.putInt("mode", 2);
        }

        profileSettingFragment.setArguments(arguments);

        profileSettingFragment.setListener(new com.soldeno.lysn.moim.ui.ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onFinished(boolean isChanged, int mode) {
                if(detached)
                    return;
                if (isChanged) {
                    if (changeListener != null) {
                        changeListener.onProfileUpdated();
                    }
                }

                if(getActivity() instanceof ProfileActivity) {
                    getActivity().finish();
                } else {
                    popOrDefer();
                }
            }
            @Override
            public void onBack() {
                if(detached)
                    return;
                popOrDefer();
            }
        });

        getFragmentManager().beginTransaction()
                .add(android.R.id.content, profileSettingFragment, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment")
                .commit();
    }

    /**
     * Prefixes the name with the grade name and a backspace character, and styles only the grade
     * part with AuthBadgeSpan. Example: grade Gold and name Kim give Gold\bKim, with the span over
     * indexes 0 to 4. Colours without a leading # get one, so FF0000 becomes #FF0000. A level
     * without a badge leaves the name unchanged.
     */
    private void showGradeBadge(int authLevel){
        GradeInfoItem.GradeBadge gradeBadge = MoimUtils.getGradeBadge(getActivity(), moimIdx, authLevel);
        if (gradeBadge == null){
            return;
        }

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(nameText.getText());

        String gradeName = MoimUtils.getGradeName(getActivity(), moimIdx, authLevel);
        spannableStringBuilder.insert(0, gradeName + "\b");

        int endIndex = gradeName.length();

        String textColor = gradeBadge.getTextColor();
        if(!textColor.startsWith("#")){
            textColor = "#" + textColor;
        }

        String backgroundColor = gradeBadge.getBackgroundColor();
        if(!backgroundColor.startsWith("#")) {
            backgroundColor = "#" + backgroundColor;
        }

        spannableStringBuilder.setSpan(new AuthBadgeSpan(getActivity(), backgroundColor, textColor), 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(spannableStringBuilder);
    }

    /**
     * Opens the open chat profile picker for this room, skipping unknown rooms and moim rooms. Any
     * picker already registered under the same tag is removed first, so only one stays. Mode 4 is
     * used when the room allows only the default profile, mode 3 otherwise.
     */
    private void showOpenChatProfileSelect(){

        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getContext())).getRoomInfo(roomIdx);
        if(roomInfo == null){
            return;
        }

        if(roomInfo.isMoimRoom())
            return;

        OpenChatProfileSelectFragment openChatProfileSelectFragment = (OpenChatProfileSelectFragment) getParentFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment");
        if (openChatProfileSelectFragment != null) {
            getParentFragmentManager().beginTransaction().remove(openChatProfileSelectFragment).commit();
        }

        OpenChatProfileSelectFragment fragment = new OpenChatProfileSelectFragment();
        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        Bundle arguments = new Bundle();
        if(openChatInfo.isAllowOnlyDefaultProfile()) {
            arguments.putInt("mode", 4);
        } else {
            arguments.putInt("mode", 3);
        }
        arguments.putString("roomidx", roomIdx);
        fragment.setArguments(arguments);
        fragment.setChatInfo(openChatInfo);
        fragment.setListener(new OpenChatProfileSelectFragment.OnProfileSelectListener() {
            @Override
            public void onBackClicked() {
                if(detached)
                    return;
                getParentFragmentManager().popBackStack();

            }

            @Override
            public void onSaveProfile(String originName, OpenChatInfo openChatInfo,Uri beforeImageUri, Uri afterImageUri,Uri beforeBgImageUri,boolean anonymousProfile) {
                // The profile saved is mine, taken from the OpenChatInfo the picker returns,
                // together with the anonymous choice.
                OpenChatUserProfile openChatUserProfile = openChatInfo.getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx());
                saveAnonymousProfile(fragment, openChatUserProfile, anonymousProfile);
            }

            @Override
            public void onJoined(RoomInfo roomInfo) {

            }

            @Override
            public void onProfileChanged(ProfileData profileData) {
                showProfileSettingFragment(profileData);
            }

        });

        getParentFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "OpenChattingProfileSelectFragment")
                .addToBackStack("OpenChattingProfileSelectFragment")
                .commit();
    }

    /**
     * Needs a valid fragment and a non-empty roomIdx. A successful post notifies the host and
     * closes both the picker and this profile, or finishes a ProfileActivity host; a failure only
     * hides progress.
     */
    private void saveAnonymousProfile(OpenChatProfileSelectFragment fragment, OpenChatUserProfile userProfile, boolean anonymous){
        if(com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this))
            return;

        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        RequestPostOpenChatAnonymousProfile request = new RequestPostOpenChatAnonymousProfile(anonymous,userProfile);
        ChatRepository.Companion.getInstance().postOpenChatAnonymousProfile(roomIdx, request, new IOnRequestListener<ResponsePostOpenChatAnonymousProfile>() {
            @Override
            public void onResult(boolean result, ResponsePostOpenChatAnonymousProfile response) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileFragment2.this))
                    return;

                progressBar.setVisibility(View.GONE);
                if (!result) {
                    return;
                }

                ProfileChangeListener listener = changeListener;
                if (listener != null) {
                    listener.onProfileUpdated();
                }

                if(getActivity() instanceof ProfileActivity) {
                    getActivity().finish();
                } else {
                    fragment.popOrDefer();
                    popOrDefer();
                }
            }
        });
    }

    private void showProfileSettingFragment(ProfileData profileData) {
        RoomInfo roomInfo = (ChatRoomManager2.getOrCreate(getContext())).getRoomInfo(roomIdx);
        if(roomInfo == null){
            return;
        }


        ProfileSettingFragment profileSettingFragment = (ProfileSettingFragment) getParentFragmentManager().findFragmentByTag("ProfileSettingFragment");
        if (profileSettingFragment != null) {
            getParentFragmentManager().beginTransaction().remove(profileSettingFragment).commit();
        }

        ProfileSettingFragment fragment = new ProfileSettingFragment();
        Bundle bundle = new Bundle();
        if (profileData != null) {
            bundle.putParcelable("profileData", profileData);
        }
        bundle.putString(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        fragment.setArguments(bundle);
        if(roomInfo.getOpenChatInfo().getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx()) != null ) {
            fragment.setMode(3);
        } else {
            fragment.setMode(2);
        }

        fragment.setAddressBookHidden(true);
        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onClose() {
                if(detached)
                    return;
                getParentFragmentManager().popBackStack();
            }

            @Override
            public void onProfileConfirmed(ProfileData data) {
                if(com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileFragment2.this))
                    return;

                getParentFragmentManager().popBackStack();
                OpenChatProfileSelectFragment openChatProfileSelectFragment = (OpenChatProfileSelectFragment) getParentFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment");
                if(openChatProfileSelectFragment != null) {
                    openChatProfileSelectFragment.setProfileData(data);
                }
            }
        });

        getParentFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment, "ProfileSettingFragment")
                .addToBackStack("ProfileSettingFragment")
                .commit();
    }

    /**
     * Closes this profile first, then starts MyProfileFragmentActivity; the activity check comes
     * after the close, so a missing activity stops the launch. DEAR_U_BUBBLE_MANAGE adds mode_edit
     * 1.
     */
    private void openMyProfileEdit(){
        if(detached) return;

        if(getActivity() instanceof ProfileActivity) {
            getActivity().finish();
        }  else {
            popOrDefer();
        }

        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), MyProfileFragmentActivity.class);
        if(ProfileType.DEAR_U_BUBBLE_MANAGE == profileType){
            intent.putExtra("mode_edit", 1);
        }
        getActivity().startActivity(intent);


    }
}
