/*
 * Shows the popup-message notification settings and keeps the on-screen state matched to stored
 * preferences. Each toggle writes a preference and then calls refreshPauseAndDisplay, which
 * re-reads every value, sets the selected states and labels, and broadcasts an alarm reload. The
 * pause and display-mode rows open child fragments over the activity content, and their listeners
 * call the same refresh when they report a change. The detached flag, reset in onAttach and set in
 * onDetach, lets late callbacks return early. On API 26 and above the sound and vibration rows are
 * hidden, and a row that opens the system channel settings shows whether the default channel is
 * enabled; this is re-read when that screen returns with request code 3.
 */
package com.soldeno.lysn.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.contacts.AppPreferences;
import com.soldeno.lysn.fcm.NotificationHelper;

public class PopupMessageSettingFragment extends Fragment{
    ImageView lcdOffCheck;
    ImageView soundCheck;
    ImageView vibrationCheck;
    View pauseStateLayout;
    TextView pauseStateText;
    TextView displayContentsText;

    /**
     * True from onDetach until the next onAttach. The refresh and the child-fragment callbacks
     * check it so they do not touch views or getActivity() once the fragment has left its
     * activity.
     */
    boolean detached = false;
    /**
     * Requires the view fields bound in onViewCreated. onResume runs after that, so its call is
     * safe in that order, and the click handlers only exist once binding is done.
     */
    private void refreshPauseAndDisplay(){
        if(detached || getActivity() == null){
            return;
        }

        pauseStateText.setText(com.soldeno.lysn.tools.AppUtils.getPauseMessage(getActivity()));
        String strRecover = getString(R.string.dontalk_message_popup_setting_pause_recover);
        // Selection comes from the text itself: the row is unselected only when the pause message
        // equals the recover string resource, and selected for any other text.
        if(pauseStateText.getText() != null && pauseStateText.getText().equals(strRecover)){
            pauseStateLayout.setSelected(false);
        } else {
            pauseStateLayout.setSelected(true);
        }

        // Reads the key PopupMessageDisplayMode from the "bubbleplaym" preferences, defaulting to
        // 0. Values 0, 1 and 2 each pick a label; any other value leaves the previous text in
        // place.
        int displayMode = getActivity().getSharedPreferences("bubbleplaym", Context.MODE_PRIVATE).getInt("PopupMessageDisplayMode", 0);
        switch (displayMode){
            case 0:
                displayContentsText.setText(getString(R.string.dontalk_setting_popupmessage_display_name_and_message));
                break;
            case 1:
                displayContentsText.setText(getString(R.string.dontalk_name));
                break;
            case 2:
                displayContentsText.setText(getString(R.string.dontalk_setting_popupmessage_display_all_hide));
                break;
        }

        lcdOffCheck.setSelected(AppPreferences.getInstance().isPopupWhenLcdOff(getActivity()));
        soundCheck.setSelected(AppPreferences.getInstance().isAlarmSound(getActivity()));
        vibrationCheck.setSelected(AppPreferences.getInstance().isVibration(getActivity()));
        // This runs at the end of every refresh, so each toggle and each child-fragment callback
        // also sends the alarm reload action.
        AppUtils.sendBroadcastAction(getActivity(), AppUtils.ACTION_ALARM_RELOAD);
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Clears the flag so a re-attached instance handles callbacks again.
        detached = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dontalk_message_popup_setting_layout, container, false);
        // Setting even a null listener makes the root clickable, so touches on the overlay are
        // consumed instead of reaching the views underneath.
        view.findViewById(R.id.rl_dontalk_message_popup_setting_layout_outside).setOnClickListener(null);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detached = true;
    }

    @Override
    public void onResume(){
        super.onResume();
        refreshPauseAndDisplay();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When AppUtils.tryLockBusy returns false the click is dropped and no fragment is
                // opened.
                if(!AppUtils.tryLockBusy()){
                    return;
                }
                if(getFragmentManager() == null){
                    return;
                }
                // The child is added over android.R.id.content and put on the back stack, so
                // popping it returns here. commitAllowingStateLoss still commits after state has
                // been saved, but the transaction can then be lost on restore.
                PopupPauseSettingFragment fragment = new PopupPauseSettingFragment();
                fragment.setListener(new PopupPauseSettingFragment.OnPauseSettingListener() {
                    @Override
                    public void onPauseChanged() {
                        if(detached){
                            return;
                        }
                        refreshPauseAndDisplay();
                    }
                });
                getFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
            }
        });
        // Pops the most recent back-stack entry through the fragment manager; it does nothing once
        // the fragment is detached.
        getView().findViewById(R.id.tv_dontalk_message_popup_setting_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(detached){
                    return;
                }
                if(getFragmentManager() != null){
                    getFragmentManager().popBackStack();
                }
            }
        });

        // These fields are only assigned here, and refreshPauseAndDisplay dereferences them
        // without null checks.
        lcdOffCheck = (ImageView)getView().findViewById(R.id.iv_dontalk_message_popup_setting_alarm_from_lcd_off_check);
        lcdOffCheck.setEnabled(true);
        soundCheck = (ImageView)getView().findViewById(R.id.iv_dontalk_message_popup_setting_alarm_sound_check);
        soundCheck.setEnabled(true);
        vibrationCheck = (ImageView)getView().findViewById(R.id.iv_dontalk_message_popup_setting_alarm_vibration_check);
        vibrationCheck.setEnabled(true);
        pauseStateLayout = getView().findViewById(R.id.ll_dontalk_message_popup_setting_alarm_pause_state);
        pauseStateText = (TextView)getView().findViewById(R.id.tv_dontalk_message_popup_setting_alarm_pause_state);
        displayContentsText = (TextView)getView().findViewById(R.id.tv_dontalk_message_popup_setting_display_contents);

        getView().findViewById(R.id.ll_dontalk_message_popup_setting_display_contents).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!AppUtils.tryLockBusy()){
                    return;
                }
                if(detached){
                    return;
                }
                if(getFragmentManager() == null){
                    return;
                }
                // This uses the same overlay-and-back-stack pattern as the pause row; its
                // display-mode callback triggers the same refresh.
                PopupPauseDisplayFragment fragment = new PopupPauseDisplayFragment();
                getFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment)
                        .addToBackStack(null)
                        .commitAllowingStateLoss();
                fragment.setListener(new PopupPauseDisplayFragment.OnPauseDisplayListener() {
                    @Override
                    public void onDisplayModeChanged() {
                        if(detached){
                            return;
                        }
                        refreshPauseAndDisplay();
                    }
                });
            }
        });
        lcdOffCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After each toggle the refresh re-reads the stored value, so the checkbox shows
                // what was saved rather than an assumed flip. Sound is toggled by reading,
                // inverting and writing, while the other two use toggle methods.
                AppPreferences.getInstance().togglePopupWhenLcdOff(getActivity());
                refreshPauseAndDisplay();
            }
        });
        soundCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().setAlarmSoundEnabled(getActivity(), !AppPreferences.getInstance().isAlarmSound(getActivity()));
                refreshPauseAndDisplay();
            }
        });
        vibrationCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppPreferences.getInstance().toggleVibration(getActivity());
                refreshPauseAndDisplay();
            }
        });
        // Runs after the listeners above are attached, so it can hide rows without undoing their
        // setup.
        setupAlarmSetting();
    }

    /**
     * Adjusts the layout for the platform's notification channels; it returns early if the view is
     * already gone.
     */
    private void setupAlarmSetting() {
        if(getView() == null){
            return;
        }

        View lyDisplayContents = getView().findViewById(R.id.ll_dontalk_alarm_setting_setting_display_contents);
        // Channels only exist from API 26 (O). Below that the channel row is hidden, the sound and
        // vibration rows stay, and the alarm-state fields are never assigned.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            lyDisplayContents.setVisibility(View.GONE);
            return;
        }

        // From API 26 onward the in-app sound and vibration rows are hidden and the channel row is
        // shown in their place.
        View vibrationLayout = getView().findViewById(R.id.ll_message_popup_setting_vibration);
        vibrationLayout.setVisibility(View.GONE);

        View alarmLayout = getView().findViewById(R.id.ll_message_popup_setting_sound);
        alarmLayout.setVisibility(View.GONE);

        lyDisplayContents.setVisibility(View.VISIBLE);
        lyDisplayContents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openChannelSettings();
            }
        });

        alarmDisplayContentsLayout = getView().findViewById(R.id.ll_dontalk_alarm_setting_display_contents);
        alarmDisplayContentsText = (TextView) getView().findViewById(R.id.tv_dontalk_alarm_setting_display_contents);

        // For example, an enabled default channel marks the row selected with the "used" text; a
        // disabled one shows the "not used" text unselected.
        boolean isAlarmSetting = NotificationHelper.isDefaultChannelEnabled(getContext());
        int textId = isAlarmSetting ? R.string.setting_message_alarm_used : R.string.setting_message_alarm_not_used;

        alarmDisplayContentsLayout.setSelected(isAlarmSetting);
        alarmDisplayContentsText.setText(textId);
    }

    /**
     * Assigned only on API 26 and above in setupAlarmSetting; onActivityResult reads them under
     * the same API check.
     */
    View alarmDisplayContentsLayout;
    TextView alarmDisplayContentsText;

    /**
     * Opens the system settings page for this app's default notification channel. It returns early
     * below API 26 or when there is no context.
     */
    public void openChannelSettings(){
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        if(getContext() == null){
            return;
        }
        Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getContext().getPackageName());
        intent.putExtra(Settings.EXTRA_CHANNEL_ID, NotificationHelper.getDefaultChannelId(getContext()));
        try{
            // Request code 3 is the one onActivityResult handles. If no activity can handle the
            // settings intent, startActivityForResult throws and a toast is shown instead.
            startActivityForResult(intent, 3);
        }catch (Exception e){
            if(getActivity() != null)
                AppUtils.showToast(getActivity(), getString(R.string.no_activity_found_error_msg), Toast.LENGTH_SHORT);
        }
    }

    /**
     * On return from the channel settings, the channel's enabled state is read again so the row
     * reflects any change the user made there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        switch (requestCode){
            case 3:
                boolean isAlarmSetting = NotificationHelper.isDefaultChannelEnabled(getContext());
                int textId = isAlarmSetting ? R.string.setting_message_alarm_used : R.string.setting_message_alarm_not_used;

                alarmDisplayContentsLayout.setSelected(isAlarmSetting);
                alarmDisplayContentsText.setText(textId);
                break;
        }
    }
}
