/*
 * A list row that shows one alarm sound name, an optional section tag above it and a radio
 * indicator. It implements Checkable so a ListView with a choice mode can mark it checked, and
 * setChecked copies that state into the radio view's selected state.
 */
package com.soldeno.lysn.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

public class AlarmSoundSelectItem extends LinearLayout implements Checkable {
    boolean checked = false;
    String alarmSound;
    View tagLayout;
    View tagTopDivider;
    TextView tagNameView;
    TextView alarmSoundNameView;
    View radioView;

    public AlarmSoundSelectItem(Context context) {
        super(context);

        // Inflates with attachToRoot true, so the child views hang off this layout and
        // findViewById on it finds them.
        LayoutInflater nInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        nInflater.inflate(R.layout.dontalk_alarm_sound_select_item, this, true);

        tagLayout = findViewById(R.id.ll_dontalk_main_item_tag);
        tagTopDivider = findViewById(R.id.ll_dontalk_main_item_tag_top_divider);
        tagNameView = findViewById(R.id.tv_dontalk_main_item_tag_name);
        alarmSoundNameView = findViewById(R.id.tv_dontalk_alarm_sound_select_item_name);
        radioView = findViewById(R.id.view_dontalk_alarm_sound_select_item_radio);
        radioView.setEnabled(true);
    }

    /**
     * Clears only the checked flag and the stored name; the views are refilled by setAlarmSound,
     * which also hides the tag.
     */
    public void reset() {
        checked = false;
        alarmSound = null;
    }

    /**
     * Must run after setAlarmSound, which sets the tag layout to GONE.
     */
    public void showTag(String tag, boolean isTopDividerVisible) {
        tagLayout.setVisibility(VISIBLE);
        tagNameView.setText(tag);
        if(isTopDividerVisible) {
            tagTopDivider.setVisibility(VISIBLE);
        } else {
            tagTopDivider.setVisibility(GONE);
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    public void setAlarmSound(String alarmSound) {
        this.alarmSound = alarmSound;
        alarmSoundNameView.setText(alarmSound);
        tagLayout.setVisibility(GONE);
    }

    @Override
    public void setChecked(boolean b) {
        checked = b;
        radioView.setSelected(b);
    }

    @Override
    public void toggle() {
        if(checked) {
            checked = false;
        } else {
            checked = true;
        }
    }
}
