/*
 * Holds a team room profile request; all five constructor arguments are nullable with no default,
 * so each must be passed.
 */
package com.soldeno.lysn.data.model.api

class RequestPutTeamRoomProfile(
    val useridx: String?,
    var openChatProfileImg: String?,
    var openChatProfileThumbImg: String?,
    var roomName: String?,
    var description: String?
) : BaseRequest()
