/*
 * Required user index plus target user and action, both null unless passed.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteManagers(val useridx : String, var targetUserIdx : String? = null, var action : String? = null) : BaseRequest()
