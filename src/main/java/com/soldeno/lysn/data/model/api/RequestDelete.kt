/*
 * Member removal request: a target user and three required flags, with manager, redbell flag and
 * description left null unless set.
 */
package com.soldeno.lysn.data.model.api

class RequestDelete(val targetUserIdx : String,
                    val postDeleteFlag : Int,
                    val inviteFlag : Int,
                    val blockFlag : Int,
                    var managerUserIdx : String? = null,
                    var redbellFlag : Int? = null,
                    var description : String? = null) : BaseRequest() {

}
