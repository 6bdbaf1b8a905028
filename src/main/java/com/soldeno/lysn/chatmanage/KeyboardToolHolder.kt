/*
 * Finds the chat input bar's views once. The bar layout is looked up by id in the given view, and
 * each child is looked up inside that layout, so those ids must be under
 * room_keyboard_tool_layout. Two helpers set the visibility of the whole bar and of its menus.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.TextView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.tools.EditTextBackEvent

class KeyboardToolHolder(view: View) {
    val layout: View = view.findViewById<View>(R.id.room_keyboard_tool_layout)
    val menus: View
    val pung: TextView
    val inputField: EditTextBackEvent
    val emoticon: View
    val send: View
    val dim: View

    init {
        menus = layout.findViewById(R.id.keyboard_tool_menus)
        pung = layout.findViewById(R.id.keyboard_tool_pung)
        inputField = layout.findViewById(R.id.keyboard_tool_input_field)
        emoticon = layout.findViewById(R.id.keyboard_tool_emoticon)
        send = layout.findViewById(R.id.keyboard_tool_send)
        dim =
            layout.findViewById(R.id.keyboard_tool_dim)
    }

    fun setLayoutVisibility(visibility: Int) {
        layout.visibility = visibility
    }

    fun setMenusVisible(visible: Boolean) {
        // GONE lets hidden menus take up no space in the layout.
        menus.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
