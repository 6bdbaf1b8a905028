/*
 * Mutable holder for start and end date strings and a subtype, filled from a map by putAll.
 */
package com.soldeno.lysn.domains

import com.soldeno.lysn.AppUtils

class StarTalkData {

    var startDT: String? = null
    var endDT: String? = null
    var subType: Int? = null

    fun putAll(data: Map<String, Any>?) {
        if (data == null) {
            return
        }
        // Absent or null keys leave the current value untouched, so repeated putAll calls merge.
        data.get(START_DT)?.let {
            startDT = it.toString()
        }
        data.get(END_DT)?.let {
            endDT = it.toString()
        }
        data.get(SUB_TYPE)?.let {
            subType = AppUtils.toInteger(it)
        }
    }

    companion object {
        const val START_DT = "startDT"
        const val END_DT = "endDT"
        const val SUB_TYPE = "subType"
    }
}
