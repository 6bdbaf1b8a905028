package com.soldeno.lysn.profile;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.AuthBadgeSpan;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

public class ProfileFragment extends ProfileBaseFragment {

    public interface FriendActionListener
    {
        void onDelete();
        void onAccept();
    }

    public interface CancelRequestListener
    {
        void onCancel();
    }

    private void addDeleteButton()
    {
        this.addBottomButton(getString(R.string.menu_delete), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                if(null != friendListener)
                {
                    friendListener.onDelete();
                }

                closeProfile();
            }
        });
    }

    String subtitle;
    String description;

    MoimUserProfile moimProfile;
    OpenChatUserProfile openChatProfile;
    GradeInfoItem gradeInfo;

    int profileType = 0;

    FriendActionListener friendListener;
    CancelRequestListener cancelListener;

    public ProfileFragment() {}
    public ProfileFragment(String userIdx)
    {
        this.userIdx = userIdx;
    }
    public ProfileFragment(String userIdx, String roomIdx, OpenChatUserProfile openChatProfile)
    {
        this.userIdx = userIdx;
        this.roomIdx = roomIdx;
        this.openChatProfile = openChatProfile;
    }
    public ProfileFragment(String userIdx, long moimIdx, MoimUserProfile moimProfile)
    {
        this.userIdx = userIdx;
        this.moimIdx = moimIdx;
        this.moimProfile = moimProfile;
    }

    public void setGradeInfo(GradeInfoItem gradeInfo) {
        this.gradeInfo = gradeInfo;
    }

    public void setCancelListener(CancelRequestListener listener)
    {
        this.cancelListener = listener;
    }

    public void setFriendListener(FriendActionListener listener)
    {
        this.friendListener = listener;
    }

    public void setProfileType(int type)
    {
        this.profileType = type;
    }

    void loadProfileIfLoggedIn(View view) {
        if (UserRepository.Companion.getInstance().isLoggedIn()) loadProfile();
    }

    public void loadProfile() {

        if(detached || this.isDetached()) return;

        this.messageText.setVisibility(View.GONE);

        if(null != this.roomIdx) {
            this.onOpenChatProfileBound(this.openChatProfile);
        } else {
            if (moimIdx > 0) {
                this.bindMoimProfile(this.moimProfile);
            } else {
                UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(this.userIdx);
                this.bindUser(userInfo);
            }
        }

        if(null != subtitle && !subtitle.isEmpty()) {
            inviteFromText.setVisibility(View.VISIBLE);
            inviteFromText.setText(subtitle);
        }

        if(null != description && !description.isEmpty()) {
            inviteMessageText.setVisibility(View.VISIBLE);
            inviteMessageText.setText(description);
        } else {
            inviteMessageText.setVisibility(View.GONE);
        }

        updateActionButtons();
    }

    private void updateActionButtons()
    {
        this.resetBottomButtons();

        if(profileType == 0)
        {
            addCancelRequestButton();
        }
        else if(profileType == 1)
        {
            addDeleteButton();
            addAcceptButton();
        }
    }

    private void addAcceptButton() {
        this.addBottomButton(getString(R.string.add_friend_request_accept), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                if(null != friendListener)
                {
                    friendListener.onAccept();
                }

                closeProfile();
            }
        });
    }

    public void closeProfile() {

        if(getActivity() instanceof ProfileActivity)
        {
            getActivity().finish();
        }
        else
        {
            if(null != getFragmentManager()) {
                getFragmentManager().popBackStack();
            }
        }
    }

    public void setSubtitles(String subtitle, String description)
    {
        this.subtitle = subtitle;
        this.description = description;
    }

    protected void bindMoimProfile(MoimUserProfile profile) {

        if(this.getActivity() == null) return;

        bindProfileInfo(profile);
        bindProfileImages(profile);

        if(profile == null) return;
        int userAuth = profile.getUserAuth();
        if(userAuth <= 0) return;

        if(userAuth == 200 || userAuth == 100) {
            showNameIcon(R.drawable.ic_staff);
        } else if (userAuth == 300) {
            showNameIcon(R.drawable.ic_artist);
        } else if (userAuth == 500) {
            showNameIcon(R.drawable.ic_supporters);
        } else {
            applyGradeBadge(userAuth);
        }
    }

    private void addCancelRequestButton() {
        this.addBottomButton(getString(R.string.talkafe_friend_add_request_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!com.soldeno.lysn.AppUtils.tryLockBusy()) return;

                if(null != cancelListener)
                {
                    cancelListener.onCancel();
                }

                closeProfile();
            }
        });
    }

    private void applyGradeBadge(int userAuth) {
        if(this.getActivity() == null || this.gradeInfo == null) return;
        String language = AppUtils.getLanguageCode();
        if (language == null) language = "en";
        String name = null;
        String textColor = null;
        String backgroundColor = null;
        if (this.gradeInfo.getName() != null) {
            if (this.gradeInfo.getName().containsKey(language)) {
                name = this.gradeInfo.getName().get(language);
            } else if (this.gradeInfo.getName().containsKey("en")) {
                name = this.gradeInfo.getName().get("en");
            }
        }
        if (name == null || name.isEmpty()) {
            name = MoimUtils.getAuthName(this.getActivity(), true, userAuth);
        }
        if(this.gradeInfo.getGradeBadge() != null) {
            textColor = this.gradeInfo.getGradeBadge().getTextColor();
            backgroundColor = this.gradeInfo.getGradeBadge().getBackgroundColor();
        }
        if (textColor == null || textColor.isEmpty()) {
            textColor = userAuth <= 700 ? "000000" : "ffffff";
        }
        if (backgroundColor == null || backgroundColor.isEmpty()) {
            backgroundColor = userAuth <= 700 ? "ffffff" : "4dffffff";
        }

        SpannableStringBuilder builder = new SpannableStringBuilder(nameText.getText());
        builder.insert(0, name + "\u0008");
        int nameLength = name.length();
        if (!textColor.startsWith("#"))
            textColor = "#" + textColor;
        if (!backgroundColor.startsWith("#"))
            backgroundColor = "#" + backgroundColor;
        AuthBadgeSpan span = new AuthBadgeSpan(this.getActivity(), backgroundColor, textColor);
        builder.setSpan(span, 0, nameLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(builder);
    }

    void bindProfileInfo(MoimUserProfile profile) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;

        if(profile == null)
        {
            nameText.setText(getText(R.string.noname));
            this.messageText.setVisibility(View.GONE);
        }
        else
        {
            nameText.setText(profile.getNickName(activity));

            if(null != profile.getProfileMessage())
            {
                this.messageText.setText(profile.getProfileMessage());
                this.messageText.setVisibility(View.VISIBLE);
            }
            else
            {
                this.messageText.setVisibility(View.GONE);
            }
        }
    }

    void bindProfileImages(MoimUserProfile moimUserProfile) {
        FragmentActivity activity = this.getActivity();
        if (activity == null) return;

        if(moimUserProfile == null)
        {
            ProfileImageLoader.loadDefaultProfile(activity, photoView);
            photoView.setOnClickListener(null);
        }
        else
        {
            ProfileImageLoader.loadMoimProfile(activity, moimUserProfile, photoView, 0);
            if(null != moimUserProfile.getProfileImg() && !moimUserProfile.getProfileImg().isEmpty())
            {
                photoView.setOnClickListener(moimPhotoListener);
            }
            else
            {
                photoView.setOnClickListener(null);
            }

            GlideUtils.getRequestManager(this).clear(backgroundView);
            String bgImage = moimUserProfile.getProfileBgImg();
            if(null != bgImage && !bgImage.isEmpty())
            {
                bgImage = AppPreferences.buildProfileFilePath(getActivity(), bgImage);
                GlideUtils.getRequestManager(getActivity()).load(bgImage).apply(
                        new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background)
                ).into(backgroundView);
                backgroundView.setOnClickListener(moimBgListener);
            }
            else
            {
                backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
                backgroundView.setOnClickListener(null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadProfileIfLoggedIn(getView());
    }

    @Override
    void onOpenChatProfileBound(OpenChatUserProfile profile) {
        super.onOpenChatProfileBound(profile);
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(this.roomIdx);
        // Without an open chat profile, a moim room shows the user as dropped out
        if (profile != null) {
            bindOpenChatText(profile);
            bindOpenChatPhotos(profile);
        } else if (roomInfo != null && roomInfo.isMoimRoom()) {
            nameText.setText(R.string.noname);
            messageText.setText(R.string.wibeetalk_moim_error_code_drop_out_user);
            messageText.setVisibility(View.VISIBLE);
            loadDefaultPhoto(getActivity(), photoView);
            photoView.setOnClickListener(null);
        } else {
            UserInfo user = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            bindUserText(user);
            bindUserPhotos(user);
        }
    }
}
