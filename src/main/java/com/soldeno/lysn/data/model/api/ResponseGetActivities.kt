/*
 * Adds nothing to ActivityAPIResponse; it only gives that response its own type.
 */
package com.soldeno.lysn.data.model.api

class ResponseGetActivities : ActivityAPIResponse()
