package com.soldeno.lysn.tools;

import android.view.View;

/**
 * Click on the confirming button (or the linked message) of a CustomAlertLayout.
 */
public interface DialogClickListener {
    void onClick(View view);
}
