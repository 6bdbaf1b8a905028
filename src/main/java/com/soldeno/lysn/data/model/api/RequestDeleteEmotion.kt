/*
 * Adds a required user index, the only field beyond BaseRequest's shared data.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteEmotion(val useridx : String) : BaseRequest()
