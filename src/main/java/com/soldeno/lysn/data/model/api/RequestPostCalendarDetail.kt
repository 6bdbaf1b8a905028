/*
 * Request body naming a user, a moim and the calendar entries to fetch in detail.
 */
package com.soldeno.lysn.data.model.api

class RequestPostCalendarDetail(
    val useridx: String,
    val moimIdx: Long,
    val calendarIdxList: MutableList<Long>
) : BaseRequest()
