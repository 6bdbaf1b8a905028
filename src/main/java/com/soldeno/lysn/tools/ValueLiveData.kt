/*
 * LiveData that starts with a given value and makes getValue, setValue and postValue public, each
 * passing straight to the base class.
 */
package com.soldeno.lysn.tools

import androidx.lifecycle.LiveData

class ValueLiveData<T> (value: T): LiveData<T>(value) {
    public override fun getValue(): T? {
        return super.getValue()
    }

    public override fun postValue(value: T) {
        super.postValue(value)
    }

    public override fun setValue(value: T) {
        super.setValue(value)
    }
}
