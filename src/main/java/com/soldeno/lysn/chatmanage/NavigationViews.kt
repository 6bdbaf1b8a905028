/*
 * Wraps the room's navigation layout together with its up and down buttons, looked up once in the
 * constructor.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import com.tordanex.bubble.playm.R

class NavigationViews(private val layout: View) {
    private val upButton: View = layout.findViewById(R.id.room_navigation_up)
    private val downButton: View = layout.findViewById(R.id.room_navigation_down)

    fun getDownButton(): View = downButton

    fun getLayout(): View = layout

    fun getUpButton(): View = upButton
}
