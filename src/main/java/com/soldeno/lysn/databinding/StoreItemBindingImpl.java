package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModel;

/**
 * Binds the option name from AlreadyHaveItemData and the title from BuyLiveItemSuccessViewModel,
 * and routes one click to a dismiss request.
 */
public class StoreItemBindingImpl extends StoreBuyLiveItemSuccessFragmentBinding implements ViewClickListener.ViewClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final View.OnClickListener mCallback1;
   // bit 1: already-have item, bit 2: buy-success item, bit 4: full rebind
   private long mDirtyFlags = -1L;
   private final CoordinatorLayout mboundView0;
   private final TextView mboundView1;

   static {
      // Slots 4-6 are found by id and 0-3 by tag, giving 7 slots.
      sViewsWithIds.put(R.id.container, 4);
      sViewsWithIds.put(R.id.option_name_container, 5);
      sViewsWithIds.put(R.id.option_name_background, 6);
   }

   public StoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   private StoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // descriptionText is slot 1 while the clickable mboundView1 is slot 3, so field names do not
      // follow slot numbers.
      super(bindingComponent, root, 0, (LinearLayout) bindings[4], (TextView) bindings[2], (View) bindings[6], (RelativeLayout) bindings[5], (TextView) bindings[1]);
      this.mboundView0 = (CoordinatorLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (TextView) bindings[3];
      this.mboundView1.setTag(null);
      this.nameText.setTag(null);
      this.descriptionText.setTag(null);
      this.setRootTag(root);
      // The only click source. onViewClicked ignores its id.
      this.mCallback1 = new ViewClickListener(this, 1);
      this.invalidateAll();
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void setAlreadyHaveItem(AlreadyHaveItemData alreadyHaveItem) {
      this.alreadyHaveItem = alreadyHaveItem;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(14);
      super.requestRebind();
   }

   @Override
   public void setBuySuccessItem(BuyLiveItemSuccessViewModel buySuccessItem) {
      this.buySuccessItem = buySuccessItem;
      synchronized (this) {
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onViewClicked(int sourceId, View view) {
      // Dismiss reaches only the buy-success model. With just an already-have item set, the click
      // does nothing.
      BuyLiveItemSuccessViewModel model = this.buySuccessItem;
      if (model != null) {
         model.onDismissRequested();
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      AlreadyHaveItemData itemData = this.alreadyHaveItem;
      BuyLiveItemSuccessViewModel successModel = this.buySuccessItem;
      SpannableStringBuilder title = null;
      // 5 = already-have (1) + full (4).
      long optionDirty = 5L & dirtyFlags;
      // A null item yields a null option name, which clears nameText.
      String optionName = optionDirty != 0L && itemData != null ? itemData.getOptionName() : null;
      // 6 = buy-success (2) + full (4), so each model rebinds without touching the other's view.
      long titleDirty = 6L & dirtyFlags;
      if (titleDirty != 0L && successModel != null) {
         title = successModel.getTitle();
      }
      if ((dirtyFlags & 4L) != 0L) {
         // Attached only on a full pass. The callback reads buySuccessItem at click time, so later
         // setBuySuccessItem calls need no re-attach.
         this.mboundView1.setOnClickListener(this.mCallback1);
      }
      if (optionDirty != 0L) {
         TextViewBindingAdapter.setText(this.nameText, optionName);
      }
      if (titleDirty != 0L) {
         // The title goes in as a CharSequence, so its spans reach the view. A null model clears
         // the text.
         TextViewBindingAdapter.setText(this.descriptionText, title);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public boolean setVariable(int variableId, @Nullable Object variable) {
      boolean variableSet = true;
      if (14 == variableId) {
         setAlreadyHaveItem((AlreadyHaveItemData) variable);
      }
      else if (15 == variableId) {
         setBuySuccessItem((BuyLiveItemSuccessViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
