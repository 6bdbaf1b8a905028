/*
 * Gives an activity a lazily created Hilt component and runs injection once, when the activity's
 * context becomes available. The component manager is built on first use under a lock. inject asks
 * the generated component, as a MainMenuCallback, to handle this activity as a MainMenuActivity.
 * The view model factory is wrapped with Hilt's default activity factory.
 */
package com.soldeno.lysn;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager<Object> {
    private final Object componentLock = new Object();

    /**
     * Volatile, so a manager published inside the locked block is seen fully built by threads that
     * read it without the lock.
     */
    private volatile ActivityComponentManager componentManager;

    /**
     * Guards inject so a second context-available dispatch does not run the callback again.
     */
    private boolean injected = false;

    HiltActivityBase() {
        addContextListener();
    }

    private void addContextListener() {
        // Registered in the constructor, so the listener is in place before the activity's context
        // is attached and dispatched.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    /**
     * Returns the component manager of this activity, creating it on first use.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            // generatedComponent() must return an object that implements MainMenuCallback, and this activity must
            // be a MainMenuActivity; otherwise the casts throw ClassCastException.
            MainMenuCallback myApplicationCallback = ((MainMenuCallback) generatedComponent());
            myApplicationCallback.onMainMenuCreated((MainMenuActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The parent factory is kept as the fallback for view models that Hilt does not provide.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
