/*
 * Lets the user pick one of their moim profiles, set its public/private and friend-add flags, and
 * then create a moim (mode 0), join one (mode 1) or accept an invitation (mode 4). onCreateView
 * binds the views and starts loading the profiles. For fan-club moims it also loads membership
 * info and the policy agreement. The confirm button goes through onConfirmClicked: global moims
 * open a web view, fan-club moims without a membership name open a settings activity whose result
 * returns through onActivityResult, and the rest call MoimRepository directly. Outcomes reach the
 * ProfileSelectListener, and the shared `destroyed` flag makes late clicks and callbacks return
 * early.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.policy.PolicyFragment;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimInviteActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipInfoSettingActivity;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimProfileScrollLayout;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.SoftInputAdjuster;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.permission.PermissionFragment;

import java.util.ArrayList;
import java.util.List;

public class MoimProfileSelectFragment extends PermissionFragment {

    /**
     * Callback to the host. onResult gets a success flag and an error code, with 0 on the success
     * paths shown here. onBack is fired only by the title bar back button.
     */
    public interface ProfileSelectListener {
        void onResult(boolean success, int errorCode);
        void onBack();
    }

    /**
     * Passed to startActivityForResult for the membership settings activity and matched again in
     * onActivityResult.
     */
    private final int settingsRequestCode = 1234;
    private final int inviteRequestCode = 1235;

    /**
     * Reset to false in onCreateView and set to true in onDestroy. The click handlers and async
     * callbacks check it first, so none of them touch views or the activity after destruction.
     */
    private boolean destroyed = false;

    private ProfileSelectListener listener = null;
    /**
     * Set only by the MoimInfo constructor and used by createMoim and by the mode-0 branch of
     * openSettingFragment.
     */
    private MoimInfo moimInfo;
    /**
     * Key for every MoimRepository lookup (fan club, global, membership, join). It stays 0 when
     * the MoimInfo constructor is used.
     */
    private long moimIdx = 0L;
    /**
     * Selects the flow: 0 creates, 1 joins and 4 accepts, as routed in onConfirmClicked. Any other
     * value leaves the confirm button with no action and makes openSettingFragment do nothing.
     */
    private int mode;
    /**
     * Filled from PolicyFragment agreement in loadPolicy and cleared when the user is already
     * joined with a low enough auth. It is forwarded to join/accept calls and to both settings
     * screens.
     */
    List<String> policyList;
    int policyType;

    private View progressBar;
    private MoimProfileScrollLayout scrollLayout;
    private LinearLayout menuContainer;
    private View activeOpenButton, addFriendButton;
    private TextView confirmButton, subTitleText, activeOpenText, addFriendText;

    /**
     * When a non-empty list is set before the view is created, loadProfiles shows it and skips the
     * server request.
     */
    private List<MoimUserProfile> profiles;

    CustomAlertDialog loadingDialog;
    /**
     * Filled by the loadMembershipInfo callback. While it is null or has an empty name, fan-club
     * join and accept go to the membership settings activity first.
     */
    private MembershipInfo membershipInfo = null;

    public MoimProfileSelectFragment() {
    }

    /**
     * Create flow; mode is fixed at 0.
     */
    public MoimProfileSelectFragment(MoimInfo moimInfo) {
        this.moimInfo = moimInfo;
        mode = 0;
    }

    /**
     * Join/accept flow for an existing moim; type becomes the mode directly.
     */
    public MoimProfileSelectFragment(long moimIdx, int type) {
        this.moimIdx = moimIdx;
        mode = type;
    }

    public void setListener(ProfileSelectListener listener) {
        this.listener = listener;
    }

    public void setProfiles(List<MoimUserProfile> profiles) {
        this.profiles = profiles;
    }

    private void noop() {
    }

    /**
     * Back click passes four guards in order (destroyed, AppUtils.tryLockBusy(), activity present,
     * listener set) and then only notifies the host, leaving the navigation to it.
     */
    private void bindTitleBar(View view) {
        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.dontalk_account_register);

        View backView = view.findViewById(R.id.view_dontalk_title_bar_back);
        backView.setVisibility(View.VISIBLE);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed) return;
                if (!AppUtils.tryLockBusy()) return;
                if (getActivity() == null) return;
                if (listener == null) return;

                listener.onBack();
            }
        });
    }

    /**
     * Sets the confirm label per mode. Modes other than 0, 1 and 4 keep the text from the layout.
     */
    private void bindConfirmButton(View view) {
        confirmButton = view.findViewById(R.id.tv_moim_profile_confirm);

        if (mode == 0) {
            confirmButton.setText(R.string.dontalk_tutorial_start_button_text);
        } else if (mode == 1 || mode == 4) {
            confirmButton.setText(R.string.dontalk_tutorial_start_button_text);
            // Looks up the moim by moimIdx in MoimRepository. If it is not found there, the
            // join-complete text is used.
            if (isFanClubMoim()) {
                confirmButton.setText(R.string.next);
            } else {
                confirmButton.setText(R.string.moim_join_moim_complete_button_title);
            }
        }

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped when the busy lock fails or the fragment is destroyed. With
                // no network an error is shown instead of proceeding.
                if (!AppUtils.tryLockBusy()) return;
                if (destroyed) return;
                if (!AppUtils.isNetworkAvailable(getActivity())) {
                    AppUtils.showNetworkError(getActivity());
                    return;
                }

                onConfirmClicked();
            }
        });
    }


    private void bindScrollViews(View view) {
        subTitleText = view.findViewById(R.id.tv_moim_profile_scroll_sub_title);
        scrollLayout = view.findViewById(R.id.moim_profile_scroll_layout);
    }


    /**
     * Starts selected, which means public. collectProfile turns this selection into activeOpenFlag
     * 1 or 0, so the default sent to the server is 1.
     */
    private void bindActiveOpenButton(View view) {
        activeOpenText = view.findViewById(R.id.tv_moim_profile_setting_active_open);
        activeOpenButton = view.findViewById(R.id.ll_moim_profile_setting_active_open_btn);
        activeOpenButton.setSelected(true);
        activeOpenButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed) return;
                        if (!AppUtils.tryLockBusy()) return;
                        if (getActivity() == null) return;

                        showActiveOpenDialog();
                    }
                }
        );
        // Syncs the label with the initial selected state set above.
        updateActiveOpenText();
    }

    /**
     * Selected shows the public text, unselected the private text.
     */
    private void updateActiveOpenText() {
        // 공개/비공개 표시
        if (activeOpenButton.isSelected())
            activeOpenText.setText(R.string.wibeetalk_moim_public);
        else
            activeOpenText.setText(R.string.wibeetalk_moim_private);
    }

    /**
     * Same pattern as the active-open button: starts selected (allow), and collectProfile maps the
     * selection to addFriendFlag.
     */
    private void bindAddFriendButton(View view) {
        addFriendText = view.findViewById(R.id.tv_moim_profile_setting_add_friend);
        addFriendButton = view.findViewById(R.id.ll_moim_profile_setting_add_friend_btn);
        addFriendButton.setSelected(true);
        addFriendButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed) return;
                        if (!AppUtils.tryLockBusy()) return;
                        if (getActivity() == null) return;

                        showAddFriendDialog();
                    }
                }
        );
        updateAddFriendText();
    }

    private void updateAddFriendText() {
        if (addFriendButton.isSelected())  {
            addFriendText.setText(R.string.wibeetalk_moim_allow);
        } else {
            addFriendText.setText(R.string.dongwon_moim_join_request_reject);
        }
    }

    /**
     * Underlines the entire label text from the layout (span 0 to length). A click, if not
     * destroyed and the busy lock succeeds, pushes ProfileSettingFragment.
     */
    private void bindCreateButton(View view) {
        TextView create = view.findViewById(R.id.tv_moim_profile_create);

        SpannableString text = new SpannableString(create.getText().toString());
        text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
        create.setText(text);
        create.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed) return;
                        if (!AppUtils.tryLockBusy()) return;
                        openSettingFragment();
                    }
                }
        );
    }

    /**
     * Returns false when the repository has no moim for moimIdx, so unknown moims get the
     * non-fan-club path everywhere.
     */
    private boolean isFanClubMoim() {
        MoimInfo moim = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moim == null) {
            return false;
        }

        return moim.isFanClub();
    }

    /**
     * Same lookup as isFanClubMoim; false when the moim is unknown, so the web view path is taken
     * only for known global moims.
     */
    private boolean isGlobalMoim() {
        MoimInfo moim = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moim == null) {
            return false;
        }

        return moim.isGlobalType();
    }

    /**
     * Returns null when the scroll layout has no current profile. Otherwise it sets both flags on
     * the object that getCurrentProfile returned. Example: public selected and friend-add
     * unselected gives activeOpenFlag 1 and addFriendFlag 0.
     */
    private MoimUserProfile collectProfile() {
        MoimUserProfile profile = scrollLayout.getCurrentProfile();
        if (profile == null) {
            return null;
        }

        profile.setActiveOpenFlag(activeOpenButton.isSelected() ? 1 : 0);
        profile.setAddFriendFlag(addFriendButton.isSelected() ? 1 : 0);
        return profile;
    }

    /**
     * Dispatches on mode. In modes 1 and 4 the global check comes first, so global moims never
     * reach the membership-name check.
     */
    private void onConfirmClicked() {
        if (mode == 0) {
            createMoim();
        } else if (mode == 1) {
            // join
            if (isGlobalMoim()) {
                openWebView("join");
            } else {
                // In the join path the progress bar is hidden before any redirect. joinMoim shows
                // it again when it runs.
                progressBar.setVisibility(View.GONE);
                if (isFanClubMoim()) {
                    // Example: membershipInfo present but with name "" gives
                    // openMembershipSettings and no joinMoim. The join then continues in that
                    // activity, whose result comes back through onActivityResult.
                    if (membershipInfo == null || membershipInfo.getName() == null || membershipInfo.getName().isEmpty()) {
                        openMembershipSettings();
                        return;
                    }
                }

                joinMoim();
            }
        } else if (mode == 4) {
            // accept
            if (isGlobalMoim()) {
                openWebView("accept");
            } else {
                if (isFanClubMoim()) {
                    // Same membership-name rule as the join branch. Here the progress bar is
                    // hidden only when redirecting.
                    if (membershipInfo == null || membershipInfo.getName() == null || membershipInfo.getName().isEmpty()) {
                        progressBar.setVisibility(View.GONE);
                        openMembershipSettings();
                        return;
                    }
                }

                acceptMembership();
            }
        }
    }

    /**
     * Pops the top back stack entry only while the fragment is live, not being removed and its
     * state is not saved. Calling popBackStack after state is saved throws IllegalStateException.
     */
    private void closeFragment() {
        if (getFragmentManager() == null) {
            return;
        }

        if (!destroyed && !isRemoving() && !isStateSaved()) {
            getFragmentManager().popBackStack();
        }
    }

    /**
     * A preset non-empty list wins. An empty or null list falls through to fetching the profile
     * settings list, and a failed fetch shows showLoadError, whose retry button calls this method
     * again.
     */
    private void loadProfiles() {
        if (destroyed) return;

        if (profiles != null && !profiles.isEmpty()) {
            scrollLayout.setProfiles(profiles);
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        MoimRepository.Companion.getInstance().getMoimSettingsList(getActivity(), new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean ok, MoimBaseResponse<MoimAPIResponseData> response) {
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                // Success needs ok, a response and its data. Any one missing shows the error
                // dialog.
                if (ok && response !=null && response.getData() != null) {
                    scrollLayout.setProfiles(
                            response.getData().moimUserProfileList
                    );
                    return;
                }
                showLoadError();
            }
        });
    }

    /**
     * Runs only for fan-club moims. Modes 1 and 4 ask for the "BASIC" membership type; mode 0
     * passes null.
     */
    private void loadMembershipInfo() {
        if (destroyed) return;
        if (!isFanClubMoim()) return;

        progressBar.setVisibility(View.VISIBLE);
        String membershipType = null;
        if (mode == 1 || mode == 4) {
            membershipType = "BASIC";
        }

        MoimRepository.Companion.getInstance().getMembershipInfo(getContext(), moimIdx, membershipType, new MoimRepository.MembershipCallback() {
            @Override
            public void onResult(MembershipInfo membershipInfo, int resultCode) {
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                // A non-zero result code shows its error message as a toast and leaves
                // membershipInfo unchanged.
                if (resultCode != 0) {
                    String message = ErrorCode.getErrorMessage(getContext(), resultCode, null);
                    AppUtils.showToastMessage(getContext(), message, Toast.LENGTH_SHORT);
                    return;
                }

                if (membershipInfo == null) return;

                MoimProfileSelectFragment.this.membershipInfo = membershipInfo;
            }
        });

        // The policy step starts right after the request is issued, without waiting for the
        // membership callback.
        if (mode == 1 || mode == 4) {
            loadPolicy();
        }
    }

    /**
     * Nothing happens when no profile is selected. Error 2040017 is put in the ignore list passed
     * to postMoim, and the callback reports it here with a toast.
     */
    private void createMoim() {
        if (getActivity() == null || destroyed) return;

        MoimUserProfile selectedProfile = collectProfile();
        if (selectedProfile == null) return;

        progressBar.setVisibility(View.VISIBLE);

        List<Integer> ignoreErrors = new ArrayList<>();
        ignoreErrors.add(2040017);

        MoimRepository.Companion.getInstance().postMoim(getActivity(), moimInfo, selectedProfile, ignoreErrors, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean ok, MoimInfo moimInfo, int errorCode) {
                if (destroyed || getActivity() == null) return;

                // On success the moim list broadcast is sent first. The dialog then decides the
                // next screen: the positive button or a cancel opens the new moim, and the
                // negative button opens the invite screen. Both paths finish the host activity
                // with RESULT_OK.
                if (ok && moimInfo != null) {
                    Intent intent = new Intent();
                    intent.setAction(AppUtils.ACTION_MOIM_LIST);
                    intent.putExtra(MainActivity.EXTRA_MOIM_LIST_FLAG, false);
                    getActivity().sendBroadcast(intent);

                    CustomAlertDialog alertDialog = new CustomAlertDialog(getContext());
                    alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (getActivity() == null || destroyed) {
                                return;
                            }

                            if (dialog != null) {
                                dialog.dismiss();
                            }

                            openMoim(moimInfo.getMoimIdx());
                        }
                    });
                    alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_invited_alret),
                            null,
                            getString(R.string.wibeetalk_moim_start_right_now),
                            getString(R.string.wibeetalk_moim_alert_button_text_invite),
                            new DialogButtonListener() {
                                @Override
                                public void onPositive() {
                                    if (getActivity() == null || destroyed) {
                                        return;
                                    }

                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }
                                    openMoim(moimInfo.getMoimIdx());
                                }

                                @Override
                                public void onNegative() {
                                    if (getActivity() == null || destroyed) {
                                        return;
                                    }

                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }

                                    Intent intent = new Intent(getActivity(), MoimInviteActivity.class);
                                    intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimInfo.getMoimIdx());
                                    startActivity(intent);

                                    // Finishes the host activity right after starting the invite
                                    // screen, so the user does not come back here.
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            });
                    alertDialog.show();
                }

                // Checked whether or not ok was true, so the name-duplicate toast shows whenever
                // the server reports 2040017.
                if (errorCode == 2040017) {
                    String nameDup = getString(R.string.moim_create_fail_alert);
                    AppUtils.showToastMessage(getActivity(), nameDup, Toast.LENGTH_SHORT);
                }

                // Reached on every outcome that passes the guard, including success while the
                // dialog is showing.
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sends the selected profile with the "accept" action plus the agreed policy list and type.
     * The profile may be null when nothing is selected in the scroll layout.
     */
    private void acceptMembership() {
        if (getActivity() == null || destroyed) return;

        progressBar.setVisibility(View.VISIBLE);
        MoimUserProfile selectedProfile = collectProfile();
        MoimRepository.Companion.getInstance().joinMoimWithProfile(getActivity(), moimIdx,
                UserInfoManager.inst().getMyUserIdx(),
                "accept",
                selectedProfile,
                null,
                policyList,
                policyType,
                "",
                new MoimRepository.MoimInfoCallback() {
                    @Override
                    public void onResult(boolean ok, MoimInfo moimInfo, int errorCode) {
                        if (getActivity() == null || destroyed) return;
                        progressBar.setVisibility(View.GONE);
                        // A failed call only hides the progress bar; the listener is not told.
                        if (!ok) return;

                        Intent intent = new Intent();
                        intent.setAction(AppUtils.ACTION_MOIM_LIST);
                        intent.putExtra(MainActivity.EXTRA_MOIM_LIST_FLAG, false);
                        getActivity().sendBroadcast(intent);

                        // On ok, code 0 closes this fragment and reports success only if moimInfo
                        // came back non-null. Codes 2040017 and 2070093 report failure with that
                        // code. Any other code is not reported to the listener.
                        if (errorCode == 0) {
                            // 성공
                            try {
                                // Wrapped in try so that an exception from the fragment manager
                                // cannot stop the listener call below.
                                closeFragment();
                            } catch (Exception ex) {
                            }

                            if (listener != null) {
                                listener.onResult(moimInfo != null, errorCode);
                            }
                        } else if (errorCode == 2040017) {
                            if (listener != null) {
                                listener.onResult(false, errorCode);
                            }
                        } else if (errorCode == 2070093) {
                            if (listener != null) {
                                listener.onResult(false, errorCode);
                            }
                        }
                    }
                });
    }
    /**
     * Same request and result handling as acceptMembership, with the "join" action instead of
     * "accept".
     */
    private void joinMoim() {
        if (getActivity() == null || destroyed) return;

        progressBar.setVisibility(View.VISIBLE);
        MoimUserProfile selectedProfile = collectProfile();
        MoimRepository.Companion.getInstance().joinMoimWithProfile(getActivity(), moimIdx,
                UserInfoManager.inst().getMyUserIdx(),
                "join",
                selectedProfile,
                null,
                policyList,
                policyType,
                "",
                new MoimRepository.MoimInfoCallback() {
                    @Override
                    public void onResult(boolean ok, MoimInfo moimInfo, int errorCode) {
                        if (getActivity() == null || destroyed) return;
                        progressBar.setVisibility(View.GONE);
                        if (!ok) return;

                        Intent intent = new Intent();
                        intent.setAction(AppUtils.ACTION_MOIM_LIST);
                        intent.putExtra(MainActivity.EXTRA_MOIM_LIST_FLAG, false);
                        getActivity().sendBroadcast(intent);

                        if (errorCode == 0) {
                            // 성공
                            try {
                                closeFragment();
                            } catch (Exception ex) {
                            }

                            if (listener != null) {
                                listener.onResult(moimInfo != null, errorCode);
                            }
                        } else if (errorCode == 2040017) {
                            if (listener != null) {
                                listener.onResult(false, errorCode);
                            }
                        } else if (errorCode == 2070093) {
                            if (listener != null) {
                                listener.onResult(false, errorCode);
                            }
                        }
                    }
                });
    }

    /**
     * RESULT_OK finishes the flow and reports success, but only when a listener is set. Result
     * code 11001 ends the flow only in join mode and reports nothing itself.
     */
    public void handleSettingResult(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (listener != null) {
                finishFlow();
                listener.onResult(true, 0);
            }
        } else if (resultCode == 11001) {
            if (mode == 1) {
                finishFlow();
            }
        }
    }

    /**
     * Mode 0 builds the setting screen from moimInfo. Modes 1 and 4 pass moimIdx and mode in
     * arguments. Other modes leave f null and nothing opens.
     */
    private void openSettingFragment() {
        if (destroyed) return;
        ProfileSettingFragment f = null;
        if (mode == 0) {
            f = new ProfileSettingFragment(moimInfo);
        } else {
            if (mode == 1 || mode == 4) {
                ProfileSettingFragment settingFragment = new ProfileSettingFragment();
                Bundle args = new Bundle();
                args.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                args.putInt("mode", mode);
                // Policy choices go along only for fan-club moims. The list is copied into an
                // ArrayList because Bundle.putStringArrayList needs one.
                if (isFanClubMoim()) {
                    args.putStringArrayList("selectedPolicyList", policyList == null ? null : new ArrayList<>(policyList));
                    args.putInt("policyType", policyType);
                }
                settingFragment.setArguments(args);
                // When the setting screen finishes, this fragment is closed and the result goes to
                // the host. Without a host listener the result is dropped.
                settingFragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
                    @Override
                    public void onFinished(boolean ok, int errorCode) {
                        if (listener == null) return;

                        closeFragment();
                        listener.onResult(ok, errorCode);
                    }

                    @Override
                    public void onBack() {
                        if (getFragmentManager() != null) {
                            getFragmentManager().popBackStack();
                        }
                    }
                });
                f = settingFragment;
            }
        }

        if (f == null) {
            return;
        }
        if (getFragmentManager() == null) {
            return;
        }

        // Added over android.R.id.content and put on the back stack, so back or popBackStack
        // removes it and shows this screen again.
        getFragmentManager().beginTransaction()
                .add(android.R.id.content, f, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment")
                .commit();
    }

    /**
     * Builds params such as "&action=join" followed by MoimUtils.getProfileParams(profile).
     * Nothing opens when no profile is shown.
     */
    private void openWebView(String action) {
        MoimUserProfile profile = collectProfile();
        if (profile == null) {
            return;
        }

        // Example: action "join" starts the params as "&action=join", and the profile parameters
        // from MoimUtils are appended to it.
        String url = "&action=" + action;
        url += MoimUtils.getProfileParams(profile);
        // This fragment stays open; the web view activity is started without waiting for a result.
        Intent intent = new Intent(getActivity(), DontalkWebViewActivity.class);
        intent.putExtra("dontalk_webview_mode", 26);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("params", url);
        startActivity(intent);
    }

    /**
     * Hands the current profile, the policy choices, the invite flag (true only in mode 4) and any
     * loaded membershipInfo to the settings activity. Its result is routed to handleSettingResult
     * through settingsRequestCode.
     */
    private void openMembershipSettings() {
        Intent intent = new Intent(getContext(), MoimMembershipInfoSettingActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("profile", collectProfile());
        intent.putStringArrayListExtra("selectedPolicyList ", policyList == null ? null : new ArrayList<>(policyList));
        intent.putExtra("policyType", policyType);
        intent.putExtra("invite", mode == 4);
        intent.putExtra("membershipInfo", membershipInfo);
        startActivityForResult(intent, settingsRequestCode);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled result is ignored for every request code, so backing out of the settings
        // activity leaves this screen as it was.
        if (resultCode == Activity.RESULT_CANCELED) {
            return;
        }

        if (requestCode == settingsRequestCode) {
            handleSettingResult(resultCode, data);
        } else if (requestCode == inviteRequestCode) {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
                if (listener != null) {
                    listener.onResult(true, 0);
                }
            }
        }
    }

    /**
     * Only for fan-club moims. Example: an already joined user whose auth is 300 or lower gets
     * cleared policy values and no agreement screen, while 301 or higher still gets
     * PolicyFragment.
     */
    private void loadPolicy() {
        if (destroyed) return;

        if (!isFanClubMoim()) {
            return;
        }

        if (MoimUtils.isJoined(moimIdx) && MoimUtils.getMyAuth(getActivity(), moimIdx) <= 300) {
            policyList = null;
            policyType = 0;
            return;
        }
        PolicyFragment policyFragment = new PolicyFragment();
        // Agreeing stores the list and type and pops the policy screen. Cancelling pops it and
        // ends the whole flow through finishFlow.
        policyFragment.initialize(moimIdx, false, new PolicyFragment.PolicyListener() {
            @Override
            public void onAgreed(List<String> agreed, int type) {
                policyList = agreed;
                policyType = type;

                getParentFragmentManager().popBackStack();
            }

            @Override
            public void onCancel() {
                getParentFragmentManager().popBackStack();
                finishFlow();
            }
        });

        // Uses commitAllowingStateLoss because this runs from onCreateView. It does not throw if
        // the state is already saved, at the cost of possibly losing the transaction.
        getParentFragmentManager().beginTransaction()
                .add(android.R.id.content, policyFragment, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment")
                .commitAllowingStateLoss();
    }

    /**
     * The positive button and a cancel both close this fragment. The negative button retries
     * loadProfiles.
     */
    private void showLoadError() {
        if (destroyed) return;

        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        String message = getString(R.string.moim_profile_select_response_error);
        CustomAlertDialog alert = new CustomAlertDialog(getActivity());
        alert.setDualButtons(message,
                null,
                getString(R.string.cancel),
                getString(R.string.moim_profile_select_retry_request),
                new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if (destroyed) return;
                        if (alert != null) {
                            alert.dismiss();
                        }
                        closeFragment();
                    }

                    @Override
                    public void onNegative() {
                        if (destroyed) return;
                        if (alert != null) {
                            alert.dismiss();
                        }

                        loadProfiles();
                    }
                });
        alert.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                closeFragment();
            }
        });
        alert.show();
    }

    /**
     * Prefers finishing the host activity. Only when no activity is attached does it pop the back
     * stack and report success to the listener.
     */
    private void finishFlow() {
        if (getActivity() != null) {
            getActivity().finish();
        } else if (getFragmentManager() != null) {
            getFragmentManager().popBackStack();
            if (listener != null) {
                listener.onResult(true, 0);
            }
        }
    }

    /**
     * Opens the moim screen for the given index, then finishes the host activity with RESULT_OK so
     * the flow does not remain under it.
     */
    private void openMoim(long moimIdx) {
        if (getActivity() == null) return;
        Intent intent = new Intent(getActivity(), MoimActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);

        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    /**
     * The positive button marks the profile private (unselected) and the negative button marks it
     * public (selected). Each also refreshes the label so it matches what collectProfile will
     * send.
     */
    private void showActiveOpenDialog() {
        final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
        alert.setDualButtons(getString(R.string.moim_active_open_flag_set_alert),
                null,
                getString(R.string.wibeetalk_moim_private),
                getString(R.string.wibeetalk_moim_public),
                new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if (destroyed) return;
                        alert.dismiss();

                        activeOpenButton.setSelected(false);
                        updateActiveOpenText();

                        noop();
                    }

                    @Override
                    public void onNegative() {
                        if (destroyed) return;
                        alert.dismiss();

                        activeOpenButton.setSelected(true);
                        updateActiveOpenText();

                        noop();
                    }
                });
        alert.show();
    }

    /**
     * The positive button turns friend-adding off (unselected) and the negative button turns it on
     * (selected), each followed by a label refresh.
     */
    private void showAddFriendDialog() {
        final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
        alert.setDualButtons(getString(R.string.moim_add_friend_flag_set_alert),
                null,
                getString(R.string.dongwon_moim_join_request_reject),
                getString(R.string.wibeetalk_moim_allow),
                new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if (destroyed) return;
                        alert.dismiss();

                        addFriendButton.setSelected(false);
                        updateAddFriendText();

                        noop();
                    }

                    @Override
                    public void onNegative() {
                        if (destroyed) return;
                        alert.dismiss();

                        addFriendButton.setSelected(true);
                        updateAddFriendText();

                        noop();
                    }
                });
        alert.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_moim_profile_select, container, false);

        // Reset here so a view re-created after onDestroy of an earlier instance state does not
        // stay blocked.
        destroyed = false;

        if (getActivity() != null) {
            SoftInputAdjuster.attachToFragment(this, contentView.findViewById(R.id.ll_profile_setting_view_layout_contents_frame));

            // With a translucent status bar the title bar is pushed down by the status bar height.
            // The cast assumes its parent is a RelativeLayout, and the change is made before the
            // view is first laid out.
            if (AppUtils.useTranslucentStatusBar(getActivity())) {
                View v1 = contentView.findViewById(R.id.ll_dontalk_title_bar_bg);
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) v1.getLayoutParams();
                params.topMargin = AppUtils.getStatusBarHeight(getActivity());
            }
        }

        // Must be bound before loadProfiles and loadMembershipInfo, which show and hide it.
        progressBar = contentView.findViewById(R.id.custom_progressbar);

        //--------------------------------------------------
        // 타이틀바
        bindTitleBar(contentView);

        // 확인 버튼
        bindConfirmButton(contentView);

        // 프로필 스크롤
        bindScrollViews(contentView);

        // 메뉴 아이템 컨테이너
        menuContainer = contentView.findViewById(R.id.moim_profile_setting_menu_container);

        // 활동적 오픈 버튼
        bindActiveOpenButton(contentView);

        // 친구추가 버튼
        bindAddFriendButton(contentView);

        menuContainer.setVisibility(View.VISIBLE);

        // 새로운 프로필 만들기 버튼
        bindCreateButton(contentView);

        // Runs after every view is bound, because both loads and their callbacks use progressBar,
        // scrollLayout and, through loadPolicy, the fragment manager.
        loadProfiles();
        loadMembershipInfo();

        return contentView;
    }

    @Override
    public void onDestroy() {
        // Releases the scroll layout and the dialog, then sets destroyed before super.onDestroy.
        // Callbacks that arrive later see the flag and stop.
        if (scrollLayout != null) scrollLayout.release();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        destroyed = true;
        super.onDestroy();
    }
}
