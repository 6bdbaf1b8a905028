/*
 * Holds a nullable list of target user index strings.
 */
package com.soldeno.lysn.data.model.api

class RequestGetStarTalkByOrderId (
    val targetUserIdxList : List<String>?
): BaseRequest() {
}
