package common

/** An alert dialog with one message resource. */
data class AlertDialogData(val messageRes: Int)
