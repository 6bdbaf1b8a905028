/*
 * Callback that receives a key event from an EditTextBackEvent, along with a filter string.
 */
package com.soldeno.lysn.tools;

import android.view.KeyEvent;

public interface EditTextKeyListener
{
    public void onKeyEvent(EditTextBackEvent editTextBackEvent, KeyEvent event, String filter);
}
