package o

/** A button of a dialog. */
abstract class DialogButton
