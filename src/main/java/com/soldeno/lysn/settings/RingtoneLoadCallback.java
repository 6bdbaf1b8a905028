/*
 * Receives the loaded system ringtones, stores their title-to-URI map on the activity at once, and
 * posts the list building to the activity's handler, created in onCreate, so the views are touched
 * on that handler's thread.
 */
package com.soldeno.lysn.settings;

import android.media.Ringtone;
import android.net.Uri;

import com.soldeno.lysn.service.RingtoneRepository;

import java.util.ArrayList;
import java.util.HashMap;

class RingtoneLoadCallback implements RingtoneRepository.Companion.RingtoneCallback {
    final AlarmSoundSelectActivity activity;

    RingtoneLoadCallback(AlarmSoundSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRingtonesLoaded(ArrayList<Ringtone> loadedRingtones, HashMap<String, Uri> loadedRingtoneUris) {
        activity.ringtoneUris = loadedRingtoneUris;
        activity.handler.post(new RingtoneLoadTask(this, loadedRingtones));
    }
}
