/*
 * Request with one optional, mutable moim index that is null by default.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMembershipCards(var moimIdx: Long? = null) : BaseRequest()
