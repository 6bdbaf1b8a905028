/*
 * Wraps the selected-emoticon preview layout and the WebpView inside it, found once at
 * construction.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import com.melrevik.dontalk2.webp.WebpView
import com.tordanex.bubble.playm.R

class EmoticonPreviewViews(private val layout: View) {
    private val webpView: WebpView = layout.findViewById(R.id.selected_emoticon_webp)

    fun getLayout(): View = layout

    fun getWebpView(): WebpView = webpView
}
