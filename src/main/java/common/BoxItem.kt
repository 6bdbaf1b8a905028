/*
 * Each page of the box detail screen is one of seven data-class variants, so a when over BoxItem
 * covers every kind. Every variant keeps the index of the talk it was built from and an optional
 * background color. Only Text, LinkText and QuoteText have var text and isTranslated, so only they
 * can switch between original and translated text. copyItem returns a data-class copy that can be
 * changed before it replaces the listed item.
 */
package common

import android.text.SpannableString

/** A page of the box detail screen, built from one saved talk. */
sealed class BoxItem {
    abstract val talkIdx: Long

    /** A copy that can be changed without touching the item in the shown list. */
    abstract fun copyItem(): BoxItem

    data class Text(
        override val talkIdx: Long,
        val bgColor: String?,
        var text: String,
        val anicon: String?,
        val sticon: String?,
        val emoticonId: String?,
        var isTranslated: Boolean,
    ) : BoxItem() {
        /**
         * copy() is shallow. Reassigning text or isTranslated on the copy leaves the listed item
         * as it was.
         */
        override fun copyItem() = copy()
    }

    data class LinkText(
        override val talkIdx: Long,
        val bgColor: String?,
        var text: SpannableString,
        var isTranslated: Boolean,
    ) : BoxItem() {
        /**
         * The copy shares the same SpannableString object. Setting spans on it would also change
         * the listed item; only reassigning text keeps the two apart.
         */
        override fun copyItem() = copy()
    }

    data class QuoteText(
        override val talkIdx: Long,
        val bgColor: String?,
        var text: String,
        var isTranslated: Boolean,
    ) : BoxItem() {
        override fun copyItem() = copy()
    }

    data class Live(
        override val talkIdx: Long,
        val bgColor: String?,
        val iconRes: Int,
        val title: String,
    ) : BoxItem() {
        override fun copyItem() = copy()
    }

    data class Image(
        override val talkIdx: Long,
        val bgColor: String?,
        val url: String?,
        val thumbUrl: String?,
    ) : BoxItem() {
        override fun copyItem() = copy()
    }

    data class Video(
        override val talkIdx: Long,
        val bgColor: String?,
        val url: String?,
        val thumbUrl: String?,
    ) : BoxItem() {
        override fun copyItem() = copy()
    }

    data class Audio(
        override val talkIdx: Long,
        val bgColor: String?,
        val url: String?,
        val durationMillis: Long,
    ) : BoxItem() {
        override fun copyItem() = copy()
    }
}
