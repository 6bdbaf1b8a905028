package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

/**
 * Views of view_live_like_hit, including two TickerView fields for the count.
 */
public abstract class LiveLikeHitBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    public final ImageView likeIcon;
    public final ImageView heartIcon;
    public final androidx.constraintlayout.widget.ConstraintLayout countLayout;
    public final com.soldeno.lysn.tools.ticker.TickerView firstTicker;
    public final com.soldeno.lysn.tools.ticker.TickerView secondTicker;

    protected String mLikeCount;

    protected LiveLikeHitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ImageView likeIcon
        , ImageView heartIcon
        , androidx.constraintlayout.widget.ConstraintLayout countLayout
        , com.soldeno.lysn.tools.ticker.TickerView firstTicker
        , com.soldeno.lysn.tools.ticker.TickerView secondTicker
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.likeIcon = likeIcon;
        this.heartIcon = heartIcon;
        this.countLayout = countLayout;
        this.firstTicker = firstTicker;
        this.secondTicker = secondTicker;
    }

    /**
     * The count arrives as a String, so any number formatting happens before this call.
     */
    public abstract void setLikeCount(String likeCount);

    /**
     * Inflates through the default component; root supplies layout params even when not attached.
     */
    public static LiveLikeHitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveLikeHitBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_live_like_hit, root, attachToRoot, component);
    }
}
