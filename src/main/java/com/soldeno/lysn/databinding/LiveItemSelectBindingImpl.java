package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

/**
 * Binds the item selection screen. rootLayout's visibility follows contentVisible, and the
 * progress bar follows loading, each from its own LiveData.
 */
public class LiveItemSelectBindingImpl extends LiveItemSelectListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The RecyclerView has no binding tag, so it is found by id into slot 2 and passed to the
        // base class.
        sViewsWithIds.put(R.id.live_item_recyclerview, 2);
    }
    // views
    private final CustomProgressBar mProgressBar;

    public LiveItemSelectBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LiveItemSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local field slots: 0 for contentVisible and 1 for loading. These ids must
        // match onFieldChange and the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[0]
                , (RecyclerView) bindings[2]
        );
        this.rootLayout.setTag(null);
        this.mProgressBar = (CustomProgressBar) bindings[1];
        this.mProgressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x8, the full-rebind bit, which is included in both
                // the 0xd and 0xe masks.
                mDirtyFlags = 0x8L;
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
    public void setViewModel(LiveItemSelectViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, so both LiveData values are re-read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onContentVisibleChanged((LiveData) object, fieldId);
            case 1 :
                return onLoadingChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onContentVisibleChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelContentVisible = false;
        int contentVisibility = 0;

        LiveItemSelectViewModel viewModel = viewModel;
        LiveData<Boolean> viewModelContentVisibleData = null;
        boolean viewModelLoading = false;
        int mROOTANDROIDXDATABINDINGVIEWDATABINDINGSAFEUNBOXVIEWMODELLOADINGVISIBLEVISIBLEGONE = 0;
        LiveData<Boolean> viewModelLoadingIsLoading = null;

        // Bit 0x1 means contentVisible changed, 0x2 loading changed, 0x4 a new view model, and 0x8
        // a full rebind. Mask 0xf reacts to any of them.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1|0x4|0x8, so a change to loading alone skips re-reading contentVisible and
            // leaves rootLayout untouched.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelContentVisibleData = viewModel.getPurchaseInProgress();
                    }
                    // With no view model this registers null, which drops the observer on the
                    // earlier contentVisible LiveData.
                    updateLiveDataRegistration(0, viewModelContentVisibleData);

                viewModelContentVisible = ViewDataBinding.safeUnbox(viewModelContentVisibleData != null ? viewModelContentVisibleData.getValue() : null);
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelContentVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                    contentVisibility = (viewModelContentVisible) ? View.VISIBLE : View.GONE;
            }
            // 0xe is 0x2|0x4|0x8, so a change to contentVisible alone leaves the progress bar
            // untouched.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingIsLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelLoadingIsLoading);

                viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingIsLoading != null ? viewModelLoadingIsLoading.getValue() : null);
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelLoading) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    mROOTANDROIDXDATABINDINGVIEWDATABINDINGSAFEUNBOXVIEWMODELLOADINGVISIBLEVISIBLEGONE = (viewModelLoading) ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A missing or null contentVisible unboxes to false, which makes rootLayout GONE.
            this.rootLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.mProgressBar.setVisibility(mROOTANDROIDXDATABINDINGVIEWDATABINDINGSAFEUNBOXVIEWMODELLOADINGVISIBLEVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((LiveItemSelectViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
