package com.soldeno.lysn.live.replay;

/**
 * An entry point that provides access to the activity field injector.
 */
public interface ReplayActivityEntryPoint {
  /**
   * Called once per activity from ReplayActivityBase.injectOnce.
   */
  void injectActivity(ReplayActivity activityImpl);
}
