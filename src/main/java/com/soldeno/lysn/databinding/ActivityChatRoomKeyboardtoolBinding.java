/*
 * Binds the chat room keyboard tool layout to a BaseChattingViewModel. bottomView is selected
 * while the view model's input mode is EMOTICON, and cancelButton is selected while it is
 * KEYBOARDMENU. Setters and change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock and pushes the values to the
 * views. Each pass re-registers the mode LiveData as local field 0, so a new mode value comes back
 * through onFieldChange, sets bit 1 and starts the next pass.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.chatmanage.openchat.bubble.BaseChattingViewModel;
import com.soldeno.lysn.chatmanage.openchat.bubble.InputMode;
import com.soldeno.lysn.tools.EditTextBackEvent;

public class ActivityChatRoomKeyboardtoolBinding extends OpenChatBubbleBinding {

    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout rootLayout;
    /**
     * Pending-change bits: 1 for a new input mode value, 2 for a new view model and 4 for a full
     * rebind. Reads and writes happen under this object's monitor.
     */
    private long mDirtyFlags;

    public ActivityChatRoomKeyboardtoolBinding(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr) {
        // mapBindings gathers 11 views into an array. Slot 0 is the root, tagged views fill their
        // tagged slots, and the ids in sViewsWithIds fill slots 3 to 10.
        this(psBaseChattListViewModel, rootPSBaseChattListViewModelr, ViewDataBinding.mapBindings(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 11, sIncludes, sViewsWithIds));
    }

    private ActivityChatRoomKeyboardtoolBinding(DataBindingComponent psBaseChattListViewModel, View rootPSBaseChattListViewModelr, Object[] items) {
        // The 1 is the count of observed local fields, which is only the mode LiveData.
        super(psBaseChattListViewModel, rootPSBaseChattListViewModelr, 1, (View) items[10], (View) items[2], (EditTextBackEvent) items[8], (LinearLayout) items[5], (LinearLayout) items[4], (View) items[7], (View) items[1], (TextView) items[6], (View) items[9], (View) items[3]);
        // This is set before the views are wired. invalidateAll below replaces it with the
        // full-rebind bit 4 and schedules the first pass.
        this.mDirtyFlags = -1;
        this.bottomView.setTag(null);
        this.cancelButton.setTag(null);
        RelativeLayout rootLayout = (RelativeLayout) items[0];
        this.rootLayout = rootLayout;
        this.rootLayout.setTag(null);
        setRootTag(rootPSBaseChattListViewModelr);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            long dirtyFlags = this.mDirtyFlags;
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than OR-ed, because bit 4 alone makes executeBindings
            // recompute everything.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean temp = false;
        switch (localFieldId) {
            case 0 : {
                temp = onInputModeChanged((LiveData<InputMode>) object, fieldId);
                break;
            }
        }
        return temp;
    }

    private boolean onInputModeChanged(LiveData<InputMode> InputModeVal, int fieldId) {
        // Only field id 0, a change of the whole value, marks the mode dirty. Any other id returns
        // false and requests nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BaseChattingViewModel BaseChattingViewModel) {
        this.mViewModel = BaseChattingViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // 15 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags = 0;
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseChattingViewModel viewModel = this.mViewModel;
        boolean valViewModelField = false;
        boolean valRichMenuField = false;

        // 0x7 covers all three bits, so any change recomputes both selections, including a new
        // view model.
        long branch1 = mDirtyFlags & 0x7L;
        if (branch1 != 0) {
            LiveData<InputMode> inputMode = null;
            if (viewModel != null) {
                inputMode = viewModel.getMode();
            }
            // Swaps the observed LiveData for the current view model's. With a null view model,
            // nothing is observed.
            updateLiveDataRegistration(0, inputMode);

            InputMode valInputMode = inputMode != null ? inputMode.getValue() : null;

            // The two states exclude each other. EMOTICON gives bottomView true and cancelButton
            // false, and KEYBOARDMENU gives the reverse. Any other mode, or a null value, leaves
            // both unselected.
            valViewModelField = valInputMode == InputMode.EMOTICON;
            valRichMenuField = valInputMode == InputMode.KEYBOARDMENU;
        }
        long branch2 = mDirtyFlags & 0x7L;
        if (branch2 != 0) {
            this.bottomView.setSelected(valViewModelField);
            this.cancelButton.setSelected(valRichMenuField);
        }

    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are absent here because those views are found by binding tags, which the
        // constructor clears.
        sViewsWithIds.put(R.id.room_keyboard_tool_divider, 3);
        sViewsWithIds.put(R.id.keyboard_tool_layout, 4);
        sViewsWithIds.put(R.id.keyboard_tool_input_layout, 5);
        sViewsWithIds.put(R.id.keyboard_tool_pung, 6);
        sViewsWithIds.put(R.id.keyboard_tool_lock, 7);
        sViewsWithIds.put(R.id.keyboard_tool_input_field, 8);
        sViewsWithIds.put(R.id.keyboard_tool_send, 9);
        sViewsWithIds.put(R.id.keyboard_tool_dim, 10);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable is not part of this
        // layout.
        if (15 == variableId) {
            setViewModel((BaseChattingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
