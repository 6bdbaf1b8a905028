/*
 * Binds a dialog layout of a coordinator root, a title, a subtitle and two clickable text buttons
 * to an item-data object and a view model. The setters record each changed input as a bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. The view model's title is observed as LiveData in
 * field slot 0, so a new value sets bit 0x1 through onFieldChange. Clicks on the two buttons reach
 * onViewClicked with ids 1 and 2, which forward to the view model when one is set.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AlreadyHaveItemBinding2 extends AlreadyHaveItemBinding implements com.soldeno.lysn.listeners.ViewClickListener.ViewClickCallback  {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @androidx.annotation.NonNull
    private final CoordinatorLayout mRoot;
    @androidx.annotation.NonNull
    private final TextView mTitleView;
    @androidx.annotation.NonNull
    private final TextView mSubtitleView;
    @androidx.annotation.NonNull
    private final TextView mCancelButton;
    @androidx.annotation.Nullable
    private final View.OnClickListener mCancelListener;
    @androidx.annotation.NonNull
    private final TextView mOkButton;
    @androidx.annotation.Nullable
    private final View.OnClickListener mOkListener;

    public AlreadyHaveItemBinding2(@androidx.annotation.NonNull DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects 5 views from the root into an array. sIncludes and sViewsWithIds
        // are both null, so only tagged views fill it, in the slot order the private constructor
        // reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AlreadyHaveItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed up is the number of observed field slots; slot 0 holds the view model's
        // title LiveData.
        super(bindingComponent, root, 1
            );

        this.mRoot = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Each view's tag is reset to null once its reference is taken; setRootTag then records
        // this binding on the root.
        this.mRoot.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[1];
        this.mTitleView.setTag(null);
        this.mSubtitleView = (android.widget.TextView) bindings[2];
        this.mSubtitleView.setTag(null);
        this.mCancelButton = (android.widget.TextView) bindings[3];
        this.mCancelButton.setTag(null);
        this.mOkButton = (android.widget.TextView) bindings[4];
        this.mOkButton.setTag(null);
        setRootTag(root);
        // listeners
        mCancelListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 1);
        // The ids 1 and 2 given to these listeners are the case labels in onViewClicked: 1 takes
        // the cancel path and 2 the ok path.
        mOkListener = new com.soldeno.lysn.listeners.ViewClickListener(this, 2);
        // invalidateAll leaves only bit 0x8 set, which makes the first pass set both texts and
        // attach both click listeners.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x8 belongs to no variable, but it is part of every mask in executeBindings
            // (0xa, 0xd and 0x8). Setting it alone therefore refreshes both texts and the
            // listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.lifecycle.LiveData<java.lang.String> Title, int fieldId) {
        // Only fieldId 0 marks bit 0x1 and reports a change, so the next pass rereads the title;
        // other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setGoodsItem(@androidx.annotation.Nullable com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData GoodsItem) {
        this.mGoodsItem = GoodsItem;
        synchronized(this) {
            // Bit 0x2 falls only in mask 0xa, so a new item refreshes just the subtitle text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        // The field is stored before the rebind request, so the pending pass reads the new value.
        super.requestRebind();
    }
    @Override
    public void setOwnedItem(@androidx.annotation.Nullable com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel OwnedItem) {
        this.mOwnedItem = OwnedItem;
        synchronized(this) {
            // Bit 0x4 falls only in mask 0xd, so a new view model re-registers its title LiveData
            // and refreshes the title text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int id, android.view.View view) {
        // Each case copies the field into a local before the null test, so the test and the call
        // use the same reference.
        switch(id) {
            case 1: {
                // ownedItem != null
                boolean ownedItemJavaLangObjectNull = false;
                // ownedItem
                com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel ownedItem = this.mOwnedItem;

                ownedItemJavaLangObjectNull = (ownedItem) != (null);
                if (ownedItemJavaLangObjectNull) {

                    // With no view model set, the click does nothing.
                    ownedItem.onEnoughCoinConfirmed();
                }
                break;
            }
            case 2: {
                // ownedItem != null
                boolean ownedItemJavaLangObjectNull = false;
                // goodsItem
                com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData goodsItem = this.mGoodsItem;
                // ownedItem
                com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel ownedItem = this.mOwnedItem;

                ownedItemJavaLangObjectNull = (ownedItem) != (null);
                if (ownedItemJavaLangObjectNull) {

                    // goodsItem is passed through as is, even when it is null.
                    ownedItem.onBuyClick(goodsItem);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock. A change made during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String goodsItemTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> title = null;
        java.lang.String titleGet = null;
        com.soldeno.lysn.live.store.item.already_have.AlreadyHaveItemData goodsItem = this.mGoodsItem;
        com.soldeno.lysn.live.store.item.already_have.AlreadyHaveViewModel ownedItem = this.mOwnedItem;

        // Mask 0xa is bit 0x2 (goods item) plus 0x8 (full refresh). For example, flags 0x2 run
        // this block but skip the title block under 0xd.
        if ((dirtyFlags & 0xaL) != 0) {

                if (goodsItem != null) {
                    // read goodsItem.title
                    goodsItemTitle = goodsItem.getTitle();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                if (ownedItem != null) {
                    // read ownedItem.title
                    title = ownedItem.getTitle();
                }
                // Registration runs even when title is null, which drops the LiveData observed
                // before, so slot 0 follows the current view model's title.
                updateLiveDataRegistration(0, title);

                // A null LiveData or a null current value leaves titleGet null, and the title view
                // is then given null text.
                if (title != null) {
                    // read ownedItem.title.get()
                    titleGet = title.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, titleGet);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleView, goodsItemTitle);
        }
        // Listeners are attached only when bit 0x8 is set, since they never change.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mCancelButton.setOnClickListener(mCancelListener);
            this.mOkButton.setOnClickListener(mOkListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): goodsItem
        flag 2 (0x4L): ownedItem
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and value without touching fields. mGoodsItem and mOwnedItem
        // change only through the typed setters above.
        boolean variableSet = true;
        return variableSet;
    }
}
