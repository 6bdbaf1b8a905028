package com.tordanex.bubble.presentation.friendsList.viewmodel

/** The button that closes a dialog. */
class CancelDialogButton : DialogButton()
