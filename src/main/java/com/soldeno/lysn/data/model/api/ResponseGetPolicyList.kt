/*
 * Holds a nullable agreeList of strings and a nullable list of Policy objects.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.authentication.policy.data.Policy

class ResponseGetPolicyList : BaseResponse() {
	var agreeList: List<String>? = null
	var policyList: List<Policy>? = null
}
