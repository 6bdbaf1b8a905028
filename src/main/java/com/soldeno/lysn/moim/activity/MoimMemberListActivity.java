package com.soldeno.lysn.moim.activity;

import android.os.Bundle;

import com.soldeno.lysn.BaseActivity;
import com.soldeno.lysn.moim.ui.MoimMemberListFragment;

/**
 * Member list of the moim in MainActivity.EXTRA_MOIM_IDX. The intent's extras are the list's
 * arguments.
 */
public class MoimMemberListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) return;
        MoimMemberListFragment fragment = new MoimMemberListFragment();
        fragment.setArguments(getIntent().getExtras());
        fragment.setOnDestroyListener(new MoimMemberListFragment.OnDestroyListener() {
            @Override
            public void onDestroyed() {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
