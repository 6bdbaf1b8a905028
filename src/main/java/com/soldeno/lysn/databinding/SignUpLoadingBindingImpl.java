/*
 * Binds a sign-up loading layout to a SelectOAuthTaskViewModel: a progress bar follows the model's
 * getProgress() LiveData, and the title text gets a fixed style. The bar is shown when the value
 * is true and gone otherwise. The LiveData is observed as local field 0. Dirty bits mark a value
 * change (0x1), a new view model (0x2) and a full invalidate (0x4), and executeBindings takes and
 * clears them before applying the views.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.SelectOAuthTaskViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.ViewUtils;

public class SignUpLoadingBindingImpl extends AuthStepBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the sign-up button is found by id, into slot 3; the root, the title and the
        // progress bar come from tagged slots 0 to 2.
        sViewsWithIds.put(R.id.sign_up_btn, 3);
    }
    // views
    private final ConstraintLayout mContainer;
    private final CustomProgressBar mProgressBar;

    public SignUpLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SignUpLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives slot 1 as titleText and slot 3 as the button; the single local field
        // slot is for the progress LiveData.
        super(bindingComponent, root, 1
                , (TextView) bindings[1]
                , (TextView) bindings[3]
        );
        this.titleText.setTag(null);
        this.mContainer = (ConstraintLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mProgressBar = (CustomProgressBar) bindings[2];
        this.mProgressBar.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // This full-invalidate bit is the only one that applies the title style. It is
                // also inside the 0x7 mask, so the progress bar is set in the same pass.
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
    public void setViewModel(SelectOAuthTaskViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next pass re-read getProgress() from the new model and move the
            // LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(LiveData<Boolean> loading, int fieldId) {
        // fieldId 0 is a change of the LiveData value; returning true schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so bits set by a change during this pass
        // carry over to the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectOAuthTaskViewModel viewModel = this.viewModel;
        boolean viewModelLoading = false;
        int viewModelLoadingIsVisible = 0;
        LiveData<Boolean> viewModelIsLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.loading
                viewModelIsLoading = viewModel.getProgress();
            }
            // With a null model this passes null, which clears any observer left in slot 0.
            updateLiveDataRegistration(0, viewModelIsLoading);

            // A null LiveData or value unboxes to false, so the bar is gone.
            viewModelLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLoading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                viewModelLoadingIsVisible = viewModelLoading ? View.VISIBLE : View.GONE;
        }
        // For example, a progress change alone sets 0x1. Since 0x1 & 0x4 is 0 the style is not
        // reapplied, while 0x1 & 0x7 is nonzero, so the progress bar is updated.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.applyStyle(this.titleText, true);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.mProgressBar.setVisibility(viewModelLoadingIsVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 selects the view model; any other id returns false.
        if (15 == variableId) {
            setViewModel((SelectOAuthTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
