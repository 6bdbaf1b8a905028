/*
 * Lists the three replay playback states: playing, paused, ended.
 */
package com.soldeno.lysn.live.replay.data

enum class PlaybackState { PLAYING, PAUSED, END }
