/*
 * Adds one nullable map from string keys to Boolean flags, null by default.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostChatRoomsAlarm : BaseResponse() {
    var roomalarm: Map<String,Boolean>? = null
}
