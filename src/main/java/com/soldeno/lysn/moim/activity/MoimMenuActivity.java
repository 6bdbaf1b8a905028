/*
 * Shows a moim's menu list in one of three modes, and either returns a chosen menu to the caller
 * or lets a manager favorite, delete, reorder, add and configure menus. The list itself lives in
 * MoimMenuListFragment, which reports taps through the listener set in showMenuListFragment. The
 * activity decides per mode what each tap means and calls MoimRepository, whose callbacks refresh
 * the list. setMode keeps the title bar, the next button and the list fragment in step, and
 * onBackPressed walks back from 3 to 2 to 1 before leaving. Add and settings screens are stacked
 * over the content under tags, so their listeners can be reattached after recreation.
 */
package com.soldeno.lysn.moim.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.lysn.moim.ui.MoimMenuAddFragment;
import com.soldeno.lysn.moim.ui.MoimMenuListFragment;
import com.soldeno.lysn.moim.ui.MoimMenuSetFragment;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

public class MoimMenuActivity extends BaseActivity
{
    private TextView titleText;
    private View backButton;
    private TextView nextButton;
    /**
     * Changes with the mode: setMode points it at the menu icon view in mode 2 and at the right
     * text button in mode 3, and headerClickListener compares click IDs against whichever view it
     * holds at that moment.
     */
    private View rightButton;
    private View backIconView;
    private View progressBar;
    
    private MoimMenuListFragment listFragment;
    private int mode = 1;     // 1: 메뉴 선택, 2: 메뉴 관리, 3: 편집 모드
    /**
     * The mode the activity was opened in. onBackPressed leaves mode 2 for mode 1 only when this
     * differs, so a screen opened straight in mode 2 closes instead of falling back to selection.
     */
    private int initialMode = 1;

    private long moimIdx = 0;
    /**
     * The menu highlighted in the list, taken from the caller's extra, or -1 when the extra is
     * absent. In mode 1 a value of 0 makes back report RESULT_CANCELED, and any other value, -1
     * included, reports RESULT_OK.
     */
    long selectedMenuIdx;
    
    /**
     * Set in onDestroy. The repository callbacks and most list callbacks check it first, so a late
     * reply does not touch the views of a destroyed activity.
     */
    private boolean isDestroyed = false; 

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_slide_in_bottom, R.anim.stand);
        isDestroyed = false;
        setContentView(R.layout.moim_include_fragment_layout);

        titleText = findViewById(R.id.tv_dontalk_title_bar_text);
        backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setOnClickListener(headerClickListener);
        backIconView = findViewById(R.id.view_view_dontalk_title_bar_back_icon);
        backButton.setVisibility(View.VISIBLE);
        rightButton = findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        nextButton = findViewById(R.id.tv_btn_next);
        progressBar = findViewById(R.id.custom_progressbar);
        
        if (getIntent() != null)
        {
            // The starting mode defaults to menu selection, and moimIdx defaults to 0 when its
            // extra is missing.
            mode = getIntent().getIntExtra("mode", 1);
            initialMode = mode;
            moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
            selectedMenuIdx = getIntent().getLongExtra("selectedMenuIdx", -1);
        }
        // On a fresh start the list fragment does not exist yet, so this only sets up the title
        // bar and next button. The mode reaches a new list fragment through its arguments instead.
        setMode(mode);
        
        showMenuListFragment();
        // An add screen restored with this activity (the phone turned) reports its menus here
        // again, as showAddMenuFragment set it up.
        MoimMenuAddFragment addFragment = (MoimMenuAddFragment)getSupportFragmentManager().findFragmentByTag("MoimMenuAddFragment");
        if (addFragment != null)
        {
            addFragment.setListener(new MoimMenuAddFragment.MoimMenuAddListener()
            {
                @Override
                public void onMenuAdded()
                {
                    if (listFragment != null)
                        listFragment.refresh();
                }
            });
        }
        // A restored settings screen too, as showSetMenuFragment (mode 1) or
        // MoimMenuAddFragment.submitMenu (mode 0: the add screen's listener above, then a pop) did.
        final MoimMenuSetFragment setFragment = (MoimMenuSetFragment)getSupportFragmentManager().findFragmentByTag("MoimMenuSetFragment");
        if (setFragment != null)
        {
            setFragment.setListener(new MoimMenuSetFragment.MenuSetListener()
            {
                @Override
                public void onMenuChanged()
                {
                    if (listFragment != null)
                        listFragment.refresh();
                    // Only a settings screen opened with mode 0 closes itself after a change; the
                    // mode 1 screen from showSetMenuFragment stays open.
                    if (setFragment.getArguments().getInt("mode") == 0)
                        setFragment.popOrDefer();
                }
                @Override
                public void onCancel()
                {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK is handled. It shows the list again, which refreshes
        // the existing fragment found by its tag.
        switch (requestCode)
        {
            case 1:
            {
                if (resultCode == RESULT_OK)
                {
                    showMenuListFragment();
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        // Only the last fragment in the manager's list is looked at. When an add or settings
        // screen is on top, it is not the list, so the default back handling runs unchanged.
        int size = getSupportFragmentManager().getFragments().size();
        if (size - 1 < 0)
        {
            super.onBackPressed();
            return;
        }
        Fragment fragment = getSupportFragmentManager().getFragments().get(size - 1);
        if (fragment != null && fragment instanceof MoimMenuListFragment)
        {
            // Mode 1 leaves with a result. For example, opened with selectedMenuIdx 0 it gives
            // RESULT_CANCELED; opened with 5 it gives RESULT_OK with an intent whose action is
            // "finish".
            if (mode == 1)
            {
                if (selectedMenuIdx == 0)
                {
                    setResult(Activity.RESULT_CANCELED);
                }
                else
                {
                    Intent intent = new Intent();
                    intent.setAction("finish");
                    setResult(Activity.RESULT_OK, intent);
                }
            }
            else if(mode == 3)
            {
                // Back in edit mode reloads the list instead of saving the edited order, and stays
                // on the screen in mode 2.
                listFragment.refresh();
                setMode(2);
                return;
            }
            else if (mode == 2)
            {
                // Opened in mode 1: back returns to selection and is consumed. Opened in mode 2:
                // it falls through and the activity closes.
                if (mode != initialMode)
                {
                    setMode(1);
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy()
    {
        isDestroyed = true;
        super.onDestroy();
    }

    View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Header clicks are dropped whenever AppUtils.tryLockBusy() returns false.
            if (!AppUtils.tryLockBusy())
                return;

            int viewId = view.getId();
            if (viewId == backButton.getId())
            {
                onBackPressed();
            }
            else if (viewId == rightButton.getId())
            {
                // The right button's meaning follows the mode. In mode 2 it enters edit mode, and
                // in mode 3 it saves the current order. Mode 1 never shows it, because setMode
                // hides it and does not show it again for that mode.
                if (mode == 2)
                {
                    // 메뉴 관리
                    setMode(3);
                }
                else if (mode == 3)
                {
                    // 편집 완료
                    if (listFragment != null)
                    {
                        List<MoimMenu> list = listFragment.fixParentMenuIdx();
                        // 순서 변경 저장
                        saveMenuOrder(list);
                    }
                }
            }
        }
    };
    
    private void deleteMenu(MoimMenu selectedMenu)
    {
        // The spinner is hidden again in the callback, but only while the activity is still alive.
        progressBar.setVisibility(View.VISIBLE);
        List<Integer> errors = new ArrayList<>();
        errors.add(2070078); // 메뉴가 하나 이상 남아 있어야 한다는 에러 코드
        // The error list goes along with the request. The reply is then checked for that same code
        // separately from the success path below.
        MoimRepository.Companion.getInstance().deleteMenu(MoimMenuActivity.this, moimIdx, selectedMenu.getMenuIdx(),
                errors, new MoimRepository.MoimResponseCallback()
                {
                    @Override
                    public void onResult(boolean bSuccess, MoimBaseResponse<MoimAPIResponseData> response)
                    {
                        if (isDestroyed)
                            return;
                        progressBar.setVisibility(View.GONE);
                        // A failed call or a null response only hides the spinner, and no message
                        // is shown.
                        if (bSuccess && response != null)
                        {
                            if (response.getData() != null && response.getData().menuList != null)
                            {
                                AppUtils.showToastMessage(MoimMenuActivity.this, getString(R.string.moim_menu_delete_success), Toast.LENGTH_SHORT);
                                if(listFragment != null)
                                    listFragment.refresh();
                            }
                            if (response.getErrorCode() == 2070078)
                            {
                                CustomAlertDialog dia = new CustomAlertDialog(MoimMenuActivity.this);
                                dia.setTitleMessageButtons(getString(R.string.error_code_least_one_menu_exist), null, null);
                                dia.show();
                            }
                        }
                    }
                });
    }

    /**
     * doAdmin true unfavorites the menu and false favorites it. Both calls share one callback,
     * which refreshes the list when the reply carries a menu list.
     */
    private void toggleFavorite(long menuIdx, boolean doAdmin)
    {
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.MoimResponseCallback favoriteRes = new MoimRepository.MoimResponseCallback()
        {
            @Override
            public void onResult(boolean bSuccess, MoimBaseResponse<MoimAPIResponseData> response)
            {
                if (isDestroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                if (bSuccess && response != null)
                {
                    if (response.getData() != null && response.getData().menuList != null)
                    {
                        if(listFragment != null)
                            listFragment.refresh();
                    }
                }
            }
        };
        if (doAdmin)
        {
            MoimRepository.Companion.getInstance().unfavoriteMenu(MoimMenuActivity.this, moimIdx, menuIdx, favoriteRes);
        }
        else
        {
            MoimRepository.Companion.getInstance().favoriteMenu(MoimMenuActivity.this, moimIdx, menuIdx, favoriteRes);
        }
    }

    /**
     * Sends the list as given. On a reply with a menu list, the list reloads and the screen
     * returns to mode 2. Otherwise it stays in mode 3 with the done button in its current state.
     */
    private void saveMenuOrder(List<MoimMenu> list)
    {
        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().putMenus(MoimMenuActivity.this, moimIdx, list, new MoimRepository.MoimResponseCallback()
        {
            @Override
            public void onResult(boolean bSuccess, MoimBaseResponse<MoimAPIResponseData> response)
            {
                if (isDestroyed)
                    return;
                progressBar.setVisibility(View.GONE);
                if (bSuccess && response != null)
                {
                    if (response.getData() != null && response.getData().menuList != null)
                    {
                        listFragment.refresh();

                        setMode(2);
                    }
                }
            }
        });
    }
    
    private void setMode(int mode)
    {
        this.mode = mode;

        // Hides whichever view rightButton holds before the branch picks the view for the new
        // mode. For example, going from 3 to 2 hides the text button, then shows the menu icon
        // view.
        rightButton.setVisibility(View.GONE);
        if (this.mode == 1)
        {
            // 메뉴 선택
            backIconView.setBackgroundResource(R.drawable.tm_ic_com_back_01_selector);
            titleText.setText(R.string.all_menu);
            // The next button is shown only to managers. For other users this branch leaves its
            // visibility as it was.
            if (MoimUtils.isManagerUser(MoimMenuActivity.this, moimIdx, UserInfoManager.inst().getMyUserIdx()))
            {
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(R.string.manage_menu);
                nextButton.setEnabled(true);
                nextButton.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        setMode(2);
                    }
                });
            }
        }
        else if (this.mode == 2)
        {
            // 메뉴 관리
            backIconView.setBackgroundResource(R.drawable.tm_ic_com_close_01_selector);
            titleText.setText(R.string.manage_menu);
            rightButton = findViewById(R.id.view_dontalk_title_bar_menu);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setOnClickListener(headerClickListener);
            View iconView = findViewById(R.id.view_dontalk_title_bar_menu_icon);
            iconView.setBackgroundResource(R.drawable.tm_ic_com_set_selector);
            nextButton.setVisibility(View.GONE);
        }
        else if (this.mode == 3)
        {
            // 편집 모드
            backIconView.setBackgroundResource(R.drawable.tm_ic_com_close_01_selector);
            titleText.setText(R.string.edit_menu);
            rightButton = findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
            rightButton.setOnClickListener(headerClickListener);
            ((TextView)rightButton).setText(R.string.edit_done);
            rightButton.setVisibility(View.VISIBLE);
            // Starts disabled; onOutsideClick from the list enables it.
            rightButton.setEnabled(false);
            nextButton.setVisibility(View.GONE);
        }
        // Keeps the list fragment's mode in step once the fragment exists.
        if (this.listFragment != null)
            this.listFragment.setMode(this.mode);
    }
    
    /**
     * Builds the message from the user's grade and the grade the menu needs for authType, then
     * picks the buttons by those grades. Nothing is shown when the moim is not in the repository.
     */
    private void showAuthDeficientDialog(long menuIdx, String authType)
    {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimMenuActivity.this);
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null)
            return;
        
        int gradeOfUser = MoimUtils.getMyAuth(MoimMenuActivity.this, moimIdx);
        int gradeOfTarget = MoimUtils.getMenuAuthLevel(moimIdx, menuIdx, authType);
        String message = getString(R.string.moim_menu_deficient_auth_message, MoimUtils.getGradeName(MoimMenuActivity.this, moimIdx, gradeOfUser), MoimUtils.getGradeName(MoimMenuActivity.this, moimIdx, gradeOfTarget));
        
        // Example: user grade 900 with menu grade 800 gets one OK button. User grade 750 with menu
        // grade 700 fails this test and reaches the next one, where the moim's aceUseFlag chooses
        // between an OK button and two buttons. Every other case gets one OK button.
        if (gradeOfUser > 800 && gradeOfTarget >= 800)
        {
            customAlertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    customAlertDialog.dismiss();
                }
            });
        }
        else if (gradeOfUser > 700 && gradeOfTarget >= 700)
        {
            if (moimInfo.getAceUseFlag() == 0)
            {
                customAlertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        customAlertDialog.dismiss();
                    }
                });
            }
            else
            {
                // onPositive only closes the dialog. onNegative closes it and calls
                // moveToMembershipJoin, which checks aceUseFlag again.
                customAlertDialog.setDualButtons(message, null, getString(R.string.cancel),
                        String.format(getString(R.string.moim_auth_join_charge_member), MoimUtils.getGradeName(MoimMenuActivity.this, moimIdx, 700)),
                        new DialogButtonListener()
                {
                    @Override
                    public void onPositive()
                    {
                        customAlertDialog.dismiss();
                    }
                    
                    @Override
                    public void onNegative()
                    {
                        customAlertDialog.dismiss();
                        moveToMembershipJoin();
                    }
                });
            }
        }
        else
        {
            customAlertDialog.setTitleMessageButtonsWithListener(message, null, getString(R.string.ok), new DialogClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    customAlertDialog.dismiss();
                }
            });
        }
        customAlertDialog.show();
    }
    
    /**
     * Shows ErrorCode's message for errorCode, with one OK button that closes the dialog.
     */
    private void showErrorDialog(int errorCode)
    {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(MoimMenuActivity.this);
        customAlertDialog.setTitleMessageButtonsWithListener(ErrorCode.getErrorMessage(MoimMenuActivity.this, errorCode, null), null, getString(R.string.ok), new DialogClickListener()
        {
            @Override
            public void onClick(View v)
            {
                customAlertDialog.dismiss();
            }
        });
        customAlertDialog.show();
    }
    
    /**
     * Adds the form over the whole content view and onto the back stack, so back removes it. The
     * tag lets onCreate find the form and reattach this listener after recreation.
     */
    private void showAddMenuFragment(long parentMenuIdx)
    {
        MoimMenuAddFragment moimMenuAddFragment = new MoimMenuAddFragment(moimIdx, parentMenuIdx);
        moimMenuAddFragment.setListener(new MoimMenuAddFragment.MoimMenuAddListener()
        {
            @Override
            public void onMenuAdded()
            {
                if (listFragment != null)
                    listFragment.refresh();
            }
        });
        
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, moimMenuAddFragment, "MoimMenuAddFragment")
                .addToBackStack("MoimMenuAddFragment")
                .commit();
    }
    
    /**
     * Reuses the fragment found by its tag and refreshes it, or creates one with moimIdx and the
     * current mode in its arguments. Either way the listener below is set anew, so it points at
     * this activity instance.
     */
    private void showMenuListFragment()
    {
        listFragment = (MoimMenuListFragment)getSupportFragmentManager().findFragmentByTag("MoimMenuListFragment");
        if (listFragment == null)
        {
            listFragment = new MoimMenuListFragment();
    
            Bundle args = new Bundle();
            args.putLong(MainActivity.EXTRA_MOIM_IDX, this.moimIdx);
            args.putInt("mode", this.mode);
            listFragment.setArguments(args);
        }
        else
        {
            listFragment.refresh();
        }
        
        listFragment.setListener(new MoimMenuListFragment.MoimMenuListListener()
        {
            @Override
            public void onMenuEdit(MoimMenu menu)
            {
                if (isDestroyed)
                    return;
                if (menu == null)
                    return;
                // In mode 1 a tap picks a menu for the caller, and in mode 2 it opens that menu's
                // settings. Mode 3 ignores taps here.
                if (mode == 1)
                {
                    // 메뉴로 이동
                    if (menu.getMenuProperty() == 4 || menu.getMenuProperty() == 0)
                        return;
                    if (menu.getUseFlag() == 0)
                    {
                        // 비활성 메뉴는 관리자만 사용가능
                        if (!MoimUtils.isManagerUser(MoimMenuActivity.this, moimIdx, UserInfoManager.inst().getMyUserIdx()))
                        {
                            showErrorDialog(2070089);
                            return;
                        }
                    }
                    
                    // The read permission is checked only for menus that carry menuAuth; others
                    // pass straight through.
                    if (menu.getMenuAuth() != null)
                    {
                        // 메뉴 사용 권한 확인
                        if (!MoimUtils.canUseMenu(MoimMenuActivity.this, moimIdx, menu.getMenuIdx(), "readAuth"))
                        {
                            showAuthDeficientDialog(menu.getMenuIdx(), "readAuth");
                            return;
                        }
                    }
                    
                    // Passes the chosen MoimMenu back to the caller and closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("MoimMenu", menu);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
                else if (mode == 2)
                {
                    // 메뉴 설정
                    if (menu.getMenuProperty() == 4)
                        return;
                    showSetMenuFragment(menu);
                }
            }
            
            @Override
            public void onMenuSelected(long menuIdx, boolean doAdmin)
            {
                if (isDestroyed)
                    return;
                toggleFavorite(menuIdx, doAdmin);
            }
            
            @Override
            public void onMenuSetClick()
            {
                if (isDestroyed)
                    return;
                // Only mode 2 adds menus. The new menu's parent comes from the last entry of the
                // list returned by fixParentMenuIdx.
                if (mode == 2)
                {
                    // 메뉴 추가
                    long parentMenuIdx = 0;
                    List<MoimMenu> list = listFragment.fixParentMenuIdx();
                    if (list != null && list.size() > 0)
                    {
                        MoimMenu menu = list.get(list.size() - 1);
                        if (menu != null)
                        {
                            // Example: a last entry with property 0 and idx 12 gives parent 12. A
                            // last entry with any other property except 4 and parentMenuIdx 12
                            // also gives 12. Property 4, a null entry or an empty list gives 0.
                            if (menu.getMenuProperty() == 4)
                                parentMenuIdx = 0;
                            else
                            {
                                if (menu.getMenuProperty() == 0)
                                {
                                    parentMenuIdx = menu.getMenuIdx();
                                }
                                else
                                {
                                    parentMenuIdx = menu.getParentMenuIdx();
                                }
                            }
                        }
                    }
                    showAddMenuFragment(parentMenuIdx);
                }
            }
        
            @Override
            public void onEmptyMenus()
            {
            }
        
            @Override
            public void onAddMenuClick()
            {
                if (isDestroyed)
                    return;
                // Mode 1 returns a placeholder menu with idx 0 and the recent-post name. The
                // caller receives it the same way as any chosen menu.
                if (mode == 1)
                {
                    // 최근 게시물 메뉴 선택
                    MoimMenu menu = new MoimMenu();
                    menu.setMenuIdx(0);
                    menu.setMenuName(getString(R.string.recent_post));
                    Intent intent = new Intent();
                    intent.putExtra("MoimMenu", menu);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        
            @Override
            public void onMenuDelete(MoimMenu menu)
            {
                deleteMenu(menu);
            }
        
            @Override
            public void setLoading(boolean bLoading)
            {
                progressBar.setVisibility(bLoading ? View.VISIBLE : View.GONE);
            }
    
            @Override
            public void onBackClick()
            {
                if (isDestroyed)
                    return;
                // Closes with RESULT_OK and no extras, unlike the mode 1 back path, which adds the
                // "finish" action.
                setResult(Activity.RESULT_OK);
                finish();
            }
    
            @Override
            public void onOutsideClick()
            {
                if (isDestroyed)
                    return;
                // Any outside tap in edit mode enables the done button that setMode(3) disabled.
                if (mode == 3)
                {
                    // enable 처리
                    rightButton.setEnabled(true);
                }
            }
        });
    
        // Set on every call, whether the fragment is new or reused.
        listFragment.setSelectedMenuIdx(selectedMenuIdx);
        
        // Replaces whatever the linear layout container holds. commitAllowingStateLoss lets the
        // replace run even after the activity's state has been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_moim_linear_layout, listFragment, "MoimMenuListFragment")
                .commitAllowingStateLoss();
    }

    /**
     * Opens the settings screen in mode 1 over the content. Its listener only refreshes the list
     * and leaves the screen open. onCreate reattaches an equivalent listener by the same tag after
     * recreation.
     */
    private void showSetMenuFragment(MoimMenu menu)
    {
        MoimMenuSetFragment moimMenuSetFragment = new MoimMenuSetFragment(moimIdx, 1, menu);
        moimMenuSetFragment.setListener(new MoimMenuSetFragment.MenuSetListener()
        {
            @Override
            public void onMenuChanged()
            {
                if (listFragment != null)
                    listFragment.refresh();
            }
            @Override
            public void onCancel()
            {

            }
        });
    
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, moimMenuSetFragment, "MoimMenuSetFragment")
                .addToBackStack("MoimMenuSetFragment")
                .commit();
    }
    
    /**
     * Opens the join screen only when the moim is in the repository and its aceUseFlag is not 0.
     */
    private void moveToMembershipJoin()
    {
        // 가입 조건화면 이동
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        if (moimInfo == null)
            return;
        if (moimInfo.getAceUseFlag() == 0)
            return;
        
        Intent intent = new Intent(MoimMenuActivity.this, MoimMembershipJoinActivity.class);
        intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
        startActivity(intent);
    }
}
