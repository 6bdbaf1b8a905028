/*
 * Connects the email sign-up layout to a SignUpEmailViewModel through a word of dirty-flag bits.
 * Setting the model, a full invalidate, or a value change in one of two observed LiveData slots
 * each sets a bit and asks for a rebind. executeBindings then takes and clears the bits and
 * refreshes only the views those bits cover. Typing flows the other way: two
 * EditableChangeListener watchers call onEditableChanged, which hands the text to the model. The
 * watchers are attached only by the full rebind that the constructor's invalidateAll asks for.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.tordanex.bubble.playm.R;

import com.soldeno.lysn.authentication.signup.email.SignUpEmailViewModel;
import com.soldeno.lysn.listeners.EditableChangeListener;

/**
 * Binding for the layout's views, each found by its id. The two alerts read the view model:
 * email_error its validateEmail(etEmail) whenever a send has settled (authCodeSending), code_error
 * its getAuthCodeErrorMessage() whenever a confirm has settled or the countdown ran out (timerVisible).
 */
public class EmailSignupBinding2 extends EmailSignupBinding implements EditableChangeListener.EditableCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the bindings array that mapBindings fills; index 0 is
        // the root, so these 16 ids take indices 1 to 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.confirm_email_code_frame, 2);
        sViewsWithIds.put(R.id.form_divider, 3);
        sViewsWithIds.put(R.id.et_email, 4);
        sViewsWithIds.put(R.id.et_auth_code, 5);
        sViewsWithIds.put(R.id.email_error, 6);
        sViewsWithIds.put(R.id.code_error, 7);
        sViewsWithIds.put(R.id.send_button, 8);
        sViewsWithIds.put(R.id.verify_button, 9);
        sViewsWithIds.put(R.id.timer_text, 10);
        sViewsWithIds.put(R.id.code_label, 11);
        sViewsWithIds.put(R.id.notice_text, 12);
        sViewsWithIds.put(R.id.button_layout, 13);
        sViewsWithIds.put(R.id.first_divider, 14);
        sViewsWithIds.put(R.id.second_divider, 15);
        sViewsWithIds.put(R.id.third_divider, 16);
    }

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private final TextViewBindingAdapter.AfterTextChanged mTextWatcherEmail;
    private final TextViewBindingAdapter.AfterTextChanged mTextWatcherCode;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x8 before
     * any binding pass runs.
     */
    private long mDirtyFlags = -1;

    public EmailSignupBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is the array size: the root plus the 16 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private EmailSignupBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 declares two observable slots, the same slots 0 and 1 that executeBindings registers
        // LiveData in.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (View) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[4]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (View) bindings[14]
            , (View) bindings[15]
            , (View) bindings[16]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's plain tag is cleared; setRootTag then stores this binding on the root under
        // its own key.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Both watchers are made once and kept for the binding's life; executeBindings attaches
        // them to the two fields.
        mTextWatcherEmail = new EditableChangeListener(this, 1);
        mTextWatcherCode = new EditableChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned, not ORed: bit 3 alone is enough, because the masks 0xd, 0xe and 0x8 all
            // contain it, so one full pass refreshes both alerts and attaches the watchers.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 15 is taken, cast to SignUpEmailViewModel; any other id returns false, telling
        // the caller this binding has no such variable.
        if (15 == variableId) {
            setEmailViewModel((SignUpEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setEmailViewModel(@Nullable SignUpEmailViewModel emailViewModel) {
        this.emailViewModel = emailViewModel;
        synchronized(this) {
            // Bit 2 lies in both 0xd and 0xe, so a new model re-registers both LiveData slots and
            // recomputes both alerts, but leaves the watchers alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is authCodeSending and slot 1 timerVisible; a change of either value marks its bit.
        if (fieldId != 0 || localFieldId > 1) {
            return false;
        }
        synchronized(this) {
            // For slot 1 this sets 1L << 1 = 0x2, which only the 0xe mask holds, so only
            // code_error is recomputed on the next pass.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    public final void onEditableChanged(int __internalId, android.text.Editable s) {
        SignUpEmailViewModel vm = emailViewModel;
        // Text typed before a model is set is dropped.
        if (vm == null) return;
        // Id 1 is the watcher on etEmail and 2 the one on etAuthCode, which also clears codeError.
        if (__internalId == 1) {
            vm.onEmailTextChanged(s);
        } else {
            vm.onAuthCodeTextChanged(s, codeError);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change arriving mid-pass sets
            // fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SignUpEmailViewModel viewModel = emailViewModel;
        // These 0 values are never shown: each is passed to setText only under the same mask that
        // assigned it.
        int emailErrorTextRes = 0;
        int codeErrorTextRes = 0;

        // 0xd is bit 3 (full rebind), bit 2 (a new model) or slot 0.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<java.lang.Boolean> viewModelAuthCodeSending = null;
            if (viewModel != null) {
                // read viewModel.authCodeSendingLiveData
                viewModelAuthCodeSending = viewModel.getAuthCodeSendingLiveData();
            }
            // Replaces whatever LiveData slot 0 watched with the model's current one, so a later
            // value change reaches onFieldChange; with no model, null just drops the old
            // observation.
            updateLiveDataRegistration(0, viewModelAuthCodeSending);
            // read viewModel.validateEmail(etEmail)
            emailErrorTextRes = viewModel != null ? viewModel.validateEmail(etEmail) : R.string.empty_string;
        }
        // 0xe is bit 3, bit 2 or slot 1.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<java.lang.Boolean> viewModelTimerVisible = null;
            if (viewModel != null) {
                // read viewModel.timerVisibleLiveData
                viewModelTimerVisible = viewModel.getTimerVisibleLiveData();
            }
            // The same holds for slot 1; with no model set, both alerts fall back to
            // R.string.empty_string.
            updateLiveDataRegistration(1, viewModelTimerVisible);
            // read viewModel.getAuthCodeErrorMessage()
            codeErrorTextRes = viewModel != null ? viewModel.getAuthCodeErrorMessage() : R.string.empty_string;
        }

        if ((dirtyFlags & 0xdL) != 0) {
            // This is a resource id, not text, and setText(int) looks the string up.
            this.emailError.setText(emailErrorTextRes);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.codeError.setText(codeErrorTextRes);
        }
        // The watchers never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x8L) != 0) {
            // Only the after-text callback is set and no inverse listener, so the model hears of
            // each edit once the text has changed.
            TextViewBindingAdapter.setTextWatcher(this.etEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, this.mTextWatcherEmail, (InverseBindingListener)null);
            TextViewBindingAdapter.setTextWatcher(this.etAuthCode, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, this.mTextWatcherCode, (InverseBindingListener)null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): emailViewModel.authCodeSendingLiveData
        flag 1 (0x2L): emailViewModel.timerVisibleLiveData
        flag 2 (0x4L): emailViewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
