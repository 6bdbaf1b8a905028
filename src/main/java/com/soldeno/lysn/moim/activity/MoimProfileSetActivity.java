/*
 * Decides which profile screen to show for one moim and reports the outcome to the caller.
 * onCreate reads the moim id and mode from the launching intent and finishes with RESULT_CANCELED
 * if the intent or id is missing. decideStartScreen then either shows ProfileSettingFragment
 * directly, or first fetches the user's profiles, drops any with banned words, and shows
 * MoimProfileSelectFragment if some remain. Both fragments report back through listeners that end
 * the activity via setResultAndFinish or a plain finish. The destroyed flag, set in onDestroy,
 * makes each asynchronous callback return without touching views once the activity is gone.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.ui.MoimProfileSelectFragment;
import com.soldeno.lysn.moim.ui.ProfileSettingFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.banword.BanWordFilter;

import java.util.ArrayList;
import java.util.List;

public class MoimProfileSetActivity extends BaseActivity {
    /**
     * Static, so all instances share it; each onCreate that gets past the null-intent check
     * overwrites it, with null when the intent has no scheme_from extra.
     */
    public static String schemeFrom = null;

    /**
     * Stays 0 unless the intent supplies the extra; onCreate finishes the activity for any value
     * of 0 or below, so later methods can rely on a positive id.
     */
    private long moimId = 0;
    private int mode = 0;
    private boolean destroyed = false;

    View progressBar;

    /**
     * Success returns result code 100 and failure 200; either way the data intent carries the moim
     * id and the errorCode handed in by the fragment.
     */
    private void setResultAndFinish(boolean success, int errorCode){
        Intent intent = new Intent();
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimId);
        intent.putExtra("errorCode", errorCode);
        if(success)
            setResult(100, intent);
        else
            setResult(200, intent);
        finish();
    }
    private void decideStartScreen() {
        List<Long> moimIdxList = MoimRepository.Companion.getInstance().getMoimIdxList();
        // Since && binds tighter than ||, the setting screen is shown directly when there are no
        // known moim ids or when mode is anything other than 1 or 4; e.g. mode 2 with a non-empty
        // list still goes straight to setting.
        if(moimIdxList == null || moimIdxList.size() == 0 || mode != 1 && mode != 4) {
            showProfileSettingFragment();
        }else{
            // 모임 멤버일 가능성이 있는 유저.
            progressBar.setVisibility(View.VISIBLE);
            MoimRepository.MoimResponseCallback callback = new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    // The request can complete after the activity is destroyed; returning here
                    // keeps the callback away from progressBar and the fragment manager.
                    if(destroyed)
                        return;
                    progressBar.setVisibility(View.GONE);

                    if(success && response != null && response.getData() != null) {
                        List<MoimUserProfile> userProfileList = new ArrayList<>();
                        // Each profile whose nickname or profile message holds a moim ban word is
                        // skipped, so two profiles with one filtered leave a single-entry list.
                        for (MoimUserProfile userProfile : response.getData().moimUserProfileList) {
                            if(BanWordFilter.hasMoimBanWordInStrings(MoimProfileSetActivity.this, moimId, userProfile.getNickname(), userProfile.getProfileMessage()))
                                continue;   // 금칙어가 포함되어 있으면 리스트에서 제외합니다.
                            userProfileList.add(userProfile);
                        }

                        // If filtering removes every profile, the user falls back to creating a
                        // profile instead of seeing an empty selection list.
                        if(userProfileList.isEmpty()) {
                            showProfileSettingFragment();
                        } else {
                            showProfileSelectFragment(userProfileList);
                        }
                    }else{
                        // A failed or empty response ends with code 200 but with no data intent,
                        // so on this path the caller gets neither the moim id nor an error code.
                        setResult(200);
                        finish();
                    }
                }
            };
            MoimRepository.Companion.getInstance().getMoimSettingsList(this, callback);
        }
    }
    private void showProfileSettingFragment(){
        Fragment profileSettingFragment = new ProfileSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(MainActivity.EXTRA_MOIM_IDX, moimId);
        bundle.putInt("mode", mode);
        profileSettingFragment.setArguments(bundle);
        ((ProfileSettingFragment)profileSettingFragment).setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onFinished(boolean success, int errorCode) {
                if(destroyed)
                    return;
                setResultAndFinish(success, errorCode);
            }

            @Override
            public void onBack() {
                if(destroyed)
                    return;
                finish();
            }
        });
        // The fragment replaces any fragment over the content root (one restored after a
        // recreate has no listener). The status bar is styled after each screen is shown.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, profileSettingFragment, "MoimProfileSettingFragment").commitAllowingStateLoss();
        applyStatusBarStyle();
    }

    private void showProfileSelectFragment(List<MoimUserProfile> moimUserProfileList){
        // This fragment takes the id and mode through its constructor and the filtered profiles
        // through setProfiles, rather than through an argument bundle.
        Fragment profileSelectFragment = new MoimProfileSelectFragment(moimId, mode);
        ((MoimProfileSelectFragment)profileSelectFragment).setProfiles(moimUserProfileList);
        ((MoimProfileSelectFragment)profileSelectFragment).setListener(new MoimProfileSelectFragment.ProfileSelectListener() {
            @Override
            public void onResult(boolean success, int errorCode) {
                if(destroyed)
                    return;
                setResultAndFinish(success, errorCode);
            }

            @Override
            public void onBack() {
                if(destroyed)
                    return;
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, profileSelectFragment, "MoimProfileSelectFragment").commitAllowingStateLoss();
        applyStatusBarStyle();
    }

    private void applyStatusBarStyle(){
        // Below API 23 the status bar is set to gray; from API 23 on it is set to white and
        // AppUtils.applySystemBarStyle is applied as well.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            AppUtils.setStatusBarColor(this, R.color.clr_gray_dc);
        }else {
            AppUtils.setStatusBarColor(this, R.color.clr_wh);
            AppUtils.applySystemBarStyle(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        this.moimId = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, moimId);
        this.mode = intent.getIntExtra("mode", mode);
        schemeFrom = intent.getStringExtra("scheme_from");
        if(this.moimId <= 0){
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // 최초에 보여줄 페이지를 결정해야 한다.
        setContentView(R.layout.moim_invitaion_activity_layout);
        progressBar = findViewById(R.id.custom_progressbar);

        decideStartScreen();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
