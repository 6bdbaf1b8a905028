/*
 * Supplies the fully qualified ViewModel class name used as its key.
 */
package com.soldeno.lysn.live.player.receive;

public final class PlayReceiveViewModelName {
  public static String getViewModelClassName() {
    return "com.soldeno.lysn.live.player.receive.PlayReceiveViewModelImpl";
  }
}
