package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel;

/**
 * Holds the coin charge list. The view model arrives through setViewModel and is kept in
 * mCoinChargeViewModel.
 */
public abstract class CoinChargeBinding extends ViewDataBinding {

    // UI Widgets
    public final RecyclerView coinChargeList;
    // variables
    protected CoinChargeViewModel mCoinChargeViewModel;

    protected CoinChargeBinding(Object _bindingComponent, View _root, int _localFieldCount
    
        , RecyclerView coinChargeList
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.coinChargeList = coinChargeList;
    }

    /**
     * Sets the value and invalidates the binding.
     * @param CoinChargeViewModel the value to be bound to your views.
     */
    public abstract void setViewModel(CoinChargeViewModel CoinChargeViewModel);

    public CoinChargeViewModel getViewModel() {
        return mCoinChargeViewModel;
    }

}
