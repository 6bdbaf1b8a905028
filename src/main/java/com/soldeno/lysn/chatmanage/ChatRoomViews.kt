/*
 * Mutable container that a chat room screen fills with its views and view holders one setter at a
 * time and reads back through matching getters. Every slot is nullable and starts null. Nothing
 * here checks that a slot was set, so callers must handle null or set the slot first.
 */
package com.soldeno.lysn.chatmanage

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import com.soldeno.lysn.tools.LinearLayoutThatDetectsSoftKeyboard

class ChatRoomViews {

    private var keyboardLayout: LinearLayoutThatDetectsSoftKeyboard? = null
    private var listView: ListView? = null
    private var imageView: ImageView? = null
    private var dummyView: View? = null
    private var contentView: View? = null
    /**
     * Storing a WhisperReceiverViews here does not run its findViews, so its child getters stay
     * null until that is called separately.
     */
    private var whisperViews: WhisperReceiverViews? = null
    /**
     * Three slots are named differently from their types: chatInputViews holds a
     * KeyboardToolHolder, pagerViews a NewMessageHolder and actionViews a RoomOverlayHolder.
     */
    private var chatInputViews: KeyboardToolHolder? = null
    private var navigationViews: NavigationViews? = null
    private var pagerViews: NewMessageHolder? = null
    private var emoticonPreviewViews: EmoticonPreviewViews? = null
    private var roomTitleViews: RoomTitleViews? = null
    private var searchViews: SearchViews? = null
    private var actionViews: RoomOverlayHolder? = null
    private var overlayViews: OverlayChatViews? = null
    private var bottomPanelViews: BottomPanelViews? = null

    /**
     * Each getter returns whatever was last set, null included.
     */
    fun getBottomPanelViews(): BottomPanelViews? = bottomPanelViews

    fun getNavigationViews(): NavigationViews? = navigationViews

    fun getChatInputViews(): KeyboardToolHolder? = chatInputViews

    fun getListView(): ListView? = listView

    fun getPagerViews(): NewMessageHolder? = pagerViews

    fun getActionViews(): RoomOverlayHolder? = actionViews

    fun getContentView(): View? = contentView

    fun getImageView(): ImageView? = imageView

    fun getKeyboardLayout(): LinearLayoutThatDetectsSoftKeyboard? = keyboardLayout

    fun getSearchViews(): SearchViews? = searchViews

    fun getEmoticonPreviewViews(): EmoticonPreviewViews? = emoticonPreviewViews

    fun getDummyView(): View? = dummyView

    fun getOverlayViews(): OverlayChatViews? = overlayViews

    fun getRoomTitleViews(): RoomTitleViews? = roomTitleViews

    fun getWhisperViews(): WhisperReceiverViews? = whisperViews

    /**
     * Setters only replace the reference: passing null clears a slot, and the previous object is
     * left untouched.
     */
    fun setBottomPanelViews(views: BottomPanelViews?) {
        bottomPanelViews = views
    }

    fun setNavigationViews(views: NavigationViews?) {
        navigationViews = views
    }

    fun setChatInputViews(views: KeyboardToolHolder?) {
        chatInputViews = views
    }

    fun setListView(view: ListView?) {
        listView = view
    }

    fun setPagerViews(views: NewMessageHolder?) {
        pagerViews = views
    }

    fun setActionViews(views: RoomOverlayHolder?) {
        actionViews = views
    }

    fun setContentView(view: View?) {
        contentView = view
    }

    fun setImageView(view: ImageView?) {
        imageView = view
    }

    fun setKeyboardLayout(layout: LinearLayoutThatDetectsSoftKeyboard?) {
        keyboardLayout = layout
    }

    fun setSearchViews(views: SearchViews?) {
        searchViews = views
    }

    fun setEmoticonPreviewViews(views: EmoticonPreviewViews?) {
        emoticonPreviewViews = views
    }

    fun setDummyView(view: View?) {
        dummyView = view
    }

    fun setOverlayViews(views: OverlayChatViews?) {
        overlayViews = views
    }

    fun setRoomTitleViews(views: RoomTitleViews?) {
        roomTitleViews = views
    }

    fun setWhisperViews(views: WhisperReceiverViews?) {
        whisperViews = views
    }
}
