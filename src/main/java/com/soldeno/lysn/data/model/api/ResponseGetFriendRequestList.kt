/*
 * Declares nothing; all members are inherited from ActivityAPIResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetFriendRequestList : ActivityAPIResponse() {
}
