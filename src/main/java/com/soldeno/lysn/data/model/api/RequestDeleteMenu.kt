/*
 * BaseRequest with a required user index and an empty class body.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteMenu(val useridx: String) : BaseRequest() {}
