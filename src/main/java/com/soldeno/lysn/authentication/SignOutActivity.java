/*
 * Runs the account drop-out screen. The user must select the agreement row and, unless the
 * account's idType is 3, type a password; updateButtonState decides whether the drop-out button is
 * enabled. The button sends RequestPostDropOut with the user token, the password (empty for idType
 * 3) and checkMode taken from the "checkManager" extra. On success a dialog is shown, and
 * dismissing it opens MainMenuActivity with CLEAR_TOP; on failure the wrong-password alert
 * appears. dropOutInProgress blocks both back paths while a request is pending or after it has
 * succeeded.
 */
package com.soldeno.lysn.authentication;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostDropOut;
import com.soldeno.lysn.data.model.api.ResponsePostDropOut;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

public class SignOutActivity extends BaseActivity {
    private TextView agreeConfirmText;
    private View agreeLayout, dropOutButton;
    private EditText passwordInput;
    private View progressBar;
    private View passwordFrame, wrongPasswordAlert, passwordLine;
    /**
     * Checked by the request callback and the click handlers so that nothing touches views after
     * onDestroy.
     */
    private boolean destroyed = false;
    /**
     * Set to true when a request starts and cleared only on failure, so after success the back
     * paths stay blocked until the main menu is opened.
     */
    private boolean dropOutInProgress = false;
    /**
     * Read from the "checkManager" extra with a default of 1 and passed unchanged into the
     * drop-out request.
     */
    private int checkMode = 1;

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that a late network callback returns early.
        destroyed = true;
        super.onDestroy();
        cleanup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Whenever this screen resumes while the repository reports a logged-out user,
        // MainMenuActivity is brought forward with CLEAR_TOP, which removes the activities stacked
        // above it.
        if (UserRepository.Companion.getInstance().isLoggedOut()) {
            Intent intent = new Intent(this, MainMenuActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    /**
     * The caller shows the progress bar; this callback hides it whatever the outcome.
     */
    private void requestDropOut(String userToken, String userPassword) {
        dropOutInProgress = true;
        RequestPostDropOut request = new RequestPostDropOut(userToken, userPassword, checkMode);
        UserRepository.Companion.getInstance().dropOut(request, new IOnRequestListener<ResponsePostDropOut>() {
            @Override
            public void onResult(boolean success, ResponsePostDropOut response) {
                if (destroyed) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (success) {
                    CustomAlertDialog dialog = new CustomAlertDialog(SignOutActivity.this);
                    dialog.setSimpleMessage(getString(R.string.dontalk_settings_drop_out_success_message), null, null);
                    // Navigation is tied to dismissal rather than to a button, so the user reaches
                    // the main menu however the dialog is closed.
                    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            dialog.dismiss();
                            Intent intent = new Intent(SignOutActivity.this, MainMenuActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    });
                    dialog.show();
                } else {
                    // Every unsuccessful result is shown as a wrong password, and the flag is
                    // cleared so that back and a retry work again.
                    wrongPasswordAlert.setVisibility(View.VISIBLE);
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.clr_mgt));
                    dropOutInProgress = false;
                }
            }
        });
    }

    /**
     * Enabled only when agreement is selected and either the password frame is hidden or the input
     * is non-empty. For example, with agreement on, the frame visible and the input empty, the
     * button is disabled; typing one character enables it.
     */
    public void updateButtonState() {
        if (!agreeLayout.isSelected()) {
            dropOutButton.setEnabled(false);
        } else {
            if (passwordFrame.getVisibility() == View.GONE) {
                dropOutButton.setEnabled(true);
            } else if (passwordInput.getText().length() <= 0) {
                dropOutButton.setEnabled(false);
            } else {
                dropOutButton.setEnabled(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        if (dropOutInProgress) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dontalk_sign_out);
        destroyed = false;

        // The keyboard starts hidden, and the window resizes when it opens so the controls stay
        // reachable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        if (getIntent() != null) {
            checkMode = getIntent().getIntExtra("checkManager", 1);
        }

        progressBar = findViewById(R.id.custom_progressbar);

        View back_btn = findViewById(R.id.view_dontalk_title_bar_back);
        back_btn.setVisibility(View.VISIBLE);
        back_btn.setOnClickListener(backClickListener);

        TextView textview = findViewById(R.id.tv_dontalk_title_bar_text);
        textview.setText(getString(R.string.dontalk_settings_drop_out));

        TextView signOutBody = findViewById(R.id.sign_out_body);
        if (AppUtils.isSupportCommunity(this)) {
            signOutBody.setText(R.string.support_community_sign_out_description);
        } else {
            signOutBody.setText(R.string.dontalk_dropout_context2_2);
        }

        agreeConfirmText = findViewById(R.id.tv_dontalk_setting_agree_check_confirm_text);

        passwordFrame = findViewById(R.id.ll_setting_signout_password_frame);

        passwordInput = findViewById(R.id.setting_signout_password);
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears the wrong-password state from an earlier failure and then
                // rechecks the button.
                wrongPasswordAlert.setVisibility(View.GONE);
                passwordLine.setBackgroundColor(getResources().getColor(R.color.clr_main));
                updateButtonState();
            }
        });
        // Looked up after the watcher is attached; the watcher runs only on a text change, by
        // which point this view is set.
        passwordLine = findViewById(R.id.view_setting_sign_out_password_input_line);
        passwordLine.setBackgroundColor(getResources().getColor(R.color.clr_main));
        wrongPasswordAlert = findViewById(R.id.tv_setting_sigout_password_wrong_alert);

        agreeLayout = findViewById(R.id.ll_dontalk_sing_out_setting_agree);
        agreeLayout.setSelected(false);
        agreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed || !AppUtils.isClickAllowed()) {
                    return;
                }

                // Toggles agreement; the input line turns gray while the user has not agreed.
                agreeLayout.setSelected(!agreeLayout.isSelected());
                if (agreeLayout.isSelected()) {
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.clr_main));
                } else {
                    passwordLine.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
                }
                updateButtonState();
            }
        });

        final UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        // id type 3 signs out without a password
        if (userInfo.getIdType() == 3) {
            passwordFrame.setVisibility(View.GONE);
        } else {
            passwordFrame.setVisibility(View.VISIBLE);
        }

        dropOutButton = findViewById(R.id.button_setting_signout);
        dropOutButton.setEnabled(false);
        dropOutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Agreement is checked again at click time, in addition to the enabled state.
                 if (destroyed || !AppUtils.isClickAllowed() || !agreeLayout.isSelected()) {
                    return;
                }
                AppUtils.hideKeyboard(SignOutActivity.this);
                progressBar.setVisibility(View.VISIBLE);
                // idType 3 accounts send an empty password, because the password frame is hidden
                // for them.
                if (userInfo.getIdType() == 3) {
                    requestDropOut(userInfo.getUserToken(), "");
                } else {
                    requestDropOut(userInfo.getUserToken(), passwordInput.getText().toString());
                }
            }
        });

        updateButtonState();
    }

    private void cleanup() {

    }

    /**
     * Applies the same in-progress block as onBackPressed, plus the AppUtils.isClickAllowed check,
     * before finishing.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }

            if (dropOutInProgress) {
                return;
            }
            finish();
        }
    };
}
