/*
 * On each list tap, stops the running preview, plays the tapped sound and enables the save button.
 * The playing Ringtone is kept in the activity's selectedRingtone, where the next tap, the save
 * button and onDestroy reach it.
 */
package com.soldeno.lysn.settings;

import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class RingtonePreviewListener implements AdapterView.OnItemClickListener {
    final RingtoneLoadTask task;

    RingtonePreviewListener(RingtoneLoadTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int item, long l) {

        AlarmSoundSelectActivity activity = task.callback.activity;
        Ringtone selectedRingtone = activity.selectedRingtone;
        if(selectedRingtone != null) {
            try {
                selectedRingtone.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.selectedRingtone = null;
        }

        if(item < activity.ringtoneFileNames.length) {
            try {
                // Bundled sounds play through an android.resource URI built from the package name
                // and raw id; for example, row 2 gives R.raw.bell1.
                Uri sourceUri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + activity.ringtoneResIds[item]);
                if(sourceUri != null) {
                    activity.selectedRingtone = RingtoneManager.getRingtone(activity, sourceUri);
                    if(activity.selectedRingtone != null) {
                        activity.selectedRingtone.play();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // System rows reuse the Ringtone loaded by RingtoneRepository, offset by the 19
            // bundled rows.
            activity.selectedRingtone = (Ringtone) task.ringtones.get(item - activity.ringtoneFileNames.length);
            activity.selectedRingtone.play();
        }
        activity.saveButton.setEnabled(true);
    }
}
