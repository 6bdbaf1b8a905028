/*
 * Pushes one artist UI state into a list row. setItem records the item and marks it dirty, and the
 * rebind that follows calls executeBindings, which copies the name, click listener and profile
 * image URL into the views. Nothing is observed, so a change inside the item object shows only
 * after setItem is called again or invalidateAll runs.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldeno.lysn.live.on.BubbleLiveOnArtistUiState;
import com.soldeno.lysn.tools.ViewUtils;

/**
 * Binds one BubbleLiveOnArtistUiState to the root click listener, the label text and the icon image.
 */
public class OnItemBindingImpl extends OnItemBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Null because every view in this row is located by its binding tag and none by id alone.
    */
   private static final SparseIntArray sViewsWithIds = null;
   // bit 1: item, bit 2: full rebind
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;

   public OnItemBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Three slots: 0 is the root, 1 the icon and 2 the label.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private OnItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 0 means there are no observable slots, which is why onFieldChange always returns
      // false.
      super(bindingComponent, root, 0, (TextView) bindings[2], (ImageView) bindings[1]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.labelText.setTag(null);
      this.iconImage.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 2 alone is the full rebind; executeBindings masks it in with 3, so it refreshes all
         // three views.
         this.mDirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public void setItem(BubbleLiveOnArtistUiState item) {
      this.item = item;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(12);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      BubbleLiveOnArtistUiState data = this.item;
      View.OnClickListener clickListener = null;
      // 3 covers the item bit and the full-rebind bit. Example: after setItem the flags are 1, and
      // 1 & 3 is 1, so all three views are rewritten.
      long itemDirty = dirtyFlags & 3L;
      String label;
      String imageUrl;
      // With a null item the listener, label and URL all stay null, so the row loses its click
      // handler and text instead of keeping stale values.
      if (itemDirty != 0L && data != null) {
         label = data.getName();
         clickListener = data.getOnClickListener();
         imageUrl = data.getProfileImageUrl();
      } else {
         label = null;
         imageUrl = null;
      }
      if (itemDirty != 0L) {
         this.mboundView0.setOnClickListener(clickListener);
         TextViewBindingAdapter.setText(this.labelText, label);
         // Runs on every pass where itemDirty is set, even when imageUrl is null.
         ViewUtils.loadImage(this.iconImage, imageUrl);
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
      // 12 is the same id that setItem passes to notifyPropertyChanged; any other id is rejected
      // with false.
      if (12 == variableId) {
         setItem((BubbleLiveOnArtistUiState) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
