package com.soldeno.lysn.chatmanage;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.chatroom.views.KeyboardMenuView;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.customdialog.builder.CustomDialogBuilder;
import com.soldeno.lysn.y3.dialog.ImageConfig;
import com.soldeno.lysn.y3.dialog.OkButtonConfig;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.moim.repository.AppSettings;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChatRoomActivity extends ChatRoomBaseActivity {
    private static final String TAG = "ChatRoomActivity";

    public static int MODE_CREATE = 1;
    int mode = 0;

    TordaNexAnniversaryView anniversaryView = null;

    ChatRoomManager2 chatHelper = null;
    private boolean announceEnabled = true;
    int loadCount = 0;
    public ChatListAdapter2 listAdapter;

    private ArrayList<String> pendingUserIdxList;
    ChatUtils.ChatRoomBackgroundTask backgroundTask = null;

    private int friendSelectMode = 0;
    private ChatListAdapter2 chatAdapter;

    /**
     * A line is placed only when itemCount is above this value.
     */
    static int minReadHereCount = 12;
    /**
     * 0 means no line placed yet; once positive, updateReadHereLine returns at once.
     */
    long readHereMessageIdx = 0;

    public ChatRoomViewModel viewModel;

    /**
     * Marks the "read here" message once and scrolls to it, or scrolls to the bottom when there is
     * nothing to mark. messageList is only checked for being non-empty.
     */
    public void updateReadHereLine(List<ChatMessage> messageList) {
        if (chatAdapter == null
                || messageList == null
                || messageList.size() == 0) {
            return;
        }

        // the "read here" line is placed only once
        if (readHereMessageIdx > 0) return;
        int selection;

        int itemCount = viewModel.getItemCount();
        ListView listview = roomViews.getListView();
        if (listview == null) {
            return;
        }

        // Star chat rooms never get a line; they always scroll to the last row.
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            Logger.logInfo(TAG, "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
            selection = chatAdapter.getCount() - 1;
        } else if (chatAdapter.getMessageCount() > itemCount
                && itemCount > minReadHereCount) {

            if (readHereMessageIdx == 0) {
                // The line goes on the oldest of the itemCount newest messages. Example: 50
                // messages and itemCount 20 give startIndex 30; with 2 header rows the selection
                // is 30 + 2 - 1 = 31, one row above the marked message. This branch needs
                // itemCount above minReadHereCount and below the message count.
                int startIndex = chatAdapter.getMessageCount() - itemCount;
                listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                ChatMessage message = chatAdapter.getMessage(startIndex);
                // If no message is found, the index stays 0, so a later call can try again.
                if (message != null) {
                    readHereMessageIdx = message.getIdx();
                }

                selection = startIndex + chatAdapter.getHeaderCount() - 1;
            } else {
                listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                Logger.logInfo(TAG, "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
                selection = chatAdapter.getCount() - 1;
            }

        } else {
            listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            Logger.logInfo(TAG, "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
            selection = chatAdapter.getCount() - 1;
        }

        // This also runs with index 0 when nothing was marked.
        chatAdapter.setHighlightedIdx(readHereMessageIdx);
        chatAdapter.notifyDataSetChanged();

        // Skipped when mode is non-zero, such as MODE_CREATE; then neither the adapter nor the
        // selection is set here.
        if (mode == 0) {
            if (readHereMessageIdx > 0) {
                // With a marked message, automatic scrolling is turned off so the list stays at
                // the line instead of jumping to the newest message on the next data change.
                listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            }
            // The adapter is set before the selection, because setting an adapter resets the
            // list's selection.
            listview.setAdapter(chatAdapter);
            listview.setSelection(selection);
        }


    }

    @Override
    protected KeyboardMenuView.OnMenuClickListener getKeyboardMenuListener() {
        return new KeyboardMenuView.OnMenuClickListener() {
            @Override
            public void onVideoClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                // In open chat rooms a warning popup comes first while
                // getIllegalVideoPopupCheck2() is false. The picker then opens only through its OK
                // button; there is no cancel button.
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppSettings.Companion.getInstance().getIllegalVideoPopupCheck2() == false) {
                    new CustomDialogBuilder(ChatRoomActivity.this)
                            .setMessage(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setOkButton(new OkButtonConfig(v -> {
                                runThirdAction(v);
                            }))
                            .setCancelButton(false, null)
                            .create()
                            .show();
                } else {
                    emoticonManager.openVideo();
                }
            }

            // OK records the acknowledgement through setIllegalVideoPopupCheck(true) before
            // opening the picker. The gallery and camera handlers below follow the same pattern.
            private void runThirdAction(View v) {
                AppSettings.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.openVideo();
            }

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onLocationClick() {
                if (isDestroyed() == true) return;
                // Without location permission the click is ignored; nothing is shown here.
                if (AppUtils.isLocationPermissionOK(ChatRoomActivity.this) == false) {
                    return;
                }
                if (isInputSelected() == true) return;
                hidePanels();
                openMapPicker();
            }

            @Override
            public void onGalleryClick() {
                if (isDestroyed() == true) return;
                hidePanels();
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppSettings.Companion.getInstance().getIllegalVideoPopupCheck2() == false) {
                    new CustomDialogBuilder(ChatRoomActivity.this)
                            .setMessage(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setOkButton(new OkButtonConfig(v -> {
                                runSecondAction(v);
                            }))
                            .setCancelButton(false, null)
                            .create()
                            .show();
                } else {
                    emoticonManager.openGallery(20);
                }
            }

            private void runSecondAction(View v) {
                AppSettings.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.openGallery(20);
            }

            @Override
            public void onCameraClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppSettings.Companion.getInstance().getIllegalVideoPopupCheck2() == false) {
                    new CustomDialogBuilder(ChatRoomActivity.this)
                            .setMessage(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setOkButton(new OkButtonConfig(v -> {
                                runFirstAction(v);
                            }))
                            .setCancelButton(false, null)
                            .create()
                            .show();
                } else {
                    emoticonManager.openCamera();
                }
            }

            private void runFirstAction(View v) {
                AppSettings.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.openCamera();
            }

            @Override
            public void onFileClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                pauseOverlay();
                hidePanels();
                // A new list goes to openFile, so pendingUserIdxList itself is never handed out; a
                // null pending list gives an empty one.
                ArrayList<String> list = new ArrayList<>();
                if (pendingUserIdxList != null) {
                    list.addAll(pendingUserIdxList);
                }
                emoticonManager.openFile(list);
            }
        };
    }

    /**
     * Replaces the contents but keeps the same list instance once it exists. list must not be
     * null.
     */
    public void setSelectedMessages(ArrayList<String> list) {
        if (pendingUserIdxList == null) {
            pendingUserIdxList = new ArrayList<>();
        }
        pendingUserIdxList.clear();
        pendingUserIdxList.addAll(list);

        updateWhisperReceivers(pendingUserIdxList);
    }

    /**
     * Builds the long-press menu for one message and returns it unshown. Returns null when there
     * is no room info, a menu is already pending, or no item applies; the caller must show the
     * dialog.
     */
    public CustomAlertDialog showMessageMenu(ChatMessage message) {
        RoomInfo info = viewModel.getRoomInfo();
        if (info == null) return null;
        // guards against opening the menu twice
        if (!announceEnabled) return null;
        // Set false here and set back to true only when the menu comes out empty or the returned
        // dialog is dismissed. A caller that drops the dialog without showing it makes every later
        // call return null.
        announceEnabled = false;

        String type = message.getType();
        final CustomAlertDialog menuDialog = new CustomAlertDialog(ChatRoomActivity.this);

        DialogItem forwardToMe = new DialogItem(getString(R.string.dongwon_to_me_send_message), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                forwardMessage(message, true);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem delete = new DialogItem(getString(R.string.menu_delete), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                refreshMessageViews(message);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem copy = new DialogItem(getString(R.string.copy), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                copyMessageText(message);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem share = new DialogItem(getString(R.string.share), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                onMessageClick(message);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem send = new DialogItem(getString(R.string.send), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                forwardMessage(message, false);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem announce = new DialogItem(getString(R.string.announce), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                sendAnnounce(message);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem save = new DialogItem(getString(R.string.save), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                saveContact(message);

                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem redbell = new DialogItem(getString(R.string.redbell), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                requestRedbell(message);
                if (menuDialog != null) {
                    menuDialog.dismiss();
                }
            }
        });

        DialogItem translationSetting = new DialogItem(getString(R.string.translate_translation_setting), null, false,
                new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDestroyed() == true) return;
                        menuDialog.dismiss();
                        showTranslateSetting();
                    }
                });

        DialogItem translationResult = new DialogItem("", null, false,
                new DialogItem.MenuItemClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (isDestroyed() == true) return;
                        showOtherTranslation(message, true, false);
                        if (menuDialog != null)
                            menuDialog.dismiss();
                    }
                });

        ArrayList<DialogItem> menuList = new ArrayList<>();
        // A pung message gets only the delete item; none of the type rules below apply to it.
        if (chatHelper.isPungMessage(message)) {
            menuList.add(delete);
        } else {
            // The detail item appears only when the emoticon is not found locally: a sticon
            // missing from the bundled resource ids, or an anicon whose emoticon id has no item in
            // EmoticonManager. When both are set, the sticon is checked.
            if (AppUtils.emoticonInfoEnabled && (message.getSticon() != null || message.getAnicon() != null)) {
                String id = null;
                if (message.getSticon() != null) {
                    if (EmoticonManager.getSticonResourceIds(ChatRoomActivity.this).containsKey(message.getSticon()) == false) {
                        id = message.getSticon();
                    }
                } else {
                    if (EmoticonManager.getInstance().findItemById(message.getEmoticonId()) == null) {
                        id = message.getAnicon();
                    }
                }

                if (id != null) {
                    final String resId = id;
                    menuList.add(new DialogItem(getString(R.string.emoticon_view_detail_information), null, false, new DialogItem.MenuItemClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getApplicationContext(), DontalkWebViewActivity.class);
                            intent.putExtra("dontalk_webview_mode", 11);
                            intent.putExtra("itemName", resId);
                            startActivity(intent);

                            if (menuDialog != null) {
                                menuDialog.dismiss();
                            }
                        }
                    }));
                }
            }

            // a message that consists only of an emoticon
            boolean isSticon = false;
            // A sticon or anicon counts only when it equals the whole message text; an emoticon
            // inside longer text leaves isSticon false.
            if (message.getSticon() != null && message.getSticon().equals(message.getMessage())) {
                isSticon = true;
            }
            if (message.getAnicon() != null && message.getAnicon().equals(message.getMessage())) {
                isSticon = true;
            }

            if (!"image".equals(type)
                    && !"video".equals(type)
                    && !"audio".equals(type)
                    && !"combination".equals(type)
                    && !"expandCombination".equals(type)
                    && !isSticon
                    && !"contact".equals(type)
                    && !"file".equals(type)
                    && !"vote".equals(type)) {
                menuList.add(copy);
            }
            if (!"video".equals(type)
                    && !"audio".equals(type)
                    && !"place".equals(type)
                    && !"contact".equals(type)
                    && !"combination".equals(type)
                    && !"expandCombination".equals(type)
                    && !isSticon
                    && !"expired".equals(message.getThumbUrl())
                    && !"file".equals(type)
                    && !"vote".equals(type)) {
                menuList.add(share);
            }
            // A thumb or file url of "expired" also rules out forward and send here, as it does
            // share above and announce and translation below.
            if (!isSticon
                    && !"combination".equals(type)
                    && !"expandCombination".equals(type)
                    && !"expired".equals(message.getThumbUrl())
                    && !"expired".equals(message.getUrl())
                    && !"vote".equals(type)) {
                // A file is forwardable only while FileBoxManager reports it available.
                if ("file".equals(type)) {
                    FileInfo fileInfo = message.getFileInfo();
                    if (FileBoxManager.getInstance().isFileAvailable(ChatRoomActivity.this, fileInfo)) {
                        // Room type 6 never offers forward-to-me and gets no translation items.
                        if (info.getRoomType() != 6) {
                            menuList.add(forwardToMe);
                        }
                        menuList.add(send);
                    }
                } else {
                    if (info.getRoomType() != 6) {
                        menuList.add(forwardToMe);
                    }
                    menuList.add(send);
                }
            }
            // Announce needs a message with no listener, sent by the current user, not expired and
            // not a file. In open chat rooms only a manager, a sub-manager or, in a star room, the
            // star user may announce; in other rooms the sender may.
            if (message.getListener() == null && message.getSender() != null) {
                if (message.getSender().equals(UserInfoManager.inst().getMyUserInfo().useridx())
                        && !"expired".equals(message.getThumbUrl())
                        && !"file".equals(type)) {

                    // A vote counts only while its state is 0 or 1; other states and votes without
                    // vote info get no announce item.
                    boolean isVote = "vote".equals(type) && message.getVoteInfo() != null && (message.getVoteInfo().getState() == 0 || message.getVoteInfo().getState() == 1);

                    boolean enableAnnounce = false;
                    String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                    if (info.isOpenChatRoom()) {
                        if ((info.getOpenChatInfo() != null && info.getOpenChatInfo().isManager(myUserIdx))
                                || (info.getOpenChatInfo() != null && info.getOpenChatInfo().isSubManager(myUserIdx))
                                || (info.isStarChatRoom() && info.isStarUser(myUserIdx))) {
                            enableAnnounce = true;
                        }
                    } else {
                        enableAnnounce = true;
                    }

                    if (enableAnnounce && ("text".equals(type) || isVote)) {
                        menuList.add(announce);
                    }
                }
            }

            if ("contact".equals(type)) {
                menuList.add(save);
            }

            if (info.getRoomType() != 6) {
                if (!"video".equals(type)
                        && !"image".equals(type)
                        && !"audio".equals(type)
                        && !"place".equals(type)
                        && !"contact".equals(type)
                        && !isSticon
                        && !"expired".equals(message.getThumbUrl())
                        && !"file".equals(type)) {
                    // The setting item goes with every type that passes this filter. The result
                    // item below needs more: translation on for the room, text under 500
                    // characters, source and target languages known, the room's chosen language
                    // equal to the message's target, and a TordaNex room.
                    menuList.add(translationSetting);
                    HashMap<String, String> roomTrans = AppPreferences.getInstance().getRoomTranslateInfo(ChatRoomActivity.this, info.getRoomIdx());
                    if (message.getTranslateInfo() != null &&
                            roomTrans != null &&
                            roomTrans.get("IS_TRANSLATE_ON") != null &&
                            Boolean.parseBoolean(roomTrans.get("IS_TRANSLATE_ON")) &&
                            message.getMessage() != null &&
                            message.getMessage().length() < 500 &&
                            message.getTranslateInfo().getSourceLang() != null &&
                            message.getTranslateInfo().getTargetLang() != null) {
                        String target = roomTrans.get("SET_TRANSLATE_LANG");
                        if (target == null) target = "";
                        String usedType = message.getTranslateInfo().getTranslatedBy();
                        if (target.equals(message.getTranslateInfo().getTargetLang())) {
                            boolean supportLang = TranslateManager.isTranslatable(message.getTranslateInfo().getSourceLang(), target);
                            // translatedBy "1" always qualifies; "0" qualifies only when
                            // TranslateManager can translate the source language into the room's
                            // language.
                            if (info.getRoomType() != 6 &&
                                    message.getTranslateInfo().getTranslatedBy() != null &&
                                    info.isTordaNexRoom() &&
                                    (usedType.equals("1") ||
                                            (usedType.equals("0") && supportLang))) {

                                // The label depends on translatedBy: "1" takes the
                                // translated_google_program string, any other value the
                                // translated_papago_program string.
                                if (message.getTranslateInfo().getTranslatedBy().equals("1")) {
                                    translationResult.setText(getString(R.string.translation_other_translation_result, getString(R.string.translated_google_program)));
                                } else {
                                    translationResult.setText(getString(R.string.translation_other_translation_result, getString(R.string.translated_papago_program)));
                                }
                                menuList.add(translationResult);
                            }
                        }
                    }
                }
            }
            menuList.add(delete);
            // Redbell is offered only for other users' messages in open chat rooms: text that is
            // not just a sticon or anicon, or one of the listed media, vote or contact types.
            if (!message.getSender().equals(UserInfoManager.inst().getMyUserInfo().useridx())
                    && info.isOpenChatRoom()) {
                if ("text".equals(message.getType())
                        && message.getMessage() != null
                        && !message.getMessage().isEmpty()
                        && !message.getMessage().equals(message.getSticon())
                        && !message.getMessage().equals(message.getAnicon())) {
                    menuList.add(redbell);
                } else if ("image".equals(message.getType())
                        || "video".equals(message.getType())
                        || "audio".equals(message.getType())
                        || "file".equals(message.getType())
                        || "vote".equals(message.getType())
                        || "contact".equals(message.getType())) {
                    menuList.add(redbell);
                }
            }
        }

        // Read-only image, video and audio messages override every rule above, pung included, and
        // keep only the delete item.
        if (message.isReadOnly() && ("image".equals(message.getType()) || "video".equals(message.getType()) || "audio".equals(message.getType()))) {
            menuList.clear();
            menuList.add(delete);
        }

        // TordaNex rooms lose every action item, delete included, so only copy, emoticon detail and
        // translation items can remain. If none of those apply, the menu is empty and null is
        // returned.
        if (info.isTordaNexRoom()) {
            menuList.remove(share);
            menuList.remove(send);
            menuList.remove(forwardToMe);
            menuList.remove(announce);
            menuList.remove(save);
            menuList.remove(delete);
            menuList.remove(redbell);
        }

        // This removal runs after every other rule, so the forward-to-me item is never offered,
        // whatever the room or message type.
        menuList.remove(forwardToMe);

        // An empty menu restores the guard at once, because no dialog will be dismissed to do it.
        if (menuList.isEmpty()) {
            announceEnabled = true;
            return null;
        } else {
            menuDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    announceEnabled = true;
                }
            });
            menuDialog.setMenuItems(menuList);
            return menuDialog;
        }
    }

    public void refreshMessageMenu() {
        updateMessageMenu();
    }

    /**
     * Animated calls return early when the layout is already in the target state; unanimated calls
     * always apply it.
     */
    public void setMenuViewVisible(boolean visible, boolean isAnimation) {
        View menuLayout = roomViews.getMenuLayout();
        if (menuLayout == null) return;

        int current = menuLayout.getVisibility();
        if (visible) {

            if (isAnimation) {
                if (current == View.VISIBLE) {
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.mainmenu_fade_in);

                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Panels are hidden only after an animated show ends; an unanimated show
                        // leaves them as they are.
                        hidePanels();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                menuLayout.setAnimation(animation);
            }

            menuLayout.setVisibility(View.VISIBLE);
        } else {

            if (isAnimation) {
                if (current == View.GONE) {
                    return;
                }
                Animation animation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.mainmenu_fade_out);
                menuLayout.setAnimation(animation);
            } else {
                // Clears a fade still running from an earlier call, so the layout disappears at
                // once.
                menuLayout.clearAnimation();
            }

            menuLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public String getRoomName2() {
        RoomInfo info = viewModel.getRoomInfo();
        ArrayList<String> userIdxList = viewModel.getSelectedItems();
        if (userIdxList != null && info != null) {
            String name = null;
            Context context = getApplicationContext();

            if (info.getEditedName() != null && !info.getEditedName().isEmpty()) {
                name = info.getEditedName();
            } else if (info.isOpenChatRoom()) {
                name = info.getOpenChatInfo().getRoomName();
            }

            if (name != null) return name;

            // Type 0 builds a title from the selected members, and type 6 uses the current user's
            // display name in this room. TordaNex rooms prefer the star name and fall back to the
            // member title; every other type uses the generic group-chat string.
            if (info.getRoomType() == 0) {
                name = ChatRoomManager2.getOrCreate(context).getRoomTitleFromIdxs(context, getRoomIdx(), ChatRoomManager2.getOrCreate(context).joinUserIdxs(viewModel.getSelectedItems()));
            } else if (info.getRoomType() == 6) {
                name = ChatUtils.getDisplayName(ChatRoomActivity.this, getRoomIdx(), UserInfoManager.inst().getMyUserIdx());
            } else {
                if (info.isTordaNexRoom()) {
                    if (info.getOpenChatInfo() != null && info.getOpenChatInfo().getTordaNexRoomStarName() != null) {
                        name = info.getOpenChatInfo().getTordaNexRoomStarName();
                    } else {
                        name = ChatRoomManager2.getOrCreate(context).getRoomTitleFromIdxs(context, getRoomIdx(), ChatRoomManager2.getOrCreate(context).joinUserIdxs(viewModel.getSelectedItems()));
                    }
                } else {
                    name = getString(R.string.title_groupchatting);
                }
            }

            if (name != null) return name;
        }
        return "";
    }

    public String getRoomIdx() {
        return viewModel.getRoomIdx();
    }


}
