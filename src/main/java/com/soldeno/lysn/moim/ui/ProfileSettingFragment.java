/*
 * Shows a screen where the user sets their profile for a group (nickname, message, profile and
 * background images, and two on/off flags) and then submits it to create a group, join one, accept
 * an invite, or edit an existing profile. onCreateView reads the mode and group index from the
 * arguments, wires the views and listeners, and fills in saved values in the edit modes. Picked
 * images wait in a ProfileDraft until submitProfile checks for banned words and uploads any new
 * images through MediaSender. It then calls submitByMode, which picks the repository request, web
 * page or membership screen for the mode. The confirm button follows isNameValid. The destroyed
 * and submitting flags stop late callbacks and repeated submissions.
 */
package com.soldeno.lysn.moim.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestOptions;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.policy.PolicyFragment;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.data.model.api.ResponseGetMyUserBgImages;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BgImage;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.activity.MoimActivity;
import com.soldeno.lysn.moim.activity.MoimInviteActivity;
import com.soldeno.lysn.moim.activity.MoimMembershipInfoSettingActivity;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.view.NameInputWatcher;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.MediaSender;
import com.soldeno.lysn.tools.SoftInputAdjuster;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.banword.BanWordWatcher;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Runs as a fragment that reports its end through ProfileSettingListener. Most callbacks first
 * check destroyed or isFragmentInvalid, because repository and upload results can arrive after the
 * view is gone.
 */
public class ProfileSettingFragment extends DeferredPopFragment {

    /**
     * 등록 및 수정 화면 콜백
     */
    public interface ProfileSettingListener {
        /**
         * 화면 종료 결과
         *
         * @param success 결과 성공 여부
         * @param errorCode 에러 코드
         */
        void onFinished(boolean success, int errorCode);

        /**
         * 뒤로 가기 버튼 클릭
         */
        void onBack();
    }

    /**
     * 사전값
     */
    public class ProfileDraft {
        // 프로필
        Bitmap profileBitmap = null;
        /**
         * profileUri and thumbUri are cache file URIs built in onProfileImagePicked under the keys
         * stored in profileImgKey and thumbImgKey; MediaSender receives bitmap, key and URI
         * together.
         */
        Uri profileUri = null;
        Uri thumbUri = null;
        /**
         * These keys end up in buildProfile, so after setFromProfile they carry the saved keys
         * forward unchanged when no new image is picked.
         */
        String profileImgKey = null;
        String thumbImgKey = null;
        // 배경
        Bitmap bgBitmap = null;
        /**
         * bgBitmap is non-null only after a gallery image is picked; submitProfile uses it to
         * decide whether a background upload is needed.
         */
        Uri bgUri = null;
        String bgImgKey = null;

        /**
         * 배경 관련 값 비우기
         */
        public void clearBackground() {
            // Clears all three so that neither a pending upload nor an old key survives; the
            // fragment's clearBackground sets bgImgKey again right after calling this.
            bgBitmap = null;
            bgUri = null;
            bgImgKey = null;
        }

        /**
         * 프로필 이미지 관련 값 비우기
         */
        public void clearProfile() {
            // After this, buildProfile sends null profile and thumbnail keys, and submitProfile
            // skips the profile upload because profileBitmap is null.
            profileBitmap = null;
            profileImgKey = null;
            profileUri = null;
            thumbImgKey = null;
            thumbUri = null;
        }

        /**
         * MoimUserProfile 로부터 이미지 키 값 채우기
         *
         * @param profile 기존 프로필 정보
         */
        public void setFromProfile(MoimUserProfile profile) {
            // Only keys are copied; bitmaps and URIs stay null, so unchanged images are not
            // uploaded again on submit.
            profileImgKey = profile.getProfileImg();
            thumbImgKey = profile.getProfileThumbImg();
            bgImgKey = profile.getProfileBgImg();
        }
    }

    // 상단 영역
    View backgroundFrame;
    ImageView backgroundImage;
    /**
     * topDummy is a tap target above the profile that opens the background options; onCreateView
     * sets its height per mode.
     */
    View topDummy;
    View profileFrame;

    // 프로필 정보
    EditText nameEdit;
    View nameClearButton;
    View nameUnderline;
    TextView nameLengthText;
    TextView nameAlertText;
    EditText msgEdit;
    View msgClearButton;
    View msgUnderline;
    TextView msgLengthText;
    ImageView profileImage;

    // 공개 플래그
    View openFlagButton;
    TextView openFlagText;

    // 친구 추가 허용
    View addFriendButton;
    TextView addFriendText;

    // 확인 버튼
    TextView confirmButton;

    // 멤버십 요청 코드
    private final int membershipRequestCode = 1234;

    // 프로필 이미지 선택 요청 코드
    private final int imagePickRequestCode = 500;

    // 배경 이미지 선택 요청 코드
    private final int bgPickRequestCode = 501;

    // 현재 모드
    private int mode = MODE_JOIN;
    /**
     * mode defaults to MODE_JOIN, but the MoimInfo constructor and the "mode" argument in
     * onCreateView overwrite it; when arguments exist without that key, getInt returns 0, which is
     * MODE_CREATE.
     */
    static final int MODE_CREATE = 0;           // 모임 생성
    static final int MODE_JOIN = 1;             // 가입
    static final int MODE_EDIT = 2;             // 프로필 수정
    /**
     * MODE_EDIT_RELOAD also calls loadMemberProfile, and MODE_EDIT_ENABLED starts with the confirm
     * button enabled; otherwise the three edit modes behave the same.
     */
    static final int MODE_EDIT_RELOAD = 3;      // 프로필 수정 (내 프로필 다시 조회)
    static final int MODE_ACCEPT = 4;           // 초대 수락
    static final int MODE_EDIT_ENABLED = 5;     // 프로필 수정 (확인 버튼 활성)

    // 프로필 구성 변수
    boolean hasProfileImage = false;
    /**
     * hasProfileImage decides whether tapping the image shows the album/default menu, and
     * hasBgImage decides whether the background menu offers a reset entry.
     */
    boolean hasBgImage = false;
    /**
     * policyList and policyType come from the arguments or from PolicyFragment and are passed to
     * join, accept and the membership screen; showPolicySettings skips asking when policyList is
     * non-empty.
     */
    List<String> policyList;
    int policyType;
    /**
     * Set only by the create constructor and sent with postMoim.
     */
    MoimInfo moimInfo;

    // progress
    View progressView = null;

    // 임시값
    ProfileDraft draft = new ProfileDraft();

    // 모임 정보
    long moimIdx = 0;
    /**
     * Filled by requestMembershipInfo; a null value or a null name makes fan-club join and accept
     * open the membership screen first.
     */
    private MembershipInfo membershipInfo = null;
    /**
     * Looks the group up in MoimRepository by moimIdx on every call and returns false when the
     * repository has no entry for it.
     */
    private boolean isFanClubMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return false;
        }
        return moimInfo.isFanClub();
    }

    /**
     * Same lookup as isFanClubMoim; false when the group is not found.
     */
    private boolean isGlobalMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return false;
        }
        return moimInfo.isGlobalType();
    }

    // 이름 유효성
    boolean nameValid = false;

    // 백그라운드 목록
    List<BgImage> bgImageList = null;

    ProfileSettingListener listener = null;
    /**
     * Set in onDestroy and read by listeners and callbacks so that events after destruction are
     * ignored.
     */
    boolean destroyed = false;

    /**
     * 프로필 영역 클릭 리스너
     */
    View.OnClickListener profileImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Proceeds only when AppUtils.tryLockBusy() returns true, as the other tap handlers
            // here do.
            if (!AppUtils.tryLockBusy()) return;

            // 이미지뷰 클릭 시 키보드 숨김
            if (getActivity() != null) AppUtils.toggleSoftKeyboard(getActivity());

            // With an image already set, offers the album or a reset to the default; otherwise it
            // goes straight to the picker.
            if (hasProfileImage) {
                CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                ArrayList<DialogItem> list = new ArrayList<>();
                list.add(new DialogItem(getString(R.string.full_screen_profile_dlg_item_album), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 앨범에서 가져오기
                        if (alertDialog != null) alertDialog.dismiss();
                        launchProfileImagePicker();
                    }
                }));
                list.add(new DialogItem(getString(R.string.open_chatting_profile_change_background_default), null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 기본 프로필 설정
                        if (alertDialog != null) alertDialog.dismiss();
                        // Resetting also clears the draft keys, so the next submit sends no
                        // profile image keys.
                        ProfileImageLoader.loadDefaultProfile(getContext(), profileImage);
                        hasProfileImage = false;
                        draft.clearProfile();
                        updateConfirmButton();
                    }
                }));
                alertDialog.setVerticalButtons(list);
                alertDialog.show();
            } else {
                launchProfileImagePicker();
            }
        }
    };

    /**
     * 이름 텍스트 삭제 클릭 리스너
     */
    View.OnClickListener clearNameListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            // Setting empty text runs the watchers, which update the counter, the clear button and
            // the confirm state.
            nameEdit.setText("");
        }
    };

    /**
     * 설명 텍스트 삭제 클릭 리스너
     */
    View.OnClickListener clearMsgListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.tryLockBusy()) return;
            // Same as the name field, through msgWatcher.
            msgEdit.setText("");
        }
    };

    /**
     * 이름 텍스트 리스너
     */
    BanWordWatcher nameWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            if (destroyed) return;

            if (s == null) return;

            // Editing the Editable inside afterTextChanged re-enters this method, so the truncated
            // text is handled on the second pass. For example, pasting 25 characters shows the
            // toast, cuts the text to 20, and the nested call shows 20/20.
            if (s.length() > 20) {
                AppUtils.showToastMessage(getActivity(), getString(R.string.wibeetalk_moim_create_over_limit_name), Toast.LENGTH_SHORT);
                s.replace(20, s.length(), "");
                return;
            }

            // 텍스트 삭제 버튼
            updateNameClearVisibility();

            // 텍스트 길이
            nameLengthText.setText(String.format("%d/%d", s.length(), 20));

            // 체크
            updateConfirmButton();
        }
    };

    /**
     * 설명 텍스트 리스너
     */
    BanWordWatcher msgWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            super.afterTextChanged(s);

            if (destroyed) return;

            if (s == null) return;

            // Same pattern with a 60-character limit; the toast reuses the name-limit string.
            if (s.length() > 60) {
                AppUtils.showToastMessage(getActivity(), getString(R.string.wibeetalk_moim_create_over_limit_name), Toast.LENGTH_SHORT);
                s.replace(60, s.length(), "");
                return;
            }

            // 텍스트 삭제 버튼
            updateMsgClearVisibility();

            // 텍스트 길이
            msgLengthText.setText(String.format("%d/%d", s.length(), 60));

            // 체크
            updateConfirmButton();
        }
    };

    /**
     * 이름 텍스트 포커스 리스너
     */
    View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Selection state drives the underline and counter selectors; the clear button shows
            // only while the field is focused and non-empty.
            nameUnderline.setSelected(hasFocus);
            nameLengthText.setSelected(hasFocus);
            if (hasFocus) {
                updateNameClearVisibility();
            } else {
                // Losing focus always hides the clear button, whatever the text.
                nameClearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 설명 텍스트 포커스 리스너
     */
    View.OnFocusChangeListener msgFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            msgUnderline.setSelected(hasFocus);
            msgLengthText.setSelected(hasFocus);
            if (hasFocus) {
                updateMsgClearVisibility();
            } else {
                // Losing focus always hides the message clear button.
                msgClearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * 공개 플래그 클릭 리스너
     */
    View.OnClickListener openFlagClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The dialog's positive answer clears the selection, shown as private, and the
            // negative answer sets it, shown as public; buildProfile sends the selection as 1 or
            // 0.
            if (destroyed) return;

            if (!AppUtils.tryLockBusy()) return;

            if (getActivity() == null) {
                return;
            }

            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setDualButtons(
                    getString(R.string.moim_active_open_flag_set_alert),
                    null,
                    getString(R.string.wibeetalk_moim_private),
                    getString(R.string.wibeetalk_moim_public),
                    new DialogButtonListener() {
                        @Override
                        public void onPositive() {
                            if (destroyed) return;
                            alertDialog.dismiss();
                            openFlagButton.setSelected(false);
                            updateOpenFlagText();
                            updateConfirmButton();
                        }

                        @Override
                        public void onNegative() {
                            if (destroyed) return;
                            alertDialog.dismiss();
                            openFlagButton.setSelected(true);
                            updateOpenFlagText();
                            updateConfirmButton();
                        }
                    }
            );
            alertDialog.show();
        }
    };

    /**
     * 친구 추가 클릭 리스너
     */
    View.OnClickListener addFriendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same dialog pattern: the positive answer clears the selection, shown with the reject
            // label, and the negative answer sets it, shown as allowed.
            if (destroyed) return;

            if (!AppUtils.tryLockBusy()) return;

            if (getActivity() == null) {
                return;
            }

            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setDualButtons(
                    getString(R.string.moim_add_friend_flag_set_alert),
                    null,
                    getString(R.string.dongwon_moim_join_request_reject),
                    getString(R.string.wibeetalk_moim_allow),
                    new DialogButtonListener() {
                        @Override
                        public void onPositive() {
                            if (destroyed) return;
                            alertDialog.dismiss();
                            addFriendButton.setSelected(false);
                            updateAddFriendText();
                            updateConfirmButton();
                        }

                        @Override
                        public void onNegative() {
                            if (destroyed) return;
                            alertDialog.dismiss();
                            addFriendButton.setSelected(true);
                            updateAddFriendText();
                            updateConfirmButton();
                        }
                    }
            );
            alertDialog.show();
        }
    };

    /**
     * 모임 생성 모드 생성자
     *
     * @param info 생성할 모임 정보
     */
    public ProfileSettingFragment(MoimInfo info) {
        // Create mode keeps moimInfo for postMoim; onCreateView can still overwrite mode when
        // arguments are set.
        this.moimInfo = info;
        mode = MODE_CREATE;
    }

    /**
     * 생성자
     */
    public ProfileSettingFragment() {
        // empty constructor
    }

    /**
     * 멤버십 입력 화면 결과
     *
     * @param resultCode 결과 코드
     * @param data 전달 데이터
     */
    public void onMembershipResult(int resultCode, Intent data) {
        // Reached through onActivityResult only for results that were not cancelled. RESULT_OK
        // reports success and pops; result 11001 closes the screen only in MODE_JOIN; any other
        // code leaves the screen open.
        if (resultCode == Activity.RESULT_OK) {
            // success
            if (listener != null) listener.onFinished(true, 0);
            popOrDefer();
        } else if (resultCode == 11001 && this.mode == MODE_JOIN) {
            closeProfile();
        }
    }

    /**
     * 리스너 설정
     *
     * @param listener 리스너
     */
    public void setListener(ProfileSettingListener listener) {
        this.listener = listener;
    }

    /**
     * 배경 이미지 비트맵 설정
     *
     * @param bitmap 비트맵
     */
    void setBackgroundBitmap(Bitmap bitmap) {
        // Clearing Glide first stops a pending load, such as a default background started by
        // applyRandomBgImage, from replacing the image set here.
        if (getActivity() != null) GlideUtils.with(this.getActivity()).clear(backgroundImage);
        if (bitmap == null) {
            backgroundImage.setImageResource(R.drawable.dontalk_gray_ee_background);
            hasBgImage = false;
        } else {
            backgroundImage.setImageBitmap(bitmap);
            hasBgImage = true;
        }
    }

    /**
     * 프로필 이미지 비트맵 설정
     *
     * @param bitmap 비트맵
     */
    void setProfileBitmap(Bitmap bitmap) {
        // Without an activity nothing changes, including hasProfileImage.
        if (getActivity() == null) {
            return;
        }

        if (bitmap == null) {
            ProfileImageLoader.loadDefaultProfile(getActivity(), profileImage);
            hasProfileImage = false;
        } else {
            GlideUtils.with(getActivity()).load(bitmap).apply(ProfileImageLoader.createDefaultCircleTransform(getActivity()))
                    .into(profileImage);
            hasProfileImage = true;
        }
    }

    /**
     * 로딩 처리
     *
     * @param visibility 가시성
     */
    public void setProgressVisible(int visibility) {
        // progressView is assigned in onCreateView, so this must not run before that.
        progressView.setVisibility(visibility);
    }

    /**
     * 모임 공개여부
     */
    void updateOpenFlagText() {
        // 모임 공개여부
        if (openFlagButton.isSelected()) {
            openFlagText.setText(R.string.wibeetalk_moim_public);
        } else {
            openFlagText.setText(R.string.wibeetalk_moim_private);
        }
    }

    /**
     * 친구 추가 허용 여부
     */
    void updateAddFriendText() {
        // 친구 추가 허용
        if (addFriendButton.isSelected()) {
            addFriendText.setText(R.string.wibeetalk_moim_allow);
        } else {
            addFriendText.setText(R.string.dongwon_moim_join_request_reject);
        }
    }

    /**
     * 완료 버튼
     * isNameValid 체크해서 색상 변경 및 enable 설정
     */
    void updateConfirmButton() {
        // Enabled and clickable both follow isNameValid; onCreateView overrides the enabled state
        // once, right after the first call.
        if (isNameValid()) {
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
        }
    }

    /**
     * 배경 이미지 업로드
     *
     * @param listener 콜백
     */
    public void uploadBgImage(MediaSender.OnImageSentListener listener) {
        // Without storage permission, only the permission request is made and the progress shown
        // at submit is hidden. The listener is not called.
        if (AppUtils.hasStoragePermission(getActivity())) {
            MediaSender.sendImage(getActivity(), draft.bgBitmap, draft.bgImgKey, draft.bgUri, listener);
        } else {
            AppUtils.requestStoragePermission(getActivity());
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 프로필 & 썸네일 업로드
     *
     * @param listener 콜백
     */
    public void uploadProfileWithThumbnail(MediaSender.OnMediaSentListener listener) {
        // Sends the picked bitmap with both keys and cache URIs in one call; without storage
        // permission it asks for permission and hides the progress instead.
        if (AppUtils.hasStoragePermission(getActivity())) {
            MediaSender.sendImageWithThumbnail(getActivity(), draft.profileBitmap, draft.profileImgKey, draft.profileUri,
                    draft.thumbImgKey, draft.thumbUri, listener);
        } else {
            AppUtils.requestStoragePermission(getActivity());
            progressView.setVisibility(View.GONE);
        }
    }

    /**
     * 이미지 선택 및 멤버십 입력 화면 결과
     *
     * @param requestCode 요청코드
     * @param resultCode 결과코드
     * @param data 데이터
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for every request code; otherwise the request code selects
        // the handler.
        if (resultCode == Activity.RESULT_CANCELED) {
            // nothing
        } else {
            if (requestCode == imagePickRequestCode) {
                onProfileImagePicked(data);
            } else if (requestCode == bgPickRequestCode) {
                onBgImagePicked(data);
            } else if (requestCode == membershipRequestCode) {
                onMembershipResult(resultCode, data);
            }
        }
    }

    /**
     * 화면 최초 생성
     *
     * @param inflater 레이아웃
     * @param container 상위 컨테이너
     * @param savedInstanceState 저장 상태
     * @return 생성된 뷰
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_setting_view_layout, container, false);

        // 부모와 자식간 터치 겹침
        view.setOnClickListener(null);

        // 전달된 값
        Bundle args = getArguments();
        // Arguments override mode and moimIdx; without arguments the constructor's mode stays and
        // moimIdx stays 0.
        if (args != null) {
            moimIdx = args.getLong(MainActivity.MOIM_IDX);
            mode = args.getInt("mode");
            policyList = args.getStringArrayList("selectedPolicyList");
            // policyType falls back to -1 when the key is missing.
            policyType = args.getInt("policyType", -1);
        }

        if (getActivity() != null) {
            // SoftInputAdjuster is given the contents frame, the same view that hides the keyboard
            // on tap below.
            SoftInputAdjuster.attachToFragment(this,
                    view.findViewById(R.id.ll_profile_setting_view_layout_contents_frame));
            // notch 대응
            if (AppUtils.hasNotch(getActivity())) {
                // On notched screens the title bar is pushed down by the status bar height.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.ll_dontalk_title_bar_bg).getLayoutParams();
                layoutParams.topMargin = AppUtils.getStatusBarHeight(getActivity());
            }
        }

        // layout
        TextView titleTextView = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        View backBtnLayout = view.findViewById(R.id.view_dontalk_title_bar_back);
        backBtnLayout.setVisibility(View.VISIBLE);
        backBtnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 뒤로 가기
                if (destroyed) return;
                // Hides the keyboard before handing back handling to the listener; without a
                // listener the tap does nothing more.
                AppUtils.toggleSoftKeyboard(getActivity());
                if (listener != null) listener.onBack();
            }
        });

        // contentsFrame
        View contentsFrame = view.findViewById(R.id.ll_profile_setting_view_layout_contents_frame);
        contentsFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                // Tapping empty content hides the keyboard.
                if (AppUtils.tryLockBusy()) {
                    if (getActivity() != null) {
                        AppUtils.toggleSoftKeyboard(getActivity());
                    }
                }
            }
        });

        // background frame
        backgroundFrame = view.findViewById(R.id.rl_background_frame);
        backgroundImage = (ImageView) view.findViewById(R.id.iv_background_img);

        // dummy
        topDummy = view.findViewById(R.id.v_top_dummy);
        // Both top dummy views share one listener that opens the background options.
        View.OnClickListener topDummyClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (!AppUtils.tryLockBusy()) return;
                AppUtils.toggleSoftKeyboard(getActivity());
                showImageOptions();
            }
        };
        topDummy.setOnClickListener(topDummyClickListener);
        View topDummy2 = view.findViewById(R.id.v_top_dummy2);
        topDummy2.setOnClickListener(topDummyClickListener);

        // profile
        nameEdit = (EditText) view.findViewById(R.id.et_profile_name_edit);
        // Suggestions are turned off for both text fields.
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameClearButton = view.findViewById(R.id.v_profile_name_clear);
        nameUnderline = view.findViewById(R.id.v_profile_name_underline);
        nameUnderline.setSelected(false);
        msgEdit = (EditText) view.findViewById(R.id.et_profile_msg);
        msgEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        msgClearButton = view.findViewById(R.id.v_profile_msg_clear);
        msgUnderline = view.findViewById(R.id.v_profile_setting_view_message_edit_underline);
        msgUnderline.setSelected(false);
        nameLengthText = (TextView) view.findViewById(R.id.tv_profile_name_length);
        nameLengthText.setSelected(false);
        nameAlertText = (TextView) view.findViewById(R.id.tv_profile_setting_name_alert);
        nameAlertText.setVisibility(View.VISIBLE);
        profileFrame = view.findViewById(R.id.rl_profile_frame);
        profileImage = (ImageView) view.findViewById(R.id.iv_profile_img);
        // Starts with the default profile image; the edit modes replace it in fillProfile.
        ProfileImageLoader.loadDefaultProfile(getActivity(), profileImage);
        msgLengthText = (TextView) view.findViewById(R.id.tv_profile_msg_length);
        msgLengthText.setSelected(false);
        profileImage.setOnClickListener(profileImageClickListener);

        // edit
        nameEdit.addTextChangedListener(nameWatcher);
        // The BanWordWatcher is both added as a listener and given the field through setEditText.
        nameWatcher.setEditText(nameEdit);
        nameEdit.setOnFocusChangeListener(nameFocusListener);
        // Only IME_ACTION_NEXT from the name field is consumed; other actions fall through to
        // default handling.
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 이름 입력 후 다음 입력란으로 이동
                if (v.getId() == R.id.et_profile_name_edit && actionId == EditorInfo.IME_ACTION_NEXT) {
                    msgEdit.requestFocus();
                    return true;
                }
                return false;
            }
        });
        // 멤버 닉네임 관련
        nameEdit.addTextChangedListener(new NameInputWatcher(getActivity(), new NameInputWatcher.NameValidityListener() {
            @Override
            public void onValidityChanged(boolean valid, String message) {
                if (destroyed) return;
                nameValid = valid;
                updateNameStyle(valid);
                nameAlertText.setText(message);
                updateConfirmButton();
            }
        }));

        msgEdit.addTextChangedListener(msgWatcher);
        msgWatcher.setEditText(msgEdit);
        msgEdit.setOnFocusChangeListener(msgFocusListener);
        nameClearButton.setOnClickListener(clearNameListener);
        msgClearButton.setOnClickListener(clearMsgListener);

        // progress
        progressView = view.findViewById(R.id.custom_progressbar);
        // The progress view starts hidden; each request shows it and hides it in its callback.
        setProgressVisible(View.GONE);

        // 공개여부
        view.findViewById(R.id.ll_profile_setting_moim).setVisibility(View.VISIBLE);
        openFlagButton = view.findViewById(R.id.ll_profile_setting_moim_active_open_btn);
        openFlagButton.setOnClickListener(openFlagClickListener);
        // Both flags start selected, meaning public and allowed, until fillProfile copies saved
        // values in the edit modes.
        openFlagButton.setSelected(true);
        openFlagText = (TextView) view.findViewById(R.id.tv_profile_setting_moim_active_open);

        // 친구 추가 허용
        addFriendButton = view.findViewById(R.id.ll_profile_setting_moim_add_friend_btn);
        addFriendButton.setOnClickListener(addFriendClickListener);
        addFriendButton.setSelected(true);
        addFriendText = (TextView) view.findViewById(R.id.tv_profile_setting_moim_add_friend);

        // set
        hasProfileImage = false;
        hasBgImage = false;
        // Each mode picks its title, confirm button and top spacing. Create, join and accept use
        // the bottom confirm button, a 36dp top area and a hidden background. The edit modes use
        // the title-bar button, a 130dp top area and a visible background.
        if (mode == MODE_CREATE) {
            // 모임 생성
            titleTextView.setText(getString(R.string.dontalk_my_profile_settings));

            // create
            confirmButton = (TextView) view.findViewById(R.id.tv_confirm_profile_setting);
            confirmButton.setText(R.string.dontalk_tutorial_start_button_text);
            nameEdit.setText("");
            msgEdit.setText("");
            AppUtils.showToastMessage(getActivity(), getString(R.string.moim_input_your_profile_alert), Toast.LENGTH_SHORT);
            backgroundFrame.setVisibility(View.GONE);
            if (getActivity() != null) topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 36);
        } else if (mode == MODE_JOIN || mode == MODE_ACCEPT) {
            // 가입 및 초대 수락
            titleTextView.setText(getString(R.string.dontalk_account_register));

            confirmButton = (TextView) view.findViewById(R.id.tv_confirm_profile_setting);
            // The label may change again when requestMembershipInfo returns.
            if (isFanClubMoim()) {
                // 팬클럽 모임이면 이름 입력 후 멤버십 정보 입력 화면으로 이어질 수 있다.
                confirmButton.setText(R.string.next);
            } else {
                confirmButton.setText(R.string.moim_join_moim_complete_button_title);
            }

            nameEdit.setText("");
            msgEdit.setText("");
            backgroundFrame.setVisibility(View.GONE);
            if (getActivity() != null) topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 36);
        } else if (mode == MODE_EDIT || mode == MODE_EDIT_RELOAD || mode == MODE_EDIT_ENABLED) {
            // 프로필 수정
            titleTextView.setText(getString(R.string.dontalk_profile_my_profile));
            view.findViewById(R.id.tv_confirm_profile_setting).setVisibility(View.GONE);
            confirmButton = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(R.string.ok);
            fillProfile();
            backgroundFrame.setVisibility(View.VISIBLE);
            if (getActivity() != null) topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 130);
        }
        // The handler checks tryLockBusy before destroyed and then runs submitProfile.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) return;
                if (destroyed) return;
                submitProfile();
            }
        });

        // view 초기화 처리
        refreshViews();
        // Overrides the enabled state set by refreshViews, so only MODE_EDIT_ENABLED starts
        // enabled; clickable still follows isNameValid until the next updateConfirmButton call.
        if (mode == MODE_EDIT_ENABLED) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }

        // 멤버십 요청
        requestMembershipInfo();
        // Membership info is requested in every mode, where requestMembershipInfo returns early
        // for groups that are not fan clubs; MODE_EDIT_RELOAD also fetches the user's profile
        // again.
        if (mode == MODE_EDIT_RELOAD) {
            loadMemberProfile();
        }
        return view;
    }

    /**
     * 화면 해제
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set after super.onDestroy so that pending callbacks stop acting on the views.
        destroyed = true;
    }

    /**
     * 앨범에서 배경 이미지 선택 클릭 시
     *
     * @param view 뷰
     */
    private void onPickBgImageClick(View view) {
        // Menu action from showImageOptions that opens the gallery for a single background image.
        launchBgImagePicker();
    }

    /**
     * 기본 배경 선택
     *
     * @param view 뷰
     */
    private void onDefaultBgClick(View view) {
        // Menu action that applies a random default background, loading the list first if needed.
        loadDefaultBgImages();
    }

    /**
     * 배경 필드 제거
     *
     * @param view 뷰
     */
    private void onClearBgClick(View view) {
        // Menu action that removes the background, shown only while one is set.
        clearBackground();
    }

    /**
     * 배경 이미지 피커 실행
     */
    void launchBgImagePicker() {
        // The picker allows one image, with GIFs enabled and image mode 7; the result returns to
        // onActivityResult under bgPickRequestCode.
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", true);
        intent.putExtra("mImageMode", 7);
        intent.putExtra("confirmBtnText", getString(R.string.next));
        startActivityForResult(intent, bgPickRequestCode);
    }

    /**
     * 프로필 이미지 피커 실행
     */
    void launchProfileImagePicker() {
        // Same picker for the profile: one image, GIFs disabled, image mode 1, with the result
        // under imagePickRequestCode.
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 1);
        intent.putExtra("confirmBtnText", getString(R.string.next));
        startActivityForResult(intent, imagePickRequestCode);
    }

    /**
     * 프로필 이미지 선택 결과
     *
     * @param data 데이터
     */
    private void onProfileImagePicked(Intent data) {
        if (destroyed) return;
        if (data == null) return;
        Bundle bundle = data.getExtras();
        // Any missing piece of the result bundle ends the handler without changing the draft.
        if (bundle == null || bundle.get("image_folder_result") == null) {
            return ;
        }
        ArrayList<MediaItem> images  = (ArrayList<MediaItem>) bundle.get("image_folder_result");
        if (images == null || images.size() == 0) {
            return ;
        }

        // Only the first picked item is used.
        MediaItem item = images.get(0);
        if (item == null) {
            return ;
        }

        // One unique id names both files. For id X the keys are pf_i_o_X and pf_i_t_X, and each
        // URI points at the cached file for its key.
        String oriFileName = com.soldeno.lysn.tools.AppUtils.createUniqueId();
        String oriImageLink = "pf_i_o_" + oriFileName;
        String tmbImageLink = "pf_i_t_" + oriFileName;
        Uri oriUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), oriImageLink));
        Uri tmbUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), tmbImageLink));
        // The bitmap is decoded with sampling from the picked path; it is what submitProfile later
        // uploads.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(getContext(), item.getPath());

        // Setting profileBitmap marks the profile as needing an upload on submit.
        draft.profileImgKey = oriImageLink;
        draft.thumbImgKey = tmbImageLink;
        draft.profileUri = oriUri;
        draft.thumbUri = tmbUri;
        draft.profileBitmap = bitmap;

        setProfileBitmap(bitmap);
        updateConfirmButton();
    }

    /**
     * 배경 이미지 선택 결과
     *
     * @param data 데이터
     */
    private void onBgImagePicked(Intent data) {
        if (destroyed) return;
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null || bundle.get("image_folder_result") == null) {
            return ;
        }
        ArrayList<MediaItem> images  = (ArrayList<MediaItem>) bundle.get("image_folder_result");
        if (images == null || images.size() == 0) {
            return ;
        }

        MediaItem item = images.get(0);
        if (item == null) {
            return ;
        }

        // The background uses a single key, pf_bg_i_o_ plus a fresh id, with no thumbnail.
        String oriFileName = com.soldeno.lysn.tools.AppUtils.createUniqueId();
        String oriImageLink = "pf_bg_i_o_" + oriFileName;
        Uri oriUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), oriImageLink));
        // The decoded bitmap marks the background for upload at submit.
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(getContext(), item.getPath());

        draft.bgImgKey = oriImageLink;
        draft.bgUri = oriUri;
        draft.bgBitmap = bitmap;

        setBackgroundBitmap(bitmap);
        updateConfirmButton();
    }

    /**
     * 이미지 액션 선택
     */
    private void showImageOptions() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        List<ItemConfig> itemConfigs = new ArrayList<>();
        itemConfigs.add(new ItemConfig(R.string.full_screen_profile_dlg_item_album, 20, true, this::onPickBgImageClick));
        itemConfigs.add(new ItemConfig(R.string.full_screen_profilebg_dlg_item_default, 20, true, this::onDefaultBgClick));
        // The reset entry appears only when a background is set.
        if (hasBgImage) {
            itemConfigs.add(new ItemConfig(R.string.open_chatting_profile_change_background_default, 20, true, this::onClearBgClick));
        }
        // The dialog also closes on an outside tap.
        new CustomDialog.Builder(context)
                .setCustomDialogItems(itemConfigs)
                .setOutSideAutoClose(true, null)
                .build()
                .show();
    }

    /**
     * 내 프로필 정보를 다시 받아와 화면에 채운다.
     */
    private void loadMemberProfile() {
        // Requests profiles for a one-item list that holds the current user's index.
        List<String> userList = new ArrayList<>();
        userList.add(UserInfoManager.inst().getMyUserIdx());
        progressView.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().postProfiles(getActivity(), moimIdx, userList, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                // Stops if the fragment became invalid while waiting; on failure the screen keeps
                // what it already shows.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                if (success) {
                    // fillProfile reads the profile again through MoimUtils.getMemberProfile.
                    fillProfile();
                }
            }
        });
    }

    /**
     * 팬클럽 모임이면 멤버십 정보를 요청하고 약관 동의 화면을 띄운다.
     */
    private void requestMembershipInfo() {
        // Returns early after destruction, after detach, and for groups that are not fan clubs, so
        // showPolicySettings is reached only for fan-club groups.
        if (destroyed || isDetached()) {
            return;
        }
        if (!isFanClubMoim()) {
            return;
        }

        progressView.setVisibility(View.VISIBLE);
        // Join and accept ask for the BASIC membership; other modes pass null.
        String membershipType = null;
        if (mode == MODE_JOIN || mode == MODE_ACCEPT) {
            // 가입 및 초대 수락 모드는 BASIC 멤버십
            membershipType = "BASIC";
        }
        MoimRepository.Companion.getInstance().getMembershipInfo(getContext(), moimIdx, membershipType, new MoimRepository.MembershipCallback() {
            @Override
            public void onResult(MembershipInfo membershipInfo, int errorCode) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                // A non-zero errorCode shows its message and leaves membershipInfo unchanged.
                if (errorCode != 0) {
                    String errorMsg = ErrorCode.getErrorMessage(getContext(), errorCode, null);
                    AppUtils.showToastMessage(getContext(), errorMsg, Toast.LENGTH_SHORT);
                    return;
                }
                if (membershipInfo == null) {
                    return;
                }
                ProfileSettingFragment.this.membershipInfo = membershipInfo;

                // In join and accept, a membership with a name switches the label: next for global
                // groups, the complete title otherwise.
                if (mode == MODE_JOIN || mode == MODE_ACCEPT) {
                    if (ProfileSettingFragment.this.membershipInfo.getName() != null) {
                        if (isGlobalMoim()) {
                            confirmButton.setText(R.string.next);
                        } else {
                            confirmButton.setText(R.string.moim_join_moim_complete_button_title);
                        }
                    }
                }
            }
        });
        // Runs right after the request starts, not in its callback, so the policy screen can
        // appear while membership info is still loading.
        showPolicySettings();
    }

    /**
     * 모임 생성
     */
    private void createMoim() {
        // submitting blocks a second tap until the callback resets it.
        if (getActivity() == null) return;
        if (destroyed) return;
        if (submitting) return;
        submitting = true;
        progressView.setVisibility(View.VISIBLE);
        MoimUserProfile profile = buildProfile();
        // Error code 2040017 is passed to postMoim as a skip code and checked again below to show
        // the failure toast.
        List<Integer> skipCodes = new ArrayList<>();
        skipCodes.add(2040017);
        MoimRepository.Companion.getInstance().postMoim(getActivity(), moimInfo, profile, skipCodes, new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, final MoimInfo info, int errorCode) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }
                // On success the list broadcast goes out and a dialog offers to start now or to
                // invite; cancelling the dialog counts as starting now.
                if (success && info != null) {
                    // 모임 리스트 업데이트
                    Intent intent = new Intent();
                    intent.setAction(AppUtils.ACTION_MOIM_LIST);
                    intent.putExtra(MainActivity.SHOW_SPINNER, false);
                    getActivity().sendBroadcast(intent);

                    CustomAlertDialog cancelDialog = new CustomAlertDialog(getContext());
                    cancelDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            if (getActivity() == null || destroyed) return;
                            if (dialog != null) dialog.dismiss();
                            openMoimAndClose(info.getMoimIdx());
                        }
                    });
                    cancelDialog.setDualButtons(
                            getString(R.string.wibeetalk_moim_invited_alret),
                            null,
                            getString(R.string.wibeetalk_moim_start_right_now),
                            getString(R.string.wibeetalk_moim_alert_button_text_invite),
                            new DialogButtonListener() {
                                @Override
                                public void onPositive() {
                                    if (getActivity() == null || destroyed) return;
                                    if (cancelDialog != null) cancelDialog.dismiss();
                                    openMoimAndClose(info.getMoimIdx());
                                }

                                @Override
                                public void onNegative() {
                                    if (getActivity() == null || destroyed) return;
                                    if (cancelDialog != null) cancelDialog.dismiss();
                                    // The invite path opens the invite screen and finishes this
                                    // activity with RESULT_OK.
                                    Intent moimIntent = new Intent(getActivity(), MoimInviteActivity.class);
                                    moimIntent.putExtra(MainActivity.MOIM_IDX, info.getMoimIdx());
                                    startActivity(moimIntent);
                                    getActivity().setResult(Activity.RESULT_OK);
                                    getActivity().finish();
                                }
                            }
                    );
                    cancelDialog.show();
                }
                if (errorCode == 2040017) {
                    AppUtils.showToastMessage(getActivity(), getString(R.string.moim_create_fail_alert), Toast.LENGTH_SHORT);
                }
                // submitting and the progress reset in every outcome here, including success while
                // the dialog is showing.
                submitting = false;
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 초대 수락
     */
    private void acceptMoim() {
        // 프로필과 함께 초대 수락 요청
        if (destroyed) return;
        // Sends accept for the current user with the profile and policy values; an empty string
        // fills the last text parameter.
        if (submitting) return;
        submitting = true;
        progressView.setVisibility(View.VISIBLE);
        MoimUserProfile profile = buildProfile();
        MoimRepository.Companion.getInstance().inviteMembers(getActivity(), moimIdx, UserInfoManager.inst().getMyUserIdx(), "accept", null, profile,
                policyList, policyType, "",
                new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo info, int errorCode) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }
                // Only a successful response sends the list broadcast. Error code 0 reports
                // success when info is non-null and pops, leaving submitting set. Codes 2040017
                // and 2070093 report failure with their code. Any other code, or a failed request,
                // only resets submitting and the progress.
                if (success) {
                    Intent intent = new Intent();
                    intent.setAction(AppUtils.ACTION_MOIM_LIST);
                    intent.putExtra(MainActivity.SHOW_SPINNER, false);
                    getActivity().sendBroadcast(intent);
                    if (errorCode == 0) {
                        if (listener != null) listener.onFinished(info != null, errorCode);
                        popOrDefer();
                        return;
                    } else if (errorCode == 2040017) {
                        if (listener != null) listener.onFinished(false, errorCode);
                    } else if (errorCode == 2070093) {
                        if (listener != null) listener.onFinished(false, errorCode);
                    }
                }
                submitting = false;
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 가입 완료
     */
    private void joinMoim() {
        // Works like acceptMoim but goes through joinMoimWithProfile with the join action;
        // submitByMode calls it after the global and membership checks.
        if (destroyed) return;
        if (submitting) return;
        progressView.setVisibility(View.VISIBLE);
        submitting = true;
        MoimUserProfile profile = buildProfile();
        MoimRepository.Companion.getInstance().joinMoimWithProfile(getActivity(), moimIdx, UserInfoManager.inst().getMyUserIdx(), "join", profile,
                null, policyList, policyType, "",
                new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo info, int errorCode) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }
                if (success) {
                    Intent intent = new Intent();
                    intent.setAction(AppUtils.ACTION_MOIM_LIST);
                    intent.putExtra(MainActivity.SHOW_SPINNER, false);
                    getActivity().sendBroadcast(intent);

                    // Error codes are handled the same way as in acceptMoim.
                    if (errorCode == 0) {
                        if (listener != null) listener.onFinished(info != null, errorCode);
                        popOrDefer();
                        return;
                    } else if (errorCode == 2040017) {
                        if (listener != null) listener.onFinished(false, errorCode);
                    } else if (errorCode == 2070093) {
                        if (listener != null) listener.onFinished(false, errorCode);
                    }
                }
                submitting = false;
                progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 프로필 업데이트
     */
    private void updateProfile() {
        if (destroyed) return;
        if (submitting) return;
        submitting = true;
        progressView.setVisibility(View.VISIBLE);
        MoimUserProfile profile = buildProfile();
        MoimRepository.Companion.getInstance().putProfile(getActivity(), moimIdx, profile, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) {
                    return;
                }

                // A response carrying error code 2070001 counts as a failure even when success is
                // true. On success the listener gets the response's error code, or -1 when there
                // is no response, and the fragment pops.
                if (success && !(response != null && response.getErrorCode() == 2070001)) {
                    if (listener != null) listener.onFinished(success, response != null ? response.getErrorCode() : -1);
                    popOrDefer();
                } else {
                    // 실패
                    submitting = false;
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 배경 제거
     */
    private void clearBackground() {
        // The old bitmap is recycled before the draft drops it.
        if (draft.bgBitmap != null) draft.bgBitmap.recycle();
        draft.clearBackground();
        // After clearing, the key is set to an empty string, so buildProfile sends an empty
        // background key rather than null.
        draft.bgImgKey = "";

        // recycle -> null -> update ui
        setBackgroundBitmap(null);
        updateConfirmButton();
    }

    /**
     * 기본 배경 이미지 목록을 받아와 그 중 하나를 배경으로 설정
     */
    private void loadDefaultBgImages() {
        // Reuses the list cached by an earlier load, so UserRepository is called only while no
        // non-empty list is cached.
        List<BgImage> list = bgImageList;
        if (list != null && !list.isEmpty()) {
            applyRandomBgImage(bgImageList);
            return;
        }
        progressView.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().loadMyUserBgImages(new IOnRequestListener<ResponseGetMyUserBgImages>() {
            @Override
            public void onResult(boolean success, ResponseGetMyUserBgImages response) {
                FragmentActivity activity = getActivity();
                // Checks the activity, not the fragment, before touching views.
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) {
                    return;
                }
                progressView.setVisibility(View.GONE);
                if (success && response != null && response.getDefaultBgImageList() != null
                        && !response.getDefaultBgImageList().isEmpty()) {
                    // The response list is copied into bgImageList for later calls.
                    bgImageList = new ArrayList<>(response.getDefaultBgImageList());
                    applyRandomBgImage(bgImageList);
                    return;
                }
                // On failure the server message is shown when present; otherwise the error code is
                // shown, with -1 when there is no response.
                if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                    AppUtils.showToastMessage(activity, response.getMsg(), Toast.LENGTH_SHORT);
                } else {
                    ErrorCode.onShowErrorToast(activity, response != null ? response.getErrorCode() : -1, null);
                }
            }
        });
    }

    /**
     * 기본 배경 목록 중 하나를 골라 배경으로 설정
     *
     * @param list 기본 배경 목록
     */
    private void applyRandomBgImage(List<BgImage> list) {
        if (list != null && !list.isEmpty()) {
            // Any picked background bitmap is recycled and the view reset before the new image
            // loads.
            if (draft.bgBitmap != null) draft.bgBitmap.recycle();
            setBackgroundBitmap(null);
            int size = list.size();
            // Picks a random index when there are several, so with four images nextInt(4) gives 0
            // to 3; a single image always uses index 0.
            String profileBgKey = list.get(size > 1 ? new Random().nextInt(size) : 0).getProfileBgKey();
            // The draft keeps only the key, so submitProfile does not upload anything; Glide loads
            // the image from the path built for that key.
            draft.clearBackground();
            draft.bgImgKey = profileBgKey;
            String bgPath = AppPreferences.buildProfileFilePath(getActivity(), profileBgKey);
            GlideUtils.with(getActivity()).load(bgPath).into(backgroundImage);
            hasBgImage = true;
            updateConfirmButton();
        }
    }

    /**
     * 프로필 정보 채우기
     */
    private void fillProfile() {
        // Returns without changes when MoimUtils has no profile for the current user in this
        // group.
        String userId = UserInfoManager.inst().getMyUserIdx();

        MoimUserProfile profile = MoimUtils.getMemberProfile(moimIdx, userId);
        if (profile == null) {
            return;
        }

        // 프로필
        MoimUtils.setUserImageOrDefault(getActivity(), moimIdx, userId, profileImage);
        // hasProfileImage is true only for a non-null, non-empty image key.
        hasProfileImage = (profile.getProfileImg() != null && !profile.getProfileImg().isEmpty());
        // Setting the nickname runs the name watchers, which update validity and the confirm
        // button; the cursor then moves to the end.
        nameEdit.setText(MoimUtils.getUserNickname(getActivity(), moimIdx, userId));
        if (nameEdit.getText() != null) {
            nameEdit.setSelection(nameEdit.getText().length());
        }
        if (profile.getProfileMessage() != null) {
            msgEdit.setText(profile.getProfileMessage());
            msgEdit.setSelection(msgEdit.getText().length());
        }
        // 공개설정
        openFlagButton.setSelected(profile.getActiveOpenFlag() == 1);
        // Each flag is selected only when its saved value is exactly 1.
        addFriendButton.setSelected(profile.getAddFriendFlag() == 1);

        // 임시값 설정
        draft.setFromProfile(profile);

        // 배경 설정
        GlideUtils.with(getActivity()).clear(backgroundImage);
        // With a background key, Glide loads it with a gray placeholder and hasBgImage becomes
        // true; otherwise the gray drawable is set and hasBgImage keeps its value.
        if (profile.getProfileBgImg() != null && !profile.getProfileBgImg().isEmpty()) {
            String profilePath = AppPreferences.buildProfileFilePath(getActivity(), profile.getProfileBgImg());
            GlideUtils.with(getActivity()).load(profilePath)
                    .apply(new RequestOptions().placeholder(R.drawable.dontalk_gray_ee_background)).into(backgroundImage);
            hasBgImage = true;
        } else {
            backgroundImage.setImageResource(R.drawable.dontalk_gray_ee_background);
        }
    }

    /**
     * 이름 입력란 스타일 설정
     *
     * @param valid 유효성
     */
    private void updateNameStyle(boolean valid) {
        // 배경 설정
        if (getContext() == null) return;
        // The valid state uses selector resources, so focus selection still changes the look; the
        // invalid state uses a fixed color that ignores selection.
        if (valid) {
            nameUnderline.setBackgroundResource(R.drawable.bg_clr_main_gray_ee_selector);
            nameLengthText.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.clr_main_gray_dc_text_selector));
        } else {
            nameUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
            nameLengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
        }
    }

    /**
     * 텍스트 삭제 버튼 보이기/사라짐
     */
    private void updateMsgClearVisibility() {
        // The message clear button uses GONE, while the name clear button uses INVISIBLE, which
        // keeps its space in the layout.
        if (msgEdit.length() <= 0) {
            msgClearButton.setVisibility(View.GONE);
        } else {
            msgClearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 텍스트 삭제 버튼 보이기/사라짐
     */
    private void updateNameClearVisibility() {
        if (nameEdit.length() <= 0) {
            nameClearButton.setVisibility(View.INVISIBLE);
        } else {
            nameClearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 이름 유효성 체크
     *
     * @return 유효성
     */
    public boolean isNameValid() {
        // All three checks must pass: non-empty text, the last validity from NameInputWatcher, and
        // non-blank text after trim. For example, three spaces fail the last check even when
        // nameValid is true.
        if (nameEdit.getText() == null || nameEdit.getText().toString().isEmpty()) {
            return false;
        }
        if (!nameValid) {
            return false;
        }
        return !nameEdit.getText().toString().trim().isEmpty();
    }

    /**
     * 금지어 체크 후 이미지 업로드 및 모드별 처리
     */
    private void submitProfile() {
        if (getActivity() == null) return;
        // 클릭 시 키보드가 내려가게 처리함
        AppUtils.toggleSoftKeyboard(getActivity());

        boolean includeBanWord;
        // Groups with a positive moimIdx use their own ban-word check; without an index, as in
        // create mode, the general filter is used.
        if (moimIdx > 0) {
            includeBanWord = BanWordFilter.hasMoimBanWordInEditables(getActivity(), moimIdx, nameEdit.getText(), msgEdit.getText());
        } else {
            includeBanWord = BanWordFilter.containsBanWordInEditables(getActivity(), nameEdit.getText(), msgEdit.getText());
        }
        if (includeBanWord) {
            // 금지어 사용중
            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_profile), null, null);
            alertDialog.show();
            return;
        }

        // Progress shows before the upload choice; each branch hides it on failure or hands off to
        // submitByMode.
        progressView.setVisibility(View.VISIBLE);
        // The branch depends on which draft bitmaps are set: none, background only, profile only,
        // or both. With both, the background uploads first and the profile follows only if that
        // succeeded.
        if (draft.profileBitmap == null && draft.bgBitmap == null) {
            // 이미지 없음
            submitByMode();
        } else if (draft.profileBitmap == null) {
            // 배경만 등록
            uploadBgImage(new MediaSender.OnImageSentListener() {
                @Override
                public void onResult5(boolean success, String link, Uri uri) {
                    if (destroyed) return;
                    progressView.setVisibility(View.GONE);
                    if (success) {
                        submitByMode();
                    }
                }
            });
        } else if (draft.bgBitmap == null) {
            // 프로필만 등록
            uploadProfileWithThumbnail(new MediaSender.OnMediaSentListener() {
                @Override
                public void onResult6(boolean success, String oriImgLink, Uri oriUri, String tmbImgLink, Uri tmbUri) {
                    if (destroyed) return;
                    progressView.setVisibility(View.GONE);
                    if (success) {
                        submitByMode();
                    }
                }
            });
        } else {
            // 둘 다 등록
            uploadBgImage(new MediaSender.OnImageSentListener() {
                @Override
                public void onResult5(boolean success, String link, Uri uri) {
                    if (destroyed) return;
                    if (!success) {
                        progressView.setVisibility(View.GONE);
                        return;
                    }
                    uploadProfileWithThumbnail(new MediaSender.OnMediaSentListener() {
                        @Override
                        public void onResult6(boolean success, String oriImgLink, Uri oriUri, String tmbImgLink, Uri tmbUri) {
                            if (destroyed) return;
                            progressView.setVisibility(View.GONE);
                            if (success) {
                                submitByMode();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Set by the request methods and reset in their failure paths; while it is true, further
     * requests from those methods return at once.
     */
    private boolean submitting = false;

    /**
     * 모드에 따른 프로필 수행
     */
    private void submitByMode() {
        // Create always calls createMoim. Join and accept go to the web page for global groups, to
        // the membership screen for fan clubs without membership info or name, and otherwise to
        // the repository. The edit modes call updateProfile.
        if (this.mode == MODE_CREATE) {
            // 모임 생성
            createMoim();
        } else if (this.mode == MODE_JOIN) {
            if (isGlobalMoim()) {
                // 웹 화면으로 가입 진행
                openWebAction("join");
            } else {
                // Progress is hidden before the membership check, and joinMoim shows it again.
                progressView.setVisibility(View.GONE);
                if (isFanClubMoim() && (membershipInfo == null || membershipInfo.getName() == null)) {
                    // 멤버십 정보 입력 필요
                    openMembershipSettings();
                    return;
                }
                joinMoim();
            }
        } else if (this.mode == MODE_EDIT || this.mode == MODE_EDIT_RELOAD || this.mode == MODE_EDIT_ENABLED) {
            updateProfile();
        } else if (this.mode == MODE_ACCEPT) {
            if (isGlobalMoim()) {
                // 웹 화면으로 초대 수락 진행
                openWebAction("accept");
            } else {
                if (isFanClubMoim() && (membershipInfo == null || membershipInfo.getName() == null)) {
                    // 멤버십 정보 입력 필요
                    progressView.setVisibility(View.GONE);
                    openMembershipSettings();
                    return;
                }
                acceptMoim();
            }
        }
    }

    /**
     * 프로필 정보를 파라미터로 구성한 후 웹뷰를 실행한다
     *
     * @param action action 어떤 페이지를 호출할지 결정하는 파라미터
     */
    private void openWebAction(String action) {
        // For the join action the params start with &action=join, followed by the profile
        // parameters from MoimUtils.
        MoimUserProfile profile = buildProfile();
        if (profile == null) {
            return;
        }
        String urlParam = "&action=" + action;
        urlParam += MoimUtils.getProfileParams(profile);

        Intent webIntent = new Intent(getActivity(), DontalkWebViewActivity.class);
        // Web view mode 26 and the group index go with the params to the web activity; the
        // progress hides before it starts.
        webIntent.putExtra("dontalk_webview_mode", 26);
        webIntent.putExtra(MainActivity.MOIM_IDX, moimIdx);
        webIntent.putExtra("params", urlParam);
        progressView.setVisibility(View.GONE);
        startActivity(webIntent);
    }

    /**
     * 입력값으로 모임 프로필 구성
     *
     * @return 프로필
     */
    private MoimUserProfile buildProfile() {
        // Reads the current fields and draft keys at call time, so images must be uploaded before
        // the profile is sent; each flag maps selected to 1 and unselected to 0.
        MoimUserProfile profile = new MoimUserProfile();

        profile.setNickname(nameEdit.getText().toString());
        profile.setProfileMessage(msgEdit.getText().toString());
        profile.setProfileImg(draft.profileImgKey);
        profile.setProfileThumbImg(draft.thumbImgKey);
        profile.setProfileBgImg(draft.bgImgKey);
        profile.setActiveOpenFlag(openFlagButton.isSelected() ? 1 : 0);
        profile.setAddFriendFlag(addFriendButton.isSelected() ? 1 : 0);

        return profile;
    }

    /**
     * 화면 닫기 처리
     */
    private void closeProfile() {
        // With an activity, the whole activity finishes and the listener is not called; without
        // one, the listener gets success and the fragment pops if a fragment manager exists.
        if (getActivity() != null) {
            getActivity().finish();
        } else if (getFragmentManager() != null) {
            if (listener != null) listener.onFinished(true, 0);
            popOrDefer();
        }
    }

    /**
     * 멤버십 입력 화면을 호출한다.
     */
    private void openMembershipSettings() {
        // Passes the built profile, a copy of policyList, policyType, whether this is an invite
        // acceptance, and membershipInfo; the result comes back under membershipRequestCode.
        Intent intent = new Intent(getContext(), MoimMembershipInfoSettingActivity.class);
        intent.putExtra(MainActivity.MOIM_IDX, moimIdx);
        intent.putExtra("profile", buildProfile());
        intent.putStringArrayListExtra("selectedPolicyList ", policyList != null ? new ArrayList<String>(policyList) : null);
        intent.putExtra("policyType", policyType);
        intent.putExtra("invite", mode == MODE_ACCEPT);
        intent.putExtra("membershipInfo", membershipInfo);

        startActivityForResult(intent, membershipRequestCode);
    }

    /**
     * 약관 동의 화면 표시
     */
    private void showPolicySettings() {
        if (destroyed) return;
        if (getActivity() == null) return;

        // Shown only for join or accept, when no policies were agreed yet, for fan-club groups,
        // and when the user is not already a member with auth 300 or less.
        if (mode != MODE_JOIN && mode != MODE_ACCEPT) {
            return;
        }
        if (policyList != null && policyList.size() > 0) {
            return;
        }

        if (!isFanClubMoim()) {
            // 팬클럽인 경우에만 체크.
            return;
        }

        if (MoimUtils.isJoined(moimIdx) && MoimUtils.getMyAuth(getActivity(), moimIdx) <= 300) {
            // 가입된 모임에서 권한 값이 300 이하이면 약관 동의를 건너뛴다.
            policyList = null;
            // In that skip case the policy values are reset to null and 0.
            policyType = 0;
            return;
        }

        // PolicyFragment is added over android.R.id.content on the back stack. Agreeing stores the
        // chosen policies and pops it; cancelling pops it and closes this screen.
        PolicyFragment policyFragment = new PolicyFragment();
        policyFragment.initialize(moimIdx, false, new PolicyFragment.PolicyListener() {
            @Override
            public void onAgreed(List<String> policyList, int policyType) {
                ProfileSettingFragment.this.policyList = policyList;
                ProfileSettingFragment.this.policyType = policyType;

                getParentFragmentManager().popBackStack();
            }

            @Override
            public void onCancel() {
                getParentFragmentManager().popBackStack();
                closeProfile();
            }
        });

        getParentFragmentManager().beginTransaction().add(android.R.id.content, policyFragment, "MoimProfileSettingFragment")
                .addToBackStack("MoimProfileSettingFragment").commit();
    }

    /**
     * 화면 초기화
     */
    private void refreshViews() {
        // Syncs the confirm button and both flag labels with the current view state.
        updateConfirmButton();
        updateOpenFlagText();
        updateAddFriendText();
    }

    /**
     * 모임 화면을 열고 현재 화면을 닫는다.
     *
     * @param moimIdx 모임 번호
     */
    private void openMoimAndClose(long moimIdx) {
        if (getActivity() == null) {
            return;
        }
        // Opens the group screen for the new index, then finishes with RESULT_OK so the caller
        // sees success.
        Intent intent = new Intent(getActivity(), MoimActivity.class);
        intent.putExtra(MainActivity.MOIM_IDX, moimIdx);
        startActivity(intent);
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

}
