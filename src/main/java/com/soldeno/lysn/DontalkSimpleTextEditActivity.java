package com.soldeno.lysn;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

/**
 * One text field to edit. Extras: title (string resource), edit_data (the text), hint, max (most
 * characters), blank_prmit (whether an empty text may be saved), mode (3 edits a description over
 * several lines). The text comes back as the "result" extra of a RESULT_OK.
 */
public class DontalkSimpleTextEditActivity extends BaseActivity {
    private EditText editText;
    private boolean blankPermitted;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        Intent intent = getIntent();
        int title = intent.getIntExtra("title", 0);
        if (title != 0) {
            ((TextView) findViewById(R.id.root_title_text)).setText(title);
        }
        blankPermitted = intent.getBooleanExtra("blank_prmit", false);
        int max = intent.getIntExtra("max", 0);

        editText = new EditText(this);
        editText.setText(intent.getStringExtra("edit_data"));
        editText.setHint(intent.getStringExtra("hint"));
        if (max > 0) {
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        }
        editText.setSingleLine(intent.getIntExtra("mode", 0) != 3);
        editText.setSelection(editText.getText().length());
        ((FrameLayout) findViewById(R.id.root_screen_body)).addView(editText,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.root_title_confirm).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        String text = editText.getText().toString();
        if (!blankPermitted && text.trim().isEmpty()) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("result", text);
        setResult(RESULT_OK, data);
        finish();
    }
}
