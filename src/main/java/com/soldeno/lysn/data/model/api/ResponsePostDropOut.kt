/*
 * Declares no members, leaving only what BaseResponse itself provides to callers.
 */
package com.soldeno.lysn.data.model.api

class ResponsePostDropOut : BaseResponse()
