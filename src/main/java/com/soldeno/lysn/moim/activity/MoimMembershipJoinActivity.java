/*
 * Runs the join flow as a chain of fragments in android.R.id.content: the join choice first, then
 * a code screen picked by the member's current state, then the completion screen. Every swap goes
 * through showFragment, which skips the transaction once the activity is finishing, so late
 * callbacks change nothing. The code screens get back-stack entries so their back action returns
 * to the choice; the choice and completion screens do not. One progressBar, added beside the
 * fragment container, is toggled by whichever code screen is loading.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.ui.MembershipJoinInfoFragment;
import com.soldeno.lysn.moim.ui.MembershipJoinCompleteFragment;
import com.soldeno.lysn.moim.ui.MembershipJoinFragment;
import com.soldeno.lysn.moim.ui.MembershipExtendCodeFragment;
import com.soldeno.lysn.moim.tools.MoimUtils;

/**
 * Paid-membership join for the moim in MainActivity.EXTRA_MOIM_IDX: the join choice, then either
 * the purchase web page or code registration (the extend code for a paid member), then the
 * completion notice. RESULT_OK is set once a code was registered.
 */
public class MoimMembershipJoinActivity extends BaseActivity {
    private long moimIdx;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when missing; shared by every fragment, the purchase page and the
        // basic-member check.
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // Shown over the screens while a request runs (their setLoading).
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        addContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MembershipJoinFragment joinFragment = new MembershipJoinFragment();
        joinFragment.setMoimIdx(moimIdx);
        joinFragment.setListener(new MembershipJoinFragment.MembershipJoinListener() {
            @Override
            public void onClose() {
                finish();
            }

            @Override
            public void onPurchaseCode() {
                Intent intent = new Intent(MoimMembershipJoinActivity.this, DontalkWebViewActivity.class);
                // Same launch as the purchase action of MoimMembershipCardActivity: the mode extra
                // plus the moim id under KEY_MOIM_IDX.
                intent.putExtra("dontalk_webview_mode", 26);
                intent.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
                startActivity(intent);
            }

            @Override
            public void onRegisterCode() {
                // Basic members go to the extend-code screen and end with isExtend true; everyone
                // else goes to the registration form and ends with isExtend false.
                if (MoimUtils.isBasicMember(moimIdx)) showExtendCode();
                else showCodeRegistration();
            }
        });
        showFragment(joinFragment, false);
    }

    private void showExtendCode() {
        MembershipExtendCodeFragment extendFragment = new MembershipExtendCodeFragment();
        extendFragment.setMoimIdx(moimIdx);
        extendFragment.setListener(new MembershipExtendCodeFragment.OnExtendCodeListener() {
            @Override
            public void onBack() {
                // Pops the back-stack entry that showFragment added, returning to the join choice.
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onLoading(boolean activate) {
                progressBar.setVisibility(activate ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete(MoimAPIResponseData data) {
                showComplete(data, true);
            }
        });
        showFragment(extendFragment, true);
    }

    private void showCodeRegistration() {
        MembershipJoinInfoFragment infoFragment = new MembershipJoinInfoFragment();
        // The null and 0 are passed as given alongside the moim id.
        infoFragment.setJoinParams(moimIdx, null, 0);
        infoFragment.setCallback(new MembershipJoinInfoFragment.JoinCallback() {
            @Override
            public void onJoinSucceeded(MoimAPIResponseData data) {
                showComplete(data, false);
            }

            @Override
            public void onSubmitRequested() {
                // Only hides the keyboard; the submission itself runs inside the fragment.
                AppUtils.hideKeyboard(MoimMembershipJoinActivity.this);
            }

            @Override
            public void setLoading(boolean loading) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        showFragment(infoFragment, true);
    }

    private void showComplete(MoimAPIResponseData data, boolean isExtend) {
        // Set before the completion screen is shown and never reset here, so the activity returns
        // RESULT_OK however it finishes afterwards.
        setResult(RESULT_OK);
        MembershipJoinCompleteFragment completeFragment = new MembershipJoinCompleteFragment();
        // A null data passes null completeView and winnerMsg rather than failing.
        completeFragment.setData(moimIdx, data != null ? data.completeView : null, data != null ? data.winnerMsg : null, isExtend);
        completeFragment.setConfirmListener(new MembershipJoinCompleteFragment.ConfirmListener() {
            @Override
            public void onConfirm() {
                finish();
            }
        });
        // No back-stack entry for the completion screen; its confirm finishes the activity.
        showFragment(completeFragment, false);
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        // A callback that lands after finish() would otherwise commit a fragment into a closing
        // activity.
        if (isFinishing()) return;
        if (addToBackStack) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).addToBackStack(null).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commitAllowingStateLoss();
        }
    }
}
