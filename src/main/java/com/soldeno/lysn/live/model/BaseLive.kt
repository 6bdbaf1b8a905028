/*
 * Combines the five live contracts into one type for implementers.
 */
package com.soldeno.lysn.live.model

interface BaseLive : LiveState, LiveLike, LiveViewer, LiveTime, LiveLikeHit
