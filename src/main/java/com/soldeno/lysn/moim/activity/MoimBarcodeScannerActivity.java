package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.tordanex.bubble.playm.R;

/**
 * Checks a membership card in at an apply event ("joinIdx") of the moim in
 * MainActivity.EXTRA_MOIM_IDX: each card number is checked in turn, a refused one told in words; a refusal for
 * want of rights (2070023) or because the check ended (2070112) is broadcast to the event's post.
 * Stand-in for the camera scanner: with no camera here, the card number is typed in.
 */
public class MoimBarcodeScannerActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final long moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        final long joinIdx = getIntent().getLongExtra("joinIdx", 0);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText cardNoEdit = new EditText(this);
        cardNoEdit.setSingleLine(true);
        cardNoEdit.setHint(R.string.membership_code_information_title);
        Button checkButton = new Button(this);
        checkButton.setText(android.R.string.ok);
        layout.addView(cardNoEdit);
        layout.addView(checkButton);
        setContentView(layout);
        checkButton.setOnClickListener(v -> {
            String cardNo = cardNoEdit.getText().toString().trim();
            if (TextUtils.isEmpty(cardNo)) return;
            MoimRepository.Companion.getInstance().checkBarCodeJoin(moimIdx, joinIdx, cardNo, new MoimRepository.MoimResponseCallback() {
                @Override
                public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                    if (isFinishing()) return;
                    if (!success || response == null || response.getErrorCode() != ErrorCode.ERROR_CODE_NONE) {
                        showError(response);
                        return;
                    }
                    // The card is checked in; the reader stays for the next one (End check ends the event's check).
                    AppUtils.showToastMessage(MoimBarcodeScannerActivity.this, getString(R.string.moim_event_checked_in, cardNo), Toast.LENGTH_SHORT);
                    cardNoEdit.setText("");
                }
            });
        });
    }

    private void showError(MoimBaseResponse<MoimAPIResponseData> response) {
        int errorCode = response != null ? response.getErrorCode() : ErrorCode.ERROR_CODE_UNKNOWN;
        String detail = response != null ? response.getDetail() : null;
        // Without a server message, 2070023 has the post's own text (MoimPostDetailActivity.showErrorDialog).
        String message = TextUtils.isEmpty(detail) && errorCode == ErrorCode.ERROR_CODE_UNAUTHORIZED_CHANGE
                ? getString(R.string.no_event_checking_rights_msg) : ErrorCode.getErrorMessage(this, errorCode, detail);
        AppUtils.showToastMessage(this, message, Toast.LENGTH_SHORT);
        // The event's post leaves attendance mode (no rights any more) or reloads (the check ended elsewhere).
        if (errorCode == ErrorCode.ERROR_CODE_UNAUTHORIZED_CHANGE) sendBroadcast(new Intent("com.tordanex.bubble.playm.moim_apply_event_check_no_permission"));
        if (errorCode == ErrorCode.ERROR_CODE_EVENT_ENDED) sendBroadcast(new Intent("com.tordanex.bubble.playm.moim_apply_event_ended"));
    }
}
