/*
 * Request carrying only an immutable, non-null useridx string.
 */
package com.soldeno.lysn.data.model.api

class RequestGetSaveCalendar (
    val useridx : String
):BaseRequest() {
}
