package com.soldeno.lysn.chatmanage.openchat.bubble

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import com.tordanex.bubble.playm.R

/**
 * 버블 모드 텍스트의 @@@ 자리표시자를 사용자 이름으로 바꾸고 볼드 스팬을 적용하는 포맷터.
 */
object BubbleNameFormatter {

    /**
     * @@@ 자리표시자가 포함된 문자열을 받아 사용자 이름을 볼드 처리한 Spannable을 반환한다.
     *
     * @param context 리소스 접근용 컨텍스트
     * @param text    원문 텍스트 (예: "@@@ 님, 안녕하세요!")
     * @return        볼드 스팬이 적용된 Spannable. context가 없거나 @@@가 없으면 null 반환.
     */
    fun createBoldNameSpannable(context: Context?, text: String?): Spannable? {
        // With no context there is nothing to format, so the result is null.
        context ?: return null
        text?.let { s ->
            val mark = "@@@"
            // Text without the placeholder returns null even when it is not null, so callers need
            // their own fallback.
            if(s.contains(mark)) {
                val userName = context.getString(R.string.artist_bubble_user_name)
                val len = userName.length
                val replaced = s.replace(mark, userName)
                val sp = SpannableStringBuilder(replaced)

                // Every occurrence of the user name is bolded, including ones already in the
                // source text. Example: "@@@ 님" with name "Fan" becomes "Fan 님", bold over 0..3.
                var startIdx = 0
                while (true) {
                    val idx = replaced.indexOf(userName, startIdx)
                    if (idx < 0) break
                    val endIdx = idx + len
                    sp.setSpan(
                        StyleSpan(Typeface.BOLD),
                        idx,
                        endIdx,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    // The search resumes after the match, so spans never overlap.
                    startIdx = endIdx
                }
                return sp
            }
        }
        return null
    }
}
