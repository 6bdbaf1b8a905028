package com.soldeno.lysn;

import android.content.Context;

import androidx.lifecycle.r0;

import d.a.c.b_2;

abstract class HiltActivityBase extends BaseActivity implements b_2 {
    private final Object componentLock = new Object();

    private volatile dagger.hilt.android.internal.managers.a componentManager;

    private boolean injected = false;

    HiltActivityBase() {
        // The listener is registered in the constructor so it is in place before the context
        // becomes available, which is when inject runs.
        addContextListener();
    }

    private void addContextListener() {
        addOnContextAvailableListener(new androidx.activity.d.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component manager of this activity, creating it on first use.
     */
    public final dagger.hilt.android.internal.managers.a getComponentManager() {
        // Double-checked locking. The volatile field publishes the built manager to other threads,
        // and the lock lets only one thread create it.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected dagger.hilt.android.internal.managers.a createComponentManager() {
        return new dagger.hilt.android.internal.managers.a(this);
    }

    protected void inject() {
        // The flag makes injection run at most once, even if the listener fires again.
        if (!injected) {
            injected = true;
            // b() must return an object that implements MainMenuCallback, and this activity must
            // be a MainMenuActivity; otherwise the casts throw ClassCastException.
            MainMenuCallback myApplicationCallback = ((MainMenuCallback) b());
            myApplicationCallback.onMainMenuCreated((MainMenuActivity) d.a.c.d_2.a(this));
        }
    }

    @Override
    public final Object b() {
        return getComponentManager().b();
    }

    @Override
    public r0.b_2 getDefaultViewModelProviderFactory() {
        return d.a.b.d.d.a.a(this, super.getDefaultViewModelProviderFactory());
    }
}
