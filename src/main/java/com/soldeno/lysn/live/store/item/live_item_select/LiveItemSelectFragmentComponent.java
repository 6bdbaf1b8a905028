/*
 * Injection entry point that HiltLiveItemSelectFragment calls once when the fragment attaches.
 */
package com.soldeno.lysn.live.store.item.live_item_select;

public interface LiveItemSelectFragmentComponent {
    void inject(LiveItemSelectFragment fragment);
}
