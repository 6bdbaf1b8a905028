/*
 * Lets the user add a menu (mode 0) or edit or delete one (mode 1) for the moim whose id it holds.
 * onCreate restores the id, mode and MoimMenu from the arguments, and onCreateView finds the views
 * and calls bindViews, which shapes the form by the menu's property (0 to 4) and the mode,
 * prefills it and attaches the watchers. Typing in the name or link passes through BanWordWatcher
 * subclasses that cap the name at 20 characters and enable or disable the save button. The add and
 * save paths first run validateInput, which writes the name and link into the shared menu object.
 * The MoimRepository callbacks then check destroyed, hide the progress bar, and either notify the
 * MenuSetListener and call popOrDefer or show an alert for a listed error code.
 */
package com.soldeno.lysn.moim.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.fragments.DeferredPopFragment;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.MoimMenu;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;
import com.soldeno.lysn.tools.banword.BanWordFilter;
import com.soldeno.lysn.tools.banword.BanWordWatcher;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class MoimMenuSetFragment extends DeferredPopFragment {
    /**
     * Host callbacks: onMenuChanged fires only after a successful add, edit or delete, just before
     * popOrDefer; onCancel fires only from the back button, before the back stack is popped.
     */
    public interface MenuSetListener {
        void onMenuChanged();
        void onCancel();
    }

    /**
     * With the no-argument constructor and no arguments these keep 0 and null, and bindViews then
     * returns before wiring any input.
     */
    long moimId;
    /**
     * One instance is changed in place by validateInput, the public toggle and the authority
     * dialog, then sent as-is to postMenu or putMenu.
     */
    MoimMenu menu;
    private int mode = 0; //0 = add, 1 = edit

    View backButton;
    TextView rightButton;
    View nameLayout;
    EditText nameInput;
    TextView nameCounter;
    View clearNameButton, nameUnderline;
    View linkLayout;
    EditText linkInput;
    View clearLinkButton, linkUnderline;
    TextView confirmButton;
    LinearLayout authContainer;
    TextView authText;
    View publicCheckBox;
    /**
     * Set in onDestroy and checked by the repository callbacks, the posted Runnables and the text
     * watchers, so they stop touching views or getString once the fragment is gone.
     */
    boolean destroyed = false;

    View progressBar;
    private MenuSetListener listener;

    public MoimMenuSetFragment() {
        super();
    }

    /**
     * Only this constructor sets the fields. It keeps them in the arguments too, so a fragment
     * that the system recreates through the no-argument constructor (rotation, process restore)
     * gets them back in onCreate.
     */
    public MoimMenuSetFragment(long moimId, int mode, MoimMenu menu) {
        this.moimId = moimId;
        this.mode = mode;
        this.menu = menu;
        Bundle args = new Bundle();
        args.putLong(MainActivity.EXTRA_MOIM_IDX, moimId);
        args.putInt("mode", mode);
        args.putParcelable("menu", menu);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        destroyed = false;
        // When arguments exist they replace the fields, which gives the same values after the
        // argument constructor and the saved ones after system recreation.
        if (getArguments() != null) {
            moimId = getArguments().getLong(MainActivity.EXTRA_MOIM_IDX);
            mode = getArguments().getInt("mode");
            menu = getArguments().getParcelable("menu");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_moim_menu_set_layout, container, false);
        // Setting a listener, even null, makes the root clickable, so touches on empty parts of
        // this screen are consumed here instead of reaching views below it.
        view.setOnClickListener(null);

        TextView title = view.findViewById(R.id.tv_dontalk_title_bar_text);
        // Add mode resizes the window for the keyboard and edit mode pans it; any other mode value
        // leaves both the title and the soft input mode untouched.
        if(mode == 0) {
            title.setText(R.string.add_menu);
            if(getActivity() != null && getActivity().getWindow() != null)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else if(mode == 1){
            title.setText(R.string.modify_menu);
            if(getActivity() != null && getActivity().getWindow() != null)
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        }

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(clickListener);
        // clickListener compares against rightButton's id on every click, so this lookup must not
        // return null even though only bindViews attaches a listener to it.
        rightButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);

        nameLayout = view.findViewById(R.id.ll_moim_menu_set_name);
        nameInput = view.findViewById(R.id.et_moim_menu_set_name);
        nameCounter = view.findViewById(R.id.tv_moim_menu_set_name_length);
        clearNameButton = view.findViewById(R.id.v_moim_menu_set_btn_clear_name);
        nameUnderline = view.findViewById(R.id.v_moim_menu_set_name_underline);
        clearNameButton.setOnClickListener(clickListener);

        linkLayout = view.findViewById(R.id.ll_moim_menu_set_link);
        linkInput = view.findViewById(R.id.et_moim_menu_set_link);
        clearLinkButton = view.findViewById(R.id.v_moim_menu_set_btn_clear_link);
        linkUnderline = view.findViewById(R.id.v_moim_menu_set_link_underline);
        clearLinkButton.setOnClickListener(clickListener);

        confirmButton = view.findViewById(R.id.tv_moim_menu_set_confirm);
        confirmButton.setOnClickListener(clickListener);

        authContainer = view.findViewById(R.id.ll_moim_auth_container);
        authText = view.findViewById(R.id.tv_moim_menu_auth);

        progressBar = view.findViewById(R.id.cp_progressbar);

        // Runs last because it reads every view field assigned above.
        bindViews(view);

        return view;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    public void setListener(MenuSetListener listener) {
        this.listener = listener;
    }

    /**
     * Shared by the back, right, confirm and both clear buttons; it branches on the clicked view's
     * id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops the click unless AppUtils.tryLockBusy() returns true and the fragment is not
            // destroyed.
            if(!AppUtils.tryLockBusy() || destroyed)
                return;

            int id = v.getId();
            if(id == backButton.getId()) {
                AppUtils.toggleSoftKeyboard(getActivity());
                if(listener != null) listener.onCancel();
                if(getFragmentManager() != null)
                    getFragmentManager().popBackStack();
            } else if(id == rightButton.getId()) {
                AppUtils.toggleSoftKeyboard(getActivity());

                // The right button saves only in edit mode; bindViews hides it in add mode.
                if(mode == 1) { //edit
                    // validateInput has already stored the name and link in menu when it returns
                    // true, so editMenu sends the edited values.
                    if(!validateInput())
                        return;
                    editMenu();
                }
            } else if(id == confirmButton.getId()) {
                AppUtils.toggleSoftKeyboard(getActivity());

                // In add mode confirm validates and creates the menu; in edit mode the same button
                // deletes the menu with no validation.
                if(mode == 0) { // add
                    if(!validateInput())
                        return;
                    submitNewMenu();
                } else if(mode == 1) {
                    deleteMenu();
                }
            } else if(id == clearNameButton.getId()) { // name
                // Clearing the text fires nameWatcher, which hides the clear button, disables the
                // save button and resets the counter to 0.
                nameInput.setText("");
            } else if(id == clearLinkButton.getId()) {
                linkInput.setText("");
            }
        }

    };

    /**
     * The errorCodes list is passed to postMenu and reused in the callback to decide which
     * failures get an alert.
     */
    private void submitNewMenu() {
        progressBar.setVisibility(View.VISIBLE);
        List<Integer> errorCodes = new ArrayList<>();
        errorCodes.add(2070075);
        errorCodes.add(2070076);
        MoimRepository.Companion.getInstance().postMenu(getActivity(), moimId, menu, errorCodes, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                // Returns before touching the progress bar or calling getString if the fragment
                // was destroyed while the request was pending.
                if(destroyed)
                    return;

                progressBar.setVisibility(View.GONE);
                // Success needs isSuccess plus non-null data and menuList. A null response only
                // hides the progress bar, and a code outside the list leaves the form open with no
                // message.
                if(response != null) {
                    if(isSuccess && response.getData() != null && response.getData().menuList != null) {
                        if(listener != null) listener.onMenuChanged();
                        popOrDefer();
                    } else {
                        if (errorCodes.contains(response.getErrorCode())) {
                            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                            // For example, code 2070075 selects the duplicate normal menu name
                            // string and 2070076 the duplicate category name string.
                            if(response.getErrorCode() == 2070075)
                                alertDialog.setTitleMessageButtons(getString(R.string.moim_duplicate_normal_menu_name_alert), null, null);
                            else if(response.getErrorCode() == 2070076)
                                alertDialog.setTitleMessageButtons(getString(R.string.moim_duplicate_category_name_alert), null, null);
                            alertDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Deletes by menu.getMenuIdx() with no validateInput; on success a toast comes before
     * onMenuChanged and popOrDefer.
     */
    private void deleteMenu() {
        progressBar.setVisibility(View.VISIBLE);
        List<Integer> errorCodes = new ArrayList<>();
        errorCodes.add(2070078);
        MoimRepository.Companion.getInstance().deleteMenu(getActivity(), moimId, menu.getMenuIdx(), errorCodes, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                if(destroyed)
                    return;

                progressBar.setVisibility(View.GONE);
                // Here both the menuList check and the 2070078 alert sit under isSuccess, so a
                // response with isSuccess false shows nothing.
                if(isSuccess && response != null) {
                    if(response.getData() != null && response.getData().menuList != null) {
                        AppUtils.showToastMessage(getActivity(), getString(R.string.moim_menu_delete_success), 0);
                        if(listener != null) listener.onMenuChanged();
                        popOrDefer();
                    } else {
                        if(response.getErrorCode() == 2070078) {
                            CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                            alertDialog.setTitleMessageButtons(getString(R.string.error_code_least_one_menu_exist), null, null);
                            alertDialog.show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Sends the edited menu through putMenu with the same two handled codes as submitNewMenu; its
     * result handling matches submitNewMenu plus a success toast.
     */
    private void editMenu() {
        progressBar.setVisibility(View.VISIBLE);
        List<Integer> errorCodes = new ArrayList<>();
        errorCodes.add(2070075);
        errorCodes.add(2070076);
        MoimRepository.Companion.getInstance().putMenu(getActivity(), moimId, menu, errorCodes, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean isSuccess, MoimBaseResponse<MoimAPIResponseData> response) {
                if(destroyed)
                    return;

                progressBar.setVisibility(View.GONE);
                if(response == null)
                    return;

                if(isSuccess && response.getData() != null && response.getData().menuList != null) {
                    AppUtils.showToastMessage(getActivity(), getString(R.string.moim_menu_edit_success), 0);
                    if(listener != null) listener.onMenuChanged();
                    popOrDefer();
                } else {
                    if (errorCodes.contains(response.getErrorCode())) {
                        CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity());
                        if(response.getErrorCode() == 2070075)
                            alertDialog.setTitleMessageButtons(getString(R.string.moim_duplicate_normal_menu_name_alert), null, null);
                        else if(response.getErrorCode() == 2070076)
                            alertDialog.setTitleMessageButtons(getString(R.string.moim_duplicate_category_name_alert), null, null);
                        alertDialog.show();
                    }
                }
            }
        });
    }

    /**
     * Configures the form from menu and mode; with a null menu it returns at once, so the inputs
     * get no watchers and no prefilled text.
     */
    private void bindViews(View view) {
        if(menu == null)
            return;
        TextView menuDesc = view.findViewById(R.id.tv_moim_menu_info);
        TextView menuName = view.findViewById(R.id.tv_moim_menu_type);
        TextView menuInputDesc = view.findViewById(R.id.tv_moim_menu_type_input);

        // Property 0 and 4 show the category heading, 1 to 3 the menu type; only 3 shows the link
        // input, and 4 hides the name input and the right button. A value outside 0 to 4 changes
        // none of these views.
        switch (menu.getMenuProperty()) {
            case 0: // category
                menuDesc.setText(R.string.category_manage);
                menuName.setText(R.string.category_title);
                nameLayout.setVisibility(View.VISIBLE);
                menuInputDesc.setText(R.string.moim_category_name);
                nameInput.setHint(R.string.moim_category_name_hint);
                linkLayout.setVisibility(View.GONE);
                // Only category and divider hide the authority container; the other cases leave
                // its visibility as the layout set it.
                authContainer.setVisibility(View.GONE);
                updateNameCount();
                break;
            case 1: // normal menu
                menuDesc.setText(R.string.menu_type);
                menuName.setText(R.string.menu_type_normal);
                nameLayout.setVisibility(View.VISIBLE);
                menuInputDesc.setText(R.string.moim_menu_name);
                nameInput.setHint(R.string.moim_menu_name_hint);
                linkLayout.setVisibility(View.GONE);
                updateNameCount();
                break;
            case 2: // memo
                menuDesc.setText(R.string.menu_type);
                menuName.setText(R.string.menu_type_memo);
                nameLayout.setVisibility(View.VISIBLE);
                menuInputDesc.setText(R.string.moim_menu_name);
                nameInput.setHint(R.string.moim_menu_name_hint);
                linkLayout.setVisibility(View.GONE);
                updateNameCount();
                break;
            case 3: // link
                menuDesc.setText(R.string.menu_type);
                menuName.setText(R.string.menu_type_link);
                nameLayout.setVisibility(View.VISIBLE);
                menuInputDesc.setText(R.string.moim_menu_name);
                nameInput.setHint(R.string.moim_menu_name_hint);
                linkLayout.setVisibility(View.VISIBLE);
                // The link listeners are attached only for link menus. The setText below runs
                // linkWatcher once, while the name is still empty, so the save button starts
                // disabled.
                linkInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                linkInput.setOnFocusChangeListener(linkFocusListener);
                linkInput.addTextChangedListener(linkWatcher);
                linkWatcher.setEditText(linkInput);
                linkInput.setPrivateImeOptions("defaultinputmode=english;");
                if(menu.getMenuLinkURL() != null)
                    linkInput.setText(menu.getMenuLinkURL());
                // The name is not set until after the switch, so this shows 0 / 20 until that
                // setText runs nameWatcher.
                updateNameCount();
                break;
            case 4: // divider
                menuDesc.setText(R.string.category_manage);
                menuName.setText(R.string.divider_title);
                nameLayout.setVisibility(View.GONE);
                linkLayout.setVisibility(View.GONE);
                authContainer.setVisibility(View.GONE);
                rightButton.setVisibility(View.GONE);
                break;
        }

        // Runs for every property, including divider, whose name layout is hidden. The setText
        // after addTextChangedListener runs nameWatcher, which cuts names over 20 characters and
        // enables a button; the mode block below then overrides that button state.
        nameInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
        nameInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
        nameInput.setOnFocusChangeListener(nameFocusListener);
        nameInput.addTextChangedListener(nameWatcher);
        nameWatcher.setEditText(nameInput);
        if(menu.getMenuName() != null)
            nameInput.setText(menu.getMenuName());

        // Trace for editing a normal menu named "Notice": setText enables rightButton through
        // nameWatcher, then it is disabled here, so saving first needs a name or link change, a
        // public toggle or an authority change.
        if(mode == 0) {
            rightButton.setVisibility(View.GONE);
            confirmButton.setText(R.string.edit_done);
            confirmButton.setEnabled(false);
        } else if(mode == 1){
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setText(R.string.complete);
            rightButton.setOnClickListener(clickListener);
            rightButton.setEnabled(false);

            // Picks the delete label by property, though the confirm button is hidden right after
            // in edit mode.
            switch (menu.getMenuProperty()) {
                case 2:
                case 1:
                case 3:
                    confirmButton.setText(R.string.moim_menu_delete);
                    break;
                case 0:
                    confirmButton.setText(R.string.moim_menu_category_delete);
                    break;
                case 4:
                    confirmButton.setText(R.string.moim_menu_category_delete);
                    rightButton.setVisibility(View.GONE);
                    break;
            }
            confirmButton.setEnabled(true);
            confirmButton.setVisibility(View.GONE);
        }

        showAuth();
        // Hides the keyboard before opening the authority dialog so it does not stay over the
        // added fragment.
        view.findViewById(R.id.ll_moim_menu_auth_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(destroyed)
                    return;

                if(getActivity() != null)
                    AppUtils.toggleSoftKeyboard(getActivity());

                showAuthDialog();
            }
        });

        // Flips the checkbox and writes 1 or 0 into menu's useFlag. publicCheckBox is assigned
        // just below, which is in time because a click can only arrive after bindViews returns.
        view.findViewById(R.id.ll_moim_menu_public_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getActivity() != null)
                    AppUtils.toggleSoftKeyboard(getActivity());

                publicCheckBox.setSelected(!publicCheckBox.isSelected());

                menu.setUseFlag(publicCheckBox.isSelected() ? 1 : 0);
                // In edit mode a non-empty name re-enables save, since only the watchers and these
                // handlers ever enable it.
                if(mode == 1 && nameInput.getText().length() != 0) { // edit done button
                    rightButton.setEnabled(true);
                }
            }
        });
        publicCheckBox = view.findViewById(R.id.v_moim_menu_public_check_box);
        // Starts selected only when useFlag is exactly 1.
        publicCheckBox.setSelected(menu.getUseFlag() == 1);

        // A divider has no visible name input, so focus and the keyboard are requested only for
        // other types.
        if(menu.getMenuProperty() != 4) { // not divider
            nameInput.requestFocus();
            showKeyboard(nameInput);
        }
    }

    /**
     * Returns false with no message when the name is empty. Otherwise it runs the ban-word check
     * (name and link for link menus, name alone otherwise), stores the name in menu, and for link
     * menus requires a non-empty link that WEB_URL matches.
     */
    private boolean validateInput() {
        if (nameInput.getText() == null || nameInput.getText().length() <= 0)
            return false;

        if(menu.getMenuProperty() == 3) {
            if (BanWordFilter.hasMoimBanWordInEditables(getActivity(), moimId, nameInput.getText(), linkInput.getText())) {
                CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                alert.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_moim_menu), null, null);
                alert.show();
                return false;
            }
        } else {
            if (BanWordFilter.hasMoimBanWord(getActivity(), moimId, nameInput.getText())) {
                CustomAlertDialog alert = new CustomAlertDialog(getActivity());
                if(menu.getMenuProperty() == 0)
                    alert.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_moim_category), null, null);
                else
                    alert.setTitleMessageButtons(getString(R.string.alert_inculde_forbidden_words_in_moim_menu), null, null);
                alert.show();
                return false;
            }
        }
        // The name is stored before the link checks, so a link rejected below still leaves the new
        // name in menu.
        menu.setMenuName(nameInput.getText().toString());

        if(menu.getMenuProperty() == 3) { // link menu type
            if (linkInput.getText() == null || linkInput.getText().length() <= 0)
                return false;

            String url = linkInput.getText().toString();
            Matcher m = android.util.Patterns.WEB_URL.matcher(url);

            // find() accepts a URL anywhere in the text, so "see example.com now" passes and the
            // whole string, not just the matched part, is stored.
            if(m.find()) {
                menu.setMenuLinkURL(url);
            } else {
                AppUtils.showToastMessage(getActivity(), getString(R.string.moim_link_invalid), 0);
                return false;
            }
        }
        return true;
    }

    /** The Authority row shows who may read the menu (900, all members, while it has no auth yet). */
    private void showAuth() {
        // Runs at bind time and again after each authority change from the dialog.
        MoimMenuAuth auth = menu.getMenuAuth();
        authText.setText(getString(R.string.moim_menu_auth_read, MoimUtils.getGradeName(getContext(), moimId, auth == null ? 900 : auth.getReadAuth())));
    }

    /**
     * Adds MoimAuthFragment over android.R.id.content, reusing one already registered under its
     * TAG; it does nothing when getMoimInfoById returns null.
     */
    private void showAuthDialog() {
        MoimRepository repository = MoimRepository.Companion.getInstance();
        MoimInfo info = repository.getMoimInfoById(moimId);
        if(info == null)
            return;

        final String TAG = MoimAuthFragment.TAG;
        MoimAuthFragment authFragment = null;
        if(getFragmentManager() != null)
            authFragment = (MoimAuthFragment) getFragmentManager().findFragmentByTag(TAG);
        if(authFragment == null)
            authFragment = new MoimAuthFragment();

        // Menu mode follows aceUseFlag == 1 unless isChangedAceUse is true, which forces it on.
        if(!info.isChangedAceUse()) {
            authFragment.setMenuMode(info.getAceUseFlag() == 1);
        } else {
            authFragment.setMenuMode(true);
        }

        // Stores the returned authority in menu, refreshes the authority row and, in edit mode
        // with a non-empty name, enables save.
        authFragment.setListener(new MoimAuthFragment.AuthListener() {
            @Override
            public void onAuthChanged(MoimMenuAuth auth) {
                if (menu == null)
                    return;

                menu.setMenuAuth(auth);
                showAuth();
                if (mode == 1 && nameInput.getText().length() != 0) { // edit done button
                    rightButton.setEnabled(true);
                }
            }
        });
        // Authority mode is 1 for fan clubs and 0 otherwise.
        authFragment.setAuthMode(info.isFanClub() ? 1 : 0);
        MoimMenuAuth menuAuth = menu.getMenuAuth();
        // When the menu has no authority yet, a default with read 900, plus write and
        // comment-write 900 for fan clubs, goes to the dialog; menu keeps null until onAuthChanged
        // returns a value.
        if(menuAuth == null) {
            menuAuth = new MoimMenuAuth();
            menuAuth.setReadAuth(900);
            if(info.isFanClub()) {
                menuAuth.setWriteAuth(900);
                menuAuth.setCommentWriteAuth(900);
            }
        }
        authFragment.setAuth(moimId, menuAuth);
        // The dialog is added, not replaced, so this screen stays underneath and shows again when
        // that entry is popped; commitAllowingStateLoss lets the commit proceed even after state
        // has been saved.
        getFragmentManager().beginTransaction().add(android.R.id.content, authFragment, TAG).addToBackStack(TAG).commitAllowingStateLoss();
    }

    /**
     * The clear button shows only while the input is focused and non-empty; the underline's
     * selected state follows focus.
     */
    View.OnFocusChangeListener nameFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && nameInput.getText() != null && !nameInput.getText().toString().isEmpty())
                clearNameButton.setVisibility(View.VISIBLE);
            else
                clearNameButton.setVisibility(View.GONE);

            nameUnderline.setSelected(hasFocus);
        }
    };

    /**
     * The before and on overrides only delegate; the work is in afterTextChanged, after the
     * superclass handling.
     */
    BanWordWatcher nameWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            super.afterTextChanged(editable);
            if (destroyed || editable == null)
                return;

            if (!editable.toString().isEmpty()) {
                clearNameButton.setVisibility(View.VISIBLE);
                // Trace: pasting 25 characters posts a toast, cuts the text to its first 20, moves
                // the cursor to the end and returns. The replace fires this watcher again with 20
                // characters, and that nested call updates the buttons and the counter.
                if (editable.length() > 20) {
                    // Posted so the toast runs after this text change; it checks destroyed again
                    // because the fragment may be gone by then.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(!destroyed && getActivity() != null) {
                                AppUtils.showToastMessage(getActivity(), getString(R.string.wibeetalk_moim_create_over_limit_name), 0);
                            }
                        }
                    });
                    editable.replace(20, editable.length(), "");
                    nameInput.setSelection(editable.length());
                    return;
                }
                // A leading space clears the whole text, not only the space, so " Menu" becomes
                // empty rather than "Menu".
                if (editable.toString().startsWith(" ")) {
                    editable.replace(0, editable.length(), "");
                    nameInput.setSelection(editable.length());
                }
                // Enables whichever button saves in the current mode: confirm when adding, right
                // when editing.
                if (mode == 0) {
                    confirmButton.setEnabled(true);
                } else {
                    rightButton.setEnabled(true);
                }
            } else {
                clearNameButton.setVisibility(View.GONE);
                if (mode == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    rightButton.setEnabled(false);
                }
            }
            updateNameCount();
        }
    };

    /**
     * Same rule as nameFocusListener, applied to the link input, its clear button and underline.
     */
    View.OnFocusChangeListener linkFocusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus && linkInput.getText() != null && !linkInput.getText().toString().isEmpty())
                clearLinkButton.setVisibility(View.VISIBLE);
            else
                clearLinkButton.setVisibility(View.GONE);

            linkUnderline.setSelected(hasFocus);
        }
    };

    /**
     * Enables save by whether the name, not the link, is non-empty; an empty link is caught only
     * later by validateInput.
     */
    BanWordWatcher linkWatcher = new BanWordWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            super.beforeTextChanged(s, start, count, after);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Returns before super.afterTextChanged when destroyed, whereas nameWatcher calls
            // super first.
            if (destroyed || editable == null)
                return;
            super.afterTextChanged(editable);

            if (nameInput.getText() != null && !nameInput.getText().toString().isEmpty()) {
                if (mode == 0) {
                    confirmButton.setEnabled(true);
                } else {
                    rightButton.setEnabled(true);
                }
            } else {
                if (mode == 0) {
                    confirmButton.setEnabled(false);
                } else {
                    rightButton.setEnabled(false);
                }
            }

            if (editable.length() > 0) {
                clearLinkButton.setVisibility(View.VISIBLE);
            } else {
                clearLinkButton.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Formats the current length over the fixed 20-character limit, for example "7 / 20"; a null
     * input or text counts as 0.
     */
    private void updateNameCount() {
        String count = String.format("%d / %d", nameInput != null && nameInput.getText() != null ? nameInput.getText().length() : 0, 20);
        nameCounter.setText(count);
    }

    public void showKeyboard(final EditText editText) {
        // Posts to the calling thread's looper so focus and showSoftInput run on a later message,
        // not while onCreateView is still building the view.
        android.os.Handler handler = new android.os.Handler();
        handler.post(new Runnable() {
            public void run() {
                if(destroyed || getContext() == null)
                    return;
                // Any exception from focusing or from the input manager is caught and ignored, so
                // the screen opens even if the keyboard does not show.
                try {
                    editText.requestFocus();
                    InputMethodManager inputMgr = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (inputMgr != null) {
                        inputMgr.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                    }
                } catch (Exception e) {
                }
            }
        });
    }
}
