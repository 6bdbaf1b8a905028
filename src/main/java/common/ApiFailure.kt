package common

/** A request that the server refused, with its result code. */
data class ApiFailure(val code: Int)
