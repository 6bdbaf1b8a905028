/*
 * Lists a moim's apply events by title and opens the tapped one as a post in
 * MoimPostDetailActivity. onCreate reads the moim index and mode from the intent, builds a plain
 * ListView and asks MoimRepository for the applies. The callback refills two lists in the same
 * order, postIdxList and the adapter's titles, so a tapped position maps straight to its post
 * index.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.data.model.api.MoimBaseResponse;
import com.soldeno.lysn.moim.domain.ApplyEvent;
import com.soldeno.lysn.moim.domain.MoimAPIResponseData;
import com.soldeno.lysn.moim.repository.MoimRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * The apply events of the moim in MainActivity.EXTRA_MOIM_IDX: "mode" 1 lists all of them for
 * managers, 2 those open to members, 3 the ones the member took part in. A tapped event opens its
 * post.
 */
public class MoimApplyEventList extends BaseActivity {
    /**
     * Post index of each row; it is cleared and refilled together with the adapter's titles.
     */
    private final List<Long> postIdxList = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        // Mode 2 is the default. Mode 1 passes true as getApplies' second argument and mode 3
        // passes 1 as its fourth, so mode 2 sends false and 0.
        final int mode = getIntent().getIntExtra("mode", 2);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MoimPostDetailActivity.class);
            intent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            intent.putExtra(MainActivity.EXTRA_POST_IDX, postIdxList.get(position));
            // All events and Check attendance open the post in its attendance mode (the reader, End check).
            intent.putExtra("eventConfirmAttendance", mode != 3);
            startActivity(intent);
        });
        setContentView(listView);

        MoimRepository.Companion.getInstance().getApplies(moimIdx, mode == 1, 0, mode == 3 ? 1 : 0, new MoimRepository.MoimResponseCallback() {
            @Override
            public void onResult(boolean success, MoimBaseResponse<MoimAPIResponseData> response) {
                // A closed screen or an empty response leaves the current rows as they are.
                if (isFinishing() || response == null || response.getData() == null) return;
                // Mode 3 reads the completed list, while modes 1 and 2 read joinPostsList.
                List<ApplyEvent> events = mode == 3 ? response.getData().completedJoinPostsList : response.getData().joinPostsList;
                postIdxList.clear();
                adapter.clear();
                // Both lists were cleared just above, so a null event list leaves the screen
                // empty.
                if (events == null) return;
                for (ApplyEvent event : events) {
                    postIdxList.add(event.getPostIdx());
                    adapter.add(event.getTitle());
                }
            }
        });
    }
}
