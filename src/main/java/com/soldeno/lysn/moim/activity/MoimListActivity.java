/*
 * Searches moims of one category for my user and lists their names. A tap opens
 * MoimSlidingActivity at that moim, with the whole index list. Each returned index is looked up in
 * the repository's cache, and indexes with no cached moim are skipped. This keeps moimIdxList and
 * the adapter's names aligned row for row.
 */
package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.moim.domain.MoimInfo;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Moims found by category "moim_list_search_type" (for example "official"). A tapped moim opens in
 * MoimSlidingActivity with the whole list.
 */
public class MoimListActivity extends BaseActivity {
    /**
     * Declared as an ArrayList so it can be put into the intent as a Serializable extra.
     */
    private final ArrayList<Long> moimIdxList = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent intent = new Intent(this, MoimSlidingActivity.class);
            intent.putExtra("moim_list", moimIdxList);
            intent.putExtra("useMoveToMoim", true);
            // The tapped position indexes moimIdxList, which matches the adapter rows because
            // uncached moims were skipped in both.
            intent.putExtra("current_moimIdx", moimIdxList.get(position));
            startActivity(intent);
        });
        setContentView(listView);

        String category = getIntent().getStringExtra("moim_list_search_type");
        final MoimRepository repository = MoimRepository.Companion.getInstance();
        repository.searchMoims(this, UserInfoManager.inst().getMyUserIdx(), null, category, 0, 50, new MoimRepository.PageCallback() {
            @Override
            public void onResult(boolean success, List<Long> resultList, PageInfo page, int errorCode) {
                // A null result list leaves the current rows as they are.
                if (isFinishing() || resultList == null) return;
                moimIdxList.clear();
                adapter.clear();
                for (Long moimIdx : resultList) {
                    MoimInfo moimInfo = repository.getMoimInfoById(moimIdx);
                    // A moim missing from the cache is left out of both lists, so no row is shown
                    // without a name.
                    if (moimInfo == null) continue;
                    moimIdxList.add(moimIdx);
                    adapter.add(moimInfo.getName());
                }
            }
        });
    }
}
