/*
 * Builds the alarm sound list once ringtones arrive and checks the row for the current sound. The
 * current sound comes from AppPreferences. On API 26 and later, the notification channel's sound
 * overrides it when its URI matches a known system ringtone. A stored name missing from both lists
 * is replaced by the default sound, which is saved and then checked.
 */
package com.soldeno.lysn.settings;

import android.media.Ringtone;
import android.net.Uri;
import android.os.Build;

import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.fcm.NotificationHelper;
import com.soldeno.lysn.service.RingtoneRepository;

import java.util.ArrayList;
import java.util.HashMap;

class RingtoneLoadTask implements Runnable {
    final RingtoneLoadCallback callback;
    final ArrayList ringtones;

    RingtoneLoadTask(RingtoneLoadCallback callback, ArrayList ringtones) {
        this.callback = callback;
        this.ringtones = ringtones;
    }

    @Override
    public void run() {
        AlarmSoundSelectActivity activity = callback.activity;

        if(activity.destroyed) {
            // 메인 쓰레드에서 실행 전에 destroy 될 수 있음
            return;
        }
        activity.soundListView.setAdapter(activity.new SoundListAdapter(ringtones));
        // Turns off the list's click sound so it does not mix with the preview that
        // RingtonePreviewListener starts.
        activity.soundListView.setSoundEffectsEnabled(false);
        activity.soundListView.setOnItemClickListener(new RingtonePreviewListener(this));

        boolean found = false;
        String soundFile = AppPreferences.getInstance().getSoundFile();

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final String channelSoundUriStr = NotificationHelper.getChannelSoundUri(activity);
            if (channelSoundUriStr != null) {
                HashMap<String, Uri> uris = RingtoneRepository.Companion.getRingtoneUris();
                if (uris != null) {
                    // Matching by URI string maps the channel sound back to a title and gives the
                    // same "default_alarm_" form the save button writes.
                    for (String key : uris.keySet()) {
                        Uri value = uris.get(key);
                        if (channelSoundUriStr.equals(value.toString())) {
                            soundFile = "default_alarm_" + key;
                            break;
                        }
                    }
                }
            }
        }

        if(soundFile == null || soundFile.length() == 0) {
            activity.soundListView.setItemChecked(0, true);
        } else if(soundFile.startsWith("default_alarm_")) {
            // The prefix is 14 characters, so "default_alarm_Beep" yields "Beep"; if that is
            // ringtones.get(2), row 2 + 19 = 21 is checked.
            String ringtoneTitle = soundFile.substring(14);
            for(int i=0; i<ringtones.size(); i++) {
                Ringtone ringtone = (Ringtone) ringtones.get(i);
                if(ringtoneTitle != null && ringtoneTitle.equals(ringtone.getTitle(activity.getApplicationContext()))) {
                    activity.soundListView.setItemChecked(i+activity.ringtoneFileNames.length, true);
                    activity.selectedRingtone = ringtone;  // 미리듣기용
                    found = true;
                    break;
                }
            }
            if(!found) {
                // find not found -> apply default one
                activity.applyDefaultSound(activity.getApplicationContext());
                // applyDefaultSound writes the preference, so it is read back to find which
                // bundled row to check.
                soundFile = AppPreferences.getInstance().getSoundFile();
                for(int i=0; i<activity.ringtoneFileNames.length; i++) {
                    if(soundFile.equals(activity.ringtoneFileNames[i])) {
                        activity.soundListView.setItemChecked(i, true);
                        break;
                    }
                }
            }
        } else {
            // Any other name is taken as a bundled file name and checked at its own index.
            for(int i=0; i<activity.ringtoneFileNames.length; i++) {
                if(soundFile.equals(activity.ringtoneFileNames[i])) {
                    activity.soundListView.setItemChecked(i, true);
                    found = true;
                    break;
                }
            }
            if(!found) {
                // find not found -> apply default one
                activity.applyDefaultSound(activity.getApplicationContext());
                soundFile = AppPreferences.getInstance().getSoundFile();
                for(int i=0; i<activity.ringtoneFileNames.length; i++) {
                    if(soundFile.equals(activity.ringtoneFileNames[i])) {
                        activity.soundListView.setItemChecked(i, true);
                        break;
                    }
                }
            }
        }
    }
}
