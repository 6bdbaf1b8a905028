/*
 * Abstract data binding base where subclasses pass the content LinearLayout through the
 * constructor and must implement setOption, while getOption simply returns the protected option
 * field.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.live.broadcaster.option.BroadcastOptionActions;

/**
 * Base for bindings that expose layoutContent and hold a BroadcastOptionActions supplied through
 * setOption.
 */
public abstract class BroadcastOptionBaseBinding extends ViewDataBinding {

	public final LinearLayout layoutContent;

    /**
     * Stays null until something assigns it; getOption hands it back as is, with no fallback
     * value.
     */
    protected BroadcastOptionActions option;

    protected BroadcastOptionBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layoutContent) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
    }

    public abstract void setOption(@Nullable BroadcastOptionActions Option);

    public BroadcastOptionActions getOption() {
        return option;
    }

}
