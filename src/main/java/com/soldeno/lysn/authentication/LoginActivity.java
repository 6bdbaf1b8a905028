/*
 * Runs login as two server steps, hosted in fragments over android.R.id.content. LoginFragment
 * supplies email and password, and validateSignIn checks them. The next step is either a
 * device-change confirmation or proceedAfterValidate, which records idType and then opens
 * SignInPhoneFragment or calls signIn directly. signIn builds its request from the email,
 * password, idType and authCode fields, so the earlier steps must have set them. On success it
 * returns RESULT_OK, hands the response to UserRepository and finishes. A successful email sign-up
 * returned under request code 1001 also finishes with that result.
 */
package com.soldeno.lysn.authentication;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.authentication.signup.email.SignUpByEmailActivity;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.customdialog.dialog.CancelButtonConfig;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.data.model.api.RequestPostSignIn;
import com.soldeno.lysn.data.model.api.RequestPostSignInValidate;
import com.soldeno.lysn.data.model.api.ResponsePostSignInValidate;
import com.soldeno.lysn.moim.repository.UserRepository;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LoginActivity extends BaseActivity {

    /**
     * email and password are set in onLoginClick and reused by signIn and the phone and
     * contact-auth screens.
     */
    String email;
    String password;
    /**
     * Starts at 1 and is overwritten from the validate response before signIn runs.
     */
    int idType = 1;
    /**
     * Set by the contact-auth fragment's onNeedSignUp, and cleared to null when the phone screen
     * asks for a retry.
     */
    String authCode = null;
    /**
     * Replaced on each showLoginFragment call. The callbacks use it to switch the progress
     * indicator.
     */
    LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showLoginFragment();
    }

    /**
     * Hides the progress in both LoginFragment and, if one is shown, the fragment tagged
     * "ContactAuthFragment", before branching on success.
     */
    private void signIn() {
        loginFragment.setProgressVisible(true);
        RequestPostSignIn requestPostSignIn = new RequestPostSignIn(email, password, idType, authCode);
        UserRepository.getInstance().signIn(
                requestPostSignIn,
                (success, responsePostSignIn) -> {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                    loginFragment.setProgressVisible(false);
                    Fragment contactAuth = getSupportFragmentManager().findFragmentByTag("ContactAuthFragment");
                    if (contactAuth instanceof ContactAuthFragment) {
                        ((ContactAuthFragment) contactAuth).showProgress(false);
                    }

                    if (success) {
                        setResult(RESULT_OK, null);
                        UserRepository.getInstance().handleSignInResponse(responsePostSignIn, false);
                        finish();
                    } else {
                        // A failure with a non-empty server message shows that message in a
                        // dialog. Any other failure shows a toast with the generic unknown-error
                        // string.
                        if (null != responsePostSignIn
                                && null != responsePostSignIn.getMsg()
                                && !responsePostSignIn.getMsg().isEmpty()) {
                            CustomDialogKt.showStrMessage(this, responsePostSignIn.getMsg(), true, null);
                        } else {
                            AppUtils.showToast(this, getString(R.string.wibeetalk_moim_error_code_unknown));
                        }
                    }
                });
    }

    /**
     * Rechecks activity validity because the dialog button can fire after the activity has
     * finished.
     */
    private void onDeviceChangeConfirmed(ResponsePostSignInValidate responsePostSignInValidate, View v) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;

        proceedAfterValidate(responsePostSignInValidate);
    }

    /**
     * Clears the progress that showDeviceChangeDialog turned on when the dialog was opened.
     */
    private void onDeviceChangeDismissed(DialogInterface d) {
        loginFragment.setProgressVisible(false);
    }

    private void showSignInError(ResponsePostSignInValidate responsePostSignInValidate) {
        // With no response at all, a short toast with the generic error is all that is shown.
        if (null == responsePostSignInValidate) {
            AppUtils.showToastWithDuration(this, getString(R.string.wibeetalk_moim_error_code_unknown), Toast.LENGTH_SHORT);
            return;
        }

        boolean exists = responsePostSignInValidate.getMsg() != null && !responsePostSignInValidate.getMsg().isEmpty();

        String message = exists ? responsePostSignInValidate.getMsg() : getString(R.string.wibeetalk_moim_error_code_unknown);

        // Error code 20009 gets a two-line dialog with the message and a time one hour after
        // failTime, formatted yyyy.MM.dd HH:mm. For example, a failTime that parses to 10:30 shows
        // 11:30. A missing or unparsable failTime leaves the second line empty.
        if (responsePostSignInValidate.getErrorCode() == 20009) {
            ImageConfig withdrawInfoDialogTitle = new ImageConfig(message);
            String unlockDate = "";

            if (responsePostSignInValidate.getFailTime() != null) {
                try {
                    Date formatDate = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(responsePostSignInValidate.getFailTime());
                    if (formatDate != null) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(formatDate);
                        calendar.add(Calendar.HOUR, 1);
                        unlockDate = new SimpleDateFormat("yyyy.MM.dd HH:mm").format(calendar.getTimeInMillis());
                    }
                } catch (Exception ignore) {
                }
            }

            ImageConfig withdrawInfoDialogMessage = new ImageConfig(unlockDate);
            withdrawInfoDialogMessage.setTextSize(14);
            withdrawInfoDialogMessage.setTextColor(R.color.clr_bk_30);

            new CustomDialog
                    .Builder(this)
                    .setCustomDialogItems(withdrawInfoDialogTitle, withdrawInfoDialogMessage)
                    .setFooterButtons(new OkButtonConfig())
                    .setOutSideAutoClose(true, null)
                    .build()
                    .show();
            return;
        }

        // For other codes, a server message gets a dialog and the fallback text gets a short
        // toast.
        if (exists) {
            CustomDialogKt.showStrMessage(this, message, true, null);
        } else {
            AppUtils.showToastWithDuration(this, message, Toast.LENGTH_SHORT);
        }

    }

    /**
     * Failure goes to showSignInError. Success with devicechanged asks for confirmation first, and
     * any other success goes straight to proceedAfterValidate.
     */
    private void validateSignIn(String idText, String pw) {
        loginFragment.setProgressVisible(true);
        RequestPostSignInValidate requestPostSignIn = new RequestPostSignInValidate(idText, pw);
        UserRepository.getInstance().signInValidate(
                requestPostSignIn,
                (success, responsePostSignInValidate) -> {
                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                    loginFragment.setProgressVisible(false);

                    if (success) {
                        if (null != responsePostSignInValidate && responsePostSignInValidate.getDevicechanged()) {
                            showDeviceChangeDialog(idText, responsePostSignInValidate);
                        } else {
                            proceedAfterValidate(responsePostSignInValidate);
                        }
                    } else {
                        showSignInError(responsePostSignInValidate);
                    }
                });
    }

    /**
     * type is passed to ContactAuthFragment.newInstance, and the phone screen uses 3. The fragment
     * replaces the content under the tag that signIn looks up, so signIn can stop its progress.
     * onNeedSignUp stores the auth code and signs in, onVerified finishes with RESULT_OK, onBack
     * pops and onCancel does nothing.
     */
    private void showContactAuthFragment(int type) {
        ContactAuthFragment contactAuthFragment = ContactAuthFragment.newInstance(type);
        contactAuthFragment.setUserId(this.email);
        contactAuthFragment.setListener(new ContactAuthFragment.ContactAuthListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onBack() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                getSupportFragmentManager().popBackStack();
            }

            @Override
            public void onNeedSignUp(String auth) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;

                contactAuthFragment.showProgress(true);
                authCode = auth;
                signIn();
            }

            @Override
            public void onVerified() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                finishWithResult(Activity.RESULT_OK, null);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(android.R.id.content, contactAuthFragment, "ContactAuthFragment")
                .addToBackStack("ContactAuthFragment").commit();
    }

    /**
     * The title line is the id the user typed. The progress stays on until the dialog's dismiss
     * listener clears it.
     */
    private void showDeviceChangeDialog(String idText, ResponsePostSignInValidate responsePostSignInValidate) {
        ImageConfig dialogTitle = new ImageConfig(idText);
        dialogTitle.setTextSize(20f);
        dialogTitle.setPaddingBottom(0f);
        dialogTitle.setGravity(Gravity.CENTER);
        ImageConfig dialogMessage = new ImageConfig(R.string.login_device_change_message);
        dialogMessage.setTextSize(14);
        dialogMessage.setTextColor(R.color.clr_bk_30);
        loginFragment.setProgressVisible(true);

        CustomDialog dialog = new CustomDialog
                .Builder(this)
                .setCustomDialogItems(dialogTitle, dialogMessage)
                .setFooterButtons(
                        new CancelButtonConfig(),
                        new OkButtonConfig(v -> onDeviceChangeConfirmed(responsePostSignInValidate, v))
                )
                .setOutSideAutoClose(true, null)
                .build();

        dialog.setOnDismissListener(d -> onDeviceChangeDismissed(d));
        dialog.show();

    }

    /**
     * idType is taken from the response first. A non-empty oldPhoneNo then diverts to the phone
     * screen, whose sign-in uses it. Otherwise it signs in at once.
     */
    private void proceedAfterValidate(ResponsePostSignInValidate responsePostSignInValidate) {
        // A null response ends the flow quietly, without any message.
        if (null == responsePostSignInValidate) {
            return;
        }

        this.idType = responsePostSignInValidate.getIdType();
        if (null != responsePostSignInValidate.getOldPhoneNo() && !responsePostSignInValidate.getOldPhoneNo().isEmpty()) {
            showPhoneInformation(responsePostSignInValidate.getOldPhoneNo());
            return;
        }

        signIn();
    }

    /**
     * The phone screen has three outcomes: onAuthComplete refreshes the account and unwinds the
     * fragments, onRetrySignIn signs in again without an auth code, and onContactAuth opens
     * contact auth with type 3.
     */
    private void showPhoneInformation(String phoneNumber) {
        SignInPhoneFragment signInPhoneFragment = new SignInPhoneFragment();
        signInPhoneFragment.setPhoneInfo(this.email, phoneNumber);
        signInPhoneFragment.setListener(new SignInPhoneFragment.SignInPhoneListener() {
            @Override
            public void onAuthComplete() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                finishLoginFlow();
            }

            @Override
            public void onRetrySignIn() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                authCode = null;
                signIn();
            }

            @Override
            public void onContactAuth() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;
                showContactAuthFragment(3);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .replace(android.R.id.content, signInPhoneFragment, "SignInPhoneInformationFragment")
                .addToBackStack("SignInPhoneInformationFragment").commit();
    }

    /**
     * Pops once for each back-stack entry above the first. For example, 3 entries give two pops,
     * which leaves the bottom entry added by showLoginFragment. Each pop goes through the fragment
     * manager of the first fragment in the list.
     */
    void popAllFragments() {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(LoginActivity.this)) return;

        int size = getSupportFragmentManager().getBackStackEntryCount();
        for (int i = size; i > 1; i--) {
            Fragment fragment = getSupportFragmentManager().getFragments().get(0);
            FragmentManager fragmentManager = fragment.getFragmentManager();
            if (null != fragmentManager) fragmentManager.popBackStack();
        }
    }

    /**
     * Request code 1001 is the one onActivityResult matches to finish after a successful sign-up.
     */
    void startSignUpByEmail() {
        Intent intent = new Intent(this, SignUpByEmailActivity.class);
        startActivityForResult(intent, 1001);
    }

    /**
     * Refreshes the account and returns to the login screen without finishing the activity.
     */
    void finishLoginFlow() {
        AppUtils.refreshAccount(this);
        popAllFragments();
    }

    void finishWithResult(int result, Intent data) {
        setResult(result, data);
        finish();
    }

    /**
     * Started without expecting a result, with mode 1.
     */
    void startVerifyActivity() {
        Intent intent = new Intent(this, VerifyActivity.class);
        intent.putExtra("mode", 1);
        startActivity(intent);
    }

    /**
     * Removes any existing LoginFragment and pops its entry inclusively before adding a new one,
     * so only one "LoginFragment" entry sits on the back stack. The new fragment is added, not
     * replaced, as the bottom entry.
     */
    void showLoginFragment() {
        if (null != getSupportFragmentManager().findFragmentByTag("LoginFragment")) {
            LoginFragment loginFragment = (LoginFragment) getSupportFragmentManager().findFragmentByTag("LoginFragment");
            if (null != loginFragment) {
                getSupportFragmentManager().beginTransaction().remove(loginFragment).commit();
                getSupportFragmentManager().popBackStackImmediate("LoginFragment", FragmentManager.POP_BACK_STACK_INCLUSIVE);
            }
        }
        loginFragment = new LoginFragment();
        loginFragment.setListener(new LoginFragment.LoginListener() {
            @Override
            public void onJoinClick() {
                startSignUpByEmail();
            }

            @Override
            public void onFindPasswordClick() {
                startVerifyActivity();
            }

            @Override
            public void onLoginClick(String email, String password) {
                // Stored so that signIn and the later screens can reuse the credentials after
                // validation.
                LoginActivity.this.email = email;
                LoginActivity.this.password = password;
                validateSignIn(email, password);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, loginFragment, "LoginFragment")
                .addToBackStack("LoginFragment").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from sign-up finishes this screen. Every other result is
        // ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            finishWithResult(RESULT_OK, data);
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one entry, Back unwinds to the login screen instead of popping a single
        // fragment.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            finishLoginFlow();
        } else {
            finish();
        }
    }
}
