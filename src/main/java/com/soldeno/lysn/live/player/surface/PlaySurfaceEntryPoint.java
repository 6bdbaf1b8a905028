package com.soldeno.lysn.live.player.surface;

/**
 * An entry point that provides access to the fragment field injector.
 */
public interface PlaySurfaceEntryPoint {
  /**
   * Called once per fragment from PlaySurfaceFragmentBase.injectOnce.
   */
  void injectFragment(PlaySurfaceFragment fragmentImpl);
}
