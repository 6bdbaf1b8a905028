/*
 * Abstract data-binding holder for a screen with a title and a subtitle text view, tied to a
 * SelectOAuthTaskViewModel that a subclass stores through setViewModel and getViewModel reads
 * back.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.authentication.SelectOAuthTaskViewModel;

public abstract class AuthStepBinding extends ViewDataBinding {
   public final TextView subtitleText;
   public final TextView titleText;
   protected SelectOAuthTaskViewModel viewModel;

   /**
    * Takes titleText before subtitleText, the reverse of the field order.
    */
   protected AuthStepBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, TextView subtitleText) {
      super(bindingComponent, root, localFieldCount);
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public abstract void setViewModel(SelectOAuthTaskViewModel viewModel);

   public SelectOAuthTaskViewModel getViewModel() {
       return viewModel;
   }
}
