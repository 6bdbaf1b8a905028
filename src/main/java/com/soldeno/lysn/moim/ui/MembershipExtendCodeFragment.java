/*
 * Checks a code the user types and then extends their paid membership, in two server calls made in
 * a fixed order. Confirm calls submitCode, which posts the code through postExtendPaidCode.
 * onCodeChecked runs the reply through checkResponse and the data's ret flag, and only then does
 * checkExtendCode post the same text to postExtendPaidUser. onExtendChecked validates that reply
 * and passes its data to onComplete. The listener's onLoading brackets each request. setMoimIdx
 * must be called before onCreateView, because the label text is looked up by moim id while the
 * view is built.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogClickListener;

public class MembershipExtendCodeFragment extends DeferredPopFragment {
    /**
     * Set through setMoimIdx. It is used for the label lookup, both requests, the ban dialog and
     * the extra in the redirect intent.
     */
    private long moimId;
    /**
     * Holds the name that getGradeName returns for grade 700, not the typed code. It fills the
     * title, notices, hint and the failure message.
     */
    private String extendCode;

    private EditText codeInput;
    private View clearButton;
    private View underline;

    private TextView confirmButton;

    private OnExtendCodeListener listener;

    public interface OnExtendCodeListener {
        void onBack();
        void onLoading(boolean activate);
        void onComplete(MoimAPIResponseData data);
    }

    // Shows the matching error to the user; returns true only when the response carries no error.
    private boolean checkResponse(boolean result, MoimBaseResponse<MoimAPIResponseData> response) {
        // A failed call or a missing body gets the generic message, looked up with code -1, as a
        // toast.
        if(!result || response == null) {
            String errorMessage = ErrorCode.getErrorMessage(getActivity(), -1, null);
            AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            return false;
        }
        int errorCode = response.getErrorCode();
        if(errorCode == 2070098) {
            // This code opens the ban dialog instead of any message.
            MoimUtils.showPaidUserBanDialog(getActivity(), moimId, null);
            return false;
        } else if (errorCode == 2040009 || errorCode == 2030009
                || errorCode == 2040091) {
            // For these three codes the failure text is filled with the grade name and shown in a
            // dialog with an OK button.
            String errorMessage = String.format(getString(R.string.moim_membership_input_paid_code_failed_message), extendCode);
            showMessage(errorMessage);
            return false;
        } else if (errorCode == 4050091) {
            // This code's message is looked up locally, and its OK button leads to the moim
            // timeline.
            String errorMessage = ErrorCode.getErrorMessage(getContext(), 4050091, null);
            showRedirectDialog(errorMessage);
            return false;
        } else if(errorCode == 2070115) {
            // Uses the server's detail text; when detail is null, showRedirectDialog returns
            // without showing anything, but the result is still false.
            showRedirectDialog(response.getDetail());
            return false;
        } else if (response.getData() == null || response.getData().msg == null || response.getData().msg.length() == 0) {
            // With no message in the data, a locally known message for the code wins, then the
            // server detail as a buttonless alert, then the generic toast for any nonzero code.
            // Example: code 0, data null, no local message and no detail falls through every
            // branch and returns true.
            String errorMessage = ErrorCode.getErrorMessage(getActivity(), errorCode, null, false);
            if(errorMessage == null || errorMessage.isEmpty()) {
                if(response.getDetail() != null && !response.getDetail().isEmpty()) {
                    CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                    dialog.setTitleMessageButtons(response.getDetail(), null, null);
                    dialog.show();
                    return false;
                }
                if(errorCode != 0) {
                    errorMessage = ErrorCode.getErrorMessage(getActivity(), -1, null);
                    AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                    return false;
                }
            } else {
                AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                return false;
            }
        } else {
            // Any non-empty msg in the data counts as a failure and is shown as a toast, even when
            // the error code is 0.
            String errorMessage = response.getData().msg;
            AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }

    private void initTitleBar(View view, String paidName) {
        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(String.format(getString(R.string.moim_auth_extend_member), paidName));

        View backView = view.findViewById(R.id.view_dontalk_title_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // detached is the flag inherited from DeferredPopFragment; back presses are
                // ignored once it is set.
                if(detached) {
                    return;
                }
                if(listener == null) {
                    return;
                }
                listener.onBack();
            }
        });
    }

    private void initNotice(View view, String paidName) {
        TextView noticeText = view.findViewById(R.id.tv_extend_notice);
        noticeText.setText(String.format(getString(R.string.moim_membership_input_paid_extend_code_message), paidName));

        TextView noticeSubText = view.findViewById(R.id.tv_extend_sub_notice);
        noticeSubText.setText(String.format(getString(R.string.moim_membership_input_paid_extend_code), paidName));
    }

    /**
     * Typing and the clear button both call updateConfirmState so the clear and confirm buttons
     * follow the text. Until the first change they keep their layout states.
     */
    private void initCodeInput(View view, String paidName) {
        codeInput = view.findViewById(R.id.et_extend_code);
        codeInput.setHint(String.format(getString(R.string.moim_membership_input_paid_extend_code), paidName));
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateConfirmState();
            }
        });
        // The underline is looked up below this line. The listener reads the field only when focus
        // changes, and then marks it selected while the input has focus.
        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                underline.setSelected(b);
            }
        });

        clearButton = view.findViewById(R.id.v_moim_code_clear);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText also triggers afterTextChanged, so the explicit update below runs the
                // same check a second time.
                codeInput.setText("");
                codeInput.requestFocus();
                updateConfirmState();
            }
        });

        underline = view.findViewById(R.id.v_moim_code_underline);
    }

    private void initConfirmButton(View view) {
        confirmButton = view.findViewById(R.id.tv_moim_code_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(listener == null) {
                    return;
                }
                // The keyboard is toggled before submitting, and only when a listener exists,
                // because the whole flow reports through it.
                AppUtils.toggleSoftKeyboard(getActivity());
                submitCode();
            }
        });
    }

    /**
     * First step of two. It sends the text as it is at the moment of the click, and the reply
     * continues in onCodeChecked.
     */
    private void submitCode() {
        if(listener == null) {
            return;
        }
        listener.onLoading(true);
        MoimRepository.Companion.getInstance().postExtendPaidCode(moimId, codeInput.getText().toString(), (result, response) -> {
            onCodeChecked(result, response);
        });
    }

    /**
     * Second step, reached only from onCodeChecked after the code was accepted. It sends the same
     * current text to the extend endpoint.
     */
    private void checkExtendCode() {
        if(listener == null) {
            return;
        }
        listener.onLoading(true);
        MoimRepository.Companion.getInstance().postExtendPaidUser(moimId, codeInput.getText().toString(), (result, response) -> {
            onExtendChecked(result, response);
        });
    }

    private void onCodeChecked(boolean result, MoimBaseResponse<MoimAPIResponseData> response) {
        // Replies can arrive after the fragment is gone, so the UI is left alone once detached or
        // without a listener.
        if(detached) {
            return;
        }
        if(listener == null) {
            return;
        }
        // Loading is switched off before validation, so the spinner ends on every error path
        // below.
        listener.onLoading(false);
        if(!checkResponse(result, response)) {
            return;
        }
        // Needed because checkResponse can pass with error code 0 and null data.
        if(response.getData() == null) {
            return;
        }
        // ret false means the code was refused; unlike the dialog in checkResponse, this case
        // shows a toast.
        if(!response.getData().ret) {
            String errorMessage = String.format(getString(R.string.moim_membership_input_paid_code_failed_message), extendCode);
            AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
            return;
        }
        checkExtendCode();
    }

    private void onExtendChecked(boolean result, MoimBaseResponse<MoimAPIResponseData> response) {
        if(detached) {
            return;
        }
        if(listener == null) {
            return;
        }
        listener.onLoading(false);

        if(!checkResponse(result, response)) {
            return;
        }

        // The data is passed as received; on the code-0, no-message path it can be null.
        listener.onComplete(response.getData());
    }

    /**
     * A plain message dialog whose OK button only dismisses it.
     */
    private void showMessage(String message) {
        if(message == null) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showRedirectDialog(String message) {
        // Uses the framework's isDetached(), not the inherited detached field checked elsewhere.
        if(isDetached()) {
            return;
        }
        if(message == null) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setTitleMessageButtonsWithListener(
                message,
                null,
                getString(R.string.ok),
                new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        Intent intent = new Intent(getContext(), MainMenuActivity.class);
                        intent.setAction(AppUtils.ACTION_MOIM_TIMELINE);
                        // CLEAR_TOP with SINGLE_TOP returns to an existing MainMenuActivity,
                        // closing the activities above it, and opens the community tab on this
                        // moim's timeline.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimId);
                        com.soldeno.lysn.tools.AppUtils.startActivityWithPosition(getContext(), intent, MainMenuActivity.communityTabPosition);
                    }
                }
        );
        dialog.show();
    }

    /**
     * Empty input hides the clear button as INVISIBLE, which keeps its space in the layout, and
     * disables confirm; any text does the reverse.
     */
    private void updateConfirmState() {
        if(codeInput.getText().length() == 0) {
            clearButton.setVisibility(View.INVISIBLE);
            confirmButton.setEnabled(false);
        } else {
            clearButton.setVisibility(View.VISIBLE);
            confirmButton.setEnabled(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_extend_code, container, false);

        // Looked up once per view creation, so moimId must already be set.
        extendCode = MoimUtils.getGradeName(getContext(), moimId, 700);

        initTitleBar(view, extendCode);
        initNotice(view, extendCode);
        initCodeInput(view, extendCode);
        initConfirmButton(view);

        return view;
    }

    public void setListener(OnExtendCodeListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimId = moimIdx;
    }
}
