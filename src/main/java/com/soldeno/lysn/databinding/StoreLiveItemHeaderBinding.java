/*
 * Base binding for the store live-item header layout. It exposes no view handles and carries two
 * variables, a LiveItemViewData and a LiveItemSelectViewModel listener. Concrete subclasses
 * implement both setters, and the getters return the stored fields. The inflate methods build the
 * binding from R.layout.store_live_item_header_view, the short form supplying the default
 * DataBindingComponent.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel;
import com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData;

public abstract class StoreLiveItemHeaderBinding extends ViewDataBinding {

  protected LiveItemViewData mLiveItem;

  protected LiveItemSelectViewModel mItemListener;

  /**
   * No views are passed up, so anything the layout shows is reached only through the concrete
   * subclass.
   */
  protected StoreLiveItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLiveItem(@Nullable LiveItemViewData liveItem);

  public LiveItemViewData getLiveItem() {
      return mLiveItem;
  }

  public abstract void setItemListener(@Nullable LiveItemSelectViewModel itemListener);

  public LiveItemSelectViewModel getItemListener() {
      return mItemListener;
  }

  @NonNull
  public static StoreLiveItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StoreLiveItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The unchecked cast relies on the layout being registered to a binding of this type.
    return ViewDataBinding.<StoreLiveItemHeaderBinding>inflateInternal(inflater, R.layout.store_live_item_header_view, root, attachToRoot, component);
  }
}
