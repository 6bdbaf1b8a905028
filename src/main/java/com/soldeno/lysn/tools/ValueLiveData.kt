package com.soldeno.lysn.tools

import androidx.lifecycle.LiveData

/**
 * Makes the three overrides public; each only calls super.
 */
class ValueLiveData<T> (value: T): LiveData<T>(value) {
    public override fun f(): T? {
        return super.f()
    }

    public override fun m(value: T) {
        super.m(value)
    }

    public override fun o(value: T) {
        super.o(value)
    }
}
