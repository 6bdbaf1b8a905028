/*
 * Binds the chat room layout to a BaseChattingViewModel. It shows at most one of three panels
 * according to the view model's current InputMode, hands the view model to one included binding,
 * and keeps three included bindings in step with itself. Setting the view model, or a change of
 * the mode LiveData, raises a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * snapshots and clears those bits, applies only the work they call for, then runs each included
 * binding's pending work. Lifecycle owner, invalidation and pending checks are all passed down to
 * the included bindings.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.openchat.bubble.BaseChattingViewModel;
import com.soldeno.lysn.chatmanage.openchat.bubble.InputMode;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard;
import com.soldeno.lysn.tools.UnClickableConstraintLayout;

public class ChatRoomBinding2 extends ChatRoomBinding {

	/**
	 * Slot 0, the root, holds three included layouts placed in binding slots 4, 5 and 6; the size
	 * 15 matches the slot count given to mapBindings.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to binding slots 7 to 14 so mapBindings can place these views, and the
	 * constructor reads each one back by these numbers.
	 */
	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(15);
		sIncludes.setIncludes(0
				, new String[]{"activity_chat_room_top", "view_selected_emoticon_layout", "activity_chat_room_keyboardtool"}
				, new int[]{4, 5, 6}
				, new int[]{R.layout.activity_chat_room_top, R.layout.view_selected_emoticon_layout, R.layout.activity_chat_room_keyboardtool});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.keyboard_detect_view, 7);
		sViewsWithIds.put(R.id.iv_background, 8);
		sViewsWithIds.put(R.id.recycler_view, 9);
		sViewsWithIds.put(R.id.bottom_menus_layout, 10);
		sViewsWithIds.put(R.id.connected_artist_layout, 11);
		sViewsWithIds.put(R.id.connected_artist_recyclerview, 12);
		sViewsWithIds.put(R.id.frame_layout, 13);
		sViewsWithIds.put(R.id.custom_progressbar, 14);
	}

	private final ConstraintLayout rootLayout2;

	/**
	 * Bits 0x1, 0x2 and 0x8 mark changes reported by observed included bindings, 0x4 a change of
	 * the mode LiveData, 0x10 a new view model and 0x20 a full invalidation. Starting at -1 means
	 * every bit is set until the constructor's invalidateAll replaces it.
	 */
	private long mDirtyFlags = -1;

	public ChatRoomBinding2(DataBindingComponent bindingComponent, View root) {
		// mapBindings fills a 15-slot array with the root, tagged views, included bindings and the
		// views from sViewsWithIds, which the private constructor then casts by index.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
	}

	private ChatRoomBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 4 is the number of observable local fields, matching the slots 0 to 3 handled in
		// onFieldChange.
		super(bindingComponent, root, 4
				, (ConstraintLayout) bindings[10]
				, (UnClickableConstraintLayout) bindings[11]
				, (RecyclerView) bindings[12]
				, (CustomProgressBar) bindings[14]
				, (FrameLayout) bindings[13]
				, (ImageView) bindings[8]
				, (LinearLayoutThatDetectsSoftKeyboard) bindings[7]
				, (OpenChatBubbleBinding) bindings[6]
				, (RecyclerView) bindings[9]
				, (LinearLayout) bindings[3]
				, (LinearLayout) bindings[1]
				, (LinearLayout) bindings[2]
				, (ArtistBubbleHeaderBinding) bindings[4]
				, (WebpBackgroundBinding) bindings[5]
		);

		// Contained bindings are tied to this binding's rebinding; the null tags clear the markers
		// used to find the views during mapping.
		setContainedBinding(this.inputBar);
		rootLayout2 = (ConstraintLayout) bindings[0];
		rootLayout2.setTag(null);

		rightPanel.setTag(null);
		footerPanel.setTag(null);
		leftPanel.setTag(null);

		setContainedBinding(toolbarBinding);
		setContainedBinding(toolbarContainerBinding);

		setRootTag(root);

		// Sets the full-invalidation bit so the first executeBindings pass applies every value.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x20 falls inside both masks used in executeBindings (0x34 and 0x30), so one pass
			// redoes the panel visibility and passes the view model to inputBar.
			mDirtyFlags = 0x20L;
		}
		toolbarBinding.invalidateAll();
		toolbarContainerBinding.invalidateAll();
		inputBar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Own bits are checked first under the lock, then each included binding in turn, so a
			// pending change anywhere returns true.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (toolbarBinding.hasPendingBindings()) {
			return true;
		}
		if (toolbarContainerBinding.hasPendingBindings()) {
			return true;
		}
		if (inputBar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0:
				return onChangeTopBinding((WebpBackgroundBinding) object, fieldId);
			case 1:
				return onChangeKeyboardToolBinding((ArtistBubbleHeaderBinding) object, fieldId);
			case 2:
				return onChangeBubbleTypeData((LiveData<InputMode>) object, fieldId);
			case 3:
				return onChangeEmoticonBinding((OpenChatBubbleBinding) object, fieldId);
		}
		return false;
	}

	private boolean onChangeTopBinding(WebpBackgroundBinding Binding, int fieldId) {
		// A field id of 0 means the observed object as a whole changed; any other id is ignored
		// and returns false, so no rebind is asked for.
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}

	private boolean onChangeKeyboardToolBinding(ArtistBubbleHeaderBinding Binding, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
	}

	private boolean onChangeBubbleTypeData(LiveData<InputMode> LiveData, int fieldId) {
		// Only a whole-object change counts; bit 0x4 falls inside the 0x34 mask, so it redoes the
		// three panel visibilities.
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		return true;
	}

	private boolean onChangeEmoticonBinding(OpenChatBubbleBinding Binding, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		return true;
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
		// Each included binding gets the same owner, so the LiveData they observe follows the same
		// lifecycle as this binding.
		super.setLifecycleOwner(lifecycleOwner);
		toolbarBinding.setLifecycleOwner(lifecycleOwner);
		toolbarContainerBinding.setLifecycleOwner(lifecycleOwner);
		inputBar.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public void setViewModel(BaseChattingViewModel viewModel) {
		// Stored before the bit is set and the rebind requested, so executeBindings reads the new
		// view model; 15 is the same id setVariable accepts.
		this.mViewModel = viewModel;

		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}

		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock: changes arriving while binding set fresh bits and
		// cause another pass instead of being lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		int bubbleTypeDataGetInputModePUNGQSPUNGQUESTIONBubbleTypeDataValueQ = 0;
		int viewModelBubbleTypeDataGetInputModeEMOTICONQ1VISIBLE88R4GONE8 = 0;
		boolean bubbleTypeDataValueInputModePUNGJavaLangObjectNullBoolean = false;
		BaseChattingViewModel viewModel = mViewModel;
		boolean bubbleTypeDataValueInputModeEMOTICONJavaLangObjectNullBoolean = false;
		boolean bubbleTypeDataValueInputModeKEYBOARDMENUQ = false;
		int viewModelBubbleTypeDataGetInputModeKEYBOARDMENUQ9VISIBLE88R10GONE88 = 0;
		InputMode bubbleTypeDataValue = null;
		LiveData<InputMode> bubbleTypeData = null;

		// 0x34 covers a mode change, a new view model or full invalidation. With a null view model
		// the LiveData and its value stay null, all three comparisons are false and every panel
		// becomes GONE.
		if ((dirtyFlags & 0x34L) != 0) {
			if (viewModel != null) {
				// read viewModel.bubbleTypeData
				bubbleTypeData = viewModel.getMode();
			}
			// Registers the LiveData in slot 2, or drops the old one when null, so its later
			// changes reach onFieldChange case 2.
			updateLiveDataRegistration(2, bubbleTypeData);

			if (bubbleTypeData != null) {
				// read viewModel.bubbleTypeData.value
				bubbleTypeDataValue = bubbleTypeData.getValue();
			}

			// read viewModel.bubbleTypeData.value == InputMode.PUNG
			bubbleTypeDataValueInputModePUNGJavaLangObjectNullBoolean = (bubbleTypeDataValue) == (InputMode.PUNG);
			// read viewModel.bubbleTypeData.value == InputMode.EMOTICON
			bubbleTypeDataValueInputModeEMOTICONJavaLangObjectNullBoolean = (bubbleTypeDataValue) == (InputMode.EMOTICON);
			// read viewModel.bubbleTypeData.value == InputMode.KEYBOARDMENU
			bubbleTypeDataValueInputModeKEYBOARDMENUQ = (bubbleTypeDataValue) == (InputMode.KEYBOARDMENU);

			if ((dirtyFlags & 0x34L) != 0) {
				if (bubbleTypeDataValueInputModePUNGJavaLangObjectNullBoolean) {
					dirtyFlags |= 0x80L;
				} else {
					dirtyFlags |= 0x40L;
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (bubbleTypeDataValueInputModeEMOTICONJavaLangObjectNullBoolean) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x34L) != 0) {
				if (bubbleTypeDataValueInputModeKEYBOARDMENUQ) {
					dirtyFlags |= 0x800L;
				} else {
					dirtyFlags |= 0x400L;
				}
			}
			// 0 is View.VISIBLE, 8 is View.GONE
			bubbleTypeDataGetInputModePUNGQSPUNGQUESTIONBubbleTypeDataValueQ = (bubbleTypeDataValueInputModePUNGJavaLangObjectNullBoolean) ? 0 : (8);
			viewModelBubbleTypeDataGetInputModeEMOTICONQ1VISIBLE88R4GONE8 = (bubbleTypeDataValueInputModeEMOTICONJavaLangObjectNullBoolean) ? 0 : (8);
			viewModelBubbleTypeDataGetInputModeKEYBOARDMENUQ9VISIBLE88R10GONE88 = (bubbleTypeDataValueInputModeKEYBOARDMENUQ) ? 0 : (8);
		}

		if ((dirtyFlags & 0x30L) != 0) {
			// inputBar gets the view model only on a new view model or full invalidation (0x30); a
			// mode change alone leaves it as it is.
			this.inputBar.setViewModel(viewModel);
		}
		// One mode value equals at most one constant, so at most one panel shows: EMOTICON gives
		// rightPanel 0 and the other two 8, PUNG shows only leftPanel, KEYBOARDMENU only
		// footerPanel.
		if ((dirtyFlags & 0x34L) != 0) {
			this.rightPanel.setVisibility(viewModelBubbleTypeDataGetInputModeEMOTICONQ1VISIBLE88R4GONE8);
			this.footerPanel.setVisibility(viewModelBubbleTypeDataGetInputModeKEYBOARDMENUQ9VISIBLE88R10GONE88);
			this.leftPanel.setVisibility(bubbleTypeDataGetInputModePUNGQSPUNGQUESTIONBubbleTypeDataValueQ);
		}
		// Included bindings run their own pending work on every pass, whichever bits were set;
		// changes flagged only by 0x1, 0x2 or 0x8 cause no work here beyond these calls.
		ViewDataBinding.executeBindingsOn(this.toolbarBinding);
		ViewDataBinding.executeBindingsOn(this.toolbarContainerBinding);
		ViewDataBinding.executeBindingsOn(this.inputBar);
	}

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; any other id returns false so the caller knows the
        // variable does not belong to this layout.
        if (15 == variableId) {
            setViewModel((BaseChattingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
