/*
 * Holds one main-menu popup's type, one-time flag and mutable display state, order and attached
 * info. Equality and hashing use type, state and the one-time flag, so the hash changes whenever
 * state is reassigned.
 */
package com.soldeno.lysn.mainmenu

import com.soldeno.lysn.domains.PopUpInfo

class MainMenuPopup(val type: String, state: Int = -1, val isVisibleOneTime: Boolean) {
    var state = -1 // -1: 초기상태, 1: 표시 대기, 2: 표시중, 3: 닫힘

    var order = -1 // Popup 초기상태 : -1 update order: 1 -> 선택, 2 -> 강제
    var popupInfo: PopUpInfo? = null

    /**
     * The constructor's state parameter is not a property, so init copies it over the field's -1
     * default.
     */
    init {
        this.state = state
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainMenuPopup) return false

        if (type != other.type) return false
        if (state != other.state) return false
        if (isVisibleOneTime != other.isVisibleOneTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + state
        result = 31 * result + if (isVisibleOneTime) 1 else 0
        return result
    }

    override fun toString(): String {
        return "MainMenuPopup(type=$type, state=$state, isVisibleOneTime=$isVisibleOneTime)"
    }

}
