/*
 * Drives a month picker and a year picker that together edit one selected year and month, kept
 * between a minimum and a maximum date. Both pickers share a single change listener. It rebuilds
 * the selection in the scratch `calendar`, clamps it with setSelectedYearMonth, reshapes the month
 * picker's range and labels in updatePickers, then tells the listener. setLocale must run first,
 * because it creates every Calendar and the month names that the picker setup and the bound
 * setters read. The constructor sets the bounds before init selects the current month.
 */
package com.soldeno.lysn.calendar.monthyear;

import android.view.View;
import android.widget.NumberPicker;

import com.tordanex.bubble.playm.R;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

public class MonthYearPickerController {

    /**
     * Wheel of month indexes 0 to monthCount-1, shown through the monthNames labels.
     */
    private final NumberPicker monthPicker;
    private final NumberPicker yearPicker;
    private int monthCount;
    private Locale locale;
    /**
     * Scratch Calendar used by the change listener and the bound setters; it holds no lasting
     * state between calls.
     */
    private Calendar calendar;
    private Calendar minDate;
    private Calendar maxDate;
    /**
     * The instant the pickers show; getYear and getMonth read from it.
     */
    private Calendar selectedDate;
    private String[] monthNames;
    private OnDateChangedListener listener;

    public interface OnDateChangedListener {

        void onDateChanged(int year, int month);
    }

    public MonthYearPickerController(View view) {
        // On this first call every Calendar field is still null, so copyCalendar gives each one
        // the current time.
        setLocale(Locale.getDefault());
        NumberPicker.OnValueChangeListener onChangeListener = new NumberPicker.OnValueChangeListener() {
            /**
             *
             * @param picker
             *            the NumberPicker associated with this listener
             * @param oldVal
             *            the previous value
             * @param newVal
             *            the new value
             */
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Update calendar
                calendar.setTimeInMillis(selectedDate.getTimeInMillis());
                if (picker == monthPicker) {
                  // check if wheel passing to the next year
                  if (oldVal == 11 && newVal == 0) {
                    calendar.add(Calendar.MONTH, 1);
                  } else if (oldVal == 0 && newVal == 11) {
                    // The reverse wrap, January to December, is one month back into the previous
                    // year.
                    calendar.add(Calendar.MONTH, -1);
                  } else {
                    // A move without a wrap shifts by the difference; going from 3 to 5 adds two
                    // months.
                    calendar.add(Calendar.MONTH, newVal - oldVal);
                  }
                } else if (picker == yearPicker) {
                    // Only the year changes here; the day is capped again in setSelectedYearMonth.
                    calendar.set(Calendar.YEAR, newVal);
                } else {
                    // Only the two pickers built in this constructor register this listener.
                    throw new IllegalArgumentException();
                }

                // Constrain calendar within the min and max dates
                setSelectedYearMonth(calendar.get(Calendar.YEAR), calendar
                        .get(Calendar.MONTH));

                // Update UI
                updatePickers();
                notifyListener();
            }
        };

        monthPicker = (NumberPicker) view.findViewById(R.id.month);
        monthPicker.setMinValue(0);
        // monthCount comes from setLocale; for 12 months this gives values 0 to 11, which match
        // the monthNames indexes.
        monthPicker.setMaxValue(monthCount - 1);
        monthPicker.setDisplayedValues(monthNames);
        monthPicker.setOnLongPressUpdateInterval(200);
        monthPicker.setOnValueChangedListener(onChangeListener);

        yearPicker = (NumberPicker) view.findViewById(R.id.year);
        yearPicker.setOnLongPressUpdateInterval(100);
        yearPicker.setOnValueChangedListener(onChangeListener);

        // initialize the date range and select the current date
        calendar.clear();
        calendar.set(Calendar.YEAR, 1900);
        calendar.set(Calendar.MONTH, 0);
        calendar.set(Calendar.DATE, 1);
        setMinDate(calendar.getTimeInMillis());
        // The upper bound is built the same way, at midnight of 31 December 2100.
        calendar.clear();
        calendar.set(Calendar.YEAR, 2100);
        calendar.set(Calendar.MONTH, 11);
        calendar.set(Calendar.DATE, 31);
        setMaxDate(calendar.getTimeInMillis());
        selectedDate.setTimeInMillis(System.currentTimeMillis());
        // A null listener means no callback until init is called again with one.
        init(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH),
                null);
    }

    /**
     * Gives a new Calendar for the locale at the same instant as the one passed in. A null input
     * gives the current time.
     */
    private Calendar copyCalendar(Calendar calendar, Locale locale) {
        if (calendar == null) return Calendar.getInstance(locale);
        long timeInMillis = calendar.getTimeInMillis();
        Calendar copyCalendar = Calendar.getInstance(locale);
        copyCalendar.setTimeInMillis(timeInMillis);
        return copyCalendar;
    }

    /**
     * Reports the clamped selection, not the raw picker values.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onDateChanged(getYear(), getMonth());
        }
    }

    /**
     * Day of month (capped at the new month's length) and time of day are kept from selectedDate.
     * Past a bound, the whole instant of that bound replaces the selection, so the bound check in
     * updatePickers can match it.
     */
    private void setSelectedYearMonth(int year, int month) {
        int day = selectedDate.get(Calendar.DAY_OF_MONTH);
        // Setting day 1 first keeps a day such as the 31st from rolling into the following month
        // while the year and month are changed.
        selectedDate.set(Calendar.DAY_OF_MONTH, 1);
        selectedDate.set(Calendar.YEAR, year);
        selectedDate.set(Calendar.MONTH, month);
        // Restores the old day, capped at the new month's length; day 31 moved into April becomes
        // 30.
        selectedDate.set(Calendar.DAY_OF_MONTH,
                Math.min(day, selectedDate.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (selectedDate.before(minDate)) {
            selectedDate.setTimeInMillis(minDate.getTimeInMillis());
        }
        else if (selectedDate.after(maxDate)) {
            selectedDate.setTimeInMillis(maxDate.getTimeInMillis());
        }
    }

    private void updatePickers() {
        // Calendar.equals compares full calendar state. The month range is cut only when the
        // selection sits exactly on a bound.
        if (selectedDate.equals(minDate)) {
            // Labels are dropped before the range changes, so the old label array is never paired
            // with the new range.
            monthPicker.setDisplayedValues(null);
            // On the lower bound, earlier months are not offered. The wheel runs from the bound's
            // month to the last month, and wrapping is off.
            monthPicker.setMinValue(selectedDate.get(Calendar.MONTH));
            monthPicker.setMaxValue(
                    selectedDate.getActualMaximum(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        }
 else if (selectedDate.equals(maxDate)) {
            monthPicker.setDisplayedValues(null);
            // On the upper bound, the wheel runs from the first month to the bound's month.
            monthPicker.setMinValue(
                    selectedDate.getActualMinimum(Calendar.MONTH));
            monthPicker.setMaxValue(selectedDate.get(Calendar.MONTH));
            monthPicker.setWrapSelectorWheel(false);
        }
 else {
            monthPicker.setDisplayedValues(null);
            monthPicker.setMinValue(0);
            monthPicker.setMaxValue(11);
            monthPicker.setWrapSelectorWheel(true);
        }

        // Don't show month names that are beyond our min and max dates
        String[] displayedValues = Arrays.copyOfRange(monthNames,
                monthPicker.getMinValue(), monthPicker.getMaxValue() + 1);
        monthPicker.setDisplayedValues(displayedValues);

        // Year range follows the min and max dates
        yearPicker.setMinValue(minDate.get(Calendar.YEAR));
        yearPicker.setMaxValue(maxDate.get(Calendar.YEAR));
        yearPicker.setWrapSelectorWheel(false);
        // Values are set last, after both ranges and label sets are final.
        yearPicker.setValue(selectedDate.get(Calendar.YEAR));
        monthPicker.setValue(selectedDate.get(Calendar.MONTH));
    }

    private boolean usesDigitMonthNames() {
        // Reads only the first character of the first short month name.
        return Character.isDigit(monthNames[0].charAt(0));
    }

    /**
     * Called by the dialog before it reads the selection.
     */
    public void clearPickerFocus() {
        yearPicker.clearFocus();
        monthPicker.clearFocus();
    }

    public int getMonth() {
        return selectedDate.get(Calendar.MONTH);
    }

    public int getYear() {
        return selectedDate.get(Calendar.YEAR);
    }

    /**
     * Clamps and shows the given month without calling any listener, then replaces the listener.
     * Null is allowed.
     */
    public void init(int year, int month, OnDateChangedListener onDateChangedListener) {
        setSelectedYearMonth(year, month);
        updatePickers();
        this.listener = onDateChangedListener;
    }

    protected void setLocale(Locale locale) {
        // Only the assignment depends on this check; the copies and month names below are rebuilt
        // on every call.
        if ((locale != null) && !locale.equals(this.locale))
            this.locale = locale;
        // Each Calendar is rebuilt for the locale and keeps its instant.
        calendar = copyCalendar(this.calendar, locale);
        minDate = copyCalendar(this.minDate, locale);
        maxDate = copyCalendar(this.maxDate, locale);
        selectedDate = copyCalendar(this.selectedDate, locale);
        // getActualMaximum(MONTH) is zero-based, so 11 gives a count of 12.
        monthCount = calendar.getActualMaximum(Calendar.MONTH) + 1;
        monthNames = new DateFormatSymbols().getShortMonths();
        // When short names start with a digit, they are replaced by "1" to monthCount, built from
        // index + 1.
        if (usesDigitMonthNames()) {
            String[] digitmonthNames = new String[monthCount];
            for (int i=0; i < monthCount; i++)
                digitmonthNames[i] = String.format("%d", i + 1);
            monthNames = digitmonthNames;
        }
    }

    /**
     * A value on the same calendar day as the current bound returns early, so a change of time
     * within that day is ignored. Otherwise the selection is pulled back under the new bound and
     * the pickers are redrawn.
     */
    public void setMaxDate(long maxDate) {
        calendar.setTimeInMillis(maxDate);
        if ((calendar.get(Calendar.YEAR) == this.maxDate.get(Calendar.YEAR))
                && (calendar.get(Calendar.DAY_OF_YEAR) == this.maxDate
                .get(Calendar.DAY_OF_YEAR))) {
            return;
        }
        this.maxDate.setTimeInMillis(maxDate);
        if (selectedDate.after(this.maxDate)) {
            selectedDate.setTimeInMillis(this.maxDate.getTimeInMillis());
        }
        updatePickers();
    }

    /**
     * Mirrors setMaxDate. It compares by year and day of year, and pushes the selection up to the
     * new lower bound when the selection falls before it.
     */
    public void setMinDate(long minDate) {
        calendar.setTimeInMillis(minDate);
        if ((calendar.get(Calendar.YEAR) == this.minDate.get(Calendar.YEAR))
                && (calendar.get(Calendar.DAY_OF_YEAR) == this.minDate
                .get(Calendar.DAY_OF_YEAR))) {
            return;
        }
        this.minDate.setTimeInMillis(minDate);
        if (selectedDate.before(this.minDate)) {
            selectedDate.setTimeInMillis(this.minDate.getTimeInMillis());
        }
        updatePickers();
    }
}
