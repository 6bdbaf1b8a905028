/*
 * Lets the user pick kid or adult membership, in a mode read from the intent's "mode" extra. A
 * missing intent or a negative mode cancels at once. Kid opens ProtectorVerifyActivity through an
 * ActivityResultLauncher and relays its result. Adult in mode 0 returns ageStatus 2 to the caller
 * with no server call. In other modes it sends RequestPutAgeStatus, stores the returned ageStatus
 * in the cached and saved user, and finishes with RESULT_OK once the confirmation dialog is
 * clicked. Mode 1 hides the back button and ignores Back.
 */
package com.soldeno.lysn.authentication;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.data.model.api.RequestPutAgeStatus;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.Locale;
import java.util.Map;

public class MemberTypeActivity extends BaseActivity {
    /**
     * Read in onCreate. A missing extra gives -1, which cancels the screen. initViews, the result
     * handling and selectAdult each branch on 0 or 1.
     */
    private int mode = 0;
    private View progressBar;
    /**
     * Set after super.onDestroy and checked by the click handlers, so late clicks do nothing.
     */
    private boolean destroyed = false;

    /**
     * Must run after setContentView and after mode is read, since the back button and info text
     * branch on mode.
     */
    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.tv_dontalk_title_bar_text);
        titleView.setText(R.string.member_type_title);
        View backButton = findViewById(R.id.view_dontalk_title_bar_back);
        if (mode == 1) {
            backButton.setVisibility(View.GONE);
        } else {
            backButton.setVisibility(View.VISIBLE);
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed) return;
                    if (!AppUtils.isReady()) return;
                    setResult(RESULT_CANCELED);
                    finish();
                }
            });
        }

        // Only when the default language is Korean, the first eight characters of the subtitle are
        // bolded. That string must have at least eight characters, or setSpan throws.
        if (Locale.KOREA.getLanguage().equals(Locale.getDefault().getLanguage())) {
            TextView subTitleTextView = (TextView) findViewById(R.id.tv_member_type_sub_title);
            SpannableStringBuilder subTitleText = new SpannableStringBuilder(getString(R.string.member_type_sub_title));
            subTitleText.setSpan(new StyleSpan(Typeface.BOLD), 0, 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            subTitleTextView.setText(subTitleText);
        }

        TextView infoView = (TextView) findViewById(R.id.tv_member_type_info);
        // Mode 0 shows the standard info text, and any other mode shows the alternative string.
        if (mode == 0) {
            infoView.setText(R.string.member_type_info);
        } else {
            infoView.setText(R.string.member_type_info_for_old_user);
        }

        TextView kidBtn = (TextView) findViewById(R.id.tv_member_type_btn_kid);
        kidBtn.setEnabled(true);
        kidBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.isReady()) return;
                startProtectorVerify();
            }
        });

        TextView adultBtn = (TextView) findViewById(R.id.tv_member_type_btn_adult);
        String orgText = adultBtn.getText().toString();
        SpannableStringBuilder underlineText = new SpannableStringBuilder(orgText);
        // The underline spans the whole label as set in the layout.
        underlineText.setSpan(new UnderlineSpan(), 0, orgText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        adultBtn.setText(underlineText);
        adultBtn.setEnabled(true);
        adultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.isReady()) return;
                selectAdult();
            }
        });
        // Looked up last. It is only shown by selectAdult outside mode 0.
        progressBar = findViewById(R.id.custom_progressbar);
    }

    /**
     * Registered during field initialization, which comes before the activity starts as
     * registerForActivityResult requires.
     */
    ActivityResultLauncher<Intent> protectorLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onProtectorResult(result)
    );

    private void onProtectorResult(ActivityResult result) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(MemberTypeActivity.this)) return;
        int resultCode = result.getResultCode();

        // Mode 0 relays any result code and data to the caller. Other modes relay only RESULT_OK.
        // For example, mode 1 with RESULT_CANCELED keeps this screen open so the user can choose
        // again.
        if (mode == 0 || resultCode == RESULT_OK) {
            setResult(resultCode, result.getData());
            finish();
        }
    }

    private void startProtectorVerify() {
        Intent intent = new Intent(this, ProtectorVerifyActivity.class);
        // Passes its own mode on so the protector screen runs the matching flow.
        intent.putExtra("mode", mode);
        protectorLauncher.launch(intent);
    }

    private void selectAdult() {
        if (mode == 0) {
            Intent intent = new Intent();
            intent.putExtra("ageStatus", 2);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            // Sends 2, the same ageStatus that mode 0 returns for adult, with the other two fields
            // null.
            RequestPutAgeStatus request = new RequestPutAgeStatus(2, null, null);
            UserRepository.getInstance().updateAgeStatus(
                    request,
                    (success, responsePutAgeStatus) -> {
                        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(MemberTypeActivity.this)) return;
                        progressBar.setVisibility(View.GONE);
                        // A failure or missing data only hides the progress bar, without any
                        // message, and the user stays on this screen.
                        if (!success || responsePutAgeStatus == null || responsePutAgeStatus.getMydata() == null) {
                            return;
                        }

                        // mydata is cast to a map, and ageStatus is converted with AppUtils.toInt
                        // before it is stored.
                        Map<String, Object> result = (Map<String, Object>) responsePutAgeStatus.getMydata();
                        if (result.get("ageStatus") == null) return;

                        int ageStatus = AppUtils.toInt(result.get("ageStatus"));
                        // Updates the in-memory user first, then persists the same object through
                        // saveUser.
                        UserInfoManager.inst().getMyUserInfo().setAgeStatus(ageStatus);
                        UserRepository.getInstance().saveUser(UserInfoManager.inst().getMyUserInfo());

                        CustomAlertDialog dialog = new CustomAlertDialog(MemberTypeActivity.this);
                        dialog.setTitleMessageButtonsWithListener(
                                getString(R.string.dear_u_artist_select_success),
                                null,
                                null,
                                new DialogClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // The screen finishes only when the dialog is clicked, not
                                        // when the update succeeds.
                                        if (destroyed) return;
                                        dialog.dismiss();
                                        setResult(RESULT_OK);
                                        finish();
                                    }
                                }
                        );
                        dialog.show();
                    }
            );
        }
    }

    @Override
    public void onBackPressed() {
        if (mode == 1) return;
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent data = getIntent();
        // Without an intent there is no mode to read, so the screen cancels before inflating its
        // layout.
        if (null == data) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        mode = data.getIntExtra("mode", -1);
        if (mode < 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        setContentView(R.layout.layout_memeber_type);
        initViews();
        destroyed = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }


}
