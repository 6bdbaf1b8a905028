/*
 * Requires useridx and moimIdx, while the other eleven fields default to null. Only attachFileInfo
 * and attendeeList are mutable, and the dates are plain strings whose format is not checked here.
 */
package com.soldeno.lysn.data.model.api

class RequestPostCalendar(
    val useridx: String,
    val moimIdx: Long,
    val title: String? = null,
    val startDate: String? = null,
    val endDate: String? = null,
    val allDayFlag: Int? = null,
    val description: String? = null,
    val calendarIdx: Long? = null,
    val etcMetaData: String? = null,
    var attachFileInfo: List<Map<String, Any>>? = null,
    val calendarAuth: Int? = null,
    var attendeeList: List<Map<String, Any>>? = null,
    val type: Int? = null
): BaseRequest()
