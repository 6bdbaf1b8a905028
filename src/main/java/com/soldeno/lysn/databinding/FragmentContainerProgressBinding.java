/*
 * Binds a layout holding a fragment container and a progress bar to a SignUpOAuthViewModel, and
 * shows the bar only while the model's loading LiveData holds true. A long of dirty bits records
 * what changed: bit 1 for a new loading value, bit 2 for a new view model and bit 4 for a full
 * invalidation. Setters and LiveData callbacks set bits and request a rebind. executeBindings
 * later takes and clears the bits under the lock, re-registers the loading LiveData and updates
 * the bar's visibility.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.signup.oauth.SignUpOAuthViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

public class FragmentContainerProgressBinding extends OauthFragmentBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps a view id that has no binding tag to its slot in the bindings array; the fragment
     * container, at slot 2, is the one entry.
     */
    private static final SparseIntArray viewsWithIds;
    private final CustomProgressBar progressBar;
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.fragment_container, 2);
    }

    public FragmentContainerProgressBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills three slots: 0 is the root layout, 1 the progress bar and 2 the
        // fragment container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private FragmentContainerProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared, for the loading LiveData that executeBindings registers at
        // index 0.
        super(bindingComponent, root, 1, (FragmentContainerView) bindings[2]);
        // All bits start set; invalidateAll below narrows them to the full-rebind bit 4.
        this.dirtyFlags = -1L;

        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags used to find these views during mapping are cleared.
        this.rootLayout.setTag(null);
        this.progressBar = (CustomProgressBar) bindings[1];
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        // A fieldId of 0 means the LiveData's value as a whole changed; any other id is ignored,
        // and false tells the caller nothing was invalidated.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 4 alone is enough, since every check in executeBindings
            // uses mask 7.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the loading LiveData, is the only one registered here.
        if (localFieldId != 0) {
            return false;
        }
        return onLoadingChanged((LiveData) object, fieldId);
    }

    @Override
    public void setOauthViewModel(SignUpOAuthViewModel viewModel) {
        this.oauthViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        // 15 is the property id for this variable, the same id setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking a snapshot and clearing it under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        int progressBarLoadingViewVISIBLEViewGONE = 0;
        SignUpOAuthViewModel viewModel = this.oauthViewModel;

        if ((dirtyFlags & 7L) != 0L) {
            Boolean loadingValue = null;
            LiveData<Boolean> loading = null;
            if (viewModel != null) {
                loading = viewModel.getLoading();
            }
            // Re-registering on each pass moves the observer to whichever LiveData the current
            // model returns, or drops it when the model or LiveData is null.
            updateLiveDataRegistration(0, loading);
            if (loading != null) {
                loadingValue = loading.getValue();
            }
            // safeUnbox turns null into false, so a missing model, LiveData or value hides the
            // bar.
            boolean loadingBool = ViewDataBinding.safeUnbox(loadingValue);
            // Bits 0x10 and 8 only mark which branch was taken in this local copy; nothing below
            // reads them.
            if ((dirtyFlags & 7L) != 0L) {
                if (loadingBool) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            // 0 is View.VISIBLE: loading true gives 0, while loading false or null gives GONE.
            progressBarLoadingViewVISIBLEViewGONE = loadingBool ? 0 : ViewGroup.GONE;
        }
        if ((dirtyFlags & 7L) != 0L) {
            // Outside mask 7 the default 0 is never applied, so the bar keeps its current
            // visibility.
            this.progressBar.setVisibility(progressBarLoadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setOauthViewModel((SignUpOAuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
