/*
 * Supplies the moim's server calls and limits to BanWordsManageActivity's ban-word screen. Each
 * hook calls MoimRepository with the moim index read from the intent. An addition goes as a
 * one-word list with null deletions, and a deletion goes as a list of word texts with null
 * additions.
 */
package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.BanWord;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.settings.BanWordsManageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Ban words of the moim in MainActivity.EXTRA_MOIM_IDX. Added and deleted words go to the server
 * as their own lists, and it answers with the whole list.
 */
public class MoimBanWordsManageActivity extends BanWordsManageActivity {
    /**
     * Limits of 50 and 10, reported through getMaxCount and getMaxLength.
     */
    private static final int MAX_COUNT = 50;
    private static final int MAX_LENGTH = 10;

    private long moimIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the index is ready for any hook the base class calls while
        // it is created.
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadBanWords(BanWordLoadCallback callback) {
        // The list is fetched with getBanUsers for this moim, and its answer goes straight to the
        // caller's callback.
        MoimRepository.Companion.getInstance().getBanUsers(moimIdx, callback);
    }

    @Override
    public void addBanWord(String word, BanWordLoadCallback callback) {
        MoimRepository.Companion.getInstance().postMoimBanWords(moimIdx, Collections.singletonList(word), null, callback);
    }

    @Override
    public void deleteBanWords(List<BanWord> deleted, BanWordLoadCallback callback) {
        List<String> words = new ArrayList<>();
        // Only the text of each deleted BanWord is sent.
        for (BanWord word : deleted) words.add(word.getText());
        MoimRepository.Companion.getInstance().postMoimBanWords(moimIdx, null, words, callback);
    }

    @Override
    public int getMaxCount() {
        return MAX_COUNT;
    }

    @Override
    public int getMaxLength() {
        return MAX_LENGTH;
    }
}
