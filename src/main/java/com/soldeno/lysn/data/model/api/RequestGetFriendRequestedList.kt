/*
 * Request with two flags, where isStatusChange defaults to false when omitted.
 */
package com.soldeno.lysn.data.model.api

class RequestGetFriendRequestedList(val hasRecommended: Boolean, val isStatusChange: Boolean = false) : BaseRequest()
