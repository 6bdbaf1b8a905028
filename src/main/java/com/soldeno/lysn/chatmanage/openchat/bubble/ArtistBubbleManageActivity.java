/*
 * Runs the screen where an artist composes a queue of messages (text, stickers, images, video,
 * audio, files, places) and submits them as one batch, above a paged list of talks already posted.
 * Queued talks live in sendingTalks and are saved locally as they change, while posted talks are
 * fetched page by page into the static talkHistory list, with reply placeholder rows inserted
 * between message groups. Submitting runs ChatUploadTask, then saveStarTalks tags each queued talk
 * with a ckey and posts the batch. When the outcome is unknown, checkDuplicateKeys asks the server
 * which ckeys already arrived and drops those talks from the queue. The adapter holds the same
 * list objects this class edits, so the lists are cleared and refilled in place and then
 * refreshPungState redraws the list.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatMessage;
import com.soldeno.lysn.ChatRoomBaseActivity;
import com.soldeno.lysn.GlideUtils;
import com.soldeno.lysn.Logger;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.MyApplication;
import com.soldeno.lysn.TalkModel;
import com.soldeno.lysn.chatmanage.BottomPanelViews;
import com.soldeno.lysn.chatmanage.ChatAttachmentPicker;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.EmoticonPreviewViews;
import com.soldeno.lysn.chatmanage.KeyboardToolHolder;
import com.soldeno.lysn.chatmanage.RoomTitleViews;
import com.soldeno.lysn.chatmanage.activity.ChatRoomMessageDetailActivity;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivity;
import com.soldeno.lysn.chatmanage.activity.PungMessageActivityForImage;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundCache;
import com.soldeno.lysn.chatmanage.background.ChatRoomBackgroundItem;
import com.soldeno.lysn.chatmanage.chatlist.ChatListAdapter2;
import com.soldeno.lysn.chatmanage.whisper.model.ChatSelectionState;
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.chatmanage.chatroom.views.KeyboardMenuView;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistbubble.ArtistBubbleFragment;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubbleManageFooterView;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubbleMessageDetailActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubblePungMessageActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ArtistBubblePungMessageActivityForImage;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.BubbleLoadTask;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.ChatUploadTask;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.EditResultListener;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.MessageEditFragment;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.PhotoBubbleLoadTask;
import com.soldeno.lysn.chatmanage.openchat.bubble.manage.UploadCallback;
import com.soldeno.lysn.chatmanage.openchat.bubble.reply.ArtistBubbleReplyViewActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.setting.ArtistBubbleSettingFragment;
import com.soldeno.lysn.contentsViewer.view.ContentsViewerActivity;
import com.soldeno.lysn.contentsViewer.view.item.TalkExtras;
import com.soldeno.lysn.contentsViewer.view.item.base.SelectionState;
import com.soldeno.lysn.customdialog.CustomDialog;
import com.soldeno.lysn.customdialog.dialog.ImageConfig;
import com.soldeno.lysn.customdialog.dialog.OkButtonConfig;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestGetStarTalkList;
import com.soldeno.lysn.data.model.api.RequestPostCheckStarTalkChatCkey;
import com.soldeno.lysn.data.model.api.RequestPostSaveStarTalk;
import com.soldeno.lysn.data.model.api.ResponseGetConfirmStarUser;
import com.soldeno.lysn.data.model.api.ResponseGetStarTalkList;
import com.soldeno.lysn.data.model.api.ResponsePostCheckStarTalkChatCkey;
import com.soldeno.lysn.data.model.api.ResponsePostSaveStarTalk;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.BubbleManageTalkInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.live.broadcaster.BroadcastActivity;
import com.soldeno.lysn.live.broadcaster.report.BroadcastReportActivity;
import com.soldeno.lysn.live.replay.ReplayActionHandler;
import com.soldeno.lysn.live.replay.ReplayPrepareHelperImpl;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.multiphoto.MediaItem;
import com.soldeno.lysn.multiphoto.MultiPhotoEditFragment;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.tools.AppUtils;
import com.soldeno.lysn.tools.BackgroundExecutor;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.tools.ImageUtils;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ArtistBubbleManageActivity extends ChatRoomBaseActivity {
    /**
     * Comma-separated keyboard menu ids that getEnabledMenus splits into a list.
     */
    private final String defaultMenuTypes = "invite,vote,pung,contact,place,file,live";
    /**
     * Key into ConfirmStarUserCache, read from the intent in checkIntentExtras; it is also
     * forwarded to ArtistBubbleReplyViewActivity.
     */
    private String dataHolderKey;
    private String bgImage;
    /**
     * Maximum number of queued talks; exceedsLimit, replaceImage and the footer counts all compare
     * against it through getMsgLimit().
     */
    public int msgLimit;
    /**
     * Forbidden words from the confirm info; loadBlockedWords turns them into a set, and it stays
     * null when the server sent none.
     */
    public List<String> banWords;
    /**
     * Posted talks plus the synthetic reply placeholder and notice rows. Because the field is
     * static, it is shared by every instance and outlives the activity; an initial load clears it
     * before refilling.
     */
    private static ArrayList<BubbleManageTalkInfo> talkHistory = new ArrayList<>();

    /**
     * Row threshold for paging: once the first visible row is at or above this position,
     * onListScrolled asks for the next page.
     */
    private final int maxItems = 10;
    /**
     * Set when a history request starts and cleared only in its callback, so scroll events cannot
     * start a second request while one is in flight.
     */
    private boolean isLoading = false;
    /**
     * Queue of talks waiting to be submitted. Each entry gets container 2, and its position is
     * what pendingIndex refers to.
     */
    ArrayList<BubbleManageTalkInfo> sendingTalks = new ArrayList<>();

    private OpenChatBubbleAdapter adapter;
    /**
     * Paging cursor from the last history response; null until the first successful response, and
     * a null value blocks further pages.
     */
    private PageInfo pageInfo = null;
    public String twitterUrl;
    public String starTalkSettingUrl;
    /**
     * Colour and style info for the bubbles, derived from the background image; the adapter reads
     * it through getRoomBackground().
     */
    ChatRoomBackgroundItem roomBackground = null;

    /**
     * Created lazily by createFooterView and attached to the list only while the queue is
     * non-empty.
     */
    ArtistBubbleManageFooterView footerView = null;

    /**
     * Guards against opening a second action menu or profile while a menu or the edit fragment is
     * active; the menu's dismiss listener and the edit callback reset it.
     */
    private boolean isEditing = false;

    /**
     * Non-null while the screenshot warning is showing, so repeated screenshots do not stack
     * dialogs.
     */
    public CustomDialog screenCaptureDialog;
    /**
     * Index in sendingTalks of the talk being replaced, or -1 when a picked item is to be
     * appended. Each replace* call sets it before the picker opens, and the picker callbacks read
     * it.
     */
    int pendingIndex = -1;

    /**
     * These three lists feed the adapter with a row for the empty state, a header row above the
     * queue, and rows for a remove-all action. refreshList rebuilds the first two and clears the
     * third.
     */
    ArrayList<ChatSelectionState> emptyItems = new ArrayList<>();
    ArrayList<ChatSelectionState> sendingHeaders = new ArrayList<>();
    ArrayList<ChatSelectionState> removeAllItems = new ArrayList<>();

    /**
     * Current upload task. onBackPressed ignores back while it is uploading, and sendTalks cancels
     * any earlier one.
     */
    ChatUploadTask sendTask = null;
    /**
     * Number of days after which a gap between posted messages gets a notice row; 0 or less turns
     * the notice off.
     */
    private int resetReplyDay = 0;
    private boolean isLiveEnabled = false;
    /**
     * Created on first replay request and reused afterwards.
     */
    ReplayActionHandler replayHelper;

    @Override
    protected List<String> getEnabledMenus() {
        // A fresh ArrayList is needed because Arrays.asList returns a fixed-size list that cannot
        // remove items. When the live flag from the confirm info is set, the "live" entry is taken
        // out.
        List<String> enabled = new ArrayList<>(Arrays.asList(defaultMenuTypes.split(",")));
        if(isLiveEnabled) {
            enabled.remove("live");
        }
        return enabled;
    }

    @Override
    public boolean checkIntentExtras(Bundle savedInstanceState) {
        // Pulls all room settings from the cached confirm-star-user response. Returning false when
        // the intent, key or cache entry is missing lets the base class reject the launch.
        Intent intent = getIntent();
        if(intent == null) return false;
        dataHolderKey = intent.getStringExtra("EXTRAS_DATA_HOLDER_KEY");
        if(dataHolderKey == null || dataHolderKey.isEmpty()) return false;
        ResponseGetConfirmStarUser confirmInfo = ConfirmStarUserCache.INSTANCE.getConfirmStarUser(dataHolderKey);
        if(confirmInfo == null) return false;
        bgImage = confirmInfo.getBgImage();
        twitterUrl = confirmInfo.getTwitterUrl();
        starTalkSettingUrl = confirmInfo.getStarTalkSettingUrl();
        msgLimit = confirmInfo.getMsgLimit();
        // A null ban-word list leaves the field at its previous value rather than clearing it.
        if(confirmInfo.getBanWords() != null) {
            banWords = confirmInfo.getBanWords();
        }
        resetReplyDay = confirmInfo.getResetReplyDay();
        // isLiveEnable() returns a boxed Boolean, so it is null-checked before unboxing.
        if(confirmInfo.isLiveEnable() != null) {
            isLiveEnabled = confirmInfo.isLiveEnable();
        }

        return true;
    }

    @Override
    public void setupViews() {
        // Binds the layout's views into roomViews, which the base class and the rest of this class
        // read back through getters that may return null.
        roomViews.setKeyboardLayout(findViewById(R.id.room_root_view));
        roomViews.setImageView(findViewById(R.id.room_background));
        LinearLayout linearLayout = findViewById(R.id.room_keyboard_tools_layout);
        linearLayout.setEnabled(false);
        roomViews.setChatInputViews(new KeyboardToolHolder(linearLayout.findViewById(R.id.room_keyboard_tools_layout)));
        roomViews.setListView(findViewById(R.id.room_chats_list_view));

        if(roomViews.getListView() != null) {
            // The list scrolls under the title bar. Top padding of title height plus 6dp keeps the
            // first row below the title, clipToPadding(false) lets rows draw into that padding
            // while scrolling, and the existing bottom padding is kept.
            roomViews.getListView().setClipToPadding(false);
            int extraTop = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height) + com.soldeno.lysn.AppUtils.dpToPx(this, 6.0f);
            int sideBtnPadding = roomViews.getListView().getPaddingBottom();
            roomViews.getListView().setPadding(0, extraTop, 0, sideBtnPadding);
        }

        roomViews.setEmoticonPreviewViews(new EmoticonPreviewViews(findViewById(R.id.selected_emoticon_layout)));

        roomViews.setRoomTitleViews(new RoomTitleViews(findViewById(R.id.room_top_title_layout)));
        roomViews.setContentView(findViewById(R.id.custom_progressbar));
        roomViews.setBottomPanelViews(new BottomPanelViews(findViewById(R.id.room_bottom_layout)));
    }

    /**
     * True while the queue still has room. With limit 5, four queued talks give exceedsLimit(0) ==
     * false, so the result is true; five give false.
     */
    boolean isFull() {
        return !exceedsLimit(0);
    }

    /**
     * True when adding extraCount more talks would reach or pass the limit. With limit 5, four
     * queued and extraCount 1 gives 5 >= 5, so the send is refused. A limit of 0 refuses every
     * send.
     */
    private boolean exceedsLimit(int extraCount) {
        return (sendingTalks.size() + extraCount) >= getMsgLimit();
    }

    @Override
    public String getSubtitle() {
        return null;
    }

    /**
     * Maximum characters per text talk, used by the input field's LengthFilter and by the edit
     * fragment.
     */
    public int getTextLimit() {
        return 10000;
    }

    @Override
    public void setupSendButtons() {

    }

    @Override
    public boolean hasPungSubmenu() {
        return false;
    }

    @Override
    public String getRoomName2() {
        String username = UserInfoManager.inst().getMyUserInfo().getUsername();
        return username == null ? "" : username;
    }

    @Override
    protected KeyboardMenuView.KeyboardMenuListener getKeyboardMenuListener() {
        // Keyboard menu actions. Each checks the activity is still usable first. Video, location
        // and file are ignored while pung mode is selected; gallery and audio are not.
        return new KeyboardMenuView.KeyboardMenuListener() {

            @Override
            public void onVideoClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if (roomViews.getChatInputViews() != null) {
                    if (roomViews.getChatInputViews().getPung().isSelected()) {
                        return;
                    }
                }
                // Passing null sets pendingIndex to -1, so the picked video is appended rather
                // than replacing a queued talk.
                replaceVideo((ChatMessage)null);
            }

            @Override
            public void onBroadcastClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                hidePanels();
                openBroadcast();
            }

            @Override
            public void onLocationClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // Stops here when location permission is not granted; the map picker never opens.
                if(!com.soldeno.lysn.AppUtils.isLocationPermissionOK(ArtistBubbleManageActivity.this)) return;
                if (roomViews.getChatInputViews() != null) {
                    if (roomViews.getChatInputViews().getPung().isSelected()) {
                        return;
                    }
                }
                hidePanels();
                openMapPicker();
            }

            @Override
            public void onGalleryClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // A null talk means a fresh pick; replaceImage lets the picker take as many images
                // as the queue has room for.
                replaceImage((ChatMessage)null);
            }

            @Override
            public void onFileClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if (roomViews.getChatInputViews() != null) {
                    if (roomViews.getChatInputViews().getPung().isSelected()) {
                        return;
                    }
                }
                hidePanels();
                emoticonManager.showFileSourceDialog();
            }

            @Override
            public void onAudioClick() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                replaceAudio((ChatMessage)null);
            }
        };
    }

    @Override
    public ChatAttachmentPicker.AttachmentListener getStickerCallbacks() {
        // Picker results. Audio and video go to the replace path when pendingIndex points at a
        // queued talk, and are otherwise appended.
        return new ChatAttachmentPicker.AttachmentListener() {
            @Override
            public void onAudioPrepared(String url, String local, long duration, ArrayList<String> words) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(pendingIndex >= 0) {
                    sendAudioReplacement(url, local, duration, words);
                } else {
                    sendAudio(url, local, duration, words);
                }
            }

            @Override
            public void onFilePrepared(Uri uri, FileInfo info) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                sendFile(uri, info);
            }

            @Override
            public void onImagesPrepared(ArrayList<MediaItem> items, int callType) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // Replacement needs exactly one image; a multi-image result is appended even when
                // a replace was requested.
                if(pendingIndex >= 0 && items.size() == 1) {
                    sendImageReplacement(items, callType);
                } else {
                    sendImages(items, callType);
                }
            }

            @Override
            public void onVideoPrepared(Uri uri) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // An unreadable video shows an alert and nothing is queued.
                if(!ImageUtils.isValidVideo(uri)) {
                    CustomAlertDialog dialog = new CustomAlertDialog(ArtistBubbleManageActivity.this);
                    dialog.setTitleMessageButtons(getString(R.string.cannot_load_file), null, null);
                    dialog.show();
                    return;
                }
                if(pendingIndex >= 0) {
                    sendVideoReplacement(uri);
                } else {
                    sendVideo(uri);
                }
            }

            @Override
            public int getImageFolderMode() {
                return 10;
            }

            @Override
            public boolean isNeedRemoveContentsMetaData() {
                return true;
            }
        };
    }

    public void setupAdapter() {
        // The adapter receives the same list objects this class mutates, so those fields must
        // never be reassigned, only cleared and refilled.
        adapter = new OpenChatBubbleAdapter(this, emptyItems, talkHistory, sendingHeaders, sendingTalks, removeAllItems);
        adapter.setReplyListener(new ChatBubbleCallback() {
            @Override
            public void onDismiss() {
                refreshList();
            }

            // Opens the reply view for a posted message; reply_type 1 is added only when the
            // callback reports isCheck.
            @Override
            public void onSelectionChanged(long msgIdx, boolean isCheck) {
                Intent intent = new Intent(ArtistBubbleManageActivity.this, ArtistBubbleReplyViewActivity.class);
                intent.putExtra("msg_idx", msgIdx);
                intent.putExtra("DATA_HOLDER_KEY", dataHolderKey);
                if(isCheck) {
                    intent.putExtra("reply_type", 1);
                }
                startActivity(intent);
            }
        });
        adapter.setListener(listener);
        adapter.setBackgroundProvider(() -> getRoomBackground());
        if(roomViews.getListView() != null) {
            roomViews.getListView().setAdapter(adapter);
            // Starts the list at the last row.
            roomViews.getListView().setSelection(adapter.getCount() - 1);
        }

        // Restores the locally saved queue, then fetches the first page of posted talks.
        loadLocalTalks();

        loadStarTalks(true);
    }

    @Override
    public void onRoomRefreshRequested() {
        if(AppUtils.isActivityInvalid(this)) return;
        updateMenuUi();
        refreshPungState();
    }

    @Override
    public void initRoomExtras() {
        // Listens for the user-info-updated broadcast so the menu and rows refresh;
        // unregisterReceiverSafely in onDestroy undoes this.
        IntentFilter filter = new IntentFilter();
        filter.addAction(com.soldeno.lysn.AppUtils.ACTION_MY_USER_INFO_UPDATED);
        registerReceiver(receiver, filter);
    }

    public void unregisterReceiverSafely() {
        // unregisterReceiver throws if the receiver was never registered, for example when setup
        // stopped early; that exception is swallowed.
        try {
            unregisterReceiver(receiver);
        } catch (Exception ignore) {}
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            String action = intent.getAction();
            if(action == null) return;

            if (com.soldeno.lysn.AppUtils.ACTION_MY_USER_INFO_UPDATED.equals(action)) {
                updateMenuUi();
                refreshPungState();
            }
        }
    };

    @Override
    public void setupInputField() {
        super.setupInputField();
        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if(holder == null) return;
        // Replaces the base class hint with this screen's hint text.
        holder.getInputField().setHint(R.string.artist_bubble_hint_text);
    }

    @Override
    public void setupButtons() {
        super.setupButtons();

        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if(holder == null) return;

        // The dim overlay on the input takes taps while input is blocked; see updateInputState for
        // when it shows.
        holder.setLayoutVisibility(View.VISIBLE);
        int textLimit = getTextLimit();
        holder.getInputField().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(textLimit)
        });
        holder.getInputField().setVisibility(View.VISIBLE);
        holder.getDim().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!com.soldeno.lysn.AppUtils.isNetworkAvailable()) return;
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // The dim shows either because some talks carry an unresolved ckey or because the
                // queue is full. In the first case the keys are checked first, and the keyboard
                // opens only if room remains afterwards.
                if(hasPendingCkey()) {
                    checkTalksThen(new SimpleCallback() {
                        @Override
                        public void onDone() {
                            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                            if(isFull()) {
                                showSoftKeyboard();
                            } else {
                                com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, String.format(getString(R.string.artist_bubble_excess), getMsgLimit()), Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } else {
                    // No pending keys means the dim is up because the queue is full, so only the
                    // limit toast is shown.
                    com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, String.format(getString(R.string.artist_bubble_excess), getMsgLimit()), Toast.LENGTH_SHORT);
                }
            }
        });
        // The send button starts disabled; updateSendButtonState in refreshList enables it later.
        holder.getSend().setBackgroundResource(R.drawable.tm_ic_chat_queue_selector);
        holder.getSend().setEnabled(false);
        holder.getSend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.soldeno.lysn.AppUtils.isNetworkAvailable()) return;
                // Offline taps are dropped without feedback.
                sendMessage2();
            }
        });
    }

    /**
     * Turns the sticker shown in the preview strip into a queued text talk. It does nothing unless
     * the preview is visible and a PackageItemInfo is tagged on it.
     */
    private void sendStickerFromKeyboard() {
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        if(emoticonPreviewViews != null && emoticonPreviewViews.getLayout().getVisibility() == View.VISIBLE) {
            ChatMessage talk = ChatRoomManager2.getOrCreate(this).createTalk(this, null, "", "text", null);
            PackageItemInfo itemInfo = (PackageItemInfo) emoticonPreviewViews.getWebpView().getTag(R.string.sticon_info_tag);
            if(itemInfo != null) {
                String itemType = itemInfo.getItemType();
                // Type codes "102"/"2" mark an animated item and "101"/"1" a still one. Any other
                // code sets neither field, but the item name is still queued as the message.
                boolean IS_ANICON_ITEM = "102".equals(itemType) || "2".equals(itemType);
                boolean IS_STICON_ITEM = "101".equals(itemType) || "1".equals(itemType);
                if(IS_STICON_ITEM) {
                    talk.setSticon(itemInfo.getItemName());
                    if(itemInfo.getItemId() != null)
                        talk.setEmoticonId(itemInfo.getItemId());
                } else if(IS_ANICON_ITEM) {
                    talk.setAnicon(itemInfo.getItemName());
                    if(itemInfo.getItemId() != null)
                        talk.setEmoticonId(itemInfo.getItemId());
                }
                talk.setMessage(itemInfo.getItemName());
                // The tag is cleared so the same sticker cannot be queued twice; sendMessage2 uses
                // the tag's presence to decide whether a sticker is pending.
                emoticonPreviewViews.getWebpView().setTag(R.string.sticon_info_tag, null);
                // Installs the sticker for this user before the talk is queued.
                installSticker(itemInfo);

                AnalyticsEvents.logEmoticon(itemInfo, "chat");

                BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
                addSendingTalk3(bubbleTalk);
            }
            emoticonPreviewViews.getLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void sendMessage2() {
        // 먼저 스티콘 붙이기
        boolean hasSticon = false;
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        // A sticker counts only when the preview is visible and still carries its item tag.
        if(emoticonPreviewViews != null && emoticonPreviewViews.getLayout().getVisibility() == View.VISIBLE && emoticonPreviewViews.getWebpView().getTag(R.string.sticon_info_tag) != null) {
            hasSticon = true;
        }
        String message = null;
        Editable editable = null;

        KeyboardToolHolder keyboard = roomViews.getChatInputViews();
        if(keyboard != null) {
            editable = keyboard.getInputField().getText();
            if(editable != null) {
                message = editable.toString();
            }
        }
        boolean hasText = hasText(message);
        // Text with a sticker becomes two talks, so one extra slot is needed. With limit 5 and
        // four queued, text alone passes (4 >= 5 is false), but text plus a sticker is refused (5
        // >= 5).
        boolean needLimit = (hasSticon && hasText);
        if(exceedsLimit(needLimit ? 1 : 0)) {
            com.soldeno.lysn.AppUtils.showToast(this, String.format(getString(R.string.artist_bubble_excess), getMsgLimit()), Toast.LENGTH_SHORT);
        } else {
            if(hasText) {
                // Forbidden words block the whole send, sticker included, and the typed text is
                // kept in the field.
                if(containsBlockedWord(editable)) {
                    com.soldeno.lysn.AppUtils.showToast(this, getString(R.string.alert_inculde_forbidden_words_in_chats), Toast.LENGTH_SHORT);
                } else {
                    // sendText queues the sticker before the text, so the sticker talk sits above
                    // the text talk.
                    sendText(message);
                    if(keyboard != null) {
                        keyboard.getInputField().setText("");
                    }
                }
            } else {
                if(hasSticon) {
                    sendStickerFromKeyboard();
                }
            }
        }
    }

    @Override
    public void initListeners() {
        RoomTitleViews roomTitleViews = roomViews.getRoomTitleViews();
        if(roomTitleViews == null) return;

        // Forces the title bar to the same height used for the list's top padding in setupViews.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) roomTitleViews.getLayout().getLayoutParams();
        if(params != null) {
            params.height = getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height);
            roomTitleViews.getLayout().setLayoutParams(params);
        }

        // Counters, search, close and handler controls do not apply here, so they are hidden.
        roomTitleViews.getUsersCountView().setVisibility(View.GONE);
        roomTitleViews.getHandlerView().setVisibility(View.GONE);
        roomTitleViews.getSearchView().setVisibility(View.GONE);
        roomTitleViews.getCloseView().setVisibility(View.GONE);
        roomTitleViews.getLeftDummy().setVisibility(View.GONE);

        roomTitleViews.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back in the title goes through the same exit check as the hardware back key.
                onExitRequested();
            }
        });

        roomTitleViews.getMoreView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!com.soldeno.lysn.AppUtils.isNetworkAvailable()) return;
                // The overflow button opens the web settings fragment, but only when the network
                // is available.
                openSettings();
            }
        });
    }

    @Override
    protected void sendScreenshotToChat() {
        if(AppUtils.isActivityInvalid(this)) return;
        if(screenCaptureDialog != null) return;
        screenCaptureDialog = new CustomDialog.Builder(this)
                .setTitleRes(R.string.screen_capture_detection)
                .setCustomDialogItems(new ImageConfig(R.string.do_not_share_write_screen))
                .setFooterButtons(new OkButtonConfig())
                .setOutSideAutoClose(true, null).build();
        screenCaptureDialog.setOnDismissListener(dialog -> onScreenCaptureDismissed(dialog));
        screenCaptureDialog.show();
    }

    /**
     * Called from onResume to refresh pung counter, menus and the blocked-word set.
     */
    public void refreshAll() {
        refreshPungCounter();
        updateMenuUi();
        updateMenuVisibility();
        resetBlockedWords();
    }

    @Override
    protected Set<String> loadBlockedWords() {
        // A copy is returned, so later changes to banWords do not reach the base class's set until
        // resetBlockedWords runs again.
        return banWords != null ? new HashSet<>(banWords) : null;
    }

    @Override
    protected void initStickerManager() {
        super.initStickerManager();
        emoticonManager.setConfirmButtonText(getString(R.string.ok));
    }

    /**
     * Input is blocked while any queued talk has an unresolved ckey or the queue is at the limit.
     * Blocking also clears focus and closes open panels so the keyboard does not stay up over the
     * disabled field.
     */
    public void updateInputState() {
        KeyboardToolHolder holder = roomViews.getChatInputViews();
        if(holder == null) return;
        if(hasPendingCkey() || !isFull()) {
            holder.getDim().setVisibility(View.VISIBLE);
            holder.getInputField().setEnabled(false);
            holder.getInputField().clearFocus();
            hidePanels();
        } else {
            holder.getDim().setVisibility(View.GONE);
            holder.getInputField().setEnabled(true);
            holder.getInputField().requestFocus();
        }
    }

    @Override
    public void refreshPungState() {
        if(adapter != null) {
            // The adapter reads the shared lists directly, so telling it the data changed is
            // enough to redraw.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saves whatever is typed, including an empty string, so onCreate can put it back the next
        // time the screen opens.
        if (roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getInputField().getText() != null) {
            String unsentText = roomViews.getChatInputViews().getInputField().getText().toString();
            if(unsentText != null) {
                SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
                sharedPreferences.edit().putString("private_last_input_text", unsentText).apply();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while the app lock screen is up; the next resume does it.
        if(MyApplication.lockScreenVisible) return;

        refreshAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base onCreate may finish the activity, for example when checkIntentExtras fails;
        // setup stops then.
        if(super.isFinishing()) return;

        // The true argument is passed to setScreenshotEnabled before the adapter and background
        // are set up.
        setScreenshotEnabled(true);
        setupAdapter();
        loadBackground();

        SharedPreferences sharedPreferences = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        String lastText = sharedPreferences.getString("private_last_input_text", null);
        if(lastText != null && roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getInputField().setText(lastText);
            // Puts the cursor after the restored text.
            roomViews.getChatInputViews().getInputField().setSelection(lastText.length());
        }

        handleIntentAction();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.logInfo("ChatRoomActivity", "onDestroy");
        if (adapter != null) {
            // Lets the adapter release its views before the receiver is removed.
            adapter.releaseAllViews();
        }
        unregisterReceiverSafely();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 20000 is the request code openBroadcast uses. After a broadcast, history is reloaded
        // from the first page, since a new talk may have been posted.
        if(requestCode == 20000) {
            loadStarTalks(true);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while the upload is in progress, so the task is not abandoned mid-way.
        if(sendTask != null && sendTask.isUploading()) return;

        FragmentManager fragmentManager = getSupportFragmentManager();
        if(fragmentManager.getBackStackEntryCount() > 0) {
            // Fragments are added with back-stack names equal to their tags, so the top entry's
            // name finds the fragment. The multi-photo editor is told about the back press before
            // the stack is popped.
            String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();
            if(name != null) {
                Fragment fragment = fragmentManager.findFragmentByTag(name);
                if(fragment instanceof MultiPhotoEditFragment) {
                    ((MultiPhotoEditFragment) fragment).onBackKeyPressed();
                }
            }
            fragmentManager.popBackStack();
            return;
        }
        hidePanels();
        // menuWasVisible comes from the base class. The first back press after a menu was shown
        // only closes it, and the next one exits.
        if(menuWasVisible) {
            menuWasVisible = false;
            return;
        }
        onExitRequested();
    }

    /**
     * A launch with the live-broadcast action goes straight to the broadcast screen.
     */
    private void handleIntentAction() {
        if(getIntent() == null) return;
        String action = getIntent().getAction();
        if(action != null && !action.isEmpty() && action.equals("action_live_broadcast")) {
            hidePanels();
            openBroadcast();
        }
    }

    /**
     * Continuation run after pending ckeys are resolved, or at once when there are none.
     */
    interface SimpleCallback {
        void onDone();
    }
    /**
     * Restores the locally saved queue and appends each saved talk to sendingTalks. The talks may
     * still carry ckeys from an earlier submit, which is what hasPendingCkey checks.
     */
    void loadLocalTalks() {
        ChatRoomManager2.getOrCreate(this).loadArtistBubbleWrite(this, new TalkModel.TalkLoadListener() {
            @Override
            public void onItemsLoaded(ArrayList<ChatMessage> items, boolean ignored) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                for(ChatMessage item : items) {
                    sendingTalks.add(new BubbleManageTalkInfo(item));
                }
                refreshPungState();
            }
        });
    }

    public void loadBackground() {
        // With a background URL, the stored bubble style for "artist_bubble_write" is used first
        // (or the default), the image is shown, and the style is then derived again from a fresh
        // bitmap.
        if(bgImage != null && !bgImage.isEmpty()) {
            roomBackground = AppPreferences.getInstance().getChatRoomBackgroundItem(this, "artist_bubble_write");
            if(roomBackground == null) {
                roomBackground = ChatRoomBackgroundCache.getDefaultItem();
            }
            if(roomViews.getImageView() != null) {
                GlideUtils.with(this).load(bgImage).into(roomViews.getImageView());
            }
            // The bitmap is loaded at 400x400 and skips the memory cache so the style task works
            // on a newly decoded image.
            GlideUtils.with(this).asBitmap().load(bgImage).skipMemoryCache(true).into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>(400, 400) {
                @Override
                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
                    if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                    applyBackgroundBitmap(resource);
                }
            });

        } else {
            if(roomViews.getImageView() != null) {
                roomViews.getImageView().setImageResource(R.drawable.dontalk_gray_ee_background);
            }
            roomBackground = ChatRoomBackgroundCache.getDefaultItem();
        }
    }

    private void applyBackgroundBitmap(Bitmap bitmap) {
        // A null bitmap falls back to the default style and is not saved.
        if (bitmap == null) {
            roomBackground = ChatRoomBackgroundCache.getDefaultItem();
        } else {
            // ChatUtils.ChatRoomBackgroundTask builds the style item from the bitmap and passes it
            // to applyBackground.
            new ChatUtils.ChatRoomBackgroundTask(item -> applyBackground(item)).execute(bitmap);
        }
    }

    private void applyBackground(ChatRoomBackgroundItem background) {
        if(AppUtils.isActivityInvalid(this)) return;
        // Whatever style is chosen is saved under the same key loadBackground reads, so the next
        // open starts with it.
        if (background == null) {
            roomBackground = ChatRoomBackgroundCache.getDefaultItem();
        } else {
            roomBackground = background;
        }
        AppPreferences.getInstance().saveChatRoomBackgroundItem(this, "artist_bubble_write", roomBackground);
        refreshPungState();
    }

    /**
     * Shows the queued talks in a preview fragment over the screen. Submitting from the preview
     * calls sendTalks, and dismissing it calls pauseOverlay.
     */
    final void openPreview() {
        pauseOverlay();
        hidePanels();
        // The fragment gets a copy of the queue, so its list does not change with later edits to
        // sendingTalks.
        List<ChatMessage> talks = new ArrayList<>(sendingTalks);
        ArtistBubbleFragment fragment = new ArtistBubbleFragment(new ArrayList<>(talks), bgImage, roomBackground, previewListener, listener);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment, "ArtistBubblePreviewFragment").addToBackStack("ArtistBubblePreviewFragment").commit();
    }

    private ArtistBubbleFragment.Callback previewListener = new ArtistBubbleFragment.Callback() {
        @Override
        public void onSubmitted() {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            sendTalks();
        }

        @Override
        public void onDismissed() {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            pauseOverlay();
        }
    };

    /**
     * Row callbacks shared by the adapter and the preview fragment. Several are left empty because
     * their features are not offered on this screen.
     */
    ChatListAdapter2.ChatListListener listener = new ChatListAdapter2.ChatListListener() {
        @Override
        public void onMessageTapped(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            refreshPungState();
        }

        @Override
        public void onPungClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            openPungMessage(message);
        }

        @Override
        public void onMessageMenuClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            hidePanels();
            // The detail screen reads the message from a static field instead of the intent.
            ChatRoomMessageDetailActivity.detailMessage = message;
            Intent intent = new Intent(ArtistBubbleManageActivity.this, ArtistBubbleMessageDetailActivity.class);
            intent.putExtra("isUseMovementMethod", true);
            startActivity(intent);
        }

        @Override
        public void onMessageRetry(ChatMessage message) {
        }

        @Override
        public void onContactClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            openContactCard(message, false);
        }

        @Override
        public void onImageClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            // Rows that report image or video clicks here are expected to be BubbleManageTalkInfo;
            // the cast fails for any other ChatMessage.
            openTalkDetail((BubbleManageTalkInfo) message);
        }
        @Override
        public void onVideoClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            openTalkDetail((BubbleManageTalkInfo) message);
        }
        @Override
        public void onAudioClick(ChatMessage message) {
        }
        @Override
        public boolean onMessageLongClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return false;
            // Pending ckeys are resolved before the menu opens, so a talk the server already has
            // is removed first and gets no menu.
            checkTalksThen(new SimpleCallback() {
                @Override
                public void onDone() {
                    showMessageActions(message);
                }
            });
            // Returning true consumes the long click even while the check is still running.
            return true;
        }
        private void showMessageActions(ChatMessage message) {
            // Only talks still in the queue get an action menu; posted history rows are ignored.
            if(sendingTalks == null || sendingTalks.isEmpty()) return;
            if(sendingTalks.contains(message)) {
                // createActionDialog returns null while another menu or edit is open, or when the
                // talk is not in container 2.
                CustomAlertDialog alert = createActionDialog(message);
                if(alert != null) {
                    cancelPung();
                    hidePanels();
                    alert.show();
                }
            }
        }

        @Override
        public VoicePlayer getMediaControl() {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return null;
            // One VoicePlayer is created on demand and shared by every row.
            if(overlayController == null) {
                overlayController = new VoicePlayer();
            }
            return overlayController;
        }

        @Override
        public void onKeywordClick(String id) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            hidePanels();
            // Profile taps are ignored while a message is being edited.
            if(isEditing) return;
            openProfile(id);
        }

        @Override
        public void onMessageReplyClick(ChatMessage message) {

        }

        @Override
        public void onMentionListClick(ArrayList<String> mentionList) {
        }

        @Override
        public void onHashtagListClick(ArrayList<String> hashtagList) {
        }

        @Override
        public void onBackgroundTouched() {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            hidePanels();
        }

        @Override
        public NameIdPair getMessageState(long msgIdx) {
            // Returns null, so rows get no name/id pair from this screen.
            return null;
        }

        @Override
        public void onMessageSelectClick(ChatMessage message) {

        }

        @Override
        public void onRequestUserInfo(String id) {
        }

        @Override
        public void onPlaceClick(ChatMessage message) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            openMapMessage(message, false);
        }

        @Override
        public void onLiveStartClick(ChatMessage chatMsg) {

        }

        @Override
        public void onLiveEndClick(ChatMessage chatMsg) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            openLiveReplay(chatMsg);
        }

        @Override
        public void onLiveEndAction(ChatMessage chatMsg) {
            if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
            // Opens the report screen for a finished live talk, identified by its live id.
            if (chatMsg == null) return;
            if (chatMsg.getLiveInfo() == null) return;
            Intent intent = new Intent(ArtistBubbleManageActivity.this, BroadcastReportActivity.class);
            intent.putExtra("liveID", chatMsg.getLiveInfo().getLiveId());
            intent.putExtra("isLiveTalkFinished", false);
            startActivity(intent);
        }
    };

    /**
     * Replay starts only for a talk with live info whose broadcast has ended, and only when the
     * network is up; otherwise an error is shown.
     */
    private void openLiveReplay(ChatMessage chatMsg) {
        if (chatMsg == null) return;
        if (chatMsg.getLiveInfo() == null) return;
        if (chatMsg.getLiveInfo().isLive()) return;
        if (!com.soldeno.lysn.AppUtils.isNetworkAvailable(this)) {
            com.soldeno.lysn.AppUtils.showNetworkError(this);
            return;
        }
        if (replayHelper == null) {
            replayHelper = new ReplayPrepareHelperImpl();
        }
        String username = UserInfoManager.inst().getMyUserInfo().getUsername();
        replayHelper.handleAction(this, roomViews.getContentView(), chatMsg.getLiveInfo(), true, username);
    }

    private void sendImages(ArrayList<MediaItem> items, final int callType) {
        // When pung mode is on, each picked item is marked as pung with the current pung time
        // before loading.
        for(MediaItem item : items) {
            if(roomViews.getChatInputViews() != null) {
                if(roomViews.getChatInputViews().getPung().isSelected()) {
                    item.setPungEnabled(true);
                    item.setPungTime(getPungTime());
                }
            }
        }

        // Pung mode is switched off after use so later sends are normal.
        cancelPung();
        // Images are loaded on the shared background executor; the loading callback toggles the
        // progress view, and each resulting talk is appended to the queue.
        new PhotoBubbleLoadTask(this, callType, new PhotoBubbleLoadTask.PhotoLoadListener() {
            @Override
            public void onLoading(boolean isLoading) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(roomViews.getContentView() != null) {
                    if (isLoading) {
                        roomViews.getContentView().setVisibility(View.VISIBLE);
                    } else {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaded(List<ChatMessage> messages) {
                if (messages != null) {
                    for (ChatMessage talk : messages) {
                        BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
                        addSendingTalk3(bubbleTalk);
                    }
                }
            }
        }).executeOnExecutor(BackgroundExecutor.executor, items);
    }

    /**
     * Overwrites the queued talk at index with the fields of talk, so the row keeps its place and
     * object identity. Out-of-range indexes and a missing list view are ignored.
     */
    public void replaceTalkAt(ChatMessage talk, int index) {
        if(roomViews.getListView() == null) return;
        if(index < 0 || index > sendingTalks.size() - 1) return;
        ChatMessage target = sendingTalks.get(index);
        // The old file paths are read before putAll replaces them, so the old files can be deleted
        // afterwards.
        String originLocal = target.getLocalPath();
        String originThumb = target.getThumbLocalPath();
        setOverlayMessage(VoicePlayer.getMessageKey(target));
        target.putAll(talk);
        // Container 2 marks the talk as queued again, in case putAll copied another value, and the
        // updated talk is saved locally.
        target.setContainer(2);
        ChatRoomManager2.getOrCreate(this).sendArtistBubbleWrite(this, target);
        refreshPungState();
        // The old media and thumbnail files are deleted only after the new data is saved; a failed
        // delete is ignored.
        if(originLocal != null && !originLocal.isEmpty()) {
            File deleteFile = new File(originLocal);
            deleteFile.delete();
        }
        if(originThumb != null && !originThumb.isEmpty()) {
            File deleteFile = new File(originThumb);
            deleteFile.delete();
        }
    }

    private void openSettings() {
        pauseOverlay();
        hidePanels();
        ArtistBubbleSettingFragment fragment = new ArtistBubbleSettingFragment();
        fragment.setUrl(starTalkSettingUrl);
        // commitAllowingStateLoss lets the transaction go through even after the activity state
        // has been saved.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).addToBackStack("ArtistBubbleManageSettingFragment").commitAllowingStateLoss();
    }

    public void openTalkDetail(BubbleManageTalkInfo talk) {
        hidePanels();
        // A tapped talk whose URL matches a queued talk opens a viewer over the queued images and
        // videos; otherwise it opens over posted media. Talks with a null URL never match.
        if(indexOfUrl(sendingTalks, talk) >= 0) {
            List<BubbleManageTalkInfo> sendingList = filterMediaTalks(sendingTalks);
            // The index is looked up again inside the filtered list, since filtering moves
            // positions. For example, queue [text, image A, image B] with B tapped gives index 2
            // in the queue but 1 in the filtered list.
            openContentsViewer(sendingList, indexOfUrl(sendingList, talk), true);
        } else {
            List<BubbleManageTalkInfo> talkList = filterMediaTalks(talkHistory);
            if(talkList != null && !talkList.isEmpty()) {
                int replyIndex = indexOfUrl(talkList, talk);
                if(replyIndex >= 0) {
                    openContentsViewer(talkList, replyIndex, false);
                }
            }
        }
    }

    private void openContentsViewer(List<BubbleManageTalkInfo> talkList, int replyIndex, boolean isManageTalkList) {
        // The viewer reads its items from a static list, so it is cleared and refilled before each
        // launch.
        ContentsViewerActivity.talkItems.clear();
        ContentsViewerActivity.talkItems.addAll(talkList);
        SelectionState state = new TalkExtras();
        state.setSelectedIndex(3);
        // The tapped talk's index goes into setCount only when it was found; setChecked carries
        // whether the list is the queue.
        if(replyIndex >= 0) {
            state.setCount(replyIndex);
        }
        state.setChecked(isManageTalkList);
        Intent intent = new Intent(this, ContentsViewerActivity.class);
        intent.putExtra("extras", state);
        startActivity(intent);
    }

    /**
     * Keeps only "image" and "video" talks, in order. A null or empty input returns null, not an
     * empty list.
     */
    private List<BubbleManageTalkInfo> filterMediaTalks(List<BubbleManageTalkInfo> talks) {
        if(talks == null || talks.isEmpty()) return null;
        List<BubbleManageTalkInfo> mediaTalks = new ArrayList<>();
        for(BubbleManageTalkInfo talk : talks) {
            if("image".equals(talk.getType()) || "video".equals(talk.getType())) {
                mediaTalks.add(talk);
            }
        }
        return mediaTalks;
    }

    /**
     * Matches on URL equality rather than object identity; returns -1 for a null or empty list, a
     * null talk, or no match.
     */
    private int indexOfUrl(List<BubbleManageTalkInfo> list, BubbleManageTalkInfo talk) {
        if (list == null || list.isEmpty()) return -1;
        if (talk == null) return -1;
        int index = 0;
        for (ChatMessage t : list) {
            if (t.getUrl() != null && t.getUrl().equals(talk.getUrl())) {
                return index;
            }
            index ++;
        }
        return -1;
    }

    public void openProfile(String id) {
        if(id == null) return;
        if(AppUtils.isActivityInvalid(this)) return;
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_ID, id);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.DEAR_U_BUBBLE_MANAGE);
        // The result of this request code is not handled in onActivityResult.
        startActivityForResult(intent, 9999);
    }

    private ChatRoomBackgroundItem getRoomBackground() {
        return roomBackground;
    }

    /**
     * Picks the header row above the queue: none when both lists are empty, the first message when
     * only history exists, and the second message whenever something is queued.
     */
    private void updateSendingItems() {
        sendingHeaders.clear();
        if(sendingTalks.isEmpty()) {
            if(talkHistory.isEmpty()) return;

            ChatSelectionState header = new ChatSelectionState();
            header.setIndex(5);
            header.setValue(getString(R.string.artist_bubble_sending_top_msg1));
            sendingHeaders.add(header);
        } else {
            ChatSelectionState header = new ChatSelectionState();
            header.setIndex(5);
            header.setValue(getString(R.string.artist_bubble_sending_top_msg2));
            sendingHeaders.add(header);
        }
    }

    /**
     * Adds the single empty-state row only when there is neither history nor a queue.
     */
    private void updateEmptyItems() {
        emptyItems.clear();
        if(talkHistory.isEmpty() && sendingTalks.isEmpty()) {
            ChatSelectionState empty = new ChatSelectionState();
            empty.setIndex(5);
            empty.setValue(getString(R.string.artist_bubble_empty));
            emptyItems.add(empty);
        }
    }

    private void clearRemoveAllItems() {
        removeAllItems.clear();
    }

    @Override
    public void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Paging starts only once history has rows and no request is running. loadStarTalks itself
        // stops when there is no next page.
        if (totalItemCount == 0 || talkHistory.size() == 0 || isLoading) return;

        if(firstVisibleItem <= maxItems) {
            loadStarTalks(false);
        }
    }

    void loadStarTalks(final boolean isInit) {
        // A non-initial call needs a page cursor with a next page; an initial call always requests
        // the first page without a cursor or count.
        if(!isInit && (pageInfo == null || !pageInfo.isHasNextPage())) return;
        isLoading = true;
        RequestGetStarTalkList request = new RequestGetStarTalkList(UserInfoManager.inst().getMyUserIdx(), null, null, null);
        if(!isInit) {
            request.setCursor(pageInfo.getEndCursor());
            // Later pages ask for 50 talks starting at the end cursor of the previous response.
            request.setCount(50);
        }

        if(roomViews.getContentView() != null) {
            roomViews.getContentView().setVisibility(View.VISIBLE);
        }

        ChatRepository.getInstance().fetchStarTalkList(request, new IOnRequestListener<ResponseGetStarTalkList>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetStarTalkList response) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(roomViews.getContentView() != null) {
                    roomViews.getContentView().setVisibility(View.GONE);
                }
                // The progress view and loading flag are reset before the early returns, so a
                // failed request cannot block later paging.
                isLoading = false;
                if(response == null) return;
                if(roomViews.getListView() == null) return;
                if(!isSuccess) return;

                // A non-empty message in the response is treated as an error to show, and the list
                // is left as it was.
                if(response.getMsg() != null && !response.getMsg().isEmpty()) {
                    com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, response.getMsg(), Toast.LENGTH_SHORT);
                    return;
                }

                int firstIndex = 0;
                int top = 0;
                // Records the first visible row and its pixel offset before rows are prepended, so
                // the same row can stay in view afterwards.
                View v = roomViews.getListView().getChildAt(firstIndex);
                if(v != null) {
                    top = v.getTop();
                }
                int offset = roomViews.getListView().getFirstVisiblePosition();
                if(response.getPageInfo() != null) {
                    pageInfo = response.getPageInfo();
                }

                if(isInit) {
                    // Only an initial load drops existing history; later pages are put in front of
                    // it.
                    talkHistory.clear();
                }

                if (response.getStarTalkList() != null && !response.getStarTalkList().isEmpty()) {
                    BubbleManageTalkInfo temp;
                    ArrayList<BubbleManageTalkInfo> duplicateTalks = new ArrayList<>();
                    int indexCheck = 0;
                    // Walks the page from last to first, inserting each talk at index 0, so the
                    // page keeps its order at the top of the list. Whenever the talk's msg_idx
                    // differs from the current head, a reply placeholder (and possibly a notice)
                    // goes in first, so it ends up below the talk. Result for a page [A1, A2, B1]:
                    // A1, A2, reply(A), notice(A)?, B1, reply(B), notice(B)?.
                    for (int i = response.getStarTalkList().size() - 1; i >= 0; i--) {
                        try {
                            temp = new BubbleManageTalkInfo(response.getStarTalkList().get(i));
                        } catch (Exception e){
                            e.printStackTrace();
                            continue;
                        }
                        // Talks sharing a msg_idx stay together; the head check also keeps a group
                        // joined when it spans two pages.
                        if(talkHistory.isEmpty() || talkHistory.get(0).getMsg_idx() != temp.getMsg_idx()) {
                            long current = 0;
                            long past = 0;
                            try {
                                // current is the time of the last talk in this group, and past is
                                // the next group's first talk or, for the newest group, the server
                                // time. If either parse fails, both values stay at 0 or past is 0,
                                // so the gap is not positive and no notice is added.
                                current = AppUtils.getShortTimestampFormat().parse(temp.getTime()).getTime();
                                past = talkHistory.isEmpty() ? AppPreferences.getServerTimeMillis() : AppUtils.getShortTimestampFormat().parse(talkHistory.get(0).getTime()).getTime();
                            } catch (ParseException error) {
                            }
                            long dayAsMillis = resetReplyDay * 24L * 60 * 60 * 1000;
                            // A notice is added when the gap is longer than resetReplyDay days,
                            // and it is stamped current plus that many days. With resetReplyDay 3,
                            // a group ending on day 1 followed by one on day 6 has a five-day gap,
                            // so a notice dated day 4 goes in.
                            if(resetReplyDay > 0 && past - current > dayAsMillis)  {
                                String timeWriter = AppUtils.getShortTimestampFormat().format(current + dayAsMillis);
                                talkHistory.add(0, createReplyMoreNotice(temp, timeWriter));
                                indexCheck++;
                            }
                            talkHistory.add(0, createReplyPlaceholder(temp));
                            indexCheck++;
                        }
                        talkHistory.add(0, temp);
                        indexCheck++;

                        // A fetched talk whose ckey matches a queued talk means that queued talk
                        // was already posted, so it is collected for removal.
                        BubbleManageTalkInfo talk = findTalkByCkey(temp.getCkey());
                        if(talk != null) {
                            duplicateTalks.add(talk);
                        }
                    }

                    if(duplicateTalks.size() > 0) {
                        // Such talks are removed from the queue and from local storage, and a
                        // toast says queued messages were already sent.
                        sendingTalks.removeAll(duplicateTalks);
                        for(BubbleManageTalkInfo talk : duplicateTalks) {
                            ChatRoomManager2.getOrCreate(ArtistBubbleManageActivity.this).deleteTalkById(ArtistBubbleManageActivity.this, talk);
                        }
                        com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, R.string.artist_bubble_waiting_msg_sent);
                    }

                    refreshPungState();

                    if (roomViews.getListView() != null) {
                        if (isInit) {
                            roomViews.getListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                        } else {
                            // indexCheck counts every row put in front, so shifting the saved
                            // position by it keeps the same row under the finger. For example,
                            // first visible 2 with 7 rows added gives position 9 at the same top
                            // offset.
                            offset += indexCheck;
                            roomViews.getListView().setSelectionFromTop(offset, top);
                            roomViews.getListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_NORMAL);
                        }
                    }
                }
            }
        });
    }

    /**
     * A notice row is a reply placeholder retyped as "client_bubble_reply_more", with the day
     * count formatted into its text and the given time.
     */
    private BubbleManageTalkInfo createReplyMoreNotice(BubbleManageTalkInfo sample, String more_date) {
        BubbleManageTalkInfo replyTalk = createReplyPlaceholder(sample);
        replyTalk.setType("client_bubble_reply_more");
        String noti = getString(R.string.dear_u_bubble_artist_from_fan_noti_message);
        replyTalk.setMessage(String.format(noti, resetReplyDay));
        replyTalk.setTime(more_date);
        return replyTalk;
    }

    /**
     * Placeholder rows belong to no sender or room ("-1") and copy the sample's time and msg_idx,
     * so they sort with and group under that message.
     */
    private BubbleManageTalkInfo createReplyPlaceholder(BubbleManageTalkInfo sample) {
        ChatMessage replyTalk = ChatRoomManager2.getOrCreate(this).createTalk(this, null, null, "client_bubble_reply", null);
        replyTalk.setSender("-1");
        replyTalk.setRoomIdx("-1");
        replyTalk.setTime(sample.getTime());
        BubbleManageTalkInfo replyBubble = new BubbleManageTalkInfo(replyTalk);
        replyBubble.setMsg_idx(sample.getMsg_idx());
        return replyBubble;
    }

    private void openPungMessage(ChatMessage chatMessage) {
        if(chatMessage == null) return;

        // Image pungs open the image viewer with request code 20, and others open the text viewer
        // with 22; each viewer reads the message from its static field.
        if ("image".equals(chatMessage.getType())) {
            PungMessageActivityForImage.pungMessage = chatMessage;
            Intent intent = new Intent(this, ArtistBubblePungMessageActivityForImage.class);
            startActivityForResult(intent, 20);
            hidePanels();

        } else {
            PungMessageActivity.pungMessage = chatMessage;
            Intent intent = new Intent(this, ArtistBubblePungMessageActivity.class);
            intent.putExtra("isUseMovementMethod", true);
            startActivityForResult(intent, 22);
            hidePanels();
        }
    }

    /**
     * Rebuilds input state, send button, header rows and footer from the current lists. The
     * adapter's dismiss callback is the only caller in this class.
     */
    private void refreshList() {
        if(roomViews.getListView() == null) return;
        updateInputState();
        updateSendButtonState();
        updateEmptyItems();
        updateSendingItems();
        clearRemoveAllItems();
        if(sendingTalks.isEmpty()) {
            // The footer is removed only when one is attached, and added only when none is, so it
            // is never attached twice.
            if(roomViews.getListView().getFooterViewsCount() > 0) {
                roomViews.getListView().removeFooterView(footerView);
            }
        } else {
            if(footerView == null) {
                createFooterView();
            }
            // The footer shows the queue size against the limit, for example 3 of 5.
            footerView.setCounts(sendingTalks.size(), getMsgLimit());
            if(roomViews.getListView().getFooterViewsCount() <= 0) {
                roomViews.getListView().addFooterView(footerView);
            }
        }
    }

    private void createFooterView() {
        if(footerView != null) return;
        // The footer's send action runs sendAllPending.
        footerView = new ArtistBubbleManageFooterView(this, () -> sendAllPending());
    }

    private void sendAllPending() {
        if(sendingTalks == null || sendingTalks.isEmpty()) return;
        // ItemsReadyListener runs after any pending ckeys are resolved.
        checkTalksThen(new ItemsReadyListener(this));
    }

    private void refreshTranscript() {
        // transcript change
        ListView listView = roomViews.getListView();
        if(listView != null) {
            // Auto-scroll stays on only when the user is already at the bottom; otherwise it is
            // turned off so an edit does not jump the list.
            boolean isListAtBottom = isListAtBottom(listView);
            if (isListAtBottom) {
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            } else {
                listView.setTranscriptMode(AbsListView.TRANSCRIPT_MODE_DISABLED);
            }
        }

        refreshPungState();
    }

    public void confirmRemoveAll() {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        // On confirm, removeAllTalks clears the whole queue.
        dialog.setDualButtonsWithListener(getString(R.string.artist_bubble_remove_all_confirm), null, null, null, view -> removeAllTalks(dialog, view));
        dialog.show();
    }

    public void onExitRequested() {
        String text = roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getInputField().getText() != null
                ? roomViews.getChatInputViews().getInputField().getText().toString() : "";
        // The screen closes at once when nothing is queued and the input is empty; otherwise the
        // user must confirm that the work will be discarded.
        if(sendingTalks.isEmpty() && text.isEmpty()) {
            exitActivity(true);
        } else {
            CustomAlertDialog dialog = new CustomAlertDialog(this);
            dialog.setDualButtonsWithListener(getString(R.string.artist_bubble_exit_alert), null, null, getString(R.string.chatting_exit_ok), view -> onExitConfirmed(dialog, view));
            dialog.show();
        }
    }

    private void onExitConfirmed(CustomAlertDialog dialog, View view) {
        if(AppUtils.isActivityInvalid(this)) return;
        dialog.dismiss();
        exitActivity(true);
    }

    private int getMsgLimit() {
        return msgLimit;
    }

    /**
     * True when any queued talk has a ckey, meaning a submit may have reached the server without
     * this screen seeing the result. Within this class, ckeys are set only in saveStarTalks and
     * cleared in addSendingTalk3 and checkDuplicateKeys; talks restored by loadLocalTalks may
     * still carry one.
     */
    private boolean hasPendingCkey() {
        for(ChatMessage talk : sendingTalks) {
            if(talk.getCkey() != null) return true;
        }
        return false;
    }
    /**
     * Result of checkDuplicateKeys: onFailed when the check itself failed, onCompleted with
     * whether any talks are still queued.
     */
    interface LoadCallback {
        void onFailed();
        void onCompleted(boolean hasPending);
    }

    /**
     * Resolves pending ckeys before running callback, with the progress view shown while the
     * server check runs. A failed check shows a toast and never calls callback.
     */
    private void checkTalksThen(final SimpleCallback callback) {
        if(hasPendingCkey()) {
            if(roomViews.getContentView() != null) {
                roomViews.getContentView().setVisibility(View.VISIBLE);
            }
            checkDuplicateKeys(new LoadCallback() {
                @Override
                public void onFailed() {
                    if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                    if(roomViews.getContentView() != null) {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                    com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, getString(R.string.artist_bubble_check_info_fail_msg), Toast.LENGTH_SHORT);
                }

                @Override
                public void onCompleted(boolean hasPending) {
                    if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                    if(roomViews.getContentView() != null) {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                    // An empty queue after the check means every queued talk had already been
                    // posted.
                    if(!hasPending) {
                        com.soldeno.lysn.AppUtils.showToast(ArtistBubbleManageActivity.this, getString(R.string.artist_bubble_waiting_msg_sent), Toast.LENGTH_SHORT);
                    }
                    if(callback != null) {
                        callback.onDone();
                    }
                }
            });
        } else {
            if(callback != null) {
                callback.onDone();
            }
        }
    }

    private void checkDuplicateKeys(final LoadCallback listener) {
        // Every queued ckey is sent, including null entries for talks that never went through a
        // submit.
        ArrayList<String> keyList = new ArrayList<>();
        for(ChatMessage talk : sendingTalks) {
            keyList.add(talk.getCkey());
        }

        RequestPostCheckStarTalkChatCkey checkKeyRequest = new RequestPostCheckStarTalkChatCkey(keyList);
        ChatRepository.getInstance().checkStarTalkChatCkey(checkKeyRequest, new IOnRequestListener<ResponsePostCheckStarTalkChatCkey>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostCheckStarTalkChatCkey responseData) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // When the server lists duplicates, history is reloaded from the first page, each
                // matching talk leaves the queue and local storage, and the remaining talks lose
                // their ckeys and are saved locally.
                if(isSuccess && responseData != null && responseData.getRet() != null && responseData.getRet()) {
                    if(responseData.getDuplicateKeyList() != null && !responseData.getDuplicateKeyList().isEmpty()) {
                        loadStarTalks(true);
                        for (String key : responseData.getDuplicateKeyList()) {
                            BubbleManageTalkInfo talk = findTalkByCkey(key);
                            if (talk != null) {
                                sendingTalks.remove(talk);
                                ChatRoomManager2.getOrCreate(ArtistBubbleManageActivity.this).deleteTalkById(ArtistBubbleManageActivity.this, talk);
                            }
                        }

                        if (!sendingTalks.isEmpty()) {
                            for(ChatMessage talk : sendingTalks) {
                                talk.setCkey(null);
                            }
                            ChatRoomManager2.getOrCreate(ArtistBubbleManageActivity.this).sendArtistTalks(ArtistBubbleManageActivity.this, new ArrayList<>(sendingTalks));
                        }
                        updateInputState();
                        if (listener != null) {
                            // hasPending reports whether any talks are left after the duplicates
                            // are removed.
                            listener.onCompleted(!sendingTalks.isEmpty());
                        }
                        refreshPungState();
                        return;
                    }
                }

                // A successful check with no duplicates means none of the talks arrived, so every
                // ckey is cleared and saved, and the queue stays as it is.
                boolean isSuccessResult = isSuccess && (responseData != null && responseData.getRet() != null && responseData.getRet());
                if(isSuccessResult) {
                    for (ChatMessage t : sendingTalks) {
                        t.setCkey(null);
                    }
                    ChatRoomManager2.getOrCreate(ArtistBubbleManageActivity.this).sendArtistTalks(ArtistBubbleManageActivity.this, new ArrayList<>(sendingTalks));
                }
                // Input state is refreshed in both outcomes, since clearing ckeys can unblock the
                // input.
                updateInputState();
                if(isSuccessResult) {
                    if(listener != null) {
                        listener.onCompleted(true);
                    }
                } else {
                    if(listener != null) {
                        listener.onFailed();
                    }
                }
            }
        });
    }

    /**
     * Finds the first queued talk with exactly this ckey; a null ckey or an empty queue returns
     * null.
     */
    BubbleManageTalkInfo findTalkByCkey(String ckey) {
        if (ckey == null) return null;
        if (sendingTalks == null || sendingTalks.isEmpty()) return null;

        for (BubbleManageTalkInfo talk : sendingTalks) {
            if (ckey.equals(talk.getCkey())) return talk;
        }
        return null;
    }

    /**
     * Returning to the main screen starts it on the chats tab when it is not already running. With
     * false, nothing happens.
     */
    public void exitActivity(boolean isExitMain) {
        if(isExitMain) {
            if(!AppUtils.isMainActivityRunning(this)) {
                AppUtils.startMainActivity(this, null, null, MainMenuActivity.chatsTabPosition);
            }
            finish();
        }
    }

    public void addSendingTalk3(final BubbleManageTalkInfo talk) {
        Logger.logInfo("ChatRoomActivity", "addSendingTalk()");
        // Pung settings apply to every talk except invite and announce types.
        if (!"invite".equals(talk.getType())
                && !"announce".equals(talk.getType())) {
            applyPungToMessage(talk);
        }

        if(roomViews.getListView() != null) {
            // The list scrolls to the bottom so the new talk is visible.
            roomViews.getListView().setTranscriptMode(AbsListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }

        talk.setContainer(2);
        // A new or re-added talk starts without a ckey, so it never counts as pending until
        // submitted.
        talk.setCkey(null);
        sendingTalks.add(talk);

        // Each talk is saved locally as it is queued; loadLocalTalks restores these on the next
        // open.
        ChatRoomManager2.getOrCreate(this).sendArtistBubbleWrite(this, talk);

        refreshPungState();
    }

    private void replaceAudio(ChatMessage talk) {
        // indexOfTalk gives -1 for a null talk, so recording from the keyboard appends and
        // recording from a menu replaces.
        pendingIndex = indexOfTalk(talk);
        pauseOverlay();
        hidePanels();
        ArrayList<String> emptyList = new ArrayList<>();
        // Recording starts with an empty word list.
        emoticonManager.startVoiceRecord(emptyList);
    }

    private void replaceVideo(ChatMessage talk) {
        pendingIndex = indexOfTalk(talk);
        hidePanels();
        emoticonManager.showVideoSourceDialog();
    }

    private void replaceImage(ChatMessage talk) {
        pendingIndex = indexOfTalk(talk);
        int count;
        if(talk == null) {
            // A fresh pick may take as many images as there are free slots: limit 5 with 3 queued
            // allows 2. A replacement takes exactly 1.
            count = getMsgLimit() - sendingTalks.size();
        } else {
            count = 1;
        }
        hidePanels();
        // Panels close even when no slot is free, but the picker does not open.
        if(count <= 0) return;
        emoticonManager.showPhotoSourceDialog(count);
    }

    private int indexOfTalk(ChatMessage talk) {
        return talk != null ? sendingTalks.indexOf(talk) : -1;
    }

    private void sendImageReplacement(final ArrayList<MediaItem> data, final int callType) {
        new PhotoBubbleLoadTask(this, callType, new PhotoBubbleLoadTask.PhotoLoadListener() {
            @Override
            public void onLoading(boolean isLoading) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(roomViews.getContentView() != null) {
                    if (isLoading) {
                        roomViews.getContentView().setVisibility(View.VISIBLE);
                    } else {
                        roomViews.getContentView().setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoaded(List<ChatMessage> messages) {
                if (messages != null) {
                    for (ChatMessage talk : messages) {
                        // With a valid pendingIndex the loaded talk overwrites that queued talk;
                        // otherwise it is appended.
                        if(pendingIndex >= 0) {
                            replaceTalkAt(talk, pendingIndex);
                        } else {
                            BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
                            addSendingTalk3(bubbleTalk);
                        }
                    }
                }
            }
        }).executeOnExecutor(BackgroundExecutor.executor, data);
    }

    public void sendVideo(final Uri uri) {
        // checkUploadLimit runs first and reports whether the video may be uploaded; when it may
        // not, nothing is queued.
        ChatRoomManager2.getOrCreate(this).checkUploadLimit(this, "video", uri, new com.soldeno.lysn.AppUtils.ResultCallback() {
            @Override
            public void onResult(boolean isAvailable) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(!isAvailable) return;
                new BubbleLoadTask(ArtistBubbleManageActivity.this, new BubbleLoadTask.SingleLoadListener() {
                    @Override
                    public void onLoading(boolean isLoading) {
                        if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                        if(roomViews.getContentView() != null) {
                            if (isLoading) {
                                roomViews.getContentView().setVisibility(View.VISIBLE);
                            } else {
                                roomViews.getContentView().setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onLoaded(ChatMessage talk) {
                        BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
                        addSendingTalk3(bubbleTalk);
                    }
                }).execute(uri);
            }
        });
    }

    public void sendVideoReplacement(final Uri uri) {
        ChatRoomManager2.getOrCreate(this).checkUploadLimit(this, "video", uri, new com.soldeno.lysn.AppUtils.ResultCallback() {
            @Override
            public void onResult(boolean isAvailable) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(!isAvailable) return;
                // Same limit check as sendVideo, with the loaded result handed to
                // BubbleManageListener.
                new BubbleLoadTask(ArtistBubbleManageActivity.this, new BubbleManageListener(ArtistBubbleManageActivity.this)).execute(uri);
            }
        });
    }

    /**
     * Talks built by the base class are wrapped and queued instead of being sent straight to a
     * room.
     */
    @Override
    public void sendChatMessage(ChatMessage talk) {
        if(talk == null) return;
        BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
        addSendingTalk3(bubbleTalk);
    }

    public void sendText(String text) {
        // The application context is used to build the text talk.
        Context appContext = getApplicationContext();

        // first, stickon
        sendStickerFromKeyboard();

        List<String> keys = null;
        if(text != null && !text.isEmpty()) {
            // then body text
            keys = findEmoticonKeywords(text);
            installStickersByName(keys);
            ChatMessage talk = ChatRoomManager2.getOrCreate(appContext).createTalk(appContext, null, text, "text", null);
            BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
            addSendingTalk3(bubbleTalk);
        }
    }

    /**
     * Builds an audio talk from the recording and overwrites the queued talk at pendingIndex;
     * replaceTalkAt ignores an index outside the queue.
     */
    public void sendAudioReplacement(String url, String local, long duration, ArrayList<String> words) {
        ChatMessage talk = ChatRoomManager2.getOrCreate(this).createAudioTalkWithUrl(this, null, url, local, duration, null);
        replaceTalkAt(talk, pendingIndex);
    }

    public void sendAudio(String url, String local, long duration, ArrayList<String> words) {
        ChatMessage talk = ChatRoomManager2.getOrCreate(this).createAudioTalkWithUrl(this, null, url, local, duration, null);
        BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
        addSendingTalk3(bubbleTalk);
    }

    private void openBroadcast() {
        Intent intent = new Intent(ArtistBubbleManageActivity.this, BroadcastActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 20000 makes onActivityResult reload history when the broadcast screen
        // returns.
        startActivityForResult(intent, 20000);
    }

    @Override
    public void sendPreparedMessage(ChatMessage talk) {
        if(talk == null) return;
        BubbleManageTalkInfo bubbleTalk = new BubbleManageTalkInfo(talk);
        addSendingTalk3(bubbleTalk);
    }

    private void sendFile(Uri uri, FileInfo info) {
        // Stops only when both the uri and the file info are missing; otherwise checkUploadLimit
        // decides, and PickedFileCallback handles the answer.
        if (uri == null && info == null) {
            com.soldeno.lysn.AppUtils.showToast(this, getString(R.string.cannot_load_file), Toast.LENGTH_SHORT);
            return;
        }

        ChatRoomManager2.getOrCreate(this).checkUploadLimit(this, "file", uri, new PickedFileCallback(this, uri, info));
    }

    // 등록
    public void sendTalks() {
        // Submits the whole queue: ChatUploadTask uploads media from sendingTalks, then
        // saveStarTalks posts the batch.
        if(!com.soldeno.lysn.AppUtils.isNetworkAvailable(this)) {
            com.soldeno.lysn.AppUtils.showNetworkError(this);
            return;
        }

        // A previous task is cancelled so two uploads never run at once.
        if(sendTask != null) {
            sendTask.cancel(true);
        }

        sendTask = new ChatUploadTask(this, sendingTalks, new UploadCallback() {
            @Override
            public void onSuccess() {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                saveStarTalks(sendingTalks);
            }

            @Override
            public void onError(int code) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                if(sendTask != null) {
                    sendTask.removeUploadFragment();
                }

                // Error code 10007 removes the upload fragment but shows no failure dialog.
                if(code != 10007) {
                    showSendFailure(null);
                }
            }
        });

        // The task gets an empty varargs array; it works on the list given to its constructor.
        sendTask.execute(new List[0]);
    }

    private void showSendFailure(String errorMsg) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        // An empty or null server message falls back to the generic send-failure text.
        dialog.setTitleMessageButtons(
                (errorMsg == null || errorMsg.isEmpty()) ? getString(R.string.artist_bubble_send_fail_msg) : errorMsg,
                null,
                null
        );

        dialog.show();
    }

    private void saveStarTalks(List<BubbleManageTalkInfo> BubbleManageTalkInfos) {
        for(ChatMessage BubbleManageTalkInfo : BubbleManageTalkInfos) {
            // Talks without a ckey get a fresh one. In a batch of several, each key gets its list
            // index as a suffix (key_0, key_1, key_2), while a single talk keeps the plain key.
            // Talks that already have a key keep it.
            if(BubbleManageTalkInfo.getCkey() == null) {
                String ckey = ChatRoomManager2.createCkey();
                if (BubbleManageTalkInfos.size() != 1) {
                    ckey = ckey + "_" + BubbleManageTalkInfos.indexOf(BubbleManageTalkInfo);
                }
                BubbleManageTalkInfo.setCkey(ckey);
            }
        }

        // The keyed talks are saved locally before the request, so talks restored later still
        // carry the keys checkDuplicateKeys needs.
        ChatRoomManager2.getInstance().sendArtistTalks(this, new ArrayList<>(BubbleManageTalkInfos));

        RequestPostSaveStarTalk saveRequest = new RequestPostSaveStarTalk(UserInfoManager.inst().getMyUserIdx(), BubbleManageTalkInfos, null);
        ChatRepository.getInstance().postStarTalkSave(saveRequest, new IOnRequestListener<ResponsePostSaveStarTalk>() {
            @Override
            public void onResult(boolean isSuccess, ResponsePostSaveStarTalk responseData) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                // Error code 60008 shows the server's message and skips the duplicate check.
                if(responseData != null && responseData.getErrorCode() == 60008) {
                    if(sendTask != null) {
                        sendTask.removeUploadFragment();
                    }
                    showSendFailure(responseData.getMsg());
                } else {
                    // Success needs ret true and an empty message; a message with ret true still
                    // counts as failure.
                    if(isSuccess && responseData != null && responseData.getRet() != null && responseData.getRet() && (responseData.getMsg() == null || responseData.getMsg().isEmpty())) {
                        if(sendTask != null) {
                            sendTask.removeUploadFragment();
                        }
                        List<BubbleManageTalkInfo> items = new ArrayList<>();
                        if (responseData.getStarTalkList() != null && !responseData.getStarTalkList().isEmpty()) {
                            // Walking the returned list backwards while inserting at 0 keeps the
                            // server order, and entries that fail to convert are skipped.
                            for (int i = responseData.getStarTalkList().size() - 1; i >= 0; i--) {
                                try {
                                    BubbleManageTalkInfo value = new BubbleManageTalkInfo(responseData.getStarTalkList().get(i));
                                    items.add(0, value);
                                } catch (Exception error) {
                                    error.printStackTrace();
                                }
                            }
                        }

                        // An empty result leaves the queue and its ckeys as they are.
                        if(items.isEmpty()) return;
                        saveFetchedTalks(items);
                    } else {
                        String errorMsg;
                        if(responseData != null && responseData.getMsg() != null && !responseData.getMsg().isEmpty()) {
                            errorMsg = responseData.getMsg();
                        } else {
                            errorMsg = getString(R.string.artist_bubble_check_send_fail_msg);
                        }
                        final String msg = errorMsg;
                        // On any other failure, the server is asked which talks arrived. The error
                        // is shown only if the check fails or some talks are still queued
                        // afterwards.
                        checkDuplicateKeys(new LoadCallback() {
                            @Override
                            public void onFailed() {
                                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                                if(sendTask != null) {
                                    sendTask.removeUploadFragment();
                                }
                                showSendFailure(msg);
                            }

                            @Override
                            public void onCompleted(boolean hasPending) {
                                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                                if(sendTask != null) {
                                    sendTask.removeUploadFragment();
                                }
                                if(hasPending){
                                    showSendFailure(msg);
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Turns posted talks into history rows. Local paths, content path and send time are cleared so
     * rows use server data, and container 1 marks them as posted.
     */
    private void saveFetchedTalks(List<BubbleManageTalkInfo> items) {
        if(items == null) return;

        for(ChatMessage item : items) {
            if(item.getLocalPath() != null) {
                item.setLocalPath(null);
            }
            if(item.getThumbLocalPath() != null) {
                item.setThumbLocalPath(null);
            }
            if(item.getSendTime() > 0) {
                item.setSendTime(0);
            }
            if(item.getContentPath() != null) {
                item.setContentPath(null);
            }
            item.setContainer(1);
        }

        talkHistory.addAll(items);
        // last reply
        talkHistory.add(createReplyPlaceholder(items.get(items.size() - 1)));
        // The queue is emptied only after its talks have been moved into history.
        sendingTalks.clear();

        ChatRoomManager2.getOrCreate(this).markArtistBubbleRead(this);

        refreshPungState();
    }

    /**
     * Builds the action menu for a queued talk and sets isEditing, which the dismiss listener
     * clears. Returns null when a menu or edit is already open or the talk is not queued.
     */
    public CustomAlertDialog createActionDialog(ChatMessage anyTalk) {
        if(isEditing) return null;
        if(anyTalk.getContainer() != 2) return null;
        isEditing = true;
        ArrayList<DialogItem> menuItems = null;
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        final ChatMessage message = anyTalk;
        switch(anyTalk.getType()) {
            case "text":
                // Text talks with an emoticon id are sticker talks and get only a delete option;
                // plain text can also be edited.
                if(anyTalk.getEmoticonId() != null && !anyTalk.getEmoticonId().isEmpty()) {
                    menuItems = createEmoticonMenu(dialog, message);
                } else {
                    menuItems = createTextMenu(dialog, message);
                }
                break;
            case "image":
                menuItems = createImageMenu(dialog, message);
                break;
            case "audio":
                menuItems = createAudioMenu(dialog, message);
                break;
            case "video":
                menuItems = createVideoMenu(dialog, message);
                break;
            default:
                menuItems = null;
                break;
        }
        // Types with no menu of their own get a single delete entry.
        if(menuItems == null) {
            menuItems = new ArrayList<>();
            menuItems.add(new DialogItem(getString(R.string.menu_delete), null, false, new DialogItem.MenuItemClickListener() {
                @Override
                public void onClick(View v) {
                    if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                    deleteTalk(message);
                    if(dialog != null) {
                        dialog.dismiss();
                    }
                }
            }));
        }

        // Every menu ends with a remove-all entry, which asks for confirmation before clearing the
        // queue.
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_remove_all), null, false, view -> onRemoveAllConfirmed(dialog, view)));
        dialog.setOnDismissListener(dialogInterface -> onMenuDismissed(dialogInterface));
        dialog.setVerticalButtons(menuItems);

        return dialog;
    }

    private void onMenuDismissed(DialogInterface dialogInterface) {
        isEditing = false;
    }

    private void onRemoveAllConfirmed(CustomAlertDialog dialog, View view) {
        if(AppUtils.isActivityInvalid(this)) return;
        confirmRemoveAll();
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    private ArrayList<DialogItem> createTextMenu(final CustomAlertDialog dialog, final ChatMessage message) {
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_eidt_msg), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                editMessage(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_delete_msg), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                deleteTalk(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        return menuItems;
    }

    private ArrayList<DialogItem> createEmoticonMenu(final CustomAlertDialog dialog, final ChatMessage message) {
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_delete_emoticon), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                deleteTalk(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        return menuItems;
    }

    private ArrayList<DialogItem> createImageMenu(final CustomAlertDialog dialog, final ChatMessage message) {
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_replace_img), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                replaceImage(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_delete_img), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                deleteTalk(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        return menuItems;
    }

    private ArrayList<DialogItem> createAudioMenu(final CustomAlertDialog dialog, final ChatMessage message) {
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_replace_audio), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                replaceAudio(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_delete_audio), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                deleteTalk(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        return menuItems;
    }

    private ArrayList<DialogItem> createVideoMenu(final CustomAlertDialog dialog, final ChatMessage message) {
        ArrayList<DialogItem> menuItems = new ArrayList<>();
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_replace_video), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                replaceVideo(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        menuItems.add(new DialogItem(getString(R.string.artist_bubble_delete_video), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View v) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                deleteTalk(message);
                if(dialog != null) {
                    dialog.dismiss();
                }
            }
        }));
        return menuItems;
    }

    private void editMessage(ChatMessage message) {
        // isEditing stays true until the edit fragment reports back, which keeps the action menu
        // and profile taps shut meanwhile.
        isEditing = true;
        if(getWindow() != null) {
            // Switches the window to resize mode so the edit field stays above the keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        MessageEditFragment editFragment = new MessageEditFragment();
        editFragment.setText2(message.getMessage());
        editFragment.setMaxLength(getTextLimit());
        editFragment.setListenerValue(new EditResultListener() {
            @Override
            public void onComplete(boolean isExit, String text) {
                if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
                hidePanels();
                isEditing = false;
                // Only an isExit result saves the new text; otherwise the talk is left untouched.
                if(isExit) {
                    message.setMessage(text);
                    ChatRoomManager2.getOrCreate(ArtistBubbleManageActivity.this).sendArtistBubbleWrite(ArtistBubbleManageActivity.this, message);
                    refreshTranscript();
                }
            }

            @Override
            public boolean containsForbiddenWords(Editable text) {
                // The editor applies the same blocked-word set as the main input.
                return containsBlockedWord(text);
            }
        });
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, editFragment).addToBackStack("MessageEditDialog").commit();
    }

    /**
     * Removes one queued talk, deleting its media and thumbnail files when paths are set; a failed
     * file delete is ignored.
     */
    public void deleteTalk(ChatMessage talk) {
        setOverlayMessage(VoicePlayer.getMessageKey(talk));
        if(talk.getLocalPath() != null && !talk.getLocalPath().isEmpty()) {
            File deleteFile = new File(talk.getLocalPath());
            deleteFile.delete();
        }

        if(talk.getThumbLocalPath() != null && !talk.getThumbLocalPath().isEmpty()) {
            File deleteFile = new File(talk.getThumbLocalPath());
            deleteFile.delete();
        }
        sendingTalks.remove(talk);
        ChatRoomManager2.getOrCreate(this).deleteTalkById(this, talk);
        refreshPungState();
    }

    private void removeAllTalks(CustomAlertDialog dialog, View view){
        if(AppUtils.isActivityInvalid(ArtistBubbleManageActivity.this)) return;
        dialog.dismiss();
        // Each queued talk's media and thumbnail files are deleted before the whole queue is
        // cleared.
        for(ChatMessage talk : sendingTalks) {
            setOverlayMessage(VoicePlayer.getMessageKey(talk));
            if(talk.getLocalPath() != null && !talk.getLocalPath().isEmpty()) {
                File deleteFile = new File(talk.getLocalPath());
                deleteFile.delete();
            }
            if(talk.getThumbLocalPath() != null && !talk.getThumbLocalPath().isEmpty()) {
                File deleteFile = new File(talk.getThumbLocalPath());
                deleteFile.delete();
            }
        }
        sendingTalks.clear();
        // The whole queue is cleared in one step and markArtistBubbleRead is called;
        // deleteTalkById is not called per talk here.
        ChatRoomManager2.getOrCreate(this).markArtistBubbleRead(this);
        refreshTranscript();
    }

    private void onScreenCaptureDismissed(DialogInterface dialog) {
        // Clearing the field lets the next screenshot show the warning again.
        screenCaptureDialog = null;
    }
}
