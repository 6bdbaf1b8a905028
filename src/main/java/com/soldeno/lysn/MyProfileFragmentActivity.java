package com.soldeno.lysn;

import android.os.Bundle;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile;
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

/**
 * Editor of my own profile name. Extra mode_edit 1 opens it with the name field focused. The
 * confirmed name is sent to the server, and the screen closes once it is saved.
 */
public class MyProfileFragmentActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        ProfileSettingFragment fragment = new ProfileSettingFragment();
        ProfileData current = new ProfileData();
        current.setProtectorName(UserInfoManager.inst().getMyUserInfo().getUserName(this));
        current.setPhoneNumber(UserInfoManager.inst().getMyUserInfo().getProfileMessage());
        Bundle args = new Bundle();
        args.putParcelable("profileData", current);
        fragment.setArguments(args);
        fragment.setMode(ProfileSettingFragment.MODE_INPUT);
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
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        if (getIntent().getIntExtra("mode_edit", 0) == 1) {
            fragment.focusNameInput();
        }
    }

    private void save(ProfileSettingFragment fragment, ProfileData profileData) {
        RequestPutMyUserProfile request = new RequestPutMyUserProfile();
        // ProfileSettingFragment hands the typed name on as protectorName and the message as
        // phoneNumber.
        request.setUsername(profileData.getProtectorName());
        request.setProfileMessage(profileData.getPhoneNumber());
        fragment.setProgressVisibility(android.view.View.VISIBLE);
        UserRepository.Companion.getInstance().updateMyUserProfile(request, new IOnRequestListener<ResponsePutMyUserProfile>() {
            @Override
            public void onResult(boolean ok, ResponsePutMyUserProfile response) {
                if (isFinishing()) return;
                fragment.setProgressVisibility(android.view.View.GONE);
                if (!ok) {
                    AppUtils.showToast(MyProfileFragmentActivity.this, getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
                    return;
                }
                UserRepository.Companion.getInstance().refreshUserInfo();
                finish();
            }
        });
    }
}
