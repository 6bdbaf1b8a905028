/*
 * Lets the user pick a room's maximum participant count from a fixed list and reports the result
 * or a cancel through OnMaxCountListener. onCreateView reads the room idx from arguments and looks
 * up the current maximum and participant counts. It then builds the title, the radio list and the
 * buttons, so the list is created with those values already in place. The option strings also
 * serve as ids: confirm parses the selected one back into an int. Tapping outside the panel and
 * tapping cancel both go through notifyCancel.
 */
package com.soldeno.lysn.chatmanage.openchatsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat.fragment.OpenChatErrorFragment;
import com.soldeno.lysn.chatmanage.openchat2.RadioListAdapter;
import com.soldeno.lysn.domains.OpenChatInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class MaxCountSettingFragment extends OpenChatErrorFragment {

    private RecyclerView recyclerView;
    private RadioListAdapter adapter;
    private String roomIdx;
    private int maxCount;
    private int participantCount;

    /**
     * Each entry is both the label shown and the id. Each must parse as an int, because confirm
     * passes the selected id to Integer.parseInt.
     */
    public final ArrayList<String> countOptions = new ArrayList<>(
            Arrays.asList(
                    "2", "5", "10",
                    "20", "30", "50",
                    "75", "100", "200",
                    "300", "500", "750",
                    "1000"
            )
    );

    private OnMaxCountListener listener;

    public interface OnMaxCountListener {
        void onMaxCountSelected(int value);

        void onCancel();
    }

    private void notifyCancel() {
        if (listener == null) return;
        listener.onCancel();
    }

    private void initButtons(View root) {
        Button cancelBtn = root.findViewById(R.id.btn_cancel_max_count);
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returns early when AppUtils.isClickAllowed is false, so the cancel callback is
                // not sent for that tap.
                if (!AppUtils.isClickAllowed()) return;
                notifyCancel();
            }
        });
        Button submitBtn = root.findViewById(R.id.btn_confirm_max_count);
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no adapter or no selection, confirm does nothing. When "50" is selected,
                // the listener receives 50.
                if (adapter == null) return;
                String selectedId = adapter.getSelectedId();
                if (selectedId == null) return;
                int selectedCount = Integer.parseInt(selectedId);
                if (listener == null) return;
                listener.onMaxCountSelected(selectedCount);
            }
        });
    }

    private void initRecyclerView(View root) {
        recyclerView = root.findViewById(R.id.recycler_max_count);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new RadioListAdapter();
        adapter.setItems(countOptions);
        // The current maximum is matched by its string form. For example, 30 becomes "30" and
        // matches an option's text.
        adapter.trySelect(String.valueOf(maxCount));
        // The participant count is given to the adapter as its limit. The adapter reports a breach
        // through onLimitExceeded, which this fragment shows as a short toast.
        adapter.setLimit(participantCount);
        adapter.setListener(new RadioListAdapter.OnLimitExceededListener() {
            @Override
            public void onLimitExceeded() {
                String message = getString(R.string.open_chatting_person_max_count_error_toast_message, 3);
                AppUtils.showToast(getContext(), message, Toast.LENGTH_SHORT);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private void initTitle(View root) {
        TextView titleText = root.findViewById(R.id.tv_dontalk_custom_alert_view_header_title);
        titleText.setText(getString(R.string.open_chatting_room_setting_max_count));
    }

    public void setListener(OnMaxCountListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root parameters are not applied from a
        // container.
        View view = inflater.inflate(R.layout.fragment_open_chatting_person_max_count_setting, null);
        // Setting even a null click listener makes the root clickable. The root then takes taps,
        // so they do not fall through to views underneath.
        view.setOnClickListener(null);

        view.findViewById(R.id.rl_fragment_open_chatting_person_max_count_setting_outside).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!AppUtils.isClickAllowed()) return;
                notifyCancel();
            }
        });

        // Without arguments, roomIdx stays null and both counts stay 0 when the list is built.
        Bundle args = getArguments();
        if (args != null) {
            roomIdx = args.getString("roomidx");
            // The lookup is chained with no null checks, so the room and its open chat info must
            // exist for this idx.
            OpenChatInfo openChatInfo = ChatRoomManager2.getOrCreate(getContext()).getRoomInfo(roomIdx).getOpenChatInfo();
            maxCount = openChatInfo.getMaxParticipantCount();
            participantCount = openChatInfo.getParticipantCount();
        }

        // The counts are read above before initRecyclerView uses them for preselection and the
        // limit.
        initTitle(view);
        initRecyclerView(view);

        initButtons(view);

        return view;
    }
}
