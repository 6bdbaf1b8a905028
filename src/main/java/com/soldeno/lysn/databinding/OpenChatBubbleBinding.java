package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.chatmanage.openchat.bubble.BaseChattingViewModel;
import com.soldeno.lysn.tools.EditTextBackEvent;

/**
 * Ten view references for the open chat bubble layout plus a BaseChattingViewModel variable.
 * messageEdit is an EditTextBackEvent, not a plain EditText.
 */
public abstract class OpenChatBubbleBinding extends ViewDataBinding {

    // UI Widgets
    public final View topView;
    public final View bottomView;
    public final EditTextBackEvent messageEdit;
    public final LinearLayout leftLayout;
    public final LinearLayout rightLayout;
    public final View sendButton;
    public final View cancelButton;
    public final TextView titleText;
    public final View iconView;
    public final View closeView;
    // variables
    protected BaseChattingViewModel mViewModel;

    /**
     * Argument order must match what the subclass constructor passes. The fields are final, so
     * each view is fixed for the binding's lifetime.
     */
    protected OpenChatBubbleBinding(Object _bindingComponent, View _root, int _localFieldCount
    
        , View topView
        , View bottomView
        , EditTextBackEvent messageEdit
        , LinearLayout leftLayout
        , LinearLayout rightLayout
        , View sendButton
        , View cancelButton
        , TextView titleText
        , View iconView
        , View closeView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.topView = topView;
                this.bottomView = bottomView;
                this.messageEdit = messageEdit;
                this.leftLayout = leftLayout;
                this.rightLayout = rightLayout;
                this.sendButton = sendButton;
                this.cancelButton = cancelButton;
                this.titleText = titleText;
                this.iconView = iconView;
                this.closeView = closeView;
    }

    /**
     * Sets the value and invalidates the binding.
     * @param ViewModel the value to be bound to your views.
     */
    public abstract void setViewModel(BaseChattingViewModel ViewModel);

    public BaseChattingViewModel getViewModel() {
        return mViewModel;
    }

}
