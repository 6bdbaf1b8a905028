/*
 * Lists the emoticon packages that EmoticonManager reports as installed and lets the user delete
 * them one at a time. The packages list and the adapter's rows are kept in the same order, so a
 * tapped position picks the matching PackageInfo. loadPackages rebuilds both lists after each
 * delete. A confirmed delete removes the package, marks it as not downloaded, drops it from the
 * saved tab order and records its id. finish then returns those ids to the caller.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.domains.AvailablePackageInfo;
import com.soldeno.lysn.domains.PackageInfo;
import com.soldeno.lysn.fragments.GroupInfo;
import com.soldeno.lysn.store.EmoticonManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The downloaded emoticon packages; tapping one offers to delete it. On leaving, the ids of the
 * deleted packages go back as the "deleted" extra with result code 2.
 */
public class EmoticonSettingActivity extends BaseActivity {
    /**
     * Holds the ids of packages deleted while the screen is open, in deletion order. finish sends
     * them back to the caller.
     */
    private final ArrayList<String> deleted = new ArrayList<>();
    private final List<PackageInfo> packages = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.root_title_screen);
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.dontalk_emoticon);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        findViewById(R.id.root_title_confirm).setOnClickListener(v -> finish());

        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        // position indexes packages directly. This holds because loadPackages fills packages and
        // the adapter in the same pass and in the same order.
        listView.setOnItemClickListener((parent, view, position, id) -> confirmDelete(packages.get(position)));
        ((FrameLayout) findViewById(R.id.root_screen_body)).addView(listView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadPackages();
    }

    private void loadPackages() {
        packages.clear();
        List<PackageInfo> installed = EmoticonManager.getInstance().getInstalledPackages(this);
        // A null answer leaves the list empty rather than failing.
        if (installed != null) packages.addAll(installed);
        adapter.clear();
        for (PackageInfo info : packages) {
            // A package without a name is listed by its id instead.
            adapter.add(info.getPackageName() != null ? info.getPackageName() : info.getPackageId());
        }
    }

    private void confirmDelete(PackageInfo info) {
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtonsWithListener(getString(R.string.dontalk_emoticon_delete_message), null,
                getString(R.string.cancel), getString(R.string.ok), v -> {
                    dialog.dismiss();
                    // Runs only from the dialog's listener, after the dialog has been dismissed.
                    EmoticonManager.getInstance().deletePackage(this, info.getPackageId(), true);
                    // Its download status goes to 0 as well, as the panel's own delete does, so it is listed no more.
                    AvailablePackageInfo available = EmoticonManager.getInstance().findAvailablePackage(this, info.getPackageId());
                    if (available != null) available.setDownloadStatus(0);
                    deleted.add(info.getPackageId());
                    dropFromTabOrder(info.getPackageId());
                    // Reloading rebuilds both lists, so tapped positions stay in step with the
                    // packages that remain.
                    loadPackages();
                });
        dialog.show();
    }

    /** Drops the package from the panel's saved tab order ("groupNameSortList"), which would show it as not installed. */
    private void dropFromTabOrder(String packageId) {
        SharedPreferences preferences = getSharedPreferences("bubbleplaym", MODE_PRIVATE);
        String json = preferences.getString("groupNameSortList", null);
        // With no saved order there is nothing to drop.
        if (json == null) return;
        List<GroupInfo> order = new Gson().fromJson(json, new TypeToken<List<GroupInfo>>() {}.getType());
        // Groups whose package id is null are kept, because the comparison starts from the given
        // id.
        order.removeIf(group -> packageId.equals(group.getPackageId()));
        // apply updates the in-memory preferences at once and writes them to disk asynchronously.
        preferences.edit().putString("groupNameSortList", new Gson().toJson(order)).apply();
    }

    @Override
    public void finish() {
        // Both title buttons end here. With no deletions no result is set, so the caller receives
        // the default RESULT_CANCELED.
        if (!deleted.isEmpty()) {
            Intent data = new Intent();
            data.putStringArrayListExtra("deleted", deleted);
            setResult(2, data);
        }
        super.finish();
    }
}
