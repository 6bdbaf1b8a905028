/*
 * Request body carrying a single nullable username and nothing else.
 */
package com.soldeno.lysn.data.model.api

class RequestPutFriendsName(
        val username: String?
): BaseRequest() {}
