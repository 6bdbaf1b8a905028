/*
 * Binds the sign-up input form. A "length/20" counter and an icon track the input text, the
 * counter and divider are coloured by whether the alert text is empty, title2 is enabled from the
 * notRequired flag, and the alert text is set from titleText. Two InverseBindingListener watchers,
 * attached on the first full pass, turn text edits into dirty bits and rebind requests.
 * executeBindings then recomputes only the parts whose masks match those bits.
 */
package com.soldeno.lysn.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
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

import com.tordanex.bubble.playm.R;

/**
 * Dirty bits: 0x1 notRequired, 0x2 titleText, 0x8 tvNickNameAlert text edited, 0x10 input text edited, 0x20
 * full rebind. Bits from 0x40 to 0x800 record which branch was taken in one pass.
 */
public class SignUpFragmentBindingImpl extends SignUpFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These views are located by id; slots 7 and 8 are passed to the base class but take no bound
     * value.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title1, 7);
        sViewsWithIds.put(R.id.signUpNotRequiredInfoFragment, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // text watchers that mark the dependent expressions dirty
    private InverseBindingListener inputTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of inputEdit; locking on the binding keeps this update from racing
            // the snapshot taken in executeBindings.
            synchronized(SignUpFragmentBindingImpl.this) {
                mDirtyFlags |= 0x10L;
            }
            // Schedules a pass that recomputes the counter text and the icon from the new length.
            requestRebind();
        }
    };
    /**
     * Fires when tvNickNameAlert's text changes and recomputes the counter colour and the divider
     * background.
     */
    private InverseBindingListener titleTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(SignUpFragmentBindingImpl.this) {
                // The bit marks the alert text as changed, and on the next pass the 0x28 block
                // reads it again from the view.
                mDirtyFlags |= 0x8L;
            }
            requestRebind();
        }
    };

    public SignUpFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 sizes the bindings array for slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SignUpFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Clears the binding tags of the views that receive bound values.
        this.icon.setTag(null);
        this.inputEdit.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title2.setTag(null);
        this.tvNickNameAlert.setTag(null);
        this.counterText.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 alone is enough for a full pass, because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x20L;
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
    public void setNotRequired(@Nullable java.lang.Boolean NotRequired) {
        this.mNotRequired = NotRequired;
        synchronized(this) {
            // Only the 0x21 block reads this bit, so a new flag only enables or disables title2.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the variable id that setVariable maps to this setter.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value set now is either seen in
        // this pass or triggers another one.
        java.lang.Boolean notRequired = mNotRequired;
        java.lang.String titleText = mTitleText;
        // Null unboxes to false: setNotRequired(null) leaves title2 disabled until the flag is set
        // to true.
        boolean androidDatabindingViewDataBindingSafeUnboxNotRequired = ((dirtyFlags & 0x21L) != 0) ? ViewDataBinding.safeUnbox(notRequired) : false;
        Drawable dividerBackground;
        int counterTextColor;

        // Runs when the alert text changed or on a full pass; the text is read from the view
        // itself, not from a variable.
        if ((dirtyFlags & 0x28L) != 0) {
            CharSequence tvNickNameAlertText = this.tvNickNameAlert.getText();
            // A null or empty tvNickNameAlert counts as no text and picks the main-colour drawable and
            // colour.
            boolean tvNickNameAlertHasText = (tvNickNameAlertText != null ? tvNickNameAlertText.length() : 0) > 0;
            if((dirtyFlags & 0x28L) != 0) {
                if(tvNickNameAlertHasText) {
                        dirtyFlags |= 0x80L | 0x800L;
                }
                else {
                        dirtyFlags |= 0x40L | 0x400L;
                }
            }
            // For example, a five-character alert picks shape_clr_mgt for the divider and clr_mgt
            // for the counter.
            dividerBackground = tvNickNameAlertHasText ? AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.shape_clr_mgt)
                    : AppCompatResources.getDrawable(this.divider.getContext(), R.drawable.bg_clr_main_gray_ee_selector);
            counterTextColor = tvNickNameAlertHasText ? getColorFromResource(this.counterText, R.color.clr_mgt)
                    : getColorFromResource(this.counterText, R.color.clr_main);
        }
        else {
            // These defaults are never applied, because the block that sets them tests the same
            // 0x28 mask.
            dividerBackground = null;
            counterTextColor = 0;
        }

        java.lang.String counterTextValue;
        int iconVisibility;
        // Runs when the input was edited or on a full pass.
        if ((dirtyFlags & 0x30L) != 0) {
            Editable inputText = this.inputEdit.getText();
            // A null Editable counts as length 0.
            int inputLength = inputText != null ? inputText.length() : 0;
            boolean inputHasText = inputLength > 0;
            if((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= inputHasText ? 0x200L : 0x100L;
            }
            // shown as "<length>/20"
            counterTextValue = (inputLength + "/") + "20";
            // For example, "abc" gives "3/20" and VISIBLE, while an empty field gives "0/20" and
            // GONE.
            iconVisibility = inputHasText ? View.VISIBLE : View.GONE;
        }
        else {
            counterTextValue = null;
            iconVisibility = 0;
        }

        if ((dirtyFlags & 0x30L) != 0) {
            this.icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.counterText, counterTextValue);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The cap of 20 matches the counter's denominator, so the counter tops out at "20/20".
            TextViewBindingAdapter.setMaxLength(this.inputEdit, 20);
            // Only the after-change hook is set; each edit calls the watcher, which sets 0x10 and
            // schedules the counter update.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, null, null, null, inputTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.tvNickNameAlert, null, null, null, titleTextWatcher);
            // The selected state is set only on full passes and left unchanged afterwards.
            this.counterText.setSelected(true);
            this.divider.setSelected(true);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Only the title2 enabled state depends on notRequired.
            this.title2.setEnabled(androidDatabindingViewDataBindingSafeUnboxNotRequired);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // The tvNickNameAlert watcher is attached above in the same pass. A text change here therefore
            // schedules the 0x8 pass that recolours the counter and the divider.
            TextViewBindingAdapter.setText(this.tvNickNameAlert, titleText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Colour and background are applied together so the counter and divider always show
            // the same alert state.
            this.counterText.setTextColor(counterTextColor);
            ViewBindingAdapter.setBackground(this.divider, dividerBackground);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is handled; any other id returns false.
        if (2 == variableId) {
            setNotRequired((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
