/*
 * Binds a store item-group header: a title taken from a LiveItemViewData and a clickable area that
 * asks a LiveItemSelectViewModel to refresh its items. setLiveItem and setItemListener store their
 * variable, set a dirty bit and request a rebind. executeBindings writes the title when the item
 * changed and attaches the click listener on the full pass. Clicks go through mCallback0 to
 * onViewClicked, which reads the listener at click time.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel;
import com.soldeno.lysn.live.store.item.live_item_select.adapter.LiveItemViewData;

public class LiveItemSelectBinding extends StoreLiveItemHeaderBinding implements ViewClickListener.ViewClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Built with this binding and source id 1, so clicks on the refresh area reach onViewClicked.
    */
   private final View.OnClickListener mCallback0;
   // bit 0: live item, bit 1: item listener, bit 2: invalidate all
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;
   private final LinearLayout mboundView2;
   private final TextView titleText;

   public LiveItemSelectBinding(DataBindingComponent bindingComponent, View root) {
      // Three slots: the root layout, the title text and the refresh area; no ids are mapped, so
      // every slot is a bound view.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private LiveItemSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // localFieldCount 0: nothing here is observed, which is why onFieldChange returns false.
      super(bindingComponent, root, 0);
      LinearLayout boundView = (LinearLayout)bindings[0];
      this.mboundView0 = boundView;
      boundView.setTag((Object)null);
      TextView titleView = (TextView)bindings[1];
      this.titleText = titleView;
      titleView.setTag((Object)null);
      LinearLayout refreshView = (LinearLayout)bindings[2];
      this.mboundView2 = refreshView;
      refreshView.setTag((Object)null);
      setRootTag(root);
      // Must exist before the first executeBindings, which attaches it to the refresh area.
      this.mCallback0 = new ViewClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setLiveItem(LiveItemViewData liveItem) {
      this.mLiveItem = liveItem;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      notifyPropertyChanged(14);
      super.requestRebind();
   }

   @Override
   public void setItemListener(LiveItemSelectViewModel itemListener) {
      this.mItemListener = itemListener;
      synchronized(this) {
         // No view depends on this bit in executeBindings, because the listener is only read when
         // a click arrives.
         this.mDirtyFlags |= 2L;
      }

      notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onViewClicked(int sourceId, View view) {
      // Reading the field at click time means a listener set after binding takes effect without
      // another rebind; with no listener the click does nothing.
      LiveItemSelectViewModel itemListener = this.mItemListener;
      if (itemListener != null) {
         itemListener.refreshItems();
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      LiveItemViewData liveItem = this.mLiveItem;
      String title = null;
      // Mask 5 is bit 0 or bit 2, so the title is written on the first pass and after each
      // setLiveItem.
      long liveItemChanged = 5L & dirtyFlags;
      if (liveItemChanged != 0L && liveItem != null) {
         // A null item leaves title null, which clears the text.
         title = liveItem.getGroupName();
      }

      if (liveItemChanged != 0L) {
         TextViewBindingAdapter.setText(this.titleText, title);
      }

      // Bit 2 is set only by invalidateAll, so the listener is attached on a full pass rather than
      // on every item change.
      if ((dirtyFlags & 4L) != 0L) {
         this.mboundView2.setOnClickListener(this.mCallback0);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      // Ids 14 and 15 route to the item and the listener; other ids are rejected with false.
      if (14 == variableId) {
         setLiveItem((LiveItemViewData) variable);
      }
      else if (15 == variableId) {
         setItemListener((LiveItemSelectViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
