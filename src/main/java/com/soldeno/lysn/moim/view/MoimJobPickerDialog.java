/*
 * Shows a plain list of names in a dialog. A tap looks up the object at the same position, passes
 * it to the listener and closes the dialog. setItems must be given two lists in matching order.
 */
package com.soldeno.lysn.moim.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Picks one job out of a list: the shown names and the objects reported back are given in the
 * same order.
 */
public class MoimJobPickerDialog extends Dialog {
    public interface JobSelectListener {
        void onItemSelected(Object item);
    }

    private final ListView listView;
    private ArrayList<Object> items = new ArrayList<>();
    private JobSelectListener listener;

    public MoimJobPickerDialog(Context context) {
        super(context);
        listView = new ListView(context);
        setContentView(listView);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // If the names list is longer than the objects list, a tap past the objects' end only
            // dismisses the dialog and reports nothing.
            if (listener != null && position < items.size()) listener.onItemSelected(items.get(position));
            dismiss();
        });
    }

    public void setItems(ArrayList<String> names, ArrayList<Object> items) {
        // The list is held by reference, so later changes to the caller's list change what a tap
        // reports.
        this.items = items;
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
    }

    public void setOnItemSelectedListener(JobSelectListener listener) {
        this.listener = listener;
    }
}
