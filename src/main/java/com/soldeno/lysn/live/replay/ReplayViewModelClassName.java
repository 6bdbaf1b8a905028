/*
 * Returns the fully qualified name of the replay view model class.
 */
package com.soldeno.lysn.live.replay;

public final class ReplayViewModelClassName {
  public static java.lang.String className() {
    return "com.soldeno.lysn.live.replay.ReplayViewModel";
  }
}
