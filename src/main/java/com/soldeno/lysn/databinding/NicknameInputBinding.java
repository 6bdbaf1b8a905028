/*
 * Binds a nickname entry layout to a NicknameDecideViewModel. executeBindings reads six LiveData
 * values from the view model and registers each in its own local field slot, so later changes set
 * a dirty bit and request a rebind. It then pushes text, hint, counter text, colours and one
 * view's visibility into the edit text and its neighbours. Typing flows back through a
 * NicknameTextWatcher to onNicknameChanged, and three click listeners reach the view model through
 * onViewClicked by the ids they were built with. A null view model binds null text, an INVISIBLE
 * underline view and the gray background.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.live.player.option.nickname.NicknameDecideViewModel;

public class NicknameInputBinding extends NicknameBinding implements ViewClickListener.ViewClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds = null;

	/**
	 * Created on the first bind with a view model and reused afterwards; bind repoints it at the
	 * current view model.
	 */
	private NicknameTextWatcher mNicknameWatcher;
	private final FrameLayout containerLayout;
	private final TextView cancelButton;
	private final TextView confirmButton;
	/**
	 * Each listener is built with the id onViewClicked switches on: 2 for cancel, 3 for confirm
	 * and 1 for the underline view.
	 */
	private final View.OnClickListener cancelClickListener;
	private final View.OnClickListener confirmClickListener;
	private final View.OnClickListener clearClickListener;

	/**
	 * Bits 0x1 to 0x20 mark changes of the LiveData in slots 0 to 5 (canSubmit, loading, display
	 * nickname, nickname error, default nickname, save in progress), 0x40 a new view model and
	 * 0x80 full invalidation.
	 */
	private long mDirtyFlags = -1;

	public NicknameInputBinding(DataBindingComponent bindingComponent, View root) {
		// Seven slots come from the layout's own tags; slots 0, 5 and 6 are kept here and slots 1
		// to 4 go to the parent's fields.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
	}

	private NicknameInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// 6 is the number of observable local fields, the slots 0 to 5 switched on in
		// onFieldChange.
		super(bindingComponent, root, 6
				, (View) bindings[4]
				, (EditText) bindings[1]
				, (TextView) bindings[3]
				, (View) bindings[2]
		);

		this.rootView.setTag(null);

		this.liveNicknameEdit.setTag(null);

		this.containerLayout = (FrameLayout) bindings[0];
		this.containerLayout.setTag(null);

		this.cancelButton = (TextView) bindings[5];
		this.cancelButton.setTag(null);

		this.confirmButton = (TextView) bindings[6];
		this.confirmButton.setTag(null);

		this.counterText.setTag(null);

		this.underlineView.setTag(null);

		setRootTag(root);

		cancelClickListener = new ViewClickListener(this, 2);
		confirmClickListener = new ViewClickListener(this, 3);
		clearClickListener = new ViewClickListener(this, 1);

		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 belongs to every mask in executeBindings, so the next pass reads and applies
			// everything, including the click listeners that are set only under 0x80.
			mDirtyFlags = 0x80L;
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
		// Each slot matches the updateLiveDataRegistration call in executeBindings that uses the
		// same number, and the bit set falls inside the mask of the block that rereads that
		// LiveData.
		switch (localFieldId) {
		case 0:
			return onChangeEnabled((LiveData<Boolean>) object, fieldId);
		case 1:
			return onChangeVisible((LiveData<Boolean>) object, fieldId);
		case 2:
			return onChangeTitleText((LiveData<String>) object, fieldId);
		case 3:
			return onChangeInputText((LiveData<String>) object, fieldId);
		case 4:
			return onChangeHintText((LiveData<String>) object, fieldId);
		case 5:
			return onChangeSelected((LiveData<Boolean>) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEnabled(LiveData<Boolean> LiveData, int fieldId) {
		// Only a whole-object change (field id 0) counts. Bit 0x1 is in mask 0xe1, so it rereads
		// the save-in-progress flag and, when that is true, canSubmit again for the colours.
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		return true;
	}

	private boolean onChangeVisible(LiveData<Boolean> LiveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		return true;
	}

	private boolean onChangeTitleText(LiveData<String> LiveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		return true;
	}

	private boolean onChangeInputText(LiveData<String> LiveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x8L;
		}
		return true;
	}

	private boolean onChangeHintText(LiveData<String> LiveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x10L;
		}
		return true;
	}

	private boolean onChangeSelected(LiveData<Boolean> LiveData, int fieldId) {
		if (fieldId != 0) {
			return false;
		}

		synchronized (this) {
			mDirtyFlags |= 0x20L;
		}
		return true;
	}

	@Override
	public void setViewModel(NicknameDecideViewModel viewModel) {
		// Stored before the rebind is requested so executeBindings sees it; 15 is the id
		// setVariable accepts.
		this.mViewModel = viewModel;

		synchronized (this) {
			mDirtyFlags |= 0x40L;
		}

		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	public final void onViewClicked(int viewId, View view) {
		// A null view model makes every click do nothing. Id 1 calls onSubmitClicked, 2 calls
		// onCancelClicked, and 3 hands the edit text to attachEditText.
		switch (viewId) {
			case 1:
				NicknameDecideViewModel viewModel = mViewModel;
				boolean viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.onSubmitClicked();
				}
				break;
			case 2:
				viewModel = mViewModel;
				viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.onCancelClicked();
				}
				break;
			case 3:
				viewModel = mViewModel;
				viewModelNotNull = (viewModel != null);
				if (viewModelNotNull) {
					viewModel.attachEditText(this.liveNicknameEdit);
				}
				break;
		}
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Snapshot and clear under the lock so changes arriving mid-pass cause another pass.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}

		NicknameDecideViewModel viewModel = mViewModel;
		int rootViewBackgroundColor = 0;
		NicknameTextWatcher viewModelNicknameWatcher;
		int underlineViewVisibility;
		String counterTextValue;
		String inputTextValue;
		String hintTextValue;
		boolean selectedValue;

		// 0xff covers every change bit; with none set, every value keeps its default and no setter
		// below runs.
		if ((dirtyFlags & 0xffL) != 0) {
			// A null view model yields a null watcher, so setTextWatcher below removes any
			// installed one.
			if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
				NicknameTextWatcher nicknameWatcher = mNicknameWatcher;
				if (nicknameWatcher == null) {
					nicknameWatcher = new NicknameTextWatcher();
					mNicknameWatcher = nicknameWatcher;
				}
				viewModelNicknameWatcher = nicknameWatcher.bind(viewModel);
			} else {
				viewModelNicknameWatcher = null;
			}

			if ((dirtyFlags & 0xc2L) != 0) {
				LiveData<Boolean> visible = null;
				if (viewModel != null) {
					// read viewModel.clearVisible
					visible = viewModel.isLoading();
				}
				// Passing null drops a registration left over from an earlier view model.
				updateLiveDataRegistration(1, visible);

				// safeUnbox turns a missing or null value into false. Loading true gives VISIBLE;
				// false or null gives INVISIBLE, which keeps the view's space in the layout.
				boolean visibleValue = ViewDataBinding.safeUnbox(visible != null ? visible.getValue() : null);
				if (visibleValue) {
					dirtyFlags |= 0x8000L;
				} else {
					dirtyFlags |= 0x4000L;
				}
				underlineViewVisibility = visibleValue ? View.VISIBLE : View.INVISIBLE;
			} else {
				underlineViewVisibility = 0;
			}

			if ((dirtyFlags & 0xc4L) != 0) {
				LiveData<String> titleText = null;
				if (viewModel != null) {
					// read viewModel.counterText
					titleText = viewModel.getDisplayNickname();
				}
				updateLiveDataRegistration(2, titleText);

				if (titleText != null) {
					counterTextValue = titleText.getValue();
				} else {
					counterTextValue = null;
				}
			} else {
				counterTextValue = null;
			}

			if ((dirtyFlags & 0xc8L) != 0) {
				LiveData<String> inputText = null;
				if (viewModel != null) {
					// read viewModel.inputText
					inputText = viewModel.getNicknameError();
				}
				updateLiveDataRegistration(3, inputText);

				if (inputText != null) {
					inputTextValue = inputText.getValue();
				} else {
					inputTextValue = null;
				}
			} else {
				inputTextValue = null;
			}

			if ((dirtyFlags & 0xd0L) != 0) {
				LiveData<String> hintText = null;
				if (viewModel != null) {
					// read viewModel.hintText
					hintText = viewModel.getDefaultNickname();
				}
				updateLiveDataRegistration(4, hintText);

				if (hintText != null) {
					hintTextValue = hintText.getValue();
				} else {
					hintTextValue = null;
				}
			} else {
				hintTextValue = null;
			}

			// 0xe1 also includes the canSubmit bit, so a canSubmit change rereads this flag, which
			// decides whether canSubmit is read at all.
			if ((dirtyFlags & 0xe1L) != 0) {
				LiveData<Boolean> selected = null;
				if (viewModel != null) {
					// read viewModel.selected
					selected = viewModel.getSaveInProgress();
				}
				updateLiveDataRegistration(5, selected);

				// Bits 0x800 and 0x2000, set when saving is in progress, select the colour step
				// below; 0x400 and 0x1000 mark the false case.
				selectedValue = ViewDataBinding.safeUnbox(selected != null ? selected.getValue() : null);
				if (selectedValue) {
					dirtyFlags |= 0x800L;
					dirtyFlags |= 0x2000L;
				} else {
					dirtyFlags |= 0x400L;
					dirtyFlags |= 0x1000L;
				}
			} else {
				selectedValue = false;
			}
		} else {
			viewModelNicknameWatcher = null;
			hintTextValue = null;
			selectedValue = false;
			counterTextValue = null;
			inputTextValue = null;
			underlineViewVisibility = 0;
		}

		int rootViewColor;
		int counterTextColor;
		// the enabled state is only read when the selected state chose the main/mgt colors
		if ((dirtyFlags & 0x2800L) != 0) {
			LiveData<Boolean> enabled = null;
			if (viewModel != null) {
				// read viewModel.enabled
				enabled = viewModel.getCanSubmit();
			}
			updateLiveDataRegistration(0, enabled);

			// Example: saving in progress with canSubmit true gives clr_main for both the root
			// background and the counter text; with canSubmit false or null, both get clr_mgt.
			boolean enabledValue = ViewDataBinding.safeUnbox(enabled != null ? enabled.getValue() : null);
			if ((dirtyFlags & 0x800L) != 0) {
				if (enabledValue) {
					dirtyFlags |= 0x200L;
				} else {
					dirtyFlags |= 0x100L;
				}
			}
			if ((dirtyFlags & 0x2000L) != 0) {
				if (enabledValue) {
					dirtyFlags |= 0x20000L;
				} else {
					dirtyFlags |= 0x10000L;
				}
			}
			if ((dirtyFlags & 0x800L) != 0) {
				rootViewColor = enabledValue ? ViewDataBinding.getColorFromResource(rootView, R.color.clr_main)
						: ViewDataBinding.getColorFromResource(rootView, R.color.clr_mgt);
			} else {
				rootViewColor = 0;
			}
			if ((dirtyFlags & 0x2000L) != 0) {
				counterTextColor = enabledValue ? ViewDataBinding.getColorFromResource(counterText, R.color.clr_main)
						: ViewDataBinding.getColorFromResource(counterText, R.color.clr_mgt);
			} else {
				counterTextColor = 0;
			}
		} else {
			counterTextColor = 0;
			rootViewColor = 0;
		}

		if ((dirtyFlags & 0xe1L) != 0) {
			// When saving is not in progress, the root background is clr_gray_ee and the counter
			// text clr_bk_30, whatever canSubmit holds.
			rootViewBackgroundColor = selectedValue ? rootViewColor : ViewDataBinding.getColorFromResource(rootView, R.color.clr_gray_ee);
			if (!selectedValue) {
				counterTextColor = ViewDataBinding.getColorFromResource(counterText, R.color.clr_bk_30);
			}
		} else {
			counterTextColor = 0;
		}

		if ((dirtyFlags & 0xe1L) != 0) {
			// convertColorToDrawable wraps the colour in a ColorDrawable so it can serve as the
			// background.
			ViewBindingAdapter.setBackground(this.rootView, Converters.convertColorToDrawable(rootViewBackgroundColor));
			this.counterText.setTextColor(counterTextColor);
		}
		if ((dirtyFlags & 0xd0L) != 0) {
			this.liveNicknameEdit.setHint(hintTextValue);
		}
		if ((dirtyFlags & 0xc8L) != 0) {
			TextViewBindingAdapter.setText(this.liveNicknameEdit, inputTextValue);
		}
		if ((dirtyFlags & 0xc0L) != 0) {
			// Only an after-change callback is installed; the before, on-change and
			// attribute-change slots are null.
			TextViewBindingAdapter.setTextWatcher(this.liveNicknameEdit, null, null, viewModelNicknameWatcher, null);
		}
		// Click listeners are attached only on full invalidation, which the constructor triggers.
		if ((dirtyFlags & 0x80L) != 0) {
			this.cancelButton.setOnClickListener(cancelClickListener);
			this.confirmButton.setOnClickListener(confirmClickListener);
			this.underlineView.setOnClickListener(clearClickListener);
		}
		if ((dirtyFlags & 0xc4L) != 0) {
			TextViewBindingAdapter.setText(this.counterText, counterTextValue);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			this.underlineView.setVisibility(underlineViewVisibility);
		}
	}

    /**
     * Forwards each edit's final text to the bound view model; bind returns null for a null view
     * model, so no watcher is installed without one.
     */
    public static class NicknameTextWatcher implements TextViewBindingAdapter.AfterTextChanged {

        private NicknameDecideViewModel viewModel;

        public NicknameTextWatcher bind(NicknameDecideViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void afterTextChanged(Editable s) {
            viewModel.onNicknameChanged(s);
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted; others return false.
        if (15 == variableId) {
            setViewModel((NicknameDecideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
