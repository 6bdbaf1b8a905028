/*
 * Request body for a policy agreement, with an optional list of policy types and an optional
 * single policyType.
 */
package com.soldeno.lysn.data.model.api

class RequestPostMoimUserPolicyAgreement(policyTypeList: List<String>? = null, policyType: Int? = null): BaseRequest() {
    var policyTypeList: List<String>? = policyTypeList
    var policyType: Int? = policyType
}
