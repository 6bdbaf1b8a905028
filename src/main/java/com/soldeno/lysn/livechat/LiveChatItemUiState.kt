/*
 * One chat row; the diff callback compares only ckey.
 */
package com.soldeno.lysn.livechat

data class LiveChatItemUiState(
    val ckey: String,
    val sender: String,
    val name: String,
    val message: String
)
