/*
 * Factory for Dagger that returns LiveItemSelectViewModelName's class name string. get and the
 * static provide give the same non-null value.
 */
package com.soldeno.lysn.live.store.item.live_item_select;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LiveItemSelectViewModelKey implements Factory<String> {
  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LiveItemSelectViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
