/*
 * Binds an e-mail confirmation screen's views to an AuthViewModel. It observes ten LiveData slots
 * on the view model and turns their values into text, enabled state, visibility, colour and
 * background settings, and it passes clicks and text edits back to view-model methods. Every
 * trigger (a LiveData update, a new view model, a text change on actionOne or actionFour, or a
 * full invalidation) only sets a bit in mDirtyFlags under the binding's lock and requests a
 * rebind. executeBindings later takes and clears those bits and updates only the views whose mask
 * matches. The included title bar binding shares the lifecycle owner and invalidation with this
 * binding, is checked for pending work, and is executed at the end of each pass.
 */
package com.soldeno.lysn.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.authentication.AuthViewModel;
import com.soldeno.lysn.listeners.EditableChangeListener;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.ViewUtils;

/**
 * Each click and text listener is built with this binding as its callback plus an id, and those
 * ids are the cases switched on in onViewClicked and onEditableChanged.
 */
public class ConfirmEmailBinding extends AuthFormBinding implements ViewClickListener.ViewClickCallback, EditableChangeListener.EditableCallback  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout maps to twenty view slots. View slot 1 (buttonLayout) hosts the included
        // title bar layout, and that layout's binding ends up in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1
            , new String[] {"dontalk_title_bar"}
            , new int[] {15}
            , new int[] {R.layout.dontalk_title_bar});
        // These views have ids but no binding expressions. mapBindings still places them in slots
        // 16 to 19 so that the base class can hold references to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_container1, 16);
        sViewsWithIds.put(R.id.confirm_position_guide_view, 17);
        sViewsWithIds.put(R.id.confirm_email_code_frame, 18);
        sViewsWithIds.put(R.id.tv_title2, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.soldeno.lysn.databinding.ListItemBinding titleBarBinding;
    // listeners
    private final android.view.View.OnClickListener mOnClickListenerA2;
    /**
     * These listeners are created once in the constructor and attached only in the
     * full-invalidation pass of executeBindings.
     */
    private final android.view.View.OnClickListener mOnClickListenerB2;
    private final android.view.View.OnClickListener mOnClickListenerC2;
    private final android.view.View.OnClickListener mOnClickListenerD2;
    private final TextViewBindingAdapter.AfterTextChanged mTextWatcherA2;
    private final TextViewBindingAdapter.AfterTextChanged mTextWatcherB2;
    // Inverse Binding Event Handlers
    private InverseBindingListener mDirtyCallbackA = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Attached as the inverse listener on actionOne's text watcher. Bit 0x1000 makes the
            // next pass recolour actionTwo and re-pick dividerTop's background from actionOne's
            // current text.
            synchronized (ConfirmEmailBinding.this) {
                    mDirtyFlags |= 0x1000L;
            }
            requestRebind();
        }
    };
    private InverseBindingListener mDirtyCallbackB = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized (ConfirmEmailBinding.this) {
                    // Attached to actionFour's text watcher. Bit 0x800 makes the next pass re-pick
                    // footerDividerBottom's background from actionFour's current text.
                    mDirtyFlags |= 0x800L;
            }
            requestRebind();
        }
    };


    public ConfirmEmailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns twenty slots, indexed as declared
        // in sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ConfirmEmailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observable slots. The same ids, 0 to 9, are used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 10
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[17]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[10]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[16]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[8]
        );
        // Clears the tags the layout used to mark bound views, now that mapBindings has located
        // them.
        this.dividerTop.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.labelThree.setTag(null);
        this.inputOne.setTag(null);
        this.inputTwo.setTag(null);
        this.buttonLayout.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleBarBinding = (com.soldeno.lysn.databinding.ListItemBinding) bindings[15];
        // Registering the title bar as a contained binding lets this binding drive its rebinds.
        setContainedBinding(this.titleBarBinding);
        this.actionOne.setTag(null);
        this.actionTwo.setTag(null);
        this.actionThree.setTag(null);
        this.actionFour.setTag(null);
        this.actionFive.setTag(null);
        this.footerDividerTop.setTag(null);
        this.footerDividerBottom.setTag(null);
        setRootTag(root);
        // listeners
        mOnClickListenerA2 = new ViewClickListener(this, 4);
        mOnClickListenerB2 = new ViewClickListener(this, 3);
        mOnClickListenerC2 = new ViewClickListener(this, 2);
        mOnClickListenerD2 = new ViewClickListener(this, 6);
        mTextWatcherA2 = new EditableChangeListener(this, 1);
        mTextWatcherB2 = new EditableChangeListener(this, 5);
        // Replaces the all-ones initial value with only the full flag, so the first pass runs
        // every block and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Bit 0x2000 is part of every mask tested in executeBindings, so overwriting the pending
        // bits with it loses nothing; the next pass recomputes all views.
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        this.titleBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding is checked as well, because executeBindings also runs its pending
        // work.
        if (titleBarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration. Each handler sets bit 1 <<
        // slot; for example, slot 6 sets 0x40. An unknown slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onHintChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onButtonEnabledChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 7 :
                return onTimerVisibleChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onInputChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onFlagChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds codeInput, which feeds inputOne's text. LiveData changes arrive with field id
     * 0, and any other id is ignored. Returning true makes the base class request a rebind.
     */
    private boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 1 holds emailInput, which feeds the text of inputTwo and actionThree and whether
     * labelTwo is enabled.
     */
    private boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 holds noticeVisible, which controls footerDividerTop's visibility.
     */
    private boolean onEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 holds alertMessage, which is shown as labelThree's text.
     */
    private boolean onHintChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 holds successFlag. It drives labelTwo, labelThree's colour, inputTwo's long-click,
     * actionFour's text, actionFive's visibility and footerDividerBottom's selected state.
     */
    private boolean onButtonEnabledChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelButtonEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 5 holds the value from getSubmitEnabledLive.
     */
    private boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 6 holds remainingSeconds, which drives inputOne's click and enabled state and
     * actionTwo's countdown text.
     */
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> viewModelRemainingSeconds, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 7 holds progressVisible, which decides actionOne's text.
     */
    private boolean onTimerVisibleChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgressVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 8 holds the value from getPasswordFlowDoneLive, which drives inputTwo's enabled state
     * and the visibility swap of four views.
     */
    private boolean onInputChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSubmitEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 9 observes successFlag a second time. This copy only feeds dividerTop's selected state.
     */
    private boolean onFlagChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSuccessFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the title bar's LiveData observers follow this screen's
        // lifecycle.
        this.titleBarBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(@Nullable com.soldeno.lysn.authentication.AuthViewModel viewModel) {
        this.authViewModel = viewModel;
        synchronized(this) {
            // Bit 0x400 is in every view-model mask (0x24xx). The next pass therefore calls each
            // getter on the new model and re-registers all ten slots. The actionOne and actionFour
            // text blocks are not rerun.
            mDirtyFlags |= 0x400L;
        }
        // 15 is the same variable id that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onViewClicked(int __internalId, android.view.View view) {
        // The field is read once, so the null check and the call below use the same view model.
        // Events that arrive while it is null are dropped.
        com.soldeno.lysn.authentication.AuthViewModel vm = authViewModel;
        boolean ok = (vm != null);
        if (!ok) return;
        // Id 2 comes from footerDividerTop, 3 from actionFive, 4 from labelTwo and 6 from
        // labelOne, matching the listeners attached in executeBindings.
        switch(__internalId) {
            case 2: {
                vm.clearText(inputTwo);
                break;
            }
            case 3: {
                vm.resendAuthCode();
                break;
            }
            case 4: {
                vm.sendAuthCode();
                break;
            }
            case 6: {
                vm.confirmAuth();
                break;
            }
        }
    }


    @Override
    public final void onEditableChanged(int __internalId, android.text.Editable s) {
        com.soldeno.lysn.authentication.AuthViewModel vm = authViewModel;
        boolean ok = (vm != null);
        if (!ok) return;
        // Id 1 comes from inputTwo's text watcher, and the call also receives actionFour. Id 5
        // comes from inputOne's text watcher.
        switch(__internalId) {
            case 1: {
                vm.onAlertTextChanged(s, actionFour);
                break;
            }
            case 5: {
                vm.onEmailChanged(s);
                break;
            }
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that every block in this pass sees the same model. If it is null, every
        // slot is unregistered and the values keep their defaults below (null, false or 0).
        AuthViewModel viewModel = authViewModel;
        Drawable footerDividerBottomBackground = null;
        Drawable dividerTopBackground = null;
        int actionTwoTextColor = 0;
        java.lang.String viewModelCodeInputGetValue = null;
        java.lang.String viewModelEmailInputGetValue = null;
        boolean viewModelEmailInputNotEmpty = false;
        int viewModelNoticeVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelAlertMessageGetValue = null;
        int viewModelSuccessFlagViewGONEViewVISIBLE = 0;
        int viewModelSuccessFlagViewVISIBLEViewGONE = 0;
        int viewModelSuccessFlagClrBk30ClrBk = 0;
        boolean viewModelSuccessFlagNot = false;
        boolean viewModelPasswordFlowDoneGetValue = false;
        boolean viewModelRemainingSecondsPositive = false;
        boolean viewModelProgressVisibleNot = false;
        boolean viewModelSubmitEnabledGetValue = false;
        int viewModelSubmitEnabledViewVISIBLEViewINVISIBLE = 0;
        int viewModelSubmitEnabledViewVISIBLEViewGONE = 0;
        int viewModelSubmitEnabledViewINVISIBLEViewVISIBLE = 0;
        boolean viewModelSuccessFlagGetValue1 = false;
        SpannableString viewModelBuildResendLink = null;

        // Runs on actionFour text changes (0x800) or full invalidation, and reads the view itself
        // rather than the model. For example, null or empty text picks the gray selector for
        // footerDividerBottom, while any text picks shape_clr_mgt.
        if ((dirtyFlags & 0x2800L) != 0) {
            // read actionFour.text
            java.lang.CharSequence actionFourGetText = actionFour.getText();
            boolean actionFourTextNotEmpty = (actionFourGetText != null ? actionFourGetText.length() : 0) > 0;
            if ((dirtyFlags & 0x2800L) != 0) {
                if (actionFourTextNotEmpty) {
                        // Bits above 0x2000 exist only in this local copy and record which branch
                        // a value took. Some of them are tested later to decide whether a branch's
                        // value must be fetched.
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            footerDividerBottomBackground = ((actionFourTextNotEmpty) ? (AppCompatResources.getDrawable(footerDividerBottom.getContext(), R.drawable.shape_clr_mgt)) : (AppCompatResources.getDrawable(footerDividerBottom.getContext(), R.drawable.bg_clr_main_gray_ee_selector)));
        }
        // Runs on actionOne text changes (0x1000) or full invalidation. Non-empty text gives
        // actionTwo the clr_mgt colour and dividerTop shape_clr_mgt; empty text gives clr_main and
        // the gray selector.
        if ((dirtyFlags & 0x3000L) != 0) {
            // read actionOne.text
            java.lang.CharSequence actionOneGetText = actionOne.getText();
            boolean actionOneTextNotEmpty = (actionOneGetText != null ? actionOneGetText.length() : 0) > 0;
            if ((dirtyFlags & 0x3000L) != 0) {
                if (actionOneTextNotEmpty) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                }
            }
            actionTwoTextColor = getColorFromResource(actionTwo, ((actionOneTextNotEmpty) ? (R.color.clr_mgt) : (R.color.clr_main)));
            dividerTopBackground = ((actionOneTextNotEmpty) ? (AppCompatResources.getDrawable(dividerTop.getContext(), R.drawable.shape_clr_mgt)) : (AppCompatResources.getDrawable(dividerTop.getContext(), R.drawable.bg_clr_main_gray_ee_selector)));
        }

        // 0x27ff covers the ten slot bits, the view-model bit and the full bit. A pass caused only
        // by actionOne or actionFour text therefore skips all model reads.
        if ((dirtyFlags & 0x27ffL) != 0) {


                if ((dirtyFlags & 0x2401L) != 0) {
                        LiveData<java.lang.String> viewModelCodeInput = null;
                        if (viewModel != null) {
                            // read viewModel.codeInput
                            viewModelCodeInput = viewModel.getCodeInputLive();
                        }
                        // Registering observes the new LiveData for slot 0 and drops the previous
                        // one. A null argument only unregisters, so later changes come from
                        // whichever object was registered last.
                        updateLiveDataRegistration(0, viewModelCodeInput);


                        if (viewModelCodeInput != null) {
                            // read viewModel.codeInput.value
                            viewModelCodeInputGetValue = viewModelCodeInput.getValue();
                        }
                }
                if ((dirtyFlags & 0x2402L) != 0) {
                        LiveData<java.lang.String> viewModelEmailInput = null;
                        if (viewModel != null) {
                            // read viewModel.emailInput
                            viewModelEmailInput = viewModel.getEmailInputLive();
                        }
                        updateLiveDataRegistration(1, viewModelEmailInput);


                        if (viewModelEmailInput != null) {
                            // read viewModel.emailInput.value
                            viewModelEmailInputGetValue = viewModelEmailInput.getValue();
                        }
                    // A null or empty email counts as length 0 and gives false, which disables
                    // labelTwo further down.
                    viewModelEmailInputNotEmpty = (viewModelEmailInputGetValue != null ? viewModelEmailInputGetValue.length() : 0) > 0;
                    if((dirtyFlags & 0x2402L) != 0) {
                        if(viewModelEmailInputNotEmpty) {
                                dirtyFlags |= 0x20000000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000000L;
                        }
                    }
                }
            if ((dirtyFlags & 0x2404L) != 0) {
                    LiveData<java.lang.Boolean> viewModelNoticeVisible = null;
                    java.lang.Boolean viewModelNoticeVisibleValue = null;
                    if (viewModel != null) {
                        // read viewModel.noticeVisible
                        viewModelNoticeVisible = viewModel.getNoticeVisibleLive();
                    }
                    updateLiveDataRegistration(2, viewModelNoticeVisible);


                    if (viewModelNoticeVisible != null) {
                        // read viewModel.noticeVisible.value
                        viewModelNoticeVisibleValue = viewModelNoticeVisible.getValue();
                    }
                    // safeUnbox turns a null Boolean into false, so an unset noticeVisible leaves
                    // footerDividerTop GONE.
                    boolean viewModelNoticeVisibleGetValue = ViewDataBinding.safeUnbox(viewModelNoticeVisibleValue);
                if((dirtyFlags & 0x2404L) != 0) {
                    if(viewModelNoticeVisibleGetValue) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    viewModelNoticeVisibleViewVISIBLEViewGONE = ((viewModelNoticeVisibleGetValue) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x2408L) != 0) {
                    LiveData<java.lang.String> viewModelAlertMessage = null;
                    if (viewModel != null) {
                        // read viewModel.alertMessage
                        viewModelAlertMessage = viewModel.getAlertMessageLive();
                    }
                    updateLiveDataRegistration(3, viewModelAlertMessage);


                    if (viewModelAlertMessage != null) {
                        // read viewModel.alertMessage.value
                        viewModelAlertMessageGetValue = viewModelAlertMessage.getValue();
                    }
            }
            if ((dirtyFlags & 0x2410L) != 0) {
                    LiveData<java.lang.Boolean> viewModelSuccessFlag = null;
                    java.lang.Boolean viewModelSuccessFlagValue = null;
                    if (viewModel != null) {
                        // read viewModel.successFlag
                        viewModelSuccessFlag = viewModel.getSuccessFlagLive();
                    }
                    updateLiveDataRegistration(4, viewModelSuccessFlag);


                    if (viewModelSuccessFlag != null) {
                        // read viewModel.successFlag.value
                        viewModelSuccessFlagValue = viewModelSuccessFlag.getValue();
                    }
                    // If the flag is true, labelTwo is GONE, actionFive is VISIBLE, labelThree
                    // turns clr_bk_30, inputTwo loses long-click and actionFour gets empty_string.
                    // If it is false, all of these reverse and actionFour's text comes from
                    // validateEmail(inputTwo).
                    boolean viewModelSuccessFlagGetValue = ViewDataBinding.safeUnbox(viewModelSuccessFlagValue);
                if((dirtyFlags & 0x2410L) != 0) {
                    if(viewModelSuccessFlagGetValue) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x8000000L;
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x100000000000L;
                    }
                }
                    viewModelSuccessFlagViewGONEViewVISIBLE = ((viewModelSuccessFlagGetValue) ? (View.GONE) : (View.VISIBLE));
                    viewModelSuccessFlagNot = !viewModelSuccessFlagGetValue;
                    viewModelSuccessFlagViewVISIBLEViewGONE = ((viewModelSuccessFlagGetValue) ? (View.VISIBLE) : (View.GONE));
                if((dirtyFlags & 0x2410L) != 0) {
                    if(viewModelSuccessFlagNot) {
                            // Bit 0x800000000 marks the success flag as false, and it gates the
                            // validateEmail call further down.
                            dirtyFlags |= 0x800000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000L;
                    }
                }
                if((dirtyFlags & 0x2410L) != 0) {
                    if(viewModelSuccessFlagGetValue) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // read viewModel.successFlag.value ? @color/clr_bk_30:@color/clr_bk
                    viewModelSuccessFlagClrBk30ClrBk = ((viewModelSuccessFlagGetValue) ? (getColorFromResource(labelThree, R.color.clr_bk_30)) : (getColorFromResource(labelThree, R.color.clr_bk)));
            }
            if ((dirtyFlags & 0x2420L) != 0) {
                    LiveData<java.lang.Boolean> viewModelPasswordFlowDone = null;
                    java.lang.Boolean viewModelPasswordFlowDoneValue = null;
                    if (viewModel != null) {
                        // Confirm (labelOne) goes with submitEnabled, a typed code; the e-mail field
                        // with passwordFlowDone (type 1 until the code is sent), as the view model sets them.
                        viewModelPasswordFlowDone = viewModel.getSubmitEnabledLive();
                    }
                    updateLiveDataRegistration(5, viewModelPasswordFlowDone);


                    if (viewModelPasswordFlowDone != null) {
                        // read viewModel.passwordFlowDone.value
                        viewModelPasswordFlowDoneValue = viewModelPasswordFlowDone.getValue();
                    }
                    viewModelPasswordFlowDoneGetValue = ViewDataBinding.safeUnbox(viewModelPasswordFlowDoneValue);
            }
            if ((dirtyFlags & 0x2440L) != 0) {
                    LiveData<java.lang.Integer> viewModelRemainingSeconds = null;
                    java.lang.Integer viewModelRemainingSecondsValue = null;
                    if (viewModel != null) {
                        // read viewModel.remainingSeconds
                        viewModelRemainingSeconds = viewModel.getRemainingSecondsLive();
                    }
                    updateLiveDataRegistration(6, viewModelRemainingSeconds);


                    if (viewModelRemainingSeconds != null) {
                        // read viewModel.remainingSeconds.value
                        viewModelRemainingSecondsValue = viewModelRemainingSeconds.getValue();
                    }
                    // read safeUnbox(viewModel.remainingSeconds.value) > 0
                    viewModelRemainingSecondsPositive = ViewDataBinding.safeUnbox(viewModelRemainingSecondsValue) > 0;
                // A null or 0 count is not positive. For example, 0 sets 0x100000000 instead of
                // 0x200000000, so formatRemainingTime is skipped and the later ternary picks
                // 00:00.
                if((dirtyFlags & 0x2440L) != 0) {
                    if(viewModelRemainingSecondsPositive) {
                            dirtyFlags |= 0x200000000L;
                            dirtyFlags |= 0x80000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000L;
                            dirtyFlags |= 0x40000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2480L) != 0) {
                    LiveData<java.lang.Boolean> viewModelProgressVisible = null;
                    java.lang.Boolean viewModelProgressVisibleValue = null;
                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisibleLive();
                    }
                    updateLiveDataRegistration(7, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.value
                        viewModelProgressVisibleValue = viewModelProgressVisible.getValue();
                    }
                    // A null progressVisible unboxes to false, so its negation is true and
                    // actionOne's text comes from getCodeErrorRes. While progress is shown,
                    // actionOne gets empty_string instead.
                    viewModelProgressVisibleNot = !ViewDataBinding.safeUnbox(viewModelProgressVisibleValue);
                if((dirtyFlags & 0x2480L) != 0) {
                    if(viewModelProgressVisibleNot) {
                            // Bit 0x8000000000 marks progress as hidden, and it gates the
                            // getCodeErrorRes call further down.
                            dirtyFlags |= 0x8000000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x2500L) != 0) {
                    LiveData<java.lang.Boolean> viewModelSubmitEnabled = null;
                    java.lang.Boolean viewModelSubmitEnabledValue = null;
                    if (viewModel != null) {
                        viewModelSubmitEnabled = viewModel.getPasswordFlowDoneLive();
                    }
                    updateLiveDataRegistration(8, viewModelSubmitEnabled);


                    if (viewModelSubmitEnabled != null) {
                        // read viewModel.submitEnabled.value
                        viewModelSubmitEnabledValue = viewModelSubmitEnabled.getValue();
                    }
                    viewModelSubmitEnabledGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnabledValue);
                if((dirtyFlags & 0x2500L) != 0) {
                    // This value also sets inputTwo's enabled state; false disables it at the same
                    // time as it is made INVISIBLE.
                    if(viewModelSubmitEnabledGetValue) {
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x20000000L;
                            dirtyFlags |= 0x2000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x10000000L;
                            dirtyFlags |= 0x1000000000L;
                    }
                }
                    viewModelSubmitEnabledViewVISIBLEViewINVISIBLE = ((viewModelSubmitEnabledGetValue) ? (View.VISIBLE) : (View.INVISIBLE));
                    viewModelSubmitEnabledViewVISIBLEViewGONE = ((viewModelSubmitEnabledGetValue) ? (View.VISIBLE) : (View.GONE));
                    viewModelSubmitEnabledViewINVISIBLEViewVISIBLE = ((viewModelSubmitEnabledGetValue) ? (View.INVISIBLE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x2600L) != 0) {
                    LiveData<java.lang.Boolean> viewModelSuccessFlag1 = null;
                    java.lang.Boolean viewModelSuccessFlagValue1 = null;
                    if (viewModel != null) {
                        // read viewModel.successFlag
                        viewModelSuccessFlag1 = viewModel.getSuccessFlagLive();
                    }
                    // Slot 9 is registered separately from slot 4, with its own bit 0x200. A pass
                    // with only this bit touches dividerTop's selected state and nothing else from
                    // successFlag.
                    updateLiveDataRegistration(9, viewModelSuccessFlag1);


                    if (viewModelSuccessFlag1 != null) {
                        // read viewModel.successFlag.value
                        viewModelSuccessFlagValue1 = viewModelSuccessFlag1.getValue();
                    }
                    viewModelSuccessFlagGetValue1 = ViewDataBinding.safeUnbox(viewModelSuccessFlagValue1);
            }
            // Because the mask is 0x2400, only a new view model or full invalidation rebuilds the
            // resend link. LiveData changes alone leave actionFive's text as it was.
            if ((dirtyFlags & 0x2400L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buildResendLink()
                        viewModelBuildResendLink = viewModel.buildResendLink();
                    }
            }
        }

        int viewModelCodeErrorRes = 0;
        // Fetched only when the ternary below will pick it, so getCodeErrorRes is never called
        // while progress is visible.
        if ((dirtyFlags & 0x8000000000L) != 0 && viewModel != null) {
            // read viewModel.codeErrorRes
            viewModelCodeErrorRes = viewModel.getCodeErrorRes();
        }
        java.lang.String viewModelFormatRemainingTime = null;
        // Called only when this pass found remainingSeconds above 0.
        if ((dirtyFlags & 0x200000000L) != 0 && viewModel != null) {
            // read viewModel.formatRemainingTime()
            viewModelFormatRemainingTime = viewModel.formatRemainingTime();
        }
        int viewModelValidateEmailInputTwo = 0;
        // Called only while successFlag is false in this pass.
        if ((dirtyFlags & 0x800000000L) != 0 && viewModel != null) {
            // read viewModel.validateEmail(inputTwo)
            viewModelValidateEmailInputTwo = viewModel.validateEmail(inputTwo);
        }
        java.lang.String actionTwoText = null;
        if ((dirtyFlags & 0x2440L) != 0) {
            // For example, 75 remaining seconds shows whatever formatRemainingTime returns, while
            // 0 or null shows the fixed text.
            actionTwoText = ((viewModelRemainingSecondsPositive) ? (viewModelFormatRemainingTime) : ("00:00"));
        }
        int actionFourTextRes = 0;
        if ((dirtyFlags & 0x2410L) != 0) {
            // The result is a string resource id, passed later to the setText(int) overload rather
            // than used as text.
            actionFourTextRes = ((viewModelSuccessFlagNot) ? (viewModelValidateEmailInputTwo) : (R.string.empty_string));
        }
        int actionOneTextRes = 0;
        if ((dirtyFlags & 0x2480L) != 0) {
            actionOneTextRes = ((viewModelProgressVisibleNot) ? (viewModelCodeErrorRes) : (R.string.empty_string));
        }

        // All view writes happen after all reads, and each write uses the same mask as the value
        // it applies.
        if ((dirtyFlags & 0x3000L) != 0) {

            ViewBindingAdapter.setBackground(this.dividerTop, dividerTopBackground);
            this.actionTwo.setTextColor(actionTwoTextColor);
        }
        if ((dirtyFlags & 0x2600L) != 0) {

            ViewUtils.setViewSelected(this.dividerTop, viewModelSuccessFlagGetValue1);
        }
        if ((dirtyFlags & 0x2420L) != 0) {

            this.labelOne.setEnabled(viewModelPasswordFlowDoneGetValue);
        }
        // Only the full flag attaches the listeners, so this happens once after construction. The
        // listeners look up authViewModel on each event, so a new view model needs no re-attach.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.labelOne.setOnClickListener(mOnClickListenerD2);
            this.labelTwo.setOnClickListener(mOnClickListenerA2);
            TextViewBindingAdapter.setTextWatcher(this.inputOne, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, this.mTextWatcherB2, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.inputTwo, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, this.mTextWatcherA2, (InverseBindingListener)null);
            // actionOne and actionFour get no after-text handler, only the dirty callbacks. Their
            // text changes just trigger the background and colour recompute at the top of the
            // pass.
            TextViewBindingAdapter.setTextWatcher(this.actionOne, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mDirtyCallbackA);
            TextViewBindingAdapter.setTextWatcher(this.actionFour, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mDirtyCallbackB);
            this.actionFive.setOnClickListener(mOnClickListenerB2);
            this.footerDividerTop.setOnClickListener(mOnClickListenerC2);
        }
        if ((dirtyFlags & 0x2402L) != 0) {

            // labelTwo triggers sendAuthCode, so it stays disabled until the email has at least
            // one character.
            this.labelTwo.setEnabled(viewModelEmailInputNotEmpty);
            TextViewBindingAdapter.setText(this.inputTwo, viewModelEmailInputGetValue);
            TextViewBindingAdapter.setText(this.actionThree, viewModelEmailInputGetValue);
        }
        if ((dirtyFlags & 0x2410L) != 0) {

            this.labelTwo.setVisibility(viewModelSuccessFlagViewGONEViewVISIBLE);
            this.labelThree.setTextColor(viewModelSuccessFlagClrBk30ClrBk);
            this.inputTwo.setLongClickable(viewModelSuccessFlagNot);
            this.actionFour.setText(actionFourTextRes);
            this.actionFive.setVisibility(viewModelSuccessFlagViewVISIBLEViewGONE);
            // The selected state follows successFlag, while footerDividerBottom's background comes
            // separately from the actionFour text block.
            ViewUtils.setViewSelected(this.footerDividerBottom, viewModelSuccessFlagNot);
        }
        if ((dirtyFlags & 0x2408L) != 0) {

            TextViewBindingAdapter.setText(this.labelThree, viewModelAlertMessageGetValue);
        }
        if ((dirtyFlags & 0x2440L) != 0) {

            // All three follow one value, so the code input accepts no touch or long-press once
            // the countdown reaches 0.
            this.inputOne.setClickable(viewModelRemainingSecondsPositive);
            this.inputOne.setEnabled(viewModelRemainingSecondsPositive);
            this.inputOne.setLongClickable(viewModelRemainingSecondsPositive);
            TextViewBindingAdapter.setText(this.actionTwo, actionTwoText);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            TextViewBindingAdapter.setText(this.inputOne, viewModelCodeInputGetValue);
        }
        if ((dirtyFlags & 0x2500L) != 0) {

            this.inputTwo.setEnabled(viewModelSubmitEnabledGetValue);
            // passwordFlowDone swaps inputTwo and actionThree: one is VISIBLE while the other is
            // INVISIBLE, so the layout keeps their space.
            this.inputTwo.setVisibility(viewModelSubmitEnabledViewVISIBLEViewINVISIBLE);
            this.actionThree.setVisibility(viewModelSubmitEnabledViewINVISIBLEViewVISIBLE);
            this.actionFour.setVisibility(viewModelSubmitEnabledViewVISIBLEViewINVISIBLE);
            // GONE rather than INVISIBLE, so footerDividerBottom gives up its space when the value
            // is false.
            this.footerDividerBottom.setVisibility(viewModelSubmitEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2480L) != 0) {

            this.actionOne.setText(actionOneTextRes);
        }
        if ((dirtyFlags & 0x2400L) != 0) {

            TextViewBindingAdapter.setText(this.actionFive, viewModelBuildResendLink);
        }
        if ((dirtyFlags & 0x2404L) != 0) {

            this.footerDividerTop.setVisibility(viewModelNoticeVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2800L) != 0) {

            ViewBindingAdapter.setBackground(this.footerDividerBottom, footerDividerBottomBackground);
        }
        // The title bar's own pending bindings run last, in the same pass.
        executeBindingsOn(titleBarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.codeInput
        flag 1 (0x2L): viewModel.emailInput
        flag 2 (0x4L): viewModel.noticeVisible
        flag 3 (0x8L): viewModel.alertMessage
        flag 4 (0x10L): viewModel.successFlag
        flag 5 (0x20L): viewModel.submitEnabled
        flag 6 (0x40L): viewModel.remainingSeconds
        flag 7 (0x80L): viewModel.progressVisible
        flag 8 (0x100L): viewModel.passwordFlowDone
        flag 9 (0x200L): viewModel.successFlag
        flag 10 (0x400L): viewModel
        flag 11 (0x800L): actionFour text
        flag 12 (0x1000L): actionOne text
        flag 13 (0x2000L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 (the view model) is accepted. Any other id returns false so the caller knows
        // the variable was not set.
        if (15 == variableId) {
            setViewModel((com.soldeno.lysn.authentication.AuthViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
