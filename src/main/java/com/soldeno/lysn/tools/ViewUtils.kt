/*
 * Top-level helpers, compiled into the JVM class ViewUtils, that set a view's enabled, selected
 * and activated flags, load a circular profile image, and apply a typeface style or an underline
 * to text. Several functions are aliases that forward to one shared implementation. The fragment
 * check and view release helpers forward to AppUtils.
 */
@file:JvmName("ViewUtils")

package com.soldeno.lysn.tools

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.soldeno.lysn.GlideUtils
import com.soldeno.lysn.tools.image.ProfileImageLoader

fun setViewEnabled(view: View, isEnabled: Boolean) {
    view.isEnabled = isEnabled
}

/**
 * Does nothing for a null view or when AppUtils reports the view's context invalid. A null or
 * empty url shows the default profile; any other url is loaded by Glide with the default circle
 * transform.
 */
fun loadImage(view: ImageView?, url: String?) {
    if (view == null) return
    val context = view.context
    if (AppUtils.isContextInvalid(context)) {
        return
    }
    if (url.isNullOrEmpty()) {
        ProfileImageLoader.loadDefaultProfile(context, view)
    } else {
        GlideUtils.getRequestManager(context)
            .load(url)
            .apply(ProfileImageLoader.createDefaultCircleTransform(context))
            .into(view)
    }
}

fun setViewSelected(view: View, isSelected: Boolean) {
    view.isSelected = isSelected
}

fun setTextStyle(view: TextView, style: Int) {
    // Maps 1 to bold, 2 to italic and 3 to bold italic; any other value, such as 0 or 7, gives
    // normal.
    val typefaceStyle = when (style) {
        1 -> Typeface.BOLD
        2 -> Typeface.ITALIC
        3 -> Typeface.BOLD_ITALIC
        else -> Typeface.NORMAL
    }
    // Deriving from the current typeface keeps its family while changing only the style.
    view.setTypeface(Typeface.create(view.typeface, typefaceStyle), typefaceStyle)
}

fun setUnderline(view: TextView, isUnderline: Boolean) {
    // False leaves the text untouched, so an underline already on it stays.
    if (!isUnderline) {
        return
    }
    val textValue = view.text
    if (textValue.isNotEmpty()) {
        val spannable = SpannableString(textValue)
        // The span covers the whole text, for example indices 0 to 5 for a five-letter word.
        spannable.setSpan(UnderlineSpan(), 0, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.text = spannable
    }
}

fun setEnabledState(view: View, isEnabled: Boolean) = setViewEnabled(view, isEnabled)

fun setSelectedState(view: View, isSelected: Boolean) = setViewSelected(view, isSelected)

fun applySelected(view: View, isSelected: Boolean) = setViewSelected(view, isSelected)

fun applyLevel(view: TextView, style: Int) = setTextStyle(view, style)

// An emphasized text is bold.
fun applyStyle(view: TextView, emphasized: Boolean) = setTextStyle(view, if (emphasized) 1 else 0)

fun setImageActive(view: ImageView, isActive: Boolean) {
    view.isActivated = isActive
}

fun isFragmentInvalid(fragment: androidx.fragment.app.Fragment?): Boolean = AppUtils.isFragmentInvalid(fragment)

fun releaseView(rootView: View?) = AppUtils.releaseView(rootView)
