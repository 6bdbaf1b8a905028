/*
 * Request body carrying one action string, constrained by the FriendAction annotation.
 */
package com.soldeno.lysn.data.model.api

class RequestPostFavoriteFriends(
    @FriendAction val action: String?
) : BaseRequest()
