/*
 * Builds its whole layout in code on one vertical LinearLayout and branches once on the mode
 * extra. Mode 1 shows the coordinates as text and stops. Any other mode adds two coordinate
 * inputs, an address input and an OK button, and so does a missing extra, because it reads as 0.
 */
package com.soldeno.lysn.chatmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.tordanex.bubble.playm.R;

/**
 * A place in a chat. With "mode" 1 it shows the "lat" and "lng" extras. Otherwise it picks a
 * place: latitude, longitude and address are entered, and RESULT_OK returns them as "lat", "lng"
 * and "address". No map is drawn: map rendering has no device here.
 */
public class MapViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        setContentView(root);

        if (getIntent().getIntExtra("mode", 0) == 1) {
            TextView placeView = new TextView(this);
            // A missing lat or lng extra shows as 0.0, so the text reads "0.0, 0.0".
            placeView.setText(getIntent().getDoubleExtra("lat", 0.0) + ", " + getIntent().getDoubleExtra("lng", 0.0));
            root.addView(placeView);
            return;
        }

        final EditText latInput = coordinateInput(R.string.map_latitude);
        final EditText lngInput = coordinateInput(R.string.map_longitude);
        final EditText addressInput = new EditText(this);
        addressInput.setHint(R.string.map_address);
        Button sendButton = new Button(this);
        sendButton.setText(android.R.string.ok);
        root.addView(latInput);
        root.addView(lngInput);
        root.addView(addressInput);
        root.addView(sendButton);
        sendButton.setOnClickListener(v -> {
            // Both coordinates are parsed before setResult is called, so a bad value returns
            // nothing.
            try {
                Intent result = new Intent();
                result.putExtra("lat", Double.parseDouble(latInput.getText().toString()));
                result.putExtra("lng", Double.parseDouble(lngInput.getText().toString()));
                result.putExtra("address", addressInput.getText().toString());
                setResult(Activity.RESULT_OK, result);
                finish();
            } catch (NumberFormatException e) {
                latInput.requestFocus();
            }
        });
    }

    private EditText coordinateInput(int hint) {
        EditText input = new EditText(this);
        input.setHint(hint);
        // The signed and decimal flags let values such as -33.86 be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED);
        return input;
    }
}
