/*
 * Shows a notice popup built from the title, message and optional url intent extras. With a url
 * the message becomes clickable and opens the url in a viewing activity. In every path the popup
 * closes on cancel or after the click.
 */
package com.soldeno.lysn;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.tools.CustomAlertLayout;
import com.soldeno.lysn.tools.CustomAlertLayout.AlertLayoutCallback;
import com.soldeno.lysn.tools.DialogClickListener;

public class NoticePopupActivity extends BaseActivity implements AlertLayoutCallback {
    @Override
    public void onCancel() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CustomAlertLayout alertLayout = new CustomAlertLayout(this);
        setContentView(alertLayout);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        final String url = intent.getStringExtra("url");
        // Both title and message are required; without either, the activity closes before anything
        // is shown.
        if (title == null || message == null) {
            finish();
            return;
        }
        alertLayout.setHeaderTitle(title);
        if (url != null) {
            alertLayout.setMessageWithListener(message, null, null, null, new DialogClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    // If no activity can handle the url, startActivity throws; the exception is
                    // caught and a toast is shown instead, and the popup finishes in both cases.
                    try {
                        NoticePopupActivity.this.startActivity(intent);
                    } catch (Exception e) {
                        AppUtils.showToastMessage(NoticePopupActivity.this, NoticePopupActivity.this.getString(R.string.no_activity_found_error_msg), 0);
                    }
                    NoticePopupActivity.this.finish();
                }
            });
        } else {
            alertLayout.setMessage(message, null, null);
        }
        // This anonymous callback, not the activity's own onCancel, is the one registered on the
        // layout; both only call finish.
        alertLayout.setIOnCustomAlertViewCallback(new AlertLayoutCallback() {
            @Override
            public void onCancel() {
                NoticePopupActivity.this.finish();
            }
        });
        alertLayout.show();
    }
}
