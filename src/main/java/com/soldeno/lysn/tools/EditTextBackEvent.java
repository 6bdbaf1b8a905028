/*
 * An EditText that forwards back and enter keys to a listener, together with the current text,
 * before the IME handles them, and that can rewrite the keyboard's action options. With
 * keyboardEnterKeyMode 0 the IME options are left alone and enter passes through. Any other value
 * clears the action, blocks the fullscreen keyboard and stops enter at the listener, and the value
 * 2 also selects the send action.
 */
package com.soldeno.lysn.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextBackEvent extends AppCompatEditText {
    private EditTextKeyListener imeBackListener;
    /**
     * Read in onCreateInputConnection, so a change applies the next time an input connection is
     * created.
     */
    int keyboardEnterKeyMode = 0;

    public EditTextBackEvent(Context context) {
        super(context);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EditTextBackEvent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getKeyboardEnterKeyMode() {
        return keyboardEnterKeyMode;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        if (keyboardEnterKeyMode == 0)
            return super.onCreateInputConnection(outAttrs);
        InputConnection ic = super.onCreateInputConnection(outAttrs);

        // clear the existing action
        int imeActions = outAttrs.imeOptions ^ (outAttrs.imeOptions & EditorInfo.IME_MASK_ACTION);
        // a ^ (a & mask) equals a & ~mask, so only the action bits are removed: 0x0106 with mask
        // 0xff gives 0x0100.
        outAttrs.imeOptions = imeActions;

        if (keyboardEnterKeyMode == 2) {
            // use the send action
            imeActions = EditorInfo.IME_ACTION_SEND;
            // This assignment replaces every earlier option bit, so only the send action and the
            // fullscreen flag added below remain.
            outAttrs.imeOptions = imeActions;

            // keep the enter key's action enabled
            if ((imeActions & EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
                imeActions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
                outAttrs.imeOptions = imeActions;
            }
        }

        // prevent the fullscreen keyboard
        imeActions |= EditorInfo.IME_FLAG_NO_FULLSCREEN;
        outAttrs.imeOptions = imeActions;

        return ic;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Both key-down and key-up events reach this method, so the listener can be called twice
        // per press. Back is reported and still returns false, so the usual back handling, such as
        // closing the keyboard, goes on.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (imeBackListener != null) {
                imeBackListener.onKeyEvent(this, event, getText().toString());
            }
        } else if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            if (imeBackListener != null) {
                imeBackListener.onKeyEvent(this, event, getText().toString());
            }
            // With a custom enter mode the key is consumed here and goes no further than the
            // listener.
            if(keyboardEnterKeyMode != 0) return true;
        }

        return false;
    }

    public void setKeyboardEnterKeyMode(int enterKeyboardEnterKeyMode) {
        keyboardEnterKeyMode = enterKeyboardEnterKeyMode;
    }

    public void setOnEditTextImeBackListener(EditTextKeyListener listener) {
        imeBackListener = listener;
    }
}
