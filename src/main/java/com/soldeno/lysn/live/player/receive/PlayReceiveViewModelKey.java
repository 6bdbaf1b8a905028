package com.soldeno.lysn.live.player.receive;

import d.b.b_2;
import d.b.d_2;

public final class PlayReceiveViewModelKey implements b_2<String> {
  /**
   * The key is computed by d_2.d from the class-name string, not from a class reference.
   */
  public static String getViewModelKey() {
    return d_2.d(PlayReceiveViewModelName.getViewModelClassName());
  }
}
