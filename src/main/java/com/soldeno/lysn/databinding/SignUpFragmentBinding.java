/*
 * Gives typed access to the sign-up form's views, which are an icon, an input field, a fragment
 * container, two titles, an alert text, a counter and a divider. It also holds a title string and
 * a Boolean flag. Only the flag has a setter here; the subclass stores it and schedules a rebind.
 */
package com.soldeno.lysn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class SignUpFragmentBinding extends ViewDataBinding {

    protected String mTitleText;
    /**
     * Boxed so it can be null; the subclass unboxes null as false.
     */
    protected Boolean mNotRequired;
    public final ImageView icon;
    public final AppCompatEditText inputEdit;

    public final FragmentContainerView fragmentContainer;
    public final TextView title1;
    public final TextView title2;

    public final TextView tvNickNameAlert;



    public final TextView counterText;

    public final View divider;


    /**
     * All eight views arrive already located, and the constructor only assigns them.
     */
    protected SignUpFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , AppCompatEditText inputEdit
        , FragmentContainerView fragmentContainer
        , TextView title1
        , TextView title2
        , TextView tvNickNameAlert
        , TextView counterText
        , View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.inputEdit = inputEdit;
        this.fragmentContainer = fragmentContainer;
        this.title1 = title1;
        this.title2 = title2;
        this.tvNickNameAlert = tvNickNameAlert;
        this.counterText = counterText;
        this.divider = divider;
    }

    public abstract void setNotRequired(@Nullable Boolean NotRequired);

    public Boolean getNotRequired() {
        return mNotRequired;
    }

}
