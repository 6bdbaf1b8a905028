/*
 * Runs the screen for joining an open chat room, whose room index comes from the launching intent,
 * by swapping fragments inside one content frame. onCreate reads the intent extras. It either
 * shows the room profile fragment at once or, when open mode is 1 and the moim index is positive,
 * first asks MoimRepository for the user's membership state. A join request from the profile goes
 * to room entry for members, or to the profile select fragment for non-members. The select
 * fragment can push the profile setting fragment and later receive its confirmed data. The
 * destroyed flag, set in onDestroy, makes callbacks that arrive afterwards return without touching
 * views.
 */
package com.soldeno.lysn.profile;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.authentication.ProfileData;
import com.soldeno.lysn.authentication.ProfileSettingFragment;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatProfileSelectFragment;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatSearchFragment;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.HashTagInfo;
import com.soldeno.lysn.domains.OpenChatHomeItemInfo;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.moim.activity.MoimSlidingActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.SwipeBackLayout;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

/**
 * 오픈채팅 참여 관련 화면
 */
public class OpenChattingProfileActivity extends BaseActivity implements SwipeBackLayout.OnSwipeBackListener {
    /**
     * onCreate finishes when this is null or empty, so later code sees a non-empty index.
     * showProfileSetting uses this field even when the profile on screen was reached through
     * hashtag search with another room index.
     */
    private String roomIdx = null;
    /**
     * Zero means no moim. Only a positive value, together with open mode 1, triggers the
     * membership check, and the same value is handed to the moim screen when the room is inactive.
     */
    private long moimIdx = 0L;
    /**
     * Only the value 1 changes behaviour, and only when moimIdx is positive.
     */
    private int openMode = 0;

    private ImageView backgroundView;
    private SwipeBackLayout swipeBackLayout;

    /**
     * Checked at the top of callbacks so that a result delivered after onDestroy neither updates
     * the progress bar nor starts another screen.
     */
    private boolean destroyed = false;
    private CustomProgressBar progressBar;

    /**
     * When true, handleRoomEntry returns RESULT_OK to the caller and finishes without opening the
     * room again.
     */
    private boolean alreadyOpenRoom;

    /**
     * When b is true, the fragment is added on top and recorded in the back stack under its tag.
     * When false, every back stack entry is cleared and the fragment replaces the frame content,
     * becoming the root. The isAdded check returns early because adding a fragment that is already
     * added makes FragmentManager throw.
     */
    private void showFragment(Fragment fragment, String tag, boolean b) {
        if (fragment.isAdded()) return;

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (b) {
            transaction.add(R.id.fl_contents_frame, fragment, tag);
            transaction.addToBackStack(tag);
        } else {
            // A null name with the inclusive flag pops every entry. For example, with the select
            // and setting fragments pushed over the profile, showing the search fragment removes
            // both, and a later back press falls through to the activity.
            getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            transaction.replace(R.id.fl_contents_frame, fragment, tag);
        }
        transaction.commit();
    }

    /**
     * 모임을 통해 입장할 때 모임 가입 상태를 확인한다
     */
    private void checkOpenChatAccess() {
        // Stays visible until the repository callback hides it again.
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getMoimUserCount(this, UserInfoManager.inst().getMyUserIdx(), moimIdx, new MoimRepository.StringCallback() {
            @Override
            public void onResult(boolean success, String msg, int errorCode) {
                // Returns before touching the progress bar, so a destroyed activity is left as it
                // is.
                if(destroyed) return;
                progressBar.setVisibility(View.GONE);
                // 모임 권한 정보 정상 조회 성공
                if (success && errorCode == 0) {
                    // 정보가 없으면 종료
                    if (msg == null) {
                        finish();
                        return;
                    }
                    // Only the exact string "join" counts as membership. Any other non-null
                    // message goes to loading the room info instead.
                    if ("join".equals(msg)) {
                        // 회원인 경우 오픈채팅 프로필 화면 노출
                        showProfileFragment(roomIdx);
                        return;
                    }
                    // 회원 상태가 아니면 오픈채팅방 정보 조회
                    loadRoomInfoForProfile();
                    return;
                }
                // 권한 정보 조회 실패시 종료
                finish();
            }
        });
    }

    /**
     * Picks the select-fragment mode. A room linked to a moim always gets 6, whatever its
     * default-profile flag. Otherwise it gets 2 when only the default profile is allowed, else 1.
     * For example, moim index 0 with allowOnlyDefaultProfile true gives 2.
     */
    private void openSelectFragment(OpenChatInfo chatInfo, String roomIdx) {
        boolean allowOnlyDefaultProfile = chatInfo.isAllowOnlyDefaultProfile();
        showSelectFragment(chatInfo.getMoimIdx() > 0 ? 6 : allowOnlyDefaultProfile ? 2 : 1, roomIdx, chatInfo);
    }

    /**
     * Has the View.OnClickListener shape so it can be passed as a method reference. The guard
     * stops finish from running on an activity that is already finishing or destroyed.
     */
    private void onCloseClicked(View v) {
        if (!isDestroyed() && !isFinishing()) {
            finish();
        }
    }

    /**
     * For non-members, entry is refused when the user's index is in the banned list and not in the
     * ban-cancelled list. For example, if the user is banned and the cancel list is null, an error
     * dialog is shown and the activity stays open.
     */
    private void handleRoomEntry(RoomInfo roomInfo, boolean isMember) {
        if (alreadyOpenRoom) {
            // A room that is already open is not opened again. The caller gets RESULT_OK instead.
            setResult(Activity.RESULT_OK);
            finish();
            return;
        }
        if (!isMember) {
            OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
            // 강퇴 확인
            ArrayList<String> banList = openChatInfo.getBannedList();
            ArrayList<String> banCancelList = openChatInfo.getBanCanceledList();
            String userIdx = UserInfoManager.inst().getMyUserIdx();
            if (banList != null && banList.contains(userIdx)) {
                // 강퇴 해제되지 않은 경우
                if (banCancelList == null || !banCancelList.contains(userIdx)) {
                    showErrorDialog(getString(R.string.error_open_chatting_banned_message), null);
                    return;
                }
            }
        }
        // 오픈챗방 입장
        if (BaseRoomListFragment.openRoom(this, roomInfo, null)) {
            // This custom result code is returned only when openRoom reports true.
            setResult(1000001);
            finish();
        } else {
            // When openRoom returns false, an open chat alert is shown instead, and its button
            // finishes the activity.
            ChatRoomManager2.showOpenChatAlert(this, roomInfo, this::onCloseClicked);
        }
    }

    /**
     * Used when the moim check finds the user is not a member, and it never shows the profile
     * fragment. On failure it toasts the message for the error code and finishes. For an inactive
     * room whose status is not 2, it opens the moim screen and finishes. In every other case it
     * shows the open chat alert, which finishes the activity when clicked.
     */
    private void loadRoomInfoForProfile() {
        // Skips starting a request, and showing the progress bar, once the activity is destroyed.
        if(destroyed) return;
        progressBar.setVisibility(View.VISIBLE);
        ChatRoomManager2.getOrCreate(this).loadRoomInfoById(this, roomIdx, new ChatRoomManager2.RoomInfoCallback() {
            @Override
            public void onRoomInfoLoaded(RoomInfo roomInfo, boolean isSuccess, int errorCode) {
                if(destroyed) return;
                progressBar.setVisibility(View.GONE);
                // A null room is treated as a failure even when isSuccess is true, because the
                // checks below read its open chat info.
                if (!isSuccess || roomInfo == null) {
                    String message = ErrorCode.getErrorMessage(OpenChattingProfileActivity.this, errorCode, null);
                    AppUtils.showToast(OpenChattingProfileActivity.this, message, Toast.LENGTH_SHORT);
                    finish();
                    return;
                }
                // 오픈채팅방이 active한 상태가 아닌경우
                if (!ChatRoomManager2.isOpenChatActive(roomInfo) && roomInfo.getOpenChatInfo().getStatus() != 2) {
                    // 에러 대신 모임 화면 노출
                    ArrayList<Long> list = new ArrayList<>();
                    // The moim screen receives a one-element list holding only this activity's
                    // moim index.
                    list.add(moimIdx);
                    Intent intent = new Intent(OpenChattingProfileActivity.this, MoimSlidingActivity.class);
                    // The second extra carries a toast text asking the user to join the moim
                    // first.
                    intent.putExtra("moim_list", list);
                    intent.putExtra("get_moimInfo_success_show_toast_msg"
                            , getString(R.string.plz_sign_up_moim_first));
                    startActivity(intent);
                    finish();
                    return;
                }
                // Reached for active rooms, or for rooms with status 2.
                ChatRoomManager2.showOpenChatAlert(OpenChattingProfileActivity.this, roomInfo, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isDestroyed() && !isFinishing()) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    /**
     * The OK button dismisses the dialog and then forwards the click to l if it is non-null. With
     * a null l, as handleRoomEntry passes, the dialog only closes and the activity stays open.
     */
    private void showErrorDialog(String str, DialogClickListener l) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setContent(str, null, getString(R.string.ok)
                , new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        if (l != null) {
                            l.onClick(view);
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Removes the top back stack entry and reuses a select fragment found by tag, or makes a new
     * one. It then fills its arguments and listener and pushes it onto the back stack.
     * onBackPressed treats this tag as the point at which the whole activity closes.
     */
    private void showSelectFragment(int mode, String roomIdx, OpenChatInfo chatInfo) {
        getSupportFragmentManager().popBackStack();
        String tag = "OpenChattingProfileSelectFragment";
        OpenChatProfileSelectFragment fragment = (OpenChatProfileSelectFragment)getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new OpenChatProfileSelectFragment();
        }
        Bundle setData = new Bundle();
        setData.putInt("mode", mode);
        setData.putString("roomidx", roomIdx);
        long moimIdx = chatInfo.getMoimIdx();
        // This local moim index comes from the chat info, not from the intent. It is put in the
        // arguments only when positive.
        if (moimIdx > 0) {
            setData.putLong("moimIdx", moimIdx);
        }
        fragment.setArguments(setData);
        fragment.setChatInfo(chatInfo);
        fragment.setListener(new OpenChatProfileSelectFragment.OnProfileSelectListener() {
            private void finishIfActive(View v) {
                if (!isDestroyed() && !isFinishing()) {
                    finish();
                }
            }
            @Override
            public void onBackClicked() {
                onBackPressed();
            }

            @Override
            public void onSaveProfile(String roomIdx, OpenChatInfo chatInfo, Uri profileImg, Uri bgImg, Uri defaultUri, boolean updatePostToOnly) {

            }

            @Override
            public void onJoined(RoomInfo roomInfo) {
                // A null room is ignored and the select fragment stays on screen.
                if (roomInfo == null) return;
                // 오픈챗방 입장
                if (BaseRoomListFragment.openRoom(OpenChattingProfileActivity.this, roomInfo, null)) {
                    setResult(1000001);
                    finish();
                } else {
                    // If the room cannot be opened, the alert's button finishes the activity,
                    // unless it is already finishing or destroyed.
                    ChatRoomManager2.showOpenChatAlert(OpenChattingProfileActivity.this, roomInfo, this::finishIfActive);
                }
            }

            @Override
            public void onProfileChanged(ProfileData profileData) {
                // Pushes the profile setting screen on top. Its confirmation later sends the data
                // back to this select fragment by tag.
                showProfileSetting(profileData);
            }
        });
        showFragment(fragment, tag, true);
    }

    /**
     * The fragment is shown in replace mode, so it clears the back stack and becomes the root. It
     * is called from onCreate, from the membership check and from search results. From search, the
     * room picked from the list replaces the search screen.
     */
    private void showProfileFragment(String roomIdx) {
        if (roomIdx == null) return;
        com.soldeno.lysn.profile.OpenChatProfileFragment2 currentProfileFragment = (com.soldeno.lysn.profile.OpenChatProfileFragment2) getSupportFragmentManager().findFragmentByTag("OpenChattingProfileFragment");
        if (currentProfileFragment == null) {
            currentProfileFragment = new OpenChatProfileFragment2();
        }
        Bundle bundle = new Bundle();
        bundle.putString("roomidx", roomIdx);
        currentProfileFragment.setArguments(bundle);
        currentProfileFragment.setListener(new OpenChatProfileFragment2.ProfileActionListener() {
            @Override
            public void onClose() {
                if(destroyed) return;
                finish();
            }

            @Override
            public void setLoading(boolean isVisible) {
                if(destroyed) return;
                // Lets the profile fragment drive the activity's shared progress bar.
                setProgressVisible(isVisible);
            }

            @Override
            public void onJoin(RoomInfo roomInfo, boolean isMember) {
                if(destroyed) return;
                if (roomInfo == null) return;
                // Both branches need the open chat info, so a room without it is ignored.
                if(roomInfo.getOpenChatInfo() == null) return;
                if (isMember) {
                    // 이미 회원
                    // 오픈챗 입장
                    handleRoomEntry(roomInfo, isMember);
                } else {
                    // 프로필 선택 화면 노출
                    openSelectFragment(roomInfo.getOpenChatInfo(), roomInfo.getRoomIdx());
                }
            }

            @Override
            public void onHashTagClick(HashTagInfo hashTagInfo) {
                if(destroyed) return;
                showHashTagSearch(hashTagInfo);
            }
        });
        showFragment(currentProfileFragment, "OpenChattingProfileFragment", false);
    }

    /**
     * Shown in replace mode, so the profile fragment is dropped from the screen and back stack.
     * Picking a result brings a profile back as the new root.
     */
    private void showHashTagSearch(HashTagInfo hashTagInfo) {
        String tag = OpenChatSearchFragment.TAG;
        OpenChatSearchFragment fragment = (OpenChatSearchFragment) getSupportFragmentManager().findFragmentByTag(tag);
        if(fragment == null) {
            fragment = new OpenChatSearchFragment();
        }
        Bundle data = new Bundle();
        // The hashtag is passed as a Serializable under "searchHashTag".
        data.putSerializable("searchHashTag", hashTagInfo);
        fragment.setArguments(data);
        fragment.setSearchListener(new OpenChatSearchFragment.OnSearchListener() {
            @Override
            public void onBack() {
                onBackPressed();
            }

            @Override
            public void setLoading(boolean isVisible) {
                setProgressVisible(isVisible);
            }

            @Override
            public void onItemSelected(OpenChatHomeItemInfo itemInfo) {
                showProfileFragment(itemInfo.getRoomIdx());
            }
        });
        showFragment(fragment, tag, false);
    }

    /**
     * Opens the setting fragment in mode 2 with the address book hidden, and pushes it onto the
     * back stack. On confirmation it pops itself and hands the profile data to the select fragment
     * found by its tag. If no select fragment is found, the data is dropped.
     */
    private void showProfileSetting(ProfileData profileData) {
        ProfileSettingFragment fragment = (ProfileSettingFragment) getSupportFragmentManager().findFragmentByTag("ProfileSettingFragment");
        if (fragment == null) {
            fragment = new ProfileSettingFragment();
        }

        Bundle arg = new Bundle();
        arg.putParcelable("profileData", profileData);
        arg.putString(MainActivity.EXTRA_ROOM_IDX, roomIdx);

        fragment.setArguments(arg);
        fragment.setMode(2);
        fragment.setAddressBookHidden(true);
        fragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onClose() {
                onBackPressed();
            }

            @Override
            public void onProfileConfirmed(ProfileData profileData) {
                // Pops the setting screen before looking up the select fragment that sits beneath
                // it.
                getSupportFragmentManager().popBackStack();
                OpenChatProfileSelectFragment fragment = (OpenChatProfileSelectFragment) getSupportFragmentManager().findFragmentByTag("OpenChattingProfileSelectFragment");
                if (fragment != null) {
                    fragment.setProfileData(profileData);
                }
            }
        });
        showFragment(fragment, "ProfileSettingFragment", true);
    }

    private void setProgressVisible(boolean isVisible) {
        // Does nothing when the progress bar has not been assigned.
        if (progressBar == null) return;
        progressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setSwipeDragEdge(SwipeBackLayout.DragEdge edge) {
        swipeBackLayout.setDragEdge(edge);
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        if(destroyed || isDestroyed()) return;
        if (backgroundView != null) {
            backgroundView.setAlpha(1.f - fractionScreen);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.slide_out_bottom);
    }
    @Override
    public void onBackPressed() {
        int currentIdx = getSupportFragmentManager().getBackStackEntryCount() - 1;
        if (currentIdx >= 0) {
            FragmentManager.BackStackEntry currentFragmentInfo = getSupportFragmentManager().getBackStackEntryAt(currentIdx);
            if (currentFragmentInfo != null) {
                if ("OpenChattingProfileSelectFragment".equals(currentFragmentInfo.getName())) {
                    finish();
                    return;
                }

            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            roomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
            moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            alreadyOpenRoom = intent.getBooleanExtra("isAlreadyOpenRoom", false);
            openMode = intent.getIntExtra("open_mode", 0);
        }
        // Finishes before any layout is set, so no view field is assigned on this path.
        if (roomIdx == null || roomIdx.isEmpty()) {
            finish();
            return;
        }
        destroyed = false;
        AppUtils.applyTransparentStatusBar(this);
        overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.stand);
        setContentView(R.layout.activity_open_chatting_profile);
        backgroundView = findViewById(R.id.iv_background);
        swipeBackLayout = findViewById(R.id.swipe_back_layout);
        swipeBackLayout.setOnSwipeBackListener(this);

        progressBar = findViewById(R.id.custom_progressbar);

        // Dragging from the top edge dismisses the screen.
        setSwipeDragEdge(SwipeBackLayout.DragEdge.TOP);

        // open_mode 1 이고 모임이 있으면 모임 가입 상태 확인
        if (openMode == 1 && moimIdx > 0) {
            checkOpenChatAccess();
            return;
        }
        showProfileFragment(roomIdx);
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so that any callback running after this point sees it.
        destroyed = true;
        super.onDestroy();
    }
}
