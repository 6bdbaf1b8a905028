package com.soldeno.lysn.live.store.item.already_have;

/**
 * An entry point that provides access to the fragment field injector.
 */
public interface AlreadyHaveEntryPoint {
  /**
   * Called once per fragment from AlreadyHaveSheetBase.injectOnce.
   */
  void injectFragment(AlreadyHaveItemFragment fragmentImpl);
}
