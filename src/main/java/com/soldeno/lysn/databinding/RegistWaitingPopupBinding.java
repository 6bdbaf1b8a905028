/*
 * Abstract binding type for the sign-up regist-waiting popup layout. It holds final references to
 * the buttons, text views, scroll view and underlined title. It keeps the current view model for a
 * subclass to bind, and it offers static inflate helpers that create the binding from the dialog
 * layout resource.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.signup.waiting.SignUpRegistWaitingViewModel;
import com.soldeno.lysn.tools.UnderlineTextView;

/**
 * Views of the regist-waiting dialog plus the SignUpRegistWaitingViewModel that drives them.
 */
public abstract class RegistWaitingPopupBinding extends ViewDataBinding {
   public final ConstraintLayout bodyLayout;

   public final TextView cancelButton;

   /**
    * Typed as a plain View, so only View methods such as setOnClickListener are available on it.
    */
   public final View confirmButton;

   public final TextView descriptionText;

   public final TextView messageLabel;

   public final TextView messageText;

   public final ScrollView scrollView;

   public final UnderlineTextView underlineTitle;

   public final TextView warningText;

   /**
    * Null until setViewModel stores one; getViewModel returns it unchanged.
    */
   protected SignUpRegistWaitingViewModel viewModel;

   /**
    * The order here, cancelButton first and warningText last, differs from the field order.
    * RegistWaitingPopupBindingImpl passes its slots by position in this order. Several parameters
    * share the TextView type, so a swap would compile and bind the wrong view.
    */
   protected RegistWaitingPopupBinding(Object bindingComponent, View root, int localFieldCount, TextView cancelButton, View confirmButton, TextView descriptionText, TextView messageLabel, ConstraintLayout bodyLayout, TextView messageText, ScrollView scrollView, UnderlineTextView underlineTitle, TextView warningText) {
      super(bindingComponent, root, localFieldCount);
      this.cancelButton = cancelButton;
      this.confirmButton = confirmButton;
      this.descriptionText = descriptionText;
      this.messageLabel = messageLabel;
      this.bodyLayout = bodyLayout;
      this.messageText = messageText;
      this.scrollView = scrollView;
      this.underlineTitle = underlineTitle;
      this.warningText = warningText;
   }

   public static RegistWaitingPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Delegates with the default DataBindingComponent.
      return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
   }

   @Deprecated
   public static RegistWaitingPopupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
      // The returned object is the binding made for dialog_signup_regist_waiting_popup, cast to
      // this type.
      return (RegistWaitingPopupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_signup_regist_waiting_popup, parent, attachToParent, bindingComponent);
   }

   public abstract void setViewModel(SignUpRegistWaitingViewModel viewModel);

   public SignUpRegistWaitingViewModel getViewModel() {
       return viewModel;
   }
}
