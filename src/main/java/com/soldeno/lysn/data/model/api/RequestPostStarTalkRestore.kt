/*
 * Restore request body whose command is fixed to "getRoomChatToRestore" and whose order defaults
 * to descending. The openPung Boolean is turned into the string "True" or "False".
 */
package com.soldeno.lysn.data.model.api

class RequestPostStarTalkRestore(roomidx: String?, count: Long, openPung: Boolean) : BaseRequest() {
    /**
     * startidx stays null until a caller sets it.
     */
    var startidx: Long? = null
    val roomidx: String?
    val count: Long
    val command: String
    var isOpenPung: String
    var orderBy: Int

    companion object {
        const val ORDER_ASC = 1
        const val ORDER_DESC = 2
    }

    init {
        this.roomidx = roomidx
        this.count = count
        this.command = "getRoomChatToRestore"
        this.isOpenPung = "False"
        this.orderBy = ORDER_DESC
        this.isOpenPung = if(openPung) "True" else "False"
    }
}
