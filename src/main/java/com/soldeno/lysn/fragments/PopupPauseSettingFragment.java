/*
 * Lets the user pause alarms for one hour, for three hours, or until the app is next opened, or
 * clear an active pause. The pause is stored through AppPreferences as the minute at which it
 * ends, as -10, or as -1 for none. When the screen opens, a pause that has ended is reset to -1
 * and the restore option is hidden. Every choice, and a tap outside, pops the screen; the choices
 * also notify the listener first.
 */
package com.soldeno.lysn.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.contacts.AppPreferences;

public class PopupPauseSettingFragment extends Fragment {

    OnPauseSettingListener listener;

    public void setListener(OnPauseSettingListener l)
    {
        listener = l;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate( R.layout.dontalk_message_popup_setting_pause_layout, container, false);

        // A tap on the outer area closes the screen without changing the pause or calling the
        // listener.
        v.findViewById(R.id.rl_dontalk_message_popup_setting_pause_layout_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the stored pause time is in minutes; -10 means paused until the app is opened again
        boolean isValidAlarmPause = true;
        long lastTime = AppPreferences.getInstance().getAlarmPauseTime(getActivity());
        long now = System.currentTimeMillis();
        // Because && binds tighter than ||, the pause counts as over when it is -1, or when it is
        // not -10 and its minute value, turned back into milliseconds, is already in the past. For
        // example, a stored 110 expires once the current time passes 6,600,000 ms.
        if(lastTime == -1 || lastTime != -10 && lastTime*1000*60 < now) {
            isValidAlarmPause = false;
            // Writes -1 back so an ended pause reads as "no pause" later too.
            AppPreferences.getInstance().setAlarmPauseTime(getActivity(), -1);
        }

        View resetView = getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_restore);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().setAlarmPauseTime(getActivity(), -1);
                if(listener != null) {
                    listener.onPauseChanged();
                }
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
        // The restore option is offered only while a pause is still in effect.
        if(isValidAlarmPause == false) {
            resetView.setVisibility(View.GONE);
        }

        getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_1hour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                // Converts the current time to whole minutes since the epoch. For example,
                // 3,000,000 ms gives 50, and the one-hour pause then stores 110.
                now = now /(1000*60);
                now += 60;
                AppPreferences.getInstance().setAlarmPauseTime(getActivity(), now);
                if(listener != null) {
                    listener.onPauseChanged();
                }
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_3hour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long now = System.currentTimeMillis();
                now = now /(1000*60);
                now += 180;
                AppPreferences.getInstance().setAlarmPauseTime(getActivity(), now);
                if(listener != null) {
                    listener.onPauseChanged();
                }
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });

        getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_until_execute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores -10, which the expiry check above never treats as ended.
                long now = -10;
                AppPreferences.getInstance().setAlarmPauseTime(getActivity(), now);
                if(listener != null) {
                    listener.onPauseChanged();
                }
                if(getFragmentManager() != null) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    public interface OnPauseSettingListener {
        void onPauseChanged();
    }
}
