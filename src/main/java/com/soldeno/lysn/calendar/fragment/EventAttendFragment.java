/*
 * Lists the attendees of an Event, which must be supplied through setEvent before the view is
 * created. Without an event, only the title bar is shown. Tapping an attendee opens
 * ProfileActivity for that user, adding the moim index and the MOIM profile type when the event's
 * moim index is positive, and NORMAL otherwise. isDestroyed is set in onDestroy so that late taps
 * do nothing.
 */
package com.soldeno.lysn.calendar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.calendar.adapter.AttendeeListAdapter;
import com.soldeno.lysn.calendar.domains.AttendeeInfo;
import com.soldeno.lysn.calendar.domains.Event;
import com.soldeno.lysn.calendar.views.EventAttendListView;
import com.soldeno.lysn.profile.ProfileActivity;
import com.soldeno.lysn.profile.ProfileBaseFragment;

import java.util.ArrayList;

public class EventAttendFragment extends Fragment {
    private TextView titleText;
    private View backButton;

    private LinearLayout listLayout;
    Event event;
    private boolean isDestroyed = false;
    public void setEvent(Event event) {
        this.event = event;
    }

    /**
     * This callback is attached only after the null check on event in onCreateView, so event is
     * set whenever it runs.
     */
    AttendeeListAdapter.OnAttendeeClickListener profileCallback = new AttendeeListAdapter.OnAttendeeClickListener() {
        @Override
        public void onClick2(AttendeeInfo info) {
            if(isDestroyed) {
                return;
            }
            if (info == null || info.getUseridx() == null) {
                return;
            }
            Intent intent = new Intent(getActivity(), ProfileActivity.class);
            intent.putExtra(MainActivity.EXTRA_USER_IDX, info.getUseridx());
            long moimIdx = event.getCalendarInfo().getMoimIdx();
            if (moimIdx > 0) {
                intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.MOIM);
            } else {
                intent.putExtra("call_location", ProfileBaseFragment.ProfileType.NORMAL);
            }
            startActivity(intent);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroyed = false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.event_attend_list_layout, container, false);
        // Makes the root clickable so taps do not fall through to the screen underneath.
        view.setOnClickListener(null);

        titleText = view.findViewById(R.id.tv_dontalk_title_bar_text);
        titleText.setText(getString(R.string.event_target));

        backButton = view.findViewById(R.id.view_dontalk_title_bar_back);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isDestroyed) {
                    return;
                }
                // Back presses are dropped while AppUtils.tryLockBusy() returns false.
                if (!AppUtils.tryLockBusy()) {
                    return;
                } else {
                    if (getFragmentManager() != null) {
                        getFragmentManager().popBackStack();
                    }
                }
            }
        });

        listLayout = view.findViewById(R.id.ll_event_attend_list_page_layout);
        // With no event, the screen keeps only its title bar and back button.
        if (event == null) {
            return view;
        }

        // The attendee list view receives a shallow copy, so changes to its list do not alter the
        // calendar info's list.
        ArrayList<AttendeeInfo> attendeeList = new ArrayList<>(event.getCalendarInfo().getAttendeeList());
        long moimIdx =  event.getCalendarInfo().getMoimIdx();
        EventAttendListView list = new EventAttendListView(getContext(), attendeeList, moimIdx);
        list.setIOnEventTargetUserProfileCallback(profileCallback);

        listLayout.addView(list);


        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marks the fragment destroyed so any pending profile or back taps return early.
        isDestroyed = true;
    }
}
