/*
 * Turns the intent's extras into a one-button CustomAlertLayout, and on each way out decides
 * whether the screen may simply close.
 */
package com.soldeno.lysn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomAlertLayout;
import com.soldeno.lysn.tools.DialogClickListener;

/**
 * Confirm popup built from the "title", "message", "actionUrl" and "cancelable" extras. Its
 * button opens actionUrl. When it is not cancelable (the forced update), the back key does
 * nothing and confirming leaves the app.
 */
public class CustomConfirmActivity extends BaseActivity {
    private boolean cancelable = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CustomAlertLayout alertLayout = new CustomAlertLayout(this);
        setContentView(alertLayout);
        Intent intent = getIntent();
        final String actionUrl = intent.getStringExtra("actionUrl");
        // Read once and kept in a field, because the button, the alert's cancel callback and
        // onBackPressed all consult it.
        cancelable = intent.getBooleanExtra("cancelable", true);
        alertLayout.setTitleMessageButtonsWithListener(intent.getStringExtra("title"), intent.getStringExtra("message"),
                getString(R.string.ok), new DialogClickListener() {
                    @Override
                    public void onClick(View view) {
                        // With no actionUrl, the button only closes the popup. If no app can open
                        // the URL, a toast says so, and the popup still closes.
                        if (actionUrl != null) {
                            try {
                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(actionUrl)));
                            } catch (Exception e) {
                                AppUtils.showToastMessage(CustomConfirmActivity.this, getString(R.string.no_activity_found_error_msg), 0);
                            }
                        }
                        if (cancelable) {
                            finish();
                        } else {
                            // finishAffinity also closes the screens beneath this one in its task,
                            // so a refused update does not fall back into the app.
                            finishAffinity();
                        }
                    }
                });
        alertLayout.setIOnCustomAlertViewCallback(new CustomAlertLayout.AlertLayoutCallback() {
            @Override
            public void onCancel() {
                // A non-cancelable popup ignores the alert's cancel, which leaves the OK button as
                // the only way out.
                if (cancelable) {
                    finish();
                }
            }
        });
        alertLayout.show();
    }

    @Override
    public void onBackPressed() {
        // Skipping the super call is what swallows the back key.
        if (cancelable) {
            super.onBackPressed();
        }
    }
}
