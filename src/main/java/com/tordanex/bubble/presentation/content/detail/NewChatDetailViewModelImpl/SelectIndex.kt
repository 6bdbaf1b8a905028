/*
 * Replaces selectedIndex with index, which openSelectedContent later reads.
 */
package com.tordanex.bubble.presentation.content.detail

import kotlinx.coroutines.flow.update

internal fun NewChatDetailViewModelImpl.selectIndex(index: Int) {
    selectedIndex.update { index }
}
