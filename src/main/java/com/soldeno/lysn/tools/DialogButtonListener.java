package com.soldeno.lysn.tools;

/**
 * The two buttons of a CustomAlertLayout: onPositive goes with the left (third-argument) button,
 * onNegative with the right (fourth-argument) one.
 */
public interface DialogButtonListener {
    void onPositive();
    void onNegative();
}
