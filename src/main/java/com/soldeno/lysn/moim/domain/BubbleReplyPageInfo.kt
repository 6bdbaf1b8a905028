/*
 * Page info with start and total page numbers and start/end date strings.
 */
package com.soldeno.lysn.moim.domain

class BubbleReplyPageInfo : PageInfo() {

    var startPage: Long? = null

    var startDT: String? = null

    var totalPage: Long? = null

    var endDT: String? = null
}
