/*
 * Binds the broadcaster option panel's views to a BroadcastOptionActions object. Three LiveData
 * flags from that object (try-again, chat and like-effect state) are observed as local fields 0 to
 * 2. A change to one of them, a new object from setOption, or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and redraws
 * only the views that depend on them: their selected state and the type info text. Six click
 * listeners share one callback, onViewClicked, which maps each source id to an action method on
 * the current object.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionActions;

public class BroadcastOptionBinding2 extends BroadcastOptionBaseBinding implements ViewClickListener.ViewClickCallback {
  /**
   * Both are null because there are no included layouts and no views reached only by id, so
   * mapBindings finds all eight views through their binding tags.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  @NonNull
  private final ImageView closeButton;
  @NonNull
  private final TextView videoOption;
  @NonNull
  private final TextView audioOption;
  @NonNull
  private final TextView typeInfoText;
  @NonNull
  private final ImageView likeEffectButton;
  @NonNull
  private final ImageView chatButton;
  @NonNull
  private final TextView dismissButton;
  /**
   * Each listener wraps this binding with a fixed source id that onViewClicked switches on; for
   * example, id 2 is set on videoOption and calls clearFlags, and id 3 is set on audioOption and
   * calls reloadSettings.
   */
  private final View.OnClickListener showNoticeListener;
  private final View.OnClickListener toggleLikeListener;
  private final View.OnClickListener clearFlagsListener;
  private final View.OnClickListener dismissListener;
  private final View.OnClickListener reloadListener;
  private final View.OnClickListener closeListener;

  /**
   * Starts with every bit set until the constructor's invalidateAll narrows it to 0x10. Bits: 0x1
   * tryAgainState, 0x2 chatState, 0x4 likeEffectState, 0x8 new option object, 0x10 full rebind.
   */
  private long mDirtyFlags = -1L;
  public BroadcastOptionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings returns 8 views in the slot order the private constructor reads, with slot 0
    // being the root content layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private  BroadcastOptionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 is the number of observed local fields, matching the LiveData registrations 0 to 2 made in
    // executeBindings.
    super(bindingComponent, root, 3
        , (android.widget.LinearLayout) bindings[0]);
    this.layoutContent.setTag(null);
    this.closeButton = (android.widget.ImageView) bindings[1];
    this.closeButton.setTag(null);
    this.videoOption = (android.widget.TextView) bindings[2];
    this.videoOption.setTag(null);
    this.audioOption = (android.widget.TextView) bindings[3];
    this.audioOption.setTag(null);
    this.typeInfoText = (android.widget.TextView) bindings[4];
    this.typeInfoText.setTag(null);
    this.likeEffectButton = (android.widget.ImageView) bindings[5];
    this.likeEffectButton.setTag(null);
    this.chatButton = (android.widget.ImageView) bindings[6];
    this.chatButton.setTag(null);
    this.dismissButton = (android.widget.TextView) bindings[7];
    this.dismissButton.setTag(null);
    // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
    setRootTag(root);
    // listeners
    showNoticeListener = new ViewClickListener(this, 5);
    toggleLikeListener = new ViewClickListener(this, 4);
    clearFlagsListener = new ViewClickListener(this, 2);
    dismissListener = new ViewClickListener(this, 6);
    reloadListener = new ViewClickListener(this, 3);
    closeListener = new ViewClickListener(this, 1);
    // Must run after the listeners exist, because the first bind attaches them under the 0x10 bit.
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
    // localFieldId is the index given to updateLiveDataRegistration; returning true makes the base
    // class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onOptionVideoChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onOptionTypeChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onOptionAudioChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * Reached for local field 1, which executeBindings registers as chatState; only fieldId 0, a
   * LiveData value change, marks bit 0x2.
   */
  private boolean onOptionTypeChanged(androidx.lifecycle.LiveData<java.lang.Boolean> OptionType, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached for local field 0, the tryAgainState LiveData.
   */
  private boolean onOptionVideoChanged(androidx.lifecycle.LiveData<java.lang.Boolean> OptionVideo, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Reached for local field 2, the likeEffectState LiveData.
   */
  private boolean onOptionAudioChanged(androidx.lifecycle.LiveData<java.lang.Boolean> OptionAudio, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setOption(@Nullable BroadcastOptionActions Option) {
    this.option = Option;
    synchronized(this) {
      // 0x8 is part of every group mask (0x19, 0x1a, 0x1c), so all three LiveData values are
      // re-read and re-registered on the new object.
      mDirtyFlags |= 0x8L;
    }
    // 15 is the same variable id that setVariable accepts.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the bits under the lock means a change arriving while views update sets
    // fresh bits and triggers another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isOptionVideo = false;
    java.lang.String typeInfoString = null;
    boolean isOptionChat = false;
    boolean isOptionLike = false;
    androidx.lifecycle.LiveData<java.lang.Boolean> optionVideo = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> optionChat = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> optionLike = null;
    com.soldeno.lysn.live.broadcaster.option.BroadcastOptionActions option = this.option;
    boolean isOptionAudio = false;

    // Each nested mask pairs one LiveData bit with 0x8 and 0x10; for example, 0x19 = 0x10 | 0x8 |
    // 0x1.
    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x19L) != 0) {
        // read option.tryAgainState
        optionVideo = ((option != null) ? option.getTryAgainState() : null);
        // A null LiveData, as when option is null, drops any earlier registration for field 0.
        updateLiveDataRegistration(0, optionVideo);
        // safeUnbox turns a null value into false, so with no option or no value yet, the audio
        // choice is selected and the audio info string is shown.
        isOptionVideo = ViewDataBinding.safeUnbox(optionVideo != null ? optionVideo.getValue() : null);
        if((dirtyFlags & 0x19L) != 0) {
          if(isOptionVideo) {
                dirtyFlags |= 0x400L;
          }
          else {
                dirtyFlags |= 0x200L;
          }
        }

        // Worked case: tryAgainState true gives the video info string, with videoOption selected
        // and audioOption not; false gives the reverse.
        typeInfoString = this.typeInfoText.getResources().getString(isOptionVideo ? R.string.broadcast_video_type_info : R.string.broadcast_audio_type_info);
        // Always the opposite of isOptionVideo, so exactly one of the two type views ends up
        // selected.
        isOptionAudio = ViewDataBinding.safeUnbox(!isOptionVideo);
      }
      if ((dirtyFlags & 0x1aL) != 0) {
        // read option.chatState
        optionChat = ((option != null) ? option.getChatState() : null);
        updateLiveDataRegistration(1, optionChat);
        isOptionChat = ViewDataBinding.safeUnbox(optionChat != null ? optionChat.getValue() : null);
        if((dirtyFlags & 0x1aL) != 0) {
          if(isOptionChat) {
                dirtyFlags |= 0x40L;
          }
          else {
                dirtyFlags |= 0x20L;
          }
        }
      }
      if ((dirtyFlags & 0x1cL) != 0) {
        // read option.likeEffectState
        optionLike = ((option != null) ? option.getLikeEffectState() : null);
        updateLiveDataRegistration(2, optionLike);
        isOptionLike = ViewDataBinding.safeUnbox(optionLike != null ? optionLike.getValue() : null);
        if((dirtyFlags & 0x1cL) != 0) {
          if(isOptionLike) {
                dirtyFlags |= 0x100L;
          }
          else {
                dirtyFlags |= 0x80L;
          }
        }
      }
    }

    // Listeners are set only on a full rebind, because they never change after construction.
    if ((dirtyFlags & 0x10L) != 0) {
        this.closeButton.setOnClickListener(closeListener);
        this.videoOption.setOnClickListener(clearFlagsListener);
        this.audioOption.setOnClickListener(reloadListener);
        this.likeEffectButton.setOnClickListener(toggleLikeListener);
        this.chatButton.setOnClickListener(showNoticeListener);
        this.dismissButton.setOnClickListener(dismissListener);
    }
    // Each view group refreshes only for its own input bit, a new option, or a full rebind; for
    // example, a chatState change alone (0x2) touches only chatButton.
    if ((dirtyFlags & 0x19L) != 0) {
        com.soldeno.lysn.tools.ViewUtils.setViewSelected(this.videoOption, isOptionVideo);
        com.soldeno.lysn.tools.ViewUtils.setViewSelected(this.audioOption, isOptionAudio);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeInfoText, typeInfoString);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
        com.soldeno.lysn.tools.ViewUtils.setViewSelected(this.likeEffectButton, isOptionLike);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        com.soldeno.lysn.tools.ViewUtils.setViewSelected(this.chatButton, isOptionChat);
    }
  }
  // callback impls
  @Override
  public final void onViewClicked(int sourceId, android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.soldeno.lysn.live.broadcaster.option.BroadcastOptionActions option = this.option;
    // option is read once into a local, so the null check and the call see the same object; a
    // click with no option set does nothing.
    boolean optionJavaLangObjectNull = false;

    // Ids match the constructor's listeners: 1 closeOptions, 2 clearFlags, 3 reloadSettings, 4
    // toggleLikeEffect, 5 showNotice, 6 onDismissClick.
    switch (sourceId) {
      case 5: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.showNotice();
        }
        break;
      }
      case 4: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.toggleLikeEffect();
        }
        break;
      }
      case 2: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.clearFlags();
        }
        break;
      }
      case 6: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.onDismissClick();
        }
        break;
      }
      case 3: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.reloadSettings();
        }
        break;
      }
      case 1: {
        optionJavaLangObjectNull = (option) != (null);
        if (optionJavaLangObjectNull) {
          option.closeOptions();
        }
        break;
      }
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false and changes nothing; a value of the wrong type fails the
        // cast.
        if (15 == variableId) {
            setOption((BroadcastOptionActions) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
