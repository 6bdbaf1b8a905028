package com.soldeno.lysn.moim.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.soldeno.lysn.AppUtils;
import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.MainActivity;

import java.util.ArrayList;

/**
 * Opens a moim out of a list of moim ids: "current_moimIdx" when given, else the first of
 * "moim_list". A "get_moimInfo_success_show_toast_msg" text is shown on the way.
 */
public class MoimSlidingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        @SuppressWarnings("unchecked")
        ArrayList<Long> moimList = (ArrayList<Long>) intent.getSerializableExtra("moim_list");
        long moimIdx = intent.getLongExtra("current_moimIdx", 0);
        if (moimIdx <= 0 && moimList != null && !moimList.isEmpty()) moimIdx = moimList.get(0);
        String toastMessage = intent.getStringExtra("get_moimInfo_success_show_toast_msg");
        if (moimIdx > 0) {
            if (toastMessage != null) AppUtils.showToastMessage(this, toastMessage, Toast.LENGTH_SHORT);
            Intent moimIntent = new Intent(this, MoimActivity.class);
            moimIntent.putExtra(MainActivity.EXTRA_MOIM_IDX, moimIdx);
            startActivity(moimIntent);
        }
        finish();
    }
}
