/*
 * Carries a user index, a moim index and the calendar indexes to remove together.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteCalendar(val useridx : String, val moimIdx : Long, val calendarIdxList : List<Long>) : BaseRequest()
