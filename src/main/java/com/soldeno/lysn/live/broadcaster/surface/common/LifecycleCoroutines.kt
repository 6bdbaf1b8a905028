package com.soldeno.lysn.live.broadcaster.surface.common

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

/**
 * Runs the block in the fragment's lifecycle scope, so it is cancelled when the fragment is destroyed.
 */
fun Fragment.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)

fun launchUI(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job =
    owner.lifecycleScope.launch(block = block)

/**
 * Collects the flow in the owner's lifecycle scope and hands each value to the action.
 */
fun <T> Flow<T>.collectUI(owner: LifecycleOwner, action: suspend (T) -> Unit): Job =
    owner.lifecycleScope.launch { collect { action(it) } }
