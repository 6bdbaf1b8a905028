/*
 * Wraps a single required useridx in a BaseRequest subclass.
 */
package com.soldeno.lysn.data.model.api

class RequestGetSettings(
    val useridx: String
): BaseRequest()
