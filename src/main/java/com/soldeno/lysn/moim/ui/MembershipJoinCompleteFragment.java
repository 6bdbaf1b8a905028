/*
 * Shows the screen confirming a membership join or extension for one moim, then walks the user
 * through any winner notices one dialog at a time. setData and setConfirmListener must be called
 * before onCreateView, which sizes the background frame from the screen width, fills the text,
 * image and confirm button, and opens the first notice. Each WinnerDialog's dismissal returns to
 * onDialogDismissed, which opens the next notice from the copied list. Once the list is empty,
 * dismissal calls the ConfirmListener, as the confirm button does.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.JoinCompleteViewData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moimdialog.WinnerDialog;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class MembershipJoinCompleteFragment extends DeferredPopFragment {

    private final int widthRatio = 4;
    private final int heightRatio = 5;

    private long moimIdx;
    private JoinCompleteViewData joinData = null;
    /**
     * Private copy made in setData; it loses its head each time a notice is shown.
     */
    private List<String> winnerNotices;
    private boolean isExtend = false;

    public interface ConfirmListener {
        void onConfirm();
    }

    private ConfirmListener confirmListener;

    /**
     * Removes the head before showing it, so the next dismissal reaches the following notice.
     * Nothing shows without join data or with no notices left.
     */
    private void showNextWinnerNotice() {
        if (joinData == null) {
            return;
        }

        if (winnerNotices == null || winnerNotices.size() == 0) {
            return;
        }

        String msg1 = winnerNotices.get(0);
        String msg2 = getString(R.string.moim_membership_extend_winner_notice);
        winnerNotices.remove(0);
        showWinnerDialog(msg1, msg2);
    }

    /**
     * Glide's override reads the frame size set in onCreateView, so this must run after that
     * sizing. With no usable URL the bundled image fills the icon view, and the background view is
     * left as is.
     */
    private void bindImage(View view, View moim_bg_frame) {
        ImageView imageView = view.findViewById(R.id.iv_icon);
        ImageView imageViewMoimBackground = view.findViewById(R.id.iv_moim_bg);

        if (joinData != null && joinData.getImageUrl() != null && !joinData.getImageUrl().isEmpty()) {
            GlideUtils.with(MembershipJoinCompleteFragment.this).load(joinData.getImageUrl())
                    .override(moim_bg_frame.getLayoutParams().width, moim_bg_frame.getLayoutParams().height)
                    .into(imageViewMoimBackground);
        } else {
            GlideUtils.with(view.getContext()).load(R.drawable.img_join).into(imageView);
        }
    }

    private void bindConfirmButton(View view) {
        TextView confirm = view.findViewById(R.id.tv_moim_join_complete_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    if (AppUtils.tryLockBusy()) {
                        confirmListener.onConfirm();
                    }
                }
            }
        });
    }

    /**
     * Join wording fits the alias and the grade name into the sub message. Extension wording puts
     * the grade name in the main message and the alias in the sub message.
     */
    private void bindMessages(View view) {
        TextView textViewSub = view.findViewById(R.id.tv_membership_join_complete_msg2);
        if (isExtend) {
            TextView textViewMain = view.findViewById(R.id.tv_membership_join_message);
            textViewMain.setText(String.format(getString(R.string.moim_membership_extend_complete_message),
                    MoimUtils.getGradeName(getActivity(), moimIdx, 700)));
            textViewSub.setText(String.format(getString(R.string.moim_membership_extend_sub_complete_message),
                    MoimUtils.getMoimAlias2(getActivity(), moimIdx)));
        } else {
            textViewSub.setText(String.format(getString(R.string.moim_mebership_join_complete_sub_message),
                    MoimUtils.getMoimAlias2(getActivity(), moimIdx), MoimUtils.getGradeName(getActivity(), moimIdx, 700)));
        }
    }

    private void bindMoimName(View view) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return;
        }
        String name = moimInfo.getName();
        if (name == null) {
            return;
        }

        TextView tvMoimName = view.findViewById(R.id.tv_moim_name);
        tvMoimName.setText(name);
    }

    /**
     * Once the inherited detached flag is set, nothing more is opened or confirmed.
     */
    private void onDialogDismissed() {
        if (detached) { return; }
        if (winnerNotices == null || winnerNotices.size() == 0) {
            if (confirmListener == null) {
                return;
            }
            confirmListener.onConfirm();
        }
        showNextWinnerNotice();
    }

    private void showWinnerDialog(String msg1, String msg2) {
        if (detached) { return; }
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        WinnerDialog fragment = new WinnerDialog();
        fragment.setMessages(msg1, msg2);
        fragment.setListener(() -> {
            onDialogDismissed();
        });
        fragment.show(fragmentManager,"MoimApplyWinnerDialog");
    }

    /**
     * Notices are copied only when there is join data and the list is non-empty, so
     * showNextWinnerNotice never shrinks the caller's list.
     */
    public void setData(long moimIdx, JoinCompleteViewData joinData, List<String> winnerNotices,
                        boolean isExtend) {
        this.moimIdx = moimIdx;
        this.joinData = joinData;
        this.isExtend = isExtend;

        if (joinData == null) {
            return;
        }

        if (winnerNotices != null && !winnerNotices.isEmpty()) {
            this.winnerNotices = new ArrayList<>(winnerNotices);
        }
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public MembershipJoinCompleteFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_moim_membership_join_complete, container, false);

        // A null listener still marks the root clickable, so taps on empty areas stop here instead
        // of reaching views beneath.
        rootView.setOnClickListener(null);

        View moim_bg_frame = rootView.findViewById(R.id.rl_moim_bg_frame);
        // Example: a 1080 px screen at 3x density gives 1080 - 90 = 990 px wide, then 990 * 5 / 4
        // = 1237 px high after integer division, and the info layout becomes 1237 + 261 = 1498 px.
        moim_bg_frame.getLayoutParams().width = AppUtils.getScreenWidth(getActivity()) - AppUtils.dpToPx(getActivity(), 30);
        moim_bg_frame.getLayoutParams().height = moim_bg_frame.getLayoutParams().width * heightRatio / widthRatio;
        rootView.findViewById(R.id.rl_info_layout).getLayoutParams().height = moim_bg_frame.getLayoutParams().height + AppUtils.dpToPx(getActivity(), 87);
        // Pushes the frame below a translucent status bar.
        if (AppUtils.isTranslucentStatusBar(getActivity())) {
            ((RelativeLayout.LayoutParams) moim_bg_frame.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight(getActivity());
        }

        bindMessages(rootView);
        bindConfirmButton(rootView);
        bindMoimName(rootView);
        bindImage(rootView, moim_bg_frame);

        showNextWinnerNotice();

        return rootView;
    }
}
