/*
 * Shows one profile screen for a regular user, a moim member or an open-chat participant, all in
 * one inflated layout. bindViews looks up the views after onViewCreated, and again after a
 * configuration change rebuilds the layout in place. bindUser, bindOpenChatText and
 * bindOpenChatPhotos then fill those views. The photo and background click listeners read userIdx,
 * moimIdx and roomIdx only when tapped and open ProfilePhotoDetailActivity with extras that depend
 * on the profile kind. Photo opens use request code 1600, whose OK result reaches
 * onProfileChanged. Bottom buttons and the menu row are filled through addBottomButton and addMenu
 * and emptied by resetBottomButtons.
 */
package com.soldeno.lysn.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppRequestBuilder;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.domains.MultiProfile;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.MoimClickableSpan;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.qrcode.MyQRCodeActivity;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.IconSpan;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.List;

public class ProfileBaseFragment extends DeferredPopFragment {
    /**
     * Distinct from ProfilePhotoDetailActivity.ProfileType, which is the enum actually put into
     * the intents below.
     */
    public enum ProfileType {
        NORMAL,
        MOIM,
        OPENCHAT,
        MOIM_ACTIVITY_INFO,
        OPENCHAT_ACTIVITY_INFO,
        DEAR_U,
        DEAR_U_BUBBLE_MANAGE,
    }

    /**
     * Intent extra key; the listeners add it only when the shared view model's flag is non-null,
     * so the detail screen may receive no value at all.
     */
    public static String artistProfileSaveEnableKey = "isArtistProfileSaveEnable";
    View bottomBtnFrame;
    TextView leftButton;
    TextView rightButton;
    ImageView photoView = null;
    ImageView backgroundView = null;
    TextView nameText;
    TextView messageText;
    TextView inviteFromText;
    TextView inviteMessageText;
    LinearLayout menusFrame;
    View progressBar;
    /**
     * Read by the listeners at tap time, not captured at attach time, so changing these after
     * binding changes what a later tap opens.
     */
    protected String userIdx = null;
    protected long moimIdx = 0;
    protected String roomIdx = null;
    /**
     * Created in onCreateView from the host activity's ViewModelProvider, so every fragment in the
     * same activity shares one instance; listeners dereference it and so must not fire before
     * onCreateView.
     */
    FlagViewModel viewModel;

    View.OnClickListener qrClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skips starting the activity once the fragment has been marked detached.
            if (detached)
                return;
            Intent intent = new Intent(getActivity(), MyQRCodeActivity.class);
            startActivity(intent);
        }
    };

    View.OnClickListener photoDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tap is ignored unless AppUtils.tryLockBusy(500) grants the lock.
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            // Users who have dropped out get no detail screen.
            if (userInfo.isDropOut()) {
                return;
            }

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            if (roomIdx != null && !roomIdx.isEmpty()) {
                intent.putExtra("roomIdx", roomIdx);
            }
            if (viewModel.getFlag() != null) {
                intent.putExtra(artistProfileSaveEnableKey, viewModel.getFlag());
            }
            // The intent is already built, but nothing is started when the user has no default
            // profile photo key.
            String photoKey = userInfo.getDefaultProfilePhotoKey();
            if (photoKey == null || photoKey.isEmpty()) {
                return;
            }
            // Request code 1600 is the only code onActivityResult reacts to, so a RESULT_OK from
            // this screen reaches onProfileChanged.
            startActivityForResult(intent, 1600);
        }
    };

    View.OnClickListener moimPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            // Members that MoimUtils reports as dropped from this moim are not opened.
            if (MoimUtils.isDropped(moimIdx, userIdx))
                return;

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            intent.putExtra("moimIdx", moimIdx);
            intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.MOIM_USER_PROFILE);

            startActivityForResult(intent, 1600);
        }
    };

    View.OnClickListener openChatPhotoListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            // Each link of the chain must exist (room, its open-chat info, this participant's
            // profile, and its image key); any missing link ends the tap silently.
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomIdx);
            if (roomInfo == null) {
                return;
            }
            if (roomInfo.getOpenChatInfo() == null) {
                return;
            }

            if (roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx) == null) {
                return;
            }

            if (roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx).getImageKey() == null) {
                return;
            }

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            intent.putExtra("roomIdx", roomIdx);
            intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.OPEN_CHAT_PROFILE);

            // Opened for a result just like the regular photo, so an OK result also triggers
            // onProfileChanged.
            startActivityForResult(intent, 1600);
        }
    };

    View.OnClickListener userBgListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if (userInfo.isDropOut()) {
                return;
            }

            String psBgUrl = userInfo.getDefaultProfileBG();
            // A user without a default background URL has nothing to show, so the tap does
            // nothing.
            if (psBgUrl == null || psBgUrl.isEmpty()) {
                return;
            }

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.USER_PROFILE_BG);
            if (viewModel.getFlag() != null) {
                intent.putExtra(artistProfileSaveEnableKey, viewModel.getFlag());
            }
            if (roomIdx != null && !roomIdx.isEmpty()) {
                intent.putExtra("roomIdx", roomIdx);
            }

            // Started without a result, so returning from a background view never calls
            // onProfileChanged.
            startActivity(intent);
        }
    };

    View.OnClickListener moimBgListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            if (MoimUtils.isDropped(moimIdx, userIdx))
                return;

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            intent.putExtra("moimIdx", moimIdx);
            intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.MOIM_USER_PROFILE_BG);

            // Unlike the open-chat background listener, no key check is made here; only the
            // dropped check guards the open.
            startActivity(intent);
        }
    };

    View.OnClickListener openChatBgListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.tryLockBusy(500))
                return;

            if (getActivity() == null)
                return;

            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomIdx);
            if (roomInfo == null) {
                return;
            }
            if (roomInfo.getOpenChatInfo() == null) {
                return;
            }

            if (roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx) == null) {
                return;
            }

            // Same lookup chain as the open-chat photo listener, but it checks the background key
            // instead of the image key.
            if (roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx).getProfileBgImageKey() == null) {
                return;
            }

            Intent intent = new Intent(getActivity(), ProfilePhotoDetailActivity.class);
            intent.putExtra("useridx", userIdx);
            intent.putExtra("roomIdx", roomIdx);
            intent.putExtra("profileType", ProfilePhotoDetailActivity.ProfileType.OPEN_CHAT_USER_PROFILE_BG);

            startActivity(intent);
        }
    };

    /**
     * Loads an open-chat participant's photo into imageView as a circle, using the full image key
     * with the thumbnail as a preview. It falls back to the default picture when there is no
     * profile or no usable key.
     */
    public void loadOpenChatPhoto(Context context, OpenChatUserProfile profile, ImageView imageView) {
        if (context == null)
            return;
        if (imageView == null)
            return;

        if (profile == null) {
            loadDefaultPhoto(context, imageView);
            return;
        }

        String url = profile.getImageKey();
        // Stays -1 when the full image key is used; it becomes 200x200 only when the thumbnail key
        // has to stand in for a missing image key.
        int width = -1;
        int height = -1;
        // For example, with an empty image key and thumb key "t1", url becomes "t1" and the main
        // request is sized 200x200. The thumbnail request below then loads "t1" too.
        if (url == null || url.isEmpty()) {
            if (profile.getThumbKey() != null) {
                width = 200;
                height = 200;
                url = profile.getThumbKey();
            }
        }

        // "no_thumbnail" is treated as absent, the same as null or empty.
        if (url == null || url.isEmpty() || "no_thumbnail".equals(url)) {
            loadDefaultPhoto(context, imageView);
            return;
        }

        String filePath = AppPreferences.buildProfileFilePath(context, url);

        AppRequestBuilder<Drawable> requestBuilder =
                GlideUtils.getRequestManager(context)
                        .load(filePath)
                        .apply(ProfileImageLoader.createCircleTransform(context, 0))
                        .override(width, height);

        // The thumbnail key is read again, independently of the fallback above. The preview
        // request uses override(Integer.MIN_VALUE), which Glide treats as the original size.
        url = profile.getThumbKey();
        if (url != null && !url.isEmpty() && !"no_thumbnail".equals(url)) {
            filePath = AppPreferences.buildProfileFilePath(context, url);

            requestBuilder.thumbnail(
                    GlideUtils.getRequestManager(context)
                            .load(filePath)
                            .apply(ProfileImageLoader.createCircleTransform(context, 0).override(Integer.MIN_VALUE)));
        }

        requestBuilder.into(imageView);
    }

    /**
     * Brings the bottom area back to its starting state: left slot empty first, right slot second,
     * menus empty. INVISIBLE keeps the frame's space, while GONE on the buttons lets
     * addBottomButton see both slots as free.
     */
    public void resetBottomButtons() {
        this.bottomBtnFrame.setVisibility(View.INVISIBLE);
        this.leftButton.setVisibility(View.GONE);
        this.rightButton.setVisibility(View.GONE);
        this.leftButton.setEnabled(true);
        this.menusFrame.removeAllViews();
    }

    /**
     * Does nothing here. It is the action run by the clickable edit icon that showEditIcon appends
     * to the name.
     */
    protected void onProfileEdit() {

    }

    /**
     * Empty hook taking an open-chat profile.
     */
    void onOpenChatProfileBound(OpenChatUserProfile profile) {

    }

    /**
     * Appends a tappable edit icon to the name text only for a friend who is not the viewer, not
     * dropped out, not blocked and not idType 4. If a room is set, it must also be a known room
     * that is not an open-chat room. The name must be freshly set before each call, because the
     * icon is appended to whatever the TextView already shows.
     */
    private void showEditIcon(UserInfo userInfo) {
        if (isMyProfile())
            return;
        if (userInfo.isDropOut())
            return;

        if (!isFriend()) {
            return;
        }

        if (UserRepository.Companion.getInstance().isBlocked(userIdx))
            return;

        if (isSpecialUser())
            return;

        if (!TextUtils.isEmpty(roomIdx)) {
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(getActivity()).getRoomInfo(roomIdx);
            if (roomInfo == null || roomInfo.isOpenChatRoom()) {
                return;
            }
        }

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nameText.getText());
        int start = stringBuilder.length();
        // placeholder characters that the edit icon span is drawn over
        stringBuilder.insert(start, "\b\b");
        // For example, the name "Kim" (length 3) becomes length 5 after the insert, so start=4 and
        // end=5. The icon covers only the second placeholder, and the first acts as a gap.
        start = start + 1;
        int end = stringBuilder.length();
        stringBuilder.setSpan(new IconSpan(getContext(), R.drawable.ic_profile_edit), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        MoimClickableSpan span = new MoimClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (!AppUtils.tryLockBusy())
                    return;

                onProfileEdit();
            }
        };
        // The clickable span covers the same single character as the icon, so only a tap on the
        // icon runs onProfileEdit.
        stringBuilder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // ClickableSpan taps are only delivered when the TextView has a LinkMovementMethod.
        nameText.setMovementMethod(new LinkMovementMethod());
        nameText.setText(stringBuilder);
    }

    /**
     * Prepends an icon to the current name. Existing spans, such as an edit icon, are carried over
     * by SpannableStringBuilder and shift right by two.
     */
    public void showNameIcon(int res) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(nameText.getText());
        int start = 0;
        stringBuilder.insert(start, "\b\b");
        // The span covers index 0 only; the second placeholder is left as spacing before the name.
        int end = 1;
        stringBuilder.setSpan(new IconSpan(getContext(), res), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        nameText.setText(stringBuilder);
    }

    /**
     * False when the fragment has no activity or the user is unknown; otherwise true only for
     * idType 4.
     */
    protected boolean isSpecialUser() {
        if (getActivity() == null)
            return false;

        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
        if (userInfo == null) {
            return false;
        }

        return userInfo.getIdType() == 4;
    }

    /**
     * A null userIdx never matches, so it yields false.
     */
    protected boolean isMyProfile() {
        String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();
        if (myUserIdx != null && myUserIdx.equals(userIdx))
            return true;

        return false;
    }

    /**
     * Membership test against UserRepository's friend list. False when the viewer's own info or
     * the list is missing.
     */
    public boolean isFriend() {
        if (UserInfoManager.inst().getMyUserInfo() == null)
            return false;

        List<String> friendList = UserRepository.Companion.getInstance().getFriends2();
        if (friendList == null)
            return false;

        return friendList.contains(userIdx);
    }

    /**
     * Fills the bottom slots in order: the first call uses the left button, the second the right,
     * and any later call changes nothing. A null title keeps the button's previous text, and the
     * listener replaces any earlier one.
     */
    public void addBottomButton(String title, View.OnClickListener onClickListener) {
        this.bottomBtnFrame.setVisibility(View.VISIBLE);
        // If leftButton is INVISIBLE, neither branch runs and the call only shows the frame.
        if (this.leftButton.getVisibility() == View.GONE) {
            this.leftButton.setVisibility(View.VISIBLE);
            if (title != null) {
                this.leftButton.setText(title);
            }
            this.leftButton.setOnClickListener(onClickListener);

        } else if (this.leftButton.getVisibility() == View.VISIBLE) {
            if (this.rightButton.getVisibility() == View.GONE) {
                this.rightButton.setVisibility(View.VISIBLE);
                if (title != null) {
                    this.rightButton.setText(title);
                }
                this.rightButton.setOnClickListener(onClickListener);
            }
        }
    }

    /**
     * Same slot logic as addBottomButton, but the title may carry spans.
     */
    public void addBottomSpanButton(SpannableStringBuilder title, View.OnClickListener onClickListener) {
        this.bottomBtnFrame.setVisibility(View.VISIBLE);
        if (this.leftButton.getVisibility() == View.GONE) {
            this.leftButton.setVisibility(View.VISIBLE);
            if (title != null) {
                this.leftButton.setText(title);
            }
            this.leftButton.setOnClickListener(onClickListener);

        } else if (this.leftButton.getVisibility() == View.VISIBLE) {
            if (this.rightButton.getVisibility() == View.GONE) {
                this.rightButton.setVisibility(View.VISIBLE);
                if (title != null) {
                    this.rightButton.setText(title);
                }
                this.rightButton.setOnClickListener(onClickListener);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for code 1600, which the photo listeners use, is acted on.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1600) {
                onProfileChanged();
            }
        }
    }

    /**
     * Empty hook, reached after a photo detail screen returns RESULT_OK.
     */
    void onProfileChanged() {

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.toggleSoftKeyboard(getActivity());
        // The old children are dropped and the layout is inflated again into the same root.
        // Because a root is passed, inflate returns the root itself.
        ViewGroup rootView = (ViewGroup) getView();
        if (rootView != null) {
            rootView.removeAllViewsInLayout();
            ViewGroup view = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.dontalk_profile_layout_new, rootView);
            // Setting a null listener still makes the root clickable, so taps on empty areas are
            // consumed instead of reaching views behind the fragment.
            view.setOnClickListener(null);
        }
        // Only looks up the new views. Text, images and click listeners applied earlier are not
        // restored in this method, so the screen must be bound again.
        bindViews(getView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.dontalk_profile_layout_new, container, false);
        // getActivity() must be non-null here, because the view model is scoped to the activity.
        viewModel = new ViewModelProvider(getActivity()).get(FlagViewModel.class);
        AppUtils.toggleSoftKeyboard(getActivity());
        return view;
    }

    @Override
    public void onDetach() {
        System.gc();
        super.onDetach();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // At this point getView() returns the view made in onCreateView.
        bindViews(getView());
    }

    /**
     * Looks up the layout's views into the fields. Every id must exist in the inflated layout, or
     * the calls that follow fail with a null view.
     */
    void bindViews(View frame) {
        bottomBtnFrame = frame.findViewById(R.id.ll_bottom_btn_frame);

        leftButton = (TextView) frame.findViewById(R.id.tv_dontalk_profile_layout_left_button_text);
        rightButton = (TextView) frame.findViewById(R.id.tv_dontalk_profile_layout_right_button_text);

        photoView = (ImageView) frame.findViewById(R.id.iv_dontalk_profile_layout_photo);
        backgroundView = (ImageView) frame.findViewById(R.id.iv_profile_background_img);
        nameText = (TextView) frame.findViewById(R.id.tv_dontalk_profile_layout_chatname);
        messageText = (TextView) frame.findViewById(R.id.tv_dontalk_profile_layout_message);
        // Hidden until bindUserText or bindOpenChatText decides whether there is a message to
        // show.
        messageText.setVisibility(View.GONE);
        inviteFromText = (TextView) frame.findViewById(R.id.tv_profile_layout_invite_from);
        inviteMessageText = (TextView) frame.findViewById(R.id.tv_dontalk_profile_layout_invite_message);

        menusFrame = (LinearLayout) frame.findViewById(R.id.ll_profile_menus_frame);

        progressBar = frame.findViewById(R.id.custom_progressbar);
        // A null click listener still makes the progress view clickable, so it swallows taps on
        // the content beneath while shown.
        progressBar.setOnClickListener(null);

        View closeBtn = frame.findViewById(R.id.v_close_btn);
        // With a transparent status bar, the close button is pushed down by the status bar height
        // plus 5dp so it is not drawn under the bar.
        if (AppUtils.isStatusBarTransparent(getActivity())) {
            ((RelativeLayout.LayoutParams)closeBtn.getLayoutParams()).topMargin = AppUtils.getStatusBarHeight(getActivity()) + AppUtils.dpToPx(getActivity(), 5.f);
        }
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy())
                    return;

                if (detached)
                    return;
                AppUtils.toggleSoftKeyboard(getActivity());
                // When hosted directly by ProfileActivity, closing finishes the activity;
                // otherwise it pops this fragment off the back stack.
                if (getActivity() instanceof ProfileActivity)
                    getActivity().finish();
                else if (getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Sets the name, falling back to R.string.noname when empty. A dropped-out user's message is
     * replaced by the drop-out error string, and the message view is hidden when the result is
     * null or empty.
     */
    void bindUserText(UserInfo user) {
        if (user == null)
            return;

        String name = user.getUserName(getActivity());
        if (name == null || name.isEmpty()) {
            name = getString(R.string.noname);
        }
        nameText.setText(name);

        String statemsg = user.getProfileMessage();
        if (user.isDropOut()) {
            statemsg = getString(R.string.wibeetalk_moim_error_code_drop_out_user);
        }
        messageText.setText(statemsg);
        if (statemsg == null || statemsg.isEmpty()) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
        }

        // Must come after the name is set, because the edit icon is appended to the current name
        // text.
        showEditIcon(user);
    }

    /**
     * Shows the participant's photo with its detail listener. The background is either loaded with
     * a half-size preview and made tappable, or reset to the gray drawable with no listener when
     * there is no background key.
     */
    void bindOpenChatPhotos(OpenChatUserProfile profile) {
        if (getActivity() == null)
            return;
        if (profile == null)
            return;

        loadOpenChatPhoto(getActivity(), profile, photoView);
        photoView.setOnClickListener(openChatPhotoListener);

        String bgKey = profile.getProfileBgImageKey();
        if (bgKey == null || bgKey.isEmpty()) {
            backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
            backgroundView.setOnClickListener(null);
        } else {
            String filePath = AppPreferences.buildProfileFilePath(getActivity(), bgKey);
            GlideUtils.getRequestManager(getActivity()).load(filePath).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.dontalk_gray_ee_background))
                    .thumbnail(0.5f)
                    .into(backgroundView);
            backgroundView.setOnClickListener(openChatBgListener);
        }
    }

    void bindOpenChatText(OpenChatUserProfile profile) {
        if (profile == null)
            return;

        if (getContext() == null) {
            return;
        }

        String nickName = profile.getNickname();
        nameText.setText(nickName);

        // Only null hides the message; an empty string still leaves the view visible.
        if (profile.getMessage() != null) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(profile.getMessage());
        } else {
            messageText.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a regular user's photo and background. Both click listeners are cleared first, so each
     * view is tappable only when it ends up with a real image.
     */
    void bindUserPhotos(UserInfo user) {
        if (user == null)
            return;

        Context context = getContext();
        if (context == null) {
            return;
        }

        photoView.setOnClickListener(null);
        backgroundView.setOnClickListener(null);

        // A dropped-out user gets the default photo and the gray background. Any pending
        // background load is cleared so it cannot replace the gray drawable later.
        if (user.isDropOut()) {
            loadDefaultPhoto(context, photoView);
            GlideUtils.getRequestManager(this).clear(backgroundView);
            backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
            return;
        }

        List<MultiProfile> multiProfileList = user.getMultiProfileList();
        MultiProfile defaultProfile = null;
        if (multiProfileList != null && multiProfileList.size() > 0) {
            defaultProfile = multiProfileList.get(0);
        }

        String photoKey;
        // With no multi-profile entries, the default picture is used even if a photo key exists.
        if (defaultProfile == null) {
            photoKey = "no_thumbnail";
        } else {
            photoKey = user.getDefaultPhotoKey(context);
        }
        if (photoKey == null || photoKey.isEmpty() || "no_thumbnail".equals(photoKey)) {
            loadDefaultPhoto(context, photoView);
        } else {
            photoView.setVisibility(View.VISIBLE);
            String filePath = AppPreferences.buildProfileFilePath(context, photoKey);

            AppRequestBuilder<Drawable> requestBuilder =
                    GlideUtils.getRequestManager(this)
                            .load(filePath)
                            .apply(ProfileImageLoader.createCircleTransform(context, 0));

            photoKey = user.getDefaultThumbnailPhotoKey(context);
            if (photoKey != null && !photoKey.isEmpty() && !"no_thumbnail".equals(photoKey)) {
                filePath = AppPreferences.buildProfileFilePath(context, photoKey);

                requestBuilder.thumbnail(
                        GlideUtils.getRequestManager(this)
                                .load(filePath)
                                .apply(ProfileImageLoader.createCircleTransform(context, 0).override(Integer.MIN_VALUE)));
            }

            requestBuilder.into(photoView);
            // The detail listener is attached only on this path, so the default picture is never
            // tappable.
            photoView.setOnClickListener(photoDetailListener);
        }

        String psUrl = user.getDefaultProfileBG();
        if (psUrl == null || psUrl.isEmpty()) {
            backgroundView.setImageResource(R.drawable.dontalk_gray_ee_background);
            backgroundView.setOnClickListener(null);
        } else {
            String filePath = AppPreferences.buildProfileFilePath(context, psUrl);
            GlideUtils.getRequestManager(context).load(filePath).apply(new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.drawable.dontalk_gray_ee_background))
                    .thumbnail(0.5f)
                    .into(backgroundView);
            backgroundView.setOnClickListener(userBgListener);
        }
    }

    /**
     * Clearing first cancels any earlier request on imageView, so a slower real photo cannot
     * overwrite the default afterwards.
     */
    public void loadDefaultPhoto(Context context, ImageView imageView) {
        GlideUtils.getRequestManager(context).clear(imageView);
        GlideUtils.getRequestManager(context)
                .loadDrawable(context.getResources().getDrawable(R.drawable.img_profile))
                .apply(ProfileImageLoader.createCircleTransform(context, 0))
                .into(imageView);
    }

    /**
     * Appends one icon-and-title entry to the menu row. Does nothing without an activity.
     */
    public void addMenu(String title, int iconResId, View.OnClickListener listener) {
        if (getActivity() == null)
            return;

        // Inflated without a parent; addView then gives it LinearLayout default layout params,
        // which makes the cast below valid.
        View menuView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_menu_layout, null);

        View iconView = menuView.findViewById(R.id.v_icon);
        iconView.setBackgroundResource(iconResId);

        TextView nameView = (TextView) menuView.findViewById(R.id.tv_icon_name);
        nameView.setText(title);

        menusFrame.addView(menuView);

        // Every entry after the first gets a 20dp left margin, spacing the row. For example, with
        // three menus, the second and third have the margin.
        if (menusFrame.getChildCount() > 1) {
            ((LinearLayout.LayoutParams)menuView.getLayoutParams()).leftMargin = AppUtils.dpToPx(getActivity(), 20.f);
        }

        menuView.setOnClickListener(listener);
    }

    /**
     * Fills text, then photos, then adds the artist icon for idType 5. The icon is skipped when
     * the profile is the viewer's own.
     */
    protected void bindUser(final UserInfo user) {
        if (user == null)
            return;

        if (getActivity() == null) {
            return;
        }

        bindUserText(user);
        bindUserPhotos(user);

        if (user.getIdType() == 5) {
            if (UserInfoManager.inst().getMyUserIdx() != null && UserInfoManager.inst().getMyUserIdx().equals(user.useridx()))
                return;

            // Prepended after bindUserText, so it sits before the name and any edit icon appended
            // there.
            showNameIcon(R.drawable.ic_artist);
        }
    }
}
