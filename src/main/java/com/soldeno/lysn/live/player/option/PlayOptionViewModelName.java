/*
 * Supplies the fully qualified ViewModel class name used as its key.
 */
package com.soldeno.lysn.live.player.option;

public final class PlayOptionViewModelName {
  public static String getViewModelClassName() {
    return "com.soldeno.lysn.live.player.option.PlayOptionViewModelImpl";
  }
}
