/*
 * Request body for manager actions; only useridx is required, while targetUserIdx and action
 * default to null.
 */
package com.soldeno.lysn.data.model.api

class RequestPostManagers(useridx:String, targetUserIdx:String? = null, action:String? = null) :BaseRequest(){
    val useridx = useridx
    var targetUserIdx:String? = targetUserIdx
    var action:String? = action
}
