/*
 * API response with a policy list, agreed item strings, a description and a policy type, all
 * nullable and null by default.
 */
package com.soldeno.lysn.moim.domain

import com.soldeno.lysn.authentication.policy.data.Policy
import com.soldeno.lysn.domains.DontalkAPIResponseBase

class MoimPolicyResponseData : DontalkAPIResponseBase() {

    var policyList: List<Policy>? = null

    var agreeList: List<String>? = null

    var description: String? = null

    var policyType: Int? = null
}
