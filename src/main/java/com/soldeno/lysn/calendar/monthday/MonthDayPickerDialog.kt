/*
 * An AlertDialog with two NumberPickers, one for the month (1–12) and one for the day, that shows
 * the current choice as an "MM.DD" title and reports it to a listener. The constructor stores the
 * starting values before it binds the pickers, so the pickers open on those values. The picker
 * listeners, the buttons and the saved-state Bundle all read or write selectedMonth and
 * selectedDay. When confirmOnShow is set, show() replaces the OK handler after the dialog is
 * shown.
 */
package com.soldeno.lysn.calendar.monthday

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.NumberPicker
import com.tordanex.bubble.playm.R
import com.soldeno.lysn.tools.AppUtils

/**
 * The secondary constructor passes theme 0. A month or day of 0 means no starting value.
 */
class MonthDayPickerDialog @SuppressLint("InflateParams") constructor(
    context: Context?,
    theme: Int,
    mDateSetListener: OnMonthDaySetListener,
    month: Int,
    day: Int,
    confirmOnShow: Boolean
) : AlertDialog(context, theme),
    DialogInterface.OnClickListener {
    /**
     * Called with the month (1–12) and a day within that month's range.
     */
    interface OnMonthDaySetListener {
        fun onMonthDaySet(month: Int, day: Int)
    }

    private val listener: OnMonthDaySetListener
    private var monthPicker: NumberPicker? = null
    private var dayPicker: NumberPicker? = null
    private var initialMonth: Int = 0
    private var initialDay: Int = 0
    private var selectedMonth = 0
    private var selectedDay = 0
    private val monthKey = "MONTH"
    private val dayKey = "DAY"
    private val maxDays31 = 31
    private val maxDays30 = 30
    /**
     * February allows 29 in every year, because the dialog has no year to check for leap years.
     */
    private val maxDaysFebruary = 29
    private val confirmOnShow: Boolean

    init {
        this.listener = mDateSetListener
        this.confirmOnShow = confirmOnShow

        val inflater = LayoutInflater.from(this.context)
        val view = inflater.inflate(R.layout.month_day_picker, null)
        setView(view)

        this.initialMonth = month
        this.initialDay = day

        // Both buttons route to onClick below.
        setButton(BUTTON_POSITIVE, this.context.getString(android.R.string.ok), this)
        setButton(BUTTON_NEGATIVE, this.context.getString(android.R.string.cancel), this)

        // This must run before bindViews, which copies selectedMonth and selectedDay into the
        // pickers.
        setInitialValues(month, day)

        bindViews(view)

        monthPicker?.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            updateDayRange(newVal)
            selectedMonth = newVal

            if(dayPicker != null){
                selectedDay = dayPicker!!.value
            }
            updateTitle(selectedMonth, selectedDay)
        })
        dayPicker?.setOnValueChangedListener(NumberPicker.OnValueChangeListener { picker, oldVal, newVal ->
            selectedDay = newVal
            updateTitle(selectedMonth, selectedDay)
        })
    }

    constructor(
        context: Context?,
        listener: OnMonthDaySetListener,
        month: Int,
        day: Int,
        confirmOnShow: Boolean
    ) : this(context, 0, listener, month, day, confirmOnShow) {
    }

    private fun clearPickerFocus() {
        monthPicker?.clearFocus()
        dayPicker?.clearFocus()
    }

    private fun hideKeyboard() {
        val imm: InputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val window: Window? = this.window
        if(imm.isActive && window != null) {
            val focusView: View? = window.currentFocus
            if(focusView != null){
                imm.hideSoftInputFromWindow(focusView.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    /**
     * A null month, meaning there is no month picker, allows 31 days.
     */
    private fun updateDayRange(month: Int?) {
        if(month == null) {
            dayPicker?.maxValue = maxDays31
            return
        }

        when(month) {
            2 -> dayPicker?.maxValue = maxDaysFebruary
            4,6,9,11 -> dayPicker?.maxValue = maxDays30
            else -> dayPicker?.maxValue = maxDays31
        }
    }

    private fun bindViews(view: View) {
        monthPicker = view.findViewById(R.id.month)
        dayPicker = view.findViewById(R.id.day)

        if(monthPicker != null) {
            monthPicker!!.minValue = 1
            monthPicker!!.maxValue = 12
            // NumberPicker keeps its value inside min..max, so reading it back replaces an
            // out-of-range start such as 0 with an in-range value.
            monthPicker!!.value = selectedMonth
            selectedMonth = monthPicker!!.value
        }

        if(dayPicker != null) {
            dayPicker!!.minValue = 1
            // The day range is set from the month before the day is assigned, so a day such as 31
            // is clamped for shorter months.
            updateDayRange(monthPicker?.value)
            dayPicker!!.value = selectedDay
            selectedDay = dayPicker!!.value
        }

        updateTitle(selectedMonth, selectedDay)
    }

    private fun setInitialValues(month: Int, day: Int) {
        // Zero means unset. A month of 0 returns early, so the day is ignored too.
        if(month == 0) {
            return
        }

        selectedMonth = month

        if(day == 0) {
            return
        }

        selectedDay = day
    }

    /**
     * For example, month 3 and day 7 produce "03.07".
     */
    private fun updateTitle(month: Int, day: Int) {
        val monthZeroPadding = String.format("%02d", month)
        val dayZeroPadding = String.format("%02d", day)
        setTitle("${monthZeroPadding}.${dayZeroPadding}")
    }

    /**
     * Reports the current selection without the default dismiss.
     */
    private fun handleConfirmClick(dialog: MonthDayPickerDialog, view: View) {
        dialog.listener.onMonthDaySet(dialog.selectedMonth, dialog.selectedDay)

    }

    /**
     * Focus is cleared first so that a number typed into a picker is committed before the
     * selection is read. OK reports the selection and Cancel cancels the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        clearPickerFocus()
        hideKeyboard()

        when(which) {
            BUTTON_POSITIVE -> this.listener.onMonthDaySet(selectedMonth, selectedDay)
            BUTTON_NEGATIVE -> {
                this.cancel()
            }
        }
    }

    /**
     * Follows the same order as bindViews: month, then day range, then day. A missing key reads as
     * 0 and is clamped by the picker.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        var month: Int = savedInstanceState.getInt(monthKey)
        var day: Int = savedInstanceState.getInt(dayKey)
        selectedMonth = month
        selectedDay = day
        monthPicker?.value = selectedMonth
        selectedMonth = monthPicker?.value ?: selectedMonth
        updateDayRange(monthPicker?.value)
        dayPicker?.value = selectedDay
        selectedDay = dayPicker?.value ?: selectedDay
        updateTitle(selectedMonth, selectedDay)
    }

    /**
     * Saves the selection under monthKey and dayKey for onRestoreInstanceState.
     */
    override fun onSaveInstanceState(): Bundle {
        val state: Bundle = super.onSaveInstanceState()
        state.putInt(monthKey, selectedMonth)
        state.putInt(dayKey, selectedDay)
        return state
    }

    /**
     * Nothing is shown when AppUtils.isContextInvalid returns true. getButton only returns a
     * button once the dialog has been shown, so the handler is replaced after super.show().
     */
    override fun show() {
        if (!AppUtils.isContextInvalid(context)) {
            super.show()
            if (confirmOnShow) {
                // Replaces the default handler so the dialog stays open after confirming
                getButton(BUTTON_POSITIVE).setOnClickListener { view: View ->
                    handleConfirmClick(this, view)
                }
            }
        }
    }
}
