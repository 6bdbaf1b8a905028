/*
 * Binds the views of an email sign-up form: the email and code inputs, their error texts, the send
 * and verify buttons, a timer line, labels, a notice and dividers, along with a nullable
 * SignUpEmailViewModel slot. Every view is passed to the constructor in one fixed order and kept
 * in a final field, so none can be replaced after construction. The setter is abstract, and the
 * getter reads the protected field directly.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.signup.email.SignUpEmailViewModel;

public abstract class EmailSignupBinding extends ViewDataBinding {
    @NonNull
    public final TextView titleText;

    @NonNull
    public final ConstraintLayout confirmEmailCodeFrame;

    @NonNull
    public final View formDivider;

    /**
     * Both inputs are AppCompatEditText, so getText() on them returns an Editable and not a
     * String; call toString() before comparing values.
     */
    @NonNull
    public final AppCompatEditText etEmail;

    @NonNull
    public final AppCompatEditText etAuthCode;

    @NonNull
    public final TextView emailError;

    @NonNull
    public final TextView codeError;

    @NonNull
    public final TextView sendButton;

    @NonNull
    public final TextView verifyButton;

    @NonNull
    public final TextView timerText;

    @NonNull
    public final TextView codeLabel;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final LinearLayout buttonLayout;

    @NonNull
    public final View firstDivider;

    @NonNull
    public final View secondDivider;

    @NonNull
    public final View thirdDivider;

    /**
     * Eight TextView and four View parameters share types, so a reordered call still compiles; the
     * argument order must track the field assignments one for one.
     */
    protected EmailSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView titleText, ConstraintLayout confirmEmailCodeFrame, View formDivider,
        AppCompatEditText etEmail, AppCompatEditText etAuthCode, TextView emailError,
        TextView codeError, TextView sendButton, TextView verifyButton, TextView timerText,
        TextView codeLabel, TextView noticeText, LinearLayout buttonLayout, View firstDivider,
        View secondDivider, View thirdDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.confirmEmailCodeFrame = confirmEmailCodeFrame;
        this.formDivider = formDivider;
        this.etEmail = etEmail;
        this.etAuthCode = etAuthCode;
        this.emailError = emailError;
        this.codeError = codeError;
        this.sendButton = sendButton;
        this.verifyButton = verifyButton;
        this.timerText = timerText;
        this.codeLabel = codeLabel;
        this.noticeText = noticeText;
        this.buttonLayout = buttonLayout;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.thirdDivider = thirdDivider;
    }

    public abstract void setEmailViewModel(@Nullable SignUpEmailViewModel emailViewModel);

    /**
     * Returns null until a subclass stores a view model, because nothing in this class writes the
     * field.
     */
    public SignUpEmailViewModel getEmailViewModel() {
        return emailViewModel;
    }

    @Nullable
    protected SignUpEmailViewModel emailViewModel;
}
