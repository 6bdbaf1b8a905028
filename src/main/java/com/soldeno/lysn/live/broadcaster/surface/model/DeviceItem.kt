/*
 * Device type, id and direction, plus a mutable selection flag and a view id defaulting to -1.
 */
package com.soldeno.lysn.live.broadcaster.surface.model

data class DeviceItem(
  private val type: String,
  private val deviceId: String,
  private val direction: String,
  private var isSelected: Boolean = false,
  private var viewId: Int = -1)
