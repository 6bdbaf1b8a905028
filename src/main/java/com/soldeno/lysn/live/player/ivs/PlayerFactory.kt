/*
 * Builds an Amazon IVS Player for the given Context by handing it to Player.Factory.create.
 */
package com.soldeno.lysn.live.player.ivs

import android.content.Context
import com.amazonaws.ivs.player.Player

class PlayerFactory {
    fun createPlayer(context: Context): Player {
        return Player.Factory.create(context)
    }
}
