/*
 * Holds a user's index and nickname, both empty strings by default.
 */
package com.soldeno.lysn.moim.domain

class BubbleReplyUserProfile {

    var useridx: String = ""

    var nickname: String = ""
}
