package com.soldeno.lysn;

import b.s.b_2;

import d.a.b.d.e.a;

import dagger.hilt.android.internal.managers.d_2;
import dagger.hilt.android.internal.managers.e_2;

abstract class HiltApplicationBase extends b_2 implements d.a.c.b_2 {

    /**
     * The factory builds the app component, passing this application to the module.
     */
    private final d_2 componentManagerHolder = new d_2(new e_2() {
        @Override
        public Object get() {
            // build our DaggerAppComponent
            return DaggerAppComponent.builder()
                    .a(new a(HiltApplicationBase.this))
                    .b();
        }
    });

    public final d_2 getComponentManagerHolder() {
        return componentManagerHolder;
    }

    @Override
    public final Object b() {
        return getComponentManagerHolder().b();
    }

    @Override
    public void onCreate() {
        ((MyApplicationCallback) b()).onApplicationCreated((MyApplication) d.a.c.d_2.a(this));
        super.onCreate();
    }
}
