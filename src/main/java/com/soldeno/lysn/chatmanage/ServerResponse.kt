package com.soldeno.lysn.chatmanage

/** The outcome of a backend request: accepted, or refused with the server's error code. */
sealed class ServerResponse {
    object Success : ServerResponse()
    data class Error(val code: Int) : ServerResponse()
}
