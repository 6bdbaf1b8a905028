/*
 * Shows the image, video and, for rooms where includesAudio is true, audio messages of one chat
 * room as a three-column grid, newest first, and lets the user open, save, share, forward or
 * delete them one at a time or through a multi-selection mode. loadMediaItems filters the room's
 * talks into allItems, copies them into filteredItems and feeds MediaGridAdapter, which sizes
 * square cells from the screen and loads thumbnails through Glide. selectedPositions holds adapter
 * positions in tap order and is shared by the adapter badges, the save/delete buttons and the save
 * and delete flows; selected items are read from it before anything is removed, because removal
 * shifts positions. roomIdx is read in onViewCreated, so setRoomIdx has to be called before the
 * view is created. Asynchronous callbacks check detached before touching the UI.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ConfirmDialog;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.SaveProgressDialog;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.MediaInfo;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.domains.OpenChatUserProfile;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.GridViewWithHeaderAndFooter;
import com.soldeno.lysn.tools.ViewUtils;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

/**
 * 개별 채팅방의 사진/동영상/오디오를 갤러리 형태로 보여주는 Fragment
 */
public class ChatRoomMediaFragment extends Fragment {

    /**
     * Inner adapter that reads the enclosing fragment's selectedPositions, selectionMode, detached
     * and roomIdx directly, so it only works while bound to that fragment. itemWidth and
     * itemHeight are the square cell size in pixels and are kept equal by updateItemSize.
     */
    public class MediaGridAdapter extends ArrayAdapter<ChatMessage> {
        int itemWidth = 0;
        int itemHeight = 0;

        /**
         * The cell size is computed once here; with no activity both sizes stay 0 until
         * updateItemSize runs again, as it does in onConfigurationChanged.
         */
        public MediaGridAdapter(Context context, int textViewResourceId, ArrayList<ChatMessage> objects) {
            super(context, textViewResourceId, objects);
            updateItemSize();
        }

        /**
         * Takes whole seconds after truncation and does not wrap into hours: 125.7 gives 125, so 5
         * seconds and 2 minutes, "2:05"; 3725 gives "62:05".
         */
        private String formatDuration(float secondTime) {
            int totalSeconds = (int) secondTime;
            int secondsPart = totalSeconds % 60;
            int minuteParts = (totalSeconds - secondsPart) / 60;
            return String.format("%d:%02d", minuteParts, secondsPart);
        }

        public ChatMessage getItem(int index) {
            return super.getItem(index);
        }

        /**
         * Narrows the current selection to the entries whose URL is in cKeys, keeping selection
         * order. A null or empty cKeys returns null rather than an empty list, so callers that
         * assign the result can leave selectedPositions null.
         */
        public ArrayList<Integer> findSelectedPositions(ArrayList<String> cKeys) {
            if(cKeys == null || cKeys.size() == 0)
                return null;

            ArrayList<Integer> positions = new ArrayList<>();
            if(selectedPositions != null && selectedPositions.size() > 0) {
                Iterator<Integer> it = selectedPositions.iterator();
                while(it.hasNext()) {
                    int index = it.next();
                    ChatMessage chatMessage = getItem(index);
                    if(chatMessage != null) {
                        // Only image and video messages contribute a URL; audio and other types
                        // compare as null and match only if cKeys itself holds null.
                        String url = "image".equals(chatMessage.getType()) || "video".equals(chatMessage.getType()) ? chatMessage.getUrl() : null;
                        if(cKeys.contains(url)) {
                            positions.add(index);
                        }
                    }
                }
            }

            return positions;
        }

        public void insert(ChatMessage object, int index) {
            super.insert(object, index);
        }

        public int getItemHeight() {
            return itemHeight;
        }

        /**
         * Returns the messages in the order they were tapped, which is the order of
         * selectedPositions. Callers must take this list before removing items, since removal
         * shifts the positions it is based on.
         */
        public ArrayList<ChatMessage> getSelectedItems() {
            ArrayList<ChatMessage> items = new ArrayList<>();
            if(selectedPositions != null && selectedPositions.size() > 0) {
                Iterator<Integer> it = selectedPositions.iterator();
                while(it.hasNext()) {
                    int index = it.next();
                    items.add(getItem(index));
                }
            }
            return items;
        }

        /**
         * Portrait cells are a third of the screen width minus 5dp; at 1080px wide and 3x density
         * that is 360 - 15 = 345px. Landscape uses the screen height with three 2dp margins
         * instead: 1080px gives (1080 - 18) / 3 = 354px.
         */
        public void updateItemSize() {
            if(getActivity() == null)
                return;

            itemWidth = AppUtils.getScreenWidth(getActivity()) / 3 - AppUtils.dpToPx(getActivity(), 5);
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int margins = AppUtils.dpToPx(getActivity(), 2 * 1);
                itemWidth = (AppUtils.getScreenHeight(getActivity()) - margins * 3) / 3;
            }
            // Cells are always square; the grid row math in updateActionBarAnimation relies on
            // getItemHeight matching this.
            itemHeight = itemWidth;
        }

        @NonNull
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Views are recycled, so every branch below resets the visibility, image and scale
            // type it might have changed for a previous message.
            if(convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.dontalk_photo_video_item, parent, false);
            }

            View convertViewIn = convertView.findViewById(R.id.main);

            ViewGroup.LayoutParams params = convertViewIn.getLayoutParams();
            // The inner container takes the square height; its width comes from the grid's column
            // layout.
            params.height = itemHeight;

            final ImageView imageView = (ImageView)convertView.findViewById(R.id.imageView1);
            final View gifImageView = convertView.findViewById(R.id.image_gif_flag);
            // The GIF flag and play time start hidden on every bind and are turned back on only
            // for messages that need them.
            gifImageView.setVisibility(View.GONE);
            final TextView playTimeTV = (TextView) convertView.findViewById(R.id.play_time);
            playTimeTV.setVisibility(View.GONE);
            final View audioLayout = convertView.findViewById(R.id.audio_layout);
            final ImageView audioProfileImageIV = (ImageView) convertView.findViewById(R.id.audio_profile_image);
            final TextView audioProfileNameTV = (TextView) convertView.findViewById(R.id.audio_profile_name);

            // The selection badge is hidden here and re-shown by updateCheckBadge only in
            // selection mode for selected positions.
            convertView.findViewById(R.id.view_dontalk_photo_video_item_check).setVisibility(View.GONE);
            final ChatMessage cm = getItem(position);

            // With three columns, positions 0 to 2 form the first row and get a 2dp top gap; every
            // other row gets none, which also clears a margin left on a recycled view.
            if(position < 3) {
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) convertViewIn.getLayoutParams();
                imageParams.topMargin = AppUtils.dpToPx(getContext(), 2);
            } else {
                LinearLayout.LayoutParams imageParams = (LinearLayout.LayoutParams) convertViewIn.getLayoutParams();
                imageParams.topMargin = 0;
            }
            if (cm != null) {
                String thumbImage = cm.getUrl();
                // Audio shows its length only when getMediaTime is positive; the value is divided
                // by 1000 before formatting, so 125000 shows "2:05".
                if ("audio".equals(cm.getType()) && cm.getMediaTime() > 0) {
                    playTimeTV.setVisibility(View.VISIBLE);
                    playTimeTV.setText(formatDuration(cm.getMediaTime() / 1000));
                }
                // Video reads its length from MediaInfo instead of the message, and shows nothing
                // when MediaInfo is missing or its time is not positive.
                if("video".equals(cm.getType())){
                    MediaInfo mediaInfo = cm.getMediaInfo();
                    if(mediaInfo != null && mediaInfo.getMediaTime() > 0){
                        playTimeTV.setVisibility(View.VISIBLE);
                        playTimeTV.setText(formatDuration(mediaInfo.getMediaTime() / 1000));
                    }
                }
                // The thumbnail URL wins when present; the sentinel "no_thumbnail" falls back to
                // the full URL, and a null thumbnail keeps the full URL chosen above.
                if (cm.getThumbUrl() != null) {
                    thumbImage = cm.getThumbUrl();
                    if ("no_thumbnail".equals(thumbImage)) {
                        thumbImage = cm.getUrl();
                    }
                }

                // 이전 로딩 요청을 정리한다.
                GlideUtils.getRequestManager(convertView).clear(imageView);

                // With no usable URL only video gets a placeholder; image and audio cells keep the
                // cleared image view.
                if (thumbImage == null || thumbImage.isEmpty()) {
                    if("video".equals(cm.getType())){
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        imageView.setImageResource(R.drawable.ic_loading_video_default);
                    }
                } else {
                    // "expired" is a sentinel stored on the message, written by the failure
                    // listener below, so expired media shows the failure icon without another
                    // network request.
                    if ("expired".equals(thumbImage)) {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if ("image".equals(cm.getType())) {
                            imageView.setImageResource(R.drawable.ic_loading_pic_default_fail);
                        } else if ("video".equals(cm.getType())) {
                            imageView.setImageResource(R.drawable.ic_loading_video_default_fail);
                        }
                    } else {
                        // The loading placeholder is shown centred until Glide delivers the real
                        // image, at which point the listener switches to CENTER_CROP.
                        imageView.setImageResource(0);
                        imageView.setVisibility(View.VISIBLE);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                        if ("image".equals(cm.getType())) {
                            imageView.setImageResource(R.drawable.ic_loading_pic_default);
                        } else if ("video".equals(cm.getType())) {
                            imageView.setImageResource(R.drawable.ic_loading_video_default);
                        }

                        // Talk media are uploaded to the profile bucket (ChatRoomManager2.uploadTalkAsync), so its CDN serves them.
                        String glideURL = AppPreferences.buildProfileFilePath(getContext(), thumbImage);
                        // position and cm are captured from this bind; the clear call above
                        // cancels an older request on the same ImageView, so a recycled cell does
                        // not get a stale result.
                        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                // After onDetach the fragment has no activity, so the handler does
                                // nothing and lets Glide finish on its own.
                                if (detached)
                                    return false;

                                int ret = -1;
                                // Only a FileNotFoundException as the first root cause counts as a
                                // deleted file (-2); every other failure, including a null
                                // exception, stays at -1 and is treated as a temporary failure.
                                if (e != null && e.getRootCauses().size() > 0) {
                                    Throwable tr = e.getRootCauses().get(0);
                                    if (tr instanceof FileNotFoundException) {
                                        ret = -2;
                                    }
                                }

                                if (ret == -2) {
                                    // The message is fetched again by position so the "expired"
                                    // marks land on the adapter's current entry at that position.
                                    final ChatMessage expiredMessage = getItem(position);
                                    if (expiredMessage != null) {
                                        // Marking the thumbnail "expired" makes the next bind take
                                        // the expired branch above and also hides save and share
                                        // in showItemMenu.
                                        expiredMessage.setThumbUrl("expired");
                                        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        if ("image".equals(cm.getType())) {
                                            if (expiredMessage.getCombinationInfo() != null)
                                                expiredMessage.getCombinationInfo().setImageLinkUrl("expired");

                                            imageView.setImageResource(R.drawable.ic_loading_pic_default_fail);
                                        } else if ("video".equals(cm.getType())) {
                                            expiredMessage.setUrl("expired");
                                            imageView.setImageResource(R.drawable.ic_loading_video_default_fail);
                                        }

                                        // Persisting the marks keeps the media shown as expired
                                        // after the list is reloaded from storage.
                                        TalkModel.saveMessage(getActivity(), expiredMessage);
                                    }
                                } else {
                                    // Non-missing failures fall back to the loading placeholder,
                                    // so a later bind will try the URL again.
                                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                    if ("image".equals(cm.getType())) {
                                        imageView.setImageResource(R.drawable.ic_loading_pic_default);
                                    } else if ("video".equals(cm.getType())) {
                                        imageView.setImageResource(R.drawable.ic_loading_video_default);
                                    }
                                }
                                // Returning false lets Glide continue with its normal failure
                                // handling on the target after these changes.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target,
                                             DataSource dataSource, boolean isFirstResource) {
                                if (detached)
                                    return false;
                                // The GIF badge depends on the full URL's extension, not the
                                // thumbnail; only lowercase ".gif" and uppercase ".GIF" match, so
                                // ".Gif" shows no badge.
                                String url = cm.getUrl();

                                if("image".equals(cm.getType())) {
                                    if(url != null && (url.endsWith(".gif") || url.endsWith(".GIF"))) {
                                        gifImageView.setVisibility(View.VISIBLE);
                                    } else {
                                        gifImageView.setVisibility(View.GONE);
                                    }
                                }

                                // Placeholders are centred, while the loaded image fills the
                                // square cell; returning false lets Glide place the drawable
                                // itself.
                                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                return false;
                            }
                        };

                        GlideUtils.getRequestManager(convertView)
                                .load(glideURL)
                                .listener(listener).into(imageView);
                    }
                }
                // Audio cells show the sender's photo and name from the room's open-chat profile
                // when one exists for the sender, and otherwise from the locally known user info.
                if("audio".equals(cm.getType())){
                    audioLayout.setVisibility(View.VISIBLE);
                    RoomInfo roomInfo = null;
                    // With no roomIdx or no matching room the audio overlay stays visible but is
                    // not filled in for this message.
                    if(roomIdx != null) {
                        roomInfo = ChatRoomManager2.getInstance(getContext()).getRoomInfo(roomIdx);
                    }
                    if(roomInfo != null){
                        String userIdx = cm.getSender();
                        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
                        if(openChatInfo != null && roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx) != null) {
                            OpenChatUserProfile openChatUserProfile = roomInfo.getOpenChatInfo().getOpenChatUserProfile(userIdx);
                            // The thumbnail key is preferred over the full image key; when both
                            // are null the key becomes "" and an empty URL is handed to
                            // ViewUtils.loadImage.
                            String imageKey = "";
                            if(openChatUserProfile.getThumbKey() != null)
                                imageKey = openChatUserProfile.getThumbKey();
                            else
                                imageKey = openChatUserProfile.getImageKey();
                            if (imageKey == null)
                                imageKey = "";

                            String url = imageKey.isEmpty() ? "" : AppPreferences.buildProfileFilePath(getContext(), imageKey);

                            ViewUtils.loadImage(audioProfileImageIV, url);
                            audioProfileNameTV.setText(openChatUserProfile.getNickname());
                        } else {
                            // An unknown sender leaves the photo and name views as they were from
                            // the last bind.
                            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                            if (userInfo != null) {
                                String photoKey = "";
                                if (userInfo.getDefaultThumbnailPhotoKey(getContext()) != null)
                                    photoKey = userInfo.getDefaultThumbnailPhotoKey(getContext());
                                else
                                    photoKey = userInfo.getDefaultPhotoKey(getContext());
                                if (photoKey == null)
                                    photoKey = "";

                                String url = photoKey.isEmpty() ? "" : AppPreferences.buildProfileFilePath(getContext(), photoKey);

                                ViewUtils.loadImage(audioProfileImageIV, url);
                                audioProfileNameTV.setText(userInfo.getUserName(getContext()));
                            }
                        }
                    }
                }else{
                    // Non-audio cells hide the overlay so a recycled audio cell does not show a
                    // profile over an image.
                    audioLayout.setVisibility(View.GONE);
                }

                // Badges are refreshed only in selection mode; outside it the reset above keeps
                // them hidden.
                if (selectionMode) {
                    updateCheckBadge(convertView, position);
                }
            }
            return convertView;
        }
    }

    /**
     * Bottom menu that slides in and out with selection mode in updateActionBarAnimation.
     */
    View gatherMenuView;
    /**
     * Spacer added to the grid: 0.5dp at setup, replaced by 45dp while selecting, and removed when
     * selection ends.
     */
    View topSpacerView;
    LinearLayout emptyView;
    GridViewWithHeaderAndFooter gridView;

    /**
     * Every matching message of the room after filtering and sorting, rebuilt by each
     * loadMediaItems call.
     */
    public ArrayList<ChatMessage> allItems;
    /**
     * Copy of allItems made in updateAdapter; on the first call the adapter is built over this
     * list, so until the next reload the two share storage.
     */
    public ArrayList<ChatMessage> filteredItems;
    /**
     * Adapter positions in tap order; the order drives the badge numbers and the order of
     * getSelectedItems.
     */
    public ArrayList<Integer> selectedPositions = new ArrayList<>();
    public boolean selectionMode = false;

    MediaGridAdapter adapter;

    /**
     * Set in onDetach and checked by every asynchronous callback before it touches views,
     * resources or the activity.
     */
    boolean detached = false;

    public String roomIdx = null;
    /**
     * Upper bound on message idx; only values above 0 filter anything, and the default -1 shows
     * every message.
     */
    long maxIdx = -1L;

    // 선택 버튼 등 액션바를 제어하는 컨트롤러
    ActionBarController actionBarController = null;

    // ========================================
    // Instance Methods
    // ========================================

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dontalk_gallery_album_fragment_layout, container, false);

        // blocking click event to parent
        rootView.setOnClickListener(null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are looked up before setupGridView and loadMediaItems, because loading ends in
        // updateEmptyState, which needs emptyView and gridView.
        gatherMenuView = getView().findViewById(R.id.ll_dontalk_gather_view_menu);
        emptyView = (LinearLayout) getView().findViewById(R.id.ll_items_list_no_share_item_view);

        // setupGridView must run before loadMediaItems, since updateAdapter calls setAdapter on
        // gridView.
        setupGridView();
        loadMediaItems();
        bindGatherButtons();
    }

    /**
     * Positions from an old list mean nothing after a reload, so the selection is cleared here.
     * The first call builds the adapter; later calls empty the adapter's own list and refill it
     * from the new copy.
     */
    public void updateAdapter() {
        filteredItems = new ArrayList<ChatMessage>(allItems);
        if(selectedPositions != null)
            selectedPositions.clear();

        if (adapter == null) {
            adapter = new MediaGridAdapter(getActivity(), android.R.id.text1, filteredItems);
            gridView.setAdapter(adapter);
        } else {
            adapter.clear();
            adapter.addAll(filteredItems);
        }
    }

    /**
     * 데이타 갱신을 한다.
     */
    public void notifyDataChanged() {
        // Disabling transcript mode keeps the grid from jumping to the end when the data changes;
        // any exception in this block, such as an adapter not yet built, is ignored so
        // updateEmptyState still runs.
        try {
            gridView.setTranscriptMode(GridView.TRANSCRIPT_MODE_DISABLED);
            adapter.notifyDataSetChanged();
            gridView.invalidate();
        } catch (Exception e) {
        }

        updateEmptyState();
    }

    @Override
    public void onDetach() {
        // Set before the framework detach so callbacks that arrive afterwards see it.
        detached = true;
        super.onDetach();
    }

    /**
     * Leaves selection mode, drops every selected position, redraws the cells without badges and
     * slides the bottom menu out.
     */
    public void clearSelection() {
        selectionMode = false;
        if (selectedPositions != null)
            selectedPositions.clear();

        notifyDataChanged();
        updateActionBarAnimation();
    }

    /**
     * Removes one message from both lists and the adapter; each step checks first, so a message
     * that is already gone, or the shared list on the first load, is handled without error.
     * Callers refresh the grid afterwards.
     */
    void removeItem(ChatMessage cm) {
        if (allItems.contains(cm)) {
            allItems.remove(cm);
        }
        if (filteredItems.contains(cm)) {
            filteredItems.remove(cm);
        }
        int position = adapter.getPosition(cm);
        if (position != -1) {
            adapter.remove(cm);
        }
    }

    // ========================================
    // Internal/Helper Methods
    // ========================================

    void showShareDialog(final ChatMessage cm) {

        // Two-entry share menu: forward inside the app, which finishes the hosting activity, or
        // hand the media to another app.
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());

        DialogItem shareDontalk = new DialogItem(getString(R.string.dontalk_gallery_share_dontalk), null, false, new DialogItem.MenuItemClickListener() {
            public void onClick(View v) {
                forwardToDontalk(cm);
                if(alertDialog != null)
                    alertDialog.dismiss();
            }
        });

        DialogItem shareOther = new DialogItem(getString(R.string.dontalk_gallery_share_other), null, false, new DialogItem.MenuItemClickListener() {
            public void onClick(View v) {
                openMediaExternally(cm);
                if(alertDialog != null)
                    alertDialog.dismiss();
            }
        });

        alertDialog.setButtonItems(shareDontalk, shareOther);
        alertDialog.show();
    }

    /**
     * A null cm makes getType throw inside the try, so the method prints the stack trace and
     * returns without doing anything.
     */
    public void openMediaExternally(final ChatMessage cm) {
        String type;
        try {
            type = cm.getType();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if ("image".equals(type)) {
            // Images are downloaded first; the progress indicator in the action bar is shown until
            // either callback hides it.
            updateProgressVisibility(View.VISIBLE);
            AppUtils.downloadFile(getActivity(), cm.getUrl(), new AppUtils.FileLoadListener() {
                @Override
                public void onLoaded() {
                    if (detached)
                        return;

                    updateProgressVisibility(View.GONE);
                }

                @Override
                public void onError(int errValue) {
                    if (detached)
                        return;

                    updateProgressVisibility(View.GONE);

                    // Each known error code gets its own message; any other code only hides the
                    // progress indicator.
                    if (-2 == errValue) {
                        // 기간만료
                        String noticeMessage = getString(R.string.dongwon_file_deleted_message);
                        AppUtils.showToast(getActivity(), noticeMessage, Toast.LENGTH_SHORT);
                    } else if (-5 == errValue) {
                        // 저장용량초과
                        AppUtils.showStorageError(getActivity());
                    } else if (-3 == errValue) {
                        AppUtils.showToast(getActivity(), getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
                    } else if (-4 == errValue) {
                        // 메모리 부족
                        AppUtils.showToast(getActivity(), getString(R.string.dontalk_no_have_enough_memory), Toast.LENGTH_SHORT);
                    }
                }
            });
        } else if ("video".equals(type)) {
            // Video is played straight from the profile-bucket URL built from cm.getUrl(); audio
            // and other types do nothing here.
            AppUtils.playVideo(getActivity(), AppPreferences.buildProfileFilePath(getActivity(), cm.getUrl()));
        }
    }

    /**
     * Builds the long-press menu for one message from its state and the room, and shows nothing
     * when no entry applies, when the fragment is detached or when the room cannot be found.
     */
    public void showItemMenu(final ChatMessage cm) {
        if (cm == null)
            return;

        if (detached)
            return;

        // 여기서 보고 있는 톡방의 룸 객체를 구한다.
        RoomInfo currentRoom = null;
        if (roomIdx != null) {
        	currentRoom = ChatRoomManager2.getInstance(getContext()).getRoomInfo(roomIdx);
		}

        if(currentRoom == null)
            return;

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());

        final RoomInfo roomInfo = currentRoom;
        // The save entry is a separate listener class so it can keep the dialog, room and message
        // until the user confirms.
        final DialogItem saveDialog = new DialogItem(getString(R.string.save), null, false, new SaveMenuClickListener(this, alertDialog, roomInfo, cm));

        final DialogItem shareDialog = new DialogItem(getString(R.string.share), null, false, new DialogItem.MenuItemClickListener() {
            public void onClick(View v) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                // Share opens the two-way share menu for images and forwards videos directly; for
                // audio the menu just closes.
                if ("image".equals(cm.getType())) {
                    showShareDialog(cm);
                } else if ("video".equals(cm.getType())) {
                    forwardToDontalk(cm);
                }
            }
        });


        final DialogItem deleteDialog = new DialogItem(getString(R.string.menu_delete), null, false, new DialogItem.MenuItemClickListener() {
            public void onClick(View v) {
                if (alertDialog != null)
                    alertDialog.dismiss();
                confirmDeleteItem(cm);
            }
        });

        // Entries are added in the order save, share, delete. An expired image in an ordinary room
        // ends with delete only; a read-only audio message gets no entries and no dialog.
        ArrayList<DialogItem> lst = new ArrayList<>();

        // 만료된 사진을 선택했을때 저장/공유 메뉴를 보여주지 않는다.
        // 만료된 동영상도 마찬가지
        // 읽기전용 메시지는 저장/공유 메뉴를 보여주지 않는다.
        if(!"expired".equals(cm.getThumbUrl()) && cm.isReadOnly() == false) {
            lst.add(saveDialog);
            lst.add(shareDialog);
        }

        // 사진/동영상이면 삭제 메뉴를 보여준다.
        if("image".equals(cm.getType()) || "video".equals(cm.getType())) {
            lst.add(deleteDialog);
        }

        // When isTordaNexRoom is true only the save entry can remain. Removing an entry that was
        // never added changes nothing.
        if (roomInfo.isTordaNexRoom()) {
			lst.remove(shareDialog); // 1.공유하기
			lst.remove(deleteDialog); // 2.삭제
		}

        // An empty list means no dialog is shown at all.
        if(!lst.isEmpty()) {
            alertDialog.setButtons(lst);
            alertDialog.show();
        }
    }

    /**
     * 선택 수량에 따라서, 저장, 삭제 활성화 설정하기
     * 선택 1개 이상이면 활성화
     */
    public void updateSelectionButtons() {
        // Enables save and delete only when at least one item is selected. A null
        // selectedPositions falls into the else branch and enables the buttons.
        if (detached)
            return;

        if (getView() == null)
            return;

        View saveLL = getView().findViewById(R.id.ll_dontalk_gather_view_save);
        View saveView = getView().findViewById(R.id.view_dontalk_gather_view_save);
        View deleteLL = getView().findViewById(R.id.ll_dontalk_gather_view_delete);
        View deleteView = getView().findViewById(R.id.view_dontalk_gather_view_delete);

        if (selectedPositions != null && selectedPositions.size() == 0) {
            saveView.setEnabled(false);
            saveLL.setEnabled(false);
            deleteLL.setEnabled(false);
            deleteView.setEnabled(false);

        } else {
            saveView.setEnabled(true);
            saveLL.setEnabled(true);
            deleteLL.setEnabled(true);
            deleteView.setEnabled(true);
        }
    }

    /**
     * 선택모드에 따라서, 하단 메뉴를 보이거나 숨긴다.
     */
    void updateActionBarAnimation() {
        // Slides the bottom menu in or out depending on selectionMode and swaps the grid spacer so
        // the menu does not cover cells.
        if (detached)
            return;

        if (getActivity() == null) {
            return;
        }

        if (selectionMode) {
            gatherMenuView.clearAnimation();
            Animation slideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_bottom);
            slideIn.setDuration(400);
            gatherMenuView.setAnimation(slideIn);
            gatherMenuView.setVisibility(View.VISIBLE);

            // 스페이서 추가
            if (topSpacerView != null) {
                // Any existing spacer, including the 0.5dp one from setup, is removed first so
                // only one spacer is in the grid.
                gridView.removeSpacerView(topSpacerView);
                topSpacerView = null;
            }

            if (getActivity() != null) {
                // 45dp of spacer is inserted; at 3x density that is 135px.
                float height = 45;
                topSpacerView = new View(getActivity());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(), height));
                topSpacerView.setLayoutParams(lp);
                gridView.addSpacerView(topSpacerView);
            }
        } else {
            gatherMenuView.clearAnimation();
            Animation slideOut = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_bottom);
            slideOut.setDuration(400);
            gatherMenuView.setAnimation(slideOut);
            gatherMenuView.setVisibility(View.GONE);

            // 스페이서 삭제
            if (topSpacerView != null) {
                // Works out how far the grid must scroll back so that removing the spacer does not
                // leave empty space. With 345px cells and 1dp = 3px, a row is 348px.
                int firstVisibleIndex = gridView.getFirstVisiblePosition();
                View whereFirstVisibleRow = gridView.getChildAt(0);
                if (whereFirstVisibleRow != null) {
                    int oneRowHeight = adapter.getItemHeight() + AppUtils.dpToPx(getActivity(), 1);
                    // spacerTop is a row count: firstVisibleIndex 8 gives (8 - 2) / 3 + 1 = 3
                    // rows, so whereShouldBeNewFirstSpaverTop is 1044px; with the first child at
                    // top -100, hiddenSpacerHeight is 1144.
                    int spacerTop = (firstVisibleIndex > 0) ? (firstVisibleIndex - 2) / 3 + 1 : 0;
                    int whereShouldBeNewFirstSpaverTop = oneRowHeight * spacerTop;
                    int hiddenSpacerHeight = whereShouldBeNewFirstSpaverTop - whereFirstVisibleRow.getTop();
                    // validMaxTop is the height of all rows: 30 items give (29 / 3 + 1) = 10 rows,
                    // 3480px; with a 1500px grid, validMaxScrollY is 1980.
                    int validMaxTop = ((adapter.getCount() - 1) / 3 + 1) * oneRowHeight;
                    int validHeight = gridView.getHeight();
                    int validMaxScrollY = validMaxTop - validHeight;
                    // Scrolling is only needed when the content is taller than the grid and the
                    // hidden height passes the maximum scroll. With index 23 the target is 8 rows,
                    // 2784 + 100 = 2884 > 1980, so the grid scrolls up 904px over 400ms.
                    if (hiddenSpacerHeight > validMaxScrollY && validMaxTop > validHeight) {
                        // 현재 화면의 아래에 공간이 없도록, 그리도 화면 위에 가려지는 영역보다는 작게 스페이서뷰를 감소시킨다.
                        gridView.smoothScrollBy(-(hiddenSpacerHeight - validMaxScrollY), 400);
                        // 위의 애니메이션이 끝나면, 스페이서를 지운다.
                        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                            @Override
                            public void onScrollStateChanged(AbsListView view, int scrollState) {
                                if (detached)
                                    return;

                                if (topSpacerView != null) {
                                    gridView.removeSpacerView(topSpacerView);
                                    topSpacerView = null;
                                }
                                // The listener removes itself on the first scroll-state change, so
                                // the spacer is removed once and later scrolls are unaffected.
                                gridView.setOnScrollListener(null);
                            }

                            @Override
                            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                            }
                        });
                    } else {
                        // 이경우에는 애니메이션이 안되므로, 그냥 지워준다.
                        if (topSpacerView != null) {
                            // The rows already fit, so the spacer is dropped at once with no
                            // scroll.
                            gridView.removeSpacerView(topSpacerView);
                            topSpacerView = null;
                        }
                    }
                } else {
                    // With no child laid out there is no position to keep, so the spacer is simply
                    // removed.
                    if (topSpacerView != null) {
                        gridView.removeSpacerView(topSpacerView);
                        topSpacerView = null;
                    }
                }
            }
        }
    }

    /**
     * Shows the 1-based tap order of a selected cell: with selectedPositions [7, 2], the cell at
     * position 2 shows "2" and position 7 shows "1".
     */
    void updateCheckBadge(View convertView, int position) {
        if (!selectionMode)
            return;

        if (selectedPositions != null && selectedPositions.contains(position)) {
            TextView tvSelectBadge = convertView.findViewById(R.id.view_dontalk_photo_video_item_check);
            tvSelectBadge.setVisibility(View.VISIBLE);

            tvSelectBadge.setText(String.valueOf(selectedPositions.indexOf(position) + 1)); // 1부터라서 index 에 +1 해줌
        } else {
            convertView.findViewById(R.id.view_dontalk_photo_video_item_check).setVisibility(View.GONE);
        }
    }

    /**
     * Switches between the grid and the empty view, and enables or disables the host's select
     * button to match. Does nothing until both views have been looked up.
     */
    void updateEmptyState() {
        if(gridView == null || emptyView == null)
            return;

        if(adapter.getCount() == 0) {
            gridView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            if(actionBarController != null) {
                actionBarController.setSelectEnabled(false);
                actionBarController.setSelectIcon(R.drawable.tm_ic_com_select_p);
            }
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
            if(actionBarController != null) {
                actionBarController.setSelectEnabled(true);
                actionBarController.setSelectIcon(R.drawable.tm_ic_com_select_selector);
            }
        }
    }

    /**
     * The first visible position is kept across the cell size change so the user stays at the same
     * place in the grid.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // remember the scrolled position
        int firstVisiblePosition = gridView.getFirstVisiblePosition();

        // The column count is set again to keep three columns, which the cell size, first-row
        // margin and row arithmetic all assume.
        gridView.setNumColumns(3);

        adapter.updateItemSize();

        // restore the scrolled to position
        gridView.setSelection(firstVisiblePosition);
    }

    /**
     * Finds the grid, adds the initial spacer and wires taps: in selection mode a tap toggles
     * selection, otherwise it opens the viewer; a long press opens the item menu.
     */
    private void setupGridView() {
        gridView = (GridViewWithHeaderAndFooter) getView().findViewById(R.id.staggeredGridView1);
        gridView.setOverScrollMode(GridView.OVER_SCROLL_NEVER);

        if (getActivity() != null) {
            // A 0.5dp spacer is added at setup; updateActionBarAnimation replaces and removes it
            // later.
            float length = 0.5f;
            topSpacerView = new View(getActivity());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppUtils.dpToPx(getActivity(), length));
            topSpacerView.setLayoutParams(lp);
            gridView.addSpacerView(topSpacerView);
        }

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Guards against a tap on a position past the adapter's data, such as a spacer or
                // footer row.
                if (adapter.getCount() <= position)
                    return;

                final ChatMessage item = adapter.getItem(position);
                if (item == null) {
                    return;
                }

                if (selectionMode) {
                    // 읽기전용 메시지는 선택하지 못하게 막는다.
                    if(item.isReadOnly()) {
                        AppUtils.showToast(getActivity(), getString(R.string.readonly_content_cannot_selected), Toast.LENGTH_SHORT);
                        return;
                    }

                    // The grid is redrawn inside toggleSelection; the buttons are updated here
                    // because they live outside the grid.
                    toggleSelection(position);
                    // 버튼 활성화 처리
                    updateSelectionButtons();
                } else {
                    // Only the three media types open the viewer; other types ignore the tap.
                    if("image".equals(item.getType()) || "video".equals(item.getType()) || "audio".equals(item.getType())) {
                        openContentViewer(item);
                    }
                }
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 선택모드면 팝업을 띄워주지 않는다.
                if (selectionMode) {
                    // OnItemClick 으로 넘어가도록 false 를 리턴한다.
                    return false;
                }

                // showItemMenu returns early on a null item, so no bounds check is done here.
                ChatMessage item = adapter.getItem(position);
                showItemMenu(item);

                return true;
            }
        });
        // Three columns, matching the third-of-screen cell width from updateItemSize.
        gridView.setNumColumns(3);
    }

    /**
     * With no context or no room, neither button gets a listener. roomInfo is captured here and
     * reused on every save click. When isTordaNexRoom is true the delete button is hidden.
     */
    private void bindGatherButtons() {
        Context context = getContext();
        if(context == null)
            return;

        RoomInfo roomInfo = ChatRoomManager2.getInstance(context).getRoomInfo(roomIdx);
        if(roomInfo == null)
            return;

        View saveView = getView().findViewById(R.id.ll_dontalk_gather_view_save);
        saveView.setOnClickListener(view -> {
            onSaveClicked(roomInfo, view);
        });
        View deleteView = getView().findViewById(R.id.ll_dontalk_gather_view_delete);
        deleteView.setOnClickListener(view -> {
            onDeleteClicked(view);
        });
        // The save button stays visible in every room; only delete is hidden here.
        if(roomInfo.isTordaNexRoom()) {
            deleteView.setVisibility(View.GONE);
        }
    }

    public void setActionBarController(ActionBarController actionBarController) {
        this.actionBarController = actionBarController;
    }

    /**
     * Must be called before the view is created, because onViewCreated loads items and binds the
     * buttons from this value.
     */
    public void setRoomIdx(String roomIdx) {
        this.roomIdx = roomIdx;
    }

    /**
     * Call before the view is created for the filter to apply to the first load; it is also passed
     * on to the content viewer.
     */
    public void setMaxIdx(long maxIdx) {
        this.maxIdx = maxIdx;
    }

    /**
     * The progress indicator lives in the host's action bar, so nothing is shown without a
     * controller.
     */
    void updateProgressVisibility(int visibility) {
        if(actionBarController != null) {
            actionBarController.setProgressVisibility(visibility);
        }
    }

    /**
     * 선택모드로 진입시킨다.
     */
    public void enterSelectionMode() {
        // Existing entries in selectedPositions are kept; updateAdapter, clearSelection and the
        // save and delete flows are what clear them.
        selectionMode = true;
        // 영역 표시하기
        updateActionBarAnimation();
    }

    /**
     * Rebuilds allItems from the room's stored talks, keeps image and video (and audio when the
     * room includes it), drops messages past maxIdx, sorts newest first and refreshes the adapter
     * and empty state.
     */
    public void loadMediaItems() {
        allItems = new ArrayList<>();

        // 현재 톡방의 모든 공유 받은 이미지/영상을  모아서
        // 항목별로 저장한다.
        ArrayList<RoomInfo> roomsInSearch = ChatRoomManager2.getInstance(getActivity()).getRoomList();
        UserInfo userInfo = UserInfoManager.inst().getMyUserInfo();
        // Without the current user's idx the method returns with allItems empty and without
        // touching the adapter, so the grid keeps what it showed before.
        if (userInfo.useridx() == null)
            return;

        RoomInfo targetRoom = null;
        if (roomIdx != null) {
            // A roomIdx that matches no room leaves allItems empty, so the empty view is shown.
            for (RoomInfo ri : roomsInSearch) {
                if (roomIdx.equals(ri.getRoomIdx())) {
                    targetRoom = ri;
                    break;
                }
            }
        }

        if (targetRoom != null) {
            ChatRoomManager2.ChatRoomData currentRoomData = ChatRoomManager2.getInstance(getActivity()).getRoomData(roomIdx);

            boolean isAudioIncluded = ChatRoomManager2.getInstance(getActivity()).includesAudio(roomIdx);

            if (currentRoomData != null && currentRoomData.getTalks() != null) {
                Iterator<ChatMessage> it = currentRoomData.getTalks().iterator();
                while (it.hasNext()) {
                    ChatMessage cm = it.next();

                    // With maxIdx 500, a message with idx 501 is skipped; with the default -1
                    // nothing is skipped.
                    if (maxIdx > 0 && cm.getIdx() > maxIdx) {
                        continue;
                    }

                    if ("image".equals(cm.getType()) || "video".equals(cm.getType()))
                        allItems.add(cm);
                    // Audio is included only when the room manager reports that this room includes
                    // audio.
                    if (isAudioIncluded && "audio".equals(cm.getType())) {
                        allItems.add(cm);
                    }
                }
            }
        }

        // Orders newest first by comparing the time strings in reverse; the comparison is
        // lexicographic, so it depends on the time format sorting that way.
        Collections.sort(allItems, new Comparator<ChatMessage>() {
            @Override
            public int compare(ChatMessage chatMessage1, ChatMessage chatMessage2) {
                String time1 = chatMessage1.getTime(); // get message1 time
                String time2 = chatMessage2.getTime(); // get message2 time

                // Messages without a time sort before every timed message.
                if (time1 == null && time2 == null) {
                    return 0;
                }
                if (time1 == null) {
                    return -1;
                }
                if (time2 == null) {
                    return 1;
                }
                // Equal times fall back to the higher idx first: idx 9 comes before idx 5.
                if (time1.equals(time2)) {
                    return Long.compare(chatMessage2.getIdx(), chatMessage1.getIdx());
                }

                //역순으로 정렬
                return time2.compareTo(time1);
            }
        });

        // updateAdapter replaces the data and clears the selection; notifyDataChanged then redraws
        // the grid and updates the empty view.
        updateAdapter();
        notifyDataChanged();
    }

    /**
     * Opens the save confirmation only while selecting with at least one item; the confirmation
     * calls showSaveDialog through MediaPopupCallback.
     */
    private void onSaveClicked(RoomInfo roomInfo, View view) {
        if (detached)
            return;

        if (!selectionMode) {
            return;
        }

        if (selectedPositions != null && selectedPositions.size() > 0) {
            // getActivity() is not checked here; the detached check above is what keeps it
            // non-null.
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            ConfirmDialog.ConfirmDialogs.show(roomInfo.isTordaNexRoom(), fragmentManager, new MediaPopupCallback(this));
        }
    }

    /**
     * 선택한 항목들을 저장한다.
     */
    final void showSaveDialog() {
        // Saves every selected item through SaveProgressDialog into the file-box bucket path from
        // AppPreferences.
        ArrayList<ChatMessage> selectedItems = adapter.getSelectedItems();
        String filePath = AppPreferences.getInstance().getAwsFileboxBucket(getContext());
        SaveProgressDialog spProgress = new SaveProgressDialog();
        spProgress.setItemsFromPosts(selectedItems, filePath);
        spProgress.setListener(new SaveProgressDialog.SaveResultListener() {
            @Override
            public void onFailuresReported(ArrayList<String> failedUrlList) {
                if (detached)
                    return;

                // 저장에 실패한 항목만 선택 상태로 남긴다.
                if (selectedPositions != null && selectedPositions.size() > 0) {
                    // The selection is narrowed to the items whose URLs failed; a null or empty
                    // failure list makes findSelectedPositions return null and selectedPositions
                    // becomes null.
                    selectedPositions = adapter.findSelectedPositions(failedUrlList);
                }
                notifyDataChanged();
                updateActionBarAnimation();
            }

            @Override
            public boolean canDismiss() {
                // Whatever happens, this callback returns false; on a valid fragment it first
                // leaves selection mode, resets the action bar, clears the selection and slides
                // the menu out.
                if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ChatRoomMediaFragment.this))
                    return false;

                selectionMode = false;
                if (actionBarController != null) {
                    actionBarController.setSelectEnabled(true);
                    actionBarController.setSelectIcon(R.drawable.tm_ic_com_select_selector);
                    actionBarController.setSaveVisibility(View.VISIBLE);
                    actionBarController.setDeleteVisibility(View.GONE);
                    actionBarController.setSelectionBarVisibility(View.VISIBLE);
                }

                if (selectedPositions != null) {
                    selectedPositions.clear();
                }

                notifyDataChanged();
                updateActionBarAnimation();
                return false;
            }

            @Override
            public void onSaveError(int errValue, ArrayList<String> failedUrlList) {
                // The same narrowing as onFailuresReported, but it runs without a detached check
                // and always shows the failure toast.
                if (selectedPositions != null && selectedPositions.size() > 0) {
                    selectedPositions = adapter.findSelectedPositions(failedUrlList);
                    notifyDataChanged();
                    updateActionBarAnimation();
                }
                AppUtils.showToast(getActivity(), getString(R.string.dontalk_multi_content_save_fail), Toast.LENGTH_SHORT);
            }
        });

        // The dialog is shown only while the fragment still has a fragment manager.
        if (getFragmentManager() != null) {
            spProgress.show(getFragmentManager(), "popup");
        }
    }

    /**
     * Delete from the bottom menu works only in selection mode with at least one item selected.
     */
    private void onDeleteClicked(View view) {
        if (!selectionMode) {
            return;
        }

        if (selectedPositions != null && selectedPositions.size() > 0) {
            showDeleteConfirm();
        }
    }

    /**
     * 삭제 팝업을 화면에 뿌려준다.
     */
    private void showDeleteConfirm() {
        // The confirmation text includes the number of selected items; with none selected no
        // dialog appears.
        if (detached)
            return;

        int cnt = 0;
        if (selectedPositions != null)
            cnt = selectedPositions.size();

        if (cnt <= 0)
            return;

        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
        alertDialog.setConfirmContent(
                String.format(getString(R.string.dontalk_gallery_delete), cnt),
                getString(R.string.dontalk_imagedetail_delete_from_chatroom_message), null, getString(R.string.menu_delete),
                v -> {
                    onDeleteConfirmed(alertDialog, v);
                }
        );

        alertDialog.show();
    }

    /**
     * deleteFromRoom has to run before the selection is cleared, because it reads the selected
     * items from selectedPositions.
     */
    private void onDeleteConfirmed(CustomAlertDialog alertDialog, View v) {
        if (detached)
            return;

        // After the delete the controller goes back to the normal bar with save visible and delete
        // hidden.
        deleteFromRoom();

        selectionMode = false;
        if (actionBarController != null) {
            actionBarController.setSelectEnabled(true);
            actionBarController.setSelectIcon(R.drawable.tm_ic_com_select_selector);
            actionBarController.setSaveVisibility(View.VISIBLE);
            actionBarController.setDeleteVisibility(View.GONE);
            actionBarController.setSelectionBarVisibility(View.VISIBLE);
        }

        if (selectedPositions != null) {
            selectedPositions.clear();
        }

        notifyDataChanged();
        updateActionBarAnimation();

        if (alertDialog != null)
            alertDialog.dismiss();
    }

    /**
     * Deletes the selected messages from the room's stored talks by ckey and removes them from the
     * grid's lists. Nothing is deleted when the room cannot be found, though the caller still
     * clears the selection.
     */
    private void deleteFromRoom() {
        // Taken first, while selectedPositions still matches the adapter positions.
        ArrayList<ChatMessage> selectedItems = adapter.getSelectedItems();

        ChatRoomManager2 crm = ChatRoomManager2.getInstance(getActivity());
        RoomInfo currentRoomInfo = findCurrentRoom();
        if (currentRoomInfo == null)
            return;

        ChatRoomManager2.ChatRoomData crd = crm.getRoomData(roomIdx);
        if (crd != null && crd.getTalks() != null) {
            boolean found = false;
            // Each time a talk matches, found becomes false, the outer for loop breaks and the
            // scan starts again from the first talk; the loop ends after a full pass with no
            // match.
            while (!found) {
                found = true;
                for (ChatMessage cm : crd.getTalks()) {
                    for (ChatMessage targetItem : selectedItems) {
                        if (cm.getCkey() != null && cm.getCkey().equals(targetItem.getCkey())) {
                            found = false;
                            crm.deleteMessage(getActivity(), crd, cm);
                        }
                        // removeItem runs for each selected item on every talk visited, not only
                        // on matches; it checks before removing, so repeats have no effect.
                        removeItem(targetItem);
                    }
                    if (!found)
                        break;
                }
            }
        }
    }

    /**
     * Linear search of the room list by roomIdx; returns null when there is no activity, no
     * roomIdx or no match.
     */
    private RoomInfo findCurrentRoom() {
        if(getActivity() == null)
            return null;

        ArrayList<RoomInfo> roomInfos = ChatRoomManager2.getInstance(getActivity()).getRoomList();

        if (roomIdx == null)
            return null;

        for (RoomInfo roomInfo : roomInfos) {
            if (roomIdx.equals(roomInfo.getRoomIdx())) {
                return roomInfo;
            }
        }

        return null;
    }

    /**
     * Saves one message through the same progress dialog as the bulk save, but reports errors by
     * code and leaves the selection state as it is.
     */
    void saveSingleItem(ChatMessage item) {

        SaveProgressDialog spProgress = new SaveProgressDialog();
        ArrayList<ChatMessage> selectedItems = new ArrayList<>();
        selectedItems.add(item);

        String filePath = AppPreferences.getInstance().getAwsFileboxBucket(getContext());
        spProgress.setItemsFromPosts(selectedItems, filePath);
        spProgress.setListener(new SaveProgressDialog.SaveResultListener() {
            @Override
            public void onSaveError(int errValue, ArrayList<String> failedUrlList) {
                // Codes -2, -5, -3 and -4 each show their own message; any other code shows
                // nothing.
                if (-2 == errValue) {
                    // 기간만료
                    String noticeMessage = getString(R.string.dongwon_file_deleted_message);
                    AppUtils.showToast(getActivity(), noticeMessage, Toast.LENGTH_SHORT);
                } else if (-5 == errValue) {
                    // 저장용량초과
                    AppUtils.showStorageError(getActivity());
                } else if (-3 == errValue) {
                    AppUtils.showToast(getActivity(), getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
                } else if (-4 == errValue) {
                    // 메모리 부족
                    AppUtils.showToast(getActivity(), getString(R.string.dontalk_no_have_enough_memory), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onFailuresReported(ArrayList<String> failedUrlList) {
                if (detached)
                    return;
            }

            @Override
            public boolean canDismiss() {
                // Returns false in every case.
                if (detached)
                    return false;

                return false;
            }
        });

        if(getFragmentManager() != null) {
            spProgress.show(getFragmentManager(), "popup");
        }
    }

    /**
     * 메시지를 복사해서 친구 선택 화면으로 전달한다.
     *
     * @param cm
     */
    public void forwardToDontalk(ChatMessage cm) {
        // Sends a copy of the message to the friend picker and then finishes the hosting activity,
        // so the user does not come back to this grid.
        if (getActivity() == null) {
            return;
        }
        Intent i = new Intent(getActivity(), PostSendFriendSelectActivity.class);
        // The copy has its time-capsule, talk version and receiver cleared so the forwarded
        // message does not carry them over; the original message is left unchanged.
        ChatMessage targetCm = new ChatMessage(cm);
        targetCm.setTimeCapsule(null, false);
        targetCm.setTalkVersion(null);
        targetCm.setReceiver(null);
        ArrayList<ChatMessage> cmList = new ArrayList<ChatMessage>();
        cmList.add(targetCm);
        i.putExtra("talkInfo", cmList);
        startActivity(i);
        getActivity().finish();
    }

    /**
     * Asks for confirmation, then deletes the message from the room's stored talks, refreshes the
     * open chat screen if it shows this room and removes the item from the grid.
     */
    void confirmDeleteItem(final ChatMessage cm) {

        CustomAlertDialog alert = new CustomAlertDialog(getActivity());
        alert.setConfirmContent(getString(R.string.dontalk_imagedetail_delete),
                null,
                null,
                getString(R.string.menu_delete),
                new DialogClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (detached)
                            return;

                        ChatRoomManager2 crm = ChatRoomManager2.getInstance(getActivity());

                        final ChatMessage cm2 = cm;
                        RoomInfo currentRoomInfo = null;
                        ArrayList<RoomInfo> lst = crm.getRoomList();
                        if (roomIdx != null) {
                            for (RoomInfo room : lst) {
                                if (roomIdx.equals(room.getRoomIdx())) {
                                    currentRoomInfo = room;
                                    break;
                                }
                            }
                        }

                        if (currentRoomInfo != null) {
                            ChatRoomManager2.ChatRoomData crd = crm.getRoomData(roomIdx);
                            if (crd != null && crd.getTalks() != null) {
                                Iterator<ChatMessage> it = crd.getTalks().iterator();
                                while (it.hasNext()) {
                                    final ChatMessage cm3 = it.next();
                                    // Matching is by ckey, and only the first match is deleted
                                    // before the loop breaks.
                                    if (cm3.getCkey() != null && cm3.getCkey().equals(cm2.getCkey())) {
                                        crm.deleteMessage(getActivity(), crd, cm3);
                                        // 현재 활성화된 방이면 갱신한다.
                                        ChatRoomActivity roomAct = crm.chatActivity;
                                        if (roomAct != null) {
                                            // The chat screen is refreshed only when the room
                                            // manager's chat activity shows this same roomIdx.
                                            if (roomAct.getRoomIdx() != null && crm.chatActivity.getRoomIdx().equals(roomIdx)) {
                                                crm.chatActivity.refreshChat();
                                            }
                                        }
                                        break;
                                    }
                                }
                            }
                        }

                        // The grid item is removed even when no stored message matched, so the
                        // grid and the stored talks can differ afterwards.
                        removeItem(cm);

                        notifyDataChanged();

                        if (alert != null)
                            alert.dismiss();
                    }
                });
        alert.show();
    }

    /**
     * Opens the viewer on this message by ckey, passing the message's own room id and maxIdx as it
     * stands; the viewer's result comes back to onActivityResult.
     */
    private void openContentViewer(ChatMessage chat){
        Activity activity = getActivity();
        if(activity == null || activity.isDestroyed())
            return;

        TalkExtras ex = new TalkExtras();
        ex.setSelectedIndex(0);
        ex.setRoomId(chat.getRoomIdx());
        ex.setRoomIdx(maxIdx);
        ex.setLastMessage(chat.getCkey());

        Intent intent = new Intent(activity, ContentsViewerActivity.class);
        intent.putExtra("extras", ex);
        // Request code 1000 is the same value onActivityResult checks.
        startActivityForResult(intent, 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The grid is reloaded only when the viewer reports that an image was deleted; otherwise
        // the list stays as it is.
        if(requestCode == 1000 && resultCode == Activity.RESULT_OK && data != null) {
            if (data.getBooleanExtra("image_detail_image_deleted", false)) {
                loadMediaItems();
            }
        }
    }

    /**
     * Implemented by the host to drive its action bar; every call from this class first checks
     * that one has been set.
     */
    public interface ActionBarController {
        void setSelectEnabled(boolean enable);
        void setSaveVisibility(int visibility);
        void setDeleteVisibility(int visibility);
        void setSelectIcon(int resId);
        void setProgressVisibility(int visibility);
        void setSelectionBarVisibility(int visibility);
    }

    /**
     * Adds an unselected position or removes a selected one, keeping tap order, and redraws the
     * grid so badges renumber.
     */
    public void toggleSelection(int position) {
        if (selectedPositions == null)
            return;

        if (selectedPositions.contains(position)) {
            // Boxing the position makes this call remove(Object); remove(int) would treat it as a
            // list index and remove the wrong entry or throw.
            selectedPositions.remove(new Integer(position));
        } else {
            selectedPositions.add(new Integer(position));
        }

        // 변경된 선택 상태를 화면에 표시하기 위해서 리프레싱 한다.

        adapter.notifyDataSetChanged();
    }
}
