/*
 * Shows the month/year controller inside an AlertDialog with OK and Cancel buttons, both handled
 * by this class's onClick. The controller calls onDateChanged on each picker change, so the title
 * follows the selection as year.MM. OK hands the selection to the OnDateSetListener. The selection
 * is saved to and restored from the instance-state Bundle under the keys "year" and "month".
 */
package com.soldeno.lysn.calendar.monthyear;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordanex.bubble.playm.R;

public class MonthYearPickerDialog extends AlertDialog
        implements DialogInterface.OnClickListener,
        MonthYearPickerController.OnDateChangedListener {

    private MonthYearPickerController picker;
    /**
     * May be null; OK then only closes the dialog.
     */
    private OnDateSetListener listener;

    public interface OnDateSetListener {
        void onDateSet(int year, int monthOfYear);
    }

    @SuppressLint("InflateParams")
    public MonthYearPickerDialog(Context context, int theme,
                                 OnDateSetListener listener, int year, int monthOfYear) {
        // The view must be inflated from getContext(), which after super carries the dialog theme.
        super(context, theme);

        this.listener = listener;
        Context themeContext = getContext();
        LayoutInflater inflater = LayoutInflater.from(themeContext);
        View view = inflater.inflate(R.layout.month_year_picker, null);
        setView(view);
        setButton(BUTTON_POSITIVE, themeContext.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, themeContext.getString(android.R.string.cancel), this);
        picker = new MonthYearPickerController(view);
        // Passing this registers onDateChanged; the selection is clamped to the controller's
        // bounds.
        picker.init(year, monthOfYear, this);
        // The month is zero-based and zero-padded, so monthOfYear 2 gives the suffix ".03".
        setTitle(year + "." + String.format("%02d", monthOfYear + 1));
    }

    public MonthYearPickerDialog(Context context, OnDateSetListener listener, int year,
                                 int monthOfYear) {
        // A theme of 0 lets AlertDialog take the default dialog theme from the context.
        this(context, 0, listener, year, monthOfYear);
    }

    @Override
    public void onDateChanged(int year, int month) {
        setTitle(year + "." + String.format("%02d", month + 1));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case BUTTON_POSITIVE:
                // The soft keyboard is hidden first, and only when a view in the dialog holds
                // focus.
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null && imm.isActive()) {
                    if(getWindow() != null && getWindow().getCurrentFocus() != null)
                    imm.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // Focus is cleared before getYear and getMonth are read.
                picker.clearPickerFocus();
                if (listener != null) {
                    listener.onDateSet(picker.getYear(), picker.getMonth());
                }
                break;
            case BUTTON_NEGATIVE:
                InputMethodManager imm2 = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm2 != null && imm2.isActive()) {
                    if(getWindow() != null && getWindow().getCurrentFocus() != null)
                        imm2.hideSoftInputFromWindow(getWindow().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                cancel();
                break;
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the keys written by onSaveInstanceState. init clamps them again and keeps this
        // dialog as the listener.
        int year = savedInstanceState.getInt("year");
        int month = savedInstanceState.getInt("month");
        picker.init(year, month, this);
    }

    @Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", picker.getYear());
        state.putInt("month", picker.getMonth());
        return state;
    }

    @Override
    public void show() {
        // Nothing is shown when AppUtils.isContextInvalid reports the context.
        if (com.soldeno.lysn.tools.AppUtils.isContextInvalid(getContext())) {
            return;
        }
        super.show();
    }
}
