package o

/** The button that confirms a dialog and runs its action. */
class ConfirmDialogButton(val action: () -> Unit) : DialogButton()
