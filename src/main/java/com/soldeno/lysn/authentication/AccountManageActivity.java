/*
 * Shows the signed-in user's account text and whether it is verified, and opens VerifyActivity
 * either to verify the account or to change the password. onCreate binds the views and calls
 * loadAccountInfo, which first paints from the cached UserInfo and then asks UserRepository to
 * reload the user. The reload callback repaints through updateAccountViews. Both buttons launch
 * VerifyActivity with the same request code, so returning from either one reloads the status and
 * calls AppUtils.refreshAccount. The destroyed flag, set in onDestroy, stops late clicks and
 * results from touching views.
 */
package com.soldeno.lysn.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

public class AccountManageActivity extends BaseActivity {
    TextView titleText;
    View backButton;
    TextView accountText;
    TextView verificationText;
    TextView authEmailButton;
    TextView tipText;
    TextView passwordChangeText;
    /**
     * Set true in onDestroy and reset in onCreate. Clicks, updateAccountViews and onActivityResult
     * check it before doing any work.
     */
    boolean destroyed = false;
    boolean startWithAccountRegister = false;
    boolean startWithAccountChange = false;
    /**
     * Stays null until user info is found. While it is null, updateAccountViews does nothing.
     */
    String userAccount = null;
    View progressBar;
    /**
     * Attached only while the account is temporary, because updateAccountViews wires it in that
     * branch alone.
     */
    private View.OnClickListener verifyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isReady()) return;
            if (destroyed) return;
            UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
            if (null == userInfo) return;
            Intent intent = new Intent(AccountManageActivity.this, VerifyActivity.class);
            // The "mode" extra selects the VerifyActivity flow. This screen sends 0 here and 2 for
            // the password change, and LoginActivity sends 1.
            intent.putExtra("mode", 0);
            startActivityForResult(intent, requestCode);
        }
    };
    private boolean refreshPending;
    private Handler handler;
    /**
     * Shared by both VerifyActivity launches. onActivityResult compares against it to decide
     * whether to refresh.
     */
    private final int requestCode = 1;
    private View.OnClickListener changePasswordListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isReady()) return;
            Intent intent = new Intent(AccountManageActivity.this, VerifyActivity.class);
            intent.putExtra("mode", 2);
            startActivityForResult(intent, requestCode);
        }
    };

    public AccountManageActivity() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                refreshPending = true;
            }
        };
    }

    /**
     * With no cached user it returns before painting or reloading, so the progress bar is never
     * shown.
     */
    private void loadAccountInfo() {
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        if (null == userInfo) return;
        userAccount = userInfo.getUserAccount();
        updateAccountViews();
        refreshAccountStatus();
    }

    /**
     * The callback ignores the success flag and rereads UserInfoManager, so after a failed reload
     * the cached data is painted again. It checks that the activity is still valid before touching
     * views.
     */
    private void refreshAccountStatus() {
        progressBar.setVisibility(View.VISIBLE);
        UserRepository.getInstance().loadMyUser(
                (success, responseGetMyUser) -> {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(AccountManageActivity.this)) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    UserInfo refreshedUser = UserInfoManager.inst().getMyUserInfo();
                    // If the cache is now empty, the previous userAccount is kept.
                    if (null != refreshedUser) userAccount = refreshedUser.getUserAccount();
                    updateAccountViews();
                }
        );
    }

    private void updateAccountViews() {
        if (null == userAccount) return;
        if (destroyed) return;
        accountText.setText(userAccount);

        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        // A temporary account shows the incomplete text, the tip and the verify button. Otherwise
        // those are hidden. The password change entry is shown in both cases and only its
        // background differs.
        if (myUserInfo.isTempAccount()) {
            verificationText.setText(getString(R.string.talkafe_acount_manage_account_verification_incomplete));
            tipText.setVisibility(View.VISIBLE);
            authEmailButton.setVisibility(View.VISIBLE);
            authEmailButton.setOnClickListener(verifyClickListener);
            passwordChangeText.setBackgroundColor(getResources().getColor(R.color.clr_main_70));
        } else {
            verificationText.setText(getString(R.string.talkafe_acount_manage_account_verification_complete));
            tipText.setVisibility(View.GONE);
            authEmailButton.setVisibility(View.GONE);
            passwordChangeText.setBackgroundResource(R.drawable.bg_clr_main_top_right_rounded);
        }
        passwordChangeText.setVisibility(View.VISIBLE);
        passwordChangeText.setText(getString(R.string.title_chage_password));
        passwordChangeText.setOnClickListener(changePasswordListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (destroyed) return;

        // The result code is not checked, so a cancelled VerifyActivity still triggers a refresh.
        if (requestCode == this.requestCode) {
            refreshAccountStatus();
            AppUtils.refreshAccount(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Pops one fragment while more than one back-stack entry exists, otherwise closes the
        // screen.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        startWithAccountRegister = intent.getBooleanExtra("start_with_account_register", false);
        startWithAccountChange = intent.getBooleanExtra("start_with_account_change", false);

        setContentView(R.layout.activity_account_manage_layout);
        destroyed = false;

        // The views must be found before loadAccountInfo runs, since it paints them synchronously.
        titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.dontalk_myprofile_dontalk_account));
        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isReady()) return;
                if (!destroyed) finish();
            }
        });

        accountText = findViewById(R.id.tv_account_manage_view_account);
        verificationText = findViewById(R.id.tv_account_manage_view_verification_complete);
        tipText = findViewById(R.id.tv_account_manage_view_tip);
        authEmailButton = findViewById(R.id.tv_account_manage_view_auth_email_request_btn);
        passwordChangeText = findViewById(R.id.tv_dontalk_account_manage_view_password_change);
        progressBar = findViewById(R.id.pb_dontalk_account_manage_view_progressBar);
        refreshPending = true;
        loadAccountInfo();
    }

    @Override
    protected void onDestroy() {
        handler.removeMessages(0);
        refreshPending = true;
        destroyed = true;
        super.onDestroy();
    }
}
