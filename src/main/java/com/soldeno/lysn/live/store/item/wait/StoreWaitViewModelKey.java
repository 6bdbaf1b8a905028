package com.soldeno.lysn.live.store.item.wait;

import d.b.b_2;

public final class StoreWaitViewModelKey implements b_2<String> {
  /**
   * The key is derived only from the class name above, so every call returns an equal value.
   */
  public static String provide() {
    return d.b.d_2.d(StoreWaitViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
