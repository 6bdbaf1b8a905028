/*
 * Request body carrying a nullable list of policy type strings.
 */
package com.soldeno.lysn.data.model.api

class RequestPostUserPolicyAgreement(val policyTypeList: List<String>?) : BaseRequest()
