/*
 * Settings screen with three choices for PopupMessageDisplayMode (0, 1 or 2) stored in the
 * "bubbleplaym" preferences. Each tap writes the matching value, notifies the listener, then
 * rereads the preference to mark exactly one button as selected. The destroyed flag, set in
 * onDestroy, stops later clicks and refreshes.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;

public class PopupDisplayModeFragment extends Fragment implements View.OnClickListener{

    private OnDisplayModeListener listener;

    private boolean destroyed;

    private View nameAndMessageButton;
    private View nameButton;
    private View allHideButton;

    private void updateSelection() {
        if(getActivity() == null || destroyed)return;

        // The missing-key default of 0 means a fresh install shows the first choice (0) as
        // selected.
        SharedPreferences pref = getActivity().getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        int mode = pref.getInt("PopupMessageDisplayMode", 0);
        nameAndMessageButton.setSelected(mode == 0);
        nameButton.setSelected(mode == 1);
        allHideButton.setSelected(mode == 2);
    }

    public void setListener(OnDisplayModeListener l) {
        listener = l;
    }

    @Override
    public void onClick(View v) {
        if(getActivity() == null || destroyed)return;

        SharedPreferences pref = getActivity().getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        // A click from an id not listed here puts nothing, but the listener is still called and
        // the selection redrawn.
        switch(v.getId()) {
            case R.id.ll_popupmessage_display_name_and_message_frame:
                editor.putInt("PopupMessageDisplayMode", 0);
                break;
            case R.id.ll_popupmessage_display_name_frame:
                editor.putInt("PopupMessageDisplayMode", 1);
                break;
            case R.id.ll_popupmessage_display_all_hide_frame:
                editor.putInt("PopupMessageDisplayMode", 2);
                break;
        }
        // apply() updates the in-memory preferences at once and writes to disk later, so the
        // updateSelection call below already reads the new mode.
        editor.apply();
        if(listener != null) {
            listener.onModeChanged();
        }
        updateSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        destroyed = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.popupmessage_display, container, false);

        TextView textView = (TextView) view.findViewById(R.id.tv_dontalk_title_bar_text);
        textView.setText(getString(R.string.dontalk_setting_popupmessage_display_contents));


        View backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (destroyed) {
                    return;
                }
                if(getFragmentManager()!=null) getFragmentManager().popBackStack();
            }
        });

        view.findViewById(R.id.ll_popupmessage_display_name_and_message_frame).setOnClickListener(this);
        view.findViewById(R.id.ll_popupmessage_display_name_frame).setOnClickListener(this);
        view.findViewById(R.id.ll_popupmessage_display_all_hide_frame).setOnClickListener(this);

        nameAndMessageButton = view.findViewById(R.id.v_popupmessage_display_name_and_message_btn);
        nameButton = view.findViewById(R.id.v_popupmessage_display_name_btn);
        allHideButton = view.findViewById(R.id.v_popupmessage_display_all_hide_btn);

        nameAndMessageButton.setEnabled(true);
        nameButton.setEnabled(true);
        allHideButton.setEnabled(true);

        // The description row is shown only on API 26 and above and stays in its layout state on
        // older versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            view.findViewById(R.id.ll_popupmessage_display_description).setVisibility(View.VISIBLE);
        }

        updateSelection();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

    public interface OnDisplayModeListener {
        void onModeChanged();
    }
}
