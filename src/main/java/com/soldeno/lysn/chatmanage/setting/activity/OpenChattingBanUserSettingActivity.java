/*
 * Lists the user ids banned from one open chat and lets each ban be lifted through ChatApi.
 * onCreate reads the room id, copies the room's list from ChatRoomManager2 into users, and builds
 * the RecyclerView and a centered empty text. It then stacks both views in the screen body. A
 * row's action calls release, which sends its request through enqueue. A successful reply removes
 * the id from users and refreshes both the list and the empty text. getUsers and release are the
 * two steps a subclass overrides to reuse this screen for another list.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.api.v1.ChatApi;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat2.BlockUserAdapter;
import com.soldeno.lysn.data.model.api.BaseResponse;
import com.tordanex.bubble.playm.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The users banned from the open chat in "roomidx"; a row's button lifts the ban on the server and
 * drops the user from the list.
 */
public class OpenChattingBanUserSettingActivity extends BaseActivity {
    protected String roomIdx;
    protected ChatApi chatApi;
    private final BlockUserAdapter adapter = new BlockUserAdapter();
    /**
     * Starts empty, and stays empty when the room, its open chat info or its list is unknown.
     */
    private ArrayList<String> users = new ArrayList<>();
    protected TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomIdx = getIntent().getStringExtra("roomidx");
        chatApi = new ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(ChatApi.class);
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);
        if (roomInfo != null && roomInfo.getOpenChatInfo() != null && getUsers(roomInfo) != null) {
            // A new list, so removing entries from it leaves the room info's own list unchanged.
            users = new ArrayList<>(getUsers(roomInfo));
        }
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter.setRoomId(roomIdx);
        adapter.setItems(users);
        adapter.setOnItemClickListener(this::release);
        list.setAdapter(adapter);
        // The list is built before the layout is set, and it is attached to the body only further
        // down.
        setContentView(R.layout.root_title_screen);
        findViewById(R.id.root_title_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.root_title_back)).setText(R.string.close);
        ((TextView) findViewById(R.id.root_title_text)).setText(R.string.open_chatting_ban_cancel);
        findViewById(R.id.root_title_confirm).setVisibility(View.GONE);
        emptyText = new TextView(this);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setText(R.string.open_chatting_ban_list_empty);
        FrameLayout body = findViewById(R.id.root_screen_body);
        body.addView(list);
        // Added after the list, so the empty text is drawn on top of it in the FrameLayout.
        body.addView(emptyText);
        showEmptyText();
    }

    protected void showEmptyText() {
        emptyText.setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    protected ArrayList<String> getUsers(RoomInfo roomInfo) {
        // onCreate calls this only after checking that the open chat info is non-null.
        return roomInfo.getOpenChatInfo().getBannedList();
    }

    protected void release(String userIdx) {
        enqueue(chatApi.deleteOpenChatBan(roomIdx, userIdx, new com.soldeno.lysn.data.model.api.BaseRequest()), userIdx);
    }

    /** A successful answer drops the user from the list. */
    protected <T extends BaseResponse> void enqueue(Call<T> request, final String userIdx) {
        request.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                // A reply that arrives after the screen has started closing is ignored.
                if (isFinishing()) return;
                T body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getRet())) {
                    // remove takes the id as an object rather than an index, so the first equal
                    // entry is removed.
                    users.remove(userIdx);
                    adapter.notifyDataSetChanged();
                    showEmptyText();
                } else {
                    AppUtils.showToast(OpenChattingBanUserSettingActivity.this, R.string.network_error);
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // There is no finishing check here, so the toast can still show while the screen
                // closes.
                AppUtils.showToast(OpenChattingBanUserSettingActivity.this, R.string.network_error);
            }
        });
    }
}
