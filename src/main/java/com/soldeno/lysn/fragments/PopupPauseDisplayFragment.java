/*
 * Picker that writes PopupMessageDisplayMode (0, 1 or 2), the same key in the same "bubbleplaym"
 * preferences used by PopupDisplayModeFragment. Each choice is saved, the listener is told, and
 * the screen pops itself off the back stack. The detached flag is cleared on attach and set on
 * detach so late clicks are ignored.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;

public class PopupPauseDisplayFragment extends Fragment implements View.OnClickListener{

    private OnPauseDisplayListener listener;
    private boolean detached = false;

    public void setListener(OnPauseDisplayListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detached = false;
    }

    @Override
    public void onClick(View v) {
        // Returns at once when AppUtils.tryLockBusy() returns false, before any state is checked.
        if(!AppUtils.tryLockBusy())return;
        if(detached || getActivity() == null)return;

        SharedPreferences pref = getActivity().getSharedPreferences("bubbleplaym", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        switch(v.getId()) {
            case R.id.ll_dontalk_popupmessage_display_name_and_message:
                editor.putInt("PopupMessageDisplayMode", 0);
                break;
            case R.id.ll_dontalk_popupmessage_display_name:
                editor.putInt("PopupMessageDisplayMode", 1);
                break;
            case R.id.ll_dontalk_popupmessage_display_all_hide:
                editor.putInt("PopupMessageDisplayMode", 2);
                break;
        }
        // commit() writes synchronously, so the value is on disk before the listener runs and the
        // screen closes.
        editor.commit();
        if(listener != null) {
            listener.onDisplayModeChanged();
        }
        if(getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View v = inflater.inflate( R.layout.dontalk_message_popup_message_pause_message_display, container, false);

        v.findViewById(R.id.ll_dontalk_popupmessage_display_name_and_message).setOnClickListener(this);
        v.findViewById(R.id.ll_dontalk_popupmessage_display_name).setOnClickListener(this);
        v.findViewById(R.id.ll_dontalk_popupmessage_display_all_hide).setOnClickListener(this);

        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        detached = true;
    }

    public interface OnPauseDisplayListener {
        void onDisplayModeChanged();
    }
}
