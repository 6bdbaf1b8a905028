/*
 * Two top-level string constants that name email auth types.
 */
package com.soldeno.lysn.data.model.api

val FORK_EMAIL_AUTH_TYPE_MOIM_PROTECTOR = "MOIM_PROTECTOR"
val FORK_EMAIL_AUTH_TYPE_PROTECTOR = "PROTECTOR"
