/*
 * Defines what a star talk screen reads from its source: LiveData for alerts, progress and talk
 * lists, plus calls to load the first, older and newer talks.
 */
package com.soldeno.lysn.chatmanage.openchat.bubble.artistsettings

import android.content.Context
import androidx.lifecycle.LiveData
import com.soldeno.lysn.ChatMessage
import com.soldeno.lysn.domains.Alert

interface StarTalkSource {

    fun getAlert(): LiveData<Alert>

    fun getProgress(): LiveData<Boolean>

    fun getTalks(): LiveData<List<ChatMessage>>

    fun loadInitialTalks(context: Context): LiveData<List<ChatMessage>>

    fun getEmptyTalks(context: Context): LiveData<List<ChatMessage>>

    fun loadMore(context: Context)

    fun loadNewer(context: Context)
}
