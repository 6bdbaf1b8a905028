/*
 * Holds the views of one dialog row and fills them from a config. The constructor sets selector
 * visibility, gravity and minimum height once from the view type, and RecyclerView reuses a holder
 * only for rows of that same type. The bind methods then set padding, text, style and click
 * listeners for each item. setCheckedState and setRadioState show config state through isSelected,
 * which the text colour list from createTextColor also responds to.
 */
package com.soldeno.lysn.dialog.view

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.AppUtils
import com.soldeno.lysn.MyApplication
import com.soldeno.lysn.customdialog.dialog.ItemConfig
import com.soldeno.lysn.customdialog.dialog.KeywordTipConfig
import com.soldeno.lysn.customdialog.dialog.TypedConfig

class DialogItemViewHolder(private val view: View, viewType: Int) : RecyclerView.ViewHolder(view) {
    // 뷰 객체
    private val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)
    private val textLayout: LinearLayout = itemView.findViewById(R.id.text_layout)
    private val msgView: TextView = itemView.findViewById(R.id.msg)
    private val selector: View = itemView.findViewById(R.id.selector)
    private val leftSelector: View = itemView.findViewById(R.id.left_selector)

    private fun bindCheckbox(item: KeywordTipConfig, listener: View.OnClickListener) {
        setCheckedState(item)
        // Sets the same listener on textLayout again, so tapping the text also toggles the
        // checkbox.
        textLayout.setOnClickListener(listener)
    }

    private fun bindLayoutClick(listener: View.OnClickListener) {
        itemLayout.setOnClickListener(listener)
    }

    private fun bindPadding(item: TypedConfig) {
        // Padding values are in dp and are converted with the application context; if that context
        // is null, the previous padding stays.
        MyApplication.getAppContext()?.let {
            val padLeft = AppUtils.dpToPx(it, item.paddingLeft)
            val padRight = AppUtils.dpToPx(it, item.paddingRight)
            val padTop = AppUtils.dpToPx(it, item.paddingTop)
            val padBottom = AppUtils.dpToPx(it, item.paddingBottom)
            itemLayout.setPadding(padLeft, padTop, padRight, padBottom)
        }
    }

    private fun bindRadioSelector(item: ItemConfig, listener: View.OnClickListener) {
        setRadioState(item)
        // bindText already put the same listener on textLayout, so both the text and the selector
        // trigger it.
        selector.setOnClickListener(listener)
    }

    /**
     * Text comes from textRes, then spannableText, then text. A null listener clears any listener
     * a previous row left on textLayout.
     */
    private fun bindText(item: TypedConfig, listener: View.OnClickListener?) {
        item.textRes?.let { msgView.setText(it) }
            ?: item.spannableText?.let { msgView.text = it }
            ?: run { msgView.text = item.text }
        applyTextStyle(msgView, item)
        textLayout.setOnClickListener(listener)
    }

    fun bindCheckableItem(item: KeywordTipConfig, onClickListener: View.OnClickListener) {
        bindPadding(item)
        bindText(item, onClickListener)
        bindCheckbox(item, onClickListener)
    }

    fun bindClickableItem(item: ItemConfig, onClickListener: View.OnClickListener) {
        bindPadding(item)
        bindText(item, onClickListener)
        bindLayoutClick(onClickListener)
    }

    fun bindRadioItem(item: ItemConfig, onClickListener: View.OnClickListener) {
        bindPadding(item)
        bindText(item, onClickListener)
        bindRadioSelector(item, onClickListener)
    }

    fun bindPlainItem(item: TypedConfig) {
        bindPadding(item)
        bindText(item, item.listener)
    }

    /**
     * Types 1 and 50 center the text and drop the minimum height, and 50 also shows leftSelector.
     * Types 21 and 22 left-align the text, show the selector with a checkbox or radio drawable,
     * and keep a height of at least 49dp. Other types, such as 20, keep the layout's defaults.
     */
    init {
        // 타입에 따른 UI 표출 갱신
        when (viewType) {
            // 텍스트
            1 -> {
                leftSelector.visibility = View.GONE
                textLayout.gravity = Gravity.CENTER
                selector.visibility = View.GONE
                itemLayout.minimumHeight = 0
            }
            // 키워드 팁
            50 -> {
                leftSelector.visibility = View.VISIBLE
                textLayout.gravity = Gravity.CENTER
                selector.visibility = View.GONE
                itemLayout.minimumHeight = 0
            }
            // 체크박스
            21 -> {
                leftSelector.visibility = View.GONE
                textLayout.gravity = Gravity.LEFT
                selector.visibility = View.VISIBLE
                selector.setBackgroundResource(R.drawable.tm_ic_checkbox_01_selector)
                itemLayout.minimumHeight =
                    AppUtils.dpToPx(itemView.context, 49f)
            }
            // 라디오박스
            22 -> {
                leftSelector.visibility = View.GONE
                textLayout.gravity = Gravity.LEFT
                selector.visibility = View.VISIBLE
                selector.setBackgroundResource(R.drawable.tm_ic_radio_selector)
                itemLayout.minimumHeight =
                    AppUtils.dpToPx(itemView.context, 49f)
            }
        }
    }

    fun getItemLayout(): LinearLayout {
        return itemLayout
    }

    fun getMsgView(): TextView {
        return msgView
    }

    fun getItemView(): View {
        return view
    }

    // 다시 보지 않기 선택에 따른 레이아웃 변경
    fun setCheckedState(item: KeywordTipConfig) {
        // Selecting msgView switches it to the selected colour of its ColorStateList, when
        // applyTextStyle has set one.
        leftSelector.isSelected = item.isNoReShow
        msgView.isSelected = item.isNoReShow
    }

    // 라디오박스 선택에 따른 레이아웃 변경
    fun setRadioState(item: ItemConfig) {
        selector.isSelected = item.isCheckable
    }
}
