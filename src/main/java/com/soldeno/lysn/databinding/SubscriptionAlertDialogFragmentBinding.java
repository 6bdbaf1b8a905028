/*
 * Abstract data-binding base for the subscription alert dialog. The constructor forwards its first
 * three arguments to ViewDataBinding and keeps the progress bar. The two bindable variables,
 * progressState and fragment, each pair a protected field with an abstract setter and a plain
 * getter, so both getters return null until the field is assigned.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.soldeno.lysn.subscription.SubscriptionViewModel;
import com.soldeno.lysn.tools.CustomProgressBar;

/**
 * Exposes the single CustomProgressBar. The SubscriptionViewModel is kept as progressState and
 * applied by the subclass's setProgressState.
 */
public abstract class SubscriptionAlertDialogFragmentBinding extends ViewDataBinding {

    public final CustomProgressBar progressBar; //멤버변수
    protected SubscriptionViewModel progressState; //멤버변수

    /**
     * Arguments are forwarded by position, so the first goes to ViewDataBinding as the binding
     * component and fieldCount as its local field count.
     */
    protected SubscriptionAlertDialogFragmentBinding(Object localFieldCount, View root, int fieldCount, CustomProgressBar progressBar)
    {
        //부모클래스 생성자 호출
        super(localFieldCount,root,fieldCount);
        this.progressBar = progressBar;

    }

    public abstract void setProgressState(SubscriptionViewModel subscriptionViewModel);

    public SubscriptionViewModel getProgressState() {
        return progressState;
    }

    /**
     * Works like progressState: a protected field for the subclass to assign and a getter that
     * returns it as is.
     */
    protected com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment fragment;

    public abstract void setFragment(com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment fragment);

    public com.soldeno.lysn.subscription.SubscriptionAlertDialogFragment getFragment() {
        return fragment;
    }

}
