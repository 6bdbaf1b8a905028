package com.soldeno.lysn;

import com.soldeno.lysn.authentication.ProtectorVerifyResultListener;
import com.soldeno.lysn.contactsync.FriendListCallback;
import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionEntryPoint;
import com.soldeno.lysn.live.broadcaster.surface.BroadcastSurfaceEntryPoint;
import com.soldeno.lysn.live.player.option.PlayOptionInjector;
import com.soldeno.lysn.live.player.option.manager.ManagerOptionInjector;
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideInjector;
import com.soldeno.lysn.live.player.surface.PlaySurfaceEntryPoint;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeEntryPoint;
import com.soldeno.lysn.live.store.item.already_have.AlreadyHaveEntryPoint;
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotEntryPoint;
import com.soldeno.lysn.live.store.item.buy_success.BuyLiveItemSuccessFragmentComponent;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectFragmentComponent;
import com.soldeno.lysn.live.store.item.wait.StoreWaitFragmentComponent;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment component: injects the Hilt fragments and dialogs and hands out their ViewModel factory.
 */
public abstract class LiveStoreComponent implements FragmentComponent, GeneratedComponent,
        DefaultViewModelFactories.FragmentEntryPoint, BuyLiveItemSuccessFragmentComponent, ManagerOptionInjector,
        CoinChargeEntryPoint, PlaySurfaceEntryPoint, BuyOrNotEntryPoint, StoreWaitFragmentComponent,
        FriendListCallback, ProtectorVerifyResultListener, PlayOptionInjector, NicknameDecideInjector,
        LiveItemSelectFragmentComponent, AlreadyHaveEntryPoint, BroadcastSurfaceEntryPoint, BroadcastOptionEntryPoint {
}
