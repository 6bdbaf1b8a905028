/*
 * Binds a store fragment layout to a BuyOrNotViewModel. Clicks on two text buttons call reset and
 * loadItems on the model, and a progress bar is shown only while the model's loading LiveData is
 * true. Setting the model, or an emission from that LiveData, sets dirty bits and requests a
 * rebind. executeBindings then takes and clears the bits, re-reads and re-registers the LiveData,
 * and updates the bar's visibility. Click listeners are attached on the pass that follows
 * invalidateAll.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.store.item.buy_or_not.BuyOrNotViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public class BuyOrNotBindingImpl extends StoreBuyOrNotFragmentBinding  implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private final CoordinatorLayout coordinatorLayout;
    private final TextView firstText;
    private final TextView secondText;
    private final CustomProgressBar progressBar;
    private final android.view.View.OnClickListener secondClickListener;
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Bits: 0x1 for a change in the loading LiveData, 0x2 for a new model and 0x4 for a full
     * invalidation; the mask 0x7 covers all three.
     */
    private long mDirtyFlags = -1L;

    public BuyOrNotBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BuyOrNotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 holds the LiveData returned by getLoadingState.
        super(bindingComponent, root, 1
            );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[3];
        this.progressBar.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the sourceId cases in onViewClicked: 1 calls reset and 2 calls
        // loadItems.
        this.secondClickListener = new ViewClickListener(this, 2);
        this.firstClickListener = new ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is inside mask 0x7 and also triggers the listener attachment, so the first
                // pass updates everything.
                mDirtyFlags = 4;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeData((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the loading bit dirty; any other id returns false.
     */
    private boolean onChangeData(LiveData<Boolean> Data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setStoreItem(BuyOrNotViewModel StoreItem) {
        // A null model is accepted; the next pass then hides the progress bar, and clicks do
        // nothing.
        this.mStoreItem = StoreItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // 15 is the same variable id that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot then clear under the lock, so emissions during the pass schedule another
            // one.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> dataIsMoreLoading = null;
        java.lang.Boolean dataIsMoreLoadingGetValue = null;
        int dataIsMoreLoadingViewVISIBLEViewGONE = 0;
        boolean dataIsMoreLoading1 = false;
        BuyOrNotViewModel storeItem = this.mStoreItem;

        if ((dirtyFlags & 0x7L) != 0) {

                if (storeItem != null) {
                    // read storeItem.isMoreLoading
                    dataIsMoreLoading = storeItem.getLoadingState();
                }
                // Moves the observer in slot 0 to the model's current loading LiveData, or clears
                // the slot when the model is null.
                updateLiveDataRegistration(0, dataIsMoreLoading);


                if (dataIsMoreLoading != null) {
                    // read storeItem.isMoreLoading.getValue()
                    dataIsMoreLoadingGetValue = dataIsMoreLoading.getValue();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(storeItem.isMoreLoading.getValue())
                dataIsMoreLoading1 = ViewDataBinding.safeUnbox(dataIsMoreLoadingGetValue);
            if((dirtyFlags & 0x7L) != 0) {
                if(dataIsMoreLoading1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(storeItem.isMoreLoading.getValue()) ? View.VISIBLE : View.GONE
                dataIsMoreLoadingViewVISIBLEViewGONE = ((dataIsMoreLoading1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // Runs only for 0x4, so the final listeners are attached once per invalidateAll, not
            // on every model or loading change.
            this.firstText.setOnClickListener(firstClickListener);
            this.secondText.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null model, a null LiveData or a null value all unbox to false and give View.GONE;
            // only a true value gives View.VISIBLE.
            this.progressBar.setVisibility(dataIsMoreLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onViewClicked(int sourceId, View callbackArg0) {
        // localize variables for thread safety
        // storeItem != null
        boolean storeItemJavaLangObjectNull = false;
        // storeItem != null
        boolean storeItemJavaLangObjectNull_1 = false;
        // storeItem
        BuyOrNotViewModel storeItem = null;

        // Each case copies mStoreItem to a local and null-checks it, so a click before a model is
        // set, or with an unknown id, does nothing.
        switch(sourceId) {
        case 1: {
            // storeItem
            storeItem = this.mStoreItem;

            storeItemJavaLangObjectNull = (storeItem) != (null);
            if (storeItemJavaLangObjectNull) {
                storeItem.reset();
            }
            break;
        }
        case 2: {
            // storeItem
            storeItem = this.mStoreItem;

            storeItemJavaLangObjectNull_1 = (storeItem) != (null);
            if (storeItemJavaLangObjectNull_1) {
                storeItem.loadItems();
            }
            break;
        }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is accepted; other ids return false.
        if (15 == variableId) {
            setStoreItem((BuyOrNotViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
