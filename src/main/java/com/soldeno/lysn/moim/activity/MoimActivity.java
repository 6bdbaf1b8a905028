/*
 * Shows one group's home screen for the moimIdx passed in the intent: a post timeline fragment, a
 * collapsing header, a tab bar, and join or report buttons for non-members. Most UI state comes
 * from the cached MoimInfo in the MoimRepository singleton. loadMoimInfo fetches it, and
 * refreshMoimInfo repaints the header, badges, tabs, write button and filter icon from it on
 * create, on resume and after joins. Join, profile, membership, protector and policy steps chain
 * through repository callbacks and startActivityForResult, and their results come back through
 * onActivityResult. Async callbacks and delayed runnables check the destroyed flag before touching
 * views, and uploads go through the shared PostUploadManager.
 */
package com.soldeno.lysn.moim.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.ProtectorVerifyActivity;
import com.soldeno.lysn.authentication.policy.PolicyFragment;
import com.soldeno.lysn.authentication.policy.data.Policy;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.OfficialJoinCheckAPIResponse;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.domain.BadgeInfo;
import com.soldeno.lysn.moim.domain.GradeInfoItem;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.MoimPolicyResponseData;
import com.soldeno.lysn.moim.domain.Options;
import com.soldeno.lysn.moim.domain.Post;
import com.soldeno.lysn.moim.domain.PostItem;
import com.soldeno.lysn.moim.domain.PostsViewOptions;
import com.soldeno.lysn.moim.tools.BottomNavigationBehavior;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moimdialog.PostsViewOptionDialog;
import com.soldeno.lysn.moim.ui.MoimPostListFragment;
import com.soldeno.lysn.moim.upload.PostUploadManager;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.profile.ProfilePhotoDetailActivity;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.skyfishjy.library.RippleBackground;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class MoimActivity extends BaseActivity {
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult. Each must
     * stay distinct, because the switch there routes results by these values.
     */
    final int REQUEST_WRITE_POST = 1000;
    final int REQUEST_EDIT_POST = 1001;
    final int REQUEST_ALBUM = 1003;
    final int REQUEST_MENU_MANAGE = 1004;
    final int REQUEST_SEARCH = 1005;
    final int REQUEST_PROFILE_SET = 1006;
    final int REQUEST_PROTECTOR_VERIFY = 1007;

    /**
     * Created in initTimeline. Several methods null-check it, but openPostWrite, openMenuSelect,
     * selectMenu, loadTimelineOptions and the event tab use it directly, so they rely on
     * initTimeline having already run.
     */
    MoimPostListFragment timelineFragment;
    /**
     * Read from EXTRA_MOIM_IDX in onCreate. Values of 0 or below make onCreate finish, so every
     * later use sees a positive index.
     */
    private long moimIdx = 0;
    private View tabFrame;
    View chatButton, albumButton, eventButton, settingButton;
    private View eventNewBadge, albumNewBadge;

    private View writeButton;
    private LinearLayout contentsLayout;
    private View bottomButtonLayout, bottomLeftButton;
    private TextView bottomRightButton;

    private TextView titleText, memberCountText, joinAceButton, memberTypeText;
    private View titleBackButton, titleSearchButton;
    private ImageView profileImage, filterButton;
    private View menuButton, topInfoFrame, officialIcon;
    private TextView menuNameText;
    private View progressBar;
    LinearLayout bottomFrameLayout;
    /**
     * Set false in onCreate and true in onDestroy. Callbacks, receivers and delayed runnables
     * return early when it is set, so late results never touch the views of a destroyed screen.
     */
    boolean destroyed = false;
    /**
     * Set by the first loadMoimInfo callback that gets past the 2040017 check, even when errorCode
     * is nonzero. showJoinAceTip does nothing until it is true.
     */
    private boolean infoLoaded = false;
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver actionReceiver = null;
    /**
     * Built once on the first watchUploadProgress call and reused. Later calls pass the same
     * instance to addListener again.
     */
    private PostUploadManager.StateListener uploadWatchListener = null;
    /**
     * Shown in the title bar while the app bar is fully collapsed. It starts as the recent_post
     * string in onCreate and is replaced by selectMenu.
     */
    String menuName = null;

    // 프로필 설정 화면으로 전달할 진입 경로(scheme_from)
    private String schemeFrom = null;

    /**
     * One-shot latch. showJoinAceTip clears it before its preference check, so one instance tries
     * to show the tip at most once.
     */
    boolean canShowJoinAceTip = true;

    /**
     * Shared by the back, search, write, member-count, menu and filter views, and dispatched by
     * view id.
     */
    View.OnClickListener toolbarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(final View v) {

            if (destroyed || !AppUtils.isAppReady())
                return;

            int viewId = v.getId();
            // Back is handled before the membership check, so non-members can still leave. With a
            // non-default menu selected it opens the menu picker instead of finishing, as
            // onBackPressed does.
            if (viewId == titleBackButton.getId()) {
                // 상단 바 좌측 뒤로 가기 버튼 클릭
                if (isDefaultMenu()) {
                    finish();
                } else {
                    openMenuSelect();
                }
                return;
            }

            // 모임에 가입되어 있지 않은 상태에서 나머지 버튼을 사용할 수 없다.
            if (!MoimUtils.isJoined(moimIdx)) {
                showNotJoinedToast();
                return;
            }

            // Any open emotion chooser in the timeline is closed before the click navigates
            // anywhere.
            if (null != timelineFragment) {
                timelineFragment.hideEmotionChooser();
            }

            if (viewId == titleSearchButton.getId()) {
                // 포스트 및 회원 검색 화면으로 이동한다.
                Intent intent = new Intent(MoimActivity.this, MoimSearchActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                intent.putExtra("search_mode", 1);
                startActivityForResult(intent, REQUEST_SEARCH);
                return;
            }
            if (viewId == writeButton.getId()) {
                // Menu 0, the recent-posts feed, and manager users may write without a server
                // round trip. Every other case goes through checkWriteAuth, which fetches the
                // menus the user may write in.
                if (timelineFragment.getMenuIdx() == 0) {
                    onWriteClicked();
                    return;
                } else if (MoimUtils.isManagerUser(MoimActivity.this, moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                    onWriteClicked();
                    return;
                }

                checkWriteAuth();
            } else if (viewId == memberCountText.getId()) {
                // 타임라인에서는 멤버 리스트로 이동
                Intent intent = new Intent(MoimActivity.this, MoimMemberListActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                startActivity(intent);
            } else if (viewId == menuButton.getId()) {
                // 메뉴 선택창 오픈
                openMenuSelect();
            } else if (viewId == filterButton.getId()) {
                showFilterDialog();
            }

        }
    };

    /**
     * Handles the chat, album, event and setting tabs. It needs the cached MoimInfo and
     * MoimUtils.isVisibleMoim to pass, otherwise it shows the not-joined toast.
     */
    View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (destroyed || !AppUtils.isAppReady())
                return;

            MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
            if (moimInfo == null)
                return;

            int viewId = v.getId();
            if (!MoimUtils.isVisibleMoim(moimIdx)) {
                showNotJoinedToast();
                return;
            }
            if (viewId == chatButton.getId()) {
                if (moimInfo.isFanClub()) // 팬클럽은 채팅방을 사용하지 않는다.
                    return;
                Intent intent = new Intent(MoimActivity.this, MoimChattingActivity.class);
                intent.putExtra("moimIdx", moimIdx);
                startActivity(intent);
            } else if (viewId == albumButton.getId()) {
                // Stores the moim's current recent-album value as the seen marker.
                // updateAlbumBadge then keeps the album badge hidden until the server reports a
                // larger value.
                AppPreferences.getInstance().setMoimAlbumNewMarker(MoimActivity.this, moimIdx, moimInfo.getRecentAlbumd());
                Intent intent = new Intent(MoimActivity.this, MoimAlbumActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                startActivityForResult(intent, REQUEST_ALBUM);
            } else if (viewId == eventButton.getId()) {
                // Same marker update as the album tab, for the calendar badge checked in
                // updateCalendarBadge.
                AppPreferences.getInstance().setMoimCalendarNewMarker(MoimActivity.this, moimIdx, moimInfo.getRecentCalendard());
                Intent intent = new Intent(MoimActivity.this, MoimEventListActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                // Passes the currently selected timeline menu to the event list.
                intent.putExtra("menuIdx", timelineFragment.getMenuIdx());
                startActivity(intent);
            } else if (viewId == settingButton.getId()) {
                openSettings();
            }
        }
    };

    /**
     * Drives the collapsing header. The offset is 0 when the bar is fully expanded and goes more
     * negative as it collapses, so its absolute value is the collapsed distance.
     */
    AppBarLayout.OnOffsetChangedListener offsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            if (destroyed)
                return;

            // Example with getTotalScrollRange() = 300: offset 300 shows the menu title and hides
            // the info frame, and offset 0 restores the group name and full opacity. Offset 150
            // sets the info frame's alpha to 1 - 150/300 = 0.5.
            int offset = Math.abs(i);
            if (offset == appBarLayout.getTotalScrollRange()) {
                updateTitleWithMenu();
                hideTopInfoFrame();
            } else if (offset == 0) {
                restoreTitleText();
                showTopInfoFrame();
            } else {
                topInfoFrame.setVisibility(View.VISIBLE);
                topInfoFrame.setAlpha(1.0f - (float) offset / appBarLayout.getTotalScrollRange());
                restoreTitleText();
            }
        }
    };

    /**
     * Keeps showCoachMark from inflating a second overlay. refreshMoimInfo calls it on every
     * resume and reload.
     */
    private boolean coachMarkShown = false;

    /**
     * True from showCoachMark until the filter step's fade-out ends. While it is true,
     * showJoinAceTip returns, so the tip never animates under the overlay.
     */
    private boolean coachMarkVisible = false;

    /**
     * Latch for checkFanClubMembership. It is set before the destroyed and fan-club checks, so
     * only the first call in an instance reaches the membership request.
     */
    private boolean enterRequested = false;

    /**
     * Opens profile setup in mode 5 once per group when MoimUtils.getMyAuth returns 300. It runs
     * from onCreate and from each loadMoimInfo callback for members.
     */
    private void autoJoinIfNeeded() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == moimInfo) {
            return;
        }

        if (300 != MoimUtils.getMyAuth(this, moimInfo.getMoimIdx())) {
            return;
        }

        if (AppPreferences.getInstance().isAlreadyMoimJoined(this, moimInfo.getMoimIdx())) {
            return;
        }

        // The group is recorded in preferences before the screen opens, so the next call finds
        // isAlreadyMoimJoined true and returns.
        AppPreferences.getInstance().addAlreadyMoimJoin(this, moimInfo.getMoimIdx());

        showProfileSet(5);
    }

    /**
     * Type 0 is a new post and type 1 an edit, matching the calls in onActivityResult. An upload
     * starts only when PostUploadManager holds no post. Otherwise nothing is prepared or started
     * here, and only the scroll below runs.
     */
    private void uploadPost(Post post, int type) {
        if (destroyed)
            return;

        if (!PostUploadManager.getInstance().hasPost()) {
            PostUploadManager.getInstance().prepare(MoimActivity.this, post, type);
            // This listener lives only for this upload. It reloads the timeline on COMPLETE and
            // refreshes the header on any of the three failure states.
            PostUploadManager.StateListener listener = new PostUploadManager.StateListener() {
                @Override
                public void onStateChanged(PostUploadManager.UploadState state, int errorCode, int uploadId, PostItem postItem, int index, int count) {
                    if (destroyed)
                        return;

                    if (state == PostUploadManager.UploadState.COMPLETE) {
                        // 리스트 노티피케이션
                        if (null != timelineFragment) {
                            timelineFragment.reload();
                        }
                    } else if (state == PostUploadManager.UploadState.FAIL
                            || state == PostUploadManager.UploadState.ENCODE_FAIL
                            || state == PostUploadManager.UploadState.UPLOAD_FAIL) {
                        // A plain FAIL carrying error code 2070084 also switches the timeline back
                        // to the recent-posts menu before the header refresh.
                        if (state == PostUploadManager.UploadState.FAIL
                                && errorCode == 2070084) {
                            selectRecentMenu();
                        }
                        if (null != timelineFragment) {
                            timelineFragment.refreshHeader();
                        }
                    }
                }
            };

            PostUploadManager.getInstance().addListener(listener);
            PostUploadManager.getInstance().start();
            // Refreshing the header right after start() lets the fragment pick up the upload that
            // has just begun.
            if (null != timelineFragment) {
                timelineFragment.refreshHeader();
            }
        }

        // New posts scroll the list to the top. Edits keep the current position.
        if (type == 0 && null != timelineFragment) {
            timelineFragment.scrollToPosition(0);
        }
    }

    /**
     * Runs only for fan-club groups. It fetches the required policies and opens the PolicyFragment
     * when any of them has not been agreed to.
     */
    private void checkPolicyAgreement() {
        final MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (info == null)
            return;
        if (!info.isFanClub())
            return;
        MoimRepository.Companion.getInstance().getMoimPolicyList(moimIdx, "required", false, new MoimRepository.ResultCallback<MoimPolicyResponseData>() {
            @Override
            public void onResult(boolean success, MoimPolicyResponseData moimPolicyResponseData) {
                // Uses the platform's isDestroyed and isFinishing rather than the destroyed field.
                if (isDestroyed() || isFinishing()) {
                    return;
                }
                if (success && moimPolicyResponseData != null && moimPolicyResponseData.ret) {
                    if (moimPolicyResponseData.getPolicyList() != null) {
                        int policyListSize = moimPolicyResponseData.getPolicyList().size();
                        // An empty policy list needs no agreement, so nothing is shown.
                        if (policyListSize <= 0) {
                            return;
                        }

                        int agreeListSize = 0;
                        if (moimPolicyResponseData.getAgreeList() != null) {
                            agreeListSize = moimPolicyResponseData.getAgreeList().size();
                        }
                        // Two ways to find a missing agreement: fewer agreements than policies, or
                        // equal counts where some policy's msgType is absent from the agree list.
                        // Example: policies A and B with agree list [A, X]. The sizes are equal,
                        // the loop removes A, B remains, and the fragment is shown.
                        if (agreeListSize < policyListSize) {
                            // 동의하지 않은 약관이 있으므로 동의 창을 띄운다.
                            showPolicyFragment();
                        } else {
                            // 동의 목록에 없는 약관이 남아 있으면 동의 창을 띄운다.
                            List<Policy> policies = new ArrayList<>(moimPolicyResponseData.getPolicyList());
                            // The agree list cannot be null in this branch. agreeListSize is at
                            // least policyListSize, which is at least 1, and a null list would
                            // have left it at 0.
                            for (Policy policy : moimPolicyResponseData.getPolicyList()) {
                                if (moimPolicyResponseData.getAgreeList().contains(policy.getMsgType())) {
                                    policies.remove(policy);
                                }
                            }
                            if (policies.size() > 0) {
                                showPolicyFragment();
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 액션 적용.
     *
     * @param action 수행할 액션의 타입
     */
    private void handleAction(String action, Intent intent) {
        // Applies an intent action that arrived with the launch intent; onCreate calls it after
        // the timeline is set up.
        if (null == action)
            return;

        if (action.equals("calendar_detail")) {
            if (null != intent) {
                // A missing calendar extra yields the default of -1, and the negative check then
                // drops the action.
                long calendarIdx = intent.getLongExtra(MainActivity.EXTRA_CALENDAR_IDX, -1);
                if (calendarIdx < 0) {
                    return;
                }

                Intent newIntent = new Intent(this, MoimEventListActivity.class);
                newIntent.setAction("calendar_detail");
                newIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                newIntent.putExtra(MainActivity.EXTRA_CALENDAR_IDX, calendarIdx);
                startActivity(newIntent);
            }
        } else if (action.equals("settings")) {
            openSettings();
        }
    }

    /**
     * Asks the server about reporting this group through getMoimNotice and branches on the result.
     * Error 2040074 or actionType 2 opens the code input, actionType 0 shows the duplicate toast,
     * and actionType 1 shows the denied dialog and closes the screen.
     */
    private void reportMoim() {
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getMoimNotice(this, moimIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (destroyed)
                    return;

                // The progress bar is hidden before branching, so each outcome below runs with it
                // gone.
                progressBar.setVisibility(View.GONE);
                if (null != response) {
                    if (response.getErrorCode() == 2040074) {
                        showCodeInput();
                        return;
                    }

                    if (null != response.getData()) {
                        if (response.getData().actionType == 0) {
                            // 중복
                            AppUtils.showToastMessage(MoimActivity.this, getString(R.string.moim_report_duplicate_alert), Toast.LENGTH_SHORT);
                        } else if (response.getData().actionType == 1) {
                            showDeniedAndClose();
                        } else if (response.getData().actionType == 2) {
                            showCodeInput();
                        }
                    }
                }
            }
        });

    }

    /**
     * Colours the member-type label from the grade badge's text and background colours. Values
     * without a leading # get one added, so "FF0000" becomes "#FF0000".
     */
    private void applyGradeBadge(int gradeCode) {

        GradeInfoItem.GradeBadge gradeBadge = MoimUtils.getGradeBadge(this, moimIdx, gradeCode);
        String textColor = gradeBadge.getTextColor();
        if (null != textColor && !textColor.isEmpty()) {
            try {
                if (!textColor.startsWith("#"))
                    textColor = "#" + textColor;
                // Color.parseColor throws IllegalArgumentException on a malformed value. The catch
                // then falls back to clr_bk for text, and the background block below falls back to
                // clr_wh.
                int color = Color.parseColor(textColor);
                memberTypeText.setTextColor(color);
            } catch (Exception e) {
                memberTypeText.setTextColor(getResources().getColor(R.color.clr_bk));
            }

        } else {
            memberTypeText.setTextColor(getResources().getColor(R.color.clr_bk));
        }

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        // The badge is a rounded rectangle with a 10 dp corner radius, converted to pixels for
        // this device.
        shape.setCornerRadius(AppUtils.dpToPx(this, 10.0f));

        String backColorText = gradeBadge.getBackgroundColor();
        if (null != backColorText && !backColorText.isEmpty()) {
            try {
                if (!backColorText.startsWith("#"))
                    backColorText = "#" + backColorText;
                shape.setColor(Color.parseColor(backColorText));
            } catch (Exception e) {
                shape.setColor(getResources().getColor(R.color.clr_wh));
            }

        } else {
            shape.setColor(getResources().getColor(R.color.clr_wh));
        }

        memberTypeText.setBackground(shape);
    }

    /**
     * Does nothing once the button is already GONE. showJoinAceTip's delayed runnable checks for
     * GONE, so hiding the button before that runnable fires cancels the slide-in.
     */
    private void hideJoinAce() {
        if (joinAceButton.getVisibility() == View.GONE)
            return;

        joinAceButton.setVisibility(View.GONE);
    }

    /**
     * Menu 0 is the recent-posts feed built by selectRecentMenu. Without a fragment the answer is
     * false.
     */
    private boolean isDefaultMenu() {
        if (null == timelineFragment) {
            return false;
        }
        return 0 == timelineFragment.getMenuIdx();
    }

    /**
     * A null MembershipInfo counts as complete. Otherwise both the protector email and name must
     * be non-null and non-empty.
     */
    private boolean isProtectorInfoComplete(final MembershipInfo membershipInfo) {

        if (null == membershipInfo) {
            return true;
        }
        return membershipInfo.getProtectorEmail() != null && membershipInfo.getProtectorEmail().length() != 0
                && membershipInfo.getProtectorName() != null && membershipInfo.getProtectorName().length() != 0;
    }

    /**
     * Members get the per-group view options saved in preferences. Non-members return early and
     * keep whatever options the fragment already holds.
     */
    private void loadTimelineOptions() {
        if (!MoimUtils.isJoined(moimIdx))
            return;

        PostsViewOptions options = AppPreferences.getInstance().getMoimPostsViewOptions(this, moimIdx);
        timelineFragment.setPostsViewOptions(options);
    }

    /**
     * Reached through the fragment's onPostDeleted callback. It opens the posting screen in mode 1
     * with the cached post's own moim, menu and post indexes, and a null cache hit opens nothing.
     */
    private void openPostEdit(long postIdx) {
        if (destroyed)
            return;

        Post post = PostRepository.Companion.getInstance().getPost(postIdx);
        if (null == post)
            return;

        Intent intent = new Intent(MoimActivity.this, MoimPostingActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, post.getMoimIdx());
        intent.putExtra(MainActivity.EXTRA_MENU_IDX, post.getMenuIdx());
        intent.putExtra(MainActivity.EXTRA_POST_IDX, post.getPostIdx());
        intent.putExtra("mode", 1); // 수정 모드로 설정
        startActivityForResult(intent, REQUEST_EDIT_POST);
    }

    /**
     * Write entry point after the permission checks. A running upload for this group blocks
     * writing with a notice, and a saved failed post must be discarded first.
     */
    private void onWriteClicked() {
        if (destroyed)
            return;

        if (PostUploadManager.getInstance().isPostOfMoim(moimIdx)) {
            CustomAlertDialog uploadingDialog = new CustomAlertDialog(this);
            uploadingDialog.setTitleMessageButtons(getString(R.string.wibeetalk_moim_now_uploading_noti), null, null);
            uploadingDialog.show();
            return;
        }

        if (PostUploadManager.getInstance().isSavedPostOf(moimIdx)) {
            // 실패한 업로드 항목 삭제 확인
            CustomAlertDialog alertDialog = new CustomAlertDialog(this);
            // onPositive only dismisses the dialog. onNegative drops the saved post and opens a
            // fresh editor.
            alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_fail_post_exist_noti), null, null, null, new DialogButtonListener() {
                @Override
                public void onPositive() {
                    if (alertDialog != null)
                        alertDialog.dismiss();
                }

                @Override
                public void onNegative() {
                    if (destroyed)
                        return;

                    if (alertDialog != null)
                        alertDialog.dismiss();
                    PostUploadManager.getInstance().clearSavedPost();
                    openPostWrite();
                }
            });
            alertDialog.show();
            return;
        }

        openPostWrite();
    }

    /**
     * Opens the settings screen for this group.
     */
    private void openSettings() {
        Intent intent = new Intent(this, MoimSettingActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    /**
     * Handles the protector-verification result. A result code of 0, RESULT_CANCELED, closes this
     * screen; any other code continues to the policy check.
     */
    private void onProfileSetResult(int resultCode, Intent data) {
        if (0 == resultCode) {
            finish();
            return;
        }

        checkPolicyAgreement();
    }

    /**
     * Runs after profile setup returns. onActivityResult passes true only for result code 100. On
     * success it reloads view options, header UI and the timeline.
     */
    private void onJoinResult(boolean success) {
        if (destroyed)
            return;

        if (!success)
            return;

        loadTimelineOptions();
        refreshMoimInfo();

        if (null != timelineFragment) {
            timelineFragment.reload();
        }

        // A relation status of "joinRequest" after joining means the join is still pending, so a
        // waiting dialog is shown.
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null != info
                && null != info.getRelationStatus()
                && info.getRelationStatus().equals("joinRequest")) {
            CustomAlertDialog waitDialog = new CustomAlertDialog(this);
            waitDialog.setTitleMessageButtons(getString(R.string.wibeetalk_moim_join_alret_wait_allow), null, null);
            waitDialog.show();
        }
    }

    /**
     * Menus with property 3 are links rather than boards. Other menus set the title name and the
     * fragment's menu index, then reload the list.
     */
    private void selectMenu(MoimMenu moimMenu) {
        if (destroyed || null == moimMenu)
            return;

        if (moimMenu.getMenuProperty() == 3) {
            String menuUrl = moimMenu.getMenuLinkURL();
            if (menuUrl == null || menuUrl.isEmpty())
                return;
            // URLs with the app's own scheme open through ACTION_VIEW; the catch turns a failed
            // start into a toast. Other URLs open in the in-app web view.
            if (menuUrl.startsWith("lysn://")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(menuUrl));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    AppUtils.showToastMessage(this, getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
            } else {
                Intent intent = new Intent(this, MoimWebViewActivity.class);
                intent.putExtra("link", menuUrl);
                startActivity(intent);
            }
            return;
        }

        long menuIdx = moimMenu.getMenuIdx();
        menuName = moimMenu.getMenuName();
        menuNameText.setText(menuName);
        timelineFragment.setMenuIdx(menuIdx);
        timelineFragment.reload();
    }

    /**
     * Builds a stand-alone MoimMenu with index 0 and the recent_post name, so selectMenu switches
     * the timeline back to the default feed.
     */
    private void selectRecentMenu() {
        MoimMenu moimMenu = new MoimMenu();
        moimMenu.setMenuIdx(0);
        moimMenu.setMenuName(getString(R.string.recent_post));
        selectMenu(moimMenu);
    }

    /**
     * Shows the bottom frame again when the BottomNavigationBehavior attached in onCreate has
     * scrolled it out of view.
     */
    private void resetBottomNavigation() {
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomFrameLayout.getLayoutParams();
        if (null != params) {
            if (null != params.getBehavior() && params.getBehavior() instanceof BottomNavigationBehavior) {
                BottomNavigationBehavior behavior = (BottomNavigationBehavior) params.getBehavior();
                behavior.showIfHidden(bottomFrameLayout);
            }
        }
    }

    /**
     * Repaints the screen from the cached MoimInfo and returns early when the cache has nothing.
     * It runs from onCreate, onResume and after loads, joins and cancels, so each step below must
     * tolerate repeated calls.
     */
    private void refreshMoimInfo() {
        if (destroyed)
            return;

        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info)
            return;

        // 타이틀 이름 설정
        if (null != titleText && null != info.getName()) {
            titleText.setText(info.getName());
        }

        String moimProfileImg = info.getMoimProfileImg();
        if (null != moimProfileImg && !moimProfileImg.isEmpty()) {
            String url = AppPreferences.buildMoimPostsFilePath(this, moimProfileImg);
            GlideUtils.with(this)
                    .load(url)
                    .apply(new RequestOptions()
                            .placeholder(R.drawable.dontalk_gray_ee_background)
                            .error(R.drawable.dontalk_gray_ee_background)
                            .fallback(R.drawable.dontalk_gray_ee_background))
                    .into(profileImage);
            // The profile photo is clickable only when the group has an image. The else branch
            // clears the Glide request, shows the grey placeholder and removes the listener.
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.isAppReady()) {
                        return;
                    }
                    Intent intent = new Intent(MoimActivity.this, ProfilePhotoDetailActivity.class);
                    intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.MOIM);
                    intent.putExtra("moimIdx", moimIdx);
                    startActivity(intent);
                }
            });
        } else {
            GlideUtils.with(this).clear(profileImage);
            profileImage.setImageResource(R.drawable.dontalk_gray_ee_background);
            profileImage.setOnClickListener(null);
        }

        // The join/report bar is hidden first, and updateBottomButtons shows it again for
        // non-members.
        bottomButtonLayout.setVisibility(View.GONE);
        // showCoachMark runs before updateFanClubBadge so that coachMarkVisible is already set
        // when updateFanClubBadge reaches showJoinAceTip.
        showCoachMark();
        updateBadge(info);
        updateMemberCount(info);
        updateFanClubBadge(info);
        updateCalendarBadge();
        updateAlbumBadge();
        updateBottomButtons();
        updateWriteButton();
        updateFilterIcon();
    }

    /**
     * Join path for fan-club groups. The server decides whether joining is allowed.
     */
    private void checkOfficialJoin() {
        if (destroyed)
            return;

        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().checkOfficialJoin(moimIdx, new MoimRepository.OfficialJoinCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<OfficialJoinCheckAPIResponse> response) {
                if (destroyed)
                    return;

                progressBar.setVisibility(View.GONE);
                if (null == response) {
                    return;
                }

                // A nonzero error code with a detail message shows that detail. A missing payload
                // shows the generic toast for the error code.
                if (response.getErrorCode() != 0 && null != response.getDetail() && !response.getDetail().isEmpty()) {
                    AppUtils.showToastMessage(MoimActivity.this, response.getDetail(), Toast.LENGTH_SHORT);
                    return;
                }

                OfficialJoinCheckAPIResponse officialJoinCheckAPIResponse = response.getData();
                if (null == officialJoinCheckAPIResponse) {
                    ErrorCode.onShowErrorToast(MoimActivity.this, response.getErrorCode(), null);
                    return;
                }

                String latestLeaveDate = officialJoinCheckAPIResponse.getLatestLeaveDate();
                // A non-empty latestLeaveDate leads to the rejoin-ban dialog. Otherwise profile
                // setup opens in mode 1, the join mode.
                if (null != latestLeaveDate && !latestLeaveDate.isEmpty()) {
                    // 탈퇴 이력이 있으면 재가입 제한 안내
                    showRejoinBlocked(officialJoinCheckAPIResponse.getRejoinBannedDays(), latestLeaveDate);
                } else {
                    showProfileSet(1);
                }
            }
        });
    }

    /**
     * Fetches fresh group info, then updates the UI and the timeline. needTimelineRefresh is true
     * from onCreate, the fragment's empty state from setEmptyState, and false from the refresh
     * broadcast.
     */
    private void loadMoimInfo(boolean needTimelineRefresh) {
        if (destroyed)
            return;

        MoimRepository.Companion.getInstance().getMoim(this,
                moimIdx, UserInfoManager.inst().getMyUserIdx(), null, true,
                new MoimRepository.InviteInfoCallback() {
                    @Override
                    public void onResult(boolean success, MoimInfo moimInfo, InviteInfo inviteInfo, int errorCode) {
                        if (destroyed)
                            return;

                        // Error 2040017 closes the screen before infoLoaded is set. Any other
                        // nonzero code sets infoLoaded and stops.
                        if (errorCode == 2040017) {
                            finish();
                            return;
                        }

                        infoLoaded = true;
                        if (errorCode != 0) {
                            return;
                        }

                        if (success && moimInfo != null) {
                            // A blocked group shows the blind alert, and its button finishes the
                            // screen.
                            if (moimInfo.isBlock()) {
                                showDeniedAndClose();
                                return;
                            }
                            refreshMoimInfo();
                            // Despite its name, isFanClub holds MoimUtils.isJoined, not
                            // moimInfo.isFanClub().
                            boolean isFanClub = MoimUtils.isJoined(moimIdx);
                            if (isFanClub) {
                                autoJoinIfNeeded();
                                checkFanClubMembership();
                            }
                            if (null == timelineFragment) {
                                return;
                            }
                            // Members who have no view options yet load the saved ones, which
                            // forces a reload. Non-members have their options cleared, with a
                            // reload only if options had been set. Otherwise refreshList redraws
                            // the current list.
                            boolean needReload = needTimelineRefresh;
                            if (isFanClub) {
                                if (null == timelineFragment.getPostsViewOptions()) {
                                    loadTimelineOptions();
                                    needReload = true;
                                }
                            } else {
                                if (null != timelineFragment.getPostsViewOptions()) {
                                    needReload = true;
                                }
                                timelineFragment.setPostsViewOptions(null);
                            }
                            if (needReload) {
                                timelineFragment.reload();
                            } else {
                                timelineFragment.refreshList();
                            }
                        }
                    }
                });
    }

    /**
     * Withdraws a pending join request through joinMoimByInvite with the "cancel" action. On
     * success it toasts and repaints, and error 2040017 closes the screen.
     */
    private void cancelJoinRequest() {
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().joinMoimByInvite(
                this,
                moimIdx,
                UserInfoManager.inst().getMyUserIdx(),
                "cancel",
                null,
                new MoimRepository.MoimInfoCallback() {
                    @Override
                    public void onResult(boolean success, MoimInfo moimInfo, int errorCode) {
                        if (destroyed)
                            return;

                        if (errorCode == 2040017) {
                            finish();
                            return;
                        }
                        if (success) {
                            AppUtils.showToastMessage(MoimActivity.this, getString(R.string.community_join_cancel), Toast.LENGTH_SHORT);
                            refreshMoimInfo();
                        }
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Restores any persisted upload into PostUploadManager, then listens for it to end. The
     * fragment's onListUpdated calls this, so it runs after each list update.
     */
    private void watchUploadProgress() {
        if (destroyed || null == getApplicationContext())
            return;

        PostUploadManager.getInstance().restore(getApplicationContext());
        if (null == uploadWatchListener) {
            uploadWatchListener = new PostUploadManager.StateListener() {
            @Override
            public void onStateChanged(PostUploadManager.UploadState state, int errorCode, int uploadId, PostItem postItem, int index, int count) {
                if (destroyed)
                    return;
                // Completion and all three failure states reload the timeline, so a finished or
                // failed upload shows up in the list.
                if (state == PostUploadManager.UploadState.COMPLETE || state == PostUploadManager.UploadState.FAIL || state == PostUploadManager.UploadState.ENCODE_FAIL || state == PostUploadManager.UploadState.UPLOAD_FAIL) {
                    if (null != timelineFragment) {
                        timelineFragment.reload();
                    }
                }
            }
            };
        }
        PostUploadManager.getInstance().addListener(uploadWatchListener);
        PostUploadManager.getInstance().start();
        if (null != timelineFragment) {
            timelineFragment.refreshHeader();
        }
    }

    /**
     * Shows the album "new" dot when the latest album timestamp is newer than the seen marker and
     * under 72 hours old. 72 * 60 * 60 * 1000 = 259,200,000 ms.
     */
    private void updateAlbumBadge() {
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info) {
            return;
        }

        albumNewBadge.setVisibility(View.GONE);
        HashMap<Long, String> map = AppPreferences.getInstance().getMoimAlbumNewMarker(this);
        // Without a marker for this group, the check goes straight to the age test. A null recent
        // value or one no larger than the marker keeps the dot hidden.
        if (map != null && map.containsKey(info.getMoimIdx())) {
            // 이미 확인한 모임이라면 기록 값이 같거나 그보다 작으면 리턴한다.
            // 하지만 더 크면 다시 패스한다.
            if ((info.getRecentAlbumd() == null
                    || Long.valueOf(info.getRecentAlbumd()) <= Long.valueOf(map.get(info.getMoimIdx())))) {
                albumNewBadge.setVisibility(View.GONE);
                return;
            }
        }
        if (info.getRecentAlbumd() != null) {
            long savedTime = Long.valueOf(info.getRecentAlbumd());
            //현재 시간 기준 3일 지내진 않았는지 체크합니다.
            long currentTime = AppPreferences.getServerTimeMillis();
            // Example: recent value 1,000,000,000 and server time 1,200,000,000. The difference of
            // 200,000,000 is within 259,200,000, so the dot shows.
            if (currentTime - savedTime <= 72 * 60 * 60 * 1000L) {
                albumNewBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sets the tab bar and the non-member bottom bar from the group's visibility and the user's
     * membership. Without cached info the tab bar is hidden and nothing else changes.
     */
    private void updateBottomButtons() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == moimInfo) {
            tabFrame.setVisibility(View.GONE);
            tabFrame.setVisibility(View.GONE);
            return;
        }
        if (MoimUtils.isVisibleMoim(moimIdx)) {
            tabFrame.setVisibility(View.VISIBLE);
            if (moimInfo.isFanClub()) {
                //팬클럽은 대화 버튼 비활성화
                chatButton.setVisibility(View.GONE);
            } else {
                chatButton.setVisibility(View.VISIBLE);
            }
            // The settings tab appears only for members. A visible but unjoined group shows the
            // other tabs without it.
            if (MoimUtils.isJoined(moimIdx)) {
                settingButton.setVisibility(View.VISIBLE);
            } else {
                settingButton.setVisibility(View.GONE);
            }
        } else {
            tabFrame.setVisibility(View.GONE);
        }
        // Non-members get the bottom bar. Its left button reports the group, except in fan clubs,
        // and its right button joins, or cancels a pending "joinRequest".
        if (!MoimUtils.isJoined(moimIdx)) {
            bottomButtonLayout.setVisibility(View.VISIBLE);
            if (moimInfo.isFanClub()) {
                bottomLeftButton.setVisibility(View.GONE);
            } else {
                bottomLeftButton.setVisibility(View.VISIBLE);
                bottomLeftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed)
                            return;

                        reportMoim();
                    }
                });
            }
            if ("joinRequest".equals(moimInfo.getRelationStatus())) {
                bottomRightButton.setText(R.string.wibeetalk_moim_popup_invite_btn);
                bottomRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed)
                            return;

                        cancelJoinRequest();
                    }
                });
            } else {
                bottomRightButton.setText(R.string.dontalk_account_register);
                bottomRightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed)
                            return;

                        startJoin();
                    }
                });
            }
        } else {
            // Members lose the bottom bar, and its listeners are cleared.
            bottomButtonLayout.setVisibility(View.GONE);
            bottomLeftButton.setOnClickListener(null);
            bottomRightButton.setOnClickListener(null);
        }

    }

    /**
     * Same rule as updateAlbumBadge, applied to the calendar timestamp, the calendar marker and
     * the event tab's dot.
     */
    private void updateCalendarBadge() {
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info) {
            return;
        }

        eventNewBadge.setVisibility(View.GONE);

        HashMap<Long, String> map = AppPreferences.getInstance().getMoimCalendarNewMarker(this);
        if (map != null && map.containsKey(info.getMoimIdx())) {
            // 이미 확인한 모임이라면 기록 값이 같거나 그보다 작으면 리턴한다.
            // 하지만 더 크면 다시 패스한다.
            if ((info.getRecentCalendard() == null
                    || Long.valueOf(info.getRecentCalendard()) <= Long.valueOf(map.get(info.getMoimIdx())))) {
                eventNewBadge.setVisibility(View.GONE);
                return;
            }
        }
        if (info.getRecentCalendard() != null) {
            long savedTime = Long.valueOf(info.getRecentCalendard());
            //현재 시간 기준 3일 지내진 않았는지 체크합니다.
            long currentTime = AppPreferences.getServerTimeMillis();
            if (currentTime - savedTime <= 72 * 60 * 60 * 1000L) {
                eventNewBadge.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the timeline coach mark to members who have not yet dismissed it. The overlay is
     * inflated and added over the whole root layout. Its OK button chains CoachMarkOkListener,
     * then CoachMarkFadeOutListener, then showCoachMarkFilter for the second step.
     */
    private void showCoachMark() {
        if (!MoimUtils.isJoined(moimIdx)
                || coachMarkShown
                || AppPreferences.getInstance().isMoimTimeLineCoachMarkChecked(this))
            return;

        // Both flags are set before the overlay is built. The latch stops repeat calls from
        // refreshMoimInfo, and coachMarkVisible holds back the join tip.
        coachMarkShown = true;
        coachMarkVisible = true;

        final View coachMarkView = LayoutInflater.from(this).inflate(R.layout.moim_timeline_coach_mark_layout, null);

        // 코치마크 표시 중에는 배경 클릭을 막음
        coachMarkView.setOnClickListener(null);

        final View frame = coachMarkView.findViewById(R.id.rl_coach_mark_frame);
        // The frame starts invisible and only appears when the delayed fade-in ends. The OK button
        // stays disabled during the fade, so it cannot be tapped early.
        frame.setVisibility(View.INVISIBLE);

        final RippleBackground background = coachMarkView.findViewById(R.id.rb_coach_mark_menu_ripple);
        background.startRippleAnimation();

        final TextView okButton = coachMarkView.findViewById(R.id.tv_coach_mark_btn_ok);
        okButton.setOnClickListener(new CoachMarkOkListener(this, frame, background, coachMarkView, okButton));

        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                okButton.setEnabled(false);
                frame.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frame.clearAnimation();
                okButton.setEnabled(true);
                frame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The no-argument Handler posts to the looper of the calling thread, which here is the UI
        // thread. The fade starts 300 ms later, after the destroyed and finishing checks.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed || isFinishing() || isDestroyed())
                    return;

                frame.startAnimation(animation);
            }
        }, 300);

        coachMarkView.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

        // The overlay is added last, so it is drawn above the rest of the screen's content.
        RelativeLayout layout = findViewById(R.id.rl_moim_activity_layout);
        layout.addView(coachMarkView);
    }

    /**
     * Second coach-mark step, reusing the overlay from showCoachMark. It swaps the title, info and
     * button texts and starts the filter ripple. It also installs a new OK handler that fades out
     * and removes the whole overlay.
     */
    final void showCoachMarkFilter(final View coachMarkView) {
        final View frame = coachMarkView.findViewById(R.id.rl_coach_mark_frame);

        // 새로운 코치마크로 설정
        TextView title = coachMarkView.findViewById(R.id.tv_coach_mark_title);
        title.setText(R.string.moim_timeline_coach_ver2_mark2_title);

        TextView info = coachMarkView.findViewById(R.id.tv_coach_mark_info);
        info.setText(R.string.moim_timeline_coach_ver2_mark2_info);

        final RippleBackground background = coachMarkView.findViewById(R.id.rb_coach_mark_filter_ripple);
        background.setVisibility(View.VISIBLE);
        background.startRippleAnimation();

        final TextView okButton = coachMarkView.findViewById(R.id.tv_coach_mark_btn_ok);
        okButton.setText(R.string.dontalk_tutorial_start_button_text);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isAppReady() || destroyed)
                    return;

                Animation animation = new AlphaAnimation(1.0f, 0.0f);
                animation.setDuration(200);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // The overlay stays visible while it fades, then becomes invisible and is
                        // removed from the root layout.
                        coachMarkView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Clearing coachMarkVisible and re-running updateFanClubBadge lets
                        // showJoinAceTip proceed now that the overlay is gone.
                        coachMarkVisible = false;
                        coachMarkView.setVisibility(View.INVISIBLE);
                        coachMarkView.clearAnimation();
                        background.stopRippleAnimation();

                        RelativeLayout layout = findViewById(R.id.rl_moim_activity_layout);
                        layout.removeView(coachMarkView);

                        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                        updateFanClubBadge(moimInfo);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                coachMarkView.startAnimation(animation);

                // The checked flag is saved on the tap itself, before the fade ends, so the coach
                // mark is not offered again on later visits.
                AppPreferences.getInstance().setMoimTimeLineCoachMarkChecked(MoimActivity.this, true);
            }
        });

        // Fades the frame in with the new texts. The OK button stays disabled until the fade ends,
        // like the first step.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(200);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                okButton.setEnabled(false);
                frame.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                frame.clearAnimation();
                okButton.setEnabled(true);
                frame.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        frame.startAnimation(animation);
    }

    /**
     * Shows the selected menu name with a leading icon while the header is collapsed. Example:
     * "Notice" becomes "  Notice". Index 0 is drawn as the icon and the second space separates it
     * from the name.
     */
    private void updateTitleWithMenu() {
        if (destroyed)
            return;

        SpannableString span = new SpannableString(String.format("  %s", menuName));
        span.setSpan(new IconSpan(this, R.drawable.ic_category_01), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        titleText.setText(span);
        // While collapsed, the title opens the menu picker for members. restoreTitleText removes
        // this listener when the header expands.
        titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed || !AppUtils.isAppReady())
                    return;

                if (!MoimUtils.isJoined(moimIdx)) {
                    showNotJoinedToast();
                    return;
                }
                openMenuSelect();
            }
        });
    }

    private void hideTopInfoFrame() {
        topInfoFrame.setAlpha(0.0f);
        topInfoFrame.setVisibility(View.INVISIBLE);
    }

    /**
     * Puts the group name back into the title. setText is skipped when the text already matches,
     * because the offset listener calls this on every scroll step that is not fully collapsed.
     */
    private void restoreTitleText() {
        if (null == titleText || destroyed)
            return;

        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info)
            return;

        if (null != info.getName() && !info.getName().equals(titleText.getText().toString())) {
            titleText.setText(info.getName());
        }
        titleText.setOnClickListener(null);
    }

    private void showTopInfoFrame() {
        topInfoFrame.setAlpha(1.0f);
        topInfoFrame.setVisibility(View.VISIBLE);
    }

    /**
     * Clears any pending Glide load on the filter button before loading the on or off icon, so an
     * earlier load cannot land after this one.
     */
    private void updateFilterIcon() {
        if (null == timelineFragment)
            return;

        GlideUtils.with(this).clear(filterButton);
        if (null != timelineFragment.getPostsViewOptions() && timelineFragment.getPostsViewOptions().isUseFilter()) {
            GlideUtils.with(this)
                    .load(R.drawable.ic_filter_on)
                    .into(filterButton);
        } else {
            GlideUtils.with(this)
                    .load(R.drawable.ic_filter_off)
                    .into(filterButton);
        }
    }

    /**
     * The write button appears only for members who MoimUtils.canWriteInMoim allows. Its listener
     * is attached here rather than in onCreate.
     */
    private void updateWriteButton() {
        if (MoimUtils.isJoined(moimIdx)
                && MoimUtils.canWriteInMoim(this, moimIdx)) {
            // 글을 쓸수 있는 권한 없으면 글쓰기 버튼은 삭제한다.
            writeButton.setVisibility(View.VISIBLE);
            writeButton.setOnClickListener(toolbarClickListener);
        } else {
            writeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Called from the fragment's onAuthDenied with the needed auth code and menu name as userIdx
     * and userNick. minUplordAuthCode holds MoimUtils.getMyAuth, and myAuthCode holds
     * getMenuAuthLevel for those arguments. Both grade names fill the message.
     */
    private void showAuthDialog(long userIdx, String userNick) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(MoimActivity.this);
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info) {
            return;
        }

        final int minUplordAuthCode = MoimUtils.getMyAuth(this, moimIdx);
        final int myAuthCode = MoimUtils.getMenuAuthLevel(moimIdx, userIdx, userNick);
        String message = getString(R.string.moim_menu_deficient_auth_message
                , MoimUtils.getGradeName(this, moimIdx, minUplordAuthCode)
                , MoimUtils.getGradeName(this, moimIdx, myAuthCode));

        // Example: getMyAuth 900 and menu level 700. The first branch fails because 700 < 800, and
        // the second passes. If the group uses ace, a dual dialog appears whose onNegative opens
        // membership join; otherwise only OK is offered.
        if (minUplordAuthCode > 800 && myAuthCode >= 800) {
            alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        } else if (minUplordAuthCode > 700 && myAuthCode >= 700) {
            if (info.getAceUseFlag() == 0) {
                alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
            } else {
                alertDialog.setDualButtons(message,
                        null,
                        getString(R.string.cancel),
                        String.format(getString(R.string.moim_auth_join_charge_member), MoimUtils.getGradeName(this, moimIdx, 700)),
                        new DialogButtonListener() {
                            @Override
                            public void onPositive() {
                                alertDialog.dismiss();
                            }

                            @Override
                            public void onNegative() {
                                alertDialog.dismiss();
                                openJoinMembership();
                            }
                        });
            }
        } else {
            alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener() {
                @Override
                public void onClick(View v) {
                    alertDialog.dismiss();
                }
            });
        }

        alertDialog.show();
    }

    /**
     * 액세스 거부 안내 후 화면을 닫는다.
     */
    private void showDeniedAndClose() {
        MoimUtils.showBlindAlert(this, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed)
                    return;
                finish();
            }
        });
    }

    /**
     * Slides up a one-time tip button that leads to settings. It waits for loaded info, for the
     * coach mark to be gone and for the latch, and skips groups the user has silenced.
     */
    private void showJoinAceTip() {
        if (!infoLoaded) {
            return;
        }
        if (coachMarkVisible || !canShowJoinAceTip) {
            return;
        }
        // The latch is cleared before the silenced-group check, so a silenced group still uses up
        // this instance's single attempt.
        canShowJoinAceTip = false;
        List<Long> moimList = AppPreferences.getInstance().getNoMoreViewJoinToAce(this);
        if (null != moimList && moimList.contains(moimIdx)) {
            return;
        }

        // measure(0, 0) measures with unspecified size, which gives the button's natural height
        // before it is laid out.
        joinAceButton.setVisibility(View.INVISIBLE);
        joinAceButton.measure(0, 0);
        final int height = joinAceButton.getMeasuredHeight();
        final int margin = AppUtils.dpToPx(this, 24.0f);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) joinAceButton.getLayoutParams();
        // A negative bottom margin equal to the height parks the button just below its anchor. The
        // translation of -(height + margin) lifts it to sit margin above. Example: height 120 px
        // and margin 72 px (24 dp at 3x) give a translation of -192 px.
        params.bottomMargin = -height;

        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed || isFinishing() || isDestroyed())
                    return;

                if (joinAceButton.getVisibility() == View.GONE)
                    return;

                // The slide takes 600 ms with a bounce, while a 300 ms alpha animation fades the
                // button in at the same time.
                joinAceButton.animate()
                        .translationY(-(height + margin))
                        .setDuration(600)
                        .setInterpolator(new BounceInterpolator())
                        .setListener(null);

                joinAceButton.setVisibility(View.VISIBLE);

                Animation animation = new AlphaAnimation(0.0f, 1.0f);
                animation.setDuration(300);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                joinAceButton.startAnimation(animation);
            }
        }, 500);

        joinAceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed)
                    return;

                // Tapping the tip adds this group to the silenced list, so later instances skip
                // it. It then hides the tip and opens settings if the group is visible.
                AppPreferences.getInstance().addNoMoreViewJoinToAce(MoimActivity.this, moimIdx);
                hideJoinAce();

                if (!MoimUtils.isVisibleMoim(moimIdx)) {
                    showNotJoinedToast();
                    return;
                }

                openSettings();
            }
        });
    }

    /**
     * Opens the menu screen in selection mode with the current menu preselected. The choice
     * returns through REQUEST_MENU_MANAGE to selectMenu, or to finish when the action is "finish".
     */
    private void openMenuSelect() {
        Intent result = new Intent(MoimActivity.this, MoimMenuActivity.class);
        result.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        result.putExtra("mode", 1); // 선택모드로 설정
        result.putExtra("selectedMenuIdx", timelineFragment.getMenuIdx());
        startActivityForResult(result, REQUEST_MENU_MANAGE);
    }

    /**
     * Opens membership join only when the screen is not finishing, info is cached and the group's
     * ace flag is not 0.
     */
    private void openJoinMembership() {
        if (isFinishing()) {
            return;
        }
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);

        if (info == null)
            return;
        if (info.getAceUseFlag() == 0)
            return;

        Intent intent = new Intent(this, MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    /**
     * For fan-club members with auth above 300, decides between protector verification and the
     * policy check. Protector verification applies when MoimUtils.isWithinTwoWeeks accepts the
     * birthday and the protector info is incomplete.
     */
    private void checkMembershipVerify(MembershipInfo membershipInfo) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == moimInfo) {
            return;
        }

        if (!moimInfo.isFanClub()) {
            return;
        }

        if (null == membershipInfo) {
            return;
        }

        int userAuthCode = MoimUtils.getMyAuth(this, moimIdx);
        if (userAuthCode <= 300) {
            return;
        }

        if (MoimUtils.isWithinTwoWeeks(membershipInfo.getBirthday())
                && !isProtectorInfoComplete(membershipInfo)) {
            // The message is filled with the grade names for codes 900 and 700. The result comes
            // back as REQUEST_PROTECTOR_VERIFY and goes to onProfileSetResult.
            String message = String.format(getString(R.string.protector_verify_info_moim)
                    , MoimUtils.getGradeName(this, moimIdx, 900)
                    , MoimUtils.getGradeName(this, moimIdx, 700));

            Intent intent = new Intent(this, ProtectorVerifyActivity.class);
            intent.putExtra("mode", 3);
            intent.putExtra("membershipInfo", membershipInfo);
            intent.putExtra("sub_title_description", message);
            startActivityForResult(intent, REQUEST_PROTECTOR_VERIFY);
        } else {
            checkPolicyAgreement();
        }
    }

    /**
     * Adds the policy agreement fragment over the whole content area and onto the back stack.
     * commitAllowingStateLoss lets the commit go through even if the activity's state has already
     * been saved.
     */
    private void showPolicyFragment() {
        PolicyFragment policyFragment = new PolicyFragment();
        policyFragment.initialize(moimIdx, false, new PolicyFragment.PolicyListener() {
            @Override
            public void onAgreed(final List<String> data, int policySize) {
                // The fragment's agree state is set true while the request runs and back to false
                // when the callback arrives. Success shows the server message, or "" when absent,
                // and failure a retry message; either dialog then pops the fragment.
                policyFragment.setAgreeChecked(true);
                MoimRepository.Companion.getInstance().agreePolicy(moimIdx, data, policySize, (success, moimPolicyResponseData) -> {
                    if (isDestroyed() || isFinishing()) {
                        return;
                    }
                    policyFragment.setAgreeChecked(false);
                    if (success) {
                        String msg = "";
                        if (moimPolicyResponseData != null && moimPolicyResponseData.msg != null) {
                            msg = moimPolicyResponseData.msg;
                        }
                        com.soldeno.lysn.customdialog.CustomDialogKt.showStrMessage(MoimActivity.this, msg, false, view -> closeFragmentOk(view));
                    } else {
                        com.soldeno.lysn.customdialog.CustomDialogKt.showResMessage(MoimActivity.this, R.string.temporary_error_plz_retry, false, view -> closeFragmentError(view));
                    }
                });
            }

            @Override
            public void onCancel() {
                // Declining pops the fragment and also closes this screen, so the group is not
                // used without agreement.
                getSupportFragmentManager().popBackStack();
                finish();
            }

            private void closeFragmentOk(View view) {
                //닫아준다.
                getSupportFragmentManager().popBackStack();
            }

            private void closeFragmentError(View view) {
                getSupportFragmentManager().popBackStack();
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, policyFragment, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Mode 1 comes from the join flows and mode 5 from autoJoinIfNeeded. The scheme_from extra
     * from the launch intent is forwarded only in mode 1, and the result returns as
     * REQUEST_PROFILE_SET.
     */
    private void showProfileSet(int mode) {
        if (destroyed)
            return;

        Intent profileIntent = new Intent(this, MoimProfileSetActivity.class);
        profileIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        profileIntent.putExtra("mode", mode);
        if (1 == mode && null != schemeFrom) {
            profileIntent.putExtra("scheme_from", schemeFrom);
        }
        startActivityForResult(profileIntent, REQUEST_PROFILE_SET);
    }

    private void showRejoinBlocked(int bannedDays, String leaveDate) {
        CustomAlertDialog alertDialog = new CustomAlertDialog(MoimActivity.this);

        // A ban length of 0 from the server is shown as 180 days.
        if (bannedDays == 0) {
            bannedDays = 180;
        }
        String title = String.format(getString(R.string.moim_membership_drop_out_rejoin_failed_message), bannedDays);
        String message = null;
        if (null != leaveDate) {
            try {
                // The month is shown as MONTH + 1 because Calendar months start at 0, so a parsed
                // March date (MONTH 2) prints 3. If parsing fails, message stays null and the
                // dialog shows only the title.
                Date date = com.soldeno.lysn.tools.AppUtils.getTimestampFormat().parse(leaveDate);
                Calendar cl = Calendar.getInstance();
                cl.setTime(date);

                message = getString(R.string.moim_membership_drop_out_date
                        , cl.get(Calendar.YEAR)
                        , cl.get(Calendar.MONTH) + 1
                        , cl.get(Calendar.DAY_OF_MONTH));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        alertDialog.setTitleMessageButtonsWithListener(title, message, getString(R.string.ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Besides the toast, brings the bottom navigation back into view.
     */
    private void showNotJoinedToast() {
        AppUtils.showToastMessage(this, getString(R.string.moim_not_join_toast_message), Toast.LENGTH_SHORT);
        resetBottomNavigation();
    }

    /**
     * Opens the editor in mode 0 for the currently selected menu. The result returns as
     * REQUEST_WRITE_POST and goes to uploadPost with type 0.
     */
    private void openPostWrite() {
        long menuIdx = timelineFragment.getMenuIdx();

        Intent intent = new Intent(MoimActivity.this, MoimPostingActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra(MainActivity.EXTRA_MENU_IDX, menuIdx);
        intent.putExtra("mode", 0); // 포스트 작성 모드
        startActivityForResult(intent, REQUEST_WRITE_POST);
    }

    /**
     * Lazily creates empty view options so the dialog always has an object to edit. The returned
     * options are stored either way, but the icon and list refresh only when useFilter is true.
     */
    private void showFilterDialog() {
        if (null == timelineFragment)
            return;

        if (null == timelineFragment.getPostsViewOptions()) {
            timelineFragment.setPostsViewOptions(new PostsViewOptions());
        }

        PostsViewOptionDialog dialog = new PostsViewOptionDialog(this);
        dialog.configure(moimIdx, timelineFragment.getPostsViewOptions(), 1, new PostsViewOptionDialog.OptionResultListener() {
            @Override
            public void onResult(boolean useFilter, PostsViewOptions postsViewOptions) {
                if (destroyed)
                    return;

                timelineFragment.setPostsViewOptions(postsViewOptions);
                if (useFilter) {
                    updateFilterIcon();
                    timelineFragment.reload();
                }
            }
        });
        dialog.show();
    }

    /**
     * Opens the report fragment in mode 1. A non-null token is sent through postRedbell. On any
     * response the fragment's progress is hidden and it pops or defers; error code 0 or 2040017
     * then closes this screen.
     */
    private void showCodeInput() {
        final RedbellReportFragment reportFragment = new RedbellReportFragment();
        reportFragment.setReportMode(1);
        reportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
            @Override
            public void onReport(String token) {
                if (destroyed)
                    return;

                if (null == token) {
                    return;
                }

                reportFragment.setProgressVisibility(View.VISIBLE);
                MoimRepository.MoimResponseCallback responseCallback = new MoimRepository.MoimResponseCallback() {
                    @Override
                    public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                        if (destroyed)
                            return;

                        if (null != getFragmentManager()) {
                            reportFragment.setProgressVisibility(View.GONE);
                            reportFragment.popOrDefer();
                            if (null != response) {
                                if (response.getErrorCode() == 0) {
                                    finish();
                                } else if (response.getErrorCode() == 2040017) {
                                    finish();
                                }
                            }
                        }
                    }
                };
                MoimRepository.Companion.getInstance().postRedbell(MoimActivity.this, moimIdx, token, responseCallback);
            }
        });

        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, reportFragment, "RedbellFragment")
                .addToBackStack("RedbellFragment")
                .commit();
    }

    /**
     * Only the first badge entry is examined. The official icon appears only when its type is 1.
     */
    private void updateBadge(MoimInfo info) {
        List<BadgeInfo> badgeInfo = info.getBadgeInfo();
        if (null == badgeInfo || badgeInfo.size() == 0) {
            officialIcon.setVisibility(View.GONE);
            return;
        }

        int type = badgeInfo.get(0).getBadgeType();
        if (type != 1) {
            officialIcon.setVisibility(View.GONE);
            return;
        }

        officialIcon.setVisibility(View.VISIBLE);
    }

    /**
     * With null options the label keeps its current text. Flag values other than the enable and
     * disable constants leave it unchanged too.
     */
    private void updateMemberCount(MoimInfo info) {
        Options options = info.getOptions();
        if (null == options) {
            return;
        }

        if (options.getMemberCntViewFlag() == Options.MEMBER_COUNT_VIEW_ENABLE) {
            memberCountText.setText(String.format(getString(R.string.wibeetalk_moim_activity_memeber_count), info.getMemberCount()));
            // For fan clubs the count is shown but not clickable; other groups link it to the
            // member list through toolbarClickListener.
            if (info.isFanClub()) {
                //팬클럽은 멤버 리스트가 보이지 않는다.
                memberCountText.setOnClickListener(null);
            } else {
                memberCountText.setOnClickListener(toolbarClickListener);
            }
        } else if (options.getMemberCntViewFlag() == Options.MEMBER_COUNT_VIEW_DISABLE) {
            memberCountText.setText(R.string.moim_official_title);
            memberCountText.setTypeface(null, Typeface.BOLD);
            memberCountText.setOnClickListener(null);
        }
    }

    /**
     * Fan clubs go through the server join check first. Other groups open profile setup in mode 1
     * directly.
     */
    private void startJoin() {
        MoimInfo info = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (null == info)
            return;

        if (info.isFanClub()) {
            checkOfficialJoin();
        } else {
            //기존 게시판은 바로 프로필 설정으로 넘어감.
            showProfileSet(1);
        }
    }

    // 가입 상태 표시
    private void updateFanClubBadge(final MoimInfo moimInfo) {
        // The label appears only for members of a fan club who have a member profile in MoimUtils.
        // Everyone else gets it hidden.
        if (MoimUtils.isJoined(moimIdx) && moimInfo.isFanClub() && MoimUtils.getMemberProfile(moimIdx, UserInfoManager.inst().getMyUserIdx()) != null) {
            memberTypeText.setVisibility(View.VISIBLE);
            memberTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed)
                        return;

                    if (!MoimUtils.isJoined(moimIdx)) {
                        showNotJoinedToast();
                        return;
                    }
                    openSettings();
                }
            });
            // Basic members get an empty label and return before any badge styling or tip
            // handling.
            if (MoimUtils.isBasicMember(moimIdx)) {
                memberTypeText.setText("");
                return;
            }

            int authCode = MoimUtils.getMyAuth(this, moimIdx);
            // Codes 100 and 200 get the ic_badge_staff drawable, 300 gets ic_badge_artist, and 500
            // gets a clr_mgt rounded box with the supporter text. All three hide the tip.
            if (authCode == 200
                    || authCode == 100) {
                memberTypeText.setText("");
                memberTypeText.setBackgroundResource(R.drawable.ic_badge_staff);

                hideJoinAce();
            } else if (authCode == 300) {
                memberTypeText.setText("");
                memberTypeText.setBackgroundResource(R.drawable.ic_badge_artist);

                hideJoinAce();
            } else if (authCode == 500) {
                memberTypeText.setTextColor(getResources().getColor(R.color.clr_wh));
                GradientDrawable shape = new GradientDrawable();
                shape.setShape(GradientDrawable.RECTANGLE);
                shape.setCornerRadius(AppUtils.dpToPx(this, 10.0f));
                shape.setColor(getResources().getColor(R.color.clr_mgt));
                memberTypeText.setBackground(shape);
                // The supporter text is wrapped in \b characters on both sides.
                memberTypeText.setText(String.format("\b%s\b", getString(R.string.moim_auth_supporter_member)));

                hideJoinAce();
            } else {
                // 다른 모든 등급의 경우
                applyGradeBadge(authCode);
                memberTypeText.setText(MoimUtils.getGradeName(this, moimIdx, authCode));
                // Grades above 700 in groups whose ace flag is 1 get the tooltip text and a chance
                // at showJoinAceTip. Other grades hide the tip.
                if (authCode > 700) {
                    if (moimInfo.getAceUseFlag() == 1) {
                        // 기본 스타일 텍스트
                        String ace = String.format(getString(R.string.basic_tool_tip_ace), MoimUtils.getGradeName(this, moimIdx, 700));
                        String toolTipMessage = String.format(getString(R.string.basic_tool_tip), ace);
                        // 텍스트 스타일
                        SpannableStringBuilder builder = new SpannableStringBuilder(toolTipMessage);

                        // 텍스트 색상 설정
                        int aceTextIndex = toolTipMessage.indexOf(ace);
                        int len = ace.length();
                        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_wh)), aceTextIndex, aceTextIndex + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // 텍스트 굵기 설정
                        builder.setSpan(new StyleSpan(Typeface.BOLD), aceTextIndex, aceTextIndex + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        joinAceButton.setText(builder);
                        showJoinAceTip();
                    } else {
                        hideJoinAce();
                    }
                } else {
                    hideJoinAce();
                }
            }
        } else {
            memberTypeText.setVisibility(View.GONE);
        }
    }

    /**
     * Reached through the fragment's onRefreshNeeded. onNegative cancels the upload tasks, clears
     * the post, listeners and saved post from PostUploadManager, and refreshes the header;
     * onPositive only dismisses.
     */
    private void showUploadCancelDialog() {
        CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        alertDialog.setDualButtons(
                getString(R.string.wibeetalk_moim_upload_cancel_caution),
                null
                , null
                , null
                , new DialogButtonListener() {
                    @Override
                    public void onPositive() {
                        if (destroyed)
                            return;

                        if (alertDialog != null)
                            alertDialog.dismiss();
                    }

                    @Override
                    public void onNegative() {
                        if (destroyed)
                            return;

                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        PostUploadManager.getInstance().cancelTasks();
                        PostUploadManager.getInstance().clearPost();
                        PostUploadManager.getInstance().clearListeners();
                        PostUploadManager.getInstance().clearSavedPost();
                        if (null != timelineFragment) {
                            timelineFragment.refreshHeader();
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Asks the server for the menus this user may write in, then opens the editor or explains why
     * not. Managers and the default menu 0 write regardless of the returned list.
     */
    private void checkWriteAuth() {
        if (destroyed)
            return;

        progressBar.setVisibility(View.VISIBLE);

        MoimRepository.Companion.getInstance().getMenu(MoimActivity.this, moimIdx, "writeAuth", new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (destroyed)
                    return;

                progressBar.setVisibility(View.GONE);
                // A missing response or payload shows the message for error code -1. A failed call
                // with a payload shows the payload's own error code.
                if (null == response || null == response.getData()) {
                    String errMessage = ErrorCode.getErrorMessage(MoimActivity.this, -1, null);
                    AppUtils.showToastMessage(MoimActivity.this, errMessage, Toast.LENGTH_SHORT);
                    return;
                }

                if (!success) {
                    String errMessage = ErrorCode.getErrorMessage(MoimActivity.this, response.getData().errorCode, null);
                    AppUtils.showToastMessage(MoimActivity.this, errMessage, Toast.LENGTH_SHORT);
                    return;
                }

                String userIdx = UserInfoManager.inst().getMyUserIdx();
                if (MoimUtils.isManagerUser(MoimActivity.this, moimIdx, userIdx)) {
                    onWriteClicked();
                    return;
                }

                List<MoimMenu> menuList = response.getData().menuList;
                if (null == menuList) {
                    String errMessage = getString(R.string.wibeetalk_moim_error_code_can_not_write_post);
                    AppUtils.showToastMessage(MoimActivity.this, errMessage, Toast.LENGTH_SHORT);
                    return;
                }

                long menuIdx = timelineFragment.getMenuIdx();
                if (menuIdx == 0) {
                    onWriteClicked();
                    return;
                }

                // Writing is allowed only if the selected menu index appears in the returned list.
                boolean existWriteAuthMenu = false;
                for (MoimMenu menu : menuList) {
                    if (menu.getMenuIdx() == menuIdx) {
                        existWriteAuthMenu = true;
                        break;
                    }
                }

                if (existWriteAuthMenu) {
                    onWriteClicked();
                } else {
                    String errMessage = getString(R.string.wibeetalk_moim_error_code_can_not_write_post);
                    AppUtils.showToastMessage(MoimActivity.this, errMessage, Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Requests membership info with the "ENTER" tag for fan clubs and passes it to
     * checkMembershipVerify. A nonzero error code shows its message, and a null result stops.
     */
    public void checkFanClubMembership() {
        if (enterRequested) {
            return;
        }
        enterRequested = true;
        if (destroyed)
            return;

        MoimRepository.Companion repository = MoimRepository.Companion;
        MoimInfo moimInfo = repository.getInstance().getMoimInfoById(moimIdx);
        if (null == moimInfo)
            return;

        if (!moimInfo.isFanClub())
            return;

        repository.getInstance().getMembershipInfo(this, moimIdx, "ENTER", new MoimRepository.MembershipCallback() {
            @Override
            public void onResult(MembershipInfo membershipInfo, int errorCode) {
                if (destroyed)
                    return;

                if (errorCode != 0) {
                    String message = ErrorCode.getErrorMessage(MoimActivity.this, errorCode, null);
                    AppUtils.showToastMessage(MoimActivity.this, message, Toast.LENGTH_SHORT);
                    return;
                }

                if (null == membershipInfo)
                    return;

                checkMembershipVerify(membershipInfo);
            }
        });
    }

    /**
     * Each finish() call on this screen also broadcasts that the group list may have changed.
     */
    @Override
    public void finish() {
        super.finish();
        // 모임 변화를 알림
        sendBroadcast(new Intent(AppUtils.ACTION_MOIM_LIST_NOTIFY_CHANGED));
    }

    /**
     * Builds the timeline fragment for menu 0 with the given attachIdx, which onCreate sets to -1
     * when the extra is absent. It wires the fragment's events back into this activity and puts
     * the fragment into contentsLayout.
     */
    public void initTimeline(long attachIdx) {
        if (destroyed)
            return;

        timelineFragment = new MoimPostListFragment(moimIdx, 0, attachIdx);
        timelineFragment.setMoimListener(new MoimPostListFragment.MoimPostListListener() {
            @Override
            public int getHeaderHeight() {
                if (destroyed)
                    return 0;

                // 헤더에 해당하는 포지션을 건내줌. 헤더는 content 레이아웃이 된다.
                Rect rect = new Rect();
                Point point = new Point();
                contentsLayout.getGlobalVisibleRect(rect, point);
                return point.y;
            }

            @Override
            public void setEmptyState(boolean emptyState) {
                if (destroyed)
                    return;

                // An empty timeline triggers a fresh info load, and emptyState decides whether the
                // list reloads afterwards.
                loadMoimInfo(emptyState);
            }

            @Override
            public void onAuthDenied(long needAuthCode, String menuName) {
                if (destroyed)
                    return;

                showAuthDialog(needAuthCode, menuName);
            }

            @Override
            public void onListUpdated() {
                if (destroyed)
                    return;

                watchUploadProgress();
            }

            @Override
            public void onRefreshNeeded() {
                if (destroyed)
                    return;

                showUploadCancelDialog();
            }

            @Override
            public void onNotJoined() {
                if (destroyed)
                    return;

                resetBottomNavigation();
            }

            @Override
            public void onPostDeleted(long postIdx) {
                if (destroyed)
                    return;

                openPostEdit(postIdx);
            }
        });
        getSupportFragmentManager().beginTransaction()
                .replace(contentsLayout.getId(), timelineFragment, "MoimTimeLineFragment")
                .commit();
    }

    /**
     * Profile-set and protector results are handled before the RESULT_OK filter. A cancelled
     * profile result falls through to that filter and is dropped.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (destroyed)
            return;

        if (requestCode == REQUEST_PROTECTOR_VERIFY) {
            onProfileSetResult(resultCode, data);
            return;
        } else if (requestCode == REQUEST_PROFILE_SET
                && resultCode != RESULT_CANCELED) {
            // Only result code 100 counts as a successful join. Any other non-cancel code reaches
            // onJoinResult with false, which does nothing.
            onJoinResult(resultCode == 100);
            return;
        }

        if (resultCode != RESULT_OK)
            return;

        Post post = null;
        switch (requestCode) {
            case REQUEST_EDIT_POST:
                if (null == data)
                    return;

                if (null != data.getSerializableExtra("post")) {
                    post = (Post) data.getSerializableExtra("post");
                }

                if (null == post)
                    return;

                uploadPost(post, 1);
                break;
            case REQUEST_WRITE_POST:
                if (null == data)
                    return;

                // The pending post for this group is removed as soon as a write result with data
                // arrives, even if the returned intent carries no post.
                PostRepository.Companion.getInstance().removePendingPost(moimIdx);

                if (null != data.getSerializableExtra("post")) {
                    post = (Post) data.getSerializableExtra("post");
                }

                if (null == post)
                    return;

                uploadPost(post, 0);
                break;
            case REQUEST_SEARCH:
            // Search and album results both reload the timeline.
            case REQUEST_ALBUM:
                if (null != timelineFragment) {
                    timelineFragment.reload();
                }
                break;
            case REQUEST_MENU_MANAGE:
                if (null == data)
                    return;

                // An action of "finish" from the menu screen closes this screen. Otherwise the
                // returned MoimMenu is applied.
                if ("finish".equals(data.getAction())) {
                    finish();
                } else {
                    MoimMenu menu = data.getParcelableExtra("MoimMenu");
                    if (null == menu) {
                        return;
                    }
                    selectMenu(menu);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Matches the toolbar back button: outside the default menu, back opens the menu picker
        // instead of leaving.
        if (!isDefaultMenu()) {
            openMenuSelect();
            return;
        }

        super.onBackPressed();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // Receives group-level refreshes. Info refresh reloads from the server, activity refresh
        // reloads the timeline, data-set change redraws the list, and the block action closes the
        // screen.
        actionReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (destroyed)
                    return;

                String action = intent.getAction();
                if (null == action)
                    return;

                if (AppUtils.ACTION_MOIM_INFO_REFRESH.equals(action)) {
                    loadMoimInfo(false);
                } else if (AppUtils.ACTION_MOIM_ACTIVITY_REFRESH.equals(action)) {
                    if (null != timelineFragment) {
                        timelineFragment.reload();
                    }
                } else if (AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED.equals(action)) {
                    if (null != timelineFragment) {
                        timelineFragment.refreshList();
                    }
                } else if ("com.tordanex.bubble.playm.moim.manager.action.block".equals(action)) {
                    finish();
                }
            }
        };

        IntentFilter actionFilter = new IntentFilter();
        actionFilter.addAction(AppUtils.ACTION_MOIM_INFO_REFRESH);
        actionFilter.addAction(AppUtils.ACTION_MOIM_ACTIVITY_REFRESH);
        actionFilter.addAction(AppUtils.ACTION_MOIM_ACTIVITY_DATA_SET_CHANGED);
        actionFilter.addAction("com.tordanex.bubble.playm.moim.manager.action.block");
        actionFilter.addCategory(getPackageName());
        registerReceiver(actionReceiver, actionFilter);

        AppUtils.registerActivity(this);
        setContentView(R.layout.moim_activity_layout);
        // 상단 tool bar 영역 구성
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowHomeEnabled(false);
            supportActionBar.setDisplayShowCustomEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(false);
            // The toolbar uses a custom title-bar layout whose back and search views share
            // toolbarClickListener.
            View titleBarLayout = getLayoutInflater().inflate(R.layout.moim_title_bar, null);
            titleText = titleBarLayout.findViewById(R.id.tv_dontalk_title_bar_text);

            titleBackButton = titleBarLayout.findViewById(R.id.view_dontalk_title_bar_back);
            titleBackButton.setVisibility(View.VISIBLE);
            titleBackButton.setOnClickListener(toolbarClickListener);

            titleSearchButton = titleBarLayout.findViewById(R.id.view_dontalk_title_bar_search);
            titleSearchButton.setVisibility(View.VISIBLE);
            titleSearchButton.setEnabled(true);
            titleSearchButton.setOnClickListener(toolbarClickListener);
            supportActionBar.setCustomView(titleBarLayout);
            ((Toolbar) titleBarLayout.getParent()).setContentInsetsAbsolute(0, 0);
        }

        // When the app draws under the status bar, the toolbar is pushed down by the status bar
        // height.
        if (AppUtils.hasStatusBar(this)) {
            Toolbar toolbar = findViewById(R.id.toolbar);
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            toolbarLayoutParams.topMargin = AppUtils.getStatusBarHeight(this);
        }
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        appBarLayout.addOnOffsetChangedListener(offsetChangedListener);

        /**
         * 상단 정보 영역 정리 ==============================================
         * */
        // 프로필 이미지
        profileImage = findViewById(R.id.iv_moim_activity_moim_profile_img);

        // 타이틀 메뉴 좌측 아이콘
        menuButton = findViewById(R.id.ll_moim_activity_btn_menu);
        menuButton.setOnClickListener(toolbarClickListener);

        // 메뉴 이름
        menuNameText = findViewById(R.id.tv_moim_activity_menu_name);

        // 필터 버튼
        filterButton = findViewById(R.id.v_moim_activity_btn_filter);
        filterButton.setOnClickListener(toolbarClickListener);

        topInfoFrame = findViewById(R.id.ll_moim_main_tab_bar_top_info_frame);

        // 공식계정 icon 표시
        officialIcon = findViewById(R.id.view_main_tab_bar_official_icon);
        // 멤버수 표시
        memberCountText = findViewById(R.id.tv_moim_main_tab_bar_view_layout_moim_member_count);

        // 서포터 가입 버튼
        joinAceButton = findViewById(R.id.tv_moim_main_tab_bar_btn_join_ace);
        memberTypeText = findViewById(R.id.tv_moim_main_tab_bar_member_type);

        // 메인 리스트 레이아웃==============================================
        contentsLayout = findViewById(R.id.ll_moim_activity_contents_layout);


        // 글 작성버튼 =============================================== //
        writeButton = findViewById(R.id.view_moim_activity_btn_write);
        writeButton.setVisibility(View.GONE);

        // 하단 버튼
        bottomButtonLayout = findViewById(R.id.ll_moim_activity_bottom_btn);
        bottomButtonLayout.setVisibility(View.GONE);
        bottomLeftButton = findViewById(R.id.tv_moim_activity_bottom_btn_left);
        bottomRightButton = findViewById(R.id.tv_moim_activity_bottom_btn_right);
        tabFrame = findViewById(R.id.ll_moim_tab_frame);

        chatButton = findViewById(R.id.rl_moim_activity_btn_chat);
        albumButton = findViewById(R.id.rl_moim_activity_btn_album);
        eventButton = findViewById(R.id.rl_moim_activity_btn_event);
        settingButton = findViewById(R.id.rl_moim_activity_btn_set);

        chatButton.setOnClickListener(tabClickListener);
        albumButton.setOnClickListener(tabClickListener);
        eventButton.setOnClickListener(tabClickListener);
        settingButton.setOnClickListener(tabClickListener);

        eventNewBadge = findViewById(R.id.v_moim_activity_btn_event_new_badge);
        albumNewBadge = findViewById(R.id.v_moim_activity_btn_album_new_badge);
        progressBar = findViewById(R.id.cp_moim_activity_progressbar);

        menuName = getString(R.string.recent_post);

        bottomFrameLayout = findViewById(R.id.ll_moim_activity_bottom_frame);
        // Attaches the behavior that resetBottomNavigation later reads to bring the bottom frame
        // back.
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomFrameLayout.getLayoutParams();
        params.setBehavior(new BottomNavigationBehavior<>());

        // 인텐트로 부터 모임 정보를 수신한다.
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }

        moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        schemeFrom = intent.getStringExtra("scheme_from");

        // A missing or non-positive group index closes the screen before any loading starts.
        if (moimIdx <= 0) {
            finish();
            return;
        }
        // initTimeline must precede loadTimelineOptions and refreshMoimInfo, which use the
        // fragment. refreshMoimInfo repaints from whatever info is already cached while
        // loadMoimInfo fetches fresh data.
        loadMoimInfo(true);
        initTimeline(intent.getLongExtra("moimAttachIdx", -1));
        loadTimelineOptions();
        refreshMoimInfo();
        autoJoinIfNeeded();

        EmoticonManager.getInstance().init(this);
        //액션(스킴 등의 외부 진입처리)적용
        String action = intent.getAction();
        if (null != action) {
            // External entry actions run last, once the timeline and header are set up.
            handleAction(action, intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the flag makes every pending callback and delayed runnable return early.
        destroyed = true;

        if (null != actionReceiver) {
            unregisterReceiver(actionReceiver);
        }

        // An upload still held by PostUploadManager is cancelled and all its state cleared when
        // this screen is destroyed.
        if (PostUploadManager.getInstance().hasPost()) {
            PostUploadManager.getInstance().cancelTasks();
            PostUploadManager.getInstance().clearPost();
            PostUploadManager.getInstance().clearListeners();
            PostUploadManager.getInstance().clearSavedPost();
        }
    }

    @Override
    protected void onResume() {
        // registerActivity runs before super.onResume, as in onCreate.
        AppUtils.registerActivity(this);
        super.onResume();

        // Repainting on each resume picks up changes made on other screens, such as markers saved
        // by the album or event tabs and membership changes from settings.
        refreshMoimInfo();
    }
}
