/*
 * Request with a single nullable list type, restricted by the GetPolicyListType annotation.
 */
package com.soldeno.lysn.data.model.api

class RequestGetPolicyList(@GetPolicyListType val listType: String?) : BaseRequest()
