/*
 * Runs on the UI thread after DelayedValidateTask's pause and re-checks that the fragment is still
 * usable before calling validateEmail with the task's email.
 */
package com.soldeno.lysn.authentication;

import com.soldeno.lysn.tools.AppUtils;

class ValidateOnUiThread implements Runnable {
    final DelayedValidateTask task;

    ValidateOnUiThread(DelayedValidateTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (AppUtils.isFragmentInvalid(task.fragment)) {
            return;
        }
        task.fragment.validateEmail(task.email);
    }
}
