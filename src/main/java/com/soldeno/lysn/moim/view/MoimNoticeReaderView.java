/*
 * Builds a list of member nicknames for a notice and starts loading it in the constructor, so the
 * view fills in when the repository calls back. Mode 0 asks getPostUserCheck and any other mode
 * asks getPostUserCheckRemote, each for the first page of PAGE_SIZE entries. The ids and the shown
 * nicknames are kept in two lists in the same order, so a tapped row maps to its user id.
 */
package com.soldeno.lysn.moim.view;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The members who read (mode 0) or have not read (mode 1) a notice. The count goes to the
 * listener once loaded, and a tapped member is reported by id.
 */
public class MoimNoticeReaderView extends FrameLayout {
    public interface ReaderListener {
        void onCountChanged(int count);

        void onProfileClicked(String userIdx);
    }

    private static final int PAGE_SIZE = 50;

    /**
     * Runs parallel to the adapter's rows: row n in the list view is user id n here.
     */
    private final List<String> userIdxList = new ArrayList<>();
    private final ArrayAdapter<String> adapter;

    public MoimNoticeReaderView(Context context, long noticeIdx, final long moimIdx, int mode, final ReaderListener listener) {
        super(context);
        ListView listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) listener.onProfileClicked(userIdxList.get(position));
        });
        addView(listView);

        MoimRepository.StringPageCallback callback = new MoimRepository.StringPageCallback() {
            @Override
            public void onResult(boolean success, List<String> result, PageInfo page, int errorCode) {
                // A null result leaves the list unchanged and sends no count, whatever the success
                // flag says.
                if (result == null) return;
                // Both lists are replaced together, so a row tapped after a reload maps to the new
                // ids.
                userIdxList.clear();
                userIdxList.addAll(result);
                adapter.clear();
                for (String userIdx : result) adapter.add(MoimUtils.getUserNickname(getContext(), moimIdx, userIdx));
                // The count is the number of ids returned in this page.
                if (listener != null) listener.onCountChanged(result.size());
            }
        };
        MoimRepository repository = MoimRepository.Companion.getInstance();
        if (mode == 0) {
            repository.getPostUserCheck(context, noticeIdx, noticeIdx, 0, PAGE_SIZE, callback);
        } else {
            repository.getPostUserCheckRemote(context, noticeIdx, noticeIdx, 0, PAGE_SIZE, callback);
        }
    }
}
