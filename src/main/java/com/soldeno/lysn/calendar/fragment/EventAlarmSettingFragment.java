/*
 * Shows alarm options as a vertical list of selectable rows, 8 rows when alarmType is 1 and 10
 * otherwise, each tagged with its index. Up to five rows can be selected at once. setSelection
 * must be called before the view is created so the type and preselected indices are in place. OK
 * passes selectedList to the listener and pops the back stack; back pops without reporting
 * anything.
 */
package com.soldeno.lysn.calendar.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.calendar.cache.CalendarEventCache;

import java.util.ArrayList;
import java.util.List;

public class EventAlarmSettingFragment extends Fragment implements View.OnClickListener {
    private OnAlarmSelectedListener listener;
    private View backButton;
    private TextView okButton;

    private int alarmType;
    private final int maxSelectable = 5;

    /**
     * Counts the currently selected rows. setSelection seeds it from the preset selection's size,
     * while selectedList itself is filled in populateItems.
     */
    private int selectedCount = 0;

    private List<Integer> initialSelected = null;
    private LinearLayout buttonList;

    private List<Integer> selectedList = new ArrayList<>();

    private void populateItems() {
        buttonList.removeAllViews();

        int maxIndex = 0;
        if(alarmType == 1) {
            maxIndex = 8;
        } else {
            maxIndex = 10;
        }
        for(int i = 0; i < maxIndex; i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.event_alarm_setting_item_layout, null);

            TextView textView = view.findViewById(R.id.tv_event_alarm_setting_time);
            textView.setText(CalendarEventCache.getInstance().getAlarmText(getActivity(), alarmType, i));

            view.setSelected(false);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped while AppUtils.tryLockBusy() returns false.
                    if (!AppUtils.tryLockBusy()) {
                        return;
                    }
                    if (v.isSelected()) {
                        selectedCount--;
                        // The tag is passed as an Object, so remove(Object) removes that index
                        // value rather than the element at that position.
                        selectedList.remove(v.getTag());

                    } else {
                        // For example, with five rows already selected, a sixth tap shows the
                        // limit alert and leaves that row unselected.
                        if (selectedCount >= maxSelectable) {
                            if(getActivity() != null) {
                                AppUtils.customTag(getActivity(), String.format(getString(R.string.maximum_selectable_alert), maxSelectable), Toast.LENGTH_SHORT);
                            }
                            return;
                        } else {
                            selectedCount++;
                            selectedList.add((Integer) v.getTag());
                        }
                    }
                    // The selected state is flipped only after the count and list have been
                    // updated; the limit case returned earlier.
                    v.setSelected(!v.isSelected());
                }
            });
            // Rows whose index appears in the preset selection start selected and are added to
            // selectedList.
            if(initialSelected != null) {
                for( int selected : initialSelected) {
                    if(i == selected) {
                        view.setSelected(true);
                        selectedList.add(i);
                        break;
                    }
                }
            }

            // The tag is an autoboxed Integer, which matches the cast and the remove call in the
            // click handler.
            view.setTag(i);
            buttonList.addView(view);   // add button to linearlayout..
        }
    }

    public void setListener(OnAlarmSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * A null selection keeps any earlier preset, but the alarm type is always replaced.
     */
    public void setSelection(List<Integer> selection, int type) {
        if(selection != null) {
            this.initialSelected = selection;
            this.selectedCount = selection.size();
        }
        this.alarmType = type;
    }


    @Override
    public void onClick(View v) {
        // Clicks are dropped while AppUtils.tryLockBusy() returns false.
        if (!AppUtils.tryLockBusy()) {
            return;
        }
        int id = v.getId();
        // Clicks are routed by view id, because one listener serves both title bar buttons.
        if(id == backButton.getId()) {
            if(getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }

        } else if (id == okButton.getId()) {
            if(listener != null) {
                listener.onAlarmSelected(selectedList);
            }
            if(getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_alarm_setting_layout, container, false);
        // Setting a click listener makes the root clickable, so taps are consumed here instead of
        // reaching views behind the fragment.
        view.setOnClickListener(null);

        TextView titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(R.string.alarm);

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setOnClickListener(this);
        backButton.setVisibility(View.VISIBLE);

        okButton = view.findViewById(R.id.tv_dontalk_title_bar_right_text_btn);
        okButton.setOnClickListener(this);
        okButton.setText(R.string.ok);
        okButton.setEnabled(true);
        okButton.setVisibility(View.VISIBLE);

        buttonList = view.findViewById(R.id.ll_event_alarm_setting_btn_list);

        populateItems();
        return view;
    }

    /**
     * Receives the indices of the chosen alarm rows.
     */
    public interface OnAlarmSelectedListener {
        void onAlarmSelected(List<Integer> alarms);
    }
}
