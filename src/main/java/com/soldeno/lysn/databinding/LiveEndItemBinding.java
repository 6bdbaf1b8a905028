/*
 * Base binding for the live-ended chat item. It holds final handles to the root LinearLayout, the
 * content layout, an icon, a duration text and a report text view. The static inflate methods
 * create the concrete binding from R.layout.chat_item_live_end. The three-argument form supplies
 * the default DataBindingComponent and delegates to the deprecated four-argument form.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class LiveEndItemBinding extends ViewDataBinding {

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView tvLive;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final TextView btnLive;

  @NonNull
  public final LinearLayout rootLayout;

  protected LiveEndItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout contentLayout, TextView tvLive, ImageView ivLive, TextView btnLive,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.tvLive = tvLive;
    this.ivLive = ivLive;
    this.btnLive = btnLive;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static LiveEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component has been installed, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LiveEndItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding registered for it, cast to this
    // type. attachToRoot behaves as it does for LayoutInflater.
    return ViewDataBinding.<LiveEndItemBinding>inflateInternal(inflater, R.layout.chat_item_live_end, root, attachToRoot, component);
  }
}
