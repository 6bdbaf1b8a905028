/*
 * Removes ban-word highlights as soon as an edit touches them. beforeTextChanged collects each
 * BanWordSpan overlapping the range about to be replaced, and afterTextChanged removes those still
 * attached, then empties the list. An EditText must be set, by constructor or setEditText, before
 * edits; otherwise nothing is collected. Spans are not added back here, so highlighting again
 * needs a new filter pass.
 */
package com.soldeno.lysn.tools.banword;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

public class BanWordWatcher implements TextWatcher{
    private EditText editText;
    /**
     * Spans found in beforeTextChanged, held only until the matching afterTextChanged clears them.
     */
    private List<BanWordSpan> spans = new ArrayList<>();

    public BanWordWatcher(EditText editText) {
        this.editText = editText;
    }

    public BanWordWatcher() {
    }

    public void setEditText(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // start is the start of the replaced range and count its length, so end is the exclusive end of
        // the text being replaced.
        int end = start + count;
        if (editText == null || editText.getText() == null) {
            return;
        }
        Editable editable = editText.getText();
        // getSpans can also return spans that only touch the range edges.
        BanWordSpan[] banWordSpans = editable.getSpans(start, end, BanWordSpan.class);
        if (banWordSpans == null || banWordSpans.length <= 0) {
            return;
        }

        for (BanWordSpan banWordSpan : banWordSpans) {
            int spanStart = editable.getSpanStart(banWordSpan);
            int spanEnd = editable.getSpanEnd(banWordSpan);
            // A strict overlap test. For a span [2,5), inserting at 3 (start=3, count=0) removes it, but
            // inserting at 5 keeps it.
            if (spanStart < end && spanEnd > start) {
                spans.add(banWordSpan);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (spans.size() <= 0) {
            return;
        }
        for (int i = spans.size() - 1 ; i >= 0 ; i--) {
            BanWordSpan banWordSpan = spans.get(i);
            if (banWordSpan == null) {
                continue;
            }
            int start = editable.getSpanStart(banWordSpan);
            int end = editable.getSpanEnd(banWordSpan);
            // getSpanStart and getSpanEnd return -1 for a span that is no longer attached, such as
            // one the edit itself dropped; those are skipped.
            if (start == -1 || end == -1) {
                continue;
            }
            editable.removeSpan(banWordSpan);
        }
        spans.clear();
    }
}
