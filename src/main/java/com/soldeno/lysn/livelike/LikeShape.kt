/*
 * Enumerates the seven shapes a Like can carry; Like defaults to HEART.
 */
package com.soldeno.lysn.livelike

enum class LikeShape {
    HEART,
    PARTICLE1,
    PARTICLE2,
    PARTICLE3,
    PARTICLE4,
    PARTICLE5,
    ARTIST_IP,
}
