/*
 * Wraps a no-argument callback; invoking it calls the wrapped function directly.
 */
package com.soldeno.lysn.chatmanage.specialmessage

internal class MentionRoomUpdateCallback(
  private val callback: () -> Unit,
) : () -> Unit by callback
