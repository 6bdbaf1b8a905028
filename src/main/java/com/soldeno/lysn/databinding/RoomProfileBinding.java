/*
 * Binds a message-row layout and keeps its contained itemBinding in step with it. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to itemBinding. This
 * binding therefore counts as pending while the child has work, and it runs the child's bindings
 * within its own pass. Its own two flags only record that a rebind was asked for; executeBindings
 * clears them without reading the view model.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

import com.soldeno.lysn.chatmanage.openchat.bubble.BubbleViewModel;

/**
 * Binding for the layout's views, each found by its id. The layout holds no binding expressions.
 */
public class RoomProfileBinding extends BubbleMessageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 is the size of the bindings array. The root at index 0 includes dontalk_title_bar,
        // whose binding takes index 13, which is why sViewsWithIds jumps from 12 to 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, new String[] {"dontalk_title_bar"}, new int[] {13}, new int[] {R.layout.dontalk_title_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.left_divider, 1);
        sViewsWithIds.put(R.id.right_divider, 2);
        sViewsWithIds.put(R.id.name_text, 3);
        sViewsWithIds.put(R.id.avatar_image, 4);
        sViewsWithIds.put(R.id.badge_image, 5);
        sViewsWithIds.put(R.id.bubble_layout, 6);
        sViewsWithIds.put(R.id.status_image, 7);
        sViewsWithIds.put(R.id.time_text, 8);
        sViewsWithIds.put(R.id.content_layout, 9);
        sViewsWithIds.put(R.id.reply_layout, 10);
        sViewsWithIds.put(R.id.info_layout, 11);
        sViewsWithIds.put(R.id.action_layout, 12);
        sViewsWithIds.put(R.id.count_text, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1;

    public RoomProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: root 0, views 1 to 12 and 14 to 15, and the include at 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private RoomProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots: nothing is watched, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (View) bindings[1]
            , (View) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (ListItemBinding) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.soldeno.lysn.tools.CustomProgressBar) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After this, a rebind requested by itemBinding is passed up to this binding, whose
        // executeBindings then runs it.
        setContainedBinding(this.itemBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 marks a full invalidate and bit 0, set by setViewModel, a new model;
            // executeBindings reads neither, and they only keep hasPendingBindings true until the
            // next pass.
            mDirtyFlags = 0x2L;
        }
        itemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding reports pending work even when only the included layout has any.
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is taken, cast to BubbleViewModel, so another object type under that id
        // throws ClassCastException; any other id returns false.
        if (15 == variableId) {
            setViewModel((BubbleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BubbleViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // that owner.
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child's pending bindings run here, inside this binding's pass.
        executeBindingsOn(itemBinding);
    }
}
