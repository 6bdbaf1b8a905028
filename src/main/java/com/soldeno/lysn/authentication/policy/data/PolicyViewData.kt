/*
 * One policy with its checked state, which is a var and can change in place.
 */
package com.soldeno.lysn.authentication.policy.data

data class PolicyViewData(val policy: Policy, var checked: Boolean)
