package com.soldeno.lysn.live.store.item.live_item_select;

import d.b.b_2;
import d.b.d_2;

public final class LiveItemSelectViewModelKey implements b_2<String> {
  /**
   * The key is derived only from the class name above, so every call returns an equal value.
   */
  public static String provide() {
    return d_2.d(LiveItemSelectViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
