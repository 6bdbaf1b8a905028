/*
 * Turns two initial dimensions into an output width and height chosen by an orientation id. Each
 * branch returns either the smaller or the larger of the two values, so swapping the inputs gives
 * the same result and only the orientation id changes it.
 */
package com.soldeno.lysn.live.broadcaster.surface.model

data class ResolutionModel(
  private var initialWidth: Float,
  private var initialHeight: Float,
  private var orientation: Int = Orientation.AUTO.id,
  private var isLandscape: Boolean = false) {

  /**
   * A tie counts as false, but then both values are equal and either branch gives the same number.
   */
  private val isWidthGreaterThanHeight
    get() = initialWidth > initialHeight

  /**
   * For 1280x720 in either order, PORTRAIT gives 1280, while LANDSCAPE, SQUARE and any other id
   * give 720.
   */
  fun width(): Float {
    return when (orientation) {
      Orientation.LANDSCAPE.id -> {
        if (isWidthGreaterThanHeight) {
          initialHeight
        } else {
          initialWidth
        }
      }
      Orientation.PORTRAIT.id -> {
        if (isWidthGreaterThanHeight) {
          initialWidth
        } else {
          initialHeight
        }
      }

      Orientation.SQUARE.id -> {
        if (isWidthGreaterThanHeight) {
          initialHeight
        } else {
          initialWidth
        }
      }

      else -> {
        if (isWidthGreaterThanHeight) {
          initialHeight
        } else {
          initialWidth
        }
      }
    }
  }

  /**
   * For 1280x720, LANDSCAPE and other ids give 1280, while PORTRAIT and SQUARE give 720, so SQUARE
   * takes the smaller value on both axes.
   */
  fun height(): Float {
    return when (orientation) {
      Orientation.LANDSCAPE.id -> {
        if (isWidthGreaterThanHeight) {
          initialWidth
        } else {
          initialHeight
        }
      }
      Orientation.PORTRAIT.id -> {
        if (isWidthGreaterThanHeight) {
          initialHeight
        } else {
          initialWidth
        }
      }

      Orientation.SQUARE.id -> {
        if (isWidthGreaterThanHeight) {
          initialHeight
        } else {
          initialWidth
        }
      }

      else -> {
        if (isWidthGreaterThanHeight) {
          initialWidth
        } else {
          initialHeight
        }
      }
    }
  }
}
