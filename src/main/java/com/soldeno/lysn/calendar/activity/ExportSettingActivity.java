/*
 * Settings screen for Google Calendar export: switches automatic export on and off, opens account
 * management, and shows a help dialog. The toggle's state is read from GoogleCalendarExporter on
 * every refresh rather than kept locally. Switching it on with no registered account first offers
 * to add one through ExportAccountAddActivity (request 1000), and the returned account is
 * registered and auto export is enabled. Returning from ExportAccountActivity (request 1001) only
 * refreshes the toggle. Every click handler returns early when AppUtils.tryLockBusy reports false.
 */
package com.soldeno.lysn.calendar.activity;

import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.calendar.cache.GoogleCalendarExporter;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogClickListener;

public class ExportSettingActivity extends BaseActivity {
    void refreshAutoToggle() {
        // The view's selected state is the visual on/off of the toggle and always mirrors the
        // stored flag.
        findViewById(R.id.view_calendar_export_setting_auto_toggle).setSelected(GoogleCalendarExporter.getInstance().isAutoExport(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Matches the launch of ExportAccountAddActivity below; that activity returns the
            // account name under AccountManager.KEY_ACCOUNT_NAME.
            case 1000: {
                if (resultCode == RESULT_OK && data != null && data.getExtras() != null) {
                    String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                    if (accountName != null) {
                        // The account is added before auto export is enabled, so the setting never
                        // turns on without an account; a cancelled or empty result leaves it off.
                        GoogleCalendarExporter.getInstance().addAccount(this, accountName);
                        GoogleCalendarExporter.getInstance().setAutoExportEnabled(this, true);
                        refreshAutoToggle();
                        AppUtils.showToastMessage(this, getString(R.string.calendar_export_setting_account_add_toast), 0);
                    }
                }
                break;
            }

            // Account management may have removed accounts or changed the flag, so the toggle is
            // re-read whatever the result code.
            case 1001: {
                refreshAutoToggle();
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.calendar_export_setting_activity);

        View back = findViewById(R.id.view_dontalk_title_bar_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.tryLockBusy()) return;
                finish();
            }
        });
        TextView title = findViewById(R.id.tv_dontalk_title_bar_text);
        title.setText(R.string.calendar_export_setting);

        findViewById(R.id.ll_calendar_export_setting_account_manage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.tryLockBusy()) return;
                Intent intent = new Intent(ExportSettingActivity.this, ExportAccountActivity.class);
                startActivityForResult(intent, 1001);
            }
        });
        findViewById(R.id.ll_calendar_export_setting_auto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.tryLockBusy()) return;
                boolean selected = GoogleCalendarExporter.getInstance().isAutoExport(ExportSettingActivity.this);
                // The account prompt appears only when switching on with zero accounts; switching
                // off is always allowed directly.
                if (!selected && GoogleCalendarExporter.getInstance().loadAccounts(ExportSettingActivity.this).size() == 0) {
                    CustomAlertDialog alertDialog = new CustomAlertDialog(ExportSettingActivity.this);
                    // Only the OK button has a listener here, and it launches the account picker;
                    // Cancel leaves the setting unchanged.
                    alertDialog.setMessageCancelOk(getString(R.string.calendar_export_not_exist_registered_account_popup), null, getString(R.string.cancel), getString(R.string.ok), new DialogClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (alertDialog != null) {
                                alertDialog.dismiss();
                            }
                            Intent intent = new Intent(ExportSettingActivity.this, ExportAccountAddActivity.class);
                            startActivityForResult(intent, 1000);
                        }
                    });
                    alertDialog.show();
                }
                else {
                    // Flips the stored flag, then redraws the toggle from it.
                    GoogleCalendarExporter.getInstance().setAutoExportEnabled(ExportSettingActivity.this, !selected);
                    refreshAutoToggle();
                }
            }
        });
        findViewById(R.id.view_calendar_export_setting_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!AppUtils.tryLockBusy()) return;
                CustomAlertDialog alertDialog = new CustomAlertDialog(ExportSettingActivity.this);
                alertDialog.setMessageOk(getString(R.string.calendar_export_help_popup), null, getString(R.string.ok));
                alertDialog.show();
            }
        });
        // Syncs the toggle with the stored flag when the screen opens.
        refreshAutoToggle();
    }
}
