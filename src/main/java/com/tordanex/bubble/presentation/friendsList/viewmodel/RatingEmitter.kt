/*
 * Reads a list once from UserDataReader and emits it to the collector as one value.
 */
package com.tordanex.bubble.presentation.friendsList.viewmodel

import common.UserDataReader
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun emitRatings(collector: FlowCollector<List<Any?>>) {
    val list: List<Any?> = UserDataReader.readList()
    collector.emit(list)
}
