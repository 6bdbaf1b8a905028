package com.tordanex.bubble.presentation.box.overview

/**
 * An item of the box overview grid. The view model sets the key (the talk index), the click
 * action and the cell size with its corner dimens after it builds the item.
 */
abstract class BoxOverviewItem {
    var key: String = ""
    var onClick: (() -> Unit)? = null
    var cellSpec: CellSpec? = null
}
