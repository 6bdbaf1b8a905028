/*
 * Runs a screen-less flow that picks a Google account, confirms it can read that account's primary
 * calendar, and hands the account name back to the caller. onCreate shows a full-screen progress
 * bar and asks for contact permission; once that is granted, setupCredential builds an OAuth2
 * credential and startAccountFlow checks Play services, opens the account picker, or runs
 * AccountCheckTask. The picker and consent screens return through onActivityResult, which calls
 * startAccountFlow again, so each step resumes the same sequence. Success sets RESULT_OK with the
 * account name, and the other paths here call finish without setting a result.
 */
package com.soldeno.lysn.calendar.activity;

import android.accounts.AccountManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.calendar.cache.GoogleCalendarExporter;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.CustomProgressBar;
import com.soldeno.lysn.tools.DialogClickListener;
import com.soldeno.permission.PermissionCallback;
import com.soldeno.permission.PermissionSpec;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.client.util.DateTime;
import com.google.api.client.util.ExponentialBackOff;
import com.google.api.services.calendar.Calendar;
import com.google.api.services.calendar.model.Events;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class ExportAccountAddActivity extends BaseActivity {
    /**
     * Request codes that tell onActivityResult which launched screen is returning; each value must
     * stay distinct.
     */
    private static final int REQUEST_ACCOUNT_PICKER = 1000;
    private static final int REQUEST_AUTHORIZATION = 1001;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 1002;
    private static final String[] CALENDAR_SCOPES = { "https://www.googleapis.com/auth/calendar" };
    /**
     * Null until setupCredential runs after permission is granted; it keeps the selected account
     * name between the picker round trip and the access check.
     */
    GoogleAccountCredential credential = null;
    /**
     * Set in onDestroy and read by AccountCheckTask callbacks, which can arrive after the activity
     * has gone and must then do nothing.
     */
    boolean destroyed = false;

    /**
     * Makes one Calendar API call off the main thread. Success ends in onPostExecute, while a
     * failure calls cancel(true), which makes AsyncTask run onCancelled instead, with the
     * exception kept in lastException.
     */
    private class AccountCheckTask extends AsyncTask<Void, Void, Void> {
        private Calendar calendarService = null;
        private Exception lastException = null;
        AccountCheckTask(GoogleAccountCredential credential) {
            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();
            // Application name and root URL come from GoogleCalendarExporter, so this check talks
            // to the same endpoint the exporter reports.
            calendarService = new Calendar.Builder(transport, jsonFactory, credential).setApplicationName(GoogleCalendarExporter.getAppName(ExportAccountAddActivity.this))
                    .setRootUrl(GoogleCalendarExporter.getRootUrl()).build();
        }

        // Lists one upcoming event to verify calendar access for the selected account.
        private void fetchEvents() throws IOException {
            DateTime now = new DateTime(System.currentTimeMillis());
            // The result is discarded: only whether the request succeeds or throws matters. At
            // most one future single event is requested, which keeps the call small.
            Events events = calendarService.events().list("primary").setMaxResults(1).setTimeMin(now).setOrderBy("startTime").setSingleEvents(true).execute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                fetchEvents();
            } catch (Exception e) {
                lastException = e;
                // Routes the outcome to onCancelled rather than onPostExecute.
                cancel(true);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            if (destroyed) return;
            // Reads the activity's credential field, which is the same object passed to the
            // constructor in startAccountFlow.
            String accountName = credential.getSelectedAccountName();
            Intent intent = new Intent();
            // The key "authAccount" is the value of AccountManager.KEY_ACCOUNT_NAME, which
            // ExportSettingActivity uses to read this extra.
            intent.putExtra("authAccount", accountName);
            setResult(RESULT_OK, intent);
            finish();
        }

        @Override
        protected void onCancelled() {
            if (destroyed) return;
            if (lastException != null) {
                // A recoverable auth error carries a consent Intent; its result comes back under
                // REQUEST_AUTHORIZATION, and on RESULT_OK the check is run again.
                if (lastException instanceof UserRecoverableAuthIOException) {
                    Intent intent = ((UserRecoverableAuthIOException)lastException).getIntent();
                    startActivityForResult(intent, REQUEST_AUTHORIZATION);
                }
                else {
                    finish();
                }
            }
            else {
                // Cancelled with no recorded exception: the flow ends without a result.
                finish();
            }
        }
    }

    /**
     * Called only when Play services is not available. A user-resolvable status shows Google's
     * error dialog; any other status closes the activity.
     */
    private void checkPlayServices() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(this);
        if (availability.isUserResolvableError(status)) {
            showPlayServicesError(status);
        }
        else {
            finish();
        }
    }

    /**
     * Entry point for every step. It first requires Play services, then an account (picker
     * launched when none is selected), then the access check, so calling it again after each step
     * moves the flow forward.
     */
    private void startAccountFlow() {
        if (!isPlayServicesAvailable()) {
            checkPlayServices();
        }
        else if (credential.getSelectedAccountName() == null){
            startActivityForResult(credential.newChooseAccountIntent(), REQUEST_ACCOUNT_PICKER);
        } else {
            AsyncTask<Void, Void, Void> task = new AccountCheckTask(credential);
            task.execute();
        }
    }

    private boolean isPlayServicesAvailable() {
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int status = availability.isGooglePlayServicesAvailable(this);
        return (status == com.google.android.gms.common.ConnectionResult.SUCCESS);
    }

    void setupCredential() {
        // Requests the full calendar scope, with exponential back-off for token retries; the
        // account name is still unset at this point, so startAccountFlow opens the picker.
        credential = GoogleAccountCredential.usingOAuth2(getApplicationContext(), Arrays.asList(CALENDAR_SCOPES)).setBackOff(new ExponentialBackOff());
        startAccountFlow();
    }

    void showPlayServicesError(int status) {
        // The dialog's resolution result returns to onActivityResult under
        // REQUEST_GOOGLE_PLAY_SERVICES; cancelling it closes the activity.
        Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, status, REQUEST_GOOGLE_PLAY_SERVICES);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Called when an activity launched here (the account picker, authorization
     * or the Play services error dialog) exits, giving you the requestCode you
     * started it with, the resultCode it returned, and any additional data from it.
     * @param requestCode code indicating which activity result is incoming.
     * @param resultCode code indicating the result of the incoming
     *     activity result.
     * @param data Intent (containing result data) returned by incoming
     *     activity result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case REQUEST_GOOGLE_PLAY_SERVICES: {
                // Any result other than RESULT_OK shows a not-available message and finishes once
                // it is dismissed; RESULT_OK also finishes, so the flow is not retried.
                if (resultCode != RESULT_OK) {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(this);
                    alertDialog.setMessageOkWithListener(getString(R.string.calendar_export_google_service_not_available), null, getString(R.string.ok), new DialogClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            finish();
                        }
                    });
                    alertDialog.show();
                }
                else {
                    finish();
                }
                break;
            }
            case REQUEST_ACCOUNT_PICKER: {
                // Picker cancellation or an empty result closes the activity without a result.
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        credential.setSelectedAccountName(accountName);
                        // With the account now selected, startAccountFlow goes straight to the
                        // access check.
                        startAccountFlow();
                    }
                    else {
                        finish();
                    }
                }
                else {
                    finish();
                }
                break;
            }
            case REQUEST_AUTHORIZATION: {
                if (resultCode == RESULT_OK) {
                    // After the user grants consent, the same check is run again.
                    startAccountFlow();
                }
                else {
                    finish();
                }
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in code: a progress bar filling the screen.
        RelativeLayout l = new RelativeLayout(this);
        CustomProgressBar progress = new CustomProgressBar(this);
        l.addView(progress, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(l);
        // Reset here so a new instance starts with task callbacks enabled.
        destroyed = false;
        // Contact permission must be granted before the credential is built; a denied or cancelled
        // request closes the activity.
        ArrayList<PermissionSpec.PermissionItem> items = new ArrayList<>();
        items.add(PermissionSpec.PermissionItem.CONTACT);
        requestPermissions(items, new PermissionCallback() {
            @Override
            public void onRequest() {
                finish();
            }

            @Override
            public void onCancel() {
                finish();
            }

            @Override
            public void onComplete() {
                setupCredential();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Set before super.onDestroy so a task finishing afterwards sees the flag.
        destroyed = true;
        super.onDestroy();
    }
}
