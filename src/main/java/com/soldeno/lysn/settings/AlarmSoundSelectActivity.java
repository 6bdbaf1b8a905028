/*
 * Lets the user pick the alarm sound from a list: the bundled raw sounds come first, then system
 * ringtones that RingtoneRepository loads asynchronously. onCreate requests the ringtones.
 * RingtoneLoadCallback and RingtoneLoadTask fill the list through the handler, and
 * RingtonePreviewListener plays each tapped sound into selectedRingtone. The save button stores
 * the checked row in AppPreferences and, on API 26 and later, updates the notification channel
 * sound. The destroyed flag keeps a late load from touching a finished screen.
 */
package com.soldeno.lysn.settings;

import android.app.Activity;
import android.content.Context;
import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.service.RingtoneRepository;

import java.util.ArrayList;
import java.util.HashMap;

public class AlarmSoundSelectActivity extends BaseActivity {
    /**
     * Bundled sounds: index i here, in ringtoneFileNames and in ringtoneTitles must name the same
     * sound, and that index is also its list row, so all three arrays need the same order and
     * length (19).
     */
    public static int[] ringtoneResIds = {
            R.raw.antique_xylophone,
            R.raw.bass,
            R.raw.bell1,
            R.raw.bell2,
            R.raw.blues_harp,
            R.raw.brass,
            R.raw.brush,
            R.raw.electro,
            R.raw.harp1,
            R.raw.harp2,
            R.raw.harp3,
            R.raw.pizzicato,
            R.raw.stick,
            R.raw.synth1,
            R.raw.synth2,
            R.raw.synth3,
            R.raw.waterdrop,
            R.raw.whistle,
            R.raw.xylophone };
    public static String[] ringtoneFileNames = {
            "antique_xylophone",
            "bass",
            "bell1",
            "bell2",
            "blues_harp",
            "brass",
            "brush",
            "electro",
            "harp1",
            "harp2",
            "harp3",
            "pizzicato",
            "stick",
            "synth1",
            "synth2",
            "synth3",
            "waterdrop",
            "whistle",
            "xylophone"};
    public static final String[] ringtoneTitles =
    { "antique xylophone", "bass", "bell1", "bell2", "blues harp", "brass", "brush", "electro",
            "harp1", "harp2", "harp3", "pizzicato", "stick", "synth1", "synth2", "synth3",
            "waterdrop", "whistle", "xylophone" };

    ListView soundListView;
    TextView saveButton;
    Handler handler;
    /**
     * The ringtone being previewed; the save button also reads its title for system rows.
     */
    Ringtone selectedRingtone = null;
    boolean destroyed = false;

    RingtoneRepository.Companion.RingtoneCallback ringtoneListener = new RingtoneLoadCallback(this);

    /**
     * System ringtone URIs keyed by title, set by RingtoneLoadCallback; null until the load
     * completes.
     */
    HashMap<String, Uri> ringtoneUris;

    /**
     * Stores the synth2 file name with no URI. The loop looks up its index instead of hard-coding
     * it: synth2 sits at index 14, so "synth2" is saved; if it were absent, index 0 would be used.
     */
    public static void applyDefaultSound(Context context) {
        int item = 0;
        for(int i=0; i<ringtoneResIds.length; i++) {
            if(ringtoneResIds[i] == R.raw.synth2) {
                item = i;
                break;
            }
        }
        String soundFile = ringtoneFileNames[item];
        AppPreferences.getInstance().setSoundFile(context, soundFile, null);
    }

    @Override
    public void onBackPressed() {
        // System back returns OK, unlike the title-bar back button, which leaves the CANCELED
        // result set in onCreate.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dontalk_alarm_sound_select_view);
        setResult(Activity.RESULT_CANCELED);

        TextView titleBarText = findViewById(R.id.tv_dontalk_title_bar_text);
        titleBarText.setText(getString(R.string.dontalk_right_menu_chatroom_alarm_sound_setting));
        // The handler must exist before requestRingtones, because the load callback posts the list
        // work to it.
        handler = new Handler();

        soundListView = findViewById(R.id.lv_dontalk_alarm_sound_select_list_frame);
        RingtoneRepository.Companion.requestRingtones(this, ringtoneListener);

        View backBtn = findViewById(R.id.view_dontalk_title_bar_back);
        backBtn.setVisibility(View.VISIBLE);
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        saveButton = findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        saveButton.setText(getString(R.string.ok));
        saveButton.setVisibility(View.VISIBLE);
        // Stays disabled until RingtonePreviewListener handles a tap, so saving follows a choice
        // made on this screen.
        saveButton.setEnabled(false);
        saveButton.setOnClickListener(saveClickListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // RingtoneLoadTask checks this flag before it touches the views; any preview still playing
        // is then stopped.
        destroyed = true;
        if(selectedRingtone != null) {
            try {
                selectedRingtone.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            selectedRingtone = null;
        }
    }

    View.OnClickListener saveClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int selected = soundListView.getCheckedItemPosition();
            String soundFile;
            String soundUri = null;
            // Rows below 19 are bundled sounds, saved by file name with a null URI. Higher rows
            // are system ringtones, saved as "default_alarm_" plus the title, with the URI looked
            // up by that title when the map has one.
            if(selected < ringtoneFileNames.length) {
                soundFile = ringtoneFileNames[selected];
                AppPreferences.getInstance().setSoundFile(AlarmSoundSelectActivity.this, soundFile, null);
            } else {
                if(ringtoneUris != null && ringtoneUris.get(selectedRingtone.getTitle(getApplicationContext())) != null) {
                    soundUri = ringtoneUris.get(selectedRingtone.getTitle(getApplicationContext())).toString();
                }
                soundFile = "default_alarm_" + selectedRingtone.getTitle(getApplicationContext());
                AppPreferences.getInstance().setSoundFile(AlarmSoundSelectActivity.this, soundFile, soundUri);
            }
            // Notification channels exist only from API 26, so only there is the channel sound
            // updated to match.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationHelper.updateChannelSound(NotificationHelper.toAlarmSoundUri(soundFile));
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    };

    public class SoundListAdapter extends BaseAdapter {
        ArrayList<Ringtone> ringtones;

        SoundListAdapter(ArrayList<Ringtone> ringtones) {
            this.ringtones = ringtones;
        }

        @Override
        public int getCount() {
            // Bundled rows come first, then system ringtones: with 3 system ringtones there are 22
            // rows, rows 0 to 18 are bundled and row 20 maps to ringtones.get(1).
            return ringtoneFileNames.length + ringtones.size();
        }

        @Override
        public Object getItem(int i) {
            if(i < ringtoneFileNames.length) {
                return ringtoneFileNames[i];
            }
            return ringtones.get(i - ringtoneFileNames.length);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {
            AlarmSoundSelectItem itemView;
            if (convertView == null || !(convertView instanceof AlarmSoundSelectItem)) {
                itemView = new AlarmSoundSelectItem(AlarmSoundSelectActivity.this);
            } else {
                itemView = (AlarmSoundSelectItem) convertView;
            }
            // Recycled rows keep their old state, so they are reset before being refilled.
            itemView.reset();

            if(i < ringtoneFileNames.length) {
                // setAlarmSound hides the tag, so only the first bundled row (default, no top
                // divider) and the first system row (system, with divider) show a section tag
                // afterwards.
                itemView.setAlarmSound(ringtoneTitles[i]);
                if(i == 0) {
                    itemView.showTag(getString(R.string.dontalk_alarm_sound_default), false);
                }
            } else {
                itemView.setAlarmSound(ringtones.get(i-ringtoneFileNames.length).getTitle(getApplicationContext()));
                if(i - ringtoneFileNames.length == 0) {
                    itemView.showTag(getString(R.string.dontalk_alarm_sound_system), true);
                }
            }

            return itemView;
        }
    }
}
