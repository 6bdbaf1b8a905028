package com.soldeno.lysn.data.model.api

/**
 * Marks the policy list type of a policy list request, such as "all" or "required". Kept at runtime.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class GetPolicyListType
