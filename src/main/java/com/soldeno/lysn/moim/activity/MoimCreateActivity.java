/*
 * Collects a moim's name and description. It then either creates the moim through
 * MoimCreateSettingFragment or, in edit mode, saves it with putMoim. The button fills the one
 * MoimInfo object and hands it on, so the fragment or the save sees the typed values. In edit mode
 * the moim is read from the repository's cache, and if it is not there a blank MoimInfo is used
 * and still goes to putMoim.
 */
package com.soldeno.lysn.moim.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.ui.MoimCreateSettingFragment;
import com.soldeno.lysn.userobject.UserInfoManager;
import com.tordanex.bubble.playm.R;

/**
 * First step of a new moim: its name and description, then MoimCreateSettingFragment, which
 * creates it. With "mode" 1 the moim in MainActivity.EXTRA_MOIM_IDX is edited instead and saved
 * here.
 */
public class MoimCreateActivity extends BaseActivity {
    private EditText nameEdit;
    private EditText descriptionEdit;
    private MoimInfo moimInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean editMode = getIntent().getIntExtra("mode", 0) == 1;
        long moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // Only edit mode looks up the cached moim; a new moim starts from an empty MoimInfo.
        moimInfo = editMode ? MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx) : null;
        if (moimInfo == null) moimInfo = new MoimInfo();

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        nameEdit = new EditText(this);
        nameEdit.setSingleLine(true);
        nameEdit.setHint(R.string.moim_create_name_hint);
        // The fields are prefilled from moimInfo, so editing starts from the saved name and
        // description.
        nameEdit.setText(moimInfo.getName());
        descriptionEdit = new EditText(this);
        descriptionEdit.setHint(R.string.moim_create_description_hint);
        descriptionEdit.setText(moimInfo.getDescription());
        Button nextButton = new Button(this);
        nextButton.setText(android.R.string.ok);
        layout.addView(nameEdit);
        layout.addView(descriptionEdit);
        layout.addView(nextButton);
        setContentView(layout);

        nextButton.setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            // An empty or all-space name stops here with no message; the description may be empty.
            if (TextUtils.isEmpty(name)) return;
            moimInfo.setName(name);
            moimInfo.setDescription(descriptionEdit.getText().toString().trim());
            if (editMode) {
                saveMoim();
            } else {
                // The settings fragment replaces the form on the back stack, so back returns to
                // the typed name and description.
                getSupportFragmentManager().beginTransaction()
                        .replace(android.R.id.content, new MoimCreateSettingFragment(moimInfo, null))
                        .addToBackStack(null).commitAllowingStateLoss();
            }
        });
    }

    private void saveMoim() {
        // Sends the edited moim with my user index. Success returns RESULT_OK and closes the
        // screen. Failure turns the error code into a toast and keeps the form open for another
        // try.
        MoimRepository.Companion.getInstance().putMoim(this, moimInfo, UserInfoManager.inst().getMyUserIdx(), new MoimRepository.MoimInfoCallback() {
            @Override
            public void onResult(boolean success, MoimInfo moim, int errorCode) {
                // A result that arrives after the screen has closed is dropped.
                if (isFinishing()) return;
                if (success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    AppUtils.showToastMessage(MoimCreateActivity.this, com.soldeno.lysn.domains.ErrorCode.getErrorMessage(MoimCreateActivity.this, errorCode, null), Toast.LENGTH_SHORT);
                }
            }
        });
    }
}
