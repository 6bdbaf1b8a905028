package com.soldeno.lysn;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.fragments.FileBoxFilterFragment;

/**
 * The file box: every file of the user's rooms. Extra mode: 0 only shows them, 1 and 3 pick one
 * file (returned as the "fileInfo" extra of a RESULT_OK), 2 picks several.
 */
public class DontalkFileBoxActivity extends BaseActivity {
    /**
     * Broadcast by a file's delete menu, with the file id in the "fileId" extra.
     */
    public static final String ACTION_DELETE_FILE = "com.tordanex.bubble.playm.filebox.delete_file";

    private FileBoxFilterFragment fragment;
    private TextView confirmButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        int mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.dontalk_filebox_title);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        confirmButton = findViewById(R.id.root_title_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        confirmButton.setEnabled(false);

        fragment = (FileBoxFilterFragment) getSupportFragmentManager().findFragmentById(R.id.root_screen_body);
        if (fragment == null) {
            fragment = new FileBoxFilterFragment();
            fragment.setSelectMode(mode);
            getSupportFragmentManager().beginTransaction().add(R.id.root_screen_body, fragment).commit();
        }
        fragment.setFilterListener(new FileBoxFilterFragment.FilterSelectionListener() {
            @Override
            public void onSelectionChanged() {
                confirmButton.setEnabled(fragment.getSelectedFile() != null || !fragment.getSelectedFileIds().isEmpty());
            }

            @Override
            public void onSelectionCleared() {
                confirmButton.setEnabled(false);
            }
        });
    }

    private void confirm() {
        FileInfo file = fragment.getSelectedFile();
        if (file == null) return;
        Intent data = new Intent();
        data.putExtra("fileInfo", file);
        setResult(RESULT_OK, data);
        finish();
    }
}
