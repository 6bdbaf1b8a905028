/*
 * Binds a layout with a dim view, a scroll view and a RecyclerView that exposes no variables and
 * observes nothing, so binding only resolves the views once and then clears its dirty bit.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;

public class MoveScrollBinding extends ListContentBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.bottom_dim, 1);
		sViewsWithIds.put(R.id.recycler_view, 2);
		sViewsWithIds.put(R.id.move_scroll, 3);
	}

	private final ConstraintLayout rootLayout;

	private long mDirtyFlags = -1;

	public MoveScrollBinding(DataBindingComponent bindingComponent, View root) {
		// Four slots: 0 is the root, and 1 to 3 are the views that sViewsWithIds places by id.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}

	private MoveScrollBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable local fields, which is why onFieldChange never has work to do.
		super(bindingComponent, root, 0
				, (View) bindings[1]
				, (View) bindings[3]
				, (RecyclerView) bindings[2]
		);
		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);

		setRootTag(root);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0;
		}
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		// No values are bound; clearing the flags is what makes hasPendingBindings return false
		// after the first pass.
		synchronized (this) {
			mDirtyFlags = 0;
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id reports true and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }
}
