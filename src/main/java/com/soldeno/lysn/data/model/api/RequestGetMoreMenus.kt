/*
 * Request carrying a single nullable user index and nothing else.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMoreMenus(val useridx: String?) : BaseRequest()
