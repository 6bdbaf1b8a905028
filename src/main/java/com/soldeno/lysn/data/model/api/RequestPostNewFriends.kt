/*
 * Request body with a nullable list of user indexes and an action that defaults to "del".
 */
package com.soldeno.lysn.data.model.api

class RequestPostNewFriends(useridx: List<String>?) :BaseRequest(){
    val useridx = useridx
    var action = "del"
}
