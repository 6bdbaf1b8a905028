package com.soldeno.lysn;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs: a window without a title bar over a see-through background, which
 * its content fills and dims itself.
 */
public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        this(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    public BaseDialog(Context context, int themeId) {
        super(context, themeId);
    }
}
