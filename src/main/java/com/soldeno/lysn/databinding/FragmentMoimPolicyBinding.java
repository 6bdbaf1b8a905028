/*
 * Binds the Moim policy detail layout to a PolicyItem and a MoimPolicyViewModel with a
 * flag-and-rebind cycle. Setters and LiveData callbacks set bits under the lock and request a
 * rebind. executeBindings reads and clears the bits, re-registers LiveData observers in slots 0 to
 * 2 and updates only the affected views. In the code, titleText receives the view model's
 * getDescriptionData string, and subtitleText is the view that required-checked enables and that
 * takes the click. The included title bar is invalidated, given the lifecycle owner and rebound
 * with this binding.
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
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.policy.MoimPolicyViewModel;
import com.soldeno.lysn.authentication.policy.PolicyItem;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.CustomProgressBar;

/**
 * Binds the Moim policy detail layout. The progress bar tracks loading, the agree button's enabled
 * state tracks the policy item's description data, chatAdapterText shows the view model's
 * description string, and a click calls enableAgree. Bits: 1 loading, 2 item description, 4
 * view model description, 8 title bar, 16 policy item, 32 view model, 64 full rebind. Bits 128 and
 * 256 record the loading branch.
 */
public class FragmentMoimPolicyBinding extends PolicyDetailBinding implements ViewClickListener.ViewClickCallback {


    /**
     * Declares the title bar include at binding index 4 inside the root at index 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps the divider and policy list container ids to indices 5 and 6 of the 7-slot bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray chatAdapter;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final CustomProgressBar progressBar;
    @NonNull
    private final View.OnClickListener clickListener;
    private long dirtyFlags;

    public FragmentMoimPolicyBinding(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 7, includes, chatAdapter));
    }

    @SuppressWarnings("WeakerAccess")
    private FragmentMoimPolicyBinding(@NonNull DataBindingComponent component, @NonNull View root, Object[] bindings) {
        // There are 4 observable slots: 0 loading, 1 required-checked, 2 description string, 3
        // title bar, matching the cases in onFieldChange.
        super(component, root, 4, (ImageView) bindings[5], (TextView) bindings[2], (FrameLayout) bindings[6], (TextView) bindings[1], (ListItemBinding) bindings[4]);
        // Every bit is set until invalidateAll, at the end of the constructor, replaces the flags
        // with the full-rebind bit.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (CustomProgressBar)bindings[3];
        this.progressBar.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.setContainedBinding(this.bottomLayout);
        this.setRootTag(root);
        // Id 1 comes back as num in onViewClicked, which does not check it.
        this.clickListener = new ViewClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Field id 0 is the change a LiveData observer reports. It marks bit 2 and returns true so
     * that a rebind is scheduled; any other id is ignored.
     */
    private boolean onDescriptionChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onTitleBarChanged(ListItemBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Slot 2 observes the view model's description string and marks bit 4 when it changes.
     */
    private boolean onTitleChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    private boolean onLoadingChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all pending bits with 64, which every mask in executeBindings contains.
            dirtyFlags = 64L;
        }
        bottomLayout.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {

        // An unknown slot returns false, so no rebind is scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((MutableLiveData<Boolean>)object, fieldId);
            case 1 :
                return onDescriptionChanged((MutableLiveData<Boolean>)object, fieldId);
            case 2 :
                return onTitleChanged((MutableLiveData<String>)object, fieldId);
            case 3 :
                return onTitleBarChanged((ListItemBinding)object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title bar gets the same owner, so its observers follow the same lifecycle.
        bottomLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setPolicyItem(@Nullable PolicyItem item) {
        // Stores the item and notifies id 8, which setVariable maps back to this setter. The views
        // update only on the next executeBindings.
        mPolicyItem = item;
        synchronized (this) {
            dirtyFlags |= 16L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setPolicyViewModel(@Nullable MoimPolicyViewModel viewModel) {
        // Stores the view model, marks bit 32 and notifies id 15, which setVariable maps back to
        // this setter.
        mPolicyViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 32L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Runs when subtitleText is clicked; a null view model makes the click a no-op.
     */
    @Override
    public final void onViewClicked(int num, View view) {
        MoimPolicyViewModel viewModel = mPolicyViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.enableAgree();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes made while binding trigger
        // another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PolicyItem policyItem = this.mPolicyItem;
        MoimPolicyViewModel policyViewModel = mPolicyViewModel;

        int agreeButtonGoneState = 0;
        String getDescriptionUrl = null;
        boolean enabled = false;
        // 0x52 is bits 64, 16 and 2: a full rebind, a new item or a required-checked change.
        if ((dirtyFlags & 0x52L) != 0L) {
            LiveData<Boolean> descriptionData = null;
            if (policyItem != null) {
                descriptionData = policyItem.getRequiredChecked();
            }

            updateLiveDataRegistration(1, descriptionData);

            // safeUnbox maps a null value to false, so with no item or no value subtitleText is
            // disabled.
            enabled = ViewDataBinding.safeUnbox(descriptionData != null ? descriptionData.getValue() : null);
        }
        // 0x65 is the union of the two view-model masks below, so the view model is read only when
        // it, loading, the description string or a full rebind is flagged.
        if ((dirtyFlags & 0x65L) != 0) {

            // 0x61 is bits 64, 32 and 1: a full rebind, a new view model or a loading change.
            if ((dirtyFlags & 0x61L) != 0) {
                LiveData<Boolean> loadingData = null;
                if (policyViewModel != null) {
                    loadingData = policyViewModel.getLoading();
                }
                updateLiveDataRegistration(0, loadingData);
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);

                if ((dirtyFlags & 0x61L) != 0) {

                    dirtyFlags |= loading ? 256L : 128L;
                }

                // 0 is View.VISIBLE and 8 is View.GONE: the progress bar shows only while loading
                // is true.
                agreeButtonGoneState =  loading ? 0 : 8;
            }
            // 0x64 is bits 64, 32 and 4: a full rebind, a new view model or a description change.
            if ((dirtyFlags & 0x64L) != 0L) {
                LiveData<String> descriptionUrl = null;
                if (policyViewModel != null) {
                    descriptionUrl = policyViewModel.getDescriptionData();
                }
                // Re-points slot 2 at the current view model's LiveData; null drops the previous
                // observer.
                updateLiveDataRegistration(2, descriptionUrl);

                // With no view model or no value yet, getDescriptionUrl stays null and titleText
                // is given null.
                if (descriptionUrl != null) {
                    getDescriptionUrl = descriptionUrl.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.progressBar.setVisibility(agreeButtonGoneState);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.subtitleText.setEnabled(enabled);
        }
        // The click listener is set only on a full rebind.
        if ((dirtyFlags & 0x40L) != 0) {

            this.subtitleText.setOnClickListener(this.clickListener);
        }
        // Example: a new description value sets bit 4. 4 & 0x64 is nonzero but 4 & 0x61 and 4 &
        // 0x52 are zero, so only titleText's text is refreshed.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, getDescriptionUrl);
        }
        // Runs the title bar's pending bindings after this layout's.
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
        includes.setIncludes(0, new String[]{"dontalk_title_bar"}, new int[]{4}, new int[]{R.layout.dontalk_title_bar});
        chatAdapter = new SparseIntArray();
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
            setPolicyViewModel((MoimPolicyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
