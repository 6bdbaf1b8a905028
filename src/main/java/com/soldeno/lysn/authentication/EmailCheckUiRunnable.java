/*
 * Runs on the UI thread after the one-second delay and, if the fragment is still valid, asks it to
 * validate the stored email.
 */
package com.soldeno.lysn.authentication;

import com.soldeno.lysn.tools.AppUtils;

class EmailCheckUiRunnable implements Runnable {
    final EmailCheckRunnable parent;

    EmailCheckUiRunnable(EmailCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Skip if the fragment is no longer valid
        if (AppUtils.isFragmentInvalid(parent.fragment))
            return;

        parent.fragment.requestEmailValidation(parent.email);
    }
}
