/*
 * Runs off the UI thread: if the fragment is still usable, it sleeps one second, then posts a
 * ValidateOnUiThread to the activity's UI thread, which calls validateEmail with the captured
 * email.
 */
package com.soldeno.lysn.authentication;

import android.app.Activity;
import android.os.SystemClock;

import com.soldeno.lysn.tools.AppUtils;

class DelayedValidateTask implements Runnable {

    final EmailAuthFragment fragment;
    final String email;

    DelayedValidateTask(EmailAuthFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void run() {
        if (AppUtils.isFragmentInvalid(fragment)) {
            return;
        }
        SystemClock.sleep(1000L);
        Activity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(new ValidateOnUiThread(this));
    }
}
