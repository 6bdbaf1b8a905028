/*
 * Adds a required user index to BaseRequest's shared device and locale fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeletePost(val useridx : String) : BaseRequest()
