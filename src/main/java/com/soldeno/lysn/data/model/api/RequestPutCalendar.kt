package com.soldeno.lysn.data.model.api

/**
 *
 * @param allDayFlag
 * 0:하루이벤트  1:일정이벤트
 * @param calendarIdx
 * 중복된 일정이 없을 경우 null or -1
 * @param type
 * 0:일정 1:생일 2:기념일
 */
class RequestPutCalendar(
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
        val type: Int? = null,
): BaseRequest() {}
