/*
 * Runs the shared chat-room screen: subclasses supply the room data, the views and the actual
 * sending through abstract hooks, while this base class handles the input bar, the soft keyboard
 * and three bottom panels (pung selector, emoticons, attachment menu). onCreate checks the intent
 * extras, then calls the setup steps in a fixed order; each later step reads a view group from
 * roomViews and returns early when that group is null. Panel state is kept as BottomPanelViews'
 * mode (0 keyboard or none, 1 pung, 2 emoticon, 3 menu) together with saved portrait and landscape
 * keyboard heights, and every panel is sized to the keyboard it replaces. The keyboard listener
 * and configuration changes reopen whichever panel the mode names. Results from the map, contact
 * and picker activities return through onActivityResult and are handed to the subclass send hooks.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.BottomPanelViews;
import com.soldeno.lysn.chatmanage.ChatAttachmentPicker;
import com.soldeno.lysn.chatmanage.ChatRoomActivity;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.ChatRoomViews;
import com.soldeno.lysn.chatmanage.EmoticonPreviewViews;
import com.soldeno.lysn.chatmanage.KeyboardToolHolder;
import com.soldeno.lysn.chatmanage.OverlayChatViews;
import com.soldeno.lysn.chatmanage.RoomOverlayHolder;
import com.soldeno.lysn.chatmanage.RoomTitleViews;
import com.soldeno.lysn.chatmanage.SmokeLoadingFragment;
import com.soldeno.lysn.chatmanage.activity.ContactDetailActivity;
import com.soldeno.lysn.chatmanage.activity.MapViewActivity;
import com.soldeno.lysn.chatmanage.chatroom.views.KeyboardMenuView;
import com.soldeno.lysn.chatmanage.chatroom.views.PungSelectView;
import com.soldeno.lysn.chatmanage.chatutil.ChatUtils;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.domains.PackageItemInfo;
import com.soldeno.lysn.store.EmoticonManager;
import com.soldeno.lysn.tools.ChatroomAnnounceView;
import com.soldeno.lysn.tools.EditTextBackEvent;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.VoicePlayer;
import com.soldeno.lysn.tools.banword.BanWordWatcher;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.emoticon.chatroom.EmoticonPanelFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.soldeno.lysn.vcard.VCardContact;
import com.soldeno.lysn.vcard.VCardWriter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Subclasses implement the abstract hooks below. The base class calls them from onCreate, from the
 * panel and input handlers, and from onActivityResult.
 */
public abstract class ChatRoomBaseActivity extends BaseActivity {
    /**
     * Static and shared by every chat screen. It is in pixels and is rewritten by
     * computeMaxBubbleWidth each time a screen is created.
     */
    public static float maxBubbleWidth;
    /**
     * Groups the screen's views. Every method null-checks the group it takes from here and returns
     * quietly when that group is missing.
     */
    public ChatRoomViews roomViews = new ChatRoomViews();
    /**
     * Stays null unless a subclass assigns it. pauseOverlay and setOverlayMessage stop its
     * playback, and onDestroy releases it.
     */
    protected VoicePlayer overlayController = null;
    /**
     * Built in initStickerManager from the subclass callbacks. It gets the first look at every
     * activity result and follows the screen's pause and resume.
     */
    protected ChatAttachmentPicker emoticonManager;
    /**
     * Created once in initEmoticonFragment. Besides hosting the emoticon grid, it supplies the
     * downloaded packages, cached item icons and the path-to-index map used by the keyword lookup.
     */
    private EmoticonPanelFragment emoticonPanel = null;
    /**
     * Created lazily the first time the attachment menu panel opens, so it is still null before
     * that and the menu-enable calls skip it.
     */
    private KeyboardMenuView keyboardMenuView = null;
    /**
     * Created lazily by initPungSelectView on the first showPungPanel. updatePungSize and
     * onConfigurationChanged do nothing with it until then.
     */
    private PungSelectView pungSelectView = null;
    /**
     * Zero means not loaded yet. refreshPungCounter then reads the saved value (default 10), and
     * setPungTime keeps the field within 1..99.
     */
    private int pungTime = 0;
    /**
     * Keyboard heights in pixels, one per orientation. They are loaded at create and replaced
     * whenever the keyboard listener reports a height above its threshold. Zero means unknown, and
     * showSoftKeyboard then hides the panels at once instead of after a delay.
     */
    private int portraitKeyboardHeight = 0;
    private int landscapeKeyboardHeight = 0;
    /**
     * True only while the listener reports a visible keyboard taller than its threshold. The pung
     * sizing uses it to add the keyboard height back to a squeezed portrait layout.
     */
    private boolean keyboardVisible = false;
    /**
     * Vertical space kept free above the overlay chat. It is computed lazily once in
     * updateOverlayChatMaxSize and then reused.
     */
    private int reservedHeight = 0;
    /**
     * Set by the IME back handler when it hid a visible panel, and cleared 500 ms later by
     * resetMenuFlag.
     */
    public boolean menuWasVisible = false;
    /**
     * True between onPause and onResume. While it is set, onConfigurationChanged closes the open
     * panel but does not schedule it to reopen.
     */
    private boolean paused3 = false;

    protected abstract void setupViews();

    protected abstract void setupSendButtons();

    protected abstract void initListeners();

    /**
     * Runs first in onCreate with the saved-state bundle. Returning false finishes the screen
     * before any layout is inflated.
     */
    protected abstract boolean checkIntentExtras(Bundle bundle);

    /**
     * Runs 100 ms after each resume through refreshAfterResume, right after updatePungSize.
     */
    protected abstract void refreshPungState();

    /**
     * Called for results with request codes 9999, 1001 and 1002.
     */
    protected abstract void onRoomRefreshRequested();

    /**
     * Receives the contact messages built in sendContactMessage.
     */
    protected abstract void sendChatMessage(ChatMessage chatMessage);

    /**
     * Triggered by the send button, by the IME send action, and by enter in handleImeBack when the
     * enter-key mode is 2 or when alt+enter is pressed.
     */
    protected abstract void sendMessage2();

    /**
     * Receives the place messages built in sendLocationMessage from a map result.
     */
    protected abstract void sendPreparedMessage(ChatMessage chatMessage);

    protected abstract boolean hasPungSubmenu();

    protected abstract String getSubtitle();

    protected abstract String getRoomName2();

    protected abstract void initRoomExtras();

    protected abstract KeyboardMenuView.KeyboardMenuListener getKeyboardMenuListener();

    /**
     * updateMenuVisibility reads this list. A listed "pung" or "emoji" hides that button, and the
     * menu button is hidden only when all seven attachment names are listed.
     */
    protected abstract List<String> getEnabledMenus();

    protected abstract ChatAttachmentPicker.AttachmentListener getStickerCallbacks();

    /**
     * Called at most once until resetBlockedWords. The result is cached even when it is null, and
     * a null set makes containsBlockedWord return false.
     */
    protected abstract Set<String> loadBlockedWords();
    /**
     * Gets every scroll event of the message list, after the base class has hidden the pager
     * layout at the bottom.
     */
    protected abstract void onListScrolled(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount);

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Checked before setContentView, so a screen with unusable extras closes without building
        // any views.
        if (!checkIntentExtras(bundle)) {
            finish();
            return;
        }
        // Recomputed on every create because the static width depends on the current screen width.
        computeMaxBubbleWidth(this);
        loadKeyboardHeights();
        // When the user's certification key is null or empty, a new one is requested. The null
        // callback means nothing here waits for the answer.
        if (UserInfoManager.inst().getMyUserInfo().getUserCertiKey() == null
                || UserInfoManager.inst().getMyUserInfo().getUserCertiKey().length() == 0) {
            UserRepository.Companion.getInstance().requestCerti(null);
        }
        // After setupViews, each step reads its groups from roomViews. initStickerManager runs
        // here in onCreate because onPause and onResume use emoticonManager directly.
        setContentView(R.layout.activity_chat_room);
        setupViews();
        initStickerManager();
        setupKeyboardListener();
        initListeners();
        setupButtons();
        setupInputField();
        setupSendButtons();
        setupMessageList();
        initEmoticonFragment();
        initRoomExtras();
    }

    // Widest a chat bubble may get beside its time label, capped at 292dp.
    public static void computeMaxBubbleWidth(Context context) {
        // Available width is the screen width minus the cell's left and right padding, twice the
        // vertical padding, the profile area, the small button with its margin and the cell
        // margin. For example, a 1080 px screen with 330 px of those sizes leaves 750 px.
        float available = (float) AppUtils.getScreenWidth(context) - context.getResources()
                .getDimensionPixelSize(R.dimen.chatroom_chatcell_container_padding_horizontal_left)
                - context.getResources()
                .getDimensionPixelSize(R.dimen.chatroom_chatcell_container_padding_horizontal_right)
                - context.getResources().getDimensionPixelSize(R.dimen.chatroom_chatcell_container_padding_vertical) * 2
                - context.getResources()
                .getDimensionPixelSize(R.dimen.chatroom_chatcell_padding_with_profile_width_and_margin)
                - context.getResources().getDimensionPixelSize(R.dimen.chatroom_chatcell_small_button_width)
                - context.getResources().getDimensionPixelSize(R.dimen.chatroom_chatcell_small_button_margin)
                - context.getResources().getDimensionPixelSize(R.dimen.chatroom_chatcell_message_cell_margin);
        // A fixed time of day is formatted the same way as a message time, so the label's rendered
        // width at 10sp can be measured and subtracted.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 44);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 0);
        Paint paint = new Paint();
        Rect rect = new Rect();
        paint.setTextSize(AppUtils.spToPx(context, 10.0F));
        String timeText = com.soldeno.lysn.tools.AppUtils.formatTime(context, new Date(calendar.getTimeInMillis()), 1);
        paint.getTextBounds(timeText, 0, timeText.length(), rect);
        // For example, 750 px available and a 90 px label give 660 px. At density 3, 292dp is 876
        // px, so 660 px is kept.
        float width = available - rect.width();
        float maxWidth = AppUtils.dpToPx(context, 292.0F);
        maxBubbleWidth = width > maxWidth ? maxWidth : width;
    }

    private void loadKeyboardHeights() {
        // true selects the portrait height and false the landscape height. The keyboard listener
        // stores the two under the same flags.
        portraitKeyboardHeight = AppPreferences.getInstance().getSoftKeyboardHeight(this, true);
        landscapeKeyboardHeight = AppPreferences.getInstance().getSoftKeyboardHeight(this, false);
    }

    public void setTopBarVisibility(int visibility) {
        // Does nothing when the screen has no image view.
        if (roomViews.getImageView() != null) {
            roomViews.getImageView().setVisibility(visibility);
        }
    }

    /**
     * An inactive chat screen stops being the manager's current one, so a room opened next does
     * not see it.
     */
    public void setActive(boolean active) {
        // The cast requires the subclass to be a ChatRoomActivity. Clearing only when the manager
        // still points at this screen keeps an older screen from removing a newer screen's
        // registration.
        ChatRoomManager2 manager = ChatRoomManager2.getOrCreate(this);
        if (active) {
            manager.chatActivity = (ChatRoomActivity) this;
        } else if (manager.chatActivity == this) {
            manager.chatActivity = null;
        }
    }

    public void setLoadingVisibility(int visibility) {
        // Looked up by id on each call, and skipped when the layout has no progress bar.
        View progress = findViewById(R.id.custom_progressbar);
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }

    public void applyPungToMessage(ChatMessage message) {
        // The time is stamped only while the pung button is selected. Otherwise the message is
        // left untouched.
        if (roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getPung().isSelected()) {
            message.setPung(pungTime);
        }
    }

    // Keeps pungTime within 1..99 and shows it; the given time is what gets stored.
    public void setPungTime(int time) {
        // The same preferences file and "pungTime" key are read back by refreshPungCounter.
        SharedPreferences pref = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
        pungTime = time;
        // For example, 0 becomes 1 and 150 becomes 99 in the field and on the label, while 150 is
        // what the editor writes.
        if(pungTime < 1) {
            pungTime = 1;
        }
        if(pungTime > 99) {
            pungTime = 99;
        }
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("pungTime", time);
        editor.apply();

        KeyboardToolHolder v = roomViews.getChatInputViews();
        if (v != null) {
            v.getPung().setText(String.valueOf(pungTime));
        }
    }

    public void updateMenuUi() {
        // Without title views, nothing on the title bar is updated.
        RoomTitleViews titleViews = roomViews.getRoomTitleViews();
        if (titleViews == null) {
            return;
        }
        titleViews.getNameView().setText(getRoomName2());
        String subTitle = getSubtitle();
        // A null subtitle removes the user-count line, so the name takes its space.
        if (subTitle != null) {
            titleViews.getUsersCountView().setVisibility(View.VISIBLE);
            titleViews.getUsersCountView().setText(subTitle);
        } else {
            titleViews.getUsersCountView().setVisibility(View.GONE);
        }
        if (hasPungSubmenu()) {
            titleViews.getSearchView().setVisibility(View.VISIBLE);

            // Integer division gives the column count. At density 3, 87dp is 261 px, so a 1080 px
            // screen gets 4 columns.
            int n = AppUtils.getScreenWidth(getApplicationContext()) / AppUtils.dpToPx(getApplicationContext(), 87);
            if (roomViews.getActionViews() != null) {
                roomViews.getActionViews().getWhisperGrid().setNumColumns(n);
            }
        } else {
            // Hiding the search view also deselects it, so it is not shown selected the next time
            // it appears.
            titleViews.getSearchView().setVisibility(View.GONE);
            titleViews.getSearchView().setSelected(false);
        }
    }

    protected void setOverlayVisibility(int visibility) {
        // Only the info layout inside the title views changes. setAnnounceVisibility uses this for
        // its landscape-only hiding.
        if (roomViews.getRoomTitleViews() != null) {
            roomViews.getRoomTitleViews().getInfoLayout().setVisibility(visibility);
        }
    }

    protected void showSoftKeyboard() {
        // Any open announce grid is closed and announce mode 2 is reset to 1 before the keyboard
        // is requested.
        hideAnnounce();
        resetAnnounceMode();
        // Uses the saved height for the current orientation, which tells whether the panels can
        // stay in place while the keyboard slides in.
        int height = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        // setAnnounceVisibility only acts in landscape, so in portrait this has no effect.
        if (roomViews.getRoomTitleViews() != null && roomViews.getRoomTitleViews().getInfoLayout().getVisibility() == View.VISIBLE) {
            setAnnounceVisibility(View.GONE);
        }
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews == null) {
            return;
        }
        // Mode goes to 0 before the keyboard appears, so the keyboard listener takes its no-panel
        // branch and does not reopen a panel.
        bottomPanelViews.setMode(0);
        // When the keyboard height is known and a panel is showing, ADJUST_PAN lets the keyboard
        // cover that panel. The panel is then removed 190 ms later in hideKeyboardPanel, which
        // avoids a jump in the layout. With no panel showing, the window resizes right away.
        if (height > 0) {
            if (bottomPanelViews.isAnyVisible()) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            } else {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            }
            AppUtils.postDelayedToMainHandler(() -> hideKeyboardPanel(bottomPanelViews), 190);
        } else {
            // With no saved height there is nothing to match, so the panels are hidden
            // immediately.
            bottomPanelViews.setVisibility(View.GONE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        KeyboardToolHolder keyboardToolHolder = roomViews.getChatInputViews();
        if (keyboardToolHolder != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // SHOW_IMPLICIT requests the keyboard without forcing it. Focus is requested next
                // so the keyboard is attached to the input field.
                inputMethodManager.showSoftInput(keyboardToolHolder.getInputField(), InputMethodManager.SHOW_IMPLICIT);
            }
            keyboardToolHolder.getInputField().requestFocus();
        }
        // Deselects the menu and emoticon buttons. The pung button keeps its state.
        clearPanelSelection();
        updateSendButtonState();
    }

    private void hideKeyboardPanel(BottomPanelViews bottomPanelViews) {
        // The call comes from a delayed post, so the screen may already be destroyed.
        if (isDestroyed()) return;

        // Goes back to resizing before the panels disappear, so the keyboard, not an empty gap,
        // takes their space.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        bottomPanelViews.setVisibility(View.GONE);
    }

    public void installStickersByName(List<String> items) {
        // No downloaded packages means nothing can be matched.
        if (emoticonPanel.getDownloadedPackages() == null) {
            return;
        }
        // Each name is checked against every item of every package. An item name found in several
        // packages adds each match to the recent list.
        for (String name : items) {
            for (PackageInfo packageInfo : emoticonPanel.getDownloadedPackages()) {
                if (packageInfo.getItemList() == null) continue;
                for (PackageItemInfo itemInfo : packageInfo.getItemList()) {
                    if (itemInfo.getItemName() != null && itemInfo.getItemName().equals(name)) {
                        EmoticonManager.addRecentItem(this, itemInfo);
                    }
                }
            }
        }
    }

    public void installSticker(PackageItemInfo packageItemInfo) {
        // A null item is ignored. Otherwise it goes directly to the recent list.
        if (packageItemInfo == null) {
            return;
        }
        EmoticonManager.addRecentItem(this, packageItemInfo);
    }

    void showPungPanel() {
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews == null) {
            return;
        }
        // If the pung panel is already open in mode 1, the panel is not rebuilt.
        if (bottomPanelViews.getMode() == 1 && bottomPanelViews.getPungLayout().getVisibility() == View.VISIBLE) {
            return;
        }
        initPungSelectView();
        updateSendButtonState();
        hideAnnounce();
        resetAnnounceMode();
        int width = 0;
        int height = 0;
        // Uses the size of the keyboard-detecting root layout. If that layout is missing, both
        // values stay 0 and the selector gets size 0.
        if (roomViews.getKeyboardLayout() != null) {
            width = roomViews.getKeyboardLayout().getWidth();
            height = roomViews.getKeyboardLayout().getHeight();
        }
        boolean isLandScape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // In portrait, a shown keyboard can leave the layout wider than tall, so its height is
        // added back. For example, 1080×700 with an 800 px keyboard becomes 1080×1500, and min
        // gives 1080. Landscape uses the larger side.
        if (!isLandScape && keyboardVisible && height < width) {
            height = height + portraitKeyboardHeight;
        }
        int size;
        if (isLandScape) {
            size = Math.max(width, height);
        } else {
            size = Math.min(width, height);
        }
        pungSelectView.setMaxSize(size);
        // ADJUST_PAN keeps the window from resizing around the panel while the keyboard goes away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        bottomPanelViews.getPungLayout().setVisibility(View.VISIBLE);
        // Mode 1 is what the keyboard listener and onConfigurationChanged read to reopen this
        // panel.
        bottomPanelViews.setMode(1);
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getPung().setSelected(true);
        }
        if (keyboardMenuView != null) {
            // Menu clicks are set to state 1 while pung is selected. togglePung and cancelPung set
            // them back to 0.
            keyboardMenuView.setMenuClickEnable(1);
        }
        // The pung panel gets the saved keyboard height. The other two panels get the same height,
        // and any of them not GONE is made INVISIBLE by setPanelHeight.
        int targetHeight = isLandScape ? landscapeKeyboardHeight : portraitKeyboardHeight;
        bottomPanelViews.getPungLayout().getLayoutParams().height = targetHeight;
        setPanelHeight(bottomPanelViews.getEmoticonLayout(), targetHeight);
        setPanelHeight(bottomPanelViews.getKeyboardLayout(), targetHeight);
        AppUtils.refreshDisplayMetrics(this);
    }

    // Inserts the emoticon text at the cursor and shows it with the drawable of resourceId.
    public void insertEmoticon(String filename, int resourceId) {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // The start is read before the insert. The cursor moves past the inserted text, so the end
        // read afterwards closes the span. For example, cursor 5 and an 8-character name give a
        // span over 5..13.
        int start = toolHolder.getInputField().getSelectionStart();
        if (toolHolder.getInputField().getText() != null) {
            toolHolder.getInputField().getText().insert(start, filename);
        }
        int end = toolHolder.getInputField().getSelectionEnd();
        Spannable spannable = toolHolder.getInputField().getText();
        Drawable emot = getResources().getDrawable(resourceId);
        // The drawable is drawn as a 25dp square in place of the inserted characters, which stay
        // in the text.
        emot.setBounds(0, 0,AppUtils.dpToPx(this, 25),AppUtils.dpToPx(this, 25));
        ImageSpan span = new ImageSpan(emot, ImageSpan.ALIGN_BOTTOM);
        // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge from joining the image span.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void pauseOverlay() {
        if (overlayController != null) {
            // Stops everything the player is running. It is called from onPause.
            overlayController.stopAll();
        }
    }

    public void setOverlayMessage(String message) {
        if (overlayController != null) {
            // Only stops playback when the given message is the player's current key. Nothing is
            // stored.
            overlayController.stopIfCurrentKey(message);
        }
    }

    public void clearPanelSelection() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // Only the menu and emoticon buttons are deselected. The pung selection is handled
        // separately in togglePung and cancelPung.
        toolHolder.getMenus().setSelected(false);
        toolHolder.getEmoticon().setSelected(false);
    }

    /*
        Opens ContactDetailActivity with the message's vCard.
        Without a vCard, one is built from the contact name and phone.
    */
    public void openContactCard(ChatMessage chatMessage, boolean isReadMode) {
        if (chatMessage == null) {
            return;
        }
        // Panels are closed first, so they are hidden when the user comes back from the contact
        // screen.
        hidePanels();
        String vCard = chatMessage.getVCard();
        // A null or empty vCard is rebuilt only when a contact phone exists. The name line uses
        // the contact name when it is non-empty, otherwise the phone number.
        if (vCard == null || vCard.isEmpty()) {
            if (chatMessage.getContactPhone() != null) {
                VCardWriter writer = new VCardWriter();
                writer.writeBegin();
                writer.writeVersion();
                if (chatMessage.getContactName()!= null && !chatMessage.getContactName().isEmpty()) {
                    writer.writeFormattedNameMap(chatMessage.getContactName(), writer.createCharsetParams());
                } else {
                    writer.writeFormattedNameMap(chatMessage.getContactPhone(), writer.createCharsetParams());
                }
                // The phone uses the type entry at index 2 of VCardContact.phoneTypeParams.
                writer.writeTel(chatMessage.getContactPhone(), VCardContact.phoneTypeParams[2], false);
                writer.writeEnd();
                vCard = writer.getResult();
            }
        }
        // With neither a vCard nor a phone, nothing opens.
        if (vCard != null && vCard.length() > 0) {
            Intent intent = new Intent(this, ContactDetailActivity.class);
            // view_mode 2 is sent for read mode, 1 otherwise, together with the vCard text.
            if (isReadMode) {
                intent.putExtra("view_mode", 2);
            } else {
                intent.putExtra("view_mode", 1);
            }
            intent.putExtra("vcard_data", vCard);
            startActivity(intent);
        }
    }

    protected void updateMenuVisibility() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder != null) {
            List<String> items = getEnabledMenus();
            // The menu button is hidden only when all seven attachment names are in the list. A
            // null list or any missing name keeps it visible.
            if (items != null && items.contains("image") && items.contains("video") && items.contains("contact") && items.contains("audio") && items.contains("place") && items.contains("file") && items.contains("live")) {
                toolHolder.setMenusVisible(false);
            } else {
                toolHolder.setMenusVisible(true);
            }
            if (keyboardMenuView != null) {
                // The menu view, once created, gets the same list. initKeyboardMenuView passes it
                // again on creation.
                keyboardMenuView.setEnabledMenus(items);
            }
            if (items != null && items.contains("pung")) {
                toolHolder.getPung().setVisibility(View.GONE);
            } else {
                toolHolder.getPung().setVisibility(View.VISIBLE);
                if (keyboardMenuView != null) {
                    // When pung stays visible, the menu's click state follows its selection: 1
                    // when selected, 0 when not.
                    int n = toolHolder.getPung().isSelected() ? 1 : 0;
                    keyboardMenuView.setMenuClickEnable(n);
                }
            }
            if (items != null && items.contains("emoji")) {
                toolHolder.getEmoticon().setVisibility(View.GONE);
            } else {
                toolHolder.getEmoticon().setVisibility(View.VISIBLE);
            }
        }
    }

    public void toggleEmoticonPanel() {
        // While the dummy view is visible, the emoticon button does nothing.
        if (roomViews.getDummyView() != null && roomViews.getDummyView().getVisibility() == View.VISIBLE) {
            return;
        }
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // The menu button is deselected first so only one panel button is selected. Tapping an
        // already selected emoticon button returns to the keyboard.
        toolHolder.getMenus().setSelected(false);
        if (toolHolder.getEmoticon().isSelected()) {
            showSoftKeyboard();
        } else {
            showEmoticonPanel();
        }
    }

    /*
        Disables send while the input field is disabled.
        Otherwise send is enabled when the input has non-blank text or a sticker preview is shown.
    */
    public void updateSendButtonState() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // A disabled input field always disables send, whatever text or preview is present.
        if (!toolHolder.getInputField().isEnabled()) {
            toolHolder.getSend().setEnabled(false);
            return;
        }
        boolean active = false;
        Editable editable = toolHolder.getInputField().getText();
        if (editable != null) {
            // Whitespace-only text does not count, because hasText removes every whitespace
            // character.
            active = hasText(editable.toString());
        }
        // A visible sticker preview enables send even with an empty field. For example, empty text
        // with a preview gives true, and "  " with no preview gives false.
        boolean gifPreview = roomViews.getEmoticonPreviewViews() != null && roomViews.getEmoticonPreviewViews().getLayout().getVisibility() == View.VISIBLE;
        toolHolder.getSend().setEnabled(active || gifPreview);
    }

    public void toggleKeyboardMenu() {
        // The dummy view blocks this toggle in the same way as the emoticon toggle.
        if (roomViews.getDummyView() != null && roomViews.getDummyView().getVisibility() == View.VISIBLE) {
            return;
        }
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // The emoticon button is deselected first so the two panel buttons are never selected
        // together.
        toolHolder.getEmoticon().setSelected(false);
        if (toolHolder.getMenus().isSelected()) {
            showSoftKeyboard();
        } else {
            showKeyboardMenuPanel();
            // Passing 0 as the keyboard height makes the overlay size count the now-visible menu
            // panel instead.
            updateOverlayChatMaxSize(0, false);
        }
    }

    public void refreshPungCounter() {
        if (roomViews.getChatInputViews() == null) {
            return;
        }
        // Only an unloaded value of 0 triggers the read, with a default of 10. The value read back
        // is shown without clamping.
        if (pungTime == 0) {
            SharedPreferences pref = getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE);
            pungTime = pref.getInt("pungTime", 10);
        }
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getPung().setText(String.valueOf(pungTime));
        }
    }

    public void openMapPicker() {
        Intent mapIntent = new Intent(this, MapViewActivity.class);
        // The pung button stays disabled until the request 4000 result or the next onResume
        // enables it again.
        startActivityForResult(mapIntent, 4000);
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getPung().setEnabled(false);
        }
    }

    protected void updatePungSize() {
        // The call can come after a delay from refreshAfterResume, so a finishing screen is
        // skipped.
        if (isDestroyed() || isFinishing()) return;
        if (pungSelectView == null) {
            return;
        }
        // Resizing is needed only while pung is selected and its panel is visible.
        if (roomViews.getChatInputViews() == null || !roomViews.getChatInputViews().getPung().isSelected()) {
            return;
        }
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews == null || bottomPanelViews.getPungLayout().getVisibility() != View.VISIBLE) {
            return;
        }
        int width = 0;
        int height = 0;
        ListView listView = roomViews.getListView();
        if (listView != null) {
            // Unlike showPungPanel, the size comes from the message list's current dimensions.
            width = roomViews.getListView().getWidth();
            height = roomViews.getListView().getHeight();
        }

        boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Uses the same portrait correction and min/max rule as showPungPanel. For example, a
        // 1080×600 list with an 800 px keyboard gives min(1080, 1400) = 1080.
        if (!land && keyboardVisible && height < width) {
            height = height + portraitKeyboardHeight;
        }
        int size;
        if (land) {
            size = Math.max(width, height);
        } else {
            size = Math.min(width, height);
        }
        pungSelectView.setMaxSize(size);
    }

    public void openMapMessage(ChatMessage chatMessage, boolean z) {
        // Panels close even when there is no network, and in that case no map opens.
        hidePanels();
        if (!AppUtils.isNetworkAvailable(this)) {
            return;
        }
        try {
            // Any exception while opening the map, such as a null or non-numeric coordinate, is
            // swallowed, and nothing opens.
            openMapView(chatMessage.getAddressLat(), chatMessage.getAddressLng(), z);
        } catch (Exception ignored) {
        }
    }

    private void openMapView(String lat, String lng, boolean readMode) {
        Intent intent = new Intent(this, MapViewActivity.class);
        // Mode 1, bClose true and the coordinates are fixed. readMode is sent as bCapsule.
        intent.putExtra("mode", 1);
        // Double.parseDouble throws for null or non-numeric text. openMapMessage catches that.
        intent.putExtra("lat", Double.parseDouble(lat));
        intent.putExtra("lng", Double.parseDouble(lng));
        intent.putExtra("bClose", true);
        intent.putExtra("bCapsule", readMode);
        startActivity(intent);
    }

    protected void togglePung() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        // A second tap on a selected pung button returns to the keyboard, but only while the pung
        // panel is showing.
        if (toolHolder.getPung().isSelected()) {
            if (roomViews.getBottomPanelViews() != null && roomViews.getBottomPanelViews().getPungLayout().getVisibility() == View.VISIBLE) {
                showSoftKeyboard();
            }
            toolHolder.getPung().setBackgroundResource(R.drawable.tm_ic_chat_boom_selector);
            toolHolder.getPung().setSelected(false);
            // Saves and shows the current time again, which also puts a clamped value on the
            // label.
            setPungTime(pungTime);
            if (keyboardMenuView != null) {
                keyboardMenuView.setMenuClickEnable(0);
            }
        } else {
            // Selecting pung deselects the menu and emoticon buttons, then opens the pung panel.
            clearPanelSelection();
            showPungPanel();
        }
        updateSendButtonState();
    }

    /*
    Creates the pung selector and adds it to the pung panel.
     */
    void initPungSelectView() {
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews == null) {
            return;
        }
        // The selector is created once and added to the pung layout at full size. Later calls only
        // reuse it.
        if (pungSelectView == null) {
            pungSelectView = new PungSelectView(this);
            pungSelectView.setIOnPungListener(new PungSelectView.PungListener() {
                @Override
                public void onDismiss() {
                    // Closing the selector returns to the keyboard, which also resets the panel
                    // mode to 0.
                    showSoftKeyboard();
                }

                @Override
                public int getPungTime() {
                    return pungTime;
                }

                @Override
                public void onPungTimeChanged(int time) {
                    // Each change goes through setPungTime, so it is clamped, saved and shown on
                    // the button.
                    setPungTime(time);
                }
            });
            bottomPanelViews.getPungLayout().addView(pungSelectView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    public void cancelPung() {
        if (isDestroyed()) return;
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        // Without both view groups nothing is cancelled.
        if (bottomPanelViews == null || toolHolder == null) {
            return;
        }
        boolean needKeyboard = false;
        // Does nothing when pung is not selected, unlike togglePung, which opens the panel in that
        // case.
        if (toolHolder.getPung().isSelected()) {
            toolHolder.getPung().setBackgroundResource(R.drawable.tm_ic_chat_boom_selector);
            toolHolder.getPung().setSelected(false);
            setPungTime(pungTime);
            if (bottomPanelViews.getPungLayout().getVisibility() == View.VISIBLE) {
                needKeyboard = true;
            }
            // showSoftKeyboard already updates the send button, so only the other path does that
            // here.
            if (needKeyboard) {
                showSoftKeyboard();
            } else {
                updateSendButtonState();
            }
            if (keyboardMenuView != null) {
                keyboardMenuView.setMenuClickEnable(0);
            }
        }
    }

    public List<String> findEmoticonKeywords(String filename) {
        List<String> names = new ArrayList<>();
        // A null map returns an empty list.
        if (emoticonPanel.getItemIndexByPath() == null) {
            return names;
        }
        for (Map.Entry<String, Integer> entry : emoticonPanel.getItemIndexByPath().entrySet()) {
            // Every map key that appears inside filename counts. Its first and last characters are
            // dropped, so a 7-character key gives its middle 5 characters. Duplicates are added
            // once, in the map's iteration order.
            if (filename.contains(entry.getKey())) {
                String value = entry.getKey().substring(1, entry.getKey().length() - 1);
                if (!names.contains(value)) {
                    names.add(value);
                }
            }
        }
        return names;
    }

    public int getPungTime() {
        return pungTime;
    }

    public void hidePanels() {
        // Every step after this touches the window and views, so nothing runs once the screen is
        // destroyed.
        if (isDestroyed()) return;
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews != null) {
            bottomPanelViews.setVisibility(View.GONE);
            // Mode 0 means the keyboard listener will not reopen a panel.
            bottomPanelViews.setMode(0);
        }
        clearPanelSelection();
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getInputField().requestFocus();
        }
        // Asks the window to keep the keyboard hidden while focus stays on the input field.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        AppUtils.refreshDisplayMetrics(this);
        // setAnnounceVisibility only acts in landscape. There it restores the title info and the
        // announcement before the open grid is closed.
        setAnnounceVisibility(View.VISIBLE);
        hideAnnounce();
        updateSendButtonState();
    }

    public void hideAnnounce() {
        RoomOverlayHolder overlayViews = roomViews.getActionViews();
        if (overlayViews == null) {
            return;
        }
        // If the whisper layout is not showing, only a pending grid animation is cleared.
        if (overlayViews.getWhisperLayout().getVisibility() != View.VISIBLE) {
            overlayViews.getWhisperGrid().clearAnimation();
            return;
        }
        if (roomViews.getRoomTitleViews() != null) {
            roomViews.getRoomTitleViews().getSearchView().setSelected(false);
        }
        // The layout is hidden only after the fade-out finishes. The click listener is removed
        // right away so no item can be tapped during the animation.
        ChatroomAnnounceView.animateVisibility(overlayViews.getWhisperGrid(), false, () -> hideAnnounceView(overlayViews));
        overlayViews.getWhisperGrid().setOnItemClickListener(null);
    }

    private void hideAnnounceView(RoomOverlayHolder overlayViews) {
        // The animation callback can arrive after the screen is destroyed.
        if (isDestroyed()) return;
        overlayViews.getWhisperLayout().setVisibility(View.GONE);
    }

    /**
     * A separate loaded flag lets a null result from loadBlockedWords be cached as well.
     */
    private boolean wordsLoaded = false;

    private Set<String> blockedWords = null;

    public void resetBlockedWords() {
        // Reloads right away instead of waiting for the next check.
        wordsLoaded = false;
        getBlockedWords();
    }
    public boolean containsBlockedWord(Editable s) {
        Set<String> words = getBlockedWords();
        if (words == null) return false;
        // The clr_mgt color is passed to the filter together with the current words and text.
        return BanWordFilter.containsBanWordInSet(words, ContextCompat.getColor(this, R.color.clr_mgt), s);
    }

    private Set<String> getBlockedWords() {
        if (!wordsLoaded) {
            wordsLoaded = true;
            blockedWords = loadBlockedWords();
        }
        return blockedWords;
    }

    public void setupMessageList() {
        ListView messageList = roomViews.getListView();
        if (messageList == null) {
            return;
        }
        // TRANSCRIPT_MODE_ALWAYS_SCROLL keeps new messages scrolled into view until the user
        // scrolls away.
        messageList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        messageList.setDrawSelectorOnTop(false);
        messageList.setOnTouchListener(new View.OnTouchListener() {
            // The 40-pixel slop is a fixed pixel value and is not scaled by screen density.
            private final float touchSlop = 40.0f;
            private Float startY = 0.0f;
            private Float startX = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int eventType = event.getAction() & MotionEvent.ACTION_MASK;
                switch (eventType) {
                    case MotionEvent.ACTION_DOWN:
                        // Remembers where the finger went down so the release can be checked for a
                        // tap.
                        startY = event.getY();
                        startX = event.getX();
                        break;
                    case MotionEvent.ACTION_UP:
                        float startX2;
                        float endX;
                        // Takes the absolute horizontal and vertical distance. For example, down
                        // at (100, 200) and up at (120, 230) gives 20 and 30, both under 40, so
                        // the touch counts as a tap.
                        if (startX > event.getX()) {
                            startX2 = startX;
                            endX = event.getX();
                        } else {
                            startX2 = event.getX();
                            endX = startX;
                        }
                        float diffX = startX2 - endX;
                        float diffY = (startY > event.getY() ? startY - event.getY() : event.getY() - startY);
                        // a tap on the list closes the panels
                        if (diffX < touchSlop && diffY < touchSlop) {
                            hidePanels();
                        }
                        // -1 marks the start as used, so a later move event without a fresh down
                        // resets startY there.
                        startY = -1.0f;
                        break;
                    default:
                        if (startY == -1.0f) {
                            startY = event.getY();
                        }
                        break;
                }
                // Returning false lets the list still scroll and handle item clicks.
                return false;
            }
        });
        messageList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Reaching the bottom hides the pager layout. Every scroll is then passed on to
                // the subclass.
                if (isListAtBottom(messageList) && roomViews.getPagerViews() != null) {
                    roomViews.getPagerViews().getLayout().setVisibility(View.GONE);
                }
                onListScrolled(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
                // Touch-scrolling stops the auto-scroll so new messages do not pull the reader
                // down. When the scroll stops, auto-scroll comes back only at the bottom. A fling
                // is left alone until it settles.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                } else if (scrollState != SCROLL_STATE_FLING) {
                    if (isListAtBottom(messageList)) {
                        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    } else {
                        messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    }
                }
            }
        });
    }

    public boolean isListAtBottom(ListView listView) {
        // A null list counts as not at the bottom.
        if (listView == null) {
            return false;
        } else {
            int lastVisibleItemIndex = listView.getLastVisiblePosition();
            // No visible item, as in an empty list, counts as at the bottom.
            if (lastVisibleItemIndex < 0) {
                return true;
            }
            // Footer views are left out, so the check uses the last message row.
            int childCount = listView.getChildCount() - listView.getFooterViewsCount();
            if (childCount <= 0) {
                return false;
            }
            // Needs the last row's bottom edge inside the list and the last visible index within
            // two of the end. For example, with 50 items the last visible index must be at least
            // 48.
            return listView.getChildAt(childCount - 1).getBottom() <= listView.getBottom()
                    && lastVisibleItemIndex >= listView.getCount() - 2;
        }
    }

    protected void updateAnnounceOffset() {
        OverlayChatViews announceViews = roomViews.getOverlayViews();
        if (announceViews == null) {
            return;
        }
        // The offset only matters while the fold icon is showing.
        if (announceViews.getFoldIcon().getVisibility() != View.VISIBLE) {
            return;
        }
        RoomOverlayHolder overlayViews = roomViews.getActionViews();
        int y = 0;
        // The icon moves down by the announce frame height while the announcement is visible, and
        // back to 0 otherwise, over 100 ms.
        if (overlayViews != null && overlayViews.getAnnounceView() != null && overlayViews.getAnnounceView().getVisibility() == View.VISIBLE) {
            y = overlayViews.getAnnounceView().getAnnounceFrameHeight();
        }
        announceViews.getFoldIcon().animate().translationY(y).setDuration(100);
    }

    public void setupAnnounceView() {
        OverlayChatViews announceViews = roomViews.getOverlayViews();
        if (announceViews == null) {
            return;
        }
        // The overlay split layout and its fold icon both start hidden.
        announceViews.getSplitLayout().setVisibility(View.GONE);
        announceViews.getFoldIcon().setVisibility(View.GONE);
        // The first maximum is computed as if 140dp of keyboard were showing.
        updateOverlayChatMaxSize(AppUtils.dpToPx(this, 140), false);
        announceViews.getSplitLayout().setOnHandleOffsetChangedListener(i -> onAnnounceOffsetChanged(announceViews, i));

        // Uses the same transcript rules as the message list. Reaching the bottom of the overlay
        // list hides its new-message layout.
        announceViews.getChatList().setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isListAtBottom(announceViews.getChatList())) {
                    announceViews.getNewMessageLayout().setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView listView, int scrollState) {
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    announceViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                } else if (scrollState != SCROLL_STATE_FLING) {
                    if (isListAtBottom(announceViews.getChatList())) {
                        announceViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    } else {
                        announceViews.getChatList().setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
                    }
                }
            }
        });
        announceViews.getFoldIcon().setOnClickListener(v -> onAnnounceExpandClick(announceViews, v));
    }

    private void onAnnounceOffsetChanged(OverlayChatViews announceViews, int i) {
        if (isDestroyed()) return;
        // Dragging the handle to an offset of 5 or less collapses the overlay. It slides out and
        // the fold icon takes its place.
        if (i <= 5) {
            announceViews.getSplitLayout().setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_top));
            announceViews.getSplitLayout().setVisibility(View.GONE);
            announceViews.getFoldIcon().setVisibility(View.VISIBLE);
            updateAnnounceOffset();
        }
    }

    private void onAnnounceExpandClick(OverlayChatViews announceViews, View v) {
        if (isDestroyed()) return;
        // The announce frame height is used when an announce view exists, otherwise 0.
        int key = roomViews.getActionViews() != null && roomViews.getActionViews().getAnnounceView() != null ? roomViews.getActionViews().getAnnounceView().getAnnounceFrameHeight() : 0;
        announceViews.getFoldIcon().animate().translationY(-key).setDuration(100);
        announceViews.getFoldIcon().setVisibility(View.GONE);
        // The overlay reopens at its full maximum size, not at its last dragged size.
        announceViews.getSplitLayout().resetToMaxSize();
        announceViews.getSplitLayout().setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
        announceViews.getSplitLayout().setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results that arrive while finishing are dropped.
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The attachment picker gets the first look. A result it handles is not checked again
        // below.
        if (emoticonManager != null && emoticonManager.onActivityResult(requestCode, resultCode, intent)) {
            return;
        }
        // Request codes 20 and 22 show the popup only on RESULT_OK.
        if (requestCode == 20 || requestCode == 22) {
            if (resultCode == RESULT_OK) {
                new SmokeLoadingFragment().show(getSupportFragmentManager(), "pungMessagePopup");
            }
        } else if (requestCode == 4003) {
            // Request 4003 is the contact screen opened at the end of this method. Its name and
            // vcard extras become a contact message.
            if (intent == null) {
                return;
            }
            sendContactMessage(intent.getStringExtra("name"), intent.getStringExtra("vcard"));
        } else if (requestCode == 9999 || requestCode == 1001 || requestCode == 1002) {
            onRoomRefreshRequested();
        } else if (requestCode == 4000) {
            // Request 4000 is the map picker. The pung button is enabled again before the intent
            // is checked, so a cancelled pick still restores it.
            if (roomViews.getChatInputViews() != null) {
                roomViews.getChatInputViews().getPung().setEnabled(true);
            }
            if (intent == null) {
                return;
            }
            // Missing coordinates default to 0.0.
            double lat = intent.getDoubleExtra("lat", 0.0);
            double lng = intent.getDoubleExtra("lng", 0.0);
            String address = intent.getStringExtra("address");
            Map<String, Object> map = new HashMap<>();
            map.put("addressLat", lat);
            map.put("addressLng", lng);
            map.put("address", address);
            sendLocationMessage(map);
        } else if (requestCode == 4001) {
            // Request 4001 is a contact pick, and the pung button is enabled again here too.
            if (roomViews.getChatInputViews() != null) {
                roomViews.getChatInputViews().getPung().setEnabled(true);
            }
            if (resultCode == RESULT_OK && intent != null) {
                // The picked contact's vCard is shown in ContactDetailActivity with mode 0.
                // Confirming it there returns as request 4003 above.
                String vCard = ChatUtils.getContactVCard(this, intent.getData());
                if (vCard != null) {
                    Intent contactIntent = new Intent(this, ContactDetailActivity.class);
                    contactIntent.putExtra("vcard_data", vCard);
                    contactIntent.putExtra("mode", 0);
                    startActivityForResult(contactIntent, 4003);
                }
            }
        }
    }

    private void sendLocationMessage(Map<String, Object> map) {
        ChatMessage message = new ChatMessage();
        message.setType("place");
        // Values are turned into strings, so the coordinates travel in the message as decimal
        // text.
        String address = map.get("address").toString();
        message.setAddressInfo(address, map.get("addressLat").toString(), map.get("addressLng").toString());
        message.setSender(UserInfoManager.inst().getMyUserInfo().useridx());
        // Each place message gets a fresh ckey and is marked 100 percent done. Its text is the
        // address.
        message.setCkey(ChatRoomManager2.newCkey());
        message.setProgressPercentage(100);
        message.setMessage(address);
        sendPreparedMessage(message);
    }

    public void sendContactMessage(String name, String vCard) {
        Context applicationContext = getApplicationContext();
        // The manager builds the message with type "contact". The vCard and display name are set
        // on it before it is handed to the subclass.
        ChatMessage message = ChatRoomManager2.getInstance(applicationContext).createMessage(applicationContext, null, null, "contact", null);
        message.setVCard(vCard);
        message.setMessage(name);
        sendChatMessage(message);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The existing pung selector gets the new configuration directly.
        if (pungSelectView != null) {
            pungSelectView.applyConfiguration(configuration);
        }
        // In landscape with the keyboard up, the title info and announcement stay hidden.
        if (keyboardVisible) {
            setAnnounceVisibility(View.GONE);
        }
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        // An open panel is remembered by its mode, then closed, because its size was set for the
        // old orientation.
        if (bottomPanelViews != null && bottomPanelViews.getMode() != 0) {
            int mode = bottomPanelViews.getMode();
            hidePanels();
            // While paused, the panel stays closed and nothing is scheduled.
            if (!paused3) {
                View rootLayout = roomViews.getKeyboardLayout();
                if (rootLayout != null) {
                    rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (isDestroyed()) {
                                return;
                            }
                            int width = rootLayout.getWidth();
                            // Zero width means the layout has not been measured yet.
                            if (width <= 0) {
                                return;
                            }
                            int height = rootLayout.getHeight();
                            boolean land = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                            // wait until the layout has taken the new orientation
                            if (land && width < height) {
                                return;
                            }
                            if (!land && width > height) {
                                return;
                            }
                            // Removed before the panel reopens, so this runs only once per
                            // rotation. For example, after turning to landscape, a pass still at
                            // 1080×1920 is skipped, and the next pass at 1920×1080 reopens the
                            // panel.
                            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            if (mode == 2) {
                                showEmoticonPanel();
                            } else if (mode == 3) {
                                showKeyboardMenuPanel();
                            } else if (mode == 1) {
                                showPungPanel();
                            }
                            updateSendButtonState();
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter and releasing the decor view's children happens after the
        // framework destroy.
        super.onDestroy();
        if (roomViews.getListView() != null) {
            roomViews.getListView().setAdapter(null);
        }
        com.soldeno.lysn.tools.AppUtils.releaseView(getWindow().getDecorView());
        // An announcement left in mode 2 is set back to 1, as resetAnnounceMode does.
        if (roomViews.getActionViews() != null && roomViews.getActionViews().getAnnounceView() != null && roomViews.getActionViews().getAnnounceView().getAnnounceMode() == 2) {
            roomViews.getActionViews().getAnnounceView().setAnnounceMode(1);
        }
        releaseOverlay();
    }

    public void setupKeyboardListener() {
        if (roomViews.getKeyboardLayout() == null) {
            return;
        }
        roomViews.getKeyboardLayout().setListener(new LinearLayoutThatDetectsSoftKeyboard.OnSoftKeyboardListener() {
            // Heights of 64dp or less, for example 192 px at density 3, are treated as no
            // keyboard, so they are not saved.
            final int threshold = AppUtils.dpToPx(getApplicationContext(), 64);

            @Override
            public void onKeyboardVisibilityChanged(boolean visible, int height) {
                if (isDestroyed() || isFinishing()) return;
                // While any fragment is on the back stack, keyboard changes are ignored.
                if (getSupportFragmentManager().getBackStackEntryCount() > 0) return;
                // Each real height is saved per orientation, so the next screen can size the
                // panels before the keyboard has appeared.
                if (visible && height > threshold) {
                    if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        landscapeKeyboardHeight = height;
                        AppPreferences.getInstance().setSoftKeyboardHeight(ChatRoomBaseActivity.this, false, landscapeKeyboardHeight);
                    } else {
                        portraitKeyboardHeight = height;
                        AppPreferences.getInstance().setSoftKeyboardHeight(ChatRoomBaseActivity.this, true, portraitKeyboardHeight);
                    }
                    keyboardVisible = true;
                } else {
                    keyboardVisible = false;
                }
                if (visible) {
                    setAnnounceVisibility(View.GONE);
                }
                if (roomViews.getBottomPanelViews() != null) {
                    BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
                    // If the keyboard shows while a panel mode is set, that panel is reopened.
                    // Each show method returns early when its panel is already visible.
                    if (visible) {
                        if (bottomPanelViews.getMode() == 2) {
                            showEmoticonPanel();
                        } else if (bottomPanelViews.getMode() == 3) {
                            showKeyboardMenuPanel();
                        } else if (bottomPanelViews.getMode() == 1) {
                            showPungPanel();
                        } else {
                            // With no panel mode, the window goes back to resizing, and this
                            // happens only when all panels are hidden.
                            if (bottomPanelViews.isAllHidden()) {
                                hideAnnounce();
                                resetAnnounceMode();
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                                updateSendButtonState();
                            }
                            clearPanelSelection();
                        }
                    } else if (bottomPanelViews != null && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (bottomPanelViews.getMode() == 0) {
                            int visibility = keyboardVisible || !bottomPanelViews.isAllHidden() ? View.GONE : View.VISIBLE;
                            setAnnounceVisibility(visibility);
                        }
                    }
                }
                // Always called with the reported height, so the overlay limit follows the
                // keyboard.
                updateOverlayChatMaxSize(height, visible);
            }
        });
    }

    private void updateOverlayChatMaxSize(int keyboardHeight, boolean keyboardShown) {
        OverlayChatViews announceViews = roomViews.getOverlayViews();
        if (announceViews == null) {
            return;
        }
        BottomPanelViews bottomPanelViews = roomViews.getBottomPanelViews();
        if (bottomPanelViews == null) {
            return;
        }
        // The menu panel's height counts only when no keyboard height is given and that panel is
        // visible.
        int menuHeight = keyboardHeight <= 0 && bottomPanelViews.getKeyboardLayout().getVisibility() == View.VISIBLE ? bottomPanelViews.getKeyboardLayout().getHeight() : 0;
        if (reservedHeight <= 0) {
            // Status bar, title, half the overlay handle, twice the input padding and the input's
            // maximum height. It is computed only while the field is 0 or less.
            reservedHeight = AppUtils.getStatusBarHeight(this) + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_title_height)
                    + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_overlaychat_handle_height) / 2
                    + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_chat_input_padding_vertical) * 2
                    + getResources().getDimensionPixelSize(R.dimen.dontalk_chatroom_chat_input_edittext_max_height);
        }
        // For example, a 2340 px screen, 600 reserved, a 900 px keyboard, no menu and a 130 px
        // navigation bar give 710.
        int maxSize = AppUtils.getScreenHeight(this) - reservedHeight - keyboardHeight - menuHeight - com.soldeno.lysn.tools.AppUtils.getNavigationBarHeight(this);
        boolean changed = announceViews.getSplitLayout().getMaxSize() != maxSize;
        announceViews.getSplitLayout().setMaxSize(maxSize);
        // The overlay jumps to the new maximum only when the size changed, the overlay is shown,
        // and either the keyboard or the menu panel is up.
        if ((keyboardShown || bottomPanelViews.getKeyboardLayout().getVisibility() == View.VISIBLE) && announceViews.getSplitLayout().getVisibility() == View.VISIBLE && changed) {
            announceViews.getSplitLayout().resetToMaxSize();
        }
    }

    public void setPanelHeight(View layout, int height) {
        // Panels that are GONE are not touched, so they do not come back as INVISIBLE.
        if (layout.getVisibility() == View.GONE) {
            return;
        }
        // INVISIBLE keeps the panel in layout at the new height without drawing it.
        layout.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = layout.getLayoutParams();
        layoutParams.height = height;
    }
    public boolean isPaused() {
        return paused3;
    }

    public void showStickerPreview(PackageItemInfo packageItemInfo) {
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        if (emoticonPreviewViews == null) {
            return;
        }
        // Showing the preview comes first so updateSendButtonState can enable send for it.
        emoticonPreviewViews.getLayout().setVisibility(View.VISIBLE);
        updateSendButtonState();
        // Any running animation is stopped before the new item loads into the same view.
        ChatUtils.stopAniconPlayback(emoticonPreviewViews.getWebpView());
        ChatUtils.loadAniconImage(this, emoticonPreviewViews.getWebpView(), packageItemInfo, null);
        // The item stays on the view under sticon_info_tag until the preview is cleared.
        emoticonPreviewViews.getWebpView().setTag(R.string.sticon_info_tag, packageItemInfo);
        // Tapping the preview area clears it. Tapping the image loads the item again.
        emoticonPreviewViews.getLayout().setOnClickListener(v -> onStickerClearClick(emoticonPreviewViews, v));
        emoticonPreviewViews.getWebpView().setOnClickListener(v -> onStickerImageClick(emoticonPreviewViews, packageItemInfo, v));
    }

    private void onStickerClearClick(EmoticonPreviewViews emoticonPreviewViews, View v) {
        // Stops playback, empties the view and its tag, then hides the preview and rechecks send.
        ChatUtils.stopAniconPlayback(emoticonPreviewViews.getWebpView());
        emoticonPreviewViews.getWebpView().setImageDrawable(null);
        emoticonPreviewViews.getWebpView().setTag(R.string.sticon_info_tag, null);
        emoticonPreviewViews.getLayout().setVisibility(View.GONE);
        updateSendButtonState();
    }

    private void onStickerImageClick(EmoticonPreviewViews emoticonPreviewViews, PackageItemInfo packageItemInfo, View v) {
        ChatUtils.loadAniconImage(this, emoticonPreviewViews.getWebpView(), packageItemInfo, null);
    }

    public boolean hasText(String message) {
        if (message == null) {
            return false;
        }
        String trimmedMessage = message.trim();
        // Every whitespace character is removed, so "  \n " gives false and " a b " gives true.
        trimmedMessage = trimmedMessage.replaceAll("\\s+", "");
        return trimmedMessage.length() > 0;
    }

    public void showDownloadedSticker(PackageItemInfo packageItemInfo) {
        EmoticonPreviewViews emoticonPreviewViews = roomViews.getEmoticonPreviewViews();
        if (emoticonPreviewViews == null) {
            return;
        }
        emoticonPreviewViews.getLayout().setVisibility(View.VISIBLE);
        updateSendButtonState();
        ChatUtils.stopAniconPlayback(emoticonPreviewViews.getWebpView());
        // The panel's cached icon is used when it has one. Otherwise EmoticonManager loads the
        // item into the view.
        if (emoticonPanel.getItemIcon(packageItemInfo) != null) {
            emoticonPreviewViews.getWebpView().setImageDrawable(emoticonPanel.getItemIcon(packageItemInfo));
        } else {
            EmoticonManager.getInstance().loadItemIntoViewDefault(this, emoticonPreviewViews.getWebpView(), packageItemInfo, null);
        }
        emoticonPreviewViews.getWebpView().setTag(R.string.sticon_info_tag, packageItemInfo);
        emoticonPreviewViews.getLayout().setOnClickListener(v -> onPreviewClearClick(emoticonPreviewViews, v));
        // Unlike the installed-item preview, tapping the image does nothing here.
        emoticonPreviewViews.getWebpView().setOnClickListener(null);
    }

    private void onPreviewClearClick(EmoticonPreviewViews emoticonPreviewViews, View v) {
        // Clears the view and tag, hides the preview and rechecks send, without stopping playback.
        emoticonPreviewViews.getWebpView().setImageDrawable(null);
        emoticonPreviewViews.getWebpView().setTag(R.string.sticon_info_tag, null);
        emoticonPreviewViews.getLayout().setVisibility(View.GONE);
        updateSendButtonState();
    }


    protected void setupInputField() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        EditTextBackEvent inputField = toolHolder.getInputField();
        // The enter-key mode saved in preferences decides what a plain enter does in
        // handleImeBack.
        inputField.setKeyboardEnterKeyMode(AppPreferences.getInstance().getKeyboardEnterKeyMode(this));
        inputField.addTextChangedListener(new BanWordWatcher(inputField) {
            @Override
            public void afterTextChanged(Editable editable) {
                // The ban-word watcher runs first, then the send button state is updated.
                super.afterTextChanged(editable);
                try {
                    // Non-empty text gets the full check, which still disables send for
                    // whitespace-only text. Empty text enables send only while a sticker preview
                    // is visible.
                    if (editable.length() > 0) {
                        updateSendButtonState();
                    } else if (roomViews.getEmoticonPreviewViews() != null && roomViews.getEmoticonPreviewViews().getLayout().getVisibility() == View.VISIBLE) {
                        toolHolder.getSend().setEnabled(true);
                    } else {
                        toolHolder.getSend().setEnabled(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                super.beforeTextChanged(sequence, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                super.onTextChanged(sequence, start, before, count);
            }
        });
        // The IME back listener handles hardware enter combinations and the back key. The editor
        // action handles the IME send action, and click and long-click schedule the keyboard.
        inputField.setOnEditTextImeBackListener((source, event, text) -> handleImeBack(inputField, source, event, text));
        inputField.setOnEditorActionListener(this::handleEditorAction);
        inputField.setOnClickListener(this::onInputClick);
        inputField.setOnLongClickListener(this::onInputLongClick);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag is set before hidePanels, so rotation while paused does not reopen panels.
        paused3 = true;
        // Only mode 0 closes the panels here. An open panel is left as it is.
        if (roomViews.getBottomPanelViews() != null && roomViews.getBottomPanelViews().getMode() == 0) {
            hidePanels();
        }
        // The attachment picker is paused and overlay playback stops.
        emoticonManager.onPause();
        pauseOverlay();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused3 = false;
        if (roomViews.getChatInputViews() != null) {
            // Re-enables the pung button, which openMapPicker disabled.
            roomViews.getChatInputViews().getPung().setEnabled(true);
        }
        if (!AppPreferences.hasServerTime()) {
            UserRepository.Companion.getInstance().loadServerTime(null);
        }
        // While the lock screen is shown, the delayed refresh, the picker resume and the input
        // restart are all skipped.
        if (MyApplication.lockScreenVisible) {
            return;
        }
        // The 100 ms delay lets the resumed layout settle before the pung size is measured.
        new Handler().postDelayed(() -> refreshAfterResume(), 100);
        emoticonManager.onResume();
        if (roomViews.getChatInputViews() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                // Restarting input reconnects the keyboard to the field after resume.
                inputMethodManager.restartInput(roomViews.getChatInputViews().getInputField());
            }
        }
    }

    /**
     * Sets the visibility of the title info and the announcement; only applies in landscape.
     *
     * @param visibility one of View.VISIBLE, View.INVISIBLE, or View.GONE.
     */
    public void setAnnounceVisibility(int visibility) {
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        setOverlayVisibility(visibility);

        RoomOverlayHolder overlayViews = roomViews.getActionViews();
        if (overlayViews != null && overlayViews.getAnnounceView() != null) {
            overlayViews.getAnnounceLayout().setVisibility(visibility);
        }
        // Also moves the fold icon for the new announcement visibility.
        updateAnnounceOffset();
    }

    protected void resetAnnounceMode() {
        RoomOverlayHolder overlayViews = roomViews.getActionViews();
        // Only a visible announcement in mode 2 is set back to mode 1.
        if (overlayViews != null && overlayViews.getAnnounceView() != null && overlayViews.getAnnounceLayout().getVisibility() == View.VISIBLE && overlayViews.getAnnounceView().getAnnounceMode() == 2) {
            overlayViews.getAnnounceView().setAnnounceMode(1);
        }
    }

    public void setupButtons() {
        KeyboardToolHolder toolHolder = roomViews.getChatInputViews();
        if (toolHolder == null) {
            return;
        }
        toolHolder.getMenus().setOnClickListener(this::onMenuButtonClick);
        toolHolder.getPung().setOnClickListener(this::onPungButtonClick);
        toolHolder.getEmoticon().setOnClickListener(this::onEmoticonButtonClick);
        // Send starts disabled until text or a sticker preview enables it.
        toolHolder.getSend().setEnabled(false);
        toolHolder.getSend().setOnClickListener(this::onSendButtonClick);
    }

    private void onMenuButtonClick(View view) {
        if (isDestroyed() || isFinishing()) return;
        // Each click handler continues only when AppUtils.tryLockBusy returns true.
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        toggleKeyboardMenu();
    }

    private void onPungButtonClick(View view) {
        if (isDestroyed() || isFinishing()) return;
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        // The dummy view blocks the pung toggle, as it does the menu and emoticon toggles.
        if (roomViews.getDummyView() != null && roomViews.getDummyView().getVisibility() == View.VISIBLE) {
            return;
        }
        togglePung();
    }

    private void onEmoticonButtonClick(View view) {
        if (isDestroyed() || isFinishing()) return;
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        toggleEmoticonPanel();
    }

    private void onSendButtonClick(View view) {
        // The send click checks only the busy lock, not whether the screen is finishing.
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        sendMessage2();
    }

    private boolean handleEditorAction(TextView v, int actionId, KeyEvent event) {
        if (isDestroyed()) return false;
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            sendMessage2();
        }
        // Always returns false, so the field's default editor handling still runs after a send.
        return false;
    }

    private void onInputClick(View view) {
        AppUtils.tryLockBusy();
        // The keyboard is shown 30 ms after the click through scheduleKeyboardShow.
        scheduleKeyboardShow();
    }

    private boolean onInputLongClick(View view) {
        scheduleKeyboardShow();
        // Returning false keeps the default long-press text selection.
        return false;
    }

    protected void initStickerManager() {
        // The subclass callbacks are fixed when the picker is built.
        emoticonManager = new ChatAttachmentPicker(this, getStickerCallbacks());
    }

    private void releaseOverlay() {
        if (overlayController != null) {
            overlayController.release();
        }
    }

    private void showEmoticonPanel() {
        BottomPanelViews panel = roomViews.getBottomPanelViews();
        if (panel == null) {
            return;
        }
        // If the emoticon panel is already open in mode 2, the panel is not rebuilt.
        if (panel.getMode() == 2 && panel.getEmoticonLayout().getVisibility() == View.VISIBLE) {
            return;
        }

        updateSendButtonState();
        hideAnnounce();
        resetAnnounceMode();
        if (roomViews.getRoomTitleViews() != null && roomViews.getRoomTitleViews().getInfoLayout().getVisibility() == View.VISIBLE) {
            setAnnounceVisibility(View.GONE);
        }
        // The grid is reloaded with the package it is showing, when there is one.
        if (emoticonPanel.getGridAdapter() != null) {
            PackageInfo packageInfo = emoticonPanel.getGridAdapter().getPackageInfo();
            if (packageInfo != null) {
                emoticonPanel.showPackageItems(packageInfo);
            }
        }
        // ADJUST_PAN keeps the window from resizing around the emoticon panel while the keyboard
        // goes away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        panel.getEmoticonLayout().setVisibility(View.VISIBLE);
        panel.setMode(2);
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getEmoticon().setSelected(true);
        }
        // The emoticon panel takes the saved keyboard height for the current orientation. The menu
        // and pung panels get the same height and become INVISIBLE unless they are GONE.
        int h = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        panel.getEmoticonLayout().getLayoutParams().height = h;
        setPanelHeight(panel.getKeyboardLayout(), h);
        setPanelHeight(panel.getPungLayout(), h);
        AppUtils.refreshDisplayMetrics(this);

    }

    private void initEmoticonFragment() {
        BottomPanelViews panel = roomViews.getBottomPanelViews();
        if (panel == null) {
            return;
        }
        // The fragment is created once. Its three callbacks are ignored while the screen is
        // finishing.
        if (emoticonPanel == null) {
            emoticonPanel = new EmoticonPanelFragment();
            emoticonPanel.setListener(new EmoticonPanelFragment.OnEmoticonActionListener() {
                @Override
                public void onItemSelected(String filename, int resourceId) {
                    if (isDestroyed() || isFinishing()) return;
                    insertEmoticon(filename, resourceId);
                }

                @Override
                public void onItemInstall(PackageItemInfo info) {
                    if (isDestroyed() || isFinishing()) return;
                    showStickerPreview(info);
                }

                @Override
                public void onItemDelete(PackageItemInfo info) {
                    if (isDestroyed() || isFinishing()) return;
                    showDownloadedSticker(info);
                }
            });
            // The fragment replaces whatever is in the emoticon container, under the tag
            // "EmoticonFragment".
            getSupportFragmentManager().beginTransaction().replace(panel.getEmoticonLayout().getId(), emoticonPanel, "EmoticonFragment").commit();
        }
    }
    private void initKeyboardMenuView() {
        BottomPanelViews panel = roomViews.getBottomPanelViews();
        if (panel == null) {
            return;
        }
        if (keyboardMenuView == null) {
            // The view gets the current menu list and the subclass listener, then is added at full
            // width and wrapped height.
            keyboardMenuView = new KeyboardMenuView(this);
            keyboardMenuView.setEnabledMenus(getEnabledMenus());
            keyboardMenuView.setIOnKeyboardMenuListener(getKeyboardMenuListener());
            panel.getKeyboardLayout().addView(keyboardMenuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void refreshAfterResume() {
        // The call is posted 100 ms after resume, so the screen may be finishing by then.
        if (isDestroyed() || isFinishing()) return;
        updatePungSize();
        refreshPungState();
    }

    private void scheduleKeyboardShow() {
        // The 30 ms delay lets the tap finish before the keyboard is requested.
        new Handler().postDelayed(() -> showKeyboardDeferred(), 30);
    }

    private void showKeyboardMenuPanel() {
        BottomPanelViews panel = roomViews.getBottomPanelViews();
        if (panel == null) {
            return;
        }
        // If the menu panel is already open in mode 3, the panel is not rebuilt.
        if (panel.getMode() == 3 && panel.getKeyboardLayout().getVisibility() == View.VISIBLE) {
            return;
        }
        if (keyboardMenuView == null) {
            initKeyboardMenuView();
            // A newly created menu starts with state 1 when pung is already selected.
            if (roomViews.getChatInputViews() != null && roomViews.getChatInputViews().getPung().isSelected()) {
                keyboardMenuView.setMenuClickEnable(1);
            }
        }
        updateSendButtonState();
        hideAnnounce();
        resetAnnounceMode();
        if (roomViews.getRoomTitleViews() != null && roomViews.getRoomTitleViews().getInfoLayout().getVisibility() == View.VISIBLE) {
            setAnnounceVisibility(View.GONE);
        }
        // ADJUST_PAN keeps the window from resizing around the menu panel while the keyboard goes
        // away.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        panel.getKeyboardLayout().setVisibility(View.VISIBLE);
        panel.setMode(3);
        if (roomViews.getChatInputViews() != null) {
            roomViews.getChatInputViews().getMenus().setSelected(true);
        }
        // The menu panel takes the saved keyboard height. The other two panels get the same height
        // and become INVISIBLE unless they are GONE.
        int h = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? landscapeKeyboardHeight : portraitKeyboardHeight;
        panel.getKeyboardLayout().getLayoutParams().height = h;
        setPanelHeight(panel.getEmoticonLayout(), h);
        setPanelHeight(panel.getPungLayout(), h);
        AppUtils.refreshDisplayMetrics(this);
    }

    private void showKeyboardDeferred() {
        // The call is posted with a delay, so the screen may already be destroyed.
        if (isDestroyed()) return;
        showSoftKeyboard();
    }

    private void resetMenuFlag() {
        menuWasVisible = false;
    }

    private void handleImeBack(EditTextBackEvent inputField, EditTextBackEvent source, KeyEvent event, String text) {
        // Ignored while a fragment is on the back stack or when the event comes from an unfocused
        // field.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) return;
        if (!source.isFocused()) return;
        // Enter acts on key up. Alt alone sends, and ctrl or shift alone appends a newline at the
        // end of the text and moves the cursor there.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            boolean altDown = event.isAltPressed();
            boolean ctrlDown = event.isCtrlPressed();
            boolean shiftDown = event.isShiftPressed();
            // alt+enter sends, ctrl+enter and shift+enter add a line, plain enter follows the enter key mode
            if (altDown && !ctrlDown && !shiftDown) {
                sendMessage2();
            } else if (!altDown && ctrlDown && !shiftDown) {
                inputField.getText().append("\n");
                inputField.setSelection(inputField.length());
            } else if (!altDown && !ctrlDown && shiftDown) {
                inputField.getText().append("\n");
                inputField.setSelection(inputField.length());
            } else if (altDown && ctrlDown && !shiftDown) {
                // None
            } else if (altDown && !ctrlDown && shiftDown) {
                // None
            } else if (!altDown && ctrlDown && shiftDown) {
                // None
            } else if (altDown && ctrlDown && shiftDown) {
                // None
            } else {
                // Plain enter follows the saved mode: 1 appends a newline, 2 sends, and any other
                // mode does nothing here.
                if (inputField.getKeyboardEnterKeyMode() == 1) {
                    inputField.getText().append("\n");
                    inputField.setSelection(inputField.length());
                } else if (inputField.getKeyboardEnterKeyMode() == 2) {
                    sendMessage2();
                }
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            BottomPanelViews panel = roomViews.getBottomPanelViews();
            if (panel != null) {
                // Back sets mode 0 and hides every panel that is not GONE. The flag is set only
                // when one of them was VISIBLE.
                panel.setMode(0);
                if (panel.getEmoticonLayout().getVisibility() != View.GONE) {
                    if (panel.getEmoticonLayout().getVisibility() == View.VISIBLE) {
                        menuWasVisible = true;
                    }
                    panel.getEmoticonLayout().setVisibility(View.GONE);
                }
                if (panel.getKeyboardLayout().getVisibility() != View.GONE) {
                    if (panel.getKeyboardLayout().getVisibility() == View.VISIBLE) {
                        menuWasVisible = true;
                    }
                    panel.getKeyboardLayout().setVisibility(View.GONE);
                    // Hiding the menu panel frees its height, so the overlay limit is recomputed
                    // without it.
                    updateOverlayChatMaxSize(0, false);
                }
                if (panel.getPungLayout().getVisibility() != View.GONE) {
                    if (panel.getPungLayout().getVisibility() == View.VISIBLE) {
                        menuWasVisible = true;
                    }
                    panel.getPungLayout().setVisibility(View.GONE);
                }
            }
            clearPanelSelection();
            if (menuWasVisible) {
                // The flag is cleared 500 ms after back hid a visible panel.
                new Handler().postDelayed(() -> resetMenuFlag(), 500);
            }
        }
    }
}
