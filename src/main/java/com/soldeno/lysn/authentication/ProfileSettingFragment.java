/*
 * Runs a profile setup screen where the user enters a name of up to 20 characters and a message of
 * up to 60, picks a profile picture and, in update mode, a background picture, then hands the
 * result to a listener. Callers set the mode, the address-book row visibility and the listener
 * before the view is built, and may pass a parcelable ProfileData under "profileData" to prefill
 * it. Text watchers, focus listeners and picker results all end in updateConfirmEnabled, which
 * gates both confirm controls on isInputValid. On confirm, buildProfileData copies the fields into
 * the shared profileData object and the listener receives it. The destroyed flag keeps late
 * callbacks from touching views after onDestroyView.
 */
package com.soldeno.lysn.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.authentication.signup.email.WelcomeView;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetMyUserBgImages;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BgImage;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.view.NameInputWatcher;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.SoftInputAdjuster;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionFragment;
import com.soldeno.permission.PermissionSpec.PermissionItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Extends PermissionFragment so the address-book toggle can call requestPermissionsWithDialog for
 * the contacts permission.
 */
public class ProfileSettingFragment extends PermissionFragment {

    /**
     * Host callback: onProfileConfirmed gets the filled ProfileData once a confirm control is
     * pressed with network available; onClose fires from the title-bar back view after the
     * keyboard is hidden.
     */
    public interface ProfileSettingListener {
        void onProfileConfirmed(ProfileData profileData);
        void onClose();
    }

    View backgroundFrame;

    ImageView backgroundImage;

    View topDummy;
    View topDummy2;
    EditText nameEdit;
    View nameClearButton;
    View nameUnderline;
    TextView nameLengthText;
    TextView nameAlertText;
    EditText messageEdit;
    View messageClearButton;
    View messageUnderline;
    TextView messageLengthText;
    ImageView profileImageView;
    View addressBookLayout;
    View addressBookButton;
    View addressBookHelpButton;
    View confirmButton;
    TextView completeTextButton;
    WelcomeView welcomeView;

    /**
     * One of MODE_INPUT, MODE_CHECK or MODE_UPDATE. It is read only by setupTitleBar and
     * updateViewsForMode, both called from onCreateView, so setMode must run before the view is
     * created to take effect.
     */
    private int mode = 0;
    /**
     * Shared result object. clearProfileImage clears it, onCreateView replaces it with the
     * argument copy, the background helpers and buildProfileData write to it, and the same
     * reference is passed to the listener.
     */
    ProfileData profileData = new ProfileData();
    String sourceKey;

    /**
     * Bitmaps picked from the gallery in this session. clearProfileImage, resetBackground and
     * applyDefaultBackground recycle them, and only a non-null one makes buildProfileData create
     * new cache-file names.
     */
    Bitmap profileImageBitmap = null;
    Bitmap backgroundBitmap = null;

    View progressBar = null;

    /**
     * Last verdict from NameInputWatcher; isInputValid requires it to be true.
     */
    boolean nameValid = false;
    boolean addressBookHidden = false;
    List<BgImage> defaultBgImages = null;
    /**
     * True only while a bitmap, picked or passed in, is shown as the profile picture. It decides
     * whether tapping the picture opens a menu with a reset item or goes straight to the picker.
     */
    boolean hasRemoteProfileImage = false;
    /**
     * Whether the background view shows something other than the gray placeholder. When true, the
     * background options dialog gets its reset item.
     */
    boolean hasBackgroundImage = false;

    ProfileSettingListener listener = null;
    /**
     * Set in onDestroyView and cleared in onCreateView. Callbacks that can arrive after the view
     * is gone check it before touching any view.
     */
    boolean destroyed = false;

    /**
     * Request codes that let onActivityResult send a picker result to the profile handler or the
     * background handler.
     */
    private final int profileImageRequestCode = 500;
    private final int backgroundImageRequestCode = 501;

    /**
     * Offers the album and default-picture items, plus a reset item only while a background is
     * shown. A tap outside the dialog closes it. Nothing happens while the fragment has no
     * context.
     */
    private void showBackgroundOptions() {
        Context context = getContext();
        if (context == null) return;
        List<ItemConfig> items = new ArrayList<>();
        items.add(new ItemConfig(R.string.full_screen_profile_dlg_item_album, 20, true, (v) -> onAlbumOptionClick(v)));//앨범에서 사진 선택
        items.add(new ItemConfig(R.string.full_screen_profilebg_dlg_item_default, 20, true, (v) -> onDefaultOptionClick(v)));//기본사진으로 선택
        if (hasBackgroundImage) items.add(new ItemConfig(R.string.open_chatting_profile_change_background_default, 20, true, (v) -> onResetOptionClick(v)));//배경설정 해제
        new CustomDialog.Builder(context)
                .setCustomDialogItems(items)
                .setOutSideAutoClose(true, null)
                .build().show();
    }

    /**
     * Drops any background choice. clearBackground plus an empty bio key means buildProfileData
     * sends no background unless a new bitmap is picked later. The bitmap is recycled before its
     * reference is nulled, and then the placeholder is shown.
     */
    private void resetBackground() {
        profileData.clearBackground();
        profileData.setBio("");

        if (backgroundBitmap != null) backgroundBitmap.recycle();
        backgroundBitmap = null;

        setBackgroundBitmap(null);

        updateConfirmEnabled();
    }

    /**
     * A valid name uses the selector drawable and color list, so the underline and counter still
     * follow the focus-selected state. An invalid name forces a fixed color that ignores focus.
     */
    private void applyNameState(boolean valid) {
        if (getContext() == null) return;
        if (valid) {
            nameUnderline.setBackgroundResource(R.drawable.bg_clr_main_gray_ee_selector);
            nameLengthText.setTextColor(AppCompatResources.getColorStateList(getContext(), R.color.clr_main_gray_dc_text_selector));
        } else {
            nameUnderline.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
            nameLengthText.setTextColor(ContextCompat.getColor(getContext(), R.color.clr_mgt));
        }
    }

    /**
     * After the first successful fetch the cached list is reused, so later taps pick another
     * random default without a new request.
     */
    private void loadDefaultBackgrounds() {
        if (defaultBgImages != null && !defaultBgImages.isEmpty()) {
            applyDefaultBackground(defaultBgImages);
            return;
        }

        // The callback hides the spinner again on both success and failure, but only if the
        // activity is still valid by then.
        progressBar.setVisibility(View.VISIBLE);

        UserRepository.getInstance().loadMyUserBgImages(new IOnRequestListener<ResponseGetMyUserBgImages>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetMyUserBgImages parm) {
                FragmentActivity activity = getActivity();
                // The response can come back after the screen has closed; the callback stops here
                // so it does not touch views of a dead activity.
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(activity)) return;
                progressBar.setVisibility(View.GONE);
                if (!isSuccess || parm == null || parm.getDefaultBgImageList() == null || parm.getDefaultBgImageList().isEmpty()) {
                    // A server message takes precedence. Otherwise the error code is shown, with
                    // -1 when no response object came back.
                    if (parm != null && parm.getMsg() != null && !parm.getMsg().isEmpty()) {
                        AppUtils.showToast(activity, parm.getMsg());
                    } else {
                        ErrorCode.onShowErrorToast(activity, parm != null ? parm.getErrorCode() : -1, null);
                    }
                    return;
                }

                // Copied so the cache does not share the response object's list.
                defaultBgImages = new ArrayList<>(parm.getDefaultBgImageList());
                applyDefaultBackground(defaultBgImages);
            }
        });

    }

    /**
     * Shows a default background by key rather than by bitmap. Any picked bitmap is recycled and
     * the placeholder set, then the chosen key is stored as the bio and its file path loaded into
     * the background view. Because backgroundBitmap ends up null, buildProfileData keeps this key
     * instead of creating a new name.
     */
    private void applyDefaultBackground(List<BgImage> bgImages) {
        if (bgImages == null || bgImages.isEmpty()) return;

        if (backgroundBitmap != null) backgroundBitmap.recycle();
        backgroundBitmap = null;
        setBackgroundBitmap(null);

        // With three images, nextInt(3) yields 0, 1 or 2; a single image skips Random and uses
        // index 0.
        int index = 0;
        if (bgImages.size() > 1) {
            index = new Random().nextInt(bgImages.size());
        }
        String key = bgImages.get(index).getProfileBgKey();
        profileData.clearBackground();
        profileData.setBio(key);

        String url = AppPreferences.buildProfileFilePath(getActivity(), key);
        GlideUtils.with(getActivity())
                .load(url)
                .into(backgroundImage);
        // Set again after setBackgroundBitmap(null) cleared it, so the options dialog offers the
        // reset item.
        hasBackgroundImage = true;

        updateConfirmEnabled();
    }

    /**
     * The message clear button is GONE when the field is empty. The name clear button becomes
     * INVISIBLE instead and keeps its space in the layout.
     */
    private void updateMessageClearVisibility() {
        if (messageEdit.length() <= 0) messageClearButton.setVisibility(View.GONE);
        else messageClearButton.setVisibility(View.VISIBLE);
    }

    private void updateNameClearVisibility() {
        if (nameEdit.length() <= 0) nameClearButton.setVisibility(View.INVISIBLE);
        else nameClearButton.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the name into the protector-name field and the message into the phone-number field.
     * Only a newly picked bitmap gets file names. One unique id yields an original name prefixed
     * pf_i_o_ and a thumbnail name prefixed pf_i_t_, and each becomes a cache-file Uri. The
     * thumbnail name goes into the email field, which onCreateView reads back as the picture's
     * path key.
     */
    private ProfileData buildProfileData() {
        profileData.setProtectorName(nameEdit.getText().toString());
        profileData.setPhoneNumber(messageEdit.getText().toString());
        if (profileImageBitmap != null) {
            String key = com.soldeno.lysn.tools.AppUtils.createUniqueId();
            String imageFileUrl = "pf_i_o_" + key;
            String thumbFileUrl = "pf_i_t_" + key;
            Uri imageUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), imageFileUrl));
            Uri thumbUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), thumbFileUrl));
            profileData.setNickname(imageFileUrl);
            profileData.setEmail(thumbFileUrl);
            profileData.setPhotoUri(imageUri);
            profileData.setOriginalUri(thumbUri);
            profileData.setPhotoBitmap(profileImageBitmap);
            profileData.setAgeStatus(1);
        }
        // A background picked from the album replaces any default key in bio with a new pf_bg_i_o_
        // name. A default background leaves bio as applyDefaultBackground set it.
        if (backgroundBitmap != null) {
            String bgKey = "pf_bg_i_o_" + com.soldeno.lysn.tools.AppUtils.createUniqueId();
            Uri bgUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), bgKey));
            profileData.setBio(bgKey);
            profileData.setBackgroundUri(bgUri);
            profileData.setBackgroundBitmap(backgroundBitmap);
        }
        return profileData;
    }

    /**
     * Sets the title and the back view. The right-hand complete button is set up only in check and
     * update modes and starts disabled. In input mode completeTextButton stays null, which
     * updateConfirmEnabled checks for.
     */
    private void setupTitleBar(View rootView) {
        TextView titleBarText = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        titleBarText.setText(getString(R.string.open_chatting_join_profile_setting_title));

        View titleBarBackView = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        titleBarBackView.setVisibility(View.VISIBLE);
        titleBarBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before closing so it does not stay up once the host handles
                // onClose.
                if (destroyed) return;
                hideKeyboard();
                if (listener != null) listener.onClose();
            }
        });

        if (mode == MODE_CHECK || mode == MODE_UPDATE) {
            completeTextButton = (TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
            completeTextButton.setVisibility(View.VISIBLE);
            completeTextButton.setText(R.string.complete);
            completeTextButton.setEnabled(false);
            completeTextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!AppUtils.canClick() || destroyed) return;
                    onConfirm();
                }
            });
        }
    }

    /**
     * Mode values. Any other value skips every branch in updateViewsForMode, so the spacers and
     * frames keep their layout defaults.
     */
    public static final int MODE_INPUT = 0;
    public static final int MODE_CHECK = 2;
    public static final int MODE_UPDATE = 3;

    /**
     * Resets the profile picture first, which also clears profileData and refreshes the confirm
     * state, so it must run after the buttons and fields are bound. Input and check modes hide the
     * background area, use a 36dp top spacer and give it no tap action. Update mode shows the
     * background, grows the spacer to 130dp and makes both spacers open the background options.
     */
    private void updateViewsForMode() {
        clearProfileImage();

        if (addressBookHidden) addressBookLayout.setVisibility(View.GONE);
        else addressBookLayout.setVisibility(View.VISIBLE);

        if (mode == MODE_INPUT) {
            // Input mode uses the bottom confirm button; the other two modes hide it in favor of
            // the title-bar complete text.
            confirmButton.setVisibility(View.VISIBLE);
            backgroundFrame.setVisibility(View.GONE);
            if (getActivity() != null) {
                topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 36.0F);
            }
            topDummy.setOnClickListener(null);
            topDummy2.setOnClickListener(null);
        } else if (mode == MODE_CHECK) {
            confirmButton.setVisibility(View.GONE);
            backgroundFrame.setVisibility(View.GONE);
            if (getActivity() != null) {
                topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 36.0F);
            }
            topDummy.setOnClickListener(null);
            topDummy2.setOnClickListener(null);
        } else if (mode == MODE_UPDATE) {
            confirmButton.setVisibility(View.GONE);
            backgroundFrame.setVisibility(View.VISIBLE);
            if (getActivity() != null) {
                topDummy.getLayoutParams().height = AppUtils.dpToPx(getActivity(), 130.0F);
            }
            View.OnClickListener openOptionsListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed || !AppUtils.canClick()) return;
                    AppUtils.toggleSoftKeyboard(getActivity());
                    showBackgroundOptions();
                }
            };
            topDummy.setOnClickListener(openOptionsListener);
            topDummy2.setOnClickListener(openOptionsListener);
        }
    }

    private void onAlbumOptionClick(View v) {
        openBackgroundAlbum();
    }

    private void onDefaultOptionClick(View v) { loadDefaultBackgrounds(); }

    private void onResetOptionClick(View v) { resetBackground(); }

    /**
     * Reads the picker's list under image_folder_result and uses only its first item. A missing
     * bundle, list or item leaves the current picture as it is. The path is decoded into a sampled
     * bitmap, shown, and kept for buildProfileData.
     */
    private void handleProfileImageResult(int resultCode, Intent data) {
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null || bundle.get("image_folder_result") == null) return;
        List<MediaItem> galleryItems = (ArrayList<MediaItem>)bundle.get("image_folder_result");
        if (galleryItems == null || galleryItems.size() == 0) return;
        MediaItem item = galleryItems.get(0);
        if (item == null) return;
        profileImageBitmap = ImageUtils.decodeSampledBitmap(getContext(), item.getPath());
        setProfileImageBitmap(profileImageBitmap);
        updateConfirmEnabled();
    }

    /**
     * Same extraction as the profile handler, but it stops first if the view is destroyed. The
     * decoded bitmap becomes backgroundBitmap, which buildProfileData later turns into a new
     * background file name.
     */
    private void handleBackgroundResult(Intent data) {
        if (destroyed) return;
        if (data == null) return;
        Bundle bundle = data.getExtras();
        if (bundle == null || bundle.get("image_folder_result") == null) return;
        List<MediaItem> galleryItems = (ArrayList<MediaItem>)bundle.get("image_folder_result");
        if (galleryItems == null || galleryItems.size() == 0) return;
        MediaItem item = galleryItems.get(0);
        if (item == null) return;
        backgroundBitmap = ImageUtils.decodeSampledBitmap(getContext(), item.getPath());
        setBackgroundBitmap(backgroundBitmap);
        updateConfirmEnabled();
    }

    /**
     * Turning the toggle on asks for the contacts permission first: the button ends up selected
     * only in onComplete, while onRequest and onCancel leave it off. Turning it off needs no
     * permission. The state is saved to preferences only when the user confirms.
     */
    View.OnClickListener addressBookToggleListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.canClick()) return;
            boolean selected = !v.isSelected();
            if (selected) {
                ArrayList<PermissionItem> permissions = new ArrayList<>();
                permissions.add(PermissionItem.CONTACT);
                final boolean finalSelected = selected;
                requestPermissionsWithDialog(permissions, new PermissionCallback() {
                    @Override
                    public void onRequest() {
                        if (destroyed) return;
                        v.setSelected(false);
                    }

                    @Override
                    public void onCancel() {
                        if (destroyed) return;
                        v.setSelected(false);
                    }

                    @Override
                    public void onComplete() {
                        if (destroyed) return;
                        v.setSelected(finalSelected);
                    }
                });
            } else {
                v.setSelected(selected);
            }
        }
    };

    /**
     * Shows the help text as the dialog title, with no message and no button arguments.
     */
    View.OnClickListener addressBookHelpListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.canClick()) return;
            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
            alertDialog.setTitleMessageButtons(getString(R.string.address_book_friend_auto_add_help), null, null);
            alertDialog.show();
        }
    };

    /**
     * Without network it shows the error and returns before anything is saved or sent. The
     * auto-sync preference is written only while the address-book row is visible, so hiding the
     * row with setAddressBookHidden leaves the stored value as it was.
     */
    private void onConfirm() {
        hideKeyboard();
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showNetworkError(getActivity());
            return;
        }
        if (addressBookLayout.getVisibility() == View.VISIBLE) {
            AppPreferences.getInstance().setAutoSyncFriend(addressBookButton.isSelected());
        }
        if (listener != null) listener.onProfileConfirmed(buildProfileData());
    }

    /**
     * Shows the default picture, then calls profileData.clear(), so whatever that method resets is
     * lost along with the photo. The text fields on screen are not touched, and buildProfileData
     * rewrites the name and message from them on confirm.
     */
    void clearProfileImage() {
        ProfileImageLoader.loadDefaultProfile(getContext(), profileImageView);

        if (profileData == null) return;
        profileData.clear();

        if (profileImageBitmap != null) profileImageBitmap.recycle();
        profileImageBitmap = null;
        hasRemoteProfileImage = false;

        // Refreshes the confirm state, which reads nameEdit and confirmButton, so callers need the
        // view bound first.
        updateConfirmEnabled();
    }

    /**
     * Read by updateViewsForMode; it takes effect only if set before onCreateView.
     */
    public void setAddressBookHidden(boolean hide) { addressBookHidden = hide; }

    public void setListener(ProfileSettingListener l) { listener = l; }

    /**
     * Clears the view through GlideUtils first, then shows the given bitmap or, for null, the gray
     * placeholder. hasBackgroundImage follows which of the two was shown.
     */
    public void setBackgroundBitmap(Bitmap bitmap) {
        if (getActivity() != null) GlideUtils.with(getActivity()).clear(backgroundImage);
        if (bitmap == null) {
            backgroundImage.setImageResource(R.drawable.dontalk_gray_ee_background);
            hasBackgroundImage = false;
        } else {
            backgroundImage.setImageBitmap(bitmap);
            hasBackgroundImage = true;
        }
    }

    /**
     * Takes effect only if called before onCreateView.
     */
    public void setMode(int newMode) { mode = newMode; }

    /**
     * Null restores the default picture; a bitmap is loaded with the circle transform.
     * hasRemoteProfileImage records which of the two happened, so the tap menu appears only for a
     * bitmap. The call does nothing while the fragment is detached.
     */
    public void setProfileImageBitmap(Bitmap bitmap) {
        if (getContext() == null) return;
        if (bitmap == null) {
            ProfileImageLoader.loadDefaultProfile(getContext(), profileImageView);
            hasRemoteProfileImage = false;
            return;
        }
        GlideUtils.withContext(getContext())
                .loadBitmap(bitmap)
                .apply(ProfileImageLoader.createDefaultCircleTransform(getContext()))
                .into(profileImageView);
        hasRemoteProfileImage = true;
    }

    /**
     * Valid only after onCreateView, which binds progressBar.
     */
    public void setProgressVisibility(int vis) { progressBar.setVisibility(vis); }

    /**
     * Replaces any existing filters on the field with a single LengthFilter of maxLength
     * characters.
     */
    void limitInputLength(EditText editText, int maxLength) {
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);
    }

    /**
     * Posted to the current thread's looper, so focus and the keyboard request run after the
     * current work, once the field is attached. The validity check covers a screen that closed
     * before the post ran, and any exception is swallowed.
     */
    public void focusNameInput() {
        final Handler h = new Handler();
        h.post(new Runnable() {
            @Override
            public void run() {
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ProfileSettingFragment.this)) return;
                try {
                    nameEdit.requestFocus();
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) imm.showSoftInput(nameEdit, InputMethodManager.SHOW_FORCED);
                    // Puts the cursor at the end of any prefilled name.
                    nameEdit.setSelection(nameEdit.length());
                } catch (Exception ex) {
                }
            }
        });
    }

    /**
     * A null click listener still makes the overlay clickable, so taps do not reach the form
     * underneath. The OK button's listener is replaced only when one is given.
     */
    public void showWelcomeMessage(String welcomeMessage, View.OnClickListener clickListener) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) return;
        welcomeView.setVisibility(View.VISIBLE);//welcome 보이기
        welcomeView.setOnClickListener(null);
        welcomeView.showConfetti();
        welcomeView.msgView.setText(welcomeMessage);
        if (clickListener != null) welcomeView.btnOK.setOnClickListener(clickListener);
    }

    /**
     * The bottom button and the title-bar complete text both follow isInputValid, with enabled and
     * clickable set together.
     */
    void updateConfirmEnabled() {
        if (isInputValid()) {
            confirmButton.setEnabled(true);
            confirmButton.setClickable(true);
            if (completeTextButton != null) {
                completeTextButton.setEnabled(true);
                completeTextButton.setClickable(true);
            }
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setClickable(false);
            if (completeTextButton != null) {
                completeTextButton.setEnabled(false);
                completeTextButton.setClickable(false);
            }
        }
    }

    /**
     * Opens the folder picker for a single image with GIFs allowed. The result comes back to
     * onActivityResult under backgroundImageRequestCode.
     */
    void openBackgroundAlbum() {
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", true);
        intent.putExtra("mImageMode", 7);
        intent.putExtra("confirmBtnText", getString(R.string.next));
        startActivityForResult(intent, backgroundImageRequestCode);
    }

    /**
     * Same picker for a profile picture with GIFs excluded, sent back under
     * profileImageRequestCode.
     */
    void openProfileImagePicker() {
        Intent intent = new Intent(getActivity(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 1);
        intent.putExtra("confirmBtnText", getString(R.string.next));
        startActivityForResult(intent, profileImageRequestCode);
    }

    /**
     * Clears focus from both fields and works on the keyboard through each field's window token.
     * Any exception from the input method manager is ignored.
     */
    public void hideKeyboard() {
        if (destroyed || getActivity() == null) return;
        try {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (nameEdit != null) {
                nameEdit.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                    imm.showSoftInputFromInputMethod(nameEdit.getWindowToken(), 0);
                }
            }
            if (messageEdit != null) {
                messageEdit.clearFocus();
                if (imm != null) {
                    imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
                    imm.showSoftInputFromInputMethod(messageEdit.getWindowToken(), 0);
                }
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker is ignored. Any other result code is routed by request code, and an
        // unknown request code gets only the superclass call.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) return;
        if (profileImageRequestCode == requestCode) {
            handleProfileImageResult(resultCode, data);
        } else if (backgroundImageRequestCode == requestCode) {
            handleBackgroundResult(data);
        }
    }

    /**
     * Trims text beyond 20 characters that got past the length filter and keeps the cursor at the
     * edit point. Calling setText inside onTextChanged runs this watcher again, but the shortened
     * text is 20 long, so that second call returns at the length check.
     */
    TextWatcher nameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();
            if (text.length() == 0) return;
            if (text.length() <= 20) return;
            StringBuilder stringBuilder = new StringBuilder(text);
            int removableLength = text.length() - 20;
            // One character typed into a full field is removed where it landed. Typing at position
            // 5 of a 20-character name deletes index 5 and puts the cursor back at 5.
            if (count == 1) {
                //추가.
                int location = start;
                stringBuilder.delete(location, location + 1);
                nameEdit.setText(stringBuilder.toString());
                nameEdit.setSelection(location);
            } else {
                // For a full replacement or an insert ending at the tail, the first 20 characters
                // are kept. A 4-character paste at 18 makes the length 22, so removable is 2:
                // characters 20 and 21 are cut, and the cursor goes to 18+4-2 = 20.
                if (start == 0 && count == text.length() || start + count == text.length()) {
                    stringBuilder.delete(20, 20 + removableLength);
                    nameEdit.setText(stringBuilder.toString());
                    nameEdit.setSelection(start + count - removableLength);
                } else {
                    int location = start + count - removableLength;
                    stringBuilder.delete(location, location + removableLength);
                    nameEdit.setText(stringBuilder.toString());
                    nameEdit.setSelection(location);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (destroyed) return;
            if (editable == null) return;
            updateNameClearVisibility();
            nameLengthText.setText(String.format("%d/%d", nameEdit.length(), 20));
            updateConfirmEnabled();
        }
    };

    /**
     * The message has no validity rule. Changes only update its clear button, the current/60
     * counter and the confirm state.
     */
    TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (destroyed) return;
            if (editable == null) return;
            updateMessageClearVisibility();
            messageLengthText.setText(String.format("%d/%d", editable.length(), 60));
            updateConfirmEnabled();
        }
    };

    /**
     * The underline and counter take their selected state from focus, so their selectors show the
     * focused look. The clear button shows only while the field is focused and not empty.
     */
    View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            nameUnderline.setSelected(hasFocus);
            nameLengthText.setSelected(hasFocus);
            if (hasFocus) {
                updateNameClearVisibility();
            } else {
                nameClearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * On focus loss the message clear button becomes INVISIBLE, while an empty focused field gets
     * GONE from updateMessageClearVisibility.
     */
    View.OnFocusChangeListener messageFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            messageUnderline.setSelected(hasFocus);
            messageLengthText.setSelected(hasFocus);
            if (hasFocus) {
                updateMessageClearVisibility();
            } else {
                messageClearButton.setVisibility(View.INVISIBLE);
            }
        }
    };

    /**
     * With a local bitmap shown, a two-item dialog offers picking another picture or resetting to
     * the default; otherwise the picker opens directly. Each item dismisses the dialog before it
     * acts.
     */
    View.OnClickListener profileImageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.canClick()) return;
            if (getActivity() != null) hideKeyboard();
            if (hasRemoteProfileImage) {
                final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());

                ArrayList<DialogItem> items = new ArrayList<>();
                String profileDefaultMenu = getString(R.string.full_screen_profile_dlg_item_album);
                items.add(new DialogItem(profileDefaultMenu, null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) alertDialog.dismiss();
                        openProfileImagePicker();
                    }
                }));
                String profileFriendsMenu = getString(R.string.open_chatting_profile_change_background_default);
                items.add(new DialogItem(profileFriendsMenu, null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (alertDialog != null) alertDialog.dismiss();
                        clearProfileImage();
                    }
                }));
                alertDialog.setVerticalButtons(items);
                alertDialog.show();
            } else {
                openProfileImagePicker();
            }
        }
    };

    /**
     * Emptying the field fires its watchers, which hide the button and recheck the confirm state.
     */
    View.OnClickListener nameClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.canClick()) return;
            nameEdit.setText("");
        }
    };

    View.OnClickListener messageClearListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!AppUtils.canClick()) return;
            messageEdit.setText("");
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_setting_view_layout, container, false);
        // A null listener still makes the root clickable, so taps do not pass through to views
        // behind the fragment.
        view.setOnClickListener(null);
        // Reset here because the same instance can build a new view after onDestroyView set the
        // flag.
        destroyed = false;

        if (getActivity() != null) {
            SoftInputAdjuster.attachToFragment(this, view.findViewById(R.id.ll_profile_setting_view_layout_contents_frame));

            // When hasStatusBarInset is true, the title bar's top margin is set to the status bar
            // height.
            if (AppUtils.hasStatusBarInset(getActivity())) {
                View titleContainerView = view.findViewById(R.id.ll_dontalk_title_bar_bg);
                RelativeLayout.LayoutParams titleContainerViewParams = (RelativeLayout.LayoutParams) titleContainerView.getLayoutParams();
                titleContainerViewParams.topMargin = AppUtils.getStatusBarHeight(getActivity());
            }
        }

        // A tap on empty space in the content hides the keyboard.
        view.findViewById(R.id.ll_profile_setting_view_layout_contents_frame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed || !AppUtils.canClick()) return;
                if (getActivity() != null) hideKeyboard();
            }
        });

        backgroundFrame = view.findViewById(R.id.rl_background_frame);
        backgroundImage = view.findViewById(R.id.iv_background_img);
        topDummy = view.findViewById(R.id.v_top_dummy);
        topDummy2 = view.findViewById(R.id.v_top_dummy2);

        nameEdit = view.findViewById(R.id.et_profile_name_edit);
        nameEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        nameClearButton = view.findViewById(R.id.v_profile_name_clear);
        nameUnderline = view.findViewById(R.id.v_profile_name_underline);
        nameUnderline.setSelected(false);
        nameLengthText = view.findViewById(R.id.tv_profile_name_length);
        nameLengthText.setSelected(false);
        nameAlertText = view.findViewById(R.id.tv_profile_setting_name_alert);
        nameAlertText.setVisibility(View.VISIBLE);
        messageEdit = view.findViewById(R.id.et_profile_msg);
        messageEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        messageClearButton = view.findViewById(R.id.v_profile_msg_clear);
        messageUnderline = view.findViewById(R.id.v_profile_setting_view_message_edit_underline);
        messageUnderline.setSelected(false);
        messageLengthText = view.findViewById(R.id.tv_profile_msg_length);
        messageLengthText.setSelected(false);
        profileImageView = view.findViewById(R.id.iv_profile_img);
        ProfileImageLoader.loadDefaultProfile(getContext(), profileImageView);

        // NameInputWatcher is added before nameWatcher, so for each change it runs first and sets
        // nameValid before the counter and confirm state refresh.
        limitInputLength(nameEdit, 20);
        nameEdit.addTextChangedListener(new NameInputWatcher(getActivity(), new NameInputWatcher.NameValidityListener() {
            @Override
            public void onValidityChanged(boolean valid, String message) {
                // Stores the verdict, recolors the underline and counter, shows the validator's
                // message and rechecks the confirm state.
                if (destroyed) return;
                nameValid = valid;
                applyNameState(valid);
                nameAlertText.setText(message);
                updateConfirmEnabled();
            }
        }));
        nameEdit.addTextChangedListener(nameWatcher);
        nameEdit.setOnFocusChangeListener(nameFocusListener);
        nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Next on the name field moves focus to the message field; other actions keep
                // their default handling.
                if (v.getId() == R.id.et_profile_name_edit) {
                    if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        messageEdit.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        limitInputLength(messageEdit, 60);
        messageEdit.addTextChangedListener(messageWatcher);
        messageEdit.setOnFocusChangeListener(messageFocusListener);

        profileImageView.setOnClickListener(profileImageClickListener);
        nameClearButton.setOnClickListener(nameClearListener);
        messageClearButton.setOnClickListener(messageClearListener);

        addressBookLayout = view.findViewById(R.id.rl_address_book_friend_auto_add_layout);
        addressBookButton = view.findViewById(R.id.v_address_book_friend_auto_add_btn);
        addressBookHelpButton = view.findViewById(R.id.v_address_book_friend_auto_add_help_btn);

        addressBookButton.setEnabled(true);
        addressBookButton.setSelected(false);
        addressBookButton.setOnClickListener(addressBookToggleListener);
        addressBookHelpButton.setOnClickListener(addressBookHelpListener);

        confirmButton = view.findViewById(R.id.tv_confirm_profile_setting);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.canClick() && !destroyed) onConfirm();
            }
        });

        progressBar = view.findViewById(R.id.custom_progressbar);
        // Hidden until a default-background fetch shows it.
        setProgressVisibility(View.GONE);
        welcomeView = view.findViewById(R.id.v_welcome);
        welcomeView.setVisibility(View.INVISIBLE);

        // Order matters: setupTitleBar creates completeTextButton, then updateViewsForMode reaches
        // updateConfirmEnabled through clearProfileImage, which reads the buttons and fields bound
        // above.
        setupTitleBar(view);
        updateViewsForMode();

        // Emptying both fields runs their watchers, so the counters and the confirm state are set
        // from the start.
        messageEdit.setText("");
        nameEdit.setText("");

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Prefill: a bitmap is shown directly; otherwise a stored key is turned into a file
            // path and loaded, the email field for the picture and bio for the background.
            // profileData is then replaced by this object, so buildProfileData keeps these keys
            // unless new bitmaps are picked.
            ProfileData pd = arguments.getParcelable("profileData");
            if (pd != null) {
                nameEdit.setText(pd.getProtectorName());
                messageEdit.setText(pd.getPhoneNumber());
                if (pd.getPhotoBitmap() != null) {
                    GlideUtils.with(getActivity())
                            .loadBitmap(pd.getPhotoBitmap())
                            .apply(ProfileImageLoader.createDefaultCircleTransform(getActivity()))
                            .into(profileImageView);
                    hasRemoteProfileImage = true;
                }
                if (getActivity() != null && pd.getPhotoBitmap() == null && pd.getEmail() != null && !pd.getEmail().isEmpty()) {
                    String profilePath = AppPreferences.buildProfileFilePath(getActivity(), pd.getEmail());
                    GlideUtils.with(getActivity()).load(profilePath)
                            .apply(ProfileImageLoader.createDefaultCircleTransform(getActivity()))
                            .into(profileImageView);
                    // A picture loaded from a path leaves the flag false, so tapping it goes
                    // straight to the picker.
                    hasRemoteProfileImage = false;
                }
                if (pd.getBackgroundBitmap() != null) {
                    backgroundImage.setImageBitmap(pd.getBackgroundBitmap());
                    hasBackgroundImage = true;
                }
                if (getActivity() != null && pd.getBackgroundBitmap() == null && pd.getBio() != null && !pd.getBio().isEmpty()) {
                    String backgroundPath = AppPreferences.buildProfileFilePath(getActivity(), pd.getBio());
                    GlideUtils.with(getActivity()).load(backgroundPath).into(backgroundImage);
                    hasBackgroundImage = true;
                }
                profileData = pd;
            }
            // Null when the arguments do not carry the key.
            sourceKey = arguments.getString(MainActivity.USER_PROFILE_SOURCE_KEY, null);
        }

        // Runs after prefill so the cursor lands at the end of any name passed in.
        focusNameInput();

        return view;
    }

    @Override
    public void onDestroyView() {
        // Set before the superclass call so that pending callbacks see the view as gone.
        destroyed = true;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Needs a non-empty name, a valid verdict from NameInputWatcher and at least one non-space
     * character, so a name of three spaces fails the trim check. The message and the images never
     * affect the result.
     */
    public boolean isInputValid() {
        if (nameEdit.getText() == null || nameEdit.getText().toString().isEmpty()) return false;
        if (!nameValid) return false;
        if (nameEdit.getText().toString().trim().isEmpty()) return false;
        return true;
    }

    /**
     * True while the welcome overlay from showWelcomeMessage is showing; onCreateView starts it
     * INVISIBLE.
     */
    public boolean isWelcomeVisible() { return (welcomeView.getVisibility() == View.VISIBLE); }
}
