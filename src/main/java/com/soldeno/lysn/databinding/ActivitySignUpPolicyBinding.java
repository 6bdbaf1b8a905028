/*
 * Binds the sign-up policy layout to a PolicyItem and a PolicyViewModel through bit flags in
 * dirtyFlags. Setters and LiveData callbacks set bits under the lock and request a rebind.
 * executeBindings later reads and clears the bits, re-registers the LiveData observers and updates
 * only the views whose inputs changed. The progress bar follows the view model's loading LiveData,
 * titleText is enabled by the item's required-checked LiveData, and a click on titleText calls
 * markAllAgreed. The included title bar binding is invalidated, given the lifecycle owner and
 * rebound together with this one.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.authentication.policy.PolicyViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.CustomProgressBar;

public class ActivitySignUpPolicyBinding extends SignUpPolicyBinding implements ViewClickListener.ViewClickCallback {

    /**
     * Declares one included layout, the title bar, at binding index 3 inside the root at index 0;
     * the static block fills it in.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to indices 4 to 6 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray chatAdapter;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CustomProgressBar progressBar;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 loading LiveData, 2 required-checked LiveData, 4 title bar, 8 policy item, 16 view
     * model, 32 full rebind. Bits 64 and 128 record the loading branch inside executeBindings.
     * Guarded by this.
     */
    private long dirtyFlags;

    public ActivitySignUpPolicyBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        // mapBindings walks the view tree and returns a 7-slot array, indexed as the static tables
        // and the layout define.
        this(component, root, mapBindings(component, root, 7, includes, chatAdapter));
    }

    @SuppressWarnings("WeakerAccess")
    private ActivitySignUpPolicyBinding(@NonNull DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // The 3 is the number of observable slots: 0 loading, 1 required-checked, 2 title bar,
        // matching the cases in onFieldChange.
        super(component, root, 3, (ImageView) bindings[5], (TextView) bindings[1], (FrameLayout) bindings[6], (TextView) bindings[4], (ListItemBinding) bindings[3]);
        // -1 sets every bit; invalidateAll at the end of the constructor then narrows it to the
        // full-rebind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (CustomProgressBar)bindings[2];
        this.progressBar.setTag(null);
        this.titleText.setTag(null);
        this.setContainedBinding(this.bottomLayout);
        this.setRootTag(root);
        // Id 1 is handed back as num to onViewClicked, which does not read it because this is the
        // only click listener.
        this.clickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Field id 0 is the whole-value change that a LiveData observer reports. It sets bit 2 and
     * returns true, which makes the base class schedule a rebind. Any other id returns false and
     * leaves the flags alone.
     */
    private boolean onDescriptionChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleBarChanged(ListItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so any pending bits are replaced by bit 32. Every
            // mask in executeBindings includes that bit, so every view is refreshed.
            dirtyFlags = 32L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        // localFieldId is the slot passed to updateLiveDataRegistration; an unknown slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>)object, fieldId);
            case 1 :
                return onDescriptionChanged((MutableLiveData<Boolean>)object, fieldId);
            case 2 :
                return onTitleBarChanged((ListItemBinding)object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so its LiveData observers follow the same
        // lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPolicyItem(@Nullable PolicyItem item) {
        // Stores the item, marks bit 8 and notifies property id 8, the id setVariable maps to this
        // setter. The views change only in the next executeBindings.
        mPolicyItem = item;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPolicyViewModel(@Nullable PolicyViewModel viewModel) {
        mPolicyViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Runs when titleText is clicked; if no view model is set, the click does nothing.
     */
    @Override
    public final void onViewClicked(int num, View view) {
        PolicyViewModel viewModel = mPolicyViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.markAllAgreed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so a change that arrives during binding sets
        // fresh bits and causes another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PolicyItem policyItem = this.mPolicyItem;
        PolicyViewModel policyViewModel = mPolicyViewModel;

        int agreeButtonGoneState = 0;
        boolean enabled = false;
        // 0x2a is bits 32, 8 and 2: a full rebind, a new item or a required-checked change.
        if ((dirtyFlags & 0x2aL) != 0L) {
            LiveData<Boolean> descriptionData = null;
            if (policyItem != null) {
                descriptionData = policyItem.getRequiredChecked();
            }

            // Moves slot 1's observer to the current item's LiveData; passing null when there is
            // no item drops the old observer.
            updateLiveDataRegistration(1, descriptionData);

            // safeUnbox turns null into false, so with no item, or no value yet, titleText is
            // disabled.
            enabled = ViewDataBinding.safeUnbox(descriptionData != null ? descriptionData.getValue() : null);
        }
        // 0x31 is bits 32, 16 and 1: a full rebind, a new view model or a loading change.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData<Boolean> loadingData = null;
            if (policyViewModel != null) {
                loadingData = policyViewModel.getLoading();
            }

            updateLiveDataRegistration(0, loadingData);
            boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);

            if ((dirtyFlags & 0x31L) != 0) {

                dirtyFlags |= loading ? 128L : 64L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so this value drives the progress bar: loading
            // true shows it and loading false hides it.
            agreeButtonGoneState =  loading ? 0 : 8;
        }

        if ((dirtyFlags & 0x31L) != 0) {

            this.progressBar.setVisibility(agreeButtonGoneState);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            this.titleText.setEnabled(enabled);
        }
        // The click listener is attached only when a full rebind is flagged, not on every pass.
        if ((dirtyFlags & 0x20L) != 0) {

            this.titleText.setOnClickListener(this.clickListener);
        }
        // Runs the included title bar's pending bindings after this layout's.
        executeBindingsOn(this.bottomLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.bottomLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(7);
        includes.setIncludes(0, new String[]{"dontalk_title_bar"}, new int[]{3}, new int[]{R.layout.dontalk_title_bar});
        chatAdapter = new SparseIntArray();
        chatAdapter.put(R.id.subtitle, 4);
        chatAdapter.put(R.id.divider, 5);
        chatAdapter.put(R.id.policy_list_container, 6);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setPolicyItem((PolicyItem) variable);
        }
        else if (15 == variableId) {
            setPolicyViewModel((PolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
