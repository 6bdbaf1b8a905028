/*
 * Binds a list row to a ChatRoomViewModel item. The item's selected-flag LiveData is observed in
 * two local field slots; a change in either slot sets that slot's own dirty bit and asks for a
 * rebind. executeBindings then marks the avatar view selected and colours the description text.
 * Two click listeners built with ids 1 and 2 call back into onViewClicked, which forwards to the
 * item's play or name handler. Setting the item or invalidating everything redoes both paths.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.ChatRoomViewModel;
import com.soldeno.lysn.listeners.ViewClickListener;

public class OptionButtonBinding extends ItemBinding implements ViewClickListener.ViewClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Only header_image is placed by id, in slot 5; the other slots come from the layout's tags.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.header_image, 5);
	}

	private final ConstraintLayout rootLayout;
	private final LinearLayout containerLayout;
	private final View.OnClickListener playClickListener;
	private final View.OnClickListener nameClickListener;

	/**
	 * Bits 0x1 and 0x2 mark the LiveData in slots 0 and 1, 0x4 a new item and 0x8 full
	 * invalidation. Starting at -1 keeps every bit set until invalidateAll runs.
	 */
	private long mDirtyFlags = -1;

	public OptionButtonBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
	}

	private OptionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 2 observable local fields, the slots handled in onFieldChange.
		super(bindingComponent, root, 2
				, (ImageView) bindings[2]
				, (TextView) bindings[4]
				, (ImageView) bindings[5]
				, (TextView) bindings[3]
		);

		avatarView.setTag(null);
		nameView.setTag(null);

		rootLayout = (ConstraintLayout) bindings[0];
		rootLayout.setTag(null);
		containerLayout = (LinearLayout) bindings[1];
		containerLayout.setTag(null);

		descriptionView.setTag(null);

		setRootTag(root);

		// Id 1 is attached to the container layout and calls onPlayClick; id 2 is attached to the
		// name view and calls onNameClick.
		playClickListener = new ViewClickListener(this, 1);
		nameClickListener = new ViewClickListener(this, 2);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 is inside both masks, 0xd and 0xe, and is the only bit that attaches the click
			// listeners.
			mDirtyFlags = 0x8L;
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
		switch (localFieldId) {
			case 0:
				return onChangeSelectedFlag((LiveData<Boolean>) object, fieldId);
			case 1:
				return onChangeOtherFlag((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeSelectedFlag(LiveData<Boolean> LiveData, int fieldId) {
		// Only a whole-object change (field id 0) counts; bit 0x1 falls in mask 0xd, which redoes
		// the avatar's selected state.
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}

	private boolean onChangeOtherFlag(LiveData<Boolean> LiveData, int fieldId) {
		// Bit 0x2 falls in mask 0xe, which redoes the description colour.
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
	}

	@Override
	public void setItem(ChatRoomViewModel item) {
		// Stored before the rebind so executeBindings reads it; 15 matches the id setVariable
		// accepts.
		this.mItem = item;

		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}

		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int viewId, View view) {
		// With no item set, both clicks do nothing.
		switch (viewId) {
			case 1:
				ChatRoomViewModel viewModel = mItem;
				boolean viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.onPlayClick();
				}
				break;
			case 2:
				viewModel = mItem;
				viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.onNameClick();
				}
				break;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock so changes arriving mid-pass trigger another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		ChatRoomViewModel itemViewModel = mItem;
		boolean itemSelectedFlagGetAvatarViewJavaLangObjectNullBoolean = false;
		int itemViewModelOtherFlagDescriptionViewClrMainClrBk30 = 0;

		if ((dirtyFlags & 0xfL) != 0) {
			// 0xd covers a new item, full invalidation or a slot-0 change. A null item or null
			// value unboxes to false, leaving the avatar unselected.
			if ((dirtyFlags & 0xdL) != 0) {
				// read item.selectedFlag
				LiveData<Boolean> itemSelectedFlag = itemViewModel != null ? itemViewModel.getSelectedFlag() : null;
				updateLiveDataRegistration(0, itemSelectedFlag);

				itemSelectedFlagGetAvatarViewJavaLangObjectNullBoolean = ViewDataBinding.safeUnbox((itemSelectedFlag != null) ? itemSelectedFlag.getValue() : null);
			}

			if ((dirtyFlags & 0xeL) != 0) {
				// the same flag is observed again to drive the text color
				LiveData<Boolean> itemOtherFlag = itemViewModel != null ? itemViewModel.getSelectedFlag() : null;
				updateLiveDataRegistration(1, itemOtherFlag);

				Boolean itemOtherFlagValue = itemOtherFlag != null ? itemOtherFlag.getValue() : null;
				boolean itemOtherFlagNonNullGet = false;
				if (itemOtherFlagValue != null) {
					itemOtherFlagNonNullGet = itemOtherFlagValue;
				}
				if (itemOtherFlagNonNullGet) {
					dirtyFlags |= 0x20L;
				} else {
					dirtyFlags |= 0x10L;
				}
				// Example: a true flag gives clr_main; false or null gives clr_bk_30.
				itemViewModelOtherFlagDescriptionViewClrMainClrBk30 = ViewDataBinding.getColorFromResource(descriptionView,
						itemOtherFlagNonNullGet ? R.color.clr_main : R.color.clr_bk_30);
			}
		}

		if ((dirtyFlags & 0xdL) != 0) {
			avatarView.setSelected(itemSelectedFlagGetAvatarViewJavaLangObjectNullBoolean);
		}
		// Listeners are attached only on full invalidation, so once after construction.
		if ((dirtyFlags & 0x8L) != 0) {
			this.nameView.setOnClickListener(this.nameClickListener);
			this.containerLayout.setOnClickListener(this.playClickListener);
		}
		if ((dirtyFlags & 0xeL) != 0) {
			this.descriptionView.setTextColor(itemViewModelOtherFlagDescriptionViewClrMainClrBk30);
		}
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false.
        if (15 == variableId) {
            setItem((ChatRoomViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
