/*
 * Each access of gson builds a fresh Gson instance; nothing is cached.
 */
package com.soldeno.lysn.live.player.model

import com.google.gson.Gson

internal val PlayRepositoryImpl.gson get() = Gson()
