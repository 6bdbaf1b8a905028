/*
 * Pairs a live ID with a hidden chat key; both default to null.
 */
package com.soldeno.lysn.live.model

data class LiveHiddenChat(val liveID: String? = null, val hiddenCkey: String? = null)
