package com.soldeno.lysn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.MemberTypeActivity;
import com.soldeno.lysn.authentication.ProtectorVerifyActivity;
import com.soldeno.lysn.authentication.policy.SignUpPolicyActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.ArtistBubbleManageActivity;
import com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings.ConfirmStarUserCache;
import com.soldeno.lysn.calendar.CalendarEventFragment;
import com.soldeno.lysn.calendar.activity.EventCreateActivity;
import com.soldeno.lysn.calendar.activity.EventDetailActivity;
import com.soldeno.lysn.calendar.activity.ExportSettingActivity;
import com.soldeno.lysn.calendar.monthyear.MonthYearPickerDialog;
import com.soldeno.lysn.chatmanage.setting.activity.ChatRoomSettingsActivity;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tordanex.TordaNexVoucherActivity;
import com.soldeno.lysn.contactsync.FriendListFragment;
import com.soldeno.lysn.fragments.BaseRoomListFragment;
import com.soldeno.lysn.fragments.ChatListHeaderFragment;
import com.soldeno.lysn.fragments.MainNoticeFragment;
import com.soldeno.lysn.mainmenu.MainMenuPopup;
import com.soldeno.lysn.mainmenu.MainMenuPopupViewModel;
import com.soldeno.lysn.moim.activity.MoimMembershipDropOutActivity;
import com.soldeno.lysn.moim.activity.MoimPostDetailActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.AppConfig;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.repository.PostRepository;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.data.model.api.RequestPostUserPolicyAgreement;
import com.soldeno.lysn.moim.ui.MoimListFragment2;
import com.soldeno.lysn.more.MoreFragment;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The main screen: four tabs (friends, chats, community, more) over one fragment container, the
 * main-screen popups in their list order, and the notification actions the launcher hands on.
 */
public class MainMenuActivity extends HiltActivityBase {
    public static final int friendsTabPosition = 0;
    public static final int chatsTabPosition = 1;
    public static final int communityTabPosition = 2;
    public static final int TAB_PROFILE_MENU_POSITION = communityTabPosition;
    public static final int moreTabPosition = 3;
    /** Shown when the server's settings turn the calendar on (AppUtils.isCalendarTabEnabled). */
    public static final int calendarTabPosition = 4;

    /**
     * Lets a tab show or hide the main screen's loading indicator (View.VISIBLE / View.GONE).
     */
    public interface LoadingVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    private static final int[] TAB_TITLES = {R.string.main_tab_friends, R.string.main_tab_chats,
            R.string.main_tab_community, R.string.main_tab_more, R.string.main_tab_calendar};

    private final Fragment[] tabs = new Fragment[TAB_TITLES.length];
    private final TextView[] tabButtons = new TextView[TAB_TITLES.length];
    private int currentTab = -1;
    private TextView createMoimButton;
    private LinearLayout calendarBar;
    private TextView calendarMonth;
    private int containerId;
    private int popupContainerId;
    ProgressBar progressBar;
    boolean destroyed;
    private MainMenuPopupViewModel popupViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (leaveWhenSignedOut()) return;

        FrameLayout root = new FrameLayout(this);
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        // The community tab's "create a moim" (MoimListFragment2.createMoim).
        createMoimButton = new TextView(this);
        createMoimButton.setText(R.string.moim_list_create);
        createMoimButton.setGravity(Gravity.CENTER);
        createMoimButton.setPadding(0, AppUtils.dpToPx(this, 12), 0, AppUtils.dpToPx(this, 12));
        createMoimButton.setOnClickListener(v -> ((MoimListFragment2) tabs[communityTabPosition]).createMoim());
        column.addView(createMoimButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The calendar tab's bar: the month its grid shows (a tap picks another), a new event of the
        // user's calendar (EventCreateActivity mode 1) and the export settings.
        calendarBar = new LinearLayout(this);
        calendarMonth = barButton(R.string.main_tab_calendar, v -> pickCalendarMonth());
        calendarBar.addView(calendarMonth, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        calendarBar.addView(barButton(R.string.calendar_new_event, v -> startActivity(new Intent(this, EventCreateActivity.class).putExtra("EVENT_MODE", 1))),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        calendarBar.addView(barButton(R.string.calendar_export_setting, v -> startActivity(new Intent(this, ExportSettingActivity.class))),
                new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        column.addView(calendarBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        column.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout tabBar = new LinearLayout(this);
        tabBar.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            if (i == calendarTabPosition && !AppUtils.isCalendarTabEnabled(this)) break;
            final int position = i;
            TextView button = new TextView(this);
            button.setText(TAB_TITLES[i]);
            button.setGravity(Gravity.CENTER);
            // One line each, so that five tabs share the bar at the same height.
            button.setSingleLine(true);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            button.setBackgroundResource(R.drawable.bg_clr_main_gray_ee_selector);
            // Words that read on both purples: white on the selected tab, black on the others.
            button.setTextColor(new android.content.res.ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{android.graphics.Color.WHITE, android.graphics.Color.BLACK}));
            int padding = AppUtils.dpToPx(this, 14);
            button.setPadding(0, padding, 0, padding);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(position);
                }
            });
            tabButtons[i] = button;
            tabBar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        column.addView(tabBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(this);
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        FrameLayout popupContainer = new FrameLayout(this);
        popupContainerId = View.generateViewId();
        popupContainer.setId(popupContainerId);
        root.addView(popupContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(root);

        selectTab(readStartTab());
        handleAction(getIntent());

        popupViewModel = new ViewModelProvider(this).get(MainMenuPopupViewModel.class);
        popupViewModel.getPopupState().observe(this, this::showPopup);
        popupViewModel.checkAllPopups();
        // The sign-in answer asks for a minor's protector while the account has none: once per sign-in.
        if (UserRepository.getInstance().isProtectorInfoRequired()) {
            UserRepository.getInstance().setProtectorInfoRequired(false);
            popupViewModel.handlePopupType("require_protector_verify");
        }

        IntentFilter roomFilter = new IntentFilter(AppUtils.ACTION_UPDATE_ROOM_LIST);
        roomFilter.addAction(AppUtils.ACTION_RECEIVED_CHAT);
        registerReceiver(roomListReceiver, roomFilter);
        registerReceiver(calendarReceiver, new IntentFilter(AppUtils.ACTION_CALENDAR_EVENT_LIST_CHANGED));
        registerReceiver(friendRequestReceiver, new IntentFilter(AppUtils.ACTION_NEW_FRIEND_REQUEST));
        registerReceiver(myUserReceiver, new IntentFilter(AppUtils.ACTION_MY_USER_INFO_UPDATED));
        IntentFilter reloadFilter = new IntentFilter(ACTION_CHAT_LIST_RELOAD);
        reloadFilter.addAction(AppUtils.ACTION_CHATTING_LIST_RELOAD);
        reloadFilter.addAction(ACTION_BUBBLE_ARTIST_RELOAD);
        registerReceiver(reloadReceiver, reloadFilter);
    }

    private TextView barButton(int text, View.OnClickListener listener) {
        TextView button = new TextView(this);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, AppUtils.dpToPx(this, 12), 0, AppUtils.dpToPx(this, 12));
        button.setOnClickListener(listener);
        return button;
    }

    /** The month picker, from the month the calendar tab shows; the tab shows the picked month. */
    private void pickCalendarMonth() {
        CalendarEventFragment calendar = (CalendarEventFragment) tabs[calendarTabPosition];
        Calendar shown = Calendar.getInstance();
        shown.setTimeInMillis(calendar.getSelectedMonthTime());
        new MonthYearPickerDialog(this, calendar::selectYearMonth, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH)).show();
    }

    /** A saved or changed event was read back (CalendarEventCache.refreshCalendar): the calendar tab shows it. */
    private final BroadcastReceiver calendarReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tabs[calendarTabPosition] instanceof CalendarEventFragment) {
                ((CalendarEventFragment) tabs[calendarTabPosition]).refreshEventViews();
            }
        }
    };

    /** A friend request came or was answered (common push 100, 101): the Friends tab fetches its requests again. */
    private final BroadcastReceiver friendRequestReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tabs[friendsTabPosition] instanceof FriendListFragment) {
                ((FriendListFragment) tabs[friendsTabPosition]).loadServerLists();
            }
        }
    };

    /** My user was read back from the server (MqttRepository.MyUserListener): the Friends tab shows my name and message. */
    private final BroadcastReceiver myUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tabs[friendsTabPosition] instanceof FriendListFragment) {
                ((FriendListFragment) tabs[friendsTabPosition]).reload();
            }
        }
    };

    /** The server's room list or a talk arrived: the Chats tab reloads its rooms. */
    private final BroadcastReceiver roomListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (tabs[chatsTabPosition] instanceof BaseRoomListFragment) {
                ((BaseRoomListFragment) tabs[chatsTabPosition]).loadRooms();
            }
        }
    };

    private static final String ACTION_CHAT_LIST_RELOAD = "com.tordanex.bubble.playm.chat_list_reload";
    private static final String ACTION_BUBBLE_ARTIST_RELOAD = "com.tordanex.bubble.playm.bubble_artist_reload";

    /**
     * Rooms or artists changed at the server (the store page's updateChatRooms, artists picked in
     * TordaNexSelectionViewModel, a temporary room closed; chattingListReload once the rooms table
     * is read, users are fetched or a room is left elsewhere): the Friends tab fetches its artists
     * again, the Chats tab the server's rooms.
     */
    private final BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_BUBBLE_ARTIST_RELOAD.equals(intent.getAction())) {
                if (tabs[friendsTabPosition] instanceof FriendListFragment) {
                    ((FriendListFragment) tabs[friendsTabPosition]).loadServerLists();
                }
                return;
            }
            ChatRepository.Companion.getInstance().fetchOpenChatDefaultList(success -> {
                if (success && !destroyed && tabs[chatsTabPosition] instanceof BaseRoomListFragment) {
                    ((BaseRoomListFragment) tabs[chatsTabPosition]).loadRooms();
                }
            });
        }
    };

    @Override
    protected void onDestroy() {
        destroyed = true;
        // A signed-out start (leaveWhenSignedOut) registered nothing.
        if (popupViewModel != null) {
            unregisterReceiver(roomListReceiver);
            unregisterReceiver(calendarReceiver);
            unregisterReceiver(friendRequestReceiver);
            unregisterReceiver(myUserReceiver);
            unregisterReceiver(reloadReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (leaveWhenSignedOut()) return;
        setIntent(intent);
        selectTab(readStartTab());
        handleAction(intent);
    }

    /**
     * The screens that end a session (drop-out, the web view's sign-out, a server's answer) come back
     * here: a signed-out user starts again from the launcher, which shows the sign-in screen.
     */
    private boolean leaveWhenSignedOut() {
        if (UserRepository.getInstance().isLoggedIn()) return false;
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
        return true;
    }

    /**
     * com.soldeno.lysn.tools.AppUtils.startMainActivity stores the wanted tab as "main_position"; it is used once.
     */
    private int readStartTab() {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        int position = pref.getInt("main_position", currentTab < 0 ? friendsTabPosition : currentTab);
        pref.edit().remove("main_position").apply();
        if (position < 0 || position >= TAB_TITLES.length || tabButtons[position] == null) {
            position = friendsTabPosition;
        }
        return position;
    }

    private void handleAction(Intent intent) {
        if (intent == null) {
            return;
        }
        if (intent.getBooleanExtra("exit", false)) {
            finish();
            return;
        }
        // A tapped admin push carries the scheme it opens (NotificationHelper.showAdminPushNotification).
        String pushScheme = intent.getStringExtra(MainActivity.EXTRA_PUSH_MESSAGE);
        if (pushScheme != null) {
            intent.removeExtra(MainActivity.EXTRA_PUSH_MESSAGE);
            startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(pushScheme)));
        }
        String action = intent.getAction();
        if (AppUtils.ACTION_OPEN_ROOM.equals(action)) {
            selectTab(chatsTabPosition);
            BaseRoomListFragment.openRoomByIdWithLiveId(this, intent.getStringExtra(MainActivity.EXTRA_ROOM_IDX), intent.getStringExtra("liveID"));
        } else if (AppUtils.ACTION_MOIM_LIST.equals(action)) {
            selectTab(communityTabPosition);
        } else if (AppUtils.ACTION_MOIM_TIMELINE.equals(action)) {
            // A moim push of the moim's own news (NotificationHelper.getPushTypeName) opens that moim.
            selectTab(communityTabPosition);
            Intent moim = new Intent(this, com.soldeno.lysn.moim.activity.MoimActivity.class);
            moim.putExtra(MainActivity.EXTRA_MOIM_IDX, intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0));
            startActivity(moim);
        } else if ("com.tordanex.bubble.playm.service.friend_request".equals(action)) {
            selectTab(friendsTabPosition);
        } else if (AppUtils.ACTION_ARTIST_BUBBLE_PRIVATE_MANAGE.equals(action) || AppUtils.ACTION_ARTIST_BUBBLE_GROUP_MANAGE.equals(action)) {
            selectTab(chatsTabPosition);
            openArtistBubbleManage();
        } else if (AppUtils.ACTION_SETTING_VOUCHER.equals(action)) {
            Intent voucher = new Intent(this, TordaNexVoucherActivity.class);
            voucher.putExtra(MainActivity.EXTRA_ORDER_ID, intent.getStringExtra(MainActivity.EXTRA_ORDER_ID));
            voucher.putExtra(MainActivity.EXTRA_SELECT_TOAST_TYPE, intent.getStringExtra(MainActivity.EXTRA_SELECT_TOAST_TYPE));
            startActivity(voucher);
        } else if (AppUtils.ACTION_CALENDAR_EVENT_DETAIL.equals(action)) {
            // An event reminder names the event as objectIdx (NotificationHelper, PopupMessageActivity).
            Intent detail = new Intent(this, EventDetailActivity.class);
            detail.putExtra("eventMode", 0);
            detail.putExtra(MainActivity.EXTRA_CALENDAR_IDX, intent.getLongExtra("objectIdx", -1));
            startActivity(detail);
        } else if (AppUtils.ACTION_MOIM_POST_DETAIL.equals(action)) {
            // A moim push names the post as objectIdx (NotificationHelper); PostOpenCallback routes it.
            long moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            long postIdx = intent.getLongExtra("objectIdx", 0);
            PostRepository.Companion.getInstance().loadPostDetail(postIdx, moimIdx, UserInfoManager.inst().getMyUserIdx(), null, 0L,
                    new PostOpenCallback(this, this, moimIdx, 0, postIdx));
        }
    }

    /**
     * The artist's bubble room: the server confirms the star user (room, settings, ban words), the
     * answer is kept in ConfirmStarUserCache under the artist's idx, and the manage screen reads it
     * by that key.
     */
    void openArtistBubbleManage() {
        ChatRepository.Companion.getInstance().getConfirmStarUser((success, info) -> {
            if (isFinishing()) return;
            if (!success || info == null || !Boolean.TRUE.equals(info.getRet())) {
                AppUtils.showToast(this, R.string.network_error);
                return;
            }
            String key = UserInfoManager.inst().getMyUserIdx();
            ConfirmStarUserCache.INSTANCE.putConfirmStarUser(key, info);
            Intent manage = new Intent(this, ArtistBubbleManageActivity.class);
            manage.putExtra("EXTRAS_DATA_HOLDER_KEY", key);
            startActivity(manage);
        });
    }

    boolean isFanClubMoim(long moimIdx) {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        return moimInfo != null && moimInfo.isFanClub();
    }

    void confirmMoimDropOut(long moimIdx) {
        Intent intent = new Intent(this, MoimMembershipDropOutActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    void openMoimPostDetail(long moimIdx, long boardIdx, long postIdx, boolean needRefresh) {
        Intent intent = new Intent(this, MoimPostDetailActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra(MainActivity.EXTRA_MENU_IDX, boardIdx);
        intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdx);
        intent.putExtra("needRefreshPost", needRefresh);
        startActivity(intent);
    }

    public void selectTab(int position) {
        if (position == currentTab) {
            return;
        }
        if (tabs[position] == null) {
            tabs[position] = createTab(position);
            if (position == friendsTabPosition) {
                ((FriendListFragment) tabs[position]).onFriendListReadyHook(new LoadingVisibilityListener() {
                    @Override
                    public void onVisibilityChanged(int visibility) {
                        progressBar.setVisibility(visibility);
                    }
                });
            }
        }
        getSupportFragmentManager().beginTransaction().replace(containerId, tabs[position]).commitAllowingStateLoss();
        for (int i = 0; i < tabButtons.length; i++) {
            if (tabButtons[i] != null) tabButtons[i].setSelected(i == position);
        }
        createMoimButton.setVisibility(position == communityTabPosition ? View.VISIBLE : View.GONE);
        calendarBar.setVisibility(position == calendarTabPosition ? View.VISIBLE : View.GONE);
        currentTab = position;
    }

    private Fragment createTab(int position) {
        switch (position) {
            case chatsTabPosition:
                ChatListHeaderFragment chats = new ChatListHeaderFragment();
                // The artist's own bubble row heads the list of a bubble artist.
                chats.setHeaderClickListener(this::openArtistBubbleManage);
                return chats;
            case communityTabPosition:
                return new MoimListFragment2();
            case moreTabPosition:
                return new MoreFragment();
            case calendarTabPosition:
                CalendarEventFragment calendar = new CalendarEventFragment();
                // Each month the tab shows, from the first on, in the month picker's year.MM.
                calendar.setDateSelectedListener(month -> calendarMonth.setText(new SimpleDateFormat("yyyy.MM").format(month)));
                return calendar;
            default:
                return new FriendListFragment();
        }
    }

    /**
     * Long press on a room of the chat list: opens the room's settings.
     */
    public void openChatRoomInfo(RoomInfo item) {
        Intent intent = new Intent(this, ChatRoomSettingsActivity.class);
        intent.putExtra("roomidx", item.getRoomIdx());
        startActivity(intent);
    }

    // Called when the friend list starts scrolling; the plain main screen has nothing to move.
    public void onAfterStart() {
    }

    // Called when the friend list is flung; the plain main screen has nothing to move.
    public void onBeforeStart() {
    }

    /**
     * Shows one main-screen popup. The next one is shown once this one is closed.
     */
    private void showPopup(MainMenuPopup popup) {
        if (popup == null || isFinishing()) {
            return;
        }
        final String type = popup.getType();
        switch (type) {
            case "notice": {
                final MainNoticeFragment fragment = new MainNoticeFragment();
                fragment.setPopUpInfo(popup.getPopupInfo());
                fragment.setListener(new MainNoticeFragment.MainNoticeListener() {
                    @Override
                    public void onClose() {
                        closeNotice(fragment, type);
                    }

                    @Override
                    public void onOpenUrl(String url) {
                        closeNotice(fragment, type);
                        if (url != null) {
                            startSafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        }
                    }
                });
                getSupportFragmentManager().beginTransaction().add(popupContainerId, fragment).commitAllowingStateLoss();
                return;
            }
            case "update":
                if (popup.getOrder() == 2) {
                    // Forced update: the dialog cannot be cancelled.
                    MyApplication.showForceUpdateDialog();
                } else {
                    Intent intent = new Intent(this, CustomConfirmActivity.class);
                    intent.putExtra("title", getString(R.string.chatting_popup_view_alarm));
                    intent.putExtra("message", getString(R.string.dontalk_compulsion_update));
                    intent.putExtra("actionUrl", AppConfig.Companion.getInstance().getGoogleStoreUrl());
                    intent.putExtra("cancelable", true);
                    startActivity(intent);
                }
                break;
            case "member_type":
                // Mode 1: a signed-in user chooses, and the choice goes to the server.
                startActivity(new Intent(this, MemberTypeActivity.class).putExtra("mode", 1));
                break;
            case "require_protector_verify":
                // Mode 1, as MemberTypeActivity's mode 1 hands on: the protector's name and e-mail go to
                // the server with the age status.
                startActivity(new Intent(this, ProtectorVerifyActivity.class).putExtra("mode", 1));
                break;
            case "policy":
                policyLauncher.launch(new Intent(this, SignUpPolicyActivity.class));
                break;
            case "battery_optimizations":
                startSafely(new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:" + getPackageName())));
                break;
            default:
                break;
        }
        popupViewModel.dismissPopup(type);
        popupViewModel.showNextPopup();
    }

    /** The policies agreed on SignUpPolicyActivity go to the server. */
    private final ActivityResultLauncher<Intent> policyLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> {
                if (result.getResultCode() != RESULT_OK || result.getData() == null) return;
                UserRepository.getInstance().postUserPolicyAgreement(
                        new RequestPostUserPolicyAgreement(result.getData().getStringArrayListExtra("selected_policy_list")), null);
            });

    private void closeNotice(MainNoticeFragment fragment, String type) {
        getSupportFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        popupViewModel.dismissPopup(type);
        popupViewModel.showNextPopup();
    }

    private void startSafely(Intent intent) {
        try {
            startActivity(intent);
        } catch (Exception e) {
            Logger.logWarning("MainMenuActivity", "no activity for " + intent, e);
        }
    }
}
