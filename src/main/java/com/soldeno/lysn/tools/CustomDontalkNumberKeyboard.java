/*
 * Builds a phone-style keypad in the constructor, with one row view per KEYS row and one centred
 * text view per key. Taps go to a single OnKeyboardListener. A digit key passes its own label
 * string to onNumberInput, and the "←" key calls onBackspace. The listener is stored through
 * setIOnCustomKeyboardListener and can be set at any time.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The passcode keypad: digits 1 to 9 and 0, and a backspace key (shown as "←"). Each digit key
 * reports its digit as text.
 */
public class CustomDontalkNumberKeyboard extends LinearLayout {
    public interface OnKeyboardListener {
        void onNumberInput(String tag);
        void onBackspace();
    }

    /**
     * Four rows of three keys, drawn top to bottom. The empty string marks a blank bottom-left
     * cell that gets no click handler, and "←" is the only key routed to onBackspace.
     */
    private static final String[][] KEYS = {{"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", "←"}};

    private OnKeyboardListener listener;

    public CustomDontalkNumberKeyboard(Context context) {
        this(context, null);
    }

    public CustomDontalkNumberKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Top and bottom padding for every key comes from AppUtils.dpToPx(context, 16). Together
        // with the 24-size text, it sets each key's height.
        int padding = com.soldeno.lysn.AppUtils.dpToPx(context, 16);
        for (String[] row : KEYS) {
            LinearLayout rowView = new LinearLayout(context);
            for (final String key : row) {
                TextView keyView = new TextView(context);
                keyView.setText(key);
                keyView.setTextSize(24);
                keyView.setTextColor(Color.BLACK);
                keyView.setGravity(Gravity.CENTER);
                keyView.setPadding(0, padding, 0, padding);
                if (!key.isEmpty()) {
                    keyView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The listener field is read at click time, so a listener set after
                            // construction still takes effect. While none is set, taps are
                            // dropped.
                            if (listener == null) {
                                return;
                            }
                            if ("←".equals(key)) {
                                listener.onBackspace();
                            } else {
                                listener.onNumberInput(key);
                            }
                        }
                    });
                }
                // Width 0 with weight 1 splits each row's width equally, which gives three equal
                // columns.
                rowView.addView(keyView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public void setIOnCustomKeyboardListener(OnKeyboardListener listener) {
        this.listener = listener;
    }
}
