/*
 * Builds a small form in code, with a title field, a public checkbox and an OK button, and sends
 * it to MoimRepository. It calls putAlbum in edit mode and postAlbum otherwise. Both calls share
 * one callback. A returned album sets the result and finishes. A null album shows the message for
 * the returned error code and leaves the form open.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.ErrorCode;
import com.soldeno.lysn.moim.domain.MoimAlbum;
import com.soldeno.lysn.moim.domain.MoimMenuAuth;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.tordanex.bubble.playm.R;

/**
 * Creates an album of the moim in MainActivity.EXTRA_MOIM_IDX, or with "mode" 1 renames the album
 * "albumIdx" ("albumTitle", "albumAuth", "publicState" fill the form). A save answers 3 (created)
 * or 4 (renamed), the results on which MoimAlbumEditFragment reloads its albums.
 */
public class MoimAlbumEditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final long moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // Any mode other than 1, including a missing extra, creates a new album.
        final boolean editMode = intent.getIntExtra("mode", 0) == 1;
        final long albumIdx = intent.getLongExtra("albumIdx", 0);
        // This is null when the extra is absent, and it is passed to the repository as it is.
        final MoimMenuAuth albumAuth = intent.getParcelableExtra("albumAuth");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        final EditText titleEdit = new EditText(this);
        titleEdit.setSingleLine(true);
        titleEdit.setHint(R.string.moim_album_name_hint);
        // A missing title extra gives null, which leaves the field empty.
        titleEdit.setText(intent.getStringExtra("albumTitle"));
        final CheckBox publicCheck = new CheckBox(this);
        publicCheck.setText(R.string.wibeetalk_moim_public);
        // Albums are public by default when no publicState is given.
        publicCheck.setChecked(intent.getBooleanExtra("publicState", true));
        Button saveButton = new Button(this);
        saveButton.setText(android.R.string.ok);
        layout.addView(titleEdit);
        layout.addView(publicCheck);
        layout.addView(saveButton);
        setContentView(layout);

        final MoimRepository.AlbumCallback callback = new MoimRepository.AlbumCallback() {
            @Override
            public void onResult(MoimAlbum album, int errorCode) {
                // A result that arrives after the screen has begun finishing is ignored, so it
                // triggers no second finish and no toast.
                if (isFinishing()) return;
                if (album != null) {
                    setResult(editMode ? 4 : 3);
                    finish();
                } else {
                    AppUtils.showToastMessage(MoimAlbumEditActivity.this, ErrorCode.getErrorMessage(MoimAlbumEditActivity.this, errorCode, null), Toast.LENGTH_SHORT);
                }
            }
        };
        saveButton.setOnClickListener(v -> {
            String title = titleEdit.getText().toString().trim();
            // A title that is empty after trimming is not sent, and no message is shown.
            if (TextUtils.isEmpty(title)) return;
            MoimRepository repository = MoimRepository.Companion.getInstance();
            if (editMode) {
                repository.putAlbum(this, moimIdx, albumIdx, title, albumAuth, publicCheck.isChecked(), callback);
            } else {
                repository.postAlbum(this, moimIdx, title, albumAuth, publicCheck.isChecked(), callback);
            }
        });
    }
}
