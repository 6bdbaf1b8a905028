/*
 * Request holding a required user index and a search start and end date, all strings.
 */
package com.soldeno.lysn.data.model.api

class RequestGetCalendars(val useridx: String, val searchStartDate: String, val searchEndDate: String) : BaseRequest()
