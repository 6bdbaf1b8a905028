/*
 * Shows a three-column grid of the MediaItem list given through setPhotoList and lets the user
 * pick up to maxCount items. The picks go to an OnPhotosSelectedListener from the send button, or
 * to a MultiPhotoEditFragment from the edit button. Most configuration setters are read while the
 * view is built, so they must be called before onCreateView. entryType picks which checks run when
 * an item is tapped and whether the quality picker shows. The quality mode, 1 for original and 0
 * for normal, is kept in SharedPreferences and reapplied after each selection. Both hand-offs
 * first run removeUnavailable, which deselects items whose URI is gone and stops.
 */
package com.soldeno.lysn.multiphoto;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.moim.tools.SpacingItemDecoration;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.cropimage.CropImageView;

import java.io.IOException;
import java.util.ArrayList;

public class MultiPhotoSelectFragment extends Fragment {
    /**
     * Send path: after the busy lock, an empty selection only shows a toast chosen by mediaType,
     * missing files abort through removeUnavailable, each item's file path is resolved, oversized
     * originals are filtered, and the listener receives the rest with the current quality mode.
     */
    View.OnClickListener sendClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each click handler in this class returns at once when AppUtils.tryLockBusy() returns
            // false.
            if (AppUtils.tryLockBusy() == false) return;
            if (destroyed) return;
            final ArrayList<MediaItem> selected = galleryAdapter.getSelectedItems();
            if (selected.size() < 1) {
                if (mediaType == 0 /*MEDIA_TYPE_IMAGE*/) {
                    AppUtils.showToast(getActivity(), getResources().getString(R.string.multiphoto_notchoice), Toast.LENGTH_SHORT);
                } else if (mediaType == 1 /*MEDIA_TYPE_VIDEO*/) {
                    AppUtils.showToast(getActivity(), getResources().getString(R.string.wibeetalk_no_selected_video), Toast.LENGTH_SHORT);
                }
                return;
            }
            // removeUnavailable has already deselected the missing items and shown a dialog, so
            // the user must tap send again with the reduced selection.
            if(removeUnavailable(selected)) {
                return;
            }
            ArrayList<MediaItem> overSized = new ArrayList<>();
            for(MediaItem item : selected) {
                // Paths are resolved once per item; the resolved flag is set even if
                // getPathFromUri returns null, so a failed lookup is not retried, while items with
                // a null Uri stay unresolved.
                if(item.isPathResolved() == false) {
                    Uri uri = item.getUri();
                    if(uri != null) {
                        String path = com.soldeno.lysn.tools.AppUtils.getPathFromUri(getActivity(), uri);
                        item.setFilePath(path);
                        item.setPathResolved(true);
                    }
                }
                // The size limit applies only to original-quality images from entry types 10 or 0;
                // 15728640 is 15 × 1024 × 1024 bytes, so a 16,000,000-byte photo lands in
                // overSized while a 15,000,000-byte one does not.
                if(photoQualityMode == 1 && mediaType == 0 &&
                        (entryType == 10 || entryType == 0)) {
                    Uri uri = item.getUri();
                    if(uri != null) {
                        long fileSize = ImageUtils.getFileSize(uri);
                        if(fileSize > 15728640L) {
                            overSized.add(item);
                        }
                    }
                }
            }
            // With 2 selected and 2 oversized nothing is sendable, so only a toast is shown; with
            // 3 selected and 1 oversized the dialog lets the user send the remaining 2.
            if(overSized.size() == selected.size()) {
                AppUtils.showToast(getActivity(), getResources().getString(R.string.dongwon_image_max_size_toast), Toast.LENGTH_SHORT);
                return;
            } else if(overSized.size() > 0) {
                final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                alert.setDualButtonsWithListener(getString(R.string.dongwon_image_max_size_popup_message), null, getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(alert != null) {
                            alert.dismiss();
                        }
                        // The oversized items are removed from selected only when the dialog's
                        // listener fires, so nothing is sent before the user answers.
                        selected.removeAll(overSized);
                        if(selectionListener != null) {
                            selectionListener.onSelected(selected, photoQualityMode);
                        }
                    }
                });
                alert.show();
                return;
            }

            if(selectionListener != null) {
                selectionListener.onSelected(selected, photoQualityMode);
            }
        }
    };

    private TextView sendButton;
    /**
     * The checks in this class treat 0 as images and 1 as video; other values skip the
     * empty-selection toast and the per-type checks in selectItem.
     */
    private int mediaType;

    private PhotoSelectAdapter galleryAdapter;
    /**
     * Set in onDestroy and checked by callbacks that can still arrive after teardown.
     */
    private boolean destroyed = false;
    private OnPhotosSelectedListener selectionListener;
    private boolean allowOriginal = true;
    /**
     * Passed to the adapter as its selection limit and inserted into the limit-reached toast.
     */
    private int maxCount;
    ArrayList<MediaItem> photoList = new ArrayList<>();

    private String customSendText = null;

    private Group qualityPopupFrame; // 퀄리티 선택팝업
    private TextView originQualityButton; // 원본화질 선택팝업 내부 버튼
    private TextView normalQualityButton; // 보통화질 선택팝업 내부 버튼
    Group qualityButtonGroup; // 퀄리티 선택버튼 그룹
    private TextView selectedQualityText; // 예) 보통화질
    private ImageView qualityArrow;
    private boolean highQuality = false; // 원본화질 대신 "고화질"로 라벨을 붙임
    /**
     * Limits the GIF notice to one showing per fragment instance; initViews sets it true up front
     * for entry types other than 10 and 0, so the notice never appears there.
     */
    private boolean gifAlertShown = false;

    /**
     * 1 selects original quality and 0 normal; loadQualityMode replaces this default with the
     * stored value.
     */
    private int photoQualityMode = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_multi_photo_select_gallery, container, false);
        // Setting a listener, even a null one, makes the root view clickable, so taps on empty
        // areas are consumed instead of reaching views underneath.
        rootView.setOnClickListener(null);
        TextView title_text = (TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        title_text.setText(getString(R.string.multiphoto_album));
        // initViews must run first because it assigns sendButton and the quality buttons that
        // loadQualityMode touches; the adapter does not exist yet, so any updateButtons call there
        // leaves both buttons disabled.
        initViews(rootView);
        initRecyclerView(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Dropping the adapter makes updateButtons disable both buttons and makes selectMediaItem
        // do nothing for late callbacks.
        destroyed = true;
        if(galleryAdapter != null) {
            galleryAdapter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-derives the enabled state of send and edit from the current selection when the
        // fragment returns to the foreground.
        updateButtons();
    }

    private void initViews(View view) {
        // Edit stays disabled until updateButtons sees at least one selected item.
        editButton = view.findViewById(R.id.btn_edit);
        editButton.setEnabled(false);
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) return;
                MultiPhotoSelectFragment.this.checkQualityAndSend();
            }
        });
        // Order matters: the title bar creates sendButton and the popup creates both quality
        // buttons before loadQualityMode styles them.
        initTitleBar(view);
        initQualityPopup(view);
        initQualityButton(view);

        // Only entry types 10 and 0 keep the quality picker; the others hide it and suppress the
        // GIF notice.
        if(entryType == 10 || entryType == 0) {
            initQualityGuide(view);
        } else {
            qualityButtonGroup.setVisibility(View.GONE);
            qualityButtonGroup.requestLayout();
            gifAlertShown = true; // 그 외 entryType에서는 GIF 알림팝업을 띄우지 않음
        }

        loadQualityMode();
    }

    /**
     * Shows the quality guide only the first time: the shown flag is stored as soon as it is
     * displayed, so later instances hide it, and tapping any view the group references hides it
     * again.
     */
    private void initQualityGuide(View rootView) {
        FragmentActivity activity = getActivity();
        if(activity == null) return;
        final Group group = (Group) rootView.findViewById(R.id.photo_quality_guide);
        if(AppPreferences.getInstance().isGalleryImageQualityGuideShown(activity)) {
            group.setVisibility(View.GONE);
            group.requestLayout();
        } else {
            AppPreferences.getInstance().setGalleryImageQualityGuideShown(activity);

            if(highQuality) {
                ((TextView) rootView.findViewById(R.id.quality_guide_text1)).setText(R.string.photo_send_image_quality_high);
            }
            group.setVisibility(View.VISIBLE);
            group.requestLayout();

            setGroupClickListener(rootView, group, (View v) -> {
                if (AppUtils.tryLockBusy() == false) return;
                group.setVisibility(View.GONE);
                group.requestLayout();
            });
        }
    }

    /**
     * A ConstraintLayout Group does not receive clicks itself, so the listener is attached to
     * every view whose id the group references; a null root skips all of them.
     */
    private void setGroupClickListener(View v, Group group, View.OnClickListener clickListener) {
        if(v == null) return;

        for(int id : group.getReferencedIds()) {
            v.findViewById(id).setOnClickListener(clickListener);
        }
    }


    /**
     * Reads the stored mode (default 1) and styles the matching button; 1 maps to original and any
     * other stored value to normal, which setQualityMode then stores back as 0.
     */
    private void loadQualityMode() {
        Context c = getActivity();
        if(c == null) return;
        String PREF_NAME = "bubbleplaym";
        SharedPreferences sp = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String KEY_PHOTO_DEFINITION_MODE_NEW = "photo_definition_mode_new";
        photoQualityMode = sp.getInt(KEY_PHOTO_DEFINITION_MODE_NEW, 1);

        if (1 == photoQualityMode) {
            setQualityMode(originQualityButton);
        }else{
            setQualityMode(normalQualityButton);
        }
    }

    /**
     * Highlights the tapped button in the main colour and bold, resets the other, stores the mode
     * with apply(), which writes to disk in the background, and copies the button text into the
     * selector label, so a high-quality relabel carries over. Only the normal branch refreshes the
     * button states; a view matching neither button leaves the mode as it was but still stores it.
     */
    private void setQualityMode(TextView view) {

        if (view.equals(originQualityButton)) {
            photoQualityMode = 1;
            view.setTextColor(getResources().getColor(R.color.clr_main));
            view.setTypeface(null, Typeface.BOLD);
            normalQualityButton.setTextColor(getResources().getColor(R.color.clr_bk));
            normalQualityButton.setTypeface(null, Typeface.NORMAL);
        } else if (view.equals(normalQualityButton)) {
            photoQualityMode = 0;
            view.setTextColor(getResources().getColor(R.color.clr_main));
            view.setTypeface(null, Typeface.BOLD);
            originQualityButton.setTextColor(getResources().getColor(R.color.clr_bk));
            originQualityButton.setTypeface(null, Typeface.NORMAL);
            updateButtons();
        }

        Context c = getActivity();
        if(c != null) {
            String PREF_NAME = "bubbleplaym";
            String KEY_PHOTO_DEFINITION_MODE_NEW = "photo_definition_mode_new";

            SharedPreferences sp = c.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(KEY_PHOTO_DEFINITION_MODE_NEW, photoQualityMode);
            editor.apply();
        }

        selectedQualityText.setText(view.getText());
    }

    private View editButton;

    /**
     * Send and edit are enabled exactly when the adapter reports at least one selected item; a
     * null adapter, before initRecyclerView or after onDestroy, disables both, and both buttons
     * must already be assigned.
     */
    private void updateButtons() {
        ArrayList<MediaItem> items = null;
        if(galleryAdapter != null) {
            items = galleryAdapter.getSelectedItems();
        }
        if (items != null && items.size() > 0) {
            sendButton.setEnabled(true);
            editButton.setEnabled(true);
        } else {
            sendButton.setEnabled(false);
            editButton.setEnabled(false);
        }
    }

    /**
     * The adapter is built on the same photoList reference that removeUnavailable later indexes by
     * adapter position, so setPhotoList must run before the view is created and the list must stay
     * the adapter's list afterwards.
     */
    private void initRecyclerView(View rootView) {
        RecyclerView rcGallery = (RecyclerView) rootView.findViewById(R.id.rc_gallery);
        GridLayoutManager glm = new GridLayoutManager(getActivity(), 3);
        rcGallery.setLayoutManager(glm);
        rcGallery.addItemDecoration(new SpacingItemDecoration(getContext()));
        galleryAdapter = new PhotoSelectAdapter(photoList, new PhotoSelectAdapter.PhotoSelectListener() {
            @Override
            public void onSelectionLimitReached() {
                if (destroyed) return;
                // Entry type 0 uses its own message; both insert maxCount into the text.
                if (entryType == 0) {
                    AppUtils.showToast(getContext(), String.format(getString(R.string.dontalk_multiphoto_limlitchoice), maxCount), Toast.LENGTH_SHORT);
                } else {
                    AppUtils.showToast(getContext(), String.format(getString(R.string.maximum_selectable_alert), maxCount), Toast.LENGTH_SHORT);
                }
            }

            @Override
            public void onItemSelected(MediaItem item) {
                // Unsupported formats only raise a toast and are never passed on to selectItem.
                if (destroyed) return;
                //선택한 이미지 파일포맷이 지원되는지의 여부를 핸들링함.
                if (item.isSupported() == false) {
                    AppUtils.showToast(getActivity(), R.string.toast_crash_files_or_not_support);
                } else {
                    selectItem(item);
                }
            }
        });
        // Limit and GIF flag are read once here; later calls to setMaxCount or setAllowOriginal do
        // not reach the adapter.
        galleryAdapter.setSelectLimit(maxCount);
        galleryAdapter.setShowGifFlag(allowOriginal);
        rcGallery.setAdapter(galleryAdapter);
        TextView title = rootView.findViewById(R.id.tv_dontalk_title_bar_text);
        // The title bar shows the first item's title, replacing the album string set in
        // onCreateView; an empty list keeps that string.
        if(photoList != null && photoList.size() > 0) {
            title.setText(photoList.get(0).getTitle());
        }
    }

    /**
     * Runs the checks that belong to the entry type before selecting; an entry type not listed in
     * the switch ignores the tap.
     */
    private void selectItem(MediaItem item) {
        if(destroyed) return;
        if(item == null) return;
        switch (entryType) {
            case 10:
            // isGif is read again after the path is set, so that the check reflects the resolved
            // path.
            case 0:
            case 5:
                boolean isGif = item.isGif();
                if(item.isPathResolved() == false) {
                    String path = com.soldeno.lysn.tools.AppUtils.getPathFromUri(getActivity(), item.getUri());
                    item.setFilePath(path);
                    item.setPathResolved(true);
                    isGif = item.isGif();
                }
                // The notice needs all of: not yet shown in this fragment, a GIF, the item not
                // flagged as already alerted, a live activity and the stored preference still on.
                // Selection waits for the dialog's listener; if the dialog is still showing when
                // that listener runs, the preference is switched off.
                if(gifAlertShown == false && isGif == true && item.isGifAlertShown() == false && getActivity() != null && AppPreferences.getInstance().isGifAlertPopupOpen(getActivity())) {
                    final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                    alert.setInputButtons(getString(R.string.dontalk_chattingroom_picture_selected_gif_alert_message), null, getString(R.string.dontalk_capsule_keyword_tip_no_re_show), null, new DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            if(alert != null) {
                                if (alert.isAlertShowing()) {
                                    AppPreferences.getInstance().setGifAlertPopupOpen(getActivity(), false);
                                }
                                alert.dismiss();
                            }
                            selectMediaItem(item);
                        }
                    });
                    alert.show();
                    // Set right after show, so further GIFs in this fragment are selected without
                    // the notice.
                    gifAlertShown = true;
                } else {
                    selectMediaItem(item);
                }
                break;
            case 1:
            case 4:
            case 7:
                selectMediaItem(item);
                // After the adapter call, an empty selection brings up the nothing-chosen toast.
                if(galleryAdapter.getSelectedItems().size() < 1) {
                    AppUtils.showToast(getActivity(), getResources().getString(R.string.multiphoto_notchoice), Toast.LENGTH_SHORT);
                }
                break;
            // Entry types 2 and 6 check limits per item: a GIF over 15728640 bytes (15 MiB) is
            // refused while other images have no limit here, and a video over 2147483648 bytes (2
            // GiB) or 600000 ms (10 minutes) is refused, e.g. a 5-minute 3 GB clip fails on size.
            case 2:
            case 6:
                if(mediaType == 0) { // image
                    isGif = item.isGif();
                    if(item.isPathResolved() == false) {
                        String path = com.soldeno.lysn.tools.AppUtils.getPathFromUri(getActivity(), item.getUri());
                        item.setFilePath(path);
                        item.setPathResolved(true);
                        isGif = item.isGif();
                    }
                    if(isGif && ImageUtils.getFileSize(item.getUri()) > 15728640L) {
                        AppUtils.showToast(getActivity(), getString(R.string.wibeetalk_moim_posting_gif_max_size_caution), Toast.LENGTH_SHORT);
                        return;
                    }
                    selectMediaItem(item);
                }else if(mediaType == 1) { // video
                    // A null Uri leaves size at -1 and a negative size from getFileSize becomes 0,
                    // so either way the size limit cannot reject the item.
                    long size = -1;
                    if(item.getUri() != null) {
                        size = ImageUtils.getFileSize(item.getUri());
                        if(size < 0) size = 0;
                    }
                    long videoDuration = 0;

                    // Duration comes from the metadata in milliseconds; if reading it throws, the
                    // item is not selected and a toast is shown, and the finally block releases
                    // the retriever on both paths.
                    MediaMetadataRetriever metaData = new MediaMetadataRetriever();
                    try {
                        metaData.setDataSource(getActivity(), item.getUri());
                        String durationStr = metaData.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        if (durationStr != null) {
                            videoDuration = Long.valueOf(durationStr);
                        }
                    } catch (Exception e) {
                        if(getContext() != null)
                            AppUtils.showToast(getContext(), getContext().getString(R.string.cannot_load_file), Toast.LENGTH_SHORT);
                        return;
                    }finally {
                        try {
                            metaData.release();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    if(getActivity() != null && (size > 2147483648L || videoDuration > 600000L)) {
                        AppUtils.showToast(getActivity(), getString(R.string.wibeetalk_moim_posting_video_upload_max_size), Toast.LENGTH_SHORT);
                        return;
                    }

                    selectMediaItem(item);
                }
                break;
            // Entry type 3 selects without any checks.
            case 3:
                selectMediaItem(item);
                break;
        }
    }
    /**
     * Every selection goes through here: the adapter records it, the stored quality mode is
     * reapplied to the picker, and send and edit enablement is refreshed.
     */
    private void selectMediaItem(MediaItem item) {
        if(galleryAdapter != null) galleryAdapter.select(item);
        loadQualityMode();
        updateButtons();
    }

    /**
     * The original-size notice appears only in original mode while its preference is on. With
     * allowOriginal true it needs at least one selected image item (media type 0) that is not
     * excluded; with allowOriginal false originSupported stays true, so the notice always shows.
     * Its listener turns the preference off if the dialog is still showing and then opens the
     * editor.
     */
    private void checkQualityAndSend() {
        if (photoQualityMode == 1 && AppPreferences.getInstance().isEditOriginalSizeImageAlertPopupOpen(getContext())) {
            boolean originSupported = true;
            if(allowOriginal) {
                originSupported = false;
                if(galleryAdapter != null) {
                    for (MediaItem item : galleryAdapter.getSelectedItems()) {
                        if (item.getMediaType() == 0 && item.excluded == false) {
                            originSupported = true;
                            break;
                        }
                    }
                }
            }
            if (originSupported) {
                final CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                alert.setInputButtons(getString(highQuality ? R.string.photo_edit_high_size_image_alert_message : R.string.dontalk_edit_original_size_image_alert_message), null, getString(R.string.dontalk_capsule_keyword_tip_no_re_show), null, new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(alert != null) {
                            if (alert.isAlertShowing()) {
                                AppPreferences.getInstance().setEditOriginalSizeImageAlertPopupOpen(getContext(), false);
                            }
                            alert.dismiss();
                        }
                        openCustomGallery();
                    }
                });
                alert.show();
                return;
            }
        }
        openCustomGallery();
    }

    /**
     * Hands the selection to MultiPhotoEditFragment with the same original flag, quality mode and
     * entry type, after empty or unavailable selections have stopped it. The editor is added over
     * android.R.id.content with a back-stack entry, so Back returns to this grid.
     */
    private void openCustomGallery() {
        if(getActivity() == null) return;
        ArrayList<MediaItem> selected = galleryAdapter.getSelectedItems();
        if (selected.size() < 1) {
            AppUtils.showToast(getActivity(), getResources().getString(R.string.multiphoto_notchoice), Toast.LENGTH_SHORT);
            return;
        }
        if(removeUnavailable(selected)) {
            return;
        }
        System.gc();
        MultiPhotoEditFragment multiPhotoEditFragment = new MultiPhotoEditFragment();
        multiPhotoEditFragment.setSizeCheckEnabled(allowOriginal);
        multiPhotoEditFragment.setPhotoInfoList(selected);
        multiPhotoEditFragment.setDefinitionMode(photoQualityMode);
        multiPhotoEditFragment.setMode(entryType);
        getActivity().getSupportFragmentManager()
                .beginTransaction()
                .add(android.R.id.content, multiPhotoEditFragment)
                .addToBackStack("CustomGalleryViewPager")
                .commit();
    }

    /**
     * Back pops the fragment back stack. Entry types 1 to 7 hide the bottom quality bar and label
     * the right button OK; 0, 10 and any other value label it send, and a non-empty customSendText
     * overrides either label.
     */
    private void initTitleBar(View rootView) {
        View btnLeft = rootView.findViewById(R.id.view_dontalk_title_bar_back);
        btnLeft.setVisibility(View.VISIBLE);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) return;
                FragmentManager fm = getFragmentManager();
                if (fm != null) fm.popBackStack();
            }
        });

        sendButton = (TextView) rootView.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        sendButton.setOnClickListener(sendClickListener);
        sendButton.setVisibility(View.VISIBLE);

        switch (entryType) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                Group quality_group = rootView.findViewById(R.id.photo_detail_bottom_layout);
                quality_group.setVisibility(View.GONE);
                quality_group.requestLayout();
                sendButton.setText(getString(R.string.ok));
                break;
            default:
                sendButton.setText(getString(R.string.chats_room_send));
                break;
        }
        if(customSendText != null && customSendText.isEmpty() == false) {
            sendButton.setText(customSendText);
        }
    }

    /**
     * The popup starts INVISIBLE; its back area closes it, and each quality button stores its mode
     * through setQualityMode before closing.
     */
    private void initQualityPopup(View rootView) {
        qualityPopupFrame = (Group) rootView.findViewById(R.id.photo_quality_popup_frame);
        qualityPopupFrame.setVisibility(View.INVISIBLE);
        qualityPopupFrame.requestLayout();

        rootView.findViewById(R.id.photo_quality_popup_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) return;
                hideQualityPopup();
            }
        });

        // 원본화질 선택버튼 클릭핸들링
        originQualityButton = (TextView) rootView.findViewById(R.id.photo_quality_popup_origin_btn);
        originQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) return;
                setQualityMode((TextView) v);
                hideQualityPopup();
            }
        });
        // With highQuality the original option is labelled high quality, and setQualityMode copies
        // that text into the selector label.
        if(highQuality) {
            originQualityButton.setText(R.string.photo_send_image_quality_high);
        }

        normalQualityButton = (TextView) rootView.findViewById(R.id.photo_quality_popup_normal_btn);
        normalQualityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.tryLockBusy() == false) return;
                setQualityMode((TextView) v);
                hideQualityPopup();
            }
        });
    }

    /**
     *  예) 보통화질 (글과 화살표가 있는 영역)
     * */
    private void initQualityButton(View rootView) {
        // Both the label and the arrow toggle the quality popup.
        qualityButtonGroup = (Group)rootView.findViewById(R.id.quality_btn);
        selectedQualityText = (TextView) rootView.findViewById(R.id.tv_selected_quality);
        selectedQualityText.setEnabled(true);
        selectedQualityText.setOnClickListener((View v) -> {
            onQualityTextClick(v);
        });

        qualityArrow = (ImageView) rootView.findViewById(R.id.photo_quality_arrow);
        qualityArrow.setOnClickListener((View v) -> {
            onQualityArrowClick(v);
        });
    }


    private void onQualityTextClick(View v) {
        toggleQualityPopup();
    }

    private void onQualityArrowClick(View v) {
        toggleQualityPopup();
    }

    /**
     * Whether to open or close is decided by the popup group's current visibility, so text and
     * arrow taps stay in step.
     */
    private void toggleQualityPopup() {
        if(qualityPopupFrame.getVisibility() == View.VISIBLE){
            hideQualityPopup();
        }else{
            showQualityPopup();
        }
    }


    /**
     * The arrow points down while the popup is open and up while it is closed.
     */
    private void showQualityPopup() {
        qualityPopupFrame.setVisibility(View.VISIBLE);
        qualityPopupFrame.requestLayout();

        qualityArrow.setImageResource(R.drawable.ic_arrow_02_down);
    }

    private void hideQualityPopup() {
        qualityPopupFrame.setVisibility(View.INVISIBLE);
        qualityPopupFrame.requestLayout();

        qualityArrow.setImageResource(R.drawable.ic_arrow_02_up);
    }

    /**
     * Static and independent of fragment state: decodes filePath twice, first only for its
     * dimensions, then for pixels with a sample size from CropImageView.calculateInSampleSize when
     * reqWidth is positive. On OutOfMemoryError it retries twice, doubling the sample size each
     * time, and returns null after the third failure; a null from decodeFile is returned as is.
     */
    public static Bitmap decodeSampledBitmap(Context c, String filePath, int reqWidth) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int srcWidth = options.outWidth;
        int srcHeight = options.outHeight;

        if (reqWidth > 0) {
            options.inSampleSize = CropImageView.calculateInSampleSize(srcWidth, srcHeight, reqWidth);
        }
        options.inJustDecodeBounds = false;

        Bitmap result = null;
        try {
            result = BitmapFactory.decodeFile(filePath, options);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            try {
                // Math.max covers the unset case: with reqWidth 0 inSampleSize is 0, so the
                // retries use 2 and then 4, while a computed size of 2 becomes 4 and then 8.
                options.inSampleSize = Math.max(1, options.inSampleSize) * 2;
                result = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e2) {
                e2.printStackTrace();
                System.gc();
                try {
                    options.inSampleSize *= 2;
                    result = BitmapFactory.decodeFile(filePath, options);
                } catch (OutOfMemoryError e3) {
                    e3.printStackTrace();
                    result = null;
                    System.gc();
                }
            }
        }
        return result;
    }

    /**
     * Read once in initTitleBar, so it must be set before the view is created; null or empty keeps
     * the entry-type label.
     */
    public void setSendButtonText(String text) {
        customSendText = text;
    }

    /**
     * Also decides, in checkQualityAndSend, whether the original-size notice needs an image item
     * before it appears.
     */
    public void setAllowOriginal(boolean allowOriginal) {
        this.allowOriginal = allowOriginal;
    }

    /**
     * Defaults to 0, which keeps the quality picker and the send label.
     */
    private int entryType = 0;

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setPhotoList(ArrayList<MediaItem> photoList) {
        this.photoList = photoList;
    }

    /**
     * Only the send path uses this listener; with a null listener, send does nothing after its
     * checks.
     */
    public void setSelectionListener(OnPhotosSelectedListener l) {
        selectionListener = l;
    }

    /**
     * Receives the filtered selection and the quality mode, 1 for original or 0 for normal.
     */
    public interface OnPhotosSelectedListener {
        void onSelected(ArrayList<MediaItem> photoList, int qualityMode);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    /**
     * Relabels the original option and guide when set before the view is built, and picks the
     * high-quality notice text in checkQualityAndSend.
     */
    public void setHighQuality(boolean highQuality) {
        this.highQuality = highQuality;
    }

    /**
     * Collects the media ids of selected items whose Uri no longer exists, skipping null Uris,
     * then marks matching list entries unavailable, deselects them, refreshes their cells, shows
     * one dialog and returns true. For example, with 3 selected and 1 missing, that one is
     * deselected, the dialog appears and callers stop without sending.
     */
    public boolean removeUnavailable(ArrayList<MediaItem> selected) {
        boolean hasUnavailable = false;
        ArrayList<Long> unavailableList = new ArrayList<>();
        for (MediaItem item : selected) {
            Uri uri = item.getUri();
            if(uri != null) {
                if (ImageUtils.uriExists(uri) == false) {
                    unavailableList.add(item.getMediaId());
                }
            }
        }
        if(unavailableList.size() > 0) {
            for (Long unavailableId : unavailableList) {
                // The selected positions are copied because removeSelection changes the adapter's
                // selection during the loop; they index photoList, so it must be the adapter's
                // list.
                ArrayList<Integer> selectedIndices = new ArrayList<>(galleryAdapter.getSelectedPositions());
                for (int adx : selectedIndices) {
                    MediaItem item = photoList.get(adx);
                    // Ids of 0 or below never match, so such items stay selected even when their
                    // file is missing.
                    if (unavailableId > 0 && item != null && unavailableId == item.getMediaId()) {
                        photoList.get(adx).setUnavailable(true);
                        photoList.get(adx).setSelected(false);
                        galleryAdapter.removeSelection(adx);
                        galleryAdapter.notifyItemChanged(adx);
                    }
                }
            }

            CustomAlertDialog alert = new CustomAlertDialog(getActivity());
            alert.setTitleMessageButtons(getString(R.string.dontalk_file_demeage_notification), null, null);
            alert.show();
            hasUnavailable = true;
        }
        return hasUnavailable;
    }


}
