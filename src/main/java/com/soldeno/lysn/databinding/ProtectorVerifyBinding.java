/*
 * Binds a verification screen's views to a ProtectorVerifyViewModel through a single dirty-bit
 * mask. Each of nineteen LiveData values, the view model itself and the text of three message
 * views owns one bit, and executeBindings reads and clears the mask and pushes only the affected
 * values into views. Clicks and text edits return through listener objects that carry numeric ids,
 * and onViewClicked and onEditableChanged route those ids to view-model methods, doing nothing
 * while no view model is set. Three text watchers turn changes in the message views' text back
 * into dirty bits, so writing a message in one pass schedules another pass that restyles the
 * matching backgrounds. Click listeners and text watchers are attached only on the full-invalidate
 * pass that the constructor requests.
 */
package com.soldeno.lysn.databinding;

import androidx.annotation.Nullable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.ProtectorVerifyViewModel;
import com.soldeno.lysn.listeners.EditableChangeListener;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.ViewUtils;

/**
 * Acts as the click and text-edit callback target for its own listener objects. The unchecked
 * casts in onFieldChange rely on each local field id always being registered with the LiveData
 * type that its onChangeData method expects.
 */
@SuppressWarnings("unchecked")
public class ProtectorVerifyBinding extends VerifyBindingBase implements EditableChangeListener.EditableCallback, ViewClickListener.ViewClickCallback {
    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that have no binding expressions to slots 27 to 30 of the bindings array.
     * Slots 0 to 26 hold the tagged views, giving the 31 slots requested in the public
     * constructor.
     */
    private static final SparseIntArray sViewIndices = new SparseIntArray();

    static {
        // These four views are only handed to the base class. No expression in executeBindings
        // reads or writes them.
        sViewIndices.put(R.id.firstContainer, 27);
        sViewIndices.put(R.id.v_container1, 28);
        sViewIndices.put(R.id.confirm_email_code_frame, 29);
        sViewIndices.put(R.id.tv_title2, 30);
    }

    /**
     * The root view is bindings[0]. It is kept here rather than in the base class, and only its
     * tag is cleared.
     */
    private final LinearLayout rootLayout;

    /**
     * The number given to each EditableChangeListener is the id that onEditableChanged switches
     * on: 1 validates the first input, 3 checks the third input, and 7 handles the code input.
     */
    private final TextViewBindingAdapter.AfterTextChanged mCallbackOne;
    /**
     * Installed on nameError as an afterTextChanged watcher on the first full pass. Any text
     * change there sets 0x200000, and the next pass recomputes thirddivernew's background from
     * whether nameError is empty.
     */
    private InverseBindingListener uTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The lock is the binding object itself, the same monitor used by executeBindings, so
            // the bit cannot be lost between its read and the reset of the mask.
            synchronized (ProtectorVerifyBinding.this) {
                mDirtyFlags |= 0x200000L;
            }
            // The dirty bit alone does nothing until a rebind is scheduled. This call queues
            // executeBindings so the new text is reflected.
            requestRebind();
        }
    };

    /**
     * Watches errorText. Bit 0x400000 makes the next pass recompute divernew's background and
     * timerText's colour from whether errorText has text.
     */
    private InverseBindingListener vTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (ProtectorVerifyBinding.this) {
                mDirtyFlags |= 0x400000L;
            }
            requestRebind();
        }
    };

    /**
     * Watches errornew. Bit 0x100000 makes the next pass recompute seconddivernew's background, so
     * each errornew.setText in executeBindings leads to a second, smaller pass.
     */
    private InverseBindingListener yTextCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (ProtectorVerifyBinding.this) {
                mDirtyFlags |= 0x100000L;
            }
            requestRebind();
        }
    };

    /**
     * Each ViewClickListener is built with the id that onViewClicked switches on, so the field
     * names do not always match their ids. For example, mClickTwo carries 13 and mClickTwoAlt
     * carries 2. An id is only meaningful if it has a case in onViewClicked.
     */
    private final View.OnClickListener mClickTwo;
    private final View.OnClickListener mClickFour;
    private final View.OnClickListener mClickSixteen;
    private final View.OnClickListener mClickTwoAlt;
    private final View.OnClickListener mClickSeventeen;
    private final View.OnClickListener mClickFive;
    private final View.OnClickListener mClickEleven;
    private final View.OnClickListener mClickFourteen;
    private final View.OnClickListener mClickTwelve;
    private final View.OnClickListener mClickFifteen;
    private final View.OnClickListener mClickEight;
    private final View.OnClickListener mClickTen;
    private final View.OnClickListener mClickNine;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackThree;
    private final View.OnClickListener mClickSix;
    private final TextViewBindingAdapter.AfterTextChanged mCallbackSeven;

    /**
     * Bits 0x1 to 0x40000 mark LiveData fields 0 to 18, 0x80000 marks the view model and 0x100000
     * to 0x400000 mark the three watched texts. 0x800000 means rebind everything. Bits above that
     * are only set in executeBindings' local copy. The starting value of -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated view tree once to collect the 31 views into an array. The private
     * constructor then unpacks that array by index.
     */
    public ProtectorVerifyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewIndices));
    }

    /**
     * The order of the casts passed to super must match the base class's constructor parameters.
     * Each index must match where mapBindings placed that view.
     */
    private ProtectorVerifyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of LiveData local fields this binding observes, matching cases 0 to 18
        // in onFieldChange and the registration ids in executeBindings.
        super(bindingComponent, root, 19
                , (View) bindings[15]
                , (TextView) bindings[10]
                , (LinearLayout) bindings[29]
                , (AppCompatEditText) bindings[13]
                , (AppCompatEditText) bindings[6]
                , (LinearLayout) bindings[27]
                , (LinearLayout) bindings[17]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[23]
                , (LinearLayout) bindings[25]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[20]
                , (EditText) bindings[2]
                , (TextView) bindings[5]
                , (TextView) bindings[16]
                , (TextView) bindings[14]
                , (TextView) bindings[7]
                , (TextView) bindings[12]
                , (TextView) bindings[1]
                , (TextView) bindings[24]
                , (TextView) bindings[26]
                , (TextView) bindings[19]
                , (TextView) bindings[21]
                , (TextView) bindings[9]
                , (TextView) bindings[30]
                , (LinearLayout) bindings[28]
                , (View) bindings[8]
                , (View) bindings[11]
                , (View) bindings[3]
                , (View) bindings[4]
        );
        // Clearing the tags that mapBindings used to locate views keeps those layout tags from
        // being mistaken for binding data later.
        this.divernew.setTag(null);
        this.sendText.setTag(null);
        this.secondStepInput.setTag(null);
        this.thirdStepInput.setTag(null);
        this.codeLayout.setTag(null);
        this.noticeLayout.setTag(null);
        this.buttonLayout.setTag(null);
        this.sendLayout.setTag(null);
        this.verifyLayout.setTag(null);
        this.timerLayout.setTag(null);
        // The root is read from slot 0 here because the base-class constructor call does not
        // include it.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstStepInput.setTag(null);
        this.nameError.setTag(null);
        this.errorText.setTag(null);
        this.timerText.setTag(null);
        this.titleTextView.setTag(null);
        this.errornew.setTag(null);
        this.titlenew.setTag(null);
        this.titleTextnew.setTag(null);
        this.titleTextt.setTag(null);
        this.noticeText.setTag(null);
        this.verifyText.setTag(null);
        this.timerTextnew.setTag(null);
        this.fifthdivernew.setTag(null);
        this.seconddivernew.setTag(null);
        this.fourthdivernew.setTag(null);
        this.thirddivernew.setTag(null);
        // Stores this binding on the root view so the binding can later be found again from that
        // view.
        setRootTag(root);
        // Listener objects are created once and reused. They are attached to views only in the
        // first full pass of executeBindings.
        this.mCallbackOne = new EditableChangeListener(this, 1);
        this.mClickTwo = new ViewClickListener(this, 13);
        this.mClickFour = new ViewClickListener(this, 4);
        this.mClickSixteen = new ViewClickListener(this, 16);
        this.mClickTwoAlt = new ViewClickListener(this, 2);
        this.mClickSeventeen = new ViewClickListener(this, 17);
        this.mClickFive = new ViewClickListener(this, 5);
        this.mClickEleven = new ViewClickListener(this, 11);
        this.mClickFourteen = new ViewClickListener(this, 14);
        this.mClickTwelve = new ViewClickListener(this, 12);
        this.mClickFifteen = new ViewClickListener(this, 15);
        this.mClickEight = new ViewClickListener(this, 8);
        this.mClickTen = new ViewClickListener(this, 10);
        this.mClickNine = new ViewClickListener(this, 9);
        this.mCallbackThree = new EditableChangeListener(this, 3);
        this.mClickSix = new ViewClickListener(this, 6);
        this.mCallbackSeven = new EditableChangeListener(this, 7);
        // Schedules the first executeBindings with the full-pass bit set. That first pass
        // registers every LiveData and attaches every listener.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the mask with the full-pass bit. Because every per-field mask used
     * in executeBindings includes 0x800000, that one bit makes every section run.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing is enough here, since 0x800000 already reaches every
            // section that any other pending bit would.
            mDirtyFlags = 0x800000L;
        }
        requestRebind();
    }

    /**
     * True whenever any dirty bit is pending, including the three text bits that have no LiveData
     * behind them.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Called when an observed LiveData changes, with the registration id used in executeBindings.
     * A true return makes the framework schedule a rebind, and false leaves the change ignored.
     */
    @Override
    protected boolean onFieldChange(int localFieldId
            , Object object
            , int fieldId) {
        // Ids outside 0 to 18 fall through to false. Each case's cast must match the type
        // registered under that id in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeData0((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeData1((LiveData<String>) object, fieldId);
            case 2:
                return onChangeData2((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeData3((LiveData<String>) object, fieldId);
            case 4:
                return onChangeData4((LiveData<Boolean>) object, fieldId);
            case 5:
                return onChangeData5((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeData6((LiveData<String>) object, fieldId);
            case 7:
                return onChangeData7((LiveData<Boolean>) object, fieldId);
            case 8:
                return onChangeData8((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeData9((LiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeData10((LiveData<Boolean>) object, fieldId);
            case 11:
                return onChangeData11((LiveData<Integer>) object, fieldId);
            case 12:
                return onChangeData12((LiveData<Boolean>) object, fieldId);
            case 13:
                return onChangeData13((LiveData<Boolean>) object, fieldId);
            case 14:
                return onChangeData14((LiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeData15((LiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeData16((LiveData<Boolean>) object, fieldId);
            case 17:
                return onChangeData17((LiveData<Boolean>) object, fieldId);
            case 18:
                return onChangeData18((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole-value change notice used for LiveData, sets the bit. Any other
     * field id leaves the mask untouched and reports no change. Every onChangeData method follows
     * this same pattern, each with its own bit.
     */
    private boolean onChangeData0(androidx.lifecycle.LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 causes a pass that rereads getCodeLive and sets secondStepInput's text.
     */
    private boolean onChangeData1(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData2(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData3(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData4(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData5(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData6(LiveData<String> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData7(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData8(androidx.lifecycle.LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData9(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData10(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * The only Integer-typed field. Its bit 0x800 drives the remaining-time label and whether the
     * code input is enabled.
     */
    private boolean onChangeData11(LiveData<Integer> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData12(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData13(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData14(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData15(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData16(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeData17(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 reruns the section that reads getEmailValidLive, and the seconddivernew
     * selected-state update that follows it.
     */
    private boolean onChangeData18(LiveData<Boolean> data, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * The view model can be replaced at any time. Bit 0x80000 is part of every LiveData section
     * mask, so the next pass re-registers all nineteen observers against the new view model, or
     * unregisters them when it is null.
     */
    @Override
    public void setViewModel(ProtectorVerifyViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80000L;
        }
        // 15 is the same variable id that setVariable accepts for the view model, so observers of
        // that property are notified.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Each case reads the view model once into a local and returns without acting if it is null.
     * Clicks that arrive before setViewModel, or after it is set to null, are dropped. Ids without
     * a case, such as 1, 3 and 7, which belong to the text listeners, are ignored.
     */
    @Override
    public final void onViewClicked(int id, View view) {
        switch (id) {
            case 2: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Id 2 comes from fourthdivernew and clears firstStepInput. Id 4 below comes
                    // from fifthdivernew and clears thirdStepInput.
                    vm.clearInput(0, this.firstStepInput);
                }
                break;
            }
            case 4: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.clearInput(1, this.thirdStepInput);
                }
                break;
            }
            case 5: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Id 5 is timerTextnew's click. That view is only visible while getSendingLive
                    // is true.
                    vm.requestMoimEmailCode();
                }
                break;
            }
            case 6: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Id 6 is sendText's click. sendText is hidden while sending and is enabled
                    // only when getExpiredLive is true.
                    vm.resendCode();
                }
                break;
            }
            case 8: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Id 8 comes from codeLayout, whose selected state is read from
                    // getAllStepsLive rather than from a single step's value.
                    vm.toggleStep(5);
                }
                break;
            }
            case 9: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Ids 9, 11, 13, 14 and 16 come from verifyLayout, timerLayout, noticeLayout,
                    // buttonLayout and sendLayout. They toggle steps 0, 1, 2, 3 and 4, and each
                    // layout's selected state is read back from that step's LiveData.
                    vm.toggleStep(0);
                }
                break;
            }
            case 10: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    // Ids 10, 12, 15 and 17 come from noticeText, verifyText, titleTextnew and
                    // titleTextt. Each opens the policy whose index was also used in
                    // buildPolicyText for that view's text.
                    vm.openPolicy(0);
                }
                break;
            }
            case 11: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.toggleStep(1);
                }
                break;
            }
            case 12: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.openPolicy(1);
                }
                break;
            }
            case 13: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.toggleStep(2);
                }
                break;
            }
            case 14: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.toggleStep(3);
                }
                break;
            }
            case 15: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.openPolicy(3);
                }
                break;
            }
            case 16: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.toggleStep(4);
                }
                break;
            }
            case 17: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean enabled = (vm != null);
                if (enabled) {
                    vm.openPolicy(4);
                }
                break;
            }
        }
    }

    /**
     * Runs after each edit to a watched input. A view model that is absent at edit time means that
     * edit is simply skipped, and it is not replayed later.
     */
    @Override
    public final void onEditableChanged(int id, Editable value) {
        switch (id) {
            case 1: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean cond = (vm != null);
                if (cond) {
                    // Id 1 is firstStepInput's watcher.
                    vm.validateName(value);
                }
                break;
            }
            case 3: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean cond = (vm != null);
                if (cond) {
                    // Id 3 is thirdStepInput's watcher. The errornew view is passed in so the view
                    // model can act on that message view directly.
                    vm.onEmailTextChanged(value, this.errornew);
                }
                break;
            }
            case 7: {
                ProtectorVerifyViewModel vm = this.viewModel;
                boolean cond = (vm != null);
                if (cond) {
                    // Id 7 is secondStepInput's watcher. setText on secondStepInput in
                    // executeBindings also triggers it once the watcher is installed, so a code
                    // value pushed from getCodeLive comes back through onCodeTextChanged.
                    vm.onCodeTextChanged(value);
                }
                break;
            }
        }
    }

    /**
     * Pushes values from the view model into views for every set dirty bit. The local copy of the
     * mask gains extra high bits along the way, which record branch outcomes so that later steps
     * only call view-model methods whose result will be used.
     */
    @Override
    protected void executeBindings() {
        long bits;
        // Taking and clearing the mask under the lock means a change arriving mid-pass sets fresh
        // bits and schedules another pass rather than being lost.
        synchronized (this) {
            bits = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A single read of the view model field keeps the whole pass consistent, even if
        // setViewModel runs meanwhile.
        ProtectorVerifyViewModel vm = this.viewModel;

        // Background of checkIcon follows whether emailErrorText has text.
        long checkIconBgFlags = bits & 0x900000L;
        // Null unless bit 0x800000 or 0x100000 is set. It is applied only under the same condition
        // further down.
        Drawable checkIconBg = null;
        if (checkIconBgFlags != 0L) {
            CharSequence t = this.errornew.getText();
            // A null text counts as length 0, so null and empty text both give hasText false and
            // choose the grey selector drawable.
            boolean hasText = (t != null ? t.length() : 0) > 0;
            if (checkIconBgFlags != 0L) {
                bits |= hasText ? 8796093022208L : 4398046511104L;
            }
            if (hasText) {
                checkIconBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(seconddivernew.getContext(), R.drawable.shape_clr_mgt);
            } else {
                checkIconBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(seconddivernew.getContext(), R.drawable.bg_clr_main_gray_ee_selector);
            }
        }

        // Background of emailCheckIcon follows whether emailValidText has text.
        long emailCheckIconBgFlags = bits & 0xa00000L;
        Drawable emailCheckIconBg = null;
        if (emailCheckIconBgFlags != 0L) {
            CharSequence t = this.nameError.getText();
            boolean hasText = (t != null ? t.length() : 0) > 0;
            if (emailCheckIconBgFlags != 0L) {
                bits |= hasText ? 536870912L : 268435456L;
            }
            Context context = thirddivernew.getContext();
            if (hasText) {
                emailCheckIconBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.shape_clr_mgt);
            } else {
                emailCheckIconBg = androidx.appcompat.content.res.AppCompatResources.getDrawable(context, R.drawable.bg_clr_main_gray_ee_selector);
            }
        }

        // Timer color and confirm background follow whether errorText has text.
        long errorTextFlags = bits & 0xc00000L;
        int timeTextColor = 0;
        Drawable confirmViewBg = null;
        if (errorTextFlags != 0L) {
            CharSequence t = this.errorText.getText();
            // When errorText has text, timerText takes clr_mgt and divernew gets shape_clr_mgt.
            // Otherwise they get clr_main and the grey selector, and both are applied together
            // only under mask 0xc00000.
            boolean hasText = (t != null ? t.length() : 0) > 0;
            if (errorTextFlags != 0L) {
                if (hasText) {
                    bits |= 0x80000000L | 8589934592L;
                } else {
                    bits |= 0x40000000L | 4294967296L;
                }
            }
            timeTextColor = ViewDataBinding.getColorFromResource(timerText,
                    hasText ? R.color.clr_mgt : R.color.clr_main);
            confirmViewBg = hasText ? androidx.appcompat.content.res.AppCompatResources.getDrawable(divernew.getContext(), R.drawable.shape_clr_mgt)
                    : androidx.appcompat.content.res.AppCompatResources.getDrawable(divernew.getContext(), R.drawable.bg_clr_main_gray_ee_selector);
        }

        // Defaults are used only where a section was skipped, and every write further down checks
        // the same mask as the section that computed its value. A default is therefore never
        // pushed into a view.
        boolean hasRemaining = false;
        boolean emailNotChecked = false;
        boolean emailCheckIconEnabled = false;
        String emailText = null;
        boolean step0Selected = false;
        int emailValidVisibility = 0;
        SpannableString policy4Text = null;
        SpannableString policy3Text = null;
        SpannableString policy0Text = null;
        String savedEmail = null;
        SpannableString policy1Text = null;
        SpannableString resendText = null;
        boolean step5Selected = false;
        String emailValidMessage = null;
        boolean sendEnabled = false;
        int toggleVisibility = 0;
        boolean notSending = false;
        boolean confirmSelected = false;
        int nameAlertVisibility = 0;
        boolean step3Selected = false;
        boolean step4Selected = false;
        boolean allStepsSelected = false;
        boolean checkIconEnabled = false;
        boolean step2Selected = false;
        int savedEmailColor = 0;
        int emailErrorVisibility = 0;
        int sendingHiddenVisibility = 0;
        int resendVisibility = 0;
        int emailTextVisibility = 0;
        int codeInputVisibility = 0;
        String codeText = null;
        // 0x8fffff covers bits 0x1 to 0x80000 plus the full-pass bit. A pass caused only by the
        // three text bits skips all view-model reads.
        if ((0x8fffffL & bits) != 0L) {
            // Every mask in this block is the field's own bit ORed with 0x80000 and 0x800000. A
            // view-model swap or full pass therefore refreshes every field, while a single
            // LiveData change refreshes only its own section.
            long nameValidFlags = bits & 0x880001L;
            if (nameValidFlags != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getNameValidMediator() : null;
                // Re-registers the observer under id 0 for the current LiveData. Passing null when
                // the view model is absent removes the old observation, so a previous view model's
                // LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, d);
                // safeUnbox turns a null LiveData value into false. A view model whose
                // getNameValidMediator is still unset hides fourthdivernew.
                boolean v = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
                if (nameValidFlags != 0L) {
                    bits |= v ? 549755813888L : 274877906944L;
                }
                nameAlertVisibility = v ? View.VISIBLE : View.GONE;
            }
            if ((bits & 0x880002L) != 0L) {
                LiveData<String> d = vm != null ? vm.getCodeLive() : null;
                updateLiveDataRegistration(1, d);
                // A null LiveData leaves codeText null, and setting null text on secondStepInput
                // shows it empty.
                if (d != null) {
                    codeText = d.getValue();
                }
            }
            // These values are read without LiveData, so they refresh only on a view-model swap or
            // full pass and never on their own. A null view model leaves them null, which clears
            // the six texts.
            if ((bits & 0x880000L) != 0L && vm != null) {
                policy4Text = vm.buildPolicyText(4);
                policy3Text = vm.buildPolicyText(3);
                policy0Text = vm.buildPolicyText(0);
                savedEmail = vm.getSavedEmail();
                policy1Text = vm.buildPolicyText(1);
                resendText = vm.getResendText();
            }
            if ((bits & 0x880004L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getStep2Live() : null;
                updateLiveDataRegistration(2, d);
                step2Selected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            if ((bits & 0x880008L) != 0L) {
                LiveData<String> d = vm != null ? vm.getEmailLive() : null;
                updateLiveDataRegistration(3, d);
                if (d != null) {
                    emailText = d.getValue();
                }
            }
            if ((bits & 0x880010L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getStep0Live() : null;
                updateLiveDataRegistration(4, d);
                step0Selected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            if ((bits & 0x880020L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getStep1Live() : null;
                updateLiveDataRegistration(5, d);
                // The value comes from getStep1Live despite the local's name. It drives
                // timerLayout, matching timerLayout's click that toggles step 1.
                step5Selected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            long nameErrorFlags = bits & 0x880040L;
            if (nameErrorFlags != 0L) {
                LiveData<String> d = vm != null ? vm.getNameErrorLive() : null;
                updateLiveDataRegistration(6, d);
                if (d != null) {
                    emailValidMessage = d.getValue();
                }
                // An empty message counts the same as a null one: nameError stays in the layout
                // but turns INVISIBLE, keeping its space.
                boolean hasMessage = (emailValidMessage != null ? emailValidMessage.length() : 0) > 0;
                if (nameErrorFlags != 0L) {
                    bits |= hasMessage ? 2199023255552L : 1099511627776L;
                }
                emailValidVisibility = hasMessage ? View.VISIBLE : View.INVISIBLE;
            }
            if ((bits & 0x880080L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getExpiredLive() : null;
                updateLiveDataRegistration(7, d);
                // sendText is enabled only while getExpiredLive is true. A null value disables it.
                sendEnabled = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            long allValidFlags = bits & 0x880100L;
            if (allValidFlags != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getAllValidMediator() : null;
                updateLiveDataRegistration(8, d);
                boolean v = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
                if (allValidFlags != 0L) {
                    bits |= v ? 33554432L : 16777216L;
                }
                // True shows fifthdivernew and false removes it from the layout with GONE.
                toggleVisibility = v ? View.VISIBLE : View.GONE;
            }
            long sendingFlags = bits & 0x880200L;
            if (sendingFlags != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getSendingLive() : null;
                updateLiveDataRegistration(9, d);
                // One flag fans out to several views. For example, sending true hides sendText and
                // seconddivernew, makes errornew INVISIBLE, shows timerTextnew, and disables the
                // third input.
                boolean sending = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
                if (sendingFlags != 0L) {
                    if (sending) {
                        bits |= 0x8000000L | 0x2000000000L | 0x20000000000000L | 144115188075855872L;
                    } else {
                        bits |= 0x4000000L | 0x1000000000L | 0x10000000000000L | 72057594037927936L;
                    }
                }
                // notSending gates the editability of both inputs further down, and also whether
                // getEmailErrorMessageRes is consulted at all.
                notSending = !sending;
                sendingHiddenVisibility = sending ? View.GONE : View.VISIBLE;
                emailErrorVisibility = sending ? View.INVISIBLE : View.VISIBLE;
                resendVisibility = sending ? View.VISIBLE : View.GONE;
                if ((bits & 0x880200L) != 0L) {
                    bits |= notSending ? 0x800000000000L : 0x400000000000L;
                }
                if ((bits & 0x880200L) != 0L) {
                    bits |= sending ? 576460752303423488L : 288230376151711744L;
                }
                // The saved email shows in clr_bk_30 while sending and in clr_bk otherwise.
                savedEmailColor = ViewDataBinding.getColorFromResource(titlenew,
                        sending ? R.color.clr_bk_30 : R.color.clr_bk);
            }
            if ((bits & 0x880400L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getCodeValidLive() : null;
                updateLiveDataRegistration(10, d);
                confirmSelected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            long remainingFlags = bits & 0x880800L;
            if (remainingFlags != 0L) {
                LiveData<Integer> d = vm != null ? vm.getRemainingLive() : null;
                updateLiveDataRegistration(11, d);
                // A null Integer unboxes to 0, so a missing remaining time counts as none left.
                // For example, 42 gives true and 0 gives false.
                hasRemaining = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null) > 0;
                if (remainingFlags != 0L) {
                    if (hasRemaining) {
                        bits |= 0x200000000000L | 36028797018963968L;
                    } else {
                        bits |= 0x100000000000L | 18014398509481984L;
                    }
                }
            }
            long emailCheckFlags = bits & 0x881000L;
            if (emailCheckFlags != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getEmailCheckLive() : null;
                updateLiveDataRegistration(12, d);
                // The unchecked state, not the raw value, is stored. Its high bit 0x8000000000000
                // later decides whether getErrorMessageRes is asked.
                emailNotChecked = !ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
                if (emailCheckFlags != 0L) {
                    bits |= emailNotChecked ? 0x8000000000000L : 0x4000000000000L;
                }
            }
            if ((bits & 0x882000L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getStep3Live() : null;
                updateLiveDataRegistration(13, d);
                step3Selected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            long resendEnabledFlags = bits & 0x884000L;
            if (resendEnabledFlags != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getResendEnabledLive() : null;
                updateLiveDataRegistration(14, d);
                // True shows thirdStepInput and hides titleTextView with INVISIBLE, and false does
                // the reverse. The two views swap without changing the layout size.
                boolean v = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
                if (resendEnabledFlags != 0L) {
                    if (v) {
                        bits |= 0x800000000L | 562949953421312L;
                    } else {
                        bits |= 0x400000000L | 281474976710656L;
                    }
                }
                codeInputVisibility = v ? View.VISIBLE : View.INVISIBLE;
                emailTextVisibility = v ? View.INVISIBLE : View.VISIBLE;
            }
            if ((bits & 0x888000L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getStep4Live() : null;
                updateLiveDataRegistration(15, d);
                step4Selected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            if ((bits & 0x890000L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getAllStepsLive() : null;
                updateLiveDataRegistration(16, d);
                // getAllStepsLive drives codeLayout's selected state. Sections from here on each
                // read one Boolean and map it straight to a selected state.
                allStepsSelected = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            if ((bits & 0x8a0000L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getNameValidLive() : null;
                updateLiveDataRegistration(17, d);
                emailCheckIconEnabled = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
            if ((bits & 0x8c0000L) != 0L) {
                LiveData<Boolean> d = vm != null ? vm.getEmailValidLive() : null;
                updateLiveDataRegistration(18, d);
                checkIconEnabled = ViewDataBinding.safeUnbox(d != null ? d.getValue() : null);
            }
        }

        // Bit 0x8000000000000 was set only when emailNotChecked is true, so the message resource
        // is asked for only when errorText will show it.
        int emailCheckMessageRes = (bits & 0x8000000000000L) != 0L && vm != null ? vm.getErrorMessageRes() : 0;
        // Bit 0x200000000000 was set only when time remains, so formatRemainingTime is not called
        // when the label will read zero.
        String remainingTime = (bits & 0x200000000000L) != 0L && vm != null ? vm.formatRemainingTime() : null;
        int emailErrorMessageRes;
        // Bit 0x800000000000 was set only when not sending. thirdStepInput is passed so the view
        // model can inspect that input.
        if ((bits & 0x800000000000L) != 0L && vm != null) {
            emailErrorMessageRes = vm.getEmailErrorMessageRes(thirdStepInput);
        } else {
            emailErrorMessageRes = 0;
        }
        long remainingFlags = bits & 0x880800L;
        String remainingLabel;
        if (remainingFlags != 0L) {
            // No time left shows the fixed label 00:00. With 42 remaining, the label is whatever
            // formatRemainingTime returned.
            remainingLabel = !hasRemaining ? "00:00" : remainingTime;
        } else {
            remainingLabel = null;
        }
        long sendingFlags = bits & 0x880200L;
        int emailErrorTextRes;
        if (sendingFlags != 0L) {
            // While sending, errornew gets the empty string resource. Otherwise it gets the
            // resource chosen by the view model.
            emailErrorTextRes = !notSending ? R.string.empty_string : emailErrorMessageRes;
        } else {
            emailErrorTextRes = 0;
        }
        long emailCheckFlags = bits & 0x881000L;
        // emailNotChecked true shows the view model's message resource, false shows the empty
        // string, and 0 is used only when this section did not run.
        int errorTextRes = emailCheckFlags != 0L ? emailNotChecked ? emailCheckMessageRes : R.string.empty_string : 0;

        // Applies the errorText-derived colour and background. This step runs on the pass
        // triggered by vTextCallback, after errorText.setText below changed that text in an
        // earlier pass.
        if ((bits & 0xc00000L) != 0L) {
            ViewBindingAdapter.setBackground(divernew, confirmViewBg);
            timerText.setTextColor(timeTextColor);
        }
        // divernew gets both a background from errorText and a selected state from
        // getCodeValidLive, and the two are updated under separate masks.
        if ((0x880400L & bits) != 0L) {
            ViewUtils.setSelectedState(divernew, confirmSelected);
        }
        if ((0x880080L & bits) != 0L) {
            sendText.setEnabled(sendEnabled);
        }
        // Runs only on full passes. Installing listeners again later would be unnecessary, since
        // the same listener objects are reused. Watchers are installed before the setText calls
        // below, so even the first pass's text updates reach the edit callbacks.
        if ((0x800000L & bits) != 0L) {
            sendText.setOnClickListener(mClickSix);
            // Only afterTextChanged is hooked on the three inputs. Each edit reaches
            // onEditableChanged with the listener's id.
            TextViewBindingAdapter.setTextWatcher(secondStepInput, null, null, mCallbackSeven, null);
            TextViewBindingAdapter.setTextWatcher(thirdStepInput, null, null, mCallbackThree, null);
            codeLayout.setOnClickListener(mClickEight);
            noticeLayout.setOnClickListener(mClickTwo);
            buttonLayout.setOnClickListener(mClickFourteen);
            sendLayout.setOnClickListener(mClickSixteen);
            verifyLayout.setOnClickListener(mClickNine);
            timerLayout.setOnClickListener(mClickEleven);
            TextViewBindingAdapter.setTextWatcher(firstStepInput, null, null, mCallbackOne, null);
            // These three watchers carry only the inverse-binding listener. Their text changes
            // become dirty bits for the background sections at the top of this method, not
            // view-model calls.
            TextViewBindingAdapter.setTextWatcher(nameError, null, null, null, uTextCallback);
            TextViewBindingAdapter.setTextWatcher(errorText, null, null, null, vTextCallback);
            TextViewBindingAdapter.setTextWatcher(errornew, null, null, null, yTextCallback);
            titleTextnew.setOnClickListener(mClickFifteen);
            titleTextt.setOnClickListener(mClickSeventeen);
            noticeText.setOnClickListener(mClickTen);
            verifyText.setOnClickListener(mClickTwelve);
            timerTextnew.setOnClickListener(mClickFive);
            fifthdivernew.setOnClickListener(mClickFour);
            fourthdivernew.setOnClickListener(mClickTwoAlt);
        }
        // The sending state controls editability of both inputs. firstStepInput only loses
        // clickability, while thirdStepInput is also disabled.
        if (sendingFlags != 0L) {
            sendText.setVisibility(sendingHiddenVisibility);
            thirdStepInput.setClickable(notSending);
            thirdStepInput.setEnabled(notSending);
            thirdStepInput.setLongClickable(notSending);
            firstStepInput.setClickable(notSending);
            // setText with a resource id replaces errornew's text and fires yTextCallback, so a
            // follow-up pass restyles seconddivernew.
            errornew.setText(emailErrorTextRes);
            errornew.setVisibility(emailErrorVisibility);
            titlenew.setTextColor(savedEmailColor);
            timerTextnew.setVisibility(resendVisibility);
            seconddivernew.setVisibility(sendingHiddenVisibility);
        }
        // The code input is clickable and enabled only while time remains. For example, with 0
        // remaining it is locked and the timer shows 00:00.
        if (remainingFlags != 0L) {
            secondStepInput.setClickable(hasRemaining);
            secondStepInput.setEnabled(hasRemaining);
            secondStepInput.setLongClickable(hasRemaining);
            // TextViewBindingAdapter.setText leaves the view alone when the new text matches the
            // current one. Re-binding an unchanged label therefore does not disturb the text.
            TextViewBindingAdapter.setText(timerText, remainingLabel);
        }
        if ((bits & 0x880002L) != 0L) {
            // This write reaches mCallbackSeven and so onCodeTextChanged when the text actually
            // changes.
            TextViewBindingAdapter.setText(secondStepInput, codeText);
        }
        // Applies the visibility swap computed from getResendEnabledLive.
        if ((0x884000L & bits) != 0L) {
            thirdStepInput.setVisibility(codeInputVisibility);
            titleTextView.setVisibility(emailTextVisibility);
        }
        if ((0x890000L & bits) != 0L) {
            ViewUtils.setSelectedState(codeLayout, allStepsSelected);
        }
        if ((bits & 0x880004L) != 0L) {
            ViewUtils.setSelectedState(noticeLayout, step2Selected);
        }
        if ((0x882000L & bits) != 0L) {
            ViewUtils.setSelectedState(buttonLayout, step3Selected);
        }
        if ((0x888000L & bits) != 0L) {
            ViewUtils.setSelectedState(sendLayout, step4Selected);
        }
        if ((0x880010L & bits) != 0L) {
            ViewUtils.setSelectedState(verifyLayout, step0Selected);
        }
        if ((0x880020L & bits) != 0L) {
            ViewUtils.setSelectedState(timerLayout, step5Selected);
        }
        // Setting nameError's text fires uTextCallback, so the next pass updates thirddivernew's
        // background to match.
        if ((0x880040L & bits) != 0L) {
            TextViewBindingAdapter.setText(nameError, emailValidMessage);
            nameError.setVisibility(emailValidVisibility);
        }
        if (emailCheckFlags != 0L) {
            errorText.setText(errorTextRes);
        }
        if ((bits & 0x880008L) != 0L) {
            TextViewBindingAdapter.setText(titleTextView, emailText);
        }
        // Runs only on a view-model swap or full pass, because these texts have no LiveData to
        // signal changes.
        if ((bits & 0x880000L) != 0L) {
            TextViewBindingAdapter.setText(titlenew, savedEmail);
            TextViewBindingAdapter.setText(titleTextnew, policy3Text);
            TextViewBindingAdapter.setText(titleTextt, policy4Text);
            TextViewBindingAdapter.setText(noticeText, policy0Text);
            TextViewBindingAdapter.setText(verifyText, policy1Text);
            TextViewBindingAdapter.setText(timerTextnew, resendText);
        }
        if ((0x880100L & bits) != 0L) {
            fifthdivernew.setVisibility(toggleVisibility);
        }
        // seconddivernew's background follows errornew's text, and its selected state below
        // follows getEmailValidLive. The two are updated on separate masks.
        if ((0x900000L & bits) != 0L) {
            ViewBindingAdapter.setBackground(seconddivernew, checkIconBg);
        }
        if ((0x8c0000L & bits) != 0L) {
            ViewUtils.setSelectedState(seconddivernew, checkIconEnabled);
        }
        if ((bits & 0x880001L) != 0L) {
            fourthdivernew.setVisibility(nameAlertVisibility);
        }
        // thirddivernew's background follows nameError's text, and its selected state below
        // follows getNameValidLive.
        if ((0xa00000L & bits) != 0L) {
            ViewBindingAdapter.setBackground(thirddivernew, emailCheckIconBg);
        }
        if ((bits & 0x8a0000L) != 0L) {
            ViewUtils.setSelectedState(thirddivernew, emailCheckIconEnabled);
        }
    }

    /**
     * Only variable id 15, the view model, is accepted. Any other id returns false and leaves the
     * binding unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException if a non-null object of another type is passed for id
        // 15. Null is accepted and clears the view model.
        if (15 == variableId) {
            setViewModel((ProtectorVerifyViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
