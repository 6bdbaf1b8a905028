/*
 * Abstract binding holder for a list screen made of a CoordinatorLayout root and a RecyclerView,
 * tied to a LiveItemSelectViewModel. A subclass supplies both views through the constructor and
 * implements setViewModel; getViewModel returns the protected viewModel field, null until a
 * subclass assigns it.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel;

public abstract class LiveItemSelectListBinding extends ViewDataBinding {
   public final RecyclerView recyclerView;
   public final CoordinatorLayout rootLayout;
   protected LiveItemSelectViewModel viewModel;

   protected LiveItemSelectListBinding(Object bindingComponent, View root, int localFieldCount, CoordinatorLayout rootLayout, RecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.rootLayout = rootLayout;
      this.recyclerView = recyclerView;
   }

   public abstract void setViewModel(LiveItemSelectViewModel viewModel);

   public LiveItemSelectViewModel getViewModel() {
       return viewModel;
   }
}
