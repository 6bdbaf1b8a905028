/*
 * Carries an optional Policy and a nullable agreement flag, where null is distinct from false.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.authentication.policy.data.Policy

class ResponseGetUserPolicyInfo(
    val policyInfo: Policy? = null,
    val isAgree: Boolean? = null
) : BaseResponse()
