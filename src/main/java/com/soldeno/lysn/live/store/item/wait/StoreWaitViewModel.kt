package com.soldeno.lysn.live.store.item.wait

import androidx.lifecycle.LiveData
import com.soldeno.lysn.live.store.item.live_item_select.LiveItemSelectShareData

interface StoreWaitViewModel {
    /**
     * The fragment dismisses the sheet on any emission of this value.
     */
    val dialogVisible: LiveData<Boolean>
    val message: LiveData<String>
    /**
     * Emits only when the pass check succeeds.
     */
    val passInfo: LiveData<LiveItemSelectShareData>
    /**
     * Emits when a pass check fails; polling has then ended.
     */
    val errorMessage: LiveData<String>

    fun showDialog()
}
