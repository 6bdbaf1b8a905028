/*
 * Injection entry point that HiltStoreWaitFragment calls once when the fragment attaches.
 */
package com.soldeno.lysn.live.store.item.wait;

public interface StoreWaitFragmentComponent {
    void inject(StoreWaitFragment fragment);
}
