/*
 * Renders one row of a friend request list: a header, a profile image, a name, an optional
 * subtitle and four action buttons. The requestType fixed in the constructor decides which buttons
 * bindButtons shows. One of the setView methods fills the row from a MoimActivityInfo,
 * OpenChatActivityInfo or UserInfo and then binds the buttons. Each button passes the row's user
 * idx, plus the moim idx for add, to the listener given to setIOnFriendRequestListener, which is
 * read at tap time.
 */
package com.soldeno.lysn.friendList.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.domains.MoimActivityInfo;
import com.soldeno.lysn.domains.OpenChatActivityInfo;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

public class FriendRequestListItemView extends LinearLayout {

    ImageView profileImage;
    TextView nameView;
    TextView subView;
    View cancelButton;
    View acceptButton;
    View deleteButton;
    View addButton;

    View tagLayout;
    TextView tagNameView;
    View tagTopDivider;

    /**
     * The value selects the button set in bindButtons. Values other than 0, 1 and 2 leave the
     * buttons' visibility unchanged.
     */
    int requestType = 0;

    /**
     * A null listener makes every button tap do nothing, and it can be set before or after
     * binding.
     */
    FriendRequestListener listener;

    public FriendRequestListItemView(Context context, int type) {
        super(context);
        requestType = type;
        initViews();
    }

    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.friend_add_manage_list_item_view_layout, this, true);
        profileImage = (ImageView) findViewById(R.id.iv_friend_add_manage_list_item_view_layout_profile);
        nameView = (TextView) findViewById(R.id.tv_friend_add_manage_list_item_view_layout_name);
        subView = (TextView) findViewById(R.id.tv_friend_add_manage_list_item_view_layout_sub);
        cancelButton = findViewById(R.id.iv_friend_add_manage_list_item_view_layout_request_cancel);
        acceptButton = findViewById(R.id.iv_friend_add_manage_list_item_view_layout_request_accept);
        deleteButton = findViewById(R.id.iv_friend_add_manage_list_item_view_layout_request_delete);
        addButton = findViewById(R.id.iv_friend_add_manage_list_item_view_layout_request_add);

        tagLayout = findViewById(R.id.ll_dontalk_main_item_tag);
        tagNameView = (TextView) findViewById(R.id.tv_dontalk_main_item_tag_name);
        tagTopDivider = findViewById(R.id.ll_dontalk_main_item_tag_top_divider);

        tagLayout.setOnClickListener(null);
    }

    /**
     * New listeners that capture this row's useridx and moimIdx replace the previous ones each
     * time, so a rebound row reports its new user.
     */
    void bindButtons(final String useridx, final long moimIdx, boolean isRecommend) {
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps refused by AppUtils.isClickAllowed() are dropped. The same guard is repeated on
                // each button.
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onCancelClick(useridx);
                }
            }
        });
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onAcceptClick(useridx);
                }
            }
        });
        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onDeleteClick(useridx);
                }
            }
        });
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) {
                    return;
                }
                if (listener != null) {
                    listener.onAddClick(useridx, moimIdx);
                }
            }
        });

        // Type 0 shows only cancel, and type 1 shows accept and delete. Type 2 shows only add when
        // isRecommend is true, and accept and delete otherwise.
        switch (requestType) {
            case 0://보낸요청
                cancelButton.setVisibility(VISIBLE);
                acceptButton.setVisibility(GONE);
                deleteButton.setVisibility(GONE);
                addButton.setVisibility(GONE);
                break;
            case 1://받은요청
                cancelButton.setVisibility(GONE);
                acceptButton.setVisibility(VISIBLE);
                deleteButton.setVisibility(VISIBLE);
                addButton.setVisibility(GONE);
                break;
            case 2://추천친구
                if (isRecommend) {
                    cancelButton.setVisibility(GONE);
                    acceptButton.setVisibility(GONE);
                    deleteButton.setVisibility(GONE);
                    addButton.setVisibility(VISIBLE);
                } else {
                    cancelButton.setVisibility(GONE);
                    acceptButton.setVisibility(VISIBLE);
                    deleteButton.setVisibility(VISIBLE);
                    addButton.setVisibility(GONE);
                }
                break;
        }
    }

    /**
     * The visibility arguments are View constants such as VISIBLE or GONE, applied as given.
     */
    public void bindTagView(int tagViewVisibility, String tagName, int topTagLineVisibility) {
        tagLayout.setVisibility(tagViewVisibility);
        tagNameView.setText(tagName);
        tagTopDivider.setVisibility(topTagLineVisibility);
    }

    void setButtons(String useridx) {
        // Passes moim idx -1 with isRecommend false, so the add button stays hidden for every
        // requestType, and onAddClick is never reached with -1 from a visible button.
        bindButtons(useridx, -1, false);
    }

    public void setIOnFriendRequestListener(FriendRequestListener listener) {
        this.listener = listener;
    }

    /**
     * Binds nothing when info or its profile is null, so the row keeps its earlier content.
     */
    public void setViewWithMoimActivityInfo(MoimActivityInfo info) {
        if (info != null && info.profile != null) {
            String useridx = info.profile.getUseridx();
            nameView.setText(info.profile.getNickname());
            subView.setVisibility(VISIBLE);
            subView.setText(info.name);
            ProfileImageLoader.loadMoimProfileCircle(getContext(), info.profile, profileImage);
            setButtons(useridx);
        }
    }

    /**
     * Like setViewWithMoimActivityInfo, except it passes the real moimIdx and marks the row as a
     * recommendation, which shows the add button for requestType 2.
     */
    public void setViewWithMoimActivityInfoRecommend(MoimActivityInfo info) {
        if (info != null && info.profile != null) {
            String useridx = info.profile.getUseridx();
            nameView.setText(info.profile.getNickname());
            subView.setVisibility(VISIBLE);
            subView.setText(info.name);
            ProfileImageLoader.loadMoimProfileCircle(getContext(), info.profile, profileImage);
            bindButtons(useridx, info.moimIdx, true);
        }
    }

    public void setViewWithOpenChatActivityInfo(OpenChatActivityInfo info) {
        if(info == null) return;

        String useridx = info.useridx;
        // Without an embedded profile, the name comes from UserInfoManager. If that lookup fails
        // the name is left unchanged, but the image is still loaded by user idx.
        if (info.profile != null) {
            nameView.setText(info.profile.getNickname());
            ProfileImageLoader.loadOpenChatUserProfile(getContext(), info.profile, profileImage);
        } else {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(useridx);
            if (userInfo != null) {
                nameView.setText(userInfo.getUsername());
            }
            ProfileImageLoader.loadProfileImage(getContext(), useridx, profileImage);
        }
        subView.setVisibility(VISIBLE);
        subView.setText(info.name);
        setButtons(useridx);
    }

    public void setViewWithUserInfo(UserInfo info) {
        if(info == null) return;

        String useridx = info.getUseridx();
        nameView.setText(info.getUserName(getContext()));
        // The subtitle is hidden because a plain UserInfo row has no activity name to show.
        subView.setVisibility(GONE);
        ProfileImageLoader.loadProfileImage(getContext(), info.getUseridx(), profileImage);
        setButtons(useridx);
    }

    public interface FriendRequestListener {
        void onCancelClick(String useridx);

        void onAcceptClick(String useridx);

        void onDeleteClick(String useridx);

        void onAddClick(String useridx, long moimIdx);
    }
}
