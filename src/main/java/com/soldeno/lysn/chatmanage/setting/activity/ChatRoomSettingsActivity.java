/*
 * Shows the settings screen for the chat room named by the "roomidx" extra, and finishes at once
 * when that extra or the room's RoomInfo is missing. Open chat rooms for which isTordaNexRoom is
 * false get two tabs that swap OpenChatRoomSettingFragment and ChatRoomSettingsFragment into one
 * container; every other room gets only the latter. The selected tab is the shared state:
 * updateExitButton and the exit button's listener both read it to decide what the button shows and
 * whether it leaves the room, asks for confirmation or opens the star chat close popup. Outcomes
 * reach the caller as result codes, and the destroyed flag keeps late callbacks from acting on a
 * destroyed screen.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchatsetting.ChatRoomSettingsFragment;
import com.soldeno.lysn.chatmanage.openchatsetting.OpenChatExitFragment;
import com.soldeno.lysn.chatmanage.openchatsetting.OpenChatRoomSettingFragment;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.RequestDeleteOpenChatStar;
import com.soldeno.lysn.data.model.api.ResponseDeleteOpenChatStar;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.OpenChatInfo;
import com.soldeno.lysn.moim.repository.ChatRepository;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.CustomProgressBar2;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.userobject.UserInfoManager;

public class ChatRoomSettingsActivity extends BaseActivity {

    /**
     * Loading overlay shown while the fragments report loading and while a star chat close request
     * is pending.
     */
    private CustomProgressBar progressBar;

    /**
     * Room key from the intent; RoomInfo is fetched again from ChatRoomManager2 on each use
     * instead of being kept, so each decision sees the room's current state.
     */
    private String roomIdx2;
    /**
     * Selected while the open chat tab is shown; roomManageTab is selected while the management
     * page is shown.
     */
    View manageTab;
    View roomManageTab;

    private Button exitButton;
    /**
     * While this overlay is visible, back presses are ignored and its cancel button is the only
     * way out.
     */
    private CustomProgressBar2 restoreProgressBar;
    /**
     * Set in onDestroy; asynchronous callbacks check it and return without acting once it is true.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        setContentView(R.layout.activity_open_chatting_room_setting);
        Intent intent = getIntent();
        if(intent != null)
            roomIdx2 = intent.getStringExtra("roomidx");

        if(roomIdx2 == null) {
            // 이 타이밍에서 정보가 없다면 어쩔 수 없이 종료처리 합니다.
            finish();
            return;
        }

        TextView title = findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(getString(R.string.dontalk_chatroom_right_menu_settings));

        View backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        manageTab = findViewById(R.id.btn_open_chatting_room_manage);
        roomManageTab = findViewById(R.id.btn_chatting_room_manage);
        exitButton = findViewById(R.id.btn_room_exit_chat_room_settings);
        progressBar = findViewById(R.id.custom_progressbar);
        setupRestoreProgress();
        RoomInfo roomInfo = ChatRoomManager2.getInstance(ChatRoomSettingsActivity.this).getRoomInfo(roomIdx2);
        if(roomInfo != null) {
            // Open chat rooms where isTordaNexRoom is false get both tabs. All other rooms get only
            // the management page.
            boolean showTab = roomInfo.isOpenChatRoom() && !roomInfo.isTordaNexRoom();
            // The exit listener is installed before a tab is shown, and showing a tab selects it
            // before updateExitButton reads that selection.
            setupTabs(showTab);
            setExitButtonListener();
            if(showTab) {
                showOpenChatTab();
            } else {
                showManageTab();
            }
        } else
            finish();
    }

    private void setupRestoreProgress() {
        restoreProgressBar = findViewById(R.id.restore_progressbar);
        restoreProgressBar.initialize();
        restoreProgressBar.getBackgroundView().setBackgroundColor(getResources().getColor(R.color.clr_bk_70));
        restoreProgressBar.setProgressStringValue(getString(R.string.dear_u_restore_chat_loading_message));
        restoreProgressBar.setCancelBtnVisible(View.VISIBLE);
        restoreProgressBar.setCancelBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isDestroyed and isFinishing are used here instead of the destroyed flag, so a
                // tap while the activity is finishing is also ignored.
                if (isDestroyed() || isFinishing()) return;
                if (AppUtils.isClickAllowed()) {
                    restoreProgressBar.setVisibility(View.GONE);
                    String key = ChatRoomSettingsFragment.TAG;
                    ChatRoomSettingsFragment fragment = ((ChatRoomSettingsFragment)getSupportFragmentManager().findFragmentByTag(key));
                    // Without the management fragment the overlay is still hidden but no restore
                    // is cancelled.
                    if(fragment == null) return;
                    fragment.cancelRestoreTask();
                }
            }
        });
    }

    private void setupTabs(boolean isShowTab) {
        // Hiding the whole tab row leaves both tabs without listeners, so the shown page cannot be
        // switched.
        if (!isShowTab) {
            findViewById(R.id.ll_tab_layout).setVisibility(View.GONE);
            return;
        }
        manageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showOpenChatTab();
            }
        });
        roomManageTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showManageTab();
            }
        });
    }

    private void setExitButtonListener() {
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) return;
                if (AppUtils.isClickAllowed()) {
                    RoomInfo rm = ChatRoomManager2.getInstance(ChatRoomSettingsActivity.this).getRoomInfo(roomIdx2);
                    if (rm == null) {
                        return;
                    }
                    // The outcome depends on room type and selected tab. A room that is not open
                    // chat always gets the confirmation dialog. For an open chat room on the
                    // management page, open chat status 0 leaves at once through leaveOpenChat and
                    // any other status opens the dialog. On the open chat tab, only a star chat
                    // room whose current user is manager, sub-manager or star user opens the close
                    // popup; otherwise the tap does nothing.
                    if (rm.isOpenChatRoom()) {
                        if (roomManageTab != null && roomManageTab.isSelected()) {

                            if (rm.isOpenChatRoom() && rm.getOpenChatInfo() != null
                                    && rm.getOpenChatInfo().getStatus() == 0) {
                                leaveOpenChat(rm);
                            } else {
                                showExitDialog();
                            }

                        } else if (manageTab != null && manageTab.isSelected()) {
                            if (rm.isStarChatRoom()) {
                                OpenChatInfo roomInfo = rm.getOpenChatInfo();
                                String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                                if (roomInfo != null && rm.isStarChatRoom() &&
                                        (roomInfo.isManager(myUserIdx) || roomInfo.isSubManager(myUserIdx) || rm.isStarUser(myUserIdx))) {
                                    showExitPopup();
                                }
                            }
                        }
                    } else {
                        showExitDialog();
                    }
                }
            }
        });
    }

    private void leaveOpenChat(RoomInfo rm) {
        // Leaving needs open chat info; without it the call does nothing.
        if(rm == null || rm.getOpenChatInfo() == null)return;
        ChatRoomManager2.leaveOpenChatRoom(ChatRoomSettingsActivity.this, rm, leaveListener());
    }

    /**
     * Both outcomes return the room key and finish: onClosed with result 1002, onLeft with result
     * 1000. Nothing happens if the activity is no longer valid.
     */
    private ChatRoomManager2.RoomActionListener leaveListener() {
        return new ChatRoomManager2.RoomActionListener() {
            @Override
            public void onClosed() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomSettingsActivity.this)) return;
                Intent intent = new Intent();
                intent.putExtra("roomidx", roomIdx2);
                setResult(1002, intent);
                finish();
            }

            @Override
            public void onLeft() {
                if (com.soldeno.lysn.tools.AppUtils.isActivityInvalid(ChatRoomSettingsActivity.this)) return;
                Intent intent = new Intent();
                intent.putExtra("roomidx", roomIdx2);
                setResult(1000, intent);
                finish();
            }
        };
    }

    private void showOpenChatTab() {
        RoomInfo room = ChatRoomManager2.getInstance(this).getRoomInfo(roomIdx2);
        if(room == null) return;
        // Selection must change before updateExitButton, which reads manageTab.isSelected to
        // choose the button's text and visibility.
        if(manageTab != null)
            manageTab.setSelected(true);
        if(roomManageTab != null)
            roomManageTab.setSelected(false);
        updateExitButton();
        String tag = "OpenChattingRoomSettingFragment";
        // An existing fragment with this tag is reused and given fresh arguments and a new
        // listener.
        OpenChatRoomSettingFragment fragment = ((OpenChatRoomSettingFragment)getSupportFragmentManager().findFragmentByTag(tag));
        if(fragment == null)
            fragment = new OpenChatRoomSettingFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomidx", roomIdx2);
        fragment.setArguments(bundle);
        fragment.setListener(new OpenChatRoomSettingFragment.RoomSettingListener() {
            @Override
            public void onProfileChanged() {
                if (destroyed) return;
                // A profile change ends the screen with result 1000001.
                setResult(1000001);
                finish();
            }

            @Override
            public void setLoading(boolean show) {
                if (destroyed) return;
                setProgressVisible(show);
            }

            @Override
            public void onManagerChanged() {
                if (destroyed) return;
                // A manager change alters the role checks that updateExitButton and the exit
                // listener make, so the listener is reinstalled and the button recomputed.
                setExitButtonListener();
                updateExitButton();
            }
        });
        replaceFragment(fragment, tag, false);
    }

    private void setProgressVisible(boolean show) {
        View customProgress = progressBar;
        if(customProgress == null) return;
        customProgress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void replaceFragment(final Fragment fragment, String tag, boolean addToBackStack) {
        // An already added fragment is left as is, so tapping the tab already shown only updates
        // the tab selection and exit button.
        if(fragment.isAdded()) return;
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        if(addToBackStack)
            ft = ft.add(R.id.fl_content_chat_room_setting, fragment, tag).addToBackStack(tag);
        else {
            // Popping with a null name and flag 1 (POP_BACK_STACK_INCLUSIVE) clears the whole back
            // stack, for example an open exit popup, before the page is replaced.
            getSupportFragmentManager().popBackStack(null, 1);
            ft = ft.replace(R.id.fl_content_chat_room_setting, fragment, tag);
        }
        ft.commit();
    }

    private void showManageTab() {
        if(manageTab != null)
            manageTab.setSelected(false);
        if(roomManageTab != null)
            roomManageTab.setSelected(true);
        updateExitButton();
        String tag = ChatRoomSettingsFragment.TAG;
        ChatRoomSettingsFragment fragment = ((ChatRoomSettingsFragment)getSupportFragmentManager().findFragmentByTag(tag));
        if(fragment == null)
            fragment = new ChatRoomSettingsFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomidx", roomIdx2);
        fragment.setArguments(bundle);
        fragment.setListener(new ChatRoomSettingsFragment.ChatRoomSettingsListener() {
            @Override
            public void onUpdated() {
                if (destroyed) return;
                // An update sets result 1001 but keeps the screen open, so the code reaches the
                // caller only when this activity finishes.
                setResult(1001);
            }

            @Override
            public void setLoading(boolean show) {
                if (destroyed) return;
                setProgressVisible(show);
            }

            @Override
            public void setRestoring(boolean show) {
                if (destroyed) return;
                // Showing the restore overlay also makes onBackPressed ignore back presses.
                restoreProgressBar.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
        replaceFragment(fragment, tag, false);
    }

    private void updateExitButton() {
        if(roomIdx2 == null) {
            return;
        }
        RoomInfo rm = ChatRoomManager2.getInstance(this).getRoomInfo(roomIdx2);
        if(rm == null) {
            return;
        }
        // Defaults are hidden with the exit text. On the open chat tab the button appears, reading
        // starchat_finish_chatting, only for a star chat room with open chat status 0 whose
        // current user is manager, sub-manager or star user; any other case there keeps it hidden.
        // On the management page visibility follows isAvailableLeaveChatRoom and the text stays
        // chatting_exit.
        int visibility = View.GONE;
        int text = R.string.chatting_exit;
        if(manageTab.isSelected()) {
            if(rm.isStarChatRoom()){
                OpenChatInfo roomInfo = rm.getOpenChatInfo();
                if(roomInfo != null && roomInfo.getStatus() == 0) {
                    String myUserIdx = UserInfoManager.inst().getMyUserIdx();
                    text = R.string.chatting_exit;
                    roomInfo = rm.getOpenChatInfo();
                    if (roomInfo != null && (roomInfo.isManager(myUserIdx) || roomInfo.isSubManager(myUserIdx) || rm.isStarUser(myUserIdx))) {
                        text = R.string.starchat_finish_chatting;
                        visibility = View.VISIBLE;
                    }
                }
            }
        } else {
            visibility = rm.isAvailableLeaveChatRoom() ? View.VISIBLE : View.GONE;
        }
        exitButton.setVisibility(visibility);
        exitButton.setText(text);
    }

    private void showExitDialog() {
        final CustomAlertDialog alertDialog = new CustomAlertDialog(ChatRoomSettingsActivity.this);
        // Confirming leaves the room at the server and here, then finishes with the result of
        // leaveListener, as the open chat path does.
        alertDialog.setDualButtonsWithListener(getString(R.string.chatting_exit_confirm), null, null, getString(R.string.chatting_exit_ok), new DialogClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                RoomInfo rm = ChatRoomManager2.getInstance(ChatRoomSettingsActivity.this).getRoomInfo(roomIdx2);
                if (rm != null) {
                    ChatRoomManager2.leaveRoom(ChatRoomSettingsActivity.this, rm, leaveListener());
                }
            }
        });
        alertDialog.show();
    }

    private void showExitPopup() {
        // The popup is added over the whole content area and onto the back stack, so both
        // callbacks remove it with popBackStack; commitAllowingStateLoss lets the add go through
        // even after state is saved.
        OpenChatExitFragment exitPopup = new OpenChatExitFragment();
        exitPopup.setListener(new OpenChatExitFragment.OpenChatExitListener() {
            @Override
            public void onExitSelected(int closeType) {
                if (destroyed) {
                    return;
                }
                // The popup is removed first; the chosen close type is then sent to the server.
                getSupportFragmentManager().popBackStack();
                removeStarChat(closeType);
            }

            @Override
            public void onCancel() {
                if (destroyed) {
                    return;
                }
                getSupportFragmentManager().popBackStack();
            }
        });
        String tag = "OpenChatExitPopupFragment";
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, exitPopup, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    private void removeStarChat(final int _closeType) {
        // Without a room key no request is sent and no progress is shown.
        if (roomIdx2 == null || roomIdx2.isEmpty()) {
            return;
        }
        progressBar.setVisibility(View.VISIBLE);
        RequestDeleteOpenChatStar requestDeleteOpenChatStar = new RequestDeleteOpenChatStar(_closeType);
        ChatRepository.Companion.getInstance().deleteOpenChatStar(roomIdx2, requestDeleteOpenChatStar, new IOnRequestListener<ResponseDeleteOpenChatStar>() {
            @Override
            public void onResult(boolean success, ResponseDeleteOpenChatStar value) {
                if (destroyed) return;
                // The overlay is hidden on every result; a failed request then shows nothing
                // further.
                progressBar.setVisibility(View.GONE);

                if (!success)
                    return;

                // The exit button is recomputed from the room's current state before the alert
                // opens.
                updateExitButton();
                final CustomAlertDialog alertDialog = new CustomAlertDialog(ChatRoomSettingsActivity.this);
                // 1: 스타챗 종료와 함께 방 삭제
                if (_closeType == 1) {
                    alertDialog.setTitleMessageButtonsWithListener(getString(R.string.starchat_closed_and_room_delete_alert), null, null, new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (destroyed) return;
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            // Result 2000 is set only on this path, once the dialog is dismissed.
                            setResult(2000);
                            finish();
                        }
                    });
                } else {
                    alertDialog.setTitleMessageButtonsWithListener(getString(R.string.starchat_closed_alert), null, null, new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (destroyed) return;
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            // For any other close type the screen stays open and the open chat
                            // page, if present, refreshes its menu.
                            OpenChatRoomSettingFragment fragment = (OpenChatRoomSettingFragment) getSupportFragmentManager().findFragmentByTag("OpenChattingRoomSettingFragment");
                            if (fragment != null) {
                                fragment.refreshMenu();
                            }
                        }
                    });
                }
                alertDialog.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While a restore runs the back key does nothing; the overlay's cancel button is the way
        // to stop it.
        if (restoreProgressBar.getVisibility() == View.VISIBLE) return;
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy so callbacks arriving during teardown already see
        // it.
        destroyed = true;
        super.onDestroy();
    }
}
