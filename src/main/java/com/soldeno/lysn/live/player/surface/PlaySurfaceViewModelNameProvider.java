/*
 * Exposes the surface view model class name as an injectable String, passed through Dagger's
 * provides-method null check.
 */
package com.soldeno.lysn.live.player.surface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PlaySurfaceViewModelNameProvider implements Factory<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return Preconditions.checkNotNullFromProvides(PlaySurfaceViewModelClassName.className());
  }

  @Override
  public java.lang.String get() {
    return resolveClassName();
  }
}
