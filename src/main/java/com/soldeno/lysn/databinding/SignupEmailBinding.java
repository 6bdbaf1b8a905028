/*
 * Abstract binding base for an email sign-up screen. It holds final references to twenty views:
 * dividers, the email, password and nickname rows with their labels, a password container,
 * birthday, gender and country labels, terms texts, submitButton and cancelButton, a help text and
 * a footer layout. It also carries one bindable variable, a PolicyAgreeViewModel: subclasses
 * implement setEmailSignupHandler, and getEmailSignupHandler returns the stored value.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.signup.email.PolicyAgreeViewModel;

public abstract class SignupEmailBinding extends ViewDataBinding {
    public final View dividerTop;
    public final ConstraintLayout emailRow;
    public final TextView emailLabel;
    public final View emailDivider;
    public final FrameLayout passwordContainer;
    public final ConstraintLayout passwordRow;
    public final TextView passwordLabel;
    public final View passwordDivider;
    public final ConstraintLayout nicknameRow;
    public final TextView nicknameLabel;
    public final View nicknameDivider;
    public final TextView birthdayLabel;
    public final TextView genderLabel;
    public final TextView countryLabel;
    public final TextView termsLabel;
    public final TextView termsDetail;
    public final TextView submitButton;
    public final TextView cancelButton;
    public final TextView helpText;
    public final ConstraintLayout footerLayout;

    /**
     * Stays null until a subclass setter assigns it, so getEmailSignupHandler can return null.
     */
    protected PolicyAgreeViewModel emailSignupHandler;

    protected SignupEmailBinding(Object _bindingComponent, View _root, int _localFieldCount, View dividerTop, ConstraintLayout emailRow, TextView emailLabel, View emailDivider, FrameLayout passwordContainer, ConstraintLayout passwordRow, TextView passwordLabel, View passwordDivider, ConstraintLayout nicknameRow, TextView nicknameLabel, View nicknameDivider, TextView birthdayLabel, TextView genderLabel, TextView countryLabel, TextView termsLabel, TextView termsDetail, TextView submitButton, TextView cancelButton, TextView helpText, ConstraintLayout footerLayout) {
        // The local field count is passed through unchanged, so each subclass decides how many
        // observables it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.dividerTop = dividerTop;
        this.emailRow = emailRow;
        this.emailLabel = emailLabel;
        this.emailDivider = emailDivider;
        this.passwordContainer = passwordContainer;
        this.passwordRow = passwordRow;
        this.passwordLabel = passwordLabel;
        this.passwordDivider = passwordDivider;
        this.nicknameRow = nicknameRow;
        this.nicknameLabel = nicknameLabel;
        this.nicknameDivider = nicknameDivider;
        this.birthdayLabel = birthdayLabel;
        this.genderLabel = genderLabel;
        this.countryLabel = countryLabel;
        this.termsLabel = termsLabel;
        this.termsDetail = termsDetail;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.helpText = helpText;
        this.footerLayout = footerLayout;
    }

    /**
     * Abstract, so each concrete binding stores the model, marks itself dirty and schedules its
     * own rebind.
     */
    public abstract void setEmailSignupHandler(PolicyAgreeViewModel policyViewModel);

    public PolicyAgreeViewModel getEmailSignupHandler() {
        return emailSignupHandler;
    }
}
