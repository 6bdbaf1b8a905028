/*
 * Holds the application's Hilt component and builds it on first request through the supplier,
 * which passes this application as the context module. onCreate hands the component, as a
 * MyApplicationCallback, this application before the parent onCreate runs.
 */
package com.soldeno.lysn;

import androidx.multidex.MultiDexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltApplicationBase extends MultiDexApplication implements GeneratedComponentManager<Object> {

    /**
     * Hilt's manager calls this supplier only the first time generatedComponent is asked, and then
     * keeps the result.
     */
    private final ApplicationComponentManager componentManagerHolder = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            // build our DaggerAppComponent
            return DaggerAppComponent.builder()
                    .applicationContextModule(new ApplicationContextModule(HiltApplicationBase.this))
                    .build2();
        }
    });

    public final ApplicationComponentManager getComponentManagerHolder() {
        return componentManagerHolder;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManagerHolder().generatedComponent();
    }

    /**
     * The callback runs before super.onCreate.
     */
    @Override
    public void onCreate() {
        ((MyApplicationCallback) generatedComponent()).onApplicationCreated((MyApplication) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
