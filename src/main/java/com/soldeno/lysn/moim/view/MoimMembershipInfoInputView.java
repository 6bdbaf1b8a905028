/*
 * Collects six text fields and a two-button gender choice in a vertical form, and reports every
 * change to one listener. Each field's text watcher and each gender tap run a common step. That
 * step first checks, from the birthday text, whether a protector is required and reports when that
 * answer flips; then it reports the data change. Callers read trimmed values back through the
 * getters and use getConfirmState to decide whether the form can be submitted. The view mode only
 * switches all inputs between enabled and disabled.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.moim.domain.MoimUserProfile;
import com.soldeno.lysn.moim.tools.MoimUtils;

/**
 * The member's details for a paid membership: name, English name and family name, country code,
 * birthday (yyyyMMdd), gender and the membership code. The input is complete when every field
 * but the code is filled and a gender is chosen.
 */
public class MoimMembershipInfoInputView extends LinearLayout {
    /**
     * Only onDataChanged must be implemented. Of the others, this view calls only
     * onProtectorStateChanged and onRequestHideKeyboard; the rest are defaults for callers to use.
     */
    public interface MembershipInputListener {
        void onDataChanged();

        default void onRequestHideKeyboard() {
        }

        default void onViewClick(android.view.View v) {
        }

        default void onProtectorStateChanged() {
        }

        default void onSubmit() {
        }

        default void onConfirm() {
        }

        default void onCancel(android.view.View v) {
        }
    }

    private final EditText nameEdit;
    private final EditText englishNameEdit;
    private final EditText englishFamilyNameEdit;
    private final EditText countryEdit;
    private final EditText birthdayEdit;
    private final EditText authCodeEdit;
    private final Button manButton;
    private final Button womanButton;
    private MembershipInputListener listener;
    private long moimIdx;
    /**
     * Starts as no gender, so a new form is not complete until a button is tapped or setGender is
     * called.
     */
    private int gender = MoimUserProfile.MOIM_USER_GENDER_NONE;
    /**
     * Holds the last answer of the birthday check; only a change from this value triggers
     * onProtectorStateChanged.
     */
    private boolean protectorRequired;
    private int viewMode;

    public MoimMembershipInfoInputView(Context context) {
        this(context, null);
    }

    public MoimMembershipInfoInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameEdit = addEdit(context, "Name");
        englishNameEdit = addEdit(context, "English name");
        englishFamilyNameEdit = addEdit(context, "English family name");
        countryEdit = addEdit(context, "Country code");
        birthdayEdit = addEdit(context, "Birthday (yyyyMMdd)");
        authCodeEdit = addEdit(context, "Membership code");
        LinearLayout genderRow = new LinearLayout(context);
        manButton = new Button(context);
        manButton.setText("M");
        womanButton = new Button(context);
        womanButton.setText("F");
        genderRow.addView(manButton);
        genderRow.addView(womanButton);
        addView(genderRow);
        for (Button button : new Button[]{manButton, womanButton}) {
            button.setBackgroundResource(R.drawable.bg_moim_gender_selector);
            // White text while the button is selected, black otherwise; setGender drives the
            // selected state.
            button.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{Color.WHITE, Color.BLACK}));
        }
        manButton.setOnClickListener(v -> chooseGender(MoimUserProfile.MOIM_USER_GENDER_MAN));
        womanButton.setOnClickListener(v -> chooseGender(MoimUserProfile.MOIM_USER_GENDER_WOMAN));
    }

    /**
     * Each field notifies on every edit, including text set from code, so the setters below and
     * resetInputs also reach the listener.
     */
    private EditText addEdit(Context context, String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        edit.setSingleLine(true);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onInputChanged();
            }
        });
        addView(edit);
        return edit;
    }

    /**
     * Taps go through here so that the listener hears about the change; setGender on its own
     * updates the state and buttons without notifying anyone.
     */
    private void chooseGender(int gender) {
        setGender(gender);
        onInputChanged();
    }

    /**
     * The protector flag is updated before onDataChanged, so a listener that reads
     * isProtectorRequired during onDataChanged sees the new value.
     */
    private void onInputChanged() {
        boolean required = MoimUtils.isWithinTwoWeeks(getBirthDay());
        if (required != protectorRequired) {
            protectorRequired = required;
            if (listener != null) listener.onProtectorStateChanged();
        }
        // Sent on every change, even when the protector answer stayed the same.
        if (listener != null) listener.onDataChanged();
    }

    public void setListener(MembershipInputListener listener) {
        this.listener = listener;
    }

    public void setMoimIdx(long moimIdx) {
        this.moimIdx = moimIdx;
    }

    /**
     * 0 edits every field; any other mode shows the fields read-only.
     */
    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        refreshViews();
    }

    public void initEditMode() {
        setViewMode(0);
    }

    /**
     * Hides only the membership code field. That field is not part of getConfirmState, so hiding
     * it does not block completion.
     */
    public void initEditViews() {
        authCodeEdit.setVisibility(GONE);
    }

    public void refreshViews() {
        // Any mode other than 0 disables all six fields and both gender buttons.
        boolean editable = viewMode == 0;
        for (EditText edit : new EditText[]{nameEdit, englishNameEdit, englishFamilyNameEdit, countryEdit, birthdayEdit, authCodeEdit}) {
            edit.setEnabled(editable);
        }
        manButton.setEnabled(editable);
        womanButton.setEnabled(editable);
    }

    public void resetInput() {
        resetInputs();
    }

    /**
     * Each cleared field fires its watcher, so the listener can hear several data changes here.
     * The gender reset that follows sends none.
     */
    public void resetInputs() {
        for (EditText edit : new EditText[]{nameEdit, englishNameEdit, englishFamilyNameEdit, countryEdit, birthdayEdit, authCodeEdit}) {
            edit.setText(null);
        }
        setGender(MoimUserProfile.MOIM_USER_GENDER_NONE);
    }

    public void clearInputFocus() {
        clearFocus();
        // Hiding the keyboard is left to the listener; this view only drops focus.
        if (listener != null) listener.onRequestHideKeyboard();
    }

    /**
     * The membership code is not checked, but every other field must be non-blank after trimming;
     * for example, a name made only of spaces counts as empty.
     */
    public boolean getConfirmState() {
        return !TextUtils.isEmpty(getName()) && !TextUtils.isEmpty(getEnglishName()) && !TextUtils.isEmpty(getEnglishFamilyName())
                && !TextUtils.isEmpty(getCountry()) && !TextUtils.isEmpty(getBirthDay()) && gender != MoimUserProfile.MOIM_USER_GENDER_NONE;
    }

    public boolean isProtectorRequired() {
        return protectorRequired;
    }

    public String getName() {
        return nameEdit.getText().toString().trim();
    }

    public void setName(String name) {
        nameEdit.setText(name);
    }

    public String getEnglishName() {
        return englishNameEdit.getText().toString().trim();
    }

    public void setEnglishName(String englishName) {
        englishNameEdit.setText(englishName);
    }

    public String getEnglishFamilyName() {
        return englishFamilyNameEdit.getText().toString().trim();
    }

    public void setEnglishFamilyName(String englishFamilyName) {
        englishFamilyNameEdit.setText(englishFamilyName);
    }

    public String getCountry() {
        return countryEdit.getText().toString().trim();
    }

    /**
     * Only the code goes into the field; the country name is not used.
     */
    public void setCountry(String countryName, String countryCode) {
        countryEdit.setText(countryCode);
    }

    public String getBirthDay() {
        return birthdayEdit.getText().toString().trim();
    }

    public void setBirthday(String birthday) {
        birthdayEdit.setText(birthday);
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        // The selected state is what picks the white text colour set in the constructor;
        // MOIM_USER_GENDER_NONE deselects both buttons.
        manButton.setSelected(gender == MoimUserProfile.MOIM_USER_GENDER_MAN);
        womanButton.setSelected(gender == MoimUserProfile.MOIM_USER_GENDER_WOMAN);
    }

    public String getAuthCode() {
        return authCodeEdit.getText().toString().trim();
    }
}
