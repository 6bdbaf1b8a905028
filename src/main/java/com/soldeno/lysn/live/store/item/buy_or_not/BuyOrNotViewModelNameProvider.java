/*
 * Exposes the buy-or-not view model class name as an injectable String after Dagger's
 * provides-method null check; get and resolveClassName return the same value.
 */
package com.soldeno.lysn.live.store.item.buy_or_not;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BuyOrNotViewModelNameProvider implements Factory<java.lang.String> {
  public static java.lang.String resolveClassName() {
    return Preconditions.checkNotNullFromProvides(BuyOrNotViewModelClassName.className());
  }

  @Override
  public java.lang.String get() {
    return resolveClassName();
  }
}
