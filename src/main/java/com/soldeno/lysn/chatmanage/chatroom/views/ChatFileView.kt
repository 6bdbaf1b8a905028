package com.soldeno.lysn.chatmanage.chatroom.views

import android.content.Context
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.chatmanage.whisper.model.NameIdPair
import com.soldeno.lysn.dialog.CustomAlertDialog
import com.soldeno.lysn.file.FileBoxManager
import com.soldeno.lysn.tools.DialogItem
import com.tordanex.bubble.playm.R
import java.io.File

/**
 * A file talk, shown by the file's name. A tap offers what the file box offers for the file (open
 * once it is saved here, save while it is not; a file no longer kept says so), then goes to the
 * listener, which refreshes the list.
 */
class ChatFileView(context: Context) : ChatExtendsView(context) {

    fun interface FileViewListener {
        fun onFileClick(message: ChatMessage)
    }

    private var listener: FileViewListener? = null
    private val textView = addTextContent()

    fun setIOnFileViewListener(listener: FileViewListener?) {
        this.listener = listener
    }

    override fun setTalk(m: ChatMessage, nameIdPair: NameIdPair?, theme: Int) {
        super.setTalk(m, nameIdPair, theme)
        textView.text = m.fileInfo?.fileName ?: m.message ?: ""
        textView.setOnClickListener {
            showFileMenu(m)
            listener?.onFileClick(m)
        }
    }

    private fun showFileMenu(m: ChatMessage) {
        val file = m.fileInfo
        val manager = FileBoxManager.getInstance()
        val dialog = CustomAlertDialog(context)
        if (file == null || !manager.isFileAvailable(context, file)) {
            dialog.setTitleMessageButtons(context.getString(R.string.dongwon_file_deleted_message), null, null)
        } else if (manager.getSavedPath(context, file)?.let { File(it).exists() } == true) {
            dialog.setVerticalButtons(arrayListOf(DialogItem(context.getString(R.string.dontalk_open), null, false) {
                dialog.dismiss()
                manager.openFile(context, file)
            }))
        } else {
            dialog.setVerticalButtons(arrayListOf(DialogItem(context.getString(R.string.save), null, false) {
                dialog.dismiss()
                manager.startDownload(context, file)
            }))
        }
        dialog.show()
    }
}
