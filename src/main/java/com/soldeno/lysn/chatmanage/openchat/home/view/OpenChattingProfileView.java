package com.soldeno.lysn.chatmanage.openchat.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

/**
 * The profile shown in an open chat: my own profile, or an open chat profile made for it. Modes 2
 * and 4 allow only the open chat profile; the open chat profile counts once it has a nickname, and
 * picking it without one asks to make it.
 */
public class OpenChattingProfileView extends ProfileScrollLayout {
    private static final int TYPE_MY_PROFILE = 0;
    private static final int TYPE_OPEN_CHAT_PROFILE = 1;

    private final ProfileItem myProfile;
    private final ProfileItem openChatProfile;
    private int mode = 0;
    private long moimIdx = 0;

    public OpenChattingProfileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        myProfile = addItem(TYPE_MY_PROFILE);
        String myIdx = UserInfoManager.inst().getMyUserIdx();
        myProfile.name.setText(UserInfoManager.inst().getMyUserInfo().getUsername());
        ProfileImageLoader.loadUserProfileImage(context, null, myIdx, myProfile.image);
        openChatProfile = addItem(TYPE_OPEN_CHAT_PROFILE);
        openChatProfile.name.setText(R.string.open_chatting_room_setting_my_profile);
    }

    public void setMode(int mode) {
        this.mode = mode;
        boolean onlyOpenChatProfile = mode == 2 || mode == 4;
        myProfile.view.setVisibility(onlyOpenChatProfile ? View.GONE : View.VISIBLE);
        select(onlyOpenChatProfile || selected == openChatProfile ? openChatProfile : myProfile);
    }

    public int getMode() {
        return mode;
    }

    /** The moim whose open chat this is (0 for none); my own profile is the app profile either way. */
    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /** True when the open chat profile, not my own, is picked. */
    public boolean isProfileEnabled() {
        return selected == openChatProfile;
    }

    public void setOpenChatUserProfile(OpenChatUserProfile profile) {
        if (profile == null) return;
        openChatProfile.name.setText(profile.getNickname());
        openChatProfile.view.setTag(profile.getNickname());
        ProfileImageLoader.loadOpenChatUserProfile(getContext(), profile, openChatProfile.image);
        select(openChatProfile);
    }

    public void setOpenChatUserProfileData(ProfileData data) {
        if (data == null) return;
        openChatProfile.name.setText(data.getProtectorName());
        openChatProfile.view.setTag(data.getProtectorName());
        openChatProfile.image.setImageBitmap(data.getPhotoBitmap());
        select(openChatProfile);
    }

    @Override
    protected boolean needsEdit(ProfileItem item) {
        return item == openChatProfile && openChatProfile.view.getTag() == null;
    }

    @Override
    protected boolean isComplete() {
        return selected == myProfile || (selected == openChatProfile && openChatProfile.view.getTag() != null);
    }
}
