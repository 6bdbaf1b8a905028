/*
 * Holds the fully qualified name of BuyLiveItemSuccessViewModelImpl as a constant string, returned
 * by getClassName.
 */
package com.soldeno.lysn.live.store.item.buy_success;

public final class BuyLiveItemSuccessViewModelName {
  private static final String CLASS_NAME = "com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessViewModelImpl";

  public static String getClassName() {
    return CLASS_NAME;
  }
}
