/*
 * Drives the settings screen for one group, identified by the moimIdx intent extra. Rows are shown
 * or hidden by the current user's role and by whether the group is a fan club. onCreate binds the
 * rows to this activity's onClick, paints at once from the MoimRepository cache through
 * refreshSettings, then fetches fresh data whose callback repaints; fan clubs also load option
 * flags and membership cards. Each click opens a child activity, an overlay fragment added over
 * android.R.id.content, a confirmation dialog, or a setting update whose callback repaints. Child
 * activity results return through onActivityResult keyed by request codes 1 to 5, and async
 * callbacks check the destroyed flag before touching views.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.DontalkWebViewActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.MainMenuActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.fcm.AnalyticsEvents;
import com.soldeno.lysn.fragments.RedbellReportFragment;
import com.soldeno.lysn.moim.domain.InviteInfo;
import com.soldeno.lysn.moim.domain.MembershipCardInfo;
import com.soldeno.lysn.moim.domain.MembershipInfo;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.SettingInfo;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.ui.MoimFileBoxFragment;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;
import com.soldeno.lysn.moim.ui.MoimOutingDialogFragment;
import com.soldeno.lysn.moim.ui.MoimPublicModeFragment;
import com.soldeno.lysn.moim.ui.ProfileSettingFragment;
import com.soldeno.lysn.moim.view.MoimMembershipCardMiniLayout;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.CountryRepository;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.tools.DialogItem;
import com.soldeno.lysn.translate.TranslateManager;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves as the listener for most settings rows and picks the action by switching on
 * the clicked view's id.
 */
public class MoimSettingActivity extends BaseActivity implements View.OnClickListener {
    /*---------view---------*/
    //title
    View titleBarBackView;
    TextView titleBarRightText;

    /**
     * Mini membership card, shown only for fan clubs; its card data is set later by
     * loadMembershipInfo.
     */
    MoimMembershipCardMiniLayout membershipCardLayout;
    /**
     * Filled by loadMembershipInfo from the first card of the response; stays null when the list
     * is empty or the load fails, and updateMembershipJoinText then keeps the join text hidden.
     */
    MembershipCardInfo membershipCardInfo = null;
    TextView membershipJoinText;
    View membershipBottomDivider;

    View myProfileFrame;
    ImageView myProfileImage;
    TextView myNickNameText;
    View editProfileButton;

    View editUserInfoButton;

    /**
     * Container for the menu and ban-words buttons; sub managers see it with only the ban-words
     * button, while for members the whole container is hidden and its children keep whatever
     * visibility they had.
     */
    View manageMenuLayout;

    View viewAllEventsButton;
    TextView viewAllEventsText;
    View participatedEventButton;
    View ticketingHistoryButton;
    View ticketingHistoryDivider;

    View inquiryTopMarginView;
    View inquiryButton;
    View dropOutTopMarginView;

    View activeOpenButton;
    TextView activeOpenText;
    View addFriendButton;
    TextView addFriendText;
    View informationManageButton;
    View informationLookupButton;
    TextView moimStatusText;
    View publicSetButton;
    TextView publicSetText;
    View publicSetArrow;
    View joinAcceptButton;
    View manageMenuButton;
    View manageBanWordsButton;
    View translationButton;
    View translationLanguageButton;
    TextView translationLanguageText;
    View fileBoxButton;
    View alarmTopMarginView;
    View alarmBottomMarginView;
    View userInfoMarginTopView;
    View notificationSetButton;
    View showMemberButton;
    TextView showMemberCountText;
    View subManagerSetButton;
    TextView subManagerCountText;
    View managerChangeButton;
    View dropOutButton;

    TextView dropOutText;
    /**
     * Shown only for the manager role, and even then confirmDeleteMoim refuses while more than one
     * member remains.
     */
    View moimDeleteButton;
    /*---------view---------*/

    View progressBar;
    /*---------data---------*/
    // 0: manager, 1: sub manager, 2: member
    int userRole = 2;
    /**
     * Read from the intent in onCreate and 0 when the extra is missing; translation handlers and
     * the lookup row require a value above 0, and the membership card click requires a non-zero
     * value.
     */
    long moimIdx = 0;
    /**
     * Set in onDestroy; repository, dialog and fragment callbacks return early on it so they don't
     * update views of a destroyed activity.
     */
    boolean destroyed = false;
    /*---------data---------*/
    boolean joinTabViewEnabled = false;
    /**
     * Server option read in loadJoinTabSettings; 0 hides the ticketing-history row and any other
     * value shows it, but openTicketingHistory opens the page only for exactly 1 and otherwise
     * shows a toast.
     */
    int benefitsLinkFlag = 0;

    /**
     * Report reason picked in the report fragment of showDropOutOptions and handed to the outing
     * fragment by showDropOutFragment; the plain leave option resets it to null so an earlier
     * reason isn't reused.
     */
    private String dropOutReason = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the views are bound because the edit-user-info title below is formatted with
        // the alias for this moimIdx.
        this.moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        setContentView(R.layout.moim_setting_view_layout);

        destroyed = false;

        ((TextView) findViewById(R.id.tv_dontalk_title_bar_text)).setText(R.string.title_setting);
        titleBarBackView = findViewById(R.id.view_dontalk_title_bar_back);
        titleBarBackView.setVisibility(View.VISIBLE);
        titleBarBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the shared busy lock from AppUtils can't be taken the click is dropped, so
                // a double tap doesn't finish twice or race another row's action.
                if (!AppUtils.tryLockBusy()) return;
                finish();
            }
        });

        titleBarRightText = (TextView) findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        titleBarRightText.setVisibility(View.VISIBLE);

        membershipCardLayout = findViewById(R.id.membership_card_layout);
        membershipJoinText = findViewById(R.id.tv_moim_membership_join);
        membershipBottomDivider = findViewById(R.id.v_moim_membership_bottom_divider);
        myProfileFrame = findViewById(R.id.ll_my_profile_frame);
        // Image, nickname and edit button are looked up inside the profile frame rather than in
        // the whole layout.
        myProfileImage = myProfileFrame.findViewById(R.id.riv_my_profile_img);
        myNickNameText = myProfileFrame.findViewById(R.id.riv_my_nick_name);
        editProfileButton = myProfileFrame.findViewById(R.id.ll_btn_edit_profile);

        editUserInfoButton = findViewById(R.id.ll_moim_setting_edit_user_info_btn);
        ((TextView) findViewById(R.id.tv_moim_membership_edit_user_info_title)).setText(
                String.format(getString(R.string.moim_membership_edit_user_info_title), MoimUtils.getMoimAlias2(this, moimIdx)));

        viewAllEventsButton = findViewById(R.id.ll_moim_setting_view_list_of_all_events_btn);
        viewAllEventsText = viewAllEventsButton.findViewById(R.id.tv_moim_setting_view_list_of_all_events);
        participatedEventButton = findViewById(R.id.ll_moim_setting_view_participated_event_btn);
        ticketingHistoryDivider = findViewById(R.id.rl_moim_setting_view_ticketing_history_divider);
        ticketingHistoryButton = findViewById(R.id.ll_moim_setting_view_ticketing_history_btn);

        activeOpenButton = findViewById(R.id.ll_moim_setting_active_open_btn);
        activeOpenText = activeOpenButton.findViewById(R.id.tv_moim_setting_active_open_status);
        addFriendButton = findViewById(R.id.ll_moim_setting_add_friend_btn);
        addFriendText = addFriendButton.findViewById(R.id.tv_moim_setting_add_friend_status);
        informationManageButton = findViewById(R.id.ll_moim_setting_information_manage_btn);
        informationLookupButton = findViewById(R.id.ll_moim_setting_information_lookup_btn);
        moimStatusText = informationLookupButton.findViewById(R.id.tv_moim_setting_moim_status);
        publicSetButton = findViewById(R.id.ll_moim_setting_public_set_btn);
        publicSetText = publicSetButton.findViewById(R.id.tv_moim_setting_view_layout_moim_public_set_status);
        publicSetArrow = publicSetButton.findViewById(R.id.v_moim_setting_view_layout_moim_public_set_status_arrow);
        joinAcceptButton = findViewById(R.id.rl_moim_setting_join_accept_set_btn);
        manageMenuLayout = findViewById(R.id.ll_moim_setting_manage_menu);
        manageMenuButton = manageMenuLayout.findViewById(R.id.ll_moim_setting_manage_menu_btn);
        manageBanWordsButton = manageMenuLayout.findViewById(R.id.ll_moim_setting_manage_ban_words);
        translationButton = findViewById(R.id.ll_moim_setting_translation);
        translationLanguageButton = findViewById(R.id.ll_moim_setting_translation_language);
        translationLanguageText = translationLanguageButton.findViewById(R.id.tv_moim_setting_translation_language);
        fileBoxButton = findViewById(R.id.ll_moim_setting_file_box_btn);
        notificationSetButton = findViewById(R.id.ll_moim_setting_notification_set_btn);
        alarmTopMarginView = findViewById(R.id.alarm_top_margin_view);
        alarmBottomMarginView = findViewById(R.id.alarm_bottom_margin_view);
        userInfoMarginTopView = findViewById(R.id.user_info_margin_top_view);
        showMemberButton = findViewById(R.id.ll_moim_setting_show_member_btn);
        showMemberCountText = showMemberButton.findViewById(R.id.tv_moim_setting_show_member_count);
        subManagerSetButton = findViewById(R.id.ll_moim_setting_submanager_set_btn);
        subManagerCountText = subManagerSetButton.findViewById(R.id.tv_moim_setting_moim_submanager_count);
        managerChangeButton = findViewById(R.id.ll_moim_setting_manager_change_btn);


        inquiryTopMarginView = findViewById(R.id.v_moim_setting_inquiry_top_margin);
        inquiryButton = findViewById(R.id.ll_moim_setting_inquiry_btn);
        dropOutTopMarginView = findViewById(R.id.v_moim_setting_dropout_top_margin);
        dropOutButton = findViewById(R.id.ll_moim_setting_dropout_btn);
        dropOutText = dropOutButton.findViewById(R.id.tv_moim_drop_out);
        moimDeleteButton = findViewById(R.id.ll_moim_setting_moim_delete_btn);

        //progress bar 처리
        progressBar = findViewById(R.id.custom_progressbar);


        // Every row here routes to onClick; editProfileButton is left out and gets its own
        // listener in updateProfileViews, which can also hide it.
        myProfileFrame.setOnClickListener(this);
        membershipJoinText.setOnClickListener(this);
        editUserInfoButton.setOnClickListener(this);
        viewAllEventsButton.setOnClickListener(this);
        participatedEventButton.setOnClickListener(this);
        ticketingHistoryButton.setOnClickListener(this);
        activeOpenButton.setOnClickListener(this);
        addFriendButton.setOnClickListener(this);
        informationManageButton.setOnClickListener(this);
        informationLookupButton.setOnClickListener(this);
        publicSetButton.setOnClickListener(this);
        joinAcceptButton.setOnClickListener(this);
        manageMenuButton.setOnClickListener(this);
        manageBanWordsButton.setOnClickListener(this);
        translationButton.setOnClickListener(this);
        translationLanguageButton.setOnClickListener(this);
        fileBoxButton.setOnClickListener(this);
        notificationSetButton.setOnClickListener(this);
        showMemberButton.setOnClickListener(this);
        subManagerSetButton.setOnClickListener(this);
        managerChangeButton.setOnClickListener(this);
        inquiryButton.setOnClickListener(this);
        dropOutButton.setOnClickListener(this);
        moimDeleteButton.setOnClickListener(this);

        // refreshSettings paints from whatever MoimRepository already caches and returns early if
        // nothing is cached; loadMoimInfo then fetches from the server and repaints in its
        // callback.
        refreshSettings();
        loadMoimInfo();

        // The fan-club check reads the cache synchronously, so if the group isn't cached yet at
        // this point the option flags and membership cards are not requested.
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfo != null && moimInfo.isFanClub()) {
            loadJoinTabSettings();
            loadMembershipInfo();
            final ScrollView scrollView = findViewById(R.id.scrollview_setting_content);
            scrollView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Asking the parent not to intercept keeps a parent view from taking the
                    // gesture, while returning false still lets the scroll view handle the event
                    // itself.
                    scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so any callback that runs afterwards sees it.
        destroyed = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repaints on each return to the screen, picking up cache changes made while child
        // activities started with plain startActivity were in front, since those have no result
        // path.
        refreshSettings();
    }

    @Override
    public void onClick(View view) {
        // Clicks after destroy, or while the busy lock is held, are ignored before anything else
        // is read.
        if (destroyed) return;
        if (!AppUtils.tryLockBusy()) return;

        int viewId = view.getId();

        final MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        // Every action needs the cached group; with none cached the click does nothing.
        if (moimInfo == null) return;

        switch (viewId) {
            case R.id.ll_my_profile_frame:
                openProfile(UserInfoManager.inst().getMyUserIdx());
                break;
            case R.id.tv_moim_membership_join:
                openMembershipJoin();
                break;
            case R.id.ll_moim_setting_edit_user_info_btn:
                openEditUserInfo();
                break;
            case R.id.ll_moim_setting_view_list_of_all_events_btn:
                Intent intent = new Intent(this, MoimApplyEventList.class);
                // Managers and sub managers open the event list in mode 1, everyone else in mode
                // 2; the participated-events row below uses mode 3 of the same activity.
                if (MoimUtils.isManagerUser(this, moimIdx, UserInfoManager.inst().getMyUserIdx()) || MoimUtils.isSubManager(this, moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                    intent.putExtra("mode", 1);
                } else {
                    intent.putExtra("mode", 2);
                }
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_view_participated_event_btn:
                // Reuses the intent variable declared in the earlier case, since all cases of a
                // Java switch share one scope.
                intent = new Intent(this, MoimApplyEventList.class);
                intent.putExtra("mode", 3);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_view_ticketing_history_btn:
                openTicketingHistory();
                break;
            case R.id.ll_moim_setting_active_open_btn:
                showActiveOpenDialog();
                break;
            case R.id.ll_moim_setting_add_friend_btn:
                showAddFriendDialog();
                break;
            case R.id.ll_moim_setting_information_manage_btn:
                intent = new Intent(this, MoimCreateActivity.class);
                intent.putExtra("mode", 1);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_information_lookup_btn:
                // Returning here has the same effect as break, because nothing follows the switch.
                if (this.moimIdx <= 0) return;

                intent = new Intent(this, MoimSlidingActivity.class);
                // MoimSlidingActivity takes a list of ids plus the current id; a one-element list
                // shows just this group.
                ArrayList<Long> list = new ArrayList<>();
                list.add(this.moimIdx);
                intent.putExtra("moim_list", list);
                intent.putExtra("current_moimIdx", this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_public_set_btn:
                // The fragment reports back through this listener, and only a successful change
                // repaints from the cache.
                MoimPublicModeFragment publicModeFragment = new MoimPublicModeFragment(this.moimIdx, new MoimPublicModeFragment.PublicModeResultListener() {
                    @Override
                    public void onResult(boolean success) {
                        if(destroyed) return;
                        if(success) {
                            refreshSettings();
                        }
                    }
                });
                // commitAllowingStateLoss lets the overlay be added even after the activity state
                // was saved, at the cost that the transaction may be lost if that state is later
                // restored.
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, publicModeFragment, "MoimSettingPublicSetFragment")
                        .addToBackStack("MoimSettingPublicSetFragment")
                        .commitAllowingStateLoss();
                break;
            case R.id.rl_moim_setting_join_accept_set_btn:
                // Toggles the join-confirmation flag: a current value of 1 sends 0, and any other
                // value sends 1.
                updateSettingFlag("moimConfirmFlag", (moimInfo.getSettingInfo().getMoimConfirmFlag() == 1) ? 0 : 1);
                break;
            case R.id.ll_moim_setting_manage_menu_btn:
                intent = new Intent(this, MoimMenuActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                intent.putExtra("mode", 2);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_manage_ban_words:
                intent = new Intent(this, MoimBanWordsManageActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_file_box_btn:
                showFileBox();
                break;
            case R.id.ll_moim_setting_translation:
                onTranslationClick();
                break;
            case R.id.ll_moim_setting_translation_language:
                // With a null listener, picking a language only saves it and does not toggle
                // translation.
                chooseTranslateLanguage(null);
                break;
            case R.id.ll_moim_setting_notification_set_btn:
                intent = new Intent(this, MoimAlarmSettingActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_show_member_btn:
                intent = new Intent(this, MoimMemberListActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                startActivity(intent);
                break;
            case R.id.ll_moim_setting_submanager_set_btn:
                MoimMemberListFragment moimMemberSelectFragment = new MoimMemberListFragment();
                Bundle fragmentBundle = new Bundle();
                fragmentBundle.putLong(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
                // Passes -1L as the target index and mode 3; when the fragment is destroyed the
                // listener below repaints, updating the sub-manager count from the cache.
                fragmentBundle.putLong(MainActivity.EXTRA_TARGET_IDX, -1L);
                fragmentBundle.putInt("mode", 3);
                moimMemberSelectFragment.setArguments(fragmentBundle);

                moimMemberSelectFragment.setOnDestroyListener(new MoimMemberListFragment.OnDestroyListener() {
                    @Override
                    public void onDestroyed() {
                        if (destroyed) return;
                        refreshSettings();
                    }
                });
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, moimMemberSelectFragment, "MoimUsersListFragment")
                        .addToBackStack("MoimUsersListFragment")
                        .commitAllowingStateLoss();
                break;
            case R.id.ll_moim_setting_manager_change_btn:
                // Request code 1: after a member is chosen, onActivityResult posts the new manager
                // and only repaints.
                openMemberSelect(1);
                break;
            case R.id.ll_moim_setting_inquiry_btn:
                openInquiry();
                break;
            case R.id.ll_moim_setting_dropout_btn:
                // Fan clubs and managers go straight to leaveMoim; members of other groups first
                // choose between plain leaving and leaving with a report.
                if(moimInfo.isFanClub() || MoimUtils.isManager(this, moimInfo, UserInfoManager.inst().getMyUserIdx())) {
                    leaveMoim();
                } else {
                    showDropOutOptions();
                }
                break;
            case R.id.ll_moim_setting_moim_delete_btn:
                confirmDeleteMoim(moimInfo);
                break;
        }
    }

    private void loadMoimInfo() {
        // The spinner shown here is hidden in the callback except on the blocked path, where the
        // screen closes instead.
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().getMoim(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx(), null, true, new MoimRepository.InviteInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo moimInfo, InviteInfo inviteInfo, int errorCode) {
                if (destroyed) return;
                if (success && moimInfo != null) {
                    // A blocked group shows the blind alert and returns without repainting; the
                    // alert's click then closes the screen.
                    if (moimInfo.isBlock()) {
                        showBlockedDialog();
                        return;
                    }
                }

                // Reached on failure too, so a failed load still hides the spinner and repaints
                // from whatever the cache holds.
                progressBar.setVisibility(View.GONE);

                refreshSettings();
            }
        });
    }

    private void showBlockedDialog() {
        MoimUtils.showBlindAlert(MoimSettingActivity.this, new DialogClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed) return;
                // Sends the block action broadcast before closing this screen.
                sendBroadcast(new Intent("com.tordanex.bubble.playm.moim.manager.action.block"));
                finish();
            }
        });
    }

    /**
     * Shows the mini card only for fan clubs and calls setEnableMoveMoim(false) on it; aceUseFlag
     * 0 marks the card as a free fan club, any other value as not free.
     */
    private void setupMembershipCard() {
        final MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if(!moimInfo.isFanClub()) {
            membershipCardLayout.setVisibility(View.GONE);
            membershipBottomDivider.setVisibility(View.GONE);
            return;
        }
        membershipCardLayout.setVisibility(View.VISIBLE);
        membershipBottomDivider.setVisibility(View.VISIBLE);
        membershipCardLayout.setEnableMoveMoim(false);
        if(moimInfo.getAceUseFlag() == 0) {
            membershipCardLayout.setFreeFanClub(true);
        } else {
            membershipCardLayout.setFreeFanClub(false);
        }
        membershipCardLayout.setListener(new MoimMembershipCardMiniLayout.OnCardClickListener() {
            @Override
            public void onCardClick() {
                // A moimIdx of 0 means no id came in the intent, so there is no card screen to
                // open.
                if(moimIdx == 0) return;

                Intent intent = new Intent(MoimSettingActivity.this, MoimMembershipCardActivity.class);
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                startActivity(intent);
            }
        });
    }

    private void loadJoinTabSettings() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (!moimInfo.isFanClub()) return;
        List<String> keys = new ArrayList<>();
        keys.add("joinTabViewFlag");
        keys.add("benefitsLinkFlag");
        // The two keys are sent as one comma-separated string, "joinTabViewFlag,benefitsLinkFlag".
        String keyList = com.soldeno.lysn.tools.AppUtils.joinList(keys, ",");
        MoimRepository.Companion.getInstance().getOptions(this.moimIdx, keyList, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                if(destroyed) return;
                if (!isSuccess) return;
                // Any missing level of the response leaves both flags at their defaults, false and
                // 0, which keep the participated-events and ticketing rows hidden.
                if (response == null || response.getData() == null || response.getData().options == null) return;
                // Only a converted value of exactly 1 enables the participated-events row; the
                // visibility is recomputed right away because the row may already be painted.
                joinTabViewEnabled = AppUtils.toInt(response.getData().options.get("joinTabViewFlag")) == 1;
                updateParticipatedEventVisibility();
                benefitsLinkFlag = AppUtils.toInt(response.getData().options.get("benefitsLinkFlag"));
                updateBenefitsLink();
            }
        });
    }

    /**
     * Repaints the whole screen from the repository cache without network work, returning silently
     * when the group or its SettingInfo isn't cached yet; called from onCreate, onResume and after
     * each successful change.
     */
    private void refreshSettings() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if (moimInfo == null || moimInfo.getSettingInfo() == null) return;
        String myUserIdx = UserInfoManager.inst().getMyUserInfo().useridx();

        // Recomputed on every repaint because manager changes made here can move the user between
        // roles; a user matching the manager test is treated as manager even if also a sub
        // manager.
        if (MoimUtils.isManagerUser(this, this.moimIdx, myUserIdx)) {
            userRole = 0;
        } else if (MoimUtils.isSubManager(this, this.moimIdx, myUserIdx)) {
            userRole = 1;
        } else {
            userRole = 2;
        }

        updateProfileViews();

        // Rows shown for every role are made visible first, so the switch below only has to set
        // the role-dependent ones.
        translationButton.setVisibility(View.VISIBLE);
        translationLanguageButton.setVisibility(View.VISIBLE);
        fileBoxButton.setVisibility(View.VISIBLE);
        alarmBottomMarginView.setVisibility(View.VISIBLE);
        alarmTopMarginView.setVisibility(View.VISIBLE);
        showMemberButton.setVisibility(View.VISIBLE);
        notificationSetButton.setVisibility(View.VISIBLE);

        switch (userRole) {
            case 0:
                //manager
                informationManageButton.setVisibility(View.VISIBLE);
                informationLookupButton.setVisibility(View.GONE);
                publicSetButton.setVisibility(View.VISIBLE);
                joinAcceptButton.setVisibility(View.VISIBLE);
                manageMenuLayout.setVisibility(View.VISIBLE);
                manageMenuButton.setVisibility(View.VISIBLE);
                manageBanWordsButton.setVisibility(View.VISIBLE);
                subManagerSetButton.setVisibility(View.VISIBLE);
                managerChangeButton.setVisibility(View.VISIBLE);
                dropOutButton.setVisibility(View.VISIBLE);
                moimDeleteButton.setVisibility(View.VISIBLE);
                break;
            case 1:
                //submanager
                informationManageButton.setVisibility(View.GONE);
                informationLookupButton.setVisibility(View.VISIBLE);
                publicSetButton.setVisibility(View.GONE);
                joinAcceptButton.setVisibility(View.GONE);
                manageMenuLayout.setVisibility(View.VISIBLE);
                manageMenuButton.setVisibility(View.GONE);
                manageBanWordsButton.setVisibility(View.VISIBLE);
                subManagerSetButton.setVisibility(View.GONE);
                managerChangeButton.setVisibility(View.GONE);
                dropOutButton.setVisibility(View.VISIBLE);
                moimDeleteButton.setVisibility(View.GONE);
                break;
            case 2:
                //user
                informationManageButton.setVisibility(View.GONE);
                informationLookupButton.setVisibility(View.VISIBLE);
                publicSetButton.setVisibility(View.GONE);
                joinAcceptButton.setVisibility(View.GONE);
                manageMenuLayout.setVisibility(View.GONE);
                subManagerSetButton.setVisibility(View.GONE);
                managerChangeButton.setVisibility(View.GONE);
                dropOutButton.setVisibility(View.VISIBLE);
                moimDeleteButton.setVisibility(View.GONE);
                break;
        }

        // Runs after the role switch and can override it, for example auth 300 in a fan club hides
        // the drop-out row the switch just showed.
        updateMenuVisibility();
        updateActiveOpenStatus(moimInfo);
        updateAddFriendStatus(moimInfo);
        updatePublicSetStatus(moimInfo);
        updatePublicLevel(moimInfo);
        updateConfirmFlag(moimInfo);
        updateTranslationViews(null);
        updateMemberCount(moimInfo);
        updateSubManagerCount(moimInfo);
    }

    /**
     * Adjusts rows by group kind: fan clubs get the membership card, user-info editing, event and
     * inquiry rows and hide the member count, while other groups hide those rows and show the
     * count.
     */
    private void updateMenuVisibility() {
        final MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo.isFanClub()) {
            setupMembershipCard();
            updateMembershipJoinText();
            editUserInfoButton.setVisibility(View.VISIBLE);
            userInfoMarginTopView.setVisibility(View.VISIBLE);
            if (MoimUtils.isManagerUser(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx()) ||
                    MoimUtils.isSubManager(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                viewAllEventsButton.setVisibility(View.VISIBLE);
                viewAllEventsText.setText(R.string.view_list_of_all_events);
                activeOpenButton.setVisibility(View.GONE);
                addFriendButton.setVisibility(View.GONE);
            } else {
                // Members below staff with auth level 500 still get the events row, relabelled
                // with the attendance-confirmation text; other members don't see it.
                if (MoimUtils.getUserAuthLevel(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx()) == 500) {
                    viewAllEventsButton.setVisibility(View.VISIBLE);
                    viewAllEventsText.setText(R.string.do_event_confirm_attendance);
                } else {
                    viewAllEventsButton.setVisibility(View.GONE);
                }
                activeOpenButton.setVisibility(View.VISIBLE);
                addFriendButton.setVisibility(View.VISIBLE);
            }
            // Both helpers reuse flags from loadJoinTabSettings, which may still hold their
            // defaults if that request hasn't returned.
            updateParticipatedEventVisibility();
            updateBenefitsLink();
            showMemberCountText.setVisibility(View.GONE);
            inquiryTopMarginView.setVisibility(View.VISIBLE);
            inquiryButton.setVisibility(View.VISIBLE);
            dropOutText.setText(String.format(getString(R.string.moim_membership_drop_out), MoimUtils.getMoimAlias2(this, moimIdx)));

            // Auth 300 hides user-info editing and the drop-out row regardless of role.
            if(MoimUtils.getMyAuth(this, moimIdx) == 300) {
                editUserInfoButton.setVisibility(View.GONE);
                userInfoMarginTopView.setVisibility(View.GONE);
                dropOutTopMarginView.setVisibility(View.GONE);
                dropOutButton.setVisibility(View.GONE);
            }
        } else {
            // Other groups hide every fan-club row explicitly, whatever an earlier pass left
            // visible.
            membershipCardLayout.setVisibility(View.GONE);
            membershipJoinText.setVisibility(View.GONE);
            editUserInfoButton.setVisibility(View.GONE);
            userInfoMarginTopView.setVisibility(View.GONE);
            membershipBottomDivider.setVisibility(View.GONE);
            viewAllEventsButton.setVisibility(View.GONE);
            participatedEventButton.setVisibility(View.GONE);
            ticketingHistoryDivider.setVisibility(View.GONE);
            ticketingHistoryButton.setVisibility(View.GONE);
            activeOpenButton.setVisibility(View.VISIBLE);
            addFriendButton.setVisibility(View.VISIBLE);
            showMemberCountText.setVisibility(View.VISIBLE);
            inquiryTopMarginView.setVisibility(View.GONE);
            inquiryButton.setVisibility(View.GONE);
            dropOutText.setText(R.string.wibeetalk_moim_drop_out);
        }
    }

    private void updateBenefitsLink() {
        // 0 hides the ticketing-history row and its divider; any other value shows both.
        if(benefitsLinkFlag == 0) {
            ticketingHistoryDivider.setVisibility(View.GONE);
            ticketingHistoryButton.setVisibility(View.GONE);
        } else {
            ticketingHistoryDivider.setVisibility(View.VISIBLE);
            ticketingHistoryButton.setVisibility(View.VISIBLE);
        }
    }

    private void updateParticipatedEventVisibility() {
        // Shown only when the joinTabViewFlag option was 1 and the user is neither manager nor sub
        // manager; in every other case the row is hidden.
        if (joinTabViewEnabled) {
            if (MoimUtils.isManagerUser(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx()) ||
                    MoimUtils.isSubManager(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx())) {
                participatedEventButton.setVisibility(View.GONE);
            } else {
                participatedEventButton.setVisibility(View.VISIBLE);
            }
            return;
        }
        participatedEventButton.setVisibility(View.GONE);
    }

    private void updateMembershipJoinText() {
        // Starts hidden and stays hidden unless cards have loaded, the group is a cached fan club,
        // and the user's auth is neither 300 nor 100.
        membershipJoinText.setVisibility(View.GONE);
        if (membershipCardInfo == null) return;
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) return;
        if (!moimInfo.isFanClub()) return;
        int auth = MoimUtils.getMyAuth(this, moimIdx);
        if (auth == 300 || auth == 100)
            return;
        // With an ace origin auth and aceExtendFlag 1, a global group shows the grade name of that
        // origin auth, and others show the extend string formatted with grade 700's name;
        // aceExtendFlag other than 1 keeps it hidden.
        if (MoimUtils.isAceAuth(membershipCardInfo.getOriginAuth())) {
            if (membershipCardInfo.getAceExtendFlag() == 1) {
                String text = isGlobalMoim() ?
                        MoimUtils.getGradeName(this, moimIdx, membershipCardInfo.getOriginAuth()) :
                        String.format(getString(R.string.moim_auth_extend_member),
                                MoimUtils.getGradeName(this, moimIdx, 700));
                membershipJoinText.setText(text);
                membershipJoinText.setVisibility(View.VISIBLE);
            } else {
                membershipJoinText.setVisibility(View.GONE);
            }
            return;
        } else {
            // Without an ace auth, the join-charge text with grade 700's name appears only when
            // the group uses ace membership, that is aceUseFlag not 0.
            if (moimInfo.getAceUseFlag() == 0) {
                membershipJoinText.setVisibility(View.GONE);
                return;
            } else {
                String text = String.format(getString(R.string.moim_auth_join_charge_member),
                        MoimUtils.getGradeName(this, moimIdx, 700));
                membershipJoinText.setText(text);
                membershipJoinText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns false when the group isn't cached, so callers fall back to the non-global path.
     */
    private boolean isGlobalMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null) {
            return false;
        }
        return moimInfo.isGlobalType();
    }

    private void openMembershipJoin() {
        if(isFinishing()) return;
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        // The join screen opens only when the group is cached and its aceUseFlag is not 0;
        // otherwise the click does nothing.
        if(moimInfo == null || moimInfo.getAceUseFlag() == 0) return;

        Intent intent = new Intent(this, MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
        startActivity(intent);
    }

    private void openEditUserInfo() {
        // Global groups edit user info in the web view activity in mode 28; others first preload
        // country data on a background task whose onPostExecute opens the native editor with
        // request code 3.
        if(isGlobalMoim()) {
            Intent intent = new Intent(MoimSettingActivity.this, DontalkWebViewActivity.class);
            intent.putExtra("dontalk_webview_mode", 28);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivity(intent);
        } else {
            new MembershipInfoLoadTask(this).execute();
        }
    }

    private void openInquiry() {
        Intent intent = new Intent(MoimSettingActivity.this, DontalkWebViewActivity.class);
        // The inquiry page is the web view activity in mode 23 for this group.
        intent.putExtra("dontalk_webview_mode", 23);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }

    private void openProfile(String userIdx) {
        if (userIdx == null) return;
        Intent intent = new Intent(this, ProfileActivity.class);
        intent.putExtra(MainActivity.EXTRA_USER_IDX, userIdx);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
        // Request code 5: a result code of 1001 refreshes the profile row in onActivityResult.
        startActivityForResult(intent, 5);
    }

    private void onMembershipInfoResult(int resultCode, Intent intent) {
        // Request code 3: only RESULT_OK reloads the membership cards, so the card and join text
        // reflect the edited info.
        if (resultCode != RESULT_OK) return;

        loadMembershipInfo();
    }

    private void onMembershipDropOutResult(int resultCode, Intent intent) {
        if (destroyed) return;
        // Request code 4: 5000 broadcasts the list change and opens the main screen, 5001 reloads
        // the membership cards, and any other code does nothing.
        if (resultCode == 5000) {
            sendMoimChangedBroadcast();
        } else if (resultCode == 5001) {
            loadMembershipInfo();
        }
    }

    private void openTicketingHistory() {
        // Only exactly 1 opens the web view activity in mode 29; the row is also visible for other
        // non-zero values, and those show a toast instead.
        if(benefitsLinkFlag == 1) {
            Intent intent = new Intent(MoimSettingActivity.this, DontalkWebViewActivity.class);
            intent.putExtra("dontalk_webview_mode", 29);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivity(intent);
        } else {
            AppUtils.showToastMessage(this, getString(R.string.sm_true_ticketing_will_be_provided), Toast.LENGTH_SHORT);
        }
    }

    private void onTranslationClick() {
        String langName=null;
        // The label is filled by updateTranslationViews from the stored language, so no label text
        // means no language has been saved; the picker then opens first and the toggle runs once a
        // language is chosen.
        if (translationLanguageText != null && translationLanguageText.getText() != null) {
            langName = translationLanguageText.getText().toString();
        }
        if (langName == null || langName.isEmpty()) {
            chooseTranslateLanguage(new TranslateManager.LanguageSelectListener() {
                @Override
                public void onLanguageSelected(String language) {
                    toggleTranslation();
                }
            });
        } else {
            toggleTranslation();
        }
    }

    private void showFileBox() {
        // Reuses a fragment already registered under the tag; moimIdx is set before the isAdded
        // check, so a box already on screen gets the id but no second transaction.
        MoimFileBoxFragment fileBoxFragment = (MoimFileBoxFragment) getSupportFragmentManager().findFragmentByTag("showMoimFileBoxFragment");
        if (fileBoxFragment == null) {
            fileBoxFragment = new MoimFileBoxFragment();
        }
        fileBoxFragment.setMoimIdx(moimIdx);

        if (fileBoxFragment.isAdded()) return;

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, fileBoxFragment, "showMoimFileBoxFragment");
        transaction.addToBackStack("showMoimFileBoxFragment");
        transaction.commitAllowingStateLoss();
    }

    private void updateSettingFlag(String key, int flag) {
        if (destroyed) return;
        progressBar.setVisibility(View.VISIBLE);
        // Sends one key and value through updateSettingsSimple; the keys used here are
        // moimConfirmFlag, activeOpenFlag and addFriendFlag.
        MoimRepository.Companion.getInstance().updateSettingsSimple(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx(), key, flag, new MoimRepository.SettingCallback() {
            @Override
            public void onResult(boolean isSuccess, SettingInfo settingInfo, int errorCode) {
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                // Failures are silent: only a success with non-null SettingInfo repaints, and the
                // spinner is hidden either way.
                if (!isSuccess || settingInfo == null) return;
                refreshSettings();
            }
        });
    }

    /**
     * Broadcasts the group-list action with refresh false, then asks AppUtils.startMainActivity to
     * open the main screen on the profile-menu tab; used after a successful leave, drop-out or
     * delete.
     */
    void sendMoimChangedBroadcast() {
        Intent broadCastIntent = new Intent();
        broadCastIntent.setAction(AppUtils.ACTION_MOIM_LIST);
        broadCastIntent.putExtra(MainActivity.EXTRA_REFRESH, false);
        sendBroadcast(broadCastIntent);
        com.soldeno.lysn.tools.AppUtils.startMainActivity(this, AppUtils.ACTION_MOIM_LIST, null, MainMenuActivity.TAB_PROFILE_MENU_POSITION);
    }

    /**
     * Managers can't leave directly: with other members they must first pick a new manager, and as
     * the only member leaving deletes the group. Non-managers leave through the fan-club drop-out
     * screen or, in other groups, the outing fragment, while fan-club sub managers get a refusal
     * message.
     */
    private void leaveMoim() {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(this.moimIdx);
        if(moimInfo == null) return;
        String userIdx = UserInfoManager.inst().getMyUserIdx();
        if (MoimUtils.isManagerUser(MoimSettingActivity.this, moimIdx, userIdx)) {

            // A count above 1 means others remain, for example count 2 goes to the manager-change
            // alert and count 1 to the delete-on-leave confirmation.
            if (moimInfo.getMemberCount() > 1) {
                showManagerDropOutAlert();
            } else {
                final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
                alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_setting_leave_check_alert), null,
                        getString(R.string.cancel), getString(R.string.ok), new DialogButtonListener() {
                            @Override
                            public void onPositive() {
                                // onPositive only dismisses; the leave itself runs from onNegative
                                // below.
                                if (destroyed) return;
                                if (alertDialog != null) alertDialog.dismiss();
                            }

                            @Override
                            public void onNegative() {
                                if (destroyed) return;
                                if (alertDialog != null) alertDialog.dismiss();
                                progressBar.setVisibility(View.VISIBLE);
                                // Leaving as the last member deletes the group; errorCode 0
                                // broadcasts and opens the main screen, 2040017 just closes this
                                // screen, other codes show the matching toast, and success false
                                // only hides the spinner.
                                MoimRepository.Companion.getInstance().deleteMoim(UserInfoManager.inst().getMyUserIdx(), moimIdx, new MoimRepository.MoimInfoCallback() {
                                    @Override
                                    public void onResult(boolean success, MoimInfo moimInfo, int errorCode) {
                                        if (destroyed) return;
                                        progressBar.setVisibility(View.GONE);
                                        if (success) {
                                            if (errorCode == 0) {
                                                sendMoimChangedBroadcast();
                                            } else if (errorCode == 2040017) {
                                                finish();
                                            } else {
                                                ErrorCode.onShowErrorToast(MoimSettingActivity.this, errorCode, null);
                                            }
                                        }
                                    }
                                });
                            }
                        });
                alertDialog.show();
            }
        } else {
            if (moimInfo.isFanClub()) {
                if (MoimUtils.isSubManager(this, moimIdx, userIdx)) {
                    showMessageDialog(getString(R.string.moim_fan_club_staff_not_enable_drop_out));
                    return;
                }
                openMembershipDropOut();
            } else {
                showDropOutFragment();
            }
        }
    }

    void openMembershipDropOut() {
        Intent intent = new Intent(this, MoimMembershipDropOutActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
        // Request code 4; the result is handled by onMembershipDropOutResult.
        startActivityForResult(intent, 4);
    }

    private void confirmDeleteMoim(final MoimInfo moimInfo) {
        if(moimInfo == null) return;
        // Deletion goes ahead only with at most one member; otherwise a toast is shown and nothing
        // is sent.
        if (moimInfo.getMemberCount() > 1) {
            AppUtils.showToastMessage(MoimSettingActivity.this, getString(R.string.wibeetalk_moim_delete_alert_delete_can_nobody), Toast.LENGTH_SHORT);
        } else {
            final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
            alertDialog.setDualButtons(getString(R.string.wibeetalk_moim_delete_alert), null, null, getString(R.string.menu_delete),
                    new DialogButtonListener() {
                        @Override
                        public void onPositive() {
                            if (destroyed) return;
                            if (alertDialog != null) alertDialog.dismiss();
                        }

                        @Override
                        public void onNegative() {
                            if (destroyed) return;

                            if (alertDialog != null) alertDialog.dismiss();

                            progressBar.setVisibility(View.VISIBLE);
                            // Same result handling as the last-member path of leaveMoim: 0
                            // broadcasts, 2040017 closes, anything else shows the error toast.
                            MoimRepository.Companion.getInstance().deleteMoim(UserInfoManager.inst().getMyUserIdx(), moimIdx, new MoimRepository.MoimInfoCallback() {
                                @Override
                                public void onResult(boolean success, MoimInfo moimInfo, int errorCode) {
                                    if (destroyed) return;
                                    progressBar.setVisibility(View.GONE);
                                    if (success) {
                                        if (errorCode == 0) {
                                            sendMoimChangedBroadcast();
                                        } else if (errorCode == 2040017) {
                                            finish();
                                        } else {
                                            ErrorCode.onShowErrorToast(MoimSettingActivity.this, errorCode, null);
                                        }
                                    }
                                }
                            });
                        }
                    });
            alertDialog.show();
        }
    }

    void toggleTranslation() {
        if(moimIdx <= 0) return;
        long seq = this.moimIdx;
        boolean isOn = false;
        // A missing translate record counts as off, so the first toggle for a group turns
        // translation on.
        if (AppPreferences.getInstance().getCommTranslateInfo(this, seq) != null) {
            // Boolean.parseBoolean returns true only for "true" in any letter case and false for
            // anything else, including null.
            isOn = Boolean.parseBoolean(AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("IS_TRANSLATE_ON"));
        }
        AppPreferences.getInstance().setCommTranslateOn(this, seq, !isOn);
        // Any non-null Boolean makes updateTranslationViews log an analytics event; its value
        // isn't read, and the logged state comes from the preference just saved, which is the new
        // state.
        updateTranslationViews(isOn);

    }

    void chooseTranslateLanguage(TranslateManager.LanguageSelectListener listener) {
        if(moimIdx <= 0) return;
        final long seq = this.moimIdx;
        String lang = null;
        // The dialog is preselected with the stored language, or null when none is stored.
        if (AppPreferences.getInstance().getCommTranslateInfo(this, seq) != null && AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("SET_TRANSLATE_LANG") != null) {
            lang = AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("SET_TRANSLATE_LANG");
        }
        final TranslateManager.LanguageSelectListener finalListener = listener;
        TranslateManager.showLanguageDialog(this, lang, new TranslateManager.LanguageSelectListener() {
            @Override
            public void onLanguageSelected(String language) {
                // The outer listener runs before the language is saved; from onTranslationClick
                // the toggle therefore happens first, and saveTranslateLanguage then reads the new
                // on state and keeps it while storing the language.
                if (finalListener != null) {
                    finalListener.onLanguageSelected(language);
                }
                saveTranslateLanguage(language);
            }
        });
    }

    private void saveTranslateLanguage(String language) {
        if(destroyed) return;
        if (moimIdx <= 0) return;
        long seq = moimIdx;
        boolean isOn = false;
        // Keeps the current on/off state so that saving a language never switches translation on
        // or off.
        if (AppPreferences.getInstance().getCommTranslateInfo(this, seq) != null) {
            isOn = Boolean.parseBoolean(AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("IS_TRANSLATE_ON"));
        }
        AppPreferences.getInstance().setCommTranslate(this, seq, isOn, language);
        updateTranslationViews(null);
    }

    /**
     * Reads both values back from preferences rather than from arguments, so the views mirror what
     * is stored; sendLog only works as a switch, null repaints silently and any Boolean logs the
     * current state.
     */
    void updateTranslationViews(Boolean sendLog) {
        if(destroyed) return;
        if (moimIdx <= 0) return;
        long seq = moimIdx;
        boolean isOn = false;
        String langName = "";
        if (AppPreferences.getInstance().getCommTranslateInfo(this, seq) != null) {
            isOn = Boolean.parseBoolean(AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("IS_TRANSLATE_ON"));
        }
        if (AppPreferences.getInstance().getCommTranslateInfo(this, seq) != null && AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("SET_TRANSLATE_LANG") != null) {
            langName = TranslateManager.getLanguageName(this, AppPreferences.getInstance().getCommTranslateInfo(this, seq).get("SET_TRANSLATE_LANG"));
        }
        translationLanguageText.setText(langName);
        translationButton.setSelected(isOn);
        translationLanguageButton.setSelected(isOn);
        // The language button is enabled only while translation is on, so a language can be
        // changed through the translation row only when it is off.
        translationLanguageButton.setEnabled(isOn);

        if (sendLog != null) {
            AnalyticsEvents.logTranslate(isOn, langName, "community");
        }
    }

    void showDropOutFragment() {
        // Hands the current dropOutReason to the outing fragment; only a successful result
        // broadcasts the list change.
        final MoimOutingDialogFragment dropOutFragment = new MoimOutingDialogFragment(this.moimIdx, dropOutReason, new MoimOutingDialogFragment.OutingResultListener() {
            @Override
            public void onResult(boolean success) {
                if(destroyed) return;
                if(success) {
                    sendMoimChangedBroadcast();
                }
            }
        });
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, dropOutFragment, "MoimDropOutFragment")
                .addToBackStack("MoimDropOutFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Fetches the membership cards and keeps only the first; errors show a toast, and a null
     * response uses error code -1 for the message.
     */
    private void loadMembershipInfo() {
        if(isFinishing()) return;
        MoimRepository.Companion.getInstance().getMembershipCards(this.moimIdx, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                if(destroyed || isFinishing()) return;
                if(response == null) {
                    String message = ErrorCode.getErrorMessage(MoimSettingActivity.this, -1, null);
                    AppUtils.showToastMessage(MoimSettingActivity.this, message, Toast.LENGTH_SHORT);
                    return;
                }
                if(!isSuccess || response.getData() == null) {
                    // When data is present but the call failed with errorCode 0, the message for
                    // -1 is used; in every other failure the server's error code picks the
                    // message.
                    if (response.getData() != null && response.getErrorCode() == 0) {
                        String message = ErrorCode.getErrorMessage(MoimSettingActivity.this, -1, null);
                        AppUtils.showToastMessage(MoimSettingActivity.this, message, Toast.LENGTH_SHORT);
                    } else {
                        String message = ErrorCode.getErrorMessage(MoimSettingActivity.this, response.getErrorCode(), null);
                        AppUtils.showToastMessage(MoimSettingActivity.this, message, Toast.LENGTH_SHORT);
                    }
                    return;
                }
                MembershipCardInfo membershipCardInfo = null;
                if (response.getData().membershipCardList != null && response.getData().membershipCardList.size() != 0) {
                    membershipCardInfo = response.getData().membershipCardList.get(0);
                }
                MembershipInfo membershipInfo = null;
                if (response.getData().membershipInfo != null) {
                    membershipInfo = response.getData().membershipInfo;
                }
                MoimSettingActivity.this.membershipCardInfo = membershipCardInfo;
                membershipCardLayout.setMembershipCardInfo(MoimSettingActivity.this.membershipCardInfo);
                if(MoimSettingActivity.this.membershipCardInfo != null) {
                    // A card's global membership info, when present, takes precedence over the
                    // response-level membershipInfo; with no card the response-level info is used.
                    membershipCardLayout.setMembershipInfo(MoimSettingActivity.this.membershipCardInfo.getMembershipInfoGlobal() != null ?
                        MoimSettingActivity.this.membershipCardInfo.getMembershipInfoGlobal() : membershipInfo);
                } else {
                    membershipCardLayout.setMembershipInfo(membershipInfo);
                }
                updateMembershipJoinText();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request codes 3, 4 and 5 go to their handlers and return; 1 and 2 come from
        // openMemberSelect and carry the chosen user in invite_user_list.
        if (requestCode == 3) {
            onMembershipInfoResult(resultCode, data);
            return;
        } else if (requestCode == 4) {
            onMembershipDropOutResult(resultCode, data);
            return;
        } else if (requestCode == 5) {
            if (resultCode == 1001) {
                updateProfileViews();
            }
            return;
        }

        // 1: manager change, 2: manager change before dropping out
        if ((requestCode != 1) && (requestCode != 2)) return;
        if (resultCode != RESULT_OK) return;
        if (data == null) return;
        ArrayList<String> userList = data.getStringArrayListExtra("invite_user_list");
        if (userList == null) return;
        progressBar.setVisibility(View.VISIBLE);
        // Posts the selected users as managers; both success and errorCode 0 are required before
        // anything else happens.
        MoimRepository.Companion.getInstance().postManagers(this, this.moimIdx, UserInfoManager.inst().getMyUserIdx(), userList, "manager", new MoimRepository.StringListCallback() {
            @Override
            public void onResult(boolean isSuccess, List<String> userList, List<String> joinableList, List<String> filteredList, int errorCode) {
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                if (!isSuccess || 0 != errorCode) return;

                // requestCode is the enclosing method's parameter captured by the callback; code 1
                // only repaints.
                if (requestCode == 1) {
                    refreshSettings();
                    return;
                }
                // For code 2 the server's joinable list must equal the returned userList element
                // by element and in order, otherwise the drop-out doesn't continue; userList here
                // is the callback parameter, which shadows the list that was sent.
                if(userList == null || joinableList == null || !userList.equals(joinableList)) return;
                refreshSettings();

                // Mirrors the non-manager branch of leaveMoim: fan-club sub managers get the
                // refusal message, other fan-club members the drop-out screen, other groups the
                // outing fragment.
                if (requestCode == 2) {
                    MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
                    if(moimInfo != null && moimInfo.isFanClub()) {
                        String userIdx = UserInfoManager.inst().getMyUserIdx();
                        if (MoimUtils.isSubManager(MoimSettingActivity.this, moimIdx, userIdx)) {
                            String message = getString(R.string.moim_fan_club_staff_not_enable_drop_out);
                            showMessageDialog(message);
                        } else {
                            openMembershipDropOut();
                        }
                    } else {
                        showDropOutFragment();
                    }
                }
            }
        });

    }

    private void updateProfileViews() {
        String userIdx = UserInfoManager.inst().getMyUserIdx();
        MoimUtils.setUserImage(this, moimIdx, userIdx, myProfileImage);
        MoimUtils.setUserNameText(this, moimIdx, userIdx, myNickNameText);

        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        // Fan-club members with auth 200 or lower lose the edit button; everyone else gets it with
        // a new click listener each time this runs.
        boolean hidden = (moimInfo != null && moimInfo.isFanClub() && MoimUtils.getMyAuth(this, moimInfo.getMoimIdx()) <= 200);

        if (hidden) {
            editProfileButton.setVisibility(View.GONE);
        } else {
            editProfileButton.setVisibility(View.VISIBLE);
            editProfileButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!AppUtils.tryLockBusy()) return;
                    if (destroyed) return;
                    showProfileSettingFragment();
                }
            });
        }
    }

    private void showProfileSettingFragment() {
        ProfileSettingFragment profileSettingFragment = new ProfileSettingFragment();
        Bundle fragmentBundle = new Bundle();
        fragmentBundle.putLong(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        fragmentBundle.putInt("mode", 2);
        profileSettingFragment.setArguments(fragmentBundle);
        // Success repaints the profile row, and back pops the fragment off the back stack.
        profileSettingFragment.setListener(new ProfileSettingFragment.ProfileSettingListener() {
            @Override
            public void onFinished(boolean success, int code) {
                if(destroyed) return;
                if (success) {
                    updateProfileViews();
                }
            }

            @Override
            public void onBack() {
                if(destroyed) return;
                getSupportFragmentManager().popBackStack();
            }
        });

        androidx.fragment.app.FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(android.R.id.content, profileSettingFragment, "MoimProfileSettingFragment");
        transaction.addToBackStack("MoimProfileSettingFragment");
        // Uses commit rather than commitAllowingStateLoss like the other overlays, so it must run
        // before the activity state is saved or the fragment manager throws.
        transaction.commit();
    }

    private void updateConfirmFlag(MoimInfo moimInfo) {
        if (moimInfo == null || moimInfo.getSettingInfo() == null) return;
        // Selected state mirrors moimConfirmFlag == 1, the same test onClick uses to pick the
        // toggled value.
        joinAcceptButton.setSelected(moimInfo.getSettingInfo().getMoimConfirmFlag() == 1);
    }

    private void updateMemberCount(MoimInfo moimInfo) {
        if(moimInfo == null) return;
        showMemberCountText.setText(String.format(getString(R.string.wibeetalk_moim_member_count), moimInfo.getMemberCount()));
    }

    private void updateAddFriendStatus(MoimInfo moimInfo) {
        // A flag below 0 leaves the row as it was; 1 shows the allow text, and any other
        // non-negative value shows the reject text.
        if (moimInfo != null && moimInfo.getSettingInfo() != null && moimInfo.getSettingInfo().getAddFriendFlag() > -1) {
            if (moimInfo.getSettingInfo().getAddFriendFlag() == 1) {
                addFriendButton.setSelected(true);
                addFriendText.setText(R.string.wibeetalk_moim_allow);
            } else {
                addFriendButton.setSelected(false);
                addFriendText.setText(R.string.dongwon_moim_join_request_reject);
            }
        }
    }

    private void updateActiveOpenStatus(MoimInfo moimInfo) {
        // A flag below 0 leaves the row untouched; 1 shows the public text and selects the row,
        // and any other non-negative value shows the private text.
        if (moimInfo != null && moimInfo.getSettingInfo() != null && moimInfo.getSettingInfo().getActiveOpenFlag() > -1) {
            if (moimInfo.getSettingInfo().getActiveOpenFlag() == 1) {
                activeOpenButton.setSelected(true);
                activeOpenText.setText(R.string.wibeetalk_moim_public);
            } else {
                activeOpenButton.setSelected(false);
                activeOpenText.setText(R.string.wibeetalk_moim_private);
            }
        }
    }

    private void updatePublicLevel(MoimInfo moimInfo) {
        if (moimInfo == null || moimInfo.getSettingInfo() == null) return;
        int moimType = moimInfo.getSettingInfo().getMoimType();
        String levelText = "";
        // Maps moimType 1, 2 and 3 to the all, name-only and private labels; any other type sets
        // an empty label.
        if (moimType == 1) {
            levelText = getString(R.string.wibeetalk_moim_setting_public_level_all);
        } else if (moimType == 2) {
            levelText = getString(R.string.wibeetalk_moim_setting_public_level_nameonly);
        } else if (moimType == 3) {
            levelText = getString(R.string.wibeetalk_moim_setting_public_level_private);
        }
        moimStatusText.setText(levelText);
    }

    private void updatePublicSetStatus(MoimInfo moimInfo) {
        if ((moimInfo == null) || (moimInfo.getSettingInfo() == null)) return;
        int moimType = moimInfo.getSettingInfo().getMoimType();

        // Unlike updatePublicLevel, an unknown type leaves text, color and arrow unchanged; types
        // 1 and 2 use clr_main and a selected arrow, type 3 uses clr_bk_30 and clears the arrow.
        if (moimType == 1) {
            publicSetText.setText(R.string.wibeetalk_moim_public);
            publicSetText.setTextColor(getResources().getColor(R.color.clr_main));
            publicSetArrow.setSelected(true);
        } else if (moimType == 2) {
            publicSetText.setText(R.string.wibeetalk_moim_only_name_public);
            publicSetText.setTextColor(getResources().getColor(R.color.clr_main));
            publicSetArrow.setSelected(true);
        } else if (moimType == 3) {
            publicSetText.setText(R.string.wibeetalk_moim_private);
            publicSetText.setTextColor(getResources().getColor(R.color.clr_bk_30));
            publicSetArrow.setSelected(false);
        }
    }

    private void updateSubManagerCount(MoimInfo moimInfo) {
        if(moimInfo != null && moimInfo.getSubManagers() != null) {
            // Reuses the member-count format string with the sub-manager list size, for example
            // three sub managers format with 3; a null list clears the text.
            subManagerCountText.setText(String.format(getString(R.string.wibeetalk_moim_member_count), moimInfo.getSubManagers().size()));
        } else {
            subManagerCountText.setText("");
        }
    }

    private void showActiveOpenDialog() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
        alertDialog.setDualButtons(getString(R.string.moim_active_open_flag_set_alert), null, getString(R.string.wibeetalk_moim_private),
                getString(R.string.wibeetalk_moim_public), new DialogButtonListener() {
                    @Override
                    public void onPositive() { //private mode
                        if (destroyed) return;
                        alertDialog.dismiss();
                        // The activeOpenFlag value sent is 0 here and 1 in onNegative;
                        // updateSettingFlag repaints on success.
                        updateSettingFlag("activeOpenFlag", 0);
                    }

                    @Override
                    public void onNegative() { //public mode
                        if (destroyed) return;
                        alertDialog.dismiss();
                        updateSettingFlag("activeOpenFlag", 1);
                    }
                });
        alertDialog.show();
    }

    private void showAddFriendDialog() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
        alertDialog.setDualButtons(getString(R.string.moim_add_friend_flag_set_alert), null, getString(R.string.dongwon_moim_join_request_reject),
                getString(R.string.wibeetalk_moim_allow), new DialogButtonListener() {
                    @Override
                    public void onPositive() { //deny
                        if (destroyed) return;
                        alertDialog.dismiss();
                        // The addFriendFlag value sent is 0 here and 1 in onNegative, matching how
                        // updateAddFriendStatus reads 1 as allowed.
                        updateSettingFlag("addFriendFlag", 0);
                    }

                    @Override
                    public void onNegative() { //accept
                        if (destroyed) return;
                        alertDialog.dismiss();
                        updateSettingFlag("addFriendFlag", 1);
                    }
                });
        alertDialog.show();
    }

    private void openMemberSelect(int requestCode) {
        // Opens the member picker limited to one choice; the request code, 1 or 2, tells
        // onActivityResult whether to continue to drop-out after the manager change.
        Intent intent = new Intent(this, MoimMemberSelectActivity.class);
        intent.putExtra("isNeedChooseMoim", false);
        intent.putExtra("maxSelect", 1);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
        intent.putExtra("title", getString(R.string.wibeetalk_moim_chang_manager));
        intent.putExtra("isShowBottomSelectUserList", false);
        intent.putExtra("isShowCountingNumber", false);
        intent.putExtra("mode", 2);
        startActivityForResult(intent, requestCode);
    }

    private void showManagerDropOutAlert() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
        // The one listener starts the manager picker with request code 2, so leaving resumes after
        // the handover.
        alertDialog.setDualButtonsWithListener(getString(R.string.wibeetalk_moim_manager_drop_out_alert_title),
                getString(R.string.wibeetalk_moim_manager_drop_out_alert_subtitle),
                null, null, new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (destroyed) return;
                        if (alertDialog != null) alertDialog.dismiss();
                        openMemberSelect(2);
                    }
                });

        alertDialog.setHeaderTitle(getString(R.string.chatting_exit_ok));
        alertDialog.show();
    }

    private void showDropOutOptions() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(MoimSettingActivity.this);
        // Plain leave clears any earlier report reason before calling leaveMoim.
        DialogItem leaveMoim = new DialogItem(getString(R.string.wibeetalk_moim_drop_out_moim_title), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                if (destroyed) return;
                if (alertDialog != null) alertDialog.dismiss();
                dropOutReason = null;
                MoimSettingActivity.this.leaveMoim();
            }
        });
        DialogItem leaveForReport = new DialogItem(getString(R.string.open_chatting_room_exit_redbell), null, false, new DialogItem.MenuItemClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                final RedbellReportFragment reportFragment = new RedbellReportFragment();
                // Report mode 1; the listener dismisses the report itself and leaves only when a
                // non-null reason comes back.
                reportFragment.setReportMode(1);
                reportFragment.setReportListener(new RedbellReportFragment.ReportListener() {
                    @Override
                    public void onReport(String reason) {
                        if(destroyed) return;
                        reportFragment.dismissReport();
                        dropOutReason = reason;
                        if(dropOutReason != null) {
                            MoimSettingActivity.this.leaveMoim();
                        }
                    }
                });
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, reportFragment, "RedbellFragment")
                        .addToBackStack("RedbellFragment")
                        .commit();
            }
        });
        alertDialog.setButtonItems(leaveMoim, leaveForReport);
        alertDialog.show();
    }

    private void showMessageDialog(String message) {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(this);
        // One-button message dialog whose button only dismisses it.
        alertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok),
                new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog.show();
    }

    /**
     * Preloads country data off the main thread, then opens the membership-info editor with
     * request code 3; holds the activity through a WeakReference so the task doesn't keep it
     * alive.
     */
    private static class MembershipInfoLoadTask extends AsyncTask<Void, Void, Void> {
        private WeakReference<MoimSettingActivity> activityRef;

        MembershipInfoLoadTask(MoimSettingActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // preload runs on the AsyncTask background thread so the UI thread isn't blocked while
            // country data loads.
            CountryRepository.getInstance().preload(activityRef.get());
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if(isCancelled()) return;
            // Gives up when the task was cancelled or the activity is gone or destroyed; in that
            // case the spinner shown in onPreExecute is not hidden here.
            if(activityRef == null || activityRef.get() == null || activityRef.get().isDestroyed()) return;
            activityRef.get().progressBar.setVisibility(View.GONE);

            Intent intent = new Intent(activityRef.get(), MoimMembershipInfoSettingActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, activityRef.get().moimIdx);
            intent.putExtra("editMode", true);
            activityRef.get().startActivityForResult(intent, 3);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activityRef.get().progressBar.setVisibility(View.VISIBLE);
        }
    }
}
