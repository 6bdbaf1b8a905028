/*
 * Shows a popup notice whose title, message and date range arrive as intent extras, hiding each
 * part that is empty. showSystemInfo builds those extras from a SystemInfo: it picks the text for
 * the current language, falls back to English, formats the start and end times, then starts this
 * activity. Closing by button or by back clears a stored recommendation list, moves the task to
 * the back and finishes the activities in the task.
 */
package com.soldeno.lysn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.domains.SystemInfo;
import com.soldeno.lysn.tools.AppUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SystemInfoPopupActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_system_info_popup);
        findViewById(R.id.view_system_info_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click is dropped whenever AppUtils.tryLockBusy returns false.
                if (!com.soldeno.lysn.AppUtils.tryLockBusy()) {
                    return;
                }
                closeAndExit();
            }
        });

        TextView tvTitle = (TextView) findViewById(R.id.tv_system_info_title);
        TextView tvMassage = (TextView) findViewById(R.id.tv_system_info_message);
        TextView tvDate = (TextView) findViewById(R.id.tv_system_info_date);
        View elLineDate = findViewById(R.id.ll_system_info_date_line);
        Intent intentParams = getIntent();
        // Without an intent there is nothing to show, so the popup closes at once.
        if (intentParams == null) {
            finish();
            return;
        }

        String title = intentParams.getStringExtra("systeminfo_title");
        String msg = intentParams.getStringExtra("systeminfo_message");
        String date = intentParams.getStringExtra("systeminfo_date");

        if (title == null || title.isEmpty()) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        if (msg == null || msg.isEmpty()) {
            tvMassage.setVisibility(View.GONE);
        } else {
            tvMassage.setText(msg);
        }

        // A missing date hides its separator line as well as the text.
        if (date == null || date.isEmpty()) {
            tvDate.setVisibility(View.GONE);
            elLineDate.setVisibility(View.GONE);
        } else {
            tvDate.setText(date);
        }
    }

    @Override
    public void onBackPressed() {
        closeAndExit();
    }

    private void closeAndExit() {
        AppPreferences.getInstance().clearRecommendBubbleArtistList();
        moveTaskToBack(true);
        finishAffinity();
    }

    /**
     * Language choice example: with "ko" active and a title holding only "en", the English title
     * is used. When neither key exists, the text stays "" and the popup hides that view.
     */
    public static void showSystemInfo(Context context, SystemInfo systemInfo) {
        if (context == null || systemInfo == null) {
            return;
        }

        String title = "";
        String msg = "";
        String date = "";

        String currentLang = AppUtils.getLanguageCode();
        if (currentLang == null) {
            currentLang = "en";
        }

        if (systemInfo.title != null) {
            if (systemInfo.title.containsKey(currentLang)) {
                title = systemInfo.title.get(currentLang);
            } else if (systemInfo.title.containsKey("en")) {
                title = systemInfo.title.get("en");
            }
        }

        if (systemInfo.desc != null) {
            if (systemInfo.desc.containsKey(currentLang)) {
                msg = systemInfo.desc.get(currentLang);
            } else if (systemInfo.desc.containsKey("en")) {
                msg = systemInfo.desc.get("en");
            }
        }

        // The times are parsed as "yyyyMMddHHmmss" and shown in the device's default format,
        // medium date with short time. A null or unparsable value leaves date as "", which hides
        // the date row.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.KOREA);
            Date startDt = simpleDateFormat.parse(systemInfo.startDT);
            Date endDt = simpleDateFormat.parse(systemInfo.endDT);
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
            date = df.format(startDt) + " ~\n" + df.format(endDt);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Intent intent = new Intent(context, SystemInfoPopupActivity.class);
        intent.putExtra("systeminfo_title", title);
        intent.putExtra("systeminfo_message", msg);
        intent.putExtra("systeminfo_date", date);
        // Any exception from startActivity is swallowed, so a failed launch shows nothing.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        try {
            context.startActivity(intent);
        } catch (Exception ignored) {
        }
    }
}
