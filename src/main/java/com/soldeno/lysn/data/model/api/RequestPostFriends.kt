/*
 * Request body listing the useridx values of the friends to post.
 */
package com.soldeno.lysn.data.model.api

class RequestPostFriends(
    var usersidx: MutableList<String>?
) : BaseRequest()
