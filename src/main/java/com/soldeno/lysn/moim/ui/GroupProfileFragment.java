/*
 * Shows one group's profile card from the MoimInfo cached in MoimRepository and turns taps into
 * Listener callbacks, leaving the actual join, accept, ignore or favorite work to the host.
 * onCreateView reads the arguments, starts loadMoimInfo, binds the views and draws once from the
 * cache without updateVisibility. The load callback then calls refresh, which redraws including
 * updateVisibility. Buttons choose their action by comparing their current label with string
 * resources, so the labels set in updateView and the branches in bindViews must stay in step. The
 * destroyed flag, set in onCreate and onDestroy, makes late network callbacks and clicks return
 * early.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse;
import com.soldeno.lysn.moim.domain.BadgeInfo;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.Options;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.profile.ProfilePhotoDetailActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.image.RoundedCornersTransformation;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.List;

/**
 * 그룹 프로파일 프래그먼트
 */
public class GroupProfileFragment extends Fragment {
    /**
     * Group index used in every Listener call and repository lookup; a value of zero or below
     * makes updateView return without drawing. It comes from the constructor, and the arguments
     * value replaces it only when that key is present.
     */
    private long moimIdx;

    private View layout;
    private View privateLogo;
    private ImageView profileImage;
    private View favButton;
    private TextView bossText;
    private TextView nameText;
    private TextView descriptionText;
    private TextView memberCountText;
    private TextView leftButton;
    private TextView rightButton;
    private View officialIcon;
    private View lookAroundLayout;

    /**
     * True between onDestroy and the next onCreate; asynchronous callbacks and click handlers
     * check it so they do nothing for a destroyed fragment.
     */
    private boolean destroyed = false;
    private Listener listener;
    /**
     * Set from the "hideViewBeforeRequest" argument; when true, the whole card is hidden while the
     * repository has no MoimInfo cached for this group.
     */
    private boolean hideView = false;
    /**
     * Shown once after the first successful load and then cleared, so later refreshes do not
     * repeat the toast.
     */
    private String successToastMessage = null;
    /**
     * Allows the look-around entry for groups of setting type 1; see updateVisibility.
     */
    private boolean moveToMoim = false;

    /**
     * Inviter details: its user index is sent to getMoim as the target user, and it fills the
     * inviter line in updateView. Only a non-null value from a load result replaces it.
     */
    private InviteInfo inviteInfo;

    /**
     * Returns true after showing the blind alert when the cached MoimInfo is marked blocked, so
     * callers stop; confirming the alert reports onMoimUnavailable. With nothing cached it returns
     * false and the action goes ahead.
     */
    private boolean handleBlockedMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo != null && moimInfo.isBlock() == true) {
            MoimUtils.showBlindAlert(getActivity(), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onMoimUnavailable(moimIdx);
                    }
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats the user as banned when either the account status or the user's status inside this
     * group equals 4. The alert then reports onMoimUnavailable on confirm, and the true result
     * tells loadMoimInfo to skip its normal handling.
     */
    private boolean handleUserBanned() {
        boolean isBanned = UserInfoManager.inst().getMyUserInfo().getStatus() == 4 || MoimUtils.getUserStatus(moimIdx, UserInfoManager.inst().getMyUserIdx()) == 4;
        if(isBanned){
            AppUtils.showBannedUserAlert(getActivity(), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onMoimUnavailable(moimIdx);
                    }
                }
            });
            return true;
        }else{
            return false;
        }
    }

    /**
     * A group missing from the cache counts as not a fan club, so callers take the ordinary join
     * or accept path.
     */
    private boolean isFanClubMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return false;
        }
        return moimInfo.isFanClub();
    }

    /**
     * Callbacks to the host. onLoadStart and onLoadEnd bracket the two network requests, but
     * onLoadEnd is not sent when the fragment was destroyed first, and checkLeaveHistory also
     * skips it when no listener is set by the time the result arrives.
     */
    public interface Listener {
        void onViewClicked();

        void onJoinClicked(long moimIdx);

        void onRequestInvite(long moimIdx);

        void onIgnoreClicked(long moimIdx);

        void onAcceptClicked(long moimIdx);

        void onInviteClicked(long moimIdx);

        void onFavoriteClicked(long moimIdx);

        void onMoimUnavailable(long moimIdx);

        void onLookAroundClicked(long moimIdx);

        void onRejoinBanned(int plusDay, String rejoinBannedDate);

        void onLoadStart();

        void onLoadEnd();
    }

    /**
     * The system recreates fragments through this public no-argument constructor, so on recreation
     * the options come only from the arguments bundle and inviteInfo starts null.
     */
    public GroupProfileFragment() {

    }

    /**
     * Setting type 1 hides the private logo and shows the look-around entry only when moveToMoim
     * is set. Type 2 hides both, and any other type, or no setting info, shows the logo and hides
     * the entry. The loop then hides the entry for a group already in the repository's index list;
     * for example, type 1 with moveToMoim set but index 42 in that list ends with the entry gone.
     */
    private void updateVisibility(MoimInfo moimInfo) {
        if (moimInfo.getSettingInfo() != null && moimInfo.getSettingInfo().getMoimType() == 1) {
            privateLogo.setVisibility(View.INVISIBLE);
            if(moveToMoim){
                lookAroundLayout.setVisibility(View.VISIBLE);
            }else{
                lookAroundLayout.setVisibility(View.GONE);
            }

        } else if (moimInfo.getSettingInfo() != null && moimInfo.getSettingInfo().getMoimType() == 2) {
            privateLogo.setVisibility(View.INVISIBLE);
            lookAroundLayout.setVisibility(View.GONE);
        } else {
            privateLogo.setVisibility(View.VISIBLE);
            lookAroundLayout.setVisibility(View.GONE);
        }

        List<Long> moimIdxList = MoimRepository.Companion.getInstance().getMoimIdxList();
        if(moimIdxList != null){
            for(Long l : moimIdxList){
                if(moimIdx == l) {
                    lookAroundLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Whenever an arguments bundle is set, onCreateView overwrites this from the "useMoveToMoim"
     * argument, defaulting to false. A value given here before the view exists therefore survives
     * only when there are no arguments.
     */
    public void setUseMoveToMoim(boolean moveToMoim){
        this.moveToMoim = moveToMoim;
    }

    /**
     * Asks the server for this user's leave record in the group before a fan-club join. An error
     * with a non-empty detail shows that detail, and a response without data shows the generic
     * error toast for its code. A null or empty latest leave date goes on to onJoinClicked, and
     * any other date goes to onRejoinBanned with the ban days and that date. A null response only
     * ends the loading state.
     */
    private void checkLeaveHistory() {
        if (listener != null) {
            listener.onLoadStart();
        }
        MoimRepository.Companion.getInstance().checkOfficialJoin(moimIdx, new MoimRepository.OfficialJoinCallback() {
            @Override
            public void onResult(boolean success, @Nullable MoimBaseResponse<OfficialJoinCheckAPIResponse> response) {
                if(destroyed == true){
                    return;
                }
                if (listener == null) {
                    return;
                }
                if (listener != null) {
                    listener.onLoadEnd();
                }
                if (response == null) {
                    return;
                }
                if (response.getErrorCode() != 0 && response.getDetail() != null && response.getDetail().isEmpty() == false) {
                    AppUtils.showToastMessage(getContext(), response.getDetail(), Toast.LENGTH_SHORT);
                    return;
                }
                if (response.getData() == null) {
                    ErrorCode.onShowErrorToast(getContext(), response.getErrorCode(), null);
                    return;
                }
                String leaveDate = response.getData().getLatestLeaveDate();
                if (leaveDate == null || leaveDate.isEmpty() == true) {
                    listener.onJoinClicked(moimIdx);
                } else {
                    listener.onRejoinBanned(response.getData().getRejoinBannedDays(), leaveDate);
                }
            }
        });
    }

    /**
     * Only the first badge counts: the official icon shows when its type is 1, and stays hidden
     * for a null or empty list or any other type.
     */
    private void updateBadgeView(MoimInfo moimInfo) {
        List<BadgeInfo> badgeInfos = moimInfo.getBadgeInfo();
        if (badgeInfos == null || badgeInfos.size() == 0) {
            officialIcon.setVisibility(View.GONE);
        } else {
            BadgeInfo badgeInfo = badgeInfos.get(0);
            if (badgeInfo.getBadgeType() == 1) {
                officialIcon.setVisibility(View.VISIBLE);
            } else {
                officialIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Starts hidden so a group without options never keeps a count from an earlier draw; only the
     * enable flag fills the count into the format string and shows it.
     */
    private void updateMemberCount(MoimInfo moimInfo) {
        memberCountText.setVisibility(View.GONE);
        Options options = moimInfo.getOptions();
        if (options == null) {
            return;
        }
        if (options.getMemberCntViewFlag() == Options.MEMBER_COUNT_VIEW_ENABLE) {
            memberCountText.setText(String.format(getString(R.string.dongwon_member_count), moimInfo.getMemberCount()));
            memberCountText.setVisibility(View.VISIBLE);
        } else {
            memberCountText.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the card inside the existing root for the new configuration. Inflating with the
     * root attached returns that root, so bindViews rebinds the fields and the root click listener
     * to the new children. loadMoimInfo fetches fresh data for a later refresh, while the direct
     * refresh draws at once from the cache.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        ViewGroup profileLayout = (ViewGroup) getView();
        if(profileLayout != null){
            profileLayout.removeAllViewsInLayout();
            ViewGroup inflatedLayout = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dongwon_group_profile_fragment, profileLayout);
            loadMoimInfo();
            bindViews(inflatedLayout);
            refresh();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.dongwon_group_profile_fragment, container, false);
        // Cleared here, but bindViews immediately sets the root click listener that forwards to
        // onViewClicked.
        view.setOnClickListener(null);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // The default is the current field, so the constructor value is kept when the bundle
            // lacks this key.
            moimIdx = bundle.getLong(MainActivity.TAG_MOIM_IDX, moimIdx);
            hideView = bundle.getBoolean("hideViewBeforeRequest", false);
            successToastMessage = bundle.getString("successToastMsg", null);
            moveToMoim = bundle.getBoolean("useMoveToMoim",false);
        }

        // loadMoimInfo only starts the request; its callback calls refresh, which reads the view
        // fields that bindViews assigns next.
        loadMoimInfo();
        bindViews(view);
        // Passing false skips updateVisibility, so the logo and look-around entry keep their
        // layout state until the load result triggers refresh.
        updateView(false);
        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /**
     * Looks up every child view and installs the click handlers; it must run before updateView,
     * which writes to these fields. Each handler returns early for a destroyed fragment, and the
     * four button handlers also drop the tap when AppUtils.tryLockBusy returns false.
     */
    public void bindViews(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed == true) {
                    return;
                }
                if (listener != null) {
                    listener.onViewClicked();
                }
            }
        });
        layout = view.findViewById(R.id.ll_dongwon_group_profile_layout);
        privateLogo = view.findViewById(R.id.view_group_profile_private_logo);
        profileImage = view.findViewById(R.id.iv_dongwon_group_profile_image);
        favButton = view.findViewById(R.id.view_dongwon_group_profile_fav);
        favButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed == true){
                    return;
                }
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }
                if(getActivity() == null){
                    return;
                }
                if(listener != null){
                    listener.onFavoriteClicked(moimIdx);
                }
            }
        });
        bossText = view.findViewById(R.id.tv_dongwon_group_profile_group_boss);
        lookAroundLayout = view.findViewById(R.id.ll_group_profile_look_around);
        lookAroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null){
                    return;
                }
                if(destroyed == true){
                    return;
                }
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }
                if(listener != null){
                    listener.onLookAroundClicked(moimIdx);
                }
            }
        });
        nameText = view.findViewById(R.id.tv_dongwon_group_profile_name);
        descriptionText = view.findViewById(R.id.tv_dongwon_group_profile_group_description);
        memberCountText = view.findViewById(R.id.tv_dongwon_group_profile_group);
        leftButton = view.findViewById(R.id.tv_dongwon_group_profile_left_text);
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null){
                    return;
                }
                if(destroyed == true){
                    return;
                }
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }
                // Dispatch depends on the label updateView set. The ignore, request-invite and
                // invite labels map to their callbacks, and any other label, such as the close
                // label for members, falls through to onViewClicked.
                if (getActivity().getString(R.string.wibeetalk_moim_popup_ignore_btn).equals(leftButton.getText().toString())) {
                    if(listener != null){
                        listener.onIgnoreClicked(moimIdx);
                    }
                } else if (getActivity().getString(R.string.wibeetalk_moim_popup_request_invite_btn).equals(leftButton.getText().toString())) {
                    // On the request-invite path a blocked group stops here with the alert. While
                    // MoimUtils.isRejoinBanExpired returns false this sends onRequestInvite; once
                    // it returns true, a fan club goes through checkLeaveHistory and any other
                    // group joins directly.
                    if (handleBlockedMoim() == true) {
                        return;
                    }
                    if(listener != null){
                        if (MoimUtils.isRejoinBanExpired(moimIdx) == false) {
                            listener.onRequestInvite(moimIdx);
                        } else {
                            if (isFanClubMoim() == true) {
                                checkLeaveHistory();
                            } else {
                                listener.onJoinClicked(moimIdx);
                            }
                        }
                    }
                } else if (getActivity().getString(R.string.wibeetalk_moim_popup_invite_btn).equals(leftButton.getText().toString())) {
                    if(listener != null){
                        listener.onInviteClicked(moimIdx);
                    }
                } else {
                    if(listener != null){
                        listener.onViewClicked();
                    }
                }
            }
        });
        rightButton = view.findViewById(R.id.tv_dongwon_group_profile_right_text);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() == null){
                    return;
                }
                if(destroyed == true){
                    return;
                }
                if (AppUtils.tryLockBusy() == false) {
                    return;
                }
                // Only the accept label acts, and updateView sets it only for the invite statuses.
                // A fan club is routed through checkLeaveHistory, which ends in onJoinClicked or
                // onRejoinBanned instead of onAcceptClicked.
                if (getActivity().getString(R.string.wibeetalk_moim_popup_accept_btn).equals(rightButton.getText().toString())) {
                    if (handleBlockedMoim() == true) {
                        return;
                    }
                    if (isFanClubMoim() == true) {
                        checkLeaveHistory();
                    } else {
                        if(listener != null){
                            listener.onAcceptClicked(moimIdx);
                        }
                    }
                }
            }
        });
        officialIcon = view.findViewById(R.id.v_group_profile_official_icon);
    }

    /**
     * Full redraw including updateVisibility, used after a successful load and after a
     * configuration change.
     */
    public void refresh() {
        updateView(true);
    }

    /**
     * Draws from the repository cache only and never fetches. It does nothing without an activity,
     * after destruction or with a non-positive index. With no cached MoimInfo it hides the card
     * only when hideView is set, and otherwise leaves the current content.
     */
    public void updateView(boolean refresh) {
        if (getActivity() == null || destroyed == true) {
            return;
        }
        if (moimIdx <= 0) {
            return;
        }
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            if (hideView == true) {
                layout.setVisibility(View.GONE);
            }
            return;
        } else {
            layout.setVisibility(View.VISIBLE);
        }
        if (refresh == true) {
            updateVisibility(moimInfo);
        }
        String imageUrl = moimInfo.getMoimProfileImg();
        if (imageUrl != null && imageUrl.length() > 0) {
            imageUrl = AppPreferences.buildMoimPostsFilePath(getActivity(), imageUrl);
            // The image gets a center crop and rounded top corners of this pixel radius; the same
            // placeholder drawable covers loading, error and a null URL.
            float topCornerRadius = getResources().getDimensionPixelSize(R.dimen.moim_popup_top_radius);
            GlideUtils.with(this).load(imageUrl).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(topCornerRadius, RoundedCornersTransformation.CornerType.TOP, 0.0F, 0))).placeholder(R.drawable.place_holder_popup_moim_top).error(R.drawable.place_holder_popup_moim_top).fallback(R.drawable.place_holder_popup_moim_top)).into(profileImage);
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (AppUtils.tryLockBusy() == false) {
                        return;
                    }
                    if(destroyed == true){
                        return;
                    }
                    if(getActivity() == null){
                        return;
                    }
                    // Opens the full-size photo screen for this group, identified by profile type
                    // MOIM and the group index.
                    Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
                    intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.MOIM);
                    intent.putExtra("moimIdx", moimIdx);
                    startActivity(intent);
                }
            });
        } else {
            // Clearing cancels any earlier Glide request for this view so it cannot replace the
            // placeholder later. The click listener is removed because there is no photo to open.
            GlideUtils.with(this).clear(profileImage);
            profileImage.setImageResource(R.drawable.place_holder_popup_moim_top);
            profileImage.setOnClickListener(null);
        }
        if (moimInfo.getName() != null) {
            nameText.setText(moimInfo.getName());
        }
        updateBadgeView(moimInfo);
        updateMemberCount(moimInfo);
        if (moimInfo.getDescription() != null && moimInfo.getDescription().isEmpty() == false) {
            descriptionText.setText(moimInfo.getDescription());
        } else {
            // Without a description, the group name is put into the postfix format string.
            descriptionText.setText(String.format(getString(R.string.moim_description_postfix), moimInfo.getName()));
        }

        // The relation status picks the buttons. Invite or invite-cancelled gives ignore and
        // accept, and a pending join request gives the invite label. Joined or leave-requested
        // gives the close label plus the favorite star, drawn on or off. Any other value, null
        // included, gives the request-invite label. These labels are what the click handlers
        // compare against.
        if ("invite".equals(moimInfo.getRelationStatus()) || "inviteCancel".equals(moimInfo.getRelationStatus())) {
            leftButton.setText(getString(R.string.wibeetalk_moim_popup_ignore_btn));
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setText(getString(R.string.wibeetalk_moim_popup_accept_btn));
            rightButton.setVisibility(View.VISIBLE);
            favButton.setVisibility(View.GONE);
        } else if ("joinRequest".equals(moimInfo.getRelationStatus())) {
            leftButton.setText(getString(R.string.wibeetalk_moim_popup_invite_btn));
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            favButton.setVisibility(View.GONE);
        } else if ("join".equals(moimInfo.getRelationStatus()) || "leaveRequest".equals(moimInfo.getRelationStatus())) {
            leftButton.setText(getString(R.string.wibeetalk_moim_popup_close_btn));
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            favButton.setVisibility(View.VISIBLE);
            if (moimInfo.isFavorite() == true) {
                favButton.setBackgroundResource(R.drawable.ic_profile_fav_on);
            } else {
                favButton.setBackgroundResource(R.drawable.ic_profile_fav_off);
            }
        } else {
            leftButton.setText(getString(R.string.wibeetalk_moim_popup_request_invite_btn));
            leftButton.setVisibility(View.VISIBLE);
            rightButton.setVisibility(View.GONE);
            favButton.setVisibility(View.GONE);
        }

        // Shows who invited the user when inviteInfo has a user index. With a count above one, the
        // plural format gets the name and the count minus one, so a count of 3 passes the name and
        // 2. A count of one or less uses the single-user format.
        bossText.setVisibility(View.GONE);
        if(inviteInfo != null && inviteInfo.getUseridx() != null){
            String userIdx = inviteInfo.getUseridx();
            bossText.setVisibility(View.VISIBLE);
            String userName = UserInfoManager.inst().getUserInfoWithIdx(userIdx).getUserName(getActivity());
            String teamPickeUser = null;
            if(inviteInfo.getCount() > 1){
                teamPickeUser = String.format(getString(R.string.wibeetalk_moim_popup_invite_users), userName, inviteInfo.getCount() - 1);
            }else{
                teamPickeUser = String.format(getString(R.string.wibeetalk_moim_popup_invite_user), userName);
            }
            bossText.setText(teamPickeUser);
        }
    }

    /**
     * Fetches the group from the server for this user, passing the inviter as the target when
     * inviteInfo is set. For a live fragment the callback sends onLoadEnd and runs the ban check
     * first. After that, error code 0 with a MoimInfo that has a relation status and success true
     * shows the pending toast, keeps a non-null inviteInfo and refreshes. Each other outcome
     * reports onMoimUnavailable.
     */
    public void loadMoimInfo() {
        if (listener != null) {
            listener.onLoadStart();
        }
        String targetUserIdx = null;
        if(inviteInfo != null){
            targetUserIdx = inviteInfo.getUseridx();
        }
        MoimRepository.Companion.getInstance().getMoim(getActivity(), moimIdx, UserInfoManager.inst().getMyUserInfo().useridx(),targetUserIdx, true, new MoimRepository.InviteInfoCallback() {
            @Override
            public void onResult(boolean success, @Nullable MoimInfo moimInfo, @Nullable InviteInfo inviteInfo, int errorCode) {
                if(destroyed == true){
                    return;
                }
                if (listener != null) {
                    listener.onLoadEnd();
                }
                if (handleUserBanned() == true) {
                    return;
                }
                if(errorCode == 0){
                    if (moimInfo == null || moimInfo.getRelationStatus() == null) {
                        if (listener != null) {
                            listener.onMoimUnavailable(moimIdx);
                        }
                    } else {
                        if(success == true){
                            if (successToastMessage != null) {
                                AppUtils.showToastMessage(getActivity(), successToastMessage, Toast.LENGTH_SHORT);
                                successToastMessage = null;
                            }
                            if(inviteInfo != null){
                                // The callback parameter shadows the field, so the outer instance
                                // is named explicitly; a null result keeps the earlier inviteInfo.
                                GroupProfileFragment.this.inviteInfo = inviteInfo;
                            }
                            refresh();
                        }else{
                            if(listener != null){
                                listener.onMoimUnavailable(moimIdx);
                            }
                        }
                    }
                }else{
                    if(listener != null){
                        listener.onMoimUnavailable(moimIdx);
                    }
                }
            }
        });
    }

    /**
     * Callbacks fired while this is null are dropped, including onLoadStart from the first
     * loadMoimInfo in onCreateView.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Values given here are not stored in the arguments bundle, so a fragment recreated by the
     * system loses inviteInfo and keeps moimIdx only if the arguments also carry it.
     */
    public GroupProfileFragment(long _moimIdx, InviteInfo inviteInfo) {
        this.moimIdx = _moimIdx;
        this.inviteInfo = inviteInfo;
    }
}
