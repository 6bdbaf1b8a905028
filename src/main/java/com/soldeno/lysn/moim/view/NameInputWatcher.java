package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import com.tordanex.bubble.playm.R;

/**
 * Checks a typed name: it may not be blank. The listener hears whether the name is valid and
 * the message to show when it is not.
 */
public class NameInputWatcher implements TextWatcher {
    public interface NameValidityListener {
        void onValidityChanged(boolean valid, String message);
    }

    private final Context context;
    private final NameValidityListener listener;

    public NameInputWatcher(Context context, NameValidityListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null) return;
        boolean valid = s != null && s.toString().trim().length() > 0;
        listener.onValidityChanged(valid, valid || context == null ? null : context.getString(R.string.noname));
    }
}
