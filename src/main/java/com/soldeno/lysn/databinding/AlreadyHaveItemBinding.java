/*
 * Abstract binding base for a layout with two bindable variables: an owned-item view model and a
 * goods-item data object. A concrete subclass must implement both setters, and the getters only
 * return what those setters stored.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class AlreadyHaveItemBinding extends androidx.databinding.ViewDataBinding {
    /**
     * Protected so the subclass setter can assign it before asking for a rebind. It stays null
     * until a setter runs.
     */
    @Bindable
    protected com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel mOwnedItem;
    @Bindable
    protected com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData mGoodsItem;

    protected AlreadyHaveItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOwnedItem(@Nullable com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel ownedItem);

    public com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel getOwnedItem() {
        return mOwnedItem;
    }

    public abstract void setGoodsItem(@Nullable com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData goodsItem);

    public com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData getGoodsItem() {
        return mGoodsItem;
    }
}
