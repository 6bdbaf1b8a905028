/*
 * Request with an optional list type and upgrade flag string, both null by default.
 */
package com.soldeno.lysn.data.model.api

class RequestGetMoimPolicyList(var listType: String? = null, var upgradeYn: String? = null) : BaseRequest()
