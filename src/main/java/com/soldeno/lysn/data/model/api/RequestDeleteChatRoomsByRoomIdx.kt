/*
 * BaseRequest with one nullable text value added to the shared fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteChatRoomsByRoomIdx(val text: String?) : BaseRequest()
