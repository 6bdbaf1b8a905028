/*
 * Binds a layout made of a title row and two option rows to a ManagerOptionViewModel, showing on
 * the title whether the lock state from getLikeEffectOnData() is on. That LiveData is observed as
 * local field 0. Changes are recorded as dirty bits: 0x1 for the LiveData value, 0x2 for a new
 * view model and 0x4 for a full invalidate. executeBindings takes and clears the bits and updates
 * only what they cover. Clicks on the three views go through ViewClickListener instances tagged 1
 * to 3, and onViewClicked routes each tag to a view model method.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.player.option.manager.ManagerOptionViewModel;
import com.soldeno.lysn.tools.ViewUtils;

public class DontalkLockSettingBindingImpl extends PlayerOptionBinding implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no included layouts and no views looked up by id, all four views come from tagged
     * positions in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mRootLayout;
    private final TextView mLockTitle;
    private final LinearLayout mOption1Layout;
    private final LinearLayout mOption2Layout;
    // listeners
    private final View.OnClickListener mTurnOnListener;
    private final View.OnClickListener mTurnOffListener;
    private final View.OnClickListener mOptionListener;

    public DontalkLockSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a four-slot array, read back below as 0 root, 1 title, 2 first option
        // row and 3 second option row.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DontalkLockSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, for the lock state LiveData registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
        );
        this.mRootLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the binding marker that mapBindings used to place the view in
        // its slot.
        this.mRootLayout.setTag(null);
        this.mLockTitle = (TextView) bindings[1];
        this.mLockTitle.setTag(null);
        this.mOption1Layout = (LinearLayout) bindings[2];
        this.mOption1Layout.setTag(null);
        this.mOption2Layout = (LinearLayout) bindings[3];
        this.mOption2Layout.setTag(null);

        setRootTag(root);
        // listeners
        mTurnOnListener = new ViewClickListener(this, 3);
        // The number is the id onViewClicked switches on: 1 on the title toggles the effect, 2 on
        // the first option opens the terminate dialog, and 3 on the second option requests
        // dismissal.
        mTurnOffListener = new ViewClickListener(this, 1);
        mOptionListener = new ViewClickListener(this, 2);
        // Sets the full-invalidate bit, so the first executeBindings attaches the click listeners
        // and fills the title.
        invalidateAll();
    }

    @Override public void invalidateAll() {
        synchronized(this) {
                // This overwrites rather than ORs, and it also replaces the all-ones initial value
                // of mDirtyFlags. 0x4 alone is enough because every check in executeBindings
                // includes it.
                mDirtyFlags = 0x4L;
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
    public void setViewModel(ManagerOptionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x2 makes the next executeBindings re-read getLikeEffectOnData() from the new model
            // and move the LiveData registration to it.
            mDirtyFlags |= 0x2L;
        }
        // 15 is the same variable id that setVariable accepts for this model.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration; only slot 0 exists here.
        switch (localFieldId) {
            case 0 :
                return onLockStateChanged((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLockStateChanged(LiveData<Boolean> lockState, int fieldId) {
        // fieldId 0 is a change of the LiveData value; returning true tells the base class to
        // schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * viewModel is read at click time, so a view model set after the listeners were attached is
     * still used. A click with no view model does nothing.
     */
    @Override
    public final void onViewClicked(int id, View view1) {
        switch(id) {
                case 1: {
                    ManagerOptionViewModel viewModel = this.viewModel;

                    if((viewModel) != (null)) {
                        viewModel.toggleLikeEffect();
                    }

                    break;
                }
                case 2: {
                    ManagerOptionViewModel viewModel = this.viewModel;

                    if((viewModel) != (null)) {
                        viewModel.showForceTerminateDialog();
                    }

                    break;
                }
                case 3: {
                    ManagerOptionViewModel viewModel = this.viewModel;

                    if((viewModel) != (null)) {
                        viewModel.requestDismiss();
                    }

                    break;
                }
        }
    }
    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock. A change that arrives while the views
        // are being updated then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ManagerOptionViewModel viewModel = this.viewModel;
        boolean viewModelLockStateIsOn = false;
        LiveData<Boolean> viewModelLockState = null;
        // 1 when the lock is on, 0 otherwise
        int viewModelLockStateFlag = 0;
        String lockTitleText = null;

        // 0x7 covers all three bits, so a value change, a new model or a full invalidate each
        // recompute the title.
        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.lockState
                viewModelLockState = viewModel.getLikeEffectOnData();
            }
            // This runs even when viewModel is null and passes null, which clears the observer
            // left on a previous model's LiveData.
            updateLiveDataRegistration(0, viewModelLockState);

            // safeUnbox turns a null LiveData or a null value into false, so with no model the
            // title shows the off state.
            viewModelLockStateIsOn = ViewDataBinding.safeUnbox(viewModelLockState != null ? viewModelLockState.getValue() : null);
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelLockStateIsOn) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // For example, with the lock on the title gets level 1, selected true and the
                // turn_on string; with it off it gets 0, false and the turn_off string.
                viewModelLockStateFlag = viewModelLockStateIsOn ? 1 : 0;
                lockTitleText = mLockTitle.getResources().getString(viewModelLockStateIsOn ? R.string.dontalk_settings_lock_turn_on : R.string.dontalk_settings_lock_turn_off);
        }
        // Listeners are attached only on a full invalidate, which the constructor requests, so
        // later value changes leave them in place.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mLockTitle.setOnClickListener(mTurnOffListener);
            this.mOption1Layout.setOnClickListener(mOptionListener);
            this.mOption2Layout.setOnClickListener(mTurnOnListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewUtils.applySelected(this.mLockTitle, viewModelLockStateIsOn);
            ViewUtils.applyLevel(this.mLockTitle, viewModelLockStateFlag);
            TextViewBindingAdapter.setText(this.mLockTitle, lockTitleText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 15 returns false, telling the caller the variable does not belong to
        // this layout.
        if (15 == variableId) {
            setViewModel((ManagerOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
