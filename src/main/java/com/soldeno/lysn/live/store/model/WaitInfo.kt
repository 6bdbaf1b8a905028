/*
 * Pairs a nullable waiting count, which defaults to null, with a required enable flag.
 */
package com.soldeno.lysn.live.store.model

data class WaitInfo(
    val waiting: Int? = null,
    val enable: Boolean
)
