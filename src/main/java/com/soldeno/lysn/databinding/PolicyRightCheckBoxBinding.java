/*
 * Base binding for a policy row with a check box, a title and a subtitle. It carries two
 * variables: the PolicyViewData to show and the PolicyItem that receives actions. Concrete
 * subclasses implement both setters, and the getters return the stored fields as they are. The
 * static inflate methods build the binding from R.layout.list_item_policy_right_check_box, the
 * short form supplying the default DataBindingComponent.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.data.PolicyViewData;
import com.soldeno.lysn.authentication.policy.PolicyItem;

public abstract class PolicyRightCheckBoxBinding extends ViewDataBinding {

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * Null until assigned; returned by getPolicy.
   */
  protected PolicyViewData mPolicy;

  /**
   * Returned by getPolicyItem, which reads this field despite the different name.
   */
  protected PolicyItem mListener;

  protected PolicyRightCheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox checkBox, TextView titleView, TextView subtitleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  public abstract void setPolicy(@Nullable PolicyViewData policy);

  public PolicyViewData getPolicy() {
      return mPolicy;
  }

  public abstract void setPolicyItem(@Nullable PolicyItem listener);

  public PolicyItem getPolicyItem() {
      return mListener;
  }

  @NonNull
  public static PolicyRightCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PolicyRightCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is unchecked, so the layout must be registered to produce a binding of this type.
    return ViewDataBinding.<PolicyRightCheckBoxBinding>inflateInternal(inflater, R.layout.list_item_policy_right_check_box, root, attachToRoot, component);
  }
}
