/*
 * Shows or collects a post's place as plain text. With mode 1, the default, it displays the
 * Location from the intent and closes at once if there is none. Any other mode shows name and
 * address fields and returns a new Location as the "location" extra.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.moim.domain.Location;
import com.tordanex.bubble.playm.R;

/**
 * A place of a post. "mode" 1 shows the "location" passed in; "mode" 2 lets the writer enter a
 * place, which returns as "location" with RESULT_OK. No map is drawn.
 */
public class MoimMapViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        setContentView(layout);
        // Any mode other than 1 falls through to the entry form below.
        if (getIntent().getIntExtra("mode", 1) == 1) {
            Location location = (Location) getIntent().getSerializableExtra("location");
            if (location == null) {
                // With no location there is nothing to show, so the screen closes straight away.
                finish();
                return;
            }
            TextView nameView = new TextView(this);
            nameView.setText(location.getName());
            TextView addressView = new TextView(this);
            addressView.setText(location.getAddress());
            TextView coordinateView = new TextView(this);
            // Latitude and longitude are shown joined by a comma.
            coordinateView.setText(location.getLat() + ", " + location.getLng());
            layout.addView(nameView);
            layout.addView(addressView);
            layout.addView(coordinateView);
            return;
        }
        final EditText nameEdit = new EditText(this);
        nameEdit.setSingleLine(true);
        nameEdit.setHint(R.string.moim_place_name_hint);
        final EditText addressEdit = new EditText(this);
        addressEdit.setHint(R.string.moim_place_address_hint);
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        doneButton.setOnClickListener(v -> {
            String name = nameEdit.getText().toString().trim();
            // A place needs a name, but an empty address is allowed.
            if (TextUtils.isEmpty(name)) return;
            // Only the name and address are set; latitude and longitude keep whatever a new
            // Location holds.
            Location location = new Location();
            location.setName(name);
            location.setAddress(addressEdit.getText().toString().trim());
            Intent result = new Intent();
            result.putExtra("location", location);
            setResult(RESULT_OK, result);
            finish();
        });
        layout.addView(nameEdit);
        layout.addView(addressEdit);
        layout.addView(doneButton);
    }
}
