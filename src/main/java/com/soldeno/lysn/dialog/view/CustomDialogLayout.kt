/*
 * Builds a dialog body from a header text view, a RecyclerView of item configs and a row of footer
 * buttons, over an overlay that can dismiss on tap. Callers set the header, items and buttons,
 * then call refreshLayout so padding matches the final header visibility and item types. The item
 * list is shared by reference with DialogItemAdapter, and the dismiss listener set here is passed
 * to that adapter, so rows, footer buttons and the overlay all close through one
 * OnDismissListener. Every click path first passes AppUtils.tryLockBusy.
 */
package com.soldeno.lysn.dialog.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.customdialog.dialog.ButtonConfig
import com.soldeno.lysn.customdialog.dialog.TextConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig
import com.soldeno.lysn.customdialog.listener.OnDismissListener
import com.soldeno.lysn.customdialog.listener.OutSideAutoCloser
import com.soldeno.lysn.databinding.DialogLayoutBinding

class CustomDialogLayout(context: Context) : LinearLayoutCompat(context), OutSideAutoCloser<Any> {
    // 뷰바인딩
    private val binding: DialogLayoutBinding =
        DialogLayoutBinding.inflate(LayoutInflater.from(context), this, true)


    /**
     * The adapter receives this same ArrayList, so items added here are the ones it reads.
     */
    private val itemList: ArrayList<TypedConfig> by lazy { ArrayList() }
    private val itemAdapter: DialogItemAdapter by lazy { DialogItemAdapter(itemList) }
    /**
     * Setting this also gives the adapter the same listener, so auto-dismissing rows and footer
     * buttons close the dialog through one callback.
     */
    var listener: OnDismissListener? = null
        set(value) {
            field = value
            itemAdapter.listener = value
        }

    init {
        binding.recyclerView.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
        }
    }

    // 아이템 패딩 정책 변경
    private fun updatePadding() {
        // With no items nothing changes and earlier padding stays. Type 1 counts as plain text and
        // 20, 21 and 22 as selectable; other types, such as 50, count as neither. The loop stops
        // once both are found, and a visible header also counts as plain text.
        if (itemList.isNotEmpty()) {
            var plainText = false
            var selectable = false
            for (item in itemList) {
                when (item.type) {
                    // 텍스트 타입
                    1 -> plainText = true
                    // 일반, 체크박스, 라디오박스 타입
                    20, 21, 22 -> selectable = true
                }
                if (plainText && selectable) {
                    break
                }
            }
            if (plainText.not()) {
                plainText = binding.header.visibility == View.VISIBLE
            }
            val strokeWidth =
                context.resources.getDimensionPixelSize(R.dimen.dialog_stroke_width) // 외곽선 (left, right만 처리)
            var topPadding = 0
            var listTopPadding = 0
            var bottomPadding = 0
            // Text only gives 18dp above the header and 18dp below the list. No text gives 6dp
            // above and below the list. Both give 18dp above the header and 6dp below the list.
            // Example: a visible header over only type 20 rows sets both flags, so the third
            // branch applies.
            when {
                plainText && selectable.not() -> {
                    topPadding = AppUtils.dpToPx(context, 18f)
                    bottomPadding = topPadding
                }
                plainText.not() -> {
                    listTopPadding = AppUtils.dpToPx(context, 6f)
                    bottomPadding = listTopPadding
                }
                plainText && selectable -> {
                    topPadding = AppUtils.dpToPx(context, 18f)
                    bottomPadding = AppUtils.dpToPx(context, 6f)
                }
            }
            binding.headerLayout.setPadding(0, topPadding, 0, 0)
            // Stroke width is applied only to the list's left and right edges.
            binding.recyclerView.setPadding(strokeWidth, listTopPadding, strokeWidth, bottomPadding)
        }
    }

    /**
     * A lone button is checked first because its index 0 is also the last index, so it gets the
     * whole-width drawable. With more buttons, the first and last get the left and right drawables
     * and middle ones the theme's selectableItemBackground.
     */
    private fun setButtonBackground(btn: View, index: Int, btnSize: Int) {
        if (btnSize == 1) {
            btn.setBackgroundResource(R.drawable.ripple_dialog_whole_btn)
        } else {
            when (index) {
                0 -> {
                    btn.setBackgroundResource(R.drawable.ripple_dialog_left_btn)
                }
                btnSize - 1 -> {
                    btn.setBackgroundResource(R.drawable.ripple_dialog_right_btn)
                }
                else -> {
                    val outValue = TypedValue()
                    btn.context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        outValue,
                        true
                    )
                    btn.setBackgroundResource(outValue.resourceId)
                }
            }
        }
    }

    private fun setHeader(@StringRes resId: Int) {
        binding.header.setText(resId)
        binding.header.visibility = View.VISIBLE
    }

    private fun setHeader(msg: SpannableStringBuilder) {
        binding.header.text = msg
        binding.header.visibility = View.VISIBLE
    }

    /**
     * An empty string hides the header, which updatePadding then treats as having no header text;
     * the other overloads always show it.
     */
    private fun setHeader(msg: String) {
        if (msg.isEmpty()) {
            binding.header.visibility = View.GONE
            return
        }
        binding.header.text = msg
        binding.header.visibility = View.VISIBLE
    }

    /**
     * False clears the overlay's listener, so hasOverlayClickListener then returns false. When
     * true, a tap first sends dismiss through the layout's listener, reached through this because
     * the parameter has the same name, and then calls the caller's listener.
     */
    fun setOverlayClick(value: Boolean, listener: View.OnClickListener?) {
        if (value.not()) {
            binding.overlay.setOnClickListener(null)
        } else {
            binding.overlay.setOnClickListener {
                if (AppUtils.tryLockBusy()) {
                    this.listener?.onDismiss()
                    listener?.onClick(it)
                }
            }
        }
    }

    // 레이아웃 변경
    fun refreshLayout() {
        // Call this after the header and items are set, since padding reads both.
        updatePadding()
    }

    // 하단 버튼 부착
    fun setFooterButtons(vararg footerFooterBtn: ButtonConfig) {
        setFooterButtons(listOf(*footerFooterBtn))
    }

    /**
     * Each button has width 0 and weight 1, so all buttons share the footer width equally. Text
     * comes from textRes first, then spannableText, then text.
     */
    fun setFooterButtons(footerFooterBtn: List<ButtonConfig>) {
        if (footerFooterBtn.isEmpty()) {
            binding.footer.visibility = View.GONE
        } else {
            binding.footer.visibility = View.VISIBLE
            val buttonSize = footerFooterBtn.size
            footerFooterBtn.forEachIndexed { index, config ->
                val button = TextView(context)
                setButtonBackground(button, index, buttonSize)
                config.textRes?.let { button.setText(it) }
                    ?: config.spannableText?.let { button.text = it }
                    ?: run { button.text = config.text }
                applyTextStyle(button, config)
                // The config's listener runs first, and dismiss is sent only when
                // isOutSideAutoClose is set.
                button.setOnClickListener {
                    if (AppUtils.tryLockBusy()) {
                        config.listener?.onClick(it)
                        if (config.isOutSideAutoClose) {
                            listener?.onDismiss()
                        }
                    }
                }
                binding.footer.addView(
                    button,
                    LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f)
                )
            }
        }
    }

    // 타이틀 설정 (String Res)
    fun setHeaderResId(@StringRes resId: Int) {
        setHeader(resId)
    }

    // 타이틀 설정 (View Config)
    fun bindHeader(header: TextConfig) {
        // Uses the same text priority as the footer buttons, and applies the style after the text.
        header.textRes?.let { setHeader(it) }
            ?: header.spannableText?.let { setHeader(it) }
            ?: setHeader(header.text)
        applyTextStyle(binding.header, header)
    }


    // 아이템 리스트 setter
    fun addItems(customDialogItem: List<TypedConfig>) {
        itemList.addAll(customDialogItem)
    }

    // 아이템 리스트 setter
    fun addItems(vararg customDialogItem: TypedConfig) {
        addItems(listOf(*customDialogItem))
    }

    // 배경 클릭 여부
    fun hasOverlayClickListener(): Boolean {
        return binding.overlay.hasOnClickListeners()
    }

    // 외부영역 클릭 dismiss 설정
    override fun setOutSideAutoClose(value: Boolean, listener: View.OnClickListener?): Any {
        return setOverlayClick(value, listener)
    }
}
