/*
 * Holds a single nullable action string, annotated with FriendAction on the constructor parameter.
 */
package com.soldeno.lysn.data.model.api

class RequestPostBlockFriends(
    @param:FriendAction val action: String?
) : BaseRequest()
