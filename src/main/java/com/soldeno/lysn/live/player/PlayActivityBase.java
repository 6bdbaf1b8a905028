package com.soldeno.lysn.live.player;

import android.content.Context;

import androidx.lifecycle.r0;

import com.soldeno.lysn.BaseActivity;

import d.a.c.b_2;
import d.a.c.d_2;

public abstract class PlayActivityBase extends BaseActivity implements b_2 {
    /**
     * Volatile so the double-checked lock in getComponentManager publishes a fully built manager
     * to other threads.
     */
    private volatile dagger.hilt.android.internal.managers.a componentManager;
    private final Object componentManagerLock = new Object();
    private boolean injected = false;

    PlayActivityBase() {
        setupInjectionListener();
    }

    // Injects once a context is available.
    private void setupInjectionListener() {
        // Registered in the constructor so that injection runs when the context becomes available,
        // before super.onCreate returns.
        addOnContextAvailableListener(new androidx.activity.d.b_2() {
            @Override
            public void a(Context context) {
                PlayActivityBase.this.inject();
            }
        });
    }

    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                // The second check inside the lock stops two threads from each creating a manager.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Called by getComponentManager only while the field is still null, so at most once per
     * instance.
     */
    protected dagger.hilt.android.internal.managers.a createComponentManager() {
        return new dagger.hilt.android.internal.managers.a(this);
    }

    protected void inject() {
        // Repeated context callbacks become no-ops, so injection runs at most once per instance.
        if (this.injected) {
            return;
        }
        // Set before injecting, so a re-entrant call during injection returns early.
        this.injected = true;
        ((PlayEntryPoint) b()).injectPlayActivity((PlayActivity) d_2.a(this));
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public r0.b_2 getDefaultViewModelProviderFactory() {
        // Overriding this routes every default ViewModelProvider lookup on this activity through
        // the returned factory.
        return d.a.b.d.d.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
