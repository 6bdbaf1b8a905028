/*
 * Checks the target user index, titles the screen with that user's name or a no-name text, and
 * asks UserRepository for the user's activities while a progress bar shows. When the answer
 * arrives, moim names and then open chat names are appended to a plain one-line list. A failed or
 * null answer only hides the progress bar.
 */
package com.soldeno.lysn.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.tordanex.bubble.playm.R;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.data.model.api.IOnRequestListener;
import com.soldeno.lysn.data.model.api.ResponseGetActivities;
import com.soldeno.lysn.domains.MoimActivityInfo;
import com.soldeno.lysn.domains.OpenChatActivityInfo;
import com.soldeno.lysn.moim.repository.UserRepository;
import com.soldeno.lysn.userobject.UserInfo;
import com.soldeno.lysn.userobject.UserInfoManager;

import java.util.ArrayList;

/**
 * The moims and open chats where the user given as "targetUserIdx" is active, moims first, each
 * row showing the moim or room name.
 */
public class ActivityInfoActivity extends BaseActivity {
    /**
     * Set in onDestroy so that an answer arriving late is ignored once the screen is gone.
     */
    private boolean destroyed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String targetUserIdx = getIntent().getStringExtra("targetUserIdx");
        // Without a target there is nothing to load, so the screen closes before inflating its
        // layout.
        if (targetUserIdx == null || targetUserIdx.isEmpty()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_activity_info);
        findViewById(R.id.iv_activity_info_back).setOnClickListener(v -> finish());
        UserInfo userInfo = UserInfoManager.inst().getUserInfoWithIdx(targetUserIdx);
        ((TextView) findViewById(R.id.tv_activity_info_title)).setText(userInfo != null ? userInfo.getUserName(this) : getString(R.string.noname));

        // Backed by a mutable list so that add can append rows as they arrive.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        ((ListView) findViewById(R.id.lv_activity_info_list)).setAdapter(adapter);
        View progressBar = findViewById(R.id.pb_activity_info_progress);
        progressBar.setVisibility(View.VISIBLE);
        UserRepository.Companion.getInstance().loadActivities(targetUserIdx, new IOnRequestListener<ResponseGetActivities>() {
            @Override
            public void onResult(boolean isSuccess, ResponseGetActivities response) {
                // Checked first, so the views of a destroyed screen are never touched.
                if (destroyed) return;
                progressBar.setVisibility(View.GONE);
                // The bar hides on every answer, even a failed one, because it is hidden before
                // this check.
                if (!isSuccess || response == null) return;
                if (response.getMoimActivityList() != null) {
                    for (MoimActivityInfo info : response.getMoimActivityList()) {
                        // Each add notifies the list, so rows appear as they are appended.
                        adapter.add(info.name);
                    }
                }
                if (response.getOpenChatActivityList() != null) {
                    for (OpenChatActivityInfo info : response.getOpenChatActivityList()) {
                        adapter.add(info.name);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }
}
