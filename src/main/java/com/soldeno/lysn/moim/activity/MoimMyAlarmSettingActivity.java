/*
 * Lets the user switch a moim's notification settings: one master alarm button and four others.
 * Each click sends the opposite of the button's current selected state, as 1 or 0, under that
 * button's setting key through MoimRepository.updateSettingsSimple. The reply triggers
 * refreshAlarmState, which redraws every button from the settings stored in the moim's MoimInfo.
 * So buttons change only when the repository's settings change, not directly from the click. While
 * the master flag is off, the other four buttons are disabled.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.SettingInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

public class MoimMyAlarmSettingActivity extends BaseActivity
{   
    /**
     * 0 when the intent has no extra. A negative value skips the first refresh in onCreate.
     */
    private long moimIdx;

    private View progressBar;

    private View alarmButton;
    private View commentButton;
    private View joinButton;
    private View mentionButton;
    private View noticeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moim_my_alarm_setting);
        progressBar = findViewById(R.id.custom_progressbar);

        setupTitleBar();

        Intent intent = getIntent();
        if(intent != null)
        {
            moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        }
        setupAlarmButton();
        setupCommentButton();
        setupJoinButton();
        setupMentionButton();
        setupNoticeButton();

        // The buttons are wired before this check, so clicks still send updates even when the
        // first refresh is skipped.
        if(moimIdx < 0)
        {
            return;
        }

        refreshAlarmState();
    }

    private void setupTitleBar()
    {
        TextView titleTextView = findViewById(R.id.tv_dontalk_title_bar_text);
        titleTextView.setText(R.string.moim_my_alarm_setting_title);

        View backButton = findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                onBackPressed();
            }
        });
    }

    private void setupAlarmButton()
    {
        alarmButton = findViewById(R.id.ll_alarm_setting_btn_alarm);
        alarmButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Sends the state the button would switch to: an unselected button sends 1, and a
                // selected one sends 0.
                boolean isSelected = !alarmButton.isSelected();
                updateAlarmSetting("myAlarmFlag", isSelected ? 1 : 0);
            }
        });
    }

    private void setupCommentButton()
    {
        commentButton = findViewById(R.id.ll_alarm_setting_btn_comment);
        commentButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean isSelected = !commentButton.isSelected();
                updateAlarmSetting("commentOnAlarmFlag", isSelected ? 1 : 0);
            }
        });
    }

    private void setupJoinButton()
    {
        joinButton = findViewById(R.id.ll_alarm_setting_btn_join);
        joinButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean isSelected = !joinButton.isSelected();
                updateAlarmSetting("partOfAlarmFlag", isSelected ? 1 : 0);
            }
        });
    }

    private void setupMentionButton()
    {
        mentionButton = findViewById(R.id.ll_alarm_setting_btn_mention);
        mentionButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean isSelected = !mentionButton.isSelected();
                updateAlarmSetting("taggedMeAlarmFlag", isSelected ? 1 : 0);
            }
        });
    }

    private void setupNoticeButton()
    {
        noticeButton = findViewById(R.id.ll_alarm_setting_btn_notice);
        noticeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                boolean isSelected = !noticeButton.isSelected();
                updateAlarmSetting("noticeAlarmFlag", isSelected ? 1 : 0);
            }
        });
    }

    private void updateAlarmSetting(String type, int state)
    {
        // Clicks that arrive after the activity starts finishing send nothing.
        if(isDestroyed() || isFinishing())
        {
            return;
        }

        progressBar.setVisibility(View.VISIBLE);
        MoimRepository.Companion.getInstance().updateSettingsSimple(this
                , moimIdx
                , UserInfoManager.inst().getMyUserInfo().useridx()
                , type
                , state
                , new MoimRepository.SettingCallback()
                {
                    @Override
                    public void onResult(boolean result, SettingInfo data, int state)
                    {
                        // 알람 세팅 호출 콜백
                        if(isDestroyed() || isFinishing())
                        {
                            return;
                        }

                        // The reply's result, data and state are not read here. The screen
                        // re-reads the stored settings instead.
                        progressBar.setVisibility(View.GONE);
                        refreshAlarmState();
                    }
                });
    }

    private void refreshAlarmState()
    {
        MoimInfo moimInfo = MoimRepository.Companion.getInstance().getMoimInfoById(moimIdx);
        // Without moim info or settings in the repository, every button keeps its current selected
        // and enabled state.
        if(moimInfo == null)
        {
            return;
        }

        SettingInfo settingInfo = moimInfo.getSettingInfo();
        if(settingInfo == null)
        {
            return;
        }

        boolean isSelected = true;


        if(settingInfo.getMyAlarmFlag() == 1)
        {
            isSelected = true;
        }
        else
        {
            isSelected = false;
        }
        // A master flag of 1 selects the alarm button and enables the other four. Any other value
        // deselects it and disables them, while their own selected states are still shown.
        setButtonsEnabled(isSelected);
        commentButton.setSelected(settingInfo.getCommentOnAlarmFlag() == 1);
        joinButton.setSelected(settingInfo.getPartOfAlarmFlag() == 1);
        mentionButton.setSelected(settingInfo.getTaggedMeAlarmFlag() == 1);
        noticeButton.setSelected(settingInfo.getNoticeAlarmFlag() == 1);
    }

    private void setButtonsEnabled(boolean enabled)
    {
        alarmButton.setSelected(enabled);
        commentButton.setEnabled(enabled);
        joinButton.setEnabled(enabled);
        mentionButton.setEnabled(enabled);
        noticeButton.setEnabled(enabled);
    }
}
