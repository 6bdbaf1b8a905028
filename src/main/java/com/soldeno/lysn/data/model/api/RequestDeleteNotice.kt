/*
 * Carries a required user index on top of the shared BaseRequest data.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteNotice(val useridx : String) : BaseRequest()
