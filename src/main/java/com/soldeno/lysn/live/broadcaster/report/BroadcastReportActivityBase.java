/*
 * Injects dependencies into the concrete BroadcastReportActivity through Hilt once the activity's
 * context becomes available. One ActivityComponentManager is created lazily and kept.
 * generatedComponent exposes that manager's component, and inject casts it to
 * BroadcastReportEntryPoint to inject fields a single time. View models are created through Hilt's
 * activity factory.
 */
package com.soldeno.lysn.live.broadcaster.report;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import com.soldeno.lysn.BaseActivity;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BroadcastReportActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile so the unlocked null check in getComponentManager sees a fully built manager.
     */
    private volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Set before injecting, so repeated calls return early and fields are injected at most once.
     */
    private boolean injected = false;

    BroadcastReportActivityBase() {
        // Registered in the constructor so the listener is in place before ComponentActivity
        // reports the context during onCreate.
        setupInjectionListener();
    }

    // Injects once a context is available.
    private void setupInjectionListener() {
        addOnContextAvailableListener(new androidx.activity.contextaware.OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BroadcastReportActivityBase.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // Rechecked under the lock so threads racing past the first check still create
                // only one manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected dagger.hilt.android.internal.managers.ActivityComponentManager createComponentManager() {
        return new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
    }

    protected void inject() {
        if (this.injected) {
            return;
        }
        this.injected = true;
        ((BroadcastReportEntryPoint) generatedComponent()).injectBroadcastReportActivity((BroadcastReportActivity) UnsafeCasts.unsafeCast(this));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass factory: Hilt view models come from the component, and any others
        // fall back to the wrapped factory.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
