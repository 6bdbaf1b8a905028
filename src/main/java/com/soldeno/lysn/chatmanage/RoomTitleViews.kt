/*
 * Looks up the chat room title bar's controls once from its layout and hands them out through
 * getters. It attaches no listeners and sets no text.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.TextView
import com.tordanex.bubble.playm.R

class RoomTitleViews(private val layout: View) {
    /**
     * Lookups happen only here in the constructor, so the layout must already hold these views.
     * The getters keep returning these same instances even if the hierarchy changes later.
     */
    private val backButton: View = layout.findViewById(R.id.room_title_back)
    private val leftDummy: View = layout.findViewById(R.id.room_title_left_dummy)
    private val infoLayout: View = layout.findViewById(R.id.room_title_info_layout)
    private val nameView: TextView = layout.findViewById(R.id.room_title_name)
    private val usersCountView: TextView = layout.findViewById(R.id.room_title_users_count)
    private val handlerView: View = layout.findViewById(R.id.room_title_handler)
    private val searchView: View = layout.findViewById(R.id.room_title_search)
    private val moreView: View = layout.findViewById(R.id.room_title_more)
    private val closeView: View = layout.findViewById(R.id.room_title_close)

    fun getBackButton(): View = backButton

    fun getCloseView(): View = closeView

    fun getLayout(): View = layout

    fun getLeftDummy(): View = leftDummy

    fun getMoreView(): View = moreView

    fun getSearchView(): View = searchView

    fun getNameView(): TextView = nameView

    fun getInfoLayout(): View = infoLayout

    fun getUsersCountView(): TextView = usersCountView

    fun getHandlerView(): View = handlerView
}
