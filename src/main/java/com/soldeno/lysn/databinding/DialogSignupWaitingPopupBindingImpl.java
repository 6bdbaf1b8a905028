/*
 * Connects the sign-up waiting dialog to its SignUpWaitingViewModel. The model's three LiveData
 * values are observed as local fields. A change, a new model, or invalidateAll sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then reads only the inputs whose bits are set
 * and updates signupText (text, colour and size), waitingText (text and visibility), and the click
 * listener on titleText. Clicking titleText goes through onViewClicked to the model's
 * finishIfConnected.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.signup.waiting.SignUpWaitingViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.UnderlineTextView;

/**
 * Dirty bits: 0x1 is local field 0 (viewModel.getMessageLiveData()), 0x2 is field 1 (getTimeVisible()), 0x4
 * is field 2 (getMinutesText()), 0x8 means the view model was replaced, and 0x10 means a full
 * rebind.
 */
public class DialogSignupWaitingPopupBindingImpl extends DialogSignupWaitingPopupBinding implements ViewClickListener.ViewClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views located by id rather than by binding tag, each mapped to its slot in the bindings
    // array; slots 1 to 3 hold the tagged views used in expressions.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.body, 4);
    sViewsWithIds.put(com.google.firebase.R.id.title, 5);
    sViewsWithIds.put(R.id.scrollview, 6);
    sViewsWithIds.put(R.id.description, 7);
    sViewsWithIds.put(R.id.warnning, 8);
  }
  @NonNull
  private final ConstraintLayout containerLayout;
  /**
   * Carries source id 1; onViewClicked has a single target and does not check the id.
   */
  private final View.OnClickListener titleClickListener;

  private long mDirtyFlags = -1L;
  public DialogSignupWaitingPopupBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 9 slots; slot 0 is the root ConstraintLayout kept in containerLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private  DialogSignupWaitingPopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots map onto the base fields in parameter order; for example, rootLayout takes slot 4 (the
    // body id) and underlineText takes slot 5 (the title id).
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ScrollView) bindings[6]
        , (com.soldeno.lysn.tools.UnderlineTextView) bindings[5]
        , (android.widget.TextView) bindings[8]
        );
    this.titleText.setTag(null);
    this.containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    this.signupText.setTag(null);
    this.waitingText.setTag(null);
    setRootTag(root);
    // listeners
    titleClickListener = new ViewClickListener(this, 1);
    // Runs after the listener is created, so the first full bind can attach it.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Indices match the updateLiveDataRegistration calls in executeBindings; returning true asks
    // the base class for another bind.
    switch (localFieldId) {
      case 0 :
        return onMessageChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
      case 1 :
        return onVisibilityChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onMessageChanged(androidx.lifecycle.LiveData<java.lang.String> Message, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached for the timeVisible LiveData at index 1; only fieldId 0, a value change, marks it
   * dirty.
   */
  private boolean onVisibilityChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Visibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached for the minutes text LiveData at index 2.
   */
  private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable SignUpWaitingViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // The model bit is in all three group masks, so every LiveData is re-read and re-registered
      // against the new model.
      mDirtyFlags |= 0x8L;
    }
    // 15 matches the id accepted by setVariable.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock; a change arriving mid-bind sets new bits and causes
    // another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.soldeno.lysn.authentication.signup.waiting.SignUpWaitingViewModel viewModel = mViewModel;
    int viewModelTimeVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = 0;
    androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
    int signupTextTextColor = 0;
    float signupTextAndroidTextSize = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> viewModelTimeVisible = null;
    androidx.lifecycle.LiveData<java.lang.String> viewModelMinutesText = null;
    boolean viewModelTimeVisibleGetValue = false;
    java.lang.String viewModelTitleGetValue = null;
    java.lang.String viewModelMinutesTextGetValue = null;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // read viewModel.title
        viewModelTitle = ((viewModel != null) ? viewModel.getMessageLiveData() : null);
        // With no model, the LiveData is null, which removes the earlier registration for index 0.
        updateLiveDataRegistration(0, viewModelTitle);
        if(viewModelTitle != null) {
          viewModelTitleGetValue = viewModelTitle.getValue();
        }
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read viewModel.timeVisible
        viewModelTimeVisible = ((viewModel != null) ? viewModel.getTimeVisibleLiveData() : null);
        updateLiveDataRegistration(1, viewModelTimeVisible);
        // A missing model or a null value counts as false.
        viewModelTimeVisibleGetValue = ViewDataBinding.safeUnbox(viewModelTimeVisible != null ? viewModelTimeVisible.getValue() : null);
        if((dirtyFlags & 0x1aL) != 0) {
          if(viewModelTimeVisibleGetValue) {
                dirtyFlags |= 0x40L;
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x20L;
                dirtyFlags |= 0x80L;
          }
        }
        if((dirtyFlags & 0x1aL) != 0) {
          if(viewModelTimeVisibleGetValue) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }

        // read viewModel.timeVisible.getValue() ? R.color.clr_bk_30 : R.color.clr_bk
        signupTextTextColor = ViewDataBinding.getColorFromResource(this.signupText, viewModelTimeVisibleGetValue ? R.color.clr_bk_30 : R.color.clr_bk);
        // Worked case: timeVisible true gives the clr_bk_30 colour, the normal message size, and a
        // VISIBLE waitingText; false or no value gives clr_bk, the bold size, and GONE.
        signupTextAndroidTextSize = viewModelTimeVisibleGetValue ? this.signupText.getResources().getDimension(R.dimen.dialog_signup_waiting_message_normal) : this.signupText.getResources().getDimension(R.dimen.dialog_signup_waiting_message_bold);
        // read viewModel.timeVisible.getValue() ? VISIBLE : GONE
        viewModelTimeVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE = ((viewModelTimeVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read viewModel.minutesText
        viewModelMinutesText = ((viewModel != null) ? viewModel.getMinutesTextLiveData() : null);
        updateLiveDataRegistration(2, viewModelMinutesText);
        if(viewModelMinutesText != null) {
          viewModelMinutesTextGetValue = viewModelMinutesText.getValue();
        }
      }
    }

    // The click listener is attached only on a full rebind, because it never changes.
    if ((dirtyFlags & 0x10L) != 0) {
        this.titleText.setOnClickListener(titleClickListener);
    }
    // Each block runs for its own LiveData bit, a new model, or a full rebind; for example, a
    // minutes change alone (0x4) updates only waitingText's text.
    if ((dirtyFlags & 0x19L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signupText, viewModelTitleGetValue);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // Colour, size and visibility are applied together, since all three come from the same
        // timeVisible value.
        this.signupText.setTextColor(signupTextTextColor);
        androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.signupText, signupTextAndroidTextSize);
        this.waitingText.setVisibility(viewModelTimeVisibilityAndroidViewViewGONEAndroidViewViewVISIBLE);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.waitingText, viewModelMinutesTextGetValue);
    }
  }
  // callback impls
  @Override
  public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.soldeno.lysn.authentication.signup.waiting.SignUpWaitingViewModel viewModel = mViewModel;
    // The model is read once into a local; with no model set, the click does nothing.
    boolean viewModelJavaLangObjectNull = false;

    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
        viewModel.finishIfConnected();
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is handled and other ids return false; a value that is not a
        // SignUpWaitingViewModel fails the cast.
        if (15 == variableId) {
            setViewModel((SignUpWaitingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
