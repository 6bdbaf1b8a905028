package com.soldeno.lysn.live.player.surface;

import d.b.b_2;
import d.b.d_2;

/**
 * Exposes the view model class name through a static accessor.
 */
public final class PlaySurfaceViewModelNameProvider implements b_2<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return d_2.d(PlaySurfaceViewModelClassName.className());
  }
}
