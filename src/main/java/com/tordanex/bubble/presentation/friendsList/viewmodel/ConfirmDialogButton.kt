package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The button that confirms a dialog and runs its action. */
class ConfirmDialogButton(val action: () -> Unit) : DialogButton()
