/*
 * Wires two click targets in the player option layout to a PlayOptionViewModel. The constructor
 * builds two ViewClickListener callbacks with ids 1 and 2, and executeBindings attaches them on a
 * full rebind. onViewClicked reads the current model at tap time and calls postNickName or
 * postBan. Because the model is read on each tap, setPlayerOption needs no view update.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.player.option.PlayOptionViewModel;

public class LivePlayerOptionBindingImpl extends PlayerOptionBinding2 implements ViewClickListener.ViewClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No id table; the three slots of the bindings array hold the root and two child layouts.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout heartEmitterFree;
    private final android.widget.LinearLayout heartEmitterPay;
    private final android.widget.LinearLayout heartEmitterExtra;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback4;

    /**
     * Bit 0x1 marks a new player option and 0x2 a full rebind; -1L keeps a rebind pending until
     * invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public LivePlayerOptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LivePlayerOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.heartEmitterFree = (android.widget.LinearLayout) bindings[0];
        this.heartEmitterFree.setTag(null);
        this.heartEmitterPay = (android.widget.LinearLayout) bindings[1];
        this.heartEmitterPay.setTag(null);
        this.heartEmitterExtra = (android.widget.LinearLayout) bindings[2];
        this.heartEmitterExtra.setTag(null);
        setRootTag(root);
        // Id 1 sends taps to postNickName and id 2 to postBan through onViewClicked.
        this.mCallback3 = new ViewClickListener(this, 1);
        this.mCallback4 = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void setPlayerOption(PlayOptionViewModel playerOption) {
        // Sets bit 0x1, which executeBindings does not test; the new model is still used on the
        // next tap because the listeners read this field then.
        this.playerOption = playerOption;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int _internalCallbackViewClickId, android.view.View callbackView) {
        switch(_internalCallbackViewClickId) {
            case 1: {
                PlayOptionViewModel playerOption = this.playerOption;

                boolean playerOptionJavaLangObjectNull = false;

                playerOptionJavaLangObjectNull = (playerOption) != (null);
                // A tap before setPlayerOption has run is ignored.
                if (playerOptionJavaLangObjectNull) {
                    playerOption.postNickName();
                }
                break;
            }
            case 2: {
                PlayOptionViewModel playerOption = this.playerOption;

                boolean playerOptionJavaLangObjectNull = false;

                playerOptionJavaLangObjectNull = (playerOption) != (null);
                if (playerOptionJavaLangObjectNull) {
                    playerOption.postBan();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after construction the flags are 0x2, so the listeners attach to
        // heartEmitterPay (id 1) and heartEmitterExtra (id 2); a later setPlayerOption alone gives
        // 0x1 and re-attaches nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.heartEmitterPay.setOnClickListener(mCallback3);
            this.heartEmitterExtra.setOnClickListener(mCallback4);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is the player option; other ids return false, so the caller learns the variable is
        // not bound here.
        if (15 == variableId) {
            setPlayerOption((PlayOptionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
