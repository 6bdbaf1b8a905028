/*
 * Binds an optional-policy screen to a PolicyAgreementViewModel, showing a CustomProgressBar only
 * while the view model's loading LiveData holds true. It embeds an included title-bar binding and
 * forwards invalidation, pending state, lifecycle owner and execution to it. Two observable fields
 * are tracked: slot 0 is the loading LiveData, registered during executeBindings, and slot 1 is
 * the included binding; their change callbacks set bits 0x1 and 0x2. setPolicyDetail sets 0x8 and
 * invalidateAll sets 0x10. executeBindings recomputes the visibility when any of 0x1, 0x8 or 0x10
 * is set. setPolicyItem only stores its value.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomProgressBar;

public class PolicyListBindingImpl extends ActivityOptionalPolicyBinding {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // Four slots in total. The root (slot 0) includes the title bar layout, whose binding
        // lands in slot 2.
        sIncludes =  new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] { "dontalk_title_bar" }, new int[] { 2 }, new int[] { R.layout.dontalk_title_bar });

        // Views
        sViewsWithIds = new SparseIntArray();
        // The container is mapped by id into slot 3, after the root, the progress bar and the
        // include.
        sViewsWithIds.put(R.id.policy_list_container , 3);
    }

    // Views
    private final CustomProgressBar progressBar;
    private final ConstraintLayout rootLayout;
    // Property
    private long mDirtyFlags = -1;

    public PolicyListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PolicyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: the loading LiveData and the included title
        // bar.
        super(bindingComponent, root, 2
                , (android.widget.FrameLayout) bindings[3]

                , (com.soldeno.lysn.databinding.ListItemBinding) bindings[2]
        );

        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[1];
        this.progressBar.setTag(null);
        // Makes this binding the parent of the included one, so the header's pending work runs
        // from executeBindingsOn here.
        setContainedBinding(this.headerBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The included title bar is invalidated too, so a full pass redraws it as well.
        headerBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here, since this binding's pass is what
        // runs it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the loading LiveData registered in executeBindings.
                return onLoadingChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onTitleBarChanged((com.soldeno.lysn.databinding.ListItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onTitleBarChanged(com.soldeno.lysn.databinding.ListItemBinding object, int fieldId) {
        switch (fieldId) {
            // Only field id 0 marks the title bar dirty; other ids report no change.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
            return false;
    }

    private boolean onLoadingChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> object, int fieldId) {
        switch (fieldId) {
            // A value change delivered by the LiveData observer arrives with field id 0 and
            // schedules a visibility refresh through bit 0x1.
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
            return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner)
    {
        super.setLifecycleOwner(owner);
        // The header needs the owner too; without one, LiveData it observes through data binding
        // would deliver no updates.
        this.headerBinding.setLifecycleOwner(owner);
    }
    @Override
    public void setPolicyItem(@Nullable com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem) {
        // Only stored: it sets no dirty bit, sends no property notification and requests no
        // rebind, and executeBindings never reads it.
        this.mPolicyItem = PolicyItem;

    }

    @Override
    public void setPolicyDetail(@Nullable com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel PolicyDetail) {
        this.mPolicyDetail = PolicyDetail;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    // Dirty flags: 0x1 loading, 0x2 title bar, 0x8 policy detail, 0x10 invalidate all
    @Override
    protected void executeBindings() {
        // Property
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Data Binding
        com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel PolicyDetail = this.mPolicyDetail;
        // Temp Variables
        int ProgressBarAndroidVisibility = 0;

            // Bind 1
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<java.lang.Boolean> PolicyDetailLoading = null;
                if((PolicyDetail) != (null)) {
                    PolicyDetailLoading = PolicyDetail.getLoading();
                }
                // Swaps the observed LiveData. The previous one is unregistered, and the new one,
                // or none when the view model is null, is watched as field 0.
                updateLiveDataRegistration(0, PolicyDetailLoading);
                // safeUnbox turns a null Boolean into false, so a null view model, a null LiveData
                // or an unset value all hide the bar.
                boolean PolicyDetailLoadingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(PolicyDetailLoading != null ? PolicyDetailLoading.getValue() : null);

                // The progress bar is only shown while loading
                if(PolicyDetailLoadingSafeUnbox) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                    // Loading true leaves the visibility at 0, which is View.VISIBLE; false gives
                    // View.GONE.
                    ProgressBarAndroidVisibility = View.GONE;
                }
            }
        // Set Task
        if ((dirtyFlags & 0x19L) != 0) {
            // Uses the same 0x19 mask (0x1 | 0x8 | 0x10) as the computation above, so the
            // visibility is never written without being recomputed first.
            progressBar.setVisibility((ProgressBarAndroidVisibility));
        }

        // Bind 2: the included title bar
        executeBindingsOn(headerBinding);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Both setters share id 15, and the value's type picks one. A PolicyItem goes to
        // setPolicyItem; anything else, including null, is cast to PolicyAgreementViewModel. So
        // setVariable(15, null) clears the detail, and a value of another type throws
        // ClassCastException.
        if (15 == variableId && variable instanceof com.soldeno.lysn.authentication.policy.PolicyItem) {
            setPolicyItem((com.soldeno.lysn.authentication.policy.PolicyItem) variable);
        }
        else if (15 == variableId) {
            setPolicyDetail((com.soldeno.lysn.authentication.policy.PolicyAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
