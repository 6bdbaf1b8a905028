/*
 * Bottom-sheet dialog base that injects dependencies into BroadcastOptionFragment2 when the
 * fragment attaches. A ContextWrapper over the host context is stored and returned by getContext.
 * Inflaters are built over a new wrapper each time, so views can reach the fragment's component.
 * The FragmentComponentManager is created lazily under a lock, and inject casts its component to
 * BroadcastOptionEntryPoint. Reattaching to a different activity fails a state check.
 */
package com.soldeno.lysn.live.broadcaster.option;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

public abstract class BroadcastOptionDialogBase extends BottomSheetDialogFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the first non-null base context and then kept, even after the fragment detaches.
     */
    private ContextWrapper contextWrapper;
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards inject, since both onAttach overloads call it during a single attach.
     */
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Double-checked so concurrent callers share one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BroadcastOptionEntryPoint) generatedComponent()).injectBroadcastOptionDialog((BroadcastOptionFragment2) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public Context getContext() {
        // Returns null only while unattached and never wrapped; after the first wrap, the stored
        // wrapper is returned even once the base context is gone.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        // Wraps a new context on every call, separate from the stored contextWrapper.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(super.onGetLayoutInflater(bundle), this));
    }

    /**
     * Fragment.onAttach(Context) calls this overload when the host is an activity, so both
     * overloads run on one attach and the injected flag keeps injection to one.
     */
    @Override
    public void onAttach(Activity activity) {
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // Example: first attached to activity A, the wrapper resolves to A; if the fragment is
        // then attached to B, A != B, so checkState throws IllegalStateException.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
