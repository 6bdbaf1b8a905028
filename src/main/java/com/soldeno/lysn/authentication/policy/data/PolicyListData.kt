/*
 * Pairs the loaded policies with the server's agree list, which may be null.
 */
package com.soldeno.lysn.authentication.policy.data

data class PolicyListData(
        val policyList: List<Policy>,
        val agreeList: List<String>?
)
