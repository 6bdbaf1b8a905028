/*
 * Request with no fields of its own beyond what BaseRequest provides.
 */
package com.soldeno.lysn.data.model.api

class RequestGetOptionalProfile : BaseRequest() {
}
