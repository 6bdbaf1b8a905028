/*
 * Adapts the data-binding AfterTextChanged callback to one that also receives a position fixed at
 * construction. One EditableCallback can then serve many inputs and tell them apart.
 */
package com.soldeno.lysn.listeners;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class EditableChangeListener implements TextViewBindingAdapter.AfterTextChanged {
    final EditableCallback callback;
    final int position;

    public EditableChangeListener(EditableCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void afterTextChanged(Editable s) {
        callback.onEditableChanged(position, s);
    }

    public interface EditableCallback {
        void onEditableChanged(int position, Editable s);
    }
}
