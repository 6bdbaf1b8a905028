/*
 * Finds the top search bar, its edit text, and its back and cancel controls once from a root view
 * at construction. It adds no behaviour of its own.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.EditText
import com.tordanex.bubble.playm.R

class SearchViews(root: View) {
    private val backButton: View = root.findViewById(R.id.btnSearchBack)
    private val cancelView: View = root.findViewById(R.id.view_top_search_cancel)
    private val editText: EditText = root.findViewById(R.id.et_top_search_edit)
    private val searchBar: View = root.findViewById(R.id.top_search)

    fun getBackButton(): View = backButton

    fun getCancelView(): View = cancelView

    fun getEditText(): EditText = editText

    fun getSearchBar(): View = searchBar
}
