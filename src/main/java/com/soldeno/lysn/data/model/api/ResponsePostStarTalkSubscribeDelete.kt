/*
 * Declares no fields of its own; only BaseResponse's fields carry data.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostStarTalkSubscribeDelete: BaseResponse() {
}
