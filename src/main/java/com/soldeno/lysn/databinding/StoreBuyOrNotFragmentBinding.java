/*
 * Abstract binding for a store buy-or-not fragment layout with no exposed views; it only holds the
 * BuyOrNotViewModel as its storeItem variable.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModel;

public abstract class StoreBuyOrNotFragmentBinding extends ViewDataBinding {
  protected BuyOrNotViewModel mStoreItem;

  protected StoreBuyOrNotFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implemented by the generated subclass; getStoreItem returns the last value set, or null.
   */
  public abstract void setStoreItem(@Nullable BuyOrNotViewModel storeItem);

  public BuyOrNotViewModel getStoreItem() {
      return mStoreItem;
  }
}
