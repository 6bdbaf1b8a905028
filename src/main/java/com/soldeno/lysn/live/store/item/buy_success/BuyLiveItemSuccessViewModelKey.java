/*
 * Dagger Factory that supplies the fully qualified view model class name from
 * BuyLiveItemSuccessViewModelName, checked non-null on each get.
 */
package com.soldeno.lysn.live.store.item.buy_success;

public final class BuyLiveItemSuccessViewModelKey implements dagger.internal.Factory<String> {
  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(BuyLiveItemSuccessViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
