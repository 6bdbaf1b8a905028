/*
 * Dialog screen that confirms removing the member targetUserIdx from a moim. It shows the member's
 * image and name, two toggles (forever outing and removing all posts) whose state is kept as
 * "true" or "false" string tags on the checkbox images, and cancel and ok buttons. Ok calls
 * MoimRepository.removeMoimUser with the toggles as 1/0 flags. On success it broadcasts a
 * data-changed action, on failure it shows an error toast; either way it reports to resultListener
 * and closes through popOrDefer. Cancel and a tap on the outside area pop the back stack, and
 * every listener is bound in bindListeners once onCreateView has found the views.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimMemberOutingDialogFragment extends DeferredPopFragment {

    /**
     * Both moimIdx and targetUserIdx come only from the three-argument constructor; the
     * no-argument one leaves the target null.
     */
    long moimIdx;
    String targetUserIdx;
    boolean destroyed = false;

    OnOutingResultListener resultListener;
    ImageView foreverOutingCheckBox, removeAllPostCheckBox;
    ImageView profileImageView;
    TextView profileNameView;
    View foreverOutingButton;
    View deleteAllPostButton;
    View cancelButton, okButton;
    View progressBar;
    View outsideView;

    public interface OnOutingResultListener {
        void onResult(boolean result);
    }

    public MoimMemberOutingDialogFragment() {
    }

    public MoimMemberOutingDialogFragment(long moimIdx, String targetUserIdx, OnOutingResultListener listener) {

        this.moimIdx = moimIdx;
        this.targetUserIdx = targetUserIdx;
        resultListener = listener;
    }

    public void bindListeners() {
        // With no target, no listener is bound at all, so even cancel and the outside area do
        // nothing.
        if (targetUserIdx == null) {
            return;
        }
        MoimUtils.setUserImageOrDefault(getContext(), moimIdx, targetUserIdx, profileImageView);
        MoimUtils.setUserNameText(getContext(), moimIdx, targetUserIdx, profileNameView);

        // The tag starts as "false", and each click swaps it with the checkbox image; the tag, not
        // the image, is what the ok button reads.
        foreverOutingCheckBox.setTag("false");
        foreverOutingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (foreverOutingCheckBox.getTag().equals("false")) {
                    foreverOutingCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_on);
                    foreverOutingCheckBox.setTag("true");
                } else if (foreverOutingCheckBox.getTag().equals("true")) {
                    foreverOutingCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_off);
                    foreverOutingCheckBox.setTag("false");
                }
            }
        });

        // Same two-state tag toggle as above, for the remove-all-posts option.
        removeAllPostCheckBox.setTag("false");
        deleteAllPostButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (removeAllPostCheckBox.getTag().equals("false")) {
                    removeAllPostCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_on);
                    removeAllPostCheckBox.setTag("true");
                } else if (removeAllPostCheckBox.getTag().equals("true")) {
                    removeAllPostCheckBox.setImageResource(R.drawable.tm_ic_checkbox_01_off);
                    removeAllPostCheckBox.setTag("false");
                }
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel pops the back stack directly and reports nothing to resultListener.
                if (destroyed || !AppUtils.tryLockBusy() || getFragmentManager() == null) {
                    return;
                }
                getFragmentManager().popBackStack();
            }
        });

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                // The spinner stays visible until the repository callback hides it.
                progressBar.setVisibility(View.VISIBLE);

                // The remove-posts tag becomes the sixth argument and the forever tag the eighth.
                // Example: forever checked and remove-posts unchecked send 0 and 1 in those
                // places; the third null, the fixed 0 and the later null are passed unchanged.
                MoimRepository.Companion.getInstance().removeMoimUser(getContext(), moimIdx, UserInfoManager.inst().getMyUserIdx(), targetUserIdx, null
                        , removeAllPostCheckBox.getTag().equals("true")   ? 1 : 0
                        , 0
                        , foreverOutingCheckBox.getTag().equals("true") ? 1 : 0,
                        null,
                        new MoimRepository.MoimInfoCallback() {
                            @Override
                            public void onResult(boolean b, @Nullable MoimInfo moimInfo, int errorCode) {
                                // After destroy the result is dropped: no listener call and no
                                // pop.
                                if (destroyed) {
                                    return;
                                }
                                progressBar.setVisibility(View.GONE);
                                if (b) {

                                    if (getActivity() != null) {
                                        // Other screens learn of the change only through this
                                        // broadcast, and only when an activity is attached.
                                        getActivity().sendBroadcast(new Intent(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED));
                                    }
                                    if (resultListener != null) {
                                        resultListener.onResult(true);
                                    }
                                } else {
                                    // The toast text depends on the error code returned by the
                                    // repository.
                                    ErrorCode.onShowErrorToast(getContext(), errorCode, null);
                                    if (resultListener != null) {
                                        resultListener.onResult(false);
                                    }
                                }
                                // Both outcomes close through the base class's popOrDefer, unlike
                                // cancel, which calls popBackStack.
                                popOrDefer();

                            }
                        });
            }
        });
        // A tap outside the dialog closes it like cancel, with no result reported.
        outsideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed || !AppUtils.tryLockBusy()) {
                    return;
                }
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base result is not used; this layout is inflated and returned in its place.
        super.onCreateView(inflater, container, savedInstanceState);
        final View view = inflater.inflate(R.layout.moim_member_outing_dialog_layout, container, false);
        // Setting a click listener, even null, makes the root clickable, so taps do not reach
        // views underneath.
        view.setOnClickListener(null);
        destroyed = false;

        profileImageView = view.findViewById(R.id.rl_moim_member_outing_dialog_laoyut_user_profile_img);
        profileImageView.setVisibility(View.VISIBLE);
        profileNameView = view.findViewById(R.id.tv_moim_member_outing_dialog_laoyut_user_profile_name);
        profileNameView.setVisibility(View.VISIBLE);
        foreverOutingButton = view.findViewById(R.id.ll_moim_member_outing_dialog_laoyut_forever_outing_btn);
        deleteAllPostButton = view.findViewById(R.id.ll_moim_member_outing_dialog_layout_delete_all_post_btn);
        foreverOutingCheckBox = view.findViewById(R.id.iv_moim_member_outing_dialog_laoyut_forever_outing_check_box);
        removeAllPostCheckBox = view.findViewById(R.id.iv_moim_member_outing_dialog_laoyut_remove_all_post_check_box);
        cancelButton = view.findViewById(R.id.tv_moim_member_outing_dialog_cancel);
        okButton = view.findViewById(R.id.tv_moim_member_outing_dialog_ok);
        progressBar = view.findViewById(R.id.custom_progressbar);
        outsideView = view.findViewById(R.id.view_moim_member_outing_outside);

        // Must run after every findViewById above, since the listeners use those fields.
        bindListeners();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Set after super.onDestroy; the click and result handlers check it before acting.
        destroyed = true;
    }

}
