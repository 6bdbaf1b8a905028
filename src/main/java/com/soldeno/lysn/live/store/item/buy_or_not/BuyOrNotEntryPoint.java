package com.soldeno.lysn.live.store.item.buy_or_not;

/**
 * An entry point that provides access to the fragment field injector.
 */
public interface BuyOrNotEntryPoint {
  /**
   * Called once per fragment from BuyOrNotSheetBase.injectOnce.
   */
  void injectFragment(BuyOrNotFragment fragmentImpl);
}
