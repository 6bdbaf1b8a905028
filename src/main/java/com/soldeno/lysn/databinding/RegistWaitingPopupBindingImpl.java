/*
 * Drives the regist-waiting popup from SignUpRegistWaitingViewModel. Two LiveData values are
 * observed: loading in slot 0 and the minutes text in slot 1. Their change callbacks, setViewModel
 * and invalidateAll only set dirty bits and request a rebind. executeBindings then updates only
 * the views whose bits are set. Clicks go through ViewClickListener objects that call
 * onViewClicked with a source id, which forwards to the view model if one is set.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.soldeno.lysn.authentication.signup.waiting.SignUpRegistWaitingViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.UnderlineTextView;

public class RegistWaitingPopupBindingImpl extends RegistWaitingPopupBinding implements ViewClickListener.ViewClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * Holds the views located by id only; slots 0 to 4 are found through binding tags.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   private final View.OnClickListener mCallback1;
   private final View.OnClickListener mCallback2;
   // bit 1: loading state, bit 2: message, bit 4: view model, bit 8: full rebind
   private long mDirtyFlags = -1L;
   private final ConstraintLayout mboundView0;
   private final CustomProgressBar mboundView4;

   static {
      sViewsWithIds.put(com.tordanex.bubble.playm.R.id.regist_waiting_body, 5);
      sViewsWithIds.put(com.google.firebase.R.id.title, 6);
      sViewsWithIds.put(com.tordanex.bubble.playm.R.id.scrollview, 7);
      sViewsWithIds.put(com.tordanex.bubble.playm.R.id.description, 8);
      sViewsWithIds.put(com.tordanex.bubble.playm.R.id.message, 9);
      sViewsWithIds.put(com.tordanex.bubble.playm.R.id.warnning, 10);
   }

   public RegistWaitingPopupBindingImpl(DataBindingComponent bindingComponent, View root) {
      // Eleven slots, 0 to 10; the six id-mapped views above take slots 5 to 10.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
   }

   private RegistWaitingPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 2 is the number of observable slots, matching the two cases in onFieldChange. The
      // slots are handed over in the superclass's parameter order, not in numeric order.
      super(bindingComponent, root, 2, (TextView) bindings[3], (View) bindings[1], (TextView) bindings[8], (TextView) bindings[9], (ConstraintLayout) bindings[5], (TextView) bindings[2], (ScrollView) bindings[7], (UnderlineTextView) bindings[6], (TextView) bindings[10]);
      this.cancelButton.setTag(null);
      this.confirmButton.setTag(null);
      this.mboundView0 = (ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView4 = (CustomProgressBar) bindings[4];
      this.mboundView4.setTag(null);
      this.messageText.setTag(null);
      this.setRootTag(root);
      // Source id 2 is attached to cancelButton and routes to showCancelConfirm; source id 1 goes
      // to confirmButton and routes to startRegistration.
      this.mCallback1 = new ViewClickListener(this, 2);
      this.mCallback2 = new ViewClickListener(this, 1);
      this.invalidateAll();
   }

   private boolean onLoadingChanged(LiveData<Boolean> loadingState, int fieldId) {
      // Only fieldId 0 sets the bit; any other id returns false and leaves the flags unchanged.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onMessageChanged(LiveData<String> message, int fieldId) {
      // Follows the same rule as onLoadingChanged, but for the message bit.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // Bit 8 alone is a full rebind; every mask in executeBindings includes 8, so all views
         // are refreshed and the click listeners are attached.
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      switch (localFieldId) {
      case 0:
         return this.onLoadingChanged((LiveData<Boolean>) object, fieldId);
      case 1:
         return this.onMessageChanged((LiveData<String>) object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void setViewModel(SignUpRegistWaitingViewModel viewModel) {
      this.viewModel = viewModel;
      synchronized (this) {
         // A new view model refreshes both LiveData reads, since masks 13 and 14 both contain bit
         // 4.
         this.mDirtyFlags |= 4L;
      }
      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onViewClicked(int sourceId, View view) {
      SignUpRegistWaitingViewModel model;
      switch (sourceId) {
      case 1:
         model = this.viewModel;
         if (model != null) {
            model.startRegistration();
         }
         break;
      case 2:
         model = this.viewModel;
         if (model != null) {
            model.showCancelConfirm();
         }
      }
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         dirtyFlags = this.mDirtyFlags;
         // Reading and zeroing the flags under one lock keeps any change that arrives during the
         // pass for the next pass.
         this.mDirtyFlags = 0L;
      }
      SignUpRegistWaitingViewModel model = this.viewModel;
      int progressVisibility = 0;
      String message = null;
      // 15 covers all four bits; the two inner blocks then narrow it down.
      if ((dirtyFlags & 15L) != 0L) {
         // 13 covers the loading, view-model and full-rebind bits. Example: a loading change sets
         // only bit 1, so 1 & 13 is 1 and the bar is updated, while 1 & 14 is 0 and the message
         // text is left alone.
         long loadingDirty = dirtyFlags & 13L;
         if (loadingDirty != 0L) {
            LiveData<Boolean> loadingState;
            if (model != null) {
               loadingState = model.getLoading();
            } else {
               loadingState = null;
            }
            // Moves the slot 0 observer to the LiveData the view model now returns, or removes it
            // when there is none.
            this.updateLiveDataRegistration(0, loadingState);
            // A null view model, LiveData or value counts as not loading.
            boolean loading = safeUnbox(loadingState != null ? loadingState.getValue() : null);
            if (loadingDirty != 0L) {
               dirtyFlags |= loading ? 32L : 16L;
            }
            if (!loading) {
               // INVISIBLE, so the hidden bar keeps its layout space. The default 0 is
               // VISIBLE.
               progressVisibility = View.INVISIBLE;
            }
         }
         if ((dirtyFlags & 14L) != 0L) {
            LiveData<String> messageData;
            if (model != null) {
               messageData = model.getMinutesText();
            } else {
               messageData = null;
            }
            // The slot 1 observer follows the current minutes-text LiveData in the same way.
            this.updateLiveDataRegistration(1, messageData);
            // A null LiveData leaves message null, which clears messageText below.
            if (messageData != null) {
               message = messageData.getValue();
            }
         }
      }
      // Only a full rebind attaches the listeners. They stay in place afterwards, and each click
      // reads the view model current at click time.
      if ((dirtyFlags & 8L) != 0L) {
         this.cancelButton.setOnClickListener(this.mCallback1);
         this.confirmButton.setOnClickListener(this.mCallback2);
      }
      if ((dirtyFlags & 13L) != 0L) {
         this.mboundView4.setVisibility(progressVisibility);
      }
      if ((dirtyFlags & 14L) != 0L) {
         TextViewBindingAdapter.setText(this.messageText, message);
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
      // 15 matches the id setViewModel passes to notifyPropertyChanged; other ids return false.
      if (15 == variableId) {
         setViewModel((SignUpRegistWaitingViewModel) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
