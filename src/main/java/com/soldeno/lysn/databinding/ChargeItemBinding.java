/*
 * Binds one coin charge row. A CoinChargeViewData item supplies the product name, the price shown
 * in descriptionText, and whether firstItemView is shown. A click on clickableLayout asks the
 * CoinChargeViewModel to confirm that item. The setters store the item or handler, set a dirty bit
 * and request a rebind; executeBindings later snapshots the bits and updates only the views they
 * cover. The click goes through a ViewClickListener built with source id 1, which calls
 * onViewClicked and reads the current item and handler at click time.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

public class ChargeItemBinding extends ChargeItemBase implements com.soldeno.lysn.listeners.ViewClickListener.ViewClickCallback {

    /**
     * Both tables are null because nothing is included and no view is looked up by id.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nameText;
    private final android.widget.LinearLayout clickableLayout;
    private final android.widget.TextView descriptionText;

    // listeners
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ChargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // mapBindings fills a 5-slot array; the private constructor reads slots 0 to 4, with slot
        // 1 handed to the base class as firstItemView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ChargeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches onFieldChange having no cases.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
        );
        this.firstItemView.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[2];
        this.nameText.setTag(null);
        this.clickableLayout = (android.widget.LinearLayout) bindings[3];
        this.clickableLayout.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[4];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 1);
        // The constructor ends by forcing a full pass, so the first executeBindings attaches the
        // click listener and fills the text even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: it replaces the initial -1L with only the full-pass bit 0x4,
                // which both masks in executeBindings (0x5 and 0x4) include.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewData(com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData Item) {
        this.itemData = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 14 is the id setVariable routes to this setter; the rebind request carries the new item
        // to the views on the next pass.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel Handler) {
        this.viewModel = Handler;
        synchronized(this) {
            // Bit 0x2 triggers no work in executeBindings because the click reads viewModel when it
            // fires. Swapping the handler takes effect without a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No field is observed, so a change notification never dirties this binding.
        return false;
    }

    /**
     * Only one listener exists here, so sourceId is not checked. Item and handler are read into
     * locals once, so the null test and the call see the same handler. With a null handler the
     * click does nothing; a null item is still passed to confirmProduct.
     */
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // item
        com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData item = itemData;
        // handler
        com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel handler = viewModel;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {



            handler.confirmProduct(item);
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a setter running after this point leaves its bit
            // in mDirtyFlags for the next pass instead of having it wiped when this pass ends.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int decidePositionZeroVISIBLEGONE = 0;
        boolean decidePositionZero = false;

        // item
        com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData item = itemData;
        // item.getPosition()
        int itemGetPosition = 0;
        // item.getProductName()
        java.lang.String itemGetProductName = null;
        // item.getPrice()
        java.lang.String itemGetDescription = null;


        // 0x5 is the item bit 0x1 or the full-pass bit 0x4; a handler-only change (0x2) skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {

            if (item != null) {
                itemGetProductName = item.getProductName();
                itemGetPosition = item.getPosition();
                itemGetDescription = item.getPrice();
            }


            // Example: position 0 gives VISIBLE and position 3 gives GONE; a null item keeps
            // position at 0, so firstItemView is shown.
            decidePositionZero = (itemGetPosition) == (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(decidePositionZero) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            decidePositionZeroVISIBLEGONE = decidePositionZero
                    ? android.view.View.VISIBLE
                    : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.firstItemView.setVisibility(decidePositionZeroVISIBLEGONE);
            // nameText gets the product name and descriptionText gets the price string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemGetProductName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, itemGetDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on full passes; it is the same instance each time, so
            // later item or handler changes need no re-attachment.
            this.clickableLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 14 and 15 return false and change nothing; a non-null value of the wrong
        // type fails the cast with ClassCastException.
        if (14 == variableId) {
            setViewData((com.soldeno.lysn.live.store.coin.coin_charge.adapter.CoinChargeViewData) variable);
        }
        else if (15 == variableId) {
            setViewModel((com.soldeno.lysn.live.store.coin.coin_charge.CoinChargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
