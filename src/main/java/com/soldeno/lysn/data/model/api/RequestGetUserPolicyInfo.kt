/*
 * Keeps the list only as JSON text in policyTypeList and does not store the raw list.
 */
package com.soldeno.lysn.data.model.api

import com.soldeno.lysn.api.v1.ApiClient

class RequestGetUserPolicyInfo(
    val fieldName: String?,
    list: ArrayList<String>?
) : BaseRequest() {
    val policyTypeList: String?
    init {
        // A null list gives null, and gson turns the list ["a","b"] into the text ["a","b"].
        policyTypeList = if (list == null) null else ApiClient.gson.toJson(list)
    }
}
