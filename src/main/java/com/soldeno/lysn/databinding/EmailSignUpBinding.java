/*
 * Holds the views of an email sign-up form and the view model bound to them, for use with Android
 * data binding. A concrete subclass passes the root and each view to the constructor, which stores
 * the views in final fields, so they never change after construction. The view model is set
 * through the abstract setter, and the getter reads back whatever the subclass stored.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.signup.email.OptionalProfileViewModel;

/**
 * Views of the email sign-up form with one variable, mEmailViewModel.
 */
public abstract class EmailSignUpBinding extends ViewDataBinding {

    /**
     * Each view field is final and assigned only in the constructor, so callers can read them but
     * never replace them.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout footerLayout;
    public final View firstDivider;
    public final TextView emailLabel;
    public final View secondDivider;
    public final TextView passwordLabel;
    public final View thirdDivider;
    public final TextView birthdayText;
    public final TextView genderText;
    public final TextView regionText;
    public final TextView policyText;
    public final TextView confirmText;
    public final TextView cancelText;
    public final TextView errorText;

    /**
     * Starts as null and is assigned nowhere in the code shown, so getEmailViewModel returns null
     * until a subclass stores a model here.
     */
    protected OptionalProfileViewModel mEmailViewModel;

    /**
     * Fifteen views in a fixed order. Long runs of the same type (three ConstraintLayouts, many
     * TextViews) mean a reordered argument compiles and binds the wrong view.
     */
    protected EmailSignUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout formLayout
        , androidx.constraintlayout.widget.ConstraintLayout headerLayout
        , androidx.constraintlayout.widget.ConstraintLayout footerLayout
        , View firstDivider
        , TextView emailLabel
        , View secondDivider
        , TextView passwordLabel
        , View thirdDivider
        , TextView birthdayText
        , TextView genderText
        , TextView regionText
        , TextView policyText
        , TextView confirmText
        , TextView cancelText
        , TextView errorText
    ) {
        // Java requires the superclass call first; ViewDataBinding receives the root view and the
        // count of local fields it observes.
        super(_bindingComponent, _root, _localFieldCount);
        this.formLayout = formLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.firstDivider = firstDivider;
        this.emailLabel = emailLabel;
        this.secondDivider = secondDivider;
        this.passwordLabel = passwordLabel;
        this.thirdDivider = thirdDivider;
        this.birthdayText = birthdayText;
        this.genderText = genderText;
        this.regionText = regionText;
        this.policyText = policyText;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.errorText = errorText;
    }

    /**
     * Each concrete binding decides how a new model is stored and applied to the views.
     */
    public abstract void setEmailViewModel(OptionalProfileViewModel emailViewModel);

    /**
     * Only reads the field and does no rebinding.
     */
    public OptionalProfileViewModel getEmailViewModel() {
        return mEmailViewModel;
    }

}
