/*
 * Runs the screen for one chat room. It takes the room index from saved state or the launching
 * intent, builds a ChatRoomViewModel for it in checkIntentExtras, and the rest of the class reads
 * the room's info and members from that view model. New talks built here (text, announce, media,
 * audio, video, file) pass canChatInRoom and allNotInRoom and then go to ChatRoomManager2 or the
 * view model, whose LiveData updates come back through the handlers registered in
 * observeViewModel. pendingUserIdxList holds the chosen whisper receivers; the chips row, the
 * whisper grid and each sent talk's listener string are all derived from it. The field mode
 * switches the title area between normal (0), search input (1) and search result navigation (2),
 * and input is allowed only in mode 0. A BroadcastReceiver registered in initRoomExtras reacts to
 * room closure, deletion, new chats and user data changes, and ChatRoomManager2.chatActivity
 * points at this screen from onCreate and onStart until closeRoom or onDestroy.
 */
package com.soldeno.lysn.chatmanage;

import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.activity.ChatRoomMessageDetailActivity;
import com.soldeno.lysn.chatmanage.activity.ContactDetailActivity;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryView;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.TranslateInfo;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.fragments.ChatRoomRightMenuFragment;
import com.soldeno.lysn.live.player.PlayPrepareHelper;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.translate.TranslateTask;
import com.soldeno.lysn.vcard.VCardContact;
import com.soldeno.lysn.vcard.VCardParser;
import com.soldeno.lysn.vcard.VCardWriter;
import java.io.File;
import java.util.ArrayList;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.TalkProvider;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.chatlist.WhisperTargetAdapter;
import com.soldeno.lysn.tordanex.view.TordaNexAnniversaryStore;
import com.soldeno.lysn.tordanex.view.SubscriptionDateCoachMarkView;
import com.soldeno.lysn.tordanex.view.SubscriptionDateView;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.live.replay.ReplayPrepareHelperImpl;
import java.util.Date;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Patterns;
import android.widget.Toast;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivity;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivityForImage;
import com.soldeno.lysn.chatmanage.setting.activity.PassCodeActivity;
import com.soldeno.lysn.customdialog.CustomDialogKt;
import com.soldeno.lysn.data.model.api.RequestGetOpenChatRedbell;
import com.soldeno.lysn.data.model.api.RequestPostChatRooms;
import com.soldeno.lysn.data.model.api.RequestPostChatRoomsInvite;
import com.soldeno.lysn.data.model.api.ResponseGetMyUser;
import com.soldeno.lysn.data.model.api.ResponsePostChatRoomsInvite;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatBanRejoin;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.domains.StarChatInfo;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.live.player.PlayPrepareHelperImpl;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.tools.ChatroomAnnounceView;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.translate.TranslationSettingFragment;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ListView;
import androidx.lifecycle.ViewModelProvider;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.AbsListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.MediaStoreSignature;
import com.soldeno.lysn.PostSendFriendSelectActivity;
import com.soldeno.lysn.chatmanage.openchat.OpenChatRedBellActivity;
import com.soldeno.lysn.data.model.api.RequestPostUsers;
import com.soldeno.lysn.data.model.api.ResponseDeleteChatRoomsByRoomIdx;
import com.soldeno.lysn.data.model.api.ResponsePostUsers;
import com.soldeno.lysn.file.FileBoxManager;
import java.util.HashMap;
import android.os.AsyncTask;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.fragment.app.Fragment;
import com.soldeno.lysn.ItemInfo;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.FileDownloadTask;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.chatmanage.chatroom.views.KeyboardMenuView;
import com.soldeno.lysn.repository.AppState;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.translate.TranslateManager;
import android.content.IntentFilter;
import android.text.Editable;
import android.view.KeyEvent;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.melrevik.dontalk2.icu.AlphabeticIndexManager;
import com.soldeno.lysn.FriendSelectActivity;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import java.util.Collections;
import java.util.Locale;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import com.soldeno.lysn.profile.OpenChattingProfileActivity;

public class ChatRoomActivity extends ChatRoomBaseActivity {

    /**
     * Value of friendSelectMode that makes inviteOrCreateRoom create a new room from the picked
     * users, the current members and the current user.
     */
    public static int MODE_CREATE = 1;

    static int LOAD_COUNT_LIMIT = 12;
    /**
     * Value of friendSelectMode that makes inviteOrCreateRoom invite the picked users into this
     * room; users already in it are removed from the request first.
     */
    public static int ITEM_TYPE_MESSAGE = 2;
    public static int ITEM_TYPE_NOTICE = 3;

    /**
     * Title area mode: 0 normal, 1 search input, 2 search result navigation. Change it only
     * through setMode, which lays the title out again; canInputChat refuses input in any mode but
     * 0, and onBackPressed returns modes 1 and 2 to 0.
     */
    int mode = 0;


    /**
     * Created in checkIntentExtras for the room index found there; getRoomIdx and nearly every
     * method read it, so they can run only after that call.
     */
    public ChatRoomViewModel viewModel;


    /**
     * Row that holds the receiver chips. updateWhisperReceivers inflates it once and adds it to
     * whichever container matches the orientation at that first call; non-null means the row
     * already exists.
     */
    View loadingView;
    /**
     * Top bar container bound in setupViews; addTopSearchView appends the search bar as its last
     * child.
     */
    RelativeLayout roomTopLayout;
    /**
     * Chip container inside loadingView. updateWhisperReceivers adds or removes chips to match the
     * receiver count, and hideWhisperReceiverList empties it.
     */
    LinearLayout receiverListContainer;
    /**
     * Created on first use by showTranslateDialog and reused for later live plays.
     */
    PlayPrepareHelper playPrepareHelper;

    /**
     * Created on first use by openLiveReplay and reused for later replays.
     */
    ReplayActionHandler layoutHolder;


    /**
     * Background item of the main chat list, handed to chatAdapter through a provider in
     * initAdapters. applyBackground and applyBackgroundBitmap replace it, and the adapter is
     * notified after each change.
     */
    ChatRoomBackgroundItem background = null;
    /**
     * Background item handed to overlayAdapter, chosen by updatePreviewBackground from the
     * darkness of the overlay background colour.
     */
    ChatRoomBackgroundItem previewBackgroundItem = null;

    /**
     * Non-null only while the anniversary view is attached to the content frame;
     * showAnniversaryView will not add a second one, and the fade-out clears it when alpha reaches
     * 0.
     */
    TordaNexAnniversaryView anniversaryView = null;

    /**
     * Adapter of the main chat list, created once by initAdapters over the repository's talk and
     * pending lists plus bottomItems and footerItems, so notifying it redraws whatever those lists
     * hold.
     */
    private ChatListAdapter2 chatAdapter;

    public ChatListAdapter2 listAdapter;

    private ArrayList<ChatMessage> talkList = null;

    public boolean loaded = false;

    /**
     * Ckey of the talk whose resend/delete dialog was opened by onMessageSelectClick; both dialog
     * items look the talk up by this key when tapped.
     */
    String tempMessageKey;

    /**
     * ChatRoomManager2 instance set in onCreate; getSendBlockedReason treats a null value as room
     * data not yet available.
     */
    ChatRoomManager2 chatHelper = null;

    /**
     * Checked by onKeywordClick before it opens a profile.
     */
    private boolean menuDialogReady = true;

    /**
     * Search keyword. It is set together with messageIds and lastRefreshTime, on a successful
     * search or from the intent extras, and the three together mean search navigation is active.
     */
    String searchKeyword;


    public ChatRoomRightMenuFragment chatFragment;


    /**
     * Message idxs of the search hits in the order the search returned them;
     * loadMessagesAroundTarget removes a hit it cannot show.
     */
    ArrayList<Long> messageIds = null;

    /**
     * Message idx of the current search hit, -1 when no search is active. The navigation buttons
     * move it through messageIds, and getMessageState reports it together with the keyword.
     */
    long lastRefreshTime = -1L;

    ArrayList<ChatSelectionState> selectionItems = new ArrayList<>();
    ArrayList<ChatSelectionState> prevSelectionItems = new ArrayList<>();

    int scrollIndex = 0;
    int scrollOffset = 0;


    /**
     * Running background-item task; applyBackgroundBitmap cancels it before starting another, so
     * an older bitmap's task is cancelled when a newer one arrives.
     */
    ChatUtils.ChatRoomBackgroundTask backgroundTask = null;

    Set<String> userIdxSet = new HashSet<>();


    private int pendingScrollPosition = 0;



    /**
     * Not-in-room dialog while it is showing; showNotExistDialog returns early when this is set
     * and the dismiss listener clears it, so repeated blocked sends show one dialog.
     */
    CustomAlertDialog alertDialog = null;

    /**
     * Idx of the first message below the read-here line; 0 until updateReadHereLine places the
     * line, which it does once.
     */
    long readHereMessageIdx = 0;

    private ArrayList<String> whisperReceivers;

    /**
     * Set once attachStarChatOverlay has added the star chat overlay; updateTitleMode and onResume
     * both call that method, so the flag stops a second insert.
     */
    private boolean starChatOverlayAttached = false;

    /**
     * Resends a failed talk from the resend dialog. The failed flag is cleared through chatHelper
     * first, and the rest runs only if the talk then reports not failed. Talks with a local file,
     * and image, video, audio or file talks without one, are posted again through
     * sendPostMessage2; any other type goes back through viewModel.resendTalk. A null talk is
     * ignored.
     */
    private void sendMessageItem(Context context, ChatMessage message) {
        if (message == null) {
            return;
        }
        chatHelper.setTalkFailed(context, message, false);

        // 사전 체크
        if (!message.getFailed()) {
            // The talk's time becomes the current server time in the short timestamp format, the
            // same format getSendBlockedReason parses when counting recent talks.
            message.setTime(com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().format(AppPreferences.getServerTimeMillis()));
            if (message.getLocalPath() != null) {
                // An upload from a local file starts over: the cancel flag is cleared and progress
                // reset to 0 before posting.
                message.setCanceled(false);
                message.setProgressPercentage(0);
                chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), message);

            } else {
                if ("image".equals(message.getType()) || "video".equals(message.getType())
                        || "audio".equals(message.getType()) || "file".equals(message.getType())) {
                    chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), message);
                } else {
                    viewModel.resendTalk(message);
                }
            }
        }
    }

    /**
     * Clears room-level UI state when new room info is applied: the saved in/out message setting
     * is removed, the title handler is deselected and the search button is enabled.
     */
    private void resetRoomState() {
        removeInOutMessageSetting();
        setEditMode(false);
        setSearchActive(true);
    }

    /**
     * Title info tap. It does nothing unless hasPungSubmenu is true, which needs more than two
     * members and a room that is not open chat. A selected handler leads to hideAnnounce;
     * otherwise the handler is selected, panels close and showAnnounceView opens the grid of
     * possible whisper receivers.
     */
    private void onMenuToggleClick(RoomTitleViews titleViews, View view) {
        if (isDestroyed()) {
            return;
        }
        if (!hasPungSubmenu()) {
            return;
        }
        if (titleViews.getHandlerView().isSelected()) {
            hideAnnounce();
        } else {
            setEditMode(true);
            hidePanels();
            showAnnounceView();
        }
    }

    /**
     * Opens the contact card for a contact talk. A stored vCard is parsed and its first contact
     * shown; without one, a one-contact vCard is built from the name and phone fields, with the
     * phone used as the name when the name is empty. A parse that yields no contact, or a talk
     * with no phone, opens nothing.
     */
    private void openContactMessage(ChatMessage message) {
        if (message == null) {
            return;
        }
        VCardWriter vCardWriter;
        ArrayList<VCardContact> vCardContacts = null;
        String vCardString;
        String vCardString2;
        VCardParser vCardParser;
        vCardString = message.getVCard();
        if (vCardString != null && !vCardString.isEmpty()) {
            vCardParser = new VCardParser();
            vCardContacts = vCardParser.parse(vCardString);
            if (vCardContacts == null || vCardContacts.size() == 0) {
                return;
            }
            ContactDetailActivity.start(this, vCardContacts.get(0));
        } else {
            if (message.getContactPhone() != null && !message.getContactPhone().isEmpty()) {
                vCardWriter = new VCardWriter();
                vCardWriter.begin();
                vCardWriter.addVersion();
                if (message.getContactName() != null && !message.getContactName().isEmpty()) {
                    vCardWriter.addName(message.getContactName(), vCardWriter.defaultNameParams());
                } else {
                    vCardWriter.addName(message.getContactPhone(), vCardWriter.defaultNameParams());
                }
                vCardWriter.addPhone(message.getContactPhone(), VCardContact.phoneTypeParams[2], false);
                vCardWriter.finish();

                vCardString2 = vCardWriter.toText();
                vCardParser = new VCardParser();
                vCardContacts = vCardParser.parse(vCardString2);
                if (vCardContacts != null && vCardContacts.size() > 0) {
                    ContactDetailActivity.start(this, vCardContacts.get(0));
                }
            }
        }
    }

    /**
     * Opens the media viewer for a media talk. The extras start at index 0 and carry the room idx,
     * the idx of the talk chatHelper.getRoomTalk returns for the room (-1 when it returns null)
     * and the tapped talk's ckey.
     */
    private void openContentsViewer(ChatMessage message) {
        long lastRoomIdx = -1;
        ChatMessage chatMessage = chatHelper.getRoomTalk(getRoomIdx());
        if (chatMessage != null) {
            lastRoomIdx = chatMessage.getIdx();
        }
        TalkExtras extras = new TalkExtras();

        extras.setSelectedIndex(0);
        extras.setRoomId(getRoomIdx());
        extras.setRoomIdx(lastRoomIdx);
        extras.setLastMessage(message.getCkey());

        Intent intent = new Intent(this, ContentsViewerActivity.class);
        intent.putExtra("extras", extras);
        startActivity(intent);
    }

    /**
     * Saves the star user bar's split position for this room, or -1 when the bar is hidden;
     * updateStarUserBar treats any value of 0 or less as nothing saved and falls back to 120dp.
     */
    private void saveOverlayPosition() {
        OverlayChatViews roomOverlayHolder = roomViews.getOverlayViews();
        if (roomOverlayHolder == null) {
            return;
        }
        float position = -1;
        if (roomOverlayHolder.getSplitLayout().getVisibility() == View.VISIBLE) {
            position = roomOverlayHolder.getSplitLayout().getCurrentPosition();
        }
        AppPreferences.getInstance().saveChatRoomOverlayLastPosition(this, getRoomIdx(), position);
    }

    // 메시지 번역 요청
    private void requestTranslation(final ChatMessage message, Boolean forceTranslate, final Boolean silent) {
        // Translation starts only for a translatable talk shorter than 500 characters. A new
        // request is made when the talk has no translation yet, when its target language differs
        // from the room's SET_TRANSLATE_LANG setting (a missing setting counts as different), or
        // when forceTranslate is true. silent only suppresses the failure dialog.
        if (message == null || !ChatUtils.isTranslatable(this, message)) {
            return;
        }
        if (message.getMessage() != null && message.getMessage().length() >= 500) {
            return;    // 500자 이상은 번역 불가
        }
        boolean needNewTranslation = false;
        TranslateInfo info = message.getTranslateInfo();
        if (info == null) {
            needNewTranslation = true;
        } else {
            Map<?, ?> translateSetting = AppPreferences.getInstance().getRoomTranslateInfo(this, message.getRoomIdx());
            String settedLang = translateSetting == null ? null : (String) translateSetting.get("SET_TRANSLATE_LANG");
            if (!info.getTargetLang().equals(settedLang)) {
                needNewTranslation = true;
            }
        }
        if (!needNewTranslation && forceTranslate) {
            needNewTranslation = true;
        }
        if (!needNewTranslation) {
            return;
        }
        // The callback may arrive after the screen is gone, so it checks isDestroyed first; a
        // non-null result redraws both adapters.
        ChatUtils.translateMessage(this, message, forceTranslate, new TranslateTask.TranslateCallback() {
            @Override
            public void onTranslated(TranslateInfo result) {
                if (isDestroyed()) {
                    return;
                }
                if (result == null) {
                    // A failed translation is reported only in TordaNex rooms and only for non-silent
                    // requests. Elsewhere it fails without a message.
                    if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom() && !silent) {
                        new CustomDialog.Builder(ChatRoomActivity.this)
                                .setCustomDialogItems(new ImageConfig(getString(R.string.artist_bubble_check_info_fail_msg)))
                                .setFooterButtons(new OkButtonConfig())
                                .setOutSideAutoClose(true, null)
                                .build()
                                .show();
                    }
                } else {
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (listAdapter != null) {
                        listAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Observer of getLastIdxLiveData, registered in observeViewModel; each posted idx goes to
     * viewModel.removeTalk.
     */
    private void removeTalkByIdx(Long idx) {
        viewModel.removeTalk(idx);
    }

    private void resetModeIfNeeded(boolean mode) {
        if (mode) {
            setEditMode(false);
        }
    }

    /**
     * Applies only to TordaNex rooms with a keyboard tool holder. The checks run in order: the
     * send-block reason first, then reply-terms agreement, then enabling input.
     */
    final void updateArtistBubbleButton() {
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        if (roomViews.getChatInputViews() == null) {
            return;
        }
        // The tool row is made visible before any check, so the dimmed states below still show the
        // row with its dim overlay.
        roomViews.getChatInputViews().setLayoutVisibility(View.VISIBLE);

        // A non-null block reason wins over the terms check. Tapping the dim view shows that
        // reason.
        String toBlock = getSendBlockedReason(false);
        if (toBlock != null) {
            hidePanels();
            roomViews.getChatInputViews().getInputField().setVisibility(View.INVISIBLE);
            roomViews.getChatInputViews().getDim().setVisibility(View.VISIBLE);
            roomViews.getChatInputViews().getDim().setOnClickListener(v -> AppUtils.showToast(this, toBlock, Toast.LENGTH_SHORT));
        } else {
            // Without the per-room reply-terms agreement the input stays hidden and tapping the
            // dim opens the terms dialog; the return skips the focus request.
            if (!AppPreferences.getInstance().isTordaNexReplyTermsAgree(this, getRoomIdx())) {
                roomViews.getChatInputViews().getInputField().setVisibility(View.INVISIBLE);
                roomViews.getChatInputViews().getDim().setVisibility(View.VISIBLE);
                roomViews.getChatInputViews().getDim().setOnClickListener(this::showReplyTermsDialog);
                return;
            }
            roomViews.getChatInputViews().getInputField().setVisibility(View.VISIBLE);
            roomViews.getChatInputViews().getDim().setVisibility(View.GONE);

            // Only the fully enabled state moves focus into the input field.
            roomViews.getChatInputViews().getInputField().requestFocus();
        }
    }

    // 기념일 뷰 페이드 아웃 애니메이션 갱신
    private void onAnniversaryAnimationUpdate(ValueAnimator animator) {
        if (!isDestroyed() && animator != null && anniversaryView != null) {
            // The animated value arrives as an Object and is converted through its string form;
            // the fade runs from 1 to 0.
            float alpha = AppUtils.toFloat(animator.getAnimatedValue().toString());
            anniversaryView.setAlpha(alpha);
            // At alpha 0 the view is detached and the field cleared, which lets
            // showAnniversaryView add a new one later.
            if (alpha <= 0.0F) {
                ((FrameLayout) findViewById(android.R.id.content)).removeView(anniversaryView);
                anniversaryView = null;
            }
        }
    }

    /**
     * Sends a picked file. The first test passes with a non-empty path or a non-null fileInfo,
     * since && binds tighter than ||; with neither, a cannot-load toast appears. After the room
     * and receiver checks, a fileInfo of send type 2 is sent straight away, while any other file
     * needs a path and must pass checkUploadLimit first. Both branches then run the same steps in
     * the same order.
     */
    private void sendFile(String path, FileInfo fileInfo) {
        if (path != null && !path.isEmpty() || fileInfo != null) {
            Context appContext = getApplicationContext();
            String roomIdx = getRoomIdx();
            if (!chatHelper.canChatInRoom(appContext, viewModel.getRoomInfo(), true)) {
                return;
            }
            // When every chosen whisper receiver has left the room, the receivers and pung are
            // cleared and the not-in-room dialog shown instead of sending.
            if (allNotInRoom(pendingUserIdxList)) {
                hideWhisperReceiverList();
                cancelPung();
                showNotExistDialog();
                return;
            }
            ChatMessage message = chatHelper.createFileTalk(appContext, roomIdx, path, fileInfo);
            if (message == null) {
                return;
            }
            if (fileInfo != null && fileInfo.getSendType() == 2) {
                // setSelectedUsers reads pendingUserIdxList, so it has to run before
                // hideWhisperReceiverList, which may clear that list.
                applyTordaNexReplyIndex(message);
                setSelectedUsers(message);
                addSendingTalk(message);
                addSendingTalk2(message);
                chatHelper.sendPostMessage2(appContext, roomIdx, message);
                refreshPungState();
                hideWhisperReceiverList();
                cancelPung();
            } else {
                if (path == null) {
                    AppUtils.showToast(this, getString(R.string.cannot_load_file), 0);
                    return;
                }
                // The upload check answers asynchronously; the message built above is sent only
                // when it reports success, and this callback does nothing on failure or once the
                // screen is destroyed.
                chatHelper.checkUploadLimit(this, message.getType(), Uri.fromFile(new File(path)), new AppUtils.ResultCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (isDestroyed()) {
                            return;
                        }
                        if (success) {
                            applyTordaNexReplyIndex(message);
                            setSelectedUsers(message);
                            addSendingTalk(message);
                            addSendingTalk2(message);
                            chatHelper.sendPostMessage2(appContext, roomIdx, message);
                            refreshPungState();
                            hideWhisperReceiverList();
                            cancelPung();
                        }
                    }
                });
            }
            return;
        }
        AppUtils.showToast(this, getString(R.string.cannot_load_file), 0);
    }

    /**
     * Called from updateTitleMode in mode 0 and from onResume; adds the star chat overlay in star
     * chat rooms only, then loads the overlay talks into it.
     */
    private void attachStarChatOverlay() {
        // Runs at most once. The flag is set once the overlay has been added.
        if (starChatOverlayAttached) {
            return;
        }
        RoomOverlayHolder contentHolder = roomViews.getActionViews();
        if (contentHolder == null) {
            return;
        }
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            View view = getLayoutInflater().inflate(R.layout.view_overlay_star_chat, null);
            // Index 0 puts the overlay first in drawing order, beneath the existing children. The
            // overlay fills the layout.
            contentHolder.getOverlayLayout().addView(view, 0, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            roomViews.setActionViews(new RoomOverlayHolder(contentHolder.getOverlayLayout()));
            starChatOverlayAttached = true;
            loadOverlayMessages();
        }
    }

    /**
     * Sends picked images or videos as one batch. After the room and receiver checks, every item
     * gets the idx of the newest star-list talk when there is one, the pung time as its option
     * when the pung toggle is selected, and the comma-joined receivers; then receivers and pung
     * are cleared and the batch goes to chatHelper.sendMediaTalks with sendType.
     */
    private void sendMediaItems(ArrayList<MediaItem> items, int sendType) {
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true)) {
            return;
        }
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }
        ChatMessage lastStarMessage = findLastStarMessage();
        // Receivers are joined once, before the loop and before hideWhisperReceiverList can clear
        // pendingUserIdxList. A null result, when no receiver is still in the room, leaves the
        // items without receivers.
        String receivers = joinSelectedUserIdxs();
        for (MediaItem item : items) {
            if (lastStarMessage != null) {
                item.setLastMessageIdx(lastStarMessage.getIdx());
            }
            if (roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getPung().isSelected()) {
                item.setOptionEnabled(true);
                item.setOptionValue(getSelectedOption());
            }
            item.setReceivers(receivers);
        }
        hideWhisperReceiverList();
        cancelPung();
        chatHelper.sendMediaTalks(getApplicationContext(), getRoomIdx(), items, sendType);
    }

    /**
     * Room-level broadcasts. It is registered by initRoomExtras and unregistered in onDestroy;
     * actions that carry a room index are ignored unless it matches this room.
     */
    private BroadcastReceiver chatRoomReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (isDestroyed()) {
                return;
            }
            String action = intent.getAction();
            if (action == null) return;
            // Friend or own profile data changed: the menu, header rows, whisper grid and both
            // lists are redrawn so names and state follow the new data.
            if (AppUtils.ACTION_FRIEND_DATA_CHANGED.equals(action) ||
                    AppUtils.ACTION_MY_USER_INFO_UPDATED.equals(action)) {
                refreshPungState();
                closeFragment();
                updateMenuUi();
                refreshRoomView();
                refreshEmoticonList();
                updateHeaderItems();

                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
                if (listAdapter != null) {
                    listAdapter.notifyDataSetChanged();
                }

            } else if ("dontalk.intent.action.RESTORE_COMPLETED".equals(action)) {
                // A finished restore reloads the latest 20 talks through loadLatestMessages.
                loadLatestMessages(ChatRoomActivity.this);

            } else if ("com.tordanex.bubble.playm.open_chat_closed".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                // The closed-room error dialog is shown with finishAfter true, so dismissing it
                // finishes this screen.
                showErrorMessage(50012, true);

            } else if ("com.tordanex.bubble.playm.open_chat_deleted".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                // Push type 401 picks the star chat wording; any other value, including the
                // default 300, picks the generic deleted-room text with the app name. The list
                // adapter is removed first so no talks stay visible behind the dialog.
                int mode = intent.getIntExtra("common_push_type", 300);
                if (roomViews.getListView() != null) {
                    roomViews.getListView().setAdapter(null);
                }
                String log;
                if (mode == 401) {
                    log = getString(R.string.starchat_closed_and_room_delete_alert);
                } else {
                    log = String.format(getString(R.string.chat_room_already_deleted), context.getString(R.string.app_name));
                }
                showEmailLinkDialog(log, true);

            } else if ("com.tordanex.bubble.playm.open_chat_end".equals(action)) {
                String receivedRoomIdx = intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX);
                if (receivedRoomIdx == null || !receivedRoomIdx.equals(getRoomIdx())) {
                    return;
                }
                // The ended room's info is read again from ChatRoomManager2 and applied before the
                // alert, which leaves the screen open.
                RoomInfo roomInfo = ChatRoomManager2.getOrCreate(ChatRoomActivity.this).getRoomInfo(getRoomIdx());
                setChatRoomInfo2(roomInfo);
                showEmailLinkDialog(getString(R.string.starchat_closed_alert), false);

            } else if ("com.tordanex.bubble.playm.admin_message_received_for_opened".equals(action)) {
                viewModel.reload();

            } else if ("com.tordanex.bubble.playm.chat_disk_full".equals(action)) {
                // The receiver unregisters itself and initRoomExtras registers it again;
                // showDiskFullDialog then shows the dialog only while TalkProvider still reports
                // this room's disk as full, and clears that report.
                unregisterReceiver(chatRoomReceiver);
                initRoomExtras();
                showDiskFullDialog();

            } else if (AppUtils.ACTION_RECEIVED_CHAT.equals(action)) {
                String roomIdx = intent.getStringExtra("roomidx");
                if (roomIdx == null || !roomIdx.equals(getRoomIdx())) {
                    return;
                }
                // The talk is looked up by the broadcast idx (0 when missing); onMessageSelected
                // redraws the lists whether or not it is found, and then the last idx is reloaded.
                long idx = intent.getLongExtra("idx", 0);
                ChatMessage message = ChatRoomManager2.getInstance().findTalkByIdx(roomIdx, idx);
                onMessageSelected(message);
                viewModel.reloadLastIdx();

            } else if (AppUtils.ACTION_UPDATE_ROOM_LIST.equals(action)) {
                // setChatRoomInfo2 ignores a null room, so a list update for a room the manager no
                // longer has changes nothing here.
                RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(getRoomIdx());
                setChatRoomInfo2(roomInfo);

            }
        }
    };

    /**
     * Callbacks from the chat list rows, shared by chatAdapter and overlayAdapter (see
     * initAdapters), so row taps in the star overlay behave like those in the main list.
     */
    ChatListAdapter2.ChatListListener chatListListener = new ChatListAdapter2.ChatListListener() {


        @Override
        public void onMessageTapped(ChatMessage message) {
            // A tapped row only redraws the lists.
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
            if (listAdapter != null) {
                listAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onMentionListClick(ArrayList<String> names) {
            if (names == null) {
                return;
            }
            // A mention list replaces the whisper receivers with the named users, while hashtag
            // lists below merge into them instead.
            setSelectedMessages(names);
        }

        @Override
        public void onHashtagListClick(ArrayList<String> names) {
            if (names == null) {
                return;
            }
            // Merged without duplicates by addWhisperReceivers.
            addWhisperReceivers(names);
        }

        @Override
        public void onMessageMenuClick(ChatMessage message) {
            // Opens the message detail screen, identified by room idx, ckey and sender, after
            // closing panels.
            hidePanels();
            Intent intent = new Intent(ChatRoomActivity.this, ChatRoomMessageDetailActivity.class);
            intent.putExtra("roomidx", message.getRoomIdx());
            intent.putExtra("ckey", message.getCkey());
            intent.putExtra("sender", message.getSender());
            startActivity(intent);
        }

        @Override
        public void onPungClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // A talk already opened (pungclick above 0) whose timer has time left opens directly.
            // Otherwise the server is told it is opened first, and the screen opens only if the
            // request succeeds, time still remains and the container is not 2.
            ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(ChatRoomActivity.this);

            if (message.getPungclick() > 0 && chatHelper.getRemainingPungSeconds(message) > 0) {
                openPungMessage(message);
                return;
            }
            String roomIdx = message.getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }
            ChatRepository.getInstance().reqPostPungMessagesOpen(roomIdx, message.getIdx(), new IOnRequestListener<BaseResponse>() {
                @Override
                public void onResult(boolean success, BaseResponse response) {
                    if (isDestroyed()) {
                        return;
                    }
                    if (!success) {
                        return;
                    }
                    if (chatHelper.getRemainingPungSeconds(message) == 0) {
                        return;
                    }
                    if (message.getContainer() == 2) {
                        return;
                    }
                    openPungMessage(message);
                }
            });
        }

        @Override
        public void onBackgroundTouched() {
            hidePanels();
        }

        @Override
        public void onMessageRetry(ChatMessage message) {
            if (message == null) {
                return;
            }
            retryMessage(message);
        }

        @Override
        public NameIdPair getMessageState(long messageId) {
            // Returns the keyword with the current hit idx when the message idx is one of the
            // search hits, and null outside search or for other messages.
            if (searchKeyword == null) {
                return null;
            }
            if (messageIds != null && messageIds.contains(messageId)) {
                return new NameIdPair(searchKeyword, lastRefreshTime);
            }
            return null;
        }

        @Override
        public void onContactClick(ChatMessage message) {
            // Opens the contact card through openContactCard with its second argument false.
            openContactCard(message, false);
        }

        @Override
        public void onRequestUserInfo(String useridx) {
            if (isDestroyed()) {
                return;
            }
            if (useridx == null || useridx.isEmpty()) {
                return;
            }
            // A single id is wrapped in a list; requestUserProfiles then skips it when it is the
            // current user, already requested or still fresh.
            List<String> requestUseridx = new ArrayList<>();
            requestUseridx.add(useridx);
            requestUserProfiles(requestUseridx);
        }

        @Override
        public void onImageClick(ChatMessage message) {
            handleMessageClick(message);
        }

        @Override
        public void onVideoClick(ChatMessage message) {
            hidePanels();

            if (message == null) {
                return;
            }
            // loadMessages is called only when the message is not still being sent (a pending talk).
            if (!containsMessage(message)) {
                loadMessages(ChatRoomActivity.this, message);
            }
        }

        @Override
        public boolean onMessageLongClick(ChatMessage message) {
            if (ChatRoomActivity.this.isDestroyed()) {
                return false;
            }
            // showMessageMenu returns null when the menu would be empty or another menu is open;
            // only a real dialog closes pung, receivers and panels and consumes the long click.
            CustomAlertDialog dialog = showMessageMenu(message);
            if (dialog != null) {
                cancelPung();
                hideWhisperReceiverList();
                hidePanels();
                dialog.show();
                return true;
            }
            return false;
        }

        @Override
        public void onMessageReplyClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // A reply tap asks for a translation that is neither forced nor silent;
            // requestTranslation skips it when the stored translation already matches the room's
            // language.
            requestTranslation(message, false, false);
        }

        @Override
        public VoicePlayer getMediaControl() {
            // The voice player is created on first use and shared by every row that asks for it.
            if (overlayController == null) {
                overlayController = new VoicePlayer();
            }
            return overlayController;
        }

        @Override
        public void onKeywordClick(String keyword) {
            hidePanels();
            // The keyword is passed to openProfile as a user idx.
            if (menuDialogReady) {
                openProfile(keyword);
            }
        }

        @Override
        public void onMessageSelectClick(ChatMessage message) {
            if (message == null) {
                return;
            }
            // The ckey is stored before the dialog is built, since the resend and delete items
            // read it when tapped.
            tempMessageKey = message.getCkey();
            CustomAlertDialog dialog = showMessageMenuDialog();
            if (dialog != null) {
                hidePanels();
                dialog.show();
            }
        }

        @Override
        public void onPlaceClick(ChatMessage message) {
            openMapMessage(message, false);
        }

        @Override
        public void onLiveStartClick(ChatMessage message) {
            if (message == null || message.getLiveInfo() == null) {
                return;
            }
            hidePanels();
            // The live id is passed as the text argument of showTranslateDialog, which checks
            // network and subscription before starting live play.
            showTranslateDialog(message.getLiveInfo().getLiveId(), message);
        }

        @Override
        public void onLiveEndAction(ChatMessage message) {

        }

        @Override
        public void onLiveEndClick(ChatMessage message) {
            // Only talks with live info reach openLiveReplay, which further requires the live to
            // be over.
            if (message != null) {
                if (message.getLiveInfo() == null) {
                    return;
                }
                openLiveReplay(message);
            }
        }

        @Override
        public void onAudioClick(ChatMessage message) {
            hidePanels();

            if (message == null) {
                return;
            }
            if (!containsMessage(message)) {
                loadMessages(ChatRoomActivity.this, message);
            }
        }
    };


    /**
     * True while the right menu's slide-out animation runs (closeRightMenu); onBackPressed does
     * not close input panels during that time.
     */
    boolean fragmentShown = false;

    public ChatListAdapter2 chatListAdapter;
    /**
     * Whisper receivers chosen by the user, null until first set. It is filled by
     * addWhisperReceivers and setSelectedMessages, trimmed by removeUsers and chip taps, cleared
     * by hideWhisperReceiverList, and read when a talk is sent.
     */
    private ArrayList<String> pendingUserIdxList;
    /**
     * Header rows of the main list, passed to chatAdapter; updateHeaderItems rebuilds it and
     * setOverlayVisibility can mark its first row selected.
     */
    ArrayList<ChatSelectionState> bottomItems = new ArrayList<>();


    /**
     * Connects the view model's LiveData to handlers bound to this activity's lifecycle: new talk,
     * load state, unread count and last idx.
     */
    private void observeViewModel() {
        viewModel.getTalkLiveData().observe(this, this::refreshMessage);
        viewModel.getStateLiveData().observe(this, this::onMessagesLoaded);
        viewModel.getUnreadCountLiveData().observe(this, this::applyTextSize);
        viewModel.getLastIdxLiveData().observe(this, this::removeTalkByIdx);
    }

    /**
     * Shows the whisper receiver chips for userIdxList and keeps them in step with it. The row is
     * hidden for rooms with fewer than three members or when the list is empty. Chips are reused:
     * the container is first grown or shrunk to the list size, then each chip whose tag differs
     * from its receiver is rebound with name, click listener and margins.
     */
    private void updateWhisperReceivers(ArrayList<String> userIdxList) {
        WhisperReceiverViews views = roomViews.getWhisperViews();
        if (views == null) {
            return;
        }
        if (viewModel.getSelectedItems() == null || viewModel.getSelectedItems().size() < 3) {
            views.getLayout().setVisibility(View.GONE);
            return;
        }
        if (userIdxList == null || userIdxList.size() == 0) {
            views.getLayout().setVisibility(View.GONE);
            return;
        }
        views.getLayout().setVisibility(View.VISIBLE);

        // The receiver list layout is inflated into the root only once. Later calls reuse it
        // through views.findViews().
        if (views.getLayout().getChildCount() <= 0) {
            View view = getLayoutInflater().inflate(R.layout.chatting_room_whisper_receiver_list, null);
            views.getLayout().addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            views.findViews();
        }

        LinearLayout beforeLayout = null;
        // Landscape uses a 40dp row in the middle container, portrait a 74dp row in the bottom
        // container; the other container is hidden.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            views.getLayout().getLayoutParams().height = AppUtils.dpToPx(this, 40.0f);
            if (views.getBottomContainer() != null) {
                views.getBottomContainer().setVisibility(View.GONE);
            }
            if (views.getMiddleContainer() != null) {
                views.getMiddleContainer().setVisibility(View.VISIBLE);
            }
            beforeLayout = views.getMiddleContainer();
        } else {
            views.getLayout().getLayoutParams().height = AppUtils.dpToPx(this, 74.0f);
            if (views.getMiddleContainer() != null) {
                views.getMiddleContainer().setVisibility(View.GONE);
            }
            if (views.getBottomContainer() != null) {
                views.getBottomContainer().setVisibility(View.VISIBLE);
            }
            beforeLayout = views.getBottomContainer();
        }

        // loadingView is added only on the first call, to the container chosen above at that time.
        if (loadingView == null) {
            loadingView = getLayoutInflater().inflate(R.layout.chatting_room_whisper_receiver_list_container_view, null);
            receiverListContainer = loadingView.findViewById(R.id.receiver_container);
            if (beforeLayout != null) {
                beforeLayout.addView(loadingView);
            }
        }
        if (views.getNumberOfReceiversView() != null) {
            views.getNumberOfReceiversView().setText(String.valueOf(userIdxList.size()));
        }
        if (views.getFixIcon() != null) {
            views.getFixIcon().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isDestroyed()) {
                        return;
                    }
                    // An untagged or false icon means not pinned, so a tap pins it; the state is
                    // saved under whisperFix and read back below whenever the row is bound. A
                    // pinned row survives hideWhisperReceiverList.
                    boolean fix = views.getFixIcon().getTag() == null || views.getFixIcon().getTag().equals(false);
                    views.getFixIcon().setTag(fix);
                    views.getFixIcon().setSelected(fix);
                    SharedPreferences pref = getSharedPreferences("bubbleplaym", MODE_PRIVATE);
                    pref.edit().putBoolean("whisperFix", fix).apply();
                }
            });
            boolean fix = getSharedPreferences("bubbleplaym", MODE_PRIVATE).getBoolean("whisperFix", false);
            views.getFixIcon().setTag(fix);
            views.getFixIcon().setSelected(fix);
        }
        // Example: 5 chips for 3 receivers removes the first 2 chips; 2 chips for 4 receivers
        // appends 2 new chips.
        int t = receiverListContainer.getChildCount();
        if (t > userIdxList.size()) {
            // view 삭제
            for (int i = 0; i < t - userIdxList.size(); i++) {
                receiverListContainer.removeViewAt(0);
            }
        } else if (t < userIdxList.size()) {
            // view 추가
            for (int i = 0; i < userIdxList.size() - t; i++) {
                View view = getLayoutInflater().inflate(R.layout.chatting_room_receiver, null);
                receiverListContainer.addView(view);
            }
        }
        // 4dp spacing: the first chip gets no left margin, the last no right margin and middle
        // chips both; a single chip takes the first-chip case.
        int m = AppUtils.dpToPx(getApplicationContext(), 4.0f);
        for (int i = 0; i < userIdxList.size(); i++) {

            String receiverIdx = userIdxList.get(i);
            View receiverItem = receiverListContainer.getChildAt(i);

            // A chip already tagged with this receiver keeps its listener, name and margins.
            if (receiverIdx.equals(receiverItem.getTag())) {
                continue;
            }
            // 이미 있는 수신자는 건너 뛰기
            receiverItem.setClickable(true);
            receiverItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chip's tag names the receiver; the list passed in is edited, so when it
                    // is pendingUserIdxList the user leaves the receivers too.
                    String userIdx = (String) v.getTag();
                    userIdxList.remove(userIdx);
                    receiverListContainer.removeView(v);
                    if (userIdxList.size() == 0) {
                        views.getLayout().setVisibility(View.GONE);
                    } else {
                        views.getNumberOfReceiversView().setText(String.valueOf(userIdxList.size()));
                    }
                    RoomOverlayHolder overlayHolder = roomViews.getActionViews();
                    if (overlayHolder == null) {
                        return;
                    }
                    // When the whisper grid is open, its selection is toggled as well so the grid
                    // matches the chips.
                    if (overlayHolder.getWhisperLayout().getVisibility() == View.VISIBLE) {
                        ListAdapter adapter = overlayHolder.getWhisperGrid().getAdapter();
                        if (adapter != null && adapter instanceof WhisperTargetAdapter) {
                            WhisperTargetAdapter whisperAdapter = (WhisperTargetAdapter) adapter;
                            whisperAdapter.toggleSelection(userIdx);
                            whisperAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            receiverItem.setTag(receiverIdx);
            TextView userName = receiverItem.findViewById(R.id.user_name);
            userName.setText(ChatUtils.getDisplayName(this, getRoomIdx(), receiverIdx));

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                lp.leftMargin = 0;
                lp.rightMargin = m;
            } else if (i == userIdxList.size() - 1) {
                lp.leftMargin = m;
                lp.rightMargin = 0;
            } else {
                lp.leftMargin = m;
                lp.rightMargin = m;
            }
            receiverItem.setLayoutParams(lp);
        }
    }

    /**
     * Opens the replay of an ended live (isLive false) after a network check. The artist name is
     * the sender's display name in rooms with open chat info and empty elsewhere.
     */
    private void openLiveReplay(ChatMessage chatMsg) {
        if (chatMsg != null && chatMsg.getLiveInfo() != null && !chatMsg.getLiveInfo().isLive()) {
            if (!AppUtils.isNetworkAvailable()) {
                AppUtils.showNetworkError(this);
                return;
            }
            if (layoutHolder == null) {
                layoutHolder = new ReplayPrepareHelperImpl();
            }
            String replayArtistName = "";
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().getOpenChatInfo() != null) {
                replayArtistName = ChatUtils.getDisplayName(this, chatMsg.getRoomIdx(), chatMsg.getSender());
            }
            layoutHolder.handleAction(this, roomViews.getContentView(), chatMsg.getLiveInfo(), false, replayArtistName);
        }
    }

    /**
     * Picks and applies the room background. The key is the room idx when the room has its own
     * background file or a saved preset index, and "def" otherwise; then both list adapters redraw
     * and the overlay background is refreshed. Any exception is caught and ignored.
     */
    public void refreshBackground() {
        try {
            String roomIdx = getRoomIdx();
            SharedPreferences pref = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            String backgroundImageKey = String.format("%s_room_backgroundImage", roomIdx);
            ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(this);
            String nextIdx = "def";
            if (manager.hasRoomBackground(this, roomIdx) || pref.contains(backgroundImageKey)) {
                nextIdx = roomIdx;
            }
            applyBackground(nextIdx);

            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }

            updatePreviewBackground();
            if (chatListAdapter != null) {
                chatListAdapter.notifyDataSetChanged();
            }

        } catch (Exception ex) {
        }

    }

    private ChatRoomBackgroundItem getBackgroundItem() {
        return background;
    }

    private ChatRoomBackgroundItem getPreviewBackgroundItem() {
        return previewBackgroundItem;
    }

    /**
     * Derives a background item from a bitmap. A null bitmap resets to the cache's default item;
     * otherwise any running task is cancelled and a new one builds the item, saves it under
     * backgroundKey and redraws the main list, unless the screen is gone by then.
     */
    private void applyBackgroundBitmap(Bitmap bitmap, String backgroundKey) {
        if (bitmap == null) {
            background = ChatRoomBackgroundCache.getDefaultItem();
            return;
        }
        if (backgroundTask != null) {
            backgroundTask.cancel(true);
        }
        backgroundTask = new ChatUtils.ChatRoomBackgroundTask(new ChatUtils.BackgroundItemListener() {
            @Override
            public void onBackgroundItemReady(ChatRoomBackgroundItem item) {
                if (isDestroyed()) {
                    return;
                }
                background = item;
                AppPreferences.getInstance().saveChatRoomBackgroundItem(ChatRoomActivity.this, backgroundKey, background);
                if (chatAdapter != null) {
                    chatAdapter.notifyDataSetChanged();
                }
            }
        });
        backgroundTask.execute(bitmap);
    }


    /**
     * Adds receivers without duplicates and redraws the chips. Example: pending [a, b] plus [b, c]
     * gives [a, b, c]; the first call copies the given list into a new one.
     */
    private void addWhisperReceivers(ArrayList<String> userList) {

        if (pendingUserIdxList == null) {
            pendingUserIdxList = new ArrayList<>();
            pendingUserIdxList.addAll(userList);
        } else {

            for (String userIdx : userList) {
                if (!pendingUserIdxList.contains(userIdx))
                    pendingUserIdxList.add(userIdx);
            }
        }
        updateWhisperReceivers(pendingUserIdxList);
    }

    /**
     * Called after each send and on cancel paths. Nothing changes when no row was inflated yet or
     * the pin icon is on, so a pinned set of receivers stays for the next talk.
     */
    final void hideWhisperReceiverList() {
        WhisperReceiverViews views = roomViews.getWhisperViews();
        if (views == null) {
            return;
        }
        if (views.getLayout().getChildCount() <= 0) return;
        if ((views.getFixIcon() != null && views.getFixIcon().getTag() != null && views.getFixIcon().getTag().equals(true))) return;

        if (pendingUserIdxList != null)
            pendingUserIdxList.clear();
        receiverListContainer.removeAllViews();
        views.getLayout().setVisibility(View.GONE);
    }

    /**
     * Shown only when TalkProvider flags this room's disk as full, and the flag is cleared right
     * after, so each flag produces one dialog.
     */
    private void showDiskFullDialog() {
        if (TalkProvider.isDiskFull(getRoomIdx())) {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setHeaderTitle(getString(R.string.popup_msg_disk_full_title));
            dialog.setTitleMessageButtons(getString(R.string.toast_msg_disk_full), getString(R.string.toast_msg_disk_full_sub), null);
            dialog.show();
            TalkProvider.clearDiskFull(getRoomIdx());
        }
    }

    /**
     * Fades the anniversary view from 1 to 0 over 150 ms; onAnniversaryAnimationUpdate removes it
     * at 0.
     */
    private void fadeOutAnniversary(View v) {
        if (isDestroyed()) {
            return;
        }

        ValueAnimator animator = ValueAnimator.ofFloat(1.0f, 0.0f);
        animator.setDuration(150);
        animator.addUpdateListener(animation -> onAnniversaryAnimationUpdate(animation));
        animator.start();
    }

    /**
     * Fade-in update for the anniversary view; unlike the fade-out it does not remove the view.
     */
    private void updateAnniversaryAlpha(ValueAnimator animation) {
        if (isDestroyed()) return;
        if (animation != null && anniversaryView != null) {
            String fraction = animation.getAnimatedValue().toString();
            float alpha = AppUtils.parseFloat(fraction);
            anniversaryView.setAlpha(alpha);
        }
    }

    /**
     * Observer of getUnreadCountLiveData; the count is passed to AppUtils.applyTextSize.
     */
    private void applyTextSize(int unreadCount) {
        AppUtils.applyTextSize(this, unreadCount);
    }

    /**
     * Shows the announce layout with the announce view in the given mode and recalculates the
     * announce offset; nothing happens when there is no announce view. Mode 3 is the one a full
     * expand sets.
     */
    private void setAnnounceMode2(int mode) {
        RoomOverlayHolder views = roomViews.getActionViews();
        if (views == null) {
            return;
        }
        if (views.getAnnounceView() != null) {
            views.getAnnounceView().setAnnounceMode(mode);
            views.getAnnounceLayout().setVisibility(View.VISIBLE);
            updateAnnounceOffset();
        }
    }

    private void openProfileFor(String idx, View clickedView) {
        AppUtils.openProfile(this, idx, 0);
    }

    /**
     * Tap on the outside dim. isClickAllowed drops rapid repeats; the forced refresh reloads the
     * view model and then runs checkBanAndLoad.
     */
    private void refreshIfAllowed(View clickedView) {
        if (isDestroyed()) {
            return;
        }

        if (!AppUtils.isClickAllowed()) {
            return;
        }

        // 강제 새로 고침
        refreshChatRoom(true);
    }

    /**
     * Shows the subscription date coach mark in TordaNex rooms while its flag is on, 300 ms after
     * the call. Closing it turns the flag off through hideTordaNexSubscriptionDateCoachMark,
     * removes the view and then calls showAnniversaryView, which waits for that flag to be off, so
     * the anniversary view follows the coach mark.
     */
    private void showCoachMark() {

        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }

        if (!AppPreferences.getInstance().isTordaNexSubscriptionDateCoachMarkVisible(this)) {
            return;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isDestroyed()) {
                    return;
                }
                SubscriptionDateCoachMarkView coachMarkView = new SubscriptionDateCoachMarkView(ChatRoomActivity.this);
                coachMarkView.setOnClickListener(null);
                coachMarkView.setCloseBtnClickListener(v1 -> {
                    if (isDestroyed()) return;
                    AppPreferences.getInstance().hideTordaNexSubscriptionDateCoachMark(ChatRoomActivity.this);
                    ((FrameLayout) findViewById(android.R.id.content)).removeView(coachMarkView);
                    showAnniversaryView();
                });
                ((FrameLayout) findViewById(android.R.id.content)).addView(coachMarkView);
            }
        }, 300);
    }

    /**
     * Shows the anniversary view in TordaNex rooms for subscribed users, one at a time and not
     * while the coach mark flag is on. TordaNexAnniversaryStore decides from the subscription
     * start date and day count whether it shows. The view fades in over 500 ms and its close
     * button fades it out.
     */
    private void showAnniversaryView() {
        if (isDestroyed()) {
            return;
        }

        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null) {
            return;
        }

        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if (!roomInfo.isTordaNexRoom() || openChatInfo == null) {
            return;
        }

        if (openChatInfo.getSubscribeFlag() == 0) {
            return;
        }

        if (anniversaryView != null) {
            return;
        }

        if (AppPreferences.getInstance().isTordaNexSubscriptionDateCoachMarkVisible(this)) {
            return;
        }

        String startDate = openChatInfo.getTordaNexBubbleSubscriptionDate();
        int days = openChatInfo.getTordaNexBubbleSubscriptionDays();
        if (!TordaNexAnniversaryStore.shouldShowAnniversary(this, getRoomIdx(), startDate, days)) {
            return;
        }

        anniversaryView = new TordaNexAnniversaryView(this, getRoomIdx(), days);
        anniversaryView.setOnClickListener(null);
        anniversaryView.setCloseBtnClickListener(v1 -> {
            fadeOutAnniversary(v1);
        });

        ((FrameLayout) findViewById(android.R.id.content)).addView(anniversaryView);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(500);
        animator.addUpdateListener(animation -> updateAnniversaryAlpha(animation));
        animator.start();
    }

    /**
     * Called before sending file, audio, text and local talks; media items get the same star-talk
     * idx through setLastMessageIdx instead.
     */
    final void applyTordaNexReplyIndex(ChatMessage chatMessage) {
        if (getRoomIdx() == null) {
            return;
        }
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }

        // In TordaNex rooms, a new message replies to the newest message from a star-list sender, if
        // there is one.
        ChatMessage sendMsg = findLastStarMessage();
        if (sendMsg == null) {
            return;
        }
        chatMessage.setReply_idx(sendMsg.getIdx());
    }

    /**
     * TordaNex rooms show the subscription date in the announce layout in place of an
     * announcement. An existing view is only rebound; otherwise the layout is emptied and the new
     * view added. hideSubscriptionDate undoes this.
     */
    private void showSubscriptionDate() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null || roomInfo.getOpenChatInfo() == null) {
            return;
        }
        RoomOverlayHolder views = roomViews.getActionViews();
        if (views == null) {
            return;
        }
        if (views.getSubscriptionDateView() != null) {
            views.getSubscriptionDateView().bindOpenChatInfo(roomInfo.getOpenChatInfo());
            return;
        }
        views.getAnnounceLayout().setVisibility(View.VISIBLE);
        views.getAnnounceLayout().removeAllViews();
        views.setSubscriptionDateView(new SubscriptionDateView(this, roomInfo.getOpenChatInfo()));
        views.getAnnounceLayout().addView(views.getSubscriptionDateView());
    }

    /**
     * Places the row at position one third of the screen below the list top, using height in
     * portrait and width otherwise. Example: a portrait screen 2400 px tall gives an 800 px
     * offset. The smoothScroll path posts the same jump to run after pending layout rather than
     * animating it.
     */
    private void scrollToPosition(int position, boolean smoothScroll) {
        int listHeight = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? AppUtils.getScreenHeight(this) : AppUtils.getScreenWidth(this);
        int offsetY = (listHeight / 3);
        if (smoothScroll) {
            if (roomViews.getListView() != null) {
                roomViews.getListView().post(new Runnable() {
                    @Override
                    public void run() {
                        if (isDestroyed() || isFinishing() || isDestroyed()) {
                            return;
                        }
                        if (roomViews.getListView() != null) {
                            roomViews.getListView().setSelectionFromTop(position, offsetY);
                        }
                    }
                });
            }
        } else {
            if (roomViews.getListView() != null) {
                roomViews.getListView().setSelectionFromTop(position, offsetY);
            }
        }
    }

    /**
     * Creates the search bar once, at the end of the top layout with the title height, and then
     * wires its listeners through setupToolbar.
     */
    private void addTopSearchView() {
        if (roomViews.getSearchViews() != null) return;
        View v = getLayoutInflater().inflate(R.layout.activity_chat_room_top_search, null);
        roomTopLayout.addView(v, roomTopLayout.getChildCount(), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height)));
        roomViews.setSearchViews(new SearchViews(roomTopLayout));
        setupToolbar();
    }

    /**
     * Newest loaded talk from a star-list sender, scanning the loaded talks from the end
     * backwards; null when the room, star list or talks are missing or no sender matches.
     */
    private ChatMessage findLastStarMessage() {
        String roomIdx = getRoomIdx();
        if (roomIdx == null) {
            return null;
        }
        if (viewModel.getRoomInfo() == null || viewModel.getRoomInfo().getOpenChatInfo() == null) {
            return null;
        }
        List<String> starList = viewModel.getRoomInfo().getOpenChatInfo().getStarList();
        if (starList == null || starList.isEmpty()) {
            return null;
        }
        ChatRoomManager2.ChatRoomData roomData = chatHelper.getRoomChats(roomIdx);
        if (roomData == null || roomData.getTalks() == null || roomData.getTalks().isEmpty()) {
            return null;
        }
        for (int i = roomData.getTalks().size() - 1; i >= 0; i--) {
            ChatMessage chatMessage = roomData.getTalks().get(i);
            if (chatMessage != null && starList.contains(chatMessage.getSender())) {
                return chatMessage;
            }
        }
        return null;
    }

    /**
     * Reply-terms dialog opened from the dim in TordaNex rooms; its agree button is handled by
     * ReplyTermsAgreeListener.
     */
    private void showReplyTermsDialog(View view) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtonsWithListener(getString(R.string.dear_u_reply_terms_title), getString(R.string.dear_u_reply_terms_msg), null, getString(R.string.dontalk_location_terms_agree), new ReplyTermsAgreeListener(this, dialog));
        dialog.show();
    }

    private void hideTopSearchPanel() {
        SearchViews views = roomViews.getSearchViews();
        if (views == null) {
            return;
        }
        views.getSearchBar().setVisibility(View.GONE);
        if (roomViews.getRoomTitleViews() != null) roomViews.getRoomTitleViews().getLayout().setVisibility(View.VISIBLE);
    }

    /**
     * Returns why the current user may not send in a TordaNex room, or null when sending is
     * allowed. A hidden tool row gives the generic cannot-send text; missing room, open chat info,
     * star list or chatHelper give the room-info text; an unsubscribed user gets the wait text
     * (subscribe flag 2) or the subscription text. Otherwise a limit of three talks since the
     * newest star message applies, counting pending talks first.
     */
    private String getSendBlockedReason(boolean isExpired) {
        KeyboardToolHolder tasks = roomViews.getChatInputViews();
        if (tasks != null && tasks.getLayout().getVisibility() == View.VISIBLE) {
            String reason = getString(R.string.dear_u_get_room_info_failed);
            String roomIdx = getRoomIdx();
            RoomInfo roomInfo = viewModel.getRoomInfo();
            if (roomIdx == null || roomInfo == null) {
                return reason;
            }
            OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
            if (openChatInfo == null) {
                return reason;
            }
            if (!openChatInfo.isTordaNexBubbleSubscription()) {
                if (openChatInfo.getSubscribeFlag() == 2) {
                    return getString(R.string.please_wait_artist);
                }
                return getString(R.string.dear_u_subscription_alert);
            }
            reason = getString(R.string.dear_u_get_room_info_failed);
            List<String> starList = openChatInfo.getStarList();
            if (starList == null || starList.isEmpty()) {
                return reason;
            }

            if (chatHelper == null) {
                return reason;
            }
            reason = getString(R.string.dear_u_get_available_sent_exceeded);
            ChatRoomManager2.ChatRoomData roomData = chatHelper.getRoomChats(roomIdx);
            if (roomData == null) {
                return reason;
            }

            // Pending talks use up slots first. When isExpired is true, failed pending talks are
            // not counted; getSendErrorMessage passes true when a failed talk is being resent.
            List<ChatMessage> talkList = roomData.getPendingTalks();
            int talkSize = 0;
            if (talkList != null) {
                talkSize = talkList.size();
                if (isExpired) {
                    for (ChatMessage chatMessage : talkList) {
                        if (chatMessage.getFailed()) {
                            talkSize--;
                        }
                    }
                }
            }
            // Three or more pending talks block sending at once; otherwise startOffset is how many
            // recent sent talks it takes to fill the remaining slots.
            if (talkSize >= 3) {
                return reason;
            }
            if (roomData.getTalks() == null || roomData.getTalks().isEmpty()) {
                return reason;
            }
            int startOffset = 3 - talkSize;
            int endIndex = roomData.getTalks().size() - 1;
            int starEnd = 0;
            long now = AppPreferences.getServerTimeMillis();
            long starTime = 0L;
            long diff = 0L;
            // Finds the newest talk from a star-list sender and its age; a time that fails to
            // parse leaves starTime and diff at 0.
            for (starEnd = endIndex; starEnd >= 0; starEnd--) {
                ChatMessage chatMessage = roomData.getTalks().get(starEnd);
                if (!starList.contains(chatMessage.getSender())) {
                    continue;
                }
                try {
                    String timeString = chatMessage.getTime();
                    if (timeString != null && !timeString.isEmpty()) {
                        Date itemDate = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(timeString);
                        if (itemDate != null) {
                            starTime = itemDate.getTime();
                            diff = now - starTime;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // 아티스트 메시지가 없으면 첫 메시지까지만 센다
            if (starEnd < 0) {
                starEnd = 0;
            }

            // Fewer talks after the star message than free slots means sending is allowed.
            // Example: a star talk two places before the end and startOffset 3 give 2 < 3, so
            // null.
            if (endIndex - starEnd < startOffset) return null;
            long resetPeriod = 0L;
            // The reset period is the room's reset-reply day count in ms (days × 86,400,000), and
            // 0 when the server time is unknown.
            if (AppPreferences.hasServerTime()) {
                resetPeriod = openChatInfo.getTordaNexBubbleResetReplyDay() * 86400000L;
            }
            // The threshold is diff rounded down to a whole number of periods. Example: reset day
            // 1 and a star talk 30 hours ago round 30 h down to 24 h. With no period the threshold
            // is 0.
            long threshold = resetPeriod > 0 ? diff / resetPeriod * resetPeriod : 0L;
            int count = 0;
            // Counts talks after the star message from the newest back while each one is at least
            // threshold past the star talk, stopping at the first that is not. Example with
            // threshold 24 h and startOffset 3: talks at +26 h, +25 h and +1 h count 2, so sending
            // is allowed; one more at +27 h would make 3 and block it.
            for (int i = endIndex; i > starEnd; i--) {
                ChatMessage chatMessage = roomData.getTalks().get(i);
                long chatTime = 0;
                try {
                    String timeString = chatMessage.getTime();
                    if (timeString != null && !timeString.isEmpty()) {
                        Date itemDate = com.soldeno.lysn.tools.AppUtils.getShortTimestampFormat().parse(timeString);
                        if (itemDate != null) {
                            chatTime = itemDate.getTime();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // When starTime is 0 the gap counts as 0, which meets a threshold of 0, so every
                // talk counts.
                if ((starTime > 0 ? chatTime - starTime : 0) >= threshold) {
                    if (++count == startOffset) {
                        break;
                    }
                } else {
                    break;
                }
            }
            if (count < startOffset) return null;
            return reason;
        }
        // The tool row is not visible, so no room-specific reason applies.
        return getString(R.string.chat_room_cannot_send_talk);
    }
    public ChatListAdapter2 subChatListAdapter;
    /**
     * Right menu fragment, created on the first showMenuFragment and reused; updateMenuVisibility
     * refreshes it and onKeyDown checks its fragment manager.
     */
    public ChatRoomRightMenuFragment chatRoomFragment;
    /**
     * True when the user hid the announcement in this room; read from the %s/hideannounce
     * preference in setChatRoomInfo2 and onResume, and set by the hide button.
     */
    public boolean announceHidden = false;
    /**
     * Guard for message dialogs: false while the message menu or the resend/delete dialog is open,
     * so a second one is not built; their dismiss listeners set it back. The announce profile tap
     * is also ignored while it is false.
     */
    private boolean announceEnabled = true;
    int pendingState = 0;
    Set<String> idxSet = new HashSet<>();

    // friend selection mode: MODE_CREATE or ITEM_TYPE_MESSAGE
    private int friendSelectMode = 0;
    //---------------------------------------------------------------------------
    //  methods
    //---------------------------------------------------------------------------

    private String getSendErrorMessage() {
        // Reason a failed talk cannot be resent now, or null when it can; used by the resend item
        // of showMessageMenuDialog. A hidden tool row blocks everything. TordaNex rooms use
        // getSendBlockedReason with failed pending talks excluded, other open chat rooms need
        // getPendingTalk to be true, and other rooms need a visible, enabled input with no dim. A
        // network check comes last.
        if (isDestroyed()) {
            // Once destroyed an empty string is returned rather than null.
            return "";
        }
        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if (holder == null || holder.getLayout().getVisibility() != View.VISIBLE) {
            return getString(R.string.chat_room_cannot_send_talk);
        }

        RoomInfo roomInfo = viewModel.getRoomInfo();
        final boolean isOpenChat = (roomInfo != null && roomInfo.isOpenChatRoom());
        if (isOpenChat) {
            if (roomInfo.isTordaNexRoom()) {
                String changeStatus = getSendBlockedReason(true);
                if (changeStatus != null) {
                    return changeStatus;
                }
            } else {
                // A null getPendingTalk gives the room-info request text and false gives the
                // network error text.
                if (viewModel.getPendingTalk() == null) {
                    return getString(R.string.dear_u_request_get_room_info);
                } else if (!viewModel.getPendingTalk()) {
                    return getString(R.string.network_error);
                }
            }
        } else {
            if (!(holder.getInputField().getVisibility() == View.VISIBLE &&
                    !(holder.getDim().getVisibility() == View.VISIBLE) &&
                        holder.getInputField().isEnabled())) {
                return getString(R.string.chat_room_cannot_send_talk);
            }
        }

        if (!AppUtils.isNetworkAvailable(this)) {
            return getString(R.string.network_error);
        }

        return null;
    }

    /**
     * Shows message text with every email address in it coloured; the parameter holds the whole
     * message, not only an address. The button closes the dialog and, when refreshMessageMenu is
     * true, redraws the lists through refreshMessageMenu.
     */
    private void showEmailLinkDialog(String address, boolean refreshMessageMenu) {
        if (isDestroyed()) {
            return;
        }
        SpannableStringBuilder address_new = new SpannableStringBuilder(address);
        Pattern emailAddress = Patterns.EMAIL_ADDRESS;
        // 패턴과 매처를 이용하여 패턴 매칭
        Matcher matcher = emailAddress.matcher(address);
        while (matcher.find()) {
            int findStart = matcher.start();
            int findEnd = matcher.end();
            address_new.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.clr_bk_30)),
                    findStart, findEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        final CustomAlertDialog alert = new CustomAlertDialog(this);
        alert.setStyledMessageWithListener(address_new, null, new DialogClickListener() {
            @Override
            public void onClick(View v) {
                alert.dismiss();
                if (refreshMessageMenu) {
                    refreshMessageMenu();
                }
            }
        });
        alert.show();
    }

    /**
     * Only users who may not write (canWriteInRoom false) get a single-line field; setupInputField
     * calls this for star chat rooms.
     */
    private void applySingleLineInputMode() {
        if (canWriteInRoom()) {
            return;
        }
        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if (holder == null) {
            return;
        }
        EditTextBackEvent editText = holder.getInputField();
        editText.setKeyboardEnterKeyMode(2);
        editText.setSingleLine(true);
    }

    /** A star user joined the room: the star user bar is refreshed from the room info. */
    public void onStarUserInvited() {
        updateStarUserBar();
    }

    /**
     * Sets up the star user bar once per display: it returns while the bar or its background is
     * already visible. It needs room info and at least one star user, and an ended star chat hides
     * it. The saved split height is restored (see saveOverlayPosition), and the bar shows only
     * when isStarChatNotJoined is true.
     */
    private void updateStarUserBar() {
        OverlayChatViews holder = roomViews.getOverlayViews();
        if (holder == null
                || holder.getSplitLayout().getVisibility() == View.VISIBLE
                || holder.getBackground().getVisibility() == View.VISIBLE) {
            return;
        }
        holder.getSplitLayout().setVisibility(View.GONE);
        holder.getBackground().setVisibility(View.GONE);
        if (viewModel.getSelectedItems() == null || viewModel.getRoomInfo() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo().getStarUser() == null
                || viewModel.getRoomInfo().getOpenChatInfo().getStarChatInfo().getStarUser().size() <= 0) {
            return;
        }
        if (viewModel.getRoomInfo().isStarChatEnd()) {
            hideStarUserBar();
            return;
        }
        // saved bar height, 120dp when nothing is stored
        float barHeight = AppPreferences.getInstance().getChatRoomOverlayLastPosition(this, getRoomIdx());
        // Example: a saved -1 from a hidden bar gives 120dp.
        holder.getSplitLayout().setCurrentPosition(barHeight <= 0.0F ? AppUtils.dpToPx(this, 120.0F) : barHeight);
        if (isStarChatNotJoined()) {
            showStarUserBar();
        } else {
            hideStarUserBar();
        }
    }

    /**
     * Returns true when the member list has someone to talk to. A list holding only the current
     * user counts; otherwise it needs one member who is neither the current user nor excluded by
     * UserRepository. Examples: [me] gives true, [me, excluded] false, [me, other] true; null
     * gives false.
     */
    public static boolean containsOtherUser(List<String> useridxList) {
        if (useridxList == null) {
            return false;
        }
        UserInfo myUserInfo = UserInfoManager.inst().getMyUserInfo();
        if (useridxList.size() == 1 && myUserInfo != null && myUserInfo.useridx() != null
                && myUserInfo.useridx().equals(useridxList.get(0))) {
            return true;
        }
        for (String useridx : useridxList) {
            if (myUserInfo != null && myUserInfo.useridx() != null && myUserInfo.useridx().equals(useridx)
                    || UserRepository.Companion.getInstance().isExcludedUser(useridx)) {
                continue;
            }
            return true;
        }
        return false;
    }

    /**
     * Builds or refreshes the announcement bar. Without room info, overlay views or an announce
     * talk it returns with the bar untouched. The bar is hidden first; when the user hid
     * announcements it stays hidden with the view set to mode 1. Otherwise an existing view
     * receives a fresh copy of the announce talk, or a new view is built with its listener and
     * added.
     */
    private void updateAnnounce() {
        if (viewModel.getRoomInfo() == null) {
            return ;
        }
        RoomOverlayHolder holder = roomViews.getActionViews();
        if (holder == null) {
            return;
        }
        ChatMessage announceTalk = viewModel.getRoomInfo().getAnnounceTalk();
        if (announceTalk == null) {
            return;
        }
        holder.getAnnounceLayout().setVisibility(View.GONE);
        if (announceHidden) {
            if (holder.getAnnounceView() != null) {
                holder.getAnnounceView().setAnnounceMode(1);
            }
            return;
        }
        holder.getAnnounceLayout().setVisibility(View.VISIBLE);
        if (holder.getAnnounceLayout().getChildCount() > 0 && holder.getAnnounceView() != null) {
            ChatroomAnnounceView view = holder.getAnnounceView();
            if (view != null) {
                view.setAnnounce(new ChatMessage(announceTalk), viewModel.getRoomInfo());
            }
        } else {
            holder.getAnnounceLayout().removeAllViews();
            ChatMessage newMsg = new ChatMessage(announceTalk);
            holder.setAnnounceView(new ChatroomAnnounceView(this, newMsg,
                    viewModel.getRoomInfo()));
            if (holder.getAnnounceView() != null) {
                holder.getAnnounceView().setOnChatroomAnnounceListener(new ChatroomAnnounceView.OnChatroomAnnounceListener() {
                    @Override
                    public void onProfileClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        String announceSender = viewModel.getRoomInfo().getAnnounceSender();
                        // No profile opens for a missing sender, the current user or the sender
                        // "-1".
                        if (announceSender == null || announceSender.equals(UserInfoManager.inst().getMyUserIdx()) || "-1".equals(announceSender)) {
                            return;
                        }
                        hidePanels();
                        if (!announceEnabled){
                            return;
                        }
                        resetAnnounceMode();
                        openProfile(announceSender);
                    }
                    @Override
                    public void onHideClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        SharedPreferences sp = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        // Hiding is saved per room, so setChatRoomInfo2 and onResume restore it.
                        editor.putBoolean(String.format("%s/hideannounce", getRoomIdx()), true);
                        editor.apply();
                        announceHidden = true;

                        holder.setAnnounceView(null);

                        // When the room has no announce talk, talks are loaded through
                        // startLoader2 before the room view refreshes.
                        if (viewModel.getRoomInfo().getAnnounceTalk() == null) {
                            TalkModel talkModel = chatHelper.getTalkStore();
                            talkModel.startLoader2(ChatRoomActivity.this, getRoomIdx(), 6, 0L, 0L, 0L, null, new TalkModel.TalkLoadListener() {
                                @Override
                                public void onItemsLoaded(ArrayList<ChatMessage> new_items, boolean reachedToEnd) {
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    refreshRoomView();
                                }
                            });
                        } else {
                            refreshRoomView();
                        }
                    }

                    @Override
                    public void onCollapseClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (holder.getAnnounceView() == null) {
                            return;
                        }
                        // Collapse acts only in mode 3 and expand only in mode 1; both step to
                        // mode 2, while a full expand sets mode 3.
                        if (holder.getAnnounceView().getAnnounceMode() == 3) {
                            hidePanels();
                            holder.getAnnounceView().setAnnounceMode(2);
                        }
                    }

                    @Override
                    public void onExpandClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (holder.getAnnounceView() == null) {
                            return;
                        }
                        if (holder.getAnnounceView().getAnnounceMode() == 1) {
                            hidePanels();
                            holder.getAnnounceView().setAnnounceMode(2);
                        }
                    }

                    @Override
                    public void onFullExpandClick() {
                        if (isDestroyed()) {
                            return;
                        }
                        setAnnounceMode2(3);
                    }

                    @Override
                    public void onLayoutChanged() {
                        if (isDestroyed()) {
                            return;
                        }
                        updateAnnounceOffset();
                    }
                });
                holder.getAnnounceLayout().addView(holder.getAnnounceView(), FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
            }
        }
    }

    /**
     * Starts live play for the id in text; callers pass a live id. It needs room info, open chat
     * info, a network and a subscribed user, and the room's blocked words go along to the player.
     */
    private void showTranslateDialog(String text, ChatMessage chatMessage) {
        if (text == null || text.isEmpty()) {
            return;
        }
        String roomIdx = getRoomIdx();
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomIdx == null || roomInfo == null) {
            return;
        }
        OpenChatInfo info = roomInfo.getOpenChatInfo();
        if (info == null) {
            return;
        }

        if (!AppUtils.isNetworkAvailable(ChatRoomActivity.this)) {
            AppUtils.showNetworkError(ChatRoomActivity.this);
            return;
        }

        if (!info.isTordaNexBubbleSubscription()) {
            CustomDialogKt.showResMessage(this,
                    R.string.player_not__subscribed_artist,
                    false,
                    null);
            return;
        }
        Set<String> blockWords = loadBlockedWords();
        if (playPrepareHelper == null) {
            playPrepareHelper = new PlayPrepareHelperImpl(this, roomViews.getContentView());
        }
        playPrepareHelper.launchLivePlay(text, chatMessage, blockWords);
    }

    /**
     * Removes this room's saved in/out message setting once room info exists.
     */
    private void removeInOutMessageSetting() {
        if (viewModel.getRoomInfo() == null) {
            return;
        }
        OpenChatInfo.removeInOutMessageSetting(this, getRoomIdx());
    }

    /**
     * Passcode screen for rejoining a password room; request 12346 with RESULT_OK refreshes the
     * user in onActivityResult.
     */
    private void openPassCodeSetting() {
        Intent intent = new Intent(this, PassCodeActivity.class);
        intent.putExtra("roomidx", getRoomIdx());
        intent.putExtra("passCodeSetting", false);
        startActivityForResult(intent, 12346);
    }

    /**
     * Returns false in a star chat room unless the current user is a manager, sub-manager or star
     * user, and also when that room's open chat info is missing; every other room returns true.
     */
    private boolean canWriteInRoom() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo != null && roomInfo.isStarChatRoom()) {
            OpenChatInfo info = roomInfo.getOpenChatInfo();
            if (info == null) {
                return false;
            }
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if (!(info.isManager(myUserIdx) ||
                    info.isSubManager(myUserIdx) ||
                    roomInfo.isStarUser(myUserIdx))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Opens a pung talk in its viewer: image talks use the image screen with request 20, other
     * types the text screen with request 22.
     */
    private void openPungMessage(ChatMessage op) {
        if (op == null) {
            return;
        }
        if ("image".equals(op.getType())) {
            Intent intent = new Intent(ChatRoomActivity.this,PungMessageActivityForImage.class);
            intent.putExtra("roomidx", op.getRoomIdx());
            intent.putExtra("ckey", op.getCkey());
            intent.putExtra("sender", op.getSender());
            startActivityForResult(intent, 20);
            hidePanels();
        } else {
            Intent intent = new Intent(ChatRoomActivity.this,PungMessageActivity.class);
            intent.putExtra("roomidx", op.getRoomIdx());
            intent.putExtra("ckey", op.getCkey());
            intent.putExtra("sender", op.getSender());
            startActivityForResult(intent, 22);
            hidePanels();
        }
    }

    /**
     * True while the pung toggle is selected; most keyboard menu items do nothing then.
     */
    private boolean isInputSelected() {
        return roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getPung().isSelected();
    }

    /**
     * Reports a talk. The server is asked first with the talk idx; a failure shows the mapped
     * error text (code -1 without a response) and success opens the report screen through
     * openRedBell. The progress view shows while the request runs.
     */
    private void requestRedbell(final ChatMessage msg) {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)) {
            return;
        }
        String roomIdx = getRoomIdx();
        if (msg == null || roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        if (roomViews.getContentView() != null) {
            roomViews.getContentView().setVisibility(View.VISIBLE);
        }

        RequestGetOpenChatRedbell request = new RequestGetOpenChatRedbell(msg.getIdx());
        ChatRepository.Companion.getInstance().postOpenChatRedbellRequest(roomIdx, request,
                new IOnRequestListener<BaseResponse>() {
            @Override
            public void onResult(boolean success, BaseResponse response) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                if (roomViews.getContentView() != null) {
                    roomViews.getContentView().setVisibility(View.GONE);
                }

                if (!success) {
                    int errorCode = response != null ? response.getErrorCode() : -1;
                    String errorMessage = ErrorCode.getErrorMessage(ChatRoomActivity.this, errorCode, null);
                    AppUtils.showToast(ChatRoomActivity.this, errorMessage, Toast.LENGTH_SHORT);
                    return;
                }

                openRedBell(msg);
            }
        });
    }

    /**
     * True when a pending, still-sending talk has the same ckey; a talk without ckey or an empty
     * pending list gives false. Media taps use this to avoid opening the viewer for talks not yet
     * sent.
     */
    private boolean containsMessage(ChatMessage msg) {
        ArrayList<ChatMessage> chatList = null;
        if (viewModel.getRepository() != null) {
            chatList = viewModel.getRepository().getPendingTalks();
        }
        if (chatList == null || chatList.isEmpty()) {
            return false;
        }

        for (ChatMessage chatMessage : chatList) {
            if (msg.getCkey() != null &&
                    msg.getCkey().equals(chatMessage.getCkey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Handles the users picked in FriendSelectActivity according to friendSelectMode. Nothing
     * happens for an empty pick or when no chat activity is registered with the manager.
     */
    private void inviteOrCreateRoom(ArrayList<String> useridxList) {
        if (useridxList == null || useridxList.isEmpty() || chatHelper.chatActivity == null) {
            return ;
        }
        if (friendSelectMode == ITEM_TYPE_MESSAGE) {
            if (viewModel.getRoomInfo() == null) {
                return;
            }
            String roomIdx = getRoomIdx();
            if (roomIdx == null || roomIdx.isEmpty()) {
                return;
            }

            // Current members are removed from the pick, so only new users are invited.
            if (viewModel.getSelectedItems() != null) {
                for (String useridx : viewModel.getSelectedItems()) {
                    useridxList.remove(useridx);
                }
            }

            if (roomViews.getContentView() != null) {
                roomViews.getContentView().setVisibility(View.VISIBLE);
            }

            RequestPostChatRoomsInvite request = new RequestPostChatRoomsInvite(
                    useridxList,
                    getString(R.string.chatting_invite_friends));
            ChatRepository.Companion.getInstance().inviteToChatRoom(roomIdx, request,
                    new IOnRequestListener<ResponsePostChatRoomsInvite>() {
                @Override
                public void onResult(boolean success, ResponsePostChatRoomsInvite response) {
                    if (!success || response == null) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_cannot_invite_message), Toast.LENGTH_SHORT);
                    } else {
                        // Users the server refused come back in removeusers; then a toast shows,
                        // the user's own data reloads, and the progress view hides once that load
                        // answers.
                        ArrayList<String> removeLists = (ArrayList<String>) response.getRemoveusers();
                        if (removeLists != null && removeLists.size() > 0) {
                            AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_cannot_invite_message), Toast.LENGTH_SHORT);
                            UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener<ResponseGetMyUser>() {
                                @Override
                                public void onResult(boolean success, ResponseGetMyUser result) {
                                    if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                                        return;
                                    }

                                    if (roomViews.getContentView() != null) {
                                        roomViews.getContentView().setVisibility(View.GONE);
                                    }
                                }
                            });
                            return;
                        }
                    }

                    if (roomViews.getContentView() != null) {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                }
            });
        } else if (friendSelectMode == MODE_CREATE) {
            // 대화방 생성
            if (viewModel.getSelectedItems() != null) {
                // A new room gets the picked users plus every current member not already picked.
                for (String useridx : viewModel.getSelectedItems()) {
                    if (!useridxList.contains(useridx)) {
                        useridxList.add(useridx);
                    }
                }
            }

            //자기 자신 추가
            useridxList.add(UserInfoManager.inst().getMyUserInfo().useridx());

            if (roomViews.getContentView() != null) {
                roomViews.getContentView().setVisibility(View.VISIBLE);
            }

            RequestPostChatRooms request = new RequestPostChatRooms(useridxList);
            ChatRepository.Companion.getInstance().createChatRoom(request,
                    new ChatRoomManager2.ChatRoomUpdateListener() {
                @Override
                public void onRoomCreated(RoomInfo room, boolean bAsync, boolean bShowNotice) {
                    if (isDestroyed() || viewModel.getRoomInfo() == null) {
                        return;
                    }

                    if (roomViews.getContentView() != null) {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                    // bAsync false means the room was not created, so only a toast shows.
                    if (!bAsync) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.chats_room_nocreated), Toast.LENGTH_LONG);
                        return;
                    }
                    // The new room opens only when its chat-available members differ from this
                    // room's, by count or by any member missing here; if openRoomWithOptions
                    // refuses, the open chat alert shows instead.
                    boolean diffUseridxList = false;
                    ArrayList<String> uList = room.getChatAvailableUseridxList(ChatRoomActivity.this);
                    if (uList != null) {
                        if (uList.size() != viewModel.getRoomInfo().getChatAvailableUseridxList(ChatRoomActivity.this).size()) {
                            diffUseridxList = true;
                        } else {
                            ArrayList<String> currentList = viewModel.getRoomInfo().getChatAvailableUseridxList(ChatRoomActivity.this);
                            for (int i = 0; i < uList.size(); i++) {
                                // Each entry of the created room is looked up in this room's list.
                                if (!currentList.contains(uList.get(i))) {
                                    diffUseridxList = true;
                                    break;
                                }
                            }
                        }
                    }

                    if (diffUseridxList) {
                        if (!BaseRoomListFragment.openRoomWithOptions(ChatRoomActivity.this, room, null, !bShowNotice)) {
                            ChatRoomManager2.showOpenChatAlert(ChatRoomActivity.this, room, null);
                        }
                    }
                }
            });
        }
    }

    /**
     * True in a star chat room that has not ended when the current user is not a star user and a
     * star user is among the members. The loop stops at the first star user that is the current
     * user (false) or a member (true). Example: stars [s1, s2], members containing s2 and a
     * current user who is not a star give true.
     */
    private boolean isStarChatNotJoined() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if (roomInfo == null ||
                !roomInfo.isStarChatRoom()) {
            return false;
        }

        OpenChatInfo info = roomInfo.getOpenChatInfo();
        if (viewModel.getSelectedItems() == null || info == null) {
            return false;
        }
        StarChatInfo starChatInfo = info.getStarChatInfo();
        if (starChatInfo != null && starChatInfo.getStarUser() != null && !starChatInfo.getStarUser().isEmpty()) {
            if (roomInfo.isStarChatEnd()) {
                return false;
            }
            boolean isMeTordaNexInChat = false;
            String myUserIdx = UserInfoManager.inst().getMyUserIdx();
            if (roomInfo.isStarUser(myUserIdx)) {
                return false;
            }
            for (String bot : starChatInfo.getStarUser()) {
                if (bot.equals(myUserIdx)) {
                    return false;
                }
                if (viewModel.getSelectedItems().contains(bot)) {
                    isMeTordaNexInChat = true;
                    break;
                }
            }

            if (isMeTordaNexInChat) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the server to let a banned user back in. Success reloads and applies the room info
     * named in the response; error 50003 shows its message; a null response only hides the
     * progress view.
     */
    private void requestRejoin() {
        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)) {
            return;
        }
        String roomIdx = getRoomIdx();
        if (roomIdx == null || roomIdx.isEmpty()) {
            return;
        }

        if (roomViews.getContentView() != null) {
            roomViews.getContentView().setVisibility(View.VISIBLE);
        }

        ChatRepository.Companion.getInstance().rejoinOpenChatBan(roomIdx,
                new IOnRequestListener<ResponsePutOpenChatBanRejoin>() {
            @Override
            public void onResult(boolean success, ResponsePutOpenChatBanRejoin response) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                if (roomViews.getContentView() != null) {
                    roomViews.getContentView().setVisibility(View.GONE);
                }

                if (response == null) {
                    return;
                }

                if (success) {
                    RoomInfo roomInfo = ChatRoomManager2.getInstance().getRoomInfo(response.getRoomIdx());
                    setChatRoomInfo2(roomInfo);
                } else if (response.getErrorCode() == 50003) {
                    showErrorMessage(50003, false);
                }
            }
        });
    }

    /**
     * Adds the translation setting screen over the content with a back stack entry, so back pops
     * it; on detach the lists redraw with the new setting. The commit allows state loss.
     */
    private void showTranslateSetting() {
        hidePanels();

        TranslationSettingFragment fragment =
                TranslationSettingFragment.Companion.newInstance(3, null, getRoomIdx(), new TranslationSettingFragment.OnDetachListener() {
                    @Override
                    public void onFragmentDetached() {
                        if (isDestroyed()) {
                            return;
                        }
                        if (chatListAdapter != null) {
                            chatListAdapter.notifyDataSetChanged();
                        }
                    }
                });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "TranslateSettingFragment").addToBackStack("TranslateSettingFragment").commitAllowingStateLoss();
    }

    /**
     * True only when every listed user is absent from the members. A null or empty list, or
     * unknown members, give false. Example: pending [a, b] with members [b, c] gives false; with
     * members [c] it gives true.
     */
    public boolean allNotInRoom(ArrayList<String> useridxList) {
        if (useridxList == null || useridxList.size() <= 0 || viewModel.getSelectedItems() == null) {
            return false;
        }
        for (String useridx : useridxList) {
            if (viewModel.getSelectedItems().contains(useridx)) {
                return false;
            }
        }
        return true;
    }
    public ChatListAdapter2 secondaryAdapter;
    ReplayActionHandler replayHandler;
    ChatRoomBackgroundItem backgroundItem = null;
    /**
     * Talks handed over in the sendingContentsInfo extra. onCreate passes them to
     * viewModel.addTalks and nulls the field; while it is non-null togglePung is ignored.
     */
    private ArrayList<ChatMessage> messageList = null;
    int viewState = 0;

    /**
     * Opens a user's profile. A banned current user may open only their own; in open chat rooms a
     * banned user's profile opens only for managers and sub-managers. The call_location extra is
     * chosen by room kind.
     */
    public void openProfile(String idx) {
        if (isDestroyed())
            return;

        if (idx == null)
            return;

        if (viewModel.getRoomInfo() == null) {
            return;
        }
        if (!idx.equals(UserInfoManager.inst().getMyUserIdx()) && viewModel.getRoomInfo().isAmIBanned())
            return;

        String myIdx = UserInfoManager.inst().getMyUserIdx();
        if (viewModel.getRoomInfo().isOpenChatRoom() && viewModel.getRoomInfo().getOpenChatInfo() != null && !idx.equals(UserInfoManager.inst().getMyUserIdx()) && viewModel.getRoomInfo().getOpenChatInfo().isBannedUser(idx)) {
            if (!viewModel.getRoomInfo().getOpenChatInfo().isManager(myIdx) && !viewModel.getRoomInfo().getOpenChatInfo().isSubManager(myIdx))
                return;
        }
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.KEY_USER_IDX, idx);
        intent.putExtra(MainActivity.KEY_ROOM_IDX, getRoomIdx());
        // TordaNex takes priority over open chat when a room reports both.
        if (viewModel.getRoomInfo().isTordaNexRoom()) {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.DEAR_U);
            intent.putExtra(ProfileBaseFragment.artistProfileSaveEnableKey, true);
        } else if (viewModel.getRoomInfo().isOpenChatRoom()) {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.OPENCHAT);
        } else {
            intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
        }
        startActivityForResult(intent, 9999);
    }

    /**
     * First visible list position saved when older talks start loading; onListScrolled restores
     * the position from it.
     */
    private int loadCount = 0;

    /**
     * Binds the layout's views into the roomViews holders. The keyboard tools start disabled, and
     * tapping the outside dim forces a room refresh.
     */
    @Override
    public void setupViews() {
        roomViews.setKeyboardLayout((LinearLayoutThatDetectsSoftKeyboard) findViewById(R.id.room_root_view));
        roomViews.setImageView((ImageView) findViewById(R.id.room_background));

        LinearLayout keyboardToolsLayout = (LinearLayout) findViewById(R.id.room_keyboard_tools_layout);
        keyboardToolsLayout.setEnabled(false);
        roomViews.setWhisperViews(new WhisperReceiverViews((LinearLayout) keyboardToolsLayout.findViewById(R.id.room_bottom_whisper_receivers)));

        // View.findViewById returns the view itself when its own id matches, so this holder wraps
        // the tools layout found above.
        roomViews.setChatInputViews(new KeyboardToolHolder(keyboardToolsLayout.findViewById(R.id.room_keyboard_tools_layout)));
        roomViews.setNavigationViews(new NavigationViews(keyboardToolsLayout.findViewById(R.id.room_navigation_layout)));

        roomViews.setListView((ListView) findViewById(R.id.room_chats_list_view));

        roomViews.setEmoticonPreviewViews(new EmoticonPreviewViews(findViewById(R.id.selected_emoticon_layout)));

        roomTopLayout = (RelativeLayout) findViewById(R.id.room_top_layout);

        roomViews.setRoomTitleViews(new RoomTitleViews(roomTopLayout.findViewById(R.id.room_top_title_layout)));

        roomViews.setActionViews(new RoomOverlayHolder((RelativeLayout) findViewById(R.id.room_overlay_layout)));

        View outsideDim = findViewById(R.id.room_menu_outside_dim);
        roomViews.setDummyView(outsideDim);
        outsideDim.setOnClickListener((v) -> {
            refreshIfAllowed(v);
        });

        roomViews.setContentView(findViewById(R.id.custom_progressbar));

        roomViews.setBottomPanelViews(new BottomPanelViews(findViewById(R.id.room_bottom_layout)));
    }

    /**
     * In a TordaNex room, when none of the given talks is from a star, loads earlier talks
     * back to the latest talk of a star.
     */
    public void loadMoreStarredTalks(ArrayList<ChatMessage> talks) {
        if (talks == null || talks.isEmpty()) {
            return;
        }
        if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        List<String> list = viewModel.getRoomInfo().getOpenChatInfo().getStarList();
        if (list == null || list.isEmpty()) {
            return;
        }
        boolean hasStarTalk = false;
        for (int i = 0; i < talks.size(); i++) {
            if (list.contains(talks.get(i).getSender())) {
                hasStarTalk = true;
                break;
            }
        }
        if (hasStarTalk) {
            return;
        }

        if (roomViews.getListView() != null) {
            // Auto-scroll is turned off so loading earlier talks does not pull the list to the
            // bottom; it returns to normal after the load.
            roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
        }

        // findStarTalkIdx gives -1 when no star talk is stored, and then nothing loads.
        long idx = chatHelper.getTalkStore().findStarTalkIdx(this, getRoomIdx(), list);
        if (idx != -1) {
            ChatRoomManager2.getOrCreate(this).loadChatsUntil2(this, getRoomIdx(), idx, new ChatRoomManager2.TalkLoadCallback() {
                @Override
                public void onTalksLoaded(ArrayList<ChatMessage> talks, boolean dateFilterSkipped) {
                    if (isDestroyed())
                        return;
                    if (roomViews.getContentView() != null) {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                    if (chatAdapter != null) {
                        chatAdapter.notifyDataSetChanged();
                    }
                    if (roomViews.getListView() != null) {
                        roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    }
                }

                @Override
                public void onTalksLoadFailed() {
                }
            });
        }
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * that is ignored here.
     */
    public void unregisterNetworkReceiver() {
        try {
            if (this.chatRoomReceiver != null) {
                unregisterReceiver(this.chatRoomReceiver);
            }
        } catch (Exception ignored) {}
    }

    /**
     * When the overlay becomes visible, the first header row is marked selected and the list
     * redraws. A row already selected is left as it is, so hiding the overlay does not clear it.
     */
    @Override
    protected void setOverlayVisibility(int visibility) {
        super.setOverlayVisibility(visibility);
        ChatSelectionState state = null;
        if (bottomItems != null && bottomItems.size() > 0) {
            state = bottomItems.get(0);
        }
        if (state == null) {
            return;
        }

        if (!state.isSelected()) {
            state.setSelected(visibility == View.VISIBLE);
            if (chatAdapter != null) {
                chatAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Searches the room's talks for the keyword and moves to the first hit.
     */
    void searchTalks(String keyword) {
        if (keyword == null || keyword.length() == 0)
            return;
        if (roomViews.getContentView() != null)
            roomViews.getContentView().setVisibility(View.VISIBLE);

        chatHelper.loadMediaTalks(this, keyword, getRoomIdx(), new ChatRoomManager2.SearchCallback() {
            @Override
            public void onSearchResult(ArrayList<Long> idxArray, boolean finished) {
                if (isDestroyed()) {
                    return;
                }
                if (roomViews.getContentView() != null) {
                    roomViews.getContentView().setVisibility(View.GONE);
                }

                // Only a finished, non-empty search switches to mode 2 with the first hit as
                // current; anything else shows a no-result toast and returns to mode 0.
                if (finished && idxArray != null && idxArray.size() > 0) {
                    hideSearchViews();
                    searchKeyword = keyword;
                    messageIds = idxArray;
                    lastRefreshTime = idxArray.get(0);
                    setMode(2);
                    updateSearchNavButtons();
                    refreshRoomView();
                } else {
                    AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_chatroom_search_none), 0);
                    setMode(0);
                }
            }
        });
    }

    /**
     * Lays out the title area for the current mode: normal (0), search input (1)
     * or search result navigation (2).
     */
    void updateTitleMode() {
        // The search field is cleared on every mode change.
        SearchViews searchViews = roomViews.getSearchViews();
        if (searchViews != null)
            searchViews.getEditText().setText("");
        RelativeLayout.LayoutParams titleLayoutParam = null;
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if (titleViews != null)
            titleLayoutParam = (RelativeLayout.LayoutParams) titleViews.getLayout().getLayoutParams();
        // Mode 0 clears search state, restores the title height, hides the search bar and
        // navigation, brings back the title buttons and input, and attaches the star overlay if
        // needed.
        if (mode == 0) {
            hidePanels();
            lastRefreshTime = -1;
            searchKeyword = null;
            messageIds = null;

            if (titleLayoutParam != null)
                titleLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height);

            if (searchViews != null)
                searchViews.getSearchBar().setVisibility(View.GONE);

            // canInputChat allows input only in mode 0, and mode is already 0 here, so the input
            // row can come back.
            updateKeyboardTools();

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.GONE);
            }

            if (titleViews != null) {
                titleViews.getSearchView().setVisibility(View.VISIBLE);
                titleViews.getMoreView().setVisibility(View.VISIBLE);
                titleViews.getCloseView().setVisibility(View.GONE);
                titleViews.getLeftDummy().setVisibility(View.VISIBLE);
            }

            // Auto-scroll is turned on only for a list that already sits at its bottom, so a list
            // scrolled up stays where it is.
            if (roomViews.getListView() != null) {
                if (isListAtBottom(roomViews.getListView()))
                    roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }

            OverlayChatViews overlayViews = roomViews.getOverlayViews();
            if (overlayViews != null) {
                if (isListAtBottom(overlayViews.getChatList()))
                    overlayViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            }

            attachStarChatOverlay();
        } else if (mode == 1) {
            lastRefreshTime = -1;
            searchKeyword = null;
            messageIds = null;

            if (titleLayoutParam != null)
                titleLayoutParam.height = 0;

            BottomPanelViews panelView = roomViews.getBottomPanelViews();
            if (panelView != null) {
                panelView.setVisibility(View.GONE);
                panelView.setMode(0);
            }

            // The window resizes for the soft keyboard while searching.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            if (roomViews.getChatInputViews() != null) {
                roomViews.getChatInputViews().setLayoutVisibility(View.GONE);
            }

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.GONE);
            }

            if (searchViews == null) {
                addTopSearchView();
                searchViews = roomViews.getSearchViews();
            }

            if (searchViews != null) {
                searchViews.getSearchBar().setVisibility(View.VISIBLE);
                searchViews.getEditText().requestFocus();
                InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (keyboard != null)
                    keyboard.showSoftInput(searchViews.getEditText(), InputMethodManager.SHOW_IMPLICIT);
            }
        } else if (mode == 2) {

            // Mode 2 keeps the title, hides input and the search bar, shows the up/down navigation
            // and the close button, and hides the star overlay.
            hidePanels();

            if (titleLayoutParam != null)
                titleLayoutParam.height = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height);

            if (searchViews != null)
                searchViews.getSearchBar().setVisibility(View.GONE);

            if (roomViews.getChatInputViews() != null) {
                roomViews.getChatInputViews().setLayoutVisibility(View.GONE);
            }

            if (roomViews.getNavigationViews() != null) {
                roomViews.getNavigationViews().getLayout().setVisibility(View.VISIBLE);
            }

            if (titleViews != null) {
                titleViews.getSearchView().setVisibility(View.GONE);
                titleViews.getMoreView().setVisibility(View.GONE);
                titleViews.getCloseView().setVisibility(View.VISIBLE);
                titleViews.getLeftDummy().setVisibility(View.GONE);
            }

            OverlayChatViews overlayView = roomViews.getOverlayViews();
            if (overlayView != null) {
                overlayView.getSplitLayout().setVisibility(View.GONE);
                overlayView.getFoldIcon().setVisibility(View.GONE);
            }
        }
        // Reassigning the layout params makes the height changes above take effect.
        if (titleViews != null && titleLayoutParam != null)
            titleViews.getLayout().setLayoutParams(titleLayoutParam);
    }

    /**
     * Enables the navigation buttons by the current hit's place in messageIds: down is off at the
     * first hit and up at the last. Example: hits [900, 750, 600] with current 900 disable down
     * only; with 600 they disable up.
     */
    void updateSearchNavButtons() {
        NavigationViews navViews = roomViews.getNavigationViews();
        if (navViews == null) {
            return;
        }
        if (lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
            int position = messageIds.indexOf(lastRefreshTime);
            if (position == 0) {
                navViews.getDownButton().setEnabled(false);
            } else {
                navViews.getDownButton().setEnabled(true);
            }
            if (position == messageIds.size() - 1) {
                navViews.getUpButton().setEnabled(false);
            } else {
                navViews.getUpButton().setEnabled(true);
            }
        }
    }

    /**
     * Input tools follow every menu refresh.
     */
    @Override
    public void updateMenuUi() {
        super.updateMenuUi();
        updateKeyboardTools();
    }

    /**
     * Sends an announce talk that carries the chosen talk; sendMessage3 sends announce talks
     * without reply index, whisper receivers or pung.
     */
    public void sendAnnounce(ChatMessage talk) {
        Context context = getApplicationContext();
        String roomIdx = getRoomIdx();
        ChatMessage message = ChatRoomManager2.getOrCreate(context).createTalk(context, roomIdx, null, "announce", null);
        message.setAnnounceTalk(talk);

        sendMessage3(message);
    }

    /** After an error that bars this user from chatting, the input tools are hidden; false restores them. */
    public void setChatDisabled(boolean disabled) {
        // Passing false recomputes the tools through updateKeyboardTools, so input comes back only
        // when canInputChat allows it.
        if (!disabled || roomViews.getChatInputViews() == null) {
            updateKeyboardTools();
            return;
        }
        roomViews.getChatInputViews().setLayoutVisibility(View.GONE);
        hidePanels();
    }

    /** The open chat is closed or ended and cannot be entered: confirming its alert leaves the room. */
    public void onOpenChatAlertConfirmed() {
        finish();
    }

    /**
     * Shows or hides the input tools depending on whether the user may write in this room.
     */
    public void updateKeyboardTools() {
        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if (holder == null) {
            return;
        }
        if (canInputChat(this)) {
            // The length filter replaces any filters on the field; the limit comes from the room,
            // or 10000 without room info.
            int maxInputLength = getMaxInputLength();
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxInputLength);
            holder.getInputField().setFilters(FilterArray);
            // TordaNex rooms lay out their input through updateTordaNexKeyboard, not the generic branch.
            if (viewModel.getRoomInfo() == null || !viewModel.getRoomInfo().isTordaNexRoom()) {
                holder.setLayoutVisibility(View.VISIBLE);
                holder.getInputField().setVisibility(View.VISIBLE);
                holder.getDim().setVisibility(View.GONE);
            } else {
                updateArtistBubbleButton();
            }
        } else {
            // The row is hidden, and panels closed, only when it was visible.
            if (holder.getLayout().getVisibility() == View.VISIBLE) {
                holder.setLayoutVisibility(View.GONE);
                hidePanels();
            }
        }
    }

    /**
     * Sends a recorded audio talk. The given target list is checked against the members, while the
     * talk's own receivers come from pendingUserIdxList through setSelectedUsers. The pung time is
     * applied directly and the talk posted through chatHelper.
     */
    public void sendNewTalk(String path, String type, long duration, ArrayList<String> targetUserIdxList) {
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true))
            return;
        if (this.allNotInRoom(targetUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        // onAudioPrepared passes its file name, progress file name and size as path, type and
        // duration.
        ChatMessage talk = ChatRoomManager2.getOrCreate(this).createAudioTalkWithUrl(this, getRoomIdx(), path, type, duration, null);
        applyTordaNexReplyIndex(talk);

        setSelectedUsers(talk);
        applyPungToMessage(talk);

        addSendingTalk2(talk);
        chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), talk);
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    /**
     * Sends a built talk through viewModel.resendTalk after the room and receiver checks; text and
     * announce talks come here.
     */
    public void sendMessage3(ChatMessage talk) {
        if (talk == null)
            return;

        Logger.logInfo("ChatRoomActivity", "sendMessage()");
        Context context = getApplicationContext();
        if (!ChatRoomManager2.getOrCreate(context).canChatInRoom(context, viewModel.getRoomInfo(), true)) {
            return;
        }
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        // Invite and announce talks are sent as built. They get no TordaNex reply index, no whisper
        // targets and no pung.
        if (!"invite".equals(talk.getType()) && !"announce".equals(talk.getType())) {
            applyTordaNexReplyIndex(talk);

            setSelectedUsers(talk);
            applyPungToMessage(talk);
        }

        addSendingTalk2(talk);
        viewModel.resendTalk(talk);
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    /**
     * Redraws the whisper grid when it is open and rebuilds the receiver chips from
     * pendingUserIdxList.
     */
    public void refreshEmoticonList() {
        RoomOverlayHolder holder = roomViews.getActionViews();
        if (holder == null) {
            return;
        }

        if (holder.getWhisperLayout().getVisibility() == View.VISIBLE && holder.getWhisperGrid().getAdapter() != null) {
            WhisperTargetAdapter adapter = (WhisperTargetAdapter)holder.getWhisperGrid().getAdapter();
            adapter.notifyDataSetChanged();
        }

        updateWhisperReceivers(pendingUserIdxList);
    }

    /**
     * Same steps as sendMessage3, but the talk is posted through chatHelper.sendPostMessage2;
     * sendChatMessage and sendPreparedMessage set the room idx before calling it.
     */
    void sendLocalTalk(ChatMessage talk) {
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true))
            return;
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }

        if (!"invite".equals(talk.getType()) && !"announce".equals(talk.getType())) {
            applyTordaNexReplyIndex(talk);

            setSelectedUsers(talk);
            applyPungToMessage(talk);
        }

        addSendingTalk2(talk);
        chatHelper.sendPostMessage2(getApplicationContext(), getRoomIdx(), talk);
        refreshPungState();
        hideWhisperReceiverList();
        cancelPung();
    }

    /**
     * Builds a text talk and attaches the emoticon chosen in the preview, if the preview is shown.
     * The emoticon's name is put in front of the text (name "X" and text "hi" give "Xhi"), which
     * copyMessageText, forwardMessage and onMessageClick strip again.
     */
    public void sendTextTalk(String text) {
        Context context = getApplicationContext();
        String roomIdx = getRoomIdx();
        ChatMessage message = ChatRoomManager2.getOrCreate(context).createTalk(context, roomIdx, text, "text", null);

        installStickersByName(findEmoticonKeywords(text));
        EmoticonPreviewViews holder = roomViews.getEmoticonPreviewViews();
        if (holder != null) {
            if (holder.getLayout().getVisibility() == View.VISIBLE) {
                PackageItemInfo info = (PackageItemInfo)holder.getWebpView().getTag(R.string.sticon_info_tag);
                if (info != null) {
                    boolean isAnimated = false;
                    String type = info.getItemType();
                    // Item types "102" and "2" are sent as anicon, "101" and "1" as sticon; other
                    // types only get the name prefix.
                    if ("102".equals(type) || "2".equals(type)) {
                        isAnimated = true;
                    }
                    if ("101".equals(type) || "1".equals(type)) {
                        message.setSticon(info.getItemName());
                        if (info.getItemId() != null) {
                            message.setEmoticonId(info.getItemId());
                        }
                    } else if (isAnimated) {
                        message.setAnicon(info.getItemName());
                        if (info.getItemId() != null) {
                            message.setEmoticonId(info.getItemId());
                        }
                    }
                    message.setMessage(info.getItemName() + text);
                    // The preview tag is cleared so the next send does not reuse the emoticon.
                    holder.getWebpView().setTag(R.string.sticon_info_tag, null);

                    installSticker(info);
                    AnalyticsEvents.logEmoticon(info, "chat");
                }
                holder.getLayout().setVisibility(View.GONE);
            }
        }
        sendMessage3(message);
    }

    /**
     * General redraw used after most changes: both adapters, the main list views and the overlay
     * list views.
     */
    @Override
    public void refreshPungState() {
        if (isDestroyed())
            return;
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
        if (roomViews.getListView() != null) {
            roomViews.getListView().invalidateViews();
        }

        if (secondaryAdapter != null) {
            secondaryAdapter.notifyDataSetChanged();
        }

        if (roomViews.getOverlayViews() != null) {
            roomViews.getOverlayViews().getChatList().invalidateViews();
        }
    }

    /**
     * Sends a talk to the current user's own room: the room is created or found with the current
     * user as only member, and ChatRoomCreateCallback receives the talk (or null).
     */
    public void requestChatRoomList(final ChatMessage message_or_null) {
        ArrayList<String> userIdxList = new ArrayList<>();
        userIdxList.add(UserInfoManager.inst().getMyUserIdx());
        RequestPostChatRooms req = new RequestPostChatRooms(userIdxList);
        ChatRepository.getInstance().createChatRoom(req, new ChatRoomCreateCallback(this, this, message_or_null));
    }

    /**
     * Finds the room index and creates the view model. Without saved state, the chat screen
     * registered with ChatRoomManager2 is finished first, so one room screen is live at a time.
     * Returns false without a room index; after a restore it returns whether the room info is
     * known. Otherwise the room info loads if the manager has not loaded yet, and handed-over
     * talks and search state are read from the intent.
     */
    @Override
    public boolean checkIntentExtras(Bundle savedInstanceState) {
        String sendRoomIdx;
        if (savedInstanceState != null) {
            sendRoomIdx = savedInstanceState.getString("roomidx");
        } else {
            if (ChatRoomManager2.getOrCreate(this).chatActivity != null) {
                ChatRoomManager2.getOrCreate(this).chatActivity.finish();
                ChatRoomManager2.getOrCreate(this).chatActivity.setRoomActive(false);
            }
            Intent intent = getIntent();
            if (intent != null)
                sendRoomIdx = intent.getStringExtra("roomidx");
            else
                sendRoomIdx = null;
        }

        if (sendRoomIdx == null || sendRoomIdx.isEmpty()) {
            return false;
        }

        ChatRoomViewModelFactory factory = new ChatRoomViewModelFactory(getApplication(), sendRoomIdx);
        viewModel = new ViewModelProvider(this, factory).get(ChatRoomViewModel.class);
        viewModel.setRoomInfo(ChatRoomManager2.getOrCreate(this).getRoomInfo(sendRoomIdx));
        if (savedInstanceState != null) {
            return viewModel.getRoomInfo() != null;
        }

        // The room info arrives asynchronously and is applied through setChatRoomInfo2 when
        // loading ends.
        if (viewModel.getRoomInfo() == null && !ChatRoomManager2.getOrCreate(this).isLoaded()) {
            final String roomIdxCopy = sendRoomIdx;
            ChatRoomManager2.getOrCreate(this).loadRoomInfos(getApplicationContext(), sendRoomIdx, new ChatRoomManager2.ChatInitListener() {
                @Override
                public void onInitFinished(boolean success) {
                    if (isDestroyed())
                        return;
                    RoomInfo roomInfo = ChatRoomManager2.getOrCreate(ChatRoomActivity.this).getRoomInfo(roomIdxCopy);
                    ChatRoomActivity.this.setChatRoomInfo2(roomInfo);
                }
            });
        }

        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("sendingContentsInfo")) {
                this.messageList = (ArrayList<ChatMessage>)intent.getSerializableExtra("sendingContentsInfo");
            }
            if (intent.hasExtra("search_keyword")) {
                this.searchKeyword = intent.getStringExtra("search_keyword");
            }
            if (intent.hasExtra("search_current")) {
                // search_current defaults to -1, which means no current hit.
                this.lastRefreshTime = intent.getLongExtra("search_current", -1);
            }
            if (intent.hasExtra("search_Result")) {
                this.messageIds = (ArrayList<Long>) intent.getSerializableExtra("search_Result");
            }
        }
        return true;
    }

    /**
     * Sends a picked video after the room and receiver checks; a URI that no longer exists shows
     * the cannot-load dialog, and VideoUploadCallback gets the result of the upload limit check.
     */
    public void sendVideoFile(final Context context, final Uri uri) {
        if (!ChatRoomManager2.getOrCreate(context).canChatInRoom(context, viewModel.getRoomInfo(), true))
            return;
        if (allNotInRoom(pendingUserIdxList)) {
            hideWhisperReceiverList();
            cancelPung();
            showNotExistDialog();
            return;
        }
        if (!ImageUtils.uriExists(uri)) {
            CustomAlertDialog alert = new CustomAlertDialog(context);
            alert.setTitleMessageButtons(context.getString(R.string.cannot_load_file), null, null);
            alert.show();
            return;
        }
        ChatRoomManager2.getOrCreate(context).checkUploadLimit(this, "video", uri, new VideoUploadCallback(this, context, uri));
    }

    /**
     * The right menu refreshes its items as well, once it has been created.
     */
    @Override
    public void updateMenuVisibility() {
        super.updateMenuVisibility();

        if (this.chatRoomFragment != null) this.chatRoomFragment.refreshMenuVisibility();
    }

    /**
     * Adds a sending talk to the repository and forces auto-scroll so the list follows it. Without
     * a repository the talk is not added to the list.
     */
    public void addSendingTalk2(ChatMessage talk) {
        Logger.logInfo("ChatRoomActivity", "addSendingTalk()");
        if (viewModel.getRepository() != null) {
            if (roomViews.getListView() != null)
                roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            viewModel.getRepository().addTalk(talk);

            // In a TordaNex room the input tools are re-evaluated after every added talk.
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom()) {
                updateKeyboardTools();
            }
        }
    }

    /**
     * Resets views for a fresh search result: auto-scroll on both lists, emoticon preview and the
     * overlay new-message banner hidden. searchTalks calls it before mode 2.
     */
    public void hideSearchViews() {
        if (roomViews.getListView() != null)
            roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        if (roomViews.getEmoticonPreviewViews() != null)
            roomViews.getEmoticonPreviewViews().getLayout().setVisibility(View.GONE);
        OverlayChatViews overlayViews = roomViews.getOverlayViews();
        if (overlayViews != null) {
            overlayViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            overlayViews.getNewMessageLayout().setVisibility(View.GONE);
        }
    }
    void showNotExistDialog() {
        if (this.alertDialog != null) {
            return;
        }
        this.alertDialog = new CustomAlertDialog(this);
        String notExistRoom = getString(R.string.dontalk_chatroom_not_exist_whisper);
        alertDialog.setTitleMessageButtons(notExistRoom, null, null);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ChatRoomActivity.this.alertDialog = null;
            }
        });
        this.alertDialog.show();
    }
    /**
     * Adapter of the star overlay list, created by initAdapters when the overlay views exist.
     */
    public ChatListAdapter2 overlayAdapter;
    /**
     * Footer rows of the main list; updateFooterItems rebuilds it.
     */
    ArrayList<ChatSelectionState> footerItems = new ArrayList<>();
    /**
     * User idxs whose profiles have been requested and not yet returned; requestUserProfiles skips
     * them, and its listener removes each idx the response lists.
     */
    Set<String> filteredWords = new HashSet<>();

    /**
     * TordaNex rooms show the subscription date bar; other rooms remove it and refresh the
     * announcement.
     */
    public void refreshRoomView() {
        if (isDestroyed()) {
            return;
        }
        if (viewModel.getRoomInfo() == null) {
            return;
        } else if (viewModel.getRoomInfo().isTordaNexRoom()) {
            showSubscriptionDate();
        } else {
            hideSubscriptionDate();
            updateAnnounce();
        }
    }

    /**
     * Saves the per-room artist badge choice that initAdapters reads (default true) and applies it
     * at once.
     */
    public void setArtistBadgeSetting(boolean showArtistBadge) {
        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(String.format("%s_artist_badge_setting", getRoomIdx()), showArtistBadge);
        editor.apply();
        chatAdapter.setShowArtistBadge(showArtistBadge);
        chatAdapter.notifyDataSetChanged();
    }

    /**
     * Requests profiles the room lacks, in batches. The current user, ids already in flight, ids
     * covered by the open chat profile map and, in open chat rooms other than TordaNex, recently
     * updated cached users are skipped. Each response redraws the screen and re-shows any visible
     * new-message banners so they pick up new names.
     */
    public void requestUserProfiles(List<String> userIds) {
        if (userIds == null || userIds.size() == 0) {
            return;
        }
        List<String> requestUserIdList = new ArrayList<>(userIds);
        requestUserIdList.remove(UserInfoManager.inst().getMyUserIdx());

        RoomInfo info = viewModel.getRoomInfo();

        boolean usePango = false;
        if (info != null && info.isOpenChatRoom() && info.getOpenChatInfo() != null) {
            if (info.getOpenChatInfo().getOpenChatUserProfileMap() != null && !info.getOpenChatInfo().getOpenChatUserProfileMap().isEmpty()) {
                usePango = true;
            }
        }

        for (String userIdx : userIds) {
            if (filteredWords.contains(userIdx)) {
                requestUserIdList.remove(userIdx);
                continue;
            }

            if (usePango && info.getOpenChatInfo().getOpenChatUserProfileMap().containsKey(userIdx)) {
                requestUserIdList.remove(userIdx);
                continue;
            }

            if (info != null && info.isOpenChatRoom() && !info.isTordaNexRoom()) {
                UserInfo info1 = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
                // Open chat rooms other than TordaNex rooms skip users whose cached info was updated
                // within the last 24 hours (24*60*60*1000 = 86,400,000 ms). An update time of 0 or
                // less always counts as stale.
                if (info1 != null && info1.getUpdateTime() > 0L && System.currentTimeMillis() < info1.getUpdateTime() + 24 * 60 * 60 * 1000) {
                    requestUserIdList.remove(userIdx);
                    continue;
                }
            }
        }
        if (requestUserIdList.size() == 0) {
            return;
        }
        // The ids are marked in flight before sending, so calls made before the responses arrive
        // skip them.
        filteredWords.addAll(requestUserIdList);
        IOnRequestListener<ResponsePostUsers> listener = new IOnRequestListener<ResponsePostUsers>() {
            @Override
            public void onResult(boolean success, ResponsePostUsers response) {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                    return;
                }

                refreshPungState();

                sortRoomUsers(viewModel.getRoomInfo());

                closeFragment();
                updateMenuUi();
                refreshRoomView();
                updateHeaderItems();

                chatAdapter.notifyDataSetChanged();
                if (overlayAdapter != null) {
                    overlayAdapter.notifyDataSetChanged();
                }

                NewMessageHolder newMessageViews = roomViews.getPagerViews();
                if (newMessageViews != null
                        && newMessageViews.getLayout().getVisibility() == View.VISIBLE
                        && newMessageViews.getLayout().getTag() != null) {
                    ChatMessage lastMessage = (ChatMessage) newMessageViews.getLayout().getTag();
                    if (lastMessage != null) {
                        showNewMessageBanner(lastMessage);
                    }
                }

                OverlayChatViews overlayChatViews = roomViews.getOverlayViews();
                if (overlayChatViews != null
                        && overlayChatViews.getNewMessageLayout().getVisibility() == View.VISIBLE
                        && overlayChatViews.getNewMessageLayout().getTag() != null) {
                    ChatMessage lastMessage = (ChatMessage) overlayChatViews.getNewMessageLayout().getTag();
                    if (lastMessage != null) {
                        showOverlayMessage(lastMessage);
                    }
                }
                if (response != null) {
                    if (response.getUserIdxList() != null) {
                        filteredWords.removeAll(response.getUserIdxList());
                    }
                }
            }
        };

        // request in batches of at most 100 users
        List<ArrayList<String>> items = new ArrayList<>();
        // Example: 250 ids make batches of 100, 100 and 50.
        while (requestUserIdList.size() > 0) {
            ArrayList<String> data = new ArrayList<>();
            if (requestUserIdList.size() <= 100) {
                data.addAll(requestUserIdList);
                requestUserIdList.clear();
            } else {
                data.addAll(requestUserIdList.subList(0, 100));
                requestUserIdList = requestUserIdList.subList(100, requestUserIdList.size());
            }
            items.add(data);
        }

        for (ArrayList<String> userIds2 : items) {
            RequestPostUsers requestValue = new RequestPostUsers(userIds2);
            UserRepository.Companion.getInstance().requestUsers(requestValue, listener);
        }
    }

    /**
     * Rebuilds the header rows. Row index 0 is always present and selected while the announce
     * layout is visible. Open chat rooms other than TordaNex add a warning with the room name
     * (index 3); other rooms without a bot add a warning (index 1) when a member other than the
     * current user is neither a friend nor dropped out.
     */
    public void updateHeaderItems() {
        bottomItems.clear();

        ChatSelectionState headerData = new ChatSelectionState();
        headerData.setIndex(0);
        headerData.setValue("");
        if (roomViews.getActionViews() != null && roomViews.getActionViews().getAnnounceLayout().getVisibility() == View.VISIBLE) {
            headerData.setSelected(true);
        } else {
            headerData.setSelected(false);
        }
        bottomItems.add(headerData);

        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom()) {
            // TordaNex open chat rooms get only the index 0 header.
            if (viewModel.getRoomInfo().isTordaNexRoom()) {
                return;
            }
            ChatSelectionState item = new ChatSelectionState();
            item.setIndex(3);
            item.setSelected(false);

            String name = viewModel.getRoomInfo().getOpenChatInfo().getRoomName();
            if (name == null) {
                name = "";
            }
            String warningMessage = "";
            if (viewModel.getRoomInfo().isStarChatRoom()) {
                warningMessage = String.format(getString(R.string.starchat_header_text), name);
            } else {
                warningMessage = String.format(getString(R.string.openchat_header_message_format), name);
                warningMessage += "\n\n" + getString(R.string.openchat_illegal_video_header_message);
            }

            item.setValue(warningMessage);

            bottomItems.add(item);
        } else if (!ChatRoomManager2.getOrCreate(this).hasBotUser(this, viewModel.getRoomInfo())) {
            boolean hasNonFriend = false;
            if (viewModel.getSelectedItems() != null) {
                for (String s : viewModel.getSelectedItems()) {
                    if (s != null && s.equals(UserInfoManager.inst().getMyUserIdx())) {
                        continue;
                    }
                    // Example: members [me, friend, stranger] add the warning because of the
                    // stranger.
                    if (UserRepository.Companion.getInstance().getFriends2().contains(s) || UserInfoManager.inst().getUserInfoWithIdx(s).isDropOut()) {
                        continue;
                    }
                    hasNonFriend = true;
                    break;
                }
            }
            if (hasNonFriend) {
                ChatSelectionState item = new ChatSelectionState();
                item.setIndex(1);
                item.setValue(getString(R.string.chat_warning));
                item.setSelected(false);
                bottomItems.add(item);
            }
        }
    }

    /**
     * Loads the background cache and then applies the room background.
     */
    public void initBackgroundDisplay() {
        ChatRoomBackgroundCache.loadItems(this, () -> refreshBackground());
    }

    /**
     * Pung cannot be toggled while handed-over talks wait in messageList, which onCreate empties.
     */
    @Override
    public void togglePung() {
        if (messageList != null) {
            return;
        }
        super.togglePung();
    }

    /**
     * Image taps: the keyboard closes, and only talks that are not still sending open the viewer.
     */
    public void handleMessageClick(ChatMessage message) {
        AppUtils.hideKeyboard(this);
        if (message == null) {
            return;
        }
        if (!containsMessage(message)) {
            loadMessages(this, message);
        }
    }

    /**
     * Shows the background for a key: the room idx for a custom or saved preset background, or
     * "def". Star and TordaNex rooms on "def" take the first server image; a custom file is loaded
     * from disk; otherwise a preset is applied as colour or drawable.
     */
    public void applyBackground(String roomIndex) {
        // Star and TordaNex rooms on the "def" background use the room's first server image. With no
        // image they fall back to the gray drawable and the default cache item.
        if (viewModel.getRoomInfo() != null && (viewModel.getRoomInfo().isStarChatRoom()
                || viewModel.getRoomInfo().isTordaNexRoom())
                && "def".equals(roomIndex)) {
            String bgImage = null;
            if (viewModel.getRoomInfo().getBgImageList() != null && viewModel.getRoomInfo().getBgImageList().size() > 0) {
                bgImage = viewModel.getRoomInfo().getBgImageList().get(0);
            }
            if (bgImage == null || bgImage.isEmpty()) {
                if (roomViews.getImageView() != null) {
                    roomViews.getImageView().setImageResource(R.drawable.dontalk_gray_ee_background);
                }
                background = ChatRoomBackgroundCache.getDefaultItem();
            } else {
                if (roomViews.getImageView() != null) {
                    Glide.with(this).load(bgImage).into(roomViews.getImageView());
                }
                // A saved item is used until the bitmap below produces a new one.
                if (background == null) {
                    background = AppPreferences.getInstance().getChatRoomBackgroundItem(this, getRoomIdx());
                }
                // A 400 × 400 bitmap, skipping the memory cache, feeds applyBackgroundBitmap,
                // which saves the derived item under the room idx.
                Glide.with(this).asBitmap().load(bgImage).skipMemoryCache(true).into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(final Bitmap resource, Transition<? super Bitmap> transition) {
                        if (isDestroyed()) {
                            return;
                        }
                        applyBackgroundBitmap(resource, getRoomIdx());
                    }
                });
            }
            return;
        }

        if (ChatRoomManager2.getOrCreate(this).hasRoomBackground(this, roomIndex)) {
            try {
                if (roomViews.getImageView() == null) {
                    return;
                }
                String imagePath = ChatRoomManager2.getOrCreate(this).getRoomBackgroundPath(this, roomIndex);
                File file = new File(imagePath);
                // The signature carries the file's modification time, so Glide loads the file
                // again after it changes.
                Glide.with(this).load(file).signature(new MediaStoreSignature(null, file.lastModified(), 1)).into(roomViews.getImageView());
                background = AppPreferences.getInstance().getChatRoomBackgroundItem(this, roomIndex);
                // Without a saved item, one is derived from the decoded file.
                if (background == null) {
                    Bitmap bitmapImage = ImageUtils.decodeBitmap(this, imagePath);
                    applyBackgroundBitmap(bitmapImage, roomIndex);
                }
            } catch (Exception e) {

            }
            return;
        }
        String key = String.format("%s_room_backgroundImage", roomIndex);
        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);

        // A saved preset index wins; without one the first cached preset is used.
        Integer backgroundIndex = 0;
        if (sharedPreferences.contains(key))
            backgroundIndex = sharedPreferences.getInt(key, 0);
        else {
            List<ChatRoomBackgroundItem> list = ChatRoomBackgroundCache.getItemList();
            if (list != null && list.size() > 0) {
                ChatRoomBackgroundItem item = list.get(0);
                if (item != null) {
                    backgroundIndex = item.getIndex();
                }
            }
        }
        if (roomViews.getImageView() != null) {
            // The image drawable is cleared so the preset's colour or drawable, set as the view
            // background, shows.
            roomViews.getImageView().setImageDrawable(null);
        }

        HashMap<Integer, ChatRoomBackgroundItem> itemMap = ChatRoomBackgroundCache.getItemsByIndex();
        // A preset index missing from the cache leaves background unchanged and returns.
        if (itemMap != null && itemMap.containsKey(backgroundIndex)) {
            ChatRoomBackgroundItem item = itemMap.get(backgroundIndex);
            background = item;
        } else {
            return;
        }
        if (background == null) {
            return;
        }

        if (background.getType() == 0) { // color

            if (background.getColor() == null) {
                return;
            }
            try {
                if (roomViews.getImageView() != null) {
                    // An unparsable colour string is logged and ignored.
                    roomViews.getImageView().setBackgroundColor(Color.parseColor(background.getColor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (background.getType() == 1) { // image

            if (background.getResource() == null) {
                return;
            }
            try {
                BitmapDrawable drawbale = ImageUtils.getBitmapDrawable(this, background.getResource());
                if (drawbale != null) {
                    if (roomViews.getImageView() != null) {
                        roomViews.getImageView().setBackground(drawbale);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a talk's text. A leading sticon or anicon name, put there by sendTextTalk, is
     * removed; place talks copy the address, and contact talks copy name and phone on two lines
     * when both exist.
     */
    public void copyMessageText(ChatMessage item) {
        String msg = item.getMessage();
        if (msg == null) {
            msg = "";
        }
        if (item.getSticon() != null) {
            String sticon = item.getSticon();
            if (msg.startsWith(sticon)) {
                msg = msg.substring(sticon.length());
            }
        }
        if (item.getAnicon() != null) {
            String anicon = item.getAnicon();
            if (msg.startsWith(anicon)) {
                msg = msg.substring(anicon.length());
            }
        }

        if ("place".equals(item.getType())) {
            msg = item.getAddress();
        } else if ("contact".equals(item.getType())) {
            if (item.getContactName() != null && item.getContactPhone() != null) {
                msg = String.format("%s\n%s", item.getContactName(), item.getContactPhone());
            }
        }
        com.soldeno.lysn.tools.AppUtils.copyToClipboard(getApplicationContext(), msg);
    }

    /**
     * Deletes a talk through chatHelper and updates the screen. Auto-scroll stays on only for a
     * list at its bottom, and a new-message banner showing the deleted talk (same ckey) is hidden,
     * for both the main and overlay lists.
     */
    public void refreshMessageViews(ChatMessage item) {
        setOverlayMessage(VoicePlayer.getPlayState(item));

        chatHelper.deleteMessage(this, viewModel.getRepository(), item);
        ListView lv = roomViews.getListView();
        if (lv != null) {
            if (isListAtBottom(lv)) {
                lv.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                lv.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            }
        }

        chatAdapter.notifyDataSetChanged();

        NewMessageHolder newMessageViews = roomViews.getPagerViews();
        if (newMessageViews != null
                && newMessageViews.getLayout().getVisibility() == View.VISIBLE
                && newMessageViews.getLayout().getTag() != null) {
            ChatMessage lastMessage = (ChatMessage) newMessageViews.getLayout().getTag();
            if (lastMessage != null && lastMessage.getCkey() != null && lastMessage.getCkey().equals(item.getCkey())) {
                newMessageViews.getLayout().setVisibility(View.GONE);
            }
        }

        OverlayChatViews overlayChatViews = roomViews.getOverlayViews();
        if (overlayChatViews == null) {
            return;
        }
        if (isListAtBottom(overlayChatViews.getChatList())) {
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        } else {
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
        }

        if (overlayAdapter != null) {
            overlayAdapter.notifyDataSetChanged();
        }

        if (overlayChatViews.getNewMessageLayout().getVisibility() == View.VISIBLE
                && overlayChatViews.getNewMessageLayout().getTag() != null) {
            ChatMessage lastMessage = (ChatMessage) overlayChatViews.getNewMessageLayout().getTag();
            if (lastMessage != null && lastMessage.getCkey() != null && lastMessage.getCkey().equals(item.getCkey())) {
                overlayChatViews.getNewMessageLayout().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Forwards a copy of a talk, leaving the original untouched. Text copies lose the emoticon
     * prefix and emoticon fields; a file no longer in the file box shows a deleted dialog instead.
     * clicked true sends the copy to the user's own room with a new ckey; false opens friend
     * selection with it.
     */
    public void forwardMessage(ChatMessage copyItem, boolean clicked) {
        Logger.logInfo("ChatRoomActivity", "clickLongClickSend(), " + copyItem.toString());
        Intent intent = new Intent(this, PostSendFriendSelectActivity.class);
        ChatMessage newMessage = new ChatMessage(copyItem);
        // The content path is cleared on the forwarded copy only.
        newMessage.setContentPath(null);
        // Receiver and whisper listener are cleared as well, so the copy goes out without this
        // room's receivers.
        newMessage.setReceiver(null);
        newMessage.setListener(null);

        if ("text".equals(newMessage.getType())) {
            String message = newMessage.getMessage();
            if (message == null) {
                message = "";
            }
            if (newMessage.getSticon() != null) {
                String sticon = newMessage.getSticon();
                if (message.startsWith(sticon)) {
                    message = message.substring(sticon.length());
                }
                newMessage.setSticon(null);
            }
            if (newMessage.getAnicon() != null) {
                String anicon = newMessage.getAnicon();
                if (message.startsWith(anicon)) {
                    message = message.substring(anicon.length());
                }
                newMessage.setAnicon(null);
            }
            newMessage.setEmoticonId(null);
            newMessage.setMessage(message);
        } else if ("file".equals(newMessage.getType())) {
            FileInfo finfo = newMessage.getFileInfo();
            if (!FileBoxManager.getInstance().isFileAvailable(this, finfo)) {
                CustomAlertDialog dialog = new CustomAlertDialog(this);
                dialog.setTitleMessageButtons(getString(R.string.dongwon_file_deleted_message), null, null);
                dialog.show();
                chatAdapter.notifyDataSetChanged();
                return;
            }
        }

        if (clicked) {
            newMessage.setSender(UserInfoManager.inst().getMyUserIdx());
            newMessage.setCkey(ChatRoomManager2.createCkey());
            requestChatRoomList(newMessage);
        } else {
            ArrayList<ChatMessage> postItems = new ArrayList<>();
            postItems.add(newMessage);
            intent.putExtra("talkInfo", postItems);
            startActivity(intent);
        }
    }

    /**
     * Creates the main and overlay adapters once per screen, doing nothing without room info or
     * repository. The adapters share the repository's lists, so later changes show after a notify.
     */
    public void initAdapters() {
        RoomInfo info = viewModel.getRoomInfo();

        ChatRoomManager2.ChatRoomData roomData = viewModel.getRepository();
        if (info == null || roomData == null) {
            return;
        }

        if (chatAdapter != null) return;

        chatAdapter = new ChatListAdapter2(this, bottomItems, roomData.getTalks(), roomData.getPendingTalks(), footerItems);
        chatAdapter.setListener(chatListListener);
        chatAdapter.setBackgroundProvider(() -> getBackgroundItem());
        // TordaNex rooms use the saved badge choice (default true); star chat rooms show badges.
        if (info.isTordaNexRoom()) {
            SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
            boolean isShowArtistBadge = sharedPreferences.getBoolean(String.format("%s_artist_badge_setting", getRoomIdx()), true);
            chatAdapter.setShowArtistBadge(isShowArtistBadge);
        } else if (info.isStarChatRoom()) {
            chatAdapter.setShowArtistBadge(true);
        }

        if (roomViews.getListView() != null) {
            roomViews.getListView().setAdapter(chatAdapter);
        }
        setupMessageList();

        OverlayChatViews overlayChatViews = roomViews.getOverlayViews();
        if (overlayChatViews != null) {
            overlayAdapter = new ChatListAdapter2(this, null, roomData.getOverlayMessageList(), null, null);
            overlayAdapter.setViewStyle(ChatListAdapter2.STYLE_STAR);
            overlayAdapter.setListener(chatListListener);
            overlayAdapter.setBackgroundProvider(() -> getPreviewBackgroundItem());
            overlayAdapter.setShowArtistBadge(true);

            ListView chatList = overlayChatViews.getChatList();
            chatList.setAdapter(overlayAdapter);

            setupAnnounceView();
        }
    }

    public void openRedBellActivity() {
        Intent intent = new Intent(this, OpenChatRedBellActivity.class);
        intent.putExtra("roomidx", getRoomIdx());
        startActivityForResult(intent, 12345);
    }

    /**
     * Applies new room info and refreshes every part of the screen that depends on it. Header and
     * footer rows are rebuilt before initAdapters, so a newly created adapter starts with them.
     */
    public void setChatRoomInfo2(RoomInfo roomInfo) {
        if (roomInfo == null) {
            return;
        }
        if (roomInfo.isTordaNexRoom()) {
            // TordaNex rooms set FLAG_SECURE, which keeps window content out of screenshots and
            // non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        Logger.logInfo("ChatRoomActivity", "setChatRoomInfo() room index is " + roomInfo.getRoomIdx());
        // The view model takes the info first, since the following steps read it from there.
        viewModel.setRoomInfo(roomInfo);

        setupToolbar();

        resetRoomState();
        sortRoomUsers(roomInfo);
        updateMenuUi();
        closeFragment();
        refreshEmoticonList();

        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        // Read before refreshRoomView, which calls updateAnnounce for non-TordaNex rooms. Note this
        // key uses "/" while the badge key uses "_".
        announceHidden = sharedPreferences.getBoolean(String.format("%s/hideannounce", getRoomIdx()), false);
        initBackgroundDisplay();
        updateHeaderItems();
        updateFooterItems();

        initAdapters();
        refreshRoomView();
        updateMenuVisibility();
        updateKeyboardTools();
        showAnniversaryView();
    }

    /**
     * Leaves the room on the server. The top bar shows during the request and the view model is
     * marked initialized until the result. Success redraws and closes; codes 5000011 and 5000009
     * show their text, disable chat and mark the room closed; other failures clear the initialized
     * mark and report a missing network.
     */
    public void leaveChatRoom() {
        if (chatHelper.chatActivity == null) {
            return;
        }
        String roomIndex = getRoomIdx();
        if (roomIndex == null || roomIndex.isEmpty()) {
            return;
        }
        setTopBarVisibility(View.VISIBLE);
        viewModel.setInitialized(true);
        ChatRepository.Companion.getInstance().deleteChatRoomByRoomIdx(roomIndex, new IOnRequestListener<ResponseDeleteChatRoomsByRoomIdx>() {
            @Override
            public void onResult(boolean success, ResponseDeleteChatRoomsByRoomIdx response) {
                if (isDestroyed()) {
                    return;
                }
                setTopBarVisibility(View.GONE);

                if (response != null && response.getMsg() != null && !response.getMsg().isEmpty()) {
                    AppUtils.showToast(ChatRoomActivity.this, response.getMsg());
                }

                if (success) {
                    refreshPungState();
                    closeRoom(true);
                } else if (response != null && response.getErrorCode() == 5000011) {
                    AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_error_5000011), Toast.LENGTH_SHORT);
                    setChatDisabled(true);
                    setRoomClosed(true);
                } else if (response != null && response.getErrorCode() == 5000009) {
                    AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_error_5000009), Toast.LENGTH_SHORT);
                    setChatDisabled(true);
                    setRoomClosed(true);
                } else {
                    viewModel.setInitialized(false);
                    if (!AppUtils.isNetworkAvailable(ChatRoomActivity.this)) {
                        AppUtils.showNetworkError(ChatRoomActivity.this);
                    }
                }
            }
        });
    }

    /**
     * Full refresh, also run for result 2000 of request 1661.
     */
    @Override
    public void onRoomRefreshRequested() {
        if (isDestroyed()) {
            return;
        }
        closeFragment();
        updateMenuUi();
        refreshRoomView();
        refreshEmoticonList();
        updateHeaderItems();
        refreshPungState();
    }

    public void retryMessage(ChatMessage item) {
        if (item == null) return;
        // Open chat rooms other than TordaNex rooms never retry.
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom()
                && !viewModel.getRoomInfo().isTordaNexRoom()) {
            return;
        }
        setOverlayMessage(VoicePlayer.getPlayState(item));
        if (!ChatRoomManager2.getOrCreate(this).canChatInRoom(this, viewModel.getRoomInfo(), true)) {
            return;
        }
        // The retry goes through removeMessage, which hands the talk to viewModel.sendTalk.
        removeMessage(item);
    }

    /**
     * Adds the ended-star-chat notice as footer row index 4; otherwise the footer is empty.
     */
    public void updateFooterItems() {
        footerItems.clear();
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatEnd()) {
            ChatSelectionState item = new ChatSelectionState();
            item.setIndex(4);
            item.setValue(getString(R.string.starchat_closed_alert));
            item.setSelected(false);
            footerItems.add(item);
        }
    }

    /**
     * Moves the list to the current search hit (lastRefreshTime). When the first loaded talk's idx
     * is above the hit, or nothing is loaded, talks are loaded up to 10 idxs before it; otherwise
     * the latest talks load. Then the hit is searched in the loaded talks and placed one third
     * down the screen.
     */
    void loadMessagesAroundTarget(final Context context) {
        final ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(this);
        // Example: first loaded idx 500 and hit 420 load until 410; a first loaded idx of 400
        // needs no extra load.
        boolean needsFallbackLoad = this.lastRefreshTime > 0;
        if (needsFallbackLoad && this.viewModel.getRepository() != null &&
                this.viewModel.getRepository().getTalks().size() > 0) {
            ChatMessage firstMessage = this.viewModel.getRepository().getTalks().get(0);
            if (firstMessage.getIdx() <= this.lastRefreshTime) {
                needsFallbackLoad = false;
            }
        }
        if (needsFallbackLoad) {
            long fromIdx = this.lastRefreshTime - 10;
            if (this.roomViews.getContentView() != null) {
                this.roomViews.getContentView().setVisibility(View.VISIBLE);
            }
            chatHelper.loadChatsUntil2(context, getRoomIdx(), fromIdx,
                    new ChatRoomManager2.ChatLoadCallback() {
                        @Override
                        public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                            if (isDestroyed() || viewModel.getRepository() == null) {
                                return;
                            }

                            if (roomViews.getContentView() != null) {
                                roomViews.getContentView().setVisibility(View.GONE);
                            }

                            if (hasNewChats) {
                                refreshPungState();
                                updateReadHereLine(chats);
                            } else {
                                updateReadHereLine(viewModel.getRepository().getTalks());
                            }
                            ArrayList<ChatMessage> messages = viewModel.getRepository().getTalks();

                            boolean found = false;
                            int nextRefreshIdx = -1;
                            int prevRefreshIdx = -1;

                            if (messages != null) {
                                for (int i = 0; i < messages.size(); ++i) {
                                    ChatMessage msg = messages.get(i);

                                    // Deleted and reported talks are skipped as if absent.
                                    if (msg.getIdx() == lastRefreshTime) {
                                        if ("deletechat".equals(msg.getType()) ||
                                                "deleted".equals(msg.getType()) ||
                                                "redbellchat".equals(msg.getType()) ||
                                                "redbelled".equals(msg.getType())) {
                                            continue;
                                        }
                                        found = true;
                                        if (roomViews.getListView() != null) {
                                            roomViews.getListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        // The header rows come before the talks, so their count is
                                        // added to the talk index.
                                        final int position = i + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, false);
                                        break;
                                    } else if (msg.getIdx() > lastRefreshTime) {
                                        // Keeps the nearest newer talk (smallest idx above the
                                        // hit) and the nearest older one (largest idx below).
                                        if (nextRefreshIdx < 0 ||
                                                messages.get(nextRefreshIdx).getIdx() > msg.getIdx()) {
                                            nextRefreshIdx = i;
                                        }
                                    } else if (msg.getIdx() < lastRefreshTime) {
                                        if (prevRefreshIdx < 0 ||
                                                messages.get(prevRefreshIdx).getIdx() < msg.getIdx()) {
                                            prevRefreshIdx = i;
                                        }
                                    }
                                }
                            }

                            // A missing hit is dropped from messageIds and replaced by the nearest
                            // newer talk, or else the nearest older one. Example: talks [400, 410,
                            // 430] and hit 420 move to 430.
                            if (!found) {
                                AppUtils.showToast(context, getString(R.string.dongwon_chatroom_search_cannot_find),
                                        Toast.LENGTH_SHORT);
                                if (nextRefreshIdx >= 0) {
                                    if (messageIds != null) {
                                        messageIds.remove(lastRefreshTime);
                                    }
                                    lastRefreshTime = messages.get(nextRefreshIdx).getIdx();
                                    if (roomViews.getListView() != null) {
                                        roomViews.getListView()
                                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                    }
                                    final int position = nextRefreshIdx + chatAdapter.getHeaderCount();
                                    scrollToPosition(position, false);
                                } else if (prevRefreshIdx >= 0) {
                                    if (messageIds != null) {
                                        messageIds.remove(lastRefreshTime);
                                    }
                                    lastRefreshTime = messages.get(prevRefreshIdx).getIdx();
                                    if (roomViews.getListView() != null) {
                                        roomViews.getListView()
                                                .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                    }
                                    final int position = prevRefreshIdx + chatAdapter.getHeaderCount();
                                    scrollToPosition(position, false);
                                }
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            if (isDestroyed()) {
                                return;
                            }

                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        } else {
            // Load size is viewModel.getItemCount() plus 20, or just 20 in star chat rooms.
            int loadCount = 0;
            if (!(this.viewModel.getRoomInfo() != null && this.viewModel.getRoomInfo().isStarChatRoom())) {
                loadCount = viewModel.getItemCount();
            }
            loadCount += 20;

            chatHelper.loadLatestChats(context, getRoomIdx(), (long) loadCount,
                    new ChatRoomManager2.ChatLoadCallback() {
                        @Override
                        public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                            if (isDestroyed() || viewModel.getRepository() == null) {
                                return;
                            }

                            if (hasNewChats) {
                                refreshPungState();
                                updateReadHereLine(chats);
                            } else {
                                updateReadHereLine(viewModel.getRepository().getTalks());
                            }
                            ArrayList<ChatMessage> messages = viewModel.getRepository().getTalks();
                            // In TordaNex rooms, older talks load back to a star talk if none is
                            // among these.
                            loadMoreStarredTalks(messages);

                            if (lastRefreshTime >= 0 && messages != null) {
                                boolean found = false;
                                int nextRefreshIdx = -1;
                                int prevRefreshIdx = -1;

                                for (int i = 0; i < messages.size(); ++i) {
                                    ChatMessage msg = messages.get(i);

                                    if (msg.getIdx() == lastRefreshTime) {
                                        if ("deletechat".equals(msg.getType()) ||
                                                "deleted".equals(msg.getType()) ||
                                                "redbellchat".equals(msg.getType()) ||
                                                "redbelled".equals(msg.getType())) {
                                            continue;
                                        }
                                        found = true;
                                        if (roomViews.getListView() != null) {
                                            roomViews.getListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = i + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                        break;
                                    } else if (msg.getIdx() > lastRefreshTime) {
                                        if (nextRefreshIdx < 0 ||
                                                messages.get(nextRefreshIdx).getIdx() > msg.getIdx()) {
                                            nextRefreshIdx = i;
                                        }
                                    } else if (msg.getIdx() < lastRefreshTime) {
                                        if (prevRefreshIdx < 0 ||
                                                messages.get(prevRefreshIdx).getIdx() < msg.getIdx()) {
                                            prevRefreshIdx = i;
                                        }
                                    }
                                }

                                if (!found) {
                                    AppUtils.showToast(context, getString(R.string.dongwon_chatroom_search_cannot_find),
                                            Toast.LENGTH_SHORT);
                                    if (nextRefreshIdx >= 0) {
                                        if (messageIds != null) {
                                            messageIds.remove(lastRefreshTime);
                                        }
                                        lastRefreshTime = messages.get(nextRefreshIdx).getIdx();
                                        if (roomViews.getListView() != null) {
                                            roomViews.getListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = nextRefreshIdx + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                    } else if (prevRefreshIdx >= 0) {
                                        if (messageIds != null) {
                                            messageIds.remove(lastRefreshTime);
                                        }
                                        lastRefreshTime = messages.get(prevRefreshIdx).getIdx();
                                        if (roomViews.getListView() != null) {
                                            roomViews.getListView()
                                                    .setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                                        }
                                        final int position = prevRefreshIdx + chatAdapter.getHeaderCount();
                                        scrollToPosition(position, true);
                                    }
                                }
                            }
                        }

                        @Override
                        public void onLoadFinished() {
                            if (isDestroyed()) {
                                return;
                            }

                            if (chatAdapter != null) {
                                chatAdapter.notifyDataSetChanged();
                            }
                        }
                    });
        }
    }

    /**
     * Changes the title mode and redraws both lists, since getMessageState depends on search
     * state; setting the current mode again does nothing.
     */
    void setMode(int newMode) {
        if (mode == newMode) {
            return;
        }
        mode = newMode;

        updateTitleMode();
        if (this.chatAdapter != null) {
            this.chatAdapter.notifyDataSetChanged();
        }
        if (this.overlayAdapter != null) {
            this.overlayAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Menus passed to the base activity, always including "live". When the room has a block menu
     * list, that list object is returned with "live" added to it.
     */
    @Override
    protected List<String> getEnabledMenus() {
        List<String> enabledMenus;
        if (this.viewModel.getRoomInfo() == null || this.viewModel.getRoomInfo().getBlockMenuList() == null) {
            enabledMenus = new ArrayList<>();
        } else {
            enabledMenus = this.viewModel.getRoomInfo().getBlockMenuList();
        }
        if (!enabledMenus.contains("live")) {
            enabledMenus.add("live");
        }
        return enabledMenus;
    }

    /**
     * Closes the right menu if its fragment exists and returns whether it did. The dim hides
     * first. With animation the fragment slides out and is removed when the animation ends,
     * fragmentShown staying true until then.
     */
    public boolean closeRightMenu(boolean animation) {
        if (isDestroyed()) {
            return false;
        }

        final Fragment fragment = getSupportFragmentManager().findFragmentByTag(ChatRoomRightMenuFragment.class.getName());
        boolean closed = fragment != null;
        setMenuViewVisible(false, closed);
        if (closed) {
            if (animation) {
                Animation slide_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.mainmenu_slide_out_right);
                slide_out.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation anim) {
                    }

                    @Override
                    public void onAnimationEnd(Animation anim) {
                        getSupportFragmentManager().beginTransaction().remove(fragment).commit();
                        fragmentShown = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation anim) {

                    }
                });
                if (fragment.getView() != null)
                    fragment.getView().startAnimation(slide_out);
                fragmentShown = true;
            } else {
                getSupportFragmentManager().beginTransaction().remove(fragment).commit();
            }
            return true;
        }
        return false;
    }

    /**
     * Loads the talks of the overlay target users and scrolls the overlay list to its end with
     * auto-scroll on.
     */
    void loadOverlayMessages() {
        if (isDestroyed()) {
            return;
        }

        RoomInfo info = this.viewModel.getRoomInfo();
        if (info == null || info.getOpenChatInfo() == null) {
            return;
        }

        final List<String> targetUserIdxs = info.getOpenChatInfo().getOverlayTargetUserIdxList();
        if (targetUserIdxs == null || targetUserIdxs.isEmpty()) {
            return;
        }

        final ChatRoomManager2 helper = ChatRoomManager2.getOrCreate(this);
        helper.loadChatsByIdxs(this, getRoomIdx(), targetUserIdxs,
                new ChatRoomManager2.ChatLoadCallback() {
                    @Override
                    public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                        if (isDestroyed()) {
                            return;
                        }

                        if (overlayAdapter != null) {
                            OverlayChatViews views = roomViews.getOverlayViews();
                            if (views == null) {
                                return;
                            }

                            overlayAdapter.notifyDataSetChanged();
                            views.getChatList().setSelection(overlayAdapter.getCount());
                            views.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (isDestroyed()) {
                            return;
                        }

                        if (overlayAdapter != null) {
                            overlayAdapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    public void clickBack(View v) {
        closeRoom(true);
    }

    /**
     * Leaves the screen: chat state cleared, overlay position saved and the manager no longer
     * pointing here. A room created only for this visit makes the chat list reload. With
     * showAnimation the main screen is started if it is not running and the activity finishes;
     * without it the activity stays.
     */
    public void closeRoom(boolean showAnimation) {
        AppUtils.clearChatState(this);
        saveOverlayPosition();

        ChatRoomManager2 helper = ChatRoomManager2.getOrCreate(this);
        helper.chatActivity = null;

        Intent intent = getIntent();
        if (intent != null) {
            boolean createdTempRoom = intent.getBooleanExtra("createdTempororyRoom", false);
            if (createdTempRoom) {
                AppUtils.sendBroadcastAction(this, "com.tordanex.bubble.playm.chat_list_reload");
            }
        }
        if (showAnimation) {
            if (!com.soldeno.lysn.tools.AppUtils.isMainActivityRunning(this))
                com.soldeno.lysn.tools.AppUtils.startMainActivity(this, null, null, MainMenuActivity.chatsTabPosition);
            finish();
        }
    }

    /**
     * Reloads the latest 20 talks and jumps to the end. The loading flag is reset first. The room
     * is updated with the newest loaded talk (highest idx), and TordaNex rooms may load back to a
     * star talk. The controller's input is turned off right after the load starts, without waiting
     * for its result.
     */
    public void loadLatestMessages(final Context context) {
        ChatRoomManager2.ChatRoomData repository = this.viewModel.getRepository();
        if (repository == null) {
            return;
        }
        repository.setLoading(false);

        if (this.viewModel.getRoomInfo() == null) {
            return;
        }

        final ChatRoomManager2 chatHelper = ChatRoomManager2.getOrCreate(this);
        chatHelper.loadLatestChats(context, getRoomIdx(), 20L,
                new ChatRoomManager2.ChatLoadCallback() {
                    @Override
                    public void onChatsLoaded(ArrayList<ChatMessage> chats, boolean hasNewChats) {
                        if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) {
                            return;
                        }

                        ListView listView = roomViews.getListView();
                        if (listView != null) {
                            listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                            Logger.logInfo("ChatRoomActivity", "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
                            chatAdapter.notifyDataSetChanged();

                            listView.setSelection(listView.getAdapter().getCount() - 1);
                        }

                        if (chats != null && !chats.isEmpty()) {
                            // Find latest chat to update
                            ChatMessage latestChat = null;
                            for (ChatMessage msg : chats) {
                                if (latestChat == null || latestChat.getIdx() < msg.getIdx()) {
                                    latestChat = msg;
                                }
                            }
                            chatHelper.updateRoomWithTalk(context, latestChat);
                            loadMoreStarredTalks(chats);
                        }
                    }

                    @Override
                    public void onLoadFinished() {
                        if (isDestroyed()) {
                            return;
                        }

                        if (chatAdapter != null) {
                            chatAdapter.notifyDataSetChanged();
                        }
                    }
                });
        viewModel.getController().setInputEnabled(false);
    }

    /**
     * Paints the overlay background with a fixed colour resource and picks the overlay's
     * background item from its darkness: the default item for a dark colour, the alternative item
     * otherwise.
     */
    public void updatePreviewBackground() {
        int newPreviewColor = getResources().getColor(R.color.clr_wh);
        if (roomViews.getOverlayViews() != null) {
            roomViews.getOverlayViews().getBackground().setBackgroundColor(newPreviewColor);
        }
        if (ImageUtils.isDarkColor(Color.red(newPreviewColor), Color.green(newPreviewColor), Color.blue(newPreviewColor))) {
            previewBackgroundItem = ChatRoomBackgroundCache.getDefaultItem();
        } else {
            previewBackgroundItem = ChatRoomBackgroundCache.getAltItem();
        }
    }

    /**
     * Callbacks for the attachment picker; each send path checks isDestroyed since the picker
     * answers later.
     */
    @Override
    public ChatAttachmentPicker.AttachmentListener getStickerCallbacks() {
        return new ChatAttachmentPicker.AttachmentListener() {
            @Override
            public void onFilePrepared(final Uri uri, final FileInfo info) {
                if (isDestroyed()) {
                    return;
                }

                if (roomViews.getContentView() != null) {
                    roomViews.getContentView().setVisibility(View.VISIBLE);
                }
                // The picked file is copied into the chat file folder off the main thread;
                // sendFile then gets the copy's path, or null when no URI was given.
                AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {
                    @Override
                    protected String doInBackground(Void... voids) {
                        String path = null;
                        if (uri != null) {
                            path = com.soldeno.lysn.tools.AppUtils.copyUriToDirectory(ChatRoomActivity.this, uri,
                                    FileDownloadTask.getChatFileDir(ChatRoomActivity.this).getPath());
                        }
                        return path;
                    }

                    @Override
                    protected void onPostExecute(String path) {
                        if (roomViews.getContentView() != null) {
                            roomViews.getContentView().setVisibility(View.GONE);
                        }

                        sendFile(path, info);
                    }
                };
                task.execute();
            }

            @Override
            public boolean isNeedRemoveContentsMetaData() {
                // Metadata removal is requested for special rooms.
                return ChatRoomManager2.getInstance().isSpecialRoom(getRoomIdx());
            }

            @Override
            public void onImagesPrepared(ArrayList<MediaItem> mediaItems, int width) {
                if (isDestroyed()) {
                    return;
                }

                // The picker's int is passed as the sendType of sendMediaItems.
                sendMediaItems(mediaItems, width);
            }

            @Override
            public void onVideoPrepared(Uri uri) {
                if (isDestroyed()) {
                    return;
                }

                sendVideoFile(ChatRoomActivity.this, uri);
            }

            @Override
            public int getImageFolderMode() {
                return 0;
            }

            @Override
            public void onAudioPrepared(String fileName, String progressFileName, long contentsSize, ArrayList<String> receiverUserIds) {
                if (isDestroyed()) {
                    return;
                }

                sendNewTalk(fileName, progressFileName, contentsSize, receiverUserIds);
            }
        };
    }

    /**
     * Builds the resend/delete dialog for the talk whose ckey is in tempMessageKey. It returns
     * null while another message dialog is open; the dismiss listener releases the guard.
     */
    public CustomAlertDialog showMessageMenuDialog() {
        if (!announceEnabled) return null;

        announceEnabled = false;
        final ChatRoomActivity activity = this;
        CustomAlertDialog alertDialog = new CustomAlertDialog(activity);

        final CustomAlertDialog finalAlertDialog = alertDialog;
        DialogItem copyDialogItem = new DialogItem(getString(R.string.resend), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (isDestroyed()) {
                    return;
                }

                if (finalAlertDialog != null) {
                    finalAlertDialog.dismiss();
                }

                // The dialog closes before the checks, so a blocked resend only shows the toast.
                String sendError = getSendErrorMessage();
                if (sendError != null) {
                    AppUtils.showToast(ChatRoomActivity.this, sendError, Toast.LENGTH_SHORT);
                    return;
                }

                if (viewModel.getRepository() == null) {
                    return;
                }

                final String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                ChatMessage info = viewModel.getRepository().findOrCreateTalk(viewModel.getRepository().getTalks(),
                        tempMessageKey, myUserIdx, -1L);
                sendMessageItem(activity, info);
                refreshPungState();
            }
        });

        DialogItem deleteDialogItem = new DialogItem(getString(R.string.delete), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if (viewModel.getRepository() != null) {
                    final String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                    ItemInfo info = viewModel.getRepository().findOrCreateTalk(viewModel.getRepository().getTalks(),
                            tempMessageKey, myUserIdx, -1L);
                    if (info != null) {
                        // The talk is deleted from storage by id and removed from the loaded list;
                        // TordaNex rooms then recheck the send limit, which counts pending talks.
                        TalkModel.deleteItem(activity, info.getId());
                        viewModel.getRepository().getTalks().remove(info);
                        refreshPungState();
                    }
                }

                if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom()) {
                    updateKeyboardTools();
                }

                if (finalAlertDialog != null) {
                    finalAlertDialog.dismiss();
                }
            }
        });
        alertDialog.setButtonItems(copyDialogItem, deleteDialogItem);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                announceEnabled = true;
            }
        });
        return alertDialog;
    }
    private static final String TAG = "ChatRoomActivity";

    /**
     * Minimum item count the read-here line needs to be exceeded before it is placed.
     */
    static int minReadHereCount = 12;

    /**
     * Places the read-here line above the first unread talk and picks where the list opens. Star
     * chat rooms open at the end. Otherwise, when the adapter holds more messages than the view
     * model's item count and that count exceeds 12, the line goes at message count minus item
     * count. The list is re-bound only in mode 0.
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

        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            Logger.logInfo(TAG, "setReadHereLine(), set TRANSCRIPT_MODE_ALWAYS_SCROLL");
            selection = chatAdapter.getCount() - 1;
        } else if (chatAdapter.getMessageCount() > itemCount
                && itemCount > minReadHereCount) {

            if (readHereMessageIdx == 0) {
                // Example: 40 messages, item count 15 and 1 header row put the line at message 25
                // and select row 25, one row above it.
                int startIndex = chatAdapter.getMessageCount() - itemCount;
                listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

                ChatMessage message = chatAdapter.getMessage(startIndex);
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

        chatAdapter.setHighlightedIdx(readHereMessageIdx);
        chatAdapter.notifyDataSetChanged();

        if (mode == 0) {
            if (readHereMessageIdx > 0) {
                // With a line placed, auto-scroll is turned off so the selection stays.
                listview.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            }
            listview.setAdapter(chatAdapter);
            listview.setSelection(selection);
        }


    }

    /**
     * Keyboard attachment menu. Camera, gallery and video show a one-time warning in open chat
     * rooms before their picker; most items do nothing while the pung toggle is on.
     */
    @Override
    protected KeyboardMenuView.KeyboardMenuListener getKeyboardMenuListener() {
        return new KeyboardMenuView.KeyboardMenuListener() {
            @Override
            public void onVideoClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                // In open chat rooms a warning popup comes first while
                // getIllegalVideoPopupCheck() is false. The picker then opens only through its OK
                // button; there is no cancel button.
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppState.Companion.getInstance().getIllegalVideoPopupCheck() == false) {
                    new CustomDialog.Builder(ChatRoomActivity.this)
                            .setCustomDialogItems(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setFooterButtons(new OkButtonConfig(v -> {
                                runThirdAction(v);
                            }))
                            .build()
                            .show();
                } else {
                    emoticonManager.showVideoSourceDialog();
                }
            }

            private void runThirdAction(View v) {
                // The OK button records the warning as seen and then opens the picker.
                AppState.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.showVideoSourceDialog();
            }

            @Override
            public void onMoreClick() {

            }

            @Override
            public void onLocationClick() {
                if (isDestroyed() == true) return;
                // Without location permission the tap does nothing.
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
                // The gallery item does not check the pung toggle.
                hidePanels();
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppState.Companion.getInstance().getIllegalVideoPopupCheck() == false) {
                    new CustomDialog.Builder(ChatRoomActivity.this)
                            .setCustomDialogItems(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setFooterButtons(new OkButtonConfig(v -> {
                                runSecondAction(v);
                            }))
                            .build()
                            .show();
                } else {
                    emoticonManager.openImageFolder(20);
                }
            }

            private void runSecondAction(View v) {
                AppState.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.openImageFolder(20);
            }

            @Override
            public void onCameraClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                if (viewModel.getRoomInfo() != null
                        && viewModel.getRoomInfo().isOpenChatRoom() == true
                        && AppState.Companion.getInstance().getIllegalVideoPopupCheck() == false) {
                    new CustomDialog.Builder(ChatRoomActivity.this)
                            .setCustomDialogItems(new ImageConfig(R.string.illegal_video_warnning_popup))
                            .setFooterButtons(new OkButtonConfig(v -> {
                                runFirstAction(v);
                            }))
                            .build()
                            .show();
                } else {
                    emoticonManager.openCamera();
                }
            }

            private void runFirstAction(View v) {
                AppState.Companion.getInstance().setIllegalVideoPopupCheck(true);
                emoticonManager.openCamera();
            }

            @Override
            public void onFileClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                pauseOverlay();
                hidePanels();
                // The file's receivers are the whisper receivers applied when it is sent (sendFile).
                emoticonManager.showFileSourceDialog();
            }

            @Override
            public void onAudioClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                // The recording comes back through onAudioPrepared.
                emoticonManager.startVoiceRecord(new ArrayList<>());
            }

            @Override
            public void onContactClick() {
                if (isDestroyed() == true) return;
                if (isInputSelected() == true) return;
                hidePanels();
                ArrayList<PermissionSpec.PermissionItem> items = new ArrayList<>();
                items.add(PermissionSpec.PermissionItem.CONTACT);
                requestPermissions(items, new PermissionCallback() {
                    @Override
                    public void onRequest() {
                    }

                    @Override
                    public void onComplete() {
                        // The picked contact comes back as request 4001 (ChatRoomBaseActivity).
                        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.ContactsContract.Contacts.CONTENT_URI), 4001);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
            }
        };
    }

    /**
     * Replaces the receivers with list and redraws the chips; the whisper grid calls it with its
     * selection after each tap.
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
     * Builds the long-press menu for a talk, or returns null when room info is missing, another
     * menu is open or no item applies. Items depend on type, sender, room kind and file state;
     * TordaNex rooms strip the action items afterwards.
     */
    public CustomAlertDialog showMessageMenu(ChatMessage message) {
        RoomInfo info = viewModel.getRoomInfo();
        if (info == null) return null;
        // guards against opening the menu twice
        if (!announceEnabled) return null;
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
                openContactMessage(message);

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
                        requestTranslation(message, true, false);
                        if (menuDialog != null)
                            menuDialog.dismiss();
                    }
                });

        ArrayList<DialogItem> menuList = new ArrayList<>();
        // Pung talks get just the delete item here.
        if (chatHelper.isPungMessage(message)) {
            menuList.add(delete);
        } else {
            // The emoticon detail item shows for a sticon not among the built-in resources, or an
            // anicon whose item EmoticonManager does not know.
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
            if (message.getSticon() != null && message.getSticon().equals(message.getMessage())) {
                isSticon = true;
            }
            if (message.getAnicon() != null && message.getAnicon().equals(message.getMessage())) {
                isSticon = true;
            }

            // Copy is offered for text-like types only; media, files, votes, contacts and
            // emoticon-only talks are left out.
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
            // Share goes through onMessageClick, which handles images and text.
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
            // Send and send-to-me need content that has not expired; files must still be in the
            // file box, and room type 6 skips send-to-me.
            if (!isSticon
                    && !"combination".equals(type)
                    && !"expandCombination".equals(type)
                    && !"expired".equals(message.getThumbUrl())
                    && !"expired".equals(message.getUrl())
                    && !"vote".equals(type)) {
                if ("file".equals(type)) {
                    FileInfo fileInfo = message.getFileInfo();
                    if (FileBoxManager.getInstance().isFileAvailable(ChatRoomActivity.this, fileInfo)) {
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
            // Announce needs the user's own talk without whisper receivers (listener null), not
            // expired and not a file. In open chat only managers, sub-managers and star users of
            // star rooms qualify, and the talk must be text or a vote in state 0 or 1.
            if (message.getListener() == null && message.getSender() != null) {
                if (message.getSender().equals(UserInfoManager.inst().getMyUserInfo().useridx())
                        && !"expired".equals(message.getThumbUrl())
                        && !"file".equals(type)) {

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
                            if (info.getRoomType() != 6 &&
                                    message.getTranslateInfo().getTranslatedBy() != null &&
                                    info.isTordaNexRoom() &&
                                    (usedType.equals("1") ||
                                            (usedType.equals("0") && supportLang))) {

                                // The label names the translator from translatedBy: "1" picks one
                                // program string and any other value the other.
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
            // Report is offered for other users' talks in open chat: text that is more than an
            // emoticon, or media, file, vote and contact talks.
            if (message.getSender() != null && !message.getSender().equals(UserInfoManager.inst().getMyUserInfo().useridx())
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

        // Read-only media talks keep only delete.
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

        menuList.remove(forwardToMe);

        // An empty menu releases the guard at once, since no dismiss listener will run.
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

    /**
     * Redraws the lists; used after the deleted-room dialog.
     */
    public void refreshMessageMenu() {
        updateMessageMenu();
    }

    /**
     * Shows or hides the dim behind the right menu. Animated changes return early when already in
     * the target state; an animated show closes panels when the fade ends, and a plain hide
     * cancels any running animation.
     */
    public void setMenuViewVisible(boolean visible, boolean isAnimation) {
        View menuLayout = roomViews.getDummyView();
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
                menuLayout.clearAnimation();
            }

            menuLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Title of the room: an edited name, else the open chat room name, else a name by room type.
     * Returns an empty string without room info or members.
     */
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

    /**
     * Reads the view model, so it works only after checkIntentExtras has created it.
     */
    public String getRoomIdx() {
        return viewModel.getRoomIdx();
    }

    View emptyView;
    /**
     * Top offset of the first visible row, saved together with loadCount.
     */
    int savedTopOffset = 0;

    /**
     * Blocked words for open chat rooms: the common list plus the room's own; null for other rooms
     * or without open chat info.
     */
    @Override
    public Set<String> loadBlockedWords() {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null || !roomInfo.isOpenChatRoom()) {
            return null;
        }
        OpenChatInfo openChatInfo = roomInfo.getOpenChatInfo();
        if(openChatInfo == null) {
            return null;
        }
        HashSet<String> wordSet = new HashSet<String>();

        if(AppPreferences.getInstance().getCommonBanWords(this) != null && !AppPreferences.getInstance().getCommonBanWords(this).isEmpty()) {
            wordSet.addAll(AppPreferences.getInstance().getCommonBanWords(this));
        }
        if (openChatInfo.getOpenChatBanWords() != null && !openChatInfo.getOpenChatBanWords().isEmpty()) {
            wordSet.addAll(openChatInfo.getOpenChatBanWords());
        }
        return wordSet;
    }

    /**
     * Member count shown under the title; room types 14, 0 and 6 show none.
     */
    @Override
    public String getSubtitle() {
        if(viewModel.getRoomInfo() == null || viewModel.getSelectedItems() == null)
            return null;
        switch(viewModel.getRoomInfo().getRoomType()){
            case 14:
                return null;
            case 15:
                return String.valueOf(viewModel.getSelectedItems().size());
            case 0:
            case 6:
                return null;
            default:
                return String.valueOf(viewModel.getSelectedItems().size());
        }
    }
    /**
     * Comma-joined whisper receivers still in the room plus the current user, or null when none
     * remain. Example: pending [a, x] where only a is a member gives "a,<me>". With members
     * unknown every pending user is kept.
     */
    public String joinSelectedUserIdxs() {
        if (pendingUserIdxList != null && pendingUserIdxList.size() > 0) {
            ArrayList<String> userIdxLists = new ArrayList<>();
            for (String userIdx : pendingUserIdxList) {
                if (viewModel.getSelectedItems() != null) {
                    if (viewModel.getSelectedItems().contains(userIdx))
                        userIdxLists.add(userIdx);
                } else {
                    userIdxLists.add(userIdx);
                }
            }
            if(userIdxLists.size() > 0) {
                userIdxLists.add(UserInfoManager.inst().getMyUserIdx());
                return com.soldeno.lysn.tools.AppUtils.joinList(userIdxLists, ",");
            }

        }
        return null;
    }
    /**
     * Handles load results from the view model. Older talks loaded by scrolling up set the
     * read-here line; new talks jump to the end when the list is at its bottom, or else show a
     * banner for the newest (highest idx). Both lists redraw and the input tools are rechecked.
     */
    public void onMessagesLoaded(GetRoomChatResult result){
        if(isDestroyed() || result == null) return;
        List<ChatMessage> newMessageList = result.getAddChats();
        if (result.isSuccess() && newMessageList != null && !newMessageList.isEmpty()) {
            if(viewModel.isLoadingMore()){
                updateReadHereLine(newMessageList);
                refreshPungState();
            }else {
                ListView listView = roomViews.getListView();
                if(listView != null) {
                    if (isListAtBottom(listView)) {
                        listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        chatAdapter.notifyDataSetChanged();
                        listView.setSelection(listView.getAdapter().getCount() - 1);
                    } else {
                        ChatMessage lastMessage = null;
                        for (ChatMessage msg : newMessageList) {
                            if (lastMessage == null || lastMessage.getIdx() < msg.getIdx()) {
                                lastMessage = msg;
                            }
                        }
                        showNewMessageBanner(lastMessage);
                        updateLastMessage(lastMessage);
                    }
                }
            }
        }

        if(chatAdapter != null){
            chatAdapter.notifyDataSetChanged();
        }
        OverlayChatViews overlayChatViews = roomViews.getOverlayViews();
        if(overlayChatViews != null && isListAtBottom(overlayChatViews.getChatList())){
            overlayChatViews.getChatList().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            overlayChatViews.getChatList().setSelection(overlayChatViews.getChatList().getAdapter().getCount() - 1);
        }
        if(overlayAdapter != null){
            overlayAdapter.notifyDataSetChanged();
        }
        updateKeyboardTools();
    }

    /**
     * A selected handler with more than two members opens the whisper grid; anything else hides
     * it.
     */
    public void onHeaderClicked(){
        RoomTitleViews roomTitleViews = roomViews.getRoomTitleViews();
        if(roomTitleViews == null)
            return;
        if(roomTitleViews.getHandlerView().isSelected() && (viewModel.getSelectedItems() != null && viewModel.getSelectedItems().size() > 2))
            showAnnounceView();
        else
            hideAnnounce();
    }
    /**
     * Observer of new talks: both lists redraw and the banner and read position follow the talk.
     */
    public void refreshMessage(ChatMessage msg) {
        if(chatAdapter != null){
            chatAdapter.notifyDataSetChanged();
        }
        if(roomViews.getListView() != null) {
            roomViews.getListView().invalidateViews();
        }
        if(overlayAdapter != null) {
            overlayAdapter.notifyDataSetChanged();
        }
        showNewMessageBanner(msg);
        updateLastMessage(msg);
    }

    /**
     * Loads older talks when the first visible row is within 5 of the top, unless loading is
     * already under way or the list is empty.
     */
    @Override
    public void onListScrolled(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ChatRoomManager2.ChatRoomData data = viewModel.getRepository();
        if (data == null || data.isLoading() || data.getTalks().size() == 0)
            return;
        if (totalItemCount == 0)
            return;
        // load older messages when the list is scrolled near its top
        if(firstVisibleItem <= 5){
            if(data.isLoadingPrevious()) return;
            data.loadPrevious(ChatRoomActivity.this, getRoomIdx(), new ChatRoomManager2.LoadCallback() {
                @Override
                public void onLoadStart(int count) {
                    if(ChatRoomActivity.this.isDestroyed()) return;
                    // The first visible position and its top offset are saved before the load, so
                    // the same row can be restored after rows are added above it.
                    loadCount = view.getFirstVisiblePosition();
                    View v = view.getChildAt(0);
                    savedTopOffset = v == null ? 0 : v.getTop();
                }

                @Override
                public void onLoadComplete(int count) {
                    if(ChatRoomActivity.this.isDestroyed() || chatAdapter == null) return;
                    chatAdapter.notifyDataSetChanged();
                    if(roomViews.getListView() != null) {
                        // Example: row 3 at offset -20 with 20 talks added becomes row 23 at
                        // offset -20, so the view does not move.
                        roomViews.getListView().setSelectionFromTop(loadCount + count, savedTopOffset);
                    }
                    view.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                }
            });
        }
    }

    /**
     * Sorts the members by display name and stores them as the view model's selected items.
     * TordaNex rooms take the list from getUsersidxFromName, others the chat-available list. Names
     * whose index label is "#" follow all others, and members with no cached UserInfo are left
     * out. The source list is cleared and refilled in place.
     */
    public void sortRoomUsers(RoomInfo currentRoom) {
        if (currentRoom == null)
            return;
        ArrayList<String> useridxList = currentRoom.isTordaNexRoom() ? currentRoom.getUsersidxFromName() : currentRoom.getChatAvailableUseridxList(this);
        if (useridxList == null)
            useridxList = new ArrayList<String>();
        ArrayList<String> hashList = new ArrayList<String>();
        ArrayList<String> nonHashList = new ArrayList<String>();
        String userLanguageType = AppUtils.getLanguageType(getApplicationContext());
        Locale userLocale = Locale.getDefault();
        AlphabeticIndexManager alphabeticIndexManager = AlphabeticIndexManager.getInstance(userLocale, userLanguageType);
        // The index manager is updated for the current locale and language before labels are read.
        AlphabeticIndexManager.updateLocale(userLocale, userLanguageType);
        HashMap<String, String> userNameHashMap = new HashMap<String, String>();
        for (String userIdx : useridxList) {
            if (UserInfoManager.inst().getUserInfoWithIdx(userIdx) != null) {
                String displayName = ChatUtils.getDisplayName(this, currentRoom.getRoomIdx(), userIdx);
                String index = alphabeticIndexManager.getLabel(displayName);
                if ("#".equals(index)) {
                    hashList.add(userIdx);
                } else {
                    nonHashList.add(userIdx);
                }
            }
            userNameHashMap.put(userIdx, ChatUtils.getDisplayName(this, currentRoom.getRoomIdx(), userIdx));
        }
        ChatUtils.MapValueComparator mapValueComparator = new ChatUtils.MapValueComparator(userNameHashMap);
        Collections.sort(nonHashList, mapValueComparator);
        Collections.sort(hashList, mapValueComparator);
        useridxList.clear();
        useridxList.addAll(nonHashList);
        useridxList.addAll(hashList);
        viewModel.setSelectedItems(useridxList);
        closeFragment();
    }

    /**
     * Refreshes the current user after a passcode result and rechecks the input tools once the
     * server answers.
     */
    public void refreshMyUser() {
        if(isDestroyed()) return;
        AppUtils.refreshMyInfo(this, null);
        UserRepository.Companion.getInstance().loadMyUser(new IOnRequestListener< ResponseGetMyUser >() {
            @Override
            public void onResult(boolean success, ResponseGetMyUser responseGetMyUser) {
                if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomActivity.this)) return;
                if (success) {
                    updateKeyboardTools();
                }
            }
        });
    }
    /**
     * Stores the whisper receivers still in the room plus the current user on the talk as its
     * listener, comma-joined; with none left the listener is not set. showMessageMenu treats a
     * talk with a listener as not announceable.
     */
    public void setSelectedUsers(ChatMessage message) {
        if (pendingUserIdxList != null && pendingUserIdxList.size() > 0) {
            ArrayList<String> userIdxLists = new ArrayList<>();
            for (String userIdx : pendingUserIdxList) {
                if (viewModel.getSelectedItems() != null) {
                    if (viewModel.getSelectedItems().contains(userIdx))
                        userIdxLists.add(userIdx);
                } else {
                    userIdxLists.add(userIdx);
                }
            }
            if(userIdxLists.size() > 0) {
                userIdxLists.add(UserInfoManager.inst().getMyUserIdx());
                message.setListener(com.soldeno.lysn.tools.AppUtils.joinList(userIdxLists, ","));
            }

        }
    }

    /**
     * Input length limit of the room, 10000 without room info.
     */
    public int getMaxInputLength() {
        return viewModel.getRoomInfo() == null ? 10000 : viewModel.getRoomInfo().getMaxLengthInput();
    }
    public void showHeaderPanel(){
        OverlayChatViews overlayChatViews = roomViews.getOverlayViews();
        if(overlayChatViews == null)
            return;
        overlayChatViews.getSplitLayout().setVisibility(View.VISIBLE);
        overlayChatViews.getFoldIcon().setVisibility(View.GONE);
    }
    /**
     * Registers chatRoomReceiver for its room actions; temporary rooms get no disk-full action.
     */
    @Override
    public void initRoomExtras() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(AppUtils.ACTION_FRIEND_DATA_CHANGED);
        filter.addAction(AppUtils.ACTION_MY_USER_INFO_UPDATED);
        filter.addAction("dontalk.intent.action.RESTORE_COMPLETED");
        filter.addAction("com.tordanex.bubble.playm.open_chat_closed");
        filter.addAction("com.tordanex.bubble.playm.open_chat_deleted");
        filter.addAction("com.tordanex.bubble.playm.open_chat_end");
        filter.addAction("com.tordanex.bubble.playm.admin_message_received_for_opened");
        if(!TalkProvider.isTemporaryRoom(getRoomIdx())){
            filter.addAction("com.tordanex.bubble.playm.chat_disk_full");
        }
        filter.addAction(AppUtils.ACTION_RECEIVED_CHAT);
        filter.addAction(AppUtils.ACTION_UPDATE_ROOM_LIST);
        registerReceiver(chatRoomReceiver, filter);
    }
    /**
     * Opens the right menu: the fragment is created once, then replaced into room_outside_layout
     * under its class name, which closeRightMenu looks up.
     */
    void showMenuFragment() {
        pauseOverlay();
        if (chatRoomFragment == null) {
            chatRoomFragment = new ChatRoomRightMenuFragment();
            chatRoomFragment.setRenameListener(isChanged -> { if (isChanged) updateMenuUi(); });
        }
        hidePanels();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.mainmenu_slide_in_right, R.anim.mainmenu_slide_out_right);
        fragmentTransaction.replace(R.id.room_outside_layout, chatRoomFragment, ChatRoomRightMenuFragment.class.getName()).commit();
        fragmentShown = false;
        setMenuViewVisible(true, true);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
    /**
     * Shows the text for an error code; finishAfter closes the screen when the dialog is
     * dismissed.
     */
    public void showErrorMessage(int code, final boolean finishAfter) {
        if(isDestroyed())
            return;
        showMessageDialog(ErrorCode.getErrorMessage(this, code, null), finishAfter);
    }

    /**
     * Wires the search navigation. Down moves to the previous hit in messageIds and up to the
     * next, each reloading around the new hit; taps during a load or outside search are ignored.
     */
    @Override
    public void setupSendButtons() {
        NavigationViews navigationViews = roomViews.getNavigationViews();
        if(navigationViews == null)
            return;
        navigationViews.getDownButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //이전
                if (AppUtils.isClickAllowed() && lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
                    if(viewModel.getRepository() != null && viewModel.getRepository().isLoading())
                        return;
                    int now = messageIds.indexOf(lastRefreshTime);
                    if (now > 0) {
                        now--;
                        lastRefreshTime = messageIds.get(now);
                        loadMessagesAroundTarget(ChatRoomActivity.this);
                        updateSearchNavButtons();
                    }
                }
            }
        });
        navigationViews.getUpButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //다음
                if (AppUtils.isClickAllowed() && lastRefreshTime >= 0 && searchKeyword != null && messageIds != null) {
                    if(viewModel.getRepository() != null && viewModel.getRepository().isLoading())
                        return;
                    int now = messageIds.indexOf(lastRefreshTime);
                    if (now < messageIds.size() - 1) {
                        now++;
                        lastRefreshTime = messageIds.get(now);
                        loadMessagesAroundTarget(ChatRoomActivity.this);
                        updateSearchNavButtons();
                    }
                }
            }
        });

    }
    /**
     * Sends the typed text, or an emoticon alone. TordaNex rooms over their limit only refresh the
     * tools, which dims the input. Users who may not write in star rooms have line breaks turned
     * into spaces. Text with a blocked word is refused with a toast and stays in the field.
     */
    @Override
    public void sendMessage2() {
        if(viewModel.getRoomInfo() == null)
            return;
        if (viewModel.getRoomInfo().isTordaNexRoom() && getSendBlockedReason(false) != null) {
            updateKeyboardTools();
            return;
        }
        boolean hasContent = false;
        KeyboardToolHolder keyboardToolHolder = roomViews.getChatInputViews();
        if (keyboardToolHolder != null) {
            Editable text = keyboardToolHolder.getInputField().getText();
            if (text != null) {
                String commandString = text.toString();

                if (!canWriteInRoom()) {
                    commandString = commandString.replaceAll("(\r\n|\r|\n|\n\r)", " ");
                }

                if (hasText(commandString)) {
                    if (containsBlockedWord(text)) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.alert_inculde_forbidden_words_in_chats), Toast.LENGTH_SHORT);
                    } else {
                        this.sendTextTalk(commandString);
                        keyboardToolHolder.getInputField().setText("");
                    }
                    return;
                }
            }
        }
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        if (emoticonPreviewViews != null && emoticonPreviewViews.getLayout().getVisibility() == View.VISIBLE && emoticonPreviewViews.getWebpView().getTag(R.string.sticon_info_tag) != null) {
            hasContent = true;
        }
        // With no text, a shown emoticon preview is sent with empty text.
        if (hasContent) {
            sendTextTalk("");
        }
    }

    public UserInfo getUserInfo(final String s) {
        return UserInfoManager.inst().getUserInfoWithIdx(s);
    }
    /**
     * Deletes the room locally through ChatRoomManager2.deleteRooms and closes the screen, unlike
     * leaveChatRoom, which asks the server.
     */
    public void exitRoomAndClose() {
        ArrayList<String> useridxList = new ArrayList<String>();
        useridxList.add(getRoomIdx());
        viewModel.setInitialized(true);
        ChatRoomManager2.getOrCreate(this).deleteRooms(this, useridxList);
        refreshPungState();
        closeInputPanels(false);
        closeRoom(true);
    }
    /**
     * Star chat rooms restrict the field for users who may not write.
     */
    @Override
    public void setupInputField() {
        super.setupInputField();
        if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isStarChatRoom()) {
            applySingleLineInputMode();
        }
    }
    @Override
    public void sendChatMessage(ChatMessage message){
        if(message == null)
            return;
        message.setRoomIdx(getRoomIdx());
        sendLocalTalk(message);
    }
    /**
     * Called for a received chat: a found talk is shown and the list invalidated; TordaNex rooms
     * recheck their send limit in both cases.
     */
    public void onMessageSelected(ChatMessage msg) {
        if (msg == null) {
            refreshPungState();
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom())
                updateKeyboardTools();
        } else {
            refreshMessage(msg);
            updateMessageViews(msg, false, true);
            if (viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isTordaNexRoom())
                updateKeyboardTools();
        }
    }
    /**
     * Opens friend selection with a limit of 300 and the members disabled; selectMode decides what
     * the 1313 result does with the pick.
     */
    public void openFriendSelect(int selectMode) {
        Intent intent = new Intent(this, FriendSelectActivity.class);
        if (viewModel.getSelectedItems() != null) {
            intent.putExtra("maxCount", 300);
            intent.putExtra("maxOverMessage", String.format(getString(R.string.dontalk_chatroom_max_count_caution), 300));
            intent.putExtra("disableList", viewModel.getSelectedItems());
        }
        startActivityForResult(intent, 1313);
        friendSelectMode = selectMode;
    }

    /**
     * Members are sorted again after every result, before the request code is checked.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(isDestroyed()) return;
        sortRoomUsers(viewModel.getRoomInfo());
        switch (requestCode) {
            case 12346:
                if (resultCode == RESULT_OK) {
                    refreshMyUser();
                }
                break;
            case 12345:
                // The exit dialog's report (openRedBellActivity): once reported, the room is left.
                if (resultCode == RESULT_OK) {
                    leaveChatRoom();
                }
                break;
            case 1313:
                if (resultCode == RESULT_OK && data != null) {
                    inviteOrCreateRoom(data.getStringArrayListExtra("users"));
                }
                break;
            case 1661:
                if (resultCode == 1000) {
                    closeRoom(true);
                } else if (resultCode == 1002) {
                    leaveChatRoom();
                } else if (resultCode == 1001) {
                    clearChatList();
                } else if (resultCode == 2000) {
                    onRoomRefreshRequested();
                }
        }
    }

    /**
     * Back handling in order: close the top back-stack fragment (telling a photo editor first),
     * leave search modes, close input panels unless the right menu is animating out, consume
     * menuWasVisible, and only then close the room.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.getBackStackEntryCount() > 0) {
            String tag = fm.getBackStackEntryAt(fm.getBackStackEntryCount() - 1).getName();
            if (tag != null) {
                Fragment fragment = fm.findFragmentByTag(tag);
                if (fragment instanceof MultiPhotoEditFragment) {
                    ((MultiPhotoEditFragment) fragment).notifyClose();
                }
            }
            fm.popBackStack();
            return;
        }

        if(mode == 1 || mode == 2){
            setMode(0);
            return;
        }

        if (!fragmentShown && closeInputPanels(true)) {
            return;
        }
        hidePanels();
        if (menuWasVisible) {
            menuWasVisible = false;
        } else {
            clickBack(null);
        }

    }

    /**
     * When the base setup has already finished the activity, nothing else runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (super.isFinishing()) {
            return;
        }

        AnalyticsEvents.logChatroomOpened(getRoomIdx());
        chatHelper = ChatRoomManager2.getOrCreate(this);
        // The manager points at this screen so other code can reach the open room; onStart sets it
        // again.
        ChatRoomManager2.getOrCreate(this).chatActivity = this;

        // view modle 초기화
        observeViewModel();
        viewModel.initWithRoomInfo2();
        setMenuViewVisible(getSupportFragmentManager().findFragmentByTag(ChatRoomRightMenuFragment.class.getName()) != null, false);
        updateSendButtonState();
        // Handed-over talks go to the view model and the field is emptied, which also re-enables
        // togglePung.
        viewModel.addTalks(messageList);
        messageList = null;

        // Search state passed in the intent opens straight in result navigation.
        if(searchKeyword != null && lastRefreshTime  > 0 && messageIds != null){
            setMode(2);
            updateSearchNavButtons();
        }
        showCoachMark();
        showDiskFullDialog();
        String liveId = getIntent().getStringExtra("liveID");
        if(liveId != null) {
            // The liveID extra is removed after use so later reads of the intent do not start the
            // live again.
            getIntent().removeExtra("liveID");
            showTranslateDialog(liveId, null);
        }
    }

    /**
     * Releases the view model, adapter views and pending fetches. The manager's pointer is cleared
     * only when it still refers to this instance and room, since a newer screen finishes this one
     * in checkIntentExtras and may already have registered itself.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(viewModel != null)
            viewModel.stop();
        if (chatAdapter != null) {
            chatAdapter.releaseAllViews();
        }
        if(chatHelper != null) {
            chatHelper.cancelFetch();
        }
        if(ChatRoomManager2.getOrCreate(this).chatActivity != null
                && ChatRoomManager2.getOrCreate(this).chatActivity.getRoomIdx() != null
                && ChatRoomManager2.getOrCreate(this).chatActivity.getRoomIdx().equals(getRoomIdx())
                && ChatRoomManager2.getOrCreate(this).chatActivity.equals(this)) {
            ChatRoomManager2.getOrCreate(this).chatActivity = null;
        }
        unregisterNetworkReceiver();
    }

    /**
     * The menu key opens the right menu unless a fragment covers the content or input panels were
     * open; those cases return false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_MENU && AppUtils.isClickAllowed()) {
            if(chatRoomFragment != null && chatRoomFragment.getFragmentManager() != null && chatRoomFragment.getFragmentManager().findFragmentById(android.R.id.content) != null) {
                return false;
            }
            if(closeInputPanels(true)){
                return false;
            }
            if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) {
                return false;
            }
            showMenuFragment();
            hideAnnounce();
            resetAnnounceMode();
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refreshes the room when returning. Open chat rooms reload after a pause, and nothing beyond
     * that runs while the lock screen shows. Unread count and notifications are cleared,
     * announceHidden is read if the adapters are not built yet, and menus, rows, profiles and
     * overlays refresh.
     */
    @Override
    public void onResume() {
        RoomInfo currentRoom = viewModel.getRoomInfo();
        if (isPaused() && currentRoom != null && currentRoom.isOpenChatRoom()) {
            refreshChat();
        }
        super.onResume();

        if (MyApplication.lockScreenVisible)
            return;
        if (currentRoom != null && currentRoom.getUnReadCount() > 0) {
            ChatRoomManager2.getOrCreate(this).setUnReadCount(this, currentRoom, 0);
            ChatRoomManager2.getOrCreate(this).refreshBadgeCount(this);
        }
        viewModel.syncLastIdx();

        if (getRoomIdx() != null) {
            NotificationHelper.cancelChatNotification(this, getRoomIdx());
        }
        if (chatAdapter == null && currentRoom != null) {
            announceHidden = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getBoolean(String.format("%s/hideannounce", getRoomIdx()), false);
        }
        sortRoomUsers(currentRoom);
        updateMenuUi();
        updateHeaderItems();
        updateFooterItems();
        requestUserProfiles(viewModel.getSelectedItems());
        closeFragment();
        refreshRoomView();
        refreshEmoticonList();
        attachStarChatOverlay();
        Logger.logInfo("ChatRoomActivity", "onResume(), end ###################################");
    }
    /**
     * The room idx saved here is what checkIntentExtras reads after a restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (viewModel.getRoomInfo() != null) {
            outState.putString("roomidx", getRoomIdx());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Registered again on every start, since closeRoom clears the manager's pointer.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.logInfo("ChatRoomActivity", "onStart");
        ChatRoomManager2.getOrCreate(this).chatActivity = this;
    }
    public void bindChatList(){
        if(roomViews.getListView() != null) {
            chatAdapter.updateVisibleItems(roomViews.getListView());
        }
    }

    /**
     * True while the screen is not paused.
     */
    public boolean isInputDisabled() {
        return !isPaused();
    }

    /**
     * True when any member other than the current user has dropped out.
     */
    public boolean hasDroppedOutUser(Context context) {
        if(context == null || viewModel.getSelectedItems() == null)
            return false;

        for(String userIdx : viewModel.getSelectedItems()) {
            if(userIdx.equals(UserInfoManager.inst().getMyUserIdx()))
                continue;
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if(userInfo.isDropOut())
                return true;
        }
        return false;
    }

    /**
     * Opens the whisper receiver grid with every member except the current user, and expands the
     * announcement if one exists and is not hidden. Tapping a member toggles it and replaces the
     * receivers; touching outside hides the grid.
     */
    public void showAnnounceView() {
        RoomOverlayHolder rov = roomViews.getActionViews();
        if(rov == null)
            return;

        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null)
            return;

        if(viewModel.getSelectedItems() == null)
            return;

        if(roomViews.getRoomTitleViews() != null) {
            roomViews.getRoomTitleViews().getSearchView().setSelected(true);
        }

        // The members are cloned so removing the current user leaves the view model's list intact.
        ArrayList<String> items = (ArrayList<String>)(viewModel.getSelectedItems().clone());

        String myIdx = UserInfoManager.inst().getMyUserInfo().useridx();
        items.remove(myIdx);

        final WhisperTargetAdapter adapter;

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)rov.getWhisperGrid().getLayoutParams();

        int width = AppUtils.getScreenWidth(getApplicationContext());
        int realWidth;
        if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            realWidth = AppUtils.getScreenHeight(getApplicationContext());
        else
            realWidth =  width;

        // One column per 87dp of the portrait width (screen height in landscape); more members
        // than columns fix the grid at 85dp. Example: 1080 px at 3× density gives 1080 / 261 = 4
        // columns, so 6 members use the 85dp height.
        int maxColumns = realWidth / AppUtils.dpToPx(getApplicationContext(), 87);
        rov.getWhisperGrid().setNumColumns(maxColumns);

        if(items.size() > maxColumns) {
            params.height = AppUtils.dpToPx(getApplicationContext(), 85);
        } else
            params.height = LinearLayout.LayoutParams.WRAP_CONTENT;

        rov.getWhisperGrid().setLayoutParams(params);
        rov.getWhisperGrid().invalidate();

        rov.getWhisperLayout().setVisibility(View.VISIBLE);
        ChatroomAnnounceView.setScrollEnabled(rov.getWhisperGrid(), true);

        adapter = new WhisperTargetAdapter(this, getRoomIdx(), items, this.pendingUserIdxList);
        rov.getWhisperGrid().setAdapter(adapter);

        rov.getWhisperGrid().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String userIdx = (String) adapter.getItem(position);
                adapter.toggleSelection(userIdx);
                setSelectedMessages(adapter.getSelectedIdxs());
                adapter.notifyDataSetChanged();
            }
        });

        rov.getWhisperOutside().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideAnnounce();
                return true;
            }
        });

        // 안내등록 여부
        if(roomInfo.getAnnounceTalk() == null)
            return;

        if(this.announceHidden)
            return;

        setAnnounceMode2(3);
    }
    long targetTalkIdx = -1L;

    /**
     * Removes users from the receivers and redraws the chips; nothing happens before receivers
     * exist.
     */
    public void removeUsers(ArrayList<String> userIdxList) {
        if(pendingUserIdxList == null)
            return;

        for(String userIdx : userIdxList) {
            pendingUserIdxList.remove(userIdx);
        }

        updateWhisperReceivers(pendingUserIdxList);
    }

    @Override
    public void sendPreparedMessage(ChatMessage chat) {
        if(chat == null)
            return;

        chat.setRoomIdx(getRoomIdx());
        sendLocalTalk(chat);
    }
    private int savedPosition = 0;

    /**
     * Wires the search bar once it exists: back leaves the room when a network is available,
     * cancel returns to mode 0, and the keyboard's search action runs searchTalks on non-empty
     * text.
     */
    public void setupToolbar() {
        final SearchViews sbv = roomViews.getSearchViews();
        if(sbv == null)
            return;

        sbv.getSearchBar().setOnClickListener(null);

        sbv.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isNetworkAvailable())
                    return;

                clickBack(v);
            }
        });

        sbv.getCancelView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(0);
            }
        });

        sbv.getEditText().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if(actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String text = sbv.getEditText().getText().toString();
                    if(text != null && text.length() > 0) {
                        searchTalks(text);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * True when any chat-available member has id type 4.
     */
    public boolean hasAnonymousMember(Context context) {
        if(viewModel.getRoomInfo() ==null)
            return false;

        List<String> availables = viewModel.getRoomInfo().getChatAvailableUseridxList(context);
        if(availables == null)
            return false;

        for(String userIdx : availables) {
            UserInfo userInfo = getUserInfo(userIdx);
            if(userInfo.getIdType() == 4)
                return true;
        }

        return false;
    }

    /**
     * Wires the title bar: info toggles edit mode, more opens or closes the right menu, and search
     * and close switch between modes 1 and 0.
     */
    @Override
    public void initListeners() {
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if(titleViews == null)
            return;

        titleViews.getInfoLayout().setOnClickListener(view -> onMenuToggleClick(titleViews, view));

        titleViews.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickBack(v);
            }
        });

        titleViews.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.isNetworkAvailable())
                    return;

                if(closeRightMenu(true))
                    return;

                showMenuFragment();
                hideAnnounce();
                resetAnnounceMode();
            }
        });

        titleViews.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(1);
            }
        });

        titleViews.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setMode(0);
            }
        });
    }

    /**
     * Opens the report screen with the talk as JSON plus its sender and idx.
     */
    public void openRedBell(ChatMessage chat) {
        long msgIndex = chat.getIdx();
        String userIdx = chat.getSender();
        String roomIdx = getRoomIdx();
        Intent intent = new Intent(this, OpenChatRedBellActivity.class);
        intent.putExtra("roomidx", roomIdx);
        intent.putExtra("userIdx", userIdx);
        intent.putExtra("chatIdx", msgIndex);
        intent.putExtra("chat", ChatRoomManager2.getGson().toJson(chat));
        startActivity(intent);
    }

    /**
     * Asks the right menu fragment held in chatFragment to prepare and close.
     */
    public void closeFragment() {
        ChatRoomRightMenuFragment fragment = chatFragment;
        if(fragment != null) {
            fragment.prepareClose();
            chatFragment.close();
        }
    }

    /**
     * Opens the open chat profile screen in mode 1; the talk idx is added only when positive.
     */
    public void openProfile(String roomIdx, long talkIdx) {
        if(isDestroyed() || roomIdx == null || roomIdx.isEmpty())
            return;

        Intent intent = new Intent(this, OpenChattingProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_ROOM_IDX, roomIdx);
        if(talkIdx > 0)
            intent.putExtra(MainActivity.EXTRA_TALK_IDX, talkIdx);
        intent.putExtra("open_mode", 1);
        startActivity(intent);
    }

    /**
     * Shows the new-message banner for a talk from someone else. Nothing shows when the list
     * auto-scrolls and sits at its bottom, for talks without sender or known user, or for system
     * talk types. The holder is bound on first use, the preview limited to 300 characters, and a
     * tap jumps to the end.
     */
    public void showNewMessageBanner(ChatMessage chat) {
        if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this))
            return;

        if (chat == null) {
            return;
        }

        String type = chat.getType();

        if(roomViews.getListView() != null &&
                roomViews.getListView().getTranscriptMode() == AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL) {
            if(isListAtBottom(roomViews.getListView()))
                return;
        }

        if (chat.getSender() == null || chat.getSender().isEmpty()) {
            return;
        }

        String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();
        if(myUserIdx != null && !myUserIdx.equals(chat.getSender())) {

            //삭제된 유저는 자동으로 배너가 뜨지 않도록 함
            UserInfo userInfo = getUserInfo(chat.getSender());
            if(userInfo == null)
                return;

            if("invite".equals(type) || "out".equals(type) || "screenshot".equals(type)) {
                return;
            }
            if("announce".equals(type) || "chatDataExpired".equals(type) || "outRoom".equals(type) || "openChatBanned".equals(type)) {
                return;
            }

            if("openChatRejoin".equals(type) || "openChatDelegate".equals(type)
                    || "openChatBannedByAdmin".equals(type) || "openChatStoppedByAdmin".equals(type)) {
                return;
            }

            NewMessageHolder holder = roomViews.getPagerViews();

            if(holder == null) {
                View view = findViewById(R.id.room_new_message_layout);
                if(view == null)
                    return;

                holder = new NewMessageHolder(view);
                roomViews.setPagerViews(holder);
            }

            String senderName = ChatUtils.getDisplayName(this, chat.getRoomIdx(), chat.getSender());
            holder.getLayout().setVisibility(View.VISIBLE);
            holder.getLayout().setTag(chat);
            holder.getSenderName().setVisibility(View.VISIBLE);

            holder.getSenderName().setText(senderName);

            String text = chatHelper.getTalkPreview(this, chat, 2);
            if(text == null || text.isEmpty()) {
                holder.getSummary().setText(R.string.message);
            } else {
                if(text.length() > 300)
                    text = text.substring(0, 300);

                // Text containing "/" is passed through buildEmoticonText at size 17; other text
                // is set as is.
                if(!text.contains("/"))
                    holder.getSummary().setText(text);
                else {
                    SpannableStringBuilder ssb = chatHelper.buildEmoticonText(this, text, 17);
                    holder.getSummary().setText(ssb);
                }
            }

            holder.getSummaryIcon().setVisibility(View.GONE);
            holder.getSummaryIcon().setTag(null);
            if(chat.getContractIconUrl() != null && chat.getContractIconUrl().length() > 0) {
                final String iconUrl = chat.getContractIconUrl();
                holder.getSummaryIcon().setTag(iconUrl);
                Glide.with(this).load(iconUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if(isDestroyed() || resource == null) return;
                        NewMessageHolder holder = roomViews.getPagerViews();
                        if(holder == null) return;
                        // The icon URL in the tag guards against an older load finishing after the
                        // banner changed.
                        if(!iconUrl.equals(holder.getSummaryIcon().getTag())) return;

                        holder.getSummaryIcon().setVisibility(View.VISIBLE);
                        holder.getSummaryIcon().setImageDrawable(resource);
                    }
                });
            }

            holder.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isDestroyed()) return;
                    if( roomViews.getListView() != null ) {
                        roomViews.getListView().setSelection(roomViews.getListView().getAdapter().getCount() - 1);
                        roomViews.getListView().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    }
                    if(roomViews.getPagerViews() != null)
                        roomViews.getPagerViews().getLayout().setVisibility(View.GONE);
                }
            });
        }
    }

    // Shows the latest talk of an overlay target user of the open chat room
    public void showOverlayMessage(ChatMessage chat) {
        // The talk must come from an overlay target user and must not be an announcement; system
        // types show without a sender name. A tap jumps the overlay list to its end.
        final OverlayChatViews holder = roomViews.getOverlayViews();
        if(holder == null)
            return;

        if(chat == null)
            return;

        String type = chat.getType();

        if(holder.getChatList().getTranscriptMode() == AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL
                && isListAtBottom(holder.getChatList()))
            return;

        if(chat.getSender() == null)
            return;

        if(viewModel.getRoomInfo() != null
                && viewModel.getRoomInfo().getOpenChatInfo().getOverlayTargetUserIdxList().contains(chat.getSender())) {
            if("announce".equals(type))
                return;

            if(getUserInfo(chat.getSender()) == null)
                return;

            String senderName = ChatUtils.getDisplayName(this, chat.getRoomIdx(), chat.getSender());
            holder.getNewMessageLayout().setVisibility(View.VISIBLE);
            holder.getNewMessageLayout().setTag(chat);
            holder.getSenderNameView().setVisibility(View.GONE);

            if(!"out".equals(type) && !"invite".equals(type) && !"screenshot".equals(type)
                    && !"chatDataExpired".equals(type) && !"outRoom".equals(type)) {
                holder.getSenderNameView().setVisibility(View.VISIBLE);
                holder.getSenderNameView().setText(senderName);
                holder.getSummaryIcon().setVisibility(View.GONE);
            }

            String text = chatHelper.getTalkPreview(this, chat, 2);
            if(text == null || text.isEmpty()) {
                holder.getSummaryView().setText(R.string.message);
            } else {
                if(text.length() > 300)
                    text = text.substring(0, 300);

                if(!text.contains("/"))
                    holder.getSummaryView().setText(text);
                else {
                    SpannableStringBuilder ssb = chatHelper.buildEmoticonText(this, text, 17);
                    holder.getSummaryView().setText(ssb);
                }
            }

            holder.getSummaryIcon().setTag(null);
            if(chat.getContractIconUrl() != null && chat.getContractIconUrl().length() > 0) {
                final String iconUrl = chat.getContractIconUrl();
                holder.getSummaryIcon().setTag(iconUrl);
                Glide.with(this).load(iconUrl).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        if(isDestroyed() || resource == null) return;
                        if(holder.getSummaryIcon().getTag() == null) return;
                        if(!holder.getSummaryIcon().getTag().equals(iconUrl)) return;

                        holder.getSummaryIcon().setVisibility(View.VISIBLE);
                        holder.getSummaryIcon().setImageDrawable(resource);
                    }
                });
            }

            holder.getNewMessageLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.getChatList().setSelection(holder.getChatList().getAdapter().getCount() - 1);
                    holder.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    holder.getNewMessageLayout().setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Whether the current user may type here, checked in order: room info, input type 1 blocks,
     * someone to talk to (containsOtherUser), mode 0, not banned, no member of id type 4 with
     * attribute 1. Open chat rooms also need the user not stopped (TordaNex), status 0 and, in
     * announcement-only rooms, a manager or sub-manager.
     */
    boolean canInputChat(Context context) {
        RoomInfo roomInfo = viewModel.getRoomInfo();
        if(roomInfo == null)
            return false;

        if(roomInfo.getRoomInputType() == 1)
            return false;

        if(!containsOtherUser(viewModel.getSelectedItems()))
            return false;

        if(mode != 0)
            return false;

        if(roomInfo.isAmIBanned())
            return false;

        List<String> availables = roomInfo.getChatAvailableUseridxList(context);
        if(availables == null)
            return false;

        for(String userIdx : availables) {
            UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(userIdx);
            if(userInfo.getIdType() == 4 && userInfo.getIdAttribute() == 1)
                return false;
        }

        if(roomInfo.isOpenChatRoom()) {
            if(roomInfo.isTordaNexRoom() && roomInfo.isAmIStopped())
                return false;

            if(roomInfo.getOpenChatInfo().getStatus() != 0)
                return false;

            if(roomInfo.getOpenChatInfo().isAnnouncementOnly()) {
                String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                if(roomInfo.getOpenChatInfo().isManager(myUserIdx))
                    return true;

                return roomInfo.getOpenChatInfo().isSubManager(myUserIdx);
            }
        }

        return true;
    }

    /**
     * Hands the talk to viewModel.sendTalk; retryMessage uses it.
     */
    public void removeMessage(final ChatMessage chatMsg) {
        viewModel.sendTalk(chatMsg);
    }

    /**
     * Runs the view model's ban check and load unless the activity is invalid.
     */
    public void refreshChat() {
        if(com.soldeno.lysn.tools.AppUtils.isActivityInvalid(this)) return;
        viewModel.checkBanAndLoad();
    }

    /**
     * Offers rejoining a room the user was banned from: password rooms go to the passcode screen,
     * others request the rejoin directly.
     */
    public void showRejoinDialog() {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtonsWithListener(getString(R.string.open_chatting_ban_rejoin_message),
                null,
                getString(R.string.cancel), getString(R.string.open_chatting_room_enter),
                new DialogClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(dialog != null) dialog.dismiss();
                        OpenChatInfo openChatInfo = null;

                        if(viewModel.getRoomInfo() != null)
                            openChatInfo = viewModel.getRoomInfo().getOpenChatInfo();
                        if(openChatInfo != null && openChatInfo.isPasswordRequire())
                            openPassCodeSetting();
                        else
                            requestRejoin();
                    }
                });

        dialog.show();
    }

    /**
     * True for rooms with more than two members that are not open chat.
     */
    @Override
    public boolean hasPungSubmenu() {
        boolean group = viewModel.getSelectedItems() != null && viewModel.getSelectedItems().size() > 2;
        if(viewModel.getRoomInfo() != null && viewModel.getRoomInfo().isOpenChatRoom())
            return false;
        return group;
    }

    /**
     * Share action from the long-press menu: images open in the viewer with an error toast or
     * dialog for each known code, text is copied without its emoticon prefix, and other types do
     * nothing.
     */
    public void onMessageClick(ChatMessage chat) {
        String type;
        try {
            type = chat.getType();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if("image".equals(type)) { // 이미지 클릭
            if(roomViews.getContentView() != null)
                roomViews.getContentView().setVisibility(View.VISIBLE);
            AppUtils.openImageViewer(this, chat.getUrl(), new AppUtils.FileLoadListener() {
                @Override
                public void onLoaded() {
                    if (ChatRoomActivity.this.isDestroyed()) return;
                    if(roomViews.getContentView() != null)
                        roomViews.getContentView().setVisibility(View.GONE);
                }

                @Override
                public void onError(int errCode) {
                    if (ChatRoomActivity.this.isDestroyed()) return;
                    if(roomViews.getContentView() != null)
                        roomViews.getContentView().setVisibility(View.GONE);

                    if (errCode == -2) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dongwon_file_deleted_message), 0);
                    } else if (errCode == -5) {
                        AppUtils.showInvalidFileDialog(ChatRoomActivity.this);
                    } else if (errCode == -3) {
                        AppUtils.showToast(ChatRoomActivity.this, ChatRoomActivity.this.getString(R.string.dontalk_exception_notice), 0);
                    } else if (errCode == -4) {
                        AppUtils.showToast(ChatRoomActivity.this, getString(R.string.dontalk_no_have_enough_memory), 0);
                    }
                }

            });
        } else if("text".equals(type)) {  // 텍스트 클릭
            String message = chat.getMessage();
            if (chat.getSticon() != null) {
                String st = chat.getSticon();
                if (message.startsWith(st))
                    message = message.substring(st.length());
            }
            if (chat.getAnicon() != null) {
                String st = chat.getAnicon();
                if (message.startsWith(st))
                    message = message.substring(st.length());
            }

            AppUtils.copyText(this, message);
        }
    }

    /**
     * Loads the room's media talks, then opens the viewer only if the repository still holds the
     * talk. The top bar shows while loading.
     */
    public void loadMessages(Context context, final ChatMessage chat) {
        if(isDestroyed())
            return;

        setTopBarVisibility(View.VISIBLE);
        chatHelper.loadMediaChats(context, getRoomIdx(), new ChatRoomManager2.MediaLoadListener() {
            @Override
            public void onLoaded(boolean success) {
                if(isDestroyed())
                    return;

                setTopBarVisibility(View.GONE);

                if(viewModel.getRepository() != null) {
                    if(!viewModel.getRepository().containsMessage(chat))
                        return;
                }

                openContentsViewer(chat);
            }
        });
    }

    /** Edit mode is shown by the selected title handler, which onMenuToggleClick and onHeaderClicked read. */
    void setEditMode(boolean editMode) {
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if (titleViews != null) titleViews.getHandlerView().setSelected(editMode);
    }

    void setSearchActive(boolean active) {
        // The search button is enabled or disabled.
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if (titleViews != null) titleViews.getSearchView().setEnabled(active);
    }

    /** A sending talk takes the current pung time, except invites and announcements. */
    void addSendingTalk(ChatMessage talk) {
        if (!"invite".equals(talk.getType()) && !"announce".equals(talk.getType())) applyPungToMessage(talk);
    }

    /** The option of a media item sent with the toggle on is the pung time in seconds. */
    private String getSelectedOption() {
        return String.valueOf(getPungTime());
    }

    /** A forced refresh clears the loaded talks before the room loads again. */
    private void refreshChatRoom(boolean force) {
        if (force) viewModel.reload();
        viewModel.checkBanAndLoad();
    }

    private void showStarUserBar() {
        OverlayChatViews holder = roomViews.getOverlayViews();
        if (holder == null) return;
        holder.getSplitLayout().setVisibility(View.VISIBLE);
        holder.getBackground().setVisibility(View.VISIBLE);
    }

    private void hideStarUserBar() {
        OverlayChatViews holder = roomViews.getOverlayViews();
        if (holder == null) return;
        holder.getSplitLayout().setVisibility(View.GONE);
        holder.getBackground().setVisibility(View.GONE);
    }

    /**
     * Removes the subscription date view and hides the announce layout it used.
     */
    private void hideSubscriptionDate() {
        RoomOverlayHolder views = roomViews.getActionViews();
        if (views == null || views.getSubscriptionDateView() == null) return;
        views.getAnnounceLayout().removeAllViews();
        views.getAnnounceLayout().setVisibility(View.GONE);
        views.setSubscriptionDateView(null);
    }

    /** An inactive screen stops its room controller. */
    public void setRoomActive(boolean active) {
        if (!active && viewModel != null) viewModel.stop();
    }

    /** A closed room keeps its open chat marked closed, so it cannot be entered or written again. */
    void setRoomClosed(boolean closed) {
        RoomInfo info = viewModel.getRoomInfo();
        if (info != null && info.getOpenChatInfo() != null)
            info.getOpenChatInfo().setStatus(closed ? OpenChatInfo.OPEN_CHAT_STATUS_CLOSED : OpenChatInfo.OPEN_CHAT_STATUS_NORMAL);
    }

    private void updateMessageMenu() {
        refreshPungState();
    }

    /** New talks move the read position to the last one. */
    private void updateLastMessage(ChatMessage message) {
        if (message != null) viewModel.syncLastIdx();
    }

    private void updateMessageViews(ChatMessage message, boolean scroll, boolean refresh) {
        // Only invalidates the main list when refresh is true; scroll is not used.
        if (refresh && roomViews.getListView() != null) roomViews.getListView().invalidateViews();
    }

    /** The room's talks were cleared: the controller drops its loaded talks and the lists redraw. */
    public void clearChatList() {
        viewModel.reload();
        refreshPungState();
    }

    public void refreshChatList() {
        refreshPungState();
    }

    /**
     * With finishAfter the screen finishes when the dialog is dismissed.
     */
    private void showMessageDialog(String message, boolean finishAfter) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setTitleMessageButtons(message, null, null);
        if (finishAfter) dialog.setOnDismissListener(d -> finish());
        dialog.show();
    }

    /** Hides the bottom input panels; true when one of them was open. */
    private boolean closeInputPanels(boolean animate) {
        BottomPanelViews panels = roomViews.getBottomPanelViews();
        boolean open = panels != null && panels.isAnyVisible();
        if (open) hidePanels();
        return open;
    }
}
