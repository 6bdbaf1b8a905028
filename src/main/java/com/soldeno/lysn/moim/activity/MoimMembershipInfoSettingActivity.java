/*
 * Collects a member's profile and membership details for one moim and submits them in one of three
 * flows chosen from the launching intent. In edit mode it loads the member's card and stored info
 * from MoimRepository, fills the form and saves with putMembershipInfo. In invite mode it accepts
 * an invitation, and otherwise it sends a join request. Every input change funnels into
 * updateConfirmEnabled, which gates the confirm button on the input view's own check, protector
 * verification and, when shown, the address fields. Results from two child screens, protector
 * verification and address search, return through onActivityResult. Async callbacks check the
 * destroyed flag before touching views.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.ProtectorVerifyActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.JobInfo;
import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimJobPickerDialog;
import com.soldeno.lysn.moim.view.MoimMembershipInfoInputView;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MoimMembershipInfoSettingActivity extends BaseActivity {

    private View protectorVerifyNotYetView;
    private View protectorVerifyButton;
    private View protectorVerifyFinishedView;
    private TextView confirmButton;
    private View progressBarView;

    /**
     * In join mode this comes from the "membershipInfo" intent extra. In edit mode it is replaced
     * by the server response. buildMembershipInfo falls back to its address and job values when
     * the form leaves them empty.
     */
    private MembershipInfo membershipInfo;
    private MoimUserProfile userProfile;
    /**
     * The first card of the membership card response. It stays null when the list is missing or
     * empty, and populateEditFields then hides the address and job section.
     */
    private MembershipCardInfo membershipCardInfo;

    private LinearLayout joinInfoContainer;
    private TextView jobTextView;
    private TextView postalCodeTextView;
    private View postalCodeDivider;
    private TextView addressTextView;
    private View addressDivider;
    private TextView detailAddressTextView;
    private View detailAddressDivider;

    /**
     * Tells the address search result apart from the protector result in onActivityResult.
     */
    private final int addressRequestCode = 1234;
    /**
     * Set either by the job picker or by populateEditFields from stored info. Code -100 marks the
     * "not selected" entry.
     */
    private JobInfo selectedJob;
    /**
     * Passed unchanged to the join and invite calls. policyType is -1 when the launching intent
     * has no such extra.
     */
    List<String> policyList;
    int policyType;
    /**
     * Stays null until verification returns or a stored value is loaded. updateConfirmEnabled
     * treats a null name as unverified when a protector is required.
     */
    private String protectorName;
    private String protectorEmail;
    private final int protectorRequestCode = 5678;

    private LinearLayout containerLayout;
    private ImageView emblemImageView;
    private TextView titleTextView, periodTextView, userAuthTextView, joinTextView;

    private MoimMembershipInfoInputView inputView;
    private View protectorView;

    // 외부에서 받을 정보
    private long moimIdx = 0;
    private boolean editMode = false;

    /**
     * Fetched lazily on the first tap of the job row. Null means not loaded yet, and later taps
     * reuse the cached list.
     */
    private ArrayList<JobInfo> jobList = null;

    private boolean inviteMode = false;

    /**
     * Set in onDestroy. Network callbacks and click handlers check it so late responses do not
     * update a torn-down screen.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moim_membership_setting);
        destroyed = false;

        // Extras are read before any setup call, because the setup methods branch on editMode and
        // use moimIdx.
        Intent intent = getIntent();
        if (intent != null) {
            moimIdx = getIntent().getLongExtra(MainActivity.INTENT_MOIM_IDX, 0L);
            editMode = getIntent().getBooleanExtra("editMode", false);
            userProfile = (MoimUserProfile) getIntent().getSerializableExtra("profile");
            policyList = getIntent().getStringArrayListExtra("selectedPolicyList ");
            policyType = getIntent().getIntExtra("policyType", -1);
            inviteMode = getIntent().getBooleanExtra("invite", false);
        }

        // Looked up first so any request started during setup can show the progress bar.
        progressBarView = findViewById(R.id.custom_progressbar);
        setupTitleBar();
        setupMembershipViews();
        setupInputView();
        setupProtectorView();
        setupConfirmButton();

        // Must be found before updateConfirmEnabled first runs, because that method reads this
        // container's visibility.
        joinInfoContainer = findViewById(R.id.ll_moim_membership_join_info_container);
        setupAddressViews();
        setupJobView();

        // In edit mode the form stays invisible until the card response arrives;
        // populateEditFields then fills it and makes it visible.
        if (editMode) {
            inputView.setVisibility(View.INVISIBLE);
            requestMembershipCard();
        } else {
            inputView.setVisibility(View.VISIBLE);
            if (intent != null) {
                membershipInfo = (MembershipInfo) intent.getSerializableExtra("membershipInfo");
            }
            // Join mode has no server round trip, so protector state and the initial button state
            // are set right away from the passed info.
            loadProtectorState();
            updateConfirmEnabled();
        }
    }

    @Override
    protected void onDestroy() {
        // Raised before super.onDestroy so any callback that arrives afterwards sees it and
        // returns.
        destroyed = true;
        super.onDestroy();
    }

    /**
     * In edit mode the confirm action moves to the title bar's right text button and the bottom
     * button is hidden. The title bar button starts disabled with an OK label. The same click
     * listener dispatches to edit, accept-invite or join.
     */
    private void setupConfirmButton() {
        if (editMode) {
            findViewById(R.id.tv_moim_membership_confirm).setVisibility(View.GONE);
            confirmButton = findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
            confirmButton.setVisibility(View.VISIBLE);
        } else {
            confirmButton = findViewById(R.id.tv_moim_membership_confirm);
            confirmButton.setVisibility(View.VISIBLE);
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    submitMembershipEdit();
                } else {
                    if (inviteMode) {
                        acceptJoinRequest();
                    } else {
                        requestJoin();
                    }
                }

                // Runs after the request is dispatched in all three flows.
                inputView.clearInputFocus();
            }
        });

        if (editMode) {
            confirmButton.setText(R.string.ok);
            confirmButton.setEnabled(false);
        }
    }

    /**
     * Only edit mode uses the card views. In join mode these fields stay null, and
     * populateEditFields returns before bindCardInfo would read them.
     */
    private void setupMembershipViews() {
        if (!editMode) {
            return;
        }
        containerLayout = findViewById(R.id.ll_moim_membership_container);
        emblemImageView = findViewById(R.id.iv_moim_membership_emblem);
        titleTextView = findViewById(R.id.tv_moim_membership_title);
        periodTextView = findViewById(R.id.tv_moim_membership_period);

        int myAuth = MoimUtils.getMyAuth(this, moimIdx);
        userAuthTextView = findViewById(R.id.tv_moim_membership_user_auth);
        userAuthTextView.setText(MoimUtils.getGradeName(this, moimIdx, myAuth));

        joinTextView = findViewById(R.id.tv_moim_membership_join);
        joinTextView.setText(String.format(getString(R.string.moim_auth_join_charge_member),
                MoimUtils.getGradeName(this, moimIdx, 700)));
        // openJoinPage checks the moim's cached info again, so this tap does nothing when that
        // info is missing or its ace flag is 0.
        joinTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openJoinPage();
            }
        });
    }

    /**
     * The address text views are filled only from the address search result in onActivityResult,
     * or from stored info in populateEditFields. They are not typed into directly.
     */
    private void setupAddressViews() {
        findViewById(R.id.tv_moim_membership_join_address_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddressSearch();
            }
        });
        postalCodeTextView = findViewById(R.id.tv_moim_membership_join_address_postal_code);
        addressTextView = findViewById(R.id.tv_moim_membership_join_address);
        detailAddressTextView = findViewById(R.id.tv_moim_membership_join_detail_address);

        postalCodeDivider = findViewById(R.id.v_moim_membership_join_address_postal_code);
        addressDivider = findViewById(R.id.v_moim_membership_join_address);
        detailAddressDivider = findViewById(R.id.v_moim_membership_join_detail_address);
    }

    /**
     * Input view events drive the rest of the screen. A protector-state change re-evaluates the
     * protector section's visibility and the confirm button, and any data change re-checks the
     * button.
     */
    private void setupInputView() {
        inputView = findViewById(R.id.membership_input_view);
        inputView.setMoimIdx(moimIdx);
        inputView.setListener(new MoimMembershipInfoInputView.MembershipInputListener() {
            @Override
            public void onRequestHideKeyboard() {
                AppUtils.toggleSoftKeyboard(MoimMembershipInfoSettingActivity.this);
            }

            @Override
            public void onViewClick(View v) {
            }

            @Override
            public void onProtectorStateChanged() {
                setProtectorViewVisible(isProtectorIncluded());
                updateConfirmEnabled();
            }

            @Override
            public void onDataChanged() {
                updateConfirmEnabled();
            }
        });

        // Edit mode configures the input view before data arrives. populateEditFields later resets
        // it and fills it from the response.
        if (editMode) {
            inputView.initEditMode();
            inputView.initEditViews();
        }
    }

    /**
     * The first tap fetches the job list; requestJobList opens the picker itself on success. Later
     * taps open the picker from the cached list.
     */
    private void setupJobView() {
        LinearLayout jobButton = findViewById(R.id.ll_moim_membership_join_job);
        jobButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (jobList == null) {
                    requestJobList();
                } else {
                    showJobPicker();
                }
            }
        });
        jobTextView = findViewById(R.id.tv_moim_membership_join_job);
    }

    private void setupProtectorView() {
        protectorView = findViewById(R.id.ll_membership_protector_view);
        protectorVerifyNotYetView = findViewById(R.id.ll_membership_protector_verify_not_yet);
        protectorVerifyButton = findViewById(R.id.tv_membership_protector_btn_verify);
        protectorVerifyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is dropped when AppUtils.tryLockBusy() reports false, the same guard
                // the back button uses.
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }

                if (destroyed) {
                    return;
                }

                // The description shown on the verification screen is built from two grade names
                // that MoimUtils resolves for this moim.
                String verifyInfo = String.format(getString(R.string.protector_verify_info_moim), MoimUtils.getGradeName(MoimMembershipInfoSettingActivity.this, moimIdx, 900), MoimUtils.getGradeName(MoimMembershipInfoSettingActivity.this, moimIdx, 700));
                Intent protectorVerifyIntent = new Intent(MoimMembershipInfoSettingActivity.this, ProtectorVerifyActivity.class);
                protectorVerifyIntent.putExtra("mode", 2);
                protectorVerifyIntent.putExtra("sub_title_description", verifyInfo);
                // The verified protector's name and email come back in onActivityResult as the
                // "protectorName" and "protectorEmail" extras under protectorRequestCode.
                startActivityForResult(protectorVerifyIntent, protectorRequestCode);
            }
        });
        protectorVerifyFinishedView = findViewById(R.id.ll_membership_protector_verify_finished);

        // 수정 모드에서는 카드정보 응답 후 결정
        if (!editMode) {
            setProtectorViewVisible(false);
        }
    }

    /**
     * The title text depends on editMode, so this runs only after the intent extras are read.
     */
    private void setupTitleBar() {
        TextView titleView = findViewById(R.id.tv_dontalk_title_bar_text);
        if (editMode) {
            titleView.setText(getString(R.string.moim_membership_edit_user_info));
        } else {
            titleView.setText(getString(R.string.dontalk_account_register));
        }
        View backView = findViewById(R.id.view_dontalk_title_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }

                if (destroyed) {
                    return;
                }

                finish();
            }
        });

        // The description line above the extra-info fields combines the moim alias with the
        // current user's grade name.
        int myAuth = MoimUtils.getMyAuth(this, moimIdx);
        String userAuth = MoimUtils.getGradeName(this, moimIdx, myAuth);
        String userNickname = MoimUtils.getMoimAlias2(this, moimIdx);
        TextView additionalInfoTitle = findViewById(R.id.tv_moim_membership_additional_info_title);
        additionalInfoTitle.setText(String.format(getString(R.string.moim_membership_join_input_description), userNickname, userAuth));

    }

    /**
     * Returns true only when both protector name and email are non-null and non-empty. For
     * example, name "A" with an empty email returns false, and a null info returns false.
     */
    private boolean hasProtectorInfo(MembershipInfo membershipInfo) {
        if (membershipInfo == null) {
            return false;
        }

        if (membershipInfo.getProtectorName() == null ||
                membershipInfo.getProtectorName().length() == 0 ||
                membershipInfo.getProtectorEmail() == null ||
                membershipInfo.getProtectorEmail().length() == 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Whether a protector is needed is decided entirely by the input view.
     */
    private boolean isProtectorIncluded() {
        return inputView.isProtectorRequired();
    }

    /**
     * Builds a new MembershipInfo from the input view and the address and job views. The postal
     * code text alone decides where all three address values come from. When there is no stored
     * info or the postal code field is non-empty, they are read from the text views. For example,
     * with stored info present and an empty postal code field, the stored postal code, address and
     * street address are all kept. Protector fields are copied only when the input view requires a
     * protector.
     */
    private MembershipInfo buildMembershipInfo() {
        MembershipInfo membershipInfo = new MembershipInfo();
        membershipInfo.setName(inputView.getName());
        membershipInfo.setEnglishName(inputView.getEnglishName());
        membershipInfo.setEnglishFamilyName(inputView.getEnglishFamilyName());
        membershipInfo.setCountryCode(inputView.getCountry());
        membershipInfo.setBirthday(inputView.getBirthDay());
        membershipInfo.setGender(inputView.getGender());
        if (this.membershipInfo == null || postalCodeTextView.getText().toString().length() != 0) {
            membershipInfo.setPostalCode(postalCodeTextView.getText().toString());
        } else {
            membershipInfo.setPostalCode(this.membershipInfo.getPostalCode());
        }

        if (this.membershipInfo == null || postalCodeTextView.getText().toString().length() != 0) {
            membershipInfo.setAddress(addressTextView.getText().toString());
        } else {
            membershipInfo.setAddress(this.membershipInfo.getAddress());
        }

        if (this.membershipInfo == null || postalCodeTextView.getText().toString().length() != 0) {
            membershipInfo.setStreetAddress(detailAddressTextView.getText().toString());
        } else {
            membershipInfo.setStreetAddress(this.membershipInfo.getStreetAddress());
        }
        // The picker choice wins, including the -100 "not selected" entry. Otherwise the stored
        // job code is kept, and if there is none the job code is left unset.
        if (selectedJob != null) {
            membershipInfo.setJobCode(selectedJob.getCode());
        } else if (this.membershipInfo != null && this.membershipInfo.getJobCode() != null) {
            membershipInfo.setJobCode(this.membershipInfo.getJobCode());
        }

        if (isProtectorIncluded()) {
            membershipInfo.setProtectorName(protectorName);
            membershipInfo.setProtectorEmail(protectorEmail);
        }
        return membershipInfo;
    }

    /**
     * Writes the current input values into the profile object received from the intent and returns
     * that same object. Returns null when no profile was passed, and both join and accept then
     * stop without sending anything.
     */
    private MoimUserProfile buildUserProfile() {
        if (userProfile == null) {
            return null;
        }

        if (userProfile == null) {
            userProfile = new MoimUserProfile();
        }
        userProfile.setName(inputView.getName());
        userProfile.setEnglishName(inputView.getEnglishName());
        userProfile.setEnglishFamilyName(inputView.getEnglishFamilyName());
        userProfile.setCountryCode(inputView.getCountry());
        userProfile.setBirthday(inputView.getBirthDay());
        userProfile.setGender(inputView.getGender());

        if (isProtectorIncluded()) {
            userProfile.setProtectorName(protectorName);
            userProfile.setProtectorEmail(protectorEmail);
        }
        return userProfile;
    }

    /**
     * Fetches the moim code tables and, on success, caches the job list and opens the picker.
     * Every failure shows a toast and leaves jobList null, so the next tap tries again.
     */
    private void requestJobList() {
        if (isFinishing()) {
            return;
        }

        setProgressVisible(true);
        MoimRepository.Companion.getInstance().getMoimCodes(new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> result) {
                // A response arriving after finish or destroy is ignored entirely, including
                // hiding the progress bar.
                if (destroyed || isFinishing()) {
                    return;
                }

                setProgressVisible(false);
                // A null result gets the generic message for error code -1.
                if (result == null) {
                    String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, -1, null);
                    AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    return;
                }

                if (success && result.getData() != null) {
                    if (result.getData().jobList == null) {
                        String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, -1, null);
                        AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                        return;
                    } else {
                        // The entries are copied into a fresh list, then a "not selected" entry
                        // with code -100 is inserted at index 0. That gives the picker a first row
                        // that clears the job.
                        jobList = new ArrayList<>();
                        jobList.addAll(result.getData().jobList);

                        JobInfo defaultJobInfo = new JobInfo();
                        defaultJobInfo.setCode(-100);
                        defaultJobInfo.setName(getString(R.string.moim_membership_join_input_job_not_select));
                        jobList.add(0, defaultJobInfo);

                        showJobPicker();
                    }
                } else {
                    // On failure the server's error code is used when data is missing or the code
                    // is nonzero; otherwise the generic -1 message is shown.
                    if (result.getData() == null || result.getErrorCode() != 0) {
                        String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, result.getErrorCode(), null);
                        AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    } else {
                        String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, -1, null);
                        AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Called only in edit mode. It loads the member's membership cards and stored membership info,
     * then hands off to populateEditFields to build the form.
     */
    private void requestMembershipCard() {
        if (isFinishing()) {
            return;
        }
        setProgressVisible(true);
        MoimRepository.Companion.getInstance().getMembershipCards(moimIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> result) {
                if (destroyed || isFinishing()) {
                    return;
                }

                setProgressVisible(false);
                if (result == null) {
                    String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, -1, null);
                    AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    return;
                }

                if (success && result.getData() != null) {
                    // Only the first card is used. An empty or missing list leaves
                    // membershipCardInfo null.
                    if (result.getData().membershipCardList != null && result.getData().membershipCardList.size() != 0) {
                        membershipCardInfo = result.getData().membershipCardList.get(0);
                    }
                    // A response without membershipInfo keeps the current value, and
                    // populateEditFields then hides the protector section when that value is null.
                    if (result.getData().membershipInfo != null) {
                        membershipInfo = result.getData().membershipInfo;
                    }
                    populateEditFields();
                } else {
                    if (result.getData() == null || result.getErrorCode() != 0) {
                        String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, result.getErrorCode(), null);
                        AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    } else {
                        String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, -1, null);
                        AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    }
                }
            }
        });
    }

    /**
     * Accepts an invitation by sending the "accept" action through inviteMembers. The call carries
     * the rebuilt profile, the policy list and type from the intent, and the auth code from the
     * input view. Only a success with error code 0 and a non-null MoimInfo refreshes the moim list
     * and closes the screen with RESULT_OK. Any other outcome leaves the screen open, and no
     * message is shown here.
     */
    private void acceptJoinRequest() {
        if (isFinishing()) {
            return;
        }

        if (userProfile == null) {
            return;
        }

        MoimUserProfile profile = buildUserProfile();
        if (profile == null) {
            return;
        }

        String authCode = inputView.getAuthCode();
        MoimRepository.Companion.getInstance().inviteMembers(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), "accept", null, profile, policyList, policyType, authCode, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo result, int errorCode) {
                if (destroyed || isFinishing()) {
                    return;
                }
                setProgressVisible(false);
                if (success) {
                    if (errorCode != 0) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }

                    // The ACTION_MOIM_LIST broadcast with INTENT_MOIM_INFO_UPDATE set to false
                    // notifies moim-list receivers of the change before the screen closes.
                    Intent refreshIntent = new Intent();
                    refreshIntent.setAction(AppUtils.ACTION_MOIM_LIST);
                    refreshIntent.putExtra(MainActivity.INTENT_MOIM_INFO_UPDATE, false);
                    sendBroadcast(refreshIntent);

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Sends a plain join with the "join" action through joinMoimWithProfile, using the same
     * profile, policy and auth-code inputs as the invite flow. It shows progress while waiting.
     * Only a success with error code 0 and a non-null result broadcasts the refresh and closes the
     * screen with RESULT_OK.
     */
    private void requestJoin() {
        if (isFinishing()) {
            return;
        }

        if (userProfile == null) {
            return;
        }

        MoimUserProfile profile = buildUserProfile();
        if (profile == null) {
            return;
        }

        setProgressVisible(true);
        String authCode = inputView.getAuthCode();
        MoimRepository.Companion.getInstance().joinMoimWithProfile(this, moimIdx, UserInfoManager.inst().getMyUserIdx(), "join", profile, null, policyList, policyType, authCode, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo result, int errorCode) {
                if (destroyed || isFinishing()) {
                    return;
                }

                setProgressVisible(false);
                if (success) {
                    if (errorCode != 0) {
                        return;
                    }
                    if (result == null) {
                        return;
                    }

                    Intent refreshIntent = new Intent();
                    refreshIntent.setAction(AppUtils.ACTION_MOIM_LIST);
                    refreshIntent.putExtra(MainActivity.INTENT_MOIM_INFO_UPDATE, false);
                    sendBroadcast(refreshIntent);

                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }

    /**
     * Saves the edited membership info with putMembershipInfo using the "BASIC" type. A null
     * result or a nonzero error code shows the matching error toast and keeps the screen open.
     * Success broadcasts the same moim-list refresh and finishes with RESULT_OK.
     */
    private void submitMembershipEdit() {
        if (isFinishing()) {
            return;
        }

        MembershipInfo membershipInfo = buildMembershipInfo();
        if (membershipInfo == null) {
            return;
        }

        setProgressVisible(true);
        MoimRepository.Companion.getInstance().putMembershipInfo(this, UserInfoManager.inst().getMyUserIdx(), membershipInfo, "BASIC", new MoimRepository.MembershipCallback() {
            @Override
            public void onResult(MembershipInfo result, int errorCode) {
                if (destroyed || isFinishing()) {
                    return;
                }
                setProgressVisible(false);
                if (result == null || errorCode != 0) {
                    String errorMessage = ErrorCode.getErrorMessage(MoimMembershipInfoSettingActivity.this, errorCode, null);
                    AppUtils.showToastMessage(MoimMembershipInfoSettingActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    return;
                }

                Intent refreshIntent = new Intent();
                refreshIntent.setAction(AppUtils.ACTION_MOIM_LIST);
                refreshIntent.putExtra(MainActivity.INTENT_MOIM_INFO_UPDATE, false);
                sendBroadcast(refreshIntent);

                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }

    //엠블럼
    private void showEmblem(MembershipCardInfo membershipCardInfo) {
        // An empty or missing emblem path shows a plain color fill. Otherwise the path is appended
        // to the moim posts CDN base from AppPreferences with File.separator: "e/1.png" becomes
        // "<cdn base>/e/1.png", loaded with the same color as placeholder.
        String emblemPath = membershipCardInfo.getEmblemImg();
        if (emblemPath == null || emblemPath.isEmpty()) {
            emblemImageView.setImageResource(R.color.clr_bk_05);
        } else {
            emblemPath = AppPreferences.getInstance().getAwsMoimPostsCdn(this) + File.separator + emblemPath;
            GlideUtils.with(emblemImageView).load(emblemPath).placeholder(R.color.clr_bk_05).into(emblemImageView);
        }
    }

    //맴버쉽 카드 타이틀
    private void showCardTitle(MembershipCardInfo membershipCardInfo) {
        // The title is the card name, a space, then the official-fanclub string formatted with the
        // moim alias.
        String cardName = MoimUtils.getMoimAlias2(this, moimIdx);
        String cardTitle = String.format("%s %s", membershipCardInfo.getName(), String.format(getString(R.string.moim_official_fanclub), cardName));
        titleTextView.setText(cardTitle);
        // The paid period row appears only when both dates are present and the card's origin auth
        // passes MoimUtils.isAceAuth. Both dates are parsed with the shared timestamp format and
        // shown as "from ~ to" in date style 2. On a ParseException the stack trace is printed and
        // the row stays visible with whatever text it already held.
        if (membershipCardInfo.getPaidUsageFrom() == null || membershipCardInfo.getPaidUsageTo() == null || !MoimUtils.isAceAuth(membershipCardInfo.getOriginAuth())) {
            periodTextView.setVisibility(View.GONE);
        } else {
            periodTextView.setVisibility(View.VISIBLE);
            try {
                Date fromDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(membershipCardInfo.getPaidUsageFrom());
                Date toDate = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(membershipCardInfo.getPaidUsageTo());
                String periodStr = com.soldeno.lysn.tools.AppUtils.formatDate(this, fromDate, 2) + " ~ " + com.soldeno.lysn.tools.AppUtils.formatDate(this, toDate, 2);
                periodTextView.setText(periodStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * When the current user's age status is 1, the protector section is shown and the stored
     * protector name and email are copied into the fields used for submission. The section is
     * marked verified only if hasProtectorInfo finds both values. Any other age status hides the
     * section.
     */
    private void loadProtectorState() {
        if (UserInfoManager.inst().getMyUserInfo().getAgeStatus() == 1) {
            setProtectorViewVisible(true);
            if (membershipInfo != null) {
                protectorName = membershipInfo.getProtectorName();
                protectorEmail = membershipInfo.getProtectorEmail();
            }
            setProtectorVerified(hasProtectorInfo(membershipInfo));
        } else {
            setProtectorViewVisible(false);
        }
    }

    /**
     * Exactly one of the two protector sub-views is visible after this call.
     */
    private void setProtectorVerified(boolean protectorVerified) {
        if (protectorVerified) {
            protectorVerifyNotYetView.setVisibility(View.GONE);
            protectorVerifyFinishedView.setVisibility(View.VISIBLE);
        } else {
            protectorVerifyNotYetView.setVisibility(View.VISIBLE);
            protectorVerifyFinishedView.setVisibility(View.GONE);
        }
    }

    //맴버쉽 상세
    private void showMembershipDetails(MembershipCardInfo membershipCardInfo) {
        // The period and auth views are looked up again because this can run after a card
        // response.
        periodTextView = findViewById(R.id.tv_moim_membership_period);
        int myAuth = MoimUtils.getMyAuth(this, moimIdx);
        userAuthTextView = findViewById(R.id.tv_moim_membership_user_auth);
        userAuthTextView.setText(MoimUtils.getGradeName(this, moimIdx, myAuth));
        String moimName = MoimUtils.getMoimAlias2(this, moimIdx);
        int auth = membershipCardInfo.getOriginAuth();
        String upperAuth = MoimUtils.getGradeName(this, moimIdx, auth);
        // The auth label is first set to the user's grade name and is finally replaced with this
        // join message. The message is built from the moim alias and the grade name of the card's
        // origin auth.
        String s = String.format(getString(R.string.moim_membership_join), moimName, upperAuth);
        // 에이스 회원인 경우 가입 버튼 숨김
        if (MoimUtils.isAceAuth(membershipCardInfo.getOriginAuth())) {
            joinTextView.setVisibility(View.GONE);
        } else {
            // 모임 설정값에 따라 가입 버튼 보이거나 숨김
            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (moimInfo != null && moimInfo.getAceUseFlag() == 0) {
                joinTextView.setVisibility(View.GONE);
            } else {
                joinTextView.setVisibility(View.VISIBLE);
            }
        }
        userAuthTextView.setText(s);
    }

    //배경카드 상태 설정
    public void bindCardInfo(MembershipCardInfo membershipCardInfo) {
        if (membershipCardInfo == null) {
            return;
        }
        this.moimIdx = membershipCardInfo.getMoimIdx();
        //엠블럼
        showEmblem(membershipCardInfo);
        //배경 카드 타이틀
        showCardTitle(membershipCardInfo);
        //맴버쉽 상세
        showMembershipDetails(membershipCardInfo);
    }

    /**
     * The chosen address comes back in onActivityResult under addressRequestCode as the
     * "postalCode", "address" and "detailAddress" extras.
     */
    private void openAddressSearch() {
        Intent intent = new Intent(MoimMembershipInfoSettingActivity.this, DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 21);
        intent.putExtra("dontalk_webview_init_title", getString(R.string.moim_membership_join_input_address_btn_title));
        startActivityForResult(intent, addressRequestCode);
    }

    /**
     * The names and the JobInfo objects are passed as two lists in the same order, so the dialog
     * can hand back the object for the chosen row. Picking the -100 entry clears the job text but
     * is still stored as selectedJob, so buildMembershipInfo sends code -100.
     */
    private void showJobPicker() {
        if (jobList == null) {
            return;
        }

        MoimJobPickerDialog dialog = new MoimJobPickerDialog(MoimMembershipInfoSettingActivity.this);
        ArrayList<String> jobStrings = new ArrayList<String>();
        for (JobInfo jobInfo : jobList) {
            jobStrings.add(jobInfo.getName());
        }
        ArrayList<Object> objects = new ArrayList<Object>();
        objects.addAll(jobList);
        dialog.setItems(jobStrings, objects);
        dialog.setOnItemSelectedListener(new MoimJobPickerDialog.JobSelectListener() {
            @Override
            public void onItemSelected(Object item) {
                JobInfo jobInfo = (JobInfo) item;
                if (jobInfo.getCode() == -100) {
                    jobTextView.setText("");
                } else {
                    jobTextView.setText(jobInfo.getName());
                }
                selectedJob = jobInfo;
                updateConfirmEnabled();
            }
        });
        dialog.show();
    }

    /**
     * Opens the membership join screen only when cached info exists for this moim and its ace flag
     * is not 0.
     */
    private void openJoinPage() {
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null || info.getAceUseFlag() == 0) {
            return;
        }

        Intent intent = new Intent(this, MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.INTENT_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The protector branch returns even on cancel, so that result is never treated as an
        // address. A successful verification marks the section verified and re-checks the button.
        if (requestCode == protectorRequestCode) {
            if (resultCode == RESULT_OK && data != null) {
                protectorName = data.getStringExtra("protectorName");
                protectorEmail = data.getStringExtra("protectorEmail");
                setProtectorVerified(true);
                updateConfirmEnabled();
            }
            return;
        }

        // For the address result, a non-OK result or missing data leaves the current address
        // untouched.
        if (requestCode != addressRequestCode) {
            return;
        }

        if (resultCode != RESULT_OK) {
            return;
        }

        if (data == null) {
            return;
        }

        postalCodeTextView.setText(data.getStringExtra("postalCode"));
        addressTextView.setText(data.getStringExtra("address"));
        detailAddressTextView.setText(data.getStringExtra("detailAddress"));
        // The dividers under the three address fields are recolored once they hold a value, the
        // same color populateEditFields uses for stored addresses.
        postalCodeDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        addressDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        detailAddressDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        updateConfirmEnabled();
    }


    /**
     * Does nothing when the layout has no progress bar view.
     */
    private void setProgressVisible(boolean visible) {
        if (progressBarView == null) {
            return;
        }
        progressBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setProtectorViewVisible(boolean visible) {
        protectorView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Disables the button first, so any early return below leaves it disabled. A protector counts
     * as verified by its name alone; the email is not checked here. The address fields are
     * required only while the address and job section is visible, which happens in edit mode for
     * an ace card. For example, there an empty detail address keeps the button disabled.
     */
    private void updateConfirmEnabled() {
        confirmButton.setEnabled(false);
        if (inputView.getConfirmState() == false) {
            return;
        }
        if (isProtectorIncluded() && protectorName == null) {
            return;
        }

        if (joinInfoContainer.getVisibility() == View.VISIBLE) {
            if (addressTextView.getText().length() == 0) {
                return;
            }
            if (postalCodeTextView.getText().length() == 0) {
                return;
            }
            if (addressTextView.getText().length() == 0) {
                return;
            }
            if (detailAddressTextView.getText().length() == 0) {
                return;
            }
        }
        confirmButton.setEnabled(true);
    }

    /**
     * Fills the edit form from the server data. A null membershipInfo hides the protector section
     * and returns, leaving the form invisible.
     */
    private void populateEditFields() {
        if (membershipInfo == null) {
            setProtectorViewVisible(false);
            return;
        }

        if (!editMode) {
            return;
        }

        if (containerLayout != null) {
            containerLayout.setVisibility(View.VISIBLE);
        }
        // A membership marked not editable switches the input view to view mode 0 before any
        // values are applied.
        if (membershipInfo.isEditable() == false) {
            inputView.setViewMode(0);
        }
        // The inputs are reset and refreshed before the stored values are written, so leftovers
        // from initEditMode do not remain.
        inputView.resetInputs();
        inputView.refreshViews();
        inputView.setName(membershipInfo.getName());
        inputView.setEnglishName(membershipInfo.getEnglishName());
        inputView.setEnglishFamilyName(membershipInfo.getEnglishFamilyName());
        inputView.setBirthday(membershipInfo.getBirthday());
        inputView.setGender(membershipInfo.getGender());
        inputView.setCountry(null, membershipInfo.getCountryCode());
        inputView.setVisibility(View.VISIBLE);

        // Protector state is loaded before the card is drawn. bindCardInfo returns at once when no
        // card was received.
        loadProtectorState();
        bindCardInfo(membershipCardInfo);

        // Only an ace card shows the address and job section. The stored job name and code seed
        // selectedJob, and without a job name the -100 "not selected" entry is used so the job
        // text stays empty.
        if (membershipCardInfo != null && MoimUtils.isAceAuth(membershipCardInfo.getOriginAuth())) {
            joinInfoContainer.setVisibility(View.VISIBLE);

            if (membershipInfo.getJobName() != null) {
                selectedJob = new JobInfo();
                if (membershipInfo.getJobCode() != null) {
                    selectedJob.setCode(membershipInfo.getJobCode());
                }
                selectedJob.setName(membershipInfo.getJobName());
                jobTextView.setText(membershipInfo.getJobName());
            } else {
                selectedJob = new JobInfo();
                selectedJob.setCode(-100);
                selectedJob.setName(getString(R.string.moim_membership_join_input_job_not_select));
                jobTextView.setText("");
            }
            postalCodeTextView.setText(membershipInfo.getPostalCode());
            addressTextView.setText(membershipInfo.getAddress());
            detailAddressTextView.setText(membershipInfo.getStreetAddress());
            postalCodeDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
            addressDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
            detailAddressDivider.setBackgroundColor(getResources().getColor(R.color.clr_gray_ee));
        } else {
            joinInfoContainer.setVisibility(View.GONE);
        }
        // Evaluated first and then forced off in edit mode, so the OK button starts disabled until
        // a later change calls updateConfirmEnabled again.
        updateConfirmEnabled();
        if (editMode) {
            confirmButton.setEnabled(false);
        }
    }
}
