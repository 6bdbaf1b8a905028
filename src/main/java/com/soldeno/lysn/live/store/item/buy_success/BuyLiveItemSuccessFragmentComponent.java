/*
 * Injection entry point that HiltBuyLiveItemSuccessFragment calls once when the fragment attaches.
 */
package com.soldeno.lysn.live.store.item.buy_success;

public interface BuyLiveItemSuccessFragmentComponent {
    void inject(BuyLiveItemSuccessFragment fragment);
}
