/*
 * Adds a password string to the shared BaseRequest device and user fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeletePaidUser(val password : String) : BaseRequest()
