/*
 * Background task that waits one second, then hands the typed email back to the UI thread through
 * EmailCheckUiRunnable. It stops early if the fragment or its activity is gone.
 */
package com.soldeno.lysn.authentication;

import android.app.Activity;
import android.os.SystemClock;

import com.soldeno.lysn.tools.AppUtils;

class EmailCheckRunnable implements Runnable {
    final SignUpEmailFragment fragment;
    final String email;

    EmailCheckRunnable(SignUpEmailFragment fragment, String email) {
        this.fragment = fragment;
        this.email = email;
    }

    @Override
    public void run() {

        // If fragment isn't there anymore, return!
        if (AppUtils.isFragmentInvalid(fragment))
            return;

        // SystemClock.sleep keeps sleeping through thread interrupts, so this wait runs its full
        // second.
        SystemClock.sleep(1000);

        Activity activity = fragment.getActivity();
        // Return if no activity (dead).
        if (activity == null)
            return;

        activity.runOnUiThread(new EmailCheckUiRunnable(this));
    }
}
