package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;
import com.soldeno.lysn.moim.domain.PageInfo;
import com.soldeno.lysn.moim.repository.MoimRepository;
import com.soldeno.lysn.moim.tools.MoimUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to "maxSelect" members of the moim in MainActivity.EXTRA_MOIM_IDX ("selectUsers" come
 * preselected, "alertMessage" is shown when the limit is passed). The picked user ids return as
 * "invite_user_list" with RESULT_OK.
 */
public class MoimMemberSelectActivity extends BaseActivity {
    private final List<String> userIdxList = new ArrayList<>();
    private ListView listView;
    private ArrayAdapter<String> adapter;
    private long moimIdx;
    private int maxSelect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        moimIdx = intent.getLongExtra(MainActivity.EXTRA_MOIM_IDX, 0);
        maxSelect = intent.getIntExtra("maxSelect", Integer.MAX_VALUE);
        final String alertMessage = intent.getStringExtra("alertMessage");
        final ArrayList<String> preselected = intent.getStringArrayListExtra("selectUsers");

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView titleView = new TextView(this);
        titleView.setText(intent.getStringExtra("title"));
        listView = new ListView(this);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        Button doneButton = new Button(this);
        doneButton.setText(android.R.string.ok);
        layout.addView(titleView);
        layout.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        layout.addView(doneButton);
        setContentView(layout);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, new ArrayList<>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listView.getCheckedItemCount() > maxSelect) {
                listView.setItemChecked(position, false);
                if (alertMessage != null) AppUtils.showToastMessage(this, alertMessage, Toast.LENGTH_SHORT);
            }
        });
        doneButton.setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<>();
            for (int i = 0; i < userIdxList.size(); i++) {
                if (listView.isItemChecked(i)) selected.add(userIdxList.get(i));
            }
            Intent result = new Intent();
            result.putStringArrayListExtra("invite_user_list", selected);
            setResult(RESULT_OK, result);
            finish();
        });

        MoimRepository.Companion.getInstance().getUsers(this, moimIdx, null, 0, 50, 0, 3, 0, new MoimRepository.UserListCallback() {
            @Override
            public void onResult(boolean success, List<String> userList, List<String> guestUserList, PageInfo page, int errorCode, int userCount, int guestCount, int banCount) {
                if (isFinishing() || userList == null) return;
                userIdxList.clear();
                userIdxList.addAll(userList);
                adapter.clear();
                for (String userIdx : userIdxList) {
                    adapter.add(MoimUtils.getUserNickname(MoimMemberSelectActivity.this, moimIdx, userIdx));
                }
                for (int i = 0; i < userIdxList.size(); i++) {
                    listView.setItemChecked(i, preselected != null && preselected.contains(userIdxList.get(i)));
                }
            }
        });
    }
}
