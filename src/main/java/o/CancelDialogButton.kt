package o

/** The button that closes a dialog. */
class CancelDialogButton : DialogButton()
