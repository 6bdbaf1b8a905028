/*
 * Single flag holding whether the lobby may be passed.
 */
package com.soldeno.lysn.live.store.model

data class PassInfo(val pass: Boolean)
