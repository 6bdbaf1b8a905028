/*
 * Renders one chat row and forwards taps on it to the LiveChatViewModel. The adapter calls either
 * bind or bindHighlighted, and both reattach click listeners on every call.
 */
package com.soldeno.lysn.livechat

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.databinding.ContentLayoutBinding

class LiveChatViewHolder(
    private val binding: ContentLayoutBinding,
    val viewModel: LiveChatViewModel
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Name and message go to separate views. Listeners are replaced here so that a recycled
     * holder's row tap reports the current item, not the one it showed before.
     */
    fun bind(uiState: LiveChatItemUiState) {
        // 사용자 이름과 메시지 바인딩 (스팬 처리 없이)
        binding.subtitleText.text = uiState.name
        binding.titleText.text = uiState.message

        // 최신 버튼 클릭 이벤트
        binding.footerLayout.setOnClickListener { onLatestClick(it) }

        // 사용자 선택 시
        binding.contentLayout.setOnClickListener { onItemClick(uiState, it) }
    }

    private fun onLatestClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        viewModel.onBottomButtonClick()
    }

    private fun onItemClick(uiState: LiveChatItemUiState, view: View) {
        // Taps are ignored whenever AppUtils.isClickAllowed() returns false.
        if (!AppUtils.isClickAllowed()) return
        // Only the sender's identity fields are passed on; the message text is not.
        viewModel.onUserSelected(uiState.ckey, uiState.sender, uiState.name)
    }

    /**
     * The name is tinted inside the same text as the message.
     */
    fun bindHighlighted(uiState: LiveChatItemUiState) {
        // 사용자 이름과 메시지 바인딩 (스팬 처리)
        val nickName = uiState.name
        val message = uiState.message
        // Two spaces separate the parts. For example, name "Kim" and message "hi" give "Kim  hi".
        val entireMessage = "$nickName  $message"
        val spanEntireMessage = SpannableStringBuilder(entireMessage)
        // The tint covers indices 0 until nickName.length, so in that example only "Kim" at 0..3
        // is coloured. The exclusive flags stop the span from spreading to text inserted at its
        // edges.
        spanEntireMessage.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(binding.root.context, R.color.clr_wh_50)),
            0, nickName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.titleText.text = spanEntireMessage

        // 최신 버튼 클릭 이벤트
        binding.footerLayout.setOnClickListener { onHighlightLatestClick(it) }

        // 사용자 선택 시
        binding.contentLayout.setOnClickListener { onHighlightItemClick(uiState, it) }
    }

    /**
     * This behaves the same as onLatestClick and is wired only from bindHighlighted.
     */
    private fun onHighlightLatestClick(view: View) {
        if (!AppUtils.isClickAllowed()) return
        viewModel.onBottomButtonClick()
    }

    private fun onHighlightItemClick(uiState: LiveChatItemUiState, view: View) {
        if (!AppUtils.isClickAllowed()) return
        viewModel.onUserSelected(uiState.ckey, uiState.sender, uiState.name)
    }
}
