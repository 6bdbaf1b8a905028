/*
 * Returns the fully qualified name of the coin charge view model implementation.
 */
package com.soldeno.lysn.live.store.coin.coin_charge;

public final class CoinChargeViewModelClassName {
  public static java.lang.String className() {
    return "com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModelImpl";
  }
}
