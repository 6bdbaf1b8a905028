package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A button of a dialog. */
abstract class DialogButton
