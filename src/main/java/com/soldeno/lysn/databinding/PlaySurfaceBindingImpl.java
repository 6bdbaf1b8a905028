/*
 * Binds the play-surface layout, which has no variables or observed data. It only locates the root
 * and the SurfaceView and keeps the dirty-flag bookkeeping that ViewDataBinding expects.
 * executeBindings has nothing to apply and just clears the flag.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public class PlaySurfaceBindingImpl extends PlaySurfaceBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;

   static {
      // The surface is found by id and placed in slot 1; slot 0 is the root.
      sViewsWithIds.put(R.id.play_surface, 1);
   }

   public PlaySurfaceBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
   }

   private PlaySurfaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Zero observable slots, so onFieldChange never has anything to handle.
      super(bindingComponent, root, 0, (SurfaceView) bindings[1]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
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
         // A single bit; hasPendingBindings reports true until the next binding pass clears it.
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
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
      // Returns true for every id and stores nothing.
      return variableSet;
   }
}
