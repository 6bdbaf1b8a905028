/*
 * Draws one replay quality row from an OptionDataItem: the option string becomes the text, and
 * isDefault picks the text colour. Nothing is observed, so a row changes only when
 * setReplayQuality is called or the whole binding is invalidated. Both set a dirty bit and request
 * a rebind, and executeBindings then applies the new values.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.replay.data.OptionDataItem;

public class ItemReplayQualityBindingImpl extends ItemReplayQualityBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  /**
   * Bit 0x1 means a new item was set and 0x2 means a full rebind; all bits start set until the
   * constructor's invalidateAll narrows them to 0x2.
   */
  private long mDirtyFlags = -1L;
  public ItemReplayQualityBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private  ItemReplayQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The single TextView is the root itself (slot 0), and there are no observed fields.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[0]
        );
    this.qualityText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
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
    return false;
  }

  @Override
  public void setReplayQuality(@Nullable OptionDataItem ReplayQuality) {
    this.mReplayQuality = ReplayQuality;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // 4 is the variable id that setVariable accepts for this item.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.soldeno.lysn.live.replay.data.OptionDataItem replayQuality = mReplayQuality;
    boolean replayQualityDefault = false;
    int qualityTextAndroidColorWhiteSmoke = 0;
    java.lang.String replayQualityOption = null;

    if ((dirtyFlags & 0x3L) != 0) {
        // Worked case: a null item leaves the text null and isDefault false, so the row shows no
        // text in clr_main; an item with isDefault true is drawn in clr_bk.
        if (replayQuality != null) {
            // read replayQuality.default
            replayQualityDefault = replayQuality.isDefault();
            // read replayQuality.option
            replayQualityOption = replayQuality.getOption();
        }
      if((dirtyFlags & 0x3L) != 0) {
        if(replayQualityDefault) {
              dirtyFlags |= 0x8L;
        }
        else {
              dirtyFlags |= 0x4L;
        }
      }

        // read replayQuality.default ? R.color.clr_bk : R.color.clr_main
        qualityTextAndroidColorWhiteSmoke = ViewDataBinding.getColorFromResource(this.qualityText, replayQualityDefault ? R.color.clr_bk : R.color.clr_main);
    }

    // Text and colour are set together, since both come from the same item read.
    if ((dirtyFlags & 0x3L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.qualityText, replayQualityOption);
        this.qualityText.setTextColor(qualityTextAndroidColorWhiteSmoke);
    }
  }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a value that is not an OptionDataItem fails the cast.
        if (4 == variableId) {
            setReplayQuality((OptionDataItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
