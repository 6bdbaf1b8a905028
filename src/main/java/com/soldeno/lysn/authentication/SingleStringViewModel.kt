/*
 * Exposes one writable LiveData string, which is null until it is first set.
 */
package com.soldeno.lysn.authentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class SingleStringViewModel: ViewModel() {
    val text: MutableLiveData<String> = MutableLiveData<String>()

}
