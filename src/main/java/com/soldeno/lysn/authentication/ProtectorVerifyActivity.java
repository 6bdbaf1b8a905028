/*
 * Collects a protector's name and email, verifies the email through a fragment and a shared view
 * model, then finishes in a way set by the intent's "mode" extra. onCreate reads the mode, wires
 * LiveData observers and loads ProtectorVerifyEmailFragment with the same mode. The next button
 * asks the view model to confirm the email code, and a later value on the verified LiveData calls
 * submit. Modes 0 and 2 hand the name and email back to the caller, and mode 3 sends them inside a
 * MembershipInfo. Mode 1 and any other non-negative mode send them to the server as an age-status
 * update.
 */
package com.soldeno.lysn.authentication;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutAgeStatus;
import com.soldeno.lysn.data.model.api.ResponsePutAgeStatus;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.Map;

public class ProtectorVerifyActivity extends HiltInjectActivity {
    /**
     * Set once in onCreate from the "mode" extra; a missing or negative value finishes the
     * activity before any view is set up.
     */
    private int mode = 0;
    ProtectorVerifyViewModel viewModel = null;
    TextView nextButton;
    View progressBar;
    /**
     * Set in onDestroy; the exit dialog and the back button check it so that no dialog is opened
     * on a destroyed activity.
     */
    boolean destroyed;
    /**
     * Filled only in mode 3, from the "membershipInfo" extra; enterMembership writes the protector
     * fields into it.
     */
    MembershipInfo membershipInfo = null;

    /**
     * The listener passed as the OK action dismisses the dialog, returns RESULT_CANCELED and
     * finishes; the remaining arguments are passed as null.
     */
    private void showExitDialog() {
        if (destroyed) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setMessageCancelOk(null, getString(R.string.protector_verify_exit_alert), null, null, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ProtectorVerifyActivity.this.setResult(RESULT_CANCELED);
                ProtectorVerifyActivity.this.finish();
            }
        });
        dialog.show();
    }

    private void setNextButtonEnabled(Boolean enabled) {
        nextButton.setEnabled(enabled);
    }

    private void showError(String errorMessage) {
        showMessageDialog(errorMessage);
    }

    /**
     * Runs submit for each value the verified LiveData delivers; the Boolean itself is not read
     * here.
     */
    private void onSubmitTriggered(Boolean state) {
        submit();
    }

    private void onProgressChanged(Boolean state) {
        setProgressVisible(state);
    }

    private void onBackClicked(View v) {
        if (destroyed) {
            return;
        }
        showExitDialog();
    }

    /**
     * Name and email are read from the view model at the moment of submit, after verification has
     * fired.
     */
    private void submit() {
        String protectorName = viewModel.getNameLive().getValue();
        String protectorEmail = viewModel.getEmailLive().getValue();
        switch (mode) {
            case 0:
            case 2:
            {
                Intent intent = new Intent();
                // The caller receives the same ageStatus value 1 that mode 1 sends to the server,
                // together with the name and email, under these extra keys.
                intent.putExtra("ageStatus", 1);
                intent.putExtra("protectorName", protectorName);
                intent.putExtra("protectorEmail", protectorEmail);
                setResult(RESULT_OK, intent);
                finish();
                break;
            }
            case 3:
            {
                enterMembership(protectorName, protectorEmail);
                break;
            }
            case 1:
            default:
            {
                // Progress is shown here and hidden only inside the callback, so it stays up for
                // the whole request.
                progressBar.setVisibility(View.VISIBLE);
                RequestPutAgeStatus request = new RequestPutAgeStatus(1, protectorName, protectorEmail);
                UserRepository.Companion.getInstance().updateAgeStatus(request, new IOnRequestListener<ResponsePutAgeStatus>() {
                    @Override
                    public void onResult(boolean success, ResponsePutAgeStatus response) {
                        // The response can arrive after the activity has gone; returning here
                        // avoids touching views or showing dialogs on it.
                        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ProtectorVerifyActivity.this)) {
                            return;
                        }
                        progressBar.setVisibility(View.GONE);
                        if (success) {
                            // Success changes anything only when mydata is a Map that holds
                            // "ageStatus". The new value is written to the cached user info and
                            // saved through the repository before the confirmation dialog closes
                            // the screen with RESULT_OK. A success without that key just hides the
                            // progress bar.
                            if (response != null && response.getMydata() != null) {
                                Map<?, ?> myData = (Map<?, ?>) response.getMydata();
                                if (myData.get("ageStatus") != null) {
                                    int ageStatus = AppUtils.toInt(myData.get("ageStatus"));
                                    UserInfoManager.inst().getMyUserInfo().setAgeStatus(ageStatus);
                                    UserRepository.Companion.getInstance().saveUser(UserInfoManager.inst().getMyUserInfo());
                                    CustomAlertDialog dialog = new CustomAlertDialog(ProtectorVerifyActivity.this);
                                    dialog.setMessageWithButton(null, getString(R.string.dear_u_artist_select_success), null, new DialogClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    });
                                    dialog.show();
                                }
                            }
                        } else {
                            // Falls back to the generic notice when the server sends no message or
                            // an empty one.
                            String errorMessage = getString(R.string.dontalk_exception_notice);
                            if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                                errorMessage = response.getMsg();
                            }
                            showMessageDialog(errorMessage);
                        }
                    }
                });
                break;
            }
        }
    }

    /**
     * Skipped while finishing. Otherwise the protector is stored on the MembershipInfo from the
     * intent, and it is sent with the action "ENTER" for the current user index.
     */
    private void enterMembership(String protectorName, String protectorEmail) {
        if (isFinishing()) {
            return;
        }
        setProgressVisible(true);
        membershipInfo.setProtectorName(protectorName);
        membershipInfo.setProtectorEmail(protectorEmail);
        MoimRepository.Companion.getInstance().putMembershipInfo(
                this,
                UserInfoManager.inst().getMyUserIdx(),
                membershipInfo,
                "ENTER",
                new MoimRepository.MembershipCallback() {
                    @Override
                    public void onResult(MembershipInfo membershipInfo, int code) {
                        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ProtectorVerifyActivity.this)) {
                            return;
                        }
                        setProgressVisible(false);
                        // Only a non-null MembershipInfo together with code 0 counts as success.
                        // Any other result shows a toast mapped from the code, and the screen
                        // stays open for another try.
                        if (membershipInfo == null || code != 0) {
                            String errorMessage = ErrorCode.getErrorMessage(ProtectorVerifyActivity.this, code, null);
                            AppUtils.showToastMessage(ProtectorVerifyActivity.this, errorMessage, 0);
                            return;
                        }
                        CustomAlertDialog dialog = new CustomAlertDialog(ProtectorVerifyActivity.this);
                        dialog.setMessageWithButton(null, getString(R.string.dear_u_artist_select_success), null, new DialogClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }
        );
    }

    private void showMessageDialog(String errorMessage) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setSimpleMessage(errorMessage, null, null);
        dialog.show();
    }

    /**
     * Returns quietly if it is called before progressBar has been looked up.
     */
    private void setProgressVisible(boolean state) {
        if (progressBar == null) {
            return;
        }
        progressBar.setVisibility(state? View.VISIBLE : View.GONE);
    }

    /**
     * The fragment receives the same mode under "mode". replace keeps only one instance in the
     * R.id.fragment container, under the tag "ProtectorVerifyEmailFragment".
     */
    private void showEmailFragment() {
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        Fragment fragment = new ProtectorVerifyEmailFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment, fragment, "ProtectorVerifyEmailFragment").commit();
    }

    /**
     * In mode 1 the system back is ignored entirely and the title-bar back button is hidden, so
     * the screen can only end through submit. Other modes ask for confirmation first.
     */
    @Override
    public void onBackPressed() {
        if (mode == 1) {
            return;
        }
        showExitDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // A missing extra yields -1, which is treated as an invalid mode and cancels.
        mode = intent.getIntExtra("mode", -1);
        if (mode < 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        } else if (mode == 3) {
            membershipInfo = (MembershipInfo) intent.getSerializableExtra("membershipInfo");
        }

        // Scoped to this activity, so the view model and its LiveData survive configuration
        // changes.
        viewModel = new ViewModelProvider(this).get(ProtectorVerifyViewModel.class);
        setContentView(R.layout.layout_protector_verify);
        progressBar = findViewById(R.id.custom_progressbar);
        nextButton = findViewById(R.id.tv_protector_verify_btn_next);
        // Only mode 0 labels the button "next", since only that mode hands the result back to a
        // further step; every other mode shows "ok".
        if (mode == 0) {
            nextButton.setText(R.string.next);
        } else {
            nextButton.setText(R.string.ok);
        }
        // Stays disabled until the allValid mediator emits true.
        nextButton.setEnabled(false);
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                // Clicking does not submit directly: it asks the view model to confirm the code,
                // and submit runs only when the verified LiveData fires.
                viewModel.confirmEmailCode();
            }
        });
        viewModel.getAllValidMediator().observe(this, (Boolean state) -> {
            setNextButtonEnabled(state);
        });
        // Input errors for the email show as a toast, while errors from sending the email use a
        // modal dialog.
        viewModel.getEmailErrorLive().observe(this, (String errorMessage) -> {
            AppUtils.showToast(this, errorMessage);
        });
        viewModel.getEmailSendErrorLive().observe(this, (String errorMessage) -> {
            showError(errorMessage);
        });
        viewModel.getVerifiedLive().observe(this, (Boolean state) -> {
            onSubmitTriggered(state);
        });
        viewModel.getRequestingLive().observe(this, (Boolean state) -> {
            onProgressChanged(state);
        });
        TextView title = findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(R.string.protector_verify_title);
        // The "sub_title_description" extra wins when it is non-empty, otherwise the default info
        // string is used; either way the text is handed to the view model through setSavedEmail.
        String subTitle = intent.getStringExtra("sub_title_description");
        if (subTitle == null || subTitle.isEmpty()) {
            subTitle = getString(R.string.protector_verify_info);
        }
        viewModel.setSavedEmail(subTitle);
        View backButton = findViewById(R.id.view_dontalk_title_bar_back);
        // With the back button gone in mode 1, the title gets a 28-pixel left margin in place of
        // it (setMargins takes pixels).
        if (mode == 1) {
            backButton.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );
            params.setMargins(28, 0, 0, 0);
            title.setLayoutParams(params);
        } else {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener((View v) -> {
                onBackClicked(v);
            });
        }

        // The fragment is added last, after the observers and views it depends on are ready.
        showEmailFragment();
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that callbacks running later see the flag.
        destroyed = true;
        super.onDestroy();
    }
}
