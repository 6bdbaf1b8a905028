/*
 * Declares two view references and a SettingsViewModel slot for a settings layout. Subclasses
 * implement setViewModel, and getViewModel returns the field, which is null until a view model is
 * set.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.settings.SettingsViewModel;

public abstract class AlarmWaySettingBinding extends ViewDataBinding {

    protected AlarmWaySettingBinding(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel, View firstView, View secondView) {
        // ViewDataBinding takes the binding component, the root view and the observed-field count
        // in this order, whatever the parameter names say.
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
        this.firstView = firstView;
        this.secondView = secondView;
    }

    public abstract void setViewModel(SettingsViewModel SettingsViewModel);

    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    protected SettingsViewModel viewModel;

    public final View firstView;

    public final View secondView;

}
