package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.domains.BanWord;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.settings.BanWordsManageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Ban words of the moim in MainActivity.EXTRA_MOIM_IDX. The server keeps the whole list, so an
 * added or deleted word is sent as the new list.
 */
public class MoimBanWordsManageActivity extends BanWordsManageActivity {
    private static final int MAX_COUNT = 50;
    private static final int MAX_LENGTH = 10;

    private long moimIdx;
    private final List<String> words = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        moimIdx = getIntent().getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadBanWords(BanWordLoadCallback callback) {
        MoimRepository.Companion.getInstance().getBanUsers(moimIdx, keep(callback));
    }

    @Override
    public void addBanWord(String word, BanWordLoadCallback callback) {
        List<String> newWords = new ArrayList<>(words);
        newWords.add(word);
        MoimRepository.Companion.getInstance().postMoimBanWords(moimIdx, newWords, null, keep(callback));
    }

    @Override
    public void deleteBanWords(List<BanWord> deleted, BanWordLoadCallback callback) {
        List<String> newWords = new ArrayList<>(words);
        for (BanWord word : deleted) newWords.remove(word.getText());
        MoimRepository.Companion.getInstance().postMoimBanWords(moimIdx, newWords, null, keep(callback));
    }

    @Override
    public int getMaxCount() {
        return MAX_COUNT;
    }

    @Override
    public int getMaxLength() {
        return MAX_LENGTH;
    }

    // Remembers the list the server answered with, so the next change starts from it.
    private BanWordLoadCallback keep(final BanWordLoadCallback callback) {
        return new BanWordLoadCallback() {
            @Override
            public void onLoaded(boolean success, List<BanWord> banWords, int errorCode) {
                if (success && banWords != null) {
                    words.clear();
                    for (BanWord word : banWords) words.add(word.getText());
                }
                if (callback != null) callback.onLoaded(success, banWords, errorCode);
            }
        };
    }
}
