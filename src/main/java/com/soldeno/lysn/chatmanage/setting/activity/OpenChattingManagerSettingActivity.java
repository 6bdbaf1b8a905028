/*
 * Lets the user pick one member of an open chat and make that member its manager. onCreate fills a
 * ManagerListAdapter with the room's chat-available user ids and shows the list as the whole
 * screen. A tap opens a confirm dialog, and its onNegative path sends the change through
 * putManager. A successful reply ends the screen with RESULT_OK, and any failure leaves it open
 * with a toast.
 */
package com.soldeno.lysn.chatmanage.setting.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.RoomInfo;
import com.soldeno.lysn.ServerUrls;
import com.soldeno.lysn.api.v1.ApiClient;
import com.soldeno.lysn.api.v1.ChatApi;
import com.soldeno.lysn.chatmanage.ChatRoomManager2;
import com.soldeno.lysn.chatmanage.openchat2.ManagerListAdapter;
import com.soldeno.lysn.data.model.api.RequestPutOpenChatManager;
import com.soldeno.lysn.data.model.api.ResponsePutOpenChatManager;
import com.soldeno.lysn.dialog.CustomAlertDialog;
import com.soldeno.lysn.tools.DialogButtonListener;
import com.tordanex.bubble.playm.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands the open chat in "roomidx" to another member: the picked member becomes its manager once
 * confirmed, and RESULT_OK tells the settings screen to rebuild its menu.
 */
public class OpenChattingManagerSettingActivity extends BaseActivity {
    private String roomIdx;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        roomIdx = getIntent().getStringExtra("roomidx");
        // When the room is unknown, the adapter gets no items.
        RoomInfo roomInfo = ChatRoomManager2.getOrCreate(this).getRoomInfo(roomIdx);
        ManagerListAdapter adapter = new ManagerListAdapter();
        adapter.setRoomId(roomIdx);
        if (roomInfo != null) adapter.setItems(roomInfo.getChatAvailableUseridxList(this));
        adapter.setListener(new ManagerListAdapter.OnManagerActionListener() {
            @Override
            public void onItemClick(String userId) {
                confirmManager(userId);
            }

            @Override
            public void onSelectionChanged() {
                // Any change in selection redraws every row.
                adapter.notifyDataSetChanged();
            }
        });
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
    }

    private void confirmManager(final String userIdx) {
        final CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.setDualButtons(getString(R.string.wibeetalk_moim_chang_manager), null,
                getString(R.string.cancel), getString(android.R.string.ok), new DialogButtonListener() {
                    @Override
                    public void onNegative() {
                        // The dialog is closed first, and the reply arrives later on the callback.
                        dialog.dismiss();
                        putManager(userIdx);
                    }

                    @Override
                    public void onPositive() {
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    private void putManager(String userIdx) {
        // A new client is built for each request.
        ChatApi chatApi = new ApiClient().createRetrofit(ServerUrls.getServerMainUrl()).create(ChatApi.class);
        // The user id is sent both in the path and in the request body.
        chatApi.putOpenChatManager(roomIdx, userIdx, new RequestPutOpenChatManager(userIdx)).enqueue(new Callback<ResponsePutOpenChatManager>() {
            @Override
            public void onResponse(Call<ResponsePutOpenChatManager> call, Response<ResponsePutOpenChatManager> response) {
                // A reply that arrives once the screen is finishing is skipped.
                if (isFinishing()) return;
                ResponsePutOpenChatManager body = response.body();
                if (body != null && Boolean.TRUE.equals(body.getRet())) {
                    // The result is set before finish so that the caller receives RESULT_OK.
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    AppUtils.showToast(OpenChattingManagerSettingActivity.this, R.string.network_error);
                }
            }

            @Override
            public void onFailure(Call<ResponsePutOpenChatManager> call, Throwable t) {
                // The toast is shown even when the screen has started finishing.
                AppUtils.showToast(OpenChattingManagerSettingActivity.this, R.string.network_error);
            }
        });
    }
}
