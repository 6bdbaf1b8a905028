/*
 * Returns the fully qualified name of the surface view model implementation.
 */
package com.soldeno.lysn.live.player.surface;

public final class PlaySurfaceViewModelClassName {
  public static java.lang.String className() {
    return "com.soldeno.lysn.live.player.surface.PlaySurfaceViewModelImpl";
  }
}
