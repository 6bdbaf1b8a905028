/*
 * Exposes the coin charge view model class name as an injectable String after Dagger's
 * provides-method null check; get and resolveClassName return the same value.
 */
package com.soldeno.lysn.live.store.coin.coin_charge;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CoinChargeViewModelNameProvider implements Factory<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return Preconditions.checkNotNullFromProvides(CoinChargeViewModelClassName.className());
  }

  @Override
  public java.lang.String get() {
    return resolveClassName();
  }
}
