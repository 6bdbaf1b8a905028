/*
 * Request wrapping a nullable list of string-to-string maps, one per entry.
 */
package com.soldeno.lysn.data.model.api

class RequestPostPhoneBookUsers(val list: List<Map<String, String>>?) : BaseRequest()
