/*
 * Base binding for the coin charge item layout. It exposes one TextView and holds a
 * CoinChargeViewData and a CoinChargeViewModel, both stored by subclasses through the abstract
 * setters. It also offers static inflation: inflate passes the default DataBindingComponent to
 * inflateWithComponent, which inflates R.layout.store_coin_charge_item_view through
 * ViewDataBinding.inflateInternal.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel;
import com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData;

public abstract class ChargeItemBase extends ViewDataBinding {

    protected ChargeItemBase(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel, TextView firstItemView) {
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
        this.firstItemView = firstItemView;
    }

    public static ChargeItemBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargeItemBase inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object localFieldCount) {
        // inflateInternal is generic, so the binding comes back typed as ChargeItemBase.
        // attachToRoot decides whether the new view is added to root.
        return inflateInternal(inflater, R.layout.store_coin_charge_item_view, root, attachToRoot, localFieldCount);
    }

    public abstract void setViewData(CoinChargeViewData CoinChargeViewData2);

    public CoinChargeViewData getViewData() {
        return itemData;
    }

    public abstract void setViewModel(CoinChargeViewModel CoinChargeViewModel2);

    public CoinChargeViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Both fields stay null until a subclass setter assigns them, so either getter can return
     * null.
     */
    protected CoinChargeViewData itemData;

    protected CoinChargeViewModel viewModel;

    public final TextView firstItemView;

}
