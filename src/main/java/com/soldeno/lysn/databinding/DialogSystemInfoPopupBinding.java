/*
 * Exposes the four views of the dialog_system_info_popup layout as public final fields and
 * inflates that layout through the data binding framework.
 */
package com.soldeno.lysn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tordanex.bubble.playm.R;

public abstract class DialogSystemInfoPopupBinding extends ViewDataBinding {

    // UI Widgets
    public final View backgroundView;
    public final TextView messageText;
    public final TextView dateText;
    public final TextView confirmButton;

    protected DialogSystemInfoPopupBinding(Object _bindingComponent, View _root, int _localFieldCount
    
        , View backgroundView
        , TextView messageText
        , TextView dateText
        , TextView confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.backgroundView = backgroundView;
                this.messageText = messageText;
                this.dateText = dateText;
                this.confirmButton = confirmButton;
    }

    /**
     * Uses the default DataBindingComponent from DataBindingUtil, which is null unless one was set
     * there.
     */
    public static DialogSystemInfoPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static DialogSystemInfoPopupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates R.layout.dialog_system_info_popup and returns the binding
        // created for it; the cast relies on that binding extending this type.
        return (DialogSystemInfoPopupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_system_info_popup, root, attachToRoot, component);
    }

}
