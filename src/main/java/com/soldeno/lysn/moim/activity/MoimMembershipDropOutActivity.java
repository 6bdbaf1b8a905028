/*
 * Builds a password field and a confirm button in code. A tap sends the password and moim id to
 * the repository's paid-user deletion, and the answer either closes the activity with
 * RESULT_DROPPED_OUT or shows a toast built from the error code.
 */
package com.soldeno.lysn.moim.activity;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.tordanex.bubble.playm.R;

/**
 * Ends the paid membership in the moim in MainActivity.EXTRA_MOIM_IDX after the account password
 * is entered. RESULT_DROPPED_OUT tells the caller that the membership ended.
 */
public class MoimMembershipDropOutActivity extends BaseActivity {
    /**
     * A custom result code, apart from RESULT_OK (-1) and RESULT_CANCELED (0), so the caller can
     * tell this outcome from a plain close.
     */
    public static final int RESULT_DROPPED_OUT = 5000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // The moim_membership_drop_out string is a format whose first argument is the moim alias.
        setTitle(String.format(getString(R.string.moim_membership_drop_out), MoimUtils.getMoimAlias2(this, moimIdx)));
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText passwordEdit = new EditText(this);
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordEdit.setHint(R.string.moim_membership_drop_out_password);
        Button dropOutButton = new Button(this);
        dropOutButton.setText(R.string.chatting_exit_ok);
        layout.addView(passwordEdit);
        layout.addView(dropOutButton);
        setContentView(layout);
        dropOutButton.setOnClickListener(v -> {
            String password = passwordEdit.getText().toString();
            // An empty field sends nothing and shows no message.
            if (TextUtils.isEmpty(password)) return;
            MoimRepository.Companion.getInstance().deletePaidUser(moimIdx, password, new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    // Skips all UI work when the answer arrives after the activity began
                    // finishing.
                    if (isFinishing()) return;
                    if (success) {
                        setResult(RESULT_DROPPED_OUT);
                        finish();
                    } else {
                        // A failed call with no response object falls back to ERROR_CODE_UNKNOWN
                        // for the message.
                        AppUtils.showToastMessage(MoimMembershipDropOutActivity.this, ErrorCode.getErrorMessage(MoimMembershipDropOutActivity.this, response != null ? response.getErrorCode() : ErrorCode.ERROR_CODE_UNKNOWN, null), Toast.LENGTH_SHORT);
                    }
                }
            });
        });
    }
}
