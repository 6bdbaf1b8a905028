/*
 * Rename call's response, carrying only the BaseResponse envelope fields.
 */
package com.soldeno.lysn.data.model.api

class ResponsePutFriendsName : BaseResponse()
