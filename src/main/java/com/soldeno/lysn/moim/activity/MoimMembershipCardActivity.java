/*
 * Shows the membership code screen as the base fragment and, on request, the renewal screen on top
 * of it with a back-stack entry, so leaving renewal returns to the code screen while leaving the
 * code screen closes the activity. Both fragments report load state through listeners that toggle
 * the one shared progressBar. The purchase action opens a web view activity and does not wait for
 * a result.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.ui.MembershipCodeFragment;
import com.soldeno.lysn.moim.ui.MembershipExtendCodeFragment;

/**
 * The membership card of the moim in MainActivity.EXTRA_MOIM_IDX, with its purchase page and the
 * renewal by code.
 */
public class MoimMembershipCardActivity extends BaseActivity {
    private long moimIdx;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing; the value goes to both fragments and to the
        // purchase page.
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // Shown over the screens while a request runs (their setLoading).
        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        addContentView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MembershipCodeFragment codeFragment = new MembershipCodeFragment();
        codeFragment.setMoimIdx(moimIdx);
        codeFragment.setListener(new MembershipCodeFragment.MembershipCodeListener() {
            @Override
            public void onBack() {
                finish();
            }

            @Override
            public void onPurchase() {
                Intent intent = new Intent(MoimMembershipCardActivity.this, DontalkWebViewActivity.class);
                intent.putExtra("dontalk_webview_mode", 26);
                // The web view gets the id under KEY_MOIM_IDX, a different key from the
                // EXTRA_MOIM_IDX read in onCreate.
                intent.putExtra(MainActivity.KEY_MOIM_IDX, moimIdx);
                startActivity(intent);
            }

            @Override
            public void onRenew() {
                showRenewal();
            }

            @Override
            public void setLoading(boolean loading) {
                progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
            }
        });
        // Added without a back-stack entry, so it is the bottom screen; commitAllowingStateLoss
        // lets the commit go through even after state was saved, at the cost of the change not
        // being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, codeFragment).commitAllowingStateLoss();
    }

    private void showRenewal() {
        MembershipExtendCodeFragment extendFragment = new MembershipExtendCodeFragment();
        extendFragment.setMoimIdx(moimIdx);
        extendFragment.setListener(new MembershipExtendCodeFragment.OnExtendCodeListener() {
            @Override
            public void onBack() {
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onLoading(boolean activate) {
                progressBar.setVisibility(activate ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onComplete(MoimAPIResponseData data) {
                // Set before popping so the result is already in place whenever the activity later
                // finishes; popping only returns to the code screen.
                setResult(RESULT_OK);
                getSupportFragmentManager().popBackStack();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, extendFragment).addToBackStack(null).commitAllowingStateLoss();
    }
}
