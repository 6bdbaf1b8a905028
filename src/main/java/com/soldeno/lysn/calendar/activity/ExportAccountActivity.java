/*
 * Shows the account names that GoogleCalendarExporter keeps in a list above a "+" button, with the
 * views built in code. Each add or remove goes through the exporter singleton, the list is redrawn
 * from the list that call returns, and RESULT_OK then tells the caller that the accounts changed.
 * Adding an account is a request to ExportAccountAddActivity, which is answered in
 * onActivityResult.
 */
package com.soldeno.lysn.calendar.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.calendar.cache.GoogleCalendarExporter;

import java.util.ArrayList;
import java.util.List;

/**
 * The Google accounts that calendar events are exported to. An account is added through
 * ExportAccountAddActivity and removed with a long tap.
 */
public class ExportAccountActivity extends BaseActivity {
    private static final int REQUEST_ADD_ACCOUNT = 1;

    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // The account removed is the name shown at the tapped position. Returning true consumes
        // the long tap, so no plain click follows.
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            showAccounts(GoogleCalendarExporter.getInstance().removeAccount(this, adapter.getItem(position)));
            setResult(RESULT_OK);
            return true;
        });
        Button addButton = new Button(this);
        addButton.setText("+");
        addButton.setOnClickListener(v -> startActivityForResult(new Intent(this, ExportAccountAddActivity.class), REQUEST_ADD_ACCOUNT));
        // A height of 0 with weight 1 gives the list all the space the button leaves.
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(addButton);
        setContentView(layout);
        showAccounts(GoogleCalendarExporter.getInstance().loadAccounts(this));
    }

    private void showAccounts(List<String> accounts) {
        adapter.clear();
        // A null list leaves the list empty.
        if (accounts != null) adapter.addAll(accounts);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, another request or missing data changes nothing and leaves the result unset.
        if (requestCode != REQUEST_ADD_ACCOUNT || resultCode != RESULT_OK || data == null) return;
        String accountName = data.getStringExtra("authAccount");
        if (accountName == null) return;
        showAccounts(GoogleCalendarExporter.getInstance().addAccount(this, accountName));
        setResult(RESULT_OK);
    }
}
