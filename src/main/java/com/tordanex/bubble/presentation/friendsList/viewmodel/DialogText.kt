package com.tordanex.bubble.presentation.friendsList.viewmodel

/** A text of a dialog: a plain text or a string resource, with its colour and size. */
class DialogText private constructor(val text: String?, val textRes: Int) {
    var textColorRes: Int = 0
    var textSize: Float = 0f

    constructor(text: String) : this(text, 0)

    constructor(textRes: Int) : this(null, textRes)
}
