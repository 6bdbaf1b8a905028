package com.soldeno.lysn.live.store.item.buy_success;

public final class BuyLiveItemSuccessViewModelKey implements d.b.b_2<String> {
  /**
   * The key is derived only from the class name above, so every call returns an equal value.
   */
  public static String provide() {
    return d.b.d_2.d(BuyLiveItemSuccessViewModelName.getClassName());
  }

  @Override
  public String get() {
    return provide();
  }
}
