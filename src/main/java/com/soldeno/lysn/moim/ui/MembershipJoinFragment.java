/*
 * Builds the screen that offers to buy or register a membership code for a moim. Its title,
 * messages and button labels are chosen from whether the moim is of the global type and from the
 * user's original authority level. onCreateView works out that level once and passes it to three
 * setup helpers that fill the views, and taps are forwarded to a MembershipJoinListener.
 * setMoimIdx and setListener need to be called before the view is created, since moimIdx drives
 * every lookup and is kept only in a field.
 */
package com.soldeno.lysn.moim.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MembershipJoinFragment extends Fragment {
    public interface MembershipJoinListener {
        void onClose();
        void onPurchaseCode();
        void onRegisterCode();
    }

    /**
     * Only set through setMoimIdx; it stays 0 if that is never called.
     */
    private long moimIdx;
    public static final String CLASS_NAME = MembershipJoinFragment.class.getName();
    private MembershipJoinListener listener;

    /**
     * Holds the moim alias from getMoimAlias2; only the non-global join message uses it.
     */
    private String userName;
    /**
     * Holds the grade name from getGradeName, which fills most of the formatted texts.
     */
    private String displayName;

    public void setListener(MembershipJoinListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * The title ignores isGlobalMoim, so a global moim still gets the extend or join title chosen
     * by authority alone. An authority of 700 or lower selects the extend title: 500 gives
     * moim_auth_extend_member, while 800 gives moim_auth_join_charge_member.
     */
    private void setupTitleBar(View view, int originMyAuth) {
        TextView title = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        if(originMyAuth <= 700) {
            title.setText(String.format(getString(R.string.moim_auth_extend_member), displayName));
        } else {
            title.setText(String.format(getString(R.string.moim_auth_join_charge_member), displayName));
        }

        View v = view.findViewById(R.id.view_dontalk_title_bar_back);
        v.setVisibility(View.VISIBLE);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap arriving after the fragment is detached is ignored instead of closing.
                if(isDetached()) return;
                notifyClose();
            }
        });
    }

    /**
     * The global check comes before the authority check, so a global moim with authority 500 still
     * shows the sm_true texts. The extend strings are formatted with the grade name two and three
     * times.
     */
    private void setupMessages(View view, int originMyAuth) {
        TextView message1 = (TextView) view.findViewById(R.id.tv_moim_join_membership_msg1);
        TextView message2 = (TextView) view.findViewById(R.id.tv_moim_join_membership_msg2);

        if(isGlobalMoim()) {
            message1.setText(String.format(getString(R.string.sm_true_membership_join_title), displayName));
            message2.setText(String.format(getString(R.string.sm_true_membership_join_sub_msg), displayName));
        } else if(originMyAuth <= 700) {
            message1.setText(String.format(getString(R.string.moim_membership_extend_message), displayName, displayName));
            message2.setText(String.format(getString(R.string.moim_membership_extend_sub_message), displayName, displayName, displayName));
        } else {
            message1.setText(String.format(getString(R.string.moim_membership_join_message), userName, displayName));
            message2.setText(String.format(getString(R.string.moim_membership_join_sub_message), displayName));
        }
    }

    /**
     * Both click listeners share the tryLockBusy check and return quietly when no listener has
     * been set, so a tap before setListener does nothing.
     */
    private void setupPurchaseCodeButtons(View view, int originMyAuth) {
        TextView purchase = (TextView) view.findViewById(R.id.tv_purchase_code);
        purchase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()) return;
                if(listener == null) return;

                listener.onPurchaseCode();
            }
        });

        TextView register = (TextView) view.findViewById(R.id.tv_register_code);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()) return;
                if(listener == null) return;

                listener.onRegisterCode();
            }
        });

        // Same three-way choice as setupMessages. For a global moim the purchase label reuses the
        // non-global join text, and only the register label differs.
        if(isGlobalMoim()) {
            purchase.setText(String.format(getString(R.string.moim_membership_join_purchase_code), displayName));
            register.setText(String.format(getString(R.string.sm_true_membership_code_purchase_complete), displayName));
        } else if(originMyAuth <= 700) {
            purchase.setText(String.format(getString(R.string.moim_membership_extend_purchase_code), displayName));
            register.setText(String.format(getString(R.string.moim_membership_extend_register_code), displayName));
        } else {
            purchase.setText(String.format(getString(R.string.moim_membership_join_purchase_code), displayName));
            register.setText(String.format(getString(R.string.moim_membership_join_register_code), displayName));
        }
    }

    /**
     * Queries the repository on each call instead of caching the answer; a moim missing from the
     * repository counts as non-global.
     */
    private boolean isGlobalMoim() {
        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        MoimInfo moimInfo = moimRepository.getMoimInfoById(moimIdx);
        if(moimInfo == null) return false;

        return moimInfo.isGlobalType();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_join_membership_main, container, false);
        // Setting even a null listener makes the root view clickable, so taps on empty areas are
        // consumed here rather than reaching views beneath the fragment.
        view.setOnClickListener(null);

        displayName = MoimUtils.getGradeName(getActivity(), moimIdx, 700);
        userName = MoimUtils.getMoimAlias2(getActivity(), moimIdx);
        // The member profile's original authority is preferred; getMyAuth is used only when no
        // profile exists for the current user.
        int originAuth;
        String myUserIdx = UserInfoManager.inst().getMyUserIdx();
        MoimUserProfile profile = MoimUtils.getMemberProfile(moimIdx, myUserIdx);
        if(profile != null) {
            originAuth = profile.getOriginAuth();
        } else {
            originAuth = MoimUtils.getMyAuth(getContext(), moimIdx);
        }

        setupTitleBar(view, originAuth);
        setupMessages(view, originAuth);
        setupPurchaseCodeButtons(view, originAuth);

        return view;
    }

    /**
     * Does nothing when no listener was set.
     */
    private void notifyClose() {
        if(listener == null) return;

        listener.onClose();
    }

}
