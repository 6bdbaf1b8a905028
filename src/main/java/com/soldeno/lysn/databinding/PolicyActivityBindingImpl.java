/*
 * Binds the policy activity layout to a PolicyItem and a PolicyListViewModel and drives an
 * included title bar binding alongside it. Local field 0 is the view model's loading LiveData, 1
 * is the item's getRequiredChecked() LiveData and 2 is the title bar binding. Dirty bits track 0x1
 * loading, 0x2 required-checked, 0x4 title bar, 0x8 item, 0x10 view model and 0x20 full
 * invalidate. executeBindings shows the progress bar while loading, enables the title view from
 * the checked state and attaches a click listener that calls enableAgree(). It then runs the title
 * bar's own pending bindings.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.PolicyListViewModel;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.CustomProgressBar;

public class PolicyActivityBindingImpl extends PolicyActivityBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Seven binding slots; the root in slot 0 includes the dontalk_title_bar layout, whose
        // binding is placed in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"dontalk_title_bar"},
                new int[]{3}, new int[]{R.layout.dontalk_title_bar});
        // These three views are found by id into slots 4 to 6; the title view and the progress bar
        // come from tagged slots 1 and 2.
        sViewsWithIds.put(R.id.subtitle, 4);
        sViewsWithIds.put(R.id.divider, 5);
        sViewsWithIds.put(R.id.policy_list_container, 6);
    }
    // views
    private final ConstraintLayout mRootLayout;
    private final CustomProgressBar mProgressBar;
    // listeners
    private final View.OnClickListener mToggleListener;

    public PolicyActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PolicyActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parent constructor's order: slot 5 becomes iconImage, 1
        // titleView, 6 contentFrame, 4 subtitleView and 3 titleBar.
        super(bindingComponent, root, 3
                , (ImageView) bindings[5]
                , (TextView) bindings[1]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[4]
                , (ListItemBinding) bindings[3]
        );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mProgressBar = (CustomProgressBar) bindings[2];
        this.mProgressBar.setTag(null);
        this.titleView.setTag(null);
        // Registers the included binding as a child, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.titleBar);

        setRootTag(root);
        // listeners
        mToggleListener = new ViewClickListener(this, 1);
        // The listener's only id is 1, and onViewClicked does not switch on it, so every click
        // calls enableAgree.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The title bar is invalidated too, because its bindings run only through
        // executeBindingsOn at the end of this binding's pass.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so a caller that waits for bindings
        // waits for both.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setItemViewModel(PolicyItem ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // 0x8 lies only in mask 0x2a, so a new item re-reads getRequiredChecked() and the
            // title's enabled flag but leaves the progress bar alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(PolicyListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 lies only in mask 0x31, so a new view model refreshes the progress bar alone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData bound inside the title bar observes the same lifecycle as
        // this binding.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 1 :
                return onPolicyChanged((androidx.lifecycle.MutableLiveData) object, fieldId);
            case 2 :
                return onTitleBarChanged((ListItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onPolicyChanged(androidx.lifecycle.MutableLiveData<Boolean> enabledState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onTitleBarChanged(ListItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onViewClicked(int id, View view1) {
        // The view model is read at click time, so one set after the listener was attached is
        // still used; with none, the click does nothing.
        PolicyListViewModel viewModel = mViewModel;

        if((viewModel) != (null)) {
            viewModel.enableAgree();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PolicyItem itemViewModel = mItemViewModel;
        PolicyListViewModel viewModel = mViewModel;
        boolean itemViewModelEnabledState = false;
        int viewModelLoadingViewVISIBLEViewGONE = 0;
        boolean viewModelLoading = false;
        LiveData<Boolean> itemViewModelEnabledStateData = null;
        LiveData<Boolean> viewModelLoadingData = null;

        // For example, a required-checked change alone sets 0x2. Since 0x2 & 0x2a is nonzero the
        // item's LiveData is re-read, while 0x2 & 0x31 is 0, so the progress bar is skipped.
        if ((dirtyFlags & 0x2aL) != 0) {

                if (itemViewModel != null) {
                    itemViewModelEnabledStateData = itemViewModel.getRequiredChecked();
                }
                // With a null item this passes null, clearing the observer held in slot 1.
                updateLiveDataRegistration(1, itemViewModelEnabledStateData);

                // A null LiveData or value unboxes to false, which disables the title view.
                itemViewModelEnabledState = ViewDataBinding.safeUnbox(itemViewModelEnabledStateData != null ? itemViewModelEnabledStateData.getValue() : null);
        }

        if ((dirtyFlags & 0x31L) != 0) {

                if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoadingData = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(0, viewModelLoadingData);

                    // Null data means not loading, so the progress bar is gone.
                    viewModelLoading = ViewDataBinding.safeUnbox(viewModelLoadingData != null ? viewModelLoadingData.getValue() : null);
                    if((dirtyFlags & 0x31L) != 0) {
                        if(viewModelLoading) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    viewModelLoadingViewVISIBLEViewGONE = (viewModelLoading) ? View.VISIBLE : View.GONE;
                }
        }
        // Views are set under the same masks as their computations, because the local defaults (0,
        // which is View.VISIBLE, and false) would otherwise be written.
        if ((dirtyFlags & 0x31L) != 0) {
            this.mProgressBar.setVisibility(viewModelLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            this.titleView.setEnabled(itemViewModelEnabledState);
        }
        // The listener is attached only on a full invalidate, which the constructor requests once.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleView.setOnClickListener(mToggleListener);
        }
        // Runs the title bar's pending bindings in the same pass, after this binding's own views.
        executeBindingsOn(this.titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 selects the item and 15 the view model; any other id returns false.
        if (8 == variableId) {
            setItemViewModel((PolicyItem) variable);
        }
        else if (15 == variableId) {
            setViewModel((PolicyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
