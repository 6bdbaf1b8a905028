package com.soldeno.lysn.live.store.coin.coin_charge;

/**
 * An entry point that provides access to the fragment field injector.
 */
public interface CoinChargeEntryPoint {
  /**
   * Called once per fragment from CoinChargeSheetBase.injectOnce.
   */
  void injectFragment(CoinChargeFragment fragmentImpl);
}
