/*
 * Declares nothing; every member comes from ActivityAPIResponse.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetFriendRequestedList : ActivityAPIResponse() {
}
