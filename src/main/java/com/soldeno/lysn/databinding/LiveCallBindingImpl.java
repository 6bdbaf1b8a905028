/*
 * Binds a live-call layout to a PlayReceiveViewModel. Two plain views act as buttons: their clicks
 * go through ViewClickListener back to onViewClicked, which calls notifyClosed or notifyLiveEnded
 * on the current callback. Dirty bits in mDirtyFlags record what changed (0x1 callback, 0x2
 * listeners). setCallback and invalidateAll set them and request a rebind, and executeBindings
 * later copies and clears them. The click handler reads mCallback at click time, so replacing the
 * callback never requires rewiring the listeners.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;

public class LiveCallBindingImpl extends LiveCallViewBinding implements ViewClickListener.ViewClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // Views that have ids but no binding expression get slots after the tagged ones. The
        // container lands in slot 3 and the ripple in slot 4, matching the casts in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.live_call_ripple , 4);
    }

    // Views
    private final View callView1;
    private final View callView2;
    private final ConstraintLayout rootLayout;
    // Listeners
    private final View.OnClickListener callClickListener1;
    private final View.OnClickListener callClickListener2;
    // Property
    private long mDirtyFlags = -1;

    public LiveCallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a five-slot array: root, two tagged views,
        // and the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LiveCallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[3]
                , (com.skyfishjy.library.RippleBackground) bindings[4]
        );

        // Slots 1 and 2 are the clickable views. Their binding tags are cleared once they have
        // been mapped.
        this.callView1 = (View) bindings[1];
        this.callView1.setTag(null);
        this.callView2 = (View) bindings[2];
        this.callView2.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Ids 1 and 2 are the cases onViewClicked switches on, so they must stay in step with it.
        callClickListener1 = new ViewClickListener(this, 1);
        callClickListener2 = new ViewClickListener(this, 2);
        // Sets bit 0x2, so the first executeBindings attaches both click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags. Only the listener bit drives view work here;
                // the callback bit triggers none.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCallback(@Nullable com.soldeno.lysn.live.player.receive.PlayReceiveViewModel Callback) {
        this.mCallback = Callback;
        // Guarded by the lock because a binding pass may read and clear the flags at the same
        // moment.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 15 is the property id for the callback, the same id setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        // With a null callback, either click does nothing instead of throwing.
        switch (viewId) {

            case 1: {
                // Data Binding
                com.soldeno.lysn.live.player.receive.PlayReceiveViewModel Callback = this.mCallback;
                // Check
                boolean CallbackJavaLangObjectNull = (Callback) != (null);
                if (CallbackJavaLangObjectNull) {
                    Callback.notifyClosed();
                }
                break;
            }
            case 2: {
                // Data Binding
                com.soldeno.lysn.live.player.receive.PlayReceiveViewModel Callback = this.mCallback;
                // Check
                boolean CallbackJavaLangObjectNull = (Callback) != (null);
                if (CallbackJavaLangObjectNull) {
                    Callback.notifyLiveEnded();
                }
                break;
            }
        }
    }

    // Dirty flags: 0x1 callback, 0x2 listeners
    @Override
    protected void executeBindings() {
        // Property
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Set Task
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on a full invalidation. A callback change alone (0x1) leaves the listeners
            // in place, which is enough because they read mCallback on each click.
            this.callView1.setOnClickListener(callClickListener1);
            this.callView2.setOnClickListener(callClickListener2);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller the variable is not part of this layout;
        // a value of the wrong type throws ClassCastException in the cast.
        if (15 == variableId) {
            setCallback((com.soldeno.lysn.live.player.receive.PlayReceiveViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
