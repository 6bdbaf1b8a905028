/*
 * Base binding for the live-call layout. It exposes the FrameLayout container and the
 * RippleBackground, and holds the PlayReceiveViewModel callback that a concrete subclass stores
 * through setCallback and getCallback returns.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.player.receive.PlayReceiveViewModel;
import com.skyfishjy.library.RippleBackground;

public abstract class LiveCallViewBinding extends ViewDataBinding {

  @NonNull
  public final FrameLayout callContainer;

  @NonNull
  public final RippleBackground rippleBackground;

  /**
   * Read at click time by the concrete binding and returned by getCallback; null until set.
   */
  protected PlayReceiveViewModel mCallback;

  protected LiveCallViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout callContainer, RippleBackground rippleBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.callContainer = callContainer;
    this.rippleBackground = rippleBackground;
  }

  public abstract void setCallback(@Nullable PlayReceiveViewModel callback);

  public PlayReceiveViewModel getCallback() {
      return mCallback;
  }
}
