package com.soldeno.lysn.contentsViewer.view.item.base

import java.io.Serializable

/**
 * 선택 인덱스, 개수, 체크 여부를 담는 직렬화 가능한 상태.
 */
open class SelectionState : Serializable {
    /** 선택된 인덱스 (기본값 -1) */
    var selectedIndex = -1
    /** 개수 */
    var count = 0
    /** 체크 여부 */
    var checked = false
}
