/*
 * Binds one policy row: a title, an optional subtitle and a checkbox filled from a PolicyViewData,
 * with a PolicyItem listener that handles clicks and decides whether the title is underlined.
 * setPolicy and setPolicyItem set dirty bits and request a rebind. executeBindings copies the
 * policy fields into the views when the policy changed, recomputes the underline whenever anything
 * changed, and attaches both click listeners on the full pass. Title and checkbox clicks come back
 * through onViewClicked with source ids 1 and 2.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldeno.lysn.authentication.policy.data.Policy;
import com.soldeno.lysn.authentication.policy.data.PolicyViewData;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.ViewUtils;

public class PolicyItemBinding extends PolicyRightCheckBoxBinding implements ViewClickListener.ViewClickCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   private static final SparseIntArray sViewsWithIds = null;
   /**
    * Source id 1, attached to the title, opens the policy detail.
    */
   private final View.OnClickListener mCallback25;
   /**
    * Source id 2, attached to the checkbox, toggles the policy's check state.
    */
   private final View.OnClickListener mCallback26;
   // bit 0: policy, bit 1: listener, bit 2: invalidate all
   private long mDirtyFlags = -1L;
   private final LinearLayout mboundView0;

   public PolicyItemBinding(DataBindingComponent bindingComponent, View root) {
      // Four slots: root layout, title, subtitle and checkbox, in that slot order.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
   }

   private PolicyItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The parent takes the checkbox, subtitle and title from slots 3, 2 and 1; localFieldCount 0
      // because nothing is observed.
      super(bindingComponent, root, 0, (AppCompatCheckBox)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
      this.checkBox.setTag((Object)null);
      LinearLayout boundView = (LinearLayout)bindings[0];
      this.mboundView0 = boundView;
      boundView.setTag((Object)null);
      this.subtitleView.setTag((Object)null);
      this.titleView.setTag((Object)null);
      setRootTag(root);
      this.mCallback25 = new ViewClickListener(this, 1);
      this.mCallback26 = new ViewClickListener(this, 2);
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
   public void setPolicy(PolicyViewData policy) {
      this.mPolicy = policy;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      notifyPropertyChanged(9);
      super.requestRebind();
   }

   @Override
   public void setPolicyItem(PolicyItem listener) {
      this.mListener = listener;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public final void onViewClicked(int sourceId, View view) {
      PolicyViewData policy;
      PolicyItem listener;
      switch(sourceId) {
      case 1:
         // Both fields are read at click time, so the listener gets whatever policy is bound then,
         // which may be null.
         policy = this.mPolicy;
         listener = this.mListener;
         if (listener != null) {
            listener.openDetail(policy);
         }
         break;
      // No break follows because case 2 is the last one.
      case 2:
         policy = this.mPolicy;
         listener = this.mListener;
         if (listener != null) {
            listener.toggleCheck(policy);
         }
      }

   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      PolicyViewData policy = this.mPolicy;
      PolicyItem listener = this.mListener;
      String subTitle = null;
      boolean checked = false;
      String title;
      int subTitleVisibility;
      boolean highlighted;
      // Mask 7 is any dirty bit; the underline below depends on both the policy and the listener,
      // so it is recomputed for either.
      if ((dirtyFlags & 7L) != 0L) {
         // Mask 5 is bit 0 or 2: only a new policy or a full invalidation re-reads title, subtitle
         // and checked.
         long policyChanged = dirtyFlags & 5L;
         if (policyChanged != 0L) {
            Policy policyData;
            if (policy != null) {
               checked = policy.getChecked();
               policyData = policy.getPolicy();
            } else {
               policyData = null;
               checked = false;
            }

            if (policyData != null) {
               subTitle = policyData.getSubTitle();
               title = policyData.getTitle();
            } else {
               title = null;
            }

            // Only null hides the subtitle; an empty string keeps it visible. Example: a Policy
            // whose subtitle is null gives GONE, one with any string gives VISIBLE.
            boolean hasSubTitle = subTitle != null;
            if (policyChanged != 0L) {
               dirtyFlags |= hasSubTitle ? 16L : 8L;
            }

            if (!hasSubTitle) {
               subTitleVisibility = View.GONE;
            } else {
               subTitleVisibility = View.VISIBLE;
            }
         } else {
            // Placeholders; the mask-5 guard below keeps them from reaching the views.
            title = null;
            checked = false;
            subTitleVisibility = 0;
         }

         if (listener != null) {
            // The listener decides underlining from the current policy, which may be null when no
            // policy has been set.
            highlighted = listener.hasDetail(policy);
         } else {
            highlighted = false;
         }
      } else {
         title = null;
         highlighted = false;
         subTitleVisibility = 0;
      }

      // Same mask as policyChanged, so text, visibility and check state are written together from
      // one snapshot of the policy.
      if ((5L & dirtyFlags) != 0L) {
         CompoundButtonBindingAdapter.setChecked(this.checkBox, checked);
         TextViewBindingAdapter.setText(this.subtitleView, subTitle);
         this.subtitleView.setVisibility(subTitleVisibility);
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      // Bit 2 comes only from invalidateAll, so click listeners are attached on the full pass.
      if ((4L & dirtyFlags) != 0L) {
         this.checkBox.setOnClickListener(this.mCallback26);
         this.titleView.setOnClickListener(this.mCallback25);
      }

      // Example: setPolicyItem alone sets bit 1 (value 2); 2 & 7 is non-zero but 2 & 5 is zero, so
      // only the underline is refreshed and the texts stay as they are.
      if ((dirtyFlags & 7L) != 0L) {
         ViewUtils.setUnderline(this.titleView, highlighted);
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
      // Id 9 routes to the policy and 15 to the listener; anything else returns false.
      if (9 == variableId) {
         setPolicy((PolicyViewData) variable);
      }
      else if (15 == variableId) {
         setPolicyItem((PolicyItem) variable);
      }
      else {
         variableSet = false;
      }
      return variableSet;
   }
}
