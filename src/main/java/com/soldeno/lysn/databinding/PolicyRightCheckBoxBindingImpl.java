/*
 * Binds one policy row. The check box shows PolicyViewData.getChecked. One text view shows the
 * policy subtitle and is hidden when there is none. Another shows the title, with the underline
 * flag taken from the PolicyItem's hasDetail for the row's data. Clicks on the check box and on
 * the title text go through onViewClicked to toggleCheck and openDetail, passing the row's current
 * data. Setters set dirty bits (0x1 data, 0x2 item, 0x4 listeners) and request a rebind.
 * executeBindings recomputes only the values whose inputs changed and writes views under the
 * matching masks.
 */
package com.soldeno.lysn.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldeno.lysn.authentication.policy.data.Policy;
import com.soldeno.lysn.listeners.ViewClickListener;
import com.soldeno.lysn.tools.ViewUtils;

public class PolicyRightCheckBoxBindingImpl extends ListItemPolicyLeftCheckBoxBinding implements ViewClickListener.ViewClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        sIncludes = null;
        // No id map: all four views come from binding tags, slots 0 to 3.
        sViewsWithIds = null;
    }

    // Views
    private final LinearLayout rootLayout;
    // Listeners
    private final View.OnClickListener checkBoxClickListener;
    private final View.OnClickListener titleClickListener;
    // Property
    private long mDirtyFlags = -1;

    public PolicyRightCheckBoxBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PolicyRightCheckBoxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the check box. Slots 3 and 2 are passed in that order, so the superclass's
        // first text-view parameter gets slot 3 and its second gets slot 2.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );

        this.checkBox.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        setRootTag(root);
        // These ids are the cases in onViewClicked: 1 toggles the check, 2 opens the detail.
        checkBoxClickListener = new ViewClickListener(this, 1);
        titleClickListener = new ViewClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both the 0x5 and 0x7 masks, so the first pass fills every view
                // and attaches both listeners.
                mDirtyFlags = 0x4L;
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
    public void setPolicyData(@Nullable com.soldeno.lysn.authentication.policy.data.PolicyViewData PolicyData) {
        this.mPolicyData = PolicyData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 9 is the one setVariable routes to this setter.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setPolicyItem(@Nullable com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem) {
        this.mPolicyItem = PolicyItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public final void onViewClicked(int viewId, View view) {
        switch (viewId) {

            case 1: {
                // Data Binding
                com.soldeno.lysn.authentication.policy.data.PolicyViewData PolicyData = this.mPolicyData;
                // Check
                com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem = this.mPolicyItem;
                boolean PolicyItemJavaLangObjectNull = (PolicyItem) != (null);
                if (PolicyItemJavaLangObjectNull) {
                    // Forwards the current data, which may be null; a null PolicyItem makes the
                    // click do nothing.
                    PolicyItem.toggleCheck(PolicyData);
                }
                break;
            }
            case 2: {
                // Data Binding
                com.soldeno.lysn.authentication.policy.data.PolicyViewData PolicyData = this.mPolicyData;
                // Check
                com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem = this.mPolicyItem;
                boolean PolicyItemJavaLangObjectNull = (PolicyItem) != (null);
                if (PolicyItemJavaLangObjectNull) {
                    PolicyItem.openDetail(PolicyData);
                }
                break;
            }
        }
    }

    // Dirty flags: 0x1 policy data, 0x2 policy item, 0x4 listeners
    @Override
    protected void executeBindings() {
        // Property
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Data Binding
        com.soldeno.lysn.authentication.policy.data.PolicyViewData PolicyData = this.mPolicyData;
        com.soldeno.lysn.authentication.policy.PolicyItem PolicyItem = this.mPolicyItem;
        // Temp Variables
        java.lang.String PolicyPolicySubTitle = null;
        boolean PolicyDataChecked = false;
        java.lang.String PolicyPolicyTitle;
        int TitleTextAndroidVisibility;
        boolean PolicyItemIsSelectedPolicyData;

        // Bind 1
        if ((dirtyFlags & 0x7L) != 0) {
            // Checked state, texts and visibility depend only on the data, so an item-only change
            // (0x2) skips this block.
            if ((dirtyFlags & 0x5L) != 0) {
                Policy PolicyPolicy = null;
                if ((PolicyData) != (null)) {
                    // Get Data
                    PolicyDataChecked = PolicyData.getChecked();
                    PolicyPolicy = PolicyData.getPolicy();
                }
                // A null data object also leaves the Policy null. Checked then stays false and
                // both strings stay null.
                if ((PolicyPolicy) != (null)) {
                    PolicyPolicySubTitle = PolicyPolicy.getSubTitle();
                    PolicyPolicyTitle = PolicyPolicy.getTitle();
                } else {
                    PolicyPolicyTitle = null;
                }
                // The subtitle view is only shown when there is a subtitle
                boolean PolicyPolicySubTitleJavaLangObjectNull = (PolicyPolicySubTitle) != (null);
                if (PolicyPolicySubTitleJavaLangObjectNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
                // Example: a null subtitle gives View.GONE, and any non-null subtitle, even an
                // empty one, gives View.VISIBLE.
                TitleTextAndroidVisibility = PolicyPolicySubTitleJavaLangObjectNull ? View.VISIBLE : View.GONE;
            } else {
                // Placeholders only: on this path the 0x5 writes below are skipped, so these
                // values never reach a view.
                PolicyPolicyTitle = null;
                TitleTextAndroidVisibility = 0;
            }
            // The underline depends on both variables, so it is recomputed for any of the three
            // bits. With no PolicyItem, setUnderline receives false.
            if ((PolicyItem) != (null)) {
                // hasDetail is asked with the current data, even when that data is null.
                PolicyItemIsSelectedPolicyData = PolicyItem.hasDetail(PolicyData);
            } else {
                PolicyItemIsSelectedPolicyData = false;
            }
        } else {
            // Reached only when no bit is set; no view is written on this path.
            PolicyPolicyTitle = null;
            PolicyItemIsSelectedPolicyData = false;
            TitleTextAndroidVisibility = 0;
        }
        // Set Task
        if ((dirtyFlags & 0x5L) != 0) {
            // Written only on data or full passes; an item-only change leaves the check box as it
            // is.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, PolicyDataChecked);
            // The subtitle goes into titleText and the title into descriptionText; titleText's
            // visibility follows the subtitle.
            TextViewBindingAdapter.setText(this.titleText, PolicyPolicySubTitle);
            this.titleText.setVisibility(TitleTextAndroidVisibility);
            TextViewBindingAdapter.setText(this.descriptionText, PolicyPolicyTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached once, on the full pass. The listeners read the variables at click time, so
            // later setter calls need not reattach them.
            this.checkBox.setOnClickListener(checkBoxClickListener);
            this.descriptionText.setOnClickListener(titleClickListener);
        }
        // Bind 2
        if ((dirtyFlags & 0x7L) != 0) {
            // Set Task
            ViewUtils.setUnderline(this.descriptionText, PolicyItemIsSelectedPolicyData);
        }

    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 9 takes the data and 15 the item. Other ids return false, and a value of the wrong
        // type throws ClassCastException.
        if (9 == variableId) {
            setPolicyData((com.soldeno.lysn.authentication.policy.data.PolicyViewData) variable);
        }
        else if (15 == variableId) {
            setPolicyItem((com.soldeno.lysn.authentication.policy.PolicyItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
