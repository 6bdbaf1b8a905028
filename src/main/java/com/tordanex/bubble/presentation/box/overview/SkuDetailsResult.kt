package com.tordanex.bubble.presentation.box.overview

/**
 * An item of the box overview grid. The view model sets the key (the talk index), the click
 * action and the cell size with its corner dimens after it builds the item.
 */
abstract class SkuDetailsResult {
    var MediaBrowserCompatItemReceiver: String = ""
    var MediaDescriptionCompat: (() -> Unit)? = null
    var RemoteActionCompatParcelizer: QueryPurchasesParamsBuilder? = null
}
