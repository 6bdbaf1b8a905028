/*
 * Dagger Factory whose get delegates to provide, returning StoreWaitViewModelName's class name
 * after a non-null check.
 */
package com.soldeno.lysn.live.store.item.wait;

import dagger.internal.Factory;

public final class StoreWaitViewModelKey implements Factory<String> {
  public static String provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(StoreWaitViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
