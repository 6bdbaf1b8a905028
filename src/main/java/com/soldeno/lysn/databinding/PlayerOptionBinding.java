/*
 * Abstract binding holder with no view fields, carrying only a ManagerOptionViewModel that a
 * subclass sets through setViewModel and getViewModel returns.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModel;

public abstract class PlayerOptionBinding extends ViewDataBinding {
   protected ManagerOptionViewModel viewModel;

   protected PlayerOptionBinding(Object bindingComponent, View root, int localFieldCount) {
      super(bindingComponent, root, localFieldCount);
   }

   public abstract void setViewModel(ManagerOptionViewModel viewModel);

   public ManagerOptionViewModel getViewModel() {
       return viewModel;
   }
}
