/*
 * Holds typed references to the views of a form layout (two text inputs, three labels, six action
 * texts, four dividers, a button row and a footer) together with the AuthViewModel bound to it. A
 * concrete subclass supplies the views through the protected constructor and implements
 * setViewModel. getViewModel returns whatever the subclass has stored in authViewModel.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.AuthViewModel;

public abstract class AuthFormBinding extends ViewDataBinding {
   public final LinearLayout buttonLayout;
   public final TextView actionFive;
   public final TextView actionFour;
   public final TextView actionOne;
   public final TextView actionSix;
   public final TextView actionThree;
   public final TextView actionTwo;
   /**
    * Protected so the concrete subclass's setViewModel can assign it; no code here writes it, so
    * it stays null until a subclass does.
    */
   protected AuthViewModel authViewModel;
   public final View dividerBottom;
   public final View dividerTop;
   public final View footerDividerBottom;
   public final View footerDividerTop;
   public final LinearLayout footerLayout;
   public final ConstraintLayout formLayout;
   public final AppCompatEditText inputOne;
   public final AppCompatEditText inputTwo;
   public final TextView labelOne;
   public final TextView labelThree;
   public final TextView labelTwo;

   /**
    * The view parameters arrive in a different order from the field declarations, so a subclass
    * must pass each view in the parameter position named for it; localFieldCount is handed
    * straight to ViewDataBinding, which uses it to size its table of observed fields.
    */
   protected AuthFormBinding(Object bindingComponent, View root, int localFieldCount, View dividerTop, TextView labelOne, TextView labelTwo, ConstraintLayout formLayout, View dividerBottom, TextView labelThree, AppCompatEditText inputOne, AppCompatEditText inputTwo, LinearLayout buttonLayout, TextView actionOne, TextView actionTwo, TextView actionThree, TextView actionFour, TextView actionFive, TextView actionSix, LinearLayout footerLayout, View footerDividerTop, View footerDividerBottom) {
      super(bindingComponent, root, localFieldCount);
      this.dividerTop = dividerTop;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.formLayout = formLayout;
      this.dividerBottom = dividerBottom;
      this.labelThree = labelThree;
      this.inputOne = inputOne;
      this.inputTwo = inputTwo;
      this.buttonLayout = buttonLayout;
      this.actionOne = actionOne;
      this.actionTwo = actionTwo;
      this.actionThree = actionThree;
      this.actionFour = actionFour;
      this.actionFive = actionFive;
      this.actionSix = actionSix;
      this.footerLayout = footerLayout;
      this.footerDividerTop = footerDividerTop;
      this.footerDividerBottom = footerDividerBottom;
   }

   /**
    * Abstract because binding the model to the views is left to the concrete subclass.
    */
   public abstract void setViewModel(AuthViewModel viewModel);

   /**
    * Returns the stored model, or null when no subclass has assigned authViewModel.
    */
   public AuthViewModel getViewModel() {
       return authViewModel;
   }
}
