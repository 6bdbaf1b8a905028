/*
 * Shows a user's profile for the user index from the launching intent, in friend-request mode when
 * the intent's mode is 1 and regular profile mode otherwise. In both modes one fragment replaces
 * the swipe-back layout's content. Fragment listeners report actions to the caller through
 * setResult codes, with the user index as an extra. Among the shown listeners, only opening a chat
 * room also finishes the activity. A FlagViewModel flag is set when the artist-profile-save extra
 * is true. Swiping fades the background image.
 */
package com.soldeno.lysn.profile;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.MoimActivityInfo;
import com.soldeno.lysn.domains.OpenChatActivityInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.SwipeBackLayout;
import com.soldeno.lysn.userobject.UserInfo;

public class ProfileActivity extends BaseActivity implements SwipeBackLayout.OnSwipeBackListener {
    String userIdx;
    /**
     * Boxed from getBooleanExtra with a false default, so it is never null when unboxed in
     * onCreate.
     */
    Boolean isFromRequest;
    private ImageView backgroundView;
    private SwipeBackLayout swipeBackLayout;
    boolean destroyed = false;
    FlagViewModel viewModel = null;

    /**
     * For artist users it adds FLAG_SECURE, which blocks screenshots, unless the call location is
     * one of the four moim or open chat types. A missing type still gets the flag. A positive moim
     * index wins over a room index. For example, moim 5 together with a room index builds the
     * moim-based fragment.
     */
    private void showProfileFragment() {
        long moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        String roomIdx = getIntent().getStringExtra(MainActivity.EXTRA_ROOM_IDX);
        // The same "call_location" key is read here as a serializable ProfileType, but as an int
        // in showFriendRequestFragment.
        ProfileBaseFragment.ProfileType profileType = (ProfileBaseFragment.ProfileType) getIntent().getSerializableExtra("call_location");
        if(profileType != ProfileBaseFragment.ProfileType.MOIM && profileType != ProfileBaseFragment.ProfileType.OPENCHAT
                && profileType != ProfileBaseFragment.ProfileType.MOIM_ACTIVITY_INFO && profileType != ProfileBaseFragment.ProfileType.OPENCHAT_ACTIVITY_INFO ) {
            // When the user is not in the repository, info is null and no secure flag is added.
            UserInfo info = UserRepository.Companion.getInstance().getUserInfo(userIdx);
            if (info != null && info.isArtist()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
        ProfileFragment2 fragment;
        if(moimIdx > 0) {
            fragment = new ProfileFragment2(userIdx, moimIdx);
        } else if(roomIdx != null) {
            fragment = new ProfileFragment2(userIdx, roomIdx);
        } else {
            fragment = new ProfileFragment2(userIdx);
        }
        fragment.setProfileType(profileType);
        fragment.setChangeListener(new ProfileFragment2.ProfileChangeListener() {
            @Override
            public void onFriendAdded() {
                Intent result = new Intent();
                result.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                // Each setResult overwrites the previous one, so the caller sees only the last
                // action reported before finishing.
                setResult(1002, result);
            }

            @Override
            public void onProfileUpdated() {
                Intent result = new Intent();
                result.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                setResult(1001, result);
            }

            @Override
            public void onChatRoomOpened() {
                Intent result = new Intent();
                result.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                // The only listener here that also closes the screen, returning code 1000.
                setResult(1000, result);
                finish();
            }
        });
        if (getSupportFragmentManager() != null) {
            // Replaces the swipe layout's content without a back stack entry, so back leaves the
            // activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(swipeBackLayout.getId(), fragment, "ProfileFragment")
                    .commit();
        }
    }

    /**
     * Open chat activity info takes precedence over moim activity info. Its name becomes the
     * subtitle, while a moim name is used only when the repository already holds that moim.
     * callLocation 0 sets type 0 with a cancel listener, and 1 or 2 set type 1 with accept and
     * delete listeners. Any other value sets neither.
     */
    private void showFriendRequestFragment() {
        // Read as an int with default 0, so an absent extra takes the cancel-request path.
        int callLocation = getIntent().getIntExtra("call_location", 0);

        ProfileFragment fragment;
        String message = null;
        if(getIntent().getSerializableExtra("OpenChatActivityInfo") != null) {
            OpenChatActivityInfo info = (OpenChatActivityInfo) getIntent().getSerializableExtra("OpenChatActivityInfo");
            fragment = new ProfileFragment(userIdx, info.roomIdx, info.profile);
            message = info.name;
        } else if(getIntent().getSerializableExtra("MoimActivityInfo") != null) {
            MoimActivityInfo info = (MoimActivityInfo) getIntent().getSerializableExtra("MoimActivityInfo");
            fragment = new ProfileFragment(userIdx, info.moimIdx, info.profile);
            if(MoimRepository.Companion.getInstance().getMoimInfoById(info.moimIdx) != null) {
                message = info.name;
            }
            // A grade is set only when the map has an entry for the profile's user auth value.
            if(info.gradeInfo != null && info.profile != null && info.gradeInfo.containsKey(info.profile.getUserAuth())) {
                fragment.setGradeInfo(info.gradeInfo.get(info.profile.getUserAuth()));
            }
        } else {
            fragment = new ProfileFragment(userIdx);
        }

        String requestMsg = getIntent().getStringExtra("requestMsg");
        // Either subtitle may be null, for example when no activity info was passed.
        fragment.setSubtitles(message, requestMsg);


        if (callLocation == 0) {
            fragment.setProfileType(0);
            fragment.setCancelListener(new ProfileFragment.CancelRequestListener() {
                @Override
                public void onCancel() {
                    if(destroyed) return;
                    Intent intent = new Intent();
                    intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                    // Result 4000 reports a cancelled request. It is reached only when
                    // callLocation is 0.
                    setResult(4000, intent);
                }
            });
        } else if (callLocation == 1 || callLocation == 2) {
            fragment.setProfileType(1);
            fragment.setFriendListener(new ProfileFragment.FriendActionListener() {
                @Override
                public void onAccept() {
                    if(destroyed) return;
                    Intent intent = new Intent();
                    intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                    // Result 4001 reports an accepted request, and 4002 below reports a deletion.
                    setResult(4001, intent);
                }

                @Override
                public void onDelete() {
                    if(destroyed) return;
                    Intent intent = new Intent();
                    intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
                    setResult(4002, intent);
                }
            });
        }
        if (getSupportFragmentManager() != null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(swipeBackLayout.getId(), fragment, "FriendRequestProfileFragment")
                    .commit();
        }
    }

    public void setSwipeDragEdge(SwipeBackLayout.DragEdge edge) {
        swipeBackLayout.setDragEdge(edge);
    }

    @Override
    public void onViewPositionChanged(float fractionAnchor, float fractionScreen) {
        // The background's alpha follows the drag. For example, fractionScreen 0.5 gives alpha
        // 0.5.
        if(destroyed || isDestroyed()) return;
        if (backgroundView != null) {
            backgroundView.setAlpha(1.f - fractionScreen);
        }
    }

    @Override
    public void finish() {
        // Plays the slide-out exit on every finish, matching the slide-in applied in onCreate.
        super.finish();
        overridePendingTransition(R.anim.stand, R.anim.slide_out_bottom);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        userIdx = getIntent().getStringExtra(MainActivity.EXTRA_USER_IDX);
        isFromRequest = getIntent().getBooleanExtra(ProfileBaseFragment.artistProfileSaveEnableKey, false);
        // Finishes before the layout is set, so swipeBackLayout stays unassigned on this path.
        if(userIdx == null || userIdx.isEmpty()) {
            finish();
            return;
        }
        AppUtils.applyTransparentStatusBar(this);
        overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.stand);

        viewModel = new ViewModelProvider(this).get(FlagViewModel.class);
        // The ViewModel flag is set before any fragment is added.
        if(isFromRequest) viewModel.setFlag(true);
        setContentView(R.layout.layout_profile_activity);
        backgroundView = findViewById(R.id.iv_background);
        swipeBackLayout = findViewById(R.id.swipe_back_layout);
        swipeBackLayout.setOnSwipeBackListener(this);
        setSwipeDragEdge(SwipeBackLayout.DragEdge.TOP);
        // Only 1 selects friend-request mode. Any other value, including the default 0, shows the
        // regular profile.
        int mode = getIntent().getIntExtra("mode", 0);
        if(mode == 1) {
            showFriendRequestFragment();
        } else {
            showProfileFragment();
        }
    }

    @Override
    protected void onDestroy() {
        // Set first so that the listeners checking it ignore calls made during or after
        // destruction.
        destroyed = true;
        super.onDestroy();
    }
}
