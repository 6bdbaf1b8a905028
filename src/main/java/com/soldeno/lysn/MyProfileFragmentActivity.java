package com.soldeno.lysn;

import android.os.Bundle;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile;
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile;
import com.soldeno.lysn.domains.MultiProfile;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.service.MqttRepository;
import com.soldeno.lysn.tools.MediaSender;
import com.soldeno.lysn.userobject.UserInfoManager;

/**
 * Editor of my own profile: name, message, photo and background. Extra mode_edit 1 opens it with
 * the name field focused. A picked photo (with its thumbnail) and background are uploaded to the
 * profile bucket first; the profile sent then names their keys, and the screen closes once it is
 * saved.
 */
public class MyProfileFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ProfileSettingFragment restored = savedInstanceState == null ? null
                : (ProfileSettingFragment) getSupportFragmentManager().findFragmentById(android.R.id.content);
        ProfileSettingFragment fragment = restored != null ? restored : new ProfileSettingFragment();
        ProfileData current = new ProfileData();
        current.setProtectorName(UserInfoManager.inst().getMyUserInfo().getUserName(this));
        current.setPhoneNumber(UserInfoManager.inst().getMyUserInfo().getProfileMessage());
        // The editor shows the current photo from the key in email and the background from bio.
        current.setEmail(UserInfoManager.inst().getMyUserInfo().getDefaultThumbnailPhotoKey(this));
        current.setBio(UserInfoManager.inst().getMyUserInfo().getDefaultProfileBG());
        Bundle args = new Bundle();
        args.putParcelable("profileData", current);
        if (restored == null) fragment.setArguments(args);
        fragment.setMode(ProfileSettingFragment.MODE_UPDATE);
        // As in the other editors of an existing profile: the address book choice is the sign-up's.
        fragment.setAddressBookHidden(true);
        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onProfileConfirmed(ProfileData profileData) {
                save(fragment, profileData);
            }

            @Override
            public void onClose() {
                finish();
            }
        });
        if (restored != null) return;
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        if (getIntent().getIntExtra("mode_edit", 0) == 1) {
            fragment.focusNameInput();
        }
    }

    private void save(ProfileSettingFragment fragment, ProfileData profileData) {
        fragment.setProgressVisibility(android.view.View.VISIBLE);
        if (profileData.getPhotoBitmap() == null) {
            uploadBackground(fragment, profileData, null);
            return;
        }
        MediaSender.sendImageWithThumbnail(this, profileData.getPhotoBitmap(), profileData.getNickname(), profileData.getPhotoUri(),
                profileData.getEmail(), profileData.getOriginalUri(), (ok, image, imageUri, thumb, thumbUri) -> {
                    if (ok) uploadBackground(fragment, profileData, ApiClient.Companion.toJson2(
                            MultiProfile.makeMultiProfile(image, thumb, MultiProfile.MULTI_PROFILE_MEDIA_TYPE_IMAGE)));
                    else onFailed(fragment);
                });
    }

    private void uploadBackground(ProfileSettingFragment fragment, ProfileData profileData, String multiProfile) {
        if (profileData.getBackgroundBitmap() == null) {
            send(fragment, profileData, multiProfile);
            return;
        }
        MediaSender.sendImage(this, profileData.getBackgroundBitmap(), profileData.getBio(), profileData.getBackgroundUri(), (ok, key, uri) -> {
            if (ok) send(fragment, profileData, multiProfile);
            else onFailed(fragment);
        });
    }

    private void send(ProfileSettingFragment fragment, ProfileData profileData, String multiProfile) {
        if (isFinishing()) return;
        RequestPutMyUserProfile request = new RequestPutMyUserProfile();
        // ProfileSettingFragment hands the typed name on as protectorName, the message as
        // phoneNumber and the background key (picked, default or none) as bio.
        request.setUsername(profileData.getProtectorName());
        request.setProfileMessage(profileData.getPhoneNumber());
        request.setMultiProfile(multiProfile);
        request.setMultiProfileBG(ApiClient.Companion.toJson2(MultiProfile.makeMultiProfileBG(profileData.getBio(), MultiProfile.MULTI_PROFILE_MEDIA_TYPE_IMAGE)));
        UserRepository.Companion.getInstance().updateMyUserProfile(request, new IOnRequestListener<ResponsePutMyUserProfile>() {
            @Override
            public void onResult(boolean ok, ResponsePutMyUserProfile response) {
                if (isFinishing()) return;
                if (!ok) {
                    onFailed(fragment);
                    return;
                }
                fragment.setProgressVisibility(android.view.View.GONE);
                // Read back, the saved profile reaches the main screen's Friends tab (ACTION_MY_USER_INFO_UPDATED).
                UserRepository.Companion.getInstance().loadMyUser(new MqttRepository.MyUserListener(getApplicationContext()));
                finish();
            }
        });
    }

    private void onFailed(ProfileSettingFragment fragment) {
        if (isFinishing()) return;
        fragment.setProgressVisibility(android.view.View.GONE);
        AppUtils.showToast(this, getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
    }
}
