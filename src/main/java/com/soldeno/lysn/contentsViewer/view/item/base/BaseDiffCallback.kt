/*
 * Shared generic base for the DiffUtil item callbacks used by contents adapters.
 */
package com.soldeno.lysn.contentsViewer.view.item.base

import androidx.recyclerview.widget.DiffUtil

abstract class BaseDiffCallback<K> : DiffUtil.ItemCallback<K>()
