/*
 * Each of the four string getters returns an empty string instead of null, so readers never need
 * null checks, even though the setters still accept null.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutTeamRoomProfile: BaseResponse() {
    var roomName: String? = null
        get() {
            return field ?: ""
        }
    var description: String? = null
        get() {
            return field ?: ""
        }
    var openChatProfileImg: String? = null
        get() {
            return field ?: ""
        }
    var openChatProfileThumbImg: String? = null
        get() {
            return field ?: ""
        }
}
