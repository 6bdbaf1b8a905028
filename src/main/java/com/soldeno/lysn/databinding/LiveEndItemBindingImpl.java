/*
 * Concrete binding for the live-ended chat item, which has views but no variables or binding
 * expressions. The constructor maps the five views, invalidateAll marks one dirty bit, and
 * executeBindings only clears it, so a rebind changes nothing on screen.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tordanex.bubble.playm.R;

public class LiveEndItemBindingImpl extends LiveEndItemBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Slot numbers must match the casts in the constructor: content 1, icon 2, duration 3, report
    // button 4; slot 0 is the root.
    sViewsWithIds.put(R.id.chatting_message_content, 1);
    sViewsWithIds.put(R.id.live_end_icon, 2);
    sViewsWithIds.put(R.id.live_duration, 3);
    sViewsWithIds.put(R.id.live_report_btn, 4);
  }

  public LiveEndItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: the root plus the four views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private LiveEndItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (android.widget.RelativeLayout) bindings[1]
      , (android.widget.TextView) bindings[3]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[0]
      );
    // Only the root's tag is cleared here; the other four views are found by their ids.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any non-zero value keeps hasPendingBindings true until executeBindings runs.
        mDirtyFlags = 0x1L;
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
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as accepted, although nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
