/*
 * Checks that a BanWordWatcher removes a BanWordSpan when an edit lands inside the marked word,
 * and keeps it for edits at the word's edge or elsewhere. Each test builds a field through
 * markedField, edits its Editable directly, then counts the spans with marks.
 */
package com.soldeno.lysn.tools.banword;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An edit that touches a marked ban word drops its mark; edits beside it keep the mark. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the watcher needs a context, not the app's start
public class BanWordWatcherTest {

    /**
     * The span is set before the watcher is added, so placing the mark is not itself seen as an
     * edit.
     */
    private EditText markedField(String text, int start, int end) {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.setText(text);
        editText.getText().setSpan(new BanWordSpan(Color.RED), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.addTextChangedListener(new BanWordWatcher(editText));
        return editText;
    }

    private int marks(EditText editText) {
        Editable text = editText.getText();
        return text.getSpans(0, text.length(), BanWordSpan.class).length;
    }

    @Test
    public void editInsideMarkedWordRemovesMark() {
        // In "say badword now" the range 4..11 covers "badword"; inserting at 6 falls inside it.
        EditText editText = markedField("say badword now", 4, 11);
        editText.getText().insert(6, "x");
        assertEquals(0, marks(editText));
    }

    @Test
    public void editsBesideMarkedWordKeepMark() {
        EditText editText = markedField("say badword now", 4, 11);
        // Inserting at 11 touches only the span's end, and replacing 0..3 ("say") ends before its
        // start.
        editText.getText().insert(11, "!");
        editText.getText().replace(0, 3, "tell");
        assertEquals(1, marks(editText));
    }
}
