/*
 * Holds typed references to the views of the activity_bubble_manage layout so callers reach them
 * without findViewById lookups. A caller inflates through one of the static inflate methods, which
 * hand the layout id to the data binding runtime. The runtime builds the concrete binding and
 * passes each located view into the protected constructor, which keeps it in a final field.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomProgressBar;

public abstract class ActivityBubbleManageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ListView manageList;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView nameText;

  /**
   * A nested binding object rather than a plain view, so the header's own views are reached
   * through its fields.
   */
  @NonNull
  public final ArtistBubbleHeaderBinding toolbar;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final CustomProgressBar progressBar;

  protected ActivityBubbleManageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, ListView manageList, LinearLayout emptyLayout,
      TextView countText, TextView nameText, ArtistBubbleHeaderBinding toolbar,
      ImageView closeImage, CustomProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.manageList = manageList;
    this.emptyLayout = emptyLayout;
    this.countText = countText;
    this.nameText = nameText;
    this.toolbar = toolbar;
    this.closeImage = closeImage;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ActivityBubbleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityBubbleManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Root may be null, in which case no parent layout params are applied; attachToRoot true adds
    // the inflated tree to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_bubble_manage, root, attachToRoot, component);
  }
}
