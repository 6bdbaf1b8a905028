package common

/** A request that the server accepted. */
object ApiSuccess
