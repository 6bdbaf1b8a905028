/*
 * Request carrying the nullable user index of the rejected target.
 */
package com.soldeno.lysn.data.model.api

class RequestPostRejectFriendRequested(val targetUseridx: String?) : BaseRequest()
