/*
 * Shows a person's, moim's or open-chat member's profile images and videos in a full-screen
 * swipeable pager, and offers set-as-main, save, send and delete from a menu. onCreate reads the
 * ids and the ProfileType from the launching Intent. loadPhotoList turns the matching cached
 * record into GalleryMediaData entries, and a MultiPhotoPagerAdapter shows them; an empty list
 * finishes the screen at once. Menu actions call the user or moim repositories, and on success
 * they either rebuild the pager through rebuildPagerAdapter or finish with RESULT_OK. The busy
 * flag blocks back navigation while a delete or reorder is pending, and canInteract blocks menu
 * actions while the pager is being dragged.
 */
package com.soldeno.lysn.profile;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ConfirmDialog;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.SaveProgressDialog;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutMyUserProfile;
import com.soldeno.lysn.data.model.api.ResponsePutMyUserProfile;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.MultiProfile;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.multiphoto.GalleryMediaData;
import com.soldeno.lysn.multiphoto.MultiPhotoPagerAdapter;
import com.soldeno.lysn.multiphoto.MultiPhotoSelectViewPager;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.VideoDownloader;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.google.firebase.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProfilePhotoDetailActivity extends BaseActivity {
    /**
     * Chooses which record loadPhotoList reads. It arrives as the Serializable extra
     * "profileType", and when that extra is absent it is NORMAL. The three values ending in _BG
     * show a single background image, switch the title in updateTitle and make canDelete return
     * false.
     */
    public enum ProfileType {
        NORMAL,
        MOIM,
        MOIM_USER_PROFILE,
        OPEN_CHAT_PROFILE,
        USER_PROFILE_BG,
        MOIM_USER_PROFILE_BG,
        OPEN_CHAT_USER_PROFILE_BG,
    }

    /**
     * Both ids come from Intent extras. userIdx is the owner whose photos are shown, and
     * updateOwnerControls compares it with the signed-in user's idx to decide who may use the
     * menu.
     */
    String userIdx = null;
    String roomIdx = null;
    /**
     * A value of 0 means no moim was given. applySecureFlag returns early for any positive value,
     * and the MOIM types use this id to look up the moim and its members.
     */
    long moimIdx = 0;
    /**
     * The page to open on, where -1 means none. setAsProfilePhoto sets it to 0 so that
     * rebuildPagerAdapter lands on the new main photo. onCreate checks it against photos.size()
     * before paging, and rebuildPagerAdapter does not.
     */
    int selectedPosition = -1;
    /**
     * Set in updateOwnerControls. It is true only when a signed-in, non-dropped viewer looks at
     * someone else's profile and the launching screen passed the artist-save extra as true. When
     * true, the menu offers only Save, and the flag is also passed to ConfirmDialog.
     */
    Boolean isOtherUser = false;

    /**
     * Set first thing in onDestroy. Repository callbacks and delayed Handler runnables check it
     * before they touch views, because they can arrive after the screen is gone.
     */
    boolean destroyed = false;
    /**
     * The "mode" extra. When it is 1, the menu leaves out set-as-main, save and send, so only
     * delete can remain.
     */
    int mode = 0;

    ProfileType profileType = ProfileType.NORMAL;

    /**
     * Built by loadPhotoList and handed to the adapter, so list index and page index match. In
     * this class a rotation of 1 marks a video whose key is in thumbnailPath, 2 marks a key ending
     * in .gif or .GIF, and 0 marks anything else. mimeType holds the thumbnail key, or the key
     * itself when there is no thumbnail.
     */
    ArrayList<GalleryMediaData> photos;
    MultiPhotoSelectViewPager viewPager;
    MultiPhotoPagerAdapter adapter;

    /**
     * Cleared when a drag starts and set again when the pager goes idle. The menu and its items
     * return early while it is false, so an action never runs against a page that is still
     * changing.
     */
    boolean canInteract = true;

    TextView titleText;
    String title;
    View backButton;
    View menuButton;
    View progressBar;

    // 연속동작중 체크
    boolean busy = false;

    /**
     * Called by the delete item and setAsProfilePhoto before their request. endAction is called
     * from deleteProfilePhoto on each outcome and from setAsProfilePhoto's callback.
     */
    void beginAction() {
        busy = true;
    }

    void endAction() {
        busy = false;
    }

    /**
     * Runs on a tap on any page. When the bar is visible, it slides out over 400 ms, and back and
     * menu are disabled so that taps on the hidden area do nothing. Otherwise it slides back in
     * and both buttons are enabled again. clearAnimation first stops a slide that is still
     * running, so the next one can start.
     */
    void toggleTopBar() {
        if (destroyed) {
            return;
        }
        View topView = findViewById(R.id.top);
        if (topView.getVisibility() == View.VISIBLE) {
            topView.clearAnimation();
            Animation animH = AnimationUtils.loadAnimation(this, com.tordanex.bubble.playm.R.anim.slide_out_top);
            animH.setDuration(400);
            topView.setAnimation(animH);
            topView.setVisibility(View.GONE);
            topView.setEnabled(false);
            backButton.setEnabled(false);
            menuButton.setEnabled(false);
        } else {
            topView.clearAnimation();
            Animation animH = AnimationUtils.loadAnimation(this, com.tordanex.bubble.playm.R.anim.slide_in_top);
            animH.setDuration(400);
            topView.setAnimation(animH);
            topView.setVisibility(View.VISIBLE);
            topView.setEnabled(true);
            backButton.setEnabled(true);
            menuButton.setEnabled(true);
        }
    }

    /**
     * Ignored while busy, matching onBackPressed, so the screen cannot close while a delete or
     * reorder request is pending.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!busy) {
                finish();
            }
        }
    };

    /**
     * Builds the menu from the current state. It needs a network connection, an owner idx, a
     * non-empty photo list and an idle pager. Example: on your own NORMAL profile with mode 0 and
     * page 2 showing, the items are set-as-main, save, send and delete. On page 0, set-as-main is
     * left out. For another user with isOtherUser true, only Save is added.
     */
    View.OnClickListener menuClickListener = new View.OnClickListener()  {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isNetworkConnected()) {
                return;
            }
            if (userIdx == null) {
                return;
            }
            if (photos == null || photos.size() <= 0) {
                return;
            }

            if (!canInteract) {
                return;
            }

            // Scrolling is stopped while the dialog is open, so the current item cannot change
            // under the chosen action. The dismiss listener below turns scrolling back on.
            viewPager.setScrollEnable(false);
            viewPager.setEnabled(false);
            final ArrayList<DialogItem> menuItems = new ArrayList<DialogItem>();
            final CustomAlertDialog alertDialog = new CustomAlertDialog(ProfilePhotoDetailActivity.this);

            if (mode != 1) {
                // Page 0 is already the main photo, so moving it to the top would change nothing.
                // The item is offered only for later pages.
                if (viewPager.getCurrentItem() != 0 && !isOtherUser) {
                    menuItems.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.dontalk_multi_profile_detail_bg_set),
                            null, false,
                            new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!canInteract) {
                                        return;
                                    }
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }

                                    // The pager index is also the index into the user's
                                    // multi-profile list, because loadPhotoList adds entries in
                                    // that list's order.
                                    if (viewPager.getCurrentItem() != -1) {
                                        int index = viewPager.getCurrentItem();
                                        setAsProfilePhoto(index);
                                    }
                                }
                            }));
                }

                menuItems.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.save),
                        null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The save runs only after ConfirmDialog confirms. If that dialog
                                // comes back after the screen is recreated, onCreate attaches a
                                // new callback that saves whatever page is then showing.
                                ConfirmDialog.ConfirmDialogs.show(isOtherUser, getSupportFragmentManager(), new ConfirmDialog.ConfirmCallback() {
                                    @Override
                                    public void onConfirm() {
                                        saveCurrentPhoto(alertDialog);
                                    }
                                });
                            }
                        }));

                if (!isOtherUser) {
                    menuItems.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.send),
                            null, false,
                            new DialogItem.MenuItemClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (!canInteract) {
                                        return;
                                    }
                                    if (alertDialog != null) {
                                        alertDialog.dismiss();
                                    }

                                    // The page index picks the same entry in photos, because the
                                    // adapter was built from that list.
                                    int index = viewPager.getCurrentItem();
                                    GalleryMediaData data = photos.get(index);
                                    if (data == null) {
                                        return;
                                    }
                                    sendPhoto(data);
                                }
                            }));
                }
            }

            // Delete is offered only when canDelete allows it and the viewer is the owner.
            if (canDelete() && !isOtherUser) {
                menuItems.add(new DialogItem(getString(com.tordanex.bubble.playm.R.string.menu_delete),
                        null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!canInteract) {
                                    return;
                                }
                                // busy is set before anything else, so back presses are ignored
                                // from here until endAction runs or the screen finishes.
                                beginAction();

                                if (alertDialog != null) {
                                    alertDialog.dismiss();
                                }

                                int idx = viewPager.getCurrentItem();
                                if (idx == -1) {
                                    return;
                                }

                                if (photos.size() <= 0) {
                                    return;
                                }

                                // A moim has only one image, so deleting means clearing that image
                                // rather than removing a list entry.
                                if (profileType == ProfileType.MOIM) {
                                    clearMoimProfile();
                                } else {
                                    // Picks the page to show after the rebuild. Example: with 3
                                    // photos and idx 1, newPosition is 1, which after removal
                                    // holds the photo that used to follow the deleted one.
                                    int newPosition = -1;
                                    if (idx <= photos.size() - 1) {
                                        newPosition = idx;
                                    } else if (photos.size() > 0) {
                                        newPosition = photos.size() - 1;
                                    }
                                    deleteProfilePhoto(newPosition, idx);
                                }
                            }
                        }));
            }
            alertDialog.setVerticalButtons(menuItems);
            // Turns scrolling back on however the dialog closes, unless the screen is already
            // destroyed.
            alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    if (destroyed) {
                        return;
                    }
                    viewPager.setScrollEnable(true);
                }
            });
            // With no items there is nothing to show and no dismiss event will come, so scrolling
            // is turned back on right here.
            if (menuItems.size() > 0) {
                alertDialog.show();
            } else {
                viewPager.setScrollEnable(true);
            }
        }
    };

    /**
     * Sets both moim image fields to null on the cached MoimInfo and sends it with putMoim. On
     * success the screen returns RESULT_OK and closes, since there is no longer any image to page
     * through. On failure only the progress overlay is hidden.
     */
    final void clearMoimProfile() {
        MoimRepository moimRepository = MoimRepository.Companion.getInstance();
        MoimInfo moimInfo = moimRepository.getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        moimInfo.setMoimProfileImg(null);
        moimInfo.setMoimProfileThumbImg(null);

        moimRepository.putMoim(ProfilePhotoDetailActivity.this, moimInfo, "useridx", new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean result, MoimInfo moimInfo, int code) {
                if (destroyed) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (!result) {
                    return;
                }
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    /**
     * removeMultiProfile gives the list to upload after the removal. A null list means there is
     * nothing to send, so busy is cleared and the method stops. Otherwise the whole list goes
     * through updateMultiProfiles. On success, after 600 ms, it broadcasts a friend-data change
     * and sets RESULT_OK. With no entries left and no default key, which means null, empty or
     * "None", it finishes. With no entries left but a default key, it returns without rebuilding.
     * In every other case it rebuilds and moves to newPosition.
     */
    final void deleteProfilePhoto(final int newPosition, final int deletedIndex) {
        List<MultiProfile> multiProfiles = UserRepository.Companion.getInstance().removeMultiProfile(deletedIndex);
        if (multiProfiles == null) {
            endAction();
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        updateMultiProfiles(ProfilePhotoDetailActivity.this, multiProfiles, new IOnRequestListener<ResponsePutMyUserProfile>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePutMyUserProfile o) {
                // The callback can arrive after the user has left the screen, so it stops when the
                // activity is no longer valid.
                if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ProfilePhotoDetailActivity.this)){
                    return;
                }
                if (isSuccess) {
                    // The refresh is posted 600 ms later, and the runnable checks the activity
                    // again because it may have closed while waiting.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ProfilePhotoDetailActivity.this)) {
                                return;
                            }
                            endAction();
                            AppUtils.sendBroadcastAction(ProfilePhotoDetailActivity.this, AppUtils.ACTION_FRIEND_DATA_CHANGED);

                            UserInfoManager userInfoManager = UserInfoManager.inst();
                            UserInfo userInfo = userInfoManager.getUserInfoWithIdx(userIdx);

                            setResult(Activity.RESULT_OK);

                            if (userInfo.getMultiProfileList() == null || userInfo.getMultiProfileList().size() == 0) {
                                if (userInfo.getDefaultProfilePhotoKey() == null || userInfo.getDefaultProfilePhotoKey().isEmpty() || userInfo.getDefaultProfilePhotoKey().equals("None")) {
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                }
                                return;
                            }

                            rebuildPagerAdapter();

                            // Moves to the chosen page and runs the selection hook. If that page
                            // is a video (media type 1) and both autoplay settings allow it,
                            // playback starts on a 100 ms delay that checks destroyed and
                            // isFinishing first.
                            if (userInfo.getMultiProfileList().size() > 0 && newPosition > -1) {
                                viewPager.setCurrentItem(newPosition);
                                onPhotoPageSelected(viewPager.getCurrentItem());
                                if (AppPreferences.isVideoProfileAutoPlay(ProfilePhotoDetailActivity.this)) {
                                    if (userInfo.getMultiProfileList().get(viewPager.getCurrentItem()).getMediaType() == 1) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (destroyed || isFinishing()) {
                                                    return;
                                                } else {
                                                    if (AppPreferences.getInstance().getVideoProfileAutoPlay(ProfilePhotoDetailActivity.this) == 1) {
                                                        adapter.playVideoAt(viewPager.getCurrentItem());
                                                    }
                                                }
                                            }
                                        }, 100);
                                    }
                                }
                            }
                        }
                    }, 600);
                } else {
                    endAction();
                }
                // The progress overlay is hidden for both outcomes, as long as the screen is still
                // alive.
                if (destroyed) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Returns false for the three background types. It also returns false for an open-chat profile
     * whose room is a moim room. If the room is not found, deletion stays allowed.
     */
    final boolean canDelete() {
        boolean canDelete = true;
        if (profileType == ProfileType.USER_PROFILE_BG || profileType == ProfileType.MOIM_USER_PROFILE_BG || profileType == ProfileType.OPEN_CHAT_USER_PROFILE_BG) {
            canDelete = false;
        }
        if (profileType == ProfileType.OPEN_CHAT_PROFILE) {
            RoomInfo roomInfo = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);
            if (roomInfo != null && roomInfo.isMoimRoom()) {
                canDelete = false;
            }
        }
        return canDelete;
    }

    /**
     * Reports true when fileName exists in the chat file folder, because sendPhotoToChat then
     * points its message at that path. A missing file is requested by URL through
     * ProfileImageLoader and copied into that folder. If the loader returns no file, downloadPhoto
     * fetches it from the profile bucket instead. A null fileName reports false, and a null
     * callback is allowed at every step.
     */
    void ensureFileDownloaded(final String fileName, final AppUtils.ResultCallback callback) {
        if (fileName == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }

        final File localFile = new File(FileDownloadTask.getChatFileDir(ProfilePhotoDetailActivity.this) + File.separator + fileName);
        if (localFile.exists()) {
            if (callback != null) {
                callback.onResult(true);
            }
            return;
        }

        String fileUrl = AppPreferences.buildProfileFilePath(this, fileName);
        ProfileImageLoader.downloadFile(this, fileUrl, new ProfileImageLoader.FileCallback() {
            @Override
            public void onFileReady(File file) {
                if (file != null && file.exists()) {
                    ImageUtils.copyFile(file.getAbsolutePath(), localFile.getAbsolutePath());
                    if (callback != null) {
                        callback.onResult(true);
                    }
                } else {
                    downloadPhoto(fileName, callback);
                }
            }
        });
    }

    /**
     * Makes sure the file is local, then builds one ChatMessage. The sender is the signed-in user,
     * the message is a video or photo label chosen by type, and the content path is in the chat
     * file folder. The message goes to PostSendFriendSelectActivity under "talkInfo", and this
     * screen finishes. A failed download shows a toast and leaves the screen open. A type other
     * than "video" or "image" leaves the message text null.
     */
    void sendPhotoToChat(final String filePath, final String type) {
        if (filePath == null) {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);

        ensureFileDownloaded(filePath, new AppUtils.ResultCallback() {
            @Override
            public void onResult(boolean result) {
                if (destroyed) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                if (!result) {
                    AppUtils.showToast(ProfilePhotoDetailActivity.this, getString(com.tordanex.bubble.playm.R.string.cannot_load_file), Toast.LENGTH_SHORT);
                    return;
                }

                ChatMessage item = new ChatMessage();
                String msg = null;
                if ("video".equals(type)) {
                    msg = getString(com.tordanex.bubble.playm.R.string.video);
                } else if ("image".equals(type)) {
                    msg = getString(com.tordanex.bubble.playm.R.string.photo);
                }
                item.setSender(UserInfoManager.inst().getMyUserInfo().useridx());
                item.setType(type);
                item.setMessage(msg);
                String contentPath = FileDownloadTask.getChatFileDir(ProfilePhotoDetailActivity.this) + File.separator + filePath;
                item.setContentPath(contentPath);

                ArrayList<ChatMessage> items = new ArrayList<ChatMessage>();
                items.add(item);

                Intent intent = new Intent(ProfilePhotoDetailActivity.this, PostSendFriendSelectActivity.class);
                intent.putExtra("talkInfo", items);
                startActivity(intent);

                finish();
            }
        });
    }

    /**
     * moveMultiProfileToTop(index) gives the reordered list, and the whole list is uploaded.
     * Example: index 3 makes that entry page 0. On success, selectedPosition is 0, the pager is
     * rebuilt onto page 0, a video there starts after 100 ms if autoplay is on, RESULT_OK is set
     * and a toast confirms the change. On failure, only busy and the progress overlay are cleared.
     */
    void setAsProfilePhoto(int index) {
        beginAction();

        progressBar.setVisibility(View.VISIBLE);

        updateMultiProfiles(ProfilePhotoDetailActivity.this, UserRepository.Companion.getInstance().moveMultiProfileToTop(index),
                new IOnRequestListener<ResponsePutMyUserProfile>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePutMyUserProfile o) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ProfilePhotoDetailActivity.this)) {
                    return;
                }
                endAction();
                progressBar.setVisibility(View.GONE);
                if (isSuccess) {
                    selectedPosition = 0;
                    rebuildPagerAdapter();
                    if (AppPreferences.isVideoProfileAutoPlay(ProfilePhotoDetailActivity.this)) {
                        UserInfoManager userInfoManager = UserInfoManager.inst();
                        UserInfo userInfo = userInfoManager.getUserInfoWithIdx(userIdx);
                        // Without cached info there is nothing to autoplay, and the method returns
                        // before RESULT_OK and the toast.
                        if (userInfo == null) {
                            return;
                        }
                        if (userInfo.getMultiProfileList().size() > 0) {
                            if (userInfo.getMultiProfileList().get(viewPager.getCurrentItem()).getMediaType() == 1) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (destroyed || isFinishing()) {
                                            return;
                                        } else {
                                            adapter.playVideoAt(viewPager.getCurrentItem());
                                        }
                                    }
                                }, 100);
                            }
                        }
                    }
                    setResult(Activity.RESULT_OK);
                    AppUtils.showToast(ProfilePhotoDetailActivity.this, getString(com.tordanex.bubble.playm.R.string.dontalk_multi_profile_detail_gallery_default_photo_changed), Toast.LENGTH_SHORT);
                }
            }
        });
    }

    /**
     * Serializes the complete list with toJson2 into the multiProfile field of a
     * RequestPutMyUserProfile and sends it through updateMyUserProfile. The listener receives the
     * outcome. The server always gets the full list, never a single change.
     */
    public void updateMultiProfiles(final Context context, final List<MultiProfile> multiProfiles, IOnRequestListener<ResponsePutMyUserProfile> iOnRequestListener) {
        String multiData = ApiClient.Companion.toJson2(multiProfiles);
        final RequestPutMyUserProfile requestPutMyUserProfile = new RequestPutMyUserProfile();
        requestPutMyUserProfile.setMultiProfile(multiData);
        UserRepository.Companion.getInstance().updateMyUserProfile(requestPutMyUserProfile, iOnRequestListener);
    }

    /**
     * A video entry saves its key from thumbnailPath, and any other entry saves filePath, from the
     * profile bucket. The dialog uses the tag "popup", which the pager looks up to dismiss it when
     * a drag starts.
     */
    void showSaveProgress(GalleryMediaData item) {
        String bucket = AppPreferences.getInstance().getAwsProfileBucket();

        SaveProgressDialog alertPopUp = new SaveProgressDialog();
        alertPopUp.setSingleItem(item.getRotation() == 1 ? item.getThumbnailPath() : item.getFilePath(), bucket);
        alertPopUp.show(getSupportFragmentManager(), "popup");
    }

    /**
     * alertDialog is null when the call comes from a ConfirmDialog restored in onCreate, where
     * there is no menu left to dismiss. The save is skipped during a drag.
     */
    final void saveCurrentPhoto(final CustomAlertDialog alertDialog) {
        if (!canInteract) {
            return;
        }

        if (alertDialog != null) {
            alertDialog.dismiss();
        }

        int index = viewPager.getCurrentItem();
        GalleryMediaData data = photos.get(index);
        if (data == null) {
            return;
        }
        showSaveProgress(data);
    }

    /**
     * A rotation of 1 marks a video, and its key is stored in thumbnailPath rather than filePath.
     * That is why both the path and the type are chosen from the same value.
     */
    void sendPhoto(GalleryMediaData data) {
        int typeInt = data.getRotation();
        String filePath = typeInt == 1 ? data.getThumbnailPath() : data.getFilePath();
        if (typeInt == 1) {
            sendPhotoToChat(filePath, "video");
        } else {
            sendPhotoToChat(filePath, "image");
        }
    }

    /**
     * The three background types use the background title, and every other type uses the
     * multi-profile title.
     */
    void updateTitle() {
        title = getString(com.tordanex.bubble.playm.R.string.dontalk_multi_profile_detail_title);
        if (profileType == ProfileType.USER_PROFILE_BG || profileType == ProfileType.MOIM_USER_PROFILE_BG || profileType == ProfileType.OPEN_CHAT_USER_PROFILE_BG) {
            title = getString(com.tordanex.bubble.playm.R.string.background_image);
        }

        titleText.setText(title);
    }

    /**
     * Runs FileDownloadTask on the shared thread pool with the file name and the profile bucket.
     * An error or a cancel reports false, onFinished reports true, and progress updates are
     * ignored.
     */
    private void downloadPhoto(String fileName, final AppUtils.ResultCallback callback) {
        String bucket = AppPreferences.getInstance().getAwsProfileBucket();
        FileDownloadTask downloadTask = new FileDownloadTask(this, new FileDownloadTask.DownloadListener() {
            @Override
            public void onError(int errorCode) {
                if (callback != null) {
                    callback.onResult(false);
                }
            }

            @Override
            public void onFinished(boolean result) {
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onProgress(float at) {
            }

            @Override
            public void onCancelled2() {
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, fileName, bucket);
    }

    /**
     * Example: key "a.GIF" gets rotation 2, and key "a.png" with thumbnail "t.png" stores "t.png"
     * as mimeType. A null or empty thumbnail makes the key serve as the thumbnail as well. A null
     * key is still added, with rotation 0.
     */
    private void addPhoto(String key, String thumbnail) {
        GalleryMediaData data = new GalleryMediaData();
        data.setFilePath(key);
        if (key != null && (key.endsWith(".gif") || key.endsWith(".GIF"))) {
            data.setRotation(2);
        } else {
            data.setRotation(0);
        }
        if (thumbnail != null && !thumbnail.isEmpty()) {
            data.setMimeType(thumbnail);
        } else {
            data.setMimeType(key);
        }
        photos.add(data);
    }

    /**
     * Always starts from a new empty list. Any missing record, dropped member or dropped user
     * therefore leaves photos empty, which makes onCreate finish. Each type adds at most one
     * entry, except NORMAL, which adds one entry per multi-profile item. When there is no
     * multi-profile list, NORMAL adds only the default photo key, and only if that key is
     * non-empty.
     */
    void loadPhotoList() {
        photos = new ArrayList<GalleryMediaData>();
        if (profileType == ProfileType.MOIM_USER_PROFILE) {
            MoimUserProfile rec = MoimUtils.getMemberProfile(moimIdx, userIdx);
            if (rec == null) {
                return;
            }
            if (MoimUtils.isDropped(moimIdx, userIdx)) {
                return;
            }
            if (rec.getProfileImg() != null) {
                addPhoto(rec.getProfileImg(), rec.getProfileThumbImg());
            }
        } else if (profileType == ProfileType.MOIM_USER_PROFILE_BG) {
            MoimUserProfile rec = MoimUtils.getMemberProfile(moimIdx, userIdx);
            if (rec == null) {
                return;
            }
            if (MoimUtils.isDropped(moimIdx, userIdx)) {
                return;
            }
            if (rec.getProfileBgImg() != null) {
                addPhoto(rec.getProfileBgImg(), null);
            }
        } else if (profileType == ProfileType.MOIM) {
            MoimRepository moimRepository = MoimRepository.Companion.getInstance();
            MoimInfo moimInfo = moimRepository.getMoimInfoById(moimIdx);
            if (moimInfo == null) {
                return;
            }
            if (moimInfo.getMoimProfileImg() != null) {
                addPhoto(moimInfo.getMoimProfileImg(), null);
            }
        } else if (profileType == ProfileType.OPEN_CHAT_PROFILE) {
            RoomInfo rec = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);
            if (rec == null) {
                return;
            }
            if (rec.getOpenChatInfo() != null && rec.getOpenChatInfo().getOpenChatUserProfile(userIdx) != null) {
                addPhoto(rec.getOpenChatInfo().getOpenChatUserProfile(userIdx).getImageKey(), null);
            }
        } else if (profileType == ProfileType.OPEN_CHAT_USER_PROFILE_BG) {
            RoomInfo rec = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);
            if (rec == null) {
                return;
            }
            if (rec.getOpenChatInfo() != null && rec.getOpenChatInfo().getOpenChatUserProfile(userIdx) != null) {
                addPhoto(rec.getOpenChatInfo().getOpenChatUserProfile(userIdx).getProfileBgImageKey(), null);
            }
        } else if (profileType == ProfileType.USER_PROFILE_BG) {
            if (userIdx == null) {
                return;
            }
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if (info == null) {
                return;
            }
            if(info.isDropOut()) {
                return;
            }
            addPhoto(info.getDefaultProfileBG(), null);
        } else {
            if (userIdx == null) {
                return;
            }
            UserInfo info = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if (info == null) {
                return;
            }
            if (info.getMultiProfileList() == null) {
                if (info.getDefaultPhotoKey(this) != null && !info.getDefaultPhotoKey(this).isEmpty()) {
                    addPhoto(info.getDefaultPhotoKey(this), null);
                }
                return;
            }

            // The list order becomes the page order, so page 0 is the main photo. Video items keep
            // their key in thumbnailPath and their thumbnail in mimeType, unless the thumbnail is
            // null or "no_thumbnail", and they get rotation 1.
            for (int t=0; t<info.getMultiProfileList().size(); t++) {
                MultiProfile multiProfile = info.getMultiProfileList().get(t);
                if (multiProfile.getMediaType() == 1) {
                    GalleryMediaData data = new GalleryMediaData();
                    data.setThumbnailPath(multiProfile.getProfileKey());
                    if (multiProfile.getThumbnail() != null && !"no_thumbnail".equals(multiProfile.getThumbnail())) {
                        data.setMimeType(multiProfile.getThumbnail());
                    }
                    data.setRotation(1);
                    photos.add(data);
                } else {
                    addPhoto(multiProfile.getProfileKey(), null);
                }
            }
        }
    }

    /**
     * A moim hides the menu completely. It is visible on your own profile while you are not
     * dropped out. Example: with my idx "A", userIdx "B" and the artist-save extra true,
     * isOtherUser becomes true and the menu shows. Any other case uses INVISIBLE, which keeps the
     * button's space in the top bar.
     */
    void updateOwnerControls() {
        if (profileType == ProfileType.MOIM) {
            menuButton.setVisibility(View.GONE);
        } else {
            String myIdx = UserInfoManager.inst().getMyUserInfo().useridx();
            Boolean artistProfileSaveEnable = getIntent().getBooleanExtra(ProfileBaseFragment.artistProfileSaveEnableKey, false);
            isOtherUser = myIdx != null && !myIdx.equals(userIdx) && artistProfileSaveEnable && !UserInfoManager.inst().getMyUserInfo().isDropOut();
            if (myIdx != null && myIdx.equals(userIdx) && !UserInfoManager.inst().getMyUserInfo().isDropOut()) {
                menuButton.setVisibility(View.VISIBLE);
            } else if (isOtherUser) {
                menuButton.setVisibility(View.VISIBLE);
            } else {
                menuButton.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Called after a successful server change. Because loadPhotoList reads the cached records
     * again, the new adapter reflects the change. This adapter is built without the start-position
     * and bucket arguments that onCreate passes. It then moves to selectedPosition when that is
     * not -1, and broadcasts a friend-data change.
     */
    void rebuildPagerAdapter() {
        viewPager.removeAllViews();

        loadPhotoList(); // 뷰페이저 어댑터를 새로 생성하기 위해 사용자 기본 프로필 리스트를 구성한다.

        // 페이져 어댑터 재설정
        adapter = new MultiPhotoPagerAdapter(ProfilePhotoDetailActivity.this, photos, 1);
        MultiPhotoPagerAdapter.ItemEventListener listener = new MultiPhotoPagerAdapter.ItemEventListener() {
            @Override
            public void onItemClick(int pos) {
                toggleTopBar();
            }

            @Override
            public void onLoadError() {

            }
        };
        adapter.setItemClickListener(listener);
        viewPager.setAdapter(adapter);

        if (selectedPosition > -1) {
            onPhotoPageSelected(selectedPosition);
            viewPager.setCurrentItem(selectedPosition);
        }
        AppUtils.sendBroadcastAction(ProfilePhotoDetailActivity.this, AppUtils.ACTION_FRIEND_DATA_CHANGED);
    }

    /**
     * Called after each page selection and after rebuilds, with the index of the page now showing.
     * Its body is empty here.
     */
    void onPhotoPageSelected(int position) {
    }

    /**
     * FLAG_SECURE keeps the window out of screenshots and non-secure displays. It is applied only
     * to artist profiles, and never when a moim is given. With a room, it is applied only in a
     * tordaNex room, and not at all if the room is not found.
     */
    private void applySecureFlag() {
        // A positive moimIdx means a moim was given, and the flag is never applied in that case.
        if (moimIdx > 0) {
            return;
        }
        // The local copy is read once, so both the null check and the lookup use the same value.
        String userIdx = this.userIdx;
        if (userIdx != null && UserInfoManager.inst().getUserInfoWithIdx(userIdx).isArtist()) {
            if (roomIdx != null) {
                ChatRoomManager2 roomManager = ChatRoomManager2.getInstance();
                RoomInfo info = roomManager.getRoomInfo(roomIdx);
                if (info == null) {
                    return;
                }
                if (info.isTordaNexRoom()) {
                    this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            } else {
                this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        }
    }

    /**
     * The order matters. Ids and profileType must be read before loadPhotoList, and the pager is
     * looked up only after the list proves non-empty. updateOwnerControls sets isOtherUser, which
     * the menu reads later.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        setContentView(com.tordanex.bubble.playm.R.layout.dontalk_photo_detail_view);

        progressBar = findViewById(com.tordanex.bubble.playm.R.id.custom_progressbar);
        // Setting a click listener, even a null one, makes the view clickable. While the progress
        // overlay is visible, it takes taps that would otherwise reach the pager and buttons.
        progressBar.setOnClickListener(null);

        userIdx = intent.getStringExtra("useridx");
        roomIdx = intent.getStringExtra("roomIdx");
        moimIdx = intent.getLongExtra("moimIdx", 0);
        selectedPosition = intent.getIntExtra("selectedPosition", -1);
        mode = intent.getIntExtra("mode", 0);

        if (intent.getSerializableExtra("profileType") != null) {
            profileType = (ProfileType) intent.getSerializableExtra("profileType");
        } else {
            profileType = ProfileType.NORMAL;
        }

        backButton = findViewById(com.tordanex.bubble.playm.R.id.back);
        titleText = findViewById(com.tordanex.bubble.playm.R.id.top_text);
        menuButton = findViewById(com.tordanex.bubble.playm.R.id.menu);
        backButton.setOnClickListener(backClickListener);
        menuButton.setOnClickListener(menuClickListener);

        // If nothing can be shown, the screen finishes before viewPager and adapter are assigned.
        // That is why onDestroy, onPause and onResume check both for null.
        loadPhotoList();

        if (photos == null || photos.isEmpty()) {
            finish();
            return;
        }

        // 뷰페이저
        viewPager = findViewById(com.tordanex.bubble.playm.R.id.vp_dontalk_photo_detail_pager);

        // Moim images come from the moim posts bucket, and all other types use the adapter's
        // default source.
        if (profileType == ProfileType.MOIM) {
            final String bucket = AppPreferences.getInstance().getAwsMoimPostsBucket(this);
            adapter = new MultiPhotoPagerAdapter(ProfilePhotoDetailActivity.this, photos,
                    1, selectedPosition, bucket);
        } else {
            adapter = new MultiPhotoPagerAdapter(ProfilePhotoDetailActivity.this, photos,
                    1, selectedPosition);
        }

        MultiPhotoPagerAdapter.ItemEventListener listener = new MultiPhotoPagerAdapter.ItemEventListener() {
            @Override
            public void onItemClick(int pos) {
                toggleTopBar();
            }

            @Override
            public void onLoadError() {
            }
        };
        adapter.setItemClickListener(listener);
        viewPager.setAdapter(adapter);
        viewPager.setPageMargin(AppUtils.dpToPx(ProfilePhotoDetailActivity.this, 10.0F));

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            int lastPage = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(int position) {
                int selectedPosition = viewPager.getCurrentItem();
                onPhotoPageSelected(selectedPosition);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // When a drag starts, menu actions are blocked and an open save popup is popped.
                // If the current page is a video and the adapter's display mode is 1, its playback
                // is stopped.
                if(state == ViewPager.SCROLL_STATE_DRAGGING){
                    canInteract = false;
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment popup = fm.findFragmentByTag("popup");
                    if (popup != null) {
                        Logger.logVerbose("ProfilePhotoDetailActivity", "POPUP" + " popbackStack");
                        if (popup.getFragmentManager() != null) {
                            popup.getFragmentManager().popBackStack();
                        }
                    }
                    if (photos.get(viewPager.getCurrentItem()).getRotation() == 1) {
                        if (adapter.getDisplayMode() == 1) {
                            pauseVideo();
                        }
                    }
                } else if(state == ViewPager.SCROLL_STATE_IDLE){
                    Logger.logVerbose("ProfilePhotoDetailActivity", "SCROLL_STATE_IDLE");
                    canInteract = true;
                    FragmentManager fm = getSupportFragmentManager();
                    Fragment popup = fm.findFragmentById(android.R.id.content);
                    if (popup != null) {
                        Logger.logVerbose("ProfilePhotoDetailActivity", "POPUP" + " popbackStack");
                        if (popup.getFragmentManager() != null) {
                            popup.getFragmentManager().popBackStack();
                        }
                    }

                    int position = viewPager.getCurrentItem();
                    lastPage = position;
                    if (photos.get(position).getRotation() == 1) {
                        if (AppPreferences.isVideoProfileAutoPlay(ProfilePhotoDetailActivity.this)) {
                            VideoDownloader vd = VideoDownloader.obtain(ProfilePhotoDetailActivity.this);
                            final File cachedFile = vd.getCachedFile(AppPreferences.buildProfileFilePath(ProfilePhotoDetailActivity.this, photos.get(position).getThumbnailPath()));
                            if (cachedFile != null && cachedFile.exists()) {
                                adapter.setPlayButtonVisible(position, false);
                                adapter.playVideoAt(position);
                            } else {
                                if (AppPreferences.canPlayVideoProfile(ProfilePhotoDetailActivity.this)) {
                                    adapter.setPlayButtonVisible(position, false);
                                    adapter.playVideoAt(position);
                                } else {
                                    adapter.setPlayButtonVisible(position, true);
                                }
                            }
                        }
                    }
                }
            }
        });
        updateTitle();
        onPhotoPageSelected(selectedPosition);
        updateOwnerControls();

        // Pages only when selectedPosition is within the list. Example: with 2 photos and
        // selectedPosition 5, the pager stays on page 0.
        if (selectedPosition != -1) {
            if (photos != null) {
                if (photos.size() > selectedPosition) {
                    viewPager.setCurrentItem(selectedPosition);
                }
            }
        }

        // A Save question restored with this screen (the phone turned) saves the page shown, as
        // the menu's Save set it up.
        ConfirmDialog restoredConfirm = (ConfirmDialog) getSupportFragmentManager().findFragmentByTag("ConfirmDialog");
        if (restoredConfirm != null) {
            restoredConfirm.setCallback(new ConfirmDialog.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    saveCurrentPhoto(null);
                }
            });
        }

        // Runs last, after onCreate has returned early for an empty list, so a screen that
        // finishes at once never gets the flag.
        applySecureFlag();
    }

    @Override
    protected void onDestroy() {
        // Set before anything else, so callbacks and delayed runnables still pending from this
        // screen stop early. The current page's video is stopped if a pager and adapter were
        // built.
        destroyed = true;
        if (adapter != null && viewPager != null) {
            if (viewPager.getCurrentItem() >= 0) {
                adapter.stopVideoAt(viewPager.getCurrentItem());
            }
        }
        System.gc();
        super.onDestroy();
    }

    /**
     * Stops the current page only when it is a video and the list and adapter both have items. The
     * null checks cover a screen that finished before its pager was set up.
     */
    void pauseVideo() {
        if (viewPager != null && adapter != null) {
            int count = adapter.getCount();
            if (photos != null && photos.size() > 0 && count > 0 &&
                    photos.get(viewPager.getCurrentItem()).getRotation() == 1) {
                adapter.stopVideoAt(viewPager.getCurrentItem());
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops video playback. onResume decides whether it starts again.
        pauseVideo();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Repeats the idle-state autoplay rule for the current page when the screen comes back.
        // The page plays if a cached copy exists or playback is allowed, and otherwise the play
        // button is shown.
        if (viewPager != null && adapter != null) {
            int position = viewPager.getCurrentItem();
            if (photos != null && photos.size() > position) {
                if (AppPreferences.isVideoProfileAutoPlay(ProfilePhotoDetailActivity.this)) {
                    if (photos.get(viewPager.getCurrentItem()).getRotation() == 1) {
                        File cachedFile = VideoDownloader.obtain(this).getCachedFile(AppPreferences.buildProfileFilePath(this, photos.get(viewPager.getCurrentItem()).getThumbnailPath()));
                        if (cachedFile != null && cachedFile.exists()) {
                            adapter.setPlayButtonVisible(viewPager.getCurrentItem(), false);
                            adapter.playVideoAt(viewPager.getCurrentItem());
                        } else {
                            if (AppPreferences.canPlayVideoProfile(this)) {
                                adapter.setPlayButtonVisible(viewPager.getCurrentItem(), false);
                                adapter.playVideoAt(viewPager.getCurrentItem());
                            } else {
                                adapter.setPlayButtonVisible(viewPager.getCurrentItem(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a delete or reorder is pending, so the result and the screen state
        // stay consistent with the request.
        if (busy) {
            return;
        }
        super.onBackPressed();
    }
}
