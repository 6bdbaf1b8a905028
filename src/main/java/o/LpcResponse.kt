package o

/** The outcome of a backend request: accepted, or refused with the server's error code. */
sealed class LpcResponse {
    object Success : LpcResponse()
    data class Error(val code: Int) : LpcResponse()
}
