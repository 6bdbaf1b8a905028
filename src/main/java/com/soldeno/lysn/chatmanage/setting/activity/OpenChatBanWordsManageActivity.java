/*
 * Supplies the ban words screen of BanWordsManageActivity with server calls for one open chat.
 * onCreate reads the room id and builds the ChatApi client before handing over to the base class.
 * Every load, add and delete is sent for that room and answered through the same callback adapter.
 * On success the callback gets the whole list the server returns; otherwise it gets null and the
 * reported error code.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.os.Bundle;

import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.api.v1.ChatApi;
import com.soldeno.lysn.data.model.api.BaseRequest;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.soldeno.lysn.data.model.api.RequestPostBanWords;
import com.soldeno.lysn.domains.BanWord;
import com.soldeno.lysn.settings.BanWordsManageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Ban words of the open chat in MainActivity.KEY_ROOM_IDX. Added and deleted words go to the server
 * as their own lists, and it answers with the whole list. Limits as for a moim's ban words.
 */
public class OpenChatBanWordsManageActivity extends BanWordsManageActivity {
    private static final int MAX_COUNT = 50;
    private static final int MAX_LENGTH = 10;

    private String roomIdx;
    private ChatApi chatApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both fields are set before super.onCreate, so any call the base class makes while it is
        // being created already has the room and the client.
        roomIdx = getIntent().getStringExtra(MainActivity.KEY_ROOM_IDX);
        chatApi = new ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(ChatApi.class);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void loadBanWords(BanWordLoadCallback callback) {
        // The base class asks once from its constructor, before the room is known; onResume asks again.
        if (chatApi == null) return;
        chatApi.getBanWords(roomIdx, new BaseRequest().toMap()).enqueue(answer(callback));
    }

    @Override
    public void addBanWord(String word, BanWordLoadCallback callback) {
        RequestPostBanWords request = new RequestPostBanWords();
        // A single word is sent as a one-element add list, and the delete list stays unset.
        request.setAddBanWordList(Collections.singletonList(word));
        chatApi.postBanWords(roomIdx, request).enqueue(answer(callback));
    }

    @Override
    public void deleteBanWords(List<BanWord> deleted, BanWordLoadCallback callback) {
        List<String> words = new ArrayList<>();
        // Only the text of each word is sent. An empty selection sends an empty delete list.
        for (BanWord word : deleted) words.add(word.getText());
        RequestPostBanWords request = new RequestPostBanWords();
        request.setDelBanWordList(words);
        chatApi.postBanWords(roomIdx, request).enqueue(answer(callback));
    }

    @Override
    public int getMaxCount() {
        return MAX_COUNT;
    }

    @Override
    public int getMaxLength() {
        return MAX_LENGTH;
    }

    private <T extends BaseResponse> Callback<T> answer(final BanWordLoadCallback callback) {
        return new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                T body = response.body();
                // Success needs a body whose ret is exactly TRUE; a null ret counts as a failure.
                boolean success = body != null && Boolean.TRUE.equals(body.getRet());
                // The error code is 0 when there is no body, for example on an HTTP error status.
                callback.onLoaded(success, success ? banWordsOf(body) : null, body == null ? 0 : body.getErrorCode());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // A network or parse failure reports failure with code 0 and no words.
                callback.onLoaded(false, null, 0);
            }
        };
    }

    private static List<BanWord> banWordsOf(BaseResponse body) {
        // The GET reply and the POST reply are separate types that both hold the words. Any body
        // that is not a GET reply is read as a POST reply.
        if (body instanceof com.soldeno.lysn.data.model.api.ResponseGetBanWords)
            return ((com.soldeno.lysn.data.model.api.ResponseGetBanWords) body).getBanWords();
        return ((com.soldeno.lysn.data.model.api.ResponsePostBanWords) body).getBanWords();
    }
}
