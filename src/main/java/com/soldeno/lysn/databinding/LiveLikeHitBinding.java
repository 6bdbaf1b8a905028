/*
 * Declares the views of view_live_like_hit, each main view paired with a shadow counterpart, plus
 * a likeCount string variable, and inflates that layout. A subclass implements setLikeCount and
 * stores into mLikeCount, which getLikeCount returns.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class LiveLikeHitBinding extends ViewDataBinding {

    public final androidx.constraintlayout.widget.ConstraintLayout hitImage;
    public final ImageView pulseImage;
    public final ImageView pulseImageShadow;
    public final androidx.constraintlayout.widget.ConstraintLayout hitImageShadow;
    public final com.soldeno.lysn.tools.ticker.TickerView likeCountTicker;
    public final com.soldeno.lysn.tools.ticker.TickerView likeCountTickerShadow;

    /**
     * Null until setLikeCount runs in a subclass; the count is held as text rather than a number.
     */
    protected String mLikeCount;

    protected LiveLikeHitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout hitImage
        , ImageView pulseImage
        , ImageView pulseImageShadow
        , androidx.constraintlayout.widget.ConstraintLayout hitImageShadow
        , com.soldeno.lysn.tools.ticker.TickerView likeCountTicker
        , com.soldeno.lysn.tools.ticker.TickerView likeCountTickerShadow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hitImage = hitImage;
        this.pulseImage = pulseImage;
        this.pulseImageShadow = pulseImageShadow;
        this.hitImageShadow = hitImageShadow;
        this.likeCountTicker = likeCountTicker;
        this.likeCountTickerShadow = likeCountTickerShadow;
    }

    public abstract void setLikeCount(String likeCount);

    public String getLikeCount() {
        return mLikeCount;
    }

    public static LiveLikeHitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component, so callers need not supply one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiveLikeHitBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_live_like_hit, root, attachToRoot, component);
    }
}
