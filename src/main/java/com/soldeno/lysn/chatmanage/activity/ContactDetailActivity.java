package com.soldeno.lysn.chatmanage.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.vcard.VCardContact;
import com.soldeno.lysn.vcard.VCardParser;

import java.util.ArrayList;

/**
 * Shows the contacts of the vCard in the "vcard_data" extra: names, phone numbers and e-mails.
 * Started with "mode" 0 for a picked contact, it has a send button that returns the first
 * contact's name and the vCard ("name", "vcard") with RESULT_OK. With "view_mode" it only shows.
 */
public class ContactDetailActivity extends BaseActivity {
    /** A contact of a chat message, handed over by start. */
    private static VCardContact shownContact;

    /** Shows a contact already parsed from a chat message's vCard. */
    public static void start(Activity activity, VCardContact contact) {
        shownContact = contact;
        activity.startActivity(new Intent(activity, ContactDetailActivity.class).putExtra("view_mode", true));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String vCard = getIntent().getStringExtra("vcard_data");
        ArrayList<VCardContact> contacts = vCard != null ? new VCardParser().parse(vCard) : new ArrayList<>();
        if (vCard == null && shownContact != null) {
            contacts.add(shownContact);
            shownContact = null;
        }
        if (contacts == null || contacts.isEmpty()) {
            finish();
            return;
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        StringBuilder text = new StringBuilder();
        for (VCardContact contact : contacts) {
            text.append(contact.getNameValue()).append('\n');
            for (int i = 0; i < contact.getPhoneCount(); i++) {
                text.append(contact.getPhoneLabel(this, i)).append(' ').append(contact.getPhoneValue(i)).append('\n');
            }
            for (int i = 0; i < contact.getEmailCount(); i++) {
                text.append(contact.getEmailLabel(this, i)).append(' ').append(contact.getEmailValue(i)).append('\n');
            }
        }
        TextView contactView = new TextView(this);
        contactView.setText(text.toString().trim());
        root.addView(contactView);

        if (getIntent().hasExtra("mode") && getIntent().getIntExtra("mode", 0) == 0) {
            final String name = contacts.get(0).getNameValue();
            Button sendButton = new Button(this);
            sendButton.setText(android.R.string.ok);
            sendButton.setOnClickListener(v -> {
                Intent result = new Intent();
                result.putExtra("name", name);
                result.putExtra("vcard", vCard);
                setResult(Activity.RESULT_OK, result);
                finish();
            });
            root.addView(sendButton);
        }
        setContentView(root);
    }
}
