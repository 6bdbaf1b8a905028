package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A dialog of texts and buttons. */
data class DialogModel(val texts: List<DialogText>, val buttons: List<DialogButton>)
