/*
 * Returns the fully qualified name of the buy-or-not view model implementation.
 */
package com.soldeno.lysn.live.store.item.buy_or_not;

public final class BuyOrNotViewModelClassName {
  public static java.lang.String className() {
    return "com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModelImpl";
  }
}
