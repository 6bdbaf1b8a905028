/*
 * Holds only a LanguageOptionViewModel slot, with no view fields. Subclasses implement
 * setViewModel, and getViewModel returns the protected option field, which is null until set.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.broadcaster.option.language.LanguageOptionViewModel;

public abstract class LanguageOptionBase extends ViewDataBinding {

    protected LanguageOptionBase(Object localFieldCount, View rootStoreCoinChargeItemViewr, int LiveGamePlayViewModel) {
        super(localFieldCount, rootStoreCoinChargeItemViewr, LiveGamePlayViewModel);
    }

    public abstract void setViewModel(LanguageOptionViewModel LanguageOptionViewModel2);

    public LanguageOptionViewModel getViewModel() {
        return option;
    }

    protected LanguageOptionViewModel option;

}
