/*
 * Drives a two-stage paid-membership join screen. In the first stage the user enters a paid code,
 * and submitPaidCode sends it to MoimRepository. On success, showVerifiedState locks the code
 * field, reveals the form container, and starts loadMembershipInfo and loadJobList in parallel.
 * fillMembershipInfo copies the loaded MembershipInfo into the input, job, address and protector
 * views, while updateConfirmEnabled gates the final button on every required field. That button
 * opens a confirm dialog, buildMembershipInfo writes the view values back into the shared
 * membershipInfo, and submitMembership posts them and reports success through
 * JoinCallback.onJoinSucceeded.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.ProtectorVerifyActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.domain.JobInfo;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimJobPickerDialog;
import com.soldeno.lysn.moim.view.MoimMembershipInfoInputView;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogClickListener;

import java.util.ArrayList;
import java.util.List;

public class MembershipJoinInfoFragment extends Fragment {
    public static final String TAG = MembershipJoinInfoFragment.class.getName();
    /**
     * Request codes that let onActivityResult tell the address search result apart from the
     * protector verification result.
     */
    private final int REQUEST_CODE_ADDRESS = 1234;
    private final int REQUEST_CODE_PROTECTOR = 5678;

    /**
     * Host hooks. setLoading brackets every repository call, onSubmitRequested fires before the
     * paid code is sent and on the input view's submit event, and onJoinSucceeded receives the
     * data of a successful final post.
     */
    public interface JoinCallback {
        void onJoinSucceeded(MoimAPIResponseData responseData);
        void onSubmitRequested();
        void setLoading(boolean loading);
    }

    /**
     * When this is null, the paid-code button, the final submit button and every network method do
     * nothing. onDestroy clears it so that late responses bail out.
     */
    private JoinCallback callback;

    private long moimIdx;
    private List<String> allowedTags;
    private int joinType;
    /**
     * Only setJoinParams sets this. When it is true, loadMembershipInfo passes a fixed password
     * argument to getMembershipInfo.
     */
    private boolean aceMode = false;

    /**
     * Filled only by a successful loadMembershipInfo. buildMembershipInfo writes into this same
     * instance, so until it is loaded, showSubmitConfirm silently does nothing.
     */
    private MembershipInfo membershipInfo;
    /**
     * Stays null until loadJobList succeeds with a non-empty list, and showJobPicker is a no-op
     * while it is null. Index 0 is a synthetic "not selected" entry with code -100.
     */
    private ArrayList<JobInfo> jobList = null;

    private MoimMembershipInfoInputView membershipInputView;
    private EditText authCodeInput;
    private View authCodeClear;
    private View authCodeUnderline;
    private TextView authCodeCompleteMessage;
    private TextView confirmButton;
    private LinearLayout containerLayout;

    private TextView jobText;
    private JobInfo selectedJob;
    private TextView postalCodeView;
    private TextView addressView;
    private TextView detailAddressView;
    private TextView postalCodeConfirmButton;

    private View postalCodeContainer;
    private View addressContainer;
    private View detailAddressContainer;

    private View protectorView;
    private View protectorVerifyNotYet;
    private View protectorVerifyFinished;
    private View protectorVerifyButton;

    /**
     * Protector details come from either the loaded membership info or the protector verification
     * result. updateConfirmEnabled requires both to be non-empty only when needsProtector() is
     * true.
     */
    private String protectorName;
    private String protectorEmail;

    /**
     * Values taken from a successful paid-code response whose membership info is editable.
     * loadMembershipInfo later applies them over the freshly loaded info, but only when that info
     * is also editable. A gender of -1 means none was captured.
     */
    private String pendingName;
    private int pendingGenderValue = -1;
    private String pendingBirthday;
    /**
     * Set in onDestroyView and reset in onCreateView. Every async callback checks it so that no
     * response touches views that are gone.
     */
    private boolean destroyed = false;

    /**
     * Wires the paid-code field. Its clear icon and confirm button follow whether the text is
     * empty, its underline follows focus, and the confirm button sends the code. The listeners
     * refer to authCodeClear and confirmButton, which are assigned further down this method; this
     * works because those listeners only fire after setup finishes.
     */
    private void initPaidCodeViews(View view) {
        String moimAlias = MoimUtils.getGradeName(getActivity(), moimIdx, 700);

        TextView notice = view.findViewById(R.id.tv_moim_membership_join_info_notice);
        notice.setText(String.format(getString(R.string.moim_membership_input_paid_code_message), moimAlias));

        TextView paidCodeTitle = view.findViewById(R.id.tv_moim_membership_join_info_paid_code_title);
        paidCodeTitle.setText(String.format(getString(R.string.moim_membership_input_paid_code), moimAlias));

        authCodeInput = view.findViewById(R.id.et_moim_input_auth_code);
        authCodeInput.setHint(String.format(getString(R.string.moim_membership_paid_code_hint), moimAlias));
        authCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: typing one character shows the clear icon and enables the confirm
                // button, and deleting it hides the icon and disables the button again.
                if (authCodeInput.getText().length() == 0) {
                    authCodeClear.setVisibility(View.GONE);
                    confirmButton.setEnabled(false);
                } else {
                    authCodeClear.setVisibility(View.VISIBLE);
                    confirmButton.setEnabled(true);
                }
            }
        });
        authCodeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                authCodeUnderline.setSelected(hasFocus);
            }
        });

        authCodeClear = view.findViewById(R.id.v_moim_input_auth_code_clear);
        authCodeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                authCodeInput.setText("");
                authCodeInput.requestFocus();
            }
        });

        authCodeUnderline = view.findViewById(R.id.v_moim_input_auth_code_underline);

        authCodeCompleteMessage = view.findViewById(R.id.tv_moim_input_auth_code_complete_message);
        authCodeCompleteMessage.setText(String.format(getString(R.string.moim_membership_input_paid_code_complete_message), moimAlias));
        // INVISIBLE rather than GONE keeps the message's layout space. showVerifiedState makes it
        // visible after the code is accepted.
        authCodeCompleteMessage.setVisibility(View.INVISIBLE);

        confirmButton = view.findViewById(R.id.tv_moim_input_auth_code_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // The host is notified before the request starts, and submitPaidCode then raises
                // the loading state itself.
                callback.onSubmitRequested();
                submitPaidCode();
            }
        });
    }

    private void initAddressViews(View view) {
        view.findViewById(R.id.tv_moim_membership_join_address_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openAddressSearch();
            }
        });

        postalCodeView = view.findViewById(R.id.tv_moim_membership_join_address_postal_code);
        addressView = view.findViewById(R.id.tv_moim_membership_join_address);
        detailAddressView = view.findViewById(R.id.tv_moim_membership_join_detail_address);

        postalCodeContainer = view.findViewById(R.id.v_moim_membership_join_address_postal_code);
        addressContainer = view.findViewById(R.id.v_moim_membership_join_address);
        detailAddressContainer = view.findViewById(R.id.v_moim_membership_join_detail_address);
    }

    /**
     * Attaches the listener of the shared membership input view. Both loading calls happen in this
     * same synchronous call and only bracket the setup.
     */
    private void initMembershipInputView(View view) {
        if (callback != null) {
            callback.setLoading(true);
        }

        membershipInputView = view.findViewById(R.id.membership_input_view);
        membershipInputView.setMoimIdx(moimIdx);
        membershipInputView.setListener(new MoimMembershipInfoInputView.MembershipInputListener() {
            @Override
            public void onSubmit() {
                if (callback == null) {
                    return;
                }
                callback.onSubmitRequested();
            }

            @Override
            public void onConfirm() {
                if (membershipInputView == null) {
                    return;
                }
                // The input view decides whether a protector is needed, so each confirm event
                // re-evaluates the protector section's visibility and then the submit button.
                setProtectorVisible(needsProtector());
                updateConfirmEnabled();

            }

            @Override
            public void onDataChanged() {
                updateConfirmEnabled();
            }

            // Cancel events from the input view are deliberately ignored.
            @Override
            public void onCancel(View v) {

            }
        });

        if (callback != null) {
            callback.setLoading(false);
        }
    }

    private void initJobViews(View view) {
        jobText = view.findViewById(R.id.tv_moim_membership_join_job);
        LinearLayout jobButton = view.findViewById(R.id.ll_moim_membership_join_job);
        jobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showJobPicker();
            }
        });
    }

    /**
     * The protector section starts hidden. fillMembershipInfo or the input view's onConfirm shows
     * it once needsProtector() is true.
     */
    private void initProtectorViews(View view) {
        protectorView = view.findViewById(R.id.ll_membership_protector_view);
        protectorVerifyNotYet = view.findViewById(R.id.ll_membership_protector_verify_not_yet);
        protectorVerifyButton = view.findViewById(R.id.tv_membership_protector_btn_verify);
        protectorVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The verification screen opens only when AppUtils.tryLockBusy() returns true. Its
                // result comes back to onActivityResult under REQUEST_CODE_PROTECTOR with
                // protectorName and protectorEmail extras.
                if (AppUtils.tryLockBusy()) {
                    if (getActivity() == null) {
                        return;
                    }
                    String title = String.format(getString(R.string.protector_verify_info_moim_ace_join), MoimUtils.getGradeName(getActivity(), moimIdx, 700));
                    Intent intent = new Intent(getActivity(), ProtectorVerifyActivity.class);
                    intent.putExtra("mode", 2);
                    intent.putExtra("sub_title_description", title);
                    startActivityForResult(intent, REQUEST_CODE_PROTECTOR);
                }
            }
        });
        protectorVerifyFinished = view.findViewById(R.id.ll_membership_protector_verify_finished);

        setProtectorVisible(false);
    }

    private void initTitleBar(View view) {
        String moimAlias = MoimUtils.getGradeName(getContext(), moimIdx, 700);

        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(String.format(getString(R.string.moim_auth_join_charge_member), moimAlias));

        TextView additionalInfoTitle = view.findViewById(R.id.tv_moim_membership_additional_info_title);
        additionalInfoTitle.setText(String.format(getString(R.string.moim_membership_join_input_description), MoimUtils.getMoimAlias2(getContext(), moimIdx), moimAlias));

        View btnBack = view.findViewById(R.id.view_dontalk_title_bar_back);
        btnBack.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping the back stack removes this fragment. It is skipped when the fragment is
                // detached, and also when there is no fragment manager.
                if (isDetached()) {
                    return;
                }
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager != null) {
                    fragmentManager.popBackStack();
                }
            }
        });
    }

    /**
     * True only when the info is non-null and both the protector name and the protector email are
     * non-empty. A blank value in either field counts as no protector.
     */
    private boolean hasProtector(MembershipInfo membershipInfo) {
        if (membershipInfo == null) {
            return false;
        }
        if (membershipInfo.getProtectorName() == null || membershipInfo.getProtectorName().length() == 0) {
            return false;
        }
        if (membershipInfo.getProtectorEmail() == null || membershipInfo.getProtectorEmail().length() == 0) {
            return false;
        }
        return true;
    }

    /**
     * The answer comes entirely from the input view, and it is false before the view is bound.
     */
    private boolean needsProtector() {
        if (membershipInputView == null) {
            return false;
        }
        return membershipInputView.isProtectorRequired();
    }

    /**
     * Mutates and returns the loaded membershipInfo instead of building a new object. Address
     * fields come from the text views, and protector fields are copied only when a protector is
     * needed. If the user picked the "not selected" job, its code -100 is written as the job code.
     * If no info has been loaded, it returns null.
     */
    private MembershipInfo buildMembershipInfo() {
        if (membershipInfo == null) {
            return null;
        }

        membershipInfo.setName(membershipInputView.getName());
        membershipInfo.setEnglishName(membershipInputView.getEnglishName());
        membershipInfo.setEnglishFamilyName(membershipInputView.getEnglishFamilyName());
        membershipInfo.setCountryCode(membershipInputView.getCountry());
        membershipInfo.setBirthday(membershipInputView.getBirthDay());
        membershipInfo.setGender(membershipInputView.getGender());
        membershipInfo.setPostalCode(postalCodeView.getText().toString());
        membershipInfo.setAddress(addressView.getText().toString());
        membershipInfo.setStreetAddress(detailAddressView.getText().toString());
        if (selectedJob != null) {
            membershipInfo.setJobCode(selectedJob.getCode());
        }

        if (needsProtector()) {
            membershipInfo.setProtectorName(protectorName);
            membershipInfo.setProtectorEmail(protectorEmail);
        }

        return membershipInfo;
    }

    /**
     * Posts the final join request using the current paid code text, allowedTags and joinType.
     * Responses are checked in this order: transport failure, the ban code, a mapped error
     * message, the server detail text, a non-zero code, and data.ret. Only when all of these pass
     * does the host receive onJoinSucceeded.
     */
    private void submitMembership(MembershipInfo membershipInfo) {
        if (isDetached()) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.setLoading(true);
        String authCode = authCodeInput.getText().toString();
        MoimRepository.Companion.getInstance().postPaidUser(getContext(), moimIdx, membershipInfo, authCode, allowedTags, joinType, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                // After the view is destroyed or the fragment is detached, the response is dropped
                // without clearing the loading state.
                if (destroyed || getActivity() == null || isDetached()) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                callback.setLoading(false);
                if (!success || response == null) {
                    String errorMessage = ErrorCode.getErrorMessage(getActivity(), -1, null);
                    AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                    return;
                }
                if (response.getErrorCode() == 2070098) {
                    MoimUtils.showPaidUserBanDialog(getActivity(), moimIdx, null);
                } else {
                    // This uses the four-argument overload with false as the last argument. Any
                    // non-empty text it returns is shown as a toast and ends handling before the
                    // detail and ret checks run.
                    String errorMessage = ErrorCode.getErrorMessage(getActivity(), response.getErrorCode(), null, false);
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                        return;
                    }
                    if (response.getDetail() != null && !response.getDetail().isEmpty()) {
                        CustomAlertDialog dialog = new CustomAlertDialog(getActivity());
                        dialog.setTitleMessageButtons(response.getDetail(), null, null);
                        dialog.show();
                        return;
                    }
                    if (response.getErrorCode() != 0) {
                        String error = ErrorCode.getErrorMessage(getActivity(), -1, null);
                        AppUtils.showToastMessage(getActivity(), error, Toast.LENGTH_SHORT);
                        return;
                    }
                    // A Boolean ret of null is treated the same as false. Example: code 0, no
                    // mapped message, empty detail and ret TRUE reaches onJoinSucceeded, while the
                    // same response with ret null shows the generic toast.
                    if (response.getData() == null || response.getData().ret == null || response.getData().ret == false) {
                        String error = ErrorCode.getErrorMessage(getActivity(), -1, null);
                        AppUtils.showToastMessage(getActivity(), error, Toast.LENGTH_SHORT);
                    } else {
                        callback.onJoinSucceeded(response.getData());
                    }
                }
            }
        });
    }

    /**
     * Sends the paid code typed by the user. The code 2070098 opens the ban dialog, the three
     * listed codes show the rejection dialog, and 4050091 goes through navigateToMoim. Any other
     * response falls through the message, mapped error, detail, code and ret checks. Only ret TRUE
     * unlocks the form through showVerifiedState.
     */
    private void submitPaidCode() {
        if (isDetached()) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.setLoading(true);
        final String authCode = authCodeInput.getText().toString();
        MoimRepository.Companion.getInstance().postPaidCode(moimIdx, authCode, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (destroyed || getActivity() == null || isDetached()) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                callback.setLoading(false);
                if (!success || response == null) {
                    String errorMessage = ErrorCode.getErrorMessage(getActivity(), -1, null);
                    AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                    return;
                }
                if (response.getErrorCode() == 2070098) {
                    MoimUtils.showPaidUserBanDialog(getActivity(), moimIdx, null);
                } else if (response.getErrorCode() == 2040009
                        || response.getErrorCode() == 2030009
                        || response.getErrorCode() == 2040091) {
                    // The entered paid code was rejected
                    String errorMessage = String.format(getString(R.string.moim_membership_input_paid_code_failed_message), MoimUtils.getGradeName(getActivity(), moimIdx, 700));
                    showErrorDialog(errorMessage);
                } else if (response.getErrorCode() == 4050091) {
                    navigateToMoim();
                } else {
                    // A non-empty message in the response data takes precedence over every later
                    // check, even when the code is 0.
                    if (response.getData() != null && response.getData().msg != null && response.getData().msg.length() != 0) {
                        AppUtils.showToastMessage(getActivity(), response.getData().msg, Toast.LENGTH_SHORT);
                        return;
                    }

                    String errorMessage = ErrorCode.getErrorMessage(getActivity(), response.getErrorCode(), null, false);
                    if (errorMessage != null && !errorMessage.isEmpty()) {
                        AppUtils.showToastMessage(getActivity(), errorMessage, Toast.LENGTH_SHORT);
                        return;
                    }
                    if (response.getDetail() != null && !response.getDetail().isEmpty()) {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                        alertDialog.setTitleMessageButtons(response.getDetail(), null, null);
                        alertDialog.show();
                        return;
                    }
                    if (response.getErrorCode() != 0) {
                        String error = ErrorCode.getErrorMessage(getActivity(), -1, null);
                        AppUtils.showToastMessage(getActivity(), error, Toast.LENGTH_SHORT);
                    } else if (response.getData() == null || response.getData().ret == null || !response.getData().ret) {
                        String errorMessage2 = String.format(getString(R.string.moim_membership_input_paid_code_failed_message), MoimUtils.getGradeName(getActivity(), moimIdx, 700));
                        AppUtils.showToastMessage(getActivity(), errorMessage2, Toast.LENGTH_SHORT);
                    } else {
                        AppUtils.showToastMessage(getActivity(), getString(R.string.update_to_yes24_info), Toast.LENGTH_SHORT);
                        MembershipInfo receivedInfo = response.getData().membershipInfo;
                        // Name, gender and birthday are captured here rather than applied
                        // directly, because membershipInfo is only loaded after showVerifiedState.
                        // loadMembershipInfo then merges them.
                        if (receivedInfo != null && receivedInfo.isEditable()) {
                            pendingName = receivedInfo.getName();
                            pendingGenderValue = receivedInfo.getGender();
                            pendingBirthday = receivedInfo.getBirthday();
                        }
                        // The final submit button becomes visible here, but it stays disabled
                        // until updateConfirmEnabled finds every required field filled.
                        postalCodeConfirmButton.setVisibility(View.VISIBLE);
                        showVerifiedState();
                    }
                }
            }
        });
    }

    /**
     * Fetches the job codes once the paid code is verified. A response is used only when it is
     * successful, its data is non-null and its job list is non-empty; every other case shows a
     * toast and leaves jobList as it was.
     */
    private void loadJobList() {
        if (isDetached()) {
            return;
        }
        if (callback == null) {
            return;
        }
        callback.setLoading(true);
        MoimRepository.Companion.getInstance().getMoimCodes(new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (destroyed || isDetached()) {
                    return;
                }
                if (callback == null) {
                    return;
                }
                callback.setLoading(false);
                if (response == null) {
                    String errorMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                    AppUtils.showToastMessage(getContext(), errorMessage, Toast.LENGTH_SHORT);
                    return;
                }
                if (!success || response.getData() == null) {
                    // When the data is missing or the code is non-zero, the response's own error
                    // code picks the message. A failed call with data and code 0 falls back to the
                    // generic -1 message.
                    if (response.getData() == null || response.getErrorCode() != 0) {
                        String errorMessage = ErrorCode.getErrorMessage(getContext(), response.getErrorCode(), null);
                        AppUtils.showToastMessage(getContext(), errorMessage, Toast.LENGTH_SHORT);
                    } else {
                        String errorMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                        AppUtils.showToastMessage(getContext(), errorMessage, Toast.LENGTH_SHORT);
                    }
                } else {
                    // Example: a server list of 3 jobs becomes a list of 4, with the "not
                    // selected" entry at index 0 and the server jobs at indexes 1 to 3.
                    if (response.getData().jobList != null && response.getData().jobList.size() != 0) {
                        jobList = new ArrayList<>();
                        jobList.addAll(response.getData().jobList);
                        // Code -100 marks the "not selected" entry at the top of the list
                        JobInfo notSelectJob = new JobInfo();
                        notSelectJob.setCode(-100);
                        notSelectJob.setName(getString(R.string.moim_membership_join_input_job_not_select));
                        jobList.add(0, notSelectJob);
                    } else {
                        String errorMessage = ErrorCode.getErrorMessage(getContext(), -1, null);
                        AppUtils.showToastMessage(getContext(), errorMessage, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Loads the user's membership info for this moim and then calls fillMembershipInfo. A non-zero
     * error code shows a toast, and a null info with code 0 is silently ignored.
     */
    private void loadMembershipInfo() {
        if (isDetached()) {
            return;
        }
        if (callback != null) {
            callback.setLoading(true);
        }

        String password = null;
        if (aceMode) {
            password = "ACE";
        }

        MoimRepository.Companion.getInstance().getMembershipInfo(getContext(), moimIdx, password, new MoimRepository.MembershipCallback() {
            @Override
            public void onResult(MembershipInfo membershipInfo, int errorCode) {
                if (destroyed || getActivity() == null || isDetached()) {
                    return;
                }
                if (callback != null) {
                    callback.setLoading(false);
                }
                if (errorCode != 0) {
                    String errorMessage = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                    AppUtils.showToastMessage(getContext(), errorMessage, Toast.LENGTH_SHORT);
                    return;
                }
                if (membershipInfo == null) {
                    return;
                }
                MembershipJoinInfoFragment.this.membershipInfo = membershipInfo;

                // Paid-code values override the loaded ones only for editable info. Each one
                // applies only if it was captured, so a gender of -1 leaves the loaded gender in
                // place.
                if (MembershipJoinInfoFragment.this.membershipInfo.isEditable()) {
                    if (pendingName != null) {
                        MembershipJoinInfoFragment.this.membershipInfo.setName(pendingName);
                    }
                    if (pendingGenderValue != -1) {
                        MembershipJoinInfoFragment.this.membershipInfo.setGender(pendingGenderValue);
                    }
                    if (pendingBirthday != null) {
                        MembershipJoinInfoFragment.this.membershipInfo.setBirthday(pendingBirthday);
                    }
                }

                MembershipJoinInfoFragment.this.fillMembershipInfo();
            }
        });
    }

    /**
     * Reached only after a paid code is accepted. It freezes the code input and its controls so
     * the verified code stays fixed, reveals the form container, then starts the membership info
     * and job list loads.
     */
    private void showVerifiedState() {
        authCodeInput.setEnabled(false);
        confirmButton.setEnabled(false);
        authCodeUnderline.setSelected(false);
        authCodeClear.setVisibility(View.GONE);
        authCodeCompleteMessage.setVisibility(View.VISIBLE);
        containerLayout.setVisibility(View.VISIBLE);
        showMembershipInputView();
        loadJobList();
    }

    /**
     * The "not selected" entry (-100) clears the visible text but is still stored as selectedJob.
     * Selecting any entry refreshes the submit button.
     */
    private void onJobSelected(JobInfo jobInfo) {
        if (jobInfo.getCode() == -100) {
            jobText.setText("");
        } else {
            jobText.setText(jobInfo.getName());
        }
        selectedJob = jobInfo;
        updateConfirmEnabled();
    }

    /**
     * Switches between the "not yet verified" and "verified" rows. Exactly one of the two is
     * visible after each call.
     */
    private void setProtectorVerified(boolean verified) {
        if (verified) {
            protectorVerifyNotYet.setVisibility(View.GONE);
            protectorVerifyFinished.setVisibility(View.VISIBLE);
        } else {
            protectorVerifyNotYet.setVisibility(View.VISIBLE);
            protectorVerifyFinished.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the in-app web view in mode 21 for address search. The postal code, address and detail
     * address come back through onActivityResult under REQUEST_CODE_ADDRESS.
     */
    private void openAddressSearch() {
        Intent intent = new Intent(getContext(), DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 21);
        intent.putExtra("dontalk_webview_init_title", getString(R.string.moim_membership_join_input_address_btn_title));
        startActivityForResult(intent, REQUEST_CODE_ADDRESS);
    }

    /**
     * Builds the submission from the current views and shows it in a confirmation dialog. Only the
     * dialog's confirm button sends it, passing the same instance that was shown.
     */
    private void showSubmitConfirm() {
        if (getActivity() == null) {
            return;
        }

        final MembershipInfo membershipInfo = buildMembershipInfo();
        if (membershipInfo == null) {
            return;
        }

        final MembershipConfirmDialog dialog = new MembershipConfirmDialog(getActivity());
        dialog.setData(moimIdx, membershipInfo, new MembershipConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
                submitMembership(membershipInfo);
            }

            @Override
            public void onCancel() {
                if (getActivity() == null) {
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * A null message shows nothing. Otherwise it shows a single OK button that only dismisses the
     * dialog.
     */
    private void showErrorDialog(String message) {
        if (message == null) {
            return;
        }
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * The picker receives two parallel lists with the same order: job names to display and JobInfo
     * objects to return. The selected object is therefore cast back to JobInfo.
     */
    private void showJobPicker() {
        if (jobList == null) {
            return;
        }
        if (getContext() == null) {
            return;
        }
        MoimJobPickerDialog picker = new MoimJobPickerDialog(getContext());
        ArrayList<String> shownItems = new ArrayList<>();
        for (JobInfo jobInfo : jobList) {
            shownItems.add(jobInfo.getName());
        }
        ArrayList<Object> submittedItems = new ArrayList<>();
        submittedItems.addAll(jobList);
        picker.setItems(shownItems, submittedItems);
        picker.setOnItemSelectedListener(new MoimJobPickerDialog.JobSelectListener() {
            @Override
            public void onItemSelected(Object selectedObject) {
                JobInfo jobInfo = (JobInfo) selectedObject;
                onJobSelected(jobInfo);
            }
        });
        picker.show();
    }

    /**
     * Shows the message mapped for 4050091. Pressing OK opens MoimActivity for this moim with
     * SINGLE_TOP and CLEAR_TOP, so an existing instance on the task is reused and the activities
     * above it are removed.
     */
    private void navigateToMoim() {
        String errorMessage = ErrorCode.getErrorMessage(getContext(), 4050091, null);
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
        alertDialog.setTitleMessageButtonsWithListener(errorMessage, null, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

                Intent intent = new Intent(getContext(), MoimActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                startActivity(intent);
            }
        });
        alertDialog.show();
    }

    /**
     * Safe to call before initProtectorViews, because it does nothing until protectorView is
     * bound.
     */
    private void setProtectorVisible(boolean visible) {
        if (protectorView == null) {
            return;
        }
        protectorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void showMembershipInputView() {
        membershipInputView.setVisibility(View.VISIBLE);
        loadMembershipInfo();
    }

    /**
     * Disables the final submit button first and re-enables it only when every check passes. The
     * checks require a non-empty paid code, the input view's confirm state, the protector name and
     * email when a protector is needed, and non-empty address, postal code and detail address.
     * Example: with everything filled except the detail address, the button stays disabled.
     */
    private void updateConfirmEnabled() {
        postalCodeConfirmButton.setEnabled(false);

        if (authCodeInput.getText().length() == 0) {
            return;
        }
        if (!membershipInputView.getConfirmState()) {
            return;
        }

        if (needsProtector()) {
            if (protectorName == null || protectorName.isEmpty()) {
                return;
            }
            if (protectorEmail == null || protectorEmail.isEmpty()) {
                return;
            }
        }

        if (addressView.getText().length() == 0) {
            return;
        }
        if (postalCodeView.getText().length() == 0) {
            return;
        }
        if (addressView.getText().length() == 0) {
            return;
        }
        if (detailAddressView.getText().length() == 0) {
            return;
        }

        postalCodeConfirmButton.setEnabled(true);
    }

    /**
     * Copies the loaded info into the views. Non-editable info puts the input view in mode 0
     * before resetInput and the setters run. A missing job name selects the "not selected"
     * sentinel with empty text. The protector section is shown, and its verified row chosen by
     * hasProtector, only when a protector is needed.
     */
    private void fillMembershipInfo() {
        if (membershipInfo == null) {
            return;
        }
        if (!membershipInfo.isEditable()) {
            membershipInputView.setViewMode(0);
        }
        membershipInputView.resetInput();
        membershipInputView.setName(membershipInfo.getName());
        membershipInputView.setEnglishName(membershipInfo.getEnglishName());
        membershipInputView.setEnglishFamilyName(membershipInfo.getEnglishFamilyName());
        membershipInputView.setBirthday(membershipInfo.getBirthday());
        membershipInputView.setGender(membershipInfo.getGender());
        membershipInputView.setCountry(null, membershipInfo.getCountryCode());
        if (membershipInfo.getJobName() != null) {
            selectedJob = new JobInfo();
            // The job code is optional here. When the info has a job name but no code, selectedJob
            // keeps the default code of a new JobInfo.
            if (membershipInfo.getJobCode() != null) {
                selectedJob.setCode(membershipInfo.getJobCode());
            }
            selectedJob.setName(membershipInfo.getJobName());
            jobText.setText(membershipInfo.getJobName());
        } else {
            selectedJob = new JobInfo();
            selectedJob.setCode(-100);
            selectedJob.setName(getString(R.string.moim_membership_join_input_job_not_select));
            jobText.setText("");
        }
        postalCodeView.setText(membershipInfo.getPostalCode());
        addressView.setText(membershipInfo.getAddress());
        detailAddressView.setText(membershipInfo.getStreetAddress());

        if (needsProtector()) {
            setProtectorVisible(true);

            protectorName = membershipInfo.getProtectorName();
            protectorEmail = membershipInfo.getProtectorEmail();
            setProtectorVerified(hasProtector(membershipInfo));
        } else {
            setProtectorVisible(false);
        }

        updateConfirmEnabled();
    }

    /**
     * Must be called before the view is created, because the init methods read moimIdx while
     * building the UI. It always turns aceMode on.
     */
    public void setJoinParams(long moimIdx, List<String> allowedTags, int joinType) {
        this.moimIdx = moimIdx;
        this.allowedTags = allowedTags;
        this.joinType = joinType;
        this.aceMode = true;
    }

    public void setCallback(JoinCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PROTECTOR) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                protectorName = data.getStringExtra("protectorName");
                protectorEmail = data.getStringExtra("protectorEmail");
                setProtectorVerified(true);
                updateConfirmEnabled();
            }
            return;
        }
        if (requestCode != REQUEST_CODE_ADDRESS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        postalCodeView.setText(data.getStringExtra("postalCode"));
        addressView.setText(data.getStringExtra("address"));
        detailAddressView.setText(data.getStringExtra("detailAddress"));
        postalCodeContainer.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        addressContainer.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        detailAddressContainer.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));

        updateConfirmEnabled();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_moim_membership_join_info, container, false);
        // Android marks a view clickable when any click listener is set, even null. The root
        // therefore consumes taps on empty areas instead of letting them reach the views beneath.
        rootView.setOnClickListener(null);
        destroyed = false;
        initTitleBar(rootView);
        initPaidCodeViews(rootView);
        initMembershipInputView(rootView);
        containerLayout = rootView.findViewById(R.id.ll_moim_membership_join_info_container);
        initJobViews(rootView);
        initAddressViews(rootView);
        initProtectorViews(rootView);

        postalCodeConfirmButton = rootView.findViewById(R.id.tv_moim_postal_code_confirm);
        postalCodeConfirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback == null) {
                    return;
                }
                // Submission goes through the confirmation dialog first. The request itself is
                // sent only from the dialog's confirm handler.
                showSubmitConfirm();
            }
        });

        return rootView;
    }

    @Override
    public void onDestroy() {
        // Pending repository callbacks can still fire after this. They return early because the
        // callback is now null.
        callback = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Marks the views as gone so that async results arriving after this point are ignored.
        destroyed = true;
        super.onDestroyView();
    }
}
