/*
 * Hosts a FileBoxFilterFragment under a title bar and asks FileBoxApi for the user's files. The
 * fragment refreshes its page when the answer or a deletion arrives. The fragment reports
 * selection changes to a listener that only toggles the confirm button, and confirm then reads the
 * selection back from the fragment. The delete receiver is registered at the end of onCreate and
 * removed in onDestroy, so deletions are handled for the whole life of the screen, not only while
 * it is in front.
 */
package com.soldeno.lysn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.api.FileBoxApi;
import com.soldeno.lysn.data.model.api.RequestDeleteFileBox;
import com.soldeno.lysn.data.model.api.RequestGetFileBox;
import com.soldeno.lysn.file.FileBoxManager;
import com.soldeno.lysn.file.FileInfo;
import com.soldeno.lysn.fragments.FileBoxFilterFragment;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The file box: every file of the user's rooms. Extra mode: 0 only shows them, 1 and 3 pick one
 * file (returned as the "fileInfo" extra of a RESULT_OK), 2 picks several (their ids returned as the
 * "fileIds" extra).
 */
public class DontalkFileBoxActivity extends BaseActivity {
    /**
     * Broadcast by a file's delete menu, with the file id in the "fileId" extra.
     */
    public static final String ACTION_DELETE_FILE = "com.tordanex.bubble.playm.filebox.delete_file";

    private FileBoxFilterFragment fragment;
    private TextView confirmButton;

    // A file's delete menu asks for it through ACTION_DELETE_FILE; the server removes it and the
    // list is shown again.
    private final BroadcastReceiver deleteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String fileId = intent.getStringExtra("fileId");
            if (fileId == null) return;
            // The request carries this user's idx, a null second field, and the single file id as
            // the JSON list FileBoxManager builds.
            RequestDeleteFileBox request = new RequestDeleteFileBox(UserInfoManager.inst().getMyUserIdx(), null,
                    FileBoxManager.getInstance().toJsonList(new ArrayList<>(Arrays.asList(fileId))));
            FileBoxApi.Companion.getInstance().deleteFileBox(request, (ok, response) -> {
                // The answer can arrive while the screen is closing; it is then dropped, so the
                // fragment is not touched.
                if (isFinishing()) return;
                if (ok) {
                    // On success the whole page is reloaded rather than one row removed. On
                    // failure a short toast shows the general error notice.
                    fragment.notifyPageChanged();
                } else {
                    AppUtils.showToast(DontalkFileBoxActivity.this, getString(R.string.dontalk_exception_notice), Toast.LENGTH_SHORT);
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        // A missing extra gives 0, view only.
        int mode = getIntent().getIntExtra("mode", 0);
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.dontalk_filebox_title);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        confirmButton = findViewById(R.id.root_title_confirm);
        confirmButton.setOnClickListener(v -> confirm());
        // Stays disabled until the fragment reports a selection. onSelectionChanged enables it for
        // either a single file or a non-empty set of ids.
        confirmButton.setEnabled(false);

        // After recreation the fragment manager already holds the fragment, so it is reused rather
        // than added twice. Mode and listener are set again on both paths.
        fragment = (FileBoxFilterFragment) getSupportFragmentManager().findFragmentById(R.id.root_screen_body);
        if (fragment == null) {
            fragment = new FileBoxFilterFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.root_screen_body, fragment).commit();
        }
        fragment.setSelectMode(mode);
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
        // The files are the server's: loaded into FileBoxManager, then the list shows them.
        FileBoxApi.Companion.getInstance().getFileBox(new RequestGetFileBox(UserInfoManager.inst().getMyUserIdx(), null), (success, response) -> {
            // A failed load leaves the list as it is, and a success that arrives after the screen
            // is destroyed is dropped.
            if (success && !isDestroyed()) fragment.notifyPageChanged();
        });
        // The receiver is not exported, so only broadcasts from within the app reach it.
        androidx.core.content.ContextCompat.registerReceiver(this, deleteReceiver, new IntentFilter(ACTION_DELETE_FILE),
                androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the single registration in onCreate; the receiver is removed only here.
        unregisterReceiver(deleteReceiver);
        super.onDestroy();
    }

    private void confirm() {
        FileInfo file = fragment.getSelectedFile();
        // With nothing selected, confirm returns without setting a result and the screen stays
        // open.
        if (file == null && fragment.getSelectedFileIds().isEmpty()) return;
        Intent data = new Intent();
        // Both extras are always put, and either may be null or empty; the caller reads the one
        // its mode fills.
        data.putExtra("fileInfo", file);
        data.putStringArrayListExtra("fileIds", new ArrayList<>(fragment.getSelectedFileIds()));
        setResult(RESULT_OK, data);
        finish();
    }
}
