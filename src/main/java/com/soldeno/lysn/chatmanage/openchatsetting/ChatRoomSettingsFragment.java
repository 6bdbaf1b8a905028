/*
 * A settings screen for a single chat room. It reads the room id from the "roomidx" argument,
 * loads that room's RoomInfo through ChatRoomManager2 and binds a TranslateViewModel whose live
 * data drives the three translation rows and their dialogs. The other rows start their own flows:
 * rename, background, artist badge, export, delete and restore. Their results come back through
 * onActivityResult, dialog callbacks and async listeners. Those flows share roomId, roomInfo, the
 * destroyed flag and a host-supplied listener that shows loading or restoring state and hears
 * about updates.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.DontalkSimpleTextEditActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatExporter;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.StarTalkRestorer;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundSelectActivity;
import com.soldeno.lysn.chatmanage.setting.view.ChatRoomSettingItem;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.customdialog.dialog.ItemConfig;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestPutChatRoomsName;
import com.soldeno.lysn.databinding.ChatRoomSettingBinding;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.dialog.EmoticonDownloadDialog;
import com.soldeno.lysn.fragments.ChatBackgroundPreviewFragment;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.profile.ProfileFragment2;
import com.soldeno.lysn.translate.PopupRequest;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.translate.TranslateSelectLanguageDialogPresetData;
import com.soldeno.lysn.translate.TranslateSelectPapagoAlertDialogPresetData;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.cropimage.CropImageFragment;
import com.soldeno.lysn.tools.cropimage.CropImageView;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionFragment;
import com.soldeno.permission.PermissionSpec;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends PermissionFragment so that the camera entry of the background menu can call
 * requestPermissionsWithDialog before capturing.
 */
public class ChatRoomSettingsFragment extends PermissionFragment {
    public static final String TAG = ChatRoomSettingsFragment.class.getName();

    /**
     * Set in onDestroy. Dialog, AsyncTask, export and restore callbacks can fire after the
     * fragment is gone, so they check this flag before touching views or preferences.
     */
    boolean destroyed;

    /**
     * Stays null when arguments are missing or ChatRoomManager2 has no room for the id. In that
     * case onCreateView returns a bare layout and none of the rows are wired.
     */
    private RoomInfo roomInfo;
    ChatRoomSettingBinding binding;
    /**
     * Assigned only when a restore starts in restoreChat, so before that cancelRestoreTask has
     * nothing to cancel.
     */
    private StarTalkRestorer restoreTask;

    private ChatRoomSettingItem artistBadgeItem;
    /**
     * Supplied by the host through setListener and cleared in onDestroy. Rename, image-result and
     * default-background flows stop early while it is null, so a host that never sets it gets none
     * of those results.
     */
    private ChatRoomSettingsListener listener;
    private String roomId;
    /**
     * Left null when no room was found, which is how onViewCreated knows to skip the observers.
     */
    private TranslateViewModel viewModel;
    private ChatRoomSettingItem roomNameItem;

    public ChatRoomSettingsFragment() {
        viewModel = null;
        destroyed = false;
    }

    /**
     * Lets the host stop a restore started from this screen. It returns quietly when no restore
     * was ever started.
     */
    public void cancelRestoreTask() {
        if (restoreTask == null) {
            return;
        }
        restoreTask.cancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_room_settings, container, false);
        Bundle argument = getArguments();
        if (argument != null) {
            // The room id comes only from the "roomidx" argument. The rename, export, background
            // and restore flows all read it from this field later.
            roomId = argument.getString("roomidx");
            roomInfo =
                ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomId);
        }
        // Without a room there is nothing to configure, so the layout is returned unbound and
        // onViewCreated later sees a null viewModel.
        if (roomInfo == null) {
            return binding.getRoot();
        }
        // The lifecycle owner lets data-binding expressions in the layout that read LiveData from
        // the view model refresh on their own.
        binding.setLifecycleOwner(this);
        viewModel = new ViewModelProvider(this).get(TranslateViewModel.class);
        // The view model is bound to this room before the layout receives it through setSettings.
        viewModel.bindRoom(roomInfo);
        binding.setSettings(viewModel);
        // Passing null still makes the root view clickable. Taps on empty areas are consumed here
        // instead of reaching whatever sits beneath this fragment.
        binding.getRoot().setOnClickListener(null);
        // All row setup dereferences roomInfo, which is why it runs only after the null check
        // above.
        initViews(binding.getRoot());
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        listener = null;
        destroyed = true;
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (viewModel == null) {
            return;
        }
        // The observers use the view lifecycle as owner, so they stay registered only as long as
        // this fragment's view.
        viewModel.getDisplayLangLive()
            .observe(getViewLifecycleOwner(), this::setRoomTitle);
        // Translation on/off state ticks the checkbox row and enables or disables the language and
        // program rows together.
        viewModel.getTranslateSwitchLive()
            .observe(getViewLifecycleOwner(), this::setCheckboxState);
        // A language-selection event from the view model opens the language dialog with the preset
        // language and listener it carries.
        viewModel.getLangSelectionLive()
            .observe(getViewLifecycleOwner(), this::showNotice);
        // Program list and program option events open popups. The program name event turns a code
        // into the subtitle of the third row.
        viewModel.getProgramListLive()
            .observe(getViewLifecycleOwner(), this::showPopup);
        viewModel.getProgramNameLive()
            .observe(getViewLifecycleOwner(), this::setSubtitle);
        viewModel.getProgramOptionsLive()
            .observe(getViewLifecycleOwner(), this::showPopupWithCallback);
    }

    /**
     * Wires every row from roomInfo. roomNameItem is kept in a field because onRoomNameUpdated
     * rewrites its title after a successful rename.
     */
    private void initViews(View view) {
        roomNameItem =
            view.findViewById(R.id.ll_dontalk_chatroom_settings_roomname);
        roomNameItem.setOnClickListener(this::onRoomNameClick);
        roomNameItem.setUpperTitle(
            getString(R.string.dontalk_chatroom_settings_roomname));
        // The same display-name lookup and bubble-title fallback is repeated in openRoomNameEdit
        // and onRoomNameUpdated, so all three places show the same name.
        String roomName =
            ChatRoomManager2.getOrCreate(getContext()).getDisplayRoomName(getContext(), roomInfo);
        // TordaNex rooms without a title fall back to their bubble title.
        if ((roomName == null || roomName.isEmpty()) && roomInfo.isTordaNexRoom()) {
            roomName = roomInfo.getTordaNexBubbleTitle(getContext());
        }
        roomNameItem.setTitle(roomName);
        roomNameItem.setArrowBtnVisible(true);

        ChatRoomSettingItem roomBgItem =
            view.findViewById(R.id.ll_dontalk_chatroom_settings_background);
        roomBgItem.setOnClickListener(this::onBackgroundClick);
        roomBgItem.setArrowBtnVisible(true);

        // settingItem1 acts as a checkbox with no arrow; clicking it hands the text currently
        // shown in settingItem2 to the view model. settingItem2 asks the view model to refresh the
        // language, and settingItem3 loads the program list.
        binding.settingItem1.setArrowBtnVisible(false);
        binding.settingItem1.setCheckboxBtnVisible(true);
        binding.settingItem1.setOnClickListener(this.checkboxListener);
        binding.settingItem2.setArrowBtnVisible(true);
        binding.settingItem2.setOnClickListener(this.textClickListener);
        binding.settingItem2.setSelectedTextEllipsize(false);
        binding.settingItem3.setOnClickListener(this::onProgramClick);

        // initArtistBadge must run before refreshArtistBadge because it assigns artistBadgeItem.
        // The refresh writes to that row even when it is hidden.
        initExport(view);
        initDelete(view);
        initArtistBadge(view);
        initRestoreChat(view);
        refreshArtistBadge();
    }

    /**
     * The badge row is shown only for TordaNex rooms. The field is still assigned for other rooms
     * so that refreshArtistBadge has a view to write into.
     */
    private void initArtistBadge(View view) {
        artistBadgeItem =
            view.findViewById(
                R.id.ll_dontalk_chatroom_settings_artist_badge_setting);
        if (!roomInfo.isTordaNexRoom()) {
            artistBadgeItem.setVisibility(View.GONE);
            return;
        }
        artistBadgeItem.setOnClickListener(this::onArtistBadgeClick);
        artistBadgeItem.setArrowBtnVisible(true);
    }

    /**
     * Restore is offered only in TordaNex rooms, the exact opposite of the delete row below.
     */
    private void initRestoreChat(View view) {
        ChatRoomSettingItem restoreItem =
            view.findViewById(R.id.ll_dontalk_chatroom_settings_restore_chat);
        if (!roomInfo.isTordaNexRoom()) {
            restoreItem.setVisibility(View.GONE);
            return;
        }
        restoreItem.setVisibility(View.VISIBLE);
        restoreItem.setTopMarginVisible(true);
        restoreItem.setOnClickListener(this::onRestoreClick);
        restoreItem.setArrowBtnVisible(true);
    }

    /**
     * Deleting chats is hidden in TordaNex rooms and offered in every other room.
     */
    private void initDelete(View view) {
        ChatRoomSettingItem deleteItem =
            view.findViewById(R.id.ll_dontalk_chatroom_settings_delete);
        if (roomInfo.isTordaNexRoom()) {
            deleteItem.setVisibility(View.GONE);
            return;
        }
        deleteItem.setOnClickListener(this::onDeleteClick);
        deleteItem.setArrowBtnVisible(false);
    }

    private void initExport(View view) {
        ChatRoomSettingItem exportItem =
            view.findViewById(R.id.ll_dontalk_chatroom_settings_export);
        // Export is hidden only when the room has options and its chat delivery flag is exactly 0.
        // A room with no options object still shows the export row.
        if (roomInfo != null && roomInfo.getRoomOptions() != null
            && roomInfo.getRoomOptions().getChatDeliveryFlag() == 0) {
            exportItem.setVisibility(View.GONE);
            return;
        }
        // The top margin sets export apart from the rows above it; like delete, it carries no
        // arrow.
        exportItem.setTopMarginVisible(true);
        exportItem.setOnClickListener(this::onExportClick);
        exportItem.setArrowBtnVisible(false);
    }

    /**
     * Puts the observed display-language text into settingItem2. checkboxListener later reads that
     * same text back with getSelectedText.
     */
    private void setRoomTitle(String roomTitle) {
        binding.settingItem2.setSelectedText(roomTitle);
    }

    /**
     * One switch value drives three rows: the checkbox state and whether the language and program
     * rows accept input.
     */
    private void setCheckboxState(Boolean state) {
        binding.settingItem1.setCheckboxBtnSelected(state);
        binding.settingItem2.setEnabled(state);
        binding.settingItem3.setEnabled(state);
    }

    /**
     * Shows the translation language dialog with the language and listener supplied by the view
     * model's event.
     */
    private void showNotice(TranslateSelectLanguageDialogPresetData data) {
        TranslateManager
            .showLanguageDialog(getActivity(), data.getLang(),
                data.getListener());
    }

    /**
     * A plain popup of the event's items that closes when the user taps outside it.
     */
    private void showPopup(PopupRequest data) {
        new CustomDialog.Builder(getActivity())
            .setCustomDialogItems(data.getItemList())
            .setOutSideAutoClose(true, null)
            .build()
            .show();
    }

    /**
     * The observed value is a code; the view model maps it to the name shown under the program
     * row.
     */
    private void setSubtitle(String contryCode) {
        binding.settingItem3
            .setSelectedText(viewModel.getProgramName(contryCode));
    }

    /**
     * Same as showPopup, but with the footer buttons carried in the event data.
     */
    private void showPopupWithCallback(
        TranslateSelectPapagoAlertDialogPresetData data) {
        new CustomDialog.Builder(getActivity())
            .setCustomDialogItems(data.getItemList())
            .setFooterButtons(data.getFooterBtnList())
            .setOutSideAutoClose(true, null)
            .build()
            .show();
    }

    /**
     * Checkbox row handler. It does nothing when AppUtils.isClickAllowed returns false or when the
     * fragment is destroyed or has no room. Otherwise it reports the currently shown language text
     * to the view model.
     */
    View.OnClickListener checkboxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }
            if (destroyed || roomId == null || roomInfo == null) {
                return;
            }
            viewModel.onTranslateLangChanged(binding.settingItem2.getSelectedText());
        }
    };

    /**
     * Language row handler. It applies the same click and room guards, then asks the view model to
     * refresh the language, whose result comes back through the live data observed in
     * onViewCreated.
     */
    View.OnClickListener textClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!AppUtils.isClickAllowed()) {
                return;
            }
            if (destroyed || roomId == null || roomInfo == null) {
                return;
            }
            viewModel.refreshLang();
        }
    };

    /**
     * The next few click handlers only forward to the method that runs each flow, so each flow can
     * also be started without a View.
     */
    private void onRoomNameClick(View v) {
        openRoomNameEdit();
    }

    private void onBackgroundClick(View v) {
        showBackgroundMenu();
    }

    private void onProgramClick(View v) {
        viewModel.loadProgramList();
    }

    private void onArtistBadgeClick(View v) {
        confirmArtistBadge();
    }

    /**
     * Asks before changing the artist badge. Each dialog button dismisses the dialog first and
     * then passes its fixed state to setArtistBadge.
     */
    private void confirmArtistBadge() {
        if (destroyed || getActivity() == null || roomInfo == null) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setDualButtons(
            getString(R.string.dear_u_artist_badge_setting_message),
            null, getString(R.string.off), getString(R.string.on),
            new DialogButtonListener() {
                @Override
                public void onNegative() {
                    dialog.dismiss();
                    setArtistBadge(true);
                }

                @Override
                public void onPositive() {
                    dialog.dismiss();
                    setArtistBadge(false);
                }
            });
        dialog.show();
    }

    /**
     * The setting is applied through the open chat activity held by ChatRoomManager2. When no chat
     * activity is open the call returns and nothing changes. refreshArtistBadge then re-reads the
     * stored value to update the row.
     */
    private void setArtistBadge(boolean state) {
        if (destroyed || isDetached() || getActivity() == null
            || ChatRoomManager2.getOrCreate(getActivity()).chatActivity
            == null) {
            return;
        }
        ChatRoomManager2.getOrCreate(getActivity()).chatActivity.setArtistBadgeSetting(state);
        refreshArtistBadge();
    }

    private void onDeleteClick(View v) {
        confirmDelete();
    }

    private void onExportClick(View v) {
        showExportOptions();
    }

    private void onRestoreClick(View v) {
        confirmRestoreChat();
    }

    /**
     * Reads the per-room flag from the "bubbleplaym" preferences. Room "42" uses the key
     * "42_artist_badge_setting", and a room with no stored value counts as on. The text, text
     * highlight and arrow highlight all follow the flag.
     */
    private void refreshArtistBadge() {
        if (destroyed || isDetached() || getActivity() == null) {
            return;
        }
        SharedPreferences preferences =
            getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        boolean artistBadgeEnabled =
            preferences.getBoolean(String.format("%s_artist_badge_setting", roomId), true);
        if (artistBadgeEnabled) {
            artistBadgeItem.setSelectedText(getString(R.string.on));
        } else {
            artistBadgeItem.setSelectedText(getString(R.string.off));
        }
        artistBadgeItem.setSelectedTextSelected(artistBadgeEnabled);
        artistBadgeItem.setArrowBtnSelected(artistBadgeEnabled);
    }

    /**
     * Gathers the numeric user ids of everyone in the room except the current user. Null, empty
     * and own ids are skipped. With own id "7", the list ["7", "", "42"] yields [42].
     * Integer.valueOf throws NumberFormatException for any remaining entry that is not a number.
     */
    private void showExportOptions() {
        ArrayList<Integer> useridx = new ArrayList<>();
        ArrayList<String> useridxFromName = roomInfo.getUsersidxFromName();
        for (int i = 0; i < useridxFromName.size(); i++) {
            if (useridxFromName.get(i) != null) {
                if (!useridxFromName.get(i)
                    .equals(UserInfoManager.inst().getMyUserInfo().useridx())
                    && useridxFromName.get(i) != null && useridxFromName.get(i)
                    .length() > 0) {
                    useridx.add(Integer.valueOf(useridxFromName.get(i)));
                }
            }
        }

        // Both export choices run the same export and differ only in the type passed on: 0 shares
        // the text file, 1 saves it to shared storage.
        List<ItemConfig> exportItemList = new ArrayList<>();
        exportItemList.add(new ItemConfig(R.string.export_talk_text_send, 20, true, v -> {
            exportAsText(useridx, v);
        }));
        exportItemList.add(new ItemConfig(R.string.export_talk_save_file, 20, true, v -> {
            exportAsFile(useridx, v);
        }));
        new CustomDialog.Builder(getActivity())
            .setCustomDialogItems(exportItemList)
            .setOutSideAutoClose(true, null)
            .build()
            .show();
    }

    private void exportAsText(ArrayList<Integer> useridx, View v) {
        exportChat(getActivity(), useridx, 0);
    }

    private void exportAsFile(ArrayList<Integer> useridx, View v) {
        exportChat(getActivity(), useridx, 1);
    }

    /**
     * Shows a non-cancelable progress dialog whose confirm button cancels the fetch in
     * ChatRoomManager2. It then starts the fetch for this room and the collected user ids. The
     * listener updates the dialog and finally hands the file path, result code and type to
     * onExportFinished.
     */
    private void exportChat(Context context, ArrayList<Integer> useridx,
                            int type) {
        EmoticonDownloadDialog dialog = new EmoticonDownloadDialog(context);
        dialog.setCancelable(false);
        dialog.setMessage(context.getString(R.string.chatting_export));

        // The dialog is shown before the fetch starts, so early progress callbacks always have a
        // visible dialog to update.
        dialog.show();
        dialog.setConfirmClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRoomManager2.getOrCreate(context).cancelFetch();
                dialog.dismiss();
            }
        });
        ChatRoomManager2.getOrCreate(getActivity()).startFetchTask(
            context, roomId, 1, useridx,
            new ChatExporter.ExportListener() {
                // Last percentage shown in the dialog. It lets onProgress skip repeated or lower
                // values so the message is not rebuilt on every callback.
                int pp = 0;

                @Override
                public void onHeaderWritten(int processed) {
                    if (destroyed) {
                        return;
                    }
                    // Once the header is written, progress restarts from 0% and the message is
                    // reset to match.
                    pp = 0;
                    String text = String.format(
                        context.getString(R.string.chatting_exporting), pp);
                    dialog.setMessage(text);
                }

                @Override
                public void onFinish2(String filePath, int reason) {
                    if (destroyed) {
                        return;
                    }
                    dialog.dismiss();
                    onExportFinished(filePath, reason, type);
                }

                @Override
                public void onProgress(int processed, int total) {
                    if (destroyed) {
                        return;
                    }
                    // Integer percentage of processed over total. For example, 37 of 200 gives
                    // 3700 / 200 = 18. If 18 is above the last shown value, both message and bar
                    // move to 18.
                    int percent = processed * 100 / total;
                    if (pp < percent) {
                        pp = percent;
                        String text = String.format(context.getString(
                            R.string.chatting_exporting), pp);
                        dialog.setMessage(text);
                        dialog.setProgress(percent);
                    }
                }
            });
    }

    /**
     * Confirms deletion with a builder whose action button calls deleteRoom. It is skipped when
     * there is no context or isFragmentInvalid reports this fragment unusable.
     */
    private void confirmDelete() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }
        CustomDialogKt
            .createResMessageBuilder(context, R.string.chatting_content_delete, R.string.menu_delete,
                this::deleteRoom)
            .setOutSideAutoClose(true, null)
            .build()
            .show();
    }

    /**
     * Clears the stored chats of this room first. Only when a chat activity is open does it also
     * empty and reload that activity's list and then finish the host activity; otherwise the
     * settings screen stays open.
     */
    private void deleteRoom(View v) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }
        ChatRoomManager2.getOrCreate(activity).clearRoomChats(activity, roomId);
        if (ChatRoomManager2.getOrCreate(activity).chatActivity == null) {
            return;
        }
        ChatRoomManager2.getOrCreate(activity).chatActivity.clearChatList();
        ChatRoomManager2.getOrCreate(activity).chatActivity.refreshChatList();
        activity.finish();
    }

    /**
     * Result code 1 means a file is ready: type 0 shares it and type 1 copies it to shared
     * storage. Code 3 ends silently. Any other code shows the export error dialog.
     */
    private void onExportFinished(String filePath, int reason, int type) {
        if (destroyed || getContext() == null) {
            return;
        }
        if (reason == 1) {
            if (type == 0) {
                shareExportedFile(filePath);
            } else if (type == 1) {
                exportToFile(filePath);
            }
        } else if (reason != 3) {
            CustomAlertDialog dialog = new CustomAlertDialog(getContext());
            dialog.setTitleMessageButtons(
                String.format(getString(R.string.chatting_export_error)),
                null, null);
            dialog.show();
        }
    }

    /**
     * Sends the exported file through a chooser using a FileProvider URI built by AppUtils. If no
     * activity can be started, the thrown exception is caught and a toast is shown instead.
     */
    private void shareExportedFile(String filePath) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("application/txt");
        final File fi = new File(filePath);
        Uri pictureUri = AppUtils.getFileProviderUri(getContext(), sendIntent, fi);
        sendIntent.putExtra(Intent.EXTRA_STREAM, pictureUri);
        try {
            startActivity(
                Intent.createChooser(sendIntent, getString(R.string.app_name)));
        } catch (Exception e) {
            if (getActivity() != null) {
                AppUtils.showToast(getActivity(),
                    getString(R.string.no_activity_found_error_msg),
                    Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Copies the exported file to a media URI built from a per-room file name. Only a result of -1
     * from copyFileToUri goes on to the alert; any other value returns with no message.
     */
    private void exportToFile(String filePath) {
        String fileName =
            ChatExporter.createExportFileName(
                getActivity(), roomId);
        Uri chatFileUri =
            FileDownloadTask.createMediaUri(3, fileName);
        int pres = ImageUtils.copyFileToUri(filePath, chatFileUri);
        if (pres != -1) {
            return;
        }
        String msg = getString(R.string.export_talk_message);
        try {
            String uriFilePath = null;
            // On Android 10 and later the saved path is read from the DATA column of the new media
            // entry; earlier versions look it up by file name. If either lookup throws, the
            // exception is swallowed and the alert shows the message without a path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Cursor cursor = getActivity().getContentResolver()
                    .query(chatFileUri,
                        new String[] { MediaStore.MediaColumns.DATA },
                        null, null, null);
                cursor.moveToNext();
                uriFilePath = cursor.getString(
                    cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                cursor.close();
            } else {
                uriFilePath =
                    FileDownloadTask.findSavedFilePath(
                        fileName);
            }
            // A found path is appended after a blank line so the user can see where the file went.
            if (uriFilePath != null) {
                msg = msg + "\n\n" + uriFilePath;
            }
        } catch (Exception e) {
            // 파일 경로 파싱에 실패.
        }
        AppUtils.showAlert(getActivity(), msg);
    }

    /**
     * Opens the text editor prefilled with the current display name, with the default name as its
     * hint, a 30-character limit and blank input allowed. The edited name returns under request
     * code 1720 and is sent on by updateRoomName.
     */
    private void openRoomNameEdit() {
        if (getActivity() == null) {
            return;
        }
        String currentRoomName =
            ChatRoomManager2.getOrCreate(getActivity()).getDisplayRoomName(getContext(), roomInfo);
        if ((currentRoomName == null || currentRoomName.isEmpty())
            && roomInfo.isTordaNexRoom()) {
            currentRoomName = roomInfo.getTordaNexBubbleTitle(getContext());
        }
        String defaultRoomName =
            ChatRoomManager2.getOrCreate(getActivity()).getDefaultRoomName(getContext(), roomInfo);
        if ((defaultRoomName == null || defaultRoomName.isEmpty())
            && roomInfo.isTordaNexRoom()) {
            defaultRoomName = roomInfo.getTordaNexBubbleTitle(getContext());
        }
        Intent intent =
            new Intent(getActivity(), DontalkSimpleTextEditActivity.class);
        intent.putExtra("title", R.string.room_title_change);
        intent.putExtra("edit_data", currentRoomName);
        intent.putExtra("hint", defaultRoomName);
        intent.putExtra("max", 30);
        intent.putExtra("blank_prmit", true);
        startActivityForResult(intent, 1720);
    }

    /**
     * Drops every per-room background override: the custom image file, the preset key in
     * "bubbleplaym" and the item stored in AppPreferences. It then tells the host through
     * onUpdated. Star chat and TordaNex rooms reach this from the reset entry of the background
     * menu.
     */
    private void resetBackground() {
        if (destroyed || getActivity() == null) {
            return;
        }
        final File file = new File(
            ChatRoomManager2.getOrCreate(getActivity()).getRoomBackgroundPath(
                getActivity(), roomId));
        file.delete();

        SharedPreferences pref =
            getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();

        editor.remove(String.format("%s_room_backgroundImage", roomId));
        editor.apply();
        AppPreferences.getInstance()
            .removeChatRoomBackgroundItem(getActivity(), roomId);
        AppUtils.showToast(getActivity(),
            getString(R.string.dontalk_chatroom_background_changed),
            Toast.LENGTH_SHORT);
        if (listener == null) {
            return;
        }
        listener.onUpdated();
    }

    /**
     * Warns before restoring. The negative callback starts restoreChat and the positive callback
     * only closes the dialog.
     */
    private void confirmRestoreChat() {
        if (destroyed) {
            return;
        }
        CustomAlertDialog dialog = new CustomAlertDialog(getContext());
        dialog.setDualButtons(getString(R.string.dear_u_restore_chat_warning),
            null, getString(R.string.cancel), getString(R.string.ok),
            new DialogButtonListener() {
                @Override
                public void onNegative() {
                    dialog.dismiss();
                    restoreChat();
                }

                @Override
                public void onPositive() {
                    dialog.dismiss();
                }
            });
        dialog.show();
    }

    /**
     * Prepares the room for restore and marks the host as restoring before the restorer starts.
     * The result callback then sends a restore-completed broadcast and clears the restoring state.
     * On result 1 it leaves the room on the server and shows a toast; on result 2 it shows a
     * failure dialog.
     */
    private void restoreChat() {
        if (destroyed) {
            return;
        }
        ChatRoomManager2.getOrCreate(getContext()).prepareRestore(roomId);

        if (listener != null) {
            listener.setRestoring(true);
        }

        restoreTask =
            new StarTalkRestorer(getContext(), roomId,
                new StarTalkRestorer.RestoreListener() {
                    @Override
                    public void onRestoreResult(int result) {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(
                            "dontalk.intent.action.RESTORE_COMPLETED");
                        // The broadcast is sent before the fragment validity check, so listeners
                        // hear of the completed restore even after this screen is gone.
                        context.sendBroadcast(intent);

                        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ChatRoomSettingsFragment.this)) {
                            return;
                        }
                        // An invalid fragment or a missing room id returns before
                        // setRestoring(false) is called, so the host's restoring state is only
                        // cleared from here when both checks pass.
                        if (roomId == null || roomId.isEmpty()) {
                            return;
                        }
                        if (listener != null) {
                            listener.setRestoring(false);
                        }
                        if (result == 1) {
                            // A successful restore is followed by an exit request for the room.
                            // The completion toast waits for that request and appears whatever its
                            // result, unless the fragment has become invalid.
                            ChatRepository.Companion.getInstance().exitChatRoom(roomId, new IOnRequestListener<BaseResponse>() {
                                @Override
                                public void onResult(boolean isSuccess, BaseResponse result) {
                                    if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(ChatRoomSettingsFragment.this)) {
                                        return;
                                    }
                                    AppUtils.showToast(getContext(), getString(R.string.dear_u_restore_chat_complete), Toast.LENGTH_SHORT);
                                }
                            });
                        } else if (result == 2) {
                            String errorMessage = getContext().getString(R.string.dear_u_restore_chat_failed);
                            CustomAlertDialog dialog = new CustomAlertDialog(getContext());
                            dialog.setTitleMessageButtons(errorMessage, null, null);
                            dialog.show();
                        }
                    }
                });
        restoreTask.start();
    }

    /**
     * Receives the rename result from updateRoomName and always clears the host's loading state
     * first. Error codes 5000007, 5000008 and 5000011 share one toast and 5000009 has its own; any
     * other failure ends silently. On success the row title and the open chat activity's menu are
     * refreshed.
     */
    private void onRoomNameUpdated(boolean isSuccess, int errorCode) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.setLoading(false);
        if (!isSuccess) {
            if (errorCode == 5000007 || errorCode == 5000008
                || errorCode == 5000011) {
                AppUtils.showToast(getContext(),
                    getString(R.string.dongwon_error_5000007),
                    Toast.LENGTH_SHORT);
            } else if (errorCode == 5000009) {
                AppUtils.showToast(getContext(),
                    getString(R.string.dongwon_error_5000009),
                    Toast.LENGTH_SHORT);
            }
            return;
        }
        // roomInfo already carries the edited name saved by updateRoomName's callback, so the
        // display name computed here reflects the rename.
        String currentRoomName =
            ChatRoomManager2.getOrCreate(getContext()).getDisplayRoomName(getContext(), roomInfo);
        if ((currentRoomName == null || currentRoomName.isEmpty())
            && roomInfo.isTordaNexRoom()) {
            currentRoomName = roomInfo.getTordaNexBubbleTitle(getContext());
        }
        roomNameItem.setTitle(currentRoomName);

        if (ChatRoomManager2.getOrCreate(getContext()).chatActivity == null) {
            return;
        }
        ChatRoomManager2.getOrCreate(getContext()).chatActivity.updateMenuUi();
    }

    /**
     * Sends the new name to the server. The request is made only when the fragment is valid, the
     * room id is non-empty and a listener exists to show loading. onRoomNameUpdated later clears
     * that loading state.
     */
    private void updateRoomName(String roomTitle) {
        if (com.soldeno.lysn.tools.AppUtils.isFragmentInvalid(this)) {
            return;
        }
        if (roomId == null || roomId.isEmpty()) {
            return;
        }
        if (listener == null) {
            return;
        }
        listener.setLoading(true);

        // The room id goes both into the request body and as the first argument of the update
        // call.
        RequestPutChatRoomsName requestPutChatRoomsName =
            new RequestPutChatRoomsName(roomId, roomTitle);

        ChatRepository.Companion.getInstance().updateChatRoomName(roomId, requestPutChatRoomsName, new AppUtils.ResultCallback2() {
            @Override
            public void onResult(boolean isSuccess, int errorCode) {
                // The room keeps the name the server took (an empty one falls back to the members).
                if (isSuccess && getContext() != null && roomInfo != null) {
                    roomInfo.setEditedName(roomTitle);
                    ChatRoomManager2.getOrCreate(getContext()).saveRoomInfo(getContext(), roomInfo);
                }
                onRoomNameUpdated(isSuccess, errorCode);
            }
        });
    }

    /**
     * Applies a bitmap with no preview or crop step. A background thread chooses the alternate
     * catalogue item for bright images and the default item otherwise. On the main thread the
     * chosen item and the bitmap file are saved, the preset key is removed, a toast is shown and
     * the host is told.
     */
    private void applyPickedBackground(Bitmap bmp) {
        new AsyncTask<Void, Void, ChatRoomBackgroundItem>() {
            @Override
            protected ChatRoomBackgroundItem doInBackground(Void... params) {
                ChatRoomBackgroundItem backgroundItem;
                if (ImageUtils.isBrightImage(bmp)) {
                    backgroundItem = ChatRoomBackgroundCache.getAltItem();
                } else {
                    backgroundItem = ChatRoomBackgroundCache.getDefaultItem();
                }
                return backgroundItem;
            }

            @Override
            protected void onPostExecute(ChatRoomBackgroundItem backgroundItem) {
                super.onPostExecute(backgroundItem);
                if (destroyed || isDetached() || backgroundItem == null) {
                    return;
                }
                AppPreferences.getInstance()
                    .saveChatRoomBackgroundItem(getContext(), roomId, backgroundItem);
                // If the bitmap cannot be written, the error toast ends the flow. The preset key
                // stays in place, though the item was already saved above.
                try {
                    final String imgPath =
                        ChatRoomManager2.getOrCreate(getContext()).getRoomBackgroundPath(
                            getContext(), roomId);
                    ImageUtils.saveBitmap(bmp, new File(imgPath).getPath(), false, false);
                } catch (Exception e) {
                    AppUtils.showToast(getContext(),
                        getString(R.string.wibeetalk_moim_error_code_unknown),
                        Toast.LENGTH_SHORT);
                    return;
                }
                SharedPreferences pref =
                    getContext().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = pref.edit();
                editor.remove(String.format("%s_room_backgroundImage", roomId));
                editor.apply();
                AppUtils.showToast(getContext(),
                    getString(R.string.dontalk_chatroom_background_changed),
                    Toast.LENGTH_SHORT);
                if (listener != null) {
                    listener.onUpdated();
                }
            }
        }.execute();
    }

    /**
     * Shows a preview of a cropped bitmap and saves it only on confirm. A null bitmap gets a
     * cannot-load dialog. The AsyncTask below picks a catalogue item from the image's brightness
     * and fills the preview's colours once ready; onConfirm recomputes the item if the user
     * confirms before that finishes.
     */
    private void setCustomBackground(Bitmap bmp) {
        if (bmp == null) {
            CustomAlertDialog dialog = new CustomAlertDialog(getContext());
            dialog.setTitleMessageButtons(
                getString(R.string.cannot_load_file), null, null);
            dialog.show();
            return;
        }
        final ChatBackgroundPreviewFragment previewFragment =
            new ChatBackgroundPreviewFragment();
        previewFragment.setBitmap(bmp);
        previewFragment.setListener(
            new ChatBackgroundPreviewFragment.OnPreviewActionListener() {
                @Override
                public void onConfirm() {
                    if (destroyed || getActivity() == null) {
                        return;
                    }
                    // The preview already holds an item once the AsyncTask below has run, so in
                    // the usual case the item is saved directly without measuring brightness
                    // again.
                    if (previewFragment.getBackgroundItem() != null) {
                        AppPreferences.getInstance()
                            .saveChatRoomBackgroundItem(getActivity(), roomId,
                                previewFragment.getBackgroundItem());
                    } else {
                        // onConfirm waits for this thread, so the item is stored before the toast
                        // and onUpdated.
                        Thread setDefaultThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                if (destroyed || getActivity() == null) {
                                    return;
                                }
                                ChatRoomBackgroundItem backgroundItem;
                                if (ImageUtils.isBrightImageSampled(bmp, 4)) {
                                    backgroundItem =
                                        ChatRoomBackgroundCache.getAltItem();
                                } else {
                                    backgroundItem =
                                        ChatRoomBackgroundCache.getDefaultItem();
                                }
                                AppPreferences.getInstance()
                                    .saveChatRoomBackgroundItem(getActivity(), roomId, backgroundItem);
                            }
                        });
                        setDefaultThread.start();
                        try {
                            setDefaultThread.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                    }
                    // The bitmap always overwrites the room background path. The preset key is
                    // removed afterwards, which makes the custom image the one the room uses.
                    try {
                        final String imgPath =
                            ChatRoomManager2.getOrCreate(getActivity()).getRoomBackgroundPath(
                                getActivity(), roomId);
                        ImageUtils.saveBitmap(bmp, new File(imgPath).getPath(), false, false);
                    } catch (Exception e) {
                        AppUtils.showToast(getActivity(),
                            getString(R.string.wibeetalk_moim_error_code_unknown),
                            Toast.LENGTH_SHORT);
                        return;
                    }

                    // getActivity is checked again because the join above can block, and the
                    // fragment may detach during it.
                    if (getActivity() == null) {
                        return;
                    }
                    SharedPreferences pref =
                        getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(String.format("%s_room_backgroundImage", roomId));
                    editor.apply();
                    AppUtils.showToast(getActivity(),
                        getString(R.string.dontalk_chatroom_background_changed),
                        Toast.LENGTH_SHORT);
                    if (listener == null) {
                        return;
                    }
                    listener.onUpdated();
                }

                @Override
                public void onCancel() {

                }
            });
        // The preview is added to the back stack before the brightness check starts. The
        // AsyncTask's onPostExecute only decorates a preview that is already visible.
        showFragment(previewFragment, "ChatroomBackgroundConfirmFragment", true);
        new AsyncTask<Void, Void, ChatRoomBackgroundItem>() {
            @Override
            protected ChatRoomBackgroundItem doInBackground(Void... params) {
                ChatRoomBackgroundItem backgroundItem;
                if (ImageUtils.isBrightImageSampled(bmp, 4)) {
                    backgroundItem = ChatRoomBackgroundCache.getAltItem();
                } else {
                    backgroundItem = ChatRoomBackgroundCache.getDefaultItem();
                }
                return backgroundItem;
            }

            @Override
            protected void onPostExecute(ChatRoomBackgroundItem backgroundItem) {
                // A late result is dropped if this fragment or the preview has been detached, or
                // if the catalogue returned no item.
                if (destroyed || isDetached()) {
                    return;
                }
                if (previewFragment == null || previewFragment.isDetached()) {
                    return;
                }
                if (backgroundItem == null) {
                    return;
                }
                // Only colours the item actually defines are pushed into the preview before it
                // shows its background.
                if (backgroundItem.getColor() != null) {
                    previewFragment.setColorHex(backgroundItem.getColor());
                }
                if (backgroundItem.getTextColor() != null) {
                    previewFragment.setTextColorHex(backgroundItem.getTextColor());
                }
                previewFragment.setBackgroundItem(backgroundItem);
                previewFragment.showBackground();
            }
        }.execute();
    }

    /**
     * Shows a fragment over android.R.id.content. It does nothing when there is no fragment
     * manager or the fragment is already added, which keeps a repeated call from adding it twice.
     * With addBackstack the fragment is added on top and can be popped with back.
     */
    private void showFragment(Fragment fragment, String tagName, boolean addBackstack) {
        if (getFragmentManager() == null || fragment.isAdded()) {
            return;
        }
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        if (addBackstack) {
            fragmentTransaction.add(android.R.id.content, fragment, tagName);
            fragmentTransaction.addToBackStack(tagName);
        } else {
            getFragmentManager().popBackStack(null, 1);
            fragmentTransaction.replace(android.R.id.content, fragment, tagName);
        }
        // commitAllowingStateLoss lets the transaction run even after the host has saved its
        // state, at the cost of losing it if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Builds the background menu. The photo entry picks from the gallery; the camera entry first
     * asks for camera permission; the colour entry opens the background selection activity under
     * request code 1502. A room-specific reset entry may be added last.
     */
    private void showBackgroundMenu() {
        if (destroyed || getActivity() == null) {
            return;
        }
        if (roomInfo == null) {
            return;
        }
        // Non-special rooms get the reset entry only when this preset key exists in "bubbleplaym"
        // or ChatRoomManager2 reports a room background.
        final SharedPreferences pref =
            getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        final String prefKey =
            String.format("%s_room_backgroundImage", roomId);
        final CustomAlertDialog customDialog = new CustomAlertDialog(getActivity());
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.photo_select), null
            , false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) {
                    return;
                }
                // The gallery is launched before the menu closes; the camera entry below closes
                // the menu first and then asks for permission.
                pickImage();
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.camera_select), null
            , false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) {
                    return;
                }
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                ArrayList<PermissionSpec.PermissionItem> permissions =
                    new ArrayList<>();
                permissions.add(PermissionSpec.PermissionItem.CAMERA);
                // Capture starts only in onComplete. A request that is shown or cancelled does
                // nothing here.
                requestPermissionsWithDialog(permissions, new PermissionCallback() {
                    @Override
                    public void onRequest() {

                    }

                    @Override
                    public void onComplete() {
                        captureImage();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.bg_color), null
            , false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed || roomInfo == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(),
                    ChatRoomBackgroundSelectActivity.class);
                intent.putExtra("roomIndex", roomId);
                intent.putExtra("title",
                    getString(R.string.dontalk_right_menu_chatroom_background_settings));
                // The selection activity stores the choice itself. When it returns OK under 1502,
                // onActivityResult only tells the host through onUpdated.
                startActivityForResult(intent, 1502);
                if (customDialog != null) {
                    customDialog.dismiss();
                }
            }
        }));
        // Only one reset entry is offered. Star chat and TordaNex rooms get it when they have a
        // background image list. Other rooms get it only when a per-room preset key or image file
        // exists.
        if (roomInfo.isStarChatRoom()) {
            if (roomInfo.getBgImageList() != null
                && roomInfo.getBgImageList().size() > 0) {
                menuItems.add(new DialogItem(
                    getString(R.string.starchat_set_default_background), null
                    , false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed) {
                            return;
                        }
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        resetBackground();
                    }
                }));
            }
        } else if (roomInfo.isTordaNexRoom()) {
            if (roomInfo.getBgImageList() != null
                && roomInfo.getBgImageList().size() > 0) {
                menuItems
                    .add(new DialogItem(
                        getString(R.string.dear_u_set_default_background),
                        null, false, new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (destroyed) {
                            return;
                        }
                        if (customDialog != null) {
                            customDialog.dismiss();
                        }
                        resetBackground();
                    }
                }));
            }
        } else if (pref.contains(prefKey)
            || ChatRoomManager2.getOrCreate(getActivity()).hasRoomBackground(getActivity(), roomId)) {
            menuItems.add(new DialogItem(
                getString(R.string.chatting_set_current_whole_background_setting),
                null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View v) {
                    if (destroyed) {
                        return;
                    }
                    if (customDialog != null) {
                        customDialog.dismiss();
                    }
                    // Unlike the star chat and TordaNex reset, which clears at once, this path
                    // previews the default background and clears the room's override only on
                    // confirm.
                    applyDefaultBackground();
                }
            }));
        }
        customDialog.setCustomDialogItems(menuItems);
        customDialog.show();
    }

    /**
     * The background catalogue is loaded before the default is worked out, because loadBackground
     * looks items up through ChatRoomBackgroundCache. Nothing happens without a listener or
     * activity.
     */
    private void applyDefaultBackground() {
        if (destroyed || listener == null || getActivity() == null) {
            return;
        }
        ChatRoomBackgroundCache.loadItems(getActivity(), new ChatRoomBackgroundCache.LoadCallback() {
            @Override
            public void onLoaded() {
                loadBackground();
            }
        });
    }

    /**
     * Finds the default background and previews it. An existing default image file wins. Otherwise
     * a stored default index, or the first catalogue item, chooses a colour or asset drawable,
     * with the clr_gray_f5 colour as the fallback.
     */
    private void loadBackground() {
        if (destroyed || listener == null || getActivity() == null) {
            return;
        }

        File defBackgroundFile =
            new File(
                ChatRoomManager2.getOrCreate(getActivity()).getDefaultBackgroundPath(getActivity()));
        if (defBackgroundFile.exists()) {
            Bitmap image = null;
            try {
                // A failed decode leaves the image null, and applyBackground then returns without
                // showing anything.
                image = ImageUtils
                    .decodeSampledBitmap(getActivity(),
                        defBackgroundFile.getAbsolutePath());
            } catch (Exception e) {

            }
            applyBackground(image, null, null, null);
        } else {
            // getColor returns an ARGB int, so the hex string includes alpha: an opaque colour
            // 0xFF112233 becomes "#ff112233".
            String grayF5Hex = "#" + Integer.toHexString(
                getResources().getColor(R.color.clr_gray_f5));

            SharedPreferences pref =
                getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            int defaultValue = 0;
            BitmapDrawable usingDrawable = null;
            ChatRoomBackgroundItem backgroundItem = null;
            boolean setDefault = false;
            // 기본 배경 설정이 없으면 목록의 첫 항목을 기본값으로 사용한다.
            if (!pref.contains("def_room_backgroundImage")) {
                List<ChatRoomBackgroundItem> items =
                    ChatRoomBackgroundCache.getItemList();
                if (items != null && items.size() > 0) {
                    backgroundItem = items.get(0);
                    if (backgroundItem != null) {
                        defaultValue = backgroundItem.getIndex();
                        setDefault = true;
                    }
                }
            }
            // The lookup below runs when a default is stored or when the first catalogue item
            // stood in for one. If the index is not in the map, backgroundItem keeps its earlier
            // value and only the grey colour is applied.
            if (pref.contains("def_room_backgroundImage") || setDefault) {
                if (!setDefault) {
                    defaultValue =
                        pref.getInt("def_room_backgroundImage", 0);
                }
                HashMap<Integer, ChatRoomBackgroundItem>
                    backgroundMap = ChatRoomBackgroundCache.getItemsByIndex();
                if (backgroundMap != null
                    && backgroundMap.containsKey(defaultValue)) {
                    backgroundItem = backgroundMap.get(defaultValue);
                    if (backgroundItem != null) {
                        // A type 0 item supplies a colour and a type 1 item an asset drawable. If
                        // the matching value is null, the whole method returns with no preview.
                        // Other types leave the grey colour in place.
                        if (backgroundItem.getType() == 0) {
                            if (backgroundItem.getColor() != null) {
                                try {
                                    grayF5Hex =
                                        backgroundItem.getColor();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                return;
                            }
                        } else if (backgroundItem.getType() == 1) {
                            if (backgroundItem.getResource() != null) {
                                try {
                                    usingDrawable = ImageUtils
                                        .loadAssetDrawable(getActivity(), backgroundItem.getResource());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                return;
                            }
                        }
                    }
                }
            }
            applyBackground(null, grayF5Hex, usingDrawable, backgroundItem);
        }
    }

    /**
     * Previews whichever of bitmap, colour and drawable was given, plus the item's text colour,
     * and returns when all three are null. On confirm it removes the room's image file, preset key
     * and stored item so the room falls back to the default, and asks the open chat activity to
     * redraw its background.
     */
    private void applyBackground(final Bitmap bmp, String colorHex, final BitmapDrawable usingDrawable, final ChatRoomBackgroundItem backgroundItem) {
        if (bmp == null && colorHex == null && usingDrawable == null) {
            return;
        }
        ChatBackgroundPreviewFragment previewFragment =
            new ChatBackgroundPreviewFragment();
        if (bmp != null) {
            previewFragment.setBitmap(bmp);
        }
        if (colorHex != null) {
            previewFragment.setColorHex(colorHex);
        }
        if (usingDrawable != null) {
            previewFragment.setDrawable(usingDrawable);
        }
        if (backgroundItem != null) {
            previewFragment.setBackgroundItem(backgroundItem);
            if (backgroundItem.getTextColor() != null) {
                previewFragment.setTextColorHex(backgroundItem.getTextColor());
            }
        }
        previewFragment.setListener(
            new ChatBackgroundPreviewFragment.OnPreviewActionListener() {
                @Override
                public void onConfirm() {
                    if (destroyed || getActivity() == null) {
                        return;
                    }
                    new File(
                        ChatRoomManager2.getOrCreate(getActivity()).getRoomBackgroundPath(
                            getActivity(), roomId)).delete();

                    SharedPreferences pref =
                        getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.remove(String.format("%s_room_backgroundImage", roomId));
                    editor.apply();
                    AppPreferences.getInstance()
                        .removeChatRoomBackgroundItem(getActivity(), roomId);
                    AppUtils
                        .showToast(getActivity(),
                            getString(
                                R.string.dontalk_chatroom_background_changed),
                            Toast.LENGTH_SHORT);
                    // This confirm path refreshes the chat activity directly instead of calling
                    // the host listener's onUpdated.
                    if (ChatRoomManager2.getOrCreate(getActivity()).chatActivity == null) {
                        return;
                    }
                    ChatRoomManager2.getOrCreate(getActivity()).chatActivity.refreshBackground();
                }

                @Override
                public void onCancel() {

                }
            });
        showFragment(previewFragment, "ChatroomBackgroundConfirmFragment", true);
    }

    /**
     * Asks any gallery app for an image; the result arrives under RESULT_LOAD_IMG and goes on to
     * cropping. A thrown exception is caught and shown as a toast.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        try {
            startActivityForResult(intent, RESULT_LOAD_IMG);
        } catch (Exception e) {
            if (getActivity() != null) {
                AppUtils.showToast(getActivity(),
                    getString(R.string.no_activity_found_error_msg),
                    Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Deletes any earlier file at the shared temp photo path so the file found after the camera
     * returns belongs to this capture. The camera writes to that path through a FileProvider URI.
     */
    private void captureImage() {
        final File captureFile = new File(ProfileFragment2.TEMP_PHOTO_PATH);
        if (captureFile.exists()) {
            captureFile.delete();
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
            AppUtils.getFileProviderUri(getContext(), intent, captureFile));
        try {
            startActivityForResult(intent, CAPTURE_CAMERA);
        } catch (Exception e) {
            if (getActivity() != null) {
                AppUtils.showToast(getActivity(),
                    getString(R.string.no_activity_found_error_msg),
                    Toast.LENGTH_SHORT);
            }
        }
    }

    /**
     * Request codes used by onActivityResult, next to the literal codes 1720 for renaming and 1502
     * for the colour screen. CAPTURE_CAMERA is 5001, one above the gallery code.
     */
    private static final int RESULT_LOAD_IMG = 5000;
    private static final int CAPTURE_CAMERA = RESULT_LOAD_IMG + 1;
    private static final int RESULT_FOLDER = 1325;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results of every request are dropped before the request code is
        // checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == RESULT_FOLDER) {
            handleFolderResult(data);
        } else if (requestCode == 1720) {
            // The rename editor returns the new name in the "result" extra; it may be blank, since
            // blank input was allowed when the editor was opened.
            String newRoomName = data.getStringExtra("result");
            updateRoomName(newRoomName);
        } else if (requestCode == RESULT_LOAD_IMG) {
            // Gallery and camera results go through cropping only while a host listener exists;
            // otherwise the image is ignored.
            final Uri imageUri = data.getData();
            if (listener == null) {
                return;
            }
            cropImage(imageUri);
        } else if (requestCode == CAPTURE_CAMERA) {
            String mCapturedImageURI = ProfileFragment2.TEMP_PHOTO_PATH;
            // The camera result carries no useful data here; the photo is read back from the temp
            // path it was told to write to.
            final Uri photoUri = Uri.fromFile(new File(mCapturedImageURI));
            if (listener == null) {
                return;
            }
            cropImage(photoUri);
        } else if (requestCode == 1502) {
            if (listener == null) {
                return;
            }
            listener.onUpdated();
        }
    }

    /**
     * Applies a folder-picker result. Missing data, extras, list or item simply return. Only the
     * first picked item is used, decoded and applied right away with no crop or preview.
     */
    private void handleFolderResult(Intent data) {
        if (data == null) {
            return;
        }
        final Bundle extras = data.getExtras();
        if (extras == null) {
            return;
        }
        if (extras.get("image_folder_result") == null) {
            return;
        }
        // The extra is cast without a type check, so a list of another element type would fail
        // only when an item is used.
        ArrayList<MediaItem> photoItems =
            (ArrayList<MediaItem>) extras.get("image_folder_result");
        if (photoItems == null || photoItems.size() == 0) {
            return;
        }
        MediaItem item = photoItems.get(0);
        if (item == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        applyPickedBackground(
            ImageUtils
                .decodeSampledBitmap(getContext(), item.getPath()));
    }

    /**
     * Opens a crop screen locked to the screen's aspect ratio with image filters skipped. A
     * finished crop pops the crop fragment and one more back stack entry, then hands the bitmap to
     * setCustomBackground for preview. When the crop screen is destroyed, the shared temp photo is
     * deleted.
     */
    private void cropImage(Uri imageUri) {
        final CropImageFragment cropImageFragment = new CropImageFragment();
        cropImageFragment.setSkipImageFilter(true);
        cropImageFragment.setMode(CropImageView.CropMode.CUSTOM);
        cropImageFragment.setCustomRate(AppUtils.getScreenRatio(getContext()));
        CropImageFragment.CropListener cropListener = new CropImageFragment.CropListener() {
            @Override
            public void onCropped(final Bitmap croppedBitmap) {
                if (destroyed) {
                    return;
                }
                cropImageFragment.popBackStack();
                if (getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
                setCustomBackground(croppedBitmap);
            }

            @Override
            public void onPreviewCancel() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onDestroyed() {
                File captureFile = new File(ProfileFragment2.TEMP_PHOTO_PATH);
                if (captureFile.exists()) {
                    captureFile.delete();
                }
            }
        };
        cropImageFragment.setSignupFlow(true);
        cropImageFragment.setListener(cropListener);
        cropImageFragment.setImageUri(imageUri);
        showFragment(cropImageFragment, "CropImageFragment", true);
    }

    /**
     * Must be called by the host for rename, image-result and default-background flows to run,
     * since those stop early on a null listener.
     */
    public void setListener(ChatRoomSettingsListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: setLoading brackets a rename request, setRestoring brackets a chat restore,
     * and onUpdated reports a changed background.
     */
    public interface ChatRoomSettingsListener {
        void setLoading(boolean state);

        void setRestoring(boolean state);

        void onUpdated();
    }
}
