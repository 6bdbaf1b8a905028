/*
 * Abstract binding base that exposes a FragmentContainerView and a protected SignUpOAuthViewModel
 * variable. Subclasses such as FragmentContainerProgressBinding implement the setter to store the
 * model and trigger a rebind, and the getter returns the stored model.
 */
package com.soldeno.lysn.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.soldeno.lysn.authentication.signup.oauth.SignUpOAuthViewModel;

public abstract class OauthFragmentBinding extends ViewDataBinding {
    public final FragmentContainerView fragmentContainer;

    protected SignUpOAuthViewModel oauthViewModel;

    protected OauthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView fragmentContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    public abstract void setOauthViewModel(SignUpOAuthViewModel oauthViewModel);

    public SignUpOAuthViewModel getOauthViewModel() {
        return oauthViewModel;
    }
}
