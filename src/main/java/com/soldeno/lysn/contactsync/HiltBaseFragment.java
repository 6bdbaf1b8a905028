/*
 * Supplies dependency-injection plumbing for a fragment: a component manager created on first use,
 * a context wrapper built from the attached context, and a one-time injection step run from either
 * onAttach overload. Each onAttach prepares the wrapper before calling injectOnce, and the default
 * ViewModel factory and layout inflater are routed through this fragment's component manager.
 */
package com.soldeno.lysn.contactsync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

// Base fragment that creates the Hilt component lazily and injects members once on attach.
abstract class HiltBaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null base context and then reused; onAttach(Activity) uses it to
     * check that later attaches come from the same activity.
     */
    private ContextWrapper contextWrapper;
    /**
     * Set before the injection call runs, so a second onAttach (or both overloads firing) skips
     * injection.
     */
    private boolean injected = false;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    @Override
    public Context getContext() {
        // While not attached, this returns null rather than wrapping a null base context or
        // handing out the wrapper of an earlier activity.
        if (super.getContext() == null) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // Double-checked locking: the volatile field lets the fast path skip the lock, and the
        // second null check inside the lock stops two threads from each creating a manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable factory; getComponentManager calls it at most once per fragment instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    /**
     * Passes this fragment to the generated component's onFriendListReady once; the casts require
     * the component to implement FriendListCallback and this object to be a FriendListFragment,
     * otherwise a ClassCastException is thrown.
     */
    protected void injectOnce() {
        if (!injected) {
            injected = true;
            ((FriendListCallback) generatedComponent()).onFriendListReady((FriendListFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectOnce();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Each call wraps the base inflater's context anew with this fragment, so inflated views
        // get a context tied to this fragment's component manager.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        boolean z = true;
        // The check fails only when a wrapper already exists and belongs to another activity: the
        // first attach passes, re-attaching to the same activity passes, attaching to a different
        // activity fails the check.
        if (!(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity)) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectOnce();
    }

}
