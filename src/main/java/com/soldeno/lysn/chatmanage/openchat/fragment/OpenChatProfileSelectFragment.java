/*
 * Lets the user pick or edit the profile used in an open chat. An integer mode, read from the
 * fragment arguments along with a room index and a moim index, controls the screen. The mode sets
 * the title texts, which option rows and notices are visible, and what the title bar's right
 * button does: mode 6 joins the room at once, modes 0 and 5 save straight away, and every other
 * mode first uploads the chosen images and then joins or saves. The profile arrives through
 * setProfileData and the chat settings through setChatInfo, and results leave through
 * OnProfileSelectListener. Temporary image files let the bitmaps be rebuilt in onResume after
 * onPause drops them.
 */
package com.soldeno.lysn.chatmanage.openchat.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.home.view.OpenChattingProfileView;
import com.soldeno.lysn.chatmanage.openchat.home.view.ProfileScrollLayout;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutOpenChatJoin;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatJoin;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.MediaSender;
import com.soldeno.lysn.userobject.UserInfoManager;

public class OpenChatProfileSelectFragment extends OpenChatErrorFragment {
    private OpenChattingProfileView profileView;
    private TextView nextButton;
    private CustomProgressBar progressBar;
    private OnProfileSelectListener listener;
    /**
     * Room to join. It comes from the "roomidx" argument, and joinOpenChat returns early while it
     * is null.
     */
    private String roomIdx;
    private long moimIdx;
    /**
     * Chat settings shared with the caller. The option toggles write into it, and it is handed
     * back through onSaveProfile. It must be set before onCreateView for the search default and
     * the mode 3 and 4 prefill to apply.
     */
    private OpenChatInfo chatInfo;
    /**
     * Profile being edited. It stays null until setProfileData or onEditProfile fills it.
     */
    private ProfileData profileData;
    /**
     * Temporary files for the photo and background bitmaps. setProfileData writes them and
     * onResume reads them back.
     */
    private String profileImagePath;
    private String bgImagePath;
    private View descriptionToggle;
    private View searchToggle;
    private View announceToggle;
    private LinearLayout descriptionHolder;
    private TextView anonymousOnlyText;
    private TextView profileSettingTitle;


    /**
     * The click handler captures the creation mode, so the right button keeps its action even if
     * the description toggle later changes profileView's mode. A mode outside 0 to 6 keeps the
     * layout's default texts, and its button takes the image upload path.
     */
    private void setupTitleBar(View view, int mode) {
        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        View leftBtn = view.findViewById(R.id.view_dontalk_title_bar_back);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(v -> {
            if(listener == null) return;
            listener.onBackClicked();
        });

        TextView next = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        nextButton = next;
        next.setVisibility(View.VISIBLE);
        next.setOnClickListener(v -> {
            if(!AppUtils.isClickAllowed()) return;
            if(listener == null) return;
            // Example: mode 6 joins without uploading, mode 2 uploads and then joins via proceed,
            // mode 3 uploads and then saves, and modes 0 and 5 save with no upload.
            if(mode == 6) {
                joinOpenChat();
            } else if(mode != 5 && mode != 0) {
                prepareImages();
            } else {
                saveOpenChatProfile();
            }

        });

        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 6:
                titleText.setText(getString(R.string.open_chatting_select_profile_title));
                next.setText(R.string.complete);
                break;
            case 0:
            case 5:
                titleText.setText(getString(R.string.open_chatting_create_info_title));
                next.setText(R.string.next);
                break;
        }
    }
    /**
     * Hands the profile back through onSaveProfile. With the profile switch on, the current user's
     * entry in chatInfo is replaced by one built from profileData, where the phone-number field
     * becomes the message and the protector-name field becomes the nickname. With the switch off,
     * only chatInfo and false are passed. It returns with no callback if chatInfo is null, or if
     * the switch is on but profileData is null. Every caller checks that listener is non-null
     * first.
     */
    private void saveOpenChatProfile() {

        if(chatInfo == null) return;
        boolean isUsing = profileView.isProfileEnabled();

        if(isUsing) {
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if(profileData == null) return;

            OpenChatUserProfile profile = new OpenChatUserProfile();
            profile.setImageKey(profileData.getImageKey());
            profile.setThumbKey(profileData.getThumbKey());
            profile.setProfileBgImageKey(profileData.getProfileBgImageKey());
            profile.setMessage(profileData.getPhoneNumber());
            profile.setNickname(profileData.getProtectorName());
            profile.setUseridx(myUserIdx);
            chatInfo.setOpenChatUserProfile(myUserIdx, profile);
            // The temporary photo path comes first, followed by the photo, thumbnail and
            // background URIs in that order.
            listener.onSaveProfile(profileImagePath, chatInfo, profileData.getPhotoUri(), profileData.getThumbUri(), profileData.getBackgroundUri(), true);
        } else {
            listener.onSaveProfile(null, chatInfo, null, null, null, false);
        }
    }
    /**
     * Sends the join request for roomIdx with the profile switch state. When profileData exists, a
     * profile built from it is attached; otherwise the profile sent is null. The progress bar
     * stays visible until the response arrives.
     */
    private void joinOpenChat() {

        if(isInvalid()) return;
        if(roomIdx == null) return;
        if(listener == null) return;

        showProgress(true);
        OpenChatUserProfile profile = null;
        if(profileData != null) {
            profile = new OpenChatUserProfile();
            profile.setImageKey(profileData.getImageKey());
            profile.setThumbKey(profileData.getThumbKey());
            profile.setMessage(profileData.getPhoneNumber());
            profile.setNickname(profileData.getProtectorName());
            profile.setProfileBgImageKey(profileData.getProfileBgImageKey());
        }
        RequestPutOpenChatJoin join = new RequestPutOpenChatJoin(profileView.isProfileEnabled(), profile);
        ChatRepository.Companion.getInstance().joinOpenChat(roomIdx, join, new IOnRequestListener<ResponsePutOpenChatJoin>() {
            @Override
            public void onResult(boolean success, ResponsePutOpenChatJoin data) {
                if(isInvalid()) return;
                if(listener == null) return;
                showProgress(false);
                if (success && data != null) {
                    // On success the room must already be known to ChatRoomManager2 under the
                    // returned index. If it is not, nothing further happens and no callback is
                    // made.
                    RoomInfo room_info = ChatRoomManager2.getInstance().getRoomInfo(data.getRoomIdx());
                    if(room_info == null) return;
                    listener.onJoined(room_info);
                } else {
                    // -1 is used when the response has no body to read an error code from.
                    int code = -1;
                    if (data != null) {
                        code = data.getErrorCode();
                    }
                    showErrorCode(code);
                }
            }
        });


    }
    /**
     * The mode 0 case is empty and has no break, so it falls through into mode 5's setup and
     * differs only by hiding the notice. Modes 1 and 3 hide the description rows and the notice.
     * Modes 2, 4 and 6 hide the rows but show a notice: the community text for 6 and the anonymous
     * text otherwise. This needs views found by setupProfileView and setupOptions.
     */
    private void applyMode(int mode) {
        profileView.setMode(mode);
        switch (mode) {
            case 0: {
            }
            case 5: {
                descriptionHolder.setVisibility(View.VISIBLE);
                profileSettingTitle.setVisibility(View.VISIBLE);
                if(mode == 5) {
                    anonymousOnlyText.setText(R.string.open_chatting_join_profile_only_community);
                    anonymousOnlyText.setVisibility(View.VISIBLE);
                } else {
                    anonymousOnlyText.setVisibility(View.GONE);
                }
                break;
            }
            case 1:
            case 3: {
                profileSettingTitle.setVisibility(View.GONE);
                descriptionHolder.setVisibility(View.GONE);
                anonymousOnlyText.setVisibility(View.GONE);
                break;
            }
            case 2:
            case 4:
            case 6:{
                profileSettingTitle.setVisibility(View.GONE);
                descriptionHolder.setVisibility(View.GONE);
                if(mode == 6) {
                    anonymousOnlyText.setText(R.string.open_chatting_join_profile_only_community);
                } else {
                    anonymousOnlyText.setText(R.string.open_chatting_only_anonymous_profile_only_bubble);
                }
                anonymousOnlyText.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
    private void showProgress(boolean visible) {
        if(progressBar == null) return;
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
    private void prepareImages() {
        if(isInvalid()) return;
        if(listener == null) return;

        showProgress(true);

        // Only image sets whose data is complete are uploaded before proceeding
        boolean photoIncomplete = profileData == null || profileData.getPhotoBitmap() == null || profileData.getPhotoUri() == null || profileData.getThumbUri() == null;
        // The background check requires its image key, but the photo check does not look at the
        // photo's key. Example: a profileData with a photo bitmap and both photo URIs but no
        // background bitmap gives photoIncomplete false and backgroundIncomplete true, so only the
        // photo and thumbnail are sent. A failed upload hides the progress bar and ends the flow,
        // so neither join nor save happens.
        boolean backgroundIncomplete = profileData == null || profileData.getBackgroundBitmap() == null || profileData.getProfileBgImageKey() == null || profileData.getBackgroundUri() == null;

        if(photoIncomplete && backgroundIncomplete) {
            proceed();
        } else if(photoIncomplete) {
            // profileData is non-null here, because backgroundIncomplete is false and that
            // requires it.
            MediaSender.sendImage(getContext(), profileData.getBackgroundBitmap(), profileData.getProfileBgImageKey(), profileData.getBackgroundUri(), new MediaSender.OnImageSentListener() {
                @Override
                public void onResult5(boolean success, String url, Uri path) {
                    if(isInvalid()) return;
                    if(listener == null) return;
                    if(success) {
                        proceed();
                    } else {
                        showProgress(false);
                    }
                }
            });
        } else if(backgroundIncomplete) {
            // Only the photo and its thumbnail are sent. profileData is non-null here because
            // photoIncomplete is false.
            MediaSender.sendImageWithThumbnail(getContext(), profileData.getPhotoBitmap(), profileData.getImageKey(), profileData.getPhotoUri(), profileData.getThumbKey(), profileData.getThumbUri(), new MediaSender.OnMediaSentListener() {
                @Override
                public void onResult6(boolean success, String thumbUrl, Uri thumbLocalPath, String url, Uri path) {
                    if(isInvalid()) return;
                    if(listener == null) return;
                    if(success) {
                        proceed();
                    } else {
                        showProgress(false);
                    }
                }
            });
        } else {
            // Both sets are complete. The background goes first and the photo upload starts only
            // after it succeeds, so proceed runs once both have finished.
            MediaSender.sendImage(getContext(), profileData.getBackgroundBitmap(), profileData.getProfileBgImageKey(), profileData.getBackgroundUri(), new MediaSender.OnImageSentListener() {
                @Override
                public void onResult5(boolean success, String url, Uri path) {
                    if(isInvalid()) return;
                    if(listener == null) return;
                    if(success) {
                        MediaSender.sendImageWithThumbnail(getContext(), profileData.getPhotoBitmap(), profileData.getImageKey(), profileData.getPhotoUri(), profileData.getThumbKey(), profileData.getThumbUri(), new MediaSender.OnMediaSentListener() {
                            @Override
                            public void onResult6(boolean success, String thumbUrl, Uri thumbLocalPath, String url, Uri path) {
                                if(isInvalid()) return;
                                if(listener == null) return;
                                if(success) {
                                    proceed();
                                } else {
                                    showProgress(false);
                                }
                            }
                        });
                    } else {
                        showProgress(false);
                    }
                }
            });
        }

    }
    /**
     * Reads profileView's current mode rather than the creation mode: 1 and 2 join, anything else
     * saves. The progress bar is hidden before saving, because saving only calls the listener and
     * shows no progress of its own.
     */
    private void proceed() {
        if(profileView.getMode() == 1 || profileView.getMode() == 2) {
            joinOpenChat();
        } else {
            showProgress(false);
            saveOpenChatProfile();
        }
    }
    /**
     * Must run after setupTitleBar, because onCompleteEnabled enables or disables nextButton,
     * which setupTitleBar assigns.
     */
    private void setupProfileView(View view, int mode) {
        profileSettingTitle = view.findViewById(R.id.tv_sub_title_profile_open_chatting_create_profile_setting);
        profileView = view.findViewById(R.id.profiles_open_chatting);
        profileView.setMoimIdx(moimIdx);
        profileView.setListener(new ProfileScrollLayout.OnProfileListener() {
            @Override
            public void onCompleteEnabled(boolean isValid) {
                nextButton.setEnabled(isValid);
            }

            @Override
            public void onEditProfile(ProfileScrollLayout.ProfileItem profileItem) {

                // If no profile has been chosen yet but the room is known, a ProfileData is
                // rebuilt from the current user's stored profile in chatInfo. Each URI points at
                // the local file that AppPreferences builds from the matching key, and a URI is
                // left unset when no path is built. The listener then receives profileData, which
                // is still null if nothing could be rebuilt.
                if(listener == null) return;
                RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx);
                if(profileData == null && roomInfo != null) {
                    String userIdx = UserInfoManager.inst().getMyUserIdx();
                    OpenChatUserProfile chatUserProfile = null;
                    if(chatInfo != null) {
                        chatUserProfile = chatInfo.getOpenChatUserProfile(userIdx);
                    }

                    if(chatUserProfile != null) {
                        ProfileData profileData = new ProfileData();
                        profileData.setProtectorName(chatUserProfile.getNickname());
                        profileData.setImageKey(chatUserProfile.getImageKey());
                        String imageFilePath = AppPreferences.buildProfileFilePath(getContext(), chatUserProfile.getImageKey());
                        if(imageFilePath != null) {
                            profileData.setPhotoUri(Uri.parse(imageFilePath));
                        }
                        profileData.setThumbKey(chatUserProfile.getThumbKey());
                        String thumbFilePath = AppPreferences.buildProfileFilePath(getContext(), chatUserProfile.getThumbKey());
                        if(thumbFilePath != null) {
                            profileData.setThumbUri(Uri.parse(thumbFilePath));
                        }
                        profileData.setProfileBgImageKey(chatUserProfile.getProfileBgImageKey());
                        String bgFilePath = AppPreferences.buildProfileFilePath(getContext(), chatUserProfile.getProfileBgImageKey());
                        if(bgFilePath != null) {
                            profileData.setBackgroundUri(Uri.parse(bgFilePath));
                        }
                        profileData.setPhoneNumber(chatUserProfile.getMessage());
                        // The local variable shadows the field until this point, so the field is
                        // assigned only after every value is filled.
                        OpenChatProfileSelectFragment.this.profileData = profileData;
                    }
                }
                listener.onProfileChanged(profileData);
            }
        });

    }
    public void setListener(OnProfileSelectListener listener) {
        this.listener = listener;
    }
    public void setChatInfo(OpenChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }
    /** Takes the picker off the back stack once its profile is saved. */
    public void close() {
        if (isInvalid()) return;
        getParentFragmentManager().popBackStack();
    }

    /**
     * Must be called after onCreateView, because it updates profileView, and with non-null data.
     * Both bitmaps are written to temporary files so onResume can decode them again.
     */
    public void setProfileData(ProfileData data) {
        this.profileData = data;
        profileView.setOpenChatUserProfileData(data);
        profileImagePath = MediaSender.saveTempImage(getContext(), data.getPhotoBitmap());
        bgImagePath = MediaSender.saveTempImage(getContext(), data.getBackgroundBitmap());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_open_chatting_profile_select, null);
        // A null listener still makes the root clickable, so taps on empty areas are consumed
        // instead of reaching views underneath.
        v.setOnClickListener(null);
        // With a translucent status bar, the title bar is pushed down by the status bar height so
        // it is not drawn underneath it.
        if (AppUtils.isTranslucentStatusBar(getActivity())) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) v.findViewById(R.id.rl_dontalk_title_bar).getLayoutParams();
            layoutParams.topMargin = AppUtils.getStatusBarHeight(getActivity());
        }

        // Defaults when there are no arguments: mode 0, no room index, and moim index 0.
        int mode = 0;

        if (getArguments() != null) {
            Bundle bundle = getArguments();
            mode = bundle.getInt("mode", 0);
            roomIdx = bundle.getString("roomidx", null);
            moimIdx = bundle.getLong("moimIdx", 0);
        }

        // Order matters here. setupTitleBar sets nextButton for setupProfileView, and applyMode
        // uses views found by setupProfileView and setupOptions.
        setupTitleBar(v, mode);
        progressBar = v.findViewById(R.id.custom_progressbar);
        setupProfileView(v, mode);
        setupOptions(v, mode);
        applyMode(mode);

        // Modes 3 and 4 start from the current user's saved profile for this chat, which requires
        // setChatInfo before the view is created.
        if(mode == 3 || mode == 4) {
            String useridx = UserInfoManager.inst().getMyUserIdx();
            if(chatInfo != null) {
                OpenChatUserProfile chatUserProfile = chatInfo.getOpenChatUserProfile(useridx);
                profileView.setOpenChatUserProfile(chatUserProfile);
            }
        }

        {
            // These description texts are set the same way for every mode.
            TextView title = v.findViewById(R.id.tv_accessory_description_profiles_open_chatting_title);
            title.setText(R.string.open_chatting_profile_setting_description_profile_setting_title_only_bubble);
            TextView content = v.findViewById(R.id.tv_accessory_description_profiles_open_chatting_description);
            content.setText(R.string.open_chatting_profile_setting_description_profile_setting_content_only_bubble);
        }
        return v;
    }

    @Override
    public void onDestroy() {
        // Calls profileView.release and drops the listener, so pending upload and join callbacks
        // return early.
        if(profileView != null) {
            profileView.release();
        }
        listener = null;
        super.onDestroy();
    }


    @Override
    public void onPause() {
        // Only the photo bitmap is dropped here. onResume decodes it again from the temporary
        // file.
        if(profileData != null) {
            profileData.setPhotoBitmap(null);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // The temporary paths are only set by setProfileData together with profileData, so
        // profileData is non-null whenever either path is. Decoding uses ARGB_8888.
        if (profileImagePath != null && profileData.getPhotoBitmap() == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            profileData.setPhotoBitmap(BitmapFactory.decodeFile(profileImagePath, options));
        }
        if (bgImagePath != null && profileData.getBackgroundBitmap() == null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            profileData.setBackgroundBitmap(BitmapFactory.decodeFile(bgImagePath, options));
        }
        super.onResume();
    }
    /**
     * Sets the starting state of the three option toggles and their click handlers, each of which
     * writes the new value into chatInfo when it is set. Search starts on and is written as true
     * immediately. Description and announcement start off, and announcementOnly is not touched
     * until the first click.
     */
    public void setupOptions(View view, int mode) {
        descriptionHolder = view.findViewById(R.id.ll_description_holder_profiles_create_open_chatting);
        descriptionToggle = view.findViewById(R.id.v_accessory_description_profiles_open_chatting);
        descriptionToggle.setEnabled(true);
        descriptionToggle.setSelected(false);
        LinearLayout descriptionLayout = view.findViewById(R.id.ll_description_profiles_open_chatting);
        // In mode 5 the description row is hidden, so allowOnlyDefaultProfile is never changed
        // here.
        if(mode == 5) {
            descriptionLayout.setVisibility(View.GONE);
        } else {
            descriptionLayout.setOnClickListener(v -> {
                boolean value = !descriptionToggle.isSelected();
                descriptionToggle.setSelected(value);
                if(chatInfo != null) {
                    chatInfo.setAllowOnlyDefaultProfile(value);
                }
                // Turning the description option on switches profileView to mode 2, and turning it
                // off returns it to mode 0, whatever mode the screen was created with.
                if(value) {
                    profileView.setMode(2);
                } else {
                    profileView.setMode(0);
                }
            });
        }

        searchToggle = view.findViewById(R.id.v_accessory_search_profiles_open_chatting);
        searchToggle.setEnabled(true);
        searchToggle.setSelected(true);
        if(chatInfo != null) {
            chatInfo.setAllowSearch(true);
        }
        LinearLayout searchLayout = view.findViewById(R.id.ll_search_profiles_open_chatting);
        searchLayout.setOnClickListener(v -> {
            if(!AppUtils.isClickAllowed()) return;
            if(isDetached() || isInvalid()) return;
            // The current selection is read and inverted, so the toggle and chatInfo, when set,
            // hold the same value after each click.
            boolean value = searchToggle.isSelected();
            searchToggle.setSelected(!value);
            if(chatInfo != null) {
                chatInfo.setAllowSearch(!value);
            }
        });
        // Mode 5 uses the moim wording for the search description.
        if(mode == 5) {
            TextView description = view.findViewById(R.id.tv_search_profiles_open_chatting);
            description.setText(R.string.open_chatting_create_profile_setting_description_search_setting_content_moim);
        }

        announceToggle = view.findViewById(R.id.v_accessory_announce_profiles_open_chatting);
        announceToggle.setEnabled(true);
        announceToggle.setSelected(false);
        LinearLayout announceLayout = view.findViewById(R.id.ll_announce_profiles_open_chatting);
        announceLayout.setOnClickListener(v -> {
            if(!AppUtils.isClickAllowed()) return;
            if(isDetached() || isInvalid()) return;
            boolean value = announceToggle.isSelected();
            announceToggle.setSelected(!value);
            if(chatInfo != null) {
                chatInfo.setAnnouncementOnly(!value);
            }
        });
        // applyMode uses this view, so setupOptions must run before it.
        anonymousOnlyText = view.findViewById(R.id.tv_open_chatting_only_anonymous_profile);
    }
    public interface OnProfileSelectListener {
        void onBackClicked();
        /**
         * tempImagePath is the temporary photo file, and path1, thumbPath1 and path2 are the
         * photo, thumbnail and background URIs. All are null and isUsing is false when the profile
         * switch is off.
         */
        void onSaveProfile(String tempImagePath, OpenChatInfo chatInfo, Uri path1, Uri thumbPath1, Uri path2, boolean isUsing);
        void onJoined(RoomInfo roomInfo);
        void onProfileChanged(ProfileData data);
    }
}
