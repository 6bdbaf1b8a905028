/*
 * Carries a nullable list of policy type strings alongside the shared fields.
 */
package com.soldeno.lysn.data.model.api

class RequestDeleteUserPolicyAgreement(val policyTypeList : List<String>?) : BaseRequest()
