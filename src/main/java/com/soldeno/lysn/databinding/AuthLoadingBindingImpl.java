/*
 * Shows or hides a progress bar based on the loading LiveData of an AuthViewModel. setAuthState
 * and the LiveData change callback only set dirty bits and request a rebind. executeBindings later
 * takes and clears those bits under the same lock, moves the observer to the current LiveData and
 * applies the visibility. The one observed slot, index 0, follows whatever LiveData the current
 * view model returns, so replacing the view model moves the observer too.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.AuthViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public class AuthLoadingBindingImpl extends AuthStateBinding {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Maps the id of the one view found by id alone to its slot in the bindings array; the other
    * slots are found through their binding tags.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // bit 1: loading state, bit 2: auth state, bit 4: full rebind
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;
   private final CustomProgressBar mboundView1;

   static {
      // Slot 2 becomes the contentFrame handed to the superclass.
      sViewsWithIds.put(R.id.fragment, 2);
   }

   public AuthLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Three slots, 0 to 2: the root layout, the progress bar and the content frame.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private AuthLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 1 is the number of observable slots, which matches the single case onFieldChange
      // handles.
      super(bindingComponent, root, 1, (FrameLayout) bindings[2]);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      // Clears the binding tag that mapBindings used to locate this view.
      this.mboundView0.setTag(null);
      this.mboundView1 = (CustomProgressBar) bindings[1];
      this.mboundView1.setTag(null);
      this.setRootTag(root);
      // Marks everything dirty, so the first binding pass sets the bar's visibility even before
      // any view model arrives.
      this.invalidateAll();
   }

   private boolean onLoadingChanged(LiveData<Boolean> loadingState, int fieldId) {
      // Only fieldId 0 sets the loading bit; any other id returns false and leaves the flags
      // unchanged.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Assigns rather than ORs, because the full-rebind bit alone is enough: every check in
         // executeBindings masks it in.
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      if (localFieldId != 0) {
         return false;
      }
      // Slot 0 is the only observed slot, and it holds the loading LiveData.
      return this.onLoadingChanged((LiveData<Boolean>) object, fieldId);
   }

   @Override
   public void setAuthState(AuthViewModel authState) {
      this.authState = authState;
      synchronized (this) {
         // Only marks the view model dirty; the views change when the requested rebind runs
         // executeBindings.
         this.mDirtyFlags |= 2L;
      }
      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         // Taking and zeroing the flags in one locked step means a change that arrives during a
         // pass sets fresh bits and gets its own pass, so it is not lost.
         this.mDirtyFlags = 0L;
      }
      AuthViewModel state = this.authState;
      int progressVisibility = 0;
      // 7 covers the loading, auth-state and full-rebind bits, so any of them refreshes the bar.
      // Example: setAuthState sets bit 2, and 2 & 7 is 2, so the LiveData is fetched again.
      long loadingDirty = dirtyFlags & 7L;
      if (loadingDirty != 0L) {
         LiveData<Boolean> loadingState;
         if (state != null) {
            loadingState = state.getLoadingStateLive();
         } else {
            loadingState = null;
         }
         // Registers the slot 0 observer on the new LiveData, or drops it when loadingState is
         // null.
         this.updateLiveDataRegistration(0, loadingState);
         // safeUnbox turns a missing LiveData or a null value into false, so a null view model
         // hides the bar.
         boolean loading = safeUnbox(loadingState != null ? loadingState.getValue() : null);
         if (loadingDirty != 0L) {
            dirtyFlags |= loading ? 16L : 8L;
         }
         if (!loading) {
            // GONE, so the hidden bar takes no layout space. The default 0 is VISIBLE.
            progressVisibility = View.GONE;
         }
      }
      if ((dirtyFlags & 7L) != 0L) {
         this.mboundView1.setVisibility(progressVisibility);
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
      if (15 == variableId) {
         setAuthState((AuthViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
