/*
 * Runs the chat screen's attachment flow for photos, videos, voice recordings and files. The
 * show...SourceDialog methods and startVoiceRecord let the user pick a source, then ask for
 * permissions where a device is needed and start another activity with startActivityForResult. The
 * host activity must pass its results to onActivityResult, which matches each request code to a
 * branch and hands the prepared attachment to the AttachmentListener. The setters configure state
 * that later requests and results read: the fragment container, the confirm button text and
 * resultMessage, which adds an OK/cancel confirmation before camera photos, videos and recordings
 * are delivered. Camera photos and voice recordings first open a fragment on the back stack, and
 * delivery happens from that fragment's callback.
 */
package com.soldeno.lysn.chatmanage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkFileBoxActivity;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.dialog.VoiceRecordFragment;
import com.soldeno.lysn.multiphoto.ImageFolderActivity;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.profile.ProfileFragment2;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * 채팅 첨부파일 선택 관리자
 * 사진, 동영상, 오디오, 파일 선택을 처리
 */
public class ChatAttachmentPicker {

    /**
     * Receives the prepared attachments. getImageFolderMode is also read while requests are built:
     * it goes into the gallery intent and the camera edit fragment. isNeedRemoveContentsMetaData
     * is sent only to the gallery. onFilePrepared gets either a Uri with null info or a null Uri
     * with a FileInfo, never both.
     */
    public interface AttachmentListener {
        void onImagesPrepared(ArrayList<MediaItem> items, int mode);
        void onFilePrepared(Uri uri, FileInfo info);
        void onVideoPrepared(Uri uri);
        void onAudioPrepared(String fileName, String filePath, long duration, ArrayList<String> additionalPaths);
        boolean isNeedRemoveContentsMetaData();
        int getImageFolderMode();
    }

    /**
     * Used as context, as permission requester, to start activities and for its support fragment
     * manager. Only showPhotoSourceDialog checks it for null.
     */
    BaseActivity activity;
    AttachmentListener listener;
    /**
     * The recording fragment currently shown. It is assigned once MIC permission completes and
     * cleared in its onDismiss callback, so null means no recording screen is open.
     */
    VoiceRecordFragment voiceRecordDialog = null;
    /**
     * Only matters on the confirmation path. When true, pressing OK in the result dialog leaves
     * the recording screen open. Without resultMessage the screen is dismissed in any case.
     */
    private boolean keepVoiceRecord = false;

    // dialog container ID
    private int containerViewId = android.R.id.content;
    /**
     * An empty string is treated like null here, both for the gallery intent and for the camera
     * edit fragment.
     */
    private String confirmButtonText = null; // 확인 버튼 텍스트 (null이면 기본값 사용)
    // photo/video resultMessages
    private String resultMessage = null;
    /**
     * Shown only together with resultMessage. resultMessage alone decides whether a confirmation
     * dialog appears, and this sub message may be null.
     */
    private String resultSubMessage = null;

    /**
     * The listener may be null. Every delivery checks it first, so with no listener the results
     * are simply dropped.
     */
    public ChatAttachmentPicker(BaseActivity activity, AttachmentListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * 동영상 확인 처리 공통 로직
     */
    private void onVideoConfirmed(CustomAlertDialog dialog, Uri videoUri, View view) {
        // The dialog is closed first, so it also goes away when the activity is no longer valid
        // and the video is not delivered.
        dialog.dismiss();
        if (!AppUtils.isActivityValid(activity)) {
            AppUtils.handleInvalidActivity(activity);
            return;
        }
        if (listener != null)
            listener.onVideoPrepared(videoUri);
    }

    /**
     * 이미지 폴더 화면 열기 (갤러리에서 선택)
     */
    void openImageFolder(int maxSelectCount) {
        // The selection comes back under request code 13. Optional extras are added only when they
        // are non-empty, so ImageFolderActivity gets no key at all rather than an empty one. The
        // result_message extras go to the gallery screen itself, because branch 13 delivers images
        // without its own confirmation dialog.
        Intent intent = new Intent(activity, ImageFolderActivity.class);
        intent.putExtra("maxSelectCount", maxSelectCount);
        if (listener != null) {
            intent.putExtra("mImageMode", listener.getImageFolderMode());
            intent.putExtra("isNeedRemoveContentsMetaData", listener.isNeedRemoveContentsMetaData());
        }
        if (confirmButtonText != null && !confirmButtonText.isEmpty()) {
            intent.putExtra("confirmBtnText", confirmButtonText);
        }
        if (resultMessage != null && !resultMessage.isEmpty()) {
            intent.putExtra("result_message", resultMessage);
        }
        if (resultSubMessage != null && !resultSubMessage.isEmpty()) {
            intent.putExtra("result_sub_message", resultSubMessage);
        }
        // Request code 13 is the code the gallery branch of onActivityResult checks for.
        activity.startActivityForResult(intent, 13);
    }

    /**
     * 카메라로 사진 촬영
     */
    void openCamera() {
        ArrayList<PermissionSpec.PermissionItem> permissionItems = new ArrayList<PermissionSpec.PermissionItem>();
        permissionItems.add(PermissionSpec.PermissionItem.CAMERA);
        // The camera starts only after CAMERA permission completes. onRequest and onCancel do
        // nothing, so a denial ends the flow without any message.
        activity.requestPermissions(permissionItems, new PermissionCallback() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onComplete() {
                // The callback can arrive after the activity has begun finishing. Starting an
                // activity or building a Uri from it then is skipped.
                if (activity.isFinishing())
                    return;
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The photo is written to the fixed TEMP_PHOTO_PATH, which branch 0 of
                // onActivityResult reads back instead of using returned data. Each capture
                // therefore overwrites the last one.
                File photoFile = new File(ProfileFragment2.TEMP_PHOTO_PATH);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.getFileUri(activity, intent, photoFile));
                try {
                    // Any failure to launch, such as no camera app being installed, shows the same
                    // "no activity found" toast.
                    activity.startActivityForResult(intent, 0);
                } catch (Exception e) {
                    AppUtils.showToast(activity, activity.getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 갤러리에서 동영상 선택
     */
    public void openVideoGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        try {
            intent.setType("video/*");
            // Request code 4 shares the video branch of onActivityResult with camera code 3.
            activity.startActivityForResult(intent, 4);
        } catch (Exception e) {
            AppUtils.showToast(activity, activity.getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * 카메라로 동영상 촬영
     */
    public void openVideoCamera() {
        ArrayList<PermissionSpec.PermissionItem> permissionItems = new ArrayList<>();
        permissionItems.add(PermissionSpec.PermissionItem.CAMERA);
        permissionItems.add(PermissionSpec.PermissionItem.MIC);
        // Both CAMERA and MIC must be granted before the capture intent is sent. The result
        // returns under code 3.
        activity.requestPermissions(permissionItems, new PermissionCallback() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onComplete() {
                if (activity.isFinishing())
                    return;
                Intent intent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                try {
                    activity.startActivityForResult(intent, 3);
                } catch (Exception e) {
                    AppUtils.showToast(activity, activity.getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
                }
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 음성 녹음 다이얼로그 닫기
     */
    public void dismissVoiceRecord() {
        // Safe to call when nothing is shown. The field itself is reset later by the fragment's
        // onDismiss callback, not here.
        if (voiceRecordDialog != null) {
            voiceRecordDialog.dismiss();
        }
    }

    /**
     * 음성 녹음 시작
     */
    public void startVoiceRecord(ArrayList<String> paths) {
        ArrayList<PermissionSpec.PermissionItem> permissionItems = new ArrayList<PermissionSpec.PermissionItem>();
        permissionItems.add(PermissionSpec.PermissionItem.MIC);
        // After MIC permission, a new VoiceRecordFragment is built from paths and a callback is
        // wired to it. The fragment is then added to the back stack, so the back key removes it.
        activity.requestPermissions(permissionItems, new PermissionCallback() {
            @Override
            public void onRequest() {
            }

            @Override
            public void onComplete() {
                if (activity.isFinishing())
                    return;
                // 음성 녹음 다이얼로그 생성
                voiceRecordDialog = VoiceRecordFragment.newInstance(paths);
                voiceRecordDialog.setCallback(new VoiceRecordFragment.RecordCallback() {
                    /** 확인 버튼 클릭 처리 */
                    private void onConfirm(CustomAlertDialog dialog, String fileName, String filePath,
                            long duration, ArrayList<String> additionalPaths, View view) {
                        // Closes the dialog before anything else. It then abandons delivery if the
                        // activity is invalid, and closes the recording screen unless
                        // keepVoiceRecord is set. Only after that does the listener receive the
                        // file.
                        dialog.dismiss();
                        if (!AppUtils.isActivityValid(activity)) {
                            AppUtils.handleInvalidActivity(activity);
                            return;
                        }
                        if (!keepVoiceRecord)
                            dismissVoiceRecord();
                        if (listener != null)
                            listener.onAudioPrepared(fileName, filePath, duration, additionalPaths);
                    }

                    @Override
                    public void onRecordingSaved(String fileName, String filePath,
                            long duration, ArrayList<String> additionalPaths) {
                        // With a resultMessage, delivery waits for the dialog, whose listener
                        // routes to onConfirm. Without one, the screen is closed and the file
                        // delivered at once.
                        if (resultMessage != null) {
                            CustomAlertDialog dialog = new CustomAlertDialog(activity);
                            dialog.setDualButtonsWithListener(resultMessage, resultSubMessage,
                                    activity.getString(R.string.cancel), activity.getString(R.string.ok),
                                    view -> onConfirm(dialog, fileName, filePath, duration, additionalPaths, view));
                            dialog.show();
                        } else {
                            dismissVoiceRecord();
                            if (listener != null)
                                listener.onAudioPrepared(fileName, filePath, duration, additionalPaths);
                        }
                    }

                    @Override
                    public void onDismiss() {
                        // Resets the fragment's recording and clears the field, so the next
                        // startVoiceRecord creates a fresh fragment and dismissVoiceRecord becomes
                        // a no-op.
                        if (voiceRecordDialog != null)
                            voiceRecordDialog.resetRecording();
                        voiceRecordDialog = null;
                    }
                });
                // 녹음 화면 표시
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                // The fragment is added rather than replacing anything, so the chat screen stays
                // underneath. By default it covers android.R.id.content.
                transaction.setCustomAnimations(R.anim.fade_in_fast, R.anim.fade_out_fast);
                transaction.add(containerViewId, voiceRecordDialog, "VoiceRecordAACFragment")
                        .addToBackStack("VoiceRecordAACFragment").commit();
            }
            @Override
            public void onCancel() {
            }
        });
    }

    /**
     * 파일 출처 선택 다이얼로그 표시
     */
    public void showFileSourceDialog() {
        // Two choices. "My phone" opens the system file picker under code 24, whose branch
        // delivers a Uri. "File box" opens DontalkFileBoxActivity with a mode extra under code 25,
        // whose branch delivers a FileInfo or a saved-file Uri.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setButtonItems(
                new DialogItem(activity.getString(R.string.dontalk_file_transfer_from_my_phone), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                // If the activity is finishing, the click is ignored and the
                                // dialog is left as it is.
                                dialog.dismiss();
                                com.soldeno.lysn.tools.AppUtils.openFilePicker(activity, 24);
                            }
                        }),
                new DialogItem(activity.getString(R.string.dontalk_file_transfer_from_file_box), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                dialog.dismiss();
                                Intent intent = new Intent(activity, DontalkFileBoxActivity.class);
                                intent.putExtra("mode", 3);
                                activity.startActivityForResult(intent, 25);
                            }
                        }));
        dialog.show();
    }

    /**
     * 사진 선택 소스 다이얼로그 표시 (갤러리 / 카메라)
     * 
     * @param maxSelectCount 갤러리에서 선택 가능한 최대 이미지 개수
     */
    public void showPhotoSourceDialog(int maxSelectCount) {
        // This is the only source dialog that also returns early when activity is null.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setButtonItems(
                new DialogItem(activity.getString(R.string.show_photo_album), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                // maxSelectCount is sent to the gallery. The camera path always
                                // produces exactly one photo.
                                openImageFolder(maxSelectCount);
                                dialog.dismiss();
                            }
                        }),
                new DialogItem(activity.getString(R.string.take_photo), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                openCamera();
                                dialog.dismiss();
                            }
                        }));
        dialog.show();
    }

    /**
     * 동영상 선택 소스 다이얼로그 표시 (갤러리 / 카메라)
     */
    public void showVideoSourceDialog() {
        // Gallery picks return under code 4 and camera recordings under code 3. Both are handled
        // by the same video branch.
        CustomAlertDialog dialog = new CustomAlertDialog(activity);
        dialog.setButtonItems(
                new DialogItem(activity.getString(R.string.show_video_album), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                openVideoGallery();
                                dialog.dismiss();
                            }
                        }),
                new DialogItem(activity.getString(R.string.take_video), null, false,
                        new DialogItem.MenuItemClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (activity.isFinishing())
                                    return;
                                openVideoCamera();
                                dialog.dismiss();
                            }
                        }));
        dialog.show();
    }

    /**
     * 첨부파일 선택 결과 처리
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not OK return false for every code, so the caller can treat them
        // itself. A true return means the code was handled, even when there was no usable data.
        if (resultCode != Activity.RESULT_OK)
            return false;

        // Expects the extras multiPhotoInfoList and multiPhotoInfoListDefinitionMode. If the mode
        // key is missing, getInt yields 0.
        if (requestCode == 13) {
            // 갤러리에서 이미지 선택
            if (data == null)
                return true;
            Bundle bundle = data.getExtras();
            if (bundle == null || !bundle.containsKey("multiPhotoInfoList"))
                return true;
            ArrayList<MediaItem> photoInfoList = (ArrayList<MediaItem>) bundle.get("multiPhotoInfoList");
            int mode = bundle.getInt("multiPhotoInfoListDefinitionMode");

            if (photoInfoList == null)
                return true;
            if (listener != null) {
                listener.onImagesPrepared(photoInfoList, mode);
            }
            return true;

        } else if (requestCode == 0) {
            // 카메라로 촬영한 이미지
            MediaItem item = new MediaItem();
            item.setPath(ProfileFragment2.TEMP_PHOTO_PATH);

            MultiPhotoEditFragment edit = new MultiPhotoEditFragment();
            ArrayList<MediaItem> info = new ArrayList<>();
            info.add(item);

            if (listener != null)
                edit.setImageMode(listener.getImageFolderMode());
            edit.setPhotoList(info);

            // confirmBtnText 설정 (null이면 기본값 사용)
            if (confirmButtonText != null && !confirmButtonText.isEmpty()) {
                edit.setConfirmButtonText(confirmButtonText);
            }

            edit.setPhotoListCallback(new MultiPhotoEditFragment.PhotoListCallback() {
                /** 확인 버튼 클릭 처리 */
                private void onConfirm(CustomAlertDialog dialog, ArrayList<MediaItem> photoInfoList,
                        int mode, View view) {
                    // Same order as the voice confirmation: close the dialog, check the activity,
                    // pop the edit fragment, then deliver.
                    dialog.dismiss();
                    if (!AppUtils.isActivityValid(activity)) {
                        AppUtils.handleInvalidActivity(activity);
                        return;
                    }
                    activity.getSupportFragmentManager().popBackStack();
                    if (listener != null)
                        listener.onImagesPrepared(photoInfoList, mode);
                }

                @Override
                public void onSaved(ArrayList<MediaItem> photoInfoList) {
                    if (activity.isFinishing())
                        return;
                    // Unlike the gallery branch, which takes its mode from the result bundle,
                    // camera photos use the stored preference under photo_definition_mode_new,
                    // defaulting to 1.
                    SharedPreferences spPhoto = activity.getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                    int mode = spPhoto.getInt("photo_definition_mode_new", 1);
                    if (resultMessage != null) {
                        CustomAlertDialog dialog = new CustomAlertDialog(activity);
                        dialog.setDualButtonsWithListener(resultMessage, resultSubMessage,
                                activity.getString(R.string.cancel), activity.getString(R.string.ok),
                                view -> onConfirm(dialog, photoInfoList, mode, view));
                        dialog.show();
                    } else {
                        // Pops the edit fragment off the back stack before handing the photos to
                        // the listener.
                        activity.getSupportFragmentManager().popBackStack();
                        if (listener != null)
                            listener.onImagesPrepared(photoInfoList, mode);
                    }
                }
            });
            edit.setCloseListener(new MultiPhotoEditFragment.CloseListener() {
                @Override
                public void onClose() {
                    // Closing the editor reopens the camera. The call is posted to the current
                    // thread's looper so it runs after the close has been handled, and only if the
                    // activity is still alive.
                    Handler handler = new Handler();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                                openCamera();
                            }
                        }
                    });
                }
            });

            // Added on top of the container with a tag and a back stack entry, so a back press
            // removes the editor.
            activity.getSupportFragmentManager().beginTransaction().add(containerViewId, edit, "MultiPhotoSelectViewPagerMainFragment")
                    .addToBackStack("MultiPhotoSelectViewPagerMainFragment").commit();
            return true;

        } else if (requestCode == 4
                || requestCode == 3) {
            // 갤러리/카메라에서 동영상 선택
            if (data == null || data.getData() == null) {
                return true;
            }
            Uri uri = data.getData();
            String mime = com.soldeno.lysn.tools.AppUtils.getMimeType(activity, uri);
            if (mime == null || !mime.contains("video")) {
                // 비디오 파일이 아닌 경우 토스트 메시지 표시
                AppUtils.showToast(activity, activity.getString(R.string.not_supported_contents_msg), Toast.LENGTH_SHORT);
                return true;
            }

            Uri videoUri = uri;

            // uri 정합성 체크
            if (videoUri == null) {
                AppUtils.showToast(activity, activity.getString(R.string.cannot_load_file), Toast.LENGTH_SHORT);
                return true;
            }

            // resultMessages 다이얼로그 표시
            if (resultMessage != null) {
                CustomAlertDialog dialog = new CustomAlertDialog(activity);
                dialog.setDualButtonsWithListener(resultMessage, resultSubMessage,
                        activity.getString(R.string.cancel), activity.getString(R.string.ok),
                        view -> onVideoConfirmed(dialog, videoUri, view));
                dialog.show();
            } else {
                if (listener != null)
                    listener.onVideoPrepared(videoUri);
            }
            return true;

        } else if (requestCode == 24) {
            // 내 파일에서 선택
            if (data == null)
                return true;
            // Code 24 delivers the picked Uri with a null FileInfo. A null Uri ends the branch
            // silently.
            Uri uri = data.getData();
            if (uri == null)
                return true;
            if (listener != null)
                listener.onFilePrepared(uri, null);
            return true;

        } else if (requestCode == 25) {
            // 파일박스에서 선택
            if (data == null)
                return true;

            // Code 25 needs a FileInfo under the extra fileInfo. An object of any other type shows
            // the "cannot load" toast.
            Serializable object = data.getSerializableExtra("fileInfo");
            if (object == null)
                return true;

            FileInfo fileBoxFileInfo = null;
            if (object instanceof FileInfo) {
                fileBoxFileInfo = (FileInfo) object;
            }

            if (fileBoxFileInfo == null) {
                AppUtils.showToast(activity, activity.getString(R.string.cannot_load_file), Toast.LENGTH_SHORT);
                return true;
            }

            // For an expired entry the locally saved copy is used. A null path shows a toast, and
            // an existing file is delivered as a file Uri with null info. If the file is absent,
            // nothing is delivered and the branch still returns true.
            if (FileBoxManager.getInstance().isExpired(fileBoxFileInfo)) {
                String downloadPath = FileBoxManager.getInstance().getSavedPath(activity, fileBoxFileInfo);
                if (downloadPath == null) {
                    AppUtils.showToast(activity, activity.getString(R.string.cannot_load_file), Toast.LENGTH_SHORT);
                    return true;
                }
                File downloadFile = new File(downloadPath);
                if (downloadFile.exists()) {
                    downloadPath = FileBoxManager.getInstance().getSavedPath(activity, fileBoxFileInfo);
                    if (listener != null)
                        listener.onFilePrepared(Uri.fromFile(new File(downloadPath)), null);
                }
            } else {
                // A live entry is delivered as FileInfo with a null Uri, after its send type is
                // set to 2 and its file ID is cleared.
                fileBoxFileInfo.setSendType(2);
                fileBoxFileInfo.setFileID(null);
                if (listener != null)
                    listener.onFilePrepared(null, fileBoxFileInfo);
            }
            return true;
        }

        // Codes not listed above return false so the caller can handle them.
        return false;
    }

    /**
     * ContainerId 설정
     */
    public void setContainerViewId(int containerViewId) {
        // Read each time a recording or camera edit fragment is added, so it must be set before
        // those are opened.
        this.containerViewId = containerViewId;
    }

    /**
     * confirmBtnText 설정
     */
    public void setConfirmButtonText(String confirmButtonText) {
        this.confirmButtonText = confirmButtonText;
    }

    /**
     * Only affects the OK path of the voice confirmation dialog.
     */
    public void setKeepVoiceRecord(boolean keep){
        this.keepVoiceRecord = keep;
    }

    /**
     * resultMessage/resultSubMessage 설정
     */
    public void setResultMessages(String resultMessage, String resultSubMessage) {
        // resultMessage is read when a result arrives for camera photos, videos and recordings,
        // but when the intent is built for the gallery. A null resultMessage turns off
        // confirmation for all of these.
        this.resultMessage = resultMessage;
        this.resultSubMessage = resultSubMessage;
    }

    /** Follows the chat screen: its work is released on pause and reset on resume. */
    public void onPause() {
        release();
    }

    public void onResume() {
        reset();
    }

    public void release() {
    }

    public void reset() {
    }
}
