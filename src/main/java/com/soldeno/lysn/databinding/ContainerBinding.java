/*
 * Abstract binding for a container layout that holds a background view and a frame layout, both
 * handed in by the subclass constructor and kept in final fields.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContainerBinding extends ViewDataBinding {
  @NonNull
  public final View background;

  @NonNull
  public final FrameLayout frame;

  protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View background, FrameLayout frame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
    this.frame = frame;
  }
}
