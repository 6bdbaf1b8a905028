/*
 * Shows a download dialog for the emoticon package whose id arrives in the "packageId" intent
 * extra, over an empty RelativeLayout. With a non-empty id it shows an EmoticonPackageDownloader
 * fragment and finishes when that dialog is dismissed. If the downloader reports the package as
 * already installed, it shows an alert instead, and the activity finishes only when that alert
 * closes. Completion sets RESULT_OK and broadcasts "emoticonUpdated", while an error or a missing
 * id sets RESULT_CANCELED.
 */
package com.soldeno.lysn.store;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.dialog.CustomAlertDialog;

public class EmoticonPackageDownloadActivity extends BaseActivity {
    /**
     * Set by onReady before it dismisses the downloader, so the downloader's dismiss listener
     * leaves finishing to the alert shown next.
     */
    boolean alreadyInstalled = false;
    /**
     * Set in onDestroy so that a late onReady does not build an alert on a destroyed activity.
     */
    boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout relativeLayout = new RelativeLayout(this);
        setContentView(relativeLayout);
        String packageId = getIntent().getStringExtra("packageId");
        if (packageId != null && packageId.length() > 0) {
            EmoticonPackageDownloader emoticonPackageDownloader = new EmoticonPackageDownloader(this, packageId, new EmoticonPackageDownloader.DownloadListener() {
                @Override
                public void onReady(EmoticonPackageDownloader downloader) {
                    // The download callback can arrive after the activity is gone, and an alert
                    // needs a live activity window.
                    if (destroyed) {
                        return;
                    }
                    alreadyInstalled = true;
                    if (downloader != null) {
                        downloader.dismiss();
                    }
                    CustomAlertDialog alertDialog = new CustomAlertDialog(EmoticonPackageDownloadActivity.this);
                    alertDialog.setTitleMessageButtons(getString(R.string.dontalk_emoticon_download_already_installed), null, null);
                    alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            finish();
                        }
                    });
                    alertDialog.show();
                }

                @Override
                public void onError(String packageId) {
                    setResult(Activity.RESULT_CANCELED);
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onComplete(String packageId) {
                    setResult(Activity.RESULT_OK);
                    AppUtils.sendBroadcastAction(EmoticonPackageDownloadActivity.this, "emoticonUpdated");
                }
            });
            // Passed to the downloader before it is shown.
            emoticonPackageDownloader.setNeedAvailablePackageUpdate(true);
            emoticonPackageDownloader.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // When onReady dismissed the downloader, the flag is already true, so this
                    // does nothing and the alert's own dismiss listener calls finish instead.
                    if (!alreadyInstalled) {
                        alreadyInstalled = false;
                        finish();
                    }
                }
            });
            emoticonPackageDownloader.show(getSupportFragmentManager(), "downloader");
        } else {
            // A null or empty id ends the activity at once as cancelled, without showing any
            // dialog.
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }
}
