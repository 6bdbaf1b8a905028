/*
 * Request body describing a menu under parentMenuIdx. The useridx, menuProperty and parentMenuIdx
 * values are required; the rest are optional.
 */
package com.soldeno.lysn.data.model.api

class RequestPostMenu(
    useridx:String,
    menuProperty:Int,
    parentMenuIdx:Long,
    menuLinkURL:String? = null,
    menuName:String? = null,
    menuAuth:MutableMap<String,Int>? = null,
    useFlag:Int? = null
) :BaseRequest() {
    val useridx = useridx
    val menuProperty = menuProperty
    val parentMenuIdx = parentMenuIdx
    val menuLinkURL:String? = menuLinkURL
    val menuName:String? = menuName
    /**
     * menuAuth is the only field here that can be replaced after construction; it maps String keys
     * to Int values.
     */
    var menuAuth:MutableMap<String,Int>? = menuAuth
    val useFlag:Int? = useFlag
}
