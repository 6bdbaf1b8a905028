package com.soldeno.lysn.live.broadcaster.surface;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.r0;

import com.soldeno.lysn.fragments.DeferredPopFragment;

import d.a.b.d.d.a;
import d.a.c.b_2;
import d.a.c.c_2;
import d.a.c.d_2;

import dagger.hilt.android.internal.managers.f_2;

public abstract class BroadcastSurfaceDialogBase extends DeferredPopFragment implements b_2 {
    private ContextWrapper contextWrapper;
    private volatile f_2 componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    /**
     * Wraps the host context only on first need; later calls keep that first wrapper.
     */
    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = f_2.c(super.getContext(), this);
        }
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    public final f_2 getComponentManager() {
        // The field is volatile and checked again under the lock, so only one manager is ever
        // created.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected f_2 createComponentManager() {
        return new f_2(this);
    }

    @Override
    public Context getContext() {
        // Before any attach, with no wrapper yet, this returns null like an unattached fragment.
        if (super.getContext() == null && this.contextWrapper == null) {
            return null;
        }
        // Once a wrapper exists, it is returned even if the superclass context is null.
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public r0.b_2 getDefaultViewModelProviderFactory() {
        return a.b(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Both onAttach overloads call this, and one attach can pass through both, so the flag limits
     * injection to one run.
     */
    protected void inject() {
        if (this.injected) {
            return;
        }
        // Set before injecting, so a re-entrant call during injection returns early.
        this.injected = true;
        ((BroadcastSurfaceEntryPoint) b()).injectBroadcastSurfaceFragment((BroadcastSurfaceFragment) d_2.a(this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The wrapper is built before inject(), so getContext() during injection already returns
        // it.
        ensureContextWrapper();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        return LayoutInflater.from(f_2.d(super.onGetLayoutInflater(bundle), this));
    }

    @Override
    public void onAttach(Activity activity) {
        // Stays true on first attach, when no wrapper exists yet.
        boolean sameActivity = true;
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // False only when a wrapper from an earlier attach maps to a different activity than this
        // one.
        if (contextWrapper != null && f_2.e(contextWrapper) != activity) {
            sameActivity = false;
        }
        c_2.c(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        inject();
    }
}
