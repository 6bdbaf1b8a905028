/*
 * Runs the set-up screen for a new open chat room: it shows the room, lets the user pick a cover
 * image and creates the room on the server when confirm is tapped. On opening it picks a random
 * server default cover. The join button instead offers the album (ImageFolderActivity, answered in
 * onActivityResult) or another default. Confirm runs a fixed chain: saveProfile uploads the user's
 * own profile image, then uploadImagesAndPost uploads an album cover if one is pending, then
 * postOpenChat sends the request and hands the new room to listener.onJoin. The steps share
 * openChatInfo, the four image URIs and imagesUploaded, and every asynchronous callback checks
 * listener or isInvalid because onDestroy clears listener.
 */
package com.soldeno.lysn.profile;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPostOpenChat;
import com.soldeno.lysn.data.model.api.ResponseGetOpenChatDefaultImages;
import com.soldeno.lysn.data.model.api.ResponsePostOpenChat;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatDefaultImageItem;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.MediaSender;
import com.soldeno.lysn.tools.image.ProfileImageLoader;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * onCreateView binds whatever openChatInfo holds at that moment, so setOpenChatInfo takes effect
 * on screen only if it is called before the view is built.
 */
public class OpenChatProfileFragment extends OpenChatProfileFragment2 {

    public static final String TAG = OpenChatProfileFragment.class.getName();
    protected OpenChatInfo openChatInfo;
    /**
     * Both this default and the fallback for the "openChatType" argument are 10, so a missing
     * argument and no arguments give the same type.
     */
    protected int openChatType = 10;
    /**
     * Upload targets for the user's own profile image and its thumbnail, taken from the fragment
     * arguments; with either null, saveProfile skips that upload.
     */
    protected Uri profileImageUri;
    protected Uri thumbnailImageUri;
    /**
     * Cover image and thumbnail URIs, set by pickDefaultImage or setSelectedImages; after a
     * successful post all four URIs' files are deleted.
     */
    protected Uri backgroundImageUri;
    protected Uri backgroundThumbUri;
    /**
     * Comes from the "OpenChatUserProfile" argument; it is decoded for the profile upload, shown
     * as the avatar and deleted in onDestroy.
     */
    protected String localImagePath;
    /**
     * Only a value above 0 takes the moim paths: postOpenChat sends it as the moim id and
     * bindManager uses MoimUtils.
     */
    private long moimIdx;

    protected String openChatName;

    /**
     * False only after an album pick via setSelectedImages; while true, uploadImagesAndPost goes
     * straight to postOpenChat.
     */
    private boolean imagesUploaded = true;

    /**
     * Each entry dismisses the dialog before acting, which is why the dialog is passed in rather
     * than built here.
     */
    private ArrayList<DialogItem> buildImageSourceItems(final CustomAlertDialog dialog) {
        ArrayList<DialogItem> dialogItems = new ArrayList<>();

        String sAlbum = getString(R.string.full_screen_profile_dlg_item_album);
        dialogItems.add(new DialogItem(sAlbum, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                openImageFolder();
            }
        }));

        String sDefault = getString(R.string.full_screen_profile_dlg_item_default);
        dialogItems.add(new DialogItem(sDefault, null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                pickDefaultImage();
            }
        }));

        return dialogItems;
    }

    @Override
    protected void highlightHashTags(String inducedText) {
        // Shows the text as is in the inducedText view (the field, not the parameter of the same
        // name) and adds no tag styling.
        this.inducedText.setVisibility(View.VISIBLE);
        this.inducedText.setText(inducedText);
    }
    @Override
    public void setListener(ProfileActionListener listener) {
        super.setListener(listener);
    }

    /**
     * Splits the description's hashtags into ids already cached in ChatRoomManager2 and names not
     * yet known; for "#a #b" with "a" cached as 7, tagIds is [7] and newTags is ["b"].
     */
    private void postOpenChat() {
        if (listener == null) return;
        listener.setLoading(true);
        if (openChatInfo == null) return;
        ArrayList<String> hashTags = parseHashTags(openChatInfo.getDescription());
        ArrayList<Integer> tagIds = null;
        ArrayList<String> newTags = null;

        // When parseHashTags returns null, both lists stay null and the request carries no tags.
        if (hashTags != null) {
            newTags = new ArrayList<>();
            tagIds = new ArrayList<>();
            for (String tag : hashTags) {
                Integer tagId = ChatRoomManager2.getOrCreate(getContext()).getCachedValue(tag);
                if (tagId == null) newTags.add(tag);
                else tagIds.add(tagId);
            }
        }
        // A moimIdx of 0 or less becomes null, so the request names no moim.
        Long moimId = moimIdx > 0 ? moimIdx : null;
        RequestPostOpenChat body = new RequestPostOpenChat(
                openChatInfo,
                openChatType,
                moimId,
                newTags,
                tagIds,
                openChatInfo.getOpenChatUserProfile(UserInfoManager.inst().getMyUserIdx()));
        ChatRepository.Companion.getInstance().postOpenChat(body, new IOnRequestListener<ResponsePostOpenChat>() {
            @Override
            public void onResult(boolean success, ResponsePostOpenChat result) {
                // The response can arrive after the screen has gone. isInvalid and the
                // listener cleared in onDestroy make the callback return without touching views.
                if (isInvalid()) return;
                if (listener == null) return;
                listener.setLoading(false);
                // Local image files are removed only on success, so after a failed post they are
                // still there for the next confirm.
                if (success && result != null) {
                    if(backgroundImageUri != null) MediaSender.deleteFile(backgroundImageUri.getPath());
                    if(backgroundThumbUri != null) MediaSender.deleteFile(backgroundThumbUri.getPath());
                    if(profileImageUri != null) MediaSender.deleteFile(profileImageUri.getPath());
                    if(thumbnailImageUri != null) MediaSender.deleteFile(thumbnailImageUri.getPath());
                    final ChatRoomManager2 chatManager = ChatRoomManager2.getInstance();
                    RoomInfo roomInfo = chatManager.getRoomInfo(result.getRoomIdx());
                    listener.onJoin(roomInfo, false);
                } else {
                    // -1 stands for a missing response body and is passed to showErrorCode like
                    // any server code.
                    int errorCode = result != null ? result.getErrorCode() : -1;
                    showErrorCode(errorCode);
                }
            }
        });
    }

    /**
     * Fetches the server's default covers and applies one at random: with 5 images nextInt(5)
     * gives an index from 0 to 4, while a single image is taken at index 0 without Random.
     */
    private void pickDefaultImage() {
        if (isInvalid()) return;
        if (listener != null) listener.setLoading(true);
        ChatRepository.Companion.getInstance().getOpenChatDefaultImages(new IOnRequestListener<ResponseGetOpenChatDefaultImages>() {
            @Override
            public void onResult(boolean success, ResponseGetOpenChatDefaultImages result) {
                if (isInvalid()) return;
                if (listener != null) listener.setLoading(false);
                if (success && result != null && result.getImages() != null) {
                    int length = result.getImages().size();
                    if (length <= 0) return;
                    int randomSelection = length > 1 ? new Random().nextInt(length) : 0;
                    OpenChatDefaultImageItem image = result.getImages().get(randomSelection);
                    // The server key serves both as the profile image key stored in openChatInfo
                    // and, through buildProfileFilePath, as the local path for the URI and the
                    // preview.
                    String fileName = image.getBgImageKey();
                    if (fileName != null) {
                        String filePath = AppPreferences.buildProfileFilePath(getContext(), fileName);
                        if (openChatInfo != null)
                            openChatInfo.setOpenChatProfileImg(fileName);
                        backgroundImageUri = Uri.parse(filePath);

                        // A null or empty thumbnail key falls back to the full image key, so the
                        // thumbnail then points at the same file.
                        fileName = image.getBgThumbKey();
                        if (fileName == null || fileName.isEmpty())
                            fileName = image.getBgImageKey();
                        String thumbPath = AppPreferences.buildProfileFilePath(getContext(), fileName);
                        if (openChatInfo != null)
                            openChatInfo.setOpenChatProfileThumbImg(fileName);
                        backgroundThumbUri = Uri.parse(thumbPath);

                        // getContext is null once the fragment is detached, and then only the
                        // preview load is skipped; the keys and URIs are still stored.
                        if (getContext() != null)
                            GlideUtils.getRequestManager(getContext()).load(filePath).into(backgroundImage);
                    }
                    imagesUploaded = true;//marked so it doesn't need uploading
                }
            }
        });
    }

    private void showImageSourceDialog() {
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setVerticalButtons(buildImageSourceItems(dialog));
        dialog.show();
    }

    /**
     * Request code 1325 is the one onActivityResult handles; the extras ask for one image, GIFs
     * off, and pass a mode value as is.
     */
    private void openImageFolder() {
        Intent intent = new Intent(getContext(), ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", 1);
        intent.putExtra("isGifEnable", false);
        intent.putExtra("mImageMode", 4);
        startActivityForResult(intent, 1325);
    }

    /**
     * Second stage of confirm. With a pending album cover it uploads both cover files and posts
     * only on success; if any of the two keys or two URIs is missing it posts without uploading.
     */
    private void uploadImagesAndPost() {
        if (listener == null) return;
        if (imagesUploaded) {
            postOpenChat();
            return;
        }
        if (openChatInfo == null) return;
        if (!(openChatInfo.getOpenChatProfileImg() == null || backgroundImageUri == null || openChatInfo.getOpenChatProfileThumbImg() == null || backgroundThumbUri == null)) {
            MediaSender.sendVideoWithThumbnail(getContext(), openChatName, openChatInfo.getOpenChatProfileImg(), backgroundImageUri, openChatInfo.getOpenChatProfileThumbImg(), backgroundThumbUri, new MediaSender.OnMediaSentListener() {
                @Override
                public void onResult6(boolean success, String dataValue, Uri originalUri, String smallValue, Uri smallUri) {
                    if (listener == null) return;
                    // A failed upload only clears loading; imagesUploaded stays false, so the next
                    // confirm tries the upload again.
                    if (success) postOpenChat();
                    else listener.setLoading(false);
                }
            });
        } else {
            postOpenChat();
        }
    }

    /**
     * First stage of confirm: with a local image it uploads the user's profile image and thumbnail
     * under the keys of the current user's OpenChatUserProfile, then continues with
     * uploadImagesAndPost.
     */
    private void saveProfile() {
        if (isInvalid()) return;
        if (listener == null) return;
        listener.setLoading(true);
        if (localImagePath == null) {
            uploadImagesAndPost();
            return;
        }
        if (openChatInfo == null) return;
        HashMap<String, OpenChatUserProfile> userProfileList = openChatInfo.getOpenChatUserProfileMap();
        // With no profile map, an empty one, or either target URI missing, the profile upload is
        // skipped and the chain continues.
        if (userProfileList == null || userProfileList.size() == 0 || profileImageUri == null || thumbnailImageUri == null) {
            uploadImagesAndPost();
            return;
        }
        OpenChatUserProfile userProfile = userProfileList.get(UserInfoManager.inst().getMyUserIdx());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes the whole file at full size in 32-bit colour; the bitmap is kept until the
        // upload callback recycles it.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        final Bitmap localBitmap = BitmapFactory.decodeFile(localImagePath, options);
        MediaSender.sendImageWithThumbnail(getContext(), localBitmap, userProfile.getImageKey(), profileImageUri, userProfile.getThumbKey(), thumbnailImageUri, new MediaSender.OnMediaSentListener() {
            @Override
            public void onResult6(boolean success, String dataValue, Uri originalUri, String smallValue, Uri smallUri) {
                if (isInvalid()) return;
                if (listener == null) return;
                if (localBitmap != null) localBitmap.recycle();
                if (success) uploadImagesAndPost();
                else listener.setLoading(false);
            }
        });
    }

    @Override
    protected void bindManager(UserInfo userInfo, OpenChatInfo openChatInfo) {
        // Moim rooms take the creator's name and image from moim data. Otherwise the nickname is
        // the room profile's, then the user's app name, and with no openChatInfo the ChatUtils
        // display name.
        if (moimIdx > 0) {
            MoimUtils.setUserNameText(getContext(), moimIdx, userInfo.useridx(), this.creatorText);
            MoimUtils.setUserImageOrDefault(getContext(), moimIdx, userInfo.useridx(), this.thumbnailImage);
        }
        else {
            String nickname;
            if (openChatInfo != null) {
                OpenChatUserProfile openChatUserProfile = openChatInfo.getOpenChatUserProfile(userInfo.getUseridx());
                nickname = (openChatUserProfile != null) ? openChatUserProfile.getNickname() : userInfo.getUserName(getContext());
            } else {
                nickname = ChatUtils.getDisplayName(getContext(), null, userInfo.getUseridx());
            }
            creatorText.setText(nickname);
        }
    }

    /**
     * Marks the cover as needing upload: filePath and bgPath become the image and thumbnail keys
     * in openChatInfo, and the two URIs become the files to send.
     */
    public void setSelectedImages(String openChatName, String filePath, Uri savePath, String bgPath, Uri saveBgPath) {
        this.openChatName = openChatName;

        backgroundImageUri = savePath;
        backgroundThumbUri = saveBgPath;

        if (openChatInfo != null) {
            openChatInfo.setOpenChatProfileThumbImg(bgPath);
            openChatInfo.setOpenChatProfileImg(filePath);
        }

        imagesUploaded = false;
    }

    public void setOpenChatInfo(OpenChatInfo openChatInfo) {
        this.openChatInfo = openChatInfo;
        // The current user is recorded as the manager of the room being created.
        if (openChatInfo != null) openChatInfo.setManager(UserInfoManager.inst().getMyUserIdx());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Each failed check breaks out and keeps the previous cover choice and imagesUploaded
        // unchanged.
        switch (requestCode) {
            case 1325:
                if(data == null) break;

                Bundle extras = data.getExtras();
                if(extras == null) break;
                if(extras.get("image_folder_result") == null) break;
                ArrayList<MediaItem> mediaItems = (ArrayList<MediaItem>) extras.get("image_folder_result");
                if(mediaItems == null) break;
                if(mediaItems.size() == 0) break;

                MediaItem mediaItem = mediaItems.get(0);
                if(mediaItem == null) break;
                // One unique id names both cache files, "pf_i_o_" plus id and "pf_i_t_" plus id,
                // so the image and its thumbnail stay paired.
                String imageName = AppUtils.createUniqueId();
                String imageNameO = "pf_i_o_" + imageName;
                String imageNameT = "pf_i_t_" + imageName;
                Uri cropOUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), imageNameO));
                Uri cropTUri = Uri.fromFile(FileDownloadTask.getCachedFile(getContext(), imageNameT));

                ImageUtils.decodeSampledBitmap(getContext(), mediaItem.getFilePath());
                loadBackgroundImage(mediaItem.getFilePath());
                // By parameter order, the picked file's path lands in openChatName, which
                // uploadImagesAndPost hands to MediaSender; the two prefixed names become the keys
                // and the cache files their URIs.
                setSelectedImages(mediaItem.getFilePath(), imageNameO, cropOUri, imageNameT, cropTUri);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting a click listener, even null, makes the root clickable, so touches stop here
        // instead of reaching views beneath the fragment.
        View view = inflater.inflate(R.layout.fragment_open_chatting_full_screen_profile, null);
        view.setOnClickListener(null);
        Bundle args = getArguments();
        String userIndex = UserInfoManager.inst().getMyUserIdx();
        // Without arguments every field keeps its default and localImagePath stays null, so
        // saveProfile skips the profile upload.
        if (args != null) {
            this.openChatType = args.getInt("openChatType", 10);
            this.profileImageUri = args.getParcelable("openChatImageUri");
            this.thumbnailImageUri = args.getParcelable("openChatThumbnailUri");
            this.localImagePath = args.getString("OpenChatUserProfile");
            this.moimIdx = args.getLong("moimIdx", 0);
        }

        // The view is built before the random default cover is requested further down, because
        // that request's callback loads the image into backgroundImage.
        initViews(view);
        // No room yet: the join button picks the cover (onJoinClick), so it says so.
        updateJoinButton(null);

        bindRoomInfo(openChatInfo, openChatType);

        // Moim avatars are set by bindManager; otherwise a room profile for the user shows the
        // local image cropped to a circle, and without one the stored user image.
        if (openChatInfo != null && moimIdx <= 0) {
            OpenChatUserProfile profile = openChatInfo.getOpenChatUserProfile(userIndex);
            if (profile != null) {
                GlideUtils.getRequestManager(this)
                        .load(localImagePath)
                        .apply(ProfileImageLoader.createDefaultCircleTransform(getContext()))
                        .into(thumbnailImage);
            } else {
                ProfileImageLoader.loadUserProfileImage(getContext(), null, UserInfoManager.inst().getMyUserIdx(), thumbnailImage);
            }
        }

        // Start with a randomly picked default background image
        pickDefaultImage();

        return view;
    }

    @Override
    public void onDestroy() {
        // Clearing listener first makes pending upload and request callbacks return early; the
        // local profile image file is then deleted.
        this.listener = null;
        MediaSender.deleteFile(localImagePath);
        super.onDestroy();
    }

    @Override
    protected void bindShareViews(View view) {
        // Back and confirm both return without action when tryLockBusy returns false or no
        // listener is set.
        View back = view.findViewById(R.id.view_title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.soldeno.lysn.AppUtils.tryLockBusy()) return;
                if (listener == null) return;
                listener.onClose();
            }
        });
        view.findViewById(R.id.view_title_bar_back_icon).setBackgroundResource(R.drawable.tm_ic_com_back_02_selector);

        View confirm = view.findViewById(R.id.view_title_bar_confirm);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.soldeno.lysn.AppUtils.tryLockBusy()) return;
                if (listener == null) return;
                saveProfile();
            }
        });
    }

    @Override
    protected void onJoinClick() {
        // Before the room exists, the join button opens the cover source dialog instead of
        // joining.
        showImageSourceDialog();
    }
}
