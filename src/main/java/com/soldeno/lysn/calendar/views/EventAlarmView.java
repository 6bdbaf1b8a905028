/*
 * Row that inflates the alarm-setting layout, forwards taps on its button to an
 * OnSetAlarmListener, and shows the text of the chosen alarms. The listener may be unset; taps are
 * then ignored.
 */
package com.soldeno.lysn.calendar.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;

public class EventAlarmView extends LinearLayout implements View.OnClickListener {

    public interface OnSetAlarmListener {
        void onSetAlarmClick();
    }

    private OnSetAlarmListener callback;

    private Context context;

    private View alarmButton;
    private TextView selectedAlarmText;

    @Override
    public void onClick(View v) {
        // Compares ids, so only the set-alarm button triggers the callback.
        if (v.getId() == alarmButton.getId()) {
            if (callback != null) callback.onSetAlarmClick();
        }
    }

    public void setIOnEventAlarmCallback(OnSetAlarmListener listener) {
        callback = listener;
    }

    /**
     * A null list leaves the previous text in place.
     */
    public void setSelectedAlarmList(String alaramList) {
        if (alaramList != null) {
            selectedAlarmText.setText(alaramList);
        }
    }

    public EventAlarmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventAlarmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing true attaches the layout to this view, so findViewById below searches it.
        layoutInflater.inflate(R.layout.event_alarm_view_layout, this, true);
        alarmButton = findViewById(R.id.v_event_alarm_view_btn_set_alarm);
        alarmButton.setOnClickListener(this);
        selectedAlarmText = findViewById(R.id.tv_event_alarm_view_selected_alarm_list);
        this.context = context;
    }

    public EventAlarmView(Context context) {
        this(context, null);
    }
}
