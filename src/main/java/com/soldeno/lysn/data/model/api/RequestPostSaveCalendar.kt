/*
 * Request body holding a user index, a moim index and an optional alarm list, which stays null
 * unless the caller passes one.
 */
package com.soldeno.lysn.data.model.api

class RequestPostSaveCalendar(useridx: String, moimIdx: Long, alarmList: List<Map<String, Any>>? = null) : BaseRequest() {
    val useridx: String
    val moimIdx: Long
    var alarmList: List<Map<String, Any>>? = null

    init {
        this.useridx = useridx
        this.moimIdx = moimIdx
        this.alarmList = alarmList
    }
}
