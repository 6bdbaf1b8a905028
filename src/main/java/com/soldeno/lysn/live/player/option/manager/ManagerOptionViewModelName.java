/*
 * Supplies the fully qualified ViewModel class name that ManagerOptionViewModelKey returns.
 */
package com.soldeno.lysn.live.player.option.manager;

public final class ManagerOptionViewModelName {
  public static String getViewModelClassName() {
    return "com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModelImpl";
  }
}
